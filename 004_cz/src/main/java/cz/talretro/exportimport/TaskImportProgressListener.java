/*
 * Maps import progress callbacks onto a runnable task's progress bar. onStart sets the range, and
 * each onProgress moves the bar and shows a title that subclasses derive from the item identifier.
 * Titles are cached per identifier, so each lookup runs once.
 */
package cz.talretro.exportimport;

import cz.talretro.util.WSRunnableTask;

import java.util.HashMap;
import java.util.Map;

public abstract class TaskImportProgressListener<T> implements ImportProgressListener<T> {

    private final WSRunnableTask task;

    private boolean makesSense = true;

    private final Map<T, String> titleByIdentifierCache = new HashMap<>();

    public TaskImportProgressListener(WSRunnableTask task) {
        this.task = task;
    }

    @Override
    public void onStart(int count) {
        // A count of -1 marks an unknown total, and every later progress update from this listener
        // is ignored.
        if (count == -1) {
            makesSense = false;
            return;
        }

        task.setIndeterminate(false);
        task.setMinimum(0);
        task.setMaximum(count);
        task.setProgress(0);
    }

    @Override
    public void onProgress(int position, T identifier) {
        if (!makesSense) {
            return;
        }

        String title = titleByIdentifierCache.get(identifier);
        if (title == null) {
            title = getTitleFromIdentifier(identifier);
            titleByIdentifierCache.put(identifier, title);
        }

        task.setProgress(position);
        task.setProgressMessage(title);
    }

    @Override
    public void onFinish() {
        // nothing to do
    }

    protected abstract String getTitleFromIdentifier(T identifier);

}
