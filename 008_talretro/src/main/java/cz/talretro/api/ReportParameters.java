/*
 * Carries the settings for producing a report: name, language, sign, and the extended and
 * guidingLines flags. Instances are filled either through the five-argument constructor or through
 * the no-argument constructor and setters; in the second case both flags start false and the
 * strings start null.
 */
package cz.talretro.api;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class ReportParameters implements Parameters {

    private String reportName;

    private String reportLang;

    private String reportSign;

    private boolean extended;

    private boolean guidingLines;

    public ReportParameters() {
    }


    public ReportParameters(String reportName, String reportLang, String reportSign, boolean extended, boolean guidingLines) {
        super();
        this.reportName = reportName;
        this.reportLang = reportLang;
        this.reportSign = reportSign;
        this.extended = extended;
        this.guidingLines = guidingLines;
    }

    public String getReportName() {
        return reportName;
    }


    public void setReportName(String reportName) {
        this.reportName = reportName;
    }


    public String getReportLang() {
        return reportLang;
    }


    public void setReportLang(String reportLang) {
        this.reportLang = reportLang;
    }


    public String getReportSign() {
        return reportSign;
    }


    public void setReportSign(String reportSign) {
        this.reportSign = reportSign;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public boolean isExtended() {
        return extended;
    }

    public void setGuidingLines(boolean guidingLines) {
        this.guidingLines = guidingLines;
    }

    public boolean isGuidingLines() {
        return guidingLines;
    }

    @Override
    public String toString() {
        // Reflection lists every field by name, so new fields appear in the output without changes
        // here.
        return ReflectionToStringBuilder.toString(this);
    }
}
