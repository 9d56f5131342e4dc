/*
 * Builds an LHC fill query specification. It combines a checked time window, a beam mode filter
 * and a fill number as filter values with flags asking for beam modes, the current fill or the
 * last fill. Each setter returns this for chaining. Nothing here rejects conflicting choices, such
 * as asking for both the current and the last fill, so every chosen flag and value is stored
 * together.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.constants.BeamModeValue;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;

import java.sql.Timestamp;

/**
 * <code>LHCFillSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.LHCFillSpecification} interface.
 * 
 * @see SpecificationBuilder.LHCFillSpecification
 * 
 */
public class LHCFillSpecificationImpl extends SpecificationImpl implements SpecificationBuilder.LHCFillSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Restricts the fills to the given time window.
     */
    @Override
    public SpecificationBuilder.LHCFillSpecification setTimeWindow(final Timestamp start, final Timestamp end) {
        // Throws IllegalArgumentException for a null bound or a start after the end, and on
        // success also adds the time window flag.
        putTimeWindow(start, end);
        return this;
    }

    /**
     * Restricts the fills to those with the given beam modes.
     */
    @Override
    public SpecificationBuilder.LHCFillSpecification setBeamModeFilter(final BeamModeValue[] theBeamModes) {
        // Stores the caller's array itself; an empty array is accepted, and only null is rejected.
        putFilterValue(SqlFilterTypes.BEAM_MODES, theBeamModes);
        return this;
    }

    /**
     * Asks for the beam modes of each fill.
     */
    @Override
    public SpecificationBuilder.LHCFillSpecification setReturnBeamModes() {
        this.queryFilters.add(SqlQueryFilters.IS_FOR_BEAM_MODES.toString());
        return this;
    }

    /**
     * Asks for the current fill.
     */
    @Override
    public SpecificationBuilder.LHCFillSpecification setCurrentFill() {
        this.queryFilters.add(SqlQueryFilters.IS_FOR_CURRENT_FILL.toString());
        return this;
    }

    /**
     * Asks for the fill of the given number.
     */
    @Override
    public SpecificationBuilder.LHCFillSpecification setFillNumber(final int fillNumber) {
        // Any int is stored, zero and negatives included; it is boxed, so no null check is needed.
        this.filterValues.put(SqlFilterTypes.FILL_NUMBER, fillNumber);
        return this;
    }

    /**
     * Asks for the last fill.
     */
    @Override
    public SpecificationBuilder.LHCFillSpecification setLastFill() {
        this.queryFilters.add(SqlQueryFilters.IS_FOR_LAST_FILL.toString());
        return this;
    }
}
