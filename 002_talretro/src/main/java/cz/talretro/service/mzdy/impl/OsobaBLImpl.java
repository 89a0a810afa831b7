/*
 * Implements the business rules for payroll person records, where each Osoba row is one
 * time-bounded setting (platiOd/platiDo) and all settings of one person share an OsobaHlav header.
 * create and update keep the header's identity fields and the password in step with the setting
 * being saved, all inside one transaction. validate runs the full rule set before saving, while
 * the postVal handlers check single fields as the user edits them and may reset dependent fields.
 * Other helpers copy changes onto later settings, derive since/until dates from the settings
 * history, and pair employment relations with matching person settings.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.mzdy.OsobaBlizkaHlavDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjectionOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.service.mzdy.WSOsobaFormat;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSBeanModel;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSConvertUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectFormat;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.ucto.Stredisko;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika VO <code>Osoba</code>.<br>
 */
public class OsobaBLImpl extends MzdyBLImpl<Osoba> implements HlavNastavBL<Osoba>, PrilohableBL {

    private static final Logger LOG = LoggerFactory.getLogger(OsobaBLImpl.class);
    private static final Class<Osoba> VO_CLAZZ = Osoba.class;

    /**
     * Collection-valued properties that vratZmeneneHodnoty compares by content and adds to the
     * change map. The base comparison does not cover them, so without this list changes to the
     * children chosen for tax relief would never reach later settings.
     */
    private static final List<String> PROPAGOVANE_KOLEKCE = List.of("detiOdpoc", "vybKlice");

    /**
     * Konstruktor.
     *
     * @param sessionManager session manager
     */
    public OsobaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public OsobaAccessor createAccessor() {
        return new OsobaAccessor(this);
    }

    @Override
    public void initNewVoDefaults(Osoba vo) throws WSDaoLocalizedException {
        super.initNewVoDefaults(vo);
        // the header is mandatory; create() fills it from the person when it saves it
        fillOsobaHlavIfNotDefined(vo);
        // A new person gets a default cost centre only when exactly one centre exists, because
        // then there is nothing to choose. With zero centres or two or more, the field stays empty
        // for the user to fill.
        if (vo.getStredisko() == null) {
            try {
                StrediskoBLImpl stredBL = (StrediskoBLImpl) getVoBL(UctoFormConstants.CIS_STR_ID);
                int pocet = stredBL.readRowCount();
                if (pocet == 1) {
                    // A null filter with a row count of one returns the only centre. A DAO error
                    // in the count or the read is swallowed, and the person simply keeps no cost
                    // centre.
                    Stredisko stred = stredBL.findFirstTO(null);
                    vo.setStredisko(stred);
                }
            } catch (WSDaoException e) {
                //ignorujeme
            }
        }
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        // When the project has no ISPV support, the five ispv* properties join the
        // license-restricted set the parent class builds. When ISPV is supported, the parent's set
        // is returned unchanged.
        Set<String> restrictions = super.createDefaultLicenseRestrictedProperties();

        boolean ispvAccess = getUctoProject().isIspvSupported();

        if (!ispvAccess) {
            String[] ispvRestriction = {
                    "ispvOkres",
                    "ispvPostaveni",
                    "ispvVedouci",
                    "ispvVzdelani",
                    "ispvZamest"
            };
            Collections.addAll(restrictions, ispvRestriction);
        }

        return restrictions;
    }

    @Override
    protected Set<String> createDefaultSensitiveProperties() {
        Set<String> result = super.createDefaultSensitiveProperties();
        // The person's password joins the sensitive properties the parent class marks. It is also
        // dropped from change maps in vratZmeneneHodnoty, and cloneVo copies it by hand.
        result.add("password");
        return result;
    }

    /**
     * Maps every personal-data property of a person to GdprFieldType.OSOBNI. This covers the
     * person's own identity, both addresses, contact details, pension flags and the fields of the
     * second person prefixed nez. Adding a new personal field means adding it here as well.
     */
    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        Map<String, GdprFieldType> fields = new HashMap<>();
        fields.put("osbCis", GdprFieldType.OSOBNI);
        fields.put("pohlaviK", GdprFieldType.OSOBNI);
        fields.put("kvalifikace", GdprFieldType.OSOBNI);
        fields.put("funkce", GdprFieldType.OSOBNI);
        fields.put("prijmeniPred", GdprFieldType.OSOBNI);
        fields.put("starobniDuch", GdprFieldType.OSOBNI);
        fields.put("starobniPredDuch", GdprFieldType.OSOBNI);
        fields.put("vdovskyDuch", GdprFieldType.OSOBNI);
        fields.put("sirotciDuch", GdprFieldType.OSOBNI);
        fields.put("zahranicniDuch", GdprFieldType.OSOBNI);
        fields.put("nezPartner", GdprFieldType.OSOBNI);
        fields.put("nezZTP", GdprFieldType.OSOBNI);
        fields.put("nezPrijmeni", GdprFieldType.OSOBNI);
        fields.put("nezJmeno", GdprFieldType.OSOBNI);
        fields.put("nezPrijmeniRod", GdprFieldType.OSOBNI);
        fields.put("nezDatNaroz", GdprFieldType.OSOBNI);
        fields.put("nezRodCis", GdprFieldType.OSOBNI);
        fields.put("nezPohlaviK", GdprFieldType.OSOBNI);
        fields.put("uliceKon", GdprFieldType.OSOBNI);
        fields.put("cisOrientacni", GdprFieldType.OSOBNI);
        fields.put("cisPopisne", GdprFieldType.OSOBNI);
        fields.put("cisPopisneKon", GdprFieldType.OSOBNI);
        fields.put("cisOrientacniKon", GdprFieldType.OSOBNI);
        fields.put("pscKon", GdprFieldType.OSOBNI);
        fields.put("postaKon", GdprFieldType.OSOBNI);
        fields.put("mestoKon", GdprFieldType.OSOBNI);
        fields.put("email", GdprFieldType.OSOBNI);
        fields.put("fax", GdprFieldType.OSOBNI);
        fields.put("mobil", GdprFieldType.OSOBNI);
        fields.put("telefon", GdprFieldType.OSOBNI);
        fields.put("uliceKonTuz", GdprFieldType.OSOBNI);
        fields.put("cisPopisneKonTuz", GdprFieldType.OSOBNI);
        fields.put("cisOrientacniKonTuz", GdprFieldType.OSOBNI);
        fields.put("pscKonTuz", GdprFieldType.OSOBNI);
        fields.put("postaKonTuz", GdprFieldType.OSOBNI);
        fields.put("mestoKonTuz", GdprFieldType.OSOBNI);
        fields.put("statObcan", GdprFieldType.OSOBNI);
        fields.put("prijmeni", GdprFieldType.OSOBNI);
        fields.put("jmeno", GdprFieldType.OSOBNI);
        fields.put("datNaroz", GdprFieldType.OSOBNI);
        fields.put("rodCis", GdprFieldType.OSOBNI);
        fields.put("mistoNaroz", GdprFieldType.OSOBNI);
        fields.put("prijmeniRod", GdprFieldType.OSOBNI);
        fields.put("rodStavK", GdprFieldType.OSOBNI);
        fields.put("ulice", GdprFieldType.OSOBNI);
        fields.put("psc", GdprFieldType.OSOBNI);
        fields.put("posta", GdprFieldType.OSOBNI);
        fields.put("mesto", GdprFieldType.OSOBNI);
        fields.put("typZdravOmezeniK", GdprFieldType.OSOBNI);
        return fields;
    }

    @Override
    public Map<String, GdprFieldType> getGdprRestrictedRelations() {
        // Starts from the parent's GDPR-restricted relations and removes the header, the superior
        // and the health insurer from them. Those three relations are therefore not treated as
        // GDPR-restricted for this record.
        Map<String, GdprFieldType> relations = super.getGdprRestrictedRelations();
        relations.remove("osobaHlav");
        relations.remove("nadzizeny");
        relations.remove("zdravPoj");
        return relations;
    }

    @Override
    public String getIdentifierForGdprCheck() {
        // GDPR checks identify a person by the personal number osbCis rather than by the row id,
        // so all settings that share a number are handled as one person.
        return "osbCis";
    }

    @Override
    public Set<String> createExpensiveAdditionalFilledProperties() {
        // Adds the three values that fillAdditionalValues derives from the settings history. Each
        // of them needs a scan over all settings of the header, so they are marked as costly to
        // fill.
        Set<String> properties = super.createExpensiveAdditionalFilledProperties();
        Collections.addAll(properties, "statRezidOd", "invalOd", "zdravOmezeniDo");
        return properties;
    }

    @Override
    public Set<String> listMassUpdateProperties() {
        // Only the highest education and the residency state can be changed in one step across
        // many selected persons.
        return Set.of("nejvyssiVzdelaniK", "statRezidentstvi");
    }

    /**
     * Enum typu poradi ditete v mechanismu slev na dani.
     */
    public enum DitePoradi {

        /**
         * Nastavenim je urceno prvni dite.
         */
        PRVNI("1"),

        /**
         * Nastavenim je urceno druhe dite.
         */
        DRUHE("2"),

        /**
         * Nastavenim je urceno treti a dalsi dite.
         */
        TRETI("3"),

        /**
         * Nastaveni se nevaze na slevu na dani pro dite.
         */
        NEUPLATNENO("N");


        // konstruktor
        DitePoradi(String poradi) {
            this.poradi = poradi;
        }

        /**
         * Code of the child's position for the tax relief: "1", "2", "3" for the third and later
         * children, and "N" when the child is not used for the relief.
         */
        private final String poradi;

        /**
         * Getter poradi.
         *
         * @return poradi
         */
        public String getPoradi() {
            return poradi;
        }
    }

    /**
     * Checks the first-child slot, then the second-child slot, then the set of further children,
     * and returns the first match. A child found in none of them gives NEUPLATNENO. The dite
     * argument must not be null, because equals is called on it.
     */
    public static DitePoradi getPoradi(OsobaBlizkaHlav dite, Osoba os) {
        if (dite.equals(os.getDiteOdpoc1())) {
            return DitePoradi.PRVNI;
        } else if (dite.equals(os.getDiteOdpoc2())) {
            return DitePoradi.DRUHE;
        } else if (os.getDetiOdpoc() != null && os.getDetiOdpoc().contains(dite)) {
            return DitePoradi.TRETI;
        } else {
            return DitePoradi.NEUPLATNENO;
        }
    }

    @Override
    protected WSValueObjectFormat createFormat() {
        // The format object renders and parses a person by the personal number osbCis.
        return new WSOsobaFormat("osbCis", this);
    }

    /**
     * Vrati filtr znazornujici vztah pro vrazeni nastaveni osob, ktere pobiraji slozku <code>cisMzdSloz</code>.
     *
     * @param cisMzdSloz cis mzd sloz
     * @param menitIZamcene true, pokud se maji pridavat slozky i do zamcenych obdobi
     * @param mesicOd mesic OD
     * @param rokOd rok OD
     * @param mesicDo mesic DO
     * @param rokDo rok DO
     * @return filtr znazornujici vztah osoba-<code>cisMzdSloz</code>
     * @throws WSDaoException pri chybe pristupu k datum
     */
    public WSFilters.WSFilter getOsobySeSlozkamiFilter(CisMzdSloz cisMzdSloz, boolean menitIZamcene, Integer mesicOd, Integer rokOd, Integer mesicDo, Integer rokDo) throws WSDaoException {

        // Lower bound on the month and year of a pay item. With rokOd R and mesicOd 3, every row
        // in a year after R passes, and in year R only months 3 to 12 pass. If either value is
        // null, the bound is left out and the range is open.
        WSFilters.WSFilter odFilter = null;
        if (mesicOd != null && rokOd != null) {
            odFilter = WSFilters.or(
                    WSFilters.gt("rok", rokOd),
                    WSFilters.and(
                            WSFilters.eq("rok", rokOd),
                            WSFilters.ge("mesic", mesicOd)
                    )
            );
        }

        // Upper bound, built the same way. With rokDo R and mesicDo 6, every year before R passes,
        // and in year R only months 1 to 6 pass.
        WSFilters.WSFilter doFilter = null;
        if (mesicDo != null && rokDo != null) {
            doFilter = WSFilters.or(
                    WSFilters.lt("rok", rokDo),
                    WSFilters.and(
                            WSFilters.eq("rok", rokDo),
                            WSFilters.le("mesic", mesicDo)
                    )
            );
        }

        // Unless changes in locked periods are allowed, the ids of this component's pay items in
        // locked periods are excluded. An empty id list adds no filter, which also avoids an empty
        // NOT IN.
        WSFilters.WSFilter mzdSlozZamcene = null;
        if (!menitIZamcene) {
            MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
            List<Integer> mzdSlozZamceneIds = mzdSlozBL.getMzdSlozVZamcenemObdobi(cisMzdSloz, mesicOd, rokOd, mesicDo, rokDo);
            if (!mzdSlozZamceneIds.isEmpty()) {
                mzdSlozZamcene = WSFilters.notIn("id", mzdSlozZamceneIds);
            }

        }

        // andSkipNulls drops the bounds that were not built. The result keeps persons whose header
        // has at least one MzdSloz row matching all remaining conditions, linked through
        // MzdSloz.osoba.
        WSFilters.WSFilter mzdSlozFilter = WSFilters.andSkipNulls(WSFilters.eq("cisMzdSloz", cisMzdSloz), odFilter, doFilter, mzdSlozZamcene);
        return WSFilters.exists("osobaHlav", MzdSloz.class, mzdSlozFilter, "osoba");
    }

    @Override
    public void create(Osoba vo) throws WSStaleStateException, WSDaoException {
        // Ensures a header exists before the transaction starts, so the rest of the method can
        // rely on vo.getOsobaHlav() not being null.
        OsobaHlavBLImpl hlavickaBL = (OsobaHlavBLImpl) getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
        fillOsobaHlavIfNotDefined(vo);

        // beginTx records whether this call opened the transaction, so nested calls from
        // addNastaveni do not close the outer one. resultTx turns true only after every step
        // returns, which tells endTransaction whether the block completed.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // pokud staci vytvorit, tak by se melo vytvorit.
            OsobaHlav hlav = vo.getOsobaHlav();
            // An already stored header belongs to earlier settings and is left untouched here. A
            // new header is filled from the person and saved first, so that the person row can
            // reference it.
            if (!hlav.isPersistent()) {
                fillOsobaHlavByOsoba(vo, hlav);
                hlavickaBL.create(vo.getOsobaHlav());
            }
            super.create(vo);
            // The header is reloaded after the person is saved, so the password comparison that
            // follows sees the stored state.
            hlavickaBL.refresh(vo.getOsobaHlav());
            zapisHesloDoHlavicky(vo, hlav, hlavickaBL);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Copies the eight identity fields that the header shares with its settings.
     * isOsobaHlavChangeTriggered compares exactly the same eight fields, so the two methods have
     * to be changed together.
     */
    private void fillOsobaHlavByOsoba(Osoba vo, OsobaHlav hlav) {
        hlav.setOsbCis(vo.getOsbCis());
        hlav.setJmeno(vo.getJmeno());
        hlav.setPrijmeni(vo.getPrijmeni());
        hlav.setTitul(vo.getTitul());
        hlav.setEmail(vo.getEmail());
        hlav.setOic(vo.getOic());
        hlav.setRodCis(vo.getRodCis());
        hlav.setDuchodOd(vo.getDuchodOd());
    }

    /**
     * The password lives on the header. The new value is trimmed and an empty result becomes null,
     * so "  x " and "x" count as the same password and a blank entry clears it. The header is
     * written only when the value really differs from the stored one.
     */
    private void zapisHesloDoHlavicky(Osoba vo, OsobaHlav hlav, OsobaHlavBLImpl hlavickaBL) throws WSDaoException {
        String noveHeslo = WSStringUtils.trimToNull(vo.getPassword());
        if (WSValidationUtil.compareTo(noveHeslo, hlav.getPassword())) {
            return;
        }

        hlav.setPassword(noveHeslo);
        hlavickaBL.update(hlav);
    }

    /**
     * Vytvori a priradi k osobe novou hlavicku, pokud nema zadnou.
     *
     * @param vo osoba
     * @throws WSDaoLocalizedException pri chybe
     */
    public void fillOsobaHlavIfNotDefined(Osoba vo) throws WSDaoLocalizedException {
        // Does nothing when a header is already set. Otherwise a fresh header with its own
        // defaults and the person's identity fields is attached; it is not saved here.
        if (vo.getOsobaHlav() == null) {
            OsobaHlavBLImpl hlavickaBL = (OsobaHlavBLImpl) getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
            OsobaHlav hlavicka = hlavickaBL.newVoInstance();
            hlavickaBL.initNewVoDefaults(hlavicka);
            fillOsobaHlavByOsoba(vo, hlavicka);
            vo.setOsobaHlav(hlavicka);
        }
    }

    @Override
    public void update(Osoba vo) throws WSStaleStateException, WSDaoException {
        // A plain update also synchronises the password onto the header. The settings operations
        // addNastaveni and deleteNastaveni call the private overload with false instead.
        update(vo, true);
    }

    /**
     * Saves the setting and refreshes the shared header. After the refresh the header may not
     * match the setting, for example when other code changed it during the save; in that case the
     * setting is saved once more and the header refreshed again.
     */
    private void update(Osoba vo, boolean syncPassword) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            OsobaHlavBLImpl hlavickaBL = (OsobaHlavBLImpl) getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
            OsobaHlav hlav = vo.getOsobaHlav();

            super.update(vo);

            hlavickaBL.refresh(hlav);
            if (syncPassword) {
                zapisHesloDoHlavicky(vo, hlav, hlavickaBL);
            }

            // pokud se hlavicka po obnoveni lisi od osoby, ulozi se osoba znovu
            if (isOsobaHlavChangeTriggered(vo, vo.getOsobaHlav())) {
                super.update(vo);
                hlavickaBL.refresh(hlav);
            }

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * True when any of the eight shared identity fields differs between the setting and its
     * header. Strings are compared with compareTo and the date with a calendar equality check.
     */
    private boolean isOsobaHlavChangeTriggered(Osoba vo, OsobaHlav hlav) {
        boolean isChange = !WSValidationUtil.compareTo(vo.getOsbCis(), hlav.getOsbCis());
        isChange |= !WSValidationUtil.compareTo(vo.getJmeno(), hlav.getJmeno());
        isChange |= !WSValidationUtil.compareTo(vo.getPrijmeni(), hlav.getPrijmeni());
        isChange |= !WSValidationUtil.compareTo(vo.getTitul(), hlav.getTitul());
        isChange |= !WSValidationUtil.compareTo(vo.getEmail(), hlav.getEmail());
        isChange |= !WSValidationUtil.compareTo(vo.getRodCis(), hlav.getRodCis());
        isChange |= !WSValidationUtil.compareTo(vo.getOic(), hlav.getOic());
        isChange |= !WSCalendarUtil.eq(vo.getDuchodOd(), hlav.getDuchodOd());

        return isChange;
    }

    /**
     * Purpose records are left untouched for a setting that has an end date, and also while the
     * header still disagrees with the setting. Only an open-ended setting whose header matches it
     * goes on to the parent's update.
     */
    @Override
    public void updateUcelyIfNeeded(Osoba vo) throws WSDaoException {
        // tohle by se netrefovalo
        if (vo.getPlatiDo() != null) {
            return;
        }

        // tady tez ne
        if (isOsobaHlavChangeTriggered(vo, vo.getOsobaHlav())) {
            return;
        }

        super.updateUcelyIfNeeded(vo);
    }

    @Override
    public WSUcelable getUcelableVo(Osoba vo) {
        // Purposes are attached to the header and not to a single setting, so every setting of one
        // person shares them.
        return vo.getOsobaHlav();
    }

    @Override
    public boolean isUcelable() {
        return true;
    }

    public List<WSFilters.WSFilter> getGdprDataFilter() {
        // GDPR data checks look only at open-ended settings (platiDo null), that is one current
        // row per person instead of every historical one.
        return Collections.singletonList(WSFilters.isEmpty("platiDo", WSFilters.EmptyType.NULL));
    }

    @Override
    public void delete(Osoba vo) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // Deletability is checked first, then the setting is removed from the header's
            // in-memory list, and only then is the row deleted. This keeps the header's list from
            // still holding the deleted setting.
            checkVoDeletable(vo);
            removeFromOsobaHlavNastaveni(vo);
            super.delete(vo);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    private void removeFromOsobaHlavNastaveni(Osoba vo) {
        OsobaHlav osobaHlav = vo.getOsobaHlav();
        if (osobaHlav != null) {
            // Matching with equalsIgnoreVersion removes the entry even when the header holds a
            // copy of this setting with an older version number.
            osobaHlav.getNastaveni().removeIf(nastaveni -> nastaveni.equalsIgnoreVersion(vo));
        }
    }

    /**
     * Otestuje zda existuje <code>vo</code> se stejnym <code>osbCis</code> (<code>AND (osobaHlav != vo.osobaHlav
     * )</code>).
     *
     * @param vo vo
     * @param osbCis osbCis
     * @return true, pokud existuje
     * @throws WSDaoException pri chybe
     */
    public boolean checkDuplicituOsbCis(Osoba vo, String osbCis) throws WSDaoException {
        // Looks for rows with the same personal number. When this person's header is already
        // stored, rows of that same header are excluded, because its other settings are allowed to
        // share the number. For a new header, any row with the number counts as a duplicate.
        List<WSFilters.WSFilter> filters = new ArrayList<>();

        filters.add(WSFilters.eq("osbCis", osbCis));
        if (vo.getOsobaHlav() != null && vo.getOsobaHlav().isPersistent()) {
            filters.add(WSFilters.ne("osobaHlav", vo.getOsobaHlav()));
        }

        int rowCount = readRowCount(WSFilters.and(filters), false);
        return rowCount > 0;
    }

    /**
     * Kontroluje zda existuje osoba s defaultnim nastavenim (<code>(platiOd IS NULL OR platiDo IS NULL) AND
     * (osobaHlav == vo.osobaHlav, jinak osbCis == vo.osbCis) AND (id != vo.id)</code>).
     *
     * @param vo osoba
     * @return true pokud existuje
     * @throws WSDaoException pri chybe
     */
    public boolean checkDefaultExists(Osoba vo) throws WSDaoException {
        // Looks for another open-ended setting of the same person, meaning one with no start or no
        // end. Such a setting is found by header when the header is stored and by personal number
        // otherwise, and the row itself is excluded when it is already persistent.
        List<WSFilters.WSFilter> filters = new ArrayList<>();

        filters.add(WSFilters.or(WSFilters.isNull("platiOd"), WSFilters.isNull("platiDo")));
        if (vo.getOsobaHlav() != null && vo.getOsobaHlav().isPersistent()) {
            filters.add(WSFilters.eq("osobaHlav", vo.getOsobaHlav()));
        } else {
            filters.add(WSFilters.eq("osbCis", vo.getOsbCis()));
        }
        if (vo.isPersistent()) {
            filters.add(WSFilters.ne("id", vo));
        }

        int rowCount = readRowCount(WSFilters.and(filters), false);
        return rowCount > 0;
    }

    /**
     * Vrati seznam deti (<code>OsobaBlizkaHlav</code>) urcenych k vyzivovani osobou.
     *
     * @param vo osoba
     * @return seznam deti
     * @throws WSDaoException pri chybe
     */
    public List<OsobaBlizkaHlav> readDetiHlav(Osoba vo) throws WSDaoException {
        // Without a header there are no related persons to read, so an empty immutable list is
        // returned. Otherwise the DAO returns the header's children limited to this setting's
        // validity window.
        if (vo.getOsobaHlav() == null) {
            return Collections.emptyList();
        }

        List<OsobaBlizkaHlav> deti = new OsobaBlizkaHlavDao(getDao()).readDeti(vo.getOsobaHlav(), vo.getPlatiOd(),
                vo.getPlatiDo());
        return deti;
    }

    /**
     * Vrati blizke osoby zadane osoby, ktere nejsou detmi.
     *
     * @param vo osoba
     * @return seznam osob
     * @throws WSDaoException pri chybe
     */
    public List<OsobaBlizkaHlav> readOsobyVyzivDeti(Osoba vo) throws WSDaoException {
        if (vo.getOsobaHlav() == null) {
            return Collections.emptyList();
        }

        // Same as readDetiHlav, but returns the related persons that are not children, again
        // limited to this setting's validity window.
        List<OsobaBlizkaHlav> neDeti = new OsobaBlizkaHlavDao(getDao()).readNeDeti(vo.getOsobaHlav(), vo.getPlatiOd(), vo.getPlatiDo());
        return neDeti;
    }

    /**
     * Vrati pocet ZTP deti, pro ktere se odecitaji polozky odpoctu na zamestnance.
     *
     * @param vo osoba vo
     * @param rok rok
     * @param mesic mesic
     * @return double pocet ZTP deti
     * @throws WSBusinessException pri chybe
     */
    public double getPocetOdpocetDetiZtp(Osoba vo, int rok, int mesic) throws WSBusinessException {
        // The three ZTP counts are computed by the close-person logic. These methods only forward
        // the call, with the year and month of the payroll period.
        OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
        return osobaBlizkaBL.getPocetOdpocetDetiZtp(vo, rok, mesic);
    }

    /**
     * Vrati pocet ZTP 1. dite, pro ktere se odecitaji polozky odpoctu na zamestnance.
     *
     * @param vo osoba vo
     * @param rok rok
     * @param mesic mesic
     * @return double pocet 1. ZTP 1. dite
     * @throws WSBusinessException pri chybe
     */
    public double getPocetOdpocetDite1Ztp(Osoba vo, int rok, int mesic) throws WSBusinessException {
        OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
        return osobaBlizkaBL.getPocetOdpocetDite1Ztp(vo, rok, mesic);
    }

    /**
     * Vrati pocet ZTP 2. dite, pro ktere se odecitaji polozky odpoctu na zamestnance.
     *
     * @param vo osoba vo
     * @param rok rok
     * @param mesic mesic
     * @return double pocet 1. ZTP 2. dite
     * @throws WSBusinessException pri chybe
     */
    public double getPocetOdpocetDite2Ztp(Osoba vo, int rok, int mesic) throws WSBusinessException {
        OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
        return osobaBlizkaBL.getPocetOdpocetDite2Ztp(vo, rok, mesic);
    }

    @Override
    public void copyVoToVo(Osoba sourceVo, Osoba destVo) {
        // After the parent's copy, the source's children for further relief are added to the
        // target's set. Children already in the target stay, so the result is the union of both
        // sets. Virtual properties are then recomputed, because they may depend on the copied
        // values.
        super.copyVoToVo(sourceVo, destVo);
        Set<OsobaBlizkaHlav> newDetiMap = destVo.getDetiOdpoc();
        for (OsobaBlizkaHlav dite : sourceVo.getDetiOdpoc()) {
            newDetiMap.add(dite);
        }
        destVo.refreshAllVirtualProperties();
    }

    @Override
    public Osoba cloneVo(Osoba sourceVo) throws WSBusinessException {
        Osoba destVo = super.cloneVo(sourceVo);
        // The password is set from the source after the parent's clone, so a cloned setting keeps
        // the same password as its source.
        destVo.setPassword(sourceVo.getPassword());
        return destVo;
    }

    @Override
    public Set<String> getPropertiesForCopy() {
        Set<String> properties = super.getPropertiesForCopy();
        // platiOd is excluded from copied properties, so a copy never takes over the source
        // setting's start date.
        properties.remove("platiOd");
        return properties;
    }

    @Override
    public List<Osoba> readAllNastaveni(Osoba osoba) throws WSDaoException {
        // Returns every setting of the person's header. Without a header there is nothing to read,
        // and a new mutable list is returned that callers may add to.
        if (osoba.getOsobaHlav() == null) {
            return new ArrayList<>();
        }

        WSFilters.WSFilter filter = WSFilters.eq("osobaHlav", osoba.getOsobaHlav());
        return readTO(filter, false);
    }

    private IOrder getOrderByPlatiOdDesc() {
        // Rows with no platiOd are ordered as if they had the fixed literal date given here, so
        // the descending order can place them next to the dated rows instead of relying on how the
        // database sorts nulls.
        WSProjections.WSProjection coalesce = WSProjections.coalesce("platiOd", "'1316-05-14'");
        return new WSProjectionOrder(coalesce, "platiOd", false);
    }

    /**
     * Najde a vrati prvni Osoba na zaklade <code>filter</code> serazene podle <code>platiOd</code> sestupne.
     *
     * @param filter filter
     * @return null nebo Osoba
     * @throws WSDaoException pri chybe
     */
    public Osoba findFirstTOByPlatiOdDesc(WSFilters.WSFilter filter) throws WSDaoException {
        // Temporarily replaces the BL's shared sort order with descending platiOd. The finally
        // block restores the previous order even when the read fails, so later reads through this
        // BL are not affected.
        IOrder[] order = getOrder();

        try {
            setOrder(new IOrder[]{getOrderByPlatiOdDesc()});
            return findFirstTO(filter);
        } finally {
            setOrder(order);
        }
    }

    @Override
    public void addNastaveni(Osoba insert, Osoba update) throws WSDaoException {
        // Creates the new setting and, when given, saves the neighbouring setting whose validity
        // was changed. Both happen in one transaction, and the neighbour is saved without password
        // synchronisation.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            create(insert);
            if (update != null) {
                update(update, false);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void deleteNastaveni(Osoba delete, Osoba update) throws WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // The neighbour is updated before the setting is deleted. delete checks deletability
            // and can fail, and in that case resultTx stays false for the whole block.
            if (update != null) {
                update(update, false);
            }
            delete(delete);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public Osoba createNoveNastaveni(Calendar platneOd, Osoba nastOld) throws WSBusinessException {
        return createNoveNastaveni(platneOd, nastOld, null, null);
    }

    @Override
    public Osoba createNoveNastaveni(Calendar platneOd, Osoba nastOld, Osoba originalValue, Osoba copyFrom) throws WSBusinessException {
        // Splitting the validity range is shared logic: PlatiOdDoHelper builds the new setting
        // from the old one, the original value and an optional source for copying.
        PlatiOdDoHelper<Osoba> platiOdDoHelper = new PlatiOdDoHelper<>(this);
        return platiOdDoHelper.createNoveNastaveni(platneOd, nastOld, originalValue, copyFrom);
    }

    @Override
    public Map<String, Object> vratZmeneneHodnoty(Osoba puvodniObjekt, Osoba novyObjekt) {
        Map<String, Object> result = super.vratZmeneneHodnoty(puvodniObjekt, novyObjekt);

        // The validity dates and the password are removed from the change map, so pushing changes
        // onto later settings never moves their ranges or overwrites their passwords.
        result.remove("platiOd");
        result.remove("platiDo");
        result.remove("password");

        for (String vlastnost : PROPAGOVANE_KOLEKCE) {
            // A missing object counts as an empty set. Adding the first child therefore shows up
            // as a change, and the map stores a new HashSet copy of the new set, not the object's
            // own set.
            Set<?> puvodniSet = puvodniObjekt != null ? (Set<?>) puvodniObjekt.getValue(vlastnost) : new HashSet<>();
            Set<?> novySet = novyObjekt != null ? (Set<?>) novyObjekt.getValue(vlastnost) : new HashSet<>();
            if (!WSValueObjectUtils.equalsIgnoreVersionSets((Set<? extends WSValueObject>) puvodniSet, (Set<? extends WSValueObject>) novySet)) {
                result.put(vlastnost, new HashSet<>(novySet));
            }
        }

        return result;
    }

    /**
     * These three methods tie the generic header/settings logic to this class: the BL of
     * OsobaHlav, the header of a given setting (null for a null setting) and the property name
     * that links the two.
     */
    @Override
    public WSValueObjectBL getHlavickaBL() {
        return getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
    }

    @Override
    public WSValueObject getHlavicka(Osoba nast) {
        return (nast != null ? nast.getOsobaHlav() : null);
    }

    @Override
    public String getHlavickaProperty() {
        return "osobaHlav";
    }

    @Override
    public void normalizeData(Osoba vo) {
        // Removes all whitespace from the birth number before saving, so a value typed with spaces
        // between digit groups is stored and compared without them.
        if (vo.getRodCis() != null) {
            vo.setRodCis(WSStringUtils.deleteWhitespace(vo.getRodCis()));
        }
    }

    @Override
    protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
        // Supplies the search filter groups for persons.
        return new OsobaSearchGroupsPreparer();
    }

    /**
     * OsobaSearchGroupsPreparer.
     */
    public class OsobaSearchGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {

        @Override
        public WSFilterGroups prepare() {
            // Only one group is offered, the person groups, with an extra item for persons that
            // are not limited to any group.
            WSFilterGroups fgroups = new WSFilterGroups(service);
            fgroups.add(createSkupOsobFilterGroup());
            return fgroups;
        }

        protected WSFilterGroup<SkupOsob> createSkupOsobFilterGroup() {
            WSFilterGroup<SkupOsob> fgroup = new WSFilterGroup<>("skupOsob", service, "skupOsob");
            fgroup.addNeomezenoItem("filterSkupOsobNeomezena");
            return fgroup;
        }
    }

    @Override
    public void validate(Osoba vo) throws WSValidationException, WSDaoException {
        // Checks run in order, and each WSValidationException stops the rest. A missing personal
        // number is therefore reported before any warning-level check runs.
        super.validate(vo);

        String propName = "rodCis";
        String newRodCis = vo.getRodCis();
        // Both birth numbers are checked with validateRodCis, passing true. This is the same check
        // that the postVal handlers use with false.
        validateRodCis(newRodCis, propName, true);

        propName = "nezRodCis";
        newRodCis = vo.getNezRodCis();
        validateRodCis(newRodCis, propName, true);

        propName = "osbCis";

        // A DAO error during the duplicate check is reported as an error on osbCis and rethrown as
        // a validation failure, so saving stops.
        boolean duplicita = false;
        try {
            duplicita = checkDuplicituOsbCis(vo, vo.getOsbCis());
        } catch (WSDaoException ex) {
            String msg = ex.getMessage();
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg, ex);
        }

        // Cases in order. An open-ended setting fails when another open-ended setting exists. A
        // dated setting fails when no open-ended one exists, because the first setting must be
        // unlimited. Otherwise a personal number used by another header fails. For example, a
        // first setting saved with platiOd set ends in the second case.
        boolean defaultExists = checkDefaultExists(vo);
        if (defaultExists && vo.getPlatiOd() == null && vo.getPlatiDo() == null) {
            String msg = getMessage("osobaDuplicitniOsbCis", "Osobní číslo '%p' již používá jiný zaměstnanec.", vo
                    .getOsbCis());
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else if (!defaultExists && (vo.getPlatiOd() != null || vo.getPlatiDo() != null)) {
            String msg = getMessage("mzdyPlatiOdDoPrvniNeomezena",
                    "První vytvořené nastavení pro osobní číslo '%p' musí mít neomezenou platnost.", vo.getOsbCis());
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else if (duplicita) {
            String msg = getMessage("osobaDuplicitniOsbCis", "Osobní číslo '%p' již používá jiný zaměstnanec.", vo
                    .getOsbCis());
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireOkValidationResult(propName);
        }

        // The mandatory employee fields are checked only when the relationship type is the
        // employee code.
        if ("typVztahuOsoba.zamestnanec".equals(vo.getTypVztahuK())) {
            validateZamestnance(vo);
        }

        // The second child must not also be the first child or one of the further children. The
        // first child is checked against the further children below, so no child is counted twice
        // for the relief.
        if (vo.getDiteOdpoc2() != null && (vo.getDiteOdpoc2().equals(vo.getDiteOdpoc1()) || vo.getDetiOdpoc().contains(vo.getDiteOdpoc2()))) {
            String msg = getMessage("osobaDiteViceOdpoctu", "Dítě '%p' je vybráno na více místech pro odpočet.", vo.getDiteOdpoc2());
            fireValidationResult("diteOdpoc2", WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("diteOdpoc2", msg);
        }

        if (vo.getDiteOdpoc1() != null && vo.getDetiOdpoc().contains(vo.getDiteOdpoc1())) {
            String msg = getMessage("osobaDiteViceOdpoctu", "Dítě '%p' je vybráno na více místech pro odpočet.", vo.getDiteOdpoc1());
            fireValidationResult("diteOdpoc1", WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("diteOdpoc1", msg);
        }

        // The remaining checks mostly give warnings through finishValidation with validation set
        // to true. The exceptions are slevaSpPracDuchodce and the non-student checks, which use
        // error severity.
        validujSlevaSpDuchodce(vo, true);
        validujOic(vo, true);
        validujCizVcp(vo, true);
        validujCizTypDanIdentifK(vo, true);
        validujCizTaxIdRez(vo, true);
        validujCizTypDokladuK(vo, true);
        validujCizCisDoklTotoznosti(vo, true);
        validujCizDoklTotoznostiVydal(vo, true);
        validujStatVydalDoklTotoznosti(vo, true);
        validujKodRuian(vo, true);
        validujNejvyssiVzdelaniK(vo, true);
        validujCizVolnyPristupTrhPraceDuvodK(vo, true);
        validujCizDruhPracOpravneniK(vo, true);
        validujPracOpravneniVydalK(vo, true);
        validujIdPracOpravneni(vo, true);
        validujPracOpravneniOd(vo, true);
        validujPracOpravneniDo(vo, true);
        validujStatCiziPravniPredpisy(vo, true);
        validujNeStudentPouzitProSlevu(vo);
        validujOsobaVyzivDeti(vo, true);
    }

    /**
     * Returns at once for non-employees, so it is safe to call on any person. Payment method,
     * citizenship and birth date are then required, each failing with its own exception.
     */
    public void validateZamestnance(Osoba vo) throws WSValidationException {
        if (!"typVztahuOsoba.zamestnanec".equals(vo.getTypVztahuK())) {
            return;
        }

        String propName = "zpusPlatbyK";
        if (vo.getZpusPlatbyK() == null) {
            String msg = getMessage("osobaZpusPlatbyPovinne", "U zaměstnance musí být vyplněn způsob platby.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireOkValidationResult(propName);
        }

        propName = "statObcan";
        if (vo.getStatObcan() == null) {
            String msg = getMessage("osobaStatObcanPovinne", "U zaměstnance musí být vyplněno státní občanství.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireOkValidationResult(propName);
        }

        propName = "datNaroz";
        if (vo.getDatNaroz() == null) {
            String msg = getMessage("osobaDatNarozPovinne", "U zaměstnance musí být vyplněno datum narození.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireOkValidationResult(propName);
        }

        propName = "rodCis";
        // The birth number is required only for Czech citizens. A person with no citizenship set
        // already failed the statObcan check above.
        if (isCzObcan(vo) && WSValidationUtil.isEmpty(vo.getRodCis())) {
            String msg = getMessage("osobaRodCisPovinne", "U zaměstnance musí být vyplněno rodné číslo.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireOkValidationResult(propName);
        }
    }

    /**
     * Both helpers match the state's code against "CZ" and return false when no state is set.
     */
    public static boolean isCzObcan(Osoba vo) {
        return vo.getStatObcan() != null && "CZ".equals(vo.getStatObcan().getKod());
    }

    public static boolean isCzRezident(Osoba vo) {
        return vo.getStatRezidentstvi() != null && "CZ".equals(vo.getStatRezidentstvi().getKod());
    }

    /**
     * The text is trimmed first, so whitespace alone counts as empty, and after that only digits
     * are accepted. A message is built only for an invalid value; a null message means the field
     * is valid.
     */
    private void validujOic(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "oic";

        String oic = StringUtils.trimToNull(vo.getOic());
        if (StringUtils.isBlank(oic)) {
            msg = getMessage("osobaOicPrazdne", "Uveďte identifikační kód OIČ.");
        } else if (!StringUtils.isNumeric(oic)) {
            msg = getMessage("osobaOicNeCisla", "Identifikační kód OIČ smí obsahovat pouze číslice.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujCizVcp(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "cizVcp";

        String vcp = StringUtils.trimToNull(vo.getCizVcp());
        // A non-digit value gets the digits message first. Only an all-digit value is checked for
        // its first digit, so "512" fails on the first digit while "6a" fails on the digits. A
        // blank value passes.
        if (StringUtils.isNotBlank(vcp) && !StringUtils.isNumeric(vcp)) {
            msg = getMessage("osobaCizVcpNeCisla", "VČP smí obsahovat pouze číslice.");
        } else if (vcp != null && vcp.charAt(0) != '6') {
            msg = getMessage("osobaCizVcpZacatek", "První číslice VČP musí být 6.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujCizTypDanIdentifK(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "cizTypDanIdentifK";

        // The two foreign tax fields are warnings only for Czech tax residents who filled them in.
        // For anyone else they are never flagged.
        if (isCzRezident(vo) && StringUtils.isNotBlank(vo.getCizTypDanIdentifK())) {
            msg = getMessage("osobaCizTypDanIdentifKRez", "Typ daňové identifikace se nevyplňuje pro osoby s českým daňovým rezidentstvím.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujCizTaxIdRez(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "cizTaxIdRez";

        if (isCzRezident(vo) && StringUtils.isNotBlank(vo.getCizTaxIdRez())) {
            msg = getMessage("osobaCizTaxIdRezRez", "Daňové identifikační číslo se nevyplňuje pro osoby s českým daňovým rezidentstvím.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujCizTypDokladuK(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "cizTypDokladuK";

        // For a person who is not a Czech citizen, including one with no citizenship set, the
        // identity document type, number, issuing body and issuing state are each expected.
        if (!isCzObcan(vo) && StringUtils.isBlank(vo.getCizTypDokladuK())) {
            msg = getMessage("osobaCizTypDokladuK", "Uveďte typ dokladu totožnosti, pokud nemáte české státní občanství.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujCizCisDoklTotoznosti(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "cizCisDoklTotoznosti";

        if (!isCzObcan(vo) && StringUtils.isBlank(vo.getCizCisDoklTotoznosti())) {
            msg = getMessage("osobaCizCisDoklTotoznosti", "Uveďte číslo dokladu totožnosti, pokud nemáte české státní občanství.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujCizDoklTotoznostiVydal(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "cizDoklTotoznostiVydal";

        if (!isCzObcan(vo) && StringUtils.isBlank(vo.getCizDoklTotoznostiVydal())) {
            msg = getMessage("osobaCizDoklTotoznostiVydal", "Uveďte orgán, který vydal doklad totožnosti, pokud nemáte české státní občanství.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujStatVydalDoklTotoznosti(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "statVydalDoklTotoznosti";

        if (!isCzObcan(vo) && vo.getStatVydalDoklTotoznosti() == null) {
            msg = getMessage("osobaStatVydalDoklTotoznosti", "Uveďte stát, který vydal doklad totožnosti, pokud nemáte české státní občanství.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujKodRuian(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "kodRuian";

        String kodRuian = vo.getKodRuian();
        if (StringUtils.isNotBlank(kodRuian) && !StringUtils.isNumeric(kodRuian)) {
            msg = getMessage("osobaKodRuianNeCisla", "Kód RUIAN musí být zadán jako celé číslo.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujNejvyssiVzdelaniK(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "nejvyssiVzdelaniK";

        if (StringUtils.isBlank(vo.getNejvyssiVzdelaniK())) {
            msg = getMessage("osobaNejvyssiVzdelaniK", "Uveďte nejvyšší dosažené vzdělání podle klasifikace KKOV.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujCizVolnyPristupTrhPraceDuvodK(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "cizVolnyPristupTrhPraceDuvodK";

        // Free access to the labour market splits the work-permit rules. With access, only its
        // reason is expected. Without it, the permit type, id and both dates are expected. The
        // isCzObcan test excludes Czech citizens from all of these.
        if (!isCzObcan(vo) && vo.isVolnyPristupTrhPrace() && StringUtils.isBlank(vo.getCizVolnyPristupTrhPraceDuvodK())) {
            msg = getMessage("osobaCizVolnyPristupTrhPraceDuvodK", "Uveďte důvod pro volný přístup na trh práce, pokud nejste českým občanem a máte povolen volný přístup k zaměstnání.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujCizDruhPracOpravneniK(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "cizDruhPracOpravneniK";

        if (!isCzObcan(vo) && !vo.isVolnyPristupTrhPrace() && StringUtils.isBlank(vo.getCizDruhPracOpravneniK())) {
            msg = getMessage("osobaCizDruhPracOpravneniK", "Uveďte druh pracovního oprávnění, pokud nejste českým občanem a nemáte volný přístup k zaměstnání.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujPracOpravneniVydalK(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "pracOpravneniVydalK";

        // The issuing office is expected only for the permit type with code
        // mzdCizDruhPracOpravneni.1. postValCizDruhPracOpravneniK clears it for any other type.
        if (!isCzObcan(vo) && "mzdCizDruhPracOpravneni.1".equals(vo.getCizDruhPracOpravneniK()) && StringUtils.isBlank(vo.getPracOpravneniVydalK())) {
            msg = getMessage("osobaPracOpravneniVydalK", "Uveďte úřad práce, který vydal pracovní oprávnění, pokud nemáte české občanství a typ oprávnění je 'Povolení k zaměstnání'.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujIdPracOpravneni(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "idPracOpravneni";

        if (!isCzObcan(vo) && !vo.isVolnyPristupTrhPrace() && StringUtils.isBlank(vo.getIdPracOpravneni())) {
            msg = getMessage("osobaIdPracOpravneni", "Uveďte identifikátor pracovního oprávnění, pokud nejste českým občanem a nemáte volný přístup k zaměstnání.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujPracOpravneniOd(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "pracOpravneniOd";

        if (!isCzObcan(vo) && !vo.isVolnyPristupTrhPrace() && vo.getPracOpravneniOd() == null) {
            msg = getMessage("osobaPracOpravneniOd", "Zadejte datum začátku platnosti pracovního oprávnění, pokud nejste českým občanem a nemáte volný přístup k zaměstnání.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujPracOpravneniDo(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "pracOpravneniDo";

        if (!isCzObcan(vo) && !vo.isVolnyPristupTrhPrace() && vo.getPracOpravneniDo() == null) {
            msg = getMessage("osobaPracOpravneniDo", "Zadejte datum ukončení platnosti pracovního oprávnění, pokud nejste českým občanem a nemáte volný přístup k zaměstnání.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujStatCiziPravniPredpisy(Osoba vo, boolean validation) throws WSValidationException {
        String msg = null;
        String propName = "statCiziPravniPredpisy";

        // When foreign legal rules apply, the state whose rules they are must be filled in.
        if (vo.isCiziPravniPredpisy() && vo.getStatCiziPravniPredpisy() == null) {
            msg = getMessage("osobaStatCiziPravniPredpisy", "Uveďte stát, jehož právním předpisům zaměstnanec podléhá.");
        }

        finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
    }

    private void validujOsobaVyzivDeti(Osoba vo, boolean validation) throws WSValidationException {
        // The check that throws is turned into a warning on the property the exception names, so a
        // missing supporting person does not block saving.
        try {
            validujOsobaVyzivDetiIsSet(vo);
        } catch (WSValidationException ex) {
            finishValidation(ex.getPropertyName(), ex.getMessage(), validation, WSValidationConstants.WARNING_SEVERITY);
        }
    }

    public void validujOsobaVyzivDetiIsSet(Osoba vo) throws WSValidationException {
        // Fails only when the flag says another person also supports the children but no such
        // person is selected.
        if (vo.getOsobaVyzivDeti() == null && vo.isDetiVyzivujeJinaOsoba()) {
            String msg = getMessage("osobaVyzivDetiNeni",
                    "Je označeno, že děti vyživuje i jiná osoba, ale není vybráno která.");
            throw new WSValidationException("osobaVyzivDeti", msg);
        }
    }

    /**
     * All three slots are checked even after one fails, so each slot gets its own error message.
     * The method returns false when any slot failed.
     */
    private boolean validujNeStudentPouzitProSlevu(Osoba vo) throws WSValidationException, WSDaoException {
        boolean valRes = true;

        if (existDite1Nestudent(vo)) {
            String msg = getMessage("osobaProSlevuDite1PouzitNestudentPoDatuError",
                    "Pro slevu na dani 1. dítě je použito dítě, které už není dítě vyživované dle § 35c odst. 4.");
            finishValidation("diteOdpoc1", msg, true, WSValidationConstants.ERROR_SEVERITY);
            valRes = false;
        }

        if (existDite2Nestudent(vo)) {
            String msg = getMessage("osobaProSlevuDite2PouzitNestudentPoDatuError",
                    "Pro slevu na dani 2. dítě je použito dítě, které už není dítě vyživované dle § 35c odst. 4.");
            finishValidation("diteOdpoc2", msg, true, WSValidationConstants.ERROR_SEVERITY);
            valRes = false;
        }

        if (existDalsiDetiNestudent(vo)) {
            String msg = getMessage("osobaProSlevuDiteDalsiPouzitNestudentPoDatuError",
                    "Pro slevu na dani pro další děti je použito dítě, které už není dítě vyživované dle § 35c odst. 4.");
            finishValidation("detiOdpoc", msg, true, WSValidationConstants.ERROR_SEVERITY);
            valRes = false;
        }

        return valRes;
    }

    /**
     * Zjisti, jestli existuje v obdobi platnosti nastaveni <code>OsobaBlizka</code> pro <code>OsobaBlizkaHlav</code>
     * nastavene jako 1. dite v mechanismu slev na dani a existuje v obdobi platnosti nastaveni <code>OsobaBlizka</code>
     * pro <code>OsobaBlizkaHlav</code> se stejnym ID neni dite studentem.
     *
     * @param vo osoba
     * @return true, pokud je v obdobi platnosti alespon jedno <code>OsobaBlizka</code> pro <code>OsobaBlizkaHlav</code>
     * nastavene jako 1. dite v mechanismu slev na dani neni studentem.
     */
    public boolean existDite1Nestudent(Osoba vo) {
        // Both single-child checks use this setting's validity window, so only the child's records
        // that overlap it are considered.
        return existDiteNestudent(vo.getDiteOdpoc1(), vo.getPlatiOd(), vo.getPlatiDo());
    }

    /**
     * Zjisti, jestli existuje v obdobi platnosti nastaveni <code>OsobaBlizka</code> pro <code>OsobaBlizkaHlav</code>
     * nastavene jako 2. dite v mechanismu slev na dani a existuje v obdobi platnosti nastaveni <code>OsobaBlizka</code>
     * pro <code>OsobaBlizkaHlav</code> se stejnym ID neni dite studentem.
     *
     * @param vo osoba
     * @return true, pokud je v obdobi platnosti alespon jedno <code>OsobaBlizka</code> pro <code>OsobaBlizkaHlav</code>
     * nastavene jako 2. dite v mechanismu slev na dani neni studentem.
     */
    public boolean existDite2Nestudent(Osoba vo) {
        return existDiteNestudent(vo.getDiteOdpoc2(), vo.getPlatiOd(), vo.getPlatiDo());
    }

    /**
     * Zjisti, jestli existuje v obdobi platnosti nastaveni <code>OsobaBlizka</code> pro <code>OsobaBlizkaHlav</code>
     * z detu k odpoctu a je v obdobi platnosti nastaveni <code>OsobaBlizka</code> pro <code>OsobaBlizkaHlav</code> se
     * stejnym ID neni dite studentem.
     *
     * @return true, pokud je v obdobi platnosti alespon jedno <code>OsobaBlizka</code> pro <code>OsobaBlizkaHlav</code>
     * z detu k odpoctu neni studentem.
     */
    public boolean existDalsiDetiNestudent(Osoba vo) throws WSDaoException {
        // Returns true at the first further child that has an overlapping non-student record. An
        // empty set gives false.
        for (OsobaBlizkaHlav diteOdpoc : vo.getDetiOdpoc()) {
            if (existDiteNestudent(diteOdpoc, vo.getPlatiOd(), vo.getPlatiDo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zjisti, jestli existuje v zadanem obdobi nastaveni <code>OsobaBlizka</code> z <code>OsobaBlizkaHlav</code> a je v
     * obdobi platnosti nastaveni <code>OsobaBlizka</code> pro <code>OsobaBlizkaHlav</code> se stejnym ID neni dite
     * studentem.
     *
     * @param diteHlav potomek
     * @param osobaOd platnost osoba od
     * @param osobaDo platnost osoba do
     * @return true, pokud je v zadanem obdobi platnosti alespon jedno <code>OsobaBlizka</code> pro
     * <code>OsobaBlizkaHlav</code> z detu k odpoctu neni studentem.
     */
    private boolean existDiteNestudent(OsobaBlizkaHlav diteHlav, Calendar osobaOd, Calendar osobaDo) {
        if (diteHlav == null) {
            return false;
        }

        // A child counts when any of its records overlaps the given period and is not marked as a
        // student. An empty slot (null) never counts.
        for (OsobaBlizka d : diteHlav.getOsobyBlizke()) {
            if (WSCalendarUtil.doesTwoPeriodsOverlap(d.getPlatiOd(), d.getPlatiDo(), osobaOd, osobaDo)) {
                if (!d.isStudent()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void validujSlevaSpDuchodce(Osoba vo, boolean validation) throws WSValidationException {
        String propName = "slevaSpPracDuchodce";

        String msg = null;
        // Claiming the working pensioner relief without the old-age pension flag is an error.
        // postValStarobniDuch clears the relief when the flag is turned off, so the two stay
        // consistent while editing.
        if (!vo.isStarobniDuch() && vo.isSlevaSpPracDuchodce()) {
            msg = getMessage("osobaSlevaSpPracDuchodceBezStarobnihoDuchodu", "Osoba %p má nastaveno, že pobírá slevu pro pracující důchodce, ale nemá nastaveno, že pobírá starobní důchod.", vo.toString());
        }

        finishValidation("slevaSpPracDuchodce", msg, validation, WSValidationConstants.ERROR_SEVERITY);
    }

    /**
     * Vrati chybovou zpravu, pokud ma osoba nastaveny stat rezidentstvi, ale neni znamo, od kdy.
     *
     * @param vo osoba
     * @param newStatRezidOd datum, od kdy plati stat rezidentstvi
     * @return null nebo zprava pro uzivatele
     */
    public String checkStatRezidOd(Osoba vo, Calendar newStatRezidOd) {
        String msg = null;

        // Returns a message only when a residency state is set but the settings history gives no
        // start date for it. That start date comes from caluclateStatRezidenstviOd.
        if (newStatRezidOd == null && vo.getStatRezidentstvi() != null) {
            msg = getMessage("osobaStatRezidOdNemaZacatek",
                    "Osoba %p nemá v historii nastavení zaznamenou změnu, od kdy má nastavený stát rezidenství.",
                    vo.toString());
        }
        return msg;
    }

    /**
     * Vrati chybovou zpravu, pokud ma osoba nastavene zdravotni omezeni, ale neni znamo, od kdy.
     *
     * @param vo osoba
     * @param newInvalOd datum, od kdy plati invalidita
     * @return null nebo zprava pro uzivatele
     */
    public String checkInvalOd(Osoba vo, Calendar newInvalOd) {
        String msg = null;

        // The same pattern for a health limitation: a limitation type with no derived start date,
        // or, in checkInvalDo, no derived end date, gives a message.
        if (newInvalOd == null && vo.getTypZdravOmezeniK() != null) {
            msg = getMessage("osobaInvalOdNemaZacatek",
                    "Osoba %p nemá v historii nastavení zaznamenou změnu, od kdy má nastavenou invaliditu.",
                    vo.toString());
        }
        return msg;
    }

    /**
     * Vrati chybovou zpravu, pokud ma osoba nastavene zdravotni omezeni, ale neni znamo, do kdy.
     *
     * @param vo osoba
     * @param newInvalDo datum, do kdy plati invalidita
     * @return null nebo zprava pro uzivatele
     */
    public String checkInvalDo(Osoba vo, Calendar newInvalDo) {
        String msg = null;

        if (newInvalDo == null && vo.getTypZdravOmezeniK() != null) {
            msg = getMessage("osobaInvalOdNemaKonec",
                    "Osoba %p nemá mezi nastaveními zaznamenou změnu, do kdy má nastavenou invaliditu.",
                    vo.toString());
        }
        return msg;
    }

    @Override
    public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize) throws WSDaoException {
        // Quick search matches the personal number as the key and the surname as the name, with
        // the first name as an extra searchable column titled by its localised label.
        String[] altPropertyNames = {"jmeno"};
        String[] altTitles = {getPropertyTitle("jmeno")};
        return findSuitableRows(text, startIndex, pageSize, "osbCis", "prijmeni", altPropertyNames, altTitles);
    }

    @Override
    public String getL10nNazevSqlProperty() {
        // SQL label: title, first name, surname and the birth year in parentheses, separated by
        // spaces. NULLIF turns blank parts into null and CONCAT_WS skips nulls, so a missing title
        // leaves no double space. With no birth date, the year part is left out.
        return "(CONCAT_WS(' ', NULLIF(TRIM(titul), ''), NULLIF(TRIM(jmeno), ''), NULLIF(TRIM(prijmeni), ''), CASE WHEN datNaroz IS NOT NULL THEN '(' || TO_CHAR(datNaroz, 'YYYY') || ')' END))";
    }

    /**
     * Zkontroluje, zda nove osobni cislo nepouziva jina osoba.
     *
     * @param vo osoba
     * @param oldPropState puvodni hodnota
     * @param newPropState nova hodnota
     * @throws WSValidationException pri duplicite nebo chybe pristupu k datum
     */
    public void postValOsbCis(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Runs the duplicate check on the newly typed number rather than the stored one, and
        // reports through the post-validation channel instead of the save-time one.
        String propName = "osbCis";
        String newOsbCis = newPropState.stringValue();

        boolean duplicita = false;
        try {
            duplicita = checkDuplicituOsbCis(vo, newOsbCis);
        } catch (WSDaoException ex) {
            String msg = ex.getMessage();
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg, ex);
        }

        if (duplicita) {
            String msg = getMessage("osobaDuplicitniOsbCis", "Osobní číslo '%p' již používá jiný zaměstnanec.", newOsbCis);
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void fillRodCis(Osoba vo, String rodCis) {
        vo.setRodCis(rodCis);
        // Birth date and sex are derived from the birth number only for Czech citizens or when no
        // citizenship is set. Values the user already entered are never overwritten, and a number
        // that cannot be converted leaves them as they are.
        if (vo.getStatObcan() == null || isCzObcan(vo)) {
            if (vo.getDatNaroz() == null) {
                Calendar datNar = WSConvertUtil.convertRcToDatNar(rodCis);
                if (datNar != null) {
                    vo.setDatNaroz(datNar);
                }
            }
            if (WSStringUtils.isEmpty(vo.getPohlaviK())) {
                String pohlK = MzdyUtil.convertRcToPohlavi(rodCis);
                if (pohlK != null) {
                    vo.setPohlaviK(pohlK);
                }
            }
        }
    }

    public void fillNezRodCis(Osoba vo, String nezRodCis) {
        vo.setNezRodCis(nezRodCis);
        // Unlike fillRodCis, the second person's values are derived without any citizenship check.
        if (vo.getNezDatNaroz() == null) {
            Calendar datNar = WSConvertUtil.convertRcToDatNar(nezRodCis);
            if (datNar != null) {
                vo.setNezDatNaroz(datNar);
            }
        }
        if (WSStringUtils.isEmpty(vo.getNezPohlaviK())) {
            String pohlK = MzdyUtil.convertRcToPohlavi(nezRodCis);
            if (pohlK != null) {
                vo.setNezPohlaviK(pohlK);
            }
        }
    }

    public static String getKodPojistovny(Osoba vo) {
        // Returns the insurer's code trimmed, or null when no insurer is set or the code is blank.
        return (vo.getZdravPoj() == null ? null : StringUtils.trimToNull(vo.getZdravPoj().getKodPojistovny()));
    }

    public void postValRodCis(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "rodCis";
        String newRodCis = newPropState.stringValue();
        // validateRodCisThenFillRodCis checks the birth number and fills it in. The OK result is
        // fired only when it did not throw.
        validateRodCisThenFillRodCis(vo, newRodCis, propName);
        fireOkPostValidationResult(propName);
    }

    public void validateNezRodCisThenFillNezRodCis(Osoba vo, String newRodCis, String propName) throws WSValidationException {
        // The value is stored and the derived fields filled only when validateRodCis reports the
        // number as valid. An invalid number leaves the person unchanged.
        if (validateRodCis(newRodCis, propName, false)) {
            fillNezRodCis(vo, newRodCis);
        }
    }

    public void postValNezRodCis(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "nezRodCis";
        String newRodCis = newPropState.stringValue();
        validateNezRodCisThenFillNezRodCis(vo, newRodCis, propName);
        fireOkPostValidationResult(propName);
    }

    public void postValPodpisProhl(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "podpisProhl";
        boolean newPodpisProhl = newPropState.booleanValue();

        // Withdrawing the signed declaration removes every relief that depends on it: the taxpayer
        // relief flag, both child slots and the further children.
        if (!newPodpisProhl) {
            vo.setSlevaPoplat(false);
            vo.setDiteOdpoc1(null);
            vo.setDiteOdpoc2(null);
            vo.getDetiOdpoc().clear();
        }

        fireOkPostValidationResult(propName);
    }

    public void postValPrukazZTP(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "prukazZTP";
        boolean newPrukazZTP = newPropState.booleanValue();

        // The reduced assessment base for health insurance is cleared only when none of the ZTP
        // card, partial disability or full disability remains. With any of them still set, it is
        // kept.
        if (!newPrukazZTP && !vo.isInvalCast() && !vo.isInvalPlna()) {
            vo.setSnizVymZaklZp(false);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValSlevaSpPracDuchodce(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Post-validation handlers pass false, so finishValidation handles the result as
        // field-edit feedback and not as a save-time check.
        validujSlevaSpDuchodce(vo, false);
    }

    public void postValStarobniDuch(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "starobniDuch";
        boolean newStarobniDuch = newPropState.booleanValue();

        // Turning off the old-age pension also turns off the working pensioner relief, which
        // validujSlevaSpDuchodce would otherwise flag as an error.
        if (!newStarobniDuch && vo.isSlevaSpPracDuchodce()) {
            vo.setSlevaSpPracDuchodce(false);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValOic(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujOic(vo, false);
    }

    public void postValCizVcp(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujCizVcp(vo, false);
    }

    public void postValCizTypDanIdentifK(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujCizTypDanIdentifK(vo, false);
    }

    public void postValCizTaxIdRez(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujCizTaxIdRez(vo, false);
    }

    public void postValCizTypDokladuK(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujCizTypDokladuK(vo, false);
    }

    public void postValCizCisDoklTotoznosti(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujCizCisDoklTotoznosti(vo, false);
    }

    public void postValCizDoklTotoznostiVydal(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujCizDoklTotoznostiVydal(vo, false);
    }

    public void postValStatVydalDoklTotoznosti(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujStatVydalDoklTotoznosti(vo, false);
    }

    public void postValKodRuian(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujKodRuian(vo, false);
    }

    public void postValNejvyssiVzdelaniK(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujNejvyssiVzdelaniK(vo, false);
    }

    public void postValVolnyPristupTrhPrace(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) {
        boolean newVolnyPristup = newPropState.booleanValue();

        // Losing free labour-market access clears its reason, which
        // validujCizVolnyPristupTrhPraceDuvodK only expects while access is granted.
        if (!newVolnyPristup) {
            vo.setCizVolnyPristupTrhPraceDuvodK(null);
        }
    }

    public void postValCizVolnyPristupTrhPraceDuvodK(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujCizVolnyPristupTrhPraceDuvodK(vo, false);
    }

    public void postValCizDruhPracOpravneniK(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujCizDruhPracOpravneniK(vo, false);

        // After the check, the issuing office is cleared for any permit type other than
        // mzdCizDruhPracOpravneni.1, including an empty one.
        String newDruhPracOpr = newPropState.stringValue();
        if (StringUtils.isEmpty(newDruhPracOpr) || !"mzdCizDruhPracOpravneni.1".equals(newDruhPracOpr)) {
            vo.setPracOpravneniVydalK(null);
        }
    }

    public void postValPracOpravneniVydalK(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujPracOpravneniVydalK(vo, false);
    }

    public void postValIdPracOpravneni(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujIdPracOpravneni(vo, false);
    }

    public void postValPracOpravneniOd(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujPracOpravneniOd(vo, false);
    }

    public void postValPracOpravneniDo(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujPracOpravneniDo(vo, false);
    }

    public void postValCiziPravniPredpisy(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        boolean newCiziPravniPredpisy = newPropState.booleanValue();

        // Turning off foreign legal rules clears the state, which is required only while the flag
        // is on.
        if (!newCiziPravniPredpisy) {
            vo.setStatCiziPravniPredpisy(null);
        }
    }

    public void postValStatCiziPravniPredpisy(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujStatCiziPravniPredpisy(vo, false);
    }

    public void postValOsobaVyzivDeti(Osoba vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validujOsobaVyzivDeti(vo, false);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Pokud se zmenily nastaveni jsou tyto zmeny aplikovany na budouci nastaveni osoby pro budouci nastaveni.
     */
    public void updateBudouciNastaveni(Osoba originalValue, Osoba newValue) throws WSDaoException {

        // Only the values that differ between the old and new setting are pushed, without validity
        // dates or the password. An empty map means there is nothing to copy, and the method
        // returns without reading.
        Map<String, Object> changedValues = vratZmeneneHodnoty(originalValue, newValue);

        if (changedValues.isEmpty()) {
            return;
        }

        List<Osoba> budouciNastaveni = getAllBudouciNastaveni(newValue);

        for (Osoba o : budouciNastaveni) {
            // Each changed property is set by name on every later setting, and each setting is
            // then saved through the public update, in list order.
            changedValues.forEach(((WSBeanModel) o)::setValue);
            update(o);
        }
    }

    public List<Osoba> getAllBudouciNastaveni(Osoba osoba) throws WSDaoException {
        Calendar platiOd = osoba.getPlatiOd();
        int currentId = osoba.getId();

        // Excludes the setting itself by id and keeps settings for which isAfterOrSame holds
        // against its platiOd. Settings with no platiOd are dropped, and when the given setting
        // has no platiOd, every dated setting is kept.
        return readAllNastaveni(osoba).stream()
                .filter(o -> o.getId() != currentId)
                .filter(o -> isAfterOrSame(platiOd, o.getPlatiOd()))
                .collect(Collectors.toList());
    }

    @Override
    public void fillAdditionalValues(Osoba vo) {
        // Without a header there is no history, so the three derived dates stay as they are.
        if (vo.getOsobaHlav() == null) {
            return;
        }

        // The header's settings are copied into a new list, so the calculations below do not touch
        // the header's own collection.
        List<Osoba> nastaveni = new ArrayList<>(vo.getOsobaHlav().getNastaveni());

        vo.setStatRezidOd(caluclateStatRezidenstviOd(vo, nastaveni));
        vo.setInvalOd(caluclateInvalidOd(vo, nastaveni));
        vo.setZdravOmezeniDo(caluclateInvalidDo(vo, nastaveni));
    }

    public Calendar caluclateStatRezidenstviOd(Osoba osoba, List<Osoba> nastaveni) {
        return calculateOd(osoba, Osoba::getStatRezidentstvi, nastaveni);
    }

    public Calendar caluclateInvalidOd(Osoba osoba, List<Osoba> nastaveni) {
        return calculateOd(osoba, Osoba::getTypZdravOmezeniK, nastaveni);
    }

    public Calendar caluclateInvalidDo(Osoba osoba, List<Osoba> nastaveni) {
        return calculateDo(osoba, Osoba::getTypZdravOmezeniK, nastaveni);
    }

    /**
     * Result is null when the setting has no value or there is no history. Otherwise the matching
     * settings are sorted newest first, with undated ones last, and findLastMatchingDate walks
     * them. Example: dated C after B after A with values X, X, Y and target X gives B, the start
     * of the unbroken run.
     */
    private Calendar calculateOd(Osoba osoba, Function<Osoba, Object> valueGetter, List<Osoba> vsechnaNastaveni) {
        if (valueGetter.apply(osoba) == null || vsechnaNastaveni.isEmpty()) {
            return null;
        }

        Calendar currentPlatiOd = osoba.getPlatiOd();
        Object targetValue = valueGetter.apply(osoba);

        // The filter keeps the settings for which isBeforeOrSame holds against the current start.
        // Settings with no platiOd always pass and sit at the end, so a run that reaches them ends
        // with a null start.
        List<Osoba> relevantni = vsechnaNastaveni.stream()
                .filter(o -> isBeforeOrSame(currentPlatiOd, o.getPlatiOd()))
                .sorted(Comparator.comparing(Osoba::getPlatiOd, Comparator.nullsLast(Comparator.reverseOrder())))
                .collect(Collectors.toList());

        return findLastMatchingDate(relevantni, targetValue, valueGetter, Osoba::getPlatiOd);
    }

    /**
     * The mirror of calculateOd. It keeps settings for which isAfterOrSame holds, which drops
     * undated ones, sorts them oldest first, and returns the platiDo of the last setting in the
     * leading run with the same value. Example: A before B before C with values X, X, Y and target
     * X gives B's platiDo.
     */
    private Calendar calculateDo(Osoba osoba, Function<Osoba, Object> valueGetter, List<Osoba> vsechnaNastaveni) {
        if (valueGetter.apply(osoba) == null || vsechnaNastaveni.isEmpty()) {
            return null;
        }

        Calendar currentPlatiOd = osoba.getPlatiOd();
        Object targetValue = valueGetter.apply(osoba);

        List<Osoba> relevantni = vsechnaNastaveni.stream()
                .filter(o -> isAfterOrSame(currentPlatiOd, o.getPlatiOd()))
                .sorted(Comparator.comparing(Osoba::getPlatiOd, Comparator.nullsFirst(Comparator.naturalOrder())))
                .collect(Collectors.toList());

        return findLastMatchingDate(relevantni, targetValue, valueGetter, Osoba::getPlatiDo);
    }

    /**
     * Walks the list in order and stops at the first setting whose value differs from the target.
     * The result is the date of the last setting before that stop. If the very first setting
     * differs or the list is empty, the result is null.
     */
    private Calendar findLastMatchingDate(List<Osoba> relevantni,
                                          Object targetValue,
                                          Function<Osoba, Object> valueGetter,
                                          Function<Osoba, Calendar> resultExtractor) {
        Calendar result = null;
        for (Osoba o : relevantni) {
            if (!Objects.equals(valueGetter.apply(o), targetValue)) {
                break;
            }
            result = resultExtractor.apply(o);
        }
        return result;
    }

    /**
     * A missing other date always passes, and a missing current date with a present other date
     * never does. Only two present dates are compared by day.
     */
    private boolean isBeforeOrSame(Calendar current, Calendar other) {
        if (other == null) {
            return true;
        }
        if (current == null) {
            return false;
        }
        return WSCalendarUtil.isBeforeOrSameDay(current, other);
    }

    /**
     * The opposite null rules: a missing other date never passes, and a missing current date
     * passes for any dated other.
     */
    private boolean isAfterOrSame(Calendar current, Calendar other) {
        if (other == null) {
            return false;
        }
        if (current == null) {
            return true;
        }
        return WSCalendarUtil.isAfterOrSameDay(current, other);
    }


    /**
     * With a selected year, relations that start after that year or end before it are skipped. A
     * missing start or end does not exclude a relation. Only the open-ended settings (platiDo
     * null) of the remaining headers are then read.
     */
    public Map<Osoba, List<PracPom>> findOsobyKpomerum(List<PracPom> pracPomy, Integer selectedRok) throws WSDaoException {
        Set<OsobaHlav> osobyHlav = new HashSet<>();
        for (PracPom pracPom : pracPomy) {
            if (selectedRok != null) {
                // Example for year Y: a relation starting in Y+1 or ending in Y-1 is skipped,
                // while one spanning from Y-2 to Y+3 is kept.
                if ((pracPom.getZacatek() != null && selectedRok < pracPom.getZacatek().get(Calendar.YEAR)) || (pracPom.getKonecPomeru() != null && pracPom.getKonecPomeru().get(Calendar.YEAR) < selectedRok)) {
                    continue;
                }

                osobyHlav.add(pracPom.getOsoba());
            } else {
                osobyHlav.add(pracPom.getOsoba());
            }
        }

        if (osobyHlav.isEmpty()) {
            return new HashMap<>();
        }

        // When no header is left, an empty map is returned before any read, which also avoids an
        // IN filter with an empty set.
        WSFilters.WSFilter osobaFil = WSFilters.and(WSFilters.in("osobaHlav", osobyHlav),
                WSFilters.isNull("platiDo")
        );
        return pripojOsobyKpomerum(pracPomy, osobaFil);
    }

    public Map<Osoba, List<PracPom>> findOsobyKpomerumPlatneKDatu(List<PracPom> pracPomy, Calendar platnostKDatu) throws WSDaoException {
        // The reference date is required. Settings whose range contains it pass, and a missing
        // platiOd or platiDo counts as an open end on that side.
        if (platnostKDatu == null) {
            throw new IllegalArgumentException("Parametr platnostKDatu nesmí být null.");
        }

        Set<OsobaHlav> osobyHlav = new HashSet<>();
        for (PracPom pracPom : pracPomy) {
            osobyHlav.add(pracPom.getOsoba());
        }

        if (osobyHlav.isEmpty()) {
            return new HashMap<>();
        }

        // A setting passes when it has started by the reference date (platiOd null or not after
        // it) and has not ended before it (platiDo null or not before it).
        WSFilters.WSFilter osobaFil = WSFilters.and(WSFilters.in("osobaHlav", osobyHlav),
                WSFilters.or(WSFilters.isNull("platiOd"), WSFilters.le("platiOd", platnostKDatu)),
                WSFilters.or(WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", platnostKDatu))
        );

        return pripojOsobyKpomerum(pracPomy, osobaFil);
    }

    /**
     * Reads the filtered settings once, then pairs every relation with every setting of the same
     * header. A relation can appear under several settings if more than one matches, and settings
     * with no matching relation are left out of the map.
     */
    private Map<Osoba, List<PracPom>> pripojOsobyKpomerum(List<PracPom> pracPomy, WSFilters.WSFilter osobaFil) throws WSDaoException {
        List<Osoba> osoby = readTO(osobaFil, false);
        Map<Osoba, List<PracPom>> osobyPomy = new HashMap<>();
        for (PracPom pracPom : pracPomy) {
            for (Osoba osoba : osoby) {
                // The static OsobaHlav.equals compares the relation's header with the setting's
                // header. A new list is created the first time a setting is met and then filled in
                // relation order.
                if (OsobaHlav.equals(pracPom.getOsoba(), osoba.getOsobaHlav())) {
                    List<PracPom> pomy = osobyPomy.get(osoba);
                    if (pomy == null) {
                        pomy = new ArrayList<>();
                        osobyPomy.put(osoba, pomy);
                    }

                    pomy.add(pracPom);
                }
            }
        }

        return osobyPomy;
    }

}
