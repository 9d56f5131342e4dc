/*
 * Builds the query specification for a data distribution request on top of the shared timeseries
 * spec state (filterValues and queryFilters). The constructor marks every instance as a
 * distribution query. setVariable records the variable and its data type, and setTimeWindow
 * validates the window before storing start, end and the time-window marker. The bin setters store
 * either a bin count or a bin range after rejecting values of zero or below. Filtering by
 * fundamentals throws a RuntimeException in both the setter and the getter. Setters return this so
 * calls can be chained.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;

import java.sql.Timestamp;

/**
 * An Implementation of {@link Specification} interface as a dummy holder for the filters of type {@link SqlFilterTypes}
 * and {@link SqlQueryFilters}
 * 
 * 
 */
public class DataDistributionSpecificationImpl extends
	TimeseriesSpecificationImpl implements
	SpecificationBuilder.DataDistributionSpecification {

    private static final long serialVersionUID = 4410881495072556797L;

    public DataDistributionSpecificationImpl() {
	super();
	// Added before any setter runs, so even an otherwise empty spec is tagged as a distribution
	// query.
	queryFilters.add(SqlQueryFilters.IS_FOR_DISTRIBUTION.toString());

    }

    @Override
    public SpecificationBuilder.DataDistributionSpecification setVariable(Variable variable) {
	checkArgNull(variable);
	this.var = variable;
	// The variable's data type is kept as a separate filter value, so the query side can read it
	// without the Variable object.
	this.filterValues.put(SqlFilterTypes.VARIABLE_DATA_TYPE, variable.getVariableDataType());
	return this;
    }

    @Override
    public SpecificationBuilder.DataDistributionSpecification setTimeWindow(Timestamp timeStart,
	    Timestamp timeEnd) {
	checkArgNull(timeStart);
	checkArgNull(timeEnd);
	
	checkSafeTime(timeStart,timeEnd); // throws exception if the condition is not satisfied

	// Reached only after both null checks and checkSafeTime pass, so a rejected window leaves any
	// earlier START_TIME and END_TIME untouched.
	this.filterValues.put(SqlFilterTypes.START_TIME, timeStart);
	this.filterValues.put(SqlFilterTypes.END_TIME, timeEnd);

	this.queryFilters.add(SqlQueryFilters.IS_FOR_TIME_WINDOW.toString());
	return this;
    }
    
    

    @Override
    public SpecificationBuilder.DataDistributionSpecification setFundamentals(VariableSet fundamentals) {
	throw new RuntimeException("Filtering data distribution by fundamentals is not implemented yet!");
    }

    @Override
    public VariableSet getFundamentals() {
	throw new RuntimeException("Filtering data distribution by fundamentals is not implemented yet!");
    }

    @Override
    public SpecificationBuilder.DataDistributionSpecification setBinsNumber(int binsNo) {
	// Overload resolution picks the int checkPositive here and the double one in setBinRange, so
	// each failure names the right setting. For example, setBinsNumber(0) throws "Number of bins
	// must be greater than 0!".
	checkPositive(binsNo);
        filterValues.put(SqlFilterTypes.DISTRIBUTION_BUCKETS, binsNo);
        return this;
    }
    
    @Override
    public SpecificationBuilder.DataDistributionSpecification setBinRange(double binRange) {
	checkPositive(binRange);
        filterValues.put(SqlFilterTypes.DISTRIBUTION_RANGE, binRange);
        return this;
    }
    
    
    /**
     * Zero counts as invalid as well as negatives, because the test is <= 0.
     */
    private void checkPositive(double binRange){
	if (binRange <= 0){
	    throw new RuntimeException("Bin range must be greater than 0!");
	}
    }
    
    private void checkPositive(int binsNumber){
	if (binsNumber <= 0){
	    throw new RuntimeException("Number of bins must be greater than 0!");
	}
    }
}
