/*
 * Formats a Date in the device's default time zone as Indonesian text, taking the month name from
 * Config.bulan; timeToString adds the time to what dateToString gives.
 */
package id.siap.android.util;

import id.siap.ptk.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class StringUtil {
	/**
	 * Formats as "day month year hour:minute" on the 24-hour clock, e.g. "5 Maret 2014 15:07".
	 */
	public static String timeToString(Date date) {
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(date);
		// Calendar.MONTH is zero-based, which matches the array order: March is 2, which gives
		// "Maret".
		String tmp = String.valueOf(calendar.get(Calendar.DATE)) + " " +  Config.bulan[calendar.get(Calendar.MONTH)];
		 tmp += " "+String.valueOf(calendar.get(Calendar.YEAR));
		 // The hour stays unpadded while the minute is padded, so 9 hours and 5 minutes print as
		 // "9:05".
		 tmp += " "+String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		 tmp += ":"+String.format("%02d", calendar.get(Calendar.MINUTE));
		return tmp;
	}
	
	public static String dateToString(Date date) {
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(date);
		String tmp = String.valueOf(calendar.get(Calendar.DATE)) + " " +  Config.bulan[calendar.get(Calendar.MONTH)];
		 tmp += " "+String.valueOf(calendar.get(Calendar.YEAR));
		return tmp;
	}
	
}
