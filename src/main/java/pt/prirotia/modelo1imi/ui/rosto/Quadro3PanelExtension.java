/*
 * Adds behaviour on top of the generated owners section. The constructor restyles three combo
 * boxes, attaches the owner index to its scroll pane and hooks focus listeners that repaint the
 * index. Adding an owner first runs the base action. When rows already existed, it then locks the
 * navigation buttons and opens a popup over the owner list; the popup's callback either removes
 * the new row or fills it from a chosen owner, and stop or cancel unlocks the buttons. Changing
 * the selection rebinds the selected owner row's fields to this panel.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import pt.prirotia.modelo1imi.binding.rosto.Quadro3Bindings;
import pt.prirotia.modelo1imi.binding.rosto.QuadroProprietarios_LinhaBindings;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.ui.popup.AdicionarProprietarioPopup;
import pt.prirotia.modelo1imi.ui.popup.PreviewFraccoes;
import pt.prirotia.modelo1imi.util.ui.appearance.ComboBoxDynamicUI;
import pt.prirotia.modelo1imi.util.ui.popup.IStringSettableField;
import pt.opensoft.taxclient.ui.IBindablePanel;

public class Quadro3PanelExtension extends Quadro3PanelBase implements IBindablePanel<Quadro3>
{

	public Quadro3PanelExtension( Quadro3 model )
	{
		super( model );
		initComboBoxes();
		initTable();

		setEvents();
	}

	private void initTable()
	{
		indexProprietarios.setScrollPane( getScrollPane1() );
	}

	private void initComboBoxes()
    {
        getTipoDomFiscal().setUI( new ComboBoxDynamicUI() );
        getTipoProp().setUI( new ComboBoxDynamicUI() );
        getDuracao().setUI( new ComboBoxDynamicUI() );
    }
	
	 protected final void setEvents()
	 {
	     setQuadroComponentsListeners();
	 }
	
	 private void setQuadroComponentsListeners()
	    {
	    	// The index is redrawn when the fraction or NIF field loses focus, so it reflects
	    	// whatever was just typed into those two fields.
	    	fraccao.addFocusListener( new FocusListener(){

				@Override
				public void focusGained( FocusEvent event )
				{
					
				}

				@Override
				public void focusLost( FocusEvent event )
				{
					indexProprietarios.repaint();
				}} );
	    	
	    	nif.addFocusListener( new FocusListener(){

				@Override
				public void focusGained( FocusEvent event )
				{
					
				}

				@Override
				public void focusLost( FocusEvent event )
				{
					indexProprietarios.repaint();
				}} );
	    }
	 
	 @Override
     protected void addProprietariosAction( ActionEvent e )
     {
         // Adding is allowed while the fraction field is enabled, or whenever there are no rows
         // yet, regardless of that field.
         if( fraccao.isEnabled() || indexProprietarios.getRowsModel().isEmpty() )
         {
        	 // The row count is taken before the base action runs, so the popup appears only when
        	 // at least one owner existed before this add; the very first owner gets no popup.
        	 boolean hasElementos = false;
        	 if ( indexProprietarios.getRowsModel().size() >0 )
        	 {
        		 hasElementos = true;
        	 }
        	 
             super.addProprietariosAction( e );
             
             if ( (hasElementos) )
             {
	             // The navigation and add/remove buttons stay disabled while the popup is open and
	             // are re-enabled by setStopEditing or setCancelEditing.
	             setButtonsEnabled( false );
	             
	             new AdicionarProprietarioPopup( getModel().getProprietarios().getList(), new IStringSettableField()
	             {
	                 @Override
	                 public Object getCurrentValue()
	                 {
	                     return null;
	                 }
	
	                 @Override
	                 public void setValues( Object... value )
	                 {
	                	 // value[0] is an Integer result code; any code other than 3 or 2 leaves
	                	 // the newly added row as it is.
	                	 int resultType = ((Integer) value[0]).intValue();
	                	 
	                	 // 3: remove the new line, 2: fill it from the chosen owner
	                	 if (resultType == 3 )
	                 	{
	                		 removeProprietario();
	                		 return;
	                 	}else if ( resultType == 2 )
	                 	{
	                		 // For code 2, value[1] must be the QuadroProprietarios_Linha to copy
	                		 // from.
	                		 QuadroProprietarios_Linha prop = (QuadroProprietarios_Linha) value[1];
	                		 fillProprietarioWithValues( prop );
	                 	}
	                	 
	                 }
	
	                 @Override
	                 public void setStartEditing()
	                 {
	                     
	                 }
	
	                 @Override
	                 public void setStopEditing()
	                 {
	                     setButtonsEnabled( true );
	                 }
	
	                 @Override
	                 public void setCancelEditing()
	                 {
	                     setButtonsEnabled( true );
	                 }
	             } );
         }
        }
     }

    /**
     * Toggles the five buttons together, so the user cannot move between or change owners while
     * the popup is pending.
     */
    protected void setButtonsEnabled( boolean enabled )
    {
    	Adicionar.setEnabled( enabled );
        Remover.setEnabled( enabled );
        next.setEnabled( enabled );
        previous.setEnabled( enabled );
        verListaButton.setEnabled( enabled );
    }
    
   
    /**
     * Copies the chosen owner's fields into the currently selected row, each as a new instance, so
     * the two rows share no objects. nif is copied without a null check, so the source must have
     * one; every other field is copied only when non-null, which leaves the current row's own
     * value in place otherwise. The index is then repainted to show the change.
     */
    protected void fillProprietarioWithValues( QuadroProprietarios_Linha prop )
    {
    	QuadroProprietarios_Linha currentProprietario = getModel().getProprietarios().getSelection();
    	
    	currentProprietario.setNif( new Long(prop.getNif().longValue() ) );
    	
    	if ( prop.getPais() != null )
    	{
    		currentProprietario.setPais( new String(prop.getPais()) );
    	}
    	
    	if ( prop.getTipoDomFiscal() != null )
    	{
    		currentProprietario.setTipoDomFiscal( new String( prop.getTipoDomFiscal() ) );
    	}
    	
    	if ( prop.getTipoProp() != null )
    	{
	        currentProprietario.setTipoProp( new String( prop.getTipoProp() ) );
    	}
    	
    	if ( prop.getParte() != null )
    	{
	        currentProprietario.setParte( new String( prop.getParte() ) );
    	}
    	
    	if ( prop.getBemCasal() != null)
    	{
			currentProprietario.setBemCasal( new Boolean( prop.getBemCasal().booleanValue() ) );
    	}

    	if ( prop.getDuracao() != null)
    	{
    		currentProprietario.setDuracao( new String( prop.getDuracao() ) );
    	}

    	if ( prop.getAnoFim() != null)
    	{
    		currentProprietario.setAnoFim( new String( prop.getAnoFim() ) );
    	}
    	
    	if ( prop.getAnoInicio() != null)
    	{
    		currentProprietario.setAnoInicio( new String( prop.getAnoInicio() ) );
    	}
    	
    	if ( prop.getConjuge() != null)
    	{
    		currentProprietario.setConjuge( new Long( prop.getConjuge().longValue() ) );
    	}   	
    	
    	if ( prop.getNifRaiz() != null)
    	{
    		currentProprietario.setNifRaiz( new Long( prop.getNifRaiz().longValue() ) );
    	}

    	indexProprietarios.repaint();
        
    }

	
	/**
	 * quadroASeleccionar is a zero-based row index, while the page number is one-based: index 2
	 * sets page 3 and selection index 2, then binds that row's fields to this panel.
	 */
	public void updateQuadroSeleccionado( int quadroASeleccionar )
    {
        model.setPagActual( quadroASeleccionar + 1 );
        model.getProprietarios().setSelectionIndex( quadroASeleccionar );
        
        callQuadroProprietarios_LinhaBindings( model.getProprietarios().getElementAt( quadroASeleccionar ) );
    }

    @Override
    public void setModel( Quadro3 model )
    {
        this.model = model;
        // Binds the section-level fields; per-row fields are bound separately through
        // callQuadroProprietarios_LinhaBindings.
        Quadro3Bindings.doBindings( model, this );
    }

    @Override
    protected void callQuadroProprietarios_LinhaBindings( QuadroProprietarios_Linha model )
    {
        QuadroProprietarios_LinhaBindings.doBindings( model, this );
    }
    
    public void removeProprietario()
    {
        // Runs the base remove action with no event, as happens when the popup reports code 3.
        removeProprietariosAction( null );
    }
    
    public void rebind(QuadroProprietarios_Linha quadroProprietarios_Linha)
    {
    	// Applies the same row binding as callQuadroProprietarios_LinhaBindings, but exposed
    	// publicly for any given row.
    	QuadroProprietarios_LinhaBindings.doBindings(quadroProprietarios_Linha, this);
        
    }
    
    @Override
   protected void preview(ActionEvent e) {
    	// The preview popup receives this panel and the current model through setPanelOwner.
    	PreviewFraccoes preview = new PreviewFraccoes();
    	preview.setPanelOwner(this, model);
    }
}
