package pt.opensoft.taxclient.ui.layout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import pt.opensoft.taxclient.ui.MainFrame;

/**
 * Places the main frame's displayers. build puts the skeleton's containers in the main frame;
 * setupDisplayers then hands each displayer to its setup method, or an empty panel to the dummy
 * one when the main frame has no such displayer.
 */
public abstract class Skeleton {

	public abstract void build(MainFrame mainFrame);

	public void setupDisplayers(JComponent declarationDisplayer, JComponent navigationDisplayer, JComponent structureController,
			JComponent multiPurposeDisplayer) {
		setupDeclarationDisplayer(declarationDisplayer);
		if (navigationDisplayer != null) {
			setupNavigationDisplayer(navigationDisplayer);
		} else {
			setupDummyNavigationDisplayer(new JPanel());
		}
		if (structureController != null) {
			setupStructureController(structureController);
		} else {
			setupDummyStructureController(new JPanel());
		}
		if (multiPurposeDisplayer != null) {
			setupMultiPurposeDisplayer(multiPurposeDisplayer);
		} else {
			setupDummyMultiPurposeDisplayer(new JPanel());
		}
	}

	protected abstract void setupDeclarationDisplayer(JComponent declarationDisplayer);

	protected abstract void setupNavigationDisplayer(JComponent navigationDisplayer);

	protected abstract void setupDummyNavigationDisplayer(JComponent navigationDisplayer);

	protected abstract void setupStructureController(JComponent structureController);

	protected abstract void setupDummyStructureController(JComponent structureController);

	protected abstract void setupMultiPurposeDisplayer(JComponent multiPurposeDisplayer);

	protected abstract void setupDummyMultiPurposeDisplayer(JComponent multiPurposeDisplayer);
}
