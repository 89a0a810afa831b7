/*
 * Mutable holder of boolean import options and a source string, read and written only through
 * plain getters and setters. Every field except the post-validation flag keeps its Java default
 * (false, or null for source) until set. That flag is set through its logging setter in the
 * constructor, so each new instance emits the debug message.
 */
package cz.talretro.exportimport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ImportSettings {
    private static final Logger LOG = LoggerFactory.getLogger(ImportSettings.class);
    private boolean migration;

    private boolean ignoreErrors;

    private boolean nonatomic;
    private boolean batch;
    private boolean asGui;
    private boolean dryRun;
    private String source;

    private boolean stitkyAsIds;
    private boolean articleIndividualCodes;

    /**
     * Zda volat post-validaci pri zmene hodnoty importovane property. Vychozi hodnota je false.
     */
    private boolean callPostValidateOnImportPropertyValueChange;

    /**
     * Goes through the setter rather than leaving the field at its default, so the debug log also
     * records the initial value.
     */
    public ImportSettings() {
        restoreDefaultCallPostValidateOnImportPropertyValueChange();
    }

    public boolean isMigration() {
        return migration;
    }

    public void setMigration(boolean migration) {
        this.migration = migration;
    }

    public boolean isIgnoreErrors() {
        return ignoreErrors;
    }

    public void setIgnoreErrors(boolean ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    public boolean isNonatomic() {
        return nonatomic;
    }

    public void setNonatomic(boolean nonatomic) {
        this.nonatomic = nonatomic;
    }

    public boolean isBatch() {
        return batch;
    }

    public void setBatch(boolean batch) {
        this.batch = batch;
    }

    public boolean isAsGui() {
        return asGui;
    }

    public void setAsGui(boolean asGui) {
        this.asGui = asGui;
    }

    public boolean isDryRun() {
        return dryRun;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isStitkyAsIds() {
        return stitkyAsIds;
    }

    public void setStitkyAsIds(boolean stitkyAsIds) {
        this.stitkyAsIds = stitkyAsIds;
    }

    public boolean isArticleIndividualCodes() {
        return articleIndividualCodes;
    }

    public void setArticleIndividualCodes(boolean articleIndividualCodes) {
        this.articleIndividualCodes = articleIndividualCodes;
    }

    /**
     * Viz {@link #callPostValidateOnImportPropertyValueChange}
     */
    public boolean isCallPostValidateOnImportPropertyValueChange() {
        return callPostValidateOnImportPropertyValueChange;
    }

    /**
     * Viz {@link #callPostValidateOnImportPropertyValueChange}
     */
    public void setCallPostValidateOnImportPropertyValueChange(boolean callPostValidate) {
        // The message is built from "en" or "dis" plus "abled.", e.g. true gives
        // "CallPostValidateOnImportPropertyValueChange enabled."; the debug check skips the
        // concatenation when debug logging is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("CallPostValidateOnImportPropertyValueChange " + (callPostValidate ? "en" : "dis") + "abled.");
        }
        this.callPostValidateOnImportPropertyValueChange = callPostValidate;
    }

    /**
     * Viz {@link #callPostValidateOnImportPropertyValueChange}
     */
    public void restoreDefaultCallPostValidateOnImportPropertyValueChange() {
        // Restoring uses the same setter, so the reset to false is logged as well.
        setCallPostValidateOnImportPropertyValueChange(false);
    }
}
