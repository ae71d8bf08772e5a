package pt.opensoft.taxclient.actions.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The submission request: the declaration (in the text the DeclarationWriter writes) and the
 * credentials of whoever submits it. The names of the posted form's fields are the ones here and
 * in the subclasses; the reception server reads the same.
 */
public class TaxClientRevampedSubmitInfo {
	public static final String FIELD_DECLARATION = "decl";
	public static final String FIELD_NIF = "nif";
	public static final String FIELD_PASSWORD = "password";

	protected String declaration;
	protected TaxClientRevampedSubmitUser submitUser;

	public TaxClientRevampedSubmitInfo(String declaration, TaxClientRevampedSubmitUser submitUser) {
		this.declaration = declaration;
		this.submitUser = submitUser;
	}

	/**
	 * The fields to send, in the order they are sent.
	 */
	public Map<String, String> getFields() {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put(FIELD_DECLARATION, declaration);
		fields.put(FIELD_NIF, submitUser.getNif());
		fields.put(FIELD_PASSWORD, submitUser.getPassword());
		return fields;
	}
}
