/*
 * Builds a Swing form, titled "Elementos do Imóvel e Áreas Comuns", that shows building-wide
 * totals at the top and, below them, a single-selection list beside a detail form for one line at
 * a time. The constructor runs initComponents, which creates every component, nests the panels in
 * JGoodies FormLayout grids and wires the buttons to empty protected hooks. Clicks on Adicionar,
 * Remover, "<" and ">" go to addElementosAction, removeElementosAction, previousElementosAction
 * and nextElementosAction, which Quadro1PanelBase overrides to edit and page through the model's
 * list of lines. The getters expose the protected components so that other code can bind values
 * and listeners to them without touching the layout.
 */
package pt.prirotia.modelo1imi.ui.anexoii;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import pt.prirotia.modelo1imi.util.ui.components.ElemsQualidadeButton;
import pt.prirotia.modelo1imi.util.ui.components.JAreaTextField;
import pt.prirotia.modelo1imi.util.ui.table.TabbedStyledJTabble;
import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JAddLineIconableButton;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.swing.components.JNumericTextField;
import pt.opensoft.swing.components.JRemoveLineIconableButton;

/**
 * The class keeps no data of its own: all state lives in the components, which stay null until
 * initComponents has run from the constructor.
 */
public class Quadro1Panel extends JPanel
{
	/**
	 * Title strip in the NORTH slot of the BorderLayout, numbered "1".
	 */
	protected QuadroTitlePanel panel1;
	/**
	 * Outer bordered container in the CENTER slot; its grid stacks the totals panel, the toolbar
	 * row and the list/detail panel.
	 */
	protected JPanel panel2;
	/**
	 * Building-wide totals: number of floors and three total areas, laid out in two rows.
	 */
	protected JPanel panel3;
	protected JLabel numPisosLabel;
	protected JLimitedTextField numPisos;
	protected JLabel areaTotalTerrenoLabel;
	protected JAreaTextField arealTotalTerreno;
	protected JLabel label3;
	protected JAreaTextField areaImplantacaoEdificios;
	protected JLabel label4;
	protected JAreaTextField areaBrutaPrivativaTotal;
	/**
	 * Single-row strip holding the add/remove toolbar, the "Ver Lista" button, the previous/next
	 * toolbar and the "current de total" page indicator.
	 */
	protected JPanel panel7;
	protected JToolBar toolBar2;
	protected JAddLineIconableButton add;
	protected JRemoveLineIconableButton remove;
	protected JButton button1;
	protected JToolBar toolBar1;
	protected JButton previous;
	protected JButton next;
	/**
	 * Disabled in initComponents, so the page shown here cannot be typed; the user moves with
	 * previous and next instead.
	 */
	protected JTextField PagActual;
	protected JLabel label5;
	protected JTextField TotPag;
	protected JPanel panel4;
	/**
	 * Given right-to-left orientation in initComponents, unlike the other containers.
	 */
	protected JScrollPane indexElementosScroll;
	/**
	 * List of lines, limited to one selected row at a time, which fits the single selection index
	 * that Quadro1PanelBase keeps in the model.
	 */
	protected TabbedStyledJTabble indexElementos;
	protected JPanel panel6;
	/**
	 * fraccaoPanel and andarPanel are nested grids whose columns are sized so their fields start
	 * at the same horizontal offset, independent of panel6's own columns.
	 */
	protected JPanel fraccaoPanel;
	protected JLabel fraccaoLabel;
	protected JLimitedTextField fraccao;
	protected JPanel andarPanel;
	protected JLabel andarLabel;
	protected JLimitedTextField andar;
	protected JLabel afectacaoLabel;
	protected JComboBox afectacao;
	protected JLabel tipdivLabel;
	protected JLimitedTextField tipoDiv;
	protected JLabel areaTerrenoIntegranteLabel;
	protected JAreaTextField areaTerreno;
	protected JLabel areaBrutaDepLabel;
	protected JAreaTextField areaBrutaDep;
	protected JLabel areaPrivLabel;
	protected JAreaTextField areaBrutaPriv;
	protected JLabel permilagemLabel;
	protected JNumericTextField permilagem;
	protected JLabel elementosQualLabel;
	/**
	 * Button for the quality and comfort elements of the line being edited.
	 */
	protected ElemsQualidadeButton elementos;

	//---------------------------------------------------------------------------
	/**
	 * Creates new form.
	 */
	public Quadro1Panel()
	{
		// Must run before anything else: Java finishes this constructor before a subclass
		// constructor body, so Quadro1PanelBase can call setModel and addElementosAction on fully
		// built components.
		initComponents();
	}
	//---------------------------------------------------------------------------
	/**
	 * Return panel1.
	 * @return panel1
	 */
	public QuadroTitlePanel getPanel1()
	{
		return panel1;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return panel2.
	 * @return panel2
	 */
	public JPanel getPanel2()
	{
		return panel2;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return panel3.
	 * @return panel3
	 */
	public JPanel getPanel3()
	{
		return panel3;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return numPisosLabel.
	 * @return numPisosLabel
	 */
	public JLabel getNumPisosLabel()
	{
		return numPisosLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return numPisos.
	 * @return numPisos
	 */
	public JLimitedTextField getNumPisos()
	{
		return numPisos;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaTotalTerrenoLabel.
	 * @return areaTotalTerrenoLabel
	 */
	public JLabel getAreaTotalTerrenoLabel()
	{
		return areaTotalTerrenoLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return arealTotalTerreno.
	 * @return arealTotalTerreno
	 */
	public JAreaTextField getArealTotalTerreno()
	{
		return arealTotalTerreno;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return label3.
	 * @return label3
	 */
	public JLabel getLabel3()
	{
		return label3;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaImplantacaoEdificios.
	 * @return areaImplantacaoEdificios
	 */
	public JAreaTextField getAreaImplantacaoEdificios()
	{
		return areaImplantacaoEdificios;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return label4.
	 * @return label4
	 */
	public JLabel getLabel4()
	{
		return label4;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaBrutaPrivativaTotal.
	 * @return areaBrutaPrivativaTotal
	 */
	public JAreaTextField getAreaBrutaPrivativaTotal()
	{
		return areaBrutaPrivativaTotal;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return panel4.
	 * @return panel4
	 */
	public JPanel getPanel4()
	{
		return panel4;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return previous.
	 * @return previous
	 */
	public JButton getPrevious()
	{
		return previous;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return next.
	 * @return next
	 */
	public JButton getNext()
	{
		return next;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return PagActual.
	 * @return PagActual
	 */
	public JTextField getPagActual()
	{
		// The returned field is disabled; Quadro1PanelBase tracks the page number separately in
		// the model through setPagActual.
		return PagActual;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return label5.
	 * @return label5
	 */
	public JLabel getLabel5()
	{
		return label5;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return TotPag.
	 * @return TotPag
	 */
	public JTextField getTotPag()
	{
		// Also disabled; Quadro1PanelBase keeps the matching count in the model through setTotPag,
		// adding or subtracting one as lines change.
		return TotPag;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return indexElementosScroll.
	 * @return indexElementosScroll
	 */
	public JScrollPane getIndexElementosScroll()
	{
		return indexElementosScroll;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return indexElementos.
	 * @return indexElementos
	 */
	public TabbedStyledJTabble getIndexElementos()
	{
		// The table itself sits inside indexElementosScroll; callers get it here to attach data or
		// selection listeners.
		return indexElementos;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return panel6.
	 * @return panel6
	 */
	public JPanel getPanel6()
	{
		return panel6;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return fraccaoLabel.
	 * @return fraccaoLabel
	 */
	public JLabel getFraccaoLabel()
	{
		return fraccaoLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return fraccao.
	 * @return fraccao
	 */
	public JLimitedTextField getFraccao()
	{
		return fraccao;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return afectacaoLabel.
	 * @return afectacaoLabel
	 */
	public JLabel getAfectacaoLabel()
	{
		return afectacaoLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return afectacao.
	 * @return afectacao
	 */
	public JComboBox getAfectacao()
	{
		return afectacao;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return tipdivLabel.
	 * @return tipdivLabel
	 */
	public JLabel getTipdivLabel()
	{
		return tipdivLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return tipoDiv.
	 * @return tipoDiv
	 */
	public JLimitedTextField getTipoDiv()
	{
		return tipoDiv;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaTerrenoIntegranteLabel.
	 * @return areaTerrenoIntegranteLabel
	 */
	public JLabel getAreaTerrenoIntegranteLabel()
	{
		return areaTerrenoIntegranteLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaTerreno.
	 * @return areaTerreno
	 */
	public JAreaTextField getAreaTerreno()
	{
		return areaTerreno;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaBrutaDepLabel.
	 * @return areaBrutaDepLabel
	 */
	public JLabel getAreaBrutaDepLabel()
	{
		return areaBrutaDepLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaBrutaDep.
	 * @return areaBrutaDep
	 */
	public JAreaTextField getAreaBrutaDep()
	{
		return areaBrutaDep;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaPrivLabel.
	 * @return areaPrivLabel
	 */
	public JLabel getAreaPrivLabel()
	{
		return areaPrivLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return areaBrutaPriv.
	 * @return areaBrutaPriv
	 */
	public JAreaTextField getAreaBrutaPriv()
	{
		return areaBrutaPriv;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return permilagemLabel.
	 * @return permilagemLabel
	 */
	public JLabel getPermilagemLabel()
	{
		return permilagemLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return permilagem.
	 * @return permilagem
	 */
	public JNumericTextField getPermilagem()
	{
		return permilagem;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return elementosQualLabel.
	 * @return elementosQualLabel
	 */
	public JLabel getElementosQualLabel()
	{
		return elementosQualLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return elementos.
	 * @return elementos
	 */
	public ElemsQualidadeButton getElementos()
	{
		// Returned so callers can attach behaviour; initComponents adds no listener to this
		// button.
		return elementos;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return toolBar2.
	 * @return toolBar2
	 */
	public JToolBar getToolBar2()
	{
		return toolBar2;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return add.
	 * @return add
	 */
	public JAddLineIconableButton getAdd()
	{
		// Clicks are already forwarded to addElementosAction; callers typically use this getter
		// only to change the button's state.
		return add;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return remove.
	 * @return remove
	 */
	public JRemoveLineIconableButton getRemove()
	{
		// Clicks are already forwarded to removeElementosAction.
		return remove;
	}

	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	protected void addElementosAction(ActionEvent e) {}
	//---------------------------------------------------------------------------
	protected void removeElementosAction(ActionEvent e) {}
	//---------------------------------------------------------------------------
	protected void nextElementosAction(ActionEvent e) {}
	//---------------------------------------------------------------------------
	protected void previousElementosAction(ActionEvent e) {}
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	/**
	 * Return panel7.
	 * @return panel7
	 */
	public JPanel getPanel7()
	{
		return panel7;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return toolBar1.
	 * @return toolBar1
	 */
	public JToolBar getToolBar1()
	{
		return toolBar1;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return andarPanel.
	 * @return andarPanel
	 */
	public JPanel getAndarPanel()
	{
		return andarPanel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return andarLabel.
	 * @return andarLabel
	 */
	public JLabel getAndarLabel()
	{
		return andarLabel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return andar.
	 * @return andar
	 */
	public JLimitedTextField getAndar()
	{
		return andar;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return fraccaoPanel.
	 * @return fraccaoPanel
	 */
	public JPanel getFraccaoPanel()
	{
		return fraccaoPanel;
	}

	//---------------------------------------------------------------------------
	/**
	 * Return button1.
	 * @return button1
	 */
	public JButton getButton1()
	{
		// This is the "Ver Lista" button, wired to preview.
		return button1;
	}

	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	protected void preview(ActionEvent e) {}
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	//---------------------------------------------------------------------------
	/**
	 * Initialize form.
	 */
    private void initComponents()
    {
        // Every component is created before any layout code runs, so the nested blocks below can
        // add them to panels in any order.
        panel1 = new QuadroTitlePanel();
        panel2 = new JPanel();
        panel3 = new JPanel();
        numPisosLabel = new JLabel();
        numPisos = new JLimitedTextField();
        areaTotalTerrenoLabel = new JLabel();
        arealTotalTerreno = new JAreaTextField();
        label3 = new JLabel();
        areaImplantacaoEdificios = new JAreaTextField();
        label4 = new JLabel();
        areaBrutaPrivativaTotal = new JAreaTextField();
        panel7 = new JPanel();
        toolBar2 = new JToolBar();
        add = new JAddLineIconableButton();
        remove = new JRemoveLineIconableButton();
        button1 = new JButton();
        toolBar1 = new JToolBar();
        previous = new JButton();
        next = new JButton();
        PagActual = new JTextField();
        label5 = new JLabel();
        TotPag = new JTextField();
        panel4 = new JPanel();
        indexElementosScroll = new JScrollPane();
        // Created here but only placed on screen later, as the viewport view of
        // indexElementosScroll.
        indexElementos = new TabbedStyledJTabble<Object>();
        panel6 = new JPanel();
        fraccaoPanel = new JPanel();
        fraccaoLabel = new JLabel();
        fraccao = new JLimitedTextField();
        andarPanel = new JPanel();
        andarLabel = new JLabel();
        andar = new JLimitedTextField();
        afectacaoLabel = new JLabel();
        afectacao = new JComboBox<Object>();
        tipdivLabel = new JLabel();
        tipoDiv = new JLimitedTextField();
        areaTerrenoIntegranteLabel = new JLabel();
        areaTerreno = new JAreaTextField();
        areaBrutaDepLabel = new JLabel();
        areaBrutaDep = new JAreaTextField();
        areaPrivLabel = new JLabel();
        areaBrutaPriv = new JAreaTextField();
        permilagemLabel = new JLabel();
        permilagem = new JNumericTextField();
        elementosQualLabel = new JLabel();
        elementos = new ElemsQualidadeButton();
        // One CellConstraints instance serves every add call; each xy or xywh call reconfigures it
        // just before the add and FormLayout keeps its own copy, so the call must stay inside the
        // add.
        CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new BorderLayout());

		//---- panel1 ----
		panel1.setNumber("1");
		// Accented Portuguese letters are written as Unicode escapes, keeping the source
		// ASCII-only.
		panel1.setTitle("Elementos do Im\u00f3vel e \u00c1reas Comuns");
		// NORTH gets only its preferred height; panel2 in CENTER takes the rest.
		add(panel1, BorderLayout.NORTH);

		//======== panel2 ========
		{
			panel2.setBorder(LineBorder.createBlackLineBorder());
			// Columns are 1dlu:grow edges around 198dlu and 196dlu content columns, so extra width
			// goes to the edges and the content stays centred. Rows: a 5dlu margin, default rows 3
			// and 5 for totals and toolbar, a fixed 253dlu row 7 for the list/detail panel and a
			// growing filler at 9.
			panel2.setLayout(new FormLayout(
				"1dlu:grow, $lcgap, 198dlu, $lcgap, 196dlu, $lcgap, 1dlu:grow",
				"5dlu, 2*($lgap, default), $lgap, 253dlu, $lgap, 4dlu:grow"));

			//======== panel3 ========
			{
				panel3.setBorder(new EtchedBorder());
				// Columns index as 2 label, 4 19dlu, 6 53dlu, 10 label, 12 75dlu and 14 grow, with
				// gaps between; rows 2 and 4 hold content, with line gaps at 1, 3 and 5.
				panel3.setLayout(new FormLayout(
					"$lcgap, default, $lcgap, 19dlu, $lcgap, 53dlu, $lcgap, 9dlu, 3dlu, default, $lcgap, 75dlu, $lcgap, 1dlu:grow",
					"2*($lgap, default), $lgap"));

				//---- numPisosLabel ----
				numPisosLabel.setText("N.\u00ba de Pisos");
				// cc.xy(2, 2) means column 2, row 2: the first label of the first content row.
				panel3.add(numPisosLabel, cc.xy(2, 2));

				//---- numPisos ----
				numPisos.setMaxLength(3);
				// Right alignment suits the numeric-only count of floors held in the narrow 19dlu
				// column.
				numPisos.setOnlyNumeric(true);
				numPisos.setHorizontalAlignment(SwingConstants.RIGHT);
				panel3.add(numPisos, cc.xy(4, 2));

				//---- areaTotalTerrenoLabel ----
				areaTotalTerrenoLabel.setText("\u00c1rea total do Terreno");
				panel3.add(areaTotalTerrenoLabel, cc.xy(10, 2));
				// Column 12 is the fixed 75dlu column, so both right-hand area fields have the
				// same width.
				panel3.add(arealTotalTerreno, cc.xy(12, 2));

				//---- label3 ----
				label3.setText("\u00c1rea Implanta\u00e7\u00e3o do(s) Edif\u00edcios");
				panel3.add(label3, cc.xy(2, 4));
				// xywh(4, 4, 3, 1) spans columns 4 to 6, that is 19dlu plus a gap plus 53dlu,
				// wider than numPisos, which fits column 4 alone.
				panel3.add(areaImplantacaoEdificios, cc.xywh(4, 4, 3, 1));

				//---- label4 ----
				label4.setText("\u00c1rea Bruta Privativa Total");
				panel3.add(label4, cc.xy(10, 4));
				panel3.add(areaBrutaPrivativaTotal, cc.xy(12, 4));
			}
			// xywh(3, 3, 3, 1) spans columns 3 to 5 of panel2 (198dlu, gap, 196dlu), so the totals
			// panel fills the full content width.
			panel2.add(panel3, cc.xywh(3, 3, 3, 1));

			//======== panel7 ========
			{
				// No border, unlike panel3 and panel4, so the toolbar row reads as part of panel2.
				panel7.setBorder(null);
				// Odd columns hold one control each and even columns are gaps: 1 toolBar2 at
				// 175dlu, 3 button1 at 68dlu, 5 toolBar1 at 76dlu, 7 PagActual at 19dlu, 9 label5,
				// 11 TotPag at 18dlu.
				panel7.setLayout(new FormLayout(
					"175dlu, $lcgap, 68dlu, $lcgap, 76dlu, $lcgap, 19dlu, $lcgap, default, $lcgap, 18dlu, $lcgap, 1dlu:grow",
					"default"));

				//======== toolBar2 ========
				{
					toolBar2.setRollover(true);
					// A non-floatable toolbar cannot be dragged out of its grid cell.
					toolBar2.setFloatable(false);

					//---- add ----
					add.setText("Adicionar");
					// The anonymous listener forwards to a protected hook, so a subclass changes
					// behaviour by overriding addElementosAction without re-wiring the button;
					// Quadro1PanelBase adds a line there only while the session is editable.
					add.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							addElementosAction(e);
						}
					});
					toolBar2.add(add);

					//---- remove ----
					remove.setText("Remover");
					// Quadro1PanelBase removes the selected line there and, when it was the only
					// one, adds a blank line so the list is never left empty.
					remove.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							removeElementosAction(e);
						}
					});
					toolBar2.add(remove);
				}
				panel7.add(toolBar2, cc.xy(1, 1));

				//---- button1 ----
				button1.setText("Ver Lista");
				// preview is empty in this class and Quadro1PanelBase does not override it.
				button1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						preview(e);
					}
				});
				panel7.add(button1, cc.xy(3, 1));

				//======== toolBar1 ========
				{
					toolBar1.setFloatable(false);
					toolBar1.setRollover(true);

					//---- previous ----
					previous.setText("<");
					// Quadro1PanelBase moves back only when the previous index is 0 or more, so on
					// the first line the click does nothing.
					previous.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							previousElementosAction(e);
						}
					});
					toolBar1.add(previous);

					//---- next ----
					next.setText(">");
					// Quadro1PanelBase moves forward only while the next index is below the list
					// size; with 3 lines and index 2 selected, nextOne is 3 and nothing happens.
					next.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							nextElementosAction(e);
						}
					});
					toolBar1.add(next);
				}
				panel7.add(toolBar1, cc.xy(5, 1));

				//---- PagActual ----
				PagActual.setEnabled(false);
				// Right alignment matches TotPag, so the indicator reads like a number pair.
				PagActual.setHorizontalAlignment(SwingConstants.RIGHT);
				panel7.add(PagActual, cc.xy(7, 1));

				//---- label5 ----
				label5.setText("de");
				label5.setHorizontalAlignment(SwingConstants.CENTER);
				// Sits between the two page fields, so the row reads like "2 de 5".
				panel7.add(label5, cc.xy(9, 1));

				//---- TotPag ----
				TotPag.setEnabled(false);
				TotPag.setHorizontalAlignment(SwingConstants.RIGHT);
				panel7.add(TotPag, cc.xy(11, 1));
			}
			panel2.add(panel7, cc.xywh(3, 5, 3, 1));

			//======== panel4 ========
			{
				panel4.setBorder(new EtchedBorder());
				// Columns 1 to 5 (two gaps, 8dlu, gap, 52dlu) hold the list, column 6 is a gap and
				// 7 a 14dlu separator, 8 the 265dlu detail column, then a gap and a growing
				// filler. Rows: default, unrelated gap, 192dlu, line gap, grow.
				panel4.setLayout(new FormLayout(
					"2*($lcgap), 8dlu, $lcgap, 52dlu, $lcgap, 14dlu, 265dlu, $lcgap, 1dlu:grow",
					"default, $ugap, 192dlu, $lgap, 1dlu:grow"));

				//======== indexElementosScroll ========
				{
					// Right-to-left orientation on a JScrollPane makes its layout put the vertical
					// scroll bar on the left side.
					indexElementosScroll.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

					//---- indexElementos ----
					indexElementos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					// The table is shown through the scroll pane's viewport, so long lists scroll
					// instead of stretching panel4.
					indexElementosScroll.setViewportView(indexElementos);
				}
				// xywh(1, 1, 5, 5) spans columns 1 to 5 and all five rows, so the list takes the
				// full height of panel4 left of the separator.
				panel4.add(indexElementosScroll, cc.xywh(1, 1, 5, 5));

				//======== panel6 ========
				{
					// Row 1 is a gap, rows 2 to 4 hold fraccaoPanel, andarPanel and afectacao,
					// then each 12dlu spacer row is followed by a default row, so later fields sit
					// on rows 6, 8, 10, 12, 14 and 16.
					panel6.setLayout(new FormLayout(
						"210dlu, $lcgap, 29dlu, $lcgap, 9dlu, $lcgap, 30dlu, $lcgap, 24dlu, $lcgap, 1dlu:grow",
						"$lgap, 3*(default), 6*(12dlu, default)"));

					//======== fraccaoPanel ========
					{
						// 163dlu plus 43dlu is 206dlu before the field column, the same as
						// andarPanel's 157dlu plus 49dlu, so fraccao and andar start at the same
						// offset.
						fraccaoPanel.setLayout(new FormLayout(
							"163dlu, $lcgap, 43dlu, $lcgap, 42dlu",
							"12dlu, $lgap, default, $lgap, 12dlu"));

						//---- fraccaoLabel ----
						fraccaoLabel.setText("Frac\u00e7\u00e3o Aut\u00f3noma ");
						fraccaoPanel.add(fraccaoLabel, cc.xy(1, 3));

						//---- fraccao ----
						fraccao.setMaxLength(5);
						// Column 5 is the 42dlu field column, as in andarPanel.
						fraccaoPanel.add(fraccao, cc.xy(5, 3));
					}
					// xywh(1, 2, 7, 1) spans columns 1 to 7 of panel6, wide enough for the nested
					// grid.
					panel6.add(fraccaoPanel, cc.xywh(1, 2, 7, 1));

					//======== andarPanel ========
					{
						andarPanel.setLayout(new FormLayout(
							"157dlu, $lcgap, 49dlu, $lcgap, 42dlu",
							"default, 12dlu"));

						//---- andarLabel ----
						andarLabel.setText("Andar");
						andarPanel.add(andarLabel, cc.xy(1, 1));

						//---- andar ----
						andar.setMaxLength(15);
						// Column 5 of andarPanel, also 42dlu, lining up with fraccao above.
						andarPanel.add(andar, cc.xy(5, 1));
					}
					panel6.add(andarPanel, cc.xywh(1, 3, 7, 1));

					//---- afectacaoLabel ----
					afectacaoLabel.setText("Afecta\u00e7\u00e3o");
					panel6.add(afectacaoLabel, cc.xy(1, 4));
					// Columns 3 to 7 (29dlu, 9dlu, 30dlu and two gaps), the same span used for the
					// area fields and elementos.
					panel6.add(afectacao, cc.xywh(3, 4, 5, 1));

					//---- tipdivLabel ----
					tipdivLabel.setText("Tipologia/Divis\u00f5es");
					panel6.add(tipdivLabel, cc.xy(1, 6));

					//---- tipoDiv ----
					tipoDiv.setMaxLength(4);
					tipoDiv.setHorizontalAlignment(SwingConstants.RIGHT);
					// Only column 3 (29dlu), narrower than the other fields, for a short typology
					// value.
					panel6.add(tipoDiv, cc.xy(3, 6));

					//---- areaTerrenoIntegranteLabel ----
					areaTerrenoIntegranteLabel.setText("\u00c1rea do Terreno Integrante da Frac\u00e7\u00e3o/Andar/Divis\u00e3o");
					panel6.add(areaTerrenoIntegranteLabel, cc.xy(1, 8));
					panel6.add(areaTerreno, cc.xywh(3, 8, 5, 1));

					//---- areaBrutaDepLabel ----
					areaBrutaDepLabel.setText("\u00c1rea Bruta Dependente");
					panel6.add(areaBrutaDepLabel, cc.xy(1, 10));
					panel6.add(areaBrutaDep, cc.xywh(3, 10, 5, 1));

					//---- areaPrivLabel ----
					areaPrivLabel.setText("\u00c1rea Bruta Privativa");
					panel6.add(areaPrivLabel, cc.xy(1, 12));
					panel6.add(areaBrutaPriv, cc.xywh(3, 12, 5, 1));

					//---- permilagemLabel ----
					permilagemLabel.setText("Permilagem da Frac\u00e7\u00e3o Aut\u00f3noma");
					panel6.add(permilagemLabel, cc.xy(1, 14));

					//---- permilagem ----
					permilagem.setColumns(8);
					// Four decimal places for the share value.
					permilagem.setDecimalPlaces(4);
					// xywh(3, 14, 4, 1) spans columns 3 to 6, ending before the 30dlu column, so
					// this field is narrower than the area fields.
					panel6.add(permilagem, cc.xywh(3, 14, 4, 1));

					//---- elementosQualLabel ----
					elementosQualLabel.setText("Elementos de Qualidade e Conforto");
					panel6.add(elementosQualLabel, cc.xy(1, 16));
					panel6.add(elementos, cc.xywh(3, 16, 5, 1));
				}
				// panel6 spans columns 8 to 10 and all rows, right of the 14dlu separator.
				panel4.add(panel6, cc.xywh(8, 1, 3, 5));
			}
			// xywh(3, 7, 3, 2) covers rows 7 and 8: the fixed 253dlu row and the line gap below
			// it.
			panel2.add(panel4, cc.xywh(3, 7, 3, 2));
		}
		// CENTER gives panel2 all space left under the title strip.
		add(panel2, BorderLayout.CENTER);
    }

}
