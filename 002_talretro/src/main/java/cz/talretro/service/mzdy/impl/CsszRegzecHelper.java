/*
 * Builds one CsszRegzec record for each employment record of each given person for the CSSZ REGZEC
 * export, and checks each record against the export's rules. loadCsszRegzec loads the employer
 * context once and stores derived dates on each Osoba. It then runs the map* methods in a fixed
 * order, because later steps read fields that earlier ones set on the record, and finally runs
 * validateRegzec. Validation appends issue objects to a per-record list and returns non-blocking
 * warnings. The loader turns all issues into one grouped text and a LegislVystupyException unless
 * validation is skipped. The static validateZamestnavatel separately checks the OSSZ variable
 * symbol held in the employer settings.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper.LegislVystupyException;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper.LegisVystupyValidationIssue;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSConvertUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszRegzec;
import cz.talretro.vo.reports.RegzecActionType;
import cz.talretro.vo.reports.RegzecEmployeeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Helper class for loading and validating CSSZ REGZEC data for
 * the REGZEC export.
 */
public class CsszRegzecHelper {

    /**
     * Required length of the OSSZ variable symbol. validateVarSymbol also demands that the symbol
     * be all digits and pass the Luhn check, while validateZamestnavatel checks only its trimmed
     * length.
     */
    public static final int VAR_SYM_DELKA = 10;

    /**
     * Minimum age in whole years on the actual start day. validateMinimumAge enforces it for every
     * kodCsszPP outside KODY_DPP.
     */
    private static final int MIN_AGE = 14;

    /**
     * kodCsszPP values treated as DPP. They are exempt from the minimum age check and may not be
     * combined with malyRozsah. Together with KODY_DPC they force highest education "Z" for Czech
     * citizens in mapInsuranceAndPension.
     */
    private static final Set<String> KODY_DPP = new HashSet<>(Arrays.asList(
            "T", "U", "V", "W", "X", "Y", "Z", "ZA", "ZB", "ZC"));

    /**
     * kodCsszPP values treated as DPC; they are used only alongside KODY_DPP in the education
     * override of mapInsuranceAndPension.
     */
    private static final Set<String> KODY_DPC = new HashSet<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J"));

    /**
     * kodCsszPP values for which validateUnemploymentSupport does not require the termination
     * reason.
     */
    private static final Set<String> DRUH_CINNOSTI_BEZ_PODPORY = new HashSet<>(Arrays.asList(
            "M", "N", "O", "P", "Q", "R", "S"));

    /**
     * Full-match pattern for names and titles: one or more words built from the listed letters
     * plus hyphen, comma, dot and apostrophe, separated by one or more spaces. The trailing empty
     * alternative also matches an empty string, but validateNamePattern skips blank values before
     * matching. "Anna Marie" and "Anna  Marie" match, while " Anna", "Anna " and "Anna1" fail.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile(
            "([A-Za-z\u0160\u015a\u0164\u017d\u0179\u0161\u015b\u0165\u017e\u017a\u0141\u0104\u015e\u017b\u0142\u0105\u015f\u013d\u013e\u017c\u0154\u00c1\u00c2\u0102\u00c4\u0139\u0106\u00c7\u010c\u00c9\u0118\u00cb\u011a\u00cd\u00ce\u010e\u0110\u0143\u0147\u00d3\u00d4\u0150\u00d6\u0158\u016e\u00da\u0170\u00dc\u00dd\u0162\u00df\u0155\u00e1\u00e2\u0103\u00e4\u013a\u0107\u00e7\u010d\u00e9\u0119\u00eb\u011b\u00ed\u00ee\u010f\u0111\u0144\u0148\u00f3\u00f4\u0151\u00f6\u0159\u016f\u00fa\u0171\u00fc\u00fd\u0163\\-,\\.']+( +[A-Za-z\u0160\u015a\u0164\u017d\u0179\u0161\u015b\u0165\u017e\u017a\u0141\u0104\u015e\u017b\u0142\u0105\u015f\u013d\u013e\u017c\u0154\u00c1\u00c2\u0102\u00c4\u0139\u0106\u00c7\u010c\u00c9\u0118\u00cb\u011a\u00cd\u00ce\u010e\u0110\u0143\u0147\u00d3\u00d4\u0150\u00d6\u0158\u016e\u00da\u0170\u00dc\u00dd\u0162\u00df\u0155\u00e1\u00e2\u0103\u00e4\u013a\u0107\u00e7\u010d\u00e9\u0119\u00eb\u011b\u00ed\u00ee\u010f\u0111\u0144\u0148\u00f3\u00f4\u0151\u00f6\u0159\u016f\u00fa\u0171\u00fc\u00fd\u0163\\-,\\.']+)*)|");

    /**
     * Business facade for messages, property titles and per-entity BLs. loadCsszRegzec casts it to
     * OsobaBLImpl, so callers must pass an instance of that class or get a ClassCastException.
     */
    private final WSValueObjectBL bl;

    public CsszRegzecHelper(WSValueObjectBL bl) {
        this.bl = bl;
    }

    /**
     * Loads REGZEC data for all given employees and their employment records.
     *
     * @param osobyPomy map of employees and their employment records
     * @param mesic     report period month (1-12)
     * @param rok       report period year
     * @param actionType REGZEC action type
     * @param doregistrace whether this is re-registration
     * @param a4Datum   effective date for A4 corrections
     * @return list of CsszRegzec beans
     */
    public List<CsszRegzec> loadCsszRegzec(Map<Osoba, List<PracPom>> osobyPomy,
            int mesic, int rok, RegzecActionType actionType,
            boolean doregistrace, Calendar a4Datum)
            throws WSDaoException, LegislVystupyException {
        // Delegates with skipValidation false, so any validation issue ends in a
        // LegislVystupyException instead of a returned list.
        return loadCsszRegzec(osobyPomy, mesic, rok, actionType, doregistrace, a4Datum, false);
    }

    /**
     * With skipValidation true, records come back even when issues were found; warnings are still
     * attached and issues are still gathered, just not thrown. Records are numbered from 1 across
     * all persons, in the map's key iteration order.
     */
    public List<CsszRegzec> loadCsszRegzec(Map<Osoba, List<PracPom>> osobyPomy,
            int mesic, int rok, RegzecActionType actionType,
            boolean doregistrace, Calendar a4Datum, boolean skipValidation)
            throws WSDaoException, LegislVystupyException {

        // Employer settings, the OSSZ address, its bank connection and the variable symbol are
        // loaded once for the report period and shared by every record. Each may be null: the
        // mapping methods tolerate that, and validateVarSymbol reports it.
        LegislVystupyHelper.EmployerContext employer = LegislVystupyHelper.loadEmployerContext(bl, rok, mesic);
        Nastaveni nastaveni = employer.nastaveni;
        Adresar ossz = employer.ossz;
        BanSpoj banSpoj = employer.banSpoj;
        String varSymbol = employer.varSymbol;

        // One helper instance serves every record for the average net earnings and
        // pension-insurance period lookups in mapUnemploymentSupport.
        LegislVystupyHelper vystupyHelper = new LegislVystupyHelper(bl);

        List<CsszRegzec> result = new ArrayList<>();
        // allIssues feeds the exception, and errMsg becomes its text, grouped per person and then
        // per employment record.
        List<LegisVystupyValidationIssue> allIssues = new ArrayList<>();
        StringBuilder errMsg = new StringBuilder();
        int cnt = 1;

        // Person-level preparation runs once per key, before its employment records. The setters
        // write back into the caller's Osoba objects.
        for (Osoba osoba : osobyPomy.keySet()) {
            // Load nastaveni for invalidOd, zdrav. omezeni do and statRezidOd
            OsobaBLImpl osobaBL = (OsobaBLImpl) bl;
            // The derived dates (disability from, restriction to, residency change from) are
            // computed from the person's settings history and stored on the Osoba.
            // mapPersonalData, mapHealthRestrictions and the A3 effective-date logic read them
            // from there.
            List<Osoba> osobaNastaveni = osobaBL.readAllNastaveni(osoba);
            osoba.setInvalOd(osobaBL.caluclateInvalidOd(osoba, osobaNastaveni));
            osoba.setZdravOmezeniDo(osobaBL.caluclateInvalidDo(osoba, osobaNastaveni));
            osoba.setStatRezidOd(osobaBL.caluclateStatRezidenstviOd(osoba, osobaNastaveni));

            List<PracPom> pomy = osobyPomy.get(osoba);
            // Both trackers are per person, so the header and each person-level message appear at
            // most once in errMsg even when several employment records raise them.
            boolean osobaHeaderEmitted = false;
            Set<String> emittedOsobaMessages = new HashSet<>();

            for (PracPom pp : pomy) {
                // rokMesic packs the period as rok * 100 + mesic: rok 2030 and mesic 11 give
                // 203011. validateRegzec unpacks it with / 100 and % 100.
                CsszRegzec vo = new CsszRegzec(actionType, rok * 100 + mesic);
                vo.setDoregistrace(doregistrace);

                // Employee type
                Integer blizsi = parseBlizsiUrceni(pp.getBlizsiUrceniPpvK());
                // The employee type comes from kodCsszPP and the numeric part of the
                // closer-specification key. It must be set here because mapUnemploymentSupport and
                // several validators branch on it.
                vo.setEmployeeType(RegzecEmployeeType.determine(pp.getKodCsszPP(), blizsi));

                // Employer data
                mapEmployerInfo(vo, nastaveni, ossz, varSymbol);
                // mapEmployerInfo, just above, sets datVyplneni to the current moment; the A3
                // branch and shouldIncludeKonecPomeru rely on it, so it must run first. Missing
                // settings make the protected labour market flag false.
                vo.setChranenyTrhPrace(nastaveni != null && nastaveni.isMzdChranTrhPrace());

                // PlatnostAkceDne for A3/A4
                if (vo.getActionType() == RegzecActionType.A3 || vo.getActionType() == RegzecActionType.A4) {
                    // A4 takes the caller's a4Datum. A3 takes the filing date for re-registration
                    // and otherwise the latest in-month change with fallbacks. Other action types
                    // leave the effective date unset.
                    if (vo.getActionType() == RegzecActionType.A4) {
                        vo.setPlatnostAkceKeDni(a4Datum);
                    } else if (vo.isDoregistrace()) {
                        // A3 doregistrace: change takes effect on filing date
                        vo.setPlatnostAkceKeDni(vo.getDatVyplneni());
                    } else {
                        // A3 standard change: latest change in month
                        Calendar platnostOd = latestChangeInMonth(rok, mesic,
                                osoba.getStatRezidOd(),
                                osoba.getInvalOd());
                        // No residency or disability change fell in the report month, so the code
                        // falls back to WSCalendarUtil.max of the person's and the employment
                        // record's valid-from dates.
                        if (platnostOd == null) {
                            platnostOd = WSCalendarUtil.max(osoba.getPlatiOd(), pp.getPlatiOd());
                        }
                        // Last fallback is the filing date, which is set for every record, so an
                        // A3 record always ends with an effective date.
                        if (platnostOd == null) {
                            platnostOd = vo.getDatVyplneni();
                        }
                        vo.setPlatnostAkceKeDni(platnostOd);
                    }
                }

                // Map all field groups
                mapIdentity(vo, osoba);
                // Call order matters here: mapPersonalData sets statObcan and mapEmploymentData
                // sets kodCsszPP and konecPomeru. mapInsuranceAndPension, mapTermination and
                // mapUnemploymentSupport read those values back from vo.
                mapPersonalData(vo, osoba);
                mapEmploymentData(vo, pp, osoba);
                mapAddress(vo, osoba);
                mapResidenceAddress(vo, osoba);
                mapInsuranceAndPension(vo, osoba);
                mapForeignerDocuments(vo, osoba);
                mapForeignerTaxId(vo, osoba);
                mapWorkPermit(vo, osoba);
                mapTermination(vo, pp);
                // This step can query wage components and earnings. Its WSDaoException or
                // LegislVystupyException propagates and aborts the whole load.
                mapUnemploymentSupport(vo, pp, osoba, rok, mesic, vystupyHelper);
                mapHealthRestrictions(vo, osoba);
                mapPensionOutsideCssz(vo, osoba);
                mapForeignInsurer(vo, osoba);
                mapStayInCR(vo, osoba);

                // Validation per record (pp context available)
                List<LegisVystupyValidationIssue> ppIssues = new ArrayList<>();
                // Validation runs on the fully mapped record. The returned strings become
                // non-blocking warnings on the record, while blocking problems land in ppIssues.
                vo.setWarnings(validateRegzec(vo, osoba, pp, actionType, nastaveni, ossz, banSpoj, ppIssues));
                if (!ppIssues.isEmpty()) {
                    if (!osobaHeaderEmitted) {
                        // A blank line separates person blocks, except before the first one.
                        if (errMsg.length() > 0) {
                            errMsg.append("\n");
                        }
                        errMsg.append(bl.getMessage("regzecValidaceHlavicka",
                                "Osoba %p:",
                                new Object[]{osoba}))
                                .append("\n");
                        osobaHeaderEmitted = true;
                    }
                    // Person-level issues first (deduplicated by message)
                    for (LegisVystupyValidationIssue issue : ppIssues) {
                        // Issues without an employment record are person-level. Set.add returns
                        // false for a message already written for this person, which skips the
                        // repeat.
                        if (issue.getPracPom() == null
                                && emittedOsobaMessages.add(issue.getMessage())) {
                            errMsg.append("  - ").append(issue.getMessage()).append("\n");
                        }
                    }
                    // PP section: label followed by its issues
                    java.util.List<LegisVystupyValidationIssue> ppLevelIssues = new ArrayList<>();
                    for (LegisVystupyValidationIssue issue : ppIssues) {
                        if (issue.getPracPom() != null) {
                            ppLevelIssues.add(issue);
                        }
                    }
                    if (!ppLevelIssues.isEmpty()) {
                        // Employment-level issues are listed under the employment entity's title
                        // and the record's toString, indented one level deeper than person-level
                        // lines.
                        errMsg.append("  ").append(bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID).getVoTitle())
                                .append(" ").append(pp).append(":\n");
                        for (LegisVystupyValidationIssue issue : ppLevelIssues) {
                            errMsg.append("    - ").append(issue.getMessage()).append("\n");
                        }
                    }
                    // Collect person-level and PP-level issues for the exception
                    for (LegisVystupyValidationIssue issue : ppIssues) {
                        // allIssues receives every person-level issue of every record, without the
                        // message deduplication used for errMsg, followed by that record's
                        // employment-level issues.
                        if (issue.getPracPom() == null) {
                            allIssues.add(issue);
                        }
                    }
                    allIssues.addAll(ppLevelIssues);
                }

                // Records with issues are still numbered and added, so with skipValidation the
                // result holds one entry per employment record.
                vo.setPoradoveCislo(cnt);
                cnt++;
                result.add(vo);
            }
        }

        // The exception carries both the grouped text and the issue objects, and no list is
        // returned in that case.
        if (!skipValidation && !allIssues.isEmpty()) {
            throw new LegislVystupyException(errMsg.toString(), allIssues);
        }

        return result;
    }

    // ------------------------------------------------------------------
    // Field grouping methods
    // ------------------------------------------------------------------

    private void mapEmployerInfo(CsszRegzec vo, Nastaveni nast, Adresar ossz, String varSymbol) {
        // A missing OSSZ leaves the office code null, and missing settings leave the employer name
        // null; validateVarSymbol and the length checks deal with them.
        vo.setKodOssz(ossz == null ? null : ossz.getKodPojistovny());
        vo.setVarSymbol(varSymbol);
        vo.setNazevZamestnavatele(nast == null ? null : nast.getNazFirmy());
        // The filing date is the moment the record is built, time of day included.
        vo.setDatVyplneni(Calendar.getInstance());
    }

    private void mapIdentity(CsszRegzec vo, Osoba osoba) {
        // Slashes are removed and whitespace trimmed, so "123456/789" is stored as "123456789";
        // validateRodneCislo works on this form.
        String rc = osoba.getRodCis();
        if (rc != null) {
            rc = rc.replace("/", "").trim();
        }
        vo.setRodneCislo(rc);
        vo.setEcp(osoba.getEcp());
        vo.setIkMpsv(osoba.getOic());
    }

    private void mapPersonalData(CsszRegzec vo, Osoba osoba) {
        vo.setPrijmeni(osoba.getPrijmeni());
        vo.setJmeno(osoba.getJmeno());
        vo.setDatNar(osoba.getDatNaroz());
        vo.setPrijmeniRod(osoba.getPrijmeniRod());
        vo.setMistoNaroz(osoba.getMistoNaroz());
        // Country references are reduced to their code strings. A null reference yields null,
        // which isCz treats as non-Czech.
        vo.setStatNaroz(osoba.getStatNaroz() != null ? osoba.getStatNaroz().getKod() : null);
        vo.setPohlavi(mapPohlavi(osoba.getPohlaviK()));
        vo.setStatObcan(osoba.getStatObcan() != null ? osoba.getStatObcan().getKod() : null);
        vo.setStatRezid(osoba.getStatRezidentstvi() != null ? osoba.getStatRezidentstvi().getKod() : null);
        vo.setPlatnostZmenyStatuRezidentstviOd(osoba.getStatRezidOd());

        // For A3 re-registration the residency change date is raised to a fixed threshold date
        // built here. A missing or earlier date is replaced; a later one is kept.
        if (vo.getActionType() == RegzecActionType.A3 && vo.isDoregistrace()) {
            Calendar statchngThreshold = new GregorianCalendar(2026, 0, 1);
            if (vo.getPlatnostZmenyStatuRezidentstviOd() == null
                    || vo.getPlatnostZmenyStatuRezidentstviOd().before(statchngThreshold)) {
                vo.setPlatnostZmenyStatuRezidentstviOd(statchngThreshold);
            }
        }

        // defaultString turns null into an empty string, and trimToNull turns empty or
        // whitespace-only titles into null, so the output holds a trimmed title or none.
        String titul = StringUtils.trimToNull(StringUtils.defaultString(osoba.getTitul()));
        vo.setTitul(titul);
        vo.setVcp(osoba.getCizVcp());
        vo.setDrivejsiPrijmeni(osoba.getPrijmeniPred());
    }

    private void mapEmploymentData(CsszRegzec vo, PracPom pp, Osoba osoba) {
        // For A1 no idPpv is copied; validateRequiredFields demands it for every other action
        // type.
        if (vo.getActionType() != RegzecActionType.A1) {
            vo.setIdPpv(pp.getIdPpv());
        }
        vo.setSkutecnyNastup(pp.getSkutecnyNastup());

        // The end date is exported only when it exists and falls on or after the filing day; see
        // shouldIncludeKonecPomeru.
        if (shouldIncludeKonecPomeru(vo, pp)) {
            vo.setKonecPomeru(pp.getKonecPomeru());
        }

        vo.setKodCsszPP(pp.getKodCsszPP());
        // Code-list values are stored as full keys with a dotted prefix, and extractLokCisCode
        // keeps the part after the last dot for the output.
        vo.setBlizsiUrceniPpvK(extractLokCisCode(pp.getBlizsiUrceniPpvK()));
        vo.setMalyRozsah(pp.isMalyRozsah());
        vo.setZacatekPomeru(pp.getZacatek());
        vo.setPostaveniVZam(pp.getPostaveniVZamestnani());
        vo.setPracRezimK(extractLokCisCode(pp.getPracovniRezimK()));
        vo.setNepretrzityProvoz(pp.isNepretrzityProvoz());
        vo.setProfese(pp.getProfeseKod());
        vo.setPozice(pp.getPoziceNazev());
        vo.setPoziceVedouci(pp.isVedouciPozice());
        vo.setPredpokladaneMistoVykonu(pp.getMistoVykPracePredpokl());
        vo.setContractPlace(pp.getMistoVykPracePracSmlouva());
        vo.setJobCit(pp.getMistoVykPracePracSmlouvaObec());
        vo.setJobMunicode(pp.getMistoVykPraceObecPracSmlouvaKod());
        vo.setVzdelaniProProfesi(extractLokCisCode(pp.getProfeseMinVzdelaniK()));
        vo.setPraceProbihaPrevazne(extractLokCisCode(pp.getPraceProbihaK()));
        // The early-termination reason is copied only for persons without free access to the
        // labour market; validateEarlyTermination checks it under the same condition.
        if (!osoba.isVolnyPristupTrhPrace()) {
            vo.setDuvodPredcasnehoUkonceni(extractLokCisCode(pp.getCizDuvodPredcasUkonceniK()));
        }
        vo.setZamestnanecNenastoupil(pp.isZamNenastoupil());
    }

    /**
     * Returns false when the employment record has no end or no filing date exists, otherwise the
     * result of WSCalendarUtil.isAfterOrSameDay for the end against the filing date.
     * mapTermination, validateUnemploymentSupport and validateEarlyTermination see only this
     * filtered value, while validateRequiredFieldsA2 reads pracPom's own end date.
     */
    private boolean shouldIncludeKonecPomeru(CsszRegzec vo, PracPom pp) {
        Calendar konecPomeru = pp.getKonecPomeru();
        if (konecPomeru == null) {
            return false;
        }

        Calendar datVyplneni = vo.getDatVyplneni();
        return datVyplneni != null && WSCalendarUtil.isAfterOrSameDay(konecPomeru, datVyplneni);
    }

    private void mapAddress(CsszRegzec vo, Osoba osoba) {
        vo.setAdrUlice(osoba.getUlice());
        vo.setAdrCisPopisne(osoba.getCisPopisne());
        vo.setAdrCisOrientacni(osoba.getCisOrientacni());
        vo.setAdrPsc(osoba.getPsc());
        vo.setAdrMesto(osoba.getMesto());
        // adrStat holds a country code or null. The PSC, house-number and stay-in-CR validations
        // branch on whether it is "CZ".
        vo.setAdrStat(osoba.getStat() != null ? osoba.getStat().getKod() : null);
        vo.setAdrKodRuian(osoba.getKodRuian());
    }

    /**
     * Contact address; validateNerezidentTaxAndResidence requires its number, PSC and city for tax
     * non-residents.
     */
    private void mapResidenceAddress(CsszRegzec vo, Osoba osoba) {
        vo.setRezidUlice(osoba.getUliceKon());
        vo.setRezidCisPopisne(osoba.getCisPopisneKon());
        vo.setRezidCisOrientacni(osoba.getCisOrientacniKon());
        vo.setRezidPsc(osoba.getPscKon());
        vo.setRezidMesto(osoba.getMestoKon());
    }

    private void mapInsuranceAndPension(CsszRegzec vo, Osoba osoba) {
        vo.setZdravPoj(OsobaBLImpl.getKodPojistovny(osoba));
        vo.setPredcasnyDuchod(osoba.isStarobniPredDuch());
        vo.setSnizDuchVek(osoba.isSnizDuchVek());

        String kodCsszPP = vo.getKodCsszPP();
        // Czech citizens with a DPP or DPC activity code get education "Z" whatever the person's
        // data says. statObcan "CZ" with kodCsszPP "T" gives "Z", while kodCsszPP "1" uses the
        // last segment of the stored education key.
        if (isCz(vo.getStatObcan()) && kodCsszPP != null
                && (KODY_DPP.contains(kodCsszPP) || KODY_DPC.contains(kodCsszPP))) {
            vo.setNejvyssiVzdelaniK("Z");
        } else {
            vo.setNejvyssiVzdelaniK(extractLokCisCode(osoba.getNejvyssiVzdelaniK()));
        }

        // Boolean flags are exported as "A" or "N" through boolToAN.
        vo.setPracCiziPredpisy(boolToAN(osoba.isCiziPravniPredpisy()));
        vo.setKodStatuCizichPredpisu(osoba.getStatCiziPravniPredpisy() != null
                ? osoba.getStatCiziPravniPredpisy().getKod() : null);

        vo.setNazevSoucOrg(osoba.getSoucNemPoj());
        vo.setNazevPredOrg(osoba.getPredNemPoj());
    }

    private void mapForeignerTaxId(CsszRegzec vo, Osoba osoba) {
        vo.setTypDanoveIdentifikace(extractLokCisCode(osoba.getCizTypDanIdentifK()));
        vo.setDanovyIdentifikator(osoba.getCizTaxIdRez());
    }

    private void mapForeignerDocuments(CsszRegzec vo, Osoba osoba) {
        vo.setTypDokladu(extractLokCisCode(osoba.getCizTypDokladuK()));
        vo.setCisloDokladu(osoba.getCizCisDoklTotoznosti());
        vo.setDokladVydal(osoba.getCizDoklTotoznostiVydal());
        vo.setStatVydani(osoba.getStatVydalDoklTotoznosti() != null
                ? osoba.getStatVydalDoklTotoznosti().getKod() : null);
    }

    private void mapWorkPermit(CsszRegzec vo, Osoba osoba) {
        vo.setVolnyPristupTrhPrace(boolToAN(osoba.isVolnyPristupTrhPrace()));
        vo.setDuvodVolnehoPristupu(extractLokCisCode(osoba.getCizVolnyPristupTrhPraceDuvodK()));
        vo.setDruhPracOpravneni(extractLokCisCode(osoba.getCizDruhPracOpravneniK()));
        vo.setIdentifikatorOpravneni(osoba.getIdPracOpravneni());
        vo.setOpravneniOd(osoba.getPracOpravneniOd());
        vo.setOpravneniDo(osoba.getPracOpravneniDo());
        vo.setKrajskaPobockaUP(extractLokCisCode(osoba.getPracOpravneniVydalK()));
    }

    /**
     * The death flag is exported only when an end date passed shouldIncludeKonecPomeru.
     * validateUnemploymentSupport reads "A" here to relax its requirements.
     */
    private void mapTermination(CsszRegzec vo, PracPom pp) {
        if (vo.getKonecPomeru() != null) {
            vo.setUkoncenoSmrti(boolToAN(pp.isUkoncenoSmrti()));
        }
    }

    /**
     * Fills the unemployment-support fields only for employee type OST; other types return at once
     * without setting them. Severance amounts and average earnings are read through other business
     * objects, so this step can fail with a DAO exception.
     */
    private void mapUnemploymentSupport(CsszRegzec vo, PracPom pp, Osoba osoba,
            int rok, int mesic, LegislVystupyHelper vystupyHelper) throws WSDaoException, LegislVystupyException {
        if (vo.getEmployeeType() != RegzecEmployeeType.OST) {
            return;
        }

        vo.setDuvodNeposkytnutiPodkladu(extractLokCisCode(pp.getDuvodNeposkytnutiCsszK()));
        vo.setNarokOdstupne(boolToAN(pp.isNarokOdstupne()));
        vo.setOdstupneVyplaceno(boolToAN(pp.isOdstupnePlnaVyse()));
        vo.setDuvodUkonceni(extractLokCisCode(pp.getDuvodUkonceniCsszK()));

        // Severance components are looked up in the month the relationship ends, not the report
        // month. An end in month 6 of year Y looks up Y/6, and with no end date the report period
        // is used.
        if (pp.isNarokOdstupne()) {
            // odstupne p\u0159\u00edslu\u0161\u00ed k m\u011bs\u00edci ukon\u010den\u00ed PP, ne aktualizace
            int slozkaRok = rok;
            int slozkaMessic = mesic;
            if (pp.getKonecPomeru() != null) {
                slozkaRok = pp.getKonecPomeru().get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so + 1 gives the same 1-12 month numbering as
                // mesic.
                slozkaMessic = pp.getKonecPomeru().get(Calendar.MONTH) + 1;
            }
            // Both BLs are cast to concrete implementation classes, so getVoBL must return those
            // types for these ids.
            MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
            CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) bl.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
            // Jednor\u00e1zov\u00e1 n\u00e1hrada p\u0159i skon\u010den\u00ed pracovn\u00edho pom\u011bru (10530)
            CisMzdSloz nahradaCis = cisMzdSlozBL.findByUuid("NAHRADA_PRI_SKONCENI_PP");
            if (nahradaCis != null) {
                MzdSloz nahradaSloz = mzdSlozBL.findSlozka(slozkaRok, slozkaMessic,
                        pp.getPracPomHlav(), nahradaCis);
                // Only a positive amount is taken, rounded to the nearest whole unit: 12345.5
                // becomes 12346. A zero or missing component leaves the field unset, which
                // validateUnemploymentSupport reports when severance is claimed.
                if (nahradaSloz != null && nahradaSloz.getCastMzd() > 0) {
                    vo.setNahradaPriSkonceni(Math.round(nahradaSloz.getCastMzd()));
                }
            }
            // Odstupn\u00e9 \u00a7 67 odst. 1 ZP (10531)
            CisMzdSloz odstupneCis = cisMzdSlozBL.findByUuid("ODSTUPNE");
            if (odstupneCis != null) {
                MzdSloz odstupneSloz = mzdSlozBL.findSlozka(slozkaRok, slozkaMessic,
                        pp.getPracPomHlav(), odstupneCis);
                if (odstupneSloz != null && odstupneSloz.getCastMzd() > 0) {
                    vo.setOdstupnePar67(Math.round(odstupneSloz.getCastMzd()));
                }
            }
        }

        // When the reason-for-not-providing key is the one ending in .02, average earnings and
        // pension periods are not computed. validateUnemploymentSupport treats the same key as
        // making both optional.
        if (!"csszDuvodNeposkytnuti.02".equals(pp.getDuvodNeposkytnutiCsszK())) {
            double pcm = vystupyHelper.calcPrumCistVyd(rok, mesic, pp, osoba);
            // WSMath.round to zero decimals, then truncation to int. The validator rejects zero or
            // less when earnings are required.
            vo.setPrumerCistyVydelek((int) WSMath.round(pcm, 0));

            List<Calendar> pocatky = new ArrayList<>();
            List<Calendar> konce = new ArrayList<>();
            // The helper fills the two lists in place as parallel start and end dates.
            // setDobaDuchPojPeriods pairs them into the periods that the validator checks for
            // missing bounds.
            vystupyHelper.findPocatkyKonceDuchSpor(pocatky, konce, pp, rok, true);
            vo.setDobaDuchPojPeriods(pocatky, konce);
        }
    }

    private void mapHealthRestrictions(CsszRegzec vo, Osoba osoba) {
        vo.setTypZdravOmezeni(extractLokCisCode(osoba.getTypZdravOmezeniK()));
        vo.setDrzitelZtp(boolToAN(osoba.isPrukazZTP()));
        // Uses the disability-from date computed in loadCsszRegzec as the restriction start.
        vo.setZdravOmezeniOd(osoba.getInvalOd());
        vo.setZdravOmezeniDo(osoba.getZdravOmezeniDo());
    }

    /**
     * Data are exported only when the person's pension-outside-CSSZ flag is set. The pension kind
     * comes from DruhDuchoduEnum when one applies and is otherwise left unset, which
     * validatePensionOutsideCssz reports when a start date exists.
     */
    private void mapPensionOutsideCssz(CsszRegzec vo, Osoba osoba) {
        if (!osoba.isDuchodMimoCssz()) {
            return;
        }
        vo.setDuchodPobiranOd(osoba.getDuchodOd());
        LegislVystupyHelper.DruhDuchoduEnum.getDruhDuchodu(osoba, false, true).ifPresent(
                d -> vo.setDruhPobiranehoDuchodu(d.getKodDuchodu()));
    }

    private void mapForeignInsurer(CsszRegzec vo, Osoba osoba) {
        vo.setCizPojNazev(osoba.getCizPojNazev());
        vo.setCizPojCislo(osoba.getCizPojCislo());
        vo.setCizPojSpecifikace(extractLokCisCode(osoba.getCizPojSpecK()));
        vo.setCizPojUlice(osoba.getCizPojUlice());
        vo.setCizPojCisPopisne(osoba.getCizPojPopisneCis());
        vo.setCizPojCisOrientacni(osoba.getCizPojOrientacniCis());
        vo.setCizPojPsc(osoba.getCizPojPsc());
        vo.setCizPojMesto(osoba.getCizPojMesto());
        vo.setCizPojStat(osoba.getCizPojStat() != null ? osoba.getCizPojStat().getKod() : null);
    }

    private void mapStayInCR(CsszRegzec vo, Osoba osoba) {
        vo.setPobytCrUlice(osoba.getUliceKonTuz());
        vo.setPobytCrCisPopisne(osoba.getCisPopisneKonTuz());
        vo.setPobytCrCisOrientacni(osoba.getCisOrientacniKonTuz());
        vo.setPobytCrPsc(osoba.getPscKonTuz());
        vo.setPobytCrMesto(osoba.getMestoKonTuz());
        vo.setPobytCrKodRuian(osoba.getKodRuianKonTuz());
    }

    // ------------------------------------------------------------------
    // Validation
    // ------------------------------------------------------------------

    private List<String> validateRegzec(CsszRegzec vo, Osoba osoba, PracPom pracPom,
            RegzecActionType actionType, Nastaveni nastaveni, Adresar ossz, BanSpoj banSpoj,
            List<LegisVystupyValidationIssue> validationIssues) throws WSDaoException {
        // Runs every validator against the mapped record. Each appends to validationIssues and
        // none stops the rest, so one record can report many problems. Only warnings are returned;
        // issues reach the caller through the list argument.
        List<String> warnings = new ArrayList<>();

        validateRequiredFields(vo, osoba, pracPom, actionType, validationIssues);
        validateRodneCislo(vo, osoba, validationIssues);
        validateMinimumAge(vo, osoba, pracPom, validationIssues);
        validatePscForCz(vo.getAdrPsc(), vo.getAdrStat(), osoba, "psc", "regzecValidacePsc", validationIssues);
        validateAddressGroup(vo.getAdrCisPopisne(), vo.getAdrPsc(), vo.getAdrMesto(), vo.getAdrStat(),
                osoba, "regzecValidaceAdrSkupina", validationIssues);

        // Bank/VS validity: first day of the reported month
        Calendar socPojPlatnostK = new GregorianCalendar(vo.getRokMesic() / 100, vo.getRokMesic() % 100 - 1, 1);
        validateVarSymbol(vo.getVarSymbol(), banSpoj, nastaveni, ossz, socPojPlatnostK, validationIssues);

        validateNerezidentTaxAndResidence(vo, osoba, validationIssues);
        validateForeignerDocuments(vo, osoba, validationIssues);
        validateForeignerWorkPermit(vo, osoba, validationIssues);
        validateUnemploymentSupport(vo, pracPom, osoba, actionType, validationIssues);
        validateZmrForDpp(vo, osoba, pracPom, validationIssues);
        validateHealthRestrictionsGroup(vo, osoba, actionType, validationIssues);
        validatePensionOutsideCssz(vo, osoba, validationIssues);
        validateForeignInsurerAddress(vo, osoba, validationIssues);
        validateEarlyTermination(vo, osoba, pracPom, actionType, validationIssues);
        validateForeignLawStateCode(vo, osoba, actionType, validationIssues);
        validatePobytCrGroup(vo, osoba, actionType, validationIssues);
        validateResidencyChangeDate(vo, osoba, actionType, validationIssues);
        validateWorkPredominantly(vo, osoba, pracPom, actionType, validationIssues);
        validateFieldLengths(vo, osoba, pracPom, nastaveni, validationIssues);

        // Warnings
        if ("10".equals(vo.getKodCsszPP())) {
            // Activity code "10" is exported, but flagged as a warning rather than an issue.
            warnings.add(bl.getMessage("regzecWarnKod10",
                    "Druh činnosti 10 (OZP) není v aktuální verzi REGZEC podporován ČSSZ. "
                            + "Záznam bude exportován."));
        }

        // Warn when the work-predominantly value will be left out of the output
        if (!WSStringUtils.isBlank(vo.getPraceProbihaPrevazne())
                && (!vo.isChranenyTrhPrace() || WSStringUtils.isBlank(vo.getTypZdravOmezeni()))) {
            // Warns when praceProbihaPrevazne is filled but either the protected labour market
            // flag is off or no health restriction type is set. validateWorkPredominantly covers
            // the opposite case, where the value is missing.
            warnings.add(bl.getMessage("regzecWarnPraceProbihaBezOmezeni",
                    "Práce probíhá převážně je vyplněna, ale Typ zdravotního omezení není. "
                            + "Hodnota nebude ve výstupu uvedena."));
        }

        if (RegzecActionType.A2.equals(actionType)) {
            MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
            int rokMesic = vo.getRokMesic();
            int rok = rokMesic / 100;
            int mesic = rokMesic % 100;
            // For A2 the wage for the report month must already be computed for the main
            // employment record. The issue is created with only a message, so it carries no entity
            // to point at.
            if (!mzdSlozBL.isMzdaVypoctena(pracPom.getPracPomHlav(), rok, mesic)) {
                validationIssues.add(new LegisVystupyValidationIssue(
                        bl.getMessage("csszVpdppNeniVypoctenaMzda",
                                "Není vypočtená mzda.")));
            }
        }
        return warnings;
    }

    private void validateRequiredFields(final CsszRegzec vo, final Osoba osoba,
            final PracPom pracPom, final RegzecActionType actionType,
            final List<LegisVystupyValidationIssue> validationIssues) {
        // Required fields for all action types except A8
        if (!RegzecActionType.A8.equals(actionType)) {
            if (StringUtils.isBlank(pracPom.getKodCsszPP())) {
                addMissingPracPomField("kodCsszPP", osoba, pracPom, validationIssues);
            }
            if (StringUtils.isBlank(pracPom.getBlizsiUrceniPpvK())) {
                addMissingPracPomField("blizsiUrceniPpvK", osoba, pracPom, validationIssues);
            }
        }
        // Every type except A1 needs the MPSV id and the relationship id, matching
        // mapEmploymentData, which copies idPpv only outside A1.
        if (!RegzecActionType.A1.equals(actionType)) {
            if (StringUtils.isBlank(osoba.getOic())) {
                addMissingOsobaField("oic", osoba, validationIssues);
            }
            if (StringUtils.isBlank(pracPom.getIdPpv())) {
                addMissingPracPomField("idPpv", osoba, pracPom, validationIssues);
            }
        }

        // Re-registration is checked like A1 whatever its action type, and A2 needs only an end
        // date. Other types without re-registration get no extra required fields here.
        if (RegzecActionType.A1.equals(actionType) || vo.isDoregistrace()) {
            validateRequiredFieldsA1(vo, osoba, pracPom, validationIssues);
        } else if (RegzecActionType.A2.equals(actionType)) {
            validateRequiredFieldsA2(osoba, pracPom, validationIssues);
        }

        // profeseMinVzdelaniK: mandatory for foreign OST on A1
        if (RegzecEmployeeType.OST.equals(vo.getEmployeeType()) && !isCz(vo.getStatObcan())
                && RegzecActionType.A1.equals(actionType)
                && StringUtils.isBlank(pracPom.getProfeseMinVzdelaniK())) {
            addMissingPracPomField("profeseMinVzdelaniK", osoba, pracPom, validationIssues);
        }

        // mistoVykPracePredpokl: mandatory for CIZ OST/SPEC on A1 or doregistration
        final boolean mistoVykonuRequired = !isCz(vo.getStatObcan())
                && (RegzecActionType.A1.equals(actionType) || vo.isDoregistrace())
                && (RegzecEmployeeType.OST.equals(vo.getEmployeeType())
                || RegzecEmployeeType.SPEC.equals(vo.getEmployeeType()));
        if (mistoVykonuRequired && StringUtils.isBlank(pracPom.getMistoVykPracePredpokl())) {
            addMissingPracPomField("mistoVykPracePredpokl", osoba, pracPom, validationIssues);
        }
    }

    /**
     * Checks identity, birth, citizenship, residency, health insurer, actual start and permanent
     * address. OST and SPEC also need the contractual place of work, and OST gets the further
     * checks of validateRequiredFieldsA1Ost.
     */
    private void validateRequiredFieldsA1(final CsszRegzec vo, final Osoba osoba,
            final PracPom pracPom, final List<LegisVystupyValidationIssue> validationIssues) {
        if (StringUtils.isBlank(osoba.getPrijmeni())) {
            addMissingOsobaField("prijmeni", osoba, validationIssues);
        }
        if (StringUtils.isBlank(osoba.getJmeno())) {
            addMissingOsobaField("jmeno", osoba, validationIssues);
        }
        if (osoba.getDatNaroz() == null) {
            addMissingOsobaField("datNaroz", osoba, validationIssues);
        }
        if (StringUtils.isBlank(osoba.getPohlaviK())) {
            addMissingOsobaField("pohlaviK", osoba, validationIssues);
        }
        if (osoba.getStatObcan() == null) {
            addMissingOsobaField("statObcan", osoba, validationIssues);
        }
        if (osoba.getStatRezidentstvi() == null) {
            addMissingOsobaField("statRezidentstvi", osoba, validationIssues);
        }
        if (StringUtils.isBlank(osoba.getPrijmeniRod())) {
            addMissingOsobaField("prijmeniRod", osoba, validationIssues);
        }
        if (StringUtils.isBlank(osoba.getMistoNaroz())) {
            addMissingOsobaField("mistoNaroz", osoba, validationIssues);
        }
        if (osoba.getStatNaroz() == null) {
            addMissingOsobaField("statNaroz", osoba, validationIssues);
        }
        // The insurer code is derived by OsobaBLImpl, so this checks the same value that
        // mapInsuranceAndPension exports.
        if (StringUtils.isBlank(OsobaBLImpl.getKodPojistovny(osoba))) {
            addMissingOsobaField("zdravPoj", osoba, validationIssues);
        }
        if (pracPom.getSkutecnyNastup() == null) {
            addMissingPracPomField("skutecnyNastup", osoba, pracPom, validationIssues);
        }
        if (StringUtils.isBlank(osoba.getCisPopisne())) {
            addMissingOsobaField("cisPopisne", osoba, validationIssues);
        }
        if (StringUtils.isBlank(osoba.getPsc())) {
            addMissingOsobaField("psc", osoba, validationIssues);
        }
        if (StringUtils.isBlank(osoba.getMesto())) {
            addMissingOsobaField("mesto", osoba, validationIssues);
        }
        if (osoba.getStat() == null) {
            addMissingOsobaField("stat", osoba, validationIssues);
        }

        if (RegzecEmployeeType.OST.equals(vo.getEmployeeType())
                || RegzecEmployeeType.SPEC.equals(vo.getEmployeeType())) {
            if (StringUtils.isBlank(pracPom.getMistoVykPracePracSmlouva())) {
                addMissingPracPomField("mistoVykPracePracSmlouva", osoba, pracPom, validationIssues);
            }
            if (StringUtils.isBlank(pracPom.getMistoVykPracePracSmlouvaObec())) {
                addMissingPracPomField("mistoVykPracePracSmlouvaObec", osoba, pracPom, validationIssues);
            }
            if (StringUtils.isBlank(pracPom.getMistoVykPraceObecPracSmlouvaKod())) {
                addMissingPracPomField("mistoVykPraceObecPracSmlouvaKod", osoba, pracPom, validationIssues);
            }
        }

        if (RegzecEmployeeType.OST.equals(vo.getEmployeeType())) {
            validateRequiredFieldsA1Ost(osoba, pracPom, validationIssues);
        }
    }

    /**
     * Extra employment and education fields, demanded only for OST on A1 or re-registration.
     */
    private void validateRequiredFieldsA1Ost(final Osoba osoba, final PracPom pracPom,
            final List<LegisVystupyValidationIssue> validationIssues) {
        if (pracPom.getZacatek() == null) {
            addMissingPracPomField("zacatek", osoba, pracPom, validationIssues);
        }
        if (StringUtils.isBlank(pracPom.getPostaveniVZamestnani())) {
            addMissingPracPomField("postaveniVZamestnani", osoba, pracPom, validationIssues);
        }
        if (StringUtils.isBlank(pracPom.getPracovniRezimK())) {
            addMissingPracPomField("pracovniRezimK", osoba, pracPom, validationIssues);
        }
        if (StringUtils.isBlank(pracPom.getProfeseKod())) {
            addMissingPracPomField("profeseKod", osoba, pracPom, validationIssues);
        }
        if (StringUtils.isBlank(pracPom.getPoziceNazev())) {
            addMissingPracPomField("poziceNazev", osoba, pracPom, validationIssues);
        }
        if (StringUtils.isBlank(osoba.getNejvyssiVzdelaniK())) {
            addMissingOsobaField("nejvyssiVzdelaniK", osoba, validationIssues);
        }
    }

    /**
     * Checks pracPom's own end date, which is not affected by the filing-day filter applied to
     * vo's konecPomeru.
     */
    private void validateRequiredFieldsA2(final Osoba osoba, final PracPom pracPom,
            final List<LegisVystupyValidationIssue> validationIssues) {
        if (pracPom.getKonecPomeru() == null) {
            addMissingPracPomField("konecPomeru", osoba, pracPom, validationIssues);
        }
    }

    /**
     * Builds a missing-field issue tied to the person. The message shows the localized property
     * title from the person entity's metadata, not the raw property name.
     */
    private void addMissingOsobaField(final String propertyName, final Osoba osoba,
            final List<LegisVystupyValidationIssue> validationIssues) {
        String title = bl.getVoBL(UctoFormConstants.PER_OSOBA_ID).getPropertyTitle(propertyName);
        validationIssues.add(new LegisVystupyValidationIssue(osoba, propertyName,
                bl.getMessage("regzecValidaceOsobaPole",
                        "Nem\u00e1 zad\u00e1no pole '%p'.",
                        new Object[]{title})));
    }

    /**
     * Same as addMissingOsobaField, but tied to the employment record and titled from the
     * employment entity, so loadCsszRegzec lists it under the employment heading.
     */
    private void addMissingPracPomField(final String propertyName, final Osoba osoba,
            final PracPom pracPom, final List<LegisVystupyValidationIssue> validationIssues) {
        String title = bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID).getPropertyTitle(propertyName);
        validationIssues.add(new LegisVystupyValidationIssue(pracPom, propertyName,
                bl.getMessage("regzecValidacePracPomPole",
                        "Nem\u00e1 zad\u00e1no pole '%p'.",
                        new Object[]{title})));
    }

    /**
     * Character limits per output field. Blank values pass, and each issue is tied to the entity
     * that owns the field (person, employment record or employer settings), which decides its
     * title and its grouping in the message.
     */
    private void validateFieldLengths(CsszRegzec vo, Osoba osoba, PracPom pracPom, Nastaveni nastaveni,
            List<LegisVystupyValidationIssue> validationIssues) {
        // Osoba names and pattern
        validateMaxLength(vo.getPrijmeni(), 50, osoba, "prijmeni", validationIssues);
        validateNamePattern(vo.getPrijmeni(), osoba, "prijmeni", validationIssues);
        validateMaxLength(vo.getJmeno(), 50, osoba, "jmeno", validationIssues);
        validateNamePattern(vo.getJmeno(), osoba, "jmeno", validationIssues);
        validateMaxLength(vo.getTitul(), 30, osoba, "titul", validationIssues);
        validateNamePattern(vo.getTitul(), osoba, "titul", validationIssues);
        validateMaxLength(vo.getDrivejsiPrijmeni(), 100, osoba, "prijmeniPred", validationIssues);
        validateNamePattern(vo.getDrivejsiPrijmeni(), osoba, "prijmeniPred", validationIssues);
        validateMaxLength(vo.getPrijmeniRod(), 50, osoba, "prijmeniRod", validationIssues);
        validateMaxLength(vo.getMistoNaroz(), 50, osoba, "mistoNaroz", validationIssues);
        // When filled, the MPSV id must be exactly 10 characters; a missing id is handled by
        // validateRequiredFields.
        validateExactLength(vo.getIkMpsv(), 10, osoba, "oic", validationIssues);

        // Employer
        validateMaxLength(vo.getNazevZamestnavatele(), 150, nastaveni, "nazFirmy", validationIssues);

        // PracPom
        validateProfeseFormat(vo, pracPom, validationIssues);
        validateMaxLength(vo.getPozice(), 100, pracPom, "poziceNazev", validationIssues);
        validateMaxLength(vo.getIdPpv(), 22, pracPom, "idPpv", validationIssues);
        validateMaxLength(vo.getPredpokladaneMistoVykonu(), 500, pracPom, "mistoVykPracePredpokl", validationIssues);
        validateMaxLength(vo.getContractPlace(), 200, pracPom, "mistoVykPracePracSmlouva", validationIssues);
        validateMaxLength(vo.getJobCit(), 50, pracPom, "mistoVykPracePracSmlouvaObec", validationIssues);
        // When filled, the municipality code must be exactly 6 characters.
        validateExactLength(vo.getJobMunicode(), 6, pracPom, "mistoVykPraceObecPracSmlouvaKod", validationIssues);

        // Address
        validateMaxLength(vo.getAdrUlice(), 50, osoba, "ulice", validationIssues);
        validateMaxLength(vo.getAdrCisPopisne(), 12, osoba, "cisPopisne", validationIssues);
        validateMaxLength(vo.getAdrCisOrientacni(), 12, osoba, "cisOrientacni", validationIssues);
        validateMaxLength(vo.getAdrMesto(), 50, osoba, "mesto", validationIssues);
        // Czech addresses get the stricter house-number rules on top of the 12-character limit.
        if (isCz(vo.getAdrStat())) {
            validateCzCisPopisne(vo.getAdrCisPopisne(), osoba, "cisPopisne", validationIssues);
            validateCzCisOrientacni(vo.getAdrCisOrientacni(), osoba, "cisOrientacni", validationIssues);
        }

        // Contact (residence)
        validateMaxLength(vo.getRezidUlice(), 50, osoba, "uliceKon", validationIssues);
        validateMaxLength(vo.getRezidCisPopisne(), 12, osoba, "cisPopisneKon", validationIssues);
        validateMaxLength(vo.getRezidCisOrientacni(), 12, osoba, "cisOrientacniKon", validationIssues);
        validateMaxLength(vo.getRezidPsc(), 11, osoba, "pscKon", validationIssues);
        validateMaxLength(vo.getRezidMesto(), 50, osoba, "mestoKon", validationIssues);

        // Pobyt CR
        validateMaxLength(vo.getPobytCrUlice(), 50, osoba, "uliceKonTuz", validationIssues);
        validateMaxLength(vo.getPobytCrCisOrientacni(), 12, osoba, "cisOrientacniKonTuz", validationIssues);
        validateMaxLength(vo.getPobytCrMesto(), 50, osoba, "mestoKonTuz", validationIssues);

        // Foreign insurer
        validateMaxLength(vo.getCizPojNazev(), 100, osoba, "cizPojNazev", validationIssues);
        validateMaxLength(vo.getCizPojUlice(), 50, osoba, "cizPojUlice", validationIssues);
        validateMaxLength(vo.getCizPojCisPopisne(), 12, osoba, "cizPojPopisneCis", validationIssues);
        validateMaxLength(vo.getCizPojCisOrientacni(), 12, osoba, "cizPojOrientacniCis", validationIssues);
        validateMaxLength(vo.getCizPojPsc(), 11, osoba, "cizPojPsc", validationIssues);
        validateMaxLength(vo.getCizPojMesto(), 50, osoba, "cizPojMesto", validationIssues);
        validateMaxLength(vo.getCizPojCislo(), 25, osoba, "cizPojCislo", validationIssues);

        // Foreigner documents
        validateMaxLength(vo.getCisloDokladu(), 20, osoba, "cizCisDoklTotoznosti", validationIssues);
        validateMaxLength(vo.getDokladVydal(), 100, osoba, "cizDoklTotoznostiVydal", validationIssues);

        // Tax ID
        validateMaxLength(vo.getDanovyIdentifikator(), 20, osoba, "cizTaxIdRez", validationIssues);

        // Work permit
        validateMaxLength(vo.getIdentifikatorOpravneni(), 20, osoba, "idPracOpravneni", validationIssues);

        // Insurer names (max 100 znaků)
        validateMaxLength(vo.getNazevSoucOrg(), 100, osoba, "soucNemPoj", validationIssues);
        validateMaxLength(vo.getNazevPredOrg(), 100, osoba, "predNemPoj", validationIssues);
    }

    /**
     * When given, the occupation code must be 3 to 5 digits: "2512" passes, while "12" and "25A1"
     * fail.
     */
    private void validateProfeseFormat(final CsszRegzec vo, final PracPom pracPom,
            final List<LegisVystupyValidationIssue> validationIssues) {
        String profese = vo.getProfese();
        if (StringUtils.isBlank(profese)) {
            return;
        }
        if (!profese.matches("\\d{3,5}")) {
            validationIssues.add(new LegisVystupyValidationIssue(pracPom, "profeseKod",
                    bl.getMessage("regzecValidaceProfeseFormat",
                            "Kód profese '%p' musí obsahovat 3–5 číslic.",
                            new Object[]{profese})));
        }
    }

    /**
     * The overloads differ only in which entity BL supplies the title and which object the issue
     * attaches to; the check itself is checkMaxLength.
     */
    private void validateMaxLength(String value, int maxLength, Osoba osoba, String propertyName,
            List<LegisVystupyValidationIssue> validationIssues) {
        String title = bl.getVoBL(UctoFormConstants.PER_OSOBA_ID).getPropertyTitle(propertyName);
        String msg = checkMaxLength(value, maxLength, title);
        if (msg != null) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propertyName, msg));
        }
    }

    private void validateMaxLength(String value, int maxLength, PracPom pracPom, String propertyName,
            List<LegisVystupyValidationIssue> validationIssues) {
        String title = bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID).getPropertyTitle(propertyName);
        String msg = checkMaxLength(value, maxLength, title);
        if (msg != null) {
            validationIssues.add(new LegisVystupyValidationIssue(pracPom, propertyName, msg));
        }
    }

    private void validateMaxLength(String value, int maxLength, Nastaveni nastaveni, String propertyName,
            List<LegisVystupyValidationIssue> validationIssues) {
        String title = bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID).getPropertyTitle(propertyName);
        String msg = checkMaxLength(value, maxLength, title);
        if (msg != null) {
            validationIssues.add(new LegisVystupyValidationIssue(nastaveni, propertyName, msg));
        }
    }

    /**
     * Returns null for blank values or values within the limit. Otherwise it returns a localized
     * message with the title, the limit and the actual length: a 55-character surname against 50
     * gives "50" and "55".
     */
    private String checkMaxLength(String value, int maxLength, String fieldTitle) {
        if (StringUtils.isBlank(value) || value.length() <= maxLength) {
            return null;
        }
        return bl.getMessage("regzecValidaceMaxDelka",
                "%p: Překračuje maximální délku %p znaků (zadáno %p).",
                new Object[]{fieldTitle, String.valueOf(maxLength), String.valueOf(value.length())});
    }

    private void validateExactLength(String value, int exactLength, Osoba osoba, String propertyName,
            List<LegisVystupyValidationIssue> validationIssues) {
        String title = bl.getVoBL(UctoFormConstants.PER_OSOBA_ID).getPropertyTitle(propertyName);
        String msg = checkExactLength(value, exactLength, title);
        if (msg != null) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propertyName, msg));
        }
    }

    private void validateExactLength(String value, int exactLength, PracPom pracPom, String propertyName,
            List<LegisVystupyValidationIssue> validationIssues) {
        String title = bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID).getPropertyTitle(propertyName);
        String msg = checkExactLength(value, exactLength, title);
        if (msg != null) {
            validationIssues.add(new LegisVystupyValidationIssue(pracPom, propertyName, msg));
        }
    }

    /**
     * Exact-length counterpart of checkMaxLength: blank passes, and otherwise the length must
     * equal exactLength. A 9-character MPSV id fails with "10" and "9".
     */
    private String checkExactLength(String value, int exactLength, String fieldTitle) {
        if (StringUtils.isBlank(value) || value.length() == exactLength) {
            return null;
        }
        return bl.getMessage("regzecValidacePresnaDelka",
                "%p: Musí mít přesně %p znaků (zadáno %p).",
                new Object[]{fieldTitle, String.valueOf(exactLength), String.valueOf(value.length())});
    }

    /**
     * Blank values are skipped. Otherwise the whole value must match NAME_PATTERN, so digits,
     * other symbols and leading or trailing spaces fail.
     */
    private void validateNamePattern(String value, Osoba osoba, String propertyName,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        if (!NAME_PATTERN.matcher(value).matches()) {
            String title = bl.getVoBL(UctoFormConstants.PER_OSOBA_ID).getPropertyTitle(propertyName);
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propertyName,
                    bl.getMessage("regzecValidacePatternJmeno",
                            "%p: Obsahuje nepovolené znaky. Povolené jsou pouze písmena, mezera, pomlčka, čárka, tečka a apostrof.",
                            new Object[]{title})));
        }
    }

    /**
     * A Czech descriptive number must be 1 to 4 digits: "1234" passes, while "12345" and "12a"
     * fail.
     */
    private void validateCzCisPopisne(String value, Osoba osoba, String propertyName,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        if (!value.matches("\\d{1,4}")) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propertyName,
                    bl.getMessage("regzecValidaceCisPopisneCz",
                            "Číslo popisné '%p' musí být 1–4 číslice pro CZ adresu.",
                            new Object[]{value})));
        }
    }

    /**
     * A Czech orientation number is only length-checked, so letters are accepted within 4
     * characters: "12a" passes.
     */
    private void validateCzCisOrientacni(String value, Osoba osoba, String propertyName,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (StringUtils.isBlank(value)) {
            return;
        }
        if (value.length() > 4) {
            String title = bl.getVoBL(UctoFormConstants.PER_OSOBA_ID).getPropertyTitle(propertyName);
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propertyName,
                    bl.getMessage("regzecValidaceCisOrientacniCz",
                            "%p: Pro CZ adresu max. 4 znaky (zadáno %p).",
                            new Object[]{title, String.valueOf(value.length())})));
        }
    }

    /**
     * Czech citizens must have a personal number. For others it is optional, but when present it
     * must pass WSValidationUtil.isValidRodneCislo, where a non-null result means invalid, and its
     * converted birth date must match the stored one.
     */
    private void validateRodneCislo(CsszRegzec vo, Osoba osoba, List<LegisVystupyValidationIssue> validationIssues) {
        if (isCz(vo.getStatObcan()) && StringUtils.isBlank(vo.getRodneCislo())) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "rodCis",
                    bl.getMessage("regzecValidaceRcPovinne",
                            "U občana ČR je rodné číslo povinné.")));
            // Stops here so that no format check runs on a missing number.
            return;
        }

        if (StringUtils.isBlank(vo.getRodneCislo())) {
            return;
        }

        String rodneCislo = vo.getRodneCislo().trim();

        if (WSValidationUtil.isValidRodneCislo(rodneCislo) != null) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "rodCis",
                    bl.getMessage("regzecValidaceRcFormat",
                            "Rodné číslo '%p' není ve validním formátu nebo neprošlo kontrolou modulo 11.",
                            new Object[]{rodneCislo})));
            // An invalid number is not compared with the birth date.
            return;
        }

        if (vo.getDatNar() != null) {
            // Compares year, month and day only, through isSameDate. A null conversion result
            // skips the comparison.
            Calendar datNarFromRc = WSConvertUtil.convertRcToDatNar(rodneCislo.replace("/", ""));
            if (datNarFromRc != null && !isSameDate(datNarFromRc, vo.getDatNar())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "rodCis",
                        bl.getMessage("regzecValidaceRcDatNar",
                                "Rodné číslo '%p' neodpovídá datu narození '%p'.",
                                new Object[]{rodneCislo, WSFormatUtil.formatToShortDate(vo.getDatNar())})));
            }
        }
    }

    /**
     * Age is measured on the actual start day. A missing birth or start date, or a DPP code, skips
     * the check. Born on day 15 of month 6 and starting on day 14 of month 6 fourteen years later
     * gives 13, which is below MIN_AGE.
     */
    private void validateMinimumAge(CsszRegzec vo, Osoba osoba, PracPom pracPom,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (vo.getDatNar() == null || vo.getSkutecnyNastup() == null) {
            return;
        }

        // Minimum age 14 does not apply to DPP employees (T-ZC)
        if (KODY_DPP.contains(vo.getKodCsszPP())) {
            return;
        }

        int age = calculateAge(vo.getDatNar(), vo.getSkutecnyNastup());
        if (age < MIN_AGE) {
            validationIssues.add(new LegisVystupyValidationIssue(pracPom, "skutecnyNastup",
                    bl.getMessage("regzecValidaceVek",
                            "Zaměstnanec musí být ke dni nástupu minimálně 14 let (aktuálně %p let).",
                            new Object[]{Integer.valueOf(age)})));
        }
    }

    /**
     * Only Czech addresses with a PSC are checked. Spaces are removed first, so "110 00" is
     * treated as "11000".
     */
    private void validatePscForCz(String psc, String kodStatu, Osoba osoba, String propName, String messageKey,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (!isCz(kodStatu) || StringUtils.isBlank(psc)) {
            return;
        }
        String normalized = psc.replace(" ", "").trim();
        if (!normalized.matches("\\d{5}")) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName,
                    bl.getMessage(messageKey,
                            "PSČ '%p' musí mít přesně 5 číslic.",
                            new Object[]{psc})));
            return;
        }
        // After the five-digit check, a leading 0, 8 or 9 is rejected under messageKey plus
        // "Prefix": "01234" fails and "11000" passes.
        char first = normalized.charAt(0);
        if (first == '0' || first == '8' || first == '9') {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName,
                    bl.getMessage(messageKey + "Prefix",
                            "PSČ '%p' nesmí začínat číslicí 0, 8 nebo 9.",
                            new Object[]{psc})));
        }
    }

    /**
     * All-or-nothing rule. None or all four of descriptive number, PSC, city and country filled
     * passes; one to three filled raises a single issue attached to cisPopisne.
     */
    private void validateAddressGroup(String cisPopisne, String psc, String mesto, String stat, Osoba osoba,
            String messageKey, List<LegisVystupyValidationIssue> validationIssues) {
        int filled = 0;
        if (StringUtils.isNotBlank(cisPopisne)) {
            filled++;
        }
        if (StringUtils.isNotBlank(psc)) {
            filled++;
        }
        if (StringUtils.isNotBlank(mesto)) {
            filled++;
        }
        if (StringUtils.isNotBlank(stat)) {
            filled++;
        }
        if (filled > 0 && filled < 4) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "cisPopisne",
                    bl.getMessage(messageKey,
                            "Pokud je vyplněn jakýkoli údaj adresy, musí být vyplněny všechny povinné údaje "
                                    + "(č.p., PSČ, obec, stát).")));
        }
    }

    /**
     * Checks in sequence and reports only the first problem found. A missing bank connection is
     * blamed on the settings when no OSSZ exists and on the OSSZ otherwise. Then come a blank
     * symbol, the ten-digit format and the Luhn sum.
     */
    private void validateVarSymbol(String varSymbol, BanSpoj banSpoj, Nastaveni nastaveni, Adresar ossz,
            Calendar platnostK, List<LegisVystupyValidationIssue> validationIssues) {

        if (banSpoj == null) {
            if (ossz == null) {
                validationIssues.add(new LegisVystupyValidationIssue(nastaveni, "mzdAdrSocPoj",
                        bl.getMessage("mzdyVystupNeniOsszShort",
                                "U sociálního pojištění není v nastavení firmy platném k %p "
                                        + "zadána OSSZ.",
                                new Object[]{WSFormatUtil.formatToShortDate(platnostK)})));
            } else {
                validationIssues.add(new LegisVystupyValidationIssue(ossz, "bankovniSpojeni",
                        bl.getMessage("mzdyVystupNeniAdrSocPoj",
                                "Není zadáno bankovní spojení pro sociální pojištění.")));
            }
        } else if (StringUtils.isBlank(varSymbol)) {
            validationIssues.add(new LegisVystupyValidationIssue(banSpoj, "varSym",
                    bl.getMessage("regzecValidaceVsPovinny",
                            "Variabilní symbol OSSZ musí být vyplněn.")));
        } else {
            String normalized = varSymbol.trim();
            // Both conditions must hold: " 123456789" trims to 9 digits and fails, and
            // "12345678AB" fails the digit pattern.
            if (normalized.length() != VAR_SYM_DELKA || !normalized.matches("\\d{" + VAR_SYM_DELKA + "}")) {
                validationIssues.add(new LegisVystupyValidationIssue(banSpoj, "varSym",
                        bl.getMessage("regzecValidaceVsFormat",
                                "Variabilní symbol '%p' musí obsahovat přesně 10 číslic.",
                                new Object[]{varSymbol})));
            } else if (!isValidLuhn(normalized)) {
                // Only a well-formed ten-digit symbol reaches the Luhn check; "1234567897" passes,
                // see isValidLuhn.
                validationIssues.add(new LegisVystupyValidationIssue(banSpoj, "varSym",
                        bl.getMessage("regzecValidaceVsLuhn",
                                "Variabilní symbol '%p' neprošel kontrolou podle Luhnova algoritmu.",
                                new Object[]{varSymbol})));
            }
        }
    }

    /**
     * For non-Czech citizens, flags an actual start more than eight days after the filing date.
     * With filing on day 1 of a month, a start at midnight of day 9 passes and one on day 10
     * fails. Czech or unknown citizenship and missing dates skip the check.
     */
    private void validateForeignerStartDateLimit(CsszRegzec vo, Osoba osoba,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (vo.getStatObcan() == null || isCz(vo.getStatObcan())) {
            return;
        }

        if (vo.getSkutecnyNastup() == null || vo.getDatVyplneni() == null) {
            return;
        }

        // Cloned because Calendar.add mutates, and the filing date stays in use on the record.
        Calendar maxAllowed = (Calendar) vo.getDatVyplneni().clone();
        maxAllowed.add(Calendar.DAY_OF_MONTH, 8);

        if (vo.getSkutecnyNastup().after(maxAllowed)) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "statObcan",
                    bl.getMessage("regzecValidaceNastupCizince",
                            "Datum nástupu cizince nesmí být 9 a více dnů po datu vyplnění formuláře.")));
        }
    }

    /**
     * A tax residency other than CZ requires the core contact address and the foreign tax type and
     * id. A CZ residency forbids the tax fields, and a null residency skips both branches.
     */
    private void validateNerezidentTaxAndResidence(CsszRegzec vo, Osoba osoba,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (vo.getStatRezid() == null) {
            return;
        }

        boolean isNerezidentCr = !isCz(vo.getStatRezid());

        if (isNerezidentCr) {
            if (StringUtils.isBlank(vo.getRezidCisPopisne())
                    || StringUtils.isBlank(vo.getRezidPsc())
                    || StringUtils.isBlank(vo.getRezidMesto())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "cisPopisneKon",
                        bl.getMessage("regzecValidaceRezidence",
                                "U nerezidenta musí být vyplněna kontaktní adresa (č.p., PSČ a obec).")));
            }
            if (StringUtils.isBlank(vo.getTypDanoveIdentifikace())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "cizTypDanIdentifK",
                        bl.getMessage("regzecValidaceTypDanIdent",
                                "U nerezidenta musí být vyplněn typ daňové identifikace.")));
            }
            if (StringUtils.isBlank(vo.getDanovyIdentifikator())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "cizTaxIdRez",
                        bl.getMessage("regzecValidaceDanIdent",
                                "U nerezidenta musí být vyplněn daňový identifikátor.")));
            }
        } else {
            // Any non-blank tax field is enough to raise the issue for a Czech resident.
            if (hasAnyText(vo.getTypDanoveIdentifikace(), vo.getDanovyIdentifikator())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "statRezidentstvi",
                        bl.getMessage("regzecValidaceRezidenceZakazana",
                                "U daňového rezidenta ČR nesmí být vyplněna daňová identifikace nerezidenta.")));
            }
        }
    }

    /**
     * Non-Czech citizens must give all four identity-document fields and Czech citizens may give
     * none of them. A null citizenship skips the check.
     */
    private void validateForeignerDocuments(CsszRegzec vo, Osoba osoba,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (vo.getStatObcan() == null) {
            return;
        }

        if (!isCz(vo.getStatObcan())) {
            if (StringUtils.isBlank(vo.getTypDokladu())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "cizTypDokladuK",
                        bl.getMessage("regzecValidaceTypDokladu",
                                "U cizince musí být vyplněn typ dokladu.")));
            }
            if (StringUtils.isBlank(vo.getCisloDokladu())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "cizCisDoklTotoznosti",
                        bl.getMessage("regzecValidaceCisloDokladu",
                                "U cizince musí být vyplněno číslo dokladu.")));
            }
            if (StringUtils.isBlank(vo.getDokladVydal())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "cizDoklTotoznostiVydal",
                        bl.getMessage("regzecValidaceDokladVydal",
                                "U cizince musí být vyplněno, kdo doklad vydal.")));
            }
            if (StringUtils.isBlank(vo.getStatVydani())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "statVydalDoklTotoznosti",
                        bl.getMessage("regzecValidaceStatVydani",
                                "U cizince musí být vyplněn stát vydání dokladu.")));
            }
        } else {
            if (hasAnyText(vo.getTypDokladu(), vo.getCisloDokladu(), vo.getDokladVydal(), vo.getStatVydani())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "statObcan",
                        bl.getMessage("regzecValidaceDokladyZakazane",
                                "U občana ČR nesmí být vyplněny údaje o dokladech cizince.")));
            }
        }
    }

    /**
     * Non-Czech citizens with free access ("A") need its reason. Without free access they need the
     * permit kind, its id and both dates, and permit kind "1" also needs the regional labour
     * office branch.
     */
    private void validateForeignerWorkPermit(CsszRegzec vo, Osoba osoba,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (vo.getStatObcan() == null || isCz(vo.getStatObcan())) {
            return;
        }

        if ("A".equals(vo.getVolnyPristupTrhPrace())) {
            if (StringUtils.isBlank(vo.getDuvodVolnehoPristupu())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "cizVolnyPristupTrhPraceDuvodK",
                        bl.getMessage("regzecValidaceDuvodVolnehoPristupu",
                                "Při volném přístupu na trh práce musí být vyplněn důvod volného přístupu.")));
            }
        } else {
            if (StringUtils.isBlank(vo.getDruhPracOpravneni())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "cizDruhPracOpravneniK",
                        bl.getMessage("regzecValidaceDruhOpravneni",
                                "U cizince bez volného přístupu na trh práce musí být vyplněn druh pracovního oprávnění.")));
            }
            if (StringUtils.isBlank(vo.getIdentifikatorOpravneni())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "idPracOpravneni",
                        bl.getMessage("regzecValidaceIdOpravneni",
                                "U cizince bez volného přístupu na trh práce musí být vyplněn identifikátor oprávnění.")));
            }
            if (vo.getOpravneniOd() == null) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "pracOpravneniOd",
                        bl.getMessage("regzecValidaceOpravneniOd",
                                "U cizince bez volného přístupu na trh práce musí být vyplněno datum oprávnění od.")));
            }
            if (vo.getOpravneniDo() == null) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "pracOpravneniDo",
                        bl.getMessage("regzecValidaceOpravneniDo",
                                "U cizince bez volného přístupu na trh práce musí být vyplněno datum oprávnění do.")));
            }
            if ("1".equals(vo.getDruhPracOpravneni()) && StringUtils.isBlank(vo.getKrajskaPobockaUP())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "pracOpravneniVydalK",
                        bl.getMessage("regzecValidacePobockaUp",
                                "U druhu pracovního oprávnění 1 musí být vyplněna krajská pobočka ÚP.")));
            }
        }
    }

    /**
     * Applies only to OST records, and only when termination data matter. Each optional flag below
     * switches off one group of requirements from the table cited in the code.
     */
    private void validateUnemploymentSupport(CsszRegzec vo, PracPom pracPom, Osoba osoba,
            RegzecActionType actionType,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (vo.getEmployeeType() != RegzecEmployeeType.OST) {
            return;
        }

        // && binds tighter than ||, so this reads (A1 and an exported end date) or A2 or (A4 and
        // an exported end date).
        boolean supportRelevant = RegzecActionType.A1.equals(actionType) && vo.getKonecPomeru() != null
                || RegzecActionType.A2.equals(actionType)
                || RegzecActionType.A4.equals(actionType) && vo.getKonecPomeru() != null;
        if (!supportRelevant) {
            return;
        }

        // Death is read from vo, so it is "A" only when mapTermination ran with an exported end
        // date.
        boolean smrt = "A".equals(vo.getUkoncenoSmrti());
        boolean duvod2 = "csszDuvodNeposkytnuti.02".equals(pracPom.getDuvodNeposkytnutiCsszK());
        boolean duvod3 = "csszDuvodNeposkytnuti.03".equals(pracPom.getDuvodNeposkytnutiCsszK());
        boolean duvod23 = duvod2 || duvod3;
        // A null kodCsszPP is not in the set, so it does not relax the termination-reason rule.
        boolean druhCinnostiBezPodpory = DRUH_CINNOSTI_BEZ_PODPORY.contains(vo.getKodCsszPP());

        // Které atributy jsou v daném stavu povinné (viz REGZEC tabulka povinnosti dat)
        boolean nepovinne10377 = smrt || duvod2;                           // průměrný čistý výdělek
        boolean nepovinne10380 = smrt || duvod23 || druhCinnostiBezPodpory; // důvod ukončení PP
        // Here the termination reason is compared by its last segment, so any key ending in 04, 05
        // or 05d counts.
        String duvodUkonceniCode = extractLokCisCode(pracPom.getDuvodUkonceniCsszK());
        boolean isDuvodUkonceni4or5 = "04".equals(duvodUkonceniCode) || "05".equals(duvodUkonceniCode) || "05d".equals(duvodUkonceniCode);
        // Example: no death, a reason key ending .03 and termination reason 04. Average earnings
        // and pension periods stay required, while severance and termination reason become
        // optional through duvod23.
        boolean nepovinne10378 = smrt || duvod23 || !isDuvodUkonceni4or5;  // nárok na odstupné, výplata odstupného
        boolean nepovinne10386 = nepovinne10377;                           // doba důchodového pojištění

        if (!nepovinne10377) {
            // Null or non-positive average earnings fail, including a 0 left by rounding a small
            // value.
            if (vo.getPrumerCistyVydelek() == null || vo.getPrumerCistyVydelek() <= 0) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "jmeno",
                        bl.getMessage("regzecValidacePrumerCistyVydelek",
                                "Při ukončení pracovního poměru musí být vyplněn nenulový průměrný čistý výdělek.")));
            }
        }

        if (!nepovinne10378) {
            if (StringUtils.isBlank(vo.getNarokOdstupne())) {
                validationIssues.add(new LegisVystupyValidationIssue(pracPom, "narokOdstupne",
                        bl.getMessage("regzecValidaceNarokOdstupne",
                                "Při ukončení pracovního poměru musí být vyplněn nárok na odstupné.")));
            }

            if ("A".equals(vo.getNarokOdstupne())) {
                if (StringUtils.isBlank(vo.getOdstupneVyplaceno())) {
                    validationIssues.add(new LegisVystupyValidationIssue(pracPom, "odstupnePlnaVyse",
                            bl.getMessage("regzecValidaceOdstupneVyplaceno",
                                    "Při nároku na odstupné musí být vyplněno, zda bylo vyplaceno v plné výši.")));
                }
                // When severance is claimed, at least one of the two wage components found by
                // mapUnemploymentSupport must be present. This issue is built without an entity.
                if (vo.getNahradaPriSkonceni() == null && vo.getOdstupnePar67() == null) {
                    validationIssues.add(new LegisVystupyValidationIssue(
                            bl.getMessage("regzecValidaceNahradaOdstupne",
                                    "Při nároku na odstupné musí být v aktualizaci mezd zadána mzdová "
                                            + "složka Jednorázová náhrada při skončení pracovního poměru (10530) "
                                            + "nebo Odstupné § 67 odst. 1 ZP (10531). "
                                            + "Mzdové složky aktualizujete v Mzdy → Aktualizace mezd.")));
                }
            }
            // Having both components is rejected whenever this block runs, even when severance is
            // not claimed.
            if (vo.getNahradaPriSkonceni() != null && vo.getOdstupnePar67() != null) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "jmeno",
                        bl.getMessage("regzecValidaceNahradaOdstupneExkluzivni",
                                "Jednorázová náhrada (10530) a Odstupné §67 (10531) jsou vzájemně výlučné "
                                        + "— vyplňte pouze jednu.")));
            }
        }

        if (!nepovinne10380) {
            if (StringUtils.isBlank(vo.getDuvodUkonceni())) {
                validationIssues.add(new LegisVystupyValidationIssue(pracPom, "duvodUkonceniCsszK",
                        bl.getMessage("regzecValidaceDuvodUkonceni",
                                "Při ukončení pracovního poměru musí být vyplněn důvod ukončení.")));
            }
        }

        if (!nepovinne10386) {
            // An empty period list means the lookup found no pension-insurance periods; the
            // message points to reason 02, which makes this group optional. With periods present,
            // the first one lacking a from or to date adds one issue and ends the loop.
            if (vo.getDobaDuchPojPeriods() == null || vo.getDobaDuchPojPeriods().length == 0) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "jmeno",
                        bl.getMessage("mzdyVystupRegzecBezSpV24m",
                                "V uplynulých 24 měsících nebylo z PP odvedeno SP, pro správné podání REGZEC je třeba nejprve "
                                        + "na Pracovním poměru nastavit Důvod neposkytnutí podkladů hodnotu 2 - zaměstnání bez účasti na pojištění. "
                                        + "Viz Všeobecné zásady pro vyplňování REGZEC - atribut s ID 10386.")));
            } else {
                for (CsszRegzec.Period period : vo.getDobaDuchPojPeriods()) {
                    if (period.getFrom() == null || period.getTo() == null) {
                        validationIssues.add(new LegisVystupyValidationIssue(osoba, "jmeno",
                                bl.getMessage("regzecValidaceDobaDuchPojOdDo",
                                        "U všech období důchodového pojištění musí být vyplněno datum od i do.")));
                        break;
                    }
                }
            }
        }
    }

    private void validateZmrForDpp(CsszRegzec vo, Osoba osoba, PracPom pracPom,
            List<LegisVystupyValidationIssue> validationIssues) {
        // A DPP activity code may not be combined with the small-scope employment flag.
        if (KODY_DPP.contains(vo.getKodCsszPP()) && vo.isMalyRozsah()) {
            validationIssues.add(new LegisVystupyValidationIssue(pracPom, "malyRozsah",
                    bl.getMessage("regzecValidaceZmrDpp",
                            "U druhů činnosti DPP (T-ZC) nesmí být označeno zaměstnání malého rozsahu.")));
        }
    }

    /**
     * Only a filled health restriction type on A1 or re-registration triggers the checks of the
     * restriction start date and the ZTP/P flag.
     */
    private void validateHealthRestrictionsGroup(CsszRegzec vo, Osoba osoba,
            RegzecActionType actionType, List<LegisVystupyValidationIssue> validationIssues) {
        if (StringUtils.isBlank(vo.getTypZdravOmezeni())) {
            return;
        }

        if (!RegzecActionType.A1.equals(actionType) && !vo.isDoregistrace()) {
            return;
        }

        if (vo.getZdravOmezeniOd() == null) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "invalOd",
                    bl.getMessage("regzecValidaceZdravOmezeniOd",
                            "Při zadaném typu zdravotního omezení musí být vyplněno datum zdravotního omezení od.")));
        }
        if (StringUtils.isBlank(vo.getDrzitelZtp())) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "prukazZTP",
                    bl.getMessage("regzecValidaceZtpP",
                            "Při zadaném typu zdravotního omezení musí být vyplněno, zda je zaměstnanec držitelem karty ZTP/P.")));
        }
    }

    /**
     * Pension kind and start date must be both present or both absent; one without the other is
     * reported against the field that is missing.
     */
    private void validatePensionOutsideCssz(CsszRegzec vo, Osoba osoba,
            List<LegisVystupyValidationIssue> validationIssues) {
        boolean hasDruh = !StringUtils.isBlank(vo.getDruhPobiranehoDuchodu());
        boolean hasOd = vo.getDuchodPobiranOd() != null;

        if (hasDruh && !hasOd) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "duchodOd",
                    bl.getMessage("regzecValidaceDuchodOd",
                            "Při zadaném druhu pobíraného důchodu musí být vyplněno datum pobírání od.")));
        }
        if (!hasDruh && hasOd) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "duchodJinyNositelPojisteniOd",
                    bl.getMessage("regzecValidaceDruhDuchodu",
                            "Při zadaném datu pobírání důchodu od musí být vyplněn druh pobíraného důchodu.")));
        }
    }

    /**
     * With a foreign insurer specification set, its address follows the same all-or-nothing rule
     * as validateAddressGroup; without one, nothing is checked.
     */
    private void validateForeignInsurerAddress(CsszRegzec vo, Osoba osoba,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (StringUtils.isBlank(vo.getCizPojSpecifikace())) {
            return;
        }

        int filled = 0;
        if (StringUtils.isNotBlank(vo.getCizPojCisPopisne())) {
            filled++;
        }
        if (StringUtils.isNotBlank(vo.getCizPojPsc())) {
            filled++;
        }
        if (StringUtils.isNotBlank(vo.getCizPojMesto())) {
            filled++;
        }
        if (StringUtils.isNotBlank(vo.getCizPojStat())) {
            filled++;
        }

        if (filled > 0 && filled < 4) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "cizPojUlice",
                    bl.getMessage("regzecValidaceCizPojAdresaSkupina",
                            "U cizozemského nositele pojištění musí být vyplněny všechny povinné údaje adresy "
                                    + "(č.p., PSČ, obec, stát).")));
        }
    }

    /**
     * Requires an early-termination reason for non-Czech persons without free access whose permit
     * kind is 1, 2 or 4, when the exported end date falls before the permit end. A3 and A8 are
     * exempt.
     */
    private void validateEarlyTermination(CsszRegzec vo, Osoba osoba, PracPom pracPom,
            RegzecActionType actionType,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (RegzecActionType.A3.equals(actionType) || RegzecActionType.A8.equals(actionType)) {
            return;
        }

        if (isCz(vo.getStatObcan())) {
            return;
        }

        if ("A".equals(vo.getVolnyPristupTrhPrace())) {
            return;
        }

        String permitType = vo.getDruhPracOpravneni();
        if (!"1".equals(permitType) && !"2".equals(permitType) && !"4".equals(permitType)) {
            return;
        }

        if (vo.getKonecPomeru() == null || vo.getOpravneniDo() == null) {
            return;
        }

        // Calendar.before compares full instants, so an end equal to the permit end does not count
        // as early.
        if (vo.getKonecPomeru().before(vo.getOpravneniDo())
                && StringUtils.isBlank(vo.getDuvodPredcasnehoUkonceni())) {
            addMissingPracPomField("cizDuvodPredcasUkonceniK", osoba, pracPom, validationIssues);
        }
    }

    /**
     * For A1 or re-registration under the protected labour market with a health restriction type
     * set, the place where work mainly happens is required.
     */
    private void validateWorkPredominantly(CsszRegzec vo, Osoba osoba, PracPom pracPom,
            RegzecActionType actionType,
            List<LegisVystupyValidationIssue> validationIssues) {
        if (!RegzecActionType.A1.equals(actionType) && !vo.isDoregistrace()) {
            return;
        }

        if (vo.isChranenyTrhPrace()
                && !StringUtils.isBlank(vo.getTypZdravOmezeni())
                && StringUtils.isBlank(vo.getPraceProbihaPrevazne())) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "praceProbihaK",
                    bl.getMessage("regzecValidacePraceProbihaPrevazne",
                            "Při zadaném typu zdravotního omezení musí být vyplněno, kde práce zaměstnance "
                                    + "probíhá převážně.")));
        }
    }

    /**
     * OST records on A1 or re-registration must state whether foreign law applies, and the value
     * "A" also requires the state code.
     */
    private void validateForeignLawStateCode(CsszRegzec vo, Osoba osoba,
            RegzecActionType actionType, List<LegisVystupyValidationIssue> validationIssues) {
        if (!RegzecEmployeeType.OST.equals(vo.getEmployeeType())) {
            return;
        }

        if (RegzecActionType.A1.equals(actionType) || vo.isDoregistrace()) {
            if (StringUtils.isBlank(vo.getPracCiziPredpisy())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "ciziPravniPredpisy",
                        bl.getMessage("regzecValidaceCiziPredpisyPovinne",
                                "U akce A1-OST musí být vyplněna příslušnost k cizím právním předpisům.")));
            }
            if ("A".equals(vo.getPracCiziPredpisy())
                    && StringUtils.isBlank(vo.getKodStatuCizichPredpisu())) {
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "statCiziPravniPredpisy",
                        bl.getMessage("regzecValidaceStatCizichPredpisu",
                                "Je-li zaškrtnuto, že se uplatňují cizí právní předpisy, musí být vyplněn stát cizích právních předpisů.")));
            }
        }
    }

    /**
     * Neighbouring country codes whose residents may leave the stay-in-CR address completely
     * empty; see validatePobytCrGroup.
     */
    private static final Set<String> CROSS_BORDER_COUNTRIES = new HashSet<>(Arrays.asList(
            "DE", "PL", "SK", "AT"));

    /**
     * Except on A2 and A8, persons whose permanent address country is not "CZ", a missing country
     * included, need a stay-in-CR address with descriptive number, PSC and city. For DE, PL, SK or
     * AT the group may stay empty, but once any of its six fields is filled the three core fields
     * are required. A PL address with only the stay street filled fails.
     */
    private void validatePobytCrGroup(CsszRegzec vo, Osoba osoba,
            RegzecActionType actionType, List<LegisVystupyValidationIssue> validationIssues) {
        // Not relevant for A2 and A8
        if (RegzecActionType.A2.equals(actionType) || RegzecActionType.A8.equals(actionType)) {
            return;
        }

        // Only for addresses outside CZ
        if (isCz(vo.getAdrStat())) {
            return;
        }

        boolean hasAny = hasAnyText(vo.getPobytCrUlice(), vo.getPobytCrCisPopisne(),
                vo.getPobytCrCisOrientacni(), vo.getPobytCrPsc(),
                vo.getPobytCrMesto(), vo.getPobytCrKodRuian());
        // A null country is not in the set, so it never gets the cross-border exemption.
        boolean isCrossBorder = CROSS_BORDER_COUNTRIES.contains(vo.getAdrStat());

        // Cross-border exception (DE/PL/SK/AT) only applies when nothing is filled
        if (isCrossBorder && !hasAny) {
            return;
        }

        // All others (or cross-border with some data): č.p., PSČ, obec mandatory
        boolean missingMandatory = StringUtils.isBlank(vo.getPobytCrCisPopisne())
                || StringUtils.isBlank(vo.getPobytCrPsc())
                || StringUtils.isBlank(vo.getPobytCrMesto());
        if (missingMandatory) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "uliceKonTuz",
                    bl.getMessage("regzecValidacePobytCrSkupina",
                            "U pobytu v ČR musí být vyplněny všechny povinné údaje adresy "
                                    + "(č.p., PSČ, obec).")));
        }
    }

    /**
     * On A3 or A4, a residency other than CZ needs its change date. For A3 re-registration,
     * mapPersonalData has already raised that date to at least the threshold.
     */
    private void validateResidencyChangeDate(CsszRegzec vo, Osoba osoba,
            RegzecActionType actionType, List<LegisVystupyValidationIssue> validationIssues) {
        boolean isChangeOrCorrection = RegzecActionType.A3.equals(actionType)
                || RegzecActionType.A4.equals(actionType);
        if (!isChangeOrCorrection) {
            return;
        }

        if (vo.getStatRezid() == null || isCz(vo.getStatRezid())) {
            return;
        }

        if (vo.getPlatnostZmenyStatuRezidentstviOd() == null) {
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "statRezidOd",
                    bl.getMessage("regzecValidacePlatnostZmenyRezidentstvi",
                            "Při změně nebo opravě kódu státu rezidentství musí být vyplněno datum "
                                    + "platnosti změny.")));
        }
    }

    // ------------------------------------------------------------------
    // Utility methods
    // ------------------------------------------------------------------

    private static Calendar latestChangeInMonth(final int rok, final int mesic,
            final Calendar... changeDates) {
        // Returns the latest of the given dates that lies in the report month, or null; null
        // entries are skipped by isInMonth. For month 5 with dates on day 3 and day 20 of that
        // month, day 20 wins, and a date in month 4 is ignored.
        Calendar result = null;
        for (Calendar date : changeDates) {
            if (isInMonth(date, rok, mesic)
                    && (result == null || date.after(result))) {
                result = date;
            }
        }
        return result;
    }

    private static boolean isInMonth(Calendar date, int rok, int mesic) {
        // mesic runs 1-12 while Calendar.MONTH is zero-based, hence the + 1.
        return date != null && date.get(Calendar.YEAR) == rok
                && (date.get(Calendar.MONTH) + 1) == mesic;
    }

    /**
     * Compares calendar days only, ignoring the time of day.
     */
    private static boolean isSameDate(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH)
                && first.get(Calendar.DAY_OF_MONTH) == second.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Counts whole years completed by the reference date. The year difference drops by one when
     * that year's birthday is still ahead, and a birthday on the reference day counts as
     * completed.
     */
    private static int calculateAge(Calendar birthDate, Calendar referenceDate) {
        int age = referenceDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        int monthDiff = referenceDate.get(Calendar.MONTH) - birthDate.get(Calendar.MONTH);
        int dayDiff = referenceDate.get(Calendar.DAY_OF_MONTH) - birthDate.get(Calendar.DAY_OF_MONTH);

        if (monthDiff < 0 || (monthDiff == 0 && dayDiff < 0)) {
            age--;
        }

        return age;
    }

    /**
     * True when at least one value is non-blank; with no arguments it returns false.
     */
    private static boolean hasAnyText(final String... values) {
        for (String value : values) {
            if (StringUtils.isNotBlank(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive match, so null and "cz" are not Czech.
     */
    private static boolean isCz(String countryCode) {
        return "CZ".equals(countryCode);
    }

    /**
     * Luhn check over a digit string. From the right, every second digit is doubled and reduced by
     * 9 when above 9, and the total must be a multiple of 10. "1234567897" sums
     * 7+9+8+5+6+1+4+6+2+2 = 50 and passes.
     */
    private static boolean isValidLuhn(String value) {
        int sum = 0;
        boolean alternate = false;
        for (int index = value.length() - 1; index >= 0; index--) {
            int n = value.charAt(index) - '0';
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return sum % 10 == 0;
    }

    private static String boolToAN(boolean value) {
        return value ? "A" : "N";
    }

    /**
     * Keeps the text after the last dot: "csszDuvodNeposkytnuti.02" becomes "02". A value without
     * a dot comes back unchanged, and null stays null.
     */
    private static String extractLokCisCode(String fullCode) {
        if (fullCode == null) {
            return null;
        }
        int dotIndex = fullCode.lastIndexOf('.');
        return dotIndex >= 0 ? fullCode.substring(dotIndex + 1) : fullCode;
    }

    /**
     * Only the male key maps to "M"; any other non-null key maps to "Ž".
     */
    private static String mapPohlavi(String pohlaviK) {
        if (pohlaviK == null) {
            return null;
        }
        return "pohlavi.muz".equals(pohlaviK) ? "M" : "Ž";
    }

    /**
     * Numeric closer specification for RegzecEmployeeType.determine. A key ending in ".3" gives 3,
     * while null or a last segment that NumberUtils.isCreatable rejects gives null.
     */
    private static Integer parseBlizsiUrceni(String blizsiUrceniPpvK) {
        if (blizsiUrceniPpvK == null) {
            return null;
        }
        String code = extractLokCisCode(blizsiUrceniPpvK);
        return NumberUtils.isCreatable(code) ? Integer.valueOf(code) : null;
    }

    // ------------------------------------------------------------------
    // Zamestnavatel common validation
    // ------------------------------------------------------------------

    /**
     * Validates employer settings needed for REGZEC. Throws LegislVystupyException with a
     * Czech message if any required data is missing (VS, delka VS).
     */
    public static void validateZamestnavatel(int rok, int mesic, WSValueObjectBL bl)
            throws LegislVystupyException, WSDaoLocalizedException {
        // First day of the report month, used only to date the messages.
        Calendar calZac = new GregorianCalendar(rok, mesic - 1, 1);
        // The returned bank connection is used without a null check.
        BanSpoj banSpoj = LegislVystupyHelper.validateAndGetOsszBanSpoj(bl, rok, mesic);
        if (StringUtils.isBlank(banSpoj.getVarSym())) {
            throw new LegislVystupyException(bl.getMessage("mzdyVystupRegzecNeniVs",
                    "U sociálního pojištění není v nastavení firmy platném k %p zadán u bankovního spojení %p pro OSSZ variabilní symbol.\n"
                            + "Bankovní spojení přidáte editací záznamu OSSZ\n"
                            + "uvedené v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
                    new Object[]{WSFormatUtil.formatToShortDate(calZac),
                            banSpoj.toString()}));
        }
        // Only the trimmed length is checked here; the digit format and the Luhn sum are checked
        // per record in validateVarSymbol.
        if (StringUtils.isNotEmpty(banSpoj.getVarSym()) && banSpoj.getVarSym().trim().length() != VAR_SYM_DELKA) {
            throw new LegislVystupyException(bl.getMessage("mzdyVystupRegzecChybnaDelkaVs",
                    "U sociálního pojištění v nastavení firmy platném k %p, u bankovního spojení %p pro OSSZ má variabilní symbol %p chybnou délku.\n"
                            + "Očekávaná délka variabilního symbolu je 10 znaků.",
                    new Object[]{WSFormatUtil.formatToShortDate(calZac),
                            banSpoj.toString(),
                            banSpoj.getVarSym()}));
        }
    }
}
