package pt.opensoft.taxclient.app;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The texts of the validation messages, keyed by message code, read from a properties stream.
 */
public class ErrorsParameters {

	protected Properties parameters = new Properties();

	/**
	 * Adds the entries of the stream and closes it. A null stream (a resource not found) is an
	 * error.
	 */
	protected void read(InputStream paramInput) {
		if (paramInput == null)
			throw new IllegalArgumentException("error messages not found");
		try {
			try {
				parameters.load(paramInput);
			} finally {
				paramInput.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("reading error messages: " + e.getMessage(), e);
		}
	}

	/**
	 * Returns null when there is no text for the key.
	 */
	public String getString(String key) {
		return parameters.getProperty(key);
	}
}
