package pt.prirotia.modelo1imi.util.mainframe.submit;

import java.net.URL;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;

import pt.opensoft.taxclient.gui.SubmitTaxHTTPConnectionRevamped;
import pt.opensoft.taxclient.http.SubmitReceipt;
import pt.opensoft.util.DateTime;

/**
 * Parses the submission response into a Modelo1SubmitReceipt, including the titular, tipo_predio
 * and motivo fields.
 */
public class Modelo1HTTPConnection extends SubmitTaxHTTPConnectionRevamped {
    protected static final String MOTIVO = "motivo";
    protected static final String TITULAR = "titular";
    protected static final String TIPO_PREDIO = "tipo_predio";

    public Modelo1HTTPConnection(URL url) {
        super(url);
    }

    @Override
    public SubmitReceipt parseReceiptFromResponse(Element rootElement) throws JDOMException {
        Element receiptElement;
        // find the receipt information in the XML, receipt should be the only one and mandatory
        List<Element> receiptList = rootElement.getChildren("receipt");
        // Zero receipts returns null, and more than one throws JDOMException.
        if (receiptList == null || receiptList.isEmpty()) return null; // Nao ha comprovativo (pode acontecer e nao tem
                                                                        // problemas)
        if (receiptList.size() != 1) {
            throw new JDOMException("Resposta apenas deveria ter um comprovativo!! Tem " + receiptList.size()
                    + " comprovativo."); // Nunca deve acontecer,
                                            // temos um problema grave
        }
        receiptElement = receiptList.get(0);

        // Only if a receipt exists we can extract the information
        Modelo1SubmitReceipt submitReceipt = new Modelo1SubmitReceipt();
        // Each of the child elements date, declid, titular, tipo_predio and motivo must be
        // present. JDOM's getChild returns null for an absent child, so a missing one causes a
        // NullPointerException here.
        submitReceipt.setDate(new DateTime(receiptElement.getChild("date").getText()));
        submitReceipt.setDeclId(receiptElement.getChild("declid").getText());
        submitReceipt.setTitular(receiptElement.getChild(TITULAR).getText());
        submitReceipt.setTipoPredio(receiptElement.getChild(TIPO_PREDIO).getText());
        submitReceipt.setMotivo(receiptElement.getChild(MOTIVO).getText());
        return submitReceipt;
    }

}
