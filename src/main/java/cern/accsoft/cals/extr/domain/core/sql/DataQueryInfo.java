/*
 * Bundles what describes a single query against one store: the location, the start and end of the
 * window, the timestamps filtered on, and the variable's version id. All five are set once in the
 * constructor and returned as given. Nothing is checked, so null bounds, an empty stamp list or a
 * start after the end pass straight through. The stamp list is kept by reference, so a change made
 * later through the caller's list or through the getter is seen by every holder of this object.
 */
package cern.accsoft.cals.extr.domain.core.sql;

import cern.accsoft.cals.extr.domain.core.datasource.DataLocation;

import java.sql.Timestamp;
import java.util.List;

/**
 * What the server knows of one query against one {@link DataLocation}: its window, the timestamps
 * it filters on and the version id of the variable.
 */
public class DataQueryInfo {

    private final DataLocation location;

    private final Timestamp start;

    private final Timestamp end;

    private final List<Timestamp> stamps;

    /**
     * Boxed Long so that null can stand for a variable without a version.
     */
    private final Long variableVersionId;

    /**
     * @param location
     *            the location queried
     * @param start
     *            the start of the query window
     * @param end
     *            the end of the query window
     * @param stamps
     *            the timestamps the query filters on
     * @param variableVersionId
     *            the version id of the variable, null when it is not versioned
     */
    public DataQueryInfo(final DataLocation location, final Timestamp start, final Timestamp end,
            final List<Timestamp> stamps, final Long variableVersionId) {
        this.location = location;
        this.start = start;
        this.end = end;
        this.stamps = stamps;
        this.variableVersionId = variableVersionId;
    }

    /**
     * @return the location queried
     */
    public DataLocation getLocation() {
        return this.location;
    }

    /**
     * @return the start of the query window
     */
    public Timestamp getStart() {
        return this.start;
    }

    /**
     * @return the end of the query window
     */
    public Timestamp getEnd() {
        return this.end;
    }

    /**
     * @return the timestamps the query filters on
     */
    public List<Timestamp> getStamps() {
        return this.stamps;
    }

    /**
     * @return the version id of the variable, null when it is not versioned
     */
    public Long getVariableVersionId() {
        return this.variableVersionId;
    }
}
