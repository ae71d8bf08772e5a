package pt.opensoft.webmvc.action;

/**
 * Thrown by a gate that refuses a request.
 */
public class NotAllowedException extends Exception
{

    private static final long serialVersionUID = 1L;

    public NotAllowedException(String message)
    {
        super(message);
    }
}
