package pt.opensoft.field;

/**
 * Exception thrown if the maximun number of allowed of validation errors is exceeded.
 */
public class MaxErrorsExceededException extends ValidationException 
{
	/**
	 * Constructor.
	 */
	public MaxErrorsExceededException(int numberOfErros, int maximunErrors)
	{
		// Both constructors use code X00; the message shows the count against the limit, e.g.
		// "...: 101 > 100".
		super("X00", "Número máximo de erros excedido: "+numberOfErros+" > "+maximunErrors);
	}
	/**
	 * Constructor.
	 */
	public MaxErrorsExceededException(int numberOfErros, int maximunErrors, int line, int col)
	{
		super("X00", "Número máximo de erros excedido: "+numberOfErros+" > "+maximunErrors, line, col);
	}
}
