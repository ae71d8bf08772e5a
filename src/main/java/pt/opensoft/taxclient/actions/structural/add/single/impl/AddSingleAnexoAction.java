/*
 * From construction the action listens to the declaration's anexo map, so its enabled state
 * follows the count of anexos of its class. actionPerformed first asks validateAddPossibility. Any
 * reasons are joined one per line into an information dialog and the add is skipped; otherwise
 * model.addAnexo(anexoClass) adds one anexo with no sub-id.
 */
package pt.opensoft.taxclient.actions.structural.add.single.impl;

import java.awt.event.ActionEvent;

import pt.opensoft.swing.DialogFactory;
import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.actions.structural.add.util.InvalidStructuralActionReasons;
import pt.opensoft.taxclient.gui.DesignationManager;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.annotations.Max;

/**
 * Adds one anexo of a given class to the declaration. Enabled while the declaration holds fewer
 * anexos of that class than its @Max allows. Subclasses refuse the add by returning reasons from
 * validateAddPossibility.
 */
public class AddSingleAnexoAction extends TaxClientRevampedAction implements MapDataListener {

	private static final long serialVersionUID = 4120512718624325473L;

	protected Class<? extends AnexoModel> anexoClass;

	protected DeclaracaoModel model;

	public AddSingleAnexoAction(Class<? extends AnexoModel> anexoClass, DeclaracaoModel model) {
		super(DesignationManager.getInstance().getAnexoDesignation(new FormKey(anexoClass)));
		this.anexoClass = anexoClass;
		this.model = model;
		// Registered before updateEnabled so later puts and removals update the state; the call
		// right after covers anexos already in the model.
		model.addDeclaracaoMapModelListener(this);
		updateEnabled();
	}

	public DeclaracaoModel getModel() {
		return model;
	}

	/**
	 * Null when the anexo may be added, else the reasons why not.
	 */
	protected InvalidStructuralActionReasons validateAddPossibility() {
		// The base class never refuses an add.
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		InvalidStructuralActionReasons reasons = validateAddPossibility();
		if (reasons != null) {
			// Reasons "A" and "B" give the text "A\nB"; a non-null but empty reasons object still
			// blocks the add and shows an empty dialog.
			StringBuilder text = new StringBuilder();
			for (String reason : reasons.getReasons()) {
				if (text.length() > 0) {
					text.append("\n");
				}
				text.append(reason);
			}
			DialogFactory.instance().showInformationDialog(text.toString());
			return;
		}
		model.addAnexo(anexoClass);
	}

	protected void updateEnabled() {
		Max max = anexoClass.getAnnotation(Max.class);
		// The id is recomputed from a new FormKey on each call. With @Max(1) and one anexo of the
		// class, 1 < 1 is false and the action is disabled; removing it brings the count to 0 and
		// objectsRemoved enables it again.
		setEnabled(max == null || max.value() == -1 || model.countAnexosByType(new FormKey(anexoClass).getId()) < max.value());
	}

	@Override
	public void objectsPut(MapDataEvent e) {
		updateEnabled();
	}

	@Override
	public void objectsRemoved(MapDataEvent e) {
		updateEnabled();
	}

	@Override
	public void contentsChanged(MapDataEvent e) {
	}
}
