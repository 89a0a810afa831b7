/*
 * Groups report data into e-mails for accounting documents and sends them with exported files
 * attached, on top of the generic PDF mail flow. groupData fills toDataMap with one
 * EmailReportPair per recipient key. process then lets MailUtil build the final list of mails,
 * exports each pair's reports to files, sends each mail and records the sending state of the
 * affected value objects. attachExtraAttachments adds ISDOC packages and stored document
 * attachments to an export. MailUtil and IsDocHelper are created on first use and kept for the
 * controller's lifetime.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.api.DataType;
import cz.talretro.api.DocumentReport;
import cz.talretro.config.WSConfig;
import cz.talretro.mailer.EmailReportPair;
import cz.talretro.mailer.impl.MailerUtils;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.PdfSigner;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.IsDocHelper;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.service.mail.MailData;
import cz.talretro.service.mail.MailUtil;
import cz.talretro.service.report.ReportUtil;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.service.w.impl.PrilohaDataBLImpl;
import cz.talretro.service.w.impl.UpominkaInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.report.UctoReportViewer;
import cz.talretro.uiswing.report.WSReportViewer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSReportable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.SablonaMail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class UctoMailController extends PdfMailController {
	private static final Logger LOG = LoggerFactory.getLogger(UctoMailController.class);

    /**
     * Cached on first use and tied to the data BL of the report it was first built for.
     */
    private IsDocHelper isDocHelper = null;
    protected MailUtil mailUtil = null;
    /**
     * Result of the last updateAfterSending call, exposed through isVoUpdated.
     */
    private boolean bUpdated;

    /**
     * The GUI-aware constructors take either a single report or a map of reports per printed value
     * object, like the two constructors without GUI context below.
     */
    public UctoMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, Exportable reportBL) {
        super(bl, gui, ownerForm, tbc, reportBL);
    }

    public UctoMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
        super(bl, gui, ownerForm, tbc, repBLsByPrintVO);
    }

    public UctoMailController(WSValueObjectBL<?> voBL, Exportable reportBL) {
        super(voBL, reportBL);
    }

    public UctoMailController(WSValueObjectBL<?> voBL, Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
        super(voBL, repBLsByPrintVO);
    }

    /**
     * Handles report data that are reportable info objects rather than value objects by grouping
     * them per recipient, and leaves all other cases to the superclass.
     */
    @Override
    protected void groupData() throws WSBusinessException {
        // With no report at all, the zrusit flag is set so the run stops after the info message.
        if (reportBL == null && getRepBLsByPrintVO().isEmpty()) {
            zrusit = true;
            WSHlaseni.showInfo(WSConfig.getMessageTitle("reportNeniVybran", "Není vybrána tisková sestava."));
            return;
        }
        Class dataClass = reportBL != null ? reportBL.getDataClass() : null;
        // Missing data, an unknown data class or value-object data use the inherited grouping.
        if (reportBL == null || reportBL.getData() == null || dataClass == null || WSValueObject.class.isAssignableFrom(dataClass)) {
            super.groupData();
            return;
        }
        // Each reportable item is grouped under the key MailUtil.keyForGrouping gives it, so items
        // for the same recipient end up in one list.
        if (reportBL.getData() != null && WSReportable.class.isAssignableFrom(dataClass)) {
            List<WSReportable> infos = new ArrayList<>();
            for (Object o : reportBL.getData()) {
                if (o instanceof WSReportable) {
                    infos.add((WSReportable) o);
                }
            }
            Map<String, List<WSReportable>> byRecipient = new HashMap<>();
            for (WSReportable info : infos) {
                String key = getMailUtil().keyForGrouping(info);
                WSUtils.addToMapListByKey(byRecipient, key, info);
            }
            // In a report viewer, all groups are merged into a single preview entry instead of one
            // mail per recipient.
            if (ownerForm instanceof WSReportViewer) {
                groupInfosForNahled(byRecipient);
                return;
            }
            for (Map.Entry<String, List<WSReportable>> entry : byRecipient.entrySet()) {
                List<WSReportable> infosByRecipient = entry.getValue();
                if (infosByRecipient.isEmpty()) {
                    continue;
                }
                // The preselected count is set on the original report's descriptor just before
                // cloning: "N" for a group of several items, "1" for a single item.
                String pocet = infosByRecipient.size() > 1 ? "N" : "1";
                reportBL.getReportDescriptor().setPredvybranyPocet(pocet);
                Exportable clone = reportBL.clone();
                clone.setDataIgnoreType(infosByRecipient);
                // Recipients come from the first item only, since all items in the group share the
                // same grouping key.
                WSReportable emailable = infosByRecipient.get(0);
                List<String> emails = emailable instanceof WSEmailable ? ((WSEmailable) emailable).getEmails() :
                        Collections.emptyList();
                // These value objects are the ones whose sending state is updated after the mail
                // goes out.
                List<WSValueObject> vos = getVos(infosByRecipient);
                EmailReportPair erp = new EmailReportPair(emails, Collections.singletonList(clone), new ArrayList<>(vos));
                toDataMap.put(entry.getKey(), erp);
            }
        } else {
            // Data whose class is neither a value object nor reportable cannot be mailed, so the
            // run is cancelled.
            zrusit = true;
            WSHlaseni.showInfo(WSConfig.getMessageTitle("reportNoData", "Tisková sestava nemá nastavena data."));
        }
    }

    /**
     * Collects the unpaid issued invoices of every UpominkaInfo in the list; other reportable
     * types add nothing, so the result may be empty.
     */
    public List<WSValueObject> getVos(List<WSReportable> emailables) {
        List<WSValueObject> vos = new ArrayList<>();
        for (WSReportable emailable : emailables) {
            if(emailable instanceof UpominkaInfo) {
                vos.addAll(((UpominkaInfo) emailable).getNeuhrVydaneFaktury());
            }
        }
        return vos;
    }

    /**
     * Builds one entry that uses the original report, not a clone, with all items. The key is the
     * form code unless there is exactly one recipient group, whose key is used instead. Example:
     * two groups give the form code key and an empty address set; one group gives that group's key
     * and its addresses.
     */
    private void groupInfosForNahled(Map<String, List<WSReportable>> byRecipient) {
        List<WSReportable> infos = byRecipient.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
        List<WSValueObject> vos = getVos(infos);
        Set<String> emails = infos.stream().filter(e -> e instanceof WSEmailable).map(e-> ((WSEmailable)e).getEmails()).flatMap(Collection::stream).collect(Collectors.toSet());
        String key = getVoBL().getFormInfo().getCode();
        if (byRecipient.size() == 1) {
            key = byRecipient.keySet().iterator().next();
        }
        if (byRecipient.size() > 1) {
            emails = Collections.emptySet();
        }
        EmailReportPair erp = new EmailReportPair(new ArrayList<>(emails), Collections.singletonList(reportBL), new ArrayList<>(vos));
        reportBL.setDataIgnoreType(reportBL.getData());
        toDataMap.put(key, erp);
    }

	/**
	 * Progress is made determinate so the maximum and increments set in process are shown as real
	 * progress.
	 */
	@Override
	protected void initTask() {
		super.initTask();
		setTaskDeterminate();
	}

    /**
     * Sends each prepared mail in turn and then updates the sending state of the value objects of
     * every mail that was sent.
     */
    protected void process() throws WSBusinessException {
        List<EmailReportPair> emailsToSend = getMailUtil().prepareEmailsToSend(getRepBLsByPrintVO(), getToDataMap(),
                vos, getGroupMailType(), emailToSend);
        // One progress step per mail.
        setTaskMaximum(emailsToSend.size());

        List<String> exceptions = new ArrayList<>();
        Set<WSValueObject> vosToUpdate = new HashSet<>();

        for (EmailReportPair erp : emailsToSend) {
            // Each mail is handled on its own. An IOException is only logged, while a business
            // error is collected. In both cases the mail's value objects are not marked and
            // progress is not advanced.
            try {
                List<String> attachments = new ArrayList<>();
                for (Exportable report : erp.getReports()) {
                    attachments.addAll(createExportFiles(report));
                }

                MailData mailData = getMailUtil().prepareMailData(getVoBL(), erp, erp.getVos(), Collections.<String, Object>emptyMap(),
                        attachments.size(), getEmailTemplate());

                createAndSendMail(erp.getVos(), erp.getEmails(), attachments, mailData.getSubject(), mailData.getContentText());

                // Reached only after a successful send, so only sent mails update state.
                vosToUpdate.addAll(erp.getVos());
				incTaskProgress();
            } catch (IOException e) {
				LOG.error(e.getMessage(), e);
            } catch (WSBusinessException e) {
                exceptions.add(e.getLocalizedMessage());
			}
		}
        // Business errors from all mails are joined into one message. The state of mails that
        // were already sent is updated before throwing.
        if (exceptions.size() > 0) {
            updateAfterSending(vosToUpdate);
            StringBuilder sb = new StringBuilder();
            exceptions.forEach(v -> sb.append(v).append("\n"));
            throw new WSBusinessException(sb.toString());
        }
        updateAfterSending(vosToUpdate);
    }

	/**
	 * Overridable hook around the inherited send.
	 */
	protected void createAndSendMail(Collection<WSValueObject> vos, List<String> emails, List<String> attachments, String subject, String emailText) {
        createAndSendMailInternal(vos, emails, attachments, subject, emailText);
    }

    /**
     * Sorts each value object into toDataMap. For internal reports it goes under the fixed key
     * "emptyRecipient". When there is no per-object report map, the given report is grouped by
     * object. Otherwise the object's own mapped reports are grouped by object.
     */
    public void groupDataByRecipient(Map<WSValueObject, List<Exportable>> reportsByVo, Map<String, EmailReportPair> toDataMap,
            Exportable report, Collection<WSValueObject> vos) {
        for (WSValueObject vo : vos) {
            if (isInternalReport(formId, report)) {
                    getMailUtil().addToGroupByKey(toDataMap, report, vo, "emptyRecipient");
            } else if (reportsByVo.isEmpty()) {
                    getMailUtil().addToGroupByVo(toDataMap, report, vo);
            } else {
                    getMailUtil().addToGroupByVo(reportsByVo, toDataMap, vo);
            }
        }
        // With no value objects, a single entry holding a clone of the report is still created,
        // unless "emptyRecipient" already exists.
        if (vos.isEmpty()) {
            toDataMap.computeIfAbsent("emptyRecipient",k-> new EmailReportPair(new ArrayList<>(),
                    new ArrayList<>(Collections.singletonList(report.clone())), new ArrayList<>()));
        }
    }

	/**
	 * The signer is chosen through the certificate selection of OsCertB for the owner form.
	 */
	protected PdfSigner choosePdfSigner() throws WSBusinessException {
		return OsCertB.selectOsCertHelper(logika, ownerForm, false);
	}

    /**
     * For a given report the answer comes from ReportUtil. With null, every report in the
     * per-object map is checked the same way, and an empty map gives false.
     */
    protected boolean isCertHelperNeeded(Exportable report) {
        if (report != null) {
            return ReportUtil.isCertHelperNeeded(report);
        }
        Stream<Exportable> all = getRepBLsByPrintVO().values().stream().flatMap(Collection::stream);
        return all.anyMatch(this::isCertHelperNeeded);
	}

    @Override
    public List<String> attachExtraAttachments(Exportable report) throws WSBusinessException {
        List<String> list = super.attachExtraAttachments(report);
        // A null argument falls back to the controller's own report.
        Exportable currReport = WSUtils.defaultIfNull(report, reportBL);
        // The instanceof test is on the argument, so with a null argument no ISDOC package is
        // created even though currReport falls back to reportBL.
        if (report instanceof WSReportImpl && getMailUtil().shouldCreateIsDoc((WSReportImpl) currReport)) {
            list.addAll(createIsdocx((WSReportImpl) currReport));
        }

        if (shouldAddAttachments(currReport)) {
            list.addAll(addAttachments(currReport));
        }
        return list;
    }

    /**
     * Only items that are Doklad contribute attachments, and a null report gives an empty list.
     */
    private List<String> addAttachments(Exportable doklReport) throws WSBusinessException {
        if (doklReport == null) {
            return Collections.emptyList();
        }
        List<String> attachments = new ArrayList<>();
        for (WSValueObject vo : doklReport.getData()) {
            if (vo instanceof Doklad) {
                attachments.addAll(readAttachmentsForDoklad((Doklad) vo));
            }
        }
        return attachments;
    }

    /**
     * Writes every stored attachment of the document to a temporary file named after its file name
     * and returns the file paths. Write failures are rethrown as WSBusinessException.
     */
    private List<String> readAttachmentsForDoklad(Doklad doklad) throws WSBusinessException {
        List<String> attachments = new ArrayList<>();
        PrilohaBLImpl prilohaBL = (PrilohaBLImpl) logika.getVoBL(UctoFormConstants.PRILOHA_ID);
        try {
            List<Priloha> prilohy = prilohaBL.readPrilohyProExport(doklad);
            PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) prilohaBL.getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
            for (Priloha priloha : prilohy) {
                File tempFile = WSFileUtil.createTempFile(priloha.getNazSoub(), false);
                try (FileOutputStream out = new FileOutputStream(tempFile)) {
                    out.write(prilohaDataBL.getDataAsByteArray(priloha.getData()));
                }
                attachments.add(tempFile.getAbsolutePath());
            }
            return attachments;
        } catch (IOException e) {
            throw new WSBusinessException(e);
        }
    }

    /**
     * One ISDOC package is produced per DoklFak that IsDocHelper accepts, and other items are
     * skipped.
     */
    private List<String> createIsdocx(WSReportImpl favReport) throws WSBusinessException {
        if (favReport == null) {
            return Collections.emptyList();
        }
        IsDocHelper isDocHelper = getIsDocHelper(favReport);
        List<String> isdocs = new ArrayList<>();
        for (WSValueObject vo : favReport.getData()) {
            if (vo instanceof DoklFak && IsDocHelper.isDoklIsdocable((DoklFak) vo)) {
                isdocs.add(createIsdocxForDoklad((DoklFak) vo, favReport, isDocHelper));
            }
        }
        return isdocs;
    }

    /**
     * Builds the ISDOC XML, renders a PDF of this single document, embeds the PDF in the package
     * under the attachment name with the PDF suffix, and writes the signed .isdocx file.
     */
    private String createIsdocxForDoklad(DoklFak doklFak, WSReportImpl favReport, IsDocHelper isDocHelper) throws WSBusinessException {
        boolean isdoc5 = isDocHelper.isIsdoc5(doklFak);
        Document doc = isDocHelper.createIsDoc(doklFak, isdoc5);

        WSReportAdapterImpl adapter = (WSReportAdapterImpl) favReport.getDataBL().getReportAdapter();
        // The descriptor is set on the adapter before asking for the name, so the name follows the
        // current report.
        adapter.setReportDescriptor(favReport.getReportDescriptor());
        String name = adapter.getAttachmentName(Collections.singletonList((doklFak)));

        Map<String, InputStream> prilohy = new HashMap<>();
        // A clone limited to this document is rendered, so the original report keeps all its data.
        WSReportImpl clone = favReport.clone();
        clone.setData(Collections.singletonList(doklFak));
        DocumentReport pdf = clone.getDocumentReport();
        prilohy.put(name + DataType.pdf.getSuffix(), new ByteArrayInputStream(pdf.getData()));
        try {
            File isDocFile = createIsDocFile(name);
            isDocHelper.writeXml(doc, isDocFile, (CertificateHelper) getPdfSigner(), prilohy, isdoc5);
            return isDocFile.getAbsolutePath();
        }  catch (IOException | TransformerException ex) {
            // XML and file errors leave as an unchecked exception, not as WSBusinessException.
            throw new WSBusinessRTException(ex.getMessage(), ex);
        }
    }

    /**
     * Stored attachments are added only for reports whose module is fav, obv, nav or ppv.
     */
    private boolean shouldAddAttachments(Exportable report) {
        if (report == null) {
            return false;
        }
        Modul modul = Modul.createModul(report.getDataBL().getModulKey());
        return modul.isFav() || modul.isObv() || modul.isNav() || modul.isPpv();
    }

    private File createIsDocFile(String name) throws IOException {
        return WSFileUtil.createTempFile(name + DataType.isdocx.getSuffix(), false);
    }

    private File createPdfFile(String name) throws IOException {
        return WSFileUtil.createTempFile(name + DataType.pdf.getSuffix(), false);
    }

    /**
     * Joins the report title and document code with a space, then replaces every non-letter,
     * non-digit character with '_'. Example: title "FV" and code "12/A" give "FV_12_A".
     */
    private String resolveName(WSReportImpl report, DoklFak doklad) {
        String name = report.getReportDescriptor().getTitle() + " " + doklad.getKod();
        return WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(name, '_');
    }

    /**
     * Subject for the given objects with no template arguments and an attachment count of 1.
     */
    public String createDefaultSubject(Collection<WSValueObject> vos) throws WSBusinessException {
        return getMailUtil().prepareMailData(logika, null, vos, Collections.<String, Object>emptyMap(), 1).getSubject();
	}

    public String createDefaultBody(Collection<WSValueObject> vos, int attachmentsSize) {
        return getMailUtil().defaultContent(logika, vos, attachmentsSize);
	}

    /**
     * The user is asked when the owner is a report viewer, when a report chooser is active, or
     * when a recipient would get several attachments. Otherwise, with mail templates enabled, they
     * are asked only for more than one printed object, and without templates the superclass
     * decides.
     */
    @Override
    public boolean askUserForGroupType() {
        if (ownerForm instanceof UctoReportViewer) {
            return true;
        } else if(isReportChooser()) {
            return true;
        }
        if (getMailUtil().hasRecipientMultipleAttachments(getToDataMap())) {
            return true;
        }
        if (isUserTemplateEnabled()) {
            return getRepBLsByPrintVO().size() > 1;
        } else {
            return super.askUserForGroupType();
        }
    }

    /**
     * A null report is passed on as a null descriptor.
     */
    public boolean isInternalReport(int formId, Exportable report) {
        return getMailUtil().isInternalReport(formId,
                report != null ? report.getReportDescriptor() : null);
    }

    /**
     * Mails may be prepared without any recipient.
     */
    public boolean isRecipientRequired() {
        return false;
    }
    
    public boolean isUserTemplateEnabled() {
        return ((UctoProject) logika.getProject()).isMailTemplatesSupported();
    }

    /**
     * The balance-to-date form preselects one mail with all data.
     */
    @Override
    public MailerUtils.GROUP_MAIL_TYPE preselectedValue() {
        if (UctoFormConstants.VYS_SALDO_KDATU_ID == formId) {
            return MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_VSECHNA_DATA;
        }
        return super.preselectedValue();
    }

    public void updateAfterSending(Collection<WSValueObject> vos) throws WSBusinessException {
        bUpdated = getMailUtil().updateStavOdeslani(logika, vos);
    }

    public boolean isVoUpdated() {
        return bUpdated;
    }

    /**
     * Created on first use and reused for all later calls.
     */
    protected MailUtil getMailUtil() {
        if (mailUtil == null) {
            mailUtil = new MailUtil();
        }
        return mailUtil;
    }

	protected String getProcessDescrition() {
        return WSConfig.getLabelTitle("reportMailProgresDesc", "Probíhá příprava mailů...");
	}

    /**
     * Later calls reuse the first helper and ignore their argument's data BL.
     */
    private IsDocHelper getIsDocHelper(WSReportImpl report) {
        if (isDocHelper == null) {
            isDocHelper = new IsDocHelper((DoklFakBLImpl) report.getDataBL());
        }
        return isDocHelper;
    }

    /**
     * Narrows the inherited template to SablonaMail, so any other template type fails with
     * ClassCastException.
     */
    @Override
    protected SablonaMail getEmailTemplate() {
        return (SablonaMail) super.getEmailTemplate();
	}

    protected byte[] generateIsdocIfNeeded(WSValueObjectBL voBL, WSValueObject vo, PdfSigner signer) throws WSBusinessException {
        return IsDocHelper.getIsdoc(voBL, vo, signer);
    }
}
