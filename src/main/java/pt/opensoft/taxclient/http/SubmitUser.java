package pt.opensoft.taxclient.http;

/**
 * Utilizador a que uma resposta do servidor de recepção se refere (por exemplo o que falhou a
 * autenticação), identificado pelo id que o servidor indica.
 */
public class SubmitUser {
	protected String id;

	public SubmitUser(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
