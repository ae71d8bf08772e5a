package pt.opensoft.dmo;

import pt.opensoft.util.DateTime;

/**
 * Constants of the data model objects.
 */
public class DMObject {

    /**
     * Stands for "no date" where a date object is required: 0001-01-01, before any real date.
     * Compare with equals (same instant), never change it.
     */
    public static final java.util.Date NULL_DATE = new DateTime(1, 0, 1);

    protected DMObject() { }
}
