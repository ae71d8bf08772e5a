package pt.prirotia.modelo1imi.validator.rosto;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.util.IMI01;
import pt.prirotia.modelo1imi.util.Motivo;
import pt.prirotia.modelo1imi.util.SubMotivo;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.opensoft.field.EmailField;
import pt.opensoft.field.NifField;
import pt.opensoft.field.NifValidator;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.Date;
import pt.opensoft.util.DateTime;
import pt.opensoft.util.StringUtil;

/**
 * Validates the Rosto Quadro 1 using context from QuadroInicial and Quadro6. Each failed rule
 * becomes a DeclValidationMessage linked to the offending fields.
 */
public class Quadro1Validator implements Validator<Quadro1> {
	private static final int NIP_LENGTH = 21;
	private static final Date IMI01_MIN_DATE = new Date(2003,10,13);
	private static final Date AVALIACAO_GERAL_MAX_DATE = new Date(2015,11,31);
	private static final Date RECLAMACAO_MATRIZ_MIN_DATE = new Date(2015,0,19);
	private static final String linkToAnexo =  "aRosto";
	private static final String linkToQuadro =  "aRosto.qQuadro1";
	/**
	 * Field link prefix. For example, the titular field becomes "aRosto.qQuadro1.ftitular".
	 */
	protected static final String linkToCampo = linkToQuadro + ".f";

	/**
	 * Collects every failing rule rather than stopping at the first one. On the Internet it also
	 * changes quadro1, setting both tipoDeclaracao and dataRecepcao.
	 */
	public ValidationResult validate(final QuadroInicial quadroInicial, final Quadro1 quadro1, final Quadro6 quadro06, 
			final boolean isInternet, final String tipoEntrega, final String pedidoNrau, final boolean alterarIndAmbNRAU) throws InterruptedException{
		final ValidationResult result = new ValidationResult();
		// A null quadro1 aborts the whole validation with an exception instead of adding a
		// message.
		if(quadro1 == null){
			throw new InterruptedException("Quadro 1 do Rosto está a null: " + quadro1); //$NON-NLS-1$
		}
		final String tipoPredioAvaliar = quadroInicial.getTipoPredioAvaliar();
		final DateTime dataFacto = quadro06.getDtFacto();
		// --- Valida Titular:
		if (quadro1.getTitular() == null) {
			//  Contribuinte (Titular) é um campo de preenchimento obrigatório.
			result.add(new DeclValidationMessage("rq101", linkToCampo + "titular", new String[]{linkToCampo + "titular"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Stays 0 when there is no titular. In that case the representative equality check (rq19)
		// only matches a representante of 0.
		long nifTitular = 0l;
		if(quadro1.getTitular() != null){
			nifTitular = quadro1.getTitular();
			if(!NifValidator.validate(nifTitular)){
				//O Contribuinte (Titular) de identificação fiscal ' XXXXXXXXX' é inválido.
				result.add(new DeclValidationMessage("rq10", linkToCampo + "titular", new String[]{linkToCampo + "titular"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// Valida telefone:
		long telefone = 0l;
		if (quadro1.getTelefone() != null){
			telefone = quadro1.getTelefone();
			// 0 is treated as no phone. Any other value below 100000000 has fewer than 9 digits
			// and is rejected. No upper bound is checked.
			if(telefone != 0 && telefone < 100000000){
				//"XXXXX" não é um número de telefone válido, o número de telefone tem de ter 9 dígitos.
				result.add(new DeclValidationMessage("rq11", linkToCampo + "telefone", new String[]{linkToCampo + "telefone"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// --- Valida email:
		final String email = quadro1.getEmail();
		if(!StringUtil.isEmpty(email) && !EmailField.validate(email)){
			//O email « XXXXXXXXX » não é válido
			result.add(new DeclValidationMessage("rq12", linkToCampo + "email", new String[]{linkToCampo + "email"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// This is independent of the format check, so an email can get both rq12 and rq12.1.
		if(!StringUtil.isEmpty(email) && email.length() > 64){
			//O campo de preenchimento livre 'Correio Electrónico' apenas aceita 64 caracteres.
			result.add(new DeclValidationMessage("rq12.1", linkToCampo + "email", new String[]{linkToCampo + "email"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// --- Valida Motivo:
		final String motivo = quadro1.getMotivo();
		if(StringUtil.isEmpty(motivo)){
			//O motivo da avaliação é um campo obrigatório
			result.add(new DeclValidationMessage("rq13", linkToCampo + "motivo", new String[]{linkToCampo + "motivo"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		long motivoLong = 0l;
		if(!StringUtil.isEmpty(motivo)){
			try{
				// If the code is not numeric, rq14 is added and motivoLong stays 0. Every later
				// motivo check then runs against 0.
				motivoLong = Long.parseLong(motivo);
			}catch(final NumberFormatException e){
				//O motivo código '"XXXXX"' não é válido.
				result.add(new DeclValidationMessage("rq14", linkToCampo + "motivo", new String[]{linkToCampo + "motivo"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// The penhora motivos are blocked on the Internet for every property type except
			// loteamento.
			if(isInternet && !TipoPredio.isLoteamento(tipoPredioAvaliar) && 
					( Motivo.isMotivoPenhora(motivoLong) || Motivo.isMotivoPenhoraAutomatica(motivoLong))){
				//Motivo de penhora ou penhora automática não são permitidos para selecção pelo contribuinte na internet
				result.add(new DeclValidationMessage("rq114", linkToCampo + "motivo", new String[]{linkToCampo + "motivo"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// --- Valida tipo de declaração:
		final boolean isTipoEntregaConservatoria = "C".equals(tipoEntrega);
		final String tipoDeclaracao;
		if(!isInternet){
			tipoDeclaracao = quadro1.getTipoDeclaracao();
		}else{
			if(isTipoEntregaConservatoria){
				// A Conservatória delivery is always type "1", regardless of NRAU.
				tipoDeclaracao = "1"; //Na internet, pedidos de entrega 'Na Conservatória' são marcados como tipo 1 (Declarativa)
			}else{
				// Type "5" requires both a non-empty pedidoNrau and alterarIndAmbNRAU set. For
				// example, pedidoNrau present with the flag false still gives "1".
				if(StringUtil.isEmpty(pedidoNrau) || !alterarIndAmbNRAU){
					tipoDeclaracao = "1"; //Na internet, pedidos (não entregue na conservatória) pedidos sem referência de NRAU são marcados como tipo 1 (Declarativa)
				}else{
					tipoDeclaracao = "5"; //Na internet, pedidos com referência de NRAU são marcados com tipo " 5 "
				}
			}
			// On the Internet the derived type is written back into quadro1, so the checks below
			// and any later reader see the value "1" or "5" rather than what the user entered.
			quadro1.setTipoDeclaracao(tipoDeclaracao);
		}
		if(StringUtil.isEmpty(tipoDeclaracao)){
			//O tipo da declaração de IMI é um campo obrigatório.
			result.add(new DeclValidationMessage("rq15", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(!StringUtil.isEmpty(tipoDeclaracao) && IMI01.getTipoIMI01Descr(tipoDeclaracao) == null){
			//O tipo de IMI código '"XXXX"' não é válido.
			result.add(new DeclValidationMessage("rq15.1", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}		
		// This depends only on tipoEntrega, so it also applies when not on the Internet.
		if(isTipoEntregaConservatoria){
			validateNetTipoDeImi01(tipoDeclaracao, result);
		}
		// These four checks keep penhora motivos and penhora types paired in both directions. A
		// penhora motivo needs a penhora type, and a penhora type needs a penhora motivo. The same
		// holds for the automatic variants.
		if(!StringUtil.isEmpty(motivo) && !StringUtil.isEmpty(tipoDeclaracao) &&
				Motivo.isMotivoPenhora(motivoLong) && !IMI01.isTipoPenhora(tipoDeclaracao)){
			//O CDC 0 não é válido quando assinalado Motivo XXXXXXX e Tipo Declaração XXXXXXX.
			result.add(new DeclValidationMessage("rq16", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(!StringUtil.isEmpty(motivo) && !StringUtil.isEmpty(tipoDeclaracao) &&
				Motivo.isMotivoPenhoraAutomatica(motivoLong) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)){
			//O CDC 0 não é válido quando assinalado Motivo XXXXXXX e Tipo Declaração XXXXXXX.
			result.add(new DeclValidationMessage("rq16", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(!StringUtil.isEmpty(motivo) && !StringUtil.isEmpty(tipoDeclaracao) &&
				!Motivo.isMotivoPenhora(motivoLong) && IMI01.isTipoPenhora(tipoDeclaracao)){
			//O CDC 0 não é válido quando assinalado Motivo XXXXXXX e Tipo Declaração XXXXXXX.
			result.add(new DeclValidationMessage("rq16", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(!StringUtil.isEmpty(motivo) && !StringUtil.isEmpty(tipoDeclaracao) &&
				!Motivo.isMotivoPenhoraAutomatica(motivoLong) && IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)){
			//O CDC 0 não é válido quando assinalado Motivo XXXXXXX e Tipo Declaração XXXXXXX.
			result.add(new DeclValidationMessage("rq16", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The NRAU type versus motivo check only applies when alterarIndAmbNRAU is set.
		if(alterarIndAmbNRAU){
			validateImi01TipoNrauAndMotivo(motivo, tipoDeclaracao, result);
		}
		// --- Valida compatibilidade entre Motivo x Tipo de Prédio:
		if(!StringUtil.isEmpty(motivo)){
			// rq116 is only tested once the motivo passes the date-independent check, so at most
			// one of rq115 and rq116 is reported.
			if(!isMotivoValidForTipoPredio(tipoPredioAvaliar, isInternet, motivoLong)){
				//Existe uma incompatibilidade entre o Tipo de Prédio 'XXXXXX' e o Motivo código 'XXXXXX'.
				result.add(new DeclValidationMessage("rq115", linkToCampo + "motivo", new String[]{linkToCampo + "motivo"})); //$NON-NLS-1$ //$NON-NLS-2$
			} else if(!isMotivoValidForTipoPredioAndDataFacto(tipoPredioAvaliar, dataFacto, isInternet, motivoLong)){
				// existe uma incompatibilidade entre a data do facto e o motivo código ...
				result.add(new DeclValidationMessage("rq116", linkToCampo + "motivo", new String[]{linkToCampo + "motivo", "aRosto.qQuadro6.fdtFacto"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// Sub-motivo, NRAU process, court and IMT registry rules are all skipped when motivo is
		// empty.
		if(!StringUtil.isEmpty(motivo)){
			final String subMotivo = quadro1.getSubMotivo();
			validateSubMotivo(tipoPredioAvaliar, motivoLong, subMotivo, isInternet, pedidoNrau, result);
			
			validateProcessoNRAU(quadro1, motivoLong, subMotivo, result);			

			validateTribunal(quadro1, motivoLong, subMotivo, result);
			
			validateRegistoIMT(quadro1, motivoLong, subMotivo, result);
		}
		// --- Valida campo Representante (NIF) - igual ao Titular:
		validateRepresAndDataIMI01(quadro1, nifTitular, isInternet, motivoLong, result);				   
		// --- Valida compatibilidade entre Tipo de IMI e Sub-Motivo da Avaliação:
		if(!IMI01.isTipoDeclarativa(tipoDeclaracao) && SubMotivo.isPedidoAvalicaoReclamacaoMatriz(quadro1.getSubMotivo())){
			//A declaração não é do tipo declarativa, não é possível indicar o submotivo reclamação matriz.
			result.add(new DeclValidationMessage("rq117", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "subMotivo", linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// Like the previous check, this reuses rq117. Only a declarative type may carry these
		// sub-motivos.
		if(!IMI01.isTipoDeclarativa(tipoDeclaracao) && SubMotivo.isPromocaoAvaliacaoAutarquiaLocal(quadro1.getSubMotivo())){
			//A declaração não é do tipo declarativa, não é possível indicar o submotivo promoção de avaliação pela autarquia local.
			result.add(new DeclValidationMessage("rq117", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "subMotivo", linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// --- Valida campo Renda (Fração Autónoma, Prop. Total C/Partes ou Outros):
		if(TipoPredio.isFraccaoAutonoma(tipoPredioAvaliar) || TipoPredio.isPropTotalComPartes(tipoPredioAvaliar) || TipoPredio.isOutros(tipoPredioAvaliar)){
			// Renda may only be given for fração autónoma, propriedade total com partes or outros.
			// For any other type, a non-null renda is rejected.
			validateRenda(quadro1, result);
		}else{
			if(quadro1.getRenda() != null){
				//Não é possível indicar a renda
				result.add(new DeclValidationMessage("rq122", linkToCampo + "renda", new String[]{linkToCampo + "renda"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return result;
	}
	private void validateRenda(final Quadro1 quadro1, final ValidationResult result) {
		// A missing renda counts as 0, which passes both range checks.
		final long renda = quadro1.getRenda() != null ? quadro1.getRenda().longValue() : 0;
		if(renda < 0){
			//O campo Renda têm valor Negativo. Não é possivel efectuar a operação!
			result.add(new DeclValidationMessage("rq120", linkToCampo + "renda", new String[]{linkToCampo + "renda"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The upper bound is 13 nines, so the largest accepted value is 9999999999999.
		if(renda > 9999999999999L){
			//O campo Renda está incorrect. Valor acima do módulo aceite.
			result.add(new DeclValidationMessage("rq121", linkToCampo + "renda", new String[]{linkToCampo + "renda"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	private void validateRepresAndDataIMI01(final Quadro1 quadro1, final long nifTitular, final boolean isInternet, 
			final long motivoLong, final ValidationResult result) {
		if(!isInternet){
			long nifRepresentante = 0;
			if(quadro1.getRepresentante() != null){
				nifRepresentante = quadro1.getRepresentante();
				if(!NifField.validate(nifRepresentante)){
					//O Representante de identificação fiscal ' XXXXXXXXX' é inválido.
					result.add(new DeclValidationMessage("rq18", linkToCampo + "representante", new String[]{linkToCampo + "representante"})); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if(nifRepresentante == nifTitular){
					//O Representante têm o mesmo NIF que o contribuinte (Titular).
					result.add(new DeclValidationMessage("rq19", linkToCampo + "representante", new String[]{linkToCampo + "representante", linkToCampo + "titular"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			// --- Valida Data de Recepção:
			final Date dataRecepcao = quadro1.getDataRecepcao();
			// When not on the Internet, a reception date is mandatory. It must not be before
			// IMI01_MIN_DATE and must not be in the future.
			if(dataRecepcao == null){
				//A data de recepção é um campo de preenchimento obrigatório.
				result.add(new DeclValidationMessage("rq110", linkToCampo + "dataRecepcao", new String[]{linkToCampo + "dataRecepcao"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if(dataRecepcao != null && dataRecepcao.before(IMI01_MIN_DATE)){
				//A data de recepção não pode ser anterior a IMI01_MIN_DATE
				result.add(new DeclValidationMessage("rq111", linkToCampo + "dataRecepcao", new String[]{linkToCampo + "dataRecepcao"}, new String[]{IMI01_MIN_DATE.toString()})); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// "Today" is the moment validation runs, so the same date can pass on one day and fail
			// on an earlier one.
			if(dataRecepcao != null && dataRecepcao.after(new Date())){
				//A data de recepção está incorrecta, a data tem de ser inferior a hoje.
				result.add(new DeclValidationMessage("rq112", linkToCampo + "dataRecepcao", new String[]{linkToCampo + "dataRecepcao"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// This is the same limit the Internet branch applies to the computed date under
			// rq118.1.
			if(dataRecepcao != null && dataRecepcao.after(AVALIACAO_GERAL_MAX_DATE) && Motivo.isAvaliacaoGeral(motivoLong)){
				//O motivo de avaliação geral não pode ter uma data de recepção superior a AVALIACAO_GERAL_MAX_DATE.
				result.add(new DeclValidationMessage("rq118", linkToCampo + "dataRecepcao", new String[]{linkToCampo + "dataRecepcao", linkToCampo + "motivo"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			if(dataRecepcao != null && dataRecepcao.before(RECLAMACAO_MATRIZ_MIN_DATE) && SubMotivo.isPedidoAvalicaoReclamacaoMatriz(quadro1.getSubMotivo())){
				//Não é possível declarar um pedido de reclamação matriz com data de recepção inferior a RECLAMACAO_MATRIZ_MIN_DATE:
				result.add(new DeclValidationMessage("rq112.1", linkToCampo + "dataRecepcao", new String[]{linkToCampo + "dataRecepcao", linkToCampo + "subMotivo"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			
			// --- Valida campo do NIP:
			String nip = "0"; //$NON-NLS-1$
			if(quadro1.getNip() != null){
				nip = quadro1.getNip();
			}
			// The "0" default never reaches this check, because a null NIP is skipped.
			if(quadro1.getNip() != null && nip.length() > NIP_LENGTH){
				//O XXXXXX devia ter o máx. de XXXX dígitos
				result.add(new DeclValidationMessage("rq113", linkToCampo + "nip", new String[]{linkToCampo + "nip"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
		}else{
			// On the Internet the representative must be absent. Its NIF is not validated.
			if(quadro1.getRepresentante() != null){
				//O campo Representante não deve ser preenchido no âmbito do serviço na Internet!
				result.add(new DeclValidationMessage("rq18.1", linkToCampo + "representante", new String[]{linkToCampo + "representante"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// On the Internet the reception date is always overwritten with today before it is
			// checked, so any value already in quadro1 is discarded.
			quadro1.setDataRecepcao(new Date());
			if(quadro1.getDataRecepcao().after(AVALIACAO_GERAL_MAX_DATE) && Motivo.isAvaliacaoGeral(motivoLong)){
				//A data de recepção é uma campo calculado na Internet e ultrapassa o limite AVALIACAO_GERAL_MAX_DATE.
				result.add(new DeclValidationMessage("rq118.1", linkToCampo + "motivo", new String[]{linkToCampo + "motivo"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	/**
	 * Only called for Conservatória deliveries. Oficiosa and either penhora type are rejected
	 * there.
	 */
	private void validateNetTipoDeImi01(final String tipoDeclaracao, final ValidationResult result) {
		if(IMI01.isTipoOficiosa(tipoDeclaracao)){
			//O tipo de IMI 'Oficiosa' não é válido para pedidos entregues na Conservatória
			result.add(new DeclValidationMessage("rq130", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(IMI01.isTipoPenhora(tipoDeclaracao) || IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)){
			//Os tipos de IMI de penhora não são válidos para pedidos entregues na Conservatória
			result.add(new DeclValidationMessage("rq131", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	private boolean isMotivoValidForTipoPredio(final String tipoPredioAvaliar, final boolean isInternet, final long motivoId){
		// Passing a null dataFacto asks whether the motivo can ever be valid for the property
		// type, independent of the date.
		return isMotivoValidForTipoPredioAndDataFacto(tipoPredioAvaliar, null, isInternet, motivoId);
	}
	private boolean isMotivoValidForTipoPredioAndDataFacto(final String tipoPredioAvaliar, final DateTime dataFacto, 
			final boolean isInternet, final long motivoId){
		if(TipoPredio.isFraccaoAutonoma(tipoPredioAvaliar)){
			if(isInternet){
				return Motivo.isFraccaoAutonomaCompatibleInternet(motivoId, dataFacto);
			}
			return Motivo.isFraccaoAutonomaCompatibleIntranet(motivoId, dataFacto);
		}
		if(TipoPredio.isTerreno(tipoPredioAvaliar)){
			if(isInternet){
				return Motivo.isTerrenoCompatibleInternet(motivoId, dataFacto);
			}
			return Motivo.isTerrenoCompatibleIntranet(motivoId, dataFacto);
		}
		// Loteamento compatibility ignores dataFacto in both channels.
		if(TipoPredio.isLoteamento(tipoPredioAvaliar)){
			if(isInternet){
				return Motivo.isLoteamentoCompatibleInternet(motivoId);
			}
			return Motivo.isLoteamentoCompatibleIntranet(motivoId); 
		} 
		// Restantes tipos de prédio
		if(isInternet){
			return Motivo.isCompatibleInternet(motivoId, dataFacto);
		}
		return Motivo.isCompatibleIntranet(motivoId, dataFacto);
	}
	private void validateSubMotivo(final String tipoPredioAvaliar, final long motivoId, final String subMotivoId, final boolean isInternet, final String pedidoNrau, final ValidationResult result) {
		// --- Valida Sub-Motivo:
		if(SubMotivo.isObrigatorio(motivoId)){
			// When the motivo requires a sub-motivo it must be filled in. When it does not, any
			// sub-motivo is rejected.
			if(StringUtil.isEmpty(subMotivoId)){
				//Para o motivo indicado o sub-motivo da avaliação é de preenchimento obrigatório.
				result.add(new DeclValidationMessage("rq135", linkToCampo + "subMotivo", new String[]{linkToCampo + "subMotivo"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}else if(!StringUtil.isEmpty(subMotivoId)){ //Sub-Motivo não obrigatório
			//O sub-motivo não é válido para o motivo indicado.
			result.add(new DeclValidationMessage("rq136", linkToCampo + "subMotivo", new String[]{linkToCampo + "subMotivo"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The Internet and intranet channels use separate consistency tables for property type,
		// motivo and sub-motivo.
		if(isInternet){
			if(!SubMotivo.isSubMotivoValidInternet(tipoPredioAvaliar, isInternet, motivoId, subMotivoId, pedidoNrau)){
				//O Tipo de Prédio x, o Motivo x e o Sub-Motivo x contêm inconsistência. Verifique e complete a declaração se necessário.
				result.add(new DeclValidationMessage("rq138", linkToCampo + "subMotivo", //$NON-NLS-1$ //$NON-NLS-2$
						new String[]{StringUtil.isEmpty(tipoPredioAvaliar) ? QuadroInicial.QUADROINICIAL_LINK : QuadroInicial.selectTipoPredioLink(Integer.parseInt(tipoPredioAvaliar)), 
																					"aRosto.qQuadro1.fmotivo", "aRosto.qQuadro1.fsubMotivo"}));//$NON-NLS-1$ //$NON-NLS-2$
			}			
		}else{
			if(!SubMotivo.isSubMotivoValidIntranet(tipoPredioAvaliar, isInternet, motivoId, subMotivoId, pedidoNrau)){
				//O Tipo de Prédio x, o Motivo x e o Sub-Motivo x contêm inconsistência. Verifique e complete a declaração se necessário.
				result.add(new DeclValidationMessage("rq138", linkToCampo + "subMotivo", //$NON-NLS-1$ //$NON-NLS-2$
						new String[]{StringUtil.isEmpty(tipoPredioAvaliar) ? QuadroInicial.QUADROINICIAL_LINK : QuadroInicial.selectTipoPredioLink(Integer.parseInt(tipoPredioAvaliar)),
																					"aRosto.qQuadro1.fmotivo", "aRosto.qQuadro1.fsubMotivo"}));//$NON-NLS-1$ //$NON-NLS-2$
			}		
		}
	}
	private void validateProcessoNRAU(final Quadro1 quadro1, final long motivoId, final String subMotivoId, final ValidationResult result) {
		if(Motivo.isMotivoNrau(motivoId) && (SubMotivo.isPedidoAvaliacaoNRAUArrendatario(subMotivoId) || SubMotivo.isPedidoAvaliacaoNRAUSenhorio(subMotivoId))){
			if(StringUtil.isEmpty(quadro1.getNumProcessoNRAU())){
				//Não indicou o número de processo NRAU.
				result.add(new DeclValidationMessage("rq139", linkToCampo + "numProcessoNRAU", new String[]{linkToCampo + "numProcessoNRAU"})); //$NON-NLS-1$ //$NON-NLS-2$
			}else if(!StringUtil.isNumeric(quadro1.getNumProcessoNRAU()) || quadro1.getNumProcessoNRAU().length() > 9){
				//O campo Número de Processo NRAU têm de ser numérico com um máximo de 9 caracteres.
				result.add(new DeclValidationMessage("rq139.1", linkToCampo + "numProcessoNRAU", new String[]{linkToCampo + "numProcessoNRAU"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}else{
			if(!StringUtil.isEmpty(quadro1.getNumProcessoNRAU())){
				//A combinação de Motivo e do Sub-Motivo não permite a indicação de um número de processo NRAU
				result.add(new DeclValidationMessage("rq140", linkToCampo + "numProcessoNRAU", new String[]{linkToCampo + "motivo", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						linkToCampo + "subMotivo", linkToCampo + "numProcessoNRAU"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}
	private void validateTribunal(final Quadro1 quadro1, final long motivoId, final String subMotivoId, final ValidationResult result) {
		// For the NRAU motivo with this sub-motivo, both the judicial process number and the court
		// NIF are required. Otherwise both must be empty.
		if(Motivo.isMotivoNrau(motivoId) && SubMotivo.isProcessoJudicialAquisicaoLocado(subMotivoId)){
			if(StringUtil.isEmpty(quadro1.getNumProcessoJudicial())){
				//O número de processo judicial é obrigatório para o Motivo e Sub-Motivo indicados.
				result.add(new DeclValidationMessage("rq141", linkToCampo + "numProcessoJudicial", new String[]{linkToCampo + "numProcessoJudicial"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if(StringUtil.isEmpty(quadro1.getNumTribunal())){
				//O Número de Identificação Fiscal do Tribunal é obrigatório para o Motivo e Sub-Motivo indicados.
				result.add(new DeclValidationMessage("rq142", linkToCampo + "numTribunal", new String[]{linkToCampo + "numTribunal"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}else{
			if(!StringUtil.isEmpty(quadro1.getNumProcessoJudicial()) || !StringUtil.isEmpty(quadro1.getNumTribunal()))
			//A combinação de Motivo e do Sub-Motivo não permite a indicação de um número de processo judicial ou de um número de Identificação Fiscal do Tribunal
			result.add(new DeclValidationMessage("rq143", linkToCampo + "numTribunal", //$NON-NLS-1$ //$NON-NLS-2$
					new String[]{linkToCampo + "motivo", linkToCampo + "subMotivo", linkToCampo + "numProcessoJudicial", linkToCampo + "numTribunal"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
	}
	private void validateRegistoIMT(final Quadro1 quadro1, final long motivoId, final String subMotivoId, final ValidationResult result) {
		// For the NRAU motivo with this sub-motivo, the IMT registry number and year are required
		// and must be numeric. Otherwise both must be empty.
		if(Motivo.isMotivoNrau(motivoId) && SubMotivo.isPedidoAvaliacaoVPTExcessivo(subMotivoId)){
			if(StringUtil.isEmpty(quadro1.getNumRegisto())){
				//O número de registo IMT é obrigatório para o Motivo e Sub-Motivo indicados.
				result.add(new DeclValidationMessage("rq144", linkToCampo + "numRegisto", new String[]{linkToCampo + "numRegisto"})); //$NON-NLS-1$ //$NON-NLS-2$
			}else if(!StringUtil.isNumeric(quadro1.getNumRegisto())){
				//O número de registo IMT tem de ser numérico.
				result.add(new DeclValidationMessage("rq144.1", linkToCampo + "numRegisto", new String[]{linkToCampo + "numRegisto"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if(StringUtil.isEmpty(quadro1.getAno())){
				//O ano do registo IMT é obrigatório para o Motivo e Sub-Motivo indicados.
				result.add(new DeclValidationMessage("rq145", linkToCampo + "ano", new String[]{linkToCampo + "ano"})); //$NON-NLS-1$ //$NON-NLS-2$
			}else if(!StringUtil.isNumeric(quadro1.getAno())){
				//O ano do registo IMT tem de ser numérico.
				result.add(new DeclValidationMessage("rq145.1", linkToCampo + "ano", new String[]{linkToCampo + "ano"})); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}else{
			if(!StringUtil.isEmpty(quadro1.getNumRegisto()) || !StringUtil.isEmpty(quadro1.getAno()))
			//A combinação de Motivo e do Sub-Motivo não permite a indicação do Número ou Ano Registo IMT.
			result.add(new DeclValidationMessage("rq146", linkToCampo + "numRegisto", //$NON-NLS-1$ //$NON-NLS-2$
						new String[]{linkToCampo + "motivo", linkToCampo + "subMotivo", linkToCampo + "numRegisto", linkToCampo + "ano"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

	}
	private void validateImi01TipoNrauAndMotivo(final String motivo, final String tipoDeclaracao, final ValidationResult result) {
		if(!StringUtil.isEmpty(motivo) && !StringUtil.isEmpty(tipoDeclaracao) &&
				!Motivo.isMotivoNrau(Motivo.getMotivoId(motivo)) && IMI01.isTipoNrau(tipoDeclaracao)){
			//O CDC 0 não é válido quando assinalado Motivo XXXXXXX e Tipo Declaração XXXXXXX.
			result.add(new DeclValidationMessage("rq16", linkToCampo + "tipoDeclaracao", new String[]{linkToCampo + "tipoDeclaracao"})); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * The single-argument Validator method always returns an empty result. The rules need the
	 * context arguments of the other overload.
	 */
	@Override
	public ValidationResult validate(final Quadro1 quadro1) {
		return new ValidationResult();
	}
}
