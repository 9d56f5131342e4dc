/*
 * Defines search lengths in milliseconds, each derived from an earlier constant, so the
 * declaration order must stay as it is. Example: DAY is 24 × 3,600,000 = 86,400,000 ms and YEAR is
 * 365 × 86,400,000 = 31,536,000,000 ms, which is past the int range and needs the long field.
 */
package cern.accsoft.cals.extr.domain.core.constants;

/**
 * Time intervals that a last or next data search may look back or ahead.
 */
public enum LoggingTimeInterval {
    /** One second. */
    SECOND(1000L),
    /** One minute. */
    MINUTE(60 * SECOND.timeMs),
    /** One hour. */
    HOUR(60 * MINUTE.timeMs),
    /** One day. */
    DAY(24 * HOUR.timeMs),
    /** One week. */
    WEEK(7 * DAY.timeMs),
    /** A month of 30 days. */
    MONTH(30 * DAY.timeMs),
    /** A year of 365 days. */
    YEAR(365 * DAY.timeMs);

    /**
     * Because this is a long, expressions such as 60 * SECOND.timeMs are computed in long
     * arithmetic and cannot overflow an int.
     */
    private final long timeMs;

    LoggingTimeInterval(final long timeMs) {
        this.timeMs = timeMs;
    }

    /**
     * @return the length of this interval in milliseconds
     */
    public long getTimeMs() {
        return this.timeMs;
    }
}
