/*
 * Applet that hosts a declaration form: it reads the HTML parameters into initialValues, builds
 * the model, navigation, main frame and validator on the event thread, loads any declaration
 * passed in Base64, and exposes methods the page calls. start drives the order: preInit, then the
 * initializer steps, then postInit. State is shared through initialValues, the static isInternet
 * flag and Session. The page-facing methods queue their Swing work on the event thread, so they
 * can be called from the page's own thread.
 */
package pt.prirotia.modelo1imi;

import com.jgoodies.validation.ValidationResult;

import java.awt.Component;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import pt.prirotia.modelo1imi.binding.rosto.Quadro1Bindings;
import pt.prirotia.modelo1imi.error.Modelo1IMIExceptionHandler;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.util.mainframe.Modelo1IMIOpenFileAction;
import pt.prirotia.modelo1imi.validator.Modelo1IMIValidator;
import pt.opensoft.logging.Logger;
import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.TaxClientRevampedApplet;
import pt.opensoft.taxclient.actions.ActionsTaxClientManager;
import pt.opensoft.taxclient.actions.structural.remove.RemoveAnexoAction;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.persistence.DeclarationReader;
import pt.opensoft.taxclient.persistence.DeclarationWriter;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.util.PopupMenu;
import pt.opensoft.taxclient.ui.validation.ValidationDisplayer;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.text.Base64;
import pt.opensoft.util.StringUtil;
import pt.opensoft.util.ZipUtil;

public class Modelo1IMIApplet extends TaxClientRevampedApplet {
	/**
	 * Recomputed by postInit from TipoEntrega: true for any value except "SF", including the
	 * default "I".
	 */
	public static boolean isInternet = true;
	
	/**
	 * Built on the first addAnexo call and reused afterwards.
	 */
	protected PopupMenu popupAddMenu;
	/**
	 * Rebuilt on every removeAnexo call, because the set of enabled remove actions can change.
	 */
	protected PopupMenu popupRemoveMenu;
	/**
	 * Parameter name to string value. Some values can be null (DadosDeclaracao, PARAM_READONLY,
	 * ValidateFields until start fills it). preInit replaces the whole map on each start.
	 */
	protected Map<String, String> initialValues;

    @Override
    protected void preInit() {
        Session.setExceptionHandler(new Modelo1IMIExceptionHandler());
        registerTaxClientRevampedGUI(new Modelo1IMIInitializer());
        
        initialValues = new HashMap<String, String>();

        // Parametros enviados pela pagina HTML
        String paramTipoEntrega = this.getParameter("TipoEntrega");
		final String tipoEntrega = !StringUtil.isEmpty(paramTipoEntrega) ? paramTipoEntrega : "I";
		
		String paramModoEntrega = this.getParameter("ModoEntrega");
		// A non-numeric value makes parseInt throw; start's catch passes that to the exception
		// handler, and setup stops there.
		final int modoEntrega = !StringUtil.isEmpty(paramModoEntrega) ? Integer.parseInt(paramModoEntrega) : 2;
		
		String paramValidateFields = this.getParameter("ValidateFields");
		// new Boolean yields true only for "true" in any case; any other non-empty text means
		// false. Without it, start puts the default from the parameters once bootstrap loads them.
		final String validateFields = !StringUtil.isEmpty(paramValidateFields) ? String.valueOf(new Boolean(paramValidateFields).booleanValue()) : null;
		
		String paramPedidoNrau = this.getParameter("PedidoNRAU");
		final String pedidoNrau = !StringUtil.isEmpty(paramPedidoNrau) ? paramPedidoNrau : "";
		
		String paramTipoContrato = this.getParameter("TipoContrato");
		final String tipoContrato = !StringUtil.isEmpty(paramTipoContrato) ? paramTipoContrato : "";
		
		String paramFraccaoNrau = this.getParameter("FraccaoNrau");
		final String fraccaoNrau = !StringUtil.isEmpty(paramFraccaoNrau) ? paramFraccaoNrau : "";
		
		String paramSubmotivo6_10 = this.getParameter("Submotivo6_10");
		// Same Boolean parsing: only "true", in any case, gives true.
		final boolean submotivo6_10 = !StringUtil.isEmpty(paramSubmotivo6_10) ? new Boolean(paramSubmotivo6_10).booleanValue() : false;  

		// Stored on the initializer class here, before start runs the initializer's setup steps.
		Modelo1IMIInitializer.setSubmotivo6_10(submotivo6_10);

		String paramNumProc = this.getParameter("NumProcNrau");
		final String xnumProc = !StringUtil.isEmpty(paramNumProc) ? paramNumProc : "";

		String paramAltIndAmbNRAU = this.getParameter("IMI01AlterarIndAmbNRAU");
		final boolean altIndAmbNRAU = !StringUtil.isEmpty(paramAltIndAmbNRAU) ? new Boolean(paramAltIndAmbNRAU).booleanValue() : false;
		
		final String paramDecl = getParameter("DadosDeclaracao");
		
		// Flag de controlo para o modo de apenas visualizacao
    	final String paramReadOnly = getParameter("PARAM_READONLY");
    	
    	// "SF" is the only value that gives false.
    	final boolean internet = !"SF".equals(tipoEntrega);
    	
    	// PARAM_IS_PROD is a base64 encoded String
    	String paramProd = getParameter("PARAM_IS_PROD");
    	
    	initialValues.put("PARAM_IS_INTERNET", String.valueOf(internet));
    	initialValues.put("DadosDeclaracao", paramDecl);
    	initialValues.put("TipoEntrega", tipoEntrega);
    	initialValues.put("ValidateFields", validateFields);
    	initialValues.put("ModoEntrega", String.valueOf(modoEntrega));
    	initialValues.put("PedidoNRAU", pedidoNrau);
    	initialValues.put("IMI01AlterarIndAmbNRAU", String.valueOf(altIndAmbNRAU));
    	initialValues.put("PARAM_READONLY", paramReadOnly);
    	// Stored only when present, as the Base64-decoded text; otherwise the map has no such key.
    	if (paramProd != null) {
    		initialValues.put("PARAM_IS_PROD", new String(Base64.decode(paramProd)));
    	}
    	
    	initialValues.put("TipoContrato", tipoContrato);
    	initialValues.put("FraccaoNrau", fraccaoNrau);
    	initialValues.put("NumProcNrau", xnumProc);
    	initialValues.put("Submotivo6_10", String.valueOf(submotivo6_10));
    }

	/**
	 * Climbs the getParent chain from the applet and returns the first ancestor that is a Frame.
	 */
	protected Frame findParentFrame(Modelo1IMIApplet applet) {
		Component c = applet.getParent();
		while (!(c instanceof Frame)) {
			c = c.getParent();
		}
		return (Frame)c;
	}
    
    @Override
	public void start() throws HeadlessException {
    	try {
    		final Modelo1IMIApplet applet = this;
	    	Modelo1IMIParameters.MAINFRAME = findParentFrame(applet);
	    	SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					try {
				    	preInit();
				    	Session.setApplet(applet);
				    	
				    	((Modelo1IMIInitializer) getTaxClientRevampedInitializer()).initProperties();
				    	((Modelo1IMIInitializer) getTaxClientRevampedInitializer()).bootstrap();
				    	// Filled from the parameters only when the page sent no ValidateFields
				    	// value. This has to happen before the validator is created, because the
				    	// validator receives this map.
				    	if (initialValues.get("ValidateFields") == null) {
				    		initialValues.put("ValidateFields", String.valueOf(Modelo1IMIParameters.instance().validateFields()));
				    	}
				    	// The declaration model comes first: the presentation model, the
				    	// navigation model and the main frame are all built from it.
				    	DeclaracaoModel declaracaoModel = ((Modelo1IMIInitializer) getTaxClientRevampedInitializer()).createDeclaracaoModel();
				    	((Modelo1IMIInitializer) getTaxClientRevampedInitializer()).initDeclarationPresentationModel(declaracaoModel);
				    	((Modelo1IMIInitializer) getTaxClientRevampedInitializer()).registerDefaultTaxClientActions();
				    	NavigationModel navigationModel = ((Modelo1IMIInitializer) getTaxClientRevampedInitializer()).createNavigationModel(declaracaoModel);
				    	initMainFrame(declaracaoModel, navigationModel);
				    	Session.setDeclaracaoValidator(((Modelo1IMIInitializer) getTaxClientRevampedInitializer()).createDeclaracaoModelValidator(initialValues));
				    	// Runs last because it reads Session's current declaration, which the
				    	// earlier steps set up.
				    	postInit();
					} catch (Exception evtException) {
						Session.getExceptionHandler().handle(evtException);
					}
				}
	    	});
    	} catch (Exception invocationException) {
			Session.getExceptionHandler().handle(invocationException);
		}
	}

	@Override
	protected void postInit() {
    	// Leitura dos dados iniciais
		String dadosDeclaracao = initialValues.get("DadosDeclaracao");
		String tipoEntrega = initialValues.get("TipoEntrega");
    	// Recomputed from the map with the same rule preInit uses.
    	isInternet = !"SF".equals(tipoEntrega);
    	
		if (!StringUtil.isEmpty(dadosDeclaracao)) {
			try {
				Session.getCurrentDeclaracao().getDeclaracaoModel().resetModel();
				String dadosDeclDecod = Base64.decode(dadosDeclaracao);
				DeclarationReader.read(new StringReader(dadosDeclDecod), Session.getCurrentDeclaracao().getDeclaracaoModel(), true, false);
				Modelo1IMIOpenFileAction.removeLineAfterLoading();
				// Pedido fields are locked only when a declaration was loaded and PedidoNRAU is
				// non-empty.
				if (!StringUtil.isEmpty(initialValues.get("PedidoNRAU"))) {
					Quadro1Bindings.lockPedidoNrauFields();
				}
			} catch (Exception e) {
				// A load failure is only logged; the user gets the reset, empty form, with its Rosto.
				Logger.getDefault().getWrapper().error("Could not load previous form.", e);
				Session.getCurrentDeclaracao().getDeclaracaoModel().resetModel();
				Session.getCurrentDeclaracao().getDeclaracaoModel().addAnexo(RostoModel.class);
			}
		}
		
		// Reached whether the load succeeded, failed or was skipped, so the form always opens on
		// the same quadro.
		Session.getCurrentDeclaracao().setSelectedAnexo(new FormKey(RostoModel.class));
		Session.getCurrentDeclaracao().setSelectedQuadro(QuadroInicial.class.getSimpleName());
		
		// Marca a declaracao como clean no fim
		Session.getCurrentDeclaracao().getDeclaracaoModel().resetDirty();
		Modelo1IMIOpenFileAction.initQuadrosRepetitivosSelection();
	}
    
	/**
	 * The page calls this and the methods below from its own thread: their Swing work is queued on
	 * the event thread. existsErrors waits for its answer there.
	 */
	public boolean existsErrors() {
		// Queued with invokeLater; get then blocks the calling thread until the event thread has
		// run the validation. Returns true when the result holds any message.
		FutureTask<Boolean> validation = new FutureTask<Boolean>(new Callable<Boolean>() {
			public Boolean call() {
				DeclaracaoModel model = Session.getCurrentDeclaracao().getDeclaracaoModel();
		    	ValidationResult result = ((Modelo1IMIValidator) Session.getDeclaracaoValidator()).validate(model);
		    	return !result.isEmpty();
			}
		});
		SwingUtilities.invokeLater(validation);
		try {
			return validation.get().booleanValue();
		} catch (Exception e) {
			// Interruption or a failure inside the validation surfaces to the caller as an
			// unchecked exception.
			throw new IllegalStateException(e);
		}
	}
    
    /**
     * Does not wait: it queues a fresh validation and fills the validation displayer with the
     * result before showing it.
     */
    public void showErrors() {
    	SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
				DeclaracaoModel model = Session.getCurrentDeclaracao().getDeclaracaoModel();
		    	ValidationResult result = ((Modelo1IMIValidator) Session.getDeclaracaoValidator()).validate(model);
		    	if (result != null) {
			    	MultiPurposeDisplayer multiPurposeDisplayer = Session.getMainFrame().getMultiPurposeDisplayer();
			    	ValidationDisplayer validationDisplayer = multiPurposeDisplayer.getValidationDisplayer();
			    	validationDisplayer.fillErrorsList(result);
			    	multiPurposeDisplayer.showValidationDisplayer();
		    	}
    		}
    	});
    }

    public void showErrorServidor(final String errorServidor) {
    	SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
		    	// Wraps the single server message in a ValidationResult, so it reaches the same
		    	// displayer path as showErrors.
		    	ValidationResult result = new ValidationResult();
		    	result.add(new DeclValidationMessage(errorServidor));
		    	if (result != null) {
			    	MultiPurposeDisplayer multiPurposeDisplayer = Session.getMainFrame().getMultiPurposeDisplayer();
			    	ValidationDisplayer validationDisplayer = multiPurposeDisplayer.getValidationDisplayer();
			    	validationDisplayer.fillErrorsList(result);
			    	multiPurposeDisplayer.showValidationDisplayer();
		    	}
    		}
    	});
    }

    /**
     * 
     * @param x The x absolute value for the menu
     * @param y The y absolute value for the menu
     */
    public void addAnexo (final int x, final int y) {
    	SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
		    	if (popupAddMenu == null) {
		    		popupAddMenu = new PopupMenu(ActionsTaxClientManager.getAllAddActions());
		    	}
				// Shown at the given absolute coordinates, relative to the dummy frame.
				popupAddMenu.show(DialogFactory.getDummyFrame(), x, y);
    		}
    	});
    }
    
    public void removeAnexo(final int x, final int y) {
    	SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
		    	List<RemoveAnexoAction> list = ActionsTaxClientManager.getAllEnabledRemoveActions();
		    	// With no removable annex, an information dialog is shown instead of an empty
		    	// menu.
		    	if (list.size() == 0) {
		    		DialogFactory.instance().showInformationDialog("N\u00e3o existem anexos poss\u00edveis de serem removidos");
		    		return;
		    	}
		    	popupRemoveMenu = new PopupMenu(list);
				popupRemoveMenu.show(DialogFactory.getDummyFrame(), x, y);
    		}
    	});
    }
    
    /**
     * Devolve os dados da declaração em formato texto de acordo com a estrutura dos anexos (para serem importados depois)
     * 
     */
    protected String getData() {
    	Writer stringWriter = new StringWriter();
    	
		try {
			DeclarationWriter declarationWriter = new DeclarationWriter();
			// Guarda todos os dados da declaração
			declarationWriter.write(stringWriter, Session.getCurrentDeclaracao().getDeclaracaoModel(), null, null, false, false);
		} catch (Exception e) {
			Logger.getDefault().getWrapper().error(e.getMessage(),e);
		}		
    		
    	return stringWriter.toString();
    }
    
    /**
     * Devolve os dados da declaração serializados e encoded em Base64
     * @return dados serializados, defleted e encoded em Base64
     */
    public String getEncodedData(){
    	try {
			// Pipeline: text, then ISO-8859-1 bytes (characters outside that charset become '?'),
			// then deflate, then Base64. Returns null when encoding or compression throws.
			return Base64.encodeBuffer(ZipUtil.deflate(getData().getBytes("ISO-8859-1")));
		} catch (UnsupportedEncodingException e) {
			Logger.getDefault().getWrapper().error(e.getMessage(),e);
		} catch (IOException e) {
			Logger.getDefault().getWrapper().error(e.getMessage(),e);
		}
    	return null;
    }
    
    /**
     * Faz o requestFocus para a mainFrame de forma a forçar o focusLost no componente activo no momento, caso exista, 
     * para que o binding fique com dados correctos antes de ser guardado. 
     * 
     */
    public void forceFocusLostForBindingCommit(){
    	try {
    		// invokeAndWait ensures the focus request has been issued on the event thread before
    		// this method returns.
    		SwingUtilities.invokeAndWait(new Runnable() {
    			public void run() {
					Session.getMainFrame().requestFocus();
    			}
    		});
    	} catch (Exception invocationException) {
			Session.getExceptionHandler().handle(invocationException);
		}
    }

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<String, String> getInitialValues() {
		return initialValues;
	}

	/**
	 * A later start replaces this map again, because preInit builds a new one.
	 */
	public void setInitialValues(Map<String, String> initialValues) {
		this.initialValues = initialValues;
	}

	protected void onAppletLoad() {
	}
}
