package com.fendetra.game.fire.config;

/**
 * Logging is disabled; both methods do nothing.
 */
public class Logger {

	public static void log(String tag, String message) {
	}
	
	
	/**
	 * Exceptions are dropped too; no stack trace is kept.
	 */
	public static void log(String tag, Throwable exception) {
	}
}
