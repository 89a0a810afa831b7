/*
 * Computes an escalating wait, in milliseconds, each time nextPenaltyMillis is called with the
 * caller's current time: 10 s at first, then doubling per call made within an hour of the previous
 * call, capped at 5 min (10, 20, 40, 80, 160, 300 s); after a longer gap it falls back to 10 s.
 */
package cz.talretro.uiswing.form.util;

class LoggedOutPenalty {

    private static final int BASE_MILLIS = 10000;
    private static final int MAX_MILLIS = 300000; // 5 min.
    private static final long RESET_AFTER_MILLIS = 3600000L; // 1 hour

    private int penaltyMillis;
    private long lastTakeOverMillis;

    int nextPenaltyMillis(final long now) {
        final boolean escalate = penaltyMillis > 0 && now - lastTakeOverMillis <= RESET_AFTER_MILLIS;
        penaltyMillis = escalate
                ? Math.min(penaltyMillis * 2, MAX_MILLIS)
                : BASE_MILLIS;
        lastTakeOverMillis = now;
        return penaltyMillis;
    }
}
