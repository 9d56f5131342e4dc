/*
 * Base of the typed value filters. A subclass passes the variable, the data type it handles, the
 * comparison and the values, and the constructor has them validated before anything is stored.
 * Validation runs first and throws DataAccessException on failure, so an instance never exists
 * with an unchecked filter. The comparison and the values are then only read back, and
 * getFilterVectorElements returns null here, so scalar subclasses need add nothing.
 */
package cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.utils.Validation;
import cern.accsoft.cals.extr.domain.exceptions.DataAccessException;

import java.io.Serializable;

/**
 * A filter on the values of a variable: a {@link FilterValue} and the values it compares with. It
 * exists only when valid for the variable.
 * 
 * @param <T>
 *            the type of the values
 */
public abstract class AbstractVariableValueFilterProperties<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final FilterValue filter;

    /**
     * The caller's array is kept by reference, so later changes to it show through getValues.
     */
    private final T[] values;

    /**
     * Validates the filter with {@link Validation#checkFilterValues}.
     * 
     * @param variable
     *            the variable filtered
     * @param dataType
     *            the data type the filter is for
     * @param filter
     *            the comparison
     * @param values
     *            the values compared with
     * @throws DataAccessException
     *             if the filter is not valid for the variable
     */
    protected AbstractVariableValueFilterProperties(final Variable variable, final VariableDataType dataType,
            final FilterValue filter, final T[] values) throws DataAccessException {
        // Runs before either field is assigned; if it throws, construction stops and no object is
        // returned.
        Validation.checkFilterValues(variable, dataType, filter, values);
        this.filter = filter;
        this.values = values;
    }

    /**
     * @return the comparison
     */
    public FilterValue getFilter() {
        return this.filter;
    }

    /**
     * @return the values compared with
     */
    public T[] getValues() {
        return this.values;
    }

    /**
     * @return the vector element indices the filter looks at; null for scalar data
     */
    public int[] getFilterVectorElements() {
        // Returns null, not an empty array, for every scalar subclass; only the vector subclass
        // overrides it.
        return null;
    }
}
