/*
 * Checks that stopAndDeriveAgain returns one shared, non-null instance rather than a new exception
 * on each call.
 */
package cern.accsoft.cals.extr.domain.exceptions;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class NewDataRequestedExceptionTest {

    @Test
    void stopAndDeriveAgainHandsOutTheSharedInstance() {
        NewDataRequestedException first = NewDataRequestedException.stopAndDeriveAgain();
        assertNotNull(first);
        assertSame(first, NewDataRequestedException.stopAndDeriveAgain());
    }
}
