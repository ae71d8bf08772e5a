package pt.opensoft.field;

import java.util.regex.Pattern;

/**
 * E-mail address field rules.
 */
public class EmailField
{
	/**
	 * local-part@domain: the local part of letters, digits and !#$%&'*+/=?^_`{|}~.- (no dot at its
	 * ends nor two in a row), the domain of two or more dot-separated labels of letters, digits
	 * and inner hyphens, the last one of letters only.
	 */
	private static final Pattern EMAIL = Pattern.compile(
			"[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
			+ "@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}" );

	public static boolean validate( String email )
	{
		return email != null && EMAIL.matcher( email ).matches();
	}
}
