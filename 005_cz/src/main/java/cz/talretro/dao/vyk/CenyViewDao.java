/*
 * Lists computed prices for price-list items as AllCenyView entities, or counts them, using one
 * large native SQL query for a given date, currency and exchange rate. Both public methods go
 * through buildCenySql, which writes the values into the constant query as text and adds an
 * optional where clause for a single cenik and a custom filter. readAllCeny then pages the result.
 * countAllCeny instead wraps it in a count. Hibernate failures go to the shared dao handler, which
 * also closes the session, and are rethrown as WSDaoException.
 */
package cz.talretro.dao.vyk;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.vyk.AllCenyView;

import java.util.Calendar;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;

public class CenyViewDao {
	
	/**
	 * The outer select builds idStr from idcenik, idcenhlad, idfirmy, idskupcen and idodberatel,
	 * joined by '-' with nulls as 0. For example, idcenik 12 with only idfirmy 3 gives
	 * "12-0-3-0-0". The inner part is three union-all branches: bare ccenik rows valid for the
	 * year; ccenik rows matched to ccenhladview rows, with optional codberatele rows having
	 * neither firm nor group; and codberatele rows joined to their ccenik where idfirmy or
	 * idskupcen is null. Each row goes to calcceny with :kurz, and elements 2 to 10 of its result
	 * become cenazakl, cena2–cena5 and limmnoz2–limmnoz5. The :datumRok, :datum, :kurz and :mena
	 * markers are replaced as text, not bound as parameters.
	 */
	private static final String ALL_CENY_SQL = "select ('' || idcenik || '-' || (case when idcenhlad is not null then idcenhlad else 0 end) || '-' || (case when idfirmy is not null then idfirmy else 0 end) || '-' || (case when idskupcen is not null then idskupcen else 0 end) || '-' || (case when idodberatel is not null then idodberatel else 0 end)) as idStr, " +
			"       idcenik, kod, nazev, nazeva, nazevb, nazevc, typszbdphk, typcenydphk, idskupzboz, idcenhlad, idstred, idskupcen, idfirmy, idodberatel, " +
			"        (ceny)[2] as cenazakl, (ceny)[3] as cena2, (ceny)[4] as cena3, (ceny)[5] as cena4, (ceny)[6] as cena5, " +
			"        (ceny)[7] as limmnoz2, (ceny)[8] as limmnoz3, (ceny)[9] as limmnoz4, (ceny)[10] as limmnoz5 " +
			" from (select un.idcenik, un.kod, un.nazev, un.nazeva, un.nazevb, un.nazevc, un.typszbdphk, un.typcenydphk, un.idskupzboz, un.idcenhlad, un.idstred, un.idskupcen, un.idfirmy, un.idodberatel, "+
			" calcceny(c_nakupCena, c_cenazakl, c_ceny, c_limmnoz, prodejcena, ofirma, oskupcen, idmeny, :kurz, " +
			"           h_idcenhlad, h_typcenyvychozik, h_typvypcenyk, h_typcenyvychozi25k, h_typvypceny25k, " +
			"            h_zaokrjakk, h_zaokrnak, h_proczakl, h_procento, h_limmnoz) as ceny " +
			"  from (select C.idcenik, C.kod, C.nazev, C.nazeva, C.nazevb, C.nazevc, C.typszbdphk, C.typcenydphk, C.idskupzboz, cast(null as integer) as idcenhlad, cast(null as integer) as idstred, " +
			"      c.nakupCena as c_nakupCena, c.cenazakl as c_cenazakl, " +
			"       array[c.cena2, c.cena3, c.cena4, c.cena5] as c_ceny, array[c.limmnoz2, c.limmnoz3, c.limmnoz4, c.limmnoz5] as c_limmnoz, " +
			"       null as h_idcenhlad, null as h_typcenyvychozik, null as h_typvypcenyk, null as h_typcenyvychozi25k, null as h_typvypceny25k, " +
			"       null as h_zaokrjakk, null as h_zaokrnak, null as h_proczakl, null as h_procento, null as h_limmnoz, " +
			"      cast(null as integer) as idskupcen, cast(null as integer) as idfirmy, " +
			"      cast(null as integer) as idodberatel, " +
			"      array[cast(null as numeric), cast(null as numeric), cast(null as numeric), cast(null as numeric), " +
			"        cast(null as numeric), cast(null as numeric), cast(null as numeric), cast(null as numeric), " +
			"        cast(null as numeric)] as prodejcena, " +
			"      false as ofirma, false as oskupcen, cast(null as integer) as idmeny " +
			"  from ccenik as C where C.platiOd <= :datumRok and C.platiDo >= :datumRok union all "+
			"select C.idcenik, C.kod, C.nazev, C.nazeva, C.nazevb, C.nazevc, C.typszbdphk, C.typcenydphk, C.idskupzboz, H.idcenhlad, H.idstred, " +
			"       c.nakupCena as c_nakupCena, c.cenazakl as c_cenazakl, " +
			"       array[c.cena2, c.cena3, c.cena4, c.cena5] as c_ceny, array[c.limmnoz2, c.limmnoz3, c.limmnoz4, c.limmnoz5] as c_limmnoz, " +
			"       h.idcenhlad as h_idcenhlad, h.typcenyvychozik as h_typcenyvychozik, h.typvypcenyk as h_typvypcenyk, h.typcenyvychozi25k as h_typcenyvychozi25k, " +
			"       h.typvypceny25k as h_typvypceny25k, h.zaokrjakk as h_zaokrjakk, h.zaokrnak as h_zaokrnak, h.proczakl as h_proczakl, " +
			"       array[h.procento2, h.procento3, h.procento4, h.procento5] as h_procento, array[h.limmnoz2, h.limmnoz3, h.limmnoz4, h.limmnoz5] as h_limmnoz, " +
			"       H.idskupcen, H.idfirmy, O.idodberatel, " +
			"      array[O.prodejcena, O.prodejcena2, O.prodejcena3, O.prodejcena4, O.prodejcena5, " +
			"        O.limmnoz2, O.limmnoz3, O.limmnoz4, O.limmnoz5] as prodejcena, " +
			"      false as ofirma, false as oskupcen, o.idmeny " +
			"  from ccenhladview as H " +
			"  inner join ccenik as C on C.idskupzboz = H.idskupzboz or C.idcenik = H.idcenik or H.vsechnyskupzboz = true "+
			"   left outer join codberatele as O on C.idcenik = O.idcenik and o.idfirmy is null and o.idskupcen is null " +
			"       and (O.idMeny is null or O.idMeny = :mena) and (O.platioddata is null or O.platioddata <= ':datum') and (O.platidodata is null or O.platidodata >= ':datum') "+
			"   where (H.platioddata is null or H.platioddata <= ':datum') and (H.platidodata is null or H.platidodata >= ':datum') and " +
			"     C.platiOd <= :datumRok and C.platiDo >= :datumRok and (H.vsechnyfirmy = true or H.idskupcen is not null or H.idfirmy is not null) " +
			"union all " +
			"select C.idcenik,  (case when o.kodindi is not null and O.idfirmy is not null then o.kodindi else C.kod end) as kod, C.nazev, C.nazeva, C.nazevb, C.nazevc, C.typszbdphk, C.typcenydphk, C.idskupzboz, cast(null as integer) as idcenhlad, O.idstred, " +
			"       c.nakupCena as c_nakupCena, c.cenazakl as c_cenazakl, " +
			"       array[0.0,0.0,0.0,0.0] as c_ceny, array[0.0,0.0,0.0,0.0] as c_limmnoz, " +
			"      null as h_idcenhlad, null as h_typcenyvychozik, null as h_typvypcenyk, null as h_typcenyvychozi25k, null as h_typvypceny25k, " +
			"       null as h_zaokrjakk, null as h_zaokrnak, null as h_proczakl, null as h_procento, null as h_limmnoz, " +
			"       O.idskupcen, O.idfirmy, O.idodberatel, " +
			"      array[O.prodejcena, O.prodejcena2, O.prodejcena3, O.prodejcena4, O.prodejcena5, " +
			"        O.limmnoz2, O.limmnoz3, O.limmnoz4, O.limmnoz5] as prodejcena, " +
			"      (o.idfirmy is null) as ofirma, (o.idskupcen is null) as oskupcen, o.idmeny" +
			" from codberatele as O inner join ccenik as C on O.idcenik = C.idcenik " +
			"  where C.platiOd <= :datumRok and C.platiDo >= :datumRok and (O.idMeny is null or O.idMeny = :mena) and " +
			"   (o.idfirmy is null or o.idskupcen is null) and " +
			"    (O.platioddata is null or O.platioddata <= ':datum') and (O.platidodata is null or O.platidodata >= ':datum')" +
			" order by idcenik, idcenhlad nulls first , idfirmy nulls first , idskupcen nulls first , idodberatel nulls first) as un ) as vysl";
	
    /**
     * Shared DAO that supplies the current session and the exception handling. It is set once by
     * the constructor.
     */
    protected WSGenericDao dao;
    
    public CenyViewDao(WSGenericDao dao){
        this.dao = dao;
    }

	/**
	 * Načti všechny ceny.
	 * @throws WSDaoException 
	 */	
	public List<AllCenyView> readAllCeny(Calendar datum, Cenik cenik, Mena mena, Double kurz, Integer offset, Integer limit, 
			WSFilters.WSFilter filter, WSSessionManager sessionManager) throws WSDaoException {
		// Same SQL as countAllCeny, so a page and the total always agree on the rows they cover.
		String sql = buildCenySql(datum, mena, kurz, cenik, filter, sessionManager);

		if(offset != null && limit != null) {
			// Paging is added only when both values are present. It comes after any where clause,
			// so it pages the filtered outer select.
			sql += " offset " + offset + " limit " + limit;
		}
		
		try {
			Session session = dao.currentSession();
			
			// Maps the columns of the outer alias vysl onto AllCenyView, which needs idStr and the
			// other selected column names.
			NativeQuery q = session.createNativeQuery(sql)
				.addEntity("vysl", AllCenyView.class);				
			
			List<AllCenyView> list = q.list();
			
			return list;
			
		} catch ( HibernateException he ) {
			// The session is handled and closed before the wrapped exception is thrown. Callers
			// therefore get a WSDaoException, not a HibernateException.
			dao.handleHibernateExceptionAndCloseSession(he);
			
			throw new WSDaoException(WSConfig.getMessageTitle("zaznamNepodariloNacist", 		
					"Záznamy se nepodařilo načíst z datového zdroje.")
			+"\nHibernateException: "+he.getMessage(), he);
		}
	}
	
	/**
	 * Načti všechny ceny, avsak pouze spočítej počet všech.
	 * @throws WSDaoException 
	 */	
	public int countAllCeny(Calendar datum, Cenik cenik, Mena mena, Double kurz, 
			WSFilters.WSFilter filter, WSSessionManager sessionManager) throws WSDaoException {
		String sql = buildCenySql(datum, mena, kurz, cenik, filter, sessionManager);

		// Counts over the full filtered query without offset or limit, giving the total number of
		// rows available for paging.
		sql = "SELECT COUNT(*) FROM (" + sql + ") AS total";
		
		try {
			Session session = dao.currentSession();
			
			NativeQuery q = session.createNativeQuery(sql);	
			
			Number count = (Number)q.uniqueResult();
			
			// Read as Number and narrowed to int, so the exact numeric type the native count
			// returns does not matter.
			return count.intValue();
			
		} catch ( HibernateException he ) {
			dao.handleHibernateExceptionAndCloseSession(he);

			String errMsg = WSConfig.getMessageTitle(
					"zaznamChybaHledaniNeboNacitani", 
					"Chyba během hledání nebo načítání záznamu v datovém zdroji."
					);
			
			throw new WSDaoException(errMsg + "\n HibernateException: "+ he.getMessage(), he);
		}
	}
	
	private String buildCenySql(Calendar datum, Mena mena, Double kurz,
			Cenik cenik, WSFilters.WSFilter filter, WSSessionManager sessionManager) {
		String sql = ALL_CENY_SQL;
		// :datumRok must be replaced before :datum, because ":datum" is a prefix of it. In the
		// other order every ":datumRok" would become the date text followed by "Rok". The year is
		// compared with the platiOd and platiDo columns.
		sql = sql.replace(":datumRok", String.valueOf( datum.get(Calendar.YEAR) ));
		// In the query ':datum' sits inside quotes, so after this replacement the formatted short
		// date becomes a quoted SQL literal.
		sql = sql.replace(":datum", WSFormatUtil.formatToShortSqlDate( datum ));
		// A null rate becomes the SQL literal null, and a rate such as 25.3 becomes the text
		// "25.3".
		String kurzS = kurz != null ? ""+kurz : "null"; 
		sql = sql.replace(":kurz", kurzS);
		// A null currency becomes -1. The O.idMeny = :mena tests then keep only codberatele rows
		// whose idMeny is null, unless some currency has id -1.
		sql = sql.replace(":mena", String.valueOf(mena != null ? mena.getId() : -1));
		
		// The conditions are added after the closing alias vysl, so they refer to the outer
		// select's columns, such as idcenik.
		String whereClause = "";
		if (cenik != null) {
			whereClause += "idcenik = " + cenik.getId();
		}
		// vlastni filtry
		if (filter != null) {
			// " and " is inserted only when a cenik condition is already there. With cenik 5 and a
			// filter the clause is "idcenik = 5 and  ( … ) ".
			if ( !WSValidationUtil.isBlank(whereClause) ) {
				whereClause += " and ";	
			}
			// The filter is rendered against AllCenyView's properties and wrapped in parentheses,
			// so its own or-conditions cannot mix with the cenik condition.
			whereClause += " ( "+filter.toSqlString(sessionManager, AllCenyView.class)+" ) ";
		}

		// With neither a cenik nor a filter, no where keyword is added and all rows are returned.
		if ( !WSValidationUtil.isBlank(whereClause) ) {
			sql += " where "+whereClause;
		}
		return sql;
	}
	
}
