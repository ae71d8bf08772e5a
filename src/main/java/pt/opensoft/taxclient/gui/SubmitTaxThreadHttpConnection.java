package pt.opensoft.taxclient.gui;

import java.net.MalformedURLException;
import java.net.URL;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitInfo;

/**
 * Faz a submissão numa thread à parte, para a interface poder ir mostrando o estado
 * (getStatusDescr) enquanto espera. isCompleted fica true no fim, tenha corrido bem ou não; nesse
 * caso getSubmitResponse devolve a resposta, senão getException diz o que falhou.
 */
public class SubmitTaxThreadHttpConnection extends Thread {
	protected String url;
	protected TaxClientRevampedSubmitInfo submitRequest;
	protected SubmitTaxHTTPConnectionRevamped submitTax;

	protected volatile boolean completed = false;
	protected volatile String statusDescr = "A preparar o envio da declara\u00e7\u00e3o...";
	protected volatile SubmitResponse submitResponse;
	protected volatile Exception exception;

	public SubmitTaxThreadHttpConnection(String url, TaxClientRevampedSubmitInfo submitRequest) {
		super("SubmitTax");
		this.url = url;
		this.submitRequest = submitRequest;
	}

	/**
	 * Cria a ligação usada no envio; as subclasses trocam-na pela sua.
	 */
	protected void initSubmitTax() throws MalformedURLException {
		submitTax = new SubmitTaxHTTPConnectionRevamped(new URL(url));
	}

	public void run() {
		try {
			initSubmitTax();
			statusDescr = "A enviar a declara\u00e7\u00e3o para " + submitTax.url.getHost() + "...";
			submitResponse = submitTax.submit(submitRequest);
			statusDescr = "Resposta recebida.";
		} catch (Exception e) {
			exception = e;
			statusDescr = "Erro na comunica\u00e7\u00e3o.";
		} finally {
			completed = true;
		}
	}

	public boolean isCompleted() {
		return completed;
	}

	public String getStatusDescr() {
		return statusDescr;
	}

	public SubmitResponse getSubmitResponse() {
		return submitResponse;
	}

	public Exception getException() {
		return exception;
	}
}
