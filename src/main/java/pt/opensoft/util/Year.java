package pt.opensoft.util;

/**
 * Regras do calendário gregoriano sobre anos.
 */
public class Year {

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }
}
