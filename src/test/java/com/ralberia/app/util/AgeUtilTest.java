/*
 * Checks AgeUtil's age text and its date comparisons against a clock pinned through Joda's
 * DateTimeUtils, so the results do not depend on the day the suite runs.
 */
package com.ralberia.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Age and appointment-date texts, with "today" fixed at 2016-05-20.
 */
public class AgeUtilTest {

    @Before
    public void fixToday() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2016, 5, 20, 12, 0).getMillis());
    }

    @After
    public void releaseToday() {
        // The fixed clock is static Joda state, so without this reset it would carry over into
        // later tests in the same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void babyAgeInYearsMonthsDaysOrEmpty() {
        // From 2015-03-10 to 2016-05-20 is 1 year, 2 months and 10 days, and the time part of the
        // input is accepted.
        assertEquals("1岁2个月10天", AgeUtil.getBabyAge("2015-03-10 00:00:00"));
        assertEquals("0岁0个月0天", AgeUtil.getBabyAge("2016-05-20"));
        // One day short of a full year gives 11 months 29 days, not 1 year.
        assertEquals("0岁11个月29天", AgeUtil.getBabyAge("2015-05-21"));
        assertEquals("", AgeUtil.getBabyAge(null));
        assertEquals("", AgeUtil.getBabyAge(""));
        assertEquals("", AgeUtil.getBabyAge("not a date"));
    }

    @Test
    public void appointmentDatesAgainstToday() {
        assertTrue(AgeUtil.isBeforeToday("2016-05-19"));
        assertFalse(AgeUtil.isBeforeToday("2016-05-20"));
        assertFalse(AgeUtil.isBeforeToday("2016-05-21"));
        // 09:00 on the 23rd against noon on the 20th is only 2 days 21 hours, yet 3 is expected,
        // so whole calendar days are counted and earlier dates come out negative.
        assertEquals(3, AgeUtil.dayBetweenNow("2016-05-23 09:00"));
        assertEquals(0, AgeUtil.dayBetweenNow("2016-05-20"));
        assertEquals(-1, AgeUtil.dayBetweenNow("2016-05-19"));
    }
}
