package pt.opensoft.taxclient.actions.util.pf;

import javax.swing.JPanel;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitUser;
import pt.opensoft.taxclient.gui.SubmitResponse;
import pt.opensoft.taxclient.http.SubmitUser;

/**
 * The dialogs of the Portal submission, which each declaration makes its own: the credentials
 * asked for before sending and the receipt at the end.
 */
public abstract class PortalTaxClientRevampedSubmitDialog {

	/**
	 * The panel where the user gives the credentials.
	 */
	public abstract JPanel constructDialogPanel();

	/**
	 * Asks for the credentials (firstTime clears those of the time before) and keeps them for
	 * getSubmitUser.
	 *
	 * @throws InterruptedException when the user gives up
	 */
	public abstract void getFirstTimeDialog(boolean firstTime) throws InterruptedException;

	public abstract TaxClientRevampedSubmitUser getSubmitUser();

	/**
	 * The panel with the receipt of an answer that brings one.
	 */
	public abstract JPanel constructReceiptPanel(SubmitResponse response);

	/**
	 * Called after the receipt was shown.
	 */
	public abstract void printReceipt(SubmitResponse response);

	/**
	 * The name, for the user, of whoever an answer of the server is about.
	 */
	public abstract String getUserDescFromId(SubmitUser submitUser);
}
