/*
 * Maps TabelaDocItem rows to a seven-column Glazed Lists table that can be read and written. Each
 * column index, 0 to 6, maps to the same property in getColumnValue, setColumnValue,
 * getColumnClass and getColumnName, so these four switches must change together. Any index outside
 * 0 to 6 gives null from every switch.
 */
package pt.prirotia.modelo1imi.model.rosto;

import ca.odell.glazedlists.gui.AdvancedTableFormat;
import ca.odell.glazedlists.gui.WritableTableFormat;

import java.util.Comparator;

public class TabelaDocItemAdapterFormatBase implements AdvancedTableFormat<TabelaDocItem>, WritableTableFormat<TabelaDocItem> {

    @Override
    public boolean isEditable(TabelaDocItem baseObject, int columnIndex) {
        // Every cell in every row is editable; there is no check by column or by row.
        return true;
    }

    @Override
    public Object getColumnValue(TabelaDocItem line, int columnIndex) {
        // For example, column 3 returns getArtigoProvem and is shown under "Artigo Provem".
        switch (columnIndex) {
        case 0:
            return line.getFonteDoc();
        case 1:
            return line.getNomeDoc();
        case 2:
            return line.getPredio();
        case 3:
            return line.getArtigoProvem();
        case 4:
            return line.getEstado();
        case 5:
            return line.getIdDocumento();
        case 6:
            return line.getIdPredioProvem();
        default:
            return null;
        }
    }

    @Override
    public TabelaDocItem setColumnValue(TabelaDocItem line, Object value, int columnIndex) {
        switch (columnIndex) {
        case 0:
            // The cast needs a String or null; any other value type throws ClassCastException
            // before the setter runs.
            line.setFonteDoc((String) value);
            return line;
        case 1:
            line.setNomeDoc((String) value);
            return line;
        case 2:
            line.setPredio((String) value);
            return line;
        case 3:
            line.setArtigoProvem((String) value);
            return line;
        case 4:
            line.setEstado((String) value);
            return line;
        case 5:
            line.setIdDocumento((String) value);
            return line;
        case 6:
            line.setIdPredioProvem((String) value);
            return line;
        default:
            // For an unknown column nothing is written, and null is returned instead of the row.
            return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // All seven columns report String.class, to match the String casts in setColumnValue.
        switch (columnIndex) {
        case 0:
            return String.class;
        case 1:
            return String.class;
        case 2:
            return String.class;
        case 3:
            return String.class;
        case 4:
            return String.class;
        case 5:
            return String.class;
        case 6:
            return String.class;
        default:
            return null;
        }
    }

    @Override
    public Comparator getColumnComparator(int column) {
        // A null comparator tells Glazed Lists the column has no comparator to sort with, and this
        // holds for all columns.
        return null;
    }

    @Override
    public int getColumnCount() {
        // Must match the seven cases handled in each switch above.
        return 7;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return "Fonte";
        case 1:
            return "Nome";
        case 2:
            return "Predio";
        case 3:
            return "Artigo Provem";
        case 4:
            return "Estado";
        case 5:
            return "ID";
        case 6:
            return "ID Artigo Provem";
        default:
            return null;
        }
    }

}
