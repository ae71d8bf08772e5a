/*
 * Binds the fields of an annex II Quadro1 model to its panel through a JGoodies BeanAdapter, then
 * sets whether the input fields can be edited. The adapter and the panel are both held in static
 * fields, so only one binding of this class is live at a time, and each doBindings call replaces
 * the one before. rebind clears the adapter and passes the new model to the stored panel, so a
 * doBindings call must come first.
 */
package pt.prirotia.modelo1imi.binding.anexoii;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.anexoii.Quadro1;
import pt.prirotia.modelo1imi.ui.anexoii.Quadro1PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.util.Session;

public class Quadro1BindingsBase {

  /**
   * Adapter for the model currently bound. It is null before the first doBindings and after
   * rebind.
   */
  protected static BeanAdapter<Quadro1> beanModel = null;
  protected static Quadro1PanelExtension panelExtension = null;

  public static void doBindings(Quadro1 model, Quadro1PanelExtension panel) {
    // A null model only releases the current adapter. The fields keep what they showed and no new
    // binding is made.
    if (model == null) {
      if (beanModel == null) {
        return;
      }
      beanModel.release();
      return;
    }
    // When the same panel is bound again to a different model, the old adapter is first detached
    // from its bean. Only after that is it released.
    if (panel == panelExtension) // Rebind
    {
      if (beanModel != null && beanModel.getBean() != model) {
        beanModel.setBean(null);
      }
    }
    if (beanModel != null) {
      beanModel.release();
    }
    // The true flag makes the adapter observe bean property changes, so updates made on the model
    // reach the bound fields.
    beanModel = new BeanAdapter(model, true);
    panelExtension = panel;
    BindingsProxy.bind(panel.getPagActual(), beanModel, "pagActual");
    BindingsProxy.bind(panel.getTotPag(), beanModel, "totPag");
    // ANEXOII
    BindingsProxy.bind(panel.getNumPisos(), beanModel, "numPisos", true);
    BindingsProxy.bind(panel.getArealTotalTerreno(), beanModel, "arealTotalTerreno", true);
    BindingsProxy.bind(panel.getAreaImplantacaoEdificios(), beanModel, "areaImplantacaoEdificios",
        true);
    BindingsProxy.bind(panel.getAreaBrutaPrivativaTotal(), beanModel, "areaBrutaPrivativaTotal",
        true);
    doBindingsForEnabled(panel);
  }

  /**
   * Detaching the bean stops edits from reaching the previous model. Before any doBindings,
   * panelExtension is null and setModel throws NullPointerException.
   */
  public static void rebind(Quadro1 model) {
    if (beanModel != null) {
      beanModel.setBean(null);
    }
    beanModel = null;
    panelExtension.setModel(model);
  }


  /**
   * Every listed field takes its state from Session.isEditable(), including the repeated-line
   * fields. A null Boolean there would throw on booleanValue().
   */
  public static void doBindingsForEnabled(Quadro1PanelExtension panel) {
    // Anexo II
    panel.getNumPisos().setEnabled(Session.isEditable().booleanValue());
    panel.getArealTotalTerreno().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaImplantacaoEdificios().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaBrutaPrivativaTotal().setEnabled(Session.isEditable().booleanValue());
    // Repeticao
    panel.getFraccao().setEnabled(Session.isEditable().booleanValue());
    panel.getAfectacao().setEnabled(Session.isEditable().booleanValue());
    panel.getAndar().setEnabled(Session.isEditable().booleanValue());
    panel.getTipoDiv().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaTerreno().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaBrutaDep().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaBrutaPriv().setEnabled(Session.isEditable().booleanValue());
    panel.getPermilagem().setEnabled(Session.isEditable().booleanValue());
    panel.getElementos().setEnabled(Session.isEditable().booleanValue());
  }
}
