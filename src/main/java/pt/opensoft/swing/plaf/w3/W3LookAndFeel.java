package pt.opensoft.swing.plaf.w3;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;

import com.jgoodies.plaf.plastic.PlasticLookAndFeel;
import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;

import pt.opensoft.swing.plaf.w3.theme.W3Theme;

/**
 * The W3 look: Plastic XP in the W3 theme, with the W3 check boxes, radio buttons and tabs.
 */
public class W3LookAndFeel extends PlasticXPLookAndFeel {

	private static final ColorUIResource WHITE = new ColorUIResource(255, 255, 255);

	private static final ColorUIResource CONTROL = new ColorUIResource(W3Theme.CONTROL);

	public W3LookAndFeel(W3Theme theme) {
		setMyCurrentTheme(theme);
	}

	public String getID() {
		return "W3";
	}

	public String getName() {
		return "W3 Look and Feel";
	}

	public String getDescription() {
		return "W3 Look and Feel";
	}

	/**
	 * The background of the W3 panels.
	 */
	public static ColorUIResource getWhite() {
		return WHITE;
	}

	/**
	 * The colour of the W3 controls and titles; it needs no installed look and feel.
	 */
	public static ColorUIResource getControl() {
		return CONTROL;
	}

	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);
		table.put("CheckBoxUI", W3CheckBoxUI.class.getName());
		table.put("RadioButtonUI", W3RadioButtonUI.class.getName());
		table.put("TabbedPaneUI", W3TabbedPaneUI.class.getName());
	}

	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);
		// Plastic looks for its icons beside the class of the installed look and feel; they are in
		// Plastic's package.
		String[] icons = { "OptionPane.errorIcon", "Error.png", "OptionPane.informationIcon", "Inform.png", "OptionPane.warningIcon",
				"Warn.png", "OptionPane.questionIcon", "Question.png", "FileView.computerIcon", "Computer.gif", "FileView.directoryIcon",
				"TreeClosed.gif", "FileView.fileIcon", "File.gif", "FileView.floppyDriveIcon", "FloppyDrive.gif", "FileView.hardDriveIcon",
				"HardDrive.gif", "FileChooser.homeFolderIcon", "HomeFolder.gif", "FileChooser.newFolderIcon", "NewFolder.gif",
				"FileChooser.upFolderIcon", "UpFolder.gif", "Tree.closedIcon", "TreeClosed.gif", "Tree.openIcon", "TreeOpen.gif",
				"Tree.leafIcon", "TreeLeaf.gif" };
		for (int i = 0; i < icons.length; i += 2) {
			table.put(icons[i], makeIcon(PlasticLookAndFeel.class, "icons/" + icons[i + 1]));
		}
		// The colours W3TabbedPaneUI fills the selected and the other tabs with.
		table.put("TabbedPane.selected", WHITE);
		table.put("TabbedPane.unselectedTabBackground", CONTROL);
	}
}
