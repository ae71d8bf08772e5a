/*
 * Table renderer that draws a cell with the JPaisesButton component itself and returns the same
 * instance for every cell. The cell's String value is loaded through setValue, so an empty cell
 * also has its tooltip cleared.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import pt.prirotia.modelo1imi.catalogs.Cat_Paises;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

/**
 * Renderer for JPaisesButton in Tables
 */
public class PaisesButtonTextFieldCellRenderer extends JPaisesButton implements TableCellRenderer {

  private static final long serialVersionUID = -1493866649300663300L;

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
      int col) {
    if (value != null) {
      setValue((String)value);
    } else {
      setValue(null);
    }
    return this;
  }

  /**
   * Formats a known code as its catalog value, "-" and its description. It returns the code
   * unchanged when the catalog lacks it, and null when the code is empty.
   */
  private String getFullText(String value) {
    String res = null;
    if (!StringUtil.isEmpty(value)) {
      ListMap paises = CatalogManager.getInstance().getCatalog("Cat_Paises");
      Cat_Paises pais = (Cat_Paises)paises.get(value);
      if (pais == null) {
        res = value;
      } else {
        res = pais.getValue() + "-" + pais.getDescription();
      }
    }
    return res;
  }
}
