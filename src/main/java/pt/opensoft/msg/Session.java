package pt.opensoft.msg;

/**
 * Values kept between the requests of one client, by name.
 */
public interface Session
{

	public Object getValue(String name);

	/**
	 * @return the value held before under the same name, or null
	 */
	public Object setValue(String name, Object value);
}
