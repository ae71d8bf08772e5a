package pt.prirotia.modelo1imi.util.ui.appearance;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * One-colour line border, with its own thickness on each side (0 leaves that side unpainted).
 */
@SuppressWarnings("serial")
public class LinesBorder extends AbstractBorder {

	private final Color color;
	private final Insets thickness;

	/**
	 * @param color line colour
	 * @param thickness thickness per side
	 */
	public LinesBorder(Color color, Insets thickness) {
		this.color = color;
		this.thickness = (Insets) thickness.clone();
	}

	/**
	 * Lines of equal thickness on all four sides.
	 */
	public LinesBorder(Color color, int thickness) {
		this(color, new Insets(thickness, thickness, thickness, thickness));
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color oldColor = g.getColor();
		g.setColor(color);
		g.fillRect(x, y, width, thickness.top);
		g.fillRect(x, y + height - thickness.bottom, width, thickness.bottom);
		g.fillRect(x, y, thickness.left, height);
		g.fillRect(x + width - thickness.right, y, thickness.right, height);
		g.setColor(oldColor);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return (Insets) thickness.clone();
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(thickness.top, thickness.left, thickness.bottom, thickness.right);
		return insets;
	}

}
