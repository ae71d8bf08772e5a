/*
 * Loads overlay-base.properties from beside Modelo1IMIParameters and checks that it marks a test
 * environment. It then adds overlay-extra.properties and checks the production flag, the version
 * and its accented date text, all read after the overlay.
 */
package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Modelo1IMIParameters.add reads a second file over the first (SimpleParameters.read merges).
 */
public class ParametersOverlayTest {

	@Test
	public void addedFileOverridesItsKeysAndKeepsTheOthers() {
		Modelo1IMIParameters parameters = new Modelo1IMIParameters(
				Modelo1IMIParameters.class.getResourceAsStream("overlay-base.properties"));
		assertTrue(parameters.isTestEnvironment());

		parameters.add("overlay-extra.properties");

		assertTrue(parameters.isProdEnvironement());
		assertEquals("1.0", parameters.getAppVersion());
		// resources are UTF-8
		assertEquals("Vers\u00e3o de Mar\u00e7o", parameters.getAppVersionDate());
	}
}
