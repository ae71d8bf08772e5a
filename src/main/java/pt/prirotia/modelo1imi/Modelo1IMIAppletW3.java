/*
 * Variant of the applet that registers the W3 initializer and reads the same parameters, except
 * that TipoContrato and FraccaoNrau are never read. After the base postInit, a non-empty
 * "warnings" parameter triggers a dialog on the event thread. Answering yes calls the page's
 * registarFromApplet through JSObject on a new thread; answering no lists the warnings in the
 * warning displayer.
 */
package pt.prirotia.modelo1imi;

import com.jgoodies.validation.ValidationResult;

import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

import pt.prirotia.modelo1imi.error.Modelo1IMIExceptionHandler;
import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.validation.WarningDisplayer;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.text.Base64;
import pt.opensoft.util.ArrayUtil;
import pt.opensoft.util.ListUtil;
import pt.opensoft.util.SimpleLog;
import pt.opensoft.util.StringUtil;

public class Modelo1IMIAppletW3 extends Modelo1IMIApplet {
    
    @Override
    protected void preInit() {
        Session.setExceptionHandler(new Modelo1IMIExceptionHandler());
        registerTaxClientRevampedGUI(new Modelo1IMIInitializerW3());
        
        initialValues = new HashMap<String, String>();

        // Parametros enviados pela pagina HTML
        String paramTipoEntrega = this.getParameter("TipoEntrega");
		final String tipoEntrega = !StringUtil.isEmpty(paramTipoEntrega) ? paramTipoEntrega : "I";
		
		String paramModoEntrega = this.getParameter("ModoEntrega");
		final int modoEntrega = !StringUtil.isEmpty(paramModoEntrega) ? Integer.parseInt(paramModoEntrega) : 2;
		
		String paramValidateFields = this.getParameter("ValidateFields");
		final String validateFields = !StringUtil.isEmpty(paramValidateFields) ? String.valueOf(new Boolean(paramValidateFields).booleanValue()) : null;
		
		String paramPedidoNrau = this.getParameter("PedidoNRAU");
		final String pedidoNrau = !StringUtil.isEmpty(paramPedidoNrau) ? paramPedidoNrau : "";

		String paramNumProc = this.getParameter("NumProcNrau");
		final String xnumProc = !StringUtil.isEmpty(paramNumProc) ? paramNumProc : "";

		String paramAltIndAmbNRAU = this.getParameter("IMI01AlterarIndAmbNRAU");
		final boolean altIndAmbNRAU = !StringUtil.isEmpty(paramAltIndAmbNRAU) ? new Boolean(paramAltIndAmbNRAU).booleanValue() : false;
		
		final String paramDecl = getParameter("DadosDeclaracao");
		
		// Flag de controlo para o modo de apenas visualizacao
    	final String paramReadOnly = getParameter("PARAM_READONLY");
    	
    	final boolean internet = !"SF".equals(tipoEntrega);
    	
    	// PARAM_IS_PROD is a base64 encoded String
    	final String paramProd = getParameter("PARAM_IS_PROD");
    	
		String paramSubmotivo6_10 = this.getParameter("Submotivo6_10");
		final boolean submotivo6_10 = !StringUtil.isEmpty(paramSubmotivo6_10) ? new Boolean(paramSubmotivo6_10).booleanValue() : false;  
		
		// Stored before the setup steps in start run, as in the parent.
		Modelo1IMIInitializer.setSubmotivo6_10(submotivo6_10);
    	
    	initialValues.put("PARAM_IS_INTERNET", String.valueOf(internet));
    	initialValues.put("PARAM_READONLY", paramReadOnly);
    	initialValues.put("DadosDeclaracao", paramDecl);
    	initialValues.put("TipoEntrega", tipoEntrega);
    	initialValues.put("ValidateFields", validateFields);
    	initialValues.put("ModoEntrega", String.valueOf(modoEntrega));
    	
    	initialValues.put("Submotivo6_10", String.valueOf(submotivo6_10));

    	
    	//Modo Producao parameters
    	if (paramProd != null) {
    		initialValues.put("PARAM_IS_PROD", new String(Base64.decode(paramProd)));
    	}
    	
    	// Possiveis parametros de Producao para o pedido nrau e para modo de Alteracao NRAU
    	initialValues.put("PedidoNRAU", pedidoNrau);
    	initialValues.put("NumProcNrau", xnumProc);
    	initialValues.put("IMI01AlterarIndAmbNRAU", String.valueOf(altIndAmbNRAU));
    }

    @Override
	protected void postInit() {
    	super.postInit();
    	String paramWarnings = this.getParameter("warnings");
        if(!StringUtil.isEmpty(paramWarnings)) {

        	// Each element yielded by ListUtil.toList is a Base64 text, decoded in the loop below.
        	List<String> warnings = ListUtil.toList(paramWarnings);
        	// The result and the message are final so the queued Runnable can read them after
        	// postInit returns.
        	final ValidationResult warningsValidationResult = new ValidationResult();
        	final StringBuffer warningsHTMLMessage = new StringBuffer();

        	warningsHTMLMessage.append("<html><p><b>O registo da declara\u00e7\u00e3o produziu mensagens de aviso</b></p><hr><br>");
        	for(String warning : warnings) {
        		String warningDecoded = Base64.decode(warning);
        		warningsValidationResult.add(new DeclValidationMessage(warningDecoded));
        		// Each warning becomes one bullet-prefixed paragraph in the dialog's HTML.
        		warningsHTMLMessage.append("&#x95;&nbsp;&nbsp;").append(warningDecoded).append("<br><br>");
        	}
        	warningsHTMLMessage.append("<br>Deseja continuar o registo?</html>");

        	// The dialog is queued, not awaited, so postInit returns before the user answers.
        	SwingUtilities.invokeLater(new Runnable() {
    			@Override
				public void run() {
                	if(DialogFactory.instance().showYesNoDialog(warningsHTMLMessage.toString())) {
						try {
							// Avancar no registo
            	            new Thread(new Runnable() {
            					public void run(){
            						try {
										registarJS();
									} catch (Exception e) {
				    					new Modelo1IMIExceptionHandler().handle(e);
									}
            					}
            				}).start();
            	    	} catch (Exception e) {
            	    		throw new IllegalStateException(e.toString());
	            		}
            		} else {
                    	// Declining keeps the form open and lists the same warnings in the warning
                    	// displayer.
                    	MultiPurposeDisplayer multiPurposeDisplayer = Session.getMainFrame().getMultiPurposeDisplayer();
                    	WarningDisplayer warningDisplayer = multiPurposeDisplayer.getWarningDisplayer();
                    	warningDisplayer.fillWarningsList(warningsValidationResult);
                    	multiPurposeDisplayer.showWarningDisplayer();
            		}
        		}
        	});
        }
    }

	/**
	 * Looks up the page window holding this applet. Without one, JSException is logged with its
	 * stack trace and the method returns without calling anything; otherwise it calls
	 * registarFromApplet with no arguments.
	 */
	public void registarJS() {
		JSObject window = null;

		try {
			window = JSObject.getWindow(this);
		} catch (JSException e) {
			SimpleLog.log("Window not found [Development Mode Probably]: " + e.getMessage() + " caused by: " + e.getWrappedException());
			SimpleLog.log(ArrayUtil.toString(e.getStackTrace()));
			return;
		}

		//registar
		if (window != null) {
			window.call("registarFromApplet", null);
		}
	}

}
