package pt.opensoft.taxclient.ui.exception;

import javax.swing.JOptionPane;

import pt.opensoft.logging.Logger;
import pt.opensoft.swing.DialogFactory;

/**
 * Handles the exceptions that reach the application's event code: logs each one and shows it to
 * the user in an error dialog titled with the application's name and version.
 */
public abstract class EventExceptionsHandler {

	public void handle(Throwable thrown) {
		Logger.getDefault().getWrapper().error(String.valueOf(thrown.getMessage()), thrown);
		String title = getAppTitle() + " " + getAppVersion() + " (" + getAppInternalVersion() + ")";
		String message = "Ocorreu um erro inesperado na aplicação:\n" + thrown.toString();
		JOptionPane.showMessageDialog(DialogFactory.getDummyFrame(), message, title, JOptionPane.ERROR_MESSAGE);
	}

	protected abstract String getAppTitle();

	protected abstract String getAppVersion();

	protected abstract String getAppInternalVersion();
}
