/*
 * Predio row that keeps freguesia upper-cased whether the value arrives through the constructor or
 * the setter, and that renders as its fraccao.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.util.StringUtil;

public class Predio_Linha extends Predio_LinhaBase {

    public Predio_Linha() {
        super();
    }

    public Predio_Linha(String tipo, String freguesia, String artigo, String fraccao, String seccao,
            String arvCol) {
        super(tipo, (!StringUtil.isEmpty(freguesia) ? freguesia.toUpperCase() : freguesia), artigo, fraccao,
                seccao, arvCol);
    }

    @Override
    @Type(Type.TYPE.CAMPO)
    public void setFreguesia(String freguesia) {
        // Values that StringUtil.isEmpty accepts are passed through as given; all others are
        // upper-cased, so "lisboa" becomes "LISBOA".
        if (!StringUtil.isEmpty(freguesia)) {
            super.setFreguesia(freguesia.toUpperCase());
        }
        else {
            super.setFreguesia(freguesia);
        }
    }

    @Override
    public String toString() {
        // Returns null when no fraccao is set.
        return getFraccao();
    }

}
