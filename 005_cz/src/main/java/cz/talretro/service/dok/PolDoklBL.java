package cz.talretro.service.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.ModulableVoBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.ZamekException;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.util.Calendar;
import java.util.Set;

/**
 * BL polozek dokladu.
 */
public interface PolDoklBL<T extends PolDokl> extends ModulableVoBL<T> {

    /**
     * Vrátí BL dokladu, do kterého položka patří
     */
    DokladBL getDokladBL();

    /**
     * Vrátí pomocnou třídu pro obsluhu výrobních čísel
     */
    VyrobniCislaHelper getVyrobniCislaHelper();

    /**
     * klíč nebo cesta k propertě, přes kterou je polozka k dokladu navázana
     */
    String getDokladProperty();

    /**
     * Vrátí název property dokladu, přes kterou je polozka VO dokladu navázana
     * @param polozka Položka dokladu
     * @return Název property dokladu
     */
    String getDokladProperty(T polozka);

    /**
     * Vrátí název property dokladu, přes kterou je polozka VO dokladu navázana
     * @param doklad Doklad nemusi byt explicitne vytypovany
     * @return Název property dokladu
     */
    String getDokladProperty(Doklad doklad);

    /**
     * Vráti true, pokud je nutné řešit ne/plátcovství
     */
    boolean isDphRequired(T polozka) throws WSBusinessException;

    /**
     * Je podporovana sleva?
     */
    boolean isSlevaSupported();

    /**
     * Je na polozce podporovana sleva?
     * @param polozka Položka dokladu
     */
    boolean isSlevaSupported(T polozka);

    /**
     * Je podporovan atribut cenaMjNakup pro typPolozky u teto polozky
     */
    boolean isCenaMjNakupSupported(T polozka);

    /**
     * Je podporovana marze pro typPolozky u teto polozky
     */
    boolean isMarzeSupported(T polozka);

    /**
     * je podporovana cenotvorba
     */
    boolean isCenotvorbaSupported();

    /**
     * je atribut sada podporovan pro typPolozky u teto polozky
     * @param polozka Polozka na dokl
     */
    boolean isSadaSupported(T polozka);

    /**
     * jsou podporovany poplatky?
     */
    boolean isPoplatkySupported();

    /**
     * Je typPolozky = OBECNA?
     */
    boolean isTypObecna(T polozka);

    /**
     * Je typPolozky = KATALOGOVA?
     */
    boolean isTypKatalogova(T polozka);

    /**
     * Je typPolozky = OBECNA nebo KATALOGOVA?
     */
    boolean isTypObecnaOrKatalogova(T polozka);

    /**
     * Je typPolozky = UCETNI?
     */
    boolean isTypUcetni(T polozka);

    /**
     * Je typPolozky = UCETNI_KOREKCE?
     */
    boolean isTypUcetniKorekce(T polozka);

    /**
     * Je typPolozky = TEXTOVA?
     */
    boolean isTypTextova(T polozka);

    /**
     * Je typPolozky = ODPOCET_ZDD?
     */
    boolean isTypOdpocetZDD(T polozka);

    /**
     * Je typPolozky = ODPOCET_ZAL?
     */
    boolean isTypOdpocetZalohy(T polozka);

    /**
     * Je typPolozky = ODPOCET_ZDD or ODPOCET_ZAL?
     */
    boolean isTypOdpocet(T polozka);

    /**
     * Je typPolozky = ODPOCET_POMOCNA?
     */
    boolean isTypOdpocetPomocna(T polozka);

    /**
     * Je typPolozky = ZAOKROUHL_PO_ODPOCTU?
     */
    boolean isTypZaokrouhlPoOdpoctu(T polozka);

    /**
     * Je typPolozky = KOREKCE_PO_ODPOCTU?
     */
    boolean isTypKorekcePoOdpoctu(T polozka);

    /**
     * Je WithOmezDphPren == true?
     */
    boolean isWithOmezDphPren(T polozka);
    
    /**
     * Je WithoutOmezDphPren == true?
     */
    boolean isWithoutOmezDphPren(T polozka);

    /**
     * Je dobropis?
     */
    boolean isDobropis(T polozka);
    
    /**
     * Gets protiucet from most specific configuration (cenik, if possible) or default configuration (centralni nastaveni) as a last
     * resort.
     * 
     * @param polozka
     *            Item.
     * @param cenik
     *            Cenik.
     * @return Preferred protiucet.
     */
    Ucet getPreferredProtiUcet(T polozka, Cenik cenik);
    
    /**
     * Gets protiucet from most specific configuration (skupZboz, if possible) or default configuration (centralni nastaveni) as a last
     * resort.
     * 
     * @param typDokladu
     *            Typ dokladu.
     * @param typSzbDph
     *            Typ sazby DPH.
     * @param smer
     *            Smer.
     * @param skupZboz
     *            SkupZboz.
     * @return Preferred protiucet.
     */
    Ucet getPreferredProtiUcet(String typDokladu, String typSzbDph, String smer, SkupZboz skupZboz, boolean kopProtiUcet);
    
    /**
     * Gets protiucet of concrete item. It doesn't take into consideration cenik, et al.
     * 
     * @param polozka
     *            Item.
     * @return Protiucet.
     */
    Ucet getProtiUcet(T polozka);
    
    /**
     * Counterpart of getProtiUcet: sets the contra account on the item itself, with no lookup in
     * cenik or central settings.
     */
    void setProtiUcet(T polozka, Ucet protiUcet);
    
    /**
     * Per-item kopProtiUcet flag; the same kind of flag is passed to getPreferredProtiUcet when
     * the account is resolved from skupZboz.
     */
    boolean isKopProtiUcet(T polozka);

    void setKopProtiUcet(T polozka, boolean kopProtiUcet);
    
    /**
     * Works out the default VAT rate type for the item from the item, its document, the price
     * list, the VAT classification and the given typSzby.
     */
    String getDefaultTypSzbDph(T polozka, Doklad doklad, Cenik cenik, ClenDph obchZboz, String typSzby);

    /**
     * Finds the VAT rate of the given rate type as it applies to the document.
     */
    SazbaDph getSazbaDphFromDokl(Doklad doklad, String typSzbDph);

    /**
     * Tells whether item totals are kept including VAT.
     */
    boolean isSumCelkemVcetneDph(T polozka);

    /**
     * Receipt and issue are asked through separate methods, so an item can answer false to both.
     */
    boolean isTypPohybuPrijem(T polozka);

    boolean isTypPohybuVydej(T polozka);

    /**
     * Vyhodi vyjimku, pokud polozku nelze stornovat
     */
    void throwIfNotStornable(T polozka) throws StornoSuppressedException, WSDaoException;

    /**
     * Stornuje polozku
     */
    void storno(T polozka) throws StornoSuppressedException, WSDaoException;

    /**
     * Načte množství na skladě
     *
     * @param polozka
     *            Položka dokladu
     * @param polSklad
     *            Skladová položka
     * @param datum
     *            Datum
     * @param adresar
     *            Adresář
     *
     * @return stav na skladě
     */
    double readStavNaSklade(T polozka, PolSklad polSklad, SkladKarta skladKarta, Calendar datum, Adresar adresar)
            throws WSDaoException;

    /**
     * Načte aktuální množství na skladě
     *
     * @param polozka
     *            Položka dokladu
     *
     * @return stav na skladě
     */
    double readStavNaSkladeAktualni(T polozka) throws WSDaoException;

    /**
     * Načte nákupní cenu za MJ
     */
    double readCenaMjNakup(PolDokl polozka, double mnozstvi, Cenik cenik, Bsp bspDodavatelska, Calendar datVysDokladu, String menaDokladu,
            Calendar datumVysDokladu, Calendar dateUCETO, Set<VyrobniCislo> vyrobniCislaForSerils_pouzito_ze_tiskDL,
            Stredisko stredisko) throws WSDaoException;

    /**
     * Paired with getZauctovaniErrorMessage, which gives the text to show when this check fails.
     */
    boolean checkZauctovani(T polozka);

    String getZauctovaniErrorMessage(T polozka);

    /**
    *
    * @param polozka
    *            Polozka k overeni
    */
   boolean checkMenyUctu(T polozka, boolean beFatal, String info);

    /**
     * @return chybove hlaseni, nebo null, pokud je vse ok
     */
    String checkCenaMjVsNakupCena(T polozka) throws WSDaoLocalizedException;

    /**
     * @param polozka
     *            Kontrolovana polozka
     * @return Error message
     */
    String checkCenaMjVsMinMarze(T polozka);

    /**
     * Recomputes the unit price of the item; can fail with WSBusinessException.
     */
    void refreshCenaMj(T polozka) throws WSBusinessException;

    /**
     * The refreshPolozkyBy* family updates the items of a document after a header field changes.
     * Most of them get both the previous and the new value.
     */
    void refreshPolozkyByPrimUcet(Doklad doklad, Ucet staryUcet, Ucet novyUcet);

    void refreshPolozkyByProtiUcet(Doklad doklad, Ucet staryUcet, Ucet novyUcet);

    void refreshPolozkyByDphSnizUcet(Doklad doklad, Ucet staryUcet, Ucet novyUcet);

    void refreshPolozkyByDphSniz2Ucet(Doklad doklad, Ucet staryUcet, Ucet novyUcet);

    void refreshPolozkyByDphZaklUcet(Doklad doklad, Ucet staryUcet, Ucet novyUcet);

    /**
     * Previous and new accounting operation type.
     */
    void refreshPolozkyByTypUcOp(Doklad doklad, TypUcOp staryTypUcOp, TypUcOp novyTypUcOp);

    void refreshPolozkyByDanEvidK(Doklad doklad, String staryDanEvidK, String novyDanEvidK);

    void refreshPolozkyByCleneniDph(Doklad doklad, ClenDph staryClenDph, ClenDph novyClenDph);

    void refreshPolozkyByClenKonVykDph(Doklad doklad, ClenKonVykDph staryClenKonVykDph, ClenKonVykDph novyClenKonVykDph);

    void refreshPolozkyByStredisko(Doklad doklad, Stredisko staryStredisko, Stredisko novyStredisko);

    void refreshPolozkyByCinnost(Doklad doklad, Cinnost staraCinnost, Cinnost novaCinnost);

    void refreshPolozkyByZakazka(Doklad doklad, Zakazka staraZakazka, Zakazka novaZakazka);

    void refreshPolozkyByEkokomK(Doklad doklad, String staryEkokomK, String novyEkokomK);

    /**
     * Only the new document discount is passed, not the previous one.
     */
    void refreshPolozkyBySlevaDokl(Doklad doklad, double novaSleva) throws WSBusinessException;

    /**
     * The previous value is a TaxKey but the new one is a TypSazby.
     */
    void refreshPolozkyByTaxKey(Doklad doklad, TaxKey staryTaxKey, TypSazby novaSazba);

    /**
     * New currency and exchange rate are passed together, so amounts can be converted in one pass.
     */
    void refreshPolozkyByMena(Doklad doklad, Mena novaMenaVO, double novyKurz) throws WSBusinessException;

    /**
     * Only the new issue date is passed.
     */
    void refreshPolozkyByDatVyst(Doklad doklad, Calendar novyDatVyst);

    /**
     * Only the new accounting date is passed.
     */
    void refreshPolozkyByDatUcto(Doklad doklad, Calendar novyDatUcto);

    /**
     * Aktualizuje sazbu DPH pro element
     *
     * @param polozka
     *            Element k aktualizaci
     */
    void refreshSazbuDph(T polozka);

    /**
     * Aktualizuje sazbu DPH pro element
     *
     * @param polozka
     *            Element k aktualizaci
     * @param typSzbDph
     *            Typ sazby DPH
     * @param clenKonVykDphChanged
     *            true, pokud se zmenil clenKonVykDph
     */
    void refreshSazbuDph(T polozka, String typSzbDph, boolean clenKonVykDphChanged);

    /**
     * Tells whether saving this item should also update the purchase price in the price list.
     */
    boolean isAktualizaceNakupniCenyVCeniku(T polozka);

    /**
     * Counterpart of zrusDphPren; both take the same VAT classifications and can fail with
     * TooManySazebDphException or WSDaoException.
     */
    void nastavDphPren(T polozka, ClenDph clenDph, ClenKonVykDph clenKonVykDph) throws TooManySazebDphException, WSDaoException;

    void zrusDphPren(T polozka, ClenDph clenDph, ClenKonVykDph clenKonVykDph) throws TooManySazebDphException, WSDaoException;

    /**
     * Takes any PolDokl rather than T, so items of other document types can be checked too.
     */
    boolean checkPolozkaForJednaPlusJedna(PolDokl polozka);

    /**
     * Also takes any PolDokl; the check depends on the given clenKonVykDph.
     */
    boolean checkPolozkaChybiKodPrenDphPriKonVykDph(PolDokl polozka, ClenKonVykDph clenKonVykDph);

    /**
     * The flags turn the posting check, the unit price check and the stock document rules on or
     * off for one call.
     */
    void validate(T polozka, DoklObch parent, boolean testZauctovani, boolean testCenaMj, boolean skladovyDoklad)
            throws WSValidationException, WSDaoException;

    /**
     * Receives both the new and the previous state of the item and throws ZamekException when the
     * period is locked.
     */
    void throwIfLockedPeriod(T polozka, T puvodniPolozka) throws ZamekException;

    /**
     * Whether serial numbers must be recorded for the item; ignoreGenSkl skips the check of the
     * document's stock generation.
     */
    boolean isVyrCislaNeeded(T pol, boolean ignoreGenSkl);


    /**
     * Vrátí, zda se používá TaxKey. V modulu INT se TaxKey nepoužívá.
     */
    default boolean isTaxKeyUsed() {
        // Both conditions must hold: the project supports TaxKey and the module is not INT.
        return getProject().isTaxKeySupported() && !getModul().isInt();
    }

}
