package pt.opensoft.taxclient.http;

import pt.opensoft.util.DateTime;

/**
 * The receipt the reception server returns when the declaration is registered: the date and time
 * of reception and the id given to the declaration.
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
