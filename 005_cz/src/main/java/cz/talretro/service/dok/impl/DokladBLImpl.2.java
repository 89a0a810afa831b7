package cz.talretro.service.dok.impl;
import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared document logic. defaultValues keeps the last used values between new documents created
 * through this instance.
 */
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL
{
    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);
    
    // defaultni hodnoty
    protected final DefaultDokladValues defaultValues = new DefaultDokladValues();
    
    @Override
    protected void initPropertiesActivityState()
    {
        Modul modul = getModul();
        
        // An empty modul keeps the inherited states and only adds ic, which is active unless
        // isSvycarskaLegislativa() is true.
        if (modul.isEmpty())
        {
            super.initPropertiesActivityState();
            putPropertiesActivityState(new Object[] { "ic", !getProject().isSvycarskaLegislativa() });
            return;
        }

        boolean bDoklFak = getVoClass() == DoklFak.class;
        boolean bDoklInt = getVoClass() == DoklInt.class;
        boolean bObchod = getVoClass() == DoklObch.class;
        boolean bObchPrijata = modul.isPpp() || modul.isNap() || modul.isObp();
        boolean bUcto = modul.isUcetniSupported();
        boolean bIntrastat = modul.isFakturace() || modul.isPok() || modul.isSkl();
        boolean bBspBan = isBspBanSupported();
        boolean bZakazka = getUctoProject().isZakazkaSupported();
        boolean bStrediska = getUctoProject().isStrediskoSupported();
        boolean bCinnosti = getUctoProject().isCinnostSupported();
        boolean bVatId = getUctoProject().isVatIdSupported();
        // bZapocet only matters for bsp, where it hides the field in the ban modul.
        boolean bZapocet = getFormInfo().getId() == 13011;
        boolean bCisSml = modul.isFakturace() || modul.isNav() || modul.isObp() || modul.isNap() || modul.isObv();
        boolean bSmlouva = modul.isFakturace() || modul.isObp();
        boolean firmaFaAdresaSupported = isFirmaFaAdresaSupported();
        boolean firmaBanSpojDodSupported = isFirmaBanSpojDodSupported();
        
        // Many date and reference fields below are inactive when the modul is tax.
        boolean isNotTax = !getModul().isTax();

        // Flat list of property name and boolean pairs, name first. Entries must stay in pairs or
        // every later name shifts onto a value.
        final Object[] PROPERTIES_ACCESSIBILITY = {
            "id", true, //$NON-NLS-1$
            "lastUpdate", true, //$NON-NLS-1$
            "updatedBy", true, //$NON-NLS-1$
            "createdBy", true, //$NON-NLS-1$
            "createdDate", true, //$NON-NLS-1$
            "kod", true, //$NON-NLS-1$
            "zamekK", true, //$NON-NLS-1$
            "modul", true, //$NON-NLS-1$
            "typPohybuK", true, //$NON-NLS-1$
            "cisDosle", bDoklFak || bDoklInt || bObchPrijata || modul.isObv(), //$NON-NLS-1$
            "varSym", bDoklFak || bDoklInt || modul.isObp(), //$NON-NLS-1$
            "cisSml", bCisSml, //$NON-NLS-1$
            "cisObj", bObchod == false && modul.isPok() == false && isNotTax, //$NON-NLS-1$
            "datObj", ((bObchod == false && modul.isFinance() == false) || bObchPrijata) && isNotTax, //$NON-NLS-1$
            "cisDodak", (bObchod == false && modul.isFinance() == false || modul.isObp() || modul.isObv()) && isNotTax, //$NON-NLS-1$
            "doprava", modul.isDopravaSupported(), //$NON-NLS-1$
            "datVyst", true, //$NON-NLS-1$
            "duzpPuv", this.isDphUctySupported(), //$NON-NLS-1$
            "duzpUcto", this.isDphUctySupported() && modul.isInt() == false, //$NON-NLS-1$
            "datSplat", bDoklFak && isNotTax, //$NON-NLS-1$
            "datUhr", bDoklFak, //$NON-NLS-1$
            "datTermin", modul.isFinance() == false && isNotTax, //$NON-NLS-1$
            "datReal", ((bObchod == false && modul.isFinance() == false) || modul.isObp()) && isNotTax, //$NON-NLS-1$
            "datSazbyDph", modul.isDphSazbySupported() && modul.isSkl() == false, //$NON-NLS-1$
            "popis", true, //$NON-NLS-1$
            "poznam", true, //$NON-NLS-1$
            "uvodTxt", modul.isUvodZavTextSupported(), //$NON-NLS-1$
            "zavTxt", modul.isUvodZavTextSupported(), //$NON-NLS-1$
            "sumOsv", true, //$NON-NLS-1$
            "sumZklSniz", true, //$NON-NLS-1$
            "sumZklSniz2", true, //$NON-NLS-1$
            "sumZklZakl", true, //$NON-NLS-1$
            "sumZklCelkem", true, //$NON-NLS-1$
            "sumDphSniz", true, //$NON-NLS-1$
            "sumDphSniz2", true, //$NON-NLS-1$
            "sumDphZakl", true, //$NON-NLS-1$
            "sumDphCelkem", true, //$NON-NLS-1$
            "sumCelkSniz", true, //$NON-NLS-1$
            "sumCelkSniz2", true, //$NON-NLS-1$
            "sumCelkZakl", true, //$NON-NLS-1$
            "sumCelkem", true, //$NON-NLS-1$
            "sumOsvMen", true, //$NON-NLS-1$
            "sumZklSnizMen", true, //$NON-NLS-1$
            "sumZklSniz2Men", true, //$NON-NLS-1$
            "sumZklZaklMen", true, //$NON-NLS-1$
            "sumZklCelkemMen", true, //$NON-NLS-1$
            "sumDphZaklMen", true, //$NON-NLS-1$
            "sumDphSnizMen", true, //$NON-NLS-1$
            "sumDphSniz2Men", true, //$NON-NLS-1$
            "sumDphCelkemMen", true, //$NON-NLS-1$
            "sumCelkSnizMen", true, //$NON-NLS-1$
            "sumCelkSniz2Men", true, //$NON-NLS-1$
            "sumCelkZaklMen", true, //$NON-NLS-1$
            "sumCelkemMen", true, //$NON-NLS-1$
            "sumNaklady", modul.isNakladySupported(), //$NON-NLS-1$
            "dphSnizKoef", true, //$NON-NLS-1$
            "dphSniz2Koef", true, //$NON-NLS-1$
            "dphZaklKoef", true, //$NON-NLS-1$
            "slevaDokl", isSlevaSupported(), //$NON-NLS-1$
            "kurz", true, //$NON-NLS-1$
            "kurzMnozstvi", true, //$NON-NLS-1$
            "stavUzivK", isNotTax, //$NON-NLS-1$
            "nazFirmy", true, //$NON-NLS-1$
            "ulice", true, //$NON-NLS-1$
            "mesto", true, //$NON-NLS-1$
            "psc", true, //$NON-NLS-1$
            "eanKod", true, //$NON-NLS-1$
            "ic", !getProject().isSvycarskaLegislativa(), //$NON-NLS-1$
            "dic", true, //$NON-NLS-1$
            "vatId", bVatId, //$NON-NLS-1$
            "pocetPriloh", true, //$NON-NLS-1$
            "postovniShodna", firmaFaAdresaSupported, //$NON-NLS-1$
            "faNazev", firmaFaAdresaSupported, //$NON-NLS-1$
            "faNazev2", firmaFaAdresaSupported, //$NON-NLS-1$
            "faUlice", firmaFaAdresaSupported, //$NON-NLS-1$
            "faMesto", firmaFaAdresaSupported, //$NON-NLS-1$
            "faPsc", firmaFaAdresaSupported, //$NON-NLS-1$
            "faEanKod", firmaFaAdresaSupported, //$NON-NLS-1$
            "buc", firmaBanSpojDodSupported, //$NON-NLS-1$
            "iban", firmaBanSpojDodSupported, //$NON-NLS-1$
            "bic", firmaBanSpojDodSupported, //$NON-NLS-1$
            "specSym", !getProject().isDachLegislativa() && firmaBanSpojDodSupported, //$NON-NLS-1$
            "bezPolozek", true, //$NON-NLS-1$
            "ucetni", bUcto, //$NON-NLS-1$
            "szbDphSniz", modul.isDphSazbySupported(), //$NON-NLS-1$
            "szbDphSniz2", modul.isDphSazbySupported(), //$NON-NLS-1$
            "szbDphZakl", modul.isDphSazbySupported(), //$NON-NLS-1$
            "uzpTuzemsko", modul.isFakturaceOrTax() || modul.isFinance(), //$NON-NLS-1$
            "zuctovano", bUcto, //$NON-NLS-1$
            "datUcto", bUcto, //$NON-NLS-1$
            "vyloucitSaldo", bUcto, //$NON-NLS-1$
            "storno", true, //$NON-NLS-1$
            "zaokrJakSumK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "zaokrNaSumK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "zaokrJakDphK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "zaokrNaDphK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "metodaZaokrDoklK", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "vytvaretKorPol", modul.isZaokrouhleniSupported(), //$NON-NLS-1$
            "stitky", true, //$NON-NLS-1$
            "typDokl", true, //$NON-NLS-1$
            "bsp", (modul.isBan() && !bZapocet || modul.isPok() || modul.isSkl()) && isNotTax, //$NON-NLS-1$
            "mena", true, //$NON-NLS-1$
            "konSym", !getProject().isDachLegislativa() && (firmaBanSpojDodSupported || bBspBan), //$NON-NLS-1$
            "firma", true, //$NON-NLS-1$
            "stat", true, //$NON-NLS-1$
            "faStat", firmaFaAdresaSupported, //$NON-NLS-1$
            "region", true, //$NON-NLS-1$
            "faRegion", firmaFaAdresaSupported, //$NON-NLS-1$
            "mistUrc", this.isFirmaMistoUrceniSupported(), //$NON-NLS-1$
            "banSpojDod", firmaBanSpojDodSupported, //$NON-NLS-1$
            "bspBan", bBspBan || modul.isInt(), //$NON-NLS-1$
            "typDoklSkl", modul.isFap() || modul.isFav() || modul.isPok(), //$NON-NLS-1$
            "typUcOp", bUcto, //$NON-NLS-1$
            "primUcet", bUcto, //$NON-NLS-1$
            "protiUcet", bUcto, //$NON-NLS-1$
            "dphZaklUcet", modul.isDphUctySupported(), //$NON-NLS-1$
            "dphSnizUcet", modul.isDphUctySupported(), //$NON-NLS-1$
            "dphSniz2Ucet", modul.isDphUctySupported(), //$NON-NLS-1$
            "smerKod", firmaBanSpojDodSupported, //$NON-NLS-1$
            "statDph", modul.isStatDphSupported(), //$NON-NLS-1$
            "clenDph", modul.isDphLegislativaSupported(), //$NON-NLS-1$
            "stredisko", bStrediska, //$NON-NLS-1$
            "cinnost", bCinnosti, //$NON-NLS-1$
            "zakazka", bZakazka, //$NON-NLS-1$
            
            "statOdesl", bIntrastat, //$NON-NLS-1$
            "statUrc", bIntrastat, //$NON-NLS-1$
            "statPuvod", bIntrastat, //$NON-NLS-1$
            "dodPodm", bIntrastat, //$NON-NLS-1$
            "obchTrans", bIntrastat, //$NON-NLS-1$
            "druhDopr", bIntrastat, //$NON-NLS-1$
            "zvlPoh", bIntrastat, //$NON-NLS-1$
            "krajUrc", bIntrastat, //$NON-NLS-1$
            
            "uzivatel", true, //$NON-NLS-1$
            "zodpOsoba", true, //$NON-NLS-1$
            "kontaktOsoba", true, //$NON-NLS-1$
            "kontaktJmeno", true, //$NON-NLS-1$
            "kontaktEmail", true, //$NON-NLS-1$
            "kontaktTel", true, //$NON-NLS-1$
            "rada", true, //$NON-NLS-1$
            "polozkaRady", true, //$NON-NLS-1$
            "sazbaDphOsv", modul.isDphSazbySupported(), //$NON-NLS-1$
            "sazbaDphSniz", modul.isDphSazbySupported(), //$NON-NLS-1$
            "sazbaDphSniz2", modul.isDphSazbySupported(), //$NON-NLS-1$
            "sazbaDphZakl", modul.isDphSazbySupported(), //$NON-NLS-1$
            "smlouva", bSmlouva, //$NON-NLS-1$
            "formaDopravy", modul.isDopravaSupported(), //$NON-NLS-1$
            "uuid", true, //$NON-NLS-1$
            "source", true, //$NON-NLS-1$
            "ekokomK", modul.isEkokomSupported(), //$NON-NLS-1$
            "balikPocet", modul.isFav() || modul.isObp(), //$NON-NLS-1$
            "branchId", modul.isFav() || modul.isObp() || modul.isSkl(), //$NON-NLS-1$
            "balikZacislovan", modul.isFav(), //$NON-NLS-1$
            "balikVytvXml", modul.isFav(), //$NON-NLS-1$
            "dodatNa", modul.isFap() || modul.isObchodVydej(), //$NON-NLS-1$
            "clenKonVykDph", modul.isDphLegislativaSupported(), //$NON-NLS-1$
            "sumCelkemSkonto", modul.isSkontoSupported(), //$NON-NLS-1$
            "sumCelkemSkontoMen", modul.isSkontoSupported(), //$NON-NLS-1$
            "taxKeyOsv", modul.isDphUctySupported(), //$NON-NLS-1$
            "taxKeySniz", modul.isDphUctySupported(), //$NON-NLS-1$
            "taxKeySniz2", modul.isDphUctySupported(), //$NON-NLS-1$
            "taxKeyZakl", modul.isDphUctySupported(), //$NON-NLS-1$
        };

        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }
    
    @Override
    public Set<String> getModuleProperties()
    {
        Set<String> props = super.getModuleProperties();
        // vatId is added to the set returned by super, and that set is returned.
        props.add("vatId");
        
        return props;
    }

    public void removeHotoveZakazkyAndFireWarning(T d, boolean isApi)
    {
        ZakazkaBLImpl zakazkaBL = (ZakazkaBLImpl) getVoBL(20002);
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getVoBL(WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormId()));
        
        if (!zakazkaBL.isZakazkaMenitelna(d.getZakazka()))
        {
            // In API use the message is a full sentence. Otherwise it is a single bullet line
            // meant to be joined into a list.
            fireValidationResult("zakazka", 110,
                    isApi
                    ? getMessage("zakazkaOdebranaHlavickaApi",
                    "Na hlavičce zdrojového dokladu byla vyplněna hotová zakázka %p, která bude z nově vytvořeného dokladu odebrána.",
                    new Object[] { d.getZakazka() })
                    : getMessage("zakazkaOdebranaNaHlavicce",
                    "• zakázka %p na hlavičce dokladu\n",
                    new Object[] { d.getZakazka() }
            )
           );
            
            // The old zakazka is kept so the items can be refreshed from the old value to the new,
            // now null, one.
            Zakazka oldZak = d.getZakazka();
            d.setZakazka(null);
            polDoklBL.refreshPolozkyByZakazka(d, oldZak, d.getZakazka());
        }

        // Items are always checked, even when the header zakazka is kept.
        polDoklBL.removeHotoveZakazkyAndFireWarning(d.getPolozkyDokladu(), zakazkaBL, isApi);
    }

    /**
     * Vytvori novy doklad stejneho typu a zkopiruje do nej data zdrojoveho dokladu.
     *
     * @param doklad klonovany doklad
     * @return novy doklad s daty zdrojoveho dokladu
     */
    @Override
    public T cloneVo(T doklad) throws WSBusinessException
    {
        T newDokl = vytvorDoklad(doklad.getTypDokl(), doklad.getBsp(), doklad.getTypPohybuK());
        
        try
        {
            // Order matters. Data is copied first, then serial numbers and finished zakazky are
            // stripped from the new document, and only then is stock checked.
            copyDokladToDoklad(doklad, newDokl);
            removeVyrobniCislaZDokladu(newDokl);
            removeHotoveZakazkyAndFireWarning(newDokl, true);
            
            // The stock check runs on the source document, not on the copy. A failure throws, and
            // no new document is returned.
            if (!checkStavSkladu(doklad, false))
            {
                throw new WSBusinessException(getMessage(
                        "polSkladNaSkladeNeniDostatekZbozi",
                        "Na skladě není dostatek zboží a nemáte povolen záporný stav skladu."));
            }
            
            return newDokl;
        }
        catch (WSDaoException ex)
        {
            throw new WSBusinessException(getMessage(
                    "polSkladSelhalaKontrolaStavuSkladu",
                    "Selhala kontrola stavu skladu."), ex);
        }
    }
    
    /**
     * Vytvori kopii dokladu bez posluchacu zmen a s vlastni kolekci polozek.
     * 
     * @param d kopirovany doklad
     * @return kopie dokladu
     */
    @SuppressWarnings("unchecked")
    public T cloneVoWithOwnsCollectionOfItems(T d)
    {
        // The clone still shares the item collection with the source. It is replaced below with a
        // new LinkedHashSet, so adding or removing items on the copy leaves the source set
        // unchanged. The item objects themselves stay shared.
        T copy = (T) d.clone();
        copy.removeAllChangesSupports();
        copy.setValue(getPolozkyDokladuPropertyName(), new LinkedHashSet<>(copy.getPolozkyDokladu()));
        
        return copy;
    }
    
    /**
     * Always generates a new document number.
     */
    public T vytvorDoklad(TypDokl typDokl, Bsp bsp, String typPohybuK) throws WSBusinessException
    {
        return vytvorDoklad(typDokl, bsp, typPohybuK, true);
    }

    /**
     * Vytvoreni noveho dokladu.
     *
     * @param typDokl Typ pro vytvareny doklad
     * @param bsp bankovni spojeni nebo pokladna, muze byt null
     *
     * @return Vytvoreny doklad ze zadaneho typu dokladu
     *
     * @throws cz.talretro.service.WSBusinessException
     */
    @SuppressWarnings("unchecked")
    public T vytvorDoklad(TypDokl typDokl, Bsp bsp, String typPohybuK, boolean generateNewCisloDokladu) throws WSBusinessException
    {
        // A missing type is rejected before any instance is created.
        if (typDokl == null)
        {
            String errMsg = getMessage("kopieDokladuNemaTypDokl", "Není vybrán typ dokladu");
            throw new WSBusinessException(errMsg);
        }

        // vytvoreni noveho voa
        T newDokl = (T) newVoInstance();

        // typ dokladu a defaultni hodnoty
        newDokl.setTypDokl(typDokl);
        // initNewVoDefaults runs after the type is set, so its own typDokl lookup is skipped here
        // and the statDph branch can run instead. Moving this call above setTypDokl would change
        // which of the two is filled.
        initNewVoDefaults(newDokl);

        // typ pohybu + BSP
        newDokl.setTypPohybuK(typPohybuK);
        if (bsp != null)
        {
            fillByBsp(newDokl, bsp, null, generateNewCisloDokladu);
        }
        
        // nastaveni dalsich defaultnich vlastnosti podle typDokladu
        fillDokladTypemDokladu(newDokl, typDokl, generateNewCisloDokladu);

        return newDokl;
    }
    
    /**
     * set and validate new doklad (VO to insert into DB) by rules in doklad
     * 
     * @param d
     */
    @Override
    public void initNewVoDefaults(T d) throws WSDaoLocalizedException
    {
        super.initNewVoDefaults(d);
        
        UctoProject uctoProject = getUctoProject();
        WSSessionManager sm = getSessionManager();
        Modul modul = getModul();
        
        d.setPostovniShodna(isFirmaFaAdresaSupported());
        d.setBezPolozek(false);
        
        // mena
        Mena zaklMena = uctoProject.getZaklMena0(sm);
        d.setMena(zaklMena);
        d.setKurz(0.0);
        d.setKurzMnozstvi(0.0);

        // bankovni spojeni
        if (isBspBanSupported())
        {
            Bsp defaultUcet = defaultValues.getBspBan();
            d.setBspBan(defaultUcet);
        }
        
        // The movement type comes from the modul. Finance and skl reuse the last movement type, or
        // prijem on the first document. Any other modul throws, so new documents cannot be created
        // there.
        if (modul.isFakturaceOrTaxPrijem() || modul.isInt() || modul.isObchodPrijem())
        {
            d.setTypPohybuK("typPohybu.prijem");
        }
        else if (modul.isFakturaceOrTaxVydej() || modul.isObchodVydej())
        {
            d.setTypPohybuK("typPohybu.vydej");
        }
        else if (modul.isFinance() || modul.isSkl())
        {
            // Splneno jen v pripade financniho dokladu a skladu,
            // jinak zobrazit chybu
            String typPohybuK = defaultValues.lastTypPohybuK != null ?
              defaultValues.lastTypPohybuK :
              "typPohybu.prijem";
              
            d.setTypPohybuK(typPohybuK);
        }
        else
        {
            throw modul.createUnsupportedOperationException();
        }
        
        // datVyst
        Calendar lastDatVyst = defaultValues.lastDatVyst;
        if (lastDatVyst == null)
        {
            lastDatVyst = WSCalendarUtil.getActualCalendar();
        }

        // The last used or current date is moved into the accounting period and then remembered,
        // so the next new document starts from the same date.
        lastDatVyst = fitToUcetniObdobi(lastDatVyst);
        
        d.setDatVyst(lastDatVyst);
        defaultValues.lastDatVyst = lastDatVyst;
        
        // ucetni
        d.setUcetni(modul.isUcetniSupported());
        if (d.isUcetni())
        {
            // Cloned so that datUcto is a separate Calendar object from the one stored as datVyst
            // and in defaultValues.
            d.setDatUcto((Calendar) lastDatVyst.clone());
        }
        
        // If isPlatceDph fails, the error is only logged and bPlatceDph stays false. The duzpPuv,
        // statDph and duzpUcto defaults are then all skipped.
        boolean bPlatceDph = false;
        if (isDphSupported())
        {
            try
            {
                bPlatceDph = isPlatceDph(lastDatVyst);
            }
            catch (WSBusinessException ex)
            {
                LOG.error(ex.getMessage());
            }
        }
        
        // duzpPuv
        if (isDphUctySupported() && bPlatceDph)
        {
            Calendar lastDuzpPuv = defaultValues.lastDuzpPuv;
            if (lastDuzpPuv == null)
            {
                // Without a remembered value, duzpPuv starts as a copy of datVyst. It is fitted to
                // the period on its own afterwards.
                lastDuzpPuv = (Calendar) lastDatVyst.clone();
            }

            lastDuzpPuv = fitToUcetniObdobi(lastDuzpPuv);

            d.setDuzpPuv(lastDuzpPuv);
            defaultValues.lastDuzpPuv = lastDuzpPuv;
        }

        // uzivatel
        Uzivatel uzivatel = uctoProject.getUzivatel(sm);
        d.setUzivatel(uzivatel);
        if (getUctoProject().isZodpovednaOsobaSupported())
        {
            d.setZodpOsoba(uzivatel);
        }
        
        d.setUhrazeneDoklFak(new LinkedHashSet<>());

        // typ dokladu
        TypDokl lastTypDokl = null;
        // The type is filled only when the caller has not set one. A jakyTyp value other than null
        // or "jakyTypDokl.posledni" leaves it empty.
        if (d.getTypDokl() == null)
        {            
            if (ApiHelper.isV2() && ApiHelper.isActionNew())
            {
                // api-v2
                lastTypDokl = new TypDoklHelper<>(this).getNewVoTypDokl(d);
            }
            else
            {
                String jakyTypK = getJakyTypDokladu(d);
                if (jakyTypK == null || "jakyTypDokl.posledni".equals(jakyTypK))
                {
                    lastTypDokl = defaultValues.getTypDokl();
                }
            }
        }

        if (lastTypDokl != null)
        {
            d.setTypDokl(lastTypDokl);
            postValidate("typDokl", null, lastTypDokl, d);
        }
        else if (modul.isStatDphSupported() && bPlatceDph)
        {
            Nastaveni nast = getNastaveni(d.getDatumDokladuProDph());
            Stat statDph = nast.getStatLegislativa();

            d.setStatDph(statDph);
            postValidate("statDph", null, statDph, d);
        }

        // datSplat
        if (isDatumSplatnostiSupported())
        {
            // Runs after datVyst, duzpPuv and typDokl are set, because all of them are passed in.
            refreshDatSplat(d, d.getDatVyst(), d.getDuzpPuv(), d.getZakazka(), d.getFirma(), d.getTypDokl());
        }
        
        // duzpUcto
        if (bPlatceDph && isDphUctySupported() && d.isUcetni())
        {
            Calendar duzpUcto;
            // For FAP and ZAV, duzpUcto comes from the settings for the document date. Other
            // moduls copy duzpPuv.
            if(getModul().isFap() || getModul().isZav()) {
                duzpUcto = getDuzpUctoForSettings(d, getNastaveni(d.getDatumDokladu()));
            } else {
                duzpUcto = d.getDuzpPuv();
            }
            refreshDuzpUcto(d, duzpUcto);
        }

        // clenDph
        if (modul.isDphLegislativaSupported())
        {
            if (d.getClenDph() == null)
            {
                fillDefaultCleneniDph(d);
            }
        }
        
        fillZaokrouhleniDokladu(d, d.getTypDokl()); 
        
        try
        {
            // A default stredisko is filled when none is set and strediska are unsupported or the
            // list read by getVoBL(20001) has exactly one row.
            if (d.getStredisko() == null && 
                    (!getUctoProject().isStrediskoSupported() || getVoBL(20001).readRowCount() == 1))
            {
                fillDefaultStredisko0(d);
            }

            if (d.getDatSazbyDph() == null)
            {
                refreshSazbyDph(d);
            }
        }
        catch (TooManySazebDphException | WSDaoException e)
        {  // chyby pri plneni vychozich hodnot se ignoruji
        }

        // uuid
        d.setUuid(createUuid());
    }

    /**
     * Vyplni indikatory zaokrouhleni podle nastaveni dokladu.
     * 
     * @param d - doklad
     * @param td - typ dokladu (pokud je null, nastavi se defaultni metoda zaokrouhleni)
     * @return true pokud doslo ke zmene nastaveni
     */
    public boolean fillZaokrouhleniDokladu(final T d,
            final TypDokl td)
    {
        // Documents that are not WSRoundable are left untouched.
        if (d instanceof WSRoundable)
        {
            WSRoundable r = (WSRoundable) d;
            
            if (getModul().isZaokrouhleniSupported())
            {
                // The settings string is taken before and after the changes and compared to detect
                // a change. getDokladZaokrouhleniSettings must not return null.
                String zaokrouhleniSettingsOld = getDokladZaokrouhleniSettings(d);
                
                // metoda zaokrouhleni
                String metodaZaokrTd = td != null ? td.getMetodaZaokrDoklK() : null;
                // With no type, or a type without a method, the method defaults to
                // "metodaZaokr.zklDph".
                r.setMetodaZaokrDoklK(
                        (String) WSUtils.defaultIfNull(metodaZaokrTd, "metodaZaokr.zklDph"));

                if (td != null)
                {
                    r.setZaokrNaSumK(td.getZaokrNaSumK());
                    r.setZaokrJakSumK(td.getZaokrJakSumK());
                    r.setVytvaretKorPol(td.isVytvaretKorPol());
                    
                    // DPH rounding comes from the type only for the individual method. For any
                    // other method it is cleared to null.
                    boolean isIndiv = "metodaZaokr.individ".equals(r.getMetodaZaokrDoklK());
                    r.setZaokrNaDphK(isIndiv ? td.getZaokrNaDphK() : null);
                    r.setZaokrJakDphK(isIndiv ? td.getZaokrJakDphK() : null);
                }
                
                // Runs after the type values, so a forma uhrady overrides the type's method.
                fillZaokrouhleniDokladuFormaUhrady(d);
                
                return !getDokladZaokrouhleniSettings(d).equals(zaokrouhleniSettingsOld);
            }
            else
            {
                // Only vytvaretKorPol is reset here, and the result is false in this branch.
                r.setVytvaretKorPol(false);
            }
        }
        
        return false;
    }
    
    /**
     * Vyplni indikatory zaokrouhleni podle nastaveni formy uhrady dokladu
     * Pokud uzivatel nastavil rucni zaokrouhleni, doklad zustane zachovan
     * 
     * @param d - Doklad
     * @return true, doslo-li ke zmene v nastaveni zaokrouhleni dokladu
     */
    public boolean fillZaokrouhleniDokladuFormaUhrady(final T d)
    {
        if (getModul().isZaokrouhleniSupported() && d instanceof WSRoundable)
        {
            WSRoundable r = (WSRoundable) d;
            
            FormaUhradyCis fuc = getFormaUhradyCisForZaokrouhleni(d);
    
            // Without a forma uhrady for rounding, nothing changes.
            if (fuc == null)
            {
                return false;
            }
            else
            {
                String zaokrouhleniSettingsOld = getDokladZaokrouhleniSettings(d);
    
                r.setMetodaZaokrDoklK(fuc.getMetodaZaokrDoklK());
    
                // With the individual method, the sum rounding set on the document is kept.
                if (!"metodaZaokr.individ".equals(r.getMetodaZaokrDoklK()))
                {
                    r.setZaokrNaSumK(fuc.getZaokrNaSumK());
    
                    // Rounding kind defaults to mathematical only when unset and the sum is
                    // actually rounded.
                    if (r.getZaokrJakSumK() == null && !"zaokrNa.zadne".equals(fuc.getZaokrNaSumK()))
                    {
                        r.setZaokrJakSumK("zaokrJak.matem");
                    }
                }

                return !getDokladZaokrouhleniSettings(d).equals(zaokrouhleniSettingsOld);
            }
        }
        else
        {
            return false;
        }
    }
}
