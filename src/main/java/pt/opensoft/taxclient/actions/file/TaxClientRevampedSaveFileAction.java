package pt.opensoft.taxclient.actions.file;

import java.awt.event.ActionEvent;
import java.io.File;

import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.util.Session;

/**
 * Saves the current declaration to its file, asking for one when it has none yet.
 */
public class TaxClientRevampedSaveFileAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = 2290717853581468024L;

	public TaxClientRevampedSaveFileAction() {
		super("Gravar");
	}

	public void actionPerformed(ActionEvent e) {
		commitFocusedField();
		String path = Session.getCurrentDeclaracao().getDeclaracaoModel().getDeclaracaoFilePath();
		if (path == null) {
			TaxClientRevampedSaveFileAsAction.saveAs();
		} else {
			TaxClientRevampedSaveFileAsAction.save(new File(path));
		}
	}
}
