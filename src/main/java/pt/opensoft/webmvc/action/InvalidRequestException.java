package pt.opensoft.webmvc.action;

import pt.opensoft.msg.InvalidRequest;
import pt.opensoft.msg.ValidateException;

/**
 * Thrown by an action's process when the request proves invalid; the controller records it on
 * the ActionWrapper as an InvalidRequest.
 */
public class InvalidRequestException extends Exception
{

    private static final long serialVersionUID = 1L;
    private ValidateException _error;

    public InvalidRequestException(ValidateException error)
    {
        super(error.getMessage(), error);
        _error = error;
    }

    public InvalidRequest convertToInvalidRequest()
    {
        return new InvalidRequest(_error);
    }
}
