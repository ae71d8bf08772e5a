/*
 * Base model for the Rosto annex, linked as "aRosto". It can add all eight quadros, QuadroInicial
 * and Quadro1 to Quadro7, with their no-arg constructors. Its hash is built from those quadros,
 * each looked up by its class simple name.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class RostoModelBase extends AnexoModel {

    /**
     * Start static final definitions
     */
    public static final String ROSTO_LINK = "aRosto";

    /**
     * End static final definitions
     */

    public RostoModelBase(FormKey key, final boolean addQuadrosToModel) {
        super(key);
        // With addQuadrosToModel false the annex starts empty; RostoModel relies on this so it can
        // add its own set instead.
        if (addQuadrosToModel) {
            this.addQuadro(new QuadroInicial());
            this.addQuadro(new Quadro1());
            this.addQuadro(new Quadro2());
            this.addQuadro(new Quadro3());
            this.addQuadro(new Quadro4());
            this.addQuadro(new Quadro5());
            this.addQuadro(new Quadro6());
            this.addQuadro(new Quadro7());
        }
    }

    @Override
    public int hashCode() {
        int hash = 23;

        // Each quadro is looked up by its class simple name, in a fixed order from QuadroInicial
        // to Quadro7. The hash therefore depends on whatever getQuadro returns for each of these
        // names, including Quadro7 when RostoModel skipped it for internet use.
        hash = HashCodeUtil.hash(hash, this.getQuadro(QuadroInicial.class.getSimpleName()));
        hash = HashCodeUtil.hash(hash, this.getQuadro(Quadro1.class.getSimpleName()));
        hash = HashCodeUtil.hash(hash, this.getQuadro(Quadro2.class.getSimpleName()));
        hash = HashCodeUtil.hash(hash, this.getQuadro(Quadro3.class.getSimpleName()));
        hash = HashCodeUtil.hash(hash, this.getQuadro(Quadro4.class.getSimpleName()));
        hash = HashCodeUtil.hash(hash, this.getQuadro(Quadro5.class.getSimpleName()));
        hash = HashCodeUtil.hash(hash, this.getQuadro(Quadro6.class.getSimpleName()));
        hash = HashCodeUtil.hash(hash, this.getQuadro(Quadro7.class.getSimpleName()));

        return hash;
    }
}
