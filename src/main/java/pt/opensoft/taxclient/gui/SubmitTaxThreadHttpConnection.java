package pt.opensoft.taxclient.gui;

import java.net.MalformedURLException;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitInfo;

/**
 * Submits in a thread of its own, so the GUI can show the state (getStatusDescr) while it waits.
 * isCompleted turns true at the end, whether it went well or not; then getSubmitResponse returns
 * the answer, or else getException tells what failed.
 */
public abstract class SubmitTaxThreadHttpConnection extends Thread {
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
	 * Creates the connection (submitTax) the submission goes through, to url.
	 */
	protected abstract void initSubmitTax() throws MalformedURLException;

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
