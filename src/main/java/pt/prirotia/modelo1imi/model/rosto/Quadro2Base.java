/*
 * Holds one section whose only content is a table of Predio_Linha rows, kept in a Glazed Lists
 * EventList so that changes to the list raise list events.
 */
package pt.prirotia.modelo1imi.model.rosto;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class Quadro2Base extends QuadroModel {

    public static final String QUADRO2_LINK = "aRosto.qQuadro2";
    public static final String PREDIOS_LINK = "aRosto.qQuadro2.tpredios";
    /**
     * Starts as an empty list, so getPredios never returns null unless setPredios is given null.
     */
    private EventList<Predio_Linha> predios = new BasicEventList<Predio_Linha>();

    @Type(Type.TYPE.TABELA)
    public EventList<Predio_Linha> getPredios() {
        return predios;
    }

    /**
     * Swaps the whole list reference without firing a property change, so code still holding the
     * old list keeps watching it.
     */
    @Type(Type.TYPE.TABELA)
    public void setPredios(EventList<Predio_Linha> predios) {
        this.predios = predios;
    }

    /**
     * The hash depends only on the predios list.
     */
    @Override
    public int hashCode() {
        int result = 23;
        result = HashCodeUtil.hash(result, predios);
        return result;
    }
}
