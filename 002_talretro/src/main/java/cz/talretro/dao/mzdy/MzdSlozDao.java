/*
 * Reads and writes payroll component rows (table pmzdsloz) in the session supplied by a shared
 * WSGenericDao, using native PostgreSQL SQL with date arithmetic and HQL against the MzdSloz
 * entity. Read methods return sums and counts for one year and month and one catalogue uuid, list
 * open periods, persons and employment relations, and load rows linked to a reward through
 * idOdmena. Write methods save or delete calculated components, set or clear datumOd on copied
 * rows, update reward-linked amounts, and move components to another catalogue entry. Several
 * methods wrap their work in fireActionEvent "beginWork"/"endWork" and set a journal transaction
 * name through the putglotxvariable procedure, then remove it.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.service.mzdy.OdmenaSlozky;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state besides the injected WSGenericDao. Every method works in whatever session
 * dao.currentSession() returns at the time of the call, so all queries in one call share that
 * session.
 */
public class MzdSlozDao {

    private static final Logger LOG = LoggerFactory.getLogger(MzdSlozDao.class);


    /**
     * Codes compared with ptyppracpom.kod in native queries. They must match the stored codes
     * character for character, including diacritics, spaces and the numeric prefix.
     */
    public static final String KOD_STANDARDNI_POMER = "1-STANDARD";
    public static final String KOD_DPC = "3-DPČ";
    public static final String KOD_DPP = "2-DPP";

    /**
     * Seven of these codes form the exclusion list of readSouhrnVymerZakladu. KOD_STATUTAR is also
     * one of the five codes that findOsobyVObdobi includes.
     */
    public static final String KOD_JEDNATEL = "4-SPOL.,JEDN.,ČL.DR.";
    public static final String KOD_STATUTAR = "5-STATUTÁRNÍ ORGÁN";
    public static final String KOD_NEREZIDENT = "6-ODM. NEREZ. VNE EU";
    public static final String KOD_CLEN_DRUZSTVA = "8-ČLEN DRUŽSTVA";
    public static final String KOD_CLEN_KOL_ORGANU_PO_SVJ = "9-ČLEN.KOL.ORG. SVJ";
    public static final String KOD_CLEN_KOL_ORGANU_PO = "9.2-ČLEN.KOL.ORG. PO";
    public static final String KOD_PROKURISTA = "PROKURISTA";
    public static final String KOD_PRAKT_VYCVIK = "PRAKTICKÝ VÝCVIK";
    public static final String KOD_DOBR_PRAC = "DOBROVOLNÝ PRACOVNÍK";
    public static final String KOD_CLEN_ZASTUPITELSTVA = "7-ČLEN ZASTUPITELSTV";

    public static final String KOD_MOT_PRISPEVEK = "Z - MOTIV. PŘÍSPĚVEK";

    /**
     * The only source of sessions, rollback, stored procedure calls and work events for every
     * method below.
     */
    protected WSGenericDao dao;

    public MzdSlozDao(WSGenericDao dao) {
        this.dao = dao;
    }

    /**
     * Secte vymerovaci zaklady socialniho pojisteni za dane ctvrtleti
     * (bez vybranych typu pracovnich pomeru)
     */
    public double readSouhrnVymerZakladu(int rok, int ctvrtleti) throws WSDaoException {
        // The left join picks the employment relation version valid on the last day of each
        // component's month. That day is built as the first of the month plus one month minus one
        // day: for mesic 2 in a non-leap year it is the 28th of February. The quarter maps to
        // months 3q-2 to 3q, so ctvrtleti 3 covers months 7 to 9. Because of the left joins, a
        // component with no valid relation or no relation type has tp.kod null and is still
        // summed.
        String query = "select sum(S.zaklMzd) as suma "
                + "from pmzdsloz as S "
                + "inner join pcismzdsloz as C on (S.idcismzdsloz = C.idcismzdsloz) "
                + "  left outer join ppracpom as P on (P.idpracpomhlav = S.idpracpom "
                + "    and (P.platiod is null or P.platiod <= (date (S.rok || '-' || S.mesic || '-01') + interval '1 month' - interval '1 day')) "
                + "    and (P.platido is null or P.platido >= (date (S.rok || '-' || S.mesic || '-01') + interval '1 month' - interval '1 day'))"
                + ") left join ptyppracpom tp on tp.idtyppracpom = p.idtyppracpom "
                + "where S.rok = :rok "
                + "and S.mesic >= (3 * :ctvrtleti - 2) "
                + "and S.mesic <= (3 * :ctvrtleti) "
                + "and C.uuid = :uuid "
                + "and (tp.kod is null or tp.kod not in (:jednatelKod, :statutarKod, :nerezidentKod, :clenDruzstvaKod, :clenKolOrganuPo, :clenKolOrganuSvj, :prokurista)) ";
        try {
            Session session = dao.currentSession();
            // Both paired codes for collective bodies are bound into the exclusion list, so which
            // placeholder gets which of them does not change the result.
            Query q = session.createNativeQuery(query)
                    .setParameter("rok", rok)
                    .setParameter("ctvrtleti", ctvrtleti)
                    .setParameter("uuid", "ZAKL.SOC.POJ.1_POMER")
                    .setParameter("jednatelKod", KOD_JEDNATEL)
                    .setParameter("statutarKod", KOD_STATUTAR)
                    .setParameter("nerezidentKod", KOD_NEREZIDENT)
                    .setParameter("clenDruzstvaKod", KOD_CLEN_DRUZSTVA)
                    .setParameter("clenKolOrganuPo", KOD_CLEN_KOL_ORGANU_PO_SVJ)
                    .setParameter("clenKolOrganuSvj", KOD_CLEN_KOL_ORGANU_PO)
                    .setParameter("prokurista", KOD_PROKURISTA);
            // A sum over zero matching rows still returns one row, holding SQL NULL. In that case
            // first is null and the result stays 0.
            double vysledek = 0;
            List result = q.list();
            if (result.size() > 0) {
                Object first = result.get(0);
                if (first != null) {
                    try {
                        // The sum is parsed from its text form, so whatever numeric type the
                        // driver returns (BigDecimal, Double, and so on) ends up as a double.
                        vysledek = Double.parseDouble(first.toString());
                    } catch (NumberFormatException nfe) {
                        vysledek = 0;
                    }
                }
            }
            return vysledek;
        } catch (RuntimeException ex) {
            // On a runtime failure the exception is narrowed to its Hibernate cause, the
            // transaction is rolled back and the session closed before the dao's handler runs. If
            // the handler returns, the method always ends by throwing WSDaoException with the
            // localized message and the Hibernate message appended.
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            dao.rollbackTransaction();
            dao.closeSession();
            dao.handleHibernateException(he);
            throw new WSDaoException(WSConfig.getMessageTitle(
                    "nepodariloSeNacistMzdoveSlozky",
                    "Nepodařilo se načíst mzdové složky.")
                    + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Nacte osoby vyplacene v danem obdobi (mesic, id hlavicky osoby, id osoby)
     */
    public List<Integer[]> findOsobyVObdobi(int rok, int pocMesic, int konMesic)
            throws WSDaoException {
        // The inner select groups the components of the month range by relation and person and
        // keeps the latest month for each pair. Only relations of the five bound type codes take
        // part. A relation counts for a month if it starts by the month's last day and ends on or
        // after its first day, so partial overlap is enough. The outer select adds the posoba
        // version valid at that month's end. As a scalar subquery it must find at most one row,
        // and it gives null when none is valid. A person with two relations yields two rows.
        String query = "select A.mesic, A.idosobahlav, "
                + "(select idosoba from posoba as O where idosobahlav = A.idosobahlav "
                + "and (O.platiod is null or O.platiod <= (date (:rok || '-' || A.mesic || '-01') + interval '1 month' - interval '1 day')) "
                + "and (O.platido is null or O.platido >= (date (:rok || '-' || A.mesic || '-01') + interval '1 month' - interval '1 day'))) "
                + "as idosoba "
                + "from (select M.idosoba as idosobahlav,max(M.mesic) as mesic "
                + "from pmzdsloz as M inner join ppracpom as P on (M.idpracpom = P.idpracpomhlav "
                + "and (P.platiod is null or P.platiod <= (date (:rok || '-' || M.mesic || '-01') + interval '1 month' - interval '1 day')) "
                + "and (P.platido is null or P.platido >= date (:rok || '-' || M.mesic || '-01'))) "
                + "inner join ptyppracpom tp on p.idtyppracpom = tp.idtyppracpom where M.rok = :rok "
                + "and M.mesic >= :mesicOd "
                + "and M.mesic <= :mesicDo "
                + "and tp.kod in (:pKod1, :pKod2, :pKod3, :pKod5, :pKodPV) "
                + "group by M.idpracpom, M.idosoba "
                + ") as A";
        try {
            Session session = dao.currentSession();
            Query q = session.createNativeQuery(query)
                    .setParameter("rok", rok)
                    .setParameter("mesicOd", pocMesic)
                    .setParameter("mesicDo", konMesic)
                    .setParameter("pKod1", KOD_STANDARDNI_POMER)
                    .setParameter("pKod2", KOD_DPP)
                    .setParameter("pKod3", KOD_DPC)
                    .setParameter("pKod5", KOD_STATUTAR)
                    .setParameter("pKodPV", KOD_PRAKT_VYCVIK);
            // Each row holds month, person header id and person version id, in that order.
            List<Object[]> list = q.list();
            List<Integer[]> out = new ArrayList<Integer[]>();
            // The casts expect the driver to return Integer for all three columns. newOs[2] is
            // null when no person version was valid at the month's end.
            for (Object[] objects : list) {
                Integer[] newOs = new Integer[3];
                newOs[0] = (Integer) objects[0];
                newOs[1] = (Integer) objects[1];
                newOs[2] = (Integer) objects[2];
                out.add(newOs);
            }
            return out;
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            dao.rollbackTransaction();
            dao.closeSession();
            dao.handleHibernateException(he);
            throw new WSDaoException(WSConfig.getMessageTitle(
                    "nepodariloSeNacistMzdoveSlozky",
                    "Nepodařilo se načíst mzdové složky.")
                    + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Counts distinct persons with a PRISP.IZOLACKA component in one month. Unlike the methods
     * with catch blocks, this one lets runtime exceptions propagate without rollback.
     */
    public int getPocetOsobPrispIzolacka(int rok, int mesic) throws WSDaoException {
        String sql = "select count(distinct(ms.idosoba)) "
                + "from pmzdsloz ms "
                + "inner join pcismzdsloz cis on ms.idcismzdsloz = cis.idcismzdsloz "
                + "where ms.rok = :rok and ms.mesic = :mesic and cis.uuid = :prispIzolackaUuid";
        Session session = dao.currentSession();
        Query q = session.createNativeQuery(sql)
                .setParameter("rok", rok)
                .setParameter("mesic", mesic)
                .setParameter("prispIzolackaUuid", "PRISP.IZOLACKA");
        // A count always returns one non-null row, so the cast and intValue cannot meet null here.
        return ((Number) q.uniqueResult()).intValue();
    }

    /**
     * Same distinct-person count as getPocetOsobPrispIzolacka, but only rows with doubleX > 0
     * under the SLEVA_SP_FIRMA_KR-1P uuid count.
     */
    public int getPocetOsobSlevaSpFirma(int rok, int mesic) throws WSDaoException {
        String sql = "select count(distinct(sloz.idosoba)) from pmzdsloz sloz " +
                " inner join pcismzdsloz cis on sloz.idcismzdsloz = cis.idcismzdsloz " +
                "where sloz.rok = :rok and sloz.mesic = :mesic and cis.uuid = :spUuid and sloz.doubleX > 0";

        Session session = dao.currentSession();
        Query q = session.createNativeQuery(sql)
                .setParameter("rok", rok)
                .setParameter("mesic", mesic)
                .setParameter("spUuid", "SLEVA_SP_FIRMA_KR-1P");
        return ((Number) q.uniqueResult()).intValue();
    }

    /**
     * Sums zaklMzd of the SLEVA_SP_FIRMA_KR-1P rows with positive doubleX in the month.
     */
    public double getSumZklSlevaSpFirma(int rok, int mesic) throws WSDaoException {
        return getSumSp(rok, mesic, "SLEVA_SP_FIRMA_KR-1P", "zaklMzd");
    }

    /**
     * Sums doubleX itself for SOC.POJ.FIRMA rows, which makes the doubleX > 0 filter drop zero and
     * negative amounts from the sum.
     */
    public double getSumZklSpFirma(int rok, int mesic) throws WSDaoException {
        return getSumSp(rok, mesic, "SOC.POJ.FIRMA", "doubleX");
    }

    /**
     * The column name is joined into the SQL text because bind parameters cannot stand for
     * identifiers. The two callers pass only the fixed names "zaklMzd" and "doubleX". Whichever
     * column is summed, rows must have doubleX > 0.
     */
    private double getSumSp(int rok, int mesic, String mzdSlozUuid, String sloupecSum) throws WSDaoException {
        String sql = "select sum(sloz." + sloupecSum + ") from pmzdsloz sloz " +
                " inner join pcismzdsloz cis on sloz.idcismzdsloz = cis.idcismzdsloz " +
                "where sloz.rok = :rok and sloz.mesic = :mesic and cis.uuid = :spUuid and sloz.doubleX > 0";

        Session session = dao.currentSession();
        Query q = session.createNativeQuery(sql)
                .setParameter("rok", rok)
                .setParameter("mesic", mesic)
                .setParameter("spUuid", mzdSlozUuid);
        Number res = (Number) q.uniqueResult();
        // A sum over no matching rows is SQL NULL, which comes back as null and is turned into 0.
        return res == null ? 0d : res.doubleValue();
    }

    /**
     * Sum pair for the working-pensioner discount uuid; see getSumSlevaSp for the array layout.
     */
    public Object[] getSumSlevaSpDuchodci(int rok, int mesic) throws WSDaoException {
        return getSumSlevaSp(rok, mesic, "SLEVA_SP_PRAC._DUCHODCE");
    }

    public int getPocetOsobSlevaSpDuchodci(int rok, int mesic) throws WSDaoException {
        return getPocetOsobSlevaSp(rok, mesic, "SLEVA_SP_PRAC._DUCHODCE");
    }

    public Object[] getSumSlevaSpOvocnari(int rok, int mesic) throws WSDaoException {
        return getSumSlevaSp(rok, mesic, "SLEVA_SP_OVOCNARSTVI__SPOL");
    }

    /**
     * Returns a two-element array: element 0 is the sum of zaklMzd and element 1 the sum of
     * castMzd, both over rows with castMzd > 0. An aggregate without GROUP BY always returns one
     * row. When nothing matches, that row holds two nulls, and the {0d, 0d} fallback applies only
     * if the whole result is null.
     */
    public Object[] getSumSlevaSp(int rok, int mesic, String spUuid) throws WSDaoException {
        String sql = "select sum(sloz.zaklMzd) as sumSumZkl, sum(sloz.castMzd) as sumCastMzd from pmzdsloz sloz " +
                " inner join pcismzdsloz cis on sloz.idcismzdsloz = cis.idcismzdsloz " +
                "where sloz.rok = :rok and sloz.mesic = :mesic and cis.uuid = :spUuid " +
                " and sloz.castMzd > 0";

        Session session = dao.currentSession();
        Query q = session.createNativeQuery(sql)
                .setParameter("rok", rok)
                .setParameter("mesic", mesic)
                .setParameter("spUuid", spUuid);
        Object[] res = (Object[]) q.uniqueResult();
        return res == null ? new Object[]{0d, 0d} : res;
    }

    public int getPocetOsobSlevaSpOvocnari(int rok, int mesic) throws WSDaoException {
        return getPocetOsobSlevaSp(rok, mesic, "SLEVA_SP_OVOCNARSTVI__SPOL");
    }

    /**
     * Counts distinct persons with a positive castMzd under the given uuid, matching the row
     * filter of getSumSlevaSp so counts and sums describe the same rows.
     */
    public int getPocetOsobSlevaSp(int rok, int mesic, String spUuid) throws WSDaoException {
        String sql = "select count(distinct(sloz.idosoba)) from pmzdsloz sloz " +
                " inner join pcismzdsloz cis on sloz.idcismzdsloz = cis.idcismzdsloz " +
                "where sloz.rok = :rok and sloz.mesic = :mesic and cis.uuid = :spUuid " +
                " and sloz.castMzd > 0";
        Session session = dao.currentSession();
        Query q = session.createNativeQuery(sql)
                .setParameter("rok", rok)
                .setParameter("mesic", mesic)
                .setParameter("spUuid", spUuid);
        return ((Number) q.uniqueResult()).intValue();
    }

    /**
     * Nacte obdobi, pro ktera jsou editovatelne mzdy a je co vypocitavat
     */
    public List<Calendar> findMenitelneObdobi(Calendar from, Calendar to)
            throws WSDaoException {
        // Produces one date per (rok, mesic) present in pmzdsloz. A month is kept only when the
        // database function pismzdyzamek returns false for it and the month's first day lies
        // within from..to. Because the first day is compared, a from on the 15th of March excludes
        // March. Results are ordered by year, then month.
        String query =
                "select date(M.rok || '-' || M.mesic || '-01') as datum "
                        + "from pmzdsloz as M "
                        + "group by M.rok, M.mesic " + "having pismzdyzamek(M.rok, M.mesic) = false "
                        + "and date(M.rok || '-' || M.mesic || '-01') >= :from " + "and date(M.rok || '-' || M.mesic || '-01') <= :to "
                        + "order by M.rok, M.mesic";
        try {
            Session session = dao.currentSession();
            Query q = session.createNativeQuery(query).setParameter("from",
                    from).setParameter("to", to);
            // Each java.sql.Date becomes a new GregorianCalendar in the default time zone.
            List<Date> datumy = (List<Date>) q.list();
            List<Calendar> calendars = new ArrayList<Calendar>();
            for (Date datum : datumy) {
                GregorianCalendar gc = new GregorianCalendar();
                gc.setTime(datum);
                calendars.add(gc);
            }
            return calendars;
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            dao.rollbackTransaction();
            dao.closeSession();
            dao.handleHibernateException(he);
            throw new WSDaoException(WSConfig.getMessageTitle(
                    "nepodariloSeNacistMzdoveSlozky",
                    "Nepodařilo se načíst mzdové složky.")
                    + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Nacte osoby s mzdovymi slozkami v danem obdobi serazene podle osobniho
     * cisla
     */
    public List<OsobaHlav> findMenitelneOsobyVObdobi(int rok, int mesic)
            throws WSDaoException {
        // Grouping by S.osoba returns each person header once. The grouped result has no defined
        // order, so the list is sorted in Java by getOsbCis.
        String query = "select S.osoba from " + MzdSloz.class.getName() + " S where S.rok = :rok and S.mesic = :mesic group by S.osoba";
        try {
            Session session = dao.currentSession();
            Query<OsobaHlav> queryObj = session.createQuery(query, OsobaHlav.class).setParameter("rok",
                    rok).setParameter("mesic", mesic);

            return queryObj.list().stream().sorted(Comparator.comparing(OsobaHlav::getOsbCis)).collect(Collectors.toList());
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            dao.rollbackTransaction();
            dao.closeSession();
            dao.handleHibernateException(he);
            throw new WSDaoException(WSConfig.getMessageTitle("nepodariloSeNacistMzdoveSlozky",
                    "Nepodařilo se načíst mzdové složky.") + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Nacte pracovni pomery osoby s mzdovymi slozkami v danem obdobi
     */
    public List<PracPomHlav> findMenitelnePracPomVObdobi(int rok, int mesic, OsobaHlav osoba) throws WSDaoException {
        // Rows without a relation are dropped, and grouping returns each relation header once, in
        // no defined order.
        String query = "select S.pracPom from " + MzdSloz.class.getName() + " S "
                + "where S.rok = :rok and S.mesic = :mesic and S.osoba = :osoba " +
                "and S.pracPom is not null group by S.pracPom";
        try {
            Session session = dao.currentSession();
            Query<PracPomHlav> queryObj = session.createQuery(query, PracPomHlav.class)
                    .setParameter("rok", rok)
                    .setParameter("mesic", mesic)
                    .setParameter("osoba", osoba);

            return queryObj.list();
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            dao.rollbackTransaction();
            dao.closeSession();
            dao.handleHibernateException(he);
            throw new WSDaoException(WSConfig.getMessageTitle("nepodariloSeNacistMzdoveSlozky",
                    "Nepodařilo se načíst mzdové složky.") + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Ulozi mzdove slozky. Nejdriv ulozi/smazne ty, co vypocetni modul
     * vygeneroval, po dokonceni teto cinnosti nastavi datum provedeni vypoctu
     * v kopirovanych slozkach doby spoctenych osob.
     */
    public void saveVypocetMezd(List<MzdSloz> slozkySave,
                                List<MzdSloz> slozkyDelete, Collection<OsobaHlav> spocteneOsoby,
                                int rok, int mesic) throws WSDaoException {
        // The whole save runs between the beginWork and endWork events. Inside, the journal
        // transaction name is set to "vypocetMezd" before any write and removed only after the
        // bulk update. Any runtime exception goes to MzdyDaoExceptionUtil, and the method then
        // returns without clearing the dirty flags.
        Session session = this.dao.currentSession();
        this.dao.fireActionEvent("beginWork");
        try {
            this.dao.callStoredProcedure("putglotxvariable", new Object[]{
                    "zurnalTxName", "vypocetMezd"});

            for (MzdSloz mzdSloz : slozkySave) {
                // isPersistent decides between update and save, so a new row is inserted and a
                // loaded one is reattached.
                if (mzdSloz.isPersistent()) {
                    session.update(mzdSloz);
                } else {
                    session.save(mzdSloz);
                }
            }
            for (MzdSloz mzdSloz : slozkyDelete) {
                session.delete(mzdSloz);
            }
            // The flush pushes the pending saves and deletes to the database before the bulk
            // UPDATE runs. A bulk HQL statement works on table rows, not on session state, so rows
            // still held only in the session would be missed.
            session.flush();
            // Stamps the current time into datumOd of the copied doba rows of the computed persons
            // in this month. The rest of the code treats a set datumOd as the calculated marker:
            // readNevypocteneZamceneMzdyCount counts rows where it is null,
            // findDatumRokMesicPosledneVypoctenychMezd looks for its latest value, and
            // updateDatumVypoctu clears it.
            String hql = "UPDATE " + MzdSloz.class.getName()
                    + " SET datumOd = :datum WHERE typSlozkyK = :typSloz AND skupSlozkyK = :skupSloz AND rok = :rok AND mesic = :mesic AND osoba in (:osoby)";
            Query query = session.createQuery(hql).setParameter("datum",
                    WSCalendarUtil.getActualCalendar())
                    .setParameter("typSloz", "typSlozky.kopie")
                    .setParameter("skupSloz", "skupinaSlozky.doba")
                    .setParameter("rok", rok).setParameter("mesic", mesic)
                    .setParameterList("osoby", spocteneOsoby);
            query.executeUpdate();
            this.dao.callStoredProcedure("removeglotxvariable", new Object[]{
                    "zurnalTxName"});
            // The dirty flags are cleared only after every write and the bulk update have passed,
            // so a failure leaves the objects marked as changed.
            for (MzdSloz mzdSloz : slozkySave) {
                mzdSloz.setDirty(false);
            }
        } catch (RuntimeException re) {
            MzdyDaoExceptionUtil.handleWriteRuntimeException(re, dao, session);
            return;
        } finally {
            dao.fireActionEvent("endWork");
        }
    }

    /**
     * Odstrani vypoctene mzdove slozky osoby v danem obdobi. Pri zruseni i
     * vstupu smaze slozky bez vazby na stalou slozku, srazku a nepritomnost a
     * zrusi priznaky zmen u zbylych slozek.
     */
    public void zrusVypocetMezd(OsobaHlav osoba, int rok, int mesic, boolean vstupy) throws WSDaoException {
        // Within the work events, deletes the person's calculated rows for the month with one bulk
        // HQL statement. The first part of the condition keeps copied or initialization rows of
        // the doba group and every POM.SLOŽ.ODM-VM helper row. With vstupy, rows without a link to
        // a standing component, deduction or absence are deleted. Without it, only
        // typSlozky.vypocet rows whose two change flags are both false are deleted.
        Session session = this.dao.currentSession();
        this.dao.fireActionEvent("beginWork");
        try {
            String hql = "DELETE FROM "
                    + MzdSloz.class.getName()
                    + " WHERE osoba = :osoba AND rok = :rok AND mesic = :mesic AND ((typSlozkyK <> :typKopie AND typSlozkyK <> :typInic) OR skupSlozkyK <> :skupDoba) AND kod <> :kodPomSlozOdm AND ";
            if (vstupy) {
                hql += "stalaMzdSloz is null AND srazka is null AND nepritomnost is null";
            } else {
                hql += "typSlozkyK = :typSloz AND zmenaCastMzd = false AND zmenaCasu = false";
            }
            Query query = session.createQuery(hql).setParameter("osoba",
                    osoba).setParameter("rok", rok).setParameter("mesic",
                    mesic).setParameter("typKopie",
                    "typSlozky.kopie").setParameter("typInic",
                    "typSlozky.inicializace").setParameter("skupDoba",
                    "skupinaSlozky.doba").setParameter("kodPomSlozOdm",
                    "POM.SLOŽ.ODM-VM");
            // The typSloz placeholder exists only in the non-vstupy form of the statement.
            // Hibernate rejects a parameter name that is not in the query, so it must be bound
            // only in that case.
            if (!vstupy) {
                query.setParameter("typSloz", "typSlozky.vypocet");
            }
            query.executeUpdate();

            // With vstupy, the rows left for the person and month, apart from helper rows, get
            // both change flags cleared.
            if (vstupy) {
                hql = "UPDATE " + MzdSloz.class.getName() + " SET " + "zmenaCastMzd = false" + ", zmenaCasu = false" + " WHERE "
                        + "osoba = :osoba" + " AND " + "rok = :rok" + " AND " + "mesic = :mesic" + " AND " + "kod <> :kodPomSlozOdm";
                query = session.createQuery(hql).setParameter("osoba",
                        osoba).setParameter("rok", rok).setParameter("mesic", mesic).setParameter("kodPomSlozOdm",
                        "POM.SLOŽ.ODM-VM");
                query.executeUpdate();
            }
        } catch (RuntimeException re) {
            MzdyDaoExceptionUtil.handleWriteRuntimeException(re, dao, session);
            return;
        } finally {
            dao.fireActionEvent("endWork");
        }
    }

    /**
     * Nacte mimoradne odmeny osoby v danem obdobi; bez zruseni vstupu vraci
     * prazdny seznam
     */
    public List<MzdSloz> getOdmenyViceMProZruseni(OsobaHlav osoba, int rok, int mesic, boolean vstupy) throws WSDaoException {
        // Only with vstupy is anything loaded: the person's rows of the month whose catalogue uuid
        // is MIMORADNA_ODMENA or MIMORADNA_ODM.VICE_M, mapped as MzdSloz entities by addEntity.
        // Without vstupy, and when the exception handler returns, the method falls through to a
        // new empty list. endWork fires in every case.
        Session session = this.dao.currentSession();
        this.dao.fireActionEvent("beginWork");
        try {
            if (vstupy) {
                String sql = "SELECT ms.* FROM pmzdsloz ms " +
                        "INNER JOIN pcismzdsloz cis on cis.idcismzdsloz = ms.idcismzdsloz " +
                        "WHERE ms.idosoba = :idOsoba AND ms.mesic = :mesic and ms.rok = :rok AND cis.uuid in (:mimOdm, :mimOdmVice)";

                NativeQuery query = session.createNativeQuery(sql);
                query.setParameter("idOsoba", osoba.getId())
                        .setParameter("mesic", mesic)
                        .setParameter("rok", rok)
                        .setParameter("mimOdm", "MIMORADNA_ODMENA")
                        .setParameter("mimOdmVice", "MIMORADNA_ODM.VICE_M");
                query.addEntity(MzdSloz.class);
                return query.list();
            }
        } catch (RuntimeException re) {
            MzdyDaoExceptionUtil.handleWriteRuntimeException(re, dao, session);
        } finally {
            dao.fireActionEvent("endWork");
        }
        return new ArrayList<>();
    }

    /**
     * Metoda ulozeni opravy nepritomnosti
     */
    public void saveRepairNepritomnosti(List<MzdSloz> slozkySave, List<MzdSloz> slozkyDelete) throws WSDaoException {
        // Disables the trigger pmzdslozupdatedatumvypoctu on pmzdsloz while the repair is saved,
        // so its effect does not fire on these writes. The journal transaction name is set to
        // "opravaNepritomnosti" for the same span. The trigger is enabled again and the dirty
        // flags are cleared only if every step before them succeeded.
        Session session = this.dao.currentSession();
        this.dao.fireActionEvent("beginWork");
        try {
            this.dao.callStoredProcedure("putglotxvariable", new Object[]{
                    "zurnalTxName", "opravaNepritomnosti"});

            String sql = "ALTER TABLE pmzdsloz DISABLE TRIGGER pmzdslozupdatedatumvypoctu";
            Query query = session.createNativeQuery(sql);
            query.executeUpdate();

            for (MzdSloz mzdSloz : slozkySave) {
                if (mzdSloz.isPersistent()) {
                    session.update(mzdSloz);
                } else {
                    session.save(mzdSloz);
                }
            }
            for (MzdSloz mzdSloz : slozkyDelete) {
                session.delete(mzdSloz);
            }
            // The session is flushed here only when the dao runs in WRITE flush mode.
            if (this.dao.getFlushMode() == WSDaoConstants.WSFlushMode.WRITE) {
                session.flush();
            }
            this.dao.callStoredProcedure("removeglotxvariable", new Object[]{
                    "zurnalTxName"});

            sql = "ALTER TABLE pmzdsloz ENABLE TRIGGER pmzdslozupdatedatumvypoctu";
            query = session.createNativeQuery(sql);
            query.executeUpdate();
            for (MzdSloz mzdSloz : slozkySave) {
                mzdSloz.setDirty(false);
            }
        } catch (RuntimeException re) {
            MzdyDaoExceptionUtil.handleWriteRuntimeException(re, dao, session);
            return;
        } finally {
            dao.fireActionEvent("endWork");
        }
    }

    /**
     * Prevede mzdove slozky osob z puvodniho ciselniku na novy (vcetne vazby
     * na stalou slozku), volitelne bez slozek v zamcenych obdobich
     */
    public void zmenCiselnikMzdoveSlozky(List<Integer> osobaHlavIds, CisMzdSloz puvodniCis, CisMzdSloz novyCis
            , boolean menitIZamcene, Integer mesicOd, Integer rokOd, Integer mesicDo, Integer rokDo) throws WSDaoException {
        // Moves the given persons' components from puvodniCis to novyCis, setting idcismzdsloz and
        // kod, with the trigger pmzdslozupdatedatumvypoctu off during the update. The SQL and its
        // bound parameters are built under the same null checks, because a placeholder that is
        // bound but not in the text, or in the text but not bound, makes the query fail. There is
        // no catch block here, so exceptions propagate.
        Session session = dao.currentSession();

        Query query = session.createNativeQuery("ALTER TABLE pmzdsloz DISABLE TRIGGER pmzdslozupdatedatumvypoctu");
        query.executeUpdate();

        // idStalaMzdSloz is re-linked to the person's standing component for the new catalogue
        // entry valid on the first day of the component's month. A null datumOd or datumDo counts
        // as an open end. The newest datumOd wins, rows with null datumOd sort last, and the link
        // becomes null when nothing matches.
        String updateSql = "UPDATE pmzdsloz ms SET idcismzdsloz = :novyCisId, kod = :novyCisKod, idStalaMzdSloz = ( " +
                "    SELECT idstalamzdsloz from pstalamzdsloz sms " +
                "    WHERE sms.idcismzdsloz = :novyCisId and sms.idosoba = ms.idosoba " +
                "        and (sms.datumOd <= make_date(ms.rok, ms.mesic, 1) or sms.datumOd is null) " +
                "        and (sms.datumDo >= make_date(ms.rok, ms.mesic, 1) or sms.datumDo is null) " +
                "    ORDER BY sms.datumOd desc nulls last LIMIT 1 " +
                ") WHERE idosoba in (:osobyHlavId) and idcismzdsloz = :puvodniCisId";
        // Adds the optional period bounds under the outer alias ms.
        updateSql += getMzdSlozObdobiSql("ms", mesicOd, rokOd, mesicDo, rokDo);
        // Without menitIZamcene, rows of the original catalogue entry in locked or semi-locked
        // periods are excluded through the subselect, which uses its own alias msl and also needs
        // :puvodniCisId.
        if (!menitIZamcene) {
            updateSql += " and ms.idmzdsloz not in (" +
                    getSelectZamceneMzdSlozSql(mesicOd, rokOd, mesicDo, rokDo) + ")";
        }
        query = session.createNativeQuery(updateSql)
                .setParameter("novyCisId", novyCis.getId())
                .setParameter("puvodniCisId", puvodniCis.getId())
                .setParameter("novyCisKod", novyCis.getKod())
                .setParameterList("osobyHlavId", osobaHlavIds);
        setObdobiOdDoQueryParams(mesicOd, rokOd, mesicDo, rokDo, query);
        if (!menitIZamcene) {
            query.setParameter("zamekZamceno", "zamek.zamceno");
            query.setParameter("zamekPolozamceno", "zamek.polozamceno");
        }
        query.executeUpdate();

        query = session.createNativeQuery("ALTER TABLE pmzdsloz ENABLE TRIGGER pmzdslozupdatedatumvypoctu");
        query.executeUpdate();
    }

    /**
     * Returns ids of the catalogue entry's components in locked or semi-locked payroll periods,
     * within the optional bounds. It runs the same subselect that zmenCiselnikMzdoveSlozky
     * excludes, so the two describe the same set of rows.
     */
    public List<Integer> getMzdSlozVZamcenemObdobi(CisMzdSloz cisMzdSloz, Integer mesicOd, Integer rokOd
            , Integer mesicDo, Integer rokDo) throws WSDaoException {
        String sql = getSelectZamceneMzdSlozSql(mesicOd, rokOd, mesicDo, rokDo);
        Session session = dao.currentSession();
        Query query = session.createNativeQuery(sql);
        query.setParameter("zamekZamceno", "zamek.zamceno");
        query.setParameter("zamekPolozamceno", "zamek.polozamceno");
        query.setParameter("puvodniCisId", cisMzdSloz.getId());
        setObdobiOdDoQueryParams(mesicOd, rokOd, mesicDo, rokDo, query);
        return query.list();
    }

    /**
     * Has to mirror getMzdSlozObdobiSql: a bound is used only when both its month and year are
     * non-null. A month given without a year adds neither the SQL clause nor the parameters.
     */
    private void setObdobiOdDoQueryParams(Integer mesicOd, Integer rokOd, Integer mesicDo, Integer rokDo, Query query) {
        if (mesicOd != null && rokOd != null) {
            query.setParameter("mesicOd", mesicOd);
            query.setParameter("rokOd", rokOd);
        }
        if (mesicDo != null && rokDo != null) {
            query.setParameter("mesicDo", mesicDo);
            query.setParameter("rokDo", rokDo);
        }
    }

    /**
     * Builds the fragments with the placeholder alias msloz and then replaces it with the caller's
     * alias. For mesicOd 11 the lower bound keeps every later year whole and, within rokOd itself,
     * only months 11 and 12. Empty text is returned when neither bound is complete.
     */
    private String getMzdSlozObdobiSql(String ms, Integer mesicOd, Integer rokOd, Integer mesicDo, Integer rokDo) {
        String sql = "";
        if (mesicOd != null && rokOd != null) {
            sql += " and (msloz.rok > :rokOd or (msloz.rok = :rokOd and msloz.mesic >= :mesicOd))";
        }
        if (mesicDo != null && rokDo != null) {
            sql += " and (msloz.rok < :rokDo or (msloz.rok = :rokDo and msloz.mesic <= :mesicDo))";
        }
        return sql.replaceAll("msloz", ms);
    }

    /**
     * Selects component ids of the original catalogue entry whose month's first day falls within a
     * wZamky range that belongs to the payroll module and has lock kind zamceno or polozamceno.
     * The result is wrapped in parentheses so it can follow "not in" or run as a query of its own.
     */
    private String getSelectZamceneMzdSlozSql(Integer mesicOd, Integer rokOd, Integer mesicDo, Integer rokDo) {
        String sql = "(select msl.idmzdsloz from pmzdsloz msl " +
                "inner join wZamky z " +
                "on make_date(msl.rok, msl.mesic, 1) >= z.platiOdData " +
                "and make_date(msl.rok, msl.mesic, 1) <= z.platiDoData " +
                "and z.modulmzd and z.zamekk in (:zamekZamceno, :zamekPolozamceno) ";
        sql += "where msl.idcismzdsloz = :puvodniCisId ";
        sql += getMzdSlozObdobiSql("msl", mesicOd, rokOd, mesicDo, rokDo);
        sql += ")";
        return sql;
    }

    /**
     * Spocita nevypoctene kopirovane slozky doby pracovniho pomeru v
     * zamcenych obdobich
     *
     * @param datumOd    datum od
     * @param datumDo    datum do
     * @param pracPomHlav pracovni pomer
     * @return pocet nevypoctenych slozek
     * @throws WSDaoException WSDaoException
     */
    @SuppressWarnings("unchecked")
    public int readNevypocteneZamceneMzdyCount(Calendar datumOd, Calendar datumDo, PracPomHlav pracPomHlav) throws WSDaoException {
        // Counts copied doba rows of the relation that have no datumOd and whose month's first day
        // falls in a lock range of kind zamceno or polozamceno. Type and group are compared in
        // upper case on both sides, so differences in letter case do not matter. The count is
        // taken over the joined rows, so a component lying in several matching lock ranges is
        // counted once per range.
        String query =
                "select count(*) "
                        + " from pMzdSloz ms "
                        + " inner join wZamky z on to_date(ms.rok || '-' || ms.mesic || '-01', 'YYYY-MM-DD') >= z.platiOdData and " +
                        "to_date(ms.rok || '-' || ms.mesic || '-01', 'YYYY-MM-DD') <= z.platiDoData "
                        + " where upper(cast(ms.TypSlozkyK as text))=:typSloKopie"
                        + " and upper(cast(ms.SkupSlozkyK as text))=:skupSloDoba "
                        + " and (ms.DatumOd is null) "
                        + " and ms.IdPracPom = :pracPomId "
                        + " and z.zamekK in (:zamceno, :polozamceno) ";
        if (datumOd != null) {
            // AND binds tighter than OR, so the fragment means later years, or the same year from
            // mesicOd on.
            query += "and (ms.Rok > :rokOd" + " or ms.Rok = :rokOd" + " and ms.Mesic >= :mesicOd)";
        }
        if (datumDo != null) {
            query += "and (ms.Rok < :rokDo" + " or ms.Rok =:rokDo" + " and ms.Mesic <= :mesicDo)";
        }
        try {
            Session session = dao.currentSession();
            Query q = session.createNativeQuery(query);
            q.setParameter("typSloKopie",
                    "typSlozky.kopie".toUpperCase());
            q.setParameter("skupSloDoba",
                    "skupinaSlozky.doba".toUpperCase());
            q.setParameter("zamceno", "zamek.zamceno");
            q.setParameter("polozamceno", "zamek.polozamceno");
            q.setParameter("pracPomId", pracPomHlav.getId());
            if (datumOd != null) {
                int rokOd = datumOd.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based while mesic runs 1 to 12, so a datumOd in March
                // gives MONTH 2 and mesicOd 3.
                int mesicOd = datumOd.get(Calendar.MONTH) + 1;
                q.setParameter("rokOd", rokOd);
                q.setParameter("mesicOd", mesicOd);
            }
            if (datumDo != null) {
                int rokDo = datumDo.get(Calendar.YEAR);
                int mesicDo = datumDo.get(Calendar.MONTH) + 1;
                q.setParameter("rokDo", rokDo);
                q.setParameter("mesicDo", mesicDo);
            }
            return ((Number) q.uniqueResult()).intValue();
        } catch (RuntimeException ex) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
            dao.rollbackTransaction();
            dao.closeSession();
            dao.handleHibernateException(he);
            throw new WSDaoException(WSConfig.getMessageTitle(
                    "nepodariloSeNacistMzdoveSlozky",
                    "Nepodařilo se načíst mzdové složky.")
                    + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Aktualizuje castku slozek navazanych na odmenu
     *
     * @param odmena      {@link MzdSloz}
     * @param pomerOdmeny {@link BigDecimal}
     * @throws WSDaoException
     */
    public void updatePomerOdmeny(MzdSloz odmena, BigDecimal pomerOdmeny)
            throws WSDaoException {
        Session session = dao.currentSession();
        // Bulk HQL sets castMzd to pomerOdmeny on every row whose odmena is the given reward, in
        // all months. Bulk statements skip the session, so MzdSloz objects already loaded keep
        // their old castMzd in memory. No work events are fired here.
        String hql = "UPDATE " + MzdSloz.class.getName() + " SET castMzd = :odmena"
                + " WHERE odmena.id = :idOdmena";
        Query query = session.createQuery(hql).setParameter("idOdmena",
                odmena.getId()).setParameter("odmena", pomerOdmeny);
        query.executeUpdate();
    }

    /**
     * Aktualizuje castku slozek navazanych na odmenu v danem mesici
     *
     * @param odmena      {@link MzdSloz}
     * @param pomerOdmeny {@link BigDecimal}
     * @param mesic       int
     * @param rok         int
     * @throws WSDaoException
     */
    public void updatePomerOdmeny(MzdSloz odmena, BigDecimal pomerOdmeny, int mesic, int rok)
            throws WSDaoException {
        Session session = dao.currentSession();
        // Same as the two-argument form, limited to one month and year.
        String hql = "UPDATE " + MzdSloz.class.getName() + " SET castMzd = :odmena"
                + " WHERE odmena.id = :idOdmena AND mesic = :mesic AND rok = :rok";
        Query query = session.createQuery(hql).setParameter("idOdmena",
                odmena.getId()).setParameter("odmena", pomerOdmeny).setParameter("rok", rok).setParameter("mesic", mesic);
        query.executeUpdate();
    }

    /**
     * Vynuluje datum vypoctu kopirovanych slozek doby osoby od daneho obdobi
     *
     * @param rokOd  int
     * @param mesicOd int
     * @param osoba  OsobaHlav
     * @throws WSDaoException
     */
    public void updateDatumVypoctu(int rokOd, int mesicOd, OsobaHlav osoba)
            throws WSDaoException {
        // Within the work events and under the journal name "vypocetMezd", clears datumOd on the
        // person's copied doba rows from rokOd/mesicOd on. For mesicOd 10 this covers months 10 to
        // 12 of rokOd and every later year, which marks those months as not calculated again.
        Session session = this.dao.currentSession();
        this.dao.fireActionEvent("beginWork");
        try {
            this.dao.callStoredProcedure("putglotxvariable", new Object[]{
                    "zurnalTxName", "vypocetMezd"});
            String hql = "UPDATE " + MzdSloz.class.getName()
                    + " SET datumOd = null WHERE typSlozkyK = :typSloz AND "
                    + "skupSlozkyK = :skupSloz AND "
                    + "((rok = :rok AND mesic >= :mesic)"
                    + " OR (rok > :rok)) AND "
                    + "osoba = :osoba";
            Query query = session.createQuery(hql)
                    .setParameter("typSloz", "typSlozky.kopie")
                    .setParameter("skupSloz", "skupinaSlozky.doba")
                    .setParameter("rok", rokOd)
                    .setParameter("mesic", mesicOd)
                    .setParameter("osoba", osoba);
            query.executeUpdate();
            this.dao.callStoredProcedure("removeglotxvariable",
                    new Object[]{"zurnalTxName"});
        } catch (RuntimeException re) {
            MzdyDaoExceptionUtil.handleWriteRuntimeException(re, dao, session);
            return;
        } finally {
            dao.fireActionEvent("endWork");
        }
    }

    /**
     * Smaze slozky navazane na odmenu
     *
     * @param odmena {@link MzdSloz}
     */
    public void deletePomerOdmeny(MzdSloz odmena) throws WSDaoException {
        // Bulk-deletes every row whose odmena refers to the given reward, between the beginWork
        // and endWork events.
        Session session = this.dao.currentSession();
        this.dao.fireActionEvent("beginWork");
        String hql = "DELETE FROM " + MzdSloz.class.getName()
                + " WHERE odmena.id = :idOdmena";
        Query query = session.createQuery(hql).setParameter("idOdmena",
                odmena.getId());
        query.executeUpdate();
        this.dao.fireActionEvent("endWork");
    }

    /**
     * Read MIMORADNA ODM.VICE M. slozky od minimalního mesíce
     *
     * @param minRok      int
     * @param mesicMinRok int
     * @return {@link List}
     * @throws WSDaoException WSDaoException
     */
    public List<MzdSloz> findMimOdmenyMinRok(int minRok, int mesicMinRok) throws WSDaoException {
        // Matches reward rows by their kod text, diacritics included, rather than by catalogue
        // uuid. {sloz.*} expands into the columns that addEntity maps onto MzdSloz. Rows from the
        // given month of minRok onward are returned in year, then month order.
        Session session = dao.currentSession();
        String sql = "SELECT {sloz.*} FROM pmzdsloz sloz " +
                "WHERE sloz.kod = :mimOdmVm and " +
                " ((sloz.rok = :rok and sloz."
                + "mesic >= :mesic) or sloz.rok > :rok) order by rok, mesic";
        Query query = session.createNativeQuery(sql)
                .addEntity("sloz", MzdSloz.class)
                .setParameter("mimOdmVm", "MIMOŘÁDNÁ ODM.VÍCE M")
                .setParameter("rok", minRok)
                .setParameter("mesic", mesicMinRok);
        return query.list();
    }

    /**
     * Nacitani pomocnych slozek odmeny
     *
     * @param odmena {@link MzdSloz}
     * @return {@link List}< {@link MzdSloz}>
     * @throws WSDaoException WSDaoException
     */
    public List<MzdSloz> findPomSlozkyOdmeny(MzdSloz odmena) throws WSDaoException {
        LOG.debug("findPomSlozkyOdmeny(odmena={})", odmena);
        Session session = dao.currentSession();
        // Loads the POM.SLOŽ.ODM-VM helper rows linked to the reward, ordered by year and month.
        String sql = "SELECT {sloz.*} FROM pmzdsloz sloz " +
                "WHERE sloz.idOdmena = :idOdmena and sloz."
                + "kod = :kodPomSloz order by sloz.rok, sloz.mesic ";
        Query query = session.createNativeQuery(sql)
                .addEntity("sloz", MzdSloz.class)
                .setParameter("idOdmena", odmena.getId())
                .setParameter("kodPomSloz", "POM.SLOŽ.ODM-VM");
        return query.list();
    }

    /**
     * Najde posledni mesic, pro ktery uz probehl vypocet mezd
     *
     * @return datum s mesicem a rokem
     * @throws WSDaoException
     */
    public Calendar findDatumRokMesicPosledneVypoctenychMezd() throws WSDaoException {
        // Takes the month of the row with the latest datumOd, that is, the most recent calculation
        // stamp. Returns null when no row has one.
        Session session = dao.currentSession();
        String sql = "SELECT sloz.rok, sloz."
                + "mesic FROM "
                + "pmzdsloz sloz " +
                "WHERE sloz.datumOd is not null order by sloz.datumOd desc limit 1 ";
        Query query = session.createNativeQuery(sql);
        Object[] rokMesic = (Object[]) query.uniqueResult();
        if (rokMesic == null) {
            return null;
        }
        // Year, month and day come from the row; the other fields stay as
        // WSCalendarUtil.getActualCalendar(true) set them. mesic 1 becomes Calendar.MONTH 0.
        GregorianCalendar gc = (GregorianCalendar) WSCalendarUtil.getActualCalendar(true);
        gc.set(Calendar.YEAR, (Integer) rokMesic[0]);
        gc.set(Calendar.MONTH, ((Integer) rokMesic[1]) - 1);
        gc.set(Calendar.DAY_OF_MONTH, 1);
        return gc;
    }

    /**
     * Maps each given reward to an OdmenaSlozky built from the reward row and its linked row of
     * the given catalogue entry. Rewards without such a row get an empty OdmenaSlozky. A null or
     * empty list or a null catalogue entry gives a new empty map.
     */
    public Map<MzdSloz, OdmenaSlozky> findExSlozkyOldOdmeny(List<MzdSloz> odmeny, CisMzdSloz cisMzdSloz)
            throws WSDaoException {
        LOG.debug("findExSlozkyOldOdmeny(odmeny={}, cisMzdSloz={})", odmeny, cisMzdSloz);
        if (odmeny != null && cisMzdSloz != null && !odmeny.isEmpty()) {
            List<Integer> odmenyIds = new ArrayList<>();
            List<MzdSloz> odmenyList = new ArrayList<>();
            Map<Integer, MzdSloz> aktOdmeny = new HashMap<>();
            for (MzdSloz o : odmeny) {
                odmenyIds.add(o.getId());
                aktOdmeny.put(o.getId(), o);
                odmenyList.add(o);
            }
            Session session = dao.currentSession();
            // The WHERE filters on columns of the joined row, so the outer join keeps only rewards
            // that have a match, exactly like an inner join.
            String sql = "SELECT {oldOdmena.*}, {sloz.*} FROM pmzdsloz oldOdmena " +
                    "LEFT OUTER JOIN pmzdsloz sloz ON sloz." +
                    "idOdmena = oldOdmena.idmzdsloz" +
                    " WHERE sloz.idOdmena in (:idOdmeny) AND sloz.idCisMzdSloz = :idCisSloz ";
            Query query = session.createNativeQuery(sql)
                    .addEntity("oldOdmena", MzdSloz.class)
                    .addEntity("sloz", MzdSloz.class)
                    .setParameterList("idOdmeny", odmenyIds)
                    .setParameter("idCisSloz", cisMzdSloz.getId());
            List<Object[]> resList = query.list();
            Map<MzdSloz, OdmenaSlozky> exSlozkyOldOdmenyMap = new HashMap<>();
            for (Object[] res : resList) {
                MzdSloz oldOdmena = (MzdSloz) res[0];
                MzdSloz exPomSl = (MzdSloz) res[1];
                // oldOdmena is the reward row itself, with the same id, so the key is the caller's
                // own instance found through aktOdmeny. If a reward has several matching rows, the
                // last one read replaces the earlier ones.
                exSlozkyOldOdmenyMap.put(aktOdmeny.get(oldOdmena.getId()), new OdmenaSlozky(oldOdmena, exPomSl));
            }
            // The rewards left after removeAll, compared by MzdSloz equals, are the ones that
            // found no row.
            odmenyList.removeAll(exSlozkyOldOdmenyMap.keySet());
            for (MzdSloz o : odmenyList) {
                exSlozkyOldOdmenyMap.put(o, new OdmenaSlozky());
            }
            return exSlozkyOldOdmenyMap;
        }
        return new HashMap<>();
    }

    /**
     * Builds one clause per year, joined by OR, with the month numbers written straight into the
     * SQL. For year A with months {11, 12} and year B with {1}, it builds "(( ms.rok = A and
     * ms.mesic in (11, 12)) or ( ms.rok = B and ms.mesic in (1))) and ms.idosoba in (:osobaIds)".
     */
    private String createFilterForSlozkyMesicniSql(Map<Integer, Set<Integer>> roky) {
        String sql = "";
        for (Integer rok : roky.keySet()) {
            if (!sql.isEmpty()) {
                sql += " or ";
            }
            sql += "(" + " ms.rok = " + rok + " and ms.mesic in (" + WSStringUtils.join(roky.get(rok), ", ") + "))";
        }
        // obdobi jsou spojena pres OR, proto se musi uzavorkovat pred dalsimi podminkami
        sql = "(" + sql + ")";
        sql += " and ms.idosoba in (:osobaIds)";
        return sql;
    }

    @SuppressWarnings("unchecked")
    public List<Object[]> readSlevaSlozky(Map<Integer, Set<Integer>> roky, Set<OsobaHlav> osoby) throws WSDaoException {
        // An empty map would leave the filter as "()" and an empty person set would bind an empty
        // IN list, so both cases return the immutable empty list before any SQL is built.
        if (roky.isEmpty() || osoby.isEmpty()) {
            return Collections.emptyList();
        } else {
            String sqlFilter = createFilterForSlozkyMesicniSql(roky);
            Set<Integer> osobyIds = new HashSet<>();
            for (OsobaHlav o : osoby) {
                osobyIds.add(o.getId());
            }
            // Each result row is a pair [MzdSloz, PracPom]. The PracPom is the relation version
            // valid on the first day of the component's month, or null. Rows are limited to the
            // two discount uuids and to persons who, in that same month, have a relation version
            // with slevaSpFirma set. The fixed order is year, month, person, then component id.
            String sql = "SELECT {ms.*}, {pracPom.*} FROM pmzdsloz ms " +
                    " inner join pCisMzdSloz cis on ms."
                    + "IdCisMzdSloz = cis." +
                    "IdCisMzdSloz "
                    + " left outer join pPracPomHlav" +
                    " hlav on ms.IdPracPom = hlav." +
                    "IdPracPomHlav " +
                    " left outer join ppracpom pracPom on pracPom.idPracPomHlav = "
                    + "hlav.idPracPomHlav " +
                    " and (pracPom.platiOd is null or pracPom.platiOd <= make_date(ms.rok, "
                    + "ms.mesic, 1))"
                    + " and (pracPom.platiDo is null or pracPom.platiDo >= make_date(ms.rok, "
                    + "ms.mesic, 1)) "
                    + " where " + sqlFilter
                    + " and cis.Uuid in (:uuidSlevaSPFirma, :uuidSlevaSPFirmaAN)"
                    + " and ms.idosoba in (select oh.idosobahlav from posobahlav oh "
                    + " inner join ppracpom pp on pp.idosoba = oh.idosobahlav and pp.slevaSpFirma "
                    + "and (pp.platiOd is null or pp.platiOd <= make_date(ms.rok, ms.mesic, 1)) "
                    + "and (pp.platiDo is null or pp.platiDo >= make_date(ms.rok, ms.mesic, 1)))"
                    + " order by ms.Rok, ms.Mesic, ms.idosoba, ms.IdMzdSloz ";
            Session session = dao.currentSession();
            Query q = session.createNativeQuery(sql)
                    .addEntity("ms", MzdSloz.class)
                    .addEntity("pracPom", PracPom.class)
                    .setParameterList("osobaIds", osobyIds)
                    .setParameter("uuidSlevaSPFirma", "SLEVA_SP_FIRMA_KR")
                    .setParameter("uuidSlevaSPFirmaAN", "SLEVA_SP_FA_1P_A/N");
            List<Object[]> slevaSloz = (List<Object[]>) q.list();
            return slevaSloz;
        }
    }

    /**
     * @param pracPom pracovní pomer kterému bude pregenerována složka
     * @return všechny složky odměn k dogenerování
     * @throws WSDaoException
     */
    public List<MzdSloz> getPomMzdSlozOdmNaViceMesicuKPregenerovani(PracPom pracPom, Calendar datumOd, Calendar datumDo)
            throws WSDaoException {
        // Returns the reward rows that this relation header and person refer to through idodmena,
        // optionally limited by the month fragments. GROUP BY makes each reward id appear once in
        // the IN list.
        LOG.debug("getPomMzdSlozKDogenerovani(pracPom={})", pracPom);

        Session session = dao.currentSession();
        String filtrDatum = "";
        boolean isFilterDatumOd = datumOd != null;
        boolean isFilterDatumDo = datumDo != null;
        // With both calendars the LEFT and RIGHT fragments are joined by OR; with one, only its
        // fragment is added. Each parameter is bound below only when its fragment is present.
        if (isFilterDatumOd && isFilterDatumDo) {
            filtrDatum = "AND ( " + MZD_SLOZ_ODM_FILTER_DATUM_LEFT +
                    "OR " + MZD_SLOZ_ODM_FILTER_DATUM_RIGHT + ") ";
        } else if (isFilterDatumOd) {
            filtrDatum = "AND " + MZD_SLOZ_ODM_FILTER_DATUM_LEFT;
        } else if (isFilterDatumDo) {
            filtrDatum = "AND " + MZD_SLOZ_ODM_FILTER_DATUM_RIGHT;
        }
        String sql =
                "SELECT {s.*} " +
                        "FROM pmzdsloz AS s " +
                        "WHERE idmzdsloz IN " +
                        "    (SELECT idodmena " +
                        "     FROM pmzdsloz AS s " +
                        "     WHERE s.idpracpom = :idPracPom " +
                        "       AND s.idosoba = :idOsoba " +
                        "       AND s.idodmena IS NOT NULL "
                        + filtrDatum +
                        "     GROUP BY idodmena);";
        NativeQuery query = session.createNativeQuery(sql)
                .addEntity("s", MzdSloz.class)
                .setParameter("idPracPom", pracPom.getPracPomHlav().getId())
                .setParameter("idOsoba", pracPom.getOsoba().getId());
        if (isFilterDatumOd) {
            // Calendar.MONTH is zero-based, so 1 is added to match the stored mesic.
            query.setParameter("rokLeft", datumOd.get(Calendar.YEAR));
            query.setParameter("mesicLeft", datumOd.get(Calendar.MONTH) + 1);
        }
        if (isFilterDatumDo) {
            query.setParameter("rokRight", datumDo.get(Calendar.YEAR));
            query.setParameter("mesicRight", datumDo.get(Calendar.MONTH) + 1);
        }

        return query.list();
    }

    /**
     * Repeat the FROM and WHERE clauses written inline in getPocetOsobSlevaSpFirma, getSumSp and
     * getSumSlevaSp, with the same placeholders :rok, :mesic and :spUuid.
     */
    public static final String MZD_SLOZ_SLEVA_SP_FIRMA_FROM = "from pmzdsloz sloz inner join pcismzdsloz cis on sloz.idcismzdsloz = cis.idcismzdsloz ";
    public static final String MZD_SLOZ_SLEVA_SP_WHERE = "where sloz.rok = :rok and sloz.mesic = :mesic and cis.uuid = :spUuid ";
    public static final String MZD_SLOZ_SLEVA_SP_FIRMA_WHERE =
            "where sloz.rok = :rok and sloz.mesic = :mesic and cis.uuid = :spUuid and sloz.doubleX > 0";

    /**
     * Fragments for getPomMzdSlozOdmNaViceMesicuKPregenerovani that use the inner query's alias s.
     * The leading and trailing spaces keep the words apart when they are joined to "AND". The LEFT
     * fragment keeps later years whole and, within rokLeft, months from mesicLeft on. The RIGHT
     * fragment uses the placeholders rokRight and mesicRight.
     */
    public static final String MZD_SLOZ_ODM_FILTER_DATUM_LEFT =
            " (s.rok > :rokLeft " +
                    "OR (s.rok = :rokLeft AND mesic >= :mesicLeft)) ";
    public static final String MZD_SLOZ_ODM_FILTER_DATUM_RIGHT =
            " (s.rok > :rokRight " +
                    "OR (s.rok = :rokRight AND mesic >= :mesicRight)) ";
}
