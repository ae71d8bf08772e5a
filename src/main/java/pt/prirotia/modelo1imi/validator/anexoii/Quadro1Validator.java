/*
 * Checks Annex II table 1 of the IMI model 1 declaration and collects every problem found as a
 * DeclValidationMessage in one ValidationResult, rather than stopping at the first. The
 * four-argument validate first gates on the property type from the initial table. It then checks
 * the header fields (floors, land area, footprint, total private gross area). Next it walks each
 * element row, checking it and adding its land area, private gross area and permilage to running
 * totals. Finally it compares those totals with the header, and the row fraction codes with those
 * held by the rosto Quadro3Validator. Many required and non-zero checks are skipped for the
 * isTipoPenhora, isTipoPenhoraAutomatica and isTipoOficiosa declaration types, while sign and
 * maximum checks always run.
 */
package pt.prirotia.modelo1imi.validator.anexoii;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoii.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.util.ElementosQC;
import pt.prirotia.modelo1imi.util.IMI01;
import pt.prirotia.modelo1imi.util.IMI01Prop;
import pt.prirotia.modelo1imi.util.Motivo;
import pt.prirotia.modelo1imi.util.SubMotivo;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.prirotia.modelo1imi.validator.Modelo1IMIValidator;
import pt.prirotia.modelo1imi.validator.rosto.Quadro3Validator;
import pt.opensoft.msg.ValidateException;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.ListUtil;
import pt.opensoft.util.NumberUtil;
import pt.opensoft.util.StringUtil;

/**
 * Implements Validator<Quadro1>, but its interface method returns an empty result; the checks run
 * through the overloads that take the initial table and rosto data.
 */
public class Quadro1Validator implements Validator<Quadro1> {
	
	/**
	 * Area fields are longs scaled by 10^4: this limit is the raw form of MAX_AREA_FORMATED,
	 * 99.999.999,9999 with four implied decimals, which row-level maximum messages pass as an
	 * argument.
	 */
	private static final long MAX_AREA_VALUE = 999999999999L;
	private static final String MAX_AREA_FORMATED = "99.999.999,9999";
	/**
	 * Permilage uses the same 10^4 scale, so 10000000 is 1.000,0000 per mille; it is both the
	 * per-row maximum and the exact total the sum check after the loop requires.
	 */
	private static final long MAX_PERMIL_VALUE = 10000000L;
	private static final String MAX_PERMIL_FORMATED = "1.000,0000";
	/**
	 * Four fraction digits to match the 10^4 scale; used only for the difference shown in aiiq142.
	 * java.text.NumberFormat is not synchronized, and this instance belongs to the validator
	 * object.
	 */
	private NumberFormat permilagemFormat = NumberUtil.getNumberFormat(4, 4);
	
	/**
	 * The only early returns are the property-type gate and an empty element list.
	 * quadro3Validator is read only at the end, for its props and fraction-code lists, so whatever
	 * those hold at call time is what the row fraction codes are compared against.
	 */
	public ValidationResult validate(QuadroInicial quadroInicial, pt.prirotia.modelo1imi.model.rosto.Quadro1 quadro1Rosto, Quadro3Validator quadro3Validator, 
			Quadro1 quadro1) throws InterruptedException {
		
		ValidationResult result = new ValidationResult();

		String tipoPredioAvaliar = quadroInicial.getTipoPredioAvaliar();
        String tipoDeclaracao = quadro1Rosto.getTipoDeclaracao();
        String motivo = quadro1Rosto.getMotivo();
        String subMotivo = quadro1Rosto.getSubMotivo();
        
        // quadroInicial and quadro1Rosto are dereferenced before this check, so a null in either
        // of them fails earlier with a NullPointerException.
        if (quadro1 == null) {
        	throw new InterruptedException("Quadro 1 do AnexoII está a null: " + quadro1);
        }
        // An empty property type falls through and is fully validated; a non-empty type that is
        // neither isPropHorizontal nor isPropTotalComPartes yields only aiiq1.1.
        if (!StringUtil.isEmpty(tipoPredioAvaliar) && 
        		!TipoPredio.isPropHorizontal(tipoPredioAvaliar) && 
        		!TipoPredio.isPropTotalComPartes(tipoPredioAvaliar)) {
        	result.add(new DeclValidationMessage("aiiq1.1", "aAnexoII.qQuadro1",
        			new String[]{"aAnexoII.qQuadro1"}));
            return result;
        }
		// A missing floor count becomes 0 here; the checks below still tell null (aiiq11) apart
		// from a stored zero or negative (aiiq12), and this 0 is what the elements conflict check
		// receives.
		Integer numPisos = quadro1.getNumPisos() != null ? quadro1.getNumPisos().intValue() : 0;
		
	/* (1) */
		if (quadro1.getNumPisos() == null) {
			result.add(new DeclValidationMessage("aiiq11",
					"aAnexoII.qQuadro1.fnumPisos", 
					new String[]{"aAnexoII.qQuadro1.fnumPisos"}));
		}
		// Only stored values reach this check, so null is not reported twice.
		if (quadro1.getNumPisos() != null && numPisos.intValue()<=0) {
			result.add(new DeclValidationMessage("aiiq12",
					"aAnexoII.qQuadro1.fnumPisos", 
					new String[]{"aAnexoII.qQuadro1.fnumPisos"}));
		}
		// At most 999 floors.
		if (numPisos.intValue() > 999) {
			result.add(new DeclValidationMessage("aiiq13",
					"aAnexoII.qQuadro1.fnumPisos", 
					new String[]{"aAnexoII.qQuadro1.fnumPisos"}));
		}
		
	/* (2) */
		long areaTotal = quadro1.getArealTotalTerreno() != null ? 
				quadro1.getArealTotalTerreno().longValue() : 0;
		// Null gives only the required-field error; a stored zero is reported separately as
		// aiiq14.1. Both are skipped for the three exempt declaration types.
		if (quadro1.getArealTotalTerreno() == null && !IMI01.isTipoPenhora(tipoDeclaracao) 
				&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("aiiq14",
					"aAnexoII.qQuadro1.farealTotalTerreno", 
					new String[]{"aAnexoII.qQuadro1.farealTotalTerreno"}));
		}
		if (quadro1.getArealTotalTerreno() != null && areaTotal == 0 && !IMI01.isTipoPenhora(tipoDeclaracao) 
				&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("aiiq14.1",
					"aAnexoII.qQuadro1.farealTotalTerreno", 
					new String[]{"aAnexoII.qQuadro1.farealTotalTerreno"}));
		}
		// Sign and maximum checks apply to every declaration type.
		if (areaTotal < 0) {
			result.add(new DeclValidationMessage("aiiq15",
					"aAnexoII.qQuadro1.farealTotalTerreno", 
					new String[]{"aAnexoII.qQuadro1.farealTotalTerreno"}));
		}
		// Compared in raw scaled units, so the limit is 99.999.999,9999 in displayed form.
		if (areaTotal > MAX_AREA_VALUE) {
			result.add(new DeclValidationMessage("aiiq16",
					"aAnexoII.qQuadro1.farealTotalTerreno", 
					new String[]{"aAnexoII.qQuadro1.farealTotalTerreno"}));
		}
		
	/* (3) */
		long areaImpl = quadro1.getAreaImplantacaoEdificios() != null ? 
				quadro1.getAreaImplantacaoEdificios().longValue() : 0;
		if (quadro1.getAreaImplantacaoEdificios() == null && !IMI01.isTipoPenhora(tipoDeclaracao) && 
				!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)  && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("aiiq17",
					"aAnexoII.qQuadro1.fareaImplantacaoEdificios", 
					new String[]{"aAnexoII.qQuadro1.fareaImplantacaoEdificios"}));
		}
		// Same null/zero split as the land area, under codes aiiq17 and aiiq18.
		if (quadro1.getAreaImplantacaoEdificios() != null && areaImpl == 0 &&  !IMI01.isTipoPenhora(tipoDeclaracao) && 
				!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)  && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("aiiq18",
					"aAnexoII.qQuadro1.fareaImplantacaoEdificios", 
					new String[]{"aAnexoII.qQuadro1.fareaImplantacaoEdificios"}));
		}
		if (areaImpl < 0) {
			result.add(new DeclValidationMessage("aiiq18.1",
					"aAnexoII.qQuadro1.fareaImplantacaoEdificios", 
					new String[]{"aAnexoII.qQuadro1.fareaImplantacaoEdificios"}));
		}
		// Skipped when the total is 0, which also covers a null total. Example: total 5000000 and
		// footprint 6000000 give aiiq19.
		if (areaTotal != 0 && areaImpl > areaTotal) {
			result.add(new DeclValidationMessage("aiiq19",
					"aAnexoII.qQuadro1.fareaImplantacaoEdificios", 
					new String[]{"aAnexoII.qQuadro1.fareaImplantacaoEdificios"}));
		}
		if (areaImpl > MAX_AREA_VALUE) {
			result.add(new DeclValidationMessage("aiiq110",
					"aAnexoII.qQuadro1.fareaImplantacaoEdificios", 
					new String[]{"aAnexoII.qQuadro1.fareaImplantacaoEdificios"}));
		}
		
	/* (4) */
		long areaBrutaPT = quadro1.getAreaBrutaPrivativaTotal() != null ? 
				quadro1.getAreaBrutaPrivativaTotal().longValue() : 0;
		// Same required/zero/sign/maximum pattern, applied to the header private gross area that
		// section C later compares with the row sum.
		if (quadro1.getAreaBrutaPrivativaTotal() == null && 
				!IMI01.isTipoPenhora(tipoDeclaracao) && 
				!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && 
				!IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("aiiq111",
					"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal", 
					new String[]{"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal"}));
		}
		if (quadro1.getAreaBrutaPrivativaTotal() != null && areaBrutaPT == 0 &&  
				!IMI01.isTipoPenhora(tipoDeclaracao) && 
				!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && 
				!IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("aiiq111.1",
					"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal", 
					new String[]{"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal"}));
		}
		if (areaBrutaPT < 0) {
			result.add(new DeclValidationMessage("aiiq112",
					"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal", 
					new String[]{"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal"}));
		}
		if (areaBrutaPT > MAX_AREA_VALUE) {
			result.add(new DeclValidationMessage("aiiq113",
					"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal", 
					new String[]{"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal"}));
		}
		
		
		// getElementos() is dereferenced without a null check, so the element table object must
		// exist even when it holds no rows.
		List<ElementosQuadro_Linha> linhas = quadro1.getElementos().getList();
		// With no rows, only aiiq160 is added and the method returns, so none of the cross-table
		// checks (B, C, permilage total, F) run.
		if (linhas == null || ListUtil.isEmpty(linhas)) {
	    	result.add(new DeclValidationMessage("aiiq160", "aAnexoII.qQuadro1"));
            return result;
    	}

		// Holds each row's normalized fraction code, with empty or null codes kept as they are,
		// for the duplicate check and for the comparison with the Quadro3Validator codes.
		List<String> codFraccoes = new ArrayList<String>(linhas.size());
		// One-based row number used in every row message and link.
		int row = 1;
		long areasBrutasPrivativas = 0;
		long areasTerreno = 0;
		long permilagens = 0;
		// One ElementosQC instance serves all rows; each call receives the row number and the
		// shared result.
		ElementosQC elementosQCBusiness = new ElementosQC("aAnexoII.qQuadro1.felementos", 
				"aii", "1"); 
		for (ElementosQuadro_Linha linha : linhas) {
			
		/* (5) */
			String codFraccao = linha.getFraccao();
			// Row messages carry a link built from the row and a column constant, plus the row
			// number as text.
			if (StringUtil.isEmpty(codFraccao)) {
				result.add(new DeclValidationMessage("aiiq114",
						"aAnexoII.qQuadro1.ffraccao", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.FRACCAO_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			if (!StringUtil.isEmpty(codFraccao)) {
	    	/* * * Aspas & { Alpha se Prop Horizontal & motivo = Novo } * * */
				codFraccao = codFraccao.trim().toUpperCase();
				// Checks run on the trimmed, upper-cased code, and that form is what gets stored,
				// so "a " and "A" count as duplicates.
				if (codFraccao.indexOf("\"") != -1 || codFraccao.indexOf("'") != -1
						|| codFraccao.indexOf("´") != -1) {
					result.add(new DeclValidationMessage("aiiq115",
							"aAnexoII.qQuadro1.ffraccao", 
							new String[]{Modelo1IMIValidator.generateLink(row,
									Quadro1.FRACCAO_LINK_QUADRO_REP)},
							new String[]{String.valueOf(row)}));
				}
				// Integer.parseInt(motivo) only runs for isPropHorizontal types. A non-numeric or
				// null motivo throws NumberFormatException, which is ignored, so the alphabetic
				// rule is then not applied. Both failures in this block share code aiiq115.
				try {
					if (TipoPredio.isPropHorizontal(tipoPredioAvaliar) 
							&& Motivo.isNovo(Integer.parseInt(motivo)) && 
							!StringUtil.isAlpha(codFraccao)) {
						result.add(new DeclValidationMessage("aiiq115",
								"aAnexoII.qQuadro1.ffraccao", 
								new String[]{Modelo1IMIValidator.generateLink(row,
										Quadro1.FRACCAO_LINK_QUADRO_REP)},
								new String[]{String.valueOf(row)}));
					}
				} catch (NumberFormatException e) {
				}
			}
	    	
	    	// Blank codes are not normalized but are still stored, so a second blank row gets
	    	// aiiq116 on top of aiiq114.
	    	if (codFraccoes.indexOf(codFraccao) != -1) {
	    		result.add(new DeclValidationMessage("aiiq116",
						"aAnexoII.qQuadro1.ffraccao", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.FRACCAO_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
	    	codFraccoes.add(codFraccao);
	    	
	    	String andar = linha.getAndar();
	    	// For isPropHorizontal the floor label is required; for every other type, including an
	    	// empty one, it must be blank.
	    	if (TipoPredio.isPropHorizontal(tipoPredioAvaliar)) {
	    		if (StringUtil.isEmpty(andar)) {
	    			result.add(new DeclValidationMessage("aiiq138",
							"aAnexoII.qQuadro1.fandar", 
							new String[]{Modelo1IMIValidator.generateLink(row,
									Quadro1.ANDAR_LINK_QUADRO_REP)},
							new String[]{String.valueOf(row)}));
	    		}
	    	}
	    	else {
	    		if (!StringUtil.isEmpty(andar)) {
	    			// The first link points at the property-type choice, or at the initial table
	    			// when no type is set.
	    			result.add(new DeclValidationMessage("aiiq139",
							"aAnexoII.qQuadro1.fandar", 
							new String[]{StringUtil.isEmpty(tipoPredioAvaliar) ? QuadroInicial.QUADROINICIAL_LINK : QuadroInicial.selectTipoPredioLink(Integer.parseInt(tipoPredioAvaliar)),
					    		Modelo1IMIValidator.generateLink(row,
									Quadro1.ANDAR_LINK_QUADRO_REP)},
							new String[]{String.valueOf(row)}));
	    		}
	    	}
	    	
		/* (6) */
			String afectacaoId = linha.getAfectacao();
			// Required here; its numeric form is checked next.
			if (StringUtil.isEmpty(afectacaoId)) {
				result.add(new DeclValidationMessage("aiiq117",
						"aAnexoII.qQuadro1.fafectacao", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AFECTACAO_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			if (!StringUtil.isEmpty(afectacaoId)) {
				try {
					// The value is only checked to be a number. The conflict check further down
					// parses it again, also trimmed.
					Long.parseLong(afectacaoId.trim());
				} catch (NumberFormatException e) {
					result.add(new DeclValidationMessage("aiiq118",
							"aAnexoII.qQuadro1.fafectacao", 
							new String[]{Modelo1IMIValidator.generateLink(row,
									Quadro1.AFECTACAO_LINK_QUADRO_REP)},
							new String[]{String.valueOf(row)}));
				}
			}
				
		/* (7) */
			String tipologia = linha.getTipoDiv();
			if (StringUtil.isEmpty(tipologia)) {
				result.add(new DeclValidationMessage("aiiq119",
						"aAnexoII.qQuadro1.ftipoDiv", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.TIPODIV_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			if (!StringUtil.isEmpty(tipologia)) {
		/* * * Se não começa por 'T' tem de ser um inteiro positivo * * */
				tipologia = tipologia.trim().toUpperCase();
				// Type checks are skipped only for isTipoPenhoraAutomatica. A value starting with
				// T is accepted without further checks; otherwise it must be a positive integer:
				// "T3" passes, "0" gives aiiq120, "X2" gives aiiq121.
				if (!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)) {
					try {
						if (tipologia.charAt(0) != 'T') {
							if (Integer.parseInt(tipologia) <= 0) {
								result.add(new DeclValidationMessage("aiiq120",
										"aAnexoII.qQuadro1.ftipoDiv", 
										new String[]{Modelo1IMIValidator.generateLink(row,
												Quadro1.TIPODIV_LINK_QUADRO_REP)},
										new String[]{String.valueOf(row)}));
							}
						}
					} catch (NumberFormatException nfe) {
						result.add(new DeclValidationMessage("aiiq121",
								"aAnexoII.qQuadro1.ftipoDiv", 
								new String[]{Modelo1IMIValidator.generateLink(row,
										Quadro1.TIPODIV_LINK_QUADRO_REP)},
								new String[]{String.valueOf(row)}));
					}
				}
			}

		/* (8) */
			long areaTerreno = linha.getAreaTerreno() != null ? linha.getAreaTerreno().longValue() : 0;
			// Required outside the exempt types; unlike the header areas, a zero row land area is
			// accepted.
			if (linha.getAreaTerreno() == null && !IMI01.isTipoPenhora(tipoDeclaracao) 
					&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
				result.add(new DeclValidationMessage("aiiq122",
						"aAnexoII.qQuadro1.fareaTerreno", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREATERRENO_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			if (areaTerreno < 0) {
				result.add(new DeclValidationMessage("aiiq123",
						"aAnexoII.qQuadro1.fareaTerreno", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREATERRENO_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			// Per-row bound, applied whenever both header values exist, even if zero. Example:
			// total 10000 and footprint 4000 allow at most 6000 per row. Section B applies the
			// same bound to the sum.
			if (quadro1.getArealTotalTerreno() != null && quadro1.getAreaImplantacaoEdificios() != null 
					&& areaTerreno > (areaTotal - areaImpl) ) {
				result.add(new DeclValidationMessage("aiiq124",
						"aAnexoII.qQuadro1.fareaTerreno", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREATERRENO_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			// Row maximum messages pass MAX_AREA_FORMATED ahead of the row number, unlike the
			// header maximum messages.
			if (areaTerreno > MAX_AREA_VALUE) {
				result.add(new DeclValidationMessage("aiiq125",
						"aAnexoII.qQuadro1.fareaTerreno", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREATERRENO_LINK_QUADRO_REP)},
						new String[]{MAX_AREA_FORMATED, String.valueOf(row)}));
			}
			// A null row area adds 0 to the sum.
			areasTerreno += areaTerreno;
				
		/* (9) */
			long areaBrutaD = linha.getAreaBrutaDep() != null ? linha.getAreaBrutaDep().longValue() : 0;
			// Same pattern as the land area, zero also accepted; this value is not summed.
			if (linha.getAreaBrutaDep() == null && !IMI01.isTipoPenhora(tipoDeclaracao) 
					&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)  && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
				result.add(new DeclValidationMessage("aiiq126",
						"aAnexoII.qQuadro1.fareaBrutaDep", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREABRUTADEP_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			if (areaBrutaD < 0) {
				result.add(new DeclValidationMessage("aiiq127",
						"aAnexoII.qQuadro1.fareaBrutaDep", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREABRUTADEP_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			if (areaBrutaD > MAX_AREA_VALUE) {
				result.add(new DeclValidationMessage("aiiq128",
						"aAnexoII.qQuadro1.fareaBrutaDep", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREABRUTADEP_LINK_QUADRO_REP)},
						new String[]{MAX_AREA_FORMATED, String.valueOf(row)}));
			}
				
		/* (10) */
			long areaBrutaP = linha.getAreaBrutaPriv() != null ? linha.getAreaBrutaPriv().longValue() : 0;
			if (linha.getAreaBrutaPriv() == null && !IMI01.isTipoPenhora(tipoDeclaracao) 
					&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
				result.add(new DeclValidationMessage("aiiq129",
						"aAnexoII.qQuadro1.fareaBrutaPriv", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREABRUTAPRIV_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			// This check has no null guard, so a null value is read as 0 and gets aiiq130 as well
			// as aiiq129.
			if (areaBrutaP == 0 && !IMI01.isTipoPenhora(tipoDeclaracao) 
					&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
				result.add(new DeclValidationMessage("aiiq130",
						"aAnexoII.qQuadro1.fareaBrutaPriv", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREABRUTAPRIV_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			if (areaBrutaP < 0) {
				result.add(new DeclValidationMessage("aiiq131",
						"aAnexoII.qQuadro1.fareaBrutaPriv", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREABRUTAPRIV_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			// A null header total skips this; a stored zero header total makes any positive row
			// value fail.
			if (quadro1.getAreaBrutaPrivativaTotal() != null && areaBrutaP > areaBrutaPT) {
				result.add(new DeclValidationMessage("aiiq132",
						"aAnexoII.qQuadro1.fareaBrutaPriv", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREABRUTAPRIV_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			} 
			if (areaBrutaP > MAX_AREA_VALUE) {
				result.add(new DeclValidationMessage("aiiq133",
						"aAnexoII.qQuadro1.fareaBrutaPriv", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.AREABRUTAPRIV_LINK_QUADRO_REP)},
						new String[]{MAX_AREA_FORMATED, String.valueOf(row)}));
			}
			areasBrutasPrivativas += areaBrutaP;
				
		/* (11) */
			long permil = linha.getPermilagem() != null ? linha.getPermilagem().longValue() : 0;
			if (linha.getPermilagem() == null && !IMI01.isTipoPenhora(tipoDeclaracao) 
					&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
				result.add(new DeclValidationMessage("aiiq134",
						"aAnexoII.qQuadro1.fpermilagem", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.PERMILAGEM_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			// A stored zero is reported separately from null.
			if (linha.getPermilagem() != null && permil == 0 && !IMI01.isTipoPenhora(tipoDeclaracao) 
					&& !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
				result.add(new DeclValidationMessage("aiiq135",
						"aAnexoII.qQuadro1.fpermilagem", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.PERMILAGEM_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			if (permil < 0) {
				result.add(new DeclValidationMessage("aiiq136",
						"aAnexoII.qQuadro1.fpermilagem", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.PERMILAGEM_LINK_QUADRO_REP)},
						new String[]{String.valueOf(row)}));
			}
			// Above 1.000,0000 per mille for a single row.
			if (permil > MAX_PERMIL_VALUE) {
				result.add(new DeclValidationMessage("aiiq137",
						"aAnexoII.qQuadro1.fpermilagem", 
						new String[]{Modelo1IMIValidator.generateLink(row,
								Quadro1.PERMILAGEM_LINK_QUADRO_REP)},
						new String[]{MAX_PERMIL_FORMATED, String.valueOf(row)}));
			}
			// Summed raw for the total check after the loop.
			permilagens += permil;
			
			
				
		/* (D) */
			try{
				// result is passed to both ElementosQC calls; a ValidateException thrown by either
				// becomes a single aiiq149 for the row.
				String elemsQCStr = linha.getElementos();
	    		if (!StringUtil.isEmpty(elemsQCStr)) {
	    			elementosQCBusiness.validateElemsQC_AnexoII(
	    					elemsQCStr, String.valueOf(row), result);
	    			// A null or non-numeric affectation makes Long.parseLong throw
	    			// NumberFormatException, which is swallowed. Only the conflict check is then
	    			// skipped, since the row already got aiiq117 or aiiq118.
	    			elementosQCBusiness.validateConflitosElemsQC_AnexoII(
	    					Long.parseLong(afectacaoId != null ? afectacaoId.trim() : afectacaoId), numPisos.intValue(), 
	    					String.valueOf(row), result);
	    		}
			} catch (NumberFormatException e) {
			} catch (ValidateException ve) {
				result.add(new DeclValidationMessage("aiiq149",
						"aAnexoII.qQuadro1.felementos", 
						new String[]{Modelo1IMIValidator.generateLink(row,
							Quadro1.ELEMENTOS_LINK_QUADRO_REP)}));
			}
			// Incremented last, so every message of this row used the same number.
			row++;
		}
		
	/* (B) */
		if (areaTotal != 0 && areaImpl != 0 && areasTerreno > (areaTotal - areaImpl) && 
				!IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)
				&& !IMI01.isTipoOficiosa(tipoDeclaracao)) {
			result.add(new DeclValidationMessage("aiiq140",
					"aAnexoII.qQuadro1.farealTotalTerreno", 
					new String[]{"aAnexoII.qQuadro1.farealTotalTerreno", "aAnexoII.qQuadro1.fareaImplantacaoEdificios"}));
				
		}
		
	/* (C) */
		if (!StringUtil.isEmpty(motivo) && !StringUtil.isEmpty(subMotivo)) {
			if (!SubMotivo.isPHComFases(subMotivo)) {
				// Outside isPHComFases, the header total must equal the row sum exactly. Example:
				// header 15000, rows 8000 and 6000 sum to 14000, giving aiiq141. A null header was
				// read as 0, so it fails against any positive sum.
				if (areaBrutaPT != -1 && areaBrutaPT != areasBrutasPrivativas && 
						!IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)
						&& !IMI01.isTipoOficiosa(tipoDeclaracao)) {
					result.add(new DeclValidationMessage("aiiq141",
							"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal", 
							new String[]{"aAnexoII.qQuadro1.fareaBrutaPrivativaTotal"}));
				}
			}
		}
		
		if (!StringUtil.isEmpty(motivo)) {
			try {
				// Outside isPHComFases, permilages must add up to exactly 10000000. The message
				// carries the absolute gap moved four places left: rows 6000000 and 3995000 sum to
				// 9995000, so the gap 5000 is shown as 0.5000.
				if (permilagens != MAX_PERMIL_VALUE && 
						!IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)
						&& !IMI01.isTipoOficiosa(tipoDeclaracao) && !SubMotivo.isPHComFases(subMotivo)
				) {
					Number diff = new BigDecimal(String.valueOf(Math.abs(10000000L-permilagens))).movePointLeft(4);
					result.add(new DeclValidationMessage("aiiq142",
						"aAnexoII.qQuadro1.fpermilagem", new String[]{},
						new String[]{MAX_PERMIL_FORMATED, this.permilagemFormat.format(diff)}));
				}
				// With isPHComFases only an excess is reported, and this check runs for the exempt
				// declaration types too.
				if (permilagens > MAX_PERMIL_VALUE && SubMotivo.isPHComFases(subMotivo)) {
					result.add(new DeclValidationMessage("aiiq162",
							"aAnexoII.qQuadro1.fpermilagem", 
							new String[]{},
							new String[]{MAX_PERMIL_FORMATED}));
				}
			} catch (NumberFormatException e) {
			}
		}
		
	/* (F) */
		List<IMI01Prop> props = quadro3Validator.getProps();
		List<String> codFraccoesProp = quadro3Validator.getCodFraccoesProp();
		if (!ListUtil.isEmpty(props) && !ListUtil.isEmpty(codFraccoesProp)) {
			// Runs only when both lists are non-empty and there is more than one prop or the
			// single prop has a fraction code. ListUtil.contains is called in both directions, and
			// a failure either way adds one table-level aiiq143.
			if (props.size() > 1 || 
					props.size() == 1 && !StringUtil.isEmpty(props.get(0).getCodFrac())) {
				if (!(ListUtil.contains(codFraccoes, codFraccoesProp) && 
						ListUtil.contains(codFraccoesProp, codFraccoes))) {
					result.add(new DeclValidationMessage("aiiq143", "aAnexoII.qQuadro1"));
				}
			}
		}
		
		// Messages accumulate in check order: header, then rows in order, then totals and fraction
		// codes.
		return result;
	}
	
	/**
	 * Ignores the table contents. Adds aiiq161 only for a non-empty isPropHorizontal or
	 * isPropTotalComPartes type, the complement, for non-empty types, of the gate in the
	 * four-argument overload.
	 */
	public ValidationResult validate(QuadroInicial quadroInicial) throws InterruptedException {
		ValidationResult result = new ValidationResult();
		if (!StringUtil.isEmpty(quadroInicial.getTipoPredioAvaliar())
				&& (TipoPredio.isPropHorizontal(quadroInicial.getTipoPredioAvaliar()) 
				|| TipoPredio.isPropTotalComPartes(quadroInicial.getTipoPredioAvaliar()))) {
			result.add(new DeclValidationMessage("aiiq161",
					"aAnexoII"));
		}
		return result;
	}

	/**
	 * Interface method; returns an empty ValidationResult without reading model.
	 */
	@Override
	public ValidationResult validate(Quadro1 model) {
		return new ValidationResult();
	}

}
