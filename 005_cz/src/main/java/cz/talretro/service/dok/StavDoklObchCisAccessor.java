/*
 * Accessor for StavDoklObchCis that, after the inherited id-change handling, sets whether
 * stavUzivK is editable.
 */
package cz.talretro.service.dok;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.dok.StavDoklObchCis;

public class StavDoklObchCisAccessor extends UctoAccessor<StavDoklObchCis> {

    public StavDoklObchCisAccessor(WSValueObjectBL<StavDoklObchCis> voBL) {
        super(voBL);
    }

    @Override
    public void propertyChangeId(StavDoklObchCis cis) {
        super.propertyChangeId(cis);

        // Editability of stavUzivK follows the business object's isPropertyChangePossible answer
        // for the record's current stavUzivK value, checked after super has run.
        setEditable(getVoBL().isPropertyChangePossible(cis, "stavUzivK", cis.getStavUzivK()), "stavUzivK");

    }

}
