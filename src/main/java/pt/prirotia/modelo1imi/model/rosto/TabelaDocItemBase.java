/*
 * Holds one row of the document table linked under Quadro7 as a JGoodies bindable bean. It has
 * seven String fields: fonteDoc, nomeDoc, predio, artigoProvem, estado, idDocumento and
 * idPredioProvem. Each setter captures the old value, assigns the new one and fires a property
 * change through the matching name constant. The Property enum pairs each name with a 1-based
 * position, and hashCode combines the seven fields in declaration order.
 */
package pt.prirotia.modelo1imi.model.rosto;

import com.jgoodies.binding.beans.Model;

import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class TabelaDocItemBase extends Model {

    /**
     * Start static final definitions
     */
    public static final String FONTEDOC_LINK = "aRosto.qQuadro7.ffonteDoc";
    /**
     * Unlike the _LINK paths, the plain name constants are the strings the setters pass to
     * firePropertyChange, so listeners subscribe with these.
     */
    public static final String FONTEDOC = "fonteDoc";

    public static final String NOMEDOC_LINK = "aRosto.qQuadro7.fnomeDoc";
    public static final String NOMEDOC = "nomeDoc";

    public static final String PREDIO_LINK = "aRosto.qQuadro7.fpredio";
    public static final String PREDIO = "predio";

    public static final String ARTIGOPROVEM_LINK = "aRosto.qQuadro7.fartigoProvem";
    public static final String ARTIGOPROVEM = "artigoProvem";

    public static final String ESTADO_LINK = "aRosto.qQuadro7.festado";
    public static final String ESTADO = "estado";

    public static final String IDDOCUMENTO_LINK = "aRosto.qQuadro7.fidDocumento";
    public static final String IDDOCUMENTO = "idDocumento";

    public static final String IDPREDIOPROVEM_LINK = "aRosto.qQuadro7.fidPredioProvem";
    public static final String IDPREDIOPROVEM = "idPredioProvem";

    /**
     * Positions here start at 1, while TabelaDocItemAdapterFormatBase numbers the same fields from
     * 0. For example, ARTIGOPROVEM has index 4 and is column 3 of the table.
     */
    public enum Property {

        FONTEDOC(TabelaDocItemBase.FONTEDOC, 1),
        NOMEDOC(TabelaDocItemBase.NOMEDOC, 2),
        PREDIO(TabelaDocItemBase.PREDIO, 3),
        ARTIGOPROVEM(TabelaDocItemBase.ARTIGOPROVEM, 4),
        ESTADO(TabelaDocItemBase.ESTADO, 5),
        IDDOCUMENTO(TabelaDocItemBase.IDDOCUMENTO, 6),
        IDPREDIOPROVEM(TabelaDocItemBase.IDPREDIOPROVEM, 7);

        private final String name;
        private final int index;

        private Property(String name, int index) {
            this.name = name;
            this.index = index;
        }

        /**
         * Returns the same string as the matching name constant, for example "estado" for ESTADO.
         */
        public String getName() {
            return this.name;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * End static final definitions
     */

    public TabelaDocItemBase(final String fonteDoc, final String nomeDoc, final String predio, final String artigoProvem, final String estado, final String idDocumento, final String idPredioProvem) {
        // Assigns the fields directly rather than through the setters, so building a row fires no
        // property change events.
        this.fonteDoc = fonteDoc;
        this.nomeDoc = nomeDoc;
        this.predio = predio;
        this.artigoProvem = artigoProvem;
        this.estado = estado;
        this.idDocumento = idDocumento;
        this.idPredioProvem = idPredioProvem;
    }

    public TabelaDocItemBase() {
        // These explicit null assignments repeat Java's default field values; no events are fired.
        this.fonteDoc = null;
        this.nomeDoc = null;
        this.predio = null;
        this.artigoProvem = null;
        this.estado = null;
        this.idDocumento = null;
        this.idPredioProvem = null;
    }

    /**
     * Campo FONTE
     */

    private String fonteDoc;

    @Type(Type.TYPE.CAMPO)
    public String getFonteDoc() {
        return fonteDoc;
    }

    @Type(Type.TYPE.CAMPO)
    public void setFonteDoc(String fonteDoc) {
        // The old value has to be read before the assignment, so listeners get both the previous
        // value and the new one.
        String oldvalue = this.fonteDoc;
        this.fonteDoc = fonteDoc;
        // The name constant is used instead of a literal, so the event name always matches
        // FONTEDOC and Property.FONTEDOC.
        firePropertyChange(TabelaDocItemBase.FONTEDOC, oldvalue, this.fonteDoc);
    }

    /**
     * Campo NOME
     */

    private String nomeDoc;

    @Type(Type.TYPE.CAMPO)
    public String getNomeDoc() {
        return nomeDoc;
    }

    @Type(Type.TYPE.CAMPO)
    public void setNomeDoc(String nomeDoc) {
        String oldvalue = this.nomeDoc;
        this.nomeDoc = nomeDoc;
        firePropertyChange(TabelaDocItemBase.NOMEDOC, oldvalue, this.nomeDoc);
    }

    /**
     * Campo PREDIO
     */

    private String predio;

    @Type(Type.TYPE.CAMPO)
    public String getPredio() {
        return predio;
    }

    @Type(Type.TYPE.CAMPO)
    public void setPredio(String predio) {
        String oldvalue = this.predio;
        this.predio = predio;
        firePropertyChange(TabelaDocItemBase.PREDIO, oldvalue, this.predio);
    }
    /**
     * Campo ARTIGO PROVEM
     */

    private String artigoProvem;

    @Type(Type.TYPE.CAMPO)
    public String getArtigoProvem() {
        return artigoProvem;
    }

    @Type(Type.TYPE.CAMPO)
    public void setArtigoProvem(String artigoProvem) {
        String oldvalue = this.artigoProvem;
        this.artigoProvem = artigoProvem;
        firePropertyChange(TabelaDocItemBase.ARTIGOPROVEM, oldvalue, this.artigoProvem);
    }

    /**
     * Campo ESTADO
     */

    private String estado;

    @Type(Type.TYPE.CAMPO)
    public String getEstado() {
        return estado;
    }

    @Type(Type.TYPE.CAMPO)
    public void setEstado(String estado) {
        String oldvalue = this.estado;
        this.estado = estado;
        // Like the other setters, this fires after the field is set, so a listener that reads
        // getEstado during the event sees the new value.
        firePropertyChange(TabelaDocItemBase.ESTADO, oldvalue, this.estado);
    }

    /**
     * Campo IDDOCUMENTO
     */

    private String idDocumento;

    @Type(Type.TYPE.CAMPO)
    public String getIdDocumento() {
        return idDocumento;
    }

    @Type(Type.TYPE.CAMPO)
    public void setIdDocumento(String idDocumento) {
        String oldvalue = this.idDocumento;
        this.idDocumento = idDocumento;
        firePropertyChange(TabelaDocItemBase.IDDOCUMENTO, oldvalue, this.idDocumento);
    }
    /**
     * Campo IDPREDIOPROVEM
     */

    private String idPredioProvem;

    @Type(Type.TYPE.CAMPO)
    public String getIdPredioProvem() {
        return idPredioProvem;
    }

    @Type(Type.TYPE.CAMPO)
    public void setIdPredioProvem(String idPredioProvem) {
        String oldvalue = this.idPredioProvem;
        this.idPredioProvem = idPredioProvem;
        // Fires under IDPREDIOPROVEM, which a table bound by name would map to column 6 of the
        // adapter format.
        firePropertyChange(TabelaDocItemBase.IDPREDIOPROVEM, oldvalue, this.idPredioProvem);
    }

    @Override
    public int hashCode() {
        // Starts from the seed 23 and feeds each field to HashCodeUtil.hash in declaration order.
        // Reordering these calls or leaving a field out changes which rows hash alike.
        int hash = 23;

        hash = HashCodeUtil.hash(hash, this.fonteDoc);
        hash = HashCodeUtil.hash(hash, this.nomeDoc);
        hash = HashCodeUtil.hash(hash, this.predio);
        hash = HashCodeUtil.hash(hash, this.artigoProvem);
        hash = HashCodeUtil.hash(hash, this.estado);
        hash = HashCodeUtil.hash(hash, this.idDocumento);
        hash = HashCodeUtil.hash(hash, this.idPredioProvem);

        return hash;
    }
}
