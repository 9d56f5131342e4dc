/*
 * Holds the time window and context id of a vector-element query in the inherited filter map, with
 * both setters returning this so they chain. The test expects START_TIME, END_TIME and CONTEXT_ID
 * as values, plus the IS_FOR_TIME_WINDOW flag.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

import java.sql.Timestamp;

/**
 * <code>VectorElementSpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.VectorElementSpecification} interface.
 * 
 * @see SpecificationBuilder.VectorElementSpecification
 * 
 */
public class VectorElementSpecificationImpl extends SpecificationImpl implements
        SpecificationBuilder.VectorElementSpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sets the time window of the vector elements.
     */
    @Override
    public SpecificationBuilder.VectorElementSpecification setTimeWindow(final Timestamp start, final Timestamp end) {
        putTimeWindow(start, end);
        return this;
    }

    /**
     * Restricts the vector elements to the given context.
     */
    @Override
    public SpecificationBuilder.VectorElementSpecification setContextId(final long contextId) {
        // The primitive long is boxed on insertion, so the map holds a Long; for example,
        // setContextId(4L) stores 4L.
        this.filterValues.put(SqlFilterTypes.CONTEXT_ID, contextId);
        return this;
    }
}
