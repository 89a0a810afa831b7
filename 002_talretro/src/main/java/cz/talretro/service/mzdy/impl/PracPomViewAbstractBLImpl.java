/*
 * Builds SQL subselects over ppracpom joined to posobahlav and posoba, choosing the person join
 * and row filter by form id and, for the REGZEC form, by RegzecMode. The window zacData..doData
 * starts at the current calendar; each setter stores its value and then calls rebuildParameters.
 * createSqlSubselect puts together the id, columns, join and where clause, then substitutes the
 * date placeholders. initPropertiesActivityState enables the four slevaSp columns only on the
 * SLEVA_SP form.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.mzdy.PracPomViewAbstract;
import cz.talretro.vo.reports.RegzecActionType;

import java.util.Calendar;

public abstract class PracPomViewAbstractBLImpl<E extends PracPomViewAbstract> extends UctoViewBLImpl<E> {

   /**
    * Keeps only rows with no end date, meaning employments that are still open.
    */
   protected static final String SQL_WHERE_PLATNE_PP = " pp.platiDo is null ";
   protected static final String SQL_WHERE_OR_PLATNE_DO = " or pp.platiDo >= ':doData' ";
   private static final String SQL_WHERE_BEZ_PRAKT_VYCVIKU = " AND pp.idtyppracpom NOT IN (SELECT tp.idtyppracpom FROM ptyppracpom tp WHERE tp.kod = 'PRAKTICKÝ VÝCVIK')";
   /**
    * A row counts as valid on doData when it ends on or after that date and starts on or before
    * it, with nulls treated as open. Rows of the type with that code are excluded.
    */
   protected static final String SQL_WHERE_PLATNE_K_DATU = "( pp.platiDo is null " + SQL_WHERE_OR_PLATNE_DO + ") AND (pp.platiOd is null or pp.platiOd <= ':doData') AND pp.idtyppracpom NOT IN (SELECT tp.idtyppracpom FROM ptyppracpom tp WHERE tp.kod = 'PRAKTICKÝ VÝCVIK')";
   
   /**
    * Protected so that subclasses can substitute it themselves.
    */
   protected Calendar doData;
   
   /**
    * For each idpracpomhlav, keeps only the flagged row with the latest end date, where an open
    * end counts as current_date.
    */
   protected static final String SQL_WHERE_SLEVA_SP =
         " pp.idpracpom in (select ppp.idpracpom from ppracpom ppp where ppp.slevaSpFirma" +
         " and ppp.idpracpomhlav = pp.idpracpomhlav " +
         " order by ppp.idosoba, ppp.idpracpomhlav, coalesce (ppp.platiDo, current_date) desc limit 1) ";
   protected static final String SQL_SELECT_ID = " pp.idpracpom as idpracpomview ";
   protected static final String SQL_SELECT_COLUMNS = " oh.osbCis, oh.jmeno, oh.prijmeni, pp.platiOd, pp.platiDo, " +
         " pp.aktivniOd, pp.aktivniDo, pp.zacatek, pp.konecPomeru, pp.uvazHodDenne, pp.uvazHodTydne, pp.uvazDnuTydne, pp.nastup, pp.kod, pp.nazev, pp.hlavni, pp.zamNenastoupil, pp.pracRozvrhK, " +
         " pp.kodCsszPP, pp.skutecnyNastup, " +
         " pp.idPpv, " +
         " pp.slevaSPFirma, pp.duvodSlevaSPFirmaK, pp.slevaSpFirmaOd, pp.slevaSpFirmaDo, " +
         " pp.idPracPom, pp.idOsoba as idOsobaHlav, pp.idTypPracPom as idTypPracPom ";
   /**
    * Opens the parenthesis without the person columns; subclasses append SQL_OSOBA_COLUMNS and
    * close it with SQL_SUBSELECT_END.
    */
   protected static final String SQL_SELECT = " (select " + SQL_SELECT_ID +
         ", " + SQL_SELECT_COLUMNS;

   protected static final String SQL_FROM = " from ppracpom pp inner join posobahlav oh on pp.idosoba = oh.idosobahlav ";
   // zamestnanec "aktualni" podle platnosti, informace o osobe
   protected static final String SQL_SUBSELECT_END = " ) ";
   /**
    * coalesce gives idOsoba 0 when the left join finds no open person version.
    */
   protected static final String SQL_OSOBA_COLUMNS = " o.platiOd as platiOdOsoba, o.platiDo as platiDoOsoba, coalesce(o.idosoba, 0) as idOsoba, " +
         " greatest(o.platiOd, pp.platiOd) as platnostOdeDne ";
   /**
    * A left join keeps employment rows even when the person has no version with an open end.
    */
   protected static final String SQL_OSOBA_JOIN_AKTUALNI = " left join posoba o on o.idosobahlav = pp.idosoba and o.platiDo is null ";

   // zamestnanec "aktualni" podle intervalu pracovního poměru
   private static final String SQL_ID_BIG_ID = " BigID(pp.idpracpom, coalesce(o.idosoba, 0)) as idpracpomview ";
   /**
    * Matches every person version whose interval overlaps the employment interval, with null
    * bounds treated as unbounded.
    */
   private static final String SQL_OSOBA_JOIN_REGZEC = " inner join posoba o on o.idosobahlav = pp.idosoba and (o.platiOd is null or pp.platiDo is null or o.platiOd <= pp.platiDo) " +
         "and (o.platiDo is null or pp.platiOd is null or o.platiDo >= pp.platiOd) ";
   /**
    * Picks one overlapping version that falls within the window. Versions with no start sort as
    * '0001-01-01', so with asc a null-start version comes first.
    */
   private static final String SQL_OSOBA_JOIN_REGZEC_SINGLE = " inner join posoba o on o.idosoba = ( select o2.idosoba from posoba o2 where o2.idosobahlav = pp.idosoba " +
         "and (o2.platiDo is null or o2.platiDo >= ':zacData') and (o2.platiOd is null or o2.platiOd <= ':doData') and (o2.platiOd is null or pp.platiDo is null or o2.platiOd <= pp.platiDo) " +
         "and (o2.platiDo is null or pp.platiOd is null or o2.platiDo >= pp.platiOd) order by coalesce(o2.platiOd, '0001-01-01') :ord limit 1) ";
   private static final String SQL_WHERE_REGZEC = "(pp.platiDo is null or pp.platiDo >= ':zacData') and (pp.platiOd is null or pp.platiOd <= ':doData') and " +
         "(o.platiDo is null or o.platiDo >= ':zacData') and (o.platiOd is null or o.platiOd <= ':doData') ";
   /**
    * Also requires either the person version or the employment to have started inside the window.
    */
   private static final String SQL_WHERE_REGZEC_ZMENA = "(pp.platiDo is null or pp.platiDo >= ':zacData') and (pp.platiOd is null or pp.platiOd <= ':doData') and " +
         "(o.platiDo is null or o.platiDo >= ':zacData') and (o.platiOd is null or o.platiOd <= ':doData') " +
         " and ((o.platiOd >= ':zacData' and o.platiOd <= ':doData') or (pp.platiOd >= ':zacData' and pp.platiOd <= ':doData')) ";
   /**
    * Keeps one employment row for each idpracpomhlav, the first or last by platiOd depending on
    * :ord.
    */
   private static final String SQL_WHERE_REGZEC_SINGLE = "(pp.platiDo is null or pp.platiDo >= ':zacData') and (pp.platiOd is null or pp.platiOd <= ':doData') and " +
      "pp.idpracpom = ( select p2.idpracpom from ppracpom p2 where p2.idpracpomhlav = pp.idpracpomhlav " +
      "and (p2.platiDo is null or p2.platiDo >= ':zacData') and (p2.platiOd is null or p2.platiOd <= ':doData') " +
      "order by coalesce(p2.platiOd, '0001-01-01') :ord limit 1) ";

   public enum RegzecMode {
      PRVNI,
      POSLEDNI,
      KOMBINACE,
      KOMBINACE_ZMENA
   }

   /**
    * KOMBINACE is the default until setRegzecMode is called.
    */
   private RegzecMode regzecMode = RegzecMode.KOMBINACE;
   private Calendar zacData;

   
   /**
    * The primary key name matches the idpracpomview alias used by both id expressions.
    */
   public PracPomViewAbstractBLImpl(WSSessionManager sessionManager, Class voClass) {
      super(voClass, sessionManager);
      doData = WSCalendarUtil.getActualCalendar();
      zacData = WSCalendarUtil.getActualCalendar();
      setPkPropertyName("idPracPomView");
   }

   @Override
   public void setBaseService(WSBaseService baseService) {
      super.setBaseService(baseService);
      rebuildParameters();
   }
   
   public void setDoData(Calendar doData) {
      this.doData = doData;
      rebuildParameters();
   }
   
   /**
    * Both dates are assigned before one rebuild, so the rebuild never sees a half-updated window.
    */
   public void setObdobi(Calendar zacData, Calendar doData) {
      this.zacData = zacData;
      this.doData = doData;
      rebuildParameters();
   }

   public void setRegzecMode(RegzecMode regzecMode) {
      this.regzecMode = regzecMode;
      rebuildParameters();
   }

   /**
    * A1 maps to PRVNI, A4 to KOMBINACE, and A3 to KOMBINACE, or to KOMBINACE_ZMENA when
    * doregistrace is false. Any other action maps to POSLEDNI, and a null akce throws
    * NullPointerException in the switch.
    */
   public static RegzecMode resolveRegzecMode(RegzecActionType akce, boolean doregistrace) {
      switch (akce) {
         case A1: return RegzecMode.PRVNI;
         case A3: return doregistrace ? RegzecMode.KOMBINACE : RegzecMode.KOMBINACE_ZMENA;
         case A4: return RegzecMode.KOMBINACE;
         default:
            return RegzecMode.POSLEDNI;
      }
   }


   public String createSqlSubselect() {

      String osobaJoin;
      String where;
      if (MzdyFormConstants.PER_PRAC_POM_VYSTUP_SLEVA_SP_ID == getFormId()) {
         // sleva na socialnim pojisteni, posledni pozice v ramci idPracPomHlav
         osobaJoin = SQL_OSOBA_JOIN_AKTUALNI;
         where = SQL_WHERE_SLEVA_SP;
      } else if (MzdyFormConstants.PER_PRAC_POM_VYSTUP_REGZEC_ID == getFormId()) {
         if (regzecMode == RegzecMode.KOMBINACE || regzecMode == RegzecMode.KOMBINACE_ZMENA) {
            osobaJoin = SQL_OSOBA_JOIN_REGZEC;
            where = regzecMode == RegzecMode.KOMBINACE_ZMENA ?  SQL_WHERE_REGZEC_ZMENA : SQL_WHERE_REGZEC;
         } else {
            // PRVNI sorts ascending and takes the earliest row; POSLEDNI sorts descending and
            // takes the latest.
            String ord = regzecMode == RegzecMode.PRVNI ? "asc" : "desc";
            osobaJoin = SQL_OSOBA_JOIN_REGZEC_SINGLE.replace(":ord", ord);
            where = SQL_WHERE_REGZEC_SINGLE.replace(":ord", ord);
         }
      } else if (MzdyFormConstants.PER_PRAC_POM_VYSTUP_K_DATU_ID == getFormId()) {
         osobaJoin = SQL_OSOBA_JOIN_AKTUALNI;
         where = SQL_WHERE_PLATNE_K_DATU;
      } else {
         // aktualni pracovni pomer osoby
         osobaJoin = SQL_OSOBA_JOIN_AKTUALNI;
         where = SQL_WHERE_PLATNE_PP;
      }

      // REGZEC - id slozene z pracovniho pomeru a osoby
      boolean regzec = MzdyFormConstants.PER_PRAC_POM_VYSTUP_REGZEC_ID == getFormId();
      String id = regzec ? SQL_ID_BIG_ID : SQL_SELECT_ID;
      String sql = " (select " + id + ", " + SQL_SELECT_COLUMNS + ", " + SQL_OSOBA_COLUMNS + SQL_FROM +
            osobaJoin + " where " +
            where + SQL_SUBSELECT_END;

      // Runs for every branch; where no placeholder is present, the text is left unchanged.
      sql = sql.replace(":zacData", WSFormatUtil.formatToShortSqlDate(zacData));
      sql = sql.replace(":doData", WSFormatUtil.formatToShortSqlDate(doData));
      return sql;
   }

   @Override
   protected void initPropertiesActivityState() {
      super.initPropertiesActivityState();
      
      // The discount columns are enabled only on the SLEVA_SP form and disabled on every other
      // form.
      boolean bSlevaSp = MzdyFormConstants.PER_PRAC_POM_VYSTUP_SLEVA_SP_ID == getFormId();
      Object[] PROPERTIES_ACCESSIBILITY = {
            "slevaSPFirma", bSlevaSp,
            "slevaSpFirmaOd", bSlevaSp,
            "slevaSpFirmaDo", bSlevaSp,
            "duvodSlevaSPFirmaK", bSlevaSp
      };
      putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }
}
