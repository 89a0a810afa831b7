/*
 * Builds the SQL subselect behind this view: document lines with EU supplies are summed per
 * partner VAT id, supply code and country, read by the inherited paging and reading methods. A
 * caller sets the period with setObdobiCtvrtleti, which appends date filters to filtersWhere.
 * createSqlSubselect then fills the same template twice, once for the "fak" tables and once for
 * the "int" tables, unions the two and regroups them. The year of the stored interval chooses the
 * middle SQL fragment. The read helpers pad results to 20 rows or round the base amounts.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.vyk.SouhrnneHlaseni;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SouhrnneHlaseniBLImpl extends UctoViewBLImpl<SouhrnneHlaseni> {
    private static final Class VO_CLAZZ = SouhrnneHlaseni.class;
    private static final String DIC_CLAUSE = ":dicclause";
    private static final String STAT_DPH_CLAUSE = ":statDphClause";
    private static final String DOKL = ":dokl";
    /**
     * Per-source query: the row id comes from the largest line id together with the :bigId value,
     * and the base is summed with the sign flipped for lines whose typPolozkyK equals the
     * correction literal; the inner uclendph subselect is left open here and closed by SQL_END.
     */
    private static final String SQL_BEGIN = " ("
            + " select BigID(max(p.idpol" + DOKL + "), :bigId) as idSouhrnneHlaseni,"
            + " st.kod as kodStatu,"
            + " st.koddph as kodDphStatu,"
            + " d." + DIC_CLAUSE + " as dic,"
            +" (select kodPlneniSH from uClenDph where idClenDph = p.idClenDph) as kodPlneni,"
            + " count(distinct(d.iddokl" + DOKL + ")) as pocetPlneni,"
            + " sum(case when 'typPolozky.korekceKRZisk' = p.typPolozkyK then -p.SumZkl else p.SumZkl end) as sumZkl"
            + " from dpol" + DOKL + " p, ddokl" + DOKL + " d left join astaty st on st.idStatu = d.idStatu"
            + " where p.idclendph in (select idclendph from uclendph where (kodPlneniK is not null) ";
    /**
     * Up to 2009 lines with the services supply code are excluded; from 2010 the middle fragment
     * adds nothing.
     */
    private static final String SQL_MIDDLE_2009 = " and kodPlneniK <> 'kodPlneni.sluzby' ";
    private static final String SQL_MIDDLE_2010 = "";
    /**
     * Besides closing the uclendph subselect, skips cancelled lines and leaves :where and the
     * state clause to be filled in by createSqlSubselect.
     */
    private static final String SQL_END = "and (typObchoduK like 'typObchodu.EUplatce') and (typPlneniK like 'typPlneni.uskutecnena') and (kodPlneniSH is not null) ) "
            + "and p.iddokl" + DOKL + " = d.iddokl" + DOKL + " and d.idStatDph " + STAT_DPH_CLAUSE + " and p.storno = false and :where "
            + "group by d." + DIC_CLAUSE + ", kodPlneni, d.idStatu, st.kod, st.koddph ) ";

    /**
     * The outer query merges rows from both sources that share VAT id, code and country, summing
     * their counts and bases and keeping the larger id.
     */
    private static final String SQL_MAIN_BEGIN = " ("
            + " select max(idSouhrnneHlaseni) as idsouhrnnehlaseni, dic, kodStatu, kodDphStatu,"
            + " kodPlneni, sum(pocetPlneni) as pocetPlneni, sum(sumZkl) as sumZkl from (( ";
    private static final String SQL_MAIN_MIDLLE = " ) union ( ";
    private static final String SQL_MAIN_END = ")) as unionovano group by dic, kodPlneni, kodStatu, kodDphStatu ) ";

    /**
     * Stays null until setStatDph gets a non-null value; getStatDph then falls back to the
     * project's legislation state.
     */
    private Stat statDph;
    /**
     * Filter expressions that createWhereClause turns into the :where text; they accumulate across
     * setObdobiCtvrtleti calls until clearParameters.
     */
    private ArrayList<Object> filtersWhere;
    private ArrayList<Object> filtersHaving;
    private VykIntervalOdDo intervalOdDo = new VykIntervalOdDo();

    public SouhrnneHlaseniBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
        this.filtersWhere = new ArrayList<Object>();
        this.filtersHaving = new ArrayList<Object>();
    }

    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof SouhrnneHlaseniBLImpl) {
            SouhrnneHlaseniBLImpl souhrnneHlaseniFromBL = (SouhrnneHlaseniBLImpl) fromBL;
            // Takes a clone of the other BL's interval rather than its reference.
            this.intervalOdDo = souhrnneHlaseniFromBL.getIntervalOdDo().clone();
        }
    }

    /**
     * Resets only the filter lists; the interval and statDph stay as they were.
     */
    public void clearParameters() {
        filtersWhere.clear();
        filtersHaving.clear();
    }

    /**
     * Placeholders are filled in order after the union is assembled, so each one is replaced in
     * both halves at once; for example, a project on Slovak legislation groups by d.vatId, and a
     * VAT state with id 5 yields "d.idStatDph = 5".
     */
    public String createSqlSubselect() {
        String where = createWhereClause(filtersWhere);
        String having = createWhereClause(filtersHaving);

        String SQL_FAV = generateQuery("fak", "1");
        String SQL_POK = generateQuery("int", "2");

        String SQL = SQL_MAIN_BEGIN + SQL_FAV + SQL_MAIN_MIDLLE + SQL_POK + SQL_MAIN_END;
        String aSQL = SQL.replace(":where", where);
        aSQL = aSQL.replace(":having", having);

        String dic = "dic";
        if ((getUctoProject() != null) && (getUctoProject().isSlovenskaLegislativa())) {
            dic = "vatId";
        }
        aSQL = aSQL.replaceAll(DIC_CLAUSE, dic);

        // "is not null" is used only when neither an explicit state nor a project legislation
        // state exists.
        String statDph = "is not null";
        if (getStatDph() != null) {
            statDph = "= " + getStatDph().getId();
        }
        aSQL = aSQL.replaceAll(STAT_DPH_CLAUSE, statDph);

        return aSQL;
    }

    /**
     * For example, generateQuery("fak", "1") turns dpol:dokl into dpolfak and idpol:dokl into
     * idpolfak, and sets :bigId to 1; an unset period gives getRok() 0 and so the 2009 fragment.
     */
    private String generateQuery(String dokl, String bigId) {
        String sqlMiddle;
        if (getRok() <= 2009) {
            sqlMiddle = SQL_MIDDLE_2009;
        } else {
            sqlMiddle = SQL_MIDDLE_2010;
        }
        String sql = SQL_BEGIN + sqlMiddle + SQL_END;
        sql = sql.replace(DOKL, dokl).replace(":bigId", bigId);
        return sql;
    }

    /**
     * A quarter wins when both a quarter and a month are given; each call appends another DUZP
     * filter without removing earlier ones.
     */
    public void setObdobiCtvrtleti(Integer rok, Integer ctvrtleti, Integer mesic) throws WSBusinessException {
        if ((rok != null) && (ctvrtleti != null)) {
            intervalOdDo.setObdobiCtvrtleti(rok, ctvrtleti);
        } else if ((rok != null) && (mesic != null)) {
            intervalOdDo.setObdobiMesic(rok, mesic);
        } else {
            throw new WSBusinessException(getMessage("souhrnneHlaseni.error", "Není zadáno období pro zpracování souhrnného hlášení."));
        }
        addDuzpFilter(intervalOdDo.getDatumOd(), intervalOdDo.getDatumDo());
    }

    /**
     * A null argument is ignored, so a state once set cannot be cleared back to the fallback.
     */
    public void setStatDph(Stat statDph) {
        if (statDph != null) {
            this.statDph = statDph;
        }
    }

    public Stat getStatDph() {
        if (statDph != null) {
            return statDph;
        }

        if (getUctoProject() != null) {
            return getUctoProject().getNastaveniReadOnly().getStatLegislativa();
        }

        return null;
    }

    public boolean isStatDphSk() {
        return getStatDph() != null && "SK".equals(getStatDph().getKod());
    }

    /**
     * Adds the date range on duzpUcto plus a not-null condition, so lines without that date never
     * match.
     */
    private void addDuzpFilter(Calendar fromCal, Calendar toCal) {
        addDateFilter(filtersWhere, "duzpUcto", fromCal, toCal);
        filtersWhere.add(WSQueryUtil.generateDateExpression("duzpUcto", WSQueryConstants.FilterType.NOT_NULL));
    }

    @Override
    public String getActualFiltersString(WSBundle bundle) {
        return super.getActualFiltersString(bundle);
    }

    /**
     * Returns 0 when no year is set, which the year comparison in generateQuery treats as 2009 or
     * earlier.
     */
    public int getRok() {
        return WSUtils.defaultIfNull(intervalOdDo.getRok(), 0);
    }

    public int getCtvrtleti() {
        return WSUtils.defaultIfNull(intervalOdDo.getCtvrtleti(), 0);
    }

    public Integer getMesic() {
        return intervalOdDo.getMesic();
    }

    public VykIntervalOdDo getIntervalOdDo() {
        return intervalOdDo;
    }

    /**
     * Always returns exactly 20 items: the first page of up to 20 rows followed by empty records.
     */
    public List<SouhrnneHlaseni> readPrvnich20Radek() throws WSDaoException {
        final List<SouhrnneHlaseni> result = new ArrayList<SouhrnneHlaseni>(readPage(0, 20));

        if ((result != null) && (result.size() < 20)) {
            for (int i = result.size(); i < 20; i++) {
                result.add(new SouhrnneHlaseni());
            }
        }
        return result;
    }

    /**
     * With more than 40 rows, the last 20 are read, e.g. 50 rows gives offset 30; with 21 to 40
     * rows, rows from index 20 on are read so nothing repeats the first page; with 20 or fewer
     * rows, the result is 20 empty records.
     */
    public List<SouhrnneHlaseni> readPoslednich20Radek() throws WSDaoException {
        List<SouhrnneHlaseni> result = null;
        final int itemCount = readRowCount();
        if (itemCount > 40) {
            result = new ArrayList<SouhrnneHlaseni>(readPage(itemCount - 20, 20));
        } else if (itemCount > 20) {
            result = new ArrayList<SouhrnneHlaseni>(readPage(20, 20));
        } else {
            result = new ArrayList<SouhrnneHlaseni>();
        }

        if ((result != null) && (result.size() < 20)) {
            for (int i = result.size(); i < 20; i++) {
                result.add(new SouhrnneHlaseni());
            }
        }
        return result;
    }

    /**
     * Načte data a zaokrouhlí hodnotu sumZkl na zadaný počet desetinných míst
     * (pro slovenskou legislativu matematicky, jinak nahoru).
     *
     * @throws WSDaoException
     */
    public List<SouhrnneHlaseni> readDataZaokrData(int digits) throws WSDaoException {
        // Rounding changes the returned objects in place; a null or empty list is returned
        // unchanged.
        List<SouhrnneHlaseni> data = readAll();
        boolean bSlovensko = getUctoProject().isSlovenskaLegislativa();
        if ((data != null) && (!data.isEmpty())) {
            for (SouhrnneHlaseni souhrnneHlaseni : data) {
                if (bSlovensko) {
                    souhrnneHlaseni.setSumZkl(
                            WSMath.round(souhrnneHlaseni.getSumZkl(), digits));
                } else {
                    souhrnneHlaseni.setSumZkl(
                            WSMath.roundUp(souhrnneHlaseni.getSumZkl(), digits));
                }
            }
        }
        return data;
    }
}
