package pt.opensoft.taxclient.actions.structural.add.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons why a structural action (adding or removing an anexo) can not be done.
 */
public class InvalidStructuralActionReasons {

	private final List<String> reasons = new ArrayList<String>();

	public void addReason(String reason) {
		reasons.add(reason);
	}

	public List<String> getReasons() {
		return reasons;
	}
}
