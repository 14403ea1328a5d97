package util;

import java.util.Date;

public final class DateUtils {

    /**
     * Whole days from one date to a later one.
     */
    public static long daysSince(Date from, Date to) {
        return (to.getTime() - from.getTime()) / 86400000L;
    }
}
