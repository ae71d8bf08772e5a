package pt.opensoft.http;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileUploadException;

import pt.opensoft.logging.Logger;
import pt.opensoft.msg.Session;
import pt.opensoft.util.StringUtil;

/**
 * A servlet request as the actions see it. The servlet accessors go to the wrapped request.
 * On top of them come named values: a value set with setValue hides the request parameter of the
 * same name.
 */
public class HttpRequest {

	protected HttpServletRequest request;

	protected Map values = new HashMap();

	protected FileUpload fileUpload;

	/**
	 * A null request is allowed for subclasses that answer everything themselves.
	 */
	public HttpRequest(HttpServletRequest request) {
		this.request = request;
	}

	// --------------- named values ---------------

	public Object getValue(String name) {
		if (values.containsKey(name))
			return values.get(name);
		return request.getParameter(name);
	}

	/**
	 * @return the value the name had before, or null
	 */
	public Object setValue(String name, Object value) {
		Object old = getValue(name);
		values.put(name, value);
		return old;
	}

	/**
	 * Every value of the name: a multi-valued parameter gives all its values, a value set to a List
	 * gives that list. Null when the name has no value.
	 */
	public List getValues(String name) {
		if (values.containsKey(name)) {
			Object value = values.get(name);
			if (value == null)
				return null;
			if (value instanceof List)
				return (List) value;
			List list = new ArrayList();
			list.add(value);
			return list;
		}
		String[] parameterValues = request.getParameterValues(name);
		if (parameterValues == null)
			return null;
		return new ArrayList(Arrays.asList(parameterValues));
	}

	public List getValues(String name, List defaultValue) {
		List list = getValues(name);
		return list == null ? defaultValue : list;
	}

	/**
	 * The values of a select or checkbox group that were picked: empty values are left out. Null
	 * when none is left.
	 */
	public List getSelectedValues(String name) {
		List list = getValues(name);
		if (list == null)
			return null;
		List selected = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object value = iterator.next();
			if (value != null && !StringUtil.isEmpty(value.toString()))
				selected.add(value);
		}
		return selected.isEmpty() ? null : selected;
	}

	public List getSelectedValues(String name, List defaultValues) {
		List list = getSelectedValues(name);
		return list == null ? defaultValues : list;
	}

	/**
	 * Parameter names in the request's order, followed by the names only set with setValue.
	 */
	public List getNames() {
		List names = new ArrayList();
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
			names.add(e.nextElement());
		for (Iterator iterator = values.keySet().iterator(); iterator.hasNext();) {
			Object name = iterator.next();
			if (!names.contains(name))
				names.add(name);
		}
		return names;
	}

	public boolean containsName(String name) {
		return getNames().contains(name);
	}

	public boolean containsValue(Object value) {
		for (Iterator iterator = getNames().iterator(); iterator.hasNext();) {
			List list = getValues((String) iterator.next());
			if (list != null && list.contains(value))
				return true;
		}
		return false;
	}

	/**
	 * A browser sends a checkbox only when it is ticked, so an absent name is not ticked.
	 */
	public boolean getCheckBoxValue(String name) {
		return getCheckBoxValue(name, false);
	}

	/**
	 * @param defaultValue answer when the name is absent
	 */
	public boolean getCheckBoxValue(String name, boolean defaultValue) {
		Object value = getValue(name);
		if (value == null)
			return defaultValue;
		String text = value.toString().trim();
		return !(text.length() == 0 || text.equalsIgnoreCase("false") || text.equalsIgnoreCase("off") || text.equals("0"));
	}

	// --------------- session, cookies and upload ---------------

	public Session getSession() {
		return getHttpSession();
	}

	/**
	 * @return null when there is no session and create is false
	 */
	public Session getSession(boolean create) {
		javax.servlet.http.HttpSession session = request.getSession(create);
		return session == null ? null : new HttpSession(session);
	}

	public HttpSession getHttpSession() {
		return new HttpSession(request.getSession());
	}

	public Cookie getCookie(String name) {
		Cookie[] cookies = getCookies();
		if (cookies == null)
			return null;
		for (int i = 0; i < cookies.length; i++) {
			if (cookies[i].getName().equals(name))
				return cookies[i];
		}
		return null;
	}

	public boolean containsCookie(String name) {
		return getCookie(name) != null;
	}

	public boolean isUploadRequest() {
		return FileUpload.isUploadRequest(request);
	}

	/**
	 * Parses a multipart request on the first call; the body can be read only once, so later calls
	 * give the same FileUpload and ignore their arguments.
	 */
	public FileUpload getFileUpload(Logger logger, String tempDir, int maxUploadSize, int maxMemorySize) throws FileUploadException {
		if (fileUpload == null) {
			FileUpload upload = new FileUpload(logger, maxUploadSize, maxMemorySize, new File(tempDir));
			upload.uploadWithException(request);
			fileUpload = upload;
		}
		return fileUpload;
	}

	// --------------- servlet request ---------------

	public String getAuthType() {
		return request.getAuthType();
	}

	public Object getAttribute(String name) {
		return request.getAttribute(name);
	}

	public Enumeration getAttributeNames() {
		return request.getAttributeNames();
	}

	public void setAttribute(String name, Object value) {
		request.setAttribute(name, value);
	}

	public void removeAttribute(String name) {
		request.removeAttribute(name);
	}

	public String getContextPath() {
		return request.getContextPath();
	}

	public Cookie[] getCookies() {
		return request.getCookies();
	}

	public String getCharacterEncoding() {
		return request.getCharacterEncoding();
	}

	public int getContentLength() {
		return request.getContentLength();
	}

	public String getContentType() {
		return request.getContentType();
	}

	public long getDateHeader(String name) {
		return request.getDateHeader(name);
	}

	public String getHeader(String name) {
		return request.getHeader(name);
	}

	public Enumeration getHeaders(String name) {
		return request.getHeaders(name);
	}

	public Enumeration getHeaderNames() {
		return request.getHeaderNames();
	}

	public int getIntHeader(String name) {
		return request.getIntHeader(name);
	}

	public ServletInputStream getInputStream() throws IOException {
		return request.getInputStream();
	}

	public BufferedReader getReader() throws IOException {
		return request.getReader();
	}

	public Locale getLocale() {
		return request.getLocale();
	}

	public Enumeration getLocales() {
		return request.getLocales();
	}

	public String getMethod() {
		return request.getMethod();
	}

	public String getParameter(String name) {
		return request.getParameter(name);
	}

	public Enumeration getParameterNames() {
		return request.getParameterNames();
	}

	public String[] getParameterValues(String name) {
		return request.getParameterValues(name);
	}

	public String getPathInfo() {
		return request.getPathInfo();
	}

	public String getPathTranslated() {
		return request.getPathTranslated();
	}

	public String getQueryString() {
		return request.getQueryString();
	}

	public String getProtocol() {
		return request.getProtocol();
	}

	public String getScheme() {
		return request.getScheme();
	}

	public String getServerName() {
		return request.getServerName();
	}

	public int getServerPort() {
		return request.getServerPort();
	}

	public boolean isSecure() {
		return request.isSecure();
	}

	public String getRemoteUser() {
		return request.getRemoteUser();
	}

	public String getRemoteAddr() {
		return request.getRemoteAddr();
	}

	public String getRemoteHost() {
		return request.getRemoteHost();
	}

	public Principal getUserPrincipal() {
		return request.getUserPrincipal();
	}

	public boolean isUserInRole(String role) {
		return request.isUserInRole(role);
	}

	public String getRequestURI() {
		return request.getRequestURI();
	}

	public StringBuffer getRequestURL() {
		return request.getRequestURL();
	}

	public String getServletPath() {
		return request.getServletPath();
	}

	public RequestDispatcher getRequestDispatcher(String path) {
		return request.getRequestDispatcher(path);
	}

	public String getRequestedSessionId() {
		return request.getRequestedSessionId();
	}

	public boolean isRequestedSessionIdFromCookie() {
		return request.isRequestedSessionIdFromCookie();
	}

	public boolean isRequestedSessionIdFromURL() {
		return request.isRequestedSessionIdFromURL();
	}

	public boolean isRequestedSessionIdValid() {
		return request.isRequestedSessionIdValid();
	}

	/**
	 * Reads the wrapped request and the set values only, never the overridable accessors, so a
	 * subclass without a servlet request can still be printed.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName());
		if (request != null) {
			sb.append(' ').append(request.getMethod()).append(' ').append(request.getRequestURI());
			sb.append(" from ").append(request.getRemoteAddr());
			for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				sb.append("\n\t").append(name).append('=').append(Arrays.asList(request.getParameterValues(name)));
			}
		}
		for (Iterator iterator = values.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			sb.append("\n\t").append(entry.getKey()).append(":=").append(entry.getValue());
		}
		return sb.toString();
	}
}
