package cz.talretro.api;

/**
 * Short description of a report that can be configured (see CompanyContext#getConfigurableReports).
 */
public class ReportDescriptorSimple {
}
