package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.reports.DanVypocet;
import cz.talretro.vo.reports.PodkladyFinInfo;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public class LegislVystupyHelper
{
  private WSValueObjectBL bl;

  /**
   * The rate depends on the year. Before 2016 the result is null, 2019 and 2020 use the 2018
   * rates, and every year from 2021 uses the 2022 rates. isPrvni takes precedence over isDruhe.
   */
  private BigDecimal vypoctiSlevu(Map<String, OsobaBlizkaHlav> detiMap, Map<String, SortedSet<Integer>> deti, boolean isPrvni, boolean isDruhe, int rok)
    throws WSDaoException
  {
    if (rok < 2016) {
      return null;
    }

    BigDecimal slevaPrvni = null;
    BigDecimal slevaDruhe = null;
    BigDecimal slevaDalsi = null;

    if (rok == 2016) {
      slevaPrvni = MzdyConstants.SLEVA_PRVNI_DITE_2016;
      slevaDruhe = MzdyConstants.SLEVA_DRUHE_DITE_2016;
      slevaDalsi = MzdyConstants.SLEVA_DALSI_DITE_2016;
    } else if (rok == 2017) {
      slevaPrvni = MzdyConstants.SLEVA_PRVNI_DITE_2017;
      slevaDruhe = MzdyConstants.SLEVA_DRUHE_DITE_2017;
      slevaDalsi = MzdyConstants.SLEVA_DALSI_DITE_2017;
    } else if (rok <= 2020) {
      slevaPrvni = MzdyConstants.SLEVA_PRVNI_DITE_2018;
      slevaDruhe = MzdyConstants.SLEVA_DRUHE_DITE_2018;
      slevaDalsi = MzdyConstants.SLEVA_DALSI_DITE_2018;
    }
    else {
      slevaPrvni = MzdyConstants.SLEVA_PRVNI_DITE_2022;
      slevaDruhe = MzdyConstants.SLEVA_DRUHE_DITE_2022;
      slevaDalsi = MzdyConstants.SLEVA_DALSI_DITE_2022;
    }

    BigDecimal slevaCelkem = new BigDecimal(0);
    for (String dite : deti.keySet()) {
      OsobaBlizkaHlav d = detiMap.get(dite);
      if (isPrvni)
      {
        // deti maps each child to the months it is claimed, so the relief is rate × number of
        // months.
        slevaCelkem = slevaCelkem.add(slevaPrvni.multiply(new BigDecimal(deti.get(dite).size())));
      } else if (isDruhe)
      {
        slevaCelkem = slevaCelkem.add(slevaDruhe.multiply(new BigDecimal(deti.get(dite).size())));
      } else {
        slevaCelkem = slevaCelkem.add(slevaDalsi.multiply(new BigDecimal(deti.get(dite).size())));
      }

      // Each month with ZTP adds the rate once more. Example: 12 claimed months, 3 of them ZTP,
      // gives 15 × rate.
      if (isZtpTentoRok(d, rok)) {
        for (Integer mesic : deti.get(dite)) {
          if (isZtpTentoMesic(d, rok, mesic)) {
            if (isPrvni)
              slevaCelkem = slevaCelkem.add(slevaPrvni);
            else if (isDruhe)
              slevaCelkem = slevaCelkem.add(slevaDruhe);
            else {
              slevaCelkem = slevaCelkem.add(slevaDalsi);
            }
          }
        }

      }

    }

    return slevaCelkem;
  }

  /**
   * Picks the form layout by year: up to 2021, 2022 to 2023, and 2024 on. Row numbers differ
   * between layouts.
   */
  public void sumujDanVypocetOut(DanVypocet data)
  {
    if (data.getRok() <= 2021) {
      sumujDanVypocet(data);
    }
    else if (data.getRok() <= 2023) {
      sumujDanVypocet22(data);
    }
    else
      sumujDanVypocet24(data);
  }

  /**
   * Rows are filled in order because later rows read ones set just before. Moving a step makes it
   * read stale values.
   */
  private void sumujDanVypocet(DanVypocet data)
  {
    // Up to 2020 the base in row 3 is rows 1 + 2. From 2021 row 1 is the base directly (see
    // iDanZakl).
    if (data.getRok() <= 2020) {
      data.setHodnota(3, data.getHodnota(1) + data.getHodnota(2));
    }

    double suma = 0.0D;
    for (int i = 4; i <= 9; i++) {
      suma += data.getHodnota(i);
    }
    data.setHodnota(10, suma);

    int iDanZakl = data.getRok() <= 2020 ? 3 : 1;
    // The base minus deductions is rounded down by WSMath.roundDown at -2 places before the tax is
    // computed.
    double pole11 = WSMath.roundDown(data.getHodnota(iDanZakl) - suma, -2);
    data.setHodnota(11, pole11);

    double dan = vypoctiDan(data.getHodnota(11), 0.0D, data.getRok(), null, true);
    data.setHodnota(12, dan);

    suma = 0.0D;
    for (int i = 13; i <= 18; i++) {
      suma += data.getHodnota(i);
    }
    // The layout up to 2013 has one row fewer, so every later row sits one lower than in the
    // branch below.
    if (data.getRok() <= 2013) {
      data.setHodnota(19, suma);
      data.setHodnota(20, Math.max(0.0D, data.getHodnota(12) - data.getHodnota(19)));
      data.setHodnota(22, data.getHodnota(21) - data.getHodnota(20));
      double r24 = Math.max(Math.min(data.getHodnota(20), data.getHodnota(23)), 0.0D);
      data.setHodnota(24, r24);
      double r25 = 0.0D;
      // Row 25 is nonzero only when row 3 reaches 48000, and then is capped at 52200.
      if (data.getHodnota(3) >= 48000.0D) {
        r25 = Math.min(52200.0D, data.getHodnota(23) - data.getHodnota(24));
      }
      data.setHodnota(25, r25);
      data.setHodnota(26, data.getHodnota(20) - data.getHodnota(24));
      data.setHodnota(27, data.getHodnota(21) - data.getHodnota(26));
      data.setHodnota(29, data.getHodnota(25) - data.getHodnota(28));
      data.setHodnota(30, data.getHodnota(27) + data.getHodnota(29));
      data.setHodnota(31, data.getHodnota(27));
      data.setHodnota(32, data.getHodnota(29));
    } else {
      suma += data.getHodnota(19);
      data.setHodnota(20, suma);
      data.setHodnota(21, Math.max(0.0D, data.getHodnota(12) - data.getHodnota(20)));
      // A nonzero row 24 forces row 23 to zero. Otherwise row 23 is row 22 minus row 21.
      if (WSMath.isNotZero(WSMath.bd(data.getHodnota(24))))
        data.setHodnota(23, 0.0D);
      else {
        data.setHodnota(23, data.getHodnota(22) - data.getHodnota(21));
      }
      // Row 25 is the smaller of rows 21 and 24, never below zero.
      double r25 = Math.max(Math.min(data.getHodnota(21), data.getHodnota(24)), 0.0D);
      data.setHodnota(25, r25);
      double r26;
      // Up to 2020 row 26 is capped at 60300. From 2021 there is no cap.
      if (data.getRok() <= 2020)
        r26 = Math.min(60300.0D, data.getHodnota(24) - data.getHodnota(25));
      else {
        r26 = data.getHodnota(24) - data.getHodnota(25);
      }
      data.setHodnota(26, r26);

      data.setHodnota(27, data.getHodnota(21) - data.getHodnota(25));

      data.setHodnota(28, data.getHodnota(22) - data.getHodnota(27));

      data.setHodnota(30, data.getHodnota(26) - data.getHodnota(29));
      data.setHodnota(31, data.getHodnota(28) + data.getHodnota(30));
      data.setHodnota(32, data.getHodnota(28));
      data.setHodnota(33, data.getHodnota(30));
    }
  }

  private void sumujDanVypocet22(DanVypocet data) {
    double suma = 0.0D;
    for (int i = 2; i <= 7; i++) {
      suma += data.getHodnota(i);
    }
    data.setHodnota(8, suma);

    double pole11 = WSMath.roundDown(data.getHodnota(1) - suma, -2);
    data.setHodnota(9, pole11);

    double dan = vypoctiDan(data.getHodnota(9), 0.0D, data.getRok(), null, true);
    data.setHodnota(10, dan);

    suma = 0.0D;
    suma += data.getHodnota(11);
    for (int i = 12; i <= 18; i++) {
      suma += data.getHodnota(i);
    }

    data.setHodnota(19, suma);
    data.setHodnota(20, Math.max(0.0D, data.getHodnota(10) - data.getHodnota(19)));
    if (WSMath.isNotZero(WSMath.bd(data.getHodnota(23))))
      data.setHodnota(22, 0.0D);
    else {
      data.setHodnota(22, data.getHodnota(21) - data.getHodnota(20));
    }

    double r24 = Math.max(Math.min(data.getHodnota(20), data.getHodnota(23)), 0.0D);
    data.setHodnota(24, r24);

    double r25 = data.getHodnota(23) - data.getHodnota(24);
    data.setHodnota(25, r25);

    data.setHodnota(26, data.getHodnota(20) - data.getHodnota(24));

    data.setHodnota(27, data.getHodnota(21) - data.getHodnota(26));

    // Half the annual minimum wage is monthly minimum × 6. If row 1 is below it, the bonus row is
    // zero.
    BigDecimal polovinaMinRocniMzdy = MzdyConstants.getMinMesMzda(data.getRok()).multiply(new BigDecimal(6));
    boolean meneNezPolovinaRocniMinMzdy = WSMath.lt(WSMath.bd(data.getHodnota(1)), polovinaMinRocniMzdy);

    double r29 = meneNezPolovinaRocniMinMzdy ? 0.0D : data.getHodnota(25) - data.getHodnota(28);
    data.setHodnota(29, r29);

    data.setHodnota(30, data.getHodnota(27) + data.getHodnota(29));
    data.setHodnota(31, data.getHodnota(27));
    data.setHodnota(32, data.getHodnota(29));
  }

  /**
   * Same flow as the 2022 layout, but with nine deduction rows (2 to 10), so every later row is
   * shifted.
   */
  private void sumujDanVypocet24(DanVypocet data)
  {
    double suma = 0.0D;
    for (int i = 2; i <= 10; i++) {
      suma += data.getHodnota(i);
    }
    data.setHodnota(11, suma);

    double pole12 = WSMath.roundDown(data.getHodnota(1) - suma, -2);
    data.setHodnota(12, pole12);

    double dan = vypoctiDan(data.getHodnota(12), 0.0D, data.getRok(), null, true);
    data.setHodnota(13, dan);

    suma = 0.0D;
    suma += data.getHodnota(14);
    for (int i = 15; i <= 19; i++) {
      suma += data.getHodnota(i);
    }

    data.setHodnota(20, suma);
    data.setHodnota(21, Math.max(0.0D, data.getHodnota(13) - data.getHodnota(20)));
    if (WSMath.isNotZero(WSMath.bd(data.getHodnota(24))))
      data.setHodnota(23, 0.0D);
    else {
      data.setHodnota(23, data.getHodnota(22) - data.getHodnota(21));
    }

    double r25 = Math.max(Math.min(data.getHodnota(21), data.getHodnota(24)), 0.0D);
    data.setHodnota(25, r25);

    // Unlike the pre-2021 layout, row 26 has no cap here.
    double r26 = data.getHodnota(24) - data.getHodnota(25);
    data.setHodnota(26, r26);

    data.setHodnota(27, data.getHodnota(21) - data.getHodnota(25));

    data.setHodnota(28, data.getHodnota(22) - data.getHodnota(27));

    BigDecimal polovinaMinRocniMzdy = MzdyConstants.getMinMesMzda(data.getRok()).multiply(new BigDecimal(6));
    boolean meneNezPolovinaRocniMinMzdy = WSMath.lt(WSMath.bd(data.getHodnota(1)), polovinaMinRocniMzdy);

    double r30 = meneNezPolovinaRocniMinMzdy ? 0.0D : data.getHodnota(26) - data.getHodnota(29);
    data.setHodnota(30, r30);

    data.setHodnota(31, data.getHodnota(28) + data.getHodnota(30));
    data.setHodnota(32, data.getHodnota(28));
    data.setHodnota(33, data.getHodnota(30));
  }

  /**
   * Columns are the target field in PodkladyFinInfo, the pay-component uuid, and the source field
   * on MzdSloz. The tax row must stay first because the employee count compares against
   * mapovani[0][1].
   */
  private static final String[][] VYUC_ZAL = { { "dan", "ZALOHA NA DAN", "castMzd" }, { "bonus", "BONUS", "castMzd" }, { "vyuctovaniPredchoziho", "PRE(NEDO)PLATEK DANE", "castMzd" }, { "vyuctovaniBonusu", "DOPLATEK_BONUSU", "castMzd" }, { "opravaDane", "OPRAVA DANE", "castMzd" }, { "opravaBonusu", "OPRAVA BONUSU", "castMzd" } };

  private static final String[][] VYUC_SRA = { { "dan", "SRAZKOVA DAN", "castMzd" }, { "opravaDane", "OPRAVA SRAZ.DANE", "castMzd" } };

  public List<PodkladyFinInfo> readDataForPodkladyVucDane(int rok, boolean zalohova) throws WSDaoException {
    String[][] mapovani = zalohova ? VYUC_ZAL : VYUC_SRA;
    Map<String, String> cile = new HashMap<>();
    Map<String, String> zdroje = new HashMap<>();
    for (String[] strings : mapovani) {
      // Both maps are keyed by uuid. A duplicate uuid in a table would overwrite the earlier row.
      cile.put(strings[1], strings[0]);
      zdroje.put(strings[1], strings[2]);
    }

    CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl)this.bl.getVoBL(58115);
    List<CisMzdSloz> cisSloz = cisSlozBL.readTO(WSFilters.in("uuid", cile.keySet()), false);

    // withholding tax: December of the previous year up to November of this year
    WSFilters.WSFilter obdobiFilter = zalohova ? WSFilters.eq("rok", Integer.valueOf(rok)) : WSFilters.or(new WSFilters.WSFilter[] { WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("rok", Integer.valueOf(rok - 1)), WSFilters.eq("mesic", Integer.valueOf(12)) }), WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("rok", Integer.valueOf(rok)), WSFilters.le("mesic", Integer.valueOf(11)) }) });

    WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.in("cisMzdSloz", cisSloz), obdobiFilter });

    List<MzdSloz> slozky = this.bl.readTO(filter, false);

    List<PodkladyFinInfo> infa = new ArrayList<>();
    // The result always has 12 entries with months 1 to 12, even when no components match.
    for (int i = 0; i < 12; i++) {
      PodkladyFinInfo info = new PodkladyFinInfo();
      info.setMesic(i + 1);
      infa.add(info);
    }

    Set<OsobaHlav> osoby = new HashSet<>();
    for (MzdSloz sloz : slozky) {
      osoby.add(sloz.getOsoba());
    }
    // With no people there are no relations to load, so the 12 zero-filled months are returned.
    if (osoby.isEmpty()) {
      return infa;
    }

    PracPomHlavBLImpl pphBL = (PracPomHlavBLImpl)this.bl.getVoBL(58112);
    List<PracPomHlav> pphs = pphBL.readTO(WSFilters.in("osoba", osoby), false);

    // Holds one set per month of the people whose relation started by that month's end and passed
    // the end-date check.
    Set[] mesiceOsoby = new Set[12];
    for (int i = 0; i < 12; i++) {
      Calendar endMes = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, i, 1));
      Set<OsobaHlav> osobyMes = new HashSet<>();
      mesiceOsoby[i] = osobyMes;
      for (PracPomHlav pph : pphs) {
        Calendar pocPom = pph.getZacatek() != null ? pph.getZacatek() : pph.getAktivniOd();
        // A relation without a start date falls back to its active-from date.
        if (pocPom.after(endMes)) {
          continue;
        }
        if ((pph.getKonecPomeru() == null) || (WSCalendarUtil.isAfterOrSameDay(endMes, pph.getKonecPomeru()))) {
          osobyMes.add(pph.getOsoba());
        }
      }
    }

    for (MzdSloz sloz : slozky) {
      // Withholding tax covers December of the previous year through November, so month % 12 puts
      // December in bucket 0 and months 1 to 11 in buckets 1 to 11. Advance tax uses month - 1.
      // Example: month 12 goes to index 0, month 3 to index 3 or 2.
      int mesicIndex = zalohova ? sloz.getMesic().intValue() - 1 : sloz.getMesic().intValue() % 12;
      String uuid = sloz.getCisMzdSloz().getUuid();
      String poleOut = cile.get(uuid);
      String poleIn = zdroje.get(uuid);

      PodkladyFinInfo info = infa.get(mesicIndex);
      info.setValue(poleOut, info.getDouble(poleOut) + sloz.getDouble(poleIn));

      // Only components of the first mapping row (the tax itself) count employees, and only for
      // people with an employment relation active at that month's end. Each matching component
      // adds one.
      if ((mapovani[0][1].equals(uuid)) && 
        (mesiceOsoby[mesicIndex].contains(sloz.getOsoba()))) {
        info.setPocetZamestnancu(info.getPocetZamestnancu() + 1);
      }
    }

    return infa;
  }

  public static boolean isPracPomStandard(PracPom pracPom) {
    return isPracPomTyp("1-STANDARD", pracPom);
  }

  public static boolean isPracPomClenZastupitelstva(PracPom pracPom) {
    return isPracPomTyp("7-ČLEN ZASTUPITELSTV", pracPom);
  }

  public static boolean isPracPomNerezident(PracPom pracPom) {
    return isPracPomTyp("6-ODM. NEREZ. VNE EU", pracPom);
  }

  public static boolean isPracPomDpc(PracPom pracPom) {
    return isPracPomTyp("3-DPČ", pracPom);
  }

  public static boolean isPracPomDpp(PracPom pracPom) {
    return isPracPomTyp("2-DPP", pracPom);
  }

  public static boolean isPracPomStatutar(PracPom pracPom) {
    return isPracPomTyp("5-STATUTÁRNÍ ORGÁN", pracPom);
  }

  public static boolean isPracPomClenKolOrganuPoSvj(PracPom pracPom) {
    return isPracPomTyp("9-ČLEN.KOL.ORG. SVJ", pracPom);
  }

  public static boolean isPracPomClenKolOrganuPo(PracPom pracPom) {
    return isPracPomTyp("9.2-ČLEN.KOL.ORG. PO", pracPom);
  }

  public static boolean isPracPomProkurista(PracPom pracPom) {
    return isPracPomTyp("PROKURISTA", pracPom);
  }

  public static boolean isPracPomClenDruzstva(PracPom pracPom) {
    return isPracPomTyp("8-ČLEN DRUŽSTVA", pracPom);
  }

  public static boolean isPracPomJednatel(PracPom pracPom) {
    return isPracPomTyp("4-SPOL.,JEDN.,ČL.DR.", pracPom);
  }

  public static boolean isPracPomDobrPrac(PracPom pracPom) {
    return isPracPomTyp("DOBROVOLNÝ PRACOVNÍK", pracPom);
  }

  public static boolean isPracPomMotivPrispevek(PracPom pracPom) {
    return isPracPomTyp("Z - MOTIV. PŘÍSPĚVEK", pracPom);
  }

  /**
   * A relation with no type matches no code.
   */
  private static boolean isPracPomTyp(String kodPracPom, PracPom pracPom) {
    if (pracPom.getTypPracPom() == null) {
      return false;
    }
    return kodPracPom.equals(pracPom.getTypPracPom().getKod());
  }

  /**
   * True only for type "6-ODM. NEREZ. VNE EU" whose CSSZ code does not start with 13 or 14. A null
   * code is trimmed to empty, so it qualifies.
   */
  public static boolean isNerezEldp(PracPom pracPom)
  {
    String kodPP = WSStringUtils.trimToEmpty(pracPom.getKodCsszPP());
    return (!kodPP.startsWith("13")) && (!kodPP.startsWith("14")) && (isPracPomTyp("6-ODM. NEREZ. VNE EU", pracPom));
  }

  /**
   * Within the same type this is the exact complement of isNerezEldp: true when the CSSZ code
   * starts with 13 or 14.
   */
  public static boolean isNerezKodCsszPPInvalid(PracPom pracPom) {
    String kodPP = WSStringUtils.trimToEmpty(pracPom.getKodCsszPP());
    return ((kodPP.startsWith("13")) || (kodPP.startsWith("14"))) && (isPracPomTyp("6-ODM. NEREZ. VNE EU", pracPom));
  }
}
