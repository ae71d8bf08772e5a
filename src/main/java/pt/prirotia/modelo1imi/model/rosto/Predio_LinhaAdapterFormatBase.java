/*
 * Maps a Predio_Linha onto a six-column writable GlazedLists table. Columns 0 to 5 are tipo,
 * freguesia, artigo, fraccao, seccao and arvCol, in the same order across getColumnValue,
 * setColumnValue, getColumnClass and getColumnName. Column 0 goes through the
 * Cat_TipoPredioMatricial catalog in both directions, while the other columns read and write the
 * raw string.
 */
package pt.prirotia.modelo1imi.model.rosto;

import ca.odell.glazedlists.gui.AdvancedTableFormat;
import ca.odell.glazedlists.gui.WritableTableFormat;

import java.util.Comparator;

import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.opensoft.taxclient.gui.CatalogManager;

public class Predio_LinhaAdapterFormatBase implements AdvancedTableFormat<Predio_Linha>,
        WritableTableFormat<Predio_Linha> {

    @Override
    public boolean isEditable(Predio_Linha baseObject, int columnIndex) {
        // All six columns accept edits.
        return true;
    }

    @Override
    public Object getColumnValue(Predio_Linha line, int columnIndex) {
        switch (columnIndex) {
        case 0: {
            // Shows the catalog entry for the stored tipo code rather than the code itself;
            // setColumnValue reverses this by storing the item's value.
            return CatalogManager.getInstance().getCatalog("Cat_TipoPredioMatricial").get(line.getTipo());
        }
        case 1: {
            return line.getFreguesia();
        }
        case 2: {
            return line.getArtigo();
        }
        case 3: {
            return line.getFraccao();
        }
        case 4: {
            return line.getSeccao();
        }
        case 5: {
            return line.getArvCol();
        }
        }
        // Any index outside 0 to 5 yields null.
        return null;
    }

    @Override
    public Predio_Linha setColumnValue(Predio_Linha line, Object value, int columnIndex) {
        switch (columnIndex) {
        case 0: {
            // A null selection keeps the existing tipo instead of clearing it. A non-null value
            // must be an ICatalogItem, or the cast throws.
            if (value != null) {
                line.setTipo((String)((ICatalogItem)value).getValue());
            }
            return line;
        }
        case 1: {
            // Goes through Predio_Linha.setFreguesia, so the stored text is upper-cased when it is
            // not empty.
            line.setFreguesia((String)value);
            return line;
        }
        case 2: {
            line.setArtigo((String)value);
            return line;
        }
        case 3: {
            line.setFraccao((String)value);
            return line;
        }
        case 4: {
            line.setSeccao((String)value);
            return line;
        }
        case 5: {
            line.setArvCol((String)value);
            return line;
        }
        }
        // An unknown column changes nothing and returns null instead of the row.
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0: {
            return String.class;
        }
        case 1: {
            return String.class;
        }
        case 2: {
            return String.class;
        }
        case 3: {
            return String.class;
        }
        case 4: {
            return String.class;
        }
        case 5: {
            return String.class;
        }
        }
        return null;
    }

    @Override
    public Comparator getColumnComparator(int column) {
        // Returns null, so no column has a comparator.
        return null;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0: {
            return "Tipo";
        }
        case 1: {
            return "Freguesia";
        }
        case 2: {
            return "Artigo";
        }
        case 3: {
            return "Fracção";
        }
        case 4: {
            return "Secção";
        }
        case 5: {
            return "Arv/Col";
        }
        }
        return null;
    }

}
