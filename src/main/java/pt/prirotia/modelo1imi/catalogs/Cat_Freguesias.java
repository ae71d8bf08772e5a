/*
 * Catalog item whose value joins the district, concelho and freguesia codes in that order, for
 * example "01", "02" and "03" give "010203"; description and toString both return descricao.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.swing.model.catalogs.ICatalogItem;

public class Cat_Freguesias extends Cat_FreguesiasBase implements ICatalogItem {

	public Cat_Freguesias(String codigoDist, String codigoConc,	String codigoFreg, String descricao) {
		super(codigoDist, codigoConc, codigoFreg, descricao);
	}

	@Override
	public String getDescription() {
		return super.getDescricao();
	}
	
	public Cat_Freguesias() {
		
	}

	@Override
	public String getValue() {
		return super.getCodigoDist() + super.getCodigoConc() + super.getCodigoFreg();
	}

	@Override
	public String toString() {
		return this.getDescription();
	}

}
