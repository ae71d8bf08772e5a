package pt.opensoft.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pt.opensoft.util.DateTime;

/**
 * National holidays by country. Only Portugal ("PT") has holidays defined (Código do Trabalho,
 * art. 234.º); any other country has none.
 */
public class Holidays {

    private static final Holiday[] HOLIDAYS = {
        new Holiday("Ano Novo", "PT", Calendar.JANUARY, 1),
        MoveableHoliday.SEXTA_FEIRA_SANTA,
        MoveableHoliday.PASCOA,
        new Holiday("Dia da Liberdade", "PT", Calendar.APRIL, 25),
        new Holiday("Dia do Trabalhador", "PT", Calendar.MAY, 1),
        MoveableHoliday.CORPO_DE_DEUS,
        new Holiday("Dia de Portugal, de Camões e das Comunidades Portuguesas", "PT", Calendar.JUNE, 10),
        new Holiday("Assunção de Nossa Senhora", "PT", Calendar.AUGUST, 15),
        new Holiday("Implantação da República", "PT", Calendar.OCTOBER, 5, 2013, 2015),
        new Holiday("Dia de Todos os Santos", "PT", Calendar.NOVEMBER, 1, 2013, 2015),
        new Holiday("Restauração da Independência", "PT", Calendar.DECEMBER, 1, 2013, 2015),
        new Holiday("Imaculada Conceição", "PT", Calendar.DECEMBER, 8),
        new Holiday("Natal", "PT", Calendar.DECEMBER, 25)
    };

    public static boolean isHoliday(String countryCode, DateTime date) {
        return getHoliday(countryCode, date) != null;
    }

    /**
     * The first holiday of the country on that date, or null.
     */
    public static Holiday getHoliday(String countryCode, DateTime date) {
        for (int i = 0; i < HOLIDAYS.length; i++) {
            if (HOLIDAYS[i].contains(countryCode, date))
                return HOLIDAYS[i];
        }
        return null;
    }

    /**
     * Every holiday of the country on that date (Easter may fall on 25 April), in a new list that
     * the caller may change; empty when there is none.
     */
    public static List getHolidays(String countryCode, DateTime date) {
        List holidays = new ArrayList();
        for (int i = 0; i < HOLIDAYS.length; i++) {
            if (HOLIDAYS[i].contains(countryCode, date))
                holidays.add(HOLIDAYS[i]);
        }
        return holidays;
    }
}
