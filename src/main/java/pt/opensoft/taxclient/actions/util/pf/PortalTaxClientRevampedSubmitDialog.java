package pt.opensoft.taxclient.actions.util.pf;

import javax.swing.JPanel;

import pt.opensoft.taxclient.actions.util.TaxClientRevampedSubmitUser;
import pt.opensoft.taxclient.gui.SubmitResponse;
import pt.opensoft.taxclient.http.SubmitUser;

/**
 * Os diálogos da submissão do Portal, que cada declaração faz à sua medida: o pedido das
 * credenciais antes do envio e o comprovativo no fim.
 */
public abstract class PortalTaxClientRevampedSubmitDialog {

	/**
	 * O painel onde o utilizador indica as credenciais.
	 */
	public abstract JPanel constructDialogPanel();

	/**
	 * Pede as credenciais (firstTime limpa as da vez anterior) e guarda-as para getSubmitUser.
	 *
	 * @throws InterruptedException quando o utilizador desiste
	 */
	public abstract void getFirstTimeDialog(boolean firstTime) throws InterruptedException;

	public abstract TaxClientRevampedSubmitUser getSubmitUser();

	/**
	 * O painel com o comprovativo de uma resposta que o traz.
	 */
	public abstract JPanel constructReceiptPanel(SubmitResponse response);

	/**
	 * Chamado depois de mostrado o comprovativo.
	 */
	public abstract void printReceipt(SubmitResponse response);

	/**
	 * O nome, para o utilizador, daquele a que uma resposta do servidor se refere.
	 */
	public String getUserDescFromId(SubmitUser submitUser) {
		return submitUser.getId();
	}
}
