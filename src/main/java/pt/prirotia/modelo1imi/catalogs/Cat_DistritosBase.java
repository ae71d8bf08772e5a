/*
 * Holds the district code and description of one catalog entry with plain getters and setters;
 * Cat_Distritos uses the code alone as its value. Each setter carries the Type CAMPO marker.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.taxclient.persistence.Type;

public class Cat_DistritosBase {

	private String codigoDist;
	private String descricao;
	
	public Cat_DistritosBase() {
		
	}
	
	public Cat_DistritosBase(String codigoDist, String descricao) {
		super();
		this.codigoDist = codigoDist;
		this.descricao = descricao;
	}
	
	public String getCodigoDist() {
		return codigoDist;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setCodigoDist(String codigoDist) {
		this.codigoDist = codigoDist;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
}
