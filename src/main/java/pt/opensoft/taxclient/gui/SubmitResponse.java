package pt.opensoft.taxclient.gui;

import com.jgoodies.validation.ValidationResult;

import pt.opensoft.taxclient.http.SubmitReceipt;
import pt.opensoft.taxclient.http.SubmitUser;

/**
 * The reception server's answer. Its code tells what it brings: OK the receipt, NOK warnings (the
 * declaration was not registered and may be sent again without checking warnings), ERROR errors.
 */
public class SubmitResponse {
	public static final String CODE_OK = "OK";
	public static final String CODE_WARNINGS = "NOK";
	public static final String CODE_ERRORS = "ERROR";

	protected String code;
	protected SubmitReceipt submitReceipt;
	protected ValidationResult validationResult = new ValidationResult();
	protected SubmitUser submitUser;

	public SubmitResponse(String code) {
		this.code = code;
	}

	public boolean hasWarnings() {
		return CODE_WARNINGS.equals(code);
	}

	public SubmitReceipt getSubmitReceipt() {
		return submitReceipt;
	}

	public void setSubmitReceipt(SubmitReceipt submitReceipt) {
		this.submitReceipt = submitReceipt;
	}

	/**
	 * The warnings (code NOK) or the errors (code ERROR) of the answer.
	 */
	public ValidationResult getValidationResult() {
		return validationResult;
	}

	/**
	 * The user the errors are about, or null.
	 */
	public SubmitUser getSubmitUser() {
		return submitUser;
	}

	public void setSubmitUser(SubmitUser submitUser) {
		this.submitUser = submitUser;
	}
}
