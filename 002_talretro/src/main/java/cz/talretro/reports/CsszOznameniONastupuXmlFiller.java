/*
 * Turns employee records into an ONZ XML document. createOznameni asks LegislVystupyHelper to
 * build one CsszOznameniONastupu per person and employment relation, and stops with an exception
 * on DAO errors or validation issues. It then passes the list to createOznameniXml. That method
 * builds a new DOM document into the inherited doc field, choosing the namespace and optional
 * parts by CsszOznameniONastupuVersion. It writes one employee element per record, whose elements
 * and attributes depend on the version, the record's action type and which values are blank.
 */
package cz.talretro.reports;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.CsszOznameniONastupu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CsszOznameniONastupuXmlFiller extends XMLCreator {
    private static final Logger LOG = LoggerFactory.getLogger(CsszOznameniONastupuXmlFiller.class);

    /**
     * Business layer passed to the LegislVystupyHelper that createOznameni creates on each call.
     */
    private final WSValueObjectBL bl;

    public CsszOznameniONastupuXmlFiller(WSValueObjectBL bl) {
        this.bl = bl;
    }

    public Document createOznameni(Map<Osoba, List<PracPom>> osobyPomy, int typAkce, CsszOznameniONastupuVersion version) throws LegislVystupyHelper.LegislVystupyException {
        List<CsszOznameniONastupu> data = new ArrayList<>();
        // A running counter shared across all persons. A person with two relations followed by a
        // person with one gives 1, 2 and 3, in the key set's iteration order.
        int poradi = 1;
        LegislVystupyHelper helper = new LegislVystupyHelper(bl);
        for (Osoba osoba : osobyPomy.keySet()) {
            // Issues are collected per person and checked only after all of that person's
            // relations. All issues of the first failing person are reported together, and later
            // persons are not processed.
            List<LegislVystupyHelper.LegisVystupyValidationIssue> validationIssues = new ArrayList<>();
            for (PracPom pracPom : osobyPomy.get(osoba)) {
                try {
                    data.add(helper.createOznameniData(osoba, pracPom, typAkce, poradi++, validationIssues));
                } catch (WSDaoException e) {
                    // Only the DAO exception's message is carried into the new exception.
                    throw new LegislVystupyHelper.LegislVystupyException(e.getMessage());
                }
            }
            if (!validationIssues.isEmpty()) {
                throw LegislVystupyHelper.LegislVystupyException.makeLegislVystupyException(validationIssues);
            }
        }

        return createOznameniXml(data, version);
    }

    /**
     * Job relation codes for which version 1.3 leaves out typeempl and rsnterempl. The set is
     * unmodifiable, so the static constant cannot be altered at run time.
     */
    private static final Set<String> DRUHY_PP_PODM_CAST_9_ONZ =
        Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(new String[]{"M", "N", "O", "P", "Q", "R", "S" } )));

    public Document createOznameniXml(List<CsszOznameniONastupu> datas, CsszOznameniONastupuVersion version) {
        DocumentBuilder builder;
        try {
            // A failure to create the builder is rethrown as the unchecked WSBusinessRTException,
            // so callers see no checked XML exception.
            builder = WSXMLLoader.newDocumentBuilder(true);
        }
        catch (WSXMLUncorrectException ex) {
            throw new WSBusinessRTException(ex);
        }

        DOMImplementation impl = builder.getDOMImplementation();
        // Every version except V_2009 shares the newer namespace. The individual version shows
        // only in the version attribute, for example "1.3" for V_2022_1_3.
        String namespace = version != CsszOznameniONastupuVersion.V_2009
            ? "http://schemas.cssz.cz/ONZ2022"
            : "http://schemas.cssz.cz/ONZ2009";
        // Assigns the inherited doc field, which this method returns; each call replaces the
        // previous document.
        doc = impl.createDocument(namespace, "ONZ", null);
        Element docElem = doc.getDocumentElement();
        docElem.setAttribute("version", version.getVersion());

        // vendor se uvadi jen v novem XSD
        if (version != CsszOznameniONastupuVersion.V_2009) {
            addVendorElement(docElem);
        }

        for (CsszOznameniONastupu data : datas) {
            Element zamestnanec = addNewElement(docElem, "employee");
            zamestnanec.setAttribute("sqnr", WSFormatUtil.formatNumber(data.getEmployeeSqnr()));
            zamestnanec.setAttribute("dep", data.getEmployeeDep());
            zamestnanec.setAttribute("act", WSFormatUtil.formatNumber(data.getTypAkce()));
            if (data.getEmployeeFro() != null) {
                zamestnanec.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(data.getEmployeeFro()));
            }
            // Today's date is read for each record and used both for the dat attribute and for the
            // job end-date test below.
            Calendar datumPodani = WSCalendarUtil.getActualCalendar();
            zamestnanec.setAttribute("dat", WSFormatUtil.formatToShortSqlDate(datumPodani));
            // The ver attribute appears only in the V_2009 layout.
            if (version == CsszOznameniONastupuVersion.V_2009) {
                zamestnanec.setAttribute("ver", WSFormatUtil.formatNumber(data.getEmployeeVer()));
            }

            Element client = addNewElement(zamestnanec, "client");
            // Optional attributes go through setAttributeIfNotBlank, which trims them and skips
            // them when empty. Attributes set directly are written as given.
            setAttributeIfNotBlank(client, "bno", data.getEmployeeClientBno());

            Element name = addNewElement(client, "name");
            name.setAttribute("sur", data.getEmployeeClientNameSur());
            if (!WSValidationUtil.isBlank(data.getEmployeeClientNameOna())) {
                name.setAttribute("ona", data.getEmployeeClientNameOna());
            }
            name.setAttribute("fir", data.getEmployeeClientNameFir());
            if (!WSValidationUtil.isBlank(data.getEmployeeClientNameTit())) {

                name.setAttribute("tit", data.getEmployeeClientNameTit());
            }

            Element birth = addNewElement(client, "birth");
            birth.setAttribute("dat", WSFormatUtil.formatToShortSqlDate(data.getEmployeeClientBirthDat()));
            birth.setAttribute("nam", data.getEmployeeClientBirthNam());

            // V případě hlášení nástupu (typ akce =1) je nutné vždy předepsat adresu přihlašovaného zaměstnance (trvalého i korespondenční) i státní občanství přihlašovaného zaměstnance.
            if (data.getTypAkce() == 1) {
                birth.setAttribute("cit", data.getEmployeeClientBirthCit());

                Element stat = addNewElement(client, "stat");
                setAttributeIfNotBlank(stat, "mal", data.getEmployeeClientStatMal());
                stat.setAttribute("cnt", data.getEmployeeClientStatCnt());

                Element adr = addNewElement(client, "adr");
                setAttributeIfNotBlank(adr, "str", data.getEmployeeClientAdrStr());
                // num, pnu and cit are always written, trimmed and possibly empty, while str and
                // pos disappear when blank.
                adr.setAttribute("num", WSStringUtils.trimToEmpty(data.getEmployeeClientAdrNum()));
                adr.setAttribute("pnu", WSStringUtils.trimToEmpty(data.getEmployeeClientAdrPnu()));
                adr.setAttribute("cit", WSStringUtils.trimToEmpty(data.getEmployeeClientAdrCit()));
                adr.setAttribute("cnt", data.getEmployeeClientAdrCnt());
                setAttributeIfNotBlank(adr, "pos", data.getEmployeeClientAdrPos());

                // fdr and cdr are added only when their city is filled. fdr carries no country
                // attribute, unlike adr and cdr.
                if (!WSValidationUtil.isBlank(data.getEmployeeClientFdrCit())) {
                    Element fdr = addNewElement(client, "fdr");
                    setAttributeIfNotBlank(fdr, "str", data.getEmployeeClientFdrStr());
                    fdr.setAttribute("num", WSStringUtils.trimToEmpty(data.getEmployeeClientFdrNum()));
                    fdr.setAttribute("pnu", WSStringUtils.trimToEmpty(data.getEmployeeClientFdrPnu()));
                    fdr.setAttribute("cit", WSStringUtils.trimToEmpty(data.getEmployeeClientFdrCit()));
                    fdr.setAttribute("pos", WSStringUtils.trimToEmpty(data.getEmployeeClientFdrPos()));
                }

                if (!WSValidationUtil.isBlank(data.getEmployeeClientCdrCit())) {
                    Element cdr = addNewElement(client, "cdr");
                    setAttributeIfNotBlank(cdr, "str", data.getEmployeeClientCdrStr());
                    cdr.setAttribute("num", WSStringUtils.trimToEmpty(data.getEmployeeClientCdrNum()));
                    cdr.setAttribute("pnu", WSStringUtils.trimToEmpty(data.getEmployeeClientCdrPnu()));
                    cdr.setAttribute("cit", WSStringUtils.trimToEmpty(data.getEmployeeClientCdrCit()));
                    cdr.setAttribute("cnt", data.getEmployeeClientCdrCnt());
                    setAttributeIfNotBlank(cdr, "pos", data.getEmployeeClientCdrPos());
                }
            }

            Element comp = addNewElement(zamestnanec, "comp");
            comp.setAttribute("vs", WSStringUtils.trimToEmpty(data.getEmployeeCompVs()));
            // nvs is left out when it is zero, so a record with nvs 0 produces only vs, id and nam
            // on comp.
            if (data.getEmployeeCompNvs() != 0) {
                comp.setAttribute("nvs", WSFormatUtil.formatNumber(data.getEmployeeCompNvs()));
            }
            setAttributeIfNotBlank(comp, "id", data.getEmployeeCompId());
            comp.setAttribute("nam", data.getEmployeeCompNam());

            Element job = addNewElement(zamestnanec, "job");
            job.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(data.getEmployeeJobFro()));
            // U typu akce 1 a 2 se uvadi i datum do, pokud neni pred dnesnim dnem.
            if (data.getTypAkce() < 3 && data.getEmployeeJobTo() != null &&
                    WSCalendarUtil.isBeforeOrSameDay(datumPodani, data.getEmployeeJobTo())) {
                // Because the test includes the same day, an end date equal to today is written,
                // while an end date of yesterday is omitted.
                job.setAttribute("to", WSFormatUtil.formatToShortSqlDate(data.getEmployeeJobTo()));
            }
            job.setAttribute("rel", data.getEmployeeJobRel());
            setAttributeIfNotBlank(job, "per", data.getEmployeeJobPer());
            // sme is always written, as A or N.
            job.setAttribute("sme", data.getEmployeeJobSme() ? "A" : "N");

            // pens, insh, inso and insp are added only when their key value is non-blank, so an
            // empty value produces no element at all.
            if (!WSValidationUtil.isBlank(data.getEmployeePensTyp())) {
                Element pens = addNewElement(zamestnanec, "pens");
                pens.setAttribute("typ", data.getEmployeePensTyp());
                pens.setAttribute("tak", WSFormatUtil.formatToShortSqlDate(data.getEmployeePensTak()));
            }

            if (!WSValidationUtil.isBlank(data.getEmployeeInshCnr())) {
                Element insh = addNewElement(zamestnanec, "insh");
                insh.setAttribute("cnr", data.getEmployeeInshCnr());
            }

            if (!WSValidationUtil.isBlank(data.getEmployeeInsoNam())) {
                Element inso = addNewElement(zamestnanec, "inso");
                inso.setAttribute("nam", data.getEmployeeInsoNam());
            }

            // optional
            if (!WSValidationUtil.isBlank(data.getEmployeeInspNam())) {
                Element insp = addNewElement(zamestnanec, "insp");
                insp.setAttribute("nam", data.getEmployeeInspNam());
            }

            // udaje uchazece o zamestnani (unemplcomp) jen v novem XSD a pro typ akce 2
            if (version != CsszOznameniONastupuVersion.V_2009 && data.getTypAkce() == 2) {
                Element unemplcomp = addNewElement(zamestnanec, "unemplcomp");
                if (!WSStringUtils.isEmpty(data.getEmployeeUnemRsn())) { // nemusi byt vyplneno
                    unemplcomp.setAttribute("rsn", data.getEmployeeUnemRsn());
                }
                // ve verzi 1.3 se typeempl a rsnterempl neposilaji, je-li vyplnen duvod nebo jde o vybrane druhy PP
                boolean bNepovinneUkonceVybraneDruhyPP22 = (version == CsszOznameniONastupuVersion.V_2022_1_3) &&
                    (!WSStringUtils.isEmpty(data.getEmployeeUnemRsn()) || DRUHY_PP_PODM_CAST_9_ONZ.contains(data.getEmployeeJobRel()))  ;
                // The flag is true only for V_2022_1_3 when a reason is filled or the relation is
                // in DRUHY_PP_PODM_CAST_9_ONZ. For example, a 1.3 record with no reason and
                // relation "M" omits typeempl, while the same record under V_2022_1_2 still writes
                // it.
                if( ! bNepovinneUkonceVybraneDruhyPP22)
                    unemplcomp.setAttribute("typeempl", data.getEmployeeUnemType());
                // Reasons "1" and "2" end the element after rsn and typeempl. Any other reason,
                // including none, adds belong, the income multiples, fullpay, avgmonear,
                // rsnterempl and the pension periods.
                if (!"1".equals(data.getEmployeeUnemRsn()) && !"2".equals(data.getEmployeeUnemRsn())) {
                    unemplcomp.setAttribute("belong", data.isEmployeeUnemBelong() ? "A" : "N");
                    // Null multiples are omitted rather than written as empty attributes.
                    if (data.getEmployeeUnemMltZPA() != null) {
                        unemplcomp.setAttribute("mltincomeZPA", WSFormatUtil.formatNumber(data.getEmployeeUnemMltZPA()));
                    }
                    if (data.getEmployeeUnemMltZPB() != null) {
                        unemplcomp.setAttribute("mltincomeZPB", WSFormatUtil.formatNumber(data.getEmployeeUnemMltZPB()));
                    }
                    // fullpay is written only together with belong A and is skipped when belong is
                    // N.
                    if (data.isEmployeeUnemBelong()) {
                        unemplcomp.setAttribute("fullpay", data.isEmployeeUnemFull() ? "A" : "N");
                    }

                    // avgmonear is written unconditionally inside this branch, so the average must
                    // be set for such records.
                    unemplcomp.setAttribute("avgmonear", WSFormatUtil.formatNumber(data.getEmployeeUnemAvg()));

                    if (data.getEmployeeUnemRsntEmpl() != null && ! bNepovinneUkonceVybraneDruhyPP22) {
                        unemplcomp.setAttribute("rsnterempl", WSFormatUtil.formatNumber(data.getEmployeeUnemRsntEmpl()));
                    }

                    // A missing array and null entries are skipped. Each remaining period becomes
                    // its own pensionperiod child, in array order.
                    if (data.getEmployeeUnemPensionPeriod() != null) {
                        for (CsszOznameniONastupu.Period period : data.getEmployeeUnemPensionPeriod()) {
                            if (period != null) {
                                Element pensionperiod = addNewElement(unemplcomp, "pensionperiod");
                                pensionperiod.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(period.getFrom()));
                                pensionperiod.setAttribute("to", WSFormatUtil.formatToShortSqlDate(period.getTo()));
                            }
                        }
                    }
                }
            }
        }
        // Returns the same instance now held in the inherited doc field.
        return doc;
    }

    /**
     * Trims the value and writes it only when something remains, so "  " leaves the attribute out
     * and " A1 " is written as "A1".
     */
    private void setAttributeIfNotBlank(Element element, String name, String value) {
        String trimmed = WSStringUtils.trimToEmpty(value);
        if (!WSStringUtils.isEmpty(trimmed)) {
            element.setAttribute(name, trimmed);
        }
    }

}
