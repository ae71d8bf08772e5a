/*
 * Adds two flags to rosto Quadro1Base that are fixed at construction: an isInternet flag and an
 * optional ipedidoNrau string. Neither has a setter.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.util.StringUtil;

public class Quadro1 extends Quadro1Base {

    private boolean isInternet;
    private String ipedidoNrau;
    
    public Quadro1() {
        super();
        // The default constructor sets isInternet to true and leaves ipedidoNrau null.
        this.isInternet = true;
    }

    public Quadro1(boolean isInternet, String ipedidoNrau) {
        super();
        this.isInternet = isInternet;
        this.ipedidoNrau = ipedidoNrau;
    }

    public boolean isInternet() {
        return isInternet;
    }

    public String getIpedidoNrau() {
        return ipedidoNrau;
    }
    
    public boolean hasIpedidoNrau() {
        // True only when StringUtil.isEmpty rejects the stored string.
        return !StringUtil.isEmpty(ipedidoNrau);
    }

}
