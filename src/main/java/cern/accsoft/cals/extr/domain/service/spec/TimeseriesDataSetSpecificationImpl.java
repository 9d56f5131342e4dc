package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.constants.LoggingTimeInterval;
import cern.accsoft.cals.extr.domain.core.constants.TimescalingProperties;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value.AbstractVariableValueFilterProperties;

import java.sql.Timestamp;
import java.util.List;

/**
 * <code>TimeseriesDataSetSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.TimeseriesDataSetSpecification} interface.
 * 
 * @see SpecificationBuilder.TimeseriesDataSetSpecification
 * 
 */
public class TimeseriesDataSetSpecificationImpl extends TimeseriesSpecificationImpl
        implements SpecificationBuilder.TimeseriesDataSetSpecification {

    /**
     * Package-private, so only code in this package can create instances.
     */
    TimeseriesDataSetSpecificationImpl() {
    	super();
    }

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = -34264373621722068L;

    /**
     * Sets the {@link Variable} for the query.
     * 
     * @param var
     *            The {@link Variable} for the query.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setVariable(final Variable var) {
        checkArgNull(var);
        this.var = var;
        // Only the data type is recorded here; the variable id and type are filled in from the
        // query info when getFilterValues(DataQueryInfo) runs.
        this.filterValues.put(SqlFilterTypes.VARIABLE_DATA_TYPE, var.getVariableDataType());
        return this;
    }

    /**
     * Optional for all DataSetQueries. Restricts the query to the given {@link VariableSet} f.
     * 
     * @param f
     *            The fundamentals we want to gather data from.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setFundamentals(final VariableSet f) {
        this.funds = f;
        // The fundamentals flag is added only for a non-null set, which updateFundFilter relies on
        // when it reads the set's external ids.
        if (f != null) {
            this.queryFilters.add(SqlQueryFilters.IS_FOR_FUND_FILT.toString());
        }
        return this;
    }

    /**
     * Sets the start time (and the end time) for the specification of a data set.
     * 
     * @param start
     *            The start {@link Timestamp}
     * @param end
     *            The end {@link Timestamp}
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setTimeWindow(final Timestamp start, final Timestamp end) {
        checkArgNull(start);
        checkArgNull(end);
        checkSafeTime(start, end);

        // These values are replaced by the query info's start and end when
        // getFilterValues(DataQueryInfo) runs; getFilterValues() keeps them as set here.
        this.filterValues.put(SqlFilterTypes.START_TIME, start);
        this.filterValues.put(SqlFilterTypes.END_TIME, end);
        this.queryFilters.add(SqlQueryFilters.IS_FOR_TIME_WINDOW.toString());
        return this;
    }

    /**
     * Tells the client to query for distribution data.
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification isDataDistribution() {
        // Only a filter value is stored; no query flag is added for distribution data.
        this.filterValues.put(SqlFilterTypes.DATA_DISTRIBUTION, "T");
        return this;
    }

    /**
     * Specifies that the DataSet needs to contain all values inside the specified time window plus
     * the last available values of all {@link Variable}s before the start of the time window,
     * searching back at most one year.
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setOrLastFilter() {
        return setOrLastFilter(LoggingTimeInterval.YEAR);
    }

    /**
     * Specifies that the DataSet needs to contain all values inside the specified time window plus
     * the last available values of all {@link Variable}s before the start of the time window.
     * 
     * @param interval
     *            The maximum size of the interval to specification for the filter to look to find the last value before
     *            the {@link TimeSpecification}'s start time.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setOrLastFilter(final LoggingTimeInterval interval) {
        checkArgNull(interval);
        // Integer division turns milliseconds into whole seconds, e.g. 90500 ms becomes 90.
        // INTERVAL_SIZE is one shared key, so whichever last/next filter or time scaling setter
        // runs last decides its value.
        this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, interval.getTimeMs() / LoggingTimeInterval.SECOND.getTimeMs());
        this.queryFilters.add(SqlQueryFilters.IS_FOR_OR_LAST.toString());
        return this;
    }

    /**
     * Specifies the DataSet to contain the last values of all {@link Variable} before the
     * {@link TimeSpecification} interval's start point, searching back at most one year.
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setAndLastFilter() {
        return setAndLastFilter(LoggingTimeInterval.YEAR);
    }

    /**
     * Specifies the DataSet to contain the last values of all {@link Variable} before the
     * {@link TimeSpecification} interval's start point.
     * 
     * @param interval
     *            The maximum size of the interval to specification for the filter to look to find the last value before
     *            the {@link TimeSpecification}'s start time.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setAndLastFilter(final LoggingTimeInterval interval) {
        checkArgNull(interval);
        // Same seconds conversion and shared INTERVAL_SIZE key as the OR variant.
        this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, interval.getTimeMs() / LoggingTimeInterval.SECOND.getTimeMs());
        this.queryFilters.add(SqlQueryFilters.IS_FOR_AND_LAST.toString());
        return this;
    }

    /**
     * Specifies that the DataSet needs to contain all values inside the specified time window plus
     * the first available values of all {@link Variable}s after the end of the time window,
     * searching ahead at most one year.
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setOrNextFilter() {
        return setOrNextFilter(LoggingTimeInterval.YEAR);
    }

    /**
     * Specifies that the DataSet needs to contain all values inside the specified time window plus
     * the first available values of all {@link Variable}s after the end of the time window.
     * 
     * @param interval
     *            The maximum size of the interval to specification for the filter to look to find the next value after
     *            the {@link TimeSpecification}'s end point.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setOrNextFilter(final LoggingTimeInterval interval) {
        checkArgNull(interval);
        // Same seconds conversion and shared INTERVAL_SIZE key as the last-value filters.
        this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, interval.getTimeMs() / LoggingTimeInterval.SECOND.getTimeMs());
        this.queryFilters.add(SqlQueryFilters.IS_FOR_OR_NEXT.toString());
        return this;
    }

    /**
     * Specifies the DataSet to contain the first values of all {@link Variable} after the {@link TimeSpecification}
     * interval's end point, searching ahead at most one year.
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setAndNextFilter() {
        return setAndNextFilter(LoggingTimeInterval.YEAR);
    }

    /**
     * Specifies the DataSet to contain the first values of all {@link Variable} after the {@link TimeSpecification}
     * interval's end point.
     * 
     * @param interval
     *            The maximum size of the interval to specification for the filter to look to find the next value after
     *            the {@link TimeSpecification}'s end point.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setAndNextFilter(final LoggingTimeInterval interval) {
        checkArgNull(interval);
        this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, interval.getTimeMs() / LoggingTimeInterval.SECOND.getTimeMs());
        this.queryFilters.add(SqlQueryFilters.IS_FOR_AND_NEXT.toString());
        return this;
    }

    /**
     * The interval comes in seconds already, unlike the last/next filters that convert from
     * milliseconds, and it writes the same INTERVAL_SIZE key, so the setter called last wins.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setTimeScaling(final TimescalingProperties timeScaleProps) {
        checkArgNull(timeScaleProps);
        this.filterValues.put(SqlFilterTypes.SCALE_ALGORITHM, timeScaleProps.getScaleAlgorithm());
        this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, timeScaleProps.getNumberOfSecondsInInterval());
        this.queryFilters.add(SqlQueryFilters.IS_FOR_INTERVAL_AGG.toString());
        return this;
    }

    /**
     * Specifies the values of the variable value filter.
     * 
     * @param filterProperties
     *            The filter values given as {@link AbstractVariableValueFilterProperties}.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setValueFilters(final AbstractVariableValueFilterProperties<?> filterProperties) {

        checkArgNull(filterProperties);
        // The filter type is stored by its database value; the values and the selected vector
        // elements are stored as given.
        this.filterValues.put(SqlFilterTypes.VALUE_FILTER_TYPE, filterProperties.getFilter().getDBValue());
        this.filterValues.put(SqlFilterTypes.VALUE_FILTER_VALUES, filterProperties.getValues());
        this.filterValues.put(SqlFilterTypes.VALUE_FILTER_SELECTION, filterProperties.getFilterVectorElements());

        this.queryFilters.add(SqlQueryFilters.IS_FOR_VALUE_FILT.toString());
        return this;
    }

    /**
     * Can be used to filter the data set to only include certain timestamps.
     * 
     * @param stamps
     *            The {@link Timestamp}s to filter with.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setTimestampFilters(final List<Timestamp> stamps) {
        checkArgNull(stamps);
        // This list is replaced by the query info's stamps when getFilterValues(DataQueryInfo)
        // runs.
        this.filterValues.put(SqlFilterTypes.TIMESTAMP_FILTER_VALUES, stamps);
        this.queryFilters.add(SqlQueryFilters.IS_FOR_TIMESTAMP_FILT.toString());
        return this;
    }

    /**
     * Can be used to filter only certain indices of {@link Variable}s out.
     * 
     * @param indices
     *            The array of indices to filter out.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setVectorIndicesFilter(final int[] indices) {
        checkArgNull(indices);
        // The array is stored by reference, so later changes by the caller show up in the filter
        // values.
        this.filterValues.put(SqlFilterTypes.INDEX_FILTER_VALUES, indices);
        this.queryFilters.add(SqlQueryFilters.IS_FOR_VECTOR_IDX_FILT.toString());
        return this;
    }

    /**
     * Can be used to filter fundamental names with a specific pattern.
     * 
     * @param pattern
     *            The pattern to filter fundamental names with.
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSetSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSetSpecification setNamePattern(final String pattern) {
        checkArgNull(pattern);
        this.filterValues.put(SqlFilterTypes.FUNDAMENTAL_NAMES_FILTER, pattern);
        // Overwrites the data type stored by setVariable; calling setVariable afterwards puts the
        // variable's own type back.
        this.filterValues.put(SqlFilterTypes.VARIABLE_DATA_TYPE, VariableDataType.FUNDAMENTAL);
        this.queryFilters.add(SqlQueryFilters.IS_FOR_NAME_PATTERN.toString());
        return this;
    }
}
