package pt.opensoft.taxclient.actions.util;

/**
 * The credentials the declaration is submitted with: NIF and password.
 */
public class TaxClientRevampedSubmitUser {
	protected String nif;
	protected String password;

	public TaxClientRevampedSubmitUser(String nif, String password) {
		this.nif = nif;
		this.password = password;
	}

	public String getNif() {
		return nif;
	}

	public String getPassword() {
		return password;
	}
}
