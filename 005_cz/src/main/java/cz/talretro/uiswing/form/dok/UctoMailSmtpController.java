/*
 * Sends e-mails with report attachments through an SMTP server and tells the user how many were
 * sent and which failed. preProcess reads the SMTP settings into conf and cancels the run if none
 * exist, so process and sendMailInternal depend on it having run first. process walks the prepared
 * e-mail/report pairs. Each failing pair is logged and recorded in failures rather than stopping
 * the loop, and the status of the objects that were sent is updated at the end. postProcessSuccess
 * then uses the success count and the failure list to choose between a warning, an error and an
 * info message.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.api.DataType;
import cz.talretro.api.FileResult;
import cz.talretro.api.SmtpConf;
import cz.talretro.config.SmtpServerSettingHelper;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.mailer.EmailReportPair;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.mail.Mail;
import cz.talretro.service.mail.MailData;
import cz.talretro.service.mail.MailUtil;
import cz.talretro.service.mail.MailerTool;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.mail.EmailException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller pro odesílání mailů přes SMTP. Kontroluje, zda je nastaven SMTP server v nastavení, 
 * zaznamená e-maily, u kterých se odesílání nepovedlo (chybějící adresa, chyba na serveru) a na konci vyhodnotí, kolik se 
 * podařilo odeslat. V případě, že nebyl odeslán žádný e-mail zobrazí pouze chybu, v případě, že některé e-maily odeslat nešlo, zobrazí klasický formát informace 
 * a přidá k ní hodnocení. Pokud byly odeslány, pouze zobrazí klasickou informaci.
 */
public class UctoMailSmtpController extends UctoMailController {

	private static final Logger LOG = LoggerFactory.getLogger(UctoMailSmtpController.class);

	/**
	 * SMTP settings loaded in preProcess and passed to MailerTool for every e-mail; it stays null
	 * if preProcess did not find a configuration.
	 */
	private SmtpConf conf;

	/**
	 * Number of pairs sent without an exception in process; postProcessSuccess uses it to tell a
	 * partial failure from a total one.
	 */
	private int success = 0;

	/**
	 * One line per failed pair, made of the error message and the abbreviated codes of its
	 * objects.
	 */
	private final List<String> failures = new ArrayList<String>();

	public UctoMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, Exportable reportBL) {
		super(bl, gui, ownerForm, tbc, reportBL);
	}

	public UctoMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
		super(bl, gui, ownerForm, tbc, repBLsByPrintVO);
	}

	/**
	 * Kontroluje, zda je nastaven SMTP server
	 */
	@Override
	protected void preProcess() {
		SmtpServerSettingHelper smtpServerSettingHelper = new SmtpServerSettingHelper(logika.getProject());
		conf = smtpServerSettingHelper.getSmtpConfSetting();
		// With no SMTP configuration the run is marked with zrusit, an error is shown and
		// super.preProcess is skipped.
		if (conf == null) {
			zrusit = true;
			WSHlaseni.showError(ownerForm, logika.getMessage("smtpSeverNotSet", "Není nastaven SMTP server."));
		} else {
			super.preProcess();
		}
	}

	/**
	 * SMTP zobrazuje vždy
	 */
	@Override
	public boolean askUserForGroupType() {
		return true;
	}

	/**
	 * Příjemce je povinný vždy
	 */
	@Override
	public boolean isRecipientRequired() {
		return true;
	}

	/**
	 * Příjemce je možné zadávat vždy
	 */
	public boolean isRecipientEnabled() {
		return true;
	}

	/**
	 * Nastaví determined
	 */
	@Override
	protected void initTask() {
		super.initTask();
		// A determinate task is needed because process sets the maximum and advances the progress
		// once per pair.
		setTaskDeterminate();
	}

	/**
	 * Zjistí, zda je sestava interní.
	 */
	@Override
	public boolean isInternalReport(int formId, Exportable report) {
		// A null report is passed on as a null descriptor instead of failing here.
		return getMailUtil().isInternalReport(formId, report != null ? report.getReportDescriptor() : null);
	}

	/**
	 * Celý proces odesílání. Pro každý e-mail vytvoří přílohy, připraví data a odešle mail. Chyby zaznamená 
	 * a na konci aktualizuje stav odeslání u odeslaných objektů.
	 */
	@Override
	protected void process() throws WSBusinessException {
		MailUtil mailUtil = getMailUtil();
		// Collects the objects of pairs that were sent; as a set, an object shared by several
		// pairs is recorded once.
		Set<WSValueObject> sent = new HashSet<WSValueObject>();

		List<EmailReportPair> emailsToSend = getMailUtil().prepareEmailsToSend(getRepBLsByPrintVO(), getToDataMap(), vos, getGroupMailType(), emailToSend);
		// The maximum equals the number of pairs, and incTaskProgress runs once per pair even when
		// it fails, so the bar ends full.
		setTaskMaximum(emailsToSend.size());
		try {
			for (EmailReportPair erp : emailsToSend) {
				try {
					if (erp.getEmails().isEmpty()) {
						// A missing recipient is thrown so that it follows the same catch path and
						// appears in the failure list.
						throw new EmailException(logika.getMessage("recipientIsMissing", "Musí být uveden alespoň jeden adresát."));
					}

					List<FileResult> attachments = createAttachments(mailUtil, erp);

					// The attachment count is passed before the attachments are added to the pair.
					MailData mailData = mailUtil.prepareMailData(logika, erp, erp.getVos(), Collections.emptyMap(),
							attachments.size(), getEmailTemplate());

					erp.addAttachments(attachments);
					sendMailInternal(mailData, erp);
					sent.addAll(erp.getVos());
					success++;
				} catch (Exception e) {
					LOG.error(e.getMessage(), e);
					failures.add(String.format("%s (%s)", WSStringUtils.trimToEmpty(e.getMessage()), WSStringUtils.abbreviate(mailUtil.listOfVosCode(erp.getVos()), 30)));
				}
				incTaskProgress();
			}
		} finally {
			// Runs even if an exception escapes the loop, so objects already sent still get their
			// sending status updated.
			mailUtil.updateStavOdeslani(logika, sent);
		}
	}

	/**
	 * Vytvoří přílohy.
	 */
	private List<FileResult> createAttachments(MailUtil mailUtil, EmailReportPair erp) throws WSBusinessException, IOException {
		List<FileResult> attachments = new ArrayList<FileResult>();
		for (Exportable report : erp.getReports()) {
			// The shared report adapter is set to each report's locale bundle and descriptor
			// before the file name is built, so every PDF name follows its own report.
			UctoReportAdapterImpl reportAdapter = (UctoReportAdapterImpl) logika.getReportAdapter();
			reportAdapter.setBundle(WSBundle.getBundle(report.getLocaleCode(), logika.getCurrentLegislationCountryCode()));
			WSReportDescriptor descriptor = report.getReportDescriptor();
			reportAdapter.setReportDescriptor(descriptor);
			String filename = mailUtil.pdfFilename(reportAdapter.getAttachmentName(report.getData()));
			byte[] pdfBytes = mailUtil.createPdfBytes(getPdfSigner(), report);
			FileResult pdf = new FileResult(filename, DataType.pdf.getContentType(), pdfBytes);
			attachments.add(pdf);

			// přidání speciálních příloh.
			List<String> extraAttachments = attachExtraAttachments(report);
			for (String extraAttachment : extraAttachments) {
				// Extra attachments are file paths read fully into memory and named by their base
				// file name; a read failure makes the whole pair fail in process.
				File attachmentFile = new File(extraAttachment);
				byte[] bytes = WSFileUtil.getBytesFromFile(attachmentFile);
				String contentType = WSFileUtil.getContentType(extraAttachment);
				attachments.add(new FileResult(attachmentFile.getName(), contentType, bytes));
			}
		}
		return attachments;
	}

	/**
	 * Email je odeslán přes MailerTool na SMTP server.
	 */
	public void sendMailInternal(MailData md, EmailReportPair erp) throws Exception {
		UctoProject project = (UctoProject) logika.getProject();

		// Recipients and attachments come from the pair, while sender, subject and both text and
		// HTML bodies come from the prepared mail data.
		Mail mail = new Mail.Builder()
				.addRecipients(erp.getEmails())
				.setSender(md.getSender())
				.setSubject(md.getSubject())
				.setContentHtml(md.getContentHtml())
				.setContentText(md.getContentText())
				.addAttachments(erp.getAttachments())
				.prepareRecipients(project.getNastaveni(WSCalendarUtil.getActualCalendar()))
				.build();

		// A new MailerTool is used for every message, with the configuration loaded in preProcess.
		new MailerTool().sendViaServer(mail, conf);
	}

	/**
	 * Post process úspěchu, připojí k infomační hlášce i hlášku o tom, že některé e-maily nebylo možné odeslat (konkrétní chyby)
	 */
	@Override
	protected void postProcessSuccess() {
		super.postProcessSuccess();
		String successMessage = getSuccessMessage();
		String failureMessage = getFailureMessage();
		// Example: 3 sent and 1 failed shows a warning with the success text, a blank line and the
		// failure list; 0 sent with failures shows only the error; no failures shows info.
		if (failureMessage != null && success > 0) {
			WSHlaseni.showWarning(successMessage + "\n\n" + failureMessage);
		} else if (failureMessage != null) {
			WSHlaseni.showError(failureMessage);
		} else {
			WSHlaseni.showInfo(successMessage);
		}
	}

	public String getSuccessMessage() {
		// %p is replaced by the success count.
		return WSConfig.getMessageTitle("smtpOdeslaniOk", "Podařilo se odeslat %p e-mailů.", new Object[] { Integer.valueOf(success) });
	}

	public String getFailureMessage() {
		// Stays null when nothing failed, which postProcessSuccess reads as "show info only".
		String msg = null;
		if (!failures.isEmpty()) {
			msg = WSStringUtils.join(failures, "\n");
			msg = WSConfig.getMessageTitle("smtpOdeslaniFail", "Některé e-maily se nepodařilo odeslat:\n%p", new Object[] { msg });
		}
		return msg;
	}

	@Override
	protected void postProcessError(WSApplicationException ex) {
		super.postProcessError(ex);
	}

	@Override
	protected String getProcessDescrition() {
		return WSConfig.getLabelTitle("reportSmtpProgresDesc", "Probíhá odesílání mailů...");
	}
}
