package cz.talretro.uiswing.util;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * Filtr souboru podle pripon (bez ohledu na velikost pismen); adresare propousti vzdy.
 */
public class WSFileFilter extends FileFilter {

    public static final WSFileFilter FILTER_PDF = new WSFileFilter("pdf", "Dokument PDF");
    public static final WSFileFilter FILTER_XML = new WSFileFilter("xml", "Soubor XML");
    public static final WSFileFilter FILTER_XML_EDANE = new WSFileFilter("xml", "Soubor XML pro elektronické podání");

    /** Pripony bez tecky, v poradi zadani. */
    private final String[] extensions;
    private final String description;

    public WSFileFilter(String extension, String description) {
        this(new String[]{extension}, description);
    }

    public WSFileFilter(String[] extensions, String description) {
        this.extensions = extensions;
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName().toLowerCase(Locale.ROOT);
        for (String ext : extensions) {
            if (name.endsWith("." + ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return popis a seznam pripon, napr. "Dokument PDF (*.pdf)"; bez popisu jen seznam pripon
     */
    @Override
    public String getDescription() {
        StringBuilder sb = new StringBuilder();
        for (String ext : extensions) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("*.").append(ext.toLowerCase(Locale.ROOT));
        }
        return description != null ? description + " (" + sb + ")" : sb.toString();
    }

    /**
     * @return prvni (vychozi) pripona filtru
     */
    public String getExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions.clone();
    }
}
