package pt.prirotia.modelo1imi.util;

import java.util.HashMap;
import java.util.Map;

public class TipoProp {
	
	/**
	 * Constantes relacionadas com o tipo de proprietário
	 */
	private static final String UNICO_PROPRIETARIO = "01";
	private static final String COMPROPRIETARIO = "02";
	private static final String USUFRUTUARIO = "03";
	private static final String SUPERFICIARIO = "04";
	
	/**
	 * Holds owner-type descriptions keyed by the two-digit owner codes and is what getDescr reads.
	 * The map is public and mutable, so entries put elsewhere also show up there.
	 */
	public static final Map<String, String> TIPO_PREDIO_MAP = new HashMap<String, String>();

	
	static {
		// Keys keep the leading zero, so "1" does not match "01".
		TIPO_PREDIO_MAP.put(UNICO_PROPRIETARIO, "Único Proprietário");
		TIPO_PREDIO_MAP.put(COMPROPRIETARIO, "Comproprietário");
		TIPO_PREDIO_MAP.put(USUFRUTUARIO, "Usufrutuário");
		TIPO_PREDIO_MAP.put(SUPERFICIARIO, "Superficiário");
	}
	
	/**
	 * Verifica se o tipoProp é único proprietário.
	 * @param tipoProp
	 * @return
	 */
	public static boolean isUnicoProprietario(String tipoProp) {
		return UNICO_PROPRIETARIO.equals(tipoProp);
	}
	
	/**
	 * Verifica se o tipoProp é comproprietário.
	 * @param tipoProp
	 * @return
	 */
	public static boolean isComProprietario(String tipoProp) {
		return COMPROPRIETARIO.equals(tipoProp);
	}
	
	/**
	 * Verifica se o tipoProp é usufrutuário.
	 * @param tipoProp
	 * @return
	 */
	public static boolean isUsufrutuario(String tipoProp) {
		return USUFRUTUARIO.equals(tipoProp);
	}
	
	/**
	 * Verifica se o tipoProp é Superficiário.
	 * @param tipoProp
	 * @return
	 */
	public static boolean isSuperficiario(String tipoProp) {
		return SUPERFICIARIO.equals(tipoProp);
	}	
	
	/**
	 * Obtém a descrição do tipoProp.
	 * @param tipoPropId
	 * @return
	 */
	public static String getDescr(String tipoPropId){
		// Returns null for a null or unknown id.
		return TIPO_PREDIO_MAP.get(tipoPropId);
	}
	
}
