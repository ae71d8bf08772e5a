package pt.opensoft.taxclient.http;

import pt.opensoft.util.DateTime;

/**
 * Comprovativo devolvido pelo servidor de recepção quando a declaração fica registada: a data e
 * hora de recepção e a identificação atribuída à declaração.
 */
public class SubmitReceipt {
	protected DateTime date;
	protected String declId;

	public DateTime getDate() {
		return date;
	}

	public void setDate(DateTime date) {
		this.date = date;
	}

	public String getDeclId() {
		return declId;
	}

	public void setDeclId(String declId) {
		this.declId = declId;
	}
}
