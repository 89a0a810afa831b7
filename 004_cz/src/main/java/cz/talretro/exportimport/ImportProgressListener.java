/*
 * Callbacks for import progress: start total, each written item, finish.
 */
package cz.talretro.exportimport;

public interface ImportProgressListener<T> {
    void onStart(int total);
    void onProgress(int written, T description);
    void onFinish();
}
