/*
 * Binds one row model to the panel by running the base field bindings and then doExtraBindings,
 * which adds nothing for now.
 */
package pt.prirotia.modelo1imi.binding.anexoii;

import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.ui.anexoii.Quadro1PanelExtension;

public class ElementosQuadro_LinhaBindings extends ElementosQuadro_LinhaBindingsBase
{
    public static void doBindings(ElementosQuadro_Linha model, Quadro1PanelExtension panel)
    {
        ElementosQuadro_LinhaBindingsBase.doBindings(model, panel);
        doExtraBindings(panel, model);
    }

    /**
     * Empty hook that runs after the base bindings on every doBindings call, so bindings added
     * here are redone whenever the row is rebound.
     */
    public static void doExtraBindings(Quadro1PanelExtension panel, ElementosQuadro_Linha model)
    {

    }
}
