/*
 * Formats the current local time as HH:mm:ss and derives the HH:mm form from it.
 */
package org.norbefen.walk.music.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ClockUtil {//clock utilities

	public static String currentTime() 
	{
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		Date now = new Date();
		return timeFormat.format(now);
	}
	public static String currentHourMinute() {
		String time = ClockUtil.currentTime();
		String[] splittedTimeSeconds = time.split(":");

		// For 09:05:42, the split gives 09, 05 and 42, so 09:05 is returned.
		return splittedTimeSeconds[0] + ":" + splittedTimeSeconds[1];
	}
}
