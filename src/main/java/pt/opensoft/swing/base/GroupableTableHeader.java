/*
 * Extends JTableHeader with a list of ColumnGroups and its own UI delegate, which updateUI
 * installs, to paint them. addColumnGroup registers a group and asks for a resize and repaint.
 * While any group exists, the preferred height doubles and paint splits the height into a group
 * row on top and a column-title row below. The painter walks the columns in model order, finds
 * each column's group by a linear search, and merges consecutive columns of the same group into
 * one wide group cell. Column reordering is turned off in the constructor.
 */
package pt.opensoft.swing.base;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header that shows, above the column titles, the title of each group of columns
 * (ColumnGroup).
 */
public class GroupableTableHeader extends JTableHeader
{

    private static final long serialVersionUID = -1519838244738931337L;

    private final List<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();

    public GroupableTableHeader(TableColumnModel model)
    {
        super(model);
        setReorderingAllowed(false);
    }

    @Override
    public void updateUI()
    {
        // Installs the group-aware delegate whatever the look and feel, so a look-and-feel change,
        // which calls updateUI, keeps group painting.
        setUI(new GroupableTableHeaderUI());
    }

    /**
     * A table already in a JScrollPane then shows this header in place of the previous one.
     */
    @Override
    public void setTable(JTable table)
    {
        super.setTable(table);
        // Acts only when the table is the main view of a JScrollPane's viewport and the pane
        // already has a column header; that header is then swapped for this one.
        if (table != null && table.getParent() instanceof JViewport
                && table.getParent().getParent() instanceof JScrollPane)
        {
            JScrollPane scrollPane = (JScrollPane) table.getParent().getParent();
            if (scrollPane.getViewport().getView() == table && scrollPane.getColumnHeader() != null)
                scrollPane.setColumnHeaderView(this);
        }
    }

    /**
     * Adds a group of columns to the header.
     */
    public void addColumnGroup(ColumnGroup group)
    {
        columnGroups.add(group);
        // The first group added changes the preferred height from one row to two, so layout must
        // be redone, not just repainted.
        resizeAndRepaint();
    }

    /**
     * Returns the first registered group holding the column, or null for an ungrouped column; a
     * column put in two groups shows under the one added first.
     */
    private ColumnGroup getColumnGroup(TableColumn column)
    {
        for (ColumnGroup group : columnGroups)
        {
            if (group.contains(column))
                return group;
        }
        return null;
    }

    /**
     * Paints the groups on one row and the column titles on another; columns without a group
     * take both rows.
     */
    private static class GroupableTableHeaderUI extends BasicTableHeaderUI
    {

        @Override
        public void paint(Graphics g, JComponent c)
        {
            GroupableTableHeader header = (GroupableTableHeader) c;
            TableColumnModel model = header.getColumnModel();
            // Integer division: a header 41 pixels high gives a group row of 20 and a title row of
            // 21.
            int rowHeight = header.columnGroups.isEmpty() ? header.getHeight() : header.getHeight() / 2;
            // The current group's cell grows while its columns follow one another, and it is
            // painted only when a different group starts or the loop ends.
            ColumnGroup painted = null;
            Rectangle groupRect = null;
            for (int i = 0; i < model.getColumnCount(); i++)
            {
                TableColumn column = model.getColumn(i);
                Rectangle cell = header.getHeaderRect(i);
                ColumnGroup group = header.getColumnGroup(column);
                if (group != null)
                {
                    // Groups are compared by reference; a group whose columns are not adjacent is
                    // painted once for each run of its columns.
                    if (group != painted)
                    {
                        paintGroup(g, header, painted, groupRect);
                        painted = group;
                        groupRect = new Rectangle(cell.x, 0, 0, rowHeight);
                    }
                    groupRect.width += cell.width;
                    // A grouped column's title moves to the lower row; ungrouped columns keep the
                    // full-height rectangle and span both rows.
                    cell = new Rectangle(cell.x, rowHeight, cell.width, header.getHeight() - rowHeight);
                }
                paintCell(g, header, column.getHeaderValue(), i, cell);
            }
            // Flushes the last group, which the loop never paints itself.
            paintGroup(g, header, painted, groupRect);
        }

        private void paintGroup(Graphics g, JTableHeader header, ColumnGroup group, Rectangle rect)
        {
            if (group != null)
                paintCell(g, header, group.getHeaderValue(), -1, rect);
        }

        private void paintCell(Graphics g, JTableHeader header, Object value, int column, Rectangle rect)
        {
            // Every cell, group or title, uses the header's default renderer with row -1, not any
            // per-column header renderer.
            TableCellRenderer renderer = header.getDefaultRenderer();
            Component component = renderer.getTableCellRendererComponent(header.getTable(), value, false, false,
                    -1, column);
            rendererPane.paintComponent(g, component, header, rect.x, rect.y, rect.width, rect.height, true);
        }

        @Override
        public Dimension getPreferredSize(JComponent c)
        {
            Dimension size = super.getPreferredSize(c);
            if (!((GroupableTableHeader) c).columnGroups.isEmpty())
                size.height *= 2;
            return size;
        }
    }

}
