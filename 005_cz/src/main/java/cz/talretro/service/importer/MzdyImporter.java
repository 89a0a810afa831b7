/*
 * Turns parsed payroll rows into DoklFak documents ready for the import saver. Each row is a List
 * of string cells: document type code, amount, centre code, performance key code and order code.
 * Each code is looked up through its BL by code. When no entry is found, a create helper builds a
 * new one and queues it in navazaneObjekty, reusing an entry queued earlier in the same call. The
 * BL given to the constructor or setVoBL must be a DoklFakBLImpl, and generateVoList needs it set
 * first. The result lists the queued code-list entries ahead of the documents.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.VoImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.service.w.impl.VybKlicBLImpl;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.VybKlic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class MzdyImporter extends VoImporter<DoklFak> {

    private static final Logger LOG = Logger.getLogger(MzdyImporter.class);

    /**
     * Typed view of the inherited voBl, kept in step with it by the constructor and setVoBL.
     */
    protected DoklFakBLImpl doklFakBL;

    /**
     * Leaves doklFakBL null; setVoBL must be called before generateVoList.
     */
    public MzdyImporter() {
        this(null);
    }

    public MzdyImporter(WSValueObjectBL<DoklFak> vobl) {
        super(vobl);
        // A BL of another class fails here with ClassCastException; null stays null.
        doklFakBL = (DoklFakBLImpl) vobl;
    }

    @Override
    public void setVoBL(WSValueObjectBL voBL) {
        super.setVoBL(voBL);
        // Reads voBl after super.setVoBL has stored the new value, so both fields refer to the
        // same BL.
        doklFakBL = (DoklFakBLImpl) voBl;
    }

    @Override
    public List<ImportSaver.ItemForPersister> generateVoList(Collection structures)
            throws WSDaoException, WSBusinessException {
        // A null or empty input yields null rather than an empty list.
        if (structures != null && !structures.isEmpty()) {
            errorList = new ArrayList<>();
            // Shared with the create helpers, which queue new code-list entries here for the rest
            // of this call.
            navazaneObjekty = new ArrayList<ImportSaver.ItemForPersister>();
            errorList.clear();
            List<ImportSaver.ItemForPersister> transientObjects = new ArrayList<ImportSaver.ItemForPersister>();
            fillCodeMap();
            for (Object object : structures) {
                // Any element that is not a List aborts the whole call with WSBusinessRTException,
                // even after earlier rows were built.
                if (object instanceof List) {

                    DoklFak doklad = doklFakBL.newVoInstance();
                    doklFakBL.initNewVoDefaults(doklad);

                    List list = (List) object;
                    // Rows with fewer than five cells are skipped without an error entry. The
                    // document created just above is then dropped.
                    if (list.size() < 5) {
                        continue;
                    }

                    // nastaveni typu dokladu
                    String kodTypuDokladu = (String) list.get(0);

                    TypDoklBLImpl typDoklBL = (TypDoklBLImpl) voBl.getVoBL(UctoFormConstants.ZAV_TYP_ID);
                    TypDokl typDokl = typDoklBL.findByCode(kodTypuDokladu);
                    if (typDokl == null) {
                        // Reached for every row whose type code is not found by findByCode. This
                        // includes codes already created for an earlier row, because those are
                        // only queued and not yet saved.
                        typDokl = createTypDokl(kodTypuDokladu, typDoklBL);
                    }
                    doklFakBL.fillDokladTypemDokladu(doklad, typDokl);

                    // nastaveni mzdy
                    String sumaString = (String) list.get(1);
                    // A non-numeric cell throws NumberFormatException and null throws
                    // NullPointerException. "1200.50" parses to 1200.5, while "1200,50" with a
                    // decimal comma fails.
                    double suma = Double.parseDouble(sumaString);
                    // The same parsed amount is written to both sumCelkem and sumOsv.
                    doklad.setSumCelkem(suma);
                    doklad.setSumOsv(suma);

                    // nastaveni strediska
                    String kodStrediska = (String) list.get(2);
                    StrediskoBLImpl strediskoBL = (StrediskoBLImpl) voBl.getVoBL(UctoFormConstants.CIS_STR_ID);
                    Stredisko stredisko = strediskoBL.findByCode(kodStrediska);
                    if (stredisko == null) {
                        stredisko = createStredisko(kodStrediska, strediskoBL);
                    }
                    doklad.setStredisko(stredisko);

                    // nastaveni vykonu
                    String kodVykonu = "VYKON-" + (String) list.get(3);
                    VybKlicBLImpl vybKlicBL = (VybKlicBLImpl) voBl.getVoBL(UctoFormConstants.CIS_VYBKLICE_ID);
                    VybKlic vybKlic = vybKlicBL.findByCode(kodVykonu);
                    if (vybKlic == null) {
                        vybKlic = createVybKlic(kodVykonu, vybKlicBL);
                    }
                    // A fresh document may have no key set yet, so one is created before adding.
                    if (doklad.getVybKlice() == null) {
                        doklad.setVybKlice(new HashSet<VybKlic>());
                    }
                    doklad.getVybKlice().add(vybKlic);

                    // nastaveni zakazky
                    String kodZakazky = (String) list.get(4);
                    ZakazkaBLImpl zakazkaBL = (ZakazkaBLImpl) voBl.getVoBL(UctoFormConstants.CIS_ZAK_ID);
                    Zakazka zakazka = zakazkaBL.findByCode(kodZakazky);
                    if (zakazka == null) {
                        zakazka = createZakazka(kodZakazky, zakazkaBL);
                    }
                    doklad.setZakazka(zakazka);

                    // nastaveni dalsich povinnych polozek
                    String cisDos = doklFakBL.getUctoProject().getNastaveni().getIc();

                    doklad.setCisDosle(cisDos != null ? cisDos : "000");
                    doklad.setVarSym(cisDos != null ? cisDos : "000");

                    //validace
                    Collection<WSValidationResultEvent> eventList = new ArrayList<WSValidationResultEvent>();
                    // The events are not inspected here. They travel inside the item, so an
                    // invalid document is still returned.
                    doklFakBL.validate(doklad, eventList);

                    ImportSaver.ItemForPersister item = new ImportSaver.ItemForPersister(doklad,
                            doklFakBL.getFormInfo().getId(), eventList);

                    transientObjects.add(item);
                } else {
                    throw new WSBusinessRTException("Do importeru mezd se plni spatna kolekce");
                }
            }
            // New code-list entries come first, ahead of the documents that refer to them.
            List<ImportSaver.ItemForPersister> result = new ArrayList<ImportSaver.ItemForPersister>();
            result.addAll(navazaneObjekty);
            result.addAll(transientObjects);
            return result;
        }
        return null;
    }

    /**
     * Metoda vytvori pro typ dokladu v parametru novy typ dokladu zadaneho
     * kodem, vyhleda rady a zaridi tuto radu pro nove vytvoreny typ
     */
    protected TypDokl createTypDokl(String kodTypuDokladu, TypDoklBLImpl typDoklBL) throws WSDaoException {
        // vytvari novy typ dokladu

        TypDokl typDokl = typDoklBL.newVoInstance();
        // The code is also used as the name, and the first rada read becomes radaVydej.
        typDoklBL.initNewVoDefaults(typDokl);
        typDokl.setKod(kodTypuDokladu);
        typDokl.setNazev(kodTypuDokladu);

        // hleda prvni radu pro typ dokladu ziskaneho z import souboru
        RadaBLImpl radaBl = (RadaBLImpl) voBl.getVoBL(UctoFormConstants.ZAV_RADY_ID);
        // Reads a single-row page starting at 0. If no rada exists, get(0) throws
        // IndexOutOfBoundsException.
        List<Rada> rady = radaBl.readPage(0, 1);
        Rada radaVydej = rady.get(0);
        typDokl.setRadaVydej(radaVydej);

        // When findIdenticalObject returns an object from the pending list, that instance replaces
        // the new one. Otherwise the new type is queued without validation events.
        TypDokl _typDokl = (TypDokl) findIdenticalObject(typDokl, navazaneObjekty, false);
        if (_typDokl != null) {
            typDokl = _typDokl;
        } else {
            ImportSaver.ItemForPersister item = new ImportSaver.ItemForPersister(typDokl, typDoklBL.getFormInfo().getId(), null);
            navazaneObjekty.add(item);
        }

        return typDokl;
    }

    /**
     * Builds a centre whose name equals its code, reusing a matching pending one or queuing the
     * new one.
     */
    protected Stredisko createStredisko(String kodStrediska, StrediskoBLImpl strediskoBL) throws WSDaoException {
        Stredisko stredisko = strediskoBL.newVoInstance();
        strediskoBL.initNewVoDefaults(stredisko);
        stredisko.setKod(kodStrediska);
        stredisko.setNazev(kodStrediska);
        Stredisko _stredisko = (Stredisko) findIdenticalObject(stredisko, navazaneObjekty, false);
        if (_stredisko != null) {
            stredisko = _stredisko;
        } else {
            ImportSaver.ItemForPersister item = new ImportSaver.ItemForPersister(stredisko, strediskoBL.getFormInfo().getId(), null);
            navazaneObjekty.add(item);
        }
        return stredisko;
    }

    /**
     * Same pattern as createStredisko, with vsbZav set to true on the new key.
     */
    protected VybKlic createVybKlic(String kodVybKlice, VybKlicBLImpl vybKlicBL) throws WSDaoException {
        VybKlic vybKlic = vybKlicBL.newVoInstance();
        vybKlicBL.initNewVoDefaults(vybKlic);
        vybKlic.setKod(kodVybKlice);
        vybKlic.setNazev(kodVybKlice);
        vybKlic.setVsbZav(true);

        VybKlic _vybKlic = (VybKlic) findIdenticalObject(vybKlic, navazaneObjekty, false);
        if (_vybKlic != null) {
            vybKlic = _vybKlic;
        } else {
            ImportSaver.ItemForPersister item = new ImportSaver.ItemForPersister(vybKlic, vybKlicBL.getFormInfo().getId(), null);
            navazaneObjekty.add(item);
        }
        return vybKlic;
    }

    /**
     * Same pattern as createStredisko for an order; code and name are equal.
     */
    protected Zakazka createZakazka(String kodZakazky, ZakazkaBLImpl zakazkaBL) throws WSDaoException {
        Zakazka zakazka = zakazkaBL.newVoInstance();
        zakazkaBL.initNewVoDefaults(zakazka);
        zakazka.setKod(kodZakazky);
        zakazka.setNazev(kodZakazky);

        Zakazka _zakazka = (Zakazka) findIdenticalObject(zakazka, navazaneObjekty, false);
        if (_zakazka != null) {
            zakazka = _zakazka;
        } else {
            ImportSaver.ItemForPersister item = new ImportSaver.ItemForPersister(zakazka, zakazkaBL.getFormInfo().getId(), null);
            navazaneObjekty.add(item);
        }
        return zakazka;
    }

}
