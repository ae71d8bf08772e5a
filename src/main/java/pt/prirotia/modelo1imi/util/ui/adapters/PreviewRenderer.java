/*
 * Table cell renderer that paints rows in alternating stripes: even rows get color1 with black
 * text, odd rows get color2 with white text, and selected cells keep the selection colours set by
 * DefaultTableCellRenderer. The one-colour constructor derives color1 by lightening a header
 * colour and sets color2 to light gray.
 */
package pt.prirotia.modelo1imi.util.ui.adapters;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class PreviewRenderer extends DefaultTableCellRenderer {

	public static final int BRIGHTNESS_OFFSET = 40;

	protected static javax.swing.JLabel emptyLabel;
	protected Color color1;
	protected Color color2;

	public PreviewRenderer(Color headerColor) {
		emptyLabel = new JLabel("");
		// Each channel is raised and clamped to 255, and blue is raised by twice the offset.
		// Example: header (200, 100, 230) becomes (240, 140, 255), because 230 + 80 is over 255.
		int red = headerColor.getRed() + BRIGHTNESS_OFFSET > 255 ? 255 : headerColor.getRed() + BRIGHTNESS_OFFSET;
		int blue = headerColor.getBlue() + BRIGHTNESS_OFFSET * 2 > 255 ? 255 : headerColor.getBlue() + BRIGHTNESS_OFFSET * 2;
		int green = headerColor.getGreen() + BRIGHTNESS_OFFSET > 255 ? 255 : headerColor.getGreen() + BRIGHTNESS_OFFSET;
		color1 = new Color(red, green, blue);
		color2 = Color.lightGray;
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public PreviewRenderer(Color color1, Color color2) {
		emptyLabel = new JLabel("");
		this.color1 = color1;
		this.color2 = color2;
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// row is the row index the table passes in, so the stripes follow the order in which rows
		// are drawn.
		if (row%2 == 0) {
			if (!isSelected) {
				c.setBackground(color1);
				c.setForeground(Color.BLACK);
			}
		} else {
			if (!isSelected) {
				c.setBackground(color2);
				c.setForeground(Color.WHITE);
			}
		}
		return c;
	};

}
