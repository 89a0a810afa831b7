/*
 * Serves the monthly payroll summary view and the payroll tasks started from it. Each AktualMzdy
 * row comes from an SQL subselect, built by createSqlSubselect, that groups payroll components
 * (pmzdsloz) by person, optionally by employment, and by year and month, summing one column per
 * row of VYZNAMY_K and UUIDS; the same VYZNAMY_K table later drives the yearly payroll-ledger
 * pivot in createDataForMzdovyList. Around the view the class starts calculations through
 * VypocetMezdHelper, creates and deletes generated liabilities and their links inside
 * transactions, collects pay-slip and absence data, and answers notice and tax-relief questions
 * for a given year and month. Much of the work goes to sibling BL objects looked up by form id
 * through getVoBL. The pay-slip methods share the osobaPaska, slozkyPaska and pracPomPaska fields,
 * and createSqlSubselect needs activeProps to be set through initParameters or setActiveSumProps
 * first.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.impl.WSPostgreSQLDaoImpl;
import cz.talretro.dao.mzdy.AktualMzdyDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdVazbaZav;
import cz.talretro.vo.mzdy.MzdovyListInfo;
import cz.talretro.vo.mzdy.MzdovyListNepritInfo;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.VyplatniPaskaInfo;
import cz.talretro.vo.reports.PotOZdanPrijmech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.Hibernate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Passes AktualMzdy as the value-object class to UctoViewBLImpl; each instance keeps its own
 * activeProps, groupByPracPom and pay-slip fields, so the SQL it builds and the pay-slip data it
 * holds depend on the calls made on that instance before.
 */
public class AktualMzdyBLImpl extends UctoViewBLImpl {

    private static final Logger LOG = LoggerFactory.getLogger(AktualMzdyBLImpl.class);

    /**
     * Value-object class given both to the superclass constructor and to the nested DAO created in
     * createDao.
     */
    private static final Class VO_CLAZZ = AktualMzdy.class;

    // indexy v radku VYZNAMY_K
    private static final int COLUMN_POSTFIX_INDEX = 3;
    /**
     * Position 4 of a VYZNAMY_K row: when present it names a second component column that
     * VYZNAM_ALT_SQL reads whenever the first column is zero; only the socPojFirma and socPojCelk
     * rows with order 44 and 46 have it.
     */
    private static final int ALTERNATIVE_COLUMN_INDEX = 4;
    /**
     * Position 2 of a VYZNAMY_K row holds the ledger order as a decimal string;
     * getPoradiForMzdovyList parses it, and rows with null there are left out of the ledger.
     */
    private static final int MZDOVY_LIST_INDEX = 2;

    // konstanty pro zobrazení upozornění na nastavení dětí pro rok 2015
    private static final int UPOZORNENI_NASTAVENI_DETI_MESIC = 1;
    /**
     * Together with UPOZORNENI_NASTAVENI_DETI_MESIC, fixes the single year and month in which
     * mameZobrazitUpozorneniNastaveniDeti can return true.
     */
    private static final int UPOZORNENI_NASTAVENI_DETI_ROK = 2015;

    //uuid priznaku pro upozorneni -  zda uz bylo upozorneni v tomto programu zobrazeno
    private static final String UPOZORNENI_ODMENY_ZOBRAZENO = "UPOZORNENI_ODMENY_ZOBRAZENO";
    public static final String INFO_DOVOLENA_ZOBRAZENO_X = "INFO_DOVOLENA_X";
    public static final String INFO_DOVOLENA_DNI_ZOBRAZENO_X = "INFO_DOVOLENA_DNI_ZOBRAZENO_X";

    /**
     * When true, createSqlSubselect selects and groups by M.idPracPom, giving one row per person,
     * employment and month; when false the idPracPom column is a typed null and rows are per
     * person and month.
     */
    private boolean groupByPracPom = false;


    // vyznamK; sloupec mzd. slozky; poradi pro mzdovy list; pripona nazvu vysledneho sloupce; alternativni sloupec
    public static final String[][] VYZNAMY_K = {
            {"vyznamSlozky.dobaFond", "hodiny", "1"},
            {"vyznamSlozky.dobaOdpr", "hodiny", "2"},
            {"vyznamSlozky.svatek", "hodiny", "3", "Hodiny"},
            {"vyznamSlozky.weekend", "hodiny", "4", "Hodiny"},
            {"vyznamSlozky.prescas", "hodiny", "5", "Hodiny"},
            {"vyznamSlozky.dobaNeodpr", "hodiny", "6"},
            {"vyznamSlozky.svatekNahrada", "hodiny", "7", "Hodiny"},
            {"vyznamSlozky.dobaOdpr", "dnyPrac", "8", "Dny"},
            {"vyznamSlozky.nemoc", "dnyKal", "9"},
            {"vyznamSlozky.dobaDovol", "hodiny", "10"},
            {"vyznamSlozky.dobaVolnoPlac", "hodiny", "11"},
            {"vyznamSlozky.dovolVybrano", "hodiny", "12"},
            {"vyznamSlozky.dovolZbyva", "hodiny", "13"},
            {"vyznamSlozky.dovolZbyvaPoKraceni", "hodiny", "14"},
            {"vyznamSlozky.mzdaMesicni", "castMzd", "15"},
            {"vyznamSlozky.odmeny", "castMzd", "16"},
            {"vyznamSlozky.dobaDovol", "castMzd", "17", "Castka"},
            {"vyznamSlozky.dobaVolnoPlac", "castMzd", "18", "Castka"},
            {"vyznamSlozky.nahradaNeschop", "castMzd", "19"},
            {"vyznamSlozky.prispIzolacka", "castMzd", "20"},
            {"vyznamSlozky.slevaSpFirma", "doubleX", "21"},
            {"vyznamSlozky.refundNeschop", "castMzd", "22"},
            {"vyznamSlozky.mzdaNahrada", "castMzd", "23"},
            {"vyznamSlozky.svatek", "castMzd", "24", "Castka"},
            {"vyznamSlozky.weekend", "castMzd", "25", "Castka"},
            {"vyznamSlozky.prescas", "castMzd", "26", "Castka"},
            {"vyznamSlozky.prescasPripl", "castMzd", "27"},
            {"vyznamSlozky.nocniPripl", "castMzd", "28"},
            {"vyznamSlozky.svatekNahrada", "castMzd", "29"},
            {"vyznamSlozky.premieProc", "castMzd", "30"},
            {"vyznamSlozky.premiePevna", "castMzd", "31"},
            {"vyznamSlozky.premieProcUkaz", "castMzd", "32"},
            {"vyznamSlozky.podilNaZisku", "castMzd", "33"},
            {"vyznamSlozky.bezneNahrady", "castMzd", "34"},
            {"vyznamSlozky.hrubaMzda", "castMzd", "35"},
            {"vyznamSlozky.nepenezPrijmy", "castMzd", "36"},
            {"vyznamSlozky.hrubaPrumer", "castMzd", "37"},
            {"vyznamSlozky.pracPracPrum", "castkaHod", "38"},
            {"vyznamSlozky.socPojZakl", "zaklMzd", "39"},
            {"vyznamSlozky.socPojZaklSniz", "zaklMzd", "40"},
            {"vyznamSlozky.socPojFirmaSniz", "doubleX", "41"},
            {"vyznamSlozky.socPojFirmaSnizZap", "procMzd", null},
            {"vyznamSlozky.socPojCelkSniz", "doubleX", "43"},
            {"vyznamSlozky.socPojFirma", "doubleX", "44", null, "castMzd"},
            {"vyznamSlozky.socPojPrac", "castMzd", "45"},
            {"vyznamSlozky.socPojCelk", "doubleX", "46", null, "castMzd"},
            {"vyznamSlozky.zdravPojZakl", "zaklMzd", "47"},
            {"vyznamSlozky.zdravPojFirma", "castMzd", "48"},
            {"vyznamSlozky.zdravPojPrac", "castMzd", "49"},
            {"vyznamSlozky.zdravPojCelk", "castMzd", "50"},
            {"vyznamSlozky.superhrubaMzda", "zaklMzd", "51"},
            {"vyznamSlozky.danVypocet", "castMzd", "52"},
            {"vyznamSlozky.danSlevPrac", "castMzd", "53"},
            {"vyznamSlozky.slevaDeti", "castMzd", "54"},
            {"vyznamSlozky.danSlevSum", "castMzd", "55"},
            {"vyznamSlozky.dan", "castMzd", null},
            {"vyznamSlozky.danZaklSraz", "zaklMzd", "57"},
            {"vyznamSlozky.danZaklSrazSum", "zaklMzd", "58"},
            {"vyznamSlozky.danZaklSum", "zaklMzd", "59"},
            {"vyznamSlozky.danSrazka", "castMzd", "60"},
            {"vyznamSlozky.danRezident", "castMzd", "61"},
            {"vyznamSlozky.danZaloha", "castMzd", "62"},
            {"vyznamSlozky.danBonus", "castMzd", "63"},
            {"vyznamSlozky.cistaMzda", "castMzd", "64"},
            {"vyznamSlozky.srazkaSporeni", "castMzd", "65"},
            {"vyznamSlozky.zalohaRadna", "castMzd", "66"},
            {"vyznamSlozky.zalohaMimoradna", "castMzd", "67"},
            {"vyznamSlozky.dobirka", "castMzd", "68"},
            {"vyznamSlozky.socPojZaklDp", "zaklMzd", null},
            {"vyznamSlozky.socPojCelkDp", "castMzd", null},
            {"vyznamSlozky.socPojSleva", "castMzd", null},
            {"vyznamSlozky.nepritCelk", "dnyPrac", null},
            {"vyznamSlozky.socPojCelk", "procMzd", null, "Spada"},
            {"vyznamSlozky.prostrediPripl", "castMzd", null},
            {"vyznamSlozky.stravenkySrazka", "castMzd", null},
            {"vyznamSlozky.stravenkyDoLim", "castMzd", null},
            {"vyznamSlozky.stravenkyNadLim", "castMzd", null}
    };

    /**
     * <pre>
     * [UUID slozky, sloupec mzd. slozky, nazev vysledneho sloupce]
     * hodnota je suma sloupce pres slozky s danym UUID
     * </pre>
     */
    public static final String[][] UUIDS = {
            {"SPORENI_DUCHOD", "castMzd", "duchodSpor"},
            {"ZAKLAD_DANE_NEZAOKR.", "zaklMzd", "zakladDaneNezaokr"}
    };

    /**
     * Opening of the subselect: the inner query takes min(idmzdsloz) as the row id and min() over
     * person fields, because only person, year and month (and optionally employment) are grouped.
     * datumVypocet is the earliest datumOd of copy-type components in the time group, or null when
     * there are none, since min skips nulls. jmeno joins surname and first name with coalesce so a
     * missing part becomes an empty string, then trims, so a row with only a surname gives just
     * that surname.
     */
    private static final String SQL_BEGIN = "(select * from "
            + "(select min(idmzdsloz) as idaktualmzdy, M.idosoba as idosobahlav, :pracPomSelect as idPracPom, rok, mesic, "
            + " min(case when M.typslozkyk = 'typSlozky.kopie' and M.skupslozkyk = 'skupinaSlozky.doba' then datumOd else null end) as datumVypocet, "
            + "date (M.rok || '-' || M.mesic || '-01') as datum, min(O.osbcis) as osbcis, min(H.password) as password, trim(both ' ' from min(coalesce(O.prijmeni,'') || ' ' || coalesce(O.jmeno,''))) as jmeno, "
            + "min(O.idosoba) as idosoba, min(O.idzdravpoj) as idzdravpoj, min(O.idstredisko) as idstredisko, min(O.idskuposob) as idskuposob\n";

    /**
     * Closing part: the person record joined is the version valid on the last day of the month,
     * computed as the first of the month plus one month minus one day, so month 4 is checked on
     * day 30 and a version ending earlier in that month is not joined. Left joins keep component
     * rows that have no person header or no valid version. The trailing ") as A )" wraps the whole
     * query in parentheses so it can stand as a table expression.
     */
    private static final String SQL_END = " from pmzdsloz as M "
            + "inner join pcismzdsloz as C on (M.idcismzdsloz = C.idcismzdsloz) "
            + "   left outer join posobahlav as H on H.idosobahlav = M.idosoba "
            + "  left outer join posoba as O on (O.idosobahlav = M.idosoba and "
            + "    (O.platiod is null or O.platiod <= (date (M.rok || '-' || M.mesic || '-01') + interval '1 month' - interval '1 day')) and "
            + "    (O.platido is null or O.platido >= (date (M.rok || '-' || M.mesic || '-01') + interval '1 month' - interval '1 day')))"
            + " group by M.idosoba :pracPomGroupBy, rok, mesic) as A )";

    /**
     * Template for one summed column: values of :column count only for components whose catalogue
     * meaning equals :vyznam, others add 0, and coalesce turns a null sum into 0.
     */
    private static final String VYZNAM_SQL = ", coalesce(sum(case when C.vyznamk = ':vyznam' then M.:column else 0 end), 0) as :sloupec\n";
    /**
     * Same sum with a per-component fallback: a component whose :column is 0 but whose :colAlt is
     * not contributes :colAlt. For the socPojFirma row, a component with doubleX 0 and castMzd
     * 1500 adds 1500, while one with doubleX 800 adds 800 whatever its castMzd.
     */
    private static final String VYZNAM_ALT_SQL = ", coalesce(sum(case when C.vyznamk = ':vyznam' then case when (M.:column = 0 and M.:colAlt <> 0) then M.:colAlt else M.:column end "
            + "else 0 end), 0) as :sloupec\n";
    /**
     * Emits a constant 0 under the column name, so the select list has the same columns whatever
     * activeProps holds.
     */
    private static final String VYZNAM_SQL_0 = ", 0 as :sloupec\n";
    /**
     * Like VYZNAM_SQL but matches the catalogue uuid instead of the meaning, for the rows of
     * UUIDS.
     */
    private static final String UUID_SQL = ", coalesce(sum(case when C.uuid = ':uuid' then M.:column else 0 end), 0) as :sloupec\n";

    /**
     * Must be non-null before createSqlSubselect runs, since it calls contains on it for every
     * table row; holds result column names such as svatekHodiny or duchodSpor.
     */
    private Set<String> activeProps; // sloupce pouzivane ve vystupu, ostatni se v createSqlSubselect plni nulou

    public AktualMzdyBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * A payroll row is read by the view's SQL each time, so there is no cached copy to refresh:
     * the edit form opened from the list finds the row by its id.
     */
    @Override
    public AktualMzdy findByPk(int pk, boolean bRefreshIfL1Cached) throws WSDaoException {
        return (AktualMzdy) findByPk(pk);
    }

    /**
     * Returns the nested DAO, so list reads through selectAllSQL load associations and detach the
     * rows.
     */
    protected WSGenericDao<AktualMzdy, Integer> createDao(WSSessionManager sessionManager) {
        return new AktualMzdyPostgreSQLDao(VO_CLAZZ, sessionManager);
    }

    /**
     * DAO for the summary view that overrides only selectAllSQL, post-processing the rows the
     * inherited SQL read returns.
     */
    private static final class AktualMzdyPostgreSQLDao extends WSPostgreSQLDaoImpl<AktualMzdy, Integer> {

        AktualMzdyPostgreSQLDao(Class<AktualMzdy> voClazz, WSSessionManager sessionManager) {
            super(voClazz, sessionManager);
        }

        @Override
        public List<AktualMzdy> selectAllSQL() throws WSDaoException {
            List<AktualMzdy> result = super.selectAllSQL();
            // nacti vazby a odpoj zaznamy ze session
            for (AktualMzdy aktualMzda : result) {
                // Loads each lazy association while the session is still open; after the evict
                // below, an uninitialised Hibernate proxy could no longer be loaded through this
                // session, so these six are initialised first.
                Hibernate.initialize(aktualMzda.getOsobaHlav());
                Hibernate.initialize(aktualMzda.getOsoba());
                Hibernate.initialize(aktualMzda.getSkupOsob());
                Hibernate.initialize(aktualMzda.getStredisko());
                Hibernate.initialize(aktualMzda.getZdravPoj());
                Hibernate.initialize(aktualMzda.getPracPom());
                // Detaches the row so the session stops tracking it; each row is an aggregate over
                // several component rows whose id is only min(idmzdsloz).
                currentSession().evict(aktualMzda);
            }

            return result;
        }
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // The view's SQL selects min(H.password), so the property exists on each row; removing it
        // here keeps it out of the default visible columns.
        vp.remove("password");
        return vp;
    }

    /**
     * Derives the active sum columns from the active property names; the names are put into a new
     * HashSet, so later changes to that list do not reach activeProps until this is called again.
     */
    public void initParameters() {
        // initiates activeProperties -> calls rebuild parameters()
        setActiveSumProps(new HashSet<>(getActivePropertiesNamesList()));
    }

    /**
     * Builds the whole subselect text by string replacement: SQL_BEGIN, one select item per
     * VYZNAMY_K row, one per UUIDS row, SQL_END, then the employment placeholders. For the row
     * {vyznamSlozky.svatek, hodiny, 3, Hodiny} the column is svatekHodiny; if active the item
     * reads , coalesce(sum(case when C.vyznamk = 'vyznamSlozky.svatek' then M.hodiny else 0 end),
     * 0) as svatekHodiny, otherwise , 0 as svatekHodiny. Values are inserted verbatim, so table
     * entries must be valid SQL names and literals.
     */
    public String createSqlSubselect() {
        StringBuilder sb = new StringBuilder(SQL_BEGIN);

        for (String[] vyznam : VYZNAMY_K) {
            String vyznamK = vyznam[0];
            String sloupec = createColumnName(vyznam);

            // Only active columns cost a sum over the components; inactive ones still appear as 0
            // in the else branch, so the shape of the select list never changes.
            if (activeProps.contains(sloupec)) {
                // musi se vzit hodnota z alternativniho sloupce pokud je prvni sloupec nulovy
                String sql = vyznam.length > ALTERNATIVE_COLUMN_INDEX
                        ? VYZNAM_ALT_SQL.replace(":colAlt", vyznam[ALTERNATIVE_COLUMN_INDEX])
                        : VYZNAM_SQL;
                // For a five-entry row :colAlt was already filled in the ternary above; here
                // :column, :vyznam and :sloupec are filled for both templates.
                sb.append(sql.replace(":column", vyznam[1]).replace(":vyznam", vyznamK).replace(":sloupec", sloupec));
            } else {
                sb.append(VYZNAM_SQL_0.replace(":sloupec", sloupec));
            }
        }

        // UUIDS rows name their result column directly in position 2, so no createColumnName step
        // is needed; inactive ones again become 0.
        for (String[] uuid : UUIDS) {
            String sloupec = uuid[2];

            if (activeProps.contains(sloupec)) {
                sb.append(UUID_SQL.replace(":column", uuid[1])
                        .replace(":uuid", uuid[0])
                        .replace(":sloupec", sloupec));
            } else {
                sb.append(VYZNAM_SQL_0.replace(":sloupec", sloupec));
            }
        }

        sb.append(SQL_END);

        String sql = sb.toString();
        // The placeholders are resolved only after the full text is assembled, because
        // :pracPomSelect sits in SQL_BEGIN and :pracPomGroupBy in SQL_END. Grouping gives group by
        // M.idosoba , M.idPracPom, rok, mesic; without it the list is M.idosoba , rok, mesic.
        if (groupByPracPom) {
            sql = sql.replace(":pracPomSelect", "M.idPracPom");
            sql = sql.replace(":pracPomGroupBy", ", M.idPracPom");
        } else {
            // A cast null keeps the idPracPom column typed as integer even though every row has
            // null there.
            sql = sql.replace(":pracPomSelect", "cast(null as integer)");
            sql = sql.replace(":pracPomGroupBy", "");
        }

        return sql;
    }

    /**
     * Stores the caller's set itself, not a copy, then calls rebuildParameters; later edits to the
     * same set are seen by the next createSqlSubselect.
     */
    public void setActiveSumProps(Set<String> activeProps) {
        this.activeProps = activeProps;
        rebuildParameters();
    }

    /**
     * Like setActiveSumProps, stores the value and then calls rebuildParameters;
     * createSqlSubselect reads the flag each time it builds the text.
     */
    public void setGroupByPracPom(boolean groupByPracPom) {
        this.groupByPracPom = groupByPracPom;
        rebuildParameters();
    }

    /**
     * Result column name: the meaning code after its first dot, plus the optional postfix at
     * position 3. vyznamSlozky.dobaOdpr gives dobaOdpr, and with postfix Dny gives dobaOdprDny,
     * which keeps two rows with the same meaning apart; the socPojFirma row has null there and
     * stays socPojFirma. A code without a dot is used whole, since indexOf returns -1 and
     * substring starts at 0.
     */
    public String createColumnName(String [] popisVyznamu) {
        String vyznamK = popisVyznamu[0];
        String sloupec = vyznamK.substring(vyznamK.indexOf('.') + 1);
        if (popisVyznamu.length > COLUMN_POSTFIX_INDEX && popisVyznamu[COLUMN_POSTFIX_INDEX] != null) {
            sloupec += popisVyznamu[COLUMN_POSTFIX_INDEX];
        }
        return sloupec;
    }

    /**
     * Vrati pocet slozek s kladnym zakladem (superhruba mzda, od roku 2021
     * zaklad dane) za dane obdobi u jinych osob nez zadane.
     * 
     * @return pocet nalezenych slozek
     * @throws WSDaoException
     */
    public int readSpoctenychOsobMimoZadane(int idOsoba, int rok, int mesic) throws WSDaoException {
        // Counts matching components rather than people: the filter keeps the period, a positive
        // zaklMzd and persons other than idOsoba, and the nested catalogue query keeps one
        // meaning.
        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) this.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { 
                WSFilters.eq("rok", Integer.valueOf(rok)), 
                WSFilters.eq("mesic", Integer.valueOf(mesic)),
                WSFilters.gt("zaklMzd", Double.valueOf(0.0)), 
                WSFilters.ne("osoba", Integer.valueOf(idOsoba)), });
        
        // The base meaning depends on the year: rok 2020 uses vyznamSlozky.superhrubaMzda, rok
        // 2021 and later vyznamSlozky.danZaklSum.
        String vyznamK = (rok < 2021) ? "vyznamSlozky.superhrubaMzda" : "vyznamSlozky.danZaklSum";

        WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
        slozQuery.add(filter)
        	.setProjection(WSProjections.projectionList().add(WSProjections.property("zaklMzd")))
        	.createQuery("cisMzdSloz")
        	.add(WSFilters.eq("vyznamK", vyznamK));

        // The projection returns one zaklMzd value per matching component; only the list size is
        // used, so a person with two such components adds 2 to the count.
        List<Double> shmList = slozBL.readViewRS(slozQuery);
        
        return shmList.size();
    }

    /**
     * Zda zobrazit upozorneni o zmene nastaveni slev u deti - jen v lednu 2015
     * a jen pokud existuji deti.
     * 
     * @return
     * @throws WSDaoException
     */
    public boolean mameZobrazitUpozorneniNastaveniDeti(int rok, int mesic) throws WSDaoException {
        // Year and month are checked before the only query, so every other period returns false
        // without touching the database.
        if (rok != UPOZORNENI_NASTAVENI_DETI_ROK) {
            // pro jine roky nezobrazujeme
            return false;
        }
        if (mesic != UPOZORNENI_NASTAVENI_DETI_MESIC) {
            // zobrazujeme jen v lednu
            return false;
        }
        OsobaBlizkaBLImpl diteBL = (OsobaBlizkaBLImpl) this.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_DITE_ID);
        // No person or period filter is passed here, so any row counted by the child BL's DAO is
        // enough to show the notice.
        int pocetDeti = diteBL.getDao().selectRowCountSQL();
        if (pocetDeti == 0) {
            // neexistuji deti
            return false;
        }

        return true;
    }

    /**
     * Zda zobrazit upozorneni na pracovni pomery se zapnutym prominutim
     * pojistneho na SP platne k prvnimu dni mesice (jen od zari 2020).
     * 
     * @param rok
     * @param mesic
     * @return true pro rok 2020, mesic 9+ a existujici takove pracovni pomery
     * @throws WSDaoException
     */
    public boolean mameZobrazitUpozorneniNastaveniPracPomProminutiSPFirmaKonec(int rok, int mesic)
            throws WSDaoException {
        // Only months 9 to 12 of year 2020 can give true; every other period returns false without
        // a query.
        if (!(rok == 2020 && mesic >= 9))
            return false;

        // Calendar months start at 0, so mesic 9 becomes month index 8, and the lookup date is day
        // 1 of that month.
        Calendar datum = new GregorianCalendar(rok, mesic - 1, 1);
        PracPomBLImpl pracPomBL = (PracPomBLImpl) this.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        List<PracPom> pracPomsSDatumemProminutiKonec = pracPomBL.findPracPomyPlatneKDatuZapnuteProminutiSP(datum);

        // True when the employment lookup finds at least one entry.
        return WSUtils.isNotEmpty(pracPomsSDatumemProminutiKonec);
    }

    /**
     * Shows a notice at most five times in total: the counter is read from the database settings
     * under klic with default 0, and only in January of rokKdyTestovat with a counter below 5 is
     * it raised and true returned. With counter 4 the call stores 5 and returns true; the next
     * January call sees 5 and returns false. Other months and years leave the counter unchanged.
     */
    public boolean mameZobrazitUpozorneniDovolena(String klic, int rokKdyTestovat, int rok, int mesic) {
        int infoCnt = getProject().getDbSettingHelper().getValueInteger(klic, 0);
        if (rok == rokKdyTestovat && mesic == 1 && infoCnt < 5) {
            getProject().getDbSettingHelper().putValue(klic, infoCnt + 1);
            return true;
        }

        return false;
    }

    /**
     * Od roku 2024 overi, zda osoba nema v danem obdobi slozky, ktere byly nahrazeny novymi.
     * @param rok
     * @param mesic
     * @param osoba
     * @return text upozorneni nebo null
     * @throws WSDaoException
     */
    public String getErrorSlozkyUkoncene2024Exists(int rok, int mesic, OsobaHlav osoba) throws WSDaoException {
        // Years before 2024 return null straight away, so the five lookups below run only from
        // 2024 on.
        if(!(rok >= 2024))
        	return null;

        MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) this.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        
        // Five separate existence checks for the person and period, one per identifier passed to
        // existsMzdSloz; each line appended to the message below depends on one of them.
        boolean stravExists = mzdSlozBL.existsMzdSloz(rok, mesic, osoba, "STRAVNE VYPOCTENE");
        boolean penPojExists = mzdSlozBL.existsMzdSloz(rok, mesic, osoba, "PENZIJNI POJISTENI");
        boolean penPojProcExists = mzdSlozBL.existsMzdSloz(rok, mesic, osoba, "PRISP.PEN.POJ. %");
        boolean penPojFixniExists = mzdSlozBL.existsMzdSloz(rok, mesic, osoba, "PRISP.PEN.POJ. FIXNI");
        boolean prispZivPojExists = mzdSlozBL.existsMzdSloz(rok, mesic, osoba, "PRISP.ZIV.POJ.FIXNI");
        
        if(!(stravExists || penPojExists || penPojProcExists || penPojFixniExists || prispZivPojExists))
        	return null;
        
        // The header's two %p slots are filled with mesic and then rok; the default texts contain
        // a backslash followed by n, not a Java newline character.
        String msg = this.getMessage("mzdyVypocetExistsSlozkyUkoncene24", "Ve mzdách pro %p/%p jsou zadány složky, které byly"
        		+ " od roku 2024 nahrazeny novými.\\nV případě, že jsou složky zadány ve srážkách je třeba jim ukončit platnost ke konci předchozího měsíce "
        		+ "a nové složky zadat ve stálých mzdových složkách.\\n\\nNalezeny byly tyto složky:\\n",
        		new Object[]{Integer.valueOf(mesic), Integer.valueOf(rok)});
        
        // One line is appended per found component in a fixed order; the key used here is used
        // again for the last line, with a different pair of old and new names as arguments.
        if(stravExists)
            msg += getMessage("mzdyVypocetExistsSlozkyUkoncene24Slozka", "- %p - nahrazena složkou %p\\n" ,
                    new Object[]{"STRAVNÉ VYPOČTENÉ",  "STRAVENKY"});
        
        if(penPojExists)
            msg += getMessage("mzdyVypocetExistsSlozkyUkoncene24PenPojZamZrusena", "- %p - rozdělena na: PENZIJ. POJ. DOPL\u0147., "
             		+ "PENZIJ. POJ. INST., PENZIJ.POJ.STAT, PENZIJ.POJ.DO 23\\n", new Object[]{"PENZIJNÍ POJIŠTĚNÍ"});
        
        if(penPojProcExists)
        	msg += getMessage("mzdyVypocetExistsSlozkyUkoncene24PenPojProcZrusena", 
        			"- %p- rozdělena na: PŘÍSP.PEN.POJ.DOPL.%, PŘÍSP.PEN.POJ.INST.%, PŘÍSP.PEN.POJ.STAT %, PŘÍSP.PEN.POJ%.DO.23\\n",
        			new Object[]{"PŘÍSP.PEN.POJ. %"});
        
        if(penPojFixniExists)
        	msg += getMessage("mzdyVypocetExistsSlozkyUkoncene24PenPojZrusena",
        			"- %p - rozdělena na: PŘÍSP.PEN.POJ.DOPLŇ, PŘÍSP.PEN.POJ.INSTIT, PŘÍSP.PEN.POJ.STAT, PŘÍSP.PEN.POJ.DO.23\\n",
        			new Object[]{"PŘÍSP.PEN.POJ. FIXNÍ"});
        
        if(prispZivPojExists)
        	msg += getMessage("mzdyVypocetExistsSlozkyUkoncene24Slozka", "- %p - nahrazena složkou %p\\n" ,
        			new Object[]{"PŘÍSP.ŽIV.POJ.FIXNÍ",  "PŘÍSP.ŽIV.POJ."});
        
        return msg;
    }

    /**
     * Zjisti, zda v danem obdobi existuje aktualni mzda osoby, ktera je
     * ucastnikem duchodoveho sporeni (II. pilire).
     * 
     * @param rok
     * @param mesic
     * @return
     * @throws WSDaoException
     */
    public boolean getIsVypocetProUcastnikaIIPilire(int rok, int mesic) throws WSDaoException {
        // Uses its own instance from createVoBL rather than getVoBL, puts the period filter on it,
        // and closes it in finally whichever way the method leaves.
        AktualMzdyBLImpl aktualMzdyBL = (AktualMzdyBLImpl) createVoBL(UctoFormConstants.PER_AKTUAL_MZDY_B_ID);

        try {
            // najdi existuje nejaka aktMzda pro dane rok,mesic, kterou ma nejaka
            // osoba.ucastnikDuchSpor = true

            WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] {
                    WSFilters.eq("rok", Integer.valueOf(rok)),
                    WSFilters.eq("mesic", Integer.valueOf(mesic)) });
            aktualMzdyBL.putSecondaryFilter(filter);

            // The loop returns true at the first summary row of the period whose person version
            // reports isUcastnikDuchSpor, and false when none does or the period has no rows.
            List<AktualMzdy> aktMzd = aktualMzdyBL.readAll();

            for (AktualMzdy aktualMzdy : aktMzd) {
                if (aktualMzdy.getOsoba().isUcastnikDuchSpor())
                    return true;
            }

            return false;
        } finally {
            aktualMzdyBL.close();
        }
    }

    /**
     * Zjisti, zda ma osoba v danem roce slozku SP.FIRMA.SNÍŽ.ZAP s kladnym procentem.
     * 
     * @param rok
     * @return true, pokud je procento slozky vetsi nez nula
     * @throws WSDaoException
     */
    public boolean getIsSPFirmaSnizZap(OsobaHlav osoba, int rok) throws WSDaoException {
        // Looks up the year's components of the person under that identifier; an empty result
        // gives false.
        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) this.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        List<MzdSloz> slozkyList = slozBL.findSlozkyForOsobaAndRok(osoba, rok, "SP.FIRMA.SN\u00cd\u017D.ZAP");

        if (slozkyList.isEmpty())
            return false;

        // Slozka by mela byt jedna
        MzdSloz sloz = slozkyList.iterator().next();
        // When several come back, only the first from the iterator decides; a procMzd of 0 or
        // below gives false.
        return sloz.getProcMzd() > 0;
    }

    /**
     * Spusti vypocet mzdy dane osoby pro dane obdobi.
     * 
     * @param idOsoba
     * @param rok
     * @param mesic
     * @return zpravy z vypoctu
     * @throws WSBusinessException
     */
    public List<String> vypoctiMzdu(int idOsoba, int rok, int mesic) throws WSBusinessException {
        // Logs at debug level, then runs slozBL.opravPomSlozkyForOdmenyAktQ for the whole period,
        // not only for idOsoba, before the helper calculates the one person.
        LOG.debug("vypoctiMzdu(idOsoba={}, rok={}, mesic={})", idOsoba, rok, mesic);

        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) this.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        slozBL.opravPomSlozkyForOdmenyAktQ(rok, mesic);

        // A fresh VypocetMezdHelper is made for the call, and its messages are returned as they
        // come.
        return getVypocetMezdHelper().vypoctiMzdu(idOsoba, rok, mesic);
    }

    /**
     * Spusti vypocet mezd vsech osob pro dane obdobi.
     * 
     * @param rok
     * @param mesic
     * @return zpravy z vypoctu
     * @throws WSBusinessException
     */
    public String[] vypoctiMzdy(int rok, int mesic) throws WSBusinessException {
        LOG.debug("vypoctiMzdy(rok={}, mesic={})", rok, mesic);

        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) this.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        // Same order as vypoctiMzdu: opravPomSlozkyForOdmenyAktQ for the period first, then the
        // helper calculates everyone for that period.
        slozBL.opravPomSlozkyForOdmenyAktQ(rok, mesic);

        return getVypocetMezdHelper().vypoctiMzdy(rok, mesic);
    }

    /**
     * Creates a new helper bound to this BL on every call, so no helper state carries over between
     * calculations.
     */
    private VypocetMezdHelper getVypocetMezdHelper() {
        return new VypocetMezdHelper(this);
    }

    /**
     * Counts the MzdVazbaZav link rows of the period, using the same year and month filter that
     * deleteDoklady reads its links with.
     */
    public int readCountDokladu(int rok, int mesic) throws WSDaoException {
        WSFilters.WSFilter filterVaz = WSFilters.and(new WSFilters.WSFilter[] {
                WSFilters.eq("rok", rok),
                WSFilters.eq("mesic", mesic) });
        MzdVazbaZavBLImpl vazbaBL = (MzdVazbaZavBLImpl) this.getVoBL(MzdyFormConstants.PER_MZD_VAZBA_ZAV_ID);
        return vazbaBL.readRowCount(filterVaz);
    }

    public void deleteDoklady(int rok, int mesic) throws WSDaoException, WSBusinessException {
        // 3. pro prislusny Rok a Mesic najdi vsechny vazby
        WSFilters.WSFilter filterVaz = WSFilters.and(new WSFilters.WSFilter[] {
                WSFilters.eq("rok", rok),
                WSFilters.eq("mesic", mesic) });
        MzdVazbaZavBLImpl vazbaBL = (MzdVazbaZavBLImpl) this.getVoBL(MzdyFormConstants.PER_MZD_VAZBA_ZAV_ID);
        // The links are read before the transaction starts; only the deletes below run inside it.
        List<MzdVazbaZav> vazby = vazbaBL.readTO(filterVaz);

        // 4. naber vsechny unikatni zavazky z vazeb
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) this.getVoBL(UctoFormConstants.ZAV_AKT_ID);
        DoklIntBLImpl doklIntBL = (DoklIntBLImpl) this.getVoBL(UctoFormConstants.INT_DOKL_ID);
        // Sets collapse documents referenced by several links, so each is deleted once; this
        // relies on the equals and hashCode of DoklFak and DoklInt.
        Set<DoklFak> smazFak = new HashSet<>();
        Set<DoklInt> smazInt = new HashSet<>();
        for (MzdVazbaZav vazba : vazby) {
            if (vazba.getDoklFak() != null)
                smazFak.add(vazba.getDoklFak());
            if (vazba.getDoklInt() != null)
                smazInt.add(vazba.getDoklInt());
        }

        // 4. smaz vsechny nalezene zavazky.
        // musi probehnout v transakci, aby budto bylo vsechno uspesne smazano,
        // nebo, kdyz budou problemy, v databazi zustane vse bez zmeny
        boolean beginTx = beginTransaction();
        // resultTx becomes true only after every delete has run, and endTransaction receives it
        // together with beginTx, the value beginTransaction returned.
        boolean resultTx = false;
        try {
            // The payment links of reversed documents go first, then the payroll links, then the
            // liabilities and internal documents they point to, so within the transaction links
            // are removed before their documents.
            deleteVazbyStornoUhrad(smazFak, doklFakBL);

            for (MzdVazbaZav vazba : vazby) {
                vazbaBL.delete(vazba);
            }

            for (DoklFak doklFak : smazFak) {
                doklFakBL.delete(doklFak);
            }

            for (DoklInt doklInt : smazInt) {
                doklIntBL.delete(doklInt);
            }
            resultTx = true;
        } catch (WSDaoLocalizedException ex) {
            // A localized DAO error already carries user text, which is reused as a business
            // error.
            throw new WSBusinessException(ex.getMessage(), ex);
        } catch (WSDaoException ex) {
            // zavazek obsazeny v prikazu k uhrade nelze smazat
            String exMsg = ex.getSQLExceptionsMessages().toLowerCase();
            String tablePolPrik = this.getSessionManager().getMappedColumn(getVoBL(UctoFormConstants.EBAN_PRIKAZ_POLOZKA_ID).getVoClass(), "entity").toLowerCase();
            if (exMsg != null && exMsg.contains(tablePolPrik)) {
                String msg = getMessage("mzdyGeneraceZavSmazatPrikazChyba",
                        "Některý ze závazků není možno smazat, protože je"
                                + " obsažen v příkazu k úhradě.");
                throw new WSBusinessException(msg, ex);
            }

            throw ex;
        } finally {
            // Runs after success and after every exception, closing the transaction with resultTx,
            // which is still false when any delete threw.
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * For each liability about to be deleted, findUhrazujiciStornovaneDoklady gives a list of
     * internal documents, and deleteVazbuUhrady removes the link between each of them and the
     * liability; it runs inside the caller's transaction.
     */
    private void deleteVazbyStornoUhrad(Set<DoklFak> smazFak, DoklFakBLImpl doklFakBL) throws WSDaoException {
        VazbaDoklBLImpl vazbyDoklBL = doklFakBL.getVazbyDoklBL();

        Map<DoklFak, List<DoklInt>> uhrazujiciVazby = vazbyDoklBL.findUhrazujiciStornovaneDoklady(smazFak);

        for (Map.Entry<DoklFak, List<DoklInt>> entry : uhrazujiciVazby.entrySet()) {
            DoklFak doklFak = entry.getKey();
            for (DoklInt stornoDoklUhrady : entry.getValue()) {
                vazbyDoklBL.deleteVazbuUhrady(stornoDoklUhrady, doklFak);
            }
        }
    }

    /**
     * Persists a generation result in one transaction: liabilities are numbered with
     * fillCislaDokladu and created, then the internal documents the same way, and only then the
     * links, which refer to both. No catch is present, so any exception leaves resultTx false for
     * endTransaction and propagates to the caller.
     */
    public void saveGeneraceZavazku(GeneraceZavazkuHelper.GenZavazkyContext con) throws WSDaoException, WSBusinessException {
        MzdVazbaZavBLImpl vazbaBL = (MzdVazbaZavBLImpl) this.getVoBL(MzdyFormConstants.PER_MZD_VAZBA_ZAV_ID);
        DoklFakBLImpl zavBL = (DoklFakBLImpl) this.getVoBL(UctoFormConstants.ZAV_AKT_ID);
        DoklIntBLImpl intBL = (DoklIntBLImpl) this.getVoBL(UctoFormConstants.INT_DOKL_ID);

        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            List<DoklFak> zavazky = con.getNewZavazky();

            zavBL.fillCislaDokladu(zavazky);
            zavBL.create(zavazky.toArray(new DoklFak[zavazky.size()]));

            List<DoklInt> intDokl = con.getNewIntDokl();
            intBL.fillCislaDokladu(intDokl);
            intBL.create(intDokl.toArray(new DoklInt[intDokl.size()]));

            for (MzdVazbaZav vazba : con.getNewVazby()) {
                vazbaBL.create(vazba);
            }

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Pro dvojici Rok a Mesic vygeneruje zavazky dle mzdovych hromadnych predpisu.
     * 
     * @param rok
     * @param mesic
     * @return String on message or null if there is nothing to return.
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    public String generujZavazky(int rok, int mesic) throws WSDaoException, WSBusinessException {
        // GeneraceZavazkuHelper builds the context of new liabilities, internal documents, links
        // and a message for the period; saveGeneraceZavazku stores it, and the message returned
        // may be null.
        GeneraceZavazkuHelper gzh = new GeneraceZavazkuHelper(this);

        GeneraceZavazkuHelper.GenZavazkyContext con = gzh.generujZavazky(rok, mesic);
        saveGeneraceZavazku(con);

        return con.getZprava();
    }

    /**
     * Shared pay-slip data: a person, that person's pay-slip components for the period and the
     * employments found for them; all start null and slozkyPaska and pracPomPaska are filled
     * together by initDataProVyplatniPaskuIfNeeded.
     */
    private OsobaHlav osobaPaska = null;
    private List<MzdSloz> slozkyPaska = null;
    private List<PracPom> pracPomPaska = null;

    /**
     * Loads the person's pay-slip components for the period and the person's employments into the
     * shared fields that the pay-slip methods then read.
     */
    private void initDataProVyplatniPaskuIfNeeded(int rok, int mesic, OsobaHlav osoba) throws WSDaoException {
        if(osobaPaska == null || !osoba.equals(osobaPaska)){
                MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl)getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
                WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                                WSFilters.eq("osoba", osoba),
                                WSFilters.eq("rok", Integer.valueOf(rok)),
                                WSFilters.eq("mesic", Integer.valueOf(mesic))});
                
                WSQuery query = WSQuery.createInstance(MzdSloz.class);
                // Components are ordered by cisRad ascending, and the nested catalogue query keeps
                // only those with paskaMala set, so the pay-slip methods see them in that order.
                query.add(filter).addOrder(WSOrder.asc("cisRad"))
        			.createQuery("cisMzdSloz").add(WSFilters.eq("paskaMala", true));
        	
                slozkyPaska = mzdSlozBL.readViewRS(query);

                PracPomBLImpl pracPomBL = (PracPomBLImpl)getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
                // Employments of the person for the period, from
                // findPracPomForOsobaAndDateNastoupili; getPracPomForMzdSloz matches components
                // against this list.
                pracPomPaska = pracPomBL.findPracPomForOsobaAndDateNastoupili(osoba, rok, mesic);
        }
    }

    /**
     * Nacti data o mzd. slozce v rozsahu nabytych pracovnich pomeru a dle skup.
     * Mzd. slozek vytahne jen pozadovane hodnoty dop vyplatni pasky
     * 
     * @param rok
     * @param mesic
     * @param osoba
     * @param skupSlozK
     * @param vlastnosti - ktere nektere vlastnosti Slozky `MzdSloz` chce precist
     *            (desetinna pole) ze slozky
     * @param typySlozkyK
     * @return
     * @throws WSDaoException
     */
    public List<VyplatniPaskaInfo> getSlozkyProVyplatniPaskuPodleTypuSlozky(int rok, int mesic, OsobaHlav osoba, String[] skupSlozK, String[] vlastnosti,
            String[] typySlozkyK) throws WSDaoException {
        // Walks the loaded components in cisRad order. A component is taken when its group is one
        // of skupSlozK and at least one requested value is non-zero; the break stops at the first
        // matching group. When typySlozkyK is given the component's type must also be in it; null
        // means no type filter. Example, with no paskaPole on the catalogue: groups
        // {skupinaSlozky.nepritomnost}, values {hodiny, castMzd}, a component with hodiny 8 and
        // castMzd 0 gives an entry with hodnota1 8 at two decimals.
        initDataProVyplatniPaskuIfNeeded(rok, mesic, osoba);
        List<VyplatniPaskaInfo> slozOut = new ArrayList<>();
        for(MzdSloz mzdSloz : slozkyPaska){
            boolean pridat = false;
            VyplatniPaskaInfo info = null;
            for(String skup : skupSlozK){
                if(skup.equals(mzdSloz.getSkupSlozkyK())){
                    info = new VyplatniPaskaInfo();
                    pridat = nactiDoubleVlastnosti(info, mzdSloz, vlastnosti);
                    if(pridat){
                        info.setNazev(mzdSloz.getNazev());
                        info.setUuid(mzdSloz.getCisMzdSloz().getUuid());

                        // The employment is set only when found among the loaded employments;
                        // otherwise the entry has none and the per-employment callers treat it as
                        // id -2.
                        PracPom pracPom = getPracPomForMzdSloz(mzdSloz);
                        if(pracPom != null)
                            info.setPracPom(pracPom);
                    }
                    break;
                }
            }

            if(pridat){
                if(typySlozkyK != null) {
                    List<String> typyList = Arrays.asList(typySlozkyK);
                    if(typyList.contains(mzdSloz.getTypSlozkyK())) {
                        slozOut.add(info);
                    }

                } else {
                    slozOut.add(info);
                }
            }

        }
        return slozOut;
    }

    /**
     * Nacti data o mzd. slozce v rozsahu nabytych pracovnich pomeru a dle skup.
     * Mzd. slozek vytahne jen pozadovane hodnoty dop vyplatni pasky
     * 
     * @param rok
     * @param mesic
     * @param osoba
     * @param skupSlozK
     * @param vlastnosti - ktere nektere vlastnosti Slozky `MzdSloz` chce precist
     *            (desetinna pole) ze slozky
     * @return
     * @throws WSDaoException
     */
    public List<VyplatniPaskaInfo> getSlozkyProVyplatniPasku(int rok, int mesic, OsobaHlav osoba, String[] skupSlozK, String[] vlastnosti)
        throws WSDaoException {
        // Same as the typed variant with null types, so no type filter applies.
        return getSlozkyProVyplatniPaskuPodleTypuSlozky(rok, mesic, osoba, skupSlozK, vlastnosti, null);

    }

    public List<VyplatniPaskaInfo> getSlozkyProPracPomProVyplatniPasku(int rok, int mesic, OsobaHlav osoba, int idPracPom,
            String[] skupSlozK, String[] vlastnosti) throws WSDaoException {
        // Delegates with null types, so only the group and employment filters apply.
        return getSlozkyProPracPomProVyplatniPasku(rok, mesic, osoba, idPracPom, skupSlozK, vlastnosti, null);
    }

    /**
     * Takes the entries of the selected groups and keeps those whose employment id equals
     * idPracPom; entries without an employment count as -2, so idPracPom -2 selects them. For the
     * absence group it then adds the summary components DOVOLENA_CELKEM and VOLNO_PLACENE_CELKEM
     * of the same employment, whatever their own group, when a requested value is non-zero.
     */
    public List<VyplatniPaskaInfo> getSlozkyProPracPomProVyplatniPasku(int rok, int mesic, OsobaHlav osoba, int idPracPom,
            String[] skupSlozK, String[] vlastnosti, String[] typySlozkyK) throws WSDaoException {
        List<VyplatniPaskaInfo> superResult = getSlozkyProVyplatniPaskuPodleTypuSlozky(rok, mesic, osoba, skupSlozK,
                vlastnosti, typySlozkyK);

        List<VyplatniPaskaInfo> result = new ArrayList<>();
        if (superResult != null && !superResult.isEmpty()) {
            for (VyplatniPaskaInfo vyplatniPaskaInfo : superResult) {
                int idPracPomZInfa = (vyplatniPaskaInfo.getPracPom() != null) ? vyplatniPaskaInfo.getPracPom().getId()
                        : -2;

                // pridej slozky, ktere se tykaji zvoleneho PracPomu
                if (idPracPom == idPracPomZInfa) {
                    result.add(vyplatniPaskaInfo);
                }
            }
        }

        // pro skupinu nepritomnosti pridej i souhrnne slozky dovolene a placeneho volna
        boolean jeSkupinaNepritomnost = Arrays.asList(skupSlozK).contains("skupinaSlozky.nepritomnost");
        if (jeSkupinaNepritomnost) {
            // Reads slozkyPaska, which the call at the top of this method has just filled;
            // typySlozkyK is not applied to these summary entries.
            for (MzdSloz mzdSloz : slozkyPaska) {
                VyplatniPaskaInfo info = null;

                if (jeVyhovujiciMzdSloz(mzdSloz, "DOVOLENA_CELKEM", idPracPom)) {
                    info = createPaskaInfoIfNotEmpty(mzdSloz, vlastnosti);
                } else if (jeVyhovujiciMzdSloz(mzdSloz, "VOLNO_PLACENE_CELKEM", idPracPom)) {
                    info = createPaskaInfoIfNotEmpty(mzdSloz, vlastnosti);
                }

                if (info != null) {
                    result.add(info);
                }
            }
        }

        return result;
    }

    /**
     * Returns null when no requested value is non-zero, otherwise an entry with name, uuid and
     * employment, which may be null.
     */
    private VyplatniPaskaInfo createPaskaInfoIfNotEmpty(MzdSloz mzdSloz, String[] vlastnosti) {
        VyplatniPaskaInfo info = new VyplatniPaskaInfo();

        if (nactiDoubleVlastnosti(info, mzdSloz, vlastnosti)) {
            info.setNazev(mzdSloz.getNazev());
            info.setUuid(mzdSloz.getCisMzdSloz().getUuid());
            info.setPracPom(getPracPomForMzdSloz(mzdSloz));
            return info;
        }

        return null;
    }

    /**
     * True when the catalogue uuid matches and the component's employment id, or -2 when none is
     * found among the loaded employments, equals idPracPom.
     */
    private boolean jeVyhovujiciMzdSloz(MzdSloz mzdSloz, String mzdSlozUuid, int idPracPom) {
        Integer idPracPomSlozky = getPracPomIdForMzdSloz(mzdSloz);
        return mzdSlozUuid.equals(mzdSloz.getCisMzdSloz().getUuid())
                && (idPracPomSlozky != null ? idPracPomSlozky.intValue() : -2) == idPracPom;
    }

    /**
     * @param rok
     * @param mesic
     * @param osoba
     * @param vyznamK - vyznamky hledaných slozek
     * @param vlastnosti - ktere nektere vlastnosti Slozky `MzdSloz` chce precist
     *            (desetinna pole) ze slozky
     * @param typSlozkyK
     * @return
     * @throws WSDaoException
     */
    public List<VyplatniPaskaInfo> getSlozkyProVyplatniPaskuVyznamPodleTypuSlozky(int rok, int mesic, OsobaHlav osoba, String[] vyznamK, String[] vlastnosti,
            String[] typSlozkyK) throws WSDaoException {
        // Unlike the group-based methods, reads the components afresh through AktualMzdyDao by
        // meaning codes rather than from slozkyPaska; only getPracPomForMzdSloz uses the shared
        // data, so pracPomPaska must already have been filled for this person by a group-based
        // method or getPracPomProVyplatniPasku.
        List<VyplatniPaskaInfo> slozOut = new ArrayList<>();
        AktualMzdyDao aktualMzdyDao = new AktualMzdyDao(getDao());
        List<MzdSloz> mzdSlozky = aktualMzdyDao.findMzdoveSlozky(rok, mesic, osoba, vyznamK);
        // Kontroluj vsechny MzdSlozky vazajici se na rok,mesic a osobu.

        for(MzdSloz mzdSloz : mzdSlozky){

            // pracovni slozky se preskakuji
            if(mzdSloz.isPracovni()){
                continue;
                }

            VyplatniPaskaInfo info = new VyplatniPaskaInfo();
            boolean pridat = nactiDoubleVlastnosti(info, mzdSloz, vlastnosti);

            if(pridat){
                info.setNazev(mzdSloz.getNazev());
                info.setUuid(mzdSloz.getCisMzdSloz().getUuid());
                PracPom pracPom = getPracPomForMzdSloz(mzdSloz);
                if(pracPom != null)
                    info.setPracPom(pracPom);
                // The type filter runs after the entry is built, with the same rule as the
                // group-based method: null keeps every type.
                if(typSlozkyK != null) {
                    List<String> typyList = Arrays.asList(typSlozkyK);
                    if(typyList.contains(mzdSloz.getTypSlozkyK()))
                        slozOut.add(info);
                } else {
                    slozOut.add(info);
                }
            }
        }
        return slozOut;
    }

    /**
     * @param rok
     * @param mesic
     * @param osoba
     * @param vyznamK - vyznamky hledaných slozek
     * @param vlastnosti - ktere nektere vlastnosti Slozky `MzdSloz` chce precist
     *            (desetinna pole) ze slozky
     * @return
     * @throws WSDaoException
     */
    public List<VyplatniPaskaInfo> getSlozkyProVyplatniPaskuVyznam(int rok, int mesic, OsobaHlav osoba, String[] vyznamK, String[] vlastnosti)
        throws WSDaoException {
        // Delegates with null types, so every component type found for the meanings is kept.
        return getSlozkyProVyplatniPaskuVyznamPodleTypuSlozky(rok, mesic, osoba, vyznamK, vlastnosti, null);
    }

    /**
     * Zda existuje slozka 'DOVOLENA_KRACENI' pro danou osobu a pracPom - kraceni
     * dovolene.
     * 
     * @return
     * @throws WSDaoException
     */
    public boolean isKraceniDovolene(int rok, int mesic, int idPracPom) throws WSDaoException {
        // idPracPom must name an existing employment, since the found record is used directly; the
        // existence check then runs for its PracPomHlav, the period and the DOVOLENA_KRACENI
        // identifier.
        MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        PracPomBLImpl pracPomBL = (PracPomBLImpl) getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        PracPom pp = pracPomBL.findByPk(idPracPom);
        return mzdSlozBL.existsMzdSloz(rok, mesic, pp.getPracPomHlav(), "DOVOLENA_KRACENI");
    }

    /**
     * Nacti data o mzd. slozce v rozsahu nabytych pracovnich pomeru a dle pozadovaneho
     * <b>vyznamu</b> Mzd. slozek vytahne jen pozadovane hodnoty dop vyplatni pasky
     * 
     * @param rok
     * @param mesic
     * @param osoba
     * @param vyznamK
     * @param vlastnosti - ktere nektere vlastnosti Slozky `MzdSloz` chce precist
     *            (desetinna pole) ze slozky
     * @return
     * @throws WSDaoException
     */
    public List<VyplatniPaskaInfo> getSlozkyProPracPomProVyplatniPaskuVyznam(int rok, int mesic, OsobaHlav osoba,
      int idPracPom, String[] vyznamK, String[] vlastnosti) throws WSDaoException {
      
        // Filters the meaning-based entries by employment id with the same -2 rule as
        // getSlozkyProPracPomProVyplatniPasku, but adds no summary absence components and has no
        // type filter.
        List<VyplatniPaskaInfo> superResult = getSlozkyProVyplatniPaskuVyznam(rok, mesic, osoba, vyznamK, vlastnosti);

        List<VyplatniPaskaInfo> result = new ArrayList<>();
        if (superResult != null && !superResult.isEmpty()) {
            for (VyplatniPaskaInfo vyplatniPaskaInfo : superResult) {
                int idPracPomZInfa = (vyplatniPaskaInfo.getPracPom() != null) ? vyplatniPaskaInfo.getPracPom().getId()
                    : -2;

                // pridej slozky, ktere se tykaji zvoleneho PracPomu
                if (idPracPom == idPracPomZInfa) {
                    result.add(vyplatniPaskaInfo);
                }
            }
        }
        return result;
    }

    /**
     * Uuids whose third requested value is still stored, and counts as something to show, when it
     * is zero.
     */
    private static final String[] SLOZKY_S_POVOLENOU_NULOU = { "DOVOLENA POCATEK", "DOVOLENA ZBYVA", "DOVOLENA_KRACENI" };

    /**
     * Fills up to three values of a pay-slip entry and reports whether anything is worth showing.
     * Positions 0, 1 and 2 go to hodnota1, hodnota2 and hodnota3 with their decimal counts; later
     * positions only affect the result. The result is true when any read value is non-zero, or
     * when the third is zero for a uuid in SLOZKY_S_POVOLENOU_NULOU.
     */
    private boolean nactiDoubleVlastnosti(VyplatniPaskaInfo info, MzdSloz mzdSloz, String[] vlastnosti) {
        boolean pridat = false;

	    String vlastnostiCisMzdSloz = mzdSloz.getCisMzdSloz().getPaskaPole();
        if (!WSValidationUtil.isBlank(vlastnostiCisMzdSloz)) {
                // A non-blank paskaPole on the catalogue replaces the caller's list; it is trimmed
                // as a whole and split on semicolons, so hodiny;castMzd gives {hodiny, castMzd},
                // with parts not trimmed one by one.
                vlastnosti = vlastnostiCisMzdSloz.trim().split(";");
        }

        // The group is set even when nothing is found, but every caller drops the entry in that
        // case.
        info.setSkupSlozky(mzdSloz.getCisMzdSloz().getSkupSlozkyK());
        for(int i = 0; i < vlastnosti.length; i++){
	        // Social-insurance components may read doubleX instead of castMzd; a null entry in the
	        // list is skipped, though its position is still used up.
	        String vlastnost = opravSocPojVlastnost(mzdSloz, vlastnosti[i]);
	
	        if(vlastnost == null){
	            continue;
	        }
	
	        // Reads the named property as a double through getDouble.
	        double val = mzdSloz.getDouble(vlastnost);
	
	        // pro slozky ze SLOZKY_S_POVOLENOU_NULOU se na tretim poli zobrazi i nula
	        boolean povolitNulu = (val == 0) && (i == 2)
	            && (Arrays.asList(SLOZKY_S_POVOLENOU_NULOU).contains(mzdSloz.getCisMzdSloz().getUuid()));
	        
	        if(val != 0 || povolitNulu){
	            pridat = true;// info se zobrazi, kdyz je aspon jedna vlastnost nenulova
	
	            boolean isDnyPracOrHodiny = "dnyPrac".equals(vlastnost) || "hodiny".equals(vlastnost);
	
	            if(i == 0){
	                // For PROSTOJ components the first slot adds holiday hours to the hours:
	                // hodiny 16 and hodinySvatek 8 show as 24.
	                if(mzdSloz.getCisMzdSloz().getUuid().startsWith("PROSTOJ") && "hodiny".equals(vlastnost)){
	                    // ke slozce PROSTOJ bereme i hodiny svatku
	                    info.setHodnota1(val + mzdSloz.getHodinySvatek());
	                } else{
		                info.setHodnota1(val);
	                }
	                
	                // Days and hours keep two decimals; amounts and other values are shown whole.
	                if(isDnyPracOrHodiny){
	                    info.setHodnota1desMist(2);
	                } else{
	                    info.setHodnota1desMist(0);
	                }
	            } else if(i == 1){
	                info.setHodnota2(val);
	
	                // The second slot also keeps two decimals for the two average-pay identifiers
	                // tested here.
	                if(isDnyPracOrHodiny ||
	                    "PRAC.PRAVNI  PRUMER".equals(mzdSloz.getCisMzdSloz().getUuid()) ||
	                    "REDUKOVANY PRUMER".equals(mzdSloz.getCisMzdSloz().getUuid()))
	                    info.setHodnota2desMist(2);
	                else
	                    info.setHodnota2desMist(0);
	            } else if(i == 2){
	                info.setHodnota3(val);
	                
	                // The third slot keeps two decimals for days, hours, hodinySvatek and
	                // prumNaHodNem; both branches set the same count.
	                if(isDnyPracOrHodiny || "hodinySvatek".equals(vlastnost)) {
	                        info.setHodnota3desMist(2);
	                        
	                } else if("prumNaHodNem".equals(vlastnost)) {
	                        info.setHodnota3desMist(2);
	                        
	                } else
	                    info.setHodnota3desMist(0);
	            }
	        }
        }
        return pridat;
    }

    /**
     * Switches castMzd to doubleX only when all four hold: castMzd was asked for, the component is
     * in skupinaSlozky.socPoj, its castMzd is exactly 0.0 and its year is 2020 or later. A
     * component with castMzd 0 and doubleX 2400 thus shows 2400, while in 2019 that slot reads 0.
     * getRok must not be null once the first three hold.
     */
    private  String opravSocPojVlastnost(MzdSloz mzdSloz, String vlastnost) {
            // u slozek socialniho pojisteni od roku 2020 s nulovou castMzd se bere doubleX
            if("castMzd".equals(vlastnost)
		&& "skupinaSlozky.socPoj".equals(mzdSloz.getSkupSlozkyK())
		&& mzdSloz.getDouble(vlastnost) == 0.0
		&& mzdSloz.getRok().intValue() >= 2020) {
		  vlastnost = "doubleX";
	    }
            return vlastnost;
        }



    /**
     * Najde mezi nactenymi pracovnimi pomery ten, ke kteremu slozka patri.
     *
     * @param sloz
     * @return
     */
    private PracPom getPracPomForMzdSloz(MzdSloz sloz) {
        // Linear search of the shared employment list for the first one whose PracPomHlav equals
        // the component's; pracPomPaska must be filled, and null is returned when nothing matches.
        for(PracPom pracPom : pracPomPaska){
            if(PracPomHlav.equals(sloz.getPracPom(), pracPom.getPracPomHlav()))
                return pracPom;
        }

        return null;
    }

    private Integer getPracPomIdForMzdSloz(MzdSloz sloz) {
		// The id of that employment, or null when none matches, via WSUtils.getIdOrNull.
		return WSUtils.getIdOrNull(getPracPomForMzdSloz(sloz));
    }

    public List<PracPom> getPracPomProVyplatniPasku(int rok, int mesic, OsobaHlav osoba) throws WSDaoException {
        // Fills the shared data for the person and period, then returns the list held in
        // pracPomPaska itself, not a copy.
        initDataProVyplatniPaskuIfNeeded(rok, mesic, osoba);
        //uz jsou vyplneny
        return pracPomPaska;
    }

    /**
     * Pivots summary rows into ledger lines, one per person, year and order number, with a value
     * per month. The input must come grouped by person and year: a change of either flushes the
     * collected lines, so the same person and year met again later starts a second block. For the
     * first row aktRok is 0 and aktOsoba null, so the empty starting map is flushed and adds
     * nothing. TreeMap keys are order numbers, so each block comes out in ledger order.
     */
    public List<MzdovyListInfo> createDataForMzdovyList(List<AktualMzdy> dataIn) {
        List<MzdovyListInfo> dataOut = new ArrayList<>();
        OsobaHlav aktOsoba = null;
        int aktRok = 0;
        Map<Integer,MzdovyListInfo> dataOsoba = new TreeMap<>();
        for(AktualMzdy aktMzd : dataIn){
            if(aktMzd.getRok() != aktRok || !OsobaHlav.equals(aktOsoba, aktMzd.getOsobaHlav())){
                // nacteme data za novou osobu nebo rok - ulozit data predchozi osoby
                dataOut.addAll(dataOsoba.values());
                dataOsoba = new TreeMap<>();
                aktRok = aktMzd.getRok();
                aktOsoba = aktMzd.getOsobaHlav();
            }
            zpracujAktMzdForMzdovyList(aktMzd, dataOsoba);

        }
        // dame vysledek posledni osoby
        dataOut.addAll(dataOsoba.values());
        return dataOut;
    }

    /**
     * For each VYZNAMY_K row with an order number, reads the column named by createColumnName from
     * the summary row and writes it into the month slot of the line with that order; rows without
     * one, such as socPojFirmaSnizZap, are skipped. A new line gets its meaning column, year and
     * source property once; the person is set again on every row, so the last row processed
     * decides it. The value is assigned, not added: mesic 3 goes to index 2, and a second row for
     * that month replaces it.
     */
    public void zpracujAktMzdForMzdovyList(AktualMzdy aktMzd, Map<Integer,MzdovyListInfo> data) {
        for(String[] vyznam : VYZNAMY_K){
            Integer poradi = getPoradiForMzdovyList(vyznam);
            if( poradi != null){
                String sloupec = createColumnName(vyznam);
                double hodnota = aktMzd.getDouble(sloupec);
                // najdi MzdovyListInfo objekt daneho poradi
                MzdovyListInfo info = data.get(poradi);
                if(info == null){
                    // prvni nalezena zaznam s danym poradim a osobou;
                    info = new MzdovyListInfo();
                    data.put(poradi, info);
                    // nastav co lze nastavit vzdy
                    info.setVyznam(sloupec);
                    info.setRok(aktMzd.getRok());
                    info.setSlozProp(vyznam[1]);
                }
                info.setOsoba(aktMzd.getOsoba());
                info.getSumMesic()[aktMzd.getMesic() - 1] = hodnota;
            }
        }
    }

    /**
     * Parses position 2 of the row; each such entry in VYZNAMY_K is a whole number or null, and a
     * non-numeric one would throw NumberFormatException.
     */
    private Integer getPoradiForMzdovyList(String[] vyznam) {
        if(vyznam.length > MZDOVY_LIST_INDEX && vyznam[MZDOVY_LIST_INDEX] != null){
            return Integer.parseInt(vyznam[MZDOVY_LIST_INDEX]);
        }
        return null;
    }

    /**
     * Nacti nepritomnosti pro dane rok se vsemi pracPomy. Pro kazdout nepritomnost
     * se sumuji data i z Mzd Slozek
     *
     * @param osoba
     */
    public List<MzdovyListNepritInfo> readNepritomnostProMzdovyList(Osoba osoba, int rok) {
        // Takes the whole calendar year with no employment and no group limit, so each component's
        // employment is looked up on its own; Calendar.set with year, month and day keeps the
        // current time of day on both bounds.
        Calendar prvniDen = GregorianCalendar.getInstance();
        prvniDen.set(rok, Calendar.JANUARY, 1);
        Calendar posledniDen = GregorianCalendar.getInstance();
        posledniDen.set(rok, Calendar.DECEMBER, 31);

        return readNepritomnostProVystupy(osoba, null, prvniDen, posledniDen, null);
    }

    /**
     * Sleva na prvni dite pro dany rok.
     *
     * @param rok
     *
     * @return naformatovana castka nebo null pro roky pred 2015
     */
    public String getSlevaPrvni(int rok) {

        // pro roky pred 2015 se sleva nevraci
        if (rok < 2015) {
            return null;
        }

        // Each listed year has its own constant; 2018 and every later year fall through to the
        // 2018 constant, and amounts are formatted with no decimals.
        if (rok == 2015) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_PRVNI_DITE_2015.doubleValue(), 0);
        }

        if (rok == 2016) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_PRVNI_DITE_2016.doubleValue(), 0);
        }

        if (rok == 2017) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_PRVNI_DITE_2017.doubleValue(), 0);
        }

        return WSFormatUtil.format(MzdyConstants.SLEVA_PRVNI_DITE_2018.doubleValue(), 0);
    }

    /**
     * Returns a value only for 2016 and 2017, each time the previous year's amount; 2018 and every
     * other year give null.
     */
    public String getSlevaPrvniMin(int rok) {

        if(rok == 2016)
            return WSFormatUtil.format(MzdyConstants.SLEVA_PRVNI_DITE_2015.doubleValue(), 0);

        if(rok == 2017)
            return WSFormatUtil.format(MzdyConstants.SLEVA_PRVNI_DITE_2016.doubleValue(), 0);

        if (rok == 2018)
            return null;
        
       return null;
    }

    public String getSlevaDruhe(int rok) {

        if (rok < 2015) {
            return null;
        }

        if (rok == 2015) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_DRUHE_DITE_2015.doubleValue(), 0);
        }

        if (rok == 2016) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_DRUHE_DITE_2016.doubleValue(), 0);
        }

        if (rok == 2017) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_DRUHE_DITE_2017.doubleValue(), 0);
        }

        // Unlike the first-child amount, years 2018 to 2021 share the 2018 constant and 2022 and
        // later use the 2022 one.
        if (rok <= 2021) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_DRUHE_DITE_2018.doubleValue(), 0);
        } 

        return WSFormatUtil.format(MzdyConstants.SLEVA_DRUHE_DITE_2022.doubleValue(), 0);
        
    }

    /**
     * Same rule as getSlevaPrvniMin with the second-child constants: only 2016 and 2017 return the
     * previous year's amount.
     */
    public String getSlevaDruheMin(int rok) {

        if(rok == 2016)
            return WSFormatUtil.format(MzdyConstants.SLEVA_DRUHE_DITE_2015.doubleValue(), 0);

        if(rok == 2017)
            return WSFormatUtil.format(MzdyConstants.SLEVA_DRUHE_DITE_2016.doubleValue(), 0);

        if (rok == 2018)
            return null;
        
        return null;
    }

    /**
     * Same year ladder as getSlevaDruhe, with the constants for further children.
     */
    public String getSlevaDalsi(int rok) {

        if (rok < 2015) {
            return null;
        }

        if (rok == 2015) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_DALSI_DITE_2015.doubleValue(), 0);
        }

        if (rok == 2016) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_DALSI_DITE_2016.doubleValue(), 0);
        }

        if (rok == 2017) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_DALSI_DITE_2017.doubleValue(), 0);
        }

        if (rok <= 2021) {
            return WSFormatUtil.format(MzdyConstants.SLEVA_DALSI_DITE_2018.doubleValue(), 0);
        }

        return WSFormatUtil.format(MzdyConstants.SLEVA_DALSI_DITE_2022.doubleValue(), 0);
    }

    /**
     * Same rule as getSlevaPrvniMin with the further-child constants.
     */
    public String getSlevaDalsiMin(int rok) {

        if(rok == 2016)
            return WSFormatUtil.format(MzdyConstants.SLEVA_DALSI_DITE_2015.doubleValue(), 0);

        if(rok == 2017)
            return WSFormatUtil.format(MzdyConstants.SLEVA_DALSI_DITE_2016.doubleValue(), 0);

        if (rok == 2018)
            return null;
        
        return null;
    }

    /**
     * Cislo zakona se zmenou slev pro dany rok.
     *
     * @param rok
     * @return pokud nema vracet nic tak null
     */
    public String getZakonZmeny(int rok) {

        // Only 2016 and 2017 have a value, and the strings are returned exactly as written.
        if(rok == 2016)
            return "125/2017";

        if(rok == 2017)
            return "170/2017";

        // pro ostatni roky nevracime
        return null;
    }

    public List<PotOZdanPrijmech.PozpPolozkaDite> readDetiSeSlevou(Osoba osoba, int rok) throws WSDaoLocalizedException {
        LegislVystupyHelper helper = new LegislVystupyHelper(this);

        OsobaBLImpl osobaBL = (OsobaBLImpl)getVoBL(UctoFormConstants.PER_OSOBA_ID);
        PracPomHlavBLImpl pracPomBL = (PracPomHlavBLImpl)getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
        WSFilters.WSFilter filter = WSFilters.eq("osobaHlav", osoba.getOsobaHlav());
        WSOrder orders = WSOrder.asc("platiOd");
        List<Osoba> nastOsoby = null;
        // The shared osobaBL's order is saved and replaced by platiOd ascending for this read,
        // then put back in finally, so that BL has its previous order again even after an
        // exception.
        IOrder[] oldOrders = osobaBL.getOrder();
        List<PracPomHlav> pracPomy = null;
        try{
            osobaBL.setOrder(new IOrder[]{orders});

            // All setting versions of the person, in order of validity start, and all employment
            // headers of the person feed nactiDetiOd2015; the map's values become the result list.
            nastOsoby = osobaBL.readTO(filter);
            pracPomy = pracPomBL.readTO(WSFilters.eq("osoba", osoba.getOsobaHlav()));
            Map<String, PotOZdanPrijmech.PozpPolozkaDite> detiMap = helper.nactiDetiOd2015(nastOsoby, pracPomy, rok);

            return new ArrayList<>(detiMap.values());
		} catch (RuntimeException e) {
			LOG.error("Selhalo načtení seznamu dětí pro osobu {} a rok {}: {}", osoba, rok,
					e.getMessage(), e);
            throw e;
        } catch (WSDaoException exc) {
            LOG.error("Could not load history of the user settings.", exc);
            String errMsg = getMessage("mzdyVystupNelzeNacistNastOsobDB",
                    "Nepodařilo se načíst historii nastavení osoby.");
            throw new WSDaoLocalizedException(errMsg, exc);
        } finally{
            osobaBL.setOrder(oldOrders);
        }
    }

    /**
     * Looks for another setting version of the same person with a different health insurer that
     * overlaps the year rok; an open start or end counts as overlapping. A version without an
     * insurer gives null at once.
     */
    public Osoba getOsobaPredchoziZdravPoj(Osoba osoba, int rok) throws WSDaoException {
        if(osoba.getZdravPoj() == null)
            return null;

        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                WSFilters.eq("osobaHlav", osoba.getOsobaHlav()),
                WSFilters.ne("zdravPoj", osoba.getZdravPoj()),
                WSFilters.or(new WSFilters.WSFilter[]{
                        WSFilters.isNull("platiOd"),
                        WSFilters.le("platiOd", new GregorianCalendar(rok, Calendar.DECEMBER, 31))}),
                WSFilters.or(new WSFilters.WSFilter[]{
                        WSFilters.isNull("platiDo"),
                        WSFilters.ge("platiDo", new GregorianCalendar(rok, Calendar.JANUARY, 1))})
                });

        // When the given version has a start, the match must also end before it, so only an
        // earlier insurer is found: a version from month 7 with insurer A finds one that ended in
        // month 6 with insurer B.
        if(osoba.getPlatiOd() != null)
            filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.lt("platiDo", osoba.getPlatiOd() )});

        OsobaBLImpl osobaBL = (OsobaBLImpl)getVoBL(UctoFormConstants.PER_OSOBA_ID);
        // Returns the first match findFirstTO gives, or null when there is none.
        Osoba o = osobaBL.findFirstTO(filter);
        return o == null ? null : o;
    }

    /**
     * Nacti nepritomnosti (karantena, nemoc) daneho pracPomu za posledni rok
     * pred koncem pomeru, pripadne pred dnesnim dnem.
     * 
     * @param osoba
     */
    public List<MzdovyListNepritInfo> readNepritomnostProZapoctak(Osoba osoba, PracPom pracPom) {
        // defaultni bereme rozsah 1 roku
        Calendar posledniDen = pracPom.getKonecPomeru();

        // An employment without an end uses the current date as the last day of the window.
        if(posledniDen == null)
            posledniDen = new GregorianCalendar();

        // The first day is the same month and day one year earlier: an end on the 15th gives a
        // window from the 15th of that month a year before.
        Calendar prvniDen = new GregorianCalendar(posledniDen.get(Calendar.YEAR) - 1, posledniDen.get(Calendar.MONTH),
                posledniDen.get(Calendar.DAY_OF_MONTH));
        // Only the quarantine and sickness groups are read, and only for this employment.
        List<String> skupinySlozek = new ArrayList<>();
        skupinySlozek.add("skupinaSlozky.nepritKaran");
        skupinySlozek.add("skupinaSlozky.nepritNemoc");
        return readNepritomnostProVystupy(osoba, pracPom, prvniDen, posledniDen, skupinySlozek);
    }

    /**
     * Spolecna cast pro readNepritomnostProMzdovyList a readNepritomnostProZapoctak.
     *
     * Nacti nepritomnosti v danem obdobi a sumuj k nim data z Mzd Slozek,
     * pripadne omezene pracPomem a skupinou slozek.
     *
     * @param osoba
     */
    private List<MzdovyListNepritInfo> readNepritomnostProVystupy(Osoba osoba, PracPom pracPom, Calendar prvniDen,
            Calendar posledniDen, List<String> skupinySlozekK) {
        OsobaHlav osobaHlav = osoba.getOsobaHlav();

        List<MzdovyListNepritInfo> result = new ArrayList<>();

        // 1. najdi vsechny Nepritomnosti dane osoby s dynamickym filtrem
        NepritomnostBLImpl nepritomnostBL = (NepritomnostBLImpl)getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);

        try{
        	
        	// Filters are collected in a list and combined with and: the person, optionally the
        	// employment, the period overlap from createFilterVobdobi, and optionally the
        	// catalogue items of the wanted groups.
        	List<WSFilters.WSFilter> filters = new ArrayList<>();
        	filters.add(WSFilters.eq("osoba", osobaHlav));
        	if(pracPom != null)
        		filters.add(WSFilters.eq("pracPom", pracPom.getPracPomHlav()));
        	
            // omezeni na nepritomnosti v obdobi
            WSFilters.WSFilter filterPlatnosti = nepritomnostBL.createFilterVobdobi(prvniDen, posledniDen);
            filters.add(filterPlatnosti);

            // The shared absence BL is switched to platiOd ascending for this read and its
            // previous order put back right after readTO, so the output follows the start dates.
            IOrder[] orders = nepritomnostBL.getOrder();
	    nepritomnostBL.setOrder(new IOrder[]{new WSOrder("platiOd", true)});
           
            List<Nepritomnost> nepritomnosti = null;

            if(skupinySlozekK != null && !skupinySlozekK.isEmpty()){
                // omez nepritomnosti na slozky z pozadovanych skupin
                CisMzdSlozBLImpl cisMzdSLozBL = (CisMzdSlozBLImpl)nepritomnostBL.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
                // Catalogue items whose group is in the list; the absences are then limited to
                // those items.
                List<CisMzdSloz> cisMzdSlozList = cisMzdSLozBL.readTO(WSFilters.in("skupSlozkyK",skupinySlozekK));

                filters.add(WSFilters.in("cisMzdSloz", cisMzdSlozList));
            }

            WSFilters.WSFilter filterNepritomnost = WSFilters.and(filters);
            nepritomnosti = nepritomnostBL.readTO(filterNepritomnost);
	    nepritomnostBL.setOrder(orders);

            // No absences means no component query, and the empty list is returned.
            if(nepritomnosti.isEmpty()){
                return result;
            }

            // 2. pro zjistene Nepritomnosti najdi vsechny navazane Mzd-Slozky
            MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl)getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

            // Components attached to any of the found absences, also limited to the groups when
            // given.
            WSFilters.WSFilter filter = WSFilters.in("nepritomnost", nepritomnosti);
            if(skupinySlozekK != null && !skupinySlozekK.isEmpty())
                filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.in("skupSlozkyK", skupinySlozekK)});

            List<MzdSloz> mzdSlozky = mzdSlozBL.readTO(filter);

            // 3. Rozrad je k daným nepritomnostem
            Map<Nepritomnost, List<MzdSloz>> mapa = new HashMap<>();
            for(MzdSloz mzdSloz : mzdSlozky){
                // An absence gets a list as soon as any of its components is seen, even one
                // dropped by the year rule below, so it is then output with zero sums rather than
                // skipped. A window from month 3 of one year to month 3 of the next sums only
                // components of the later year.
                List<MzdSloz> n = mapa.get(mzdSloz.getNepritomnost());
                if(n == null){
                    n = new ArrayList<>();
                    mapa.put(mzdSloz.getNepritomnost(), n);
                }
                // scitaji se jen slozky z roku posledniho dne
                if(posledniDen.get(Calendar.YEAR) == mzdSloz.getRok().intValue())
                    n.add(mzdSloz);
            }


            // slozky typu kopie se oddeli; jejich hodnoty pak prepisou vymer a castku nepritomnosti
            Map<Nepritomnost, List<MzdSloz>> odebraneSlozky = new LinkedHashMap<>();
            // removeAll takes copy-type components out of the summing lists; every absence in mapa
            // gets an entry in odebraneSlozky, empty when it has no copies.
            for (Nepritomnost nepritomnost : mapa.keySet()){
                List<MzdSloz> list=  mapa.get(nepritomnost);
                List<MzdSloz> kopie=  new ArrayList<>();
                for (MzdSloz mzdSloz : list){
                    if("typSlozky.kopie".equals(mzdSloz.getTypSlozkyK())){
                        kopie.add(mzdSloz);
                    }
                }
                list.removeAll(kopie);
                odebraneSlozky.put(nepritomnost, kopie);
            }

            //musime zjistit pracPom pro kazdou mzdSloz
            boolean pracPomZeSlozky = pracPom == null;
            PracPomBLImpl pracPomBL = (PracPomBLImpl)getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
            new LegislVystupyHelper(mzdSlozBL);
            // 4. projdi vsechny nepritomnosti a uloz do vystupu
            for(Nepritomnost nepritomnost : nepritomnosti){
                // Absences are walked in the read order, so results follow platiOd; catalogue
                // fields and validity are set before the check below.
                List<MzdSloz> mzdSlozList = mapa.get(nepritomnost);
                MzdovyListNepritInfo item = new MzdovyListNepritInfo();
                item.setCisSlozky(nepritomnost.getCisMzdSloz().getCisRad());
                item.setKod(nepritomnost.getCisMzdSloz().getKod());
                item.setSkupSlozkyK(nepritomnost.getCisMzdSloz().getSkupSlozkyK());
                item.setDatumOd(nepritomnost.getPlatiOd());
                item.setDatumDo(nepritomnost.getPlatiDo());

                // An absence with no linked component at all is left out of the result.
                if (mzdSlozList == null){
                    continue;
                }

                for(MzdSloz mzdSloz : mzdSlozList){

                    // Hours, holiday hours, holiday days and working days are summed and rounded
                    // after each addition with WSMath.roundFraction.
                    item.setHodiny(WSMath.roundFraction(item.getHodiny() + mzdSloz.getHodiny()));
                    item.setHodinySvatek(WSMath.roundFraction(item.getHodinySvatek() + mzdSloz.getHodinySvatek()));
                    item.setDnySvatek(WSMath.roundFraction(item.getDnySvatek() + mzdSloz.getDnySvatek()));
                    item.setDnyPrac(WSMath.roundFraction(item.getDnyPrac() + mzdSloz.getDnyPrac()));
                    if(pracPomZeSlozky)
                        pracPom = pracPomBL.findPracPomForPracPomHlavAndDate(mzdSloz.getPracPom(), mzdSloz.getRok(), mzdSloz.getMesic());

                    // kalendarni dny upravene o vyloucene doby
                    double dnyKal = LegislVystupyHelper.upravVyloucDoby(nepritomnost, pracPom, mzdSloz.getDnyKal(), mzdSloz.getRok(), mzdSloz.getMesic());
                    // Calendar days come from upravVyloucDoby, given the absence, the employment
                    // and the component's period; the adjusted days are summed.
                    item.setDnyKal(WSMath.roundFraction(item.getDnyKal() + dnyKal));

                    // vymerZakl is replaced, not summed, so the last component's castkaHod is
                    // kept, while castMzd is summed.
                    item.setVymerZakl(WSMath.roundFraction(mzdSloz.getCastkaHod()));

                    item.setCastMzd(WSMath.roundFraction(item.getCastMzd() + mzdSloz.getCastMzd()));
                }

                // pokud existuji kopie, vymer a castka se berou z nich
                List<MzdSloz> kopie = odebraneSlozky.get(nepritomnost);
                // When copies exist, rate and amount restart from 0: the rate ends as the last
                // copy's castkaHod and the amount as the sum of the copies' castMzd. Copies with
                // castMzd 1200 and 300 give 1500, whatever the regular components summed.
                if (kopie != null && !kopie.isEmpty()){
                    item.setVymerZakl(0);
                    item.setCastMzd(0);
                    for (MzdSloz kopie1 : kopie){
                        item.setVymerZakl(WSMath.roundFraction(kopie1.getCastkaHod()));
                        item.setCastMzd(WSMath.roundFraction(item.getCastMzd() + kopie1.getCastMzd()));
                    }
                }


                result.add(item);
            }

        } catch(WSDaoException ex){
            // A DAO error is logged and the items built so far are returned, so callers get a
            // possibly partial or empty list instead of an exception.
            LOG.error(ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * Pro zadaný rok a mesic rozloží částky osob placených z pokladny na platidla
     * a vytvori seznam objektu VycetkaPlatidelInfo
     * @param rok
     * @param mesic
     * @param poleAkt
     * @return
     * @throws WSDaoException 
     */
    public List<VycetkaPlatidelInfo> createDataVycetkaPlatidel(int rok, int mesic, String poleAkt) throws WSDaoException{
        // Denominations from largest to smallest; rozlozCastkuNaPlatidla relies on this order for
        // its greedy split.
        double[] platidla = {5000.0, 2000.0, 1000.0, 500.0, 200.0, 100.0, 50.0, 20.0, 10.0, 5.0, 2.0, 1.0};
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
			WSFilters.eq("rok", Integer.valueOf(rok)),
			WSFilters.eq("mesic", Integer.valueOf(mesic))});
	// The period filter becomes the secondary filter of this instance before readAll and remains
	// on it after the method returns.
	this.putSecondaryFilter(filter);
	List<AktualMzdy> mzdy = this.readAll();

        List<VycetkaPlatidelInfo> dataOut = new ArrayList<>();
        for(AktualMzdy mzda : mzdy){
            // Only people whose setting version pays in cash are listed; poleAkt names the summed
            // column read from each row, such as dobirka.
            if("zpusobPlatby.pokladna".equals(mzda.getOsoba().getZpusPlatbyK())){
                double castka = mzda.getDouble(poleAkt);
                Map<Double,Integer> dataOsoba = rozlozCastkuNaPlatidla(castka,platidla);
                VycetkaPlatidelInfo vycetka = vytvorVycetkuPlatidel(mzda.getOsoba(), rok, mesic, castka, dataOsoba);
                dataOut.add(vycetka);
            }
        }
        return dataOut;
    }

    /**
     * Greedy split: for each denomination in turn, subtract it while it fits and record the count,
     * stopping once the amount is no longer positive. 7385 gives 5000x1, 2000x1, 1000x0, 500x0,
     * 200x1, 100x1, 50x1, 20x1, 10x1, 5x1, and 2 and 1 get no entry because the loop stops at 0. A
     * fraction below 1 stays unsplit, and an amount of 0 or less gives an empty map.
     */
    private Map<Double, Integer> rozlozCastkuNaPlatidla(double castka, double[] platidla) {
        Map<Double,Integer> dataOut = new LinkedHashMap<>();
        for(int platidlo = 0; castka > 0 && platidlo < platidla.length; platidlo++){
            int pocet = 0;
            while(castka >= platidla[platidlo]){
                pocet += 1;
                castka -= platidla[platidlo];
            }
            dataOut.put(platidla[platidlo], pocet);
        }
        return dataOut;
    }

    /**
     * Vytvoří objekt třídy VycetkaPlatidelInfo, který nese informace nutné pro vygenerování 
     * výčetky platidel.
     * @param osoba
     * @param rok
     * @param mesic
     * @param castka
     * @param dataOsoba
     * @return 
     */
    public VycetkaPlatidelInfo vytvorVycetkuPlatidel(Osoba osoba, int rok, int mesic, double castka, Map<Double, Integer> dataOsoba) {
        // Copies the counts by exact key comparison; the keys come from the same literal array, so
        // each matches one branch. Denominations missing from the map, such as those after the
        // amount reached 0, leave their setters uncalled.
        VycetkaPlatidelInfo result = new VycetkaPlatidelInfo();
        result.setOsoba(osoba);
        result.setDobirka(castka);
        result.setRok(rok);
        result.setMesic(mesic);
        for(double d : dataOsoba.keySet()){
            int pocet = dataOsoba.get(d);
            if(d == 5000){
                result.setPocet5000(pocet);
            } else if(d == 2000){
                result.setPocet2000(pocet);
            } else if(d == 1000){
                result.setPocet1000(pocet);
            } else if(d == 500){
                result.setPocet500(pocet);
            } else if(d == 200){
                result.setPocet200(pocet);
            } else if(d == 100){
                result.setPocet100(pocet);
            } else if(d == 50){
                result.setPocet50(pocet);
            } else if(d == 20){
                result.setPocet20(pocet);
            } else if(d == 10){
                result.setPocet10(pocet);
            } else if(d == 5){
                result.setPocet5(pocet);
            } else if(d == 2){
                result.setPocet2(pocet);
            } else if(d == 1){
                result.setPocet1(pocet);
            }
        }
          
        return result;
    }
    
    /**
     * Pro reporty generovane pres wsr adapter.
     *
     * @return
     */
    public WSReportAdapter createReportAdapter() {
        // Wraps this BL in a new report adapter on each call.
        return new AktualMzdyReportAdapterImpl<>(this);
    }

    /**
     * @param rok
     * @param mesic
     * @return true pokud k prvnimu dni mesice neexistuje ucetni obdobi.
     * @throws WSDaoException
     */
    public boolean isVypocetMimoUcetniObdobi(int rok, int mesic) throws WSDaoException {
        UcetniObdobiBLImpl ucetniObdobiBLImpl = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        // Calendar months are 0-based, hence mesic - 1; the lookup date is day 1 of the month, and
        // true means findUcetniObdobiKDatu found nothing for it.
        return ucetniObdobiBLImpl.findUcetniObdobiKDatu(new GregorianCalendar(rok, mesic - 1, 1)) == null;
    }
}
