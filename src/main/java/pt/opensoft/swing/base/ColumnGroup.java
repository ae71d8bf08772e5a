package pt.opensoft.swing.base;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * Group of columns of a table, with a common title shown above them in a
 * GroupableTableHeader.
 */
public class ColumnGroup
{

    private final String headerValue;

    private final List<TableColumn> columns = new ArrayList<TableColumn>();

    /**
     * @param headerValue
     *            the group's title
     */
    public ColumnGroup(String headerValue)
    {
        this.headerValue = headerValue;
    }

    /**
     * Puts a column in the group.
     */
    public void add(TableColumn column)
    {
        columns.add(column);
    }

    String getHeaderValue()
    {
        return headerValue;
    }

    boolean contains(TableColumn column)
    {
        return columns.contains(column);
    }

}
