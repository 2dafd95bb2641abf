/*
 * Turns a Unix timestamp in seconds into a short Chinese label for how long ago it was. Under an
 * hour the label counts seconds or minutes. Past that, it compares the elapsed whole hours with
 * the current hour of the day to pick "today", "yesterday", "the day before", a day count, or a
 * formatted date.
 */
package com.landetec.hxlife.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtil {

	public static String getInterval(String timestamp) {
		// The input is in seconds, so it is multiplied by 1000 to get milliseconds; a non-numeric
		// string throws NumberFormatException.
		Date createAt = new Date(Long.parseLong(timestamp) * 1000);
		Date now = new Date(System.currentTimeMillis());
		long intervalMs = now.getTime() - createAt.getTime();
		long interval = intervalMs / 1000;

		// Hours already passed today. If hour minus this is negative or zero, the moment counts as
		// today; for example, at 10:00, 2 elapsed hours gives 2 - 10 < 0, so the label is
		// "2小时前".
		long currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		long hour = interval / 60 / 60;

		String timeDiff;
		if (interval <= 0) {
			interval = 0;
		}
		if (interval == 0) {
			timeDiff = "刚刚";
		} else if (interval < 30) {
			timeDiff = interval + "秒以前";
		} else if (interval >= 30 && interval < 60) {
			timeDiff = "半分钟前";
		} else if (interval >= 60 && interval < 60 * 60) {
			long minute = interval / 60;
			timeDiff = minute + "分钟前";
		} else if (hour - currentHour <= 0) {
			if (hour < 3) {
				timeDiff = hour + "小时前";
			} else {
				timeDiff = "今天" + getFormatTime(createAt, "HH:mm");
			}
		} else if (0 < hour - currentHour && hour - currentHour <= 24) {
			timeDiff = "昨天" + getFormatTime(createAt, "HH:mm");
		} else if (24 < hour - currentHour && hour - currentHour <= 24 * 2) {
			timeDiff = "前天" + getFormatTime(createAt, "HH:mm");
		} else if (24 * 2 < hour - currentHour && hour - currentHour <= 24 * 7) {
			// Integer division counts days; for example, with hour - currentHour = 50, the label is
			// 50 / 24 + 1 = 3, giving "3天前".
			timeDiff = (hour - currentHour) / 24 + 1 + "天前";
		} else if (24 * 7 < hour - currentHour && hour - currentHour <= 24 * 365) {
			timeDiff = getFormatTime(createAt, "MM-dd HH:mm");
		} else if (hour - currentHour >= 24 * 365) {
			timeDiff = getFormatTime(createAt, "yyyy-MM-dd HH:mm");
		} else {
			timeDiff = "－";
		}
		return timeDiff;
	}

	/**
	 * A new SimpleDateFormat is built on each call, using the default locale and time zone.
	 */
	public static String getFormatTime(Date date, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(date);
	}

}
