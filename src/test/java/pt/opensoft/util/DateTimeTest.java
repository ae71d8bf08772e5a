/*
 * Checks DateTime and Date parsing, formatting, month, year, day and working-day arithmetic,
 * comparison, Portuguese holiday rules and day counting. The Date(year, month, day) constructor
 * takes a zero-based month, so new Date(2024, 2, 28) is 28 March 2024.
 */
package pt.opensoft.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DateTimeTest {

    @Test
    public void parsesFormatsAddsAndCompares() {
        DateTime day = new DateTime("2024-01-31", DateTime.DATE_FORMAT);
        DateTime time = new DateTime("2024-03-01 14:03:12");

        // The original values are cloned before adding, because the add methods return the changed
        // object; adding one month to 31 January 2024 clamps to 29 February in that leap year.
        assertEquals("2024-02-29", ((DateTime) day.clone()).addMonths(1).formatDate());
        // A DateTime parsed with DATE_FORMAT formats as a date only, without a time part.
        assertEquals("2025-01-31", ((DateTime) day.clone()).addYears(1).format());
        assertEquals("2024-03-02 14:03:12", ((DateTime) time.clone()).addDays(1).format());
        assertEquals("2024-01-31", day.format());
        assertTrue(day.before(time) && time.after(day));
        assertEquals(-1, day.compareTo(time));
        // From 31 January to 1 March 2024 is 29 days to 29 February plus one, giving 30. The
        // reverse count from the value with a time of day is asserted as -31, not -30.
        assertEquals(30, day.daysUntil(time));
        assertEquals(-31, time.daysUntil(day));
        assertTrue(new Date(2024, 0, 31).isSameDate(day));
        // A day past the end of the month is rejected with InvalidDate rather than rolled over
        // into March.
        try {
            new Date("2024-02-30");
            fail("no 30 February");
        } catch (InvalidDate expected) {
        }
    }

    @Test
    public void portugueseHolidaysAndWorkingDays() {
        // Easter 2024 is on 31 March: Good Friday 29 March, Corpo de Deus 30 May, Carnaval 13 February.
        Date thursday = new Date(2024, 2, 28);
        assertTrue(thursday.isWorkingDay());
        assertEquals("Sexta-feira Santa", new Date(2024, 2, 29).getHoliday().toString());
        // From Thursday 28 March, one working day skips Good Friday on the 29th and the weekend of
        // 30 and 31 March, landing on Monday 1 April.
        assertEquals("2024-04-01", thursday.addWorkingDays(1).format());
        // Counting back from 1 April: 29 March is a holiday, 28 March is the first working day and
        // 27 March the second.
        assertEquals("2024-03-27", new Date(2024, 3, 1).addWorkingDays(-2).format());
        assertTrue(new Date(2024, 4, 30).isHoliday());
        assertTrue(new Date(2024, 3, 25).isHoliday());
        // Carnaval is recognised as a special day but, unlike the holidays, still counts as a
        // working day.
        assertTrue(new Date(2024, 1, 13).isCarnaval());
        assertTrue(new Date(2024, 1, 13).isWorkingDay());
        assertFalse(new Date(2024, 1, 12).isCarnaval());
        // 27 April 2024 is a Saturday, so it is not a working day even though it is not a holiday.
        assertFalse(new Date(2024, 3, 27).isWorkingDay());
        // 1 December and Corpo de Deus were not holidays from 2013 to 2015; Easter 2038 falls on
        // 25 April.
        assertFalse(new Date(2014, 11, 1).isHoliday());
        // 19 June 2014 is Corpo de Deus in that year, which is inside the period without that
        // holiday.
        assertFalse(new Date(2014, 5, 19).isHoliday());
        // The day holds two holidays at once, and passing the extra code "XX" adds none.
        assertEquals(2, new Date(2038, 3, 25).getHolidays().size());
        assertEquals(2, new Date(2038, 3, 25).getHolidays("PT", "XX").size());
    }

    @Test
    public void daysUntilCountsCalendarDays() {
        // 23-hour day at the spring clock change, and a span long enough to lose precision in a float.
        assertEquals(1, new Date(2020, 2, 29).daysUntil(new Date(2020, 2, 30)));
        // 31 + 29 + 31 + 30 + 31 = 152 days from 1 January to 1 June in the leap year 2020.
        assertEquals(152, new Date(2020, 0, 1).daysUntil(new Date(2020, 5, 1)));
        // 182 days through the end of June 2000, plus 17, gives 199.
        assertEquals(199, new Date(2000, 0, 1).daysUntil(new Date(2000, 6, 18)));
    }
}
