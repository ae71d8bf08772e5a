/*
 * Glazed Lists table format that maps an Elementos_Linha to eight editable columns: fraccao,
 * afectacao, tipoDiv, the four Long measures and elementos. getColumnValue and setColumnValue
 * share the same index switch, and getColumnClass, getColumnName and getColumnCount must stay in
 * step with it. The afectacao column shows a catalog item, while the line keeps only that item's
 * code.
 */
package pt.prirotia.modelo1imi.model.anexoii;

import ca.odell.glazedlists.gui.AdvancedTableFormat;
import ca.odell.glazedlists.gui.WritableTableFormat;

import java.util.Comparator;

import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.opensoft.taxclient.gui.CatalogManager;

public class Elementos_LinhaAdapterFormatBase implements AdvancedTableFormat<Elementos_Linha>, WritableTableFormat<Elementos_Linha> {
    
    @Override
    public boolean isEditable(Elementos_Linha baseObject, int columnIndex) {
        return true;
    }

    @Override
    public Object getColumnValue(Elementos_Linha line, int columnIndex) {
        
        switch(columnIndex) {
        
            case 0:
                return line.getFraccao();
            case 1:
                // Turns the stored code into the entry of catalog "Cat_CaractAfect", the catalog
                // named on getAfectacao, so the cell holds the item rather than the raw code.
                return CatalogManager.getInstance().getCatalog("Cat_CaractAfect").get(line.getAfectacao());
            case 2:
                return line.getTipoDiv();
            case 3:
                return line.getAreaTerreno();
            case 4:
                return line.getAreaBrutaDep();
            case 5:
                return line.getAreaBrutaPriv();
            case 6:
                return line.getPermilagem();
            case 7:
                return line.getElementos();
            default:
                return null;
        }
    }

    @Override
    public Elementos_Linha setColumnValue(Elementos_Linha line, Object value, int columnIndex) {
        
        switch(columnIndex) {
        
            case 0:
                // Each value is cast to its column's type; a value of another type throws
                // ClassCastException before the line changes.
                line.setFraccao((java.lang.String)value);
                break;
            case 1:
                // A null value leaves the stored code unchanged, so this cell cannot be cleared.
                // Otherwise the value must be an ICatalogItem, and its getValue supplies the code.
                if(value != null) {
                    line.setAfectacao((java.lang.String)((ICatalogItem)value).getValue());
                }
                break;
            case 2:
                line.setTipoDiv((java.lang.String)value);
                break;
            case 3:
                line.setAreaTerreno((java.lang.Long)value);
                break;
            case 4:
                line.setAreaBrutaDep((java.lang.Long)value);
                break;
            case 5:
                line.setAreaBrutaPriv((java.lang.Long)value);
                break;
            case 6:
                line.setPermilagem((java.lang.Long)value);
                break;
            case 7:
                line.setElementos((java.lang.String)value);
                break;
            default:
                // An index outside 0 to 7 returns null instead of the line.
                return null;
        }
        return line;
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch(columnIndex) {
        
            case 0:
                return java.lang.String.class;
            case 1:
                return java.lang.String.class;
            case 2:
                return java.lang.String.class;
            case 3:
                return java.lang.Long.class;
            case 4:
                return java.lang.Long.class;
            case 5:
                return java.lang.Long.class;
            case 6:
                return java.lang.Long.class;
            case 7:
                return java.lang.String.class;
            default:
                return null;
        }
    }
    
    @Override
    public Comparator getColumnComparator(int column) {
        return null;
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases in the switches above; an index of 8 would read as null
        // in every one of them.
        return 8;
    }

    @Override
    public String getColumnName(int column) {
        switch(column) {
        
            case 0:
                return "Frac\u00e7\u00e3o Aut\u00f3noma ou Andar/Divis\u00e3o Independente";
            case 1:
                return "Afecta\u00e7\u00e3o";
            case 2:
                return "Tipologia/Divisoes";
            case 3:
                return "\u00c1rea do Terreno Integrante da Frac\u00e7\u00e3o/Andar/Divis\u00e3o";
            case 4:
                return "\u00c1rea Bruta Dependente";
            case 5:
                return "\u00c1rea Bruta Privativa";
            case 6:
                return "Permilagem da Frac\u00e7\u00e3o Aut\u00f3noma";
            case 7:
                return "Elementos de Qualidade e Conforto.";
            default:
                return null;
        }
    }

    
}
