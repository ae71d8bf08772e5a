package pt.opensoft.http;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import pt.opensoft.util.SystemParameters;

/**
 * Class that encapsulates Java IO related methods to make with them a simple 
 * HTTP connection.
 * It is possible to POST and GET with this class.
 *
 */

public class JavaHttpConnectionWithEncoding extends JavaHttpConnection
{
	private String encode;
	/**
	 * Constructor sobre uma ligação HTTP.
	 * @param url A ser ligada pela ligação HTTP
	 * @param encode O tipo de encoding dos dados passados através do POST e/ou dos recolhidos através  do GET
	 */	
	public JavaHttpConnectionWithEncoding(URL url,String encode) throws UnsupportedEncodingException {
		this(url,encode,false);
	}
	/**
	 * Constructor sobre uma ligação HTTP.
	 * @param url A ser ligada pela ligação HTTP
	 * @param encode O tipo de encoding dos dados passados através do POST e/ou dos recolhidos através  do GET
	 * @param isStreaming Indica se a ligação é para envio de streaming (Binário)	 
	 */	
	public JavaHttpConnectionWithEncoding(URL url,String encode,boolean isStreaming) throws UnsupportedEncodingException {
		super(url,isStreaming);
		setEncoding(encode);
	}		

	/**
	 * Constaya o tipo de encoding a utilizar e que se refere aos dados a serem POSTED e/ou a serem GET.
	 * @param encoding Tipo de Encoding a ser seguido
	 */
	public void setEncoding(String encoding) throws UnsupportedEncodingException {
		// The charset is checked up front, so an unknown name fails here rather than later while
		// sending or reading.
		if (!Charset.isSupported(encoding)){
		throw new UnsupportedEncodingException("Unsupported encode : "+encoding);
		}
		encode = encoding;
	}
	
	/**
	 * Devolve o tipo de encoding a utilizar e que se refere aos dados a serem POSTED e/ou a serem GET.
	 * @return Tipo de Encoding a ser seguido
	 */
	public String getEncode() {
		return encode;
	}	
	
	@Override
	protected void sendHttpPost(URLConnection connection) throws IOException
	{
		final String outputString = constructOutputString();
		OutputStream outputStream = connection.getOutputStream();
		PrintWriter writer = null;
		try
		{
			// The body is written in the configured charset instead of the platform default.
			writer = new PrintWriter(new OutputStreamWriter(outputStream,getEncode()));
			writer.print(outputString);
			writer.flush();
		}catch(UnsupportedEncodingException ex)
		{
			// The exception is wrapped so this override keeps an IOException-only signature.
			throw new IOException(ex.toString());
		}
		finally
		{
			// outputStream is still closed when the writer was never created.
			if(writer!=null)
				writer.close();
			outputStream.close();
		}
	}

	@Override
	protected String receiveHttpPost(URLConnection connection) throws IOException {
		// This is only the initial capacity; the buffer grows as needed.
		StringBuffer stringBuffer=new StringBuffer(SystemParameters.FILE_BLOCK_SIZE);
		char[] buffer=new char[SystemParameters.FILE_BLOCK_SIZE];
		int read=-1;
		InputStreamReader inReader=null;
		try
		{
			inReader=new InputStreamReader(connection.getInputStream(),getEncode());
			// Only read chars are appended, since a chunk may be shorter than the buffer. -1 marks
			// end of stream.
			while ((read=inReader.read(buffer,0,buffer.length))!=-1)
			{
				stringBuffer.append(buffer, 0 , read);
			}
		}
		finally
		{
			if(inReader!=null)
				inReader.close();
		}
		return stringBuffer.toString();
	}

}
