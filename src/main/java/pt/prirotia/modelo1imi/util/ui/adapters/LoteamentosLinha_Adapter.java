package pt.prirotia.modelo1imi.util.ui.adapters;

import ca.odell.glazedlists.gui.TableFormat;

/**
 * Single column of the lot list ("Ver Lista" of anexo III).
 */
public class LoteamentosLinha_Adapter implements TableFormat<LoteamentosLinha_Tabela> {

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return "Lote";
	}

	@Override
	public Object getColumnValue(LoteamentosLinha_Tabela linha, int column) {
		return linha.getNumLote();
	}

}
