/*
 * Holds the Quadro4 model for the generated section panel and makes subclasses define setModel.
 * The constructor calls setModel, so subclass bindings run before the subclass constructor body.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.opensoft.taxclient.ui.IBindablePanel;

public abstract class Quadro4PanelBase extends Quadro4Panel implements IBindablePanel<Quadro4>
{

    private static final long serialVersionUID = 1L;


    protected Quadro4 model;

    @Override
    public abstract void setModel( Quadro4 model );


    @Override
    public Quadro4 getModel()
    {
        return model;
    }

    public Quadro4PanelBase( Quadro4 model )
    {
        setModel( model );
    }
}
