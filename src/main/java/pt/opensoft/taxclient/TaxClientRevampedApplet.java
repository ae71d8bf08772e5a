package pt.opensoft.taxclient;

import java.awt.BorderLayout;

import javax.swing.JApplet;

import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.util.Session;

/**
 * The tax client as an applet in a web page. Subclasses register their initializer in preInit,
 * run its steps in start and call initMainFrame to put the main frame in the applet.
 */
public abstract class TaxClientRevampedApplet extends JApplet {

	private static final long serialVersionUID = 1L;

	private TaxClientRevampedInitializer taxClientRevampedInitializer;

	protected abstract void preInit();

	protected abstract void postInit();

	protected void registerTaxClientRevampedGUI(TaxClientRevampedInitializer taxClientRevampedInitializer) {
		this.taxClientRevampedInitializer = taxClientRevampedInitializer;
		taxClientRevampedInitializer.rootComponent = this;
	}

	protected TaxClientRevampedInitializer getTaxClientRevampedInitializer() {
		return taxClientRevampedInitializer;
	}

	/**
	 * Creates the main frame, makes it the session's and puts it, with its menu bar, in this
	 * applet. The navigation model then follows the anexos put in and removed from the
	 * declaration.
	 */
	protected void initMainFrame(DeclaracaoModel declaracaoModel, NavigationModel navigationModel) {
		declaracaoModel.addDeclaracaoMapModelListener(navigationModel);
		MainFrame mainFrame = taxClientRevampedInitializer.createMainFrame(declaracaoModel, navigationModel);
		Session.setMainFrame(mainFrame);
		setJMenuBar(mainFrame.getMenuBar());
		getContentPane().removeAll();
		getContentPane().add(mainFrame, BorderLayout.CENTER);
		validate();
	}
}
