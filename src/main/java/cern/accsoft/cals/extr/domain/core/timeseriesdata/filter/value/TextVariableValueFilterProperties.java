/*
 * Fixes the base filter's data type to TEXT, so the base constructor validates the comparison and
 * the String values against a text variable and throws DataAccessException when they do not fit.
 * It adds nothing else.
 */
package cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.exceptions.DataAccessException;

/**
 * A value filter on a {@link VariableDataType#TEXT} variable.
 */
public class TextVariableValueFilterProperties extends AbstractVariableValueFilterProperties<String> {

    private static final long serialVersionUID = 1L;

    /**
     * @param variable
     *            the text variable filtered
     * @param filter
     *            EQUALS, IN or NOT_IN
     * @param values
     *            the values compared with
     * @throws DataAccessException
     *             if the filter is not valid for the variable
     */
    public TextVariableValueFilterProperties(final Variable variable, final FilterValue filter,
            final String[] values) throws DataAccessException {
        // Whether a given comparison is accepted for text is decided by the shared validation, not
        // here.
        super(variable, VariableDataType.TEXT, filter, values);
    }
}
