/*
 * Catalog item whose value is its codigo and whose description is its descricao; toString returns
 * the description, so lists show it.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.swing.model.catalogs.ICatalogItem;

public class Cat_ElemQualConf extends Cat_ElemQualConfBase implements ICatalogItem {

	public Cat_ElemQualConf(String codigo, String descricao) {
		super(codigo, descricao);
	}

	@Override
	public String getDescription() {
		return super.getDescricao();
	}
	
	/**
	 * Empty constructor, as reflective newInstance creation needs.
	 */
	public Cat_ElemQualConf() {
		
	}

	@Override
	public String getValue() {
		return super.getCodigo();
	}

	@Override
	public String toString() {
		return this.getDescription();
	}

}
