/*
 * Builds the SQL subselect behind the price-level overview list. Each row of ccenhladcenikview is
 * paired with every ccenik row it covers: all of them when vsechnyskupzboz is true, otherwise
 * those sharing idskupzboz or idcenik. Only levels valid in the year of the project's UcetniObdobi
 * platiDo date are kept. The outer select spreads the calcceny array into a base price, four
 * further prices and four quantity limits.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.vyk.CenHladView;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * třída ceníkové hladiny pro přehledový seznam ceníkových hladin
 *
 */
public class CenHladViewBLImpl extends UctoViewBLImpl {
    private static final Logger LOG = LoggerFactory.getLogger(CenHladViewBLImpl.class);
    private static final Class VO_CLAZZ = CenHladView.class;
    
    public CenHladViewBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Same query text as the one createSqlSubselect builds, with :rokOd and :rokDo left in place.
     */
    private static final String SQL = 
    	"(select "+
    		   "bigid(idcenik, idcenhlad) as idcenhladview, "+
    		   "idcenik, "+
    		   "idcenhlad, "+
    		   "kod, "+
    		   "nazev, "+
    		   "nazeva, "+
    		   "nazevb, "+
    		   "nazevc, "+
    		   "skupinyCen, "+
    		   "typszbdphk, "+
    		   "typcenydphk, "+
    		   "(ceny)[2] as cenazakl, "+
    		   "(ceny)[3] as cena2, "+
    		   "(ceny)[4] as cena3, "+
    		   "(ceny)[5] as cena4, "+
    		   "(ceny)[6] as cena5, "+
    		   "(ceny)[7] as limmnoz2, "+
    		   "(ceny)[8] as limmnoz3, "+
    		   "(ceny)[9] as limmnoz4, "+
    		   "(ceny)[10] as limmnoz5 "+
    	"from ("+
    		"select H.idcenhlad, H.kod, H.nazev, H.nazeva, H.nazevb, H.nazevc, C.idcenik, C.typszbdphk, C.typcenydphk, "+
    			"sumtext(S.kod) as skupinyCen, "+
    			"calcceny(C.idcenik, H.idcenhlad, null, null) as ceny "+
    		"from ccenhladcenikview as H inner join ccenik as C "+
    		"on H.vsechnyskupzboz = true or H.idskupzboz = C.idskupzboz or H.idcenik = C.idcenik "+
    		"left outer join cskupcen as S on H.idskupcen = S.idskupcen "+
    		"where H.platiOd <= :rokOd and H.platiDo >= :rokDo "+
    		"group by H.idcenhlad, H.kod, H.nazev, H.nazeva, H.nazevb, H.nazevc, C.idcenik, C.typszbdphk, C.typcenydphk "+
    		") as X)";

    public String createSqlSubselect() {
    	// bigid builds the row key from idcenik and idcenhlad. The group by is needed because
    	// sumtext aggregates the codes of the joined cskupcen rows, and the left outer join keeps
    	// levels with no idskupcen match. Array elements 2 to 10 are read; element 1 is not.
    	String sql = "(select "+
 		   "bigid(idcenik, idcenhlad) as idcenhladview, "+
 		   "idcenik, "+
 		   "idcenhlad, "+
 		   "kod, "+
 		   "nazev, "+
 		   "nazeva, "+
 		   "nazevb, "+
 		   "nazevc, "+
 		   "skupinyCen, "+
 		   "typszbdphk, "+
 		   "typcenydphk, "+
 		   "(ceny)[2] as cenazakl, "+
 		   "(ceny)[3] as cena2, "+
 		   "(ceny)[4] as cena3, "+
 		   "(ceny)[5] as cena4, "+
 		   "(ceny)[6] as cena5, "+
 		   "(ceny)[7] as limmnoz2, "+
 		   "(ceny)[8] as limmnoz3, "+
 		   "(ceny)[9] as limmnoz4, "+
 		   "(ceny)[10] as limmnoz5 "+
 		   "from ("+
 		   "select H.idcenhlad, H.kod, H.nazev, H.nazeva, H.nazevb, H.nazevc, C.idcenik, C.typszbdphk, C.typcenydphk, "+
 		   "sumtext(S.kod) as skupinyCen, "+
 		   "calcceny(C.idcenik, H.idcenhlad, null, null) as ceny "+
 		   "from ccenhladcenikview as H inner join ccenik as C "+
 		   "on H.vsechnyskupzboz = true or H.idskupzboz = C.idskupzboz or H.idcenik = C.idcenik "+
 		   "left outer join cskupcen as S on H.idskupcen = S.idskupcen "+
 		   "where H.platiOd <= :rokOd and H.platiDo >= :rokDo "+
 		   "group by H.idcenhlad, H.kod, H.nazev, H.nazeva, H.nazevb, H.nazevc, C.idcenik, C.typszbdphk, C.typcenydphk "+
 		   ") as X)";
    	UcetniObdobi obd = getUctoProject().getUcetniObdobi();
    	// Both placeholders take the same year Y from the period's platiDo date, so the where
    	// clause reads H.platiOd <= Y and H.platiDo >= Y and keeps only levels whose range covers
    	// Y. The year goes in as a bare integer through plain text replacement.
    	sql = sql.replace(":rokOd", Integer.toString(obd.getPlatiDoData().get(Calendar.YEAR)));
    	sql = sql.replace(":rokDo", Integer.toString(obd.getPlatiDoData().get(Calendar.YEAR)));
    	return sql;
    }
}
