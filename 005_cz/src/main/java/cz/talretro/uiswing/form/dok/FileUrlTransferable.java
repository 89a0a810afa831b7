/*
 * Carries a fixed file array and an Integer for a data transfer and hands them out in three
 * flavors. The files come as a java.util.List of File, or as a text/uri-list String built by
 * WSFileUtil.getFilesUrl. The Integer is returned under HASH_CODE_FLAVOR from
 * PrilohyTableTransferHandler. getTransferDataFlavors lists those three flavors with the file-list
 * flavor first.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.util.WSFileUtil;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * A Transferable intened to transfer a list of files.
 */
class FileUrlTransferable implements Transferable {

    private File [] files;
    private DataFlavor uriListFlavor;
    /**
     * Returned unchanged, and only for HASH_CODE_FLAVOR.
     */
    private Integer tbcHashCode;

    public FileUrlTransferable(File[] files, Integer tbcHashCode) {
        try {
            this.files = files;
            this.uriListFlavor = new DataFlavor("text/uri-list;class=java.lang.String"); //NOI18N
            this.tbcHashCode = tbcHashCode;
        }
        catch (ClassNotFoundException e) {}
    }

    @Override
    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
        // Arrays.asList gives a fixed-size list backed by the same files array, not a copy.
        if (flavor.equals(DataFlavor.javaFileListFlavor)) {
            return Arrays.asList(files);
        }
        else if (flavor.equals(uriListFlavor)) {
            return WSFileUtil.getFilesUrl(files);
        } else if (flavor.equals(PrilohyTableTransferHandler.HASH_CODE_FLAVOR)) {
            return tbcHashCode;
        } else {
            // Any flavor other than the three is rejected here.
            throw new UnsupportedFlavorException(flavor);
            }
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { DataFlavor.javaFileListFlavor, uriListFlavor, PrilohyTableTransferHandler.HASH_CODE_FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return true;
    }
}
