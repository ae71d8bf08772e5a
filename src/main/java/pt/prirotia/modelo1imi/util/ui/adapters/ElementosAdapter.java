package pt.prirotia.modelo1imi.util.ui.adapters;

import ca.odell.glazedlists.gui.TableFormat;

import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;

/**
 * Single column of the fraccao/divisao index of anexo II.
 */
public class ElementosAdapter implements TableFormat<ElementosQuadro_Linha> {

	private final String columnName;

	/**
	 * @param columnName column title (fraccao or divisao)
	 */
	public ElementosAdapter(String columnName) {
		this.columnName = columnName;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return columnName;
	}

	@Override
	public Object getColumnValue(ElementosQuadro_Linha linha, int column) {
		return linha.getFraccao();
	}

}
