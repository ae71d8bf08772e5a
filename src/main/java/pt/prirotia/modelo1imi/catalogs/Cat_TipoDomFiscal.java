/*
 * Catalog item whose value is its codigo and whose description is its descricao; toString returns
 * the description, so lists and combos show that text.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.swing.model.catalogs.ICatalogItem;

public class Cat_TipoDomFiscal extends Cat_TipoDomFiscalBase implements ICatalogItem {

	public Cat_TipoDomFiscal(String codigo, String descricao) {
		super(codigo, descricao);
	}

	@Override
	public String getDescription() {
		return super.getDescricao();
	}
	
	/**
	 * Empty constructor, as reflective newInstance creation needs.
	 */
	public Cat_TipoDomFiscal() {
		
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
