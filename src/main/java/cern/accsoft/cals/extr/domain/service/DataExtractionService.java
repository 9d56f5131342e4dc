package cern.accsoft.cals.extr.domain.service;

import cern.accsoft.cals.extr.domain.core.datasource.DataLocationPreferences;
import cern.accsoft.cals.extr.domain.core.filldata.LHCFillSet;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.FundamentalVariableStatisticsSet;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.TimeseriesData;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.TimeseriesDataSet;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.VariableStatistics;
import cern.accsoft.cals.extr.domain.core.timeseriesdata.spi.DataDistributionBinSet;
import cern.accsoft.cals.extr.domain.service.spec.SpecificationBuilder;
import cern.accsoft.commons.remoting.BusinessService;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;

/**
 * This service contains 'read' data access - only data extraction operations are defined here.
 * <p>
 * The main service methods are defined iterating overs all {@link Specification} types, according to the goal of the
 * extraction.
 * <p>
 * This approach also implies that it is the responsibility of the implementer to change the correct datasource
 * accordingly to {@link Location} preferences.
 * 
 */
public interface DataExtractionService extends BusinessService {
    
    /**
     * The main method for data extraction.
     * 
     * @param spec
     * @return
     */
    TimeseriesDataSet getTimeseriesDataFor(
	    SpecificationBuilder.TimeseriesDataSetSpecification spec, DataLocationPreferences pref);
    
    
    /**
     * Retrieves a versioned {@link TimeseriesDataSet} from a starting date. The method does the following:
     * 
     * a) For each filter, it counts all the filters specified
     * 
     * b) Counts the number of fundamentals and derived variables in {{@link VariableSet}
     * 
     * c) In case of Spring filters: besides the filters set in {@link Specification} we concatenate all filters as a
     * VARIABLE_ID IN (queryFilters through an OR operation)
     * 
     * @param spec
     * @param fromDate
     * @return
     */
    TimeseriesDataSet getVersionedDataFor(SpecificationBuilder.TimeseriesDataSetSpecification spec,
	    Timestamp fromDate);


    /**
     * The main method for data extraction for a vector. In this case we do not return a List of timeseries, but rather
     * extract the data from a singleVariable and the using {@link ScaleAlgorithm}
     * 
     * @param spec
     * @return {@link TimeseriesData} of from a variable after extracting the Vector
     */
    TimeseriesData getTimeseriesDataFor(
	    SpecificationBuilder.TimeseriesDataSpecification spec, DataLocationPreferences pref);

    /**
     * Performs data extraction but has the advantage specifying a starting Point in the past where data will be
     * concatenated. It does the following:
     * 
     * a) For each filter, it counts all the filters specified
     * 
     * b) If there exists a filter SqlFilterTypes.DATA_START_TIME we create an additional filter (VARIABLE_ID =
     * Variable.getId() AND TIME_STAMP < SqlFilterTypes.DATA_START_TIME) which we will add to each source query, for
     * each source
     * 
     * c) Performs the query to retrieve filtered data subsets
     * 
     * d) Adds subsets which contained different filters to distinct database TABLE only (i.e., we will
     * LOGGING_HISTORY, L1_HISTORY .. etc)
     * 
     * e) Returns data as time series
     * 
     * @param spec
     * @return
     */
    TimeseriesData getVersionedDataFor(
	    SpecificationBuilder.TimeseriesDataSpecification spec, Timestamp timestamp);
    
    /**
     * aggregates the timeseries data for a generic distribution query
     * @param spec
     * @return
     */
    DataDistributionBinSet getDataDistribution(
	    SpecificationBuilder.DataDistributionSpecification spec, DataLocationPreferences pref);
    

  /**
   * Retrieves statistical information as an object that represens
   * {@link VariableStatistics} at the server side
   * 
   * @param spec
   * @return Universal representation for DataDistributedTimeseriesData ...
   * virtual data type
   */
  @Deprecated
  VariableStatistics getTimeseriesDataFor(
          SpecificationBuilder.VariableStatisticsSpecification spec, DataLocationPreferences pref);

  
  
  /**
   * The specification type selects this getVersionedDataFor overload, which returns
   * VariableStatistics. Like the other versioned methods, it takes a timestamp where the
   * deprecated getTimeseriesDataFor overload for the same spec takes DataLocationPreferences.
   */
  VariableStatistics getVersionedDataFor(
          SpecificationBuilder.VariableStatisticsSpecification spec, Timestamp timestamp);

    /**
     * Retrieves statistical information as an object that represents
     * {@link FundamentalVariableStatisticsSet} at the server side
     * 
     * @param spec
     * @return Universal representation for DataDistributedTimeseriesData ...
     *         virtual data type
     */
    FundamentalVariableStatisticsSet getTimeseriesDataFor(
	    SpecificationBuilder.FundamentalVariableStatisticsSpecification spec, DataLocationPreferences pref);

    /**
     * Retrieves the maximum vector size of a vector variable within the given
     * period
     * 
     * @param spec 
     * @return
     */
    int getTimeseriesDataFor(SpecificationBuilder.VectorMaxSizeSpecification spec, DataLocationPreferences pref);

    /**
     * 
     * @param spec 
     * @return
     */
    LHCFillSet getLHCFillDataForSpec(SpecificationBuilder.LHCFillSpecification spec);

    /**
     * retrieves all fundamentals that satisfy the filters defined in the specification
     * @param spec
     * @return
     */
    List<String> getFundamentalNames(SpecificationBuilder.TimeseriesDataSetSpecification spec, DataLocationPreferences pref);
    
    
    /**
     * Data extraction for variable statistics service. The result will be a collection of VariableStatistics.
     * For each variableDataType were added methods to VariableStatistics
     * @param spec
     * @param pref
     * @return
     */
    Collection<VariableStatistics> getTimeseriesDataStatisticsFor(
		SpecificationBuilder.VariableStatisticsSpecification spec,
		DataLocationPreferences pref);
}
