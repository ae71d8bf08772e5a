package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.binding.rosto.Quadro2Bindings;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.opensoft.taxclient.ui.IBindablePanel;

/**
 * Extends the panel base in order to implement domain specific logic.
 */
public class Quadro2PanelExtension extends Quadro2PanelBase implements IBindablePanel<Quadro2> {

    public Quadro2PanelExtension(Quadro2 model) {
        super(model);
    }

    /**
     * The model is stored before binding so getModel returns it while bindings run. This method is
     * reached from the base constructor.
     */
    public void setModel(Quadro2 model) {
        this.model = model;
        Quadro2Bindings.doBindings(model, this);
    }
}
