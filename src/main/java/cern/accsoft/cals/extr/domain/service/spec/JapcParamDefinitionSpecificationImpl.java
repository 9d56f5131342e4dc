/*
 * Builds a parameter definition specification from a device name and a property name, stored under
 * DEVICE_NAME and PROPERTY_NAME through putFilterValue, which rejects null. The setters return
 * this for chaining and may be called in any order; repeating one replaces its value.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

/**
 * <code>JapcParamDefinitionSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.JapcParamDefinitionSpecification} interface.
 * 
 * @see SpecificationBuilder.JapcParamDefinitionSpecification
 * 
 */
public class JapcParamDefinitionSpecificationImpl extends SpecificationImpl implements
        SpecificationBuilder.JapcParamDefinitionSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Restricts the parameters to the given device.
     */
    @Override
    public SpecificationBuilder.JapcParamDefinitionSpecification setDeviceName(final String deviceName) {
        putFilterValue(SqlFilterTypes.DEVICE_NAME, deviceName);
        return this;
    }

    /**
     * Restricts the parameters to the given property.
     */
    @Override
    public SpecificationBuilder.JapcParamDefinitionSpecification setPropertyName(final String propertyName) {
        // Independent of setDeviceName: either value may be set without the other.
        putFilterValue(SqlFilterTypes.PROPERTY_NAME, propertyName);
        return this;
    }
}
