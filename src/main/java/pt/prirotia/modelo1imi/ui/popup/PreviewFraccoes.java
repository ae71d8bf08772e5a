/*
 * Shows a modal search dialog over the rows of an owner table that have a fraccao or a NIF, in
 * sorted order, and lets the user select one of them back in that owner table. setPanelOwner
 * stores the owner panel, fills the list through setProprietariosList, installs renderers coloured
 * like the owner's header and then shows the dialog. Each key release rebuilds the table model
 * from the stored full list, matching on NIF or fraccao. Seleccionar maps the chosen entry back
 * through its stored position and selects that row in the owner table before closing.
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
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.ui.rosto.Quadro3PanelExtension;
import pt.prirotia.modelo1imi.util.ui.adapters.PreviewTableRenderer;
import pt.prirotia.modelo1imi.util.ui.adapters.ProprietarioLinha_Tabela;
import pt.prirotia.modelo1imi.util.ui.adapters.ProprietariosAdapter;
import pt.opensoft.swing.IconFactory;
import pt.opensoft.util.StringUtil;

public class PreviewFraccoes extends JDialog implements KeyListener {

	/**
	 * Preferred widths of the first two columns, applied again after every setModel because the
	 * table rebuilds its columns from the new model.
	 */
	protected static final int COLUMN0_WIDTH = 20;
	protected static final int COLUMN1_WIDTH = 20;
	protected static final String TITLE = "Lista de Proprietários/Fracção";
	/**
	 * Full sorted list of kept owner rows; every search filters from it, not from the rows
	 * currently shown, so shortening the search brings rows back.
	 */
	List<ProprietarioLinha_Tabela> totalElems;

	protected Quadro3PanelExtension panel;

	public PreviewFraccoes() {
		super();
		initComponents();
		searchBox.addKeyListener(this);
		Icon icon = null;
		// The icon depends on the active look and feel's name, and the label is then sized to the
		// image's own pixel width and height.
		if (UIManager.getLookAndFeel().getName().equals(
				"Portal das Finanças LookAndFeel")) {
			icon = IconFactory.getIconBig(Modelo1IMIGUIParameters.ICON_SEARCH);
		} else
			icon = IconFactory
					.getIconBig(Modelo1IMIGUIParameters.ICON_SEARCH_W3);
		searchIcon.setIcon(icon);
		searchIcon.setSize(((ImageIcon) icon).getImage().getWidth(null),
				((ImageIcon) icon).getImage().getHeight(null));
	}

	public void setPanelOwner(Quadro3PanelExtension panel, Quadro3 model) {
		this.panel = panel;
		setProprietariosList(model.getProprietarios().getList());
		// JTable looks up a renderer by the column's class and then its superclasses, and has its
		// own entry for Number, so a column reporting Long would skip the Object renderer without
		// the second registration below.
		indexProprietarios.setDefaultRenderer(
				Object.class,
				new PreviewTableRenderer(panel.getIndexProprietarios()
						.getTableHeader().getBackground()));
		indexProprietarios.setDefaultRenderer(
				Long.class,
				new PreviewTableRenderer(panel.getIndexProprietarios()
						.getTableHeader().getBackground()));
		this.setTitle(TITLE);
		// Modal, so setVisible blocks until the dialog is disposed; renderers and model must
		// already be set.
		this.setModal(true);
		this.setVisible(true);
	}

	public void setProprietariosList(List<QuadroProprietarios_Linha> elementos) {
		// A row is kept when either fraccao or NIF is present, and i counts every row, so the
		// position is the row in the owner table. This position is fixed before sorting.
		final List<ProprietarioLinha_Tabela> tempModel = new ArrayList<ProprietarioLinha_Tabela>();
		int i = 0;
		for (QuadroProprietarios_Linha proprietario : elementos) {
			if (proprietario.getFraccao() != null || proprietario.getNif() != null)
				tempModel.add(new ProprietarioLinha_Tabela(proprietario, i));
			i++;
		}
		// totalElems and tempModel are the same list, so the sort below also leaves totalElems
		// sorted.
		totalElems = tempModel;
		Collections.sort(tempModel);
		// The copy is typed with the row supertype but holds the same ProprietarioLinha_Tabela
		// entries, which the cast in seleccionarAction relies on when it reads getPos.
		final List<QuadroProprietarios_Linha> temp = new ArrayList<QuadroProprietarios_Linha>();
		temp.addAll(tempModel);
		final EventList<QuadroProprietarios_Linha> indexListaModel = GlazedLists
				.eventList(temp);
		final EventTableModel<QuadroProprietarios_Linha> tableModel = new EventTableModel<QuadroProprietarios_Linha>(
				indexListaModel, new ProprietariosAdapter());
		indexProprietarios.setModel(tableModel);
		indexProprietarios.getColumnModel().getColumn(0)
				.setPreferredWidth(COLUMN0_WIDTH);
		indexProprietarios.getColumnModel().getColumn(1)
				.setPreferredWidth(COLUMN1_WIDTH);
	}

	private void cancelarAction(ActionEvent e) {
		dispose();
	}

	/**
	 * getPos is the entry's index in the owner's full list, not its index in the sorted or
	 * filtered preview, so it selects the matching owner row directly. With no row selected the
	 * dialog closes and the owner's selection is left unchanged.
	 */
	private void seleccionarAction(ActionEvent e) {

		@SuppressWarnings("unchecked")
		EventTableModel<ProprietarioLinha_Tabela> tableModel = (EventTableModel<ProprietarioLinha_Tabela>) indexProprietarios
				.getModel();
		if (indexProprietarios.getSelectedRow() > -1) {
			int index = tableModel.getElementAt(indexProprietarios.getSelectedRow())
					.getPos();
			if (index > -1)
				panel.getIndexProprietarios().setRowSelectionInterval(index, index);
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
		indexProprietarios = new JTable();
		panel1 = new JPanel();
		button1 = new JButton();
		button2 = new JButton();

		// ======== this ========
		final Container contentPane = getContentPane();
		// Rows resolve to 1: 5dlu margin, 3: search bar, 5: table, 7: buttons, 9: growing filler,
		// with gaps in between; column 3 is the fixed 120dlu content column between two growing
		// margins.
		contentPane.setLayout(new FormLayout("1dlu:grow, $lcgap, 120dlu, $lcgap, 2dlu:grow",
				"5dlu, 3*($lgap, default), $lgap, default:grow"));

		// ======== panel2 ========
		{
			panel2.setLayout(new FormLayout("default, $lcgap, 66dlu, $lcgap, 20dlu", "default"));

			// ---- label1 ----
			label1.setText("Pesquisa");
			panel2.add(label1, new CellConstraints(1, 1));
			panel2.add(searchBox, new CellConstraints(3, 1));
			panel2.add(searchIcon, new CellConstraints(5, 1));
		}
		contentPane.add(panel2, new CellConstraints(3, 3));

		// ---- indexProprietarios ----
		indexProprietarios.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		indexProprietarios.setShowHorizontalLines(false);
		indexProprietarios.setShowVerticalLines(false);
		scrollPane1.setViewportView(indexProprietarios);
		contentPane.add(scrollPane1, new CellConstraints(3, 5));

		// ======== panel1 ========
		{
			// The buttons sit in columns 3 and 5, centred by the growing columns 1 and 7.
			panel1.setLayout(new FormLayout("5dlu:grow, 2*($lcgap, default), $lcgap, 5dlu:grow", "default"));

			// ---- button1 ----
			button1.setText("Seleccionar");
			button1.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					seleccionarAction(e);
				}
			});
			panel1.add(button1, new CellConstraints(3, 1));

			// ---- button2 ----
			button2.setText("Cancelar");
			button2.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					cancelarAction(e);
				}
			});
			panel1.add(button2, new CellConstraints(5, 1));
		}
		// The button bar spans all five columns, so it is centred across the full dialog width.
		contentPane.add(panel1, new CellConstraints(1, 7, 5, 1));
		// pack fixes the size first, so centring uses the real dialog size.
		pack();
		setLocationRelativeTo(getOwner());
	}

	@Override
	public void keyPressed(KeyEvent event) {
	}

	/**
	 * Runs on key release, when the field's text already includes the edit. An empty box restores
	 * the full list; otherwise each space-separated piece is tried against the NIF and the fraccao
	 * as text, and one match keeps the row. For NIF 123456789 with fraccao "A", both "456" and "A"
	 * keep it. A missing NIF or fraccao is compared as the text "null", and an empty piece from a
	 * doubled or leading space matches every row.
	 */
	@Override
	public void keyReleased(KeyEvent event) {
		String searchTerms = searchBox.getText();
		List<ProprietarioLinha_Tabela> tempModel;
		if (StringUtil.isEmpty(searchTerms))
			tempModel = totalElems;
		else {
			tempModel = new ArrayList<ProprietarioLinha_Tabela>();
			int i = 0;
			for (ProprietarioLinha_Tabela proprietario : totalElems) {
				for (String keyword : searchTerms.split(" ")) {
					if (String.valueOf(proprietario.getNif()).contains(keyword)
							|| String.valueOf(proprietario.getFraccao())
									.contains(keyword)) {
						tempModel.add(proprietario);
						break;
					}
				}
			}
		}
		// Sorting keeps the filtered view in the same order as the full list.
		Collections.sort(tempModel);
		final List<QuadroProprietarios_Linha> temp = new ArrayList<QuadroProprietarios_Linha>();
		temp.addAll(tempModel);
		final EventList<QuadroProprietarios_Linha> indexListaModel = GlazedLists
				.eventList(temp);
		final EventTableModel<QuadroProprietarios_Linha> tableModel = new EventTableModel<QuadroProprietarios_Linha>(
				indexListaModel, new ProprietariosAdapter());
		indexProprietarios.setModel(tableModel);
		indexProprietarios.getColumnModel().getColumn(0)
				.setPreferredWidth(COLUMN0_WIDTH);
		indexProprietarios.getColumnModel().getColumn(1)
				.setPreferredWidth(COLUMN1_WIDTH);
		// Repaint so the new model's rows show at once.
		indexProprietarios.repaint();
	}

	@Override
	public void keyTyped(KeyEvent event) {
	}

	private JPanel panel2;
	private JLabel label1;
	private JTextField searchBox;
	private JLabel searchIcon;
	private JScrollPane scrollPane1;
	private JTable indexProprietarios;
	private JPanel panel1;
	private JButton button1;
	private JButton button2;
}
