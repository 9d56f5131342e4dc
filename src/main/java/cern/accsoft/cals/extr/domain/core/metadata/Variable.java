/*
 * Describes one logged variable through an immutable name, data type and variable type, plus a
 * mutable table of ids, one per store. The ids are filled in after construction through
 * setVariableExternalId and read back by getVariableExternalId. VariableSet reads them per
 * location for a whole list of variables, so an id missing here shows up there as a null entry.
 */
package cern.accsoft.cals.extr.domain.core.metadata;

import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.constants.VariableType;
import cern.accsoft.cals.extr.domain.core.datasource.DataLocation;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * A logged variable: its name, data type, variable type and its external id in each
 * {@link DataLocation}.
 */
public class Variable implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String variableName;

    private final VariableDataType variableDataType;

    private final VariableType variableType;

    /**
     * EnumMap keyed by location, so each store holds at most one id: setting the same location
     * twice replaces the first id, and a location never set reads as null. A null location key
     * makes EnumMap throw NullPointerException.
     */
    private final Map<DataLocation, Long> externalIds = new EnumMap<>(DataLocation.class);

    /**
     * @param variableName
     *            the name of the variable
     * @param variableDataType
     *            the data type of its values
     * @param variableType
     *            how it is logged
     */
    public Variable(final String variableName, final VariableDataType variableDataType,
            final VariableType variableType) {
        this.variableName = variableName;
        this.variableDataType = variableDataType;
        this.variableType = variableType;
    }

    /**
     * Sets the id under which the variable is stored in the given location.
     * 
     * @param location
     *            the data location
     * @param externalId
     *            the id in that location
     */
    public void setVariableExternalId(final DataLocation location, final Long externalId) {
        this.externalIds.put(location, externalId);
    }

    /**
     * @param location
     *            the data location
     * @return the id of the variable in that location, or null if it has none there
     */
    public Long getVariableExternalId(final DataLocation location) {
        // Returns null both for a location never set and for one explicitly set to null, so a
        // caller cannot tell the two apart.
        return this.externalIds.get(location);
    }

    /**
     * @return the name of the variable
     */
    public String getVariableName() {
        return this.variableName;
    }

    /**
     * @return the data type of its values
     */
    public VariableDataType getVariableDataType() {
        return this.variableDataType;
    }

    /**
     * @return how it is logged
     */
    public VariableType getVariableType() {
        return this.variableType;
    }
}
