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

/**
 * Sends a submission request to the reception server (a form POSTed in ISO-8859-1) and reads its
 * XML answer:
 * <pre>
 * &lt;response code="OK|NOK|ERROR"&gt;
 *   &lt;receipt&gt;&lt;date&gt;yyyy-MM-dd HH:mm:ss&lt;/date&gt;&lt;declid&gt;...&lt;/declid&gt;...&lt;/receipt&gt;
 *   &lt;warning&gt;text&lt;/warning&gt;
 *   &lt;error user="id"&gt;text&lt;/error&gt;
 * &lt;/response&gt;
 * </pre>
 * The receipt, whose fields differ from declaration to declaration, is read by the subclass's
 * parseReceiptFromResponse.
 */
public abstract class SubmitTaxHTTPConnectionRevamped {
	public static final String ENCODING = "ISO-8859-1";

	protected static final String RESPONSE_CODE = "code";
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
	 * Returns null when the answer brings no receipt.
	 */
	public abstract SubmitReceipt parseReceiptFromResponse(Element rootElement) throws JDOMException;
}
