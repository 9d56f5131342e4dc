/*
 * Builds a specification for a list of names, restricted by one device name filter stored under
 * DEVICE_NAME. putFilterValue rejects null with IllegalArgumentException, and a later call
 * replaces the earlier filter.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

/**
 * <code>JapcNamesListSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.JapcNamesListSpecification} interface.
 * 
 * @see SpecificationBuilder.JapcNamesListSpecification
 * 
 */
public class JapcNamesListSpecificationImpl extends SpecificationImpl implements
        SpecificationBuilder.JapcNamesListSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Restricts the names to the given device name filter.
     */
    @Override
    public SpecificationBuilder.JapcNamesListSpecification setDeviceName(final String nameFilter) {
        putFilterValue(SqlFilterTypes.DEVICE_NAME, nameFilter);
        return this;
    }
}
