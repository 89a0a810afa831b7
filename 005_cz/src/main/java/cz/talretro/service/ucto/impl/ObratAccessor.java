/*
 * Accessor for Obrat records that keeps field editability in step with the row's values.
 * ucetniObdobi is set non-editable in initDefaults, and each change of uzivNastav, obrMdBck or
 * obrDalBck reapplies the rules in refreshObratyAccessibility.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.Obrat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObratAccessor
    extends UctoAccessor<Obrat> {

    private static final Logger LOG = LoggerFactory.getLogger(ObratAccessor.class);

    public ObratAccessor(UctoBLImpl<Obrat> obrBL) {
        super(obrBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        setEditable(false, "ucetniObdobi");
    }

    public void propertyChangeUzivNastav(Obrat obr, WSPropertyState oldPropState, WSPropertyState newPropState) {
        refreshObratyAccessibility(obr);
    }

    public void propertyChangeObrDalBck(Obrat obr, WSPropertyState oldPropState, WSPropertyState newPropState) {
        refreshObratyAccessibility(obr);
    }

    public void propertyChangeObrMdBck(Obrat obr, WSPropertyState oldPropState, WSPropertyState newPropState) {
        refreshObratyAccessibility(obr);
    }

    /**
     * When obrMdBck and obrDalBck are both null, ucet, stredisko, cinnost and mena are editable
     * and uzivNastav is not; once either is set, this flips. obrMd and obrDal follow uzivNastav
     * alone. Example: obrMdBck 100 with uzivNastav true leaves only uzivNastav, obrMd and obrDal
     * editable.
     */
    private void refreshObratyAccessibility(Obrat obr) {
            boolean bEditBasic = obr.getObrMdBck() == null && obr.getObrDalBck() == null;
            setEditable(bEditBasic, "ucet", "stredisko", "cinnost", "mena");
            setEditable(!bEditBasic, "uzivNastav");
            setEditable(obr.isUzivNastav(), "obrMd", "obrDal");
    }
}
