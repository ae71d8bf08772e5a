package pt.opensoft.calendar;

import java.util.Calendar;

import pt.opensoft.util.DateTime;

/**
 * Dias de descanso semanal: sábado e domingo. Os feriados estão em Holidays.
 */
public class NonWorkingDays {

    public static boolean isNonWorkingDay(DateTime date) {
        int weekDay = date.getWeekDay();
        return weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
    }
}
