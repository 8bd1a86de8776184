package com.renterel.suppertool.util;

// Logging is disabled; both methods do nothing.
public class Logger {

    /**
     * Messages are discarded, so log calls have no visible output.
     */
    public static void error(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }
}
