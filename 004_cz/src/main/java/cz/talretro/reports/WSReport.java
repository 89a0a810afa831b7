/*
 * Describes a report by its name, path and parameter map, which are set through setters and then
 * displayed by showReport.
 */
package cz.talretro.reports;

import java.util.Map;

public interface WSReport {
    public String getReportName();

    public String getReportPath();
    
    public Map getParameters();
    
    public void setReportName(final String reportName);

    public void setReportPath(final String reportPath);

    public void setParameters(final Map prms);

    public void showReport();
}
