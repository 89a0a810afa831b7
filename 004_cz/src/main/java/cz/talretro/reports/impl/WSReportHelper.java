/*
 * Collects report descriptors from the database loader and from a bundled text resource, then
 * filters them by form, state codes, organization type and accounting type, or by configurability
 * and auto-print name. It also builds localized titles and descriptions from bundle keys made of
 * report code, module, form code and summation code. Other helpers merge descriptor ordering with
 * the value-object BL's ordering, turn report paths into codes, and export database-stored
 * compiled reports as JRXML temp files. Every list query goes through getReportsForFilter, which
 * reads both sources again on each call, and instances hold no state.
 */
package cz.talretro.reports.impl;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.reports.Exportable;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import jasper.RegenerateJasper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.transform.TransformerException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class WSReportHelper {

    private static final Logger LOG = LoggerFactory.getLogger(WSReportHelper.class);

    /**
     * Name of the classpath resource read by getAppReports under /resources/, one report
     * definition per line.
     */
    private static final String REPORT_NAME_FILE = "wsreports.txt";

    public WSReportHelper() {
    }

    /**
     * Doplni reportum nastaveni ze stejnojmennych reportu definovanych pro formular, pokud je samy nemaji.
     * Chyby se ignoruji.
     * @param reps
     * @param voBL
     */
    public void initReportsByDefaultSettings(Map<WSValueObject, List<Exportable>> reps,
                                                    WSValueObjectBL voBL) {
        try {
            // The form's report list comes from a new WSReportImpl, using the form info and
            // project held by voBL.
            List<WSReportDescriptor> reportsForForm = new WSReportImpl().getReportsForForm(
                                                            voBL.getFormInfo(), voBL.getProject());
            // Null Exportables are dropped before their descriptors are taken; a null descriptor
            // returned by an Exportable is not filtered out.
            Stream<WSReportDescriptor> reportsStream = reps.values().stream()
                                        .flatMap(Collection::stream)
                                        .filter(Objects::nonNull)
                                        .map(Exportable::getReportDescriptor);
            // For each descriptor, any form report with the same name supplies its settings
            // through copySettingsIfNodefined; with no match the descriptor is left as it is.
            reportsStream.forEach(report -> reportsForForm.stream()
                                        .filter(rff -> rff.equalsByName(report))
                                        .findAny()
                                        .ifPresent(report::copySettingsIfNodefined));
        }catch(Exception e){

        }
    }

    public WSReportDescriptor getReportByNameForAutoTisk(WSProject project, String nameForAutoTisk) throws Exception {
        // Yields a configurable report whose normalized auto-print name equals the argument, or
        // null when none matches; when several match, findAny picks one.
        Predicate<WSReportDescriptor> matchByNameForAutotisk = (WSReportDescriptor r) -> r.getNameForAutoTiskNormalized().equals(nameForAutoTisk);
        return getConfigurableReports(project).stream()
                .filter(matchByNameForAutotisk)
                .findAny().orElse(null);
    }

    /**
     * Vraci seznam reportu (z DB i z aplikace) pro dany formular a projekt.
     * @param formInfo
     * @return
     */
    public List<WSReportDescriptor> getReportsForForm(WSFormInfo formInfo, WSProject project, String statLegCode) throws Exception {
        // The organization-type code comes from the project settings, so callers only pass the
        // form and one state code.
        String typOrgCode = project.getNastaveniAPI().getTypOrganizaceCode();
        return new WSReportHelper().getReportsForForm(formInfo.getCode(), project, statLegCode, typOrgCode);
    }

    public List<WSReportDescriptor> getReportsForForm(String formInfoCode, WSProject project, String statLegCode,
                String typOrgCode) throws Exception {
        // The single state code is wrapped in an immutable one-element set for the set-based
        // overload.
        return getReportsForForm(formInfoCode, project, Collections.singleton(statLegCode), typOrgCode);
    }

    public List<WSReportDescriptor> getConfigurableReports(WSProject project) throws Exception {
        // A null reportId means no name filter, so every configurable report is returned.
        return getConfigurableReports(project, null);
    }

    /**
     * Vraci seznam konfigurovatelnych reportu, pripadne jen tech s danym normalizovanym nazvem pro autotisk.
     *
     */
    public List<WSReportDescriptor> getConfigurableReports(WSProject project, String reportId) throws Exception {
        Predicate<WSReportDescriptor> filter = WSReportDescriptor::isConfigurable;
        if (reportId != null) {
            // With an id, a report must be configurable and also have exactly this normalized
            // auto-print name.
            filter = (WSReportDescriptor rd) -> (rd.isConfigurable() && rd.getNameForAutoTiskNormalized().equals(reportId));
        }

        return getReportsForFilter(project, filter);
    }

    /**
     * Stejne jako {@link cz.talretro.reports.impl.WSReportHelper#getReportsForForm(cz.talretro.service.WSFormInfo, cz.talretro.WSProject, java.lang.String)}
     * @param formInfoCode
     * @param project
     * @return
     */
    public List<WSReportDescriptor> getReportsForForm(String formInfoCode, WSProject project, Set<String> statLegCode, String typOrgCode) throws Exception {
        // Each descriptor is tested by matchesForm against the form code, state codes,
        // organization type and accounting type.
        Predicate<WSReportDescriptor> filterByEvidence = (WSReportDescriptor rd) -> matchesForm(formInfoCode, project, rd, statLegCode, typOrgCode);

        return getReportsForFilter(project, filterByEvidence);
    }

    /**
     * Vraci seznam reportu jen ze souboru
     * @return
     */
    public List<WSReportDescriptor> getAppReports() throws Exception {
         // Reads /resources/wsreports.txt from the classpath as UTF-8; the readers close when the
         // try block ends.
         try(InputStream is = getClass().getResourceAsStream("/" + "resources"+'/'+REPORT_NAME_FILE);
                InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                BufferedReader appReportsDefinition = new BufferedReader(isr)){
            // Each line, including any blank one, becomes one descriptor; collect is terminal, so
            // the stream is fully read before the readers close.
            return appReportsDefinition.lines()
                .map(WSReportDescriptor::new)
                .collect(Collectors.toList());
        }
    }

    private List<WSReportDescriptor> getReportsForFilter(WSProject project, Predicate<WSReportDescriptor> filter) throws Exception {
        // Database reports come first and file reports after them; concat keeps that order in the
        // result.
        List<WSReportDescriptor> dbReports = WSReportDbLoader.getInstance().getReportList(project);
        List<WSReportDescriptor> appReports = getAppReports();


        return Stream.concat(dbReports.stream(), appReports.stream())
                .filter(filter)
                .collect(Collectors.toList());
    }

    private boolean matchesForm(String formInfoCode, WSProject project, WSReportDescriptor descriptor, Set<String> statLegCode,
                String typOrgCode) {
        // The accounting type is PU for an accounting project and DE otherwise when isDe holds;
        // isUcto is checked first, so it wins if both hold.
        String uctoTypeCode;
        if (project.isUcto()) {
            uctoTypeCode = "PU";
        } else if (project.isDe()) {
            uctoTypeCode = "DE";
        } else {
            // A project of neither kind throws, and the exception ends the whole filtering run in
            // getReportsForFilter.
            throw new UnsupportedOperationException("Projekt neni ani PU ani DE");
        }

        // Each criterion accepts the wildcard "ALL". Example: stat codes [CZ], statLegCode {SK,
        // CZ}, typOrg ALL, ucto PU, accounting project gives a match when the form codes are
        // equal.
        return formInfoCode.equals(descriptor.getFormInfoCode())
                && (descriptor.getStatCodes().contains("ALL") || statLegCode.stream().anyMatch(k ->
                descriptor.getStatCodes().contains(k)))
                && ("ALL".equals(descriptor.getTypOrgCode())
                    || typOrgCode.equals(descriptor.getTypOrgCode()))
                && ("ALL".equals(descriptor.getUctoTypeCode())
                    || uctoTypeCode.equals(descriptor.getUctoTypeCode()));
    }

    /**
     * Pripravi set orderingu pro sestavu: nejprve ordering z descriptoru (pripadne upraveny adapterem reportu),
     * pak ordering z voBL pro vlastnosti, ktere v nem jeste nejsou.
     * Pokud descriptor nema ordering, vraci null.
     * @param reportBL
     * @param voBL
     * @param descriptor
     * @return
     */
    public Set<IOrder> prepareOrderingByReportDescriptor(Exportable reportBL, WSValueObjectBL voBL, WSReportDescriptor descriptor){
        // The adapter receives the list itself, so it can change the descriptor's ordering in
        // place before it is read below. It is given reportBL's descriptor, which need not be the
        // descriptor argument.
        List<String> ordering = descriptor.getOrdering();
        if(reportBL != null && reportBL.getDataBL() != null){
            WSReportAdapter adapter = reportBL.getDataBL().getReportAdapter();
            adapter.modifyOrderForReport(reportBL.getReportDescriptor(), ordering);
        }

        // With no descriptor ordering the result is null, even when voBL has an order of its own.
        if(ordering != null){
            // LinkedHashSet keeps descriptor orders first and in their listed order, with voBL
            // orders after them.
            Set<IOrder> orderSet = new LinkedHashSet<>();
            for(String orderString : ordering){
                WSOrder order = new WSOrder(orderString, true);
                orderSet.add(order);
            }
            // voBL orders are added only for properties not yet in the set. Example: descriptor
            // [name], voBL [name, date] gives {name from the descriptor, date from voBL}.
            ArrayList<IOrder> voBlOrdering = new ArrayList<>(Arrays.asList(voBL.getOrder()));
            for(IOrder order : voBlOrdering){
                boolean pridat = true;
                for(IOrder ord : orderSet){
                    if(ord.getPropertyName().equals(order.getPropertyName())){
                        pridat = false;
                        break;
                    }
                }
                if(pridat){
                    orderSet.add(order);
                }
            }
            return orderSet;
        } else {
            return null;
        }
    }

    public String validatePassword(String password, WSValueObjectBL voBL){
        // A null password counts as valid and yields no message.
        if(password ==null){return null;}
        String res = null;
        // Non-ASCII characters are detected by comparing the password with its ASCII-replaced
        // form: "heslo" is unchanged and returns null, while any accented letter makes them differ
        // and returns the localized error.
        String asciiPassword = WSFormatUtil.replaceNonAsciiChars(password);
        if (!WSValidationUtil.equals(asciiPassword, password) ) {
            res = voBL.getMessage("reportChybneHesloJenAscii", "Zadané heslo bohužel nemůže být použito pro zašifrování tiskové sestavy.\nZadejte prosím heslo bez diakritiky.");
        }
        return res;
    }

    /**
     * Z nazvu reportu odstrani cast od prvni zavorky vcetne a oreze bile znaky. Pro prazdny vysledek vraci null.
     * @param nazev
     * @return
     */
    public static String formatNazev(String nazev){
        // Example: "Faktura (kopie)" gives "Faktura"; "(x)" and null give null.
        return StringUtils.trimToNull(StringUtils.substringBefore(nazev, "("));
    }


    /**
     * Prevede kolekci na retezec oddeleny carkami; u VO se pouzije hodnota dane vlastnosti.
     * @param kolekce
     * @param propertyName
     * @return
     */
    public static String transformCollectionToString(Collection kolekce, String propertyName){
        // VO elements use the named property's value, and a null value becomes the text "null".
        // Other elements use toString, so they must not be null here.
        List<String> parts = new ArrayList<>();
        for(Object object : kolekce){
            if (object instanceof WSValueObject) {
                parts.add(""+((WSValueObject) object).getValue(propertyName));
            }else{
                parts.add(object.toString());
            }
        }
        return WSStringUtils.join(parts, ", ");
    }

    public static String transformCollectionToString(Collection kolekce){
        // WSKodable elements contribute their code; others go through String.valueOf, so a null
        // element becomes "null".
        List<String> codes = new ArrayList<>();
        for(Object object : kolekce){
            if (object instanceof WSKodable) {
                codes.add(((WSKodable) object).getKod());
            }else{
                codes.add(String.valueOf(object));
            }
        }
        return WSStringUtils.join(codes, ", ");
    }

    /**
     * Sestavi lokalizacni klic reportu z kodu reportu, modulu, kodu formulare a sumacniho kodu.
     * @param elem
     * @param modul
     * @return
     */
    public static String getReportL10NKey(WSReportDescriptor elem, String modul){
        // Null or empty parts are skipped. Example: code "faktury", modul "UCT", form "F01", empty
        // sumKod gives "faktury$$UCT$$F01".
        String reportName = elem.getReportCode();
        String l10nKey = reportName;
        if(modul != null && !modul.isEmpty()){
            l10nKey += "$$" + modul;
        }
        if(elem.getFormInfoCode() != null && !elem.getFormInfoCode().isEmpty()){
            l10nKey += "$$" + elem.getFormInfoCode();
        }
        if(elem.getSumKod() != null && !elem.getSumKod().isEmpty()){
            l10nKey += "$$" + elem.getSumKod();
        }
        return l10nKey;
    }

    public static String getLocalizedName(WSReportDescriptor elem, String modul, WSBundle bundle){
        // Defaults to withProperties true, so the non-summed suffix may be added.
        return getLocalizedName(elem, modul, bundle, true);
    }

    public static String getLocalizedName(WSReportDescriptor elem, String modul, WSBundle bundle, boolean withProperties) {
        return getLocalizedName0(elem, modul, bundle, withProperties, false);
    }

     /**
      * With translationKey set, the method returns the translation key instead of the text, and ""
      * in both places where no key exists.
      */
     static String getLocalizedName0(WSReportDescriptor elem, String modul, WSBundle bundle, boolean withProperties, boolean translationKey){
        //pokud ma report nastaven description, tak vracim to
        if (elem.getDescription() != null) {
             return (translationKey) ? "" :  elem.getDescription();
         }
        // Lookup order: the specific key's "_title", then the global section with "code$$modul",
        // then global "code". A null modul makes the second key "code$$null".
        String reportName = elem.getReportCode();
        String l10nKey = getReportL10NKey(elem, modul);
        WSLangSetting localizedName = getReportTitle0(l10nKey, bundle, "_title", true);
        if(localizedName == null){
            //nazev v globalni sekci, nejprve s modulem, pak bez nej
            localizedName = bundle.getLangSetting(WSBundleConstants.GID_REPORTS, "global", reportName+ "$$" + modul, false);
            if(localizedName == null){
                localizedName = bundle.getLangSetting(WSBundleConstants.GID_REPORTS, "global", reportName, true);
            }
            // The non-summed suffix is appended only when the title came from the global section.
            if(withProperties && !elem.isSumovana()){
                // The setting is cloned first, so setTitle changes the copy and not the object the
                // bundle returned.
                localizedName = (WSLangSetting)localizedName.clone();
                localizedName.setTitle(localizedName.getTitle() + bundle.getTitle(WSBundleConstants.GID_REPORTS, "global", "sumacePotlacena", true));
            }
        }
        String result;
        if(localizedName != null){
            result = (translationKey) ? localizedName.getTranslationKeyTitl() : localizedName.getTitle();
        } else {
            // Without any setting, the plain report code serves as the name.
            result = (translationKey) ? "" : reportName;
        }
        return result;
    }

    public static String getLocalizedNameTranslationKey(WSReportDescriptor elem, String modul, WSBundle bundle, boolean withProperties){
        // Unlike getLocalizedName0, this ignores the descriptor's description and looks only at
        // the specific key's "_title".
        String l10nKey = getReportL10NKey(elem, modul);
        return getReportTitleTranslationKey0(l10nKey, bundle, "_title", true);
    }

    static String getReportTitleTranslationKey0(String reportName, WSBundle bundle, String propName, boolean bDefaultTextWhenNotExist){
        // The translation key is requested with the last flag false, whatever the caller passed.
        return bundle.getTranslationKey(WSBundleConstants.GID_REPORTS, reportName, propName, false);
    }

    public static String getLocalizedDescription(WSReportDescriptor elem, String modul, WSBundle bundle){
        String l10nKey = getReportL10NKey(elem, modul);
        WSLangSetting ls = getReportTitle0(l10nKey, bundle, "_description", true);
        // Returns "" when the bundle has no "_description" setting for the built key.
        return (ls != null) ? ls.getTitle() : "";
    }

    public static String getLocalizedDescriptionTranslationKey(WSReportDescriptor elem, String modul, WSBundle bundle){
        String l10nKey = getReportL10NKey(elem, modul);
        WSLangSetting ls = getReportTitle0(l10nKey, bundle, "_description", true);
        // Returns the description's translation key, or "" when no setting exists.
        return (ls != null) ? ls.getTranslationKeyTitl() : "";
    }

    /**
     * The result of getTitle is not used; the setting is then read through getLangSetting with the
     * flag false.
     */
    static WSLangSetting getReportTitle0(String reportName, WSBundle bundle, String propName, boolean bDefaultTextWhenNotExist){
        if(bDefaultTextWhenNotExist){
            bundle.getTitle(WSBundleConstants.GID_REPORTS, reportName, propName, true);
        }
        return bundle.getLangSetting(WSBundleConstants.GID_REPORTS, reportName, propName, false);
    }

    /**
     * Prevede cestu k reportu na kod ve tvaru "adresar:nazev[:sumKod]"; reporty z DB ("db:") vraci beze zmeny.
     * @param report
     * @return
     */
    public static String normalizeReportCode(String report, String formInfoCode, String sumKod, boolean normalize){
        // Null and "db:" codes come back unchanged, and sumKod is not appended to them. Example:
        // "/resources/wsreports/ucto/faktura.jasper" with sumKod "S1" gives "ucto:faktura:S1".
        if(report != null && !report.startsWith("db:")){
            report = WSStringUtils.removeEnd(report, ".jasper");
            report =  WSStringUtils.removeStart(report, "/resources/wsreports/");
            String suffix = WSStringUtils.substringAfterLast(report, "/");   //nazev sestav bez cesty
            if(WSValidationUtil.isNotBlank(suffix)){
                // When normalizing a global report, the form code replaces the directory:
                // "_globalreports/x" with form "F01" gives "F01:x".
                if(normalize && report.contains("_globalreports/") && formInfoCode != null) {
                    report = formInfoCode + ":" + suffix;
                } else {
                    report = WSStringUtils.substringBeforeLast(report, "/") + ":" + suffix;
                }
            }
            // The summation code is appended even when no file-name part was found.
            if(WSValidationUtil.isNotBlank(sumKod)){
                report = report + ":" + sumKod;
            }
        }
        return report;
    }

    public void saveSourcesToTmpDir(WSReportImpl report) throws Exception {
        // Names of all reports stored for the parent descriptor are loaded from the database
        // loader, and each is exported in turn.
        List<String> reporty =
                WSReportDbLoader.getInstance().loadListOfReportsForParent(report.getDataBL().getProject(), report.getReportDescriptor());

        for(String r: reporty) {
            InputStream is = getDbReport(report, r);
            if(is != null) {
                // The ".jasper" extension is removed so the temp file becomes name.jrxml.
                String name = WSStringUtils.removeEnd(r, ".jasper");

                try{
                saveJrxml(is, name);
                } catch(WSBusinessException e) {
                    // The first stream has already been read, so a fresh one is loaded before the
                    // older-version recompile is tried.
                    try {
                        is = getDbReport(report, r);
                        if(is != null) {
                            InputStream isOld = report.recompileJasperFromOlderVersion(is, r);
                            saveJrxml(isOld, name);
                        }
                    } catch (WSBusinessException ex) {
                        // If the retry also fails, the first failure's message is logged and the
                        // loop moves on to the next report.
                        LOG.error(e.getMessage());
                    }
                }
            }
        }
    }

    private void saveJrxml(InputStream is, String name) throws WSBusinessException {
        try {
            // The stream must hold a serialized compiled report, since it is cast to JRReport.
            JRReport report = (JRReport) JRLoader.loadObject(is);

            // The temp file is named after the report with a .jrxml extension.
            File tempFile = WSFileUtil.createTempFile(name + ".jrxml", true);
            LOG.info("Saving JRXML: {}", tempFile);
            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                // The JRXML is written as UTF-8, and the stream closes before the file is handed
                // to RegenerateJasper.
                JRXmlWriter.writeReport(report, out, StandardCharsets.UTF_8.name());
            }

            RegenerateJasper regenerateJasper = new RegenerateJasper();
            // The written file's path goes to RegenerateJasper.transformJrxml.
            regenerateJasper.transformJrxml(tempFile.toPath());
        } catch (JRException | IOException | WSXMLUncorrectException | SAXException | TransformerException e) {
            // The checked failures are wrapped in WSBusinessException, which is the exception
            // saveSourcesToTmpDir catches to trigger its retry.
            throw new WSBusinessException(e.getMessage(), e);
        }
    }

    private InputStream getDbReport(WSReportImpl report, String name) throws WSBusinessException {
        // The "db:" prefix marks a database report, the same prefix normalizeReportCode leaves
        // untouched.
        return report.getReport(report.getDataBL().getProject(), "db:" + name);
    }
}
