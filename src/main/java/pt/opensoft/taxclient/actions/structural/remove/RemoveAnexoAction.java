/*
 * Takes its label from the anexo's navigation designation and registers itself as a map listener
 * of the model, so every put or removal of anexos re-checks whether the anexo is present. Both the
 * constructor and those two events go through updateEnabled. The confirmation text reuses the same
 * label through getText.
 */
package pt.opensoft.taxclient.actions.structural.remove;

import java.awt.event.ActionEvent;

import pt.opensoft.swing.DialogFactory;
import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.gui.DesignationManager;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;

/**
 * Removes one anexo from the declaration after the user confirms. Enabled while the anexo is in
 * the declaration.
 */
public class RemoveAnexoAction extends TaxClientRevampedAction implements MapDataListener {

	private static final long serialVersionUID = 6605302496617409235L;

	protected FormKey formKey;

	protected DeclaracaoModel model;

	public RemoveAnexoAction(FormKey formKey, DeclaracaoModel model) {
		super(DesignationManager.getInstance().getAnexoDesignation(formKey));
		this.formKey = formKey;
		this.model = model;
		// Registering before the first updateEnabled means no put or removal after construction
		// leaves the state stale.
		model.addDeclaracaoMapModelListener(this);
		// Sets the initial state, since no event has come yet.
		updateEnabled();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (DialogFactory.instance().showYesNoDialog("Deseja remover o " + getText() + " da declaração?")) {
			model.removeAnexo(formKey);
		}
	}

	protected void updateEnabled() {
		// Presence is the only test: a null getAnexo result disables the action.
		setEnabled(model.getAnexo(formKey) != null);
	}

	@Override
	public void objectsPut(MapDataEvent e) {
		updateEnabled();
	}

	@Override
	public void objectsRemoved(MapDataEvent e) {
		updateEnabled();
	}

	/**
	 * Left empty because a change inside an anexo does not change whether it is present.
	 */
	@Override
	public void contentsChanged(MapDataEvent e) {
	}
}
