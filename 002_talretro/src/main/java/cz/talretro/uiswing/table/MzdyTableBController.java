/*
 * Table controller for payroll tables that replaces the parent's report chooser and mail helper
 * with payroll versions. It also builds the extended toolbar without the find action. Both
 * constructors only pass their arguments on to the parent.
 */
package cz.talretro.uiswing.table;

import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.MailUiUtil;
import cz.talretro.uiswing.util.MzdyMailUiUtil;
import cz.talretro.vo.WSValueObject;

public class MzdyTableBController<T extends WSValueObject> extends UctoTableBController<T> {

    public MzdyTableBController(WSFormPane parentForm, WSTableConstants.TableType tableType) {
        super(parentForm, tableType);
    }

    public MzdyTableBController(WSFormPane ownerForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
        super(ownerForm, tm, tableType);
    }

    /**
     * Builds the chooser from this controller's business object, GUI panel and parent form, and
     * hands itself over as the owning controller.
     */
    protected WSReportChooser createReportPane() {
        return new MzdyReportChooser<>(getVoBL(), getGui(), getParentForm(), this);
    }

    protected MailUiUtil createMailUtil() {
        // The parent form is cast to WSForm, so a parent of any other type fails here with
        // ClassCastException.
        return new MzdyMailUiUtil((WSForm) getParentForm());
    }

    @Override
    protected WSToolBar createExtendedToolBar(int toolBarId) {
        // Clears only the FIND_ACTION bit and keeps every other bit, so the parent toolbar is built
        // without that flag.
        toolBarId = toolBarId & (~WSTableConstants.FIND_ACTION);
        return super.createExtendedToolBar(toolBarId);
    }
}
