package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.intr.IntrPolDao;
import cz.talretro.service.UctoProject;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.intr.IntrPol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntrPolBLImpl extends UctoViewBLImpl {

  private static final Logger LOG = LoggerFactory.getLogger(IntrPolBLImpl.class);
  private static final Class<IntrPol> VO_CLAZZ = IntrPol.class;

  private static final String WHERE_CLAUSE = ":whereClause";
  private static final String ORDER_CLAUSE = ":orderClause";

  public static final String MEZ_ZASILKA_MALE_HODNOTY_CLAUSE = ":mezZasilkaMaleHodnoty";
  public static final String VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK = ":vypocetZasilkaMaleHodnotyFak";
  public static final String VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL = ":vypocetZasilkaMaleHodnotySkl";
  public static final String DIC_PARTNERA_PARAM = ":dicPartneraParam";

  public static final String MEZ_ZASILKA_MALE_HODNOTY_CZ = "6000.0";
  public static final String MEZ_ZASILKA_MALE_HODNOTY_SK = "0.0";

  /**
   * Filled with INTR_NORMAL_MJ_HMOTNOST: grams give 0.001, tonnes 1000, and kilograms, no unit or
   * any other unit give 1. Example: 4 pieces of a 250 g item give 0.001 * 4 * 250 = 1 kg.
   */
  public static final String NORMAL_MJ_HMOTNOST = ":normalMjHmotnost";
  public static final String KOD_ZASILKA_MALE_HODNOTY = "99500000";
  public static final String KOD_ZASILKA_MALE_HODNOTY_ZVL_POH = "MZ";
  public static final String KOD_BEZNY_TYP_VETY_ZVL_POH = "ST";
  public static final String KOD_PRUMYSLOVE_CELKY_ZVL_POH = "ZI";
  public static final String KOD_KOSMICKE_LODI_ZVL_POH = "ZK";
  public static final String KOD_LETADLA_ZVL_POH = "ZL";
  public static final String KOD_MORSKE_PRODUKTY_ZVL_POH = "ZM";
  public static final String KOD_ODPADY_ZVL_POH = "ZO";
  public static final String KOD_LODE_ZVL_POH = "ZP";
  public static final String KOD_ROZLOZENE_ZASILKY_ZVL_POH = "ZR";
  public static final String KOD_ZARIZENI_NA_MORI_ZVL_POH = "ZT";
  public static final String KOD_ZBOZI_DODAVANE_DO_LODI_A_LETADEL_ZVL_POH = "ZZ";
  public static final String KOD_NEGATIVNI_DEKLARACE_ZVL_POH = "NN";
  /**
   * Appended right after a foreign-currency amount. Example: 100 with kurzmnozstvi 1 and kurz 25
   * gives 100 / 1 * 25 = 2500. CZ reads the rate from the ukurzy join, SK from the document
   * itself.
   */
  public static final String KURZ_CLAUSE = ":kurz";
  public static final String KURZ_SK = "/ doklad.kurzMnozstvi * doklad.kurz";
  public static final String KURZ_CZ = "/ kurz.kurzmnozstvi * kurz.kurz";
  public static final String DIC_PARNTERA_NULL = "cast(null as text) as dicPartnera";
  public static final String DIC_PARNTERA_CZ = "doklad.dic as dicPartnera";
  public static final String DIC_PARNTERA_SK = "doklad.vatId as dicPartnera";
  public static final String WHERE_ID_STATU = ":idStatu";
  public static final String WHERE_UCETNI = ":ucetni";
  private static final String WHERE_DOKLAD_FILTER = ":dokladFilter";
  private static final String STAT_ALIAS = ":statAlias";
  private static final String POL_ALIAS = ":polAlias";

  /**
   * Koeficient převodu hmotnostní měrné jednotky na kilogramy.
   */
  public static final String INTR_NORMAL_MJ_HMOTNOST = "(case when mj.normalMjK is null then 1 else \n" +
      "  (case when mj.normalMjK = 'normalMj.gram' then 0.001 else \n" +
      "    (case when mj.normalMjK = 'normalMj.kilogram' then 1 else \n" +
      "      (case when mj.normalMjK = 'normalMj.tuna' then 1000 else \n" +
      "        1 \n" +
      "      end)\n" +
      "    end)\n" +
      "  end)\n" +
      "end)";

  /**
   * The foreign amount plus incidental costs is converted whenever sumzklmen is non-zero; the
   * local amount is used only when it is exactly zero. stathodnota is the same value times
   * cenik.inkoefstat.
   */
  public static final String INTR_POLVIEW_FAKTHODNOTA_FAK = "(case when polDokl.sumzklmen != 0.0 then (polDokl.sumzklmen + polDokl.sumVedlNaklIntrMen)" + KURZ_CLAUSE +
      " else (polDokl.sumzkl  + polDokl.sumVedlNaklIntrMen) end) as fakthodnota, (case when polDokl.sumzklmen != 0.0 then (polDokl.sumzklmen + polDokl.sumVedlNaklIntrMen)" +
      " " + KURZ_CLAUSE + " * cenik.inkoefstat else (polDokl.sumzkl + polDokl.sumVedlNaklIntrMen) * cenik.inkoefstat end) as stathodnota, ";

  /**
   * Same rule for warehouse receipts, without incidental costs.
   */
  public static final String INTR_POLVIEW_FAKTHODNOTA_PRIJ = "(case when polDokl.sumzklmen != 0.0 then polDokl.sumzklmen" +
      " " + KURZ_CLAUSE + " else polDokl.sumzkl end) as fakthodnota, (case when polDokl.sumzklmen != 0.0 then polDokl.sumzklmen" +
      " " + KURZ_CLAUSE + " * cenik.inkoefstat else polDokl.sumzkl * cenik.inkoefstat end) as stathodnota, ";

  /**
   * A line counts as a small consignment when the absolute document total is below
   * :mezZasilkaMaleHodnoty. It then gets the nomenclature with code 99500000 and kodsled '00'
   * instead of the price-list values. Example: with threshold 6000.0, a document totalling 5999.99
   * is a small consignment. A missing origin state falls back to the price list's state.
   */
  public static final String INTR_POLVIEW_PRIJEM_STEJNE_BEGIN =
      "polDokl.cisrad, cenik.nazev as nazevpolcen, doklad.idmeny, cast('typPohybu.prijem' as text) as typpohybuk, " +
          "(case when abs((case when doklad.sumosvmen != 0.0 or doklad.sumzklzaklmen != 0.0 or doklad.sumzklsnizmen != 0.0 then" +
          " (doklad.sumosvmen + doklad.sumzklzaklmen + doklad.sumzklsnizmen) " + KURZ_CLAUSE + " else doklad.sumosv + doklad.sumzklzakl + doklad" +
          ".sumzklsniz end)) >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.idnomen else (select idnomen from inomen where kod = '" + KOD_ZASILKA_MALE_HODNOTY + "') end) as idnomen, " +
          "(case when abs((case when doklad.sumosvmen != 0.0 or doklad.sumzklzaklmen != 0.0 or doklad.sumzklsnizmen != 0.0 then" +
          " (doklad.sumosvmen + doklad.sumzklzaklmen + doklad.sumzklsnizmen) " + KURZ_CLAUSE + " else doklad.sumosv + doklad.sumzklzakl + doklad" +
          ".sumzklsniz end)) >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.inkodsled else '00' end) as kodsled, " +
          "doklad.idstatodesl, doklad.idstaturc, (case when doklad.idstatpuvod is null then cenik.idStatu else doklad.idstatpuvod end) as idstatpuvod, doklad" +
          ".idkrajurc, doklad.iddodpodm, doklad.idobchtrans, doklad.iddruhdopr, doklad.idzvlpoh, "
          + DIC_PARTNERA_PARAM + ", " + NORMAL_MJ_HMOTNOST + " * polDokl.mnozMj * cenik.hmotMj as hmotMj, \n" +
          "polDokl.mnozMj * cenik.inkoefmj as mnozdopln, \n" +
          "cenik.idcenik, poldokl.idbspskl as idsklad, poldokl.datvyst, ";

  /**
   * The rate is the intrastat-type rate of the document currency with the latest platioddata not
   * after the line date. If no such rate exists, the kurz columns are null and every converted
   * amount becomes null too.
   */
  public static final String INTR_POLVIEW_PRIJEM_STEJNE_END =
      "inner join ccenik cenik on poldokl.idcenik = cenik.idcenik " +
          "left join cmerjed mj on cenik.idmjhmot = mj.idmj " +
          "left join inomen nomen on cenik.idnomen = nomen.idnomen " +
          "left join astaty stat on doklad.idstatu = stat.idstatu " +
          "left join ukurzy kurz on kurz.idkurzy = (select idkurzy from ukurzy where " +
          "       idmeny = doklad.idmeny and typkurzuk = 'typKurzu.intrastat' and platioddata = " +
          "       (select max(platioddata) from ukurzy where idmeny = doklad.idmeny and platioddata <= poldokl.datvyst and typkurzuk = '" +
          "typKurzu.intrastat')) " +
          "where " + WHERE_UCETNI + " and cenik.inevid and not polDokl.storno and " + WHERE_DOKLAD_FILTER + " and " + getStatCondition("stat", "poldokl");

  public static final String INTR_POLVIEW_PRIJEM_FAP = "(select bigid(polDokl.idpolFak, 1) as idintrpol, " + INTR_POLVIEW_PRIJEM_STEJNE_BEGIN + INTR_POLVIEW_FAKTHODNOTA_FAK + "null as iddoklsklad, doklad.iddoklFak as iddoklfak, " +
      "doklad.prodejka as subModul from dpolfak polDokl " +
      "inner join ddoklfak doklad on poldokl.iddoklfak = doklad.iddoklfak " +
      INTR_POLVIEW_PRIJEM_STEJNE_END + " and polDokl.modul = 'FAP')";

  public static final String INTR_POLVIEW_PRIJEM_SKL_P = "(select bigid(polDokl.idpolSklad, 2) as idintrpol, " + INTR_POLVIEW_PRIJEM_STEJNE_BEGIN + INTR_POLVIEW_FAKTHODNOTA_PRIJ + "doklad.idDoklSklad as iddoklsklad, null as iddoklfak, false as subModul from dpolsklad polDokl " +
      "inner join ddoklsklad doklad on poldokl.iddoklsklad = doklad.iddoklsklad " +
      INTR_POLVIEW_PRIJEM_STEJNE_END + " and doklad.typPohybuK = 'typPohybu.prijem'" +
      " and doklad.typPohybuSkladK = 'typPohybuSklad.prijemHoly')";

  /**
   * union all matches columns by position, so both branches must list the same columns in the same
   * order.
   */
  public static final String INTR_POL_VIEW_PRIJEM = "(" + INTR_POLVIEW_PRIJEM_FAP + " union all " + INTR_POLVIEW_PRIJEM_SKL_P + ")";

  /**
   * Unlike the receipt branches, the outgoing threshold total also includes advances (sumZalohyMen
   * or sumZalohy).
   */
  public static final String INTR_POL_VIEW_VYDEJ =
      "(select bigid(polfak.idpolfak, 2) as idintrpol, " +
      "polfak.cisrad, cenik.nazev as nazevpolcen, doklad.idmeny, cast('typPohybu.vydej' as text) as typpohybuk, " +
          "(case when abs((case when doklad.sumosvmen != 0.0 or doklad.sumzklzaklmen != 0.0 or doklad.sumzklsnizmen != 0.0 then" +
          " (doklad.sumosvmen + doklad.sumzklzaklmen + doklad.sumzklsnizmen + doklad.sumZalohyMen) " + KURZ_CLAUSE + " else doklad.sumosv + doklad.sumzklzakl + doklad" +
          ".sumzklsniz + doklad.sumZalohy end)) >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.idnomen else (select idnomen from inomen where kod = '" + KOD_ZASILKA_MALE_HODNOTY + "') end) as idnomen, " +
          "(case when abs((case when doklad.sumosvmen != 0.0 or doklad.sumzklzaklmen != 0.0 or doklad.sumzklsnizmen != 0.0 then" +
          " (doklad.sumosvmen + doklad.sumzklzaklmen + doklad.sumzklsnizmen + doklad.sumZalohyMen) " + KURZ_CLAUSE + " else doklad.sumosv + doklad.sumzklzakl + doklad" +
          ".sumzklsniz + doklad.sumZalohy end)) >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.inkodsled else '00' end) as kodsled, " +
          "doklad.idstatodesl, doklad.idstaturc, (case when doklad.idstatpuvod is null then cenik.idStatu else doklad.idstatpuvod end) as idstatpuvod, doklad" +
          ".idkrajurc, doklad.iddodpodm, doklad.idobchtrans, doklad.iddruhdopr, doklad.idzvlpoh, "
          + DIC_PARTNERA_PARAM + ", " + NORMAL_MJ_HMOTNOST + " * polfak.mnozMj * cenik.hmotMj as hmotMj, \n" +
          "polfak.mnozMj * cenik.inkoefmj as mnozdopln, \n" +
          "cenik.idcenik, polfak.idbspskl as idsklad, polfak.datvyst, " +
          "(case when polfak.sumzklmen != 0.0 then (polfak.sumzklmen + polfak.sumVedlNaklIntrMen)" +
          " " + KURZ_CLAUSE + " else (polfak.sumzkl + polfak.sumVedlNaklIntrMen) end) as fakthodnota, " +
          "(case when polfak.sumzklmen != 0.0 then (polfak.sumzklmen + polfak.sumVedlNaklIntrMen)" +
          " " + KURZ_CLAUSE + " * cenik.inkoefstat else (polfak.sumzkl + polfak.sumVedlNaklIntrMen) * cenik.inkoefstat end) as stathodnota, " +
          "null as iddoklsklad, doklad.iddoklfak  as iddoklfak, doklad.prodejka as subModul " +
          "from dpolfak polfak " +
          "inner join ddoklfak doklad on polfak.iddoklfak = doklad.iddoklfak " +
          "inner join ccenik cenik on polfak.idcenik = cenik.idcenik " +
          "left join cmerjed mj on cenik.idmjhmot = mj.idmj " +
          "left join inomen nomen on cenik.idnomen = nomen.idnomen " +
          "left join astaty stat on doklad.idstatu = stat.idstatu " +
          "left join ukurzy kurz on kurz.idkurzy = (select idkurzy from ukurzy where " +
          "       idmeny = doklad.idmeny and typkurzuk = 'typKurzu.intrastat' and platioddata = " +
          "       (select max(platioddata) from ukurzy where idmeny = doklad.idmeny and platioddata <= polfak.datvyst and typkurzuk = '" +
          "typKurzu.intrastat'))" +
          " where " + WHERE_UCETNI + " and polfak.modul = 'FAV' and cenik.inevid and not polfak.storno and " + WHERE_DOKLAD_FILTER + " and " + getStatCondition("stat", "polfak") + ")";

  public static final String INTR_POL_VIEW = " (" + INTR_POL_VIEW_PRIJEM + " union all " + INTR_POL_VIEW_VYDEJ + ") ";

  /**
   * Must stay declared above the two code lists that use it. It is not a compile-time constant, so
   * a later position would leave it null while they are built. It produces an SQL IN list, e.g.
   * ST, ZI, ZO, ZR become ('ST', 'ZI', 'ZO', 'ZR'). The codes are pasted in unescaped, so none may
   * contain a quote.
   */
  private static final Collector<CharSequence, ?, String> SQL_CODE_SET_JOINER = Collectors.joining("', '", "('", "')");

  private static final String KOD_LIST_BEZNE_POHYBY = Stream.of(KOD_BEZNY_TYP_VETY_ZVL_POH, KOD_PRUMYSLOVE_CELKY_ZVL_POH, KOD_ODPADY_ZVL_POH, KOD_ROZLOZENE_ZASILKY_ZVL_POH)
      .collect(SQL_CODE_SET_JOINER);

  private static final String KOD_LIST_MORE_VZDUCH_VESMIR = Stream.of(KOD_KOSMICKE_LODI_ZVL_POH, KOD_LETADLA_ZVL_POH, KOD_MORSKE_PRODUKTY_ZVL_POH, KOD_LODE_ZVL_POH)
      .collect(SQL_CODE_SET_JOINER);

  /**
   * Required fields depend on the special-movement code groups that getNevalidniPoleHlavicka also
   * uses. For a receipt the sending and origin states count, for an outgoing movement the
   * destination state. Column names are unqualified and resolve against the outer alias pol.
   */
  public static final String WHERE_NOT_VALID_CZ = "(idnomen is NULL OR " +
      "(idnomen IN (SELECT idnomen FROM inomen WHERE kod = '" + KOD_ZASILKA_MALE_HODNOTY + "') AND " +
      "       ((typpohybuk = 'typPohybu.prijem' AND (idstatodesl IS NULL))" +
      "        OR " +
      "       (typpohybuk = 'typPohybu.vydej' AND (idstaturc IS NULL)))" +
      ")" +
      "OR (idzvlpoh IN (SELECT idzvlpoh FROM izvlpoh WHERE kod IN " + KOD_LIST_BEZNE_POHYBY + ") " +
      "AND (" +
      "       (typpohybuk = 'typPohybu.prijem' AND (idobchtrans IS NULL OR iddodpodm IS NULL OR idstatodesl IS NULL OR idstatpuvod IS NULL OR iddruhdopr IS NULL))" +
      "        OR " +
      "       (typpohybuk = 'typPohybu.vydej' AND (idobchtrans IS NULL OR iddodpodm IS NULL OR idstaturc IS NULL OR iddruhdopr IS NULL))) " +
      "OR (idzvlpoh IN (SELECT idzvlpoh from izvlpoh WHERE kod IN " + KOD_LIST_MORE_VZDUCH_VESMIR + ") AND (" +
      "       (typpohybuk = 'typPohybu.prijem' AND (idobchtrans IS NULL OR idstatodesl IS NULL OR idstatpuvod IS NULL))" +
      "       OR " +
      "       (typpohybuk = 'typPohybu.vydej' AND (idobchtrans IS NULL OR idstaturc IS NULL))" +
      "))" +
      "OR (idzvlpoh IN (SELECT idzvlpoh from izvlpoh WHERE kod = '" + KOD_ZARIZENI_NA_MORI_ZVL_POH + "') AND (" +
      "       (typpohybuk = 'typPohybu.prijem' AND (idobchtrans IS NULL OR idstatodesl IS NULL OR idstatpuvod IS NULL OR iddruhdopr IS NULL))" +
      "       OR " +
      "       (typpohybuk = 'typPohybu.vydej' AND (idobchtrans IS NULL OR idstaturc IS NULL OR iddruhdopr IS NULL))" +
      "))" +
      "OR (idzvlpoh IN (SELECT idzvlpoh from izvlpoh WHERE kod = '" + KOD_ZBOZI_DODAVANE_DO_LODI_A_LETADEL_ZVL_POH + "') AND (" +
      "       (typpohybuk = 'typPohybu.vydej' AND (idobchtrans IS NULL OR iddodpodm IS NULL OR idstaturc IS NULL OR iddruhdopr IS NULL ))" +
      "))" +
      ")) ";


  /**
   * Lines with the small-consignment nomenclature skip the header checks. All others need
   * transaction nature, delivery terms, transport mode and region, plus the states for their
   * direction.
   */
  public static final String WHERE_NOT_VALID_SK = "(idnomen IS NULL OR (idnomen not in (select idnomen from inomen where kod = '" + KOD_ZASILKA_MALE_HODNOTY +
      "')" +
      " and " +
      "((idobchtrans is null or iddodpodm is null or iddruhdopr is null or idkrajurc is null or " +
      "(typpohybuk = 'typPohybu.prijem' and (idstatodesl is null or idstatpuvod is null)) or " +
      "(typpohybuk = 'typPohybu.vydej' and (idstaturc is null)))))) ";

  private static final String SQL = "(select * from " + INTR_POL_VIEW + " pol where " + WHERE_CLAUSE + ORDER_CLAUSE + ")";

  public static final String WHERE_TYP_POHYBU_FAK = ":typPohybuFak";
  public static final String INTR_TYP_POHYBU_FAK_2015 = "( CASE " +
      " WHEN " +
      " (polDokl.modul = 'FAP' and polDokl.mnozmj > 0) or (polDokl.modul = 'FAV' and polDokl.mnozmj < 0)" +
      " THEN " +
      "     Cast('typPohybu.prijem' AS TEXT) " +
      " ELSE " +
      "     Cast('typPohybu.vydej' AS TEXT) " +
      " END ) as typpohybuK,";

  /**
   * An incoming movement is a purchase invoice line with positive quantity or a sales invoice line
   * with negative quantity; INTR_FAK_VYDEJ_2015 is the mirror image. Keep both in step with the
   * CASE in INTR_TYP_POHYBU_FAK_2015 and INTR_POLVIEW_FAK_2016.
   */
  public static final String INTR_FAK_PRIJEM_2015 = " ((polDokl.modul = 'FAP' and polDokl.mnozmj > 0) or (polDokl.modul = 'FAV' and " + "polDokl.mnozmj < 0)) ";
  public static final String INTR_FAK_VYDEJ_2015 = " ((polDokl.modul = 'FAV' and polDokl.mnozmj > 0) or (polDokl.modul = 'FAP' and " + "polDokl.mnozmj < 0)) ";


  public static final String INTR_POLVIEW_BEGIN_FAK_DOKLAD_SUM_2015 = "(case when abs((case when doklad.sumosvmen != 0.0 or doklad.sumzklzaklmen != " +
      "0.0 or doklad.sumzklsnizmen != 0.0 then" +
      " (doklad.sumosvmen + doklad.sumzklzaklmen + doklad.sumzklsnizmen + doklad.sumZalohyMen) " + KURZ_CLAUSE + " else doklad.sumosv + doklad.sumzklzakl + doklad" +
      ".sumzklsniz + doklad.sumZalohy end)) >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.idnomen else (select idnomen from inomen where kod = '" + KOD_ZASILKA_MALE_HODNOTY + "') end) as idnomen, " +
      "(case when abs((case when doklad.sumosvmen != 0.0 or doklad.sumzklzaklmen != 0.0 or doklad.sumzklsnizmen != 0.0 then" +
      " (doklad.sumosvmen + doklad.sumzklzaklmen + doklad.sumzklsnizmen + doklad.sumZalohyMen) " + KURZ_CLAUSE + " else doklad.sumosv + doklad.sumzklzakl + doklad" +
      ".sumzklsniz + doklad.sumZalohy end)) >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.inkodsled else '00' end) as kodsled, ";

  public static final String INTR_POLVIEW_BEGIN_SKLAD_DOKLAD_SUM_2015 = "(case when abs((case when doklad.sumosvmen != 0.0 or doklad.sumzklzaklmen != " +
      "0.0 or doklad.sumzklsnizmen != 0.0 then" +
      " (doklad.sumosvmen + doklad.sumzklzaklmen + doklad.sumzklsnizmen) " + KURZ_CLAUSE + " else doklad.sumosv + doklad.sumzklzakl + doklad" +
      ".sumzklsniz end)) >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.idnomen else (select idnomen from inomen where kod = '" + KOD_ZASILKA_MALE_HODNOTY + "') end) as idnomen, " +
      "(case when abs((case when doklad.sumosvmen != 0.0 or doklad.sumzklzaklmen != 0.0 or doklad.sumzklsnizmen != 0.0 then" +
      " (doklad.sumosvmen + doklad.sumzklzaklmen + doklad.sumzklsnizmen) " + KURZ_CLAUSE + " else doklad.sumosv + doklad.sumzklzakl + doklad" +
      ".sumzklsniz end)) >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.inkodsled else '00' end) as kodsled, ";

  /**
   * The sign follows the base amount alone. Example: sumzkl -1200 with no incidental costs yields
   * 1200.
   */
  public static final String INTR_POLVIEW_HODNOT_FAK =
      "(case when polDokl.sumzklmen != 0.0 " +
          "then (case when polDokl.sumZklMen < 0 then (-1) * (polDokl.sumzklmen + polDokl.sumVedlNaklIntrMen) " + KURZ_CLAUSE + " ELSE  (polDokl.sumzklmen  + polDokl.sumVedlNaklIntrMen) " + KURZ_CLAUSE + " end) " +
          "else  (case when polDokl.sumZkl < 0 then  "
          +
          "(-1) * (polDokl.sumZkl  + polDokl.sumVedlNaklIntrMen) ELSE  (polDokl.sumzkl  + polDokl.sumVedlNaklIntrMen) end) " +
          "end) as fakthodnota, " +

          "(case when polDokl.sumzklmen != 0.0 then (case when polDokl.sumZklMen < 0 then (-1) * (polDokl.sumzklmen + polDokl.sumVedlNaklIntrMen)" +
          " " + KURZ_CLAUSE + " * cenik.inkoefstat  ELSE (polDokl.sumzklmen  + polDokl.sumVedlNaklIntrMen) " + KURZ_CLAUSE + " * cenik.inkoefstat end) ELSE ( case when polDokl.sumZkl < 0 then " +
          " (-1) * (polDokl.sumzkl + polDokl.sumVedlNaklIntrMen) * cenik.inkoefstat  else (polDokl.sumzkl + polDokl.sumVedlNaklIntrMen) * cenik.inkoefstat end) end) as stathodnota, ";


  public static final String INTR_POLVIEW_HODNOT_SKLAD =
      "(case when polDokl.sumzklmen != 0.0 " +
          "then (case when polDokl.sumZklMen < 0 then (-1) * polDokl.sumzklmen " + KURZ_CLAUSE + " ELSE  polDokl.sumzklmen " + KURZ_CLAUSE + " end) " +
          "else  (case when polDokl.sumZkl < 0 then  "
          +
          "(-1) * polDokl.sumzkl ELSE  polDokl.sumzkl end) " +
          "end) as fakthodnota, " +

          "(case when polDokl.sumzklmen != 0.0 then (case when polDokl.sumZklMen < 0 then (-1) * polDokl.sumzklmen" +
          " " + KURZ_CLAUSE + " * cenik.inkoefstat  ELSE polDokl.sumzklmen " + KURZ_CLAUSE + " * cenik.inkoefstat end) ELSE ( case when polDokl.sumZkl < 0 then " +
          " (-1) * polDokl.sumzkl * cenik.inkoefstat  else polDokl.sumzkl * cenik.inkoefstat end) end) as stathodnota, ";


  public static final String INTR_POLVIEW_STEJNE_BEGIN_2015 =
      "polDokl.cisrad, cenik.nazev as nazevpolcen, doklad.idmeny, " +
          "doklad.idstatodesl, doklad.idstaturc, (case when doklad.idstatpuvod is null then cenik.idStatu else doklad.idstatpuvod end) as idstatpuvod, doklad" +
          ".idkrajurc, doklad.iddodpodm, doklad.idobchtrans, doklad.iddruhdopr, doklad.idzvlpoh, "
          + DIC_PARTNERA_PARAM + ", " + NORMAL_MJ_HMOTNOST + " * polDokl.mnozMj * cenik.hmotMj as hmotMj, \n" +
          "polDokl.mnozMj * cenik.inkoefmj as mnozdopln, \n" +
          "cenik.idcenik, poldokl.idbspskl as idsklad, poldokl.datvyst, ";

  /**
   * Unlike the older views, there is no state join here; state filtering happens in the outer
   * query through SQL_2015_WHERE_STATY.
   */
  public static final String INTR_POLVIEW_STEJNE_END_2015 =
      "inner join ccenik cenik on poldokl.idcenik = cenik.idcenik " +
          "left join cmerjed mj on cenik.idmjhmot = mj.idmj " +
          "left join inomen nomen on cenik.idnomen = nomen.idnomen " +
          "left join ukurzy kurz on kurz.idkurzy = (select idkurzy from ukurzy where " +
          "       idmeny = doklad.idmeny and typkurzuk = 'typKurzu.intrastat' and platioddata = " +
          "       (select max(platioddata) from ukurzy where idmeny = doklad.idmeny and platioddata <= poldokl.datvyst and typkurzuk = '" +
          "typKurzu.intrastat')) " +
          "where " + WHERE_UCETNI + " and cenik.inevid and not polDokl.storno and " + WHERE_DOKLAD_FILTER;

  public static final String INTR_POLVIEW_FAK_2015 = "(select bigid(polDokl.idpolFak, 1) as idintrpol, " + INTR_POLVIEW_STEJNE_BEGIN_2015
      + INTR_POLVIEW_HODNOT_FAK
      + INTR_POLVIEW_BEGIN_FAK_DOKLAD_SUM_2015
      + INTR_TYP_POHYBU_FAK_2015
      + "null as iddoklsklad, doklad.iddoklFak as iddoklfak, " +
      "doklad.prodejka as subModul from dpolfak polDokl " +
      "inner join ddoklfak doklad on poldokl.iddoklfak = doklad.iddoklfak "
      + INTR_POLVIEW_STEJNE_END_2015
      + " and " + WHERE_TYP_POHYBU_FAK + ")";

  public static final String INTR_POLVIEW_PRIJEM_SKL_P_2015 = "(select bigid(polDokl.idpolSklad, 2) as idintrpol, " + INTR_POLVIEW_STEJNE_BEGIN_2015
      + INTR_POLVIEW_HODNOT_SKLAD
      + INTR_POLVIEW_BEGIN_SKLAD_DOKLAD_SUM_2015
      + "cast('typPohybu.prijem' as text) as typpohybuk, " +
      "doklad.idDoklSklad as iddoklsklad, null as iddoklfak, false as subModul from dpolsklad polDokl " +
      "inner join ddoklsklad doklad on poldokl.iddoklsklad = doklad.iddoklsklad "
      + INTR_POLVIEW_STEJNE_END_2015
      + " and doklad.typPohybuK = 'typPohybu.prijem'" +
      " and doklad.typPohybuSkladK = 'typPohybuSklad.prijemHoly')";

  public static final String INTR_POL_VIEW_2015 = " (" + INTR_POLVIEW_PRIJEM_SKL_P_2015 + " union all " + INTR_POLVIEW_FAK_2015 + ") ";

  /**
   * statU is the destination state and statO the sending state of each row; SQL_2015_WHERE_STATY
   * depends on these aliases.
   */
  public static final String SQL_2015_JOIN_STATY = "left join astaty statU on statU.idstatu = pol.idstatUrc " +
      " left join astaty statO on statO.idstatu = pol.idstatOdesl ";

  /**
   * A receipt is checked against its sending state, an outgoing movement against its destination
   * state.
   */
  public static final String SQL_2015_WHERE_STATY = " and (typPohybuK = 'typPohybu.prijem' and " + getStatCondition("statO", "pol") + " or typPohybuK = '" +
      "typPohybu.vydej' and " + getStatCondition("statU", "pol") + ")";

  /**
   * A row with no state passes. Otherwise the state must be an EU member on the line's date and
   * differ from the company's own state; AND binds before OR, so the null test alone is enough.
   * :statAlias and :polAlias are replaced once at class load, while :idStatu stays in the text
   * until getSqlWithWhere fills it for each query.
   */
  private static final String STAT_CONDITION = "(:statAlias is null or isStatClenEu(:statAlias, :polAlias.datvyst) and :statAlias.idstatu <> :idStatu)";

  public static final String SQL_2015 =
      "(select * from " + INTR_POL_VIEW_2015 + " pol " + SQL_2015_JOIN_STATY + " where " + WHERE_CLAUSE + ORDER_CLAUSE + ")";



  public static final String INTR_POLVIEW_STEJNE_BEGIN_2016 =
      "polDokl.cisrad, cenik.nazev as nazevpolcen, doklad.idmeny, " +
          "doklad.idstatodesl, doklad.idstaturc, " +
          " doklad.idkrajurc, cenik.idcenik, poldokl.idbspskl as idsklad, poldokl.datvyst, " + DIC_PARTNERA_PARAM + ", ";

  /**
   * Special-movement id given to small consignments in the 2016 views.
   */
  public static final String SELECT_IDZVLPOH_MZ = "select idzvlpoh from izvlpoh where kod = '" + KOD_ZASILKA_MALE_HODNOTY_ZVL_POH + "'";

  /**
   * Values come from local-currency amounts only. When the absolute document total is below the
   * threshold, the line becomes a small consignment: nomenclature 99500000, kodsled '00', special
   * movement MZ, and null origin, transaction, transport and delivery terms. Weight and
   * supplementary quantity become 0; otherwise they are taken in absolute value.
   */
  public static final String INTR_POLVIEW_FAK_2016 =
      "(select bigid(polDokl.idpolFak, 1) as idintrpol, "
          + INTR_POLVIEW_STEJNE_BEGIN_2016
          + "(case when polDokl.sumZkl < 0 then (-1) * (polDokl.sumzkl + polDokl.sumVedlNaklIntrMen) " +
          " ELSE  (polDokl.sumzkl  + polDokl.sumVedlNaklIntrMen) end) as fakthodnota, " +
          "(case when polDokl.sumZkl < 0 then (-1) * (polDokl.sumzkl + polDokl.sumVedlNaklIntrMen) * cenik.inkoefstat " +
          " ELSE (polDokl.sumzkl  + polDokl.sumVedlNaklIntrMen) * cenik.inkoefstat end) as stathodnota, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.idnomen " +
          "  else (select idnomen from inomen where kod = '" + KOD_ZASILKA_MALE_HODNOTY + "') end) as idnomen, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.inkodsled " +
          " else '00' end) as kodsled, "
          + "( CASE WHEN " +
          " (polDokl.modul = 'FAP' and polDokl.mnozmj > 0) or (polDokl.modul = 'FAV' and polDokl.mnozmj < 0)" +
          " THEN      Cast('typPohybu.prijem' AS TEXT) " +
          " ELSE      Cast('typPohybu.vydej' AS TEXT) " +
          " END ) as typpohybuK," +
          "null as iddoklsklad, doklad.iddoklFak as iddoklfak, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then (case when doklad.idstatpuvod is null then cenik" +
          ".idStatu else doklad.idstatpuvod end) " +
          "  else null end) as idstatpuvod, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then doklad.idobchtrans " +
          "  else null end) as idobchtrans, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then doklad.iddruhdopr " +
          "  else null end) as iddruhdopr, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then doklad.iddodpodm " +
          "  else null end) as iddodpodm, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then doklad.idzvlpoh " +
          "  else (" + SELECT_IDZVLPOH_MZ + ") end) as idzvlpoh, " +
          "abs((case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then "
          + NORMAL_MJ_HMOTNOST + " * polDokl.mnozMj * cenik.hmotMj " +
          "  else 0.0 end)) as hmotMj, " +
          "abs((case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then polDokl.mnozMj * cenik.inkoefmj " +
          "  else 0.0 end)) as mnozdopln, " +
          "doklad.prodejka as subModul " +
          "from dpolfak polDokl " +
          "inner join ddoklfak doklad on poldokl.iddoklfak = doklad.iddoklfak "
          + "inner join ccenik cenik on poldokl.idcenik = cenik.idcenik "
          + "left join cmerjed mj on cenik.idmjhmot = mj.idmj "
          + "left join inomen nomen on cenik.idnomen = nomen.idnomen "
          + "left join ukurzy kurz on kurz.idkurzy = (select idkurzy from ukurzy where " +
          "       idmeny = doklad.idmeny and typkurzuk = 'typKurzu.intrastat' and platioddata = " +
          "       (select max(platioddata) from ukurzy where idmeny = doklad.idmeny and platioddata <= poldokl.datvyst and typkurzuk = '" +
          "typKurzu.intrastat')) " +
          "where " + WHERE_UCETNI + " and cenik.inevid and not polDokl.storno and " + WHERE_DOKLAD_FILTER + " and "
          + WHERE_TYP_POHYBU_FAK + ")";

  public static final String INTR_POLVIEW_PRIJEM_SKL_P_2016 =
      "(select bigid(polDokl.idpolSklad, 2) as idintrpol, "
          + INTR_POLVIEW_STEJNE_BEGIN_2016
          + "(case when polDokl.sumZkl < 0 then (-1) * polDokl.sumzkl " +
          " ELSE  polDokl.sumzkl end) as fakthodnota, " +
          "(case when polDokl.sumZkl < 0 then (-1) * polDokl.sumzkl * cenik.inkoefstat " +
          " ELSE polDokl.sumzkl * cenik.inkoefstat end) as stathodnota, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.idnomen " +
          " else (select idnomen from inomen where kod = '" + KOD_ZASILKA_MALE_HODNOTY + "') end) as idnomen, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then cenik.inkodsled " +
          " else '00' end) as kodsled, "
          + "cast('typPohybu.prijem' as text) as typpohybuk, " +
          "doklad.idDoklSklad as iddoklsklad, null as iddoklfak, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then (case when doklad.idstatpuvod is null then cenik" +
          ".idStatu else doklad.idstatpuvod end) " +
          "  else null end) as idstatpuvod, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then doklad.idobchtrans " +
          "  else null end) as idobchtrans, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then doklad.iddruhdopr " +
          "  else null end) as iddruhdopr, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then doklad.iddodpodm " +
          "  else null end) as iddodpodm, " +
          "(case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then doklad.idzvlpoh " +
          "  else (" + SELECT_IDZVLPOH_MZ + ") end) as idzvlpoh, " +
          "abs((case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then "
          + NORMAL_MJ_HMOTNOST + " * polDokl.mnozMj * cenik.hmotMj " +
          "  else 0.0 end)) as hmotMj, " +
          "abs((case when " + VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL + " >= " + MEZ_ZASILKA_MALE_HODNOTY_CLAUSE + " then polDokl.mnozMj * cenik.inkoefmj " +
          "  else 0.0 end)) as mnozdopln, " +
          "false as subModul " +
          "from dpolsklad polDokl " +
          "inner join ddoklsklad doklad on poldokl.iddoklsklad = doklad.iddoklsklad "
          + "inner join ccenik cenik on poldokl.idcenik = cenik.idcenik "
          + "left join cmerjed mj on cenik.idmjhmot = mj.idmj "
          + "left join inomen nomen on cenik.idnomen = nomen.idnomen "
          + "left join ukurzy kurz on kurz.idkurzy = (select idkurzy from ukurzy where " +
          "       idmeny = doklad.idmeny and typkurzuk = 'typKurzu.intrastat' and platioddata = " +
          "       (select max(platioddata) from ukurzy where idmeny = doklad.idmeny and platioddata <= poldokl.datvyst and typkurzuk = '" +
          "typKurzu.intrastat')) " +
          "where " + WHERE_UCETNI + " and cenik.inevid and not polDokl.storno and " + WHERE_DOKLAD_FILTER
          + " and doklad.typPohybuK = 'typPohybu.prijem'" +
          " and doklad.typPohybuSkladK = 'typPohybuSklad.prijemHoly')";

  /**
   * Both branches list their columns in the same order, which union all requires because it
   * matches by position.
   */
  public static final String INTR_POL_VIEW_2016 = " (" + INTR_POLVIEW_PRIJEM_SKL_P_2016
      + " union all " + INTR_POLVIEW_FAK_2016 + ") ";

  public static final String SQL_2016 =
      "(select * from " + INTR_POL_VIEW_2016 + " pol " + SQL_2015_JOIN_STATY + " where " + WHERE_CLAUSE + ORDER_CLAUSE + ")";

  /**
   * Groups lines by their document, whichever table it comes from, then by line number.
   */
  public static final String ORDER_BY = " ORDER BY coalesce(pol.iddoklsklad, pol.iddoklfak), pol.cisrad";

  public IntrPolBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager);
  }

  public void setParameters(int mesic, int rok, boolean notValid, boolean prijem, boolean vydej, boolean vyloucitNeucetni, double hraniceMaleHodnoty) throws WSDaoLocalizedException {
    // mesic is zero-based as in Calendar, so 0 is January.
    Calendar calFrom = new GregorianCalendar(rok, mesic, 1);
    setSQLSubselect(getSqlWithWhere(calFrom, notValid, prijem, vydej, vyloucitNeucetni, WSFormatUtil.formatToSql(hraniceMaleHodnoty, 2)));
  }

  @Override
  public String createSqlSubselect() {
    return "";
  }

  /**
   * Ověřuje, zda jsou všechny povinné položky intrastatu v nastaveném období správně vyplněny.
   *
   * @param cal                  období
   * @param prijem               true, pokud se má hledat v příjmech
   * @param vydej                true, pokud se má hledat ve výdejích
   * @param vyloucitNeucetni     true, pokud se mají vyloučit neúčetní doklady
   * @param hraniceMaleHodnoty   hranice zásilky malé hodnoty
   * @return seznam položek intrastatu, které neobsahují správně vyplněné povinné hodnoty
   */
  public List<IntrPol> areValidIntrPol(
      Calendar cal,
      boolean prijem,
      boolean vydej,
      boolean vyloucitNeucetni,
      double hraniceMaleHodnoty
  ) throws WSDaoLocalizedException {
    // Always builds the not-valid query for the month, so an empty list means every line passed.
    // DAO failures are rethrown with a localized message.
    IntrPolDao intrPolDao = new IntrPolDao(getDao());
    try {
      String aSql = getSqlWithWhere(cal, true, prijem, vydej, vyloucitNeucetni, WSFormatUtil.formatToSql(hraniceMaleHodnoty, 2));
      return intrPolDao.getInvalidIntrPol(aSql);
    } catch (WSDaoException exc) {
      String errMsg = getMessage("intrastatChybaPriOvereniVyplneni", "Při ověření vyplnění povinných položek intrastatu nastala chyba.");
      throw new WSDaoLocalizedException(errMsg, exc);
    }
  }

  /**
   * Static fields above call this during class initialization, before STAT_CONDITION is declared.
   * That works only because STAT_CONDITION, STAT_ALIAS and POL_ALIAS are compile-time constants;
   * if any became a computed value, the read would see null and class loading would fail.
   */
  private static String getStatCondition(String statAlias, String polAlias) {
    return STAT_CONDITION.replace(STAT_ALIAS, statAlias).replace(POL_ALIAS, polAlias);
  }

  /**
   * Verze dotazu 2015 se použije od měsíce s indexem 8 roku 2015 (měsíce číslované od nuly jako v Calendar).
   *
   * @return true, pokud se použije sql s verzí dotazu 2015
   */
  public static boolean isPouzitVerziDotazu2015(int mesic, int rok) {
    // Example: (7, 2015) gives false, while (8, 2015) and (0, 2016) give true.
    if (rok >= 2015 && !(rok == 2015 && mesic < 8 )) {
      return true;
    }
    return false;
  }

  /**
   * Verze dotazu 2016 se použije od měsíce s indexem 7 roku 2016 (měsíce číslované od nuly jako v Calendar).
   *
   * @return true, pokud se použije sql s verzí dotazu 2016
   */
  public static boolean isPouzitVerziDotazu2016(int mesic, int rok, UctoProject project) {
    // Example: (6, 2016) gives false and (7, 2016) gives true.
    if (rok >= 2016 && !(rok == 2016 && mesic < 7 )) {
      return true;
    }
    return false;
  }

  /**
   * Sestaví SQL položek intrastatu za měsíc daný kalendářem s doplněnými parametry.
   */
  public String getSqlWithWhere(Calendar cal, boolean notValid, boolean prijem, boolean vydej, boolean vyloucitNeucetni, String hraniceMaleHodnoty) throws WSDaoLocalizedException {

      // Cloned so the caller's calendar is left untouched.
      Calendar calFrom = (Calendar) cal.clone();
      calFrom.set(Calendar.DAY_OF_MONTH, 1);

      Calendar calTo = (Calendar) calFrom.clone();
      // Last day of that month, e.g. 29 in a leap-year February, so the inclusive between covers
      // the whole month.
      calTo.set(Calendar.DAY_OF_MONTH, calTo.getActualMaximum(Calendar.DAY_OF_MONTH));

      // The 2016 switch comes after the 2015 one, so bVerzeDotazu2016 implies bVerzeDotazu2015.
      // The 2016 query therefore also gets SQL_2015_WHERE_STATY, which relies on the statU and
      // statO joins present in both the 2015 and 2016 outer queries.
      boolean bVerzeDotazu2015 = isPouzitVerziDotazu2015(calFrom.get(Calendar.MONTH), calFrom.get(Calendar.YEAR));
      boolean bVerzeDotazu2016 = isPouzitVerziDotazu2016(calFrom.get(Calendar.MONTH), calFrom.get(Calendar.YEAR), getUctoProject());

      String whereClause = "pol.datvyst between '" + WSFormatUtil.formatToShortSqlDate(calFrom) + "' and '" + WSFormatUtil.formatToShortSqlDate(calTo) + "'";

      if (bVerzeDotazu2015) {
        whereClause = whereClause + SQL_2015_WHERE_STATY;
      }

      if (notValid) {
        whereClause = whereClause +
            " and " + (getUctoProject().isSlovenskaLegislativa()
            ? WHERE_NOT_VALID_SK
            : WHERE_NOT_VALID_CZ);
      }

      String aSql = SQL;

      // An outgoing-only selection drops the warehouse branch, because that branch yields receipts
      // alone. An incoming-only selection keeps the full union and narrows invoice lines through
      // :typPohybuFak. These narrowed selects carry no :orderClause, so their rows come unordered
      // even when notValid is set.
      if (bVerzeDotazu2016) {
        aSql = SQL_2016;
        if (!prijem && vydej) {
          aSql = "(select * from " + INTR_POLVIEW_FAK_2016 + " pol " + SQL_2015_JOIN_STATY + " where " + WHERE_CLAUSE + ")";
        }

      } else if (bVerzeDotazu2015) {
        aSql = SQL_2015;
        if (!prijem && vydej) {
          aSql = "(select * from " + INTR_POLVIEW_FAK_2015 + " pol " + SQL_2015_JOIN_STATY + " where " + WHERE_CLAUSE + ")";
        }

      } else if (prijem && !vydej) {
        aSql = "(select * from " + INTR_POL_VIEW_PRIJEM + " pol where " + WHERE_CLAUSE + ")";
      } else if (!prijem && vydej) {
        aSql = "(select * from " + INTR_POL_VIEW_VYDEJ + " pol where " + WHERE_CLAUSE + ")";
      }

      // The where clause must be inserted before :idStatu is replaced, because
      // SQL_2015_WHERE_STATY brings its own :idStatu placeholders. Every replacement here uses
      // String.replaceAll, so placeholders are read as regular expressions and a '$' or '\' in a
      // replacement text would be read as a group reference.
      aSql = aSql.replaceAll(WHERE_CLAUSE, whereClause);
      // The company's own state comes from the settings valid in the reported month.
      int idStatu = getUctoProject().getNastaveni(calFrom).getStat().getId();
      aSql = aSql.replaceAll(WHERE_ID_STATU, "" + idStatu);

      aSql = doplnSqlParametersByStat(aSql, getUctoProject().getStatLegislativaKod(), calFrom.get(Calendar.MONTH), calFrom.get(Calendar.YEAR), prijem, vydej, hraniceMaleHodnoty);

      // "1=1" keeps documents whatever their accounting flag.
      aSql = aSql.replaceAll(WHERE_UCETNI, vyloucitNeucetni ? "doklad.ucetni = true" : "1=1");
      // jen nevalidní položky se řadí podle dokladu
      aSql = notValid ? aSql.replace(ORDER_CLAUSE, ORDER_BY) : aSql.replace(ORDER_CLAUSE, "");

      return aSql;
  }

  public static String doplnSqlParametersByStat(String aSql, String statLegialativyKod, int mesic, int rok, boolean prijem, boolean vydej, String hraniceMaleHodnoty) {
    // CZ compares against the caller's threshold, converts with the intrastat exchange rate and
    // takes only documents that have a special-movement code.
    if ("CZ".equals(statLegialativyKod)) {
      aSql = aSql.replaceAll(MEZ_ZASILKA_MALE_HODNOTY_CLAUSE, hraniceMaleHodnoty);
      aSql = aSql.replaceAll(NORMAL_MJ_HMOTNOST, INTR_NORMAL_MJ_HMOTNOST);
      aSql = aSql.replaceAll(KURZ_CLAUSE, KURZ_CZ);
      // From 2022 the partner VAT id column is read. Before that, a null cast to text keeps the
      // column type equal across the union branches.
      aSql = aSql.replaceAll(DIC_PARTNERA_PARAM, rok >= 2022 ? DIC_PARNTERA_CZ : DIC_PARNTERA_NULL);
      aSql = aSql.replaceAll(WHERE_DOKLAD_FILTER, "doklad.idzvlpoh is not null");
    } else if ("SK".equals(statLegialativyKod)) {
      // The SK threshold is fixed at 0.0 and ignores hraniceMaleHodnoty. An absolute value is
      // never below zero, so a non-null total never takes the small-consignment branch. SK
      // converts with the document's own rate and takes only documents that have a transaction
      // nature.
      aSql = aSql.replaceAll(MEZ_ZASILKA_MALE_HODNOTY_CLAUSE, MEZ_ZASILKA_MALE_HODNOTY_SK);
      aSql = aSql.replaceAll(NORMAL_MJ_HMOTNOST, INTR_NORMAL_MJ_HMOTNOST);
      aSql = aSql.replaceAll(KURZ_CLAUSE, KURZ_SK);
      aSql = aSql.replaceAll(DIC_PARTNERA_PARAM, rok >= 2022 ? DIC_PARNTERA_SK : DIC_PARNTERA_NULL);
      aSql = aSql.replaceAll(WHERE_DOKLAD_FILTER, "doklad.idobchtrans is not null");
    } else {
      // Any other legislation is refused instead of returning SQL with unfilled placeholders.
      throw new UnsupportedOperationException("Pro stat legislativy " + statLegialativyKod + " zatim neni intrastat podporovan.");
    }

    // The placeholder exists only in the 2015 and 2016 invoice branches, and 2016 months also pass
    // this test. A line with zero quantity matches neither direction filter, so it shows up only
    // when both or neither direction is requested, and then as an outgoing movement.
    if (isPouzitVerziDotazu2015(mesic, rok)) {
      String typPohybuWhere = "";
      if (prijem && !vydej) {
        typPohybuWhere = INTR_FAK_PRIJEM_2015;
      } else if (!prijem && vydej) {
        typPohybuWhere = INTR_FAK_VYDEJ_2015;
      } else {
        typPohybuWhere = "1=1";
      }
      aSql = aSql.replace(WHERE_TYP_POHYBU_FAK, typPohybuWhere);
    }

    // Replaced for every legislation and version; the placeholders occur only in the 2016 views.
    // Totals use local-currency sums, and only invoices add sumZalohy.
    aSql = aSql.replaceAll(VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_FAK, "abs(doklad.sumOsv + doklad.sumZklZakl + doklad.sumZklSniz + doklad.sumZklSniz2 + doklad.sumZalohy)");
    aSql = aSql.replaceAll(VYPOCET_ZASILKA_MALE_HODNOTY_CLAUSE_SKL, "abs(doklad.sumOsv + doklad.sumZklZakl + doklad.sumZklSniz + doklad.sumZklSniz2)");
    return aSql;
  }

  /**
   * Mirrors the choice made in getSqlWithWhere and must stay in step with it. When both or neither
   * direction flag is set, the full view is returned. The returned text still holds placeholders.
   */
  public static String getIntrPolView(int mesic, int rok, boolean prijem, boolean vydej, UctoProject project) {
    if (isPouzitVerziDotazu2016(mesic, rok, project)) {
      if (!prijem && vydej) {
        return INTR_POLVIEW_FAK_2016;
      }
      return INTR_POL_VIEW_2016;
    }
    if (isPouzitVerziDotazu2015(mesic, rok)) {
      if (!prijem && vydej) {
        return INTR_POLVIEW_FAK_2015;
      }
      return INTR_POL_VIEW_2015;
    }
    if (prijem && !vydej) {
      return INTR_POL_VIEW_PRIJEM;
    }
    if (!prijem && vydej) {
      return INTR_POL_VIEW_VYDEJ;
    }
    return INTR_POL_VIEW;
  }

  public static List<String> getNevalidniPoleCenik(IntrPol intrPol) {
    List<String> nevalidniPole = new ArrayList<>();

    if (intrPol.getNomen() == null) {
      nevalidniPole.add("nomen");
    }
    return nevalidniPole;
  }

  /**
   * With isChybejici true it lists required fields left empty. With false it lists fields that are
   * filled although the code does not require them. A null row, a missing code or an unlisted code
   * gives an empty list.
   */
  public static List<String> getNevalidniPoleHlavicka(IntrPol intrPol, boolean isChybejici) {
    List<String> nevalidniPole = new ArrayList<>();
    if (intrPol == null || intrPol.getZvlPoh() == null || intrPol.getZvlPoh().getKod() == null) {
      return nevalidniPole;
    }

    String kod = intrPol.getZvlPoh().getKod();
    switch (kod) {
      case KOD_ZASILKA_MALE_HODNOTY_ZVL_POH:
        checkPolozky(intrPol, nevalidniPole, new HashSet<>(Arrays.asList("statUrc", "statOdesl")), isChybejici);
        break;
      case KOD_BEZNY_TYP_VETY_ZVL_POH:
      case KOD_PRUMYSLOVE_CELKY_ZVL_POH:
      case KOD_ODPADY_ZVL_POH:
      case KOD_ROZLOZENE_ZASILKY_ZVL_POH:
        checkPolozky(intrPol, nevalidniPole, new HashSet<>(Arrays.asList("obchTrans", "dodPodm", "statUrc", "druhDopr", "statOdesl",
                "statPuvod")),
            isChybejici);
        break;
      case KOD_LODE_ZVL_POH:
      case KOD_LETADLA_ZVL_POH:
      case KOD_KOSMICKE_LODI_ZVL_POH:
      case KOD_MORSKE_PRODUKTY_ZVL_POH:
        checkPolozky(intrPol, nevalidniPole, new HashSet<>(Arrays.asList("obchTrans", "statUrc", "statOdesl", "statPuvod")), isChybejici);
        break;
      case KOD_ZARIZENI_NA_MORI_ZVL_POH:
        checkPolozky(intrPol, nevalidniPole, new HashSet<>(Arrays.asList("obchTrans", "statUrc", "statOdesl", "statPuvod", "druhDopr")),
            isChybejici);
        break;
      case KOD_ZBOZI_DODAVANE_DO_LODI_A_LETADEL_ZVL_POH:
        checkPolozky(intrPol, nevalidniPole, new HashSet<>(Arrays.asList("obchTrans", "dodPodm", "statUrc", "druhDopr")), isChybejici);
        break;
      case KOD_NEGATIVNI_DEKLARACE_ZVL_POH:
        // žádná povinná pole
        break;
    }
    return nevalidniPole;
  }

  /**
   * Only the states of the row's direction are checked: statUrc for outgoing, statOdesl and
   * statPuvod for anything else. Example: an MZ receipt with statPuvod set and isChybejici false
   * reports statPuvod, because MZ requires only statUrc and statOdesl.
   */
  private static void checkPolozky(final IntrPol intrPol, final List<String> nevalidniPole, final Set<String> povinnePolozky,
      boolean isChybejici) {
    if (isChybejici) {
      if (povinnePolozky.contains("obchTrans") && intrPol.getObchTrans() == null) {
        nevalidniPole.add("obchTrans");
      }
    } else {
      if (!povinnePolozky.contains("obchTrans") && intrPol.getObchTrans() != null) {
        nevalidniPole.add("obchTrans");
      }
    }


    if (isChybejici) {
      if (povinnePolozky.contains("dodPodm") && intrPol.getDodPodm() == null) {
        nevalidniPole.add("dodPodm");
      }
    } else {
      if (!povinnePolozky.contains("dodPodm") && intrPol.getDodPodm() != null) {
        nevalidniPole.add("dodPodm");
      }
    }

    if ("typPohybu.vydej".equals(intrPol.getTypPohybuK())) {
      if (isChybejici) {
        if (povinnePolozky.contains("statUrc") && intrPol.getStatUrc() == null) {
          nevalidniPole.add("statUrc");
        }
      } else {
        if (!povinnePolozky.contains("statUrc") && intrPol.getStatUrc() != null) {
          nevalidniPole.add("statUrc");
        }
      }

    } else {
      if (isChybejici) {
        if (povinnePolozky.contains("statOdesl") && intrPol.getStatOdesl() == null) {
          nevalidniPole.add("statOdesl");
        }
      } else {
        if (!povinnePolozky.contains("statOdesl") && intrPol.getStatOdesl() != null) {
          nevalidniPole.add("statOdesl");
        }
      }
      if (isChybejici) {
        if (povinnePolozky.contains("statPuvod") && intrPol.getStatPuvod() == null) {
          nevalidniPole.add("statPuvod");
        }
      } else {
        if (!povinnePolozky.contains("statPuvod") && intrPol.getStatPuvod() != null) {
          nevalidniPole.add("statPuvod");
        }
      }
    }

    if (isChybejici) {
      if (povinnePolozky.contains("druhDopr") && intrPol.getDruhDopr() == null) {
        nevalidniPole.add("druhDopr");
      }
    } else {
      if (!povinnePolozky.contains("druhDopr") && intrPol.getDruhDopr() != null) {
        nevalidniPole.add("druhDopr");
      }
    }
  }

  /**
   * Falls back to the warehouse document when no invoice is set; each view branch fills one of the
   * two document ids and leaves the other null.
   */
  public String getKodDokladu(IntrPol intrPol) {
    return intrPol.getDoklFak() != null ? intrPol.getDoklFak().getKod() : intrPol.getDoklSklad().getKod();
  }



}
