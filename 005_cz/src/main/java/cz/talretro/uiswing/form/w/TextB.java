/*
 * List form based on UctoFormB whose only added behaviour is preselecting two table filters.
 * setVsbPropsForDefaultFilter sends one value to the filterModulPouziti group and one to
 * filterMistoPouziti. For each, selectVsbPropFilterItem looks up the group in the table
 * controller's filter, makes the value its default item, and selects the returned item in that
 * filter's combo box when there is one. The pre- and post-init hooks only delegate to the
 * superclass.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* Formulář pro zobrazení a správu seznamu textů.
*/
public class TextB extends UctoFormB {
    private static final Logger LOG = LoggerFactory.getLogger(TextB.class);

    public TextB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }

    /**
     * The module filter is set before the place filter, and each call fetches the table filter
     * from the controller again.
     */
    public void setVsbPropsForDefaultFilter(String vsbModulProp, String vsbMistoProp) {
       selectVsbPropFilterItem("filterModulPouziti", vsbModulProp);
       selectVsbPropFilterItem("filterMistoPouziti", vsbMistoProp);
    }

    private void selectVsbPropFilterItem(String filterName, String vsbProp) {
        WSTableFilter tfilter = getTableBController().getTableFilter();
        WSFilterGroup fgroup = tfilter.getFilterGroups().get(filterName);
        // makes the item the group's default and selects it in the combo box, if shown
        WSFilterObject fo = fgroup.setDefaultItem(vsbProp);
        WSComboBox cb = tfilter.getFilterComboBox(filterName);
        // When the filter has no combo box, only the group's default item changes and nothing is
        // selected on screen.
        if (cb != null) cb.setSelectedItem(fo);
    }

}
