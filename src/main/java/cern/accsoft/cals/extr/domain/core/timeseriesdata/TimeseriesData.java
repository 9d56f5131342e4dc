package cern.accsoft.cals.extr.domain.core.timeseriesdata;

import java.io.Serializable;

/**
 * The time series of one variable, as the server extracts it.
 */
public class TimeseriesData implements Serializable {
}
