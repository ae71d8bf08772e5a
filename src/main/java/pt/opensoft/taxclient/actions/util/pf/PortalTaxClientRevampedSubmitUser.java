package pt.opensoft.taxclient.actions.util.pf;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitUser;

/**
 * Credenciais do Portal: o NIF e a senha de quem submete e, quando a submissão o pede, um
 * segundo par NIF/senha.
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
