/*
 * Stand-in for the browser Java plug-in's LiveConnect window object (netscape.javascript.JSObject).
 * There is no browser page here: the window answers every call by printing it on standard output.
 */
package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;

public class JSObject {

	private final Applet applet;

	private JSObject(Applet applet) {
		this.applet = applet;
	}

	public static JSObject getWindow(Applet applet) throws JSException {
		if (applet == null) {
			throw new JSException("No applet, so no browser window", null);
		}
		return new JSObject(applet);
	}

	public Object call(String methodName, Object[] args) throws JSException {
		System.out.println("JSObject.call " + methodName + (args == null ? "()" : Arrays.asList(args)) + " from " + applet.getClass().getName());
		return null;
	}
}
