/*
 * Business logic for stock cards (SkladKarta): it builds new cards from a price-list item, a
 * warehouse and an accounting period. It answers stock-level and purchase-price questions by
 * calling stored procedures through the generic DAO, and each of these reads turns the first
 * result value into a double, or 0.0 when there is none. Bulk work such as carrying cards into a
 * new period, recalculating a warehouse, fulfilling issue requests and generating stock items
 * after migration runs inside beginTransaction/endTransaction, with a success flag set only when
 * the body finishes. For the GUI it adds the computed dostupMj column, restricts storage-location
 * fields when the project lacks that feature, and orders views using lazily cached VAT rates. Two
 * nested types supply the view's filter groups by warehouse and by goods group; the goods-group
 * filter is turned into an IN filter on price-list ids.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.dao.skl.SkladKartaDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.CenikViewBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.dok.impl.StavSkladuAgg;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.SkladKartaImporter;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSProgressState;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladInfo;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Stredisko;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace logiky pro ValueObject {@link SkladKarta}
 *
 */
public class SkladKartaBLImpl extends UctoBLImpl<SkladKarta> {

    /**
     * Shared with the static nested filter object, which logs DAO failures through it.
     */
    private static final Logger LOG = LoggerFactory.getLogger(SkladKartaBLImpl.class);

    /**
     * Passed to the superclass constructor so the generic CRUD methods work on SkladKarta.
     */
    private static final Class<SkladKarta> VO_CLAZZ = SkladKarta.class;

    /**
     * Label passed to callStoredProcedureWithComment when realizujPozadavkyNaVydej runs
     * skladrealizujpozadavky.
     */
    public static final String POZADAVEK_VYDEJ_QUERY = "POZAD-VYDEJ";
    /**
     * Label passed to callStoredProcedureWithComment when prepoctiSklad runs sprepoctisklad.
     */
    public static final String PREPOCET_SKLADU_QUERY = "PREP-SKL";

    /**
     * Performs the non-procedural carry-over steps for prevedSkladoveKarty; it is built in the
     * instance initializer with a reference to this service.
     */
    private final PrevodSkladKaretHelper helper;

    /**
     * Four VAT rates cached lazily by loadSazbyDph; they stay null until the first ordering
     * request and are all reloaded together whenever any one of them is still null.
     */
    private SazbaDph sazbaDphSniz;
    private SazbaDph sazbaDphSniz2;
    private SazbaDph sazbaDphZakl;
    private SazbaDph sazbaDphOsv;

    {
        // Instance initializers run after the superclass constructor returns and before the
        // constructor body, so the helper exists for every method called on a constructed service.
        this.helper = new PrevodSkladKaretHelper(this);
    }

    /**
     * Binds the service to the session manager and fixes the value-object class to SkladKarta.
     */
    public SkladKartaBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public SkladKartaAccessor createAccessor() {
        // Each call returns a new accessor bound to this service.
        return new SkladKartaAccessor(this);
    }

    /**
     * Looks the four rates up in the project's VAT map under the typSzbDph keys. If, for example,
     * the project has no dphSniz2 rate, that field stays null, the list holds three entries, and
     * every later call repeats the map lookup because anyNull stays true.
     */
    private List<SazbaDph> loadSazbyDph() {
        final List<SazbaDph> sazby = new ArrayList<>();
        if (WSUtils.anyNull(sazbaDphSniz, sazbaDphSniz2, sazbaDphZakl, sazbaDphOsv)) {
            final Map<String, SazbaDph> sazbyDph = getUctoProject().getSazbyDph();
            sazbaDphSniz = sazbyDph.get("typSzbDph.dphSniz");
            sazbaDphSniz2 = sazbyDph.get("typSzbDph.dphSniz2");
            sazbaDphZakl = sazbyDph.get("typSzbDph.dphZakl");
            sazbaDphOsv = sazbyDph.get("typSzbDph.dphOsv");
        }

        // Rates missing from the project map are skipped, so the list can hold anywhere from zero
        // to four entries.
        WSUtils.addIfNotNull(sazby, sazbaDphSniz, sazbaDphSniz2, sazbaDphZakl, sazbaDphOsv);

        // Returned read-only, so callers cannot add or remove rates from the list.
        return Collections.unmodifiableList(sazby);
    }

    @Override
    public void setOrder(IOrder... order) {
        // Virtual order entries are rewritten by CenikViewBLImpl.modifyVirtualOrder before they
        // reach the superclass. The rates are passed as a method reference, so they are loaded
        // when that supplier is invoked rather than at this call.
        super.setOrder(CenikViewBLImpl.modifyVirtualOrder(order, this::loadSazbyDph));
    }

    protected void initProjectionsForGui() {
        // Applies only to the form with id 7002; for any other form the DAO status support is left
        // as it was.
        if (getFormInfo().getId() == 7002) {
            final WSStatusSupport ss = new WSStatusSupport(getVoClass());

            String[] visPropsAr = getViewMasterProjectionPropertiesArray();
            List<String> visProps = new ArrayList<>(Arrays.asList(visPropsAr));
            // dostupMj has no stored column: it is computed per row in
            // fillViewVoVirtualProperties. It is therefore dropped from the plain master
            // projection and registered below through the virtual SQL-annotated properties
            // instead.
            visProps.remove("dostupMj");

            visPropsAr = visProps.toArray(new String[0]);
            ss.setMasterProjection(visPropsAr);

            List<String> visSqlPropsAr = getMasterVirtualSqlAnnotatedProperties();
            // This list includes dostupMj, which getMasterVirtualSqlAnnotatedProperties appends.
            ss.setMasterVirtualOrder(visSqlPropsAr.toArray(new String[visSqlPropsAr.size()]));

            // The cenik properties mj1 and eanKod and the sklad property mena are fetched together
            // with each card row.
            ss.putAssociationProjection("cenik", new String[]{"mj1", "eanKod"});
            ss.putAssociationProjection("sklad", new String[]{"mena"});

            // Installed on the DAO only after the master projection, virtual order and association
            // projections are all set.
            getDao().setStatusSupport(ss);

        }
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        List<WSRelation> list = new ArrayList<>();
        // Exposes a single related form: the stock items linked back to the card through their
        // skladovaKarta property.
        list.add(new WSRelation(UctoFormConstants.SKL_POL_PR_ID, null, "skladovaKarta"));

        return (list.toArray(new WSRelation[list.size()]));
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        final Set<String> restrictions = super.createDefaultLicenseRestrictedProperties();
        // When the project does not support locations inside a warehouse, the fields police, regal
        // and mistnost join the restricted set; otherwise the superclass set is returned
        // unchanged.
        if (!getUctoProject().isUmisteniVeSkladuSupported()) {
            String[] puRestriction = {"police", "regal", "mistnost"};
            Collections.addAll(restrictions, puRestriction);
        }
        return restrictions;
    }

    @Override
    public Set<String> listMassUpdateProperties() {
        // Adds the three location fields, the minMJ/maxMJ limits and poznamVelka to the properties
        // mass update may change; the superclass set is modified in place and returned.
        final Set<String> props = super.listMassUpdateProperties();
        props.add("police");
        props.add("regal");
        props.add("mistnost");
        props.add("minMJ");
        props.add("maxMJ");
        props.add("poznamVelka");

        return props;
    }

    @Override
    public List<String> getMasterVirtualSqlAnnotatedProperties() {
        List<String> visPropsAr = super.getMasterVirtualSqlAnnotatedProperties();
        // Appending dostupMj here lets initProjectionsForGui pass it to setMasterVirtualOrder,
        // even though it is removed from the plain projection.
        visPropsAr.add("dostupMj");
        return visPropsAr;
    }


    @Override
    protected Set<String> createViewVirtualProperties() {
        Set<String> vvp = super.createViewVirtualProperties();
        // Marks dostupMj as a virtual property that fillViewVoVirtualProperties fills for each
        // view row.
        vvp.add("dostupMj");
        return vvp;
    }

    @Override
    public void fillViewVoVirtualProperties(WSViewVo viewVo) {
        super.fillViewVoVirtualProperties(viewVo);
        // Available quantity is the stock including requests minus the reservations. With a
        // non-zero reservation the difference goes through MathBL.roundFraction: 10.0 minus 2.5
        // reserved gives 7.5. With no reservation, stavMjSPozadavky is copied unchanged.
        final double dostupMj = (viewVo.getDouble("rezervMJ") != 0) ?
                MathBL.roundFraction(viewVo.getDouble("stavMjSPozadavky") - viewVo.getDouble("rezervMJ"))
                : viewVo.getDouble("stavMjSPozadavky");
        viewVo.setValue("dostupMj", dostupMj);
    }

    /**
     * Vytvori novou instanci {@link SkladKarta} a nastavi jeji zakladni hodnoty
     *
     * @param cenik
     * @param ucetObd
     * @return
     * @throws WSDaoLocalizedException
     */
    public SkladKarta createNewSkladKarta(final Cenik cenik, final Bsp sklad, final UcetniObdobi ucetObd) throws WSDaoLocalizedException {
        // initNewVoDefaults runs before the explicit setters, so the values taken from cenik,
        // sklad and ucetObd are not replaced by defaults.
        final SkladKarta skladKarta = newVoInstance();
        initNewVoDefaults(skladKarta);

        skladKarta.setCenik(cenik);
        // The name and its three variants are copied from the price-list item when the card is
        // created.
        skladKarta.setNazev(cenik.getNazev());
        skladKarta.setNazevA(cenik.getNazevA());
        skladKarta.setNazevB(cenik.getNazevB());
        skladKarta.setNazevC(cenik.getNazevC());
        skladKarta.setSklad(sklad);
        skladKarta.setUcetObdobi(ucetObd);
        return skladKarta;
    }

    /**
     * Vraci skutecny stav na sklade pro danou skladovou polozku (ktera nastala nejpozdeji).
     *
     * @param karta
     * @return
     * @throws WSDaoException
     */
    public double readStavNaSkladeAktualni(final SkladKarta karta) throws WSDaoException {
        // A null card yields 0 without any database call.
        if (karta == null) {
            return 0;
        }

        final int idKarty = karta.getId();
        // Only the card id is sent to dGetStavNaSkladeAktualni through the varargs helper.
        return readStavNaSkladeAktualniWithParams(idKarty);
    }

    /**
     * Vraci skutecny stav na sklade pro danou skladovou polozku (ktera nastala nejpozdeji).
     * <p/>
     * Na to, abychom vedeli, o ktere ze skladovych karet (muze jich existovat vic na jednom
     * skladu s tim, ze se kazda vztahuje k jinemu stredisku) se jedna, potrebuje znat k ram
     * identifikuje zakazka (stredisko).
     *
     * @param stredisko zakazka, pokud je identifikuje danou skladovou polozku
     * @param cenik
     * @param sklad
     * @param datum
     * @return stav na sklade
     * @throws WSDaoException
     */
    public double readStavNaSkladeAktualni(final Stredisko stredisko,
                                           final Cenik cenik,
                                           final Bsp sklad,
                                           final Calendar datum) throws WSDaoException {

        // A missing cenik, warehouse or date yields 0 without a database call; a missing centre is
        // sent as -1.
        if (cenik == null || sklad == null || datum == null) {
            return 0;
        }

        final int idStredisko = (stredisko != null) ? stredisko.getId() : -1;

        return readStavNaSkladeAktualniWithParams(idStredisko, cenik.getId(), sklad.getId(), datum);
    }

    /**
     * Vraci skutecny stav na sklade pro danou skladovou polozku (ktera nastala nejpozdeji).
     * <p/>
     * Na to, abychom vedeli, o ktere ze skladovych karet (muze jich existovat vic na jednom
     * skladu s tim, ze se kazda vztahuje k jinemu stredisku) se jedna, potrebuje znat k ram
     * identifikuje zakazka (stredisko).
     *
     * @param stredisko zakazka, pokud je identifikuje danou skladovou polozku
     * @param cenik
     * @param sklad
     * @param datum
     * @param firma
     * @return stav na sklade
     * @throws WSDaoException
     */
    public double readStavNaSkladeAktualni(final Stredisko stredisko,
                                           final Cenik cenik,
                                           final Bsp sklad,
                                           final Calendar datum,
                                           final Adresar firma) throws WSDaoException {

        if (cenik == null || sklad == null || datum == null) {
            return 0;
        }

        // Delegates with polIds set to null, so the procedure receives whatever
        // WSUtils.normalizeListOfIdsForSql returns for null.
        return readStavNaSkladeAktualni(stredisko, cenik, sklad, datum, firma, null);

    }

    /**
     * Vraci skutecny stav na sklade pro danou skladovou polozku (ktera nastala nejpozdeji).
     * <p/>
     * Na to, abychom vedeli, o ktere ze skladovych karet (muze jich existovat vic na jednom
     * skladu s tim, ze se kazda vztahuje k jinemu stredisku) se jedna, potrebuje znat k ram
     * identifikuje zakazka (stredisko).
     *
     * @param stredisko zakazka, pokud je identifikuje danou skladovou polozku
     * @param cenik
     * @param sklad
     * @param datum
     * @param firma
     * @return stav na sklade
     * @throws WSDaoException
     */
    public double readStavNaSkladeAktualni(final Stredisko stredisko,
                                           final Cenik cenik,
                                           final Bsp sklad,
                                           final Calendar datum,
                                           final Adresar firma,
                                           final List<Integer> polIds) throws WSDaoException {

        if (cenik == null || sklad == null || datum == null) {
            return 0;
        }

        // A missing company or centre is sent as -1, the item-id list is normalised for SQL, and a
        // fixed false is passed as the last argument.
        final int idFirma = (firma != null) ? firma.getId() : -1;
        final int idStrediska = (stredisko != null) ? stredisko.getId() : -1;

        return readStavNaSkladeAktualniWithParams(idStrediska, cenik.getId(), sklad.getId(), datum,
                idFirma, WSUtils.normalizeListOfIdsForSql(polIds), false);
    }

    public double readStavNaSkladePocatecni(final Cenik cenik,
                                            final Bsp sklad,
                                            final Calendar datum) throws WSDaoException {
        // Passes true as the first procedure argument and -1 for the centre. There is no null
        // check, so a null cenik or sklad fails on getId.
        return readStavNaSkladeAktualniWithParams(true, -1, cenik.getId(), sklad.getId(), datum);
    }

    /**
     * Every readStavNaSkladeAktualni variant ends here, and the arguments are passed through in
     * the order each caller built them. A null result list or a null first value gives 0.0;
     * otherwise the first value is read as a Number.
     */
    private double readStavNaSkladeAktualniWithParams(Object... parameters) throws WSDaoException {
        double stavSkladu = 0.0;
        final WSGenericDao dao = getDao();
        final List resultList = dao.callStoredProcedure("dGetStavNaSkladeAktualni", parameters);
        if (resultList != null) {
            final Object resultObj = resultList.get(0);
            if (resultObj == null) {
                stavSkladu = 0.0;
            } else {
                stavSkladu = ((Number) resultObj).doubleValue();
            }
        }
        return stavSkladu;
    }

    public double readStavNaSklade(final SkladKarta karta,
                                   final Calendar kDatu,
                                   final PolSklad polSkl,
                                   final String typPohybuK,
                                   final Adresar firma,
                                   final String sarze,
                                   final Calendar expirace,
                                   final boolean ignoreRezer,
                                   final int idPolObchZdroj) throws WSDaoException {
        if (karta == null) {
            return 0.0;
        }

        final int idPolSkl = (polSkl != null) ? polSkl.getId() : -1;
        final int idFirma = (firma != null) ? firma.getId() : -1;

        double stavSkladu = 0.0;

        //vypocet stavu k datu
        final Calendar datum = (kDatu != null) ? kDatu : karta.getUcetObdobi().getPlatiDoData();

        final int idKarty = karta.getId();
        List resultList;
        final WSGenericDao dao = getDao();
        // With ignoreRezer the six-argument call leaves out the company id and idPolObchZdroj;
        // otherwise both are sent, for eight arguments.
        if (ignoreRezer) {
            resultList = dao.callStoredProcedure("dGetStavNaSklade", idKarty, datum, idPolSkl, sarze, expirace, typPohybuK);
        } else {
            resultList = dao.callStoredProcedure("dGetStavNaSklade", idKarty, datum, idPolSkl, idFirma, sarze, expirace, typPohybuK, idPolObchZdroj);
        }
        // A null result list or a null first value is read as zero stock.
        if (resultList == null) {
            stavSkladu = 0.0;
        } else {
            final Object resultObj = resultList.get(0);
            if (resultObj == null) {
                stavSkladu = 0.0;
            } else {
                stavSkladu = ((Number) resultObj).doubleValue();
            }
        }

        return stavSkladu;
    }

    /**
     * Vraci stav produktu na jednom skladu k nejakemu datumu z alternativnimi
     * sloupci tYP_POHYBu_K.
     *
     * @param cenik
     * @param sklad
     * @param polSkl
     * @return
     * @throws WSDaoException
     */
    public double readStavNaSklade(final Cenik cenik,
                                   final Bsp sklad,
                                   final Calendar kDatu,
                                   final PolSklad polSkl,
                                   final Adresar firma,
                                   final String sarze,
                                   final Calendar expirace,
                                   final String typPohybuK) throws WSDaoException {

        // Unlike the card-based overload, missing inputs throw IllegalArgumentException instead of
        // returning 0.
        if (cenik == null || sklad == null) {
            throw new IllegalArgumentException("skladKarta je null");
        }

        final int idPolSkl = (polSkl != null) ? polSkl.getId() : -1;
        final int idFirma = (firma != null) ? firma.getId() : -1;

        double stavSkladu = 0.0;

        final WSGenericDao dao = getDao();
        // The card is identified by price-list and warehouse ids instead of a card id. kDatu is
        // sent unchanged, so a null date reaches the procedure as null.
        final List resultList = dao.callStoredProcedure("dGetStavNaSklade", cenik.getId(), sklad.getId(), kDatu, idPolSkl, idFirma, sarze, expirace, typPohybuK);
        if (resultList == null) {
            stavSkladu = 0.0;
        } else {
            final Object resultObj = resultList.get(0);
            if (resultObj == null) {
                stavSkladu = 0.0;
            } else {
                stavSkladu = ((Number) resultObj).doubleValue();
            }
        }

        return stavSkladu;
    }

    /**
     * @param stredisko     - muze byt null
     * @param cenik         - nemuze byt null
     * @param sklad         - nemuze byt null
     * @param datum         - nemuze byt null
     * @param firma         - muze byt null
     * @param polId         - Identifikator polozky v dokumentu
     * @param idpoldokl     - identifikator polozky dokladu
     * @param modul         - modul dokumentu, do nehoz polozka patri
     * @param typPohybuK    - typ pohybu na sklade
     * @param dobropis      - priznak dobropisu
     * @return
     * @throws WSDaoException
     */
    public StavSkladuAgg readStavNaSkladeAgg(final Stredisko stredisko,
                                             final Cenik cenik,
                                             final Bsp sklad,
                                             final Calendar datum,
                                             final Adresar firma,
                                             final Integer polId,
                                             final int idpoldokl,
                                             final String modul,
                                             final String typPohybuK,
                                             final boolean dobropis) throws WSDaoException {
        // Takes the same inputs as readStavNaSkladeAggObj; the two differ only in the stored
        // procedure they name.
        return readStavNaSkladeAggInternal("dgetstavnaskladeaktualni_agg_array", stredisko, cenik, sklad, datum, firma, polId, idpoldokl, modul, typPohybuK, dobropis);
    }

    public StavSkladuAgg readStavNaSkladeAggObj(final Stredisko stredisko,
                                                final Cenik cenik,
                                                final Bsp sklad,
                                                final Calendar datum,
                                                final Adresar firma,
                                                final Integer polId,
                                                final int idpoldokl,
                                                final String modul,
                                                final String typPohybuK,
                                                final boolean dobropis) throws WSDaoException {
        return readStavNaSkladeAggInternal("dgetstavnaskladeaktualni_agg_obj_array", stredisko, cenik, sklad, datum, firma, polId, idpoldokl, modul, typPohybuK, dobropis);
    }

    private StavSkladuAgg readStavNaSkladeAggInternal(final String procedureName,
                                                      final Stredisko stredisko,
                                                      final Cenik cenik,
                                                      final Bsp sklad,
                                                      final Calendar datum,
                                                      final Adresar firma,
                                                      final Integer polId,
                                                      final int idpoldokl,
                                                      final String modul,
                                                      final String typPohybuK,
                                                      final boolean dobropis) throws WSDaoException {
        // A missing company or centre is sent as -1. cenik and sklad are dereferenced, so they
        // must not be null. polId may go through as null, and a fixed false sits between it and
        // idpoldokl.
        final int idFirma = (firma != null) ? firma.getId() : -1;
        final int idStredisko = (stredisko != null) ? stredisko.getId() : -1;
        final WSGenericDao dao = getDao();
        final List resultList = dao.callStoredProcedure(procedureName, idStredisko, cenik.getId(), sklad.getId(), datum, idFirma, polId, false, idpoldokl, modul, typPohybuK, dobropis);
        try {
            // The first result is a JDBC Array whose getArray contents are cast to BigDecimal[]
            // and wrapped in StavSkladuAgg. An SQLException while reading the array is rethrown as
            // WSDaoException.
            return new StavSkladuAgg((BigDecimal[]) ((Array) resultList.get(0)).getArray());
        } catch (SQLException e) {
            throw new WSDaoException(e);
        }

    }

    public double readCenaMjNakup(final PolDokl pol,
                                  double mnozMj,
                                  final Cenik cenik,
                                  final Bsp sklad,
                                  final Calendar datum,
                                  final String sarze,
                                  final Calendar expirace,
                                  final Calendar datTrvan,
                                  final Set<VyrobniCislo> vyrobniCisla,
                                  final Stredisko stredisko) throws WSDaoException {
        // A negative quantity is priced as its absolute amount.
        if (mnozMj < 0) {
            mnozMj = Math.abs(mnozMj);
        }
        final Nastaveni nastaveni = getUctoProject().getNastaveni(datum);
        // The FIFO setting is read from the configuration valid on the given date.
        final boolean isFifo = nastaveni.isSklFifo();
        // With FIFO and exactly one serial number per unit, each serial is priced separately at
        // quantity 1 and the prices are averaged. For example, three serials priced 10, 12 and 14
        // sum to 36, which divided by 3 gives 12, then rounded by the prumCenaTuz rule. In every
        // other case a single call prices the whole quantity with no serial.
        if (isFifo && vyrobniCisla != null && !vyrobniCisla.isEmpty() && mnozMj == vyrobniCisla.size()) {
            double result = 0;
            for (final VyrobniCislo vyrobniCislo : vyrobniCisla) {
                result += readCenaMjNakup0(pol, 1.0, cenik, sklad, datum, sarze, expirace, datTrvan, vyrobniCislo, stredisko);
            }
            // Always true here, because mnozMj equals the size of a non-empty set.
            if (mnozMj != 0) {
                result = result / mnozMj;
            }
            result = MathBL.round(result, "prumCenaTuz", this);
            return result;
        }
        return readCenaMjNakup0(pol, mnozMj, cenik, sklad, datum, sarze, expirace, datTrvan, null, stredisko);
    }

    private double readCenaMjNakup0(final PolDokl pol,
                                    final double mnozMj,
                                    final Cenik cenik,
                                    final Bsp sklad,
                                    final Calendar datum,
                                    final String sarze,
                                    final Calendar expirace,
                                    final Calendar datTrvan,
                                    final VyrobniCislo vyrobniCislo,
                                    final Stredisko stredisko) throws WSDaoException {
        // Without a document item, -1 and a null module are sent. A missing centre is sent as
        // null, not -1 as in the stock reads.
        final int idPolDokl = (pol != null) ? pol.getId() : -1;
        final String modul = (pol != null) ? pol.getModul() : null;
        Integer idStred = null;
        if (stredisko != null) {
            idStred = stredisko.getId();
        }
        double stavSkladu = 0.0;

        final WSGenericDao dao = getDao();
        final List resultList = dao.callStoredProcedure("skladFindCenaMjNakup", idPolDokl, modul, mnozMj, cenik.getId(), sklad
                .getId(), datum, sarze, expirace, datTrvan, vyrobniCislo, idStred);
        if (resultList == null) {
            stavSkladu = 0.0;
        } else {
            final Object resultObj = resultList.get(0);
            if (resultObj == null) {
                stavSkladu = 0.0;
            } else {
                stavSkladu = ((Number) resultObj).doubleValue();
            }
        }
        // Rounding with the prumCenaTuz rule is applied even when the procedure returned nothing,
        // giving a rounded 0.
        stavSkladu = MathBL.round(stavSkladu, "prumCenaTuz", this);

        return stavSkladu;
    }

    public SkladKarta findRefreshedSkladKartu(final Bsp sklad,
                                              final Cenik cenik,
                                              final UcetniObdobi ucetObdobi) throws WSDaoException {
        // refresh reloads a found card from the database; when no card is found, null is returned
        // without a refresh.
        SkladKarta result = findSkladKartu(sklad, cenik, ucetObdobi);
        if (result != null) {
            refresh(result);
        }

        return result;
    }

    public SkladKarta findSkladKartu(final Bsp sklad,
                                     final Cenik cenik,
                                     final UcetniObdobi ucetObdobi) throws WSDaoException {
        // Any null key returns null without a query.
        if (sklad == null || cenik == null || ucetObdobi == null) {
            return null;
        }
        final WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                WSFilters.eq("sklad", sklad), WSFilters.eq("cenik", cenik), WSFilters.eq("ucetObdobi", ucetObdobi)});

        // findFirstTO returns a single card even if more than one matches all three keys.
        final SkladKarta result = findFirstTO(filter);

        return result;
    }

    public WSFilters.WSFilter createFilterSkladoveKartyProVymazani(final UcetniObdobi oldObd, final int pocetDnuBezPohybu) {
        // Selects cards of the old period whose stavMJ is zero.
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                // vybrani skladovych karet s nulovym stavem v danem
                // ucetnim obdobi
                WSFilters.eq("stavMJ", 0), WSFilters.eq("ucetObdobi", oldObd)});
        // With a positive day count, a card must also be idle: datPosl must be on or before the
        // period end moved back by pocetDnuBezPohybu days, or never set. With 30 days, a card last
        // moved 10 days before the period end does not match. A count of zero or less skips this
        // condition.
        if (pocetDnuBezPohybu > 0) {
            final Calendar konec = WSCalendarUtil.getRelativeCalendar(oldObd.getPlatiDoData(), -pocetDnuBezPohybu);
            filter = WSFilters.and(new WSFilters.WSFilter[]{filter,
                    WSFilters.or(new WSFilters.WSFilter[]{WSFilters.le("datPosl", konec), WSFilters.isNull("datPosl")})});
        }

        return filter;
    }

    /**
     * Prevede skladove karty ze starotniho do noveho ucetniho obdobi
     *
     * @param rTask
     * @param oldObd                    puvodni ucetni obdobi
     * @param newObd                    nove ucetni obdobi
     * @param skladKartyProVyrazeni     integer list id skladovych karet, ktere se
     *                                  pri prenesu maji vynechat
     * @param zrusNoveNepouzite         priznak, zda se maji pred prenosem smazat
     *                                  skladovky, ktere v novem ucetnim obdobi nejsou
     *                                  pouzite
     * @param vynechatNulove
     * @param pocetDniBezPohybu
     * @param bProcedurou               priznak, zda se ma prevod provest ulozenou procedurou
     * @throws WSDaoException
     */
    public void prevedSkladoveKarty(
            final WSRunnableTask rTask,
            final UcetniObdobi oldObd,
            final UcetniObdobi newObd,
            final List<Integer> skladKartyProVyrazeni,
            final boolean zrusNoveNepouzite,
            final boolean vynechatNulove,
            final int pocetDniBezPohybu,
            final boolean bProcedurou) throws WSDaoException {

        // beginTransaction reports whether this call opened the transaction. endTransaction gets
        // that flag together with resultTx, which becomes true only if every step below completes.
        final boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            /**
             * Pred spustenim prevodu se zrusi nove nepouzite skladove karty
             */
            if (zrusNoveNepouzite) {
                // Deletion runs first, before any card of the new period is updated or created.
                helper.deleteNoveNepouzite(rTask, oldObd, newObd);
            }

            rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaSkladovychKaret", ""));

            // Java path: the helper first updates the old period's cards, then creates the
            // new-period cards, leaving out the listed ids and, when asked, zero-stock or idle
            // cards.
            if (!bProcedurou) {
                helper.updateSkladoveKarty(oldObd, newObd);
                helper.createNewSkladoveKarty(oldObd, newObd, skladKartyProVyrazeni, vynechatNulove, pocetDniBezPohybu);
            } else {
                final WSFilters.WSFilter filter = WSFilters.eq("ucetObdobi", oldObd);
                // The number of cards in the old period sizes the progress bar, which advances per
                // batch of 1000.
                final int pocet = readRowCount(filter, false);
                final SkladKartaDao dao = new SkladKartaDao(getDao());


                // -1 is the starting cursor. Each DAO call handles up to 1000 cards after it and
                // returns the next cursor, or null when no cards remain, which ends the loop.
                Integer idSkladKarty = -1;


                // The progress settings are saved before the loop and restored after it, so the
                // caller's progress display returns to its earlier state.
                final WSProgressState state = rTask.saveState();

                rTask.setIndeterminate(false);
                rTask.setMaximum(1000, pocet);
                do {
                    idSkladKarty = dao.prevedSkladoveKarty(oldObd, newObd, idSkladKarty, 1000, skladKartyProVyrazeni, vynechatNulove, pocetDniBezPohybu);
                    rTask.incProgress();
                } while (idSkladKarty != null);

                rTask.restoreState(state);


            }

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Prepocita sklad v danem ucetnim obdobi.
     *
     * @param skladKartaId je volitelne id skladove karty, ktere muze byt null;
     *                     v tom pripade se procedure preda -1.
     * @throws WSDaoException
     */
    public void prepoctiSklad(final UcetniObdobi ucetObd, final Integer skladKartaId) throws WSDaoException {
        final boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            // -1 is sent when no card id is given.
            int idKarty = -1;

            if (skladKartaId != null) {
                idKarty = skladKartaId.intValue();
            }

            // Runs sprepoctisklad with the period id and card id inside the transaction, labelled
            // with PREPOCET_SKLADU_QUERY.
            getDao().callStoredProcedureWithComment(PREPOCET_SKLADU_QUERY, "sprepoctisklad", ucetObd.getId(), idKarty);

            resultTx = true;

        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Realizuje objednavku (vystavene pozadavky).
     *
     * @param idPocatecniPolozky
     * @param step
     * @return vysledek ulozene procedury
     * @throws WSDaoException
     */
    public Integer realizujPozadavkyNaVydej(final int idPocatecniPolozky, final int step, final boolean failIfZamceno, final boolean isUcetni)
            throws WSDaoException {

        final boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            // Runs skladrealizujpozadavky from the starting item id with the given step. The first
            // result value is cast to Integer, so the procedure must return an integer there.
            final List results = getDao().callStoredProcedureWithComment(POZADAVEK_VYDEJ_QUERY, "skladrealizujpozadavky", idPocatecniPolozky, step, failIfZamceno, isUcetni);

            final Integer result = (Integer) results.get(0);

            // Success is set only after the result is read, so a failing cast leaves the
            // transaction unsuccessful.
            resultTx = true;

            return result;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    public List<Integer> readIdCeniku(Bsp sklad) throws WSDaoException {
        final WSFilters.WSFilter filter = WSFilters.eq("sklad", sklad);
        // The warehouse filter is registered as a property filter before readAll collects the
        // cenik.id values.
        putPropertyFilter("sklad", filter);

        List<Integer> idCeniku = ((WSValueObjectBL) this).readAll("cenik.id");
        if (idCeniku == null) {
            idCeniku = new ArrayList<>();
        }
        // An empty result becomes a list holding -1, so callers always receive at least one id,
        // for example when building an IN filter.
        if (idCeniku.isEmpty()) {
            idCeniku.add(-1);
        }

        return idCeniku;
    }

    public List<SkladKarta> readSkladKartyForAktualniUcetniObdobi(final Set<Cenik> ceniky) throws WSDaoException {
        // A null or empty set returns an empty list without a query.
        if (WSUtils.isNullOrEmpty(ceniky)) {
            return new ArrayList<>(0);
        }

        // The period is taken from the project for the current session.
        final UcetniObdobi ucetniObdobi = getUctoProject().getUcetniObdobi(getSessionManager());

        return readSkladKartyForUcetniObdobi(WSFilters.in("cenik", ceniky), ucetniObdobi);
    }

    public List<SkladKarta> readSkladKartyForUcetniObdobi(final CenikAbstract cenik, final UcetniObdobi ucetniObdobi) throws WSDaoException {
        return readSkladKartyForUcetniObdobi(WSFilters.eq("cenik", cenik), ucetniObdobi);
    }

    public List<SkladKarta> readSkladKartyForUcetniObdobi(WSFilters.WSFilter cenik, final UcetniObdobi ucetniObdobi) throws WSDaoException {
        // The given price-list filter, either eq or in, is combined with an equality on the
        // period.
        return readTO(WSFilters.and(cenik, WSFilters.eq("ucetObdobi", ucetniObdobi)));
    }

    public List<PolSklad> readPohybyProKartu(final int idSkladKarty) throws WSDaoException {
        List<PolSklad> result = new ArrayList<>();
        // Movements are read through the stock-item service looked up by form id and filtered on
        // the card's id.
        final PolSkladBLImpl polSkladBL = (PolSkladBLImpl) getVoBL(UctoFormConstants.SKL_POL_ID);
        final WSFilters.WSFilter filter = WSFilters.eq("skladovaKarta", Integer.valueOf(idSkladKarty));
        result = polSkladBL.readTO(filter);

        return result;
    }

    public void generujPolSklZKaret(final WSRunnableTask runnableTask) throws WSBusinessException {
        final DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
        final SkladKartaImporter sKartaImporter = new SkladKartaImporter(doklSkladBL);

        // Documents created here are numbered MIG1, MIG2 and so on; cards are processed in batches
        // of up to 100.
        final String DOKL_PREFIX = "MIG";
        final int MAX_SKL_KARET = 100;

        int index = 0;
        final WSFilters.WSFilter filter = WSFilters.begins("kod", DOKL_PREFIX);

        // The document service's order is switched to id descending to find the newest MIG
        // document. It is restored in finally, so the previous order survives even if the lookup
        // fails.
        final IOrder[] lastOrder = doklSkladBL.getOrder();
        try {
            final IOrder order = WSOrder.desc("id");
            doklSkladBL.setOrder(order);
            final DoklSklad ds = doklSkladBL.findFirstTO(filter);
            if (ds != null) {
                // The numeric suffix of the newest code continues the numbering: a last code MIG7
                // sets index to 7, so the next document becomes MIG8. A non-numeric suffix makes
                // parseInt throw.
                final String number = ds.getKod().substring(DOKL_PREFIX.length());
                if (!number.isEmpty()) {
                    index = Integer.parseInt(number);
                }
            }
        } finally {
            doklSkladBL.setOrder(lastOrder);
        }

        final SkladKartaDao skladKartaDao = new SkladKartaDao(getDao());
        /**
         * Nastavi progress bar
         */
        runnableTask.setIndeterminate(false);
        // The progress maximum is the count of cards without a receipt, and each processed card
        // advances the progress by one.
        runnableTask.setMaximum(skladKartaDao.findSklKartyBezPrijemkyCount());
        final String msg = getMessage("skladKartaGenPoMigraciStatus", "Generuji skladové položky: ");

        runnableTask.setProgress(runnableTask.getMinimum());

        List<Object[]> karty;
        boolean resultTx;
        do {
            // The session is cleared before each batch, so entities loaded in earlier batches are
            // not kept in it.
            getSessionManager().currentSession().clear();
            final boolean beginTx = beginTransaction();
            resultTx = false;

            try {
                // Each row holds the card followed by the rozdilMJ and rozdilTuz amounts as
                // BigDecimal, in that order.
                karty = skladKartaDao.findSklKartyBezPrijemky(MAX_SKL_KARET);

                for (final Object[] pole : karty) {
                    runnableTask.setProgress(runnableTask.getProgress() + 1);
                    runnableTask.setProgressMessage(msg);

                    final SkladKarta sKarta = (SkladKarta) pole[0];
                    final BigDecimal rozdilMJ = (BigDecimal) pole[1];
                    final BigDecimal rozdilTuz = (BigDecimal) pole[2];
                    // The importer builds a stock item for the card from the two differences, and
                    // the card is then updated in the same transaction.
                    sKartaImporter.newPolSklad(sKarta, sKarta, rozdilMJ, rozdilTuz);
                    update(sKarta);
                }

                // posledni (prazdna) davka se nepotvrzuje
                if (karty.isEmpty()) {
                    // The empty final batch leaves the loop before resultTx is set, so its
                    // transaction ends without success; the finally block still runs.
                    break;
                }

                // Each non-empty batch that produced a document gets the next MIG number and is
                // created in the same transaction. The importer is then reset, so the next batch
                // starts a new document.
                if (sKartaImporter.getDoklSklad() != null) {
                    final DoklSklad doklSklad = sKartaImporter.getDoklSklad();
                    index++;
                    doklSklad.setKod(DOKL_PREFIX + index);

                    doklSkladBL.create(sKartaImporter.getDoklSklad());

                    sKartaImporter.resetDoklSklad();
                }

                resultTx = true;
            } finally {
                endTransaction(resultTx, beginTx);
            }
        } while (!karty.isEmpty());
    }

    @Override
    public WSReportAdapter<SkladKarta> createReportAdapter() {
        return new SkladKartaReportAdapterImpl(this);
    }

    /**
     * Runs one aggregate query per warehouse, summing stavTuz and pocatTuz. A warehouse with no
     * result row, or with a row of another length, is left out, so the result can be shorter than
     * the input list.
     */
    public List<SkladInfo> findSkladInfos(final List<Bsp> sklady) throws WSDaoException {
        final List<SkladInfo> skladInfos = new ArrayList<>();
        for (final Bsp sklad : sklady) {
            final WSFilters.WSFilter filter = WSFilters.eq("sklad", sklad);
            final WSProjections.WSProjectionList list = WSProjections.projectionList();
            list.add(WSProjections.sum("stavTuz"));
            list.add(WSProjections.sum("pocatTuz"));

            final List result = read(list, filter, null, true);

            if (!result.isEmpty()) {
                final Object[] pole = (Object[]) result.get(0);

                if (pole.length == 2) {
                    final Double stavTuz = (Double) pole[0];
                    final Double pocatTuz = (Double) pole[1];

                    final SkladInfo si = new SkladInfo();
                    si.setSklad(sklad);
                    si.setPocStav(pocatTuz);
                    si.setZustatek(stavTuz);

                    skladInfos.add(si);
                }
            }
        }

        return skladInfos;
    }

    public List<ResultKontrolaSkladu> findPolozkyVZaporu(final UcetniObdobi uo,
                                                         final Integer skladId, final Calendar datumOd, final Calendar datumDo) throws WSDaoException {

        // The query runs inside its own transaction, and its result is returned after the
        // transaction ends.
        List<ResultKontrolaSkladu> result = null;

        final boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            final SkladKartaDao dao = new SkladKartaDao(getDao());
            result = dao.findPolozkyVZaporu(uo, skladId, datumOd, datumDo);

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }

        return result;
    }

    public void zapisDatVystDoDatSklad(final UcetniObdobi uo) throws WSDaoException {
        final boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            final SkladKartaDao dao = new SkladKartaDao(getDao());
            // The DAO update runs inside a transaction marked successful only if it completes.
            dao.zapisDatVystDoDatSklad(uo);

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    public List<Object[]> findZboziProObjednaniDoMinima() throws WSDaoException {
        final SkladKartaDao skladKartaDao = new SkladKartaDao(getDao());
        // Uses the project's current accounting period.
        return skladKartaDao.findZboziProObjednaniDoMinima(getUctoProject().getUcetniObdobi());
    }

    @Override
    public boolean isVoDeletable(final SkladKarta vo) {

        // A card is deletable only when its opening and current quantities and values, and its
        // stock including requests, are all zero; only then are the superclass checks consulted.
        if (!(vo.getPocatMJ() == 0 && vo.getPocatTuz() == 0
                && vo.getStavMJ() == 0 && vo.getStavTuz() == 0
                && vo.getStavMjSPozadavky() == 0)) {
            return false;
        }

        return super.isVoDeletable(vo);
    }

    @Override
    public SkladKartaFilterGroupsPreparer createFiltersPreparer() {
        return new SkladKartaFilterGroupsPreparer();
    }

    /**
     * Implementace filteru pro filtrovani skladovek.
     *
     */
    public class SkladKartaFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {

        /**
         * Builds two groups in order: warehouse first, then goods group.
         */
        public WSFilterGroups prepare() {
            final WSFilterGroups fgroups = new WSFilterGroups(service);
            fgroups.add(createSkladFilterGroup());
            fgroups.add(createSkupZbozFilterGroup());
            return fgroups;
        }

        protected WSFilterGroup<Bsp> createSkladFilterGroup() {
            // Filters on the sklad property and offers an unrestricted entry.
            final WSFilterGroup<Bsp> fgroup = new WSFilterGroup<Bsp>("sklad", service, "sklad");
            fgroup.setToolTipKey("filterSklad");
            fgroup.addNeomezenoItem("filterSkladNeomezen");

            return fgroup;
        }

        protected WSFilterGroup<SkupZboz> createSkupZbozFilterGroup() {
            // No filter property is given (null). Each loaded goods group becomes a
            // SkladKartaSkupZbozFilterObject, which builds its own filter on price-list ids.
            final WSFilterGroup<SkupZboz> fgroup = new WSFilterGroup<SkupZboz>("filterSkupZboz", service, null,
                    UctoFormConstants.CEN_SKU_ID) {
                @Override
                public WSFilterObject<SkupZboz> addVoItem(final SkupZboz skupZboz) {
                    final WSFilterObject<SkupZboz> fo = new SkladKartaSkupZbozFilterObject(skupZboz,
                            SkladKartaFilterGroupsPreparer.this.service);
                    addItem(fo);
                    return fo;
                }

            };
            // Entries are loaded automatically from the form CEN_SKU_ID.
            fgroup.setAutoLoadingEnabled(true);
            fgroup.setToolTipKey("filterSkupZboz");
            fgroup.addNeomezenoItem("filterSkupZbozNeomezen");

            return fgroup;
        }

    }

    /**
     * Polozka filtru skladovych karet podle skupiny zbozi.
     *
     */
    public static class SkladKartaSkupZbozFilterObject extends WSFilterObject<SkupZboz> {

        /**
         * Price-list service that turns a goods group into price-list ids; it is looked up once,
         * in the constructor.
         */
        private CenikBLImpl cenikBL;

        public SkladKartaSkupZbozFilterObject(final SkupZboz skupZboz, final WSBaseService service) {
            // The group id as a string is the item key, and the group's toString is its label.
            super(String.valueOf(skupZboz.getId()), skupZboz.toString(), null, skupZboz);
            cenikBL = (CenikBLImpl) service.getVoBL(UctoFormConstants.CEN_AKT_ID);
        }

        @Override
        public WSFilters.WSFilter getFilter() {
            final SkupZboz skupZboz = getValue();
            // No selected group means no filter.
            if (skupZboz == null) {
                return null;
            }
            WSFilters.WSFilter filter;
            try {
                // The ids are read again on every getFilter call and placed in an IN condition on
                // cenik.
                final List<Integer> idCeniku = cenikBL.readIdCeniku(skupZboz);
                filter = WSFilters.in("cenik", idCeniku);
                // The filter name joins a message key and the group code with a semicolon.
                final String filterName = "filter.skupinaZboziJeRovna;" + skupZboz.getKod();
                filter.setName(filterName);
            } catch (WSDaoException e) {
                // A DAO failure is logged and yields null, the same result as having no group
                // selected.
                LOG.error("Could not read id of the cenik. Returning null.", e);
                filter = null;
            }
            return filter;
        }

    }

}
