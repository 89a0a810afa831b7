package cz.talretro.service.mzdy.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.PotOZdanPrijmech;
import cz.talretro.vo.w.Uzivatel;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegislVystupyHelper {

  private static final Logger LOG = LoggerFactory.getLogger(LegislVystupyHelper.class);

  private WSValueObjectBL bl;

  private void fillPotOZdanPrijmechHlavicka(PotOZdanPrijmech potvrzeni, Osoba osoba) {
    final String jmenoAPrijmeni = WSFormatUtil.joinStringNotBlank(" ", new String[] {
        osoba.getJmeno(), osoba.getPrijmeni() });
    potvrzeni.setJmenoAPrijmeni(jmenoAPrijmeni);
    potvrzeni.setJmeno(osoba.getJmeno());
    potvrzeni.setPrijmeni(osoba.getPrijmeni());
    potvrzeni.setRodneCislo(getNNString(osoba.getRodCis()));
    String adresa = getNNString(osoba.getMesto());
    // The parts are joined only when present. Example: "Praha", "Dlouha", "5" gives "Praha, Dlouha
    // 5"; with only a city it stays "Praha".
    if (!WSValidationUtil.isBlank(adresa)
        && (!WSValidationUtil.isBlank(osoba.getUlice()) || !WSValidationUtil.isBlank(osoba.getCisDomu()))) {
      adresa += ", ";
    }
    adresa += getNNString(osoba.getUlice());
    if (!WSValidationUtil.isBlank(adresa) && !WSValidationUtil.isBlank(osoba.getCisDomu())) {
      adresa += " ";
    }
    adresa += getNNString(osoba.getCisDomu());
    potvrzeni.setBydliste(adresa);
    // Spaces are stripped from the postcode, so "110 00" is stored as "11000".
    potvrzeni.setPsc(getNNString(StringUtils.deleteWhitespace(osoba.getPsc())));
  }

  private void fillPotOZdanPrijmechVycty(PotOZdanPrijmech potvrzeni, Osoba osoba, int rok)
      throws WSDaoLocalizedException {
    OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(58102);
    PracPomHlavBLImpl pracPomBL = (PracPomHlavBLImpl) bl.getVoBL(58112);

    List<Osoba> nastOsoby = null;
    List<PracPomHlav> pracPomy = null;
    IOrder[] oldOrders = osobaBL.getOrder();
    try {
      WSFilters.WSFilter filter = WSFilters.eq("osobaHlav", osoba.getOsobaHlav());
      WSOrder orders = WSOrder.asc("platiOd");
      osobaBL.setOrder(new IOrder[] { orders });
      nastOsoby = osobaBL.readTO(filter);
      pracPomy = pracPomBL.readTO(WSFilters.eq("osoba", osoba.getOsobaHlav()));
    } catch (WSDaoException exc) {
      LOG.error("Could not load informations about person.", exc);
      final String errMsg = bl.getMessage("mzdyVystupNelzeNacistNastOsobDB",
          "Nepodařilo se načíst historii nastavení osoby.");
      throw new WSDaoLocalizedException(errMsg, exc);
    } finally {
      // The sort order is state on the shared BL object, so it is put back even when the read
      // fails; otherwise later readers of osobaBL would inherit the platiOd ordering.
      osobaBL.setOrder(oldOrders);
    }

    SortedSet<Integer> mesiceProhlas = new TreeSet<>();
    Map<String, SortedSet<Integer>> deti = new HashMap<>();
    Map<String, SortedSet<Integer>> invalidita = new HashMap<>();
    SortedSet<Integer> student = new TreeSet<>();
    for (int i = 0; i < 12; i++) {
      // A month counts only when some employment is active in it. Settings valid in that month are
      // ignored otherwise. Several settings may match one month, and the sorted sets then collapse
      // the duplicates.
      if (getExistujeAktivniPracPomer(pracPomy, rok, i)) {
        for (Osoba os : nastOsoby) {
          if (getPlatiVTomtoMesici(os, rok, i)) {
            if (os.isPodpisProhl()) {
              // Calendar months run 0..11, but the sets and the formatted intervals use 1..12.
              mesiceProhlas.add(i + 1);
            }
            for (OsobaBlizkaHlav dite : os.getDetiOdpoc()) {
              // Children share one list here with no 1st/2nd distinction. This branch is used only
              // up to 2014.
              String key = getKey(dite);
              addSetValue(deti, key, i + 1);
            }
            if (os.isInvalCast()) {
              WSLangSetting castInvLS = WSConfig.getLangSetting(
                  8, Osoba.class.getName(), "invalCast");
              // Partial and full invalidity are keyed by their localized titles, so each gets its
              // own row and month range.
              addSetValue(invalidita, castInvLS.getTitle(), i + 1);
            }
            if (os.isInvalPlna()) {
              WSLangSetting plnaInvLS = WSConfig.getLangSetting(
                  8, Osoba.class.getName(), "invalPlna");
              addSetValue(invalidita, plnaInvLS.getTitle(), i + 1);
            }
            if (os.isStudent()) {
              student.add(i + 1);
            }
          }
        }
      }
    }
    potvrzeni.setPodepsal(true);
    // Signing in all twelve months, or in none, is reported as the whole year rather than a month
    // list; only the no-signature case also clears the signed flag. Example: months {1..12} gives
    // "rok", and {3,4,5} goes to the month field as an interval.
    if (mesiceProhlas.size() == 12 || mesiceProhlas.size() == 0) {
      potvrzeni.setZdanObd(rok + "");
      if (mesiceProhlas.size() == 0) {
        potvrzeni.setPodepsal(false);
      }
    } else {
      potvrzeni.setMesObd(WSFormatUtil.formatInterval(mesiceProhlas));
    }
    if (rok <= 2014) {
      for (String dite : deti.keySet()) {
        PotOZdanPrijmech.PozpPolozka pol = new PotOZdanPrijmech.PozpPolozka();
        pol.setPopis(dite);
        pol.setOdDo(WSFormatUtil.formatInterval(deti.get(dite)));
        potvrzeni.getDeti().add(pol);
      }
    } else { // od roku 2015 se rozlisuji 1., 2. a dalsi deti odpoctove
      try {
        nactiDetiOd2015(potvrzeni, nastOsoby, pracPomy, rok);
      } catch (WSDaoException e) {
        // Rewrapped so callers only have to handle the localized exception type; the message is
        // kept.
        throw new WSDaoLocalizedException(e.getLocalizedMessage(), e);
      }
    }
    for (String inv : invalidita.keySet()) {
      PotOZdanPrijmech.PozpPolozka pol = new PotOZdanPrijmech.PozpPolozka();
      pol.setPopis(inv);
      pol.setOdDo(WSFormatUtil.formatInterval(invalidita.get(inv)));
      potvrzeni.getInvalidity().add(pol);
    }
    if (!student.isEmpty()) {
      PotOZdanPrijmech.PozpPolozka pol = new PotOZdanPrijmech.PozpPolozka();
      // Study months are reported as one row with a fixed placeholder description, since no school
      // is recorded.
      pol.setPopis("-----");
      pol.setOdDo(WSFormatUtil.formatInterval(student));
      potvrzeni.getSkoly().add(pol);
    }
  }

  private void nactiDetiOd2015(PotOZdanPrijmech potvrzeni, List<Osoba> nastOsoby,
      List<PracPomHlav> pracPomy, int rok) throws WSDaoException {
    Map<String, PotOZdanPrijmech.PozpPolozkaDite> polDetiMap = nactiDetiOd2015(
        nastOsoby, pracPomy, rok);
    for (PotOZdanPrijmech.PozpPolozkaDite d : polDetiMap.values()) {
      potvrzeni.getDeti().add(d);
    }
  }

  /**
   * Each child appears once in the result even if it was first, second and further child in
   * different months. The three passes fill separate interval fields of the same item. The result
   * is a HashMap, so the order of children is unspecified.
   */
  public Map<String, PotOZdanPrijmech.PozpPolozkaDite> nactiDetiOd2015(List<Osoba> nastOsoby,
      List<PracPomHlav> pracPomy, int rok) throws WSDaoException {
    Map<String, SortedSet<Integer>> deti1 = new HashMap<>(); // 1. dite
    Map<String, SortedSet<Integer>> deti2 = new HashMap<>(); // 2. dite
    Map<String, SortedSet<Integer>> deti = new HashMap<>(); // dalsi deti
    Map<String, OsobaBlizkaHlav> detiMap = new HashMap<>(); // kvuli ulozeni
    nactiDetiOd2015(deti1, deti2, deti, detiMap, nastOsoby, pracPomy, rok);
    Map<String, PotOZdanPrijmech.PozpPolozkaDite> polDetiMap = new HashMap<>();

    // zpracovat 1. dite
    pridejDoMapy(polDetiMap, detiMap, deti1, true, false, rok);
    // zpracovat 2. dite
    pridejDoMapy(polDetiMap, detiMap, deti2, false, true, rok);
    // zpracovat dalsi deti
    pridejDoMapy(polDetiMap, detiMap, deti, false, false, rok);
    return polDetiMap;
  }

  private void nactiDetiOd2015(Map<String, SortedSet<Integer>> deti1,
      Map<String, SortedSet<Integer>> deti2, Map<String, SortedSet<Integer>> deti,
      Map<String, OsobaBlizkaHlav> detiMap, List<Osoba> nastOsoby,
      List<PracPomHlav> pracPomy, int rok) {
    for (int i = 0; i < 12; i++) {
      if (getExistujeAktivniPracPomer(pracPomy, rok, i)) {
        for (Osoba os : nastOsoby) {
          if (getPlatiVTomtoMesici(os, rok, i)) {
            if (os.getDiteOdpoc1() != null) {
              String key = getKey(os.getDiteOdpoc1());
              detiMap.put(key, os.getDiteOdpoc1());
              addSetValue(deti1, key, i + 1);
            }
            if (os.getDiteOdpoc2() != null) {
              String key = getKey(os.getDiteOdpoc2());
              detiMap.put(key, os.getDiteOdpoc2());
              addSetValue(deti2, key, i + 1);
            }
            for (OsobaBlizkaHlav dite : os.getDetiOdpoc()) {
              String key = getKey(dite);
              detiMap.put(key, dite);
              addSetValue(deti, key, i + 1);
            }
          }
        }
      }
    }
  }

  private boolean getExistujeAktivniPracPomer(List<PracPomHlav> pracPomy, int rok, int i) {
    PracPomHlavBLImpl pracPomHlavBL = (PracPomHlavBLImpl) bl.getVoBL(58112);
    for (PracPomHlav pracPom : pracPomy) {
      if (pracPomHlavBL.isAktivniPracPomer(pracPom.getAktivniOd(), pracPom.getAktivniDo(), rok, i)) {
        return true;
      }
    }
    return false;
  }

  private boolean getPlatiVTomtoMesici(Osoba os, int rok, int i) {
    Calendar firstDay = new GregorianCalendar(rok, i, 1);
    Calendar lastDay = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(
        rok, i, 1));
    return getPlatiVTomtoObdobi(os.getPlatiOd(), os.getPlatiDo(), firstDay, lastDay);
  }

  private boolean isZtpTentoRok(OsobaBlizkaHlav osobaBlizkaHlav, int rok)
      throws WSDaoException {
    Calendar firstDay = new GregorianCalendar(rok, 0, 1);
    Calendar lastDay = WSCalendarUtil.getEndOfThisYear(firstDay);
    OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) bl.getVoBL(58935);
    return osobaBlizkaBL.isZtpPVObdobi(osobaBlizkaHlav, firstDay, lastDay);
  }

  private boolean isZtpTentoMesic(OsobaBlizkaHlav osobaBlizkaHlav, int rok, int mesic)
      throws WSDaoException {
    Calendar firstDay = new GregorianCalendar(rok, mesic, 1);
    Calendar lastDay = WSCalendarUtil.getEndOfThisMonth(firstDay);
    OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) bl.getVoBL(58935);
    return osobaBlizkaBL.isZtpPVObdobi(osobaBlizkaHlav, firstDay, lastDay);
  }

  private boolean getPlatiVTomtoObdobi(Calendar odData, Calendar doData,
      Calendar firstDay, Calendar lastDay) {
    // Overlap test with inclusive bounds, and a null bound is open. A setting with platiDo on 1
    // March still counts for March; one with platiOd on 31 March counts for March but not for
    // February.
    boolean platiCelyRok = odData == null && doData == null;
    boolean platiOdZac = doData == null || !doData.before(firstDay);
    boolean platiDoKon = odData == null || !odData.after(lastDay);
    boolean platiVMesici = platiOdZac && platiDoKon;
    return platiCelyRok || platiVMesici;
  }

  private void pridejDoMapy(
      Map<String, PotOZdanPrijmech.PozpPolozkaDite> polDetiMap,
      Map<String, OsobaBlizkaHlav> detiMap,
      Map<String, SortedSet<Integer>> detiMesice, boolean isPrvni, boolean isDruhe,
      int rok) throws WSDaoException {
    for (String dite : detiMesice.keySet()) {
      OsobaBlizkaHlav d = detiMap.get(dite);
      PotOZdanPrijmech.PozpPolozkaDite pol;
      // Items are created by the first pass that sees the child and reused by later passes.
      // detiMap holds every key of detiMesice because both are filled together.
      if (!polDetiMap.containsKey(dite)) {
        pol = new PotOZdanPrijmech.PozpPolozkaDite();
        String jmeno = d.getJmeno() == null ? "" : d.getJmeno();
        String prijmeni = d.getPrijmeni() == null ? "" : d.getPrijmeni();
        // The display name is built independently of the key, and missing parts become empty
        // strings.
        pol.setJmenoPrijmeni(jmeno + " " + prijmeni);
        pol.setRc(d.getRodCis());
      } else {
        pol = polDetiMap.get(dite);
      }
      if (isPrvni) {
        pol.setOdDoJedno(WSFormatUtil.formatInterval(detiMesice.get(dite)));
      } else if (isDruhe) {
        pol.setOdDoDruhe(WSFormatUtil.formatInterval(detiMesice.get(dite)));
      } else {
        pol.setOdDoDalsi(WSFormatUtil.formatInterval(detiMesice.get(dite)));
      }
      // The per-month ZTP scan runs only when the yearly check passes. Children without ZTP in the
      // year leave ztpOdDo unset rather than empty.
      if (isZtpTentoRok(d, rok)) {
        Set<Integer> ztpOdDo = new TreeSet<>();
        for (int i = 0; i <= 11; i++) {
          Calendar calOd = new GregorianCalendar(rok, i, 1);
          Calendar calDo = WSCalendarUtil.getEndOfThisMonth(calOd);
          if (OsobaBlizkaBLImpl.isZtppVObdobi(Set.of(d), calOd, calDo)) {
            ztpOdDo.add(i + 1);
          }
        }
        pol.setZtpOdDo(WSFormatUtil.formatInterval(ztpOdDo));
      }
      polDetiMap.put(dite, pol);
    }
  }

  private void fillPotOZdanPrijmechPaticka(PotOZdanPrijmech potvrzeni, UctoProject project)
      throws WSDaoLocalizedException {
    Nastaveni nast = getNastaveni();
    String jmenoAdresa = (!WSValidationUtil.isBlank(nast.getNazFirmy()) ? nast.getNazFirmy() : "");
    if (!WSValidationUtil.isBlank(nast.getUliceNazev())) {
      jmenoAdresa += "\n" + nast.getUliceNazev() + " " + nast.getCisloPopisAOrient();
    }
    jmenoAdresa += "\n" + nast.getPsc();
    if (!WSValidationUtil.isBlank(nast.getPsc())) {
      jmenoAdresa += ", ";
    }
    jmenoAdresa += nast.getMesto();
    final String tel = UcetniVystupyHelper.getTelSubjekt(nast);
    final boolean hasTel = !WSValidationUtil.isBlank(tel);
    // The extra capacity only sizes the buffer for ", tel. " plus a number; the builder grows if
    // it is longer.
    final StringBuilder jmenoAdresaSb = new StringBuilder(jmenoAdresa.length() + 20 + 4);
    jmenoAdresaSb.append(jmenoAdresa);
    // The comma separates city and phone only when both are present.
    if (!WSValidationUtil.isBlank(nast.getMesto()) && hasTel) {
      jmenoAdresaSb.append(", ");
    }
    if (hasTel) {
      jmenoAdresaSb.append("tel. ").append(tel);
    }
    potvrzeni.setJmenoAdresaPlatce(jmenoAdresaSb.toString());
    potvrzeni.setDic(nast.getDic());
    Uzivatel uziv = project.getUzivatel();
    String jmenoAPrijmeni = getNNString(uziv.getTitulJmenoPrijmeni());
    potvrzeni.setVyhotovil(jmenoAPrijmeni);
    potvrzeni.setTelefon(UcetniVystupyHelper.getTelUzivatel(project.getUzivatel(), nast));
    // DATUM
    potvrzeni.setDatum(Calendar.getInstance());
  }

  private void addSetValue(Map<String, SortedSet<Integer>> pojmVycet, String key, Integer value) {
    if (pojmVycet.containsKey(key)) {
      pojmVycet.get(key).add(value);
    } else {
      SortedSet<Integer> values = new TreeSet<>();
      values.add(value);
      pojmVycet.put(key, values);
    }
  }

  /**
   * The key joins name, surname and rodné číslo, so the same child in different settings merges
   * its months. Example: "Jan", "Novak", "123" gives "Jan Novak - 123". Two children with
   * identical values would merge as well.
   */
  private String getKey(OsobaBlizkaHlav osobaBlizka) {
    String key = osobaBlizka.getJmeno();
    if (!WSValidationUtil.isBlank(key)) {
      key += " ";
    }
    key += osobaBlizka.getPrijmeni();
    if (!WSValidationUtil.isBlank(key)) {
      key += " - ";
    }
    key += osobaBlizka.getRodCis();
    return key;
  }

  /**
   * Captions of the annual tax computation rows, indexed from zero, so row n sits at index n-1.
   * The last two entries are both parts of row 31.
   */
  private static final String[] DAN_VYPOC_NAZVY_RADKU_2013 = {
      "1.  Úhrn příjmů od všech plátců",
      "2.  Úhrn povinného pojistného (§6 odst. 13 zákona)",
      "3.  Dílčí základ daně od všech plátců",
      "4.  hodnota darů",
      "5.  úroky z úvěru",
      "6.  příspěvky na penzijní připojištění",
      "7.  pojistné na soukromé životní pojištění",
      "8.  členské příspěvky člena odborové organizace",
      "9.  úhrady za zkoušky ověřující výsledky dalšího vzdělávání",
      "10. Nezdanitelné částky celkem",
      "11. Základ daně snížený o nezdanitelné částky",
      "12. Vypočtená daň",
      "13. Sleva na dani §35ba písm. a) na poplatníka",
      "14. Sleva na dani §35ba písm. b) na manželku",
      "15. Sleva na dani §35ba písm. c) na invaliditu prvního nebo druhého stupně",
      "16. Sleva na dani §35ba písm. d) na invaliditu třetího stupně",
      "17. Sleva na dani §35ba písm. e) poplatník je držitelem průkazu ZTP/P",
      "18. Sleva na dani §35ba písm. f) poplatník se soustavně připravuje na budoucí povolání",
      "19. Slevy na dani podle § 35ba zákona celkem",
      "20. Daň po slevě na dani podle § 35ba zákona",
      "21. Úhrn sražených záloh na daň (po slevě na dani)",
      "22. Přeplatek (+) / Nedoplatek (–)",
      "23. Daňové zvýhodnění - nárok celkem",
      "24. Daňové zvýhodnění - z toho sleva na dani",
      "25. Daňové zvýhodnění - daňový bonus",
      "26. Zúčtování záloh na daň po slevě - daň po slevě",
      "27. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě",
      "28. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
      "29. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu",
      "30. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek (+) / Nedoplatek (-)",
      "31. Doplatek ze zúčtování(z ř. 30) činí  a) přeplatek na dani po slevě",
      "31. Doplatek ze zúčtování(z ř. 30) činí  b) doplatek na daňovém bonusu"};

}
