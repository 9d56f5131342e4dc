/*
 * Tests the Validation helpers: clipping of end times to the past, the data-type check on a
 * variable, the rules for filter operators and value arrays, and the refusal of an empty timestamp
 * list. Each refused case throws DataAccessException, and the tests compare its message word for
 * word.
 */
package cern.accsoft.cals.extr.domain.core.utils;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cern.accsoft.cals.extr.domain.core.constants.FilterValue;
import cern.accsoft.cals.extr.domain.core.constants.VariableDataType;
import cern.accsoft.cals.extr.domain.core.constants.VariableType;
import cern.accsoft.cals.extr.domain.core.metadata.Variable;
import cern.accsoft.cals.extr.domain.exceptions.DataAccessException;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValidationTest {

    private static final Variable NUMERIC = new Variable("N", VariableDataType.NUMERIC, VariableType.ONLINE);
    private static final Variable TEXT = new Variable("T", VariableDataType.TEXT, VariableType.ONLINE);

    /**
     * Runs checkFilterValues, which must throw, and returns the message so that each case fits in
     * one assertion.
     */
    private static String refusal(Variable variable, VariableDataType dataType, FilterValue filter, Object[] values) {
        return assertThrows(DataAccessException.class,
                () -> Validation.checkFilterValues(variable, dataType, filter, values)).getMessage();
    }

    @Test
    void validationChecksTimesTypesFiltersAndTimestamps() throws Exception {
        Timestamp past = Timestamp.valueOf("2020-01-01 00:00:00");
        // An end time already in the past comes back as the same value.
        assertEquals(past, Validation.checkSafeEndTime(past));
        long before = System.currentTimeMillis();
        // An end one hour ahead is clipped. The result must lie between one minute before the test
        // started and one minute before now, which tolerates the clock moving during the call.
        long clipped = Validation.checkSafeEndTime(new Timestamp(before + 3_600_000L)).getTime();
        assertTrue(clipped >= before - 60_000L && clipped <= System.currentTimeMillis() - 60_000L, "end " + clipped);

        Validation.checkVariableDataType(TEXT, VariableDataType.TEXT);
        // IN takes any number of values, so three strings pass here; single-value operators such
        // as GREATER refuse two.
        Validation.checkFilterValues(TEXT, VariableDataType.TEXT, FilterValue.IN, new String[] { "A", "B", "C" });
        Validation.checkFilterValues(NUMERIC, VariableDataType.NUMERIC, FilterValue.LESS_OR_EQUALS, new Double[] { 1.0 });
        Validation.checkTimestamps(List.of(past));
    }

    @Test
    void checkVariableDataTypeNamesBothTypes() {
        DataAccessException refused = assertThrows(DataAccessException.class,
                () -> Validation.checkVariableDataType(TEXT, VariableDataType.NUMERIC));
        assertEquals("The variable T must be NUMERIC but is TEXT", refused.getMessage());
    }

    @Test
    void checkFilterValuesRefusesInvalidFilters() {
        // BETWEEN is refused for text data even when given the two values it needs.
        assertTrue(refusal(TEXT, VariableDataType.TEXT, FilterValue.BETWEEN, new String[] { "A", "B" })
                .startsWith("The given filter is not valid for text data"));
        // The array's element type must match the data type: String[] for text and Double[] for
        // numeric.
        assertEquals("The given values must be String[]",
                refusal(TEXT, VariableDataType.TEXT, FilterValue.EQUALS, new Double[] { 1.0 }));
        assertEquals("The given values must be Double[]",
                refusal(NUMERIC, VariableDataType.NUMERIC, FilterValue.EQUALS, new String[] { "1" }));
        // BETWEEN needs exactly 2 values and GREATER exactly 1, and the message reports both the
        // expected and the found counts.
        assertEquals("Expected only 2 values for filter BETWEEN but found 1",
                refusal(NUMERIC, VariableDataType.NUMERIC, FilterValue.BETWEEN, new Double[] { 1.0 }));
        assertEquals("Expected only 1 value for filter GREATER but found 2",
                refusal(NUMERIC, VariableDataType.NUMERIC, FilterValue.GREATER, new Double[] { 1.0, 2.0 }));
        // The variable's own type must equal the target type; here a NUMERIC variable is checked
        // against VECTOR_NUMERIC.
        assertEquals("The given variable must be VECTOR_NUMERIC but is NUMERIC",
                refusal(NUMERIC, VariableDataType.VECTOR_NUMERIC, FilterValue.IN, new Double[] { 1.0 }));
        // FUNDAMENTAL data admits no value filtering at all.
        assertEquals("The value filtering is not avaiable for FUNDAMENTAL",
                refusal(NUMERIC, VariableDataType.FUNDAMENTAL, FilterValue.EQUALS, new Double[] { 1.0 }));
        // An empty array is refused even for IN, which otherwise allows any count.
        assertEquals("No values were supplied for NUMERIC filtering",
                refusal(NUMERIC, VariableDataType.NUMERIC, FilterValue.IN, new Double[0]));
    }

    @Test
    void checkTimestampsRefusesAnEmptyList() {
        assertThrows(DataAccessException.class, () -> Validation.checkTimestamps(List.of()));
    }
}
