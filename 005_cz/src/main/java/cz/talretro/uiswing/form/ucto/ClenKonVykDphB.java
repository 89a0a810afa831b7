/*
 * Adds a DPH-state filter combo to the ClenKonVykDph browse panel, but only when the project has
 * more than one DPH state. preInitComponents creates the combo, and postInitFiltersComboBoxes
 * fills it with the project's states. When the owning form is a DokladEB or TypDoklEB whose record
 * has a DPH state, that state is added if absent, preselected and the combo is disabled.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.form.dok.TypDoklEB;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.ClenKonVykDph;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClenKonVykDphB extends FilterPodleDatDphDokladuB<ClenKonVykDph>
{
    private static final Logger LOG = LoggerFactory.getLogger(ClenKonVykDphB.class);

    private WSComboBox statFilterCB;

    public ClenKonVykDphB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm)
    {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents()
    {
        super.preInitComponents();

        // filtr pro statDph
        Set<Stat> statyDph = getUctoProject().getStatyDph();

        // With one or no DPH state, statFilterCB stays null and postInitFiltersComboBoxes takes
        // its else branch.
        if (statyDph.size() > 1)
        { // pouze pokud existuje více než jeden státDph

            // label filtru
            String neomezenaStr = getLabelText("filterStatNeomezen");

            // combo box stát
            statFilterCB = addFilterComboBox("stat", neomezenaStr);
            statFilterCB.setToolTipText(getLabelText("filterStatDesc"));
            // Auto-loading is off because the items are added by hand in
            // postInitFiltersComboBoxes.
            statFilterCB.setAutoLoadingEnabled(false);
        }
    }

    @Override
    protected void postInitFiltersComboBoxes()
    {
        if (statFilterCB != null)
        {
            Stat statLegislativa = null;

            if (getOwnerForm() instanceof DokladEB)
            {
                DokladEB dokladEB = (DokladEB) getOwnerForm();
                Doklad doklad = (Doklad) dokladEB.getVo();

                if (doklad != null && doklad.getStatDph() != null)
                {
                    try
                    {
                        // If the lookup throws, the error is logged and statLegislativa stays
                        // null, yet the combo is still disabled below.
                        statLegislativa = getUctoProject().getEffectiveStatDph(doklad);
                    } catch (WSDaoException ex)
                    {
                        LOG.error(ex.getMessage(), ex);
                    }
                    statFilterCB.setEnabled(false);
                }
            }
            // This is a separate if, not else-if, so a match here would override a value set by
            // the DokladEB branch.
            if (getOwnerForm() instanceof TypDoklEB)
            {
                TypDoklEB typDoklEB = (TypDoklEB) getOwnerForm();
                TypDokl typDokl = typDoklEB.getVo();

                if (typDokl != null && typDokl.getStatDph() != null)
                {
                    statLegislativa = typDokl.getStatDph();
                    statFilterCB.setEnabled(false);
                }
            }

            // The superclass runs before the states are appended, so the states follow whatever
            // items it puts in the combo.
            super.postInitFiltersComboBoxes();

            for (Stat stat : getUctoProject().getStatyDph())
            {
                statFilterCB.addItem(stat);
            }

            // pokud statDph neexistuje v comboBoxu, pridej ho
            boolean contains = false;
            List<Object> items = statFilterCB.getAllItems();
            for (Object item : items)
            {
                // When statLegislativa is null, equals is always false, but the null guard below
                // prevents adding or selecting null.
                if (item.equals(statLegislativa))
                {
                    contains = true;
                    break;
                }
            }

            if (!contains && statLegislativa != null) { statFilterCB.addItem(statLegislativa);}

            if (statLegislativa != null) { statFilterCB.setSelectedItem(statLegislativa); }
        }
        else
        {
            super.postInitFiltersComboBoxes();
        }
    }
}
