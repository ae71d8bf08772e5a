package pt.prirotia.modelo1imi.util.ui.adapters;

import ca.odell.glazedlists.gui.TableFormat;

/**
 * Single column of the fraccao/divisao list ("Ver Lista" of anexo II).
 */
public class ElementosLinha_Adapter implements TableFormat<ElementosLinha_Tabela> {

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return "Frac\u00e7\u00e3o / Divis\u00e3o";
	}

	@Override
	public Object getColumnValue(ElementosLinha_Tabela linha, int column) {
		return linha.getFraccao();
	}

}
