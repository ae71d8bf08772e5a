/*
 * Lays out a quadro's title bar: a bold number in a white box at the west and a bold white title
 * filling the rest, on the shared title colour. Both labels start empty and are filled by
 * setNumber and setTitle. The colours are read once here, so a later change to GUIParameters does
 * not reach bars already built.
 */
package pt.opensoft.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Title bar of a quadro: the quadro's number in a box, followed by the title.
 */
public class QuadroTitlePanel extends JPanel {

	private static final long serialVersionUID = 4211872043604936542L;

	private final JLabel number = new JLabel();

	private final JLabel title = new JLabel();

	public QuadroTitlePanel() {
		// The 6-pixel horizontal gap separates the number box from the title.
		super(new BorderLayout(6, 0));
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		setBackground(GUIParameters.TITLED_PANEL_TITLE_COLOR);
		// A JLabel paints its background only when opaque, so without this the white box would not
		// show.
		number.setOpaque(true);
		number.setBackground(Color.white);
		number.setForeground(GUIParameters.TITLED_PANEL_TITLE_COLOR);
		number.setHorizontalAlignment(SwingConstants.CENTER);
		number.setBorder(BorderFactory.createEmptyBorder(1, 6, 1, 6));
		number.setFont(number.getFont().deriveFont(Font.BOLD));
		title.setForeground(Color.white);
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		add(number, BorderLayout.WEST);
		add(title, BorderLayout.CENTER);
	}

	/**
	 * Sets the quadro's number.
	 */
	public void setNumber(String number) {
		this.number.setText(number);
	}

	/**
	 * Sets the quadro's title.
	 */
	public void setTitle(String title) {
		this.title.setText(title);
	}

}
