/*
 * Keeps variables in the order they were given and, for a chosen store, maps them to their
 * external ids in that same order.
 */
package cern.accsoft.cals.extr.domain.core.metadata;

import cern.accsoft.cals.extr.domain.core.datasource.DataLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ordered set of {@link Variable}s, such as the fundamentals a query is restricted to.
 */
public class VariableSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<Variable> variables;

    /**
     * @param variables
     *            the variables of the set, in order
     */
    public VariableSet(final Variable... variables) {
        // Copied into a new ArrayList, so later changes to the caller's array are not seen by this
        // set.
        this.variables = new ArrayList<>(Arrays.asList(variables));
    }

    /**
     * @param location
     *            the data location
     * @return the external ids of the variables in that location, in order
     */
    public List<Long> getExternalIdsFor(final DataLocation location) {
        // Adds one entry per variable, so the result is always as long as the set. A variable with
        // no id in that location gives null rather than being skipped: ids 5 and none give [5,
        // null].
        List<Long> ids = new ArrayList<>();
        for (Variable variable : this.variables) {
            ids.add(variable.getVariableExternalId(location));
        }
        return ids;
    }
}
