/*
 * The constructor registers the action as a listener on the declaration's anexo map, so each put
 * or removal recomputes whether it is enabled. actionPerformed asks the subclass's obtainSubId for
 * a bean and adds the anexo under that sub-id only when the user chose OK. The type id is computed
 * once from a FormKey of the anexo class and used for counting.
 */
package pt.opensoft.taxclient.actions.structural.add.multi;

import java.awt.event.ActionEvent;

import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.gui.DesignationManager;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.annotations.Max;

/**
 * Adds one more anexo of a repeatable type, under the sub-id that obtainSubId hands out. Enabled
 * while the declaration holds fewer anexos of the type than its @Max allows.
 */
public abstract class AddMultipleAnexoAction extends TaxClientRevampedAction implements MapDataListener {

	private static final long serialVersionUID = -2303986271305366514L;

	protected Class<? extends AnexoModel> anexoClass;

	protected DeclaracaoModel model;

	/**
	 * Cached at construction; it is the id passed to countAnexosByType.
	 */
	private final String id;

	public AddMultipleAnexoAction(Class<? extends AnexoModel> anexoClass, DeclaracaoModel model) {
		super(DesignationManager.getInstance().getAnexoDesignation(new FormKey(anexoClass)));
		this.anexoClass = anexoClass;
		this.model = model;
		this.id = new FormKey(anexoClass).getId();
		model.addDeclaracaoMapModelListener(this);
		// Sets the state for anexos already present, since the listener fires only on later
		// changes.
		updateEnabled();
	}

	/**
	 * The id of the anexo type this action adds.
	 */
	public String getId() {
		return id;
	}

	public abstract AddMultipleAnexoActionBean obtainSubId(DeclaracaoModel model);

	@Override
	public void actionPerformed(ActionEvent e) {
		AddMultipleAnexoActionBean bean = obtainSubId(model);
		// CANCEL leaves the model unchanged.
		if (bean.getUserAction() == AddMultipleAnexoActionBean.UserAction.OK) {
			model.addAnexo(anexoClass, bean.getSubId());
		}
	}

	protected void updateEnabled() {
		Max max = anexoClass.getAnnotation(Max.class);
		// No @Max or a value of -1 means no limit; with @Max(3), two anexos of this type keep it
		// enabled and a third disables it.
		setEnabled(max == null || max.value() == -1 || model.countAnexosByType(id) < max.value());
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
