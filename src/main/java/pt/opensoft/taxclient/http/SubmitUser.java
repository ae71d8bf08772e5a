package pt.opensoft.taxclient.http;

/**
 * The user an answer of the reception server is about (e.g. the one whose authentication failed),
 * known by the id the server gives.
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
