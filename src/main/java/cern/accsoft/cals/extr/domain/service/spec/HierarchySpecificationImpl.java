/*
 * Builds a hierarchy query specification. Through the base class it stores a node path, a variable
 * name or a parent node id as filter values, or adds the all-hierarchies flag. Each setter returns
 * this so calls can be chained. Calling a setter again replaces its earlier value, while the flag
 * is held once however often it is set.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;

/**
 * <code>HierarchySpecificationImpl</code> is the implementation of the
 * {@link SpecificationBuilder.HierarchySpecification} interface.
 * 
 * @see SpecificationBuilder.HierarchySpecification
 * 
 */
public class HierarchySpecificationImpl extends SpecificationImpl implements SpecificationBuilder.HierarchySpecification {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Restricts the hierarchies to the given node path.
     */
    @Override
    public SpecificationBuilder.HierarchySpecification setNodePath(final String nodePath) {
        putFilterValue(SqlFilterTypes.NODE_PATH, nodePath);
        return this;
    }

    /**
     * Asks for all hierarchies.
     */
    @Override
    public SpecificationBuilder.HierarchySpecification setAllHierarchies() {
        this.queryFilters.add(SqlQueryFilters.IS_FOR_ALL_HIERARCHIES.toString());
        return this;
    }

    /**
     * Restricts the hierarchies to those holding the given {@link Variable}.
     */
    @Override
    public SpecificationBuilder.HierarchySpecification setVariable(final Variable var) {
        // Only the variable's name is stored, so its types and ids play no part; null is rejected
        // before the name is read.
        checkArgNull(var);
        this.filterValues.put(SqlFilterTypes.VARIABLE_NAME, var.getVariableName());
        return this;
    }

    /**
     * Restricts the hierarchies to the children of the given node.
     */
    @Override
    public SpecificationBuilder.HierarchySpecification setParentNodeId(final long nodeId) {
        // The primitive long is boxed on put and can never be null, so no null check is needed.
        this.filterValues.put(SqlFilterTypes.PARENT_NODE_ID, nodeId);
        return this;
    }
}
