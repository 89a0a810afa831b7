/*
 * Runs the VAT rate list form on top of UctoFormB<SazbaDph>. It reloads the table after rows are
 * deleted. When the filter combos are ready, it preselects the state filter. That state is the
 * legislation state from the project settings, or the document's VAT state when the owner is a
 * DokladEB whose document has one. In that case the combo is also disabled.
 */
package cz.talretro.uiswing.form.nast;

import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.nast.SazbaDph;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro formulář sazeb DPH.
 */
public class SazbaDphB extends UctoFormB<SazbaDph> {

    private static final Logger LOG = LoggerFactory.getLogger(SazbaDphB.class);

    public SazbaDphB(WSFormInfo formInfo, WSGUIPanel gui,
                        WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();

        // Only DELETE events trigger refreshData(); inserts and updates are ignored.
        getTableBController().getTableModel().addTableModelListener(
            new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                switch (e.getType()) {
                    case TableModelEvent.DELETE :
                        // Po smazání řádků se tabulka sazeb DPH obnoví.
                        getTableBController().refreshData();
                        break;
                    default :
                        break;
                }

            }

        });
    }

    /**
     * Doplní i preselect statu DPH dle statu legislativy.
     */
    @Override
    protected void postInitFiltersComboBoxes() {
        // The superclass must build the filter combos first, because the preselection looks them
        // up.
        super.postInitFiltersComboBoxes();
        preSelectFilterForStat();
    }

    private void preSelectFilterForStat() {
        // Pokud je vlastníkem dokladová forma a doklad má vyplněný stát DPH,
        // nastaví se filtr na tento stát a nelze jej měnit. Jinak se
        // předvybere stát legislativy.

        Stat stat = getUctoProject().getNastaveniReadOnly()
            .getStatLegislativa();
        // The combo stays editable unless a document supplies the state.
        boolean bEnabled = true;

        // The document's VAT state wins only when the owner is a document form whose document is
        // not null and has a VAT state set.
        if (getOwnerForm() instanceof DokladEB) {
            DokladEB dokladEB = (DokladEB) getOwnerForm();
            Doklad doklad = (Doklad) dokladEB.getVo();
            if (doklad != null && doklad.getStatDph() != null) {
                stat = doklad.getStatDph();
                bEnabled = false;
            }
        }

        WSTableFilter tfilter = getTableBController().getTableFilter();
        WSFilterGroup<Stat> fgroup = tfilter.getFilterGroups().get("stat");
        // If there is no "stat" filter group, or the state is not among its items, fo is null and
        // the combo is left unchanged.
        WSFilterObject<Stat> fo = ((fgroup != null) ? fgroup.getItemByValue(stat)
            : null);

        if (fo != null) {
            WSComboBox statCB = tfilter.getFilterComboBox(fgroup);
            statCB.setSelectedItem(fo);
            // A state taken from the document locks the combo, while the legislation state stays
            // changeable.
            statCB.setEnabled(bEnabled);
        }
    }

}
