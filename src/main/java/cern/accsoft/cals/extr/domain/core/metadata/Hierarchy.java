/*
 * Wraps the numeric id of one hierarchy node in an immutable, serializable value; the id is set
 * once in the constructor and only read back.
 */
package cern.accsoft.cals.extr.domain.core.metadata;

import java.io.Serializable;

/**
 * A node of the variable hierarchies, known by its id.
 */
public class Hierarchy implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;

    /**
     * @param id
     *            the id of the node
     */
    public Hierarchy(final long id) {
        this.id = id;
    }

    /**
     * @return the id of the node
     */
    public long getId() {
        return this.id;
    }
}
