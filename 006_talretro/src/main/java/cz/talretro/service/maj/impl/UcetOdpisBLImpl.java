/*
 * Builds and stores accounting depreciation records for assets, on top of the generic depreciation
 * logic inherited from OdpisBLImpl. The overrides supply the depreciation-specific pieces: how to
 * load a record, which generator produces the monthly schedule, which set on the asset holds the
 * records, and the two property names. generujJedenUcetniOdpis builds one unsaved record from an
 * asset and the amounts given, and updateDatUcto changes posting dates in bulk through the DAO
 * inside a transaction.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.maj.UcetOdpisDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.maj.impl.odpisy.IOdpisyGen;
import cz.talretro.service.maj.impl.ucetOdpisy.UcetOdpisyAdapter;
import cz.talretro.service.maj.impl.ucetOdpisy.UcetOdpisyGenMesicni;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.UcetOdpis;

import java.util.Calendar;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UcetOdpisBLImpl extends OdpisBLImpl<UcetOdpis> {

    private static final Logger LOG = LoggerFactory.getLogger(UcetOdpisBLImpl.class);
    
    private static final Class<UcetOdpis> VO_CLAZZ = UcetOdpis.class;

    public UcetOdpisBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UcetOdpisAccessor createAccessor() {
        return new UcetOdpisAccessor(this);
    }

    @Override
    protected UcetOdpis findOdpisZDB(int pk) throws WSDaoException {
        // Loads the record through its own BL instance from WSBLFactory instead of this one, and
        // the finally block closes that instance even when findByPk throws.
        UcetOdpisBLImpl ucetOdpisBL = null;
        try {
            ucetOdpisBL = (UcetOdpisBLImpl) WSBLFactory.createBL(UctoFormConstants.MAJ_UCETODPISY_ID, this.getProject());
            return ucetOdpisBL.findByPk(pk);
        } finally {
            if (ucetOdpisBL != null) {
                ucetOdpisBL.close();
            }
        }
    }

    @Override
    protected String getChybaPriUlozeni() {
        // Localized error text from the message key, with the given Czech text as the fallback
        // when the key cannot be resolved.
        return getMessage("danOdpisPrepocitatUcetOdpisyChyba", "Nepodařilo se přepočítat daňové odpisy.");
    }
    
    @Override
    public IOdpisyGen getOdpisGenerator(Majetek majetek) {
        // Each call builds a new monthly generator for the asset, with a fresh adapter and the
        // accounting-period BL so it can look up periods.
        final UcetniObdobiBLImpl ucetniObdobiBLImpl = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        return new UcetOdpisyGenMesicni(majetek, new UcetOdpisyAdapter(), ucetniObdobiBLImpl);
    }

    @Override
    public Set<UcetOdpis> getOdpisy(Majetek majetek) {
        return majetek.getUcetniOdpisy();
    }
    
    /**
     * Builds the record only and does not save it. datVyst must not be null because it is cloned
     * without a check, while a null datUcto is allowed. Cost center, order and both accounts are
     * copied from the asset.
     */
    public UcetOdpis generujJedenUcetniOdpis(Majetek majetek, Calendar datVyst, Calendar datUcto, String poznam, int stariMaj, double sumZkl, double zustPoOdp) throws WSDaoLocalizedException {
        UcetOdpis ucetOdpis = new UcetOdpis();
        initNewVoDefaults(ucetOdpis);
        // The dates are cloned so that later changes to the caller's Calendar objects cannot alter
        // the record.
        if (datUcto != null) {
            ucetOdpis.setDatUcto((Calendar) datUcto.clone());
        } else {
            ucetOdpis.setDatUcto(null);
        }
        ucetOdpis.setDatVyst((Calendar) datVyst.clone());
        // The record code is derived from the issue date, so datVyst decides which period the
        // depreciation belongs to.
        ucetOdpis.setKod(WSCalendarUtil.getKodFromCalendar(datVyst));
        ucetOdpis.setMajetek(majetek);
        ucetOdpis.setPoznam(poznam);
        ucetOdpis.setStredisko(majetek.getStredisko());
        ucetOdpis.setSumZkl(sumZkl);
        ucetOdpis.setUcetni(true);
        ucetOdpis.setZmena(false);
        ucetOdpis.setZakazka(majetek.getZakazka());
        // The debit side takes the asset's depreciation account and the credit side takes its
        // adjustment account.
        ucetOdpis.setZklMdUcet(majetek.getOdpisovyUcet());
        ucetOdpis.setZklDalUcet(majetek.getOpravnyUcet());
        ucetOdpis.setZamek(false);
        ucetOdpis.setZustPoOdp(zustPoOdp);
        
        return ucetOdpis;
    }
    
    @Override
    protected String getPropertyNameSumZkl() {
        return "sumZkl";
    }
    @Override
    protected String getPropertyNameDatVyst() {
        return "datVyst";
    }    
    
    @Override
    public int updateDatUcto(final Calendar odData, final Calendar doData, final WSFilters.WSFilter filter)
            throws WSDaoException {
        // Runs the bulk update as a transaction task and returns the int reported by
        // UcetOdpisDao.updateDatUcto for the date range and filter.
        return doTask(new WSTransactionTask<Integer>() {
            @Override
            public Integer execute() throws WSDaoException {
                UcetOdpisDao dao = new UcetOdpisDao(UcetOdpisBLImpl.this.getDao());
                return dao.updateDatUcto(odData, doData, filter);
            }           
        });        
    }
    
}
