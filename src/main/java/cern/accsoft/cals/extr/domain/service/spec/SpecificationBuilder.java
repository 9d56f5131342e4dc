package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.constants.BeamModeValue;
import cern.accsoft.cals.extr.domain.core.constants.LoggingTimeInterval;
import cern.accsoft.cals.extr.domain.core.constants.ScaleAlgorithm;
import cern.accsoft.cals.extr.domain.core.constants.TimescalingProperties;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.metadata.Hierarchy;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableList;
import cern.accsoft.cals.extr.domain.core.metadata.VariableSet;
import cern.accsoft.cals.extr.domain.core.sql.DataQueryInfo;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value.AbstractVariableValueFilterProperties;

import com.google.common.base.Optional;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Facade class responsible for creating various specification types of
 * {@link Specification} impl. <p>
 * It also defines the a common signature for the concrete implementations.
 * 
 */
public class SpecificationBuilder {

    // prevent direct instantiation
    private SpecificationBuilder() {
	// All instances come from the static factories below. This class itself holds no state.
	super();
    }

    /**
     * Every factory call builds a new instance, so specifications are never shared between
     * callers.
     */
    public static TimeseriesDataSetSpecification newTimeseriesDataSetSpecificationInstance() {
	return new TimeseriesDataSetSpecificationImpl();
    }

    public static TimeseriesDataSpecification newTimeseriesDataSpecificationInstance() {
	return new TimeseriesDataSpecificationImpl();
    }
    
    public static DataDistributionSpecification newDataDistributionSpecificationInsatnce() {
	return new DataDistributionSpecificationImpl();
    }

    public static VariableSpecification newVariableSpecificationInstance() {
	return new VariableSpecificationImpl();
    }

    public static HierarchySpecification newHierarchySpecificationInstance() {
	return new HierarchySpecificationImpl();
    }

    public static VariableStatisticsSpecification newVariableStatisticsSpecificationInstance() {
	return new VariableStatisticsSpecificationImpl();
    }

    public static VariableListSpecification newVariableListSpecificationInstance() {
	return new VariableListSpecificationImpl();
    }

    /**
     * Unlike the other factories, this one returns the concrete Impl type rather than its
     * interface.
     */
    public static FundamentalVariableStatisticsSpecificationImpl newFundamentalVariableStatisticsSpecificationInstance() {
	return new FundamentalVariableStatisticsSpecificationImpl();
    }

    public static VectorMaxSizeSpecification newVectorMaxSizeSpecificationInstance() {
	return new VectorMaxSizeSpecificationImpl();
    }

    public static JapcParamDefinitionSpecification newJapcParamDefinitionSpecificationInstance() {
	return new JapcParamDefinitionSpecificationImpl();
    }

    public static JapcNamesListSpecification newJapcNamesListSpecificationInstance() {
	return new JapcNamesListSpecificationImpl();
    }
    
    public static VectorElementSpecification newVectorElementSpecificationInstance() {
	return new VectorElementSpecificationImpl();
    }

    public static LHCFillSpecification newLHCFillSpecificationInstance() {
	return new LHCFillSpecificationImpl();
    }
    public static UserProfileSpecification newUserProfileSpecification(){
	return new UserProfileSpecificationImpl();
    }
    public static MarkerTypeSpecification newMarkerTypeSpecification(){
	return new MarkerTypeSpecificationImpl();
    }
    public static MarkerIdSpecification newMarkerIdSpecification(){
	return new MarkerIdSpecificationImpl();
    }
    public static UserChartThemeSpecification newUserChartThemeSpecification(){
	return new UserChartThemeSpecificationImpl();
    }
    public static UserGroupSpecification newUserGroupSpecification(){
	return new UserGroupSpecificationImpl();
    }
    

    /**
     * This is the read side used by service implementations. containsQueryType tests the
     * query-type markers, and getFilterValueFor looks up a value by SqlFilterTypes key. The
     * Optional here is Guava's, not java.util's.
     */
    public static interface Specification {

	/**
	 * Checks whether this specification contains the specified query filter
	 * type
	 * 
	 * @param filter
	 * @return
	 */
	boolean containsQueryType(SqlQueryFilters filter);

	/**
	 * Returns the filter value for the given key
	 * 
	 * @param filter
	 * @return
	 */
	Optional<Object> getFilterValueFor(SqlFilterTypes filter);

	/**
	 * Returns a human readable description of the spec to be used in logs
	 * 
	 * @return
	 */
	String getSpecDescription();

    }

    /**
     * There are two getFilterValues variants. The one taking DataQueryInfo returns only filters
     * the query contains, and the other returns every stored filter.
     */
    public static interface TimeseriesSpecification extends Specification {

	/**
	 * Only contained query filters are returned
	 * 
	 * @param info
	 * @return
	 */
	Map<SqlFilterTypes, Object> getFilterValues(DataQueryInfo info);

	/**
	 * All stored filters for this specification
	 * TODO parent spec?
	 * @return
	 */
	Map<SqlFilterTypes, Object> getFilterValues();

	/**
	 * the main variable to return its timeseries
	 * 
	 * @return
	 */
	Variable getVariable();

	/**
	 * Set of variables that are included in this spec
	 * 
	 * @return
	 */
	VariableSet getFundamentals();
    }

    /**
     * Every setter returns the specification, so calls can be chained.
     */
    public static interface VariableSpecification extends MetaDataSpecification {

	VariableSpecification setVariableNameLike(String variableNameLike);

	VariableSpecification setVariableDataType(VariableDataType dataType);

	VariableSpecification setVariableDescLike(String variableDescLike);

	VariableSpecification setHierarchy(Hierarchy hierarchy);

	VariableSpecification setVariableList(VariableList variableList);

	VariableSpecification setListOfVariableNames(List<String> variableNames);

	VariableSpecification setUserName(String userName);

	VariableSpecification setSnapshotId(Long snapshotId);

	VariableSpecification setSnapshotAttributeName(String attributeName);
    }

    /**
     * While {@link TimeseriesSpecification} contains filters influencing the
     * data query, this spec defines all non-data-related filters.
     * 
     */
    public static interface MetaDataSpecification extends Specification {

	/**
	 * Returns all current filters to be used by the assembler
	 * 
	 * @return
	 */
	Map<SqlFilterTypes, Object> getFilterValues();

    }

    public static interface HierarchySpecification extends MetaDataSpecification {

	HierarchySpecification setNodePath(String nodePath);

	HierarchySpecification setAllHierarchies();
	
	HierarchySpecification setVariable(Variable var);
	
        /**
         * This takes a primitive long, so a null node id cannot be passed.
         */
        HierarchySpecification setParentNodeId(long nodeId);
    }

    /**
     * DataExtractionService answers this spec with an int, the maximum vector size in the window.
     */
    public static interface VectorMaxSizeSpecification extends TimeseriesSpecification {

	/**
	 * Defines the time window
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	VectorMaxSizeSpecification setTimeWindow(Timestamp startTime, Timestamp endTime);

	/**
	 * Defines the variable to return its max size
	 * 
	 * @param vectorVar
	 * @return
	 */
	VectorMaxSizeSpecification setVariable(Variable vectorVar);

    }

    /**
     * Specification for
     * {@link FundamentalVariableStatisticsSet}
     * 
     */

    public static interface FundamentalVariableStatisticsSpecification extends
	    TimeseriesSpecification {
	/**
	 * Sets the name pattern to be matched to return the fundamentals whose
	 * values will be shown
	 * 
	 * @param namePattern
	 * @return
	 */
	FundamentalVariableStatisticsSpecification setNamePattern(String namePattern);

	/**
	 * Sets the time window to be queried
	 * 
	 * @param timestart
	 * @param timeend
	 * @return
	 */
	FundamentalVariableStatisticsSpecification setTimeWindow(
		Timestamp timestart, Timestamp timeend);


    }

    /**
     * This offers two setValueFilters overloads. One takes a single filter set, and the other
     * takes a map from a String key to a filter set, to give each variable its own filter.
     */
    public static interface VariableStatisticsSpecification extends
	    TimeseriesSpecification {
	/**
	 * Sets the time window to be queried
	 * 
	 * @param timeStart
	 * @param timeEnd
	 * @return
	 */
	VariableStatisticsSpecification setTimeWindow(Timestamp timeStart,
		Timestamp timeEnd);

	/**
	 * Defines the set of variables to include in the distribution
	 * 
	 * @param fundamentals
	 * @return
	 */
	VariableStatisticsSpecification setFundamentals(VariableSet fundamentals);

	/**
	 * Defines the main variable to derive data distribution from
	 * 
	 * @param scalarVar
	 * @return
	 */
	VariableStatisticsSpecification setVariable(Variable scalarVar);

	/**
	 * Adds a set of {@link AbstractVariableValueFilterProperties} to the current active specification
	 * @see {@link SupportedVariableDataTypes} for supported data types on filter values
	 * @param filters 	filters to add to the active specification
	 * @return 			the active specification implementation
	 */
	VariableStatisticsSpecification setValueFilters(AbstractVariableValueFilterProperties<?> filters);
	
	
	/**
	 * Sets the variables defined in the collection as fundamentals to be marked as derived
	 * @param variables
	 * @return
	 */
	VariableStatisticsSpecification setVariables(Collection<Variable> variables);
	/**
	 * @return
	 */
	Collection<Variable> getVariables();
	
	
	/**
	 * Method to set all filter on variable ideally when you have many variable valuue filter is useful to have a map that contains for each variable a different filter
	 * @param filters
	 * @return
	 */
	VariableStatisticsSpecification setValueFilters(Map<String, AbstractVariableValueFilterProperties<?>> filters); 
	
	/**
	 * @return
	 */
	Map<String, AbstractVariableValueFilterProperties<?>> getValueFilters();
    }

    /**
     * The shown implementation rejects setFundamentals and getFundamentals, and requires positive
     * values for bin count and bin range.
     */
    public static interface DataDistributionSpecification extends
	    TimeseriesSpecification {

	/**
	 * Defines the main variable to derive data distribution from
	 * 
	 * @param variable
	 * @return
	 */
	DataDistributionSpecification setVariable(Variable variable);

	/**
	 * Sets the time window to be queried
	 * 
	 * @param timeStart
	 * @param timeEnd
	 * @return
	 */
	DataDistributionSpecification setTimeWindow(Timestamp timeStart,
		Timestamp timeEnd);

	/**
	 * Defines the set of variables to include in the distribution
	 * 
	 * @param fundamentals
	 * @return
	 */
	DataDistributionSpecification setFundamentals(VariableSet fundamentals);

	/**
	 * Sets the requested number of bins of the distribution
	 * 
	 * @param binsNo
	 * @return
	 */
	DataDistributionSpecification setBinsNumber(int binsNo);

	
	/**
	 * Sets the requested length of data timestamps in each bucket
	 * 
	 * @param r
	 * @return
	 */
	DataDistributionSpecification setBinRange(double r);
    }

    /**
     * setLastData and setNextData each come with and without a LoggingTimeInterval. The
     * no-argument forms take no interval.
     */
    public static interface TimeseriesDataSpecification extends
	    TimeseriesSpecification {
	
	/**
	 * @param scaleAlgorithm
	 * @return
	 */
	
	TimeseriesDataSpecification setScaleAlgorithm(ScaleAlgorithm scaleAlgorithm);
	
	/**
	 * Main variable for the returned timeseries data
	 * 
	 * @param scalarVar
	 * @return
	 */
	TimeseriesDataSpecification setVariable(Variable scalarVar);

	/**
	 * Defines the time window
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	TimeseriesDataSpecification setTimeWindow(Timestamp startTime,
		Timestamp endTime);

	/**
	 * Sets the interval to return the last data point before it
	 * 
	 * @param interval
	 * @return
	 */
	TimeseriesDataSpecification setLastData(LoggingTimeInterval interval);
	
	/**
	 * Sets the latests data point before the starting point
	 * @return
	 */
	TimeseriesDataSpecification setLastData();

	/**
	 * Sets the interval to return the next data point after it
	 * 
	 * @param interval
	 * @return
	 */
	TimeseriesDataSpecification setNextData(LoggingTimeInterval interval);
	
	
	/**
	 * Sets the nextAvailable point after the starting point
	 * @return
	 */
	TimeseriesDataSpecification setNextData();

	/**
	 * Defines the time of reference to return data for
	 * 
	 * @param refTime
	 * @return
	 */
	TimeseriesDataSpecification setReferenceTime(Timestamp refTime);

	/**
	 * Defines the fundamentals for which we return data
	 * 
	 * @param fundamentals
	 * @return
	 */
	TimeseriesDataSpecification setFundamentals(VariableSet fundamentals);
    }

    /**
     * The Or/And last and next filter setters each come with and without a LoggingTimeInterval.
     * The no-argument forms have no default interval.
     */
    public static interface TimeseriesDataSetSpecification extends
	    TimeseriesSpecification {
	
	
	
	/**
	 * Transforms the variable to a data distribution. This method should change the underlying API.
	 * The proper way should be get a new data distribution specification
	 * @return
	 */
	TimeseriesDataSetSpecification isDataDistribution();
	
	/**
	 * Adds a set of {@link AbstractVariableValueFilterProperties} to the current active specification
	 * @see {@link SupportedVariableDataTypes} for supported data types on filter values
	 * @param filters 	filters to add to the active specification
	 * @return 			the active specification implementation
	 */
	TimeseriesDataSetSpecification setValueFilters(AbstractVariableValueFilterProperties<?> filters);
	
	
	/**
	 * Defines the variable
	 * @param variable
	 * @return
	 */
	TimeseriesDataSetSpecification setVariable(Variable variable);
	
	/**
	 * Defines the time window for the extraction of timeseries data. If this timewindow is invalid,
	 * the method logs a warning and changes the parameters accordingly 
	 * @param timeStart
	 * @param timeEnd
	 * @return
	 */
	TimeseriesDataSetSpecification setTimeWindow(Timestamp timeStart,
		Timestamp timeEnd);
	
	

	
	/**
	 * Extraction will contain the fundamental values or return null in certain cases accordingly to the date
	 * @param fundamentals
	 * @return
	 */
	TimeseriesDataSetSpecification setFundamentals(VariableSet fundamentals);
	
	/**
	 * The last filter to be 'OR'-ed in the query, doesn't have any defaults for the interval to go back in time.
	 */
	TimeseriesDataSetSpecification setOrLastFilter();
	
	/**
	 * The last filter to be 'OR'-ed in the query, having an interval to go back in time.
	 */
	TimeseriesDataSetSpecification setOrLastFilter(LoggingTimeInterval interval);
	
	/**
	 * The last filter to be 'AND'-ed in the query, doesn't have any defaults for the interval to go back in time.
	 */
	TimeseriesDataSetSpecification setAndLastFilter();
	
	/**
	 * The last filter to be 'AND'-ed in the query, having an interval to go back in time.
	 */
	TimeseriesDataSetSpecification setAndLastFilter(LoggingTimeInterval interval);
	
	
	/**
	 * The next filter to be 'OR'-ed in the query, doesn't have any defaults for the interval to go forward in time.
	 */
	TimeseriesDataSetSpecification setOrNextFilter();
	
	/**
	 * The ext filter to be 'OR'-ed in the query, having an interval to go forward in time. By default should always be
	 * null
	 */
	TimeseriesDataSetSpecification setOrNextFilter(LoggingTimeInterval interval);
	
	/**
	 * The next filter to be 'AND'-ed in the query, doesn't have any defaults for the interval to go forward in time.
	 */
	TimeseriesDataSetSpecification setAndNextFilter();
	
	/**
	 * The next filter to be 'AND'-ed in the query, having an interval to go forward in time.
	 */
	TimeseriesDataSetSpecification setAndNextFilter(LoggingTimeInterval interval);
	
	
	/**
	 * Sets {@link Collection<Timestamp>} as timestamp filter values
	 * @param timestamps
	 * @return
	 */
	TimeseriesDataSetSpecification setTimestampFilters(List<Timestamp> timestamps);
	
	
	/**
	 * This overload takes TimescalingProperties as the time scaling settings for the extraction.
	 */
	TimeseriesDataSetSpecification setTimeScaling(TimescalingProperties timeScalingProperties);
	
	/**
	 * Sets the VECTOR_INDICES to filter the vectors
	 * @param vectorIndices
	 * @return the specification instance as a builder pattern
	 */
	TimeseriesDataSetSpecification setVectorIndicesFilter(int[] vectorIndices);
	
	/**
	 * Should return time series datasets for fundamentals matching the given pattern 
	 * @param pattern
	 * @return
	 */
	TimeseriesDataSetSpecification setNamePattern(String pattern);
    }

    /**
     * Spec for {@link MarkerType}
     * 
     * @see MetaDataSpecification
     * 
     */
    public static interface MarkerTypeSpecification extends MetaDataSpecification {
	    /**
	     * Unlike most setters in this file, this returns void, so calls cannot be chained.
	     */
	    void setMarkerId(int markerId);
    }

    
    /**
     * Spec for {@link MarkerId}
     * 
     * @see MetaDataSpecification
     * 
     */
    public static interface MarkerIdSpecification extends MetaDataSpecification {
	    /**
	     * This returns void, so it cannot be chained.
	     */
	    void setMarkerType(String markerType);
    }
    
    /**
     * Spec for {@link UserGroup}
     * 
     * @see MetaDataSpecification
     * 
     */
    public static interface UserGroupSpecification extends MetaDataSpecification {
	    /**
	     * This returns void, so it cannot be chained.
	     */
	    void setUserName(String userName);
    }
    
    /**
     * Spec for {@link UserChartTheme}
     * 
     * @see MetaDataSpecification
     * 
     */
    public static interface UserChartThemeSpecification extends MetaDataSpecification {
	    /**
	     * This returns void, so it cannot be chained.
	     */
	    void setUserName(String userName);
    }
    
   
    
    /**
     * Spec for {@link UserProfile}
     * 
     * @see MetaDataSpecification
     * 
     */
    public static interface UserProfileSpecification extends MetaDataSpecification {
	    /**
	     * This returns void, so it cannot be chained.
	     */
	    void setUserName(String userName);
    }

    /**
     * Spec for {@link VectorElement}
     * 
     * @see MetaDataSpecification
     * 
     */
    public static interface VectorElementSpecification extends
	    MetaDataSpecification {

	/**
	 * This is the only MetaDataSpecification here that takes a time window.
	 */
	VectorElementSpecification setTimeWindow(Timestamp timeStart,
		Timestamp timeEnd);

	VectorElementSpecification setContextId(long contextId);
    }

    public static interface JapcNamesListSpecification extends
	    MetaDataSpecification {
	JapcNamesListSpecification setDeviceName(String nameFilter);

    }

    /**
     * Spec for describing all implicit parameters that have to match to in Extr.
     * 
     * @see MetaDataSpecification
     * 
     */
    public static interface JapcParamDefinitionSpecification extends
	    MetaDataSpecification {

	JapcParamDefinitionSpecification setDeviceName(String deviceName);

	JapcParamDefinitionSpecification setPropertyName(String propertyName);

    }

    public static interface VariableListSpecification extends
	    MetaDataSpecification {

	VariableListSpecification setUserName(String userName);

	VariableListSpecification setListName(String listName);

	VariableListSpecification setListDesc(String listDesc);

	VariableListSpecification setGroupedVariableLists();

    }
    
    /**
     * This extends Specification directly rather than MetaDataSpecification or
     * TimeseriesSpecification, so it declares its own getFilterValues.
     */
    public static interface LHCFillSpecification extends Specification {
        Map<SqlFilterTypes, Object> getFilterValues();

        LHCFillSpecification setTimeWindow(Timestamp startTime, Timestamp endTime);
        
        /**
         * Beam modes are passed as an array, not a collection.
         */
        LHCFillSpecification setBeamModeFilter(BeamModeValue[] theBeamModes);

        LHCFillSpecification setReturnBeamModes();
        
        LHCFillSpecification setCurrentFill();
        
        LHCFillSpecification setFillNumber(int fillNumber);
        
        LHCFillSpecification setLastFill();
    }

}
