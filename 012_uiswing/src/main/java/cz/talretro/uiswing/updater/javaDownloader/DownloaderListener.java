/*
 * Defines the single callback through which a Java downloader reports its stages; each event pairs
 * a stage type with a progress percentage.
 */
package cz.talretro.uiswing.updater.javaDownloader;

@FunctionalInterface
public interface DownloaderListener {

    enum EventType {
        CHECKING_JAVA_IN_CACHE,
        CHECKING_JAVA_UP_TO_DATE,
        JRE_EXTRACTING_STARTED,
        JRE_EXTRACTING_PROGRESS,
        JRE_DOWNLOAD_STARTED,
        JRE_DOWNLOAD_PROGRESS;
    };

    public class Event {
        private final EventType type;
        /**
         * Percentage for the *_PROGRESS types; other types are fired with 0.
         */
        private final double progress;

        public Event(EventType type, double progress) {
            this.type = type;
            this.progress = progress;
        }

        public EventType getType() {
            return type;
        }

        public double getProgress() {
            return progress;
        }
    }

    void onEvent(Event event);
}
