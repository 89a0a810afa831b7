/*
 * Runs a two-step dialog that links a master record to records chosen from another form. init
 * loads the link types for the master's business object. On every type change it reloads the
 * selectable source forms and refreshes the default description and note. Leaving the first page
 * requires a source form and builds a browser form for it on the second page. accept() takes the
 * checked or selected rows from that browser and creates the links; secFormB and
 * lastPopis/lastPoznam carry state between these steps.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.VazbaBLImpl;
import cz.talretro.service.w.impl.VazbaTypBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.w.VazbaTyp;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VytvorVazbuWizard extends WSWizardForm {

    private final static Logger LOG = LoggerFactory.getLogger(VytvorVazbuWizard.class);
    /**
     * Master business object. Both the link-type and link business objects are looked up through
     * it, and it is passed on when links are created.
     */
    private WSValueObjectBLImpl masterBL;
    private int masterVoId;
    private VytvorVazbuPane vytvorPane;
    /**
     * Browser form on the second page. It is null until next() first succeeds on page one, and
     * accept() reads it, so accept relies on that step having run.
     */
    private WSFormB secFormB = null;
    /**
     * The description and note text the wizard itself last put into the areas, used to tell
     * whether the user has edited them since.
     */
    private String lastPopis, lastPoznam;

    public VytvorVazbuWizard() {
        this(null, null, "Title", null, -1);
    }

    public VytvorVazbuWizard(WSFormPane ownerForm, WSValueObjectBLImpl masterBL, int masterVoId) {
        this(ownerForm.getGui(), ownerForm, ownerForm.getDialogText("vazbaVytvorWizard"), masterBL, masterVoId);
    }

    /**
     * Fields are assigned before init because init reads masterBL to load the link types.
     */
    public VytvorVazbuWizard(WSGUIPanel gui, WSFormPane owner, String title, WSValueObjectBLImpl masterBL, int masterVoId) {
        super(gui, owner, title);
        this.masterBL = masterBL;
        this.masterVoId = masterVoId;
        init();
    }

    private void init() {
        vytvorPane = new VytvorVazbuPane(this);
        putPanels(vytvorPane.getPanels());
        showImage();
        setResizable(true);
        // The minimum is a copy of the preferred size at this moment, so the dialog can be
        // enlarged but not shrunk below its initial layout.
        setMinimumSize((Dimension) getPreferredSize().clone());

        // Storing the starting texts lets the first valueChangeTypVazby call treat them as
        // untouched and replace them.
        lastPopis = vytvorPane.popisTA.getText();
        lastPoznam = vytvorPane.poznamTA.getText();

        try {
            // Automatic loading is off and the data is set directly, so the combo offers the types
            // findTypyForForm returns for this master. It starts with nothing selected, and the
            // user may clear the choice again later.
            vytvorPane.typVazbyCVB.setAutoLoadingEnabled(false);
            vytvorPane.typVazbyCVB.setFormId(UctoFormConstants.VAZBA_TYP_ID);
            vytvorPane.typVazbyCVB.setData(getVazbaTypBl().findTypyForForm(masterBL));
            vytvorPane.typVazbyCVB.getVOBox().setClearSelectedItemEnabled(true);
            vytvorPane.typVazbyCVB.getVOBox().setSelectedItem(null);

            vytvorPane.typVazbyCVB.getVOBox().addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    valueChangeTypVazby();
                }
            });

            // Called once by hand because the empty selection was set before the listener existed,
            // so the source-form combo and the texts are filled for that state here.
            valueChangeTypVazby();
        } catch (WSDaoException ex) {
            interrupt(ex);
        }
    }

    /**
     * Scans all items and selects each VazbaTyp whose id matches; with no match the selection
     * stays as it was.
     */
    public void preselectTypVazby(int idTypVazby) {
        for (Object obj : vytvorPane.typVazbyCVB.getVOBox().getAllItems()) {
            if (obj instanceof VazbaTyp && ((VazbaTyp) obj).getId() == idTypVazby) {
                vytvorPane.typVazbyCVB.getVOBox().setSelectedItem(obj);
            }
        }
    }

    /**
     * Reloads the source forms for the selected type, which may be null. It replaces each text
     * only if that text is blank or still equals what the wizard last wrote. For example,
     * switching from type A (description X, untouched) to type B (Y) shows Y, but a user-typed Z
     * is kept. With no type selected, the new default text is an empty string.
     */
    private void valueChangeTypVazby() {
        vytvorPane.beanKeyCB.setData(getVazbaTypBl().getAvailableBeanKeys(getSelectedTypVazby(), masterBL));

        if (WSValidationUtil.isBlank(vytvorPane.popisTA.getText()) || WSValidationUtil.equals(lastPopis, vytvorPane.popisTA.getText())) {
            lastPopis = getSelectedTypVazby() != null ? getSelectedTypVazby().getPopis() : "";
            vytvorPane.popisTA.setText(lastPopis);
        }

        if (WSValidationUtil.isBlank(vytvorPane.poznamTA.getText()) || WSValidationUtil.equals(lastPoznam, vytvorPane.poznamTA.getText())) {
            lastPoznam = getSelectedTypVazby() != null ? getSelectedTypVazby().getPoznam() : "";
            vytvorPane.poznamTA.setText(lastPoznam);
        }
    }

    private VazbaTyp getSelectedTypVazby() {
        return (VazbaTyp) (vytvorPane.typVazbyCVB.getVOBox().getSelectedItem());
    }

    private WSFormInfoBeanKey getSelectedSecBeanKey() {
        return (WSFormInfoBeanKey) vytvorPane.beanKeyCB.getSelectedItem();
    }

    private VazbaTypBLImpl getVazbaTypBl() {
        return (VazbaTypBLImpl) masterBL.getVoBL(UctoFormConstants.VAZBA_TYP_ID);
    }

    private VazbaBLImpl getVazbaBl() {
        return (VazbaBLImpl) masterBL.getVoBL(UctoFormConstants.VAZBA_ID);
    }

    @Override
    public void next() {
        // Only leaving the first page is checked; on other pages control goes straight to
        // super.next().
        if (getAktPanel() == 0) {
            WSFormInfoBeanKey beanKey = getSelectedSecBeanKey();
            if (beanKey == null) {
                String msg = getMessage("vazbaWizard.neniFormular", "Musíte nejprve zvolit formulář, z něhož se mají vybírat záznamy pro navázání.");
                WSHlaseni.showWarning(this, msg);
                return;
            }

            try {
                // The old browser is removed and disposed before a new one is made, so going back
                // and choosing another form leaves a single browser in panel2.
                if (secFormB != null) {
                    vytvorPane.panel2.remove(secFormB);
                    secFormB.dispose();
                }
                secFormB = createBPane(beanKey);

                vytvorPane.panel2.add(secFormB, java.awt.BorderLayout.CENTER);

            } catch (WSAccessDeniedException ex) {
                WSHlaseni.showWarning(this, ex.getLocalizedMessage());
                return;
            }
        }

        super.next();
    }

    /**
     * Builds the browser for the chosen form without its toolbar and with the table checker on, so
     * several rows can be ticked for linking.
     */
    private WSFormB createBPane(WSFormInfoBeanKey beanKey) throws WSAccessDeniedException {
        WSFormB formB = WSFormFactory.createBrowserForm(beanKey.getFormInfo().getId());
        formB.setToolBar(null);
        WSTableBController tbc = formB.getTableBController();
        tbc.enableTableChecker();
        return formB;
    }

    @Override
    protected void accept() {
        // Ticked rows take precedence; with none ticked, the single selected row is used, and -1
        // means no row at all. For example, three ticks give three ids, while no ticks with row 42
        // selected give {42}.
        int ids[] = secFormB.getTableBController().getTableChecker().getSelectedUnorderedKeys();
        if (ids == null || ids.length == 0) {
            int id = secFormB.getTableBController().getSelectedRowVoId();
            if (id == -1) {
                String msg = getMessage("vazbaWizard.neniZaznam", "Je třeba zvolit jeden nebo více záznamů pro navázání.");
                WSHlaseni.showWarning(this, msg);
                return;
            }
            ids = new int[]{id};
        }

        String popis = vytvorPane.popisTA.getText();
        String poznam = vytvorPane.poznamTA.getText();

        // On either exception an error is shown and the method returns, so the dialog stays open;
        // super.accept() runs only after the links were created.
        try {
            getVazbaBl().createVazby(masterBL, masterVoId, getSelectedTypVazby(), getSelectedSecBeanKey().getFormInfo().getId(), ids, popis, poznam);

        } catch (WSDaoException ex) {
            String msg = getMessage("vazbaWizard.chybaVytvareni", "Vytváření vazeb se nezdařilo.");
            WSHlaseni.showError(this, msg, ex);
            return;
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(this, ex.getMessage(), ex);
            return;
        }

        super.accept();
    }

    @Override
    public void dispose() {
        // Also releases the browser form, which exists only once next() has got past the first
        // page.
        if (secFormB != null) {
            secFormB.dispose();
        }
        super.dispose();
    }
}
