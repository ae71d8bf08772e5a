package pt.prirotia.modelo1imi.actions.file;

import pt.prirotia.modelo1imi.util.DeclaracaoModelInitializer;
import pt.opensoft.taxclient.actions.file.TaxClientRevampedNewFileAction;
import pt.opensoft.taxclient.model.DeclaracaoModel;

public class Modelo1IMINewFileAction extends TaxClientRevampedNewFileAction {
    /**
     * Creates the model for a new file through DeclaracaoModelInitializer, always with true and
     * null as arguments.
     */
    protected DeclaracaoModel inicializaDeclarationModel() {

        return DeclaracaoModelInitializer.init(true, null);
    }
}
