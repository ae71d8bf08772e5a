package pt.opensoft.taxclient.actions.file;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.persistence.DeclarationWriter;
import pt.opensoft.taxclient.util.Session;

/**
 * Saves the current declaration to a file the user chooses; the declaration then keeps that file's
 * path and is no longer dirty.
 */
public class TaxClientRevampedSaveFileAsAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = -1789404616400771575L;

	/**
	 * Declaration files are written and read in the charset their XML declaration names.
	 */
	static final String FILE_ENCODING = DeclarationWriter.DEFAULT_ENCODING;

	public TaxClientRevampedSaveFileAsAction() {
		super("Gravar Como");
	}

	public void actionPerformed(ActionEvent e) {
		saveAs();
	}

	/**
	 * Asks for a file and saves to it. False when the user cancels or the save fails.
	 */
	static boolean saveAs() {
		JFileChooser chooser = new JFileChooser();
		String path = Session.getCurrentDeclaracao().getDeclaracaoModel().getDeclaracaoFilePath();
		if (path != null) {
			chooser.setSelectedFile(new File(path));
		}
		if (chooser.showSaveDialog(DialogFactory.getDummyFrame()) != JFileChooser.APPROVE_OPTION) {
			return false;
		}
		return save(chooser.getSelectedFile());
	}

	/**
	 * Before the current declaration is replaced: when it has changes, asks the question and, on
	 * "Sim", saves it. False when that save is cancelled or fails, so the declaration must stay.
	 */
	static boolean saveIfWanted(String question) {
		DeclaracaoModel current = Session.getCurrentDeclaracao().getDeclaracaoModel();
		if (current.isDirty() && DialogFactory.instance().showYesNoDialog(question)) {
			return current.getDeclaracaoFilePath() == null ? saveAs() : save(new File(current.getDeclaracaoFilePath()));
		}
		return true;
	}

	/**
	 * Writes the current declaration to the file. False, after telling the user, when it fails.
	 */
	static boolean save(File file) {
		DeclaracaoModel model = Session.getCurrentDeclaracao().getDeclaracaoModel();
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(file), FILE_ENCODING);
			try {
				new DeclarationWriter().write(writer, model, null, null, false, false);
			} finally {
				writer.close();
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(DialogFactory.getDummyFrame(), "Não foi possível gravar a declaração em " + file.getPath() + ":\n" + ex.getMessage(),
					"Erro", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		model.setDeclaracaoFilePath(file.getPath());
		model.resetDirty();
		return true;
	}
}
