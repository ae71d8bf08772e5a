/*
 * Holds the state of anexoiii Quadro1: a repeating list of LoteamentosQuadro_Linha rows, plus a
 * current-page counter and a total-page counter. The page setters notify bound listeners under
 * PAG_ACTUAL and TOT_PAG. The row list is replaced as a whole through its setter, which fires no
 * event.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

import com.jgoodies.binding.list.ArrayListModel;
import com.jgoodies.binding.list.SelectionInList;

import javax.swing.ListModel;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class Quadro1Base extends QuadroModel {
    public static final String QUADRO1_LINK = "aAnexoIII.qQuadro1";
	public static final String PAG_ACTUAL = "pagActual";
    public static final String TOT_PAG = "totPag";

	/**
	 * Starts as an empty ArrayListModel wrapped for selection; the raw ListModel cast lets the
	 * untyped model fit the generic constructor.
	 */
	@Type(Type.TYPE.QUADRO_REPETITIVO) private SelectionInList<LoteamentosQuadro_Linha> loteamentosQuadro = new SelectionInList<LoteamentosQuadro_Linha>((ListModel) new ArrayListModel());
    public Quadro1Base() { 
        // Uses the runtime class, so an instance of the Quadro1 subclass registers as "Quadro1".
        setQuadroName(getClass().getSimpleName());
	}

	private int pagActual;
	private int totPag;

	@Type(Type.TYPE.QUADRO_REPETITIVO)
    public SelectionInList<LoteamentosQuadro_Linha> getLoteamentosQuadro() {
        return loteamentosQuadro;
    }

	@Type(Type.TYPE.QUADRO_REPETITIVO)
    public void setLoteamentosQuadro(SelectionInList<LoteamentosQuadro_Linha> loteamentosQuadro) {
        this.loteamentosQuadro = loteamentosQuadro;
    }

	public int getPagActual() {
        return pagActual;
    }

	public void setPagActual(int value) {
        int oldValue = pagActual;
        pagActual = value;
        firePropertyChange(PAG_ACTUAL, oldValue, pagActual);
    }
	public int getTotPag() {
        return totPag;
    }

	public void setTotPag(int value) {
        int oldValue = totPag;
        totPag = value;
        firePropertyChange(TOT_PAG, oldValue, totPag);
    }

	@Override
    public int hashCode() {
        // Only the row list feeds the hash, so changes to pagActual and totPag leave it unchanged.
        int result = 23;
        result = HashCodeUtil.hash(result, loteamentosQuadro);
        return result;
    }
}
