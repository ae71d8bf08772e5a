/*
 * Base annex model that registers one Quadro1 when asked to. Its hash comes only from that quadro,
 * folded into a seed of 23.
 */
package pt.prirotia.modelo1imi.model.anexoii;

import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class AnexoIIModelBase extends AnexoModel {

	/**
	 * Root of every link path in this package, for example "aAnexoII.qQuadro1.ffraccao".
	 */
	public static final String ANEXOII_LINK = "aAnexoII";
	
	public AnexoIIModelBase(FormKey key, boolean addQuadrosToModel) {
		super(key);
		if(addQuadrosToModel) {
			addQuadro(new Quadro1());
		}
	}

	@Override
	public int hashCode() {
        int result = 23;
		result = HashCodeUtil.hash(result, getQuadro(Quadro1.class.getSimpleName()));
		return result;
    }
}
