package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.constants.LoggingTimeInterval;
import cern.accsoft.cals.extr.domain.core.constants.ScaleAlgorithm;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;

import java.sql.Timestamp;

/**
 * <code>TimeseriesDataSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.TimeseriesDataSpecification} interface.
 * 
 * @see SpecificationBuilder.TimeseriesDataSpecification
 * 
 */
public class TimeseriesDataSpecificationImpl extends TimeseriesSpecificationImpl implements
        SpecificationBuilder.TimeseriesDataSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = -2264107455117196132L;

    /**
     * Sets the scale algorithm for the TimeScalingfilter.
     * 
     * @param algo
     *            The {@link ScaleAlgorithm}
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setScaleAlgorithm(final ScaleAlgorithm algo) {
        checkArgNull(algo);
        // The algorithm is stored before the switch, so it stays in the filter values even when
        // the switch throws.
        this.filterValues.put(SqlFilterTypes.SCALE_ALGORITHM, algo);
        // AVG, COUNT and SUM select window aggregation; MIN and MAX select extreme data.
        switch (algo) {
            case AVG:
            case COUNT:
            case SUM: {
                this.queryFilters.add(SqlQueryFilters.IS_FOR_WINDOW_AGG.toString());
            }
            break;
            case MIN:
            case MAX: {
                this.queryFilters.add(SqlQueryFilters.IS_FOR_EXTREME_DATA.toString());
            }
            break;
            default:
            	// Any other algorithm is rejected for single timeseries data.
            	throw new RuntimeException("This type of scale algorithm isn't supported for individual timeseriesData points");
        }
        return this;
    }

    /**
     * Sets the start time and end time of the {@link TimeseriesData}.
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setTimeWindow(Timestamp start, Timestamp end) {
        checkArgNull(start);
        checkArgNull(end);
        checkSafeTime(start, end);

        // Replaced by the query info's start and end when getFilterValues(DataQueryInfo) runs.
        this.filterValues.put(SqlFilterTypes.START_TIME, start);
        this.filterValues.put(SqlFilterTypes.END_TIME, end);
        this.queryFilters.add(SqlQueryFilters.IS_FOR_TIME_WINDOW.toString());
        return this;
    }

    /**
     * Sets the variable filter for the {@link SpecificationBuilder.TimeseriesDataSpecification}
     * 
     * @param var
     *            The requested {@link Variable}
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setVariable(final Variable var) {
        checkArgNull(var);
        this.var = var;
        this.filterValues.put(SqlFilterTypes.VARIABLE_DATA_TYPE, var.getVariableDataType());
        return this;
    }

    /**
     * Requests the last data before the reference time, searching back at most the given interval.
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setLastData(final LoggingTimeInterval searchInterval) {
        // Whole seconds by integer division; once a reference time is set, updateRefTime replaces
        // this with the query window length in seconds.
        this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, searchInterval.getTimeMs() / LoggingTimeInterval.SECOND.getTimeMs());
        // Shares the AND-last flag with the data-set filters; updateRefTime checks it to move the
        // reference time.
        this.queryFilters.add(SqlQueryFilters.IS_FOR_AND_LAST.toString());
        return this;
    }

    /**
     * Requests the last data before the reference time, searching back at most one year.
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setLastData() {
        return setLastData(LoggingTimeInterval.YEAR);
    }

    /**
     * Sets the reference time for the {@link SpecificationBuilder.TimeseriesDataSpecification}
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setReferenceTime(final Timestamp refTime) {
        checkArgNull(refTime);
        // Read back and cast to Timestamp in updateRefTime, which only adjusts anything while this
        // flag is present.
        this.filterValues.put(SqlFilterTypes.REF_TIME, refTime);
        this.queryFilters.add(SqlQueryFilters.IS_FOR_REFERENCE_TIME.toString());
        return this;
    }

    /**
     * Sets the fundamentals filter for the {@link SpecificationBuilder.TimeseriesDataSpecification}
     * 
     * @return Returns the {@link SpecificationBuilder.TimeseriesDataSpecification} as fluent API.
     */
    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setFundamentals(final VariableSet f) {
        this.funds = f;
        if (f != null) {
            this.queryFilters.add(SqlQueryFilters.IS_FOR_FUND_FILT.toString());
        }
        return this;
    }

    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setNextData(final LoggingTimeInterval searchInterval) {
        checkArgNull(searchInterval);
        // Same seconds conversion as setLastData; with a reference time set, updateRefTime
        // replaces it with the window length.
        this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, searchInterval.getTimeMs() / LoggingTimeInterval.SECOND.getTimeMs());
        this.queryFilters.add(SqlQueryFilters.IS_FOR_AND_NEXT.toString());
        return this;
    }

    @Override
    public SpecificationBuilder.TimeseriesDataSpecification setNextData() {
        return setNextData(LoggingTimeInterval.YEAR);
    }
}
