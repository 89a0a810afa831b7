package cz.talretro.vo.dok;

import cz.cymebex.fixopia.Fixopia;
import cz.talretro.mailer.Mailer;
import cz.talretro.service.WSUncorrectDataException;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSEetablePolDokl;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.w.UcelUcto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Doklad extends DokladGen implements WSEmailable {

    private static final Logger LOG = LoggerFactory.getLogger(Doklad.class);
    /**
     * Insertion-ordered, so the filtered views built by getVazbyForTypy keep the order in which
     * links were added. setVazbyDokl replaces it with whatever Set the caller passes.
     */
    private Set<VazbaDokl> vazbyDokl = new LinkedHashSet<>();
    /**
     * Only stored and read through setVazbyDoklLoaded and isVazbyDoklLoaded; no method here sets
     * it on its own.
     */
    private boolean isVazbyDoklLoaded = false;
    /**
     * Starts as null, unlike vazbyDokl. addUhrazenyDoklFak and removeUhrazenyDoklFak call methods
     * on it directly, so a set must first be supplied through setUhrazeneDoklFak.
     */
    private Set<DoklFak> uhrazeneDoklFak = null;
    /**
     * Docasny seznam polozek urcenych k odstraneni.
     */
    private final List<PolDokl> polozkyDokladuRemoving = new ArrayList<>();

    @Override
    public String toString() {
        // Uses the document code as the text form, so logs and string concatenation show the code.
        return getKod();
    }

    /**
     * Vrati true, pokud doklad nema datove polozky (pro modul SKL vzdy false).
     */
    public boolean isReadyForBezPolozkovy() {
        // The SKL check runs first, so stock documents never count as ready for item-less mode,
        // even with no data items.
        if ("SKL".equals(getModul())) {
            return false;
        }
        List<PolDokl> datPol = getDatovePolozkyDokladu();
        return (datPol.size() == 0);
    }

    /**
     * Vrati true, pokud doklad neni bezpolozkovy.
     */
    public boolean isPolozkovy() {
        return !isBezPolozek();
    }

    /**
     * Vrati true, pokud doklad ma datove polozky nebo ma celkovou castku = 0 !
     */
    public boolean isReadyForPolozkovy() {
        List<PolDokl> datPol = getDatovePolozkyDokladu();
        // Example: no data items with sumCelkem 0 and sumCelkemMen 0 gives true, while no data
        // items with sumCelkem 100 gives false. Both totals are compared to zero exactly as
        // doubles.
        return (datPol.size() > 0) || (getSumCelkem() == 0. && getSumCelkemMen() == 0.);
    }

    public double getKurzZaJednotku() {
        // Rate for one unit of foreign currency: kurz 25.5 for kurzMnozstvi 100 gives 0.255. A
        // zero quantity returns 0 instead of dividing by zero.
        return (getKurzMnozstvi() != 0.) ? getKurz() / getKurzMnozstvi() : 0.;
    }

    public BigDecimal getKurzZaJednotkuVypocteny() {
        BigDecimal kurzZaJednotku = WSMath.bd(this.getKurzZaJednotku());
        // The rate implied by the totals overrides the stored one: sumCelkem 2550 over
        // sumCelkemMen 100 gives 25.5. The stored per-unit rate is kept only when the foreign
        // total is exactly 0, which also avoids dividing by zero.
        if (this.getSumCelkemMen() != 0.) {
            kurzZaJednotku = WSMath.bd(this.getSumCelkem() / this.getSumCelkemMen());
        }
        return kurzZaJednotku;
    }

    /**
     * Returns datUcto for accounting documents and datVyst for other documents.
     */
    public Calendar getDatumDokladu() {
        // For accounting documents datUcto is returned even when it is null; there is no fallback
        // to datVyst here.
        return isUcetni() ? getDatUcto() : getDatVyst();
    }

    /**
     * Returns duzpUcto (if set) for accounting documents and datVyst otherwise.
     */
    public Calendar getDatumDokladuProDph() {
        // Unlike getDatumDokladu, this falls back to datVyst when duzpUcto is null on an
        // accounting document.
        return (isUcetni() && getDuzpUcto() != null) ? getDuzpUcto() : getDatVyst();
    }

    public boolean isTypPohybuPrijem() {
        return "typPohybu.prijem".equals(getTypPohybuK());
    }

    public boolean isTypPohybuVydej() {
        return "typPohybu.vydej".equals(getTypPohybuK());
    }

    /**
     * Vraci celkovou castku z dokladu, ktera je jiz sparovana uhradami v mene dokladu.
     *
     * @see VazbaDokl
     * @see DoklFak
     */
    public double getSumJizSparovanoUhradou() {
        double sum = 0.;
        // Passing true takes both plain payment links and advance payment links (uhradaZALOHY).
        for (VazbaDokl vazba : getVazbyDoklUhradou(true)) {
            // The module of side A of the link is read as the module of the invoicing document.
            Modul modulFak = new Modul(vazba.getModulA());
            // Cancelled links add nothing to the sum.
            if (!vazba.isStorno()) {
                // A link whose invoicing module runs opposite to this document's movement is
                // subtracted; every other link is added. Opposite means isFakturaceVydej for an
                // income document, or isFakturacePrijem for an expense document. Example: an
                // income document with a 100 link from a receiving module and a 30 link from an
                // issuing module gives 100 - 30 = 70.
                if ((isTypPohybuPrijem() && modulFak.isFakturaceVydej())
                        || (isTypPohybuVydej() && modulFak.isFakturacePrijem())) {
                    sum -= vazba.getCastka();
                } else {
                    sum += vazba.getCastka();
                }
            }
        }
        // The sum is passed through MathBL.roundFraction so accumulated double error does not leak
        // into comparisons.
        return MathBL.roundFraction(sum);
    }

    /**
     * Vraci zbyvajici castku k vysparovani v mene dokladu.
     */
    public double getSumZbyvaSparovatUhradou() {
        // Example: sumCelkem 1000 with 700 already matched leaves 300.
        double sum = getSumCelkem() - getSumJizSparovanoUhradou();
        return MathBL.roundFraction(sum);
    }

    /**
     * Vraci zbyvajici castku k vysparovani v cizi mene.
     * POZOR: Vraci rozdil v mene dokladu!
     */
    public double getSumZbyvaSparovatUhradouMen() {
        double sum = getSumCelkemMen() - getSumJizSparovanoUhradou();
        return MathBL.roundFraction(sum);
    }

    /**
     * Vraci celkovou castku dokladu bez neucetnich zaloh.
     *
     * @param isCiziMena zda vyraci v mene dokladu nebo tuzemske mene
     */
    public double getSumCelkemBezNeucetniZalohy(boolean isCiziMena) {
        double sum = 0.;
        for (PolDokl pol : getPolozkyDokladu()) {
            // Items flagged with isStorno are skipped.
            if (pol.isStorno()) {
                continue;
            }
            // Advance-deduction items are skipped; excluding them is what removes non-accounting
            // advances from the total.
            if ("typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK())) {
                continue;
            }
            // true adds each item's sumCelkemMen, false adds its sumCelkem.
            if (isCiziMena) {
                sum += pol.getSumCelkemMen();
            } else {
                sum += pol.getSumCelkem();
            }
        }

        return MathBL.roundFraction(sum);
    }


    public BigDecimal sum(Predicate<PolDokl> filter, Function<PolDokl, Double> mapper) {
        return getPolozkyDokladu().stream()
                .filter(filter)
                .map(mapper)
                .map(WSMath::bd)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    // ==== Implementace interf. WSEmailable ====

    public String getEmail() {
        // The company email is returned as stored, without the trimming and name formatting that
        // getEmailForSending applies.
        if (getFirma() != null) {
            return getFirma().getEmail();
        }
        return null;
    }

    @Override
    public String getEmailForSending() {
        Adresar firma = getFirma();
        // A blank email counts as missing. Otherwise the trimmed email is combined with the
        // company name by Mailer.formatEmailAdress.
        if (firma != null && !WSValidationUtil.isBlank(firma.getEmail())) {

            return Mailer.formatEmailAdress(firma.getNazev(), firma.getEmail().trim());
        }
        return null;
    }

    public String getKontaktEmailForSending() {
        // With a contact name set, the address is formatted with the trimmed name. Without a name,
        // the contact email is returned as stored, untrimmed.
        if (!WSValidationUtil.isBlank(getKontaktEmail())) {
            if (!WSValidationUtil.isBlank(getKontaktJmeno())) {
                return Mailer.formatEmailAdress(getKontaktJmeno().trim(), getKontaktEmail().trim());
            } else {
                return getKontaktEmail();
            }
        }
        return null;
    }

    @Override
    public List<String> getEmails() {
        // Addresses come from three tiers: contacts flagged for this module, then the contact on
        // the document, then the company email. Each later tier runs only while the list is still
        // empty, so the last two tiers add at most one address.
        List<String> emailList = new ArrayList<>();
        if (getFirma() != null) {
            Adresar firma = getFirma();
            // The module of this document decides which per-contact sending flag is read.
            Modul modul = new Modul(getModul());

            for (Kontakt kontakt : firma.getKontakty()) {
                if (!WSValidationUtil.isBlank(kontakt.getEmail())) {
                    boolean odesilat = false;
                    // Each module pair maps to its own contact flag. For modules not listed here,
                    // odesilat stays false, so their contacts never enter this tier.
                    if (modul.isFap() || modul.isFav()) {
                        odesilat = kontakt.isOdesilatFak();
                    } else if (modul.isObp() || modul.isObv()) {
                        odesilat = kontakt.isOdesilatObj();
                    } else if (modul.isPpp() || modul.isPpv()) {
                        odesilat = kontakt.isOdesilatPpt();
                    } else if (modul.isNav() || modul.isNap()) {
                        odesilat = kontakt.isOdesilatNab();
                    } else if (modul.isPok()) {
                        odesilat = kontakt.isOdesilatPok();
                    } else if (modul.isSkl()) {
                        odesilat = kontakt.isOdesilatSkl();
                    }

                    if (odesilat) {
                        String emailForSending = kontakt.getEmailForSending();
                        // kontakt tagovanej na odeslani + kontakty (jmeno + prijmeni)
                        if (emailForSending != null && !WSValidationUtil.isBlank(emailForSending)) {
                            emailList.add(emailForSending);
                        }
                    }
                }
            }
        }

        // Reached when there is no company, no flagged contact, or only blank flagged addresses.
        if (emailList.isEmpty()) {
            // kontakt zadany u dokladu
            String kontaktEmailForSending = getKontaktEmailForSending();
            if (!WSValidationUtil.isBlank(kontaktEmailForSending)) {
                emailList.add(kontaktEmailForSending);
            }
        }

        if (emailList.isEmpty()) {
            // email firmy
            String emailForSending = getEmailForSending();
            if (emailForSending != null && !WSValidationUtil.isBlank(emailForSending)) {
                emailList.add(emailForSending);
            }
        }
        return emailList;
    }

    /**
     * @return the email text of the document type
     * @see cz.talretro.vo.nast.TypDokl#getEmailTxt()
     */
    @Override
    public String getText4Email() {
        // A blank email text counts as absent, and null is returned.
        if (getTypDokl() != null && !WSValidationUtil.isBlank(getTypDokl().getEmailTxt())) {
            return getTypDokl().getEmailTxt();
        }
        return null;
    }

    public boolean isIsdocPrilohaMailu() {
        // Needs the document type to be set, because its flag is read first and serves as the
        // default.
        boolean isdocTypDokl = getTypDokl().isIsdocPrilohaMailu();
        Adresar firma = getFirma();
        if (firma != null && firma.getIsdocPrilohaMailuK() != null) {
            // The company setting can override the type: ano forces true, ne forces false, and
            // podleTypDokl or any unknown code falls through to the type's flag.
            switch (firma.getIsdocPrilohaMailuK()) {
                case "isdocPrilohaMailu.podleTypDokl":
                    return isdocTypDokl;
                case "isdocPrilohaMailu.ano":
                    return true;
                case "isdocPrilohaMailu.ne":
                    return false;
                default:
            }
        }
        return isdocTypDokl;
    }

    public Set<Calendar> getDataProZamky() {
        // The set drops equal dates. For accounting documents getDatumDokladu returns datUcto
        // itself, so those two give a single entry.
        Set<Calendar> data = new HashSet<>(3);
        WSUtils.addIfNotNull(data, this.getDatumDokladu()); //fallback is datVyst
        WSUtils.addIfNotNull(data, this.getDuzpUcto());
        WSUtils.addIfNotNull(data, this.getDatUcto());
        return data;
    }

    /**
     * Subclasses supply the live item set. The add and remove methods here change it directly, so
     * it must be mutable.
     */
    public abstract Set<PolDokl> getPolozkyDokladu();

    public boolean addPolDokl(PolDokl pol) {
        Set<PolDokl> polozky = getPolozkyDokladu();
        // Returns false when an equal item is already in the set.
        return polozky.add(pol);
    }

    public boolean removePolDokl(PolDokl pol) {
        Set<PolDokl> polozky = getPolozkyDokladu();
        // Removal depends on the item's equals and hashCode, and fails if the item's hash changed
        // after it was put into a hash-based set.
        boolean result = polozky.remove(pol);
        if (!result) {
            LOG.error("Polozku(" + pol.getClass().getSimpleName() + "#" + pol.getId() + ") se nepodarilo odstranit z dokladu [#1]");

            // opakovany pokus po znovunaplneni mnoziny polozek
            Set<PolDokl> polozkyNew = new HashSet<>(polozky);
            polozky.clear();
            polozky.addAll(polozkyNew);
            result = polozky.remove(pol);
            if (!result) {
                LOG.error("Polozku(" + pol.getClass().getSimpleName() + "#" + pol.getId() + ") se nepodarilo odstranit z dokladu [#2]");
                Fixopia.sendDebugMail("PersistentSet - nelze smazat polozku");
            }
        }
        return result;
    }

    /**
     * Filtruje ze seznamu autogenerovane polozky a vrati pouze datove polozky dokladu.
     *
     * @see #getNestornovaneDatovePolozkyDokladu()
     */
    public List<PolDokl> getDatovePolozkyDokladu(Comparator<PolDokl> comp) {
        List<PolDokl> datovePolozky = new ArrayList<>();
        Collection<PolDokl> polozky = getPolozkyDokladu();
        for (PolDokl pol : polozky) {
            if (pol.isAutoZaokr() || pol.isAutogen()) {
                continue;
            }
            datovePolozky.add(pol);
        }

        // A null comparator keeps the set's iteration order.
        if (comp != null) {
            Collections.sort(datovePolozky, comp);
        }
        return datovePolozky;
    }

    /**
     * Převezme data z metody s parametrem bez řazení.
     *
     * @return Seznam datových polozek dokladu.
     */
    public List<PolDokl> getDatovePolozkyDokladu() {
        return getDatovePolozkyDokladu(null);
    }

    /**
     * Metoda vrací všechny datové položky dokladů.
     * Ze seznamu jsou vynechány komentáře (položky typu 'Text') a autogenerované položky.
     *
     * @return Seznam datových polozek dokladu bez komentářů.
     */
    public List<PolDokl> getDatovePolozkyDokladuBezText() {
        List<PolDokl> polozky = new ArrayList<>();
        List<PolDokl> datovePolozky = getDatovePolozkyDokladu();
        for (PolDokl p : datovePolozky) {
            // Only text-type items are dropped; cancelled data items remain.
            if (!"typPolozky.text".equals(p.getTypPolozkyK())) {
                polozky.add(p);
            }
        }
        return polozky;
    }

    /**
     * Filtruje ze seznamu autogenerovane polozky, stornovane polozky, polozky s typem nezahrnujiciho polozky pro EDI a vrati pouze datove nestornovane polozky dokladu.
     *
     * @return Seznam datových polozek dokladu vhodných pro odeslání do EDI
     */
    public List<PolDokl> getPolozkyDokladuEdi() {
        List<PolDokl> ediPolozky = new ArrayList<>();
        List<PolDokl> datovePolozky = getDatovePolozkyDokladu(null);
        for (PolDokl p : datovePolozky) {
            // Cancelled items are dropped, and of the rest only general and catalogue items are
            // kept.
            if (!p.isStorno() && ("typPolozky.obecny".equals(p.getTypPolozkyK())
                    || "typPolozky.katalog".equals(p.getTypPolozkyK()))) {
                ediPolozky.add(p);
            }
        }
        return ediPolozky;
    }

    /**
     * Filtruje ze seznamu polozky dokladu a ziska pouze nestornovane polozky typu obecny nebo katalog.
     *
     * @return seznam polozek dokladu vhodnych pro odeslani do ELCOM
     */
    public List<PolDokl> getPolozkyDokladuElcom() {
        List<PolDokl> elcomPolozky = new ArrayList<>();
        for (PolDokl p : this.getNestornovanePolozkyDokladu()) {
            if ("typPolozky.obecny".equals(p.getTypPolozkyK()) || "typPolozky.katalog".equals(p.getTypPolozkyK())) {
                elcomPolozky.add(p);
            }
        }
        return elcomPolozky;
    }

    public List<PolDokl> getNestornovanePolozkyDokladu() {
        return getNestornovanePolozkyDokladu(null);
    }

    /**
     * Metoda vrací všechny datové položky dokladů (nestornované).
     * Ze seznamu polozky dokladu se vynechaji autogenerovane polozky a stornované polozky.
     *
     * @return Seznam datových polozek dokladu bez stornovaných polozek a autogenerovaných.
     */
    public List<PolDokl> getNestornovaneDatovePolozkyDokladu() {
        // Cancellation is tested with isStorno here, whereas getNestornovanePolozkyDokladu tests
        // isStornoPol.
        return getDatovePolozkyDokladu().stream()
                .filter((pol -> !pol.isStorno()))
                .collect(Collectors.toList());
    }

    public List<PolDokl> getNestornovanePolozkyDokladu(Comparator<PolDokl> comp) {
        List<PolDokl> nestornovanePolozky = new ArrayList<>();
        Collection<PolDokl> polozky = getPolozkyDokladu();
        for (PolDokl pol : polozky) {
            if (pol.isStornoPol()) continue;
            nestornovanePolozky.add(pol);
        }

        if (comp != null) {
            Collections.sort(nestornovanePolozky, comp);
        }
        return nestornovanePolozky;
    }

    /**
     * Vraci nestornovane skladove polozky dokladu se zadanym skladem.
     * Doklad musi mit firmu!
     */
    public List<PolDokl> getRezervacePolozkyDokladu() {
        // Without a company the result is an empty immutable list.
        if (getFirma() == null) {
            return Collections.emptyList();
        }

        // An item is kept only if it passes both cancellation flags, has a stock price-list entry,
        // and has a warehouse set.
        return getPolozkyDokladu().stream()
                .filter(pol -> !pol.isStorno())
                .filter(pol -> !pol.isStornoPol())
                .filter(pol -> pol.getCenik() != null && pol.getCenik().isSkladove())
                .filter(pol -> pol.getSklad() != null)
                .collect(Collectors.toList());
    }

    /**
     * Vrátí mapu ("sazbaDph" -> "poloAutoGen") pro automaticky generované položky.
     */
    public Map<String, PolDokl> getPomocnePolozkyDokladu() {
        // Keyed by VAT rate type code, so each rate can hold only one helper item.
        Map<String, PolDokl> autoPolMap = new HashMap<>();
        for (PolDokl pol : getPolozkyDokladu()) {
            if (pol.isAutogen()) {
                if (autoPolMap.containsKey(pol.getTypSzbDphK())) {
                    throw new WSUncorrectDataException(this, "Duplicitní pomocná položka dokladu pro " + pol.getTypSzbDphK());
                }
                autoPolMap.put(pol.getTypSzbDphK(), pol);
            }
        }
        return autoPolMap;
    }

    public boolean isDphPrenDoklad() {
        // A single reverse-charge item, even a cancelled one, makes the whole document
        // reverse-charge.
        for (PolDokl pol : getPolozkyDokladu()) {
            if (isDphPrenPol(pol)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDphPrenPol(PolDokl pol) {
        // Needs a VAT classification whose performance code is prenDanPov, plus at least one of: a
        // reverse-charge record, a non-blank commodity code, or a non-blank goods kind.
        return (pol.getClenDph() != null)
                && "kodPlneni.prenDanPov".equals(pol.getClenDph().getKodPlneniK())
                && ((pol.getDphPren() != null)
                || (WSValidationUtil.isNotBlank(pol.getCiselnyKodZbozi()))
                || (WSValidationUtil.isNotBlank(pol.getDruhZbozi())));
    }

    /**
     * Vrati nestornovane polozky s prenesenou danovou povinnosti.
     */
    public List<PolDokl> getDphPrenPolozkyDokladu() {
        List<PolDokl> dphPrenPolList = new ArrayList<>();
        // Unlike isDphPrenDoklad, items cancelled by isStornoPol are left out here.
        for (PolDokl pol : getNestornovanePolozkyDokladu()) {
            if (isDphPrenPol(pol)) {
                dphPrenPolList.add(pol);
            }
        }
        return dphPrenPolList;
    }

    /**
     * Získá všechny položky dokladu uvedeného typu položky.
     *
     * @param typPolozky typ položky
     */
    public List<PolDokl> getPolozkyByTyp(String typPolozky) {
        Objects.requireNonNull(typPolozky);

        List<PolDokl> result = new ArrayList<>();
        for (PolDokl pol : getPolozkyDokladu()) {
            if (typPolozky.equals(pol.getTypPolozkyK())) {
                result.add(pol);
            }
        }
        return result;
    }

    /**
     * Vrací POUZE nestornované položky, které mají nastavenou zálohu.
     *
     * @return Položky se zálohami.
     */
    public List<PolFak> getZalohovePolozkyDokladu() {
        List<PolFak> zalohove = new ArrayList<>();

        for (PolDokl pol : getNestornovanePolozkyDokladu()) {
            // Only PolFak items can be advance items; items of other classes are skipped.
            if (pol instanceof PolFak && ((PolFak) pol).isZaloha()) {
                zalohove.add((PolFak) pol);
            }
        }
        return zalohove;
    }

    /**
     * Vrati mapu ("sazbaDph" -> "poloAutoZaokr") pro automaticky generované zaokr. položky.
     */
    public Map<String, PolDokl> getZaokrPolozkyDokladu() {
        Map<String, PolDokl> zaokrPolMap = new HashMap<>();
        for (PolDokl pol : getPolozkyDokladu()) {
            // The listed types belong to other lookups: balancing (getDorovnaniPolozkaDokladu),
            // domestic correction (getKorekceTuzPolozkyDokladu) and the recap corrections
            // (getPolozkyKorekceByTyp). Excluding them leaves only per-rate rounding items in this
            // map.
            if (pol.isAutoZaokr()
                    && !Arrays.asList(
                    "typPolozky.dorovnaniTuz",
                    "typPolozky.korekceOdpoctu",
                    "typPolozky.korekceRekapitulace",
                    "typPolozky.korekceTuz",
                    "typPolozky.korekceKRZisk",
                    "typPolozky.korekceKRZtrata",
                    "typPolozky.zaokrPoOdpoctu"
            ).contains(pol.getTypPolozkyK())) {
                // One rounding item per VAT rate type; a duplicate throws.
                if (zaokrPolMap.containsKey(pol.getTypSzbDphK())) {
                    throw new WSUncorrectDataException(this, "Duplicitní zaokrouhlovací položka dokladu pro " + pol.getTypSzbDphK());
                }
                zaokrPolMap.put(pol.getTypSzbDphK(), pol);
            }
        }
        return zaokrPolMap;
    }

    public PolDokl getDorovnaniPolozkaDokladu() {
        PolDokl dorovnaniPol = null;
        for (PolDokl pol : getPolozkyDokladu()) {
            // At most one domestic balancing item is allowed: a second throws, and none gives
            // null.
            if (pol.isAutoZaokr() && "typPolozky.dorovnaniTuz".equals(pol.getTypPolozkyK())) {
                if (dorovnaniPol != null) {
                    throw new WSUncorrectDataException(this, "Duplicitni dorovnavaci polozka dokladu");
                }
                dorovnaniPol = pol;
            }
        }
        return dorovnaniPol;
    }

    /**
     * Vrati mapu ("sazbaDph" -> "poloAutoZaokr korekce tuz"), pokud jsou zaokr. položky.
     */
    public Map<String, PolDokl> getKorekceTuzPolozkyDokladu() {
        Map<String, PolDokl> polMap = new HashMap<>();
        for (PolDokl pol : getPolozkyDokladu()) {
            // Only autoZaokr items of the domestic correction type count, one per VAT rate type.
            if (pol.isAutoZaokr() && "typPolozky.korekceTuz".equals(pol.getTypPolozkyK())) {
                if (polMap.containsKey(pol.getTypSzbDphK())) {
                    throw new WSUncorrectDataException(this, "Duplicitni zaokrouhlovaci polozka tuzemske meny dokladu pro " + pol.getTypSzbDphK());
                }
                polMap.put(pol.getTypSzbDphK(), pol);
            }
        }
        return polMap;
    }

    public boolean removeAllPomocnePolozky() {
        // The duplicate check in getPomocnePolozkyDokladu can throw before any item is removed.
        Collection<PolDokl> polozky = getPomocnePolozkyDokladu().values();
        // Copied to an array first because removePolDokl changes the item set, and may clear and
        // refill it, while the loop runs.
        PolDokl[] polozkyAr = polozky.toArray(new PolDokl[0]);
        boolean result = true;
        for (PolDokl pol : polozkyAr) {
            // A failed removal does not stop the loop; the other items are still removed and false
            // is returned at the end.
            if (!removePolDokl(pol)) {
                LOG.warn("Pomocnou polozku(" + pol.getClass().getSimpleName() + "#" + pol.getId() + ") se nepodarilo odstranit z dokladu");
                result = false;
            }
        }
        return result;
    }

    public boolean removeAllZaokrPolozky() {
        // Collects per-rate rounding items plus VAT recap correction items. Balancing, domestic
        // correction and deduction correction items are not removed here.
        Collection<PolDokl> polozky = new ArrayList<>(getZaokrPolozkyDokladu().values());

        polozky.addAll(getPolozkyKorekceRekapitulaceDph().values());
        PolDokl[] polozkyAr = polozky.toArray(new PolDokl[0]);
        boolean result = true;
        for (PolDokl pol : polozkyAr) {
            if (!removePolDokl(pol)) {
                LOG.warn("Zaokrouhlovaci polozku(" + pol.getClass().getSimpleName() + "#" + pol.getId() + ") se nepodarilo odstranit z dokladu");
                result = false;
            }
        }
        return result;
    }

    /**
     * Vrati mapu ("sazbaDph" -> "poloAutoZaokr korekce rekapitulace dph"), pokud jsou zaokr. položky.
     */
    public Map<String, PolDokl> getPolozkyKorekceRekapitulaceDph() {
        return getPolozkyKorekceByTyp("typPolozky.korekceRekapitulace");
    }

    /**
     * Vrati mapu ("sazbaDph" -> "poloAutoZaokr korekce odpoctu"), pokud jsou zaokr. položky.
     */
    public Map<String, PolDokl> getPolozkyKorekceRekapitulaceDphOdpoctu() {
        return getPolozkyKorekceByTyp("typPolozky.korekceOdpoctu");
    }

    /**
     * Shared lookup for the correction types: only autoZaokr items of exactly this type count, one
     * per VAT rate type, and a duplicate throws.
     */
    private Map<String, PolDokl> getPolozkyKorekceByTyp(String typPolozky) {
        Map<String, PolDokl> polMap = new HashMap<>();
        for (PolDokl pol : getPolozkyDokladu()) {
            if (pol.isAutoZaokr() && typPolozky.equals(pol.getTypPolozkyK())) {
                if (polMap.containsKey(pol.getTypSzbDphK())) {
                    throw new WSUncorrectDataException(this, "Duplicitní položka korekce rekapitulace DPH pro" + pol.getTypSzbDphK());
                }
                polMap.put(pol.getTypSzbDphK(), pol);
            }
        }
        return polMap;
    }

    public List<PolDokl> getPolozkyKorekceDphVsechny() {
        List<PolDokl> result = new ArrayList<>();
        for (PolDokl pol : getPolozkyDokladu()) {
            // Unlike getPolozkyKorekceByTyp, this does not require autoZaokr, has no duplicate
            // check, and covers both correction types.
            if ("typPolozky.korekceRekapitulace".equals(pol.getTypPolozkyK())
                    || "typPolozky.korekceOdpoctu".equals(pol.getTypPolozkyK())) {
                result.add(pol);
            }
        }
        return result;
    }

    public Set<VazbaDokl> getVazbyDokl() {
        // Returns the live set, so changes made by callers go straight to the document's links.
        return vazbyDokl;
    }

    public void setVazbyDokl(Set<VazbaDokl> vazbyDokl) {
        this.vazbyDokl = vazbyDokl;
    }

    public void setVazbyDoklLoaded(boolean loaded) {
        isVazbyDoklLoaded = loaded;
    }

    public boolean isVazbyDoklLoaded() {
        return isVazbyDoklLoaded;
    }

    public boolean addVazbyDokl(VazbaDokl vazbaDokl) {
        return vazbyDokl.add(vazbaDokl);
    }

    public boolean removeVazbyDokl(VazbaDokl vazbaDokl) {
        return vazbyDokl.remove(vazbaDokl);
    }

    /**
     * Vraci seznam vazeb dokladu na uhrady.
     *
     * @param vcetneUhradZaloh true = navic pridava vazby na uhrady zaloh (Uhrada za ZALOHY).
     */
    public Set<VazbaDokl> getVazbyDoklUhradou(boolean vcetneUhradZaloh) {
        // Example: false gives only uhrada links; true also adds uhradaZALOHY links.
        String[] typy = (vcetneUhradZaloh)
                ? new String[]{"typVazbyDokl.uhrada", "typVazbyDokl.uhradaZALOHY"}
                : new String[]{"typVazbyDokl.uhrada"};
        return getVazbyForTypy(typy);
    }

    public Set<VazbaDokl> getVazbyDoklDobropis() {
        return getVazbyForTypy("typVazbyDokl.hlavaDobropis");
    }

    public Set<VazbaDokl> getVazbyDoklZbytek() {
        return getVazbyForTypy("typVazbyDokl.ZB");
    }

    /**
     * Z vazeb dokladu vraci pouze zadane typy vazby.
     *
     * @param typVazby - kody typu vazby k filtrovani
     */
    public Set<VazbaDokl> getVazbyForTypy(String... typVazby) {
        Set<VazbaDokl> vazby = new LinkedHashSet<>();
        // Calling with no codes gives an empty set. The result follows the order of vazbyDokl.
        List<String> typy = Arrays.asList(typVazby);
        for (VazbaDokl vazba : getVazbyDokl()) {
            if (typy.contains(vazba.getTypVazbyK())) {
                vazby.add(vazba);
            }
        }
        return vazby;
    }

    public Set<UcelUcto> getUcely() {
        return null;
    }

    public boolean addVazbaDoklUhradou(VazbaDokl vazbaDoklUhradou) {
        // Payment links go into the same shared set as all other links; types are separated only
        // when read through getVazbyForTypy.
        return vazbyDokl.add(vazbaDoklUhradou);
    }

    public boolean removeVazbaDoklUhradou(VazbaDokl vazbaDoklUhradou) {
        return vazbyDokl.remove(vazbaDoklUhradou);
    }

    public Set<DoklFak> getUhrazeneDoklFak() {
        return uhrazeneDoklFak;
    }

    public void setUhrazeneDoklFak(Set<DoklFak> uhrazeneDoklFak) {
        this.uhrazeneDoklFak = uhrazeneDoklFak;
    }

    public List<PolDokl> getPolozkyDokladuRemoving() {
        return polozkyDokladuRemoving;
    }

    public boolean addUhrazenyDoklFak(DoklFak doklFak) {
        return uhrazeneDoklFak.add(doklFak);
    }

    public boolean removeUhrazenyDoklFak(DoklFak doklFak) {
        return uhrazeneDoklFak.remove(doklFak);
    }

    // =========================================================================================
    // Vazba uhrazujících interních dokladů
    // =========================================================================================
    private Set<DoklInt> uhrazujiciDoklInt = new LinkedHashSet<>();

    public Set<DoklInt> getUhrazujiciDoklInt() {
        return uhrazujiciDoklInt;
    }

    public void setUhrazujiciDoklInt(Set<DoklInt> uhrazujiciDoklInt) {
        this.uhrazujiciDoklInt = uhrazujiciDoklInt;
    }

    public boolean addUhrazujiciDoklInt(DoklInt doklInt) {
        return uhrazujiciDoklInt.add(doklInt);
    }

    public boolean removeUhrazujiciDoklInt(DoklInt doklInt) {
        return uhrazujiciDoklInt.remove(doklInt);
    }
    // =============================================================================================

    /**
     * Kontroluje, zda je doklad urcen k poslani elektronicke evidence trzeb.
     */
    public boolean isDokladEet() {
        // Only documents implementing WSEetable can take part in EET, and only the three listed
        // types count.
        if (this instanceof WSEetable) {
            WSEetable dEet = (WSEetable) this;
            if ("eetTyp.anoBezny".equals(dEet.getEetTypK())
                    || "eetTyp.anoZjednoduseny".equals(dEet.getEetTypK())
                    || "eetTyp.anoEkasa".equals(dEet.getEetTypK())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vraci true, pokud je doklad jiz poslan do EET - vcetne stornovanych dokladu.
     */
    public boolean isDokladOdeslanEet() {
        // The listed states overlap with those in isDokladKOdeslaniEet (neuspech, neStorno,
        // neuspechStorno), so one document can satisfy both checks.
        return isDokladEet()
                && isDokladEetStav("eetStav.neuspech",
                "eetStav.odeslano",
                "eetStav.neStorno",
                "eetStav.neuspechStorno",
                "eetStav.odeslanoStorno");
    }

    /**
     * Vraci true, pokud je doklad jiz uspesne poslan do EET - vcetne stornovanych dokladu.
     */
    public boolean isDokladUspesneOdeslanEet() {
        return isDokladEet()
                && isDokladEetStav("eetStav.odeslano", "eetStav.odeslanoStorno");
    }

    public boolean isDokladKOdeslaniEet() {
        // null is one of the accepted states, so a document with no EET state yet counts as
        // pending. EetHelper.isEraEet20 must also agree.
        return isDokladEet()
                && isDokladEetStav(null, "eetStav.ne", "eetStav.neStorno", "eetStav.neuspech", "eetStav.neuspechStorno")
                && EetHelper.isEraEet20(this);
    }

    public boolean isDokladEetStav(String... stav) {
        if (!(this instanceof WSEetable)) {
            return false;
        }

        WSEetable dEet = (WSEetable) this;
        // Arrays.asList allows null entries, and contains matches a null state code against a null
        // argument.
        return Arrays.asList(stav).contains(dEet.getEetStavK());
    }

    public String buildInfoAboutPolDokls() {
        // Each item is dumped by reflection, one per line, for diagnostics.
        return getPolozkyDokladu().stream()
                .map(ReflectionToStringBuilder::toString)
                .collect(Collectors.joining("\n"));
    }

    /**
     * Polozky zobrazovane v rekapitulaci DPH.
     */
    public Collection<PolDokl> getPolozkyProRekapitulaciDph() {
        return getPolozkyDokladu().stream()
                .filter(Doklad::isZobrazitVRekapitulaciDph)
                .collect(Collectors.toList());
    }

    public static boolean isZobrazitVRekapitulaciDph(PolDokl pol) {
        // An item with no VAT rate is treated like a cancelled one and hidden.
        boolean isStornoPolozka = pol.isStornoPol() || pol.getSazbaDph() == null;
        // Items whose EET payment type is used goods are hidden.
        boolean isPouziteZbozi = pol instanceof WSEetablePolDokl
                && "eetTypPlatby.pouzite".equals(((WSEetablePolDokl) pol).getEetTypPlatbyK());
        boolean isOdpocetZalohy = "typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK());
        // Rounding items in the exempt rate are hidden; rounding items in other rates stay.
        boolean isZaokrVOsvobozeno = pol.isAutoZaokr() && "typSzbDph.dphOsv".equals(pol.getTypSzbDphK());
        return !isStornoPolozka
                && !isPouziteZbozi
                && !isOdpocetZalohy
                && !isZaokrVOsvobozeno;
    }

    /**
     * Povoluje korekci DPH vždy pro nezápornou celkovou částku.
     * U záporné částky lze korigovat, pokud každá položka zdd nemá sazbu DPH
     * nebo má stejnou sazbu jako některá nezdd položka.
     * Zároveň povoluje v případě, kdy nejsou žádné položky zdd.
     */
    public boolean isVATCorrectionAllowed() {
        // A non-negative total is always allowed; only negative totals are examined further.
        if (this.getSumCelkem() >= 0d) {
            return true;
        } else {
            // Rates used by non-cancelled data items other than zdd deductions; the set may
            // contain null.
            Set<SazbaDph> vatRatesOnGeneralItems = this.getNestornovaneDatovePolozkyDokladu().stream()
                    .filter(i -> !"typPolozky.odpocetZdd".equals(i.getTypPolozkyK()))
                    .map(PolDokl::getSazbaDph)
                    .collect(Collectors.toSet());

            // allMatch on an empty stream is true, so a negative document without zdd items is
            // allowed. Example: general items at rate A and a zdd item at rate A give true; a zdd
            // item at a rate B not used by any general item gives false.
            return this.getNestornovaneDatovePolozkyDokladu().stream()
                    .filter(i -> "typPolozky.odpocetZdd".equals(i.getTypPolozkyK()))
                    .allMatch(i -> i.getSazbaDph() == null || vatRatesOnGeneralItems.contains(i.getSazbaDph()));
        }
    }

    public TaxKey getTaxKey(TypSazby typSazby) {
        // Maps the four rate types to their tax key getters. Any other value throws
        // IllegalArgumentException, and a null argument throws NullPointerException at the switch.
        switch (typSazby) {
            case ZAKLADNI:
                return this.getTaxKeyZakl();
            case SNIZENA:
                return this.getTaxKeySniz();
            case SNIZENA2:
                return this.getTaxKeySniz2();
            case OSVOBOZENA:
                return this.getTaxKeyOsv();
            default:
                throw new IllegalArgumentException("Unknown tax key type: " + typSazby);
        }
    }

}
