/*
 * Shows a modal search dialog listing, in sorted order, the rows of an owner table that have a
 * fraccao, and lets the user select one of them back in that owner table. setPanelOwner stores the
 * owner panel, builds the full list through setProprietariosList, installs a renderer coloured
 * like the owner's header and then shows the dialog. Each key release in the search box rebuilds
 * the table model from that stored full list. Choosing a row maps it back, through the position
 * kept in each entry, to the owner's row and selects it there before the dialog closes.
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
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoii.Quadro1;
import pt.prirotia.modelo1imi.ui.anexoii.Quadro1PanelExtension;
import pt.prirotia.modelo1imi.util.ui.adapters.ElementosLinha_Adapter;
import pt.prirotia.modelo1imi.util.ui.adapters.ElementosLinha_Tabela;
import pt.prirotia.modelo1imi.util.ui.adapters.PreviewRenderer;
import pt.opensoft.swing.IconFactory;
import pt.opensoft.util.StringUtil;

public class PreviewElementos extends JDialog implements KeyListener {

	/**
	 * Preferred width of the first column; it must be set again after every setModel, because the
	 * table rebuilds its columns from the new model.
	 */
	protected static final int COLUMN0_WIDTH = 10;
	protected static final String TITLE = "Lista de Proprietários/Fracção";
	/**
	 * Full sorted list of kept rows, rebuilt on each setProprietariosList; every search filters
	 * from it rather than from what the table shows, so deleting characters brings rows back.
	 */
	List<ElementosLinha_Tabela> totalElems;

	protected Quadro1PanelExtension panel;

	public PreviewElementos() {
		super();
		initComponents();
		searchBox.addKeyListener(this);
		Icon icon = null;
		// The icon depends on the active look and feel's name: one icon for the named look and
		// feel, another for any other, and the label is then sized to the image's own pixel width
		// and height.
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

	/**
	 * A modal dialog's setVisible blocks until it is disposed, so this method returns only after
	 * the user picks or cancels; the list and renderer must be in place before that call.
	 */
	public void setPanelOwner(Quadro1PanelExtension panel, Quadro1 model) {
		this.panel = panel;
		setProprietariosList(model.getElementos().getList());
		// Cells are drawn with the background colour of the owner table's header.
		indexElementos.setDefaultRenderer(
				Object.class,
				new PreviewRenderer(panel.getIndexElementos().getTableHeader()
						.getBackground()));
		this.setTitle(TITLE);
		this.setModal(true);
		this.setVisible(true);
	}

	public void setProprietariosList(List<ElementosQuadro_Linha> elementos) {
		// Rows without a fraccao are dropped, and i counts every row, so a kept row's position is
		// its row in the full table. For fraccoes null, "A", "B", the kept rows get positions 1 and 2.
		final List<ElementosLinha_Tabela> tempModel = new ArrayList<ElementosLinha_Tabela>();
		int i = 0;
		for (ElementosQuadro_Linha elemento : elementos) {
			if (elemento.getFraccao() != null)
				tempModel.add(new ElementosLinha_Tabela(elemento, i));
			i++;
		}
		// totalElems and tempModel are the same list, so the sort below also leaves totalElems
		// sorted.
		totalElems = tempModel;
		Collections.sort(tempModel);
		// The table gets a separate list, so the model never wraps totalElems itself.
		final List<ElementosLinha_Tabela> temp = new ArrayList<ElementosLinha_Tabela>();
		temp.addAll(tempModel);
		final EventList<ElementosLinha_Tabela> indexListaModel = GlazedLists
				.eventList(temp);
		final EventTableModel<ElementosLinha_Tabela> tableModel = new EventTableModel<ElementosLinha_Tabela>(
				indexListaModel, new ElementosLinha_Adapter());
		indexElementos.setModel(tableModel);
		indexElementos.getColumnModel().getColumn(0)
				.setPreferredWidth(COLUMN0_WIDTH);
	}

	private void cancelarAction(ActionEvent e) {
		dispose();
	}

	/**
	 * getPos is the index the entry had in the full element list, not its index in the sorted or
	 * filtered preview, so it addresses the owner table directly. With no row selected the dialog
	 * just closes and the owner's selection is unchanged.
	 */
	private void seleccionarAction(ActionEvent e) {

		@SuppressWarnings("unchecked")
		EventTableModel<ElementosLinha_Tabela> tableModel = (EventTableModel<ElementosLinha_Tabela>) indexElementos
				.getModel();
		if (indexElementos.getSelectedRow() > -1) {
			int index = tableModel.getElementAt(indexElementos.getSelectedRow())
					.getPos();
			if (index > -1)
				panel.getIndexElementos().setRowSelectionInterval(index, index);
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
		indexElementos = new JTable();
		panel1 = new JPanel();
		button1 = new JButton();
		button2 = new JButton();

		// ======== this ========
		final Container contentPane = getContentPane();
		// Rows resolve to 1: 5dlu top margin, 3: search bar, 5: table, 7: buttons, 9: growing
		// filler, with gaps in 2, 4, 6 and 8; column 3 is the fixed 120dlu content column between
		// two growing margins.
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

		// ---- indexElementos ----
		indexElementos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		indexElementos.setShowHorizontalLines(false);
		indexElementos.setShowVerticalLines(false);
		scrollPane1.setViewportView(indexElementos);
		contentPane.add(scrollPane1, new CellConstraints(3, 5));

		// ======== panel1 ========
		{
			// The buttons sit in columns 3 and 5, and the growing columns 1 and 7 keep them
			// centred.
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
		// The button bar spans all five columns, so it is centred across the full dialog width
		// rather than only the content column.
		contentPane.add(panel1, new CellConstraints(1, 7, 5, 1));
		// pack fixes the size first, so centring uses the real dialog size.
		pack();
		setLocationRelativeTo(getOwner());
	}

	@Override
	public void keyPressed(KeyEvent event) {
	}

	/**
	 * Runs on key release, when the field's text already reflects the key, deletions included. An
	 * empty box restores the full list; otherwise the text is split on single spaces and a row
	 * stays when its fraccao, as text, contains any piece. For fraccoes "A", "B3", "C" and the
	 * search "A 3", rows "A" and "B3" remain. A doubled or leading space gives an empty piece,
	 * which every value contains, so all rows stay.
	 */
	@Override
	public void keyReleased(KeyEvent event) {
		String searchTerms = searchBox.getText();
		List<ElementosLinha_Tabela> tempModel;
		if (StringUtil.isEmpty(searchTerms))
			tempModel = totalElems;
		else {
			tempModel = new ArrayList<ElementosLinha_Tabela>();
			int i = 0;
			for (ElementosLinha_Tabela elemento : totalElems) {
				for (String keyword : searchTerms.split(" ")) {
					if (String.valueOf(elemento.getFraccao()).contains(keyword)) {
						tempModel.add(elemento);
						break;
					}
				}
			}
		}
		// Sorting keeps the filtered view in the same order as the full list.
		Collections.sort(tempModel);
		final List<ElementosLinha_Tabela> temp = new ArrayList<ElementosLinha_Tabela>();
		temp.addAll(tempModel);
		final EventList<ElementosLinha_Tabela> indexListaModel = GlazedLists
				.eventList(temp);
		final EventTableModel<ElementosLinha_Tabela> tableModel = new EventTableModel<ElementosLinha_Tabela>(
				indexListaModel, new ElementosLinha_Adapter());
		indexElementos.setModel(tableModel);
		indexElementos.getColumnModel().getColumn(0)
				.setPreferredWidth(COLUMN0_WIDTH);
		indexElementos.repaint();
	}

	@Override
	public void keyTyped(KeyEvent event) {
	}

	private JPanel panel2;
	private JLabel label1;
	private JTextField searchBox;
	private JLabel searchIcon;
	private JScrollPane scrollPane1;
	private JTable indexElementos;
	private JPanel panel1;
	private JButton button1;
	private JButton button2;
}
