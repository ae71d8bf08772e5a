package pt.opensoft.taxclient.gui;

import com.jgoodies.validation.ValidationResult;

import pt.opensoft.taxclient.http.SubmitReceipt;
import pt.opensoft.taxclient.http.SubmitUser;

/**
 * Resposta do servidor de recepção. O código diz o que ela traz: OK traz o comprovativo, NOK as
 * mensagens de aviso (a declaração não foi registada e pode ser reenviada sem verificar avisos),
 * ERROR as mensagens de erro.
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
	 * Os avisos (código NOK) ou os erros (código ERROR) da resposta.
	 */
	public ValidationResult getValidationResult() {
		return validationResult;
	}

	/**
	 * O utilizador a que os erros se referem, ou null.
	 */
	public SubmitUser getSubmitUser() {
		return submitUser;
	}

	public void setSubmitUser(SubmitUser submitUser) {
		this.submitUser = submitUser;
	}
}
