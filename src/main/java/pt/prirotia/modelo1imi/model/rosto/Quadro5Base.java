/*
 * Holds fourteen fields of quadro 5 as a QuadroModel bean: six Strings and eight Longs. Every
 * accessor carries @Type(Type.TYPE.CAMPO). The Long accessors also carry @FractionDigits: 4 for
 * the seven area and permilagem fields, and 2 for custoConstVTerreno. Each setter stores its
 * argument unchecked and passes the previous and new values to the inherited firePropertyChange
 * under the field's name constant. hashCode combines all fourteen fields.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Catalog;
import pt.opensoft.taxclient.persistence.FractionDigits;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

@SuppressWarnings("serial")
public class Quadro5Base extends QuadroModel {

	/* QUADRO 5 */
	public static final String QUADRO5_LINK = "aRosto.qQuadro5";

	/* TIPO */
	public static final String TIPO_LINK = "aRosto.qQuadro5.ftipo";
	/**
	 * As in the other quadros, each _LINK is "aRosto.qQuadro5" plus ".f" plus the bare name
	 * constant, so a rename must touch both constants.
	 */
	public static final String TIPO = "tipo";
	private String tipo;

	/* AFECTACAO */
	public static final String AFECTACAO_LINK = "aRosto.qQuadro5.fafectacao";
	public static final String AFECTACAO = "afectacao";
	private String afectacao;

	/* Nº PISOS */
	public static final String NUMPISOS_LINK = "aRosto.qQuadro5.fnumPisos";
	public static final String NUMPISOS = "numPisos";
	/**
	 * Held as a String, not a number, so no numeric check or fraction-digit setting applies to it.
	 */
	private String numPisos;

	/* ANDAR */
	public static final String ANDAR_LINK = "aRosto.qQuadro5.fandar";
	public static final String ANDAR = "andar";
	private String andar;

	/* Nº DIVISOES */
	public static final String NUMDIVISOES_LINK = "aRosto.qQuadro5.fnumDivisoes";
	public static final String NUMDIVISOES = "numDivisoes";
	/**
	 * Also a String, like numPisos, with no numeric check here.
	 */
	private String numDivisoes;

	/* AREA TOTAL */
	public static final String AREATOTAL_LINK = "aRosto.qQuadro5.fareaTotal";
	public static final String AREATOTAL = "areaTotal";
	private Long areaTotal;

	/* AREA IMPLANTACAO */
	public static final String AREAIMPLANTACAO_LINK = "aRosto.qQuadro5.fareaImplantacao";
	public static final String AREAIMPLANTACAO = "areaImplantacao";
	private Long areaImplantacao;

	/* AREA INTEGRANTE DA FRACCAO */
	public static final String AREAINTEGRANTEFRACCAO_LINK = "aRosto.qQuadro5.fareaIntegranteFraccao";
	public static final String AREAINTEGRANTEFRACCAO = "areaIntegranteFraccao";
	private Long areaIntegranteFraccao;

	/**
	 * This field gets no heading comment, but it follows the same name, link, getter and setter
	 * pattern as the areas around it.
	 */
	public static final String AREASBRUTASDEP_LINK = "aRosto.qQuadro5.fareasBrutasDep";
	public static final String AREASBRUTASDEP = "areasBrutasDep";
	private Long areasBrutasDep;

	/* AREA BRUTA PRIVATIVA */
	public static final String AREABRUTAPRIVATIVA_LINK = "aRosto.qQuadro5.fareaBrutaPrivativa";
	public static final String AREABRUTAPRIVATIVA = "areaBrutaPrivativa";
	private Long areaBrutaPrivativa;

	/* PERMILAGEM */
	public static final String PERMILAGEM_LINK = "aRosto.qQuadro5.fpermilagem";
	public static final String PERMILAGEM = "permilagem";
	/**
	 * Annotated with 4 fraction digits, the same as the area fields, even though it is not an
	 * area.
	 */
	private Long permilagem;
	
	/* ELEMENTOS QUE QUALIFICAM COMO CONFORTO */
	public static final String ELEMSQUALCONF_LINK = "aRosto.qQuadro5.felemsQualConf";
	public static final String ELEMSQUALCONF = "elemsQualConf";
	private String elemsQualConf;

	/* AREA BRUTA DE CONSTRUCAO */
	public static final String AREABRUTACONTRUCAO_LINK = "aRosto.qQuadro5.fareaBrutaContrucao";
	public static final String AREABRUTACONTRUCAO = "areaBrutaContrucao";
	private Long areaBrutaContrucao;

	/* CUSTO DA CONSTRUCAO DO VALOR DO TERRENO */
	public static final String CUSTOCONSTVTERRENO_LINK = "aRosto.qQuadro5.fcustoConstVTerreno";
	public static final String CUSTOCONSTVTERRENO = "custoConstVTerreno";
	/**
	 * The only Long field whose accessors declare 2 fraction digits instead of 4.
	 */
	private Long custoConstVTerreno;

	/**
	 * Only the getter names the catalog; setTipo stores any string, catalogued or not.
	 */
	@Type(Type.TYPE.CAMPO)
	@Catalog("Cat_CaractTipo")
	public String getTipo() {
		return this.tipo;
	}

	@Type(Type.TYPE.CAMPO)
	public void setTipo(String tipo) {
		// Reading the old value before assigning is what lets the event carry both values.
		// Reversing the two lines would report the new value as old too.
		String oldValue = this.tipo;
		this.tipo = tipo;
		firePropertyChange(TIPO, oldValue, this.tipo);

	}

	/**
	 * Like tipo, the Cat_CaractAfect catalog is named on the getter alone.
	 */
	@Type(Type.TYPE.CAMPO)
	@Catalog("Cat_CaractAfect")
	public String getAfectacao() {
		return this.afectacao;
	}

	@Type(Type.TYPE.CAMPO)
	public void setAfectacao(String afectacao) {
		String oldValue = this.afectacao;
		this.afectacao = afectacao;
		firePropertyChange(AFECTACAO, oldValue, this.afectacao);
	}

	@Type(Type.TYPE.CAMPO)
	public String getNumPisos() {
		return this.numPisos;
	}

	@Type(Type.TYPE.CAMPO)
	public void setNumPisos(String numPisos) {
		String oldValue = this.numPisos;
		this.numPisos = numPisos;
		firePropertyChange(NUMPISOS, oldValue, this.numPisos);
	}

	@Type(Type.TYPE.CAMPO)
	public String getAndar() {
		return this.andar;
	}

	@Type(Type.TYPE.CAMPO)
	public void setAndar(String andar) {
		String oldValue = this.andar;
		this.andar = andar;
		firePropertyChange(ANDAR, oldValue, this.andar);
	}

	@Type(Type.TYPE.CAMPO)
	public String getNumDivisoes() {
		return this.numDivisoes;
	}

	@Type(Type.TYPE.CAMPO)
	public void setNumDivisoes(String numDivisoes) {
		String oldValue = this.numDivisoes;
		this.numDivisoes = numDivisoes;
		firePropertyChange(NUMDIVISOES, oldValue, this.numDivisoes);

	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public Long getAreaTotal() {
		return this.areaTotal;
	}

	/**
	 * The setter accepts null and negative values alike; nothing here limits the range.
	 */
	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public void setAreaTotal(Long areaTotal) {
		Long oldValue = this.areaTotal;
		this.areaTotal = areaTotal;
		firePropertyChange(AREATOTAL, oldValue, this.areaTotal);
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public Long getAreaImplantacao() {
		return this.areaImplantacao;
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public void setAreaImplantacao(Long areaImplantacao) {
		Long oldValue = this.areaImplantacao;
		this.areaImplantacao = areaImplantacao;
		firePropertyChange(AREAIMPLANTACAO, oldValue, this.areaImplantacao);

	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public Long getAreaIntegranteFraccao() {
		return this.areaIntegranteFraccao;
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public void setAreaIntegranteFraccao(Long areaIntegranteFraccao) {
		Long oldValue = this.areaIntegranteFraccao;
		this.areaIntegranteFraccao = areaIntegranteFraccao;
		firePropertyChange(AREAINTEGRANTEFRACCAO, oldValue, this.areaIntegranteFraccao);

	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public Long getAreasBrutasDep() {
		return this.areasBrutasDep;
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public void setAreasBrutasDep(Long areasBrutasDep) {
		Long oldValue = this.areasBrutasDep;
		this.areasBrutasDep = areasBrutasDep;
		firePropertyChange(AREASBRUTASDEP, oldValue, this.areasBrutasDep);
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public Long getAreaBrutaPrivativa() {
		return this.areaBrutaPrivativa;
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public void setAreaBrutaPrivativa(Long areaBrutaPrivativa) {
		Long oldValue = this.areaBrutaPrivativa;
		this.areaBrutaPrivativa = areaBrutaPrivativa;
		firePropertyChange(AREABRUTAPRIVATIVA, oldValue, this.areaBrutaPrivativa);
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public Long getPermilagem() {
		return this.permilagem;
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public void setPermilagem(Long permilagem) {
		Long oldValue = this.permilagem;
		this.permilagem = permilagem;
		firePropertyChange(PERMILAGEM, oldValue, this.permilagem);

	}

	@Type(Type.TYPE.CAMPO)
	public String getElemsQualConf() {
		return this.elemsQualConf;
	}

	@Type(Type.TYPE.CAMPO)
	public void setElemsQualConf(String elemsQualConf) {
		String oldValue = this.elemsQualConf;
		this.elemsQualConf = elemsQualConf;
		firePropertyChange(ELEMSQUALCONF, oldValue, this.elemsQualConf);

	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public Long getAreaBrutaContrucao() {
		return this.areaBrutaContrucao;
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(4)
	public void setAreaBrutaContrucao(Long areaBrutaContrucao) {
		Long oldValue = this.areaBrutaContrucao;
		this.areaBrutaContrucao = areaBrutaContrucao;
		firePropertyChange(AREABRUTACONTRUCAO, oldValue, this.areaBrutaContrucao);
	}

	/**
	 * The getter and setter both declare 2 fraction digits; keep them matched with each other.
	 */
	@Type(Type.TYPE.CAMPO)
	@FractionDigits(2)
	public Long getCustoConstVTerreno() {
		return this.custoConstVTerreno;
	}

	@Type(Type.TYPE.CAMPO)
	@FractionDigits(2)
	public void setCustoConstVTerreno(Long custoConstVTerreno) {
		Long oldValue = this.custoConstVTerreno;
		this.custoConstVTerreno = custoConstVTerreno;
		firePropertyChange(CUSTOCONSTVTERRENO, oldValue, this.custoConstVTerreno);
	}

	@Override
	public int hashCode() {
		// Starts at 23 and chains HashCodeUtil.hash over the fourteen fields in declaration order,
		// mixing String and Long values, with each result feeding the next call.
		int result = 23;
		result = HashCodeUtil.hash(result, tipo);
		result = HashCodeUtil.hash(result, afectacao);
		result = HashCodeUtil.hash(result, numPisos);
		result = HashCodeUtil.hash(result, andar);
		result = HashCodeUtil.hash(result, numDivisoes);
		result = HashCodeUtil.hash(result, areaTotal);
		result = HashCodeUtil.hash(result, areaImplantacao);
		result = HashCodeUtil.hash(result, areaIntegranteFraccao);
		result = HashCodeUtil.hash(result, areasBrutasDep);
		result = HashCodeUtil.hash(result, areaBrutaPrivativa);
		result = HashCodeUtil.hash(result, permilagem);
		result = HashCodeUtil.hash(result, elemsQualConf);
		result = HashCodeUtil.hash(result, areaBrutaContrucao);
		// A new field must be appended here as well. If it is left out, two objects differing only
		// in that field hash the same.
		result = HashCodeUtil.hash(result, custoConstVTerreno);

		return result;
	}

}
