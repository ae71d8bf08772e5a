package pt.opensoft.taxclient.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.layout.Skeleton;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.navigation.NavigationDisplayer;
import pt.opensoft.taxclient.ui.structure.StructureControllerDisplayer;

/**
 * The client's main panel. The constructor stores the models and then builds the frame from the
 * overridable methods: menu bar, top tool bar, skeleton and displayers. The window that holds it
 * installs getMenuBar() as its menu bar.
 */
public abstract class MainFrame extends JPanel {

	private static final long serialVersionUID = 1L;

	protected DeclaracaoModel declaracaoModel;

	protected NavigationModel navigationModel;

	protected JMenuBar menuBar;

	protected JToolBar topMenuToolBar;

	protected NavigationDisplayer navigationDisplayer;

	protected MultiPurposeDisplayer multiPurposeDisplayer;

	public MainFrame(DeclaracaoModel declaracaoModel, NavigationModel navigationModel) {
		super(new BorderLayout());
		// Set first: the create methods below may read them.
		this.declaracaoModel = declaracaoModel;
		this.navigationModel = navigationModel;

		initMenuBar();
		initTopMenuToolBar();
		if (topMenuToolBar != null) {
			add(topMenuToolBar, BorderLayout.NORTH);
		}

		Skeleton skeleton = createSkeleton();
		JComponent declarationDisplayer = createDeclarationDisplayer();
		navigationDisplayer = createNavigationDisplayer();
		StructureControllerDisplayer structureControllerDisplayer = createStructureControllerDisplayer();
		multiPurposeDisplayer = createMultiPurposeDisplayer();

		skeleton.build(this);
		skeleton.setupDisplayers(declarationDisplayer, navigationDisplayer, structureControllerDisplayer,
				(JComponent) multiPurposeDisplayer);

		String statusBarText = getStatusBarText();
		if (statusBarText != null && statusBarText.length() > 0) {
			JLabel statusBar = new JLabel(statusBarText);
			statusBar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
			add(statusBar, BorderLayout.SOUTH);
		}
	}

	/**
	 * Assigns menuBar.
	 */
	public abstract void initMenuBar();

	/**
	 * Assigns topMenuToolBar, or leaves it null for no tool bar.
	 */
	public abstract void initTopMenuToolBar();

	protected abstract Skeleton createSkeleton();

	protected abstract JComponent createDeclarationDisplayer();

	protected abstract NavigationDisplayer createNavigationDisplayer();

	protected abstract StructureControllerDisplayer createStructureControllerDisplayer();

	protected abstract MultiPurposeDisplayer createMultiPurposeDisplayer();

	/**
	 * Empty for no status bar.
	 */
	protected abstract String getStatusBarText();

	public JMenuBar getMenuBar() {
		return menuBar;
	}

	public NavigationDisplayer getNavigationDisplayer() {
		return navigationDisplayer;
	}

	public MultiPurposeDisplayer getMultiPurposeDisplayer() {
		return multiPurposeDisplayer;
	}
}
