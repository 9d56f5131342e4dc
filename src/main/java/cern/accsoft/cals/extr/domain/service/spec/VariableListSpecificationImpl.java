/*
 * Builds the filters of a variable-list query. User name, list name and description each go into
 * the inherited filter map under their own key, while the grouped option adds a query flag instead
 * of a value. Every setter returns this, so a caller chains them and then reads the result through
 * getFilterValues.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;

/**
 * <code>VariableListSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.VariableListSpecification} interface.
 * 
 * @see SpecificationBuilder.VariableListSpecification
 * 
 */
public class VariableListSpecificationImpl extends SpecificationImpl implements
        SpecificationBuilder.VariableListSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Restricts the lists to the given user's.
     */
    @Override
    public SpecificationBuilder.VariableListSpecification setUserName(final String userName) {
        putFilterValue(SqlFilterTypes.USER_NAME, userName);
        return this;
    }

    /**
     * Restricts the lists to the given name.
     */
    @Override
    public SpecificationBuilder.VariableListSpecification setListName(final String listName) {
        putFilterValue(SqlFilterTypes.LIST_NAME, listName);
        return this;
    }

    /**
     * Restricts the lists to the given description.
     */
    @Override
    public SpecificationBuilder.VariableListSpecification setListDesc(final String listDesc) {
        putFilterValue(SqlFilterTypes.LIST_DESC, listDesc);
        return this;
    }

    /**
     * Asks for the lists grouped.
     */
    @Override
    public SpecificationBuilder.VariableListSpecification setGroupedVariableLists() {
        // This is a flag, not a value: its name is added to the inherited queryFilters, and
        // MetaDataSpecificationTest expects it back in the QUERY_FLAGS array rather than as a map
        // entry.
        this.queryFilters.add(SqlQueryFilters.IS_FOR_GROUPED_LISTS.toString());
        return this;
    }
}
