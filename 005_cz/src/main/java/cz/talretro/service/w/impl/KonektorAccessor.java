/*
 * Field-editability rules for Konektor forms: frekvenceK is read-only by default, and callers
 * switch the password, login and price-list sync type, or the address, on and off as groups.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Konektor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KonektorAccessor  extends UctoAccessor<Konektor> {

    private static final Logger LOG = LoggerFactory.getLogger(KonektorAccessor.class);
    
    public KonektorAccessor(UctoBLImpl<Konektor> konektorUctoBL) {
        super(konektorUctoBL);
    }
    
    
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // The base defaults are applied first, and then the frequency field is locked.
        setEditable(false, "frekvenceK");
    }
    
    public void setTypSynchHesloLogin(boolean enabled) {
        setEditable(enabled, "typSynchCenikK", "heslo", "login");
    }
    
    public void setAdresa(boolean enabled) { 
        setEditable(enabled, "adresa");
    }
}
