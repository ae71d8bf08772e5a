package pt.prirotia.modelo1imi.util;

/**
 * Property type codes are the strings "1" to "7"; null and unknown codes match none of the checks.
 */
public class TipoPredio {
	
	/**
	 * Constantes relacionadas com o tipo de prédio.
	 */
	private static final String FRACCAO_AUTONOMA = "1";
	private static final String TERRENO = "2";
	private static final String LOTEAMENTO = "3";
	private static final String PROP_TOTAL_SEM_PARTES = "4";
	private static final String PROP_HORIZONTAL = "5";
	private static final String PROP_TOTAL_COM_PARTES = "6";
	private static final String OUTROS = "7";
	
	
	
	
	/**
	 * Verifica se o tipoPredio é fracção autónoma.
	 * @param tipoId
	 * @return
	 */
	public static boolean isFraccaoAutonoma(String tipoId) {
		return FRACCAO_AUTONOMA.equals(tipoId);
	}	
	
	/**
	 * Verifica se o tipoPredio é terreno.
	 * @param tipoId
	 * @return
	 */
	public static boolean isTerreno(String tipoId) {
		return TERRENO.equals(tipoId);
	}
	
	/**
	 * Verifica se o tipoPredio é loteamento.
	 * @param tipoId
	 * @return
	 */
	public static boolean isLoteamento(String tipoId) {
		return LOTEAMENTO.equals(tipoId);
	}	
	
	/**
	 * Verifica se o tipoPredio é propriedade total sem partes.
	 * @param tipoId
	 * @return
	 */
	public static boolean isPropTotalSemPartes(String tipoId) {
		return PROP_TOTAL_SEM_PARTES.equals(tipoId);
	}
		
	/**
	 * Verifica se o tipoPredio é propriedade horizontal.
	 * @param tipoId
	 * @return
	 */
	public static boolean isPropHorizontal(String tipoId) {
		return PROP_HORIZONTAL.equals(tipoId);
	}
	
	/**
	 * Verifica se o tipoPredio é propriedade total com partes.
	 * @param tipoId
	 * @return
	 */
	public static boolean isPropTotalComPartes(String tipoId) {
		return PROP_TOTAL_COM_PARTES.equals(tipoId);
	}
		
	/**
	 * Verifica se o tipoPredio é "Outros".
	 * @param tipoId
	 * @return
	 */
	public static boolean isOutros(String tipoId) {
		return OUTROS.equals(tipoId);
	}

	/**
	 * Verifica se o tipoPredio implica o pedido de introdução de fracção.
	 * @param tipoId
	 * @return
	 */
	public static boolean isTipoPredioMandatoryFraccao(String tipoId) {
		// A fracção must be entered for loteamento, propriedade horizontal and propriedade total
		// com partes.
		return LOTEAMENTO.equals(tipoId) 
		|| PROP_HORIZONTAL.equals(tipoId) 
		|| PROP_TOTAL_COM_PARTES.equals(tipoId);
	}
	
	/**
	 * Verifica se o tipoPredio implica o pedido de introdução de tipo e número.
	 * @param tipoId
	 * @return
	 */
	public static boolean isTipoPredioMandatoryTipoNumero(String tipoId) {
		// Returns false for every tipoId, so tipo and número are never mandatory by type.
		return false;
	}
	
	/**
	 * Verifica se o tipoPredio implica o pedido de introdução de afectação.
	 * @param tipoId
	 * @return
	 */
	public static boolean isTipoPredioMandatoryAfectacao(String tipoId) {
		// Afectação is required only for fracção autónoma.
		return FRACCAO_AUTONOMA.equals(tipoId);
	}

	/**
	 * Verifica se o tipoPredio implica o pedido de introdução de tipo.
	 * @param tipoId
	 * @return
	 */
	public static boolean isTipoPredioMandatoryTipo(String tipoId) {
		// A tipo must be entered only for "Outros".
		return OUTROS.equals(tipoId);
	}
		
}
