package pt.opensoft.swing.plaf.pf;

import com.jgoodies.plaf.LookUtils;
import com.jgoodies.plaf.plastic.PlasticLookAndFeel;
import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;

import javax.swing.UIDefaults;

/**
 * The look and feel of the Portal das Finanças clients: Plastic XP under its own name, which the
 * clients compare to tell it from the W3 one.
 */
public class PFLookAndFeel extends PlasticXPLookAndFeel {

	public PFLookAndFeel() {
		super();
	}

	public String getID() {
		return "PFLookAndFeel";
	}

	public String getName() {
		return "Portal das Finanças LookAndFeel";
	}

	public String getDescription() {
		return "Portal das Finanças look and feel, based on Plastic XP";
	}

	/**
	 * Plastic finds its icons beside the look and feel's own class; here they are taken from
	 * Plastic's package again.
	 */
	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);
		String[] icons = { "RadioButton.checkIcon", LookUtils.IS_LOW_RESOLUTION ? "RadioLight5x5.png" : "RadioLight7x7.png",
				"OptionPane.errorIcon", "Error.png", "OptionPane.informationIcon", "Inform.png", "OptionPane.warningIcon", "Warn.png",
				"OptionPane.questionIcon", "Question.png", "FileView.computerIcon", "Computer.gif", "FileView.directoryIcon",
				"TreeClosed.gif", "FileView.fileIcon", "File.gif", "FileView.floppyDriveIcon", "FloppyDrive.gif",
				"FileView.hardDriveIcon", "HardDrive.gif", "FileChooser.homeFolderIcon", "HomeFolder.gif",
				"FileChooser.newFolderIcon", "NewFolder.gif", "FileChooser.upFolderIcon", "UpFolder.gif", "Tree.closedIcon",
				"TreeClosed.gif", "Tree.openIcon", "TreeOpen.gif", "Tree.leafIcon", "TreeLeaf.gif" };
		for (int i = 0; i < icons.length; i += 2) {
			table.put(icons[i], makeIcon(PlasticLookAndFeel.class, "icons/" + icons[i + 1]));
		}
	}
}
