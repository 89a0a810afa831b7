/*
 * Gives a process-wide access point to the report store: the application registers one
 * implementation, and callers fetch it to list reports, open a report's stream or list the reports
 * under a parent report.
 */
package cz.talretro.reports.impl;

import cz.talretro.WSProject;
import cz.talretro.service.WSBusinessException;

import java.io.InputStream;
import java.util.List;

/**
 * Access to the user reports stored in the company database. The application registers its
 * implementation with {@link #setInstance(WSReportDbLoader)}.
 */
public abstract class WSReportDbLoader {

    /**
     * Guarded by the class lock in both accessors, so a loader registered on one thread is visible
     * on all others.
     */
    private static WSReportDbLoader instance;

    /**
     * Fails fast instead of returning null when setInstance has not yet been called.
     */
    public static synchronized WSReportDbLoader getInstance() {
        if (instance == null) {
            throw new IllegalStateException("No WSReportDbLoader registered");
        }
        return instance;
    }

    /**
     * Replaces any earlier loader; passing null makes later getInstance calls throw again.
     */
    public static synchronized void setInstance(WSReportDbLoader loader) {
        instance = loader;
    }

    public abstract List<WSReportDescriptor> getReportList(WSProject project) throws WSBusinessException;

    public abstract InputStream getReport(WSProject project, WSReportDescriptor parentReport, String reportName)
            throws WSBusinessException;

    public abstract List<String> loadListOfReportsForParent(WSProject project, WSReportDescriptor parentReport)
            throws WSBusinessException;

    public abstract boolean isSaveJrxml(WSProject project);
}
