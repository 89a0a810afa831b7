package cz.talretro.uiswing.component;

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
}
