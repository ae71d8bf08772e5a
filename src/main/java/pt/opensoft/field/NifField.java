package pt.opensoft.field;

import pt.opensoft.util.StringUtil;

/**
 * Portuguese tax number (NIF) field rules.
 */
public class NifField
{
	public static boolean validate( long nif )
	{
		return NifValidator.validate( nif );
	}

	/**
	 * @param nif the nine digits, with no sign, spaces or other characters
	 */
	public static boolean validate( String nif )
	{
		if ( nif == null || nif.length() != 9 || !StringUtil.isNumeric( nif ) )
		{
			return false;
		}
		return NifValidator.validate( Long.parseLong( nif ) );
	}

	/**
	 * Whether the number belongs to an individual (pessoa singular): it starts with 1, 2 or 3,
	 * or with 45 (non-resident individual).
	 */
	public static boolean isSingular( String nif )
	{
		if ( nif == null || nif.length() == 0 )
		{
			return false;
		}
		char first = nif.charAt( 0 );
		return first == '1' || first == '2' || first == '3' || nif.startsWith( "45" );
	}
}
