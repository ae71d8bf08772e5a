package pt.opensoft.webmvc.interceptor;

/**
 * An interceptor failed; the cause is the interceptor's exception.
 */
public class InterceptorException extends Exception {

    private static final long serialVersionUID = 1L;

    public InterceptorException(Exception cause) {
        super(cause);
    }
}
