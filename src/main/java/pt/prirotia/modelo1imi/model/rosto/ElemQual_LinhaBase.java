/*
 * Bindable row bean with three fields (id, descr, check). Each field has a persistence path under
 * aRosto.qQuadro5 and a property name used for change events. Setters store the value, then fire a
 * change carrying the old and new values. The constructor that takes the field values assigns them
 * directly and fires nothing.
 */
package pt.prirotia.modelo1imi.model.rosto;

import com.jgoodies.binding.beans.Model;

import pt.opensoft.taxclient.persistence.Type;

public class ElemQual_LinhaBase extends Model {

    /**
     * The *_LINK constant addresses the field in the declaration tree; the bare name constant is
     * the bean property key passed to firePropertyChange.
     */
    public static final String ID_LINK = "aRosto.qQuadro5.fid";
    public static final String ID = "id";
    private String id;
    public static final String DESCR_LINK = "aRosto.qQuadro5.fdescr";
    public static final String DESCR = "descr";
    private String descr;
    public static final String CHECK_LINK = "aRosto.qQuadro5.fcheck";
    public static final String CHECK = "check";
    /**
     * Boxed Boolean, so a row can be unset (null) as well as true or false.
     */
    private Boolean check;

    public ElemQual_LinhaBase(String id, String descr, Boolean check) {
        this.id = id;
        this.descr = descr;
        this.check = check;
    }

    public ElemQual_LinhaBase() {
        super();
        this.id = null;
        this.descr = null;
        this.check = null;
    }

    @Type(Type.TYPE.CAMPO)
    public String getId() {
        return id;
    }

    @Type(Type.TYPE.CAMPO)
    public void setId(String id) {
        String oldValue = this.id;
        this.id = id;
        firePropertyChange(ID, oldValue, this.id);
    }

    @Type(Type.TYPE.CAMPO)
    public String getDescr() {
        return descr;
    }

    @Type(Type.TYPE.CAMPO)
    public void setDescr(String descr) {
        String oldValue = this.descr;
        this.descr = descr;
        firePropertyChange(DESCR, oldValue, this.descr);
    }

    @Type(Type.TYPE.CAMPO)
    public Boolean getCheck() {
        return check;
    }

    @Type(Type.TYPE.CAMPO)
    public void setCheck(Boolean check) {
        Boolean oldValue = this.check;
        this.check = check;
        firePropertyChange(CHECK, oldValue, this.check);
    }

}
