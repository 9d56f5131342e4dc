package cern.accsoft.cals.extr.domain.core.timeseriesdata;

import java.io.Serializable;

/**
 * The statistics of the fundamental variables over a time window.
 */
public class FundamentalVariableStatisticsSet implements Serializable {
}
