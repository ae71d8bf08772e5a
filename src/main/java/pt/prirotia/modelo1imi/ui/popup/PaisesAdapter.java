/*
 * Glazed Lists format for a two-column table of Paises_Linha rows: code, then description.
 */
package pt.prirotia.modelo1imi.ui.popup;

import ca.odell.glazedlists.gui.TableFormat;

/**
 * Colunas da tabela de paises: 0 codigo, 1 descricao.
 */
public class PaisesAdapter implements TableFormat<Paises_Linha> {

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		// Any column other than 0 is treated as the description.
		return column == 0 ? "C\u00f3digo" : "Descri\u00e7\u00e3o";
	}

	@Override
	public Object getColumnValue(Paises_Linha linha, int column) {
		return column == 0 ? linha.getCod() : linha.getDescr();
	}

}
