/*
 * Holds a submission receipt with three extra text fields for the holder, property type and
 * reason; Modelo1HTTPConnection fills them from the response XML, and each field stays null until
 * its setter is called.
 */
package pt.prirotia.modelo1imi.util.mainframe.submit;

import pt.opensoft.taxclient.http.SubmitReceipt;

public class Modelo1SubmitReceipt extends SubmitReceipt {
    protected String titular;
    protected String tipoPredio;
    protected String motivo;

    public String getTitular() {
        return titular;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }

    public String getTipoPredio() {
        return tipoPredio;
    }

    public void setTipoPredio(String tipoPredio) {
        this.tipoPredio = tipoPredio;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }
}
