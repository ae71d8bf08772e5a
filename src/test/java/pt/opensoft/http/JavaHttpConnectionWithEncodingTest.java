/*
 * Starts the JDK's built-in HTTP server on a free loopback port with a handler that echoes the
 * URL-decoded decl field, posts a declaration through JavaHttpConnectionWithEncoding, and expects
 * the answer to equal what was sent; the server is stopped even when the assertion fails.
 */
package pt.opensoft.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;

import org.junit.Test;

/**
 * A form POSTed in ISO-8859-1 arrives with its values intact, whatever characters they hold, and
 * the answer is read in the same charset.
 */
public class JavaHttpConnectionWithEncodingTest {

	@Test
	public void valuesWithReservedAndAccentedCharactersArriveIntact() throws Exception {
		// Answers with the decoded value of the field "decl".
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				for (int b = in.read(); b != -1; b = in.read())
					body.write(b);
				String value = "";
				// The body is split on & and the decl= prefix dropped, so any & or + inside the
				// value must reach here percent-encoded or the echo comes back cut or changed.
				for (String pair : body.toString("ISO-8859-1").split("&"))
					if (pair.startsWith("decl="))
						value = URLDecoder.decode(pair.substring(5), "ISO-8859-1");
				byte[] answer = value.getBytes("ISO-8859-1");
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		try {
			// Holds &, +, =, % and accented letters, each of which breaks a form post sent without
			// encoding.
			String declaration = "<Quadro4><lugar>S\u00e3o Jo\u00e3o &amp; \u00c9vora + 1=1 50%</lugar></Quadro4>";
			JavaHttpConnectionWithEncoding connection = new JavaHttpConnectionWithEncoding(new URL("http://localhost:"
					+ server.getAddress().getPort() + "/"), "ISO-8859-1");
			connection.addParameter("nif", "123456789");
			connection.addParameter("decl", declaration);
			assertEquals(declaration, connection.post());
		} finally {
			server.stop(0);
		}
	}
}
