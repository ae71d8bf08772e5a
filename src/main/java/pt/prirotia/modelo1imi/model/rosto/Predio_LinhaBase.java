/*
 * Bindable row bean for a property record in rosto Quadro2, with six string fields: tipo,
 * freguesia, artigo, fraccao, seccao and arvCol. Each field has a persistence path constant and a
 * property-name constant, which its setter uses when firing change events. Each field also has a
 * Property enum entry that ties both constants to a 1-based column index. The tipo field is tied
 * to the Cat_TipoPredioMatricial catalog, which the table format also uses to display it.
 */
package pt.prirotia.modelo1imi.model.rosto;

import com.jgoodies.binding.beans.Model;

import pt.opensoft.taxclient.persistence.Catalog;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class Predio_LinhaBase extends Model {

    /**
     * Indexes run 1 to 6, one higher than the 0-based table columns in
     * Predio_LinhaAdapterFormatBase, so TIPO is index 1 but column 0.
     */
    public enum Property {

        /**
         * The links are compile-time constant strings of the enclosing class, so they can be used
         * here even though they are declared further down.
         */
        TIPO("tipo", TIPO_LINK, 1),
        FREGUESIA("freguesia", FREGUESIA_LINK, 2),
        ARTIGO("artigo", ARTIGO_LINK, 3),
        FRACCAO("fraccao", FRACCAO_LINK, 4),
        SECCAO("seccao", SECCAO_LINK, 5),
        ARVCOL("arvCol", ARVCOL_LINK, 6);

        private final String name;
        private final String link;
        private final int index;

        private Property(String name, String link, int index) {
            this.name = name;
            this.link = link;
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Appends the row and column to the base path: FREGUESIA.getLink(3) gives
         * "aRosto.qQuadro2.ffreguesia.l3.c2". No check is made on lineNumber, so 0 or a negative
         * number passes straight into the path.
         */
        public String getLink(int lineNumber) {
            return link + ".l" + lineNumber + ".c" + index;
        }

    };

    public static final String TIPO_LINK = "aRosto.qQuadro2.ftipo";
    public static final String TIPO = "tipo";
    private String tipo;
    public static final String FREGUESIA_LINK = "aRosto.qQuadro2.ffreguesia";
    public static final String FREGUESIA = "freguesia";
    private String freguesia;
    public static final String ARTIGO_LINK = "aRosto.qQuadro2.fartigo";
    public static final String ARTIGO = "artigo";
    private String artigo;
    public static final String FRACCAO_LINK = "aRosto.qQuadro2.ffraccao";
    public static final String FRACCAO = "fraccao";
    private String fraccao;
    public static final String SECCAO_LINK = "aRosto.qQuadro2.fseccao";
    public static final String SECCAO = "seccao";
    private String seccao;
    public static final String ARVCOL_LINK = "aRosto.qQuadro2.farvCol";
    public static final String ARVCOL = "arvCol";
    private String arvCol;

    /**
     * Assigns directly to the fields, so no change events fire during construction.
     */
    public Predio_LinhaBase(String tipo, String freguesia, String artigo, String fraccao, String seccao,
            String arvCol) {
        this.tipo = tipo;
        this.freguesia = freguesia;
        this.artigo = artigo;
        this.fraccao = fraccao;
        this.seccao = seccao;
        this.arvCol = arvCol;
    }

    public Predio_LinhaBase() {
        super();
        this.tipo = null;
        this.freguesia = null;
        this.artigo = null;
        this.fraccao = null;
        this.seccao = null;
        this.arvCol = null;
    }

    @Type(Type.TYPE.CAMPO)
    @Catalog(value = "Cat_TipoPredioMatricial")
    public String getTipo() {
        return tipo;
    }

    @Type(Type.TYPE.CAMPO)
    public void setTipo(String tipo) {
        // Each setter keeps the previous value so listeners receive both the old and the new one;
        // the event name is the same string as the matching Property name.
        String oldValue = this.tipo;
        this.tipo = tipo;
        firePropertyChange(TIPO, oldValue, this.tipo);
    }

    @Type(Type.TYPE.CAMPO)
    public String getFreguesia() {
        return freguesia;
    }

    @Type(Type.TYPE.CAMPO)
    public void setFreguesia(String freguesia) {
        String oldValue = this.freguesia;
        this.freguesia = freguesia;
        firePropertyChange(FREGUESIA, oldValue, this.freguesia);
    }

    @Type(Type.TYPE.CAMPO)
    public String getArtigo() {
        return artigo;
    }

    @Type(Type.TYPE.CAMPO)
    public void setArtigo(String artigo) {
        String oldValue = this.artigo;
        this.artigo = artigo;
        firePropertyChange(ARTIGO, oldValue, this.artigo);
    }

    @Type(Type.TYPE.CAMPO)
    public String getFraccao() {
        return fraccao;
    }

    @Type(Type.TYPE.CAMPO)
    public void setFraccao(String fraccao) {
        String oldValue = this.fraccao;
        this.fraccao = fraccao;
        firePropertyChange(FRACCAO, oldValue, this.fraccao);
    }

    @Type(Type.TYPE.CAMPO)
    public String getSeccao() {
        return seccao;
    }

    @Type(Type.TYPE.CAMPO)
    public void setSeccao(String seccao) {
        String oldValue = this.seccao;
        this.seccao = seccao;
        firePropertyChange(SECCAO, oldValue, this.seccao);
    }

    @Type(Type.TYPE.CAMPO)
    public String getArvCol() {
        return arvCol;
    }

    @Type(Type.TYPE.CAMPO)
    public void setArvCol(String arvCol) {
        String oldValue = this.arvCol;
        this.arvCol = arvCol;
        firePropertyChange(ARVCOL, oldValue, this.arvCol);
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order, starting from 23, so two rows with equal
        // field values get the same hash.
        int result = 23;
        result = HashCodeUtil.hash(result, tipo);
        result = HashCodeUtil.hash(result, freguesia);
        result = HashCodeUtil.hash(result, artigo);
        result = HashCodeUtil.hash(result, fraccao);
        result = HashCodeUtil.hash(result, seccao);
        result = HashCodeUtil.hash(result, arvCol);
        return result;
    }

}
