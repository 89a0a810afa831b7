/*
 * Shows SouhrnneHlaseni rows and adds a toolbar action that exports them as an XML file. The
 * export first runs validateDic on the business layer's VAT state, then reads the rows and asks
 * the user for a target file, with a check before overwriting. It then writes the XML and
 * remembers the chosen directory for the next export. The suggested file name is built from the
 * business layer's year and its month or quarter. The table controller is an inner class, so it
 * shares the form's business layer and messages. Its file toolbar is empty and its user toolbar
 * holds only the export button.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.SouhrnneHlaseniBLImpl;
import cz.talretro.service.vyk.impl.SouhrnneHlaseniHelper;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.vyk.SouhrnneHlaseni;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class SouhrnneHlaseniB extends VykazB<SouhrnneHlaseni> {

    private static final Logger LOG = LoggerFactory.getLogger(SouhrnneHlaseniB.class);
    private Action openDoklAction;

    public SouhrnneHlaseniB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
        // Actions are created right after the inherited pre-init step.
        initActions();
    }

    /**
     * The open-documents action calls showDokladForm and turns a WSDaoException into an error
     * dialog owned by this form. Its properties come from the actions group under the key
     * openDoklady.
     */
    private void initActions() {
        openDoklAction = new AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                try {
                    showDokladForm();
                } catch (WSDaoException ex) {
                    WSHlaseni.showError(SouhrnneHlaseniB.this, "Chyba pri nacitani seznamu dokladu");
                }
            }
        };
        WSUIUtil.initActionProps(openDoklAction, WSBundleConstants.GID_ACTIONS, "openDoklady");

    }

    public void showDokladForm() throws WSDaoException {
        SouhrnneHlaseni souhrnneHlaseni = getVo();
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Installs the controller that carries the XML export button.
        return new SouhrnneHlaseniTableController(this, tableModel, tableType);
    }

    protected class SouhrnneHlaseniTableController extends VykazB<SouhrnneHlaseni>.VykazTableController {

        private Action souHlaseniAction;

        public SouhrnneHlaseniTableController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
        }

        /**
         * Returns an empty toolbar, so none of the inherited file toolbar buttons appear;
         * toolBarId is not used.
         */
        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {

            return new WSToolBar();
        }

        @Override
        protected WSToolBar createUserToolBar() {
            // Each call builds a new toolbar with a single large export button and keeps its
            // action in souHlaseniAction.
            WSToolBar toolBar = new WSToolBar();
            souHlaseniAction = createSouHlaseni();
            JButton synchBT = WSUISwingUtil.createToolBarButton(souHlaseniAction, WSUISwingUtil.SizeButton.LARGE);
            toolBar.add(synchBT);
            return toolBar;
        }

        private Action createSouHlaseni() {
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // The cast business layer and the helper both work on the same getVoBL
                        // instance.
                        SouhrnneHlaseniBLImpl souhHlaseniBL = (SouhrnneHlaseniBLImpl) getVoBL();

                        UcetniVystupyHelper helper = new UcetniVystupyHelper(getVoBL());
                        // validateDic returns either an error text or null. Any text stops the
                        // export before data is read or a file is requested.
                        String errMsg = helper.validateDic(souhHlaseniBL.getStatDph());
                        if (errMsg != null) {
                            WSHlaseni.showError(SouhrnneHlaseniB.this, errMsg);
                        } else {
                            List<SouhrnneHlaseni> data = souhHlaseniBL.readDataZaokrData(0);

                            SouhrnneHlaseniHelper souhHelper = new SouhrnneHlaseniHelper(souhHlaseniBL);

                            File out = getExportFile();

                            // Cancelling the file dialog ends the action silently: nothing is
                            // written and no path is saved.
                            if (out == null) {
                                return;
                            }

                            // The XML is built from the rows just read plus the business layer's
                            // year, quarter and month, then written to the chosen file.
                            Document doc = souhHelper.createSouhrnneHlaseniXml(data, souhHlaseniBL.getRok(), souhHlaseniBL.getCtvrtleti(), souhHlaseniBL.getMesic(), souhHlaseniBL);
                            souhHelper.writeXml(doc, out);
                            String msg = SouhrnneHlaseniB.this.getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
                            WSHlaseni.showInfo(msg);
                            // The directory is remembered only after the file has been written.
                            saveExportPath(out);
                        }
                    } catch (TransformerException | FileNotFoundException exc) {
                        LOG.error("XML export failed (sou-hlaseni)", exc);
                        String errMsg = SouhrnneHlaseniB.this.getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
                        WSHlaseni.showError(errMsg, exc);
                    } catch (XMLCreator.XmlBusinessException exc) {
                        LOG.error("XML export failed (sou-hlaseni)", exc);
                        WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                    } catch (WSDaoException exc) {
                        LOG.error("XML export failed (sou-hlaseni)", exc);
                        String errMsg = SouhrnneHlaseniB.this.getMessage("uctoVystupSouHlasDBChyba", "Při zpracování souhrnného hlášení nastala chyba databáze.");

                        WSHlaseni.showError(errMsg, exc);
                    }
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "souHlaseniXml");
            return action;
        }

        /**
         * Repeats the save dialog until the user picks a file that does not exist yet, confirms
         * overwriting an existing one, or cancels. Any answer other than Yes to the overwrite
         * question reopens the dialog. Cancelling calls maybeDeleteDataDirectory on the settings
         * helper and returns null.
         */
        private File getExportFile() {
            final String suffix = "xml";
            WSFileChooser fc = new WSFileChooser();
            fc.addChoosableFileFilter(suffix, "");
            // Preselects the path suggested from the stored export directory and the period.
            fc.setSelectedFile(new File(getExportFilePath(suffix)));
            File dumpFile;
            int result = 0;
            do {
                int dialogResult = fc.showSaveDialog(SouhrnneHlaseniB.this);
                if (dialogResult == WSFileChooser.APPROVE_OPTION) {
                    dumpFile = fc.getSelectedFile();
                    if (dumpFile != null && dumpFile.exists()) {
                        String question = SouhrnneHlaseniB.this.getMessage("souborJizExistuje", "Soubor s tímto jménem již existuje. Přejete si ho přepsat?");
                        // A Yes answer ends the loop and returns the file to be
                        // overwritten.
                        result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
                    } else {
                        return dumpFile;
                    }
                } else {
                    WSAppSettingsHelper.getInstance().maybeDeleteDataDirectory();
                    return null;
                }
            } while (result != WSHlaseni.YES_OPTION);
            return dumpFile;
        }

        /**
         * Builds <export directory>/souhrnneHlaseni-<rok>-<mesic>.<suffix> when a month is set,
         * and otherwise ...-<ctvrtleti>ctvrt.<suffix>. For example, quarter 2 with no month gives
         * souhrnneHlaseni-<rok>-2ctvrt.xml.
         */
        private String getExportFilePath(String suffix) {
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            SouhrnneHlaseniBLImpl souhHlaseniBL = (SouhrnneHlaseniBLImpl) getVoBL();
            String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory");
            initFilePath += File.separator + "souhrnneHlaseni" + "-" + souhHlaseniBL.getRok();
            if (souhHlaseniBL.getMesic() != null) {
                initFilePath += "-" + souhHlaseniBL.getMesic();
            } else {
                initFilePath += "-" + souhHlaseniBL.getCtvrtleti() + "ctvrt";
            }
            initFilePath += "." + suffix;
            return initFilePath;
        }

        /**
         * A failure to save the directory is only logged, because the export file has already been
         * written at this point.
         */
        private void saveExportPath(File out) {
            try {
                WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
                settingsHelper.saveDataDirectory(out, "exportDirectory");
            } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                LOG.error("Could not save data directory.", exc);
            }
        }
    }

}
