/*
 * Exportable that produces an absence notification as an Excel workbook instead of a Jasper
 * report. Data and business logic are set first. getDocumentReport then takes the first record as
 * a Nepritomnost, has NepritomnostXlsExporter build the workbook and keeps the resulting bytes in
 * documentReport. attachIsdocIfNeeded returns that cached document, or generates it on first use.
 */
package cz.talretro.uiswing.report;

import cz.talretro.api.DocumentReport;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.PdfSigner;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.NepritomnostXlsExporter;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Nepritomnost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public class OznameniONepritomnostiImpl implements Exportable {

    public static final String REPORT_DIR_WS = "wsreports/zamestnanci/zamNepritomnost/";
    public static final String RESOURCES_REPORTS_PATH = "/resources/" + REPORT_DIR_WS;
    private WSReportDescriptor reportDescriptor;
    private List<WSValueObject> data;
    private WSValueObjectBL dataBL;
    /**
     * True after setData when the list's element class is unknown or a WSValueObject type;
     * setDataIgnoreType always sets it to false.
     */
    private boolean typeSafe = true;
    /**
     * Last generated document; it stays null until getDocumentReport succeeds and is not carried
     * over by clone.
     */
    private DocumentReport documentReport;

    public OznameniONepritomnostiImpl(WSReportDescriptor reportDescriptor) {
        this.reportDescriptor = reportDescriptor;
    }

    public OznameniONepritomnostiImpl() {
    }

    public WSReportDescriptor getReportDescriptor() {
        return reportDescriptor;
    }

    public List<WSValueObject> getData() {
        return data;
    }

    @Override
    public void setData(List<WSValueObject> data) {
        Class dataClass = getDataClass(data);
        typeSafe = (dataClass == null) || WSValueObject.class.isAssignableFrom(dataClass);
        this.data = data;
    }

    public WSValueObjectBL getDataBL() {
        return dataBL;
    }

    @Override
    public void setDataBL(WSValueObjectBL dataBL) {
        this.dataBL = dataBL;
    }

    public boolean isTypeSafe() {
        return typeSafe;
    }

    public void setDataIgnoreType(List data) {
        typeSafe = false;
        this.data = data;
    }

    /**
     * The copy gets the same descriptor, business logic and data list. typeSafe is recomputed
     * through setData, and no generated document is copied, so the clone generates its own on
     * first request.
     */
    @Override
    public Exportable clone() {
        Exportable e = new OznameniONepritomnostiImpl(reportDescriptor);
        e.setDataBL(dataBL);
        e.setData(data);
        return e;
    }

    public boolean isSumovana() {
        return getReportDescriptor().isSumovana();
    }

    public boolean isRozsireny() {
        return false;
    }

    public String getReportPath() {
        return RESOURCES_REPORTS_PATH;
    }

    @Override
    public DocumentReport getDocumentReport() throws WSBusinessException {
        try {
            // Only the first element is exported. An empty list fails here with
            // IndexOutOfBoundsException, and a record of another type with ClassCastException;
            // neither is wrapped in WSBusinessException.
            Nepritomnost nepritomnost = (Nepritomnost) data.get(0);

            String fileName = getString(nepritomnost);
            // The temp file only supplies a path for the exporter, because the workbook itself is
            // written to memory below. Try-with-resources closes both the workbook and the stream.
            File tempFile = WSFileUtil.createTempFile(fileName, false);
            String workbookFilePath = tempFile.getAbsolutePath();

            final NepritomnostXlsExporter exporter = new NepritomnostXlsExporter(workbookFilePath, dataBL);
            try (Workbook workbook = exporter.generateNepritomnostExcel(nepritomnost, true);
                 ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                workbook.write(outputStream);
                documentReport = new DocumentReport(fileName, outputStream.toByteArray());
                return documentReport;
            }
        } catch (IOException e) {
            throw new WSBusinessException(e);
        }
    }

    /**
     * Joins the absence type's UUID, the surname, the personal number and a timestamp formatted
     * for file names with hyphens; for example UUID U, surname S and number 17 give
     * U-S-17-<timestamp>.
     */
    private static String getString(Nepritomnost nepritomnost) {
        String absenceReason = nepritomnost.getCisMzdSloz().getUuid();
        String lastName = nepritomnost.getOsoba().getPrijmeni();
        String osbCis = nepritomnost.getOsoba().getOsbCis();
        String curDate = WSFormatUtil.getDateAndTimeForFileName(GregorianCalendar.getInstance());
        return absenceReason + "-" + lastName + "-" + osbCis + "-" + curDate;
    }

    /**
     * All three arguments are ignored. The method returns the cached document, generating it first
     * when none exists, and passes on any WSBusinessException from that generation.
     */
    public DocumentReport attachIsdocIfNeeded(DocumentReport documentReport, WSReportImpl.IsdocGenerator generator, PdfSigner signer) throws WSBusinessException {
        if (this.documentReport == null) {
            // Dokument se vygeneruje, pokud ještě nebyl vytvořen.
            getDocumentReport();
        }
        return this.documentReport;
    }

    public String getLocaleCode() {
        return dataBL.getBundle().getLocaleCode();
    }
}
