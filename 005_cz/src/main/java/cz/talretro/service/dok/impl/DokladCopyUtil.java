/*
 * Static helpers that build one Doklad from another, or from several, and bring their line items
 * along. Each public entry point chains private header steps: basic info, sums, DPH, accounts and
 * tax keys, texts, rounding, intrastat, firm and bank, numbers and keys. It then copies items
 * through copyPolozkyFromDokladToDoklad, which clones each PolDokl with copyPol2Pol and returns a
 * map from source item id to new item. Later steps reshape that map: sets (Sada) become their
 * components, PolDoklExt entries add extra items, and fee items are relinked to their parents. The
 * target's DokladBLImpl decides which module features, active properties and dobropis rules apply.
 * Header fields are copied before items because items take defaults from the header, and sums are
 * refreshed last.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojAbstractBLImpl;
import cz.talretro.service.cen.CenaCalculatorUtil;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.PoplatekBLImpl;
import cz.talretro.service.cen.impl.SadaBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.CiselnikBL;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.skl.impl.VazbaPolSkladBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.util.CastkyHolder;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.VybKlicBLImpl;
import cz.talretro.util.ValueGetter;
import cz.talretro.util.ValueSetter;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUctoVoUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSEetablePolDokl;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VazbaPolSklad;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static methods plus two static nested classes, so it is never instantiated.
 */
public final class DokladCopyUtil {

    private static final Logger LOG = LoggerFactory.getLogger(DokladCopyUtil.class);

    /**
     * The private constructor stops instantiation of this static-only helper.
     */
    private DokladCopyUtil() {
    }

    /**
     * Copies the header totals band by band (Osv, Sniz, Sniz2, Zakl and the Celkem totals),
     * together with the DPH coefficient flags and the rate references. When mena is false, the
     * foreign-currency totals, mena, kurz and kurzMnozstvi keep the target's own values.
     * copyObpToPpvOrObv relies on this, so that source currency data does not overwrite the
     * target's currency setup.
     */
    private static void copyCastkyFromDokladToDoklad(Doklad from, Doklad to, boolean mena) {

        // Only the source module's isSlevaSupported is checked. The target module is not consulted
        // before SlevaDokl is overwritten.
        if (Modul.of(from.getModul()).isSlevaSupported()) {
            to.setSlevaDokl(from.getSlevaDokl());
        }

        to.setDphSnizKoef(from.isDphSnizKoef());
        to.setDphSniz2Koef(from.isDphSniz2Koef());
        to.setDphZaklKoef(from.isDphZaklKoef());

        to.setSumOsv(from.getSumOsv());

        to.setSumZklSniz(from.getSumZklSniz());
        to.setSumZklSniz2(from.getSumZklSniz2());
        to.setSumZklZakl(from.getSumZklZakl());
        to.setSumZklCelkem(from.getSumZklCelkem());

        to.setSumDphSniz(from.getSumDphSniz());
        to.setSumDphSniz2(from.getSumDphSniz2());
        to.setSumDphZakl(from.getSumDphZakl());
        to.setSumDphCelkem(from.getSumDphCelkem());

        to.setSumCelkSniz(from.getSumCelkSniz());
        to.setSumCelkSniz2(from.getSumCelkSniz2());
        to.setSumCelkZakl(from.getSumCelkZakl());
        to.setSumCelkem(from.getSumCelkem());

        // The currency group (Men sums plus mena, kurz and kurzMnozstvi) moves as one block. A
        // target never ends up with source foreign sums under its own currency or exchange rate.
        if (mena) {
            to.setSumOsvMen(from.getSumOsvMen());

            to.setSumZklSnizMen(from.getSumZklSnizMen());
            to.setSumZklSniz2Men(from.getSumZklSniz2Men());
            to.setSumZklZaklMen(from.getSumZklZaklMen());
            to.setSumZklCelkemMen(from.getSumZklCelkemMen());

            to.setSumDphZaklMen(from.getSumDphZaklMen());
            to.setSumDphSnizMen(from.getSumDphSnizMen());
            to.setSumDphSniz2Men(from.getSumDphSniz2Men());
            to.setSumDphCelkemMen(from.getSumDphCelkemMen());

            to.setSumCelkSnizMen(from.getSumCelkSnizMen());
            to.setSumCelkSniz2Men(from.getSumCelkSniz2Men());
            to.setSumCelkZaklMen(from.getSumCelkZaklMen());
            to.setSumCelkemMen(from.getSumCelkemMen());

            to.setMena(from.getMena());
            to.setKurz(from.getKurz());
            to.setKurzMnozstvi(from.getKurzMnozstvi());
        }

        // Rate references are copied whatever the mena flag is, so the band sums copied above
        // always sit next to the rates they were computed with.
        to.setSazbaDphOsv(from.getSazbaDphOsv());
        to.setSazbaDphSniz(from.getSazbaDphSniz());
        to.setSzbDphSniz(from.getSzbDphSniz());
        to.setSazbaDphSniz2(from.getSazbaDphSniz2());
        to.setSzbDphSniz2(from.getSzbDphSniz2());
        to.setSazbaDphZakl(from.getSazbaDphZakl());
        to.setSzbDphZakl(from.getSzbDphZakl());
    }

    /**
     * Writes the getter's value through the setter only when the source module supports DPH
     * legislation. The getter is evaluated after that check, so anonymous getters that query the
     * BL, as in copyDphFromDokladToDoklad and copyPol2Pol, never run for unsupported modules.
     */
    private static void copyClenKonVykDph(DokladBLImpl toDoklBL, Doklad to, ValueSetter<ClenKonVykDph> setter,
            Doklad from, ValueGetter<ClenKonVykDph> getter) throws WSDaoException {
        if (!new Modul(from.getModul()).isDphLegislativaSupported()) {
            return;
        }
        setter.setValue(getter.getValue());
    }

    /**
     * Copies statDph, clenDph, clenKonVykDph and uzpTuzemsko, but only when the target's settings
     * for its own document date make it a platce DPH. Otherwise the method returns and the target
     * keeps every DPH field. Null source values never overwrite target values, except uzpTuzemsko,
     * which is a boolean and is always copied.
     */
    private static void copyDphFromDokladToDoklad(final DokladBLImpl toDoklBL, final Doklad from, final Doklad to)
            throws WSDaoException {
        if (!toDoklBL.getNastaveni(to.getDatumDokladu()).isPlatceDph()) {
            return;
        }

        // The previous statDph is captured before it may be overwritten, because the else branch
        // below compares old and new values.
        final Stat oldStatDph = to.getStatDph();
        if (from.getStatDph() != null) {
            to.setStatDph(from.getStatDph());
        }
        if (from.getClenDph() != null) {
            to.setClenDph(from.getClenDph());
        } else {
            // This branch runs only when the source has no clenDph. postValidate on statDph then
            // runs only if Stat.equalsIgnoreVersion reports a real change, which lets the target
            // BL apply its statDph change handling instead of inheriting a clenDph.
            if (!Stat.equalsIgnoreVersion(oldStatDph, to.getStatDph())) {
                toDoklBL.postValidate("statDph", oldStatDph, to.getStatDph(), to);
            }
        }
        if (from.getClenKonVykDph() != null) {
            ValueSetter<ClenKonVykDph> vs = new DokladBLImpl.ClenKonVykDphSetter(to);
            // The getter chooses the value lazily. A target that is a dobropis and has statDph
            // with kodDph "SK" returns its own current clenKonVykDph, which makes the copy a
            // no-op. Every other case takes the source value. For example, a source with
            // clenKonVykDph X copied into a Slovak dobropis that holds Y keeps Y.
            ValueGetter<ClenKonVykDph> vg = new ValueGetter<ClenKonVykDph>() {
                @Override
                public ClenKonVykDph getValue() {
                    boolean isToDobropis = toDoklBL.isDobropis(to);
                    boolean slovenskeDPH = to.getStatDph() != null && "SK".equals(to.getStatDph().getKodDph());
                    if (slovenskeDPH && isToDobropis) {
                        // u slovenskeho dobropisu zustava cleneni KV DPH ciloveho dokladu
                        return to.getClenKonVykDph();
                    } else {
                        return from.getClenKonVykDph();
                    }
                }
            };
            copyClenKonVykDph(toDoklBL, to, vs, from, vg);
        }

        // This line is reached only for a platce DPH target. The flag is overwritten even when the
        // source's other DPH fields were null.
        to.setUzpTuzemsko(from.isUzpTuzemsko());
    }

    /**
     * Each account or typUcOp field is taken from the source only when the source value is
     * non-null. On a target that is a dobropis, a source value only fills an empty target slot, so
     * accounts already set on the dobropis stay. On other targets the source overwrites. For
     * example, a dobropis with primUcet A and a source with B keeps A, while a dobropis with null
     * primUcet takes B.
     */
    private static void copyUctyFromDokladToDoklad(final DokladBLImpl toDoklBL, final Doklad from, final Doklad to) {
        final boolean isDobropis = toDoklBL.isDobropis(to);

        if (from.getTypUcOp() != null) {
            if (to.getTypUcOp() == null || !isDobropis) {
                to.setTypUcOp(from.getTypUcOp());
            }
        }
        if (from.getPrimUcet() != null) {
            if (to.getPrimUcet() == null || !isDobropis) {
                to.setPrimUcet(from.getPrimUcet());
            }
        }
        if (from.getProtiUcet() != null) {
            if (to.getProtiUcet() == null || !isDobropis) {
                to.setProtiUcet(from.getProtiUcet());
            }
        }
        if (from.getDphZaklUcet() != null) {
            if (to.getDphZaklUcet() == null || !isDobropis) {
                to.setDphZaklUcet(from.getDphZaklUcet());
            }
        }
        if (from.getDphSnizUcet() != null) {
            if (to.getDphSnizUcet() == null || !isDobropis) {
                to.setDphSnizUcet(from.getDphSnizUcet());
            }
        }
        if (from.getDphSniz2Ucet() != null) {
            if (to.getDphSniz2Ucet() == null || !isDobropis) {
                to.setDphSniz2Ucet(from.getDphSniz2Ucet());
            }
        }

        // Tax keys follow the same keep-on-dobropis rule; see copyTaxKeyFromDokladToDoklad.
        copyTaxKeyFromDokladToDoklad(toDoklBL, from, to);
    }

    /**
     * Iterates every TypSazby constant, each of which reads and writes one TaxKey slot. A present
     * source key is written unless the target is a dobropis that already has a key in that slot.
     */
    private static void copyTaxKeyFromDokladToDoklad(final DokladBLImpl toDoklBL, final Doklad from, final Doklad to) {
        final boolean isDobropis = toDoklBL.isDobropis(to);
        for (TypSazby typSazby : TypSazby.values()) {
            Optional<TaxKey> fromTaxKey = typSazby.getTaxKey(from);
            if (fromTaxKey.isPresent()) {
                if (!typSazby.getTaxKey(to).isPresent() || !isDobropis) {
                    typSazby.setTaxKey(to, fromTaxKey.get());
                }
            }
        }
    }

    /**
     * Overwrites all ten dates unconditionally, so null source dates clear the target's dates.
     * None of the private header chains below calls it.
     */
    public static void copyDatumyFromDokladToDoklad(Doklad from, Doklad to) {
        to.setDatVyst(from.getDatVyst());
        to.setDuzpPuv(from.getDuzpPuv());
        to.setDuzpUcto(from.getDuzpUcto());
        to.setDatSplat(from.getDatSplat());
        to.setDatUhr(from.getDatUhr());

        to.setDatTermin(from.getDatTermin());
        to.setDatReal(from.getDatReal());

        to.setDatUcto(from.getDatUcto());

        to.setDatObj(from.getDatObj());

        to.setDatSazbyDph(from.getDatSazbyDph());
    }

    /**
     * Convenience overload with copyBlank true: blank or null source values may overwrite the
     * target, still subject to the different-module rule.
     */
    private static void copyTextyFromDokladToDoklad(final DokladBLImpl toBL, final Doklad from, final Doklad to) {
        copyTextyFromDokladToDoklad(toBL, from, to, true);
    }

    /**
     * Applies two rules. When copyBlank is false, a blank or null source value never overwrites.
     * When the modules differ, popis, poznam, uvodTxt and zavTxt are written only into an empty
     * target field. For example, copying from a module OBP source with popis "abc" into a module
     * FAV target with popis "x" keeps "x", and an empty target gets "abc". Doprava, formaDopravy,
     * dodatNa and branchId ignore the module rule. dodatNa and branchId also require the property
     * to be active on the target BL.
     */
    private static void copyTextyFromDokladToDoklad(final DokladBLImpl toBL, final Doklad from, final Doklad to,
            final boolean copyBlank) {
        // WSValidationUtil.compareTo on the two module strings gives the equal-module flag that
        // the four text conditions use.
        final boolean bEqMod = WSValidationUtil.compareTo(from.getModul(), to.getModul());

        // mezi ruznymi moduly se texty prepisuji jen do prazdnych
        if ((copyBlank || !WSValidationUtil.isBlank(from.getPopis()))
                && (bEqMod || WSValidationUtil.isEmpty(to.getPopis()))) {
            to.setPopis(from.getPopis());
        }
        if ((copyBlank || !WSValidationUtil.isBlank(from.getPoznam()))
                && (bEqMod || WSValidationUtil.isEmpty(to.getPoznam()))) {
            to.setPoznam(from.getPoznam());
        }
        if ((copyBlank || !WSValidationUtil.isBlank(from.getUvodTxt()))
                && (bEqMod || WSValidationUtil.isEmpty(to.getUvodTxt()))) {
            to.setUvodTxt(from.getUvodTxt());
        }
        if ((copyBlank || !WSValidationUtil.isBlank(from.getZavTxt()))
                && (bEqMod || WSValidationUtil.isEmpty(to.getZavTxt()))) {
            to.setZavTxt(from.getZavTxt());
        }

        if (copyBlank || !WSValidationUtil.isBlank(from.getDoprava())) {
            to.setDoprava(from.getDoprava());
        }
        if (copyBlank || from.getFormaDopravy() != null) {
            to.setFormaDopravy(from.getFormaDopravy());
        }

        // dodatNa and branchId are skipped entirely on targets whose BL does not report the
        // property as active, so those targets keep whatever they had.
        if (toBL.isActiveProperty("dodatNa")) {
            if (copyBlank || from.getDodatNa() != null) {
                to.setDodatNa(from.getDodatNa());
            }
        }
        if (toBL.isActiveProperty("branchId")) {
            if (copyBlank || !WSValidationUtil.isBlank(from.getBranchId())) {
                to.setBranchId(from.getBranchId());
            }
        }
    }

    /**
     * Nothing is copied unless both the source and the target module support rounding. Then the
     * four sum and DPH rounding keys are copied. When both documents are WSRoundable,
     * vytvaretKorPol and metodaZaokrDoklK are copied too. The one exception: the target keeps its
     * own method when the caller allows it, the target falls after the 2019 DPH amendment per
     * isPoPlatnostiNovelyZdph2019, and the source method is "metodaZaokr.individ".
     * copyDoklFakToDobropis passes false, so a dobropis always takes the source method.
     */
    private static void copyZpusobZaokrouhleniFromDokladToDoklad(
        DokladBLImpl toDoklBL,
        Doklad from,
        Doklad to,
        boolean metodaZaokrFromTypDoklAllowed
    ) {
        final Modul fromModul = new Modul(from.getModul());
        final Modul toModul = new Modul(to.getModul());
        if (!fromModul.isZaokrouhleniSupported() || !toModul.isZaokrouhleniSupported()) {
            return;
        }
        copyZaokrJakNaSum(from, to);
        if (from instanceof WSRoundable && to instanceof WSRoundable) {
            WSRoundable fromR = (WSRoundable) from;
            ((WSRoundable) to).setVytvaretKorPol(fromR.isVytvaretKorPol());
            boolean metodaZaokrFromTypDokl = metodaZaokrFromTypDoklAllowed
                && toDoklBL.isPoPlatnostiNovelyZdph2019(to)
                && "metodaZaokr.individ".equals(fromR.getMetodaZaokrDoklK());
            // metoda zaokrouhleni se nekopiruje, pokud se ma prevzit z typu dokladu
            if (!metodaZaokrFromTypDokl) {
                ((WSRoundable) to).setMetodaZaokrDoklK(fromR.getMetodaZaokrDoklK());
            }
        }
    }

    /**
     * Every intrastat field needs isLicenseAllowedProperty on the target BL. With copyBlank false,
     * a null source value leaves the target value in place, so callers building from orders or
     * stock documents keep target defaults.
     */
    private static void copyIntrastatFromDokladToDoklad(final DokladBLImpl toDoklBL, final Doklad from, final Doklad to,
            final boolean copyBlank) {
        if (toDoklBL.isLicenseAllowedProperty("dodPodm")) {
            if (copyBlank || from.getDodPodm() != null) {
                to.setDodPodm(from.getDodPodm());
            }
        }

        if (toDoklBL.isLicenseAllowedProperty("obchTrans")) {
            if (copyBlank || from.getObchTrans() != null) {
                to.setObchTrans(from.getObchTrans());
            }
        }

        if (toDoklBL.isLicenseAllowedProperty("druhDopr")) {
            if (copyBlank || from.getDruhDopr() != null) {
                to.setDruhDopr(from.getDruhDopr());
            }
        }

        if (toDoklBL.isLicenseAllowedProperty("zvlPoh")) {
            if (copyBlank || from.getZvlPoh() != null) {
                to.setZvlPoh(from.getZvlPoh());
            }
        }

        if (toDoklBL.isLicenseAllowedProperty("krajUrc")) {
            if (copyBlank || from.getKrajUrc() != null) {
                to.setKrajUrc(from.getKrajUrc());
            }
        }

        if (toDoklBL.isLicenseAllowedProperty("statOdesl")) {
            if (copyBlank || from.getStatOdesl() != null) {
                to.setStatOdesl(from.getStatOdesl());
            }
        }
        if (toDoklBL.isLicenseAllowedProperty("statUrc")) {
            if (copyBlank || from.getStatUrc() != null) {
                to.setStatUrc(from.getStatUrc());
            }
        }

        if (toDoklBL.isLicenseAllowedProperty("statPuvod")) {
            if (copyBlank || from.getStatPuvod() != null) {
                to.setStatPuvod(from.getStatPuvod());
            }
        }
    }

    /**
     * Runs only when the target BL supports bspBan. bspBan follows the dobropis rule: fill only
     * when empty on a dobropis, otherwise overwrite. konSym, by contrast, is overwritten whenever
     * the source has one, dobropis or not.
     */
    private static void copyBspBanFromDokladToDoklad(final DokladBLImpl toDoklBL, final Doklad from, final Doklad to) {
        if (!toDoklBL.isBspBanSupported()) {
            return;
        }

        final boolean isDobropis = toDoklBL.isDobropis(to);
        if (from.getBspBan() != null) {
            if (to.getBspBan() == null || !isDobropis) {
                to.setBspBan(from.getBspBan());
            }
        }

        if (from.getKonSym() != null) {
            to.setKonSym(from.getKonSym());
        }
    }

    /**
     * Decides whether the source's own bank account is copied. It is copied only when the source
     * has one filled (BUC with smerKod, or IBAN with BIC, as judged by isBanSpojFilled). Otherwise
     * the account is refilled from the firm.
     */
    private static void copyFirmaAndBankaFromDokladToDoklad(DokladBLImpl toDoklBL, Doklad from, Doklad to) {
        boolean bCopyUcet =
                BanSpojAbstractBLImpl.isBanSpojFilled(from.getBuc(), from.getSmerKod(), from.getIban(), from.getBic());
        copyFirmaAndBankaFromDokladToDoklad(toDoklBL, from, to, bCopyUcet);
    }

    /**
     * The firm fields are copied by the target BL's copyFirmaProperties, which receives the
     * bCopyUcet decision. When the account is not copied and the source has a firma,
     * fillFirmaBanSpoj fills it from that firma. Callers passing false (the order-to-invoice,
     * order-to-stock and stock-header paths) therefore always take the bank details from the firm
     * record.
     */
    private static void copyFirmaAndBankaFromDokladToDoklad(DokladBLImpl toDoklBL, Doklad from, Doklad to,
            boolean bCopyUcet) {
        toDoklBL.copyFirmaProperties(to, from, true, true, bCopyUcet);

        // bankovni spojeni se nekopiruje z dokladu, doplni se z firmy
        if (!bCopyUcet && from.getFirma() != null) {
            toDoklBL.fillFirmaBanSpoj(to, from.getFirma());
        }

        // A source module without DPH legislation could not carry DPH classification. When the
        // target BL's module supports it, the classification is filled from the target's typUcOp
        // and typPohybuK, which the earlier steps have already set.
        if (!new Modul(from.getModul()).isDphLegislativaSupported() && toDoklBL.getModul().isDphLegislativaSupported()) {
            toDoklBL.fillCleneniDph(to, to.getTypUcOp(), to.getTypPohybuK());
        }
    }

    /**
     * cisDosle, cisSml, cisObj and cisDodak are overwritten, null included. cisSouhrnne moves only
     * between two DoklInt. varSym is taken only when the target has none, so a variable symbol
     * already generated on the target survives.
     */
    private static void copyCislaFromDokladToDoklad(Doklad from, Doklad to) {

        to.setCisDosle(from.getCisDosle());
        if (to instanceof DoklInt && from instanceof DoklInt) {
            ((DoklInt) to).setCisSouhrnne(((DoklInt) from).getCisSouhrnne());
        }

        if (to.getVarSym() == null || to.getVarSym().isEmpty()) {
            to.setVarSym(from.getVarSym());
        }
        to.setCisSml(from.getCisSml());
        to.setCisObj(from.getCisObj());
        to.setCisDodak(from.getCisDodak());
    }

    /**
     * Works only when both key collections exist. The target's keys are cleared first, so any key
     * the target had and the source lacks is lost. Then only source keys allowed for the target's
     * module are added back.
     */
    private static void copyKliceFromDokladToDoklad(Doklad from, Doklad to) {
        if (from.getVybKlice() != null && to.getVybKlice() != null) {
            to.getVybKlice().clear();
            for (VybKlic klic : from.getVybKlice()) {
                if (VybKlicBLImpl.isVybKlicAllowedForModul(klic, new Modul(to.getModul()))) {
                    to.getVybKlice().add(klic);
                }
            }
        }
    }

    /**
     * bezPolozek is always copied. The other fields are copied only when non-null, so target
     * defaults such as a preset stredisko survive a source without one.
     */
    private static void copyBasicInfoFromDokladToDoklad(Doklad from, Doklad to) {
        to.setBezPolozek(from.isBezPolozek());

        if (from.getStredisko() != null) {
            to.setStredisko(from.getStredisko());
        }
        if (from.getCinnost() != null) {
            to.setCinnost(from.getCinnost());
        }
        if (from.getZakazka() != null) {
            to.setZakazka(from.getZakazka());
        }
        if (from.getKontaktOsoba() != null) {
            to.setKontaktOsoba(from.getKontaktOsoba());
        }
        if (from.getKontaktJmeno() != null) {
            to.setKontaktJmeno(from.getKontaktJmeno());
        }
        if (from.getKontaktTel() != null) {
            to.setKontaktTel(from.getKontaktTel());
        }
        if (from.getKontaktEmail() != null) {
            to.setKontaktEmail(from.getKontaktEmail());
        }
    }

    /**
     * The due date is recalculated from the target BL and overrides any datSplat copied earlier.
     * Callers run it after the header copy so it sees the copied dates and firm.
     */
    private static void refreshDatumSplatnosti(Doklad d, DokladBLImpl doklBL) {
        if (doklBL.isDatumSplatnostiSupported()) {
            d.setDatSplat(doklBL.calcDatumSplatnosti(d));
        }
    }

    /**
     * Convenience overload that also copies the firm.
     */
    private static void copyDokladToDokladBezPol(Doklad from, Doklad to, DokladBLImpl toDoklBL) throws WSDaoException {
        copyDokladToDokladBezPol(from, to, toDoklBL, true);
    }


    /**
     * Full header copy without items, in a fixed order. copyUcty runs before copyFirmaAndBanka so
     * that fillCleneniDph there sees the copied typUcOp. Texts and intrastat use copyBlank true,
     * so empty source values overwrite. Bank details are always copied from the document
     * (bCopyUcet true), never refilled from the firm. With copyFirma false, the target keeps its
     * firm, bank details and their dependent fields, as copyDoklObchToVarianta needs. The due date
     * is recomputed last.
     */
    public static void copyDokladToDokladBezPol(Doklad from, Doklad to, DokladBLImpl toDoklBL, boolean copyFirma)
            throws WSDaoException {
        copyBasicInfoFromDokladToDoklad(from, to);
        copyCastkyFromDokladToDoklad(from, to, true);
        copyDphFromDokladToDoklad(toDoklBL, from, to);

        copyUctyFromDokladToDoklad(toDoklBL, from, to);
        copyTextyFromDokladToDoklad(toDoklBL, from, to);
        copyZpusobZaokrouhleniFromDokladToDoklad(toDoklBL, from, to, true);
        copyIntrastatFromDokladToDoklad(toDoklBL, from, to, true);

        if (copyFirma) {
            copyFirmaAndBankaFromDokladToDoklad(toDoklBL, from, to, true);
        }
        copyBspBanFromDokladToDoklad(toDoklBL, from, to);

        copyCislaFromDokladToDoklad(from, to);
        copyKliceFromDokladToDoklad(from, to);

        refreshDatumSplatnosti(to, toDoklBL);
    }

    /**
     * Copies a DoklFak with its items and then strips items of the listed deduction, correction
     * and after-deduction rounding types. Those are removed from both the returned map and the
     * target, so the new invoice carries only its regular items. Sums are refreshed afterwards
     * from the remaining items.
     */
    private static Map<Integer, PolDokl> copyDoklFakToDoklFak0(DoklFak from, DoklFak to, DokladBLImpl toDoklBL)
            throws WSBusinessException {
        copyDokladToDokladBezPol(from, to, toDoklBL);

        to.setDanEvidK(from.getDanEvidK());

        to.setFormaUhrK(from.getFormaUhrK());
        to.setFormaUhradyCis(from.getFormaUhradyCis());

        to.setDatTermin(from.getDatTermin());

        Map<Integer, PolDokl> vazbyPol = copyPolozkyFromDokladToDoklad(from, to,
                (PolDoklBLImpl) toDoklBL.getPolDoklBL());
        // odpocty, korekce a zaokrouhleni po odpoctu se do noveho dokladu nekopiruji
        for (Iterator<PolFak> iterator = from.getPolozkyFaktury().iterator(); iterator.hasNext(); ) {
            PolFak polFak = iterator.next();
            if ("typPolozky.odpocetZalohy".equals(polFak.getTypPolozkyK())
                    || "typPolozky.odpocetZdd".equals(polFak.getTypPolozkyK())
                    || "typPolozky.korekceKRZisk".equals(polFak.getTypPolozkyK())
                    || "typPolozky.korekceKRZtrata".equals(polFak.getTypPolozkyK())
                    || "typPolozky.korekceOdpoctu".equals(polFak.getTypPolozkyK())
                    || "typPolozky.korekceRekapitulace".equals(polFak.getTypPolozkyK())
                    || "typPolozky.zaokrPoOdpoctu".equals(polFak.getTypPolozkyK())) {
                PolDokl newPol = vazbyPol.get(polFak.getId());
                if (newPol != null) {
                    vazbyPol.remove(polFak.getId());
                    to.getPolozkyDokladu().remove(newPol);
                }
            }
        }

        toDoklBL.refreshAllSumyByPolozky(to);
        return vazbyPol;
    }

    /**
     * Builds, without items, a DoklFak from the BL registered under taxDocType and copies the
     * header from the source under actTaxDocBL's rules. It then forces the accounting flags and
     * dates: datVyst and datSplat equal duzpUcto, datSazbyDph equals datUcto, and typUcOp is
     * cleared. The source's typPohybuK picks the prijem or vydej series of td. The typ dokladu
     * fields, td's popis, the given clenDph and clenKonVykDph, and the source varSym are set last.
     */
    public static DoklFak createHeaderOfActualTaxationVatDocument(DoklFak from, Calendar datUcto,
            Calendar duzpUcto, Calendar duzpPuv, DoklFakBLImpl actTaxDocBL, int taxDocType,
            TypDokl td, ClenDph clenDph, ClenKonVykDph clenKonVykDph)
            throws WSBusinessException {

        DoklFakBLImpl toDoklBL = (DoklFakBLImpl) actTaxDocBL.getVoBL(taxDocType);
        DoklFak to = toDoklBL.newVoInstance();

        copyDokladToDokladBezPol(from, to, actTaxDocBL);
        to.setUcetni(true);
        to.setDatUcto(datUcto);
        to.setDuzpUcto(duzpUcto);
        to.setDuzpPuv(duzpPuv);
        to.setDatVyst(duzpUcto);
        to.setDatSplat(duzpUcto);
        to.setDatSazbyDph(datUcto);
        to.setBezPolozek(false);
        to.setOsobUpravaDph(true);
        to.setTypUcOp(null);
        to.setTypPohybuK(from.getTypPohybuK());
        Rada rada;
        // Only "typPohybu.prijem" selects the receipt series. Every other movement, null included,
        // uses the issue series.
        if ("typPohybu.prijem".equals(to.getTypPohybuK())) {
            rada = td.getRadaPrijem();
        } else {
            rada = td.getRadaVydej();
        }

        // The chosen series is only checked for presence. A td without it aborts with a localized
        // WSBusinessException before the document is filled from the type.
        if (rada == null) {
            throw new WSBusinessException(actTaxDocBL.getMessage("dokladNelzeVytvoritNeniRadaVTd",
                    "Nelze vytvořit pomocný interní doklad pro DPH, je potřeba nejprve zvolit jeho řadu v typu dokladu."));
        }
        // fillDokladTypemDokladu runs before the explicit setters that follow, so typDokl, popis,
        // the classifications and varSym set afterwards take precedence over anything it fills.
        actTaxDocBL.fillDokladTypemDokladu(to, td);
        to.setTypDokl(td);
        to.setPopis(td.getPopis());
        to.setClenKonVykDph(clenKonVykDph);
        to.setClenDph(clenDph);
        to.setVarSym(from.getVarSym());

        return to;
    }

    /**
     * Copies a stock document with its items. With doplnitSkladoveKarty, each copied item is
     * rebound to the stock card of the same sklad and cenik in the accounting period that contains
     * the target's datVyst. The source card may belong to a different period. A missing card
     * aborts with a message naming the period, cenik and sklad.
     */
    private static Map<Integer, PolDokl> copyDoklSkladToDoklSklad0(DoklSklad from, DoklSklad to, DokladBLImpl toDoklBL,
            boolean doplnitSkladoveKarty) throws WSDaoException, WSBusinessException {
        // zkopiruj text, poznámku atd.
        copyDokladToDokladBezPol(from, to, toDoklBL);
        to.setDatTermin(from.getDatTermin());

        Map<Integer, PolDokl> vazbyPol = copyPolozkyFromDokladToDoklad(from, to,
                (PolDoklBLImpl) toDoklBL.getPolDoklBL());

        if (doplnitSkladoveKarty) {
            // přepoj položky na skladovou kartu pro účetní období nového dokladu
            SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) toDoklBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
            UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) toDoklBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
            UcetniObdobi uo = ucetniObdobiBL.findUcetniObdobiKDatu(to.getDatVyst());
            for (PolSklad polSklad : from.getSkladovePolozky()) {
                // Source items skipped during copying have no entry in vazbyPol and need no card.
                if (vazbyPol.containsKey(polSklad.getId())) {
                    PolSklad newPol = (PolSklad) vazbyPol.get(polSklad.getId());
                    SkladKarta skladKarta = skladKartaBL.findSkladKartu(polSklad.getSklad(), polSklad.getCenik(), uo);
                    if (skladKarta != null) {
                        newPol.setSkladovaKarta(skladKarta);
                    } else {
                        String msg = skladKartaBL.getMessage("dokladNeexistujeSkladKarta",
                                "V účetním obodobí %p neexistuje skladová karta pro zboží %p a sklad %p.",
                                uo, polSklad.getCenik(), polSklad.getSklad());
                        throw new WSBusinessException(msg);
                    }
                }
            }
        }

        toDoklBL.refreshAllSumyByPolozky(to);
        return vazbyPol;
    }

    /**
     * Copies a DoklInt with header, tax registration and payment form, then its items, and
     * refreshes sums.
     */
    private static Map<Integer, PolDokl> copyDoklIntToDoklInt0(DoklInt from, DoklInt to, DokladBLImpl toDoklBL)
            throws WSBusinessException {
        // zkopiruj text, poznámku atd.
        copyDokladToDokladBezPol(from, to, toDoklBL);

        to.setDanEvidK(from.getDanEvidK());
        to.setFormaUhrK(from.getFormaUhrK());
        to.setFormaUhradyCis(from.getFormaUhradyCis());

        Map<Integer, PolDokl> vazbyPol = copyPolozkyFromDokladToDoklad(from, to,
                (PolDoklBLImpl) toDoklBL.getPolDoklBL());
        toDoklBL.refreshAllSumyByPolozky(to);
        return vazbyPol;
    }

    /**
     * Overload that also copies the firm.
     */
    private static Map<Integer, PolDokl> copyDoklObchToDoklObch0(DoklObch from, DoklObch to, DokladBLImpl toDoklBL)
            throws WSBusinessException {
        return copyDoklObchToDoklObch0(from, to, toDoklBL, true);
    }

    /**
     * Copies an order-type document: the header, then the payment form, then termin and invoicing
     * settings. typDoklNabFak moves only within the same module. Items follow. Fee handling then
     * adds or removes recycling fees according to the source and target typDokl flags, and
     * refreshes the DPH rate of every fee item to match its parent. Reservations are maximised in
     * auto mode, DPH rates are corrected, and sums are refreshed last.
     */
    private static Map<Integer, PolDokl> copyDoklObchToDoklObch0(DoklObch from, DoklObch to, DokladBLImpl toDoklBL,
            boolean copyFirma) throws WSBusinessException {
        // zkopiruj text, poznámku atd.
        copyDokladToDokladBezPol(from, to, toDoklBL, copyFirma);
        copyFormaUhrady(from, to, toDoklBL, copyFirma);

        to.setDatTermin(from.getDatTermin());
        to.setFaktSouhrn(from.isFaktSouhrn());
        to.setFaktTxt(from.getFaktTxt());
        if (WSValidationUtil.compareTo(to.getModul(), from.getModul())) {
            to.setTypDoklNabFak(from.getTypDoklNabFak());
        }

        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) toDoklBL.getPolDoklBL();
        Map<Integer, PolDokl> vazbyPol = copyPolozkyFromDokladToDoklad(from, to, polDoklBL);

        if (polDoklBL.isPoplatkySupported()) {
            PoplatekBLImpl poplatekBL = (PoplatekBLImpl) polDoklBL.getVoBL(UctoFormConstants.CEN_POPLATEK_ID);

            poplatekBL.getPoplatkyHelper(polDoklBL).refreshPoplatkyByTypDokl(to,
                    from.getTypDokl().isGenerovatRecyklacniPoplatky(),
                    to.getTypDokl().isGenerovatRecyklacniPoplatky());
            // Only items that have a fee parent are fee items. Each gets its DPH rate refreshed
            // after refreshPoplatkyByTypDokl has created or dropped fees.
            to.getPolozkyDokladu().stream()
                    .filter(p -> p.getPoplatekParentPolDokl() != null)
                    .forEach(polDoklBL::refreshSazbuDph);
        }

        if (toDoklBL.getModul().isRezervaceSupported()) {
            obpRezervace(to, (DoklObchBLImpl) toDoklBL);
        }
        if (toDoklBL.isDphSupported()) {
            toDoklBL.correctSazbyDphWithPolozky(to);
        }
        toDoklBL.refreshAllSumyByPolozky(to);
        return vazbyPol;
    }

    /**
     * Prefers the firm's payment form when copyFirma is set and the source firm has one. Otherwise
     * it falls back to the source document's payment form. When neither exists, the target's
     * payment form is left as it was. For example, copyFirma true with a firm lacking a form uses
     * the source document's form.
     */
    private static void copyFormaUhrady(DoklObch from, DoklObch to, DokladBLImpl toDoklBL, boolean copyFirma) {
        Optional<FormaUhradyCis> fucOrig = Optional.empty();
        if (copyFirma) {
            fucOrig = Optional.ofNullable(from.getFirma()).map(Adresar::getFormaUhradyCis);
        }
        if (!fucOrig.isPresent()) {
            // jinak forma uhrady ze zdrojoveho dokladu
            fucOrig = Optional.ofNullable(from.getFormaUhradyCis());
        }

        fucOrig.ifPresent(fuc -> toDoklBL.fillFormaUhrady(to, fuc));
    }

    /**
     * Nastaví maximální rezervaci na položkách, pokud je zapnutý automatický režim rezervací.
     *
     * @param to
     * @param toDoklBL
     */
    private static void obpRezervace(DoklObch to, DoklObchBLImpl toDoklBL) throws WSBusinessException {
        PolObchBLImpl polDoklBL = (PolObchBLImpl) toDoklBL.getPolDoklBL();
        if (!polDoklBL.isAutoRezimRezervace(to.getDatVyst())) {
            return;
        }

        for (PolObch polObch : to.getPolozkyObchDokladu()) {
            polDoklBL.setMaximalniRezervace(polObch);
        }
    }

    /**
     * Builds an invoice from an order by picking header steps one by one. Accounts and document
     * numbers are not copied; texts and intrastat do not overwrite with blanks; bank details come
     * from the firm. When bCopyPolozky is set, items are copied only for entries in objMnozstvi
     * and multiplied per polozkyExt, and their fees are regenerated proportionally. The returned
     * map goes from source item id to all resulting items. With bCopyPolozky false it returns null
     * and the target keeps bezPolozek-style header data only.
     */
    private static Map<Integer, List<PolDokl>> copyDoklObchToDoklFak(DoklObch from, DoklFak to, DokladBLImpl toDoklBL,
            boolean bCopyPolozky, Map<PolDokl, Double> objMnozstvi,
            Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt) throws
        WSBusinessException {

        // zkopiruj text, poznámku atd.
        copyBasicInfoFromDokladToDoklad(from, to);
        copyCastkyFromDokladToDoklad(from, to, true);
        copyDphFromDokladToDoklad(toDoklBL, from, to);
        // A source without statDph leaves the target's statDph unset by copyDphFromDokladToDoklad,
        // so it defaults to the legislation stat from the read-only settings, even for a target
        // that is not a platce DPH.
        if (from.getStatDph() == null) {
            to.setStatDph(toDoklBL.getUctoProject().getNastaveniReadOnly().getStatLegislativa());
        }

        copyTextyFromDokladToDoklad(toDoklBL, from, to, false);
        copyZpusobZaokrouhleniFromDokladToDoklad(toDoklBL, from, to, true);
        copyIntrastatFromDokladToDoklad(toDoklBL, from, to, false);

        copyFirmaAndBankaFromDokladToDoklad(toDoklBL, from, to, false);
        copyBspBanFromDokladToDoklad(toDoklBL, from, to);

        // Only a non-empty source varSym overwrites; an empty one keeps whatever the target
        // generated.
        if (!WSValidationUtil.isEmpty(from.getVarSym())) {
            to.setVarSym(from.getVarSym());
        }

        // Fee entries are removed from the caller's map in place before copying. Fees are then not
        // cloned at their ordered quantity but rebuilt by generatePoplatky in proportion to their
        // parent.
        removeAllPoplatky(objMnozstvi);

        copyKliceFromDokladToDoklad(from, to);

        Map<Integer, List<PolDokl>> novePolozky = null;
        if (bCopyPolozky) {
            PolDoklBLImpl polBL = (PolDoklBLImpl) toDoklBL.getPolDoklBL();
            Map<Integer, PolDokl> vazbyPol = copyPolozkyFromDokladToDoklad(from, to, polBL, objMnozstvi);
            novePolozky = namnozPolozky(to, polBL, vazbyPol, polozkyExt, false);
            generatePoplatky(polozkyExt, polBL, from, to);

            // The loop runs over a snapshot array, so BL calls inside it work on a fixed set of
            // items.
            PolFak[] polFakAr = to.getPolozkyFaktury().toArray(new PolFak[to.getPolozkyFaktury().size()]);
            for (PolFak polFak : polFakAr) {
                polBL.refreshProtiUcetByCenik(polFak, null, polFak.getCenik());
                if (polBL.isActiveProperty("clenDph")) {
                    // Only exempt items ("typSzbDph.dphOsv") lacking a classification are touched,
                    // and only when clenDph is active on the item BL.
                    if (polFak.getClenDph() == null
                            && "typSzbDph.dphOsv".equals(polFak.getTypSzbDphK())) {
                        // osvobozena polozka bez cleneni DPH dostane cleneni bez DPH
                        try {
                            // A localized DAO failure while finding the no-DPH classification is
                            // rethrown as ParovaniObchoduException with the same localized message
                            // and the cause kept.
                            polFak.setClenDph(toDoklBL.findClenDphBezDph(to));
                        } catch (WSDaoLocalizedException ex) {
                            throw new ParovaniObchoduHelper.ParovaniObchoduException(ex.getLocalizedMessage(), ex);
                        }
                    }
                }
                if (polBL.isKontrolnyVykazDphSupported() && polFak.getCenik() != null) {
                    polFak.setCiselnyKodZbozi(polFak.getCenik().getCiselnyKodZbozi());
                    polFak.setDruhZbozi(polFak.getCenik().getDruhZbozi());
                }
            }

            // Renumbering runs before sorting, so items and their fees end in a consistent cisRad
            // order.
            toDoklBL.fixCisRadPolozkyAndPoplatky(to);
            toDoklBL.seradPolozkyPodleCisRad(to);
        }

        // A failed kurz refresh is swallowed. The target then keeps the kurz copied from the
        // source by copyCastkyFromDokladToDoklad with mena true.
        try {
            toDoklBL.refreshKurz(to, to.getMena(), to.getDatVyst(), true);
        } catch (WSBusinessException ex) {
            // chyba pri obnove kurzu se ignoruje
        }

        // DPH rates are corrected only when the target holds items; a bezPolozek document keeps
        // its copied rates.
        if (toDoklBL.isDphSupported() && !to.isBezPolozek()) {
            toDoklBL.correctSazbyDphWithPolozky(to);
        }

        // The rounding item is generated before refreshAllSumyByPolozky, so the totals are
        // computed with it present.
        toDoklBL.generateZaokrPolDokl(to);

        toDoklBL.refreshAllSumyByPolozky(to);
        refreshDatumSplatnosti(to, toDoklBL);

        if (toDoklBL.isActiveProperty("balikPocet")) {
            // A zero source parcel count does not overwrite the target's value.
            if (from.getBalikPocet() != 0) {
                to.setBalikPocet(from.getBalikPocet());
            }
        }

        // Unlike copyTextyFromDokladToDoklad with copyBlank false, branchId is overwritten here
        // even with a blank source value.
        if (toDoklBL.isActiveProperty("branchId")) {
            to.setBranchId(from.getBranchId());
        }

        return novePolozky;
    }

    // poplatky zdrojovych polozek se kopiruji k novym polozkam v pomeru objednaneho mnozstvi
    private static void generatePoplatky(Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt,
            PolDoklBLImpl polBL, DoklObch from, DoklFak to) throws WSBusinessException {
        // Expects polozkyExt to be non-null and each PolDoklExt's polDoklTo to be set, so
        // namnozPolozky must run first. For every ordered entry of every source item, each source
        // fee item becomes a new fee with a quantity proportional to the entry's share of the
        // parent (calcMnozMj). The new fee is created with createPolDokl, which adds it to the
        // target, and is linked to the new parent in both directions.
        boolean isGenerovatRecyklacniPoplatkyTo = to.getTypDokl() != null
                && to.getTypDokl().isGenerovatRecyklacniPoplatky();
        boolean isGenerovatRecyklacnipoplatkyFrom = from.getTypDokl() != null
                && from.getTypDokl().isGenerovatRecyklacniPoplatky();

        PoplatekBLImpl poplatekBL = (PoplatekBLImpl) polBL.getVoBL(UctoFormConstants.CEN_POPLATEK_ID);

        for (PolDokl polDoklFrom : polozkyExt.keySet()) {
            List<ParovaniObchoduHelper.PolDoklExt> objednanePolozky = polozkyExt.get(polDoklFrom);
            for (ParovaniObchoduHelper.PolDoklExt objednanaPolozka : objednanePolozky) {
                // POPLATKY
                double objednaneMnozstvi = objednanaPolozka.mnozMj;
                double puvodniMnozstviNaZdrojovePolozce = polDoklFrom.getMnozMj();

                for (PolDokl polPoplatekFrom : polDoklFrom.getPoplatkyPolDokl()) {
                    // Recycling fees are dropped when the target typDokl does not generate them,
                    // even if the source carried them.
                    if (!isGenerovatRecyklacniPoplatkyTo && poplatekBL.isRecyklacniPoplatek(polPoplatekFrom, polBL)) {
                        continue;
                    }
                    double puvodniMnozNaZdrojovePolozcePoplatku = polPoplatekFrom.getMnozMj();
                    double newMnozPoplatku = calcMnozMj(
                            objednaneMnozstvi,
                            puvodniMnozNaZdrojovePolozcePoplatku,
                            puvodniMnozstviNaZdrojovePolozce
                    ).doubleValue();
                    PolDokl newPolPoplatek = createPolDokl(
                        polBL,
                        to,
                        polPoplatekFrom,
                        false, // nakupni
                        newMnozPoplatku,
                        polPoplatekFrom.getCenik()
                    );
                    newPolPoplatek.setPoplatekParentPolDokl(objednanaPolozka.polDoklTo);
                    objednanaPolozka.polDoklTo.getPoplatkyPolDokl().add(newPolPoplatek);
                }

                // recyklacni poplatky generuje jen cilovy typ dokladu, zdrojovy ne
                if (!isGenerovatRecyklacnipoplatkyFrom && isGenerovatRecyklacniPoplatkyTo) {
                    poplatekBL
                        .getPoplatkyHelper(polBL)
                        .refreshPoplatkyByCenik(objednanaPolozka.polDoklTo, objednanaPolozka.polDoklTo.getCenik());
                }
            }
        }
    }

    /**
     * Null-safe. Removes, in place from the caller's map, every entry whose item has a fee parent.
     */
    private static void removeAllPoplatky(Map<PolDokl, Double> objMnozstvi) {
        Optional.ofNullable(objMnozstvi).ifPresent(mnozstvi -> {
            mnozstvi.entrySet().removeIf(entry -> entry.getKey().getPoplatekParentPolDokl() != null);
        });
    }

    /**
     * Builds a stock document from a document carrying order items. No sums or DPH are copied
     * because stock documents recompute them. mena is set and passed to postValidate so the target
     * BL can react to the currency change. Items are copied for objMnozstvi entries, multiplied
     * per polozkyExt, and sets are split into their components. Each component created is also
     * appended to vazbyPolMapovaniSkladu when that list is given. The returned map goes from
     * source id to the final stock items.
     */
    protected static Map<Integer, List<PolDokl>> copyDoklObchToDoklSklad(Doklad from, DoklSklad to,
            DokladBLImpl toDoklBL, Map<PolDokl, Double> objMnozstvi,
            Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt,
            List<PolDokl> vazbyPolMapovaniSkladu) throws WSBusinessException {

        PolDoklBLImpl polToBL = (PolDoklBLImpl) toDoklBL.getPolDoklBL();

        // zkopiruj text, poznámku atd.
        copyBasicInfoFromDokladToDoklad(from, to);

        copyTextyFromDokladToDoklad(toDoklBL, from, to, false);
        copyIntrastatFromDokladToDoklad(toDoklBL, from, to, false);

        copyFirmaAndBankaFromDokladToDoklad(toDoklBL, from, to, false);
        copyKliceFromDokladToDoklad(from, to);

        Mena oldValue = to.getMena();
        to.setMena(from.getMena());
        toDoklBL.postValidate("mena", oldValue, to.getMena(), to);

        Map<Integer, PolDokl> vazbyPol = null;

        vazbyPol = copyPolozkyFromDokladToDoklad(from, to, polToBL, objMnozstvi);

        boolean nakupni = false;
        Map<Integer, List<PolDokl>> vazbyPolExt = namnozPolozky(to, polToBL, vazbyPol, polozkyExt, nakupni);

        Map<Integer, List<PolDokl>> vazbyPolSada = rozpadniPolozkySadList(to, polToBL, vazbyPolExt, nakupni,
            vazbyPolMapovaniSkladu);

        // The module is taken from the source. It decides which side of the stock item receives
        // the warehouse account: OBP sets the Dal side, OBV the Md side, and any other source
        // module leaves both sides alone.
        Modul modul = new Modul(from.getModul());
        for (PolSklad polSklad : to.getSkladovePolozky()) {
            if (polSklad.getSklad() != null) {
                boolean kopirovat = false;
                Ucet primUcet = polSklad.getSklad().getPrimUcet();
                // neucetni polozka ucet skladu nedostane
                if (!polSklad.isUcetni()) {
                    kopirovat = true;
                    primUcet = null;
                }
                if (modul.isObp()) {
                    polSklad.setKopZklDalUcet(kopirovat);
                    polSklad.setZklDalUcet(primUcet);
                } else if (modul.isObv()) {
                    polSklad.setKopZklMdUcet(kopirovat);
                    polSklad.setZklMdUcet(primUcet);
                }
                // Planned quantity is set to the copied quantity for every item with a warehouse.
                // protiUcet is refreshed for all items, with or without a warehouse.
                polSklad.setMnozMjPlan(polSklad.getMnozMj());
            }
            polToBL.refreshProtiUcetByCenik(polSklad, null, polSklad.getCenik());
        }

        toDoklBL.refreshAllSumyByPolozky(to);
        refreshDatumSplatnosti(to, toDoklBL);
        return vazbyPolSada;
    }

    /**
     * Appends an order to an existing invoice. The invoice's current items are saved into an
     * ordered set and the item list is cleared, because copyPolozkyFromDokladToDoklad clears the
     * target list. A text item carrying the order number goes in after the existing items,
     * followed by the new order items. Everything is then reinserted in that order and renumbered.
     * Old automatic rounding items are dropped by vlozPolozkyDoDokladu and regenerated by
     * generateZaokrPolDokl.
     */
    private static Map<Integer, List<PolDokl>> addDoklObchToDoklFak(DoklObch from, DoklFak to, DokladBLImpl toDoklBL,
            Map<PolDokl, Double> objMnozstvi, Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt)
            throws WSBusinessException {

        Set<PolDokl> newPols = new LinkedHashSet<PolDokl>();

        newPols.addAll(to.getPolozkyDokladu());
        to.getPolozkyDokladu().clear();

        removeAllPoplatky(objMnozstvi);

        // textova polozka s cislem objednavky
        String kod = WSUtils.defaultIfNull(createCisloObjednavky(from), "");
        newPols.add(createTextPolDokl((PolDoklBLImpl) toDoklBL.getPolDoklBL(), to, from.getModul(), kod));
        PolDoklBLImpl polBL = (PolDoklBLImpl) toDoklBL.getPolDoklBL();
        Map<Integer, PolDokl> vazbyPol = copyPolozkyFromDokladToDoklad(from, to, polBL, objMnozstvi);
        Map<Integer, List<PolDokl>> novePolozky = namnozPolozky(to, polBL, vazbyPol, polozkyExt, false);

        generatePoplatky(polozkyExt, polBL, from, to);

        newPols.addAll(to.getPolozkyDokladu());
        // At this point the target list holds only the newly copied order items, so protiUcet is
        // refreshed for them alone and the earlier invoice items are untouched.
        for (PolFak polFak : to.getPolozkyFaktury()) {
            polBL.refreshProtiUcetByCenik(polFak, null, polFak.getCenik());
        }
        to.getPolozkyDokladu().clear();
        vlozPolozkyDoDokladu(to, newPols);

        toDoklBL.fixCisRadPolozkyAndPoplatky(to);
        toDoklBL.seradPolozkyPodleCisRad(to);
        if (toDoklBL.isDphSupported()) {
            toDoklBL.correctSazbyDphWithPolozky(to);
        }

        toDoklBL.generateZaokrPolDokl(to);

        toDoklBL.refreshAllSumyByPolozky(to);
        return novePolozky;
    }

    /**
     * Creates a text item whose name comes from fillNazvyAbc. The key is "nazevDoklad" plus the
     * module string, and the kod is the argument for the default pattern. Module "OBP" gets the
     * received-order default text; every other module gets the issued-order one. The item is
     * returned, not added to the document.
     */
    private static PolDokl createTextPolDokl(PolDoklBLImpl polBL, Doklad to, String modul, String kod) {
        PolDokl pol = polBL.newPolDoklInstance(to);

        pol.setTypPolozkyK("typPolozky.text");
        polBL.copyDefaultsFromDoklad(pol, to, true);
        polBL.refreshUcetni(pol, to.isUcetni(), true);

        String defaultNazev = "OBP".equals(modul) ? "Objednávka přijatá %p" : "Objednávka vydaná %p";
        polBL.getUctoProject().fillNazvyAbc(pol, "nazevDoklad" + modul, defaultNazev, kod);

        return pol;
    }

    /**
     * Creates one target item from a source item with a chosen quantity and cenik, copying with
     * refreshDph true. refreshUcetni runs before and after copyPol2Pol and copyDefaultsFromDoklad,
     * so the final accounting state reflects the copied type and the header defaults. The item is
     * appended to the target's list and returned for the caller to link.
     */
    private static PolDokl createPolDokl(PolDoklBLImpl polToBL, Doklad to, PolDokl polFrom, boolean nakupni,
            double mnozMj,
            Cenik cenik) throws WSDaoException {
        PolDokl polTo = polToBL.newPolDoklInstance(to);
        polToBL.refreshUcetni(polTo, to.isUcetni(), polFrom.getTypPolozkyK());

        copyPol2Pol(polFrom, polTo, polToBL, nakupni, mnozMj, cenik, true);

        polToBL.copyDefaultsFromDoklad(polTo, to, polToBL.isTypTextova(polTo));
        polToBL.refreshUcetni(polTo, to.isUcetni(), polFrom.getTypPolozkyK());
        polToBL.copyUctyFromDoklad(polTo, to, polTo.getTypSzbDphK());

        to.getPolozkyDokladu().add(polTo);

        return polTo;
    }

    /**
     * Replaces every new item whose cenik is a set with one item per set component. Each
     * component's quantity is the parent quantity times the component quantity; for example, 3
     * sets with 2 pieces of a component give 6. Each component maps to the parent's source items.
     * The parent is detached (doklad null) and removed from the document. Other items pass through
     * unchanged. Result order follows the input map's iteration.
     */
    private static Map<PolObch, Set<PolObch>> rozpadniPolozkySadHromObj(Doklad to, PolDoklBLImpl polToBL,
            Map<PolObch, Set<PolObch>> newPolozky, boolean nakupni) throws WSDaoException {
        Map<PolObch, Set<PolObch>> result = new LinkedHashMap<PolObch, Set<PolObch>>();
        for (PolObch newPol : newPolozky.keySet()) {
            if (newPol.getCenik() != null) {
                boolean bSada = newPol.getCenik().isSada();
                // sada se rozpadne na jednotlive polozky sady
                if (bSada) {
                    Set<Sada> polozkySady = newPol.getCenik().getSadyIfNeeded();
                    for (Sada sada : polozkySady) {
                        PolDokl polTo = createPolDokl(polToBL, to, newPol, nakupni, newPol.getMnozMj() * sada
                                .getMnozMj(),
                                sada.getCenik());
                        WSValueObjectUtils.copyNazvy(sada.getCenik(), polTo);
                        polTo.setKod(sada.getCenik().getKod());

                        result.put((PolObch) polTo, newPolozky.get(newPol));
                    }
                    newPol.setDoklad(null);
                    to.getPolozkyDokladu().remove(newPol);
                } else {
                    result.put(newPol, newPolozky.get(newPol));
                }
            } else {
                result.put(newPol, newPolozky.get(newPol));
            }
        }
        return result;
    }

    /**
     * Expands copied items by their extended entries. For each source id, the list starts with the
     * item already in vazbyPol. The first PolDoklExt reuses that item with its copied quantity;
     * each further entry creates a new item from the source at the entry's mnozMj, carrying the
     * same idPolObchZdroj. For example, three entries of 2, 3 and 1 give the original item plus
     * two new items of 3 and 1. Each entry's polDoklTo is set, and its batch, expiry and serial
     * numbers are applied.
     */
    public static Map<Integer, List<PolDokl>> namnozPolozky(Doklad to, PolDoklBLImpl polToBL,
            Map<Integer, PolDokl> vazbyPol, Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt,
            boolean nakupni) throws WSBusinessException {
        // polozkyExt is keyed by item. Indexing it by item id lets lookups use the Integer keys of
        // vazbyPol. A null polozkyExt leaves every list with just its original item.
        Map<Integer, List<ParovaniObchoduHelper.PolDoklExt>> pomoc =
                new HashMap<Integer, List<ParovaniObchoduHelper.PolDoklExt>>();
        if (polozkyExt != null) {
            for (PolDokl polDokl : polozkyExt.keySet()) {
                pomoc.put(polDokl.getId(), polozkyExt.get(polDokl));
            }
        }

        Modul modulTo = polToBL.getModul();

        Map<Integer, List<PolDokl>> result = new LinkedHashMap<Integer, List<PolDokl>>();
        for (Integer idPol : vazbyPol.keySet()) {
            PolDokl puvodniNovaPolozka = vazbyPol.get(idPol);

            // pro kazde rozsirene mnozstvi vznikne vlastni polozka
            List<PolDokl> novePolozky = new ArrayList<PolDokl>();
            novePolozky.add(puvodniNovaPolozka);
            List<ParovaniObchoduHelper.PolDoklExt> listExt = pomoc.get(idPol);
            if (listExt != null && listExt.size() > 0) {
                for (int i = 0; i < listExt.size(); i++) {
                    ParovaniObchoduHelper.PolDoklExt polDoklExt = listExt.get(i);
                    PolDokl polTo;

                    if (i == 0) {
                        // polozka je z vazbyPol
                        polTo = puvodniNovaPolozka;
                    } else {
                        // The source item is found again by id among the polozkyExt keys. pomoc
                        // was built from those same keys, so every id that has an entry is found.
                        PolDokl polObch = polozkyExt.keySet().stream()
                                .filter(p -> p.getId() == idPol)
                                .findFirst()
                                .orElseThrow(() -> new IllegalStateException("Polozka s id " + idPol + " nebyla nalezena"));
                        polTo = createPolDokl(polToBL, to, polObch, nakupni, polDoklExt.mnozMj, polObch.getCenik());
                        polTo.setIdPolObchZdroj(puvodniNovaPolozka.getIdPolObchZdroj());
                        novePolozky.add(polTo);
                    }
                    polDoklExt.polDoklTo = polTo;

                    // On a stock target, set items receive the entry's batch even without batch
                    // tracking on the cenik. On other targets only batch-tracked ceniks get it.
                    // Expiry below follows the same pattern.
                    if (modulTo.isSkl() && polTo.getCenik() != null) {
                        if (polTo.getCenik().isSada()) {
                            polTo.setSarze(polDoklExt.sarze);
                        } else if (polTo.getCenik().isEvidSarze()) {
                            polTo.setSarze(polDoklExt.sarze);
                        }
                    } else if (polTo.getCenik() != null && polTo.getCenik().isEvidSarze()) {
                        polTo.setSarze(polDoklExt.sarze);
                    }

                    if (modulTo.isSkl() && polTo.getCenik() != null) {
                        if (polTo.getCenik().isSada()) {
                            polTo.setExpirace(polDoklExt.expirace);
                        } else if (polTo.getCenik().isEvidExpir()) {
                            polTo.setExpirace(polDoklExt.expirace);
                        }
                    } else if (polTo.getCenik() != null && polTo.getCenik().isEvidExpir()) {
                        polTo.setExpirace(polDoklExt.expirace);
                    }

                    // vyrobni cisla se vytvari u skladove prijemky a u vydejoveho neskladoveho dokladu
                    boolean bPrijemVyrCis = ("SKL".equals(polTo.getModul())
                            && "typPohybu.prijem".equals(polTo.getDoklad().getTypPohybuK()))
                            || (!"SKL".equals(polTo.getModul())
                            && "typPohybu.vydej".equals(polTo.getDoklad().getTypPohybuK()));
                    if (bPrijemVyrCis) {
                        polTo.getVyrobniCislaCache().setTmpVyrobniCislaPrijemVytvorit(polDoklExt.vyrobniCisla);
                    } else {
                        polTo.getVyrobniCislaCache().setTmpVyrobniCislaVydejPrivazat(polDoklExt.vyrobniCisla);
                    }
                }
            }
            result.put(idPol, novePolozky);
        }
        return result;
    }

    /**
     * Wraps each item in a one-element list, keeping the key order of the input, so single-item
     * maps fit the list-based splitting code.
     */
    public static Map<Integer, List<PolDokl>> prevedMapuNaMapu(Map<Integer, PolDokl> vazbyPol) {
        Map<Integer, List<PolDokl>> result = new LinkedHashMap<Integer, List<PolDokl>>();
        for (Integer idPolDokl : vazbyPol.keySet()) {
            List<PolDokl> list = new ArrayList<PolDokl>();
            list.add(vazbyPol.get(idPolDokl));
            result.put(idPolDokl, list);
        }
        return result;
    }

    /**
     * Adapter that splits sets in a single-item map and records no mapping list.
     */
    private static Map<Integer, List<PolDokl>> rozpadniPolozkySad(Doklad to, PolDoklBLImpl polToBL,
            Map<Integer, PolDokl> vazbyPol, boolean nakupni) throws WSBusinessException {
        return rozpadniPolozkySadList(to, polToBL, prevedMapuNaMapu(vazbyPol), nakupni, null);
    }

    /**
     * For each item with a cenik that is a set, creates one item per component at item quantity
     * times component quantity. Names, kod and EAN come from the component's cenik. When the set
     * line has a baleni, the packaging and its EAN are used, falling back to the cenik EAN when
     * blank. On a SKL target, components that are not stock items are skipped. The set item is
     * removed and detached even when it has no components. Non-set items are kept.
     */
    private static Map<Integer, List<PolDokl>> rozpadniPolozkySadList(Doklad to, PolDoklBLImpl polToBL,
            Map<Integer, List<PolDokl>> vazbyPol, boolean nakupni, List<PolDokl> vazbyPolMapovaniSkladu) throws
        WSBusinessException {

        Map<Integer, List<PolDokl>> vazbyPolSada = new LinkedHashMap<Integer, List<PolDokl>>();
        for (Iterator<Integer> it = vazbyPol.keySet().iterator(); it.hasNext(); ) {
            Integer idPolObch = it.next();
            List<PolDokl> polDokls = vazbyPol.get(idPolObch);
            List<PolDokl> list = new ArrayList<PolDokl>();
            // An item without a cenik stays on the document but is not added to the list. An id
            // whose items all lack a cenik gets no entry in the result.
            for (PolDokl polSklad : polDokls) {
                if (polSklad.getCenik() != null) {
                    if (polSklad.getCenik().isSada()) {
                        Set<Sada> polozkySady = polSklad.getCenik().getSadyIfNeeded();
                        if (polozkySady != null && !polozkySady.isEmpty()) {
                            for (Sada sada : polozkySady) {
                                Cenik cenik = sada.getCenik();
                                // na skladovy doklad se neskladove polozky sady nevytvari
                                if ("SKL".equals(polToBL.getModulKey()) && !cenik.isSkladove()) {
                                    continue;
                                }

                                PolDokl polTo = createPolDokl(polToBL, to, polSklad, nakupni,
                                        polSklad.getMnozMj() * sada.getMnozMj(), cenik);
                                polTo.setIdPolObchZdroj(polSklad.getIdPolObchZdroj());
                                WSValueObjectUtils.copyNazvy(cenik, polTo);
                                polTo.setKod(cenik.getKod());
                                polTo.setEanKod(cenik.getEanKod());
                                // baleni se bere ze sady
                                if (sada.getBaleniId() > 0) {
                                    SadaBLImpl sadaBL = (SadaBLImpl) polToBL.getVoBL(UctoFormConstants.CEN_SADY_ID);
                                    polTo.setBaleniId(sadaBL.getBaleniId(sada, cenik));
                                    polTo.setMnozBaleni(BaleniableBL.getMnozBaleni(polTo, polTo.getMnozMj()));
                                    String eanKod = cenik.getBaleni(polTo.getBaleniId()).getEanKod();
                                    if (WSValidationUtil.isBlank(eanKod)) {
                                        eanKod = cenik.getEanKod();
                                    }
                                    polTo.setEanKod(eanKod);
                                }
                                list.add(polTo);
                                if (vazbyPolMapovaniSkladu != null) {
                                    vazbyPolMapovaniSkladu.add(polTo);
                                }
                            }
                        }
                        to.getPolozkyDokladu().remove(polSklad);
                        polSklad.setDoklad(null);
                    } else {
                        list.add(polSklad);
                    }
                    vazbyPolSada.put(idPolObch, list);
                }
            }
        }
        return vazbyPolSada;
    }

    /**
     * Fills a non-stock document header from a stock document. The kurz is refreshed for the
     * target date; its failure is not caught here and aborts the copy. Missing DPH rates are
     * filled before the DPH fields are copied. The invoice address comes from the firm when only
     * the target supports it. protiUcet is taken from an accounting source, except on FAV and on
     * POK receipts. cisDodak and cisObj are overwritten, and a non-empty source varSym becomes
     * both varSym and cisDosle.
     */
    public static void copyDoklSkladToDokladHlavicka(DoklSklad from, Doklad to, DokladBLImpl toDoklBL,
            DoklSkladBLImpl fromDoklBL) throws
        WSBusinessException {
        copyBasicInfoFromDokladToDoklad(from, to);
        copyCastkyFromDokladToDoklad(from, to, true);

        toDoklBL.refreshKurz(to, to.getMena(), to.getDatumDokladu(), true);
        fillSazbyDph(to, toDoklBL, fromDoklBL);
        copyDphFromDokladToDoklad(toDoklBL, from, to);

        copyTextyFromDokladToDoklad(toDoklBL, from, to, false);
        copyIntrastatFromDokladToDoklad(toDoklBL, from, to, false);

        copyFirmaAndBankaFromDokladToDoklad(toDoklBL, from, to, false);
        // When the target has no firm to read the invoice address from, postovniShodna is set to
        // true instead.
        if (!fromDoklBL.isFirmaFaAdresaSupported() && toDoklBL.isFirmaFaAdresaSupported()) {
            if (from.getFirma() != null) {
                Adresar firma = from.getFirma();
                copyFaAdresa(firma, to);
            } else {
                to.setPostovniShodna(true);
            }
        }
        toDoklBL.refreshPrimUcet(to, to.getBsp(), to.getTypDokl(), to.getFirma());

        Modul modul = toDoklBL.getModul(to);
        // protiUcet is copied for every module except FAV, and for POK only when the movement is
        // not "typPohybu.prijem". For example, a POK issue copies it, while a POK receipt and any
        // FAV keep the account from refreshPrimUcet.
        if (!modul.isFav() && (!modul.isPok() || !"typPohybu.prijem".equals(to.getTypPohybuK()))) {
            if (from.isUcetni()) {
                to.setProtiUcet(from.getProtiUcet());
            }
        }
        copyKliceFromDokladToDoklad(from, to);

        refreshDatumSplatnosti(to, toDoklBL);
        to.setCisDodak(from.getCisDodak());
        to.setCisObj(from.getCisObj());
        if (from.getVarSym() != null && !from.getVarSym().isEmpty()) {
            to.setVarSym(from.getVarSym());
            to.setCisDosle(from.getVarSym());
        }
        addCisloObjToDoklad(from.getCisObj(), to, toDoklBL);
    }

    /**
     * When any of the three non-exempt rates is missing, and the source BL says the target date is
     * in a platce DPH period, all rates for the target date and statDph are loaded and only the
     * missing ones are filled. The exempt rate is filled whenever it is missing, platce or not.
     */
    private static void fillSazbyDph(final Doklad to, final DokladBLImpl toDoklBL, final DoklSkladBLImpl fromDoklBL)
            throws WSDaoException, TooManySazebDphException {
        SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) toDoklBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
        // chybejici sazby DPH se doplni podle data dokladu
        boolean isSazbyNeeded = to.getSazbaDphSniz() == null
                || to.getSazbaDphSniz2() == null
                || to.getSazbaDphZakl() == null;
        if (isSazbyNeeded && fromDoklBL.isPlatceDph(to.getDatumDokladu())) {
            final Map<String, SazbaDph> sazbyDph = sazbaDphBL.findSazbyDph(to.getDatumDokladu(), to.getStatDph());
            if (to.getSazbaDphSniz() == null) {
                toDoklBL.fillSazbaDph(to, sazbyDph, "typSzbDph.dphSniz");
            }
            if (to.getSazbaDphSniz2() == null) {
                toDoklBL.fillSazbaDph(to, sazbyDph, "typSzbDph.dphSniz2");
            }
            if (to.getSazbaDphZakl() == null) {
                toDoklBL.fillSazbaDph(to, sazbyDph, "typSzbDph.dphZakl");
            }
        }
        if (to.getSazbaDphOsv() == null) {
            to.setSazbaDphOsv(sazbaDphBL.findSazbuDph(to.getDatumDokladu(), "typSzbDph.dphOsv"));
        }
    }

    /**
     * Shared by copyObpToPpv and copyObpToObv. No texts are copied, and sums are copied without
     * currency data. Basic firm data comes from the firma argument. Only items whose dodavatel
     * equals firma are copied, and only when objednatK is "objednat.objednat" (or null when
     * objNull). Each item is copied at its remaining quantity at purchase price, and sets are then
     * split into components.
     */
    private static Map<Integer, List<PolDokl>> copyObpToPpvOrObv(DoklObch from, DoklObch to, DokladBLImpl toDoklBL,
            Adresar firma, boolean objNull) throws WSBusinessException {

        copyBasicInfoFromDokladToDoklad(from, to);
        copyCastkyFromDokladToDoklad(from, to, false);
        copyDphFromDokladToDoklad(toDoklBL, from, to);
        copyIntrastatFromDokladToDoklad(toDoklBL, from, to, false);
        copyKliceFromDokladToDoklad(from, to);
        toDoklBL.fillZaklUdajeOFirme(to, firma);

        // With objNull the array holds a null entry, which matches items whose objednatK is null
        // in the stavyObj check.
        String[] stavyObj = new String[(objNull ? 2 : 1)];
        stavyObj[0] = "objednat.objednat";
        if (objNull) {
            stavyObj[1] = null;
        }

        Map<PolDokl, Double> mnoz = new HashMap<PolDokl, Double>();
        for (PolObch polObch : from.getPolozkyObchDokladu()) {
            // Remaining quantity is ordered minus realized; for example, 10 ordered and 4 realized
            // give 6. Every order item gets an entry, so none is dropped for lack of one.
            mnoz.put(polObch, polObch.getMnozMj() - polObch.getMnozMjReal());
        }

        Map<Integer, PolDokl> vazbyPol = copyPolozkyFromDokladToDoklad(from, to,
                (PolDoklBLImpl) toDoklBL.getPolDoklBL(), firma, true, stavyObj, mnoz);

        Map<Integer, List<PolDokl>> vazbyPolSady =
                rozpadniPolozkySad(to, (PolDoklBLImpl) toDoklBL.getPolDoklBL(), vazbyPol, true);

        toDoklBL.refreshAllSumyByPolozky(to);
        return vazbyPolSady;
    }

    /**
     * After the full order copy, the source's cisDosle moves into cisSml through
     * cutLeftAndSetValue and the target's cisDosle is cleared.
     */
    public static Map<Integer, PolDokl> copyPppToNav(DoklObch from, DoklObch to, DokladBLImpl toDoklBL)
            throws WSBusinessException {

        Map<Integer, PolDokl> vazbyPol = copyDoklObchToDoklObch0(from, to, toDoklBL);

        to.setCisDosle(null);
        toDoklBL.cutLeftAndSetValue(to, "cisSml", from.getCisDosle());
        return vazbyPol;

    }

    /**
     * The intro and closing texts are cleared after the copy, and cisSml refers to the source's
     * kod.
     */
    public static Map<Integer, PolDokl> copyPpvToNap(DoklObch from, DoklObch to, DokladBLImpl toDoklBL)
            throws WSBusinessException {

        Map<Integer, PolDokl> vazbyPol = copyDoklObchToDoklObch0(from, to, toDoklBL);
        to.setUvodTxt(null);
        to.setZavTxt(null);
        to.setCisSml(from.getKod());
        return vazbyPol;
    }

    /**
     * Like copyPppToNav, but it also clears cisDodak. It regenerates the rounding item because
     * copyDoklObchToDoklObch0 does not.
     */
    public static Map<Integer, PolDokl> copyPppToObp(DoklObch from, DoklObch to, DokladBLImpl toDoklBL)
            throws WSBusinessException {
        Map<Integer, PolDokl> vazbyPol = copyDoklObchToDoklObch0(from, to, toDoklBL);

        to.setCisDosle(null);
        toDoklBL.cutLeftAndSetValue(to, "cisSml", from.getCisDosle());
        to.setCisDodak(null);
        toDoklBL.generateZaokrPolDokl(to);
        return vazbyPol;
    }

    /**
     * cisSml refers to the source's kod.
     */
    public static Map<Integer, PolDokl> copyPpvToObv(DoklObch from, DoklObch to, DokladBLImpl toDoklBL)
            throws WSBusinessException {
        Map<Integer, PolDokl> vazbyPol = copyDoklObchToDoklObch0(from, to, toDoklBL);
        to.setCisSml(from.getKod());
        return vazbyPol;
    }

    /**
     * cisSml is kept from the source and cisDodak becomes the source's kod. mistUrc is taken from
     * the target's zakazka, which copyBasicInfoFromDokladToDoklad set, when that zakazka has one.
     */
    public static Map<Integer, PolDokl> copyNavToObp(DoklObch from, DoklObch to, DokladBLImpl toDoklBL)
            throws WSBusinessException {
        Map<Integer, PolDokl> vazbyPol = copyDoklObchToDoklObch0(from, to, toDoklBL);
        to.setCisDosle(null);
        to.setCisSml(from.getCisSml());
        to.setCisDodak(from.getKod());

        if (to.getZakazka() != null && to.getZakazka().getMistUrc() != null) {
            to.setMistUrc(to.getZakazka().getMistUrc());
        }
        toDoklBL.generateZaokrPolDokl(to);
        return vazbyPol;
    }

    /**
     * The source's cisDosle moves into cisDodak through cutLeftAndSetValue, and cisSml is kept
     * from the source.
     */
    public static Map<Integer, PolDokl> copyNapToObv(DoklObch from, DoklObch to, DokladBLImpl toDoklBL)
            throws WSBusinessException {

        Map<Integer, PolDokl> vazbyPol = copyDoklObchToDoklObch0(from, to, toDoklBL);
        to.setCisDosle(null);
        to.setCisSml(from.getCisSml());
        toDoklBL.cutLeftAndSetValue(to, "cisDodak", from.getCisDosle());

        return vazbyPol;
    }

    /**
     * After the order-to-invoice copy, cisObj is set from the order's cisDosle or kod, and varSym
     * is refreshed from the candidate numbers. A non-prodejka invoice takes the order's payment
     * form. An empty typDoklSkl defaults to the issue counter-type of the order's typDokl.
     */
    public static Map<Integer, List<PolDokl>> copyObpToFav(DoklObch from, DoklFak to, DokladBLImpl toDoklBL,
            boolean bCopyPolozky,
            Map<PolDokl, Double> objMnozstvi, Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt)
            throws WSBusinessException {
        Map<Integer, List<PolDokl>> vazbyPol = copyDoklObchToDoklFak(from, to, toDoklBL, bCopyPolozky, objMnozstvi,
                polozkyExt);

        toDoklBL.cutLeftAndSetValue(to, "cisObj", createCisloObjednavky(from));
        toDoklBL.refreshVarSym(to, to.getKod(), to.getCisDosle(), to.getCisObj(), from.getVarSym());

        if (!to.isProdejka()) {
            to.setFormaUhrK(from.getFormaUhrK());
            to.setFormaUhradyCis(from.getFormaUhradyCis());
        }

        if (to.getTypDoklSkl() == null) {
            if (from.getTypDokl() != null && from.getTypDokl().getTypProtiDokladuVydej() != null) {
                to.setTypDoklSkl(from.getTypDokl().getTypProtiDokladuVydej());
            }
        }
        return vazbyPol;
    }

    /**
     * Items are always copied. from.getTypDokl() must be non-null here, because its receipt
     * counter-type is read without a null check.
     */
    public static Map<Integer, List<PolDokl>> copyObvToFap(DoklObch from, DoklFak to, DokladBLImpl toDoklBL,
            Map<PolDokl, Double> objMnozstvi, Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt)
            throws WSBusinessException {
        Map<Integer, List<PolDokl>> vazbyPol = copyDoklObchToDoklFak(from, to, toDoklBL, true, objMnozstvi, polozkyExt);

        toDoklBL.cutLeftAndSetValue(to, "cisObj", createCisloObjednavky(from));
        if (to.getTypDoklSkl() == null) {
            if (from.getTypDokl().getTypProtiDokladuPrijem() != null) {
                to.setTypDoklSkl(from.getTypDokl().getTypProtiDokladuPrijem());
            }
        }
        return vazbyPol;
    }

    /**
     * The order number is added to the invoice's cisObj list before the order items are appended.
     */
    public static Map<Integer, List<PolDokl>> addObpToFav(DoklObch from, DoklFak to, DokladBLImpl toDoklBL,
            Map<PolDokl, Double> objMnozstvi, Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt)
            throws WSBusinessException {
        addCisloObjToDoklad(createCisloObjednavky(from), to, toDoklBL);
        return addDoklObchToDoklFak(from, to, toDoklBL, objMnozstvi, polozkyExt);
    }

    /**
     * Same as addObpToFav for issued orders.
     */
    public static Map<Integer, List<PolDokl>> addObvToFap(DoklObch from, DoklFak to, DokladBLImpl toDoklBL,
            Map<PolDokl, Double> objMnozstvi, Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt)
            throws WSBusinessException {
        addCisloObjToDoklad(createCisloObjednavky(from), to, toDoklBL);
        return addDoklObchToDoklFak(from, to, toDoklBL, objMnozstvi, polozkyExt);
    }

    /**
     * Appends cisObj to the existing comma-separated list unless it is already listed. It counts
     * as listed when it appears at the start or after ", ", and also at the end or before ", ".
     * For example, "A, B" plus "B" is skipped, "A, B" plus "C" gives "A, B, C", and "B1, X" plus
     * "B" gives "B1, X, B". The result is abbreviated to the validated maximum length of cisObj. A
     * blank cisObj changes nothing.
     */
    public static void addCisloObjToDoklad(String cisObj, Doklad doklad, DokladBLImpl dokladBL) {
        if (!WSValidationUtil.isBlank(cisObj)) {
            if (!WSValidationUtil.isBlank(doklad.getCisObj())) {
                // cislo objednavky uz je v seznamu uvedeno
                if ((doklad.getCisObj().startsWith(cisObj) || doklad.getCisObj().contains(", " + cisObj))
                        && (doklad.getCisObj().endsWith(cisObj) || doklad.getCisObj().contains(cisObj + ", "))) {
                    return;
                }
                cisObj = doklad.getCisObj() + ", " + cisObj;
            }
            doklad.setCisObj(WSStringUtils.abbreviate(cisObj, dokladBL.getValidationSettingMaxLength("cisObj")));
        }
    }

    /**
     * Receipt variant that collects the created set components into vazbyPolMapovaniSkladu. cisObj
     * is set from the order afterwards.
     */
    public static Map<Integer, List<PolDokl>> copyObpToSkl(DoklObch from, DoklSklad to, DokladBLImpl toDoklBL,
            Map<PolDokl, Double> objMnozstvi, Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt,
            List<PolDokl> vazbyPolMapovaniSkladu) throws WSBusinessException {
        Map<Integer, List<PolDokl>> vazbyPol = copyDoklObchToDoklSklad(from, to, toDoklBL, objMnozstvi, polozkyExt,
                vazbyPolMapovaniSkladu);

        toDoklBL.cutLeftAndSetValue(to, "cisObj", createCisloObjednavky(from));
        return vazbyPol;
    }

    /**
     * Issue variant that does not collect set components.
     */
    public static Map<Integer, List<PolDokl>> copyObvToSkl(DoklObch from, DoklSklad to, DokladBLImpl toDoklBL,
            Map<PolDokl, Double> objMnozstvi, Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt)
            throws WSBusinessException {
        Map<Integer, List<PolDokl>> vazbyPol = copyDoklObchToDoklSklad(from, to, toDoklBL, objMnozstvi, polozkyExt,
                null);

        toDoklBL.cutLeftAndSetValue(to, "cisObj", createCisloObjednavky(from));
        return vazbyPol;
    }

    /**
     * Same as copyObpToObv; both delegate to copyObpToPpvOrObv.
     */
    public static Map<Integer, List<PolDokl>> copyObpToPpv(DoklObch from, DoklObch to, DokladBLImpl toDoklBL,
            Adresar firma, boolean objNull)
            throws WSBusinessException {
        return copyObpToPpvOrObv(from, to, toDoklBL, firma, objNull);
    }

    public static Map<Integer, List<PolDokl>> copyObpToObv(DoklObch from, DoklObch to, DokladBLImpl toDoklBL,
            Adresar firma, boolean objNull)
            throws WSBusinessException {
        return copyObpToPpvOrObv(from, to, toDoklBL, firma, objNull);
    }

    /**
     * With copyFirma false the variant keeps its own firm, and the payment form then comes from
     * the source document. The user state and order state are cleared so the copy starts fresh,
     * and the rounding item is regenerated.
     */
    public static Map<Integer, PolDokl> copyDoklObchToVarianta(DoklObch from, DoklObch to, DokladBLImpl toDoklBL,
            boolean copyFirma) throws WSBusinessException {

        Map<Integer, PolDokl> vazbyPol = copyDoklObchToDoklObch0(from, to, toDoklBL, copyFirma);

        to.setStavUzivK(null);
        to.setStavDoklObch(null);
        toDoklBL.generateZaokrPolDokl(to);
        return vazbyPol;
    }

    /**
     * Copies the EET setup (authorizing EIC, multi-payer flag, register, unit) and clears the
     * per-receipt EET values and state. The EET type is recomputed for the target by EetHelper
     * from the source type.
     */
    public static <D extends Doklad & WSEetable> void copyWSEetableToWSEetable(WSEetable from, D to) {
        to.setEetDatCasTrzby(null);
        to.setEetEicPoverujiciho(from.getEetEicPoverujiciho());
        to.setEetPovereniVicePopl(from.isEetPovereniVicePopl());
        to.setEetPok(null);
        to.setEetPkp(null);
        to.setEetBkp(null);
        to.setEetPokladniZarizeni(from.getEetPokladniZarizeni());
        to.setEetEvidJednotka(from.getEetEvidJednotka());
        to.setEetStavK(null);
        to.setEetTypK(EetHelper.typEetProDoklad(from.getEetTypK(), to));
    }

    /**
     * After the core invoice copy, DPH rates and classifications are refreshed from the source's
     * DPH date to the target's, and price levels are corrected. osobUpravaDph and the EET setup
     * are copied, the user state is cleared, and the rounding item is regenerated.
     */
    public static void copyDoklFakToDoklFak(DoklFak from, DoklFak to, DokladBLImpl toDoklBL) throws WSBusinessException {
        copyDoklFakToDoklFak0(from, to, toDoklBL);
        if (toDoklBL.isDphSupported()) {
            toDoklBL.correctSazbyDphWithPolozky(to);
            toDoklBL.refreshCleneniDphDokladuAPolozek(to, to.getDatumDokladuProDph(), from.getDatumDokladuProDph());
        }

        if (toDoklBL.getModul().isCenovaHladinaSupported()) {
            toDoklBL.correctCenoveHladinyWithPolozky(to);
        }
        to.setOsobUpravaDph(from.isOsobUpravaDph());
        to.setStavUzivK(null);
        if (toDoklBL.isEetSupported()) {
            copyWSEetableToWSEetable(from, to);
        }

        toDoklBL.generateZaokrPolDokl(to);
    }

    /**
     * Public order-to-order copy. It clears the user state and order state and regenerates the
     * rounding item.
     */
    public static void copyDoklObchToDoklObch(DoklObch from, DoklObch to, DokladBLImpl toDoklBL)
            throws WSDaoException, WSBusinessException {
        copyDoklObchToDoklObch0(from, to, toDoklBL);
        if (toDoklBL.isDphSupported()) {
            toDoklBL.correctSazbyDphWithPolozky(to);
        }

        to.setStavUzivK(null);
        to.setStavDoklObch(null);
        toDoklBL.generateZaokrPolDokl(to);
    }

    /**
     * Copies a stock document and clears its user state.
     */
    public static Map<Integer, PolDokl> copyDoklSkladToDoklSklad(DoklSklad from, DoklSklad to, DokladBLImpl toDoklBL,
            boolean doplnitSkladoveKarty) throws WSDaoException, WSBusinessException {
        Map<Integer, PolDokl> vazby = copyDoklSkladToDoklSklad0(from, to, toDoklBL, doplnitSkladoveKarty);
        to.setStavUzivK(null);
        return vazby;
    }

    /**
     * Copies a DoklInt, refreshes DPH by date, clears the user state, copies the EET setup, and
     * regenerates rounding before the final sum refresh.
     */
    public static void copyDoklIntToDoklInt(DoklInt from, DoklInt to, DokladBLImpl toDoklBL) throws
        WSBusinessException {
        copyDoklIntToDoklInt0(from, to, toDoklBL);

        if (toDoklBL.isDphSupported()) {
            toDoklBL.correctSazbyDphWithPolozky(to);
            toDoklBL.refreshCleneniDphDokladuAPolozek(to, to.getDatumDokladuProDph(), from.getDatumDokladuProDph());
        }
        to.setStavUzivK(null);
        if (toDoklBL.isEetSupported()) {
            copyWSEetableToWSEetable(from, to);
        }

        toDoklBL.generateZaokrPolDokl(to);
        toDoklBL.refreshAllSumyByPolozky(to);
    }

    /**
     * Collects items from all prodejky in turn; each copy clears the target's list, so items are
     * gathered into an ordered set first. They are then numbered 1..n across all sources; two
     * prodejky with 3 and 2 items give cisRad 1 to 5. Finally they are added and the sums
     * refreshed.
     */
    public static void copyProdejkyToPok(List<DoklFak> prodejky, DoklInt to, DoklIntBLImpl toBL)
            throws WSBusinessException {
        PolDoklBLImpl polBL = (PolDoklBLImpl) toBL.getPolDoklBL();
        Set<PolInt> newPols = new LinkedHashSet<PolInt>();
        for (DoklFak prodejka : prodejky) {
            copyPolozkyFromDokladToDoklad(prodejka, to, polBL);
            newPols.addAll(to.getPolozkyIntDokladu());
            to.getPolozkyDokladu().clear();
        }
        int i = 1;
        for (PolInt newPol : newPols) {
            newPol.setCisRad(i);
            i++;
        }
        to.getPolozkyIntDokladu().addAll(newPols);
        toBL.refreshAllSumyByPolozky(to);
    }

    /**
     * zalohy must be non-empty, because the firm and bank come from the first entry. Common header
     * values come from all entries. Items from all of them are appended with their source order
     * item ids kept. For a foreign-currency invoice, each item's base-currency sums are recomputed
     * with the document kurz before the totals are refreshed.
     */
    public static void copyZalohyToFaktura(List<DoklFak> zalohy, DoklFak fak, DoklFakBLImpl fakBL)
            throws WSBusinessException {
        copyFirmaAndBankaFromDokladToDoklad(fakBL, zalohy.get(0), fak);
        copySpolecneVlastnosti(zalohy, fak, fakBL);

        PolDoklBLImpl polBL = (PolDoklBLImpl) fakBL.getPolDoklBL();
        copyPolozkyFromDokladyToDoklad(zalohy, fak, polBL, true);

        if (fakBL.isDphSupported()) {
            fakBL.correctSazbyDphWithPolozky(fak);
        }

        // v cizi mene se prepocitaji sumy v zakladni mene
        if (fakBL.isCiziMena(fak)) {
            for (PolFak polFak : fak.getPolozkyFaktury()) {
                DphCalculatorUtil dphCalcUtil = polBL.createDphCalculator(polFak);
                dphCalcUtil.applyKurz();
                polBL.refreshSumyForZaklMena(polFak, dphCalcUtil);
            }
        }

        fakBL.refreshAllSumyByPolozky(fak);
    }

    /**
     * The first source seeds each value. Every later source that differs sets that value to null,
     * so only values shared by all sources survive; for example, zakazky Z, Z, Y give null. Keys
     * start from the first source's keys allowed for the target module and are intersected with
     * each later source. Intro and closing texts are computed the same way.
     */
    private static void copySpolecneVlastnosti(List<? extends Doklad> zdrojove, Doklad cilovy,
            DokladBLImpl cilBL) {
        Stredisko stred = null;
        Cinnost cinnost = null;
        Zakazka zakazka = null;
        Kontakt kontaktOsoba = null;
        String kontaktJmeno = null;
        String kontaktEmail = null;
        String kontaktTel = null;
        Uzivatel zodpOsoba = null;
        Set<VybKlic> klice = new HashSet<VybKlic>();
        String popis = null;
        String uvText = null;
        String zavText = null;
        String cisSml = null;
        String cisObj = null;
        String cisDodak = null;

        int i = 0;
        for (Doklad dokl : zdrojove) {
            if (i == 0) {
                stred = dokl.getStredisko();
                cinnost = dokl.getCinnost();
                zakazka = dokl.getZakazka();
                Set<VybKlic> allowedKeys = dokl.getVybKlice().stream()
                        .filter(k -> VybKlicBLImpl.isVybKlicAllowedForModul(k, new Modul(cilovy.getModul())))
                        .collect(Collectors.toSet());
                klice.addAll(allowedKeys);
                kontaktOsoba = dokl.getKontaktOsoba();
                kontaktJmeno = dokl.getKontaktJmeno();
                kontaktEmail = dokl.getKontaktEmail();
                kontaktTel = dokl.getKontaktTel();
                zodpOsoba = dokl.getZodpOsoba();
                popis = dokl.getPopis();
                uvText = dokl.getUvodTxt();
                zavText = dokl.getZavTxt();
                cisSml = dokl.getCisSml();
                cisObj = dokl.getCisObj();
                cisDodak = dokl.getCisDodak();
            } else {
                if (!WSValidationUtil.equals(stred, dokl.getStredisko())) {
                    stred = null;
                }
                if (!WSValidationUtil.equals(cinnost, dokl.getCinnost())) {
                    cinnost = null;
                }
                if (!WSValidationUtil.equals(zakazka, dokl.getZakazka())) {
                    zakazka = null;
                }
                if (!WSValidationUtil.equals(kontaktOsoba, dokl.getKontaktOsoba())) {
                    kontaktOsoba = null;
                }
                if (!WSValidationUtil.equals(kontaktJmeno, dokl.getKontaktJmeno())) {
                    kontaktJmeno = null;
                }
                if (!WSValidationUtil.equals(kontaktEmail, dokl.getKontaktEmail())) {
                    kontaktEmail = null;
                }
                if (!WSValidationUtil.equals(kontaktTel, dokl.getKontaktTel())) {
                    kontaktTel = null;
                }
                if (!WSValidationUtil.equals(zodpOsoba, dokl.getZodpOsoba())) {
                    zodpOsoba = null;
                }
                if (!WSValidationUtil.equals(popis, dokl.getPopis())) {
                    popis = null;
                }
                if (!WSValidationUtil.equals(uvText, dokl.getUvodTxt())) {
                    uvText = null;
                }
                if (!WSValidationUtil.equals(zavText, dokl.getZavTxt())) {
                    zavText = null;
                }
                if (!WSValidationUtil.equals(cisSml, dokl.getCisSml())) {
                    cisSml = null;
                }
                if (!WSValidationUtil.equals(cisObj, dokl.getCisObj())) {
                    cisObj = null;
                }
                if (!WSValidationUtil.equals(cisDodak, dokl.getCisDodak())) {
                    cisDodak = null;
                }
                klice.retainAll(dokl.getVybKlice());
            }
            i++;
        }

        // stredisko only fills an empty target. The other fields are overwritten, null included.
        // Keys are added to the target's existing keys without clearing them.
        if (cilovy.getStredisko() == null) {
            cilovy.setStredisko(stred);
        }
        cilovy.setCinnost(cinnost);
        cilovy.setZakazka(zakazka);
        cilovy.setKontaktOsoba(kontaktOsoba);
        cilovy.setKontaktJmeno(kontaktJmeno);
        cilovy.setKontaktEmail(kontaktEmail);
        cilovy.setKontaktTel(kontaktTel);
        cilovy.setZodpOsoba(zodpOsoba);
        cilovy.getVybKlice().addAll(klice);
        cilovy.setPopis(popis);
        cilovy.setCisDodak(cisDodak);
        cilovy.setCisSml(cisSml);
        cilovy.setCisObj(cisObj);

        ParamProvider pp = cilBL.getUctoProject().getParamProvider();

        // The intro and closing texts are applied only when the TEXTS_FROM_ZALOHA_TO_FAKTURA
        // parameter is true for the target, and only into blank target fields.
        Boolean objKomplet = pp.getBooleanValue(ParamConstants.Parameter.TEXTS_FROM_ZALOHA_TO_FAKTURA, cilovy);
        if (objKomplet) {
            if (WSValidationUtil.isBlank(cilovy.getUvodTxt())) {
                cilovy.setUvodTxt(uvText);
            }
            if (WSValidationUtil.isBlank(cilovy.getZavTxt())) {
                cilovy.setZavTxt(zavText);
            }
        }
    }

    /**
     * Builds a dobropis from an invoice. Quantities in mj are negated in the caller's map first;
     * for example, 3 becomes -3, and a second call on the same map would flip them back. Only
     * items with an entry in mj are copied, at the negated quantity and without refreshing DPH.
     * Fee items are then rebuilt in proportion to their parent's negated quantity. Afterwards
     * invalid or Slovak correction classifications are refilled, secondary cost sums are zeroed,
     * and rounding and totals are regenerated.
     */
    public static Map<Integer, PolDokl> copyDoklFakToDobropis(DoklFak from, DoklFak to, DokladBLImpl toDoklBL,
            Map<PolDokl, Double> mj) throws WSBusinessException {
        for (PolDokl polDokl : mj.keySet()) {
            mj.put(polDokl, -mj.get(polDokl));
        }

        copyBasicInfoFromDokladToDoklad(from, to);
        copyCastkyFromDokladToDoklad(from, to, true);
        copyDphFromDokladToDoklad(toDoklBL, from, to);
        copyUctyFromDokladToDoklad(toDoklBL, from, to);

        copyTextyFromDokladToDoklad(toDoklBL, from, to);
        copyZpusobZaokrouhleniFromDokladToDoklad(toDoklBL, from, to, false);
        copyIntrastatFromDokladToDoklad(toDoklBL, from, to, true);

        copyFirmaAndBankaFromDokladToDoklad(toDoklBL, from, to, true);
        copyBspBanFromDokladToDoklad(toDoklBL, from, to);

        copyCislaFromDokladToDoklad(from, to);
        copyKliceFromDokladToDoklad(from, to);

        refreshDatumSplatnosti(to, toDoklBL);

        // The dobropis never keeps the source's cisDosle. varSym is also cleared on issue-capable
        // modules, so it can be generated anew.
        to.setCisDosle(null);
        if (toDoklBL.getModul().isVydejSupported()) {
            to.setVarSym(null);
        }

        PolDoklBLImpl polBL = (PolDoklBLImpl) toDoklBL.getPolDoklBL();

        // polCopyUctyFromDoklad null keeps the account copy flags from the source items.
        // refreshDph false keeps the source items' DPH data.
        Map<Integer, PolDokl> vazbyPol = copyPolozkyFromDokladToDoklad(from, to, polBL, null, false, null, mj, null,
                false, false);

        // poplatky se dopocitaji pomerne k mnozstvi rodicovske polozky
        List<PolDokl> poplPols = from.getPolozkyDokladu().stream()
                .filter(p1 -> p1.getPoplatekParentPolDokl() != null)
                .collect(Collectors.toList());
        for (PolDokl polFrom : poplPols) {
            final PolDokl poplatekParentPolDokl = polFrom.getPoplatekParentPolDokl();
            // A fee whose parent is not being credited is left out.
            if (!mj.containsKey(poplatekParentPolDokl)) {
                continue;
            }
            final Double objMnoz = mj.get(poplatekParentPolDokl);
            final double poplatekMnozMj = polFrom.getMnozMj();
            final double parentMnozMj = poplatekParentPolDokl.getMnozMj();
            BigDecimal mnozMj = calcMnozMj(objMnoz, poplatekMnozMj, parentMnozMj);

            final PolDokl polTo = polBL.newPolDoklInstance(to);

            copyPol2Pol(polFrom, polTo, polBL, false, mnozMj.doubleValue(), polFrom.getCenik(), false);
            vazbyPol.put(polFrom.getId(), polTo);

            // The parent was copied in the step above because it has an mj entry, so the link
            // refers to the new dobropis item.
            polTo.setPoplatekParentPolDokl(vazbyPol.get(polFrom.getPoplatekParentPolDokl().getId()));

            polBL.refreshUcetni(polTo, to.isUcetni(), polFrom.getTypPolozkyK());
            polBL.copyDefaultsFromDoklad(polTo, to, polBL.isTypTextova(polTo));
            polBL.refreshUcetni(polTo, to.isUcetni(), polFrom.getTypPolozkyK());
            polBL.copyUctyFromDoklad(polTo, to, polTo.getTypSzbDphK());

            to.getPolozkyDokladu().add(polTo);
        }
        if (toDoklBL.isDphSupported()) {
            // Rates are corrected against the source's original DUZP instead of the dobropis date.
            toDoklBL.correctSazbyDphWithPolozky(to, from.getDuzpPuv());
        }
        to.setStavUzivK(null);

        boolean nevalidniClenDph = toDoklBL.validateClenDph(to, to.getClenDph()) != null;

        final boolean isToDobropis = toDoklBL.isDobropis(to);
        final boolean slovenskeDPH = to.getStatDph() != null && "SK".equals(to.getStatDph().getKodDph());
        // Besides an invalid classification, a Slovak dobropis whose typUcOp has kodPlneniK
        // "kodPlneni.oprava" is always reclassified.
        boolean bFillCleneniDph = slovenskeDPH && isToDobropis
                && to.getTypUcOp() != null
                && "kodPlneni.oprava".equals(to.getTypUcOp().getKodPlneniK());
        if (nevalidniClenDph || bFillCleneniDph) {
            to.setClenDph(null);
            toDoklBL.fillCleneniDph(to, to.getTypUcOp(), to.getTypPohybuK(), true);
        }

        boolean nevalidniClenKonVykDph = toDoklBL.validateClenKonVykDph(to, to.getClenKonVykDph()) != null;
        if (nevalidniClenKonVykDph) {
            to.setClenKonVykDph(null);
            toDoklBL.refreshClenKonVykDph(to, to.getClenKonVykDph(), to.getClenDph(), to.getTypDokl(), false,
                    new DokladBLImpl.ClenKonVykDphSetter(to));
        }

        for (PolDokl p : to.getPolozkyDokladu()) {
            // nevalidni cleneni DPH na polozce se doplni znovu
            try {
                // Item validation signals problems by exception. Failing items lose their
                // classification and have it filled again from their own typUcOp, cenik and
                // movement.
                polBL.validateClenDph(p);
            } catch (WSValidationException e) {
                p.setClenDph(null);
                polBL.fillCleneniDph(p, p.getTypUcOp(), p.getCenik(), p.getTypPohybuK());
            }
        }

        for (PolDokl p : to.getPolozkyDokladu()) {
            if (p instanceof PolFak) {
                ((PolFak) p).setSumVedlNaklIntrMen(0.0d);
            }
        }

        toDoklBL.generateZaokrPolDokl(to);
        toDoklBL.refreshAllSumyByPolozky(to);
        return vazbyPol;
    }

    /**
     * Gathers items from several sources. Each copy clears the target's list, so the items are
     * moved into an ordered set after every source and inserted together at the end.
     */
    private static void copyPolozkyFromDokladyToDoklad(Collection<? extends Doklad> froms, Doklad to,
            PolDoklBLImpl polToBL, boolean polCopyPolObchZdroj) throws WSBusinessException {
        Set<PolDokl> newPols = new LinkedHashSet<PolDokl>();
        for (Doklad from : froms) {

            copyPolozkyFromDokladToDoklad(from, to, polToBL, null, false, null, null, null, polCopyPolObchZdroj, true);
            newPols.addAll(to.getPolozkyDokladu());
            to.getPolozkyDokladu().clear();
        }
        vlozPolozkyDoDokladu(to, newPols);
    }

    /**
     * Numbers the new items after the ones already on the document and leaves automatic rounding
     * items out. removeAll also drops them from the caller's set. For example, with 2 existing
     * items and new [a, rounding, b], a gets 3 and b gets 4.
     */
    private static void vlozPolozkyDoDokladu(Doklad to, Set<PolDokl> newPols) {
        Set<PolDokl> zaokrPols = new LinkedHashSet<PolDokl>();
        int i = to.getPolozkyDokladu().size() + 1;
        for (PolDokl newPol : newPols) {
            if (!newPol.isAutoZaokr()) {
                newPol.setCisRad(i);
                i++;
            } else {
                zaokrPols.add(newPol);
            }
        }
        // automaticke zaokrouhlovaci polozky se do dokladu nevkladaji
        newPols.removeAll(zaokrPols);
        to.getPolozkyDokladu().addAll(newPols);
    }

    /**
     * Overload that keeps the source's account copy flags, does not copy idPolObchZdroj, and
     * refreshes DPH.
     */
    private static Map<Integer, PolDokl> copyPolozkyFromDokladToDoklad(Doklad from, Doklad to, PolDoklBLImpl polToBL,
            Adresar firma, boolean nakupni, String[] stavyObj, Map<PolDokl, Double> objMnozstvi) throws
        WSBusinessException {
        return copyPolozkyFromDokladToDoklad(from, to, polToBL, firma, nakupni, stavyObj, objMnozstvi, null, false,
                true);
    }

    /**
     * Poměrné množství poplatku k objednanému množství rodičovské položky.
     */
    private static BigDecimal calcMnozMj(double objMnoz, double poplatekMnozMj, double parentMnozMj) {
        // Shared by generatePoplatky and copyDoklFakToDobropis so that both scale fee quantities
        // to the parent quantity with the same formula and the same 6 passed as the last argument.
        return WSMath.calcFraction(objMnoz, poplatekMnozMj, parentMnozMj, 6);
    }

    /**
     * @param firma          pokud je firma null = z jakékoliv firmy pokud zadané = jenom z jedné firmy
     * @param objMnozstvi    pokud je objMnozstvi null = zkopíruj všechny položky, jinak jen položky z mapy
     *                       s jejich množstvím
     */
    public static Map<Integer, PolDokl> copyPolozkyFromDokladToDoklad(Doklad from, Doklad to, PolDoklBLImpl polToBL,
            Adresar firma, boolean nakupni, String[] stavyObj, Map<PolDokl, Double> objMnozstvi,
            Boolean polCopyUctyFromDoklad, boolean polCopyPolObchZdroj, boolean refreshDph)
            throws WSBusinessException {

        // The returned map goes from source item id to the new item and is empty when nothing is
        // copied.
        Map<Integer, PolDokl> vazbyPol = new HashMap<Integer, PolDokl>();
        // A source without items copies none. The target BL recalculates sums if the use of the
        // DPH coefficient changed for the source's DUZP or issue date; otherwise it runs its
        // silent automatic item generation.
        if (from.isBezPolozek()) {
            DokladBLImpl dokladBl = (DokladBLImpl) polToBL.getDokladBL();
            if (!dokladBl.recaclSumyIfUseDphCoefficientChanged(to, dokladBl.getDuzpUctoOrDatVyst(from))) {
                dokladBl.processAutoPolDoklGenerationSilently(to);
            }
            return vazbyPol;
        }
        // Missing item collections on either side leave the target untouched and return an empty
        // map.
        if ((from.getPolozkyDokladu() == null) || (to.getPolozkyDokladu() == null)) {
            return vazbyPol;
        }

        // Any items the target already had are discarded. Callers that append, such as
        // addDoklObchToDoklFak and copyProdejkyToPok, save them before calling.
        to.getPolozkyDokladu().clear();

        Map<Integer, PolDokl> polFromMap = new HashMap<Integer, PolDokl>();

        ParamProvider pp = polToBL.getUctoProject().getParamProvider();
        // The parameter is read for the target module. Zero-quantity general or catalogue items
        // are skipped only when it is explicitly false; null keeps them.
        Boolean povolitNuloveMnozstvi = pp.getBooleanValue(
                ParamConstants.Parameter.POVOLIT_NULOVE_MNOZSTVI_NA_POLOZCE, to.getModul());

        for (PolDokl polFrom : from.getPolozkyDokladu()) {
            PoplatekBLImpl poplatekBL = (PoplatekBLImpl) polToBL.getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
            // to.getTypDokl() must be set. Recycling fees are skipped when the target type does
            // not generate them.
            if (!to.getTypDokl().isGenerovatRecyklacniPoplatky() && poplatekBL.isRecyklacniPoplatek(polFrom, polToBL)) {
                continue;
            }

            boolean bObecnaPol = "typPolozky.obecny".equals(polFrom.getTypPolozkyK());
            boolean bKataPol = "typPolozky.katalog".equals(polFrom.getTypPolozkyK());
            boolean bNeedMnozstvi = bObecnaPol || bKataPol;

            if (bNeedMnozstvi && povolitNuloveMnozstvi != null && !povolitNuloveMnozstvi
                    && (polFrom.getMnozMj() == 0.0d)) {
                continue;
            }

            // Every item that passed the first two filters is indexed, even those dropped later,
            // so fee parents can be looked up below.
            polFromMap.put(polFrom.getId(), polFrom);

            // A null stavyObj accepts every item. Otherwise objednatK must equal one of the listed
            // states, and a null entry matches a null state.
            boolean stavObjOk = stavyObj == null;
            if (stavyObj != null) {
                for (Object stavObj : stavyObj) {
                    if (WSValidationUtil.equals(stavObj, polFrom.getObjednatK())) {
                        stavObjOk = true;
                        break;
                    }
                }
            }

            if (stavObjOk && (firma == null || firma.equals(polFrom.getDodavatel()))) {
                Double mnozMj = null;

                Integer polObchId = null;

                // With objMnozstvi, only items with an entry are copied, at the mapped quantity,
                // and persisted OBP items also record their id as idPolObchZdroj. Without it,
                // storno items are skipped. A stock issue then takes the actual quantity, or the
                // planned one when the actual is zero. Every other case leaves mnozMj null, so
                // copyPol2Pol copies the source quantity and sums.
                if (objMnozstvi != null) {
                    if (!objMnozstvi.containsKey(polFrom)) {
                        continue;
                    } else {
                        mnozMj = objMnozstvi.get(polFrom);
                        if (polFrom.isPersistent() && "OBP".equals(polFrom.getModul())) {
                            polObchId = polFrom.getId();
                        }
                    }
                } else {
                    if (polFrom.isStornoPol()) {
                        continue;
                    }

                    Modul modul = new Modul(to.getModul());
                    // na skladovou vydejku se bere skutecne mnozstvi, jinak planovane
                    if (modul.isSkl() && "typPohybu.vydej".equals(to.getTypPohybuK())) {
                        if (polFrom.getMnozMj() != 0) {
                            mnozMj = polFrom.getMnozMj();
                        } else {
                            mnozMj = polFrom.getMnozMjPlan();
                        }
                    }
                }

                PolDokl polTo = polToBL.newPolDoklInstance(to);
                polTo.setDirty(true);

                // Runs before copyPol2Pol and again after copyDefaultsFromDoklad, so the
                // accounting flag reflects the final item type and header defaults.
                polToBL.refreshUcetni(polTo, to.isUcetni(), polFrom.getTypPolozkyK());
                copyPol2Pol(polFrom, polTo, polToBL, nakupni, mnozMj, polFrom.getCenik(), refreshDph);
                if (polObchId != null) {
                    polTo.setIdPolObchZdroj(polObchId);
                }
                // Tri-state switch: false clears the four account copy flags, true sets them, and
                // null keeps what copyPol2Pol took from the source item.
                if ((polCopyUctyFromDoklad != null) && (polCopyUctyFromDoklad == false)) {
                    polTo.setKopZklMdUcet(false);
                    polTo.setKopZklDalUcet(false);
                    polTo.setKopDphMdUcet(false);
                    polTo.setKopDphDalUcet(false);
                } else if ((polCopyUctyFromDoklad != null) && (polCopyUctyFromDoklad == true)) {
                    polTo.setKopZklMdUcet(true);
                    polTo.setKopZklDalUcet(true);
                    polTo.setKopDphMdUcet(true);
                    polTo.setKopDphDalUcet(true);
                }

                polToBL.copyDefaultsFromDoklad(polTo, to, polToBL.isTypTextova(polTo));
                polToBL.refreshUcetni(polTo, to.isUcetni(), polFrom.getTypPolozkyK());
                polToBL.copyUctyFromDoklad(polTo, to, polTo.getTypSzbDphK());
                // Runs after the OBP id assignment above, so when both apply the source item's own
                // idPolObchZdroj wins.
                if (polCopyPolObchZdroj) {
                    polTo.setIdPolObchZdroj(polFrom.getIdPolObchZdroj());
                }
                to.getPolozkyDokladu().add(polTo);

                vazbyPol.put(polFrom.getId(), polTo);

            }
        }

        // propojeni poplatku s novymi rodicovskymi polozkami
        if (polToBL.isPoplatkySupported()) {
            final int fromFormId = PolDoklBLImpl.getPolDoklFormId(from.getModul());
            PolDoklBLImpl polFromBL = (PolDoklBLImpl) polToBL.getVoBL(fromFormId);

            if (polFromBL.isPoplatkySupported()) {
                for (Iterator<Integer> it = vazbyPol.keySet().iterator(); it.hasNext(); ) {
                    int polFromId = it.next();
                    PolDokl polFrom = polFromMap.get(polFromId);
                    if (polFrom.getPoplatekParentPolDokl() != null) {
                        PolDokl polTo = vazbyPol.get(polFromId);
                        PolDokl poplParentPolTo = vazbyPol.get(polFrom.getPoplatekParentPolDokl().getId());
                        polTo.setPoplatekParentPolDokl(poplParentPolTo);
                        poplParentPolTo.getPoplatkyPolDokl().add(polTo);
                    }
                }
            }
        }

        return vazbyPol;
    }

    /**
     * After the 2019 amendment, a price type "typCeny.sDphKoef" on a non-dobropis is switched to
     * "typCeny.sDph" and the item sums are recalculated. A dobropis keeps the coefficient type.
     */
    protected static void fixTypCenySDphIfNeeded(PolDoklBLImpl polToBL, Doklad doklad, PolDokl pol) throws WSDaoException {
        DokladBLImpl dokladBL = (DokladBLImpl) polToBL.getDokladBL();
        if ("typCeny.sDphKoef".equals(pol.getTypCenyDphK())
            && dokladBL.isPoPlatnostiNovelyZdph2019(doklad)
            && !dokladBL.isDobropis(doklad)) {
            pol.setTypCenyDphK("typCeny.sDph");
            polToBL.calcAllSumy(pol);
        }
    }

    /**
     * Rozdělí částku na základy dle sazeb DPH v poměru částek zdrojového dokladu.
     *
     * @param newDokl
     * @param fromDokl doklad, jehož poměry částek se použijí
     * @param castka   celková částka
     * @param newBL
     */
    public static void copyCastkyRozdelCastkuPomeremDleSazbyDph(final Doklad newDokl, final Doklad fromDokl,
            double castka, DokladBLImpl newBL) {
        // Uses the foreign-currency fields when the new document is in a foreign currency and the
        // domestic ones otherwise. The property names are read and written by name, in the order
        // Zakl, Sniz, Sniz2, Osv.
        boolean ciziMena = newBL.isCiziMena(newDokl);
        double sumCelkem = ciziMena ? fromDokl.getSumCelkemMen() : fromDokl.getSumCelkem();
        double sumZklCelkem = ciziMena ? fromDokl.getSumZklCelkemMen() : fromDokl.getSumZklCelkem();
        String[] castkyProp = ciziMena
                ? new String[]{"sumZklZaklMen", "sumZklSnizMen", "sumZklSniz2Men", "sumOsvMen"}
                : new String[]{"sumZklZakl", "sumZklSniz", "sumZklSniz2", "sumOsv"};
        CastkyHolder castky = new CastkyHolder();
        castky.setZakl(BigDecimal.valueOf((Double) fromDokl.getValue(castkyProp[0])));
        castky.setSniz(BigDecimal.valueOf((Double) fromDokl.getValue(castkyProp[1])));
        castky.setSniz2(BigDecimal.valueOf((Double) fromDokl.getValue(castkyProp[2])));
        castky.setOsv(BigDecimal.valueOf((Double) fromDokl.getValue(castkyProp[3])));
        // castka is first converted by WSMath.calcFraction using the source's base total and grand
        // total. RozpadUhradyHelper then spreads that base over the four bands in the ratio of the
        // source's band bases.
        RozpadUhradyHelper helper = new RozpadUhradyHelper(null);
        BigDecimal castkaBd = WSMath.calcFraction(BigDecimal.valueOf(sumZklCelkem), BigDecimal.valueOf(castka),
                BigDecimal.valueOf(sumCelkem));
        CastkyHolder castkyNove = helper.rozpoctiCastkuPomeremDleCastkySazbyDph(
                castkaBd,
                BigDecimal.valueOf(sumZklCelkem),
                castky
        );
        // Only the band bases and their rate references are written; DPH and total fields of the
        // new document are not set here.
        newDokl.setValue(castkyProp[0], castkyNove.getZakl().doubleValue());
        newDokl.setSazbaDphZakl(fromDokl.getSazbaDphZakl());
        newDokl.setValue(castkyProp[1], castkyNove.getSniz().doubleValue());
        newDokl.setSazbaDphSniz(fromDokl.getSazbaDphSniz());
        newDokl.setValue(castkyProp[2], castkyNove.getSniz2().doubleValue());
        newDokl.setSazbaDphSniz2(fromDokl.getSazbaDphSniz2());
        newDokl.setValue(castkyProp[3], castkyNove.getOsv().doubleValue());
        newDokl.setSazbaDphOsv(fromDokl.getSazbaDphOsv());
    }

    /**
     * Copies all items at their source quantities.
     */
    private static Map<Integer, PolDokl> copyPolozkyFromDokladToDoklad(Doklad from, Doklad to, PolDoklBLImpl polToBL)
            throws WSBusinessException {
        return copyPolozkyFromDokladToDoklad(from, to, polToBL, null, false, null, null);
    }

    /**
     * Copies only items with an entry in objMnozstvi, at the mapped quantities.
     */
    private static Map<Integer, PolDokl> copyPolozkyFromDokladToDoklad(Doklad from, Doklad to, PolDoklBLImpl polToBL,
            Map<PolDokl, Double> objMnozstvi) throws WSBusinessException {
        return copyPolozkyFromDokladToDoklad(from, to, polToBL, null, false, null, objMnozstvi);
    }

    /**
     * Rates are loaded for the target date and statDph. For a platce DPH, the item gets the BL's
     * default rate type, the matching rate and the DPH account for that type. Otherwise it gets
     * the exempt rate and no DPH account. The source item's movement then chooses the account
     * sides. A receipt fills the Md sides and sets protiUcet from the cenik or the header when
     * stock accounting is off. An issue fills the Dal side, refreshes protiUcet from the cenik and
     * stores the rounded purchase price without DPH.
     */
    private static void fillDphVlastnosti(PolDokl polDokl, PolSklad fromPol, Doklad to, PolDoklBLImpl polToBL)
            throws
                   WSDaoException,
                   TooManySazebDphException {

        SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) polToBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
        final Map<String, SazbaDph> sazbyDph = sazbaDphBL.findSazbyDph(to.getDatumDokladu(), to.getStatDph());
        final SazbaDph osvSazba = sazbyDph.get("typSzbDph.dphOsv");

        boolean isPlatceDph = polToBL.getDokladBL().isPlatceDph(to.getDatumDokladu());

        if (isPlatceDph) {
            String typSzbDphK = polToBL
                    .getDefaultTypSzbDph(polDokl, polDokl.getDoklad(), polDokl.getCenik(), polDokl.getClenDph(), null);
            polDokl.setTypSzbDphK(typSzbDphK);
        }
        SazbaDph sazba = null;

        Ucet ucetDph = null;
        if (isPlatceDph) {
            if ("typSzbDph.dphSniz".equals(polDokl.getTypSzbDphK())) {
                sazba = sazbyDph.get("typSzbDph.dphSniz");
            } else if ("typSzbDph.dphSniz2".equals(polDokl.getTypSzbDphK())) {
                sazba = sazbyDph.get("typSzbDph.dphSniz2");
            } else if ("typSzbDph.dphZakl".equals(polDokl.getTypSzbDphK())) {
                sazba = sazbyDph.get("typSzbDph.dphZakl");
            } else if ("typSzbDph.dphOsv".equals(polDokl.getTypSzbDphK())) {
                sazba = osvSazba;
            }
            ucetDph = polToBL.getUcetForTypSzbDphK(polDokl, to);
        } else {
            sazba = osvSazba;
        }

        if (sazba != null) {
            polDokl.setSazbaDph(sazba);
            polDokl.setSzbDph(sazba.getSzbDph());
        }

        Cenik cenik = polDokl.getCenik();
        boolean bPrijemka = "typPohybu.prijem".equals(fromPol.getDoklad().getTypPohybuK());
        if (bPrijemka) {
            polDokl.setDphMdUcet(ucetDph);
            polDokl.setZklMdUcet(fromPol.getZklDalUcet());
            boolean bkopZklMdUcet = false;
            // Without stock accounting, protiUcet comes from the cenik. When none exists, the
            // header's protiUcet is used and only then is the copy flag true. With stock
            // accounting the flag is set false and protiUcet is left alone.
            if (!polToBL.getUctoProject().getNastaveni(polDokl.getDatVyst()).isSklUcto()) {
                Ucet prefUcet = polToBL.getPreferredProtiUcet(polDokl, polDokl.getCenik());
                if (prefUcet == null) {
                    bkopZklMdUcet = true;
                    prefUcet = to.getProtiUcet();
                }
                polToBL.setProtiUcet(polDokl, prefUcet);
            }
            polToBL.setKopProtiUcet(polDokl, bkopZklMdUcet);
            if (!((DokladBLImpl) polToBL.getDokladBL()).isAutoUctyFilling(polDokl.getDoklad())) {
                polToBL.refreshDanEvidByCenik(polDokl, null, cenik);
            }
        } else {
            polDokl.setDphDalUcet(ucetDph);
            polToBL.refreshProtiUcetByCenik(polDokl, null, cenik);

            double cenaMjTuzBezDph = polToBL.getCenaMjTuzBezDph(fromPol);
            polDokl.setCenaMjNakup(MathBL.round(cenaMjTuzBezDph, "cenaMjNakup", polToBL));
        }
    }

    /**
     * Builds items from stock items through a work list whose head is removed in every branch, so
     * the loop always ends. Stock items that are targets of a FIFO link are skipped because their
     * quantities come in through the FIFO splits of their source item. Already invoiced items are
     * skipped too. Each remaining item's quantity sums its FIFO splits, taking the planned
     * quantity for a split whose actual is zero; splits of 2 actual and 0 actual with 3 planned
     * give 5. cisRad is prefixCisRad plus the source cisRad, so 100 and 3 give 103.
     */
    public static Map<Integer, PolDokl> copyPolozkyFromDoklSkladToDoklad(List<PolSklad> fromPols, Doklad to,
            PolDoklBLImpl polToBL, DokladBLImpl toDoklBL, PolSkladBLImpl fromPolBL, int prefixCisRad) throws
        WSBusinessException {

        Map<Integer, PolDokl> result = new HashMap<Integer, PolDokl>();

        List<PolSklad> polozkyKeZpracovani = new ArrayList<PolSklad>();
        polozkyKeZpracovani.addAll(fromPols);

        VazbaPolSkladBLImpl vazbyPolSkladBL = (VazbaPolSkladBLImpl) fromPolBL.getVoBL(UctoFormConstants.NEZ_VAZBY_POLSKLAD_ID);

        while (!polozkyKeZpracovani.isEmpty()) {

            PolSklad fromPol = polozkyKeZpracovani.get(0);
            WSFilters.WSFilter filterIsMaster = WSFilters.eq("idpolskladcil", fromPol);

            // polozka, ktera je cilem fifo vazby, se preskakuje
            int pocet = vazbyPolSkladBL.readRowCount(filterIsMaster);
            if (pocet != 0) {
                polozkyKeZpracovani.remove(fromPol);
            } else if (fromPolBL.isPolozkaVyfakturovana(fromPol)) {
                polozkyKeZpracovani.remove(fromPol);
            } else {
                PolDokl polDokl = polToBL.newPolDoklInstance(to);
                to.getPolozkyDokladu().add(polDokl);

                List<PolSklad> rozpady = fromPolBL.readAllFifoRozpadyPolozky(fromPol);

                double mnozMj = 0;
                double mnozBaleni = 0;

                for (PolSklad polSklad : rozpady) {
                    if (polSklad.getMnozMj() == 0.0d) {
                        mnozMj += polSklad.getMnozMjPlan();
                    } else {
                        mnozMj += polSklad.getMnozMj();
                    }
                    mnozBaleni += polSklad.getMnozBaleni();
                }
                polDokl.setMnozBaleni(mnozBaleni);
                polDokl.setMnozMj(mnozMj);

                polDokl.setCenik(fromPol.getCenik());

                copyVyrCisla(rozpady, polDokl, polToBL);

                polDokl.setKod(fromPol.getKod());
                WSValueObjectUtils.copyNazvy(fromPol, polDokl);
                polDokl.setEanKod(fromPol.getEanKod());

                polDokl.setCisRad(prefixCisRad + fromPol.getCisRad());

                copyPolSkladToPolDokl(fromPol, polDokl, to, fromPolBL, polToBL);

                polDokl.setDphPren(fromPol.getDphPren());
                result.put(fromPol.getId(), polDokl);

                polozkyKeZpracovani.remove(fromPol); // zpracovana
            }
        }
        toDoklBL.generateZaokrPolDokl(to);
        toDoklBL.refreshAllSumyByPolozky(to);
        return result;
    }

    /**
     * Sets the item type and its defaults before copying, so later setters override defaults and
     * not the reverse. The stredisko, zakazka and cinnost copy flags stay true only when the
     * source flag was set and the value matches the target header. DPH properties are filled
     * before the price, because copyCenaPolDokl may replace the rate type from a linked order
     * item. Sums are calculated after the price and price type are final.
     */
    private static void copyPolSkladToPolDokl(PolSklad fromPol, PolDokl polDokl, Doklad to, PolSkladBLImpl fromPolBL,
            PolDoklBLImpl polToBL) throws WSBusinessException {
        polDokl.setTypPolozkyK(fromPol.getTypPolozkyK());

        polToBL.initAllPolDoklDefaults(polDokl, fromPol.getTypPolozkyK());

        polDokl.setSklad(fromPol.getSklad());
        polDokl.setBaleniId(fromPol.getBaleniId());
        polDokl.setMj(fromPol.getMj());
        polDokl.setCenJednotka(fromPol.getCenJednotka());

        polDokl.setStredisko(fromPol.getStredisko());
        polDokl.setKopStred(fromPol.isKopStred()
                && Stredisko.equalsIgnoreVersion(fromPol.getStredisko(), to.getStredisko()));

        polDokl.setZakazka(fromPol.getZakazka());
        polDokl.setKopZakazku(fromPol.isKopZakazku()
                && Zakazka.equalsIgnoreVersion(fromPol.getZakazka(), to.getZakazka()));

        polDokl.setCinnost(fromPol.getCinnost());
        polDokl.setKopCinnost(fromPol.isKopCinnost()
                && Cinnost.equalsIgnoreVersion(fromPol.getCinnost(), to.getCinnost()));

        polDokl.setDodavatel(CiselnikBL.nullIfNeplatny(
                () -> (AdresarBLImpl) polToBL.getVoBL(UctoFormConstants.ADR_FIR_ID),
                fromPol.getDodavatel()));

        polDokl.setSarze(fromPol.getSarze());
        polDokl.setExpirace(fromPol.getExpirace());
        polDokl.setDatTrvan(fromPol.getDatTrvan());
        polDokl.setDatVyroby(fromPol.getDatVyroby());
        polDokl.setObjem(fromPol.getObjem());
        polDokl.setMjObjem(fromPol.getMjObjem());

        // A price level that forbids the document discount switches the item's uplSlevaDokl off,
        // but only when discounts are supported.
        polDokl.setCenHlad(fromPol.getCenHlad());
        // cenova hladina se zakazem slevy dokladu rusi uplatneni slevy dokladu
        if (polToBL.isSlevaSupported()) {
            if (polDokl.getCenHlad() != null && polDokl.getCenHlad().isZakazSlevaDokl()) {
                if (polDokl.isUplSlevaDokl()) {
                    polDokl.setUplSlevaDokl(false);
                }
            }
        }
        fillDphVlastnosti(polDokl, fromPol, to, polToBL);
        copyCenaPolDokl(polDokl, fromPol, polToBL, fromPolBL);
        fixTypCenySDphIfNeeded(polToBL, to, polDokl);

        polToBL.refreshCenaMjCenikTuz(polDokl, polDokl.getCenik());

        polToBL.calcAllSumy(polDokl);
        polDokl.setPoznam(fromPol.getPoznam());

        polDokl.setStorno(fromPol.isStorno());
        polDokl.setStornoPol(fromPol.isStornoPol());

        if (polToBL.isPoplatkySupported()) {
            polToBL.getPoplatkyHelper().refreshPoplatkyByCenik(polDokl, polDokl.getCenik());
        }
        if (polToBL.isKontrolnyVykazDphSupported() && polDokl.getCenik() != null) {
            polDokl.setCiselnyKodZbozi(polDokl.getCenik().getCiselnyKodZbozi());
            polDokl.setDruhZbozi(polDokl.getCenik().getDruhZbozi());
        }
        if (polDokl instanceof PolFak) {
            ((PolFak) polDokl).setZdrojProSkl(false);
        } else if (polDokl instanceof PolInt) {
            ((PolInt) polDokl).setZdrojProSkl(false);
        }
        if (polToBL.isActiveProperty("eetTypPlatbyK") && polDokl instanceof WSEetablePolDokl) {
            copyWSEetablePolDokl(fromPol, (WSEetablePolDokl) polDokl, polToBL.getUctoProject());
        }
    }

    /**
     * Creates one item for a whole set from its stock items, all of which map to that single item.
     * Component quantities per cenik are summed first, since a cenik may appear in several set
     * lines. The item's quantity is the smallest number of sets each stockable component allows;
     * components that are not stock items never limit it. For example, a set needing 2 A and 1 B
     * with stock of 6 A and 4 B gives min(3, 4) = 3. fromPols must be non-empty; its first entry
     * supplies the remaining properties.
     */
    public static Map<Integer, PolDokl> copyPolozkySadaFromDoklSkladToDoklad(List<PolSklad> fromPols, PolObch polObch,
            DoklSklad from, Doklad to, PolDoklBLImpl polToBL, DokladBLImpl toDoklBL, PolSkladBLImpl fromPolBL,
            int prefixCisRad) throws WSBusinessException {
        Map<Integer, PolDokl> vazby = new HashMap<Integer, PolDokl>();
        Set<Sada> polozkySady = polObch.getCenik().getSadyIfNeeded();
        Map<Cenik, BigDecimal> sadaMnozmjCenik = new HashMap<Cenik, BigDecimal>();
        for (Sada sada : polozkySady) {
            sadaMnozmjCenik.compute(
                sada.getCenik(),
                (c, mnoz) -> {
                    return mnoz == null ? WSMath.bd(sada.getMnozMj()) : mnoz.add(WSMath.bd(sada.getMnozMj()));
                }
            );
        }
        PolDokl polDokl = polToBL.newPolDoklInstance(to);
        to.getPolozkyDokladu().add(polDokl);
        // pocet celych sad, ktere lze sestavit ze skladovych polozek
        BigDecimal maxRealizovatelne = sadaMnozmjCenik.entrySet()
                .stream()
                .map(e -> {
                    if (!e.getKey().isSkladove()) {
                        // Double.MAX_VALUE takes a non-stock component out of the minimum. A set
                        // made only of such components would get that value as its quantity.
                        return WSMath.bd(Double.MAX_VALUE);
                    }
                    BigDecimal mnozMjPolSklad = fromPols.stream()
                            .filter(pol -> pol.getCenik().equals(e.getKey()))
                            .map(pol -> WSMath.bd(pol.getMnozMj() == 0.0d ? pol.getMnozMjPlan() : pol.getMnozMj()))
                            .reduce(BigDecimal::add)
                            .orElse(BigDecimal.ZERO);
                    // Divides with scale 0 to count whole sets; no components at all gives zero
                    // through orElse.
                    return WSMath.divide(mnozMjPolSklad, e.getValue(), 0);
                })
                .min(BigDecimal::compareTo)
                .orElse(BigDecimal.ZERO);
        polDokl.setMnozMj(maxRealizovatelne.doubleValue());
        polDokl.setCenik(polObch.getCenik());
        polDokl.setKod(polObch.getKod());
        WSValueObjectUtils.copyNazvy(polObch, polDokl);
        polDokl.setEanKod(polObch.getEanKod());
        for (PolSklad polSklad : fromPols) {
            vazby.put(polSklad.getId(), polDokl);
            List<PolSklad> rozpady = fromPolBL.readAllFifoRozpadyPolozky(polSklad);

            // Serial numbers accumulate on the one set item from the FIFO splits of every
            // component stock item.
            copyVyrCisla(rozpady, polDokl, polToBL);
        }

        PolSklad polSkladFirst = fromPols.get(0);
        polDokl.setCisRad(prefixCisRad + polObch.getCisRad());
        copyPolSkladToPolDokl(polSkladFirst, polDokl, to, fromPolBL, polToBL);

        toDoklBL.generateZaokrPolDokl(to);
        toDoklBL.refreshAllSumyByPolozky(to);
        return vazby;
    }

    /**
     * Chooses the unit price by target module. FAP, and POK issues, take the stock price without
     * DPH and, when linked, the DPH type and accounts of the order item. FAV, and POK receipts,
     * try in turn the changed sale price if supported, then the linked order item (directly, then
     * through the FIFO chain), then the cenik price, and finally the stock price without DPH.
     * Other modules are left unchanged.
     */
    private static void copyCenaPolDokl(PolDokl polDokl, PolSklad fromPol, PolDoklBLImpl polToBL,
            PolSkladBLImpl fromPolBL) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) polToBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        if ("FAP".equals(polDokl.getModul())
                || ("POK".equals(polDokl.getModul()) &&
                "typPohybu.vydej".equals(polDokl.getTypPohybuK()))) {
            polDokl.setCenaMj(fromPol.getCenaMj());
            polDokl.setTypCenyDphK("typCeny.bezDph");
            List<VazbaDokl> vazby = vazbaBL.findVazbyObchSklPol(fromPol);
            if (vazby != null && !vazby.isEmpty()) {
                VazbaDokl vazba = vazby.get(0);
                PolDokl polObch = getPolDoklZVazbySkl(polToBL, vazba);
                polToBL.copySazbuDphAndUctyFromDoklad(polDokl, polObch.getTypSzbDphK());
            }

        } else if ("FAV".equals(polDokl.getModul())
                || ("POK".equals(polDokl.getModul()) && "typPohybu.prijem".equals(polDokl.getTypPohybuK()))) {
            Double cenaMj = null;
            // The cenik's price type is the default; the linked-order step may replace it. The
            // cenik must be set on the item.
            String typCenyDphK = polDokl.getCenik().getTypCenyDphK();
            if (fromPolBL.isZmenaCenyMjProdejSupported(fromPol)) {
                cenaMj = fromPol.getCenaMjProdej();
            } else {
                // 1. vazba na obchodni doklad
                if (cenaMj == null) {
                    List<VazbaDokl> vazby = vazbaBL.findVazbyObchSklPol(fromPol);

                    VazbaDokl vazba = vazby != null && !vazby.isEmpty() ? vazby.get(0) : null;

                    if (vazba == null) {
                        // 2. vazba pres fifo polozky
                        vazba = findVazbaPolSklad(fromPolBL, vazbaBL, fromPol.getId());
                    }
                    if (vazba != null) {
                        PolDokl polObch = getPolDoklZVazbySkl(polToBL, vazba);
                        copySlevaPolDokl(polDokl, polObch, polToBL);
                        copySlevaDokl(polDokl, polObch, polToBL);
                        polToBL.copySazbuDphAndUctyFromDoklad(polDokl, polObch.getTypSzbDphK());
                        boolean pouzitNulovouCenu = polToBL.getUctoProject()
                                .getParamProvider()
                                .isTrue(ParamConstants.Parameter.NULOVA_CENA_OBJEDNAVKY_DO_FAKTURY, null);
                        // A linked order item's zero price is used only when the
                        // NULOVA_CENA_OBJEDNAVKY_DO_FAKTURY parameter is true. Otherwise the cenik
                        // price is tried. Discounts and DPH are taken from the link even when its
                        // price is not.
                        if (polObch.getCenaMj() != 0.0 || pouzitNulovouCenu) {
                            cenaMj = polObch.getCenaMj();
                            typCenyDphK = polObch.getTypCenyDphK();
                        }
                    }
                }
                // 3. cena z ceniku
                if (cenaMj == null) {
                    // Only for stock movement "typPohybuSklad.vydejProFakCenik", an item without a
                    // price level gets the best level for its cenik, group, firm, date and
                    // stredisko before the cenik price is computed.
                    if (("typPohybuSklad.vydejProFakCenik"
                            .equals(fromPol.getDoklSklad().getTypPohybuSkladK()))) {
                        if (polDokl.getCenHlad() == null && polToBL.isCenovaHladinaSupported(polDokl)) {
                            CenHladBLImpl cenHladBL = (CenHladBLImpl) polToBL.getVoBL(UctoFormConstants.CEN_HLAD_ID);
                            Doklad doklad = polDokl.getDoklad();

                            final List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(
                                    polDokl.getCenik() == null ? null : polDokl.getCenik().getSkupZboz(),
                                    polDokl.getCenik(),
                                    doklad.getFirma() == null ? null : doklad.getFirma().getSkupCen(),
                                    doklad.getFirma(),
                                    polDokl.getDatVyst(),
                                    polDokl.getStredisko());
                            CenHlad newCenHlad = polToBL.selectBestCenHlad(polDokl, cenoveHladiny, polDokl.getCenHlad());
                            polDokl.setCenHlad(newCenHlad);

                            if (polToBL.isSlevaSupported()) {
                                if (newCenHlad != null && newCenHlad.isZakazSlevaDokl()) {
                                    if (polDokl.isUplSlevaDokl()) {
                                        polDokl.setUplSlevaDokl(false);
                                    }
                                }
                            }
                        }
                    }

                    CenaCalculatorUtil util = new CenaCalculatorUtil(polToBL.getUctoProject(), fromPol.getDatVyst());
                    double cenaMjTemp = util.getCena(
                            fromPol.getCenik(),
                            fromPol.getDoklad().getFirma(),
                            polDokl.getCenHlad(),
                            polDokl.getMnozMj(),
                            fromPol.getMena(),
                            fromPol.getStredisko(),
                            fromPol.getDatUcto() != null ? fromPol.getDatUcto() : fromPol.getDatVyst());
                    // A zero cenik price counts as no price and falls through to the stock item's
                    // price.
                    if (cenaMjTemp != 0.0d) {
                        cenaMjTemp = polToBL.calcCenaZaMj(polDokl.getCenik(), cenaMjTemp);
                        cenaMj = cenaMjTemp;
                    }
                }
                // 4. cena ze skladove polozky
                if (cenaMj == null) {
                    cenaMj = fromPol.getCenaMj();
                    typCenyDphK = "typCeny.bezDph";
                }
            }
            if (cenaMj == null) {
                cenaMj = 0.0d;
            }
            polDokl.setCenaMj(cenaMj);
            polDokl.setTypCenyDphK(typCenyDphK);
        }
    }

    /**
     * The item discount is copied only when slevaPol is active on the target item BL.
     */
    private static void copySlevaPolDokl(PolDokl polDokl, PolDokl polObch, PolDoklBLImpl polToBL) {
        if (polToBL.isActiveProperty("slevaPol")) {
            polDokl.setSlevaPol(polObch.getSlevaPol());
        }
    }

    /**
     * The document discount value and its applied flag are each copied only when their property is
     * active.
     */
    private static void copySlevaDokl(PolDokl polDokl, PolDokl polObch, PolDoklBLImpl polToBL) {
        if (polToBL.isActiveProperty("slevaDokl")) {
            polDokl.setSlevaDokl(polObch.getSlevaDokl());
        }
        if (polToBL.isActiveProperty("uplSlevaDokl")) {
            polDokl.setUplSlevaDokl(polObch.isUplSlevaDokl());
        }
    }

    /**
     * Returns the item on the non-SKL side of a stock link, loaded through the BL for that side's
     * form. A link with SKL on neither side throws.
     */
    private static PolDokl getPolDoklZVazbySkl(PolDoklBLImpl polToBL, VazbaDokl vazba) throws WSDaoException {
        int formId;
        int id;
        // polozka na opacne strane vazby nez sklad
        if ("SKL".equals(vazba.getModulA())) {
            formId = VazbaDoklBLImpl.getFormIdForVazba(vazba, false);
            id = vazba.getIdTabB();

        } else if ("SKL".equals(vazba.getModulB())) {
            formId = VazbaDoklBLImpl.getFormIdForVazba(vazba, true);
            id = vazba.getIdTabA();
        } else {
            throw new WSBusinessRTException("Chybny modul pro parovani obchodu a skladu");
        }
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) polToBL.getVoBL(formId);
        return (PolDokl) polDoklBL.findByPk(id);
    }

    // hleda vazbu na obchodni doklad po retezci fifo vazeb skladovych polozek
    private static VazbaDokl findVazbaPolSklad(PolSkladBLImpl fromPolBL, VazbaDoklBLImpl vazbaBL,
            int fromPolId) throws WSDaoException {
        // Walks the FIFO chain backwards from the given stock item: find the single link targeting
        // it, load that link's source item, and return its first order link if it has one,
        // otherwise continue from that source. The walk ends without result when there is no link
        // or the source item is missing. More than one link targeting an item throws
        // IllegalStateException. For example, C from B from A with only A linked returns A's link.
        VazbaDokl vazba = null;
        Integer idPolSkladCil = fromPolId;
        while (idPolSkladCil != null) {
            VazbaPolSkladBLImpl vazbaPolSkladBL = (VazbaPolSkladBLImpl) fromPolBL.getVoBL(UctoFormConstants.NEZ_VAZBY_POLSKLAD_ID);
            WSFilters.WSFilter filter = WSFilters.eq("idpolskladcil", idPolSkladCil);
            List<VazbaPolSklad> vazbyPolSklad = vazbaPolSkladBL.readTO(filter);

            if (vazbyPolSklad != null && !vazbyPolSklad.isEmpty()) {
                if (vazbyPolSklad.size() == 1) {
                    VazbaPolSklad vazbaPolSklad = vazbyPolSklad.get(0);
                    PolSklad masterPolSklad = fromPolBL.findByPk(vazbaPolSklad.getIdpolskladzdroj());
                    if (masterPolSklad == null) {
                        idPolSkladCil = null;
                    } else {
                        List<VazbaDokl> vazbaDoklList = vazbaBL.findVazbyObchSklPol(masterPolSklad);
                        if (vazbaDoklList != null && !vazbaDoklList.isEmpty()) {
                            vazba = vazbaDoklList.get(0);
                        }
                        idPolSkladCil = vazbaDoklList == null || vazbaDoklList.isEmpty() ? masterPolSklad.getId() : null;
                    }
                } else {
                    throw new IllegalStateException("na polozku s idPolSklad = " + fromPolId +
                            " je ve vazebnim souboru fifo vazeb vic odkazu jako na cilovou polozku a to je nepripustne.");
                }
            } else {
                // konec cyklu
                idPolSkladCil = null;
            }
        }
        return vazba;
    }

    /**
     * Applies the single-item copy to every FIFO split.
     */
    private static void copyVyrCisla(List<PolSklad> fromPolozky, PolDokl polDokl,
                                     PolDoklBLImpl polToBL) throws WSDaoException {
        for (PolSklad fromPol : fromPolozky) {
            copyVyrCisla(fromPol, polDokl, polToBL);
        }
    }

    /**
     * Only stock items with a serial-tracked cenik and non-zero quantity contribute. The stock
     * item is reloaded by id to read its document's movement. Receipts add the received numbers
     * after changes to the receipt-attach cache and issues add the issued numbers to the
     * issue-attach cache. Numbers accumulate across calls.
     */
    private static void copyVyrCisla(PolDokl fromPol, PolDokl polDokl, PolDoklBLImpl polToBL) throws WSDaoException {

        if (fromPol.getCenik() == null) {
            return;
        }
        if (!fromPol.getCenik().isEvidVyrCis()) {
            return;
        }
        if (fromPol.getMnozMj() == 0.0d) {
            return;
        }
        if (!(fromPol instanceof PolSklad)) {
            return;
        }

        PolSkladBLImpl polSkladBL = (PolSkladBLImpl) polToBL.getVoBL(UctoFormConstants.SKL_POL_ID);
        PolSklad polSklad = polSkladBL.findByPk(fromPol.getId());
        VyrobniCislaHelper helper = polToBL.getVyrobniCislaHelper();
        Set<VyrobniCislo> vyrobniCisla = null;
        if ("typPohybu.prijem".equals(polSklad.getDoklSklad().getTypPohybuK())) {
            vyrobniCisla = helper.getVyrobniCislaPrijataPoZmenach(fromPol);
            polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemPrivazat().addAll(vyrobniCisla);
        } else {
            vyrobniCisla = helper.getVyrobniCislaVydanaPoZmenach(fromPol);
            polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat().addAll(vyrobniCisla);
        }
    }


    /**
     * Public overload that uses the source cenik and refreshes DPH.
     */
    public static void copyPol2Pol(PolDokl from, PolDokl to, PolDoklBLImpl polToBL, boolean nakupniCena, Double mnozMj)
            throws WSDaoException {
        copyPol2Pol(from, to, polToBL, nakupniCena, mnozMj, from.getCenik(), true);
    }

    /**
     * Core item copy. cenik may differ from the source's, as for set components. The target item's
     * doklad must be set, because header classification, rates and currency are read from it. A
     * null mnozMj keeps the source quantity, packaging and sums. A given mnozMj recalculates sums
     * and derives packages. nakupniCena skips the sale price, discounts and sums and refreshes the
     * price from the BL instead. Accounts from a tax key override the copied accounts at the end.
     */
    private static void copyPol2Pol(PolDokl from, PolDokl to, PolDoklBLImpl polToBL, boolean nakupniCena, Double mnozMj,
                                    Cenik cenik, boolean refreshDph)
            throws WSDaoException {
        to.setMena(from.getMena());

        to.setSklad(from.getSklad());
        to.setCenik(cenik);
        to.setKod(from.getKod());
        to.setEanKod(from.getEanKod());
        WSValueObjectUtils.copyNazvy(from, to);

        to.setCisRad(from.getCisRad());
        to.setTypPolozkyK(from.getTypPolozkyK());

        to.setKopTypUcOp(from.isKopTypUcOp());
        to.setKopClenDph(from.isKopClenDph());

        to.setTypUcOp(from.getTypUcOp());
        to.setClenDph(from.getClenDph());

        // An item that copies its classification from the header but has none takes the header's
        // clenDph.
        if (to.isKopClenDph()) {
            if (to.getClenDph() == null) {
                // chybejici cleneni DPH se prevezme z dokladu
                if (to.getDoklad().getClenDph() != null) {
                    to.setClenDph(to.getDoklad().getClenDph());
                }
            }
        }

        // With refreshDph and a cenik, the BL refills the classification from the cenik,
        // overriding what was just copied.
        if (refreshDph && to.getCenik() != null) {
            polToBL.fillCleneniDph(to, null, to.getCenik(), to.getTypPohybuK());
        }

        if (mnozMj == null) {
            to.setBaleniId(from.getBaleniId());
            to.setMnozBaleni(from.getMnozBaleni());
            to.setMnozMj(from.getMnozMj());
        } else {
            to.setMnozMj(mnozMj);
            // Packages follow the given quantity only when the cenik has the source's packaging
            // with a non-zero unit count: mnozBaleni is mnozMj divided by pocetMj through
            // roundFraction. For example, 12 with a 6-piece packaging gives 2. Otherwise the
            // packaging stays at the new item's defaults.
            if (polToBL.isActiveProperty("baleniId")) {
                Baleni bal = cenik != null ? cenik.getBaleni(from.getBaleniId()) : null;
                if (bal != null) {
                    double pocet = bal.getPocetMj();
                    if (pocet != 0) {
                        double mnozBal = WSMath.roundFraction(mnozMj / pocet);
                        to.setMnozBaleni(mnozBal);
                        to.setBaleniId(from.getBaleniId());
                    }
                }
            }
        }

        to.setTypCenyDphK(from.getTypCenyDphK());

        fixTypCenySDphIfNeeded(polToBL, to.getDoklad(), to);

        boolean calcAllSumy = false;
        // Stock items carry no DPH rate, so this block is skipped for them. For other items a
        // differing rate type derived from the cenik selects the header's rate for that type,
        // falling back to the source header's. Under reverse charge only sazbaDphPuv changes.
        // Otherwise the rate is replaced, validated and the sums are marked for recalculation.
        if (!(to instanceof PolSklad)) {
            to.setTypSzbDphK(from.getTypSzbDphK());
            to.setSzbDph(from.getSzbDph());
            to.setSazbaDph(from.getSazbaDph());
            if (polToBL.isActiveProperty("sazbaDphPuv")) {
                to.setSazbaDphPuv(from.getSazbaDphPuv());
            }
            if (cenik != null && refreshDph) {
                String typSzbDphK = polToBL.getTypSzbDphKZTypSazbyDph(cenik, to.getDoklad());
                if (typSzbDphK != null && !typSzbDphK.equals(to.getTypSzbDphK())) {
                    SazbaDph sazbaDphFromDokl = polToBL.getSazbaDphFromDokl(to.getDoklad(), typSzbDphK);
                    if (sazbaDphFromDokl == null) {
                        sazbaDphFromDokl = polToBL.getSazbaDphFromDokl(from.getDoklad(), typSzbDphK);
                    }
                    if (sazbaDphFromDokl != null) {
                        // u prenesene DPH se meni jen puvodni sazba
                        if (polToBL.isPolozkaReverseCharge(to, to.getDoklad(), to.getClenDph())) {
                            if (polToBL.isActiveProperty("sazbaDphPuv")) {
                                to.setSazbaDphPuv(sazbaDphFromDokl);
                            }
                        } else {
                            to.setSazbaDph(sazbaDphFromDokl);
                            polToBL.postValidate("sazbaDph", null, to.getSazbaDph(), to);
                            calcAllSumy = true;
                        }
                    }
                }
            }
        }

        if (!nakupniCena) {
            // From a non-stock item into a stock item, the unit price is the source base sum
            // divided by its quantity, in domestic or foreign currency according to the target
            // header, then rounded by the cenaMj settings. For example, base 250 over 10 gives 25.
            // This is double division, so a zero source quantity yields an infinite or NaN
            // quotient before rounding.
            if ((to instanceof PolSklad) && !(from instanceof PolSklad)) {
                double cenaMj;
                if (!polToBL.getDokladBL().isCiziMena(to.getDoklad())) {
                    cenaMj = from.getSumZkl() / from.getMnozMj();
                } else {
                    cenaMj = from.getSumZklMen() / from.getMnozMj();
                }
                cenaMj = MathBL.round(cenaMj, "cenaMj", polToBL);
                to.setCenaMj(cenaMj);
            } else {
                to.setCenaMj(from.getCenaMj());
            }

            if (polToBL.isSlevaSupported()) {
                to.setSlevaPol(from.getSlevaPol());
                to.setUplSlevaDokl(from.isUplSlevaDokl());
                to.setSlevaDokl(from.getSlevaDokl());
                to.setSlevaMnoz(from.getSlevaMnoz());
            }
            to.setCenHlad(from.getCenHlad());
            if (polToBL.isSlevaSupported()) {
                if (to.getCenHlad() != null && to.getCenHlad().isZakazSlevaDokl()) {
                    if (to.isUplSlevaDokl()) {
                        to.setUplSlevaDokl(false);
                    }
                }
            }

            if (mnozMj == null) {
                to.setSumZkl(from.getSumZkl());
                to.setSumDph(from.getSumDph());
                to.setSumCelkem(from.getSumCelkem());

                to.setSumZklMen(from.getSumZklMen());
                to.setSumDphMen(from.getSumDphMen());
                to.setSumCelkemMen(from.getSumCelkemMen());
            } else {
                // pri zmene mnozstvi se sumy prepocitaji
                calcAllSumy = true;
            }
        }
        // Both the DPH change and the quantity change funnel into one recalculation.
        if (calcAllSumy) {
            polToBL.calcAllSumy(to);
        }

        // Runs after any recalculation above, so the purchase price refreshed here is not
        // reflected in sums computed in this method.
        if (nakupniCena && from.getCenik() != null) {
            polToBL.refreshCenaMj(to);
        }
        to.setObjem(from.getObjem());
        to.setCenJednotka(from.getCenJednotka());
        to.setTypVypCenyK(from.getTypVypCenyK());
        to.setCenaMjNakup(from.getCenaMjNakup());

        if (polToBL.isActiveProperty("cenaMjCenikTuz")) {
            // Within the same module the cenik price is refreshed from the cenik. Across modules
            // the source's cenik price is kept. The sale price then becomes the source's unit
            // price on a stock issue; elsewhere it is recomputed from that cenik price for the
            // target's date, currency and kurz.
            if (WSValidationUtil.compareToIgnoreCase(from.getModul(), to.getModul()) && to.getCenik() != null) {
                polToBL.refreshCenaMjCenikTuz(to, cenik);
            } else if (!WSValidationUtil.compareToIgnoreCase(from.getModul(), to.getModul())
                    && to.getCenik() != null) {
                to.setCenaMjCenikTuz(from.getCenaMjCenikTuz());
                if ("SKL".equals(to.getModul()) && "typPohybu.vydej".equals(to.getTypPohybuK())) {
                    to.setCenaMjProdej(from.getCenaMj());
                } else {
                    Doklad toDokl = to.getDoklad();
                    Double kurzProCenotvorbu = polToBL.getKurzProCenotvorbu(toDokl.getDatVyst(), toDokl.getMena());
                    polToBL.refreshCenaMjProdej(to, from.getCenaMjCenikTuz(),
                            toDokl.getDatVyst(), toDokl.getMena(), kurzProCenotvorbu, toDokl.getKurzZaJednotku());
                }
            }
        } else {
            to.setCenaMjCenikTuz(0.0);
            to.setCenaMjProdej(0.0);
        }

        to.setProcZakl(from.getProcZakl());
        to.setZaokrJakK(from.getZaokrJakK());
        to.setZaokrNaK(from.getZaokrNaK());

        // Batch and expiry move only when the target cenik tracks them.
        if ((to.getCenik() != null) && (to.getCenik().isEvidSarze())) {
            to.setSarze(from.getSarze());
        }

        if ((to.getCenik() != null) && (to.getCenik().isEvidExpir())) {
            to.setExpirace(from.getExpirace());
        }

        to.setDatTrvan(from.getDatTrvan());
        to.setDatVyroby(from.getDatVyroby());

        to.setStavUzivK(from.getStavUzivK());

        if (polToBL.isActiveProperty("rezervovat")) {
            to.setRezervovat(from.isRezervovat());
        }

        to.setAutoZaokr(from.isAutoZaokr());
        to.setAutogen(from.isAutogen());

        to.setPoznam(from.getPoznam());

        // The copy flags come from the source item; copyPolozkyFromDokladToDoklad may still
        // overwrite the four account flags afterwards.
        to.setKopZklMdUcet(from.isKopZklMdUcet());
        to.setKopZklDalUcet(from.isKopZklDalUcet());
        to.setKopDphMdUcet(from.isKopDphMdUcet());
        to.setKopDphDalUcet(from.isKopDphDalUcet());
        to.setKopZakazku(from.isKopZakazku());
        to.setKopStred(from.isKopStred());
        to.setKopCinnost(from.isKopCinnost());
        to.setKopKlice(from.isKopKlice());
        to.setKopTaxKey(from.isKopTaxKey());

        to.setStredisko(from.getStredisko());
        to.setCinnost(from.getCinnost());
        to.setZklMdUcet(from.getZklMdUcet());
        to.setZklDalUcet(from.getZklDalUcet());
        to.setDphMdUcet(from.getDphMdUcet());
        to.setDphDalUcet(from.getDphDalUcet());
        to.setZakazka(from.getZakazka());
        // A dodavatel that nullIfNeplatny rejects is not carried over.
        to.setDodavatel(CiselnikBL.nullIfNeplatny(
                () -> (AdresarBLImpl) polToBL.getVoBL(UctoFormConstants.ADR_FIR_ID),
                from.getDodavatel()));
        to.setTaxKey(from.getTaxKey());

        final TypDokl fromTypDokl = from.getDoklad().getTypDokl();
        final Calendar datumDokladu = to.getDoklad().getDatumDokladu();
        boolean isPlatceDph = polToBL.getDokladBL().isPlatceDph(datumDokladu);
        final TypDokl toTypDokl = to.getDoklad().getTypDokl();
        // Runs only when the target item already copies the classification, the target date is a
        // platce DPH period, both document types are accounting types, and the property is active.
        // from.getDoklad().getTypDokl() must be non-null. The source's copy flag is then taken.
        // When the source does not copy from the header, its own value is written through the
        // DPH-legislation check of copyClenKonVykDph.
        if (to.isKopClenKonVykDph() && isPlatceDph && fromTypDokl.isUcetni()
                && toTypDokl.isUcetni() && polToBL.isActiveProperty("clenKonVykDph")) {
            to.setKopClenKonVykDph(from.isKopClenKonVykDph());
            if (!from.isKopClenKonVykDph()) {
                ValueSetter<ClenKonVykDph> vs = new PolDoklBLImpl.ClenKonVykDphSetter(to);
                ValueGetter<ClenKonVykDph> vg = new ValueGetter<ClenKonVykDph>() {
                    @Override
                    public ClenKonVykDph getValue() throws WSDaoException {
                        // For a dobropis whose header classification has uuid "SK C.2." and a
                        // source value whose kod contains "KR", the item gets the classification
                        // with uuid "SK C.2.-KR"; every other case takes the source value.
                        if (from.getClenKonVykDph() != null && from.getClenKonVykDph().getKod().contains("KR")
                                && polToBL.getDokladBL().isDobropis(to.getDoklad())
                                && to.getDoklad().getClenKonVykDph() != null
                                && "SK C.2.".equals(to.getDoklad().getClenKonVykDph().getUuid())) {
                            ClenKonVykDphBLImpl clenKonVykDphBL =
                                    (ClenKonVykDphBLImpl) polToBL.getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
                            return clenKonVykDphBL.findByUuid("SK C.2.-KR");
                        }
                        return from.getClenKonVykDph();
                    }
                };
                copyClenKonVykDph((DokladBLImpl) polToBL.getDokladBL(), to.getDoklad(), vs, from.getDoklad(), vg);
            }
        }

        to.setMj(from.getMj());
        to.setMjObjem(from.getMjObjem());
        to.setDphPren(from.getDphPren());

        // Tax registration moves only between items that both support it.
        if ((from instanceof DanEvidablePolDokl) && (to instanceof DanEvidablePolDokl)) {
            DanEvidablePolDokl fromPolDe = (DanEvidablePolDokl) from;
            DanEvidablePolDokl toPolDe = (DanEvidablePolDokl) to;

            toPolDe.setKopDanEvid(fromPolDe.isKopDanEvid());
            toPolDe.setDanEvidK(fromPolDe.getDanEvidK());
        }

        if ((from instanceof PolObch) && (to instanceof PolObch)) {
            copyPolObch((PolObch) from, (PolObch) to, polToBL);
        }

        if ((from instanceof PolFak) && (to instanceof PolFak)) {
            ((PolFak) to).setSumVedlNaklIntrMen(((PolFak) from).getSumVedlNaklIntrMen());
        }

        if (polToBL.isActiveProperty("eetTypPlatbyK") && to instanceof WSEetablePolDokl) {
            copyWSEetablePolDokl(from, (WSEetablePolDokl) to, polToBL.getUctoProject());
        }

        if ((from instanceof PolFak) && (to instanceof PolFak)
            && polToBL.isActiveProperty("zaloha")) {
            ((PolFak) to).setZaloha(((PolFak) from).isZaloha());
        }

        if (polToBL.isKontrolnyVykazDphSupported()) {
            to.setCiselnyKodZbozi(from.getCiselnyKodZbozi());
            to.setDruhZbozi(from.getDruhZbozi());
        }

        // A tax key, when present, refills the item's accounts and overrides the accounts copied
        // above.
        if (to.getTaxKey() != null) {
            polToBL.fillUctyByTaxKey(to, to.getTaxKey());
        }
    }

    /**
     * neseskupovatObj is copied only when active. Termin values are always copied. objednatK is
     * copied only for the module pairs allowed by copyObjednatK.
     */
    private static void copyPolObch(PolObch from, PolObch to, PolDoklBL polToBL) {
        if (polToBL.isActiveProperty("neseskupovatObj")) {
            to.setNeseskupovatObj(from.isNeseskupovatObj());
        }
        to.setKopDatTermin(from.isKopDatTermin());
        to.setDatTermin(from.getDatTermin());
        if (copyObjednatK(from, to)) {
            to.setObjednatK(from.getObjednatK());
        }
    }

    // stav objednani se prenasi jen z PPP do NAV/OBP a z NAV do OBP
    private static boolean copyObjednatK(PolObch from, PolObch to) {
        final boolean fromPPP = "PPP".equals(from.getModul());
        final boolean fromNAV = "NAV".equals(from.getModul());
        final boolean toNAV = "NAV".equals(to.getModul());
        final boolean toOBP = "OBP".equals(to.getModul());
        // For example, PPP to OBP and NAV to OBP return true, while NAV to NAV and OBP to NAV
        // return false.
        return (fromPPP && (toNAV || toOBP)) || (fromNAV && toOBP);
    }

    private static void copyWSEetablePolDokl(PolDokl from, WSEetablePolDokl to, UctoProject project) {
        // typ platby EET se bere ze zdrojove polozky, jinak z ceniku
        Modul modulFrom = new Modul(from.getModul());
        Cenik cenik = from.getCenik();
        // to is cast to PolDokl to read its document, so it must be an item. When neither the
        // source item nor the cenik provides a payment type, the target keeps its own.
        Doklad doklad = ((PolDokl) to).getDoklad();
        if (from instanceof  WSEetablePolDokl && modulFrom.isEetSupported(project)) {
            to.setEetTypPlatbyK(EetHelper.typPlatbyProDoklad(((WSEetablePolDokl) from).getEetTypPlatbyK(), doklad));
        } else if (cenik != null && cenik.getEetTypPlatbyK() != null) {
            to.setEetTypPlatbyK(EetHelper.typPlatbyProDoklad(cenik.getEetTypPlatbyK(), doklad));
        }

    }


    /**
     * Copies the identification numbers from a firm record, null values included.
     */
    public static void copyIdentifikacniCisla(Adresar from, Doklad to) {
        to.setIc(from.getIc());
        to.setDic(from.getDic());
        to.setVatId(from.getVatId());
    }

    /**
     * Same identification copy between two documents.
     */
    public static void copyIdentifikacniCisla(Doklad from, Doklad to) {
        to.setIc(from.getIc());
        to.setDic(from.getDic());
        to.setVatId(from.getVatId());
    }

    /**
     * The firm name comes from the Adresar's getNazev; the rest of the address from copyAdresable.
     */
    public static void copyAdresa(Adresar from, Doklad to) {
        to.setNazFirmy(from.getNazev());
        WSUctoVoUtils.copyAdresable(from, to);
    }

    public static void copyAdresa(Doklad from, Doklad to) {
        to.setNazFirmy(from.getNazFirmy());
        WSUctoVoUtils.copyAdresable(from, to);
    }

    /**
     * The invoice name comes from the Adresar's getFaJmenoFirmy, together with postovniShodna, the
     * EAN and the invoice address.
     */
    public static void copyFaAdresa(Adresar from, Doklad to) {
        to.setPostovniShodna(from.isPostovniShodna());
        to.setFaEanKod(from.getFaEanKod());
        to.setFaNazev(from.getFaJmenoFirmy());
        WSUctoVoUtils.copyFaAdresable(from, to);
    }

    public static void copyFaAdresa(Doklad from, Doklad to) {
        to.setPostovniShodna(from.isPostovniShodna());
        to.setFaEanKod(from.getFaEanKod());
        to.setFaNazev(from.getFaNazev());
        WSUctoVoUtils.copyFaAdresable(from, to);
    }

    /**
     * Builds order items from aggregated HromadnaObjInfo rows. Each row produces one item per
     * packaging entry, or a single item at getMnozstvi when there is no packaging map. With
     * copyPol and at least one source item, the new item is copied from the first source item;
     * otherwise it is filled from the row's cenik. Every resulting item maps to all of the row's
     * source items, fees are refreshed from its cenik, sets are then split into components, and
     * sums are refreshed.
     */
    public static Map<PolObch, Set<PolObch>> copyObjInfoToObjednavka(List<HromadnaObjInfo> polozky, DoklObch newDokl,
            DoklObchBLImpl newDoklBL, boolean copyPol) throws WSBusinessException {

        PolObchBLImpl newPolBL = (PolObchBLImpl) newDoklBL.getPolDoklBL();

        Map<PolObch, Set<PolObch>> newPolozky = new HashMap<PolObch, Set<PolObch>>();
        for (HromadnaObjInfo polozka : polozky) {
            Set<PolObch> newVazby = new HashSet<PolObch>();
            for (PolObch zdrojPol : polozka.getZdrojPol()) {
                newVazby.add(zdrojPol);
            }
            PolObch polFrom = (polozka.getZdrojPol() != null && !polozka.getZdrojPol().isEmpty()) ?
                    polozka.getZdrojPol().get(0) : null;

            if (polozka.getMnozstviBal() != null) {
                for (Baleni baleni : polozka.getMnozstviBal().keySet()) {
                    PolObch newPolozka = createNewPol(newDokl, newPolBL, polFrom,
                            (copyPol && polFrom != null) ? null : polozka);
                    newPolozka.setBaleniId(baleni.getId());
                    newPolozka.setMnozBaleni(polozka.getMnozstviBal().get(baleni));
                    // The unit quantity is the packages times the packaging's unit count, so 3
                    // packages of 12 give 36.
                    newPolozka.setMnozMj(newPolozka.getMnozBaleni() * baleni.getPocetMj());
                    newPolBL.refreshCenaMj(newPolozka);
                    newPolBL.calcAllSumy(newPolozka);

                    newPolozky.put(newPolozka, newVazby);

                    newPolBL.getPoplatkyHelper().refreshPoplatkyByCenik(newPolozka, newPolozka.getCenik());
                }
            } else {
                PolObch newPolozka = createNewPol(newDokl, newPolBL, polFrom,
                        (copyPol && polFrom != null) ? null : polozka);
                newPolozka.setMnozMj(polozka.getMnozstvi());
                newPolBL.refreshCenaMj(newPolozka);
                newPolBL.calcAllSumy(newPolozka);

                newPolozky.put(newPolozka, newVazby);

                newPolBL.getPoplatkyHelper().refreshPoplatkyByCenik(newPolozka, newPolozka.getCenik());
            }
        }

        // The map is a HashMap, so the split result follows no particular item order.
        newPolozky = rozpadniPolozkySadHromObj(newDokl, newPolBL, newPolozky, true);

        newDoklBL.refreshAllSumyByPolozky(newDokl);

        return newPolozky;
    }

    /**
     * Merges source order items into new order items. A catalogue item with the same cenik (and
     * the same sklad for stock ceniks) increases the existing new item by its remaining quantity,
     * mnozMj minus mnozMjReal. For example, 10 with 4 realized then 5 with 0 realized give 6, then
     * 11. Each new item maps to all the source items merged into it.
     */
    public static Map<PolObch, Set<PolObch>> copyPolozkyToObjednavka(List<PolObch> polozky, DoklObch newDokl,
            DoklObchBLImpl newDoklBL) throws
        WSDaoException {

        PolObchBLImpl newPolBL = (PolObchBLImpl) newDoklBL.getPolDoklBL();

        Map<PolObch, Set<PolObch>> newPolozky = new HashMap<PolObch, Set<PolObch>>();
        for (PolObch polozka : polozky) {
            PolObch newPol = findShodnouPolozku(newPolozky.keySet(), polozka);
            if (newPol == null) {
                PolObch newPolozka = createNewPol(newDokl, newPolBL, polozka, null);
                Set<PolObch> newVazby = new HashSet<PolObch>();
                newVazby.add(polozka);
                newPolozky.put(newPolozka, newVazby);
            } else {
                newPol.setMnozMj(newPol.getMnozMj() + polozka.getMnozMj() - polozka.getMnozMjReal());
                newPolBL.calcAllSumy(newPol);
                newPolozky.get(newPol).add(polozka);
            }
        }

        newDoklBL.refreshAllSumyByPolozky(newDokl);

        return newPolozky;
    }

    /**
     * Only catalogue items with a cenik are matched, and the first match in the set wins. Stock
     * ceniks also require an equal sklad.
     */
    private static PolObch findShodnouPolozku(Set<PolObch> kde, PolObch jakou) {
        if ("typPolozky.katalog".equals(jakou.getTypPolozkyK()) && jakou.getCenik() != null) {
            for (PolObch polObch : kde) {
                if ("typPolozky.katalog".equals(polObch.getTypPolozkyK())
                        && polObch.getCenik() != null && polObch.getCenik().equals(jakou.getCenik())) {
                    Cenik cenik = jakou.getCenik();
                    if (CenikBLImpl.isSkladove(cenik)) {
                        if (WSValidationUtil.equals(jakou.getSklad(), polObch.getSklad())) {
                            return polObch;
                        }
                    } else {
                        return polObch;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The item type comes from the source item, or defaults to catalogue. With no info, the item
     * is copied from polFrom at its remaining quantity with purchase pricing, so polFrom must be
     * non-null then. With info, the item is filled from the cenik, ignoring validation failures.
     * When the row has exactly one source item with the same cenik, its kod (if blank), names and
     * note are taken. The item is placed after the highest existing line and starts unordered,
     * with zero planned and realized quantities.
     */
    private static PolObch createNewPol(DoklObch dokl, PolObchBLImpl polBL, PolObch polFrom, HromadnaObjInfo info)
            throws WSDaoException {

        PolObch newPol = polBL.newPolDoklInstance(dokl);
        if (polFrom != null) {
            newPol.setTypPolozkyK(polFrom.getTypPolozkyK());
        } else {
            newPol.setTypPolozkyK("typPolozky.katalog");
        }
        polBL.initAllPolDoklDefaults(newPol, newPol.getTypPolozkyK());
        polBL.refreshUcetni(newPol, dokl.isUcetni(), newPol.getTypPolozkyK());

        if (info == null) {
            copyPol2Pol(polFrom,
                    newPol,
                    polBL,
                    true,
                    polFrom.getMnozMj() - polFrom.getMnozMjReal()
            );
            polBL.copyDefaultsFromDoklad(newPol, dokl, polBL.isTypTextova(newPol));
        } else {
            newPol.setSklad(info.getSklad());
            newPol.setCenik(info.getCenik());
            try {
                polBL.fillPolDoklCenikem(newPol, info.getCenik(), null);
            } catch (WSValidationException e) {
                // chyba pri vyplneni cenikem se ignoruje
            }

            if (info.getZdrojPol().size() == 1) {
                PolObch zdrPol = info.getZdrojPol().get(0);
                // u jedine zdrojove polozky se stejnym cenikem se prevezme kod, nazvy a poznamka
                if (Cenik.equalsIgnoreVersion(info.getCenik(), zdrPol.getCenik())) {
                    if (WSValidationUtil.isBlank(newPol.getKod())) {
                        newPol.setKod(zdrPol.getKod());
                    }
                    WSValueObjectUtils.copyNazvy(zdrPol, newPol);
                    newPol.setPoznam(zdrPol.getPoznam());
                }
            }
        }

        // When the reported maximum is -1 the sum is 0, which is raised to 1 so numbering starts
        // at 1.
        int poradi = polBL.getMaxCisloRadkyDatovePolozky(dokl) + 1;
        if (poradi == 0)
            poradi = 1;
        newPol.setCisRad(poradi);
        newPol.setObjednatK(null);
        newPol.setMnozMjPlan(0.0);
        newPol.setMnozMjReal(0.0);
        dokl.getPolozkyObchDokladu().add(newPol);
        return newPol;
    }

    /**
     * Pairs an item's cenik and sklad into a key whose equality and hash use both fields, with
     * null handled, so items can be grouped by that pair.
     */
    public static class CenikSklad {
        Cenik cenik;
        Bsp sklad;

        public CenikSklad(PolDokl p) {
            this.cenik = p.getCenik();
            this.sklad = p.getSklad();
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 97 * hash + (this.cenik != null ? this.cenik.hashCode() : 0);
            hash = 97 * hash + (this.sklad != null ? this.sklad.hashCode() : 0);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final CenikSklad other = (CenikSklad) obj;
            // Fields are equal when they are the same reference or non-null and equal; a null on
            // one side only makes them unequal.
            if (this.cenik != other.cenik && (this.cenik == null || !this.cenik.equals(other.cenik))) {
                return false;
            }
            if (this.sklad != other.sklad && (this.sklad == null || !this.sklad.equals(other.sklad))) {
                return false;
            }
            return true;
        }
    }

    /**
     * Mutable row describing one aggregated order line. copyObjInfoToObjednavka reads its cenik,
     * sklad, quantity or per-packaging quantities, and source items. A non-null getMnozstviBal
     * switches that method to one item per packaging. The other fields (firm, reservations, stock
     * and ordered counts, minimum, ungrouped rows, mark flag) are plain state for its users.
     * mjObjednano stays null until its setter is called.
     */
    public static class HromadnaObjInfo {
        private Cenik cenik;
        private Bsp sklad;
        private Adresar firma;
        private double mnozstvi;
        private Map<Baleni, Double> mnozstviBal;
        private List<PolObch> zdrojPol;
        private List<Integer> zdrojPolId;
        private Map<PolObch, Double> rezerPol;
        private double mnozstviSkl;
        private double mjRezervovano;
        private double minMj;

        private Double mjObjednano;
        private double mjObjednat;
        private List<HromadnaObjInfo> neseskupPol;
        private boolean oznacit;

        /**
         * Starts from one order item: quantity and the quantity to order both equal its mnozMj.
         * cenik and sklad remain null with this constructor.
         */
        public HromadnaObjInfo(PolObch polObch) {
            this.mnozstvi = polObch.getMnozMj();
            this.mjObjednat = polObch.getMnozMj();
            this.zdrojPol = new ArrayList<PolObch>();
            this.zdrojPol.add(polObch);
            this.rezerPol = new HashMap<PolObch, Double>();
            this.zdrojPolId = new ArrayList<Integer>();
        }

        public HromadnaObjInfo(Cenik cenik, Bsp sklad) {
            this(cenik, sklad, 0, new ArrayList<PolObch>());
        }

        /**
         * Keeps the given source list itself, so changes made by the caller are visible through
         * getZdrojPol.
         */
        public HromadnaObjInfo(Cenik cenik, Bsp sklad, double mnozstvi, List<PolObch> zdrojPol) {
            this.cenik = cenik;
            this.sklad = sklad;
            this.mnozstvi = mnozstvi;
            this.zdrojPol = zdrojPol;
            this.rezerPol = new HashMap<PolObch, Double>();
            this.zdrojPolId = new ArrayList<Integer>();
        }

        public Cenik getCenik() {
            return cenik;
        }

        public Bsp getSklad() {
            return sklad;
        }

        public Adresar getFirma() {
            return firma;
        }

        public void setFirma(Adresar firma) {
            this.firma = firma;
        }

        public double getMnozstvi() {
            return mnozstvi;
        }

        public Map<Baleni, Double> getMnozstviBal() {
            return mnozstviBal;
        }

        public List<PolObch> getZdrojPol() {
            return zdrojPol;
        }

        public List<Integer> getZdrojPolId() {
            return zdrojPolId;
        }

        public void setMnozstvi(double mnozstvi) {
            this.mnozstvi = mnozstvi;
        }

        public void setMnozstviBal(Map<Baleni, Double> mnozBal) {
            this.mnozstviBal = mnozBal;
        }

        public double getMnozstviSkl() {
            return mnozstviSkl;
        }

        public void setMnozstviSkl(double mnozstviSkl) {
            this.mnozstviSkl = mnozstviSkl;
        }

        public double getMjRezervovano() {
            return mjRezervovano;
        }

        public void setMjRezervovano(double mjRezervovano) {
            this.mjRezervovano = mjRezervovano;
        }

        public Double getMjObjednano() {
            return mjObjednano;
        }

        public void setMjObjednano(double mjObjednano) {
            this.mjObjednano = mjObjednano;
        }

        public Map<PolObch, Double> getRezerPol() {
            return rezerPol;
        }

        public double getMjObjednat() {
            return mjObjednat;
        }

        public void setMjObjednat(double mjObjednat) {
            this.mjObjednat = mjObjednat;
        }

        public double getMinMj() {
            return minMj;
        }

        public void setMinMj(double minMj) {
            this.minMj = minMj;
        }

        public void addNeseskupPol(HromadnaObjInfo info) {
            // The list is created on the first add, so getNeseskupPol returns null until then.
            if (neseskupPol == null)
                neseskupPol = new ArrayList<HromadnaObjInfo>();
            neseskupPol.add(info);
        }

        public List<HromadnaObjInfo> getNeseskupPol() {
            return neseskupPol;
        }

        public boolean isOznacit() {
            return this.oznacit;
        }

        public void setOznacit(boolean oznacit) {
            this.oznacit = oznacit;
        }
    }

    /**
     * Prefers the order's incoming number and falls back to its kod when that is blank; for
     * example, cisDosle "  " and kod "OBP1" give "OBP1".
     */
    private static String createCisloObjednavky(DoklObch from) {
        if (WSValidationUtil.isBlank(from.getCisDosle())) {
            return from.getKod();
        }
        return from.getCisDosle();
    }


    /**
     * Overwrites the bank fields unconditionally, null values included.
     */
    public static void copyBankovniUdaje(final Doklad from, final Doklad to) {
        to.setBanSpojDod(from.getBanSpojDod());
        to.setBuc(from.getBuc());
        to.setSmerKod(from.getSmerKod());
        to.setIban(from.getIban());
        to.setBic(from.getBic());
    }

    /**
     * Copies the four rounding keys for sums and DPH; copyZpusobZaokrouhleniFromDokladToDoklad
     * calls it once both modules support rounding.
     */
    public static void copyZaokrJakNaSum(final Doklad from, final Doklad to) {
        to.setZaokrJakSumK(from.getZaokrJakSumK());
        to.setZaokrNaSumK(from.getZaokrNaSumK());
        to.setZaokrJakDphK(from.getZaokrJakDphK());
        to.setZaokrNaDphK(from.getZaokrNaDphK());
    }


}
