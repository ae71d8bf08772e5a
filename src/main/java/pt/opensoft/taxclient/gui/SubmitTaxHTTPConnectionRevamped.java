package pt.opensoft.taxclient.gui;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import pt.opensoft.http.JavaHttpConnectionWithEncoding;
import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitInfo;
import pt.opensoft.taxclient.http.SubmitReceipt;
import pt.opensoft.taxclient.http.SubmitUser;
import pt.opensoft.util.DateTime;

/**
 * Envia um pedido de submissão ao servidor de recepção (POST de formulário em ISO-8859-1) e lê a
 * resposta XML:
 * <pre>
 * &lt;response code="OK|NOK|ERROR"&gt;
 *   &lt;receipt&gt;&lt;date&gt;yyyy-MM-dd HH:mm:ss&lt;/date&gt;&lt;declid&gt;...&lt;/declid&gt;...&lt;/receipt&gt;
 *   &lt;warning&gt;texto&lt;/warning&gt;
 *   &lt;error user="id"&gt;texto&lt;/error&gt;
 * &lt;/response&gt;
 * </pre>
 * O comprovativo é lido por parseReceiptFromResponse, que as subclasses estendem com os seus campos.
 */
public class SubmitTaxHTTPConnectionRevamped {
	public static final String ENCODING = "ISO-8859-1";

	protected static final String RESPONSE_CODE = "code";
	protected static final String RECEIPT = "receipt";
	protected static final String DATE = "date";
	protected static final String DECLID = "declid";
	protected static final String WARNING = "warning";
	protected static final String ERROR = "error";
	protected static final String USER = "user";

	protected URL url;

	public SubmitTaxHTTPConnectionRevamped(URL url) {
		this.url = url;
	}

	public SubmitResponse submit(TaxClientRevampedSubmitInfo submitInfo) throws IOException, JDOMException {
		JavaHttpConnectionWithEncoding connection = new JavaHttpConnectionWithEncoding(url, ENCODING);
		for (Map.Entry<String, String> field : submitInfo.getFields().entrySet()) {
			connection.addParameter(field.getKey(), field.getValue());
		}
		String answer = connection.post();
		Element rootElement = new SAXBuilder().build(new StringReader(answer)).getRootElement();
		return parseResponse(rootElement);
	}

	protected SubmitResponse parseResponse(Element rootElement) throws JDOMException {
		SubmitResponse response = new SubmitResponse(rootElement.getAttributeValue(RESPONSE_CODE));
		response.setSubmitReceipt(parseReceiptFromResponse(rootElement));
		for (Element warning : (List<Element>) rootElement.getChildren(WARNING)) {
			response.getValidationResult().add(new DeclValidationMessage(warning.getTextTrim()));
		}
		for (Element error : (List<Element>) rootElement.getChildren(ERROR)) {
			response.getValidationResult().add(new DeclValidationMessage(error.getTextTrim()));
			if (error.getAttributeValue(USER) != null) {
				response.setSubmitUser(new SubmitUser(error.getAttributeValue(USER)));
			}
		}
		return response;
	}

	/**
	 * Devolve null quando a resposta não traz comprovativo.
	 */
	public SubmitReceipt parseReceiptFromResponse(Element rootElement) throws JDOMException {
		Element receiptElement = rootElement.getChild(RECEIPT);
		if (receiptElement == null) {
			return null;
		}
		SubmitReceipt submitReceipt = new SubmitReceipt();
		submitReceipt.setDate(new DateTime(receiptElement.getChildText(DATE)));
		submitReceipt.setDeclId(receiptElement.getChildText(DECLID));
		return submitReceipt;
	}
}
