package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.w.EInvoicing;

/**
 * Klient smí měnit jen vlastnosti z {@link EInvoicingBLImpl#CLIENT_WRITABLE_PROPERTIES},
 * a to jen dokud je stav integrace neznámý.
 */
public class EInvoicingAccessor extends UctoAccessor<EInvoicing> {

    public EInvoicingAccessor( WSValueObjectBL<EInvoicing> voBL ) {
        super( voBL );
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Properties outside CLIENT_WRITABLE_PROPERTIES stay locked. propertyChangeStatusK only
        // toggles the writable ones.
        for (String property : getVoBL().getAllProperties()) {
            if (!EInvoicingBLImpl.CLIENT_WRITABLE_PROPERTIES.contains( property )) {
                setEditable( false, property );
            }
        }
    }

    public void propertyChangeStatusK( EInvoicing eInvoicing, WSPropertyState oldPropState, WSPropertyState newPropState ) {
        // Zapisovatelné vlastnosti jsou editovatelné jen při neznámém stavu integrace.
        boolean editable = "integrationStatus.unknown".equals( eInvoicing.getStatusK() );
        // Any status other than integrationStatus.unknown, including null, locks them.
        for (String property : EInvoicingBLImpl.CLIENT_WRITABLE_PROPERTIES) {
            setEditable( editable, property );
        }
    }

}
