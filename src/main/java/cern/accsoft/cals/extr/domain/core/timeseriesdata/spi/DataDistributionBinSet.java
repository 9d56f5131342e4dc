package cern.accsoft.cals.extr.domain.core.timeseriesdata.spi;

import java.io.Serializable;

/**
 * The bins of a variable's data distribution.
 */
public class DataDistributionBinSet implements Serializable {
}
