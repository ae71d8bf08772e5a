/*
 * Bean for one line of the quadro element list, with five String fields and four Long fields;
 * AnexoIIModel.isEmpty reads all nine through the getters. Each setter stores the value and then
 * fires a property change that carries the old value. The static *_LINK strings give each field a
 * path under "aAnexoII.qElementosQuadro_Linha", and hashCode folds all nine fields in a fixed
 * order.
 */
package pt.prirotia.modelo1imi.model.anexoii;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Catalog;
import pt.opensoft.taxclient.persistence.FractionDigits;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class ElementosQuadro_LinhaBase extends QuadroModel {	
	
	public static final String ELEMENTOSQUADRO_LINHA_LINK = AnexoIIModel.ANEXOII_LINK + ".qElementosQuadro_Linha";
	/**
	 * FRACCAO is read here before its declaration, but it is a compile-time constant and is
	 * inlined. The result is "aAnexoII.qElementosQuadro_Linha.ffraccao", not a null suffix.
	 */
	public static final String FRACCAO_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.FRACCAO;
	/**
	 * Property name passed to firePropertyChange. It must stay equal to the bean name of
	 * getFraccao for listeners bound by name to react.
	 */
	public static final String FRACCAO = "fraccao";
 	private java.lang.String fraccao;
 	public static final String AFECTACAO_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.AFECTACAO;
	public static final String AFECTACAO = "afectacao";
 	private java.lang.String afectacao;
 	/**
 	 * Andar exists only in this line type and has no field in Elementos_LinhaBase, so its link has
 	 * no counterpart there.
 	 */
 	public static final String ANDAR_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.ANDAR;
	public static final String ANDAR = "andar";
 	private java.lang.String andar;
 	public static final String TIPODIV_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.TIPODIV;
	public static final String TIPODIV = "tipoDiv";
 	private java.lang.String tipoDiv;
 	public static final String AREATERRENO_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.AREATERRENO;
	public static final String AREATERRENO = "areaTerreno";
 	private java.lang.Long areaTerreno;
 	public static final String AREABRUTADEP_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.AREABRUTADEP;
	public static final String AREABRUTADEP = "areaBrutaDep";
 	private java.lang.Long areaBrutaDep;
 	public static final String AREABRUTAPRIV_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.AREABRUTAPRIV;
	public static final String AREABRUTAPRIV = "areaBrutaPriv";
 	private java.lang.Long areaBrutaPriv;
 	public static final String PERMILAGEM_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.PERMILAGEM;
	public static final String PERMILAGEM = "permilagem";
 	private java.lang.Long permilagem;
 	public static final String ELEMENTOS_LINK = ELEMENTOSQUADRO_LINHA_LINK + ".f"+ElementosQuadro_LinhaBase.ELEMENTOS;
	public static final String ELEMENTOS = "elementos";
 	private java.lang.String elementos;
 	
 	
 	@Type(Type.TYPE.CAMPO) 
	public java.lang.String getFraccao() {
		return this.fraccao;
	} 
	
 	@Type(Type.TYPE.CAMPO) 
	public void setFraccao(java.lang.String fraccao) {
		// The previous value is captured before the assignment so that listeners receive both the
		// old and the new value.
		java.lang.String oldValue = this.fraccao;
		this.fraccao = fraccao;
		firePropertyChange(FRACCAO, oldValue, this.fraccao);		
	}

 	@Type(Type.TYPE.CAMPO)
    @Catalog("Cat_CaractAfect") 
	public java.lang.String getAfectacao() {
		return this.afectacao;
	} 
	
 	@Type(Type.TYPE.CAMPO) 
	public void setAfectacao(java.lang.String afectacao) {
		java.lang.String oldValue = this.afectacao;
		this.afectacao = afectacao;
		firePropertyChange(AFECTACAO, oldValue, this.afectacao);		
	}

 	@Type(Type.TYPE.CAMPO) 
	public java.lang.String getAndar() {
		return this.andar;
	} 
	
 	@Type(Type.TYPE.CAMPO) 
	public void setAndar(java.lang.String andar) {
		java.lang.String oldValue = this.andar;
		this.andar = andar;
		firePropertyChange(ANDAR, oldValue, this.andar);		
	}

 	@Type(Type.TYPE.CAMPO) 
	public java.lang.String getTipoDiv() {
		return this.tipoDiv;
	} 
	
 	@Type(Type.TYPE.CAMPO) 
	public void setTipoDiv(java.lang.String tipoDiv) {
		java.lang.String oldValue = this.tipoDiv;
		this.tipoDiv = tipoDiv;
		firePropertyChange(TIPODIV, oldValue, this.tipoDiv);		
	}

 	@Type(Type.TYPE.CAMPO)  @FractionDigits (4) 
	public java.lang.Long getAreaTerreno() {
		return this.areaTerreno;
	} 
	
 	@Type(Type.TYPE.CAMPO)  @FractionDigits (4) 
	public void setAreaTerreno(java.lang.Long areaTerreno) {
		java.lang.Long oldValue = this.areaTerreno;
		this.areaTerreno = areaTerreno;
		firePropertyChange(AREATERRENO, oldValue, this.areaTerreno);		
	}

 	@Type(Type.TYPE.CAMPO)  @FractionDigits (4) 
	public java.lang.Long getAreaBrutaDep() {
		return this.areaBrutaDep;
	} 
	
 	@Type(Type.TYPE.CAMPO)  @FractionDigits (4) 
	public void setAreaBrutaDep(java.lang.Long areaBrutaDep) {
		java.lang.Long oldValue = this.areaBrutaDep;
		this.areaBrutaDep = areaBrutaDep;
		firePropertyChange(AREABRUTADEP, oldValue, this.areaBrutaDep);		
	}

 	@Type(Type.TYPE.CAMPO)  @FractionDigits (4) 
	public java.lang.Long getAreaBrutaPriv() {
		return this.areaBrutaPriv;
	} 
	
 	@Type(Type.TYPE.CAMPO)  @FractionDigits (4) 
	public void setAreaBrutaPriv(java.lang.Long areaBrutaPriv) {
		java.lang.Long oldValue = this.areaBrutaPriv;
		this.areaBrutaPriv = areaBrutaPriv;
		firePropertyChange(AREABRUTAPRIV, oldValue, this.areaBrutaPriv);		
	}

 	@Type(Type.TYPE.CAMPO)  @FractionDigits (4) 
	public java.lang.Long getPermilagem() {
		return this.permilagem;
	} 
	
 	@Type(Type.TYPE.CAMPO)  @FractionDigits (4) 
	public void setPermilagem(java.lang.Long permilagem) {
		java.lang.Long oldValue = this.permilagem;
		this.permilagem = permilagem;
		firePropertyChange(PERMILAGEM, oldValue, this.permilagem);		
	}

 	@Type(Type.TYPE.CAMPO) 
	public java.lang.String getElementos() {
		return this.elementos;
	} 
	
 	@Type(Type.TYPE.CAMPO) 
	public void setElementos(java.lang.String elementos) {
		java.lang.String oldValue = this.elementos;
		this.elementos = elementos;
		firePropertyChange(ELEMENTOS, oldValue, this.elementos);		
	}

	/**
	 * Starts at 23 and folds all nine fields, andar included, in a fixed order through
	 * HashCodeUtil. Two lines with equal field values therefore hash alike, and reordering the
	 * calls changes every hash.
	 */
	@Override
	public int hashCode() {
        int result = 23;
		result = HashCodeUtil.hash(result, fraccao);
		result = HashCodeUtil.hash(result, afectacao);
		result = HashCodeUtil.hash(result, andar);
		result = HashCodeUtil.hash(result, tipoDiv);
		result = HashCodeUtil.hash(result, areaTerreno);
		result = HashCodeUtil.hash(result, areaBrutaDep);
		result = HashCodeUtil.hash(result, areaBrutaPriv);
		result = HashCodeUtil.hash(result, permilagem);
		result = HashCodeUtil.hash(result, elementos);
		return result;
    }
}
