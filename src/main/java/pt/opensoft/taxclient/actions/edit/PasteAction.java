package pt.opensoft.taxclient.actions.edit;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

import pt.opensoft.taxclient.actions.TaxClientRevampedAction;

/**
 * Pastes the clipboard's text into the focused text field.
 */
public class PasteAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = 1712271946283400046L;

	public PasteAction() {
		super("Colar");
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent field = getFocusedTextComponent();
		if (field != null) {
			field.paste();
		}
	}

	/**
	 * The text field that has (or, while a menu is open, last had) the keyboard focus; null when
	 * it is not a text field.
	 */
	static JTextComponent getFocusedTextComponent() {
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		return owner instanceof JTextComponent ? (JTextComponent) owner : null;
	}
}
