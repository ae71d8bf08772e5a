/*
 * Renders JTable cells with alternating row backgrounds, a bold enlarged font and line borders on
 * the selected row, and a right-edge line on the last column. Colors come from the four-color
 * constructor or the setters. Any color left null is derived once, from the header background of
 * the first table rendered and the look and feel's toolbar background, and then reused for every
 * later cell. Borders are built up front in the constructors. getTableCellRendererComponent lets
 * the super call configure the cell, then overrides font, background and border per cell.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import pt.prirotia.modelo1imi.util.ui.appearance.LinesBorder;

public class SpecialTableRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -2956764751151304063L;
	// Static Fields
	public static final int BRIGHTNESS_OFFSET = 40;
	/**
	 * Lightens Color.gray in the no-arg constructor: 128 + 100 gives a border color of
	 * 228,228,228.
	 */
	public static final int BORDER_BRIGHTNESS_OFFSET = 100;
	/**
	 * Subtracted from each channel of borderColor in initBorders; each channel of borderColor must
	 * be at least 40, or the Color constructor rejects the negative value.
	 */
	public static final int BORDER_DARKNESS_OFFSET = 40;
	// Non-static Fields
	protected Border normalBorder;
	protected Border leftBorder;
	protected Border leftSelectedBorder;
	protected Border rightSelectedBorder;
	protected Border selectedTopBorder;
	protected Border selectedBottomBorder;
	protected Border selectedBorder;
	protected Border endBorder;
	protected Color borderColor;
	protected Color selectedBorderColor;
	protected Color evenCellColor;
	protected Color oddCellColor;
	protected Color selectedCellColor;
	protected Integer defaultRowHeigth;
	/**
	 * Field initializers run before either constructor body, so defaultFont is already set when
	 * the constructors derive selectedFont from it.
	 */
	protected Font defaultFont = (Font) UIManager.get("TextField.font");
	protected Font selectedFont;

	// Constructor
	public SpecialTableRenderer() {
		String defaultFontName = defaultFont.getName();
		int defaultFontSize = defaultFont.getSize();
		// Integer arithmetic: a 12-point font becomes 96 / 7 = 13 points, and a 14-point font
		// becomes 16 points.
		selectedFont = new Font(defaultFontName, Font.BOLD, defaultFontSize * 8 / 7);

		Color c = Color.gray;
		int red = c.getRed() + BORDER_BRIGHTNESS_OFFSET > 255 ? 255 : c.getRed() + BORDER_BRIGHTNESS_OFFSET;
		int blue = c.getBlue() + BORDER_BRIGHTNESS_OFFSET > 255 ? 255 : c.getBlue() + BORDER_BRIGHTNESS_OFFSET;
		int green = c.getGreen() + BORDER_BRIGHTNESS_OFFSET > 255 ? 255 : c.getGreen() + BORDER_BRIGHTNESS_OFFSET;
		borderColor = new Color(red, green, blue);

		// Darkens by 40 per channel: 228 - 40 = 188, so the selected borders are a mid gray.
		selectedBorderColor = new Color(red - 40, green - 40, blue - 40);
		normalBorder = new LinesBorder(Color.gray, new Insets(0, 0, 1, 0));
		leftBorder = new LinesBorder(Color.gray, new Insets(0, 1, 1, 0));
		leftSelectedBorder = new LinesBorder(Color.black, new Insets(1, 1, 1, 0));
		selectedBorder = new LinesBorder(selectedBorderColor, new Insets(1, 0, 1, 0));
		selectedTopBorder = new LinesBorder(selectedBorderColor, new Insets(0, 0, 1, 0));
		selectedBottomBorder = new LinesBorder(selectedBorderColor, new Insets(1, 0, 0, 0));
		endBorder = new LinesBorder(Color.gray, new Insets(0, 1, 1, 1));

		setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * The cell colors are supplied here, so setColors derives only those passed as null; the
	 * selectedBorderColor assigned below is replaced inside initBorders.
	 */
	public SpecialTableRenderer(Color borderColor, Color oddColor, Color evenColor, Color selectedCellColor) {
		String defaultFontName = defaultFont.getName();
		int defaultFontSize = defaultFont.getSize();
		selectedFont = new Font(defaultFontName, Font.BOLD, defaultFontSize * 8 / 7);

		this.borderColor = borderColor;
		this.selectedBorderColor = borderColor;
		this.oddCellColor = oddColor;
		this.evenCellColor = evenColor;
		this.selectedCellColor = selectedCellColor;
		// Must follow the color assignments because initBorders reads borderColor.
		initBorders();
		setForeground(Color.BLACK);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	private void initBorders() {
		selectedBorderColor = new Color(borderColor.getRed() - BORDER_DARKNESS_OFFSET,
				borderColor.getGreen() - BORDER_DARKNESS_OFFSET, borderColor.getBlue() - BORDER_DARKNESS_OFFSET);
		normalBorder = new LinesBorder(borderColor, new Insets(0, 0, 1, 0));
		leftBorder = new LinesBorder(borderColor, new Insets(0, 1, 1, 0));
		leftSelectedBorder = new LinesBorder(selectedBorderColor, new Insets(1, 1, 1, 0));
		selectedBorder = new LinesBorder(selectedBorderColor, new Insets(1, 0, 1, 0));
		selectedTopBorder = new LinesBorder(selectedBorderColor, new Insets(0, 0, 1, 0));
		selectedBottomBorder = new LinesBorder(selectedBorderColor, new Insets(1, 0, 0, 0));
		endBorder = new LinesBorder(Color.gray, new Insets(0, 1, 1, 1));
	}

	/**
	 * The borders are built in the constructors, so a color stored here is not applied to them.
	 */
	public void setSelectedBorderColor(Color selectedBorderColor) {
		this.selectedBorderColor = selectedBorderColor;
	}

	/**
	 * At render time this color is read only by the last-column border, which is rebuilt on each
	 * call.
	 */
	public void setUnselectedBorderColor(Color unselectedBorderColor) {
		this.borderColor = unselectedBorderColor;
	}

	public void setEvenCellColor(Color evenColor) {
		this.evenCellColor = evenColor;
	}

	public void setOddCellColor(Color oddColor) {
		this.oddCellColor = oddColor;
	}

	public void setSelectedCellColor(Color selectedCellColor) {
		this.selectedCellColor = selectedCellColor;
	}

	// set values for cells
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Runs before super so null colors are filled from this table before any cell uses them;
		// once set they stay for every table sharing this renderer.
		setColors(table);
		// The super call returns this renderer itself, configured with the value text, selection
		// colors and a default border; the code below then overrides font, background and border.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			component.setFont(defaultFont);
			// Row 0 counts as even, so the first row gets evenCellColor.
			if (row % 2 == 0) {
				component.setBackground(evenCellColor);
			} else {
				component.setBackground(oddCellColor);
			}
			// Only the last column gets a one-pixel right line; other unselected cells keep the
			// border chosen by the super call.
			if (table.getColumnCount() == 1 || column == table.getColumnCount() - 1) {
				setBorder(new LinesBorder(borderColor, new Insets(0, 0, 0, 1)));
			}

		} else {
			component.setFont(selectedFont);
			component.setBackground(selectedCellColor);
			// Forced to black because the super call applies the table's selection foreground to
			// selected cells.
			component.setForeground(Color.black);

			// The first row draws only a bottom line, the last row only a top line, and any row
			// between draws both; a single-row table takes this first branch.
			if (row == 0) {
				setBorder(selectedTopBorder);
			} else if (row == table.getRowCount() - 1) {
				setBorder(selectedBottomBorder);
			} else {
				setBorder(selectedBorder);
			}
		}

		return component;
	}

	/**
	 * Each color is derived only while still null, so a color from the constructor or a setter is
	 * never overwritten.
	 */
	private void setColors(JTable table) {
		if (evenCellColor == null) {
			this.setEvenCellColor(createEvenCellColor(table));
		}
		if (oddCellColor == null) {
			this.setOddCellColor(createOddCellColor(table));
		}
		if (selectedCellColor == null) {
			this.setSelectedCellColor(createSelectedCellColor(table));
		}
	}

	private Color createSelectedCellColor(JTable table) {
		// Taken from the look and feel's toolbar background; the table argument is not used.
		return (Color) UIManager.get("ToolBar.background");

	}

	/**
	 * Lightens the header background by 40 / 2 + 5 = 25 per channel, capped at 255: a 200,200,200
	 * header gives 225,225,225.
	 */
	private Color createOddCellColor(JTable table) {
		Color c = table.getTableHeader().getBackground();
		int red = c.getRed() + BRIGHTNESS_OFFSET / 2 + 5 > 255 ? 255 : c.getRed() + BRIGHTNESS_OFFSET / 2 + 5;
		int blue = c.getBlue() + BRIGHTNESS_OFFSET / 2 + 5 > 255 ? 255 : c.getBlue() + BRIGHTNESS_OFFSET / 2 + 5;
		int green = c.getGreen() + BRIGHTNESS_OFFSET / 2 + 5 > 255 ? 255 : c.getGreen() + BRIGHTNESS_OFFSET / 2 + 5;
		return new Color(red, green, blue);
	}

	/**
	 * Lightens by the full 40 per channel, capped at 255: a 200,200,200 header gives 240,240,240,
	 * so even rows are lighter than odd ones unless both hit the cap.
	 */
	private Color createEvenCellColor(JTable table) {
		Color c = table.getTableHeader().getBackground();
		int red = c.getRed() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getRed() + BRIGHTNESS_OFFSET;
		int blue = c.getBlue() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getBlue() + BRIGHTNESS_OFFSET;
		int green = c.getGreen() + BRIGHTNESS_OFFSET > 255 ? 255 : c.getGreen() + BRIGHTNESS_OFFSET;
		return new Color(red, green, blue);
	}
}
