/*
 * Browse form for document line items, with filter combos for issue year, issue month, item type
 * and warehouse. It also has a table controller that adds actions to open the parent document,
 * show linked documents, sum the lines and run mass updates. preInitComponents creates the
 * DateFilterUtil before initFilters, which builds the date filters from it. postInitComponents
 * turns on the table checker, which the sum action later uses to limit sums to checked rows. The
 * module from the BL decides which filters and renderer are used: finance and warehouse get red
 * totals for outgoing documents, others strike through cancelled rows. Changing the year refills
 * the month combo.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.SumacePolDoklHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.vyk.VazebniDokladB;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.ui.UctoUIInitializer;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToolBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolDoklB<T extends PolDokl> extends UctoFormB<T> {

    private static final Logger LOG = LoggerFactory.getLogger(PolDoklB.class);

    /**
     * Created in preInitComponents; initFilters and the year listener depend on it being set
     * first.
     */
    private DateFilterUtil dateFilterUtil;

    private WSComboBox rokFilterCB;
    /**
     * Month filter, refilled whenever the year selection changes.
     */
    private WSComboBox mesicFilterCB;


    public PolDoklB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * @see WSFormPane#preInitComponents()
     */
    @Override
    protected void preInitComponents() {
        super.preInitComponents();
        dateFilterUtil = new DateFilterUtil(this);
        initFilters();
    }

    /**
     * @see WSFormPane#postInitComponents()
     */
    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // Runs after super so the table controller already exists; showSumyInfo relies on this
        // checker to restrict sums to checked rows.
        getTableBController().enableTableChecker();
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Makes the form use PolDoklTableBController, which supplies the extra actions and the
        // module-dependent renderer.
        return new PolDoklTableBController(this, tableModel, tableType);
    }

    @Override
    protected JToolBar createDefaultToolBar(WSTableBController tbc) {
        int toolBarMask = -21505;
        // The mask is handed to the controller as its toolbar id before the toolbar is requested
        // from it.
        tbc.setToolBarId(toolBarMask);
        return tbc.getToolBar();
    }

    /**
     * Nastavi ActionListeneru do filtru na WSComboBox
     */
    protected void initFilters() {
        // The year combo is created and wired before the month combo exists, so its listener must
        // tolerate a null month filter.
        rokFilterCB = dateFilterUtil.createFilterRokVystaveni(false);
        rokFilterCB.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                rokFilterCBActionPerformed(e);
            }
        });
        addFilterComboBox(rokFilterCB);
        // Month periods filter on the issue date property datVyst.
        mesicFilterCB = dateFilterUtil.createFilterObdobi("datVyst", getLabelText("filterMesicVystaveniNeomezen"), getLabelText("filterDatVystMesic"), true,
            true, -1);
        mesicFilterCB.setMaximumRowCount(15);
        addFilterComboBox(mesicFilterCB);
        // Warehouse modules get no item-type filter; other modules pick the local list by whether
        // the module is obchod.
        if (!getModul().isSkl()) {
            WSLokCiselnikCB typyPolozky = new WSLokCiselnikCB();
            String msg = getLabelText("filterTypPolozkyNeomezen");
            WSLokCiselnikCB typPolozkyKCB = (WSLokCiselnikCB) addFilterComboBox(typyPolozky, "typPolozkyK", msg);
            String lcName;
            if (getModul().isObchod()) {
                lcName = "typPolozkyObchod";
            } else {
                lcName = "typPolozkyExt";
            }
            typPolozkyKCB.setLokCiselnikName(lcName);
        }
        // The warehouse filter is added for every module and is fed from the SKL_BSP_ID form.
        WSComboBox sklady = new WSComboBox();
        String msg = getLabelText("filterSkladNeomezen");
        sklady.setFormId(UctoFormConstants.SKL_BSP_ID);
        addFilterComboBox(sklady, "sklad", msg);
    }

    private void rokFilterCBActionPerformed(ActionEvent e) {
        String pomocnyRok = null;
        // Index 0 is the first, unrestricted entry; choosing it passes a null year so the month
        // list is not tied to any year.
        if (rokFilterCB.getSelectedIndex() != 0) {
            pomocnyRok = rokFilterCB.getSelectedItem().toString();
        }
        // Guards against a year event arriving before initFilters has assigned the month combo.
        if (mesicFilterCB != null) {
            dateFilterUtil.fillMesicFilter(mesicFilterCB, pomocnyRok, "datVyst", getLabelText("filterMesicVystaveniNeomezen"), true, false, -1);
        }
    }

    public PolDoklBL<T> getPolDoklBL() {
        // Unchecked cast; the form's BL is expected to be a PolDoklBL for this item type.
        return (PolDoklBL<T>) getVoBL();
    }

    public Modul getModul() {
        // Asked from the BL on every call, so filters and renderer choice follow the BL's module.
        return getPolDoklBL().getModul();
    }

    /**
     * Public and static so it can serve other parent forms too; methods that need PolDoklB
     * features check the parent's type first.
     */
    public static class PolDoklTableBController extends UctoTableBController {

        /**
         * Stays null when the user lacks the Vazby privilege, so refreshActions must check it.
         */
        private Action vazbyAction;

        /**
         * Created lazily by getOpenDoklAction; also used as the table's double-click action.
         */
        private OpenDokladAction openDoklAction;

        public PolDoklTableBController(WSFormPane parentForm) {
            super(parentForm, WSTableConstants.TableType.AUTOLOADING_WITH_PAGING);
        }

        public PolDoklTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }

        public PolDoklBLImpl getPolDoklBL() {
            return (PolDoklBLImpl) getVoBL();
        }

        @Override
        public WSValueObject getSelectedRowVo() {
            WSValueObject selVo = super.getSelectedRowVo();
            // Table rows may be lightweight view objects; converting them lets actions cast the
            // result to PolDokl and reach its document.
            if (selVo instanceof WSViewVo) {
                PolDokl pol = (PolDokl) getPolDoklBL().convertToVo((WSViewVo) selVo);
                return pol;
            } else {
                return selVo;
            }
        }

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            WSToolBar toolBar = super.createFileToolBar(toolBarId);
            // The superclass may supply no file toolbar, in which case a fresh rollover toolbar is
            // used.
            if (toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }
            toolBar.addLargeButton(getOpenDoklAction());
            // !!! nastavime akci pro dvojklik
            getTableActions().setDefaultAction(openDoklAction);
            return toolBar;
        }

        /**
         * Vytvori toolbar s akci vazby dokladu
         */
        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = super.createUserToolBar();
            if (toolBar == null) {
                toolBar = new WSToolBar();
            }
            int polFormId = getPolDoklBL().getFormInfo().getId();
            // The OrUndefinedFeature check also shows the action when the feature is not defined
            // for this form.
            if (getPolDoklBL().getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(polFormId, UctoPristPravaFeatures.Vazby)) {
                vazbyAction = createVazebDokladyAction();
                toolBar.addLargeButton(vazbyAction);
            }

            Modul modul = new Modul(getVoBL().getModulKey());
            // Sums are offered only in warehouse modules and only for tables that load data
            // automatically.
            if (modul.isSkl() && getTableType() != WSTableConstants.TableType.WITHOUT_AUTOLOADING
                && getPolDoklBL().getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(polFormId, UctoPristPravaFeatures.Sumace)) {
                toolBar.addLargeButton(createSumDoklAction());
            }

            Set<String> massUpdateProperties = getPolDoklBL().createMassUpdateProperties();
            // Mass updates need editable properties, project support, an explicit privilege
            // (undefined does not count) and a PolDoklB parent, because the controller takes the
            // parent as a WSFormB.
            if (WSUtils.isNotEmpty(massUpdateProperties) && getPolDoklBL().getUctoProject().isHromadneZmenySupported()
                    && getPolDoklBL().getUctoProject().hasFeaturePrivilege(polFormId, UctoPristPravaFeatures.HromZmeny)
                    && getParentForm() instanceof PolDoklB) {
                // The controller receives its properties before its validator and button are
                // created.
                WSMassUpdateController hzCtrl = new UctoMassUpdateController((WSFormB) getParentForm(), polFormId);
                hzCtrl.setAvailableProperties(massUpdateProperties);
                hzCtrl.setValidator();
                WSComboButton button = hzCtrl.createMassUpdateComboButton();
                toolBar.add(button);
            }
            return toolBar;
        }

        private Action createVazebDokladyAction() {
            Action action = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // getSelectedRowVo converts view rows, so the document is read from a full
                    // PolDokl.
                    if (getSelectedRowVo() != null) {
                        PolDokl pol = (PolDokl) getSelectedRowVo();
                        VazebniDokladB.showVazby(getParentForm(), pol.getDoklad());
                    }
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vazbyDoklad");
            return action;
        }

        protected OpenDokladAction createOpenDoklAction() {
            OpenDokladAction action = new OpenDokladAction(this);
            // FORM_E is the form mode the opened document is shown in.
            action.setFormMode(OpenDokladAction.FormMode.FORM_E);
            return action;
        }

        public OpenDokladAction getOpenDoklAction() {
            if (openDoklAction == null) {
                openDoklAction = createOpenDoklAction();
            }
            return openDoklAction;
        }

        private Action createSumDoklAction() {
            Action sumyAction = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    showSumyInfo();
                }
            };
            WSUIUtil.initActionProps(sumyAction, WSBundleConstants.GID_ACTIONS, "sumyPolDokl");
            return sumyAction;
        }

        private void showSumyInfo() {
            try {
                // Without the checker every loaded row is summed; with it only checked rows are
                // passed in.
                SumacePolDoklHelper sumace = new SumacePolDoklHelper((PolDoklBLImpl) getVoBL());
                // pri zapnutem checkeru se sumuji jen vybrane polozky
                if (isTableCheckerEnabled()) {
                    sumace.setFilteredObjects(getTableChecker().getSelectedUnorderedObjects());
                }
                String vysledky = sumace.formatSumaceGroup(sumace.createSumyInfo());
                // An 18 by 70 read-only area in a monospaced font, so the columns of the formatted
                // sums stay aligned.
                WSTextArea wta = new WSTextArea(vysledky, 18, 70);
                wta.getTextArea().setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
                wta.getTextArea().setEditable(false);
                // The key has a built-in fallback text if no bundle message exists.
                String title = getVoBL().getMessage("sumPolDoklTitle", "Sumy aktuálně zobrazených dokladů");
                WSOptionPane.showMessageDialog(getParentForm(), wta, title, WSOptionPane.INFORMATION_MESSAGE);
            } catch (WSDaoException e) {
                LOG.error("Could not show sumy info.", e);
                String errMsg = getVoBL().getMessage("sumPolDoklChyba", "Nepodařilo se provést sumaci dokladů.");
                WSHlaseni.showError(errMsg);
            }
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
            // enable actions - vazby
            PolDokl pol = (PolDokl) getSelectedRowVo();
            // The links action works only on a saved row; with no selection or a new row it is
            // disabled.
            boolean bPersistentSelected = pol != null && pol.isPersistent();
            if (vazbyAction != null) {
                vazbyAction.setEnabled(bPersistentSelected);
            }
        }

        /**
         * @return renderer pouzivany jako default
         */
        @Override
        protected final WSTableBCellRenderer createDefaultRenderer() {
            WSFormPane form = getParentForm();
            // Parents that are not PolDoklB, or that have no module, fall back to the
            // strike-through renderer.
            if (form instanceof PolDoklB) {
                Modul modul = ((PolDoklB<?>) form).getModul();
                if (modul != null && (modul.isFinance() || modul.isSkl())) {
                    return new TypPohybuWSTableBCellRenderer();
                } else {
                    return new DefaultWSTableBCellRenderer();
                }
            }
            return new DefaultWSTableBCellRenderer();
        }

        /**
         * TableCellRenderer, ktery preskrtne text stornovanych polozek
         */
        static class DefaultWSTableBCellRenderer extends WSTableBCellRenderer {

            @Override
            public void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row,
                    int column, String propertyName) {
                // Only applies the strike-through; the superclass adjustment is not called here.
                strikethroughIfStorno(comp, rowValue);
            }

            private void strikethroughIfStorno(Component comp, Object rowValue) {
                if (comp instanceof JLabel) {
                    boolean isStorno = false;
                    // View rows carry the flag as a "storno" value; anything other than a Boolean
                    // leaves the row unstruck, and non-view rows are read as PolDokl.
                    if (rowValue instanceof WSViewVo) {
                        Object value = ((WSViewVo) rowValue).getValue("storno");
                        if (value instanceof Boolean) {
                            isStorno = (Boolean) value;
                        }
                    } else {
                        isStorno = ((PolDokl) rowValue).isStorno();
                    }
                    if (isStorno) {
                        WSUISwingUtil.strikeText((JLabel) comp);
                    }
                }
            }

        }

        /**
         * TableCellRenderer pro finance/sklad, vykresli cervene text ve sloupcich sumCelkem a sumCelkemMen, pokud je typPohybu.vydej u nadrazeneho dokladu
         */
        static class TypPohybuWSTableBCellRenderer extends WSTableBCellRenderer {

            @Override
            public void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row,
                    int column, String propertyName) {
                super.adjustTableCellRendererComponent(comp, table, cellValue, rowValue, isSelected, hasFocus, row, column, propertyName);
                makeTextRedIfTypPohybuVydej(comp, rowValue, propertyName);
            }

            private void makeTextRedIfTypPohybuVydej(Component comp, Object rowValue, String propertyName) {
                // Only the two total columns are coloured; other cells keep the superclass
                // formatting.
                if (("sumCelkem".equals(propertyName) || "sumCelkemMen".equals(propertyName)) && comp instanceof JLabel) {
                    Doklad doklad = null;
                    if (rowValue instanceof WSViewVo) {
                        Object value = ((WSViewVo) rowValue).getValue("doklad");
                        if (value instanceof Doklad) {
                            doklad = (Doklad) value;
                        }
                    } else {
                        doklad = ((PolDokl) rowValue).getDoklad();
                    }
                    // The outgoing type is matched by its key string; a missing document leaves
                    // the text unchanged.
                    if (doklad != null && "typPohybu.vydej".equals(doklad.getTypPohybuK())) {
                        UctoUIInitializer.setCellComponentRedFont(comp);
                    }
                }
            }

        }

    }

}
