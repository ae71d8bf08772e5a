/*
 * Paints tabbed panes with dark single-pixel tab borders, UIManager-coloured tab backgrounds and a
 * content border whose top line opens under the selected tab. Swing paints each tab's background
 * and border, then the content border. For TOP tabs their offsets line up: the border lines sit at
 * x+5 and x+w-2, the fill runs from x+6 to x+w-3, and the content opening covers that same span.
 */
package pt.opensoft.swing.plaf.w3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import pt.opensoft.swing.GUIParameters;

public class W3TabbedPaneUI extends BasicTabbedPaneUI {

	private static final int SHADOW_WIDTH = 5;

	public static ComponentUI createUI(JComponent c) {
		return new W3TabbedPaneUI();
	}

	/**
	 * Installs the default colors, borders, and fonts.
	 */
	protected void installDefaults() {
		super.installDefaults();

	}

	protected void paintTab(Graphics g, int tabPlacement, Rectangle[] rects,
			int tabIndex, Rectangle iconRect, Rectangle textRect) {

		super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);

		Rectangle tabRect = rects[tabIndex];

		Color colorShadow = GUIParameters.COLOR_SHADOW;
		Color colorShadowFaded = GUIParameters.COLOR_SHADOW_FADED;

		Color colorReflection = GUIParameters.COLOR_REFLECTION;
		Color colorReflectionFaded = GUIParameters.COLOR_REFLECTION_FADED;

	}

	protected void paintContentBorderTopEdge(Graphics graphics,
			int tabPlacement, int selectedIndex, int x, int y, int w, int h) {

		super.paintContentBorderTopEdge(graphics, tabPlacement, selectedIndex,
				x, y, w, h);

		// The whole top edge is redrawn in darkShadow after the superclass paints, so placements
		// other than TOP also end with a solid top line.
		graphics.setColor(darkShadow);
		graphics.drawLine(x, y, x + w, y);

		// getTabBounds fills the inherited calcRect, and with no selection (index -1) no opening
		// is painted.
		Rectangle selRect = selectedIndex < 0 ? null : getTabBounds(
				selectedIndex, calcRect);

		// open the border under the selected tab
		if (selRect != null && tabPlacement == TOP) {
			// Overpainting in the selected-tab colour joins the selected tab to the content area:
			// for a tab at x=10 with width 80, the gap runs from 16 to 87, just inside the tab's
			// border lines at 15 and 88.
			graphics.setColor(UIManager.getColor("TabbedPane.selected"));
			graphics.drawLine(selRect.x + 6, y, selRect.x + selRect.width - 3, y);
		}

	}

	protected void paintTabBorder(Graphics graphics, int tabPlacement,
			int tabIndex, int x, int y, int w, int h, boolean isSelected) {

		graphics.setColor(darkShadow);
		switch (tabPlacement) {
		// TOP tabs get left, top and right lines but no bottom line, leaving the tab open toward
		// the content; the left line sits 5 pixels in, so the first five columns of each tab fall
		// outside its border.
		case TOP:
			graphics.drawLine(x + 5, y, x + 5, y + h - 1);

			graphics.drawLine(x + 5, y, x + w - 3, y);
			graphics.drawLine(x + w - 2, y, x + w - 2, y + h - 1);
			break;
		case LEFT:
			// left side
			graphics.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
			graphics.drawLine(x, y + 2, x, y + h - 3);
			graphics.drawLine(x + 1, y + 1, x + 1, y + 1);
			// top
			graphics.drawLine(x + 2, y, x + w - 1, y);
			// bottom
			graphics.setColor(shadow);
			graphics.drawLine(x + 2, y + h - 2, x + w - 1, y + h - 2);
			graphics.setColor(darkShadow);
			graphics.drawLine(x + 2, y + h - 1, x + w - 1, y + h - 1);
			break;
		case BOTTOM:
			// left side
			graphics.drawLine(x, y, x, y + h - 3);
			graphics.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
			// bottom
			graphics.setColor(shadow);
			graphics.drawLine(x + 2, y + h - 2, x + w - 3, y + h - 2);
			// right side
			graphics.drawLine(x + w - 2, y, x + w - 2, y + h - 3);
			// bottom
			graphics.setColor(darkShadow);
			graphics.drawLine(x + 2, y + h - 1, x + w - 3, y + h - 1);
			graphics.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
			graphics.drawLine(x + w - 1, y, x + w - 1, y + h - 3);
			break;
		case RIGHT:
			// top
			graphics.drawLine(x, y, x + w - 3, y);
			// bottom
			graphics.setColor(shadow);
			graphics.drawLine(x, y + h - 2, x + w - 3, y + h - 2);
			// right side
			graphics.drawLine(x + w - 2, y + 2, x + w - 2, y + h - 3);
			graphics.setColor(darkShadow);
			graphics.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
			graphics.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
			graphics.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 3);
			// bottom
			graphics.drawLine(x, y + h - 1, x + w - 3, y + h - 1);
			break;
		// Reached only for placement values other than the four constants; it draws left, top and
		// right edges, with a shadow inner line on the right.
		default:
			// left side
			graphics.drawLine(x, y + 2, x, y + h - 1);
			graphics.drawLine(x + 1, y + 1, x + 1, y + 1);
			// top
			graphics.drawLine(x + 2, y, x + w - 3, y);
			// right side
			graphics.setColor(shadow);
			graphics.drawLine(x + w - 2, y + 2, x + w - 2, y + h - 1);
			graphics.setColor(darkShadow);
			graphics.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 1);
			graphics.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
			break;
		}

	}

	/**
	 * The four inset getters only delegate, so tab and content geometry stays the superclass's.
	 */
	protected Insets getContentBorderInsets(int tabPlacement) {
		return super.getContentBorderInsets(tabPlacement);
	}

	protected Insets getSelectedTabPadInsets(int tabPlacement) {
		return super.getSelectedTabPadInsets(tabPlacement);
	}

	protected Insets getTabAreaInsets(int tabPlacement) {
		return super.getTabAreaInsets(tabPlacement);
	}

	protected Insets getTabInsets(int tabPlacement, int tabIndex) {
		return super.getTabInsets(tabPlacement, tabIndex);
	}

	protected void paintTabBackground(Graphics g, int tabPlacement,
			int tabIndex, int x, int y, int w, int h, boolean isSelected) {

		// Both the selected and unselected fill colours are read from UIManager keys, so the
		// installed defaults decide them.
		if (isSelected) {
			g.setColor(UIManager.getColor("TabbedPane.selected"));
		} else {
			g.setColor(UIManager.getColor("TabbedPane.unselectedTabBackground"));
		}

		switch (tabPlacement) {
		case TOP:
			// The fill spans columns x+6 to x+w-3 and rows y+1 to y+h-1, inside the TOP border
			// lines; for x=0 and w=80 that is columns 6 to 77.
			g.fillRect(x + 6, y + 1, w - 8, h - 1);
			break;
		case LEFT:
			g.fillRect(x + 1, y + 1, w - 2, h - 3);
			break;
		case BOTTOM:
			g.fillRect(x + 1, y, w - 3, h - 1);
			break;
		case RIGHT:
			g.fillRect(x, y + 1, w - 2, h - 3);
			break;
		default:
			g.fillRect(x + 1, y + 1, w - 3, h - 1);
			break;
		}
	}
}
