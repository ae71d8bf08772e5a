/*
 * Builds the Swing form for section 5, titled Caracterização: a numbered QuadroTitlePanel on top
 * and, in the centre, a bordered JGoodies FormLayout grid of inputs. Grid rows 2 to 6 each hold a
 * small sub-panel that pairs a label with a combo box or a JLimitedTextField. The rows below pair
 * labels with area, per-mille, quality-elements and money fields, set out in two label/field
 * columns. The constructor runs initComponents once, which creates every component before it
 * configures and places them. The class holds no data and registers no listeners; subclasses and
 * binding code reach the components through the protected fields or the getters.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import pt.prirotia.modelo1imi.util.ui.components.ElemsQualidadeButton;
import pt.prirotia.modelo1imi.util.ui.components.JAreaTextField;
import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.swing.components.JMoneyTextField;
import pt.opensoft.swing.components.JNumericTextField;

/**
 * Only the warning is suppressed; no serialVersionUID is declared here, so the JVM computes this
 * class's serialization ID.
 */
@SuppressWarnings("serial")
public class Quadro5Panel extends javax.swing.JPanel
{

    /**
     * Title bar placed in BorderLayout.NORTH, showing the section number and heading.
     */
    protected QuadroTitlePanel panel1;

    /**
     * Inner grid panel placed in BorderLayout.CENTER that owns every input below; its FormLayout
     * has 22 columns and 18 rows.
     */
    protected JPanel this2;
    /**
     * Each of the five *Panel fields from here to tipDivPanel wraps one label/field pair in its
     * own three-column FormLayout, with 6dlu rows above and below that give the row its vertical
     * padding.
     */
    protected JPanel tipoPanel;
    protected JLabel tipoLabel;
    protected JComboBox tipo;
    protected JPanel afectacaoPanel;
    protected JLabel afectacaoLabel;
    protected JComboBox afectacao;
    protected JPanel numPisosPanel;
    protected JLabel npisosLabel;
    protected JLimitedTextField numPisos;
    protected JPanel andarPanel;
    protected JLabel andarLabel;
    protected JLimitedTextField andar;
    protected JPanel tipDivPanel;
    protected JLabel ndivisoesLabel;
    protected JLimitedTextField numDivisoes;
    /**
     * The area, per-mille, quality and cost components from here on are placed directly in this2,
     * without wrapper panels.
     */
    protected JLabel areatotalLabel;
    protected JAreaTextField areaTotal;
    protected JLabel areabrutadepLabel;
    protected JAreaTextField areasBrutasDep;
    protected JLabel areaimplantacaoLabel;
    protected JAreaTextField areaImplantacao;
    protected JLabel areabrutaprivLabel;
    protected JAreaTextField areaBrutaPrivativa;
    protected JLabel areaintegrantefracLabel;
    protected JAreaTextField areaIntegranteFraccao;
    protected JLabel permilagemLabel;
    /**
     * Set to four decimal places in initComponents, and unlike the area fields it occupies a
     * single grid column.
     */
    protected JNumericTextField permilagem;
    protected JLabel areabrutaconstLabel;
    protected JAreaTextField areaBrutaContrucao;
    protected JLabel elemsQualConfLabel;
    /**
     * Its displayable elements are set by Quadro5PanelExtension after construction, not here.
     */
    protected ElemsQualidadeButton elemsQualConf;
    protected JLabel custoLabel;
    /**
     * Money field whose grid span reaches one column further right than the right-hand area
     * fields.
     */
    protected JMoneyTextField custoConstVTerreno;

    /**
     * All components exist once this returns, so the getters below never return null unless a
     * subclass reassigns a field.
     */
    public Quadro5Panel()
    {
        initComponents();
    }

    /**
     * Each getter returns the live component that was added to the layout; reassigning the field
     * later would not change what is displayed, because the container keeps the original instance.
     */
    public JComboBox getTipo()
    {
        return tipo;
    }

    public JComboBox getAfectacao()
    {
        return afectacao;
    }

    public JLimitedTextField getNumPisos()
    {
        return numPisos;
    }

    public JLimitedTextField getNumDivisoes()
    {
        return numDivisoes;
    }

    public JAreaTextField getAreaTotal()
    {
        return areaTotal;
    }

    public JAreaTextField getAreasBrutasDep()
    {
        return areasBrutasDep;
    }

    public JAreaTextField getAreaIntegranteFraccao()
    {
        return areaIntegranteFraccao;
    }

    public JAreaTextField getAreaBrutaPrivativa()
    {
        return areaBrutaPrivativa;
    }

    public JAreaTextField getAreaImplantacao()
    {
        return areaImplantacao;
    }

    public JNumericTextField getPermilagem()
    {
        return permilagem;
    }

    public JAreaTextField getAreaBrutaContrucao()
    {
        return areaBrutaContrucao;
    }

    public JMoneyTextField getCustoConstVTerreno()
    {
        return custoConstVTerreno;
    }

    public QuadroTitlePanel getPanel1()
    {
        return panel1;
    }

    public JPanel getThis2()
    {
        return this2;
    }

    public JLabel getTipoLabel()
    {
        return tipoLabel;
    }

    public JLabel getAfectacaoLabel()
    {
        return afectacaoLabel;
    }

    public JLabel getNpisosLabel()
    {
        return npisosLabel;
    }

    public JLabel getNdivisoesLabel()
    {
        return ndivisoesLabel;
    }

    public JLabel getAreatotalLabel()
    {
        return areatotalLabel;
    }

    public JLabel getAreabrutadepLabel()
    {
        return areabrutadepLabel;
    }

    public JLabel getAreaintegrantefracLabel()
    {
        return areaintegrantefracLabel;
    }

    public JLabel getAreabrutaprivLabel()
    {
        return areabrutaprivLabel;
    }

    public JLabel getAreaimplantacaoLabel()
    {
        return areaimplantacaoLabel;
    }

    public JLabel getPermilagemLabel()
    {
        return permilagemLabel;
    }

    public JLabel getAreabrutaconstLabel()
    {
        return areabrutaconstLabel;
    }

    public JLabel getCustoLabel()
    {
        return custoLabel;
    }

    public JLabel getElemsQualConfLabel()
    {
        return elemsQualConfLabel;
    }

    public ElemsQualidadeButton getElemsQualConf()
    {
        return elemsQualConf;
    }

    public JPanel getTipDivPanel()
    {
        return tipDivPanel;
    }

    public JPanel getAfectacaoPanel()
    {
        return afectacaoPanel;
    }

    public JPanel getNumPisosPanel()
    {
        return numPisosPanel;
    }

    public JPanel getTipoPanel()
    {
        return tipoPanel;
    }

    public JLabel getAndarLabel()
    {
        return andarLabel;
    }

    public JLimitedTextField getAndar()
    {
        return andar;
    }

    public JPanel getAndarPanel()
    {
        return andarPanel;
    }

    /**
     * Creates every component first, then sets the outer BorderLayout, fills each sub-panel before
     * adding it to this2, and adds this2 last; each sub-panel's FormLayout is set before its own
     * add calls, which rely on that layout's column and row indices.
     */
    private void initComponents()
    {
        panel1 = new QuadroTitlePanel();
        this2 = new JPanel();
        tipoPanel = new JPanel();
        tipoLabel = new JLabel();
        tipo = new JComboBox();
        afectacaoPanel = new JPanel();
        afectacaoLabel = new JLabel();
        afectacao = new JComboBox();
        numPisosPanel = new JPanel();
        npisosLabel = new JLabel();
        numPisos = new JLimitedTextField();
        andarPanel = new JPanel();
        andarLabel = new JLabel();
        andar = new JLimitedTextField();
        tipDivPanel = new JPanel();
        ndivisoesLabel = new JLabel();
        numDivisoes = new JLimitedTextField();
        areatotalLabel = new JLabel();
        areaTotal = new JAreaTextField();
        areabrutadepLabel = new JLabel();
        areasBrutasDep = new JAreaTextField();
        areaimplantacaoLabel = new JLabel();
        areaImplantacao = new JAreaTextField();
        areabrutaprivLabel = new JLabel();
        areaBrutaPrivativa = new JAreaTextField();
        areaintegrantefracLabel = new JLabel();
        areaIntegranteFraccao = new JAreaTextField();
        permilagemLabel = new JLabel();
        permilagem = new JNumericTextField();
        areabrutaconstLabel = new JLabel();
        areaBrutaContrucao = new JAreaTextField();
        elemsQualConfLabel = new JLabel();
        elemsQualConf = new ElemsQualidadeButton();
        custoLabel = new JLabel();
        custoConstVTerreno = new JMoneyTextField();
        // One CellConstraints is reused for every add: each xy or xywh call overwrites its fields
        // and returns it, and FormLayout keeps its own copy when the component is added.
        CellConstraints cc = new CellConstraints();

        // ======== this ========
        setLayout(new BorderLayout());

        // ---- panel1 ----
        panel1.setNumber("5");
        // The title uses Unicode escapes for the accented characters, which keeps the source
        // ASCII-only.
        panel1.setTitle("Caracteriza\u00e7\u00e3o");
        add(panel1, BorderLayout.NORTH);

        // ======== this2 ========
        {
            this2.setBorder(LineBorder.createBlackLineBorder());
            // Columns 1 and 22 grow to absorb spare width around the content. Labels sit in
            // columns 3 and 11, left-hand fields span columns 5 to 9, and right-hand fields start
            // at column 13. Rows 2 to 6 hold the five sub-panels and rows 8, 10, 12, 14 and 16
            // hold the label/field pairs, with gap rows between them and a growing last row, 18.
            this2.setLayout(new FormLayout(
                "1dlu:grow, $lcgap, 145dlu, $lcgap, 31dlu, $lcgap, 25dlu, $lcgap, 15dlu, 49dlu, default, $lcgap, 44dlu, $lcgap, 11dlu, 2*($lcgap), 2*(9dlu), $lcgap, 1dlu, 1dlu:grow",
                "5dlu, 5*(default), 6dlu, 3*(default, $lgap), default, $ugap, default, $lgap, 1dlu:grow"));

            // ======== tipoPanel ========
            {
                // Label goes in column 1 and control in column 3, both in row 2; rows 1 and 3 are
                // 6dlu padding.
                tipoPanel.setLayout(new FormLayout(
                    "146dlu, $lcgap, 129dlu",
                    "6dlu, default, 6dlu"));

                // ---- tipoLabel ----
                tipoLabel.setText("Tipo");
                tipoPanel.add(tipoLabel, cc.xy(1, 2));

                // ---- tipo ----
                tipo.setBorder(null);
                tipoPanel.add(tipo, cc.xy(3, 2));
            }
            // Spans nine grid columns, 3 to 11, so the sub-panel straddles both label/field
            // columns of the rows below.
            this2.add(tipoPanel, cc.xywh(3, 2, 9, 1));

            // ======== afectacaoPanel ========
            {
                afectacaoPanel.setLayout(new FormLayout(
                    "145dlu, $lcgap, 129dlu",
                    "6dlu, default, 6dlu"));

                // ---- afectacaoLabel ----
                afectacaoLabel.setText("Afeta\u00e7\u00e3o");
                afectacaoPanel.add(afectacaoLabel, cc.xy(1, 2));

                // ---- afectacao ----
                afectacao.setBorder(null);
                afectacaoPanel.add(afectacao, cc.xy(3, 2));
            }
            this2.add(afectacaoPanel, cc.xywh(3, 3, 9, 1));

            // ======== numPisosPanel ========
            {
                numPisosPanel.setLayout(new FormLayout(
                    "145dlu, $lcgap, 20dlu",
                    "6dlu, default, 6dlu"));

                // ---- npisosLabel ----
                npisosLabel.setText("N.\u00ba Pisos");
                numPisosPanel.add(npisosLabel, cc.xy(1, 2));

                // ---- numPisos ----
                numPisos.setOnlyNumeric(true);
                // Unlike andar and numDivisoes, this field is set numeric-only, and its cap of 3
                // is the smallest of the three.
                numPisos.setMaxLength(3);
                numPisos.setHorizontalAlignment(SwingConstants.RIGHT);
                numPisosPanel.add(numPisos, cc.xy(3, 2));
            }
            // Spans eight columns, 3 to 10, one fewer than the other sub-panels; its 20dlu input
            // column keeps the box narrow either way.
            this2.add(numPisosPanel, cc.xywh(3, 4, 8, 1));

            // ======== andarPanel ========
            {
                andarPanel.setLayout(new FormLayout(
                    "145dlu, $lcgap, 27dlu",
                    "6dlu, default, 6dlu"));

                // ---- andarLabel ----
                andarLabel.setText("Andar");
                andarPanel.add(andarLabel, cc.xy(1, 2));

                // ---- andar ----
                andar.setMaxLength(5);
                andarPanel.add(andar, cc.xy(3, 2));
            }
            this2.add(andarPanel, cc.xywh(3, 5, 9, 1));

            // ======== tipDivPanel ========
            {
                tipDivPanel.setLayout(new FormLayout(
                    "145dlu, $lcgap, 25dlu",
                    "6dlu, default, 6dlu"));

                // ---- ndivisoesLabel ----
                ndivisoesLabel.setText("Tipologia / N.\u00ba Divis\u00f5es");
                tipDivPanel.add(ndivisoesLabel, cc.xy(1, 2));

                // ---- numDivisoes ----
                numDivisoes.setMaxLength(4);
                // Right-aligned like numPisos, while andar keeps the default alignment.
                numDivisoes.setHorizontalAlignment(SwingConstants.RIGHT);
                tipDivPanel.add(numDivisoes, cc.xy(3, 2));
            }
            this2.add(tipDivPanel, cc.xywh(3, 6, 9, 1));

            // ---- areatotalLabel ----
            areatotalLabel.setText("\u00c1rea Total do Terreno");
            this2.add(areatotalLabel, cc.xy(3, 8));
            // The area field spans columns 5 to 9, which are the 31, 25 and 15dlu columns plus the
            // gaps between them.
            this2.add(areaTotal, cc.xywh(5, 8, 5, 1));

            // ---- areabrutadepLabel ----
            areabrutadepLabel.setText("\u00c1rea Bruta Dependente");
            this2.add(areabrutadepLabel, cc.xy(11, 8));
            // Right-hand fields start at column 13 and span six columns, 13 to 18.
            this2.add(areasBrutasDep, cc.xywh(13, 8, 6, 1));

            // ---- areaimplantacaoLabel ----
            areaimplantacaoLabel.setText("\u00c1rea Implanta\u00e7\u00e3o do Pr\u00e9dio");
            this2.add(areaimplantacaoLabel, cc.xy(3, 10));
            this2.add(areaImplantacao, cc.xywh(5, 10, 5, 1));

            // ---- areabrutaprivLabel ----
            areabrutaprivLabel.setText("\u00c1rea Bruta Privativa");
            this2.add(areabrutaprivLabel, cc.xy(11, 10));
            this2.add(areaBrutaPrivativa, cc.xywh(13, 10, 6, 1));

            // ---- areaintegrantefracLabel ----
            areaintegrantefracLabel.setText("\u00c1rea do Terreno Integrante da Frac\u00e7\u00e3o");
            this2.add(areaintegrantefracLabel, cc.xy(3, 12));
            this2.add(areaIntegranteFraccao, cc.xywh(5, 12, 5, 1));

            // ---- permilagemLabel ----
            permilagemLabel.setText("Permilagem");
            this2.add(permilagemLabel, cc.xy(11, 12));

            // ---- permilagem ----
            permilagem.setDecimalPlaces(4);
            // Eight columns is a preferred-width hint; the field sits only in column 13, which is
            // 44dlu wide.
            permilagem.setColumns(8);
            this2.add(permilagem, cc.xy(13, 12));

            // ---- areabrutaconstLabel ----
            areabrutaconstLabel.setText("\u00c1rea Bruta de Constru\u00e7\u00e3o");
            this2.add(areabrutaconstLabel, cc.xy(3, 14));
            this2.add(areaBrutaContrucao, cc.xywh(5, 14, 5, 1));

            // ---- elemsQualConfLabel ----
            elemsQualConfLabel.setText("Elementos de Qualidade e Conforto");
            this2.add(elemsQualConfLabel, cc.xy(3, 16));
            // Placed across the same columns as the area fields, so the button lines up with them.
            this2.add(elemsQualConf, cc.xywh(5, 16, 5, 1));

            // ---- custoLabel ----
            custoLabel.setText("Custo Const+Valor Terreno");
            this2.add(custoLabel, cc.xy(11, 16));

            // ---- custoConstVTerreno ----
            custoConstVTerreno.setColumns(13);
            // Spans seven columns, 13 to 19, one wider than the right-hand area fields.
            this2.add(custoConstVTerreno, cc.xywh(13, 16, 7, 1));
        }
        // Added last, after all of its children are placed.
        add(this2, BorderLayout.CENTER);
    }
}
