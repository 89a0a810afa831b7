/*
 * Reads and deletes records that link two documents, where each side (A and B) is an id plus a
 * module and each record carries a link type key. All work goes through the session and entity
 * name supplied by the wrapped generic DAO. Most methods build an HQL string, bind named
 * parameters and return entities, maps keyed by link type or item id, or a boolean. Two methods
 * run native SQL instead: one calls a database function, the other tests EXISTS across the
 * invoice, internal and stock tables. Several public methods only fix a link type constant and
 * delegate to a private worker. Each query or delete runs inside a try that catches
 * RuntimeException, passes it to the DAO's handler first, then rethrows it wrapped in
 * WSDaoException with a configured message and the cause.
 */
package cz.talretro.dao.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no state of its own besides the DAO, and each call asks that DAO for the current session
 * again, so transaction scope is whatever the caller has open on it.
 */
public class VazbaDoklDao {

    private static final Logger LOG = LoggerFactory.getLogger(VazbaDoklDao.class);

    /**
     * Source of the current session, of the entity name used in most link queries, and of the
     * runtime exception handler called before every rethrow.
     */
    protected WSGenericDao dao;

    public VazbaDoklDao(final WSGenericDao dao) {
        this.dao = dao;
    }
	
	// -----------------------
	// operace >>> SELECT
	// ------------------------

    /** Metoda vrati vazby uhrady KR a KR mezi internim dokladem a fakturou, klicem je typ vazby. */
    public Map<String, VazbaDokl> selectVazbyDoklUhradyKRaKR(final DoklInt doklInt, final DoklFak doklFak) throws WSDaoException {
        // Pairs the payment link of type 'typVazbyDokl.uhradaKR' with the 'typVazbyDokl.KR' link,
        // so the returned map holds either both links under those two keys or nothing.
        return selectVazbyDoklUhradyXYaXY(doklInt, doklFak, "typVazbyDokl.uhradaKR", "typVazbyDokl.KR");
    }
	

	/**
	 * Finds one pair of links that meet on the same B side: the payment link starts at the invoice
	 * and the other link starts at the internal document.
	 */
	private Map<String, VazbaDokl> selectVazbyDoklUhradyXYaXY(final DoklInt doklInt, final DoklFak doklFak, final String typVazbyUhradaXy, final String typVazbyXy) throws WSDaoException {
		try {
			final Session session = dao.currentSession();
			
			final String vazbaDoklSimpleClassName = dao.getVoSimpleName();
			// Shared FROM/WHERE part that self-joins the link entity on idTabB; invoice and
			// internal document ids, modules and both type keys are written straight into the text
			// rather than bound as parameters.
			final String querySuffix = "FROM " + vazbaDoklSimpleClassName + " AS uhradaXY, " + // 2x vazby
					vazbaDoklSimpleClassName + " AS xy " + 
					"WHERE uhradaXY.idTabB = xy.idTabB " +
					"AND uhradaXY.idTabA = " + doklFak.getId() +
					" AND uhradaXY.modulA = '" + doklFak.getModul() + "'" +
					" AND uhradaXY.typVazbyK = '" + typVazbyUhradaXy + "'" +
					" AND xy.idTabA = " + doklInt.getId() +
					" AND xy.modulA = '" + doklInt.getModul() + "'" +
					" AND xy.typVazbyK = '" + typVazbyXy + "'";
			// The same join is run twice, selecting a different alias each time, so row i of the
			// first list and row i of the second list come from the same joined pair.
			final String hqlQuery1 =  "SELECT uhradaXY " + querySuffix;
			final String hqlQuery2 =  "SELECT xy " + querySuffix;
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("HQL Query1 = " + hqlQuery1);
				LOG.debug("HQL Query2 = " + hqlQuery2);
			}
			final List<VazbaDokl> rslt1 = session.createQuery(hqlQuery1).list();
			final List<VazbaDokl> rslt2 = session.createQuery(hqlQuery2).list();
            // Both lists must be the same size, and that size may be at most one. For example,
            // sizes 0 and 0 give an empty map, 1 and 1 give a two-entry map, and 2 and 2 raise the
            // localized inconsistency error.
            if (rslt1.size() != rslt2.size() || rslt1.size() > 1) {
                final String errMsg = WSConfig.getMessageTitle("vazbaDoklDaoNekonzistenceDatabaze", "Nekonzistence ve vazebním souboru dokladů.");
                throw new WSDaoLocalizedException(errMsg);
            }
			final Map<String, VazbaDokl> vazby = new HashMap<String, VazbaDokl>();
			if (!rslt1.isEmpty()) {
				final VazbaDokl vazba1 = rslt1.get(0);
                final VazbaDokl vazba2 = rslt2.get(0);
				// Keys come from each link's own type, so the map normally holds the two type
				// strings passed in by the caller.
				vazby.put(vazba1.getTypVazbyK(), vazba1);
				vazby.put(vazba2.getTypVazbyK(), vazba2);
			}
			return vazby;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			final String msg = "Nepodarilo se vyhledat vazebni spojeni UhradaXY a XY.";
			throw new WSDaoException(msg + "\nHibernateException: " + he.getMessage(), he);
		}
	}

    public List<VazbaDokl> selectVazbaDoklZB(final DoklInt doklInt) throws WSDaoException {
        return selectVazbaDoklForTyp(doklInt, "typVazbyDokl.ZB");
    }

    public List<VazbaDokl> selectVazbaDoklPP(final DoklInt doklInt) throws WSDaoException {
        return selectVazbaDoklForTyp(doklInt, "typVazbyDokl.PP");
    }

    /** Metoda vrati vazby typu XY a uhradaXY se stejnym dokladem B jako vazba XY interniho dokladu, klicem je typ vazby. */
	private Map<String, VazbaDokl> selectVazbyDoklUhradyXYaXY(final DoklInt doklInt, final String typVazbyUhradaXy, final String typVazbyXy) throws WSDaoException {
		// Looks up the XY link starting at the internal document, then returns every XY or
		// payment-XY link that shares its B side, keyed by link type.
		try {
			final Session session = dao.currentSession();
			
			final String vazbaDoklSimpleClassName = dao.getVoSimpleName();
			
			// The subquery yields the B side of the internal document's XY link, and the outer
			// query matches both link types against that single value. The parameter names vazbaZB
			// and vazbaUhrZB receive whatever types the caller passes.
			final String hqlQuery = "SELECT vazba " +
										"FROM " + vazbaDoklSimpleClassName + " AS vazba " +
										"WHERE vazba.typVazbyK in (:vazbaZB,:vazbaUhrZB)  AND vazba.idTabB =   " +  
										"  (SELECT idTabB FROM " + vazbaDoklSimpleClassName + " " +   
										"    WHERE idTabA = :doklIntId AND typVazbyK = :vazbaZB)" ;

			final List<VazbaDokl> rslt = session.createQuery(hqlQuery)
			    .setParameter("vazbaZB", typVazbyXy)
			    .setParameter("vazbaUhrZB", typVazbyUhradaXy)
			    .setParameter("doklIntId", doklInt.getId()).list();
            // Only zero or two rows are accepted. For example, finding the XY link alone (one row)
            // or three links raises the inconsistency error, while no match returns an empty map.
            if (rslt.size() != 0 && rslt.size() != 2) {
                final String errMsg = WSConfig.getMessageTitle("vazbaDoklDaoNekonzistenceDatabaze", "Nekonzistence ve vazebním souboru dokladů.");
                throw new WSDaoLocalizedException(errMsg);
            }
			final Map<String, VazbaDokl> vazby = new HashMap<String, VazbaDokl>();
			
			// Each row is stored under its type key, so a result of one XY link and one payment
			// link gives a map with those two keys.
			for (VazbaDokl vaz : rslt) {
                vazby.put(vaz.getTypVazbyK(), vaz);
            }

            return vazby;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			final String msg = "Nepodarilo se vyhledat vazebni spojeni UhradaXY a XY.";
			throw new WSDaoException(msg + "\nHibernateException: " + he.getMessage(), he);
		}
	}

    /**
     * Returns all links of the given type whose A side has the internal document's id. Used with
     * 'typVazbyDokl.ZB' and 'typVazbyDokl.PP'.
     */
    private List<VazbaDokl> selectVazbaDoklForTyp(DoklInt doklInt, String typVazby) throws WSDaoException {
        try {
            final Session session = dao.currentSession();

            final String vazbaDoklSimpleClassName = dao.getVoSimpleName();

            // The filter uses only idTabA, not modulA, so any link of that type with a matching id
            // is returned whatever its module.
            final String hqlQuery = "SELECT vazba " +
                                        "FROM " + vazbaDoklSimpleClassName + " AS vazba " +
                                        "WHERE vazba.typVazbyK = :vazbaZB  AND vazba.idTabA = :doklIntId ";

            final List<VazbaDokl> rslt = session.createQuery(hqlQuery)
                .setParameter("vazbaZB", typVazby)
                .setParameter("doklIntId", doklInt.getId()).list();
            return rslt;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            // The configured message is filled with the link type and the document, and the
            // Hibernate text is appended to it.
            final String msg = WSConfig.getMessageTitle("uhradaChybaHledaniVazby", "Nastala chyba při vyhledávání vazeb typu %p pro uhrazující doklad %p.", typVazby, doklInt);
            throw new WSDaoException(msg + "\nHibernateException: " + he.getMessage(), he);
        }
    }


    /**
     * Returns the internal documents that are revaluations of the given invoices on the given
     * accounting date: the invoices are the A side of a 'typVazbyDokl.preceneni' link and the
     * revaluation document is its B side.
     */
    public List<DoklInt> selectPreceneniFaktur(final Collection<DoklFak> dokladyFaktur, final Calendar datPreceneni)
            throws WSDaoException
    {
        try {
            final Session session = dao.currentSession();

            // An empty collection returns a new empty list before any id filter is built. The
            // session has already been fetched at this point, but no query runs.
            if (dokladyFaktur.size() <= 0) {
                return new ArrayList<DoklInt>();
            }
            // HQL query
            final List<Integer> idDokladu = dokladyFaktur.stream().map(DoklFak::getId).collect(Collectors.toList());
            // Collects the invoice ids and turns them into an IN filter on idTabA. The filter is
            // rendered as text against alias v and appended to the WHERE clause with AND.
            final WSFilters.WSFilter filter = WSFilters.in("idTabA", idDokladu);
            final String inClause = " AND " + filter.toString(VazbaDokl.class, "v");
            // Joins each link to the internal document on its B side and keeps only those
            // documents whose datUcto equals the requested date.
            final String hqlQuery = "SELECT d FROM " + VazbaDokl.class.getSimpleName() + " v, " +
                    DoklInt.class.getSimpleName() + " d " +
                    "WHERE v.idTabB = d.id " +
                    "AND v.typVazbyK = :typVazbyPreceneni " +
                    "AND d.datUcto = :datPreceneni"
                    + inClause;
            if (LOG.isDebugEnabled()) {
                LOG.debug("HQL Query = " + hqlQuery);
            }

            // Nastaveni parametru + spusteni query
            final Query q = session.createQuery(hqlQuery).setParameter("typVazbyPreceneni", "typVazbyDokl.preceneni")
                    .setParameter("datPreceneni", datPreceneni);
            // Returns the documents themselves, not the links; selectVazbyPreceneniFaktur runs the
            // same join without the invoice filter and returns the links instead.
            final List<DoklInt> rslt = q.list();

            return rslt;

        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            final String msg = WSConfig.getMessageTitle("uzaverkaWizardNepodariloZiskatDataPreceneni", "Nepodařilo se načíst již existující přecenění pohledávek/závazků.");
            throw new WSDaoException(msg + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Returns every revaluation link whose B-side internal document is booked on the given date,
     * for all invoices at once.
     */
    public List<VazbaDokl> selectVazbyPreceneniFaktur(final Calendar datPreceneni) throws WSDaoException {
        try {
            final Session session = dao.currentSession();

            final String hqlQuery = "SELECT v FROM " + VazbaDokl.class.getSimpleName() + " v, " +
                    DoklInt.class.getSimpleName() + " d " +
                    "WHERE v.idTabB = d.id " +
                    "AND v.typVazbyK = :typVazbyPreceneni " +
                    "AND d.datUcto = :datPreceneni";
            if (LOG.isDebugEnabled()) {
                LOG.debug("HQL Query = " + hqlQuery);
            }

            // Nastaveni parametru + spusteni query
            final Query q = session.createQuery(hqlQuery).setParameter("typVazbyPreceneni", "typVazbyDokl.preceneni")
                    .setParameter("datPreceneni", datPreceneni);
            final List<VazbaDokl> rslt = q.list();

            return rslt;

        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            final String msg = "Nepodarilo se nacist vazby existujicich preceneni pohledavek/zavazku.";
            throw new WSDaoException(msg + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /** Metoda vrati vazby uhrady zalohy pro danou uhradu, ktere jeste nemaji vazbu ZDD ani odpocet zalohy. */
    public List<VazbaDokl> selectVazbyUhradyVhodneProVazbuZDDPodleUhradaId(final String modulFak, final String modulInt, final Mena mena,
            final Integer uhradaId, boolean menaNullEnable) throws WSDaoException {
        return selectVazbyUhradyVhodneProVazbuZDD(modulFak, modulInt, mena, uhradaId, menaNullEnable);
    }

    /** Metoda vrati vazby uhrady zalohy, ktere jeste nemaji vazbu ZDD ani odpocet zalohy. */
    public List<VazbaDokl> selectVazbyUhradyVhodneProVazbuZDD(final String modulFak, final String modulInt, final Mena mena,
            boolean menaNullEnable) throws WSDaoException {
        return selectVazbyUhradyVhodneProVazbuZDD(modulFak, modulInt, mena, null, menaNullEnable);
    }

    /**
     * Finds advance payment links ('typVazbyDokl.uhradaZALOHY') from an invoice module to a paired
     * internal payment document. A link is excluded when that payment already has a ZDD link, or
     * when the advance already has a deduction link.
     */
    private List<VazbaDokl> selectVazbyUhradyVhodneProVazbuZDD(final String modulFak, final String modulInt, final Mena mena,
                                                        final Integer uhradaId, boolean menaNullEnable) throws WSDaoException {
        try {
            final Session session = dao.currentSession();

            // The currency condition is built only when a currency is given. For example, with a
            // currency and menaNullEnable true, the clause becomes ' AND (uhrada.mena is NULL OR
            // uhrada.mena.id = :menaId)'. With no currency, nothing is added and menaNullEnable
            // has no effect.
            String menaFilter = "";
            if (mena != null) {
                menaFilter = "uhrada.mena.id = :menaId";
                if (menaNullEnable) {
                    menaFilter = "(uhrada.mena is NULL OR " + menaFilter + ")";
                }
                menaFilter = " AND " + menaFilter;
            }
            String uhradaFilter = "";
            // A null payment id, as passed by the overload without one, leaves this filter empty,
            // so every suitable payment is returned.
            if (uhradaId != null) {
                uhradaFilter = " AND uhrada. id = :uhradaId";
            }

            final String vazbaDoklSimpleClassName = dao.getVoSimpleName();

            // The first NOT EXISTS matches on the payment side (idTabB of both links). The second
            // matches the advance (A side of the payment link) against the B side of a deduction
            // link.
            final String hqlQuery = "SELECT uhradaZal " +
                    "FROM " + vazbaDoklSimpleClassName + " AS uhradaZal, " + DoklInt.class.getSimpleName() + " AS uhrada " +
                    "WHERE uhradaZal.idTabB = uhrada.id " +
                    "AND uhradaZal.typVazbyK = :typVazUhrZal " +
                    "AND uhradaZal.modulA = :modulFak " +
                    "AND uhradaZal.modulB = :modulInt " +
                    "AND uhrada.sparovano = :sparovano"
                    + menaFilter
                    + uhradaFilter + " " +
                    "AND NOT EXISTS (select zdd.idTabB from " + vazbaDoklSimpleClassName + " zdd WHERE zdd.typVazbyK = :typVazZDD and uhradaZal.idTabB = zdd.idTabB) " +
                    "AND NOT EXISTS (select odp.idTabB from " + vazbaDoklSimpleClassName + " odp WHERE odp.typVazbyK = :typVazOdpocetZal and uhradaZal.idTabA = odp.idTabB)";

            // Only payments with sparovano = true are considered; the three type keys are fixed
            // here, and the two modules come from the caller.
            Query query = session.createQuery(hqlQuery)
                    .setParameter("sparovano", true)
                    .setParameter("typVazUhrZal", "typVazbyDokl.uhradaZALOHY")
                    .setParameter("typVazZDD", "typVazbyDokl.vazbaZDD")
                    .setParameter("typVazOdpocetZal", "typVazbyDokl.odpocetZALOHY")
                    .setParameter("modulFak", modulFak)
                    .setParameter("modulInt", modulInt);
            // menaId and uhradaId are bound only when their clauses were added, because Hibernate
            // rejects setting a parameter the query text does not contain.
            if (mena != null) {
                query = query.setParameter("menaId", mena.getId());
            }
            if (uhradaId != null) {
                query = query.setParameter("uhradaId", uhradaId);
            }
            final List<VazbaDokl> rslt = query.list();

            return rslt;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            final String errMsg = WSConfig.getMessageTitle("zalohyChybaHledaniVazby", "Chyba při vyhledání vazby.");
            throw new WSDaoException( errMsg + "\nHibernateException: " + he.getMessage(), he );
        }
    }

    /**
     * Asks the database function ddoklintupdateucty whether changing one account of the internal
     * document is tied to an existing link. isUpdatedProtiUcet chooses whether the primary or the
     * counter account is the one being changed.
     */
    public boolean existVazbaPrenasejiciUctyProDoklInt(DoklInt doklInt, Ucet oldUcet, Ucet newUcet, boolean isUpdatedProtiUcet) throws WSDaoException {
        try {
            Session session = dao.currentSession();

            // Native SQL call; the function's last argument is always the literal false, and the
            // other arguments are bound below.
            String sql = "SELECT ddoklintupdateucty(" +
                    "  :NEW_idDoklInt," +
                    "  :NEW_idPrimUcet," +
                    "  :OLD_idPrimUcet," +
                    "  :NEW_idProtiUcet," +
                    "  :OLD_idProtiUcet," +
                    "  :NEW_idtypucop," +
                    "  :NEW_typPohybuK," +
                    "  :NEW_modul," +
                    "  false" +
                    ")";

            // nesmim predat null typu Ucet
            int newUcetId = newUcet == null ? 0 : newUcet.getId();
            // A missing account, or a missing account or operation type on the document, is passed
            // to the function as id 0.
            int oldUcetId = oldUcet == null ? 0 : oldUcet.getId();
            int setPrimUcetId = doklInt.getPrimUcet() == null ? 0 : doklInt.getPrimUcet().getId();
            int setProtiUcetId = doklInt.getProtiUcet() == null ? 0 : doklInt.getProtiUcet().getId();
            int setTypUcOp = doklInt.getTypUcOp() == null ? 0 : doklInt.getTypUcOp().getId();

            // The changed slot gets the new and old ids, and the unchanged slot gets the
            // document's current account twice. For example, with isUpdatedProtiUcet false, old id
            // 5 and new id 7, the primary account pair is 7/5 and both counter account values are
            // the document's own counter account id.
            Query query = session.createNativeQuery(sql)
                .setParameter("NEW_idDoklInt", doklInt.getId())
                .setParameter("NEW_idPrimUcet", isUpdatedProtiUcet ? setPrimUcetId : newUcetId)
                .setParameter("OLD_idPrimUcet", isUpdatedProtiUcet ? setPrimUcetId : oldUcetId)
                .setParameter("NEW_idProtiUcet", !isUpdatedProtiUcet ? setProtiUcetId : newUcetId)
                .setParameter("OLD_idProtiUcet", !isUpdatedProtiUcet ? setProtiUcetId : oldUcetId)
                .setParameter("NEW_idtypucop", setTypUcOp)
                .setParameter("NEW_typPohybuK", doklInt.getTypPohybuK())
                .setParameter("NEW_modul", doklInt.getModul());
            // Only a returned Boolean TRUE counts; a null or any other result gives false.
            return Boolean.TRUE.equals(query.uniqueResult());
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            final String errMsg = WSConfig.getMessageTitle("zalohyChybaHledaniVazby", "Chyba při vyhledání vazby.");
            throw new WSDaoException( errMsg + "\nHibernateException: " + he.getMessage(), he );
        }
    }


    /**
     * Deletes the document's header-level commercial links of four types (order, invoice, advance
     * and stock) where the document is on either side, matching both id and module.
     */
    public void deleteObchVazbyDokladu(final Doklad doklad) throws WSDaoException {
        try {
            final Session session = dao.currentSession();

            final String hqlQuery = "DELETE FROM " + dao.getVoSimpleName() +
                    " WHERE   typVazbyK in (:vazbaObch, :vazbaFak, :vazbaZal, :vazbaSkl) AND " +
                    " ((idTabA = :idDokl AND modulA = :modul) OR " +
                    "   (idTabB = :idDokl AND modulB = :modul))";

            // This is a bulk HQL delete run through executeUpdate, so link entities already loaded
            // into the session are not updated or evicted by it.
            session.createQuery(hqlQuery).
                    setParameter("idDokl", doklad.getId())
                    .setParameter("modul", doklad.getModul())
                    .setParameter("vazbaObch", "typVazbyDokl.obchod_obchod_hla")
                    .setParameter("vazbaFak", "typVazbyDokl.obchod_faktura_hla")
                    .setParameter("vazbaZal", "typVazbyDokl.obchod_zaloha_hla")
                    .setParameter("vazbaSkl", "typVazbyDokl.obchod_sklad_hla").executeUpdate();

        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("daoNepodariloOdstranitZDatabaze", "Záznam se nepodařilo odstranit z databáze!");
            throw new WSDaoException( errMsg + "\n HibernateException: " + he.getMessage(), he );
        }
    }

    /**
     * Returns the invoice items that are the A side of a link of the given type whose B side is
     * the advance invoice's id. No module is compared on either side.
     */
    public List<PolFak> selectOdpoctyZalohy(final DoklFak zaloha, final String typVazbyK) throws WSDaoException {
        try {
            final Session session = dao.currentSession();

            // HQL query
            final String hqlQuery = "SELECT p FROM " + VazbaDokl.class.getSimpleName() + " v, " +
                    PolFak.class.getSimpleName() + " p " +
                    "WHERE v.idTabA = p.id " +
                    "AND v.idTabB = :idZaloha " +
                    "AND v.typVazbyK = :typVazby";
            if (LOG.isDebugEnabled()) {
                LOG.debug("HQL Query = " + hqlQuery);
            }

            // Nastaveni parametru + spusteni query
            final Query q = session.createQuery(hqlQuery).setParameter("typVazby", typVazbyK)
                    .setParameter("idZaloha", zaloha.getId());
            // The error message reused here is the revaluation-loading message, not one about
            // deductions.
            final List<PolFak> rslt = q.list();

            return rslt;

        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            final String msg = WSConfig.getMessageTitle("uzaverkaWizardNepodariloZiskatDataPreceneni", "Nepodařilo se načíst již existující přecenění pohledávek/závazků.");
            throw new WSDaoException(msg + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Maps each item id of the invoice to the commercial item linked to it by a
     * 'typVazbyDokl.obchod_faktura_pol' link. The invoice item must be the B side of that link and
     * the commercial item the A side, with modules compared on both sides.
     */
    public Map<Integer, PolObch> selectPolObcsForDoklFak(DoklFak df) throws WSDaoException {
        // An invoice that is not yet persistent returns an empty map without querying, since it is
        // used as a bound entity parameter below.
        if ( !df.isPersistent() ) {
            return new HashMap<Integer, PolObch>();
        }
        try {
            final Session session = dao.currentSession();

            // HQL query
            final String hqlQuery = "SELECT pf.id, po FROM " +
                    PolFak.class.getSimpleName() + " pf, " +
                    VazbaDokl.class.getSimpleName() + " v, " +
                    PolObch.class.getSimpleName() + " po " +
                    "WHERE pf.doklFak = :faktura AND " +
                    "v.typVazbyK = :typVazby AND " +
                    "v.idTabB = pf.id AND v.modulB = pf.modul AND " +
                    "v.idTabA = po.id AND v.modulA = po.modul";
            if (LOG.isDebugEnabled()) {
                LOG.debug("HQL Query = " + hqlQuery);
            }

            // Nastaveni parametru + spusteni query
            final Query q = session.createQuery(hqlQuery).setParameter("typVazby", "typVazbyDokl.obchod_faktura_pol")
                    .setParameter("faktura", df);
            final List<Object> rslt = q.list();

            Map<Integer, PolObch> data = new HashMap<Integer, PolObch>();
            // There is one map entry per invoice item id; if several commercial items are linked
            // to the same invoice item, the last row returned replaces the earlier ones.
            for (Object object : rslt) {
                Object[] pole = (Object[]) object;
                data.put((Integer) pole[0], (PolObch) pole[1]);
            }

            return data;

        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zalohyChybaHledaniVazby", "Chyba při vyhledání vazby.");
            throw new WSDaoException( errMsg + "\nHibernateException: " + he.getMessage(), he );
        }
    }

    /**
     * Deletes every 'typVazbyDokl.zaucProdejky' link whose B side is the given document, matched
     * by both id and module.
     */
    public void deleteVazbyZauctovaniProdejek(final Doklad pokNeboPhl) throws WSDaoException {
        try {
            final Session session = dao.currentSession();

            final String hqlQuery = "DELETE FROM " + dao.getVoSimpleName() +
                    " WHERE   typVazbyK = :vazbaZauc AND " +
                    "  idTabB = :idDokl AND modulB = :modul";

            session.createQuery(hqlQuery).
                    setParameter("idDokl", pokNeboPhl.getId())
                    .setParameter("modul", pokNeboPhl.getModul())
                    .setParameter("vazbaZauc", "typVazbyDokl.zaucProdejky").executeUpdate();

        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("daoNepodariloOdstranitZDatabaze", "Záznam se nepodařilo odstranit z databáze!");
            throw new WSDaoException( errMsg + "\n HibernateException: " + he.getMessage(), he );
        }
    }

    /**
     * Collects the documents that sales receipts are posted into: internal documents with module
     * "POK" first, then invoice documents with module "PHL", each list appended in turn.
     */
    public List<Doklad> selectZauctovaniProdejek(final Calendar datum, final TypDokl typProd, boolean bStornedAllowed) throws WSDaoException
    {
        final List<Doklad> out = new ArrayList<Doklad>();
        out.addAll(selectZauctovaniProdejek(datum, typProd, bStornedAllowed, DoklInt.class.getSimpleName(), "POK"));
        out.addAll(selectZauctovaniProdejek(datum, typProd, bStornedAllowed, DoklFak.class.getSimpleName(), "PHL"));
        return out;
    }

    /**
     * table is an entity name inserted into the query text, and modul filters the B side of the
     * link to match it.
     */
    private List<Doklad> selectZauctovaniProdejek(final Calendar datum, final TypDokl typProd, boolean bStornedAllowed, final String table, final String modul) throws WSDaoException {
        try {
            final Session session = dao.currentSession();

            // When stornoed documents are not allowed, this prefix adds 'd.storno = false AND'
            // ahead of the id condition; otherwise it is empty.
            final String storno = bStornedAllowed ? "" : "d.storno = false AND ";

            // The inner query takes receipts of the given type issued on the given date, follows
            // their posting links to B-side documents of the chosen entity, and groups by id so
            // each document appears once. The outer query then loads those documents.
            final String hqlQuery = "SELECT d " +
                    "FROM " + table + " d WHERE " + storno + "d.id in (" +
                    "  SELECT i.id" +
                    "  FROM " + VazbaDokl.class.getSimpleName() + " v, " + table + " i " +
                    "  WHERE v.idTabB = i.id " +
                    "  AND v.modulB = :modul " +
                    "  AND v.idTabA in " +
                    "    (SELECT id FROM " + DoklFak.class.getSimpleName() +
                    "      WHERE datVyst = :datVyst and typDokl = :typProd) " +
                    "  AND v.typVazbyK = :typVazby " +
                    "  GROUP BY i.id)";
            if (LOG.isDebugEnabled()) {
            	LOG.debug("HQL Query = " + hqlQuery);
            }
            // Nastaveni parametru + spusteni query
            final Query q = session.createQuery(hqlQuery)
            		.setParameter("datVyst", datum)
            		.setParameter("modul", modul)
            		.setParameter("typProd", typProd)
            		.setParameter("typVazby", "typVazbyDokl.zaucProdejky");
            // The list is returned under the Doklad type, whichever entity name was queried.
            final List<Doklad> rslt = q.list();
            return rslt;

        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            final String errMsg = WSConfig.getMessageTitle("zalohyChybaHledaniVazby", "Chyba při vyhledání vazby.");
            throw new WSDaoException( errMsg + "\nHibernateException: " + he.getMessage(), he );
        }

    }

    // Zjisti, zda je s dokladem (nebo jeho polozkami) vazbou danych typu svazan zamceny doklad
    public boolean existNavazanyZamcenyDoklad(String priModul, int priId, boolean vazbaNaPol, final String... typyVazebK) throws WSDaoException {
        // Checks, via native SQL, whether the given document is linked by any of the listed types
        // to a document whose zamekk is 'zamek.zamceno'. The given document may be on either side
        // of the link.
        String sql;
        // With vazbaNaPol true, the link must point to an item row (dpolfak, dpolint or
        // dpolsklad), and the lock is read from that item's header. Otherwise the link must point
        // straight to a header in ddoklfak, ddoklint or ddoklsklad.
        if (vazbaNaPol) {
            sql = "select exists(" +
                    "select 1 from dvazebtab as V inner join dpolfak as P on ((v.modula = :modul and v.idtaba = :idDokl and v.modulb = P.modul and v.idtabb = P.idpolfak) or" +
                    "  (v.modulb = :modul and v.idtabb = :idDokl and v.modula = P.modul and v.idtaba = P.idpolfak)) " +
                    "inner join ddoklfak as D on D.iddoklfak = P.iddoklfak where V.typvazbyk in (:typyVazeb) and D.zamekk = :zamek) " +
                    "or exists(" +
                    "select 1 from dvazebtab as V inner join dpolint as P on ((v.modula = :modul and v.idtaba = :idDokl and v.modulb = P.modul and v.idtabb = P.idpolint) or " +
                    " (v.modulb = :modul and v.idtabb = :idDokl and v.modula = P.modul and v.idtaba = P.idpolint)) " +
                    "inner join ddoklint as D on D.iddoklint = P.iddoklint where V.typvazbyk in (:typyVazeb) and D.zamekk = :zamek) " +
                    "or exists(" +
                    "select 1 from dvazebtab as V inner join dpolsklad as P on ((v.modula = :modul and v.idtaba = :idDokl and v.modulb = P.modul and v.idtabb = P.idpolsklad) or" +
                    "  (v.modulb = :modul and v.idtabb = :idDokl and v.modula = P.modul and v.idtaba = P.idpolsklad))" +
                    " inner join ddoklsklad as D on D.iddoklsklad = P.iddoklsklad where V.typvazbyk in (:typyVazeb) and D.zamekk = :zamek)";
        } else {
            // Each of the three EXISTS clauses checks one document family, and the OR of the three
            // gives a single boolean row.
            sql = "select exists(" +
                    "select 1 from dvazebtab as V inner join ddoklfak as D on ((v.modula = :modul and v.idtaba = :idDokl and v.modulb = D.modul and v.idtabb = D.iddoklfak) or" +
                    "  (v.modulb = :modul and v.idtabb = :idDokl and v.modula = D.modul and v.idtaba = D.iddoklfak)) where V.typvazbyk in (:typyVazeb) and D.zamekk = :zamek) " +
                    "or exists(" +
                    "select 1 from dvazebtab as V inner join ddoklint as D on ((v.modula = :modul and v.idtaba = :idDokl and v.modulb = D.modul and v.idtabb = D.iddoklint) or " +
                    " (v.modulb = :modul and v.idtabb = :idDokl and v.modula = D.modul and v.idtaba = D.iddoklint)) where V.typvazbyk in (:typyVazeb) and D.zamekk = :zamek) " +
                    "or exists(" +
                    "select 1 from dvazebtab as V inner join ddoklsklad as D on ((v.modula = :modul and v.idtaba = :idDokl and v.modulb = D.modul and v.idtabb = D.iddoklsklad) or" +
                    "  (v.modulb = :modul and v.idtabb = :idDokl and v.modula = D.modul and v.idtaba = D.iddoklsklad)) where V.typvazbyk in (:typyVazeb) and D.zamekk = :zamek)";
        }
        try {
            final Session session = dao.currentSession();
            // setParameterList expands the type keys from the varargs into the IN list; the
            // module, the id and the lock value are bound as single values.
            Query query = session.createNativeQuery(sql).setParameter("modul", priModul)
                    .setParameter("idDokl", priId)
                    .setParameter("zamek", "zamek.zamceno")
                    .setParameterList("typyVazeb", typyVazebK);

            // A null or non-Boolean result counts as no locked linked document.
            return Boolean.TRUE.equals(query.uniqueResult());
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            final String errMsg = WSConfig.getMessageTitle("zalohyChybaHledaniVazby", "Chyba při vyhledání vazby.");
            throw new WSDaoException( errMsg + "\nHibernateException: " + he.getMessage(), he );
        }
    }
}
