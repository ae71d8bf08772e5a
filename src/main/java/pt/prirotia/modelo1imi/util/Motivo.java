package pt.prirotia.modelo1imi.util;

import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.opensoft.util.DateTime;
import pt.opensoft.util.StringUtil;

/**
 * Motive ids are plain numbers. Codes 1 to 8 are base motives, 11 to 17 are penhora variants, 18
 * is avaliação geral and 19 is autarquia local. Each Intranet check accepts everything its
 * Internet counterpart accepts, plus more.
 */
public class Motivo {
	
	/**
	 * Constantes relacionadas com o motivo
	 */
	private static final int PREDIO_NOVO = 1;
	private static final int PREDIO_MELHORADO = 2;
	private static final int PREDIO_RECONSTRUIDO = 3;	
	private static final int ANEXO_IMT = 4;
	private static final int PREDIO_OMISSO = 5;
	private static final int PEDIDO_AVALIACAO = 6;
	private static final int MUDANCA_AFECTACAO = 7;
	private static final int TRANSMISSAO_IMI = 8;
	
	private static final int PENHORA_PREDIO_NOVO = 11;
	private static final int PENHORA_PREDIO_MELHORADO = 12;
	private static final int PENHORA_PREDIO_RECONSTRUIDO = 13;
	private static final int PENHORA_RAIZ_NUA_PROP = 14;
	private static final int PENHORA_PREDIO_OMISSO = 15;
	private static final int PENHORA_PREDIO_INSC_MATRIZ = 16;
	private static final int PENHORA_AUTOMATICA = 17;
	
	private static final int AVALIACAO_GERAL = 18;
	
	private static final int AVALIACOA_AUTARQUIA_LOCAL = 19;

	/**
	 * The id of a motivo code. A code that is not a number gives 0, which is no motivo, as
	 * Quadro1Validator reads it after reporting rq14.
	 */
	public static long getMotivoId(String motivo) {
		return StringUtil.isNumeric(motivo) ? Long.parseLong(motivo) : 0;
	}
	
	/**
	 * Verifica se o motivo é penhora.
	 * @param motivoId
	 * @return
	 */
	public static boolean isMotivoPenhora(long motivoId) {
		// Automatic penhora (17) is not counted here; isMotivoPenhoraAutomatica checks it on its
		// own.
		return PENHORA_PREDIO_NOVO == motivoId || PENHORA_PREDIO_MELHORADO == motivoId || PENHORA_PREDIO_RECONSTRUIDO == motivoId || PENHORA_RAIZ_NUA_PROP == motivoId || PENHORA_PREDIO_OMISSO == motivoId || PENHORA_PREDIO_INSC_MATRIZ == motivoId;
	}
	
	/**
	 * Verifica se o motivo é penhora automática.
	 * @param motivoId
	 * @return
	 */
	public static boolean isMotivoPenhoraAutomatica(long motivoId) {
		return PENHORA_AUTOMATICA == motivoId;
	}
	
	
	/**
	 * Verifica se o motivo é NRAU.
	 * @param motivoId
	 * @return
	 */
	public static boolean isMotivoNrau(long motivoId) {
		return PEDIDO_AVALIACAO == motivoId;
	}
	
	/**
	 * Verifica se o motivo é AnexoIMT.
	 * @param motivoId
	 * @return
	 */
	public static boolean isAnexoIMT(long motivoId) {
		return ANEXO_IMT == motivoId;
	}
	
	/**
	 * Verifica se o motivo é novo.
	 * @param motivoId
	 * @return
	 */
	public static boolean isNovo(long motivoId) {
		return PREDIO_NOVO == motivoId;
	}
	
	/**
	 * Verifica se o motivo é prédio omisso.
	 * @param motivoId
	 * @return
	 */
	public static boolean isOmisso(long motivoId) {
		return PREDIO_OMISSO == motivoId;
	}
	
	/**
	 * Verifica se o motivo é Penhora de prédio novo.
	 * @param motivoId
	 * @return
	 */
	public static boolean isPenhoraNovo(long motivoId) {
		return PENHORA_PREDIO_NOVO == motivoId;
	}
	
	/**
	 * Verifica se o motivo é Penhora de prédio omisso.
	 * @param motivoId
	 * @return
	 */
	public static boolean isPenhoraOmisso(long motivoId) {
		return PENHORA_PREDIO_OMISSO == motivoId;
	}
	
	/**
	 * Verifica se o motivo é avaliação geral.
	 * @param motivoId
	 * @return
	 */
	public static boolean isAvaliacaoGeral(long motivoId) {
		return AVALIACAO_GERAL == motivoId;
	}
	
	/**
	 * Verifica se o motivo é Avaliacao Autarquia Local.
	 * @param motivoId
	 * @return
	 */
	public static boolean isAvaliacaoAutarquiaLocal(long motivoId) {
		return AVALIACOA_AUTARQUIA_LOCAL == motivoId;
	}
	
	/**
	 * Verifica se o motivo é compatível com fracção autónoma e proveniente do internet.
	 * @param motivoId
	 * @param dataFacto
	 * @return
	 */
	public static boolean isFraccaoAutonomaCompatibleInternet(long motivoId, DateTime dataFacto) {
		// ANEXO_IMT and TRANSMISSAO_IMI pass only when dataFacto is null or strictly before the
		// configured start of the avaliação geral. A date equal to that start fails. The parameter
		// is read again on every call.
		return 
		PREDIO_MELHORADO == motivoId
		|| 
		(ANEXO_IMT == motivoId
		 && (dataFacto == null || dataFacto.before(Modelo1IMIParameters.instance().getDataInicioAvalGeral())))
		|| PEDIDO_AVALIACAO == motivoId			 
		|| MUDANCA_AFECTACAO == motivoId
		||
		(TRANSMISSAO_IMI == motivoId
		 && (dataFacto == null || dataFacto.before(Modelo1IMIParameters.instance().getDataInicioAvalGeral())));
	}
	
	/**
	 * Verifica se o motivo é compatível com fracção autónoma e proveniente do intranet.
	 * @param motivoId
	 * @param dataFacto
	 * @return
	 */
	public static boolean isFraccaoAutonomaCompatibleIntranet(long motivoId, DateTime dataFacto) {
		// Adds penhora codes 12, 14, 16 and 17, and avaliação geral. Codes 11, 13 and 15 stay
		// rejected for a fracção autónoma.
		return isFraccaoAutonomaCompatibleInternet(motivoId, dataFacto) 
				|| PENHORA_PREDIO_MELHORADO == motivoId
				|| PENHORA_RAIZ_NUA_PROP == motivoId
				|| PENHORA_PREDIO_INSC_MATRIZ == motivoId
				|| isMotivoPenhoraAutomatica(motivoId)
				|| AVALIACAO_GERAL == motivoId;
	}
	
	/**
	 * Verifica se o motivo é compatível com terreno e proveniente do internet.
	 * @param motivoId
	 * @param dataFacto
	 * @return
	 */
	public static boolean isTerrenoCompatibleInternet(long motivoId, DateTime dataFacto) {
		// Accepts the same codes as the fracção list, except that reconstruído, novo and omisso
		// replace melhorado.
		return 
			PREDIO_RECONSTRUIDO == motivoId
			|| 
			(ANEXO_IMT == motivoId
			 && (dataFacto == null || dataFacto.before(Modelo1IMIParameters.instance().getDataInicioAvalGeral())))
			|| PEDIDO_AVALIACAO == motivoId			 
			|| MUDANCA_AFECTACAO == motivoId
			||
			(TRANSMISSAO_IMI == motivoId
			 && (dataFacto == null || dataFacto.before(Modelo1IMIParameters.instance().getDataInicioAvalGeral())))
		    || PREDIO_NOVO == motivoId
		    || PREDIO_OMISSO == motivoId;			
	}
	
	/**
	 * Verifica se o motivo é compatível com terreno e proveniente do intranet.
	 * @param motivoId
	 * @param dataFacto
	 * @return
	 */
	public static boolean isTerrenoCompatibleIntranet(long motivoId, DateTime dataFacto) {
		return isTerrenoCompatibleInternet(motivoId, dataFacto) 
		|| PENHORA_PREDIO_INSC_MATRIZ ==	motivoId
		|| PENHORA_PREDIO_RECONSTRUIDO == motivoId
		|| PENHORA_PREDIO_NOVO == motivoId
		|| PENHORA_PREDIO_OMISSO == motivoId
		|| PENHORA_RAIZ_NUA_PROP == motivoId
		|| isMotivoPenhoraAutomatica(motivoId)
		|| AVALIACAO_GERAL == motivoId
		;
	}
	
	/**
	 * Verifica se o motivo é compatível com loteamento e proveniente do internet.
	 * @param motivoId
	 * @return
	 */
	public static boolean isLoteamentoCompatibleInternet(long motivoId) {
		// Takes no dataFacto because none of the accepted codes is date-gated.
		return 
			PREDIO_NOVO == motivoId
		    || PREDIO_OMISSO == motivoId;				
	}
	
	/**
	 * Verifica se o motivo é compatível com loteamento e proveniente do intranet.
	 * @param motivoId
	 * @return
	 */
	public static boolean isLoteamentoCompatibleIntranet(long motivoId) {
		// Automatic penhora is the only penhora accepted for loteamento.
		return isLoteamentoCompatibleInternet(motivoId)
		|| isMotivoPenhoraAutomatica(motivoId);
	}
	
	/**
	 * Verifica se o motivo é compatível e proveniente do internet.
	 * @param motivoId
	 * @param dataFacto
	 * @return
	 */	
	public static boolean isCompatibleInternet(long motivoId, DateTime dataFacto) {
		// Accepts every base code from 1 to 8, with 4 and 8 under the same date rule as the other
		// checks.
		return PREDIO_NOVO == motivoId
		|| PREDIO_MELHORADO == motivoId			
		|| PREDIO_RECONSTRUIDO == motivoId
		|| 
		(ANEXO_IMT == motivoId
		 && (dataFacto == null || dataFacto.before(Modelo1IMIParameters.instance().getDataInicioAvalGeral())))
		|| PREDIO_OMISSO == motivoId
		|| PEDIDO_AVALIACAO == motivoId
		|| MUDANCA_AFECTACAO == motivoId
		||
		(TRANSMISSAO_IMI == motivoId
		 && (dataFacto == null || dataFacto.before(Modelo1IMIParameters.instance().getDataInicioAvalGeral())));
	}
	
	/**
	 * Verifica se o motivo é compatível e proveniente do intranet.
	 * @param motivoId
	 * @param dataFacto
	 * @return
	 */	
	public static boolean isCompatibleIntranet(long motivoId, DateTime dataFacto) {
		// Adds all penhora codes 11 to 17 and 18. Code 19 is accepted by no compatibility check
		// here.
		return isCompatibleInternet(motivoId, dataFacto) 
		|| PENHORA_PREDIO_NOVO == motivoId
		|| PENHORA_PREDIO_MELHORADO == motivoId
		|| PENHORA_PREDIO_RECONSTRUIDO == motivoId
		|| PENHORA_RAIZ_NUA_PROP == motivoId
		|| PENHORA_PREDIO_OMISSO == motivoId
		|| PENHORA_PREDIO_INSC_MATRIZ == motivoId
		|| isMotivoPenhoraAutomatica(motivoId)
		|| AVALIACAO_GERAL == motivoId;
	}
}
