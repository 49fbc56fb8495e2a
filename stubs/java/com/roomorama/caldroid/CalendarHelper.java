/*
 * Stand-in replacement of the caldroid library (not the served 3.0.1): conversions between
 * java.util.Date and the date-only hirondelle.date4j.DateTime of the grid, in the local time zone.
 */
package com.roomorama.caldroid;

import java.util.Date;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class CalendarHelper {
    public static DateTime convertDateToDateTime(Date date) {
        return DateTime.forInstant(date.getTime(), TimeZone.getDefault()).truncate(DateTime.Unit.DAY);
    }

    public static Date convertDateTimeToDate(DateTime dateTime) {
        return new Date(dateTime.getMilliseconds(TimeZone.getDefault()));
    }
}
