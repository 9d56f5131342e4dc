package cern.accsoft.cals.extr.domain.core.sql;

/**
 * The keys under which a specification stores its filter values for the server's query.
 */
public enum SqlFilterTypes {
    /** The data type of the variable. */
    VARIABLE_DATA_TYPE,
    /** The type of the variable as queried. */
    VARIABLE_TYPE,
    /** The id of the variable in the queried location. */
    VARIABLE_ID,
    /** The start of the time window. */
    START_TIME,
    /** The end of the time window. */
    END_TIME,
    /** The reference time of a last or next data search. */
    REF_TIME,
    /** An interval length in seconds. */
    INTERVAL_SIZE,
    /** The query flags. */
    QUERY_FLAGS,
    /** The timestamps to filter on. */
    TIMESTAMP_FILTER_VALUES,
    /** The external ids of the fundamentals. */
    FUNDAMENTAL_VARIABLES,
    /** The pattern of fundamental names. */
    FUNDAMENTAL_NAMES_FILTER,
    /** The SQL operator of the value filter. */
    VALUE_FILTER_TYPE,
    /** The values of the value filter. */
    VALUE_FILTER_VALUES,
    /** The vector elements the value filter looks at. */
    VALUE_FILTER_SELECTION,
    /** The number of distribution bins. */
    DISTRIBUTION_BUCKETS,
    /** The range of each distribution bin. */
    DISTRIBUTION_RANGE,
    /** Marks a query for distribution data. */
    DATA_DISTRIBUTION,
    /** The scale algorithm. */
    SCALE_ALGORITHM,
    /** The vector indices to filter. */
    INDEX_FILTER_VALUES,
    /** A pattern of variable names. */
    VARIABLE_NAME_LIKE,
    /** A pattern of variable descriptions. */
    VARIABLE_DESC_LIKE,
    /** A variable name. */
    VARIABLE_NAME,
    /** A list of variable names. */
    VARIABLE_NAMES,
    /** A hierarchy node id. */
    HIERARCHY_ID,
    /** A variable list id. */
    VARIABLE_LIST_ID,
    /** A user name. */
    USER_NAME,
    /** A snapshot id. */
    SNAPSHOT_ID,
    /** A snapshot attribute name. */
    SNAPSHOT_ATTRIBUTE_NAME,
    /** A hierarchy node path. */
    NODE_PATH,
    /** The id of a parent hierarchy node. */
    PARENT_NODE_ID,
    /** A vector context id. */
    CONTEXT_ID,
    /** A device name. */
    DEVICE_NAME,
    /** A property name. */
    PROPERTY_NAME,
    /** A variable list name. */
    LIST_NAME,
    /** A variable list description. */
    LIST_DESC,
    /** An LHC fill number. */
    FILL_NUMBER,
    /** The beam modes to filter fills on. */
    BEAM_MODES,
    /** A marker id. */
    MARKER_ID,
    /** A marker type. */
    MARKER_TYPE
}
