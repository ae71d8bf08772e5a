/*
 * Connects a Quadro5 model bean to fourteen input components of a Quadro5PanelExtension through
 * one JGoodies BeanAdapter, then sets each component's enabled flag from Session.isEditable(). The
 * adapter and the panel live in static fields, so the class holds a single active binding, and
 * each doBindings call replaces the one before it. rebind relies on panelExtension having been set
 * by an earlier doBindings call with a non-null model.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.ui.rosto.Quadro5PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.taxclient.util.Session;

public class Quadro5BindingsBase {

    /**
     * Shared by every caller: null until the first doBindings with a non-null model, and set back
     * to null by rebind.
     */
    protected static BeanAdapter<Quadro5> beanModel = null;
    protected static Quadro5PanelExtension panelExtension = null;

    public static void doBindings(Quadro5 model, Quadro5PanelExtension panel) {
        // A null model only unbinds: release() removes the adapter's listener from its bean, but
        // both static fields keep referring to the old adapter and panel.
        if (model == null) {
            if (beanModel == null) {
                return;
            }
            //otherwise just release the current instance.

            beanModel.release();
            return;
        }

        //Se o pedido é para o mesmo panel e tem Bean diferente
        if (panel == panelExtension && beanModel != null && beanModel.getBean() != model) {
            beanModel.setBean(null);
        }
        if (beanModel != null) {
            beanModel.release();
        }

        // The true flag makes the adapter observe the bean's property changes, so model updates
        // reach the bound components.
        beanModel = new BeanAdapter<Quadro5>(model, true);
        panelExtension = panel;

        /*
         * 5.1 Tipo (codigo)
         */
        BindingsProxy.bind(panel.getTipo(), beanModel, "tipo", CatalogManager.getInstance().getCatalog("Cat_CaractTipo"));

        /*
         * 5.2 Afetacao (codigo)
         */
        BindingsProxy.bind(panel.getAfectacao(), beanModel, "afectacao", CatalogManager.getInstance().getCatalog(
                "Cat_CaractAfect"));

        /*
         * 5.3 Numero de pisos
         */
        BindingsProxy.bind(panel.getNumPisos(), beanModel, "numPisos", true);

        /*
         * 5.4 Andar
         */
        BindingsProxy.bind(panel.getAndar(), beanModel, "andar", true);

        /*
         * 5.5 Numero de divisoes
         */
        BindingsProxy.bind(panel.getNumDivisoes(), beanModel, "numDivisoes", true);

        /*
         * 5.5.1 Area total
         */
        BindingsProxy.bind(panel.getAreaTotal(), beanModel, "areaTotal", true);

        /*
         * 5.6 Area de implantacao
         */
        BindingsProxy.bind(panel.getAreaImplantacao(), beanModel, "areaImplantacao", true);

        /*
         * 5.7 Area integrante da fraccao autonoma
         */
        BindingsProxy.bind(panel.getAreaIntegranteFraccao(), beanModel, "areaIntegranteFraccao", true);

        /*
         * 5.8 Areas brutas dependentes
         */
        BindingsProxy.bind(panel.getAreasBrutasDep(), beanModel, "areasBrutasDep", true);

        /*
         * 5.9 Area bruta privativa
         */
        BindingsProxy.bind(panel.getAreaBrutaPrivativa(), beanModel, "areaBrutaPrivativa", true);

        /*
         * 5.10 Permilagem no valor total
         */
        BindingsProxy.bind(panel.getPermilagem(), beanModel, "permilagem", true);

        /*
         * 5.11 Existencia de elementos de qualificacao de conforto
         */
        BindingsProxy.bind(panel.getElemsQualConf(), beanModel, "elemsQualConf", true);

        /*
         * 5.12 Area bruta de construcao
         */
        BindingsProxy.bind(panel.getAreaBrutaContrucao(), beanModel, "areaBrutaContrucao", true);

        /*
         * 5.13 Custo de construcao / valor do terreno
         */
        BindingsProxy.bind(panel.getCustoConstVTerreno(), beanModel, "custoConstVTerreno", true);

        // Enabled state is applied only after all fourteen bindings exist, using the session's
        // editability at the moment of binding.
        doBindingsForEnabled(panel);
    }

    /**
     * Detaches and drops the current adapter, then hands the new model to the remembered panel; if
     * doBindings never ran with a non-null model, panelExtension is null and this throws
     * NullPointerException.
     */
    public static void rebind(Quadro5 model) {
        if (beanModel != null) {
            beanModel.setBean(null);
        }
        beanModel = null;
        panelExtension.setModel(model);
    }

    /**
     * Session.isEditable() is read once per component, and all fourteen components get the same
     * value.
     */
    public static void doBindingsForEnabled(Quadro5PanelExtension panel) {
        panel.getTipo().setEnabled( Session.isEditable());
        panel.getAfectacao().setEnabled( Session.isEditable());
        panel.getNumPisos().setEnabled( Session.isEditable());
        panel.getAndar().setEnabled( Session.isEditable());
        panel.getNumDivisoes().setEnabled( Session.isEditable());
        panel.getAreaTotal().setEnabled( Session.isEditable());
        panel.getAreaImplantacao().setEnabled( Session.isEditable());
        panel.getAreaIntegranteFraccao().setEnabled( Session.isEditable());
        panel.getAreasBrutasDep().setEnabled( Session.isEditable());
        panel.getAreaBrutaPrivativa().setEnabled( Session.isEditable());
        panel.getPermilagem().setEnabled( Session.isEditable());
        panel.getElemsQualConf().setEnabled( Session.isEditable());
        panel.getAreaBrutaContrucao().setEnabled( Session.isEditable());
        panel.getCustoConstVTerreno().setEnabled( Session.isEditable());
    }
}
