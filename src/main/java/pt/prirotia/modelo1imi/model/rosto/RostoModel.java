/*
 * Builds the Rosto model and picks its quadros at construction time. Quadro1 gets the internet
 * flag and the ipedidoNrau value, and Quadro7 is included only when not on the internet.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.opensoft.taxclient.model.FormKey;

public class RostoModel extends RostoModelBase {

	public RostoModel(FormKey key, final boolean addQuadrosToModel) {
		// Takes the flag from the static Modelo1IMIApplet.isInternet and passes null for
		// ipedidoNrau.
		this(key, addQuadrosToModel, Modelo1IMIApplet.isInternet, null);
	}

	public RostoModel(FormKey key,final boolean addQuadrosToModel,final boolean isInternet,final String ipedidoNrau) {
		// Passes false so the base class adds none of its own default quadros; otherwise each
		// quadro would be added twice.
		super(key, false);
		if (addQuadrosToModel) {
			QuadroInicial qInicial = new QuadroInicial();
			this.addQuadro(qInicial);
			this.addQuadro(new Quadro1(isInternet,ipedidoNrau));
			this.addQuadro(new Quadro2());
			this.addQuadro(new Quadro3());
			this.addQuadro(new Quadro4());
			this.addQuadro(new Quadro5());
			this.addQuadro(new Quadro6());
			if (!isInternet) {
				this.addQuadro(new Quadro7());
			}

			// Done only when quadros were added, through the qInicial reference kept above.
			qInicial.setTipoPredioAvaliar("1");
		}
	}

}
