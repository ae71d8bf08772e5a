package pt.opensoft.taxclient.actions.structural;

import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.util.Session;

/**
 * Keeps the selection of the current declaration valid when an anexo's screens go away.
 */
public class BindingsManager {

	private BindingsManager() {
	}

	/**
	 * Called once the screens of the removed anexo (or quadro) are gone: if it was the selected one,
	 * the selection moves to the first anexo left in the declaration.
	 */
	public static void quadroRemoved(FormKey formKey) {
		if (Session.getCurrentDeclaracao() == null) {
			return;
		}
		if (formKey.equals(Session.getCurrentDeclaracao().getSelectedAnexo())) {
			for (FormKey key : Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexos().keySet()) {
				Session.getCurrentDeclaracao().setSelectedAnexo(key);
				return;
			}
		}
	}
}
