package pt.opensoft.taxclient.actions;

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
}
