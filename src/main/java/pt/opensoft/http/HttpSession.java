package pt.opensoft.http;

import pt.opensoft.msg.Session;

/**
 * Session of a servlet container seen as a pt.opensoft.msg.Session: values are the session's
 * attributes.
 */
public class HttpSession implements Session {

	protected javax.servlet.http.HttpSession session;

	public HttpSession(javax.servlet.http.HttpSession session) {
		this.session = session;
	}

	public Object getValue(String name) {
		return session.getAttribute(name);
	}

	public Object setValue(String name, Object value) {
		Object old = session.getAttribute(name);
		session.setAttribute(name, value);
		return old;
	}
}
