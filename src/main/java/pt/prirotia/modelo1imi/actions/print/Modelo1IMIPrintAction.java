package pt.prirotia.modelo1imi.actions.print;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pt.prirotia.modelo1imi.gui.Modelo1IMIGUIParameters;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.print.Modelo1IMIAppletPDFRenderer;
import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.util.Session;

/**
 * Renders the current declaration as a PDF listing into a file and opens it in the desktop's PDF
 * viewer; without one, tells the user where the file is.
 */
public class Modelo1IMIPrintAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = 7468233316227467870L;

	protected String tipoEntrega;

	protected int modoEntrega;

	public Modelo1IMIPrintAction(String tipoEntrega, int modoEntrega) {
		super("Imprimir", Modelo1IMIGUIParameters.ICON_IMPRIMIR);
		this.tipoEntrega = tipoEntrega;
		this.modoEntrega = modoEntrega;
	}

	public void actionPerformed(ActionEvent e) {
		commitFocusedField();
		try {
			Modelo1IMIModel model = (Modelo1IMIModel) Session.getCurrentDeclaracao().getDeclaracaoModel();
			File file = File.createTempFile("Modelo1IMI", ".pdf");
			OutputStream out = new FileOutputStream(file);
			try {
				new Modelo1IMIAppletPDFRenderer(out, model, tipoEntrega, modoEntrega).render();
			} finally {
				out.close();
			}
			if (!open(file)) {
				DialogFactory.instance().showInformationDialog("A listagem da declaração foi gravada no ficheiro " + file.getAbsolutePath());
			}
		} catch (Exception ex) {
			Session.getExceptionHandler().handle(ex);
		}
	}

	/**
	 * Opens the file in the desktop's PDF viewer; false when there is none.
	 */
	private boolean open(File file) {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			return false;
		}
		try {
			Desktop.getDesktop().open(file);
			return true;
		} catch (IOException ex) {
			return false;
		}
	}
}
