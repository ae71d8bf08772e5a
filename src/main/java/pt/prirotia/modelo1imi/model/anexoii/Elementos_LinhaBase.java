/*
 * Bindable bean for one row of the Quadro1 element table, holding fraccao, afectacao, tipoDiv, the
 * four Long measures and elementos. It extends the JGoodies Model, so each setter stores its value
 * and then fires a property change to bound listeners. The *_LINK constants address each field as
 * "aAnexoII.qQuadro1.f" plus its property name, the same strings Quadro1 keeps in its
 * *_REF_QUADRO_REP constants.
 */
package pt.prirotia.modelo1imi.model.anexoii;

import com.jgoodies.binding.beans.Model;

import pt.opensoft.taxclient.persistence.Catalog;
import pt.opensoft.taxclient.persistence.FractionDigits;
import pt.opensoft.taxclient.persistence.Type;

public class Elementos_LinhaBase extends Model {	
	
	/**
	 * Built from ANEXOII_LINK, giving for example "aAnexoII.qQuadro1.ffraccao". FRACCAO is a
	 * compile-time constant, so naming it before its declaration still yields the full text.
	 */
	public static final String FRACCAO_LINK = AnexoIIModel.ANEXOII_LINK + ".qQuadro1.f"+Elementos_LinhaBase.FRACCAO;
	/**
	 * Serves both as the link suffix and as the property name in change events, so it must match
	 * the bean name of getFraccao.
	 */
	public static final String FRACCAO = "fraccao";
 	private java.lang.String fraccao;
 	public static final String AFECTACAO_LINK = AnexoIIModel.ANEXOII_LINK + ".qQuadro1.f"+Elementos_LinhaBase.AFECTACAO;
	public static final String AFECTACAO = "afectacao";
 	private java.lang.String afectacao;
 	public static final String TIPODIV_LINK = AnexoIIModel.ANEXOII_LINK + ".qQuadro1.f"+Elementos_LinhaBase.TIPODIV;
	public static final String TIPODIV = "tipoDiv";
 	private java.lang.String tipoDiv;
 	public static final String AREATERRENO_LINK = AnexoIIModel.ANEXOII_LINK + ".qQuadro1.f"+Elementos_LinhaBase.AREATERRENO;
	public static final String AREATERRENO = "areaTerreno";
 	private java.lang.Long areaTerreno;
 	public static final String AREABRUTADEP_LINK = AnexoIIModel.ANEXOII_LINK + ".qQuadro1.f"+Elementos_LinhaBase.AREABRUTADEP;
	public static final String AREABRUTADEP = "areaBrutaDep";
 	private java.lang.Long areaBrutaDep;
 	public static final String AREABRUTAPRIV_LINK = AnexoIIModel.ANEXOII_LINK + ".qQuadro1.f"+Elementos_LinhaBase.AREABRUTAPRIV;
	public static final String AREABRUTAPRIV = "areaBrutaPriv";
 	private java.lang.Long areaBrutaPriv;
 	public static final String PERMILAGEM_LINK = AnexoIIModel.ANEXOII_LINK + ".qQuadro1.f"+Elementos_LinhaBase.PERMILAGEM;
	public static final String PERMILAGEM = "permilagem";
 	private java.lang.Long permilagem;
 	public static final String ELEMENTOS_LINK = AnexoIIModel.ANEXOII_LINK + ".qQuadro1.f"+Elementos_LinhaBase.ELEMENTOS;
	public static final String ELEMENTOS = "elementos";
 	private java.lang.String elementos;
 	
 	/**
 	 * Constructor
	 */
	public Elementos_LinhaBase(java.lang.String fraccao, java.lang.String afectacao, java.lang.String tipoDiv, java.lang.Long areaTerreno, java.lang.Long areaBrutaDep, java.lang.Long areaBrutaPriv, java.lang.Long permilagem, java.lang.String elementos) { 
		// Arguments are stored as given, with no checks, so null or negative measures are kept.
		// The order must match the parameter list that Elementos_Linha forwards.
		this.fraccao = fraccao;
		this.afectacao = afectacao;
		this.tipoDiv = tipoDiv;
		this.areaTerreno = areaTerreno;
		this.areaBrutaDep = areaBrutaDep;
		this.areaBrutaPriv = areaBrutaPriv;
		this.permilagem = permilagem;
		this.elementos = elementos;
	}

	/**
	 * Sets every field to null, as Java would by default; these direct assignments fire no change
	 * events.
	 */
	public Elementos_LinhaBase() {
		this.fraccao = null;
		this.afectacao = null;
		this.tipoDiv = null;
		this.areaTerreno = null;
		this.areaBrutaDep = null;
		this.areaBrutaPriv = null;
		this.permilagem = null;
		this.elementos = null;
	}
 	
 	
 	@Type(Type.TYPE.CAMPO) 
	public java.lang.String getFraccao() {
		return this.fraccao;
	} 
	
 	@Type(Type.TYPE.CAMPO) 
	public void setFraccao(java.lang.String fraccao) {
		// The old value is read first so that the event carries it. The JGoodies Model sends no
		// event when the old and new values are equal and non-null; for example, setting "A" twice
		// fires once.
		java.lang.String oldValue = this.fraccao;
		this.fraccao = fraccao;
		firePropertyChange(FRACCAO, oldValue, this.fraccao);		
	}

 	@Type(Type.TYPE.CAMPO)
    @Catalog("Cat_CaractAfect") 
	public java.lang.String getAfectacao() {
		return this.afectacao;
	} 
	
 	/**
 	 * Takes the raw code, not a catalog item; the table format unwraps the item with getValue
 	 * before calling this setter.
 	 */
 	@Type(Type.TYPE.CAMPO) 
	public void setAfectacao(java.lang.String afectacao) {
		java.lang.String oldValue = this.afectacao;
		this.afectacao = afectacao;
		firePropertyChange(AFECTACAO, oldValue, this.afectacao);		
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
    
}
