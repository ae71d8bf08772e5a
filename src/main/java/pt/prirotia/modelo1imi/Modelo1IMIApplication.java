/*
 * Starts the desktop version of the declaration client as a Swing frame. main picks the delivery
 * type from the second command-line argument, publishes the frame in
 * Modelo1IMIParameters.MAINFRAME and calls start, which builds the whole declaration UI on the
 * event dispatch thread before main shows and maximizes the window. Setup runs in a fixed order:
 * preInit registers the initializer and fills the static initialValues map, then the initializer
 * builds the models and main frame, and postInit selects the opening form.
 */
package pt.prirotia.modelo1imi;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.UnsupportedLookAndFeelException;

import pt.prirotia.modelo1imi.error.Modelo1IMIExceptionHandler;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.opensoft.taxclient.TaxClientRevampedApplication;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.util.Session;

public class Modelo1IMIApplication extends TaxClientRevampedApplication {
    
    /**
     * Delivery type given to the constructor; preInit copies it into initialValues under
     * TIPO_ENTREGA.
     */
    protected String tipoEntrega;
    
    /**
     * Shared across the class and rebuilt on each preInit call; start passes it to the declaration
     * validator, so it must be filled before the validator is created.
     */
    public static Map<String,String> initialValues;
    
    public Modelo1IMIApplication(String tipoEntrega) {        
        this.tipoEntrega=tipoEntrega;
    }
    
    protected void preInit() {
        Session.setExceptionHandler(new Modelo1IMIExceptionHandler()); 
        initialValues = new HashMap<String, String>();

        // start later casts getTaxClientRevampedGUI() to Modelo1IMIInitializer, so this
        // registration must happen before any of those casts.
        registerTaxClientRevampedGUI(new Modelo1IMIInitializer());
        initialValues.put(Modelo1IMIParameters.TIPO_ENTREGA, tipoEntrega);
        // Stores the numeric APPLICATION mode in its string form, "2".
        initialValues.put(Modelo1IMIParameters.MODO_ENTREGA, String.valueOf(Modelo1IMIParameters.APPLICATION));
        initialValues.put(Modelo1IMIParameters.VALIDATE_FIELDS, String.valueOf(true));
    }
    
    public void start() throws HeadlessException {
        try {
            // invokeAndWait blocks until setup has run on the event thread, so main only positions
            // and shows the frame afterwards. Exceptions inside run go to the session handler and
            // never reach main, so start returns normally even when setup fails.
            SwingUtilities.invokeAndWait(new Runnable(){
                public void run() {
                    try {
                        preInit();
                        ((Modelo1IMIInitializer)getTaxClientRevampedGUI()).initProperties();
                        ((Modelo1IMIInitializer)getTaxClientRevampedGUI()).bootstrap();
                        // The presentation model, navigation model, main frame and validator are
                        // all built around this model, so it has to be created first.
                        DeclaracaoModel declaracaoModel = ((Modelo1IMIInitializer)getTaxClientRevampedGUI()).createDeclaracaoModel();
                        ((Modelo1IMIInitializer)getTaxClientRevampedGUI()).initDeclarationPresentationModel(declaracaoModel);
                        ((Modelo1IMIInitializer)getTaxClientRevampedGUI()).registerDefaultTaxClientActions();
                        NavigationModel navigationModel = ((Modelo1IMIInitializer)getTaxClientRevampedGUI()).createNavigationModel(declaracaoModel);
                        initMainFrame(declaracaoModel, navigationModel);
                        Session.setDeclaracaoValidator(((Modelo1IMIInitializer)getTaxClientRevampedGUI()).createDeclaracaoModelValidator(Modelo1IMIApplication.initialValues));
                        postInit();
                    } catch (Exception evtException) {
                        Session.getExceptionHandler().handle(evtException);
                    }
                }
            });
        } catch (Exception invocationException) {
            Session.getExceptionHandler().handle(invocationException);
        }
    }

    protected void postInit() {
        // Opens on the RostoModel form and its QuadroInicial panel; resetDirty then marks the
        // freshly built declaration as unchanged, so this setup is not treated as user edits.
        Session.getCurrentDeclaracao().setSelectedAnexo(new FormKey(RostoModel.class));
        Session.getCurrentDeclaracao().setSelectedQuadro(QuadroInicial.class.getSimpleName());
        Session.getCurrentDeclaracao().getDeclaracaoModel().resetDirty(); 
        // Needs Modelo1IMIParameters to be loaded by now, since instance() returns null until load
        // is called.
        if (Modelo1IMIParameters.instance().showSubmotivo6_10())
            Modelo1IMIInitializer.setSubmotivo6_10(true);
    }
    
    public static void main(String[] args) throws UnsupportedLookAndFeelException, InterruptedException, InvocationTargetException {
        String tipoEntrega;
        // With fewer than two arguments the type is CONTRIBUINTE ("I"); otherwise the second
        // argument is used and the first is ignored, e.g. args {"x","C"} gives CONSERVATORIA.
        if (args.length<2)
            tipoEntrega = Modelo1IMIParameters.CONTRIBUINTE;
        else 
            tipoEntrega = args[1];
        final Modelo1IMIApplication app = new Modelo1IMIApplication(tipoEntrega);
        Modelo1IMIParameters.MAINFRAME = app;
        app.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                app.dispose();
            }
        });
        app.start();
        app.setLocation(0, 0);
        SwingUtilities.invokeAndWait(new Runnable(){
            public void run() {
                try {
                    app.setVisible(true);
                    // Sets an 800x600 size, then maximizes the frame to fill the screen.
                    app.setSize(800, 600);
                    app.setExtendedState(Frame.MAXIMIZED_BOTH);
                } catch (Exception evtException) {
                    Session.getExceptionHandler().handle(evtException);
                }
            }
        });
    }
}
