package cz.talretro.service.dok.impl;

import cz.talretro.api.DataType;
import cz.talretro.api.DocumentReport;
import cz.talretro.api.FileResult;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import javax.xml.transform.TransformerException;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IsDocHelper {

    protected DoklFakBLImpl doklBL;

    private Document doc = null;

    private String namespaceURI;

    private Element addOrderReferenceElement(Element elem, DoklFak doklFak, DoklObch doklObch, boolean isIsdoc5) {
        Element reference = addNewElement(elem, "OrderReference");

        String salesOrderID = doklObch != null ? doklObch.getKod() : null;
        // Without an order, the invoice's own issue date is used.
        Calendar issueDate = doklObch != null ? doklObch.getDatVyst() : doklFak.getDatVyst();
        String externalOrderId = getExternalOrderId(doklFak, doklObch);

        // ISDOC 5 has no id on the header reference. Older versions need it because each line
        // points back to it by the same value through the "ref" attribute.
        if (!isIsdoc5) {
            reference.setAttribute("id", getOrderReferenceId(doklFak, doklObch));
        }
        addNewElement(reference, "SalesOrderID", WSStringUtils.trimToEmpty(salesOrderID));
        addNewElement(reference, "ExternalOrderID", WSStringUtils.trimToEmpty(externalOrderId));
        addNewElement(reference, "IssueDate", WSFormatUtil.formatToShortSqlDate(issueDate));
        return reference;
    }

    private String getOrderReferenceId(DoklFak doklFak, DoklObch doklObch) {
        return doklObch != null ? doklObch.getKod() : doklFak.getCisObj();
    }

    /**
     * The invoice's order number wins if it is not blank. Otherwise the order's incoming number is
     * used, and the result may still be null.
     */
    private String getExternalOrderId(DoklFak doklFak, DoklObch doklObch) {
        String externalOrderId = WSStringUtils.trimToNull(doklFak.getCisObj());
        if (externalOrderId == null && doklObch != null) {
            externalOrderId = doklObch.getCisDosle();
        }
        return externalOrderId;
    }

    private void addOrderReferenceLineElement(DoklFak doklFak, PolObch polObch, Element elem, boolean isIsdoc5) {
        DoklObch doklObch = polObch != null ? polObch.getDoklObch() : null;
        // With no order line, LineID is written empty.
        String cisRad = polObch != null ? Integer.toString(polObch.getCisRad()) : null;

        Element reference;

        // In ISDOC 5 every line repeats the full order reference instead of referring to the
        // header.
        if (isIsdoc5) {
            reference = addOrderReferenceElement(elem, doklFak, doklObch, true);
        } else {
            reference = addNewElement(elem, "OrderReference");
            // Must produce the same value as the header "id" attribute, so both use
            // getOrderReferenceId.
            reference.setAttribute("ref", getOrderReferenceId(doklFak, doklObch));
        }

        addNewElement(reference, "LineID", WSStringUtils.trimToEmpty(cisRad));
    }

    private Element createPartyElemFromMistUrc(MistUrc urc, String ic, String dic, String icDph, String kontakt, String tel, String email) {
        return createPartyElem(urc.getNazev(), urc.getUlice(), urc.getMesto(), StringUtils.deleteWhitespace(urc.getPsc()), urc.getStat(), urc.getEanKod(), ic, dic, icDph, kontakt, tel, email);
    }

    private Element createPartyElem(String nazev, String ulice, String mesto, String psc, Stat stat, String ean, String ic, String dic, String icDph, String kontakt, String tel, String email) {
        return createPartyElem(nazev, ulice, mesto, psc, stat, ean, ic, dic, icDph, kontakt, tel, email, null);
    }

    private Element createPartyElem(String nazev, String ulice, String mesto, String psc, Stat stat, String ean, String ic, String dic, String icDph, String kontakt, String tel, String email, String rejstrik) {
        Element elem = doc.createElementNS(namespaceURI, "Party");
        Element ident = addNewElement(elem, "PartyIdentification");
        Element name = addNewElement(elem, "PartyName");
        Element adress = addNewElement(elem, "PostalAddress");
        Element taxSch = addNewElement(elem, "PartyTaxScheme");

        addNewElement(ident, "CatalogFirmIdentification", ean);
        addNewElement(ident, "ID", ic);

        addNewElement(name, "Name", nazev);

        // split the trailing house number (digits and '/') off the street
        if (ulice == null) ulice = "";
        String ul = ulice;
        String cis = "";

        // Only the last space-separated token is tested. "Hlavní 12/3" gives street "Hlavní" and
        // number "12/3". "Hlavní 12a" stays whole with an empty number. A street with no space
        // keeps everything as the street.
        int indexMez = ulice.lastIndexOf(" ");
        if (indexMez > -1) {
            String cisOd = ulice.substring(indexMez).trim();
            boolean okCis = true;
            for (int i = 0; i < cisOd.length(); i++)
                if (cisOd.charAt(i) < '0' || cisOd.charAt(i) > '9')
                    if (cisOd.charAt(i) != '/') okCis = false;
            // A trailing space yields an empty token, which passes the check. The street then
            // loses only that space and the building number stays empty.
            if (okCis) {
                cis = cisOd;
                ul = ulice.substring(0, indexMez);
            }
        }

        addNewElement(adress, "StreetName", ul);
        addNewElement(adress, "BuildingNumber", cis);
        addNewElement(adress, "CityName", mesto);
        if (psc == null) psc = "";
        // Keeps digits only, so "110 00" becomes "11000" and "CZ-602 00" becomes "60200".
        String pscInt = "";
        for (int i = 0; i < psc.length(); i++)
            if (psc.charAt(i) >= '0' && psc.charAt(i) <= '9')
                pscInt += psc.charAt(i);
        if (pscInt.length() < 1) pscInt = "00000"; // psc musi mit alespon jednu cislici
        addNewElement(adress, "PostalZone", pscInt);
        Element country = addNewElement(adress, "Country");
        addNewElement(country, "IdentificationCode", stat != null ? stat.getKod() : "");
        addNewElement(country, "Name", stat != null ? stat.getNazev() : "");

        // The project setting decides which identifier goes out as the VAT CompanyID, icDph or
        // dic.
        String vat = getProject().isVatIdSupported() ? icDph : dic;

        addNewElement(taxSch, "CompanyID", vat);
        addNewElement(taxSch, "TaxScheme", "VAT");

        // RegisterIdentification
        if (!WSValidationUtil.isBlank(rejstrik)) {
            Element register = addNewElement(elem, "RegisterIdentification");
            addNewElement(register, "Preformatted", rejstrik);
        }

        Element contact = addNewElement(elem, "Contact");
        addNewElement(contact, "Name", kontakt);
        addNewElement(contact, "Telephone", tel);
        addNewElement(contact, "ElectronicMail", email);

        return elem;
    }

    public static class NepodporovanyTypException extends WSBusinessException {

        NepodporovanyTypException(String message) {
            super(message);
        }
    }

    public static String getNazevSouboru(DoklFak dokl, WSValueObjectBL voBL, String langCode) throws WSBusinessException {
        return getNazevSouboru(dokl, voBL, vytvorReport(dokl, voBL, langCode), langCode);
    }

    private static String getNazevSouboru(DoklFak dokl, WSValueObjectBL voBL, WSReportImpl reportBL, String langCode) {
        // The shared adapter is reconfigured on every call. The bundle follows both the language
        // and the current legislation country.
        WSReportAdapterImpl adapter = (WSReportAdapterImpl) voBL.getReportAdapter();
        adapter.setReportDescriptor(reportBL.getReportDescriptor());
        adapter.setBundle(WSBundle.getBundle(langCode, voBL.getCurrentLegislationCountryCode()));
        return adapter.getAttachmentName(Collections.singletonList(dokl));
    }

    private static WSReportImpl vytvorReport(DoklFak dokl, WSValueObjectBL voBL, String langCode) throws WSBusinessException {
        WSReportImpl reportBL = new WSReportImpl();

        reportBL.setDataBL(voBL);
        reportBL.setLocaleCode(langCode);
        reportBL.setData(Collections.singletonList(dokl));

        try {
            WSReportDescriptor descriptor = reportBL.getDefaultReportForForm(voBL.getFormInfo(), voBL.getProject());
            reportBL.setReportDescriptor(descriptor);

            return reportBL;
        } catch (Exception e) {
            throw new WSBusinessException(e);
        }
    }

    public FileResult generateIsdoc(DoklFak dokl, WSValueObjectBL voBL, CertificateHelper certHelp, boolean isdocx, String langCode) throws WSBusinessException {
        boolean isdoc5 = isIsdoc5(dokl);

        // One report instance serves both the file name and, for isdocx, the PDF attachment.
        WSReportImpl reportBL = vytvorReport(dokl, voBL, langCode);
        String fileName = getNazevSouboru(dokl, voBL, reportBL, langCode);

        Map<String, InputStream> prilohy = null;

        if (isdocx) {
            prilohy = new HashMap<>();

            // The isdocx package carries the rendered PDF under the same base name with the pdf
            // suffix.
            DocumentReport pdf = reportBL.getDocumentReport();
            String title = fileName + DataType.pdf.getSuffix();
            prilohy.put(title, new ByteArrayInputStream(pdf.getData()));
        }

        try {
            String isdocName = fileName + (isdocx ? ".isdocx" : ".isdoc");
            File isDocTempFile = WSFileUtil.createTempFile(isdocName, true);

            Document doc = createIsDoc(dokl, isdoc5);

            if (isdocx) {
                writeXml(doc, isDocTempFile, certHelp, prilohy, isdoc5);
            } else {
                writeXml(doc, isDocTempFile, certHelp);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // read the written file back into memory
            try (FileInputStream fis = new FileInputStream(isDocTempFile)) {
                byte[] buf = new byte[1024];
                int i;
                while ((i = fis.read(buf)) != -1) {
                    baos.write(buf, 0, i);
                }

                DataType dataType = isdocx ? DataType.isdocx : DataType.isdoc;
                return new FileResult(isdocName, dataType.getContentType(), baos.toByteArray());
            }
        } catch (TransformerException | IOException ex) {
            throw new WSBusinessRTException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns null when the document type is usable, otherwise the message for the first missing
     * series.
     */
    public String validateTypDokl(TypDokl td) {
        if (doklBL.getModul().isFakturaceOrTaxPrijem() && td.getRadaPrijem() == null) {
            return doklBL.getMessage("doklIntNeniNastavenObchodFavZalRada", "Není nastavena dokladová řada u typu dokladu %p.", new Object[]{td});
        }

        if (doklBL.getModul().isFakturaceOrTaxVydej() && td.getRadaVydej() == null) {
            return doklBL.getMessage("doklIntNeniNastavenObchodFavZalRada", "Není nastavena dokladová řada u typu dokladu %p.", new Object[]{td});
        }

        return null;
    }

    /**
     * Doplní číslo dokladu vybrané řady, zachová zadaný var. symbol.
     *
     * @param fak
     * @param rada
     * @throws WSBusinessException
     */
    public void fillRaduCisloDokladuAVarSym(DoklFak fak, Rada rada) throws WSBusinessException {
        // An existing document number is never replaced.
        if (WSValidationUtil.isBlank(fak.getKod())) {
            String varSym = fak.getVarSym();
            // Refreshing the series can overwrite the variable symbol. A non-blank value entered
            // before is put back, while a blank one keeps what the series set.
            getLogika().refreshRadu(fak, rada);

            if (WSValidationUtil.isNotBlank(varSym)) {
                fak.setVarSym(varSym);
            }
        }
    }

    protected DoklFakBLImpl getLogika() {
        return this.doklBL;
    }

    /**
     * Ověřuje existenci dokladu s daným číslem došlého dokladu a vrací Optional
     * s případnou chybovou hláškou.
     */
    public Optional<String> optDuplicitniDokladError(DoklFak d) {
        // An empty Optional means no duplicate was found. A lookup failure is returned as its
        // localized message instead of being thrown.
        try {
            DoklFak duplDokl = getLogika().findDublicitniDoklad(d);
            if (duplDokl != null) {
                final String msg = getLogika().getMessage("dokladTestDuplicityExistujeDoklad",
                        "Se zadaným číslem došlým '%p' již u stejné firmy existuje doklad č. '%p'.",
                        new Object[]{d.getCisDosle(), duplDokl.getKod()});
                return Optional.ofNullable(msg);
            }
            return Optional.empty();
        } catch (WSDaoLocalizedException ex) {
            return Optional.ofNullable(ex.getLocalizedMessage());
        }
    }

}
