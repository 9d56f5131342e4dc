package cern.accsoft.cals.extr.domain.core.filldata;

import java.io.Serializable;

/**
 * The LHC fills that match a fill specification.
 */
public class LHCFillSet implements Serializable {
}
