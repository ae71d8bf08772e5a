/*
 * Shows a modal dialog that lists the lots that have a lot number, sorted, and lets the user
 * narrow the list by typing and pick one lot. Rows come from the Quadro1 model in
 * setProprietariosList, which keeps them in totalElems. Each key release in the search box builds
 * a new table model from a filtered, sorted subset of totalElems. "Seleccionar" copies the chosen
 * row's stored position into the owner panel's table selection and then closes the dialog. Callers
 * must construct the dialog and then call setPanelOwner, which loads the data and opens the
 * dialog.
 */
package pt.prirotia.modelo1imi.ui.popup;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.swing.EventTableModel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import pt.prirotia.modelo1imi.gui.Modelo1IMIGUIParameters;
import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.Quadro1;
import pt.prirotia.modelo1imi.ui.anexoiii.Quadro1PanelExtension;
import pt.prirotia.modelo1imi.util.ui.adapters.LoteamentosLinha_Adapter;
import pt.prirotia.modelo1imi.util.ui.adapters.LoteamentosLinha_Tabela;
import pt.prirotia.modelo1imi.util.ui.adapters.PreviewRenderer;
import pt.opensoft.swing.IconFactory;
import pt.opensoft.util.StringUtil;

/**
 * The dialog registers itself as the key listener of its own search box; only keyReleased does any
 * work, and the other two callbacks are empty.
 */
public class PreviewLotes extends JDialog implements KeyListener {
	/**
	 * Preferred pixel width for the first column. It is set again after every setModel call
	 * because JTable by default rebuilds its columns from each new model, which drops the earlier
	 * width.
	 */
	protected static final int COLUMN0_WIDTH = 10;

	protected static final String TITLE = "Loteamentos";

	/**
	 * Every row that has a lot number, in sorted order. setProprietariosList fills it and
	 * keyReleased filters it, so a search only works after that method has run.
	 */
	List<LoteamentosLinha_Tabela> totalElems;

	/**
	 * Owner panel whose index table receives the selection; setPanelOwner sets it and
	 * seleccionarAction reads it.
	 */
	protected Quadro1PanelExtension panel;

	public PreviewLotes() {
		initComponents();
		// Each key release in the search box refilters the table through keyReleased.
		searchBox.addKeyListener(this);
		// The big search icon variant depends on the name of the current look and feel; any other
		// look and feel gets the W3 variant.
		Icon icon = UIManager.getLookAndFeel().getName().equals("Portal das Finanças LookAndFeel") ? IconFactory
				.getIconBig(Modelo1IMIGUIParameters.ICON_SEARCH) : IconFactory
				.getIconBig(Modelo1IMIGUIParameters.ICON_SEARCH_W3);
		searchIcon.setIcon(icon);
		// The cast assumes IconFactory returns an ImageIcon; the label is sized to the image's own
		// pixel width and height.
		searchIcon.setSize(((ImageIcon) icon).getImage().getWidth(null), ((ImageIcon) icon).getImage().getHeight(null));

	}

	/**
	 * Loads the rows, matches the table renderer to the header colour of the owner's table, then
	 * shows the dialog. Because the dialog is modal, setVisible(true) blocks, so this method
	 * returns only after a button disposes the dialog.
	 */
	public void setPanelOwner(Quadro1PanelExtension panel, Quadro1 model) {
		this.panel = panel;
		setProprietariosList(model.getLoteamentosQuadro().getList());
		indexLoteamentos.setDefaultRenderer(Object.class, new PreviewRenderer(panel.getIndexLoteamentos()
				.getTableHeader().getBackground()));
		setTitle(TITLE);
		setModal(true);
		setVisible(true);
	}

	/**
	 * Rows without a lot number are dropped, and pos counts every row, so it is the row in the full
	 * table. For example, [A, no number, C] gives A pos 0 and C pos 2.
	 */
	public void setProprietariosList(List<LoteamentosQuadro_Linha> loteamentos) {
		List<LoteamentosLinha_Tabela> tempModel = new ArrayList<LoteamentosLinha_Tabela>();
		int i = 0;
		for (LoteamentosQuadro_Linha loteamento : loteamentos) {
			if (loteamento.getNumLote() != null) {
				tempModel.add(new LoteamentosLinha_Tabela(loteamento, i));
			}
			i++;
		}
		// totalElems is the same list object that is sorted on the next line, so it stays sorted
		// as well.
		totalElems = tempModel;
		Collections.sort(tempModel);
		List<LoteamentosLinha_Tabela> temp = new ArrayList<LoteamentosLinha_Tabela>();
		// The table gets its own new list, separate from totalElems, which keeps the full set of
		// rows for later searches.
		temp.addAll(tempModel);
		EventList<LoteamentosLinha_Tabela> indexListaModel = GlazedLists.eventList(temp);
		EventTableModel<LoteamentosLinha_Tabela> tableModel = new EventTableModel<LoteamentosLinha_Tabela>(
				indexListaModel, new LoteamentosLinha_Adapter());
		indexLoteamentos.setModel(tableModel);
		indexLoteamentos.getColumnModel().getColumn(0).setPreferredWidth(COLUMN0_WIDTH);
	}

	private void cancelarAction(ActionEvent e) {
		dispose();
	}

	private void seleccionarAction(ActionEvent e) {
		EventTableModel<LoteamentosLinha_Tabela> tableModel = (EventTableModel<LoteamentosLinha_Tabela>) indexLoteamentos
				.getModel();
		// getSelectedRow gives -1 when nothing is selected, and then the dialog just closes.
		if (indexLoteamentos.getSelectedRow() > -1) {
			// pos is the row's index in the full list, counted before rows without a number were
			// dropped, so it is used directly as the row to select in the owner's table. Example:
			// the third entry keeps pos 2 even if the second entry was dropped.
			int index = tableModel.getElementAt(indexLoteamentos.getSelectedRow()).getPos();
			if (index > -1) {
				panel.getIndexLoteamentos().setRowSelectionInterval(index, index);
			}
		}
		dispose();
		System.gc();
	}

	private void initComponents() {
		panel2 = new JPanel();
		label1 = new JLabel();
		searchBox = new JTextField();
		searchIcon = new JLabel();
		scrollPane1 = new JScrollPane();
		indexLoteamentos = new JTable();
		panel1 = new JPanel();
		button1 = new JButton();
		button2 = new JButton();

		// ======== this ========
		CellConstraints cc = new CellConstraints();
		Container contentPane = getContentPane();
		// Column 3 is a fixed 120dlu column between two growing margins. The row spec expands to 9
		// rows: search bar in row 3, table in row 5, buttons in row 7, and row 9 grows to take any
		// extra height.
		contentPane.setLayout(new FormLayout("1dlu:grow, $lcgap, 120dlu, $lcgap, 2dlu:grow",
				"5dlu, 3*($lgap, default), $lgap, default:grow"));

		// ======== panel2 ========
		{
			panel2.setLayout(new FormLayout("default, $lcgap, 66dlu, $lcgap, 20dlu", "default"));

			// ---- label1 ----
			label1.setText("Pesquisa");
			panel2.add(label1, cc.xy(1, 1));
			panel2.add(searchBox, cc.xy(3, 1));

			// ---- searchIcon ----
			panel2.add(searchIcon, cc.xy(5, 1));
		}
		contentPane.add(panel2, cc.xy(3, 3));

		// ---- indexLoteamentos ----
		indexLoteamentos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		indexLoteamentos.setShowHorizontalLines(false);
		indexLoteamentos.setShowVerticalLines(false);
		scrollPane1.setViewportView(indexLoteamentos);
		contentPane.add(scrollPane1, cc.xy(3, 5));

		// ======== panel1 ========
		{
			// The two growing 5dlu edge columns push the buttons in columns 3 and 5 to the middle.
			panel1.setLayout(new FormLayout("5dlu:grow, 2*($lcgap, default), $lcgap, 5dlu:grow", "default"));

			// ---- button1 ----
			button1.setText("Seleccionar");
			button1.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					seleccionarAction(e);
				}
			});
			panel1.add(button1, cc.xy(3, 1));

			// ---- button2 ----
			button2.setText("Cancelar");
			button2.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					cancelarAction(e);
				}
			});
			panel1.add(button2, cc.xy(5, 1));
		}
		// The button bar spans all five columns of row 7, so its growing edges centre it across
		// the whole dialog width.
		contentPane.add(panel1, cc.xywh(1, 7, 5, 1));
		pack();
		setLocationRelativeTo(getOwner());
	}

	@Override
	public void keyPressed(KeyEvent e) {

	}

	@Override
	public void keyReleased(KeyEvent e) {
		String searchText = searchBox.getText();
		List<LoteamentosLinha_Tabela> tempModel;
		// An empty search box shows every row again.
		if (StringUtil.isEmpty(searchText)) {
			tempModel = totalElems;
		} else {
			tempModel = new ArrayList<LoteamentosLinha_Tabela>();
			int i = 0;
			for (LoteamentosLinha_Tabela elemento : totalElems) {
				// The text is split on single spaces, and a row is kept if its lot number as text
				// contains any one keyword; the break means a row is added only once. Example: "12
				// 3" keeps lot 123 once, through "12". A leading space or two spaces in a row
				// produce an empty keyword, which every lot number contains, so every row shows.
				elementLoop: for (String keyword : searchText.split(" ")) {
					if (String.valueOf(elemento.getNumLote()).contains(keyword)) {
						tempModel.add(elemento);
						break elementLoop;
					}
				}

			}
		}
		// As in setProprietariosList, a new model is built on each key release and the filtered
		// subset is sorted first.
		Collections.sort(tempModel);
		List<LoteamentosLinha_Tabela> temp = new ArrayList<LoteamentosLinha_Tabela>();
		temp.addAll(tempModel);
		EventList<LoteamentosLinha_Tabela> indexListaModel = GlazedLists.eventList(temp);
		EventTableModel<LoteamentosLinha_Tabela> tableModel = new EventTableModel<LoteamentosLinha_Tabela>(
				indexListaModel, new LoteamentosLinha_Adapter());
		indexLoteamentos.setModel(tableModel);
		indexLoteamentos.getColumnModel().getColumn(0).setPreferredWidth(COLUMN0_WIDTH);
		indexLoteamentos.repaint();
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	private JPanel panel2;
	private JLabel label1;
	private JTextField searchBox;
	private JLabel searchIcon;
	private JScrollPane scrollPane1;
	private JTable indexLoteamentos;
	private JPanel panel1;
	private JButton button1;
	private JButton button2;
}
