/*
 * Binds the page counters of an annex III Quadro1 model to its panel through a BeanAdapter. The
 * adapter is held statically along with the panel. doBindings also sets the line fields editable
 * according to the session. Each doBindings replaces the previous adapter, and rebind passes a new
 * model to the stored panel, so it needs an earlier doBindings.
 */
package pt.prirotia.modelo1imi.binding.anexoiii;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.anexoiii.Quadro1;
import pt.prirotia.modelo1imi.ui.anexoiii.Quadro1PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.util.Session;

public class Quadro1BindingsBase {

  protected static BeanAdapter<Quadro1> beanModel = null;
  protected static Quadro1PanelExtension panelExtension = null;

  public static void doBindings(Quadro1 model, Quadro1PanelExtension panel) {
    // A null model only releases the current adapter and makes no new binding.
    if (model == null) {
      if (beanModel == null) {
        return;
      }
      beanModel.release();
      return;
    }
    // When the same panel is bound again to a different model, the old adapter is detached from
    // its bean before it is released.
    if (panel == panelExtension) // Rebind
    {
      if (beanModel != null && beanModel.getBean() != model) {
        beanModel.setBean(null);
      }
    }
    if (beanModel != null) {
      beanModel.release();
    }
    beanModel = new BeanAdapter(model, true);
    panelExtension = panel;
    BindingsProxy.bind(panel.getPagActual(), beanModel, "pagActual");
    BindingsProxy.bind(panel.getTotPag(), beanModel, "totPag");
    doBindingsForEnabled(panel);
  }

  /**
   * Before any doBindings, panelExtension is null and setModel throws NullPointerException.
   */
  public static void rebind(Quadro1 model) {
    if (beanModel != null) {
      beanModel.setBean(null);
    }
    beanModel = null;
    panelExtension.setModel(model);
  }


  /**
   * Each line field follows Session.isEditable(). When binding goes through Quadro1Bindings,
   * doExtraBindings runs afterwards, and its setFieldsEnabled overwrites these states.
   */
  public static void doBindingsForEnabled(Quadro1PanelExtension panel) {
    panel.getNumLote().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaTerreno().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaImpl().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaBruta().setEnabled(Session.isEditable().booleanValue());
    panel.getAreaBrutaDependente().setEnabled(Session.isEditable().booleanValue());
    panel.getNorte().setEnabled(Session.isEditable().booleanValue());
    panel.getSul().setEnabled(Session.isEditable().booleanValue());
    panel.getNascente().setEnabled(Session.isEditable().booleanValue());
    panel.getPoente().setEnabled(Session.isEditable().booleanValue());

  }
}
