/*
 * The W3 palette for Plastic: the six primary and secondary colours Plastic derives its component
 * colours from, with white window backgrounds.
 */
package pt.opensoft.swing.plaf.w3.theme;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

import com.jgoodies.plaf.plastic.PlasticTheme;

/**
 * The W3 colours: white backgrounds, light blue-grey controls and dark blue selections and titles.
 */
public class W3Theme extends PlasticTheme {

	/**
	 * Public and a plain Color so W3LookAndFeel can build its own CONTROL resource without a theme
	 * instance; SECONDARY3 wraps the same colour, so the theme and the look and feel agree.
	 */
	public static final Color CONTROL = new Color(228, 234, 242);

	private static final ColorUIResource PRIMARY1 = new ColorUIResource(30, 60, 110);
	private static final ColorUIResource PRIMARY2 = new ColorUIResource(120, 150, 190);
	private static final ColorUIResource PRIMARY3 = new ColorUIResource(200, 215, 235);
	private static final ColorUIResource SECONDARY1 = new ColorUIResource(125, 135, 150);
	private static final ColorUIResource SECONDARY2 = new ColorUIResource(180, 190, 205);
	private static final ColorUIResource SECONDARY3 = new ColorUIResource(CONTROL);

	public String getName() {
		return "W3";
	}

	protected ColorUIResource getPrimary1() {
		return PRIMARY1;
	}

	protected ColorUIResource getPrimary2() {
		return PRIMARY2;
	}

	protected ColorUIResource getPrimary3() {
		return PRIMARY3;
	}

	protected ColorUIResource getSecondary1() {
		return SECONDARY1;
	}

	protected ColorUIResource getSecondary2() {
		return SECONDARY2;
	}

	protected ColorUIResource getSecondary3() {
		return SECONDARY3;
	}

	public ColorUIResource getWindowBackground() {
		return getWhite();
	}
}
