/*
 * Concrete section 5 panel. setModel runs inside super(q), so the model is stored and
 * Quadro5Bindings.doBindings is called before anything here runs. Afterwards the combo boxes get
 * ComboBoxDynamicUI, the area and money fields are set to a single space, and the quality button
 * is given ElementosQC.ELEMENTOS_QC_CHECKABLE.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.binding.rosto.Quadro5Bindings;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.util.ElementosQC;
import pt.prirotia.modelo1imi.util.ui.appearance.ComboBoxDynamicUI;
import pt.opensoft.taxclient.ui.IBindablePanel;

@SuppressWarnings("serial")
public class Quadro5PanelExtension extends Quadro5PanelBase implements IBindablePanel<Quadro5>
{
    public Quadro5PanelExtension(Quadro5 q)
    {
        super(q);
        initComboBoxes();
        initAreas();
        initMoneyFields();
        this.getElemsQualConf().setDisplayableElems(ElementosQC.ELEMENTOS_QC_CHECKABLE);
    }

    private void initMoneyFields()
    {
        // These writes happen after doBindings, so they overwrite any text the bindings set at
        // that point.
        this.getCustoConstVTerreno().setText(" ");
    }
    
    private void initAreas()
    {
        this.getAreaTotal().setText(" ");
        this.getAreaImplantacao().setText(" ");
        this.getAreaIntegranteFraccao().setText(" ");
        this.getAreaBrutaContrucao().setText(" ");
        this.getAreaBrutaPrivativa().setText(" ");
        this.getAreasBrutasDep().setText(" ");
    }

    /**
     * sets the dynamic UI on the combo boxes of the panel
     *
     */
    private void initComboBoxes()
    {
        getTipo().setUI(new ComboBoxDynamicUI());
        getAfectacao().setUI(new ComboBoxDynamicUI());
    }

    public void setModel(Quadro5 q)
    {
        // Assigned before doBindings, so getModel already returns q when the bindings are created.
        model = q;
        Quadro5Bindings.doBindings(model, this);
    }
}
