package pt.opensoft.http;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import pt.opensoft.util.SystemParameters;

/**
 * Ligação HTTP simples sobre java.net: junta parâmetros de formulário e envia-os por POST,
 * devolvendo o corpo da resposta em texto.
 * O texto do POST é "nome=valor&nome=valor": só os caracteres ASCII reservados são escritos
 * como %XX, os restantes seguem tal como estão, pelo que o charset em que o texto é escrito
 * (ISO-8859-1 aqui, ou o de JavaHttpConnectionWithEncoding) decide os bytes enviados.
 */
public class JavaHttpConnection
{
	protected static final String DEFAULT_ENCODING = "ISO-8859-1";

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

	protected void sendHttpPost(URLConnection connection) throws IOException
	{
		OutputStream outputStream = connection.getOutputStream();
		try
		{
			outputStream.write(constructOutputString().getBytes(DEFAULT_ENCODING));
			outputStream.flush();
		}
		finally
		{
			outputStream.close();
		}
	}

	protected String receiveHttpPost(URLConnection connection) throws IOException
	{
		StringBuffer stringBuffer = new StringBuffer(SystemParameters.FILE_BLOCK_SIZE);
		char[] buffer = new char[SystemParameters.FILE_BLOCK_SIZE];
		int read;
		InputStreamReader inReader = new InputStreamReader(connection.getInputStream(), DEFAULT_ENCODING);
		try
		{
			while ((read = inReader.read(buffer, 0, buffer.length)) != -1)
			{
				stringBuffer.append(buffer, 0, read);
			}
		}
		finally
		{
			inReader.close();
		}
		return stringBuffer.toString();
	}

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
