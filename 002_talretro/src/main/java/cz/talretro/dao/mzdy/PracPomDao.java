/*
 * Loads employment relations (PracPom) through Hibernate for payroll processing. HQL queries
 * return relations valid on a date or overlapping a month. Native SQL queries count or sum the
 * person's other relations that overlap a given relation in time. Further native queries pick
 * relations whose health insurance registration, re-registration or deregistration falls in a
 * given month, judged from wage components of one fixed component uuid with positive castMzd.
 * Every query runs in the session from the shared WSGenericDao's currentSession; month methods
 * take rok and a 1-based mesic and bind the first and last day of that month.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PracPomDao {

    private static final Logger LOG = LoggerFactory.getLogger(PracPomDao.class);

    /**
     * Supplies the current Hibernate session to every method; findPracPomyProOsoby also uses it to
     * roll back and close the session on failure.
     */
    protected WSGenericDao dao;

    /**
     * Links a wage component (alias sloz) to its relation header ppSloz and then to the relation
     * versions pp whose validity overlaps the month, so any query using it must bind aktMesicKonec
     * and aktMesicZacatek.
     */
    private static final String JOIN_PRAC_POM_PRAC_POM_HLAV = "inner join ppracpomhlav ppSloz on sloz.idpracpom = ppSloz.idpracpomhlav" +
    		" inner join ppracpom pp on pp.idpracpomhlav = ppSloz.idpracpomhlav " + 
    		" and (pp.platiOd is null or pp.platiOd <= :aktMesicKonec) " +
    		" and (pp.platiDo is null or pp.platiDo >= :aktMesicZacatek) ";
    
    /**
     * FROM clause that also defines alias cisSloz for the component catalogue, so WHERE clauses
     * appended after it can filter on cisSloz.uuid.
     */
    private static final String ZP_SPOL_ZAC_2_SQL = " from pmzdsloz sloz inner join pcismzdsloz cisSloz on sloz.idcismzdsloz = cisSloz.idcismzdsloz "+ JOIN_PRAC_POM_PRAC_POM_HLAV;

    /**
     * The {pp.*} placeholder only resolves when the native query maps alias pp with addEntity, as
     * findPracPomyPrvniPrihlaseniZPDohody does.
     */
    private static final String ZP_SPOL_ZAC_SQL = "select {pp.*} " + ZP_SPOL_ZAC_2_SQL;

    public PracPomDao( WSGenericDao dao ) {
        this.dao = dao;
    }

    /**
     * Vrati pracovní poměry pro osoby pro daný rok a měsíc
     *
     * @param osoby
     * @param rok
     * @param mesic
     * @return
     * @throws WSDaoException
     */
    public List<PracPom> findPracPomyProOsoby( Integer[] osoby, int rok, int mesic ) throws WSDaoException {
        // seznam id osob oddeleny carkami
        StringBuilder osobyFil = new StringBuilder( "" );
        // Builds the literal id list for the IN clause, for example osoby [5, 7] gives "5, 7".
        for ( int i = 0; i < osoby.length; i++ ) {
            if ( i > 0 ) { osobyFil.append( ", " ); }
            osobyFil.append( osoby[i] );
        }

        // The ids are written into the HQL text rather than bound; the query keeps relation
        // versions valid on :datum whose header belongs to one of the persons.
        String query = "select P from " +
        PracPom.class.getName() +
        " P where " +
        "(platiOd is null or platiOd <= :datum)" +
        " and " +
        "(platiDo is null or platiDo >= :datum)" +
        " and " +
        "pracPomHlav.id in " +
        " (select H.id from " + 
        PracPomHlav.class.getName() + 
        " H " +
        "    where osoba.id in (" + osobyFil + "))";
        // datum = posledni den v mesici
        Calendar datum = WSCalendarUtil.getEndOfThisMonth( new GregorianCalendar( rok, mesic-1, 1 ) );
        // datum is built from month index mesic-1, so mesic 1 is January, and is then moved to the
        // month's last day, so a version starting at any point in the month still qualifies.
        try {
            Session session = dao.currentSession();
            Query q = session.createQuery( query ).setParameter( "datum", datum );
            return q.list();
        } catch (RuntimeException ex) {
        	// The failure is reduced to its Hibernate cause and the transaction is rolled back and
        	// the session closed before handleHibernateException runs; the other methods only wrap
        	// and rethrow.
        	HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            dao.rollbackTransaction();
            dao.closeSession();
            dao.handleHibernateException(he);
            throw new WSDaoException(WSConfig.getMessageTitle("nepodariloSeNacistMzdoveSlozky","Nepodařilo se načíst mzdové složky.") + "\nHibernateException: " + he.getMessage(), he );
        }
    }

    /**
     * Vrati pocet ostatnich soucasne aktivnich pracovnich pomeru osoby se zapnutou slevou na SP za firmu.
     *
     * @param pracPom
     * @param kodyPP
     * @return
     */
    public int findPocetPracPomuZapnutaSlevaSp(PracPom pracPom, String... kodyPP) throws WSDaoException {
    	// Counts the person's other relations overlapping pracPom in time that have the SP company
    	// discount on; the idpracpom test keeps pracPom itself out of the count.
    	final String query = "select count (distinct P.idPracPom) " + getSqlSoucasneAktivniPracPomy(kodyPP) + " and P.slevaSpFirma is true and P.idpracpom <> :idPracPom"; 
        try {
            Session session = dao.currentSession();
            @SuppressWarnings("unchecked")
			Query q = session.createNativeQuery(query);
            q.setParameter("idPracPom", pracPom.getId());
            setSoucasneAktivniPracPomyParams(q, pracPom, kodyPP);
			// A native count comes back as some numeric type, so it is read through Number.
			Number cnt = (Number) q.uniqueResult();
			return cnt.intValue();
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            throw new WSDaoException(WSConfig.getMessageTitle("nepodariloSeNacistPocetPPSlevaSPFirma", "Nepodařilo se načíst počet pracovních poměrů se slevou na SP za firmu.") + "\nHibernateException: " + he.getMessage(), he );
        }
    }

    /**
     * Returns the weekly hours of the person's other relations overlapping pracPom, plus pracPom's
     * own hours when its type is among kodyPP or no codes are given.
     */
    public double findSumaUvazku(PracPom pracPom, String... kodyPP) throws WSDaoException {
    	String query = "select sum (P.uvazHodTydne) " + getSqlSoucasneAktivniPracPomy(kodyPP);
    	query += " and P.idPracPom <> :idPracPom";
        try {
            Session session = dao.currentSession();
            Query q = (Query) session.createNativeQuery(query);
            if (ArrayUtils.isNotEmpty(kodyPP)) {
            	q.setParameterList("pomKody", kodyPP);
            }
            Calendar toCal = (pracPom.getPlatiOd() == null) ? pracPom.getAktivniOd() : pracPom.getPlatiOd();
            setSoucasneAktivniPracPomyParams(q, pracPom, kodyPP);
            q.setParameter("idPracPom", pracPom.getId());
			Number sum = (Number) q.uniqueResult();
			// SUM yields null when no other relation matches, which is treated as 0.
			Double sumD = (sum == null) ? 0 : sum.doubleValue();
			// Example: two other matching relations with 20 and 10 hours and pracPom with 40 give
			// 30 + 40 = 70; if pracPom's type code is not in a non-empty kodyPP the result stays
			// 30.
			if ((ArrayUtils.isEmpty(kodyPP) || ArrayUtils.contains(kodyPP, pracPom.getTypPracPom().getKod() ))) {
				sumD = sumD + pracPom.getUvazHodTydne();
			}
			return sumD;
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            throw new WSDaoException(WSConfig.getMessageTitle("nepodariloSeNacistSumuUvazku", "Nepodařilo se načíst sumu úvazků.") + "\nHibernateException: " + he.getMessage(), he );
        }
    }

	/**
	 * Binds the parameters of getSqlSoucasneAktivniPracPomy from pracPom; pomKody is bound only
	 * when kodyPP is non-empty, matching when the SQL contains it.
	 */
	private void setSoucasneAktivniPracPomyParams(Query q, PracPom pracPom, String... kodyPP) {
		q.setParameter("osoba", pracPom.getOsoba().getId() );
		// True only when pracPom has neither platiDo nor aktivniDo, i.e. is open-ended; then the
		// upper-bound test in the SQL is skipped.
		q.setParameter("platiDoNull", pracPom.getPlatiDo() == null && pracPom.getAktivniDo() == null );
		// The period start falls back to aktivniOd when platiOd is empty; platiDo below falls back
		// to aktivniDo the same way.
		q.setParameter("platiOd", (pracPom.getPlatiOd() == null) ? pracPom.getAktivniOd() : pracPom.getPlatiOd() );
		q.setParameter("platiDo", (pracPom.getPlatiDo() == null) ? pracPom.getAktivniDo() : pracPom.getPlatiDo() );
		if ( ArrayUtils.isNotEmpty(kodyPP) ) {
			q.setParameterList("pomKody", kodyPP);
		}
	}

	/**
	 * Builds the overlap test: another relation matches when its start (platiOd, else aktivniOd)
	 * is on or before pracPom's end and its end (platiDo, else aktivniDo, else unbounded) is on or
	 * after pracPom's start.
	 */
	private String getSqlSoucasneAktivniPracPomy(String... kodyPP) {
		String query = 
    		"from ppracpom P " +
    		"inner join ptyppracpom tp on p.idtyppracpom = tp.idtyppracpom " +
    		"where (:platiDoNull or (case when p.platiOd is null then P.aktivniOd <= :platiDo else P.platiOd <= :platiDo end)) " +
    		"and  (case when P.platiDo is null then (P.aktivniDo is null or P.aktivniDo >= :platiOd) else P.platiDo >= :platiOd end) ";

		if ( ArrayUtils.isNotEmpty(kodyPP) ) {
			query = query + " and tp.kod in (:pomKody)"; 
		}
		// Restricts the result to the same person as the relation whose parameters are bound.
		query += " and P.idOsoba = :osoba";
		return query;
	}
    
    /**
     * Nacte nedouze standardni pracovni pomery
     *
     * @return
     */
    public List<PracPom> findPracPomyPlatneKDatu( Calendar datum, String... kodyPP ) throws WSDaoException {
        // Keeps relations valid on datum whose konecPomeru is empty or not before datum,
        // optionally limited to the given type codes.
        String query = getHqlSelectPracPomPlatneKDatu();
        if ( kodyPP != null && kodyPP.length > 0 ) {
        	query += " and kod in (:" + "pomKody" + ")";
		}
        try {
            Session session = dao.currentSession();
            Query q = session.createQuery( query );
            q.setParameter( "toCal", datum );
            if ( kodyPP != null && kodyPP.length > 0 ) {
            	q.setParameterList("pomKody", kodyPP);
            }
            return q.list();
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            throw new WSDaoException(WSConfig.getMessageTitle("nepodariloSeNacistNeukonceneStdPP","Nepodařilo se načíst neukončené standardní pracovní poměry.") + "\nHibernateException: " + he.getMessage(), he );
        }
    }

    /**
     * Metoda pro nacteni pracovnich pomeru, u kterych je zapnute prominuti pojisteni SP.
     * Nactou se pracovni pomery platne ke predanemu datu a take si muzeme vsimnout,
     * ze metoda neresi kod typu pracovniho pomeru, takze se nactou vsechny.
     * 
     * @param datum
     * @return list naplnenych pracovnich pomeru
     * @throws WSDaoException
     */
    public List<PracPom> findPracPomyPlatneKDatuZapnuteProminutiSP( Calendar datum ) throws WSDaoException {
    	// Same validity test as findPracPomyPlatneKDatu, limited to relations with
    	// prominutiSPFirma set, regardless of type code.
    	String query = getHqlSelectPracPomPlatneKDatu() + " and prominutiSPFirma = :prominutiSP";
        try {
            Session session = dao.currentSession();
            Query q = session.createQuery( query );
            q.setParameter( "toCal", datum );
            q.setParameter( "prominutiSP", true );
            return q.list();
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            throw new WSDaoException(WSConfig.getMessageTitle("nepodariloSeNacistNeukonceneStdPP","Nepodařilo se načíst neukončené standardní pracovní poměry.") + "\nHibernateException: " + he.getMessage(), he );
        }
    }

    
    /**
     * The select form of getHqlPracPomPlatneKDatu; callers append further " and ..." conditions
     * and must bind toCal.
     */
    private String getHqlSelectPracPomPlatneKDatu() {
    	return "select P " + getHqlPracPomPlatneKDatu();
    }

    private String getHqlPracPomPlatneKDatu() {
    	return "from " +
        PracPom.class.getName() +
        " P where (platiDo is null or platiDo >= :toCal) AND (platiOd is null or platiOd <= :toCal)" +
        "and (konecPomeru is null or konecPomeru >= :toCal) " ;
    }


    /**
     * Standard relations come first in the list, agreement-type relations are appended after them.
     */
    public List<PracPom> findPracPomyPrvniPrihlaseni(int rok, int mesic) throws WSDaoException {
    	List<PracPom> res = findPracPomyPrvniPrihlaseniZPStdPP(rok, mesic);
    	res.addAll(findPracPomyPrvniPrihlaseniZPDohody(rok, mesic));
    	return res;
    }

    /**
     * Finds agreement-type relations whose first month with a positive health insurance component
     * is exactly the requested month, leaving out persons who had such a component on any relation
     * in an earlier month.
     */
    private List<PracPom> findPracPomyPrvniPrihlaseniZPDohody(int rok, int mesic) throws WSDaoException {
    	String sql = ZP_SPOL_ZAC_SQL + ""
    			+ "inner join (" +
    				"select  ms.idPracPom as idPP, min(to_date('' || ms.rok || '.' || ms.mesic || '.01', 'YYYY.MM.DD')) as minDate from pmzdsloz ms " +
    					"inner join pcismzdsloz cis on ms.idcismzdsloz = cis.idcismzdsloz " +
    					"inner join ppracpomhlav pp on ms.idpracpom = pp.idpracpomhlav " +
    					"where cis.uuid = :uuidZp and ms.castMzd > 0 " +
    					"group by ms.idpracpom " +
    					"having min(to_date('' || ms.rok || '.' || ms.mesic || '.01', 'YYYY.MM.DD')) = :aktMesicZacatek" +
    			") ms2 on (ms2.idPP = sloz.idPracPom and ms2.minDate = to_date('' || sloz.rok || '.' || sloz.mesic || '.01', 'YYYY.MM.DD'))" +
    			""
    			+ " where cisSloz.uuid = :uuidZp and sloz.castMzd > 0 " +
    					"and pp.kod in (:dpcPP, :dppPP, :clenDruzstvaPP, :dobrPracPP) " +
    					" and pp.idosoba not in " +
    					" (select distinct pp.idosoba " + 
    					" from pmzdsloz sloz inner join pcismzdsloz cisSloz on sloz.idcismzdsloz = cisSloz.idcismzdsloz inner join ppracpomhlav ppSloz on sloz.idpracpom = ppSloz.idpracpomhlav"
    					+ " inner join ppracpom pp on pp.idpracpomhlav = ppSloz.idpracpomhlav " + 
    					" and (pp.platiOd is null or pp.platiOd <= :aktMesicKonec) " +
    					" and (pp.platiDo is null or pp.platiDo >= :aktMesicZacatek) " +
    					 " where cisSloz.uuid = :uuidZp and sloz.castMzd > 0  and to_date('' || sloz.rok || '.' || sloz.mesic || '.01', 'YYYY.MM.DD') < :aktMesicZacatek)"; 
    	
    	// Unlike the public HQL methods, query errors here are not caught, so they propagate as
    	// Hibernate runtime exceptions.
    	Session session = dao.currentSession();
        // mesic 3 gives Calendar month 2, the first of March; aktMesicKonec is the last day of
        // that same month.
        Calendar aktMesicZacatek = new GregorianCalendar(rok, mesic-1, 1);
        Calendar aktMesicKonec = WSCalendarUtil.getEndOfThisMonth( aktMesicZacatek );
        Query query = (Query) session.createNativeQuery( sql )
        	.addEntity("pp", PracPom.class)
       	 	.setParameter( "uuidZp", "ZAKL.ZP-1 PRAC.POMER" )
        	.setParameter( "aktMesicKonec", aktMesicKonec )
        	.setParameter( "dpcPP", "3-DPČ")
			.setParameter( "dppPP", "2-DPP")
			.setParameter( "clenDruzstvaPP","8-ČLEN DRUŽSTVA" )
			.setParameter( "dobrPracPP", "DOBROVOLNÝ PRACOVNÍK" )
        	.setParameter( "aktMesicZacatek", aktMesicZacatek );
        return query.list();
    }

    /**
     * Finds relations of the listed standard types that start in the requested month and whose
     * employee did start (zamNenastoupil not true), unless they directly continue an earlier
     * insured relation.
     */
    private List<PracPom> findPracPomyPrvniPrihlaseniZPStdPP(int rok, int mesic) throws WSDaoException {
    	String sql =
    			"select {pp.*} "
    			+ "from ppracpom pp "
    			+ "inner join ptyppracpom tp on pp.idtyppracpom = tp.idtyppracpom "
    			+ "where (pp.platiOd is null or pp.platiOd <= :aktMesicKonec) " +
    			" and (pp.platiDo is null or pp.platiDo >= :aktMesicZacatek) " +
    			" and (pp.zacatek >= :aktMesicZacatek and pp.zacatek <= :aktMesicKonec) " +
    			" and pp.zamNenastoupil is not true" +
    			" and tp.kod in (:stdPP, :spolecnikPP, :statOrgPP, :nerezPP, :clenZastPP, :prokurista, :clenKolOrgPO) " +
    			" and not exists" +
    			" (select 1" +
    					" from ppracpom prevPp " +
    					" where prevPp.idosoba = pp.idosoba and prevPp.idpracpom <> pp.idpracpom " +
    					" and prevPp.zacatek <= pp.zacatek - interval '1 day' " +  //dalsi vazba na zacatek uvazku pro zrušení vazby na případný předchozí ukončený pomě
    					" and (prevPp.konecPomeru is null or prevPp.konecPomeru >= pp.zacatek - interval '1 day') " +  //dalsi vazba na zacatek uvazku pro zrušení vazby na případný předchozí ukončený pomě
		    			" and exists (select 1 from pmzdsloz sloz " +    	
	    				"     inner join pcismzdsloz cisSloz on sloz.idcismzdsloz = cisSloz.idcismzdsloz " +
	    				"     where sloz.idpracpom = prevPp.idpracpomhlav and cisSloz.uuid = "+ ":" +"uuidZp"+" and sloz.castMzd > 0)"+
		    			")";
        
    	Session session = dao.currentSession();
        Calendar aktMesicZacatek = new GregorianCalendar(rok, mesic-1, 1);
        Calendar aktMesicKonec = WSCalendarUtil.getEndOfThisMonth( aktMesicZacatek );
        Query query = (Query) session.createNativeQuery( sql )
        	.addEntity("pp", PracPom.class)
       	 	.setParameter( "uuidZp", "ZAKL.ZP-1 PRAC.POMER" )
        	.setParameter( "aktMesicKonec", aktMesicKonec )
        	.setParameter( "stdPP", "1-STANDARD" )
			.setParameter( "spolecnikPP", "4-SPOL.,JEDN.,ČL.DR." )
			.setParameter( "statOrgPP", "5-STATUTÁRNÍ ORGÁN" )
			.setParameter( "nerezPP", "6-ODM. NEREZ. VNE EU" )
			.setParameter( "clenZastPP", "7-ČLEN ZASTUPITELSTV" )
			.setParameter( "prokurista", "PROKURISTA" )
			.setParameter( "clenKolOrgPO", "9.2-ČLEN.KOL.ORG. PO" )
        	.setParameter( "aktMesicZacatek", aktMesicZacatek );
        return query.list();
    	
    }
    
	/**
	 * Finds agreement-type relations with a positive health insurance component this month but
	 * none on the same header in the previous month, leaving out persons with any such component
	 * last month on a relation valid this month.
	 */
	public List<PracPom> findPracPomyOpetovnePrihlaseniZP(int rok, int mesic) throws WSDaoException {
    	String sql =
    			"select {pp.*} " +
    					" from pmzdsloz sloz inner join pcismzdsloz cisSloz on sloz.idcismzdsloz = cisSloz.idcismzdsloz" +
    					" inner join ppracpomhlav ppSloz on sloz.idpracpom = ppSloz.idpracpomhlav" +
    					" inner join ppracpom pp on pp.idpracpomhlav = ppSloz.idpracpomhlav " + 
    					" and (pp.platiOd is null or pp.platiOd <= :aktMesicKonec) " +
    					" and (pp.platiDo is null or pp.platiDo >= :aktMesicZacatek) " +
    					" where cisSloz.uuid = :uuidZp and sloz.castMzd > 0" +
    					" and to_date('' || sloz.rok || '.' || sloz.mesic || '.01', 'YYYY.MM.DD') = :aktMesicZacatek " +
    					" and not exists" +
    					" (select 1 " +
    						  "         from pmzdsloz ms inner join pcismzdsloz cis on ms.idcismzdsloz = cis.idcismzdsloz " +
    						  "     inner join ppracpomhlav pp on ms.idpracpom = pp.idpracpomhlav " +
    						  "     where cis.uuid = :uuidZp and ms.castMzd > 0 " +
    						  "     and ms.idPracPom = sloz.idpracpom " +
    						  "     and to_date('' || ms.rok || '.' || ms.mesic || '.01', 'YYYY.MM.DD') = :predchMesicZacatek)" +
    					" and pp.kod in (:dpcPP, :dppPP, :clenDruzstvaPP, :dobrPracPP) " +
    					" and pp.idosoba not in " +
    					" (select distinct pp.idosoba " + 
    					" from pmzdsloz sloz inner join pcismzdsloz cisSloz on sloz.idcismzdsloz = cisSloz.idcismzdsloz inner join ppracpomhlav ppSloz on sloz.idpracpom = ppSloz.idpracpomhlav"
    					+ " inner join ppracpom pp on pp.idpracpomhlav = ppSloz.idpracpomhlav " + 
    					" and (pp.platiOd is null or pp.platiOd <= :aktMesicKonec) " +
    					" and (pp.platiDo is null or pp.platiDo >= :aktMesicZacatek) " +
    					 " where cisSloz.uuid = :uuidZp and sloz.castMzd > 0  and to_date('' || sloz.rok || '.' || sloz.mesic || '.01', 'YYYY.MM.DD') = :predchMesicZacatek)"; 
    	Session session = dao.currentSession();
        Calendar aktMesicZacatek = new GregorianCalendar(rok, mesic-1, 1);
        Calendar aktMesicKonec = WSCalendarUtil.getEndOfThisMonth( aktMesicZacatek );
        
        // Going back one month crosses the year boundary, so mesic 1 gives December of rok - 1.
        Calendar predchMesicZacatek = new GregorianCalendar(rok, mesic-1, 1);
        predchMesicZacatek.add(GregorianCalendar.MONTH, -1);
        
        Query query = (Query) session.createNativeQuery( sql )
        	.addEntity("pp", PracPom.class)
       	 	.setParameter( "uuidZp", "ZAKL.ZP-1 PRAC.POMER" )
        	.setParameter( "dpcPP", "3-DPČ")
			.setParameter( "dppPP", "2-DPP")
			.setParameter( "clenDruzstvaPP","8-ČLEN DRUŽSTVA" )
			.setParameter( "dobrPracPP", "DOBROVOLNÝ PRACOVNÍK" )
        	.setParameter( "aktMesicKonec", aktMesicKonec )
        	.setParameter( "predchMesicZacatek", predchMesicZacatek )
        	.setParameter( "aktMesicZacatek", aktMesicZacatek );
        return query.list();
    }

	/**
	 * Finds started relations valid in the month whose konecPomeru falls inside it, unless the
	 * same person has another started relation valid in the month that continues past its end.
	 */
	public List<PracPom> findPracPomyPrvniOdhlaseniZP(int rok, int mesic) throws WSDaoException {
    	String sql =
    			"select {pp.*} " +
    			"from ppracpom pp " +
    				"where (pp.platiOd is null or pp.platiOd <= :aktMesicKonec) " +
    				" and (pp.platiDo is null or pp.platiDo >= :aktMesicZacatek) " +
    				" and (pp.konecPomeru >= :aktMesicZacatek and pp.konecPomeru <= :aktMesicKonec)" + 
    				" and pp.zamNenastoupil is not true" +
        			" and pp.idosoba not in " +
        					" (select distinct pp.idosoba " + 
        					" from pmzdsloz sloz inner join pcismzdsloz cisSloz on sloz.idcismzdsloz = cisSloz.idcismzdsloz inner join ppracpomhlav ppSloz on sloz.idpracpom = ppSloz.idpracpomhlav"
        					+ " inner join ppracpom pp on pp.idpracpomhlav = ppSloz.idpracpomhlav " + 
        					" and (pp.platiOd is null or pp.platiOd <= :aktMesicKonec) " +
        					" and (pp.platiDo is null or pp.platiDo >= :aktMesicZacatek) " +
        					" and pp.zamNenastoupil is not true" +
        					" and (pp.konecPomeru is null or pp.konecPomeru > :aktMesicKonec))";
    	Session session = dao.currentSession();
    	Calendar aktMesicZacatek = new GregorianCalendar(rok, mesic-1, 1);
    	Calendar aktMesicKonec = WSCalendarUtil.getEndOfThisMonth( aktMesicZacatek );
    	
    	Query query = (Query) session.createNativeQuery( sql )
    			.addEntity("pp", PracPom.class)
    			.setParameter( "aktMesicKonec", aktMesicKonec )
    			.setParameter( "aktMesicZacatek", aktMesicZacatek );
    	return query.list();
    }
	
	/**
	 * Returns pairs for the SP company discount components of the given rok and mesic with doubleX
	 * above zero, each joined with the relation versions overlapping that month.
	 */
	public List<Object[]> getPracPomSlevaSpFirma( int rok, int mesic) throws WSDaoException {
    	String sql =
    			"select {pp.*}, {sloz.*} from pmzdsloz sloz" +
    				" inner join pcismzdsloz cis on sloz.idcismzdsloz = cis.idcismzdsloz" +
    				" inner join ppracpomhlav ppSloz on sloz.idpracpom = ppSloz.idpracpomhlav" +
					" inner join ppracpom pp on pp.idpracpomhlav = ppSloz.idpracpomhlav " + 
					" and (pp.platiOd is null or pp.platiOd <= :aktMesicKonec) " +
					" and (pp.platiDo is null or pp.platiDo >= :aktMesicZacatek)" +
    				" where sloz.rok = :rok and sloz.mesic = :mesic and cis.uuid = :spUuid and sloz.doubleX > 0";
    					
    	Session session = dao.currentSession();
    	Calendar aktMesicZacatek = new GregorianCalendar(rok, mesic-1, 1);
    	Calendar aktMesicKonec = WSCalendarUtil.getEndOfThisMonth( aktMesicZacatek );
    	
        // Each Object[] holds the PracPom at index 0 and the MzdSloz at index 1, in the order the
        // entities are added; a component appears once per matching relation version.
        return session.createNativeQuery(sql)
        	.addEntity( "pp", PracPom.class )
        	.addEntity( "sloz", MzdSloz.class )
	    	.setParameter( "rok", rok)
	    	.setParameter( "mesic", mesic)
	    	.setParameter( "spUuid", "SLEVA_SP_FIRMA_KR-1P" )
        	.setParameter( "aktMesicKonec", aktMesicKonec )
        	.setParameter( "aktMesicZacatek", aktMesicZacatek )
	    	.list();
    	
    }
	

}
