/*
 * Carries the FormKey of the newly selected anexo, fixed at construction, from its source to each
 * SelectedListener.
 */
package pt.opensoft.taxclient.ui.event;

import java.util.EventObject;

import pt.opensoft.taxclient.model.FormKey;

/**
 * Tells which anexo was selected.
 */
public class SelectionEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private FormKey formKey;

	public SelectionEvent(Object source, FormKey formKey) {
		super(source);
		this.formKey = formKey;
	}

	public FormKey getFormKey() {
		return formKey;
	}
}
