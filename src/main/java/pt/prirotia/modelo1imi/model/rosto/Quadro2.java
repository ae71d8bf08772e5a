/*
 * Concrete section class; every member is inherited from Quadro2Base.
 */
package pt.prirotia.modelo1imi.model.rosto;

public class Quadro2 extends Quadro2Base {

}
