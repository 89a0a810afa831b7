package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.service.dp.DataPravaHelper;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSScannerHelper;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** controller pro zpracovani EAN kodu u polozek v doklade
 */
public class PolDoklEanController {
    
    /**
     * Logger for this class; the shown methods log only in the company lookup.
     */
    private final static Logger LOG = LoggerFactory.getLogger(PolDoklEanController.class);
    
    /**
     * With the dokladBL constructor only the document methods work (eanAdrEventAtDoklad,
     * eanPolEventAtDoklad, findSerialNumber); with the polDoklBL constructor only
     * eanEventAtPolDokl works. The other BL field stays null.
     */
    private WSFormPane ownerForm;
    private DokladBLImpl dokladBL;
    private PolDoklBLImpl polDoklBL;
    private PolDokl polDokl;
    /**
     * Count from the last scan event. It is set before any lookup, so it holds even when that scan
     * failed.
     */
    private double mnozstvi;
    
    /** prednastaveny default sklad - pouziva se zakazde, kdyz zadave polozky
     * na doklad (a je z neho na skladoveho zbozi dostupne mnozstvi)
     */
    private Bsp defaultSklad;
    
    /**
     * Konstruktor.
     * 
     * @param ownerForm
     * @param dokladBL
     */
    public PolDoklEanController(WSFormPane ownerForm, DokladBLImpl dokladBL) {
        this.ownerForm = ownerForm;
        this.dokladBL = dokladBL;
    }
    
    /**
     * Konstruktor.
     * 
     * @param ownerForm
     * @param polDoklBL
     */
    public PolDoklEanController(WSFormPane ownerForm, PolDoklBLImpl polDoklBL) {
        this.ownerForm = ownerForm;
        this.polDoklBL = polDoklBL;
    }
    
    /**
     * vraci defaultni sklad
     */
    public Bsp getDefaultSklad() {
        return defaultSklad;
    }

    public void setDefaultSklad(Bsp sklad) {
        this.defaultSklad = sklad;
    }

    /**
     * Je-li materskym formularem DokladEB, nastavi mu vybrany sklad jako predvybrany.
     *
     * @param sklad
     */
    private void nastavDoOwnerOknaDefaultSklad( Bsp sklad){
        // Owners other than DokladEB are left unchanged.
        if( this.ownerForm instanceof DokladEB)
            ((DokladEB)ownerForm).predvybranySklad= sklad;
    }
    
    /**
     * zjistuje, zda má být kontrolován stav skladu.
     * 
     * @param doklad
     * @return
     * @throws WSDaoLocalizedException
     */
    private boolean isKontrolovatStavSkladu(Doklad doklad, UctoBLImpl uctoBL) throws WSDaoLocalizedException {
        // && binds tighter than ||, so this matches Fav, or Pok with income, or Skl with issue.
        Modul modul = new Modul(doklad.getModul());
        // if faktura vydana OR if POKladna - prijem OR if SKLad - vydej
        if (modul.isFav() || modul.isPok() && "typPohybu.prijem".equals(doklad.getTypPohybuK()) || modul.isSkl() && "typPohybu.vydej".equals(doklad.getTypPohybuK())) {
            // Settings are taken for the document's issue date, and stock is checked only when
            // request generation is off.
            Nastaveni nast = uctoBL.getUctoProject().getNastaveni( doklad.getDatVyst() );
            if (!nast.isSklGenerovatPozadavky()) return true;
        }
        return false;
    }

    /**
     * Zjistuje, zda je skladová karta na skladě aktuálně.
     *
     * @param skladKarta
     * @return true pokud je na skladě aktuálně větší než nula.
     */
    private boolean isNaSklade(SkladKarta skladKarta, SkladKartaBLImpl skladKartaBL) throws WSDaoException {
        // Zero or negative stock counts as not in stock.
        final double stavSkladu = skladKartaBL.readStavNaSkladeAktualni(skladKarta);
        return stavSkladu > 0;
    }

    /**
     * metoda pro nalezeni skladu pro skladovou polozku 'cenik' podle jejich skladovych karet;
     * pri vice moznych skladech nabidne uzivateli vyber
     */
    private Bsp findSkladFor(Cenik cenik, UctoBLImpl uctoBL, Doklad doklad) throws WSDaoLocalizedException {
        // Returns null for non-stock items, for no usable card, or when the chooser is cancelled.
        // A DAO failure becomes a localized exception.
        Bsp sklad = null;
        boolean nastavOwnerovi = false;
        try {
            // pokud nejde o skladovou polozku, tak nehledam sklad, vracim null
            if (!CenikBLImpl.isSkladove(cenik)) return null;
            // vyberu skladove karty, ktere se vztahuji k 'cenik'
            SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) uctoBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
            List<SkladKarta> sKarty = skladKartaBL.readSkladKartyForUcetniObdobi(cenik, uctoBL.getUctoProject().getUcetniObdobi());
            // pokud se kontroluje stav skladu, tak vyberu jen ty sklad. karty, k nimz ma ucet stav
            boolean kontrolovatStavSkladu = isKontrolovatStavSkladu(doklad, uctoBL);
            // pokusim se najit predvybrany sklad. Je-li kontrola stavu skladu, tak porovnam i tu.
            if (this.defaultSklad != null && !sKarty.isEmpty()) {
                for (SkladKarta sk : sKarty) {
                    // Matching ignores the version, so a preset loaded earlier still matches a
                    // freshly read card.
                    if (Bsp.equalsIgnoreVersion(this.defaultSklad,sk.getSklad())) {
                        if (kontrolovatStavSkladu) {
                            if (isNaSklade(sk, skladKartaBL))
                                return this.defaultSklad;
                        }
                        else
                            return this.defaultSklad;
                    }
                }
            }
            // pokud nemam predvybrany sklad, tak spustim dialog pro vyber skladu
            // vyberu ze skladovych karet, k nimz ma uzivatel editacni opravneni a u okterych jsou zaroven
            // stavy na sklade, pokud se ma kontrolovat stav skladu
            DataPravaHelper dpHelper = uctoBL.getUctoProject().getDataPravaHelper();
            List<SkladKarta> dostupneSkladoveKarty = new ArrayList<SkladKarta>();

            // A card qualifies only if the user may edit its store and, when stock is checked, it
            // has stock.
            for (SkladKarta skladKarta : sKarty) {
                if (dpHelper.isEditableVo(Bsp.class,"SKL",skladKarta.getSklad())) {
                    if (!kontrolovatStavSkladu || isNaSklade(skladKarta, skladKartaBL))
                        dostupneSkladoveKarty.add(skladKarta);
                }
            }
            // vyberu ty nalezene
            if (dostupneSkladoveKarty.size() > 1) {
                BspB skladB = null;
                try {
                    skladB = (BspB) (WSFormFactory.createBrowserForm(UctoFormConstants.SKL_BSP_ID, ownerForm, true));
                    skladB.setWindowType(WSFormPane.DIALOG_WINDOW);
                    skladB.setModal(true);
                    skladB.setDefaultCloseOperation(WSFormPane.HIDE_ON_CLOSE);
                    List<Integer> skladyIds = new ArrayList<Integer>();
                    for (SkladKarta sk : dostupneSkladoveKarty) 
                        skladyIds.add((Integer)sk.getSklad().getId());
                    WSFilters.WSFilter filter = WSFilters.in("id",skladyIds);
                    skladB.getVoBL().putSecondaryFilter(filter);
                    skladB.showForm();
                    if (skladB.isAccepted()) {
                        sklad = (Bsp)skladB.getTableBController().getSelectedRowVo();
                        // Only a store the user picked becomes the owner's preset. A single
                        // automatic match does not.
                        nastavOwnerovi = true; // nastavuju uzivateleM
                    }
                    else
                        return null;
                }
                catch (WSAccessDeniedException exc) {
                    WSScannerHelper.showError(exc.getLocalizedMessage());
                    return null;
                } finally {
                    // Disposed on accept, cancel and exception alike.
                    if (skladB != null)
                        skladB.dispose();
                }
            } else if (dostupneSkladoveKarty.iterator().hasNext())
                sklad = dostupneSkladoveKarty.iterator().next().getSklad();
            else
                return null;
            if (sklad == null)
                return null;
            BspBLImpl typDoklBL = (BspBLImpl) uctoBL.getVoBL(UctoFormConstants.SKL_BSP_ID);
            // The store is re-read by primary key and that instance is returned. The owner gets
            // the instance picked in the browser.
            Bsp td = typDoklBL.findByPk(sklad.getId());
            if (nastavOwnerovi)
                nastavDoOwnerOknaDefaultSklad(sklad);
            return td;
        } catch (WSDaoException exc) {
            // Message key with a fallback text.
            String errMsg = ownerForm.getMessage("skladKartaDbChybaHledaniKCeniku",
                    "Při databázovém čtení skladových karet příslušných k ceníku nastala chyba.");
            throw new WSDaoLocalizedException(errMsg, exc);
        }
    } 

    /**
     * vyplni polozku 'polDokl' podle nacteneho EAN kodu
     */
    public boolean eanEventAtPolDokl(PolDokl polDokl, WSScannerEvent evt) {
        // True means the scan was handled, including the case where only an error message was
        // shown. False means a caught lookup or validation error.
        try {
            // nacte cenik
            CenikBLImpl cenikBLImpl = (CenikBLImpl) polDoklBL.getVoBL(UctoFormConstants.CEN_AKT_ID);
            Cenik cenik = cenikBLImpl.findCenik(evt.getData(), true);
            // vyplni hodnoty cenik, sklad a typ polozky
            Bsp sklad = findSkladFor(cenik, polDoklBL, polDokl.getDoklad());
            // A stock item with no store is reported and left unfilled, yet still counts as
            // handled.
            if (CenikBLImpl.isSkladove(cenik) && sklad==null) {
                String msg = ownerForm.getMessage("cenikSkladovaPolozkaBezSkladu",
                        "Zboží skladové nebo výrobek %p nemá vyplněný sklad, na kterém se nachází.", 
                        new Object[]{CiselnikFormatUtil.formatToKodNazev(cenik, true)});
                WSScannerHelper.showError(msg);
                return true;
            }
            polDoklBL.fillPolozkaWithEanCode(polDokl,cenik,sklad,evt.getData(),evt.getCount());
            return true;
        } catch (WSValidationException exc) {
            WSScannerHelper.showError(exc.getLocalizedMessage());
        } catch (WSDaoLocalizedException exc) {
            WSScannerHelper.showError(exc.getLocalizedMessage());
        } catch (CenikBLImpl.CenikNotFoundException exc) {
            WSScannerHelper.showError(exc.getLocalizedMessage());
        }
        return false;
    }
    
    /**
     * Vraci info, jestli firma s 'evt.getData()' existuje.
     * Pri nalezeni firmy se firma zapise do dokladu.
     * @param doklad
     * @param evt
     * @param showNotFound - jestli se ma ukazat dialog "nenalezena firma se zadaným ean"
     * @return 
     */
    public boolean eanAdrEventAtDoklad(Doklad doklad, WSScannerEvent evt, boolean showNotFound) {
        Adresar firma ;
        AdresarBLImpl adresarBL = (AdresarBLImpl) dokladBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
        try {
            // pokud najde adresar podle ean kodu    
            firma = adresarBL.findByValue("eanKod", evt.getData());
            if (firma != null) {
                // zavolani postValFirma
                WSPropertyState oldPropState = new WSPropertyState("firma", "stará hodnota mnozBaleni", doklad.getFirma());
                WSPropertyState newPropertyState = new WSPropertyState("firma", "nová hodnota mnozBaleni", firma);
                doklad.setFirma(firma);
                // Post-validation runs after the new company is set on the document.
                dokladBL.postValFirma(doklad, oldPropState, newPropertyState);
            } else {
                // Not found is an info message at most, never an error.
                if(showNotFound) {
                    String infoMsg = ownerForm.getMessage("adresarNelzePodleEanNajit",
                        "Nepodařilo se najít firmu s EAN kódem %p.", new Object[]{evt.getData()});
                    WSScannerHelper.showInfo(infoMsg);
                }
            }
        } catch (WSValidationException exc) {
            LOG.error("Post validation failed.", exc);
            WSScannerHelper.showError(exc.getLocalizedMessage());
            return false;
        } catch (WSDaoException exc) {
            LOG.error("Could not find company by ean: " + evt.getData(), exc);
            String errMsg = ownerForm.getMessage("adresarChybaDB",
                    "Při práci s adresářem nastala chyba databáze.");
            WSScannerHelper.showError(errMsg);
            return false;
        }
        // vraci 'true' v pripade, ze se mu povedlo najit firmu 
        return (firma != null);
    }
    
    /**
     * prida na doklad polozku podle nacteneho EAN kodu
     * 
     * @param evt obsahuje pouze EAN kod
     * @throws WSValidationException
     * @throws WSDaoException
     * @return TRUE pokud se polozka s EAN kodem nalezla v ceniku, FALSE pokud nenastane zadna chyba a pouze se nenajde polozka
     */
    public boolean eanPolEventAtDoklad(Doklad doklad, WSScannerEvent evt) throws WSValidationException, WSDaoException {
        try {
            // Returns true when an item was added, increased, or reported as a stock item without
            // a store. Returns false when neither a price list entry nor a single serial number
            // was found.
            PolDoklBLImpl polDoklBLImpl = (PolDoklBLImpl) dokladBL.getPolDoklBL();
            mnozstvi = evt.getCount();
            // polozka z predchoziho eventu se nesmi znovu pouzit
            polDokl = null;
            // kontrola jestli je povoleno zvysovat mnozstvi na polozce
            boolean povolenoZvysovatMnozstviNaPolozce = !"SKL".equals(doklad.getModul()) &&
                !dokladBL.isJednaPlusJednaActivated(doklad,null);
            
            // Nastavení zvýšeného množství použije pokud nalezena existující položka s daným EAN kódem
            if (povolenoZvysovatMnozstviNaPolozce)
                polDokl = polDoklBLImpl.increasePolozkaCountIfExists(dokladBL, doklad, null, evt.getData(), mnozstvi);
            Cenik cenik=null;
            VyrobniCislo vyrobniCislo=null;
            if (polDokl == null) {
                try {
                    CenikBLImpl cenikBLImpl = (CenikBLImpl) dokladBL.getVoBL(UctoFormConstants.CEN_AKT_ID);
                    // Lookup by EAN first. Serial numbers are tried only when the document kind
                    // allows issuing them; otherwise not-found ends below as info and false.
                    cenik = cenikBLImpl.findCenik(evt.getData(), true);
                } catch (CenikBLImpl.CenikNotFoundException e) {
                    // ceník nebyl nalezen, ale pokud je povoleno výdejní výrobní číslo, je možné zkusit ho najít
                    if (!polDoklBLImpl.getVyrobniCislaHelper().isVydejVyrobnichCiselPodleDruhuDokladu(doklad))
                        throw e;
                    // zkusím najít výrobní číslo ...
                    vyrobniCislo = findSerialNumber(evt.getData());
                    // Zero or several matches: findSerialNumber already showed the message.
                    if (vyrobniCislo == null) return false;
                    // ... a je-li nalezeno, mám ceník
                    cenik = vyrobniCislo.getCenik();
                    // ... a zkusim zvýšit počet
                    if (povolenoZvysovatMnozstviNaPolozce)
                        polDokl = polDoklBLImpl.increasePolozkaCountIfExists(dokladBL, doklad, cenik, cenik.getEanKod(), mnozstvi);
                }
            } else
                cenik = polDokl.getCenik();
            if (polDokl == null) {
                // doklad, sklad a typ polozky
                Bsp sklad = vyrobniCislo != null ? vyrobniCislo.getSklad() : findSkladFor(cenik, dokladBL, doklad);
                if (CenikBLImpl.isSkladove(cenik) && sklad==null) {
                    String msg = ownerForm.getMessage("cenikSkladovaPolozkaBezSkladu",
                            "Zboží skladové nebo výrobek %p nemá vyplněný sklad, na kterém se nachází.", 
                            new Object[]{CiselnikFormatUtil.formatToKodNazev(cenik, true)});
                    WSScannerHelper.showError(msg);
                    // Nothing is added here, so getAddedPolozka returns null afterwards.
                    return true;
                }
                polDokl = polDoklBLImpl.createPolozkaWithEanCode(doklad,cenik,sklad,evt.getData(),mnozstvi);
                // The new item is only attached to the document here, after creation.
                polDoklBLImpl.attachPolozkaWithDokladAndApplyActions(doklad, polDokl, dokladBL);
            }
            if (cenik != null) {
                // otevre formular pro vlozeni/vydani vyrobniho cisla, pokud je k tomu potreba
                if (cenik.isEvidVyrCis()) {
                    VyrobniCislaController vcController = 
                        new VyrobniCislaController(ownerForm.getGui(), ownerForm, polDoklBLImpl);
                    VyrobniCislaHelper helper = polDoklBLImpl.getVyrobniCislaHelper();
                    // A credit note of an incoming item credits the serial number instead of
                    // receiving it.
                    boolean isDobropis = doklad.getTypDokl()!=null && "typDokladu.dobropis".equals(doklad.getTypDokl().getTypDoklK());
                    // podle smeru polozky spusti prijem nebo vydej vyrobniho cisla
                    if (helper.isPrijemVyrobnichCisel(polDokl)) {
                        if (isDobropis)
                            vcController.dobropisujVyrobniCislo(polDokl);
                        else
                            vcController.prijmoutVyrobniCislo(polDokl, polDokl.isPersistent());
                    }
                    else if (helper.isVydejVyrobnichCisel(polDokl)) {
                        // pokud bylo nalezeno vyrobni cislo, primo ho priradim
                        if (vyrobniCislo != null)
                            helper.vydejVyrobniCislo(polDoklBLImpl, polDokl, vyrobniCislo);
                        else
                            vcController.vydatVyrobniCislo(polDokl, polDokl.isPersistent());
                    }
                }
         
                // Price level: the best level is chosen from the group, entry, customer price
                // group, company, date and centre. Post-validation gets a null old value.
                boolean bCenovaHladninaSupported = polDoklBLImpl.isCenovaHladinaSupported(polDokl);
                if (bCenovaHladninaSupported) {
                    Adresar firma = polDokl.getDoklad() != null ? polDokl.getDoklad().getFirma() : null;
                    SkupCen skupCen = firma != null ? firma.getSkupCen() : null;
                    CenHladBLImpl cenHladBL = (CenHladBLImpl) polDoklBLImpl.getVoBL(UctoFormConstants.CEN_HLAD_ID);
                    List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(cenik.getSkupZboz(), cenik, skupCen, firma, polDokl.getDatVyst(), polDokl.getStredisko());
                    CenHlad cenHlad = polDoklBLImpl.selectBestCenHlad(polDokl, cenoveHladiny, polDokl.getCenHlad());
                    polDokl.setCenHlad(cenHlad);
                    WSPropertyState newCenHlad = new WSPropertyState("cenHlad", "nova cenova hladina", cenHlad);
                    WSPropertyState oldCenHlad = new WSPropertyState("cenHlad", "stara cenova hladina", null);
                    polDoklBLImpl.postValCenHlad(polDokl, oldCenHlad, newCenHlad);
                }
            }
            // ** Validace položky **       
            try {
                polDoklBLImpl.validate(polDokl);
            } catch (WSValidationException ex) {
                // řešení problému s doplněním a zobrazením Šarže a Expirace 
                if (("sarze".equals(ex.getPropertyName()) || "expirace".equals(ex.getPropertyName())) &&
                        ownerForm instanceof DokladEB) {
                    DokladEB dokladEB = (DokladEB) ownerForm;
                    DokladEB.PolDoklTableBController tbc = (DokladEB.PolDoklTableBController) dokladEB.getSubTableControllers()[0]; 
                    try {
                        tbc.setExternalFocusOnProperty(ex.getPropertyName());
                        tbc.setExternalErrorMessage(ex.getLocalizedMessage());
                        tbc.showEditForm(polDokl, false);
                        // po úpravě ve formuláři se položka validuje znovu
                        polDoklBLImpl.validate(polDokl);
                    } finally {
                        // External focus and message are cleared even if the form or validation
                        // throws.
                        tbc.setExternalFocusOnProperty(null);
                        tbc.setExternalErrorMessage(null);
                    }
                } else
                    throw ex;
            }
                        
            return true;
        } catch(CenikBLImpl.CenikNotFoundException exc) {
            // A missing price list entry is info only and yields false. The other errors are shown
            // and rethrown.
            WSScannerHelper.showInfo(exc.getLocalizedMessage());
            return false;
        } catch (WSDaoLocalizedException exc) {
            WSScannerHelper.showError(exc.getLocalizedMessage());
            throw exc;
        } catch (WSDaoException exc) {
            WSScannerHelper.showError(exc.getLocalizedMessage());
            throw exc;
        } catch (WSValidationException exc) {
            WSScannerHelper.showError(exc.getLocalizedMessage());
            throw exc;
        }        
    }

    private VyrobniCislo findSerialNumber(String sn) throws WSDaoException {
        VyrobniCisloBLImpl vcBL = (VyrobniCisloBLImpl) dokladBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        // Only serial numbers not yet issued are considered.
        List<VyrobniCislo> cisla = vcBL.findNevydaneBySN(sn);
        
        if (cisla.size() == 0) {
            WSScannerHelper.showWarning(String.format(
                    "Nepodařilo se najít položku dle EAN kódu ani dle výrobního čísla %s.", sn));
            return null;
        } else if (cisla.size() > 1) {
            WSScannerHelper.showInfo(String.format(
                    "Existuje více skladových zásob s výrobním číslem %s. Přidejte položku, resp. výrobní číslo ručně.", sn));
            return null;
        } else {
            return cisla.iterator().next();
        }
    }
    
    /**
     * Vrati posledni pridanou polozku
     */
    public PolDokl getAddedPolozka() {
        // Null after a scan that added nothing. Otherwise the item created or increased.
        return polDokl;
    }
    
    /**
     * Vrati pridane mnozstvi pri poslednim obsluhovanem eventu
     */
    public double getAddedCount() {
        return mnozstvi;
    }
    

}
