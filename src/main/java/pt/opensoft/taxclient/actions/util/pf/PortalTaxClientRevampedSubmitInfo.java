package pt.opensoft.taxclient.actions.util.pf;

import java.util.LinkedHashMap;
import java.util.Map;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitInfo;
import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitUser;

/**
 * Submission request of the Portal: adds the second pair of credentials, whether the server is to
 * stop at warnings, and the optional fields the application adds by name.
 */
public class PortalTaxClientRevampedSubmitInfo extends TaxClientRevampedSubmitInfo {
	public static final String FIELD_SECOND_NIF = "nif2";
	public static final String FIELD_SECOND_PASSWORD = "password2";
	public static final String FIELD_CHECK_WARNINGS = "checkWarnings";

	protected boolean checkWarnings = true;
	protected Map<String, String> optionalFields = new LinkedHashMap<String, String>();

	public PortalTaxClientRevampedSubmitInfo(String declaration, TaxClientRevampedSubmitUser submitUser) {
		super(declaration, submitUser);
	}

	public void setCheckWarnings(boolean checkWarnings) {
		this.checkWarnings = checkWarnings;
	}

	/**
	 * A second value of the same name replaces the first.
	 */
	public void addOptionalField(String name, String value) {
		optionalFields.put(name, value);
	}

	@Override
	public Map<String, String> getFields() {
		Map<String, String> fields = super.getFields();
		if (submitUser instanceof PortalTaxClientRevampedSubmitUser) {
			fields.put(FIELD_SECOND_NIF, ((PortalTaxClientRevampedSubmitUser) submitUser).getSecondNif());
			fields.put(FIELD_SECOND_PASSWORD, ((PortalTaxClientRevampedSubmitUser) submitUser).getSecondPassword());
		}
		fields.put(FIELD_CHECK_WARNINGS, String.valueOf(checkWarnings));
		fields.putAll(optionalFields);
		return fields;
	}
}
