package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.ClenKonVykDph;
import java.util.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared validation and type-change handling for document items. Each validation fires a result on
 * its property before throwing, and fires OK once the property passes.
 */
public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T> implements
        PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {

    private static final Logger LOG = LoggerFactory.getLogger(PolDoklBLImpl.class);

    /**
     * The last type of VAT price, restored when an item changes from účetní or text to obecná or
     * katalog.
     */
    private String lastTypCenyDphK;

    /**
     * Ziska text chyby pro nevyplnene rady na skladu
     *
     * @param pol
     * @return null pokud neni chyba
     */
    public String getSkladRadaErrorWhenMissing(T pol) {
        // This returns null unless a stock document will be generated and the document has a stock
        // document type.
        if (isBudeVygenerovanSkladovyDoklad(pol)) {
            if (pol.getDoklad().getTypDoklSkl() != null) {
                DokladBLImpl doklBL = (DokladBLImpl) getDokladBL();
                Doklad d = pol.getDoklad();
                TypDokl tdSkl = d.getTypDoklSkl();
                Bsp sklad = pol.getSklad();
                String errMsg = null;
                // An error is produced only when the store has no series and the stock document
                // type has none either. In this branch the store series is null, so the ternary
                // can only return the document type's series. A document that generates a receipt
                // never reaches the issue check.
                if (doklBL.isGenerovanaPrijemka(d) && sklad.getRadaPrijem() == null) {
                    Rada rada = tdSkl.getRadaPrijem() != null ? tdSkl.getRadaPrijem() : sklad
                            .getRadaPrijem();
                    if (rada == null) {
                        errMsg = getMessage("skladNevyplnenaRadaPrijem",
                                "Na skladě není vyplněna řada pro příjem.");
                    }
                } else if (doklBL.isGenerovanaVydejka(d) && sklad.getRadaVydej() == null) {
                    Rada rada = tdSkl.getRadaVydej() != null ? tdSkl.getRadaVydej() : sklad
                            .getRadaVydej();
                    if (rada == null) {
                        errMsg = getMessage("skladNevyplnenaRadaVydej",
                                "Na skladě není vyplněna řada pro výdej.");
                    }
                }
                return errMsg;
            }
        }
        return null;
    }

    protected void validateSady(T pol, Cenik cenik, boolean validate)
            throws WSValidationException {
        // Sets are refused where the item does not support them. The result goes to validation or
        // post-validation depending on validate, and the method throws in both cases.
        if ((cenik != null) && !isSadaSupported(pol) && (cenik.isSada())) {
            String msg = getMessage("polDoklNepodporovanyModulProSady",
                    "V tomto modulu nesmějí být použity sady.");
            if (validate) {
                fireValidationResult("cenik", 120, msg);
            } else {
                firePostValidationResult("cenik", 120, msg);
            }
            throw new WSValidationException("cenik", msg);
        }
    }

    protected void validateSkladoveNeskladove(T pol, Cenik cenik) throws WSValidationException {
        boolean zboziJeSkladove = false;
        boolean dokladJeSkladovy = false;
        if (cenik != null) {
            zboziJeSkladove = cenik.isSkladove();
        }
        Doklad doklad = pol.getDoklad();
        if (doklad != null) {
            TypDokl typDokl = doklad.getTypDokl();
            if (typDokl != null) {
                dokladJeSkladovy = "SKL".equals(typDokl.getModul());
            }
        }
        // A stock document (module "SKL") accepts only stock goods. A missing ceník counts as
        // non-stock, so it is rejected as well.
        if (dokladJeSkladovy && !zboziJeSkladove) {
            String msg = getMessage("polDoklSkladovyDokladNeskladoveZbozi",
                    "Vybraná položka ceníku není skladovým zbožím.");
            firePostValidationResult("cenik", 120, msg);
            throw new WSValidationException("cenik", msg);
        }
    }

    /**
     * Pokud je pozadovano mnozstvi a ono je nula, hodi vyjimku
     *
     * @param pol
     * @throws WSValidationException
     */
    protected void validateMnozstvi(T pol) throws WSValidationException {
        validateMnozstvi(pol, true);
    }

    protected void validateMnozstvi(T pol, boolean bValidovatNasobkyMJ)
            throws WSValidationException {
        String propName = "mnozMj";
        boolean bNeedMnozstvi;
        String errMsgKey = null;
        String defaultErrMsgText = null;
        Modul modul = getModul();
        if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isInt() || modul.isObchod()) {
            bNeedMnozstvi = isTypObecnaOrKatalogova(pol);
            errMsgKey = "polDoklMnozstviPovinneProKatalAObec";
            defaultErrMsgText = "U obecné a katalogové položky nelze zadat nulové množství.";
            ParamProvider pp = getUctoProject().getParamProvider();
            Boolean povolitNuloveMnozstvi = pp.getBooleanValue(
                    ParamConstants.Parameter.POVOLIT_NULOVE_MNOZSTVI_NA_POLOZCE,
                    modul.getKod());
            // Zero quantity is allowed only when the parameter is explicitly true. A null
            // parameter keeps the quantity required.
            if (bNeedMnozstvi && (povolitNuloveMnozstvi != null) && povolitNuloveMnozstvi) {
                bNeedMnozstvi = false;
            }
        } else if (modul.isSkl()) {
            bNeedMnozstvi = false;
        } else {
            // Modules outside these groups are not supported by this validation and throw.
            throw modul.createUnsupportedOperationException();
        }
        // Only exactly 0.0 counts as missing. Negative quantities pass here.
        if (bNeedMnozstvi && (pol.getMnozMj() == 0.0d)) {
            String msg = getMessage(errMsgKey, defaultErrMsgText);
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        // A text item must keep a zero quantity in every module.
        boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());
        if (bTextPol && (pol.getMnozMj() != 0.0d)) {
            String msg = getMessage("polDoklTextPolNesmiMitMnozstvi",
                    "U textové položky nelze zadat množství.");
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        if (bValidovatNasobkyMJ) {
            try {
                checkMnozMjVsProdejNasobkyMj(pol, pol.getMnozMj(), true, false);
            } catch (WSValidationException ex) {
                // The multiple error is fired on mnozMj before being rethrown, so the field
                // carries the message.
                fireValidationResult(propName, 120, ex.getLocalizedMessage());
                throw ex;
            }
        }
        if (getDokladBL().isJednaPlusJednaActivated(pol.getDoklad(), null)
                && !checkPolozkaForJednaPlusJedna(pol)) {
            String msg = getMessage("polDoklMnozMjJednaPlusJednaError",
                    "Na dokladu položky je aktivní akce 1+1, množství nesmí být větší než jedna.");
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException("mnozMj", msg);
        }
        // The OK result is fired only after every quantity check has passed.
        fireOkValidationResult(propName);
    }

    @Override
    public boolean checkPolozkaForJednaPlusJedna(PolDokl p) {
        // Fees and storno items are exempt from the 1+1 limit, as are ceník items excluded from it
        // further down.
        if (isPoplatek(p) || p.isStornoPol()) {
            return true;
        }
        if ((p.getCenik() != null) && p.getCenik().isVyloucitZJednaPlusJedna()) {
            return true;
        }
        // Under an active 1+1 action the quantity must be exactly 1 or not positive. Zero and
        // negative quantities pass, and so does NaN, because !(NaN > 0) is true.
        return p.getMnozMj() == 1d || !(p.getMnozMj() > 0);
    }

    @Override
    public boolean checkPolozkaChybiKodPrenDphPriKonVykDph(PolDokl p, ClenKonVykDph clenDoklad) {
        // The code is reported as missing only when dphPren is empty, the item is not text, and
        // the transaction code is A1 or B1.
        if (p.getDphPren() != null) {
            return false;
        }
        if ("typPolozky.text".equals(p.getTypPolozkyK())) {
            return false;
        }
        String kodTransakce = null;
        // When the item copies its member from the document, the code is taken from the document's
        // member, not the item's own.
        if (p.isKopClenKonVykDph()) {
            kodTransakce = (clenDoklad != null ? clenDoklad.getKodTransakce() : null);
        } else {
            kodTransakce = (p.getClenKonVykDph() != null ? p.getClenKonVykDph().getKodTransakce()
                    : null);
        }
        if ((kodTransakce != null)
                && ("A1".equals(kodTransakce) || "B1".equals(kodTransakce))) {
            return true;
        }
        return false;
    }

    /**
     * Jestlize je zadan clen DPH s kodem kodPlneni.prenDanPov a stat DPH dokladu je CZ,
     * pak je nutne vyplnit i dphPren.
     * 
     * @return <code>true</code>, pokud dphPren chybi
     */
    public boolean checkJeVyplnenPrenDphProClenDph(T pol) {
        Doklad d = pol.getDoklad();
        // This returns true when dphPren is missing, and only if the property is active and the
        // document's VAT country is CZ.
        if (isActiveProperty("dphPren") && (pol.getClenDph() != null)
                && "kodPlneni.prenDanPov".equals(pol.getClenDph().getKodPlneniK())
                && (d.getStatDph() != null) && "CZ".equals(d.getStatDph().getKodDph())
                && (pol.getDphPren() == null)) {
            return true;
        }
        return false;
    }

    private void checkMnozMjVsProdejNasobkyMj(T pol, double mnozMj, boolean bValidation,
            boolean bFireResult) throws WSValidationException {
        Modul modul = getModul();
        // The multiple rule applies only to income movements in received invoicing, finance and
        // obchod, or to issue movements in the skl module. Every other combination accepts any
        // quantity.
        if (((modul.isFakturacePrijem() || modul.isFinance() || modul.isObchod())
                && isTypPohybuPrijem(pol))
                || (modul.isSkl() && isTypPohybuVydej(pol))) {
            Cenik c = pol.getCenik();
            // A ceník with prodejMj 0 sets no multiple rule and is skipped, which also avoids
            // dividing by zero.
            if ((c != null) && (c.getProdejMj() != 0.0d)) {
                // The quantity must be a whole multiple of the ceník's prodejMj. For example, with
                // prodejMj 6 and mnozMj 18, presne is 3.0, nejblizsi is 3 and diff is 0, so it
                // passes. With mnozMj 20, presne is about 3.33 and diff about 0.33, so it is
                // rejected. Both results go through roundFraction so that floating-point noise in
                // the division does not count as a remainder.
                double presne = WSMath.roundFraction(mnozMj / c.getProdejMj());
                int nejblizsi = (int) WSMath.round(presne);
                double diff = WSMath.roundFraction(presne - nejblizsi);
                if (diff != 0.0d) {
                    String msg = getMessage("polDoklMnozstviProdejNasobkyMjChyba",
                            "U ceníkové položky %p je nastaveno,\n že se má prodávat v násobcích %p MJ.", c.getNazev(),
                            c.getProdejMj());
                    throw new WSValidationException("mnozMj", msg);
                }
            }
        }
    }

    protected void validateBaleniProperties(T pol) throws WSValidationException, WSDaoException {
        String propName = "baleniId";
        boolean bValidateBaleniIdFilled = true;
        // An item that is already persistent is reloaded in a separate service session so it can
        // be compared with its stored state. Packaging checks are skipped only when that load
        // succeeds and the ceník is unchanged apart from its version.
        if (pol.isPersistent()) {
            // polozka se muze jiz nachazet v dokladu, tedy je persistent;
            // pokud jsou puvodni i novy cenik stejne (bez ohledu na verzi), neni treba
            // validovat
            WSBaseService bsNewSession = new WSBaseService(7004, null, getProject());
            try {
                PolSkladBLImpl polSkladBLNewSession = ((PolSkladBLImpl) bsNewSession
                        .getMasterVoBL());
                PolSklad polNewSession = (PolSklad) polSkladBLNewSession.findByPk(pol.getId());
                if ((polNewSession != null)
                        && Cenik.equalsIgnoreVersion(pol.getCenik(), polNewSession.getCenik())) {
                    bValidateBaleniIdFilled = false;
                }
            } catch (WSDaoException e) {
                // pri vyjimce nebude bValidateBaleniIdFilled nastaveno na false
            } finally {
                // The extra session is closed in finally, whether or not findByPk throws.
                bsNewSession.close();
            }
        }
        Cenik cenik = pol.getCenik();
        if (bValidateBaleniIdFilled) {
            if (isTypKatalogova(pol)) {
                if (cenik != null) {
                    validateBaleniExists(pol, cenik);
                    validateBaleniDefined(pol, cenik);
                }
            }
        }
        fireOkValidationResult(propName);
        propName = "mnozBaleni";
        // A number of packages is required only for a katalog item with a chosen packaging and a
        // positive quantity. A zero or negative quantity needs no count.
        if (isTypKatalogova(pol) && (pol.getBaleniId() != 0) && (pol.getMnozMj() > 0.0d)
                && (pol.getMnozBaleni() == 0.0d)) {
            String msg = getMessage("polDoklPocetBaleniPovinnyProKatalSBalenimi",
                    "U katalogové položky s vybraným balením nelze zadat nulový počet balení.");
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    private void validateBaleniDefined(T pol, Cenik cenik) throws WSValidationException {
        // A ceník with at least one filled packaging forces a choice, and baleniId 0 means none
        // was chosen.
        if ((cenik.getVyplnenaBaleni().length > 0) && (pol.getBaleniId() == 0)) {
            String msg = getMessage(
                    "polDoklBaleniPovinneProKatalSBalenimi",
                    "U katalogové položky (kód: %p) s předdefinovanými "
                            + "baleními musíte zvolit nějaké balení.", cenik.getKod());
            fireValidationResult("baleniId", 120, msg);
            throw new WSValidationException("baleniId", msg);
        }
    }

    /**
     * Provede povinne kontroly DPH pokud je potreba.
     *
     * @param pol
     * @throws WSValidationException
     * @throws WSDaoException
     */
    protected void validateDphProperties(T pol) throws WSValidationException, WSDaoException {
        Modul modul = getModul();
        boolean bNeedDph = isDphRequired(pol);
        String propName = "sazbaDph";
        if (bNeedDph && (pol.getSazbaDph() == null)) {
            String msg = getMessage("polDoklSazbaDphPovinnaProNetext",
                    "U netextové položky musíte zvolit sazbu DPH.");
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
        propName = "typCenyDphK";
        if (bNeedDph && (isTypKatalogova(pol) || isTypObecna(pol))) {
            if (pol.getTypCenyDphK() == null) {
                String msg = getMessage("polDoklVyplnitTypCenyDPH",
                        "U netextové položky musíte zvolit typ ceny DPH.");
                fireValidationResult(propName, 120, msg);
                throw new WSValidationException(propName, msg);
            }
        }
        fireOkValidationResult(propName);
        // Členění DPH is required only in modules that support VAT legislation.
        if (modul.isDphLegislativaSupported()) {
            propName = "clenDph";
            if (bNeedDph && (pol.getClenDph() == null)) {
                String msg = getMessage("polDoklCleneniDphPovinneProNetext",
                        "U netextové položky musíte zvolit členění DPH.");
                fireValidationResult(propName, 120, msg);
                throw new WSValidationException(propName, msg);
            }
            fireOkValidationResult(propName);
        }
    }

    /**
     * Validuje pouze doklady z faktur vydanych nebo faktur prijatych.
     *
     * @param pol
     * @throws WSValidationException
     * @throws WSDaoException
     */
    protected void validateDobropis(T pol) throws WSValidationException, WSDaoException {
        Modul modul = getModul();
        if (modul.isFav() || modul.isFap()) {
            if (getDokladBL().isDobropis(pol.getDoklad())
                    && (isTypKatalogova(pol) || isTypObecna(pol))) {
                String propName = "mnozMj";
                // A credit note needs a strictly negative quantity, so zero is rejected too.
                if (pol.getMnozMj() >= 0d) {
                    String msg = getMessage("polDoklDobropisChybaZaporneMnozstvi",
                            "U dobropisu musí být zadáno záporné množství.");
                    fireValidationResult(propName, 120, msg);
                    throw new WSValidationException(propName, msg);
                }
                fireOkValidationResult(propName);
            }
        }
    }

    @Override
    public Optional<String> getImportCollectionItemError(WSValueObject vo,
            Class<?> collectionItemClass) {
        // An error from the superclass takes precedence over the serial number check.
        Optional<String> error = super.getImportCollectionItemError(vo, collectionItemClass);
        if (error.isPresent()) {
            return error;
        }
        if (VyrobniCislo.class.isAssignableFrom(collectionItemClass)) {
            T polDokl = (T) vo;
            String duvod = getNewOrDeleteVyrobniCisloError(polDokl);
            if (duvod != null) {
                return Optional.ofNullable(getMessage("importXmlNeniMoznePridatVyrobniCislo",
                        "Není možné přiřadit výrobní číslo k položce č. %p: %p - %p. %p",
                        polDokl.getCisRad(), polDokl.getKod(), polDokl.getNazev(), duvod));
            }
        }

        return Optional.empty();
    }

    /**
     * Vysledek zda je povoleno pridat nebo smazat výrobní čísla
     * 
     * @param polDokl
     * @return pokud vraci null, zmena povolena, jinak zprava
     */
    public String getNewOrDeleteVyrobniCisloError(PolDokl polDokl) {
        // Serial numbers on an item not yet persisted can always be added or removed.
        if (!polDokl.isPersistent()) {
            return null;
        }
        String result = null;
        // Only documents implementing WSEetable are checked. For others the change is always
        // allowed.
        Doklad dEet = polDokl.getDoklad() instanceof WSEetable ? polDokl.getDoklad() : null;
        if (dEet != null) {
            DokladBLImpl doklBL;
            int formId = DokladBLImpl.getFormIdForVO(dEet);
            doklBL = (DokladBLImpl) getVoBL(formId);
            boolean bUhrazen = doklBL.isDokladUhrazenOrSparovan(dEet);
            boolean bOdeslanEET = doklBL.isDokladOdeslanEet(dEet);
            if (bOdeslanEET || bUhrazen) {
                // When a document is both sent to EET and paired, the EET message is reported.
                result = bOdeslanEET ? getMessage("dokladOdeslanEet", "Doklad je odeslán do EET.")
                        : getMessage("dokladSparovan", "Doklad spárován.");
            }
            // The link to an auxiliary document is checked only when no earlier reason was found.
            if (result == null && doklBL.hasPomocnyDoklad(dEet)) {
                result = getMessage("dokladVeVazbeNaPomocny",
                        "ve vazbě s dokladem na uplatnění nebo vrácení DPH");
            }
        }
        return result;
    }

    public void postValTypPolozkyK(T pol, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "typPolozkyK";
        String newTypPolozkyK = newPropState.stringValue();
        String oldTypPolozkyK = oldPropState.stringValue();
        LOG.trace("Postval {} old: {} new: {} [{}]", propName, oldTypPolozkyK, newTypPolozkyK, pol);
        // The new type is recorded even when it is null, before the early return.
        setLastTypPolozky(newTypPolozkyK, true);
        if (newTypPolozkyK == null) {
            fireOkPostValidationResult(propName);
            return;
        }
        try {
            refreshByTypPolozkyK(pol, newTypPolozkyK, oldTypPolozkyK);
        } catch (WSDaoLocalizedException e) {
            // A localized DAO error becomes a validation failure on typPolozkyK, with the cause
            // kept.
            throw new WSValidationException(propName, "Problem with validation", e);
        }
        fireOkPostValidationResult(propName);
    }

    public void refreshByTypPolozkyK(T pol, String newTypPolozkyK, String oldTypPolozkyK)
            throws WSValidationException, WSDaoLocalizedException {
        if (newTypPolozkyK == null) {
            return;
        }
        boolean bObecnaPol = "typPolozky.obecny".equals(newTypPolozkyK);
        boolean bKataPol = "typPolozky.katalog".equals(newTypPolozkyK);
        boolean bUcetniPol = "typPolozky.ucetni".equals(newTypPolozkyK);
        boolean bTextPol = "typPolozky.text".equals(newTypPolozkyK);
        if (!bKataPol) {
            Cenik oldCenik = pol.getCenik();
            // The ceník is cleared before refreshProtiUcetByCenik, so the counter account sees the
            // old ceník and the new null one.
            pol.setCenik(null);
            fireOkPostValidationResult("cenik");
            refreshProtiUcetByCenik(pol, oldCenik, pol.getCenik());
            pol.setSklad(null);
            pol.setBaleniId(0);
            pol.setMnozBaleni(0d);
            pol.setCenaMjProdej(0.0d);
            pol.setCenaMjCenikTuz(0.0d);
            if (isPoplatkySupported()) {
                getPoplatkyHelper().removeAllPoplatky(pol);
            }
        }
        // Only obecná items keep their code.
        if (bKataPol || bTextPol || bUcetniPol) {
            pol.setKod(null);
        }
        // Text and účetní items carry no quantity or unit.
        if (bTextPol || bUcetniPol) {
            pol.setEanKod(null);
            pol.setMnozMj(0.0d);
            pol.setMj(null);
        }
        // nulovani pro vse krome obecne a katalogove polozky
        if (!bObecnaPol && !bKataPol) {
            pol.setTypCenyDphK(null);
            pol.setCenaMj(0.0d);
            if (isSlevaSupported()) {
                pol.setSlevaPol(0);
                pol.setUplSlevaDokl(false);
            }
        } else if ("typPolozky.ucetni".equals(oldTypPolozkyK)
                || "typPolozky.text".equals(oldTypPolozkyK)) {
            // pri prechodu z ucetni nebo textove polozky je lepsi strategie dat
            // puvodni defaultni hodnotu
            pol.setTypCenyDphK(lastTypCenyDphK);
            if (isSlevaSupported()) {
                pol.setUplSlevaDokl(true);
            }
        }
        // A text item loses all VAT settings and amounts, in both local and foreign currency.
        if (bTextPol) {
            pol.setSazbaDph(null);
            fireOkPostValidationResult("sazbaDph");
            pol.setTypSzbDphK(null);
            pol.setSzbDph(0);
            pol.setClenDph(null);
            // default hodnotu
            pol.setKopClenDph(false);
            pol.setClenKonVykDph(null);
            // default hodnotu
            pol.setKopClenKonVykDph(false);
            pol.setSumZkl(0d);
            pol.setSumDph(0d);
            pol.setSumCelkem(0d);
            pol.setSumZklMen(0d);
            pol.setSumDphMen(0d);
            pol.setSumCelkemMen(0d);
            pol.setPoznam(null);
        }
        // nulovani pro vse krome obecne a katalogove polozky
        if (!bObecnaPol && !bKataPol) {
            pol.setObjem(0.0d);
            pol.setMjObjem(null);
        }
        // nulovani pro vse krome katalogove polozky
        if (!bKataPol) {
            pol.setCenJednotka(0d);
            pol.setDodavatel(null);
        }
        // nulovani pro vse krome obecne a katalogove polozky
        if (!bObecnaPol && !bKataPol) {
            pol.setTypVypCenyK(null);
            pol.setCenaMjNakup(0.0d);
            pol.setCenaMjProdej(0.0d);
            pol.setCenaMjCenikTuz(0.0d);
            pol.setProcZakl(0.0d);
            pol.setSlevaMnoz(0d);
            pol.setZaokrJakK(null);
            pol.setZaokrNaK(null);
        }
        if (bTextPol || bUcetniPol) {
            pol.setSarze(null);
            pol.setExpirace(null);
            pol.setDodavatel(null);
            pol.setStavUzivK(null);
            pol.setObjednatK(null);
            pol.setRezervovat(false);
            pol.setMnozMjPlan(0d);
            pol.setMnozMjReal(0d);
        }
        // nulovani pro textovou polozku
        if (bTextPol) {
            pol.setZklMdUcet(null);
            pol.setZklDalUcet(null);
            pol.setDphMdUcet(null);
            pol.setDphDalUcet(null);
            pol.setTypUcOp(null);
            pol.setStredisko(null);
            pol.setCinnost(null);
            pol.setZakazka(null);
            pol.setKopZklMdUcet(false);
            pol.setKopZklDalUcet(false);
            pol.setKopDphMdUcet(false);
            pol.setKopDphDalUcet(false);
            pol.setKopTypUcOp(false);
            pol.setKopStred(false);
            pol.setKopCinnost(false);
            pol.setKopZakazku(false);
            pol.setKopKlice(false);
        }
        // obnoveni puvodnich defaultu po prechodu z textove polozky
        if (!bTextPol) {
            if ("typPolozky.text".equals(oldTypPolozkyK)) {
                // z textove polozky prechazim na obecnou/katalogovou/ucetni
                // polozku, nastavim vychozi hodnoty jako u nove polozky
                initAllPolDoklDefaults(pol, newTypPolozkyK);
            }
        }
        try {
            // Stock cards are reloaded for the current ceník, which is already null for every type
            // except katalog. A database error becomes a post-validation failure on typPolozkyK.
            loadSkladoveKarty(pol, pol.getCenik(), newTypPolozkyK);
        } catch (WSDaoException ex) {
            String msg = getMessage(
                    "skladKartaDbChybaHledaniKCeniku",
                    "Při databázovém čtení skladových karet příslušných k ceníku nastala chyba.");
            firePostValidationResult("typPolozkyK", 120, msg);
            throw new WSValidationException("typPolozkyK", msg, ex);
        }
        // refresh fieldů souvisejících s UCETNI
        refreshUcetni(pol, pol.getDoklad().isUcetni(), newTypPolozkyK);
    }

}
