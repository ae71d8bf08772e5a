/*
 * Concrete row type for the rosto Quadro5 items, adding nothing to the fields and events of
 * ElemQual_LinhaBase.
 */
package pt.prirotia.modelo1imi.model.rosto;

public class ElemQual_Linha extends ElemQual_LinhaBase {

    public ElemQual_Linha() {
        super();
    }

    public ElemQual_Linha(String id, String descr, Boolean check) {
        super(id, descr, check);
    }
}
