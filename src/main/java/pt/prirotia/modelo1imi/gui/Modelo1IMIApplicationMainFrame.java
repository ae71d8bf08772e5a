package pt.prirotia.modelo1imi.gui;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.util.mainframe.ConditionalAddSingleAnexoIIAction;
import pt.prirotia.modelo1imi.util.mainframe.ConditionalAddSingleAnexoIIIAction;
import pt.prirotia.modelo1imi.util.mainframe.JTabbedCardLayoutPanelUIRemover;
import pt.opensoft.swing.IconFactory;
import pt.opensoft.taxclient.actions.ActionsTaxClientManager;
import pt.opensoft.taxclient.actions.structural.remove.RemoveAnexoAction;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.ui.help.HelpDisplayer;
import pt.opensoft.taxclient.ui.layout.Skeleton;
import pt.opensoft.taxclient.ui.layout.impl.DefaultSkeleton;
import pt.opensoft.taxclient.ui.menus.ClassicMenuBar;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.multi.impl.DefaultMultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.navigation.NavigationDisplayer;
import pt.opensoft.taxclient.ui.navigation.impl.tree.TaxNavigationTreeModel;
import pt.opensoft.taxclient.ui.navigation.impl.tree.TreeNavigationDisplayer;
import pt.opensoft.taxclient.ui.structure.StructureControllerDisplayer;
import pt.opensoft.taxclient.ui.util.GenericPageDisplayer;
import pt.opensoft.taxclient.ui.validation.impl.TitledValidationDisplayer;
import pt.opensoft.taxclient.ui.validation.impl.TitledWarningsDisplayer;
import pt.opensoft.taxclient.util.Session;

/**
 * Main frame of the application and of the PF applet: menu bar, a tool bar with the registered
 * actions, the navigation tree over the add/remove anexo controls, the declaration's quadros in
 * tabs, and the errors, warnings and Info cards. It does not need an applet in the Session.
 */
public class Modelo1IMIApplicationMainFrame extends MainFrame {

  public Modelo1IMIApplicationMainFrame(DeclaracaoModel declaracaoModel, NavigationModel navigationModel) {
    super(declaracaoModel, navigationModel);
    registerStructuralActions();
  }

  /**
   * One add action per anexo (refused when the property type does not allow it) and one remove
   * action per removable anexo, for the structure controls and the applet's popups.
   */
  private void registerStructuralActions() {
    ActionsTaxClientManager.registerAddAction("AdicionarAnexoII", new ConditionalAddSingleAnexoIIAction(AnexoIIModel.class, declaracaoModel));
    ActionsTaxClientManager.registerAddAction("AdicionarAnexoIII", new ConditionalAddSingleAnexoIIIAction(AnexoIIIModel.class, declaracaoModel));
    ActionsTaxClientManager.registerRemoveAction("RemoverAnexoII", new RemoveAnexoAction(new FormKey(AnexoIIModel.class), declaracaoModel));
    ActionsTaxClientManager.registerRemoveAction("RemoverAnexoIII", new RemoveAnexoAction(new FormKey(AnexoIIIModel.class), declaracaoModel));
  }

  @Override
  public void initMenuBar() {
    menuBar = new ClassicMenuBar();
  }

  @Override
  public void initTopMenuToolBar() {
    // Action keys and their icons; keys that are not registered (ConfigurarProxy in an applet)
    // are left out. A null key is a separator.
    String[][] buttons = {
        { "Novo", Modelo1IMIGUIParameters.ICON_NOVO },
        { "Abrir", Modelo1IMIGUIParameters.ICON_ABRIR },
        { "Gravar", Modelo1IMIGUIParameters.ICON_GRAVAR },
        { "GravarComo", Modelo1IMIGUIParameters.ICON_GRAVAR },
        { "Imprimir", Modelo1IMIGUIParameters.ICON_IMPRIMIR },
        null,
        { "Validar", Modelo1IMIGUIParameters.ICON_VALIDAR },
        { "Submeter", Modelo1IMIGUIParameters.ICON_SUBMETER },
        null,
        { "Copiar", null },
        { "Cortar", null },
        { "Colar", null },
        null,
        { "AjudaPreenchimento", Modelo1IMIGUIParameters.ICON_AJUDA },
        { Modelo1IMIParameters.instance().getInfoPanelName(), Modelo1IMIGUIParameters.instance().getInfoIcon() },
        { "ConfigurarProxy", null } };
    topMenuToolBar = new JToolBar();
    topMenuToolBar.setFloatable(false);
    for (int i = 0; i < buttons.length; i++) {
      if (buttons[i] == null) {
        topMenuToolBar.addSeparator();
        continue;
      }
      Action action = ActionsTaxClientManager.getAction(buttons[i][0]);
      if (action == null) {
        continue;
      }
      AbstractButton button = new JButton(action);
      button.setName(buttons[i][0]);
      button.setFocusable(false);
      if (action.getValue(Action.SMALL_ICON) == null && buttons[i][1] != null) {
        Icon icon = IconFactory.getIconBig(buttons[i][1]);
        button.setIcon(icon);
      }
      button.setVerticalTextPosition(SwingConstants.BOTTOM);
      button.setHorizontalTextPosition(SwingConstants.CENTER);
      topMenuToolBar.add(button);
    }
  }

  @Override
  protected Skeleton createSkeleton() {
    return new DefaultSkeleton();
  }

  @Override
  protected JComponent createDeclarationDisplayer() {
    // Removing an anexo also removes its card.
    return new JTabbedCardLayoutPanelUIRemover(declaracaoModel.getDeclaracaoName());
  }

  @Override
  protected StructureControllerDisplayer createStructureControllerDisplayer() {
    // In the applet, PARAM_READONLY=true disables adding and removing anexos.
    return new StructureControllerDisplayer(Session.isApplet()
        && Boolean.parseBoolean(((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get("PARAM_READONLY")));
  }

  @Override
  protected NavigationDisplayer createNavigationDisplayer() {
    return new TreeNavigationDisplayer((TaxNavigationTreeModel) navigationModel);
  }

  @Override
  protected String getStatusBarText() {
    return Modelo1IMIParameters.instance().getAppName() + " " + Modelo1IMIParameters.instance().getAppVersion();
  }

  @Override
  protected MultiPurposeDisplayer createMultiPurposeDisplayer() {
    DefaultMultiPurposeDisplayer multiDisplayer = new DefaultMultiPurposeDisplayer(true);
    multiDisplayer.setValidationDisplayer(new TitledValidationDisplayer("errorsModelo1IMI.css", declaracaoModel));
    multiDisplayer.setWarningDisplayer(new TitledWarningsDisplayer("errorsModelo1IMI.css", declaracaoModel));

    HelpDisplayer generalHelp = new GenericPageDisplayer("/info.html", "/info.css");
    // Titled with the Info action's text, the name its action shows the card by.
    multiDisplayer.addGenericCard(ActionsTaxClientManager.getAction(Modelo1IMIParameters.instance().getInfoPanelName()).getText(), (Component) generalHelp);
    return multiDisplayer;
  }
}
