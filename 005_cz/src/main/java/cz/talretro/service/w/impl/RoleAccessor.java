package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Role;

import java.util.Set;

/**
 * Controls which Role fields can be edited or enabled in the form.
 */
public class RoleAccessor extends UctoAccessor<Role> {

    public RoleAccessor(UctoBLImpl<Role> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // standardRole is never editable.
        setEditable(false, "standardRole");
    }

    public void propertyChangeStandard(Role role) {
        // pristupK je editovatelny jen pro non-standard role
        boolean bPristupKEditable = ((role != null) && !role.isStandard());
        setEnabled(bPristupKEditable, "pristupK");
    }

    @Override
    public void propertyChangeId(Role vo) {
        super.propertyChangeId(vo);
        Set<String> properties = getVoBL().getAllProperties();
        // otecRole and standardRole are taken out of the bulk rule because they follow their own
        // rules, set below and in initDefaults.
        properties.add("pristPrava");
        properties.remove("standardRole");
        properties.remove("otecRole");
        // ostatni vlastnosti lze editovat jen je-li vyplnena nadrazena role
        setEditable((vo.getOtecRole() != null), properties.toArray(new String[0]));
        // nadrazenou roli lze nastavit jen pri vytvareni role
        setEditable(!vo.isPersistent(), "otecRole");
    }
}
