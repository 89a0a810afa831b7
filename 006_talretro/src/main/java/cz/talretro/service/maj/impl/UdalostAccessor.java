/*
 * Controls which fields of an asset event form are enabled or editable, based on the event's type,
 * its zmena flag, its asset and the project's accounting setting. Fixed read-only fields are set
 * once in initDefaults. The propertyChange methods run when the matching property changes and
 * recompute the dependent field states. A change of event type refreshes every group through the
 * private setDataAAccess methods, which ask UdalostBLImpl to classify the event.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.maj.Udalost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UdalostAccessor extends UctoAccessor<Udalost> {
    
    private static final Logger LOG = LoggerFactory.getLogger(UdalostAccessor.class);

    public UdalostAccessor(UctoBLImpl<Udalost> udalostUctoBL) {
        super(udalostUctoBL);
    }
    
    @Override
    protected void initDefaults() {
        super.initDefaults();
        setEnabled(false, "dphDalUcet");
        setEditable(false, "modul");
        setEditable(false, "kod");
        setEditable(false, "sumDphDanove");
        setEditable(false, "majetek");
    }
    
    
    /**
     * Turning zmena on enables both VAT amounts whatever the event type, unlike
     * setDataAAccessZustCena, which also requires a disposal type.
     */
    public void propertyChangeZmena(Udalost vo) {
        setEnabled(vo.isZmena(), "sumDph");
        setEnabled(vo.isZmena(), "sumDphDanove");
    }
    public void propertyChangeUcetni(Udalost vo) {
        setDataAAccessUcty(vo);
    }
    
    /**
     * A type change affects every dependent group, so all five refreshes run.
     */
    public void propertyChangeTypUdalostiK(Udalost vo) {
        setDataAAccessUcty(vo);
        setDataAAccessZustCena(vo);
        setDataAAccessZmenaDobyOdpisu(vo);  
        setDataAAccessOstatni(vo);
        setDataAAccessUcetni(vo);
    }
    
    private void setDataAAccessUcetni(Udalost vo) {
        setEnabled(getUdalostBL().isJeUcetniEditovatelne(vo), "ucetni");
    }
    
    /**
     * Account fields are enabled only when three things hold: the event type allows them, the
     * asset's type depreciates, and the project keeps accounts. For example, a commissioning event
     * on a depreciating asset in an accounting project enables all four accounts, while a
     * user-defined event type enables only the base accounts.
     */
    private void setDataAAccessUcty(Udalost udalost) {
        final boolean enableByTypUdalostiZkl;
        final boolean enableByTypUdalostiDph;
        final boolean enabledZkl;
        final boolean enabledDph;
        final boolean enableByTypMajetku;
        
        
        enableByTypUdalostiZkl = getUdalostBL().isUdalostZarazeni(udalost) || 
                            		getUdalostBL().isUdalostVyrazeni(udalost) ||
                            		getUdalostBL().isUdalostTechZhodnoceni(udalost) || 
                            		getUdalostBL().isUdalostZmenaHodnoty(udalost) || 
                            		WSValidationUtil.equals("typUdal.rozdilCenyAZustatku", udalost.getTypUdalostiK()) ||
                            		WSValidationUtil.equals("typUdal.uzivatelska", udalost.getTypUdalostiK()) ||
                            		getUdalostBL().maZmenaVstupniCenyDostupneUcty(udalost);
        
        enableByTypUdalostiDph = getUdalostBL().isUdalostZarazeni(udalost) || 
                                getUdalostBL().isUdalostVyrazeni(udalost) || getUdalostBL().isUdalostTechZhodnoceni(udalost);
        
        
        // An event with no asset yet gets all account fields disabled.
        enableByTypMajetku = udalost.getMajetek() != null ? udalost.getMajetek().getTypMajetku().isJeOdpis() : false;
        
        enabledZkl = enableByTypUdalostiZkl && enableByTypMajetku && getUctoProject().isUcto();
        enabledDph = enableByTypUdalostiDph && enableByTypMajetku && getUctoProject().isUcto();
        
        setEnabled(enabledZkl, "zklMdUcet");
        setEnabled(enabledZkl, "zklDalUcet");
        setEnabled(enabledDph, "dphMdUcet");
        setEnabled(enabledDph, "dphDalUcet");
        
    }
    
    /**
     * zmena is enabled only for full or partial disposal. The VAT amounts also need zmena set, so
     * a full disposal with zmena false enables zmena but keeps sumDph disabled.
     */
    private void setDataAAccessZustCena(Udalost udalost) {
        boolean enabled = false;
        if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.uplVyr")
                        || WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.casVyr")) {
            enabled = true;
        }
        
        setEnabled(enabled && udalost.isZmena(), "sumDph");
        setEnabled(enabled && udalost.isZmena(), "sumDphDanove");
        
        setEnabled(enabled, "zmena");
    }
    
    
    /**
     * Only partial disposal, technical improvement and a change of depreciation period allow
     * changing the depreciation period.
     */
    private void setDataAAccessZmenaDobyOdpisu(Udalost udalost) {
        boolean enabled = false;
        
        if (WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.casVyr")
                || WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.techZhod")
                || WSValidationUtil.equals(udalost.getTypUdalostiK(), "typUdal.zmenDob")) {
            enabled = true;
        }        
        
        setEnabled(enabled, "zmenaDobyOdpis");
    }
    
    
    /**
     * Interruption, start and depreciation-period-change events disable cost center, base amount
     * and order. Every other type enables them.
     */
    private void setDataAAccessOstatni(Udalost udalost) {
        boolean enabled = true;
        UdalostBLImpl udalostBLImpl = getUdalostBL();
        
        if (udalostBLImpl.isUdalostPreruseni(udalost) 
                        || udalostBLImpl.isUdalostZahajeni(udalost)
                        || "typUdal.zmenDob".equals(udalost.getTypUdalostiK())) {
            enabled = false;
        }
        
        setEnabled(enabled, "stredisko");
        setEnabled(enabled, "sumZkl");
        setEnabled(enabled, "zakazka");
    }
    
    
    /**
     * Casts the BL this accessor was created with, so the accessor must be built with a
     * UdalostBLImpl.
     */
    private UdalostBLImpl getUdalostBL() {
        return (UdalostBLImpl) getVoBL();
    }
}
