package pt.opensoft.taxclient.actions.edit;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

import pt.opensoft.taxclient.actions.TaxClientRevampedAction;

/**
 * Moves the selected text of the focused text field to the clipboard.
 */
public class CutAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = -5566312707384337270L;

	public CutAction() {
		super("Cortar");
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent field = PasteAction.getFocusedTextComponent();
		if (field != null) {
			field.cut();
		}
	}
}
