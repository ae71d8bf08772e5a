/*
 * Extends java.util.Date but keeps its real value in a lazily built Calendar: getCalendar creates
 * it from the time zone and lenient flag, and every getter, setter, add method, comparison and the
 * overridden getTime go through it rather than through the inherited Date state. Formatting and
 * string parsing share one cached SimpleDateFormat built from the current pattern, lenient flag
 * and zone; setFormat and setTimeZone drop that cache, and setLenient updates it in place. The add
 * methods change this object and return it, while the working-day methods work on clones and
 * return new objects. Holiday and working-day questions go to Holidays, MoveableHoliday and
 * NonWorkingDays, with "PT" as the default country code.
 */
package pt.opensoft.util;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import pt.opensoft.calendar.Holiday;
import pt.opensoft.calendar.Holidays;
import pt.opensoft.calendar.MoveableHoliday;
import pt.opensoft.calendar.NonWorkingDays;

/**
 * <p/>
 * Classe utilizada para trabalhar com datas, formatá-las, fazer calculos, etc.
 */
public class DateTime extends java.util.Date implements Serializable {

    static {
        //--------------------------------------------------------------------------
        // @@ When loading this class, set proper Portugal's timezone!
        //--------------------------------------------------------------------------
        EuropeLisbonTimeZone.setDefaultTimeZone();
    }

    /**
     * Nothing is set here, so the held value is the moment the calendar is first created at the
     * first read or write: getCalendar seeds the new calendar through the overridden getTime,
     * which reads back that new calendar's own current time.
     */
    public DateTime() { }

    /**
     * setTimeZone stores the zone before calling getCalendar, so the calendar is created directly
     * in that zone.
     */
    public DateTime(TimeZone timezone) {
        setTimeZone(timezone);
    }

    // --------------------------------------------------------------------------
    // @@ Constructores da classe DateTime
    // --------------------------------------------------------------------------

    public DateTime(java.util.Date date) {
        // The calendar is created in the default zone and then set to the given instant.
        setDateTime(date);
    }

    /**
     * The instant is set first; changing the zone afterwards keeps that instant and only changes
     * how its fields are read.
     */
    public DateTime(java.util.Date date, TimeZone timezone) {
        setDateTime(date);
        setTimeZone(timezone);
    }

    /**
     * The lenient flag is stored before setDateTime creates the calendar, so the new calendar
     * picks it up.
     */
    public DateTime(java.util.Date date, boolean lenient) {
        setLenient(lenient);
        setDateTime(date);
    }

    public DateTime(java.util.Date date, TimeZone timezone, boolean lenient) {
        setLenient(lenient);
        setDateTime(date);
        setTimeZone(timezone);
    }

    /**
     * The pattern only affects later output here; it does not change how the Date is stored.
     */
    public DateTime(java.util.Date date, String format) {
        setFormat(format);
        setDateTime(date);
    }

    public DateTime(java.util.Date date, String format, TimeZone timezone) {
        setFormat(format);
        setDateTime(date);
        setTimeZone(timezone);
    }

    public DateTime(java.util.Date date, String format, boolean lenient) {
        setFormat(format);
        setLenient(lenient);
        setDateTime(date);
    }

    public DateTime(java.util.Date date, String format, TimeZone timezone, boolean lenient) {
        setFormat(format);
        setLenient(lenient);
        setDateTime(date);
        setTimeZone(timezone);
    }

    public DateTime(java.sql.Timestamp date) {
        setDateTime(date);
    }

    public DateTime(java.sql.Timestamp date, TimeZone timezone) {
        setDateTime(date);
        setTimeZone(timezone);
    }

    public DateTime(java.sql.Timestamp date, boolean lenient) {
        setLenient(lenient);
        setDateTime(date);
    }

    public DateTime(java.sql.Timestamp date, TimeZone timezone, boolean lenient) {
        setLenient(lenient);
        setDateTime(date);
        setTimeZone(timezone);
    }

    public DateTime(java.sql.Timestamp date, String format, boolean lenient) {
        setFormat(format);
        setLenient(lenient);
        setDateTime(date);
    }

    public DateTime(java.sql.Timestamp date, String format, TimeZone timezone, boolean lenient) {
        setFormat(format);
        setLenient(lenient);
        setDateTime(date);
        setTimeZone(timezone);
    }

    /**
     * The string is parsed with the default pattern "yyyy-MM-dd HH:mm:ss", in the default zone,
     * and non-lenient.
     */
    public DateTime(String date) {
        setDateTime(date);
    }

    /**
     * Parsing happens before the zone is set, so the text is read in the default zone; the given
     * zone then only changes the field view of that instant.
     */
    public DateTime(String date, TimeZone timezone) {
        setDateTime(date);
        setTimeZone(timezone);
    }

    public DateTime(String date, boolean lenient) {
        setLenient(lenient);
        setDateTime(date);
    }

    public DateTime(String date, TimeZone timezone, boolean lenient) {
        setLenient(lenient);
        setDateTime(date);
        setTimeZone(timezone);
    }

    /**
     * setFormat must run before setDateTime because the parse uses the formatter built from the
     * current pattern.
     */
    public DateTime(String date, String format) {
        setFormat(format);
        setDateTime(date);
    }

    public DateTime(String date, String format, TimeZone timezone) {
        setFormat(format);
        setDateTime(date);
        setTimeZone(timezone);
    }

    /**
     * setFormat clears any formatter, so the lenient flag stored first is still applied when the
     * formatter is built for the parse.
     */
    public DateTime(String date, String format, boolean lenient) {
        setLenient(lenient);
        setFormat(format);
        setDateTime(date);
    }

    public DateTime(String date, String format, TimeZone timezone, boolean lenient) {
        setLenient(lenient);
        setFormat(format);
        setDateTime(date);
        setTimeZone(timezone);
    }

    /**
     * month is zero-based as in Calendar (January is 0), and the time of day is midnight.
     */
    public DateTime(int year, int month, int day) {
        setDateTime(year, month, day);
    }

    public DateTime(int year, int month, int day, TimeZone timezone) {
        setDateTime(year, month, day);
        setTimeZone(timezone);
    }


    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        setDateTime(year, month, day, hour, minute, second);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, TimeZone timezone) {
        setDateTime(year, month, day, hour, minute, second);
        setTimeZone(timezone);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millis) {
        setDateTime(year, month, day, hour, minute, second, millis);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millis, TimeZone timezone) {
        setDateTime(year, month, day, hour, minute, second, millis);
        setTimeZone(timezone);
    }

    public DateTime(long millis) {
        setDateTime(millis);
    }

    public DateTime(long millis, TimeZone timezone) {
        setDateTime(millis);
        setTimeZone(timezone);
    }

    // --------------------------------------------------------------------------
    // @@ Calculate dates
    // --------------------------------------------------------------------------

    public DateTime add(int field, int ammount) {
        // Turns leniency on while adding so that pending out-of-range values from earlier set
        // calls are normalized instead of throwing. Calendar.add clamps the day: adding one month
        // to January 31 gives the last day of February. The finally block restores the object's
        // own flag even when add throws.
        Calendar calendar = getCalendar();
        try {
            calendar.setLenient(true);
            calendar.add(field, ammount);
            // Now we force a recalculation of DateTime
            calendar.getTime();
            return this;
        } finally {
            calendar.setLenient(this.lenient);
        }
    }

    public DateTime addYears(int years) {
        return add(Calendar.YEAR, years);
    }

    /**
     * Adds or substracts months into date
     *
     * @return This same instance of DateTime
     */
    public DateTime addMonths(int months) {
        return add(Calendar.MONTH, months);
    }

    /**
     * Suma días a una fecha
     */
    public DateTime addDays(int days) {
        return add(Calendar.DAY_OF_MONTH, days);
    }

    public DateTime addHours(int hours) {
        return add(Calendar.HOUR_OF_DAY, hours);
    }

    public DateTime addMinutes(int minutes) {
        return add(Calendar.MINUTE, minutes);
    }

    public DateTime addSeconds(int seconds) {
        return add(Calendar.SECOND, seconds);
    }

    public DateTime addMillis(int millis) {
        return add(Calendar.MILLISECOND, millis);
    }

    public DateTime addYearWeeks(int weeks) {
        return add(Calendar.WEEK_OF_YEAR, weeks);
    }

    //---------------------------------------------------------------------------
    // @@ Methods for making operations with dates
    //---------------------------------------------------------------------------

    /**
     * Obtiene el numero de días hasta una fecha
     */
    public int daysUntil(DateTime end) {
        // Local (wall-clock) time on both sides, so a 23- or 25-hour day at a clock change still
        // counts as one day.
        long millis = end.getMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET)
            - getMillis() - get(Calendar.ZONE_OFFSET) - get(Calendar.DST_OFFSET);
        // Counts whole local days, rounding down: 36 hours gives 1 and minus 12 hours gives
        // -1.
        return (int) Math.floor(millis / 1000D / 60 / 60 / 24);
    }

    /**
     * Takes the raw difference of calendar years, then shifts a clone of end back by that many
     * years and subtracts one if it now falls before this. Example: from 15 June of year Y to 1
     * March of Y+10 the raw value is 10; the shifted copy, 1 March of Y, is earlier, so the result
     * is 9. The clone leaves end unchanged.
     */
    public int yearsUntil(DateTime end) {
        int yearsUntil = end.getYear() - getYear();

        DateTime endCopy = (DateTime) end.clone();
        endCopy.addYears(getYear() - end.getYear());

        if (endCopy.getMillis() < getMillis())
            yearsUntil--;

        return yearsUntil;
    }

    public int monthsUntil(DateTime otherDay) {
        // Counts calendar-month boundaries and ignores the day: January 31 to February 1 of the
        // same year gives 1. Zero-based months do not affect the difference.
        return otherDay.getMonth() - getMonth() + (12 * (otherDay.getYear() - getYear()));
    }

    // --------------------------------------------------------------------------
    // @@ Obtener fecha formateada de varias maneras
    // --------------------------------------------------------------------------

    public String formatDate() { return format(DATE_FORMAT); }
    public String formatTime() { return format(TIME_FORMAT); }
    public String formatDateTime() { return format(DATETIME_FORMAT); }
    public String formatDateLong() { return format(DATELONG_FORMAT); }

    /**
     * Builds a new SimpleDateFormat on every call instead of using the cached one, in this
     * object's zone and with its lenient flag.
     */
    public String format(String format) {
        return getFormater(format, lenient, getTimezone()).format(getCalendar().getTime());
    }

    public String format(String format, TimeZone otherTimeZone) {
        return getFormater(format, lenient, otherTimeZone).format(getCalendar().getTime());
    }

    /**
     * Synchronized because the cached SimpleDateFormat keeps internal state while formatting and
     * is shared by every call on this object.
     */
    public synchronized String format() {
        return getFormater().format(getCalendar().getTime());
    }

    public int get(int field) {
        return getCalendar().get(field);
    }

    /**
     * Created once and then reused; the zone and lenient flag in force at creation are applied,
     * and later changes reach it through setTimeZone and setLenient.
     */
    public Calendar getCalendar() {
        if (calendar == null) {
            calendar = Calendar.getInstance(getTimezone());
            calendar.setLenient(lenient);
            // Monday as the first day drives WEEK_OF_YEAR, which getYearWeek, isSameWeek and
            // addYearWeeks use.
            calendar.setFirstDayOfWeek(Calendar.MONDAY); // weeks start on Monday
            calendar.setTime(this);
        }
        return calendar;
    }

    public String getFormat() {
        return format;
    }

    //--------------------------------------------------------------------------
    // @@ DateFormat accessors
    //--------------------------------------------------------------------------

    public static DateFormat getFormater(String format, boolean lenient) {
        return getFormater(format, lenient, TimeZone.getDefault());
    }

    /**
     * Always returns a new instance, so callers can keep or change it freely.
     */
    public static DateFormat getFormater(String format, boolean lenient, TimeZone timezone) {
        DateFormat formater = new SimpleDateFormat(format);
        formater.setLenient(lenient);
        formater.setTimeZone(timezone);
        return formater;
    }

    /**
     * Cached until setFormat or setTimeZone sets it back to null; format() and setDateTime(String)
     * both use this instance.
     */
    protected DateFormat getFormater() {
        if (formater == null) {
            formater = getFormater(format, lenient, getTimezone());
        }
        return formater;
    }

    /**
     * Fixes the JVM default zone into the field on first use, so later changes to the default do
     * not affect this object.
     */
    public TimeZone getTimezone() {
        if (timezone == null)
            timezone = TimeZone.getDefault();
        return timezone;
    }

    public int getYear() {
        return get(Calendar.YEAR);
    }

    public int getMonth() {
        // Zero-based Calendar.MONTH value, so January is 0; getMonthDays, getMonthName and
        // getMonthShortName pass it on unchanged.
        return get(Calendar.MONTH);
    }

    public int getMonthDays() {
        return Month.getDays(getYear(), getMonth());
    }

    public String getMonthName() {
        return Month.getName(getMonth());
    }

    public String getMonthShortName() {
        return Month.getShortName(getMonth());
    }

    public int getDay() {
        return get(Calendar.DAY_OF_MONTH);
    }

    public int getWeekDay() {
        // Calendar.DAY_OF_WEEK numbering, Sunday 1 to Saturday 7; setting Monday as the first day
        // of the week does not change it.
        return get(Calendar.DAY_OF_WEEK);
    }

    public String getWeekDayName() {
        return Week.getDayName(getWeekDay());
    }

    public String getWeekDayShortName() {
        return Week.getShortDayName(getWeekDay());
    }

    public int getYearWeek() {
        return getCalendar().get(Calendar.WEEK_OF_YEAR);
    }

    public java.util.Date getUtilDate() {
        // Returns a plain java.util.Date for the held instant, not a DateTime.
        return getCalendar().getTime();
    }

    public boolean isLeapYear() {
        return Year.isLeapYear(getYear());
    }

    public boolean isLenient() {
        return lenient;
    }

    // --------------------------------------------------------------------------
    // @@ Inspection methods (is holiday?, is carnaval?, ...)
    // --------------------------------------------------------------------------

    public boolean isHoliday() { return isHoliday("PT"); }

    public boolean isHoliday(String countryCode) {
        return Holidays.isHoliday(countryCode, this);
    }

    public boolean isHoliday(String countryCode1, String countryCode2) {
        // True when the date is a holiday in either country.
        return isHoliday(countryCode1) || isHoliday(countryCode2);
    }

    public Holiday getHoliday() { return getHoliday("PT"); }

    public Holiday getHoliday(String countryCode) {
        return Holidays.getHoliday(countryCode, this);
    }

    public Holiday getHoliday(String countryCode1, String countryCode2) {
        // The first country's holiday takes priority; the second is checked only when the first
        // finds none.
        Holiday holiday = Holidays.getHoliday(countryCode1, this);
        if (holiday == null)
            holiday = Holidays.getHoliday(countryCode2, this);
        return holiday;
    }

    public List getHolidays() { return getHolidays("PT"); }

    public List getHolidays(String countryCode) {
        return Holidays.getHolidays(countryCode, this);
    }

    public List getHolidays(String countryCode1, String countryCode2) {
        // When the first list is null, the second is returned alone, and it may be null too;
        // otherwise the second country's holidays are appended to the first returned list.
        List holidays = getHolidays(countryCode1);
        if (holidays == null)
            return getHolidays(countryCode2);

        List holidays2 = getHolidays(countryCode2);
        if (holidays2 != null)
            holidays.addAll(holidays2);
        return holidays;
    }

    public boolean isCarnaval() {
        return MoveableHoliday.CARNAVAL.contains("PT", this);
    }

    public boolean isWorkingDay() { return isWorkingDay("PT"); }

    public boolean isWorkingDay(String countryCode) {
        // A working day is one that NonWorkingDays does not flag and that is not a holiday in the
        // given country.
        return !NonWorkingDays.isNonWorkingDay(this) && !isHoliday(countryCode);
    }

    public boolean isWorkingDay(String countryCode1, String countryCode2) {
        // Must be a working day in both countries; the two-code isNonWorkingDay is its exact
        // opposite.
        return isWorkingDay(countryCode1) && isWorkingDay(countryCode2);
    }

    public boolean isNonWorkingDay() { return isNonWorkingDay("PT"); }

    public boolean isNonWorkingDay(String countryCode) {
        return NonWorkingDays.isNonWorkingDay(this) || isHoliday(countryCode);
    }

    public boolean isNonWorkingDay(String countryCode1, String countryCode2) {
        return isNonWorkingDay(countryCode1) || isNonWorkingDay(countryCode2);
    }

    public DateTime getNextWorkingDay() { return getNextWorkingDay("PT"); }

    public DateTime getNextWorkingDay(String countryCode) {
        // Works on a clone, so this object is unchanged, and always moves at least one day
        // forward; the time of day is kept. If the next two days are non-working, the result is
        // three days later.
        DateTime wd = ((DateTime) clone()).addDays(1);
        while (wd.isNonWorkingDay(countryCode))
            wd.addDays(1);
        return wd;
    }

    public DateTime getNextWorkingDay(String countryCode1, String countryCode2) {
        DateTime wd = ((DateTime) clone()).addDays(1);
        // Skips any day that is non-working in either country.
        while (wd.isNonWorkingDay(countryCode1) || wd.isNonWorkingDay(countryCode2))
            wd.addDays(1);
        return wd;
    }

    public DateTime getPreviousWorkingDay(String countryCode) {
        // Mirrors getNextWorkingDay going backwards, always moving at least one day.
        DateTime wd = ((DateTime) clone()).addDays(-1);
        while (wd.isNonWorkingDay(countryCode))
            wd.addDays(-1);
        return wd;
    }

    public DateTime getPreviousWorkingDay(String countryCode1, String countryCode2) {
        DateTime wd = ((DateTime) clone()).addDays(-1);
        while (wd.isNonWorkingDay(countryCode1) || wd.isNonWorkingDay(countryCode2))
            wd.addDays(-1);
        return wd;
    }

    public DateTime addWorkingDays(int workingDays) { return addWorkingDays("PT", workingDays); }

    /**
     * Returns a new object and leaves this one unchanged, unlike the add methods. Each step jumps
     * to the next or previous working day, so -2 calls getPreviousWorkingDay twice. With 0 the
     * result is an unchanged clone, even when this date is not a working day.
     */
    public DateTime addWorkingDays(String countryCode, int workingDays) {
        DateTime wd = (DateTime) clone();

        boolean substract = false;
        if (workingDays < 0)
            substract = true;

        for (int i = 0; i < Math.abs(workingDays); i++) {
            wd = substract ? wd.getPreviousWorkingDay(countryCode) : wd.getNextWorkingDay(countryCode);
        }

        return wd;
    }

    public DateTime addWorkingDays(String countryCode1, String countryCode2, int workingDays) {
        DateTime wd = (DateTime) clone();

        boolean substract = false;
        if (workingDays < 0)
            substract = true;

        for (int i = 0; i < Math.abs(workingDays); i++) {
            // Each step skips days that are non-working in either country.
            wd = substract ? wd.getPreviousWorkingDay(countryCode1, countryCode2) : wd.getNextWorkingDay(countryCode1, countryCode2);
        }

        return wd;
    }

    public boolean isSameYear(DateTime otherDate) {
        return (getYear() == otherDate.getYear());
    }

    public boolean isSameMonth(DateTime otherDate) {
        return isSameYear(otherDate) && (getMonth() == otherDate.getMonth());
    }

    public boolean isSameWeek(DateTime otherDate) {
        // Compares Monday-based week numbers together with the calendar year, each in its own
        // object's zone.
        return isSameYear(otherDate) && (getYearWeek() == otherDate.getYearWeek());
    }

    public boolean isSameDay(DateTime otherDate) {
        // Compares local fields, so two objects in different zones can hold the same instant and
        // still differ here; the result is the same as isSameDay.
        return isSameMonth(otherDate) && (getDay() == otherDate.getDay());
    }

    public boolean isSameDate(DateTime otherDate) {
        return isSameYear(otherDate) && isSameMonth(otherDate) && isSameDay(otherDate);
    }

    public long getMillis() {
        // Reading the time makes the calendar resolve any pending set calls; when leniency is off,
        // out-of-range values throw IllegalArgumentException at this point.
        return getCalendar().getTime().getTime();
    }

    /**
     * Returns the time in millis held by the calendar of this DateTime
     *
     * @see java.util.Date#getTime()
     */
    public long getTime() {
        // Overrides Date.getTime so Date-based callers and the comparison methods see the
        // calendar's value and not the inherited Date state.
        return this.getMillis();
    }

    /**
     * Establece una fecha
     */
    public void setDateTime(java.util.Date date) {
        getCalendar().setTime(date);
    }

    public void setDateTime(java.sql.Timestamp date) {
        getCalendar().setTime(date);
    }

    /**
     * Establece una fecha, se debe pasar un string con el formato configurado
     */
    public void setDateTime(String date) {
        try {
            // Uses the cached formatter for the current pattern, zone and lenient flag.
            // DateFormat.parse reads from the start of the text and may ignore trailing
            // characters; a ParseException becomes an InvalidDate that carries only the message.
            setDateTime(getFormater().parse(date));
        } catch (ParseException e) {
            throw new InvalidDate(e.getMessage());
        }
    }

    /**
     * Each shorter overload fills the missing parts with defaults, ending at January 1,
     * 00:00:00.000.
     */
    public void setDateTime(int year) { setDateTime(year, Calendar.JANUARY); }

    public void setDateTime(int year, int month) { setDateTime(year, month, 1); }

    public void setDateTime(int year, int month, int day) { setDateTime(year, month, day, 0); }

    public void setDateTime(int year, int month, int day, int hour) { setDateTime(year, month, day, hour, 0); }

    public void setDateTime(int year, int month, int day, int hour, int minute) { setDateTime(year, month, day, hour, minute, 0); }

    public void setDateTime(int year, int month, int day, int hour, int minute, int second) { setDateTime(year, month, day, hour, minute, second, 0); }

    public void setDateTime(int year, int month, int day, int hour, int minute, int second, int millis) {
        // Calendar.set only records the fields, so bad values are not checked here. With leniency
        // off, day 30 of February throws at the next read; with leniency on, it becomes March 2 in
        // a 28-day year.
        Calendar calendar = getCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millis);
    }

    public void setDateTime(long millis) {
        getCalendar().setTimeInMillis(millis);
    }

    public void setFormat(String newFormat) {
        // A null pattern falls back to DATETIME_FORMAT, and the cached formatter is cleared so the
        // next format or parse builds one with the new pattern.
        this.format = newFormat == null ? DateTime.DATETIME_FORMAT : newFormat;
        this.formater = null;
    }

    public void setLenient(boolean newLenient) {
        // Existing calendar and formatter are updated in place; ones not yet created read the
        // stored flag when they are built.
        if (calendar != null)
            calendar.setLenient(newLenient);
        if (formater != null)
            formater.setLenient(newLenient);
        this.lenient = newLenient;
    }

    public void setYear(int year) {
        getCalendar().set(Calendar.YEAR, year);
    }

    public void setMonth(int month) {
        // Zero-based month, and like the other single-field setters it is checked only when the
        // calendar is next computed.
        getCalendar().set(Calendar.MONTH, month);
    }

    public void setDay(int day) {
        getCalendar().set(Calendar.DAY_OF_MONTH, day);
    }

    public void setHour(int hour) {
        getCalendar().set(Calendar.HOUR_OF_DAY, hour);
    }

    public void setMinute(int minute) {
        getCalendar().set(Calendar.MINUTE, minute);
    }

    public void setSecond(int second) {
        getCalendar().set(Calendar.SECOND, second);
    }

    public void setMillis(int millis) {
        getCalendar().set(Calendar.MILLISECOND, millis);
    }

    /**
     * Establece da hora y minutos
     */
    public void setTime(int hour, int minute, int second) { setTime(hour, minute, second, 0); }

    public void setTime(int hour, int minute, int second, int millis) {
        Calendar calendar = getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millis);
    }

    public void setTime(long time) {
        // Overrides Date.setTime so the value goes into the calendar; this is the same as
        // setDateTime(long).
        getCalendar().setTimeInMillis(time);
    }

    public void setTimeZone(TimeZone timezone) {
        this.timezone = timezone;
        // The formatter is cleared so it is rebuilt in the new zone. A calendar whose time is
        // already set keeps its instant and only changes its field view.
        this.formater = null;
        getCalendar().setTimeZone(timezone);
    }

    //---------------------------------------------------------------------------
    // @@ Comparisson methods
    //---------------------------------------------------------------------------

    /**
     * Checks if date is after aDate.
     * Here is the algorithm:
     * d1 after  d2 : d1.getTime() > d2.getTime()
     * d1 before d2 : d1.getTime() < d2.getTime()
     * d1 equals d2 : d1.getTime() == d2.getTime()
     *
     * @see java.util.Date#after(java.util.Date)
     */
    public boolean after(java.util.Date when) {
        // Both sides use getTime, so any Date, including another DateTime, is compared by its
        // instant.
        return (getTime() > when.getTime());
    }

    public boolean afterOrEquals(java.util.Date when) {
        return (getTime() >= when.getTime());
    }

    /**
     * Checks if date is before aDate.
     * Here is the algorithm:
     * d1 after  d2 : d1.getTime() > d2.getTime()
     * d1 before d2 : d1.getTime() < d2.getTime()
     * d1 equals d2 : d1.getTime() == d2.getTime()
     *
     * @see java.util.Date#before(java.util.Date)
     */
    public boolean before(java.util.Date when) {
        return (getTime() < when.getTime());
    }

    public boolean beforeOrEquals(java.util.Date when) {
        return (getTime() <= when.getTime());
    }

    /**
     * Compares two DateTimes for ordering. Avoid using equals(Object o) because
     * you can have problems with mutable objects.
     *
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(java.util.Date anotherDate) {
        long thisTime = getTime();
        long anotherTime = anotherDate.getTime();

        // Returns -1, 0 or 1 rather than the raw difference, which avoids int overflow on large
        // gaps.
        return (thisTime < anotherTime ? -1 : (thisTime == anotherTime ? 0 : 1));
    }

    //---------------------------------------------------------------------------
    // @@ Debug methods (basically for logging)
    //---------------------------------------------------------------------------

    public String toString() {
        // Uses the cached formatter, so the output follows the current pattern and zone, by
        // default "yyyy-MM-dd HH:mm:ss".
        return format();
    }

    //---------------------------------------------------------------------------
    // @@ Cloning
    //---------------------------------------------------------------------------

    /**
     * Clones this DateTime together with its Calendar and DateFormat, if already
     * created, so the copy can be changed without affecting the original.
     */
    public Object clone() {
        // super.clone copies the fields shallowly, so the zone and pattern are shared. Cloning the
        // calendar is what lets the working-day methods and isLastDayOfMonth move a copy without
        // changing this object.
        DateTime other = (DateTime) super.clone();
        if (calendar != null)
            other.calendar = (Calendar) calendar.clone();
        if (formater != null)
            other.formater = (DateFormat) formater.clone();
        return other;
    }

    //--------------------------------------------------------------------------
    // @@ Operations such as equals, changes of format, etc.
    //--------------------------------------------------------------------------

    public boolean equals(DateTime date, String format) {
        // Compares formatted text, each side in its own zone; with DATE_FORMAT two times on the
        // same local day are equal.
        return format(format).equals(date.format(format));
    }

    public boolean isBetweenOrEquals(DateTime initialDateTime, DateTime finalDateTime) {
        // Both ends are inclusive; isBetween below excludes both. If the start is after the end,
        // both return false.
        return afterOrEquals(initialDateTime) && beforeOrEquals(finalDateTime);
    }

    public boolean isBetween(DateTime initialDateTime, DateTime finalDateTime) {
        return after(initialDateTime) && before(finalDateTime);
    }

    public java.sql.Date getSqlDate() {
        // Built from the full instant, so the time of day is carried along.
        return new java.sql.Date(this.getTime());
    }

    public boolean isLastDayOfMonth() {
        // A clone is moved one day forward; the month changes only on the last day. February 28
        // gives true in a non-leap year and false in a leap year.
        return (((DateTime) clone()).addDays(1).getMonth() != this.getMonth());
    }

    //--------------------------------------------------------------------------
    // Properties
    //--------------------------------------------------------------------------

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm:ss";
    /**
     * The quoted 'de' is literal text; MMMM gives the full month name in the JVM default locale.
     */
    public static final String DATELONG_FORMAT = "d 'de' MMMM 'de' yyyy";

    public static final String DATETIME_FORMAT = DATE_FORMAT + " " + TIME_FORMAT;

    /**
     * Lazily built formatter cache; null means it will be rebuilt on next use.
     */
    protected DateFormat formater = null;
    protected String format = DATETIME_FORMAT;
    /**
     * Holds the real value of this object; it is null until getCalendar first runs.
     */
    protected Calendar calendar;
    /**
     * Defaults to false, so calendars and formatters are strict unless set otherwise.
     */
    protected boolean lenient;
    /**
     * Null until getTimezone or setTimeZone fills it in.
     */
    protected TimeZone timezone;
}
