/*
 * Controller for year-bound code lists (RokCiselnik) opened from a document form; it limits
 * entries by the document's VAT date as well as by the filter date. getDoklad finds the document
 * according to the type of the owner form. The table controller reads it whenever a business layer
 * is set and passes the date to RokCiselnikBLImpl before delegating.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.form.dok.PolDoklE;
import cz.talretro.uiswing.form.dok.RozuctovaniDokladuForm;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.util.Calendar;

/**
 * Třída zajišťuje filtraci hledání v číselníku
 * {@link cz.talretro.vo.RokCiselnik RokCiselnik} nejen podle data
 * filtru, ale i podle data DPH dokladu.
 * @param <T> třída odvozená od {@link cz.talretro.vo.RokCiselnik RokCiselnik}
 */
public class FilterPodleDatDphDokladuB<T extends RokCiselnik> extends UctoFormB<T> {

    public FilterPodleDatDphDokladuB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Doklad z vlastnického formuláře, podle kterého se filtruje.
     * @return doklad nebo null
     */
    public Doklad getDoklad() {
        Doklad doklad = null;
        // The three checks are independent, and a later match overrides an earlier one. If no
        // owner type matches, the result is null.
        if (this.getOwnerForm() instanceof DokladEB) {
            DokladEB dokladEB = (DokladEB) this.getOwnerForm();
            doklad = (Doklad) dokladEB.getVo();
        }
        // The check goes through Object so it compiles even though the declared owner type is
        // unrelated to RozuctovaniDokladuForm.
        if ((Object) this.getOwnerForm() instanceof RozuctovaniDokladuForm) {
            RozuctovaniDokladuForm dokladEB = (RozuctovaniDokladuForm) (Object) this.getOwnerForm();
            doklad = dokladEB.getDoklad();
        }
        if (this.getOwnerForm() instanceof PolDoklE) {
            PolDoklE polDoklE = (PolDoklE) this.getOwnerForm();

            // For an item form, the document is the item's parent.
            doklad = ((PolDokl)polDoklE.getVo()).getDoklad();
        }
        return doklad;

    }

    @Override
    protected WSTableBController<RokCiselnik> createDefaultTableBController(WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new WSTableBController<RokCiselnik>(this, tableModel, tableType) {

            @Override
            public void setVoBL(WSValueObjectBL<RokCiselnik> voBL) {
                // Assumes the business layer is a RokCiselnikBLImpl. Without a document a null
                // date is passed, and the filter is set before super.setVoBL so it applies from
                // the start.
                RokCiselnikBLImpl rokCiselnikBL = (RokCiselnikBLImpl) voBL;
                Doklad doklad = getDoklad();
                Calendar duzpUcto = (doklad != null) ? doklad.getDatumDokladuProDph() : null;
                rokCiselnikBL.putFilterPlatnostiPodleRoku(duzpUcto);
                super.setVoBL(voBL);
            }
        };
    }

}
