/*
 * Accounting accessor for UcetOdpis that keeps the parent's defaults and then makes the zmena
 * property read-only.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.maj.UcetOdpis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Účetní přístupové funkce k účtu odpisů.
 */
public class UcetOdpisAccessor extends UctoAccessor<UcetOdpis> {
    private static final Logger LOG = LoggerFactory.getLogger(UcetOdpisAccessor.class);

    public UcetOdpisAccessor(UctoBLImpl<UcetOdpis> ucetOdpisUctoBL) {
        super(ucetOdpisUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Set after super.initDefaults so the parent's defaults cannot make zmena editable again.
        setEditable(false, "zmena");
    }
}
