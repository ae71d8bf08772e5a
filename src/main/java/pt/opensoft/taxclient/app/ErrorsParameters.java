package pt.opensoft.taxclient.app;

import java.io.InputStream;

import pt.opensoft.util.SimpleParameters;

/**
 * The texts of the validation messages, keyed by message code, read from a properties stream.
 */
public class ErrorsParameters extends SimpleParameters {

	/**
	 * Adds the entries of the stream and closes it. A null stream (a resource not found) is an
	 * error.
	 */
	@Override
	public void read(InputStream paramInput) {
		if (paramInput == null)
			throw new IllegalArgumentException("error messages not found");
		super.read(paramInput);
	}
}
