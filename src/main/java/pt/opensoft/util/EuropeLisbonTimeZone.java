package pt.opensoft.util;

import java.util.TimeZone;

/**
 * Portugal's (mainland) time zone: WET in winter, WEST in summer.
 */
public class EuropeLisbonTimeZone {

    /**
     * Makes Europe/Lisbon the default time zone of the whole JVM.
     */
    public static void setDefaultTimeZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Lisbon"));
    }
}
