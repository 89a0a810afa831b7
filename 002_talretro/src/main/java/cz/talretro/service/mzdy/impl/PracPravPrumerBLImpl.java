/*
 * Supplies a fixed SQL subselect with one row for each year in psmeny and main employment,
 * carrying the person's open version data and four quarterly hourly amounts. The constructor
 * passes the view class, and createSqlSubselect returns the constant every time.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.mzdy.PracPravPrumer;

public class PracPravPrumerBLImpl extends UctoViewBLImpl {

   private static final Class VO_CLAZZ = PracPravPrumer.class;
   /**
    * BigID(rok, idpracpomhlav) keys each row, and the GROUP BY collapses repeated psmeny rows for
    * the same year. prum1 to prum4 each take castkaHod from one matching component in months 1–3,
    * 4–6, 7–9 and 10–12, and fall back to 0 when none exists. With several matches, limit 1
    * without an order leaves the chosen row unspecified. The inner join on platiDo is null drops
    * employments whose person has no open version. jmeno is prijmeni, a space and jmeno with
    * surrounding spaces trimmed, so a null first name leaves just the surname.
    */
   private static final String SQL = "(select BigID(S.rok, P.idpracpomhlav) as idpracpravprumer, S.rok, P.idpracpomhlav, O.idosobahlav, " +
         "    O.osbCis, trim(both ' ' from min(coalesce(O.prijmeni,'') || ' ' || coalesce(O.jmeno,''))) as jmeno, " +
         "    O.idSkupOsob, O.idStredisko, " +
         "    coalesce((select SL.castkaHod from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz " +
         "       where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and SL.mesic >= 1 and SL.mesic <= 3 and " +
         "       C.vyznamk = 'vyznamSlozky.pracPracPrum' limit 1), 0) as prum1, " +
         "    coalesce((select SL.castkaHod from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz " +
         "       where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and SL.mesic >= 4 and SL.mesic <= 6 and " +
         "       C.vyznamk = 'vyznamSlozky.pracPracPrum' limit 1), 0) as prum2, " +
         "    coalesce((select SL.castkaHod from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz " +
         "       where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and SL.mesic >= 7 and SL.mesic <= 9 and " +
         "       C.vyznamk = 'vyznamSlozky.pracPracPrum' limit 1), 0) as prum3, " +
         "    coalesce((select SL.castkaHod from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz " +
         "       where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and SL.mesic >= 10 and SL.mesic <= 12 and " +
         "       C.vyznamk = 'vyznamSlozky.pracPracPrum' limit 1), 0) as prum4 " +
         " from ppracpomhlav as P " +
         "inner join posoba as O on P.idosoba = O.idosobahlav and O.platiDo is null " +
         "                                inner join psmeny as S on P.idpracpomhlav = S.idpracpom " +
         "  group by S.rok, P.idpracpomhlav, O.idosobahlav, O.osbCis, O.prijmeni, O.jmeno, O.idSkupOsob, O.idStredisko)";

   public PracPravPrumerBLImpl(WSSessionManager sessionManager) {
      super(VO_CLAZZ, sessionManager);
   }

   /**
    * There are no parameters or dates, so the query depends only on the data.
    */
   public String createSqlSubselect() {
      return SQL;
   }
}
