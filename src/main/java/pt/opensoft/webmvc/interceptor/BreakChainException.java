package pt.opensoft.webmvc.interceptor;

/**
 * Thrown by an interceptor's beforeActionExecute to skip the interceptors after it; the action
 * still runs.
 */
public class BreakChainException extends Exception {

    private static final long serialVersionUID = 1L;

    public BreakChainException() {
        super();
    }
}
