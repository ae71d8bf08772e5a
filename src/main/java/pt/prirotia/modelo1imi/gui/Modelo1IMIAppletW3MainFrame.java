/*
 * Builds the W3-style applet main frame by overriding the base frame's factory methods: a classic
 * menu bar with no top toolbar, a skeleton and structure controller driven by the applet's
 * PARAM_READONLY initial value, the W3 navigation panel, an empty status bar, and a multi-purpose
 * panel holding titled validation and warning views plus an info page card.
 */
package pt.prirotia.modelo1imi.gui;

import java.awt.Component;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.util.mainframe.layout.DefaultW3Skeleton;
import pt.prirotia.modelo1imi.util.mainframe.navigation.W3DefaultNavigationDisplayer;
import pt.prirotia.modelo1imi.util.mainframe.structure.W3StructureControllerDisplayer;
import pt.opensoft.taxclient.actions.ActionsTaxClientManager;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.help.HelpDisplayer;
import pt.opensoft.taxclient.ui.layout.Skeleton;
import pt.opensoft.taxclient.ui.menus.ClassicMenuBar;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.multi.impl.DefaultMultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.navigation.NavigationDisplayer;
import pt.opensoft.taxclient.ui.structure.StructureControllerDisplayer;
import pt.opensoft.taxclient.ui.util.GenericPageDisplayer;
import pt.opensoft.taxclient.ui.validation.impl.TitledValidationDisplayer;
import pt.opensoft.taxclient.ui.validation.impl.TitledWarningsDisplayer;
import pt.opensoft.taxclient.util.Session;

public class Modelo1IMIAppletW3MainFrame extends Modelo1IMIApplicationMainFrame {
 
  public Modelo1IMIAppletW3MainFrame(DeclaracaoModel declaracaoModel, NavigationModel navigationModel) {
    super(declaracaoModel, navigationModel);
  }
  
  @Override
  public void initMenuBar() {
    ClassicMenuBar classicMenuBar = new ClassicMenuBar();
    // Stored in the inherited menuBar field rather than returned.
    menuBar = classicMenuBar;
  }

  /**
   * Empty override with no super call, so none of the base toolbar setup runs.
   */
  @Override
  public void initTopMenuToolBar() {
  }

  @Override
  protected Skeleton createSkeleton() {
    // new Boolean(String) is true only for "true" in any case, so a missing or other value such as
    // "yes" gives false.
    boolean readonly = new Boolean(((Modelo1IMIApplet)Session.getApplet()).getInitialValues().get("PARAM_READONLY")).booleanValue();
    return (new DefaultW3Skeleton(readonly));
  }
  
  @Override
  protected StructureControllerDisplayer createStructureControllerDisplayer() {
    // Unlike createSkeleton, this first checks that the session is an applet and that
    // PARAM_READONLY is present; the && chain short-circuits, so either failing gives a
    // non-readonly controller, and "TRUE" gives true.
    if (Session.isApplet() && ((Modelo1IMIApplet)Session.getApplet()).getInitialValues().get("PARAM_READONLY") != null
        && ((new Boolean(((Modelo1IMIApplet)Session.getApplet()).getInitialValues().get("PARAM_READONLY")).booleanValue()))) {
        return (new W3StructureControllerDisplayer(true));
    }
    return (new W3StructureControllerDisplayer(false));
  }

  @Override
  protected NavigationDisplayer createNavigationDisplayer() {
    return (new W3DefaultNavigationDisplayer());
  }
  
  @Override
  protected String getStatusBarText() {
    // An empty string leaves the status bar without text.
    return "";
  }

  @Override
  protected MultiPurposeDisplayer createMultiPurposeDisplayer() {
    DefaultMultiPurposeDisplayer multiDisplayer =  new DefaultMultiPurposeDisplayer(true) ;
    // Validation errors use the W3 stylesheet while warnings below use errorsModelo1IMI.css.
    multiDisplayer.setValidationDisplayer(new TitledValidationDisplayer("errorsModelo1IMIW3.css", declaracaoModel));
    multiDisplayer.setWarningDisplayer(new TitledWarningsDisplayer("errorsModelo1IMI.css", declaracaoModel));
    
    HelpDisplayer generalHelp = new GenericPageDisplayer("/info.html", "/info.css");

    // The info card is titled with the text of the action registered under the info panel name, so
    // the card title matches that action's label.
    multiDisplayer.addGenericCard(ActionsTaxClientManager.getAction(Modelo1IMIParameters.instance().getInfoPanelName()).getText(), (Component) generalHelp);
    return multiDisplayer;
  }
}
