/*
 * Tests the timeseries specifications, which are read in two ways. getFilterValues without
 * arguments gives the state the setters built. getFilterValues with a DataQueryInfo rewrites that
 * state for one query: it takes the variable and fundamental ids of the query's location, the
 * query's window and timestamps, and moves reference times relative to the query. The fixtures
 * give each variable a short-term id n and a long-term id 10n, so each assertion shows which
 * location was used. Further tests cover refused arguments, distribution bins, statistics value
 * filters, name patterns and vector sizes.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import static cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.LoggingTimeInterval;
import cern.accsoft.cals.extr.domain.core.constants.ScaleAlgorithm;
import cern.accsoft.cals.extr.domain.core.constants.TimescalingProperties;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.constants.VariableType;
import cern.accsoft.cals.extr.domain.core.datasource.DataLocation;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.sql.DataQueryInfo;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value.AbstractVariableValueFilterProperties;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value.NumericVariableValueFilterProperties;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TimeseriesSpecificationTest {

    /**
     * T2 is 90.9 seconds after T1, and a query from T1 to T2 below yields an interval size of 90.
     */
    private static final Timestamp T0 = Timestamp.valueOf("2026-01-01 10:00:00");
    private static final Timestamp T1 = Timestamp.valueOf("2026-01-01 11:00:00");
    private static final Timestamp T2 = Timestamp.valueOf("2026-01-01 11:01:30.9");

    private static final Variable NUMERIC = variable("V", VariableDataType.NUMERIC, VariableType.ONLINE, 1);
    /**
     * A versioned variable, used to show that its type is reported as ONLINE unless the query
     * carries a version id.
     */
    private static final Variable VERSIONED = variable("W", VariableDataType.NUMERIC, VariableType.ONLINE_VERSIONED, 2);
    private static final VariableSet FUNDAMENTALS = new VariableSet(
            variable("F1", VariableDataType.FUNDAMENTAL, VariableType.ONLINE, 3),
            variable("F2", VariableDataType.FUNDAMENTAL, VariableType.ONLINE, 4));

    /** A variable whose short-term id is the given number and whose long-term id is ten times it. */
    private static Variable variable(String name, VariableDataType dataType, VariableType type, long id) {
        Variable variable = new Variable(name, dataType, type);
        variable.setVariableExternalId(DataLocation.SHORT_TERM, id);
        variable.setVariableExternalId(DataLocation.LONG_TERM, id * 10);
        return variable;
    }

    /**
     * The query's timestamp list is just its own start and end, so tests can tell the query's
     * timestamps apart from those set on the specification.
     */
    private static DataQueryInfo query(DataLocation location, Timestamp start, Timestamp end, Long versionId) {
        return new DataQueryInfo(location, start, end, List.of(start, end), versionId);
    }

    @Test
    void dataSetSpecificationTakesTheLocationsIdsWindowAndStamps() throws Exception {
        // The specification's window is T0 to T2, but it is read with a long-term query from T1 to
        // T2, so each value shows whether it came from the specification or from the query.
        SpecificationBuilder.TimeseriesDataSetSpecification spec = SpecificationBuilder
                .newTimeseriesDataSetSpecificationInstance().setVariable(NUMERIC).setTimeWindow(T0, T2)
                .setFundamentals(FUNDAMENTALS).setOrLastFilter(LoggingTimeInterval.DAY).setAndLastFilter()
                .setOrNextFilter().setAndNextFilter(LoggingTimeInterval.HOUR).setTimestampFilters(List.of(T0))
                .setVectorIndicesFilter(new int[] { 1, 2 }).isDataDistribution()
                .setValueFilters(new NumericVariableValueFilterProperties(NUMERIC, FilterValue.LESS, new Double[] { 3.0 }));

        Map<SqlFilterTypes, Object> values = spec.getFilterValues(query(DataLocation.LONG_TERM, T1, T2, null));

        assertEquals(VariableType.ONLINE, values.get(VARIABLE_TYPE));
        // NUMERIC has short-term id 1, so its long-term id is 10.
        assertEquals(10L, values.get(VARIABLE_ID));
        // The query's start replaces the specification's T0.
        assertEquals(T1, values.get(START_TIME));
        // The fundamentals F1 and F2 have ids 3 and 4, which become 30 and 40 at the long-term
        // location.
        assertEquals(List.of(30L, 40L), values.get(FUNDAMENTAL_VARIABLES));
        // The query's timestamps replace the T0 given to setTimestampFilters.
        assertEquals(List.of(T1, T2), values.get(TIMESTAMP_FILTER_VALUES));
        // 3600 seconds is one hour: the HOUR passed to setAndNextFilter, given after the DAY of
        // setOrLastFilter, is the value kept.
        assertEquals(3600L, values.get(INTERVAL_SIZE));
        // The LESS operator is written as <.
        assertEquals("<", values.get(VALUE_FILTER_TYPE));
        assertEquals("T", values.get(DATA_DISTRIBUTION));
        // There is one flag per chained option, in the order the setters ran; data distribution
        // sets the value T rather than a flag.
        assertArrayEquals(new String[] { "IS_FOR_TIME_WINDOW", "IS_FOR_FUND_FILT", "IS_FOR_OR_LAST", "IS_FOR_AND_LAST",
                "IS_FOR_OR_NEXT", "IS_FOR_AND_NEXT", "IS_FOR_TIMESTAMP_FILT", "IS_FOR_VECTOR_IDX_FILT",
                "IS_FOR_VALUE_FILT" }, (String[]) values.get(QUERY_FLAGS));
        // A data set has no reference time.
        assertFalse(spec.getFilterValueFor(REF_TIME).isPresent());

        // Setters may still run after a read. Time scaling replaces the interval size with its 60
        // and adds IS_FOR_INTERVAL_AGG, and a name pattern switches the data type to FUNDAMENTAL.
        spec.setTimeScaling(new TimescalingProperties(ScaleAlgorithm.REPEAT, 60)).setNamePattern("F%");
        assertEquals(60, spec.getFilterValueFor(INTERVAL_SIZE).get());
        assertEquals(VariableDataType.FUNDAMENTAL, spec.getFilterValues().get(VARIABLE_DATA_TYPE));
        assertTrue(spec.containsQueryType(SqlQueryFilters.IS_FOR_INTERVAL_AGG));
        // The description lists entries as KEY=value, so the pattern appears as
        // FUNDAMENTAL_NAMES_FILTER=F%.
        assertTrue(spec.getSpecDescription().contains("FUNDAMENTAL_NAMES_FILTER=F%"), spec.getSpecDescription());
    }

    @Test
    void timeseriesDataSpecificationMovesTheReferenceTimeToTheQueryEnd() {
        // The reference time T0 lies before the query below, so with last data it is moved to the
        // query end, T2.
        SpecificationBuilder.TimeseriesDataSpecification spec = SpecificationBuilder
                .newTimeseriesDataSpecificationInstance().setVariable(VERSIONED).setTimeWindow(T0, T1)
                .setScaleAlgorithm(ScaleAlgorithm.AVG).setReferenceTime(T0).setLastData(LoggingTimeInterval.DAY)
                .setFundamentals(FUNDAMENTALS);

        Map<SqlFilterTypes, Object> values = spec.getFilterValues(query(DataLocation.SHORT_TERM, T1, T2, null));

        // ONLINE_VERSIONED is reported as ONLINE when the query has no version id.
        assertEquals(VariableType.ONLINE, values.get(VARIABLE_TYPE));
        // The short-term location takes W's id, 2, unchanged.
        assertEquals(2L, values.get(VARIABLE_ID));
        assertEquals(T2, values.get(REF_TIME));
        // The AVG window is the query's 90.9 seconds, expected as 90.
        assertEquals(90, values.get(INTERVAL_SIZE));
        assertEquals(List.of(3L, 4L), values.get(FUNDAMENTAL_VARIABLES));
        // With AVG, the specification carries IS_FOR_WINDOW_AGG.
        assertTrue(spec.containsQueryType(SqlQueryFilters.IS_FOR_WINDOW_AGG));
        // A query ending before the reference time takes its start plus one millisecond instead.
        assertEquals(new Timestamp(T0.getTime() + 1), SpecificationBuilder.newTimeseriesDataSpecificationInstance()
                .setReferenceTime(T2).setLastData().getFilterValues(query(DataLocation.SHORT_TERM, T0, T1, null))
                .get(REF_TIME));
    }

    @Test
    void aVersionIdInTheQueryReplacesTheVariablesId() {
        SpecificationBuilder.TimeseriesDataSpecification spec = SpecificationBuilder
                .newTimeseriesDataSpecificationInstance().setVariable(VERSIONED);

        // Version id 99 in the query wins over W's long-term id 20, and the type is then the
        // string VERSIONED instead of an enum constant.
        Map<SqlFilterTypes, Object> values = spec.getFilterValues(query(DataLocation.LONG_TERM, T0, T1, 99L));

        assertEquals("VERSIONED", values.get(VARIABLE_TYPE));
        assertEquals(99L, values.get(VARIABLE_ID));
    }

    @Test
    void nextDataTakesTheQueryStartOrOneMillisecondBeforeIt() {
        SpecificationBuilder.TimeseriesDataSpecification spec = SpecificationBuilder
                .newTimeseriesDataSpecificationInstance().setReferenceTime(T1).setNextData();

        // Next data with the reference T1 inside the query window T0 to T2 takes the query start,
        // T0.
        assertEquals(T0, spec.getFilterValues(query(DataLocation.SHORT_TERM, T0, T2, null)).get(REF_TIME));
        // A query that both starts and ends at T2, after the reference, gets T2 minus one
        // millisecond.
        assertEquals(new Timestamp(T2.getTime() - 1),
                spec.getFilterValues(query(DataLocation.SHORT_TERM, T2, T2, null)).get(REF_TIME));
        // setNextData without an interval stores an interval size of 0.
        assertEquals(0, spec.getFilterValueFor(INTERVAL_SIZE).get());
    }

    @Test
    void extremeScaleAlgorithmsSetTheirFlagAndRepeatIsRefused() {
        SpecificationBuilder.TimeseriesDataSpecification spec = SpecificationBuilder
                .newTimeseriesDataSpecificationInstance().setScaleAlgorithm(ScaleAlgorithm.MAX);

        // MAX counts as extreme data, not as a window aggregation.
        assertTrue(spec.containsQueryType(SqlQueryFilters.IS_FOR_EXTREME_DATA));
        assertFalse(spec.containsQueryType(SqlQueryFilters.IS_FOR_WINDOW_AGG));
        // This specification refuses REPEAT, though the data-set specification accepts it through
        // setTimeScaling.
        assertThrows(RuntimeException.class, () -> spec.setScaleAlgorithm(ScaleAlgorithm.REPEAT));
    }

    @Test
    void aReversedWindowOrANullArgumentIsRefused() {
        SpecificationBuilder.TimeseriesDataSetSpecification spec = SpecificationBuilder
                .newTimeseriesDataSetSpecificationInstance();

        // A window that ends before it starts is refused with IllegalArgumentException and leaves
        // neither START_TIME nor the window flag behind.
        assertThrows(IllegalArgumentException.class, () -> spec.setTimeWindow(T1, T0));
        assertFalse(spec.getFilterValueFor(START_TIME).isPresent());
        assertFalse(spec.containsQueryType(SqlQueryFilters.IS_FOR_TIME_WINDOW));
        assertThrows(IllegalArgumentException.class, () -> spec.setVariable(null));
        // A zero-length window, with start equal to end, is accepted.
        spec.setTimeWindow(T1, T1);
        assertEquals(T1, spec.getFilterValueFor(END_TIME).get());
    }

    @Test
    void dataDistributionSpecificationHoldsBinsAndRange() {
        // The bin count and range become DISTRIBUTION_BUCKETS and DISTRIBUTION_RANGE, and the
        // specification carries the IS_FOR_DISTRIBUTION flag.
        SpecificationBuilder.DataDistributionSpecification spec = SpecificationBuilder
                .newDataDistributionSpecificationInsatnce().setVariable(NUMERIC).setTimeWindow(T0, T1)
                .setBinsNumber(10).setBinRange(0.5);

        Map<SqlFilterTypes, Object> values = spec.getFilterValues();

        assertEquals(10, values.get(DISTRIBUTION_BUCKETS));
        assertEquals(0.5, values.get(DISTRIBUTION_RANGE));
        assertEquals(T0, values.get(START_TIME));
        assertTrue(spec.containsQueryType(SqlQueryFilters.IS_FOR_DISTRIBUTION));
    }

    @Test
    void dataDistributionRefusesNonPositiveBinsAndFundamentals() {
        SpecificationBuilder.DataDistributionSpecification spec = SpecificationBuilder
                .newDataDistributionSpecificationInsatnce();

        // Zero bins and a negative range are refused; a distribution has no fundamentals, so both
        // setting and getting them throw.
        assertThrows(RuntimeException.class, () -> spec.setBinsNumber(0));
        assertThrows(RuntimeException.class, () -> spec.setBinRange(-1.0));
        assertThrows(RuntimeException.class, () -> spec.setFundamentals(FUNDAMENTALS));
        assertThrows(RuntimeException.class, spec::getFundamentals);
        // The refused bin count is not stored.
        assertFalse(spec.getFilterValueFor(DISTRIBUTION_BUCKETS).isPresent());
    }

    @Test
    void variableStatisticsSpecificationFiltersEachVariable() throws Exception {
        AbstractVariableValueFilterProperties<?> filter = new NumericVariableValueFilterProperties(NUMERIC,
                FilterValue.GREATER, new Double[] { 1.0 });
        // A single filter given after setVariables is registered under each variable's name, V and
        // W.
        SpecificationBuilder.VariableStatisticsSpecification spec = SpecificationBuilder
                .newVariableStatisticsSpecificationInstance().setVariables(List.of(NUMERIC, VERSIONED))
                .setTimeWindow(T0, T1).setFundamentals(FUNDAMENTALS).setValueFilters(filter);

        assertEquals(Map.of("V", filter, "W", filter), spec.getValueFilters());
        assertEquals(">", spec.getFilterValues().get(VALUE_FILTER_TYPE));
        // Fundamental ids follow the long-term location here too, giving 30 and 40.
        assertEquals(List.of(30L, 40L),
                spec.getFilterValues(query(DataLocation.LONG_TERM, T0, T1, null)).get(FUNDAMENTAL_VARIABLES));
        assertTrue(spec.containsQueryType(SqlQueryFilters.IS_FOR_STATS));

        // setVariable replaces the whole list with one variable, and the map form of
        // setValueFilters replaces the filter map.
        spec.setVariable(NUMERIC).setValueFilters(Map.of("V", filter));
        assertEquals(List.of(NUMERIC), spec.getVariables());
        assertEquals(Map.of("V", filter), spec.getValueFilters());
    }

    @Test
    void variableStatisticsNullValueFilterClearsAllFilters() throws Exception {
        // Passing null, cast to select the single-filter overload, clears the filter type, values,
        // flag and map that the first call set.
        SpecificationBuilder.VariableStatisticsSpecification spec = SpecificationBuilder
                .newVariableStatisticsSpecificationInstance().setVariable(NUMERIC)
                .setValueFilters(new NumericVariableValueFilterProperties(NUMERIC, FilterValue.EQUALS, new Double[] { 1.0 }))
                .setValueFilters((AbstractVariableValueFilterProperties<?>) null);

        assertFalse(spec.getFilterValueFor(VALUE_FILTER_TYPE).isPresent());
        assertFalse(spec.getFilterValueFor(VALUE_FILTER_VALUES).isPresent());
        assertFalse(spec.containsQueryType(SqlQueryFilters.IS_FOR_VALUE_FILT));
        assertTrue(spec.getValueFilters().isEmpty());
    }

    @Test
    void fundamentalStatisticsSpecificationHoldsWindowAndPattern() {
        // The name pattern fixes the data type to FUNDAMENTAL, and IS_FOR_STATS comes before the
        // flags added by the two setters.
        Map<SqlFilterTypes, Object> values = SpecificationBuilder.newFundamentalVariableStatisticsSpecificationInstance()
                .setTimeWindow(T0, T1).setNamePattern("CYCLE%").getFilterValues();

        assertEquals("CYCLE%", values.get(FUNDAMENTAL_NAMES_FILTER));
        assertEquals(VariableDataType.FUNDAMENTAL, values.get(VARIABLE_DATA_TYPE));
        assertEquals(T1, values.get(END_TIME));
        assertArrayEquals(new String[] { "IS_FOR_STATS", "IS_FOR_TIME_WINDOW", "IS_FOR_NAME_PATTERN" },
                (String[]) values.get(QUERY_FLAGS));
    }

    @Test
    void vectorMaxSizeSpecificationTakesTheIdOfEachLocation() {
        // The variable's id is chosen per query, 1 at short term and 10 at long term, while the
        // data type is stored once by setVariable.
        SpecificationBuilder.VectorMaxSizeSpecification spec = SpecificationBuilder
                .newVectorMaxSizeSpecificationInstance().setVariable(NUMERIC).setTimeWindow(T0, T1);

        assertEquals(1L, spec.getFilterValues(query(DataLocation.SHORT_TERM, T0, T1, null)).get(VARIABLE_ID));
        assertEquals(10L, spec.getFilterValues(query(DataLocation.LONG_TERM, T0, T1, null)).get(VARIABLE_ID));
        assertEquals(VariableDataType.NUMERIC, spec.getFilterValueFor(VARIABLE_DATA_TYPE).get());
    }
}
