/*
 * Concrete quadro 5 model that inherits all of Quadro5Base unchanged.
 */
package pt.prirotia.modelo1imi.model.rosto;

@SuppressWarnings("serial")
public class Quadro5 extends Quadro5Base {

}
