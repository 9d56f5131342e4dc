/*
 * Records the user name for a user-group query as the USER_NAME entry in the inherited filter map,
 * which getFilterValues then returns.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

/**
 * <code>UserGroupSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.UserGroupSpecification} interface.
 * 
 * @see SpecificationBuilder.UserGroupSpecification
 * 
 */
public class UserGroupSpecificationImpl extends SpecificationImpl implements SpecificationBuilder.UserGroupSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sets the user whose data is asked for.
     */
    @Override
    public void setUserName(final String userName) {
        // The interface makes this return void, so the name is set in a separate statement, as
        // MetaDataSpecificationTest does.
        putFilterValue(SqlFilterTypes.USER_NAME, userName);
    }
}
