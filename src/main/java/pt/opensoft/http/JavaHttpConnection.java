package pt.opensoft.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import pt.opensoft.util.SystemParameters;

/**
 * Simple HTTP connection over java.net: gathers form parameters, POSTs them and returns the
 * response body as text.
 * The POST text is "name=value&name=value": only reserved ASCII characters are written as %XX,
 * the others go as they are, so the charset the subclass writes the text in (sendHttpPost)
 * decides the bytes sent.
 */
public abstract class JavaHttpConnection
{
	protected URL url;

	protected boolean isStreaming;

	protected Map<String, String> parameters = new LinkedHashMap<String, String>();

	/**
	 * @param url A ser ligada pela ligação HTTP
	 * @param isStreaming Indica se a ligação é para envio de streaming (o corpo segue em blocos)
	 */
	public JavaHttpConnection(URL url, boolean isStreaming)
	{
		this.url = url;
		this.isStreaming = isStreaming;
	}

	/**
	 * Um valor null é enviado vazio.
	 */
	public void addParameter(String name, String value)
	{
		parameters.put(name, value != null ? value : "");
	}

	/**
	 * Faz o POST dos parâmetros e devolve a resposta.
	 */
	public String post() throws IOException
	{
		URLConnection connection = url.openConnection();
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (isStreaming && connection instanceof HttpURLConnection)
		{
			((HttpURLConnection) connection).setChunkedStreamingMode(SystemParameters.FILE_BLOCK_SIZE);
		}
		sendHttpPost(connection);
		return receiveHttpPost(connection);
	}

	/**
	 * Escreve o texto de constructOutputString no corpo do pedido.
	 */
	protected abstract void sendHttpPost(URLConnection connection) throws IOException;

	/**
	 * Lê o corpo da resposta.
	 */
	protected abstract String receiveHttpPost(URLConnection connection) throws IOException;

	/**
	 * Ex.: {nif=123, nome=João & Filhos} dá "nif=123&nome=Jo\u00e3o+%26+Filhos".
	 */
	protected String constructOutputString() throws UnsupportedEncodingException
	{
		StringBuffer output = new StringBuffer();
		for (Map.Entry<String, String> parameter : parameters.entrySet())
		{
			if (output.length() > 0)
			{
				output.append('&');
			}
			output.append(escape(parameter.getKey())).append('=').append(escape(parameter.getValue()));
		}
		return output.toString();
	}

	private static String escape(String text)
	{
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == ' ')
			{
				escaped.append('+');
			}
			else if (c >= 128 || Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.' || c == '*')
			{
				escaped.append(c);
			}
			else
			{
				escaped.append('%').append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 0xF, 16));
			}
		}
		return escaped.toString();
	}
}
