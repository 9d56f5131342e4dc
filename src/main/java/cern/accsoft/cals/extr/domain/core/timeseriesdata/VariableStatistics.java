package cern.accsoft.cals.extr.domain.core.timeseriesdata;

import java.io.Serializable;

/**
 * The statistics of a variable's values over a time window.
 */
public class VariableStatistics implements Serializable {
}
