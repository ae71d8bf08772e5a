/*
 * Table cell editor that reuses a single borderless JLimitedTextField for every edited cell. The
 * cell value is loaded into it as text when editing starts and read back with getText when editing
 * stops. Cell values must be a String or null because of the cast.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import pt.opensoft.swing.components.JLimitedTextField;

/**
 * CellEditor for Table using JLimitedTextField
 */
public class JLimitedTextFieldCellEditor extends AbstractCellEditor implements TableCellEditor {
  JComponent component;

  public JLimitedTextFieldCellEditor(JLimitedTextField component) {
    this.component = component;
    ((JLimitedTextField)this.component).setBorder(BorderFactory.createEmptyBorder());
  }

  // Implement the one method defined by TableCellEditor.
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
    ((JLimitedTextField)component).setText((String)value);
    return component;
  }

  // Implement the one CellEditor method that AbstractCellEditor doesn't.
  public Object getCellEditorValue() {
    return ((JLimitedTextField)component).getText();
  }
}
