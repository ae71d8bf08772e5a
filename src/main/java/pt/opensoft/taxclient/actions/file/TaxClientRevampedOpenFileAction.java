package pt.opensoft.taxclient.actions.file;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.persistence.DeclarationReader;
import pt.opensoft.taxclient.util.Session;

/**
 * Reads a declaration file the user chooses into the current declaration, which then keeps that
 * file's path and is not dirty. A changed declaration is first offered for saving. When the file
 * is not a declaration, the user is told and the current declaration stays as it was.
 */
public class TaxClientRevampedOpenFileAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = -4350186734420404170L;

	public TaxClientRevampedOpenFileAction() {
		super("Abrir");
	}

	public void actionPerformed(ActionEvent e) {
		commitFocusedField();
		if (!TaxClientRevampedSaveFileAsAction.saveIfWanted("A declaração foi alterada. Deseja gravá-la antes de abrir outra?")) {
			return;
		}
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(DialogFactory.getDummyFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		DeclaracaoModel model = Session.getCurrentDeclaracao().getDeclaracaoModel();
		String text;
		try {
			// Decoded in the charset the file's XML declaration names.
			Document document = new SAXBuilder().build(file);
			text = new XMLOutputter().outputString(document);
			// Checked before the current declaration is cleared.
			String root = document.getRootElement().getName();
			if (!root.equals(model.getDeclaracaoName())) {
				throw new JDOMException("Not a declaration " + model.getDeclaracaoName() + ": " + root);
			}
		} catch (Exception ex) {
			showError(file, ex);
			return;
		}
		List<AnexoModel> anexos = new ArrayList<AnexoModel>(model.getAnexos().values());
		String filePath = model.getDeclaracaoFilePath();
		int lastHashCode = model.lastHashCode;
		try {
			model.resetModel();
			DeclarationReader.read(new StringReader(text), model, true, false);
		} catch (Exception ex) {
			// Puts the previous anexos back.
			model.resetModel();
			for (AnexoModel anexo : anexos) {
				model.addAnexo(anexo);
			}
			model.setDeclaracaoFilePath(filePath);
			model.lastHashCode = lastHashCode;
			showError(file, ex);
			return;
		}
		model.setDeclaracaoFilePath(file.getPath());
		model.resetDirty();
	}

	private static void showError(File file, Exception ex) {
		JOptionPane.showMessageDialog(DialogFactory.getDummyFrame(), "O ficheiro " + file.getPath() + " não contém uma declaração válida:\n"
				+ ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
	}
}
