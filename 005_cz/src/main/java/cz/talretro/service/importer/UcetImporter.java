/*
 * Imports Ucet accounts with the inherited importer, adding one step after validation. An account
 * with no stdUcet gets the synthetic account that UcetBLImpl finds for the account's own kod.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.VoImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.vo.ucto.Ucet;

import java.util.Collection;

/**
 * Potomek VoImporter objektu typu {@link Ucet}.
 *
 */
public class UcetImporter extends VoImporter<Ucet> {

    @Override
    protected void postValidate(Ucet object,
                                Collection<WSValidationResultEvent> eventList)
            throws WSBusinessException {
        // The inherited checks run first, so the stdUcet filled in below comes after them.
        super.postValidate(object, eventList);
        if (object.getStdUcet() == null) {
            UcetBLImpl ucetBL = (UcetBLImpl) voBl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
            object.setStdUcet(ucetBL.findSyntetickyUcetByAnalUcet(object.getKod()));
        }
    }
}
