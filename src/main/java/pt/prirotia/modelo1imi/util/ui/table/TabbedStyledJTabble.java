/*
 * Styles a JTable as a flat light-gray grid with no lines or intercell gaps, single-row selection,
 * 25-pixel rows and SpecialTableRenderer cells, and backs it with a Glazed Lists EventList. A
 * scroll pane can be passed to the constructor or later to setScrollPane, which lays it out right
 * to left, collapses its vertical scroll bar and drops its border. setTableModel must run before
 * addRow, since it wraps the list in an EventTableModel and keeps the list so row edits reach the
 * list the model observes. updateTableSelection selects a row and scrolls the enclosing viewport
 * to it.
 */
package pt.prirotia.modelo1imi.util.ui.table;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.gui.TableFormat;
import ca.odell.glazedlists.swing.EventTableModel;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;

import pt.prirotia.modelo1imi.util.ui.appearance.LinesBorder;
import pt.prirotia.modelo1imi.util.ui.components.SpecialTableRenderer;

/**
 * Classe de uma JTABLE que contém scrollPane.<br>
 */
public class TabbedStyledJTabble<E> extends JTable {
	// fields
	private static int BRIGHTNESS_OFFSET = 100;

	/**
	 * Enclosing scroll pane; null when the no-arg constructor is used and setScrollPane has not
	 * been called.
	 */
	private JScrollPane parent;
	/**
	 * The list passed to setTableModel; null until then.
	 */
	private EventList<E> rowsModel;
	private Color backgroundColor;

	/**
	 * Leaves parent unset; call setScrollPane to style an enclosing scroll pane.
	 */
	public TabbedStyledJTabble() {
		// Must run before setBackground, since backgroundColor is null until it is computed.
		createBackgroundColor();
		setBackground(backgroundColor);
		setBorder(new LinesBorder(backgroundColor, new Insets(0, 1, 0, 0)));
		// With grid lines off and zero intercell spacing, the only cell lines are the renderer's
		// borders.
		setIntercellSpacing(new Dimension(0, 0));
		this.getTableHeader().setBorder(new LinesBorder(Color.gray, 1));
		// Separate renderer instances for Object and Long columns; each fills its unset colors
		// from this table's header on first paint.
		this.setDefaultRenderer(Object.class, new SpecialTableRenderer());
		this.setDefaultRenderer(Long.class, new SpecialTableRenderer());
		this.setGridColor(Color.white);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setShowHorizontalLines(false);
		this.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		this.setShowVerticalLines(false);
		this.setRowHeight(25);
	}

	/**
	 * Construtor da TabbedStyledJTabble
	 */
	public TabbedStyledJTabble(JScrollPane parent) {
		// Repeats createBackgroundColor inline; unlike setScrollPane it does not set the viewport
		// background.
		this.parent = parent;
		Color c = Color.gray;
		int red = c.getRed() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getRed() + BRIGHTNESS_OFFSET;
		int blue = c.getBlue() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getBlue() + BRIGHTNESS_OFFSET;
		int green = c.getGreen() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getGreen() + BRIGHTNESS_OFFSET;
		backgroundColor = new Color(red, green, blue);
		this.setBackground(backgroundColor);
		this.setBorder(new LinesBorder(new Color(red, green, blue), new Insets(0, 1, 0, 0)));
		this.setIntercellSpacing(new Dimension(0, 0));
		this.getTableHeader().setBorder(new LinesBorder(Color.gray, 1));
		this.setDefaultRenderer(Object.class, new SpecialTableRenderer());
		this.setDefaultRenderer(Long.class, new SpecialTableRenderer());
		this.setGridColor(Color.white);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setShowHorizontalLines(false);
		this.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		this.setShowVerticalLines(false);
		this.setRowHeight(25);
		this.parent.setFocusable(false);
		// A right-to-left scroll pane places its vertical scroll bar on the left side.
		this.parent.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		this.parent.setAutoscrolls(true);
		// A zero preferred size collapses the vertical scroll bar; the view still moves through
		// the viewport, as scrollToVisible does.
		this.parent.getVerticalScrollBar().setPreferredSize(new Dimension(0, 0));
		this.parent.setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * Gray is 128 per channel, so adding the offset of 100 gives 228,228,228; the 255 cap never
	 * triggers for gray.
	 */
	protected final void createBackgroundColor() {
		Color c = Color.gray;
		int red = c.getRed() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getRed() + BRIGHTNESS_OFFSET;
		int blue = c.getBlue() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getBlue() + BRIGHTNESS_OFFSET;
		int green = c.getGreen() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getGreen() + BRIGHTNESS_OFFSET;
		backgroundColor = new Color(red, green, blue);
	}

	/**
	 * parent must not be null; unlike the constructor, this also paints the viewport background so
	 * the area below the last row matches the table.
	 */
	public void setScrollPane(JScrollPane parent) {
		this.parent = parent;
		this.parent.setFocusable(false);
		this.parent.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		this.parent.setAutoscrolls(true);
		this.parent.getVerticalScrollBar().setPreferredSize(new Dimension(0, 0));
		this.parent.setBorder(BorderFactory.createEmptyBorder());
		this.parent.getViewport().setBackground(backgroundColor);
	}

	public void setTableModel(EventList<E> rowsModel, TableFormat<? super E> tableFormat) {
		// The EventTableModel listens to rowsModel and takes column names and cell values from
		// tableFormat, so later list changes update the table.
		EventTableModel<E> tableModel = new EventTableModel<E>(rowsModel, tableFormat);
		super.setModel(tableModel);
		// Kept so addRow and removeRow edit the same list the model observes.
		this.rowsModel = rowsModel;
		this.addNotify();
	}

	/**
	 * @return the rowsModel
	 */
	public EventList<E> getRowsModel() {
		return rowsModel;
	}

	public void addRow(E linha) {
		// Appends to the end of the list; the model's list listener fires the table update.
		rowsModel.add(linha);
		this.addNotify();
	}

	public void removeRow() {
		// With single selection this is the only selected row, or -1 when none is selected.
		int selectedRow = this.getSelectedRow();
		// nothing selected
		if (selectedRow < 0) {
			return;
		}
		// The selected view row index is used directly as the list index.
		rowsModel.remove(selectedRow);
	}

	/**
	 * Posiciona a selecção da tabela e torna esse item visível. Invocado tipicamente para possibilitar navegação. Dá
	 * jeito depois de ter usado add.
	 * 
	 * @param row
	 */
	public void updateTableSelection(int row) {
		// row must lie between 0 and rowCount - 1, or Swing throws IllegalArgumentException; in
		// single selection mode it replaces any earlier selection.
		setRowSelectionInterval(row, row);
		// Scrolls to column 0 of the row.
		scrollToVisible(this, row, 0);
		repaint();
	}

	/**
	 * Example: with 25-pixel rows, row 10 starts at y = 250; with the view at y = 100, the
	 * rectangle is moved to y = 150 before scrolling.
	 */
	public void scrollToVisible(JTable table, int rowIndex, int vColIndex) {
		// Without an enclosing viewport nothing scrolls, though updateTableSelection still selects
		// the row.
		if (!(table.getParent() instanceof JViewport)) {
			return;
		}
		JViewport viewport = (JViewport) table.getParent();

		// This rectangle is relative to the table where the
		// northwest corner of cell (0,0) is always (0,0).
		Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);

		// The location of the viewport relative to the table
		Point pt = viewport.getViewPosition();

		// Translate the cell location so that it is relative
		// to the view, assuming the northwest corner of the
		// view is (0,0)
		rect.setLocation(rect.x - pt.x, rect.y - pt.y);

		// Scroll the area into view
		viewport.scrollRectToVisible(rect);
	}

}
