/*
 * Builds the Swing form for section 6, titled Outros Elementos: a numbered QuadroTitlePanel on top
 * and, in the centre, a bordered FormLayout that stacks seven one-row sub-panels in a single
 * column. Six of them pair a label with a date field, and the last pairs a label with a short text
 * field for the building's age. The constructor runs initComponents once, which creates every
 * component before it configures and places them. The panel holds no model and adds no listeners;
 * subclasses and binding code reach the components through the protected fields or the getters.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JDateTextField;
import pt.opensoft.swing.components.JLimitedTextField;

/**
 * Only the warning is suppressed; no serialVersionUID is declared here, so the JVM computes this
 * class's serialization ID.
 */
@SuppressWarnings("serial")
public class Quadro6Panel extends javax.swing.JPanel
{

    /**
     * Title bar placed in BorderLayout.NORTH, showing the section number and heading.
     */
    protected QuadroTitlePanel panel1;

    /**
     * Bordered centre panel; its single content column, 3, holds the seven sub-panels in rows 3 to
     * 9.
     */
    protected JPanel this2;
    /**
     * Each *Panel field wraps one label and one input in a three-column FormLayout, with the label
     * in column 1 and the input in column 3.
     */
    protected JPanel dataLicencaUtilPanel;
    protected JLabel licencaLabel;
    protected JDateTextField dtLicencaUtilizacao;
    protected JPanel dataConstObraPanel;
    protected JLabel construcaoobraLabel;
    protected JDateTextField dtConclusaoObras;
    protected JPanel dataOcupPanel;
    protected JLabel ocupacaoLabel;
    protected JDateTextField dtOcupacao;
    protected JPanel dataInicConstObraPanel;
    protected JLabel inicioobraLabel;
    protected JDateTextField inicioContrucaoObra;
    protected JPanel dataPassagemUrbPanel;
    protected JLabel passagemLabel;
    protected JDateTextField dtPassagemUrbano;
    /**
     * Despite its generic name, panel2 is the wrapper for the Data do Facto row, sixth in the
     * stack.
     */
    protected JPanel panel2;
    protected JLabel dataFactoLabel;
    protected JDateTextField dtFacto;
    protected JPanel idadePredPanel;
    protected JLabel idadeLabel;
    /**
     * The only input that is not a date: a JLimitedTextField rather than a JDateTextField.
     */
    protected JLimitedTextField idadePredio;

    /**
     * All components exist once this returns, so the getters never return null unless a subclass
     * reassigns a field.
     */
    public Quadro6Panel()
    {
        initComponents();
    }

    /**
     * Getters return the live components in the layout; reassigning a field afterwards would leave
     * the displayed instance unchanged.
     */
    public JLabel getLicencaLabel()
    {
        return licencaLabel;
    }

    public JDateTextField getDtLicencaUtilizacao()
    {
        return dtLicencaUtilizacao;
    }

    public JLabel getPassagemLabel()
    {
        return passagemLabel;
    }

    public JDateTextField getDtPassagemUrbano()
    {
        return dtPassagemUrbano;
    }

    public JLabel getConstrucaoobraLabel()
    {
        return construcaoobraLabel;
    }

    public JDateTextField getDtConclusaoObras()
    {
        return dtConclusaoObras;
    }

    public JLabel getInicioobraLabel()
    {
        return inicioobraLabel;
    }

    public JDateTextField getInicioContrucaoObra()
    {
        return inicioContrucaoObra;
    }

    public JLabel getOcupacaoLabel()
    {
        return ocupacaoLabel;
    }

    public JDateTextField getDtOcupacao()
    {
        return dtOcupacao;
    }

    public JLabel getIdadeLabel()
    {
        return idadeLabel;
    }

    public JLimitedTextField getIdadePredio()
    {
        return idadePredio;
    }

    public QuadroTitlePanel getPanel1()
    {
        return panel1;
    }

    public JPanel getThis2()
    {
        return this2;
    }

    public JPanel getDataLicencaUtilPanel()
    {
        return dataLicencaUtilPanel;
    }

    public JPanel getDataConstObraPanel()
    {
        return dataConstObraPanel;
    }

    public JPanel getDataOcupPanel()
    {
        return dataOcupPanel;
    }

    public JPanel getDataInicConstObraPanel()
    {
        return dataInicConstObraPanel;
    }

    public JPanel getDataPassagemUrbPanel()
    {
        return dataPassagemUrbPanel;
    }

    public JPanel getIdadePredPanel()
    {
        return idadePredPanel;
    }

    public JPanel getPanel2()
    {
        return panel2;
    }

    public JLabel getDataFactoLabel()
    {
        return dataFactoLabel;
    }

    public JDateTextField getDtFacto()
    {
        return dtFacto;
    }

    /**
     * Creates every component first, then sets the outer BorderLayout, fills each sub-panel before
     * adding it to this2, and adds this2 last.
     */
    private void initComponents()
    {
        panel1 = new QuadroTitlePanel();
        this2 = new JPanel();
        dataLicencaUtilPanel = new JPanel();
        licencaLabel = new JLabel();
        dtLicencaUtilizacao = new JDateTextField();
        dataConstObraPanel = new JPanel();
        construcaoobraLabel = new JLabel();
        dtConclusaoObras = new JDateTextField();
        dataOcupPanel = new JPanel();
        ocupacaoLabel = new JLabel();
        dtOcupacao = new JDateTextField();
        dataInicConstObraPanel = new JPanel();
        inicioobraLabel = new JLabel();
        inicioContrucaoObra = new JDateTextField();
        dataPassagemUrbPanel = new JPanel();
        passagemLabel = new JLabel();
        dtPassagemUrbano = new JDateTextField();
        panel2 = new JPanel();
        dataFactoLabel = new JLabel();
        dtFacto = new JDateTextField();
        idadePredPanel = new JPanel();
        idadeLabel = new JLabel();
        idadePredio = new JLimitedTextField();
        // Reused for every add: each xy call overwrites its fields and returns it, and FormLayout
        // stores its own copy at add time.
        CellConstraints cc = new CellConstraints();

        // ======== this ========
        setLayout(new BorderLayout());

        // ---- panel1 ----
        panel1.setNumber("6");
        panel1.setTitle("Outros Elementos");
        add(panel1, BorderLayout.NORTH);

        // ======== this2 ========
        {
            this2.setBorder(LineBorder.createBlackLineBorder());
            // Columns 1 and 5 grow and share spare width around content column 3. Rows 3 to 9 are
            // the seven default-height sub-panel rows, and row 11 grows to take spare height.
            this2.setLayout(new FormLayout(
                "10dlu:grow, $lcgap, default, $lcgap, 6dlu:grow",
                "5dlu, $lgap, 7*(default), $lgap, 5dlu:grow"));

            // ======== dataLicencaUtilPanel ========
            {
                // Label in column 1 (140dlu) and date field in column 3 (45dlu), separated by
                // $ugap; both sit in row 3, between 2dlu padding rows and $lgap gaps.
                dataLicencaUtilPanel.setLayout(new FormLayout(
                    "140dlu, $ugap, 45dlu",
                    "2dlu, $lgap, default, $lgap, 2dlu"));

                // ---- licencaLabel ----
                licencaLabel.setText("Data da Licen\u00e7a de Utiliza\u00e7\u00e3o");
                dataLicencaUtilPanel.add(licencaLabel, cc.xy(1, 3));
                dataLicencaUtilPanel.add(dtLicencaUtilizacao, cc.xy(3, 3));
            }
            // Rows 3 to 9 of this2 take the sub-panels in the order they are added here; moving
            // one on screen means changing its row index.
            this2.add(dataLicencaUtilPanel, cc.xy(3, 3));

            // ======== dataConstObraPanel ========
            {
                dataConstObraPanel.setLayout(new FormLayout(
                    "140dlu, $ugap, 45dlu",
                    "2dlu, $lgap, default, $lgap, 2dlu"));

                // ---- construcaoobraLabel ----
                construcaoobraLabel.setText("Data de Conclus\u00e3o de Obras");
                dataConstObraPanel.add(construcaoobraLabel, cc.xy(1, 3));
                dataConstObraPanel.add(dtConclusaoObras, cc.xy(3, 3));
            }
            this2.add(dataConstObraPanel, cc.xy(3, 4));

            // ======== dataOcupPanel ========
            {
                dataOcupPanel.setLayout(new FormLayout(
                    "140dlu, $ugap, 45dlu",
                    "2dlu, $lgap, default, $lgap, 2dlu"));

                // ---- ocupacaoLabel ----
                ocupacaoLabel.setText("Data de Ocupa\u00e7\u00e3o");
                dataOcupPanel.add(ocupacaoLabel, cc.xy(1, 3));
                dataOcupPanel.add(dtOcupacao, cc.xy(3, 3));
            }
            this2.add(dataOcupPanel, cc.xy(3, 5));

            // ======== dataInicConstObraPanel ========
            {
                dataInicConstObraPanel.setLayout(new FormLayout(
                    "140dlu, $ugap, 45dlu",
                    "2dlu, $lgap, default, $lgap, 2dlu"));

                // ---- inicioobraLabel ----
                inicioobraLabel.setText("Data de In\u00edcio de Constru\u00e7\u00e3o da Obra");
                dataInicConstObraPanel.add(inicioobraLabel, cc.xy(1, 3));
                dataInicConstObraPanel.add(inicioContrucaoObra, cc.xy(3, 3));
            }
            this2.add(dataInicConstObraPanel, cc.xy(3, 6));

            // ======== dataPassagemUrbPanel ========
            {
                dataPassagemUrbPanel.setLayout(new FormLayout(
                    "140dlu, $ugap, 45dlu",
                    "2dlu, $lgap, default, $lgap, 2dlu"));

                // ---- passagemLabel ----
                passagemLabel.setText("Data de Passagem a Urbano");
                dataPassagemUrbPanel.add(passagemLabel, cc.xy(1, 3));
                dataPassagemUrbPanel.add(dtPassagemUrbano, cc.xy(3, 3));
            }
            this2.add(dataPassagemUrbPanel, cc.xy(3, 7));

            // ======== panel2 ========
            {
                panel2.setLayout(new FormLayout(
                    "140dlu, $ugap, 45dlu",
                    "2dlu, $lgap, default, $lgap, 2dlu"));

                // ---- dataFactoLabel ----
                dataFactoLabel.setText("Data do Facto");
                panel2.add(dataFactoLabel, cc.xy(1, 3));
                panel2.add(dtFacto, cc.xy(3, 3));
            }
            this2.add(panel2, cc.xy(3, 8));

            // ======== idadePredPanel ========
            {
                // Same layout as the date rows but with a 25dlu input column, so the age box is
                // narrower than the 45dlu date boxes.
                idadePredPanel.setLayout(new FormLayout(
                    "140dlu, $ugap, 25dlu",
                    "2dlu, $lgap, default, $lgap, 2dlu"));

                // ---- idadeLabel ----
                idadeLabel.setText("Idade do Pr\u00e9dio");
                idadePredPanel.add(idadeLabel, cc.xy(1, 3));

                // ---- idadePredio ----
                idadePredio.setOnlyNumeric(true);
                // Set numeric-only, right-aligned and capped at three characters, matching
                // numPisos in the section 5 panel.
                idadePredio.setMaxLength(3);
                idadePredio.setHorizontalAlignment(SwingConstants.RIGHT);
                idadePredPanel.add(idadePredio, cc.xy(3, 3));
            }
            // Last sub-panel, in row 9; row 10 below is a gap and row 11 absorbs spare height.
            this2.add(idadePredPanel, cc.xy(3, 9));
        }
        // Added last, after all of its children are placed.
        add(this2, BorderLayout.CENTER);
    }
}
