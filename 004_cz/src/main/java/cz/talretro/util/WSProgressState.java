/*
 * Immutable value holding one snapshot of a task's progress; the constructor sets all four final
 * fields once and the getters only read them back.
 */
package cz.talretro.util;

/**
 * Saved progress of a task: indeterminate flag, progress, maximum and message.
 */
public class WSProgressState {

    private final boolean indeterminate;
    /**
     * Nothing ties progress to maximum: any pair is accepted, including progress above maximum or
     * a zero maximum.
     */
    private final int progress;
    private final int maximum;
    private final String message;

    public WSProgressState(boolean indeterminate, int progress, int maximum, String message) {
        this.indeterminate = indeterminate;
        this.progress = progress;
        this.maximum = maximum;
        this.message = message;
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaximum() {
        return maximum;
    }

    public String getMessage() {
        return message;
    }
}
