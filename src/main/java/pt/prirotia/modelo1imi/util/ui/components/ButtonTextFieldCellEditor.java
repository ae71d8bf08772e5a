package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor with a JButtonTextField (text field plus popup button). Editing does not
 * stop while the button's popup is open.
 */
@SuppressWarnings("serial")
public class ButtonTextFieldCellEditor extends AbstractCellEditor implements TableCellEditor {

	protected JButtonTextField component;
	protected EditorDelegate delegate;

	public ButtonTextFieldCellEditor(JButtonTextField component) {
		this.component = component;
		this.delegate = new EditorDelegate();
		component.addActionListener(delegate);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		component.setValue(value);
		return component;
	}

	/**
	 * The code typed or chosen in the popup (null when empty).
	 */
	@Override
	public Object getCellEditorValue() {
		return component.getValue();
	}

	/**
	 * With the popup open the field is read-only and editing goes on.
	 */
	@Override
	public boolean stopCellEditing() {
		if (!component.isEditable()) {
			return false;
		}
		return super.stopCellEditing();
	}

	/**
	 * Stops editing when Enter is pressed in the field.
	 */
	public class EditorDelegate implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			stopCellEditing();
		}
	}

}
