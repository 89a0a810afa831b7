/*
 * Implements the generic Swing browser form for documents (Doklad) and its table controller, which
 * build the toolbars, popup menu and actions around a DokladBL business layer. The inner
 * DokladTableBController creates the file and user toolbars, the popup menu and the storno and
 * links actions. Its refreshActions enables them from the selected row and then calls the outer
 * refreshVoStateActions. The EET send and EET communication actions are outer fields created
 * lazily by getSluzbyActions. Both controller and outer form read them. The lock controller is
 * also created lazily, and dispose flushes it. EDI import and export, carrier parcel numbering and
 * code-list import, asset creation, copying and printing run as separate user actions against the
 * same business layer.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.elcom.ElcomHelper;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DopravaProviderImpl;
import cz.talretro.service.dok.impl.SumaceDokladuHelper;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.edi.EDIException;
import cz.talretro.service.edi.EDIExporter;
import cz.talretro.service.edi.EDIImporter;
import cz.talretro.service.exporter.ExporterFactory;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSSettingBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.export.EetExportController;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.maj.MajetekBAPI;
import cz.talretro.uiswing.form.vyk.VazebniDokladB;
import cz.talretro.uiswing.importer.WSAbstractImportController;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableChecker;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.uiswing.ui.UctoUIInitializer;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSPriorityComparator;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.hibernate.LazyInitializationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * B forma pro doklady, <code>UctoFormB</code>
 */
public class DokladB<T extends Doklad> extends UctoFormB<T> implements WSQueryConstants {

    /**
     * Shared by the EDI import/export, code-list import, copy, sums and refresh paths to log
     * failures that are also shown to the user in a dialog.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DokladB.class);

    /**
     * Toggled by refreshVoStateActions only when it is non-null; createImportEDIAction returns a
     * new action and does not store it in this field.
     */
    protected Action importEDIAction;

    /**
     * Toggled by refreshVoStateActions only when it is non-null. It is enabled only for
     * EDI-exporting companies, and in the stock module only for issue documents.
     */
    protected Action exportEDIAction;

    /**
     * Filled lazily by getSluzbyActions through createOdeslatDokladEetAction. While that factory
     * returns null (EET switched off in company settings, settings unreadable, or EET
     * unsupported), every later getSluzbyActions call tries to create it again.
     */
    private Action odeslatDokladEetAction;

    /**
     * Filled lazily by getSluzbyActions. It stays null without the read privilege or EET support,
     * and in that case creation is retried on each call.
     */
    private Action zobrazitDokladEetKomunikace;

    public DokladB(WSFormInfo formInfo, WSGUIPanel gui,
                   WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Before the superclass disposes the form, any lock controller locks and saves the documents
     * that were left unlocked. This relies on createDefaultTableBController having produced a
     * DokladTableBController.
     */
    @Override
    public void dispose() {
        // Reads the field rather than calling getZamekController, so disposing a form whose lock
        // button was never built does not create a controller just to throw it away.
        ZamekController<T> zamekCtrl = ((DokladTableBController) getTableBController()).zamekCtrl;
        if (zamekCtrl != null) {
            zamekCtrl.zamkniAUlozOdemknute();
        }
        super.dispose();
    }

    /**
     * Narrows the generic business layer to the document layer; every document-specific call in
     * this form goes through this cast.
     */
    public DokladBL<T> getDokladBL() {
        return (DokladBL<T>) getVoBL();
    }

    public Modul getModul() {
        return getDokladBL().getModul();
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // The checker is enabled when the form has a module and its id matches one of the three
        // module-related ids, or whenever the id is 13011. Because of the grouping, 13011 enables
        // it even with a null module, while 8013 requires a module.
        if (getFormInfo().getModul() != null
                && (getFormInfo().getId() == WSValueObjectBLImpl.getPotentiallyWrongFormId(getFormInfo().getVoClass(), getFormInfo().getModul())
                || getFormInfo().getId() == DokladBLImpl.getDokladNefiltrFormId(getFormInfo().getModul())
                || getFormInfo().getId() == 8013)
                || getFormInfo().getId() == 13011) {

            getTableBController().enableTableChecker();
        }
    }

    @Override
    protected void postInitFiltersComboBoxes() {
        // The year listener is attached before the superclass step runs, so it is already in place
        // for whatever that step does to the year combo.
        initRokComboBoxListener();
        super.postInitFiltersComboBoxes();
    }

    private void initRokComboBoxListener() {
        // If the form has no filter group with this key, the lookup gives null and no listener is
        // installed, so the period filters never follow a year selection.
        final WSComboBox cb = getTableBController().getTableFilter().getFilterGroupComboBox("filterRok.datVyst");
        if (cb != null) {
            cb.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    rokFilterComboBoxValueChanged(cb);
                }
            });
        }
    }

    /**
     * Rebuilds the items of the issue-date period and VAT period filter groups for the year now
     * chosen in the year combo, and pushes each rebuilt group back into the visible filter.
     */
    private void rokFilterComboBoxValueChanged(WSComboBox rokFilterCB) {
        WSFilterObject<Integer> rokFilter = (WSFilterObject<Integer>) rokFilterCB.getSelectedItem();
        // An empty selection or an item without a value becomes -1. That value is still passed to
        // both fill methods, so they must accept it as "no specific year".
        int rok = rokFilter == null || rokFilter.getValue() == null ? -1 : rokFilter.getValue().intValue();

        cz.talretro.service.util.DateFilterUtil dateFilterUtil = ((DokladBLImpl<T>) getDokladBL()).getDateFilterUtil();

        WSTableFilter tfilter = getTableBController().getTableFilter();
        WSFilterGroups fgroups = tfilter.getFilterGroups();
        // A null result means the group was not rebuilt, and the view keeps its current items; the
        // VAT period group is handled the same way independently.
        WSFilterGroup<Object> fgroup = dateFilterUtil.fillObdobiVystaveniFilterItems(fgroups, rok);
        if (fgroup != null) {
            tfilter.setFilterGroupItemsToView(fgroup);
        }
        fgroup = dateFilterUtil.fillObdobiDphFilterItems(fgroups, rok);
        if (fgroup != null) {
            tfilter.setFilterGroupItemsToView(fgroup);
        }
    }

    /**
     * Wraps vytvoritMajetek in an action whose label and icon come from the "vytvoritMajetek" key
     * in the actions bundle.
     */
    protected Action createVytvoritMajetekAction() {
        Action vytvoritMajetekAction;
        vytvoritMajetekAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                vytvoritMajetek();
            }
        };
        WSUIUtil.initActionProps(vytvoritMajetekAction, WSBundleConstants.GID_ACTIONS, "vytvoritMajetek");
        return vytvoritMajetekAction;
    }

    protected Action createCislujBalikyAction() {
        // Returns null unless the document has an active "balikPocet" property, the carrier-output
        // parameter is on and the project supports carriers, so callers have to skip a null
        // action.
        if (!getVoBL().isActiveProperty("balikPocet")
                || !getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.PODPORA_DOPRAVCU_VYSTUPY)
                || !getUctoProject().isPodporaDopravcuSupported()) {
            return null;
        }
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                zacislujBaliky();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "cislujBaliky");
        return action;
    }

    protected Action createDopravciCiselnikyAction() {
        // Same three conditions as the parcel numbering action; both carrier actions appear
        // together or not at all.
        if (!getVoBL().isActiveProperty("balikPocet")
                || !getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.PODPORA_DOPRAVCU_VYSTUPY)
                || !getUctoProject().isPodporaDopravcuSupported()) {
            return null;
        }
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                importCiselnikyDoprava();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "dopravciCiselniky");
        return action;
    }

    protected Action createOdeslatDokladEetAction() {
        // Builds the EET send action or returns null. It checks the company setting first, then
        // EET support. A failure to read settings shows an error dialog while the action is being
        // created, which can happen each time getSluzbyActions retries.
        final DokladBLImpl<T> bl = (DokladBLImpl) getDokladBL();

        // v pripade, ze mame v nastaveni firmy nastaven eetModK na hodnotu eetMod.ne, tak tlacitko neni videt
        try {
            // Settings are read for the current date, so the decision follows the settings valid
            // today rather than those valid for any document.
            if ("eetMod.ne".equals(getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getEetModK())) {
                return null;
            }
        } catch (WSDaoLocalizedException ex) {
            String errMsg = getMessage("nastaveniChybaCteni", "Nepodařilo se načíst nastavení firmy.");
            WSHlaseni.showError(errMsg);
            return null;
        }

        if (!bl.isEetSupported()) {
            return null;
        }
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WSTableBController tbc = getTableBController();
                EetExportController controller = new EetExportController(tbc);
                // The export controller is disposed in finally even if start throws, and the table
                // refresh that follows shows the new EET states of the sent documents.
                try {
                    controller.start();
                } finally {
                    controller.dispose();
                }
                if (tbc != null) {
                    tbc.refreshOrReloadData();
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "odeslatDokladEet");
        return action;
    }

    protected Action createZobrazitDokladEetKomunikaceAction() {
        // Without read privilege 54006 the action is not created at all, so it is missing from the
        // menus rather than shown disabled.
        if (!getUctoProject().hasReadPrivilege(54006)) {
            return null;
        }
        if (!getDokladBL().isEetSupported()) {
            return null;
        }
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                T vo = getVo();
                // Nothing happens for a document not yet sent to EET, or one with zero stored
                // communication records; the dialog opens only when at least one record exists.
                if (vo != null && vo.isDokladOdeslanEet()) {
                    int count = ((DokladBLImpl<T>) getVoBL()).readEetKomunikaceCount(vo);
                    if (count > 0) {
                        EetKomE.showKomunikaceForDoklad(DokladB.this, getVo().getId(),
                                ((DokladBLImpl<T>) getVoBL()).getFormIdForEet());
                    }
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "eetDokladKomunikace");
        return action;
    }

    protected Action createImportEDIAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Import flow: read today's company settings, require the document type configured
                // for this module, let the user pick a file and a warehouse, parse and save the
                // documents, report warnings or success, remember the directory, and finally
                // rename the imported file.
                Modul modul = getModul();

                Nastaveni nastaveni;
                try {
                    nastaveni = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
                } catch (WSDaoLocalizedException ex) {
                    String errMsg = getMessage("nastaveniChybaCteni", "Nepodařilo se načíst nastavení firmy.");
                    WSHlaseni.showError(errMsg);
                    return;
                }
                // Each supported module needs its own EDI document type in company settings. A
                // missing type stops the import with an explanation before any file dialog opens.
                if (modul.isObp() && nastaveni.getTdObchodObpEdi() == null) {
                    String errMsg = getMessage("formatEDIChybaTypDokladu", "Při vytváření dokladu přijaté objednávky nebude možné nastavit typ dokladu, protože není v nastavení firmy určen. Prosím, nastavte v nastavení firmy v části Moduly – Prodej – Typy dokladu pro automatickou generaci – Objednávka přijatá z EDI.");
                    WSHlaseni.showError(errMsg);
                    return;
                } else if (modul.isFap() && nastaveni.getTdFapEdi() == null) {
                    String errMsg = getMessage("formatEDIFapChybaTypDokladu", "Při vytváření dokladu přijaté faktury nebude možné nastavit typ dokladu, protože není v nastavení firmy určen. Prosím, nastavte v nastavení firmy v části Moduly – Nákup – Typy dokladu pro automatickou generaci – Přijaté faktury z EDI.");
                    WSHlaseni.showError(errMsg);
                    return;
                } else if (modul.isSkl() && nastaveni.getTdSklEdi() == null) {
                    String errMsg = getMessage("formatEDISklChybaTypDokladu", "Při vytváření příjemky nebude možné nastavit typ dokladu, protože není v nastavení firmy určen. Prosím, nastavte v nastavení firmy v části Moduly – Zboží – Typ dokladu příjemky z EDI.");
                    WSHlaseni.showError(errMsg);
                    return;
                }

                // The type is picked again per module. Modules other than FAP, OBP and SKL return
                // silently here, after the settings have already been read.
                TypDokl typDokl = null;
                if (modul.isFap()) {
                    typDokl = nastaveni.getTdFapEdi();
                } else if (modul.isObp()) {
                    typDokl = nastaveni.getTdObchodObpEdi();
                } else if (modul.isSkl()) {
                    typDokl = nastaveni.getTdSklEdi();
                } else {
                    return;
                }

                final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
                final WSFileChooser fc = new WSFileChooser(settingsHelper
                        .getInitialDataDirectory("importDirectory"));

                int dialogResult = fc.showOpenDialog(getOwnerForm());
                // On cancel the remembered directory may be discarded, and nothing is imported.
                if (dialogResult != javax.swing.JFileChooser.APPROVE_OPTION) {
                    settingsHelper.maybeDeleteDataDirectory();
                    return;
                }

                final File ediFile = fc.getSelectedFile();

                Bsp sklad = null;
                try {
                    BspBLImpl bspBL = (BspBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_BSP_ID);
                    // With more than one warehouse the user must choose, and cancelling aborts the
                    // import. With one warehouse it is used directly, and with none the preferred
                    // warehouse stays null.
                    if (bspBL.readRowCount() > 1) {
                        sklad = (Bsp) chooseVo(UctoFormConstants.SKL_BSP_ID, "importObpEDIVyberSklad");
                        if (sklad == null) {
                            return;
                        }
                    } else {
                        List<Bsp> sklady = bspBL.readAll();
                        if (sklady != null && !sklady.isEmpty()) {
                            sklad = sklady.get(0);
                        }
                    }

                    XmlImporter xmlImporter = ImporterFactory.createXmlImporter((WSValueObjectBLImpl) getVoBL());

                    Calendar startImport = Calendar.getInstance();
                    WSValueObjectBLImpl logikaImporteru = xmlImporter.getVoBL();
                    EDIImporter importer = ImporterFactory.createEDIImporter(logikaImporteru);
                    // The try-with-resources closes the input stream, and the enclosing finally
                    // disposes the XML importer whether parsing succeeds or throws.
                    try (FileInputStream fis = new FileInputStream(ediFile)) {
                        importer.setPreferredSklad(sklad);
                        Set<ImportSaver.ItemForPersister> obps = importer.importObject(xmlImporter, fis, typDokl);

                        // All parsed items are saved before warnings are inspected, so documents
                        // with validation warnings are still stored.
                        ImportSaver saver = new ImportSaver(logikaImporteru, new UctoImportLicenseCompliance());
                        saver.saveVoList(new ArrayList<>(obps));
                        // True when at least one item carries a non-empty list of validation
                        // events. In that case a warnings report replaces the plain success
                        // message.
                        boolean hasWarnings = obps.stream().filter(obj -> obj.getValidationEvents() != null).anyMatch(obj -> {
                            return !obj.getValidationEvents().isEmpty();
                        });
                        if (hasWarnings) {
                            List<String> warnings = new ArrayList<>();
                            warnings.add(getVoBL().getMessage("importXmlWarnings", "Varování") + ":\n");
                            for (ImportSaver.ItemForPersister<?> obp : obps) {
                                if (obp.getValidationEvents() != null) {
                                    // Each item with an event list gets a "- title" line, followed
                                    // by one tab-indented line per event that names its path,
                                    // property and message.
                                    String title = WSValueObjectUtils.getVoTitle(obp.getIds(), obp.getValueObject().getId(), obp.getFormId(), getVoBL());
                                    warnings.add("- " + title);
                                    obp.getValidationEvents().forEach(evt -> {
                                        String msg = WSValueObjectUtils.buildImportValidationMessage(evt.getPath(), evt.getPropertyName(), evt.getMessage());
                                        warnings.add("\t- " + msg);
                                    });
                                }
                            }
                            WSAbstractImportController.showResult(DokladB.this, "EDI", warnings, true);
                        } else {
                            String info = getVoBL().getMessage("importEdiProbehlUspesne", "Import z EDI proběhl úspěšně.");
                            WSHlaseni.showInfo(DokladB.this, info);
                        }
                        // The directory is remembered only after saving and reporting succeed. A
                        // failure here lands in the WSAppSettingsException handler, which only
                        // logs it.
                        settingsHelper.saveDataDirectory(ediFile,
                                "importDirectory");
                    } finally {
                        if (xmlImporter != null) {
                            xmlImporter.dispose();
                        }
                    }

                    // Renaming runs after the XML importer is disposed, and only when no exception
                    // escaped the import, so a failed file keeps its name.
                    renameImportedEdiFile(ediFile, startImport, importer);
                } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                    LOG.error("Could not save data directory.", exc);
                } catch (IOException exc) {
                    LOG.error("EDI import failed.", exc);
                    String errMsg = getMessage("formatEDIChybaIO", "Při práci se souborem formátu EDI nastala vstupně/výstupní chyba.");
                    WSHlaseni.showError(errMsg, exc);
                } catch (EDIException exc) {
                    LOG.error("EDI import failed.", exc);
                    String errMsg = getMessage("formatEDIChybaImportu", "Při importování ze souboru formátu EDI nastala chyba:") + " ";
                    errMsg += exc.getLocalizedMessage();
                    WSHlaseni.showError(errMsg, exc);
                } catch (EDIImporter.NotEmptyErrorListException exc) {
                    LOG.error("EDI import failed.", exc);

                    List<String> errorContent = new ArrayList<>(exc.getErrorList());

                    Map<String, List<String>> warnings = exc.getWarnings();
                    if (!warnings.isEmpty()) {
                        errorContent.add("\n");
                        errorContent.add(getMessage("importXmlWarnings", "Varování") + ":\n");
                        warnings.forEach((key, value) -> {
                            errorContent.add(key);
                            errorContent.addAll(value.stream().map(msg -> "\t- " + msg).collect(Collectors.toList()));
                        });
                    }

                    WSAbstractImportController.showResult(DokladB.this, "EDI", errorContent);
                } catch (WSBusinessException exc) {
                    LOG.error("EDI import failed.", exc);
                    String errMsg = getMessage("formatEDIChybaImportuSLogem", "Při importování ze souboru formátu EDI nastala chyba - více informací v logu programu.");
                    WSHlaseni.showError(errMsg, exc);
                }
            }
        };
        return action;
    }

    private void renameImportedEdiFile(File ediFile, Calendar startImport, EDIImporter importer) {
        // A non-null result is treated as the rename failure text and shown as an error; the
        // import itself has already been saved by then.
        String renMsg = importer.renameFileAfterSuccess(ediFile, startImport, getBundle());
        if (renMsg != null) {
            WSHlaseni.showError(renMsg);
        }
    }

    protected Action createExportEDIAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ParamProvider pp = getUctoProject().getParamProvider();
                // By default only the current document is exported. When this parameter is true
                // and the table checker is on, the checked rows are exported instead, in their
                // checked order.
                Boolean podleZaskrtavatek = pp.getBooleanValue(ParamConstants.Parameter.EDI_EXPORT_PODLE_ZASKRTAVATEK);

                List doklady = java.util.Collections.singletonList((Doklad) getVo());
                WSValueObjectBL voBL = getVoBL();

                if (podleZaskrtavatek != null && podleZaskrtavatek) {
                    List data = null;
                    WSTableBController tbc = getTableBController();
                    try {
                        if (tbc != null && tbc.isTableCheckerEnabled()) {
                            data = new ArrayList<>();
                            // Each checked id is read through a fresh view query filtered to that
                            // id when a view query exists, otherwise by primary key.
                            int[] orderedKeys = tbc.getTableChecker().getSelectedOrderedKeys();
                            for (int i : orderedKeys) {
                                if (getVoBL().existsViewQuery()) {
                                    WSQuery query = voBL.getViewQuery();
                                    query.add(WSFilters.eq("id", i));
                                    data.addAll(voBL.readViewTO(query));
                                } else {
                                    data.add(voBL.findByPk(i));
                                }
                            }
                        }
                    } catch (WSDaoException exc) {
                        String errMsg = getMessage("formatEDIChybaExportu", "Při exportování do souboru formátu EDI nastala chyba:") + " ";
                        errMsg += exc.getLocalizedMessage();
                        WSHlaseni.showError(errMsg, exc);
                    }
                    if (data != null && !data.isEmpty()) {
                        doklady = data;
                    }
                }

                final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
                // ediFile and exportOK are declared once, before the loop. The finally block
                // deletes the current file only while exportOK has not been set by any document.
                File ediFile = null;
                EDIExporter exporter;
                boolean exportOK;
                try {
                    exporter = ExporterFactory.createEDIExporter(getVoBL());
                    exportOK = false;
                } catch (WSDaoLocalizedException ex) {
                    String errMsg = getMessage("nastaveniChybaCteni", "Nepodařilo se načíst nastavení firmy.");
                    WSHlaseni.showError(errMsg);
                    return;
                }
                try {
                    for (Object vo : doklady) {
                        FileOutputStream fos = null;
                        try {
                            Doklad doklad = (Doklad) vo;
                            String paramDir = pp.getStringValue(ParamConstants.Parameter.EDI_EXPORT_DIRECTORY);
                            // Without a configured export directory a save dialog opens for every
                            // document, and cancelling it returns at once, skipping the rest. With
                            // a directory no dialog is shown.
                            if (paramDir == null) {
                                // ui mod
                                WSFileChooser fc = new WSFileChooser();
                                String fileName = exporter.getFileName();

                                fc.setSelectedFile(
                                        new File(settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator + fileName));
                                int dialogResult = fc.showSaveDialog(getOwnerForm());
                                if (dialogResult != javax.swing.JFileChooser.APPROVE_OPTION) {
                                    settingsHelper.maybeDeleteDataDirectory();
                                    return;
                                }
                                ediFile = fc.getSelectedFile();
                                settingsHelper.saveDataDirectory(ediFile,
                                        "exportDirectory");
                            } else {
                                // headless mod
                                String fileName = vo instanceof WSKodable ? exporter.getEDIType() + "_" + ((WSKodable) vo).getKod() : exporter.getFileName();
                                fileName = WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(fileName, '_');

                                ediFile = new File(paramDir + File.separator + fileName + exporter.getFileExtension());
                            }

                            fos = new FileOutputStream(ediFile);

                            // Every document is written to its own file through a one-element
                            // iterator, so a list of checked rows produces as many files as rows.
                            exporter.export(fos, java.util.Collections.singletonList(doklad).iterator(), (DokladBLImpl<T>) voBL);
                            exportOK = true;
                        } finally {
                            if (fos != null) {
                                fos.close();
                            }
                            if (!exportOK && ediFile != null) {
                                ediFile.delete();
                            }
                        }

                    }
                } catch (WSDaoLocalizedException exc) {
                    LOG.error("EDI export failed.", exc);
                    WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                } catch (IOException exc) {
                    LOG.error("EDI export failed.", exc);
                    String errMsg = getMessage("formatEDIChybaIO", "Při práci se souborem formátu EDI nastala vstupně/výstupní chyba.");
                    WSHlaseni.showError(errMsg, exc);
                } catch (EDIException exc) {
                    LOG.error("EDI export failed.", exc);

                    // When the exception carries a detail message, that detail alone is shown in a
                    // pane and the generic export error is skipped.
                    if (exc.getDetailMessage() != null) {
                        WSHlaseni.showErrorPane(exc.getDetailMessage().toString());
                        return;
                    }

                    String errMsg = getMessage("formatEDIChybaExportu", "Při exportování do souboru formátu EDI nastala chyba:") + " ";
                    errMsg += exc.getLocalizedMessage();
                    WSHlaseni.showError(errMsg, exc);
                } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                    LOG.error("Could not save data directory.", exc);
                }
            }
        };
        return action;
    }

    protected void vytvoritMajetek() {
        try {
            // The asset browser is opened as a dialog, and only then asked to create an asset from
            // this document's id and module. A missing right to open the form ends in an error
            // message.
            MajetekBAPI majetekBAPI = (MajetekBAPI) WSFormFactory.createBrowserForm(UctoFormConstants.MAJ_BWITHE_ID);
            WSFormB majetekB = (WSFormB) majetekBAPI;
            majetekB.setWindowType(WSFormPane.DIALOG_WINDOW);
            majetekB.showForm();
            majetekBAPI.createMajetek(((Doklad) getVo()).getId(), getModul());

        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
        }
    }

    /**
     * Numbers parcels for the checked rows, or for the selected row when none are checked, by
     * feeding their ids into the parcel wizard. With neither, nothing happens.
     */
    protected void zacislujBaliky() {
        int[] ids = null;
        if (getTableBController().isTableCheckerEnabled()) {
            ids = getTableBController().getTableChecker().getSelectedUnorderedKeys();
        }
        // A selected row id below zero means no usable selection, so the single-row fallback is
        // skipped.
        if ((ids == null || ids.length == 0) && getTableBController().getSelectedRowVoId() >= 0) {
            ids = new int[]{getTableBController().getSelectedRowVoId()};
        }
        if (ids != null && ids.length > 0) {
            try {
                // The ids must be set before loadData, because the wizard loads data for exactly
                // those documents before it is shown.
                CislaBalWizard wizard = (CislaBalWizard) WSFormFactory.createForm(54004, this);
                wizard.setDoklIds(ids);
                wizard.loadData();
                wizard.showForm();
            } catch (WSAccessDeniedException exc) {
                WSHlaseni.showError(exc.getLocalizedMessage());
            }
        }
    }

    protected void importCiselnikyDoprava() {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        // Imports carrier tracking code lists from a zip chosen by the user and stores them
        // through the shared settings layer. Any exception is both shown and logged, so the user
        // always gets either the success or the failure message.
        WSFileChooser fc = new WSFileChooser(settingsHelper.getInitialDataDirectory("importDirectory"));
        fc.addChoosableFileFilter("zip", getLabelText("fileChooserZip"));
        int dialogResult = fc.showOpenDialog(getOwnerForm());
        if (dialogResult != javax.swing.JFileChooser.APPROVE_OPTION) {
            settingsHelper.maybeDeleteDataDirectory();
            return;
        }

        WSSettingBLImpl settingBL = (WSSettingBLImpl) getVoBL().getVoBL(WSBaseFormConstants.SETTING_SHARED_ID);

        File zip = fc.getSelectedFile();
        DopravaProviderImpl provider = new DopravaProviderImpl(settingBL);
        try {
            provider.importFile(new FileInputStream(zip));
            String msg = getMessage("cisBalDopravaCiselnikGeisOk", "Import číselníků trasování proběhl úspěšně.");
            WSHlaseni.showInfo(msg);
        } catch (Exception e) {
            String msg = getMessage("cisBalDopravaCiselnikGeis", "Import číselníků trasování se nezdařil.");
            WSHlaseni.showError(this, msg, e);
            LOG.error("Import of tracking codebooks failed.", e);
        }
    }

    private void copyDoklad() {
        T d = getVo();
        if (d != null) {
            // A document missing from the first-level cache is reloaded by primary key. A null
            // result is turned into a not-found error that is shown, and the copy is abandoned.
            if (!getVoBL().containsL1Cache(d)) {
                try {
                    int voId = d.getId();
                    d = getDokladBL().findByPk(voId);
                    WSObjectNotFoundException.throwIfNull(d, voId, getVoBL().getVoClassName());
                } catch (WSObjectNotFoundException ex) {
                    WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
                    return;
                } catch (WSDaoException ex) {
                    String msg = getMessage("daoZaznamNepodariloNacist", "Požadovaný záznam se nepodařilo načíst z databáze.");
                    WSHlaseni.showError(this, msg, ex);
                    LOG.error("Could not copy document.", ex);
                    return;
                }
            }
            // The copy controller receives the possibly reloaded instance, so the copy starts from
            // the stored state of the document.
            KopieDokladuController kdc = new KopieDokladuController(this, (DokladBLImpl<T>) getVoBL());
            kdc.copyDokladToDoklad(d);
        }
    }

    /**
     * Sets the enabled state of the EDI, EET send and EET communication actions for the given
     * document, or disables the document-dependent ones for null. Because refreshActions calls
     * this last, the EET send state set here replaces the one computed there.
     */
    protected void refreshVoStateActions(T d) {
        if (importEDIAction != null) {
            importEDIAction.setEnabled(isCreationEnabled());
        }
        if (exportEDIAction != null) {
            boolean firmaEDI = false;
            try {
                // A lazily loaded company that can no longer be initialized is logged and treated
                // as not exporting EDI, which keeps the export action disabled instead of failing
                // the refresh.
                firmaEDI = d != null && d.getFirma() != null && "formExport.edi".equals(d.getFirma().getFormExportK());
            } catch (LazyInitializationException ex) {
                LOG.error("Refresh failed.", ex);
            }

            // pokud jde o skladovy doklad pak exportujeme pouze vydejky
            boolean vydejka = d != null && (!getModul().isSkl() || "typPohybu.vydej".equals(d.getTypPohybuK()));
            exportEDIAction.setEnabled(firmaEDI && vydejka);
        }

        if (odeslatDokladEetAction != null) {
            // Sending is offered for an EET document until it has been sent successfully, so a
            // document whose earlier attempt failed can be sent again.
            boolean eetEnabled = d != null && d.isDokladEet() && !d.isDokladUspesneOdeslanEet();
            odeslatDokladEetAction.setEnabled(eetEnabled);
        }

        if (zobrazitDokladEetKomunikace != null) {
            zobrazitDokladEetKomunikace.setEnabled(d != null && d.isDokladOdeslanEet());
        }
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // dispose and the inner action fields rely on the table controller being this subclass.
        return new DokladTableBController(this, tableModel, tableType);
    }

    /**
     * The table controller for document lists: it adds the storno, links, sums, mass update,
     * services and lock controls, reorders the popup menu, colours cells by document state and
     * delegates row edit and delete rules to the document layer.
     */
    protected class DokladTableBController extends UctoTableBController {

        /**
         * Created only when createFileToolBar adds the storno button; refreshActions enables it
         * only for a stored, editable row when the storno privilege is held.
         */
        private Action stornoAction;

        private Action vazbyAction;

        /**
         * Created lazily by getZamekController when the lock button is added, and read directly by
         * the outer dispose to lock and save before closing.
         */
        private ZamekController<T> zamekCtrl;

        public DokladTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);

            // Replaces the table's print action so that printing goes through the report chooser
            // in print.
            Action printAction = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    print();
                }
            };
            WSUIUtil.initActionProps(printAction, WSBundleConstants.GID_ACTIONS, "print");
            getTableActions().setPrintAction(printAction);
        }

        @Override
        protected boolean isDefaultVazbyActionNeeded() {
            // The default links action is suppressed because createUserToolBar adds its own, shown
            // only under the links feature privilege.
            return false;
        }

        @Override
        protected WSToolBar createUserToolBar() {
            // Buttons are added in a fixed order: links, sums, mass update combo, services combo.
            // A superclass returning no toolbar gets a new rollover toolbar.
            WSToolBar toolBar = super.createUserToolBar();
            if (toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }
            if (DokladB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(DokladB.this.getFormInfo().getId(), UctoPristPravaFeatures.Vazby)) {
                vazbyAction = createVazebDokladyAction();
                toolBar.addLargeButton(vazbyAction);
            }
            // Sums are skipped for tables without autoloading and when a subclass turns off
            // isSumaceActionNeeded.
            if (getTableType() != WSTableConstants.TableType.WITHOUT_AUTOLOADING && DokladB.this.isSumaceActionNeeded()
                    && DokladB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(DokladB.this.getFormInfo().getId(), UctoPristPravaFeatures.Sumace)) {
                toolBar.addLargeButton(createSumDoklAction());
            }
            // Hromadne zmeny:
            Set<String> massUpdateProperties = ((DokladBLImpl<T>) getVoBL()).createMassUpdateProperties();
            if (massUpdateProperties != null && !massUpdateProperties.isEmpty()
                    && DokladB.this.getUctoProject().isHromadneZmenySupported()
                    && DokladB.this.getUctoProject().hasFeaturePrivilege(DokladB.this.getFormInfo().getId(), UctoPristPravaFeatures.HromZmeny)) {
                WSMassUpdateController hzCtrl = new UctoMassUpdateController(DokladB.this, DokladB.this.getFormInfo().getId()) {
                    @Override
                    protected void filterAndOrderComboVOBoxData(WSComboVOBox cvb, WSValueObjectBL bl) throws WSDaoException {
                        if (bl instanceof ClenKonVykDphBLImpl) {
                            // Lines of the control report are ordered by uuid, ignoring case.
                            WSValueObjectComparator<String> uuidCmp = new WSValueObjectComparator<>("uuid", String.CASE_INSENSITIVE_ORDER);
                            List<ClenKonVykDph> list = bl.readAll();
                            Collections.sort(list, uuidCmp);
                            cvb.setData(list, "stat");

                        } else if (bl instanceof ClenDphBLImpl) {
                            // VAT codes are ordered by their state's code through a priority
                            // comparator built from the project's VAT state codes, so codes of
                            // those states are ranked by that priority.
                            Set<String> statyDphKody = DokladB.this.getUctoProject().getStatyDphKody();
                            String[] kody = statyDphKody.toArray(new String[statyDphKody.size()]);
                            final WSPriorityComparator<String> statKodPriorCmp = new WSPriorityComparator<>(kody);

                            Comparator<Stat> statKodCmp = new Comparator<Stat>() {
                                @Override
                                public int compare(Stat o1, Stat o2) {
                                    return statKodPriorCmp.compare(o1.getKod(), o2.getKod());
                                }
                            };

                            WSValueObjectComparator<Stat> statCmp = new WSValueObjectComparator<>("stat", statKodCmp);
                            List<ClenDph> list = bl.readAll();
                            Collections.sort(list, statCmp);
                            cvb.setData(list, "stat");

                        } else {
                            super.filterAndOrderComboVOBoxData(cvb, bl);
                        }
                    }
                };
                hzCtrl.setAvailableProperties(massUpdateProperties);
                hzCtrl.setValidator();
                WSComboButton button = hzCtrl.createMassUpdateComboButton();
                // The enabled state is taken once when the toolbar is built and is not touched by
                // refreshActions.
                button.setEnabled(isEditationEnabled());
                toolBar.add(button);
            }
            // Služby:
            if (DokladB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(
                    DokladB.this.getFormInfo().getId(), UctoPristPravaFeatures.Sluzby)) {
                // The services combo is added only when at least one EET action exists; calling
                // getSluzbyActions here also creates those actions lazily.
                List<Action> sluzbyActions = getSluzbyActions();
                if (sluzbyActions != null && sluzbyActions.size() > 0) {
                    WSComboButton sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
                    sluzbyBT.addMenuActions(sluzbyActions);
                    toolBar.add(sluzbyBT);
                }
            }
            return toolBar;
        }

        private Action createVazebDokladyAction() {
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    T d = DokladB.this.getVo();
                    if (d != null) {
                        VazebniDokladB.showVazby(DokladB.this, d);
                    }
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vazbyDoklad");
            return action;
        }

        private Action createSumDoklAction() {
            Action sumyAction = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    showSumyInfo();
                }
            };
            WSUIUtil.initActionProps(sumyAction, WSBundleConstants.GID_ACTIONS, "sumyDoklad");
            return sumyAction;
        }

        /**
         * Computes totals over the checked rows when the checker is on, and then over the selected
         * row if there is one, and shows the formatted result in a read-only monospaced text area
         * inside a message dialog.
         */
        private void showSumyInfo() {
            try {
                SumaceDokladuHelper sumace = new SumaceDokladuHelper((DokladBLImpl<T>) getVoBL());
                if (DokladB.this.getTableBController().isTableCheckerEnabled()) {
                    sumace.setFilteredObjects(DokladB.this.getTableBController().getTableChecker().getSelectedUnorderedObjects());
                }
                if (getSelectedRowVo() != null) {
                    sumace.setFilteredObject(getSelectedRowVo());
                }
                int maxLines = 18;
                String vysledky = sumace.formatSumaceGroup(sumace.createSumyInfo());
                WSTextArea wta = new WSTextArea(vysledky, maxLines, 70);
                wta.getTextArea().setFont(new Font("Monospaced", Font.PLAIN, 12));
                wta.getTextArea().setEditable(false);

                // Results longer than the 18 visible lines get a fixed height of 18 × 20 = 360
                // pixels, widened by the scrollbar width; for example 25 lines of output lead to
                // the 360-pixel box with a vertical scrollbar.
                int rowCount = vysledky.split("\n").length;
                if (rowCount > maxLines) {
                    Dimension dim = wta.getPreferredSize();
                    dim.height = maxLines * 20;
                    dim.width += wta.getVerticalScrollBar().getPreferredSize().width;
                    wta.setPreferredSize(dim);
                }
                String title = DokladB.this.getLabelTitle("sumDoklTitle", "Sumy aktuálně zobrazených dokladů");
                WSOptionPane.showMessageDialog(DokladB.this, wta, title, JOptionPane.INFORMATION_MESSAGE);
            } catch (WSDaoException ex) {
                LOG.error("showSumyInfo failed.", ex);
                String errMsg = DokladB.this.getMessage("sumDoklChyba", "Nepodařilo se provést sumaci dokladů.");
                WSHlaseni.showError(errMsg, ex);
            }
        }

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            boolean newNeeded = isActionNeeded(toolBarId, NEW_ACTION);
            if (newNeeded) {
                toolBarId -= NEW_ACTION; // NEW action neni pouzita, odebere se z tool baru
            }
            // A business layer without a module key marks a module-free form; it loses the NEW,
            // EDIT, DELETE and copy actions and later also the storno and lock controls.
            boolean bModulFree = getVoBL() != null && getVoBL().getModulKey() == null;
            if (bModulFree) {
                // A form whose BL has no module key gets none of these file actions. That
                // includes NEW and the NEW_WITH_COPY action added at the end of this method, so
                // newNeeded is reset too.
                toolBarId &= ~(NEW_ACTION | EDIT_ACTION | DELETE_ACTION | NEW_WITH_COPY_ACTION);
                newNeeded = false;
            }
            WSToolBar toolBar = super.createFileToolBar(toolBarId);

            if (newNeeded) {
                List<Action> list = createNewActions();
                // Several new actions become a combo button whose first action is the fixed
                // default. A single action becomes a plain large button, and an empty list adds
                // nothing.
                if (list.size() > 1) {
                    WSComboButton newBT = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.LARGE);
                    WSUIUtil.initActionProps(newBT.getButtonAction(), WSBundleConstants.GID_ACTIONS,
                            "new",
                            true, true, true, false);
                    newBT.setDefaultAction(list.get(0));
                    newBT.setDefaultActionEnable(true);
                    newBT.setDefaultActionChangeAllowed(false);
                    newBT.addMenuActions(list);
                    toolBar.add(newBT, 0 /*index*/);
                } else if (list.size() == 1) {
                    toolBar.addButton(list.get(0), 0 /*index*/, WSUISwingUtil.SizeButton.LARGE);
                }
            }

            // prepdej poslední mezeru za tlačítky Tisk na tlačítko Storno
            int compCount = toolBar.getComponentCount();
            // The guard keeps an empty toolbar from a remove call with index -1.
            if (compCount > 0) {
                toolBar.remove(compCount - 1);
            }
            // Storno dokladu:
            if (!bModulFree
                    && DokladB.this.getUctoProject().hasFeaturePrivilege(DokladB.this.getFormInfo().getId(), UctoPristPravaFeatures.Storno)
                    && getTableType() != WSTableConstants.TableType.WITHOUT_AUTOLOADING) {
                stornoAction = createStornoAction();
                toolBar.addLargeButton(stornoAction);
            }
            // Zamykani dokladu:
            if (!bModulFree
                    && DokladB.this.getUctoProject().isZamykaniPokrocileSupported()
                    && DokladB.this.getUctoProject().getUzivatel().isPravoZamykat()) {
                // The lock combo needs advanced locking support and the user's right to lock, and
                // getZamekController creates the controller on first use.
                toolBar.add(getZamekController().getZamekComboButton());
            }
            // Copy-as-new is appended last, after storno and locking. In the module-free case its
            // bit was cleared above, so it is not added.
            addToolBarActionIfNeeded(toolBar, toolBarId, NEW_WITH_COPY_ACTION, false);
            return toolBar;
        }

        protected List<Action> createNewActions() {
            List<Action> list = new ArrayList<>();
            // The default list holds a single table action, so the NEW button stays a plain button
            // unless a subclass returns more actions.
            Action newDoklSkladAction = getTableActions().getAction(1024);
            list.add(newDoklSkladAction);
            return list;
        }

        private Action createStornoAction() {
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    T d = DokladB.this.getVo();
                    if (d != null) {
                        storno(d);
                    }
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "stornoDoklad");
            return action;
        }

        @Override
        protected WSPopupMenu createPopupMenu() {
            WSPopupMenu popup = super.createPopupMenu();

            List<Component> preList = new ArrayList<>();
            List<Component> postList = new ArrayList<>();
            // Components up to and including the one named "refresh" stay in front. Everything
            // after it moves behind the services block. With no "refresh" item all components stay
            // in front and the services go last.
            List<Component> tmpList = preList;
            for (Component comp : popup.getComponents()) {
                tmpList.add(comp);
                if ("refresh".equals(comp.getName())) {
                    tmpList = postList;
                }
            }

            popup.removeAll();
            for (Component comp : preList) {
                popup.add(comp);
            }

            List<Action> actions = getSluzbyActions();
            // refreshActions sets the enabled states of the EET actions just created by
            // getSluzbyActions before they are added to the menu.
            refreshActions();  // plneni atributu Action pro sluzby
            if (actions != null && actions.size() > 0) {
                popup.addSeparator();
                for (Action action : actions) {
                    popup.add(action);
                }
            }
            for (Component comp : postList) {
                popup.add(comp);
            }
            return popup;
        }

        protected List<Action> getSluzbyActions() {
            // Returns a new list on each call containing only the EET actions that exist. A
            // factory that returned null is called again next time, so each call can re-read
            // settings.
            ArrayList<Action> actions = new ArrayList<>();
            if (odeslatDokladEetAction == null) {
                odeslatDokladEetAction = DokladB.this.createOdeslatDokladEetAction();
            }
            if (odeslatDokladEetAction != null) {
                actions.add(odeslatDokladEetAction);
            }

            if (zobrazitDokladEetKomunikace == null) {
                zobrazitDokladEetKomunikace = DokladB.this.createZobrazitDokladEetKomunikaceAction();
            }
            if (zobrazitDokladEetKomunikace != null) {
                actions.add(zobrazitDokladEetKomunikace);
            }
            return actions;
        }

        protected ZamekController<T> getZamekController() {
            if (zamekCtrl == null) {
                zamekCtrl = new ZamekController(DokladB.this);
            }
            return zamekCtrl;
        }

        private void storno(T d) {
            // The checks run in order: stornability, a general confirmation, a second confirmation
            // listing linked documents, the storno itself, table refresh, and then the optional
            // EET and cash-register follow-ups.
            try {
                DokladB.this.getDokladBL().throwIfNotStornable(d);
                String msg = DokladB.this.getMessage("stornoDoklMyslisToVazne", "Storno dokladu je nevratná akce.\nOpravdu chcete doklad stornovat?");
                int option = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
                if (option != JOptionPane.YES_OPTION) {
                    return;
                }
                VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) DokladB.this.getDokladBL().getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
                List<VazbaDokl> vazby = vazbaDoklBLImpl.findVazby(d);
                // The second question is asked only with more than one link; with exactly one, the
                // first confirmation is enough.
                if (vazby.size() > 1) {
                    List<String> navazane = vazbaDoklBLImpl.popisNavazaneZaznamy(d, vazby);
                    msg = DokladB.this.getMessage("stornoDoklMyslisToVazneSVazbami", "K dokladu jsou přivázány jiné doklady: %p.\nOpravdu chcete doklad stornovat?", new Object[]{WSStringUtils.join(navazane, ", ")});
                    option = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
                    if (option != JOptionPane.YES_OPTION) {
                        return;
                    }
                }

                DokladB.this.getDokladBL().storno(d);
                // The view index is captured before the data-changed event, which clears the
                // JTable selection, and is selected again afterwards so the user stays on the same
                // row.
                int selRow = getSelectedRowViewIndex();
                getTableModel().fireTableDataChanged();
                selectRow(selRow);
                askOdeslatEetDokladIfNeeded(d);
                // A business exception from the cash-register refund ends in the warning handler
                // below, after the storno itself has already been saved.
                DokladB.askOdeslatElcomDokladIfNeeded(d, (DokladBLImpl) DokladB.this.getDokladBL());
            } catch (StornoSuppressedException ex) {
                WSHlaseni.showWarning(ex.getLocalizedMessage());
            } catch (WSDaoException ex) {
                String errMsg = DokladB.this.getMessage("stornoDokladSelhalo", "Doklad se nepodařilo stornovat.");
                errMsg += "\n" + DokladB.this.getMessage("duvod", "Důvod") + ": " + ex.getLocalizedMessage();
                // After a failed storno the table is reloaded so the rows again match the
                // database.
                WSHlaseni.showError(errMsg, ex);
                DokladB.this.getTableBController().reloadData();
            } catch (WSBusinessException e) {
                WSHlaseni.showWarning(e.getLocalizedMessage());
            }
        }

        private void askOdeslatEetDokladIfNeeded(T vo) {
            String question = WSConfig.getMessageTitle("dokladStornoEetNeodeslan",
                    "Storno tržby dosud nebylo odesláno do EET. Přejete si jej odeslat nyní?");
            // The question is specific to a cancelled sale not yet sent to EET; the shared static
            // helper decides whether it is asked at all.
            DokladB.askOdeslatEetDokladIfNeeded(vo, (DokladBLImpl<T>) DokladB.this.getDokladBL(), question);
        }

        public boolean print() {
            UctoReportChooser vypis = new UctoReportChooser(getVoBL(), getGui(), getParentForm(), this);
            vypis.showForm();
            // Returns whether the user accepted the report dialog rather than whether printing
            // succeeded.
            return vypis.isAccepted();
        }

        @Override
        public void newVoWithCopySelectedVo() {
            DokladB.this.copyDoklad();
        }

        @Override
        protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
            Doklad d = (Doklad) dbVo;
            // Deleting a document in state "stavUziv.genKasa" first marks every invoice table
            // model out of date, so invoice lists reload; the flag is set even if the deletion
            // that follows fails.
            if ("stavUziv.genKasa".equals(d.getStavUzivK())) {
                // data faktur oznacit jako neaktualni
                WSFormFactory.getTableModelsContainer().setOutOfDate(DoklFak.class, true);
            }
            return super.processDeleteVo(dbVo, tmVo);
        }

        protected final WSTableBCellRenderer createDefaultRenderer() {
            return new WSTableBCellRenderer() {
                @Override
                public void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue,
                                                             Object rowValue, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
                    // Bridges the untyped renderer callback to the typed method below by casting
                    // the row value to the document type.
                    DokladTableBController.this.adjustTableCellRendererComponent(comp, table, cellValue, (T) rowValue, isSelected, hasFocus, row, column, propertyName);
                }
            };
        }

        protected void adjustTableCellRendererComponent(final Component comp, final JTable table, final Object cellValue,
                                                        final T doklad, final boolean isSelected, final boolean hasFocus, final int row, final int column, String propertyName) {
            // A cancelled document shows each of its labels struck through using HTML; a null
            // label text becomes an empty struck string.
            if (doklad.isStorno() && (comp instanceof JLabel)) {
                JLabel lb = (JLabel) comp;
                String text = lb.getText() != null ? lb.getText() : "";
                lb.setText("<html><strike>" + text + "</strike></html>");
            }
            Color fg = null;
            Color bg = null;
            Modul modul = DokladB.this.getModul();

            // pokud jedna o modul zbozi ci finance a je sloupec pro vypis celkem
            // a doklad je vydejka, pak vypisuj text cervenou barvou
            if ((modul.isFinance() || modul.isSkl())
                    && ("sumCelkem".equals(propertyName) || "sumCelkemMen".equals(propertyName))
                    && "typPohybu.vydej".equals(doklad.getTypPohybuK())) {
                UctoUIInitializer.setCellComponentRedFont(comp);

            }

            // u faktur vyznacujeme zaplacene, nezaplacene splatne a nezaplacene nesplatne barevne
            if (doklad instanceof DoklFak && "stavUhrK".equals(propertyName)) {
                DoklFak doklFak = (DoklFak) doklad;
                fg = Color.BLACK;
                // Paid invoices get green. Unpaid ones get blue while the current calendar is not
                // after the due date, so a due date equal to now still counts as not due. Red is
                // used once it is past due or when the due date is null.
                if ("stavUhr.uhrazeno".equals(doklFak.getStavUhrK())
                        || "stavUhr.uhrazenoRucne".equals(doklFak.getStavUhrK())) {
                    bg = new Color(190, 255, 190);  //zaplaceno
                } else if (doklFak.getDatSplat() != null && !WSCalendarUtil.getActualCalendar().after(doklFak.getDatSplat())) {
                    bg = new Color(150, 190, 255);  //nezaplaceno nesplatne
                } else {
                    bg = new Color(255, 190, 190);  //nezaplaceno splatne
                }
            }
            // u prodejky vyznacujeme zaucotvano a nezauctovano barevne.
            if (doklad instanceof DoklFak && ((DoklFak) doklad).isProdejka() && "stavUzivK".equals(propertyName)) {
                String stav = ((DoklFak) doklad).getStavUzivK();
                fg = Color.BLACK;
                if ("stavUziv.zauctovano".equals(stav)) {
                    bg = new Color(190, 255, 190);  //zauctovano
                } else {
                    bg = new Color(255, 190, 190);  //nezauctovano
                }
            }

            // u skladových vyznacujeme vyplneny/nevyplneny stav skladu barevne
            if (doklad instanceof DoklSklad && "stavSkladK".equals(propertyName)) {
                DoklSklad doklSklad = (DoklSklad) doklad;
                fg = Color.BLACK;
                // A stock document with any stock state is green, and one with a null state is
                // red.
                bg = doklSklad.getStavSkladK() != null ? new Color(190, 255, 190) : new Color(255, 190, 190);
            }
            // Colours are applied only when one of the rules above set a background; all other
            // cells keep the renderer's defaults.
            if (bg != null) {
                comp.setBackground(bg);
                comp.setForeground(fg);
            }
        }

        @Override
        public boolean isRowEditable(WSValueObject vo) {
            return ((DokladBL) DokladB.this.getDokladBL()).isVoEditable((Doklad) vo);
        }

        @Override
        public boolean isRowDeletable(WSValueObject vo) {
            return ((DokladBL) DokladB.this.getDokladBL()).isVoDeletable((Doklad) vo);
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
            Doklad d = (Doklad) getSelectedRowVo();
            boolean bPersistentSelected = (d != null && d.isPersistent());
            boolean bEditationEnabled = d != null && isEditationEnabled(d);
            if (stornoAction != null) {
                boolean bStorno = bPersistentSelected && bEditationEnabled && DokladB.this.getUctoProject().hasFeaturePrivilege(DokladB.this.getFormInfo().getId(), UctoPristPravaFeatures.Storno);
                stornoAction.setEnabled(bStorno);
            }
            if (vazbyAction != null) {
                vazbyAction.setEnabled(bPersistentSelected);
            }
            if (zamekCtrl != null) {
                zamekCtrl.refreshActions();
            }

            // metody pouze pro hromadne i lokalni eet akce
            if (odeslatDokladEetAction != null) {
                WSTableChecker checker = getTableChecker();
                int size = checker != null ? checker.getSelectedOrderedKeys().length : 0;
                // bEditationEnabled is false without a selected row, so checked rows alone do not
                // enable sending. For example, three checked rows and no selection give enabled
                // true but a disabled action.
                boolean enabled = size > 0 || d != null && d.isDokladEet() && !d.isDokladUspesneOdeslanEet();
                odeslatDokladEetAction.setEnabled(enabled && bEditationEnabled);
            }

            // metody pouze pro lokalni eet akci
            if (zobrazitDokladEetKomunikace != null) {
                zobrazitDokladEetKomunikace.setEnabled(d != null && d.isDokladOdeslanEet());
            }

            // Runs last, so its EET and EDI states override the values set above for the same
            // actions.
            DokladB.this.refreshVoStateActions((T) getSelectedRowVo());
        }
    }

    /**
     * Subclasses return false to keep the sums button off their toolbar.
     */
    protected boolean isSumaceActionNeeded() {
        return true;
    }

    /**
     * Zobrazi hlaseni, ze v tabulce neni vybrana zadna polozka.
     */
    protected void showNoItemFound() {
        WSOptionPane.showMessageDialog(this, getMessage("zaznamNeniVybranaPolozka", "V tabulce není vybrána žádná položka."));
    }

    /**
     * Prints or previews the current document through the print controller, and only explains that
     * no row is selected when there is no current document.
     */
    private void tisk() {
        T d = getVo();
        if (d != null) {
            TiskDokladuController tdc = new TiskDokladuController((DokladBLImpl<T>) getDokladBL(), this);
            tdc.printOrNahled(d, getFormInfo(), this, getGui(), false);
        } else {
            showNoItemFound();
        }
    }

    protected Action createTiskAction() {
        Action tiskAction = new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                tisk();
            }
        };
        WSUIUtil.initActionProps(tiskAction, WSBundleConstants.GID_ACTIONS, "dokladTiskAktualniho");
        return tiskAction;
    }

    /**
     * Offered only for sale receipts whose document type is a cash register and whose total is
     * above zero; a zero or negative total skips the question. The document is reloaded before the
     * refund so the cash register gets the stored state, together with the VAT payer flag.
     */
    protected static void askOdeslatElcomDokladIfNeeded(Doklad vo, DokladBLImpl<Doklad> dokladBL) throws WSBusinessException {
        if (vo instanceof DoklFak && ((DoklFak) vo).isProdejka()) {
            boolean isTypDoklCashRegister = vo.getTypDokl() != null && vo.getTypDokl().isCashRegister();
            if (isTypDoklCashRegister && vo.getSumCelkem() > 0 && askOdeslatFiscalStorno((DoklFak) vo, dokladBL)) {
                vo = dokladBL.findByPk(vo.getId());
                boolean platceDph = dokladBL.isPlatceDph(vo);
                new ElcomHelper(dokladBL).refund((DoklFak) vo, platceDph);
            }
        }
    }

    public static boolean askOdeslatFiscalStorno(DoklFak vo, DokladBLImpl dokladBL) {
        int option;
        // A document already in "eetStav.odeslanoStorno" gets a warning that the cancellation was
        // sent before. Either way only an explicit Yes returns true.
        if ("eetStav.odeslanoStorno".equals(vo.getEetStavK())) {
            String msg = dokladBL.getMessage("eetSkStornoUzOdeslano", "Požadavek na storno byl u tohoto dokladu již v minulosti do hardwarové prodejní kasy odeslán. Přejete si přesto pokračovat?");
            option = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
        } else {
            String msg = dokladBL.getMessage("eetSkOpravduOdeslatStorno", "Opravdu si přejete odeslat požadavek na storno do hardwarové prodejní kasy?");
            option = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
        }

        return option == JOptionPane.YES_OPTION;
    }

    protected static <E extends Doklad> void askOdeslatEetDokladIfNeeded(E vo, DokladBLImpl<E> dokladBL,
                                                                         String question) {
        // Nothing happens unless the document is ready for sending in the normal mode. Types
        // marked for automatic printing send without asking; others send only after the user
        // confirms.
        if (dokladBL.isEetDokladReadyForSendingInBeznyRezim(vo)) {
            boolean bSend = vo.getTypDokl() != null && vo.getTypDokl().isTiskAutomat();
            if (!bSend) {
                int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
                bSend = result == JOptionPane.YES_OPTION;
            }
            if (bSend) {
                try {
                    EetHelper helper = new EetHelper();
                    // User fields are validated before sending. A business exception from either
                    // step is reported as an error and is not passed to the caller.
                    helper.validaceEetPredOdeslanimUzivatelskaPole(vo, dokladBL);
                    dokladBL.odeslatAutomatickyDokladEet(vo);
                } catch (WSBusinessException e) {
                    String msg = dokladBL.getMessage("eetNelzeOdeslat", "Tržbu nelze odeslat.");
                    WSHlaseni.showError(msg, e);
                }
            }
        }
    }
}
