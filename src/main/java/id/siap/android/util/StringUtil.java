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
		Calendar start = GregorianCalendar.getInstance();
		start.setTime(date);
		// Calendar.MONTH is 0-based, matching the 12-entry bulan array.
		String tmp = String.valueOf(start.get(Calendar.DATE)) + " " +  Config.bulan[start.get(Calendar.MONTH)];
		 tmp += " "+String.valueOf(start.get(Calendar.YEAR));
		 tmp += " "+String.valueOf(start.get(Calendar.HOUR_OF_DAY));
		 tmp += ":"+String.format("%02d", start.get(Calendar.MINUTE));
		return tmp;
	}
	
	public static String dateToString(Date date) {
		Calendar start = GregorianCalendar.getInstance();
		start.setTime(date);
		String tmp = String.valueOf(start.get(Calendar.DATE)) + " " +  Config.bulan[start.get(Calendar.MONTH)];
		 tmp += " "+String.valueOf(start.get(Calendar.YEAR));
		return tmp;
	}
	
}
