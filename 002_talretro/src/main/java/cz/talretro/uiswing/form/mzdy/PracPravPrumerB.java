/*
 * Form for PracPravPrumer records built on MzdyFormB, whose only addition is its filters.
 * preInitComponents calls the superclass step and then initFilters, which adds a year filter and
 * two combo filters, skupOsob and stredisko. Each combo filter has a localized title for the
 * unrestricted choice.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.mzdy.PracPravPrumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář pracovně právních průměrů.
 */
public class PracPravPrumerB extends MzdyFormB<PracPravPrumer>
{
    private static final Logger LOG =
        LoggerFactory.getLogger(PracPravPrumerB.class);

    public PracPravPrumerB(WSFormInfo formInfo, WSGUIPanel gui,
        WSFormPane ownerForm)
    {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents()
    {
        super.preInitComponents();
        // Filters are added after the superclass step has run.
        initFilters();
    }

        protected void initFilters()
    {
        createRokFilterCB("rok", "pracPravPrumerB.rok");

        String skupOsobNeomezenaTitle =
            getLabelText("filterSkupOsobNeomezena");
        WSComboBox skupOsobCB =
            addFilterComboBox("skupOsob", skupOsobNeomezenaTitle);
        // Each combo shows up to 15 rows before it scrolls, and the stredisko filter is set the
        // same way.
        skupOsobCB.setMaximumRowCount(15);

        String strediskoNeomezenoTitle =
            getLabelText("vsechnaStrediska");
        WSComboBox strediskoCB =
            addFilterComboBox("stredisko", strediskoNeomezenoTitle);
        strediskoCB.setMaximumRowCount(15);
    }
}
