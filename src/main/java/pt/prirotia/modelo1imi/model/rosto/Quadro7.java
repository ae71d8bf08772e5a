/*
 * Concrete Quadro7 type; every field and behaviour comes from Quadro7Base.
 */
package pt.prirotia.modelo1imi.model.rosto;

public class Quadro7 extends Quadro7Base {

}
