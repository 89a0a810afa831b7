/*
 * Shows the rows of a saved query (Dotaz) in a paged table of view beans and lets the user print
 * them, export or import them, and, for GDPR-enabled data, anonymize and edit them. The query is
 * handed over through the thread-local DOTAZ and copied into the DotazViewBLImpl business logic
 * when the table controller is built; every later step reads it back from that business logic.
 * When the query has a master form, editability and GDPR mode are decided by the master bean's
 * business logic rather than by the view bean. The inner table controller builds the toolbars, the
 * cell renderer and the print action on top of the report-form controller.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UcelableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.DotazViewBLImpl;
import cz.talretro.service.w.impl.DotazBLImpl;
import cz.talretro.service.w.impl.ReportBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.GdprUtil;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.Report;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class DotazViewB<T extends WSValueObject> extends VykazB<T> {

    private static final Logger LOG = LoggerFactory.getLogger(DotazViewB.class);

    /**
     * Carries the query to show into this form; it must be set on the creating thread before the
     * table controller is built, because the business logic gets its query only from here.
     */
    public static final ThreadLocal<Dotaz> DOTAZ = new ThreadLocal<Dotaz>();

    public DotazViewB(final WSFormInfo formInfo, final WSGUIPanel gui,
            final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // A minimum page size of 500 makes each page of query results hold at least 500 rows.
        getTableBController().setMinimumPageSize(500);
    }

    /**
     * Allow update for GDPR.
     */
    @Override
    public boolean isUpdateModeEnabled() {
        // Update mode follows GDPR mode, so it is enabled only when the master bean's business
        // logic supports GDPR; if the company settings cannot be read, the error is logged and
        // update mode stays off.
        try {
            return isGdpr();
        } catch (WSDaoLocalizedException e) {
            String errMsg = getMessage("nastaveniChybaCteni",
            "Nepodařilo se načíst nastavení firmy.");
            LOG.error(errMsg, e);
            return false;
        }
    }

    /**
     * True only when the master bean's business logic implements UcelableBL and reports GDPR as
     * enabled; any other business logic, including null, gives false.
     */
    private boolean isGdpr() throws WSDaoLocalizedException {
        WSValueObjectBL masterBeanVoBL = getDotazViewBL().getMasterBeanVoBL();
        return (masterBeanVoBL instanceof UcelableBL)
            && ((UcelableBL)masterBeanVoBL).isUcelableAndGdprEnabled();
    }

    /**
     * The form's business logic is always a DotazViewBLImpl here; the cast fails for any other
     * kind.
     */
    private DotazViewBLImpl getDotazViewBL() {
        return (DotazViewBLImpl) getVoBL();
    }

    @Override
    protected WSTableBController createDefaultTableBController(
            final WSDefaultTableModel tableModel, final WSTableConstants.TableType tableType) {
        // Reads the query the caller placed in the thread-local; this is the single point where
        // the business logic receives it.
        final Dotaz dotaz = DOTAZ.get();

        // Without a query the form cannot run, so it fails at once instead of later on a null
        // query inside the business logic.
        if (dotaz == null) {
            throw new NullPointerException();
        }

        final DotazViewBLImpl dotazBL = (DotazViewBLImpl) getVoBL();
        dotazBL.setDotaz(dotaz);
        final DotazViewTableController tableController = new DotazViewTableController(
                this, tableModel, tableType);

        // For the change-history view (isPrehledZmenZaznamu), an already enabled help action stays
        // enabled only if help is configured for this form; the help action is never switched on
        // here.
        if (tableController.getTableActions().getHelpAction().isEnabled()
                && dotazBL.isPrehledZmenZaznamu()) {
            tableController.getTableActions().getHelpAction().setEnabled(
                    WSHelpUtil.enableHelpKeyForForm(this));
        }

        return tableController;
    }

    /**
     * Table controller for query results that adds printing, dial-text and yes/no rendering, a
     * merged export/import button and a GDPR anonymize button.
     */
    protected class DotazViewTableController extends VykazTableController {

        public DotazViewTableController(final WSFormPane parentForm,
                final WSDefaultTableModel tm, final WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
            // The print action is replaced with one that opens a report chooser for the query's
            // own reports.
            final Action printAction = new AbstractAction() {
                @Override
                public void actionPerformed(final ActionEvent e) {
                    print();
                }
            };
            WSUIUtil.initActionProps(printAction, WSBundleConstants.GID_ACTIONS, "print");
            this.getTableActions().setPrintAction(printAction);
        }

        /**
         * Edition does not work with view beans. If the list of view beans
         * is a base of editable bean (there is asociated form of editable
         * beans), we try load it and check its editability instead of
         * editability of view bean.
         */
        @Override
        public boolean isEditationEnabled(WSValueObject vo) {
            // A master form id of -1 means no editable master bean is linked, so the view bean
            // itself is checked.
            final DotazViewBLImpl dotazViewBL = getDotazViewBL();
            if (vo instanceof WSViewVo && dotazViewBL.getMasterBeanFormId() != -1) {
                try {
                    // The view row's id is used as the primary key of the master bean, so the
                    // loaded editable bean is what the superclass checks; a DAO error disables
                    // editing.
                    vo = dotazViewBL.getMasterBeanVoBL().findByPk(vo.getId());
                } catch (WSDaoException e) {
                    DotazViewB.LOG.error(e.getMessage(), e);
                    return false;
                }
            }
            return super.isEditationEnabled(vo);
        }

        /**
         * If the list of view beans is a base of editable bean (there is
         * asociated form of editable beans), we check business logic of
         * editable bean instead.
         */
        @Override
        public boolean isRowEditable(final WSValueObject vo) {
            boolean editable = super.isRowEditable(vo);
            final WSValueObjectBL masterBeanVoBL = getDotazViewBL().getMasterBeanVoBL();
            // When a master business logic exists, its verdict replaces the superclass result
            // entirely rather than being combined with it.
            if (masterBeanVoBL != null) {
                editable = masterBeanVoBL.isVoEditable(vo);
            }
            return editable;
        }

        /**
         * Returns true only when the report chooser was accepted; it returns false when no query
         * is set, when loading fails, or when the user cancels.
         */
        protected boolean print() {
            final DotazViewBLImpl dotazViewBL = getDotazViewBL();
            final Dotaz dotaz = dotazViewBL.getDotaz();
            if (dotaz != null) {
                // A separately created DotazBLImpl reloads the query by its code and reads its
                // report list apart from the form's own business logic; it is closed in the
                // finally block whatever happens.
                final DotazBLImpl dotazBLNewSession = (DotazBLImpl) WSBLFactory
                        .createBL(UctoFormConstants.DOTAZY_ID, DotazViewB.this.getProject());
                try {
                    final Dotaz dotazNewSession = dotazBLNewSession
                            .findByCode(dotaz.getKod());
                    final List<WSReportDescriptor> reporty = new ArrayList<WSReportDescriptor>();
                    // A query without reports still opens the chooser, with an empty report list.
                    if (dotazNewSession != null
                            && dotazNewSession.getReporty() != null
                            && !dotazNewSession.getReporty().isEmpty()) {
                        for (final Report report : dotazNewSession.getReporty()) {
                            reporty.add(ReportBLImpl
                                    .createReportDescriptor(report));
                        }
                    }
                    final UctoReportChooser vypis = new UctoReportChooser(
                            getVoBL(), getGui(), getParentForm(), this, reporty,
                            null);
                    vypis.showForm();
                    return vypis.isAccepted();
                } catch (final WSDaoException ex) {
                    final String msg = DotazViewB.this.getMessage(
                            "reportPaneNepodariloNacistSeznamReportu",
                            "Nepodařilo se načíst seznam reportů.",
                            new Object[] { ex });
                    WSHlaseni.showError(msg, ex);
                } finally {
                    if (dotazBLNewSession != null) {
                        dotazBLNewSession.close();
                    }
                }
            }
            return false;
        }

        protected final WSTableBCellRenderer createDefaultRenderer() {

            return new WSTableBCellRenderer() {

                @Override
                public void adjustTableCellRendererComponent(
                        final Component comp, final JTable table,
                        final Object cellValue, final Object rowValue,
                        final boolean isSelected, final boolean hasFocus,
                        final int row, final int column,
                        final String propertyName) {
                    // A String cell in a property whose name ends in K or k is treated as a key
                    // into the dial titles; for example, a property ending in K with value "A"
                    // shows the dial title for "A" if one exists, otherwise the raw value stays.
                    if (cellValue instanceof String
                            && propertyName.toUpperCase().charAt(
                                    propertyName.length() - 1) == 'K') {
                        final String key = (String) cellValue;
                        final String dialText = DotazViewTableController.this.getBundle().getTitle(WSBundleConstants.GID_DIALS, key,
                                false);
                        if (dialText != null) {
                            setValue(comp, dialText);
                        }
                    }
                    // The row is cast to WSViewVo and handed to the controller's own formatting,
                    // so storno and Boolean styling apply after any dial text.
                    DotazViewTableController.this.adjustTableCellRendererComponent(comp, table, cellValue,
                            (WSViewVo) rowValue, isSelected, hasFocus, row,
                            column, propertyName);
                }
            };
        }

        @SuppressWarnings("boxing")
        protected void adjustTableCellRendererComponent(final Component comp,
                final JTable table, final Object cellValue,
                final WSViewVo dotaz, final boolean isSelected,
                final boolean hasFocus, final int row, final int column,
                final String propertyName) {
            // Properties whose names start with "storno" and whose String value starts with "-"
            // are shown struck through by wrapping the label's current text in HTML.
            if (propertyName.length() >= 6
                    && "storno".equals(propertyName.substring(0, 6))
                    && dotaz != null) {
                final Object obsah = dotaz.getValue(propertyName);
                if (obsah != null && obsah instanceof String
                        && obsah.toString().startsWith("-")) {
                    if (comp instanceof JLabel) {
                        JLabel lb = (JLabel) comp;
                        String text = lb.getText() != null ? lb.getText() : "";
                        lb.setText("<html><strike>" + text+ "</strike></html>");
                    }
                }
            }
            // Boolean values are replaced by the localized yes or no label, with a green
            // background for true and a red one for false, each darker when the row is selected;
            // the foreground is set to black on both backgrounds.
            final Object obsah = dotaz != null ? dotaz.getValue(propertyName) : null;
            if (obsah instanceof Boolean) {
                final Color bg;
                final String text;
                if ((Boolean) obsah) {
                    bg = isSelected ? new Color(143, 188, 143) : new Color(
                            190, 255, 190);
                    text = getBundle().getTitle(WSBundleConstants.GID_BUTTONS, "ano", false);
                } else {
                    bg = isSelected ? new Color(240, 128, 128) : new Color(255,
                            190, 190);
                    text = getBundle().getTitle(WSBundleConstants.GID_BUTTONS, "ne", false);
                }
                if (comp instanceof JLabel) {
                    final JLabel lb = (JLabel) comp;
                    lb.setText(text);
                }
                comp.setBackground(bg);
                comp.setForeground(Color.BLACK);
            }
        }

        // replaces the separate XLS and XML actions with one export/import button
        @Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {

            final boolean bXls = isActionNeeded(toolBarId,
                    EXPORT_XLS_ACTION);
            final boolean bXml = isActionNeeded(toolBarId,
                    EXPORT_XML_ACTION);
            if (bXls || bXml) {
                // Both export bits are cleared before the superclass builds the toolbar, so the
                // separate XLS and XML buttons are not created; the single combined button added
                // afterwards gets the two original flags.
                toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
            }
            final WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
            if (bXls || bXml) {
                final ImportUtil importUtil = new ImportUtil(this);
                toolBar.add(importUtil.createExportImportButton(bXls, false,
                        bXml, false));
            }
            return toolBar;
        }

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            WSToolBar toolBar = null;
            final DotazViewBLImpl dotazViewBL = getDotazViewBL();
            final Dotaz dotaz = dotazViewBL.getDotaz();
            // A file toolbar exists only for a query linked to a master form; otherwise null is
            // returned and no file toolbar is built.
            if ((dotaz.getMasterFormId() != null)) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
                addToolBarActionIfNeeded(toolBar, toolBarId,
                        2048, true);
            }
            return toolBar;
        }
        
        /**
         * The anonymize action is added to the user toolbar only in GDPR mode.
         */
        @Override
        protected WSToolBar createUserToolBar() {
            final WSToolBar toolBar = super.createUserToolBar();
            
            try {
                // The anonymize button needs a UctoFormB parent as well as GDPR mode; if the
                // settings cannot be read, the error is logged and the toolbar is returned without
                // the button.
                if ((getParentForm() instanceof UctoFormB)
                        && isGdpr()) {
                    toolBar.addLargeButton(new GdprUtil(
                            (WSForm) getParentForm()).createAnonymizeAction());
                }
            } catch (WSDaoLocalizedException e) {
                String errMsg = DotazViewB.this.getMessage("nastaveniChybaCteni",
                "Nepodařilo se načíst nastavení firmy.");
                LOG.error(errMsg, e);
            }

            return toolBar;
        }
    }

}
