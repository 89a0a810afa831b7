package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.util.ValueSetter;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import java.util.Calendar;
import java.util.function.Consumer;
import java.util.function.Supplier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {

    protected final DefaultDokladValues defaultValues = new DefaultDokladValues();

    private boolean bLockCisloDokladu = false;

    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

    /**
     * Writes the value straight onto the document given at construction.
     */
    public static class ClenKonVykDphSetter implements ValueSetter<ClenKonVykDph> {
        private final Doklad doklad;

        public ClenKonVykDphSetter(Doklad doklad) {
            this.doklad = doklad;
        }

        @Override
        public void setValue(ClenKonVykDph value) {
            doklad.setClenKonVykDph(value);
        }
    }

    /**
     * The shorter overloads default oldTd to null, and generateNewCisloDokladu, setTypPohybuK and
     * kontrolovatPravaTypUcOp to true.
     */
    public final void fillDokladTypemDokladu(T d, TypDokl td, boolean generateNewCisloDokladu)
            throws WSBusinessException {
        fillDokladTypemDokladu(d, td, null, generateNewCisloDokladu);
    }

    @Override
    public final void fillDokladTypemDokladu(T d, TypDokl newTd, TypDokl oldTd)
            throws WSBusinessException {

        fillDokladTypemDokladu(d, newTd, oldTd, true);

    }

    @Override
    public void fillDokladTypemDokladu(T d, TypDokl td, TypDokl oldTd, boolean generateNewCisloDokladu) throws WSBusinessException {
        fillDokladTypemDokladu(d, td, oldTd, generateNewCisloDokladu, true);
    }

    public void fillDokladTypemDokladu(T d, TypDokl td, TypDokl oldTd,
                                       boolean generateNewCisloDokladu, boolean setTypPohybuK) throws WSBusinessException {

        fillDokladTypemDokladu(d, td, oldTd, generateNewCisloDokladu, setTypPohybuK, true);

    }

    public void fillDokladTypemDokladu(T d, TypDokl td, TypDokl oldTd,
                                       boolean generateNewCisloDokladu, boolean setTypPohybuK, boolean kontrolovatPravaTypUcOp) throws WSBusinessException {
        LOG.debug("fillDokladTypemDokladu(d={}, td={}, oldTd={}, generateNewCisloDokladu={}, setTypPohybuK={})", d,
                td, oldTd, generateNewCisloDokladu, setTypPohybuK);
        Modul modul = getModul();

        // The type is set before any refresh below, so those refreshes see the new type on the
        // document.
        d.setTypDokl(td);

        if (td != null) {
            fillDokladTypemDokladuSetTypPohybu(d, td, setTypPohybuK);

            boolean oldUcetni = d.isUcetni();
            boolean newUcetni = td.isUcetni();
            if (oldUcetni != newUcetni) {
                Calendar newDatProRadu = d.getDatumDokladu();
                // The accounting flag differs between the document and the new type, so
                // refreshUcetni runs before the number series is refreshed. The series then uses
                // the document date as it stands after refreshUcetni.
                bLockCisloDokladu = true;
                refreshUcetni(d, td.isUcetni());
                bLockCisloDokladu = false;
                if (generateNewCisloDokladu) {
                    // Re-read after refreshUcetni, so the series gets the date the accounting
                    // refresh left on the document.
                    newDatProRadu = d.getDatumDokladu();
                    try {
                        refreshRadu(d, d.getBsp(), td, d.getTypPohybuK(), newDatProRadu);

                    } catch (CisloDokladuGen.CisloDokladuException ex) {
                        // A numbering failure is reported as a validation result on "kod". Other
                        // business errors are only logged, so the type change goes on either way.
                        fireValidationResult("kod", 120,
                                ex.getLocalizedMessage(), true);

                    } catch (WSBusinessException ex) {
                        LOG.warn(ex.getMessage());
                    }
                }
            } else if (generateNewCisloDokladu) {
                try {
                    refreshRadu(d, d.getBsp(), td, d.getTypPohybuK());
                } catch (CisloDokladuGen.CisloDokladuException ex) {
                    fireValidationResult("kod", 120,
                            ex.getLocalizedMessage(), true);

                } catch (WSBusinessException ex) {
                    LOG.warn(ex.getMessage());
                }
            }
            // Only these modules copy the type's VAT and discount settings. Skl skips them, and
            // any other module aborts the whole fill with an exception.
            if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isInt()
                    || modul.isObchod()) {
                refreshKonSym(d, td, d.getBanSpojDod());

                // MOSS modules work statDph out by rule. Elsewhere the type's state is copied only
                // when it has one, so a null on the type keeps the document's value.
                if (getIsModulProMoss(d)) {
                    refreshStatDph(d, "typDokl", true);
                } else if (td.getStatDph() != null) {
                    Stat oldStatDph = d.getStatDph();
                    Stat newStatDph = td.getStatDph();
                    d.setStatDph(newStatDph);
                    postValidate("statDph", oldStatDph, newStatDph,
                            d);
                }

                refreshSlevaDokl(d, oldTd, td, d.getFirma(), d.getFirma());

            } else if (modul.isSkl()) {
                // nedela nic
            } else {
                throw modul.createUnsupportedOperationException();
            }
            if (modul.isDphLegislativaSupported()
                    && td.getClenKonVykDph() != null) {
                try {
                    // A DAO failure here is only logged. The items are still refreshed from
                    // whatever clenKonVykDph the document holds afterwards.
                    refreshClenKonVykDph(d, d.getClenKonVykDph(),
                            d.getClenDph(), td, true, new ClenKonVykDphSetter(d));
                } catch (WSDaoException e) {
                    LOG.warn(e.getMessage(), e);
                }
                ((PolDoklBLImpl) getPolDoklBL()).refreshPolozkyByClenKonVykDph(d, null,
                        d.getClenKonVykDph());
            }

            if (td.getStredisko() != null) {
                refreshStredisko(d, d.getBsp(), td, d.getFirma());
            }

            if (isEetSupported()) {
                refreshEet(d, td, d.getStredisko());
            }

            if (td.getCinnost() != null) {
                fillCinnost(d, td.getCinnost());
            }

            if (td.getBsp() != null) {
                fillByBsp(d, td.getBsp(), d.getBsp(), generateNewCisloDokladu);
            }

            if (td.getEkokomK() != null && !td.getEkokomK().isEmpty()) {
                fillEkokomK(d, td.getEkokomK());
            }

            refreshFormaUhrady(d, td);

            if (jeMoznoMenitHodnotuDokladu(d)) {
                fillZaokrouhleniDokladu(d, td);
            }

            // Each property is copied only when licensed. When it is copied, a null on the type
            // clears the document's value.
            copyIfLicensed("statOdesl", td::getStatOdesl, d::setStatOdesl);
            copyIfLicensed("statUrc", td::getStatUrc, d::setStatUrc);
            copyIfLicensed("statPuvod", td::getStatPuvod, d::setStatPuvod);
            copyIfLicensed("krajUrc", td::getKrajUrc, d::setKrajUrc);
            copyIfLicensed("dodPodm", td::getDodPodm, d::setDodPodm);
            copyIfLicensed("zvlPoh", td::getZvlPoh, d::setZvlPoh);
            copyIfLicensed("obchTrans", td::getObchTrans, d::setObchTrans);
            copyIfLicensed("druhDopr", td::getDruhDopr, d::setDruhDopr);
            // Each field is replaced only when canRewrite allows it, given the document's value
            // and the old type's value. With td null the field is set to null.
            fillTypemDokladuIfNotChanged(d, td, oldTd);
            if (td.getMena() != null && this.getTypDoklBL().isActiveProperty("mena")) {
                Mena oldMena = d.getMena();
                Mena newMena = td.getMena();
                // The rate is refreshed when the currency changes and also when the accounting
                // flag flipped, even if the currency stayed the same.
                if (!Mena.equals(oldMena, newMena) || oldUcetni != newUcetni) {
                    if (!Mena.equals(oldMena, newMena)) {
                        d.setMena(newMena);
                    }
                    try {
                        Calendar datKurzu = d.getDatumDokladu();
                        refreshKurz(d, newMena, datKurzu, true);
                    } catch (WSBusinessException ex) {
                        // A rate failure is reported on "kurz" but does not stop the fill.
                        this.firePostValidationResult("kurz", 120,
                                ex.getMessage());
                    }
                }
                try {
                    if (modul.isDphLegislativaSupported()) {
                        checkDuzpMandatoryAndBorder("duzpPuv", d, false);
                        checkDuzpMandatoryAndBorder("duzpUcto", d, false);
                        // The DUZP checks here only log. A validation error does not abort the
                        // type change.
                        checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), d.getDuzpUcto(), false);
                    }
                } catch (WSValidationException ex) {
                    LOG.warn(ex.getMessage());
                }
            }
            refreshPrimUcet(d, d.getBsp(), td, d.getFirma());

            refreshTypUcOp(d, td, d.getTypPohybuK(), false, kontrolovatPravaTypUcOp);

            // Leaving a credit note type in Fav resets duzpUcto from duzpPuv.
            if (oldTd != null && getModul().isFav() && "typDokladu.dobropis".equals(oldTd.getTypDoklK())) {
                refreshDuzpUcto(d, d.getDuzpPuv());
            }
            fillDokladTypemDokladuSetTypPohybuSklad(d, td);

            if (modul.isFap() || modul.isFav() || modul.isPok() || modul.isSkl()) {
                // Typ protstejsiho dokladu federuje podle toho jaky doklad se chysta vygenerovat.
                TypDokl typProtiDokladu = getTypProtiDokladu(d, td);
                // A null counter-document type leaves the earlier typDoklSkl in place.
                if (typProtiDokladu != null) {
                    d.setTypDoklSkl(typProtiDokladu);
                }
            }
            // The casts require Obp and Obv documents to be DoklObch.
            if (modul.isObp() && td.getTypDoklFak() != null) {
                ((DoklObch) d).setTypDoklNabFak(td.getTypDoklFak());

            } else if (modul.isObv() && td.getTypProtiDokladuPrijem() != null) {
                ((DoklObch) d).setTypDoklNabFak(td.getTypProtiDokladuPrijem());
            }
        } else {
            fillTypemDokladuIfNotChanged(d, td, oldTd);
        }
        if (isBspBanSupported()) {

            Bsp oldBspBan = d.getBspBan();
            // This runs even when td is null and then falls back to the default bank account.
            Bsp bspBan = ((td != null && td.getBspBan() != null) ? td.getBspBan() : defaultValues.getBspBan());
            d.setBspBan(bspBan);
            postValidate("bspBan", oldBspBan, bspBan, d);

            if (this.isDatumSplatnostiSupported()) {
                Adresar odb = d.getFirma();
                Zakazka zak = d.getZakazka();
                // The due date is recomputed only when the firm gives no payment days of its own.
                if (odb == null || odb.getSplatDny() == null) {
                    this.refreshDatSplat(d, d.getDatVyst(), d.getDuzpPuv(), zak, zak, odb, odb, oldTd, td, false);
                }
            }
        }
        // Fees are refreshed on every call, including a null new type.
        refreshPoplatky(d, oldTd, td);
    }

    private <V> void copyIfLicensed(String propertyName, Supplier<V> source, Consumer<V> target) {
        if (isLicenseAllowedProperty(propertyName)) {
            target.accept(source.get());
        }
    }

    /**
     * This T is its own type parameter and hides the class's T.
     */
    private <T extends Doklad> void fillTypemDokladuIfNotChanged(T d, TypDokl td, TypDokl oldTd) {
        if (canRewrite(d.getDoprava(), null, oldTd != null ? oldTd.getDoprava() : null)) {
            d.setDoprava(td != null ? td.getDoprava() : null);
        }
        if (canRewrite(d.getFormaDopravy(), null, oldTd != null ? oldTd.getFormaDopravy() : null)) {
            d.setFormaDopravy(td != null ? td.getFormaDopravy() : null);
        }
        if (canRewrite(d.getPopis(), null, oldTd != null ? oldTd.getPopisDoklad() : null)) {
            d.setPopis(td != null ? td.getPopisDoklad() : null);
        }
        if (canRewrite(d.getUvodTxt(), null, oldTd != null ? oldTd.getUvodTxt() : null)) {
            d.setUvodTxt(td != null ? td.getUvodTxt() : null);
        }
        if (canRewrite(d.getZavTxt(), null, oldTd != null ? oldTd.getZavTxt() : null)) {
            d.setZavTxt(td != null ? td.getZavTxt() : null);
        }
    }

    /**
     * The type's movement is applied only when the caller asks for it, the type has one, and the
     * document still allows the change.
     */
    protected void fillDokladTypemDokladuSetTypPohybu(T d, TypDokl td, boolean setTypPohybuK) {
        if (setTypPohybuK && td.getTypPohybuK() != null &&
                isTypPohybuChangePossible(d)) {
            d.setTypPohybuK(td.getTypPohybuK());
        }
    }

    protected void fillDokladTypemDokladuSetTypPohybuSklad(T d, TypDokl typDokladu) {
        // implementace v podtridach
    }

    public void refreshEet(T d, TypDokl td, Stredisko s) throws WSDaoLocalizedException {

        if (td == null) {
            return;
        }

        if (d instanceof WSEetable) {
            WSEetable dEet = (WSEetable) d;

            // EET details come from the type only for the two "ano" types. Any other type clears
            // them.
            String eetTypK = EetHelper.typEetProDoklad(td.getEetTypK(), d);
            dEet.setEetTypK(eetTypK);

            String oldDicPoverujiciho = dEet.getEetEicPoverujiciho();
            String oldPokladniZarizeni = dEet.getEetPokladniZarizeni();
            Integer oldProvozovna = dEet.getEetEvidJednotka();
            boolean oldPovereniVicePopl = dEet.isEetPovereniVicePopl();

            if ("eetTyp.anoBezny".equals(eetTypK) || "eetTyp.anoZjednoduseny".equals(eetTypK)) {
                dEet.setEetEicPoverujiciho(td.getEetEicPoverujiciho());
                dEet.setEetPokladniZarizeni(td.getEetPokladniZarizeni());
                dEet.setEetEvidJednotka(vyberEetProvozovna(td, s));
                dEet.setEetPovereniVicePopl(td.isEetPovereniVicePopl());
            } else {
                dEet.setEetEicPoverujiciho(null);
                dEet.setEetPokladniZarizeni(null);
                dEet.setEetEvidJednotka(null);
                dEet.setEetPovereniVicePopl(false);
            }

            // The old values are captured before the change, so each of the four properties is
            // post-validated with its real old and new value.
            postValidate("eetEicPoverujiciho", oldDicPoverujiciho, dEet.getEetEicPoverujiciho(), dEet);
            postValidate("eetPokladniZarizeni", oldPokladniZarizeni, dEet.getEetPokladniZarizeni(),
                    dEet);
            postValidate("eetEvidJednotka", oldProvozovna, dEet.getEetEvidJednotka(), dEet);
            postValidate("eetPovereniVicePopl", oldPovereniVicePopl, dEet.isEetPovereniVicePopl(),
                    dEet);
        }
    }

    @Override
    public void refreshDatumACasTrzby(T d) {
        if (isEetSupported() && d instanceof WSEetable) {

            WSEetable dEet = (WSEetable) d;

            // The sale timestamp is reset to now, and the document marked dirty, only for the two
            // "ano" EET types and only when the document is due to be sent.
            if (("eetTyp.anoBezny".equals(dEet.getEetTypK())
                    || "eetTyp.anoZjednoduseny".equals(dEet.getEetTypK()))
                    && d.isDokladKOdeslaniEet()) {
                dEet.setEetDatCasTrzby(WSCalendarUtil.getActualCalendarTime());
                d.setDirty(true);
            }
        }
    }

    protected void refreshFormaUhrady(T d, TypDokl td) {
        FormaUhradyCis fuc = td.getFormaUhradyCis();
        if (fuc != null && this.isActiveProperty("formaUhradyCis")) {
            // A payment form on the firm wins over the type's. This is only checked when the type
            // has a form and the property is active.
            if (d.getFirma() != null && d.getFirma().getFormaUhradyCis() != null)
                fuc = d.getFirma().getFormaUhradyCis();
            fillDokladByFormaUhrady(d, fuc);
        }
    }

    public void fillDokladByFormaUhrady(T d, FormaUhradyCis fuc) {
        fillFormaUhrady(d, fuc);
        if (jeMoznoMenitHodnotuDokladu(d)) {
            fillZaokrouhleniDokladuFormaUhrady(d);
        }
    }

    @Override
    public void fillFormaUhrady(T d, FormaUhradyCis fuc) {
        // Documents that are not WSRoundable are left unchanged.
        if (d instanceof WSRoundable) {
            WSRoundable r = (WSRoundable) d;
            r.setFormaUhradyCis(fuc);
            r.setFormaUhrK(fuc != null ? fuc.getFormaUhrK() : null);
        }
    }

    /**
     * The checks run in order and the first match wins. Production uses the issue counter type and
     * a transfer uses the receipt counter type.
     */
    public TypDokl getTypProtiDokladu(T doklad, TypDokl td) {
        if (td == null) {
            return null;
        }
        TypDokl typDokl = null;

        if (isGenerovanaPrijemka(doklad, td)) {
            typDokl = td.getTypProtiDokladuPrijem();
        } else if (isGenerovanaVydejka(doklad, td)) {
            typDokl = td.getTypProtiDokladuVydej();
        } else if (isGenerovanaVyroba(doklad)) {
            typDokl = td.getTypProtiDokladuVydej();
        } else if (isGenerovanaPrevodka(doklad)) {
            typDokl = td.getTypProtiDokladuPrijem();
        }
        return typDokl;
    }

    public boolean isGenerovanaPrijemka(T doklad) {
        return isGenerovanaPrijemka(doklad, doklad.getTypDokl());
    }

    public boolean isGenerovanaPrijemka(T doklad, TypDokl td) {
        Modul modul = getModul();
        boolean isDobropis = isDobropis(doklad, td);
        boolean isTypPohybuPrijem = "typPohybu.prijem".equals(doklad.getTypPohybuK());
        // In Pok, any movement other than "typPohybu.prijem", null included, yields a receipt. Fap
        // always does.
        return (modul.isFav() && isDobropis) || modul.isFap() || (modul.isPok() && !isTypPohybuPrijem);
    }

    public boolean isGenerovanaVydejka(T doklad) {
        return isGenerovanaVydejka(doklad, doklad.getTypDokl());
    }

    public boolean isGenerovanaVydejka(T doklad, TypDokl td) {
        Modul modul = getModul();
        return isGenerovanaVydejka(doklad, td, modul);
    }

    /**
     * Static so it can be used with an explicit module and without an instance.
     */
    public static boolean isGenerovanaVydejka(Doklad doklad, TypDokl td, Modul modul) {
        boolean isDobropis = isDobropis(doklad, td);
        boolean isTypPohybuPrijem = "typPohybu.prijem".equals(doklad.getTypPohybuK());
        // Fav yields an issue note for anything but a credit note. Pok does so only for the
        // receipt movement.
        return (modul.isFav() && !isDobropis) || (modul.isPok() && isTypPohybuPrijem);
    }

    public boolean isGenerovanaVyroba(T doklad) {
        Modul modul = getModul();
        boolean isTypPohybuPrijem = "typPohybu.prijem".equals(doklad.getTypPohybuK());

        boolean isTypPohybuSkladPrijemVyrobku = false;
        if (doklad instanceof DoklSklad) {
            isTypPohybuSkladPrijemVyrobku = "typPohybuSklad.prijemVyrob"
                    .equals(((DoklSklad) doklad).getTypPohybuSkladK());
        }

        return modul.isSkl() && isTypPohybuPrijem && isTypPohybuSkladPrijemVyrobku;
    }

    public boolean isGenerovanaPrevodka(T doklad) {
        Modul modul = getModul();
        boolean isTypPohybuVydej = "typPohybu.vydej".equals(doklad.getTypPohybuK());

        boolean isTypPohybuSkladVydejPrevodka = false;
        if (doklad instanceof DoklSklad) {
            isTypPohybuSkladVydejPrevodka = "typPohybuSklad.vydejPrevod"
                    .equals(((DoklSklad) doklad).getTypPohybuSkladK());
        }

        return modul.isSkl() && isTypPohybuVydej && isTypPohybuSkladVydejPrevodka;
    }

    public void postValTypDokl(T d, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "typDokl";

        TypDokl newTd = (TypDokl) newPropState.getValue();
        TypDokl oldTd = (TypDokl) oldPropState.getValue();

        // Each failing check puts the old type back and fires a result of level 110 before any
        // default or fill is touched.
        if (!checkJednaPlusJednaPoZmeneTd(d, newTd, oldTd)) {
            d.setTypDokl(oldTd);
            String msg = getMessage("dokladZmenaTdJednaPlusJedna",
                    "Nový typ dokladu má aktivní akci 1+1, ale tento doklad má položku(y) s více než jedním kusem.");
            this.firePostValidationResult(propName, 110, msg);
            return;
        }
        try {
            checkStavSkladuPoZmeneTd(d, newTd);
        } catch (WSBusinessException ex) {
            d.setTypDokl(oldTd);
            String msg = getMessage("dokladZmenaTdOverStavSkladu",
                    "Během ověřování vlivu změny typu dokladu na stav skladu došlo k chybě.");
            this.firePostValidationResult(propName, 110, msg);
            return;
        }

        try {
            if (!checkVyrobniCislaPoZmeneTd(d, newTd, oldTd)) {
                // On false this returns without putting the old type back or firing a result.
                return;
            }
        } catch (WSDaoException ex) {
            d.setTypDokl(oldTd);
            String msg = getMessage("dokladZmenaTdOverVyrCisChyba",
                    "Během ověřování vlivu změny typu dokladu na výrobní čísla došlo k chybě.");
            this.firePostValidationResult(propName, 110, msg);
            return;
        }

        // na formulari 8013 se jako vychozi uklada jen typ dokladu prodejky
        if (!(this.getFormInfo().getId() == 8013 && newTd != null && !newTd.isProdejka())) {
            // A null new type is also stored as the default.
            this.defaultValues.setTypDokl(newTd);
        }

        try {
            // A fill failure is reported, but the new type stays on the document.
            this.fillDokladTypemDokladu(d, newTd, oldTd);
            this.generateZaokrPolDokl(d);
        } catch (WSBusinessException e) {
            this.firePostValidationResult(propName, 110, e.getMessage());
            return;
        }

        // The OK result is fired only after the fill and the rounding item have both succeeded.
        this.fireOkPostValidationResult(propName);
    }

}
