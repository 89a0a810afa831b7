/*
 * Reacts to edits on a price-level record by turning dependent form fields on or off through the
 * base accessor's setEnabled. Validity dates follow the temporary flag, the calculation fields
 * follow the chosen base price, and each quantity limit unlocks its matching percentage.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.CenHlad;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenHladAccessor extends UctoAccessor<CenHlad> {

    private static final Logger LOG = LoggerFactory.getLogger(CenHladAccessor.class);

    public CenHladAccessor(UctoBLImpl<CenHlad> cenHladUctoBL) {
        super(cenHladUctoBL);
    }

    public void propertyChangeDocasnost(CenHlad cenHlad){
        // A null record counts as not temporary, so both validity dates are disabled.
        boolean bDocasnost = cenHlad != null && cenHlad.isDocasnost();
        setEnabled(bDocasnost, new String[]{"platiOdData", "platiDoData"});
    }


    public void propertyChangeTypCenyVychoziK(CenHlad cenHlad) {
        String cenaVychoziK = cenHlad.getTypCenyVychoziK();
        // Only the purchase-price and base-price codes enable typVypCenyK and procZakl; null or
        // any other code disables both.
        boolean enabled = "typCenyVychozi.nakCena".equals(cenaVychoziK)
                || "typCenyVychozi.zaklCena".equals(cenaVychoziK);
        setEnabled(enabled, "typVypCenyK");
        setEnabled(enabled, "procZakl");
    }

    public void propertyChangeTypCenyVychozi25K(CenHlad cenHlad) {
        String cenaVychoziK = cenHlad.getTypCenyVychozi25K();
        // Same rule for the tiered prices, which also switch all four limits limMnoz2 to limMnoz5
        // together.
        boolean enabled = "typCenyVychozi.nakCena".equals(cenaVychoziK)
                || "typCenyVychozi.zaklCena".equals(cenaVychoziK);
        setEnabled(enabled, "typVypCeny25K");
        setEnabled(enabled, new String[]{
            "limMnoz2",
            "limMnoz3",
            "limMnoz4",
            "limMnoz5",
        });
    }


    public void propertyChangeLimMnoz2(CenHlad cenHlad, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
        // A limit of 0 disables procento2; any non-zero value, negative included, enables it.
        boolean enabled = newPropertyState.doubleValue() != 0;
       setEnabled(enabled, "procento2");
    }

    public void propertyChangeLimMnoz3(CenHlad cenHlad, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
        boolean enabled = newPropertyState.doubleValue() != 0;
        setEnabled(enabled, "procento3");
    }

    public void propertyChangeLimMnoz4(CenHlad cenHlad, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
        boolean enabled = newPropertyState.doubleValue() != 0;
        setEnabled(enabled, "procento4");
    }

    public void propertyChangeLimMnoz5(CenHlad cenHlad, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
        boolean enabled = newPropertyState.doubleValue() != 0;
        setEnabled(enabled, "procento5");
    }


}
