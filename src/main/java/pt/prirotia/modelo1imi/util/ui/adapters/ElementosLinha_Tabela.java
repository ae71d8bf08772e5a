package pt.prirotia.modelo1imi.util.ui.adapters;

import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;

@SuppressWarnings("serial")
public class ElementosLinha_Tabela extends ElementosQuadro_Linha implements Comparable<Object> {

	protected int pos;

	public ElementosLinha_Tabela() {
		super();
	}

	/**
	 * Only fraccao is copied from the source line; pos keeps the row index it came from.
	 */
	public ElementosLinha_Tabela(ElementosQuadro_Linha qpl, int linha) {
		super();
		pos = linha;
		this.setFraccao(qpl.getFraccao());
	}

	/**
	 * Rows are ordered by fraccao alone. Rows without a fraccao sort after those that have one.
	 * The argument must be an ElementosLinha_Tabela or the cast throws.
	 */
	@Override
	public int compareTo(Object arg1) {
		ElementosLinha_Tabela qopl = (ElementosLinha_Tabela) arg1;

		int compare = 0;

		if (this.getFraccao() != null && qopl.getFraccao() != null) {
			return compare = this.getFraccao().compareTo(qopl.getFraccao());
		} else if (this.getFraccao() == null && qopl.getFraccao() == null) {
			return 0;
		} else {
			return this.getFraccao() == null ? 1 : -1;
		}
	}

	public int getPos() {
		return pos;
	}
}
