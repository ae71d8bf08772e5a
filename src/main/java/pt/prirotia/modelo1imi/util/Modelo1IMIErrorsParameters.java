/*
 * Keeps one shared parameter set read from a classpath resource. load reads the resource and
 * replaces the static instance; instance() returns null until load has run.
 */
package pt.prirotia.modelo1imi.util;

import java.io.InputStream;

import pt.opensoft.taxclient.app.ErrorsParameters;

public class Modelo1IMIErrorsParameters extends ErrorsParameters {

	public static Modelo1IMIErrorsParameters instance = null;

	public static synchronized Modelo1IMIErrorsParameters instance() {
		return instance;
	}

	public static void load(String parametersFileName) {
		// The name resolves relative to this class's package unless it starts with "/".
		InputStream paramInput = Modelo1IMIErrorsParameters.class.getResourceAsStream(parametersFileName);
		instance = new Modelo1IMIErrorsParameters(paramInput);
	}

	protected Modelo1IMIErrorsParameters(InputStream paramInput) {
		read(paramInput);
	}
}
