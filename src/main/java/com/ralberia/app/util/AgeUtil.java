/*
 * Parses date strings with Joda-Time LocalDate, which holds no time of day, and compares them with
 * today's local date.
 */
package com.ralberia.app.util;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * Date texts of a child: age, and appointment dates against today.
 */
public class AgeUtil {

    /**
     * Age as "X岁Y个月Z天" from the date before the first space; "" when birthday is null or no date.
     */
    public static String getBabyAge(String birthday) {
        try {
            LocalDate date = new LocalDate(birthday.split(" ")[0]);
            LocalDate now = new LocalDate();
            int years = Years.yearsBetween(date, now).getYears();
            // Adding the counted whole years, then whole months, before counting the next unit
            // keeps each part below its limit: a child born 14 months and 3 days ago gives 1, then
            // 2, then 3, that is 1岁2个月3天.
            date = date.plusYears(years);
            int months = Months.monthsBetween(date, now).getMonths();
            date = date.plusMonths(months);
            int days = Days.daysBetween(date, now).getDays();
            return years + "岁" + months + "个月" + days + "天";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when the "yyyy-MM-dd" date is strictly before today.
     */
    public static boolean isBeforeToday(String date) {
        return new LocalDate(date).isBefore(new LocalDate());
    }

    /**
     * Whole days from today to the date before the first space (negative when it has passed).
     */
    public static int dayBetweenNow(String appiDate) {
        // Arguments run from today to the date, so tomorrow gives 1 and yesterday -1; nothing is
        // caught here, so an unparsable date throws.
        return Days.daysBetween(new LocalDate(), new LocalDate(appiDate.split(" ")[0])).getDays();
    }
}
