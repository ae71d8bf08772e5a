/*
 * Holds the repeated owner rows of section 3 as a JGoodies SelectionInList, which carries both the
 * list of rows and the currently selected row. It also keeps two page counters, the current page
 * and the total, whose setters fire property changes. The constructor names the section after the
 * runtime class.
 */
package pt.prirotia.modelo1imi.model.rosto;

import com.jgoodies.binding.list.ArrayListModel;
import com.jgoodies.binding.list.SelectionInList;

import javax.swing.ListModel;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class Quadro3Base extends QuadroModel {

    public static final String QUADRO3_LINK = "aRosto.qQuadro3";
    public static final String PAG_ACTUAL = "pagActual";
    /**
     * Both counters are ints that start at 0, and their setters accept any value without a range
     * check.
     */
    private int pagActual;

    public static final String TOT_PAG = "totPag";
    private int totPag;

    /**
     * getClass() returns the runtime class, so a Quadro3 instance is named "Quadro3", not
     * "Quadro3Base".
     */
    public Quadro3Base() {
        setQuadroName(this.getClass().getSimpleName());
    }

    /**
     * ArrayListModel is both a List and a ListModel, so without the cast the SelectionInList
     * constructor call would be ambiguous; the cast picks the ListModel overload.
     */
    @Type(Type.TYPE.QUADRO_REPETITIVO)
    private SelectionInList<QuadroProprietarios_Linha> proprietarios = new SelectionInList<QuadroProprietarios_Linha>((ListModel<QuadroProprietarios_Linha>) new ArrayListModel<QuadroProprietarios_Linha>());

    @Type(Type.TYPE.QUADRO_REPETITIVO)
    public SelectionInList<QuadroProprietarios_Linha> getProprietarios() {
        return this.proprietarios;
    }

    /**
     * Replaces the whole SelectionInList without firing a property change.
     */
    @Type(Type.TYPE.QUADRO_REPETITIVO)
    public void setProprietarios(SelectionInList<QuadroProprietarios_Linha> proprietarios) {
        this.proprietarios = proprietarios;
    }

    public int getPagActual() {
        return pagActual;
    }

    public void setPagActual(int value) {
        int oldValue = this.pagActual;
        this.pagActual = value;
        firePropertyChange(PAG_ACTUAL, oldValue, this.pagActual);
    }

    public int getTotPag() {
        return totPag;
    }

    public void setTotPag(int value) {
        int oldValue = this.totPag;
        this.totPag = value;
        firePropertyChange(TOT_PAG, oldValue, this.totPag);
    }

    /**
     * Only the owner rows feed the hash; pagActual and totPag do not change it.
     */
    @Override
    public int hashCode() {
        int result = 23;
        result = HashCodeUtil.hash(result, proprietarios);
        return result;
    }
}
