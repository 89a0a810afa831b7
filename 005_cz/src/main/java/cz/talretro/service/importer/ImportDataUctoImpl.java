package cz.talretro.service.importer;

import cz.talretro.dao.CiselnikDao;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportData;
import cz.talretro.service.WSCiselnikBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.CenikUzelHelper;
import cz.talretro.vo.w.VazUzel;
import cz.talretro.vo.w.VybKlic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Import data that adds VybKlic lookups by code and by id, a loaded flag for them, a price helper,
 * and pending VazUzel links.
 */
public class ImportDataUctoImpl extends ImportData {
    private final Map<String,VybKlic> vyberoveKliceByKod = new HashMap<>();
    private final Map<Integer,VybKlic> vyberoveKliceById = new HashMap<>();
    /**
     * The flag says whether both maps are filled. clear() resets it, so the keys get loaded again.
     */
    private boolean vyberoveKliceNacteny = false;
    private CenikUzelHelper cenikUzelHelper;
    private List<VazUzel> neulozeneVazUzly;

    /**
     * Returns the live map, so callers fill it directly.
     */
    public Map<String,VybKlic> vyberoveKliceByKod() {
        return vyberoveKliceByKod;
    }
    public Map<Integer,VybKlic> vyberoveKliceById() {
        return vyberoveKliceById;
    }
    
    public boolean isVyberoveKliceNacteny() {
        return vyberoveKliceNacteny;
    }
    public void setVyberoveKliceNacteny(boolean vyberoveKliceNacteny) {
        this.vyberoveKliceNacteny = vyberoveKliceNacteny;
    }
    
    @Override
    public void clear() {
        super.clear();
        vyberoveKliceByKod.clear();
        vyberoveKliceById.clear();
        vyberoveKliceNacteny = false;
        // The list exists only after getNeulozeneVazUzly has been called. It is emptied rather
        // than dropped, so references already handed out stay valid.
        if (neulozeneVazUzly != null) {
            neulozeneVazUzly.clear();
        }
    }
    
    /**
     * Vraci helper pro zpracovani cen.
     */
    CenikUzelHelper getCenikUzelHelper() {
        return cenikUzelHelper;
    }
    
    /**
     * Nastavi helper pro zpracovani cen.
     * 
     * @param cenikUzelHelper helper pro zpracovani cen
     */
    void setCenikUzelHelper(CenikUzelHelper cenikUzelHelper) {
        this.cenikUzelHelper = cenikUzelHelper;
    }

    /**
     * Neulozene vazby na uzel; seznam se vytvori pri prvnim pristupu.
     * 
     * @return list instanci VazUzel
     */
    public List<VazUzel> getNeulozeneVazUzly() {
        if (neulozeneVazUzly == null) {
            neulozeneVazUzly = new ArrayList<>();
        }
        return neulozeneVazUzly;
    }
    
    /**
     * Nacte vsechny kody polozek objektu ci ciselniku.
     * 
     * @param voBl objekt ci ciselnik, jehoz kody se nactou
     * @param kody kody, do kterych se nactene kody pridaji
     * @throws WSDaoException v pripade chyby pri cteni dat
     */
	@Override
    protected void readAllCodes(WSValueObjectBLImpl voBl, Kody kody) throws WSDaoException {
        // Code lists read every code through CiselnikDao.selectAllKody. All other objects use the
        // inherited reading.
        if (voBl instanceof WSCiselnikBL) {
            final CiselnikDao cd = new CiselnikDao(voBl.getDao());
            List<String> allCodes = cd.selectAllKody();
            kody.getKody().addAll(allCodes);
        } else {
            super.readAllCodes(voBl, kody);
        }
    }

}
