/*
 * Sortable copy of a QuadroProprietarios_Linha that keeps its fraccao, its NIF and the source row
 * index. compareTo orders rows by fraccao, then by NIF.
 */
package pt.prirotia.modelo1imi.util.ui.adapters;

import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.opensoft.util.StringUtil;

@SuppressWarnings("serial")
public class ProprietarioLinha_Tabela extends QuadroProprietarios_Linha implements Comparable<Object> {

	protected int pos;

	public ProprietarioLinha_Tabela() {
		super();
	}

	public ProprietarioLinha_Tabela(QuadroProprietarios_Linha qpl, int linha) {
		super();
		pos = linha;
		// When StringUtil.isEmpty reports the source fraccao as empty, "" is stored instead of the
		// source value.
		this.setFraccao(StringUtil.isEmpty(qpl.getFraccao()) ? "" : qpl.getFraccao());
		this.setNif(qpl.getNif());
	}

	@Override
	public int compareTo(Object arg1) {
		QuadroProprietarios_Linha qopl = (QuadroProprietarios_Linha) arg1;

		int compare = 0;

		// If either fraccao is null, compare stays 0 and the NIF decides. If either NIF is also
		// null, 0 is returned and the rows count as equal.
		if (this.getFraccao() != null && qopl.getFraccao() != null) {
			compare = this.getFraccao().compareTo(qopl.getFraccao());
		}

		if (compare != 0) return compare;

		if (this.getNif() != null && qopl.getNif() != null) {
			return this.getNif().compareTo(qopl.getNif());
		} else {
			return compare;
		}
	}

	public int getPos() {
		return pos;
	}
}
