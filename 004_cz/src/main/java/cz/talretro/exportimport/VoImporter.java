package cz.talretro.exportimport;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSCiselnikBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Třída pro předzpracování dat (validování, vyhledání existujících objektů...).
 */
public class VoImporter<T extends WSValueObject> {

    /** Seznam chyb vzniklých při importu dat (řádek + chyba) */
    protected List<String> errorList;

    /** Wrapper pro práce s daným voVO */
    protected WSValueObjectBL<T> voBl;

    /** Nastavení validovaných vlastností */
    protected List<WSValSetting> valSettings;

    /**
     * Objects created for references that were not found by code. They are saved ahead of the
     * imported rows.
     */
    protected List<ImportSaver.ItemForPersister> navazaneObjekty;

    /**
     * Used as a set: every stored code plus every code generated so far. Nothing here clears it,
     * so entries accumulate across calls on the same instance.
     */
    protected Map<String, String> kody = new HashMap<String, String>();


    /****************************************************************************************************************
     *  KONSTRUKCE
     **************************************************************************************************************/

    public VoImporter() {
        // voBl stays null until setVoBL is called, which must happen before generateVoList.
        this(null);
    }

    public VoImporter(WSValueObjectBL<T> voBl) {
        this.voBl = voBl;
    }



    /****************************************************************************************************************
     *  ŘÍZENÍ
     **************************************************************************************************************/

    public void setValSettings(List<WSValSetting> valSettings) {
        // Required before generateVoList. Properties are filled in the order of this list.
        this.valSettings = valSettings;
    }


    /**
     * Podle odeslaných dat vygeneruje seznam voVO k uložení do DB. Pokud se při importu data znamenají hodnoty,
     * které mají naimportovat existující objekt, nevygeneruje nový objekt ale skončí bez vyvolání chyby.
     * @param structures Seznam předzpracovaných dat, obvykle načtených ze souboru.
     * @return Seznam voVO určený k uložení do DB
     */
    public List<ImportSaver.ItemForPersister> generateVoList(Collection<Map<String, Object>> structures) throws WSDaoException, WSBusinessException {
        
        // Fresh lists on each call, so getErrorList and getNavazaneObjekty reflect only the latest
        // import.
        errorList = new ArrayList<String>();
        navazaneObjekty = new ArrayList<ImportSaver.ItemForPersister>();

        errorList.clear();
        reset();

        // Must run before the rows are processed, because fillCodeFromNazev checks generated codes
        // against kody.
        fillCodeMap();
        
        // Returns null, not an empty list, after the state has already been reset.
        if (structures == null) return null;

        
        List<ImportSaver.ItemForPersister> transientObjects = new ArrayList<ImportSaver.ItemForPersister>();
        T transientObject;

        int rowNumber = 0;

        // průchod daty určenými k importu a vyplnění entity
        for (Map<String, Object> structure : structures) {
            rowNumber++;
            // Null rows are skipped but still counted, so reported row numbers match the source
            // rows.
            if (structure != null) {
                transientObject = voBl.newVoInstance();
                voBl.initNewVoDefaults(transientObject);
                try {
                    // naplnění VO z předzpracovaného obrázku řádku importního souboru
                    transientObject = fillVoFromStructure(transientObject, structure, rowNumber);
                    transientObject.refreshAllVirtualProperties();
                    transientObject = fillCodeFromNazev(transientObject);

                    WSValueObject identicalObject = null;
                    // kontrola, zda obdobný objekt už nemáme naimportovaný nebo uložený v DB
                    if ((identicalObject = findIdenticalObject(transientObject, transientObjects, true)) == null) {

                        Collection<WSValidationResultEvent> eventList = new ArrayList<WSValidationResultEvent>();
                        // Validation events are collected rather than thrown. The item is queued
                        // together with any error events.
                        voBl.validate(transientObject, eventList);
                        validate(transientObject, eventList);
                        postValidate(transientObject, eventList);

                        // objekt se zařadí k uložení spolu se všemi událostmi (včetně varování), které vyvolala
                        // validace objektu
                        ImportSaver.ItemForPersister item = new ImportSaver.ItemForPersister(transientObject, voBl.getFormInfo().getId(), eventList);
                        transientObjects.add(item);
                    }

                    // nastřelí se postOperace, pokud se zadaný objekt navazoval a nebylo třeba ho vytvářet
                    // (identická data)
                    postSave(transientObject, (T)identicalObject);
                } catch (WSValidationException ex) {
                    logError(rowNumber, ex.getPropertyName(), ex.getLocalizedMessage());
                }
            }
        }

        // Order of the result: linked objects created for references first, then the imported
        // rows, then the extra objects.
        List<ImportSaver.ItemForPersister> result = new ArrayList<ImportSaver.ItemForPersister>();
        result.addAll(navazaneObjekty);
        result.addAll(transientObjects);
        // getOtherObjects is called twice, so an override must return the same list both times.
        if (getOtherObjects() != null) {
            result.addAll(getOtherObjects());
        }

        // vygenerování výsledných VO, které se uloží do DB
        return result;
        
    }

    /**
     * Načte všechny dostupné kódy pro případ, že by se kód nedodal v importu nebo by vyplněný kód nebyl jedinečný.
     */
    protected void fillCodeMap() throws WSDaoException {
        WSValueObject pomocnyObjekt = voBl.newVoInstance();
        if (pomocnyObjekt instanceof WSKodable) {
            boolean isFiltrPlatnostiEnabled = false;
            // The validity filter is switched off so that codes of items outside their validity
            // are also read. Its previous state is restored afterwards.
            if (voBl instanceof WSCiselnikBL) {
                isFiltrPlatnostiEnabled = ((WSCiselnikBL)voBl).isFiltrPlatnostiEnabled();
                ((WSCiselnikBL)voBl).setFiltrPlatnostiEnabled(false);
            }
            List codeList = voBl.readAll("kod");
            for (Object object : codeList) {
                String kod = (String)object;
                kody.put(kod, kod);
            }
            if (voBl instanceof WSCiselnikBL) {
                ((WSCiselnikBL)voBl).setFiltrPlatnostiEnabled(isFiltrPlatnostiEnabled);
            }
        }
        
    }


    /**
     * Metoda naplní entitu z předzpracovaných dat.
     * <br/>Pokud je typ hodnoty objekt, provede se vyhledání entity s daným kódem.<br/>
     *
     * U vlastností s lokalizovaným číselníkem se ověří, že hodnota je platným kódem číselníku; pokud není,
     * zaloguje se chyba.
     * @param valueObject naplněná výsledná entita
     * @param structure předzpracovaná data, obvykle získaná ze souboru
     * @param rowNumber číslo řádku v importovaném souboru
     * @return naplněná entita
     */
    @SuppressWarnings({"unchecked"})
    private T fillVoFromStructure(T valueObject, Map<String, Object> structure, int rowNumber) throws WSDaoException, WSBusinessException {

        String propertyName;
        Object propertyValue;

        for (WSValSetting valSetting : valSettings) {
            // Each setting names a key of the row map; a missing or null value leaves the instance
            // default untouched.
            propertyName = valSetting.getName();
            propertyValue = structure.get(propertyName);
            if (propertyValue != null) {
                if (propertyValue instanceof String) {
                    if (valSetting.isUpperCase()) {
                        propertyValue = ((String)propertyValue).toUpperCase();
                    }
                    if (propertyName.equals("kod")) {
                        // kod is always trimmed, whether or not it is upper-cased.
                        propertyValue = ((String)propertyValue).trim();
                    }
                }

                // vlastnost typu objekt (vazba na jinou entitu)
                if (WSValSettingConstants.TYPE_ID_OBJECT == valSetting.getTypeId()) {

                    // A reference value that is not a string, or is empty, clears the reference
                    // instead of keeping the default.
                    if (!(propertyValue instanceof String) || ((String)propertyValue).isEmpty()) {
                        valueObject.setValue(propertyName, null);
                        continue;
                    }

                    fillObjectProperty(valueObject, propertyName, propertyValue, rowNumber);

                } else {
                    if (valSetting.isLokCiselnik()) {
                        // kontrolujeme, jesli lokalizovany ciselnik existuje (propertyvalue)
                        WSLokCiselnik pomocnyCiselnik = null;
                        String lokCiselnikName = voBl.getLokCiselnikName(propertyName);

                        WSLokCiselnikBLImpl lokCisBl = ((WSLokCiselnikBLImpl)voBl.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID));

                        List<WSLokCiselnik> lokCisItems = lokCisBl.readCiselnikItems(lokCiselnikName);
                        
                        // Scans every item, so the last item with a matching code wins. A
                        // non-string value never matches.
                        for (WSLokCiselnik lokCis : lokCisItems) {
                            if (lokCis.getKod().equals(propertyValue)) {
                                pomocnyCiselnik = lokCis;
                            }
                        }

                        // An invalid code only logs an error; the value is still set and the row
                        // continues.
                        if (pomocnyCiselnik == null) {
                            logError(rowNumber, propertyName, WSConfig.getMessageTitle("importXlsNeplatnyLokCiselnik", "buňka neobsahuje platny kód lokalizovaného číselníku %p.", lokCiselnikName));
                        }
                    }
                    valueObject.setValue(propertyName, propertyValue);
                }
            }
        }

        return valueObject;
    }

    private void fillObjectProperty(T valueObject, String propertyName, Object propertyValue, int rowNumber) throws WSDaoException, WSBusinessException {

        Class fkVoClazz = voBl.getFkPropertyVoClazz(propertyName);
        // References can only be resolved by code.
        if (!WSClassUtil.implementsInterface(fkVoClazz, WSKodable.class)) {
            String localizadPropertyName = WSConfig.getTitle(WSBundleConstants.GID_BEANS, voBl.getLocalizationsResourceKey(), propertyName, true);
            String msg = WSConfig.getMessageTitle("importXlsNeniMozneImportovatNecodableObjekt", "Není možné vyhledat objekt jinak než podle zkratky (%p).", localizadPropertyName);
            throw new WSBusinessException(msg);
        }

        WSValueObjectBL fkVoBL = voBl.createVoBL(propertyName);
        // Reference codes are always upper-cased and trimmed, regardless of the property's
        // isUpperCase setting.
        String objectCode = ((String)propertyValue).toUpperCase().trim();

        try {
            WSValueObject objekt = findByCode(fkVoBL, objectCode);
            if (objekt == null) {
                // Reaching this line means no stored object has this code. A new one is created
                // and deduplicated against objects already created in this import, so repeated
                // references share one instance.
                objekt = createVazebniObject(fkVoBL, propertyName, objectCode, rowNumber);
                if (objekt != null) {
                    WSValueObject pomocnyObjekt = null;
                    if ((pomocnyObjekt = findIdenticalObject(objekt, navazaneObjekty, false)) == null) {
                        ImportSaver.ItemForPersister item = new ImportSaver.ItemForPersister(objekt, fkVoBL.getFormInfo().getId(), null);
                        navazaneObjekty.add(item);
                    } else {
                        objekt = pomocnyObjekt;
                    }
                }

            }
            if (objekt != null) {
                valueObject.setValue(propertyName, objekt);
            } else {
                // Reached when creation failed validation. createVazebniObject has already logged
                // its own message, so the cell gets two errors.
                logError(rowNumber, propertyName, WSConfig.getMessageTitle("importXlsNeexistujeObjekt", "Neexistuje objekt typu %p s hodnotou kódu %p.", propertyName, objectCode));
            }
        } finally {
            // The BL is created per call in createVoBL and closed here on every path.
            fkVoBL.close();
        }

    }

    protected WSValueObject createVazebniObject(WSValueObjectBL voBl, String propertyName, Object propertyValue, int rowNumber) throws WSBusinessException, WSDaoException {
        WSValueObject objekt = voBl.newVoInstance();

        voBl.initNewVoDefaults(objekt);
        // Only code-list entities get kod and nazev. With the default label, code "ABC" gives the
        // name "ABC - vyplněno při importu".
        if (objekt instanceof WSCiselnikAPI) {
            objekt.setValue("kod", propertyValue);
            objekt.setValue("nazev", propertyValue + " - " + WSConfig.getLabelTitle("importXlsVyplnenoPriImportu", "vyplněno při importu"));
        }

         try {
             // A validation failure is logged and yields null instead of propagating.
             voBl.validate(objekt);
         } catch (WSValidationException ex) {
            logError(rowNumber, propertyName, WSConfig.getMessageTitle("importXlsNeproslaValidace", "Nepodařilo se zvalidovat objekt."));
            objekt = null;
         }

        return objekt;
    }

    /**
     * Pokud se jedná o číselníkovou entitu a má být automaticky generován kód, zkusí se z hodnoty vytáhnout znaky
     * a zkusit z nich vygenerovat kód. Pokud nebude unikátní, zkusí se další a další kód.
     * @param object entita, jejíž kód se kontroluje.
     * @return T upravená entita.
     */
    @SuppressWarnings({"unchecked"})
    protected T fillCodeFromNazev(T object) throws WSDaoException{
        if (!(object instanceof WSCiselnikAPI)) {
            return object;
        }

        WSCiselnikAPI ciselnik = (WSCiselnikAPI)object;

        String newNazev = ciselnik.getNazev();
        String kod = "";
        // A code supplied in the row is kept as given; a code is generated only when it is blank
        // and a name is present.
        if (WSValidationUtil.isBlank(ciselnik.getKod()) && !WSValidationUtil.isBlank(newNazev)) {
            voBl.getDao().getTableName();

            int pos = newNazev.indexOf(' ');
            int kodMaxLen = voBl.getValidationSetting("kod").getMaxLength();
            // Uses the first word as the base, or the first kodMaxLen characters when there is no
            // space or the first word is too long. With kodMaxLen 10, "Brno" gives "BRNO" and
            // "Praha východ" gives "PRAHA".
            if (pos == -1 || pos > kodMaxLen) {
                pos = Math.min(newNazev.length(), kodMaxLen);
            }
            String newKod = newNazev.substring(0, pos).toUpperCase();
            System.out.println(newKod + " - " + newNazev);
            // Apostrophes are removed after truncation, so the base can end up shorter than
            // kodMaxLen.
            newKod = newKod.replaceAll("'", "");

            kod = newKod;

            int iterator = 0;
            // Tries the bare code first, then appends 0, 1, 2… When the result would exceed
            // kodMaxLen, the base loses its last character and the counter keeps going. With
            // kodMaxLen 5 and "PRAHA" taken: "PRAHA0" is 6 long, so it becomes "PRAH0", then
            // "PRAH1" if that is also taken.
            while (kody.get(kod) != null) {
                kod = newKod + iterator;
                if (kod.length() > kodMaxLen && newKod.length() > 0) {
                    newKod = newKod.substring(0, newKod.length() - 1);
                    kod = newKod + iterator;
                }
                iterator++;
            }
            // Records the chosen code so that later rows of the same import cannot get it again.
            kody.put(kod, kod);
            ciselnik.setKod(kod);
        } else if (!WSValidationUtil.isBlank(ciselnik.getKod())) {
            kody.put(ciselnik.getKod(), ciselnik.getKod());
        }
        return (T)ciselnik;
    }


    /**
     * Volá se po základní validaci vlastností importovaného objektu. Přetěžuje se v potomcích pro provedení specifické
     * validace.
     * @param object importovaný objekt
     * @param eventList pokud je validace nesplněna, vznikne na objektu chyba, která vyvolá nemožnost uložit objekty
     * do DB
     */
    protected void validate(T object, Collection<WSValidationResultEvent> eventList) {
    };

    /**
     * Volá se po validaci objektu a hodí se pro modifikaci objektu v listu ke spuštění některé metody technologie
     * (např. update závislostí).
     * @param object importovaný objekt
     * @param eventList mohou být předány varování či chyba
     * @throws WSBusinessException při chybě
     */
    protected void postValidate(T object, Collection<WSValidationResultEvent> eventList) throws WSBusinessException {
    }

    protected void postSave(T transientObject, T identicalObject) throws WSBusinessException {
    }

    /**
     * Vrací další objekty, které je třeba importovat i mimo hlavní importovaný seznam objektů
     * @return další objekty, které je třeba uložit.
     */
    protected List<ImportSaver.ItemForPersister> getOtherObjects() {
        return null;
    }
    
    /**
     * Čistí instanční proměnné. Volá se na začátku metody generateVoList.
     */
    protected void reset() {
    }
    
    /**
     * Vyhledá identický objekt buď v DB nebo v seznamu již věmi importovaných objektů. 
     * @param objekt objekt, který se importuje a o kterém se zjišťuje, jestli nemá vazbu buď na importový list nebo na
     * odlišný objekt v databázi.
     * @param seznamObjektu seznam objejtů, které se používají jako zdroj pro ověření, zda importujemy identický objekt
     * @param checkDB true, pokud se kontroluje i DB, jinak ne.
     * @return údajně identický objekt nebo null, pokud takový objekt neexistuje.
     */
    protected WSValueObject findIdenticalObject(final WSValueObject objekt, final Collection<ImportSaver.ItemForPersister> seznamObjektu, final boolean checkDB) throws WSDaoException {
        for (ImportSaver.ItemForPersister item : seznamObjektu) {
            WSValueObject navazanyObjekt = item.getValueObject();

            if (navazanyObjekt.getClass().equals(objekt.getClass())) {
                // A list entry matches only with the exact same class and equal kod. When both are
                // WSModulable, modul must be equal too. Non-kodable objects never match here.
                if ((navazanyObjekt instanceof WSKodable) && (objekt instanceof WSKodable) &&
                    ((WSKodable)objekt).getKod() != null &&
                    (((WSKodable)objekt).getKod().equals(((WSKodable)navazanyObjekt).getKod()))) {
                    if ((navazanyObjekt instanceof WSModulable) && (objekt instanceof WSModulable)) {
                        if (((WSModulable)navazanyObjekt).getModul().equals(((WSModulable)objekt).getModul())) {
                            return navazanyObjekt;
                        }
                    } else {
                        return navazanyObjekt;
                    }
                }
            }
        }

        // kontrola identického objektu v databázi podle kódu (a modulu)
        if (checkDB && (objekt instanceof WSKodable)) {
            WSValueObject result = null;
            WSKodable kodableObject = (WSKodable)objekt;
            WSFilters.WSFilter filter = null;

            if (kodableObject.getKod() != null) {
                filter = WSFilters.eq("kod", kodableObject.getKod());
            }
            if (filter != null && kodableObject instanceof WSModulable) {
                filter = WSFilters.and(filter, WSFilters.eq("modul", ((WSModulable)kodableObject).getModul()));
            }
            // Without a kod there is nothing to search by, so the object
            // counts as new.
            if (filter == null) return null;

            boolean isFilterPlatnostiEnabled = false;
            // Expired items must also count as existing, so the validity filter is off for the
            // lookup.
            if (voBl instanceof WSCiselnikBL) {
                isFilterPlatnostiEnabled = ((WSCiselnikBL)voBl).isFiltrPlatnostiEnabled();
                ((WSCiselnikBL)voBl).setFiltrPlatnostiEnabled(false);
            }

            result = voBl.findFirstTO(filter);

            if (voBl instanceof WSCiselnikBL) {
                ((WSCiselnikBL)voBl).setFiltrPlatnostiEnabled(isFilterPlatnostiEnabled);
            }

            if (result != null) return result;
        }
        return null;
    }

    public List<ImportSaver.ItemForPersister> getNavazaneObjekty() {
        return navazaneObjekty;
    }

    public void setVoBL(WSValueObjectBL voBL) {
        this.voBl = voBL;
    }

    public List<String> getErrorList() {
        // Created lazily, so callers get an empty list before the first import.
        if (errorList == null) {
            errorList = new ArrayList<String>();
        }
        return errorList;
    }

    /**
     * Chyba před importem objektu/objektů
     * @param row číslo řádku v importovaném souboru
     * @param propertyName název vlastnosti objektu
     * @param message zpráva chyby
     */
    protected void logError(int row, String propertyName, String message) {
        // With the default template, row 3 and property kod give "Řádek 3, vlastnost kod - "
        // followed by the message.
        String errLoc = WSConfig.getMessageTitle("importXlsCellLocationProperty", "Řádek %p, vlastnost %p - ", row, propertyName);

        errorList.add(errLoc + message);
    }

    /**
     * Vrací seznam všech vlastnosti, které nemají být do importních souborů exportovány a tedy i importovány.
     * @return id a lastUpdate, čili jejich export do importních souborů by nedával smysl.
     */
    public List<String> getNotImportedProperties() {
        // A new list on each call, so callers may modify it.
        List<String> result = new ArrayList<String>();
        result.add("id");
        result.add("lastUpdate");
        return result;
    }

    /**
     * @param code kód požadovaného objektu
     * @return objekt nebo null
     */
    protected WSValueObject findByCode(WSValueObjectBL fkVoBL, String code) throws WSDaoException {
        WSValueObject result = null;
        boolean isFiltrPlatnostiEnabled = false;
        if (fkVoBL instanceof WSCiselnikBL) {
            isFiltrPlatnostiEnabled = ((WSCiselnikBL)fkVoBL).isFiltrPlatnostiEnabled();
            ((WSCiselnikBL)fkVoBL).setFiltrPlatnostiEnabled(false);
        }

        // Disabling the validity filter lets references to items outside their validity still
        // resolve.
        result = fkVoBL.findByCode(code);
        if (fkVoBL instanceof WSCiselnikBL) {
            ((WSCiselnikBL)fkVoBL).setFiltrPlatnostiEnabled(isFiltrPlatnostiEnabled);
        }
        return result;
    }
    
}
