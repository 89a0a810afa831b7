package cz.talretro.uiswing.util;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocné metody pro práci se soubory.
 * 
 */
public final class FileUtil {

    private static final Logger LOG = LoggerFactory.getLogger(FileUtil.class);

    private FileUtil() {

    }

    /**
     * Metoda nabídne uživateli dialog pro uložení souboru v adresáři pro
     * exporty. Pokud vybraný soubor již existuje, zeptá se na přepsání.
     * Výslednému souboru doplní příponu filtru a adresář si zapamatuje.
     *
     * @param name název, který bude předepsaný v dialogu
     * @param ownerPane panel, ze kterého pochází voláná metoda
     * @param filter filtr souborů určující příponu
     * @return vybraný výstupní soubor, nebo {@code null} pokud uživatel dialog
     * zrušil
     */
    public static File chooseOutpuFile(String name, WSFormPane ownerPane, WSFileFilter filter) {

        WSAppSettingsHelper helper = WSAppSettingsHelper.getInstance();
        WSFileChooser fc = new WSFileChooser();
        // Předvyplněná cesta k výstupnímu souboru
        String path = helper.getInitialDataDirectory("exportDirectory")
                + File.separator + name + "." + filter.getExtension();
        fc.setSelectedFile(new File(path));
        fc.setFileFilter(filter);


        File outFile;
        int result;
        // The dialog repeats until the chosen file does not exist yet or the user confirms
        // overwriting it.
        do {
            int dialogResult = fc.showSaveDialog(ownerPane);
            if (dialogResult != JFileChooser.APPROVE_OPTION) {
                // On cancel the helper is given the chance to remove the data directory, and null
                // tells the caller nothing was chosen.
                helper.maybeDeleteDataDirectory();
                return null;
            }
            outFile = fc.getSelectedFile();
            // The extension is appended only when it is missing. The test is case-sensitive, so
            // with extension "pdf" the name "a.PDF" becomes "a.PDF.pdf".
            if (outFile != null && !outFile.getAbsolutePath().endsWith("." + filter.getExtension())) {
                outFile = new File(outFile.getAbsolutePath() + "." + filter.getExtension());
            }
            if (outFile == null || !outFile.exists()) {
                break;
            }
            String question = ownerPane.getBundle().getMessageTitle(
                    "souborJizExistuje",
                    "Soubor s tímto jménem již existuje. Přejete si ho přepsat?");
            result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
        } while (result != JOptionPane.YES_OPTION);

        // zapamatujeme adresář pro příští export
        try {
            helper.saveDataDirectory(outFile, "exportDirectory");
        } catch (WSAppSettingsHelper.WSAppSettingsException e) {
            // A failure to remember the directory is only logged; the chosen file is still
            // returned.
            LOG.error(e.getMessage(), e);
        }
        return outFile;
    }
}
