/*
 * Builds the Swing form for quadro 3: a numbered title panel on top and, below it, a bordered area
 * with a toolbar row and an editing grid. The toolbar row has Adicionar and Remover buttons, a Ver
 * Lista button, previous and next arrows, and a read-only "PagActual de TotPag" page display. Each
 * button's listener forwards to a protected hook method, and all of those hooks are empty here so
 * a subclass can supply the behaviour. The grid puts the indexProprietarios table down its left
 * edge and labelled fields for one line to its right. The constructor runs initComponents once,
 * and public getters expose the components to other code.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import pt.prirotia.modelo1imi.util.ui.components.JPaisesButton;
import pt.prirotia.modelo1imi.util.ui.components.ParteField;
import pt.prirotia.modelo1imi.util.ui.table.TabbedStyledJTabble;
import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JAddLineIconableButton;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.swing.components.JNIFTextField;
import pt.opensoft.swing.components.JRemoveLineIconableButton;

/**
 * Fields are protected so subclasses such as Quadro3PanelBase can reach them; all of them are
 * assigned in initComponents, so they are set once the constructor returns.
 */
public class Quadro3Panel extends JPanel {

	protected QuadroTitlePanel label1;
	protected JPanel panel1;
	protected JPanel panel6;
	protected JToolBar toolBar2;
	protected JAddLineIconableButton Adicionar;
	protected JRemoveLineIconableButton Remover;
	protected JButton verListaButton;
	protected JToolBar toolBar1;
	protected JButton previous;
	protected JButton next;
	/**
	 * Current page number display, disabled in initComponents so it only shows a value and accepts
	 * no typing.
	 */
	protected JTextField PagActual;
	protected JLabel label2;
	/**
	 * Total page count, shown after the "de" label so the row reads like "2 de 5"; also disabled,
	 * so it is display-only.
	 */
	protected JTextField TotPag;
	protected JPanel panel3;
	protected JScrollPane scrollPane1;
	/**
	 * Table of lines, set to single selection and placed in scrollPane1 along the left edge of
	 * panel3.
	 */
	protected TabbedStyledJTabble indexProprietarios;
	protected JLabel fraccaoLabel;
	protected JLimitedTextField fraccao;
	protected JLabel nifLabel;
	protected JNIFTextField nif;
	protected JLabel title1;
	protected JPanel panel2;
	protected JLabel tipoDomFiscalLabel;
	protected JComboBox tipoDomFiscal;
	protected JLabel paisLabel;
	protected JPaisesButton pais;
	protected JLabel tipoPropLabel;
	protected JComboBox tipoProp;
	protected JLabel parteLabel;
	protected ParteField parte;
	protected JLabel label3;
	protected JPanel panel4;
	protected JCheckBox bemCasal;
	protected JLabel conjugeLabel;
	protected JNIFTextField conjuge;
	protected JLabel duracaoLabel;
	protected JComboBox duracao;
	protected JLabel anoInicioLabel;
	protected JLimitedTextField anoInicio;
	protected JLabel anoFimLabel;
	protected JLimitedTextField anoFim;
	protected JLabel nifRaizLabel;
	protected JNIFTextField nifRaiz;


	public Quadro3Panel() {
		initComponents();
	}


	/**
	 * Hook called by the Adicionar button's listener; empty here, and Quadro3PanelBase overrides
	 * it.
	 */
	protected void addProprietariosAction(ActionEvent e) {


	}


	/**
	 * Hook called by the Remover button's listener; empty here, and Quadro3PanelBase overrides it.
	 */
	protected void removeProprietariosAction(ActionEvent e) {


	}


	public QuadroTitlePanel getLabel1() {
		return label1;
	}


	public JPanel getPanel1() {
		return panel1;
	}


	public JScrollPane getScrollPane1() {
		return scrollPane1;
	}


	public TabbedStyledJTabble getIndexProprietarios() {
		return indexProprietarios;
	}


	public JPanel getPanel3() {
		return panel3;
	}


	public JToolBar getToolBar1() {
		return toolBar1;
	}


	public JAddLineIconableButton getAdicionar() {
		return Adicionar;
	}


	public JRemoveLineIconableButton getRemover() {
		return Remover;
	}


	public JButton getPrevious() {
		return previous;
	}


	public JButton getNext() {
		return next;
	}


	public JTextField getPagActual() {
		return PagActual;
	}


	public JLabel getLabel2() {
		return label2;
	}


	public JTextField getTotPag() {
		return TotPag;
	}


	public JLabel getNifLabel() {
		return nifLabel;
	}


	public JNIFTextField getNif() {
		return nif;
	}


	public JLabel getFraccaoLabel() {
		return fraccaoLabel;
	}


	public JLimitedTextField getFraccao() {
		return fraccao;
	}


	public JLabel getConjugeLabel() {
		return conjugeLabel;
	}


	public JNIFTextField getConjuge() {
		return conjuge;
	}


	public JLabel getTipoPropLabel() {
		return tipoPropLabel;
	}


	public JComboBox getTipoProp() {
		return tipoProp;
	}


	public JLabel getNifRaizLabel() {
		return nifRaizLabel;
	}


	public JNIFTextField getNifRaiz() {
		return nifRaiz;
	}


	public JCheckBox getBemCasal() {
		return bemCasal;
	}

	public JLabel getTitle1() {
		return title1;
	}


	public JPanel getPanel2() {
		return panel2;
	}


	public JLabel getTipoDomFiscalLabel() {
		return tipoDomFiscalLabel;
	}


	public JComboBox getTipoDomFiscal() {
		return tipoDomFiscal;
	}


	public JLabel getPaisLabel() {
		return paisLabel;
	}


	public JPaisesButton getPais() {
		return pais;
	}


	public JLabel getAnoInicioLabel() {
		return anoInicioLabel;
	}


	public JLimitedTextField getAnoInicio() {
		return anoInicio;
	}


	public JLabel getAnoFimLabel() {
		return anoFimLabel;
	}


	public JLimitedTextField getAnoFim() {
		return anoFim;
	}


	public JLabel getDuracaoLabel() {
		return duracaoLabel;
	}


	public JComboBox getDuracao() {
		return duracao;
	}


	public JLabel getParteLabel() {
		return parteLabel;
	}


	public ParteField getParte() {
		return parte;
	}


	/**
	 * Hook called by the "<" button's listener; empty here, and Quadro3PanelBase overrides it.
	 */
	protected void previousProprietariosAction(ActionEvent e) {


	}


	/**
	 * Hook called by the ">" button's listener; empty here, and Quadro3PanelBase overrides it.
	 */
	protected void nextProprietariosAction(ActionEvent e) {


	}


	public JPanel getPanel6() {
		return panel6;
	}


	public JToolBar getToolBar2() {
		return toolBar2;
	}


	public JLabel getLabel3() {
		return label3;
	}


	public JPanel getPanel4() {
		return panel4;
	}

	public JButton getVerListaButton() {
		return verListaButton;
	}


	/**
	 * Hook called by the Ver Lista button's listener; empty in this class.
	 */
	protected void preview(ActionEvent e) {


	}


	/**
	 * Creates every component first, then configures and places them block by block from the
	 * innermost panels outward. A single CellConstraints is reused for every add, which works
	 * because FormLayout keeps its own copy of the constraints each time a component is added.
	 */
	private final void initComponents() {
		final DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		this.label1 = new QuadroTitlePanel();
		this.panel1 = new JPanel();
		this.panel6 = new JPanel();
		this.toolBar2 = new JToolBar();
		this.Adicionar = new JAddLineIconableButton();
		this.Remover = new JRemoveLineIconableButton();
		this.verListaButton = new JButton();
		this.toolBar1 = new JToolBar();
		this.previous = new JButton();
		this.next = new JButton();
		this.PagActual = new JTextField();
		this.label2 = new JLabel();
		this.TotPag = new JTextField();
		this.panel3 = new JPanel();
		this.scrollPane1 = new JScrollPane();
		this.indexProprietarios = new TabbedStyledJTabble<>();
		this.fraccaoLabel = new JLabel();
		this.fraccao = new JLimitedTextField();
		this.nifLabel = new JLabel();
		this.nif = new JNIFTextField();
		// Made through the JGoodies factory rather than as a plain JLabel, so it gets the
		// factory's title styling.
		this.title1 = compFactory.createTitle("Domicílio Fiscal");
		this.panel2 = new JPanel();
		this.tipoDomFiscalLabel = new JLabel();
		this.tipoDomFiscal = new JComboBox();
		this.paisLabel = new JLabel();
		this.pais = new JPaisesButton();
		this.tipoPropLabel = new JLabel();
		this.tipoProp = new JComboBox();
		this.parteLabel = new JLabel();
		this.parte = new ParteField();
		this.label3 = new JLabel();
		this.panel4 = new JPanel();
		this.bemCasal = new JCheckBox();
		this.conjugeLabel = new JLabel();
		this.conjuge = new JNIFTextField();
		this.duracaoLabel = new JLabel();
		this.duracao = new JComboBox();
		this.anoInicioLabel = new JLabel();
		this.anoInicio = new JLimitedTextField();
		this.anoFimLabel = new JLabel();
		this.anoFim = new JLimitedTextField();
		this.nifRaizLabel = new JLabel();
		this.nifRaiz = new JNIFTextField();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new BorderLayout());

		//---- label1 ----
		label1.setNumber("3");
		label1.setTitle("Proprietários, Usufrutuários ou Superficiários do Prédio");
		// The title sits in NORTH and panel1 goes in CENTER, so panel1 takes all the remaining
		// height.
		add(label1, BorderLayout.NORTH);

		//======== panel1 ========
		{
			panel1.setBorder(LineBorder.createBlackLineBorder());
			// Columns 1 and 10 grow equally, which keeps the fixed columns 3 to 9 centred (89dlu,
			// gap, 10dlu, 1dlu, 273dlu, gap, 32dlu). Row 3 holds the toolbar row, row 5 gives
			// panel3 a fixed 189dlu height, and row 7 absorbs any extra height.
			panel1.setLayout(new FormLayout(
				"1dlu:grow, $lcgap, 89dlu, $lcgap, 10dlu, 1dlu, 273dlu, $lcgap, 32dlu, 1dlu:grow, $lcgap",
				"5dlu, $lgap, default, $lgap, 189dlu, $lgap, 1dlu:grow"));

			//======== panel6 ========
			{
				panel6.setBorder(null);
				// One row with components only in odd columns: toolBar2 in the 210dlu column, then
				// Ver Lista, the arrow toolbar in 57dlu, PagActual, "de" and TotPag. The two
				// number fields are each 19dlu wide.
				panel6.setLayout(new FormLayout(
					"210dlu, $lcgap, default, $lcgap, 57dlu, $lcgap, 19dlu, $lcgap, default, $lcgap, 19dlu, $lcgap, 1dlu:grow",
					"default"));

				//======== toolBar2 ========
				{
					toolBar2.setRollover(true);
					// Non-floatable, so the buttons cannot be dragged out of the form.
					toolBar2.setFloatable(false);

					//---- Adicionar ----
					Adicionar.setText("Adicionar");
					Adicionar.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							addProprietariosAction(e);
						}
					});
					toolBar2.add(Adicionar);

					//---- Remover ----
					Remover.setText("Remover");
					Remover.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							removeProprietariosAction(e);
						}
					});
					toolBar2.add(Remover);
				}
				panel6.add(toolBar2, cc.xy(1, 1));

				//---- verListaButton ----
				verListaButton.setText("Ver Lista");
				verListaButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						preview(e);
					}
				});
				panel6.add(verListaButton, cc.xy(3, 1));

				//======== toolBar1 ========
				{
					toolBar1.setFloatable(false);
					toolBar1.setRollover(true);

					//---- previous ----
					previous.setText("<");
					previous.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							previousProprietariosAction(e);
						}
					});
					toolBar1.add(previous);

					//---- next ----
					next.setText(">");
					next.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							nextProprietariosAction(e);
						}
					});
					toolBar1.add(next);
				}
				panel6.add(toolBar1, cc.xy(5, 1));

				//---- PagActual ----
				PagActual.setEnabled(false);
				PagActual.setHorizontalAlignment(SwingConstants.RIGHT);
				panel6.add(PagActual, cc.xy(7, 1));

				//---- label2 ----
				label2.setText("de");
				label2.setHorizontalAlignment(SwingConstants.CENTER);
				panel6.add(label2, cc.xy(9, 1));

				//---- TotPag ----
				TotPag.setEnabled(false);
				TotPag.setHorizontalAlignment(SwingConstants.RIGHT);
				panel6.add(TotPag, cc.xy(11, 1));
			}
			// Spans panel1 columns 3 to 9, the same span panel3 gets below, so both blocks line up
			// at the same width.
			panel1.add(panel6, cc.xywh(3, 3, 7, 1));

			//======== panel3 ========
			{
				panel3.setBorder(new EtchedBorder());
				// The repeat groups expand to 27 columns and 17 rows. Left labels go in column 5
				// (61dlu) with values from column 7, and right labels go in column 17 (53dlu) with
				// values from column 19. The default-height rows 3, 5, 6, 8, 10, 12, 14 and 16
				// each carry one line of fields, separated by 8dlu rows.
				panel3.setLayout(new FormLayout(
					"80dlu, $lcgap, 15dlu, $lcgap, 61dlu, $lcgap, 23dlu, 2*($lcgap, 19dlu), $lcgap, $ugap, $lcgap, 7dlu, $lcgap, 53dlu, $lcgap, 23dlu, $lcgap, 20dlu, $lcgap, 22dlu, $lcgap, 5dlu, $lcgap, 13dlu:grow",
					"5dlu, $lgap, default, 8dlu, 2*(default), 5*(8dlu, default), 10dlu:grow"));

				//======== scrollPane1 ========
				{
					scrollPane1.setFocusable(false);
					// Right-to-left orientation puts the vertical scrollbar on the left side of
					// the table.
					scrollPane1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
					scrollPane1.setAutoscrolls(true);

					//---- indexProprietarios ----
					indexProprietarios.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					indexProprietarios.setShowHorizontalLines(false);
					// Columns are resized to fill the viewport width instead of scrolling
					// sideways.
					indexProprietarios.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
					indexProprietarios.setShowVerticalLines(false);
					scrollPane1.setViewportView(indexProprietarios);
				}
				// xywh(1, 1, 2, 17) covers columns 1 and 2 (80dlu plus a gap) and all 17 rows, so
				// the table runs the full height of panel3 beside the fields.
				panel3.add(scrollPane1, cc.xywh(1, 1, 2, 17));

				//---- fraccaoLabel ----
				fraccaoLabel.setText("Fracção");
				panel3.add(fraccaoLabel, cc.xy(5, 3));

				//---- fraccao ----
				fraccao.setMaxLength(5);
				// Up to 5 characters; the field spans columns 7 to 9, which is 23dlu, a gap and
				// 19dlu.
				panel3.add(fraccao, cc.xywh(7, 3, 3, 1));

				//---- nifLabel ----
				nifLabel.setText("NIF");
				panel3.add(nifLabel, cc.xy(17, 3));
				panel3.add(nif, cc.xywh(19, 3, 3, 1));

				//---- title1 ----
				panel3.add(title1, cc.xywh(5, 5, 7, 1));

				//======== panel2 ========
				{
					panel2.setBorder(new EtchedBorder());
					panel2.setLayout(new FormLayout(
						"$lcgap, 61dlu, $lcgap, 77dlu, $lcgap, $ugap, $lcgap, 53dlu, $lcgap, 55dlu, $lcgap",
						"$lgap, 18dlu, $lgap"));

					//---- tipoDomFiscalLabel ----
					tipoDomFiscalLabel.setText("Tipo");
					panel2.add(tipoDomFiscalLabel, cc.xy(2, 2));
					panel2.add(tipoDomFiscal, cc.xy(4, 2));

					//---- paisLabel ----
					paisLabel.setText("País");
					panel2.add(paisLabel, cc.xy(8, 2));
					panel2.add(pais, cc.xywh(10, 2, 2, 1));
				}
				// panel2 has its own FormLayout with a gap column at each edge. It spans panel3
				// columns 4 to 25 in row 6, directly under the title in row 5.
				panel3.add(panel2, cc.xywh(4, 6, 22, 1));

				//---- tipoPropLabel ----
				tipoPropLabel.setText("Tipo Proprietário");
				panel3.add(tipoPropLabel, cc.xy(5, 8));
				panel3.add(tipoProp, cc.xywh(7, 8, 7, 1));

				//---- parteLabel ----
				parteLabel.setText("Parte");
				panel3.add(parteLabel, cc.xy(17, 8));
				panel3.add(parte, cc.xywh(19, 8, 5, 1));

				//---- label3 ----
				label3.setText("Bem Casal");
				panel3.add(label3, cc.xy(5, 10));

				//======== panel4 ========
				{
					// The growing columns on both sides centre the checkbox within the span panel4
					// is given in panel3.
					panel4.setLayout(new FormLayout(
						"default:grow, $lcgap, default, $lcgap, default:grow",
						"default"));

					//---- bemCasal ----
					panel4.add(bemCasal, cc.xy(3, 1));
				}
				panel3.add(panel4, cc.xywh(7, 10, 5, 1));

				//---- conjugeLabel ----
				conjugeLabel.setText("NIF Cônjuge");
				panel3.add(conjugeLabel, cc.xy(17, 10));
				panel3.add(conjuge, cc.xywh(19, 10, 3, 1));

				//---- duracaoLabel ----
				duracaoLabel.setText("Duração");
				panel3.add(duracaoLabel, cc.xy(5, 12));
				panel3.add(duracao, cc.xywh(7, 12, 7, 1));

				//---- anoInicioLabel ----
				anoInicioLabel.setText("Ano Início");
				panel3.add(anoInicioLabel, cc.xy(5, 14));

				//---- anoInicio ----
				anoInicio.setHorizontalAlignment(SwingConstants.RIGHT);
				// At most four characters, digits only and right-aligned; anoFim below gets the
				// same three settings.
				anoInicio.setMaxLength(4);
				anoInicio.setOnlyNumeric(true);
				panel3.add(anoInicio, cc.xywh(7, 14, 2, 1));

				//---- anoFimLabel ----
				anoFimLabel.setText("Ano Fim");
				panel3.add(anoFimLabel, cc.xy(17, 14));

				//---- anoFim ----
				anoFim.setOnlyNumeric(true);
				anoFim.setHorizontalAlignment(SwingConstants.RIGHT);
				anoFim.setMaxLength(4);
				panel3.add(anoFim, cc.xy(19, 14));

				//---- nifRaizLabel ----
				nifRaizLabel.setText("NIF Raiz");
				panel3.add(nifRaizLabel, cc.xy(5, 16));
				panel3.add(nifRaiz, cc.xywh(7, 16, 3, 1));
			}
			panel1.add(panel3, cc.xywh(3, 5, 7, 1));
		}
		add(panel1, BorderLayout.CENTER);
	}


}
