package pt.opensoft.taxclient;

import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.JFrame;

import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.util.Session;

/**
 * The window of a standalone tax client. Subclasses register their initializer in preInit, run
 * its steps in start and call initMainFrame to put the main frame in the window.
 */
public abstract class TaxClientRevampedApplication extends JFrame {

	private static final long serialVersionUID = 1L;

	private TaxClientRevampedInitializer taxClientRevampedInitializer;

	public TaxClientRevampedApplication() throws HeadlessException {
		super();
		// Exceptions that escape the event code (e.g. an action's) go to the session's handler
		// instead of the console.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable thrown) {
				Session.getExceptionHandler().handle(thrown);
			}
		});
	}

	protected abstract void preInit();

	public abstract void start() throws HeadlessException;

	protected abstract void postInit();

	protected void registerTaxClientRevampedGUI(TaxClientRevampedInitializer taxClientRevampedInitializer) {
		this.taxClientRevampedInitializer = taxClientRevampedInitializer;
		taxClientRevampedInitializer.rootComponent = this;
	}

	protected TaxClientRevampedInitializer getTaxClientRevampedGUI() {
		return taxClientRevampedInitializer;
	}

	/**
	 * Creates the main frame, makes it the session's and puts it, with its menu bar, in this
	 * window. The navigation model then follows the anexos put in and removed from the
	 * declaration.
	 */
	protected void initMainFrame(DeclaracaoModel declaracaoModel, NavigationModel navigationModel) {
		declaracaoModel.addDeclaracaoMapModelListener(navigationModel);
		MainFrame mainFrame = taxClientRevampedInitializer.createMainFrame(declaracaoModel, navigationModel);
		Session.setMainFrame(mainFrame);
		setTitle(taxClientRevampedInitializer.getApplicationName());
		setJMenuBar(mainFrame.getMenuBar());
		getContentPane().add(mainFrame, BorderLayout.CENTER);
	}
}
