/*
 * Builds each metadata specification through SpecificationBuilder, reads its filter values and
 * compares them with the expected map. The checkFlags helper separates the query flags from the
 * values, so every test states both the exact flags, in order, and the exact value entries. A
 * setter that stored an extra key or flag would fail the comparison.
 */
package cern.accsoft.cals.extr.domain.service.spec;

import static cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cern.accsoft.cals.extr.domain.core.constants.BeamModeValue;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.constants.VariableType;
import cern.accsoft.cals.extr.domain.core.metadata.Hierarchy;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.metadata.VariableList;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;

import java.sql.Timestamp;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MetaDataSpecificationTest {

    private static final Timestamp START = Timestamp.valueOf("2026-01-01 10:00:00");
    private static final Timestamp END = Timestamp.valueOf("2026-01-02 10:00:00");

    /** Checks the flags and returns the other filter values. */
    private static Map<SqlFilterTypes, Object> checkFlags(Map<SqlFilterTypes, Object> filterValues, String... flags) {
        // Copied into a fresh EnumMap so that removing the flags never touches the map the
        // specification returned.
        Map<SqlFilterTypes, Object> values = new EnumMap<>(filterValues);
        // assertArrayEquals fails when the actual array is null, so QUERY_FLAGS must be present
        // even when no flag is set. Calling checkFlags with no flags demands an empty array.
        assertArrayEquals(flags, (String[]) values.remove(QUERY_FLAGS));
        return values;
    }

    @Test
    void variableSpecificationHoldsEverySearchFilter() {
        // Every setter of the variable search is chained once; none of them sets a flag, so
        // checkFlags expects no flags.
        Map<SqlFilterTypes, Object> values = SpecificationBuilder.newVariableSpecificationInstance()
                .setVariableNameLike("BEAM%").setVariableDataType(VariableDataType.TEXT).setVariableDescLike("%current%")
                .setHierarchy(new Hierarchy(7L)).setVariableList(new VariableList(8)).setListOfVariableNames(List.of("A", "B"))
                .setUserName("alice").setSnapshotId(9L).setSnapshotAttributeName("ATTR").getFilterValues();

        // The hierarchy and list objects contribute only their ids, 7L and the Integer 8, and the
        // data type stays an enum constant.
        assertEquals(Map.of(VARIABLE_NAME_LIKE, "BEAM%", VARIABLE_DATA_TYPE, VariableDataType.TEXT, VARIABLE_DESC_LIKE,
                "%current%", HIERARCHY_ID, 7L, VARIABLE_LIST_ID, 8, VARIABLE_NAMES, List.of("A", "B"), USER_NAME, "alice",
                SNAPSHOT_ID, 9L, SNAPSHOT_ATTRIBUTE_NAME, "ATTR"), checkFlags(values));
    }

    @Test
    void hierarchySpecificationHoldsNodeVariableAndFlag() {
        // The Variable is reduced to its name, so VARIABLE_NAME holds V, and setAllHierarchies
        // adds the IS_FOR_ALL_HIERARCHIES flag rather than a value.
        Map<SqlFilterTypes, Object> values = SpecificationBuilder.newHierarchySpecificationInstance().setNodePath("/LHC")
                .setAllHierarchies().setVariable(new Variable("V", VariableDataType.NUMERIC, VariableType.ONLINE))
                .setParentNodeId(5L).getFilterValues();

        assertEquals(Map.of(NODE_PATH, "/LHC", VARIABLE_NAME, "V", PARENT_NODE_ID, 5L),
                checkFlags(values, "IS_FOR_ALL_HIERARCHIES"));
    }

    @Test
    void variableListSpecificationHoldsUserNameAndDescription() {
        // Grouping is a flag only; user, list name and description are plain values.
        Map<SqlFilterTypes, Object> values = SpecificationBuilder.newVariableListSpecificationInstance().setUserName("bob")
                .setListName("mine").setListDesc("my list").setGroupedVariableLists().getFilterValues();

        assertEquals(Map.of(USER_NAME, "bob", LIST_NAME, "mine", LIST_DESC, "my list"),
                checkFlags(values, "IS_FOR_GROUPED_LISTS"));
    }

    @Test
    void japcSpecificationsHoldDeviceAndProperty() {
        // The parameter-definition search takes a device and a property, while the names-list
        // search takes only a device pattern, with the % kept as given.
        assertEquals(Map.of(DEVICE_NAME, "DEV", PROPERTY_NAME, "Acquisition"),
                checkFlags(SpecificationBuilder.newJapcParamDefinitionSpecificationInstance().setDeviceName("DEV")
                        .setPropertyName("Acquisition").getFilterValues()));
        assertEquals(Map.of(DEVICE_NAME, "DEV%"), checkFlags(
                SpecificationBuilder.newJapcNamesListSpecificationInstance().setDeviceName("DEV%").getFilterValues()));
    }

    @Test
    void vectorElementSpecificationHoldsWindowAndContext() {
        // The time window yields START_TIME, END_TIME and the IS_FOR_TIME_WINDOW flag, and the
        // context id is boxed to 4L.
        Map<SqlFilterTypes, Object> values = SpecificationBuilder.newVectorElementSpecificationInstance()
                .setTimeWindow(START, END).setContextId(4L).getFilterValues();

        assertEquals(Map.of(START_TIME, START, END_TIME, END, CONTEXT_ID, 4L), checkFlags(values, "IS_FOR_TIME_WINDOW"));
    }

    @Test
    void lhcFillSpecificationHoldsFillFiltersAndFlags() {
        BeamModeValue[] modes = { BeamModeValue.STABLE, BeamModeValue.RAMP };
        // Map equality compares arrays by identity, so the test passes only if the specification
        // stores the very modes array it was given. The other fill options add just the four
        // flags, expected in this order.
        Map<SqlFilterTypes, Object> values = SpecificationBuilder.newLHCFillSpecificationInstance().setTimeWindow(START, END)
                .setBeamModeFilter(modes).setReturnBeamModes().setCurrentFill().setFillNumber(1234).setLastFill()
                .getFilterValues();

        assertEquals(Map.of(START_TIME, START, END_TIME, END, BEAM_MODES, modes, FILL_NUMBER, 1234), checkFlags(values,
                "IS_FOR_TIME_WINDOW", "IS_FOR_BEAM_MODES", "IS_FOR_CURRENT_FILL", "IS_FOR_LAST_FILL"));
    }

    @Test
    void userAndMarkerSpecificationsHoldTheirKey() {
        // These setters return void, so each specification is set in its own statement instead of
        // a chain.
        SpecificationBuilder.UserProfileSpecification profile = SpecificationBuilder.newUserProfileSpecification();
        profile.setUserName("carol");
        SpecificationBuilder.UserChartThemeSpecification theme = SpecificationBuilder.newUserChartThemeSpecification();
        theme.setUserName("dave");
        SpecificationBuilder.UserGroupSpecification group = SpecificationBuilder.newUserGroupSpecification();
        group.setUserName("erin");
        SpecificationBuilder.MarkerTypeSpecification markerType = SpecificationBuilder.newMarkerTypeSpecification();
        markerType.setMarkerId(3);
        SpecificationBuilder.MarkerIdSpecification markerId = SpecificationBuilder.newMarkerIdSpecification();
        markerId.setMarkerType("BEAM");

        // None of these five specifications carries a flag, so each must return an empty
        // QUERY_FLAGS array.
        assertEquals(Map.of(USER_NAME, "carol"), checkFlags(profile.getFilterValues()));
        assertEquals(Map.of(USER_NAME, "dave"), checkFlags(theme.getFilterValues()));
        assertEquals(Map.of(USER_NAME, "erin"), checkFlags(group.getFilterValues()));
        assertEquals(Map.of(MARKER_ID, 3), checkFlags(markerType.getFilterValues()));
        assertEquals(Map.of(MARKER_TYPE, "BEAM"), checkFlags(markerId.getFilterValues()));
    }
}
