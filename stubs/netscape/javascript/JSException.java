/*
 * Stand-in for the browser Java plug-in's LiveConnect exception (netscape.javascript.JSException).
 */
package netscape.javascript;

public class JSException extends RuntimeException {

	private final Object wrapped;

	public JSException(String message, Object wrapped) {
		super(message);
		this.wrapped = wrapped;
	}

	public Object getWrappedException() {
		return wrapped;
	}
}
