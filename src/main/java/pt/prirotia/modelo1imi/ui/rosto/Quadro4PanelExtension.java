/*
 * Restyles the house number type and registry office combo boxes and binds a Quadro4 model to the
 * generated fields. Because the base constructor calls setModel, the bindings are applied before
 * initComboBoxes replaces the combo box UIs.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.binding.rosto.Quadro4Bindings;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.util.ui.appearance.ComboBoxDynamicUI;
import pt.opensoft.taxclient.ui.IBindablePanel;

public class Quadro4PanelExtension extends Quadro4PanelBase implements IBindablePanel<Quadro4>
{
    public Quadro4PanelExtension( Quadro4 model )
    {
        super( model );
        initComboBoxes();
    }
 
    private void initComboBoxes()
    {
        getTipoNumero().setUI( new ComboBoxDynamicUI() );
        getConservatoria().setUI( new ComboBoxDynamicUI() );
    }

    @Override
    public void setModel( Quadro4 model )
    {
        this.model = model;
        Quadro4Bindings.doBindings( model, this );
    }
}
