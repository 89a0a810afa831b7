package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.ZamekException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.autopol.DorovnaniPolDoklGenerator;
import cz.talretro.service.dok.impl.autopol.KorekceRekapitulaceDph;
import cz.talretro.service.dok.impl.autopol.KorekceRekapitulaceDphOdpoctu;
import cz.talretro.service.dok.impl.autopol.PolDoklGenerator;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VyrobniCislaCache;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unchecked")
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

    public boolean fillZaokrouhleniDokladuFormaUhradyTest(T d) {
        return fillZaokrouhleniDokladuFormaUhrady(cloneVoWithOwnsCollectionOfItems(d));
    }

    private String getDokladZaokrouhleniSettings(T d) {
        if (!(d instanceof WSRoundable)) {
            return "";
        }
        WSRoundable r = (WSRoundable) d;
        // Six settings are joined between pipes, e.g. "|a|b|c|d|e|true|". A null getter appears as
        // "null", and a doklad that is not WSRoundable gives "".
        return new StringBuilder()
                .append("|").append(r.getMetodaZaokrDoklK())
                .append("|").append(r.getZaokrJakSumK())
                .append("|").append(r.getZaokrNaSumK())
                .append("|").append(r.getZaokrJakDphK())
                .append("|").append(r.getZaokrNaDphK())
                .append("|").append(r.isVytvaretKorPol())
                .append("|").toString();
    }

    @Override
    public Calendar getDuzpUctoOrDatVyst(Doklad d) {
        if (shouldUseDuzpUcto(d)) {
            return d.getDuzpUcto();
        }
        return d.getDatVyst();
    }

    private boolean shouldUseDuzpUcto(Doklad d) throws WSBusinessRTException {
        // duzpUcto is used only for an accounting doklad whose owner is a VAT payer on the
        // document date and whose duzpUcto is set. Otherwise datVyst is returned.
        return d.isUcetni() && getNastaveni(d.getDatumDokladu()).isPlatceDph() && d.getDuzpUcto() != null;
    }

    /**
     * Vrati formu uhrady dokladu, pokud ma vyplnene udaje zaokrouhleni.
     * @return forma uhrady s vyplnenym zaokrouhlenim, jinak null
     */
    private FormaUhradyCis getFormaUhradyCisForZaokrouhleni(T d) {
        if (d instanceof WSRoundable && isActiveProperty("formaUhradyCis")) {
            FormaUhradyCis fuc = ((WSRoundable) d).getFormaUhradyCis();
            return isZaokrouhleniFilled(fuc) ? fuc : null;
        }
        return null;
    }

    private boolean isZaokrouhleniFilled(FormaUhradyCis fuc) {
        // Both the rounding method and zaokrNaSumK must be set. zaokrJakSumK is not checked.
        return fuc != null && fuc.getMetodaZaokrDoklK() != null && fuc.getZaokrNaSumK() != null;
    }

    public String getTypDoklModulKey() {
        return isProdejkaModul() ? "PRD" : getModul().getKod();
    }

    public String getLastTypDoklSettingKey() {
        // For the prodejka module this yields "dokladPRD.typDokl.lastValue".
        return "doklad" + getTypDoklModulKey() + ".typDokl.lastValue";
    }

    protected final DefaultDokladValues defaultValues = new DefaultDokladValues();

    public boolean isDuzpUctoConfFill(T doklad, Nastaveni nastaveni) {
        final Modul modul = getModul();
        // && binds tighter than ||, so a cash register counts only for an outgoing movement.
        // Credit notes qualify only for FAV. All cases also require a VAT payer, VAT support and
        // an accounting doklad.
        return    (((modul.isFakturaceOrTaxVydej() ||  modul.isPok() && doklad.isTypPohybuVydej()) &&  !isDobropis(doklad))
                || (modul.isFav()                  &&  isDobropis(doklad)))
                && nastaveni.isPlatceDph() && isDphSupported() && doklad.isUcetni();
    }

    public Calendar getDuzpUctoForSettings(T d, final Nastaveni nastaveni) {
        Calendar duzpUcto;
        String fapDatProDuzpUctoK = nastaveni.getFapDatProDuzpUctoK();
        // The constant is the receiver of equals, so a null setting falls through to the final
        // branch. Any unknown value gives null, and aktDatum gives the time of the call.
        if ("fapDatProDuzpUctoK.duzpPuv".equals(fapDatProDuzpUctoK)) {
            duzpUcto = d.getDuzpPuv();
        } else if ("fapDatProDuzpUctoK.datVyst".equals(fapDatProDuzpUctoK)) {
            duzpUcto = d.getDatVyst();
        } else if ("fapDatProDuzpUctoK.datUcto".equals(fapDatProDuzpUctoK)) {
            duzpUcto = d.getDatUcto();
        } else if ("fapDatProDuzpUctoK.datSplat".equals(fapDatProDuzpUctoK)) {
            duzpUcto = d.getDatSplat();
        } else if ("fapDatProDuzpUctoK.aktDatum".equals(fapDatProDuzpUctoK)) {
            duzpUcto = WSCalendarUtil.getActualCalendar();
        } else {
            duzpUcto = null;
        }
        return duzpUcto;
    }

    /**
     * Nastavi naposledy pouzity typ pohybu.
     */
    public void setLastTypPohybuK(final String lastTypPohybuK) {
        defaultValues.lastTypPohybuK = lastTypPohybuK;
    }

    public void loadDoklad(T doklad) {
        // vynuceni nacteni vsech atributu dokladu
        for (String propName : getAllPropertiesNames()) {
            if (doklad.getValue(propName) != null) {
                doklad.getValue(propName).toString();
            }
        }
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
        final VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) getVoBL(7010);
        for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
            // vynuceni nacteni vsech atributu polozky
            for (String propName : polDoklBL.getAllPropertiesNames()) {
                if (polDokl.getValue(propName) != null) {
                    polDokl.getValue(propName).toString();
                }
            }
            // nacteni vyrobnich cisel polozky
            VyrobniCislaCache cache = polDokl.getVyrobniCislaCache();
            loadVyrobniCisla(cache.getTmpVyrobniCislaPrijemPrivazat(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaPrijemSmazat(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaPrijemVytvorit(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaPrijemZmenit(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaVydejOdvazat(), vyrobniCisloBL);
            loadVyrobniCisla(cache.getTmpVyrobniCislaVydejPrivazat(), vyrobniCisloBL);
        }
    }

    private void loadVyrobniCisla(final Set<VyrobniCislo> vyrobniCisla, VyrobniCisloBLImpl vyrobniCisloBL) {
        for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
            vyrobniCislo.toString();
            for (String propName : vyrobniCisloBL.getAllPropertiesNames()) {
                if (vyrobniCislo.getValue(propName) != null) {
                    vyrobniCislo.getValue(propName).toString();
                }
            }
        }
    }

    @Override
    public List<String> getMasterVirtualSqlAnnotatedProperties() {
        // Names are appended to the list returned by super in place, so that list must be mutable.
        List<String> visPropsAr = super.getMasterVirtualSqlAnnotatedProperties();
        visPropsAr.add("sumZklCelkem");
        visPropsAr.add("sumDphCelkem");
        visPropsAr.add("sumCelkSniz");
        visPropsAr.add("sumCelkSniz2");
        visPropsAr.add("sumCelkZakl");
        visPropsAr.add("sumZklCelkemMen");
        visPropsAr.add("sumDphCelkemMen");
        visPropsAr.add("sumCelkSnizMen");
        visPropsAr.add("sumCelkSniz2Men");
        visPropsAr.add("sumCelkZaklMen");
        return visPropsAr;
    }

    @Override
    public void create(T transientDoklad) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        // resultTx becomes true only after every step has finished, so any exception reaches
        // endTransaction with false.
        boolean resultTx = false;
        try {
            // preSave changes the doklad (generated items, sums, default stredisko) before
            // super.create, so those changes are part of what gets stored.
            preSave(transientDoklad);
            super.create(transientDoklad);
            ((PolDoklBLImpl) getPolDoklBL()).getVyrobniCislaHelper().zpracujVyrobniCisla(transientDoklad);
            updateDoklSkladSady(transientDoklad);
            resultTx = true;
        } catch (WSBusinessException ex) {
            LOG.warn(ex.getMessage(), ex);
            // A WSDaoException is rethrown unchanged and any other WSBusinessException is wrapped.
            // The Object casts let the instanceof test and the cast compile between the two
            // exception types.
            throw ((Object) ex instanceof WSDaoException) ? (WSDaoException) (Object) ex : new WSDaoException(ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Ulozi skladove doklady, u kterych byla doplnena vyrobni cisla sady.
     */
    private void updateDoklSkladSady(T doklad) throws WSDaoException {
        VyrobniCislaHelper vch = new VyrobniCislaHelper((PolDoklBLImpl) getPolDoklBL());
        // skladove doklady, ktere se zmenily
        Set<DoklSklad> zmeneneSkl = new HashSet<DoklSklad>();
        for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
            // A null set of set numbers means the item has no sada numbers to fill in. When it is
            // non-null, the temporary numbers are cleared even if no PolSklad was found.
            if (polDokl.getVyrobniCislaCache().getTmpCislaSady() != null) {
                List<PolSklad> pols = getVazbyDoklBL().findPolSkladSada(polDokl);
                if (pols.size() > 0) {
                    //doplneni cisla sady
                    vch.doplnVyrobniCislaSady(pols, polDokl.getVyrobniCislaCache().getTmpCislaSady());
                    // Only the DoklSklad of the first found PolSklad is collected. The set keeps
                    // each DoklSklad once, so it is updated only once even when several items
                    // point to it.
                    zmeneneSkl.add(pols.get(0).getDoklSklad());
                }
                //vycisteni docasnych cisel VC sady
                polDokl.getVyrobniCislaCache().clearSady();
            }
        }
        // update zmenenych skladovych dokladu
        DoklSkladBLImpl dsBL = (DoklSkladBLImpl) getVoBL(7003);
        for (DoklSklad doklSklad : zmeneneSkl) {
            dsBL.update(doklSklad);
        }
    }

    @Override
    public void update(T persistentDoklad) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            preSave(persistentDoklad);
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            List<PolDokl> polDoklsRemoving = persistentDoklad.getPolozkyDokladuRemoving();
            if (WSUtils.isNotEmpty(polDoklsRemoving)) {
                polDoklBL.beforeDelete(polDoklsRemoving);
            }
            // The removal list is emptied before super.update whether or not it held any items.
            polDoklsRemoving.clear();
            super.update(persistentDoklad);
            polDoklBL.getVyrobniCislaHelper().zpracujVyrobniCisla(persistentDoklad);
            resultTx = true;
        } catch (WSBusinessException ex) {
            throw ((Object) ex instanceof WSDaoException) ? (WSDaoException) (Object) ex : new WSDaoException(ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public Map<String, String> getVoUcelMapping() {
        Map<String, String> vos = new HashMap<String, String>();
        vos.put("firma", "adresar");
        vos.put("dodatNa", "dodatNa");
        return vos;
    }

    @Override
    public Calendar getUcelPlatiOd(T vo) {
        return vo.getDatVyst();
    }

    @Override
    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        // A new map is built on every call, so callers may modify it.
        Map<String, GdprFieldType> fields = new HashMap<>();
        fields.put("nazFirmy", GdprFieldType.OSOBNI);
        fields.put("ulice", GdprFieldType.OSOBNI);
        fields.put("mesto", GdprFieldType.OSOBNI);
        fields.put("psc", GdprFieldType.OSOBNI);
        fields.put("region", GdprFieldType.OSOBNI);
        fields.put("faNazev", GdprFieldType.OSOBNI);
        fields.put("faUlice", GdprFieldType.OSOBNI);
        fields.put("faMesto", GdprFieldType.OSOBNI);
        fields.put("faPsc", GdprFieldType.OSOBNI);
        fields.put("faRegion", GdprFieldType.OSOBNI);
        fields.put("kontaktJmeno", GdprFieldType.OSOBNI);
        fields.put("kontaktTel", GdprFieldType.OSOBNI);
        fields.put("kontaktEmail", GdprFieldType.OSOBNI);
        return fields;
    }

    /**
     * Pripravi doklad pred ulozenim do DB.
     * Zkontroluje zamcene obdobi a cislo dokladu, doplni vychozi stredisko, vygeneruje
     * pomocne polozky a prepocita sumy.
     *
     * @param d Doklad ktery se chysta ulozit do DB
     */
    protected void preSave(T d) throws WSDaoLocalizedException, WSDaoException, WSBusinessException {
        // Only a new doklad is checked here. A stored doklad moving into a locked period is
        // handled by throwIfLockedPeriod.
        if (!d.isPersistent() && isObdobiZamknutoNewSession(d)) { //nelze vkládat nový doklad do zamčeného období
            String msg = getMessage("dokladNelzeVlozitDoZamcenehoObdobi",
                    "Doklad nelze vložit do zamčeného období.");
            throw new ZamekException(msg);
        }
        //kontrola cisla dokladu
        checkCisloDokladuAndRepairIfNeeded(d);
        //doplneni vychoziho strediska
        if (d.getStredisko() == null && !getUctoProject().isStrediskoSupported()) {
            fillDefaultStredisko0(d);
        }
        //generovani pomocnych polozek a zaokrouhleni
        processAutoPolDoklGeneration(d);
        //sumy
        if (!d.isBezPolozek()) {
            refreshAllSumyByPolozky(d);
        }
        for (PolDokl pol : d.getPolozkyDokladu()) {
            getPolDoklBL().printFilledInactivePropertiesLog(pol);
        }
    }

    /**
     * Nacte doklad podle primarniho klice pomoci nove instance BL.
     * @param pk primarni klic dokladu
     * @throws WSDaoException pri chybe DAO vrstvy
     */
    protected T loadByPk(int pk) throws WSDaoException {
        WSValueObjectBLImpl<T> dokladBl = (WSValueObjectBLImpl<T>) WSBLFactory.createBL(getFormInfo().getId(), getProject());
        try {
            return (T) dokladBl.findByPk(pk);
        } finally {
            // The separate BL instance is closed even when findByPk throws.
            dokladBl.close();
        }
    }

    /**
     * Hodi chybu, pokud se novy doklad uklada do zamceneho obdobi nebo se doklad do zamceneho obdobi presouva.
     */
    @Override
    public void throwIfLockedPeriod(T d, T doklOld) throws ZamekException {
        final boolean bNovyVZamcenem = !d.isPersistent() && isObdobiZamknutoNewSession(d);
        // doklOld is read only when d is persistent and lies in a locked period, so a new doklad
        // may pass any doklOld. If both the old and the new state are locked, nothing is thrown;
        // the error fires only when a stored doklad moves into a locked period.
        final boolean bPresunDoZamceneho = d.isPersistent() && isObdobiZamknutoNewSession(d) && !isObdobiZamknutoNewSession(doklOld);
        //novy doklad v zamcenem obdobi nebo presun do zamceneho obdobi
        if (bNovyVZamcenem || bPresunDoZamceneho) {
            String msg = getMessage(
                    "dokladNelzeVlozitDoZamcenehoObdobi",
                    "Doklad nelze vložit do zamčeného období.");
            throw new ZamekException(msg);
        }

    }

    @SuppressWarnings("unchecked")
    private void fillDefaultStredisko0(T d) throws WSDaoException {
        Stredisko stred = (Stredisko) getVoBL(20001).findFirstTO(null);
        fillStredisko(d, stred);
    }

    public void processAutoPolDoklGeneration(T d) throws WSDaoLocalizedException {
        PolDoklGenerator polDoklGen = null;
            //Doklad uz je odeslan do eetu, nechceme jej jiz cokoliv provadet s danovymi korekcemi
                if (isDokladOdeslanEet(d)) {
                    return;
                }
        // A doklad without items loses only its rounding items and gets helper items from the
        // pomocny generator. A doklad with items is rebuilt from scratch below.
        if (d.isBezPolozek()) {
            d.removeAllZaokrPolozky();
            polDoklGen = PolDoklGenerator.createPomPolDoklGenerator(this);
        } else {
            //vyhledej a smaz vsechny pomocne polozky
            d.removeAllPomocnePolozky();
            //generuj korekce rekapitulace DPH
            generateKorekceRekapitulaceDph(d);
            //zaokrouhleni jen u noveho dokladu nebo u dokladu, ktery neni uhrazen, sparovan, zamknut a nema pomocny doklad
            boolean nelzeEdit = !isDokladUhrazenOrSparovan(d) && !isDokladZamknut(d) && !hasPomocnyDoklad(d);
            if (isZaokrouhleniSupported(d) && (d.isTransient() || nelzeEdit)) {
                polDoklGen = PolDoklGenerator.createZaokrPolDoklGenerator(this);
            }
        }
        if (polDoklGen != null) {
            if (getModul().isDphLegislativaSupported()) {
                // pro clen DPH bez vlivu na DPH vzdy
                ClenDph clenDphBezDph = findClenDphBezDph(d);
                polDoklGen.setClenDphBezVlivuNaDph(clenDphBezDph);
            }
            polDoklGen.generateAutoPolozky(d);
        }
        // This runs on every path that gets past the EET check, including when no generator was
        // chosen.
        generateTuzMenaDorovnaniPolDokl(d);
    }

    public void processAutoPolDoklGenerationSilently(T d) {
        try {
            processAutoPolDoklGeneration(d);
        } catch (WSDaoLocalizedException ex) {
            // Only WSDaoLocalizedException is swallowed, and the caller cannot tell that
            // generation failed. Other exceptions still propagate.
            LOG.error(ex.getMessage(), ex);
        }
    }

    public void generateZaokrPolDokl(T d) throws WSDaoLocalizedException {
        // A doklad without items, or with no data items, is returned unchanged before the helper
        // items are removed.
        if (d.isBezPolozek() || d.getDatovePolozkyDokladu().size() == 0) return; //jen doklady s datovymi polozkami
        //Doklad uz je odeslan do eetu, nechceme jej jiz cokoliv provadet s danovymi korekcemi
        if (isDokladOdeslanEet(d)) {
            return;
        }
        //vyhledej a smaz vsechny pomocne polozky
        d.removeAllPomocnePolozky();
        //generuj korekce rekapitulace DPH
        generateKorekceRekapitulaceDph(d);
        //generuj zaokrouhleni
        PolDoklGenerator polDoklGen = PolDoklGenerator.createZaokrPolDoklGenerator(this);
        if (getModul().isDphLegislativaSupported()) {
            // pro clen DPH bez vlivu na DPH vzdy
            ClenDph clenDphBezDph = findClenDphBezDph(d);
            polDoklGen.setClenDphBezVlivuNaDph(clenDphBezDph);
        }
        polDoklGen.generateAutoPolozky(d);
        generateTuzMenaDorovnaniPolDokl(d);
    }

    public void generateZaokrPolDoklSilently(T d) {
        try {
            generateZaokrPolDokl(d);
        } catch (WSDaoLocalizedException ex) {
            // Failures are logged and swallowed in the same way as in
            // processAutoPolDoklGenerationSilently.
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * Generuje polozky dorovnani v tuzemske mene.
     */
    public void generateTuzMenaDorovnaniPolDokl(T d) throws WSDaoLocalizedException {
        DorovnaniPolDoklGenerator polDoklGen = new DorovnaniPolDoklGenerator(this);
        polDoklGen.initGenerator(this);
        if (getModul().isDphLegislativaSupported()) {
            // pro clen DPH bez vlivu na DPH vzdy
            ClenDph clenDphBezDph = findClenDphBezDph(d);
            polDoklGen.setClenDphBezVlivuNaDph(clenDphBezDph);
        }
        polDoklGen.generateAutoPolozky(d);
    }

    /**
     * Určuje, zda je podporován odpočet zálohy. Výchozí hodnota je false.
     */
    @Override
    public boolean isOdpocetZalohySupported() {
        return false;
    }

    /**
     * Urcuje, zda doklad podporuje zaokrouhleni (ne u dokladu bez polozek a vydeje z pokladny).
     */
    public boolean isZaokrouhleniSupported(T d) {
        // Rounding is excluded for outgoing movements of the cash register module, even when the
        // module supports rounding.
        final boolean pokladnaVydej = getModul().isPok() && d.isTypPohybuVydej();
        return getModul().isZaokrouhleniSupported() && !d.isBezPolozek() && !pokladnaVydej;
    }

    public boolean isZaokrouhleniPoOdpoctuSupported(T d) {
        // This stays false unless a subclass overrides isOdpocetZalohySupported.
        return isZaokrouhleniSupported(d) && isOdpocetZalohySupported();
    }

    public boolean isGenerovatKorekciDph(T d) throws WSDaoLocalizedException {
        try {
            return isZaokrouhleniSupported(d)
                    && d instanceof WSRoundable
                    && ((WSRoundable) d).isVytvaretKorPol()
                    && isPlatceDph(d);
        } catch (WSDaoException e) {
            // A WSDaoException from the VAT payer check is rethrown as WSDaoLocalizedException
            // with the same message.
            throw new WSDaoLocalizedException(e.getMessage(), e);
        }
    }

    /**
     * Korekce DPH se neobnovuji u zamknuteho dokladu, dokladu odeslaneho do EET, uhrazeneho nebo
     * sparovaneho dokladu a dokladu s pomocnym dokladem.
     */
    public boolean isRefreshKorekciDphDisallowed(T d) throws WSDaoLocalizedException {
        return isDokladZamknut(d) || isDokladOdeslanEet(d) || isDokladUhrazenOrSparovan(d) || hasPomocnyDoklad(d);
    }

    public void generateKorekceRekapitulaceDph(T d) throws WSDaoLocalizedException {
        //refresh korekci DPH je zakazany
        if (isRefreshKorekciDphDisallowed(d)) {
            return;
        }
        // Generation is allowed but not wanted, so every existing VAT correction item is removed.
        // When refresh is disallowed, existing corrections stay as they are.
        if (!isGenerovatKorekciDph(d)) {
            d.getPolozkyKorekceDphVsechny().forEach(d.getPolozkyDokladu()::remove);
            return;
        }
        // The recapitulation corrections are generated before the correction of the deduction.
        KorekceRekapitulaceDph korekceGen = new KorekceRekapitulaceDph(this);
        korekceGen.initGenerator(this);
        korekceGen.generateAutoPolozky(d);
        KorekceRekapitulaceDphOdpoctu korekceOdpoctu = new KorekceRekapitulaceDphOdpoctu(this);
        korekceOdpoctu.initGenerator(this);
        korekceOdpoctu.generateAutoPolozky(d);
    }

    @Override
    public ClenDph findClenDphBezDph(T d) throws WSDaoLocalizedException {
        return findClenDphBezDph(d.getTypPohybuK(), d.getStatDph());
    }

    /**
     * Vyhleda a vrati clen DPH bez vlivu na DPH pro dany typ pohybu a stat.
     *
     * @param typPohybuK TypPohybuK
     * @param stat Stat
     * @throws WSDaoLocalizedException pokud dojde k chybe DAO vrstvy
     */
    public ClenDph findClenDphBezDph(String typPohybuK, Stat stat) throws WSDaoLocalizedException {
        ClenDph clenDph = null;

        ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);

        // The third argument is always null here.
        clenDph = clenDphBL.findClenDphBezVlivu(typPohybuK, stat, null);

        return clenDph;
    }

    /**
     * Vyhleda a vrati clen kontrolniho vykazu DPH bez DPH pro stat DPH dokladu.
     *
     * @param d Doklad
     * @throws WSDaoLocalizedException pokud dojde k chybe DAO vrstvy
     */
    public ClenKonVykDph findClenKonVykDphBezDph(T d) throws WSDaoLocalizedException {
        return findClenKonVykDphBezDph(d.getStatDph());
    }

    public ClenKonVykDph findClenKonVykDphBezDph(Stat statDph) throws WSDaoLocalizedException {
        ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL(20042);
        return clenKonVykDphBL.findClenKonVykDphBezDph(statDph);
    }

    @Override
    public ClenDph findClenDph(T d) throws WSDaoLocalizedException {
        return findClenDph(d, d.getTypUcOp(), d.getTypPohybuK());
    }

    @Override
    public ClenDph findClenDph(T d, TypUcOp tuo, String typPohybuK) throws WSDaoLocalizedException {
        return findClenDph(d, tuo, typPohybuK, null);
    }

}
