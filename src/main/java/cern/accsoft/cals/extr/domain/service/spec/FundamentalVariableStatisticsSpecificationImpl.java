/*
 * Builds the specification for a statistics query over fundamental variables, on top of the shared
 * timeseries spec state. The constructor tags each instance as a statistics query. setTimeWindow
 * validates and stores the window and its marker. setNamePattern stores the pattern, forces the
 * data type filter to FUNDAMENTAL and adds the name-pattern marker. Both setters return this for
 * chaining.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;

import java.sql.Timestamp;

/**
 * Data transfer object that implements the {@link Specification} interface for the retrieval of data to display FundamentalVariableStatisticsSet in a table
 */

public class FundamentalVariableStatisticsSpecificationImpl extends
	TimeseriesSpecificationImpl implements
	SpecificationBuilder.FundamentalVariableStatisticsSpecification {


    /**
     * Package-private, so code outside this package obtains instances through
     * SpecificationBuilder's factory method.
     */
    FundamentalVariableStatisticsSpecificationImpl() {
	super();
	this.queryFilters.add(SqlQueryFilters.IS_FOR_STATS.toString());
    }

    @Override
    public SpecificationBuilder.FundamentalVariableStatisticsSpecification setTimeWindow(
	    Timestamp timeStart, Timestamp timeEnd) {
	checkArgNull(timeStart);
	checkArgNull(timeEnd);
	
	checkSafeTime(timeStart,timeEnd); // throws exception if the condition is not satisfied

	// Written only after the null checks and checkSafeTime succeed, so a failing call leaves the
	// spec's window unchanged.
	this.filterValues.put(SqlFilterTypes.START_TIME, timeStart);
	this.filterValues.put(SqlFilterTypes.END_TIME, timeEnd);
	this.queryFilters.add(SqlQueryFilters.IS_FOR_TIME_WINDOW.toString());
	return this;
    }

    @Override
    public SpecificationBuilder.FundamentalVariableStatisticsSpecification setNamePattern(String pattern) {
	checkArgNull(pattern);
	filterValues.put(SqlFilterTypes.FUNDAMENTAL_NAMES_FILTER, pattern);
	// Setting a pattern also pins VARIABLE_DATA_TYPE to FUNDAMENTAL, so the pattern only ever
	// selects fundamentals.
	filterValues.put(SqlFilterTypes.VARIABLE_DATA_TYPE, VariableDataType.FUNDAMENTAL);
	queryFilters.add(SqlQueryFilters.IS_FOR_NAME_PATTERN.toString());
	return this;
    }

   

}
