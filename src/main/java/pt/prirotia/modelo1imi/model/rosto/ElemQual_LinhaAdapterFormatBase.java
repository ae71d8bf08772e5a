/*
 * Glazed Lists table format for ElemQual_Linha rows: columns 0, 1 and 2 read and write the line's
 * id, description and check flag, typed String, String and Boolean.
 */
package pt.prirotia.modelo1imi.model.rosto;

import ca.odell.glazedlists.gui.AdvancedTableFormat;
import ca.odell.glazedlists.gui.WritableTableFormat;

import java.util.Comparator;

/**
 * Glazed Lists format that maps the three ElemQual_Linha fields to columns 0 to 2: the element
 * code, its description and whether it is checked.
 */
public class ElemQual_LinhaAdapterFormatBase implements AdvancedTableFormat<ElemQual_Linha>, WritableTableFormat<ElemQual_Linha> {

    /**
     * Every column of every row may be edited, the code and description included.
     */
    @Override
    public boolean isEditable(ElemQual_Linha baseObject, int columnIndex) {
        return true;
    }

    @Override
    public Object getColumnValue(ElemQual_Linha line, int columnIndex) {
        switch (columnIndex) {
        case 0:
            return line.getId();
        case 1:
            return line.getDescr();
        case 2:
            return line.getCheck();
        default:
            return null;
        }
    }

    /**
     * Writes into the line passed in and returns that same line; the value must already be a
     * String for columns 0 and 1 and a Boolean for column 2, or the cast throws
     * ClassCastException. Any other column changes nothing and gives null.
     */
    @Override
    public ElemQual_Linha setColumnValue(ElemQual_Linha line, Object value, int columnIndex) {
        switch (columnIndex) {
        case 0:
            line.setId((String) value);
            return line;
        case 1:
            line.setDescr((String) value);
            return line;
        case 2:
            line.setCheck((Boolean) value);
            return line;
        default:
            return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return String.class;
        case 1:
            return String.class;
        case 2:
            return Boolean.class;
        default:
            return null;
        }
    }

    /**
     * No column has a comparator.
     */
    @Override
    public Comparator getColumnComparator(int column) {
        return null;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return "Código";
        case 1:
            return "Descrição";
        case 2:
            // The check column has an empty title.
            return "";
        default:
            return null;
        }
    }
}
