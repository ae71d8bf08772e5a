/*
 * Checks Quadro 5 of the Rosto against the property type chosen in the QuadroInicial and the
 * declaration type and reception date from Quadro1. The three-argument validate picks one private
 * routine per property type, and each routine appends DeclValidationMessage entries to a single
 * ValidationResult that it then returns. The static helpers ValidatePisos, ValidateDiv and
 * ValidateAreaObrigatoria hold the checks shared by several routines. Many required-field and
 * consistency rules are skipped when IMI01 classifies the declaration as penhora, penhora
 * automática or oficiosa.
 */
package pt.prirotia.modelo1imi.validator.rosto;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import java.math.BigDecimal;

import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.util.ElementosQC;
import pt.prirotia.modelo1imi.util.IMI01;
import pt.prirotia.modelo1imi.util.Motivo;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.opensoft.msg.ValidateException;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.Date;
import pt.opensoft.util.StringUtil;

/**
 * Validador do Quadro 5 do Rosto.
 */
public class Quadro5Validator implements Validator<Quadro5> {
	/**
	 * Areas are stored as longs scaled by 10^4 (four decimal places), so this is 99.999.999,9999,
	 * the text shown in rq59.
	 */
	private static final long MAX_AREA_VALUE = 999999999999L;
	private static final String MAX_AREA_FORMATED = "99.999.999,9999";
	/**
	 * Permilagem uses the same four-decimal scaling: 10000000 / 10^4 = 1000,0000, matching
	 * MAX_PERMIL_FORMATED used in rq512.
	 */
	private static final long MAX_PERMIL_VALUE = 10000000L;
	private static final String MAX_PERMIL_FORMATED = "1.000,0000";
	/**
	 * Reception-date cut-off; the Moradia routine only applies rq517 to declarations whose Quadro1
	 * reception date is before it.
	 */
	private static final Date DATE_VALIDATE = new Date(2007, 6, 1);
	/**
	 * Tipo code that rq524 rejects unless the Quadro1 motivo is an avaliação geral.
	 */
	public static final int TIPO_OUTROS_DESCONHECIDO = 99;

	/**
	 * Entry point used with the other quadros; the one-argument validate from the Validator
	 * interface does no checking.
	 */
	public ValidationResult validate(QuadroInicial quadroInicial, Quadro1 quadro1, Quadro5 quadro5)
			throws InterruptedException {

		ValidationResult result = new ValidationResult();
		// Only quadro5 is checked for null here; quadroInicial and quadro1 are dereferenced
		// directly below.
		if (quadro5 == null) {
			throw new InterruptedException("Quadro 5 do Rosto está a null: " + quadro5);
		}

		String tipoDeclaracao = quadro1.getTipoDeclaracao();

		String tipoPredio = quadroInicial.getTipoPredioAvaliar();

		// Exactly one branch runs, and each returns the same result instance it was given; a type
		// matching none of the tests falls through to the empty result.
		if (TipoPredio.isFraccaoAutonoma(tipoPredio)) {
			return validatePredioExtraInfoFraccaoAutonoma(quadro1, quadro5, tipoDeclaracao, result);
		} else if (TipoPredio.isTerreno(tipoPredio)) {
			return validatePredioExtraInfoTerreno(quadro1, quadro5, tipoDeclaracao, result);
		} else if (TipoPredio.isLoteamento(tipoPredio) || TipoPredio.isPropHorizontal(tipoPredio)
				|| TipoPredio.isPropTotalComPartes(tipoPredio)) {
			// loteamentos, prédios de prop. horizontal e de prop. total com partes:
			// sem validações neste quadro
			return result;
		} else if (TipoPredio.isPropTotalSemPartes(tipoPredio)) {
			return validatePredioExtraInfoMoradia(quadro1, quadro5, tipoDeclaracao, result);
		} else if (TipoPredio.isOutros(tipoPredio)) {
			return validatePredioExtraInfoOutros(quadro1, quadro5, tipoDeclaracao, result);
		}

		return result;
	}

	/**
	 * Prédio Extra Info Fracção Autónoma
	 */
	private ValidationResult validatePredioExtraInfoFraccaoAutonoma(Quadro1 quadro1, Quadro5 quadro5,
			String tipoDeclaracao, ValidationResult result) {
		// Afectacao
		String afectacao = quadro5.getAfectacao();
		// An empty afectacao gets rq51 and skips the numeric check below, so a field never gets
		// both rq51 and rq52.
		if (StringUtil.isEmpty(afectacao)) {
			result.add(new DeclValidationMessage("rq51", "aRosto.qQuadro5.fafectacao",
					new String[] { "aRosto.qQuadro5.fafectacao" }));
		}

		if (!StringUtil.isEmpty(afectacao)) {
			try {
				// Parsed only to test the format; the value is parsed again in the ElementosQC
				// block.
				Long.parseLong(afectacao);
			} catch (NumberFormatException e) {
				result.add(new DeclValidationMessage("rq52", "aRosto.qQuadro5.fafectacao",
						new String[] { "aRosto.qQuadro5.fafectacao" }));
			}
		}

		// Divisoes
		String nDiv = quadro5.getNumDivisoes();
		// Fracções autónomas require a positive number of divisions (validateZero = true).
		ValidateDiv(tipoDeclaracao, nDiv, true, result);

		// AreaTotal
		long areaTotalLong = (quadro5.getAreaTotal() != null ? quadro5
				.getAreaTotal().longValue() : 0);
		// The Long is passed as is, so a missing area can raise rq56; the longs above turn null
		// into 0 for the rq58 comparison only.
		ValidateAreaObrigatoria(tipoDeclaracao, quadro5.getAreaTotal(),
				"aRosto.qQuadro5.fareaTotal", "Área Total do Terreno", true,
				result);

		// AreaImplantacao
		long areaImplLong = (quadro5.getAreaImplantacao() != null ? quadro5
				.getAreaImplantacao().longValue() : 0);
		ValidateAreaObrigatoria(tipoDeclaracao, quadro5.getAreaImplantacao(),
				"aRosto.qQuadro5.fareaImplantacao", "Área de Implantação",
				true, result);

		// Missing areas count as 0, so an implantação with no total (e.g. 500 vs 0) still gets
		// rq58.
		if (areaImplLong > areaTotalLong) {
			result.add(new DeclValidationMessage("rq58",
					"aRosto.qQuadro5.fareaImplantacao",
					new String[] { "aRosto.qQuadro5.fareaImplantacao" },
					new String[] { "Área de Implantação" }));
		}

		// AreaIntegranteFraccao
		ValidateAreaObrigatoria(tipoDeclaracao, quadro5.getAreaIntegranteFraccao(),
				"aRosto.qQuadro5.fareaIntegranteFraccao", "Área do Terreno Integrante da Fracção", false, result);

		// AreasBrutasDep
		ValidateAreaObrigatoria(tipoDeclaracao, quadro5.getAreasBrutasDep(),
				"aRosto.qQuadro5.fareasBrutasDep", "Área Bruta Dependente", false, result);

		// AreaBrutaPrivativa
		ValidateAreaObrigatoria(tipoDeclaracao, quadro5.getAreaBrutaPrivativa(),
				"aRosto.qQuadro5.fareaBrutaPrivativa", "Área Bruta de Privativa", true, result);

		// Permilagem
		long permilagemLong = (quadro5.getPermilagem() != null ? quadro5.getPermilagem().longValue() : 0);

		// Permilagem is required except for penhora, penhora automática and oficiosa declarations.
		if (quadro5.getPermilagem() == null && !IMI01.isTipoPenhora(tipoDeclaracao)
				&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq510", "aRosto.qQuadro5.fpermilagem",
					new String[] { "aRosto.qQuadro5.fpermilagem" }));
		}

		// A present but zero permilagem is reported separately as rq510.1, with the same
		// declaration-type exemptions.
		if (quadro5.getPermilagem() != null && permilagemLong == 0 && !IMI01.isTipoPenhora(tipoDeclaracao)
				&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq510.1", "aRosto.qQuadro5.fpermilagem",
					new String[] { "aRosto.qQuadro5.fpermilagem" }));
		}

		if (permilagemLong < 0) {
			result.add(new DeclValidationMessage("rq511", "aRosto.qQuadro5.fpermilagem",
					new String[] { "aRosto.qQuadro5.fpermilagem" }));
		}

		// Compares the scaled value, e.g. 10000001 means 1000,0001 and triggers rq512.
		if (permilagemLong > MAX_PERMIL_VALUE) {
			result.add(new DeclValidationMessage("rq512", "aRosto.qQuadro5.fpermilagem",
					new String[] { "aRosto.qQuadro5.fpermilagem" }, new String[] { MAX_PERMIL_FORMATED }));
		}

		// Elementos Qualificativos e Conflitos
		String elementosQCStr = quadro5.getElemsQualConf();

		// Qualifying elements are optional; when present they are validated first, then checked
		// for conflicts against the afectacao.
		if (!StringUtil.isEmpty(elementosQCStr)) {
			try {
				ElementosQC elementosQC = new ElementosQC("aRosto.qQuadro5.felemsQualConf", "r", "5");

				elementosQC.validateElemsQC(elementosQCStr, result);
				// Long.parseLong throws NumberFormatException for a null or non-numeric afectacao;
				// that case was already reported as rq51 or rq52, so the empty catch adds nothing.
				// A ValidateException from ElementosQC becomes rq549.
				elementosQC.validateConflitosElemsQC_3(Long.parseLong(quadro5.getAfectacao()), result);
			} catch (NumberFormatException e) {
			} catch (ValidateException ve) {
				result.add(new DeclValidationMessage("rq549", "aRosto.qQuadro5.felemsQualConf",
						new String[] { "aRosto.qQuadro5.felemsQualConf" }));
			}
		}

		return result;
	}

	/**
	 * Prédio Extra Info Terreno
	 */
	private ValidationResult validatePredioExtraInfoTerreno(Quadro1 quadro1, Quadro5 quadro5, String tipoDeclaracao,
			ValidationResult result) {
		// AreaTotal
		long areaTotalLong = (quadro5.getAreaTotal() != null ? quadro5.getAreaTotal().longValue() : 0);
		// The primitive is boxed on the way in, so areaLong is never null inside the helper and
		// rq56 cannot be added here; a missing value arrives as 0 and, with validateZero, is not
		// flagged by rq56.1 either, because that check also needs a non-null Long.
		ValidateAreaObrigatoria(tipoDeclaracao, areaTotalLong, "aRosto.qQuadro5.fareaTotal", "Área Total do Terreno",
				true, result);

		// AreaImplantacao
		long areaImplLong = (quadro5.getAreaImplantacao() != null ? quadro5.getAreaImplantacao().longValue() : 0);
		// Unlike the neighbouring calls, this one passes the Long itself, so a missing implantação
		// can raise rq56.
		ValidateAreaObrigatoria(tipoDeclaracao, quadro5.getAreaImplantacao(), "aRosto.qQuadro5.fareaImplantacao",
				"Área de Implantação", true, result);

		// Same rule as for fracções: implantação may not exceed the total area, with null treated
		// as 0.
		if (areaImplLong > areaTotalLong) {
			result.add(new DeclValidationMessage("rq58", "aRosto.qQuadro5.fareaImplantacao",
					new String[] { "aRosto.qQuadro5.fareaImplantacao" }, new String[] { "Área de Implantação" }));
		}

		// AreaBrutaContrucao
		long areaConstrucaoLong = (quadro5.getAreaBrutaContrucao() != null ? quadro5.getAreaBrutaContrucao()
				.longValue() : 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaConstrucaoLong, "aRosto.qQuadro5.fareaBrutaContrucao",
				"Área Bruta de Construção", true, result);

		// AreasBrutasDep
		long areaDependenteLong = (quadro5.getAreasBrutasDep() != null ? quadro5.getAreasBrutasDep().longValue() : 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaDependenteLong, "aRosto.qQuadro5.fareasBrutasDep",
				"Área Bruta Dependente", false, result);

		// Applies regardless of declaration type; e.g. dependente 300 with construção 0 (missing)
		// gives rq518, while dependente 0 never does.
		if (areaDependenteLong > 0 && areaDependenteLong > areaConstrucaoLong) {
			result.add(new DeclValidationMessage("rq518", "aRosto.qQuadro5.fareasBrutasDep", new String[] { "aRosto.qQuadro5.fareasBrutasDep" }));
		}

		return result;
	}

	/**
	 * Prédio Extra Info Moradia
	 */
	private ValidationResult validatePredioExtraInfoMoradia(Quadro1 quadro1, Quadro5 quadro5,
			String tipoDeclaracao, ValidationResult result) {

		// Afectacao
		String afectacao = quadro5.getAfectacao();
		// Same afectacao checks as for fracções autónomas: rq51 when empty, rq52 when not a whole
		// number.
		if (StringUtil.isEmpty(afectacao)) {
			result.add(new DeclValidationMessage("rq51", "aRosto.qQuadro5.fafectacao",
					new String[] { "aRosto.qQuadro5.fafectacao" }));
		}

		if (!StringUtil.isEmpty(afectacao)) {
			try {
				Long.parseLong(afectacao);
			} catch (NumberFormatException e) {
				result.add(new DeclValidationMessage("rq52", "aRosto.qQuadro5.fafectacao",
						new String[] { "aRosto.qQuadro5.fafectacao" }));
			}
		}

		// NumPisos
		String nPisosS = quadro5.getNumPisos();

		// Moradias require at least one floor (validateZero = true).
		ValidatePisos(nPisosS, true, result);

		// Divisoes
		String nDiv = quadro5.getNumDivisoes();
		// Number of divisions must be positive here too.
		ValidateDiv(tipoDeclaracao, nDiv, true, result);

		// AreaTotal
		long areaTotalLong = (quadro5.getAreaTotal() != null ? quadro5.getAreaTotal().longValue() : 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaTotalLong, "aRosto.qQuadro5.fareaTotal", "Área Total do Terreno",
				true, result);
		// AreaImplantacao
		long areaImplLong = (quadro5.getAreaImplantacao() != null ? quadro5.getAreaImplantacao().longValue() : 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaImplLong, "aRosto.qQuadro5.fareaImplantacao",
				"Área de Implantação", true, result);

		if (areaImplLong > areaTotalLong) {
			result.add(new DeclValidationMessage("rq58", "aRosto.qQuadro5.fareaImplantacao",
					new String[] { "aRosto.qQuadro5.fareaImplantacao" }, new String[] { "Área de Implantação" }));
		}

		// AreaBrutaContrucao
		long areaBrutaCLong = (quadro5.getAreaBrutaContrucao() != null ? quadro5.getAreaBrutaContrucao().longValue()
				: 0);
		// Every area below is passed as a boxed primitive, so only the zero, negative and maximum
		// checks in the helper can fire.
		ValidateAreaObrigatoria(tipoDeclaracao, areaBrutaCLong, "aRosto.qQuadro5.fareaBrutaContrucao",
				"Área Bruta de Construção", true, result);

		// Recepção anterior a DATE_VALIDATE: a área de implantação não pode
		// exceder a área bruta de construção
		Date dataRecepcao = quadro1.getDataRecepcao();

		// Two rq517 checks apply only before DATE_VALIDATE. This one covers a missing construção:
		// areaBrutaCLong is then 0, so any positive implantação triggers it, e.g. 800 > 0.
		if (dataRecepcao != null && dataRecepcao.before(DATE_VALIDATE)) {
			if (areaImplLong > 0 && areaImplLong > areaBrutaCLong && quadro5.getAreaBrutaContrucao() == null
					&& !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)
					&& !IMI01.isTipoOficiosa(tipoDeclaracao)) {
				result.add(new DeclValidationMessage("rq517", "aRosto.qQuadro5.fareaImplantacao", new String[] { "aRosto.qQuadro5.fareaImplantacao" }));
			}
		}

		// AreaBrutaDependente
		long areaBrutaDLong = (quadro5.getAreasBrutasDep() != null ? quadro5.getAreasBrutasDep().longValue() : 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaBrutaDLong, "aRosto.qQuadro5.fareasBrutasDep",
				"Área Bruta Dependente", false, result);

		// AreaBrutaPrivativa
		long areaBrutaPLong = (quadro5.getAreaBrutaPrivativa() != null ? quadro5.getAreaBrutaPrivativa().longValue()
				: 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaBrutaPLong, "aRosto.qQuadro5.fareaBrutaPrivativa",
				"Área Bruta Privativa", true, result);

		// The second rq517 case needs both areas present, e.g. implantação 1200 with construção
		// 1000; together the two checks never both fire for one declaration.
		if (dataRecepcao != null && dataRecepcao.before(DATE_VALIDATE) && quadro5.getAreaImplantacao() != null
				&& quadro5.getAreaBrutaContrucao() != null && areaImplLong > areaBrutaCLong
				&& !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) &&
				!IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq517", "aRosto.qQuadro5.fareaImplantacao",
					new String[] { "aRosto.qQuadro5.fareaImplantacao" }));
		}

		// Dependent and private gross areas may each not exceed the construction area; both values
		// must be present for the comparison.
		if (quadro5.getAreasBrutasDep() != null && quadro5.getAreaBrutaContrucao() != null
				&& areaBrutaDLong > areaBrutaCLong && !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01
				.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq520", "aRosto.qQuadro5.fareasBrutasDep",
					new String[] { "aRosto.qQuadro5.fareasBrutasDep" }));
		}

		if (quadro5.getAreaBrutaPrivativa() != null && quadro5.getAreaBrutaContrucao() != null
				&& areaBrutaPLong > areaBrutaCLong && !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01
				.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq521", "aRosto.qQuadro5.fareaBrutaPrivativa",
					new String[] { "aRosto.qQuadro5.fareaBrutaPrivativa" }));
		}

		// Construção must equal dependente plus privativa when all three are given, e.g. 1000
		// against 400 + 500 = 900 gives rq522.
		if (quadro5.getAreaBrutaContrucao() != null && quadro5.getAreasBrutasDep() != null
				&& quadro5.getAreaBrutaPrivativa() != null && areaBrutaCLong != areaBrutaDLong + areaBrutaPLong &&
				!IMI01.isTipoPenhora(tipoDeclaracao)
				&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq522", "aRosto.qQuadro5.fareaBrutaContrucao",
					new String[] { "aRosto.qQuadro5.fareaBrutaContrucao" }));
		}

		// Elementos Qualificativos e Conflitos
		String elementosQCStr = quadro5.getElemsQualConf();

		if (!StringUtil.isEmpty(elementosQCStr)) {
			try {
				ElementosQC elementosQC = new ElementosQC("aRosto.qQuadro5.felemsQualConf", "r", "5");

				elementosQC.validateElemsQC(elementosQCStr, result);
				// Conflict checks for moradias use both afectacao and number of floors; if either
				// is empty or not numeric, the NumberFormatException is swallowed, since rq51/rq52
				// or rq513/rq514 already cover it.
				elementosQC.validateConflitosElemsQC_2(Long.parseLong(afectacao), Long.parseLong(quadro5
						.getNumPisos()), result);
			} catch (NumberFormatException e) {
			} catch (ValidateException ve) {
				result.add(new DeclValidationMessage("rq549", "aRosto.qQuadro5.felemsQualConf",
						new String[] { "aRosto.qQuadro5.felemsQualConf" }));
			}
		}

		return result;
	}

	/**
	 * Prédio Extra Info Outros
	 */
	private ValidationResult validatePredioExtraInfoOutros(Quadro1 quadro1, Quadro5 quadro5,
			String tipoDeclaracao, ValidationResult result) {

		// Tipo
		String tipo = quadro5.getTipo();

		// An empty tipo gets rq523 and skips the numeric checks.
		if (StringUtil.isEmpty(tipo)) {
			result.add(new DeclValidationMessage("rq523", "aRosto.qQuadro5.ftipo",
					new String[] { "aRosto.qQuadro5.ftipo" }));
		}

		if (!StringUtil.isEmpty(tipo)) {
			// Stays 0 when parsing fails, so an unparseable tipo gets exactly one rq524 and the
			// negative and 99 checks below do not fire.
			long tipoLong = 0;
			try {
				tipoLong = Long.parseLong(tipo);
			} catch (NumberFormatException e) {
				result.add(new DeclValidationMessage("rq524", "aRosto.qQuadro5.ftipo",
						new String[] { "aRosto.qQuadro5.ftipo" }));
			}
			// rq524: Tipo não pode ser negativo
			if (tipoLong < 0) {
				result.add(new DeclValidationMessage("rq524", "aRosto.qQuadro5.ftipo",
						new String[] { "aRosto.qQuadro5.ftipo" }));
			}
			// Se não for uma avaliação geral o tipo não pode ser 99 (i.e.
			// outro-não
			// especificado)
			if (!Motivo.isAvaliacaoGeral(Motivo.getMotivoId(quadro1.getMotivo()))
					&& tipoLong == TIPO_OUTROS_DESCONHECIDO) {
				result.add(new DeclValidationMessage("rq524", "aRosto.qQuadro5.ftipo",
						new String[] { "aRosto.qQuadro5.ftipo" }));
			}
		}

		// NumPisos
		String nPisosS = quadro5.getNumPisos();

		// For "outros" zero floors and zero divisions are accepted (validateZero = false); only
		// negatives are rejected.
		ValidatePisos(nPisosS, false, result);

		// Divisoes
		String nDiv = quadro5.getNumDivisoes();
		ValidateDiv(tipoDeclaracao, nDiv, false, result);

		// AreaTotal
		long areaTotalLong = (quadro5.getAreaTotal() != null ? quadro5.getAreaTotal().longValue() : 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaTotalLong, "aRosto.qQuadro5.fareaTotal", "Área Total do Terreno",
				true, result);

		// AreaImplantacao
		long areaImplLong = (quadro5.getAreaImplantacao() != null ? quadro5.getAreaImplantacao().longValue() : 0);
		// Only the total area is required to be non-zero for this type; the other areas pass
		// validateZero = false.
		ValidateAreaObrigatoria(tipoDeclaracao, areaImplLong, "aRosto.qQuadro5.fareaImplantacao",
				"Área de Implantação", false, result);

		// AreaBrutaDependente
		long areaBrutaDLong = (quadro5.getAreasBrutasDep() != null ? quadro5.getAreasBrutasDep().longValue() : 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaBrutaDLong, "aRosto.qQuadro5.fareasBrutasDep",
				"Área Bruta Dependente", false, result);

		// AreaBrutaPrivativa
		long areaBrutaPLong = (quadro5.getAreaBrutaPrivativa() != null ? quadro5.getAreaBrutaPrivativa().longValue()
				: 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaBrutaPLong, "aRosto.qQuadro5.fareaBrutaPrivativa",
				"Área Bruta Privativa", false, result);

		// AreaBrutaContrucao
		long areaBrutaCLong = (quadro5.getAreaBrutaContrucao() != null ? quadro5.getAreaBrutaContrucao().longValue()
				: 0);
		ValidateAreaObrigatoria(tipoDeclaracao, areaBrutaCLong, "aRosto.qQuadro5.fareaBrutaContrucao",
				"Área Bruta de Construção", false, result);

		// Same pairwise and sum rules (rq520, rq521, rq522) as for moradias, each needing the
		// compared values to be present.
		if (quadro5.getAreasBrutasDep() != null && quadro5.getAreaBrutaContrucao() != null
				&& areaBrutaDLong > areaBrutaCLong && !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01
				.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq520", "aRosto.qQuadro5.fareasBrutasDep",
					new String[] { "aRosto.qQuadro5.fareasBrutasDep" }));
		}

		if (quadro5.getAreaBrutaPrivativa() != null && quadro5.getAreaBrutaContrucao() != null
				&& areaBrutaPLong > areaBrutaCLong && !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01
				.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq521", "aRosto.qQuadro5.fareaBrutaPrivativa",
					new String[] { "aRosto.qQuadro5.fareaBrutaPrivativa" }));
		}

		if (quadro5.getAreaBrutaContrucao() != null && quadro5.getAreasBrutasDep() != null
				&& quadro5.getAreaBrutaPrivativa() != null && areaBrutaCLong != areaBrutaDLong + areaBrutaPLong &&
				!IMI01.isTipoPenhora(tipoDeclaracao)
				&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq522", "aRosto.qQuadro5.fareaBrutaContrucao",
					new String[] { "aRosto.qQuadro5.fareaBrutaContrucao" }));
		}

		// CustoConstVTerreno
		long custoValor = (quadro5.getCustoConstVTerreno() != null ? quadro5.getCustoConstVTerreno().longValue() : 0);

		// The cost is required unless the declaration is penhora, penhora automática or oficiosa.
		if (quadro5.getCustoConstVTerreno() == null && !IMI01.isTipoPenhora(tipoDeclaracao)
				&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq525", "aRosto.qQuadro5.fcustoConstVTerreno",
					new String[] { "aRosto.qQuadro5.fcustoConstVTerreno" }));
		}

		// Range checks run only when a value is given and the declaration type is not exempt.
		if (quadro5.getCustoConstVTerreno() != null && !IMI01.isTipoPenhora(tipoDeclaracao)
				&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			// rq526: “Custo construção para venda do terreno” deve ser maior
			// que
			// zero
			if (custoValor <= 0) {
				result.add(new DeclValidationMessage("rq526", "aRosto.qQuadro5.fcustoConstVTerreno",
						new String[] { "aRosto.qQuadro5.fcustoConstVTerreno" }));
			}

			// rq527: Custo construção para venda do terreno tem que ser inferior
			// a
			// 100000000000.00
			if (custoValor > 99999999999.99) {
				result.add(new DeclValidationMessage("rq527", "aRosto.qQuadro5.fcustoConstVTerreno",
						new String[] { "aRosto.qQuadro5.fcustoConstVTerreno" }));

			}
		}

		// Elementos Qualificativos e Conflitos
		String elementosQCStr = quadro5.getElemsQualConf();

		if (!StringUtil.isEmpty(elementosQCStr)) {
			try {
				ElementosQC elementosQC = new ElementosQC("aRosto.qQuadro5.felemsQualConf", "r", "5");

				elementosQC.validateElemsQC(elementosQCStr, result);
				// This conflict check takes no afectacao or floor count, so only ElementosQC
				// itself can make it fail.
				elementosQC.validateConflitosElemsQC_1(result);
			} catch (NumberFormatException e) {
			} catch (ValidateException ve) {
				result.add(new DeclValidationMessage("rq549", "aRosto.qQuadro5.felemsQualConf",
						new String[] { "aRosto.qQuadro5.felemsQualConf" }));
			}
		}

		return result;
	}

	// -----------------------------------------------------------------------------------
	private static void ValidatePisos(String nPisosS, boolean validateZero, ValidationResult result) {

		if (StringUtil.isEmpty(nPisosS)) {
			result.add(new DeclValidationMessage("rq513", "aRosto.qQuadro5.fnumPisos",
					new String[] { "aRosto.qQuadro5.fnumPisos" }));
		}

		long nPisos = 0;

		if (!StringUtil.isEmpty(nPisosS)) {
			try {
				nPisos = Long.parseLong(nPisosS);
			} catch (NumberFormatException e) {
				result.add(new DeclValidationMessage("rq514", "aRosto.qQuadro5.fnumPisos", new String[] { "aRosto.qQuadro5.fnumPisos" }));
			}
		}

		// validateZero sets the lower bound: 1 when true, 0 when false.
		if ((validateZero && nPisos <= 0) || (!validateZero && nPisos < 0)) {
			result.add(new DeclValidationMessage("rq515", "aRosto.qQuadro5.fnumPisos", new String[] { "aRosto.qQuadro5.fnumPisos" }));
		}

		if (nPisos > 999) {
			result.add(new DeclValidationMessage("rq516", "aRosto.qQuadro5.fnumPisos", new String[] { "aRosto.qQuadro5.fnumPisos" }));
		}
	}

	/**
	 * rq53 for an empty value; otherwise, unless the declaration is penhora automática, the value
	 * must parse as an int and meet the sign rule chosen by validateZero.
	 */
	private static void ValidateDiv(String tipoDeclaracao, String nDiv, boolean validateZero, ValidationResult result) {
		if (StringUtil.isEmpty(nDiv)) {
			result.add(new DeclValidationMessage("rq53", "aRosto.qQuadro5.fnumDivisoes", new String[] { "aRosto.qQuadro5.fnumDivisoes" }));
		}

		if (!StringUtil.isEmpty(nDiv) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)) {
			try {
				// valores com 'T' não são validados quanto ao sinal
				if (nDiv.indexOf((int) 'T') == -1) {
					// Integer.parseInt rejects anything outside the int range as well as
					// non-digits, and both give rq55 through the catch below.
					if ((validateZero && Integer.parseInt(nDiv) <= 0) || ((!validateZero) && Integer.parseInt(nDiv) < 0)) {
						result.add(new DeclValidationMessage("rq54", "aRosto.qQuadro5.fnumDivisoes",
								new String[] { "aRosto.qQuadro5.fnumDivisoes" }));
					}
				}
			} catch (NumberFormatException e) {
				result.add(new DeclValidationMessage("rq55", "aRosto.qQuadro5.fnumDivisoes",
						new String[] { "aRosto.qQuadro5.fnumDivisoes" }));
			}
		}
	}

	/**
	 * Shared area check: rq56 when missing, rq56.1 when zero and validateZero, rq57 when negative,
	 * rq59 above MAX_AREA_VALUE. areaDesignacao fills the message's field name.
	 */
	private static void ValidateAreaObrigatoria(String tipoDeclaracao, Long areaLong, String link,
			String areaDesignacao, boolean validateZero, ValidationResult result) {
		// Only a null Long triggers this, which happens only when a caller passes a Quadro5 getter
		// directly rather than a primitive.
		if (areaLong == null && !IMI01.isTipoPenhora(tipoDeclaracao) &&
				!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(
				tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq56", link, new String[] { link }, new String[] { areaDesignacao }));
		}
		long areaLongValue = (areaLong != null ? areaLong.longValue() : 0);
		// Scale 4 turns the stored long into the decimal area, e.g. 12345 becomes 1.2345.
		BigDecimal area = BigDecimal.valueOf(areaLongValue, 4);

		// The null guard keeps a missing area, already reported as rq56, from also getting rq56.1.
		if (validateZero && (areaLong != null) && area.floatValue() == 0 && !IMI01.isTipoPenhora(tipoDeclaracao) &&
				!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("rq56.1", link, new String[] { link }, new String[] {
					areaDesignacao }));
		}

		// Not exempt by declaration type, unlike the missing and zero checks.
		if (area.floatValue() < 0) {
			result.add(new DeclValidationMessage("rq57", link, new String[] { link },
					new String[] { areaDesignacao }));
		}

		// Compared on the raw scaled long, so 999999999999 (99.999.999,9999) is still accepted and
		// the next unit up is not.
		if (areaLongValue > MAX_AREA_VALUE) {
			result.add(new DeclValidationMessage("rq59", link, new String[] { link }, new String[] {
					areaDesignacao, String.valueOf(MAX_AREA_FORMATED) }));
		}
	}

	/**
	 * Required by the Validator interface, but always returns an empty result; the checks need
	 * Quadro1 and QuadroInicial and live in the three-argument validate.
	 */
	@Override
	public ValidationResult validate(Quadro5 quadro5) {
		return new ValidationResult();
	}

}
