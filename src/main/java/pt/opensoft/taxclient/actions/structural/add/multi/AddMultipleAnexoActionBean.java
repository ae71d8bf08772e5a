package pt.opensoft.taxclient.actions.structural.add.multi;

/**
 * The sub-id for a new anexo of a repeatable type, and whether the user went ahead with the add.
 */
public class AddMultipleAnexoActionBean {

	public enum UserAction {
		OK, CANCEL
	}

	private final String subId;

	private final UserAction userAction;

	public AddMultipleAnexoActionBean(String subId, UserAction userAction) {
		this.subId = subId;
		this.userAction = userAction;
	}

	public String getSubId() {
		return subId;
	}

	public UserAction getUserAction() {
		return userAction;
	}
}
