package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.TypSazbyDphBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.storno.StornoCache;
import cz.talretro.service.dok.impl.storno.StornoPolDokl;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.NastaveniReadOnly;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import java.util.Calendar;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T> implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {

    private static final Logger LOG = LoggerFactory.getLogger(PolDoklBLImpl.class);

    /**
     * Cached on the instance, not per document. It is set only while null, so the first rate type
     * derived here is reused for later items without a price-list entry or default.
     */
    private String lastTypSzbDphK;

    @FunctionalInterface
    interface TypSazbyDphPropGetter extends Function<TypSazbyDph, String> {}

    public void beforeDelete(List<T> pols) throws WSBusinessException {
        // Text items carry no quantity and do not count toward triggering the refresh. The refresh
        // itself still receives the whole list.
        List<T> polsWithMnozMj = pols.stream().filter(p -> !"typPolozky.text".equals(p.getTypPolozkyK())).collect(Collectors.toList());
        boolean parovaniObchodSupported = ((DokladBLImpl) getDokladBL()).isParovaniObchodSupported();

        // Runs only when at least one non-text item exists, business pairing is supported, and
        // this module is not the business module itself.
        if (WSUtils.isNotEmpty(polsWithMnozMj) && parovaniObchodSupported && !getModul().isObchod()) {
            refreshMnozMjReal(pols);
            VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
            // All items are taken to belong to the first item's document. The list is non-empty
            // here because the filtered list is.
            Doklad doklad = pols.get(0).getDoklad();
            List<VazbaDokl> vazby = vazbaBL.findVazby(doklad, new String[]{"typVazbyDokl.obchod_faktura_hla", "typVazbyDokl.obchod_sklad_hla"});
            if (WSUtils.isNotEmpty(vazby)) {
                // Only the first matching link is followed to refresh the business document's user
                // state.
                DoklObch doklObch = (DoklObch) vazbaBL.findNavazanyZaznam(doklad, vazby.get(0));
                if ( doklObch != null) {
                    ((DokladBLImpl) getDokladBL()).refreshStavUzivK(doklObch);
                }
            }
        }

        // Per-item cleanup runs after the pairing refresh.
        for (T pol : pols) {
            beforeDelete(pol);
        }

    }

    @Override
    public void beforeDelete(T odstranovanaPol) throws WSDaoException {
        // Only advance and tax-document deduction items can own a deduction link whose purposes
        // need removing.
        if ("typPolozky.odpocetZalohy".equals(odstranovanaPol.getTypPolozkyK())
                || "typPolozky.odpocetZdd".equals(odstranovanaPol.getTypPolozkyK())) {
            VazbaDoklBLImpl vazbaDoklBL = (VazbaDoklBLImpl) getVoBL(30003);
            DoklInt intKr = vazbaDoklBL.findKrOdpoctu(odstranovanaPol);
            if (intKr != null) {
                DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(30005);
                doklIntBL.deleteNavazaneUcely(intKr);
            }
        }
    }

    @Override
    public void throwIfNotStornable(T persistentPolDokl) throws StornoSuppressedException, WSDaoException {
        // Validation only: prepare throws StornoSuppressedException when cancelling is not
        // allowed. The cache is never persisted.
        StornoCache cache = new StornoCache();
        StornoPolDokl stornoPolDokl = new StornoPolDokl(getDokladBL(), cache);
        stornoPolDokl.setMasterStorno(true);
        stornoPolDokl.setIndividualStorno(true);
        stornoPolDokl.prepare(persistentPolDokl);
    }

    @Override
    public void storno(T persistentPolDokl) throws StornoSuppressedException, WSDaoException {
        // The privilege is checked before any transaction is opened.
        if (!getUctoProject().hasFeaturePrivilege(getFormInfo().getId(), UctoPristPravaFeatures.Storno))
            throw new WSBusinessRTException(getMessage("polDoklStornoNeopraven", "Neoprávněný pokus o stornování položky dokladu."));

        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            StornoCache cache = new StornoCache();
            StornoPolDokl stornoPolDokl = new StornoPolDokl(getDokladBL(), cache);
            stornoPolDokl.setMasterStorno(true);
            stornoPolDokl.setIndividualStorno(true);
            stornoPolDokl.prepare(persistentPolDokl);
            // Toggles the state: an active item is cancelled, a cancelled one is restored.
            boolean storno = !persistentPolDokl.isStorno();
            stornoPolDokl.setStorno(storno);
            // resultTx becomes true only after persisting, so any exception makes the finally
            // block end the transaction as failed.
            cache.persist(this);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void refresh(T persistentObject) throws WSDaoException {
        super.refresh(persistentObject);
        // Serial numbers cached on the item are dropped after reload so stale values are not
        // reused.
        persistentObject.getVyrobniCislaCache().clear();
    }

    public void overVazbyBeforeDelete(T polDokl) throws WSBusinessException, WSDaoException {
        VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) getVoBL(30003);
        if (vazbaDoklBLImpl.existForbiddenVazbaForDelete(polDokl)) {
            throw new WSBusinessException(getMessage("polDoklNelzeSmazatVazba", "Nelze smazat položku dokladu, protože je ve vazbě."));
        }
    }

    public boolean hasVazbaKrOpoctu(T polDokl) throws WSDaoException {
        if (!"typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK()) && !"typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK())) {
            return false;
        }
        VazbaDoklBLImpl vazbaBL = getDokladBL().getVazbyDoklBL();
        return vazbaBL.existVazba(polDokl, true, new String[]{"typVazbyDokl.KROdpoctu"});
    }

    @Override
    public DokladBL getDokladBL() {
        // The document BL is found by mapping this item form id to its document form id.
        return (DokladBL) getVoBL(WSFormInfoSettings.getDoklFormIdFromPolDoklFormId(getFormId()));
    }

    public String getLastPolDoklSettingKey() {
        // For a module code ABC the key is "polDoklABC.typPolozkyK.lastValue".
        return "polDokl" + getModul().getKod() + ".typPolozkyK.lastValue";
    }

    @Override
    public boolean isDphRequired(T pol) throws WSDaoException {
        // False when VAT is unsupported, the item is text, or the document's company is not a VAT
        // payer.
        return isDphSupported() ? !isTypTextova(pol) && getDokladBL().isPlatceDph(pol.getDoklad()) : false;
    }

    public boolean isKontrolnyVykazDphSupported() {
        return getModul().isDphLegislativaSupported();
    }

    @Override
    public boolean isSlevaSupported() {
        Modul modul = getModul();
        return modul.isSlevaSupported();
    }

    @Override
    public boolean isSlevaSupported(T pol) {
        Modul modul = getModul();
        boolean supported = isSlevaSupported();
        if (supported) {
            supported &= isTypObecnaOrKatalogova(pol);
        }
        // In the cash module a discount is allowed only on receipts.
        if (supported && modul.isPok()) {
            supported &= isTypPohybuPrijem(pol);
        }
        return supported;
    }

    @Override
    public boolean isCenaMjNakupSupported(T pol) {
        Modul modul = getModul();
        String typPohybuK = pol.getTypPohybuK();
        String typPolozkyK = pol.getTypPolozkyK();
        boolean supported = true;
        // Purchase price applies only to catalog items, and in the cash module only to receipts.
        if (
            "typPolozky.katalog".equals(typPolozkyK) &&
                ( modul.isFav()
                    || (modul.isPok() && "typPohybu.prijem".equals(typPohybuK))
                    || modul.isPpp()
                    || modul.isNav()
                    || modul.isObp())
        ) {
            supported = true;
        } else {
            supported = false;
        }
        return supported;
    }

    @Override
    public boolean isMarzeSupported(T pol) {
        // Margin is available exactly where purchase price is.
        return isCenaMjNakupSupported(pol);
    }

    public boolean isCenovaHladinaSupported(T pol) {
        if (isActiveProperty("cenHlad") && !isLicenseRestrictedProperty("cenHlad")) {
            Modul modul = getModul();
            String typPohybuK = pol.getTypPohybuK();
            String typPolozkyK = pol.getTypPolozkyK();
            // Non-stock items get an empty string, so the stock-module condition cannot match for
            // them.
            String typPohybuSkladK = pol instanceof PolSklad ? ((PolSklad) pol).getDoklSklad().getTypPohybuSkladK() : "";
            boolean supported = false;
            // Unlike purchase price, any item with a price-list entry qualifies, not just catalog
            // items.
            if (("typPolozky.katalog".equals(typPolozkyK) || pol.getCenik() != null)
                    && ( modul.isFav()
                    || modul.isPpp()
                    || modul.isNav()
                    || modul.isObp()
                    || (modul.isPok() && "typPohybu.prijem".equals(typPohybuK))
                    || (modul.isSkl() && "typPohybuSklad.vydejProFakRucne".equals(typPohybuSkladK)))) {
                supported = true;
            } else {
                supported = false;
            }
            return supported;
        }
        return false;
    }

    @Override
    public boolean isCenotvorbaSupported() {
        Modul modul = getModul();
        return modul.isFav() || modul.isPok();
    }

    @Override
    public boolean isPoplatkySupported() {
        return getModul().isPoplatkySupported();
    }

    public PoplatkyHelper<T> getPoplatkyHelper() {
        return new PoplatkyHelper<>(this);
    }

    @Override
    public boolean isSadaSupported(PolDokl polDokl) {
        // Uses the item's own module rather than this BL's module.
        Modul modul = new Modul(polDokl.getModul());
        boolean bSadaSupported = modul.isFav()
            || (modul.isPok() && "typPohybu.prijem".equals(polDokl.getTypPohybuK()))
            || modul.isPpp()
            || modul.isNav()
            || modul.isObp();

        return bSadaSupported;
    }

    public boolean isVyrobniCislaSupported() {
        if (!getUctoProject().isVyrobniCislaSupported()) {
            return false;
        }

        Modul modul = getModul();
        return modul.isFav() || modul.isFap() || modul.isSkl() || modul.isPok();
    }

    public boolean isBudeVygenerovanSkladovyDoklad(T polDokl) {
        Modul modul = getModul();
        boolean zdrojProSkl = false;
        boolean generovatSkl = false;
        if (polDokl instanceof PolFak) {
            zdrojProSkl = ((PolFak) polDokl).isZdrojProSkl();
            generovatSkl = ((PolFak) polDokl).getDoklFak().isGenerovatSkl();
        } else if (polDokl instanceof PolInt) {
            zdrojProSkl = ((PolInt) polDokl).isZdrojProSkl();
            generovatSkl = ((PolInt) polDokl).getDoklInt().isGenerovatSkl();
        } else if (polDokl instanceof PolSklad) {
            // For stock items only receipts are a source, and generation happens only for
            // production receipts.
            zdrojProSkl = "typPohybu.prijem".equals(polDokl.getTypPohybuK());
            generovatSkl = "typPohybuSklad.prijemVyrob".equals(((PolSklad) polDokl).getDoklSklad().getTypPohybuSkladK());
        }

        Cenik cenik = polDokl.getCenik();
        return (cenik != null)
            && zdrojProSkl
            && generovatSkl
            && isTypKatalogova(polDokl)
            && (modul.isFav() || modul.isFap() || modul.isPok() || modul.isSkl())
            && polDokl.getSklad() != null
            && CenikBLImpl.isSkladove(cenik);
    }

    public boolean isSkladovyPrijem(T p) {
        // True for an issue with positive quantity or a receipt with negative quantity. Zero
        // quantity is never true.
        return (isTypPohybuVydej(p) && p.getMnozMj() > 0) || (isTypPohybuPrijem(p) && p.getMnozMj() < 0);
    }

    public boolean isMuzeBytVygenerovanSkladovyDoklad(T p) {
        return isBudeVygenerovanSkladovyDoklad(p);
    }

    public PolDoklDao getPolDoklDao() {
        return new PolDoklDao(getDao());
    }

    @Override
    public VyrobniCislaHelper<T> getVyrobniCislaHelper() {
        return new VyrobniCislaHelper<>(this);
    }

    public int getMaxCisloRadkyDatovePolozky(Doklad d) {
        // Returns 0 when the document has no data items. Text and other non-data items are not
        // counted.
        int maxCisRad = 0;
        List<PolDokl> datovePolozky = d.getDatovePolozkyDokladu();
        for (PolDokl p : datovePolozky) {
            if (p.getCisRad() > maxCisRad) {
                maxCisRad = p.getCisRad();
            }
        }
        return maxCisRad;
    }

    @Override
    public String getDefaultTypSzbDph(T pol, Doklad d, Cenik cenik, ClenDph clenDph, String defaultTypSzbDph) {
        if (!isDphSupported()) {
            return null;
        }
        String typSzbDphK = null;

        // Reverse charge wins over the price list, the explicit default and the cached value.
        if (isPolozkaReverseCharge(pol, d, clenDph)) {
            typSzbDphK = "typSzbDph.dphOsv";
        } else if (cenik != null) {
            try {
                PolDokl poplatekParentPolDokl = pol.getPoplatekParentPolDokl();
                if (poplatekParentPolDokl != null) {
                    Poplatek poplatek = getPoplatkyHelper().findPoplatek(pol.getCenik(), poplatekParentPolDokl.getCenik());
                    // A fee item takes its parent's rate type only when the fee is set to inherit
                    // it. Otherwise the rate comes from the price list.
                    if (poplatek != null && poplatek.isParentTypSzbDph()) {
                        typSzbDphK = poplatekParentPolDokl.getTypSzbDphK();
                    }
                }

                if (typSzbDphK == null) {
                    typSzbDphK = getTypSzbDphK(cenik, d);
                }
            } catch (WSDaoException e) {
                LOG.error("Chyba při čtení typů sazeb DPH", e);
                typSzbDphK = cenik.getTypSzbDphK();
            }
        } else if (defaultTypSzbDph != null) {
            typSzbDphK = defaultTypSzbDph;
        } else {
            // The fallback order is basic, reduced, second reduced, then exempt, taking the first
            // rate the document has. If it has none, the cache stays null and is tried again next
            // call.
            if (lastTypSzbDphK == null) {
                if (d.getSazbaDphZakl() != null) {
                    lastTypSzbDphK = "typSzbDph.dphZakl";
                } else if (d.getSazbaDphSniz() != null) {
                    lastTypSzbDphK = "typSzbDph.dphSniz";
                } else if (d.getSazbaDphSniz2() != null) {
                    lastTypSzbDphK = "typSzbDph.dphSniz2";
                } else if (d.getSazbaDphOsv() != null) {
                    lastTypSzbDphK = "typSzbDph.dphOsv";
                }
            }
            typSzbDphK = lastTypSzbDphK;
        }
        // Any result whose rate the document does not carry becomes null. An unrecognised key
        // throws IllegalArgumentException, so every branch above must yield one of the four known
        // keys or null.
        typSzbDphK = correctTypSzbDph(d, typSzbDphK);
        return typSzbDphK;
    }

    public boolean isPolozkaReverseCharge(T pol, Doklad d, ClenDph clenDph) {
        Stat statDph = d.getStatDph();
        NastaveniReadOnly nast = getUctoProject().getNastaveniReadOnly();
        Stat statOdberatele = ((DokladBLImpl) getDokladBL()).getStatFirmyProDph(d);
        boolean platceDph = getDokladBL().isFirmaPlatceDph(d);
        final String typObchoduK = ClenDphBLImpl.getTypObchoduK(statDph, statOdberatele, platceDph, nast,
                s -> getUctoProject().isStatClenEu(s, d), pol.getTypUcOp());
        // A receipt from an EU VAT payer is always reverse charge.
        if ("typPohybu.prijem".equals(d.getTypPohybuK()) && "typObchodu.EUplatce".equals(typObchoduK)) {
            return true;
        }
        // In foreign trade, the issue side is reverse charge only for items whose performance code
        // has no effect. The receipt side and the business module always are.
        if ("typObchodu.cizina".equals(typObchoduK)) {
            Modul modul = Modul.of(d.getModul());
            if (modul.isFakturaceOrTaxVydej() || (modul.isPok() && "typPohybu.vydej".equals(d.getTypPohybuK()))) {
                if (pol.getTypUcOp() != null && "kodPlneni.bezVlivu".equals(pol.getTypUcOp().getKodPlneniK())) {
                    return true;
                }
            } else if (modul.isFakturaceOrTaxPrijem() || (modul.isPok() && "typPohybu.prijem".equals(d.getTypPohybuK()))) {
                return true;
            } else if (modul.isObchod()) {
                return true;
            }
        }
        // Checked last; covers reverse charge defined by the VAT classification for the movement
        // type.
        if (ClenDphBLImpl.isPrenesenaDanovaPovinnost(clenDph, d.getTypPohybuK())) {
            return true;
        }
        return false;
    }

    /**
     * The date is the rate date, else the original tax point for accounting documents, else the
     * issue date. Without any date the default is returned and no lookup is made.
     */
    private String getPropSazbyDph(Doklad doklad, Cenik cenik, TypSazbyDphPropGetter getter, Supplier<String> defaultValue) throws WSDaoLocalizedException {
        Calendar datumProDPH = doklad.getDatSazbyDph();
        if (datumProDPH == null) {
            datumProDPH = doklad.isUcetni() && doklad.getDuzpPuv() != null ? doklad.getDuzpPuv() : doklad.getDatVyst();
        }
        if (datumProDPH == null) {
            return defaultValue.get();
        }

        Stat stat = doklad.getStatDph();
        // With no VAT country, the legislative country is used only for a VAT payer. Otherwise the
        // lookup runs with a null country.
        if (stat == null) {
            Nastaveni nastaveni = getUctoProject().getNastaveni(doklad.getDatumDokladuProDph());
            if (nastaveni.isPlatceDph()) {
                stat = nastaveni.getStatLegislativa();
            }
        }

        // try-with-resources closes the BL created for this lookup.
        try (TypSazbyDphBLImpl typSazbyDphBL = (TypSazbyDphBLImpl) WSBLFactory.createBL(6027, getProject())) {
            return typSazbyDphBL.getTypSazbyDph(cenik, stat, datumProDPH)
                    .map(getter)
                    .orElseGet(defaultValue);
        }
    }

    public String getTypSzbDphK(Cenik cenik, Doklad doklad) throws WSDaoLocalizedException {
        String prefTypSzbDphK = getPropSazbyDph(doklad, cenik, TypSazbyDph::getTypSzbDphK,
                () -> cenik.getTypSzbDphK() == null ? "typSzbDph.dphZakl" : cenik.getTypSzbDphK());
        if (prefTypSzbDphK != null) {
            SazbaDph newSazbaDph = getSazbaDphFromDokl(doklad, prefTypSzbDphK);
            SazbaDph sazbaDph = correctToVyssiSazbaDph(prefTypSzbDphK, newSazbaDph, doklad);
            // A null result from the correction keeps the preferred key.
            if (sazbaDph != null) {
                prefTypSzbDphK = sazbaDph.getTypSzbDphK();
            }
        }
        return prefTypSzbDphK;
    }

    public String getTypSzbDphKZTypSazbyDph(Cenik cenik, Doklad doklad) throws WSDaoLocalizedException {
        return getPropSazbyDph(doklad, cenik, TypSazbyDph::getTypSzbDphK, () -> null);
    }

    private String getKodPlneniK(Cenik cenik, Doklad doklad) throws WSDaoLocalizedException {
        return getPropSazbyDph(doklad, cenik, TypSazbyDph::getKodPlneniK, () -> null);
    }

    private String correctTypSzbDph(Doklad d, String typSzbDphK) {
        if (typSzbDphK != null) {
            if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
                if (d.getSazbaDphZakl() == null) {
                    typSzbDphK = null;
                }
            } else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
                if (d.getSazbaDphSniz() == null) {
                    typSzbDphK = null;
                }
            } else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
                if (d.getSazbaDphSniz2() == null) {
                    typSzbDphK = null;
                }
            } else if ("typSzbDph.dphOsv".equals(typSzbDphK)) {
                if (d.getSazbaDphOsv() == null) {
                    typSzbDphK = null;
                }
            } else {
                throw new IllegalArgumentException("Unknown typSzbDphK(value='" + typSzbDphK + "').");
            }
        }
        return typSzbDphK;
    }

    private boolean isTuzemskaMena(Mena mena, boolean bIfNullRetTrue) {
        // A null currency yields the caller's flag instead of a lookup.
        return mena != null ? getUctoProject().isZaklMena(mena) : bIfNullRetTrue;
    }

    private boolean isPoPlatnostiNovelyZdph2019(PolDokl pol) {
        DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
        return dokladBL.isPoPlatnostiNovelyZdph2019(pol.getDoklad());
    }

    public boolean isDphCoefficientEnabled(PolDokl pol) {
        // The coefficient method is disabled for documents under the 2019 VAT amendment.
        return !isPoPlatnostiNovelyZdph2019(pol);
    }

    public DphCalculatorUtil createDphCalculator(PolDokl pol) {
        return createDphCalculator(pol, isDphCoefficientEnabled(pol));
    }

    public DphCalculatorUtil createDphCalculator(PolDokl pol, boolean bCoefficientEnabled) {
        DphCalculatorUtil dphCalcUtil = new DphCalculatorUtil(bCoefficientEnabled);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalcUtil.getSingleDphCalcProZaklMenu();
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalcUtil.getSingleDphCalcProCiziMenu();
        dphCalcUtil.setKurz(pol.getDoklad().getKurzZaJednotku());
        // Converts a percentage to a fraction, e.g. 21 becomes 0.21.
        double dphProc = pol.getSzbDph() / 100.0d;
        // Both calculators share the rate; the foreign one works on currency sums, converted with
        // the document's rate per unit.
        zaklMenaCalc.initValues(pol.getSumZkl(), pol.getSumDph(), dphProc);
        ciziMenaCalc.initValues(pol.getSumZklMen(), pol.getSumDphMen(), dphProc);
        return dphCalcUtil;
    }

    @Override
    public boolean isTypObecna(T pol) {
        return "typPolozky.obecny".equals(pol.getTypPolozkyK());
    }

    @Override
    public boolean isTypKatalogova(T pol) {
        return "typPolozky.katalog".equals(pol.getTypPolozkyK());
    }

    @Override
    public boolean isTypObecnaOrKatalogova(T pol) {
        return isTypObecna(pol) || isTypKatalogova(pol);
    }

    @Override
    public boolean isTypUcetni(T pol) {
        return "typPolozky.ucetni".equals(pol.getTypPolozkyK());
    }
}
