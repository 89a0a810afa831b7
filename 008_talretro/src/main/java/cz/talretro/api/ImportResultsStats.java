/*
 * Pairs the per-record results of an import with its totals in one serializable object; both are
 * stored as given, and the list is not copied.
 */
package cz.talretro.api;

import java.io.Serializable;
import java.util.List;

/**
 * Results of an import together with its counts.
 */
public class ImportResultsStats implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<ImportResult> results;

    private final ImportStats importStats;

    public ImportResultsStats(List<ImportResult> results, ImportStats importStats) {
        this.results = results;
        this.importStats = importStats;
    }

    public List<ImportResult> getResults() {
        return results;
    }

    public ImportStats getImportStats() {
        return importStats;
    }
}
