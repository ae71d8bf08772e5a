package pt.opensoft.taxclient.util;

/**
 * Framework-wide settings. The client runs in production unless the system property
 * "taxclient.production" is "false".
 */
public class TaxclientParameters {

	public static final String PRODUCTION = "taxclient.production";

	public static boolean isProduction() {
		return !"false".equalsIgnoreCase(System.getProperty(PRODUCTION));
	}
}
