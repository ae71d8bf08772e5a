package pt.opensoft.taxclient.actions.util.pf;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitUser;

/**
 * Credentials of the Portal: the NIF and password of whoever submits and, when the submission asks
 * for it, a second NIF/password pair.
 */
public class PortalTaxClientRevampedSubmitUser extends TaxClientRevampedSubmitUser {
	protected String secondNif;
	protected String secondPassword;

	public PortalTaxClientRevampedSubmitUser() {
		this("", "", "", "");
	}

	public PortalTaxClientRevampedSubmitUser(String nif, String password, String secondNif, String secondPassword) {
		super(nif, password);
		this.secondNif = secondNif;
		this.secondPassword = secondPassword;
	}

	public String getSecondNif() {
		return secondNif;
	}

	public String getSecondPassword() {
		return secondPassword;
	}
}
