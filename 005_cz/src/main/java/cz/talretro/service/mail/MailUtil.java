/*
 * Composes e-mail content for business records and groups records and their reports into e-mails
 * by recipient. prepareMailData builds Freemarker parameters from the first record and fills the
 * body from the record's mail text, a mail template (given by the caller, taken from the document
 * type or the form default) or file templates, then falls back to a default greeting and resolves
 * sender and subject. addToGroupByVo and addToGroupByKey collect records into EmailReportPair
 * groups keyed by keyForGrouping. prepareEmailsToSend splits or merges these groups by
 * GROUP_MAIL_TYPE and calls initReportsBydata, which sets each report's data from its
 * predvybranyPocet. Further helpers detect internal reports, decide on ISDOC attachments, build
 * PDF bytes and mark sent invoices.
 */
package cz.talretro.service.mail;

import cz.talretro.api.CurrentInstanceCompanyKeys;
import cz.talretro.api.DataType;
import cz.talretro.api.DeveloperDirectory;
import cz.talretro.api.DocumentReport;
import cz.talretro.api.SmtpConf;
import cz.talretro.config.SmtpServerSettingHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.freemarker.ConfigurationFactory;
import cz.talretro.mailer.EmailReportPair;
import cz.talretro.mailer.impl.MailerUtils;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.PdfSigner;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.IsDocHelper;
import cz.talretro.service.dok.impl.TiskDokladuHelper;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.mail.template.ClassTemplateLoader;
import cz.talretro.service.mail.template.CompoundTemplateLoader;
import cz.talretro.service.mail.template.FileTemplateLoader;
import cz.talretro.service.mail.template.TemplateLoader;
import cz.talretro.service.w.impl.SablonaMailBLImpl;
import cz.talretro.util.FreemarkerUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSReportable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.w.SablonaMail;
import cz.talretro.vo.w.Uzivatel;

import freemarker.ext.beans.MemberAccessPolicy;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilita k práci s mailem.
 */
public class MailUtil {
	
	private static final Logger LOG = LoggerFactory.getLogger(MailUtil.class);

    /**
     * Seznam formulářů, které mají doplněnu šablonu pro maily.
     */
    private static final List<Integer> FORMS_WITH_SABLONA_MAIL_IDS = new ArrayList<Integer>(Arrays.asList(
    		8002, 8009, 8007, 8016, 24062,
    		15202, 15206, 15602, 15606, 15402, 15406,
    		58201));

    /**
     * Returns the shared static list itself rather than a copy, so isSablonaMailSupported sees
     * whatever the list holds at call time.
     */
    public static List<Integer> getFormIdsWithSablonaMail() {
        return FORMS_WITH_SABLONA_MAIL_IDS;
    }

    /**
     * True only for form IDs present in FORMS_WITH_SABLONA_MAIL_IDS; the int is boxed for the
     * contains check.
     */
    public static boolean isSablonaMailSupported(int formId) {
        return getFormIdsWithSablonaMail().contains(formId);
    }


	/**
	 * Připravit data pro mail.
	 *
	 * @param bl vo BL
	 * @param erp erp
	 * @param vos vos
	 * @param additionalParams další parametry co by se měly dostat do šablony
	 * @param attachmentsSize počet příloh
	 * @return data
	 * @throws WSBusinessException when failed
	 */
	public MailData prepareMailData(WSValueObjectBL bl, EmailReportPair erp, Collection<WSValueObject> vos, Map<String, Object> additionalParams, int attachmentsSize) throws WSBusinessException {
		// Delegates with no explicit template, so the long overload may pick one from the document
		// type or from the form default.
		return prepareMailData(bl, erp, vos, additionalParams, attachmentsSize, null);
	}

	/**
	 * Připravit data pro mail.
	 *
	 * @param bl vo BL
	 * @param erp erp
	 * @param vos vos
	 * @param additionalParams další parametry co by se měly dostat do šablony
	 * @param attachmentsSize počet příloh
	 * @param sablona pokud je prázdné, snaží se najít
	 * @return data
	 * @throws WSBusinessException when failed
	 */
	public MailData prepareMailData(WSValueObjectBL bl, EmailReportPair erp, Collection<WSValueObject> vos, Map<String, Object> additionalParams, int attachmentsSize, SablonaMail sablona) throws WSBusinessException {

		// The BL's project must be an UctoProject, or the cast throws ClassCastException; its
		// company key later selects the company folder in getTemplateLoader.
		UctoProject project = (UctoProject) bl.getProject();
		String companyId = project.getCompanyKey();

        // VO, ze kterého se načtou hodnoty pro placeholdery FTL
        WSValueObject voForSablona = (!vos.isEmpty()) ? vos.iterator().next() : null;

		// načíst parametry
        Map<String, Object> params = createTemplateParams(voForSablona, project, WSCalendarUtil.getActualCalendar(), bl.getSessionManager());
		// additionalParams are copied over the generated values, so a caller key such as "user" or
		// "subject" replaces the default; the map must not be null.
		params.putAll(additionalParams);

        MailData md = new MailData();
        String templateName = null;

        // A caller-supplied "content" key selects the custom file template and suppresses both
        // mail-template lookups below, because every later template step requires templateName to
        // be null.
        if (params.containsKey("content")) {
            md.setContentHtml(null);
            templateName = CUSTOM_TEMPLATE_NAME;
        }

        // First template source: when nothing has been chosen yet, a Doklad whose document type
        // carries its own mail template uses it; form 8016 is excluded from this lookup.
        if (templateName == null && sablona == null && md.contentIsEmpty() && project.isMailTemplatesSupported()) {
			if (8016 != bl.getFormInfo().getId() &&
					voForSablona instanceof Doklad) {
				Doklad doklad = ((Doklad) voForSablona);
				if (doklad.getTypDokl() != null && doklad.getTypDokl().getSablonaMail() != null) {
					sablona = doklad.getTypDokl().getSablonaMail();
				}
			}
        }

        // Pokus o vygenerovaní obsahu z textu mailu
        if (voForSablona instanceof WSEmailable) {
        	// Runs even when a template was chosen above; its plain text is later replaced by
        	// fillBodyBySablona, which clears the text, so a mail template still wins over the
        	// record's mail text.
        	fillBodyByText4Mail((WSEmailable) voForSablona, params, md, project, bl);
        }

        // Reports classed as internal by isInternalReport skip the form-default template and the
        // file templates, leaving only the record text, an already chosen template or the built-in
        // default body.
        boolean isReportForPublic = !isInternalReport(bl.getFormInfo().getId(), getReportDescriptorIfSingle(erp));

        if (templateName == null && sablona == null && md.contentIsEmpty() &&
                project.isMailTemplatesSupported() && isReportForPublic) {

                // Second template source: the default template registered for this BL, used only
                // when the record's mail text produced no content.
                sablona = findSablonaForForBL(bl);
        }

		if (templateName == null && sablona != null) {
            // Reached for a template passed by the caller, taken from the document type or found
            // as the form default.
            fillBodyBySablona(params, md, sablona, bl);
        }

        // Pokus o vygenerovaní obsahu ze šablon
        if (md.contentIsEmpty() && isReportForPublic) {
        	// Only reached when neither the record text nor a mail template produced content;
        	// templateName is still CUSTOM_TEMPLATE_NAME when the caller passed "content".
        	fillBodyByFsTemplate(attachmentsSize, project, companyId, voForSablona, params, md, templateName, bl);
        }

        // defaultni obsah
        fillMissingBodyContent(md, attachmentsSize, project);

		// Sender and subject are resolved after the body so they use the same, possibly
		// auto-selected template, which can also supply the From address and the subject.
		md.setSender(resolveSender(bl, project, sablona));
        md.setSubject(composeSubject(bl, erp, vos, sablona, params));

        return md;
    }

	/**
	 * Ensures both body variants are filled: text is derived from HTML, then falls back to the
	 * default greeting, and HTML is built from the text last. Example: only HTML set gives text
	 * from the stripped HTML and keeps the HTML; nothing set gives the default text and its HTML
	 * form.
	 */
	private void fillMissingBodyContent(MailData md, int attachmentsSize, UctoProject project) {
		String contentHtml = md.getContentHtml();
		String contentTxt = md.getContentText();

		// Nějaký obsah můžeme doplnit
		if (WSValidationUtil.isBlank(contentTxt)) {
			contentTxt = WSStringUtils.removeHtml(contentHtml);
		}

		if (WSValidationUtil.isBlank(contentTxt)) {
			contentTxt = defaultContent(project, attachmentsSize);
		}

		if (WSValidationUtil.isBlank(contentHtml)) {
			contentHtml = WSStringUtils.replaceTextNewLineForHtml(contentTxt);
		}

		md.setContentHtml(contentHtml);
		md.setContentText(contentTxt);
	}

	/**
	 * Renders the named file template, or the name getTemplateCode derives from the record; for a
	 * non-Doklad record without custom content nothing is rendered and the MailData stays empty.
	 */
	private void fillBodyByFsTemplate(int attachmentsSize, UctoProject project, String companyId, WSValueObject voForSablona, Map<String, Object> params, MailData md, String templateName, WSValueObjectBL bl) throws WSBusinessException {
		MailData fsTemplateData;
		if (templateName == null) {
			templateName = getTemplateCode(voForSablona);
		}

		if (templateName != null) {
			// doplnit výchozí obsah, pokud chybí
			if (!params.containsKey("content")) {
				// Puts the default greeting under "content" so a file template that embeds the
				// content still has text; this changes the shared params map, which composeSubject
				// reads later.
				params.put("content", defaultContent(project, attachmentsSize));
			}
			fsTemplateData = prepareMailDataFilesystemOnly(templateName, companyId, params, bl);
			// Overwrites both variants, possibly with null when no file of that base name exists;
			// fillMissingBodyContent then supplies defaults.
			md.setContentHtml(fsTemplateData.getContentHtml());
			md.setContentText(fsTemplateData.getContentText());
		}
	}

	/**
	 * Uses the caller's "content" value when non-blank, otherwise the record's own mail text,
	 * renders it as a Freemarker template named "typDoklText" and appends the user's signature;
	 * blank input leaves mailData unchanged.
	 */
	private void fillBodyByText4Mail(WSEmailable voForSablona, Map<String, Object> params, MailData mailData, UctoProject project, WSValueObjectBL bl) throws WSBusinessException {
		String contentTxt;
		String contentParam = WSUtils.toStringEmptyIfNull(params.get("content"));
		contentTxt = WSValidationUtil.isNotBlank(contentParam) ? contentParam :
                (voForSablona.getText4Email());
		if (WSValidationUtil.isNotBlank(contentTxt)) {

			try {
				contentTxt = fillFreemarkerTemplate("typDoklText", contentTxt, params, bl);

				// zajistit, ať se text neslepí s podpisem
				final int len = contentTxt.length();
				// Example: "Regards" becomes "Regards\n" before the signature; an empty rendering
				// gets no newline, so the text is the signature alone.
				if (len > 0 && !Character.isWhitespace(contentTxt.charAt(len - 1))) {
					contentTxt = contentTxt + "\n";
				}

				contentTxt = contentTxt + composePodpisUzivatele(project);
				mailData.setContentText(contentTxt);
			} catch (IOException | TemplateException e) {
				// Template read and render errors are wrapped so callers only handle
				// WSBusinessException.
				throw new WSBusinessException(e);
			}
		}
	}

	private void fillBodyBySablona(Map<String, Object> params, MailData mailData, SablonaMail sablona, WSValueObjectBL bl) throws WSBusinessException {
		// The stored template text goes through FreemarkerUtil.readTemplate before rendering, and
		// a whitespace-only result becomes null after trimming.
		String contentTemplate = FreemarkerUtil.readTemplate(sablona.getTextSablona());
		try {
			String contentHtml = WSStringUtils.trimToNull(fillFreemarkerTemplate(sablona.getKod(), contentTemplate, params, bl));
			// preferuj html obsah
			mailData.setContentHtml(contentHtml);
			// Text is cleared so fillMissingBodyContent derives it from this HTML instead of
			// keeping the plain text from fillBodyByText4Mail.
			mailData.setContentText(null);
		} catch (IOException | TemplateException e) {
			throw new WSBusinessException(e);
		}
	}

	/**
	 * Tries three sources in order and stops at the first non-empty one: the template's default
	 * From, the logged-in user's address if it passes isValidEmail, then the SMTP settings'
	 * default From; returns null when all are missing.
	 */
	public String resolveSender(WSValueObjectBL bl, UctoProject project, SablonaMail sablona) {
		// řeší pouze z výchozího odesílatele
		String sender = null;
		// výchozí mailová šablona
		if (sablona != null) {
			sender = WSStringUtils.trimToNull(sablona.getDefaultFrom());
		}
		final Uzivatel uzivatel = project.getUzivatel();
		// použít výchozí email z uživatele
		if (sender == null && uzivatel != null) {
			String uzivatelMail = WSStringUtils.trimToNull(uzivatel.getEmail());
			if (WSValidationUtil.isValidEmail(uzivatelMail)) {
				sender = uzivatelMail;
			}
		}
		// nastavení SMTP
		if (sender == null) {
			// SMTP settings are only read when the earlier sources gave nothing.
			SmtpServerSettingHelper smtpServerSettingHelper = new SmtpServerSettingHelper(bl.getProject());
			SmtpConf conf = smtpServerSettingHelper.getSmtpConfSetting();
			if (conf != null) {
				sender = WSStringUtils.trimToNull(conf.getDefaultFrom());
			}
		}
		return sender;
	}

	private String composeSubject(WSValueObjectBL bl, EmailReportPair erp, Collection<WSValueObject> vos, SablonaMail sablona, Map<String, Object> params) throws WSBusinessException {
        // A caller "subject" parameter wins over everything else; it must be a String or the cast
        // throws ClassCastException.
        String subject = (String) params.get("subject");

        if (subject == null && sablona != null) {
            // Rendered like the body, with the same params and access policy; blank output is
            // trimmed to null and falls through to the generated subject.
            String subjectTemplate = FreemarkerUtil.readTemplate(sablona.getSubject());
            try {
                subject = WSStringUtils.trimToNull(fillFreemarkerTemplate(sablona.getKod(), subjectTemplate, params, bl));
            } catch (IOException | TemplateException e) {
                throw new WSBusinessException(e);
            }
        }

        if (subject == null) {
			// Fallback subject: the attachment title from the report adapter, plus record codes
			// unless the report is internal.
			final WSReportDescriptor descriptor = erp != null ? getReportDescriptorIfSingle(erp) : null;
			subject = createSubject(bl, vos, descriptor);
        }
        return subject;
	}

	protected SablonaMail findSablonaForForBL(WSValueObjectBL bl) {
		// Relies on getVoBL(1053) returning a SablonaMailBLImpl; the lookup key is this BL's bean
		// resource key, and null means no default template.
		SablonaMailBLImpl voBL = (SablonaMailBLImpl) bl.getVoBL(1053);
		return voBL.findDefaultSablonaForBeanKey(bl.getBeanResourceKey());
	}

	/**
	 * Připravit mailová data použitím šablony.
	 *
	 * @param templateName název šablony
	 * @param companyId identifikátor agendy
	 * @param params parametry pro šablonu
	 * @param bl VO BL
	 * @return data pro mail
	 * @throws WSBusinessException when failed
	 */
	public MailData prepareMailDataFilesystemOnly(String templateName, String companyId, Map<String, Object> params, WSValueObjectBL bl) throws WSBusinessException {
		String contentHtml;
		String contentTxt;

        try {
        	// The loader searches the company folder, then the "!all" folder, then classpath
        	// templates; the instance ID comes from CurrentInstanceCompanyKeys.
        	TemplateLoader templateLoader = getTemplateLoader(CurrentInstanceCompanyKeys.getInstanceId(), companyId);

            // hledat šablonu
            contentHtml = createContentFromFileTemplate(templateName + ".ftl", templateLoader, params, bl);
            // HTML comes from name.ftl, or from name.html when the .ftl gives blank; for
            // "odeslani-dokladu" that means "odeslani-dokladu.ftl", then "odeslani-dokladu.html".
            if (WSValidationUtil.isBlank(contentHtml)) {
                contentHtml = createContentFromFileTemplate(templateName + ".html", templateLoader, params, bl);
            }

            // Plain text comes only from name.txt; when that is blank it is derived by stripping
            // the HTML, and both stay null when no file matches.
            contentTxt = createContentFromFileTemplate(templateName + ".txt", templateLoader, params, bl);
            if (WSValidationUtil.isBlank(contentTxt) && WSValidationUtil.isNotBlank(contentHtml)) {
                contentTxt = WSStringUtils.removeHtml(contentHtml);
            }

        } catch (IOException | TemplateException e) {
            throw new WSBusinessException(e);
        }

        return new MailData(contentHtml, contentTxt);
    }

	/**
	 * Načíst výchozí tělo mailu.
	 *
	 * @param bl vo bl
	 * @param vos vos
	 * @param attachmentsSize počet příloh
	 * @return obsah
	 */
	public String defaultContent(WSValueObjectBL bl, Collection<WSValueObject> vos, int attachmentsSize) {
		String content = null;

        UctoProject project = (UctoProject) bl.getProject();

		//výchozí generický obsah
		if (vos.size() == 1) {
			try {
				// Only a single record gets the full template pipeline, with a null erp so
				// internality depends on the form ID alone; several records always get the generic
				// greeting.
				MailData data = prepareMailData(bl, null, vos, Collections.emptyMap(), attachmentsSize);
				content = data.getContentText();
			} catch (WSBusinessException e) {
				// The failure is logged and not rethrown, so the caller still receives the generic
				// body.
				LOG.error(e.getMessage(), e);
			}
		}

		if (content == null) {
            content = defaultContent(project, attachmentsSize);
		}

        return content;
	}

	/**
	 * Načíst výchozí tělo mailu.
	 *
	 * @param project project
	 * @param size počet příloh
	 * @return obsah
	 */
	private String defaultContent(UctoProject project, int size) {
		String body;
		
        // Exactly one attachment picks the singular label; zero or several pick the plural one.
        // Each label falls back to the built-in Czech text when WSConfig has no entry.
        if (size == 1) {
            body = WSConfig.getLabelTitle("mailDefaultBody", "Dobrý den,\n\nv příloze Vám zasíláme slíbený dokument.");
        } else {
            body =  WSConfig.getLabelTitle("mailDefaultBodyMultipleAttachments", "Dobrý den,\n\nv příloze Vám zasíláme slíbené dokumenty.");
        }
        String footer =  WSConfig.getLabelTitle("mailDefaultBodyFooter", "\n\nS pozdravem\n\n");
        body = body + footer;
		// Greeting, footer, then the user's name form the body; without a user the signature part
		// is empty.
		body = body + composePodpisUzivatele(project);
		return body;
	}
	
	private String composePodpisUzivatele(UctoProject project) {
        // Empty string rather than null so callers can concatenate it directly.
        String podpis = "";
        Uzivatel uzivatel = project.getUzivatel();
        if (uzivatel != null) {
            podpis = uzivatel.getTitulJmenoPrijmeni();
        }
		return podpis;
	}

	/**
	 * Builds an attachment name by replacing characters that are not letters or digits with '_'
	 * and appending the PDF suffix from DataType.
	 */
	public String pdfFilename(String name) {
        return WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(name, '_') + DataType.pdf.getSuffix();
    }

    /**
     * Same sanitising as pdfFilename, with the ISDOCX suffix.
     */
    public String isdocxFilename(String name) {
        return WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(name, '_') + DataType.isdocx.getSuffix();
    }
    
    public String fillFreemarkerTemplate(String templateName, String template, Map<String, Object> templatesParams, WSValueObjectBL bl) throws IOException, TemplateException {

	    // Without a BL, a null policy is passed to ConfigurationFactory.
	    MemberAccessPolicy memberAccessPolicy = null;
        if (bl != null) {
            int formId = bl.getFormInfo().getId();
            // formulář 8016 používá politiku přístupu formuláře 8002
            if (8016 == formId) {
                formId = UctoFormConstants.FAV_AKT_ID;
            }
            SablonaMailBLImpl sablonaMailBL = (SablonaMailBLImpl) bl.getVoBL(1053);
            // The policy, chosen by form ID, limits which members of the parameter objects the
            // template can reach.
            memberAccessPolicy = sablonaMailBL.defineAccessPolicy(formId);
        }
		// A new Configuration is created for each call, so nothing is cached between renderings.
		Configuration cfg = new ConfigurationFactory().getMailTemplate(memberAccessPolicy);
		// A null template renders as empty text; templateName only labels the template, for
		// example in Freemarker error messages.
		Template templateFtl = new Template(templateName, new StringReader(WSUtils.defaultIfNull(template, "")),  cfg);
		StringWriter writer = new StringWriter();
		// Undefined variables or invalid syntax raise TemplateException, which callers in this
		// class wrap into WSBusinessException.
		templateFtl.process(templatesParams, writer);
		return writer.toString();
	}

	public Map<String, Object> createTemplateParams(WSValueObject vo, UctoProject project, Calendar datum, WSSessionManager sessionManager) throws WSDaoLocalizedException {
		// Keys are fixed here; prepareMailData then overlays additionalParams, so callers may
		// override any of them.
		Map<String, Object> map = new HashMap<>();
		map.put("application", WSConfig.getApplicationTitle(null));
		map.put("user", project.getUzivatel());
		// Company settings valid at datum are loaded through sessionManager; this DAO access is
		// why the method may throw WSDaoLocalizedException.
		map.put("company", project.getNastaveni(datum, sessionManager));

		// User-derived keys are null when no user is logged in, so templates must cope with
		// missing values.
		map.put("uzivatelJmeno", project.getUzivatel() != null ? project.getUzivJmenoReal() : null);
		map.put("uzivatelPrijmeni", project.getUzivatel() != null ? project.getUzivPrijmeni() : null);
		map.put("titulJmenoPrijmeni", project.getUzivatel() != null ? project.getUzivatel().getTitulJmenoPrijmeni() : null);
		map.put("nazevFirmy", project.getNazevFirmy());
		map.put("generatedBy", project.getBundle().getLabelTitle("mailDefaultFooterGeneratedBy"));
		
        // "object" is set for any record and "doklad" only for a Doklad, so a Doklad is reachable
        // under both names.
        if (vo != null) {
            map.put("object", vo);
        }
        if (vo instanceof Doklad) {
            map.put("doklad", vo);
        }
		return map;
	}
	

	private TemplateLoader getTemplateLoader(String instanceId, String companyId) {
		List<TemplateLoader> loaders = new ArrayList<>();
		// In the cloud only classpath templates are used; local installs may add folders under
		// DeveloperDirectory.path and the instance ID.
		if (!WSUtils.isCloud()) {
			if (DeveloperDirectory.path != null && instanceId != null) {
				File developerDir = new File(DeveloperDirectory.path);
				File instanceDir = new File(developerDir, instanceId);
				// nejprve zkusí firemní a pak výchozí šablony k dispozici ve všech firmách dané instance
				for (String companyDirName : Arrays.asList(companyId, "!all")) {
					// A null companyId skips the company folder, leaving only "!all".
					if (companyDirName != null) {
						File companyDir = new File(instanceDir, companyDirName);

						File mailTemplatesDir = new File(companyDir, "mail-templates");
						// Only existing directories become loaders; a missing folder is not an
						// error.
						if (mailTemplatesDir.isDirectory()) {
							loaders.add(new FileTemplateLoader(mailTemplatesDir));
						}
					}
				}
			}
		}
		// Classpath templates are added last, so they are always present as the final fallback.
		loaders.add(new ClassTemplateLoader(MailerTool.class, "/mail-templates/"));
		return CompoundTemplateLoader.compoundLoader(loaders);
	}

	public String createContentFromFileTemplate(String filename, TemplateLoader templateLoader, Map<String, Object> params, WSValueObjectBL bl) throws IOException, TemplateException {
		String content = null;
		// The extension decides the rendering: .ftl goes through fillFreemarkerTemplate with the
		// BL's access policy, .html and .txt through the loaded template's own render methods; any
		// other extension, or a missing file, yields null.
		cz.talretro.service.mail.template.Template template = templateLoader.loadTemplate(filename);
		if (template != null) {
			boolean isFtl = filename.endsWith("ftl");
			boolean isHtml = filename.endsWith("html");
			boolean isText = filename.endsWith("txt");
			if (isFtl) {
				content = fillFreemarkerTemplate(filename, template.getContent(), params, bl);
			} else if (isHtml) {
				content = template.renderAsHtml(params);
			} else if (isText) {
				content = template.renderAsText(params);
			}
		}
		return content;
	}
	
	/**
	 * Only Doklad records map to a file template; null means the record has none, and
	 * fillBodyByFsTemplate then renders nothing.
	 */
	protected String getTemplateCode(WSValueObject vo) {
		if (vo instanceof Doklad) {
			return DOKLAD_TEMPLATE_NAME;
		}
		return null;
	}

    /**
     * Documents first get per-document reports from their print settings; only when that yields
     * nothing is the form's default report cloned once per record. Returns an unmodifiable empty
     * map when the form has no default report either.
     */
    public Map<WSValueObject, List<Exportable>> prepareReports(List<WSValueObject> data, WSValueObjectBL voBL, String localeCode) throws Exception {
		Map<WSValueObject, List<Exportable>> reps = new HashMap<>();

		try {
			if (voBL instanceof DokladBLImpl) {
				reps.putAll(TiskDokladuHelper.createReportBLsByDoklad(voBL, data.iterator(), true, localeCode)); 
				new WSReportHelper().initReportsByDefaultSettings(reps, voBL);
			}
			if (!reps.isEmpty()) {
				return reps;
			}

			WSReportDescriptor rd = new WSReportImpl().getDefaultReportForForm(voBL.getFormInfo(), voBL.getProject());
			if (rd != null) {
				WSReportImpl reportBL = new WSReportImpl(rd);
				reportBL.setDataBL(voBL);
				reps.putAll(reportsForData(reportBL, data));
				return reps;
			}

			return Collections.emptyMap();
		} catch (WSDaoException exc) {
			// DAO failures are rewrapped with their message so callers see WSBusinessException.
			throw new WSBusinessException(exc.getMessage(), exc);
		}
	}

    /**
     * Each record maps to a one-element list holding a clone of reportBL whose data is that record
     * alone. Collectors.toMap throws IllegalStateException when data contains two equal records.
     */
    public static Map<WSValueObject, List<Exportable>> reportsForData(Exportable reportBL, List<WSValueObject> data) {
        return data.stream().collect(Collectors.toMap(vo -> vo, (WSValueObject vo) -> {
            final Exportable clone = reportBL.clone();
            clone.setData(Collections.singletonList(vo));
            final ArrayList<Exportable> dataForReport = new ArrayList<>();
            dataForReport.add(clone);
            return dataForReport;
        }));
    }

    /**
     * Precondition: reportsByVo must hold a non-null list for vo, since both branches below use
     * it. The recipient group is found by keyForGrouping and takes its addresses from the first
     * record that created it.
     */
    public void addToGroupByVo(Map<WSValueObject, List<Exportable>> reportsByVo, Map<String, EmailReportPair> toDataMap, WSValueObject vo) {
        final String key = keyForGrouping(vo);
        EmailReportPair erp = toDataMap.computeIfAbsent(key, k -> new EmailReportPair(getEmails(vo), new ArrayList<>(), new ArrayList<>()));
        erp.getVos().add(vo);
        // initReportsBydata can decide to create clones of report for each vo  
        
		List<Exportable> reportsVo = reportsByVo.get(vo);    
		List<Exportable> reportsEmail = erp.getReports();
		
		// Example: two invoices for one customer, each with a single "N" report equal apart from
		// data; the first call adds its report, the second appends its invoice to that report's
		// data, giving one PDF with both.
		boolean vsechnyDoJednohoPdf = isVsechnyDoJednohoPdf(reportsVo, reportsEmail);
		
		// The vo is appended to the data of the recipient's first report only in the "all into one
		// PDF" case. The data is copied first, as a report may hold an unmodifiable list.
		if (vsechnyDoJednohoPdf && reportsEmail.size() > 0) {            	
        	List<WSValueObject> data = new ArrayList<>(reportsEmail.get(0).getData());
        	data.add(vo);
        	reportsEmail.get(0).setData(data);
        } else {
        	// Otherwise the record's reports become separate attachments of the recipient.
        	reportsEmail.addAll(reportsVo);
        }        
    }
    
    public void addToGroupByVo(Map<String, EmailReportPair> toDataMap,  Exportable report, WSValueObject vo) {
    	final String key = keyForGrouping(vo);
    	// Groups by the record's own key, as the other overload does.
    	addToGroupByKey(toDataMap, report, vo, key);
    }
    
    public void addToGroupByKey(Map<String, EmailReportPair> toDataMap,  Exportable report,  WSValueObject vo, String key) {             
        // Only the first record for a key creates the group, with a clone of report; later calls
        // with the same key add their record only and ignore the report passed in.
        EmailReportPair erp = toDataMap.computeIfAbsent(key, k -> 
        											new EmailReportPair(getEmails(vo), new ArrayList<>( Collections.singletonList(report.clone())), 
		        											new ArrayList<>()));
        erp.getVos().add(vo);
    }
    
    /**
     * Sets report data by descriptor.predvybranyPocet: "N" puts all vos to one report,
     * "1" clones the report for each vo. Duplicate reports are removed.
     * @param erp email with reports and vos
     */
    public void initReportsBydata(EmailReportPair erp) {
		List<Exportable> reports = erp.getReports();
		List<WSValueObject> vos =  erp.getVos();
		
    	// unique holds report names already handled, duplicates collects later reports with such
    	// names, and clones collects the per-record copies.
    	Set<String> unique = new HashSet<>();
    	List<Exportable> clones = new ArrayList<>();
    	List<Exportable>  duplicates = new ArrayList();
    
		for (Exportable report : reports) {
			// Reports that are not type-safe stay in the list unchanged and are not counted under
			// any name.
			if (!report.isTypeSafe()) {
				continue;
			}
			String name = report.getReportDescriptor().getName();
			String predvybranyPocet =  report.getReportDescriptor().getPredvybranyPocet();
			
			// již zpracovaný report stejného názvu vynechat
			if (unique.contains(name)) {
    			// A later report whose name was already handled is removed at the end.
    			duplicates.add(report);
				continue;
			}
			
			if ("N".equals(predvybranyPocet)) { 
				unique.add(name);
				// "N" reports always lose previous data and receive all records below, so one
				// report covers the whole e-mail. Example: [A(N), A(N)] with records v1, v2 ends
				// as [A with v1, v2].
				report.setData(null);
			}
			
			if (report.getData() != null) {
				continue; // reporty s již nastavenými daty ponechat
			}

			if ("N".equals(predvybranyPocet)) {
				report.setData(vos);
			} else if ("1".equals(predvybranyPocet)) {
				// Example: [B(1)] with records v1, v2 becomes [B with v1, B with v2]. A "1" report
				// with preset data keeps it and its name is not recorded; other predvybranyPocet
				// values keep null data.
				unique.add(name);
				List<Exportable> reportForSingleVo = vos.stream().map(vo -> {
					Exportable clone = report.clone();
					clone.setData(Collections.singletonList(vo));
					return clone;
				}).collect(Collectors.toList());
				clones.addAll(reportForSingleVo);
			} 
		}
		
		if (!clones.isEmpty()) {
			// When any clone was made, the list is cleared first, so only the clones remain after
			// the additions below.
			reports.clear();
		}
		reports.removeAll(duplicates);
		reports.addAll(clones);	
    }

    /**
     * Records with equal keys end up in the same recipient group; the method never returns null,
     * since the last fallback is String.valueOf.
     */
    public String keyForGrouping(Object vo) {
        String key = null;
        if ((vo instanceof Doklad)) {
            Doklad doklad = (Doklad) vo;

            if (doklad.getFirma() != null) {
                Adresar adr = doklad.getFirma();
                // Example: a document whose firm has ID 42 gets "cz.talretro.vo.adr.Adresar42", so
                // all documents of that address book entry share a key whatever firm name they
                // carry.
                key = Adresar.class.getName() + adr.getId();
            } else if (WSValidationUtil.isNotBlank(doklad.getNazFirmy())) {
                // Without a firm, the trimmed firm name groups documents, and after that the
                // addresses joined with ";".
                key = WSStringUtils.trimToNull(doklad.getNazFirmy());
            } else {
                key = WSStringUtils.trimToNull(WSStringUtils.join(doklad.getEmails(), ";"));
            }

        } else if (vo instanceof WSEmailable) {
            WSEmailable emailable = (WSEmailable) vo;
            key = WSStringUtils.trimToNull(emailable.getEmailForSending());
        } else if (vo instanceof  WSReportable) {
        	// Every reportable record without a recipient shares this one key, so all of them are
        	// grouped together.
        	key = "emptyRecipient";
        }
        if (key == null && vo instanceof WSValueObject) {
            // Fallback for records without a usable recipient: class name plus ID keeps each
            // record in its own group.
            key = vo.getClass().getName() + ((WSValueObject) vo).getId();
        }
        if (key == null) {
            key = String.valueOf(vo);
        }
        return key;
    }
    
    
    /**
     * True only when each list has exactly one report, the two are equal apart from data, and both
     * descriptors have predvybranyPocet "N".
     */
    private boolean isVsechnyDoJednohoPdf(List<Exportable> reportsVo, List<Exportable> reportsEmail) {
    	boolean vsechnyDoJednohoPdf = false;
    	
    	// speciální konstelace - přichází nám stejný report, jako už máme v reportEmail
    	// report je takový, že má charakter "vše do jednoho pdf"
    	if (reportsEmail.size() == 1 && reportsVo.size() == 1) {
        	Exportable oldReportBL = reportsEmail.get(0);
    		Exportable newReportBL = reportsVo.get(0);
    		
        	if (newReportBL.equalsDiferrentData(oldReportBL) ) {
  
        		boolean oldVsechnyDoJednohoPdf = "N".equals(oldReportBL.getReportDescriptor().getPredvybranyPocet());
        		boolean newVsechnyDoJednohoPdf = "N".equals(newReportBL.getReportDescriptor().getPredvybranyPocet());
        		
        		vsechnyDoJednohoPdf = oldVsechnyDoJednohoPdf && newVsechnyDoJednohoPdf;
        	}
        }
		return vsechnyDoJednohoPdf;
    }

    /**
     * Turns recipient groups into e-mails according to groupMailType, defaulting to one e-mail per
     * recipient, then assigns report data with initReportsBydata for every e-mail.
     */
    public List<EmailReportPair> prepareEmailsToSend(Map<WSValueObject, List<Exportable>> reportsByVo,
			Map<String, EmailReportPair> toDataMap, List<WSValueObject> vos, MailerUtils.GROUP_MAIL_TYPE groupMailType, String emailToSend) {
		List<EmailReportPair> emailsToSend = new ArrayList<>();
		groupMailType = WSUtils.defaultIfNull(groupMailType, MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_PRIJEMCI);

		for (String sVo : toDataMap.keySet()) {
			EmailReportPair erp = toDataMap.get(sVo);
			// One e-mail per record: the record's own reports are used when present, otherwise
			// clones of the recipient's reports, so e-mails do not share report objects.
			if (MailerUtils.GROUP_MAIL_TYPE.N_MAILU_PRIJEMCI.equals(groupMailType)) {
				for (WSValueObject vo : erp.getVos()) {

					List<Exportable> reports = reportsByVo.get(vo);
					if (reports == null) {
						// Pokud pro vo nemáme report, použít klony reportů příjemce
						reports = cloneReports(erp.getReports());
					}
					emailsToSend.add(new EmailReportPair(erp.getEmails(), reports, Collections.singletonList(vo)));
				}
			} else if (MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_PRIJEMCI.equals(groupMailType)) {
				// One e-mail per recipient reuses the group's report and record lists, so
				// initReportsBydata below changes the lists held in toDataMap.
				emailsToSend.add(new EmailReportPair(erp.getEmails(), erp.getReports(), erp.getVos()));
			}
		}

		// One e-mail with everything: reports of all groups are merged, and records come from vos
		// or, when it is null, from all groups.
		if (MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_VSECHNA_DATA.equals(groupMailType)) {
			List<Exportable> allReports = new ArrayList<>();
			for (String sVo : toDataMap.keySet()) {
				EmailReportPair edp =  toDataMap.get(sVo);
				allReports.addAll(edp.getReports());
			}

			if (vos == null) {
                vos = toDataMap.values().stream().map(EmailReportPair::getVos).flatMap(Collection::stream).collect(Collectors.toList());
			}

			// The single recipient is emailToSend when non-blank; otherwise the e-mail has an
			// empty recipient list.
			List<String> emails = WSUtils.streamOfNotNull(WSStringUtils.trimToNull(emailToSend)).collect(Collectors.toList());
			emailsToSend.add(new EmailReportPair(emails, allReports, vos));
		}

		for (EmailReportPair erp : emailsToSend) {
			initReportsBydata(erp);
		}

		return emailsToSend;
	}
	
	/**
	 * True when any recipient group has more than one report.
	 */
	public boolean hasRecipientMultipleAttachments(Map<String, EmailReportPair> toDataMap) {
		for (EmailReportPair pair: toDataMap.values()) {
			if (pair.getReports().size() > 1) {
				return true;
			}
		}
		return false;
	}

    /**
     * Get single report descriptor when all reports are the same.
     *
     * @param erp email
     * @return single descriptor or null
     */
    public WSReportDescriptor getReportDescriptorIfSingle(EmailReportPair erp) {
    	if (erp == null || erp.getReports() == null) {
    		return null;
		}

        // For an empty report list first stays null, the loop does nothing and null is returned.
        Exportable first = erp.getReports().size() > 0 ? erp.getReports().get(0) : null;

        for (Exportable report : erp.getReports()) {
            // equalsDiferrentData compares reports without their data, so one descriptor can stand
            // for all attachments.
            if (!report.equalsDiferrentData(first)) {
                return null;
            }
        }

        if (first != null) {
            return first.getReportDescriptor();
        }
        return null;
    }
    
    
    /**
     * Only encrypted descriptors receive masterPassword; the others are left untouched.
     */
    public void setMasterPassword(Iterable<Exportable> reports, String masterPassword) {
    	for (Exportable reportImpl : reports)  {
        	if (reportImpl.getReportDescriptor().isEncrypted()) {
        		reportImpl.getReportDescriptor().setMasterPassword(masterPassword);
        	}
        }
    }

	/**
	 * Each report is cloned so callers can set data on the copies without changing the recipient's
	 * originals.
	 */
	private List<Exportable> cloneReports(List<Exportable> reps) {
		List<Exportable> cloReps = new ArrayList<>();
		Exportable cloRep = null;
		for (Exportable rep : reps) {
			cloRep = rep.clone();
			cloReps.add(cloRep);
		}
		return cloReps;
	}

	/**
	 * Example: title "Title" with records coded A1 to A4 gives "Title A1, A2, A3, ..."; internal
	 * reports and a null vos give the title alone.
	 */
	private String createSubject(WSValueObjectBL voBL, Collection<WSValueObject> vos, WSReportDescriptor descriptor) {
		String subject = getAttachmentTitle(voBL, descriptor);
		final boolean internalReport = isInternalReport(voBL.getFormInfo().getId(), descriptor);
		if (vos != null && !internalReport) {
			subject += " " + listOfVosCode(vos);
		}
		return subject;
	}
	
	private String getAttachmentTitle(WSValueObjectBL<?> voBL, WSReportDescriptor descriptor) {
        // The adapter must be an UctoReportAdapterImpl; the descriptor, possibly null, is stored
        // on the adapter before its title is read.
        UctoReportAdapterImpl<?> reportAdapter = (UctoReportAdapterImpl<?>) voBL.getReportAdapter();
        reportAdapter.setReportDescriptor(descriptor);
		return  reportAdapter.getAttachmentTitle();
	}
	
	public String listOfVosCode(Collection<WSValueObject> vos) {
		int limit = 3;
		// Only the first three codes in the collection's iteration order are listed; more records
		// add ", ..." at the end.
		List<String> codes = vos.stream().limit(limit).map(this::getVoCode).collect(Collectors.toList());
		String join = WSStringUtils.join(codes, ", ");
		if (vos.size() > limit) {
			join += ", ...";
		}
		return join;
	}

	/**
	 * WSKodable records give their code, others their toString.
	 */
	protected String getVoCode(WSValueObject vo) {
		final String kod;
		if (vo instanceof WSKodable) {
			kod = ((WSKodable) vo).getKod();
		} else {
			kod = String.valueOf(vo);
		}
		return kod;
	}

	/**
	 * Returns the first non-blank mail text of a WSEmailable record, trimmed, or null when there
	 * is none.
	 */
	private String getEmailText(Iterable<WSValueObject> vos) {
		String emailText = null;
		for (Object obj : vos) {
			if (!(obj instanceof WSEmailable)) {
				continue;
			}

			emailText = ((WSEmailable) obj).getText4Email();
			if (!WSValidationUtil.isBlank(emailText)) {
				break;
			}
		}
		return WSStringUtils.trimToNull(emailText);
	}

    /**
     * Returns a new modifiable list, empty for non-emailable records or null addresses, so the
     * EmailReportPair gets its own list.
     */
    private List<String> getEmails(Object vo) {
        List<String> emailList = new ArrayList<String>();

        if (vo instanceof WSEmailable) {
        	List<String> res = ((WSEmailable) vo).getEmails();
        	if (res != null) {
        		emailList.addAll(res);
			}
        }
        return emailList;
    }   
    
    /**
     * Decides from the first data record whether the report gets an ISDOC attachment. A Doklad
     * must have the mail ISDOC flag and be ISDOC-capable, while other record types skip these
     * checks. The module must then be FAV and the report either fakturaKB, fakturaConfig or a
     * "db:" report with predvybranyPocet "1".
     */
    public boolean shouldCreateIsDoc(WSReportImpl report) {
        if (report == null || report.getData() == null || report.getData().isEmpty()) {
            return false;
        }
        Object vo = report.getData().get(0);
        if (vo instanceof Doklad) {
            Doklad doklad = (Doklad) vo;

            if (!doklad.isIsdocPrilohaMailu()) {
                return false;
            }
            if (!IsDocHelper.isDoklIsdocable(doklad)) {
                return false;
            }
        }

        final Modul modul = Modul.createModul(report.getDataBL().getModulKey());
        final String reportCode = report.getReportDescriptor().getReportCode();
        return modul.isFav()
                && ("fakturaKB".equals(reportCode) || "fakturaConfig".equals(reportCode) ||
                (report.getReportDescriptor().getName().startsWith("db:")
                        && report.getReportDescriptor().getPredvybranyPocet() != null
                        && "1".equals(report.getReportDescriptor().getPredvybranyPocet())));
    }

    /**
     * Matches by substring, so any descriptor name containing one of these codes counts as
     * internal; otherwise the form ID decides.
     */
    public boolean isInternalReport(int formId, WSReportDescriptor descriptor) {
	    if (descriptor != null && Stream.of("vycetkaPlatidel", "zapoctak", "finPodkladyDan", "finPodkladyDanSrazka",
                "socPrehledPoj", "socPrehledPojZakl", "zdrPrehledPoj", "finPrehledDan", "finPrehledDanSrazka",
                "zamPrehledMezd", "zamPodpisArch", "dovolena", "neodpracDobaNemocPojist", "mzdSlozVstupAVybery",
                "pracPravPrumer", "cerpaniDovolene", "pracovniPomery", "prehledZamestnancu", "socPojOdpovednosti",
                "socPrehledSlevaSp").anyMatch(r -> descriptor.getName().contains(r))) {
            return true;
        }

        return isInternalEvidence(formId);
    }

	/**
	 * Fixed list of form IDs whose records are treated as internal whatever the report.
	 */
	public static boolean isInternalEvidence(int formId) {
		return Stream.of(58102, 58117, 13002,
				13007, 11102, 11107,
				8102, 8107,
				2102, 2105,
				8222, 8225,
				8202, 8205,
				58909).anyMatch(id -> id == formId);
	}
    
    /**
     * True as soon as one report has an encrypted descriptor.
     */
    public boolean isMasterPasswordNeeded(Iterable<Exportable> reports) {
    	boolean isEncrypted = false;
    	for (Exportable reportImpl : reports)  {
            if (reportImpl.getReportDescriptor().isEncrypted()) {
            	isEncrypted = true;
            	break;
            }
    	}
    	return isEncrypted;
    }

	public byte[] createPdfBytes(PdfSigner signer, Exportable report) throws WSBusinessException {
		byte[] pdfBytes;
		DocumentReport documentReport = report.getDocumentReport();
		// The document may get an ISDOC embedded by attachIsdocIfNeeded using
		// IsDocHelper::getIsdoc and the signer.
		documentReport = report.attachIsdocIfNeeded(documentReport, IsDocHelper::getIsdoc, signer);
        // With a signer the bytes are signed; without one the raw document bytes are returned.
        if (signer != null) {
            pdfBytes = signer.signPdf(documentReport.getData());
        } else {
            pdfBytes = documentReport.getData();
        }
		return pdfBytes;
	}


    /**
     * Marks sent invoices, only in the FAV module and only for DoklFak records; returns true when
     * at least one record was updated.
     */
    public boolean updateStavOdeslani(WSValueObjectBL voBL, Collection<WSValueObject> vos) throws WSBusinessException {
		boolean bUpdated = false;
		if (vos == null || vos.isEmpty()) {
			return false;
		}

		if (!"FAV".equals(voBL.getModulKey())) {
        	return false;
        }

		for (final Object vo:vos) {
			if (vo instanceof DoklFak) {
				DoklFak doklad = (DoklFak) vo;
				// Each invoice is reloaded by primary key through the BL of its own form, and the
				// fresh instance is updated, not the one passed in.
				DokladBLImpl dokladBL = (DokladBLImpl) voBL.getVoBL(DokladBLImpl.getFormIdForVO(doklad));
				try {
					DoklFak dokladNewSession = (DoklFak) dokladBL.findByPk(doklad.getId());
					// The check reads the status of the passed-in record, so invoices already
					// marked sent are not updated again; an invoice no longer found is skipped.
					if (dokladNewSession != null && !"stavMail.odeslano".equals(doklad.getStavMailK())) {
						dokladNewSession.setStavMailK("stavMail.odeslano");
						dokladBL.update(dokladNewSession);
						bUpdated = true;
					}
				} catch (WSDaoException ex) {
					// The first DAO failure stops the loop with a localized message; invoices
					// before it in the collection have already been updated.
					final String msg = dokladBL.getMessage("mailNastaveniStavuOdeslanoSeNezdarilo", "Nepodařilo se nastavit stav odesláno.");
					throw new WSBusinessException(msg, ex);
				}
			}
		}

		return bUpdated;
	}

	/**
	 * Base file name for Doklad mails; prepareMailDataFilesystemOnly appends ".ftl", ".html" or
	 * ".txt".
	 */
	public static final String DOKLAD_TEMPLATE_NAME = "odeslani-dokladu";
	/**
	 * Base file name selected in prepareMailData when the parameters contain "content".
	 */
	public static final String CUSTOM_TEMPLATE_NAME = "odeslani-custom";
}
