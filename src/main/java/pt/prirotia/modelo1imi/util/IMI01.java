/*
 * Maps the type codes "1" to "5" to display names and tests a code against each one.
 * getTipoIMI01Descr returns null for any code not in the table.
 */
package pt.prirotia.modelo1imi.util;

import java.util.HashMap;
import java.util.Map;

public class IMI01 {

	public static final String TIPO_IMI01_NORMAL = "1";
	private static final String TIPO_IMI01_OFICIOSA = "2";
	private static final String TIPO_IMI01_PENHORA = "3";
	private static final String TIPO_IMI01_PENHORA_AUTOMATICA = "4";
	public static final String TIPO_IMI01_NRAU = "5";
	
	/**
	 * Filled once in the static block. Protected, so subclasses and classes in the same package
	 * can read it.
	 */
	protected static final Map<String, String> TIPOS_IMI01 = new HashMap<String, String>(4);
	static {
		TIPOS_IMI01.put(TIPO_IMI01_NORMAL, "Declarativa");
		TIPOS_IMI01.put(TIPO_IMI01_OFICIOSA, "Oficiosa");
		TIPOS_IMI01.put(TIPO_IMI01_PENHORA, "Penhora");
		TIPOS_IMI01.put(TIPO_IMI01_PENHORA_AUTOMATICA, "Penhora Autom\u00e1tica");
		TIPOS_IMI01.put(TIPO_IMI01_NRAU, "NRAU");
	}
	
	/**
	 * The constant is on the left of equals, so a null tipo yields false instead of throwing; the
	 * other predicates do the same.
	 */
	public static boolean isTipoPenhora(String tipo) {
		return TIPO_IMI01_PENHORA.equals(tipo);
	}

	public static boolean isTipoPenhoraAutomatica(String tipo) {
		return TIPO_IMI01_PENHORA_AUTOMATICA.equals(tipo);
	}
	
	public static boolean isTipoNrau(String tipo) {
		return TIPO_IMI01_NRAU.equals(tipo);
	}

	public static boolean isTipoOficiosa(String tipo) {
		return TIPO_IMI01_OFICIOSA.equals(tipo);
	}

	public static boolean isTipoDeclarativa(String tipo) {
		return TIPO_IMI01_NORMAL.equals(tipo);
	}

	public static String getTipoIMI01Descr(String tipoIMI01) {
		return TIPOS_IMI01.get(tipoIMI01);
	}
}
