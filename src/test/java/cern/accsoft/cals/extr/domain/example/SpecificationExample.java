/*
 * Demonstrates the two-step use of a specification. The caller chains setters to describe a query,
 * and the reading side asks for filter values once per data location, receiving the ids that
 * belong to that location. A data-set query with fundamentals and a value filter is printed for
 * every DataLocation. A variable search is then built and printed once, read through the
 * no-argument getFilterValues.
 */
package cern.accsoft.cals.extr.domain.example;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.constants.VariableType;
import cern.accsoft.cals.extr.domain.core.datasource.DataLocation;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.sql.DataQueryInfo;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value.NumericVariableValueFilterProperties;
import cern.accsoft.cals.extr.domain.service.spec.SpecificationBuilder;
import cern.accsoft.cals.extr.domain.service.spec.SpecificationBuilder.TimeseriesDataSetSpecification;
import cern.accsoft.cals.extr.domain.service.spec.SpecificationBuilder.VariableSpecification;

import java.sql.Timestamp;
import java.util.Collections;

/**
 * Builds a data-set specification and a variable search specification as a caller does, reads them
 * as the server does and prints what the server would get.
 */
public final class SpecificationExample {

    private SpecificationExample() {
    }

    /**
     * Runs the example.
     * 
     * @param args
     *            not used
     * @throws Exception
     *             if the value filter is not valid
     */
    public static void main(final String[] args) throws Exception {
        // Each variable gets different short-term and long-term ids, so the printout shows which
        // id each location picks.
        Variable current = variable("BEAM_CURRENT", VariableDataType.NUMERIC, 10L, 20L);
        VariableSet fundamentals = new VariableSet(variable("CYCLE_A", VariableDataType.FUNDAMENTAL, 11L, 21L),
                variable("CYCLE_B", VariableDataType.FUNDAMENTAL, 12L, 22L));
        Timestamp start = Timestamp.valueOf("2026-12-01 10:00:00");
        Timestamp end = Timestamp.valueOf("2026-12-01 11:00:00");

        TimeseriesDataSetSpecification dataSet = SpecificationBuilder.newTimeseriesDataSetSpecificationInstance()
                .setVariable(current).setTimeWindow(start, end).setFundamentals(fundamentals)
                .setValueFilters(new NumericVariableValueFilterProperties(current, FilterValue.GREATER,
                        new Double[] { 0.5 }));
        for (DataLocation location : DataLocation.values()) {
            // Every query covers the same window as the specification, with no timestamps and a
            // null version id, so only the location differs between iterations.
            DataQueryInfo info = new DataQueryInfo(location, start, end, Collections.<Timestamp> emptyList(), null);
            System.out.println(location + " filter keys: " + dataSet.getFilterValues(info).keySet());
            System.out.println(location + " " + dataSet.getSpecDescription());
        }

        VariableSpecification search = SpecificationBuilder.newVariableSpecificationInstance()
                .setVariableNameLike("BEAM%").setVariableDataType(VariableDataType.NUMERIC);
        // The search is read without a DataQueryInfo, so only the values set by its own setters
        // appear.
        System.out.println("search filter keys: " + search.getFilterValues().keySet());
        System.out.println(search.getSpecDescription());
    }

    private static Variable variable(final String name, final VariableDataType dataType, final long shortTermId,
            final long longTermId) {
        // Ids are registered for both locations because each per-location read takes the id stored
        // for that location.
        Variable variable = new Variable(name, dataType, VariableType.ONLINE);
        variable.setVariableExternalId(DataLocation.SHORT_TERM, shortTermId);
        variable.setVariableExternalId(DataLocation.LONG_TERM, longTermId);
        return variable;
    }
}
