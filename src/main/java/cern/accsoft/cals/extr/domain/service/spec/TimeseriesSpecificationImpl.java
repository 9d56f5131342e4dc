/*
 * Abstract base for the timeseries specifications, holding the requested variable and fundamentals
 * set alongside the inherited filterValues map and queryFilters flag collection that the subclass
 * setters fill. The flags recorded by those setters decide which map entries
 * getFilterValues(DataQueryInfo) rewrites from the query info: variable id and type, time window,
 * reference time, fundamentals ids and timestamps. The map is shared and mutated in place, so each
 * call overwrites earlier entries, and setters must run before it for their flags to count.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.constants.VariableType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.sql.DataQueryInfo;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;

import java.sql.Timestamp;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

/**
 * <code>TimeseriesSpecificationImpl</code> is the implementation for all methods in the
 * {@link SpecificationBuilder.TimeseriesSpecification} interface shared by the
 * {@link SpecificationBuilder.TimeseriesDataSpecification} and the
 * {@link SpecificationBuilder.TimeseriesDataSetSpecification} interface.
 * 
 * @see SpecificationBuilder.TimeseriesDataSpecification
 * @see SpecificationBuilder.TimeseriesDataSetSpecification
 * 
 */
public abstract class TimeseriesSpecificationImpl extends SpecificationImpl implements SpecificationBuilder.TimeseriesSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = -5123588846163788377L;

    /**
     * The {@link Variable} we need the data for.
     */
    protected Variable var;

    /**
     * The {@link VariableSet} we need the data for.
     */
    protected VariableSet funds;

    /**
     * @return Returns the filterValues.
     */
    @Override
    public Map<SqlFilterTypes, Object> getFilterValues(final DataQueryInfo dsi) {
        updateVariableId(dsi);
        updateTimeWindow(dsi);
        updateRefTime(dsi);
        updateFundFilter(dsi);
        updateTimestampFilter(dsi);
        // The flags are exported last so the array reflects every flag added by the setters; it is
        // rebuilt on each call.
        String[] filterFlags = new String[this.queryFilters.size()];
        filterFlags = this.queryFilters.toArray(filterFlags);
        this.filterValues.put(SqlFilterTypes.QUERY_FLAGS, filterFlags);
        return this.filterValues;
    }

    private void updateTimestampFilter(final DataQueryInfo dsi) {
        if (this.queryFilters.contains(SqlQueryFilters.IS_FOR_TIMESTAMP_FILT.toString())) {
            this.filterValues.put(SqlFilterTypes.TIMESTAMP_FILTER_VALUES, dsi.getStamps());
        }
    }

    private void updateFundFilter(final DataQueryInfo dsi) {
        if (this.queryFilters.contains(SqlQueryFilters.IS_FOR_FUND_FILT.toString())) {
            // The flag is only added by the setters when a non-null set is given, so funds is
            // expected to be set here; ids are resolved per location of the query info.
            this.filterValues.put(SqlFilterTypes.FUNDAMENTAL_VARIABLES,
                    this.funds.getExternalIdsFor(dsi.getLocation()));
        }
    }

    private void updateRefTime(final DataQueryInfo dsi) {
        if (this.queryFilters.contains(SqlQueryFilters.IS_FOR_REFERENCE_TIME.toString())) {
            // With a last flag the reference time is pinned to the window: for start 10:00, end
            // 11:00 and stored ref 12:00, end is before ref, so ref becomes 10:00:00.001;
            // otherwise ref becomes the end.
            if (this.queryFilters.contains(SqlQueryFilters.IS_FOR_AND_LAST.toString())
                    || this.queryFilters.contains(SqlQueryFilters.IS_FOR_OR_LAST.toString())) {
                if (dsi.getEnd().before((Timestamp) this.filterValues.get(SqlFilterTypes.REF_TIME))) {
                    this.filterValues.put(SqlFilterTypes.REF_TIME, new Timestamp(dsi.getStart().getTime() + 1));
                } else {
                    this.filterValues.put(SqlFilterTypes.REF_TIME, dsi.getEnd());
                }
                // This replaces any interval given to setLastData with the window length in
                // seconds, 3600 in the example above.
                this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, this.getIntervalSize(dsi));
            }

            // Runs after the last branch, so when both kinds of flag are present the reference
            // time and interval set here win.
            if (this.queryFilters.contains(SqlQueryFilters.IS_FOR_AND_NEXT.toString())
                    || this.queryFilters.contains(SqlQueryFilters.IS_FOR_OR_NEXT.toString())) {
                // For start 10:00 and stored ref 09:00, ref becomes one millisecond before start;
                // otherwise ref becomes the start.
                if (dsi.getStart().after((Timestamp) this.filterValues.get(SqlFilterTypes.REF_TIME))) {
                    this.filterValues.put(SqlFilterTypes.REF_TIME, new Timestamp(dsi.getStart().getTime() - 1));
                } else {
                    this.filterValues.put(SqlFilterTypes.REF_TIME, dsi.getStart());
                }
                this.filterValues.put(SqlFilterTypes.INTERVAL_SIZE, this.getIntervalSize(dsi));
            }
        }
    }

    private int getIntervalSize(final DataQueryInfo dsi) {
        DateTime end = new DateTime(dsi.getEnd().getTime());
        DateTime start = new DateTime(dsi.getStart().getTime());

        // Joda counts whole seconds only, so a 1500 ms window yields 1, and an end before start
        // gives a negative value.
        return Seconds.secondsBetween(start, end).getSeconds();
    }

    private void updateTimeWindow(final DataQueryInfo dsi) {
        if (this.queryFilters.contains(SqlQueryFilters.IS_FOR_TIME_WINDOW.toString())) {
            this.filterValues.put(SqlFilterTypes.START_TIME, dsi.getStart());
            this.filterValues.put(SqlFilterTypes.END_TIME, dsi.getEnd());
        }
    }

    private void updateVariableId(final DataQueryInfo dsi) {
        if (this.var == null) {
            return;
        }
        // A version id carried by the query info takes precedence over the variable's own type and
        // external id.
        if (dsi.getVariableVersionId() != null) {
            this.filterValues.put(SqlFilterTypes.VARIABLE_TYPE, "VERSIONED");
            this.filterValues.put(SqlFilterTypes.VARIABLE_ID, dsi.getVariableVersionId());
        } else {
            // ONLINE_VERSIONED is reported as ONLINE when no version id is given; other types pass
            // through unchanged.
            this.filterValues.put(SqlFilterTypes.VARIABLE_TYPE,
                    this.var.getVariableType().equals(VariableType.ONLINE_VERSIONED) ? VariableType.ONLINE : this.var
                            .getVariableType());
            this.filterValues.put(SqlFilterTypes.VARIABLE_ID, this.var.getVariableExternalId(dsi.getLocation()));
        }
    }

    @Override
    public Map<SqlFilterTypes, Object> getFilterValues() {
        String[] filterFlags = new String[this.queryFilters.size()];
        filterFlags = this.queryFilters.toArray(filterFlags);
        this.filterValues.put(SqlFilterTypes.QUERY_FLAGS, filterFlags);
        return this.filterValues;
    }

    @Override
    public Variable getVariable() {
        return this.var;
    }

    @Override
    public VariableSet getFundamentals() {
        return this.funds;
    }
}
