package pt.opensoft.taxclient.actions.util;

/**
 * Credenciais com que a declaração é submetida: NIF e senha.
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
