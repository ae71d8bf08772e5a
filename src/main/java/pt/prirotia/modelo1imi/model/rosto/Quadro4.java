/*
 * Upper-cases any non-empty parish name before storing it through the parent setter.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.util.StringUtil;

public class Quadro4 extends Quadro4Base {

    @Override
    @Type(Type.TYPE.CAMPO)
    public void setFreguesia(String freguesia) {
        // Non-empty names are stored in upper case, e.g. "lisboa" becomes "LISBOA", using the
        // default locale; null or empty values are passed through unchanged.
        if (!StringUtil.isEmpty(freguesia)) {
            super.setFreguesia(freguesia.toUpperCase());
        } else {
            super.setFreguesia(freguesia);
        }
    }

}
