/*
 * Business logic for the items of a trading document (PolObch). It turns item properties on or off
 * by module and copies the deadline date (datTermin) from the document when the item's copy flag
 * is set. It also works out how much of an item's quantity may be reserved in stock, and checks
 * that amount. The post-validation hooks for price list item, warehouse, quantity and reservation
 * all go through refreshRezervovat, which changes the item in place. Reservation settings come
 * from Nastaveni looked up by the item's issue date, and data-layer failures are rethrown as
 * validation exceptions for the edited property.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.dok.PolObchDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.nast.Nastaveni;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Specialises the generic document-item logic for PolObch: it overrides the base hooks and adds
 * the reservation rules.
 */
public class PolObchBLImpl extends PolDoklBLImpl<PolObch> {

    private static final Logger LOG = LoggerFactory.getLogger(PolObchBLImpl.class);

    /**
     * Passed to the base constructor so the base class creates and handles PolObch value objects.
     */
    private static final Class<PolObch> VO_CLAZZ = PolObch.class;

    /** Konečné stavy objednávky, ve kterých již nelze rezervovat */
    public static final List<String> DOKONCENE_STAVY_OBJ = Collections.unmodifiableList(Arrays.asList(
            "stavDoklObch.hotovo",
            "stavDoklObch.storno",
            "stavDoklObch.vydano"));

    public PolObchBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public PolObchAccessor createAccessor() {
        // The accessor gets this instance, so it works on the same module and property state.
        return new PolObchAccessor(this);
    }

    @Override
    protected void initPropertiesActivityState() {
        // The base states are set first; the module-specific pairs below then add to or overwrite
        // them.
        super.initPropertiesActivityState();

        Modul modul = getModul();

        // With an empty module only the base states apply, and none of the pairs below are
        // registered.
        if (modul.isEmpty()) {
            return;
        }

        // Flat array of alternating property name and activation flag, read in pairs. Five entries
        // are always active; rezervovatMj follows reservation support, objednanoMj follows isObp,
        // and poplatekParentPolObch follows fee support.
        Object[] PROPERTIES_ACCESSIBILITY = new Object[]{
                // property.name   activated
                "doklObch", true,
                "rezervovatMj", modul.isRezervaceSupported(),
                "objednanoMj", modul.isObp(),
                "poplatekParentPolObch", isPoplatkySupported(),
                "neseskupovatObj", true,
                "datTermin", true,
                "kopDatTermin", true,
        };
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    @Override
    public void initNewVoDefaults(PolObch po) throws WSDaoLocalizedException {
        super.initNewVoDefaults(po);

        // Needs the item's DoklObch to be set. The reservation flag is defaulted only when the
        // property is active, the document has a firma and the module supports reservations. It is
        // then switched on exactly when the settings valid on the issue date use an automatic
        // reservation mode.
        if (isActiveProperty("rezervovat") && po.getDoklObch().getFirma() != null
                && getModul().isRezervaceSupported()) {
            po.setRezervovat(isAutoRezimRezervace(po.getDatVyst()));
        }

    }

    @Override
    public PolObch newPolDoklInstance(Doklad d) throws WSBusinessRTException {
        // The cast means only a DoklObch may be passed; any other Doklad subtype fails with a
        // ClassCastException.
        PolObch pol = newVoInstance();
        pol.setDoklObch((DoklObch) d);
        return pol;
    }

    @Override
    protected Map<String, String> getKopirovatPropNamesMap() {
        Map<String, String> map = super.getKopirovatPropNamesMap();
        // Adds datTermin to the map of copyable properties, paired with kopDatTermin, the per-item
        // flag that decides whether the document's date is copied.
        map.put("datTermin", "kopDatTermin");
        return map;
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // The "do not group into orders" column stays visible only in receiving modules.
        if (!getModul().isObchodPrijem()) {
            vp.remove("neseskupovatObj");
        }
        return vp;
    }

    @Override
    public void fillPolDoklCenikem(PolObch pol, Cenik aNewCenik, Cenik aOldCenik) throws WSValidationException {
        super.fillPolDoklCenikem(pol, aNewCenik, aOldCenik);

        if (isActiveProperty("neseskupovatObj")) {
            // A cleared price list item (null) resets the flag to false rather than keeping the
            // old value.
            boolean bNeseskup = aNewCenik != null ? aNewCenik.isNeseskupovatObj() : false;
            pol.setNeseskupovatObj(bNeseskup);
        }
    }

    @Override
    public void copyDefaultsFromDoklad(PolObch pol, Doklad doklad, boolean isTextPolozka) {
        super.copyDefaultsFromDoklad(pol, doklad, isTextPolozka);
        // Text items never take the document deadline, and other items take it only while their
        // copy flag is set.
        if (!isTextPolozka && pol.isKopDatTermin()) {
            pol.setDatTermin(doklad.getDatTermin());
        }
    }

    /**
     * Pushes a new document deadline to every item whose kopDatTermin is set, leaving items with
     * their own date alone. Every element is cast to PolObch, and a single table update event is
     * fired after the loop.
     */
    public void refreshPolozkyByDatTermin(Doklad doklad, Calendar datTermin) {
        for (Object pol : doklad.getPolozkyDokladu()) {
            PolObch po = (PolObch) pol;
            if (po.isKopDatTermin()) {
                po.setDatTermin(datTermin);
            }
        }
        fireTableRowsUpdated();
    }

    public List<PolObch> findObjednatProVyrobu(Integer[] idsDokl) throws WSDaoException {
        // A new DAO wrapper is built for each call; no DAO state is kept between calls.
        PolObchDao dao = new PolObchDao(getDao());
        return dao.findObjednatProVyrobu(idsDokl);
    }

    public List<PolObch> findObjednatOrPoptat(Integer[] idsDokl, WSFilters.WSFilter filter) throws WSDaoException {
        PolObchDao dao = new PolObchDao(getDao());
        return dao.findObjednatOrPoptat(idsDokl, filter, getModulKey());
    }

    /**
     * Auto mode means the reservation mode key in the settings valid on datVyst is one of the two
     * listed keys; any other key, including null, means manual mode.
     */
    public boolean isAutoRezimRezervace(Calendar datVyst) throws WSDaoLocalizedException {
        Nastaveni nastaveni = getUctoProject().getNastaveni(datVyst);
        return "rezimRezervaci.zObj".equals(nastaveni.getRezimRezervaciK())
                || "rezimRezervaci.zObjPriNaskladneni".equals(nastaveni.getRezimRezervaciK());
    }

    public static boolean isStavForRezervace(String stavUzivK) {
        // A missing status counts as open, so reservation is allowed until the order reaches one
        // of the DOKONCENE_STAVY_OBJ states.
        return stavUzivK == null || !DOKONCENE_STAVY_OBJ.contains(stavUzivK);
    }

    /**
     * Upper bound for the item's reservation. If negative reservation is allowed, the bound is the
     * quantity floored at 0. In auto mode it is the fixed 9.999999999999E12, which
     * validateRezervovatMj recognises. Otherwise it is free stock plus the realized quantity,
     * clamped to 0..mnozMj. Example: free 7, real 2, mnozMj 10 gives 9.
     */
    public double readMoznoRezervovatPlusRealMj(PolObch pol) throws WSDaoException {
        if (getUctoProject().getNastaveni(pol.getDatVyst()).isRezervovatZapor()) {
            return Math.max(pol.getMnozMj(), 0.0d);
        } else if (isAutoRezimRezervace(pol.getDatVyst())) {
            return 9.999999999999E12;
        } else {
            double result = readMoznoRezervovat(pol) + pol.getMnozMjReal();
            if (result > pol.getMnozMj()) {
                result = pol.getMnozMj();
            }
            if (result < 0) {
                result = 0;
            }
            return result;
        }
    }

    public double readMoznoRezervovat(PolObch pol) throws WSDaoException {
        // Uses the item's own price list item, warehouse and quantity. An item without a DoklObch
        // passes a null status, which counts as open.
        return readMoznoRezervovat(pol, pol.getCenik(), pol.getSklad(),
                pol.getMnozMj(), pol.getDoklObch() != null ? pol.getDoklObch().getStavUzivK() : null);
    }

    public double readMoznoRezervovat(PolObch pol, Cenik cenik, Bsp sklad, Double mnozMj, String stavUzivK) throws WSDaoException {
        // The array form of the trace call lets slf4j log all five arguments.
        LOG.trace("readMoznoRezervovat(pol={}, cenik={}, sklad={}, mnozMj={}, stavUzivK={})",
                new Object[]{pol, cenik, sklad, mnozMj, stavUzivK});

        // Needs the item to have an issue date setting. A null item skips this shortcut and goes
        // straight to the stock query.
        if (pol != null && getUctoProject().getNastaveni(pol.getDatVyst()).isRezervovatZapor()) {
            return Math.max(mnozMj, 0.0d);
        }

        // Finished orders may not reserve anything, so the stock query is skipped and the result
        // is 0.
        boolean povolenyStav = isStavForRezervace(stavUzivK);

        double mozno;
        if (!povolenyStav) {
            mozno = 0.0d;
        } else {
            PolObchDao dao = new PolObchDao(getDao());
            // With no item, -1 is passed as the item id to the stock query.
            int polObchId = (pol != null) ? pol.getId() : -1;
            mozno = dao.readMoznoRezervovat(polObchId, sklad, cenik);
        }
        // Clamps to 0..mnozMj; mnozMj is unboxed here, so it must not be null. Example: 12 free
        // with mnozMj 10 gives 10, and -3 free gives 0.
        return Math.max(0.0d, Math.min(mozno, mnozMj));
    }

    public void readNaSkladeRezervovanoObjednano(Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> data, boolean dleDotazu) throws WSDaoException {
        // Fills the caller's map in place through the DAO, limited to the id of the current
        // accounting period.
        PolObchDao dao = new PolObchDao(getDao());
        int idAktualniObdobi = getUctoProject().getUcetniObdobi().getId();
        dao.readNaSkladeRezervovanoObjednano(data, dleDotazu, idAktualniObdobi);
    }

    /**
     * Needs pol.getDoklad() to be set. Without stock support or a firma, reservation is switched
     * off and zeroed. In auto mode it is switched on at the upper bound. When switched on
     * manually, only an amount above the bound is lowered. When switched off, the amount is
     * zeroed.
     */
    public void setMaximalniRezervace(PolObch pol) throws WSDaoException {
        if (isPolRezervaceSupported(pol) && pol.getDoklad().getFirma() != null) {
            if (isAutoRezimRezervace(pol.getDatVyst())) {
                pol.setRezervovat(true);
                pol.setRezervovatMj(readMoznoRezervovatPlusRealMj(pol));
            } else if (pol.isRezervovat()) {
                double maxRezervace = readMoznoRezervovatPlusRealMj(pol);
                if (pol.getRezervovatMj() > maxRezervace) {
                    pol.setRezervovatMj(maxRezervace);
                }
            } else {
                pol.setRezervovatMj(0.0d);
            }
        } else {
            pol.setRezervovat(false);
            pol.setRezervovatMj(0.0d);
        }
    }

    public boolean isPolRezervaceSupported(PolObch pol) {
        // Reservation needs a stock-kept price list item and a warehouse; service items or items
        // without a warehouse cannot reserve.
        return pol.getCenik() != null && pol.getCenik().isSkladove() && pol.getSklad() != null;
    }

    /**
     * Uprava stavu rezervace na objednavce dle zmeny ceniku ci skladu nebo dle validni hodnoty dle provozniho nastaveni.
     */
    private void refreshRezervovat(PolObch pol, Cenik cenik, Bsp sklad, double mnozMj, boolean rezervovat,
                                   double newRezervovatMj, double oldRezervovatMj) throws WSDaoException {
        // In modules without reservations this leaves the item unchanged.
        if (!getModul().isRezervaceSupported()) {
            return;
        }

        // A missing or non-stock price list item always ends with reservation off and an amount of
        // 0.
        if (cenik == null || !cenik.isSkladove()) {
            pol.setRezervovat(false);
            pol.setRezervovatMj(0.0d);
            return;
        }

        // The user cleared a non-zero amount, so only the flag is turned off; the amount stays at
        // the 0 entered.
        if (newRezervovatMj == 0.0 && oldRezervovatMj != 0.0) {
            // rezervace byla vynulovana, tedy vypneme rezervaci
            pol.setRezervovat(false);
            return;
        }

        // An unchecked reservation must not keep an amount.
        if (!rezervovat) {
            pol.setRezervovatMj(0.0d);
            return;
        }

        double moznoRez = readMoznoRezervovatPlusRealMj(pol);
        // Already at the upper bound, so nothing changes.
        if (moznoRez == newRezervovatMj) {
            return;
        }

        // Example: bound 5 and new value 0 give an amount of 5.
        if (newRezervovatMj == 0.0) {
            // pokud uzivatel pri zmene ceniku/skladu neurcil novou hodnotu rezervace
            // tak to bereme, ze ji chce v max urovni, co je na sklade
            pol.setRezervovatMj(moznoRez);
            return;
        }

        // Lowers a value above the bound to the bound, for example 8 to 5. Execution then goes on
        // to the auto-mode check below.
        if (newRezervovatMj > moznoRez) {
            pol.setRezervovatMj(moznoRez);
        }

        // Pokud "zustalo" stejne, je mensi nez maximalni moznost a je aut. rezim rezervace,
        // zvedneme rezervaci na maximum.
        if (oldRezervovatMj == newRezervovatMj && newRezervovatMj < moznoRez && isAutoRezimRezervace(pol.getDatVyst())) {
            // postValCenik, postValSklad, postValMnozMj and postValRezervovat pass the same value
            // as old and new. So in auto mode an amount below the bound is always raised to the
            // bound.
            pol.setRezervovatMj(moznoRez);
        }
    }

    @Override
    public void validate(PolObch pol) throws WSValidationException, WSDaoException {
        super.validate(pol);

        // Checks the item's current flag and amount after the base checks pass.
        validateRezervovatMj(pol, pol.isRezervovat(), pol.getRezervovatMj());
    }

    /**
     * Each error first fires a validation result for rezervovatMj, so listeners see the message,
     * and then throws.
     */
    public void validateRezervovatMj(PolObch pol, boolean rezervovat, double rezervovatMjIn) throws WSValidationException, WSDaoException {
        String propName = "rezervovatMj";
        // Negative amounts are rejected before any stock lookup.
        if (rezervovatMjIn < 0.0) {
            String msg = getMessage("obchodGenerRezerNelzeZapor", "Nelze rezervovat záporné množství.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }

        // The auto exemption needs both auto mode and the stored amount equal to the fixed value
        // set by readMoznoRezervovatPlusRealMj; otherwise both upper-bound checks apply.
        boolean isAutoRezimRezervace = isAutoRezimRezervace(pol.getDatVyst())
                && 9.999999999999E12 == pol.getRezervovatMj();
        // The amount may not exceed the item quantity, taken as 0 when the quantity is negative.
        if (!isAutoRezimRezervace && rezervovatMjIn > Math.max(pol.getMnozMj(), 0.0d)) {
            String msg = getMessage("nelzeRezervovatViceNezMnozMj",
                    "Nelze rezervovat více než je zadané množství: %p.",
                    new Object[]{pol.getMnozMj()});
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }

        String stavUzivK = pol.getDoklObch().getStavUzivK();
        boolean isStavHotovo = !isStavForRezervace(stavUzivK);
        // Finished orders compare against the full quantity, open ones against the quantity
        // already realized. Only the part above that needs free stock. Example: 8 requested with 3
        // realized leaves 5 to check.
        double mnozMj = isStavHotovo ? pol.getMnozMj() : pol.getMnozMjReal();
        double rezervovatMj = rezervovatMjIn - mnozMj;

        // No stock check is done when reservation is off or when nothing beyond the realized
        // quantity is requested.
        if (rezervovat && rezervovatMj > 0.0d) {
            double max = readMoznoRezervovat(pol);
            if (!isAutoRezimRezervace && rezervovatMj > max) {
                String msg = getMessage("nelzeRezervovatViceNezMax",
                        "Nelze rezervovat více, než je na skladě: %p.",
                        new Object[]{max});
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            }

            // Outside auto mode an excess over the free stock has already thrown. So this branch
            // only reports the finished-order message, for an auto-mode amount above the free
            // stock on a finished order.
            if (rezervovatMj > max && !isStavForRezervace(pol.getDoklObch() != null ? pol.getDoklObch().getStavUzivK() : null)) {
                // rezervace nebyla povolena kvuli zakazanemu stavu objednavky
                String msg = getMessage("nelzeRezervovatSpatnyStavObj",
                        "Nelze rezerovat, protože objednávka je již zrealizována.");
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            }
        }
    }

    @Override
    protected void validatePropertyVsDokladNotTextPol(PolObch pol, Doklad doklad) throws WSValidationException {
        // The item's deadline is checked against the document only while it is meant to be copied.
        // The check runs before the base checks.
        if (pol.isKopDatTermin()) {
            validatePropertyVsDoklad("datTermin", pol, pol.getDatTermin(), doklad.getDatTermin());
        }
        super.validatePropertyVsDokladNotTextPol(pol, doklad);
    }

    @Override
    public Set<String> listMassUpdateProperties() {
        // Lets bulk edit set the item deadline and its copy flag together with the base
        // properties.
        Set<String> massUpdateProperties = super.listMassUpdateProperties();

        //Polozkovy termin
        massUpdateProperties.add("datTermin");
        //Kopirovat z dokladu zapnuto vypnuto
        massUpdateProperties.add("kopDatTermin");

        return massUpdateProperties;
    }

    public void postValDodavatel(PolObch po, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "dodavatel";

        //se změnou dodavatele je třeba umazat i "objednatK"
        if ((getModul().isPpp() || getModul().isNav() || getModul().isObp()) && "objednat.objednano".equals(po.getObjednatK())) {
            po.setObjednatK(null);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValKopDatTermin(PolObch pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "kopDatTermin";

        boolean newValue = newPropState.booleanValue();
        // Turning copying on pulls the document's current deadline at once. Turning it off keeps
        // the date the item already has.
        if (newValue) {
            pol.setDatTermin(pol.getDoklad().getDatTermin());
        }
        fireOkPostValidationResult(propName);
    }

    public void postValRezervovatMj(PolObch pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "rezervovatMj";

        double newRezervovatMj = newPropState.doubleValue();
        double oldRezervovatMj = oldPropState.doubleValue();
        try {
            // Old and new values let refreshRezervovat tell a cleared amount from an unchanged
            // one. DAO errors become an error result and a WSValidationException.
            refreshRezervovat(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(), pol.isRezervovat(), newRezervovatMj, oldRezervovatMj);
        } catch (WSDaoException ex) {
            String msg = ex.getMessage();
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }

        // Any change made by refreshRezervovat, such as capping at the bound, is reported as a
        // warning rather than OK.
        if (newRezervovatMj != pol.getRezervovatMj()) {
            String msg = getMessage("obchodRezervovatMjAutocorrect", "Rezervované množství bylo automaticky opraveno na max. povolenou hodnotu.");
            firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValRezervovat(PolObch pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "rezervovat";

        boolean newRezervovat = newPropState.booleanValue();
        try {
            // The new flag is passed with the current amount as both old and new. Switching on in
            // auto mode, or with an amount of 0, therefore fills in the bound, and switching off
            // zeroes the amount.
            refreshRezervovat(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(), newRezervovat, pol.getRezervovatMj(), pol.getRezervovatMj());
        } catch (WSDaoException ex) {
            String msg = ex.getMessage();
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkPostValidationResult(propName);
    }

    public void postValObjednanoMj(PolObch po, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "objednanoMj";
        double newObjednanoMj = newPropState.doubleValue();
        int severity = WSValidationConstants.OK_SEVERITY;
        String message = null;

        //pokud je nastaveno u ceniku skladu baleni
        Cenik cenik = po.getCenik();
        Baleni bal;
        // The package is looked up by the item's baleniId. Items whose price list item has no
        // matching package skip the rounding and get an OK result.
        if (cenik != null && (bal = cenik.getBaleni(po.getBaleniId())) != null) {
            ParamProvider pp = getUctoProject().getParamProvider();
            // Rounds the entered quantity to whole packages of bal.getPocetMj() units.
            double validMnoz = WSMath.roundFraction(newObjednanoMj / bal.getPocetMj()) * bal.getPocetMj();

            // When incomplete packages are forbidden, the quotient is rounded down instead, so 14
            // with a 6-unit package rounding 14/6 down to 2 gives 12.
            if (pp.getBooleanValue(ParamConstants.Parameter.ZAKAZAT_PRODEJ_NEKOMPLETNICH_BALENI)) {
                validMnoz = WSMath.roundDown(newObjednanoMj / bal.getPocetMj()) * bal.getPocetMj();
            }
            validMnoz = WSMath.roundFraction(validMnoz);
            // Only a changed quantity is written back. The warning names the package size and the
            // removed difference, rounded by MathBL's rules for objednanoMj.
            if (validMnoz != newObjednanoMj) {
                po.setObjednanoMj(validMnoz);

                double diff = MathBL.round(newObjednanoMj - validMnoz, "objednanoMj", this);
                severity = WSValidationConstants.WARNING_SEVERITY;
                message = getMessage("polDoklBaleniNelzeVyjmout", "Z balení o %p ks nelze vyjmout %p ks.",
                        new Object[]{String.valueOf(bal.getPocetMj()), String.valueOf(diff)});
            }
        }

        // Fires once, with OK and no message, or with the package warning.
        firePostValidationResult(propName, severity, message);
    }

    @Override
    public void postValCenik(PolObch pol, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "cenik";
        Cenik newCenik = (Cenik) newPropState.getValue();

        //postval vyssiho levelu musi byt volan i v tomto pripade
        super.postValCenik(pol, oldPropState, newPropState);

        try {
            // Uses the new price list item from the property state and passes the current amount
            // as both old and new, so only the bound and the auto-mode rules can change it.
            refreshRezervovat(pol, newCenik, pol.getSklad(), pol.getMnozMj(), pol.isRezervovat(), pol.getRezervovatMj(), pol.getRezervovatMj());
        } catch (WSDaoException ex) {
            String msg = ex.getMessage();
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkPostValidationResult(propName);
    }

    @Override
    public void postValSklad(PolObch pol, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "sklad";
        Bsp newSklad = (Bsp) newPropState.getValue();

        //postval vyssiho levelu musi byt volan i v tomto pripade
        super.postValSklad(pol, oldPropState, newPropState);

        try {
            // The new warehouse is passed as in postValCenik; the amount is recomputed through
            // readMoznoRezervovatPlusRealMj.
            refreshRezervovat(pol, pol.getCenik(), newSklad, pol.getMnozMj(), pol.isRezervovat(), pol.getRezervovatMj(), pol.getRezervovatMj());
        } catch (WSDaoException ex) {
            String msg = ex.getMessage();
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }

        fireOkPostValidationResult(propName);
    }

    @Override
    public void postValMnozMj(PolObch pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "mnozMj";

        double newMnozMj = newPropState.doubleValue();

        //postval parenta musi byt volan
        super.postValMnozMj(pol, oldPropState, newPropState);

        try {
            // The quantity from the new property state is passed, and the base post-validation has
            // already run on that change.
            refreshRezervovat(pol, pol.getCenik(), pol.getSklad(), newMnozMj, pol.isRezervovat(), pol.getRezervovatMj(), pol.getRezervovatMj());
        } catch (WSDaoException ex) {
            String msg = ex.getMessage();
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }

        fireOkPostValidationResult(propName);
    }

}
