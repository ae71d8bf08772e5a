package pt.opensoft.taxclient.actions.file;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.util.Session;

/**
 * Starts a new declaration: a dirty one is first offered for saving, then the current declaration
 * takes the anexos of the model from inicializaDeclarationModel.
 */
public abstract class TaxClientRevampedNewFileAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = -6012526604880047062L;

	public TaxClientRevampedNewFileAction() {
		super("Novo");
	}

	/**
	 * The model of a new declaration. Subclasses give the application's.
	 */
	protected abstract DeclaracaoModel inicializaDeclarationModel();

	public void actionPerformed(ActionEvent e) {
		commitFocusedField();
		if (!TaxClientRevampedSaveFileAsAction.saveIfWanted("A declaração foi alterada. Deseja gravá-la antes de criar uma nova?")) {
			return;
		}
		DeclaracaoModel current = Session.getCurrentDeclaracao().getDeclaracaoModel();
		DeclaracaoModel novo = inicializaDeclarationModel();
		// The current model object stays (its listeners and the actions bound to it keep working);
		// only its anexos are replaced.
		List<AnexoModel> anexos = new ArrayList<AnexoModel>(novo.getAnexos().values());
		novo.getAnexos().clear();
		current.resetModel();
		for (AnexoModel anexo : anexos) {
			current.addAnexo(anexo);
		}
		current.resetDirty();
	}
}
