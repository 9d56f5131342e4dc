/*
 * Builds a marker specification from one marker type name, stored under MARKER_TYPE after a null
 * check. Unlike most specifications here, its setter returns nothing, so calls cannot be chained.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

/**
 * <code>MarkerIdSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.MarkerIdSpecification} interface.
 * 
 * @see SpecificationBuilder.MarkerIdSpecification
 * 
 */
public class MarkerIdSpecificationImpl extends SpecificationImpl implements SpecificationBuilder.MarkerIdSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sets the marker type whose markers are asked for.
     */
    @Override
    public void setMarkerType(final String markerType) {
        putFilterValue(SqlFilterTypes.MARKER_TYPE, markerType);
    }
}
