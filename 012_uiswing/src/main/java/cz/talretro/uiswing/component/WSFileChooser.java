package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.WSFileFilter;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Vyber souboru aplikace.
 */
public class WSFileChooser extends JFileChooser {

    public WSFileChooser() {
        super();
    }

    /**
     * @param currentDirectoryPath pocatecni adresar; neexistujici adresar se nahradi domovskym
     */
    public WSFileChooser(String currentDirectoryPath) {
        super(currentDirectoryPath);
    }

    public WSFileChooser(File currentDirectory) {
        super(currentDirectory);
    }

    /**
     * Prida filtr podle pripony a nastavi ho jako aktualni.
     *
     * @param extension pripona bez tecky
     * @param description popis filtru; prazdny popis = jen seznam pripon
     */
    public void addChoosableFileFilter(String extension, String description) {
        WSFileFilter filter = new WSFileFilter(extension, description == null || description.isEmpty() ? null : description);
        addChoosableFileFilter(filter);
        setFileFilter(filter);
    }
}
