/*
 * Holds the district code, concelho code and description of one catalog entry with plain getters
 * and setters. Cat_Concelhos joins the two codes into its value. Each setter carries the Type
 * CAMPO marker, and the empty constructor leaves every field null.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.taxclient.persistence.Type;

public class Cat_ConcelhosBase {

	private String codigoDist;
	private String codigoConc;
	private String descricao;
	
	public Cat_ConcelhosBase() {
		
	}
	
	public Cat_ConcelhosBase(String codigoDist, String codigoConc,	String descricao) {
		super();
		this.codigoDist = codigoDist;
		this.codigoConc = codigoConc;
		this.descricao = descricao;
	}
	
	public String getCodigoDist() {
		return codigoDist;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setCodigoDist(String codigoDist) {
		this.codigoDist = codigoDist;
	}
	
	public String getCodigoConc() {
		return codigoConc;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setCodigoConc(String codigoConc) {
		this.codigoConc = codigoConc;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
}
