package pt.prirotia.modelo1imi.util;

import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.opensoft.taxclient.model.FormKey;

/**
 * 
 * Modelo 1 IMI DeclaracaoModelInitializer 
 * 
 *
 */
public class DeclaracaoModelInitializer {

	/**
	 * @param ipedidoNrau Numero do Pedido de avaliacao NRAU
	 * @param isInternet Is Internet
	 * @return Modelo 1 IMI model
	 */
	public static Modelo1IMIModel init(boolean isInternet, String ipedidoNrau) {
		// The same isInternet flag and NRAU request number go to both the declaration and its
		// rosto. The rosto is keyed by its own class and attached as an anexo before the model is
		// returned.
		Modelo1IMIModel model = new Modelo1IMIModel(isInternet, ipedidoNrau);
		RostoModel rostoModel = new RostoModel(new FormKey(RostoModel.class), true, isInternet, ipedidoNrau);
		model.addAnexo(rostoModel);	
		return model;
	}
}
