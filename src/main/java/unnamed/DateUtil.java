package unnamed;

import java.util.Date;

/**
 * Chat time stamps: epoch seconds as a decimal string, as stored with each chat item.
 */
public final class DateUtil {

    /** Gives "" for a null date; for example 1700000000123 ms gives "1700000000". */
    public static String format(Date date) {
        // Integer division drops the milliseconds, for example 1700000000999 ms gives
        // "1700000000".
        return date == null ? "" : String.valueOf(date.getTime() / 1000L);
    }

    /** Gives null for a missing or non-numeric stamp. */
    public static Date parse(String timeStamp) {
        if (timeStamp == null || timeStamp.isEmpty()) {
            return null;
        }
        try {
            // Surrounding spaces are allowed, so " 1700000000 " gives 1700000000000 ms.
            return new Date(Long.parseLong(timeStamp.trim()) * 1000L);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
