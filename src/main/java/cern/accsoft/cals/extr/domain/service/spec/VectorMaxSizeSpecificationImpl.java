/*
 * Prepares a query for the largest vector size of one variable within a time window. Unlike the
 * metadata specifications, it extends TimeseriesSpecificationImpl. setVariable keeps the whole
 * Variable in the inherited var field and records its data type at once. The variable id depends
 * on the data location, so it is filled in only when the filter values are read for a
 * DataQueryInfo.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

import java.sql.Timestamp;

/**
 * <code>VectorMaxSizeSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.VectorMaxSizeSpecification} interface.
 * 
 * @see SpecificationBuilder.VectorMaxSizeSpecification
 * 
 */
public class VectorMaxSizeSpecificationImpl extends TimeseriesSpecificationImpl implements
        SpecificationBuilder.VectorMaxSizeSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sets the time window to find the maximum vector size in.
     * 
     * @return Returns the {@link SpecificationBuilder.VectorMaxSizeSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.VectorMaxSizeSpecification setTimeWindow(final Timestamp start, final Timestamp end) {
        putTimeWindow(start, end);
        return this;
    }

    /**
     * Sets the vector {@link Variable}; its id is written per location by getFilterValues(DataQueryInfo).
     * 
     * @return Returns the {@link SpecificationBuilder.VectorMaxSizeSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.VectorMaxSizeSpecification setVariable(final Variable var) {
        checkArgNull(var);
        this.var = var;
        // The data type is the same at every location, so it is stored immediately rather than per
        // query.
        this.filterValues.put(SqlFilterTypes.VARIABLE_DATA_TYPE, var.getVariableDataType());
        return this;
    }
}
