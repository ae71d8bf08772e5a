package pt.opensoft.util;

/**
 * A DateTime that holds a day: it formats as yyyy-MM-dd and, unless built from another instant,
 * its time of day is 00:00:00.000.
 */
public class Date extends DateTime {

    /**
     * Today, at the start of the day.
     */
    public Date() {
        setFormat(DATE_FORMAT);
        setTime(0, 0, 0, 0);
    }

    /**
     * @param month 0-based, as in Calendar (Calendar.JANUARY = 0)
     */
    public Date(int year, int month, int day) {
        setFormat(DATE_FORMAT);
        setDateTime(year, month, day);
    }

    /**
     * Keeps the instant of the given date, so that equals holds between the two.
     */
    public Date(java.util.Date date) {
        setFormat(DATE_FORMAT);
        setDateTime(date);
    }

    /**
     * @param date text in the format yyyy-MM-dd
     * @throws InvalidDate if the text is not such a date
     */
    public Date(String date) {
        setFormat(DATE_FORMAT);
        setDateTime(date);
    }
}
