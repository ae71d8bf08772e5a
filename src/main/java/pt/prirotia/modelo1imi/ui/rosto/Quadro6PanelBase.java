/*
 * Binds a Quadro6 model to the section 6 form: the constructor builds the components through
 * super(), then hands the model to the subclass's setModel, and getModel returns whatever that
 * stored in model.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.opensoft.taxclient.ui.IBindablePanel;

@SuppressWarnings("serial")
public abstract class Quadro6PanelBase extends pt.prirotia.modelo1imi.ui.rosto.Quadro6Panel
                                implements IBindablePanel<Quadro6> {

	private static final long serialVersionUID = 1L;
		protected Quadro6 model;
   
    public abstract void setModel(Quadro6 q);
    
    public Quadro6 getModel(){
        return model;
    }
    
    public Quadro6PanelBase(Quadro6 q){
        super();
        setModel(q);
    }
   
}
