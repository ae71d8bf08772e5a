package pt.opensoft.taxclient.actions.edit;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

import pt.opensoft.taxclient.actions.TaxClientRevampedAction;

/**
 * Copies the selected text of the focused text field to the clipboard.
 */
public class CopyAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = 4932461370617618733L;

	public CopyAction() {
		super("Copiar");
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent field = PasteAction.getFocusedTextComponent();
		if (field != null) {
			field.copy();
		}
	}
}
