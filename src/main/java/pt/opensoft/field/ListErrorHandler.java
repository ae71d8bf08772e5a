package pt.opensoft.field;

import java.util.Vector;

/**
 * ErrorHandler that keeps the errors in a list, in the order they come. When a maximum is set
 * (greater than 0), the error that would pass it is not kept: a MaxErrorsExceededException is
 * thrown instead, with the line and column of that error when it is a ValidationException.
 */
public class ListErrorHandler implements ErrorHandler
{
	protected Vector errors = new Vector();

	protected int maxErrors = 0;

	public ListErrorHandler()
	{
		super();
	}

	public void clear()
	{
		errors.clear();
	}

	public synchronized void error( Object error )
	{
		if ( maxErrors > 0 && errors.size() >= maxErrors )
		{
			if ( error instanceof ValidationException )
			{
				ValidationException e = (ValidationException)error;
				throw new MaxErrorsExceededException( errors.size() + 1, maxErrors, e.getLine(), e.getColumn() );
			}
			throw new MaxErrorsExceededException( errors.size() + 1, maxErrors );
		}
		errors.add( error );
	}

	public Object getError( int index )
	{
		return errors.get( index );
	}

	public Vector getErrors()
	{
		return errors;
	}

	public int getMaxErrrors()
	{
		return maxErrors;
	}

	public void setMaxErrors( int maxErrors )
	{
		this.maxErrors = maxErrors;
	}
}
