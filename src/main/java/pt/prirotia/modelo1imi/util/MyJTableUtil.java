/*
 * Breaks a column title into lines at spaces; a null limit uses MAX_SPLIT_CHAR.
 */
package pt.prirotia.modelo1imi.util;

public class MyJTableUtil {

	public static int MAX_SPLIT_CHAR = 18;
	
	public static String wrapColumnName(String columnName, Integer splitChar) {
		int split = splitChar == null ? MAX_SPLIT_CHAR : splitChar.intValue();
		String[] names = columnName.split(" ");
		String tempName = "";
		String result = "";
		for (int i = 0; i < names.length; i++) {
			
			tempName += " " + names[i];
			// A line closes only after passing the limit and keeps a leading space, so limit 10
			// gives " Valor patrimonial".
			if (tempName.length() > split) {
				result += tempName + "\n";
				tempName = "";
			}
		}
		if (tempName.isEmpty() && result.endsWith("\n")) {
			result = result.substring(0, result.length() - 1);
		}
		result += tempName;
		result += "";
		
		return result;
	}

}
