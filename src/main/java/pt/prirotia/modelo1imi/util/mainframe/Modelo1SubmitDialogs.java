/*
 * Provides the credential dialog and the receipt panel for the submission flow. The action
 * supplies the delivery parameters through setParams. getFirstTimeDialog then uses modoEntrega to
 * decide whether to ask for credentials. With mode 2 it shows a Modelo1SubmitPanel in an option
 * dialog and builds the submit user from the filled pair of NIF and password fields. Other modes
 * get a submit user with empty values. After a successful submission, constructReceiptPanel lays
 * out the returned Modelo1SubmitReceipt as label/value rows above a success sentence.
 */
package pt.prirotia.modelo1imi.util.mainframe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import pt.prirotia.modelo1imi.util.mainframe.submit.Modelo1SubmitReceipt;
import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitUser;
import pt.opensoft.taxclient.actions.util.pf.PortalTaxClientRevampedSubmitDialog;
import pt.opensoft.taxclient.actions.util.pf.PortalTaxClientRevampedSubmitUser;
import pt.opensoft.taxclient.gui.SubmitResponse;
import pt.opensoft.taxclient.http.SubmitUser;
import pt.opensoft.taxclient.util.SubmitTaxUtils;
import pt.opensoft.util.StringUtil;

public class Modelo1SubmitDialogs extends PortalTaxClientRevampedSubmitDialog {

    private static final String RECEIPT_FRASE_1 = "A declara\u00e7\u00e3o foi submetida com sucesso.";

    public static final String RECEIPT_DATE = "  Data e Hora de Recep\u00e7\u00e3o:  ";
    public static final String RECEIPT_DECLID = "  Identifica\u00e7\u00e3o da Declara\u00e7\u00e3o:  ";
    public static final String TITULAR = " Titular da Declara\u00e7\u00e3o";
    public static final String MOTIVO = " Motivo";
    public static final String TIPO_PREDIO = " Tipo de Pr\u00e9dio";

    private static final String CONSERVATORIA = "conservatoria";
    private static final String LABEL_SUJEITO_PASSIVO = "Sujeito Passivo";
    private static final String LABEL_CONSERVATÓRIA = "Conservat\u00f3ria";

    protected static final String SUBMIT_PANEL_TITLE = "Submiss\u00e3o de Declara\u00e7\u00e3o";

    /**
     * Starts as a no-argument user and is replaced each time getFirstTimeDialog completes;
     * getSubmitUser returns whichever is current.
     */
    protected PortalTaxClientRevampedSubmitUser submitUser = new PortalTaxClientRevampedSubmitUser();
    /**
     * This one panel instance is returned by constructDialogPanel and cleared by resetFinalFields,
     * so entered values persist between dialogs unless reset; setPanel swaps it.
     */
    protected Modelo1SubmitPanel panel = new Modelo1SubmitPanel ();

    protected String tipoEntrega;
    protected Integer modoEntrega;
    protected String pedidoNRAU;
    protected String tipoContrato;
    protected String fraccaoNrau;
    protected String xnumProc;

    public void setPanel(Modelo1SubmitPanel panel) {
        this.panel = panel;
    }

    /**
     * Must be called before getFirstTimeDialog, which reads modoEntrega and tipoEntrega.
     */
    public void setParams(String tipoEntrega, Integer modoEntrega, String pedidoNRAU, String tipoContrato, String fraccaoNrau, String xnumProc) {
        this.tipoEntrega = tipoEntrega;
        this.modoEntrega = modoEntrega;
        this.pedidoNRAU = pedidoNRAU;
        this.tipoContrato = tipoContrato;
        this.fraccaoNrau = fraccaoNrau;
        this.xnumProc = xnumProc;
    }

    @Override
    public JPanel constructDialogPanel() {
        return panel;
    }

    /**
     * Throws InterruptedException when the user cancels, which the caller treats as abandoning the
     * submission.
     */
    public void getFirstTimeDialog(boolean firstTime) throws InterruptedException
    {
        if (firstTime)
        {
            resetFinalFields();
        }

        // Integer.equals with the boxed literal 2 is true only for the value 2; any other mode
        // skips the dialog and builds an empty user.
        if (modoEntrega.equals(2)) {
            Modelo1SubmitPanel panel = (Modelo1SubmitPanel) constructDialogPanel();
            panel.prepare(tipoEntrega, modoEntrega);


            boolean valid = false;
            do {
                // showOptionDialog returns the index of the chosen button. Submeter is index 0,
                // which equals OK_OPTION, so choosing Cancelar (1) or closing the window (-1)
                // takes the cancel branch.
                if (JOptionPane.showOptionDialog(DialogFactory.getDummyFrame(), panel,
                        SUBMIT_PANEL_TITLE,
                        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null, new Object[]{"Submeter", "Cancelar"}, "Submeter") != JOptionPane.OK_OPTION) {
                    // Fields are cleared on cancel so the typed passwords do not remain in the
                    // shared panel.
                    resetFinalFields();
                    throw new InterruptedException("User cancelled");
                }

                // The dialog is shown again until validateInputs accepts the input, and the user
                // object is built only from accepted input.
                valid = validateInputs();
                if (valid) {
                    buildSubmitUserObject(panel);
                }
            } while (!valid);
        } else {
            buildSubmitUserObject();
        }

    }

    public TaxClientRevampedSubmitUser getSubmitUser()
    {
        return submitUser;
    }

    public void printReceipt(SubmitResponse response)
    {
        //do nothing
    }

    /**
     * The taxpayer pair takes priority: the conservatória NIF and password are used only when the
     * taxpayer NIF field is empty. For example, an empty taxpayer NIF with conservatória NIF
     * filled sends the conservatória credentials. The password char array is turned into a String,
     * and the last two constructor arguments are always empty.
     */
    protected void buildSubmitUserObject(Modelo1SubmitPanel panel) {
        String authenticationNif;
        String authenticationPass;
        if (StringUtil.isEmpty(panel.getNifSujPassivo().getText())) {
            authenticationNif = panel.getNifConservatoria().getText();
            authenticationPass = new String(panel.getPassConservatoria().getPassword());
        } else {
            authenticationNif = panel.getNifSujPassivo().getText();
            authenticationPass = new String(panel.getPassSujPassivo().getPassword());
        }
        this.submitUser = new PortalTaxClientRevampedSubmitUser(authenticationNif, authenticationPass, "", "");
    }

    protected void buildSubmitUserObject() {
        this.submitUser = new PortalTaxClientRevampedSubmitUser("", "", "", "");
    }

    /**
     * Clears both credential pairs, including a pair hidden by prepare.
     */
    public void resetFinalFields()
    {
        panel.getNifSujPassivo().setText("");
        panel.getPassSujPassivo().setText("");
        panel.getNifConservatoria().setText("");
        panel.getPassConservatoria().setText("");
    }

    /**
     * Assumes the response's receipt is a Modelo1SubmitReceipt; the cast fails with
     * ClassCastException otherwise.
     */
    public JPanel constructReceiptPanel(SubmitResponse response)
    {

        Modelo1SubmitReceipt receipt = (Modelo1SubmitReceipt)response.getSubmitReceipt();
        // The grid has five rows and two columns with a 5-pixel vertical gap: one label/value row
        // each for reception date, holder, declaration id, property type and reason, in that
        // order.
        JPanel panel = new JPanel(new GridLayout(5,2,0,5));

        panel.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        panel.add(new JLabel("<html><b>&nbsp;&nbsp;  Data e Hora de Recep\u00e7\u00e3o:  </b></html>"));
        panel.add(new JLabel("<html>"+ receipt.getDate().format() + "</html>"));

        panel.add(new JLabel("<html><b>&nbsp;&nbsp; Titular da Declara\u00e7\u00e3o</b></html>"));
        panel.add(new JLabel("<html>"+ receipt.getTitular() + "</html>"));

        panel.add(new JLabel("<html><b>&nbsp;&nbsp;  Identifica\u00e7\u00e3o da Declara\u00e7\u00e3o:  </b></html>&nbsp;&nbsp;"));
        panel.add(new JLabel("<html>"+ receipt.getDeclId() + "</html>"));

        panel.add(new JLabel("<html><b>&nbsp;&nbsp; Tipo de Pr\u00e9dio</b></html>"));
        panel.add(new JLabel("<html>"+ receipt.getTipoPredio() + "</html>"));

        panel.add(new JLabel("<html><b>&nbsp;&nbsp; Motivo</b></html>"));
        panel.add(new JLabel("<html>"+ receipt.getMotivo() + "</html>"));

        // The grid has three rows but holds a single label with the success sentence.
        JPanel tips = new JPanel(new GridLayout(3,1));
        tips.add(SubmitTaxUtils.htmlJLabel(RECEIPT_FRASE_1, true, 75));

        // The 20-pixel vertical gap separates the receipt grid from the success text.
        JPanel fullPanel = new JPanel(new BorderLayout(0,20));
        fullPanel.add(panel, BorderLayout.NORTH);
        fullPanel.add(tips, BorderLayout.CENTER);

        return fullPanel;
    }

    public String getUserDescFromId(SubmitUser submitUser)
    {
        // Only the exact id "conservatoria" maps to the conservatória label; a null or any other
        // id gets the taxpayer label.
        if(submitUser.getId() != null && submitUser.getId().equals(CONSERVATORIA))
        {
            return LABEL_CONSERVATÓRIA;
        }
        else
        {
            return LABEL_SUJEITO_PASSIVO;
        }
    }

    /**
     * Always returns true, so the loop in getFirstTimeDialog ends after the first Submeter.
     */
    public boolean validateInputs()
    {
       // inputs are not checked yet
       boolean valid = true;
        return valid;
    }
}
