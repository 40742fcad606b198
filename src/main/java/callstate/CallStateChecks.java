package callstate;

/**
 * Call state checks.
 */
public final class CallStateChecks {

    /**
     * Check if the session is active.
     *
     * @param state The current call state
     * @return true for states 4, 5 and 6, false otherwise
     */
    public static boolean isSessionActive(int state) {
        // Only exact matches count. Neighbouring values such as 3 or 7 return false, as do
        // negatives.
        return state == 4 || state == 5 || state == 6;
    }

}
