package pt.opensoft.field;

/**
 * Checks a Portuguese tax number (NIF / NIPC): nine digits, a valid first digit (or first two
 * digits) and the check digit, the ninth, computed modulo 11 over the first eight with weights 9
 * down to 2.
 */
public class NifValidator
{
	public static boolean validate( long nif )
	{
		if ( nif < 100000000L || nif > 999999999L )
		{
			return false;
		}
		String digits = String.valueOf( nif );
		char first = digits.charAt( 0 );
		// 4 starts only the numbers of non-resident individuals (45).
		if ( first == '4' && digits.charAt( 1 ) != '5' )
		{
			return false;
		}
		int sum = 0;
		for ( int i = 0; i < 8; ++i )
		{
			sum += ( digits.charAt( i ) - '0' ) * ( 9 - i );
		}
		int remainder = sum % 11;
		int check = remainder < 2 ? 0 : 11 - remainder;
		return check == digits.charAt( 8 ) - '0';
	}
}
