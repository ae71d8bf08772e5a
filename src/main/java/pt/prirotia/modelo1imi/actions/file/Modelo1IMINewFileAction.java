package pt.prirotia.modelo1imi.actions.file;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.util.DeclaracaoModelInitializer;
import pt.opensoft.taxclient.actions.file.TaxClientRevampedNewFileAction;
import pt.opensoft.taxclient.model.DeclaracaoModel;

public class Modelo1IMINewFileAction extends TaxClientRevampedNewFileAction {
    /**
     * Creates the model for a new file through DeclaracaoModelInitializer, with the delivery's
     * internet flag and no NRAU request.
     */
    protected DeclaracaoModel inicializaDeclarationModel() {

        return DeclaracaoModelInitializer.init(Modelo1IMIApplet.isInternet, null);
    }
}
