/*
 * Holds the district, concelho and freguesia codes plus the description of one catalog entry, each
 * with a plain getter and setter. Every setter carries the Type CAMPO marker; the no-argument
 * constructor leaves all four fields null, while the four-argument one sets them in declaration
 * order.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.taxclient.persistence.Type;

public class Cat_FreguesiasBase {

	/**
	 * The three code parts are stored separately, and Cat_Freguesias concatenates them in this
	 * field order to form its value.
	 */
	private String codigoDist;
	private String codigoConc;
	private String codigoFreg;
	private String descricao;
	
	public Cat_FreguesiasBase() {
		
	}
	
	public Cat_FreguesiasBase(String codigoDist, String codigoConc,	String codigoFreg, String descricao) {
		super();
		this.codigoDist = codigoDist;
		this.codigoConc = codigoConc;
		this.codigoFreg = codigoFreg;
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
	
	public String getCodigoFreg() {
		return codigoFreg;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setCodigoFreg(String codigoFreg) {
		this.codigoFreg = codigoFreg;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	@Type(Type.TYPE.CAMPO)
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
}
