/*
 * Stand-in for the tax office's declaration-reception server, the target of "Submeter".
 * A small HTTP server (JDK com.sun.net.httpserver) on localhost, on the port given on its command
 * line, that reads the form the client posts (field names of TaxClientRevampedSubmitInfo and
 * PortalTaxClientRevampedSubmitInfo, ISO-8859-1), checks it and answers, from what was posted, in
 * the XML that SubmitTaxHTTPConnectionRevamped and Modelo1HTTPConnection read:
 * - an error when the NIF or the password is missing, the NIF is not 9 digits, or the declaration
 *   can't be read;
 * - with the check-warnings flag on, a warning when Quadro 1 of the Rosto has no e-mail;
 * - else a receipt: reception date and time, a new declaration id, and the titular, property type
 *   and motivo of the posted declaration.
 * Run: java ... standin.ReceptionServer <port>   (then submit to http://localhost:<port>/)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitInfo;
import pt.opensoft.taxclient.actions.util.pf.PortalTaxClientRevampedSubmitInfo;
import pt.opensoft.taxclient.gui.SubmitResponse;
import pt.opensoft.taxclient.persistence.DeclarationReader;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.util.DeclaracaoModelInitializer;

public class ReceptionServer {

	private static final String ENCODING = "ISO-8859-1";

	private final HttpServer server;

	private final AtomicInteger received = new AtomicInteger();

	/**
	 * Port 0 takes a free port (see getPort).
	 */
	public ReceptionServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] answer = answer(readForm(exchange.getRequestBody())).getBytes(ENCODING);
				exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=" + ENCODING);
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ReceptionServer receptionServer = new ReceptionServer(Integer.parseInt(args[0]));
		receptionServer.start();
		System.out.println("Reception server stand-in listening on http://localhost:" + receptionServer.getPort() + "/");
	}

	private static Map<String, String> readForm(InputStream body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = body.read(buffer)) != -1) {
			bytes.write(buffer, 0, read);
		}
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : bytes.toString(ENCODING).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, equals), ENCODING), URLDecoder.decode(pair.substring(equals + 1), ENCODING));
			}
		}
		return fields;
	}

	String answer(Map<String, String> fields) {
		String user = "C".equals(fields.get("TipoEntrega")) ? "conservatoria" : "sujeitoPassivo";
		String nif = fields.get(TaxClientRevampedSubmitInfo.FIELD_NIF);
		String password = fields.get(TaxClientRevampedSubmitInfo.FIELD_PASSWORD);
		if (isEmpty(nif) || isEmpty(password)) {
			return error(user, "Indique o NIF e a senha de acesso.");
		}
		if (!nif.matches("[0-9]{9}")) {
			return error(user, "O NIF " + nif + " n\u00e3o tem 9 algarismos.");
		}

		Modelo1IMIModel declaracao = DeclaracaoModelInitializer.init(!"SF".equals(fields.get("TipoEntrega")), fields.get("PedidoNRAU"));
		try {
			DeclarationReader.read(new StringReader(fields.get(TaxClientRevampedSubmitInfo.FIELD_DECLARATION)), declaracao, true, false);
		} catch (Exception e) {
			return error(null, "A declara\u00e7\u00e3o enviada n\u00e3o p\u00f4de ser lida: " + e.getMessage());
		}
		RostoModel rosto = (RostoModel) declaracao.getAnexo(RostoModel.class);
		Quadro1 quadro1 = (Quadro1) rosto.getQuadro(Quadro1.class.getSimpleName());
		QuadroInicial quadroInicial = (QuadroInicial) rosto.getQuadro(QuadroInicial.class.getSimpleName());

		if (Boolean.parseBoolean(fields.get(PortalTaxClientRevampedSubmitInfo.FIELD_CHECK_WARNINGS)) && isEmpty(quadro1.getEmail())) {
			Element response = response(SubmitResponse.CODE_WARNINGS);
			response.addContent(new Element("warning").setText("N\u00e3o foi indicado o endere\u00e7o de correio electr\u00f3nico no Quadro 1."));
			return toXml(response);
		}

		Date now = new Date();
		Element receipt = new Element("receipt");
		receipt.addContent(new Element("date").setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
		receipt.addContent(new Element("declid").setText(new SimpleDateFormat("yyyyMMdd").format(now) + "-" + String.format("%05d", received.incrementAndGet())));
		receipt.addContent(new Element("titular").setText(text(quadro1.getTitular())));
		receipt.addContent(new Element("tipo_predio").setText(text(quadroInicial.getTipoPredioAvaliar())));
		receipt.addContent(new Element("motivo").setText(text(quadro1.getMotivo())));
		Element response = response(SubmitResponse.CODE_OK);
		response.addContent(receipt);
		return toXml(response);
	}

	private static String error(String user, String text) {
		Element error = new Element("error").setText(text);
		if (user != null) {
			error.setAttribute("user", user);
		}
		Element response = response(SubmitResponse.CODE_ERRORS);
		response.addContent(error);
		return toXml(response);
	}

	private static Element response(String code) {
		return new Element("response").setAttribute("code", code);
	}

	private static String toXml(Element response) {
		return new XMLOutputter(Format.getCompactFormat().setEncoding(ENCODING)).outputString(new Document(response));
	}

	private static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}
