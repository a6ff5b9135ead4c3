/*
 * The format-string overloads build the message eagerly with String.format and pass it to the
 * matching tag-and-message overload.
 */
package com.evtalor.threebears.utils;

public class FxLog {
	private static String logText = "";
	private static final int LOG_MAXLENGTH = 1000;

	public static void e(String tag, String formatString, Object... args) {
		// Formatting runs before the call, so a format string that does not match its arguments
		// throws IllegalFormatException here.
		e(tag, String.format(formatString, args));
	}

	public static void d(String tag, String formatString, Object... args) {
		d(tag, String.format(formatString, args));
	}

	public static void i(String tag, String formatString, Object... args) {
		i(tag, String.format(formatString, args));
	}

	public static void e(String tag, String message) {
	}

	public static void d(String tag, String message) {
	}

	public static void i(String tag, String message) {
	}
}
