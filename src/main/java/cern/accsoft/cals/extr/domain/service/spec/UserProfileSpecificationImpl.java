/*
 * Records the user name for a user-profile query as the USER_NAME entry in the filter map
 * inherited from SpecificationImpl.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

/**
 * <code>UserProfileSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.UserProfileSpecification} interface.
 * 
 * @see SpecificationBuilder.UserProfileSpecification
 * 
 */
public class UserProfileSpecificationImpl extends SpecificationImpl implements SpecificationBuilder.UserProfileSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sets the user whose data is asked for.
     */
    @Override
    public void setUserName(final String userName) {
        // No other filter and no query flag is set, so the filter values hold USER_NAME alone next
        // to an empty flag array.
        putFilterValue(SqlFilterTypes.USER_NAME, userName);
    }
}
