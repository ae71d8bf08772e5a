/*
 * Holds the code and description of one catalog entry with plain getters and setters; each setter
 * carries the Type CAMPO marker and the no-argument constructor leaves both fields null.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.taxclient.persistence.Type;

public class Cat_CaractTipoBase {

	private String codigo;
	private String descricao;
	
	public Cat_CaractTipoBase() {
		
	}
	
	public Cat_CaractTipoBase(String codigo, String descricao) {
		super();
		this.codigo = codigo;
		this.descricao = descricao;
	}
	
	public String getCodigo() {
		return codigo;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
}
