package pt.opensoft.msg;

/**
 * Signals that a value given for a field is not valid. The one-argument constructor takes the
 * field, which then also serves as the message.
 */
public class ValidateException extends RuntimeException
{

	private static final long serialVersionUID = 1L;
	private String field;
	private int code;

	public ValidateException(String field)
	{
		super(field);
		this.field = field;
	}

	public ValidateException(String field, String message, int code)
	{
		super(message);
		this.field = field;
		this.code = code;
	}

	public String getField()
	{
		return field;
	}

	public int getCode()
	{
		return code;
	}
}
