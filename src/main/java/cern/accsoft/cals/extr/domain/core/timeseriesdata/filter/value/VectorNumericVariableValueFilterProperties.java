/*
 * Builds a value filter for VECTOR_NUMERIC variables. Besides the comparison and the Double
 * values, which the base constructor validates, it holds the indices of the vector elements to
 * compare. It overrides getFilterVectorElements to return those indices in place of the base
 * class's null.
 */
package cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.exceptions.DataAccessException;

/**
 * A value filter on chosen elements of a {@link VariableDataType#VECTOR_NUMERIC} variable.
 */
public class VectorNumericVariableValueFilterProperties extends AbstractVariableValueFilterProperties<Double> {

    private static final long serialVersionUID = 1L;

    /**
     * Not passed to the validation, so the indices are stored unchecked, and by reference.
     */
    private final int[] filterVectorElements;

    /**
     * @param variable
     *            the vector variable filtered
     * @param filter
     *            the comparison
     * @param values
     *            the values compared with
     * @param filterVectorElements
     *            the indices of the vector elements compared
     * @throws DataAccessException
     *             if the filter is not valid for the variable
     */
    public VectorNumericVariableValueFilterProperties(final Variable variable, final FilterValue filter,
            final Double[] values, final int[] filterVectorElements) throws DataAccessException {
        super(variable, VariableDataType.VECTOR_NUMERIC, filter, values);
        // Assigned only after super returns, so a failed validation leaves no instance behind.
        this.filterVectorElements = filterVectorElements;
    }

    @Override
    public int[] getFilterVectorElements() {
        return this.filterVectorElements;
    }
}
