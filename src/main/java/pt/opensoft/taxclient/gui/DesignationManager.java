package pt.opensoft.taxclient.gui;

import java.io.InputStream;

import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.util.SimpleParameters;

/**
 * The names the client shows for its anexos and quadros, read from designation.properties at the
 * root of the classpath. Keys are the lower-cased anexo id followed by the designation's kind,
 * e.g. "rosto.navigation.designation", "rosto.declaration.designation", or, for a quadro,
 * "rosto.quadro1.navigation.designation".
 */
public class DesignationManager {

	private static final String DESIGNATION_FILE = "/designation.properties";

	private static DesignationManager instance;

	private final SimpleParameters designations = new SimpleParameters();

	public static DesignationManager getInstance() {
		if (instance == null) {
			instance = new DesignationManager();
		}
		return instance;
	}

	private DesignationManager() {
		InputStream in = DesignationManager.class.getResourceAsStream(DESIGNATION_FILE);
		if (in == null) {
			throw new RuntimeException("O ficheiro designation.properties não foi encontrado");
		}
		designations.read(in);
	}

	/**
	 * Returns null when the key is not in the file.
	 */
	public String getString(String key) {
		return designations.getString(key);
	}

	/**
	 * The name of an anexo in the navigation: the value of "<anexo id>.navigation.designation",
	 * lower-cased, or the anexo's id when the key is missing.
	 */
	public String getAnexoDesignation(FormKey formKey) {
		String designation = getString(formKey.getId().toLowerCase() + ".navigation.designation");
		return designation == null ? formKey.getId() : designation;
	}

	/**
	 * The text shown for a quadro of an anexo (in the navigation and on its tab): the value of
	 * "<anexo id>.<quadro name>.navigation.designation", lower-cased, or the quadro's name when the
	 * key is missing.
	 */
	public String getQuadroDesignation(FormKey formKey, String quadroName) {
		String designation = getString(formKey.getId().toLowerCase() + "." + quadroName.toLowerCase() + ".navigation.designation");
		return designation == null ? quadroName : designation;
	}
}
