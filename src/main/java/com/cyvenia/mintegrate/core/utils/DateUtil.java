/*
 * Converts date and time strings between fixed day-first patterns and patterns the caller
 * supplies, using SimpleDateFormat. Each call builds a new formatter, so no formatter state is
 * shared between calls or threads. Parsing and formatting use the device's default time zone,
 * except parseUtc and convertTimeZone, which read the input as UTC and write it in the device
 * zone. Most methods pass ParseException on to the caller; reformatDayTime catches it and returns
 * an empty string instead.
 */
package com.cyvenia.mintegrate.core.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	
	/**
	 * "HH" is the 24-hour field in this pattern, so "13:05:00" and "12:00:00" parse as
	 * afternoon and noon times.
	 */
	private static final String DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";
	private static final String DATE_FORMAT = "dd/MM/yyyy";
	/**
	 * "hh" is the 12-hour field and goes with the "a" marker, so a parsed 13:05 comes out as 01:05
	 * followed by the afternoon marker of the default locale.
	 */
	private static final String TIME_FORMAT = "hh:mm a";
	
	private static final String DAY_DATE_FORMAT = "EEE, dd/MM/yyyy";
	/**
	 * "yy" writes only the last two digits of the year, unlike the four-digit "yyyy" used
	 * elsewhere in this class.
	 */
	private static final String DAY_DATE_TIME_FORMAT = "EEE, dd/MM/yy hh:mm a";
	
	/**
	 * The input must include the time part of DATE_TIME_FORMAT even though only the weekday and
	 * date are written out.
	 */
	public static String formatDayDate(String inputDate) throws ParseException{
		Date date = parse(inputDate, DATE_TIME_FORMAT);
		return format(date, DAY_DATE_FORMAT);
	}
	
	public static String formatDate(String inputDate) throws ParseException {
		Date date = parse(inputDate, DATE_TIME_FORMAT);
		return format(date, DATE_FORMAT);
	}
	
	/**
	 * Reads the full date-time pattern and keeps only the clock part, turning 24-hour input into
	 * 12-hour output with a marker.
	 */
	public static String formatTime(String inputTime) throws ParseException{
		Date time = parse(inputTime, DATE_TIME_FORMAT);
		return format(time, TIME_FORMAT);
	}
	
	/**
	 * SimpleDateFormat.parse reads from the start of the string and throws ParseException when
	 * that start doesn't match the pattern.
	 */
	public static Date parse(String s, String format) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.parse(s);
	}

	public static Date parseUtc(String s, String format) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.parse(s);
	}
	
	public static String format(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	
	/**
	 * The second argument is the input pattern, and the output always uses DAY_DATE_TIME_FORMAT.
	 * On a parse failure the stack trace is printed and "" is returned, so callers must treat an
	 * empty result as a failure.
	 */
	public static String reformatDayTime(String s, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date date = sdf.parse(s);
			return new SimpleDateFormat(DAY_DATE_TIME_FORMAT).format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static String convertTimeZone(String gmtDateTime, String gmtDateTime_format, String deviceTimeZone_format) throws ParseException{
		// Taken from a fresh Calendar, this is the device's default zone at the moment of the
		// call.
		TimeZone defaultTimeZone = Calendar.getInstance().getTimeZone();
		// The text is read as UTC wall-clock time, and the same instant is then written in the
		// device zone; for example, 10:00 UTC comes out as 20:00 on a device at UTC+10.
		Date date = DateUtil.parseUtc(gmtDateTime, gmtDateTime_format);
		SimpleDateFormat sdf = new SimpleDateFormat(deviceTimeZone_format);
		sdf.setTimeZone(defaultTimeZone);
		return sdf.format(date);
	}

	/**
	 * Parses the input with the first pattern and writes it with the second, in the device zone.
	 */
	public static String convertDate(String inputDate, String inputFormat, String outputFormat) throws ParseException {
		return format(parse(inputDate, inputFormat), outputFormat);
	}


	
}
