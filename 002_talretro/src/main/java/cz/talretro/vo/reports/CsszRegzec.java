/*
 * Holds one employee registration record as a mutable bean. The action type and the rokMesic value
 * are fixed by the constructor. Every other field starts at its Java default and is filled one by
 * one through setters before a consumer reads it back through getters. Values pass through
 * unchanged, except that several house-number, postal-code and tax-identifier getters run the
 * stored text through WSStringUtils.deleteWhitespace on each read, so the raw input is kept and
 * the cleaned form is produced on demand. Insurance periods are built from two parallel date lists
 * into Period pairs, and an attached warnings list is tested with hasWarnings.
 */
package cz.talretro.vo.reports;

import cz.talretro.util.WSStringUtils;

import java.util.Calendar;
import java.util.List;

public class CsszRegzec {

    /**
     * Pairs a start and an end date. Both references are final, but the Calendar objects are the
     * caller's own instances and stay mutable, so changing them after construction changes the
     * period. The constructor takes null or either ordering of the two dates without comparing
     * them.
     */
    public static class Period {
        private final Calendar from;
        private final Calendar to;

        public Period(Calendar from, Calendar to) {
            this.from = from;
            this.to = to;
        }

        public Calendar getFrom() {
            return from;
        }

        public Calendar getTo() {
            return to;
        }
    }

    /**
     * Both are assigned once in the constructor and have no setters, so a record for a different
     * action or rokMesic has to be a new instance.
     */
    private final RegzecActionType actionType;
    private final int rokMesic;

    /**
     * Primitive flags and poradoveCislo default to false and 0. A record where they were never set
     * therefore looks the same as one where they were set to false or 0; the wrapper-typed amounts
     * further down use null for "not set" instead.
     */
    private boolean doregistrace;
    private boolean chranenyTrhPrace;
    private int poradoveCislo;
    private String kodOssz;
    /**
     * Calendar fields keep the exact instance passed to their setter and return that same instance
     * from their getter, so mutating the object anywhere afterwards also changes this record.
     */
    private Calendar datVyplneni;
    private Calendar platnostAkceKeDni;
    private String varSymbol;
    private String nazevZamestnavatele;
    private String ikMpsv;
    private String idPpv;
    private String prijmeni;
    private String jmeno;
    private Calendar datNar;
    private String prijmeniRod;
    private String mistoNaroz;
    private String statNaroz;
    private String pohlavi;
    private String statObcan;
    private String statRezid;
    private Calendar skutecnyNastup; // datum zacatku pracovni cinnosti
    private Calendar konecPomeru; // datum ukonceni pracovniho pomeru
    private String kodCsszPP;
    private String blizsiUrceniPpvK;
    private boolean malyRozsah;
    private Calendar zacatekPomeru; // datum prijeti do pracovniho pomeru
    private String postaveniVZam;
    private String pracRezimK;
    private boolean nepretrzityProvoz;
    private String profese;
    private String pozice;
    private boolean poziceVedouci;
    private boolean zamestnanecNenastoupil;
    /**
     * Of the adr* block, the two house numbers and the postal code are stripped of whitespace when
     * read; the remaining adr* fields are returned exactly as set.
     */
    private String adrUlice;
    private String adrCisPopisne;
    private String adrCisOrientacni;
    private String adrPsc;
    private String adrMesto;
    private String adrStat;
    private String adrKodRuian;
    private String zdravPoj;
    private boolean predcasnyDuchod;
    private boolean snizDuchVek;
    private String nejvyssiVzdelaniK;
    private String pracCiziPredpisy;
    private String kodStatuCizichPredpisu;
    private String rodneCislo;
    private String ecp;
    /**
     * Of the rezid* block, only the two house-number fields are stripped of whitespace on read;
     * rezidPsc comes back as set, unlike adrPsc.
     */
    private String rezidUlice;
    private String rezidCisPopisne;
    private String rezidCisOrientacni;
    private String rezidPsc;
    private String rezidMesto;
    private String typDanoveIdentifikace;
    /**
     * Read through WSStringUtils.deleteWhitespace in its getter, so the stored value may still
     * contain the spacing it was entered with.
     */
    private String danovyIdentifikator;
    private Calendar platnostZmenyStatuRezidentstviOd;
    private String typDokladu;
    private String cisloDokladu;
    private String dokladVydal;
    private String statVydani;
    private String volnyPristupTrhPrace;
    private String duvodVolnehoPristupu;
    private String druhPracOpravneni;
    private String identifikatorOpravneni;
    private Calendar opravneniOd;
    private Calendar opravneniDo;
    private String krajskaPobockaUP;
    private String ukoncenoSmrti;
    private String duvodNeposkytnutiPodkladu;
    /**
     * Null means no value was supplied. The getter returns the boxed value, so callers must check
     * for null before unboxing or arithmetic.
     */
    private Integer prumerCistyVydelek;
    private String narokOdstupne;
    private String odstupneVyplaceno;
    private String duvodUkonceni;
    /**
     * Written only by setDobaDuchPojPeriods, which replaces the whole array. It stays null until
     * that method runs.
     */
    private Period[] dobaDuchPojPeriods;
    /**
     * These amounts are Long rather than long so that null can mean "not provided", distinct from
     * an amount of 0.
     */
    private Long nahradaPriSkonceni;
    private Long odstupnePar67;
    private String typZdravOmezeni;
    private String drzitelZtp;
    private Calendar zdravOmezeniOd;
    private Calendar zdravOmezeniDo;
    private String druhPobiranehoDuchodu;
    private Calendar duchodPobiranOd;
    private String duvodPredcasnehoUkonceni;
    private String vzdelaniProProfesi;
    private String praceProbihaPrevazne;
    private String nazevSoucOrg;
    private String nazevPredOrg;
    private String titul;
    private String vcp;
    private String drivejsiPrijmeni;
    /**
     * Of the cizPoj* block, only cizPojCisOrientacni is stripped of whitespace on read; the other
     * parts, including cizPojCisPopisne and cizPojPsc, are returned as stored.
     */
    private String cizPojNazev;
    private String cizPojCislo;
    private String cizPojSpecifikace;
    private String cizPojUlice;
    private String cizPojCisPopisne;
    private String cizPojCisOrientacni;
    private String cizPojPsc;
    private String cizPojMesto;
    private String cizPojStat;
    private String contractPlace;
    private String jobCit;
    private String jobMunicode;
    private String predpokladaneMistoVykonu;
    /**
     * Of the pobytCr* block, the two house-number fields are stripped of whitespace on read, while
     * the street, postal code, town and pobytCrKodRuian are returned as stored.
     */
    private String pobytCrUlice;
    private String pobytCrCisPopisne;
    private String pobytCrCisOrientacni;
    private String pobytCrPsc;
    private String pobytCrMesto;
    private String pobytCrKodRuian;
    /**
     * Null until setEmployeeType is called; nothing in this class derives it from other fields.
     */
    private RegzecEmployeeType employeeType;
    /**
     * Both null and an empty list count as "no warnings" for hasWarnings. The list is held by
     * reference, so entries the caller adds after setWarnings become visible here.
     */
    private List<String> warnings;

    /**
     * Only actionType and rokMesic are taken here, and neither is checked, so a null actionType is
     * stored as given. All other state has to come through the setters.
     */
    public CsszRegzec(RegzecActionType actionType, int rokMesic) {
        this.actionType = actionType;
        this.rokMesic = rokMesic;
    }

    public RegzecActionType getActionType() {
        return actionType;
    }

    public int getRokMesic() {
        return rokMesic;
    }

    public boolean isDoregistrace() {
        return doregistrace;
    }

    public void setDoregistrace(boolean doregistrace) {
        this.doregistrace = doregistrace;
    }

    public boolean isChranenyTrhPrace() {
        return chranenyTrhPrace;
    }

    public void setChranenyTrhPrace(boolean chranenyTrhPrace) {
        this.chranenyTrhPrace = chranenyTrhPrace;
    }

    public int getPoradoveCislo() {
        return poradoveCislo;
    }

    public void setPoradoveCislo(int poradoveCislo) {
        this.poradoveCislo = poradoveCislo;
    }

    public String getKodOssz() {
        return kodOssz;
    }

    public void setKodOssz(String kodOssz) {
        this.kodOssz = kodOssz;
    }

    public Calendar getDatVyplneni() {
        return datVyplneni;
    }

    public void setDatVyplneni(Calendar datVyplneni) {
        this.datVyplneni = datVyplneni;
    }

    public Calendar getPlatnostAkceKeDni() {
        return platnostAkceKeDni;
    }

    public void setPlatnostAkceKeDni(Calendar platnostAkceKeDni) {
        this.platnostAkceKeDni = platnostAkceKeDni;
    }

    public String getVarSymbol() {
        return varSymbol;
    }

    public void setVarSymbol(String varSymbol) {
        this.varSymbol = varSymbol;
    }

    public String getNazevZamestnavatele() {
        return nazevZamestnavatele;
    }

    public void setNazevZamestnavatele(String nazevZamestnavatele) {
        this.nazevZamestnavatele = nazevZamestnavatele;
    }

    public String getIkMpsv() {
        return ikMpsv;
    }

    public void setIkMpsv(String ikMpsv) {
        this.ikMpsv = ikMpsv;
    }

    public String getIdPpv() {
        return idPpv;
    }

    public void setIdPpv(String idPpv) {
        this.idPpv = idPpv;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public Calendar getDatNar() {
        return datNar;
    }

    public void setDatNar(Calendar datNar) {
        this.datNar = datNar;
    }

    public String getPrijmeniRod() {
        return prijmeniRod;
    }

    public void setPrijmeniRod(String prijmeniRod) {
        this.prijmeniRod = prijmeniRod;
    }

    public String getMistoNaroz() {
        return mistoNaroz;
    }

    public void setMistoNaroz(String mistoNaroz) {
        this.mistoNaroz = mistoNaroz;
    }

    public String getStatNaroz() {
        return statNaroz;
    }

    public void setStatNaroz(String statNaroz) {
        this.statNaroz = statNaroz;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getStatObcan() {
        return statObcan;
    }

    public void setStatObcan(String statObcan) {
        this.statObcan = statObcan;
    }

    public String getStatRezid() {
        return statRezid;
    }

    public void setStatRezid(String statRezid) {
        this.statRezid = statRezid;
    }

    public Calendar getSkutecnyNastup() {
        return skutecnyNastup;
    }

    public void setSkutecnyNastup(Calendar skutecnyNastup) {
        this.skutecnyNastup = skutecnyNastup;
    }

    public Calendar getKonecPomeru() {
        return konecPomeru;
    }

    public void setKonecPomeru(Calendar konecPomeru) {
        this.konecPomeru = konecPomeru;
    }

    public String getKodCsszPP() {
        return kodCsszPP;
    }

    public void setKodCsszPP(String kodCsszPP) {
        this.kodCsszPP = kodCsszPP;
    }

    public String getBlizsiUrceniPpvK() {
        return blizsiUrceniPpvK;
    }

    public void setBlizsiUrceniPpvK(String blizsiUrceniPpvK) {
        this.blizsiUrceniPpvK = blizsiUrceniPpvK;
    }

    public boolean isMalyRozsah() {
        return malyRozsah;
    }

    public void setMalyRozsah(boolean malyRozsah) {
        this.malyRozsah = malyRozsah;
    }

    public Calendar getZacatekPomeru() {
        return zacatekPomeru;
    }

    public void setZacatekPomeru(Calendar zacatekPomeru) {
        this.zacatekPomeru = zacatekPomeru;
    }

    public String getPostaveniVZam() {
        return postaveniVZam;
    }

    public void setPostaveniVZam(String postaveniVZam) {
        this.postaveniVZam = postaveniVZam;
    }

    public String getPracRezimK() {
        return pracRezimK;
    }

    public void setPracRezimK(String pracRezimK) {
        this.pracRezimK = pracRezimK;
    }

    public boolean isNepretrzityProvoz() {
        return nepretrzityProvoz;
    }

    public void setNepretrzityProvoz(boolean nepretrzityProvoz) {
        this.nepretrzityProvoz = nepretrzityProvoz;
    }

    public String getProfese() {
        return profese;
    }

    public void setProfese(String profese) {
        this.profese = profese;
    }

    public String getPozice() {
        return pozice;
    }

    public void setPozice(String pozice) {
        this.pozice = pozice;
    }

    public boolean isPoziceVedouci() {
        return poziceVedouci;
    }

    public void setPoziceVedouci(boolean poziceVedouci) {
        this.poziceVedouci = poziceVedouci;
    }

    public boolean isZamestnanecNenastoupil() {
        return zamestnanecNenastoupil;
    }

    public void setZamestnanecNenastoupil(boolean zamestnanecNenastoupil) {
        this.zamestnanecNenastoupil = zamestnanecNenastoupil;
    }

    public String getAdrUlice() {
        return adrUlice;
    }

    public void setAdrUlice(String adrUlice) {
        this.adrUlice = adrUlice;
    }

    /**
     * Whitespace is removed on every read rather than in the setter. The field keeps the raw text,
     * and each call recomputes the cleaned value; the other getters calling
     * WSStringUtils.deleteWhitespace follow the same pattern.
     */
    public String getAdrCisPopisne() {
        return WSStringUtils.deleteWhitespace(adrCisPopisne);
    }

    public void setAdrCisPopisne(String adrCisPopisne) {
        this.adrCisPopisne = adrCisPopisne;
    }

    /**
     * Uses the same read-time whitespace removal as getAdrCisPopisne.
     */
    public String getAdrCisOrientacni() {
        return WSStringUtils.deleteWhitespace(adrCisOrientacni);
    }

    public void setAdrCisOrientacni(String adrCisOrientacni) {
        this.adrCisOrientacni = adrCisOrientacni;
    }

    /**
     * The postal code is normalized on read like the house numbers, so a value stored with inner
     * spacing comes back compacted by WSStringUtils.deleteWhitespace.
     */
    public String getAdrPsc() {
        return WSStringUtils.deleteWhitespace(adrPsc);
    }

    public void setAdrPsc(String adrPsc) {
        this.adrPsc = adrPsc;
    }

    public String getAdrMesto() {
        return adrMesto;
    }

    public void setAdrMesto(String adrMesto) {
        this.adrMesto = adrMesto;
    }

    public String getAdrStat() {
        return adrStat;
    }

    public void setAdrStat(String adrStat) {
        this.adrStat = adrStat;
    }

    public String getAdrKodRuian() {
        return adrKodRuian;
    }

    public void setAdrKodRuian(String adrKodRuian) {
        this.adrKodRuian = adrKodRuian;
    }

    public String getZdravPoj() {
        return zdravPoj;
    }

    public void setZdravPoj(String zdravPoj) {
        this.zdravPoj = zdravPoj;
    }

    public boolean isPredcasnyDuchod() {
        return predcasnyDuchod;
    }

    public void setPredcasnyDuchod(boolean predcasnyDuchod) {
        this.predcasnyDuchod = predcasnyDuchod;
    }

    public boolean isSnizDuchVek() {
        return snizDuchVek;
    }

    public void setSnizDuchVek(boolean snizDuchVek) {
        this.snizDuchVek = snizDuchVek;
    }

    public String getNejvyssiVzdelaniK() {
        return nejvyssiVzdelaniK;
    }

    public void setNejvyssiVzdelaniK(String nejvyssiVzdelaniK) {
        this.nejvyssiVzdelaniK = nejvyssiVzdelaniK;
    }

    public String getPracCiziPredpisy() {
        return pracCiziPredpisy;
    }

    public void setPracCiziPredpisy(String pracCiziPredpisy) {
        this.pracCiziPredpisy = pracCiziPredpisy;
    }

    public String getKodStatuCizichPredpisu() {
        return kodStatuCizichPredpisu;
    }

    public void setKodStatuCizichPredpisu(String kodStatuCizichPredpisu) {
        this.kodStatuCizichPredpisu = kodStatuCizichPredpisu;
    }

    public String getRodneCislo() {
        return rodneCislo;
    }

    public void setRodneCislo(String rodneCislo) {
        this.rodneCislo = rodneCislo;
    }

    public String getEcp() {
        return ecp;
    }

    public void setEcp(String ecp) {
        this.ecp = ecp;
    }

    public String getRezidUlice() {
        return rezidUlice;
    }

    public void setRezidUlice(String rezidUlice) {
        this.rezidUlice = rezidUlice;
    }

    /**
     * Applies the same read-time whitespace removal as the adr* house numbers, to the rezid*
     * block.
     */
    public String getRezidCisPopisne() {
        return WSStringUtils.deleteWhitespace(rezidCisPopisne);
    }

    public void setRezidCisPopisne(String rezidCisPopisne) {
        this.rezidCisPopisne = rezidCisPopisne;
    }

    /**
     * Uses the same read-time whitespace removal as getRezidCisPopisne.
     */
    public String getRezidCisOrientacni() {
        return WSStringUtils.deleteWhitespace(rezidCisOrientacni);
    }

    public void setRezidCisOrientacni(String rezidCisOrientacni) {
        this.rezidCisOrientacni = rezidCisOrientacni;
    }

    /**
     * Returned exactly as set, with no whitespace removal, unlike getAdrPsc.
     */
    public String getRezidPsc() {
        return rezidPsc;
    }

    public void setRezidPsc(String rezidPsc) {
        this.rezidPsc = rezidPsc;
    }

    public String getRezidMesto() {
        return rezidMesto;
    }

    public void setRezidMesto(String rezidMesto) {
        this.rezidMesto = rezidMesto;
    }

    public String getTypDanoveIdentifikace() {
        return typDanoveIdentifikace;
    }

    public void setTypDanoveIdentifikace(String typDanoveIdentifikace) {
        this.typDanoveIdentifikace = typDanoveIdentifikace;
    }

    /**
     * Strips whitespace from the stored identifier on each read; the setter stores the value
     * unchanged.
     */
    public String getDanovyIdentifikator() {
        return WSStringUtils.deleteWhitespace(danovyIdentifikator);
    }

    public void setDanovyIdentifikator(String danovyIdentifikator) {
        this.danovyIdentifikator = danovyIdentifikator;
    }

    public Calendar getPlatnostZmenyStatuRezidentstviOd() {
        return platnostZmenyStatuRezidentstviOd;
    }

    public void setPlatnostZmenyStatuRezidentstviOd(Calendar platnostZmenyStatuRezidentstviOd) {
        this.platnostZmenyStatuRezidentstviOd = platnostZmenyStatuRezidentstviOd;
    }

    public String getTypDokladu() {
        return typDokladu;
    }

    public void setTypDokladu(String typDokladu) {
        this.typDokladu = typDokladu;
    }

    public String getCisloDokladu() {
        return cisloDokladu;
    }

    public void setCisloDokladu(String cisloDokladu) {
        this.cisloDokladu = cisloDokladu;
    }

    public String getDokladVydal() {
        return dokladVydal;
    }

    public void setDokladVydal(String dokladVydal) {
        this.dokladVydal = dokladVydal;
    }

    public String getStatVydani() {
        return statVydani;
    }

    public void setStatVydani(String statVydani) {
        this.statVydani = statVydani;
    }

    public String getVolnyPristupTrhPrace() {
        return volnyPristupTrhPrace;
    }

    public void setVolnyPristupTrhPrace(String volnyPristupTrhPrace) {
        this.volnyPristupTrhPrace = volnyPristupTrhPrace;
    }

    public String getDuvodVolnehoPristupu() {
        return duvodVolnehoPristupu;
    }

    public void setDuvodVolnehoPristupu(String duvodVolnehoPristupu) {
        this.duvodVolnehoPristupu = duvodVolnehoPristupu;
    }

    public String getDruhPracOpravneni() {
        return druhPracOpravneni;
    }

    public void setDruhPracOpravneni(String druhPracOpravneni) {
        this.druhPracOpravneni = druhPracOpravneni;
    }

    public String getIdentifikatorOpravneni() {
        return identifikatorOpravneni;
    }

    public void setIdentifikatorOpravneni(String identifikatorOpravneni) {
        this.identifikatorOpravneni = identifikatorOpravneni;
    }

    public Calendar getOpravneniOd() {
        return opravneniOd;
    }

    public void setOpravneniOd(Calendar opravneniOd) {
        this.opravneniOd = opravneniOd;
    }

    public Calendar getOpravneniDo() {
        return opravneniDo;
    }

    public void setOpravneniDo(Calendar opravneniDo) {
        this.opravneniDo = opravneniDo;
    }

    public String getKrajskaPobockaUP() {
        return krajskaPobockaUP;
    }

    public void setKrajskaPobockaUP(String krajskaPobockaUP) {
        this.krajskaPobockaUP = krajskaPobockaUP;
    }

    public String getUkoncenoSmrti() {
        return ukoncenoSmrti;
    }

    public void setUkoncenoSmrti(String ukoncenoSmrti) {
        this.ukoncenoSmrti = ukoncenoSmrti;
    }

    public String getDuvodNeposkytnutiPodkladu() {
        return duvodNeposkytnutiPodkladu;
    }

    public void setDuvodNeposkytnutiPodkladu(String duvodNeposkytnutiPodkladu) {
        this.duvodNeposkytnutiPodkladu = duvodNeposkytnutiPodkladu;
    }

    /**
     * May return null when no value was set; unboxing it directly into an int would throw
     * NullPointerException.
     */
    public Integer getPrumerCistyVydelek() {
        return prumerCistyVydelek;
    }

    public void setPrumerCistyVydelek(Integer prumerCistyVydelek) {
        this.prumerCistyVydelek = prumerCistyVydelek;
    }

    public String getNarokOdstupne() {
        return narokOdstupne;
    }

    public void setNarokOdstupne(String narokOdstupne) {
        this.narokOdstupne = narokOdstupne;
    }

    public String getOdstupneVyplaceno() {
        return odstupneVyplaceno;
    }

    public void setOdstupneVyplaceno(String odstupneVyplaceno) {
        this.odstupneVyplaceno = odstupneVyplaceno;
    }

    public String getDuvodUkonceni() {
        return duvodUkonceni;
    }

    public void setDuvodUkonceni(String duvodUkonceni) {
        this.duvodUkonceni = duvodUkonceni;
    }

    /**
     * Returns the internal array itself, not a copy, so writing to its slots changes this record.
     * It is null if setDobaDuchPojPeriods has not been called.
     */
    public Period[] getDobaDuchPojPeriods() {
        return dobaDuchPojPeriods;
    }

    /**
     * Builds one Period per index by pairing from.get(i) with to.get(i). For example, from = [A,
     * B] and to = [C, D] gives two periods, (A, C) and (B, D). Passing a null list throws
     * NullPointerException at the first size() call.
     */
    public void setDobaDuchPojPeriods(List<Calendar> from, List<Calendar> to) {
        // The size check runs before anything is allocated or assigned. On a mismatch, such as 2
        // start dates and 1 end date, the exception leaves the previously stored array in place.
        if (from.size() != to.size()) {
            throw new IllegalArgumentException("Arguments have different size");
        }

        // Two empty lists produce a zero-length array, not null, so after such a call
        // getDobaDuchPojPeriods no longer returns null.
        Period[] periods = new Period[from.size()];
        // Bounding the loop by from.size() is enough for both lists, because the check above has
        // already made the two sizes equal.
        for (int i = 0; i < from.size(); i++) {
            periods[i] = new Period(from.get(i), to.get(i));
        }

        // The field is assigned only after the array is fully built, so a failure while filling it
        // cannot leave a partly filled array stored.
        this.dobaDuchPojPeriods = periods;
    }

    /**
     * Null means no amount was supplied, as opposed to an amount of 0.
     */
    public Long getNahradaPriSkonceni() {
        return nahradaPriSkonceni;
    }

    public void setNahradaPriSkonceni(Long nahradaPriSkonceni) {
        this.nahradaPriSkonceni = nahradaPriSkonceni;
    }

    public Long getOdstupnePar67() {
        return odstupnePar67;
    }

    public void setOdstupnePar67(Long odstupnePar67) {
        this.odstupnePar67 = odstupnePar67;
    }

    public String getTypZdravOmezeni() {
        return typZdravOmezeni;
    }

    public void setTypZdravOmezeni(String typZdravOmezeni) {
        this.typZdravOmezeni = typZdravOmezeni;
    }

    public String getDrzitelZtp() {
        return drzitelZtp;
    }

    public void setDrzitelZtp(String drzitelZtp) {
        this.drzitelZtp = drzitelZtp;
    }

    public Calendar getZdravOmezeniOd() {
        return zdravOmezeniOd;
    }

    public void setZdravOmezeniOd(Calendar zdravOmezeniOd) {
        this.zdravOmezeniOd = zdravOmezeniOd;
    }

    public Calendar getZdravOmezeniDo() {
        return zdravOmezeniDo;
    }

    public void setZdravOmezeniDo(Calendar zdravOmezeniDo) {
        this.zdravOmezeniDo = zdravOmezeniDo;
    }

    public String getDruhPobiranehoDuchodu() {
        return druhPobiranehoDuchodu;
    }

    public void setDruhPobiranehoDuchodu(String druhPobiranehoDuchodu) {
        this.druhPobiranehoDuchodu = druhPobiranehoDuchodu;
    }

    public Calendar getDuchodPobiranOd() {
        return duchodPobiranOd;
    }

    public void setDuchodPobiranOd(Calendar duchodPobiranOd) {
        this.duchodPobiranOd = duchodPobiranOd;
    }

    public String getDuvodPredcasnehoUkonceni() {
        return duvodPredcasnehoUkonceni;
    }

    public void setDuvodPredcasnehoUkonceni(String duvodPredcasnehoUkonceni) {
        this.duvodPredcasnehoUkonceni = duvodPredcasnehoUkonceni;
    }

    public String getVzdelaniProProfesi() {
        return vzdelaniProProfesi;
    }

    public void setVzdelaniProProfesi(String vzdelaniProProfesi) {
        this.vzdelaniProProfesi = vzdelaniProProfesi;
    }

    public String getPraceProbihaPrevazne() {
        return praceProbihaPrevazne;
    }

    public void setPraceProbihaPrevazne(String praceProbihaPrevazne) {
        this.praceProbihaPrevazne = praceProbihaPrevazne;
    }

    public String getCizPojNazev() {
        return cizPojNazev;
    }

    public void setCizPojNazev(String cizPojNazev) {
        this.cizPojNazev = cizPojNazev;
    }

    public String getCizPojCislo() {
        return cizPojCislo;
    }

    public void setCizPojCislo(String cizPojCislo) {
        this.cizPojCislo = cizPojCislo;
    }

    public String getCizPojSpecifikace() {
        return cizPojSpecifikace;
    }

    public void setCizPojSpecifikace(String cizPojSpecifikace) {
        this.cizPojSpecifikace = cizPojSpecifikace;
    }

    public String getCizPojUlice() {
        return cizPojUlice;
    }

    public void setCizPojUlice(String cizPojUlice) {
        this.cizPojUlice = cizPojUlice;
    }

    /**
     * Returned as stored, without the whitespace removal applied to getCizPojCisOrientacni.
     */
    public String getCizPojCisPopisne() {
        return cizPojCisPopisne;
    }

    public void setCizPojCisPopisne(String cizPojCisPopisne) {
        this.cizPojCisPopisne = cizPojCisPopisne;
    }

    /**
     * The only cizPoj* getter that strips whitespace on read.
     */
    public String getCizPojCisOrientacni() {
        return WSStringUtils.deleteWhitespace(cizPojCisOrientacni);
    }

    public void setCizPojCisOrientacni(String cizPojCisOrientacni) {
        this.cizPojCisOrientacni = cizPojCisOrientacni;
    }

    /**
     * Returned as stored; unlike getAdrPsc, no whitespace is removed.
     */
    public String getCizPojPsc() {
        return cizPojPsc;
    }

    public void setCizPojPsc(String cizPojPsc) {
        this.cizPojPsc = cizPojPsc;
    }

    public String getCizPojMesto() {
        return cizPojMesto;
    }

    public void setCizPojMesto(String cizPojMesto) {
        this.cizPojMesto = cizPojMesto;
    }

    public String getCizPojStat() {
        return cizPojStat;
    }

    public void setCizPojStat(String cizPojStat) {
        this.cizPojStat = cizPojStat;
    }

    public String getContractPlace() {
        return contractPlace;
    }

    public void setContractPlace(String contractPlace) {
        this.contractPlace = contractPlace;
    }

    public String getJobCit() {
        return jobCit;
    }

    public void setJobCit(String jobCit) {
        this.jobCit = jobCit;
    }

    public String getJobMunicode() {
        return jobMunicode;
    }

    public void setJobMunicode(String jobMunicode) {
        this.jobMunicode = jobMunicode;
    }

    public String getPredpokladaneMistoVykonu() {
        return predpokladaneMistoVykonu;
    }

    public void setPredpokladaneMistoVykonu(String predpokladaneMistoVykonu) {
        this.predpokladaneMistoVykonu = predpokladaneMistoVykonu;
    }

    public String getPobytCrUlice() {
        return pobytCrUlice;
    }

    public void setPobytCrUlice(String pobytCrUlice) {
        this.pobytCrUlice = pobytCrUlice;
    }

    /**
     * Strips whitespace on read, like the adr* and rezid* house-number getters.
     */
    public String getPobytCrCisPopisne() {
        return WSStringUtils.deleteWhitespace(pobytCrCisPopisne);
    }

    public void setPobytCrCisPopisne(String pobytCrCisPopisne) {
        this.pobytCrCisPopisne = pobytCrCisPopisne;
    }

    /**
     * Uses the same read-time whitespace removal as getPobytCrCisPopisne.
     */
    public String getPobytCrCisOrientacni() {
        return WSStringUtils.deleteWhitespace(pobytCrCisOrientacni);
    }

    public void setPobytCrCisOrientacni(String pobytCrCisOrientacni) {
        this.pobytCrCisOrientacni = pobytCrCisOrientacni;
    }

    /**
     * Returned as stored, with no whitespace removal.
     */
    public String getPobytCrPsc() {
        return pobytCrPsc;
    }

    public void setPobytCrPsc(String pobytCrPsc) {
        this.pobytCrPsc = pobytCrPsc;
    }

    public String getPobytCrMesto() {
        return pobytCrMesto;
    }

    public void setPobytCrMesto(String pobytCrMesto) {
        this.pobytCrMesto = pobytCrMesto;
    }

    public String getPobytCrKodRuian() {
        return pobytCrKodRuian;
    }

    public void setPobytCrKodRuian(String pobytCrKodRuian) {
        this.pobytCrKodRuian = pobytCrKodRuian;
    }

    public RegzecEmployeeType getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(RegzecEmployeeType employeeType) {
        this.employeeType = employeeType;
    }

    /**
     * May return null when setWarnings was never called or was given null; use hasWarnings to test
     * for content without a null check.
     */
    public List<String> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    /**
     * The null test comes first so that isEmpty is never called on a null list. Null gives false,
     * an empty list gives false, and a list with one entry gives true.
     */
    public boolean hasWarnings() {
        return this.warnings != null && !this.warnings.isEmpty();
    }

    /**
     * These accessors serve fields declared in the main field block; their position in the class
     * has no effect on behavior.
     */
    public String getNazevSoucOrg() {
        return nazevSoucOrg;
    }

    public void setNazevSoucOrg(String nazevSoucOrg) {
        this.nazevSoucOrg = nazevSoucOrg;
    }

    public String getNazevPredOrg() {
        return nazevPredOrg;
    }

    public void setNazevPredOrg(String nazevPredOrg) {
        this.nazevPredOrg = nazevPredOrg;
    }

    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    public String getVcp() {
        return vcp;
    }

    public void setVcp(String vcp) {
        this.vcp = vcp;
    }

    public String getDrivejsiPrijmeni() {
        return drivejsiPrijmeni;
    }

    public void setDrivejsiPrijmeni(String drivejsiPrijmeni) {
        this.drivejsiPrijmeni = drivejsiPrijmeni;
    }

}
