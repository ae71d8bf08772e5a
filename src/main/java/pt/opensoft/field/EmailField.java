package pt.opensoft.field;

import pt.opensoft.mail.EmailUtil;

/**
 * E-mail address field rules.
 */
public class EmailField
{
	/**
	 * Same rule as the e-mail text field: EmailUtil.isValid.
	 */
	public static boolean validate( String email )
	{
		return EmailUtil.isValid( email );
	}
}
