/*
 * The form is prefilled from the current http.proxyHost and http.proxyPort system properties. On
 * OK, the trimmed values are applied through setProxy to both the http and https properties.
 * Cancelling or closing the dialog leaves every property as it was.
 */
package pt.opensoft.taxclient.actions;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pt.opensoft.swing.DialogFactory;

/**
 * Asks for the HTTP proxy's host and port and sets them as the JVM's proxy (http.proxyHost,
 * http.proxyPort and the https ones), which the client's connections then use. An empty host means
 * no proxy.
 */
public class ConfigureProxyAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = 3308913560716361455L;

	public ConfigureProxyAction() {
		super("Configurar Proxy");
	}

	public void actionPerformed(ActionEvent e) {
		// Only the http properties prefill the form; setProxy always writes the https ones with
		// the same values.
		JTextField host = new JTextField(System.getProperty("http.proxyHost", ""), 20);
		JTextField port = new JTextField(System.getProperty("http.proxyPort", ""), 5);
		JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
		panel.add(new JLabel("Servidor proxy:"));
		panel.add(host);
		panel.add(new JLabel("Porta:"));
		panel.add(port);
		if (JOptionPane.showConfirmDialog(DialogFactory.getDummyFrame(), panel, "Configurar Proxy", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		String hostName = host.getText().trim();
		String portNumber = port.getText().trim();
		// An empty host clears the proxy whatever the port field holds.
		if (hostName.length() == 0) {
			setProxy(null, null);
		} else if (portNumber.matches("[0-9]{1,5}")) {
			setProxy(hostName, portNumber);
		} else {
			JOptionPane.showMessageDialog(DialogFactory.getDummyFrame(), "A porta do proxy tem de ser um número.", "Configurar Proxy",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * With a null host both properties are cleared for each protocol; otherwise the same host and
	 * port go to http and https alike.
	 */
	private static void setProxy(String host, String port) {
		String[] protocols = { "http", "https" };
		for (String protocol : protocols) {
			if (host == null) {
				System.clearProperty(protocol + ".proxyHost");
				System.clearProperty(protocol + ".proxyPort");
			} else {
				System.setProperty(protocol + ".proxyHost", host);
				System.setProperty(protocol + ".proxyPort", port);
			}
		}
	}
}
