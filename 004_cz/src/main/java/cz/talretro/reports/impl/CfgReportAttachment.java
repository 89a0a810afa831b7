package cz.talretro.reports.impl;

/**
 * Attachments of a report that hold its settings; a report keeps at most one of each.
 */
public enum CfgReportAttachment {

    CONFIGURATION("config.json"),
    LOCALIZATION("localizations.json");

    private final String fileName;

    CfgReportAttachment(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The file name, so that setting keys built from it end with it.
     */
    @Override
    public String toString() {
        return fileName;
    }
}
