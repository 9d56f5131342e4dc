package cern.accsoft.cals.extr.domain.core.constants;

/**
 * The data type of the values a {@link cern.accsoft.cals.extr.domain.core.metadata.Variable} logs.
 */
public enum VariableDataType {
    /** Single numeric values. */
    NUMERIC,
    /** Text values. */
    TEXT,
    /** Vectors of numeric values. */
    VECTOR_NUMERIC,
    /** Fundamental variables, which carry no values to filter. */
    FUNDAMENTAL
}
