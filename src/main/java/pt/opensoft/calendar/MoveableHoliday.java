/*
 * Holidays whose date moves with Easter. Each one stores an offset in days from Easter Sunday and
 * overrides isDay to find Easter of the asked year, add the offset and compare the result with the
 * date. The inherited contains still checks the country and the suspended years first.
 */
package pt.opensoft.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A moveable holiday: a fixed number of days from Easter Sunday.
 */
public class MoveableHoliday extends Holiday {

    /** Shrove Tuesday (Carnaval): not a compulsory holiday, only a customary day off. */
    public static final MoveableHoliday CARNAVAL = new MoveableHoliday("Carnaval", "PT", -47);
    public static final MoveableHoliday SEXTA_FEIRA_SANTA = new MoveableHoliday("Sexta-feira Santa", "PT", -2);
    public static final MoveableHoliday PASCOA = new MoveableHoliday("Páscoa", "PT", 0);
    public static final MoveableHoliday CORPO_DE_DEUS = new MoveableHoliday("Corpo de Deus", "PT", 60, 2013, 2015);

    /**
     * Negative for days before Easter, e.g. -2 for the Friday before it.
     */
    protected int daysFromEaster;

    public MoveableHoliday(String name, String country, int daysFromEaster) {
        this(name, country, daysFromEaster, 0, -1);
    }

    public MoveableHoliday(String name, String country, int daysFromEaster, int suspendedFrom, int suspendedTo) {
        // The -1 month and day are unused, since isDay here ignores the inherited fields.
        super(name, country, -1, -1, suspendedFrom, suspendedTo);
        this.daysFromEaster = daysFromEaster;
    }

    protected boolean isDay(int year, int month, int day) {
        Calendar date = getEasterSunday(year);
        // add rolls over months, e.g. Easter 31 March 2024 plus 60 gives 30 May 2024.
        date.add(Calendar.DAY_OF_MONTH, daysFromEaster);
        return date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) == month
            && date.get(Calendar.DAY_OF_MONTH) == day;
    }

    /**
     * Easter Sunday of the Gregorian calendar (anonymous algorithm, as given by Meeus).
     */
    protected static Calendar getEasterSunday(int year) {
        int a = year % 19;
        int b = year / 100;
        int c = year % 100;
        int d = b / 4;
        int e = b % 4;
        int f = (b + 8) / 25;
        int g = (b - f + 1) / 3;
        int h = (19 * a + b - d - g + 15) % 30;
        int i = c / 4;
        int k = c % 4;
        int l = (32 + 2 * e + 2 * i - h - k) % 7;
        int m = (a + 11 * h + 22 * l) / 451;
        int month = (h + l - 7 * m + 114) / 31;
        int day = (h + l - 7 * m + 114) % 31 + 1;
        // The month comes out 1-based (3 or 4), hence the subtraction; 2024 gives h=4, l=5, month
        // 3, day 31.
        return new GregorianCalendar(year, month - 1, day);
    }
}
