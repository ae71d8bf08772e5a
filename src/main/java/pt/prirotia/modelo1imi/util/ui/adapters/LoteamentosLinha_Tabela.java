/*
 * Wraps a LoteamentosQuadro_Linha as a sortable table row and remembers the row index it came
 * from, so after sorting each row can still be traced back to its original position through
 * getPos.
 */
package pt.prirotia.modelo1imi.util.ui.adapters;

import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;

@SuppressWarnings("serial")
public class LoteamentosLinha_Tabela extends LoteamentosQuadro_Linha implements Comparable<Object> {

	protected int pos;
	
	public LoteamentosLinha_Tabela() {
		super();
	}
	
	public LoteamentosLinha_Tabela(LoteamentosQuadro_Linha qpl, int linha) {
		super();
		// pos keeps the caller's row index, and numLote is the only field copied from the source
		// row.
		pos = linha;
		this.setNumLote(qpl.getNumLote());
	}

	/**
	 * Accepts any LoteamentosQuadro_Linha and orders by numLote. Lines with a null numLote
	 * sort after lines with a numLote.
	 */
	@Override
	public int compareTo(Object arg1) {
		LoteamentosQuadro_Linha qopl = (LoteamentosQuadro_Linha) arg1;

		int compare = 0;

		if (this.getNumLote() != null && qopl.getNumLote() != null) {
			return compare = this.getNumLote().compareTo(qopl.getNumLote());
		} else if (this.getNumLote() == null && qopl.getNumLote() == null) {
			return 0;
		} else {
			return this.getNumLote() == null ? 1 : -1;
		}
	}
	
	public int getPos() {
		return pos;
	}
}
