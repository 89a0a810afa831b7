package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.w.impl.PrilohaDataBLImpl;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.util.WSFileUtil;
import cz.talretro.vo.w.Priloha;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TransferHandler pro controller tabulky příloh PrilohyTableBController.
 *
 */
public class PrilohyTableTransferHandler extends TransferHandler {

    private static final Logger LOG = LoggerFactory.getLogger(PrilohyTableTransferHandler.class);

    /** DataFlavor, ve kterém uchováváme hash kód aktuálního controlleru. */
    protected static final DataFlavor HASH_CODE_FLAVOR = new DataFlavor(Integer.class, "Tbc hashCode");

    private PrilohyTableBController prilohyTbc;

    public PrilohyTableTransferHandler(PrilohyTableBController prilohyTbc) {
        this.prilohyTbc = prilohyTbc;
    }

    /**
     * Zjistí, jestli lze tento data flavor importovat.
     *
     * @param info Transferable.
     * @return False, pokud nelze uložit (převzít) dané soubory.
     */
    @Override
    public boolean canImport(TransferSupport info) {
        // When creating records is not allowed, no drop is accepted, whatever the data type.
        if (!prilohyTbc.isCreationEnabled()) {
            return false;
        }
        return info.isDataFlavorSupported(DataFlavor.stringFlavor)
                || info.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
    }

    /**
     * Uloží data vybrané přílohy do dočasného souboru a ten vloží do Transferable.
     * Nemá-li příloha data, uloží do Transferable její odkaz jako StringSelection.
     *
     * @param c JComponent, ze kterého tažení akce probíhá.
     * @return Transferable.
     */
    @Override
    protected Transferable createTransferable(JComponent c) {
        // Declared outside the try so that finally can close it on every path: a link-only result,
        // a file result, no selection, or an exception.
        PrilohaDataBLImpl prilohaDataBL = null;
        try {
            if (prilohyTbc.getSelectedRowVo() instanceof Priloha) {
                Priloha priloha = (Priloha) prilohyTbc.getSelectedRowVo();
                prilohaDataBL = (PrilohaDataBLImpl) WSBLFactory.createBL(
                        UctoFormConstants.PRILOHA_DATA_ID, null, prilohyTbc.getGui().getProject());

                // With no data, only the link text is exported, tagged with this controller's
                // hashCode. If it is dropped on a table, importData reads it as file paths.
                if (priloha.getData() == null) {
                    final Integer tbcHashCode = prilohyTbc.hashCode();
                    return new StringSelection(priloha.getLink()) {
                        @Override
                        public DataFlavor[] getTransferDataFlavors() {
                            DataFlavor[] base = super.getTransferDataFlavors();
                            DataFlavor[] all = Arrays.copyOf(base, base.length + 1);
                            all[base.length] = HASH_CODE_FLAVOR;
                            return all;
                        }

                        @Override
                        public boolean isDataFlavorSupported(DataFlavor flavor) {
                            return HASH_CODE_FLAVOR.equals(flavor) || super.isDataFlavorSupported(flavor);
                        }

                        @Override
                        public Object getTransferData(DataFlavor flavor)
                                throws UnsupportedFlavorException, IOException {
                            if (HASH_CODE_FLAVOR.equals(flavor)) {
                                return tbcHashCode;
                            }
                            return super.getTransferData(flavor);
                        }
                    };
                }
                // uloží data přílohy do dočasného souboru
                File tempFile = prilohaDataBL.createTempFile(
                        priloha.getNazSoub(), priloha.getData());
                // The exported file is tagged with this controller's hashCode, which importData
                // compares on drop.
                return new FileUrlTransferable(new File[]{tempFile}, prilohyTbc.hashCode());
            }
            // není vybrána příloha -> nic nevracej
            return null;
        } catch (Exception exc) {
            LOG.error("Could not create transferable.", exc);
            return null;
        } finally {
            if (prilohaDataBL != null) {
                prilohaDataBL.close();
            }
        }
    }

    /**
     * Získá DnD akce pro danou komponentu; povoleno je kopírování.
     *
     * @param c JComponent.
     * @return COPY
     */
    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    /**
     * Importuje přetažené soubory do tabulky příloh. Pochází-li přenos
     * ze stejného controlleru (stejný hash kód v DataFlavor), import se
     * neprovede, aby se zabránilo duplicitnímu drag&drop.
     *
     * @param info Transferable.
     * @return false
     */
    @Override
    public boolean importData(TransferSupport info) {
        try {
            // Jen drop, ne vložení ze schránky.
            if (!info.isDrop()) {
                return false;
            }
            Transferable t = info.getTransferable();
            List<File> files;

            // Cesty k souborům jako String
            if (hasFlavor(t.getTransferDataFlavors(), DataFlavor.stringFlavor)) {
                String transPath = null;
                transPath = (String) t.getTransferData(DataFlavor.stringFlavor);
                if (transPath == null) {
                    return false;
                }
                files = WSFileUtil.getFiles(transPath);

            // soubory jako List<File>
            } else if (hasFlavor(t.getTransferDataFlavors(), DataFlavor.javaFileListFlavor)) {
                files = (List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);

            } else {
                return false;
            }

            // Checked only after the files are read, so an unreadable transfer fails first with a
            // flavor or IO error.
            if (hasFlavor(t.getTransferDataFlavors(), HASH_CODE_FLAVOR)) {
                Integer tbcHashCode = (Integer) t.getTransferData(HASH_CODE_FLAVOR);
                // Není nutné zahajovat transfer - výlučně z daného controlleru
                // vznikla dropovaná tabulka.
                if (tbcHashCode.equals(prilohyTbc.hashCode())) {
                    return false;
                }
            }

            prilohyTbc.importFiles(files);

            // Returns false even after a successful import, as the method documentation states.
            return false;
        } catch (UnsupportedFlavorException | IOException ex) {
            // A flavor that disappears or a read error cancels the drop quietly, without a
            // message.
            return false;
        }
    }

    /**
     * Pravdivé, pokud existuje daný flavor.
     * @param flavors DataFlavor
     * @param flavor DataFlavor
     * @return boolean
     */
    private boolean hasFlavor(DataFlavor[] flavors, DataFlavor flavor) {
        for (DataFlavor fl : flavors) {
            // Compares with DataFlavor.equals, so the custom hash flavor is found only if the same
            // MIME type is offered.
            if (fl.equals(flavor)) {
                return true;
            }
        }
        return false;
    }
}
