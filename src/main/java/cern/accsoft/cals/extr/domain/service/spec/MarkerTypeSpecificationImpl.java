/*
 * Builds a specification for a marker's type from the marker's int id, stored under MARKER_ID. The
 * primitive id can never be null, and the setter returns nothing, so calls cannot be chained.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

/**
 * <code>MarkerTypeSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.MarkerTypeSpecification} interface.
 * 
 * @see SpecificationBuilder.MarkerTypeSpecification
 * 
 */
public class MarkerTypeSpecificationImpl extends SpecificationImpl implements SpecificationBuilder.MarkerTypeSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sets the marker whose type is asked for.
     */
    @Override
    public void setMarkerId(final int markerId) {
        this.filterValues.put(SqlFilterTypes.MARKER_ID, markerId);
    }
}
