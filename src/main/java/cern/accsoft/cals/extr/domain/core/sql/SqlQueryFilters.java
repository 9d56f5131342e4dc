package cern.accsoft.cals.extr.domain.core.sql;

/**
 * The flags that tell the server which parts its query needs.
 */
public enum SqlQueryFilters {
    /** Restricted to a time window. */
    IS_FOR_TIME_WINDOW,
    /** Restricted to fundamentals. */
    IS_FOR_FUND_FILT,
    /** Restricted to timestamps. */
    IS_FOR_TIMESTAMP_FILT,
    /** Around a reference time. */
    IS_FOR_REFERENCE_TIME,
    /** With the last values before the window, AND-ed. */
    IS_FOR_AND_LAST,
    /** With the last values before the window, OR-ed. */
    IS_FOR_OR_LAST,
    /** With the next values after the window, AND-ed. */
    IS_FOR_AND_NEXT,
    /** With the next values after the window, OR-ed. */
    IS_FOR_OR_NEXT,
    /** For statistics. */
    IS_FOR_STATS,
    /** Restricted by a value filter. */
    IS_FOR_VALUE_FILT,
    /** For a data distribution. */
    IS_FOR_DISTRIBUTION,
    /** Restricted to fundamental names matching a pattern. */
    IS_FOR_NAME_PATTERN,
    /** Aggregated over the window. */
    IS_FOR_WINDOW_AGG,
    /** For the extreme values. */
    IS_FOR_EXTREME_DATA,
    /** Aggregated over intervals. */
    IS_FOR_INTERVAL_AGG,
    /** Restricted to vector indices. */
    IS_FOR_VECTOR_IDX_FILT,
    /** Over all hierarchies. */
    IS_FOR_ALL_HIERARCHIES,
    /** For grouped variable lists. */
    IS_FOR_GROUPED_LISTS,
    /** With the beam modes of the fills. */
    IS_FOR_BEAM_MODES,
    /** For the current fill. */
    IS_FOR_CURRENT_FILL,
    /** For the last fill. */
    IS_FOR_LAST_FILL
}
