/*
 * Checks that value-filter property objects carry their operator, values and vector selection into
 * the filter maps of the data-set and statistics specifications. It also checks that a filter
 * built for one data type refuses a variable of another.
 */
package cern.accsoft.cals.extr.domain.core.timeseriesdata.filter.value;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.constants.VariableType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.core.sql.SqlFilterTypes;
import cern.accsoft.cals.extr.domain.exceptions.DataAccessException;
import cern.accsoft.cals.extr.domain.service.spec.SpecificationBuilder;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ValueFilterPropertiesTest {

    private static final Variable NUMERIC = new Variable("N", VariableDataType.NUMERIC, VariableType.ONLINE);
    private static final Variable TEXT = new Variable("T", VariableDataType.TEXT, VariableType.ONLINE);
    private static final Variable VECTOR = new Variable("V", VariableDataType.VECTOR_NUMERIC, VariableType.ONLINE);

    @Test
    void valueFiltersReachTheSpecifications() throws Exception {
        Map<SqlFilterTypes, Object> numeric = SpecificationBuilder.newTimeseriesDataSetSpecificationInstance()
                .setValueFilters(new NumericVariableValueFilterProperties(NUMERIC, FilterValue.BETWEEN,
                        new Double[] { 1.0, 2.0 })).getFilterValues();
        // The operator is written as its SQL text: BETWEEN stays BETWEEN, while NOT_IN below
        // becomes NOT IN with a space.
        assertEquals("BETWEEN", numeric.get(SqlFilterTypes.VALUE_FILTER_TYPE));
        assertArrayEquals(new Double[] { 1.0, 2.0 }, (Double[]) numeric.get(SqlFilterTypes.VALUE_FILTER_VALUES));
        // A numeric filter has no element selection, so this key gives null.
        assertNull(numeric.get(SqlFilterTypes.VALUE_FILTER_SELECTION));

        Map<SqlFilterTypes, Object> text = SpecificationBuilder.newVariableStatisticsSpecificationInstance()
                .setVariables(List.of(TEXT)).setValueFilters(new TextVariableValueFilterProperties(TEXT,
                        FilterValue.NOT_IN, new String[] { "ON", "OFF" })).getFilterValues();
        assertEquals("NOT IN", text.get(SqlFilterTypes.VALUE_FILTER_TYPE));

        // For vectors, the trailing int array selects elements; the test expects it back
        // unchanged, as 0 and 3, under VALUE_FILTER_SELECTION.
        AbstractVariableValueFilterProperties<?> vector = new VectorNumericVariableValueFilterProperties(VECTOR,
                FilterValue.GREATER_OR_EQUALS, new Double[] { 0.0 }, new int[] { 0, 3 });
        SpecificationBuilder.VariableStatisticsSpecification statistics = SpecificationBuilder
                .newVariableStatisticsSpecificationInstance().setVariable(VECTOR).setValueFilters(vector);
        assertArrayEquals(new int[] { 0, 3 },
                (int[]) statistics.getFilterValues().get(SqlFilterTypes.VALUE_FILTER_SELECTION));
        // setValueFilters also accepts a map from variable name to filter, and getValueFilters
        // returns that same mapping.
        assertEquals(Map.of("V", vector), statistics.setValueFilters(Map.of("V", vector)).getValueFilters());
    }

    @Test
    void aFilterForAnotherDataTypeIsRefused() {
        // The check runs in the constructor, so a mismatched filter object is never built; the
        // message names the required type first and then the variable's.
        DataAccessException refused = assertThrows(DataAccessException.class,
                () -> new NumericVariableValueFilterProperties(TEXT, FilterValue.EQUALS, new Double[] { 1.0 }));
        assertEquals("The given variable must be NUMERIC but is TEXT", refused.getMessage());
    }
}
