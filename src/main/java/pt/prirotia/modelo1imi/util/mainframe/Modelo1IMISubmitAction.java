/*
 * Submits the declaration to a central server with extra delivery parameters, and tracks the
 * request without blocking the Swing event thread. submit collects credentials through the
 * Modelo1SubmitDialogs held in dialogs and asks for confirmation. It then calls submitTax with
 * warning checks on. submitTax packs the delivery parameters as optional fields, starts a
 * Modelo1SubmitThreadHTTPConnection and polls it with a Swing Timer until it completes. If the
 * user accepts the warnings passed to handleResponseWithWarnings, submitTax runs again with
 * warning checks off. The constructors pass the delivery parameters to the dialogs through
 * setParams.
 */
package pt.prirotia.modelo1imi.util.mainframe;

import com.jgoodies.validation.ValidationMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.Timer;

import pt.prirotia.modelo1imi.util.errors.ErrorsUtil;
import pt.prirotia.modelo1imi.util.mainframe.submit.Modelo1SubmitThreadHTTPConnection;
import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.declaracao.pf.PortalTaxClientRevampedSubmitAction;
import pt.opensoft.taxclient.actions.util.pf.PortalTaxClientRevampedSubmitInfo;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.taxclient.gui.SubmitResponse;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.validation.WarningDisplayer;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.taxclient.util.SubmitTaxUtils;

public class Modelo1IMISubmitAction  extends PortalTaxClientRevampedSubmitAction {

    /**
     * Kept as a field because the listener created in the Timer's own initializer must be able to
     * stop it; each submitTax call replaces it.
     */
    protected Timer timer;
    /**
     * Polling interval in milliseconds, so the status label is refreshed about twice a second
     * while the request runs.
     */
    private static final int PROGRESS_REFRESH_TIME = 500;

    /**
     * Delivery parameters sent on every submission as optional fields; apart from tipoEntrega,
     * each is stored as an empty string instead of null.
     */
    protected String tipoEntrega;
    protected Integer modoEntrega;
    protected String pedidoNRAU;
    protected String tipoContrato;
    protected String fraccaoNrau;
    protected String xnumProc;

    /**
     * Assigned in initSubmitDialogs; the constructors hand it the delivery parameters so the
     * credential dialog can decide which fields to show.
     */
    protected Modelo1SubmitDialogs dialogs;

    /**
     * Confirmation text shown, wrapped in html, after the credentials are collected and before
     * anything is sent.
     */
    private static final String PRE_SUBMIT_MESSAGE = "A sua declara\u00e7\u00e3o ser\u00e1 enviada para processamento central. Deseja continuar?";

    /**
     * The int modoEntrega is autoboxed into the Integer field.
     */
    public Modelo1IMISubmitAction(String url, String tipoEntrega, int modoEntrega, String pedidoNRAU, String tipoContrato, String fraccaoNrau, String xnumProc)
    {
        super(url);
        this.tipoEntrega = tipoEntrega;
        this.modoEntrega = modoEntrega;
        // Replacing null with an empty string means addOptionalField always receives a string for
        // these four fields.
        this.pedidoNRAU = pedidoNRAU != null ? pedidoNRAU : "";
        this.tipoContrato = tipoContrato != null ? tipoContrato : "";
        this.fraccaoNrau = fraccaoNrau != null ? fraccaoNrau : "";
        this.xnumProc = xnumProc != null ? xnumProc : "";
        dialogs.setParams(tipoEntrega, modoEntrega, pedidoNRAU, tipoContrato, fraccaoNrau, xnumProc);
    }
    /**
     * Same as the first constructor except that it also gives the superclass a separate URL for
     * use when running as an applet.
     */
    public Modelo1IMISubmitAction(String url, String appletUrl, String tipoEntrega, int modoEntrega, String pedidoNRAU, String tipoContrato, String fraccaoNrau, String xnumProc)
    {
        super(url, appletUrl);
        this.tipoEntrega = tipoEntrega;
        this.modoEntrega = modoEntrega;
        this.pedidoNRAU = pedidoNRAU != null ? pedidoNRAU : "";
        this.tipoContrato = tipoContrato != null ? tipoContrato : "";
        this.fraccaoNrau = fraccaoNrau != null ? fraccaoNrau : "";
        this.xnumProc = xnumProc != null ? xnumProc : "";
        dialogs.setParams(tipoEntrega, modoEntrega, pedidoNRAU, tipoContrato, fraccaoNrau, xnumProc);
    }
    /**
     * Same as the previous constructor but also passes a warning message to the superclass.
     */
    public Modelo1IMISubmitAction(String url, String appletUrl, String warningMessage, String tipoEntrega, int modoEntrega, String pedidoNRAU, String tipoContrato, String fraccaoNrau, String xnumProc)
    {
        super(url, appletUrl, warningMessage);
        this.tipoEntrega = tipoEntrega;
        this.modoEntrega = modoEntrega;
        this.pedidoNRAU = pedidoNRAU != null ? pedidoNRAU : "";
        this.tipoContrato = tipoContrato != null ? tipoContrato : "";
        this.fraccaoNrau = fraccaoNrau != null ? fraccaoNrau : "";
        this.xnumProc = xnumProc != null ? xnumProc : "";
        dialogs.setParams(tipoEntrega, modoEntrega, pedidoNRAU, tipoContrato, fraccaoNrau, xnumProc);
    }

    protected void submitTax(boolean checkWarnings) throws Exception
    {
        // The applet URL is used only when running as an applet and one was given; otherwise the
        // regular submit URL is used.
        String url = (Session.isApplet() && getAppletUrl() != null)
                ? getAppletUrl() : getSubmitUrl();

        PortalTaxClientRevampedSubmitInfo tcrsi =
            (PortalTaxClientRevampedSubmitInfo)initSubmitInfo();

        if(Session.isApplet())
        {
            // This flag is added only in applet mode; outside an applet the field is left out
            // rather than sent as false.
            tcrsi.addOptionalField("isApplet", "true");
        }
        tcrsi.addOptionalField("TipoEntrega", tipoEntrega);
        // The boxed Integer is sent as its decimal text, so a modoEntrega of 2 is sent as "2".
        tcrsi.addOptionalField("ModoEntrega", String.valueOf(modoEntrega));
        tcrsi.addOptionalField("PedidoNRAU", pedidoNRAU);
        tcrsi.addOptionalField("TipoContrato", tipoContrato);
        tcrsi.addOptionalField("FraccaoNrau", fraccaoNrau);
        tcrsi.addOptionalField("NumProcNrau", xnumProc);

        // When true, the request is marked so the server reports warnings instead of accepting the
        // declaration outright; handleResponseWithWarnings resubmits with false.
        tcrsi.setCheckWarnings(checkWarnings);

        // The progress dialog shows statusCommunication_L, the same label the timer updates below.
        final JDialog dialog = SubmitTaxUtils.submitDialog(statusCommunication_L);
        dialog.setVisible(true);
        DialogFactory.instance().showWaitCursor();

        // The HTTP exchange runs on its own thread; this method returns without waiting for it.
        final Modelo1SubmitThreadHTTPConnection submitTaxThread = new Modelo1SubmitThreadHTTPConnection(url, tcrsi);
        submitTaxThread.start();

        // The Swing Timer fires on the event dispatch thread, so the label and dialog changes in
        // the listener happen on that thread.
        timer = new Timer(PROGRESS_REFRESH_TIME, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // On completion, the GUI is re-enabled and the wait cursor and dialog are
                // dismissed before showResult runs. The timer is stopped first so no later tick
                // calls showResult a second time.
                if ( submitTaxThread.isCompleted() ) {
                    //responsible for re-enabling the GUI
                    setEnabled(true);
                    DialogFactory.instance().dismissWaitCursor();
                    timer.stop();
                    dialog.setVisible(false);
                    showResult(submitTaxThread);
                } else {
                    // While the thread runs, each tick copies its current status text into the
                    // progress dialog.
                    statusCommunication_L.setText(submitTaxThread.getStatusDescr());
                }
            }
        });
        timer.start();

        //disable whole GUI while we do the submit
        setEnabled(false);
    }

    /**
     * firstTime is passed on to the dialogs, which clear the credential fields when it is true.
     */
    protected void submit(boolean firstTime) throws Exception
    {

        try {
            // A cancelled credential dialog throws InterruptedException, which ends the submission
            // quietly without sending anything.
            getSubmitDialog().getFirstTimeDialog(firstTime);
        } catch (InterruptedException ex) {
            return; // user cancelled process
        }

        // Answering no to the confirmation also ends the submission without sending.
        if (!DialogFactory.instance().showYesNoDialog("<html>"+ PRE_SUBMIT_MESSAGE +"</html>")) return;

        // The first attempt always asks the server to check for warnings.
        submitTax(true);
    }

    /**
     * Creates the dialogs object and registers it with the superclass, so the field and the
     * superclass share one instance.
     */
    protected void initSubmitDialogs()
    {
        dialogs = new Modelo1SubmitDialogs();
        setSubmitDialogs(dialogs);
    }

    /**
     * Expects a response carrying warnings; a null or empty validation result is treated as an
     * inconsistent state and raises IllegalStateException.
     */
    protected void handleResponseWithWarnings(SubmitResponse submitResponse)
    {
        if( submitResponse.getValidationResult() == null || submitResponse.getValidationResult().isEmpty() )
        {
            throw new IllegalStateException("Code is NOK, but list of Warnings are null");
        }

        // Builds one html message listing every warning as a bullet, rendered by ErrorsUtil,
        // followed by a yes/no question.
        if( submitResponse.getValidationResult().hasMessages() )
        {
            StringBuffer warningMessage = new StringBuffer();
            warningMessage.append("<html><p><b>O registo da declara\u00e7\u00e3o produziu mensagens de aviso</b></p><hr><br>");
            for( ValidationMessage validationMessage : submitResponse.getValidationResult().getMessages() )
            {
                warningMessage.append("&#x95;&nbsp;&nbsp;")
                              .append(ErrorsUtil.renderErrorToString((DeclValidationMessage)validationMessage))
                              .append("<br><br>");
            }
            warningMessage.append("<br>Deseja continuar a submiss\u00e3o?</html>");
            if (!DialogFactory.instance().showYesNoDialog(warningMessage.toString()))
            {
                // On refusal, the warnings are loaded into the main frame's warning displayer so
                // the user can review them, and nothing is resubmitted.
                MultiPurposeDisplayer multiPurposeDisplayer = Session.getMainFrame().getMultiPurposeDisplayer();
                WarningDisplayer warningDisplayer = multiPurposeDisplayer.getWarningDisplayer();
                warningDisplayer.fillWarningsList(submitResponse.getValidationResult());
                multiPurposeDisplayer.showWarningDisplayer();
                return;
            }
            // On acceptance, the same declaration is submitted again with warning checks off; any
            // failure is rethrown as an IllegalStateException carrying the original exception's
            // text.
            try
            {
                // Continue submit (don't check for warnings)
                submitTax(false);
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e.toString());
            }
        }
    }
}
