package pt.opensoft.taxclient.actions;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;

import pt.opensoft.swing.IconFactory;

/**
 * Base of the client's menu and tool bar actions: a text (the action's name) and an optional
 * icon.
 */
public abstract class TaxClientRevampedAction extends AbstractAction {

	private static final long serialVersionUID = -3519416622720373148L;

	public TaxClientRevampedAction(String text) {
		super(text);
	}

	/**
	 * The icon is loaded by IconFactory from its file name; a null name means no icon.
	 */
	public TaxClientRevampedAction(String text, String iconName) {
		super(text, iconName == null ? null : IconFactory.getIconBig(iconName));
	}

	/**
	 * The action's text, as shown in menus and used as title of the pages it opens.
	 */
	public String getText() {
		return (String) getValue(NAME);
	}

	/**
	 * Hands the value being typed in the focused field to the declaration, as leaving the field
	 * does: the tool bar's buttons and the menu's items don't take the focus from it.
	 */
	public static void commitFocusedField() {
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if (owner != null) {
			FocusEvent event = new FocusEvent(owner, FocusEvent.FOCUS_LOST, true);
			for (FocusListener listener : owner.getFocusListeners()) {
				listener.focusLost(event);
			}
		}
	}
}
