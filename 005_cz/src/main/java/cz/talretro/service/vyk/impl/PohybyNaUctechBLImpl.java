/*
 * Lists account movements by reading every journal row from UcetniDenikBLImpl.SQL twice and
 * joining the two reads with UNION ALL. One copy is keyed by the MD account and the other by the
 * DAL account, and each copy names the other account as its counter account. The setters turn the
 * user's choices into condition strings in three lists and also keep the raw values.
 * createSqlSubselect then puts those lists into the placeholders of SQL and, when a paid state is
 * set, wraps the result in a balance-pairing CTE. readPocatky uses the kept account selection and
 * a second service instance to compute opening balances per account.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.api.StavZauctovani;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.ObratBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.vyk.PohybyNaUctech;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PohybyNaUctechBLImpl extends UctoViewBLImpl {

    private static final Logger LOG = LoggerFactory.getLogger(PohybyNaUctech.class);
    private static final Class VO_CLAZZ = PohybyNaUctech.class;
    /**
     * Each journal row appears twice. The first half sets idUcet to idMDUcet, puts SumTuz and
     * SumMen into the MD columns and 0 into the DAL columns. The second half swaps both the
     * accounts and the amount columns, and its idUcetniDenik passes through BigID(idUcetniDenik,
     * 31). For example, a row with MD 311, DAL 602 and SumTuz 1000 becomes idUcet 311 with
     * SumTuzMD 1000, and idUcet 602 with SumTuzDAL 1000. The account name and the job and centre
     * codes are joined to each side's own account. parSymbol falls back to varSym only on the MD
     * side for FAV/PHL and on the DAL side for FAP/ZAV when isodpocet is true.
     */
    private static final String SQL = "(select * from ("
            + "select idUcetniDenik as idUcetniDenik,"
            + "Modul,"
            + "ModulK,"
            + "DatVyst,"
            + "idMDUcet as idUcet,"
            + "idDALUcet as idProtiUcet,"
            + "SumTuz as SumTuzMD,"
            + "0 as SumTuzDAL,"
            + "SumMen as SumMenMD,"
            + "0 as SumMenDAL,"
            + "a1.idMena,"
            + "Kurz,"
            + "Doklad,"
            + "a1.VarSym,"
            + "a1.Popis,"
            + "idStredisko,idZakazka,NazFirmy,DatSplat,DuzpUcto,"
            + "DatUhr,StavUhrK,DatUcto,StavOdpocetK,StavUzivK,idStatDph,"
            + "TypSzbDphK,SzbDph,idClenDph,idDokl,idFirma,Zuctovano,"
            + "idCinnost,U.nazev as nazevUctu,vyloucitsaldo,subModul,"
            + "(case when Modul in ('FAV','PHL') and isodpocet = true then "
            + "a1.varSym else parSymbol end) as parSymbol,"
            + "Z.kod as zakazkaKod, S.kod as strediskoKod, "
            + "vatItem, accountsSwapped, a1.lastUpdate,a1.idupdatedBy,kurzMnozstvi,a1.vatId, "
            + "a1.dic, a1.cisDosle, a1.idJournal, postingPeriod from ( \n"
            + UcetniDenikBLImpl.SQL
            + " ) as a1\n"
            + "  left outer join uucty as U on a1.idMDUcet = U.iducet\n"
            + "  left outer join uzakazky as Z on a1.idZakazka = Z.idzakazky\n"
            + "  left outer join ustrediska as S on a1.idStredisko = S.idStred\n"
            + "union all \n"
            + "select BigID(idUcetniDenik, 31) as idUcetniDenik,"
            + "Modul,"
            + "ModulK,"
            + "DatVyst,"
            + "idDALUcet as idUcet,"
            + "idMDUcet as idProtiUcet,"
            + "0 as SumTuzMD,"
            + "SumTuz as SumTuzDAL,"
            + "0 as SumMenMD,"
            + "SumMen as SumMenDAL,"
            + "a2.idMena,"
            + "Kurz,"
            + "Doklad,"
            + "a2.VarSym,"
            + "a2.Popis,"
            + "idStredisko,idZakazka,NazFirmy,DatSplat,DuzpUcto,"
            + "DatUhr,StavUhrK,DatUcto,StavOdpocetK,StavUzivK,idStatDph,"
            + "TypSzbDphK,SzbDph,idClenDph,idDokl,idFirma,Zuctovano,"
            + "idCinnost,U.nazev as nazevUctu,vyloucitsaldo,subModul,"
            + "(case when Modul in ('FAP','ZAV') and isodpocet = true then "
            + "a2.varSym else parSymbol end) as parSymbol,"
            + "Z.kod as zakazkaKod, S.kod as strediskoKod, "
            + "vatItem, accountsSwapped, a2.lastUpdate,a2.idupdatedBy,kurzMnozstvi,a2.vatId, "
            + "a2.dic, a2.cisDosle, a2.idJournal, postingPeriod from ( \n"
            + UcetniDenikBLImpl.SQL
            + " ) as a2\n"
            + "  left outer join uucty as U on a2.idDALUcet = U.iducet\n"
            + "  left outer join uzakazky as Z on a2.idZakazka = Z.idzakazky\n"
            + "  left outer join ustrediska as S on a2.idStredisko = S.idStred\n"
            + ") as fiha where :wherePohyby)";
    // platne WHERE podminky
    private ArrayList<Object> filtersWhe;
    // platne havingove podminky
    private ArrayList<Object> filtersHav;
    // platne WHERE podminky pro pohyby na ucete
    private ArrayList<Object> filtersWhePohyby;
    // ostatni parametry dotazu
    private String[] moduly;
    /**
     * The stored selections below feed getActualFiltersString, copyParamsFromOtherBL and the
     * getters. The matching SQL conditions are already in the filter lists once a setter has run.
     */
    private Calendar datumUctovaniOd;
    private Calendar datumUctovaniDo;
    private Calendar datumVystaveniOd;
    private Calendar datumVystaveniDo;
    private Calendar datumPlneniOd;
    private Calendar datumPlneniDo;
    private Mena[] meny;
    private Stredisko[] strediska;
    private Zakazka[] zakazky;
    private Adresar[] firmy;
    private Cinnost[] cinnosti;
    private String cislaDok;
    private String varSym;
    private String parSym;
    /**
     * Null means no paid-state condition. true or false chooses which variant wrapWithSaldoCte
     * builds, and clearParameters resets it to null.
     */
    private Boolean uhrazeno = null;
    /**
     * Null means the filter description says nothing about posting state.
     */
    private Boolean zauctovano = null;
    /**
     * Read on every createSqlSubselect call by UcetniDenikBLImpl.getExtraWhereCondition.
     * clearParameters does not reset it.
     */
    private StavZauctovani stavZauctovaniFilter;
    /**
     * The amount bounds stay 0 when their setter was never called.
     */
    private double castkaMDOd;
    private double castkaMDDo;
    private double castkaMDMenOd;
    private double castkaMDMenDo;
    private double castkaDalOd;
    private double castkaDalDo;
    private double castkaDalMenOd;
    private double castkaDalMenDo;
    private Ucet[] ucty;
    private Ucet[] povoleneUcty;
    private String uctyFiltr;

    /**
     * The three lists must exist before any setter or clearParameters runs, because those methods
     * add to them and clear them without null checks.
     */
    public PohybyNaUctechBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
        // inicializace platnych podminek a parametru
        filtersWhe = new ArrayList<>();
        filtersHav = new ArrayList<>();
        filtersWhePohyby = new ArrayList<>();
    }

    /**
     * Specializuje klic pro evidenci pro formular salda.
     */
    @Override
    public String getEvidenceResourceKey() {
        String resKey = super.getEvidenceResourceKey();
        // Forms 24021 and 24022 get their own key: a base key "k" becomes "k$$saldo". Every other
        // form id keeps the parent's key.
        switch (getFormInfo().getId()) {
        case 24021:
        case 24022:
            resKey = resKey + "$$saldo";
            break;
        default:
        }
        return resKey;
    }

    /**
     * Pomocna metoda. Vytvori podminku pro filtrovani vypisu podle uctu. Podle
     * toho, zda byly vybrány i povolene ucty, je vyuzit bud prvni nebo druha
     * varianta podminky. Podminka se pridava do predaneho seznamu daneho jako
     * prvni parametr.
     *
     * @param destination
     *            - cilovy seznam, do ktereho se podminka prida
     * @param property
     * @param filtr
     * @param select
     * @param povolene
     */
    private void addUctyFilter(List<Object> destination, String property, String filtr, Ucet[] select, Ucet[] povolene) throws WSBusinessException {
        // 1. filter podle vyberu uctu
        addUctyFilter(destination, property, filtr, select);
        // 2. vztahove/navazane ucty (varianta podminky: ucet IN (1,2,3))
        if (povolene != null) {
            // podminka na povolene
            addObjectFilterFromArray(destination, property, povolene);
        }
    }

    /**
     * Pomocna metoda - slouzi pro rozparsovani stringu zadanych pro filtraci
     * variabilniho a parovaciho symbolu (pro formular Pohyby na uctech zadavany
     * v parametrech)
     *
     * @param destination
     * @param property
     * @param symbol
     */
    private void addSymbolFiltr(List<Object> destination, String property, String symbol, WSValSetting vs) {
        // symbol must not be null because split is called on it. "A1, B2" yields "A1" and "B2"
        // after trimming, while "A1,,B2" keeps an empty middle element and drops trailing empty
        // ones.
        String[] symbols = symbol.split(",");

        // osetreni mezer po carce (trim)
        for (int i = 0; i < symbols.length; i++) {
            symbols[i] = symbols[i].trim();
        }

        addStringFilterFromArray(destination, property, symbols, vs);
    }

    public void setFiltrModuly(String[] moduly) {

        // The module codes go into the WHERE list, so they act inside the journal query before
        // each row is split into its two sides.
        addStringFilterFromArray(filtersWhe, "modulK", moduly);
        this.moduly = moduly;
    }

    public void setFiltrDatumUctovani(Calendar date1, Calendar date2) {

        // The date filters use the journal's own columns, so they also go into the inner WHERE
        // list.
        String sqlColumn = convertToSQLColumn("datUcto");
        addDateFilter(filtersWhe, sqlColumn, date1, date2);
        datumUctovaniOd = date1;
        datumUctovaniDo = date2;
    }

    public void setFiltrDatumVystaveni(Calendar date1, Calendar date2) {

        String sqlColumn = convertToSQLColumn("datVyst");
        addDateFilter(filtersWhe, sqlColumn, date1, date2);
        datumVystaveniOd = date1;
        datumVystaveniDo = date2;
    }

    public void setFiltrDatumPlneni(Calendar date1, Calendar date2) {

        String sqlColumn = convertToSQLColumn("duzpUcto");
        addDateFilter(filtersWhe, sqlColumn, date1, date2);
        datumPlneniOd = date1;
        datumPlneniDo = date2;
    }

    public void setFiltrMeny(Mena[] meny) {

        String sqlColumn = convertToSQLColumn("mena");
        // je-li vybrano alespon jedno, zabalime to do IN
        if ((meny != null) && (meny.length > 0)) {
            // Nothing is added for a null or empty array, and in that case the previously stored
            // meny is left as it was.
            String filterIn = WSQueryUtil.generateObjectExpression(sqlColumn, WSQueryConstants.FilterType.IN, meny);
            String filterNull = null;
            // (a je-li mezi vybranymi tuzemska mena, pridame jeste IS NULL)
            for (Mena mena : meny) {
                // One currency that isCiziMena reports as non-foreign is enough to add the IS NULL
                // expression, so the loop stops at the first match.
                if (!getProject().isCiziMena(mena.getKod())) {
                    filterNull = WSQueryUtil.generateObjectExpression(sqlColumn, WSQueryConstants.FilterType.NULL);
                    break;
                }
            }
            if (filterNull == null) {
                filtersWhe.add(filterIn);
            } else {
                // With a home currency selected, the IN expression and the IS NULL expression are
                // added together as one nested list entry instead of two separate entries.
                List<String> filters = new ArrayList<>();
                filters.add(filterIn);
                filters.add(filterNull);
                filtersWhe.add(filters);
            }
            this.meny = meny;
        }
    }

    public void setFiltrUcty(String filtr, Ucet[] select, Ucet[] povolene) throws WSBusinessException {

        String sqlColumn = convertToSQLColumn("ucet");
        // The account condition goes into the outer pohyby list because idUcet only exists after
        // the union, as the MD account in one half and the DAL account in the other.
        addUctyFilter(filtersWhePohyby, sqlColumn, filtr, select, povolene);
        // Only the account filter stores its selection, which getUcty shows and readPocatky reuses.
        this.uctyFiltr = filtr;
        this.ucty = select;
        this.povoleneUcty = povolene;
    }

    public void setFiltrUcet(Ucet ucet) {

        String sqlColumn = convertToSQLColumn("ucet");
        // This adds an equality on a single account and stores nothing, so getUcty and readPocatky
        // do not see it.
        filtersWhePohyby.add(WSQueryUtil.generateObjectExpression(sqlColumn, WSQueryConstants.FilterType.EQUALS, ucet));
    }

    public void setFiltrProtiucty(String filtr, Ucet[] select, Ucet[] povolene) throws WSBusinessException {

        String sqlColumn = convertToSQLColumn("protiUcet");
        // Counter accounts are filtered on the post-union idProtiUcet column and are not stored
        // for the description or for copying.
        addUctyFilter(filtersWhePohyby, sqlColumn, filtr, select, povolene);
    }

    public void setFiltrCastkaMD(double castka1, double castka2) {

        // The MD and DAL amount columns only exist after the split, so amount bounds belong in the
        // outer pohyby list.
        String sqlColumn = convertToSQLColumn("sumTuzMd");
        addDoubleFilter(filtersWhePohyby, sqlColumn, castka1, castka2);
        this.castkaMDOd = castka1;
        this.castkaMDDo = castka2;
    }

    public void setFiltrCastkaMDMen(double castka1, double castka2) {

        String sqlColumn = convertToSQLColumn("sumMenMd");
        addDoubleFilter(filtersWhePohyby, sqlColumn, castka1, castka2);
        this.castkaMDMenOd = castka1;
        this.castkaMDMenDo = castka2;
    }

    public void setFiltrCastkaDal(double castka1, double castka2) {

        String sqlColumn = convertToSQLColumn("sumTuzDal");
        addDoubleFilter(filtersWhePohyby, sqlColumn, castka1, castka2);
        this.castkaDalOd = castka1;
        this.castkaDalDo = castka2;
    }

    public void setFiltrCastkaDalMen(double castka1, double castka2) {

        String sqlColumn = convertToSQLColumn("sumMenDal");
        addDoubleFilter(filtersWhePohyby, sqlColumn, castka1, castka2);
        this.castkaDalMenOd = castka1;
        this.castkaDalMenDo = castka2;
    }

    public void setFiltrCastka(String property, Double castka1, Double castka2) {

        // Any property name is accepted. Nothing is stored, so this filter appears neither in the
        // description nor in copies.
        String sqlColumn = convertToSQLColumn(property);
        addDoubleFilter(filtersWhePohyby, sqlColumn, castka1, castka2);
    }

    public void setFiltrPopis(String text) {

        String sqlColumn = convertToSQLColumn("popis");
        // The full-text condition on popis is not stored, so getActualFiltersString does not list
        // it.
        addFullTextFilter(filtersWhe, sqlColumn, text);
    }

    public void setFiltrStrediska(Stredisko[] select) {

        String sqlColumn = convertToSQLColumn("stredisko");
        addObjectFilterFromArray(filtersWhe, sqlColumn, select);
        this.strediska = select;
    }

    public void setFiltrZakazky(Zakazka[] select) {

        String sqlColumn = convertToSQLColumn("zakazka");
        addObjectFilterFromArray(filtersWhe, sqlColumn, select);
        this.zakazky = select;
    }

    public void setFiltrUctovano(boolean uctovano) {

        String sqlColumn = convertToSQLColumn("zuctovano");
        addBooleanFilter(filtersWhe, sqlColumn, uctovano);
        // The primitive is kept as a Boolean so that null can still mean "not chosen" in the
        // description.
        this.zauctovano = uctovano;
    }

    public void setStavZauctovani(StavZauctovani stavZauctovani) {
        // This only stores the value. createSqlSubselect turns it into SQL through
        // UcetniDenikBLImpl.getExtraWhereCondition.
        this.stavZauctovaniFilter = stavZauctovani;
    }

    public void setFiltrFirmy(Adresar[] select) {

        String sqlColumn = convertToSQLColumn("firma");
        addObjectFilterFromArray(filtersWhe, sqlColumn, select);
        this.firmy = select;
    }

    public void setFiltrCinnosti(Cinnost[] select) {

        String sqlColumn = convertToSQLColumn("cinnost");
        addObjectFilterFromArray(filtersWhe, sqlColumn, select);
        this.cinnosti = select;
    }

    /**
     * Nastavuje podminku na cislo dokladu ze zadanych parametru.
     *
     * @param cislaDok
     */
    public void setFiltrCisloDokladu(String cislaDok) {
        // Document numbers are split on commas with no value setting, unlike the variable symbol.
        addSymbolFiltr(filtersWhe, "doklad", cislaDok, null);
        this.cislaDok = cislaDok;
    }

    public void setFiltrVarSymbol(String varSym) {
        // The variable-symbol pieces are handled as a string value with the upper-case setting
        // before the filter is built.
        WSValSetting vs = new WSValSetting("varSym");
        vs.setTypeId(WSValSettingConstants.TYPE_ID_STRING);
        vs.setUpperCase();
        addSymbolFiltr(filtersWhe, "varSym", varSym, vs);
        this.varSym = varSym;
    }

    public void setFiltrParSymbol(String parSym) {
        // parSymbol is the CASE column computed per side in the union, so its filter must go into
        // the outer pohyby list.
        addSymbolFiltr(filtersWhePohyby, "parSymbol", parSym, null);
        this.parSym = parSym;
    }

    public void setFiltrStavUhr(Boolean uhrazeno) {
        // This adds no condition to any list. createSqlSubselect reads the value and decides
        // whether to call wrapWithSaldoCte.
        this.uhrazeno = uhrazeno;
    }

    /**
     * Nacte vsechny moduly z lokalizacniho ciselniku.
     */
    public WSLokCiselnik[] readModuly() throws WSBusinessException {

        // The module choices come from the localized codebook "modulUcetni".
        WSLokCiselnikBL ciselnikBL = (WSLokCiselnikBL) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
        List<WSLokCiselnik> listCis = ciselnikBL.readCiselnikItems("modulUcetni");
        return listCis.toArray(new WSLokCiselnik[listCis.size()]);
    }

    public void clearParameters() {
        // Only the condition lists and uhrazeno are reset. The stored dates, arrays, symbols and
        // stavZauctovaniFilter keep their values until a setter overwrites them.
        filtersWhe.clear();
        filtersHav.clear();
        filtersWhePohyby.clear();
        uhrazeno = null;
        // je-li to zalozka salda, nastavim filtr jen na nevyloucene
        if (24021 == getFormInfo().getId()) {
            String sqlColumn = convertToSQLColumn("vyloucitSaldo");
            addBooleanFilter(filtersWhe, sqlColumn, false);
        }
    }

    /**
     * Vytvori SQL podminku slozenou z podminky WHERE, HAVING a doplneneho
     * podminky z UCETNI_POHYBY.
     */
    public String createSqlSubselect() {
        // The extra journal condition is appended directly to the text of the WHERE list.
        String where = createWhereClause(filtersWhe) + UcetniDenikBLImpl.getExtraWhereCondition(getUctoProject(), stavZauctovaniFilter);

        String having = createWhereClause(filtersHav);
        String wherePohyby = createWhereClause(filtersWhePohyby);
        // nahradime konstanty WHERE a HAVING
        String aSQL = SQL.replace(":topSelect", UcetniDenikBLImpl.getTopLevelSelect(getProject()))
                .replace(":wherePohyby", wherePohyby);
        // ":wherePohyby" has already been replaced, because replacing ":where" first would also
        // match the start of ":wherePohyby" and leave "Pohyby" behind in the SQL.
        aSQL = aSQL.replace(":where", where);
        aSQL = aSQL.replace(":having", having);
        // nastavPodleParametrizace runs on the fully substituted text, before any wrapping.
        aSQL = UcetniDenikBLImpl.nastavPodleParametrizace(aSQL, getUctoProject());

        if (uhrazeno != null) {
            aSQL = wrapWithSaldoCte(aSQL);
        }

        return aSQL;
    }

    private String wrapWithSaldoCte(String baseSql) {
        // When this project parameter is true, the pairing only compares home-currency sums and
        // the sqlMena part stays empty.
        boolean jenKc = getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.PAROVANI_BANKA_FAKTURA_RUZNE_MENY);
        // For paid rows, both balances must be 0, joined with "and". For unpaid rows, either
        // balance must be non-zero, joined with "or", which is the negation of the paid test.
        String operator = uhrazeno ? "=" : "<>";
        String logOperMeny = uhrazeno ? "and" : "or";

        String sqlColumn = convertToSQLColumn("parSymbol");
        String sqlColumnUcet = convertToSQLColumn("ucet");
        String sqlColumnUhrada = convertToSQLColumn("stavUhrK");
        String sumTuzMdColumn = convertToSQLColumn("sumTuzMd");
        String sumTuzDalColumn = convertToSQLColumn("sumTuzDal");
        String sumMenMdColumn = convertToSQLColumn("sumMenMd");
        String sumMenDalColumn = convertToSQLColumn("sumMenDal");

        String sqlMena = jenKc ? "" : " " + logOperMeny + " (sum(" + sumMenMdColumn + ")-sum(" + sumMenDalColumn
                + ")) " + operator + " 0";
        // The key joins the pairing symbol and the account, so equal symbols on different accounts
        // are paired separately.
        String parovaciKlic = sqlColumn + " || ' ' || " + sqlColumnUcet;
        // For example, parSymbol F1 on one account with MD sums of 1000 and DAL sums of 400 has a
        // home balance of 600. That pair counts as unpaid, and with DAL sums of 1000 it would
        // count as paid. Rows with a null parSymbol never form a pair.
        String saldoPairs = "select " + parovaciKlic + " from cte_base group by " + sqlColumn + ", " + sqlColumnUcet
                + " having " + sqlColumn + " is not null and ((sum(" + sumTuzMdColumn + ")-sum(" + sumTuzDalColumn
                + ")) " + operator + " 0" + sqlMena + ")";

        String saldoFilter;
        if (!uhrazeno) {
            // Unpaid keeps rows that have no pairing symbol or belong to a non-zero pair, and it
            // also excludes rows whose stavUhrK equals the value built from
            // "stavUhr.uhrazenoRucne".
            saldoFilter = "((" + WSQueryUtil.generateStringExpression(sqlColumn, WSQueryConstants.FilterType.NULL)
                    + " OR " + parovaciKlic + " IN (" + saldoPairs + ")) AND ("
                    + WSQueryUtil.generateStringExpression(sqlColumnUhrada, WSQueryConstants.FilterType.NULL) + " OR "
                    + WSQueryUtil.generateStringExpression(sqlColumnUhrada, WSQueryConstants.FilterType.NOT_EQUALS,
                            "stavUhr.uhrazenoRucne") + "))";
        } else {
            // Paid keeps rows in a zero-balance pair, plus any row whose stavUhrK equals the
            // "stavUhr.uhrazenoRucne" value, even when its pair has a balance.
            saldoFilter = "(" + parovaciKlic + " IN (" + saldoPairs + ") OR "
                    + WSQueryUtil.generateStringExpression(sqlColumnUhrada, WSQueryConstants.FilterType.EQUALS,
                            "stavUhr.uhrazenoRucne") + ")";
        }

        // odstraneni vnejsich zavorek puvodniho dotazu
        String innerSql = baseSql;
        // The assembled SQL is a parenthesised subselect. Its outer parentheses are removed so
        // that its body can sit inside the WITH clause.
        if (innerSql.length() >= 2 && innerSql.startsWith("(") && innerSql.endsWith(")")) {
            innerSql = innerSql.substring(1, innerSql.length() - 1);
        }
        // cte_base is read twice, by the outer select and by the saldoPairs subquery. MATERIALIZED
        // makes PostgreSQL compute the base query once for both reads, and the result is wrapped
        // in parentheses again to stay a subselect.
        return "(with cte_base as materialized (" + innerSql + ") select * from cte_base where " + saldoFilter + ")";
    }

    /**
     * Zkopiruje parametry (vyber) z druhe predane instance tridy.
     */
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        // The parent copies its own state first. This class then copies only the values that it
        // stores itself.
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof PohybyNaUctechBLImpl) {
            PohybyNaUctechBLImpl pohybyFromBL = (PohybyNaUctechBLImpl) fromBL;
            // Arrays and Calendars are assigned by reference, so both instances share the same
            // objects. The filter lists are not touched here.
            moduly = pohybyFromBL.moduly;
            datumUctovaniOd = pohybyFromBL.datumUctovaniOd;
            datumUctovaniDo = pohybyFromBL.datumUctovaniDo;
            datumVystaveniOd = pohybyFromBL.datumVystaveniOd;
            datumVystaveniDo = pohybyFromBL.datumVystaveniDo;
            datumPlneniOd = pohybyFromBL.datumPlneniOd;
            datumPlneniDo = pohybyFromBL.datumPlneniDo;
            meny = pohybyFromBL.meny;
            strediska = pohybyFromBL.strediska;
            zakazky = pohybyFromBL.zakazky;
            firmy = pohybyFromBL.firmy;
            cinnosti = pohybyFromBL.cinnosti;
            parSym = pohybyFromBL.parSym;
            varSym = pohybyFromBL.varSym;
            cislaDok = pohybyFromBL.cislaDok;
            uhrazeno = pohybyFromBL.uhrazeno;
            castkaMDOd = pohybyFromBL.castkaMDOd;
            castkaMDDo = pohybyFromBL.castkaMDDo;
            castkaMDMenOd = pohybyFromBL.castkaMDMenOd;
            castkaMDMenDo = pohybyFromBL.castkaMDMenDo;
            castkaDalOd = pohybyFromBL.castkaDalOd;
            castkaDalDo = pohybyFromBL.castkaDalDo;
            castkaDalMenOd = pohybyFromBL.castkaDalMenOd;
            castkaDalMenDo = pohybyFromBL.castkaDalMenDo;
            zauctovano = pohybyFromBL.zauctovano;
            ucty = pohybyFromBL.ucty;
            uctyFiltr = pohybyFromBL.uctyFiltr;
            povoleneUcty = pohybyFromBL.povoleneUcty;
        }
    }

    @Override
    public String getActualFiltersString(WSBundle bundle) {
        // The parent's description goes first, and each addition below is appended after it.
        String result = super.getActualFiltersString(bundle);
        WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
        fl.addString(result); // pridat vysledek vlozeny metodou z rodice do
                              // stavajiciho
        fl.addDatumOdDo(datumUctovaniOd, datumUctovaniDo, "vybraneDatumyUctovani");
        fl.addDatumOdDo(datumVystaveniOd, datumVystaveniDo, "vybraneDatumyVystaveni");
        fl.addDatumOdDo(datumPlneniOd, datumPlneniDo, "vybraneDatumyPlneni");
        fl.addString(cislaDok, "saldo.intCisDokl");
        fl.addString(varSym, "saldo.varSymbol");
        fl.addString(parSym, "saldo.parSymbol");
        fl.addModules(moduly);
        fl.addArray(strediska, "vybranaStrediska");
        fl.addCastkyOdDo(castkaMDOd, castkaMDDo, "vybranaCastkaMD");
        fl.addCastkyOdDo(castkaMDMenOd, castkaMDMenDo, "vybranaCastkaMDMen");
        fl.addCastkyOdDo(castkaDalOd, castkaDalDo, "vybranaCastkaDal");
        fl.addCastkyOdDo(castkaDalMenOd, castkaDalMenDo, "vybranaCastkaDalMen");
        fl.addArray(zakazky, "ucetniDenik.vybraneZakazky");
        fl.addArray(firmy, "ucetniDenik.vybraneFirmy");
        fl.addArray(meny, "vybraneMeny");
        fl.addArray(cinnosti, "ucetniDenik.vybraneCinnosti");
        if (uhrazeno != null) {
            String hodnota = uhrazeno ? "saldo.stavUhrUhr" : "saldo.stavUhrNeuhr";
            // The paid-state label is taken from WSConfig, while the posting-state labels below
            // use the instance bundle with built-in fallback texts.
            fl.addString(WSConfig.getLabelTitle(hodnota, ""), "saldo.stavUhr");
        }
        if (zauctovano != null) {
            if (zauctovano) { // Zauctovane doklady
                fl.addString(getBundle().getLabelTitle("ucetniDenik.zauctovaneDoklady", "Jen zaúčtované"));
            } else { // Nezauctovane doklady
                fl.addString(getBundle().getLabelTitle("ucetniDenik.nezauctovaneDoklady", "Jen nezaúčtované"));
            }
        }
        return fl.getResult();
    }

    public Calendar getDatumUctovaniOd() {
        return datumUctovaniOd;
    }

    public Calendar getDatumUctovaniDo() {
        return datumUctovaniDo;
    }

    public Calendar getDatumVystaveniOd() {
        return datumVystaveniOd;
    }

    public Calendar getDatumVystaveniDo() {
        return datumVystaveniDo;
    }

    public Calendar getDatumPlneniOd() {
        return datumPlneniOd;
    }

    public Calendar getDatumPlneniDo() {
        return datumPlneniDo;
    }

    /**
     * Vraci vybrane ucty.
     */
    public Ucet[] getUcty() {
        return this.ucty;
    }

    public Ucet[] getPovoleneUcty() {
        return povoleneUcty;
    }

    public String getUctyFiltr() {
        return uctyFiltr;
    }

    @Override
    public WSReportAdapter createReportAdapter() {
        // The report adapter receives this instance, so it works with the filters that are
        // currently set.
        return new PohybyNaUctechReportAdapterImpl(this);
    }

    /**
     * Najde pocatecni stavy na zadanych uctech k danemu datu.
     *
     * @param datUctoOd
     *            Datum uctovani, od ktereho se pocatek pocita. Je-li null,
     *            vraci se pro vsechny ucty nulove pocatky.
     */
    public Map<Ucet, Double> readPocatky(Calendar datUctoOd, List<Ucet> uctyList, PohybyNaUctech pohybSKurzorem) throws WSDaoException, WSBusinessException {

        // Every account in uctyList gets an entry. The value is 0 when datUctoOd is null or when
        // no turnovers or movements are found.
        Map<Ucet, Double> pocatky = new HashMap<>();
        UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        UcetniObdobi uo = null;
        if (datUctoOd != null) {
            // Only when a date is given is the accounting period chosen as the one nearest to that
            // date, and both the turnover lookup and the movement range depend on it.
            uo = ucetniObdobiBL.findNejblizsiUcetniObdobiKDatu(datUctoOd);
        }
        // 0. obrat
        ObratBLImpl obratBL = (ObratBLImpl) getVoBL(UctoFormConstants.UC_DOKL_OBRAT_ID);
        String kodTuzMeny = getProject().getKodZaklMeny();
        for (Ucet ucet : uctyList) {
            double pocatek = 0;
            if (datUctoOd != null) {
                // Turnovers with obdobi 0 of that accounting period serve as the opening amount
                // for the account.
                WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("ucetniObdobi", uo),
                        WSFilters.eq("obdobi", 0), WSFilters.eq("ucet", ucet)});
                List<Obrat> obratyNula = obratBL.readTO(filter);
                if ((obratyNula != null) && (!obratyNula.isEmpty())) {
                    for (Obrat obratNula : obratyNula) {
                        // Only home-currency turnovers count, as MD minus DAL. For example, MD
                        // 5000 and DAL 1200 give 3800.
                        if (kodTuzMeny.equals(obratNula.getMena().getKod())) { // pouze tuzemska mena
                            pocatek += obratNula.getObrMd() - obratNula.getObrDal();
                        }
                    }

                }
            }
            pocatky.put(ucet, pocatek);
        }

        // pohyby od zacatku obdobi se nacitaji ve druhe session
        if (datUctoOd != null) {
            // The movements since the period start are read through a new service and its own
            // master BL, so this instance's filters stay untouched.
            WSBaseService bs = new WSBaseService(UctoFormConstants.VYS_POHYBY_NA_UCTECH_ID, null, getProject());
            PohybyNaUctechBLImpl pohybyBLNewSession = (PohybyNaUctechBLImpl) bs.getMasterVoBL();

            try {
                // The new instance starts from empty lists and then receives only the date range
                // and the account selection.
                pohybyBLNewSession.clearParameters();
                // The date is cloned so that subtracting a day does not change the caller's
                // Calendar.
                Calendar datUctoOdMinus1 = (Calendar) datUctoOd.clone();
                // Without a cursor, the range ends the day before datUctoOd. With a cursor, it
                // includes that day, and the loop stops at the cursor row instead.
                if (pohybSKurzorem == null) {
                    datUctoOdMinus1.add(Calendar.DAY_OF_YEAR, -1);
                }
                // The range runs from the start of the chosen accounting period.
                pohybyBLNewSession.setFiltrDatumUctovani(uo.getPlatiOdData(), datUctoOdMinus1);
                // The account selection is taken from the last call of setFiltrUcty.
                if ((getUcty() != null) || (getUctyFiltr() != null)) {
                    pohybyBLNewSession.setFiltrUcty(getUctyFiltr(), getUcty(), getPovoleneUcty());
                }
                pohybyBLNewSession.rebuildParameters();

                // These property filters limit the read to the requested accounts and to posted
                // movements only.
                pohybyBLNewSession.putPropertyFilter("ucet", WSFilters.in("ucet", uctyList));
                pohybyBLNewSession.putPropertyFilter("zuctovano", WSFilters.eq("zuctovano", true));
                List<PohybyNaUctech> pohyby = pohybyBLNewSession.readAll();
                for (PohybyNaUctech pohyb : pohyby) {
                    if (pohyb.getUcet() != null) {
                        // Each movement adds its home MD minus DAL. For example, an opening of
                        // 3800 plus a movement with MD 200 and DAL 50 gives 3950.
                        double pocatek = pocatky.get(pohyb.getUcet());
                        pocatek += pohyb.getSumTuzMd() - pohyb.getSumTuzDal();
                        pocatky.put(pohyb.getUcet(), pocatek);
                    }
                    // The cursor movement itself is counted first, and later movements in the
                    // returned order are not counted.
                    if (pohybSKurzorem != null && pohyb != null && pohybSKurzorem.getIdUcetniDenik() == pohyb.getIdUcetniDenik()) {
                        break;
                    }
                }
            } finally {
                if (pohybyBLNewSession != null) {
                    // Both the BL and its service are closed even when the read fails.
                    pohybyBLNewSession.close();
                }
                if (bs != null) {
                    bs.close();
                }
            }

        }
        return pocatky;
    }

    public Double getZustatekProUcet(PohybyNaUctech pohyb) throws WSDaoException, WSBusinessException {
        List<Ucet> uctyList = new ArrayList<>();
        Ucet ucet = pohyb.getUcet();
        uctyList.add(ucet);
        // The movement's own posting date and the movement as cursor give the balance up to and
        // including that movement on its account.
        Map<Ucet, Double> pocatkyMap = readPocatky(pohyb.getDatUcto(), uctyList, pohyb);
        if (pocatkyMap.get(ucet) != null) {
            return pocatkyMap.get(ucet);
        }
        // 0 is returned if the map holds no value for the account.
        return 0D;
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> defaultVisibleProperties = super.createDefaultVisibleProperties();
        if (isGuiProject()) {
            // In GUI projects, postingPeriod is not visible by default.
            defaultVisibleProperties.remove("postingPeriod");
        }
        return defaultVisibleProperties;
    }

	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
        // The array holds property name and flag pairs: vatId is active only when VAT ids are
        // supported, and idJournal only when isDachLegislativa is true.
        Object[] PROPERTIES_ACCESSIBILITY = {
                "vatId", getUctoProject().isVatIdSupported(),
                "idJournal", getUctoProject().isDachLegislativa()
        };
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}

}
