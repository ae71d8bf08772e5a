package pt.opensoft.taxclient.actions.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * O pedido de submissão: a declaração (no texto que o DeclarationWriter escreve) e as credenciais
 * de quem a submete. Os nomes dos campos do formulário enviado são os daqui e das subclasses; o
 * servidor de recepção lê os mesmos.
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
	 * Os campos a enviar, pela ordem em que seguem.
	 */
	public Map<String, String> getFields() {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put(FIELD_DECLARATION, declaration);
		fields.put(FIELD_NIF, submitUser.getNif());
		fields.put(FIELD_PASSWORD, submitUser.getPassword());
		return fields;
	}
}
