package pt.opensoft.field;

/**
 * A validation error found in a value, with its error code and, when known, the line and column
 * where it was found (0 when not known). Unchecked, so that an ErrorHandler can throw it from
 * error(Object).
 */
public class ValidationException extends RuntimeException
{
	protected String code;

	protected int line;

	protected int column;

	public ValidationException( String code, String message )
	{
		this( code, message, 0, 0 );
	}

	public ValidationException( String code, String message, int line, int column )
	{
		super( message );
		this.code = code;
		this.line = line;
		this.column = column;
	}

	public int getLine()
	{
		return line;
	}

	public int getColumn()
	{
		return column;
	}
}
