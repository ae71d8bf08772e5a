package pt.opensoft.field;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of named values (e.g. the configuration of a resource). Names keep the order in which
 * they were first set.
 */
public class Record
{
	protected Map values = new LinkedHashMap();

	public Record()
	{
		super();
	}

	/**
	 * @return the previous value under that name, or null
	 */
	public synchronized Object setValue( String name, Object value )
	{
		return values.put( name, value );
	}

	public synchronized Object getValue( String name )
	{
		return values.get( name );
	}

	/**
	 * @return the value as text, or null when there is none
	 */
	public String getString( String name )
	{
		Object value = getValue( name );
		return value == null ? null : value.toString();
	}
}
