/*
 * Base of all query specifications. Subclass setters store flags, by enum name, in an
 * insertion-ordered set and store filter values in a map keyed by SqlFilterTypes. The reading side
 * then calls containsQueryType, getFilterValueFor or getFilterValues. Values stored through
 * putFilterValue or putTimeWindow are checked for null first, and a window is also checked for
 * order. getFilterValues copies the current flags into the map under QUERY_FLAGS before returning
 * the map itself, so flags added afterwards are missing there until it is called again.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.core.sql.SqlQueryFilters;

import com.google.common.base.Optional;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * <code>SpecificationImpl</code> is the base of all specifications: it holds the query flags and the
 * filter values that the setters of its subclasses store and that the server reads.
 * 
 * @see SpecificationBuilder.Specification
 * 
 */
public abstract class SpecificationImpl implements SpecificationBuilder.Specification, Serializable {

    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The {@link SqlQueryFilters} flags, by name, in the order they were added.
     */
    protected final Set<String> queryFilters = new LinkedHashSet<>();

    /**
     * The filter values, by their {@link SqlFilterTypes} key.
     */
    protected final Map<SqlFilterTypes, Object> filterValues = new EnumMap<>(SqlFilterTypes.class);

    /**
     * Throws {@link IllegalArgumentException} if the argument is null.
     * 
     * @param arg
     *            The argument to check.
     */
    protected void checkArgNull(final Object arg) {
        if (arg == null) {
            throw new IllegalArgumentException("The argument must not be null");
        }
    }

    /**
     * Throws {@link IllegalArgumentException} if the start is after the end.
     * 
     * @param start
     *            The start {@link Timestamp}
     * @param end
     *            The end {@link Timestamp}
     */
    protected void checkSafeTime(final Timestamp start, final Timestamp end) {
        // Equal timestamps pass, so a zero-length window is allowed; only a start strictly later
        // than the end fails.
        if (start.after(end)) {
            throw new IllegalArgumentException("The start " + start + " is after the end " + end);
        }
    }

    /**
     * Checks the value is not null and stores it under the given key.
     * 
     * @param key
     *            The key of the filter value.
     * @param value
     *            The filter value.
     */
    protected void putFilterValue(final SqlFilterTypes key, final Object value) {
        checkArgNull(value);
        this.filterValues.put(key, value);
    }

    /**
     * Checks the time window and stores it, with the {@link SqlQueryFilters#IS_FOR_TIME_WINDOW} flag.
     * 
     * @param start
     *            The start {@link Timestamp}
     * @param end
     *            The end {@link Timestamp}
     */
    protected void putTimeWindow(final Timestamp start, final Timestamp end) {
        checkArgNull(start);
        checkArgNull(end);
        // All three checks run before any put, so a rejected window leaves any earlier start, end
        // and flag untouched.
        checkSafeTime(start, end);

        this.filterValues.put(SqlFilterTypes.START_TIME, start);
        this.filterValues.put(SqlFilterTypes.END_TIME, end);
        this.queryFilters.add(SqlQueryFilters.IS_FOR_TIME_WINDOW.toString());
    }

    @Override
    public boolean containsQueryType(final SqlQueryFilters filter) {
        // Looks up by the same toString name that the setters add, since flags are kept as strings
        // rather than enum constants.
        return this.queryFilters.contains(filter.toString());
    }

    @Override
    public Optional<Object> getFilterValueFor(final SqlFilterTypes filter) {
        // Guava's fromNullable turns a missing key into an absent Optional, so callers never
        // receive null.
        return Optional.fromNullable(this.filterValues.get(filter));
    }

    @Override
    public String getSpecDescription() {
        StringBuilder description = new StringBuilder(getClass().getSimpleName());
        description.append(" flags ").append(this.queryFilters).append(" filters {");
        for (Map.Entry<SqlFilterTypes, Object> entry : this.filterValues.entrySet()) {
            // Wrapped in an array so that array values print their elements.
            String value = Arrays.deepToString(new Object[] { entry.getValue() });
            // Strips the brackets of the one-element wrapper. For BEAM_MODES holding [RAMP,
            // STABLE], deepToString gives "[[RAMP, STABLE]]" and characters 1 to length−1 give
            // "[RAMP, STABLE]"; a plain Long 5 gives "[5]" and then "5".
            description.append(' ').append(entry.getKey()).append('=').append(value, 1, value.length() - 1);
        }
        return description.append(" }").toString();
    }

    /**
     * All stored filters for this specification, with the flags under
     * {@link SqlFilterTypes#QUERY_FLAGS}.
     * 
     * @return Returns the filterValues.
     */
    public Map<SqlFilterTypes, Object> getFilterValues() {
        // Sized exactly, so toArray fills this array instead of allocating a new one; the flags
        // keep the order in which they were first added.
        String[] filterFlags = new String[this.queryFilters.size()];
        filterFlags = this.queryFilters.toArray(filterFlags);
        // Overwrites any earlier QUERY_FLAGS entry on every call. The live map is returned, so
        // changes a caller makes to it reach this specification.
        this.filterValues.put(SqlFilterTypes.QUERY_FLAGS, filterFlags);
        return this.filterValues;
    }
}
