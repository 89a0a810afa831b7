/*
 * Builds the SQL source for a per-year vacation overview of each current employment relationship,
 * with one row per year that has shift records. Each figure is read from payroll component records
 * by component uuid through correlated subqueries, and an outer select derives two differences
 * from them. The class passes its value-object class and session manager to the superclass and
 * returns this fixed SQL as the subselect.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.mzdy.DovolenaCerpani;

public class DovolenaCerpaniBLImpl extends UctoViewBLImpl {

    /**
     * Value-object class that the constructor hands to the superclass.
     */
    private static final Class VO_CLAZZ = DovolenaCerpani.class;
    /**
     * Vacation is counted in days for years before 2021 and in hours from 2021 on, so every
     * subquery reads dnyPrac or hodiny depending on the row's year. A 2020 row reads dnyPrac and a
     * 2021 row reads hodiny, and narok switches between dovoleneRocne and dovoleneRocneHod at the
     * same year.
     */
    private static final String DOVOL_HOD_DNY = "case when S.rok < 2021 then SL.dnyPrac else SL.hodiny end";

    /**
     * The inner query groups shift rows by year and employment, keeping only rows whose employment
     * and person have a null platiDo. Each subquery falls back to 0 when no record exists, and
     * most take the latest month's record, but lonska takes the earliest and kraceno and necerpana
     * sum all months. The outer select adds pomCast = celkem - lonska and vybrano = vybranoW -
     * necerpana, so celkem 25 with lonska 5 gives 15, and vybranoW 12 with necerpana 2 gives 10.
     */
    private static final String SQL = "(select *, celkem-lonska as pomCast, vybranoW-necerpana as vybrano from (select BigID(S.rok, P.idpracpomhlav) as iddovolenacerpani, S.rok, P.idpracpomhlav, O.idosobahlav," +
            "     O.osbCis, trim(both ' ' from min(coalesce(O.prijmeni,'') || ' ' || coalesce(O.jmeno,''))) as jmeno," +
            "     O.idSkupOsob, O.idStredisko, case when s.rok < 2021 then P.dovoleneRocne else P.dovoleneRocneHod end as narok," +
            // nasobek dle vyse uvazku neresim
            // prevod z minuleho roku - nejdrive zapsany mesic roku
            "     coalesce((select " + DOVOL_HOD_DNY + " from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz" +
            "        where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "        C.uuid = 'DOVOLENA_PREVOD' order by mesic limit 1), 0) as lonska," +
            "     coalesce((select " + DOVOL_HOD_DNY + " from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz inner join ppracpom pp on pp.idpracpomhlav = SL.idpracpom inner join ptyppracpom tp on pp.idtyppracpom = tp.idtyppracpom" +
            "        where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "        ((C.uuid = 'DOVOLENA POCATEK' and tp.kod = '1-STANDARD') or (C.uuid = 'DOVOLENA_NAROK_AKTUALNI' and tp.kod != '1-STANDARD')) order by mesic desc limit 1), 0) as celkem," +
            "     coalesce((select sum(coalesce(" + DOVOL_HOD_DNY + ",0)) from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz" +
            "        where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "        C.uuid = 'ODECET DOVOL.ZA ABS.'), 0) as kraceno," +
            "     coalesce((select " + DOVOL_HOD_DNY + " from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz" +
            "        where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "        C.uuid = 'DOVOLENA VYBRANO' order by mesic desc limit 1), 0) as vybranoW," +
            "     coalesce((select " + DOVOL_HOD_DNY + " from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz" +
            "        where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "        C.uuid = 'DOVOLENA ZBYVA' order by mesic desc limit 1), 0) as zbyva," +
            "     coalesce((select " + DOVOL_HOD_DNY + " from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz" +
            "        where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "        C.uuid = 'DOVOLENA_ZBYVA_PO_KRACENI' order by mesic desc limit 1), 0) as zbyvaPoKraceni," +
            "     coalesce((select " + DOVOL_HOD_DNY + "           from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz" +
            "        where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "             C.uuid = 'DOVOLENA_NAROK_AKTUALNI' order by mesic desc limit 1), 0) as narokAktualni," +
            "     coalesce((select " + DOVOL_HOD_DNY + "        from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz" +
            "         where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "        C.uuid = 'DOVOLENA_NAROK_AKTUALNI_ZBYVA' order by mesic desc limit 1), 0) as narokZbyva," +
            "     coalesce((select sum(coalesce(" + DOVOL_HOD_DNY + ",0)) from pmzdsloz as SL inner join pcismzdsloz as C on SL.idcismzdsloz = C.idcismzdsloz" +
            "        where SL.idpracpom = P.idpracpomhlav and SL.rok = S.rok and" +
            "        C.uuid = 'NECERPANA DOVOLENA'), 0) as necerpana" +
            "  from ppracpom as P inner join posoba as O on P.idosoba = O.idosobahlav and O.platiDo is null " +
            "                                inner join psmeny as S on P.idpracpomhlav = S.idpracpom  " +
            " where P.platido is null " +
            " group by S.rok, P.idpracpomhlav, O.idosobahlav, O.osbCis, O.prijmeni, O.jmeno, O.idSkupOsob, O.idStredisko, case when s.rok < 2021 then P.dovoleneRocne else P.dovoleneRocneHod end) as sub)";

    public DovolenaCerpaniBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public String createSqlSubselect() {
        // The statement is wrapped in parentheses and aliased sub, and each row's id is BigID of
        // year and employment, one id per group.
        return SQL;
    }
}
