/*
 * A browse list of VAT lines (ClenDph) that adds a state filter combo when the project has more
 * than one VAT state. preInitComponents creates the combo, and postInitFiltersComboBoxes fills it
 * after the superclass setup. The selected state is the document's supported VAT state if
 * getStatFromDoklad finds one, otherwise the project's legislative state.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.adr.AdresarB;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.ClenDph;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClenDphB extends FilterPodleDatDphDokladuB<ClenDph> {

    private static final Logger LOG = LoggerFactory.getLogger(AdresarB.class);

    private WSComboBox statFilterCB;

    public ClenDphB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();

        Set<Stat> statyDph = getUctoProject().getStatyDph();
        if (statyDph.size() > 1) {    // pokud je pouze 1 stat, nema cenu zobrazovat combinbox
            String neomezenaStr = getLabelText("filterStatNeomezen");
            statFilterCB = addFilterComboBox("stat", neomezenaStr);
            statFilterCB.setToolTipText(getLabelText("filterStatDesc"));
            // Items are added by hand in postInitFiltersComboBoxes.
            statFilterCB.setAutoLoadingEnabled(false);
        }
    }

    @Override
    protected void postInitFiltersComboBoxes() {
        // statFilterCB is null when the project has one VAT state or none; in that case only the
        // superclass setup runs.
        if (statFilterCB != null) {
            Stat statLegislativa = getUctoProject().getNastaveniReadOnly().getStatLegislativa();

            Stat statLegDoklad = getStatFromDoklad();

            // A state taken from the document replaces the default and locks the combo.
            if (statLegDoklad != null) {
                statLegislativa = statLegDoklad;
                statFilterCB.setEnabled(false);
            }
            // Items are added and the selection is set only after the superclass finishes its own
            // combo setup.
            super.postInitFiltersComboBoxes();
            for (Stat stat : getUctoProject().getStatyDph()) {
                statFilterCB.addItem(stat);
            }
            statFilterCB.setSelectedItem(statLegislativa);
        } else {
            super.postInitFiltersComboBoxes();
        }
    }

    /**
     * Returns null when there is no document, the document has no VAT state, or its operation type
     * is a MOSS/OSS code. Otherwise it returns the project's supported VAT state for the document.
     */
    private Stat getStatFromDoklad() {
        Doklad doklad = getDoklad();
        Stat stat = null;
        if (doklad != null && doklad.getStatDph() != null) {
            if (TypUcOpBLImpl.isKodPlneniMossOrOss(doklad.getTypUcOp())) {
                stat = null;
            } else {
                stat = getUctoProject().getSupportedStatDph(doklad);
            }
        }
        return stat;
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();

    }

}
