package pt.opensoft.util;

/**
 * Rules of the Gregorian calendar on years.
 */
public class Year {

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }
}
