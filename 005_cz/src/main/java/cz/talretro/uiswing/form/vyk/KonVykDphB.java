/*
 * Shows the rows of a VAT control statement (KonVykDph) in a table and adds a toolbar action that
 * exports them to an XML file. The inner table controller casts the business logic to
 * KonVykDphBLImpl, calls refreshStatMena when it is assigned, and pushes each refreshed row list
 * into the table model through setData. The export action opens a separate service, copies the
 * displayed parameters into it, validates CZ data, reads the rows sorted, asks for a file and
 * whether to save, writes the XML and remembers the directory. showForm sets the export action's
 * enabled state, then refreshes headers and data before showing the form.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.KonVykDphBLImpl;
import cz.talretro.service.vyk.impl.KonVykDphHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSVoTableModel;
import cz.talretro.uiswing.util.FileUtil;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.vyk.KonVykDph;
import cz.talretro.vo.vyk.KonVykDphInfo;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Tabulka položek Kontrolního hlášení DPH.
 */
public class KonVykDphB extends DoklVykazB<KonVykDph> {

    private static final Logger LOG = LoggerFactory.getLogger(KonVykDphB.class);

    /**
     * Assigned when the user toolbar is built; until then it is null, which is why showForm checks
     * it before toggling.
     */
    private Action exportXmlAction;

    public KonVykDphB(final WSFormInfo formInfo, final WSGUIPanel gui,
            final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        // Supplies a WSVoTableModel as the table model before the component setup done by the
        // superclass.
        setTableModel(new WSVoTableModel());
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        /*hidden Columns are maintained by WSTableBController,
         * we need TableSorter because without it column header is not clickable*/
        getTableBController().enableTableSorter();
    }

    @Override
    protected WSTableBController createDefaultTableBController(
            final WSDefaultTableModel tableModel,
            final WSTableConstants.TableType tableType) {
        // The requested tableType is ignored and WITHOUT_AUTOLOADING is always used, so rows reach
        // the table only through refreshData and setData.
        return new KonVykDphTableController(this, tableModel,
                                WSTableConstants.TableType.WITHOUT_AUTOLOADING);
    }

    protected class KonVykDphTableController
                    extends DoklVykazB<KonVykDph>.DoklVykazTableController {

        public KonVykDphTableController(final WSFormPane parentForm,
                final WSDefaultTableModel tm,
                final WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
        }

        @Override
        public void setVoBL(final WSValueObjectBL voBL) {
            // The cast assumes KonVykDphBLImpl; refreshStatMena runs before the superclass stores
            // the business logic.
            KonVykDphBLImpl konVykDphBL = (KonVykDphBLImpl) voBL;
            konVykDphBL.refreshStatMena();
            super.setVoBL(voBL);
        }

        @Override
        public void refreshOrReloadData() {
            // Refresh and reload are not distinguished here; both read the rows again from the
            // business logic.
            refreshData();
        }

        public boolean isRefreshActionEnabled() {
            // The refresh action stays enabled regardless of selection or data.
            return true;
        }

        @Override
        public void refreshData() {
            try {
                // A WSDaoException is only logged, so the table keeps showing its previous rows.
                KonVykDphB.this.setData(((KonVykDphBLImpl) getVoBL()).refreshData());
            } catch (WSDaoException e) {
                LOG.error(e.getMessage(), e);
            }
        }
        
        /**
         * Nastaví uživatelské tlačítko exportu do xml formátu.
         */
        @Override
        protected WSToolBar createUserToolBar() {
            final WSToolBar toolBar = new WSToolBar();
            // Stored in the outer field so showForm can enable or disable the same button later.
            exportXmlAction = createKonVykDphXmlAction();
            final JButton synchBT = WSUISwingUtil.createToolBarButton(
                    exportXmlAction, WSUISwingUtil.SizeButton.LARGE);
            toolBar.add(synchBT);
            return toolBar;
        }

        private Action createKonVykDphXmlAction() {
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    // A fresh service for the VYS_KON_VYK_DPH_ID form gives its own master
                    // business logic, so the ordering set below does not touch the table's
                    // business logic; try-with-resources closes it on every exit path, including
                    // the early return.
                    try (WSBaseService baseService =
                            new WSBaseService(UctoFormConstants.VYS_KON_VYK_DPH_ID, null,
                                    KonVykDphB.this.getProject())) {                        
                        final KonVykDphBLImpl konVykDphBL = (KonVykDphBLImpl)
                                baseService.getMasterVoBL();
                        // Copies the parameters of the displayed statement so the export covers
                        // the same data the user sees.
                        konVykDphBL.copyParamsFromOtherBL(
                                (KonVykDphBLImpl) getVoBL());
                        KonVykDphHelper helper = new KonVykDphHelper(konVykDphBL);
                        // Only for CZ legislation is the data validated and the user warned to
                        // check the generated file online.
                        if ("CZ".equals(konVykDphBL
                                .getStatLegislativa().getKod())) {
                            helper.validaceCz(konVykDphBL.getStatLegislativa());
                            final String msg0 = KonVykDphB.this.getMessage("konVykDphOnline",
                                                    "Před odesláním vygenerovaného Kontrolního hlášení Vám doporučujeme ověřit "
                                                       + "jeho správnost na stránkách daňového portálu: ");
                            String url = "https://adisspr.mfcr.cz/adistc/adis/idpr_epo/epo2/uvod/vstup_expert.faces";
                            WSHlaseni.showWarningWithUrl(msg0, url);
                        }
                        // nastaveni razeni podle kodu
                        konVykDphBL.setOrder(new IOrder[] {WSOrder.asc("clenKonVykDph")});
                        // Reads after setOrder, so rows come sorted ascending by clenKonVykDph;
                        // reading happens before the file dialog, so database errors appear before
                        // any file is chosen.
                        List<KonVykDph> data = konVykDphBL.readAll();
                        File out = FileUtil.chooseOutpuFile(helper.getExportFileName(),
                                KonVykDphB.this, WSFileFilter.FILTER_XML);
                        // uzivatel nevybral soubor
                        if (out == null) {
                            return;
                        }

                        // The info object carries the sorted rows into the XML builder.
                        KonVykDphInfo vykDphInfo = konVykDphBL.getInfo();
                        vykDphInfo.setData(data);
                        // The save question is asked only after a file was chosen; the YES/NO
                        // answer is passed as the last argument to createKonVykDphXml.
                        Document doc =
                                helper.createKonVykDphXml(vykDphInfo,
                                        konVykDphBL.getStatLegislativa(),
                                        KonVykDphB.this
                                            .isUlozKonVykIfConfirmed(KonVykDphB.this.getOwnerForm()));
                        helper.writeXml(doc, out);
                        final String msg =
                                KonVykDphB.this.getMessage("mzdyVystupExportUspech",
                                        "Přehled byl úspěšně vyexportován.");
                        WSHlaseni.showInfo(msg);
                        // The directory is remembered only after the file was written and success
                        // was reported.
                        saveExportPath(out);
                    }
                    catch (TransformerException | FileNotFoundException e) {
                        // File and transformer errors are shown with a generic localized message
                        // instead of the exception text.
                        LOG.error("Export failed (konVykDphXml)", e);
                        String errMsg = KonVykDphB.this.getMessage("mzdyVystupSouborChyba",
                                "Při ukládání souboru došlo k chybě.");
                        WSHlaseni.showError(errMsg, e);
                    } catch (XMLCreator.XmlBusinessException e) {
                        LOG.error("Export failed (konVykDphXml)", e);
                        // XML business errors already carry a message meant for the user, so it is
                        // shown as is.
                        WSHlaseni.showError(e.getLocalizedMessage(), e);
                    } catch (WSDaoException e) {
                        LOG.error("Export failed (konVykDphXml)", e);
                        String errMsg = KonVykDphB.this.getMessage("uctoVystupKonVykDphDBChyba",
                                "Při zpracování kontrolního hlášení DPH nastala chyba databáze.");
                        WSHlaseni.showError(errMsg, e);
                    } catch(WSBusinessException | JAXBException | IOException 
                            | WSXMLUncorrectException e){
                        // The remaining checked exceptions show their raw message in a plain error
                        // pane.
                        LOG.error("Export failed (konVykDphXml)", e);
                        WSHlaseni.showErrorPane(e.getMessage());
                    }
                }
            };
            // Name, icon and other action properties are looked up in the GID_ACTIONS bundle group
            // under the key konVykDphXml.
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                    "konVykDphXml");
            return action;
        }

        /**
         * Stores the chosen file's directory under the exportDirectory key; a settings failure is
         * only logged and does not undo the export.
         */
        private void saveExportPath(final File out) {
            try { // Save data directory
                final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper
                        .getInstance();
                settingsHelper.saveDataDirectory(out,
                        "exportDirectory");
            } catch (final WSAppSettingsHelper.WSAppSettingsException e) {
                LOG.error("Could not save data directory.", e);
            }
        }
    }

    /**
     * Asks whether to save the statement; only YES returns true, so NO or closing the dialog gives
     * false.
     */
    private boolean isUlozKonVykIfConfirmed(final WSFormPane ownerForm) {
        String msg = getMessage("konVykDphChceteUlozit",
                                "Chcete Kontrolní hlášení DPH uložit?");
        /* rodicem dialogu je formular, pokud neni, tak GUI */
        Component parentComponent = ownerForm != null ? ownerForm : getGui();
        int result = WSHlaseni.showConfirm(parentComponent, msg,
                JOptionPane.YES_NO_OPTION);
        return result == JOptionPane.YES_OPTION;
    }

    @Override
    public WSFormWindowAPI showForm() {
        // Export is enabled only while isShowNuloveRadky is false on the business logic.
        if (exportXmlAction != null) {
            KonVykDphBLImpl konVykDphBL = (KonVykDphBLImpl) getVoBL();
            exportXmlAction.setEnabled(!konVykDphBL.isShowNuloveRadky());
        }
        // Headers and header row are refreshed before the data, and all of it before the
        // superclass shows the form.
        getTableBController().refreshColumnHeaders();
        refreshHeaderRow();
        getTableBController().refreshData();
        return super.showForm();
    }

    @Override
    protected OpenDokladAction createOpenDoklAction() {
        OpenDokladAction action = super.createOpenDoklAction();
        // Documents opened from this table use FORM_E mode.
        action.setFormMode(OpenDokladAction.FormMode.FORM_E);
        return action;
    }

    /**
     * Replaces the model's rows; called by the controller's refreshData.
     */
    public void setData(List<KonVykDph> data) {
        getTableBController().getTableModel().setData(data);
    }

}
