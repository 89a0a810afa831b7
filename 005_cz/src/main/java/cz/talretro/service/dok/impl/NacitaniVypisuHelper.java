/*
 * Turns bank statement files and bank API downloads into internal bank documents (DoklInt).
 * nactiVypisy collects the distinct format/directory/extension locations of the accounts, lists
 * the matching files in name order and parses each one with Degenerace into Vypis lists keyed by
 * file. zpracujVypisy then assigns each successfully parsed statement to a Bsp account and builds
 * one document per statement item. najdiAVyjmiJizNactene drops documents already stored, using the
 * account's duplicate mode. prejmenujNacteneSoubory renames the files that were fully handled.
 * Outcomes travel as result codes on Vypis and PolozkaVypisu, which getPopisVysledku* turn into
 * messages, and VAT classification lookups are cached in the instance fields.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.eban.impl.Degenerace;
import cz.talretro.service.eban.impl.Transakce;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.HttpUtils;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.eban.PolozkaVypisu;
import cz.talretro.vo.eban.Vypis;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The VAT classification caches below are instance fields, so lookups made through one helper are
 * reused for as long as that helper lives.
 */
public class NacitaniVypisuHelper {

    private static final Logger    LOG                         = LoggerFactory.getLogger(NacitaniVypisuHelper.class);
    /**
     * Every settings lookup, BL lookup, message and DAO read in this helper goes through this
     * object, which the constructor supplies.
     */
    private DoklIntBLImpl          dokladyBL                   = null;

    /**
     * Names compared with ElBanFormat.getFormatVypis() or used as file extensions.
     * getDatumZHlavicky checks MULTICACHE_XML and ABO_XML, and stahniVypisFio forces GPC as the
     * extension for SEPA formats.
     */
    public static final String     MULTICACHE_XML              = "multicache.xml";
    public static final String     ABO_XML                     = "abo.xml";
    public static final String     KBBEST_XML                  = "kbbest.xml";
    public static final String     GEMINI_XML                  = "gemini.xml";
    public static final String     GPC                         = "gpc";
    public static final String     KMO                         = "kmo";

    private static final int       DAYS_LEFT_CONSTANT          = 8 - 1;

    /**
     * BankAPIAction builds request URLs as endpoint + token + "/" + params. With
     * FIO_API_SET_LAST_ID and params "123/", the request goes to FIO_API_URL + "/set-last-id/" +
     * token + "/123/".
     */
    public static final String     FIO_API_URL                 = "https://fioapi.fio.cz/v1/rest";
    private static final String    FIO_API_SET_LAST_ID         = FIO_API_URL + "/set-last-id/";
    private static final String    FIO_API_SET_LAST_DATE       = FIO_API_URL + "/set-last-date/";
    private static final String    FIO_API_GET_LAST_TRANS      = FIO_API_URL + "/last/";

    public NacitaniVypisuHelper(DoklIntBLImpl dokladyBL) {
        this.dokladyBL = dokladyBL;
    }

    /** Najde cislo uctu z polozek vypisu. */
    private String findProtiucetPolozek(Vypis vypis) {
        // Stays null when no item carries a counter-account number, so callers must handle null.
        String buc = null;
        // Only the first item that has a counter-account number counts, and the loop stops there.
        for (PolozkaVypisu polozka : vypis.getPolozky()) {
            if (polozka.getCisloProtiuctu() == null) {
                continue;
            }
            buc = polozka.getCisloProtiuctu();
            // A prefix is joined with "-", so prefix "19" and number "123456" give "19-123456"
            // before normalisation.
            if (polozka.getPredcisloProtiuctu() != null) {
                buc = polozka.getPredcisloProtiuctu() + "-" + buc;
            }

            buc = BspBLImpl.getKorektniCisloUctu(buc);
            break;
        }
        return buc;
    }

    /** POZOR: uctySrcDirs muze prijit null */
    private Bsp findUcetProVypis(Vypis vypis, Map<Bsp, List<Bsp>> uctyByPrimarni, Map<Bsp, String> uctySrcDirs, File soubor) {
        // The statement's own account is built as prefix-number when a number is present.
        // Otherwise the number is extracted from the full IBAN-style number, and if that yields
        // nothing the full number itself is normalised.
        String cislo = vypis.getCisloUctu();
        if (vypis.getPredcisloUctu() != null) {
            cislo = vypis.getPredcisloUctu() + "-" + cislo;
        }
        String ucetVypisu;
        if (StringUtils.isNotBlank(cislo)) {
            ucetVypisu = BspBLImpl.getKorektniCisloUctu(cislo);    
        } else {
            ucetVypisu = BspBLImpl.getKorektniCisloUctu(WSFormatUtil.extractAccountNumberFromIban(vypis.getCisloUctuCele()));
            if (StringUtils.isBlank(ucetVypisu)) {
                ucetVypisu = BspBLImpl.getKorektniCisloUctu(vypis.getCisloUctuCele());
            }
        }
        // Three candidate numbers identify the account: the statement's own account, the
        // counter-account of its first item, and the conversion account from getUcetVypisuKonv.
        // The last two may be null.
        String ucetPolozek = findProtiucetPolozek(vypis);        
        String ucetVypisuKonv = getUcetVypisuKonv(vypis);
        // The settings currency stands in for accounts that have no currency of their own in the
        // currency filter below.
        String menaNast = dokladyBL.getNastaveni(null).getMena().getKod();

        // Counts every account whose number matches any candidate, whatever its directory. The
        // count decides below whether currency filtering applies and whether an empty result means
        // ambiguity.
        int vyhovujeUctu = 0;

        List<Bsp> uctyCestou = new ArrayList<>();
        List<Bsp> ucty = new ArrayList<>();

        // Primary accounts and their secondary accounts are flattened into one candidate list.
        for (Bsp ucet : uctyByPrimarni.keySet()) {
            ucty.add(ucet);
            ucty.addAll(uctyByPrimarni.get(ucet));
        }

        for (Bsp ucet : ucty) {
            String ucetUctu = getUcetUctu(ucet);
            // Accounts with neither a BUC nor an IBAN are skipped.
            if (ucetUctu == null) {
                continue;
            }
            // An account qualifies when its normalised number equals at least one of the three
            // candidates. Null candidates are skipped, but ucetVypisu is assumed non-null here.
            if (!ucetVypisu.equals(ucetUctu) && !(ucetVypisuKonv != null && ucetVypisuKonv.equals(ucetUctu)) && !(ucetPolozek != null && ucetPolozek.equals(ucetUctu))) {
                continue;
            }
            vyhovujeUctu++;
            String ucetSloVypis = ucet.getSloVypis();
            String uzivatelSloVypis = uctySrcDirs != null ? uctySrcDirs.get(ucet) : null;

            // The directory match prefers accounts whose configured statement folder, or the
            // folder the user chose for that account in uctySrcDirs, contains the file being read.
            if ((WSFileUtil.isFileInDirectory(soubor, ucetSloVypis)) || (WSFileUtil.isFileInDirectory(soubor, uzivatelSloVypis))) {
                uctyCestou.add(ucet);
            }
        }
        // A single account matched by folder wins outright, and konverze is set when its BUC
        // equals the conversion number. Several folder matches narrow the second pass to those
        // accounts only.
        if (uctyCestou.size() == 1) {
            if (isVypisKonverze(uctyCestou.get(0), ucetVypisuKonv)) {
                vypis.setKonverze(true);
            }
            return uctyCestou.get(0);
        } else if (!uctyCestou.isEmpty()) {
            ucty = uctyCestou;
        }

        Map<Bsp, Boolean> mozneUcty = new HashMap<>();

        for (Bsp ucet : ucty) {

            // Currency filtering applies only when more than one account matched by number. An
            // account passes when its currency (or the settings currency) equals the statement
            // currency, or when the statement has no currency and the account's currency equals
            // the settings currency, because && binds tighter than ||.
            if (vyhovujeUctu > 1) {
                String menaUcet = (ucet.getMena() != null ? ucet.getMena().getKod() : menaNast);
                if (!(WSValidationUtil.compareTo(menaUcet, vypis.getKodMeny()) || WSValidationUtil.compareTo(menaNast, menaUcet) && vypis.getKodMeny() == null)) {
                    continue;
                }
            }
            String ucetUctu = getUcetUctu(ucet);
            if (ucetUctu == null) {
                continue;
            }
            // The value records whether the match came through the conversion number. The puts run
            // in order, so an account matching both the conversion number and the item
            // counter-account ends with FALSE.
            if (ucetVypisu.equals(ucetUctu)) {
                mozneUcty.put(ucet, Boolean.FALSE);
            }
            if ((ucetVypisuKonv != null) && ucetVypisuKonv.equals(ucetUctu)) {
                mozneUcty.put(ucet, Boolean.TRUE);
            }
            if ((ucetPolozek != null) && ucetPolozek.equals(ucetUctu)) {
                mozneUcty.put(ucet, Boolean.FALSE);
            }
        }
        // One candidate is returned with its conversion flag. Several candidates, or none after
        // more than one number match, mark the statement as ambiguous. Any other outcome marks the
        // account as not found, and null is returned in both failure cases.
        if (mozneUcty.size() == 1) {
            vypis.setKonverze(mozneUcty.values().iterator().next());
            return mozneUcty.keySet().iterator().next();
        } else if (mozneUcty.size() > 1 || (mozneUcty.isEmpty() && vyhovujeUctu > 1)) {
            vypis.setVysledek(Vypis.VYSLEDEK_CHYBA_VICE_MOZNYCH_UCTU);
            return null;
        }
        vypis.setVysledek(Vypis.VYSLEDEK_NENALEZEN_UCET);
        return null;
    }
    
    /**
     * Normalised account number of a Bsp. The BUC is preferred, otherwise the number is extracted
     * from the IBAN. Null when both are missing, which callers treat as "cannot match".
     */
    private String getUcetUctu(Bsp ucet) {
        String ucetUctu = null;
        if (ucet.getBuc() != null && !ucet.getBuc().isEmpty()) {
            ucetUctu = BspBLImpl.getKorektniCisloUctu(ucet.getBuc());
        } else if (ucet.getIban() != null && !ucet.getIban().isEmpty()) {
            ucetUctu = BspBLImpl.getKorektniCisloUctu(WSFormatUtil.extractAccountNumberFromIban(ucet.getIban()));
        }
        return ucetUctu;
    }

    /**
     * Same read as readUcty, but evictVoClazz is called on the account BL before readAll.
     */
    public List<Bsp> readUctyEvict() throws WSDaoException {
        BspBLImpl bspBL = (BspBLImpl) dokladyBL.getVoBL(UctoFormConstants.BAN_BSP_ID);
        bspBL.evictVoClazz();
        return bspBL.readAll();
    }
    
    public List<Bsp> readUcty() throws WSDaoException {
        BspBLImpl bspBL = (BspBLImpl) dokladyBL.getVoBL(UctoFormConstants.BAN_BSP_ID);
        return bspBL.readAll();
    }
    
    public List<Bsp> readUctyBezXslt() throws WSDaoException {
        return readUctyXslt(false);
    }

    public List<Bsp> readUctyJenXslt() throws WSDaoException {
        return readUctyXslt(true);
    }

    /**
     * Splits the accounts by statement format. The true branch keeps accounts whose format is
     * among the formats from getFormatsForXslt, and the false branch keeps all the others.
     */
    private List<Bsp> readUctyXslt(boolean xslt) throws WSDaoException {
        ElBanFormatBLImpl elBanFormatBLImpl = (ElBanFormatBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_ELBANFORMATY_ID);
        List<ElBanFormat> formats = elBanFormatBLImpl.getFormatsForXslt();

        WSFilters.WSFilter filter;
        if (xslt) {
            filter = WSFilters.in("elBanFormatVypis", formats);
        } else {
            filter = WSFilters.notIn("elBanFormatVypis", formats);
        }

        return ((BspBLImpl) dokladyBL.getVoBL(UctoFormConstants.BAN_BSP_ID)).readTO(filter);
    }
    /**
     * Reads the accounts whose statement format is the one returned by getFormatSepaXml.
     */
    public List<Bsp> readUctySepaXml() throws WSDaoException {

        ElBanFormatBLImpl elBanFormatBLImpl = (ElBanFormatBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_ELBANFORMATY_ID);
        WSFilters.WSFilter filter = WSFilters.in("elBanFormatVypis", elBanFormatBLImpl.getFormatSepaXml());

        return ((BspBLImpl) dokladyBL.getVoBL(UctoFormConstants.BAN_BSP_ID)).readTO(filter);
    }

    /**
     * Converts the account→directory map into a list of locations to scan. An account contributes
     * only when it has a statement format with a format description, a directory, a statement
     * extension and no licence error for its format.
     */
    private List<UmisteniVypisu> getUmisteniVypisu(Map<Bsp, String> ucty) {
        List<UmisteniVypisu> umisteni = new ArrayList<>();
        BspBLImpl bspBL = dokladyBL.getBspBL();
        for (Map.Entry<Bsp, String> entry : ucty.entrySet()) {
            Bsp ucet = entry.getKey();
            String dir = entry.getValue();
            if ((ucet.getElBanFormatVypis() != null) &&
                (ucet.getElBanFormatVypis().getFormatVypis() != null) &&
                (dir != null) &&
                (ucet.getPriVypis() != null) &&
                (bspBL.getLicenceErrorForElBanFormat(ucet) == null)) {
                UmisteniVypisu umist = new UmisteniVypisu(ucet.getElBanFormatVypis(),
                    dir, ucet.getPriVypis());
                // A location equal to one already collected is not added again, so nactiVypisy
                // scans each kept location once.
                if (!umisteni.contains(umist)) {
                    umisteni.add(umist);
                }
            }
        }
        return umisteni;
    }

    private Map<File,List<Vypis>> nactiVypisyZUmisteni(Map<File,List<Vypis>> vypisy, UmisteniVypisu umisteni, boolean direct) {
        File adresar = umisteni.getCesta();
        // A missing directory leaves the map unchanged. listFiles returns null on an I/O error,
        // which is also skipped.
        if (adresar.exists()) {
            File[] soubory = adresar.listFiles(new VypisFileFilter(umisteni.getPripona()));
            if (soubory != null) {
                // Sorting by file name fixes the order in which files enter the insertion-ordered
                // map, and so the order in which statements are processed.
                Arrays.sort(soubory, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return f1.getName().compareTo(f2.getName());
                    }
                });

                ElBanFormat elBanFormat = umisteni.getFormat();
                // The direct flag reaches Degenerace as bSepaAbo only for SEPA XML formats, and is
                // false for all other formats.
                nactiVypisyZeSouboru(soubory, elBanFormat, vypisy, direct && ElBanFormatBLImpl.isSepaXmlFormat(elBanFormat));
            }
        }
        return vypisy;
    }

    /**
     * @param soubory
     * @param elBanFormat
     * @param vypisy
     * @param bSepaAbo
     */
    public void nactiVypisyZeSouboru(File[] soubory, ElBanFormat elBanFormat, Map<File, List<Vypis>> vypisy, boolean bSepaAbo) {
        // A null or empty file array does nothing. One Degenerace parser is built per call and
        // shared by all files, since they share one format.
        if ((soubory != null) && (soubory.length > 0)) {
            List<Vypis> vypisyErr = null;
            Degenerace degen = null;
            try {
                degen = new Degenerace(elBanFormat.getFormatVypis(), elBanFormat.getKodovaniVypis(),
                    elBanFormat.getKod(), dokladyBL.getUctoProject().getParamProvider(), bSepaAbo);
            } catch (WSXMLUncorrectException ex) {
                Vypis vypisNew = new Vypis();
                vypisNew.setVysledek(Vypis.VYSLEDEK_CHYBA_XML);
                vypisNew.setVyjimka(ex.getMessage());
                vypisNew.setCisloUctu("----------");
                vypisyErr = new ArrayList<>(1);
                vypisyErr.add(vypisNew);
            }
            for (File soubor : soubory) {
                if (vypisyErr == null) {
                    List<Vypis> vypisyProSoubor = degen.nacti(soubor);
                    for (Vypis vypis : vypisyProSoubor) {
                        // Each statement remembers its source file name. A file already in the map
                        // is overwritten by this call.
                        vypis.setJmenoSoub(soubor.getName());
                    }
                    vypisy.put(soubor, vypisyProSoubor);
                } else {
                    vypisy.put(soubor, vypisyErr);
                }
            }
        }
    }

    /**
     * Null-tolerant trim.
     */
    private String trimText(String text) {
        return (text != null ? text.trim() : null);
    }

    /**
     * Trims and strips leading zeros, so " 00123 " becomes "123" and "000" becomes "". Null stays
     * null.
     */
    private String trimText0(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        while (text.startsWith("0")) {
            text = text.substring(1);
        }
        return text;
    }

    /**
     * Cuts text to the max length configured for the given DoklInt property. A negative max length
     * means no limit, so with a limit of 10 a 12-character text keeps its first 10 characters.
     */
    private String orizniNaMaxDelku(String text, String property) {
        if (text == null) {
            return text;
        }

        int maxLength = dokladyBL.getValidationSetting(property).getMaxLength();

        if (maxLength >= 0 && text.length() > maxLength) {
            return text.substring(0, maxLength);
        }

        return text;
    }

    private DoklInt vytvorDokladZVypisu(DoklIntBLImpl dokladyBL, Vypis vypis, PolozkaVypisu polozka, Bsp ucet) throws WSBusinessException {
        // Builds one unsaved bank document from one statement item. Returns null when the settings
        // for the item's date define no bank document type, after setting the item's result code
        // to that error.
        DoklInt doklad = dokladyBL.newVoInstance();
        dokladyBL.initNewVoDefaults(doklad);

        TypDokl typDoklBan = null;

        // Settings are read for the item's date, so the document type depends on the posting date.
        Nastaveni nastav = dokladyBL.getUctoProject().getNastaveni(polozka.getDatum(), dokladyBL.getSessionManager());
        // Only a strictly positive amount is a receipt. Zero and negative amounts become expenses,
        // and the document series comes from the account for that direction.
        if (polozka.getCastkaZnam() > 0.0d) {
            typDoklBan = nastav.getTdBanPrijem();
            doklad.setTypPohybuK("typPohybu.prijem");
            doklad.setRada(ucet.getRadaPrijem());
        } else {
            typDoklBan = nastav.getTdBanVydej();
            doklad.setTypPohybuK("typPohybu.vydej");
            doklad.setRada(ucet.getRadaVydej());
        }

        if (typDoklBan == null) {
            polozka.setVysledek(PolozkaVypisu.VYSLEDEK_CHYBA_TYP_DOKL);
            return null;
        }
        doklad.setTypDokl(typDoklBan);
        // The document type's defaults are filled in first, and the account's values after them.
        dokladyBL.fillDokladTypemDokladu(doklad, typDoklBan, false);
        dokladyBL.fillByBsp(doklad, ucet, doklad.getBsp(), false);
        doklad.setStavUzivK("stavUziv.nactenoElPosledni");
        doklad.setBezPolozek(true);

        // Whether the company is a VAT payer on the item's date controls below whether the
        // tax-point dates are set.
        boolean bPlatce = dokladyBL.isPlatceDph(polozka.getDatum());

        // bPlatce is passed as false here, so getClenDph returns the cached no-VAT classification
        // for the document's direction.
        ClenDph clenDph = getClenDph(typDoklBan, doklad.getTypPohybuK(), false);
        doklad.setClenDph(clenDph);

        // The item number is stripped of leading zeros and padded back to at least three digits.
        // Item "0007" in statement 12 gives "<year>/12/007", with the year taken from the item
        // date.
        String cisPol = trimText0(polozka.getCisloPolozky());
        while (cisPol.length() < 3) {
            cisPol = "0" + cisPol;
        }
        String cisSouhrnne = polozka.getDatum().get(Calendar.YEAR) + "/" + vypis.getCisloVypisu() + "/" + cisPol;

        doklad.setCisSouhrnne(orizniNaMaxDelku(cisSouhrnne, "cisSouhrnne"));

        // The variable symbol loses leading zeros. If it is still longer than the varSym limit for
        // the legislation country, it is cut to that limit and a note quoting the original symbol
        // is appended to the remark on a new line.
        String vs = trimText0(polozka.getVarSymbol());
        String poznamka = trimText(polozka.getPoznamka());

        String country = dokladyBL.getLegislationCountryCode();
        Map<String, WSValSetting> valSettting = WSConfig.getValidationSettings(DoklInt.class.getName(), country);   
        WSValSetting doklVarSymVal = valSettting.get("varSym");
        if (vs != null && vs.length() > doklVarSymVal.getMaxLength()) {
            vs = vs.substring(0, doklVarSymVal.getMaxLength());
            String msg = WSConfig.getMessageTitle("vypisPoznamkaOriznutiVS", "VS získaný z výpisu %p (automaticky oříznuto).", new Object[] {polozka.getVarSymbol()});
            poznamka = (poznamka == null ? "" : poznamka + '\n') + msg;
        }
        doklad.setVarSym(vs);

        doklad.setSpecSym(trimText0(polozka.getSpecSymbol()));

        // The constant symbol is stripped of zeros, then formatted to width 4 with '0' and looked
        // up by code. The same formatted string goes into the hash below, and the lookup may leave
        // konSym null.
        String konSymStr = WSFormatUtil.formatToString(trimText0(polozka.getKonstSymbol()), 4, '0');
        KonSym konSym = ((KonSymBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_KONSYM_ID)).findByCode(konSymStr);
        doklad.setKonSym(konSym);

        doklad.setDatVyst(polozka.getDatum());
        doklad.setDatUcto(polozka.getDatum());
        // Tax-point dates are set only for VAT payers and cleared otherwise. The VAT rates are
        // refreshed only after all the dates are in place.
        if (bPlatce) {
            doklad.setDuzpPuv(polozka.getDatum());
            doklad.setDuzpUcto(polozka.getDatum());
        } else {
            doklad.setDuzpPuv(null);
            doklad.setDuzpUcto(null);
        }
        dokladyBL.refreshSazbyDph(doklad);

        doklad.setDatReal(WSCalendarUtil.getActualCalendar(true));
        doklad.setPopis(orizniNaMaxDelku(trimText(polozka.getPopis()), "popis"));
        doklad.setPoznam(poznamka);
        doklad.setNazFirmy(trimText(polozka.getJmeno()));

        String buc;
        String predbuc;
        // A statement flagged as conversion uses the items' conversion account numbers instead of
        // the regular ones. A non-empty prefix is joined as prefix-number.
        if (vypis.isKonverze()) {
            buc = trimText0(polozka.getCisloUctuKonv());
            predbuc = trimText0(polozka.getPredcisloUctuKonv());
        } else {
            buc = trimText0(polozka.getCisloUctu());
            predbuc = trimText0(polozka.getPredcisloUctu());
        }
        if ((predbuc != null) && (predbuc.length() > 0)) {
            buc = predbuc + "-" + buc;
        }

        doklad.setBuc(buc);

        // Fingerprint of the transaction (date, direction, amount, raw symbols, formatted constant
        // symbol, counter-account, bank code, IBAN, BIC). readKolizniHashe,
        // zpracujDuplicituPolozky and oznacDuplicity compare it to detect items loaded before.
        String hash = BspBLImpl.createHash(polozka.getDatum(), polozka.getCastkaZnam() > 0.0d, polozka.getCastka(), polozka.getVarSymbol(), polozka.getSpecSymbol(), konSymStr, buc, polozka.getKodBanky(), polozka.getIban(), polozka.getBic());

        doklad.setVypisHash(hash);

        // The bank code is resolved only against codes valid in the item's year. When nothing
        // matches, the first-match lookup yields no code.
        if (polozka.getKodBanky() != null) {
            SmerKodBLImpl smerKodBL = (SmerKodBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_SMERKOD_ID);
            WSFilters.WSFilter smerKodFilter = WSFilters.and(WSFilters.eq("kod", polozka.getKodBanky()),
                smerKodBL.createFilterDleRoku(polozka.getDatum().get(Calendar.YEAR)));
            SmerKod smerKod = smerKodBL.findFirstTO(smerKodFilter, false); 
            doklad.setSmerKod(smerKod);
        }
        doklad.setIban(polozka.getIban());
        doklad.setBic(polozka.getBic());

        doklad.setStredisko(ucet.getStredisko());

        // Currency fallback chain: the item's currency code, then the statement's, then the
        // account currency, then the company settings currency.
        Mena menaUctu = null;
        if (!WSValidationUtil.isBlank(polozka.getKodMeny())) {
            menaUctu = ((MenaBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_MENY_ID)).findByCode(polozka.getKodMeny());
        }
        if ((menaUctu == null) && (!WSValidationUtil.isBlank(vypis.getKodMeny()))) {
            menaUctu = ((MenaBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_MENY_ID)).findByCode(vypis.getKodMeny());
        }
        if (menaUctu == null) {
            menaUctu = ucet.getMena();
            if (menaUctu == null) {
                menaUctu = dokladyBL.getUctoProject().getNastaveni(dokladyBL.getSessionManager()).getMena();
            }
        }

        double castka = polozka.getCastka();

        double castkaMen = polozka.getCastkaMena();
        double kurz = polozka.getKurs();
        // For statements with this SWIFT value and a non-zero rate and foreign amount, the local
        // amount is rate × foreign amount and the sums are set directly. Rate 25.0 and foreign
        // amount 100 give 2500. Every other case goes through setMenaAndSumOsvSumaCelkem with the
        // item amount.
        if ("EXPNCZPP".equals(vypis.getSwift()) && kurz != 0.0d && castkaMen != 0.0d) {
            castka = kurz * castkaMen;
            doklad.setSumCelkem(castka);
            doklad.setSumOsv(castka);
            doklad.setSumCelkemMen(castkaMen);
            doklad.setSumOsvMen(castkaMen);
            doklad.setKurz(kurz);
        } else {
            dokladyBL.setMenaAndSumOsvSumaCelkem(doklad, menaUctu, castka, polozka.getDatum());
        }

        if (!WSValidationUtil.isBlank(polozka.getRefCislo())) {
            doklad.setCisObj(polozka.getRefCislo());
        }
        // The bank's transaction ID. Item duplicate checks compare it, and stahniVypisFio sends
        // the highest stored one to the API.
        doklad.setVypisCisDokl(polozka.getCisloDokladu());

        return doklad;
    }

    /**
     * Processes one statement, filling doklady with document→item pairs and setting a result on
     * each item. Returns true only when an account with both document series was found, even if
     * single items failed.
     */
    private boolean zpracujVypis(Vypis vypis, Map<DoklInt, PolozkaVypisu> doklady, Map<Bsp, List<Bsp>> uctyByPrimarni, Map<Bsp, String> uctySrcDirs, Map<File, Bsp> ucetByFile, Calendar datumOd, Calendar datumDo, File soubor, int vypisuPerFile) {
        Bsp ucet = null;
        // When a file holds exactly one statement, the account preassigned to the file in
        // ucetByFile is used. If none is assigned, the number-based search in findUcetProVypis
        // runs instead.
        if (vypisuPerFile == 1) {
            ucet = ucetByFile.get(soubor);
            String ucetVypisuKonv = getUcetVypisuKonv(vypis);
            if (isVypisKonverze(ucet, ucetVypisuKonv)) {
                vypis.setKonverze(true);
            }
        }
        if (ucet == null) {
            ucet = findUcetProVypis(vypis, uctyByPrimarni, uctySrcDirs, soubor);
        }
        if (ucet != null) {
            // Both the receipt and the expense series are required, because vytvorDokladZVypisu
            // picks one by the sign of each amount.
            if (ucet.getRadaVydej() != null && ucet.getRadaPrijem() != null) {
                // The helper is opened once for all items of the statement and closed when the
                // loop ends.
                try (RunInUcetniObdobiHelper obdobiHelper = new RunInUcetniObdobiHelper()) {
                    for (PolozkaVypisu polozka : vypis.getPolozky()) {
                        // Items without a date get the current date before the period check.
                        if (polozka.getDatum() == null) {
                            polozka.setDatum(WSCalendarUtil.getActualCalendar(true));
                        }

                        // Both ends are inclusive. With no accounting periods, datumOd and datumDo
                        // are null, and every item gets the period error.
                        if ((datumOd != null) && (datumDo != null) && (datumOd.compareTo(polozka.getDatum()) <= 0) && (datumDo.compareTo(polozka.getDatum()) >= 0)) {

                            try {
                                // The range check above used the item's own date. When configured,
                                // the header date replaces it only afterwards, and the replaced
                                // date is what the accounting period and the document use.
                                if (isDatumZHlavicky(ucet)) {
                                    Calendar datum = getDatumZHlavicky(ucet.getElBanFormatVypis().getFormatVypis(), vypis);
                                    if (datum != null) {
                                        polozka.setDatum(datum);
                                    }
                                }

                                // Copied into a local because the lambda below needs an
                                // effectively final variable.
                                Bsp finalUcet = ucet;
                                DoklInt newDok = obdobiHelper.runActionInUcetniObdobi(dokladyBL, polozka.getDatum(),
                                        bl -> vytvorDokladZVypisu(bl, vypis, polozka, finalUcet));
                                // A null document means vytvorDokladZVypisu already set the item's
                                // error result, so only real documents are recorded as OK.
                                if (newDok != null) {
                                    doklady.put(newDok, polozka);
                                    polozka.setVysledek(PolozkaVypisu.VYSLEDEK_OK);
                                }
                            } catch (WSBusinessException ex) {
                                polozka.setVysledek(PolozkaVypisu.VYSLEDEK_CHYBA_DOKLAD);
                                LOG.error(ex.getMessage(), ex);
                            }
                        } else {
                            polozka.setVysledek(PolozkaVypisu.VYSLEDEK_CHYBA_OBDOBI);
                        }
                    }
                }
                return true;
            } else {
                vypis.setVysledek(Vypis.VYSLEDEK_UCET_NEMA_RADY);
            }
        }
        return false;
    }

    /**
     * Reads a parameter for the account in the form "code:format;code:format". It returns true
     * when an entry's first part equals the account's bank code and its second part equals the
     * account's format description name. Any missing piece gives false.
     */
    private boolean isDatumZHlavicky(Bsp ucet) {
        ParamProvider pp = dokladyBL.getUctoProject().getParamProvider();

        String value = pp.getStringValue(ParamConstants.Parameter.NACITANI_VYPISU_DAT_POL_Z_HLAVICKY, ucet);

        if (value == null || ucet.getSmerKod() == null || ucet.getElBanFormatVypis() == null) {
            return false;
        }

        String kod = ucet.getSmerKod().getKod();
        String formatVypis = ucet.getElBanFormatVypis().getFormatVypis();

        String[] values = value.split(";");

        for (String s : values) {
            String[] vals = WSStringUtils.splitAndTrim(s, ":", 2);
            // Entries for which splitAndTrim returns null are skipped.
            if (vals != null) {
                String valKod = vals[0];
                String valFormat = vals[1];

                if (valKod.equals(kod) && valFormat.equals(formatVypis)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selects which header date stands in for item dates: MULTICACHE_XML uses the old-balance date
     * and ABO_XML the creation date. Other formats give null, and the item date is kept.
     */
    private Calendar getDatumZHlavicky(String elBanFormat, Vypis vypis) {
        if (MULTICACHE_XML.equals(elBanFormat)) {
            return vypis.getDatStaryZust();
        } else if (ABO_XML.equals(elBanFormat)) {
            return vypis.getDatVytvor();
        } else {
            return null;
        }    
    }

    /**
     * First step of file loading. The insertion-ordered map keeps files grouped by location and
     * sorted by name inside each location.
     */
    public Map<File, List<Vypis>> nactiVypisy(Map<Bsp, String> dirByUcet, boolean direct) {
        Map<File, List<Vypis>> vypisy = new LinkedHashMap<>();
        List<UmisteniVypisu> umisteni = getUmisteniVypisu(dirByUcet);
        for (UmisteniVypisu elem : umisteni) {
            nactiVypisyZUmisteni(vypisy, elem, direct);
        }
        return vypisy;
    }

    /**
     * @param vypis
     * @return
     */
    private String getUcetVypisuKonv(Vypis vypis) {
        // Normalised conversion account of the statement, or null when it has no conversion
        // number. A missing prefix becomes "", so "123456" is normalised from "-123456".
        String ucetVypisuKonv = null;

        if (vypis.getCisloUctuKonv() != null) {
            String predcisliKonv = vypis.getPredcisloUctuKonv();
            if (predcisliKonv == null) {
                predcisliKonv = "";
            }
            ucetVypisuKonv = BspBLImpl.getKorektniCisloUctu(predcisliKonv + "-" + vypis.getCisloUctuKonv());
        }
        return ucetVypisuKonv;
    }

    /**
     * @param ucet
     * @param ucetVypisuKonv
     * @return
     */
    private boolean isVypisKonverze(Bsp ucet, String ucetVypisuKonv) {
        // Compares only with the account's BUC, not its IBAN. Either argument null gives false.
        return ucetVypisuKonv != null && ucet != null && ucetVypisuKonv.equals(BspBLImpl.getKorektniCisloUctu(ucet.getBuc()));
    }

    /**
     * @param vypisyByFile
     * @return
     */
    public Map<DoklInt, PolozkaVypisu> zpracujVypisy(Map<File, List<Vypis>> vypisyByFile, Map<Bsp, List<Bsp>> uctyByPrimarni, Map<Bsp, String> uctySrcDirs, Map<File, Bsp> ucetByFile) throws WSBusinessException {
        // Turns all parsed statements into documents mapped to their items, in creation order.
        Map<DoklInt, PolozkaVypisu> doklady = new LinkedHashMap<>();
        Calendar obdobiOd = null;
        Calendar obdobiDo = null;
        List<UcetniObdobi> ucetObd = dokladyBL.getUctoProject().getAllUcetniObdobi();
        // The allowed date range runs from the start of the first period in the returned list to
        // the end of the last one. An empty list leaves both null.
        if ((ucetObd != null) && (ucetObd.size() >= 1)) {
            obdobiOd = ucetObd.get(0).getPlatiOdData();
            obdobiDo = ucetObd.get(ucetObd.size() - 1).getPlatiDoData();
        }
        for (File soubor : vypisyByFile.keySet()) {
            List<Vypis> vypisy = vypisyByFile.get(soubor);
            for (Vypis vypis : vypisy) {
                // Statements with any parse or other error result are skipped. The file's
                // statement count is passed on so that single-statement files can use ucetByFile.
                if (vypis.getVysledek() == Vypis.VYSLEDEK_OK) {
                    zpracujVypis(vypis, doklady, uctyByPrimarni, uctySrcDirs, ucetByFile, obdobiOd, obdobiDo, soubor, vypisy.size());
                }
            }
        }
        return doklady;
    }

    /**
     * @param doklady
     */
    public void najdiAVyjmiJizNactene(Map<DoklInt, PolozkaVypisu> doklady) {
        // Removes from doklady every document already loaded, and sets the matching item result.
        // Documents are grouped by the statement of their item first.
        Map<Vypis, List<DoklInt>> vypDokls = new HashMap<>();
        for (DoklInt doklad : doklady.keySet()) {
            Vypis vypis = doklady.get(doklad).getVypis();
            if (!vypDokls.containsKey(vypis)) {
                vypDokls.put(vypis, new ArrayList<>());
            }
            vypDokls.get(vypis).add(doklad);
        }

        List<DoklInt> zkontrolovaneDoklady = new ArrayList<>();
        for (Vypis vypis : vypDokls.keySet()) {
            List<DoklInt> dokls = vypDokls.get(vypis);
            if (dokls.size() > 0) {
                DoklInt dokl0 = dokls.get(0);
                // The duplicate mode comes from the account of the first document in each group.
                Bsp bsp = dokl0.getBsp();
                // Three modes are handled. "nekontrolovat" skips the check. "polozka" compares
                // transaction hashes. "vypis" or null checks each document's summary number in the
                // database. Any other value throws a runtime exception.
                if ("elVypisDuplicita.nekontrolovat".equals(bsp.getVypisDuplicitaK())) {
                    continue;
                } else if ("elVypisDuplicita.polozka".equals(bsp.getVypisDuplicitaK())) {
                    // zkontrolovaneDoklady is shared across groups, so a hash accepted in one
                    // statement also counts as existing for the statements checked after it.
                    zpracujDuplicituPolozky(dokls, doklady, vypis, zkontrolovaneDoklady, dokl0.getBsp(), dokl0.getModul());
                } else {
                    if (bsp.getVypisDuplicitaK() != null && !"elVypisDuplicita.vypis".equals(bsp.getVypisDuplicitaK())) {
                        throw new WSBusinessRTException("Neznamy zpusob vyhledavani duplicitnich vypisu '" 
                                + bsp.getVypisDuplicitaK() + "'");
                    }
                    for (DoklInt doklad : dokls) {
                        try {
                            boolean existsDuplicitni = dokladyBL.existsDuplicitniVypisByCisloVypisu(doklad.getCisSouhrnne(), doklad.getBsp(), doklad.getModul());

                            if (existsDuplicitni) {
                                doklady.get(doklad).setVysledek(PolozkaVypisu.VYSLEDEK_VYPIS_JIZ_EXISTUJE);
                                // Removal from the map is safe here because the loop iterates the
                                // group list, not the map.
                                doklady.remove(doklad);
                            }
                        } catch (WSBusinessException ex) {
                            // A failed check keeps the document and records that duplicity could
                            // not be verified.
                            LOG.warn(ex.getMessage(), ex);
                            doklady.get(doklad).setVysledek(PolozkaVypisu.VYSLEDEK_CHYBA_DUPLICITA);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param vypisy
     */
    public void prejmenujNacteneSoubory(Map<File, List<Vypis>> vypisy) {
        // A file is renamed only when every statement in it is OK and every item is OK, already
        // existing, or unverified for duplicity. Any other item result, including an already
        // loaded statement number, leaves the file in place.
        for (File soubor : vypisy.keySet()) {
            List<Vypis> vypisySoub = vypisy.get(soubor);
            boolean nactenoOK = true;
            for (Vypis vypis : vypisySoub) {
                if (vypis.getVysledek() != Vypis.VYSLEDEK_OK) {
                    nactenoOK = false;
                }
                for (PolozkaVypisu polozka : vypis.getPolozky()) {
                    if (!((polozka.getVysledek() == PolozkaVypisu.VYSLEDEK_OK) || (polozka.getVysledek() == PolozkaVypisu.VYSLEDEK_JIZ_EXISTUJE) || (polozka.getVysledek() == PolozkaVypisu.VYSLEDEK_CHYBA_DUPLICITA))) {
                        nactenoOK = false;
                        break;
                    }
                }
                if (!nactenoOK) {
                    break;
                }
            }
            if (nactenoOK) {
                try {
                    // The first free name wins: "x.gpc.nacteno", then "x.gpc.nacteno1",
                    // "x.gpc.nacteno2" and so on.
                    File nf = new File(soubor.getAbsolutePath() + ".nacteno");
                    int i = 1;
                    while (nf.exists()) {
                        nf = new File(soubor.getAbsolutePath() + ".nacteno" + i);
                        i++;
                    }
                    soubor.renameTo(nf);
                } catch (SecurityException ex) {
                    for (Vypis vypis : vypisySoub) {
                        vypis.setVysledek(Vypis.VYSLEDEK_NEPREJMENOVANO);
                    }
                }
            }
        }
    }
    
    /**
     * Returns, for every hash of the given documents already stored for this account and module,
     * the set of stored transaction IDs with that hash. The set may contain null. Null or empty
     * input gives an empty map without a query.
     */
    public Map<String, Set<String>> readKolizniHashe(List<DoklInt> doklady, Bsp bsp, String modul) throws WSDaoException {
        Map<String, Set<String>> hashe = new HashMap<>();
        if (doklady == null || doklady.isEmpty()) {
            return hashe;
        }
        Set<String> newHashs = new HashSet<>();

        for (DoklInt dokl : doklady) {
            newHashs.add(dokl.getVypisHash());
        }

        WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("bsp", bsp), WSFilters.eq("modul", modul), WSFilters.in("vypisHash", newHashs));
        WSProjections.WSProjectionList projection = WSProjections.projectionList().
            add(WSProjections.property("vypisHash")).
            add(WSProjections.property("vypisCisDokl"));

        // Each row holds the projected properties in order: index 0 is the hash and index 1 is
        // vypisCisDokl.
        List<Object[]> hasheDb = (List<Object[]>) dokladyBL.read(projection, filter, null, false);

        for (Object[] hashDb : hasheDb) {
            String hash = (String) hashDb[0];
            pridejHash(hashe, hash, (String) hashDb[1]);
        }
        return hashe;
    }

    /**
     * @param doklady
     * @param dokladyPolozkaMap
     * @param vypis
     * @param zkontrolovaneDoklady
     * @param bsp
     * @param modul
     */
    public void zpracujDuplicituPolozky(List<DoklInt> doklady, Map<DoklInt, PolozkaVypisu> dokladyPolozkaMap, Vypis vypis, List<DoklInt> zkontrolovaneDoklady, Bsp bsp, String modul) {
        // Hash-based duplicate check for one statement's documents. Stored hashes are merged with
        // the documents already accepted in this run.
        try {
            Map<String, Set<String>> hashe = readKolizniHashe(doklady, bsp, modul);

            for (DoklInt zkontrolovanyDoklad : zkontrolovaneDoklady) {
                pridejHash(hashe, zkontrolovanyDoklad.getVypisHash(), zkontrolovanyDoklad.getVypisCisDokl());
            }

            for (DoklInt dokl : doklady) {
                // A document with a known hash is a duplicate when it has no transaction ID, when
                // its ID is among the IDs for that hash, or when the set holds null (an entry
                // without ID). Otherwise it is a different transaction that shares the hash, and
                // it is accepted.
                if (hashe.containsKey(dokl.getVypisHash())) {
                    boolean zrus = true;

                    Set<String> cisla = hashe.get(dokl.getVypisHash());

                    if (WSValidationUtil.isBlank(dokl.getVypisCisDokl()) || cisla.contains(dokl.getVypisCisDokl()) || cisla.contains(null)) {
                        zrus = true;
                    } else {
                        zrus = false;
                    }

                    if (zrus) {
                        dokladyPolozkaMap.get(dokl).setVysledek(PolozkaVypisu.VYSLEDEK_JIZ_EXISTUJE);

                        // When the only match was an entry without ID, the hash is dropped after
                        // cancelling one document. A stored null-ID match plus two new documents
                        // with that hash cancels the first and accepts the second.
                        if (cisla.isEmpty() || cisla.size() == 1 && cisla.contains(null)) {
                            hashe.remove(dokl.getVypisHash());
                        }

                        dokladyPolozkaMap.remove(dokl);
                    } else {
                        // Accepted documents feed later hash checks through the shared list.
                        zkontrolovaneDoklady.add(dokl); 
                    }
                } else {
                    zkontrolovaneDoklady.add(dokl);
                }
            }
        } catch (WSBusinessException ex) {
            // When the lookup fails, every item of the statement is marked as unverified and no
            // document is removed.
            for (PolozkaVypisu polozka : vypis.getPolozky()) {
                polozka.setVysledek(PolozkaVypisu.VYSLEDEK_CHYBA_DUPLICITA);
            }
        }

    }

    /**
     * Adds vypisCisDokl (null allowed) to the hash's ID set, creating the set on first use.
     */
    private void pridejHash(Map<String, Set<String>> hashe, String hash, String vypisCisDokl) {
        Set<String> cisla = hashe.get(hash);
        if (cisla == null) {
            cisla = new HashSet<>();
            hashe.put(hash, cisla);
        }
        cisla.add(vypisCisDokl);
    }

    /**
     * @param transakce
     * @param bsp
     * @param modul
     * @throws WSDaoException
     */
    public void oznacDuplicity(List<Transakce> transakce, Bsp bsp, String modul) throws WSDaoException {
        // testy na duplicinu vypisHash polozek nactenych ze souboru
        Set<String> hashes = new HashSet<>();
        // HashSet.add returns false for a hash already seen, so the second and later transactions
        // with the same hash in the list are marked, and the first is kept.
        transakce.stream().filter(t -> t.getDoklad() != null && t.getDoklad().getVypisHash() != null)
                .filter(t -> !hashes.add(t.getDoklad().getVypisHash())).forEach(Transakce::markAsDuplicate);

        // testy na duplicitu vypisHash v databazi
        List<DoklInt> collect = transakce.stream().filter(t -> !t.isDuplicit()).map(Transakce::getDoklad)
                .filter(Objects::nonNull).collect(Collectors.toList());

        // Only the transactions still unmarked are looked up in the database. Here the stored IDs
        // are ignored, and any stored hash marks every transaction that carries it.
        Map<String, Set<String>> hashe = readKolizniHashe(collect, bsp, modul);

        transakce.stream().filter(t -> t.getDoklad() != null && t.getDoklad().getVypisHash() != null)
                .filter(t -> hashe.containsKey(t.getDoklad().getVypisHash())).forEach(Transakce::markAsDuplicate);
    }

    /**
     * Lazily loaded VAT classifications. A null result for the two "bez DPH" fields is queried
     * again on the next call. The maps also cache null results, because getClenDph0 tests
     * containsKey.
     */
    private ClenDph bezDphPrijata = null;
    private ClenDph bezDphUskutecnena = null;
    private Map<TypDokl, ClenDph> clenDphPrijemMap = new HashMap<>();
    private Map<TypDokl, ClenDph> clenDphVydejMap  = new HashMap<>();

    private ClenDph getClenDphBezDphPrijata() throws WSDaoLocalizedException {
        if (bezDphPrijata == null) {
            ClenDphBLImpl clenDphBL = (ClenDphBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
            bezDphPrijata = clenDphBL.findClenDphBezDphPrijata(null);
        }
        return bezDphPrijata;
    }

    private ClenDph getClenDphBezDphUskutecnena() throws WSDaoLocalizedException {
        if (bezDphUskutecnena == null) {
            ClenDphBLImpl clenDphBL = (ClenDphBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
            bezDphUskutecnena = clenDphBL.findClenDphBezDphUskutecnena(null);
        }
        return bezDphUskutecnena;
    }

    /**
     * For receipts, a VAT payer gets the classification derived from the document type's receipt
     * operation, with the "bez DPH uskutečněná" one as fallback. Expenses fall back to "bez DPH
     * přijatá". Any other direction returns null.
     */
    public ClenDph getClenDph(TypDokl ucet, String typPohybuK, boolean bPlatce) throws WSDaoLocalizedException {
        ClenDph clenDph = null;

        if ("typPohybu.prijem".equals(typPohybuK)) {
            if (bPlatce) {
                clenDph = getClenDph0(clenDphPrijemMap, ucet, ucet.getTypUcOpPrijem(), typPohybuK);
            }
            if (clenDph == null) {
                clenDph = getClenDphBezDphUskutecnena();
            }
        } else if ("typPohybu.vydej".equals(typPohybuK)) {
            if (bPlatce) {
                clenDph = getClenDph0(clenDphVydejMap, ucet, ucet.getTypUcOpVydej(), typPohybuK);
            }
            if (clenDph == null) {
               clenDph = getClenDphBezDphPrijata();
            }
        }
        return clenDph;
    }

    /**
     * Each document type is queried once per map. The key is the TypDokl passed as ucet, and the
     * operation's fulfilment code is passed when the operation is set.
     */
    private ClenDph getClenDph0(Map<TypDokl, ClenDph> clenDphMap, TypDokl ucet, TypUcOp tuo, String typPohybuK) throws WSDaoLocalizedException {
        if (!clenDphMap.containsKey(ucet)) {
            ClenDphBLImpl clenDphBL = (ClenDphBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
            ClenDph clenDph = clenDphBL.findFirstClenDph("BAN", typPohybuK,
                    tuo, (tuo != null ? tuo.getKodPlneniK() : null), null, null, false, null);
            clenDphMap.put(ucet, clenDph);
        }
        return clenDphMap.get(ucet);
    }

    private File downloadFile(Bsp ucet, String slozka, BankAPIAction action, String priVypis) throws IOException, WSBusinessException {
        File soubor;

        // The file name is a timestamp plus account data; see composeFioFilenamePrefix.
        String fileName = composeFioFilenamePrefix(ucet);

        String dir = ucet.getSloVypis();

        // The target is chosen in this order: the account's statement folder if it exists
        // (prefix.extension inside it), otherwise slozka used as the full file path, otherwise a
        // new temporary file.
        if ((!WSValidationUtil.isBlank(dir)) && new File(dir).exists()) {
            File adr = new File(dir);
            String cesta = adr.getAbsolutePath();
            if (!cesta.endsWith(File.separator)) {
                cesta = cesta + File.separator;
            }
            cesta = cesta + fileName + "." + priVypis;
            soubor = new File(cesta);
        } else if (StringUtils.isNotBlank(slozka)) {
            soubor = new File(slozka);
        } else {
            soubor = File.createTempFile(fileName, "." + priVypis);
        }

        openPage(action, soubor, ucet);

        return soubor;
    }

    /**
     * Builds "<yyyy-MM-dd HHmmss>_<BUC>-<bank code>_<bank currency code>". A missing bank code or
     * currency leaves its part empty.
     */
    String composeFioFilenamePrefix(Bsp ucet) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HHmmss");
        String cas = sdf.format(new GregorianCalendar().getTime());
        String fileName = cas + "_" + ucet.getBuc() + "-" + ((ucet.getSmerKod() != null) ? ucet.getSmerKod().getKod() : "") + "_" + ((ucet.getMenaBanky() != null) ? ucet.getMenaBanky().getKod() : "");
        return fileName;
    }

    /**
     * Converts an HTTP status into a business exception whose text is defErrMessage, a newline and
     * a specific message. Status 200 and codes other than 409, 422 and 500 return without
     * throwing.
     */
    public static void handleErrorCode(WSBundle bundle, int errorCode, String responseStr, String defErrMessage) throws WSBusinessException {
        String msg = null;
        switch (errorCode) {
        case 200:
            // vse v poradku
            break;
        case 409:
            msg = bundle.getMessageTitle("vypisChybaStahovaníFIO409", "Nedodržujete minimální interval 30 sekund mezi dotazy na daný token (bez ohledu na typ formátu).");
            break;
        case 422:
            msg = bundle.getMessageTitle("vypisChybaStahovaníFIO422", "Data není možné poskytnout bez silné autorizace. Pokyn k zobrazení dat si autorizujte ve Vašem Internetovém\n"
                + "bankovnictví a data si vyžádejte znovu. Platnost ověření je 10 minut od autorizace. Nebo požádejte o data,\n"
                + "která nejsou starší jak 90 dní, v takovém případě není autorizace třeba.");
            break;
        case 500:
            // For 500 the message is parsed from the XML response body. The built-in text is used
            // only when no body is present or parsing finds nothing.
            if (WSValidationUtil.isNotBlank(responseStr)) {
                msg = WSXmlUtil.parseMessage(responseStr);
            }
            if (msg == null) {
                msg = bundle.getMessageTitle("vypisChybaStahovaníFIO500", "Došlo k chybě na straně FIO banky. Prosím, kontaktujte podporu FIO banky. Ke kontaktu doporučujeme použít token FIO použitý v aplikaci.");
            }
            break;
        default:
            break;
        }

        if (msg != null) {
            String errmsg = defErrMessage + '\n' + msg;
            throw new WSBusinessException(errmsg);
        }
    }

    /**
     * Sends a GET for the action and writes the body to saveTo. A null saveTo discards the body,
     * which the set-last-id and set-last-date calls rely on.
     */
    private void openPage(BankAPIAction action, File saveTo, Bsp ucet) throws IOException, WSBusinessException {
        String saveToStr = ((saveTo == null) ? "" : saveTo.getAbsolutePath());
        // The action is logged through toString, which puts the anonymized token in the URL.
        LOG.info("openPage(pageName = " + action + ", saveTo = " + saveToStr + ", ucet.id = " + ucet.getId() + ")");

        final HttpGet httpget;
        InputStream is = null;
        FileOutputStream fos = null;
        final int errorCode;
        try {
            httpget = new HttpGet(action.getFullURL());
        } catch (IllegalArgumentException e) {
            throw new WSBusinessException(dokladyBL.getMessage("illegalArgumentHttpClient", "Nepovolený argument pro HTTP klienta: %p", 
                    new Object[] {action.anonymize(e.getMessage())}));
        }
        try (CloseableHttpClient httpclient = HttpUtils.createClient(); CloseableHttpResponse response = httpclient.execute(httpget)) {
            errorCode = response.getStatusLine().getStatusCode();
            // Any status of 300 or more is logged with its body. handleErrorCode throws a specific
            // message for the known codes, and every other status ends in an IOException with the
            // status line.
            if (errorCode >= 300) { 
                String msg = "NacitaniVypisuHelper.openPage()\n";
                msg += ", page = " + action + "\n";
                msg += "statusCode = " + errorCode + "\n";
                String responseStr = null;
                if (response.getEntity() != null) {
                    responseStr = EntityUtils.toString(response.getEntity());
                    msg += "content = " + responseStr;
                }
                LOG.error(msg);

                handleErrorCode(dokladyBL.getBundle(), errorCode, responseStr, dokladyBL.getMessage("vypisChybaStahovani", "Během stahování výpisu pro účet %p došlo k chybě.", new Object[] {ucet.toString()}));
                throw new IOException(response.getStatusLine().toString());
            }
            if (saveTo != null) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    fos = new FileOutputStream(saveTo);
                    is = entity.getContent();
                    IOUtils.copy(is, fos);
                }
            }
        }  finally {         
            // The streams are closed quietly after the try-with-resources has closed the client
            // and the response.
            if (is != null) { try { is.close(); } catch (IOException e) { /* ignore */} }
            if (fos != null) { try { fos.close(); } catch (IOException e) { /* ignore */}} 
        }
    }

    /**
     * Downloads the latest transactions of one account into a file and returns it mapped to the
     * account. Accounts without a bank code recognised by isFio, a token, or a statement format
     * return an empty map without any request.
     */
    public Map<Bsp, List<File>> stahniVypisFio(DoklIntBLImpl bl, Bsp ucet, String destDir) throws WSBusinessException {
        Map<Bsp, List<File>> vysl = new HashMap<>();
        List<File> soubory = new ArrayList<>();

        // Whitespace is removed from the token, so a token pasted with spaces or line breaks still
        // works.
        String token = WSStringUtils.deleteWhitespace(ucet.getTokenVypis());

        if ((ucet.getSmerKod() != null) && (!WSValidationUtil.isBlank(token)) && (ucet.getElBanFormatVypis() != null) && (SmerKodBLImpl.isFio(ucet.getSmerKod()))) {
            // ABO requires the account number, as the message explains, because the downloaded
            // file has no IBAN to match by.
            if ("ABO".equals(ucet.getElBanFormatVypis().getKod()) && WSValidationUtil.isBlank(ucet.getBuc())) {
                String msg = bl.getMessage("doklIntFioAboChybiCisloUctu", "Bankovní účet '%p' nemá vyplněné číslo účtu. ABO výpis stažený z FIO banky neobsahuje IBAN, proto je pro správné přiřazení výpisu nutné v nastavení bankovního účtu vyplnit jeho číslo účtu.", new Object[] {ucet.getKod()});
                throw new WSBusinessException(msg);
            }
            // zistim posledny doklad na ucte
            WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("bsp", ucet), WSFilters.isNotNull("vypisCisDokl"));
            // The newest document with a transaction ID is found by temporarily ordering the BL
            // descending. The previous ordering is restored even if the lookup fails.
            IOrder[] old = bl.getOrder();
            DoklInt lastDokl; 
            try {
                bl.setOrder(new IOrder[] {WSOrder.desc("vypisCisDokl")});
                lastDokl = bl.findFirstTO(filter, false);
            } finally {
                bl.setOrder(old);
            }

            try {
                if (lastDokl != null) {
                    // The stored ID must be digits with at most 12 significant digits before it is
                    // sent. "000123" passes as "123", and a non-numeric ID throws.
                    if (!WSValidationUtil.isDigit(lastDokl.getVypisCisDokl()) || WSStringUtils.stripLeadingZeroes(lastDokl.getVypisCisDokl()).length() > 12) {
                        String msg = bl.getMessage("bankaSpatnyFormatZarazky", "ID výpisu '%p' na bankovním dokladu '%p' je neplatné. Pravděpodobně se jedná o doklad určený pro účet jiné banky nebo došlo k úpravě vlastnosti 'vypisCisDokl' pomocí REST-API.", 
                                new Object[] {lastDokl.getVypisCisDokl(), lastDokl.getKod()});
                        throw new WSBusinessException(msg);
                    }
                    // Nastavim last-id podle posledniho dokladu
                    BankAPIAction action = new BankAPIAction(FIO_API_SET_LAST_ID, token, lastDokl.getVypisCisDokl() + "/");
                    openPage(action, null, ucet);
                } else if (ucet.getStahovatVypisOd() != null) {
                    // Bez dokladu na uctu nastavim datum, od ktereho se ma vypis stahovat
                    BankAPIAction action = new BankAPIAction(FIO_API_SET_LAST_DATE, token, WSFormatUtil.formatToShortUrlDate(ucet.getStahovatVypisOd()) + "/");
                    openPage(action, null, ucet);
                }
                String priVypis = ucet.getPriVypis();
                // SEPA statement formats always use the GPC extension, overriding the account's
                // own extension.
                if (ElBanFormatBLImpl.isSepaFormatVypis(ucet)) {
                    priVypis = GPC;
                } 
                if (WSValidationUtil.isBlank(priVypis)) {
                    String msg = bl.getMessage("bankaNevyplnenaPripona", "Na bankovním účtu '%p' není nastavena přípona výpisu.", new Object[] {ucet.toString()});
                    throw new WSBusinessException(msg);
                }
                
                BankAPIAction action = new BankAPIAction(FIO_API_GET_LAST_TRANS, token, "transactions." + priVypis);

                // nacitam data
                File soubor = downloadFile(ucet, destDir, action, priVypis);
                soubory.add(soubor);
            } catch (IOException ex) {
                LOG.error(ex.getMessage(), ex);
                String msg = WSStringUtils.joinNotEmpty("\n", bl.getMessage("vypisChybaStahovani", "Během stahování výpisu pro účet %p došlo k chybě.", new Object[] {ucet.toString()}),
                    WSStringUtils.trimToEmpty(ex.getMessage()));
                throw new WSBusinessException(msg, ex);
            }
        }
        if (soubory.size() > 0) {
            vysl.put(ucet, soubory);
        }
        return vysl;
    }

    /**
     * Localised text for a statement result code. A null exception text becomes "", and an unknown
     * code is returned as its number.
     */
    public static String getPopisVysledkuVypisu(int vysledek, String vyjimka, WSValueObjectBLImpl bl) {
        if (vyjimka == null) {
            vyjimka = "";
        }

        switch (vysledek) {
        case Vypis.VYSLEDEK_CHYBA:
            return vyjimka; 
        case Vypis.VYSLEDEK_OK:
            return bl.getMessage("bankaVysledekNactenoUspesne", "Načítání proběhlo úspěšně. %p", new Object[] {vyjimka});
        case Vypis.VYSLEDEK_CHYBA_NACITANI:
            return bl.getMessage("bankaVysledekChybaNacitani", "Během načítání se vyskytla chyba. Soubor je pravděpodobně poškozen. \nPopis chyby: %p" + vyjimka, new Object[] {vyjimka});
        case Vypis.VYSLEDEK_CHYBA_XML:
            return bl.getMessage("bankaVysledekChybaXML", "V souboru popisujícím formát se nachází chyba. \nPopis chyby: %p" + vyjimka, new Object[] {vyjimka});
        case Vypis.VYSLEDEK_NENALEZEN_UCET:
            return bl.getMessage("bankaVysledekChybaNenalezenBankUcet", "Nebyl nalezen bankovní účet pro tento výpis.");
        case Vypis.VYSLEDEK_UCET_NEMA_RADY:
            return bl.getMessage("bankaVysledekNenastavenaRadaProDoklady", "Účet, který byl pro výpis nalezen, nemá nastavené řady pro doklady.");
        case Vypis.VYSLEDEK_NEPREJMENOVANO:
            return bl.getMessage("bankaVysledekNeoznacenJakoPrecteny", "Načítání proběhlo úspěšně, ale soubor se nepodařilo označit jako načtený.");
        case Vypis.VYSLEDEK_CHYBA_VICE_MOZNYCH_UCTU:
            return bl.getMessage("bankaVysledekChybaViceMoznychUctu", "Bylo nalezeno více účtů, ke kterým může výpis patřit.");
        default:
            return "" + vysledek;
        } 
    }

    /**
     * @param polozka
     * @param bl
     * @return
     */
    public static String getPopisVysledkuPolozky(PolozkaVypisu polozka, WSValueObjectBLImpl bl) {
        // Localised text for an item result code. An unknown code is returned as its number.
        switch (polozka.getVysledek()) {
        case PolozkaVypisu.NEZPRACOVANA_POLOZKA_VYPISU:
            return bl.getMessage("bankaNezpracovanaPolozka", "Nezpracováno.", new Object[] {WSFormatUtil.formatToShortDate(polozka.getDatum())});
        case PolozkaVypisu.VYSLEDEK_OK:
            return bl.getBundle().getTitle(WSBundleConstants.GID_BUTTONS, "ok", true);
        case PolozkaVypisu.VYSLEDEK_JIZ_EXISTUJE:
            return bl.getMessage("bankaDokladJizNacten", "Tento doklad byl již načten.");
        case PolozkaVypisu.VYSLEDEK_CHYBA_DOKLAD:
            return bl.getMessage("bankaChybaVytvareniDokladu", "Při vytváření dokladu došlo k chybě.");
        case PolozkaVypisu.VYSLEDEK_CHYBA_DUPLICITA:
            return bl.getMessage("bankaChybaNeoverenoZnovunacteno", "Nepodařilo se ověřit zda doklad již neexistuje - proběhlo načtení.");
        case PolozkaVypisu.VYSLEDEK_CHYBA_OBDOBI:
            return bl.getMessage("bankaChybaDokladNespadaDoUcetObdobi", "Doklad nepatří do žádného existujícího účetního období. Datum dokladu: %p", 
                new Object[] {WSFormatUtil.formatToShortDate(polozka.getDatum())});
        case PolozkaVypisu.VYSLEDEK_CHYBA_TYP_DOKL:
            return bl.getMessage("bankaChybaNastaveniTypDokl", "V nastavení firmy k datu %p není vyplněn typ bankovního dokladu pro načtený bankovní výpis.\nVyplňte ho prosím v nastavení firmy.", 
                new Object[] {WSFormatUtil.formatToShortDate(polozka.getDatum())});
        case PolozkaVypisu.VYSLEDEK_VYPIS_JIZ_EXISTUJE:
            return bl.getMessage("bankaVypisJizNacten", "Výpis s číslem %p, který byl již načten, obsahuje doklad se stejným číslem", new Object[] {polozka.getVypis().getCisloVypisu()});
        default:
            return "" + polozka.getVysledek();
        }
    }

    /**
     * Shows one info dialog listing accounts whose payment or statement token is non-blank and
     * expires between now and 8 days from now. Database errors are only logged.
     */
    public void checkAndWarnTokeny(UctoProject project) {
        try (WSBaseService baseService = new WSBaseService(UctoFormConstants.BAN_BSP_ID, null, project)) {
            WSValueObjectBL bl = baseService.getMasterVoBL();

            Calendar currentDate = Calendar.getInstance();
            Calendar currentDatePlusValidity = Calendar.getInstance();
            int daysLeft = 8;
            currentDatePlusValidity.add(Calendar.DAY_OF_MONTH, daysLeft);

            WSFilters.WSFilter filter = WSFilters.or(
                WSFilters.and(
                    WSFilters.between("tokenPrikazPlatiDo", currentDate, currentDatePlusValidity),
                    WSFilters.isNotEmpty("tokenPrikaz", WSFilters.EmptyType.BLANK_TEXT_OR_NULL)),
                WSFilters.and(
                    WSFilters.between("tokenVypisPlatiDo", currentDate, currentDatePlusValidity),
                    WSFilters.isNotEmpty("tokenVypis", WSFilters.EmptyType.BLANK_TEXT_OR_NULL))
            );

            try {
                List<Bsp> expiringTokens = bl.readTO(filter, false);

                if (!expiringTokens.isEmpty()) {
                    List<String> formattedExpiringTokens = new ArrayList<>();
                    for (Bsp bsp : expiringTokens) {
                        final long DAY_IN_MILLIS = 1000L * 60 * 60 * 24;

                        // The reported days use the earlier of the two expiry times, and a missing
                        // one counts as Long.MAX_VALUE. Integer division truncates, so 2.5 days
                        // left shows as 2.
                        long minPrikaz = bsp.getTokenPrikazPlatiDo() != null ?
                            bsp.getTokenPrikazPlatiDo().getTimeInMillis() : Long.MAX_VALUE;
                        long minVypis = bsp.getTokenVypisPlatiDo() != null ?
                            bsp.getTokenVypisPlatiDo().getTimeInMillis() : Long.MAX_VALUE;
                        long min = Math.min(minPrikaz, minVypis);

                        long millisDifference = min - currentDate.getTimeInMillis();
                        long dayDifference = millisDifference / DAY_IN_MILLIS;

                        formattedExpiringTokens.add(bl.getMessage("eetZbyvaDni", "%p: Zbývá %p dní", 
                            new Object[] {bsp, Long.toString(dayDifference)}));
                    }

                    String formattedTokens = WSStringUtils.join(formattedExpiringTokens, ",\n");
                    String certMsg = bl.getMessage("tokenyKonciciPlatnost", "Bylo nalezeno %p bankovních účtů, kterým bude brzy končit platnost přístupu pro komunikaci s bankou:\n%p", 
                        new Object[] {expiringTokens.size(), formattedTokens});
                    WSHlaseni.showInfo(certMsg);
                }
            } catch (WSDaoException e) {
                LOG.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Holds one API request: endpoint, token and path parameters. The full URL is used only for
     * the HTTP request, and the anonymized form for logs and messages.
     */
    class BankAPIAction {

        final String action;
        final String token;
        final String params;

        BankAPIAction(String action, String token, String params) {
            this.action = action;
            this.token = token;
            this.params = params;
        }

        String getURLString(boolean anonymized) {
            // With the GET-transactions endpoint and params "transactions.gpc", the URL is
            // endpoint + token + "/transactions.gpc".
            return action + (anonymized ? getAnonymizedToken() : token) + "/" + params;
        }

        private String getAnonymizedToken() {
            return WSFormatUtil.anonymizeString(token, 3);
        }

        String getFullURL() {
            return getURLString(false);
        }

        @Override
        public String toString() {
            return getURLString(true);
        }

        /**
         * Replaces every occurrence of the raw token in the text with its anonymized form. Null
         * stays null.
         */
        String anonymize(String text) {
            return text != null ? text.replace(token, getAnonymizedToken()) : null;
        }
    }

    /**
     * Case-insensitive file filter built from the account's statement extension. "gpc" accepts
     * names ending in "GPC", and "abc*.gpc" accepts names starting with "ABC" and ending in
     * ".GPC".
     */
    public static class VypisFileFilter implements FilenameFilter {

        private final String pocatek;
        private final String konec;

        public VypisFileFilter(String pripona) {
            pripona = StringUtils.upperCase(pripona);
            // Text before the "*" becomes the required prefix and text after it the required
            // suffix. An empty side becomes null and is not checked.
            if ((pripona != null) && (pripona.contains("*"))) {
                pocatek = StringUtils.trimToNull(StringUtils.substringBefore(pripona, "*"));
                konec = StringUtils.trimToNull(StringUtils.substringAfter(pripona, "*"));
            } else {
                pocatek = null;
                konec = pripona;
            }
        }

        @Override
        public boolean accept(File dir, String name) {
            String jmeno = name.toUpperCase();
            if ((pocatek != null) && !jmeno.startsWith(pocatek)) {
                return false;
            }
            // Names ending in ".NACTENO", the first suffix prejmenujNacteneSoubory adds, are
            // rejected so that renamed files are not read again.
            if (((konec != null) && !jmeno.endsWith(konec)) || (jmeno.endsWith(".NACTENO"))) {
                return false;
            }
            return true;
        }
    }
}
