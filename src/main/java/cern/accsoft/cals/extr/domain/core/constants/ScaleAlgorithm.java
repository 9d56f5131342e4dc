package cern.accsoft.cals.extr.domain.core.constants;

/**
 * How the values inside each scaling interval are reduced to one.
 */
public enum ScaleAlgorithm {
    /** The average. */
    AVG,
    /** The number of values. */
    COUNT,
    /** The sum. */
    SUM,
    /** The smallest value. */
    MIN,
    /** The largest value. */
    MAX,
    /** The last value, repeated into each interval; for data-set time scaling only. */
    REPEAT
}
