package cern.accsoft.cals.extr.domain.core.utils;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.LoggingTimeInterval;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.exceptions.DataAccessException;

import java.sql.Timestamp;
import java.util.List;

/**
 * Provides methods used for domain objects validation
 * 
 * 
 */
public class Validation {

    /**
     * put the time window 1 min before the current time
     * @param timeEnd
     * @return
     */
    public static Timestamp checkSafeEndTime(Timestamp timeEnd) {
    	// The cutoff is one minute (60 * 1000 ms) behind the wall clock. For example, if the
    	// method is called at 12:00:00, an end of 12:05:00 or 11:59:30 becomes 11:59:00, and
    	// 11:58:00 is kept.
    	Timestamp now = new Timestamp(System.currentTimeMillis() - LoggingTimeInterval.MINUTE.getTimeMs());
    	
    	// A null timeEnd throws NullPointerException here. after() is strict, so an end equal to
    	// the cutoff is returned unchanged.
    	if (timeEnd.after(now)) {
    		// TODO log this case
    		timeEnd = now;
    	}
    	
    	return timeEnd;
    }
    
    /**
     * Ensures the {@link Variable} has the given {@link VariableDataType}
     * 
     * @param variable
     * @param dataType
     * @throws DataAccessException
     */
    public static void checkVariableDataType(final Variable variable,
	    final VariableDataType dataType) throws DataAccessException {

	if (variable == null) {
	    throw new DataAccessException(
		    10,
		    "The variable is null!");
	}

	if (dataType == null) {
	    throw new DataAccessException(
		    10,
		    "The dataType is null!");

	}

	// A variable whose own data type is null fails with NullPointerException here, not
	// DataAccessException.
	if (!variable.getVariableDataType().equals(dataType)) {
	    throw new DataAccessException(
		    10,
		    "The variable " + variable.getVariableName()
			    + " must be " + dataType + " but is "
			    + variable.getVariableDataType());
	}
    }

    
    
    /**
     * Validates a general variable value filtering
     * 
     * @param variable
     * @param dataType
     * @param filter
     * @param theValues
     * @throws DataAccessException
     */
    public static void checkFilterValues(final Variable variable,
	    final VariableDataType dataType, final FilterValue filter,
	    final Object[] theValues) throws DataAccessException {

	// TODO This method needs refactoring ... It is big because we handle all
	// the cases for now !

	if (variable == null) {
	    throw new DataAccessException(
		    10,
		    "The given variable is not valid");
	}

	if (dataType == null) {
	    throw new DataAccessException(
		    10,
		    "The given dataType is null");
	}

	if (filter == null) {
	    throw new DataAccessException(
		    10,
		    "A filter is needed");
	}

	// Only the first element is null-checked. Later null elements are caught only by the BETWEEN
	// and single-value branches below.
	if ((theValues == null) || (theValues.length == 0)
		|| theValues[0] == null) {
	    throw new DataAccessException(
		    10,
		    "No values were supplied for "
			    + dataType + " filtering");
	}

	// This checks the runtime array type, not the element types. A String[] passes for TEXT, but
	// an Object[] holding strings is rejected. Only Double[] is accepted for NUMERIC and
	// VECTOR_NUMERIC.
	switch (dataType) {

	case TEXT: {
	    // TEXT allows only EQUALS, IN and NOT_IN. Numeric types reach the filter switch with any
	    // filter.
	    if (filter.equals(FilterValue.IN)
		    || filter.equals(FilterValue.NOT_IN)
		    || filter.equals(FilterValue.EQUALS)) {

		if (!(theValues instanceof String[])) {
		    throw new DataAccessException(
			    10,
			    "The given values must be String[]");
		}
		break;
	    } else {
		throw new DataAccessException(
			10,
			"The given filter is not valid for text data. Only EQUALS, IN and NOT_IN are the allowed filters for TEXT data");
	    }

	}
	case NUMERIC:
	case VECTOR_NUMERIC:{
	    if (theValues instanceof Double[]) {
		break;
	    } else {
		throw new DataAccessException(
			10,
			"The given values must be Double[]");
	    }
	}
	default: {
	    throw new DataAccessException(
		    10,
		    "The value filtering is not avaiable for " + dataType);
	}

	}

	// check the variable has the given type

	if (!variable.getVariableDataType().equals(dataType)) {
	    // This runs only after the value checks, so bad values are reported before a variable type
	    // mismatch.
	    throw new DataAccessException(
		    10,
		    "The given variable must be " + dataType.name() + " but is "
			    + variable.getVariableDataType());
	}

	// now check the filters

	switch (filter) {

	case BETWEEN: {
	    // BETWEEN needs exactly two non-null bounds. The message reports the length even when a
	    // null bound was the cause.
	    if (theValues.length != 2 || theValues[0] == null
		    || theValues[1] == null) {
		throw new DataAccessException(
			10,
			"Expected only 2 values for filter " + filter.name()
				+ " but found " + theValues.length);
	    }
	    break;
	}

	case GREATER:
	case LESS:
	case GREATER_OR_EQUALS:
	case LESS_OR_EQUALS:
	case EQUALS: {
	    if (theValues.length != 1 || theValues[0] == null) {
		throw new DataAccessException(
			10,
			"Expected only 1 value for filter " + filter.name()
				+ " but found " + theValues.length);
	    }
	    break;
	}
	// IN and NOT_IN accept any count of values, at least one because of the earlier check.
	case IN:
	case NOT_IN: {
	    break;
	}
	default: {
	    throw new IllegalStateException("Case not handled, Filter "
		    + filter);
	}
	}
    }

    /**
     * Validates the given timestamps
     * @param ts
     * @throws DataAccessException 
     */
    public static void checkTimestamps(List<Timestamp> ts) throws DataAccessException {
    
	// Only a null or empty list is rejected. Null elements are not checked.
	if (ts == null || ts.size() < 1) {
	    throw new DataAccessException(10, "Timestamps not valid ");
	}
    }

}
