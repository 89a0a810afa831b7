/*
 * A Swing browse form for VyrobniCislo records that runs in one of two modes, chosen by whether
 * the form id is 7025. In other forms it adds a vydano filter and a sklad filter, plus an openDokl
 * toolbar combo button. That button's menu is rebuilt from the selected row's linked Doklad
 * references each time refreshActions runs, and its entries open those documents through DokladEB.
 * In form 7025 it enables a table checker and listens for scanner events, so a scanned code
 * matching a loaded row's kod adds that row to the checked set. In that mode accept collects the
 * checked ids, or the active row, and rejects a wrong count when vynutPocet is set. Callers read
 * the ids through getSelectedVyrobniCislaIds after accept.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableChecker;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.skl.VyrobniCisloHlav;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the scanner listener, but it is registered as one only in form 7025, in
 * postInitComponents.
 */
public class VyrobniCisloB
        extends UctoFormB<VyrobniCislo>
        implements WSScannerEventListener {

    private static final Logger LOG = LoggerFactory.getLogger(VyrobniCisloB.class);

    /**
     * Null in form 7025 because initFilters skips it, which is why refreshOrReloadData checks it
     * for null.
     */
    private WSComboBox vydanoCB;
    /**
     * Null in form 7025; getSelectedSklad then returns null, which findNevydaneVyrobniCisla
     * receives as its sklad argument.
     */
    private WSComboBox skladCB;
    /**
     * Set only by accept in form 7025. It stays null in other forms, and it stays an empty array
     * when nothing is checked and there is no active row.
     */
    private int[] selectedVyrobniCislaIds;
    /**
     * When false, accept allows any number of selected ids, and pocetVyrobnichCisel is ignored.
     */
    private boolean vynutPocet;
    private int pocetVyrobnichCisel = 0;
    private Action copyCodeAction;
    /**
     * The six open actions are created together by initDokladActions; getOpenDokladActions uses
     * this field's null state as the flag for all six.
     */
    private Action openDoklFakPrijemAction;
    private Action openDoklFakVydejAction;
    private Action openDoklIntPrijemAction;
    private Action openDoklIntVydejAction;
    private Action openDoklSkladPrijemAction;
    private Action openDoklSkladVydejAction;

    public VyrobniCisloB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
        // Filters are created before the components are built, and only outside form 7025.
        initFilters();
    }

    private void initFilters() {
        // In form 7025 neither combo box exists, so both vydanoCB and skladCB stay null.
        if (7025 != getFormInfo().getId()) {
            createFilterVydano();
            createFilterSklad();
        }
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // Runs after super.postInitComponents so that the table controller whose checker is
        // enabled already exists.
        if (getFormInfo().getId() == 7025) {
            getTableBController().enableTableChecker();
            addScannerEventListener(this);
        }
    }

    private void createFilterSklad() {
        // The selected item of this combo is later read as a Bsp by getSelectedSklad; any non-Bsp
        // item, such as the unrestricted label, counts as no sklad.
        skladCB = addFilterComboBox(
                "sklad",
                getLabelText("filterSkladNeomezen"));
    }

    /**
     * Adds three options in this order: unrestricted (null filter), issued (computed at load time
     * by VydaneVyrobniCislaFilterObject), and not issued. For example, a record with only
     * idPolIntVydej set is excluded by the third option.
     */
    protected final WSComboBox createFilterVydano() {
        vydanoCB = new WSComboBox();
        vydanoCB.setName("filterVydano");
        vydanoCB.setToolTipText(getLabelText("filterVydano"));
        vydanoCB.addItem(createFilterObject("filterVydanoNeomezen", null, WSFilterObject.KeyType.LABEL));
        vydanoCB.addItem(new VydaneVyrobniCislaFilterObject());
        vydanoCB.addItem(
                createFilterObject("filterVydanoNevydano",
                        WSFilters.and(new WSFilters.WSFilter[]{
                                WSFilters.isNull("idPolFakVydej"),
                                WSFilters.isNull("idPolIntVydej"),
                                WSFilters.isNull("idPolSkladVydej")}),
                        WSFilterObject.KeyType.LABEL));
        addFilterComboBox(vydanoCB);
        return vydanoCB;
    }

    @Override
    protected WSTableBController createDefaultTableBController(
            WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        return new UctoTableBController(
                this, tableModel, tableType) {

            // Created lazily by createFileToolBar and never created in form 7025, so
            // refreshActions skips the menu while it is null.
            private WSComboButton sluzbyBT;

            @Override
            protected WSToolBar createFileToolBar(int toolBarId) {
                WSToolBar toolBar = new WSToolBar();
                if (7025 != VyrobniCisloB.this.getFormInfo().getId()) {
                    if (sluzbyBT == null) {
                        sluzbyBT = WSUISwingUtil.createToolBarComboButton("openDokl",
                                WSUISwingUtil.SizeButton.LARGE);
                    }
                    toolBar.add(sluzbyBT);
                }
                return toolBar;
            }

            @Override
            public void refreshActions() {
                super.refreshActions();

                WSValueObject selVO = getSelectedRowVo();
                if (sluzbyBT != null && 7025 != VyrobniCisloB.this.getFormInfo().getId()) {
                    // The button is disabled with no selected row. If the selected row is not a
                    // VyrobniCislo, the menu is cleared but the button stays enabled.
                    boolean enabled = selVO != null;
                    sluzbyBT.setEnabled(enabled);
                    if (enabled) {
                        sluzbyBT.removeAllMenuActions();
                        if (selVO instanceof VyrobniCislo) {
                            sluzbyBT.addMenuActions(VyrobniCisloB.this.getOpenDokladActions((VyrobniCislo) selVO));
                        }
                    }
                }
            }

            @Override
            public void refreshOrReloadData() {
                // filtr vydanych cisel se musi pred nactenim dat znovu vyhodnotit
                if (vydanoCB != null && vydanoCB.getSelectedItem() instanceof VydaneVyrobniCislaFilterObject) {
                    getTableFilter().useFilterComboBoxes();
                }
                super.refreshOrReloadData();
            }

            @Override
            protected WSToolBar createUserToolBar() {
                WSToolBar userToolBar = super.createUserToolBar();
                if (userToolBar == null) {
                    userToolBar = new WSToolBar();
                    userToolBar.setRollover(true);
                }
                // Created once and reused when the user toolbar is rebuilt.
                if (copyCodeAction == null) {
                    copyCodeAction = VyrobniCisloB.this.createCopyCodeAction();
                }
                userToolBar.addLargeButton(copyCodeAction);
                return userToolBar;
            }

            @Override
            protected WSToolBar createExtendedToolBar(int toolBarId) {
                if (7025 == VyrobniCisloB.this.getFormInfo().getId()) {
                    // potlacim nektera tlacitka
                    toolBarId &= ~(PRINT_ACTION | EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
                }
                return super.createExtendedToolBar(toolBarId);
            }
        };
    }

    protected Action createCopyCodeAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Copies the current record's kod to the system clipboard with no clipboard owner;
                // does nothing when no record is current.
                if (getVo() != null) {
                    StringSelection ss = new StringSelection(getVo().getKod());
                    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "copyCode");
        return action;
    }

    /**
     * Recreates all six actions, replacing any existing ones.
     */
    protected void initDokladActions() {
        openDoklFakPrijemAction = createOpenDoklFakPrijemAction();
        openDoklFakVydejAction = createOpenDoklFakVydejAction();
        openDoklIntPrijemAction = createOpenDoklIntPrijemAction();
        openDoklIntVydejAction = createOpenDoklIntVydejAction();
        openDoklSkladPrijemAction = createOpenDoklSkladPrijemAction();
        openDoklSkladVydejAction = createOpenDoklSkladVydejAction();
    }

    protected Action createOpenDoklFakPrijemAction() {
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Like the other five open actions, this reads getVo() at the time the action
                // fires, not when the menu was built.
                if (getVo() != null) {
                    showDokladForm(getVo().getDoklFakPrijem());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openDoklFakPrijem");
        return action;
    }

    protected Action createOpenDoklFakVydejAction() {
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    showDokladForm(getVo().getDoklFakVydej());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openDoklFakVydej");
        return action;
    }

    protected Action createOpenDoklIntPrijemAction() {
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    showDokladForm(getVo().getDoklIntPrijem());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openDoklIntPrijem");
        return action;
    }

    protected Action createOpenDoklIntVydejAction() {
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    showDokladForm(getVo().getDoklIntVydej());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openDoklIntVydej");
        return action;
    }

    protected Action createOpenDoklSkladPrijemAction() {
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    showDokladForm(getVo().getDoklSkladPrijem());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openDoklSkladPrijem");
        return action;
    }

    protected Action createOpenDoklSkladVydejAction() {
        AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    showDokladForm(getVo().getDoklSkladVydej());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openDoklSkladVydej");
        return action;
    }

    /**
     * A null doklad is ignored. The form id is resolved from the document's modul, and -1 means
     * that module has no form, so nothing opens.
     */
    protected void showDokladForm(Doklad doklad) {
        if (doklad == null) {
            return;
        }
        String modulCode = doklad.getModul();

        int formId = DokladBLImpl.getDokladNefiltrFormId(modulCode);
        if (formId != -1) {
            DokladEB.showDoklad(this, formId, doklad.getId());
        }
    }

    /**
     * The returned list keeps a fixed order: fak prijem, fak vydej, int prijem, int vydej, sklad
     * prijem, sklad vydej. Only links that are not null are included, and a null vc gives an empty
     * list.
     */
    protected List<Action> getOpenDokladActions(VyrobniCislo vc) {
        if (openDoklFakPrijemAction == null) {
            initDokladActions();
        }
        List<Action> list = new ArrayList<Action>();
        if (vc != null) {
            if (vc.getDoklFakPrijem() != null) {
                list.add(openDoklFakPrijemAction);
            }
            if (vc.getDoklFakVydej() != null) {
                list.add(openDoklFakVydejAction);
            }
            if (vc.getDoklIntPrijem() != null) {
                list.add(openDoklIntPrijemAction);
            }
            if (vc.getDoklIntVydej() != null) {
                list.add(openDoklIntVydejAction);
            }
            if (vc.getDoklSkladPrijem() != null) {
                list.add(openDoklSkladPrijemAction);
            }
            if (vc.getDoklSkladVydej() != null) {
                list.add(openDoklSkladVydejAction);
            }
        }
        return list;
    }

    @Override
    protected void accept() {
        if (getFormInfo().getId() == 7025) {
            /* zjistime, ktera cisla byla vybrana */
            selectedVyrobniCislaIds = getTableBController().getTableChecker().getSelectedOrderedKeys();
            // With nothing checked, the active row is used instead; a negative id counts as no
            // row, which leaves the empty array.
            if (selectedVyrobniCislaIds.length == 0) {
                /* neni oznaceno zadne cislo, zkusime pouzit aktivni radek */
                int selectedVoId = getTableBController().getSelectedRowVoId();
                if (selectedVoId >= 0) {
                    selectedVyrobniCislaIds = new int[1];
                    selectedVyrobniCislaIds[0] = selectedVoId;
                }
            }

            // For example, with vynutPocet true, pocetVyrobnichCisel 3 and two ids selected, the
            // error shows 2/3 and the return skips super.accept, so the form stays open. With
            // pocetVyrobnichCisel 0, an empty selection passes.
            if (vynutPocet && pocetVyrobnichCisel != selectedVyrobniCislaIds.length) {
                String msg = getMessage("polDoklNeniDostVyrobnichCisel",
                        "Není zadáno odpovídající množství výrobních čísel (%p/%p).",
                        new Object[]{selectedVyrobniCislaIds.length, pocetVyrobnichCisel});
                WSHlaseni.showError(msg);

                return;
            }
        }

        super.accept();
    }

    /**
     * Returns null before accept has run in form 7025, and always returns null in other forms.
     */
    public int[] getSelectedVyrobniCislaIds() {
        return selectedVyrobniCislaIds;
    }

    /**
     * Stores the filter in the BL under the key "id", replacing any earlier id filter.
     */
    public void setFilter(WSFilters.WSFilter filter) {
        getVoBL().putPropertyFilter("id", filter);
    }

    public void setVynutPocet(boolean vynutPocet) {
        this.vynutPocet = vynutPocet;
    }

    public void setPocetVyrobnichCisel(int pocetVyrobniCisel) {
        this.pocetVyrobnichCisel = pocetVyrobniCisel;
    }

    /**
     * Issued filter option. It hides every record whose head still has at least one unissued
     * record in the chosen sklad. For example, if head H has issued record A and unissued record
     * B, H goes into the excluded set and both A and B are hidden.
     */
    private final class VydaneVyrobniCislaFilterObject
            extends FilterObject {

        private VydaneVyrobniCislaFilterObject() {
            super("filterVydanoVydano", VyrobniCisloB.this.getLabelText("filterVydanoVydano"), null);
        }

        @Override
        public WSFilters.WSFilter getFilter() {
            try {
                // The cast requires this form's BL to be a VyrobniCisloBLImpl and throws
                // ClassCastException otherwise.
                VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) VyrobniCisloB.this.getVoBL();

                List<VyrobniCislo> nevydaneCisla = vyrobniCisloBL.findNevydaneVyrobniCisla(null, getSelectedSklad());

                // The set keeps one entry per head, as defined by VyrobniCisloHlav's equality.
                Set<VyrobniCisloHlav> hlavickyNevydanych = new HashSet<VyrobniCisloHlav>();
                for (VyrobniCislo vCislo : nevydaneCisla) {
                    hlavickyNevydanych.add(vCislo.getVyrobniCisloHlav());
                }

                // With no unissued records there is nothing to exclude, so the base filter
                // object's filter is used instead.
                if (hlavickyNevydanych.isEmpty()) {
                    return super.getFilter();
                }

                WSFilters.WSFilter filter = WSFilters.notIn("vyrobniCisloHlav", hlavickyNevydanych);
                return filter;
            } catch (WSDaoException exc) {
                // On a database error the user sees a message, and null is returned as the filter.
                LOG.error("Could not search for unissued production numbers.", exc);
                String msg = WSConfig.getMessageTitle(
                        "vyrobniCislaNepodariloSeNacist",
                        "Nepodařilo se načíst výrobní čísla.");
                WSHlaseni.showError(msg, exc);
                return null;
            }
        }
    }

    /**
     * Returns null in form 7025, where there is no combo box, and whenever the selected item is
     * not a Bsp.
     */
    private Bsp getSelectedSklad() {
        if (skladCB != null && skladCB.getSelectedItem() instanceof Bsp) {
            return (Bsp) skladCB.getSelectedItem();
        }
        return null;
    }

    public void scannerEventOccured(WSScannerEvent evt) {

        // Searches only the rows already loaded into the table model, comparing kod to the scanned
        // data by exact equality.
        Collection<VyrobniCislo> data = getTableBController().getTableModel().getData();


        for (VyrobniCislo cislo : data) {
            if (cislo.getKod().equals(evt.getData())) {
                WSTableChecker tableChecker = getTableBController().getTableChecker();
                // Copies into an ArrayList because Arrays.asList returns a fixed-size list that
                // would reject add. The new checked set keeps the existing order with the scanned
                // row appended last.
                ArrayList<WSValueObject> selected = new ArrayList<WSValueObject>(Arrays.asList(tableChecker.getSelectedOrderedObjects(new WSValueObject[0])));
                selected.add(cislo);
                tableChecker.setSelectedVos(selected);                
                // Also makes the matched row active. The break stops at the first match, and a
                // code with no match changes nothing.
                getTableBController().selectVoById(cislo.getId());
                break;
            }

        }
    }
}
