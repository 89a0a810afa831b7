/*
 * Builds the SQL subselect for a price-list view and reads or counts the full price list for a
 * chosen customer or price group, date, currency and cost centre. The setters and
 * copyParamsFromOtherBL store these choices in fields. createSqlSubselect writes the fields into
 * the SQL template by plain text replacement, and getActualFiltersString turns them into a
 * readable filter summary. When the currency differs from the project's base currency, both the
 * subselect and the readAllCeny/countAllCeny calls look up an exchange rate through findKurz.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.vyk.CenyViewDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.AllCenyView;
import cz.talretro.vo.vyk.CenyView;

import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ******************************************************************************
 * CenyView implementation
 * <p/>
 * ******************************************************************************
 */
public class CenyViewBLImpl extends UctoViewBLImpl {

    private static final Logger LOG = LoggerFactory.getLogger(CenyViewBLImpl.class);
    private static final Class VO_CLAZZ = CenyView.class;
    /**
     * Placeholder tokens replaced with replaceAll, so they are read as regular expressions; they
     * contain no regex metacharacters.
     */
    private static final String CENHLAD_IDSTRED_CLAUSE = ":cenHladIdStredClause";
    private static final String ODBERATEL_IDSTRED_CLAUSE = ":odberatelIdStredClause";
    /**
     * One branch of the union takes price-list rows valid in the year with no price level
     * (idcenhlad null); the other joins price levels that match the date, firm or group, and cost
     * centre. Customer-specific prices are left-joined and passed to calcceny. The rows are then
     * grouped per price-list item, and minceny picks array elements 2 to 11 as the output columns.
     * ':datum' is quoted, so the replacement date becomes an SQL string literal.
     */
    private static final String SQL = "(" +
            "select idcenik as idcenyview, idcenik, coalesce( sumtext(kodindi) ,kod) as kod, nazev, nazeva, nazevb, nazevc, typszbdphk, " +
            "typcenydphk, idskupzboz, (minceny(ceny))[11] as idcenhlad, " +
            "        (minceny(ceny))[2] as cenazakl, " +
            "(minceny(ceny))[3] as cena2, (minceny(ceny))[4] as cena3, (minceny(ceny))[5] as cena4, (minceny(ceny))[6] as cena5, " +
            "        (minceny(ceny))[7] as limmnoz2, (minceny(ceny))[8] as limmnoz3, " +
            "(minceny(ceny))[9] as limmnoz4, (minceny(ceny))[10] as limmnoz5  " +
            "from " +
            "(select un.*, (case when o.kodindi is not null then (case when rtrim(o.kodindi) = '' then null else o.kodindi end)  else null end) as kodindi,  " +
            "calcceny(c_nakupCena, c_cenazakl, c_ceny, c_limmnoz, " +
            "array[O.prodejcena, O.prodejcena2, O.prodejcena3, O.prodejcena4, O.prodejcena5, O.limmnoz2, O.limmnoz3, O.limmnoz4, O.limmnoz5], " +
            "            O.idfirmy is not null, O.idskupcen is not null, " +
            "O.idMeny, :kurz, " +
            "           h_idcenhlad, h_typcenyvychozik, h_typvypcenyk, h_typcenyvychozi25k, h_typvypceny25k, " +
            "            h_zaokrjakk, h_zaokrnak, h_proczakl, h_procento, h_limmnoz) as ceny   " +
            "from " +
            "(" +
            "select C.idcenik, C.kod, C.nazev, C.nazeva, C.nazevb, C.nazevc, C.typszbdphk, C.typcenydphk, C.idskupzboz, cast(null as integer) as idcenhlad, " +
            "       c.nakupCena as c_nakupCena, c.cenazakl as c_cenazakl, " +
            "       array[c.cena2, c.cena3, c.cena4, c.cena5] as c_ceny, array[c.limmnoz2, c.limmnoz3, c.limmnoz4, c.limmnoz5] as c_limmnoz, " +
            "       null as h_idcenhlad, null as h_typcenyvychozik, null as h_typvypcenyk, null as h_typcenyvychozi25k, null as h_typvypceny25k, " +
            "       null as h_zaokrjakk, null as h_zaokrnak, null as h_proczakl, null as h_procento, null as h_limmnoz " +
            "from ccenik as C " +
            "where C.platiOd <= :datumRok and C.platiDo >= :datumRok " +
            "union " +
            "select C.idcenik, C.kod, C.nazev, C.nazeva, C.nazevb, C.nazevc, C.typszbdphk, C.typcenydphk, C.idskupzboz, H.idcenhlad, " +
            "       c.nakupCena as c_nakupCena, c.cenazakl as c_cenazakl, " +
            "       array[c.cena2, c.cena3, c.cena4, c.cena5] as c_ceny, array[c.limmnoz2, c.limmnoz3, c.limmnoz4, c.limmnoz5] as c_limmnoz, " +
            "       h.idcenhlad as h_idcenhlad, h.typcenyvychozik as h_typcenyvychozik, h.typvypcenyk as h_typvypcenyk, h.typcenyvychozi25k as h_typcenyvychozi25k, " +
            "       h.typvypceny25k as h_typvypceny25k, h.zaokrjakk as h_zaokrjakk, h.zaokrnak as h_zaokrnak, h.proczakl as h_proczakl, " +
            "       array[h.procento2, h.procento3, h.procento4, h.procento5] as h_procento, array[h.limmnoz2, h.limmnoz3, h.limmnoz4, h.limmnoz5] as h_limmnoz " +
            "from ccenhladview as H " +
            "  inner join ccenik as C on C.idskupzboz = H.idskupzboz or C.idcenik = H.idcenik or H.vsechnyskupzboz = true " +
            "    where (H.platioddata is null or H.platioddata <= ':datum') and (H.platidodata is null or H.platidodata >= ':datum') and " +
            "     (H.vsechnyfirmy = true or H.idskupcen = :skupCen or H.idfirmy = :firma) and " +
            "     C.platiOd <= :datumRok and C.platiDo >= :datumRok " +
            "    and :cenHladIdStredClause " +
            ") as un left outer join codberatele as O on O.idcenik = un.idcenik and (O.idMeny is null or O.idMeny = :mena) " +
            "and ((O.idskupcen is null and O.idfirmy is null) or O.idskupcen = :skupCen or O.idfirmy = :firma) " +
            "and (O.platioddata is null or O.platioddata <= ':datum') and (O.platidodata is null or O.platidodata >= ':datum')" +
            "and :odberatelIdStredClause " +
            "order by un.kod, un.idcenhlad desc nulls last " +
            ") as b " +
            "group by b.idcenik, b.kod, b.nazev, b.nazeva, b.nazevb, b.nazevc, b.typszbdphk, b.typcenydphk, b.idskupzboz" +
            ")";
    private Integer firmaId;
    private Integer skupCenId;
    private Stredisko stredisko;
    /**
     * Defaults to the moment of construction until setDatumCeniku or copyParamsFromOtherBL
     * replaces it.
     */
    private java.util.Calendar datum = new GregorianCalendar();
    private Mena mena;
    private String firmaCode;
    private String skupCenCode;

    public CenyViewBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Targets a single customer, using the customer's price group too, if it has one. skupCenCode
     * is cleared so the filter summary shows the firm. A null firma throws NullPointerException.
     */
    public void setCenikForFirma(Adresar firma) {
        this.firmaId = firma.getId();
        this.firmaCode = firma.getKod();
        this.skupCenId = firma.getSkupCen() != null ? firma.getSkupCen().getId() : null;
        this.skupCenCode = null;
    }

    /**
     * Targets a price group only; the firm fields are nulled so the :firma placeholder becomes a
     * typed SQL null.
     */
    public void setCenikForSkupCen(SkupCen skupCen) {
        this.firmaId = null;
        this.firmaCode = null;
        this.skupCenId = skupCen.getId();
        this.skupCenCode = skupCen.getKod();
    }

    public void setDatumCeniku(java.util.Calendar datum) {
        this.datum = datum;
    }

    /**
     * If the lookup throws WSDaoException, the currency stays at its previous value.
     */
    public void setMena(String currency) {
        MenaBLImpl menaBL = (MenaBLImpl) getVoBL(UctoFormConstants.CIS_MENY_ID);
        try {
            Mena mena = menaBL.findByCode(currency);
            this.setMena(mena);
        } catch (WSDaoException e) {
        }
    }

    public void setMena(Mena mena) {
        this.mena = mena;
    }

    /**
     * As with setMena(String), a WSDaoException leaves the current cost centre in place.
     */
    public void setStredisko(String stredisko) {
        StrediskoBLImpl strediskoBL = (StrediskoBLImpl) getVoBL(UctoFormConstants.CIS_STR_ID);
        try {
            Stredisko stred = strediskoBL.findByCode(stredisko);
            this.setStredisko(stred);
        } catch (WSDaoException e) {
        }
    }

    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }

    public String createSqlSubselect() {
        // Base currency of the accounting project, or null when the project or its base currency
        // is missing.
        Mena tuzMena = getUctoProject() != null && getUctoProject().getZaklMena() != null ? getUctoProject().getZaklMena() : null;

        // The fallback is stored in the field, so later calls and getActualFiltersString see the
        // base currency.
        if (mena == null)
            mena = tuzMena;

        String sql = SQL;
        // A missing id becomes a typed SQL null, so conditions such as H.idfirmy = :firma never
        // match, while the "is null" alternatives still do.
        sql = sql.replace(":firma", this.firmaId != null ? this.firmaId.toString() : "cast(null as integer)");
        sql = sql.replace(":skupCen", this.skupCenId != null ? this.skupCenId.toString() : "cast(null as integer)");
        // -1 stands in when no currency is known, so only customer rows with a null idMeny pass
        // the currency condition.
        sql = sql.replace(":mena", mena != null ? "" + mena.getId() : "-1");
        // Must come before the :datum replacement, because ":datum" is a prefix of ":datumRok".
        // Done the other way round, the text would become the date followed by "Rok".
        sql = sql.replace(":datumRok", "" + datum.get(Calendar.YEAR));
        sql = sql.replace(":datum", WSFormatUtil.formatToShortSqlDate(datum));
        // A rate is inserted only for a foreign currency with a rate found. Otherwise :kurz is
        // still present and the next line fills it with null.
        if (!Mena.equalsIgnoreVersion(this.mena, tuzMena)) {
            Double kurz = findKurz(this.mena, this.datum);
            if (kurz != null) {
                sql = sql.replace(":kurz", "" + kurz);
            }
        }
        sql = sql.replace(":kurz", "null");
        // With no cost centre, both clauses collapse to (1=1). With a cost centre, rows with no
        // cost centre or that exact one are kept.
        if (this.stredisko == null) {
            sql = sql.replaceAll(CENHLAD_IDSTRED_CLAUSE, "(1=1)");
            sql = sql.replaceAll(ODBERATEL_IDSTRED_CLAUSE, "(1=1)");
        } else {
            sql = sql.replaceAll(CENHLAD_IDSTRED_CLAUSE, "(H.idstred is null or H.idstred = " + this.stredisko.getId() + " )");
            sql = sql.replaceAll(ODBERATEL_IDSTRED_CLAUSE, "(O.idstred is null or O.idstred = " + this.stredisko.getId() + " )");
        }

        return sql;
    }

    @Override
    public WSReportAdapter<CenyView> createReportAdapter() {
        // The adapter keeps this BL as its source, so reports use the filter fields set here.
        return new CenyViewReportAdapterImpl(this);
    }

    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        // Only a source of the same type carries these fields. Any other view BL leaves them
        // unchanged after the superclass copy.
        if (fromBL instanceof CenyViewBLImpl) {
            CenyViewBLImpl fromCenyView = (CenyViewBLImpl) fromBL;
            this.datum = fromCenyView.datum;
            this.firmaId = fromCenyView.firmaId;
            this.skupCenId = fromCenyView.skupCenId;
            this.firmaCode = fromCenyView.firmaCode;
            this.skupCenCode = fromCenyView.skupCenCode;
            this.mena = fromCenyView.mena;
            this.stredisko = fromCenyView.stredisko;
        }
    }

    @Override
    public String getActualFiltersString(WSBundle bundle) {
        String result = super.getActualFiltersString(bundle);
        WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator
                .getViewFilterLocalizatorInstance(bundle);
        fl.addString(result);
        // Firm takes precedence over price group. The setters keep only one code non-null, so at
        // most one of the two is shown.
        if (firmaCode != null)
            fl.addString(getBundle().getButtonTitle("cenyView.firma") + " " + firmaCode);
        else if (skupCenCode != null)
            fl.addString(getBundle().getButtonTitle("cenyView.skupCen") + " " + skupCenCode);
        if (datum != null)
            fl.addString(getBundle().getLabelTitle("cenyView.datum") + " " + WSFormatUtil.formatToShortDate(datum));
        if (this.stredisko != null)
            fl.addString(getBundle().getLabelTitle("cenyView.stredisko") + " " + stredisko.getKod());
        return fl.getResult();
    }

    /**
     * Converts the rate stored for the currency on the date into kurzMnozstvi / kurz. For example,
     * quantity 100 and rate 4 give 25. A missing rate, a KurzNotFoundException and a
     * WSDaoException all give null.
     */
    private Double findKurz(Mena menaK, Calendar datumK) {
        KurzBLImpl kurzBL = (KurzBLImpl) getVoBL(UctoFormConstants.CIS_KURZY_CEN_ID);
        try {
            Kurz kurzD = kurzBL.findKurzByDatum(menaK, datumK);
            if (kurzD != null) {
                double kurz = kurzD.getKurzMnozstvi() / kurzD.getKurz();
                return kurz;
            } else
                return null;
        } catch (KurzBLImpl.KurzNotFoundException e) {
            return null;
        } catch (WSDaoException e) {
            return null;
        }
    }

    /**
     * The rate is resolved first. A null datum uses this.datum for the rate lookup but the current
     * calendar for the DAO read, so the two can refer to different dates.
     */
    public List<AllCenyView> readAllCeny(java.util.Calendar datum, Cenik cenik, Integer offset, Integer limit) throws WSDaoException {
        Double kurz = findKurz(datum);
        CenyViewDao dao = new CenyViewDao(getDao());
        return dao.readAllCeny(datum != null ? datum : WSCalendarUtil.getActualCalendar(), cenik, mena, kurz, offset, limit, getSecondaryFilters(), getSessionManager());
    }

    /**
     * Same date and rate handling as readAllCeny, but returns the row count for paging.
     */
    public int countAllCeny(java.util.Calendar datum, Cenik cenik) throws WSDaoException {
        Double kurz = findKurz(datum);
        CenyViewDao dao = new CenyViewDao(getDao());
        return dao.countAllCeny(datum != null ? datum : WSCalendarUtil.getActualCalendar(), cenik, mena, kurz, getSecondaryFilters(), getSessionManager());
    }

    /**
     * Unlike createSqlSubselect, this assumes getUctoProject() is non-null. Like it, the
     * base-currency fallback is written back into the mena field.
     */
    private Double findKurz(java.util.Calendar datum) {
        Double kurz = null;
        if (mena == null)
            mena = getUctoProject().getZaklMena();
        if (datum == null)
            datum = this.datum;
        // Same currency means no conversion, so null is returned and the DAO receives no rate.
        if (!Mena.equalsIgnoreVersion(mena, getUctoProject().getZaklMena())) {
            kurz = findKurz(mena, datum);
        }
        return kurz;
    }

    @Override
    public Collection<String> getIngoreMissingValSettingsProperties() {
        // Extends the superclass collection in place with idString and returns it.
        Collection<String> properties = super.getIngoreMissingValSettingsProperties();
        properties.add("idString");
        return properties;
    }


}
