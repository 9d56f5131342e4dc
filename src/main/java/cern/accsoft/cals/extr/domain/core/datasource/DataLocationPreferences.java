package cern.accsoft.cals.extr.domain.core.datasource;

/**
 * Which stores a caller wants the data read from.
 */
public enum DataLocationPreferences {
    /** The short-term store only. */
    SHORT_TERM,
    /** The long-term store only. */
    LONG_TERM,
    /** Both stores. */
    SHORT_AND_LONG_TERM
}
