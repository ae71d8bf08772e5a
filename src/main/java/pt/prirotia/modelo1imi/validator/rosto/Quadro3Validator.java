package pt.prirotia.modelo1imi.validator.rosto;

import ca.odell.glazedlists.EventList;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.util.IMI01Prop;
import pt.prirotia.modelo1imi.util.Motivo;
import pt.prirotia.modelo1imi.util.SubMotivo;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.prirotia.modelo1imi.util.TipoProp;
import pt.prirotia.modelo1imi.validator.Modelo1IMIValidator;
import pt.opensoft.field.NifField;
import pt.opensoft.math.Fraction;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.StringUtil;

/**
 * Validador do Modelo 1.
 */
public class Quadro3Validator implements Validator<Quadro3> {
	private static final int FRACCAO_LENGTH = 5;
	private static final long MAX_PARTE_VALUE = 999999;
	private static final String MAX_PARTE_FORMATED = "999.999";
	private static final int ANO_INICIAL = 1850;
	private static final String PAIS_REGIAO_TERRITORIO = "04";
	
	private List<String> codFraccoesProp;
	private List<IMI01Prop> props; //lista de propriedades para comparacao seguinte no net-check

	public ValidationResult validate(QuadroInicial quadroInicial, Quadro1 quadro1, Quadro2 quadro2, Quadro3 quadro3, final String tipoEntrega) throws InterruptedException {
		ValidationResult result = new ValidationResult();
		String motivo = quadro1.getMotivo();
		String subMotivo = quadro1.getSubMotivo();

		// RQ31 - Se existe a lista de proprietários obrigatória segundo o tipo de prédio
		if (quadro3 == null){
			// Missing or empty owner data is raised as InterruptedException rather than added to
			// the result, so callers must handle it.
			throw new InterruptedException("Quadro 3 do Rosto está a null: " + quadro3);
		}	
		
		List<QuadroProprietarios_Linha> proprietarios = quadro3.getProprietarios().getList();
		if (proprietarios == null || proprietarios.size() == 0){
			throw new InterruptedException("Quadro de proprietários vazio: " + proprietarios);
		}			
		// A single empty row produces only rq31. No other rule runs.
		if (proprietarios.size() == 1){
			QuadroProprietarios_Linha prop = proprietarios.get(0);
			if (prop.isEmpty()){
				result.add(new DeclValidationMessage("rq31", "aRosto.qQuadro3", new String[] { "aRosto.qQuadro3" }));
				return result;
			}	
		}

		// Tipo de prédio a avaliar
		String tipoPredioAvaliar = quadroInicial.getTipoPredioAvaliar();

		// Both lists are rebuilt on every call, so getCodFraccoesProp and getProps always reflect
		// the last validated declaration.
		props = new ArrayList<IMI01Prop>();  //Limpa a lista de propriedades para comparacao seguinte
		// Gets only the trimmed, upper-cased fraccoes of rows that fall under the
		// mandatory-fraccao rule below.
		codFraccoesProp = new ArrayList<String>(proprietarios.size()); //Limpa a lista de frações das partes dos proprietários 
		String nifPropTemp = new String();
		// True when any row, not only the current one, is unico proprietario. RQ38 and RQ314
		// depend on it.
		boolean propsUnico = false;
		for (QuadroProprietarios_Linha proprietario: proprietarios){
			if (TipoProp.isUnicoProprietario(proprietario.getTipoProp())){
				propsUnico = true;
				break;
			}
		}
		// Construir a lista de fracções
		int row = 1;
		for (QuadroProprietarios_Linha proprietario: proprietarios){
			String fraccao = proprietario.getFraccao() != null ? proprietario.getFraccao() : ""; 

			// RQ33 - Se a fracção da lista de proprietários contém aspas, apóstrofos ou acentos agudos
			if (!StringUtil.isEmpty(fraccao)){
				if ( (fraccao.indexOf("\"") != -1) || (fraccao.indexOf("'") != -1) || (fraccao.indexOf("´") != -1) ){
					result.add(new DeclValidationMessage("rq33", 
						"aRosto.qQuadro3.ffraccao", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.FRACCAO_LINK_QUADRO_REP)}, 
						new String[] {String.valueOf(row)}));
				}
			}
			
            // RQ34 - Se num prédio de propriedade plural (total ou parcial) se discriminou a fracção de cada prédio na lista de titulares
			// RQ35 - Se o código de fracção declarado na lista de proprietários é constituído por mais de 5 caracteres
			if ( TipoPredio.isTipoPredioMandatoryFraccao(tipoPredioAvaliar)
				&& 
				( (proprietarios.size() > 1) || ( (proprietarios.size() == 1) && !StringUtil.isEmpty(fraccao))  )
			){
				if (StringUtil.isEmpty(fraccao)){
					result.add(new DeclValidationMessage("rq34", "aRosto.qQuadro3.ffraccao", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.FRACCAO_LINK_QUADRO_REP)}, 
						new String[] {String.valueOf(row)}));
				} else {
					// The normalised value is also what IMI01Prop receives, so the duplicate
					// checks compare trimmed upper-case codes for these rows and raw codes for the
					// others.
					fraccao = fraccao.trim().toUpperCase();
					if (fraccao.length() > FRACCAO_LENGTH){
						result.add(new DeclValidationMessage("rq35", "aRosto.qQuadro3.ffraccao",  
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.FRACCAO_LINK_QUADRO_REP)}, 
							new String[] {String.valueOf(row)}));
					}
					//Coloca em memória as fraccoes para comparação no QuadroFraccoes
					codFraccoesProp.add(fraccao); 
				}
			}
			
			//Erro 011 - Se preencheu o campo do nº fração na lista de proprietários (Qd3.2) e o tipo de prédio a avaliar é Terreno ou Outros
			if ( (TipoPredio.isTerreno(quadroInicial.getTipoPredioAvaliar()) || TipoPredio.isOutros(quadroInicial.getTipoPredioAvaliar()))
			    && !TipoPredio.isTipoPredioMandatoryFraccao(tipoPredioAvaliar)
			    && !StringUtil.isEmpty(fraccao)){
				
				// A row can receive rq35.1 twice when both this condition and the next one hold.
				result.add(new DeclValidationMessage("rq35.1", "aRosto.qQuadro3.ffraccao", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.FRACCAO_LINK_QUADRO_REP)}, 
					new String[] {String.valueOf(row)}));
			}
			
			//Erro 011 - Se preencheu o campo do nº fração na lista de proprietários (Qd3.2) e o tipo de prédio a avaliar é Totalmente proprietario e não tem partes
			if (TipoPredio.isPropTotalSemPartes(quadroInicial.getTipoPredioAvaliar()) && !StringUtil.isEmpty(fraccao)){
				
				result.add(new DeclValidationMessage("rq35.1", "aRosto.qQuadro3.ffraccao", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.FRACCAO_LINK_QUADRO_REP)}, 
					new String[] {String.valueOf(row)}));
			}

			// RQ36 - Se não declarou o NIF do proprietário
			long nifPropLong = proprietario.getNif() != null ? proprietario.getNif().longValue() : 0;
			String nifProp = proprietario.getNif() != null ? proprietario.getNif().toString() : "";
			if (StringUtil.isEmpty(nifProp)){
				result.add(new DeclValidationMessage("rq36", "aRosto.qQuadro3.fnif", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.NIF_LINK_QUADRO_REP)}, 
					new String[] {String.valueOf(row)}));
			}
			
			// RQ37 - Se o NIF do proprietário é inválido
			if ( (!StringUtil.isEmpty(nifProp)) && (!NifField.validate(nifProp)) ){
				result.add(new DeclValidationMessage("rq37", "aRosto.qQuadro3.fnif", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.NIF_LINK_QUADRO_REP)}, 
					new String[] {String.valueOf(row)}));
			}
			
			// RQ38 - Se existem dois proprietários iguais na lista de titulares do prédio
			if ( 
					( (StringUtil.isEmpty(motivo)) || !Motivo.isAvaliacaoGeral(Motivo.getMotivoId(motivo)) ) &&
				(!StringUtil.isEmpty(nifProp)) &&
				(!StringUtil.isEmpty(nifPropTemp)) &&
				propsUnico &&
				(!nifProp.equals(nifPropTemp)) 
			){
				// nifPropTemp is the last non-empty NIF seen on an earlier row. With NIFs A then B
				// and some row unico, row 2 gets rq38. It is skipped when motivo is avaliacao
				// geral. A non-empty motivo must be numeric.
				result.add(new DeclValidationMessage("rq38", "aRosto.qQuadro3.fnif", new String[] { }, 
					new String[] {String.valueOf(row)}));
			}
			
			// Updated only after the rq38 check, so the comparison above always looks at a
			// previous row.
			if (!StringUtil.isEmpty(nifProp)){nifPropTemp = new String(nifProp);}
			
			// RQ39 - Se não preencheu o tipo do domicílio fiscal do proprietário
			String tipoDomFiscal = proprietario.getTipoDomFiscal();
			if (StringUtil.isEmpty(tipoDomFiscal)){
				result.add(new DeclValidationMessage("rq39", "aRosto.qQuadro3.ftipoDomFiscal", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.TIPODOMFISCAL_LINK_QUADRO_REP)},
					new String[] {String.valueOf(row)}));
			}
			
			// RQ310 – País (zona fiscal) não preenchido (campo obrigatório)
			String zf = proprietario.getPais(); 
			// Pais is required only for tipo de domicílio "04", and is rejected (rq312) for any
			// other type.
			if ( (!StringUtil.isEmpty(tipoDomFiscal)) && (PAIS_REGIAO_TERRITORIO.equals(tipoDomFiscal)) ){
				if (StringUtil.isEmpty(zf)){
					result.add(new DeclValidationMessage("rq310", "aRosto.qQuadro3.fpais", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PAIS_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));
				}else{
					// RQ311 – País (zona fiscal) que não corresponda ao código de uma zona fiscal do IVA
					try{
						//depois ir a tabela ver se o codigo existe.... agora só verifica se é numerico
						Integer.parseInt(zf);
					}catch(NumberFormatException e){
						result.add(new DeclValidationMessage("rq311", "aRosto.qQuadro3.fpais", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PAIS_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));
					}	
				}
			} else if (!StringUtil.isEmpty(zf)){
				// RQ312 – País (zona fiscal) só deve ser preenchido se o tipo de domicílio fiscal for 04
				result.add(new DeclValidationMessage("rq312", "aRosto.qQuadro3.fpais", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PAIS_LINK_QUADRO_REP), Modelo1IMIValidator.generateLink(row, Quadro3.TIPODOMFISCAL_LINK_QUADRO_REP)},
					new String[] {String.valueOf(row)}));
			}
			
			// RQ313 - Se não preencheu o tipo de direito do proprietário
			String tipoProp = proprietario.getTipoProp();
			if (StringUtil.isEmpty(tipoProp)){
				result.add(new DeclValidationMessage("rq313", "aRosto.qQuadro3.ftipoProp", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.TIPOPROP_LINK_QUADRO_REP)},
					new String[] {String.valueOf(row)}));
			}
			
			// RQ314 - Se na lista de titulares existe mesmo titular com nif e tipo de direito 1,33
			if ( 
					( (StringUtil.isEmpty(motivo)) || !Motivo.isAvaliacaoGeral(Motivo.getMotivoId(motivo)) ) &&
				(!StringUtil.isEmpty(tipoProp)) &&
				(!StringUtil.isEmpty(nifProp)) &&
				propsUnico &&
				(!TipoProp.isUnicoProprietario(tipoProp))
			){
				// Reported for every row whose own tipoProp is not unico while some row is unico.
				result.add(new DeclValidationMessage("rq314", "aRosto.qQuadro3", 
					new String[] { },
					new String[] {String.valueOf(row)}));
			}
				
			// RQ315 - Se não preencheu o campo parte (fração do direito) na lista de proprietários (Qd3.5)
			String parte = proprietario.getParte();
			if (StringUtil.isEmpty(parte)){
				result.add(new DeclValidationMessage("rq315", "aRosto.qQuadro3.fparte", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PARTE_LINK_QUADRO_REP)},
					new String[] {String.valueOf(row)}));
			}
			
			// RQ316 - Se incluiu um valor na parte (fração do direito) da lista de proprietários que não tem a mesma apresentação de uma quebrada
			if ( !StringUtil.isEmpty(parte) && parte.indexOf("/") == -1){
				result.add(new DeclValidationMessage("rq316", "aRosto.qQuadro3.fparte", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PARTE_LINK_QUADRO_REP)},
					new String[] {String.valueOf(row)}));
			}
			
			Fraction fraction = null;
			if ( !StringUtil.isEmpty(parte)){
				try{					
					// A NumberFormatException from Fraction is reported as rq320 and an
					// ArithmeticException as rq321. The checks below run only when parsing
					// succeeds.
					fraction = new Fraction(parte);
					// RQ317 - Se a parte declarada para o titular corresponde a uma fração (numerador > denominador)
					if (fraction.getNumerator() > fraction.getNominator()){
						result.add(new DeclValidationMessage("rq317", "aRosto.qQuadro3.fparte", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PARTE_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));
					}
					// RQ318 - Se o valor declarado no campo parte (fração do direito) da lista de proprietários (Qd3.2) é maior que 999.999
					if (fraction.getNumerator() > MAX_PARTE_VALUE){
						result.add(new DeclValidationMessage("rq318", "aRosto.qQuadro3.fparte", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PARTE_LINK_QUADRO_REP)},
							new String[] {MAX_PARTE_FORMATED, String.valueOf(row)}));
					}
					// RQ319 - Se a parte declarada para o titular corresponde a um valor tal que denominador seja maior que 999.999
					if (fraction.getNominator() > MAX_PARTE_VALUE){
						result.add(new DeclValidationMessage("rq319", "aRosto.qQuadro3.fparte", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PARTE_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));
					}
				}catch(NumberFormatException e){
					// RQ320 - Se a parte declarada para o titular não tem um formato númerico
					result.add(new DeclValidationMessage("rq320", "aRosto.qQuadro3.fparte", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PARTE_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));					
				}catch(ArithmeticException e){
					// RQ321 - Se a parte declarada para o titular não tem um formato correcto
					result.add(new DeclValidationMessage("rq321", "aRosto.qQuadro3.fparte", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.PARTE_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));					
				}
			}
			
			// RQ322 - Se assinalou que o prédio era "bem do casal" e não indicou o NIF do cônjuge
			// RQ323 - Se o NIF cônjuge do proprietário é inválido
			boolean checkBemCasal = false;
			if (proprietario.getBemCasal() != null){
				checkBemCasal = proprietario.getBemCasal();
			}
			// 0 stands for no spouse. The RQ349 checks rely on it.
			long nifConjugeLong = proprietario.getConjuge() != null ? proprietario.getConjuge().longValue() : 0;

			String nifConjuge = proprietario.getConjuge() != null ? proprietario.getConjuge().toString() : ""; 			
			IMI01Prop prop = new IMI01Prop(nifPropLong, tipoProp, fraccao, nifConjugeLong);
			if(checkBemCasal){
				if (StringUtil.isEmpty(nifConjuge)){
					result.add(new DeclValidationMessage("rq322", "aRosto.qQuadro3.fconjuge", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.CONJUGE_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));
				}
				if (!StringUtil.isEmpty(nifConjuge) && !NifField.validate(nifConjuge)){
					result.add(new DeclValidationMessage("rq323", "aRosto.qQuadro3.fconjuge", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.CONJUGE_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));
				} 
				
				// RQ324 - Se o NIF cônjuge é igual ao NIF proprietário 
				if (!StringUtil.isEmpty(nifConjuge) && !StringUtil.isEmpty(nifProp) && nifConjuge.equals(nifProp)){
					result.add(new DeclValidationMessage("rq324", "aRosto.qQuadro3.fconjuge", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.CONJUGE_LINK_QUADRO_REP),
						Modelo1IMIValidator.generateLink(row, Quadro3.NIF_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));
				}

				//RQ325 – Se nif de Proprietario não é singular
				if (!StringUtil.isEmpty(nifProp) && !NifField.isSingular(String.valueOf(nifProp))){
					result.add(new DeclValidationMessage("rq325", "aRosto.qQuadro3.fnif", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.NIF_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));
				}
				
				//RQ326 – Se nif DO Conjuge não é singular
				if (!StringUtil.isEmpty(nifConjuge) && !NifField.isSingular(String.valueOf(nifConjuge))){
					result.add(new DeclValidationMessage("rq326", "aRosto.qQuadro3.fconjuge", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.CONJUGE_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));
				}
				
				// net-check para nifs conjuge
				int rowT = 1;
				// Compares this bem-casal row with every earlier row, including rows not marked
				// bem casal. A spouse NIF of 0 means none was given. rowT is the 1-based position
				// of the earlier row.
				for (IMI01Prop imi01Prop: props){
					//RQ349 - Net-check: se o proprietário surge mais do que uma vez na lista de proprietários
					if (imi01Prop.getNifConjuge() != 0 && 
                            imi01Prop.getNifConjuge() == prop.getNifConjuge() &&
                            imi01Prop.getNifProp() != prop.getNifProp()
                    ){
                        result.add(new DeclValidationMessage("rq349", "aRosto.qQuadro3.fconjuge", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.CONJUGE_LINK_QUADRO_REP),
							Modelo1IMIValidator.generateLink(rowT, Quadro3.CONJUGE_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row), String.valueOf(rowT)}));
                    }

                    // The earlier owner is named as this row's spouse, but the earlier row names
                    // someone else as spouse. For example, row 1 has owner 2 and spouse 5, and row
                    // 2 has owner 1 and spouse 2.
                    if (imi01Prop.getNifProp() == prop.getNifConjuge() &&
                            imi01Prop.getNifConjuge() != 0 &&
                            imi01Prop.getNifConjuge() != prop.getNifProp()
                    ){
                        result.add(new DeclValidationMessage("rq349", "aRosto.qQuadro3.fconjuge", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.CONJUGE_LINK_QUADRO_REP),
							Modelo1IMIValidator.generateLink(rowT, Quadro3.CONJUGE_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row), String.valueOf(rowT)}));
                    }

					// The earlier row names this owner as its spouse, but this row names a
					// different spouse. For example, row 1 has owner 7 and spouse 1, and row 2 has
					// owner 1 and spouse 9.
					if (imi01Prop.getNifConjuge() != 0 &&
                            imi01Prop.getNifConjuge() == prop.getNifProp() &&
                            imi01Prop.getNifProp() != prop.getNifConjuge()
                    ){
                        result.add(new DeclValidationMessage("rq349", "aRosto.qQuadro3.fconjuge", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.CONJUGE_LINK_QUADRO_REP),
							Modelo1IMIValidator.generateLink(rowT, Quadro3.CONJUGE_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row), String.valueOf(rowT)}));
                    }
                    rowT++;
				}
				   
		   } else if (!StringUtil.isEmpty(nifConjuge)){
				// RQ327 - Se indicou o NIF do cônjuge e não assinalou que o prédio era "bem do casal"
				result.add(new DeclValidationMessage("rq327", "aRosto.qQuadro3.fconjuge", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.CONJUGE_LINK_QUADRO_REP)},
					new String[] {String.valueOf(row)}));	   	
		   }
			
			// RQ342 Se a lista de titulares do prédio contem uma duração/ano Início/ano Fim/ NIF Raiz para direitos distintos de U/S
			String duracao = proprietario.getDuracao();
			// -1 means absent. A value that fails to parse also stays -1, so for U or S rights
			// rq335 is reported alongside rq328.
			int anoIni = -1;
			if (!StringUtil.isEmpty(proprietario.getAnoInicio())){
				try{								
					anoIni = Integer.parseInt(proprietario.getAnoInicio());
				}catch(NumberFormatException e){
					// RQ328 - Se o ano início tem um formato incorrecto	
					result.add(new DeclValidationMessage("rq328", "aRosto.qQuadro3.fanoInicio", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.ANOINICIO_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));
				}					
			}
			
			int anoFim = -1;
			if (!StringUtil.isEmpty(proprietario.getAnoFim())){
				try{								
					anoFim = Integer.parseInt(proprietario.getAnoFim());
				}catch(NumberFormatException e){
					// RQ329 - Se o ano fim tem um formato incorrecto	
					result.add(new DeclValidationMessage("rq329", "aRosto.qQuadro3.fanoFim", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.ANOFIM_LINK_QUADRO_REP)},
						new String[] {String.valueOf(row)}));
				}					
			}

			
			Long nifRaizLong = proprietario.getNifRaiz();
			long nifRaiz = -1;
			if (nifRaizLong != null){
				nifRaiz = nifRaizLong.longValue();
			}
			
			if (!StringUtil.isEmpty(tipoProp)){
				if (!TipoProp.isUsufrutuario(tipoProp) && !TipoProp.isSuperficiario(tipoProp)){
					 
					if (!StringUtil.isEmpty(duracao)){
						result.add(new DeclValidationMessage("rq342", "aRosto.qQuadro3.fduracao", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.DURACAO_LINK_QUADRO_REP)},
							new String[] {TipoProp.getDescr(tipoProp), String.valueOf(row)}));
					}
					
					// The same -1 sentinel, so an unparsable ano inicio raises rq328 but not
					// rq343.
					if (anoIni != -1){
					result.add(new DeclValidationMessage("rq343", "aRosto.qQuadro3.fanoInicio", 
						new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.ANOINICIO_LINK_QUADRO_REP)},
						new String[] {TipoProp.getDescr(tipoProp), String.valueOf(row)}));
					}
					
					if (anoFim != -1){
						result.add(new DeclValidationMessage("rq344", "aRosto.qQuadro3.fanoFim", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.ANOFIM_LINK_QUADRO_REP)},
							new String[] {TipoProp.getDescr(tipoProp), String.valueOf(row)}));
					}
					
					if (nifRaiz != -1){
						result.add(new DeclValidationMessage("rq345", "aRosto.qQuadro3.fnifRaiz", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.NIFRAIZ_LINK_QUADRO_REP)},
							new String[] {TipoProp.getDescr(tipoProp), String.valueOf(row)}));
					}
				} else {
					// RQ331 - Se o tipo de direito sobre o prédio é U ou S e não foi preenchida a duração do direito
					if (StringUtil.isEmpty(duracao)){
						result.add(new DeclValidationMessage("rq331", "aRosto.qQuadro3.fduracao", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.DURACAO_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));
					} else if (IMI01Prop.getDuracaoDescr(duracao) == null){ // só verifica se tem valor válido !!!
						result.add(new DeclValidationMessage("rq332", "aRosto.qQuadro3.fduracao", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.DURACAO_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));
					}
					
					// RQ333 - Se o tipo de direito sobre o prédio é S e a duração do direito é VITALÍCIA
					if ((TipoProp.isSuperficiario(tipoProp) && IMI01Prop.isVitalicia(duracao))){
						result.add(new DeclValidationMessage("rq333", "aRosto.qQuadro3.fduracao", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.DURACAO_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));
					}

					// RQ334 - Se o tipo de direito sobre o prédio é U e a duração do direito é PERPÉTUA
					if ((TipoProp.isUsufrutuario(tipoProp) && IMI01Prop.isPerpetua(duracao))){
						result.add(new DeclValidationMessage("rq334", "aRosto.qQuadro3.fduracao", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.DURACAO_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));
					}
					
					// RQ335 - Se duração é U ou S (esta é sempre Perpetua ou temporária) e não foi preenchido o ano início/ano Fim
					if (anoIni == -1){
						result.add(new DeclValidationMessage("rq335", "aRosto.qQuadro3.fanoInicio", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.ANOINICIO_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));
					}
					// RQ336 - Se o valor de ano início é inferior a 1850
					if ((anoIni > -1)&&(anoIni < ANO_INICIAL)){
						result.add(new DeclValidationMessage("rq336", "aRosto.qQuadro3.fanoInicio", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.ANOINICIO_LINK_QUADRO_REP)},
							new String[] {String.valueOf(ANO_INICIAL), String.valueOf(row)}));
					}			
					
					
					if (IMI01Prop.isTemporaria(duracao)){
						// RQ337 - Se a duração do direito é TEMPORÁRIA e não foi preenchido o ano Fim
						if (anoFim == -1){
							result.add(new DeclValidationMessage("rq337", "aRosto.qQuadro3.fanoFim", 
								new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.ANOFIM_LINK_QUADRO_REP)},
								new String[] {String.valueOf(row)}));
						}
						// RQ338 - Se o valor do ano Fim for inferior ao ano inicio
						if (  (anoIni > -1 && anoFim > -1) && (anoFim < anoIni)  ){
							result.add(new DeclValidationMessage("rq338", "aRosto.qQuadro3.fanoFim",
								new String[] {
											Modelo1IMIValidator.generateLink(row, Quadro3.ANOFIM_LINK_QUADRO_REP), 
											Modelo1IMIValidator.generateLink(row, Quadro3.ANOINICIO_LINK_QUADRO_REP)
											},
								new String[] {String.valueOf(row)}));
						}
					} else { //A duração não é temporária
						// RQ339 - Se a duração do direito é VITALÍCIA ou PERPÉTUA e foi preenchido o ano Fim					
						if (anoFim != -1){
							result.add(new DeclValidationMessage("rq339", "aRosto.qQuadro3.fanoFim", 
								new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.ANOFIM_LINK_QUADRO_REP), Modelo1IMIValidator.generateLink(row, Quadro3.DURACAO_LINK_QUADRO_REP)},
								new String[] {String.valueOf(row)}));
						}
					}
					
					// RQ340 - Se tipo de direito é U ou S e não foi preenchido o NIF Raiz
					if (nifRaiz == -1){
						result.add(new DeclValidationMessage("rq340", "aRosto.qQuadro3.fnifRaiz", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.NIFRAIZ_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));											
					}
					
					// RQ340.1 - Se o NIF raiz é inválido
					if ( (nifRaiz != -1) && !NifField.validate(nifRaiz) ){
						result.add(new DeclValidationMessage("rq340.1", "aRosto.qQuadro3.fnifRaiz", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.NIFRAIZ_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));											
					}
					
					// RQ341 - Se o NIF raiz é igual a NIF proprietário
					if ((nifRaiz != -1) && nifProp.equals(Long.toString(nifRaiz))){
						result.add(new DeclValidationMessage("rq341", "aRosto.qQuadro3.fnifRaiz", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.NIFRAIZ_LINK_QUADRO_REP),
											Modelo1IMIValidator.generateLink(row, Quadro3.NIF_LINK_QUADRO_REP)},
							new String[] {String.valueOf(row)}));																
					}
				}
			}
			
			// -1 marks an absent nifRaiz. That sentinel is what the rq346 comparison tests for.
			prop.setNifRaiz(nifRaiz);

			int rowT = 1;
			// The result accumulates across rows, so this check runs only while no error has been
			// reported for this row or any earlier one. After the first error anywhere, rq346 is
			// skipped for every remaining row.
			if (result.isEmpty()){
				for (IMI01Prop imi01Prop: props){
					// RQ346 - Net-check: se o proprietário surge mais do que uma vez na mesma fração do prédio com o mesmo tipo de direito do propriedade
					// ATENCAO: esta regra não pode ter dados errados
					if (
							imi01Prop.getNifProp() == prop.getNifProp() &&
							imi01Prop.getTipopropId().equals(prop.getTipopropId()) &&
							imi01Prop.getCodFrac().equals(prop.getCodFrac()) &&
							((imi01Prop.getNifRaiz() == -1) || ((imi01Prop.getNifRaiz() != -1) && imi01Prop.getNifRaiz() == prop.getNifRaiz()))
					){
						result.add(new DeclValidationMessage("rq346", "aRosto.qQuadro3", new String[] {}, 
							new String[] {String.valueOf(row), String.valueOf(rowT)}));
					}
					rowT++;
				}
			}
			
			// NetCheck de NIF e Fracção duplicados
			if ("C".equals(tipoEntrega)){
				// Runs before props.add below, so a row is compared only with earlier rows, never
				// with itself.
				validateNetCheckForDuplicates(prop, row, result);
			}	

			//Coloca em memória as props para comparação 
			props.add(prop);

			row++;
		}	   	
		// Every later step relies on the first pass having already reported any empty or
		// unparsable parte (rq315, rq320, rq321). Reaching the sum below therefore means each
		// parte built a Fraction, which is why the constructor there has no try. Moving or
		// weakening this return would let that constructor throw out of validate.
		if (!result.isEmpty()){return result;}

		
		// RQ347 - Net-check: se existe uma fracção com uma parte superior a 1 para o mesmo tipo de direito
		// RQ348 - Net-check: se existe uma fracção com uma parte inferior a 1 num prédio que não é omisso e há mais de um proprietário
		Map<String, Fraction> fractions = new HashMap<String, Fraction>(proprietarios.size());
		// Sums the partes per fraccao and tipoProp pair. For example, fraccao "A" with tipo "1"
		// and partes 1/2 and 2/3 gives 7/6, which exceeds 1 and raises rq347 with arguments "A"
		// and "1". Partes of 1/2 and 1/2 give a total whose numerator equals its nominator, so
		// nothing is reported.
		for (QuadroProprietarios_Linha proprietario: proprietarios){
			
			// This uses the raw getFraccao value, not the trimmed upper-case form kept in
			// codFraccoesProp and IMI01Prop, so "a" and "A" land under different keys.
			String codFraccao = StringUtil.isEmpty(proprietario.getFraccao()) ? "" : proprietario.getFraccao();
			String codTipoProp = StringUtil.isEmpty(proprietario.getTipoProp()) ? "" : proprietario.getTipoProp();
			String key = codFraccao + "," + codTipoProp;
			Fraction totalFraccao = fractions.get(key);
			if (totalFraccao == null){
				totalFraccao = new Fraction(0L, 1L);
			}
			String parte = proprietario.getParte();
			Fraction fraction = new Fraction(parte);
			totalFraccao = totalFraccao.add(fraction);
			fractions.put(key, totalFraccao);
		}
		// These distinct fraccao,tipoProp keys are what validateSubMotivo13 receives as fraccoes,
		// so its size counts pairs, not fraccoes.
		Set<String> keys = fractions.keySet();
		for (String key: keys){
			Fraction fraction = fractions.get(key);
			if (fraction.getNumerator() > fraction.getNominator()){
				// Splitting at the first comma gives back the fraccao and tipoProp only while the
				// fraccao itself has no comma.
				int indexOf = key.indexOf(",");
			    String codFrac = key.substring(0, indexOf);
			    String tipoProp = key.substring(indexOf + 1);
				result.add(new DeclValidationMessage("rq347", "aRosto.qQuadro3", new String[] { }, 
						new String[] { codFrac, tipoProp } ));
			}
			
			//RQ348 - Se existe uma fracção com uma parte inferior a 1 num prédio que não é omisso e há mais de um proprietário
			//RQ348.1 - Se existe uma fracção com uma parte inferior a 1 num prédio que não é provisório e há mais de um proprietário
			if ( ( (!StringUtil.isEmpty(motivo)) && ((Motivo.isNovo(Motivo.getMotivoId(motivo)) && (StringUtil.isEmpty(subMotivo)||(!StringUtil.isEmpty(subMotivo))&&(!SubMotivo.isDivUniaoFraccoes13PhFaseBloco16(subMotivo)))) || (Motivo.isOmisso(Motivo.getMotivoId(motivo))) || (Motivo.isPenhoraNovo(Motivo.getMotivoId(motivo))) || (Motivo.isPenhoraOmisso(Motivo.getMotivoId(motivo))))) && (fraction.getNumerator() != fraction.getNominator())  ){

				int indexOf = key.indexOf(",");
			    String codFrac = key.substring(0, indexOf);
			    String tipoProp = key.substring(indexOf + 1);

				result.add(new DeclValidationMessage("rq348", "aRosto.qQuadro3", new String[] { }, 
						new String[] { codFrac, tipoProp	} )); 
			}
		}
		
		if (TipoPredio.isFraccaoAutonoma(tipoPredioAvaliar)){
			validateExtraFraccaoAutonoma(quadro2, quadro3, result);
		}
		
		if(SubMotivo.isDivisaoUniaoFraccoes(subMotivo)){
			validateSubMotivo13(quadro2, quadro3, keys, result);
		}
		
		return result;
	}

	/**
	 * Only the first predio of Quadro 2 is considered. The comparison with each owner's fraccao is
	 * exact and case-sensitive.
	 */
	private void validateExtraFraccaoAutonoma(Quadro2 quadro2, Quadro3 quadro3, ValidationResult result) {
		//RQ351 - Se inseriu mais do que uma fracção ou não inseriu o identificador de fracção no prédio a avaliar
		if ( quadro2.getPredios().isEmpty() || 
				 (!quadro2.getPredios().isEmpty()) && StringUtil.isEmpty(quadro2.getPredios().get(0).getFraccao())){
				result.add(new DeclValidationMessage("rq351", "aRosto.qQuadro2.tpredios.l1", new String[] { "aRosto.qQuadro2.tpredios.l1" }));
		}
		int row = 1;
		if (!quadro2.getPredios().isEmpty()){
			String unicaFraccao = quadro2.getPredios().get(0).getFraccao();
			if (!StringUtil.isEmpty(unicaFraccao)){
				List<QuadroProprietarios_Linha> proprietarios = quadro3.getProprietarios().getList();
				for (QuadroProprietarios_Linha prop: proprietarios){
					String fraccaoProp = prop.getFraccao();
					//RQ352 - Se a fracção indicada na lista de proprietários não é igual à inserida em Quadro 2
					if ((!StringUtil.isEmpty(fraccaoProp)) && (!fraccaoProp.equals(unicaFraccao))){
						// row counts every owner row, including those with an empty fraccao.
						result.add(new DeclValidationMessage("rq352", "aRosto.qQuadro3.ffraccao", 
								new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.FRACCAO_LINK_QUADRO_REP),
												"aRosto.qQuadro2"}, 
											new String[] { String.valueOf(row) }));
					}
					row++;
				}
			}
		}
	}

	/**
	 * Returns an empty result. The real checks need the other quadros and live in the
	 * five-argument validate.
	 */
	@Override
	public ValidationResult validate(Quadro3 quadro3) {
		return new ValidationResult();
	}
	
	/**
	 * Reports rq353 for each earlier row with the same fraccao, owner NIF and tipoProp. Unlike
	 * rq346, it ignores nifRaiz and does not depend on the result being empty.
	 */
	private void validateNetCheckForDuplicates(IMI01Prop prop, int row,
			ValidationResult result) {
		int rowTmp = 1;
		for (IMI01Prop imi01Prop: props){
			// RQ353 - Net-check: se o proprietário surge mais do que uma vez na mesma fração do prédio com o mesmo tipo de direito de propriedade
			if (imi01Prop.getCodFrac().equals(prop.getCodFrac()) && 
			        imi01Prop.getNifProp() == prop.getNifProp() &&
			        imi01Prop.getTipopropId().equals(prop.getTipopropId())
            ) {
				result.add(new DeclValidationMessage("rq353", "aRosto.qQuadro3.fnif", 
					new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.NIF_LINK_QUADRO_REP),
						Modelo1IMIValidator.generateLink(rowTmp, Quadro3.NIF_LINK_QUADRO_REP)}, 
					new String[] { String.valueOf(row), String.valueOf(rowTmp) }));
			}
			rowTmp++;
		}
	}	
	
	/**
	 * Runs only for the divisão/união subMotivo. fraccoes holds the fraccao,tipoProp keys built in
	 * validate.
	 */
	private void validateSubMotivo13(Quadro2 quadro2, Quadro3 quadro3, Set<String> fraccoes, ValidationResult result) {
		
		EventList<Predio_Linha> predios = quadro2.getPredios();
		
		int row = 1;
		
		for(Predio_Linha predio: predios){
			List<QuadroProprietarios_Linha> proprietarios = quadro3.getProprietarios().getList();
			for(QuadroProprietarios_Linha proprietario: proprietarios){
				if (!StringUtil.isEmpty(predio.getFraccao()) && !StringUtil.isEmpty(proprietario.getFraccao()) && predio.getFraccao().equals(proprietario.getFraccao())){
					// row here is the predio's position in Quadro 2, not the owner row. Each
					// matching owner on that predio adds its own rq354.
					result.add(new DeclValidationMessage("rq354", "aRosto.qQuadro3", 
							new String[] {Modelo1IMIValidator.generateLink(row, Quadro3.FRACCAO_LINK_QUADRO_REP), "aRosto.qQuadro2"}, 
							new String[] {proprietario.getFraccao(), String.valueOf(row)}));			
				}
			}
			row++;
		}
		
		//RQ355 - divisao: se a soma dos prédios a extinguir inseridos no Quadro2 é igual a soma das frações inseridas no Quadro 3
		if(predios.size() == fraccoes.size())
			result.add(new DeclValidationMessage("rq355", "aRosto.qQuadro3", 
					new String[] {"aRosto.qQuadro2", "aRosto.qQuadro3"}, 
					new String[] {String.valueOf(row)}));
		
		//RQ356 - união: se a soma das frações inseridas no Quadro2 é igual a soma das frações inseridas no Quadro 3
		if((predios.size() < fraccoes.size()) && predios.size() > 1)
			result.add(new DeclValidationMessage("rq356", "aRosto.qQuadro3", 
					new String[] {"aRosto.qQuadro2", "aRosto.qQuadro3"}, 
					new String[] {String.valueOf(row)}));
		
		//RQ356 - união: se a soma das frações inseridas no Quadro2 é igual a soma das frações inseridas no Quadro 3
		if((predios.size() > fraccoes.size()) && predios.size() < 2)
			result.add(new DeclValidationMessage("rq356", "aRosto.qQuadro3", 
					new String[] {"aRosto.qQuadro2", "aRosto.qQuadro3"}, 
					new String[] {String.valueOf(row)}));
		
	}
	

	public List<String> getCodFraccoesProp() {
		return codFraccoesProp;
	}

	public List<IMI01Prop> getProps() {
		return props;
	}	
}
