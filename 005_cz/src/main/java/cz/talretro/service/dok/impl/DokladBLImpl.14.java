package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.codecrete.qrbill.generator.Payments;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL,
        UdalostableBL {


    public boolean checkStavSkladu(T d, List<Integer> polIds, boolean ignoreReserved, boolean onlyTransient) throws WSDaoException, WSBusinessException {
        boolean saveOK = true;
        // Only warehouse issue documents are checked; any other document always passes. The loop
        // stops at the first item with too little stock.
        if (isSkladVydej(d)) {
            Map<PolDokl, Double> stavy = getStavySkladu(d, polIds, onlyTransient);
            for (PolDokl polDokl : stavy.keySet()) {
                // The quantity still to be issued is the ordered amount minus what is already
                // realised. For example, 10 ordered with 4 realised needs 6, so a stock of 5 fails
                // the check.
                if (polDokl.getMnozMj() - polDokl.getMnozMjReal() > stavy.get(polDokl)) {
                    saveOK = false;
                    break;
                }
            }
        }
        return saveOK;
    }


    /**
     * Returns an empty string, not null, when no item fails. Messages for the purchase-price and
     * min-margin checks are joined with line breaks.
     */
    public String getProdejPodMinMarziErrorMessage(T d) throws WSDaoLocalizedException {
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
        String msg = null;
        String celkMsg = "";
        boolean prvni = true;
        for (PolDokl pol : d.getPolozkyDokladu()) {
            if (polDoklBL.isTypKatalogova(pol)) {
                msg = polDoklBL.checkCenaMjVsNakupCena(pol);
                if (msg != null) {
                    if (!prvni) {
                        celkMsg += "\n";
                    } else {
                        prvni = false;
                    }
                    celkMsg += (getMessage("doklProdejPodMinMarziPolozka", "Položka č. %p:", new Object[]{pol.getCisRad()}) + " " + msg);
                }
                // The refresh runs after the purchase-price check and before the min-margin check,
                // so only the second check sees the refreshed price-difference properties.
                polDoklBL.refreshCenovyRozdilProps(pol);
                msg = polDoklBL.checkCenaMjVsMinMarze(pol);
                if (msg != null) {
                    if (!prvni) {
                        celkMsg += "\n";
                    } else {
                        prvni = false;
                    }
                    celkMsg += (getMessage("doklProdejPodMinMarziPolozka", "Položka č. %p:", new Object[]{pol.getCisRad()}) + " " + msg);
                }
            }
        }
        return celkMsg;
    }

    public boolean zkontrolujOsobUpravaDph(T d) {
        boolean ok = true;
        // osobitná úprava DPH je u faktur přípustná jen pro slovenský stát DPH
        if (("FAV".equals(d.getModul()) || "FAP".equals(d.getModul())) && d instanceof DoklFak
                && ((DoklFak) d).isOsobUpravaDph()) {
            ok = false;
            // Under Slovak legislation with SK as VAT state, the special VAT treatment is allowed
            // only with no state, an SK state, or domestic UZP. Under other legislation, an SK VAT
            // state alone is enough. Modules other than FAV/FAP, or non-invoice documents, always
            // pass.
            if (getUctoProject().isSlovenskaLegislativa() && "SK".equals(d.getStatDph().getKodDph())) {
                if (d.getStat() == null || "SK".equals(d.getStat().getKodDph()) || d.isUzpTuzemsko()) {
                    ok = true;
                }
            } else if ("SK".equals(d.getStatDph().getKodDph())) {
                ok = true;
            }
        }
        return ok;
    }

    public boolean zkontrolujEditovanePolozkyDobropisu(T d) {
        boolean ok = true;
        int auto = 0;
        int edit = 0;
        for (PolDokl polDokl : d.getDatovePolozkyDokladuBezText()) {
            if (polDokl.getIdPolDobropis() != null) {
                auto++;
            } else {
                edit++;
            }
            // Fails as soon as the items mix generated credit-note items (with idPolDobropis) and
            // manually entered ones. Text items are ignored, and a document with no items passes.
            if (auto > 0 && edit > 0) {
                ok = false;
                break;
            }
        }
        return ok;
    }


    private List<PolDokl> getEditovanePolozkyDobropisu(T d) {
        List<PolDokl> polDokls = new ArrayList<PolDokl>();
        for (PolDokl polDokl : d.getDatovePolozkyDokladuBezText()) {
            if (polDokl.getIdPolDobropis() == null) {
                polDokls.add(polDokl);
            }
        }
        return polDokls;
    }

    public String getEditovanePolozkyDobropisuMessage(T d) {
        String headMsg = getMessage("doklDobropisAutoManul", "Doklad obsahuje dobropisující položky s ruční změnou ceníku. Tyto položky nebudou automaticky upraveny dle ceny dobropisované položky:");
        List<PolDokl> dokls = getEditovanePolozkyDobropisu(d);
        return getChybnePolozkyMsg(dokls, headMsg, null);
    }

    public String getNevyplnenePrenDphProClenDphMsg(T d) {
        String msg = null;
        List<PolDokl> pols = getNevyplnenePrenDphProClenDph(d);
        // Returns null, not an empty string, when every item has the code filled.
        if (!pols.isEmpty()) {
            String header = getMessage("doklNevyplnenePrenDphProClenDph", "Je vybrán řádek DPH s kódem plnění Přenesená daňová povinnost, ale doklad obsahuje položky, kde tento kód není vyplněn:");
            msg = getChybnePolozkyMsg(pols, header, null);
        }
        return msg;
    }

    private List<PolDokl> getNevyplnenePrenDphProClenDph(T d) {
        List<PolDokl> polDokls = new ArrayList<PolDokl>();
        for (PolDokl polDokl : d.getDatovePolozkyDokladuBezText()) {
            if (((PolDoklBLImpl) getPolDoklBL()).checkJeVyplnenPrenDphProClenDph(polDokl)) {
                polDokls.add(polDokl);
            }
        }
        return polDokls;
    }

    /**
     * Zjistí, zda je hodnota aktuální v dokumentu shodná s hodnotou z původního kopírovaného šablonového dokumentu
     * neboli můžeme provést znovu nastavení hodnoty z nového šablonového dokumentu.
     *
     * @param actualValue      aktuální hodnota v dokumentu
     * @param newTemplateValue hodnota v novém šabl. dok.
     * @param oldTemplateValue původní hodnota v šabl. dok
     * @return true, pokud hodnota v aktuálním dokumentu odpovídá hodnotě původního šabl. dokladu
     */
    public boolean canRewrite(String actualValue, String newTemplateValue, String oldTemplateValue) {
        return WSValidationUtil.compareTo(actualValue, oldTemplateValue);
    }

    /**
     * Zjistí, zda je hodnota aktuální v dokumentu shodná s hodnotou z původního kopírovaného šablonového dokumentu
     * neboli můžeme provést znovu nastavení hodnoty z nového šablonového dokumentu
     *
     * @param actualValue      aktuální hodnota v dokumentu
     * @param newTemplateValue hodnota v novém šabl. dok.
     * @param oldTemplateValue původní hodnota v šabl. dok
     * @return true, pokud hodnota v aktuálním dokumentu odpovídá hodnotě původního šabl. dokladu
     */
    public boolean canRewrite(double actualValue, double newTemplateValue, double oldTemplateValue) {
        // Uses exact double equality, so values differing only in the last bits count as changed.
        return actualValue == oldTemplateValue;
    }

    /**
     * Zjistí, zda je hodnota aktuální v dokumentu shodná s hodnotou z původního kopírovaného šablonového dokumentu
     * neboli můžeme provést znovu nastavení hodnoty z nového šablonového dokumentu
     *
     * @param actualValue      aktuální hodnota v dokumentu
     * @param newTemplateValue hodnota v novém šabl. dok.
     * @param oldTemplateValue původní hodnota v šabl. dok
     * @return true, pokud hodnota v aktuálním dokumentu odpovídá hodnotě původního šabl. dokladu
     */
    public boolean canRewrite(WSValueObject actualValue, WSValueObject newTemplateValue, WSValueObject oldTemplateValue) {
        // Compares the objects while ignoring their version.
        return WSValueObject.equalsIgnoreVersion(actualValue, oldTemplateValue);
    }

    @Override
    public boolean isFirmaPlatceDph(Doklad doklad) {
        // The company's own flag wins. Without a company, the result depends on a filled VAT id
        // (or DIC) only when the parameter is on; otherwise it is false.
        if (doklad.getFirma() != null) {
            return doklad.getFirma().isPlatceDph();
        } else {
            //zakaznik v implementaci nastaven neni
            //pokud je zapnuta volba platce dph podle zadaneho cisla DIC, tak vejdeme
            if (getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.PLATCE_DPH_PODLE_VYPLNENEHO_DIC)) {
                if (getUctoProject().isVatIdSupported()) {
                    return !WSValidationUtil.isBlank(doklad.getVatId());
                }
                return !WSValidationUtil.isBlank(doklad.getDic());
            }
        }
        return false;
    }

    public void validateForService(T d) throws WSValidationException, WSDaoException {
        validate(d);
        // The document itself is validated before its items, and the first exception stops the
        // whole run.
        for (PolDokl polDokl : d.getPolozkyDokladu()) {
            getPolDoklBL().validate(polDokl);
        }
    }

    @Override
    public void validate(T d) throws WSValidationException, WSDaoException {
        super.validate(d);
        Modul modul = getModul();

        String propName = "";

        try {
            // Accounting documents validate the date under "datUcto", others under "datVyst"; the
            // same name is used for reporting.
            propName = d.isUcetni() ? "datUcto" : "datVyst";
            validateDatumDokladu(d.getDatumDokladu(), propName);
            fireOkValidationResult(propName);
        } catch (WSValidationException ve) {
            // The result is reported for the property first and then the same exception is
            // rethrown, so the caller still stops on an invalid date.
            fireValidationResult(ve.getPropertyName(), 120, ve.getMessage());
            throw ve;
        }

        List<String> propertiesToValidate = getValidatedPropertiesNamesList();
        // partitioningBy always creates both the true and false keys, so get(false) and get(true)
        // below are never null, only possibly empty.
        Map<Boolean, List<String>> partitionedMap = propertiesToValidate.stream().collect(Collectors.partitioningBy(p -> "clenDph".equals(p) || "clenKonVykDph".equals(p)));
        // platnost číselníků k datu dokladu (mimo řádky DPH a konVykDph)
        validatePlatnostCiselniku(d, d.getDatumDokladu(), partitionedMap.get(false), true);
        // platná DUZP u řádku DPH (+konVykDph)
        validatePlatnostCiselniku(d, d.getDatumDokladuProDph(), partitionedMap.get(true), false);

        propName = "cisDosle";
        // Received number is required only for accounting documents of the FAP module outside DACH
        // legislation.
        if (WSValidationUtil.isBlank(d.getCisDosle()) && modul.isFap() && d.isUcetni() && !getProject().isDachLegislativa()) {
            String msg = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[]{getPropertyTitle("cisDosle")});
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);

        validateCisloDokladu(d);
        validateVarSym(d);

        propName = "datSplat";
        if (d.getDatSplat() == null
                && modul.isFap()
                && d.isUcetni()
        ) {
            String msg = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[]{getPropertyTitle("datSplat")});
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);

        // <!-- Validování DPH legislativních údajů -->
        if (modul.isDphLegislativaSupported()) {
            validateDphProperties(d, propName);
        }

        if (modul.isDphSupported()) {
            if (isPlatceDph(d)) {
                if (d.getDatSazbyDph() == null) {
                    String msg = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[]{getPropertyTitle("datSazbyDph")});
                    fireValidationResult("datSazbyDph", 120, msg);
                    throw new WSValidationException(propName, msg);
                }
            }
        }
        fireOkValidationResult("datSazbyDph");

        if (isCiziMena(d)) {
            propName = "kurz";
            // An exchange rate of exactly 0.0 is treated as not filled.
            if (d.getKurzZaJednotku() == 0.0) {
                String msg = getMessage("dokladKurzPovinny", "U dokladu v cizí měně musí být vyplněn kurz.");
                fireValidationResult(propName, 120, msg);
                throw new WSValidationException(propName, msg);
            } else {
                fireOkValidationResult(propName);
            }
        }
        // Each following step throws on its first error, so this order decides which error the
        // user sees when several apply.
        validateSklad(d);

        validatePolozkyJednaPlusJedna(d);

        validateClenDph(d);

        validateClenKonVykDph(d);

        validatePolozkyKonVykDph(d);

        validateEet(d);

        validateTypCenyDphK(d, true);

        validateTypDokl(d);

        validateTypPohybuK(d);

        validateTaxKeys(d);

        validateFirma(d, true);
    }

    private void validateTaxKeys(T d) throws WSValidationException, WSDaoException {
        if (!isTaxKeyUsed()) {
            return;
        }
        TaxKeyBLImpl taxKeyBl = TaxKeyBLImpl.instance(this);

        for (TypSazby typSazby : TypSazby.values()) {
            TaxKey taxKey = d.getTaxKey(typSazby);

            String propertyName = TaxKeyBLImpl.getTaxKeyPropertyNameForVat(typSazby);
            if (taxKey != null) {
                Optional<TaxKeyItem> taxKeyItem = taxKeyBl.getTaxKeyItem(taxKey, d.getDatumDokladu());
                // A missing tax key item for the document date is only reported with level 110; no
                // exception is thrown here, so validation continues.
                if (taxKeyItem.isEmpty()) {
                    fireValidationResult(propertyName, 110, getMessage("noTaxKeyItemValid", "Pro datum dokladu neexistuje platná položka daňového klíče."));
                }
                String typPlneniK = taxKey.getTypPlneniK();
                List<String> validTypyPlneni = getTaxKeyTypyPlneni(d);
                if (!validTypyPlneni.contains(typPlneniK)) {
                    String msg = getMessage("taxKeyPlneniInvalidDoklad", "Pro tento doklad lze použít daňové klíče pouze s typy plnění [%p].", new Object[]{validTypyPlneni.stream().map(this::getDialTextOrKey).collect(Collectors.joining(", "))});
                    fireAndThrowError(propertyName, msg, WSValidationConstants.ValidationType.VALIDATION);
                }
                // A tax key without a rate type is accepted for every rate; only a differing rate
                // type fails.
                if (taxKey.getTypSzbDphK() != null && !taxKey.getTypSzbDphK().equals(typSazby.getTypSazbyK())) {
                    String error = getMessage("taxKeySazbaInvalid", "Typ sazby DPH daňového klíče musí být %p.", new Object[]{getDialTextOrKey(typSazby.getTypSazbyK())});
                    fireAndThrowError(propertyName, error, WSValidationConstants.ValidationType.VALIDATION);
                }
            }
        }
    }


    public void validateTypPohybuK(T doklad) throws WSValidationException, WSDaoException {
        if (!getModul(doklad).isTypPohybuSupported()) {
            return;
        }
        String typPohybuKProperty = "typPohybuK";
        // For a stored document whose movement type may no longer change, the stored copy is
        // loaded through a separate BL instance. This compares against the stored value rather
        // than the edited entity; try-with-resources closes that instance.
        if (doklad.isPersistent() && !this.isTypPohybuChangePossible(doklad)) {
            try (DokladBLImpl<T> dokladBLNewSession = (DokladBLImpl<T>) WSBLFactory.createBL(this.getFormId(), getUctoProject())) {
                T dokladNewSession = dokladBLNewSession.findByPk(doklad.getId());
                if (dokladNewSession == null) {
                    String msg = getMessage("dokladNenalezen", "Doklad nebyl v datovém zdroji nalezen.");
                    fireValidationResult(typPohybuKProperty, 120, msg);
                    throw new WSValidationException(typPohybuKProperty, msg);
                } else {
                    if (!dokladNewSession.getTypPohybuK().equals(doklad.getTypPohybuK())) {
                        String msg = getMessage("doklSkladDosloKeZmeneTypuPohybu", "Došlo ke změně typu pohybu a proto doklad nepůjde uložit.");
                        fireValidationResult(typPohybuKProperty, 120, msg);
                        throw new WSValidationException(typPohybuKProperty, msg);
                    }
                    fireOkValidationResult(typPohybuKProperty);
                }
            }
        } else {
            fireOkValidationResult(typPohybuKProperty);
        }
    }

    private void validateCisloDokladu(T d) throws WSValidationException {
        String propName = "kod";
        if (getProject().isSvycarskaLegislativa() && getModul().isFakturaceOrTaxPrijem()) {
            String kodDokladuBezAlfaZnaku = createVarSym(d.getKod());
            // The limit of 16 applies to the value derived from the code by createVarSym, not to
            // the code itself.
            if (kodDokladuBezAlfaZnaku.length() > 16) {
                String msg = getMessage("cisloDokladuPrilisDlouhe", "Číslo dokladu po odebrání písmen nesmí být delší než 16 znaků.");
                firePostValidationResult(propName, 120, msg);
                throw new WSValidationException(propName, msg);
            }
        }
    }

    private void validateVarSym(T d) throws WSValidationException {
        String propName = "varSym";
        String varSym = d.getVarSym();
        String msg = "";
        boolean isChLeg = getProject().isSvycarskaLegislativa();
        //pokud je vyplněn běžný iban, tak variabilní symbol není povinný
        boolean hasNormalIban = d.getBankovniUcet() != null && !WSStringUtils.isEmpty(d.getBankovniUcet().getIban()) && !Payments.isQRIBAN(d.getBankovniUcet().getIban());
        // In Swiss legislation the symbol is required on received invoices unless a bank account
        // with an ordinary (non-QR) IBAN is filled. Elsewhere it is required only on accounting
        // documents of the FAP module.
        boolean isVSShouldBeFilledInChLeg = isChLeg && getModul().isFakturacePrijem() && !hasNormalIban;
        boolean isVSShouldBeFilledInNotChLeg = !isChLeg && getModul().isFap() && d.isUcetni();
        boolean isVarSymBlank = WSValidationUtil.isBlank(varSym);
        if (isVarSymBlank && (isVSShouldBeFilledInNotChLeg || isVSShouldBeFilledInChLeg)) {
            msg = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", new Object[]{getPropertyTitle("varSym")});
        }
        // The Swiss format checks run only on a filled symbol. The blank check above needs a blank
        // one, so the two branches never both set msg.
        if (!isVarSymBlank && isChLeg && getModul().isFakturace()) {
            msg = validateVarSymCh(d);
        }
        if (!WSStringUtils.isEmpty(msg)) {
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    private String validateVarSymCh(T d) {
        String msg = null;
        String varSym = d.getVarSym();
        boolean isFilledIban = d.getBankovniUcet() != null && !WSStringUtils.isEmpty(d.getBankovniUcet().getIban());
        // Each later check assigns msg again, so when several checks fail only the last message is
        // returned.
        if (varSym.matches("(?s).*\\s.*")) {
            msg = getMessage("varSymObsahujeMezery", "Variabilní symbol obsahuje mezery.");
        }
        // A QR-IBAN, or any 27-character symbol, means the symbol must be a valid QR reference.
        // Otherwise a symbol starting with "rf" in any case must be a valid ISO 11649 creditor
        // reference.
        if ((isFilledIban && Payments.isQRIBAN(d.getBankovniUcet().getIban())) || varSym.length() == 27) { // pokud se jedná o QR iban je VS nahrazen QR number
            if (!Payments.isValidQRReference(varSym)) {
                msg = getMessage("varSymVeFormatuQRReferenceNumberNeniValidni", "Variabilní symbol není validní QR referenční číslo.");
            }
        } else if (varSym.toLowerCase().startsWith("rf")) {
            if (!Payments.isValidISO11649Reference(varSym)) {
                msg = getMessage("varSymVeFormatuCreditorReferenceNumberNeniValidni", "Variabilní symbol začínající znaky \"RF\" není validní číslo věřitele.");
            }
        }
        return msg;
    }

    @Override
    public String validateClenDph(final T d, final ClenDph clenDph) throws WSDaoException {
        String msg = null;
        final Stat statDph = d.getStatDph();
        final Modul modul = getModul();
        // Returns null (no error) when the module has no VAT legislation or when the row or the
        // VAT state is missing.
        if (!modul.isDphLegislativaSupported() || clenDph == null || statDph == null) {
            return msg;
        }
        // When this test holds, the row must belong to the document's VAT state. Otherwise it must
        // belong to the legislative state.
        if (getUctoProject().isNotPlneniOssAStatEuASupportedDph(statDph, d.getDatumDokladuProDph(), d.getTypUcOp())) {
            if (!WSValueObject.equalsIgnoreVersion(statDph, clenDph.getStat())) {
                msg = getMessage("dokladClenDphNesouhlasiStatDph", "Zvolený řádek DPH nepřísluší státu DPH dokladu.");
            }
        } else {
            // The legislative state is taken for the current time, not for the document date.
            Stat statLegislativa = getUctoProject().getStatLegislativa(Calendar.getInstance());
            if (!WSValueObject.equalsIgnoreVersion(statLegislativa, clenDph.getStat())) {
                msg = getMessage("dokladClenDphNesouhlasiStatDphLegis", "Zvolený řádek DPH nepřísluší státu legislativy.");
            }
        }
        return msg;
    }

    private void validateClenDph(T d) throws WSValidationException, WSDaoException {
        String propName = "clenDph";
        final String msg = validateClenDph(d, d.getClenDph());
        if (msg != null) {
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    @Override
    public String validateClenKonVykDph(final T d, final ClenKonVykDph clenKonVykDph) throws WSDaoException {
        String msg = null;
        final Stat statDph = d.getStatDph();
        final Modul modul = getModul();
        if (!modul.isDphLegislativaSupported() || clenKonVykDph == null || statDph == null) {
            return msg;
        }
        // Same rule as for the VAT row: the document's VAT state or, otherwise, the legislative
        // state as of now.
        if (getUctoProject().isNotPlneniOssAStatEuASupportedDph(statDph, d.getDatumDokladuProDph(), d.getTypUcOp())) {
            if (!WSValueObject.equalsIgnoreVersion(statDph, clenKonVykDph.getStat())) {
                msg = getMessage("dokladKonVykDphNesouhlasiStatDph", "Zvolený řádek kontrolního hlášení nepřísluší státu DPH dokladu.");
            }
        } else {
            Stat statLegislativa = getUctoProject().getStatLegislativa(Calendar.getInstance());
            if (!WSValueObject.equalsIgnoreVersion(statLegislativa, clenKonVykDph.getStat())) {
                msg = getMessage("dokladKonVykDphNesouhlasiStatDphLegis", "Zvolený řádek kontrolního hlášení nepřísluší státu legislativy.");
            }
        }
        return msg;
    }

    private void validateClenKonVykDph(T d) throws WSValidationException, WSDaoException {
        String propName = "clenKonVykDph";
        final String msg = validateClenKonVykDph(d, d.getClenKonVykDph());
        if (msg != null) {
            fireValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }
}
