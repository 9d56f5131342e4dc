/*
 * Collects the search criteria for variables as entries of the inherited filter map, one key per
 * criterion. Every setter returns this, so the criteria chain. Most setters pass the value
 * straight to putFilterValue. The hierarchy and variable-list setters instead check the argument
 * for null and keep only its id. None of the setters adds a query flag, so a search built only
 * from them carries an empty flag array, as MetaDataSpecificationTest expects.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.metadata.Hierarchy;
import cern.accsoft.cals.extr.domain.core.metadata.VariableList;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

import java.util.List;

/**
 * <code>VariableSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.VariableSpecification} interface, to search variables.
 * 
 * @see SpecificationBuilder.VariableSpecification
 * 
 */
public class VariableSpecificationImpl extends SpecificationImpl implements SpecificationBuilder.VariableSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Restricts the search to variable names like the given pattern.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setVariableNameLike(final String variableNameLike) {
        // The pattern is stored as the caller wrote it, so wildcards such as the % in BEAM% are
        // part of the string passed in.
        putFilterValue(SqlFilterTypes.VARIABLE_NAME_LIKE, variableNameLike);
        return this;
    }

    /**
     * Restricts the search to variables of the given data type.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setVariableDataType(final VariableDataType dataType) {
        // The enum constant itself is kept, not its name, so readers must compare against
        // VariableDataType values.
        putFilterValue(SqlFilterTypes.VARIABLE_DATA_TYPE, dataType);
        return this;
    }

    /**
     * Restricts the search to variable descriptions like the given pattern.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setVariableDescLike(final String variableDescLike) {
        putFilterValue(SqlFilterTypes.VARIABLE_DESC_LIKE, variableDescLike);
        return this;
    }

    /**
     * Restricts the search to the variables of the given {@link Hierarchy} node.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setHierarchy(final Hierarchy hierarchy) {
        // The null check must come before getId, which would fail on a null argument. Only the id
        // reaches the filter map: for example, new Hierarchy(7L) gives HIERARCHY_ID 7L.
        checkArgNull(hierarchy);
        this.filterValues.put(SqlFilterTypes.HIERARCHY_ID, hierarchy.getId());
        return this;
    }

    /**
     * Restricts the search to the variables of the given {@link VariableList}.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setVariableList(final VariableList variableList) {
        checkArgNull(variableList);
        // As with the hierarchy, only the id is stored; new VariableList(8) yields the Integer 8
        // under VARIABLE_LIST_ID.
        this.filterValues.put(SqlFilterTypes.VARIABLE_LIST_ID, variableList.getId());
        return this;
    }

    /**
     * Restricts the search to the variables of the given names.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setListOfVariableNames(final List<String> variableNames) {
        putFilterValue(SqlFilterTypes.VARIABLE_NAMES, variableNames);
        return this;
    }

    /**
     * Restricts the search to the given user's variables.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setUserName(final String userName) {
        putFilterValue(SqlFilterTypes.USER_NAME, userName);
        return this;
    }

    /**
     * Restricts the search to the variables of the given snapshot.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setSnapshotId(final Long snapshotId) {
        putFilterValue(SqlFilterTypes.SNAPSHOT_ID, snapshotId);
        return this;
    }

    /**
     * Restricts the search to the given snapshot attribute.
     */
    @Override
    public SpecificationBuilder.VariableSpecification setSnapshotAttributeName(final String attributeName) {
        putFilterValue(SqlFilterTypes.SNAPSHOT_ATTRIBUTE_NAME, attributeName);
        return this;
    }
}
