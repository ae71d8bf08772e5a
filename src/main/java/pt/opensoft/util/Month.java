package pt.opensoft.util;

import java.util.Calendar;

/**
 * Names and number of days of the months. Months are 0-based, as in Calendar
 * (Calendar.JANUARY = 0).
 */
public class Month {

    private static final String[] NAMES = {
        "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
        "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"
    };

    private static final String[] SHORT_NAMES = {
        "Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez"
    };

    private static final int[] DAYS = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    public static int getDays(int year, int month) {
        if (month == Calendar.FEBRUARY && Year.isLeapYear(year))
            return 29;
        return DAYS[month];
    }

    public static String getName(int month) {
        return NAMES[month];
    }

    public static String getShortName(int month) {
        return SHORT_NAMES[month];
    }
}
