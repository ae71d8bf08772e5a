/*
 * Maps the one-letter location codes N and L to their display labels and tests a code for each.
 */
package pt.prirotia.modelo1imi.util;

public class PredioLoc {

	private static final String NUMERO = "N";
	private static final String LOTE = "L";
	private static final String NUMERO_DESCR = "Nº";
	private static final String LOTE_DESCR = "Lote";
	
	public static String getLoteDescr(String lote) {
			
		if (LOTE.equals(lote)) return LOTE_DESCR;
		if (NUMERO.equals(lote)) return NUMERO_DESCR;
		
		// Any other code, including null, yields null rather than a label.
		return null;
	}
	
	public static boolean isNumero(String tipoNumero) {
		return NUMERO.equals(tipoNumero);
	}
	
	public static boolean isLote(String tipoNumero) {
		return LOTE.equals(tipoNumero);
	}
}
