/*
 * Sets which OsCert fields a form may edit or enable. initDefaults applies fixed read-only rules,
 * and propertyChangeId re-evaluates the EET unit field for the given certificate.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.OsCert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UctoAccessor pro OsCert.
 *
 * Nastavuje přednastavené editability některých polí.
 */
public class OsCertAccessor extends UctoAccessor<OsCert>{

    private static final Logger LOG = LoggerFactory.getLogger(OsCertAccessor.class);

    public OsCertAccessor(UctoBLImpl<OsCert> osCertUctoBL) {
        super(osCertUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // typCertK is read-only on every form.
        setEditable(false, "typCertK");
        //z důvodů certifikátů pro EET
        if(getVoBL().getFormInfo().getId()==1042){
            for (String property : getVoBL().getAllProperties()) {
                if(!OsCertBLImpl.EET_CLIENT_WRITABLE_PROPERTIES.contains(property)){
                    setEditable(false, property);
                }
            }
        }
    }

    @Override
    public void propertyChangeId(OsCert osCert){
        super.propertyChangeId(osCert);
        // A null purpose, or any purpose other than EET, disables eetEvidJednotka.
        boolean ucelEet="ucelCertK.eet".equals(osCert.getUcelCertK());
        setEnabled(ucelEet, "eetEvidJednotka");
    }

}
