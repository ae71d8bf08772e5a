/*
 * doBindings runs the base field bindings for one loteamentos line, then calls the doExtraBindings
 * hook, which adds nothing here.
 */
package pt.prirotia.modelo1imi.binding.anexoiii;

import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.ui.anexoiii.Quadro1PanelExtension;

public class LoteamentosQuadro_LinhaBindings extends LoteamentosQuadro_LinhaBindingsBase {
  public static void doBindings(LoteamentosQuadro_Linha model, Quadro1PanelExtension panel) {
    LoteamentosQuadro_LinhaBindingsBase.doBindings(model, panel);
    doExtraBindings(panel, model);
  }

  public static void doExtraBindings(Quadro1PanelExtension panel, LoteamentosQuadro_Linha model) {}

}
