/*
 * Makes the threaded submission use Modelo1HTTPConnection, whose parsing returns
 * Modelo1SubmitReceipt objects. initSubmitTax builds the connection from the stored url and throws
 * MalformedURLException if it is not a valid URL.
 */
package pt.prirotia.modelo1imi.util.mainframe.submit;

import java.net.MalformedURLException;
import java.net.URL;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitInfo;
import pt.opensoft.taxclient.gui.SubmitTaxThreadHttpConnection;

public class Modelo1SubmitThreadHTTPConnection extends SubmitTaxThreadHttpConnection {

    public Modelo1SubmitThreadHTTPConnection(String url, TaxClientRevampedSubmitInfo submitRequest) {
        super(url, submitRequest);
    }

    @Override
    public void initSubmitTax() throws MalformedURLException {
        submitTax = new Modelo1HTTPConnection(new URL(url));
    }

}
