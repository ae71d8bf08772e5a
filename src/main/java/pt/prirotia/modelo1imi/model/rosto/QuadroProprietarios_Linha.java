/*
 * Row type that adds an emptiness test over the fields of QuadroProprietarios_LinhaBase.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.util.StringUtil;

public class QuadroProprietarios_Linha extends QuadroProprietarios_LinhaBase {


	/**
	 * True only when all eleven getters are blank: conjuge, nif and nifRaiz are checked for null,
	 * and the rest through StringUtil.isEmpty.
	 */
	public boolean isEmpty() {
		if (StringUtil.isEmpty(getAnoFim()) && StringUtil.isEmpty(getAnoInicio()) && getConjuge() == null &&
				StringUtil.isEmpty(getDuracao()) && StringUtil.isEmpty(getFraccao()) && getNif() == null &&
				getNifRaiz() == null && StringUtil.isEmpty(getPais()) && StringUtil.isEmpty(getParte()) && 
				StringUtil.isEmpty(getTipoDomFiscal()) && StringUtil.isEmpty(getTipoProp()))
			return true;
		else
			return false;
	}

}
