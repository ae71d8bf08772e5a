/*
 * Catalog item whose value is its codigo and whose description is its descricao; toString returns
 * the description, so lists and combo boxes show that text.
 */
package pt.prirotia.modelo1imi.catalogs;

import pt.opensoft.swing.model.catalogs.ICatalogItem;

public class Cat_TipoPredioMatricial extends Cat_TipoPredioMatricialBase implements ICatalogItem {

	public Cat_TipoPredioMatricial(String codigo, String descricao) {
		super(codigo, descricao);
	}

	@Override
	public String getDescription() {
		return super.getDescricao();
	}
	
	/**
	 * Empty constructor, as reflective newInstance creation needs.
	 */
	public Cat_TipoPredioMatricial() {
		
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
