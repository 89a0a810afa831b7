/*
 * Holds one menu item's code, title and mnemonic path, which is a sequence of single characters
 * joined by "-", such as "S-N". It splits that path into its parent prefix and its final key.
 */
package cz.talretro.util;

/**
 * Class describes a menu shortcut.
 */
public class Shortcut {

    private String title;
    private String code;
    private String shortcutSeq;

    public Shortcut(String code, String title, String shortcut) {
        this.code = code;
        this.title = title;
        shortcutSeq = shortcut;
    }

    public String getShortcutSeq() {
        return shortcutSeq;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    /**
     * Drops the last character and the dash before it: "S-N" gives "S", and a one-key path "S"
     * gives "". An empty sequence throws StringIndexOutOfBoundsException.
     */
    public String getShortcutWithoutLast() {
        String withOut = shortcutSeq.substring(0, shortcutSeq.length() - 1);
        if (withOut.endsWith("-")) {
            return withOut.substring(0, withOut.length() - 1);
        }
        return withOut;
    }

    /**
     * Získání poslední zkratky.
     *
     * @return poslední zkratka
     */
    public String getLastShortcut() {
        // Takes only the final key, so "S-N" gives "N".
        int lastCharPos = shortcutSeq.length();
        return shortcutSeq.substring(lastCharPos - 1, lastCharPos);
    }

}
