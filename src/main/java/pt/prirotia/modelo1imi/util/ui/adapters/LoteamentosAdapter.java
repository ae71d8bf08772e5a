/*
 * Table format for a GlazedLists table of lot lines: one column headed "Lote" whose cell is the
 * line's lot number, so the column index passed in is never read.
 */
package pt.prirotia.modelo1imi.util.ui.adapters;

import ca.odell.glazedlists.gui.TableFormat;

import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;

/**
 * Single column of the lot index of anexo III.
 */
public class LoteamentosAdapter implements TableFormat<LoteamentosQuadro_Linha> {

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return "Lote";
	}

	@Override
	public Object getColumnValue(LoteamentosQuadro_Linha linha, int column) {
		return linha.getNumLote();
	}

}
