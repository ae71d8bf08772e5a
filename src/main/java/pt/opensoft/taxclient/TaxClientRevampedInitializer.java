package pt.opensoft.taxclient;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.UnsupportedLookAndFeelException;

import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.DeclaracaoModelValidator;
import pt.opensoft.taxclient.model.DeclaracaoPresentationModel;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.util.Session;

/**
 * The steps that start a tax client, run in this order by the application or applet: initProperties,
 * bootstrap, createDeclaracaoModel, initDeclarationPresentationModel,
 * registerDefaultTaxClientActions, createNavigationModel, createMainFrame (through the host's
 * initMainFrame) and createDeclaracaoModelValidator.
 */
public abstract class TaxClientRevampedInitializer {

	/**
	 * The window or applet the client runs in; set when the host registers this initializer.
	 */
	protected Component rootComponent;

	/**
	 * Installs the look and feel, so that bootstrap reads its parameters under it.
	 */
	protected void initProperties() {
		try {
			initLookAndFeel(rootComponent);
		} catch (UnsupportedLookAndFeelException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
		if (rootComponent != null) {
			SwingUtilities.updateComponentTreeUI(rootComponent);
		}
	}

	/**
	 * Installs the client's look and feel.
	 */
	protected abstract void initLookAndFeel(Component component) throws UnsupportedLookAndFeelException, InterruptedException,
			InvocationTargetException;

	/**
	 * Loads the client's parameters and catalogs.
	 */
	protected abstract void bootstrap();

	protected abstract DeclaracaoModel createDeclaracaoModel();

	/**
	 * Makes the model the session's current declaration. Its presentation model follows the anexos
	 * put in and removed from the declaration.
	 */
	protected void initDeclarationPresentationModel(DeclaracaoModel declaracaoModel) {
		DeclaracaoPresentationModel declaracaoPresentationModel = new DeclaracaoPresentationModel(declaracaoModel);
		declaracaoModel.addDeclaracaoMapModelListener(declaracaoPresentationModel);
		Session.setCurrentDeclaracao(declaracaoPresentationModel);
	}

	protected abstract void registerDefaultTaxClientActions();

	protected abstract NavigationModel createNavigationModel(DeclaracaoModel declaracaoModel);

	protected abstract MainFrame createMainFrame(DeclaracaoModel declaracaoModel, NavigationModel navigationModel);

	protected abstract DeclaracaoModelValidator createDeclaracaoModelValidator();

	protected abstract String getApplicationName();
}
