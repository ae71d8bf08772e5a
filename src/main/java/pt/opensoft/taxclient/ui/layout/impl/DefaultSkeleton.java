/*
 * Lays out the main frame as nested split panes. build creates them and must run before any setup
 * method, since every setup method fills a pane or panel that build made. The main pane splits
 * left from right: the left pane stacks the navigation frame over the structure controller, and
 * the right pane stacks the declaration over the multi-purpose displayer. As that displayer's
 * listener, propertyChange hides or shows the declaration and resets the right divider, and it
 * remembers the maximized state between events.
 */
package pt.opensoft.taxclient.ui.layout.impl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import pt.opensoft.swing.GUIParameters;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.ui.layout.Skeleton;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;

/**
 * The application's layout: on the left the navigation, titled, over the structure controller; on
 * the right the declaration over the multi-purpose displayer, which shares the height with the
 * declaration while visible, or takes it all while maximized.
 */
public class DefaultSkeleton extends Skeleton implements PropertyChangeListener {

	/**
	 * Starting divider position of the main split pane, in pixels from the left.
	 */
	protected static final int NAVIGATION_WIDTH = 240;

	protected JSplitPane mainSplitPane;

	protected JSplitPane leftSplitPane;

	protected JPanel navigationFrame;

	protected JSplitPane rightSplitPane;

	/**
	 * Changed only by IS_MAXIMIZED events; while true, an IS_VISIBLE event leaves the declaration
	 * hidden.
	 */
	private boolean multiPurposeMaximized;

	public void build(MainFrame mainFrame) {
		navigationFrame = new JPanel(new BorderLayout());
		navigationFrame.add(GUIParameters.createTitleLabel("Navegação"), BorderLayout.NORTH);
		// A small minimum size lets the left divider be dragged up until the navigation is nearly
		// gone.
		navigationFrame.setMinimumSize(new Dimension(50, 50));

		leftSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		leftSplitPane.setTopComponent(navigationFrame);
		// Extra height goes to the navigation.
		leftSplitPane.setResizeWeight(1);
		leftSplitPane.setBorder(BorderFactory.createEmptyBorder());

		rightSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// Extra height is split equally between the declaration and the multi-purpose displayer.
		rightSplitPane.setResizeWeight(0.5);
		rightSplitPane.setBorder(BorderFactory.createEmptyBorder());

		mainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftSplitPane, rightSplitPane);
		mainSplitPane.setDividerLocation(NAVIGATION_WIDTH);
		mainSplitPane.setBorder(BorderFactory.createEmptyBorder());
		mainFrame.add(mainSplitPane, BorderLayout.CENTER);
	}

	protected void setupDeclarationDisplayer(JComponent declarationDisplayer) {
		rightSplitPane.setTopComponent(declarationDisplayer);
	}

	protected void setupNavigationDisplayer(JComponent navigationDisplayer) {
		navigationFrame.add(navigationDisplayer, BorderLayout.CENTER);
	}

	protected void setupDummyNavigationDisplayer(JComponent navigationDisplayer) {
		navigationFrame.add(navigationDisplayer, BorderLayout.CENTER);
		navigationDisplayer.setVisible(false);
	}

	protected void setupStructureController(JComponent structureController) {
		leftSplitPane.setBottomComponent(structureController);
	}

	protected void setupDummyStructureController(JComponent structureController) {
		leftSplitPane.setBottomComponent(structureController);
		structureController.setVisible(false);
	}

	/**
	 * The component must be a MultiPurposeDisplayer.
	 */
	protected void setupMultiPurposeDisplayer(JComponent multiPurposeDisplayer) {
		rightSplitPane.setBottomComponent(multiPurposeDisplayer);
		((MultiPurposeDisplayer) multiPurposeDisplayer).addIsVisibleListener(this);
	}

	protected void setupDummyMultiPurposeDisplayer(JComponent multiPurposeDisplayer) {
		rightSplitPane.setBottomComponent(multiPurposeDisplayer);
		multiPurposeDisplayer.setVisible(false);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		boolean value = ((Boolean) evt.getNewValue()).booleanValue();
		// Both properties carry Boolean values. For example, a card shown while not maximized
		// brings the declaration back and splits the height in half.
		if (MultiPurposeDisplayer.IS_VISIBLE.equals(evt.getPropertyName()) && value && !multiPurposeMaximized) {
			rightSplitPane.getTopComponent().setVisible(true);
			rightSplitPane.setDividerLocation(0.5d);
		}
		if (MultiPurposeDisplayer.IS_MAXIMIZED.equals(evt.getPropertyName())) {
			// Restoring fires IS_MAXIMIZED false before IS_VISIBLE true, so this flag is cleared
			// first and the second event then resets the divider.
			multiPurposeMaximized = value;
			// Maximized, the declaration gives way to the multi-purpose displayer.
			rightSplitPane.getTopComponent().setVisible(!value);
		}
		rightSplitPane.revalidate();
	}
}
