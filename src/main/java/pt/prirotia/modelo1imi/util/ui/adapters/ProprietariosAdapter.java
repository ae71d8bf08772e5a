/*
 * GlazedLists advanced table format for owner lines: column 0 shows the fraction as text, any
 * other index shows the NIF, and no column gets a comparator of its own.
 */
package pt.prirotia.modelo1imi.util.ui.adapters;

import java.util.Comparator;

import ca.odell.glazedlists.gui.AdvancedTableFormat;

import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;

/**
 * Columns of the owners index: 0 fraccao, 1 NIF.
 */
public class ProprietariosAdapter implements AdvancedTableFormat<QuadroProprietarios_Linha> {

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? "Frac\u00e7\u00e3o" : "NIF";
	}

	@Override
	public Object getColumnValue(QuadroProprietarios_Linha linha, int column) {
		return column == 0 ? linha.getFraccao() : linha.getNif();
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == 0 ? String.class : Long.class;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Comparator getColumnComparator(int column) {
		// Null for every column, so no column supplies its own ordering.
		return null;
	}

}
