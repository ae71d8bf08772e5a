package pt.opensoft.field;

import java.util.Vector;

/**
 * Collects the errors found while validating.
 */
public interface ErrorHandler
{
	/**
	 * Forgets every error collected.
	 */
	public void clear();

	/**
	 * Collects an error. May throw MaxErrorsExceededException when the maximum number of errors
	 * is passed.
	 */
	public void error( Object error );

	public Object getError( int index );

	public Vector getErrors();

	/**
	 * @return the maximum number of errors collected, 0 for no limit
	 */
	public int getMaxErrrors();

	public void setMaxErrors( int maxErrors );
}
