/*
 * Converts between time values and display strings: it parses yyyy-MM-dd HH:mm:ss text or takes
 * epoch seconds or milliseconds. From these it renders relative Chinese phrases, clock-style
 * durations, countdowns, calendar-day labels, GMT offsets and colored remaining-time spans. Each
 * method builds its own SimpleDateFormat or Calendar per call, and no method keeps mutable state,
 * so the order of calls never matters. Most formatters use the device's default zone; formatTime
 * and parseGmtTime use GMT, parseGmt8Time uses GMT+8 and formatTimeInZone uses the zone the caller
 * passes. Most parsing helpers return 0 or the input text on failure, while secondsUntil lets a
 * failed parse reach the caller.
 */
package com.bralefen.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间相关方法类<br>
 * 
 */
public class DateUtils {
	
	/**
	 * Formats an epoch-millisecond value with the caller's pattern in GMT, so the text is the same
	 * on every device whatever its default zone.
	 */
	public static String formatTime(long time, String formatStr) {
		SimpleDateFormat f = new SimpleDateFormat(formatStr);
		f.setTimeZone(TimeZone.getTimeZone("GMT00:00:00"));
		return f.format(time);
	}
	
	public static String formatTimeInZone(long time, String formatStr, TimeZone tz) {
		SimpleDateFormat f = new SimpleDateFormat(formatStr);
		f.setTimeZone(tz);
		return f.format(time);
	}
	
	/**
	 * 格式化timestamp字符串
	 * 
	 * @param timestamp
	 * @param formatStr
	 * @return
	 */
	public static String formatTimestamp(String timestamp, String formatStr) {
		// parseToMillis yields 0 when the text does not match yyyy-MM-dd HH:mm:ss, so a bad
		// timestamp is rendered as the epoch start in the default zone instead of throwing.
		long time = parseToMillis(timestamp);
		SimpleDateFormat f = new SimpleDateFormat(formatStr);
		f.setTimeZone(TimeZone.getDefault());
		return f.format(time);
	}

	/**
	 * 将秒级时间戳格式化为相对时间（刚刚/分钟前/小时前/天前/月前/年前）
	 * @param timeSeconds 秒级时间戳
	 * @param nowMillis 当前时间毫秒
	 * @return
	 */
	public static String formatElapsedSince(long timeSeconds, long nowMillis)
	{
		String result = "";
		// Seconds elapsed since timeSeconds; the input is in seconds and now is in milliseconds,
		// so the input is scaled up before subtracting. Example: now 1,000,000,000 ms and
		// timeSeconds 994,600 give slot 5,400, which lands in the hours branch as 1小时前. A future
		// timeSeconds gives a negative slot and so also reads 刚刚.
		long slot = (nowMillis - timeSeconds*1000)/1000;
		if (slot < 60) {
			result = "刚刚";
		} else if(slot < 3600){
			result = String.valueOf(slot/60)+"分钟前";
		} else if (slot < 3600 * 24){
			result = String.valueOf(slot/3600)+"小时前";
		} else if (slot < 3600 * 24 * 30){
			// The days branch covers 1 to 29 days; slot 200,000 s gives 200000/3600/24 = 2, so
			// 2天前.
			result = String.valueOf(slot/3600/24)+"天前";
		} else if (slot < 3600 * 24 * 30 * 12){
			// Months count as 30 days and years as 12 such months, 360 days; 3600*24*30*12 =
			// 31,104,000 stays within int range.
			result = String.valueOf(slot/3600/24/30)+"月前";
		} else {
			result = String.valueOf(slot/3600/24/30/12)+"年前";
		}
		return result;
	}

	/**
	 * 格式化时间差为相对时间（刚刚/秒钟前/分钟前/小时前）
	 * @param timestamp yyyy-MM-dd HH:mm:ss 格式字符串
	 * @return
	 */
	public static String formatRelativeTime(String timestamp) {
		String result = "";
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// parse with a ParsePosition returns null instead of throwing on a mismatch; the
			// getTime call below then throws, and the catch returns the original timestamp
			// unchanged.
			Date d1 = df.parse(timestamp, new ParsePosition(0));

			Date date = new Date();
			long diff = date.getTime() - d1.getTime(); // diff是时间戳毫秒差

			// Branches are tested in order, so each later branch only sees differences the earlier
			// ones rejected; under 10 seconds reads 刚刚.
			if (diff / 1000 < 10 && diff / 1000 >= 0) {
				result = "刚刚";
			} else if (diff / 1000 < 60 && diff / 1000 > 0) {
				// The seconds branch covers 10 to 59 s: diff 45,300 ms gives (45300 % 60000)/1000
				// = 45, so 45秒前.
				result = (int) ((diff % (60 * 1000)) / 1000) + "秒前";
			} else if ((diff / 1000) / 60 < 60 && (diff / 1000) / 60 > 0) {
				// The minutes branch covers 1 to 59 whole minutes: diff 125,000 ms gives (125000 %
				// 3600000)/60000 = 2, so 2分钟前.
				result = (int) ((diff % (1000 * 60 * 60)) / (60 * 1000)) + "分钟前";
			} else if (((diff / 1000) / 60) / 60 < 24 && ((diff / 1000) / 60) / 60 >=0) {
				// A non-negative diff that gets here is at least one hour, so this yields 1 to
				// 23小时前.
				result = (int) (((diff / 1000) / 60) / 60) + "小时前";
			} else {

				// A day or older: the text is parsed again with a minute-level pattern, which
				// stops reading after HH:mm, so the result is the same date and time without the
				// seconds.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				result = formatter.format(formatter.parse(timestamp,new ParsePosition(0)));

			}

		} catch (Exception e) {
			result = timestamp;
		}
		return result;
	}

	/**
	 * 格式化时间差为相对时间（刚刚/秒钟前/分钟前/小时前/天前）
	 * @param timestamp yyyy-MM-dd HH:mm:ss 格式字符串
	 * @return
	 */
	public static String formatRelativeTimeWithDays(String timestamp) {
		String result = "";
		try {
			// Same branching as formatRelativeTime, except that anything a day or older is
			// reported in whole days instead of as a date.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = df.parse(timestamp, new ParsePosition(0));

			Date date = new Date();
			long diff = date.getTime() - d1.getTime(); // diff是时间戳毫秒差

			if (diff / 1000 < 10 && diff / 1000 >= 0) {
				result = "刚刚";
			} else if (diff / 1000 < 60 && diff / 1000 > 0) {
				result = (int) ((diff % (60 * 1000)) / 1000) + "秒前";
			} else if ((diff / 1000) / 60 < 60 && (diff / 1000) / 60 > 0) {
				result = (int) ((diff % (1000 * 60 * 60)) / (60 * 1000)) + "分钟前";
			} else if (((diff / 1000) / 60) / 60 < 24 && ((diff / 1000) / 60) / 60 >= 0) {
				result = (int) (((diff / 1000) / 60) / 60) + "小时前";
			} else {

				// Counts whole 24-hour periods: diff 200,000,000 ms gives 200000000/60/60/1000/24
				// = 2, so 2天前.
				result = (int) (diff / 60 / 60 / 1000 / 24) + "天前";

			}

		} catch (Exception e) {
			result = timestamp;
		}
		return result;
	}

	/**
	 * 获取今天0点的毫秒时间戳
	 * @return
	 */
	public static long todayStartMillis() {

		// Local midnight at the start of the current day in the default zone, found by zeroing the
		// time fields of the current Calendar; formatChatTime and formatDayTime measure against
		// it.
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTimeInMillis();
	}

	/**
	 * 聊天中格式化时间
	 * @param time 毫秒时间戳
	 * @return
	 */
	public static String formatChatTime(long time)
	{
		// Values below 9999999999 are taken as epoch seconds and scaled to milliseconds, so
		// callers may pass either unit.
		if (time < 9999999999L)
			time *= 1000;
		// Negative intervals count back from today's midnight, so the branches below pick calendar
		// days rather than rolling 24-hour windows.
		long interval = time - todayStartMillis();
		String result = "";

		if (interval >= 0){
			result = new SimpleDateFormat("HH:mm").format(new Date(time));
		}else if (-24 * 3600 * 1000 <= interval && interval < 0){
			result = "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
		}else if (-2 * 24 * 3600 * 1000 <= interval && interval < -24 * 3600 * 1000){
			// Two calendar days back, from -172,800,000 up to -86,400,000 ms, gets the 前天 prefix.
			result = "前天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
		}else if (-1471228928L <= interval && interval < -2 * 24 * 3600 * 1000){
			// 约17天以内
			result = new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
		}else{
			// Items older than the MM-dd window get the full date with the year.
			result = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
		}

		return result;
	}
	
	/**
	 * 格式化时间，日期列表时格式化时间
	 * @param time 毫秒时间戳
	 * @return
	 */
	public static String formatDayTime(long time)
	{
		if (time < 9999999999L)
			time *= 1000;
		long interval = time - todayStartMillis();
		String result = "";

		if (interval >= 0){
			result = new SimpleDateFormat("HH:mm").format(new Date(time));
		}else if (-24 * 3600 * 1000 <= interval && interval < 0){
			// Yesterday shows only the label, with its trailing space, and no time.
			result = "昨天 ";
		}else if (-7 * 24 * 3600 * 1000 <= interval && interval < -24 * 3600 * 1000){
			// Two to seven calendar days back shows the weekday name; older items fall through to
			// yyyy/MM/dd.
			result = getWeekdayName(time);
		}else{
			result = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));
		}
		
		return result;
	}
	
	public static String getWeekdayName(long time) {
		
		int weekday = 0;
        try {
        	Calendar c = Calendar.getInstance();
	        c.setTime(new Date(time));
	        // Calendar numbers the days from Sunday = 1 to Saturday = 7, which the chain below
	        // maps to 星期日 through 星期六.
	        weekday = c.get(Calendar.DAY_OF_WEEK);
        } catch (Throwable w) {
        	w.printStackTrace();
		}
        
        // Stays null when the lookup failed and weekday kept its initial 0, so callers can receive
        // null.
        String week = null;
        if (weekday == 1) {
        	week = "星期日";
        } else if (weekday == 2) {
        	week = "星期一";
        } else if (weekday == 3) {
        	week = "星期二";
        } else if (weekday == 4) {
        	week = "星期三";
        } else if (weekday == 5) {
        	week = "星期四";
        } else if (weekday == 6) {
        	week = "星期五";
        } else if (weekday == 7) {
        	week = "星期六";
        }
        
        return week;
	}

	/**
	 * 将yyyy-MM-dd HH:mm:ss格式日期转换成毫秒
	 * @param date
	 * @return
	 */
	public static long parseToMillis(String date)
	{
		long d = 0;
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// parse(String) throws ParseException on a mismatch, and a null date throws as well;
			// both are caught, leaving d at 0.
			d = format.parse(date).getTime();
		} catch (Throwable w) {
			w.printStackTrace();
		}

		return d;
	}

	/**
	 * 格式化yyyy-MM-dd HH:mm:ss格式日期为相对时间字符串
	 * @param dateString
	 * @return
	 */
	public static String formatRelativeDay(String dateString)
	{
		// Starts as the input so that a failed parse, whose exception is swallowed below, returns
		// the text unchanged.
		String result = dateString;

		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = df.parse(dateString, new ParsePosition(0));

			long sec = (new Date().getTime() - d1.getTime())/1000; //sec是时间戳秒差
			// There is no seconds branch here: everything under a minute, future times included,
			// reads 刚刚.
			if (sec < 60){
				result = "刚刚";
			}else if (sec < 3600){
				result = new StringBuilder(String.valueOf(sec/60)).append("分钟前").toString();
			}else if (sec < 3600 * 24){
				result = new StringBuilder(String.valueOf(sec/60/60)).append("小时前").toString();
			}else if (sec < 3600 * 24 * 30){
				result = new StringBuilder(String.valueOf(sec/60/60/24)).append("天前").toString();
			}else {
				// Thirty days or older shows only the yyyy-MM-dd part, read from the start of the
				// text.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				result = formatter.format(formatter.parse(dateString,new ParsePosition(0)));
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 格式化时间差为相对时间（刚刚/秒钟前/分钟前/小时前/天以内）
	 * @param timestamp yyyy-MM-dd HH:mm:ss 格式字符串
	 * @return
	 */
	public static String formatRelativeTimeShort(String timestamp) {
		String result = "";
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = df.parse(timestamp, new ParsePosition(0));

			Date date = new Date();
			long diff = date.getTime() - d1.getTime(); // diff是时间戳毫秒差

			if (diff / 1000 < 10 && diff / 1000 >= 0) {
				result = "刚刚";
			} else if (diff / 1000 < 60 && diff / 1000 > 0) {
				result = (int) ((diff % (60 * 1000)) / 1000) + "秒前";
			} else if ((diff / 1000) / 60 < 60 && (diff / 1000) / 60 > 0) {
				result = (int) ((diff % (1000 * 60 * 60)) / (60 * 1000)) + "分钟前";
			} else if (((diff / 1000) / 60) / 60 < 24 && ((diff / 1000) / 60) / 60 >=0) {
				result = (int) (((diff / 1000) / 60) / 60) + "小时前";
			} else if (((diff / 1000) / 60) / 60 >= 24 && ((diff / 1000) / 60) / 60 < 720) {
				result = (int) (((diff / 1000) / 60) / 60 / 24) + "天前";
			} else {

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				result = formatter.format(formatter.parse(timestamp,new ParsePosition(0)));

			}

		} catch (Exception e) {
			result = timestamp;
		}
		return result;
	}

	/**
	 * 格式化两个毫秒时间差为相对时间（刚刚/秒钟前/分钟前/小时前）
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static String formatElapsedBetween(long time1, long time2)
	{
		String result = "";

		// time1 is expected to be the earlier instant and time2 the later one; the thresholds
		// match formatRelativeTime.
		long diff = time2 - time1;
		if (diff/1000 < 10 && diff/1000 >= 0) {
			result = "刚刚";
		} else if (diff/1000 < 60 && diff/1000 > 0) {
			result = (int) ((diff % (60 * 1000)) / 1000) + "秒前";
		} else if ((diff / 1000) / 60 < 60 && (diff / 1000) / 60 > 0) {
			result = (int) ((diff % (1000 * 60 * 60)) / (60 * 1000)) + "分钟前";
		} else if (((diff / 1000) / 60) / 60 < 24 && ((diff / 1000) / 60) / 60 >=0) {
			result = (int) (((diff / 1000) / 60) / 60) + "小时前";
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			ParsePosition pos = new ParsePosition(0);
			// When time1 is 0, time2 is formatted instead of the epoch start.
			if (time1 == 0){
				result = formatter.format(new Date(time2));
			}else{
				result = formatter.format(new Date(time1));
			}
		}
		return result;
	}

	/**
	 * 计算时间时分秒
	 * @param SecTime 秒数
	 * @return
	 */
	public static String formatDuration(long SecTime)
	{
		// Output is MM:SS, with HH: in front only when there is at least one hour: 3725 s gives
		// 01:02:05 and 125 s gives 02:05.
		int min = (int) ((SecTime / 60) % 60);
		int hours = (int) (SecTime / 3600);

		StringBuffer ds = new StringBuffer();

		if(hours > 0)
		{
			if(hours < 10)
				ds.append("0");

			ds.append(hours);
			ds.append(":");
		}

		if(min < 10)
			ds.append("0");

		ds.append(min);
		ds.append(":");

		int sec = (int) (SecTime % 60);
		if(sec < 10)
		{
			ds.append("0");
			ds.append(sec);
		}
		else
		{
			ds.append(sec);
		}
		return ds.toString();
	}

	/**
	 * 秒数转为 分:秒，如 5:03
	 * @param time
	 * @return
	 */
	public static String formatMinutesSeconds(int time){
		// Minutes are taken modulo 60 and left unpadded, while seconds get two digits: 125 gives
		// 2:05.
		int min = (time / 60) % 60;
		StringBuffer ds = new StringBuffer();
		ds.append(min);
		ds.append(":");
		int sec = (int) (time % 60);
		if(sec < 10)
		{
			ds.append("0");
			ds.append(sec);
		}
		else
		{
			ds.append(sec);
		}
		return ds.toString();
	}

	/**
	 * 计算yyyy-MM-dd HH:mm:ss格式日期距今的时长，格式化为中文
	 * @param timestamp
	 * @return
	 */
	public static String formatElapsedTime(String timestamp)
	{
		String result = timestamp;

		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// A mismatched string makes parse return null and the getTime call throw, so result
			// keeps the input text.
			Date d1 = df.parse(timestamp, new ParsePosition(0));

			long sec = (System.currentTimeMillis() - d1.getTime())/1000; //sec是时间戳秒差
			result = formatElapsedChinese(sec);
		}catch (Exception e)
		{
		}
		return result;
	}

	/**
	 * 格式化秒为中文
	 * @return
	 */
	public static String formatElapsedChinese(long sec)
	{
		// An hour or more shows hours and minutes without seconds (3725 gives 1小时2分); shorter
		// spans show minutes only when non-zero, then seconds (125 gives 2分5秒, 0 gives 0秒).
		int hours = (int) (sec / 3600);
		int min = (int) ((sec / 60) % 60);
		StringBuffer ds = new StringBuffer();
		String result = "";
		if(hours > 0)
		{
			ds.append(hours);
			ds.append("小时");
			ds.append(min);
			ds.append("分");
			result = ds.toString();
		} else {
			if(min > 0)
			{
				ds.append(min);
				ds.append("分");
			}
			int sec1 = (int) (sec % 60);

			if (sec1 >= 0)
			{
				ds.append(sec1);
				ds.append("秒");
			}
			result = ds.toString();
		}

		return result;
	}

	/**
	 * 格式化时间为 00:00:00
	 * @param SecTime 秒
	 * @return
	 */
	public static String formatClock(long SecTime)
	{
		// Always three fields of at least two digits: 3725 s gives 01:02:05 and 36000 s gives
		// 10:00:00; hours are not capped at 24.
		int min = (int) ((SecTime / 60) % 60);
		int hours = (int) (SecTime / 3600);

		StringBuffer ds = new StringBuffer();

		if(hours < 10)
		{
			ds.append("0");
		}

		ds.append(hours);
		ds.append(":");

		if(min < 10)
			ds.append("0");

		ds.append(min);
		ds.append(":");

		int sec = (int) (SecTime % 60);
		if(sec < 10)
		{
			ds.append("0");
			ds.append(sec);
		}
		else
		{
			ds.append(sec);
		}

		return ds.toString();
	}

	/**
	 * 计算倒数时间
	 * @return
	 */
	public static long secondsUntil(String date, long nowSeconds)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The date must match yyyy-MM-dd HH:mm:ss: on a mismatch parse returns null and the
		// getTime call below throws to the caller, since nothing here catches it.
		Date enterTime = df.parse(date, new ParsePosition(0));

		// Both operands are in seconds; a date already past clamps to 0, so the countdown never
		// goes negative.
		long seconds = enterTime.getTime()/1000 - nowSeconds;
		if (seconds < 0)
			seconds = 0;

		return seconds;
	}
	
	/**
	 * 天数计算
	 * @param sec
	 * @return
	 */
	public static String formatDaysHoursMinutes(long sec){
		
		String days = "";
		try {
			if(sec <=0 ){
				days = "";
			}else{
				// Non-positive input gives an empty string; 90061 s splits into 1 day, 1 hour and
				// 1 minute, giving 1天1小时1分, with the seconds dropped.
				int day = (int) ((sec / 3600) / 24);
				int hours = (int) ((sec / 3600) % 24);
				int min = (int) ((sec / 60) % 60);
				StringBuffer fd = new StringBuffer();
				fd.append(day).append("天").append(hours).append("小时").append(min).append("分");
				days = fd.toString();
			}
		} catch (Exception e) {
		}
		
		return days;
	}

	/**
	 * 计算有效期
	 * @return
     */
	public static String formatExpiryCountdown(long sec)
	{
		String result = "";
		try {
			if(sec <=0 ){
				result = "即将到期";
			}else{
				// Two days or more shows whole days only (200,000 s gives 2天); one day shows 1天
				// plus any hours (90,000 s gives 1天1小时); under a day shows hours and minutes
				// (5,400 s gives 1小时30分钟); under a minute, or zero and below, reads 即将到期.
				int day = (int) ((sec / 3600) / 24);
				StringBuilder fd = new StringBuilder();
				fd.append(day).append("天");
				if (day >= 2)
					result = fd.toString();
				else {
					int hours = (int) ((sec / 3600) % 24);
					fd.append(hours).append("小时");
					if (day == 1 && hours > 0)
						result = fd.toString();
					else if (day ==1 && hours == 0)
						result = "1天";
					else {
						// Only day 0 reaches here, since both day-1 cases are handled above.
						int min = (int) ((sec / 60) % 60);
						if (day==0 && hours>0 && min>0)
							result = String.valueOf(hours) + "小时" + min + "分钟";
						else if (day==0 && hours>0 && min==0)
							result = String.valueOf(hours) + "小时";
						else if (min >= 1)
							result = String.valueOf(min) + "分钟";
						else
							result = "即将到期";
					}
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 计算倒数时间，如：00:00:00
	 * @param sec 秒数
	 * @param separator 分隔符
	 * @return
	 */
	public static String formatCountdown(long sec, String separator)
	{
		String result = "0";
		try {
			if(sec <=0 ){
				result = "0";
			}else{
				StringBuffer fd = new StringBuffer();
				// Hours are unpadded and appear only when non-zero, while minutes and seconds
				// always get two digits; with separator ":", 3725 gives 1:02:05 and 65 gives
				// 01:05.
				int hours = (int) ((sec / 3600));
				if(hours > 0){
					fd.append(hours).append(separator);
				}

				int min = (int) ((sec / 60) % 60);
				if (min < 10) {
					fd.append("0"+min);
				}else{
					fd.append(min);
				}

				int sec1 = (int) ((sec % 60));
				// For any positive input at least one of the three parts is non-zero, so the
				// seconds field is always appended here.
				if(sec1 > 0 || min>0 || hours >0){
					fd.append(separator);
					if (sec1 < 10){
						fd.append("0"+sec1);
					}else{
						fd.append(sec1);
					}
				}
				result = fd.toString();
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 格式化时间为 00:00:00
	 * @param SecTime 秒
	 * @return
	 */
	public static String formatClockHms(long SecTime)
	{
		// Gives the same HH:MM:SS output as formatClock, e.g. 59 s gives 00:00:59.
		int min = (int) ((SecTime / 60) % 60);
		int hours = (int) (SecTime / 3600);

		StringBuffer ds = new StringBuffer();

		if(hours < 10)
		{
			ds.append("0");
		}

		ds.append(hours);
		ds.append(":");

		if(min < 10)
			ds.append("0");

		ds.append(min);
		ds.append(":");

		int sec = (int) (SecTime % 60);
		if(sec < 10)
		{
			ds.append("0");
			ds.append(sec);
		}
		else
		{
			ds.append(sec);
		}

		return ds.toString();
	}

	/**
	 * 格式化时间戳换为milliseconds
	 * @param string
	 * @return
	 */
	public static long parseGmtTime(String string, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		// Parses in GMT, the counterpart of formatTime; returns 0 when the text does not match the
		// pattern.
		f.setTimeZone(TimeZone.getTimeZone("GMT00:00:00"));
		
		long milliseconds = 0;
		try {
			milliseconds = f.parse(string).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return milliseconds;
	}
	
	/**
	 * 格式化时间戳换为milliseconds
	 * @param string
	 * @return
	 */
	public static long parseGmt8Time(String string, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		// Reads the text as wall-clock time at a fixed UTC+8 offset whatever the device zone;
		// returns 0 on failure.
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		
		long milliseconds = 0;
		try {
			milliseconds = f.parse(string).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return milliseconds;
	}

	/**
	 * 格式化时间戳milliseconds为日期时间
	 * @param milliseconds
	 * @return
	 */
	public static String formatDateTime(long milliseconds){
		// Uses the default zone, so the same millisecond value prints differently on devices set
		// to different zones.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(new Date(milliseconds));
		return time;
	}
	
	/**
	 * 格式化时间戳milliseconds为时间：小时分钟
	 * @param milliseconds
	 * @return
	 */
	public static String formatHourMinute(long milliseconds){
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		String time = format.format(new Date(milliseconds));
		return time;
	}

	/**
	 * 判断两个毫秒时间戳的差是否大于3分钟
	 * @param time1
	 * @param time2
	 * @return
	 */
	public static boolean isOverThreeMinutes(long time1, long time2){
		long diff = time2 - time1;

		// True only when time2 is more than 180,000 ms after time1; exactly three minutes, or a
		// negative difference, gives false.
		if (diff > 3*60*1000) {
			return true;
		}
		return false;
	}

	/**
	 * 格式化秒为中文
	 * @return
	 */
	public static String formatDurationChinese(long sec)
	{
		String result = "";
		try {
			StringBuffer str = new StringBuffer();
			// Years count as 360 days and months as 30, and each part prints only when non-zero:
			// 2,678,400 s (31 days) gives 1月1天1分.
			int year = (int) ((sec / 3600) / 24 / 30 / 12);
			if (year > 0)
				str.append(year).append("年");

			int month = (int) ((sec / 3600) / 24 / 30 % 12);
			if (month > 0)
				str.append(month).append("月");

			int days = (int) ((sec / 3600) / 24 % 30);
			if (days > 0)
				str.append(days).append("天");

			int hours = (int) ((sec / 3600) % 24);
			if (hours > 0)
				str.append(hours).append("小时");

			int min = (int) ((sec / 60) % 60);
			// Minutes always appear and are raised to at least 1, so 30 s gives 1分; seconds never
			// show.
			str.append(min<1?1:min).append("分");
			result = str.toString();
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 将yyyy-MM-dd HH:mm:ss格式日期转换成MM月dd日 HH:mm格式
	 * @param date
	 * @return
	 */
	public static String formatMonthDay(String date)
	{
		String string = date;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// A non-matching input makes parse return null and format throw, so the input is
			// returned unchanged; a valid one renders as month and day with 月 and 日, then HH:mm.
			Date date1 = format.parse(date, new ParsePosition(0));
			SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");
			string = formatter.format(date1);

		} catch (Exception w) {
		}
		return string;
	}

	public static String getTimezoneOffsetString() {
		TimeZone tz = TimeZone.getDefault();
		// getRawOffset leaves out daylight saving, so this shows the zone's standard offset, e.g.
		// GMT+08:00 for a UTC+8 zone.
		return formatGmtOffset(true, true, tz.getRawOffset());
	}

	private static void appendPadded(StringBuilder sb, int places, int value) {
		String s = Integer.toString(value);
        // Left-pads with zeros up to places characters: 5 with places 2 gives 05, and longer
        // values are appended unchanged.
        for (int i = 0; i < places - s.length(); i++) {
            sb.append('0');
        }
        sb.append(s);
    }

    public static String formatGmtOffset(boolean longFormat, boolean showColon, int gmtOffsetMs) {
        // The offset is truncated to whole minutes and its sign handled apart, so the hour and
        // minute parts are non-negative: -19,800,000 ms gives -330 min, printed as GMT-05:30, or
        // -0530 with both flags false.
        int offsetMinutes = gmtOffsetMs / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // Capacity 9 fits the longest output, GMT+hh:mm.
        StringBuilder builder = new StringBuilder(9);
        if (longFormat) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendPadded(builder, 2, offsetMinutes / 60);
        if (showColon) {
            builder.append(':');
        }
        appendPadded(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

	public static boolean isToday(long epoch) {
		Calendar now = Calendar.getInstance();
		// Both calendars use the default zone, so today means the local calendar day.
		now.setTimeInMillis(System.currentTimeMillis());
		
		Calendar borthDay = Calendar.getInstance();
		borthDay.setTimeInMillis(epoch);
		
		return isSameDay(now, borthDay);
	}

	/**
	 * Compares year, month and day of month; the time of day is ignored.
	 */
	private static boolean isSameDay(Calendar c1, Calendar c2) {
		return (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))
				&& (c2.get(Calendar.MONTH) == c1.get(Calendar.MONTH))
				&& c2.get(Calendar.DAY_OF_MONTH) == c1.get(Calendar.DAY_OF_MONTH);
	}

    public static boolean isWithinNextWeek(long epoch) {
        boolean result = false;
        long nowInMillseconds = System.currentTimeMillis();
        // 仅处理已过去的时间
        if (epoch < nowInMillseconds) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(nowInMillseconds);

            Calendar p = Calendar.getInstance();
            p.setTimeInMillis(epoch);
            // Adding 7 days to the epoch and checking it is still after now makes the result true
            // exactly when the epoch lies within the past seven days; Calendar.add carries across
            // month and year ends.
            p.add(Calendar.DAY_OF_YEAR, 7);
            if (p.compareTo(now)>0) {
                result = true;
            }
        }
        return result;
    }

    private static SpannableStringBuilder buildRemainingTimeSpan(int color, int num, String desc){
        int preSize = "剩余时间：".length();
        String format = "剩余时间：" + num + desc;
        SpannableStringBuilder span = new SpannableStringBuilder(format);
        // The color span starts after the five-character prefix and covers the number and unit, so
        // num 3 with desc 天 colors only 3天; SPAN_EXCLUSIVE_INCLUSIVE stretches the span over text
        // later appended at its end.
        span.setSpan(new ForegroundColorSpan(color), preSize, format.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    private static SpannableStringBuilder buildRemainingTimeSpanWithSuffix(int color, int num0, String desc0, int num1, String desc1){
        int preSize = "剩余时间：".length();
        // Same as buildRemainingTimeSpan but with two number-unit pairs, such as 1天2小时, all
        // colored after the prefix.
        String format = "剩余时间：" +  num0 + desc0 + num1 + desc1;
        SpannableStringBuilder span = new SpannableStringBuilder(format);
        span.setSpan(new ForegroundColorSpan(color), preSize, format.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

	/**
	 * 获取类似于01:24:56的效果
	 * @param duration 毫秒数
	 * @return 时分秒格式
	 */
	public static String formatDurationClock(long duration){
		// Input is milliseconds; hours appear only when non-zero, and minutes are padded only
		// then: 5,096,000 ms gives 1:24:56 while 65,000 ms gives 1:05.
		DecimalFormat format = new DecimalFormat("00");
		long t = duration/1000;
		int ss = (int) (t % 60);
		int mm = (int) ((t / 60) % 60);
		long hh = t / 60 / 60;
		if(hh > 0){
			return (int)hh+":"+format.format(mm)+":"+format.format(ss);
		}else{
			return mm+":"+format.format(ss);
		}
	}

    /**
     * 86,400,000 ms, which fits in an int.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    // 365天的毫秒数，int溢出后的值
    private static final int ONE_YEAR_MILLIS_OVERFLOWED = 365 * ONE_DAY_MILLIS;
}
