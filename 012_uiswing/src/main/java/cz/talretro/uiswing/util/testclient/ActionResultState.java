package cz.talretro.uiswing.util.testclient;

/**
 * Result of an action (generally just one run)
 */
public enum ActionResultState {
    /**
     * Test action was successful (eg. login has been successful)
     */
    Success,
    /**
     * Test action has failed
     */
    Fail,
    /**
     * Test action has timed out
     */
    TimedOut;
}
