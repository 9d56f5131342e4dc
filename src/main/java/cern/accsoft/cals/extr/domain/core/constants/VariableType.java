package cern.accsoft.cals.extr.domain.core.constants;

/**
 * How a {@link cern.accsoft.cals.extr.domain.core.metadata.Variable} is logged.
 */
public enum VariableType {
    /** Logged online. */
    ONLINE,
    /** Logged online with versions; queried as {@link #ONLINE} when no version is asked for. */
    ONLINE_VERSIONED
}
