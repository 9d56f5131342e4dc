package cern.accsoft.cals.extr.domain.core.timeseriesdata;

import java.io.Serializable;

/**
 * The time series of a variable and its fundamentals, as the server extracts them.
 */
public class TimeseriesDataSet implements Serializable {
}
