/*
 * Compares dates given as strings: one method orders two yyyy-MM-dd dates, the other checks a
 * Joda-parsable date string against the start of today.
 */
package com.alvitia.android.zillacore.libzilla.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public class DateUtils {

	/**
	 * Returns true when curdate is on or before okdate; for example, 2020-01-05 against 2020-01-06
	 * gives a negative difference, so it returns true. Unparsable input throws ParseException.
	 */
	public static boolean DateCompare(String curdate, String okdate)
			throws Exception {
		boolean isControl = false;
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate = dft.parse(curdate);
		Date endDate = dft.parse(okdate);
		long beginTime = beginDate.getTime();
		long endTime = endDate.getTime();
		if ((beginTime - endTime) <= 0) {
			isControl = true;
		}
		return isControl;
	}

	public static boolean isToday(String dateStr) {
		DateTime dateTime = new DateTime(dateStr);
		DateTime nowTime = new DateTime();
		String nowDateStr = nowTime.getYear() + "-"
				+ nowTime.getMonthOfYear() + "-" + nowTime.getDayOfMonth();
		DateTime nowDateTime = new DateTime(nowDateStr);
		// isEqual compares instants, so only a dateStr that resolves to midnight today in the
		// default zone matches.
		return dateTime.isEqual(nowDateTime);
	}

}
