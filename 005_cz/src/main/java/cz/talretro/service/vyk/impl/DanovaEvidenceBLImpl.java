/*
 * Builds the SQL subselect for a tax-record view over udanevid rows, each joined to its internal
 * document and, when present, to an invoice. It also records the filters the user has chosen. Each
 * setFiltr method stores its value and appends a matching condition to filtersWhere.
 * createSqlSubselect then puts the collected conditions in place of the :where placeholder, and
 * clearParameters empties the list. The stored values feed getActualFiltersString and are passed
 * between instances by copyParamsFromOtherBL. Codelist and localization lookups switch to Slovak
 * variants when the project uses Slovak legislation.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.vyk.DanovaEvidence;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DanovaEvidenceBLImpl extends UctoViewBLImpl<DanovaEvidence> {

    private static final Class VO_CLAZZ = DanovaEvidence.class;

    /**
     * The inner select joins each udanevid row to its internal document and, through idDoklFak, to
     * an invoice whose module becomes modulFak; both joins are outer, so a missing partner yields
     * nulls. danEvidSkupinaK is chosen in case order: null first, then non-tax, then the
     * 'danEvid.Par10' prefix before the shorter 'danEvid.Par' prefix. So 'danEvid.Par5…' gives
     * 'danEvidSkupina.par0' plus its 12th character, 'danEvidSkupina.par05'. datDokl falls back to
     * datVyst when datUcto is null. popis gets a 'DPH - ' prefix when a row has tax but a zero
     * base.
     */
    private static final String SQL =
            "(select idDanovaEvidence, " +
                    "danEvidK, "+
                    "idDokl, "+
                    "modul, " +
                    "modulK, " +
                    "typPohybuK, " +
                    "subModul, " +
                    "datUcto, " +
                    "datVyst, " +

                    "(case when danEvidK is null then 'danEvidSkupina.nevyplneno' " +
                       "when danEvidK = 'danEvid.NeDanEvid' then 'danEvidSkupina.nespada' " +
                       "when SUBSTRING(danevidk, 0, 14) = 'danEvid.Par10' then 'danEvidSkupina.par10' " +
                       " when SUBSTRING (danEvidK, 0, 12) = 'danEvid.Par' then 'danEvidSkupina.par0' || SUBSTRING (danEvidK, 12, 1) " +
                       "when danEvidK in ("+getPrijemGroup()+") then 'danEvidSkupina.prijem' " +
                       "when danEvidK in ("+getVydejGroup()+") then 'danEvidSkupina.vydej' " +
                       "else 'danEvidSkupina.ostatni' " +
                       " end) " +
                    "as danEvidSkupinaK, " +

                    "(case when datUcto is null then datVyst else datUcto end) as datDokl, "+

                    sumPrijemCase("(sumZkl+sumDph)")+" as sumPrijem, " +
                    sumPrijemCase("(sumZklMen+sumDphMen)")+" as sumPrijemMen, " +

                    sumVydejCase("(sumZkl+sumDph)")+" as sumVydej, " +
                    sumVydejCase("(sumZklMen+sumDphMen)")+" as sumVydejMen, " +

                    sumPrijemCase("sumZkl")+" as sumZklPrijem, " +
                    sumPrijemCase("sumZklMen")+" as sumZklPrijemMen, " +

                    sumVydejCase("sumZkl")+" as sumZklVydej, " +
                    sumVydejCase("sumZklMen")+" as sumZklVydejMen, " +

                    sumPrijemCase("sumDph")+" as sumDphPrijem, " +
                    sumPrijemCase("sumDphMen")+" as sumDphPrijemMen, " +

                    sumVydejCase("sumDph")+" as sumDphVydej, " +
                    sumVydejCase("sumDphMen")+" as sumDphVydejMen, " +

                    "((case when sumDph <> 0.0 and sumZkl = 0 then 'DPH - ' else '' end) || (case when popis is null then '' else popis end)) as popis, " +
                    "doklad, " +
                    "idDoklFak, " +
                    "varSym, " +
                    "kurz, " +
                    "nazFirmy, " +
                    "dic, " +
                    "idMeny, " +
                    "idStred, " +
                    "idZakazky, " +
                    "idCinnost, " +
                    "idtypucop " +

                " from\n"+
                "(select U.idDanEvid as idDanovaEvidence, "+
                        "U.danEvidK, "+
                        "D.idDoklInt as idDokl, " +
                        "D.modul, " +
                        "'modulUcetni.'||D.Modul as ModulK, " +
                        "D.datUcto, " +
                        "D.datVyst, " +
                        "D.kod as doklad," +
                        "D.varSym, " +
                        "D.popis, " +
                        "U.kurz, " +
                        "D.typPohybuK, " +
                        "D.zapocet as subModul, " +
                        "U.sumZkl, " +
                        "U.sumDph, " +
                        "U.sumZklMen, " +
                        "U.sumDphMen, " +
                        "U.idtypucop, "+
                        "U.idDoklFak, "+
                        "D.nazFirmy, "+
                        "D.dic, "+
                        "U.idMeny, "+
                        "U.idStred, "+
                        "U.idZakazky, "+
                        "U.idcinnost, "+
                        "F.modul as modulFak " +
                        "from udanevid as U " +
                        "left outer join ddoklint as D on U.idDoklInt = D.idDoklInt " +
                        "left outer join ddoklfak as F on U.idDoklFak = F.idDoklFak " +
                        ") as D " +
                "where :where)";

    /**
     * Collected WHERE conditions, one entry per applied filter, with the tax-record filter stored
     * as a nested list; the setters only append, and clearParameters removes all entries at once.
     */
    private ArrayList<Object> filtersWhere = new ArrayList<>();
    /**
     * The stored filter values in these fields are read only by copyParamsFromOtherBL and
     * getActualFiltersString; the SQL conditions themselves live in filtersWhere.
     */
    private Calendar datUctoOd;
    private Calendar datUctoDo;
    private Calendar datVystOd;
    private Calendar datVystDo;
    private String[] danEvid;
    private Mena[] meny;
    private Stredisko[] strediska;
    private Zakazka[] zakazky;

    /**
     * Returns the expense keys as a quoted, comma-separated SQL list, e.g. "'danEvid.zasoby',
     * 'danEvid.sluzby', …", for the IN test that yields danEvidSkupina.vydej; it runs while the
     * static SQL is initialised.
     */
    private static String getVydejGroup(){
        return Stream.of("danEvid.zasoby",
                "danEvid.sluzby",
                "danEvid.mzdy",
                "danEvid.platbyPojistnehoAPrispevkov",
                "danEvid.tvorbaSocialnihoFondu",
                "danEvid.ostatneVydavky").map((s) -> String.format("'%s'",s))
                .collect(Collectors.joining(", "));
    }

    /**
     * Uses the same quoting as getVydejGroup, for the three income keys that make up
     * danEvidSkupina.prijem.
     */
    private static String getPrijemGroup(){
        return Stream.of("danEvid.predajTovaru",
                "danEvid.predajVyrobkovSluzieb",
                "danEvid.ostatnePrijmy").map((s) -> String.format("'%s'",s))
                .collect(Collectors.joining(", "));
    }

    /**
     * Builds the SQL for an income amount from the given column expression. Rows tied to a FAV or
     * PHL invoice count in full for prijem movements and negated otherwise. Rows tied to FAP or
     * ZAV count 0.0. Any other row counts only when it is a prijem movement; this includes a row
     * with no invoice, since a null modulFak fails both IN tests. Example: a FAV row with movement
     * vydej and sumZkl 100 gives -100 in sumZklPrijem.
     */
    private static String sumPrijemCase(String sumRow){
        return "(case when modulFak in ('FAV','PHL') then " +
                "(case when typPohybuK = 'typPohybu.prijem' then "+sumRow+" else -("+sumRow+") end) " +
                "when modulFak in ('FAP','ZAV') then 0.0 else " +
                "(case when typPohybuK = 'typPohybu.prijem' then "+sumRow+" else 0.0 end) end)";
    }

    /**
     * Mirrors sumPrijemCase for expenses: FAP or ZAV invoices count in full for vydej movements
     * and negated otherwise, and FAV or PHL count 0.0. Other rows count only vydej movements, so
     * each row is nonzero in at most one of the income and expense columns.
     */
    private static String sumVydejCase(String sumRow){
        return "(case when modulFak in ('FAP','ZAV') then " +
                "(case when typPohybuK = 'typPohybu.vydej' then "+sumRow+" else -("+sumRow+") end) " +
                "when modulFak in ('FAV','PHL') then 0.0 else " +
                "(case when typPohybuK = 'typPohybu.vydej' then "+sumRow+" else 0.0 end) end)";
    }

    public DanovaEvidenceBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


    /**
     * A null or empty list clears the stored value and adds no condition. Otherwise the IN
     * condition on danEvidK is appended as a single nested entry, preceded by an IS NULL condition
     * when bNullAllowed. createWhereClause decides how the two are combined.
     */
    public void setFiltrDanEvidK(List<String> danEvid, boolean bNullAllowed) {
        if (danEvid == null || danEvid.size() == 0) {
            this.danEvid = null;
        } else {
            this.danEvid = danEvid.toArray(new String[0]);

            String sqlColumn = convertToSQLColumn("danEvidK");
            List<Object> filtry = new ArrayList<Object>();
            if (bNullAllowed) {
                filtry.add(WSQueryUtil.generateStringExpression(sqlColumn, WSQueryConstants.FilterType.NULL));
            }
            filtry.add(WSQueryUtil.generateStringExpression(sqlColumn, WSQueryConstants.FilterType.IN, danEvid.toArray(new String[danEvid.size()])));
            filtersWhere.add(filtry);
        }
    }

    /**
     * Each call appends another date condition through addDateFilter; conditions from earlier
     * calls stay until clearParameters.
     */
    public void setFiltrDatumUctovani(Calendar date1, Calendar date2) {
        this.datUctoOd = date1;
        this.datUctoDo = date2;

        String sqlColumn = convertToSQLColumn("datUcto");
        addDateFilter(filtersWhere, sqlColumn, date1, date2);
    }

    /**
     * Works like setFiltrDatumUctovani, but on the issue-date column datVyst.
     */
    public void setFiltrDatumVystaveni(Calendar date1, Calendar date2) {
        this.datVystOd = date1;
        this.datVystDo = date2;

        String sqlColumn = convertToSQLColumn("datVyst");
        addDateFilter(filtersWhere, sqlColumn, date1, date2);
    }

    /**
     * The array is stored by reference for the description and turned into a condition on the
     * stredisko column; setFiltrZakazky and setFiltrMeny follow the same pattern.
     */
    public void setFiltrStrediska(Stredisko[] select) {
        this.strediska = select;

        String sqlColumn = convertToSQLColumn("stredisko");
        addObjectFilterFromArray(filtersWhere, sqlColumn, select);
    }

    public void setFiltrZakazky(Zakazka[] select) {
        this.zakazky = select;

        String sqlColumn = convertToSQLColumn("zakazka");
        addObjectFilterFromArray(filtersWhere, sqlColumn, select);
    }

    public void setFiltrMeny(Mena[] select) {
        this.meny = select;

        String sqlColumn = convertToSQLColumn("mena");
        addObjectFilterFromArray(filtersWhere, sqlColumn, select);
    }

    /**
     * Loads the wizard variant of the tax-record codelist through the codelist BL registered under
     * CIS_LOKCIS_ID; readDanEvid does the same with the plain variant.
     */
    public WSLokCiselnik[] readDanEvidWizard() throws WSBusinessException {

        WSLokCiselnikBL ciselnikBL = (WSLokCiselnikBL) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
        List<WSLokCiselnik> listCis = ciselnikBL.readCiselnikItems(getDanEvidCiselnik(true));

        return listCis.toArray(new WSLokCiselnik[listCis.size()]);
    }

    @Override
    public String getLokCiselnikName(String propName) {
        // Only danEvidK is served from the legislation-dependent codelist; every other property
        // uses the inherited lookup.
        if ("danEvidK".equals(propName)){
            return getDanEvidCiselnik(false);
        }
        return super.getLokCiselnikName(propName);
    }

    /**
     * Picks one of four codelist names from two choices, Slovak legislation or not and wizard or
     * plain; for example, a Slovak project with isWizard false gets danEvidSk.
     */
    public String getDanEvidCiselnik(boolean isWizard){
        if (getProject().isSlovenskaLegislativa()) {
            return isWizard ? "danEvidSkWizard" : "danEvidSk";
        }
        else {
            return isWizard ? "danEvidWizard" : "danEvid";
        }
    }

    @Override
    public String getLocalizationsResourceKey() {
        // Slovak-legislation projects get the inherited key with '$$SK' appended, which gives them
        // a separate localization key.
        return super.getLocalizationsResourceKey() + (WSProject.isSlovenskaLegislativa(getProject()) ? "$$SK" : "");
    }

    public WSLokCiselnik[] readDanEvid() throws WSBusinessException {

        WSLokCiselnikBL ciselnikBL = (WSLokCiselnikBL) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
        List<WSLokCiselnik> listCis = ciselnikBL.readCiselnikItems(getDanEvidCiselnik(false));

        return listCis.toArray(new WSLokCiselnik[listCis.size()]);
    }

    /**
     * Only the SQL conditions are cleared; the stored values used by getActualFiltersString
     * remain.
     */
    public void clearParameters(){
        filtersWhere.clear();
    }

    /**
     * Rebuilds the subselect from the current filtersWhere on every call, so filters set after an
     * earlier call appear in the next one.
     */
    public String createSqlSubselect() {
        return SQL.replace(":where", createWhereClause(filtersWhere));
    }

    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof DanovaEvidenceBLImpl) {
            DanovaEvidenceBLImpl danovaEvidenceFromBL = (DanovaEvidenceBLImpl)fromBL;

            this.danEvid = danovaEvidenceFromBL.danEvid;
            this.strediska = danovaEvidenceFromBL.strediska;
            this.zakazky = danovaEvidenceFromBL.zakazky;
            this.meny = danovaEvidenceFromBL.meny;
            this.datUctoDo = danovaEvidenceFromBL.datUctoDo;
            this.datUctoOd = danovaEvidenceFromBL.datUctoOd;
            this.datVystDo = danovaEvidenceFromBL.datVystDo;
            this.datVystOd = danovaEvidenceFromBL.datVystOd;
        }
    }

    @Override
    public String getActualFiltersString(WSBundle bundle) {
        // Starts from the inherited description, then appends the accounting and issue date
        // ranges, the tax-record keys, Stredisko, Zakazka and Mena selections, each under its own
        // resource key.
        String result = super.getActualFiltersString(bundle);
        WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
        fl.addString(result);
        fl.addDatumOdDo(this.datUctoOd, this.datUctoDo, "vybraneDatumyUctovani");
        fl.addDatumOdDo(this.datVystOd, this.datVystDo, "vybraneDatumyVystaveni");
        fl.addArray(this.danEvid, "danovaEvidence.vybranaCleneni");
        fl.addArray(this.strediska, "vybranaStrediska");
        fl.addArray(this.zakazky, "ucetniDenik.vybraneZakazky");
        fl.addArray(this.meny, "vybraneMeny");
        return fl.getResult();
    }
}
