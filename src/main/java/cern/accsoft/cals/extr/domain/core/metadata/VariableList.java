/*
 * Wraps the int id of one saved variable list in an immutable, serializable value; the id is set
 * once in the constructor and only read back.
 */
package cern.accsoft.cals.extr.domain.core.metadata;

import java.io.Serializable;

/**
 * A user's saved list of variables, known by its id.
 */
public class VariableList implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;

    /**
     * @param id
     *            the id of the list
     */
    public VariableList(final int id) {
        this.id = id;
    }

    /**
     * @return the id of the list
     */
    public int getId() {
        return this.id;
    }
}
