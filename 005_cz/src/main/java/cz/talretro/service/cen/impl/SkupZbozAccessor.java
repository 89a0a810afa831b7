/*
 * Drives the goods-group form's field enablement from project capabilities and from the values the
 * user edits. initDefaults must run first, because it reads the two capability flags once and
 * every handler depends on them. Until then both flags hold Java's default false, so every handler
 * returns without effect. Each propertyChange handler reads one changed value and passes a derived
 * flag to setEnabled for the fields that depend on it.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.SkupZboz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accessor formuláře pro správu skupin zboží
 */
public class SkupZbozAccessor extends UctoAccessor<SkupZboz> {

    private static final Logger LOG = LoggerFactory.getLogger(SkupZbozAccessor.class);

    /** Indikuje, zdali je podporováno rozšířené nastavení ceníku */
    boolean bCenotvorba;

    /** Indikuje, zdali je podporována minimální marže */
    boolean bMinimalniMarze;

    public SkupZbozAccessor(UctoBLImpl<SkupZboz> udaBL) {
        super(udaBL);
    }

    @Override
    protected void initDefaults() {
        // The superclass defaults are applied before the flags are read. When extended pricing is
        // unsupported, the minimal-margin fields keep whatever enablement the superclass left
        // them.
        super.initDefaults();
        bCenotvorba = getUctoProject().isRozsirenyCenikSupported();
        bMinimalniMarze = getUctoProject().isMinimalniMarzeSupported();
        if(bCenotvorba) {
            setEnabled(bMinimalniMarze, "hlidatMinMarzi");
            setEnabled(bMinimalniMarze, "minMarze");
            setEnabled(bMinimalniMarze, "typVypoctuHlidatMinK");

        }
    }

    /**
     * Guarded only by the minimal-margin flag, not by bCenotvorba. Unticking hlidatMinMarzi
     * disables minMarze and typVypoctuHlidatMinK, and ticking it enables them again.
     */
    public void propertyChangeHlidatMinMarzi(SkupZboz skupZboz) {
        if(bMinimalniMarze) {
            boolean enabled = skupZboz.isHlidatMinMarzi();
            setEnabled(enabled, new String[]{
                    "minMarze",
                    "typVypoctuHlidatMinK"
            });
        }
    }

    public void propertyChangeTypCenyVychoziK(SkupZboz skupZboz) {
        if(!bCenotvorba) {
            return;
        }
        String cenaVychoziK = skupZboz.getTypCenyVychoziK();
        // Enabled only for the two listed base price types. Any other value, including null,
        // disables typVypCenyK and procZakl. Calling equals on the literal keeps a null value from
        // throwing.
        boolean enabled = "typCenyVychozi.nakCena".equals(cenaVychoziK) || "typCenyVychozi.zaklCena".equals(cenaVychoziK);
        setEnabled(enabled, new String[]{
                "typVypCenyK",
                "procZakl"
        });
    }

    public void propertyChangeTypCenyVychozi25K(SkupZboz skupZboz) {
        if(!bCenotvorba) {
            return;
        }
        String cenaVychozi25K = skupZboz.getTypCenyVychozi25K();
        boolean enabled = "typCenyVychozi.nakCena".equals(cenaVychozi25K) || "typCenyVychozi.zaklCena".equals(cenaVychozi25K);
        // The 2–5 quantity tiers use the same rule as the basic price. Any other base type
        // disables the tier calculation type and all four quantity limits together.
        setEnabled(enabled, "typVypCeny25K");
        setEnabled(enabled, new String[]{
                "limMnoz2",
                "limMnoz3",
                "limMnoz4",
                "limMnoz5"
        });
    }

    public void propertyChangeLimMnoz2(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) {
        if(!bCenotvorba) {
            return;
        }
        // A zero limit disables the matching percentage. For example, limMnoz2 = 10 enables
        // procento2, and setting it back to 0 disables it. The three handlers below follow the
        // same rule for tiers 3–5.
        boolean enabled = (newPropState.doubleValue() != 0);
        setEnabled(enabled, "procento2");
    }

    public void propertyChangeLimMnoz3(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) {
        if(!bCenotvorba) {
            return;
        }
        boolean enabled = (newPropState.doubleValue() != 0);
        setEnabled(enabled, "procento3");
    }

    public void propertyChangeLimMnoz4(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) {
        if(!bCenotvorba) {
            return;
        }
        boolean enabled = (newPropState.doubleValue() != 0);
        setEnabled(enabled, "procento4");
    }

    public void propertyChangeLimMnoz5(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) {
        if(!bCenotvorba) {
            return;
        }
        boolean enabled = (newPropState.doubleValue() != 0);
        setEnabled(enabled, "procento5");
    }

}
