/*
 * Builds the SQL subselect that returns rows per account, currency and accounting period from the
 * uObraty turnover table joined to uucty, and reads those rows as StavyUctu objects for
 * account-state reports. Each row can also be split per cost centre and activity, and it carries
 * an opening balance, closing balances and exactly MAX_MESICU month column groups of turnover and
 * running balance. Callers first set filter state (period, accounts, currencies, cost centres,
 * activities, tax flag, grouping flags); createSqlSubselect then turns that state into SQL and
 * needs obdobi to be set, because it reads the period's dates. There are two SQL variants: one
 * assembled from correlated-subquery string constants, and one built from aggregate FILTER
 * clauses, which is used when the project reports isDachLegislativa. The form id decides which
 * account types are read, which reports are offered and which report parameters are set.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.StavyUctu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the filter settings in instance fields that the setters write and the SQL builders read,
 * so one instance carries one configured view; copyParamsFromOtherBL moves that state between
 * instances.
 */
public class StavyUctuBLImpl extends UctoViewBLImpl<StavyUctu> {

	private static final Logger LOG =  LoggerFactory.getLogger(StavyUctu.class);
	/**
	 * Raw class handed to the superclass constructor as the view-object type.
	 */
	private static final Class	VO_CLAZZ = StavyUctu.class;

    public static final String PREDVYBRANY_REPORT = "rozvahaVysledovkaPoUctechNescita.jasper";
	
	
	/** maximalni pocet mesicu generovanych v sql */
    private static final int MAX_MESICU = 23;
    
    /** pocatek stavu uctu v ramci ucetniho obdobi */
    private static final String SQL_POCATEK = "(select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)";
    /** zustatek z uzaverkoveho obdobi (99) */
    private static final String SQL_ZUSTATEK_PUV	= "(select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)";
    /** zustatek ze zauctovani za behu */
    private static final String SQL_ZUSTATEK_ZA_BEHU = "(select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)";
    /** celkovy koncovy stav v danem obdobi */
    private static final String SQL_ZUSTATEK		= "(coalesce(" + SQL_ZUSTATEK_PUV + ", " + SQL_ZUSTATEK_ZA_BEHU + "))";
    /** priznak pasivniho uctu */
    public static final String SQL_PASIV		= 
    	    "(case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or "+
    	    "(U.DruhUctuK = 'druhUctu.aktpasvy' and "+
    	    "     (" + SQL_ZUSTATEK + " > 0"+
    	    " or (" + SQL_ZUSTATEK +
    	    " = 0 and " + SQL_POCATEK + " > 0))) then (1) else (-1) end)";
    
    /**
     * Opening balance on the debit side: it repeats the SQL_PASIV sign test inline, and when the
     * sign is -1 it yields the negated period-0 Dal-MD, otherwise 0. Example: an active account
     * with period-0 ObrMD 500 and ObrDal 200 gets -1 * (200 - 500) = 300 here and 0 in PocatekDal.
     */
    private static final String SQL_POCATEK_MD = "(case when coalesce(CAST(((case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and      ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) > 0 or ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) = 0 and (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) > 0))) then (1) else (-1) end)) AS numeric(15,2)), 0) = -1 then (-1 * (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)) else 0 end)";
    
    /**
     * Credit-side counterpart of SQL_POCATEK_MD: when the inline sign is 1 it yields period-0
     * Dal-MD as it stands, otherwise 0. Example: a pasivni account with period-0 Dal 800 and MD
     * 100 gets 700 here.
     */
    private static final String SQL_POCATEK_DAL = "(case when coalesce(CAST(((case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and      ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) > 0 or ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) = 0 and (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) > 0))) then (1) else (-1) end)) AS numeric(15,2)), 0) = 1 then ((select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)) else 0 end)";
    
    /**
     * Closing balance on the debit side: when the inline sign is -1 it negates the same coalesce
     * used by SQL_ZUSTATEK. A SQL sum over no rows is NULL, so with no period-99 rows the running
     * Dal-MD is used. Example: MD 1000 and Dal 400 give -1 * (400 - 1000) = 600.
     */
    private static final String SQL_ZUSTATEK_MD = "(case when coalesce(CAST(((case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and      ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) > 0 or ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) = 0 and (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) > 0))) then (1) else (-1) end)) AS numeric(15,2)), 0) = -1 then (-1 * (coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)))) else 0 end)";
    
    /**
     * Credit-side counterpart of SQL_ZUSTATEK_MD: when the inline sign is 1 it yields the
     * SQL_ZUSTATEK coalesce unchanged, otherwise 0.
     */
    private static final String SQL_ZUSTATEK_DAL = "(case when coalesce(CAST(((case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and      ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) > 0 or ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) = 0 and (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) > 0))) then (1) else (-1) end)) AS numeric(15,2)), 0) = 1 then ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)))) else 0 end)";
    
    /** select blok v prefixom - pocatek, zustatek */
    private static final String SQL_PRE = "select max(idObrat) as idStavUctu,"
        + "OBR.idUcet,"
        + "OBR.idMeny,"
        + "idUcetObdobi,"
        + "(select coalesce(U.druhUctuK, 'druhUctu.aktivni' )) as druhUctuK,"
        + ":nazevUctu as nazevUctu,"
        + "U.nazev as nazev,"
        + "U.nazevA as nazevA,"
        + "U.nazevB as nazevB,"
        + "U.nazevC as nazevC,"
        + "(select coalesce(CAST((:pasiv*(sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)"
        + " as Pocatek,"
    	+ SQL_POCATEK_MD + " as PocatekMD,"
    	+ SQL_POCATEK_DAL + " as PocatekDal,"
    	+ SQL_ZUSTATEK_MD + " as ZustatekMD,"
    	+ SQL_ZUSTATEK_DAL + " as ZustatekDal,";
    
    /** part select blok pro jeden mesic */
    private static final String SQL_PART_STAV = "(select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)"
        + "from uObraty where (Rok<:rok or (Rok=:rok and Obdobi<=:obdobi)) and Obdobi != 99 "
        + "and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery "
        + "and idMeny=OBR.idMeny" + ")";
    
    /** part select blok pro jeden mesic */
    private static final String SQL_PART_STAV_MD = "(case when coalesce(CAST(((case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and      ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) > 0 or ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) = 0 and (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) > 0))) then (1) else (-1) end)) AS numeric(15,2)), 0) = -1 then (-1 * (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)"
        + "from uObraty where (Rok<:rok or (Rok=:rok and Obdobi<=:obdobi)) and Obdobi != 99 "
        + "and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery "
        + "and idMeny=OBR.idMeny" + ")) else 0 end)";
    
    /** part select blok pro jeden mesic */
    private static final String SQL_PART_STAV_DAL = "(case when coalesce(CAST(((case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and      ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) > 0 or ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) = 0 and (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) > 0))) then (1) else (-1) end)) AS numeric(15,2)), 0) = 1 then ((select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)"
        + "from uObraty where (Rok<:rok or (Rok=:rok and Obdobi<=:obdobi)) and Obdobi != 99 "
        + "and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery "
        + "and idMeny=OBR.idMeny" + ")) else 0 end)";
    
  
    
    /** part select blok pro jeden mesic */
    private static final String SQL_PART = "(select coalesce(CAST((sum(ObrMD)) AS numeric(15,2)), 0)"
        + " from uObraty "
        + "where Rok=:rok and Obdobi=:obdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny"
        + ")"
        + " as ObrMd_:umesic,"
        + ""
        + "(select coalesce(CAST((sum(ObrDal)) AS numeric(15,2)), 0)"
        + "from uObraty "
        + "where Rok=:rok and Obdobi=:obdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny"
        + ")"
        + " as ObrDal_:umesic,"
        + SQL_PART_STAV_MD
        + " as StavMD_:umesic,"
        + SQL_PART_STAV_DAL+"as StavDal_:umesic,"
        + "(:pasiv * "
        + "(select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)"
        + "from uObraty where (Rok<:rok or (Rok=:rok and Obdobi<=:obdobi)) and Obdobi != 99 "
        + "and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery "
        + "and idMeny=OBR.idMeny" + ")" + ") as :sloupec,";

    /** table a join blok */
    private static final String TABLE       = " from uObraty AS OBR left outer join uucty as U on OBR.idUcet = U.iducet ";
    /**
     * Groups by account, currency and period, plus the uucty name and kind columns, so those
     * columns may appear in the select list. createSqlSubselect appends OBR.IdStred and
     * OBR.IdCinnost here when the grouping flags are set.
     */
    private static final String GROUP_BY   = "group by OBR.idUcet,OBR.idMeny,OBR.idUcetObdobi,U.nazev,U.nazevA,U.nazevB,U.nazevC,U.druhuctuk";
    /**
     * Sign substituted for :pasiv: +1 for the pasivni, vynosy and pasivhvy kinds, -1 for every
     * other kind, multiplied with Dal-MD. Example: an active account with MD 1000 and Dal 300
     * gives -1 * (300 - 1000) = 700. Unlike SQL_PASIV it does not inspect aktpasvy balances.
     */
    private static final String PASIV      = "(case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') then (1) else (-1) end)";

    /** vychozi sloupec stavu pred prvnim mesicem */
    private static final String VYCHOZI_STAV = "Pocatek";
    /**
     * Alias of the most recently generated Stav_ column. vygenerujCastSelectu advances it, and
     * createSqlSubselect resets it to Pocatek before each build so numbering restarts.
     */
    private String sloupecPrev = VYCHOZI_STAV;
    
    /**
     * Variant query: the inner select joins uObraty to uucty and applies :where once, then the
     * outer level aggregates with FILTER clauses instead of correlated subqueries. Pocatek is the
     * unsigned period-0 Dal-MD, pocatekMd and pocatekDal are the raw period-0 sums, and zustatekMd
     * and zustatekDal sum every period except 99. The :addedColumns lines end in commas so that
     * the month columns can follow them.
     */
    private static final String DACH_SQL = "(SELECT max(OBR_U.idObrat) as idStavUctu,\n" +
        "    OBR_U.idUcet,\n" +
        "    OBR_U.idMeny,\n" +
        "    idUcetObdobi,\n" +
        "    coalesce(OBR_U.druhUctuK, 'druhUctu.aktivni') as druhUctuK,\n" +
        "    OBR_U.nazevUctu as nazevUctu,\n" +
        "    OBR_U.nazev as nazev,\n" +
        "    OBR_U.nazevA as nazevA,\n" +
        "    OBR_U.nazevB as nazevB,\n" +
        "    OBR_U.nazevC as nazevC,\n" +
        "    coalesce(sum(OBR_U.obrDal - OBR_U.obrMd) FILTER (WHERE OBR_U.obdobi = 0), 0) as Pocatek,\n" +
        "    coalesce(sum(OBR_U.obrmd) FILTER (WHERE OBR_U.obdobi = 0), 0) as pocatekMd,\n" +
        "    coalesce(sum(OBR_U.obrdal) FILTER (WHERE OBR_U.obdobi = 0), 0) as pocatekDal,\n" +
        "    coalesce(sum(OBR_U.obrMd) FILTER (WHERE OBR_U.obdobi <> 99), 0) as zustatekMd,\n" +
        "    coalesce(sum(OBR_U.obrDal) FILTER (WHERE OBR_U.obdobi <> 99), 0) as zustatekDal,\n" +
        "\n" +
        ":addedColumns\n" +
        ":monthsColumns\n" +
        "\n" +
        "    from (select OBR.*,\n" +
        "              :nazevUctu as nazevUctu,\n" +
        "              U.nazev as nazev,\n" +
        "              U.nazevA as nazevA,\n" +
        "              U.nazevB as nazevB,\n" +
        "              U.nazevC as nazevC,\n" +
        "              U.druhuctuk as druhUctuK\n" +
        "              from uObraty AS OBR\n" +
        "                   left outer join uucty as U on OBR.idUcet = U.iducet\n" +
        "              where :where) as OBR_U\n" +
        "\n" +
        "    GROUP BY OBR_U.idUcet, OBR_U.idMeny, OBR_U.idUcetObdobi, OBR_U.nazevUctu, OBR_U.nazev, OBR_U.nazevA, OBR_U.nazevB, OBR_U.nazevC, OBR_U.druhuctuk:addedGroupBy)\n";

    /**
     * Five columns for one month: ObrMd_ and ObrDal_ cover exactly that Rok and Obdobi; stavMd_,
     * stavDal_ and stav_ are cumulative over earlier years plus this year's periods up to and
     * including it. Each block ends in a comma, and the final one is stripped in
     * getDachMonthColumnsSubselect.
     */
    private static final String DACH_MONTHS_COLUMNS =
        "    coalesce(sum(OBR_U.obrMd) FILTER ( WHERE Rok = :rok and Obdobi = :obdobi ), 0) as ObrMd_:umesic,\n" +
        "    coalesce(sum(OBR_U.obrDal) FILTER ( WHERE Rok = :rok and Obdobi = :obdobi ), 0) as ObrDal_:umesic,\n" +
        "    coalesce(sum(OBR_U.obrMd) FILTER ( WHERE Rok < :rok or (Rok = :rok and Obdobi <= :obdobi) ), 0) as stavMd_:umesic,\n" +
        "    coalesce(sum(OBR_U.obrDal) FILTER ( WHERE Rok < :rok or (Rok = :rok and Obdobi <= :obdobi) ), 0) as stavDal_:umesic,\n" +
        "    coalesce(sum(OBR_U.obrDal - OBR_U.obrMd) FILTER ( WHERE Rok < :rok or (Rok = :rok and Obdobi <= :obdobi) ), 0) as stav_:umesic,\n" +
        "\n";
    
    /** filtry */
    private boolean						groupByStredisko = false;
    /**
     * Same role as groupByStredisko, for activities: adds IdCinnost to the select and group-by
     * lists.
     */
    private boolean						groupByCinnost = false;
    
    /**
     * Period whose dates drive the month columns; createSqlSubselect and getZustatekForReport
     * dereference it, so it must be set before they run.
     */
    private UcetniObdobi				obdobi				= null;
    /**
     * Cost-centre selection, turned into an unqualified idStred filter by buildFiltersStrediska.
     */
    private Stredisko[] strediska = null;
    /**
     * Currency selection, filtered on the OBR-qualified currency column.
     */
    private Mena[] meny;
    /**
     * Account selection kept for the filter description; the actual SQL conditions live in
     * uctyFilter.
     */
    private Ucet[] ucty;
    /**
     * Account filter expressions filled by addUctyFilter through setFiltrUcty and emptied only by
     * clearParameters.
     */
    private List<Object> uctyFilter = new ArrayList<Object>();
    /**
     * Activity selection, turned into an unqualified idCinnost filter by buildFiltersCinnosti.
     */
    private Cinnost[] cinnosti = null;
    /**
     * Three states: null adds no tax condition, while true or false filters on U.danovy.
     */
    private Boolean danove = null;
    
    public StavyUctuBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
    
    
	/**
	 * Defaults the period to the current accounting period of the project.
	 */
	public void initParameters() {
		setObdobi(getUctoProject().getUcetniObdobi());
	}
	
	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
		// The superclass copies its own state first; only a StavyUctuBLImpl source contributes the
		// fields below.
		super.copyParamsFromOtherBL(fromBL);
		if (fromBL instanceof StavyUctuBLImpl) {
			StavyUctuBLImpl stavyFromBL = (StavyUctuBLImpl) fromBL;
			setObdobi(stavyFromBL.getObdobi());
			// Array references are assigned, not copied, so both instances share the same arrays.
			// uctyFilter is not copied, so the account conditions built by setFiltrUcty stay with
			// the source.
			this.strediska = stavyFromBL.getSelectedStrediska();

			this.meny = stavyFromBL.meny;
			this.ucty = stavyFromBL.ucty;
			this.cinnosti = stavyFromBL.cinnosti;
			this.danove = stavyFromBL.danove;
			this.groupByStredisko = stavyFromBL.groupByStredisko;
			this.groupByCinnost = stavyFromBL.groupByCinnost;
		}
	}
	
	@Override
	public String getEvidenceResourceKey() {
		String resKey = super.getEvidenceResourceKey();
		// Appends a suffix by form id: 24023/24025 get rozvaha, 24024/24026 vysledovka, 24054
		// hospodareni, 24095 cashflow; every other id keeps the base key unchanged.
		switch (getFormInfo().getId()) {
			case 24023:
			case 24025:
				resKey += "$$rozvaha";
				break;
			case 24024:
			case 24026:
				resKey += "$$vysledovka";
				break;
			case 24054:
				resKey += "$$hospodareni";
				break;
			case 24095:
				resKey += "$$cashflow";
				break;
		}
		return resKey;
	}

	/**
	 * nastavi objekt obdobi v podobe kodu
	 * @param obdobiKod
	 */
	public void setObdobi(String obdobiKod) {
	    // Resolves the period code through the accounting-period BL and stores the result through
	    // the VO overload.
	    UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
	    UcetniObdobi uo;
        // A WSDaoException is swallowed, which leaves the previously set period in place.
        try {
            uo = uoBL.findByCode(obdobiKod);
            setObdobi(uo);
        } catch (WSDaoException e) {
            // nic
        }
	}
	
	/**
	 * nastavi objekt obdobi v podobe VO
	 * @param obdobi
	 */
	public void setObdobi(UcetniObdobi obdobi) {
		this.obdobi = obdobi;
	}

	public UcetniObdobi getObdobi() {
		return obdobi;
	}
	
	/**
	 * Stores the selection for the filter description, then adds conditions on the OBR-qualified
	 * account column to uctyFilter.
	 */
	public void setFiltrUcty(String filtr, Ucet[] select) throws WSBusinessException {
	    this.ucty = select;
	    String sqlColumnFiltry = "OBR." + convertToSQLColumn("ucet");
	    addUctyFilter(uctyFilter, sqlColumnFiltry, filtr, ucty);
	}
	
	/**
	 * Stored as a Boolean, so after this call the tax condition is always applied; only a fresh
	 * instance has null here.
	 */
	public void setFiltrUctyDanove(boolean danove) {
	    this.danove = danove;
	}
	
	public void setFiltrStrediska(Stredisko[] select) {
		strediska = select;
	}

	public Stredisko[] getSelectedStrediska() {
		return strediska;
	}
	
    public void setFiltrMeny(Mena[] select) {
        this.meny = select;
    }

    public void setFiltrCinnosti(Cinnost[] select) {
        cinnosti = select;
    }

	
	/**
	 * Collects the outer WHERE parts: period equality, the account conditions, currencies and the
	 * tax flag. Each part is added only when its field is non-null, and the list is empty when
	 * nothing is set.
	 */
	private List<Object> buildFiltersWhere() {
        List<Object> filtersWhere = new ArrayList<Object>();

        // filtr na ucetni obdobi
        if (obdobi != null) {
            // The column is left unqualified, unlike the currency and account columns.
            String sqlColumn = convertToSQLColumn("ucetniObdobi");
            filtersWhere.add(WSQueryUtil.generateObjectExpression(sqlColumn, WSQueryConstants.FilterType.EQUALS, obdobi));
        }
        
        if (uctyFilter != null) {
            filtersWhere.addAll(uctyFilter);
        }
        
        if (meny != null) {
            // Qualified with OBR because the query joins uObraty to uucty under aliases.
            String sqlColumnMena = "OBR." + convertToSQLColumn("mena");
            addObjectFilterFromArray(filtersWhere, sqlColumnMena, meny);
        }
        
        if (danove != null) {
            addBooleanFilter(filtersWhere, "U.danovy", danove);
        }
        return filtersWhere;
	}
	
	/**
	 * Builds the idStred condition without an alias. Inside the correlated subqueries it therefore
	 * binds to each subquery's own uObraty row.
	 */
	private List<Object> buildFiltersStrediska() {
	    List<Object> filtersStrediska = new ArrayList<Object>();
        
        // strediska        
        addObjectFilterFromArray(filtersStrediska, "idStred", strediska);
        
        return filtersStrediska;
	}
	
	/**
	 * Same scheme as buildFiltersStrediska, on idCinnost.
	 */
	private List<Object> buildFiltersCinnosti() {
        List<Object> filtersCinnosti = new ArrayList<Object>();
        
        // cinnosti
        addObjectFilterFromArray(filtersCinnosti, "idCinnost", cinnosti);

        return filtersCinnosti;
    }
	/**
	 * nastavi, zda se ma vykazovat za strediska
	 * @param groupByStredisko
	 */
	public void setGroupByStredisko(boolean groupByStredisko) {
		this.groupByStredisko = groupByStredisko;
	}
	/**
	 * indikuje, zda se ma vykazovat za strediska
	 * @return the groupByStredisko
	 */
	public boolean isGroupByStredisko() {
		return groupByStredisko;
	}
	
    /**
     * nastavi, zda se ma vykazovat za cinnost
     * @param groupByCinnost
     */
    public void setGroupByCinnost(boolean groupByCinnost) {
        this.groupByCinnost = groupByCinnost;
    }

    /**
     * indikuje, zda se ma vykazovat za cinnost
     * @return groupByCinnost
     */
    public boolean isGroupByCinnost() {
        return groupByCinnost;
    }
	
	/**
     * pro zadane cislo mesice vraci dvoumistne cislo, ktere ho bude reprezentovat v nazvu sloupce v sql.
     * @param cisloMesice
     * @return cislo sloupce pro dany mesic
     */
    private String vratCisloSloupce(int cisloMesice) {
        // Zero-pads one-digit numbers so aliases sort and match: 7 becomes "07", while 12 stays
        // "12".
        String sloupec = String.valueOf(cisloMesice);
        if (sloupec.length() == 1) {
            sloupec = "0" + sloupec;
        }
        return sloupec;
    }
    
    /**
     * vyrobi cast selectu pro jeden mesic
     * @param aktMesic
     * @param aktRok
     * @param cisloMesice
     * @return cast selectu s dosazenymi parametry
     */
    private String vygenerujCastSelectu(int aktMesic, int aktRok, int cisloMesice) {
        // Builds the five columns for one month: ObrMd_ and ObrDal_ hold that month's turnover;
        // StavMD_ and StavDal_ hold the cumulative balance split by account side; the last column
        // holds the PASIV-signed cumulative balance. The monthly turnover subqueries are not
        // restricted by idUcetObdobi, while the cumulative ones are and exclude period 99.
        String sloupec = vratCisloSloupce(cisloMesice);

        String s = "(select coalesce(CAST((sum(ObrMD)) AS numeric(15,2)), 0) from uObraty where Rok=:rok and Obdobi=:obdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) as ObrMd_:umesic,(select coalesce(CAST((sum(ObrDal)) AS numeric(15,2)), 0)from uObraty where Rok=:rok and Obdobi=:obdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) as ObrDal_:umesic,(case when coalesce(CAST(((case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and      ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) > 0 or ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) = 0 and (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) > 0))) then (1) else (-1) end)) AS numeric(15,2)), 0) = -1 then (-1 * (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where (Rok<:rok or (Rok=:rok and Obdobi<=:obdobi)) and Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)) else 0 end) as StavMD_:umesic,(case when coalesce(CAST(((case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and      ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) > 0 or ((coalesce((select sum(ObrMD)-sum(obrDal) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=99 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny), (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where  Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny))) = 0 and (select coalesce(CAST((sum(ObrDal)-sum(obrMD)) AS numeric(15,2)), 0) from uObraty where idUcetObdobi=OBR.idUcetObdobi and Obdobi=0 and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny) > 0))) then (1) else (-1) end)) AS numeric(15,2)), 0) = 1 then ((select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where (Rok<:rok or (Rok=:rok and Obdobi<=:obdobi)) and Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)) else 0 end)as StavDal_:umesic,(:pasiv * (select coalesce(CAST((sum(ObrDal)-sum(ObrMD)) AS numeric(15,2)), 0)from uObraty where (Rok<:rok or (Rok=:rok and Obdobi<=:obdobi)) and Obdobi != 99 and idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereSubQuery and idMeny=OBR.idMeny)) as :sloupec,";

        // dosazeni parametru - pouze mesicni cast
        s = s.replace(":rok", String.valueOf(aktRok));
        // Only the month-specific placeholders are filled here; :pasiv, :whereSubQuery and
        // :nazevUctu remain for createSqlSubselect to fill once over the whole SQL.
        s = s.replace(":obdobi", String.valueOf(aktMesic));

        // vygeneruj aliasy
        s = s.replace(":umesic", sloupec);
        s = s.replace(":prevSloupec", sloupecPrev);

        // Example: cisloMesice 3 sets sloupecPrev to Stav_03, which then becomes this block's
        // signed-balance alias.
        sloupecPrev = "Stav_" + sloupec;
        // vygeneruj sloupec
        s = s.replace(":sloupec", sloupecPrev);
        return s;
    }
    
    /**
     * Emits all-zero columns for a month slot the period does not reach, so the result always has
     * MAX_MESICU column groups. Example: 15 gives "0 as ObrMd_15,...,0 as Stav_15" followed by a
     * newline and a comma.
     */
    private String vygenerujFiktivniCastSelectu(int cisloMesice) {
        String sloupec = vratCisloSloupce(cisloMesice);
        String s = "0 as ObrMd_" +sloupec +",0 as ObrDal_"+
                    sloupec+",0 as StavMd_"+sloupec+",0 as StavDal_"+sloupec+
                    ",0 as Stav_"+sloupec +"\n,";
        return s;
    }

	
	/**
	 * vymaze parametry nastavene pro stavy uctu
	 */
	public void clearParameters() {
	    // Resets only the account conditions, cost centres, activities and grouping flags; obdobi,
	    // meny, ucty and danove keep their values.
	    uctyFilter.clear();
	    strediska = null;
	    cinnosti = null;
	    groupByStredisko = false;
	    groupByCinnost = false;
	}

    /**
     * implementace zalezi na nastavenem obdobi, zda je roz uvnitr max. vzdalenosti v tabulke.
     * @return sql subselect odpovidajici vyberu dat pro stavy uctu v jednotlivych obdobich.
     * @throws IllegalArgumentException
     */
    public String createSqlSubselect() {
        // All three WHERE fragments come from the current field state, so every setter must be
        // called before this method.
        String whereParam = createWhereClause(buildFiltersWhere());
        String whereStred = createWhereClause(buildFiltersStrediska());
        String whereCinnost = createWhereClause(buildFiltersCinnosti());
        

        // A null obdobi fails here with a NullPointerException.
        Calendar pocatek = obdobi.getPlatiOdData();
        Calendar konec = obdobi.getPlatiDoData();

        sloupecPrev = VYCHOZI_STAV;

        // Counts the months in the period, then rejects anything outside 1..MAX_MESICU, because
        // the query has exactly that many month column groups.
        long diffMonth = WSCalendarUtil.diffCalendars(Calendar.MONTH, konec, pocatek) + 1;
        if (diffMonth < 1 || diffMonth > MAX_MESICU) {
            throw new IllegalArgumentException("Rozdíl mezi daty smí být v intervalu 1 - "+MAX_MESICU+". Zjištěný rozdíl je " + diffMonth + ".");
        }

        int aktRok = pocatek.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1-12.
        int aktMesic = pocatek.get(Calendar.MONTH) + 1;
        int rokKonce = konec.get(Calendar.YEAR);
        int mesicKonce = konec.get(Calendar.MONTH) + 1;

        // In the variant, all three condition groups are ANDed into the single inner WHERE; the
        // grouping flags only add columns.
        if (getProject().isDachLegislativa()) {
            String whereDach = String.join(" AND ", whereParam, whereStred, whereCinnost);
            return createSqlSubselectDach(aktRok, rokKonce, aktMesic, mesicKonce, whereDach);
        }

        String selectExtra = "";
        String groupByExtra = "";
        String whereStredCondition = whereStred;
        String wherCinnostCondition = whereCinnost;

        // When grouping by cost centre, the cost-centre filter moves to the outer WHERE and each
        // subquery instead matches the outer row's IdStred. The coalesce to -1 makes NULL centres
        // equal to each other. Without grouping, the filter goes into every subquery and IdStred
        // is a typed NULL, which keeps the column set fixed.
        if(groupByStredisko) {
            whereParam += " AND " + whereStred;
            whereStredCondition = "coalesce(IdStred, -1) = coalesce(OBR.IdStred, -1)";
            selectExtra += "OBR.IdStred as IdStred,";
            groupByExtra += ",OBR.IdStred";
        } else {
            selectExtra += "CAST(NULL AS INTEGER) as IdStred,";
        }

        // Same handling as the cost-centre branch, for IdCinnost.
        if(groupByCinnost) {
            whereParam += " AND " + whereCinnost;
            wherCinnostCondition = "coalesce(IdCinnost, -1) = coalesce(OBR.IdCinnost, -1)";
            selectExtra += "OBR.IdCinnost as IdCinnost,";
            groupByExtra += ",OBR.IdCinnost";
        } else {
            selectExtra += "CAST(NULL AS INTEGER) as IdCinnost,";
        }

        // Substituted for :whereSubQuery in every correlated subquery.
        String whereSubQuery = "(" + whereStredCondition + " AND " + wherCinnostCondition + ")";

        // Month column groups are numbered from 1, on top of the SQL_PRE opening and closing
        // columns.
        int cisloMesice = 1;

        // zakladni sloupce - pocatek, zustatek
        String sql = SQL_PRE + selectExtra + "\n";

        // cyklus generujici vsechny sloupce stavu uctu
        while (aktRok != rokKonce || aktMesic != mesicKonce) {
            // Generates every month before the end month. Example: from month 11 of year R to
            // month 2 of year R+1, this loop emits 11/R as 01, 12/R as 02 and 1/R+1 as 03, then
            // exits with month 2 still pending.
            sql += vygenerujCastSelectu(aktMesic, aktRok, cisloMesice) + "\n";
            // musim zachytit posledni blok
            if (aktRok != rokKonce || aktMesic != mesicKonce) {
                aktMesic++;
                if (aktMesic > 12) {
                    aktMesic = 1;
                    aktRok++;
                }
            }
            cisloMesice++;
        }
        // doplnime posledni blok s mesicem a rokem z konce
        sql += vygenerujCastSelectu(aktMesic, aktRok, cisloMesice);
        // The end month has just been emitted (04 in the example), so cisloMesice now names the
        // first free slot.
        cisloMesice++;
        // zbyle mesice do MAX_MESICU doplnime nulovymi sloupci
        for (; cisloMesice <= MAX_MESICU; cisloMesice++) {
            // Fills the remaining slots up to MAX_MESICU with zero columns (05 to 23 in the
            // example).
            sql += vygenerujFiktivniCastSelectu(cisloMesice);
            String sloupec = vratCisloSloupce(cisloMesice);
        }

        // The outer WHERE holds the main filters, and in grouping mode also the cost-centre and
        // activity filters.
        String where = "where " + whereParam + " ";

        // odstranime posledni carku
        sql = sql.trim();
        // Every block, including SQL_PRE and selectExtra, ends in a comma. Trimming first removes
        // the trailing newline so that the last character cut is that comma.
        sql = sql.substring(0, sql.length() - 1);
        // The parentheses make the result usable as a derived table by the caller.
        sql = "(" + sql + "\n" + TABLE + where + GROUP_BY + groupByExtra + ")";
        sql = sql.replace(":nazevUctu", createLocalizedNazevSqlExpression("U"));
        sql = sql.replace(":pasiv", PASIV);
        // Each placeholder is replaced over the entire string, which covers all inserted month
        // blocks at once.
        sql = sql.replace(":whereSubQuery", whereSubQuery);
        return sql;
    }

    private String createSqlSubselectDach(int aktRok, int rokKonce, int aktMesic, int mesicKonce, String whereParam) {
        // Starts at 0 because getDachMonthColumnsSubselect increments before naming, so the first
        // month becomes 01.
        int cisloMesice = 0;

        String monthsColumns = getDachMonthColumnsSubselect(aktRok, rokKonce, aktMesic, mesicKonce, cisloMesice);
        String addedColumns = "";
        String addedGroupBy = "";

        if (groupByStredisko) {
            addedColumns += "    OBR_U.IdStred as IdStred,\n";
            addedGroupBy += ", OBR_U.IdStred";
        } else {
            addedColumns += "    CAST(NULL AS INTEGER) as IdStred,\n";
        }

        if (groupByCinnost) {
            addedColumns += "    OBR_U.IdCinnost as IdCinnost,\n";
            addedGroupBy += ", OBR_U.IdCinnost";
        } else {
            addedColumns += "    CAST(NULL AS INTEGER) as IdCinnost,\n";
        }

        // Fills the variant template. :monthsColumns already has its trailing comma stripped, so
        // it can sit directly before FROM.
        return DACH_SQL
                .replace(":addedColumns", addedColumns)
                .replace(":monthsColumns", monthsColumns)
                .replace(":nazevUctu", createLocalizedNazevSqlExpression("U"))
                .replace(":where", whereParam)
                .replace(":addedGroupBy", addedGroupBy);
    }

    private String getDachMonthColumnsSubselect(int aktRok, int rokKonce, int aktMesic, int mesicKonce, int cisloMesice) {
        StringBuilder subselect = new StringBuilder();
        // Loops while (aktRok, aktMesic) is not past the end month. Example: 11/R to 2/R+1 yields
        // groups 01-04; cisloMesice then becomes 5 and slots 05-23 get zero columns. The month
        // count was already checked against MAX_MESICU before this branch.
        while (aktRok <= rokKonce && (aktRok != rokKonce || aktMesic <= mesicKonce)) {
            cisloMesice++;
            String periodSubselect = DACH_MONTHS_COLUMNS
                    .replace(":rok", "" + aktRok)
                    .replace(":obdobi", "" + aktMesic)
                    .replace(":umesic", vratCisloSloupce(cisloMesice));

            subselect.append(periodSubselect);

            if (aktMesic == 12) {
                aktMesic = 1;
                aktRok++;
            } else {
                aktMesic++;
            }
        }

        cisloMesice++;
        for (; cisloMesice <= MAX_MESICU; cisloMesice++) {
            subselect.append(vygenerujFiktivniCastSelectu(cisloMesice));
        }
        // Removes trailing commas so the column list can precede FROM.
        return StringUtils.stripEnd(subselect.toString(), ",");
    }
	
	
    /**
     * Picks the balance of the period's last month: the index is the month difference between the
     * period's end and start, so the twelfth value of a twelve-month period sits at index 11.
     * Passing fewer values throws ArrayIndexOutOfBoundsException.
     */
    public Double getZustatekForReport(Double... stavy) {
        // vrat zustatek podle koncoveho obdobi
        int mesic = (int) WSCalendarUtil.diffCalendars(Calendar.MONTH, obdobi.getPlatiDoData(), obdobi.getPlatiOdData());
        return stavy[mesic];
    }
	
    public List<StavyUctu> readRozvahaVysledovkaPoUctech(String typUctu) throws WSBusinessException {
        List<String> typyUctu = new ArrayList<String>();
        typyUctu.add(typUctu);
        // The single-type form always orders by account kind as well.
        return readRozvahaVysledovkaPoUctech(typyUctu, true);
    }

    /**
     * Reads the accounts of the given types through the account BL, then restricts this view to
     * those accounts with an in-filter, sets the ordering and reads all rows. A null account list
     * becomes empty, so the in-filter gets an empty collection.
     */
    public List<StavyUctu> readRozvahaVysledovkaPoUctech(List<String> typyUctu, boolean orderByDruhUctu) throws WSBusinessException {
        UcetBLImpl ucetBL = (UcetBLImpl) getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
		
        WSFilters.WSFilter filter = WSFilters.in("typUctuK", typyUctu);
        ucetBL.putPropertyFilter("typUctuK", filter);
        
        List<Ucet> idUctu = ucetBL.readAll();
        if (idUctu == null) {
            idUctu = new ArrayList<>();
        }
        
        WSFilters.WSFilter filterStavy = WSFilters.in("ucet", idUctu);
        filterStavy.setName("");

        // Ordering is always by currency first and account last; account kind is placed between
        // them only when requested.
        if(orderByDruhUctu) {
            setOrder(new IOrder[] { WSOrder.asc("mena"), WSOrder.asc("druhUctuK"), WSOrder.asc("ucet") });
        } else {
            setOrder(new IOrder[] { WSOrder.asc("mena"), WSOrder.asc("ucet") });
        }
        putSecondaryFilter(filterStavy);
        List<StavyUctu> stavy = readAll();

        return stavy;
    }
	
	
	/**
	 * Vytvori adapter pro reporty stavu uctu.
	 */
	@Override
	public WSReportAdapter<StavyUctu> createReportAdapter() {
		return new StavyUctuReportAdapterImpl(this);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public String getActualFiltersString(WSBundle bundle) {
		// Appends the period's date range to the superclass text, with a newline separator only
		// when that text is non-empty. The localizer then adds the cost-centre, account, currency
		// and activity selections and, when danove is set, the tax label.
		String result = super.getActualFiltersString(bundle);
		if (obdobi != null) {
			if (result != null && !result.isEmpty()) {
				result = result + "\n";
			}
			result = result + bundle.getLabelTitle("vybranaObdobi", "Vybrané účetní období") + ": ";
			result = result + WSFormatUtil.formatToShortDate(obdobi.getPlatiOdData()) + " - " + WSFormatUtil.formatToShortDate(obdobi.getPlatiDoData());
		}
		WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
		fl.addString(result);
		fl.addArray(strediska, "vybranaStrediska");
		fl.addArray(ucty, "vybraneUcty");
		fl.addArray(meny, "vybraneMeny");
		fl.addArray(cinnosti, "ucetniDenik.vybraneCinnosti");
        if (danove != null) {
            String labelKey = danove ? "stavyUctu.danove" : "stavyUctu.nedanove";
            fl.addString(getLabelText(labelKey));
        }
		return fl.getResult();
	}
	
	
	/**
	 * Vrátí první účet s typem "typUctu.zaverkovy" a druhem "druhUctu.uzavknih".
	 * @return
	 * @throws WSDaoException 
	 */
	public Ucet getUcetUzavreniKnihy() throws WSDaoException {
		UcetBLImpl ucetBL = (UcetBLImpl) getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
		WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("typUctuK", "typUctu.zaverkovy"), WSFilters.eq("druhUctuK", "druhUctu.uzavknih"));
		Ucet ucet = ucetBL.findFirstTO(filter);
		return ucet;
	}
	
	/**
	 * Vrátí první účet s typem "typUctu.zaverkovy" a druhem "druhUctu.prhosvys".
	 * @return
	 * @throws WSDaoException 
	 */
	public Ucet getUcetHospVysledek() throws WSDaoException {
		UcetBLImpl ucetBL = (UcetBLImpl) getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
		WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("typUctuK", "typUctu.zaverkovy"), WSFilters.eq("druhUctuK", "druhUctu.prhosvys"));
		Ucet ucet = ucetBL.findFirstTO(filter);
		return ucet;
	}

	/**
	 * Form 24054 gets one fixed vykazHospodareni descriptor; forms 24025 and 24026 get the
	 * helper's reports for the rozvaha or vysledovka form code. Any failure in the helper is
	 * rethrown as a WSBusinessException with a localized message, and every other form id throws
	 * UnsupportedOperationException.
	 */
	public List<WSReportDescriptor> getReporty() throws WSBusinessException {
		String reportPath = "/resources/wsreports/vykazStavyUctu/";
		List<WSReportDescriptor> reporty = new ArrayList<WSReportDescriptor>();
		if(getFormInfo().getId() == 24054) {
			String reportPathVykaz = reportPath + "vykazHospodareni.jasper";
			reporty.add(new WSReportDescriptor(reportPathVykaz, "vykazStavyUctu", "N", false, true, "ALL", "PU", null, "vykazHospodareni"));
		} else if (getFormInfo().getId() == 24026 || getFormInfo().getId() == 24025) {
			// rozvaha nebo vysledovka
			try {
                String formCode = isRozvaha() ? "vykazRozvahaPoUctech"
                        : "vykazVysledovkaPoUctech";
                List<WSReportDescriptor> reports = new WSReportHelper().getReportsForForm(formCode, getProject(), "ALL", "PU");
                reporty.addAll(reports);
			} catch (Exception ex) {
				String msg =  getMessage("reportPaneNepodariloNacistSeznamReportu", "Nepodařilo se načíst seznam reportů.", new Object[] { ex });
				throw new WSBusinessException(msg, ex);
			}
		} else {
		    throw new UnsupportedOperationException();
		}
        return reporty;
	}
	
    /**
     * Form 24026 reads vysledkovy accounts and 24025 rozvahovy accounts. Form 24054 reads
     * vysledkovy accounts, plus vnitropodnikovy accounts when the project parameter is on, without
     * ordering by account kind.
     */
    public List<StavyUctu> getStavyUctu() throws WSBusinessException {
        List<StavyUctu> stavyUctu;
        if(getFormInfo().getId() == 24026) {
            stavyUctu = readRozvahaVysledovkaPoUctech("typUctu.vysledkovy");
		} else if(getFormInfo().getId() == 24025) {
            stavyUctu = readRozvahaVysledovkaPoUctech("typUctu.rozvahovy");
        } else if(getFormInfo().getId() == 24054) {
            boolean vnitroUctyDoVykazu = getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.VNITROPODNIKOVE_DO_VYKAZU_HOSPODARENI, new Object[] { null });
            List<String> typyUctu = new ArrayList<>();
            typyUctu.add("typUctu.vysledkovy");
            if(vnitroUctyDoVykazu) {
                typyUctu.add("typUctu.vnitropodnikovy");
            }
            stavyUctu = readRozvahaVysledovkaPoUctech(typyUctu, false);
        } else {
            throw new UnsupportedOperationException();
        }

        return stavyUctu;
	}


    /** Zjistí a přidá všechny měsíce, které se pokrývají datem plátnosti dodaného účetního období.
     * @param uo
     */
    public List<String> getMesiceUcetnihoObdobi(UcetniObdobi uo) {
        // Returns "month/year" labels without zero padding, for example "11/R", "12/R", "1/R+1".
        // The calendars are cloned so the period's own dates are not changed. The end date is
        // moved to the first day of its month so the loop stops on month difference, not day.
        List<String> mesice = new ArrayList<>();
        int mesicPlatiOd = uo.getPlatiOdData().get(Calendar.MONTH) + 1;
        int rokPlatiOd = uo.getPlatiOdData().get(Calendar.YEAR);

        Calendar platiOd = (Calendar) uo.getPlatiOdData().clone();
        Calendar platiDo = (Calendar) uo.getPlatiDoData().clone();
        platiDo.set(Calendar.DAY_OF_MONTH, 1);
        while (WSCalendarUtil.diffCalendars(Calendar.MONTH, platiOd, platiDo) <= 0) {
            mesice.add(mesicPlatiOd + "/" + rokPlatiOd);
            platiOd.add(Calendar.MONTH, 1);
            mesicPlatiOd = platiOd.get(Calendar.MONTH) + 1;
            rokPlatiOd = platiOd.get(Calendar.YEAR);
        }

        return mesice;
    }

    /**
     * For form 24054, the zero-based index i of the selected month is turned into two-digit column
     * suffixes. Example: with twelve months and i = 4, _MESIC is "05", _PREDMESIC is "stav04" and
     * _ZUSTATEK is "12"; for i = 0, _PREDMESIC is "pocatek". A month not in the list sets nothing.
     * All other forms set _HLAVA and _IS_ROZVAHA from isRozvaha.
     */
    public void setReportParams(String selectedMesic, List<String> mesice, WSReportImpl reportBL) {
        if (getFormInfo().getId() == 24054) {
            int selectedMesicIndex = mesice.indexOf(selectedMesic);
            if (selectedMesicIndex >= 0) {

                String mesicParam = "";
                String predMesicParam = "pocatek";
                if (selectedMesicIndex < 9) {
                    mesicParam = "0";
                }
                mesicParam += (selectedMesicIndex + 1);

                if (selectedMesicIndex > 0) {
                    if (selectedMesicIndex <= 9) {
                        predMesicParam = "stav0" + selectedMesicIndex;
                    } else {
                        predMesicParam = "stav" + selectedMesicIndex;
                    }
                }

                int zustatekId = mesice.size();
                String zustatekParam = "";
                if (zustatekId < 10) {
                    zustatekParam = "0";
                }
                zustatekParam += zustatekId;

                reportBL.setParameter("_MESIC", mesicParam);
                reportBL.setParameter("_PREDMESIC", predMesicParam);
                reportBL.setParameter("_ZUSTATEK", zustatekParam);
                reportBL.setParameter("_HLAVA", null);
                reportBL.setParameter("_ROK", selectedMesic);
                reportBL.setNullujHlavicku(false);
            }
        } else {
            boolean rozvaha = isRozvaha();
            String hlavaParam = rozvaha ? "rozvahaPoUctech" : "vysledovkaPoUctech";
            reportBL.setParameter("_HLAVA", hlavaParam);
            reportBL.setParameter("_IS_ROZVAHA", rozvaha);
            reportBL.setNullujHlavicku(false);
        }
    }

    /**
     * True for every form id except 24026; the 24025 branch keeps the same default.
     */
    private boolean isRozvaha() {
        boolean rozvaha = true;
        if (getFormInfo().getId() == 24026) {
            rozvaha = false;
        } else if (getFormInfo().getId() == 24025) {
            rozvaha = true;
        }
        return rozvaha;
    }

}
