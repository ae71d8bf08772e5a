package pt.opensoft.swing;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads icons by file name from the classpath folder /icons. Returns null when there is no such
 * file.
 */
public class IconFactory {

	private static final String ICONS_PATH = "/icons/";

	public static Icon getIconBig(String name) {
		URL url = IconFactory.class.getResource(ICONS_PATH + name);
		if (url == null) {
			return null;
		}
		return new ImageIcon(url);
	}
}
