package pt.prirotia.modelo1imi.msg;

import pt.opensoft.msg.ValidateException;

/**
 * Adds two optional arrays to ValidateException: links and replacement values for the message. A
 * constructor that does not take an array leaves it null.
 */
public class Modelo1IMIValidateException extends ValidateException
{

	private static final long serialVersionUID = 1L;
	private String[] links;
	private String[] replaces;
	
	/**
	 * Create an instance for a field.
	 * @param field the field that failed validation
	 */
	public Modelo1IMIValidateException(String field)
	{
		super(field);
	}
	
	/**
	 * Create an instance for a field.
	 * @param field the field that failed validation
	 * @param replaces the values to be replaced in the message
	 */
	public Modelo1IMIValidateException(String field,String[] replaces)
	{
		super(field);
		// Stored as given, not copied, so later changes by the caller show through getReplaces.
		this.replaces = replaces;
	}

	/**
	 * Constructs a new <code>Modelo1IMIValidateException</code> with the specified detailed message. 
	 * @param field the field that failed validation
	 * @param message the detail message.
	 * @param code the error code. 
	 * @param links the list of links where the user might be able to correct the validate error.
	 */
	public Modelo1IMIValidateException(String field, String message, int code,String[] links)
	{
		super(field, message, code);
		this.links = links;
	}

	/**
	 * Constructs a new <code>Modelo1IMIValidateException</code> with the specified detailed message. 
	 * @param field the field that failed validation
	 * @param message the detail message.
	 * @param code the error code. 
	 * @param links the list of links where the user might be able to correct the validate error.
	 * @param replaces the values to be replaced in the message
	 */
	public Modelo1IMIValidateException(String field, String message, int code,String[] links, String[] replaces)
	{
		super(field, message, code);
		this.links = links;
		this.replaces = replaces;
	}

	/** Returns the links where the user might be able to correct the validate error.
	 * @return the links.
	 */
	public String[] getLinks()
	{
		// Null for the two constructors without links; the caller's own array is returned.
		return links;
	}
	
	
	/**
	 * Returns the values to be replaced in the message.
	 * @return the replaces.
	 */
	public String[] getReplaces()
	{
		return replaces;
	}	
	
	
	
}
