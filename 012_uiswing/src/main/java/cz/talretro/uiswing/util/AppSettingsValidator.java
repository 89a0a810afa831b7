/*
 * Checks at startup that the application settings can be loaded, and recovers when they cannot.
 * validateSettings loads WSAppSettingsHelper; if that throws anything, it logs the error and hands
 * over to backupCorruptedSettings, which renames the settings file with a .corrupted suffix. A
 * failed rename shows an error dialog and reports that the application must stop. A successful
 * rename shows a warning, stores skipActivationDialog as true and saves the settings before
 * reporting that startup may continue.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.util.WSUserSettingsHome;

import java.io.File;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppSettingsValidator {

    private static final Logger LOG = LoggerFactory.getLogger(AppSettingsValidator.class);
    /**
     * Message and title pairs exist for Czech, German, Slovak and English. showLocalizedError
     * picks one pair from the language and the success flag.
     */
    private static final String ERROR_MSG_CZ = "Soubor s nastaven\u00edm settings.xml je po\u0161kozen\u00fd nebo se jej nepoda\u0159ilo na\u010d\u00edst. Aplikace bude ukon\u010dena.";
    private static final String RENAMED_MSG_CZ = "Soubor s nastaven\u00edm se nepoda\u0159ilo otev\u0159\u00edt. Byl p\u0159ejmenov\u00e1n na settings.xml.corrupted. Spu\u0161t\u011bn\u00ed pokra\u010duje s v\u00fdchoz\u00edm nastaven\u00edm.";
    private static final String ERROR_TITLE_CZ = "Chyba";
    private static final String WARNING_TITLE_CZ = "Varov\u00e1n\u00ed";
    private static final String ERROR_MSG_EN = "Settings.xml is corrupted or inaccessible. Application will now terminate.";
    private static final String RENAMED_MSG_EN = "Settings.xml is corrupted. Starting with defaul settings.";
    private static final String ERROR_TITLE_EN = "Error";
    private static final String WARNING_TITLE_EN = "Warning";
    private static final String ERROR_MSG_DE = "Settings.xml is corrupted or inaccessible. Application will now terminate.";
    private static final String RENAMED_MSG_DE = "Settings.xml is corrupted. Starting with defaul settings.";
    private static final String ERROR_TITLE_DE = "Error";
    private static final String WARNING_TITLE_DE = "Warning";
    private static final String ERROR_MSG_SK = "Soubor s nastaven\u00edm settings.xml je po\u0161kozen\u00fd nebo se jej nepoda\u0159ilo na\u010d\u00edst. Aplikace bude ukon\u010dena.";
    private static final String RENAMED_MSG_SK = "Soubor s nastaven\u00edm se nepoda\u0159ilo otev\u0159\u00edt. Byl p\u0159ejmenov\u00e1n na settings.xml.corrupted. Spu\u0161t\u011bn\u00ed pokra\u010duje s v\u00fdchoz\u00edm nastaven\u00edm.";
    private static final String ERROR_TITLE_SK = "Chyba";
    private static final String WARNING_TITLE_SK = "Varov\u00e1n\u00ed";

    /**
     * Returns false if the application needs to terminate. Returns true otherwise.
     */
    public boolean validateSettings() {
        // Throwable is caught, not only exceptions, so errors raised while loading also lead to
        // the backup path instead of propagating out of startup.
        try {
            WSAppSettingsHelper.getInstance();
            return true;
        } catch (Throwable ex) {
            LOG.error("Error reading Settings.xml", ex);
            return backupCorruptedSettings();
        }
    }

    private boolean backupCorruptedSettings() {
        // The backup name is the settings path plus .corrupted, so settings.xml becomes
        // settings.xml.corrupted in the same directory. File.renameTo reports failure by returning
        // false rather than by throwing.
        String path = WSUserSettingsHome.getAppSettingsFile();
        File file = new File(path);
        if (!file.renameTo(new File(path + ".corrupted"))) {
            showLocalizedError(false);
            return false;
        }
        showLocalizedError(true);
        // Runs only after the rename, once the corrupted file is no longer at the settings path.
        skipActivation();
        return true;
    }

    private void skipActivation() {
        WSAppSettingsHelper helper = WSAppSettingsHelper.getInstance();
        helper.putBooleanSetting("skipActivationDialog", true);
        try {
            // A failed save is only logged; the caller still gets true and startup continues.
            helper.saveAppSettings();
        } catch (WSAppSettingsHelper.WSAppSettingsException ex) {
            LOG.error("Chyba pri ukladani nastaveni.", ex);
        }
    }

    private void showLocalizedError(boolean success) {
        // Only the language part of the default locale counts, so cs_CZ and plain cs both select
        // the Czech texts. Any language other than cs, de or sk falls back to English.
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String msg;
        String title;
        if (lang.equals(new Locale("cs").getLanguage())) {
            msg = (success) ? RENAMED_MSG_CZ : ERROR_MSG_CZ;
            title = (success) ? WARNING_TITLE_CZ : ERROR_TITLE_CZ;
        } else if (lang.equals(new Locale("de").getLanguage())) {
            msg = (success) ? RENAMED_MSG_DE : ERROR_MSG_DE;
            title = (success) ? WARNING_TITLE_DE : ERROR_TITLE_DE;
        } else if (lang.equals(new Locale("sk").getLanguage())) {
            msg = (success) ? RENAMED_MSG_SK : ERROR_MSG_SK;
            title = (success) ? WARNING_TITLE_SK : ERROR_TITLE_SK;
        } else {
            msg = (success) ? RENAMED_MSG_EN : ERROR_MSG_EN;
            title = (success) ? WARNING_TITLE_EN : ERROR_TITLE_EN;
        }
        // A null parent gives the dialog no owner component. Success shows a warning icon, failure
        // an error icon.
        JOptionPane.showMessageDialog(null, msg, title,
                (success) ? JOptionPane.WARNING_MESSAGE : JOptionPane.ERROR_MESSAGE);
    }
}
