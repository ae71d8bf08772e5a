/*
 * Stand-in for the browser's Java plug-in: puts an applet in a window, answers getParameter from
 * name=value command-line arguments (the page's <param>s), and calls init() and start(), off the
 * event thread as the plug-in does. Calls the page makes into the applet are not made here.
 * Run: java ... standin.AppletHost <applet class> name=value ...
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class AppletHost implements AppletStub, AppletContext {

	private final Map<String, String> parameters;

	private final Map<String, InputStream> streams = new HashMap<String, InputStream>();

	private Applet applet;

	private JFrame frame;

	public AppletHost(Map<String, String> parameters) {
		this.parameters = parameters;
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		for (int i = 1; i < args.length; i++) {
			int equals = args[i].indexOf('=');
			parameters.put(args[i].substring(0, equals), args[i].substring(equals + 1));
		}
		new AppletHost(parameters).start(args[0]);
	}

	/**
	 * Creates the applet, shows it in its window, then runs init() and start() on the calling thread
	 * (which must not be the event thread). Returns the applet.
	 */
	public Applet start(String appletClassName) throws Exception {
		applet = (Applet) Class.forName(appletClassName).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrame(applet.getClass().getSimpleName());
				frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				frame.getContentPane().add(applet, BorderLayout.CENTER);
				frame.setSize(1000, 750);
				frame.setVisible(true);
			}
		});
		applet.init();
		applet.start();
		return applet;
	}

	/**
	 * Stops and destroys the applet and closes its window.
	 */
	public void stop() throws Exception {
		applet.stop();
		applet.destroy();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.dispose();
			}
		});
	}

	public JFrame getFrame() {
		return frame;
	}

	// AppletStub

	public boolean isActive() {
		return applet != null;
	}

	public URL getDocumentBase() {
		try {
			return new File(".").getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	public URL getCodeBase() {
		return getDocumentBase();
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		frame.setSize(width, height);
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return applet;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
		System.out.println("AppletContext.showDocument " + url);
	}

	public void showDocument(URL url, String target) {
		System.out.println("AppletContext.showDocument " + url + " " + target);
	}

	public void showStatus(String status) {
		System.out.println("AppletContext.showStatus " + status);
	}

	public void setStream(String key, InputStream stream) {
		streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}
}
