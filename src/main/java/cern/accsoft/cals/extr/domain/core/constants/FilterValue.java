/*
 * Pairs each comparison a value filter can make with the SQL operator text written for it. The
 * text is fixed per constant when the constant is built and read back through getDBValue, so every
 * operator string used in queries is defined in this one place.
 */
package cern.accsoft.cals.extr.domain.core.constants;

/**
 * The comparisons a variable value filter can apply, each with the SQL operator that the server's
 * query writes for it.
 */
public enum FilterValue {
    /** Equal to the one value. */
    EQUALS("="),
    /** One of the values. */
    IN("IN"),
    /** None of the values. */
    NOT_IN("NOT IN"),
    /** Between the two values. */
    BETWEEN("BETWEEN"),
    /** Greater than the one value. */
    GREATER(">"),
    /** Less than the one value. */
    LESS("<"),
    /** Greater than or equal to the one value. */
    GREATER_OR_EQUALS(">="),
    /** Less than or equal to the one value. */
    LESS_OR_EQUALS("<=");

    /**
     * Operator text exactly as it goes into SQL, for example ">=" for GREATER_OR_EQUALS or "NOT
     * IN" for NOT_IN.
     */
    private final String dbValue;

    FilterValue(final String dbValue) {
        this.dbValue = dbValue;
    }

    /**
     * @return the SQL operator of this filter
     */
    public String getDBValue() {
        return this.dbValue;
    }
}
