package callstate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CallStateChecksTest {

    @Test
    public void onlyStatesFourToSixAreActive() {
        assertFalse(CallStateChecks.isSessionActive(3));
        assertTrue(CallStateChecks.isSessionActive(4));
        assertTrue(CallStateChecks.isSessionActive(5));
        assertTrue(CallStateChecks.isSessionActive(6));
        assertFalse(CallStateChecks.isSessionActive(7));
        assertFalse(CallStateChecks.isSessionActive(-5));
    }
}
