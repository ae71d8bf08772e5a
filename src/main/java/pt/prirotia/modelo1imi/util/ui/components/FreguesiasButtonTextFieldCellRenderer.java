/*
 * Uses a JFreguesiasButton, with the field border removed, as a table cell renderer: each cell
 * sets its code string as the value and returns this same component. Null and "000000" are both
 * shown as no value. getFullText looks a code up in the Cat_Freguesias catalog and builds
 * "value-description", or returns the raw code when the code isn't found.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

public class FreguesiasButtonTextFieldCellRenderer extends JFreguesiasButton implements TableCellRenderer {

	private static final long serialVersionUID = -1493866649300663300L;

	public FreguesiasButtonTextFieldCellRenderer() {
		super();
		setFieldBorder(BorderFactory.createEmptyBorder());
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int col) {

		// "000000" representa a ausencia de freguesia
		if (value != null && !((String)value).equals("000000")) {
			setValue((String) value);
		} else {
			setValue(null);
		}

		return this;
	}	
	
	private String getFullText(String value) {
		if (!StringUtil.isEmpty(value)) {
				ListMap freguesiasMap = CatalogManager.getInstance().getCatalog(Cat_Freguesias.class.getSimpleName());
				Cat_Freguesias freguesia = (Cat_Freguesias) freguesiasMap.get(value);
				if(freguesia == null){
					return value;
				}
				return freguesia.getValue() + "-" + freguesia.getDescription();
		}
		return null;
	}
}
