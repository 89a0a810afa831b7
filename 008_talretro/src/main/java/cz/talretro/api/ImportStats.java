/*
 * Counts the outcome of an import by kind. Callers either bump a counter with the matching inc
 * method once per record or set it directly, and info formats all five counts for logging.
 * toString gives the same text as info.
 */
package cz.talretro.api;

import java.io.Serializable;

/**
 * Counts of records created, updated, deleted, skipped and failed by an import.
 */
public class ImportStats implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Counters start at 0 and are plain ints with no synchronization.
     */
    private int created;

    private int updated;

    private int deleted;

    private int skipped;

    private int failed;

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getSkipped() {
        return skipped;
    }

    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    public int getFailed() {
        return failed;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    public void incCreated() {
        created++;
    }

    public void incUpdated() {
        updated++;
    }

    public void incDeleted() {
        deleted++;
    }

    public void incSkipped() {
        skipped++;
    }

    public void incFailed() {
        failed++;
    }

    /**
     * The counts as one line of text for the log.
     */
    public String info() {
        // Example: two created and one failed gives "created=2, updated=0, deleted=0, skipped=0,
        // failed=1".
        return "created=" + created + ", updated=" + updated + ", deleted=" + deleted + ", skipped=" + skipped
                + ", failed=" + failed;
    }

    @Override
    public String toString() {
        // Delegates to info, so logging and string concatenation show the same text.
        return info();
    }
}
