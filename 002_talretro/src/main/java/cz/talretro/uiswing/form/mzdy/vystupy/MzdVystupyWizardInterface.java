/*
 * Declares one accessor returning the export file path as a string.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

public interface MzdVystupyWizardInterface {
    public String getExportFilePath();
}
