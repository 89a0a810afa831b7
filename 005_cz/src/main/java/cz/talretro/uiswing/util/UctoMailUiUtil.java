/*
 * Builds the mail button for an accounting form and runs the mail actions behind it. The button's
 * menu can hold a PDF-mail action, an SMTP-mail action and an XLSX action. When one of the first
 * two fires, it collects the value objects to send from the owner form: the checked table rows, or
 * the current record once it has been saved. It then has a lazily created MailUtil prepare reports
 * for each value object and may ask once for a shared PDF master password. Finally it runs a mail
 * controller and refreshes the form afterwards. A static set of form ids, built at class load,
 * decides which forms get the PDF action.
 */
package cz.talretro.uiswing.util;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.reports.Exportable;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.mail.MailUtil;
import cz.talretro.service.w.impl.SablonaMailBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.form.dok.UctoMailController;
import cz.talretro.uiswing.form.dok.UctoMailSmtpController;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Protected hooks such as createMailController, getXlsxMailAction and getMailUtil let a subclass
 * change parts of the flow without rewriting the actions.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class UctoMailUiUtil implements MailUiUtil {
    private static final Logger LOG = LoggerFactory.getLogger(UctoMailUiUtil.class);

    // Evaluated once at class load: it takes the ids from SablonaMailBLImpl plus the fixed list
    // and drops every id that MailUtil.isInternalEvidence accepts. Collecting into a set merges
    // ids that appear in both sources.
    private static final Set<Integer> FORMS_WITH_PDF_MAIL_IDS = Stream.concat(
            SablonaMailBLImpl.getFormIdsWithPdfMail().stream(),
            Stream.of(8002,
                    8009,
                    15202,
                    15206,
                    15502,
                    15506,
                    15602,
                    15606,
                    15402,
                    15406,
                    24062,
                    58201,
                    8016
            ))
            .filter(id -> !MailUtil.isInternalEvidence(id))
            .collect(Collectors.toSet());

    // Built once at class load from SablonaMailBLImpl and read by hasXlsxMailAction.
    private static final Set<Integer> FORMS_WITH_XLSX_MAIL_IDS = SablonaMailBLImpl.getFormIdsWithXlsxMail().stream().collect(Collectors.toSet());

    protected final WSForm ownerForm;
    private final WSFormPane ownerPane;
    // Created on first use by getMailUtil. The field is protected and not final, so a subclass can
    // assign its own instance first.
    protected MailUtil mailUtil = null;

    public UctoMailUiUtil(WSForm ownerForm) {
        this.ownerForm = ownerForm;
        this. ownerPane = null;
    }

    // Mail action that uses UctoMailSmtpController. The anonymous subclass below sends the
    // controller's getMailUtil back to this object, so the reports and the controller share one
    // MailUtil instance.
    private class SendMailSmtpAction extends AbstractAction {
        private final WSTableBController tbc;

        public SendMailSmtpAction(WSTableBController tbc) {
            this.tbc = tbc;
        }

        /**
         * Metoda bude volana v případě, kdy vyvolána akce.
         *
         * @param e událost
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // The list is empty when nothing is selected, or when a detail form did not save
                // its record, and that leads to the info message below.
                List<WSValueObject> data = getData(tbc);

                if(!data.isEmpty()) {
                    WSValueObjectBL voBL = ownerForm.getVoBL();
                    // Reports are keyed by the value object they print, and the language code
                    // comes from getLangCode.
                    Map<WSValueObject, List<Exportable>> reps = getMailUtil().prepareReports(data, voBL, getLangCode());

                    // The password has to be set on the reports before the controller starts,
                    // because the controller receives those same report objects.
                    setMasterPasswordIfNeeded(voBL, reps);

                    UctoMailSmtpController mailController = new UctoMailSmtpController(voBL, ownerForm.getGui(), ownerForm, tbc, reps) {
                        @Override
                        protected MailUtil getMailUtil() {
                            return UctoMailUiUtil.this.getMailUtil();
                        }
                    };
                    // The selection type is worked out separately from getData and must be set
                    // before start.
                    mailController.setTypVyberuDat(getTypVyberuDat(tbc));
                    mailController.start();

                    // isVoUpdated is read only after start returns, and it decides which refresh
                    // refreshVoIfNeeded performs.
                    boolean voUpdated = mailController.isVoUpdated();

                    refreshVoIfNeeded(voUpdated);
                } else {
                    WSHlaseni.showInfo(WSConfig.getMessageTitle("zaznamNeniVybranaPolozka", "V tabulce není vybrána žádná položka."));
                }

            } catch (Exception ex) {
                // Any exception, including a WSDaoException from getData, ends in an error dialog
                // instead of reaching the Swing event thread.
                logAndShowError(ex);
            }
        }
    }

    // getTbc can return null. In that case getData returns an empty list for forms that are not
    // WSFormE, and the action only shows the "no item selected" message.
    protected Action createMailSmtpAction() {
        WSTableBController tbc = this.getTbc();
        Action mailSmtpAction = new SendMailSmtpAction(tbc);
        WSUIUtil.initActionProps(mailSmtpAction, WSBundleConstants.GID_ACTIONS, "mailSmtp");
        return mailSmtpAction;
    }

    /**
     * Akce pro odeslání emailu s daty ve formátu XLSX; zde se nevytváří.
     * @param tbc controller tabulky
     * @param voBL business logika formuláře
     * @return akci pro odeslání emailu s daty ve formátu XLSX, zde vždy null
     */
    public Action getXlsxMailAction(final WSTableBController tbc, final WSValueObjectBL voBL) {
        // Because this returns null, createMailComboButton(project) builds a button only when
        // createMailAction yields one, unless a subclass overrides this method.
        return null;
    }

    /**
     * Vytvoří akci pro odeslání emailu s PDF reportem.
     *
     * @return akce, nebo null, pokud formulář odeslání PDF mailem nepodporuje
     */
    public Action createMailAction() {
        final WSTableBController tbc = this.getTbc();
        // Form 8016 is refused here first, so it gets no PDF action even if it is in
        // FORMS_WITH_PDF_MAIL_IDS.
        if(8016 == ownerForm.getFormId()) {
            // pro formulář 8016 se akce nevytváří
            return null;
        }
        // Any form id missing from FORMS_WITH_PDF_MAIL_IDS gets no action, and the caller must
        // handle null.
        if (!hasPdfMailAction()) {
            return null;
        }
        Action mailAction = new SendMailAction(tbc);
        WSUIUtil.initActionProps(mailAction, WSBundleConstants.GID_ACTIONS, "mail");
        return mailAction;
    }

    // Same flow as SendMailSmtpAction, but it stops when no print report is chosen and gets its
    // controller through the overridable createMailController.
    private class SendMailAction extends AbstractAction{
        private final WSTableBController tbc;

        public SendMailAction(WSTableBController tbc) {
            this.tbc = tbc;
        }

        /** Metoda bude volana v případě, kdy vyvolána akce.
         *
         * @param e událost
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                List<WSValueObject> data = getData(tbc);

                if(!data.isEmpty()) {
                    WSValueObjectBL voBL = ownerForm.getVoBL();
                    Map<WSValueObject, List<Exportable>> reps = getMailUtil().prepareReports(data, voBL, getLangCode());
                    // An empty report map ends the action with an info message before any password
                    // prompt or controller is created.
                    if(reps.isEmpty()) {
                        // nutno zvolit tiskovou sestavu
                        WSHlaseni.showInfo(WSConfig.getMessageTitle("reportNeniVybran", "Není vybrána tisková sestava."));
                        return;
                    }

                    setMasterPasswordIfNeeded(voBL, reps);

                    UctoMailController mailController = createMailController(voBL, ownerForm.getGui(), ownerForm, tbc, reps);
                    mailController.setTypVyberuDat(getTypVyberuDat(tbc));
                    mailController.start();

                    boolean voUpdated = mailController.isVoUpdated();

                    refreshVoIfNeeded(voUpdated);
                } else {
                    WSHlaseni.showInfo(WSConfig.getMessageTitle("zaznamNeniVybranaPolozka", "V tabulce není vybrána žádná položka."));
                }

            } catch (Exception ex) {
                logAndShowError(ex);
            }
        }
    }

    /**
     * Zalogovat výjimku a zobrazit chybu.
     *
     * @param ex výjimka
     */
    protected void logAndShowError(Exception ex) {
        // The full stack trace goes to the log, while the dialog shows the exception message
        // together with the exception.
        LOG.error("Odesílání mailu z toolbaru:", ex);
        WSHlaseni.showError(ex.getMessage(), ex);
    }

    /**
     * Zkontroluje jestli se ma aktualizovat aktualne zobrazene VO a pokud je potřeba, tak ho updatuje.
     * @param voUpdated zda bylo VO změněno
     */
    protected void refreshVoIfNeeded(boolean voUpdated) {
        // After an update only WSFormE forms reload their value object. Without an update, a
        // DokladEB form still gets refreshVoIfEetSupported.
        if(voUpdated) {
            if (ownerForm instanceof WSFormE) {
                ownerForm.refreshVo();
            }
        } else {
            if(ownerForm instanceof DokladEB) {
                // detail dokladu může být rozšířen o podporu EET
                DokladEB dokladEB = (DokladEB)ownerForm;
                dokladEB.refreshVoIfEetSupported();
            }
        }
    }

    /**
     * Všem hlavním dokladům předá společné heslo k zabezpečenému PDF.
     * @param voBL business logika formuláře
     * @param reps reporty podle tištěných VO
     */
    protected void setMasterPasswordIfNeeded(WSValueObjectBL voBL, Map<WSValueObject, List<Exportable>> reps) {
        // All report lists are merged into one set, so a report shared by several value objects is
        // counted once and only one password prompt is shown.
        Set<Exportable> reports = new HashSet<>();
        for(List<Exportable> reportList : reps.values()) {
            reports.addAll(reportList);
        }
        boolean masterPasswordNeeded = getMailUtil().isMasterPasswordNeeded(reports);
        if(masterPasswordNeeded) {
            String masterPassword = WSReportChooser.askForMasterPassword(voBL);
            // A blank or null answer leaves the reports unchanged, and sending still goes on.
            if(WSValidationUtil.isNotBlank(masterPassword)) {
                getMailUtil().setMasterPassword(reports, masterPassword);
            }
        }
    }

    protected WSTableBController getTbc() {
        WSTableBController tbc = null;
        // WSFormE is tested before WSFormB. Any other form yields null.
        if(ownerForm instanceof WSFormE) {
            tbc = ((WSFormE)ownerForm).getTbc();
        } else if(ownerForm instanceof WSFormB) {
            tbc = ((WSFormB)ownerForm).getTableBController();
        }
        return tbc;
    }

    /**
     * Vrátí seznam VO, která mají být předmětem exportů.
     * Jedná se buď o singleton seznam vo v prípade formE, nebo o zaškrtnuté/vybrané dle tabulky.
     * @return seznam VO, které mají být předmětem exportu
     */
    protected List<WSValueObject> getData(WSTableBController tbc) throws WSDaoException {
        // There are three cases. With an enabled table checker on a form that is not WSFormE, the
        // checked rows are used. On a WSFormE form, only the saved current record is used.
        // Otherwise the list stays empty.
        List<WSValueObject> data = new ArrayList<>();
        WSValueObject vo = ownerForm.getVo();
        if(tbc != null && tbc.isTableCheckerEnabled() && ! (ownerForm instanceof WSFormE)) {
            if(ownerForm.getVoBL() instanceof WSViewBLImpl) {
                // A view BL already holds the row objects, so the checked ones are cast and used
                // in their checked order.
                Object[] orderedObjects = tbc.getTableChecker().getSelectedOrderedObjects();
                if(orderedObjects.length > 0) {
                    for(Object orderedObject : orderedObjects) {
                        data.add((WSValueObject)orderedObject);
                    }
                } else {
                    // With nothing checked, the row under the cursor is used, if there is one.
                    if(vo != null)
                        data.add(vo);   // alespoň kurzorem vybrané VO
                }
            } else {
                // For other BLs only the keys are checked, so each record is loaded one key at a
                // time.
                int[] orderedKeys = tbc.getTableChecker().getSelectedOrderedKeys();
                if(orderedKeys.length > 0) {
                    for (int i : orderedKeys) {
                        // pokud existuje viewQuery, načtu TO pro daný klíč, jinak načtu VO přímo
                        if(ownerForm.getVoBL().existsViewQuery()) {
                            WSQuery query = tbc.getVoBL().getViewQuery();
                            // The query is taken from tbc's BL and narrowed to id equal to the
                            // key, but the read goes through the owner form's BL.
                            query.add(WSFilters.eq("id", i));
                            data.addAll(ownerForm.getVoBL().readViewTO(query));
                        } else {
                            data.add(ownerForm.getVoBL().findByPk(i));
                        }
                    }
                } else {
                    if(vo != null)
                        data.add(vo);   // alespoň kurzorem vybrané VO
                }

            }
        } else if (ownerForm instanceof WSFormE) {
            WSFormE ownerE = (WSFormE) ownerForm;
            if(vo != null) {
                // If doActionsBeforeSave or saveVoIfNeeded returns false, nothing is added. The
                // caller then shows "no item selected" instead of sending an unsaved record.
                if (ownerE.doActionsBeforeSave()) {
                    boolean voSaved = ownerE.saveVoIfNeeded();
                    if(voSaved) {
                        ownerE.assertVoSaved(vo);
                        data.add(vo);   // alespoň kurzorem vybrané VO
                    }
                }
            }
        }
        return data;
    }

    /**
     * Zjistí, jaký typ výběru dat použít.
     *
     * @return typ výběru
     */
    protected WSAbstractExportController.TypVyberuDat getTypVyberuDat(WSTableBController tbc) {
        // The result is VYBRANE_ZAZNAMY only on the view-BL table path when at least one row is
        // checked. Every other case keeps AKTUALNI_ZAZNAM.
        WSAbstractExportController.TypVyberuDat typVyberuDat = WSAbstractExportController.TypVyberuDat.AKTUALNI_ZAZNAM;   // aktuální zaznam
        if(tbc != null && tbc.isTableCheckerEnabled() && ! (ownerForm instanceof WSFormE)
                && ownerForm.getVoBL() instanceof WSViewBLImpl) {
            Object[] orderedObjects = tbc.getTableChecker().getSelectedOrderedObjects();
            if(orderedObjects.length > 0) {
                typVyberuDat = WSAbstractExportController.TypVyberuDat.VYBRANE_ZAZNAMY;
            } else {
                // Checked keys are consulted only when no checked objects were found.
                int[] orderedKeys = tbc.getTableChecker().getSelectedOrderedKeys();
                if(orderedKeys.length > 0) {
                    typVyberuDat = WSAbstractExportController.TypVyberuDat.VYBRANE_ZAZNAMY;
                }
            }
        }
        return typVyberuDat;
    }

    public WSButton createMailComboButton(UctoProject project, Action pdfMailAction, Action xlsxMailAction) {
        WSComboButton button = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.SMALL);
        // The combo's own button action gets the "mail" properties, and its default action is set
        // below.
        WSUIUtil.initActionProps(button.getButtonAction(), WSBundleConstants.GID_ACTIONS, "mail", true, true, true, false);

        boolean hasPdf = pdfMailAction != null;
        boolean hasXlsx = xlsxMailAction != null;

        // The SMTP action is added only together with PDF mail. It is placed after the PDF action,
        // which becomes the default.
        if(hasPdf) {
            button.addMenuAction(pdfMailAction);
            button.setDefaultAction(pdfMailAction);
            Action mailSmtpAction = createMailSmtpAction();
            if(mailSmtpAction != null) {
                button.addMenuAction(mailSmtpAction);
            }
        }
        // XLSX becomes the default only without PDF. With both present the menu reads PDF, SMTP,
        // XLSX and the default is PDF.
        if(hasXlsx) {
            button.addMenuAction(xlsxMailAction);
            if (!hasPdf)
                button.setDefaultAction(xlsxMailAction);
        }
        button.setDefaultActionEnable(true);

        return button;
    }

    /**
     * Vytvoří tlačítko pro odeslání mailem. Zajistí správné přidání akcí.
     * @return tlačítko, nebo null, pokud není k dispozici žádná akce
     */
    public WSButton createMailComboButton(UctoProject project) {
        Action pdfMailAction = createMailAction();

        Action xlsxMailAction = getXlsxMailAction(getTbc(), ownerForm.getVoBL());

        // With neither action there is no button, so callers must handle null.
        if(pdfMailAction == null && xlsxMailAction == null) {
            return null;
        }

        return createMailComboButton(project, pdfMailAction, xlsxMailAction);
    }

    @Override
    public WSButton createMailComboButton(WSProject project) {
        // The cast throws ClassCastException for a project that is not a UctoProject.
        return createMailComboButton((UctoProject) project);
    }


    // Factory hook used by SendMailAction. Its ownerForm parameter shadows the field.
    protected UctoMailController createMailController(WSValueObjectBL voBL, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
        return new UctoMailController(voBL, gui, ownerForm, tbc, repBLsByPrintVO);
    }

    protected String getLangCode() {
        String langCode;
        // A WSReportChooser pane supplies its chosen language. Otherwise the default locale's
        // language is used, for example "cs" for a cs_CZ locale.
        if(ownerPane instanceof WSReportChooser) {
            langCode = ((WSReportChooser)ownerPane).getLanguageCode();
        } else {
            langCode = Locale.getDefault().getLanguage();
        }
        return langCode;
    }

    /**
     * Vrací vnitřní instanci objektu MailUtil.
     * @return instance MailUtil, vytvořená při prvním použití
     */
    protected MailUtil getMailUtil() {
        if(mailUtil == null) {
            mailUtil = new MailUtil();
        }
        return mailUtil;
    }

    protected boolean hasPdfMailAction() {
        // PDF mail is offered only to forms whose id is in FORMS_WITH_PDF_MAIL_IDS.
        return FORMS_WITH_PDF_MAIL_IDS.contains(ownerForm.getFormId());
    }

    protected boolean hasXlsxMailAction() {
        return FORMS_WITH_XLSX_MAIL_IDS.contains(ownerForm.getFormId());
    }
}
