/*
 * Catalog item built on Cat_DistritosBase: getValue returns codigoDist unchanged, while
 * getDescription and toString both return descricao.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.swing.model.catalogs.ICatalogItem;

public class Cat_Distritos extends Cat_DistritosBase implements ICatalogItem {

	public Cat_Distritos(String codigoDist, String descricao) {
		super(codigoDist, descricao);
	}

	@Override
	public String getDescription() {
		return super.getDescricao();
	}
	
	public Cat_Distritos() {
		
	}

	@Override
	public String getValue() {
		return super.getCodigoDist();
	}

	@Override
	public String toString() {
		return this.getDescription();
	}

}
