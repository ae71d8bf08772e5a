package pt.opensoft.calendar;

import pt.opensoft.util.DateTime;

/**
 * A holiday on a fixed day of the year (month and day), in one country. A holiday may have been
 * suspended for some years (in Portugal, four holidays were not observed from 2013 to 2015).
 */
public class Holiday {

    protected String name;
    protected String country;
    protected int month;
    protected int day;
    protected int suspendedFrom;
    protected int suspendedTo;

    /**
     * @param month 0-based, as in Calendar (Calendar.JANUARY = 0)
     */
    public Holiday(String name, String country, int month, int day) {
        this(name, country, month, day, 0, -1);
    }

    /**
     * @param suspendedFrom first year in which the holiday was not observed
     * @param suspendedTo   last year in which the holiday was not observed
     */
    public Holiday(String name, String country, int month, int day, int suspendedFrom, int suspendedTo) {
        this.name = name;
        this.country = country;
        this.month = month;
        this.day = day;
        this.suspendedFrom = suspendedFrom;
        this.suspendedTo = suspendedTo;
    }

    /**
     * Whether the date falls on this holiday, in that country.
     */
    public boolean contains(String countryCode, DateTime date) {
        if (!country.equalsIgnoreCase(countryCode))
            return false;
        int year = date.getYear();
        if (year >= suspendedFrom && year <= suspendedTo)
            return false;
        return isDay(year, date.getMonth(), date.getDay());
    }

    protected boolean isDay(int year, int month, int day) {
        return this.month == month && this.day == day;
    }

    public String toString() {
        return name;
    }
}
