package pt.opensoft.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel with a BorderLayout, a border of the given colour and thickness and, given a title or
 * icon, a title bar at the north. Content is added with add(component, BorderLayout.CENTER).
 */
public class TitledPanel3 extends JPanel {

	private static final long serialVersionUID = -8130262530447062207L;

	/**
	 * @param title title (null for none)
	 * @param icon title icon (null for none)
	 * @param borderColor border colour
	 * @param borderInsets border thickness on each side
	 */
	public TitledPanel3(String title, Icon icon, Color borderColor, Insets borderInsets) {
		super(new BorderLayout());
		setBorder(BorderFactory.createMatteBorder(borderInsets.top, borderInsets.left, borderInsets.bottom,
				borderInsets.right, borderColor));
		if (title != null || icon != null) {
			JLabel titleLabel = new JLabel(title, icon, JLabel.LEFT);
			titleLabel.setForeground(GUIParameters.TITLED_PANEL_TITLE_COLOR);
			titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
			titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
			add(titleLabel, BorderLayout.NORTH);
		}
	}

}
