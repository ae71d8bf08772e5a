/*
 * Catalog item whose value is the district code followed by the concelho code, for example "01"
 * and "02" give "0102"; description and toString both return descricao.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.swing.model.catalogs.ICatalogItem;

public class Cat_Concelhos extends Cat_ConcelhosBase implements ICatalogItem {

	public Cat_Concelhos(String codigoDist, String codigoConc, String descricao) {
		super(codigoDist, codigoConc, descricao);
	}

	@Override
	public String getDescription() {
		return super.getDescricao();
	}
	
	public Cat_Concelhos() {
		
	}

	@Override
	public String getValue() {
		return super.getCodigoDist() + super.getCodigoConc();
	}

	@Override
	public String toString() {
		return this.getDescription();
	}

}
