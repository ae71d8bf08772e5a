/*
 * The concrete row type for the document table, with all of its state in TabelaDocItemBase.
 */
package pt.prirotia.modelo1imi.model.rosto;

public class TabelaDocItem extends TabelaDocItemBase {

    /**
     * Leaves all seven fields null through the base class's no-arg constructor.
     */
    public TabelaDocItem() {
    }

    public TabelaDocItem(final String fonteDoc, final String nomeDoc, final String predio, final String artigoProvem, final String estado, final String idDocumento, final String idPredioProvem) {
        super(fonteDoc, nomeDoc, predio, artigoProvem, estado, idDocumento, idPredioProvem);
    }
}
