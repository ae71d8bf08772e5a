/*
 * Carries one SOAP call through code typed against HttpRequest, holding the service name, method
 * name, header bean, body bean and caller address given to the constructor and handing them back
 * through plain getters. The fields are private with no setters, so each instance keeps the values
 * it was built with. Every other method overridden here throws a RuntimeException, so code that
 * receives this object must read the call data through the getters only. To add a supported
 * request feature, replace the matching throwing override with a real implementation.
 */
package pt.opensoft.soap;

import java.io.BufferedReader;
import java.io.IOException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;

import org.apache.commons.fileupload.FileUploadException;

import pt.opensoft.http.FileUpload;
import pt.opensoft.http.HttpRequest;
import pt.opensoft.http.HttpSession;
import pt.opensoft.logging.Logger;
import pt.opensoft.msg.Session;

public class SoapRequest extends HttpRequest
{
	private static final long serialVersionUID = -6857381781995235608L;
	private String _serviceName;
	private String _methodName;
	/**
	 * Held as a plain Object, so the caller casts it to whatever header type the service expects.
	 */
	private Object _soapRequestHeaderBean;
	/**
	 * Held as a plain Object, so the caller casts it to whatever body type the service expects.
	 */
	private Object _soapRequestBodyBean;
	private String _remoteAddr;

	public SoapRequest( String serviceName, String methodName, Object soapRequestHeaderBean, Object soapRequestBodyBean, String remoteAddr )
	{
		// No servlet request is passed up, so the values a SOAP handler reads come from the
		// constructor arguments rather than from an HTTP connection.
		super( null );
		this._serviceName = serviceName;
		this._methodName = methodName;
		this._soapRequestHeaderBean = soapRequestHeaderBean;
		this._soapRequestBodyBean = soapRequestBodyBean;
		this._remoteAddr = remoteAddr;
	}

	public String getServiceName()
	{
		return _serviceName;
	}

	public String getMethodName()
	{
		return _methodName;
	}

	public Object getSoapRequestHeaderBean()
	{
		return _soapRequestHeaderBean;
	}

	public Object getSoapRequestBodyBean()
	{
		return _soapRequestBodyBean;
	}

	/**
	 * Unlike the servlet-style overrides below, which all throw, this answers with the address
	 * passed to the constructor rather than one read from a socket.
	 */
	public String getRemoteAddr()
	{
		return _remoteAddr;
	}
	
	/**
	 * From here to the end of the class each override throws a RuntimeException with the same
	 * message. Code that treats this object as an ordinary HTTP request fails at its first such
	 * call instead of quietly getting null or defaults.
	 */
	@Override
	public boolean containsValue( Object value )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean containsName( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean getCheckBoxValue( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean getCheckBoxValue( String name, boolean defaultValue )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public List getNames()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	/**
	 * Session access throws as well, in both overloads, so session-bound logic cannot be run with
	 * this request type.
	 */
	@Override
	public Session getSession()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Session getSession( boolean create )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Object getValue( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public List getValues( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public List getValues( String name, List defaultValue )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Object setValue( String name, Object value )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getAuthType()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	/**
	 * Attributes can be neither read, listed, set nor removed, so request-scoped data has to
	 * travel in the beans instead.
	 */
	@Override
	public Object getAttribute( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getContextPath()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Enumeration getAttributeNames()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Cookie[] getCookies()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Cookie getCookie( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean containsCookie( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getCharacterEncoding()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public long getDateHeader( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public int getContentLength()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getHeader( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getContentType()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Enumeration getHeaderNames()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	/**
	 * The declared IOException is never thrown; the RuntimeException is unchecked, so a caller
	 * that catches only IOException will not catch it.
	 */
	@Override
	public ServletInputStream getInputStream() throws IOException
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Enumeration getHeaders( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Locale getLocale()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public int getIntHeader( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Enumeration getLocales()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getMethod()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getParameter( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getPathInfo()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Enumeration getParameterNames()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getPathTranslated()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String[] getParameterValues( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public List getSelectedValues( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public List getSelectedValues( String name, List defaultValues )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getQueryString()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getProtocol()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getRemoteUser()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	/**
	 * As with getInputStream, the failure is unchecked and escapes any handler that catches only
	 * IOException.
	 */
	@Override
	public BufferedReader getReader() throws IOException
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getRequestURI()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public StringBuffer getRequestURL()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getRequestedSessionId()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getServletPath()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getRemoteHost()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public RequestDispatcher getRequestDispatcher( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public Principal getUserPrincipal()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getScheme()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean isRequestedSessionIdFromCookie()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public String getServerName()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean isRequestedSessionIdFromURL()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public int getServerPort()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean isSecure()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean isRequestedSessionIdValid()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public void removeAttribute( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public boolean isUserInRole( String name )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public void setAttribute( String name, Object value )
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public HttpSession getHttpSession()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	/**
	 * Throws rather than returning false, so callers that probe for an upload before calling
	 * getFileUpload fail at the probe itself.
	 */
	@Override
	public boolean isUploadRequest()
	{
		throw new RuntimeException( "Method not supported!" );
	}

	@Override
	public FileUpload getFileUpload( Logger logger, String tempDir, int maxUploadSize, int maxMemorySize ) throws FileUploadException
	{
		throw new RuntimeException( "Method not supported!" );
	}

}
