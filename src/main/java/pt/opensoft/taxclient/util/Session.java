package pt.opensoft.taxclient.util;

import java.applet.Applet;

import pt.opensoft.taxclient.model.DeclaracaoModelValidator;
import pt.opensoft.taxclient.model.DeclaracaoPresentationModel;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.ui.exception.EventExceptionsHandler;

/**
 * What the running client shares: the declaration being edited and its validator, the main frame,
 * the applet when running in a browser, the exception handler, and whether the form may be edited.
 */
public class Session {

	private static DeclaracaoPresentationModel currentDeclaracao;

	private static DeclaracaoModelValidator declaracaoValidator;

	private static MainFrame mainFrame;

	private static Applet applet;

	private static EventExceptionsHandler exceptionHandler;

	private static final Boolean editable = Boolean.TRUE;

	public static DeclaracaoPresentationModel getCurrentDeclaracao() {
		return currentDeclaracao;
	}

	public static void setCurrentDeclaracao(DeclaracaoPresentationModel currentDeclaracao) {
		Session.currentDeclaracao = currentDeclaracao;
	}

	public static DeclaracaoModelValidator getDeclaracaoValidator() {
		return declaracaoValidator;
	}

	public static void setDeclaracaoValidator(DeclaracaoModelValidator declaracaoValidator) {
		Session.declaracaoValidator = declaracaoValidator;
	}

	public static MainFrame getMainFrame() {
		return mainFrame;
	}

	public static void setMainFrame(MainFrame mainFrame) {
		Session.mainFrame = mainFrame;
	}

	public static Applet getApplet() {
		return applet;
	}

	public static void setApplet(Applet applet) {
		Session.applet = applet;
	}

	/**
	 * True when running as an applet, that is when an applet was set.
	 */
	public static boolean isApplet() {
		return applet != null;
	}

	public static EventExceptionsHandler getExceptionHandler() {
		return exceptionHandler;
	}

	public static void setExceptionHandler(EventExceptionsHandler exceptionHandler) {
		Session.exceptionHandler = exceptionHandler;
	}

	/**
	 * Whether the user may change the declaration; the read-only page parameter disables the
	 * fields themselves, so this stays true.
	 */
	public static Boolean isEditable() {
		return editable;
	}
}
