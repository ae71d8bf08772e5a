/*
 * Table renderer that is itself a borderless JLimitedTextField with a 60-character limit and,
 * through the int constructor, a chosen alignment. The same instance is returned for every cell
 * after its text is set from that cell's value, which must be a String or null.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import pt.opensoft.swing.components.JLimitedTextField;

/**
 * Renderer for JLimitedTextField in Tables
 */
public class JLimitedTextFieldCellRenderer extends JLimitedTextField implements TableCellRenderer {
  private static final long serialVersionUID = 1L;

  public JLimitedTextFieldCellRenderer() {
    super();
    super.setMaxLength(60);
    super.setBorder(null);
  }

  public JLimitedTextFieldCellRenderer(int alignment) {
    super();
    super.setMaxLength(60);
    super.setHorizontalAlignment(alignment);
    super.setBorder(null);
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
      int col) {
    if (value != null) {
      setText((String)value);
    } else {
      setText(null);
    }
    return this;
  }
}
