/*
 * Builds the Swing layout for a paged list of lot rows: a numbered title panel on top and, below
 * it, a bordered area holding a toolbar row over a table and the fields of one row. The toolbar
 * row carries add and remove buttons, a "Ver Lista" button, previous and next buttons, and a
 * "current de total" page display. Beside the table sit the lot number, four area fields and a
 * "Confrontações" block of four boundary fields. Every button forwards its click to an empty
 * protected hook, so behaviour comes only from subclasses that override those hooks. The class
 * holds no model, and all components are protected fields with getters.
 */
package pt.prirotia.modelo1imi.ui.anexoiii;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import pt.prirotia.modelo1imi.util.ui.components.JAreaTextField;
import pt.prirotia.modelo1imi.util.ui.table.TabbedStyledJTabble;
import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JAddLineIconableButton;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.swing.components.JRemoveLineIconableButton;

public class Quadro1Panel extends JPanel {


    protected QuadroTitlePanel panel1;
    protected JPanel panel2;
    protected JPanel panel5;
    protected JToolBar toolBar2;
    protected JAddLineIconableButton 	adicionar;
    protected JRemoveLineIconableButton remover;
	protected JButton button1;
	protected JToolBar toolBar1;
	protected JButton previous;
	protected JButton next;
    /**
     * Current page display; it is disabled in initComponents, so it only shows what code sets.
     */
    protected JTextField PagActual;
    protected JLabel label12;
    /**
     * Total page display, disabled like PagActual.
     */
    protected JTextField TotPag;
    protected JPanel panel3;
    protected JScrollPane scrollPane1;
    /**
     * Single-selection table placed inside scrollPane1, which fills the left side of panel3.
     */
    protected TabbedStyledJTabble indexLoteamentos;
    protected JLabel numLoteLabel;
    protected JLimitedTextField numLote;
    protected JLabel areaTotLabel;
    protected JAreaTextField areaTerreno;
    protected JLabel areaImplLabel;
    protected JAreaTextField areaImpl;
    protected JLabel areaBrutaLabel;
    protected JAreaTextField areaBruta;
    protected JLabel areaBrutaDepLabel;
    protected JAreaTextField areaBrutaDependente;
    protected JPanel panel4;
    protected JLabel title1;
    protected JLabel norteLabel;
    protected JLimitedTextField norte;
    protected JLabel sulLabel;
    protected JLimitedTextField sul;
    protected JLabel nascenteLabel;
    protected JLimitedTextField nascente;
    protected JLabel poenteLabel;
    protected JLimitedTextField poente;

	
	
	
    /**
     * All component fields are assigned here, before any subclass constructor body runs, so
     * subclasses can use the getters straight after super().
     */
    public Quadro1Panel() {
        initComponents();
    }
    
    
    
	public QuadroTitlePanel getPanel1() {
		return panel1;
	}
	
	
	
	public JPanel getPanel2() {
		return panel2;
	}
	
	
	
	public JToolBar getToolBar1() {
		return toolBar1;
	}
	
	
	public JButton getPrevious() {
		return previous;
	}
	
	
	
	public JButton getNext() {
		return next;
	}
	
	
	
	public JPanel getPanel5() {
		return panel5;
	}
	
	
	
	public JTextField getPagActual() {
		return PagActual;
	}
	
	
	
	public JLabel getLabel12() {
		return label12;
	}	
	
	
	
	public JTextField getTotPag() {
		return TotPag;
	}
	
	
	
	public JScrollPane getScrollPane1() {
		return scrollPane1;
	}
	
	
	
	public TabbedStyledJTabble getIndexLoteamentos() {
		return indexLoteamentos;
	}
	
	
	
	public JPanel getPanel3() {
		return panel3;
	}


	public JLabel getNumLoteLabel() {
		return numLoteLabel;
	}


	public JLimitedTextField getNumLote() {
		return numLote;
	}


	public JLabel getAreaTotLabel() {
		return areaTotLabel;
	}



	public JAreaTextField getAreaTerreno() {
		return areaTerreno;
	}



	public JLabel getAreaImplLabel() {
		return areaImplLabel;
	}



	public JAreaTextField getAreaImpl() {
		return areaImpl;
	}



	public JLabel getAreaBrutaLabel() {
		return areaBrutaLabel;
	}



	public JAreaTextField getAreaBruta() {
		return areaBruta;
	}



	public JLabel getAreaBrutaDepLabel() {
		return areaBrutaDepLabel;
	}



	public JAreaTextField getAreaBrutaDependente() {
		return areaBrutaDependente;
	}



	public JPanel getPanel4() {
		return panel4;
	}

	
	public JLabel getNorteLabel() {
		return norteLabel;
	}



	public JLimitedTextField getNorte() {
		return norte;
	}



	public JLabel getSulLabel() {
		return sulLabel;
	}



	public JLimitedTextField getSul() {
		return sul;
	}



	public JLabel getNascenteLabel() {
		return nascenteLabel;
	}



	public JLimitedTextField getNascente() {
		return nascente;
	}



	public JLabel getPoenteLabel() {
		return poenteLabel;
	}



	public JLimitedTextField getPoente() {
		return poente;
	}

	
	
	public JToolBar getToolBar2() {	
		return toolBar2;
	}

	

	public JAddLineIconableButton getAdicionar() {
		return adicionar;
	}
	
	

	public JRemoveLineIconableButton getRemover() {
		return remover;
	}

	

	/**
	 * Empty hooks called by the previous, add, remove and next buttons; a subclass overrides them
	 * to give the buttons an effect.
	 */
	protected void previousLoteamentosQuadroAction(ActionEvent e) {}
	protected void addLoteamentosQuadroAction(ActionEvent e) {}
	protected void removeLoteamentosQuadroAction(ActionEvent e) {}
	protected void nextLoteamentosQuadroAction(ActionEvent e) {}

	
	
	public JLabel getTitle1() {
		return title1;
	}



	/**
	 * Empty hook called by the "Ver Lista" button.
	 */
	protected void preview(ActionEvent e) {}
	
	
	public JButton getButton1() {
		return button1;
	}

	
	private void initComponents() {

        // Every component is created before any layout code, so the blocks below only configure
        // and place existing objects.
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		panel1 = new QuadroTitlePanel();
		panel2 = new JPanel();
		panel5 = new JPanel();
		toolBar2 = new JToolBar();
		adicionar = new JAddLineIconableButton();
		remover = new JRemoveLineIconableButton();
		button1 = new JButton();
		toolBar1 = new JToolBar();
		previous = new JButton();
		next = new JButton();
		PagActual = new JTextField();
		label12 = new JLabel();
		TotPag = new JTextField();
		panel3 = new JPanel();
		scrollPane1 = new JScrollPane();
		indexLoteamentos = new TabbedStyledJTabble();
		numLoteLabel = new JLabel();
		numLote = new JLimitedTextField();
		areaTotLabel = new JLabel();
		areaTerreno = new JAreaTextField();
		areaImplLabel = new JLabel();
		areaImpl = new JAreaTextField();
		areaBrutaLabel = new JLabel();
		areaBruta = new JAreaTextField();
		areaBrutaDepLabel = new JLabel();
		areaBrutaDependente = new JAreaTextField();
		panel4 = new JPanel();
		// title1 is a title label made by the JGoodies factory rather than a plain JLabel.
		title1 = compFactory.createTitle("Confronta\u00e7\u00f5es");
		norteLabel = new JLabel();
		norte = new JLimitedTextField();
		sulLabel = new JLabel();
		sul = new JLimitedTextField();
		nascenteLabel = new JLabel();
		nascente = new JLimitedTextField();
		poenteLabel = new JLabel();
		poente = new JLimitedTextField();
		// One CellConstraints instance is reused for every add, and each xy or xywh call sets its
		// cell just before that add.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new BorderLayout());

		//---- panel1 ----
		panel1.setNumber("1");
		panel1.setTitle("Elementos do Loteamento");
		// The numbered title panel takes the BorderLayout north slot, above the bordered area.
		add(panel1, BorderLayout.NORTH);

		//======== panel2 ========
		{
			panel2.setBorder(LineBorder.createBlackLineBorder());
			// The column spec expands to 21 columns, every second one a $lcgap gap. panel5 and
			// panel3 both use xywh(3, row, 18, 1), covering columns 3 to 20 and leaving the
			// growing columns 1 and 21 as side margins. panel5 sits in row 3 and panel3 in the
			// fixed 224dlu row 5.
			panel2.setLayout(new FormLayout(
				"1dlu:grow, $lcgap, 11dlu, $lcgap, 44dlu, $lcgap, 38dlu, $lcgap, 12dlu, $lcgap, 14dlu, $lcgap, 17dlu, $lcgap, 132dlu, $lcgap, 20dlu, $lcgap, 15dlu, $lcgap, 3dlu:grow",
				"5dlu, $lgap, default, $lgap, 224dlu, $lgap, 1dlu"));

			//======== panel5 ========
			{
				panel5.setBorder(null);
				// Odd columns hold components and even ones are gaps: toolBar2 in column 1
				// (135dlu), button1 in 3, toolBar1 in 5, PagActual in 7, the "de" label in 9 and
				// TotPag in 11. The growing column 13 takes any extra width.
				panel5.setLayout(new FormLayout(
					"135dlu, $lcgap, 70dlu, $lcgap, 58dlu, $lcgap, 19dlu, $lcgap, default, $lcgap, 19dlu, $lcgap, 3dlu:grow",
					"default"));

				//======== toolBar2 ========
				{
					// Not floatable, so the add and remove buttons cannot be dragged out of the
					// row.
					toolBar2.setFloatable(false);
					toolBar2.setRollover(true);

					//---- adicionar ----
					adicionar.setText("Adicionar");
					// Each listener here only forwards to its protected hook, so overriding the
					// hook is enough to change what the button does.
					adicionar.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							addLoteamentosQuadroAction(e);
						}
					});
					toolBar2.add(adicionar);

					//---- remover ----
					remover.setText("Remover");
					remover.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							removeLoteamentosQuadroAction(e);
						}
					});
					toolBar2.add(remover);
				}
				panel5.add(toolBar2, cc.xy(1, 1));

				//---- button1 ----
				button1.setText("Ver Lista");
				button1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						preview(e);
					}
				});
				panel5.add(button1, cc.xy(3, 1));

				//======== toolBar1 ========
				{
					toolBar1.setFloatable(false);
					toolBar1.setRollover(true);

					//---- previous ----
					previous.setText("<");
					previous.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							previousLoteamentosQuadroAction(e);
						}
					});
					toolBar1.add(previous);

					//---- next ----
					next.setText(">");
					next.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							nextLoteamentosQuadroAction(e);
						}
					});
					toolBar1.add(next);
				}
				panel5.add(toolBar1, cc.xy(5, 1));

				//---- PagActual ----
				PagActual.setEnabled(false);
				// Disabled and right-aligned, since 4 is SwingConstants.RIGHT; together with the
				// "de" label and TotPag this reads as current page of total.
				PagActual.setHorizontalAlignment(4);
				panel5.add(PagActual, cc.xy(7, 1));

				//---- label12 ----
				label12.setText("de");
				panel5.add(label12, cc.xy(9, 1));

				//---- TotPag ----
				TotPag.setEnabled(false);
				TotPag.setHorizontalAlignment(4);
				panel5.add(TotPag, cc.xy(11, 1));
			}
			panel2.add(panel5, cc.xywh(3, 3, 18, 1));

			//======== panel3 ========
			{
				panel3.setBorder(new EtchedBorder());
				// The row spec expands to 13 rows: a 1dlu row, a gap, default rows 3, 5, 7, 9 and
				// 11 separated by 10dlu rows, a $ugap at 12 and a 91dlu row 13. The table covers
				// columns 1 to 3 across all 13 rows, the labels sit in column 7 and the inputs
				// start at column 11.
				panel3.setLayout(new FormLayout(
					"5dlu, $lcgap, 50dlu, $lcgap, 23dlu, $lcgap, default, $lcgap, 4dlu, $lcgap, 30dlu, $lcgap, 40dlu, $lcgap, 17dlu, $lcgap, 5dlu:grow, $lcgap, default:grow",
					"1dlu, $lgap, 4*(default, 10dlu), default, $ugap, 91dlu"));

				//======== scrollPane1 ========
				{
					// Right-to-left orientation places the vertical scroll bar of this scroll pane
					// on its left edge.
					scrollPane1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

					//---- indexLoteamentos ----
					indexLoteamentos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					scrollPane1.setViewportView(indexLoteamentos);
				}
				panel3.add(scrollPane1, cc.xywh(1, 1, 3, 13));

				//---- numLoteLabel ----
				numLoteLabel.setText(" Lote");
				panel3.add(numLoteLabel, cc.xy(7, 3));

				//---- numLote ----
				numLote.setMaxLength(5);
				// The lot number takes only the 30dlu column 11, while each area field below uses
				// xywh(11, row, 3, 1) to cover 30dlu, a gap and 40dlu.
				panel3.add(numLote, cc.xy(11, 3));

				//---- areaTotLabel ----
				areaTotLabel.setText("\u00c1rea Total do Terreno");
				panel3.add(areaTotLabel, cc.xy(7, 5));
				panel3.add(areaTerreno, cc.xywh(11, 5, 3, 1));

				//---- areaImplLabel ----
				areaImplLabel.setText("\u00c1rea de Implanta\u00e7\u00e3o do Terreno");
				panel3.add(areaImplLabel, cc.xy(7, 7));
				panel3.add(areaImpl, cc.xywh(11, 7, 3, 1));

				//---- areaBrutaLabel ----
				areaBrutaLabel.setText("\u00c1rea Bruta de Constru\u00e7\u00e3o");
				panel3.add(areaBrutaLabel, cc.xy(7, 9));
				panel3.add(areaBruta, cc.xywh(11, 9, 3, 1));

				//---- areaBrutaDepLabel ----
				areaBrutaDepLabel.setText("\u00c1rea Bruta Dependente");
				panel3.add(areaBrutaDepLabel, cc.xy(7, 11));
				panel3.add(areaBrutaDependente, cc.xywh(11, 11, 3, 1));

				//======== panel4 ========
				{
					// The rows expand to 11: the title in row 1, the four boundaries in rows 3, 5,
					// 7 and 9 separated by 5dlu rows, then a gap and a 3dlu row. Labels go in
					// column 1 and inputs in the 172dlu column 3.
					panel4.setLayout(new FormLayout(
						"default, $lcgap, 172dlu, $lcgap, 5dlu:grow",
						"default, $lgap, 3*(default, 5dlu), default, $lgap, 3dlu"));

					//---- title1 ----
					panel4.add(title1, cc.xywh(1, 1, 3, 1));

					//---- norteLabel ----
					norteLabel.setText("Norte");
					panel4.add(norteLabel, cc.xy(1, 3));

					//---- norte ----
					norte.setMaxLength(100);
					panel4.add(norte, cc.xy(3, 3));

					//---- sulLabel ----
					sulLabel.setText("Sul");
					panel4.add(sulLabel, cc.xy(1, 5));

					//---- sul ----
					sul.setMaxLength(100);
					panel4.add(sul, cc.xy(3, 5));

					//---- nascenteLabel ----
					nascenteLabel.setText("Nascente");
					panel4.add(nascenteLabel, cc.xy(1, 7));

					//---- nascente ----
					nascente.setMaxLength(100);
					panel4.add(nascente, cc.xy(3, 7));

					//---- poenteLabel ----
					poenteLabel.setText("Poente");
					panel4.add(poenteLabel, cc.xy(1, 9));

					//---- poente ----
					poente.setMaxLength(100);
					panel4.add(poente, cc.xy(3, 9));
				}
				// panel4 spans columns 7 to 17 of panel3 in the 91dlu row 13, below the labels and
				// area fields.
				panel3.add(panel4, cc.xywh(7, 13, 11, 1));
			}
			panel2.add(panel3, cc.xywh(3, 5, 18, 1));
		}
		// panel2 takes the BorderLayout centre, filling the space under the title panel.
		add(panel2, BorderLayout.CENTER);
	}

}
