/*
 * Binds a Quadro5 model to the section 5 form: the constructor builds the components through
 * super(), then hands the model to the subclass's setModel, and getModel returns whatever that
 * stored in model.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.opensoft.taxclient.ui.IBindablePanel;

@SuppressWarnings("serial")
public abstract class Quadro5PanelBase extends pt.prirotia.modelo1imi.ui.rosto.Quadro5Panel
                                implements IBindablePanel<Quadro5> {

	private static final long serialVersionUID = 1L;
		protected Quadro5 model;
   
    public abstract void setModel(Quadro5 q);
    
    public Quadro5 getModel(){
        return model;
    }
    
    public Quadro5PanelBase(Quadro5 q){
        super();
        setModel(q);
    }
   
}
