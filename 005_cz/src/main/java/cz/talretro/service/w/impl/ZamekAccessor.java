/*
 * Property accessor for Zamek records: after the inherited defaults it makes zamekK editable and
 * hides and disables modulLea.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Zamek;

public class ZamekAccessor extends UctoAccessor<Zamek> {
    public ZamekAccessor(UctoBLImpl<Zamek> zamekUctoBL) {
        super(zamekUctoBL);
    }

    @Override
    protected void initDefaults() {
        // The inherited defaults are applied first, so the settings after it override them.
        super.initDefaults();
        getPropertyAccessibity("zamekK").setEditable(true, 0);
        setVisible(false, "modulLea");
        setEnabled(false, "modulLea");
    }
}
