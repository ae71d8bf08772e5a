package pt.opensoft.msg;

/**
 * Signals that a value given for a field is not valid. The one-argument constructor takes the
 * field, which then also serves as the message. The code the other one takes is not kept: nothing
 * reads it.
 */
public class ValidateException extends RuntimeException
{

	private static final long serialVersionUID = 1L;
	private String field;

	public ValidateException(String field)
	{
		super(field);
		this.field = field;
	}

	public ValidateException(String field, String message, int code)
	{
		super(message);
		this.field = field;
	}

	public String getField()
	{
		return field;
	}
}
