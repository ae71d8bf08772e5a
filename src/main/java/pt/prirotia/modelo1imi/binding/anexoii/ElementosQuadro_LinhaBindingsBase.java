/*
 * Keeps a single static BeanAdapter that ties one ElementosQuadro_Linha to the edit fields of one
 * Quadro1PanelExtension, so only one row is bound at a time. doBindings builds a new adapter on
 * each call and binds the fields by property name. rebind drops the current adapter and reruns
 * doBindings on the remembered panel, so doBindings must first have run with a panel.
 */
package pt.prirotia.modelo1imi.binding.anexoii;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.ui.anexoii.Quadro1PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.gui.CatalogManager;

public class ElementosQuadro_LinhaBindingsBase {
    /**
     * Shared by every call; it is replaced on each non-null doBindings call and cleared by rebind.
     */
    protected static BeanAdapter<ElementosQuadro_Linha> beanModel = null;
    protected static Quadro1PanelExtension panelExtension = null;

    public static void doBindings(ElementosQuadro_Linha model, Quadro1PanelExtension panel) {
        // A null model only releases the current adapter and binds nothing; with no adapter yet it
        // does nothing.
        if (model == null) {
            if (beanModel == null)
                return;
            beanModel.release();
        } else {
            // On the same panel the old adapter is detached from its row before the fields are
            // bound to a new adapter.
            if (panel == panelExtension && beanModel != null) {
                beanModel.setBean(null);
            }

            beanModel = new BeanAdapter<ElementosQuadro_Linha>(model, true);
            panelExtension = panel;

            BindingsProxy.bind(panel.getFraccao(), beanModel, "fraccao", true);
            // The afectacao field is bound against the Cat_CaractAfect catalog from
            // CatalogManager, not as plain text.
            BindingsProxy.bind(panel.getAfectacao(), beanModel, "afectacao", CatalogManager
                    .getInstance().getCatalog("Cat_CaractAfect"));
            BindingsProxy.bind(panel.getAndar(), beanModel, "andar", true);
            BindingsProxy.bind(panel.getTipoDiv(), beanModel, "tipoDiv", true);
            BindingsProxy.bind(panel.getAreaTerreno(), beanModel, "areaTerreno", true);
            BindingsProxy.bind(panel.getAreaBrutaDep(), beanModel, "areaBrutaDep", true);
            BindingsProxy.bind(panel.getAreaBrutaPriv(), beanModel, "areaBrutaPriv", true);
            BindingsProxy.bind(panel.getPermilagem(), beanModel, "permilagem", true);
            BindingsProxy.bind(panel.getElementos(), beanModel, "elementos", true);
        }
    }

    public static void rebind(ElementosQuadro_Linha model) {
        if (beanModel != null)
            beanModel.setBean(null);
        beanModel = null;

        doBindings(model, panelExtension);
    }
}
