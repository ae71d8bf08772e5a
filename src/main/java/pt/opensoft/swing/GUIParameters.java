package pt.opensoft.swing;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Colours shared by the framework's components and look and feels. The application may replace
 * them while it loads its own parameters.
 */
public class GUIParameters {

	public static Color TITLED_PANEL_TITLE_COLOR = new Color(0, 51, 102);

	public static Color COLOR_SHADOW = new Color(128, 128, 128);

	public static Color COLOR_SHADOW_FADED = new Color(192, 192, 192);

	public static Color COLOR_REFLECTION = Color.white;

	public static Color COLOR_REFLECTION_FADED = new Color(240, 240, 240);

	/**
	 * The title over a panel: the text in the titled panels' colour, with a small margin.
	 */
	public static JLabel createTitleLabel(String text) {
		JLabel title = new JLabel(text);
		title.setForeground(TITLED_PANEL_TITLE_COLOR);
		title.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		return title;
	}
}
