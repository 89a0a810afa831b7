/*
 * Lists DphPrenPol records in a report form and exports them to a user-chosen XML file. The table
 * controller's single toolbar action first validates the tax id through UcetniVystupyHelper, then
 * asks for a target file, then has DphPrenPolHelper build and write the XML document, and finally
 * remembers the chosen directory. refreshActions links the two actions to the business logic's
 * show-invalid flag: export is possible only when invalid records are hidden, and opening a source
 * document only when they are shown. Documents open in form-E mode, and the table reloads after
 * the document form is shown.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.DphPrenPolBLImpl;
import cz.talretro.service.vyk.impl.DphPrenPolHelper;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.vyk.DphPrenPol;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Form for processing DphPrenPol bean.
 */
@SuppressWarnings("serial")
public class DphPrenPolB extends DoklVykazB<DphPrenPol> {

    private static final Logger LOG = LoggerFactory.getLogger(DphPrenPolB.class);

    /**
     * Constructor.
     *
     * @param formInfo
     *            WS form info
     * @param gui
     *            GUI container
     * @param ownerForm
     *            owner form
     */
    public DphPrenPolB(final WSFormInfo formInfo, final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(final WSDefaultTableModel tableModel, final WSTableConstants.TableType tableType) {
        return new DphPrenPolTableController(this, tableModel, tableType);
    }

    @Override
    protected OpenDokladAction createOpenDoklAction() {
        // After the document form is shown, the table is refreshed so that changes made there
        // appear in the list.
        final OpenDokladAction openDokladAction = new OpenDokladAction(this) {
            @Override
            public void showDokladFormE(final int formId, final int idDokl) {
                super.showDokladFormE(formId, idDokl);
                DphPrenPolB.this.getTableBController().refreshData();
            }
        };
        openDokladAction.setFormMode(OpenDokladAction.FormMode.FORM_E);
        return openDokladAction;
    }

    /**
     * Table controller whose user toolbar holds only the XML export button, in place of the
     * inherited user toolbar.
     */
    protected class DphPrenPolTableController extends DoklVykazTableController {

        /**
         * Created lazily by getDphPrenXmlAction so that createUserToolBar and refreshActions share
         * one action instance.
         */
        private Action dphPrenXmlAction;

        protected DphPrenPolTableController(final WSFormPane parentForm, final WSDefaultTableModel tm, final WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
        }

        @Override
        protected WSToolBar createUserToolBar() {
            final WSToolBar toolBar = new WSToolBar();

            dphPrenXmlAction = getDphPrenXmlAction();
            final JButton synchBT = WSUISwingUtil.createToolBarButton(dphPrenXmlAction, WSUISwingUtil.SizeButton.LARGE);
            toolBar.add(synchBT);

            return toolBar;
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
            final DphPrenPolBLImpl dphPrenBL = (DphPrenPolBLImpl) getVoBL();
            boolean showInvalid = dphPrenBL.isShowInvalid();
            // Export is disabled while invalid records are shown, so only the valid selection is
            // exported.
            getDphPrenXmlAction().setEnabled(!showInvalid);
            // opening the document is only allowed when invalid records are shown
            boolean wasEnabled = DphPrenPolB.this.getOpenDoklAction().isEnabled();
            // Combining the superclass state with showInvalid means this line can only disable the
            // open action, never enable one the superclass left disabled.
            DphPrenPolB.this.getOpenDoklAction().setEnabled(wasEnabled && showInvalid);
        }

        private Action getDphPrenXmlAction() {
            if (this.dphPrenXmlAction == null) {
                this.dphPrenXmlAction = createDphPrenHlaseni();
            }
            return this.dphPrenXmlAction;
        }

        private Action createDphPrenHlaseni() {
            final Action action = new AbstractAction() {
                @Override
                public void actionPerformed(final ActionEvent ae) {
                    final UcetniVystupyHelper helper = new UcetniVystupyHelper(getVoBL());
                    // A non-null message from tax-id validation stops the export before any file
                    // dialog appears.
                    final String errMsg0 = helper.validateDic();
                    if (errMsg0 != null) {
                        WSHlaseni.showError(DphPrenPolB.this.getOwnerForm(), errMsg0);
                        return;
                    }
                    // A null file means the user cancelled the save dialog, so nothing is written.
                    final File out = getExportFile();
                    if (out == null) {
                        return;
                    }
                    try {
                        // The XML is built from the current business logic state, for example its
                        // DUZP date range, and written to the chosen file.
                        final DphPrenPolHelper dphPrenPolHelper = new DphPrenPolHelper((DphPrenPolBLImpl) getVoBL());
                        final Document doc = dphPrenPolHelper.createDphPrenPolXml();
                        dphPrenPolHelper.writeXml(doc, out);
                        final String msg = DphPrenPolB.this.getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");

                        WSHlaseni.showInfo(DphPrenPolB.this.getOwnerForm(), msg);

                        // The directory is remembered only after a successful write; a failure to
                        // save it is only logged.
                        saveExportPath(out);
                    } catch (final TransformerException | FileNotFoundException exc) {
                        // File and transformer errors get a generic save-error message; XML
                        // business errors show their own localized text; database errors get a
                        // database-specific message.
                        LOG.error("Export failed (dph-pren-hlaseni)", exc);
                        final String errMsg = DphPrenPolB.this.getMessage("mzdyVystupSouborChyba",
                                "Při ukládání souboru došlo k chybě.");
                        WSHlaseni.showError(errMsg, exc);
                    } catch (final XMLCreator.XmlBusinessException exc) {
                        LOG.error("Export failed (dph-pren-hlaseni)", exc);
                        WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                    } catch (final WSDaoException exc) {
                        LOG.error("Export failed (dph-pren-hlaseni)", exc);
                        final String errMsg = DphPrenPolB.this.getMessage("dphPrenDBChyba",
                                "Při zpracování výkazu evidence dle §92a nastala chyba databáze.");
                        WSHlaseni.showError(DphPrenPolB.this.getOwnerForm(), errMsg);
                    }
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "dphPrenXml");
            return action;
        }

        /**
         * Returns the approved target file, or null on cancel; an existing file is returned only
         * after the user confirms overwriting it.
         */
        private File getExportFile() {
            final String suffix = "xml";
            final WSFileChooser fc = new WSFileChooser();
            fc.addChoosableFileFilter(suffix, "");

            fc.setSelectedFile(new File(getExportFilePath(suffix)));

            File dumpFile = null;
            int result;
            do {
                final int dialogResult = fc.showSaveDialog(DphPrenPolB.this);
                // Any answer other than approve counts as a cancel, and the settings helper may
                // remove the data directory it prepared.
                if (dialogResult != JFileChooser.APPROVE_OPTION) {
                    WSAppSettingsHelper.getInstance().maybeDeleteDataDirectory();
                    return null;
                }

                dumpFile = fc.getSelectedFile();
                // A file that does not exist yet is taken without asking.
                if (dumpFile == null || !(dumpFile.exists())) {
                    break;
                }

                final String question = DphPrenPolB.this.getMessage("souborJizExistuje",
                    "Soubor s tímto jménem již existuje. Přejete si ho přepsat?");
                // Declining the overwrite question shows the save dialog again rather than ending
                // the export.
                result = WSHlaseni.showConfirm(question, JOptionPane.OK_OPTION);

            } while (result != JOptionPane.OK_OPTION);

            return dumpFile;
        }

        private String getExportFilePath(final String suffix) {
            final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            final DphPrenPolBLImpl dphPrenPolBL = (DphPrenPolBLImpl) getVoBL();
            // Builds the default name from the export directory and the DUZP range, giving the
            // form "exportDir/dphPren-<from>_<to>.xml" with both dates in short SQL date format.
            final String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory") +
                    File.separator
                    + "dphPren-" + WSFormatUtil.formatToShortSqlDate(dphPrenPolBL.getDuzpFrom()) + "_"
                    + WSFormatUtil.formatToShortSqlDate(dphPrenPolBL.getDuzpTo());
            return initFilePath + "." + suffix;
        }

        private void saveExportPath(final File out) {
            // The chosen file's location is stored under the same "exportDirectory" key that
            // getExportFilePath reads, so the next export starts there.
            try {
                final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
                settingsHelper.saveDataDirectory(out, "exportDirectory");
            } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                LOG.error("Could not save data directory.", exc);
            }
        }
    }
}
