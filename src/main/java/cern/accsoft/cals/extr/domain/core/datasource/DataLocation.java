package cern.accsoft.cals.extr.domain.core.datasource;

/**
 * The stores that logged data is read from.
 */
public enum DataLocation {
    /** The short-term store. */
    SHORT_TERM,
    /** The long-term store. */
    LONG_TERM
}
