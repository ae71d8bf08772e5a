package pt.opensoft.taxclient.actions.util;

import java.awt.event.ActionEvent;

import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.util.Session;

/**
 * Shows the generic page card of the multi-purpose area titled with the page's name.
 */
public class ShowGenericPageAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = -1154366212186532785L;

	public ShowGenericPageAction(String pageName, String iconName) {
		super(pageName, iconName);
	}

	public void actionPerformed(ActionEvent e) {
		Session.getMainFrame().getMultiPurposeDisplayer().showGenericCard(getText());
	}
}
