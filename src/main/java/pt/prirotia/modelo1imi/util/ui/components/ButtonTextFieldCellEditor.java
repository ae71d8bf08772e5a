package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor de celulas de tabela com um JButtonTextField (campo de texto mais botao de popup). A
 * edicao nao termina enquanto a popup do botao estiver aberta.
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
	 * O codigo escrito ou escolhido na popup (null quando vazio).
	 */
	@Override
	public Object getCellEditorValue() {
		return component.getValue();
	}

	/**
	 * Com a popup aberta o campo nao e editavel e a edicao continua.
	 */
	@Override
	public boolean stopCellEditing() {
		if (!component.isEditable()) {
			return false;
		}
		return super.stopCellEditing();
	}

	/**
	 * Termina a edicao quando se carrega em Enter no campo.
	 */
	public class EditorDelegate implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			stopCellEditing();
		}
	}

}
