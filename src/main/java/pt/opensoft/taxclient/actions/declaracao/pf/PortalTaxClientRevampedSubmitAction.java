package pt.opensoft.taxclient.actions.declaracao.pf;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import java.awt.event.ActionEvent;
import java.io.StringWriter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitInfo;
import pt.opensoft.taxclient.actions.util.pf.PortalTaxClientRevampedSubmitDialog;
import pt.opensoft.taxclient.actions.util.pf.PortalTaxClientRevampedSubmitInfo;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.taxclient.gui.SubmitResponse;
import pt.opensoft.taxclient.gui.SubmitTaxThreadHttpConnection;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.persistence.DeclarationWriter;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.util.Session;

/**
 * Submits the declaration to the Portal. The declaration is validated first and, when it has
 * errors, they are shown instead of sending it; else the credentials are asked for and it is sent
 * (submit). The sending itself (submitTax) runs in a SubmitTaxThreadHttpConnection and ends in
 * showResult, which shows the receipt, handles the warnings (handleResponseWithWarnings) or shows
 * the errors.
 * The constructors call initSubmitDialogs, where the subclass creates its dialogs.
 */
public abstract class PortalTaxClientRevampedSubmitAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = 1L;

	protected static final String ACTION_TEXT = "Submeter";

	private static final String RECEIPT_TITLE = "Comprovativo de Submiss\u00e3o";
	private static final String ERROR_TITLE = "Erro na Submiss\u00e3o";
	private static final String CONNECTION_ERROR = "N\u00e3o foi poss\u00edvel enviar a declara\u00e7\u00e3o: ";

	protected String submitUrl;

	protected String appletUrl;

	/**
	 * The state of the sending, shown in the progress dialog.
	 */
	protected JLabel statusCommunication_L = new JLabel(" ");

	private PortalTaxClientRevampedSubmitDialog submitDialog;

	public PortalTaxClientRevampedSubmitAction(String url) {
		this(url, null, null);
	}

	public PortalTaxClientRevampedSubmitAction(String url, String appletUrl) {
		this(url, appletUrl, null);
	}

	/**
	 * @param warningMessage not kept: the subclass's submit asks its own question
	 */
	public PortalTaxClientRevampedSubmitAction(String url, String appletUrl, String warningMessage) {
		super(ACTION_TEXT);
		this.submitUrl = url;
		this.appletUrl = appletUrl;
		initSubmitDialogs();
	}

	public String getSubmitUrl() {
		return submitUrl;
	}

	public String getAppletUrl() {
		return appletUrl;
	}

	public PortalTaxClientRevampedSubmitDialog getSubmitDialog() {
		return submitDialog;
	}

	public void setSubmitDialogs(PortalTaxClientRevampedSubmitDialog submitDialog) {
		this.submitDialog = submitDialog;
	}

	/**
	 * Creates the dialogs and hands them to setSubmitDialogs.
	 */
	protected abstract void initSubmitDialogs();

	/**
	 * Sends the declaration; checkWarnings tells the server whether to stop at warnings.
	 */
	protected abstract void submitTax(boolean checkWarnings) throws Exception;

	/**
	 * Handles an answer with warnings (the declaration was not registered).
	 */
	protected abstract void handleResponseWithWarnings(SubmitResponse submitResponse);

	public void actionPerformed(ActionEvent e) {
		commitFocusedField();
		DeclaracaoModel declaracaoModel = Session.getCurrentDeclaracao().getDeclaracaoModel();
		ValidationResult result = Session.getDeclaracaoValidator().validate(declaracaoModel);
		if (result != null && !result.isEmpty()) {
			showErrors(result);
			return;
		}
		try {
			submit(true);
		} catch (Exception ex) {
			Session.getExceptionHandler().handle(ex);
		}
	}

	/**
	 * Asks for the credentials, confirms and sends (submitTax).
	 */
	protected abstract void submit(boolean firstTime) throws Exception;

	/**
	 * The submission request of the current declaration, as the DeclarationWriter writes it, with
	 * the dialog's credentials.
	 */
	protected TaxClientRevampedSubmitInfo initSubmitInfo() throws Exception {
		StringWriter declaration = new StringWriter();
		new DeclarationWriter().write(declaration, Session.getCurrentDeclaracao().getDeclaracaoModel(), null, null, false, false);
		return new PortalTaxClientRevampedSubmitInfo(declaration.toString(), getSubmitDialog().getSubmitUser());
	}

	/**
	 * Called when the sending thread has finished.
	 */
	protected void showResult(SubmitTaxThreadHttpConnection submitThread) {
		SubmitResponse response = submitThread.getSubmitResponse();
		if (response == null) {
			Exception exception = submitThread.getException();
			JOptionPane.showMessageDialog(DialogFactory.getDummyFrame(), CONNECTION_ERROR + exception.getMessage(), ERROR_TITLE,
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (response.getSubmitReceipt() != null) {
			JOptionPane.showMessageDialog(DialogFactory.getDummyFrame(), getSubmitDialog().constructReceiptPanel(response), RECEIPT_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
			getSubmitDialog().printReceipt(response);
		} else if (response.hasWarnings()) {
			handleResponseWithWarnings(response);
		} else {
			ValidationResult errors = response.getValidationResult();
			if (response.getSubmitUser() != null) {
				// Each error names whose credentials it is about.
				String user = getSubmitDialog().getUserDescFromId(response.getSubmitUser());
				errors = new ValidationResult();
				for (ValidationMessage message : response.getValidationResult().getMessages()) {
					errors.add(new DeclValidationMessage(user + ": " + message.formattedText()));
				}
			}
			showErrors(errors);
		}
	}

	private void showErrors(ValidationResult result) {
		MultiPurposeDisplayer multiPurposeDisplayer = Session.getMainFrame().getMultiPurposeDisplayer();
		multiPurposeDisplayer.getValidationDisplayer().fillErrorsList(result);
		multiPurposeDisplayer.showValidationDisplayer();
	}
}
