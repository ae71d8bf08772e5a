package pt.opensoft.util;

/**
 * Names of the week days, indexed by the values of Calendar.DAY_OF_WEEK (1 = Sunday).
 */
public class Week {

    private static final String[] DAY_NAMES = {
        "Domingo", "Segunda-feira", "Terça-feira", "Quarta-feira", "Quinta-feira", "Sexta-feira", "Sábado"
    };

    private static final String[] SHORT_DAY_NAMES = { "Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb" };

    public static String getDayName(int weekDay) {
        return DAY_NAMES[weekDay - 1];
    }

    public static String getShortDayName(int weekDay) {
        return SHORT_DAY_NAMES[weekDay - 1];
    }
}
