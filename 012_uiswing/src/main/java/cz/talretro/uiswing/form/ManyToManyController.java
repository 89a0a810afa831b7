package cz.talretro.uiswing.form;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kontroler pro nastaveni vztahu mnoho ku vice.
 *
 */
public class ManyToManyController<T extends WSValueObject> {

    private static final Logger LOG = LoggerFactory.getLogger(ManyToManyController.class);
    private WSFormE owner;
    private int formId;
    private String collectionName;
    private WSFormEB ownerEB;
    private WSTableBController tbc;
    private WSList list;
    private ChooserType chooserType;

    public enum ChooserType {

        /** zobrazit oknem se seznamem (tabulkou) */
        TableChooser,
        /** zobrazit oknem s vicenasobnym vyberem */
        ListChooser;
    }

    /**
     * Defaults to the table chooser, so the tbc-based constructor below is used.
     */
    public ManyToManyController(WSFormEB owner, int formId, String collectionName, WSTableBController tbc) {
        this(owner, formId, collectionName, tbc, ChooserType.TableChooser);
    }

    /**
     * The owner must be a WSFormEB because bindSubTable is called on it after a change. initTbc
     * runs last because it reads formId, collectionName and tbc.
     */
    public ManyToManyController(WSFormEB owner, int formId, String collectionName, WSTableBController tbc, ChooserType chooserType) {
        this(owner, formId, collectionName);
        this.tbc = tbc;
        this.ownerEB = owner;
        this.chooserType = chooserType;
        initTbc();
    }

    /**
     * List-based variant. There is no tbc, so ownerEB stays null, and only the list is rebound
     * after a change.
     */
    public ManyToManyController(WSFormE owner, int formId, String collectionName, WSList list, ChooserType chooserType) {
        this(owner, formId, collectionName);
        this.list = list;
        this.chooserType = chooserType;
    }

    /**
     * chooserType stays null here, so createAktualizaceAction (and registerAktualizujAction) would
     * throw a NullPointerException when switching on it.
     */
    public ManyToManyController(WSFormE owner, int formId, String collectionName) {
        this.owner = owner;
        this.formId = formId;
        this.collectionName = collectionName;
    }

    private void initTbc() {
        WSValueObjectBL voBL = owner.getServise().getVoBL(formId);
        tbc.setVoBL(voBL);
        tbc.getBinding().setCollectionName(collectionName);
        tbc.enableTableSorter();
        // v editacnich formularich nastavim default toolbary
        final int toolBarMask = 131075;
        tbc.setToolBarId(toolBarMask);
        tbc.needRefresh();
        addButtonToTbcToolbar();
    }

    /**
     * Pridam tlacitko do rozsireneho tbc toolbaru, ktere by nam komponenta (list) takhle nenabidla.
     */
    private void addButtonToTbcToolbar() { //Zjednodusit tuhle metodu - zakokrtit nove tlacitko primo do WSTBC
        // vytvorime novy toolbar v pravde jen abychom pouzili jeho addButton
        WSToolBar newTool = new WSToolBar();
        newTool.setRollover(true);
        newTool.addLargeButton(createAktualizaceAction());

        // a tlacitka, co pouzili pridame do originalniho tool baru
        // TODO dodelat nejak lepe
        JToolBar origTool = tbc.getToolBar();
        // Index 1 places the helper toolbar, with its single large button, right after the first
        // item of the existing tbc toolbar.
        origTool.add(newTool, 1); // pridame za prvni polozku
    }

    public void registerAktualizujAction(WSButton button) {
        button.setText(owner.getLabelText("pridat"));
        // TODO doplnit ikonu
        final Action addAction = createAktualizaceAction();
        if (addAction != null) {
            button.addActionListener(addAction);
        }
    }

    public void registerOdeberAction(WSButton button) {
        button.setText(owner.getLabelText("odebrat"));
        // TODO doplnit ikonu
        final Action removeAction = createOdeberAction();
        if (removeAction != null) {
            button.addActionListener(removeAction);
        }
    }

    /**
     * Only for a list-backed controller. The Delete key, while the list has focus, is mapped
     * through the shared key "pressed DELETE" to the remove action.
     */
    public void registerOdeberQuickAction() {
        if (list == null) {
            throw new UnsupportedOperationException();
        }

        final Action removeAction = createOdeberAction();
        if (removeAction != null) {
            // vlozime kombinaci kalvesu k nasemu listu
            InputMap inputMap = list.getInputMap(JComponent.WHEN_FOCUSED);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "pressed DELETE");
            // a co se ma stat pri stisku klavesy
            ActionMap actionMap = list.getActionMap();
            actionMap.put("pressed DELETE", removeAction);
        }
    }

    public Action createAktualizaceAction() {
        // Each constant is handled, so the default branch is reached by no current value. A null
        // chooserType fails before it.
        switch (chooserType) {
            case TableChooser:
                return createAktualizaceByTbcAction();
            case ListChooser:
                return createAktualizaceByListChooserAction();
            default:
                throw new IllegalStateException();
        }
    }

    public Action createAktualizaceByTbcAction() {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(owner, this);
                aktualizujByTbc();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "aktualizujManyToMany", true);
        return action;
    }

    /**
     *
     * @return true pokud dosly k nejake zmene
     */
    public boolean aktualizujByTbc() {
        WSValueObject masterVo = owner.getVo();
        // Without a master object there is no collection to edit.
        if (masterVo == null) {
            return false;
        }

        // hned na zacatku ulozim, protoze dale se budou hledat objekty podle id a ty nemusi byt u novych ulozeny
        if (owner != null && !owner.saveVoIfNeeded()) {
            return false;
        }

        // nactemde si kolekci voBL a predpoklad je, ze je typoveho Set<T>
        @SuppressWarnings(value = "unchecked")
        Set<T> colVos = (Set<T>) masterVo.getValue(collectionName);

        // zjistime primarni klice praveho spojovaciho osobu s danou stranou
        Set<Integer> setPks = new HashSet<Integer>();
        // The current ids are handed to the chooser so already linked objects start checked.
        for (WSValueObject colVo : colVos) {
            setPks.add(colVo.getId());
        }

        // zobrazim kolekci zvolenych objektu - zmena muze byt jak na oznaceni aktualniho domu, tak i na samotnem tootu objektu
        List<T> selectedVos = showChoosingForm(setPks);
        // zmena:
        if (selectedVos != null) {
            // synchronizuju stav voBL s objekty, ktery jsou vybrane pro aktualni objekt

            if (synchronizeSet(colVos, selectedVos)) { //efektivne nastavi collection VO na novou (jako SQL delete + insert, tedy vysledek stejny jako z buttonu, kdyz proste vsechny znova priradi)
                // Marking the master dirty lets its save pick up the changed collection.
                masterVo.setDirty(true);

                // povedu prezentacni model ze svou praci, ze by u nej mohlo dojit ke zmene
                // spolu s ukladaci strategi
                if (tbc != null) {
                    // ownerEB is assigned only in the tbc constructor, so a non-null tbc implies
                    // it is set.
                    ownerEB.bindSubTable(tbc, masterVo);
                }
                // pripadne updatnu list
                if (list != null) {
                    owner.rebindList(collectionName);
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Returns null if the form could not be created, was cancelled, or the lookup failed. Returns
     * an empty list if the form was accepted with nothing checked.
     */
    public List<T> showChoosingForm(Collection<Integer> selVoIds) {
        final WSFormB formB = createChoosingForm(formId, owner, selVoIds);
        if (formB == null) {
            return null;
        }
        try {
            formB.showForm();
            if (!formB.isAccepted()) {
                return null;
            }
            // ziskam oznacene objekty vybraneho formulare
            int[] selectedIds = formB.getTableBController().getTableChecker().getSelectedUnorderedKeys();
            List<T> selectedVos = new ArrayList<T>();
            if (selectedIds.length > 0) {
                // zman pomoci FC pro danou tridu vytahnu jeji servisu
                WSValueObjectBL<T> ownerVoBL = owner.getServise().getVoBL(formId);

                selectedVos = ownerVoBL.findByPks(selectedIds, false);
            }
            return selectedVos;
        } catch (WSDaoException ex) {
            LOG.error("Could not find VOs by primary keys.", ex);
            owner.interrupt(ex);
            return null;
        } finally {
            // Disposed on every path, including the early returns and the DAO failure.
            formB.dispose();
        }
    }

    /**
     * Returns null after showing an error if access is denied or loading fails. Closing the window
     * only hides it, so showChoosingForm can still read isAccepted and the checked keys, and it
     * disposes the form itself.
     */
    public WSFormB createChoosingForm(int formId, WSFormE owner, Collection<Integer> selVoIds) {
        try {
            WSFormB<T> formB = WSFormFactory.createBrowserForm(formId, owner, true, false);
            formB.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            formB.setChoiceMode(WSFormB.ChoiceMode.CheckerChooser);
            formB.setTitle(formB.getLabelText("manyToMany.vyberteTitle") + formB.getTitle());
            // vlastnosti okna a prislusnosti k zobrazovanemu VO
            WSTableBController ftbc = formB.getTableBController();
            ftbc.selectFirst();
            // predeselectuju vsechny objekty co uz si vybral
            if (selVoIds != null && selVoIds.size() > 0) {

                List selVos = formB.getVoBL().findByPks(selVoIds, false);
                ftbc.getTableChecker().getCheckerTableModel().setSelectedVos(selVos);
                // The table is refreshed so the pre-checked rows show their state.
                ftbc.getTableChecker().getCheckerTableModel().fireTableDataChanged();
            }
            return formB;
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
        } catch (WSDaoException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Synchronizuje seznam (set).
     *
     * @param oldSet stare objekty
     * @param newCollection nove objekty
     * @return true pokud nastala zmena v datech
     */
    private boolean synchronizeSet(Set<T> oldSet, Collection<T> newCollection) {
        // zruseni nayabinazanych
        boolean bZmenaOut = oldSet.retainAll(newCollection);

        // pridame nove
        boolean bZmenaIn = oldSet.addAll(newCollection);

        // navratova hodnota
        return bZmenaOut || bZmenaIn;
    }

    public Action createAktualizaceByListChooserAction() {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(owner, this);
                aktualizujByListChooser();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "aktualizujManyToMany", true);
        return action;
    }

    /**
     * Same flow as aktualizujByTbc, with the same save-first rule, but it offers every item of the
     * form in a two-list chooser and reports nothing back.
     */
    public void aktualizujByListChooser()
     {
        WSValueObject masterVo = owner.getVo();
        if (masterVo == null) {
            return;
        }
        if (owner != null && !owner.saveVoIfNeeded()) {
            return;
        }

        // zman pomoci FC pro danou tridu vytahnu jeji servisu
        WSValueObjectBL<T> ownerVoBL = owner.getServise().getVoBL(formId);
        // nactemde si kolekci voBL a predpoklad je, ze je typoveho Set<T>
        @SuppressWarnings(value = "unchecked")
        Set<T> oldVosSet = (Set<T>) masterVo.getValue(collectionName);

        // zobrazim kolekci zvolenych objektu - zmena muze byt jak na oznaceni aktualniho domu, tak i na samotnem tootu objektu
        try {
            List<T> allItems = ownerVoBL.readAll();

            WSListChooserForm<T> form = WSListChooserForm.showChooserForm(owner.getGui(), owner, owner.getDialogText("chooserOsob"),
                    allItems, oldVosSet, owner.getLabelText("listChooserFormDostHodnoty"), owner.getLabelText("listChooserFormVybHodnoty"));
            // Cancelling leaves the collection untouched.
            if (!form.isAccepted()) {
                return;
            }
            // navrati zvolene vs
            List<T> newSelVosList = form.getSelectedItemsAsList();

            // synchronizuju stav voBL s objekty, ktere jsou vybrane pro aktualni objekt
            if (!synchronizeSet(oldVosSet, newSelVosList)) {
                // If the selection equals the current set, the master is not marked dirty and
                // nothing is rebound.
                return;
            }

            masterVo.setDirty(true);

            // povedu prezentacni model ze svou praci, ze by u nej mohlo dojit ke zmene
            // spolu s ukladaci strategi
            if (tbc != null) {
                ownerEB.bindSubTable(tbc, masterVo);
            }
            // pripadne updatnu list
            if (list != null) {
                owner.rebindList(collectionName);
            }

        } catch (WSDaoException ex) {
            LOG.error("Could not read all items", ex);
            // A failed read stops the update before any change to the collection.
            owner.interrupt(ex);
        }
    }

    public Action createOdeberAction() {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(owner, this);
                odeberVybrany();
            }
        };
        return action;
    }

    public void odeberVybrany() {
        // Removal is supported only for a list-backed controller.
        if (list == null) {
            // TODO pro tbc logika asi bude jina
            throw new UnsupportedOperationException();
        }
        WSValueObject masterVo = owner.getVo();
        if (masterVo == null) {
            return;
        }

        WSValueObject deletedVo = (WSValueObject) list.getSelectedValue();
        // With nothing selected, the user gets a warning and the collection is left as it is.
        if (deletedVo == null) {
            String msg = owner.getMessage("manyToManyCtrl.OdeberVyberObjekt",
                    "Nejprve musíte zvolit objekt, který se má odebrat.");
            WSHlaseni.showWarning(msg);
            return;
        }
        // nactemde si kolekci voBL a predpoklad je, ze je typoveho Set<T>
        @SuppressWarnings(value = "unchecked")
        Set<T> colVos = (Set<T>) masterVo.getValue(collectionName);

        // zkusime odstranit hodnotu ze seznamu
        if (colVos.remove(deletedVo)) {
            // zprava hlavniho objektu
            masterVo.setDirty(true);
            // refresh seznamu
            if (list != null) {
                owner.rebindList(collectionName);
            }
        }
    }

}
