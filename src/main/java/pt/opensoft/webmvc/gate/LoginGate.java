package pt.opensoft.webmvc.gate;

import pt.opensoft.http.HttpRequest;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.action.NotAllowedException;

/**
 * Lets through only requests of a user the container has authenticated.
 */
public class LoginGate implements Gate {

    public void allows(HttpRequest httpRequest, ActionWrapper actionWrapper) throws NotAllowedException {
        if (httpRequest.getRemoteUser() == null) {
            throw new NotAllowedException("login required for " + actionWrapper);
        }
    }
}
