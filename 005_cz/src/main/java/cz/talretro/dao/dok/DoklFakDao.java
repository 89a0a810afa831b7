/*
 * Runs Hibernate HQL and native SQL queries over invoice documents (DoklFak), their items
 * (PolFak), link rows (VazbaDokl, table dVazebTab) and internal documents (DoklInt), and returns
 * totals, id lists, entity lists and per-rate amount arrays. Each public method takes the current
 * session from the injected WSGenericDao, builds the query text, runs it and converts the raw
 * rows. The query text is often built by concatenation and by replacing :placeholders with literal
 * codes. Many methods pass a RuntimeException to dao.handleRuntimeException, log a localized
 * message and rethrow it as WSDaoLocalizedException. The odpočet SQL builders add four per-rate
 * "already subtracted" columns, which getOdpocetCastkyMap turns into arrays of remaining amounts.
 */
package cz.talretro.dao.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSExpressionOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoProject;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.GeneracePenaleHelper;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.Mena;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.type.StandardBasicTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklFakDao {

    private static final Logger LOG  = LoggerFactory.getLogger(DoklFakDao.class);

    /**
     * Supplies the current Hibernate session and the shared runtime-exception handling; it is set
     * once by the constructor and used by every query method.
     */
    protected WSGenericDao dao;

    public DoklFakDao(WSGenericDao dao) {
        this.dao = dao;
    }

    /**
     * Sums sumCelkem over the firm's non-storno FAV documents through executeQueryForDouble, so a
     * firm with no such documents yields 0, not null. The firm id is concatenated into the HQL, so
     * adresar must not be null.
     */
    public double readCelkFakt(Adresar adresar) throws WSDaoException {
        try {
            Session session = dao.currentSession();
            String hqlQuery = "SELECT sum(sumCelkem) FROM DoklFak doklFak WHERE firma.id = "
                    + adresar.getId() + " AND " + "storno" + " = false AND " +
                    "modul = 'FAV'";
            return executeQueryForDouble(hqlQuery);
        } catch (RuntimeException he) {
            // Lets the shared handler react to the exception first, then logs the localized title
            // (with the Czech default text) and wraps the original exception, keeping it as the
            // cause.
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("dokladZjistovaniCelkFaktChyba",
                    "Nepodařilo se zjistit, kolik bylo celkem vyfakturováno.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }
    }

    /**
     * Returns the outstanding total as the sum of (sumCelkem - juhSum) per document; for example,
     * documents 1000 with 400 paid and 500 with 500 paid give 600 + 0 = 600. Overpaid documents
     * contribute negative values that reduce the total.
     */
    public double readNeuhrazeno(Adresar adresar) throws WSDaoException {
        try {
            Session session = dao.currentSession();
            String hqlQuery = "SELECT sum(sumCelkem - juhSum) FROM DoklFak doklFak WHERE firma.id = "
                    + adresar.getId() + " AND " + "storno" + " = false AND modul = 'FAV'";
            return executeQueryForDouble(hqlQuery);
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("dokladZjistovaniNeuhrazenoChyba",
                    "Nepodařilo se zjistit, kolik je celkem neuhrazeno.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }
    }

    /**
     * Same difference as readNeuhrazeno, but limited to documents with no datUhr whose datSplat is
     * before today. Today comes from WSCalendarUtil.getActualCalendar(true) and is embedded as a
     * JDBC date escape {d '...'}.
     */
    public double readNeuhrazenoPoDatSplat(Adresar adresar) throws WSDaoException {
        try {
            Session session = dao.currentSession();
            String hqlQuery = "SELECT sum(sumCelkem - juhSum) FROM DoklFak doklFak WHERE firma.id = "
                    + adresar.getId() + " AND " + "storno" + " = false AND "
                    + "((" + "datUhr" + " IS NULL) AND " + "(" + "datSplat" + " < "
                    + "{d '" + WSFormatUtil.formatToShortSqlDate(WSCalendarUtil.getActualCalendar(true))
                    + "'})) AND modul = 'FAV'";
            Query query = session.createQuery(hqlQuery);
            double vysledek = 0;
            List list = query.list();
            // No rows or a null sum (no matching documents) leave the result at 0.
            if (list.size() > 0) {
                Object value = list.get(0);
                if (value != null) {
                    try {
                        // A value whose text cannot be parsed is ignored here, so the method
                        // silently returns 0 instead of failing.
                        vysledek = Double.parseDouble(value.toString()); 
                    } catch (NumberFormatException ex) {
                    }
                }
            }
            return vysledek;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("dokladZjistovaniZaplPoDatSplatChyba",
                    "Nepodařilo se zjistit, kolik bylo zaplaceno po datu splatnosti.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }
    }

    /**
     * Averages (datuhr - datsplat) in native SQL over the firm's paid, non-storno FAV documents
     * that have both dates. The unit is whatever the database returns for a date difference; with
     * days, two invoices paid 3 and 7 days late give 5.
     */
    public double readPrumProdl(Adresar adresar) throws WSDaoException {
        //DatUhr - DatSplat
        try {
            Session session = dao.currentSession();
            String sqlQuery = "SELECT AVG(" + "datuhr" + " - " + "datsplat" + ")"
                    + " FROM ddoklfak WHERE idfirmy = "	+ adresar.getId() 
                    + " AND storno is false AND modul = 'FAV'"
					+ " AND datuhr IS NOT NULL AND datsplat IS NOT NULL";
            Object o = session.createNativeQuery(sqlQuery).uniqueResult();
            // AVG over no rows returns null, which is not a Number and therefore becomes 0.
            return o instanceof Number? ((Number)o).doubleValue() : 0d;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("dokladZjistovaniPrumProdlChyba",
                    "Nepodařilo se zjistit, jaká je průměrná prodleva.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }
    }

    /**
     * Returns ids of non-storno documents of the given types that were booked (datUcto) by
     * maxDatUcto, match menaFilter and count as unpaid at maxDatUhrady. Payment is judged by
     * summing the document's payment links that were booked by maxDatUhrady.
     */
    public ArrayList<Integer> findNeuhrazeneDoklFak(Calendar maxDatUcto, Calendar maxDatUhrady, 
            WSFilters.WSFilter menaFilter, String[] typyDokladu) throws WSDaoException {
        // faktury, jejichz soucet vazeb uhrad do maxDatUhrady chybi nebo neodpovida sumCelkemMen
        // rucne uhrazene se ignoruji, pokud byly uhrazeny nejpozdeji k maxDatUhrady
        WSFilters.WSFilter ignoreRucniUhradyFilter = WSFilters.or(new WSFilters.WSFilter[]{
                WSFilters.isNull("stavUhrK"),
                WSFilters.ne("stavUhrK", "stavUhr.uhrazenoRucne"),
                WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("stavUhrK", "stavUhr.uhrazenoRucne"),
                        WSFilters.gt("datUhr", maxDatUhrady)})});
        
        // All five conditions must hold; menaFilter is inserted as given, and typyDokladu is
        // matched against typDokl.typDoklK through an IN filter.
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("storno", false),
                WSFilters.le("datUcto", maxDatUcto),
                menaFilter, ignoreRucniUhradyFilter, WSFilters.in("typDokl.typDoklK", typyDokladu)});

        final String dfAlias = "doklFak";
        // Renders the filter as HQL against the doklFak alias, so every property it names must
        // exist on DoklFak.
        String hqlCond = filter.toString(DoklFak.class, dfAlias);
        String vazbaAlias = "vazba";
        // Correlated subquery that sums castka over non-storno uhrada or uhradaZALOHY links whose
        // A side is this document (same id and module).
        StringBuilder hqlSumVazbyUhrada = new StringBuilder()
            .append("(select sum(").append(vazbaAlias).append(".").append("castka").append(")")
            .append(" from ").append(VazbaDokl.class.getName()).append(" ").append(vazbaAlias)
            .append(" where ").append(vazbaAlias).append(".").append("idTabA")
                .append(" = ").append(dfAlias).append(".").append("id")
            .append(" AND ").append(vazbaAlias).append(".").append("modulA")
                .append(" = ").append(dfAlias).append(".").append("modul")
            .append(" AND ").append(vazbaAlias).append(".").append("storno").append(" = false")
            .append(" AND ").append(vazbaAlias).append(".").append("typVazbyK").append(" in (")
                .append('\'').append("typVazbyDokl.uhrada").append('\'')
                .append(',')
                .append('\'').append("typVazbyDokl.uhradaZALOHY").append('\'')
                .append(")");
                
            // vazba se musi vztahovat k uhrade zauctovane nejpozdeji k maxDatUhrady
            hqlSumVazbyUhrada.append(" AND exists (")
                .append(" select 1 from ").append(DoklInt.class.getName()).append(" doklInt")
                .append(" where ").append(vazbaAlias).append(".").append("idTabB").append(" = doklInt.").append("id")
                .append(" AND doklInt.").append("datUcto").append(" <= {d '").append(WSFormatUtil.formatToShortSqlDate(maxDatUhrady)).append("'}")
                .append(")");
            
        // Closes the parenthesis opened by "(select sum(" so the subquery can be embedded as one
        // expression.
        hqlSumVazbyUhrada.append(")");
        StringBuilder hql = new StringBuilder()
            .append("select ").append(dfAlias).append(".").append("id")
                .append(" from ").append(DoklFak.class.getName()).append(" ").append(dfAlias)
                .append(" where ").append(hqlCond);
        // The subquery is embedded twice. A document qualifies when it has no qualifying payment
        // (null sum) or when the sum differs from sumCelkemMen; for example, sumCelkemMen 1000
        // with payments 600 is returned, while payments of exactly 1000 are not.
        hql.append(" AND (");    
        hql.append("(").append(hqlSumVazbyUhrada).append(" is null").append(")");
        hql.append(" OR ");
        hql.append("(").append(hqlSumVazbyUhrada).append(" <> ").append(dfAlias).append(".").append("sumCelkemMen").append(")");    
        hql.append(")");
        try {
            Session session = dao.currentSession();
            Query query = session.createQuery(hql.toString());
            List neuhrazene = query.list();
            ArrayList<Integer> toReturn = new ArrayList<Integer>();
            for (Object neuhrazeny: neuhrazene) {
                // The selected id is expected to map to Integer; any other id type would fail this
                // cast inside the try.
                toReturn.add((Integer)neuhrazeny);
            }
            return toReturn;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("dokladFindNeuhrazeneDoklFakChyba",
                    "Nepodařilo se načíst neuhrazené faktury.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }
    }

    /**
     * @param doklFak - doklady, pro ktere hledame uhrazene castky
     */
    public Map<Integer, Double> findSumUhrazenychCastekNeuhrazenychDoklFak(List<DoklFak> doklFak, Calendar maxDatUhrady) throws WSDaoException {
        // Result maps each given document id to the sum of its non-storno uhrada/uhradaZALOHY link
        // amounts whose paying DoklInt was booked by maxDatUhrady; documents without such links
        // get 0.
        final Map<Integer, Double> result = new HashMap<Integer, Double>();
         
        // An empty list returns at once, so no query with an empty "in ()" list is ever built.
        if (doklFak.isEmpty()) {
            return result;
        }
        
        // The comma-separated ids are concatenated straight into the HQL IN list.
        final String idDoklFak = getIdDoklFak(doklFak); 
        
        // Selects idTabA and the summed castka; the modul subselect makes each link match only the
        // module of the document it points to.
        StringBuilder buff = new StringBuilder()
            .append("select vazba.").append("idTabA").append(", sum(vazba.").append("castka").append(")");
            buff.append(" from ").append(VazbaDokl.class.getName()).append(" vazba ")
            .append(" where vazba.").append("idTabA").append(" in (")
                .append(idDoklFak)
            .append(") AND vazba.").append("modulA").append(" = ")
                .append("(select doklFak.").append("modul").append(" from ").append(DoklFak.class.getName())
                    .append(" doklFak where ")
                    .append(" doklFak.").append("id").append(" = ").append(" vazba.").append("idTabA").append(")");
                    
                    buff.append(" AND vazba.").append("storno").append(" = false");
                    buff.append(" AND vazba.").append("typVazbyK").append(" in (")
                .append('\'').append("typVazbyDokl.uhrada").append('\'')
                .append(',')
                .append('\'').append("typVazbyDokl.uhradaZALOHY").append('\'')
                .append(")");
                    
            // Counts only links whose B side is a DoklInt with datUcto on or before maxDatUhrady.
            buff.append(" AND exists (select 1 from ").append(DoklInt.class.getName()).append(" doklInt ").append(" where ")
                    .append(" vazba.").append("idTabB").append(" = doklInt.").append("id")
                    .append(" AND ")
                    .append(" doklInt.").append("datUcto").append(" <= {d '").append(WSFormatUtil.formatToShortSqlDate(maxDatUhrady)).append("'})");
            
            // One row per document id, so each id is put into the map once.
            buff.append(" group by vazba.").append("idTabA");
        
        try {
            Session session = dao.currentSession();
            Query query = session.createQuery(buff.toString());
            List list = query.list();
            
            for(Object pole0: list) {
                Object[] pole = (Object[]) pole0;
                
                Integer id = (Integer)pole[0];
                // Assumes the HQL sum over castka comes back as Double.
                Double suma = (Double)pole[1];
                result.put(id, suma);
            }
            
            // doplnime nexistujici zaznamy
            for(DoklFak dFak: doklFak) {
                if (!result.containsKey(dFak.getId())) {
                    result.put(dFak.getId(), 0d);
                } 
            }

            return result;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("dokladSumUhrazenychCastekNeuhrazenychDoklFakChyba",
                    "Nepodařilo se zjistit, kolik je uhrazeno na neuhrazených fakturách.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }        
    }    
        
    /**
     * Public form without a date limit: bHotove true counts only payments from module POK, false
     * only BAN payments flagged zapocet.
     */
    public double readSumUhrazenoHotoveNeboZapoctem(final DoklFak dokl, boolean bCiziMena, boolean bHotove) throws WSDaoException {
        return readSumUhrazenoHotoveNeboZapoctem(dokl, bCiziMena, null, bHotove);
    }

    /**
     * Builds native SQL that sums castka of uhrada/uhradaZALOHY links from the invoice to
     * non-storno internal documents. A null bHotove keeps every payment module, and a null kDatu
     * keeps every date.
     */
    private double readSumUhrazenoHotoveNeboZapoctem(final DoklFak dokl, boolean bCiziMena, Calendar kDatu, Boolean bHotove) throws WSDaoException {
    	String sql;
    	if (bCiziMena) {
    		sql = "SELECT sum(vt.castka) ";
    	}
    	else {
    		sql = "SELECT sum(vt.castka) ";
    	}
    	
    	sql += " FROM dDoklFak df  INNER JOIN dVazebTab vt on vt.idTabA = df.idDoklFak  INNER JOIN dDoklInt di on vt.idTabB = di.idDoklInt  WHERE df.idDoklFak = :idFak and (vt.typVazbyK = :uhrada OR vt.typVazbyK = :uhradaZalohy) " +
    			" and " + "not di.storno ";        
        
        String modul = null;
        // Three cases: null adds no module filter, true binds POK, false binds BAN and also
        // requires di.zapocet.
        if (bHotove != null) {
	        if (bHotove) {
	        	sql += " and vt.modulB = :modul ";
	        	modul = "POK";
	        } else {
	        	sql += " and vt.modulB = :modul and di.zapocet ";
	        	modul = "BAN";
	        }        	
        } 
        // Adds the date condition on the payment's duzpUcto, inclusive, only when a date is given,
        // so that the :kDatu parameter exists only when it is bound.
        if (kDatu != null) sql += " and di.duzpUcto <= :kDatu ";       
        
        Session session = dao.currentSession();
        // The native query is used through the Query interface so the same named-parameter setters
        // apply; modul and kDatu are bound only when their SQL fragments were added.
        Query q = (Query)session.createNativeQuery(sql);
        q.setParameter("idFak", dokl.getId());        
        if (modul != null) q.setParameter("modul", modul);  
        if (kDatu != null) q.setParameter("kDatu", kDatu);     
        q.setParameter("uhrada", "typVazbyDokl.uhrada");
        q.setParameter("uhradaZalohy", "typVazbyDokl.uhradaZALOHY");
			
		// A SUM over no rows gives null, which becomes 0.
		Number res = (Number)q.uniqueResult();			
		return res == null? 0 : res.doubleValue();					
    }
    
    /**
     * Cash-only total: delegates with bHotove true, so only links whose modulB is POK are counted.
     */
    public double readSumUhrazenoHotove(DoklFak dokl, boolean bCiziMena) throws WSDaoException {
        return readSumUhrazenoHotoveNeboZapoctem(dokl, bCiziMena, true);
    }

	/**
	 * Total over every payment module up to and including kDatu (no date limit when kDatu is
	 * null), wrapped as BigDecimal by WSMath.bd.
	 */
	public BigDecimal readSumUhrazeno(DoklFak dokl, final Calendar kDatu, boolean bCiziMena) throws WSDaoException 
	{
        return WSMath.bd(readSumUhrazenoHotoveNeboZapoctem(dokl, bCiziMena, kDatu, null));
	}    

    /**
     * Offset-only total without a date limit: BAN payments marked zapocet.
     */
    public double readSumUhrazenoZapoctem(DoklFak dokl, boolean bCiziMena) throws WSDaoException {
        return readSumUhrazenoHotoveNeboZapoctem(dokl, bCiziMena, false);
    }

    /**
     * Offset-only total limited to payments with duzpUcto on or before kDatu.
     */
    public double readSumUhrazenoZapoctem(final DoklFak dokl, final Calendar kDatu, boolean bCiziMena) throws WSDaoException {        
        return readSumUhrazenoHotoveNeboZapoctem(dokl, bCiziMena, kDatu, false);        
    }

    /**
     * Joins the document ids as "1, 2, 3"; an empty list gives an empty string, which callers must
     * not put into an IN clause.
     */
    private String getIdDoklFak(final List<DoklFak> doklFak) {
        final StringBuilder buff = new StringBuilder();   
        for(DoklFak dFak: doklFak) {
            if (buff.length() != 0) buff.append(", "); 
            buff.append(dFak.getId());                       
        }
        return buff.toString(); 
    }

    /**
     * Runs the zaloha query and the zdd query as one UNION ALL so both kinds of document share one
     * ordering and one limit, then splits the rows by kind to compute remaining amounts. The
     * returned map follows the SQL order.
     */
    @SuppressWarnings("unchecked")
	public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZalohyUnionZdd(String modul, Adresar firma, Mena mena, 
    		boolean bTuzemskaMena, boolean jenUhrazene, int idDoklObch, boolean jenOdpocAuto, int limit, boolean povolitZaporneZdd) throws WSDaoException {
    	
        // Both builders get incOrder false because an ORDER BY inside a UNION ALL branch is not
        // allowed; the shared order is appended after the union.
        String sqlQueryZalohy = findDokladyVhodneProOdpocetZalohySql(modul, firma, mena, bTuzemskaMena, jenUhrazene, idDoklObch, jenOdpocAuto, false);
        String sqlQueryZdd = findDokladyVhodneProOdpocetZddSql(modul, firma, mena, bTuzemskaMena, jenUhrazene, idDoklObch, jenOdpocAuto, false, povolitZaporneZdd);
             
        // nahradi zdd. za zaloha., aby obe casti union pouzivaly stejny alias tabulky
        sqlQueryZdd = sqlQueryZdd.replace("zdd.", "zaloha.").replace("AS zdd", "AS zaloha").replace("AS Vzdd", "AS Vzaloha");
        
        // Orders by the column aliases that both SELECTs expose (IdFirmy, datumDokladuProDph,
        // iddokladu), with firm-less documents last.
        final String orderBy = "order by idfirmy nulls last, datumDokladuProDph, iddokladu";
        // A limit of zero or less adds no LIMIT clause, so all rows are returned.
        final String limitSql = limit > 0 ? "limit " + limit : "";
        
        Session session = dao.currentSession();
        // Each row comes back as [DoklFak, odpocZakl, odpocSniz, odpocOsv, odpocSniz2]; the
        // getOdpocetCastky* methods rely on this column order.
        NativeQuery query = session.createNativeQuery(sqlQueryZalohy + " union all " + sqlQueryZdd + " " + orderBy + " " + limitSql)
                .addEntity("zaloha", DoklFak.class)
                .addScalar("odpocZakl", StandardBasicTypes.DOUBLE)
                .addScalar("odpocSniz", StandardBasicTypes.DOUBLE)
                .addScalar("odpocOsv", StandardBasicTypes.DOUBLE)
                .addScalar("odpocSniz2", StandardBasicTypes.DOUBLE);
        List<Object[]> rslt = query.list();
        
        // Rows whose document is a non-accounting zaloha go to the zaloha calculation, and all
        // other rows go to the zdd calculation, matching which SELECT they came from.
        Predicate<Object[]> isZaloha = (r) -> ParovaniZalohHelper.isNeucetniZaloha((DoklFak) r[0]);
        List<Object[]> resultsZdd = rslt.stream().filter(isZaloha.negate()).collect(Collectors.toList());
        List<Object[]> resultsZalohy = rslt.stream().filter(isZaloha).collect(Collectors.toList());
                
        Map<DoklFak, Double[]> vyslZdd = getOdpocetCastkyZddMap(bTuzemskaMena, resultsZdd);
        Map<DoklFak, Double[]> vyslZalohy = getOdpocetCastkyZalohyMap(bTuzemskaMena, resultsZalohy, jenUhrazene);

        // ulozeni do docasne mapy, aby zustalo zachovano poradi z 'order by'
        Map<DoklFak, Double[]> all = new LinkedHashMap<>();

        // Rebuilds the result in SQL row order. A document found in neither map would get null
        // amounts, and a document repeated in the rows keeps its first position.
        for (Object[] obj : rslt) {
            DoklFak doklFak = (DoklFak) obj[0];
            Double[] castky = null;
            if (vyslZdd.containsKey(doklFak)) {
                castky = vyslZdd.get(doklFak);
            } else if (vyslZalohy.containsKey(doklFak)) {
                castky = vyslZalohy.get(doklFak);
            }

            all.put(doklFak, castky);
        }

        return all;
    }

	/**
	 * Zdd-only search: incOrder true sorts by duzpUcto and then id, and the LinkedHashMap built by
	 * getOdpocetCastkyZddMap keeps that order.
	 */
	@SuppressWarnings("unchecked")
	public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZdd(String modul, Adresar firma, Mena mena, boolean bTuzemskaMena, 
    		boolean jenUhrazene, int idDoklObch, boolean jenOdpocAuto, boolean povolitZaporneZdd) throws WSDaoException {
        try {
			Session session = dao.currentSession();
			String sqlQuery = findDokladyVhodneProOdpocetZddSql(modul, firma, mena, bTuzemskaMena, jenUhrazene, idDoklObch, jenOdpocAuto, true, povolitZaporneZdd);
			NativeQuery query = session.createNativeQuery(sqlQuery)
			        .addEntity("zdd", DoklFak.class)
					.addScalar("odpocZakl", StandardBasicTypes.DOUBLE)
					.addScalar("odpocSniz", StandardBasicTypes.DOUBLE)
					.addScalar("odpocOsv", StandardBasicTypes.DOUBLE)
					.addScalar("odpocSniz2", StandardBasicTypes.DOUBLE);
			List<Object[]> rslt = query.list();
			Map<DoklFak, Double[]> vysl = getOdpocetCastkyZddMap(bTuzemskaMena, rslt);
			return vysl;
		} catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("zalohyChybaHledProOdpocet",
                    "Nepodařilo se vyhledat doklady vhodné pro odpočet.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }
    }
	
	/**
	 * Sestavi SQL pro vyhledani danovych dokladu k uhrazenym zalohам a ucetnich zaloh, ze kterych zbyva co odecitat,
	 * vcetne jiz odectenych castek po jednotlivych sazbach DPH.
	 */
	public String findDokladyVhodneProOdpocetZddSql(String modul, Adresar firma, Mena mena, boolean bTuzemskaMena, 
			boolean jenUhrazene, int idDoklObch, boolean jenOdpocAuto, boolean incOrder, boolean povolitZaporneZdd) {
		
		// Without a firm, no firm filter is added; with one, documents that have no firm also
		// match.
		String firmaFilter = (firma == null) ? ""
		  : " AND (zdd." + "IdFirmy" + " is NULL OR zdd." + "IdFirmy" + " = :firmaId)";
		// With bTuzemskaMena, documents with no currency also count as the given currency; without
		// a currency there is no currency filter.
		String menaFilter="";
		  if (mena != null) {
			  menaFilter = "zdd." + "IdMeny" + " = :menaId";
			  if (bTuzemskaMena) {
				  menaFilter = "(zdd." + "IdMeny" + " is NULL OR " + menaFilter + ")";
			  }
			  menaFilter = " AND " + menaFilter;
			  
		  }
		  
		String uhrazeneFilter = "";
		if (jenUhrazene) {
		    // The placeholder sits inside quotes and is replaced textually later, only when
		    // jenUhrazene is true.
		    uhrazeneFilter = " AND zdd." + "stavUhrK" + " = ':stavUhr'";
		} 

		String doklObchFilter = "";
		// Keeps only documents reached from business document idDoklObch through three links: an
		// obchod_zaloha_hla link from the business document to a zaloha, an uhradaZALOHY link from
		// that zaloha to a payment, and a vazbaZDD link from this document to the same payment.
		if (idDoklObch > -1) {
            doklObchFilter = " AND EXISTS (SELECT 1 from dVazebTab AS Vzdd, dVazebTab AS Vuhr, dVazebTab AS Vzal" +
            		" WHERE Vzdd.typVazbyK = ':typVazVazbaZdd' AND Vuhr.typVazbyK = ':typVazUhrZal'" +
            		" AND Vzal.typVazbyK = ':typVazObjZaloha' AND Vzdd.idTabA = zdd.IdDoklFak" +
            		" AND Vzdd.idTabB = Vuhr.idTabB" +
            		" AND Vuhr.idTabA = Vzal.idTabB" +
            		" AND Vzal.idTabA = :idObj)";
		}
		
		// Correlated SQL that negates the summed item base (sumZkl or sumZklMen) of items linked
		// to this document by odpocetZDD, with 0 when there are none; :neStorno is replaced
		// further down.
		String sqlSumaOdpocteno = getSqlSumOdpocteno(bTuzemskaMena, " = ':typVazOdpocetZDD' ", " = zdd." + "IdDoklFak");
		String hqlOdpocAuto = "";
		if (jenOdpocAuto) {
		    hqlOdpocAuto = " AND zdd." + "odpocAuto" + " = true ";
		}
		// An item's rate type is taken from its original rate IdSazbyDphPuv when that rate exists,
		// otherwise from the item's own typSzbDphK.
		String typSazbyGetter = "coalesce((select typSzbDphK from uSazbyDph as s where s.IdSazbyDph = p.IdSazbyDphPuv), p.typSzbDphK)";
		// Selects the entity, three aliases used for union ordering and four per-rate subtracted
		// sums. It keeps documents of the zdd type, and zaloha or proforma documents marked
		// ucetni, whose stavOdpocetK is not komplet.
		String sqlQuery = "SELECT {zdd.*}, (zdd.duzpucto) as " + "datumDokladuProDph" + ", zdd." + "IdDoklFak" + " as " + "iddokladu" + ", zdd." + "IdFirmy" +
		  " as " + "IdFirmy" + 
		  " , ("+sqlSumaOdpocteno + " AND " + typSazbyGetter + " = ':typSzbZakl') as odpocZakl"+ 
		  ", ("+sqlSumaOdpocteno + " AND " + typSazbyGetter + " = ':typSzbSniz') as odpocSniz"+ 
		  ", ("+sqlSumaOdpocteno + " AND " + typSazbyGetter + " = ':typSzbOsv') as odpocOsv" +
		  ", ("+sqlSumaOdpocteno + " AND " + typSazbyGetter + " = ':typSzbSniz2') as odpocSniz2" +
		  " FROM " + "dDoklFak" + " AS zdd, " + "dTypDokl" + " AS typDokl WHERE " +
		  "zdd." + "IdTypDokl" + " = typDokl.IdTypDokl AND (" +
		    "typDokl." + "typDoklK" + " = ':typDoklZdd' OR (typDokl." + "typDoklK" + " in (':typDoklZal',':typDoklProf') AND zdd." + "ucetni" + " = true)" +
		  ") AND zdd." + "modul" + " = ':modulFak'" + 
		  " AND (zdd." + "stavOdpocetK" + " IS NULL OR zdd." + "stavOdpocetK" + " <> ':stavOdpoctu') " + 
		  menaFilter + firmaFilter + uhrazeneFilter + doklObchFilter + " AND zdd." + "storno" + " = :neStorno" +
		  (povolitZaporneZdd ? "" : " AND (" +(bTuzemskaMena ? "zdd.sumOsv + zdd.sumZklSniz2 + zdd.sumZklSniz + zdd.sumZklZakl"
																: "zdd.sumOsvMen + zdd.sumZklSniz2Men + zdd.sumZklSnizMen + zdd.sumZklZaklMen")
		  + ")" + " > (" + sqlSumaOdpocteno + ")")
		  + hqlOdpocAuto + (incOrder ? " ORDER BY zdd." + "duzpUcto" + ", " + "zdd." + "IdDoklFak" : "");

		// Replaces the placeholders with literal codes. Replacing ":typSzbSniz" also rewrites the
		// prefix of ":typSzbSniz2" into typSzbDph.dphSniz2, so the later replace finds nothing;
		// any renaming must keep that outcome.
		sqlQuery = sqlQuery.replace(":typDoklZdd", "typDokladu.zdd")
		  .replace(":typDoklZal", "typDokladu.zalohFaktura")
		  .replace(":typDoklProf", "typDokladu.proforma")
		  .replace(":modulFak", modul).replace(":typVazOdpocetZDD",
		  "typVazbyDokl.odpocetZDD")
		  .replace(":neStorno", "false")
		  .replace(":typSzbZakl", "typSzbDph.dphZakl")
		  .replace(":typSzbSniz", "typSzbDph.dphSniz")
		  .replace(":typSzbOsv", "typSzbDph.dphOsv")
		  .replace(":typSzbSniz2", "typSzbDph.dphSniz2")
		  .replace(":stavOdpoctu", "stavOdp.komplet");
		
		if (jenUhrazene) {
            sqlQuery = sqlQuery.replace(":stavUhr", "stavUhr.uhrazeno");
		}
		
		// The firm id, currency id and business document id are inserted as literals, because the
		// native query is later run without binding parameters.
		if (firma != null) sqlQuery = sqlQuery.replace(":firmaId",
		  String.valueOf(firma.getId()));
		if (mena != null) sqlQuery = sqlQuery.replace(":menaId", String.valueOf(mena.getId()));
		  if (idDoklObch > -1) sqlQuery =
		  sqlQuery.replace(":typVazVazbaZdd", "typVazbyDokl.vazbaZDD").replace(":typVazUhrZal",
		  "typVazbyDokl.uhradaZALOHY")
		  .replace(":typVazObjZaloha", "typVazbyDokl.obchod_zaloha_hla")
		  .replace(":idObj", String.valueOf(idDoklObch));
		return sqlQuery;
	}
	
	/**
	 * Maps each given zdd document to the items linked to it by non-storno odpocetZDD links (item
	 * on side A, document on side B). Documents without such items are absent from the map.
	 */
	@SuppressWarnings("unchecked")
	public Map<DoklFak, List<PolFak>> findOdpoctovePolozkyProZdd(Collection<DoklFak> zdds) throws WSDaoException {
		if (zdds.isEmpty()) {
			// An empty input returns an empty immutable map, so the setParameterList call never
			// gets an empty list.
			return Collections.emptyMap();
		}
        String hqlQuery = "SELECT dokl, pol FROM "+PolFak.class.getSimpleName()+" pol, "+
            VazbaDokl.class.getSimpleName()+" vazba, "+DoklFak.class.getSimpleName()+" dokl"+
    		" WHERE vazba.idTabA = pol.id AND vazba.idTabB = dokl.id"+
    		" AND vazba.typVazbyK = :typVazOdpocetZDD"+
    		" AND vazba.idTabB in(:doklady)"+
    		" AND vazba.storno = :neStorno";
		try {
			Session session = dao.currentSession();
			Query query = session.createQuery(hqlQuery)
				.setParameter("typVazOdpocetZDD", "typVazbyDokl.odpocetZDD")
				.setParameter("neStorno", false)
				.setParameterList("doklady", zdds.stream().map(DoklFak::getId).collect(Collectors.toList()));
			// Rows for the same document are merged by appending their item lists, so each
			// document key ends up with all of its linked items.
			return ((List<Object[]>) query.list()).stream()
				.collect(Collectors.toMap(row -> (DoklFak) row[0], row -> {
					List<PolFak> polFaks = new ArrayList<>();
					polFaks.add( (PolFak) row[1]);
					return polFaks;
				}, (first, second) -> {
					first.addAll(second);
					return first;
				}));
		} catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("zalohyChybaHledProOdpocet",
                    "Nepodařilo se vyhledat doklady vhodné pro odpočet.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
		}
	}

	/**
	 * HQL form of the subtracted-base subquery. The two fragments are appended right after
	 * "v.typVazbyK" and "v.idTabB", so they must start with an operator such as "= ..." or "in
	 * (...)". The sum is negated because the linked items carry negative bases.
	 */
	private String getHqlSumOdpocteno(boolean bTuzemskaMena, String typVazbyOdpocetHql, String zddIdHql) {
		return "SELECT coalesce(-sum(p." + (bTuzemskaMena ? "sumZkl" : "sumZklMen") + "), 0) FROM " + 
		  PolFak.class.getSimpleName() + " p, " +
		  VazbaDokl.class.getSimpleName() + " v WHERE " +
		  "v." + "idTabA" + " = p." + "id" + " AND v." + "typVazbyK" + typVazbyOdpocetHql + 
		  " AND v." + "idTabB" + zddIdHql +
		  " AND v." + "storno" + " = :neStorno"; 
	}
	
	/**
	 * Native-SQL twin of getHqlSumOdpocteno using table and column names; it leaves :neStorno for
	 * the caller to replace or bind.
	 */
	private String getSqlSumOdpocteno(boolean bTuzemskaMena, String typVazbyOdpocetHql, String zddIdHql) {
		return "SELECT coalesce(-sum(p." + (bTuzemskaMena ? "sumZkl" : "sumZklMen") + "), 0) FROM " + 
		  "dPolFak p, " + "dVazebTab v WHERE " +
		  "v." + "idTabA" + " = p." + "IdPolFak" + " AND v." + "typVazbyK" + typVazbyOdpocetHql + 
		  " AND v." + "idTabB" + zddIdHql +
		  " AND v." + "storno" + " = :neStorno"; 
	}
	
	/**
	 * Returns the part of one rate that is still left to subtract: the document's amount for that
	 * rate minus the negated base of items linked by odpocetZDD or odpocetZALOHY with the same
	 * typSzbDphK. For example, a base of 1000 and linked items of -300 give 700.
	 */
	public BigDecimal getZbyvaOdecist(DoklFak odpDoklad, boolean bTuzemskaMena, String typSzbDphK) throws WSDaoException {
    	Session session = dao.currentSession();
		String hqlSumOdpocteno = getHqlSumOdpocteno(bTuzemskaMena, " in (:typVazOdpocetZDD, :typVazOdpocetZalohy) ", " = :zddId") +
    			" AND p.typSzbDphK= :typSzbDph";
		
		Query query = session.createQuery(hqlSumOdpocteno)
    			.setParameter("typVazOdpocetZDD", "typVazbyDokl.odpocetZDD")
    			.setParameter("typVazOdpocetZalohy", "typVazbyDokl.odpocetZALOHY")
    			.setParameter("zddId", odpDoklad.getId())
    			.setParameter("neStorno", false)
    			.setParameter("typSzbDph", typSzbDphK)
    			;
		List rslt = query.list();
		Object sum = WSUtils.getFirstOrNull(rslt);
        if (sum instanceof Double) {
        	// A non-accounting zaloha uses its whole total (sumCelkem or sumCelkemMen) as the
        	// base, while other documents use TypSazby's base for the given rate.
        	BigDecimal sumZklMen = WSMath.bd(ParovaniZalohHelper.isNeucetniZaloha(odpDoklad) ?
			                                 bTuzemskaMena ? odpDoklad.getSumCelkem() : odpDoklad.getSumCelkemMen()
			                                              : TypSazby.getByTypSazbyK(typSzbDphK).getSumZkl(odpDoklad, !bTuzemskaMena)
			                                );
			return sumZklMen.subtract(WSMath.bd((Double)sum));
        } else return null;
    }
	
	/**
	 * Zaloha-only search ordered by datVyst and then id; the amounts are built by the
	 * jenUhrazene-aware getOdpocetCastkyZalohyMap.
	 */
	@SuppressWarnings("unchecked")
	public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZalohy(String modul, Adresar firma, Mena mena, 
    		boolean bTuzemskaMena, boolean jenUhrazene, int idDoklObch, boolean jenOdpocAuto) throws WSDaoException {
        try {
			Session session = dao.currentSession();
			String sql = findDokladyVhodneProOdpocetZalohySql(modul, firma, mena, bTuzemskaMena, jenUhrazene, idDoklObch, jenOdpocAuto, true);
			NativeQuery query = session.createNativeQuery(sql)
			        .addEntity("zaloha", DoklFak.class)
					.addScalar("odpocZakl", StandardBasicTypes.DOUBLE)
					.addScalar("odpocSniz", StandardBasicTypes.DOUBLE)
					.addScalar("odpocOsv", StandardBasicTypes.DOUBLE)
					.addScalar("odpocSniz2", StandardBasicTypes.DOUBLE);
			List<Object[]> rslt = query.list();
			Map<DoklFak, Double[]> vysl = getOdpocetCastkyZalohyMap(bTuzemskaMena, rslt, jenUhrazene);
			return vysl;
		} catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("zalohyChybaHledProOdpocet",
                    "Nepodařilo se vyhledat doklady vhodné pro odpočet.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }
    }

	private String findDokladyVhodneProOdpocetZalohySql(String modul, Adresar firma, Mena mena, boolean bTuzemskaMena, 
			boolean jenUhrazene, int idDoklObch, boolean jenOdpocAuto, boolean incOrder) {
		String firmaFilter = (firma == null) ? ""
				: " AND (zaloha." + "IdFirmy" + " is NULL OR zaloha." + "IdFirmy" + " = :firmaId)";
        String menaFilter = "";
        if (mena != null) {
            menaFilter = "zaloha." + "IdMeny" + " = :menaId";
            if (bTuzemskaMena) {
                menaFilter = "(zaloha." + "IdMeny" + " is NULL OR " + menaFilter + ")";
            }
            menaFilter = " AND " + menaFilter;
        }

        // With jenUhrazene, the states uhrazeno, uhrazenoRucne and castUhr are accepted and the
        // paid sum juhSum(Men) is compared; otherwise the full total sumCelkem(Men) is compared.
        String uhrazeneFilter = "";
        String hrazenoProp;
        if (jenUhrazene) {
            // The #1/#2/#3 markers keep any placeholder from being a prefix of another, so each
            // replace below rewrites only its own marker.
            uhrazeneFilter = " AND (zaloha." + "stavUhrK" + " = ':#1stavUhr'" +
                " OR zaloha." + "stavUhrK" + " = ':#2stavUhrRucne'" +
                " OR zaloha." + "stavUhrK" + " = ':#3stavUhrCast')";
            hrazenoProp = bTuzemskaMena ? "juhSum" : "juhSumMen";
        } else {
            hrazenoProp = bTuzemskaMena ? "sumCelkem" : "sumCelkemMen";
        }
        String doklObchFilter = "";
        
        // Keeps only zaloha documents that are the B side of an obchod_zaloha_hla link from
        // business document idDoklObch.
        if (idDoklObch > -1) {
            doklObchFilter = " AND EXISTS (SELECT 1 from dVazebTab AS V" +
    		" WHERE V.typVazbyK = ':typVazObjZaloha' AND V.idTabA = :idObj AND V.idTabB = zaloha.IdDoklFak)";
        }

        // Negated sum of base plus DPH of items linked to this zaloha by odpocetZALOHY, with 0
        // when there are none.
        String sqlSumaOdpocteno = "SELECT coalesce(-sum(p." + (bTuzemskaMena ? "sumZkl" + " + p." + "sumDph"
                  : "sumZklMen" + " + p." + "sumDphMen") + "), 0) FROM " +						  
                  "dPolFak p, " + "dVazebTab v WHERE " +
                  "v." + "idTabA" + " = p." + "IdPolFak" + " AND v." + "typVazbyK" + " = ':typVazOdpocetZalohy' " + 
                  " AND v." + "idTabB" + " = " + "zaloha." + "IdDoklFak" +
                  " AND v." + "storno" + " = :neStorno";

        String sqlOdpocAuto = "";
        if (jenOdpocAuto) {
            sqlOdpocAuto = " AND zaloha." + "odpocAuto" + " = true ";
        }
        // Selects non-accounting (ucetni false) zaloha or proforma documents of the module;
        // datumDokladuProDph comes from DatVyst here, while the zdd query uses duzpucto.
        String sqlQuery = "SELECT {zaloha.*}, zaloha." + "DatVyst" + " as " + "datumDokladuProDph" + ", zaloha." + "IdDoklFak" + " as " + "iddokladu" + ", zaloha." + "IdFirmy" +
                " as " + "IdFirmy" +
                " , ("+sqlSumaOdpocteno + " AND p." + "typSzbDphK" + " = ':typSzbZakl') as odpocZakl"+
                ", ("+sqlSumaOdpocteno + " AND p." + "typSzbDphK" + " = ':typSzbSniz') as odpocSniz"+
                ", ("+sqlSumaOdpocteno + " AND p." + "typSzbDphK" + " = ':typSzbOsv') as odpocOsv " +
                ", ("+sqlSumaOdpocteno + " AND p." + "typSzbDphK" + " = ':typSzbSniz2') as odpocSniz2" +
                " FROM " + "dDoklFak" + " AS zaloha, " + "dTypDokl" + " AS typDokl WHERE " +
                  "zaloha." + "IdTypDokl" + " = typDokl.IdTypDokl AND " +
                  "typDokl." + "typDoklK" + " in (':typDoklZal',':typDoklProf') AND zaloha." + "ucetni" + " = false AND zaloha." + "modul" + " = ':modulFak'" + 
                  menaFilter + firmaFilter + uhrazeneFilter + doklObchFilter + " AND zaloha." + "storno" + " = :neStorno" +
                  " AND zaloha." + hrazenoProp + " > (" + sqlSumaOdpocteno + ")" +
                  " AND NOT EXISTS (SELECT 1 from dVazebTab AS V, dVazebTab AS VZDD  WHERE V.idTabB = VZDD.idTabB AND V.typVazbyK = ':typVazUhradaZalohy' AND VZDD.typVazbyK = ':typVazVazbaZDD' AND V.idTabA = zaloha.IdDoklFak AND V.storno = :neStorno AND VZDD.storno = :neStorno)" +
                  sqlOdpocAuto + (incOrder ? " ORDER BY zaloha." + "datVyst" + ", " + "zaloha." + "IdDoklFak" : "");
        sqlQuery = sqlQuery.replace(":typDoklZal", "typDokladu.zalohFaktura")
                  .replace(":typDoklProf", "typDokladu.proforma")
                  .replace(":modulFak", modul)
                  .replace(":typVazOdpocetZalohy", "typVazbyDokl.odpocetZALOHY")
                  .replace(":typVazUhradaZalohy", "typVazbyDokl.uhradaZALOHY")
                  .replace(":typVazVazbaZDD", "typVazbyDokl.vazbaZDD")
                  .replace(":neStorno", "false")
                  .replace(":typSzbZakl", "typSzbDph.dphZakl")
                  .replace(":typSzbSniz", "typSzbDph.dphSniz")
                  .replace(":typSzbOsv", "typSzbDph.dphOsv")
                  .replace(":typSzbSniz2", "typSzbDph.dphSniz2");
        
        if (jenUhrazene) {
                sqlQuery = sqlQuery.replace(":#1stavUhr", "stavUhr.uhrazeno")
                		  .replace(":#2stavUhrRucne", "stavUhr.uhrazenoRucne")
                		  .replace(":#3stavUhrCast", "stavUhr.castUhr");
        }

        if (firma != null) sqlQuery = sqlQuery.replace(":firmaId", String.valueOf(firma.getId()));
        if (mena != null) sqlQuery = sqlQuery.replace(":menaId", String.valueOf(mena.getId()));
        if (idDoklObch > -1) {
            sqlQuery = sqlQuery.replace(":typVazObjZaloha", "typVazbyDokl.obchod_zaloha_hla")
            		.replace(":idObj", String.valueOf(idDoklObch));
        }
		return sqlQuery;
	}

	/**
	 * Zdd amounts are reduced from the per-rate base (getSumZkl).
	 */
	protected Map<DoklFak, Double[]> getOdpocetCastkyZddMap(boolean bTuzemskaMena, List<Object[]> rslt) {
		return getOdpocetCastkyMap(bTuzemskaMena, rslt, false);
	}
	
	/**
	 * Zaloha amounts are reduced from the per-rate total (getSumCelk).
	 */
	protected Map<DoklFak, Double[]> getOdpocetCastkyZalohyMap(boolean bTuzemskaMena, List<Object[]> rslt) {
		return getOdpocetCastkyMap(bTuzemskaMena, rslt, true);
	}
	
	/**
	 * For each row, builds an array in ascending TypSazby.getOdpocetZalohArrayIndex order. Each
	 * value is the document amount for the rate minus row column index+1, so the indexes must line
	 * up with the scalar order odpocZakl, odpocSniz, odpocOsv, odpocSniz2; for example, base 1000
	 * and odpocZakl 250 give 750.
	 */
	private Map<DoklFak, Double[]> getOdpocetCastkyMap(boolean bTuzemskaMena, List<Object[]> rslt, boolean isZaloha) {
		Map<DoklFak, Double[]> vysl = new LinkedHashMap<>();
		for (Object[] objs : rslt) {
		    DoklFak zdd = (DoklFak) objs[0];
			Double[] castky = TypSazby.stream()
			        .sorted(Comparator.comparing(TypSazby::getOdpocetZalohArrayIndex))
					.map(typSazby -> {
						Double odpoctenoCastka = (Double)objs[typSazby.getOdpocetZalohArrayIndex() + 1];
						double dokladCastka = isZaloha ? typSazby.getSumCelk(zdd, !bTuzemskaMena) 
							: typSazby.getSumZkl(zdd, !bTuzemskaMena);
						// The subtraction goes through BigDecimal and is only then turned back
						// into double.
						return WSMath.subtract(WSMath.bd(dokladCastka), WSMath.bd(odpoctenoCastka)).doubleValue(); })
					.toArray(Double[]::new);
			vysl.put(zdd, castky);
		}
		return vysl;
	}
	
	/**
	 * With jenUhrazene, the remaining amount is put entirely into the osv slot: the paid
	 * juhSum(Men) minus odpocOsv (row column 3). For example, paid 1210 and odpocOsv 210 give [0,
	 * 0, 1000, 0]. Without it, the per-rate calculation applies.
	 */
	protected Map<DoklFak, Double[]> getOdpocetCastkyZalohyMap(boolean bTuzemskaMena, List<Object[]> rslt, boolean jenUhrazene) {
		if (!jenUhrazene) {
			return getOdpocetCastkyZalohyMap(bTuzemskaMena, rslt);
		}
		
		Map<DoklFak, Double[]> vysl = new LinkedHashMap<>();
        for (Object[] objs : rslt) {
            DoklFak zdd = (DoklFak) objs[0];

            double zakl = 0;
            double sniz = 0;
            double osv = (bTuzemskaMena ? zdd.getJuhSum() : zdd.getJuhSumMen()) - (Double) objs[3];
            double sniz2 = 0;

            vysl.put(zdd, new Double[] { zakl, sniz, osv, sniz2 });
        }
        return vysl;
	}

    /**
     * Finds zaloha-flagged items of the module whose base plus DPH exceeds what odpocetPolZALOHY
     * links already subtracted, and returns each item with a one-element array holding the
     * remainder; for example, 1210 minus 500 linked gives 710. All values are bound as HQL
     * parameters.
     */
    public Map<PolFak, Double[]> findPolozkyVhodneProOdpocetZalohy(String modul, Adresar firma, Mena mena, 
    		boolean bTuzemskaMena, boolean jenUhrazene) throws WSDaoException {
        try {
			Session session = dao.currentSession();
			String firmaFilter = (firma == null) ? ""
			  : " AND (zaloha." + "firma" + " is NULL OR zaloha." + "firma.id" + " = :firmaId)";
			String menaFilter = "";
			if (mena != null) {
			  menaFilter = "zaloha." + "mena.id" + " = :menaId";
			  if (bTuzemskaMena) {
			     menaFilter = "(zaloha." + "mena" + " is NULL OR " + menaFilter + ")";
			  }
			  menaFilter = " AND " + menaFilter;
			}
			String uhrazeneFilter = "";
			String hrazenoProp = "(polozka." + (bTuzemskaMena ? "sumZkl" : "sumZklMen")
			  + " + polozka." + (bTuzemskaMena ?  "sumDph" : "sumDphMen") + ")";
			if (jenUhrazene) {
			  uhrazeneFilter = " AND (zaloha." + "stavUhrK" + " = :stavUhr OR zaloha." + "stavUhrK" + " = :stavUhrRucne)";
			}

			// The item is the B side of the link here, unlike the document-level queries, where
			// the document is the B side.
			String hqlSumaOdpocteno = "(SELECT coalesce(-sum(p." + (bTuzemskaMena ? "sumZkl" + " + p." + "sumDph"
			  : "sumZklMen" + " + p." + "sumDphMen") + "), 0) FROM " +
			  PolFak.class.getSimpleName() + " p, " +
			  VazbaDokl.class.getSimpleName() + " v WHERE " + "v." + "idTabA" + " = p." + "id" + " AND v." + "typVazbyK" + " = :typVazOdpocetZalohy " +
			  " AND v." + "idTabB" + " = " + "polozka." + "id" +
			  " AND v." + "storno" + " = :neStorno)";
			
			String hqlQuery = "SELECT polozka, " + hrazenoProp + " - " + hqlSumaOdpocteno + " as odpocist" + " FROM " 
			  + PolFak.class.getSimpleName() + " AS polozka, " + DoklFak.class.getSimpleName() + " AS zaloha, " 
			  + TypDokl.class.getSimpleName() + " AS typDokl WHERE " +
			  "polozka." + "doklFak" + ".id = zaloha.id AND " +
			  "zaloha." + "typDokl" + ".id = typDokl.id AND " +
			  "polozka." + "zaloha" + " = :pravda AND polozka." + "modul" + " = :modulFak" +
			  menaFilter + firmaFilter + uhrazeneFilter +
			  " AND polozka." + "storno" + " = :neStorno AND " + hrazenoProp + " > " + hqlSumaOdpocteno;
			Query query = session.createQuery(hqlQuery)
			  .setParameter("modulFak", modul).setParameter("typVazOdpocetZalohy", "typVazbyDokl.odpocetPolZALOHY")
			  .setParameter("neStorno", false)
			  .setParameter("pravda", true);
			// The state, firm and currency parameters are bound only when their filter fragments
			// were added, because binding a name that is absent from the query would fail.
			if (jenUhrazene) {
			  query = query.setParameter("stavUhr", "stavUhr.uhrazeno").setParameter("stavUhrRucne", "stavUhr.uhrazenoRucne");
			}
			if (firma != null) query = query.setParameter("firmaId", firma.getId());
			if (mena != null) query = query.setParameter("menaId", mena.getId());
		
			List<Object[]> rslt = query.list();
			Map<PolFak, Double[]> vysl = new LinkedHashMap<PolFak, Double[]>();
			for (Object[] objs : rslt) {
			   vysl.put((PolFak)objs[0], new Double[] {(Double)objs[1]});
			}
			return vysl;
		} catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("zalohyChybaHledProOdpocet",
                    "Nepodařilo se vyhledat doklady vhodné pro odpočet.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);
        }
    }

	@SuppressWarnings("unchecked")
    public List<DoklFak> readFakturyProPenalizaci(Calendar datum, Set<Integer> smlouvyIds) throws WSDaoException {
	    // A null or empty set of contracts means no contract filter.
	    final boolean generujemeProSmlouvu = smlouvyIds != null && !smlouvyIds.isEmpty();
		// Picks FAV documents due before datum that are not manually paid, are unpaid or were paid
		// after the due date, and are not storno. On top of that, datPenale must be missing, or
		// before datum for unpaid ones, or before datUhr for paid ones.
		String sqlQuery = 
				"select df.* from ddoklfak as df " +
				"where   modul = 'FAV' and datsplat is not null and datsplat < '" + WSFormatUtil.formatToShortSqlDate(datum) + "'" +
				"   and (stavuhrk is null or (stavuhrk is not null and stavuhrk != 'stavUhr.uhrazenoRucne'))" +
				"   and (datUhr is null or datuhr > datSplat)" +
				"   :smlouvy" + 
				"   and (datPenale is null or (datUhr is null and datPenale < '" + WSFormatUtil.formatToShortSqlDate(datum) + "') or (datUhr is not null and datPenale < datUhr))" +
				"   and storno is false " +
				" order by iddoklfak;";
		
		List<DoklFak> result = new ArrayList<DoklFak>();
		
		try {
		    Session session = dao.currentSession();
		    // The logged text still contains the :smlouvy marker, because it is replaced
		    // afterwards.
		    LOG.info(sqlQuery);
		    
		    String smlouvySqlQuery = "";
		    if(generujemeProSmlouvu) {
		        smlouvySqlQuery = " and idsmlouvy in :smlList ";
		    }
		    // The marker becomes either an IN clause with a named list parameter or nothing, and
		    // the list is bound only in the first case.
		    sqlQuery = sqlQuery.replaceAll(":smlouvy", smlouvySqlQuery);
		    
		    NativeQuery q = session.createNativeQuery(sqlQuery);
		    if(generujemeProSmlouvu) {
		        q.setParameterList("smlList", smlouvyIds);	
		    }
		    q.addEntity(DoklFak.class);
		    
		    result = q.list();
		    
		    return result;
		} catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("penalizaceNepodariloSeNacistFakturyKPenalizaci",
                    "Nepodařilo se načíst faktury k penalizaci.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);        
		}
	}
	
	/**
	 * Lists every uhrada link from a FAV document to an internal document issued on or before
	 * datumDo, oldest first, as helper rows with the document id, amount, currency id and issue
	 * date.
	 */
	public List<GeneracePenaleHelper.ResultUhrady> readUhradyKFakturam(Calendar datumDo) throws WSDaoException {
		String sqlQuery = "select vt.idtaba, vt.castka, di.idmeny, di.datvyst from dvazebtab vt " +
				" join ddoklint di on vt.idtabb = di.iddoklint and typvazbyk = 'typVazbyDokl.uhrada' and vt.modulA = 'FAV'" +
				" where di.datvyst <= '" + WSFormatUtil.formatToShortSqlDate(datumDo) + "'" +
				" order by di.datVyst";

		List<GeneracePenaleHelper.ResultUhrady> result = new ArrayList<>();
		
		try {
		    Session session = dao.currentSession();
		    LOG.info(sqlQuery);
		    
		    NativeQuery q = session.createNativeQuery(sqlQuery);		    
		    List resultList = q.list();
		    
		    for (Object object : resultList) {
				if(object instanceof Object[]) {
					Object[] objArr = (Object[]) object;
					GeneracePenaleHelper.ResultUhrady ru =  new GeneracePenaleHelper.ResultUhrady();
					ru.idDoklFak = (Integer) objArr[0];
					// castka is expected as BigDecimal from the native query; a null idMeny leaves
					// the helper's default value unchanged.
					ru.castka = ((BigDecimal)objArr[1]).doubleValue();
					Integer idMeny = (Integer) objArr[2];
					if (idMeny != null) {
						ru.idMeny = idMeny;
					}
					Date date = (Date) objArr[3];
					ru.datVyst = new GregorianCalendar();
					ru.datVyst.setTime(date);
					result.add(ru);
				}
			}

		    return result;
		} catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("penalizaceNepodariloSeNacistUhradyKFakturam",
                    "Nepodařilo se načíst úhrady k penalizovaným fakturám.");
            LOG.error(msg);
            throw new WSDaoLocalizedException(msg, he);        
		}
	}		
	
	/**
	 * For each item of the document, returns the negated sum of mnozmj over non-storno items
	 * linked to it by polozkaDobropis within the same module, with 0 when there are none. For
	 * example, credit items with -2 and -3 give 5.
	 */
	public Map<Integer, Double> readDobropisovanaMnozstvi(DoklFak doklFak) throws WSDaoException {
		String sqlQuery = "select idpolfak, " +
				"(select coalesce(-sum(mnozmj), 0) from dvazebtab as V inner join dpolfak as PD on V.idtabb = PD.idpolfak and PD.storno = false " +
				"  where V.idtaba = P.idpolfak and V.modulA = P.modul and V.modulB = P.modul and V.typvazbyk = :vazbaPolDobr) " +  
				" as mnozdobropis from dpolfak as P where P.iddoklfak = :idDokl ";
		Map<Integer, Double> result = new HashMap<>();
		
		try {
		    Session session = dao.currentSession();
		    LOG.info(sqlQuery);
		    
		    Query q = (Query)session.createNativeQuery(sqlQuery)
		    		.setParameter("idDokl", doklFak.getId())
		    		.setParameter("vazbaPolDobr", "typVazbyDokl.polozkaDobropis");
		    List resultList = q.list();
		    for (Object object : resultList) {
				if(object instanceof Object[]) {
					Object[] objArr = (Object[]) object;
					result.put((Integer) objArr[0], ((BigDecimal)objArr[1]).doubleValue());
				}
			}
		    return result;
		} catch (RuntimeException he) {
            dao.handleRuntimeException(he);
             // Unlike the other methods, it neither logs nor uses a localized message; it wraps
             // the exception in a plain WSDaoException.
             throw new WSDaoException("HibernateException: " + he.getMessage(), he);        
		}
	}

	@SuppressWarnings("unchecked")
	public List<DoklFak> readFakturyFirmaPodleEan(String eankod, WSFilters.WSFilter filterDoklFak, final DoklFakBLImpl doklFakBL) throws WSDaoException {
		LOG.debug("readFakturyFirmaPodleEan(eankod={}, filterDoklFak, doklFakBL)", eankod);

		// Order keys: first the varSym match to the EAN when the PAROVANI_UHRAD_DRGN_PREF_SHODA_VS
		// parameter is on, then the business layer's order, and finally id ascending so that ties
		// have a fixed order.
		List<IOrder> orders = new ArrayList<>();
		boolean prefShodaVs = ((UctoProject)doklFakBL.getProject()).getParamProvider().isTrue(ParamConstants.Parameter.PAROVANI_UHRAD_DRGN_PREF_SHODA_VS);
		if (prefShodaVs) {
			orders.add(new WSExpressionOrder(WSFilters.like("varSym", eankod), "varSym", false));
		}
		orders.addAll(Arrays.asList(doklFakBL.getOrder()));
		orders.add(WSOrder.asc("id"));

		// Finds documents of firms whose eanKod, with leading zeros removed, equals eankod, so an
		// eankod passed with leading zeros never matches. The filter and the ORDER BY are rendered
		// to SQL through the business layer's mapping.
		final String sqlQuery = 
				"select {d.*} from aadresar a join ddoklfak d on a.idfirmy = d.idfirmy " +
				"where ltrim(a.eanKod, '0') = :eankod and "
				+ filterDoklFak.toSqlString(doklFakBL.getMapping(), DoklFak.class, "d") + " ORDER BY " + WSOrder.toSqlString(doklFakBL.getMapping(), DoklFak.class, "d", orders.toArray(new IOrder[0]));

		try {
		    final Session session = dao.currentSession();
		    
		    NativeQuery q = session.createNativeQuery(sqlQuery);
			q.addEntity("d", DoklFak.class);
			q.setParameter("eankod", eankod);
		    final List<DoklFak> result = q.list();
		    
		    return result;
		} catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg = WSConfig.getMessageTitle("dokladFindDoklFakEanChyba",
                    "Nepodařilo se načíst faktury podle EAN z adresáře.");
            throw new WSDaoLocalizedException(msg, he);
		}
	}

	@SuppressWarnings("unchecked")
	public List<DoklFak> readFakturyRozdilneDuzp() throws WSDaoException {
		// Cutoff literal compared with each of the five date columns below; a document qualifies
		// when any of them is on or after it.
		final String date = "'2016-01-01'";
		// Selects FAV and PHL accounting documents, other than dobropis types, whose duzpPuv
		// differs from duzpUcto. The second branch catches a missing duzpUcto, which the !=
		// comparison alone cannot match.
		final String sqlQuery = 
				"select {d.*} from ddoklfak d join dtypdokl td on d.idtypdokl = td.idtypdokl " +
				"where d.modul in ('FAV', 'PHL') and ((d.duzpPuv !=  d.duzpUcto) or (d.duzpPuv is not null and d.duzpUcto is null)) and d.ucetni " +
				"and td.typDoklK != 'typDokladu.dobropis' " +
				"and (d.datVyst >= " + date + " or d.duzpPuv >= " + date + " or d.duzpUcto >= " +  date + " or d.datUcto >= " + date + " or " +
				"d.lastUpdate >= " + date + ")";
		try {
			final Session session = dao.currentSession();
			NativeQuery q = session.createNativeQuery(sqlQuery);
			q.addEntity("d", DoklFak.class);

			return q.list();
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			String msg = "Nepodařilo se načíst doklady.";
			LOG.error(msg);
			throw new WSDaoLocalizedException(msg, he);
		}
	}

	/**
	 * vykona query, ktere vraci zaznam s jednou hodnotu a tu vrati
	 * @param hqlQuery
	 * @return hodnota z prvniho zaznamu, 0 pokud chybi nebo neni cislo
	 * @throws WSDaoException 
	 */
	private double executeQueryForDouble(String hqlQuery) throws WSDaoException {
		// Parsing the value's text handles Long, Double or BigDecimal sums alike; for example,
		// "1234.5" gives 1234.5.
		Session session = dao.currentSession();
		Query query = session.createQuery(hqlQuery);
		List<?> list = query.list();
		
		if (list.isEmpty()) {
			return 0d;
		}
		
		Object o = list.get(0);
		if (o == null) {
			return 0d;
		} else {
			try {
				return Double.parseDouble(o.toString());
			} catch (NumberFormatException nfe) {
				return 0d;
			}
		}
	}

	/**
	 * Nalezne a vrati pomocny doklad uplatneni DPH navazany na fakturu a jeji uhradu
	 * @param doklFak
	 * @param uhrada
	 * @return pomocny doklad nebo null
	 */
	public DoklFak findPomDoklUplatneniDph(DoklFak doklFak, DoklInt uhrada) throws WSDaoException {
		// The helper document is the B side of a splatObnovaDph link from the invoice and also the
		// B side of a splatObnovaDphUhrada link from the given payment; only the first match is
		// returned.
		final String sqlQuery = "select {pom.*} from ddoklfak pom" +
				" inner join dvazebtab vtf on vtf.idtabb = pom.iddoklfak and vtf.typVazbyK = :vazbaFak" +
				" inner join dvazebtab vti on vti.idtabb = vtf.idtabb and vti.idtaba = :idDoklInt and vti.typVazbyK = :vazbaInt" +
				" where vtf.idtaba = :idDoklFak";
		try {
			Session session = dao.currentSession();
			NativeQuery q = session.createNativeQuery(sqlQuery);
			q.setParameter("idDoklFak", doklFak.getId());
			q.setParameter("idDoklInt", uhrada.getId());
			q.setParameter("vazbaFak", "typVazbyDokl.splatObnovaDph");
			q.setParameter("vazbaInt", "typVazbyDokl.splatObnovaDphUhrada");
			q.addEntity("pom", DoklFak.class);
			List res = q.list();
			return res != null && res.size() > 0? (DoklFak)(res.iterator().next()) : null;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			String msg = WSConfig.getMessageTitle("zaznamSeNepodarilNacist",
					"Záznam se nepodařilo načíst z datového zdroje.");
			LOG.error(msg);
			throw new WSDaoLocalizedException(msg, he);
		}
	}

	public List<VazbaDokl> readUhradaPoSplatnosti(final DoklFak doklFak) throws WSDaoException
	{
		// Returns the non-storno splatObnovaDphUhrada links that point to any helper document
		// linked from the invoice by splatObnovaDph, ordered by link id. The inner join to
		// ddoklint keeps only links whose A side is an existing internal document.
		String sql = "select {vtUhrada.*}\nfrom dvazebtab vtPom\n\n" +
				"inner join dvazebtab vtUhrada on vtuhrada.idtabb = vtPom.idtabb and vtuhrada.typvazbyk = 'typVazbyDokl.splatObnovaDphUhrada'\n" +
				"inner join ddoklint di on di.iddoklint  = vtUhrada.idtaba\n\n" +
				"where vtPom.idtaba = :idDoklFak and vtpom.typvazbyk = 'typVazbyDokl.splatObnovaDph' and vtuhrada.storno = false ";

		sql += "order by vtUhrada.idvazby";

		final NativeQuery query = dao.currentSession().createNativeQuery(sql);
		query.addEntity("vtUhrada", VazbaDokl.class).setParameter("idDoklFak", doklFak.getId());
		return query.list();
	}
}
