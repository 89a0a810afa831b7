/*
 * Puts text on and reads text from the system clipboard through the AWT toolkit; reading returns
 * an empty string when the clipboard holds no text, logging a warning if the text cannot be read.
 */
package cz.talretro.uiswing.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prace s textem v systemove schrance.
 */
public class TextTransfer {

    private static final Logger LOG = LoggerFactory.getLogger(TextTransfer.class);

    /**
     * Vlozi text do schranky.
     */
    public void setClipboardContents(String text) {
        StringSelection selection = new StringSelection(text);
        // The selection is also its own clipboard owner, so losing ownership is handled by the
        // StringSelection, which does nothing more.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    /**
     * @return text ze schranky; prazdny retezec, pokud schranka text neobsahuje
     */
    public String getClipboardContents() {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The requestor argument is not used by the standard clipboard, so null is passed.
        Transferable contents = clipboard.getContents(null);
        if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                return (String) contents.getTransferData(DataFlavor.stringFlavor);
            } catch (UnsupportedFlavorException | IOException e) {
                LOG.warn("Text ze schranky nelze nacist", e);
            }
        }
        return "";
    }
}
