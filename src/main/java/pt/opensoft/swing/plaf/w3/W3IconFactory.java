/*
 * Draws the W3 check box and radio button icons in code, 13 pixels square. Each getter builds its
 * icon on the first call and returns that same instance afterwards; ButtonIcon.paintIcon reads the
 * button's model to pick the fill, outline and mark colours, and each subclass only draws its
 * shape and its mark.
 */
package pt.opensoft.swing.plaf.w3;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

/**
 * The W3 check box and radio button icons: a white box (or circle) with a dark outline, a blue
 * outline under the mouse, a check mark (or dot) when selected and grey when disabled.
 */
public class W3IconFactory {

	private static final int SIZE = 13;

	private static final Color BORDER = new Color(100, 110, 125);
	private static final Color ROLLOVER = new Color(60, 110, 190);
	private static final Color MARK = new Color(30, 60, 110);
	private static final Color DISABLED = new Color(170, 170, 170);
	private static final Color DISABLED_FILL = new Color(235, 235, 235);

	private static Icon checkBoxIcon;
	private static Icon radioButtonIcon;

	public static Icon getCheckBoxIcon() {
		if (checkBoxIcon == null) {
			checkBoxIcon = new CheckBoxIcon();
		}
		return checkBoxIcon;
	}

	public static Icon getRadioButtonIcon() {
		if (radioButtonIcon == null) {
			radioButtonIcon = new RadioButtonIcon();
		}
		return radioButtonIcon;
	}

	/**
	 * Marked UIResource so Swing treats these icons as set by the look and feel and replaces them
	 * when the look and feel changes.
	 */
	private abstract static class ButtonIcon implements Icon, UIResource, Serializable {

		public int getIconWidth() {
			return SIZE;
		}

		public int getIconHeight() {
			return SIZE;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			ButtonModel model = ((AbstractButton) c).getModel();
			// Drawing on a copy keeps the antialiasing, translation and stroke out of the caller's
			// Graphics; the copy is disposed at the end.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.translate(x, y);
			// Disabled wins over rollover: a disabled button under the mouse keeps the grey
			// outline.
			Color outline = !model.isEnabled() ? DISABLED : model.isRollover() ? ROLLOVER : BORDER;
			paintButton(g2, model.isEnabled() ? Color.WHITE : DISABLED_FILL, outline);
			if (model.isSelected()) {
				g2.setColor(model.isEnabled() ? MARK : DISABLED);
				paintMark(g2);
			}
			g2.dispose();
		}

		protected abstract void paintButton(Graphics2D g, Color fill, Color outline);

		protected abstract void paintMark(Graphics2D g);
	}

	private static class CheckBoxIcon extends ButtonIcon {

		protected void paintButton(Graphics2D g, Color fill, Color outline) {
			g.setColor(fill);
			// The fill covers 12 by 12 pixels and drawRect reaches one pixel further, so the
			// outline spans the full 13-pixel icon.
			g.fillRect(0, 0, SIZE - 1, SIZE - 1);
			g.setColor(outline);
			g.drawRect(0, 0, SIZE - 1, SIZE - 1);
		}

		protected void paintMark(Graphics2D g) {
			g.setStroke(new BasicStroke(2f));
			g.drawLine(3, 6, 5, 9);
			g.drawLine(5, 9, 10, 3);
		}
	}

	private static class RadioButtonIcon extends ButtonIcon {

		protected void paintButton(Graphics2D g, Color fill, Color outline) {
			g.setColor(fill);
			g.fillOval(0, 0, SIZE - 1, SIZE - 1);
			g.setColor(outline);
			g.drawOval(0, 0, SIZE - 1, SIZE - 1);
		}

		protected void paintMark(Graphics2D g) {
			// A 7-pixel dot starting 3 pixels in from the outline.
			g.fillOval(3, 3, SIZE - 6, SIZE - 6);
		}
	}
}
