/*
 * Base for modal, non-resizable dialogs that pick one month of an accounting period. The
 * constructor sets up the window, lets the subclass build its label and combo box through init(),
 * then adds the manage panel and localizes the label. A caller fills the combo box with
 * setUcetniObdobi, and after acceptance reads the choice through getRok and getMesic.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class VyberMesiceForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(VyberMesiceForm.class);

    public VyberMesiceForm(final WSGUIPanel gui, final WSFormPane ownerForm, final String titleCode, final String commentCode) {
        super(gui, ownerForm);
        init(titleCode, commentCode);
    }

    private void init(final String titleCode, final String commentCode) {
        // NE super.init()

        setTitle(getDialogText(titleCode));
        setModal(true);
        setResizable(false);
        setWindowType(DIALOG_WINDOW);
        // The subclass init() runs inside this constructor, before subclass field initializers
        // run. Subclass component fields must therefore have no initializers, or the initializers
        // would overwrite what init() created. init() also has to come before the add below,
        // because subclasses set their BorderLayout in it.
        init();

        add(createManagePanel(), BorderLayout.PAGE_END);

        localizeLabel(getMesicLB(), commentCode);
        getMesicCB().setMaximumRowCount(12);

    }

    protected abstract WSLabel getMesicLB();

    protected abstract WSComboBox getMesicCB();

    protected abstract void init();

    public void setUcetniObdobi(final UcetniObdobi ucetObd) {
        final Calendar odData = (Calendar) ucetObd.getPlatiOdData().clone();
        final Calendar doData = ucetObd.getPlatiDoData();

        // Starting on day 1 makes the loop count whole months. For a period from the 15th of
        // January to the 10th of March, starting on the 15th would stop after February, while
        // starting on the 1st also yields March.
        odData.set(Calendar.DAY_OF_MONTH, 1);

        final Calendar minuly = WSCalendarUtil.getActualCalendar();
        minuly.add(Calendar.MONTH, -1);
        final int minulyRok = minuly.get(Calendar.YEAR);
        final int minulyMesic = minuly.get(Calendar.MONTH);

        final List<MesicInfo> mesice = new ArrayList<MesicInfo>();
        MesicInfo select = null;

        while (!odData.after(doData)) {
            final int rok = odData.get(Calendar.YEAR);
            final int mesic = odData.get(Calendar.MONTH);
            final MesicInfo info = new MesicInfo(rok, mesic);
            mesice.add(info);
            if (minulyRok == rok && minulyMesic == mesic) {
                select = info;
            }
            odData.add(Calendar.MONTH, 1);
        }

        getMesicCB().setData(mesice);
        // The month before the current one is preselected if it falls inside the period; otherwise
        // the first month is. An empty period leaves mesice empty, and get(0) then throws
        // IndexOutOfBoundsException.
        getMesicCB().setSelectedItem(select != null ? select : mesice.get(0));
    }

    @Override
    protected void accept() {
        if (getMesicCB().getSelectedItem() == null) {
            return;
        }

        super.accept();

    }

    public int getRok() {
        return ((MesicInfo) getMesicCB().getSelectedItem()).getRok();
    }

    public int getMesic() {
        return ((MesicInfo) getMesicCB().getSelectedItem()).getMesic() + 1;// +1 jelikoz java mesice cisluje od 0
    }

    private class MesicInfo {

        private int rok;
        private int mesic;

        public MesicInfo(final int rok, final int mesic) {
            this.rok = rok;
            this.mesic = mesic;
        }

        @Override
        public String toString() {
            String vysl = getBundle().getMonthsUpperCase()[mesic];
            vysl += " " + rok;
            return vysl;
        }

        public int getRok() {
            return rok;
        }

        public int getMesic() {
            return mesic;
        }

    }
}
