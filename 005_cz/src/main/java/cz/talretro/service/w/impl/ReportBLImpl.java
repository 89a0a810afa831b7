package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.security.ReportResourceDeniedException;
import cz.talretro.reports.security.SafeReportResourceRepositoryService;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.Report;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.repo.SimpleRepositoryContext;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportBLImpl extends UctoBLImpl<Report> implements PrilohableBL, UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(ReportBLImpl.class);

    private static final Class<Report> VO_CLAZZ = Report.class;

    public static final String DB_FORM_DEFAULT = "/default";


    public ReportBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


    /**
     * Reads all reports sorted ascending by "kod" and returns one descriptor per report that has a
     * main report; reports without one are skipped. In GUI projects, configurable reports are
     * refreshed before the descriptors are built.
     */
    public List<WSReportDescriptor> loadReportList() throws WSBusinessException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        List<WSReportDescriptor> result = new ArrayList<>();
        // The current order is saved here and restored in finally, so the temporary "kod" sort
        // does not carry over into later reads, even when readAll throws.
        IOrder[] razeni = getOrder();
        try {
            setOrder(new IOrder[]{WSOrder.asc("kod")});
            Collection<Report> reports = readAll();
            if (isGuiProject()) {
                // projekt s GUI - konfigurovatelne reporty se nactou znovu
                for (Report report : reports) {
                    if (report.isConfigurable()) {
                        refresh(report);
                    }
                }
            }
            for (Report report : reports) {
                // createReportDescriptor reads getHlavniReport() without a null check, so reports
                // without a main report must be filtered out here.
                if (report.getHlavniReport() != null) {
                    result.add(createReportDescriptor(report));
                }
            }
        } finally {
            endTransaction(resultTx, beginTx);
            setOrder(razeni);
        }
        return result;
    }

    /**
     * Returns the file name of every attachment whose "report" matches the parent's report id, in
     * the order readTO gives them.
     */
    public List<String> loadListOfReportsForParent(WSReportDescriptor parentReport) throws WSBusinessException {
        PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL(UctoFormConstants.PRILOHA_ID);
        List<Priloha> prilohy = prilohaBL.readTO(WSFilters.eq("report", parentReport.getReportId()));
        return prilohy.stream().map(Priloha::getNazSoub).collect(Collectors.toList());
    }

    /**
     * Precondition: getHlavniReport() is non-null. Example: id 12, kod "faktura" and main file
     * "faktura.jasper" give the name "db:12/faktura/faktura.jasper". A missing stat becomes "ALL",
     * and any predvybranyPocetK other than the two handled keys leaves the descriptor's own
     * default.
     */
    public static WSReportDescriptor createReportDescriptor(Report report) {
        String name = "db:" + report.getId() + "/" +
                report.getKod() + "/" + report.getHlavniReport().getNazSoub();
        WSReportDescriptor descriptor = new WSReportDescriptor(name,
                report.getFormInfoCode(), "N");
        descriptor.setDescription(report.getNazev());
        descriptor.setAttachmentName(report.getNazevPrilohy());
        descriptor.setReportId(report.getId());
        descriptor.setReportLastUpdate(report.getLastUpdate());
        descriptor.setReportVersionForCaching(report.getVersionForCaching());
        descriptor.setCode(report.getKod());
        descriptor.setCodeForLocalization(getReportCodeForLocalization(report));
        descriptor.setConfigurable(report.isConfigurable());
        descriptor.setSumovana(report.isSumovany());
        descriptor.setRozsiritelna(report.isRozsiritelny());
        if (report.getTypOrganizace() != null) {
            descriptor.setTypOrgCode(report.getTypOrganizace().getKod());
        }
        if (report.getStat() != null) {
            descriptor.setStatCode(report.getStat().getKod());
        } else {
            descriptor.setStatCode("ALL");
        }
        descriptor.setUctoTypeCode("ALL");
        descriptor.setAddonLocales(report.getAddonLocales());
        String predvybranyPocet = report.getPredvybranyPocetK();
        if ("predvybranyPocet.aktualni".equals(predvybranyPocet)) {
            descriptor.setPredvybranyPocet("1");
        } else if ("predvybranyPocet.vsechny".equals(predvybranyPocet)) {
            descriptor.setPredvybranyPocet("N");
        }
        return descriptor;
    }

    /**
     * Uses the main file name up to its last "." (for example "faktura.jasper" gives "faktura"),
     * falling back to kod when there is no main report or its file name is blank.
     */
    public static String getReportCodeForLocalization(Report report) {
        String codeForLocalization = report.getKod();
        if (report.getHlavniReport() != null &&
                WSValidationUtil.isNotBlank(report.getHlavniReport().getNazSoub())) {
            codeForLocalization = WSStringUtils.substringBeforeLast(report.getHlavniReport().getNazSoub(), ".");
        }
        return codeForLocalization;
    }

    /**
     * Finds the first "db:" followed by digits anywhere in the path, so "db:12/faktura/x.jasper"
     * gives 12. A digit run too large for an int makes Integer.parseInt throw
     * NumberFormatException; reportBL is used only to build the error message.
     */
    public static int parseReportId(String reportPath, ReportBLImpl reportBL)
            throws WSBusinessException {
        // db:<id>/...
        Matcher m = Pattern.compile("db:(\\d+)").matcher(reportPath);
        if (m.find()) {
            return Integer.parseInt(m.group(1));
        }
        throw new WSBusinessException(reportBL.getMessage(
                "nelzeZiskatIdReportu", "Nelze ziskat ID reportu: %p", new Object[]{reportPath}));
    }

    public InputStream getReportContent(WSReportDescriptor parentReport, String reportName) throws
            WSBusinessException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        InputStream result = null;
        try {
            // ocekava se nazev typu "db:<id>/<kod>/<soubor>"
            int id = 0;
            // The first three characters are dropped without checking that they are "db:".
            String name = reportName.substring("db:".length());

            // Without a parent, the id is the text before the first '/'; a name with no '/' makes
            // substring(0, -1) throw StringIndexOutOfBoundsException. With a parent, the parent's
            // report id is used and the id segment of the name is ignored.
            if (parentReport == null) {
                id = Integer.parseInt(name.substring(0, name.indexOf('/')));
            } else {
                id = parentReport.getReportId();
            }

            Report report = findByPk(id);
            if (report == null) {
                String msg = getMessage("reportNebylNalezen", "Report nebyl v datovém zdroji nalezen.");
                throw new WSBusinessException(msg);
            }

            // Both strips run in every case. When '/' is missing, indexOf gives -1, so
            // substring(0) keeps the whole rest. Example: "db:12/faktura/sub.jrxml" becomes
            // "faktura/sub.jrxml" and then "sub.jrxml".
            name = name.substring(name.indexOf('/') + 1, name.length()); // odstrani id reportu
            name = name.substring(name.indexOf('/') + 1, name.length()); // odstrani kod reportu

            // A name without one of the two extensions gets ".jasper" added, so "sub" looks up
            // "sub.jasper".
            if (!name.endsWith(".jasper") && !name.endsWith(".jrxml")) {
                name += ".jasper"; // bez pripony se bere zkompilovany report
            }
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL(UctoFormConstants.PRILOHA_ID);
            Priloha priloha = (Priloha) prilohaBL.findFirstTO(WSFilters.and(
                    WSFilters.eq("nazSoub", name),
                    WSFilters.eq("report", report))
            );
            // When no attachment matches, the method returns null and the transaction still ends
            // with success.
            if (priloha != null) {
                InputStream in = null;
                try {
                    // The source is copied fully into memory, so the returned stream stays
                    // readable after the source stream is closed in finally and the transaction
                    // has ended.
                    result = new ByteArrayInputStream(IOUtils.toByteArray(
                            in = getPrilohaDataAsStream(priloha)));
                } finally {
                    IOUtils.closeQuietly(in);
                }
            }
            resultTx = true;
        } catch (IOException exc) {
            throw new WSDaoException(exc);
        } catch (SQLException exc) {
            throw new WSDaoException(exc);
        } finally {
            endTransaction(resultTx, beginTx);
        }
        return result;
    }

    /**
     * Ziska obsah dane prilohy - z ulozenych dat, jinak z odkazu.
     */
    InputStream getPrilohaDataAsStream(Priloha priloha)
            throws IOException, MalformedURLException, WSDaoException, SQLException {
        // Stored data takes priority over the link; an attachment with neither causes a
        // WSDaoException.
        PrilohaData prilohaData = priloha.getData();
        if (prilohaData == null) {
            String fileLink = priloha.getLink();
            if (fileLink != null) {
                return openLink(fileLink);
            } else {
                throw new WSDaoException("Report has not attached report file");
            }
        }
        return prilohaData.getBlobData().getBinaryStream();
    }

    private InputStream openLink(String link) throws IOException, WSDaoException {
        if (isGuiProject()) {
            // Aplikace s GUI
            File localFile = PrilohaBLImpl.toLocalFile(link);
            // When toLocalFile returns null, the link is opened as a URL; URI.create throws
            // IllegalArgumentException for text that is not a valid URI.
            return localFile != null ? new FileInputStream(localFile) : URI.create(link).toURL().openStream();
        } else {
            // bez GUI - zdroj se nacita jen pres zabezpeceny repozitar
            JasperReportsContext jasperContext = DefaultJasperReportsContext.getInstance();
            try {
                // A location the repository denies is reported as a WSDaoException with a
                // localized message; other JasperReports runtime errors are wrapped as they are.
                return new SafeReportResourceRepositoryService(jasperContext)
                        .getInputStream(SimpleRepositoryContext.of(jasperContext), link);
            } catch (ReportResourceDeniedException exc) {
                throw new WSDaoException(getMessage("reportZdrojOdmitnut", "Načtení zdroje reportu z nepovolené lokace bylo odmítnuto. Zdroje reportu (obrázky, subreporty, jazykové sady) lze načítat jen z povolených http(s) adres."), exc);
            } catch (JRRuntimeException exc) {
                throw new WSDaoException(exc);
            }
        }
    }

    @Override
    public void validate(Report report) throws WSValidationException, WSDaoException {
        super.validate(report);
        if (report.getHlavniReport() != null && report.getHlavniReport().isPersistent()) {
            int idHlavnihoReportu = report.getHlavniReport().getId();
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl) WSBLFactory.createBL(UctoFormConstants.PRILOHA_ID, getProject());
            try {
                WSValueObject priloha = prilohaBL.findByPk(idHlavnihoReportu);
                if (priloha == null) {
                    String msg = getMessage("reportHlavniReportNenalezen", "V datovém zdroji nebyl nalezen hlavní report.");
                    fireValidationResult("hlavniReport", WSValidationConstants.ERROR_SEVERITY, msg);
                    throw new WSValidationException("hlavniReport", msg);
                } else {
                    fireOkValidationResult("hlavniReport");
                }
            } finally {
                if (prilohaBL != null) {
                    prilohaBL.close();
                }
            }
        }
    }

}
