/*
 * Generates PDF reports to be mailed, by reusing the PDF export of PdfPrintController but writing
 * into temp files instead of a user-chosen file. preProcess sets exportFile to a temp path, so the
 * parent skips its save dialog. It then resets the per-run state, groups the data by recipient
 * into toDataMap, and may open a wizard that picks the group mail type, the recipient and the
 * template. createExportFiles then writes one PDF per report through the parent's process. It
 * swaps the inherited reportBL and exportFile for each report and gives each file a unique name.
 * createAndSendMailInternal builds the subject and body and sends the mail through Mailer.
 */
package cz.talretro.uiswing.export;

import cz.talretro.api.FileResult;
import cz.talretro.config.WSConfig;
import cz.talretro.mailer.EmailReportPair;
import cz.talretro.mailer.Mailer;
import cz.talretro.mailer.impl.MailerUtils;
import cz.talretro.reports.Exportable;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.service.mail.MailData;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.report.WSReportViewer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Works in one of two modes: with a single reportBL, or with no reportBL and a map from printed
 * value objects to their reports. The inherited zrusit flag and exportFile path are shared with
 * the parent's run steps.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PdfMailController extends PdfPrintController implements MailController {

    private static final Logger LOG = LoggerFactory.getLogger(PdfMailController.class);

    // Base names already handed out by createTempFile in the current run. clear() empties it, so a
    // new run may reuse names.
    private final List<String> exportedFiles = new ArrayList<>();

    // Filled by groupDataByRecipient in groupData. preProcess treats a map whose only key is
    // "emptyRecipient" as having no usable recipient.
    protected final Map<String, EmailReportPair> toDataMap = new HashMap<>();

    // Rebuilt from scratch on each groupData call.
    protected List<WSValueObject> vos;

    // Stays null when the wizard is not shown. It is taken from the wizard even when the wizard is
    // cancelled.
    private MailerUtils.GROUP_MAIL_TYPE groupMailType = null;

    // Empty for the single-report constructors. When reportBL is null, its keys become the data in
    // groupData.
    private final Map<WSValueObject, List<Exportable>> repBLsByPrintVO;

    protected String emailToSend;

    protected WSValueObject emailTemplate;

    private boolean reportChooser = false;

    public PdfMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
            Exportable reportBL) {
        super(bl, gui, ownerForm, tbc, reportBL);
        // An empty map keeps getRepBLsByPrintVO and groupDataByRecipient away from null.
        repBLsByPrintVO = Collections.emptyMap();
    }

    public PdfMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
            Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
        // reportBL is passed as null, so groupData falls through to the map keys.
        super(bl, gui, ownerForm, tbc, null);
        this.repBLsByPrintVO = repBLsByPrintVO;
    }

    public PdfMailController(WSValueObjectBL<?> voBL, Exportable reportBL) {
        super(voBL, reportBL);
        repBLsByPrintVO = Collections.emptyMap();
    }

    public PdfMailController(WSValueObjectBL<?> voBL, Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
        super(voBL, null);
        this.repBLsByPrintVO = repBLsByPrintVO;
    }

    protected File createTempFile(Exportable repImpl, List<WSValueObject> vos) throws IOException {
        return createTempFile(repImpl, vos, "pdf");
    }

    // Appends a counter until the base name is unused in this run. For example, with "X" and "X_1"
    // already taken, the loop tries "X_1" and then "X_2", records "X_2" and returns the temp file
    // "X_2.pdf".
    protected File createTempFile(Exportable repImpl, List<WSValueObject> vos, String fileExtension)
            throws IOException {
        String fileName = getFilename(repImpl, vos);
        String newFileName = fileName;
        int por = 1;
        while (exportedFiles.contains(newFileName)) {
            newFileName = fileName + "_" + por++;
        }
        exportedFiles.add(newFileName);
        return WSFileUtil.createTempFile(newFileName + "." + fileExtension, false);
    }

    public String getFilename(Exportable repImpl, List<WSValueObject> vos) {
        // The adapter is shared through getVoBL(), so the descriptor must be set before
        // getAttachmentName is asked. A null repImpl sets a null descriptor.
        WSReportAdapterImpl<?> adapter = (WSReportAdapterImpl)getVoBL().getReportAdapter();
        adapter.setReportDescriptor(repImpl == null ? null : repImpl.getReportDescriptor());
        return adapter.getAttachmentName(vos);
    }

    @Override
    protected void preProcess() {
        try {
            // Setting exportFile before super.preProcess makes the parent skip selectFile, which
            // runs only while exportFile is null. If creating the file fails, the parent falls
            // back to asking the user.
            exportFile = createTempFile(reportBL, null).getAbsolutePath();
        } catch (IOException exc) {
            LOG.error("Could not create the temp file.", exc);
        }

        super.preProcess();
        try {
            // clear() also resets zrusit. A cancel flag set by super.preProcess above does not
            // carry past this point; only a grouping error or the wizard result below can set it again.
            clear();
            // Fills vos and toDataMap, which the wizard branches below read.
            groupData();
        } catch (WSBusinessException e) {
            LOG.error("Could not group data", e);
            WSHlaseni.showError(e.getLocalizedMessage(), e);
            // zrusit makes isProcessReadyForRun return false, so the run stops here.
            zrusit = true;
            return;
        }
        if (askUserForGroupType()) {
            try {
                // The form is cast to MultiPdfMailWizard. Every option below has to be set before
                // showForm.
                MultiPdfMailWizard mp = (MultiPdfMailWizard) WSFormFactory.createForm(105, ownerForm);
                mp.setRecipientRequired(isRecipientRequired());
                mp.setUserTemplateEnabled(isUserTemplateEnabled());
                mp.setRecipientEnabled(isRecipientEnabled());
                mp.setVoBl(getVoBL());
                // Internal reports, and report viewers with more than one toDataMap entry, get
                // only the all-data grouping. Reports over all records disable the recipient-based
                // types only when the sole key is "emptyRecipient".
                if (isInternalReport(formId, reportBL)) {
                    mp.disableValues(MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_PRIJEMCI, MailerUtils.GROUP_MAIL_TYPE.N_MAILU_PRIJEMCI);
                    mp.preselectValue(MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_VSECHNA_DATA);
                } else if (this.ownerForm instanceof WSReportViewer && toDataMap.size() > 1) {
                    mp.disableValues(MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_PRIJEMCI, MailerUtils.GROUP_MAIL_TYPE.N_MAILU_PRIJEMCI);
                    mp.preselectValue(MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_VSECHNA_DATA);
                } else if (reportBL != null && reportBL.getReportDescriptor().isVsechnyZaznamy()) {
                    if (toDataMap.size() == 1 && toDataMap.containsKey("emptyRecipient")) {
                        mp.disableValues(MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_PRIJEMCI, MailerUtils.GROUP_MAIL_TYPE.N_MAILU_PRIJEMCI);
                    }
                    mp.preselectValue(MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_VSECHNA_DATA);
                } else {
                    mp.preselectValue(preselectedValue());
                }
                mp.showForm();
                // The wizard's values are copied even on cancel, but zrusit then stops the run.
                zrusit = !mp.isAccepted();
                groupMailType = mp.getGroupMailType();
                // A blank recipient becomes null.
                emailToSend = WSStringUtils.trimToNull(mp.getRecipient());
                emailTemplate = mp.getTemplate();
            } catch (WSAccessDeniedException exc) {
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            }
        }
    }

    protected void groupData() throws WSBusinessException {
        vos = new ArrayList<>();
        if (reportBL != null) {
            // A report viewer may overwrite this "N" below: it sets "1" when its data has 0 or 1
            // entries and "N" for 2 or more.
            if (TypVyberuDat.VSECHNY_ZAZNAMY == typVyberuDat) {
                reportBL.getReportDescriptor().setPredvybranyPocet("N");
            }
            if (ownerForm instanceof WSReportViewer) {
                vos.addAll(reportBL.getData());
                String pocet = reportBL.getData().size() > 1 ? "N" : "1";
                reportBL.getReportDescriptor().setPredvybranyPocet(pocet);
            } else {
                // If readData returns null, vos stays empty.
                List<WSValueObject> data = this.readData(logika);
                if (data != null) {
                    vos.addAll(data);
                }
            }
        } else if (repBLsByPrintVO != null) {
            // vos follows the map's key iteration order.
            vos.addAll(repBLsByPrintVO.keySet());
        }
        groupDataByRecipient(getRepBLsByPrintVO(), toDataMap, reportBL, vos);
    }

    // Writes one report and its extra attachments, returning the main PDF path first. exportFile
    // and reportBL must be set before super.process, because process reads both. reportBL keeps
    // pointing to rep after the call.
    protected List<String> createExportFiles(Exportable rep) throws IOException, WSBusinessException {
        List<String> exportFiles = new ArrayList<>();
        List<WSValueObject> data = rep.getData();
        exportFile = createTempFile(rep, data).getAbsolutePath();

        reportBL = rep;
        super.process(); //vygenerovat soubor
        exportFiles.add(exportFile);
        exportFiles.addAll(attachExtraAttachments(rep));
        return exportFiles;
    }

    protected void createAndSendMailInternal(Collection<WSValueObject> vos, List<String> emails, List<String> attachments,
            String emailSubject, String emailText) {
        // Null addresses and addresses rejected by hasValidEmail are dropped. If none remain, the
        // list passed on is empty.
        List<String> to = WSUtils.emptyIfNull(emails).filter(Objects::nonNull).filter(this::hasValidEmail)
                .collect(Collectors.toList());

        String body;
        if (WSValidationUtil.isBlank(emailText)) {
            // The default body gets the attachment count, for example 3 for three files.
            body = this.createDefaultBody(vos, attachments.size());
        } else {
            body = emailText;
        }

        String subject = "";
        try {
            if (WSValidationUtil.isBlank(emailSubject)) {
                subject = this.createDefaultSubject(vos);
            } else {
                subject = emailSubject;
            }
        } catch (WSBusinessException ex) {
            LOG.error(ex.getMessage(), ex);
        }
        MailData md = new MailData(subject, null, body, null);
        EmailReportPair erp = new EmailReportPair(to);
        // Each attachment path is wrapped as a FileResult.
        erp.addAttachments(attachments.stream().map(FileResult::new).collect(Collectors.toList()));

        try {
            sendMailInternal(md, erp);
        } catch (Exception ex) {
            WSHlaseni.showError(WSConfig.getMessageTitle("mailNepodariloSeOdeslat", "Nepodařilo se odeslat e-mail."), ex);
        }
    }

    @Override
    public void sendMailInternal(MailData md, EmailReportPair erp) throws Exception {
        // Only the subject, content text and attachment file names reach Mailer. Both additional
        // address lists are passed empty.
        Mailer.sendMail(erp.getEmails(), Collections.emptyList(), Collections.emptyList(), md.getSubject(), md.getContentText(),
                erp.getAttachmentsFilenames());
    }

    @Override
    protected void postProcessSuccess() {
        // Overrides the parent so no export-success dialog is shown. It only closes the report
        // chooser.
        if (this.ownerForm instanceof WSReportChooser) {
            ((WSReportChooser) this.ownerForm).accept();
        }
    }

    /*
     * Oznaci, ze je controller volan z WSReportChooseru.
     */
    public void setReportChooser() {
        this.reportChooser = true;
    }

    public boolean isReportChooser() {
        return reportChooser;
    }

    public Map<WSValueObject, List<Exportable>> getRepBLsByPrintVO() {
        // Returns a read-only view of the map, not a copy.
        return Collections.unmodifiableMap(repBLsByPrintVO);
    }

    public Map<String, EmailReportPair> getToDataMap() {
        return Collections.unmodifiableMap(toDataMap);
    }

    public MailerUtils.GROUP_MAIL_TYPE getGroupMailType() {
        return groupMailType;
    }

    private void clear() {
        // Resets only per-run state. vos, emailTemplate and reportChooser are left as they are.
        zrusit = false;
        emailToSend = null;
        groupMailType = null;
        toDataMap.clear();
        exportedFiles.clear();
    }

    protected WSValueObject getEmailTemplate() {
        return emailTemplate;
    }

}
