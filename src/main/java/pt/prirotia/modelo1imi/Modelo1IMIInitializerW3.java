/*
 * W3-styled variant of the Modelo1IMIInitializer startup: it keeps the parent's property setup but
 * builds a Modelo1IMIAppletW3MainFrame, reads GUI settings from taxclientW3.properties and
 * installs the W3 look and feel.
 */
package pt.prirotia.modelo1imi;

import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import pt.prirotia.modelo1imi.gui.Modelo1IMIAppletW3MainFrame;
import pt.prirotia.modelo1imi.gui.Modelo1IMIGUIParameters;
import pt.opensoft.swing.plaf.w3.W3LookAndFeel;
import pt.opensoft.swing.plaf.w3.theme.W3Theme;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.MainFrame;

public class Modelo1IMIInitializerW3 extends Modelo1IMIInitializer {
    
    protected void initProperties() {
        super.initProperties();
    }
    
    protected MainFrame createMainFrame(DeclaracaoModel declaracaoModel, NavigationModel navigationModel) {
        return new Modelo1IMIAppletW3MainFrame(declaracaoModel, navigationModel);
    }
    
    protected void readGUIParameters() {
        Modelo1IMIGUIParameters.load("taxclientW3.properties");
    }
    
    protected void initLookAndFeel(Component component)
            throws UnsupportedLookAndFeelException, InterruptedException, InvocationTargetException {
        // The PlasticXP options are static settings, so they are set before UIManager installs the
        // W3 look and feel built on a new W3Theme.
        PlasticXPLookAndFeel.setHighContrastFocusColorsEnabled(true);
        PlasticXPLookAndFeel.setTabStyle("metal");
        W3LookAndFeel weLookAndFeel = new W3LookAndFeel(new W3Theme());
        UIManager.setLookAndFeel(weLookAndFeel);
    }
}
