package pt.opensoft.swing.base;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * Grupo de colunas de uma tabela, com um titulo comum mostrado por cima delas num
 * GroupableTableHeader.
 */
public class ColumnGroup
{

    private final String headerValue;

    private final List<TableColumn> columns = new ArrayList<TableColumn>();

    /**
     * @param headerValue
     *            o titulo do grupo
     */
    public ColumnGroup(String headerValue)
    {
        this.headerValue = headerValue;
    }

    /**
     * Junta uma coluna ao grupo.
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
