/*
 * Keeps stock-taking rows in the spolinventura table and computes their book stock, using native
 * SQL on the Hibernate session that the wrapped WSGenericDao returns. STAV_SKLADOVYCH_KARET_K_DATU
 * is one shared query text that computes stock as of :doData per warehouse, price list item, card,
 * sarze and expirace. The insert, the single-item lookup and the bulk update each embed it as a
 * subquery and bind doData to the stock-taking's getDatZahaj(). Rows are inserted from chosen
 * stock cards, then their mnozMjKarta is refreshed in one update, and grouped views are read back
 * for a correcting document. Three of the five public methods pass runtime failures to
 * dao.handleRuntimeException and rethrow them wrapped.
 */
package cz.talretro.dao.skl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventura;
import cz.talretro.vo.skl.PolInventuraView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;

/**
 * Each method asks dao.currentSession() for its session at call time, so the class keeps no
 * session or query state between calls.
 */
public class InventuraDao {

    /**
     * Protected, so subclasses can reach the same session source and event and error hooks.
     */
    protected WSGenericDao dao;

    /**
     * Gives one row per card, warehouse, price list item, sarze and expirace. Counted quantities
     * are summed over the group for each wave and unit column, while mnozMjKarta takes max. For
     * example, rows with mnozMjReal 3 and 4 and mnozMjKarta 10 each give 7 and 10, not 7 and 20.
     * min(idpolinventura) is the group's id and sets the order.
     */
    private static final String POLOZKY_INVENTURY_SGRUPOVANE_SQL =
        " select min(p.idpolinventura) as idpolinventura, max(lastupdate) as lastupdate, " +
        "  idkarty, max(idinventury) as idinventury, " +
        "  sum(mnozMjReal) as mnozMjReal, " +
        "  sum(mnozMjReal2) as mnozMjReal2, " +
        "  sum(mnozMjReal3) as mnozMjReal3, " +
        "  sum(mnozMjRealVlna2) as mnozMjRealVlna2, " +
        "  sum(mnozMjReal2Vlna2) as mnozMjReal2Vlna2, " +
        "  sum(mnozMjReal3Vlna2) as mnozMjReal3Vlna2, " +
        "  sum(mnozMjRealVlna3) as mnozMjRealVlna3, " +
        "  sum(mnozMjReal2Vlna3) as mnozMjReal2Vlna3, " +
        "  sum(mnozMjReal3Vlna3) as mnozMjReal3Vlna3, " +
        "  sum(mnozMjRealVlna4) as mnozMjRealVlna4, " +
        "  sum(mnozMjReal2Vlna4) as mnozMjReal2Vlna4, " +
        "  sum(mnozMjReal3Vlna4) as mnozMjReal3Vlna4, " +
        "  max(mnozMjKarta) as mnozMjKarta, " +
        "  max(idmj) as idmj, max(idmj2) as idmj2, max(idmj3) as idmj3, " +
        "  idsklad, idcenik, sarze, expirace from spolinventura p where idinventury = :idInventury group by p.idkarty, idsklad, idcenik, sarze, expirace " +
        "order by idpolinventura ";

    /**
     * Wraps the grouped query and keeps a group only if the first-unit count of some wave is
     * non-null and differs from mnozMjKarta. For example, 7 against 10 is kept, while a group
     * whose four wave counts are all null is dropped. Mj2 and Mj3 counts are not compared.
     */
    private static final String POLOZKY_PRO_GENEROVANI_OPRAVNEHO_DOKLADU_SQL =
        "select * from " +
        "(  select min(p.idpolinventura) as idpolinventura, max(lastupdate) as lastupdate, " +
        "  idkarty, max(idinventury) as idinventury, " +
        "  sum(mnozMjReal) as mnozMjReal, " +
        "  sum(mnozMjReal2) as mnozMjReal2, " +
        "  sum(mnozMjReal3) as mnozMjReal3, " +
        "  sum(mnozMjRealVlna2) as mnozMjRealVlna2, " +
        "  sum(mnozMjReal2Vlna2) as mnozMjReal2Vlna2, " +
        "  sum(mnozMjReal3Vlna2) as mnozMjReal3Vlna2, " +
        "  sum(mnozMjRealVlna3) as mnozMjRealVlna3, " +
        "  sum(mnozMjReal2Vlna3) as mnozMjReal2Vlna3, " +
        "  sum(mnozMjReal3Vlna3) as mnozMjReal3Vlna3, " +
        "  sum(mnozMjRealVlna4) as mnozMjRealVlna4, " +
        "  sum(mnozMjReal2Vlna4) as mnozMjReal2Vlna4, " +
        "  sum(mnozMjReal3Vlna4) as mnozMjReal3Vlna4, " +
        "  max(mnozMjKarta) as mnozMjKarta, " +
        "  max(idmj) as idmj, max(idmj2) as idmj2, max(idmj3) as idmj3, " +
        "  idsklad, idcenik, sarze, expirace from spolinventura p where idinventury = :idInventury group by p.idkarty, idsklad, idcenik, sarze, expirace " +
        "order by idpolinventura ) as a where " +
        "((mnozMjReal is not null and mnozMjReal <> mnozMjKarta) " +
        "       or (mnozMjRealVlna2 is not null and mnozMjRealVlna2 <> mnozMjKarta) " +
        "       or (mnozMjRealVlna3 is not null and mnozMjRealVlna3 <> mnozMjKarta) " +
        "       or (mnozMjRealVlna4 is not null and mnozMjRealVlna4 <> mnozMjKarta)) ";

    /**
     * A constant, so every ternary on it is settled when the class loads. As it is false,
     * idvyrobnicislo is always a null integer and no idvyrobnicislo conditions are added.
     */
    private static final boolean VYR_CISLA_SUPPORTED = false;

    /**
     * The first branch covers items without sarze or expirace tracking. It takes pocatMj for the
     * period that contains doData, subtracts planned quantities of non-cancelled lines where
     * mnozMj is 0, then adds prijem lines and subtracts all other lines. For example, 10 − 2 + 5 −
     * 3 = 10. The second branch gives, per tracked line, what remains after sfifovazby links to
     * issue lines up to doData. doData must fall in exactly one nucetobdobi period, and with none
     * no card matches. Cards with no movement still appear, at 0.
     */
    private static final String STAV_SKLADOVYCH_KARET_K_DATU =
            "SELECT " +
            "    sum(coalesce(s.mnozMjKarta, 0.0)) AS mnozMjKarta, " +
            "    k.idskladu AS idSklad, " +
            "    k.idcenik AS idCenik, " +
            "    k.idKarty AS idKarty, " +
            "    s.sarze AS sarze, " +
            "    s.expirace AS expirace, " +
            "    s.idvyrobnicislo as idvyrobnicislo " +
            "FROM skarty AS k " +
            "LEFT JOIN ( " +
            "   SELECT " +
            "           max(sk.pocatMj) - coalesce(max(pozadavky.summnozmjplan), 0.0) " +
            "               + coalesce(sum(CASE WHEN d.typpohybuk = 'typPohybu.prijem' THEN mnozMj ELSE -mnozMj END), 0.0) AS mnozMjKarta, " +
            "           sk.idskladu AS idSklad, " +
            "           sk.idcenik AS idCenik, " +
            "           NULL AS expirace, " +
            "           NULL AS sarze, " +
            (VYR_CISLA_SUPPORTED ?
            "           null AS idvyrobnicislo " :
            "           cast(NULL as integer) AS idvyrobnicislo ") +
            "    FROM skarty sk " +
            "           LEFT JOIN dpolsklad p ON sk.idcenik = p.idcenik " +
            "               AND sk.idskladu = p.idbspskl " +
            "               AND NOT p.storno " +
            "               AND p.datVyst <= :doData " +
            "               AND p.idkarty = sk.idkarty " +
            "          LEFT JOIN ddoklsklad d ON p.iddoklsklad = d.iddoklsklad " +
            "           LEFT JOIN (SELECT idcenik, idbspskl, sum(ps.mnozMjPlan) AS summnozmjplan " +
            "                      FROM dpolsklad ps " +
            "                      WHERE ps.mnozMj = 0.0 AND ps.mnozMjPlan <> 0.0 AND ps.datVyst <= :doData AND NOT ps.storno GROUP BY ps.idcenik, ps.idbspskl) AS pozadavky " +
            "               ON pozadavky.idcenik = sk.idcenik AND pozadavky.idbspskl = sk.idskladu " +
            "           JOIN ccenik c ON c.idcenik = sk.idcenik " +
            "    WHERE " +
            "        NOT c.evidsarze " +
            "        AND NOT c.evidexpir " +
            "        AND NOT c.sada " +
            "        AND sk.iducetobdobi = (SELECT iducetobdobi FROM nucetobdobi WHERE platioddata <= :doData AND :doData <=  platidodata) " +
            "    GROUP BY sk.idskladu, sk.idcenik " +
            "   UNION ALL " +
            "    SELECT " +
            "           CASE WHEN d.typpohybuk = 'typPohybu.prijem' THEN p.mnozmj - coalesce(vydano.kusu, 0.0) " +
            "                WHEN d.typpohybuk = 'typPohybu.vydej' AND p.mnozmj = 0.0 AND p.mnozmjplan > 0 THEN -p.mnozmjplan " +
            "                ELSE (- p.mnozmj) - coalesce(vydano.kusu, 0.0) END AS mnozMjKarta, " +
            "           p.idbspskl AS idSklad, " +
            "           p.idcenik AS idCenik, " +
            "           (CASE WHEN c.evidexpir THEN p.expirace END) AS expirace, " +
            "           (CASE WHEN c.evidsarze AND p.sarze != '' THEN p.sarze ELSE NULL END) AS sarze, " +
            (VYR_CISLA_SUPPORTED ?
            "           p.idvyrobnicislo AS idvyrobnicislo " :
            "           cast(NULL AS integer) AS idvyrobnicislo ") +
            "    FROM dpolsklad p " +
            "             LEFT JOIN ddoklsklad d ON ((p.iddoklsklad = d.iddoklsklad)) " +
            "             JOIN ccenik c ON c.idcenik = p.idcenik " +
            "             LEFT JOIN (SELECT fv.idpolskladprijem, sum(fv.kusu) AS kusu " +
            "                          FROM sfifovazby fv " +
            "                               JOIN dpolsklad ps ON ps.idpolsklad = fv.idpolskladvydej " +
            "                         WHERE ps.storno = false AND (cast(:doData AS date) IS NULL OR ps.datvyst <= :doData) " +
            "                         GROUP BY fv.idpolskladprijem) AS vydano ON vydano.idpolskladprijem = p.idpolsklad " +
            "    WHERE ((d.typpohybuk = 'typPohybu.prijem' AND p.mnozmj >= 0.0 AND ((p.mnozmj - coalesce(vydano.kusu, 0.0)) > 0)) " +
            "        OR (d.typpohybuk = 'typPohybu.vydej' AND p.mnozmj < 0.0 AND (((- p.mnozmj) - coalesce(vydano.kusu, 0.0)) > 0)) " +
            "        OR (d.typpohybuk = 'typPohybu.vydej' AND p.mnozmj = 0.0 AND p.mnozmjplan > 0)) " +
            " AND (c.evidsarze OR c.evidexpir) " +
            "      AND NOT p.storno " +
            "      AND NOT c.sada " +
            "      AND p.datvyst <= :doData " +
            " ) s ON k.idcenik = s.idCenik AND k.idskladu = s.idSklad " +
            "JOIN ccenik cc on k.idcenik = cc.idcenik " +
            "WHERE k.iducetobdobi = (SELECT iducetobdobi FROM nucetobdobi WHERE platioddata <= :doData AND :doData <=  platidodata) " +
            "  AND NOT cc.sada " +
            "GROUP BY idSklad, k.idCenik, k.idkarty, sarze, expirace, idvyrobnicislo";

    /**
     * Rows with no matching stock row get 0.0. An empty spi.sarze matches a null stock sarze. Only
     * rows whose value actually changes are written, so the update count reports changed rows.
     */
    private static final String AKTUALIZUJ_STAVY_NA_POLOZKACH =
    	"update spolinventura as pi set mnozMjKarta = ssk.mnozMjKarta " +
        "from (select spi.idpolinventura, spi.idcenik, spi.idSklad, spi.sarze, spi.expirace, coalesce(sk.mnozMjKarta, 0.0) as mnozMjKarta " +
        "   from spolinventura as spi " +
        "   left join (" + STAV_SKLADOVYCH_KARET_K_DATU + ") as sk " +
        "       on spi.idsklad = sk.idSklad " +
        "        and spi.idcenik = sk.idCenik " +
        "        and (sk.sarze is null and nullif(spi.sarze, '') is null or spi.sarze = sk.sarze) " +
        "        and ((sk.expirace is null and spi.expirace is null) or spi.expirace = sk.expirace) " +
        (VYR_CISLA_SUPPORTED
            ? "        and (sk.idvyrobnicislo is null and spi.idvyrobnicislo is null or spi.idvyrobnicislo = sk.idvyrobnicislo) "
            : "") +
        "   where spi.idinventury = :idInventury) as ssk " +
        "where pi.idpolinventura = ssk.idpolinventura " +
        "   and pi.mnozMjKarta != ssk.mnozMjKarta ";

    public InventuraDao(WSGenericDao dao) {
        this.dao = dao;
    }

    /**
     * jenRozdilne selects the filtered differences query, and ignorovatNull is not read. The raw
     * list is unchecked because NativeQuery is used without a type.
     */
    @SuppressWarnings({"unchecked"})
    public List<PolInventuraView> findPolozkyProGenerovaniOpravnehoDokladu(
    					int idInventury, final boolean jenRozdilne, final boolean ignorovatNull) throws WSDaoException {
    	try {
    		Session session = dao.currentSession();
    		String sql =  (jenRozdilne
    				?  POLOZKY_PRO_GENEROVANI_OPRAVNEHO_DOKLADU_SQL
    				: POLOZKY_INVENTURY_SGRUPOVANE_SQL);

    		NativeQuery query = session.createNativeQuery(sql);
    		query.setParameter("idInventury", idInventury);

			// addEntity maps each row by column name, so every alias in both queries must match a
			// mapped column of PolInventuraView.
			query.addEntity(PolInventuraView.class);
			List<PolInventuraView> result = query.list();

			return result;
    	} catch (RuntimeException exc) {
    		// The raw exception goes to the dao's handler first, and only then is it wrapped with
    		// its message and cause.
    		dao.handleRuntimeException(exc);
    		throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
    	}
    }

    /**
     * The sarze and expirace clauses are chosen in Java, so the SQL text differs from call to
     * call. If the item tracks sarze, a given sarze must match exactly, and a null or empty one
     * matches null or ''. If it does not track sarze, only null sarze matches, whatever is passed.
     * For example, evidSarze false and sarze "A" tests sarze is null. A null inventura, cenik or
     * sklad returns false without a query.
     */
    public boolean obsahujeInventuraUzPolozku(Inventura inventura, Cenik cenik, Bsp sklad, String sarze, Calendar expirace) throws WSDaoException {
        try {
            if (inventura == null || cenik == null || sklad == null) {
                return false;
            }
            final Session session = dao.currentSession();
            final String sql =
                    "select 1 from spolinventura "
                    + "where idcenik = :idCenik and idsklad = :idSklad and idinventury = :idInventura "
                    + "     and (case when :isEvidSarze then " + (!WSValidationUtil.isEmpty(sarze) ? "sarze = :sarze" : "sarze is null or sarze = ''" ) + " else sarze is null end) "
                    + "     and (case when :isEvidExpir then " + (expirace != null ? "expirace = :expir" : "expirace is null") + " else expirace is null end)";
            final NativeQuery query = session.createNativeQuery(sql);
            query.setParameter("idInventura", inventura.getId());
            query.setParameter("idCenik", cenik.getId());
            query.setParameter("idSklad", sklad.getId());
            query.setParameter("isEvidSarze", (cenik.isEvidSarze()));
            query.setParameter("isEvidExpir", (cenik.isEvidExpir()));
            // Binds sarze and expir only when their placeholders were put into the text, since
            // binding a name the query lacks fails.
            if (!WSValidationUtil.isEmpty(sarze)) {
                query.setParameter("sarze", sarze);
            }
            if (expirace != null) {
                query.setParameter("expir", expirace);
            }
            // Limits the result to one row, so duplicate rows cannot make uniqueResult throw; any
            // row means true.
            query.setMaxResults(1);
            return (query.uniqueResult() != null);
        } catch (RuntimeException exc) {
            dao.handleRuntimeException(exc);
            throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
        }
    }

    /**
     * Inserts one row per stock-query row whose idkarty is in ids. That is one row per distinct
     * sarze and expirace, or one row with both null. NOT EXISTS skips keys the stock-taking
     * already holds, so repeating a call with the same ids inserts 0. Stock as of getDatZahaj()
     * only picks the rows. Runtime exceptions reach the caller unwrapped. The return value is the
     * number inserted.
     */
    public int insertPolozky(final Inventura inventura,
                             final List<Integer> ids,
                             final Double initialValue) throws WSDaoException {
        final Session session = dao.currentSession();
        // initialValue is written into the SQL text. A null gives a null counted quantity, and 5.0
        // gives 5.0. Book stock starts at 0.0. The units are the price list item's, as an item
        // made from a stock card takes them.
        final String sql = "insert into spolinventura (idkarty, idinventury, mnozMjReal, mnozMjKarta, idsklad, idcenik, sarze, expirace, idmj, idmj2, idmj3) "
                + "select s.idkarty, :idInventura as idinventury, " + initialValue + " as mnozMjReal, 0.0 as mnozMjKarta, idsklad as idsklad, s.idcenik as idcenik, "
                + "s.sarze as sarze, s.expirace as expirace, c.idmj1, c.idmj2, c.idmj3 "
                + "from (" + STAV_SKLADOVYCH_KARET_K_DATU + ") as s join ccenik c on c.idcenik = s.idcenik "
                + "where s.idkarty in (:inKarty) "
                + "  and not exists " +
                "(select 1 from spolinventura spol where spol.idinventury = :idInventura and spol.idcenik = s.idcenik and spol.idsklad = s.idsklad and " +
                "case when s.sarze is null then (spol.sarze is null or spol.sarze = '') else s.sarze = spol.sarze end and " +
                "case when s.expirace is null then spol.expirace is null else s.expirace = spol.expirace end" +
                (VYR_CISLA_SUPPORTED ? " and case when s.idvyrobnicislo is null then spol.idvyrobnicislo is null else s.idvyrobnicislo = spol.idvyrobnicislo end);" : ");");
        final NativeQuery query = session.createNativeQuery(sql);
        query.setParameter("idInventura", inventura.getId());
        query.setParameterList("inKarty", ids);
        // doData must be bound here, because the embedded stock query reads it several times.
        query.setParameter("doData", inventura.getDatZahaj());

        return query.executeUpdate();
    }

    /**
     * Returns 0.0 if the item or its stock-taking, warehouse or price list item is missing, if no
     * row matches, or if the value is null. A null expirace only matches rows whose expirace is
     * null.
     */
    public double getStavNaPolozce(final PolInventura polInventura) throws WSDaoException {
        if (polInventura == null
                || polInventura.getInventura() == null
                || polInventura.getSklad() == null
                || polInventura.getCenik() == null
                ) {
            return 0.0;
        }

        // prazdna sarze se porovnava jako polozka bez sarze
        final String sql =
            "select ssk.mnozMjKarta from (" + STAV_SKLADOVYCH_KARET_K_DATU + ") as ssk " +
            "where ssk.idsklad = :idsklad " +
            "   and ssk.idcenik = :idcenik " +
            (polInventura.getSarze() != null
                ? " and ssk.sarze is not distinct from nullif(:sarze, '') "
                : " and ssk.sarze is null ") +
            (polInventura.getExpirace() != null
                ? " and ssk.expirace = :expirace "
                : " and ssk.expirace is null ");

        final Session session = dao.currentSession();
        final NativeQuery query = session.createNativeQuery(sql);
        query.setParameter("doData", polInventura.getInventura().getDatZahaj());
        query.setParameter("idsklad", polInventura.getSklad().getId());
        query.setParameter("idcenik", polInventura.getCenik().getId());
        // setNotNullParam mirrors the conditional clauses above: a null sarze or expirace has no
        // placeholder in the text, so nothing is bound.
        setNotNullParam(query, "sarze", polInventura.getSarze());
        setNotNullParam(query, "expirace", polInventura.getExpirace());

        double vysledek = 0.0;
        final List results = query.list();
        // Only the first returned row is read. The sum comes back as BigDecimal and is converted
        // to double.
        if (results.size() > 0) {
            final Object value = results.get(0);
            if (value != null) {
                vysledek = ((BigDecimal) value).doubleValue();
            }
        }
        return vysledek;
    }

    /**
     * Brackets the update with beginWork and endWork events, and endWork fires in finally even
     * when the update fails. Failures are rethrown with a localized title, falling back to the
     * Czech default text. The return value is the number of rows whose mnozMjKarta changed.
     */
    public int aktualizujStavyNaPolozkach(final Inventura inventura) throws WSDaoException {
        dao.fireActionEvent("beginWork");
        try {
            final Session session = dao.currentSession();
            final NativeQuery query = session.createNativeQuery(AKTUALIZUJ_STAVY_NA_POLOZACH_SQL());

            query.setParameter("doData", inventura.getDatZahaj());
            query.setParameter("idInventury", inventura.getId());
            return query.executeUpdate();
        } catch (final RuntimeException exception) {
            dao.handleRuntimeException(exception);
            final String errMsg = WSConfig.getMessageTitle("daoZaznamNepodariloUlozit", "Záznam se nepodařilo uložit do databáze!");
            throw new WSDaoLocalizedException(errMsg + "\n HibernateException: " + exception.getMessage(), exception);
        } finally {
            dao.fireActionEvent("endWork");
        }
    }

    private static String AKTUALIZUJ_STAVY_NA_POLOZACH_SQL() {
        return AKTUALIZUJ_STAVY_NA_POLOZKACH;
    }

    /**
     * Skips null values, so a null value must go with a query text that has no such placeholder.
     */
    private void setNotNullParam(final NativeQuery query, final String paramName, final Object value) {
        if (value != null) {
            query.setParameter(paramName, value);
        }
    }
}
