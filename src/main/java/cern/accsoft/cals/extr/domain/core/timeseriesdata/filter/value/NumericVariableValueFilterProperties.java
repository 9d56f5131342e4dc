/*
 * Fixes the base filter's data type to NUMERIC, so the base constructor validates the comparison
 * and the Double values against a numeric variable and throws DataAccessException when they do not
 * fit. It adds nothing else.
 */
package cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.exceptions.DataAccessException;

/**
 * A value filter on a {@link VariableDataType#NUMERIC} variable.
 */
public class NumericVariableValueFilterProperties extends AbstractVariableValueFilterProperties<Double> {

    private static final long serialVersionUID = 1L;

    /**
     * @param variable
     *            the numeric variable filtered
     * @param filter
     *            the comparison
     * @param values
     *            the values compared with
     * @throws DataAccessException
     *             if the filter is not valid for the variable
     */
    public NumericVariableValueFilterProperties(final Variable variable, final FilterValue filter,
            final Double[] values) throws DataAccessException {
        // The data type is fixed here rather than taken from the caller, so this class cannot
        // build a filter checked against another type.
        super(variable, VariableDataType.NUMERIC, filter, values);
    }
}
