package pt.opensoft.webmvc.gate;

import pt.opensoft.http.HttpRequest;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.action.NotAllowedException;

/**
 * Decides whether a request may reach an action. Gates run before the action is created.
 */
public interface Gate {

    public void allows(HttpRequest httpRequest, ActionWrapper actionWrapper) throws NotAllowedException;
}
