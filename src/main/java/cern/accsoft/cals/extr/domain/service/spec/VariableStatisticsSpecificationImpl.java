package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value.AbstractVariableValueFilterProperties;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.util.CollectionUtils;

/**
 * <code>VariableStatisticsSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.VariableStatisticsSpecification} interface.
 * 
 * @see SpecificationBuilder.VariableStatisticsSpecification
 * 
 */

public class VariableStatisticsSpecificationImpl extends TimeseriesSpecificationImpl
        implements SpecificationBuilder.VariableStatisticsSpecification {

    VariableStatisticsSpecificationImpl() {
        super();
        // Every statistics specification carries the statistics flag from construction on.
        this.queryFilters.add(SqlQueryFilters.IS_FOR_STATS.toString());
    }

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = -7600688978071469318L;

    /**
     * The variables on which statistics are to be computed
     */
    private Collection<Variable> variables;

    /**
     * The filters applied to the variables
     */
    private Map<String, AbstractVariableValueFilterProperties<?>> filters = new HashMap<>();

    /**
     * Sets a start time and end time for the statistics.
     * 
     * @param start
     *            The start time.
     * @param end
     *            The end time.
     * @return Returns the {@link SpecificationBuilder.VariableStatisticsSpecification} as builderAPI.
     */
    @Override
    public SpecificationBuilder.VariableStatisticsSpecification setTimeWindow(final Timestamp start,
            final Timestamp end) {
        checkArgNull(start);
        checkArgNull(end);
        checkSafeTime(start, end);

        this.filterValues.put(SqlFilterTypes.START_TIME, start);
        this.filterValues.put(SqlFilterTypes.END_TIME, end);
        this.queryFilters.add(SqlQueryFilters.IS_FOR_TIME_WINDOW.toString());
        return this;
    }

    /**
     * Sets the fundamentals filter; a null value leaves the filter unset.
     * 
     * @param fundamentals
     *            The fundamentals we want to query statistics for.
     * @return Returns the {@link SpecificationBuilder.VariableStatisticsSpecification} as builderAPI.
     */
    @Override
    public SpecificationBuilder.VariableStatisticsSpecification setFundamentals(final VariableSet fundamentals) {
        this.funds = fundamentals;
        if (fundamentals != null) {
            this.queryFilters.add(SqlQueryFilters.IS_FOR_FUND_FILT.toString());
        }
        return this;
    }

    /**
     * Setting value filters to the {@link SpecificationBuilder.VariableStatisticsSpecification}; null removes them.
     * 
     * @param props
     *            The filter properties applied to all variables.
     * @return Returns the {@link SpecificationBuilder.VariableStatisticsSpecification} as builderAPI.
     */
    @Override
    public SpecificationBuilder.VariableStatisticsSpecification setValueFilters(AbstractVariableValueFilterProperties<?> props) {

        // Null clears the value filter completely: the three filter values, the flag and every
        // per-variable filter.
        if (props == null) {
            this.filterValues.remove(SqlFilterTypes.VALUE_FILTER_TYPE);
            this.filterValues.remove(SqlFilterTypes.VALUE_FILTER_VALUES);
            this.filterValues.remove(SqlFilterTypes.VALUE_FILTER_SELECTION);
            this.queryFilters.remove(SqlQueryFilters.IS_FOR_VALUE_FILT.toString());
            this.filters.clear();
        } else {
            this.filterValues.put(SqlFilterTypes.VALUE_FILTER_TYPE, props.getFilter().getDBValue());
            this.filterValues.put(SqlFilterTypes.VALUE_FILTER_VALUES, props.getValues());
            this.filterValues.put(SqlFilterTypes.VALUE_FILTER_SELECTION, props.getFilterVectorElements());
            this.queryFilters.add(SqlQueryFilters.IS_FOR_VALUE_FILT.toString());

            // Variables must be set before this call, since the loop reads them. Each current
            // variable gets the same properties under its name; variables set later get none.
            for (Variable locVar : variables) {
            	this.filters.put(locVar.getVariableName(), props);
            }
        }
        return this;
    }


    /**
     * Sets the {@link Variable} for the {@link SpecificationBuilder.VariableStatisticsSpecification}
     * 
     * @param var
     *            The {@link Variable} to look for in the statistics management.
     * @return Returns the {@link SpecificationBuilder.VariableStatisticsSpecification} as builderAPI.
     */
    @Override
    public SpecificationBuilder.VariableStatisticsSpecification setVariable(final Variable var) {
        checkArgNull(var);
        this.var = var;
        this.filterValues.put(SqlFilterTypes.VARIABLE_DATA_TYPE, var.getVariableDataType());
        // Also makes this variable the only entry in the statistics list.
        this.setVariables(Arrays.asList(var));
        return this;
    }

    /**
     * @see SpecificationBuilder.VariableStatisticsSpecification#setVariables(java.util.Collection)
     */
    @Override
    public SpecificationBuilder.VariableStatisticsSpecification setVariables(Collection<Variable> variables) {
        // A null or empty collection keeps the previous variables. Copying keeps later changes to
        // the caller's collection out of this specification.
        if (!CollectionUtils.isEmpty(variables)) {
            this.variables = new ArrayList<>(variables);
        }
        return this;
    }

    /**
     * @see SpecificationBuilder.VariableStatisticsSpecification#getVariables()
     */
    @Override
    public Collection<Variable> getVariables() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(this.variables);
    }

    /**
     * @see SpecificationBuilder.VariableStatisticsSpecification#setValueFilters(java.util.Map)
     */
    @Override
    public SpecificationBuilder.VariableStatisticsSpecification setValueFilters(Map<String, AbstractVariableValueFilterProperties<?>> filters) {
    	// Replaces the per-variable filters with a copy; the shared value filter entries and flag
    	// are left unchanged.
    	this.filters = new HashMap<>(filters);
        return this;
    }

    /**
     * @see SpecificationBuilder.VariableStatisticsSpecification#getValueFilters()
     */
    @Override
    public Map<String, AbstractVariableValueFilterProperties<?>> getValueFilters() {
        // Returns a copy, so callers cannot change the stored filters.
        return new HashMap<>(this.filters);
    }

}
