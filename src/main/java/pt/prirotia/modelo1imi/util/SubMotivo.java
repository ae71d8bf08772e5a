package pt.prirotia.modelo1imi.util;

import pt.opensoft.util.StringUtil;

/**
 * Submotive codes are strings shaped "motivo.n" and are compared with equals, so null never
 * matches any of them.
 */
public class SubMotivo {

	/**
	 * Constantes relacionadas com o submotivo
	 */
	private static final String PREDIO_NOVO_ART_106_ALINEA_A = "1.1";
	private static final String DIVISAO_UNIAO_PREDIOS_ART_106_ALINEA_E_F = "1.2";	
	private static final String DIVISAO_UNIAO_FRACCOES_ART_106_ALINEA_E_F = "1.3";
	private static final String PH_SEM_FASEAMENTO = "1.4";
	private static final String PH_1_FASE_BLOCO = "1.5";
	private static final String PH_FASE_BLOCO_SEGUINTES = "1.6";
	
	private static final String PEDIDO_AVALIACAO_NRAU_SENHORIO = "6.1";
	private static final String PEDIDO_AVALIACAO_NRAU_ARRNEDATARIO = "6.2";
	private static final String PROCESSO_JUDICIAL_AQUISICAO_LOCADO = "6.3";
	private static final String PEDIDO_AVALIACAO_VPT_DESACTUALIZADO = "6.4";
	private static final String PEDIDO_AVALIACAO_ALTERACAO_AREAS = "6.5";
	private static final String PEDIDO_AVALIACAO_VPT_EXCESSIVO = "6.6";	
	private static final String PROMOCAO_AVALIACAO_RETIFICACAO_INCORRECAO = "6.7";
	private static final String PROMOCAO_AVALIACAO_VPT_DESACTUALIZADO = "6.8";
	private static final String RECLAMACAO_MATRIZ_INQUILINOS = "6.9";
	
	/**
	 * The comparison is on strings, so "6.10" is distinct from "6.1".
	 */
	private static final String PROMOCAO_AVAL_AUTARQUIA_LOCAL = "6.10";
	
	
		
	/**
	 * Verifica se o submotivo é predio novo
	 * @param subMotivoId
	 * @return
	 */	
	public static boolean isPredioNovoArt106(String subMotivoId) {
		return PREDIO_NOVO_ART_106_ALINEA_A.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é decorrente de divisão/união de prédios
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isDivisaoUniaoPredios(String subMotivoId) {
		return DIVISAO_UNIAO_PREDIOS_ART_106_ALINEA_E_F.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é decorrente de divisão/união de fracções
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isDivisaoUniaoFraccoes(String subMotivoId) {
		return DIVISAO_UNIAO_FRACCOES_ART_106_ALINEA_E_F.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é sem faseamento
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isPHSemFaseamento(String subMotivoId) {
		return PH_SEM_FASEAMENTO.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é pedido de avaliação NRAU pelo Senhorio
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isPedidoAvaliacaoNRAUSenhorio(String subMotivoId) {
		return PEDIDO_AVALIACAO_NRAU_SENHORIO.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é pedido de avaliação NRAU pelo Arrendatário
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isPedidoAvaliacaoNRAUArrendatario(String subMotivoId) {
		return PEDIDO_AVALIACAO_NRAU_ARRNEDATARIO.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é Processo judicial de aquisição do locado
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isProcessoJudicialAquisicaoLocado(String subMotivoId) {
		return PROCESSO_JUDICIAL_AQUISICAO_LOCADO.equals(subMotivoId);
	}
	/**
	 * Verifica se o submotivo é Pedido de avaliação de valor patrimonial excessivo
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isPedidoAvaliacaoVPTExcessivo(String subMotivoId) {
		return PEDIDO_AVALIACAO_VPT_EXCESSIVO.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é PH - fase/bloco seguintes
	 * @param subDiv
	 * @return
	 */
	public static boolean isPHFaseBlocoSeguintes(String subDiv) {
		return PH_FASE_BLOCO_SEGUINTES.equals(subDiv);
	}
	
	/** Verifica se o submotivo é compatível com predio novo e proveniente do internet.
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isCompatiblePredioNovoInternet(String subMotivoId) {
		return PREDIO_NOVO_ART_106_ALINEA_A.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é Reclamação da matriz por inquilinos
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isPedidoAvalicaoReclamacaoMatriz(String subMotivoId) {
		return RECLAMACAO_MATRIZ_INQUILINOS.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é Promoção de avaliação - Autarquia local
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isPromocaoAvaliacaoAutarquiaLocal(String subMotivoId) {
		return PROMOCAO_AVAL_AUTARQUIA_LOCAL.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é compatível com predio novo e proveniente do intranet.
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isCompatiblePredioNovoIntranet(String subMotivoId) {
		// The Intranet adds division or union of prédios (1.2) and of fracções (1.3) to 1.1.
		return isCompatiblePredioNovoInternet(subMotivoId) 
		|| DIVISAO_UNIAO_PREDIOS_ART_106_ALINEA_E_F.equals(subMotivoId)
		|| DIVISAO_UNIAO_FRACCOES_ART_106_ALINEA_E_F.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é compatível com predio novo proveniente de propriedade horizontal e do internet.
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isCompatiblePredioNovoPropHorizontalInternet(String subMotivoId) {
		// Accepts 1.1 and the propriedade horizontal codes 1.4 to 1.6.
		return PREDIO_NOVO_ART_106_ALINEA_A.equals(subMotivoId)
		|| PH_SEM_FASEAMENTO.equals(subMotivoId)
		|| PH_1_FASE_BLOCO.equals(subMotivoId)
		|| PH_FASE_BLOCO_SEGUINTES.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é compatível com predio novo proveniente de propriedade horizontal e do intranet.
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isCompatiblePredioNovoPropHorizontalIntranet(String subMotivoId) {
		return isCompatiblePredioNovoPropHorizontalInternet(subMotivoId) 
			   || DIVISAO_UNIAO_PREDIOS_ART_106_ALINEA_E_F.equals(subMotivoId)
			   || DIVISAO_UNIAO_FRACCOES_ART_106_ALINEA_E_F.equals(subMotivoId);
	}
	
	
	/**
	 * Verifica se o submotivo é compatível com predio de avaliação para permitir a selecção do subtipo do motivo do pedido de avaliação proveniente do internet.
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isCompatiblePredioAvaliacaoInternet(String subMotivoId) {
		// The Internet set is 6.3 to 6.6 plus 6.10. Codes 6.1 and 6.2 pass only through the pedido
		// NRAU list, and 6.7 and 6.8 only from the Intranet.
		return PROCESSO_JUDICIAL_AQUISICAO_LOCADO.equals(subMotivoId)
		|| PEDIDO_AVALIACAO_VPT_EXCESSIVO.equals(subMotivoId)
		|| PEDIDO_AVALIACAO_VPT_DESACTUALIZADO.equals(subMotivoId)
		|| PEDIDO_AVALIACAO_ALTERACAO_AREAS.equals(subMotivoId)
		|| PROMOCAO_AVAL_AUTARQUIA_LOCAL.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é compatível com predio de avaliação para permitir a selecção do subtipo do motivo do pedido de avaliação proveniente do intranet.
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isCompatiblePredioAvaliacaoIntranet(String subMotivoId) {
		return isCompatiblePredioAvaliacaoInternet(subMotivoId)
		|| PROMOCAO_AVALIACAO_RETIFICACAO_INCORRECAO.equals(subMotivoId)
		|| PROMOCAO_AVALIACAO_VPT_DESACTUALIZADO.equals(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é compatível com predio de avaliação para permitir a selecção do subtipo do motivo do pedido de avaliação originado por um pedido nrau proveniente do internet.
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isCompatiblePredioAvaliacaoInternetPedidoNrau(String subMotivoId) {
		// This list covers 6.1 to 6.6 and leaves out 6.10.
		return 
		PEDIDO_AVALIACAO_NRAU_SENHORIO.equals(subMotivoId)
		|| PEDIDO_AVALIACAO_NRAU_ARRNEDATARIO.equals(subMotivoId)
		|| PROCESSO_JUDICIAL_AQUISICAO_LOCADO.equals(subMotivoId)
		|| PEDIDO_AVALIACAO_VPT_EXCESSIVO.equals(subMotivoId)
		|| PEDIDO_AVALIACAO_VPT_DESACTUALIZADO.equals(subMotivoId)
		|| PEDIDO_AVALIACAO_ALTERACAO_AREAS.equals(subMotivoId);
	}



	/**
	 * Verifica se o submotivo é PH com fases
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isPHComFases(String subMotivoId) {
		return PH_1_FASE_BLOCO.equals(subMotivoId)
				|| PH_FASE_BLOCO_SEGUINTES.equals(subMotivoId);
	}
	/**
	 * Verifica se o submotivo é compatível com predio de avaliação para permitir a selecção do subtipo do motivo do pedido de avaliação originado por um pedido nrau proveniente do intranet.
	 * @param subMotivoId
	 * @return
	 */
	public static boolean isCompatiblePredioAvaliacaoIntranetPedidoNrau(String subMotivoId) {
		// This is identical to the Internet list, so 6.7 and 6.8 are not accepted when a pedido
		// NRAU exists.
		return isCompatiblePredioAvaliacaoInternetPedidoNrau(subMotivoId);
	}
	
	/**
	 * Verifica se o submotivo é obrigatório para o motivo indicado.
	 * @param motivoId
	 * @return
	 */
	public static boolean isObrigatorio(long motivoId) {
		// Only novo (1) and pedido de avaliação (6) require a submotive.
		if(Motivo.isNovo(motivoId) ||  Motivo.isMotivoNrau(motivoId)) return true;
		else return false;
	}

	/**
	 * Verifica se o submotivo é válido ou não. Provenientes do internet.
	 * @param tipoPredioAvaliar
	 * @param isInternet
	 * @param motivoId
	 * @param subMotivoId
	 * @param iPedidoNrau
	 * @return
	 */
	public static boolean isSubMotivoValidInternet(String tipoPredioAvaliar, boolean isInternet, long motivoId, String subMotivoId, String iPedidoNrau) {
		// The property type is tested first, then the motive. Any combination without a rule
		// returns true, such as loteamento with motive 6 or any other motive. Only motives 1 and 6
		// are ever restricted. A non-empty iPedidoNrau switches to the NRAU list. isInternet is
		// not read.
		if(TipoPredio.isLoteamento(tipoPredioAvaliar)){
			// For loteamento only motive 1 is checked.
			if(Motivo.isNovo(motivoId)) return isCompatiblePredioNovoInternet(subMotivoId);
		} else if(TipoPredio.isFraccaoAutonoma(tipoPredioAvaliar)){
			if(Motivo.isMotivoNrau(motivoId)) {
				if(!StringUtil.isEmpty(iPedidoNrau)) return isCompatiblePredioAvaliacaoInternetPedidoNrau(subMotivoId);
				return isCompatiblePredioAvaliacaoInternet(subMotivoId);
			}
		} else if(TipoPredio.isPropHorizontal(tipoPredioAvaliar)){
			if(Motivo.isNovo(motivoId)) return isCompatiblePredioNovoPropHorizontalInternet(subMotivoId);
			else if(Motivo.isMotivoNrau(motivoId)) {
				if(!StringUtil.isEmpty(iPedidoNrau)) return isCompatiblePredioAvaliacaoInternetPedidoNrau(subMotivoId);
				return isCompatiblePredioAvaliacaoInternet(subMotivoId);
			}
		} else {
			// This branch also takes terreno, propriedade total, outros, and null or unknown
			// types.
			if(Motivo.isNovo(motivoId)) return isCompatiblePredioNovoInternet(subMotivoId);
			else if(Motivo.isMotivoNrau(motivoId)) {
				if(!StringUtil.isEmpty(iPedidoNrau)) return isCompatiblePredioAvaliacaoInternetPedidoNrau(subMotivoId);
				return isCompatiblePredioAvaliacaoInternet(subMotivoId);
			}
		}
		
		return true;
	}
	
	/**
	 * Verifica se o submotivo é válido ou não. Provenientes do intranet.
	 * @param tipoPredioAvaliar
	 * @param isInternet
	 * @param motivoId
	 * @param subMotivoId
	 * @param iPedidoNrau
	 * @return
	 */
	public static boolean isSubMotivoValidIntranet(String tipoPredioAvaliar, boolean isInternet, long motivoId, String subMotivoId, String iPedidoNrau) {
		if(TipoPredio.isLoteamento(tipoPredioAvaliar)){
			if(Motivo.isNovo(motivoId)) return isCompatiblePredioNovoIntranet(subMotivoId);
		} else if(TipoPredio.isFraccaoAutonoma(tipoPredioAvaliar)){
			if(Motivo.isMotivoNrau(motivoId)) {
				// Reclamação by inquilinos (6.9) is accepted for a fracção only when there is no
				// pedido NRAU.
				if(!StringUtil.isEmpty(iPedidoNrau)) return isCompatiblePredioAvaliacaoIntranetPedidoNrau(subMotivoId);
				return isCompatiblePredioAvaliacaoIntranet(subMotivoId) 
				|| RECLAMACAO_MATRIZ_INQUILINOS.equals(subMotivoId);
			}
		} else if(TipoPredio.isPropHorizontal(tipoPredioAvaliar)){
			if(Motivo.isNovo(motivoId)) return isCompatiblePredioNovoPropHorizontalIntranet(subMotivoId);
			else if(Motivo.isMotivoNrau(motivoId)) {
				if(!StringUtil.isEmpty(iPedidoNrau)) return isCompatiblePredioAvaliacaoIntranetPedidoNrau(subMotivoId);
				return isCompatiblePredioAvaliacaoIntranet(subMotivoId);
			}
		} else {
			if(Motivo.isNovo(motivoId)) return isCompatiblePredioNovoIntranet(subMotivoId);
			else if(Motivo.isMotivoNrau(motivoId)) {
				if(!StringUtil.isEmpty(iPedidoNrau)) return isCompatiblePredioAvaliacaoIntranetPedidoNrau(subMotivoId);
				
				// Code 6.9 is also allowed for propriedade total with or without partes, but not
				// for terreno, outros or unknown types.
				if (TipoPredio.isPropTotalComPartes(tipoPredioAvaliar) ||
						TipoPredio.isPropTotalSemPartes(tipoPredioAvaliar)) {
					return isCompatiblePredioAvaliacaoIntranet(subMotivoId) ||
							RECLAMACAO_MATRIZ_INQUILINOS.equals(subMotivoId);
				}
				return isCompatiblePredioAvaliacaoIntranet(subMotivoId);
			}
		}
		
		return true;
	}

	/**
	 * Verifica se o subMotivo é 1.3 ou 1.6
	 * @param subDiv
	 * @return
	 */
	public static boolean isDivUniaoFraccoes13PhFaseBloco16(String subDiv) {
		// Equivalent to isDivisaoUniaoFraccoes or isPHFaseBlocoSeguintes.
		return SubMotivo.isDivisaoUniaoFraccoes(subDiv)
		|| PH_FASE_BLOCO_SEGUINTES.equals(subDiv);
	}

}
