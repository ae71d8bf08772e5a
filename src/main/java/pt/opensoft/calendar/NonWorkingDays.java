package pt.opensoft.calendar;

import java.util.Calendar;

import pt.opensoft.util.DateTime;

/**
 * Weekly rest days: Saturday and Sunday. Holidays are in Holidays.
 */
public class NonWorkingDays {

    public static boolean isNonWorkingDay(DateTime date) {
        int weekDay = date.getWeekDay();
        return weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
    }
}
