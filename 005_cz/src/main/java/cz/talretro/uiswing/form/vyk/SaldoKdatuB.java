/*
 * Shows a list of SaldoKdatu rows as of a date taken from the business layer. It colours the two
 * payment-state columns and offers a toolbar button that opens a dialog with totals. The table
 * controller is an inner class, so it can reach the form's date, business layer and project
 * privileges. The renderer compares each row's due date with either today or the form's date,
 * depending on which state column is being drawn. The business layer returned by getVoBL must be a
 * SaldoKdatuBLImpl, because both the date and the totals cast to it.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.SaldoKdatuBLImpl;
import cz.talretro.service.vyk.impl.SaldoKdatuSumaceHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.vyk.SaldoKdatu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Seznam dokladu
 */
public class SaldoKdatuB<T extends SaldoKdatu> extends DoklVykazB<T> {

    private static final Logger LOG = LoggerFactory.getLogger(SaldoKdatuB.class);

    public SaldoKdatuB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void postInitComponents() {
        // The inherited setup runs first, and only then is the table checker enabled on the form's
        // table controller.
        super.postInitComponents();
        // provedeni TableCheckeru
        getTableBController().enableTableChecker();
    }

    @Override
    public WSFormWindowAPI showForm() {
        // Appends the business layer's date, in short format, to the current title before the
        // window is built.
        setTitle(getTitle() + " " + WSFormatUtil.formatToShortDate(getDatum()));
        return super.showForm();
    }

    /**
     * Throws ClassCastException if getVoBL is not a SaldoKdatuBLImpl.
     */
    private Calendar getDatum() {
        return ((SaldoKdatuBLImpl) getVoBL()).getDatum();
    }


    /**
     * Builds the totals text from the business layer and shows it read-only in an information
     * dialog. A WSDaoException from the computation is logged and reported in an error dialog, and
     * no totals dialog appears.
     */
    private void showSumyInfo() {
        try {
            SaldoKdatuSumaceHelper sumace = new SaldoKdatuSumaceHelper((SaldoKdatuBLImpl) getVoBL());
            // The text area is created with 18 rows and 70 columns. Longer output is held to the
            // same height further down.
            int maxLines = 18;
            String vysledky = sumace.formatSumaceGroup(sumace.createSumyInfo());

            WSTextArea wta = new WSTextArea(vysledky, maxLines, 70);
            // A monospaced font gives every character the same width, so text padded with spaces
            // lines up.
            wta.getTextArea().setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
            wta.getTextArea().setEditable(false);
            // scroll lište bude stačit pro zobrazení dat 18 řádků
            int rowCount = vysledky.split("\n").length;
            // The preferred size is fixed only when the output is longer than 18 lines. The height
            // becomes 18 * 20 = 360 pixels and the width grows by the scroll bar's width. For
            // example, 25 lines gives 25 > 18 and a view 360 pixels high. split drops trailing
            // empty strings, so a final newline does not count as a line.
            if (rowCount > maxLines) {
                Dimension dim = wta.getPreferredSize();
                dim.height = maxLines * 20;
                // roztáhnu, aby se zobrazila i vertikální posuvná lišta
                dim.width += wta.getVerticalScrollBar().getPreferredSize().width;
                wta.setPreferredSize(dim);
            }
            String title = getLabelTitle("sumDoklTitle", "Sumy aktuálně zobrazených dokladů");
            WSOptionPane.showMessageDialog(this, wta, title, JOptionPane.INFORMATION_MESSAGE);
        } catch (WSDaoException ex) {
            LOG.error("Could not compute summary.", ex);
            String errMsg = getMessage("sumDoklChyba", "Nepodařilo se provést sumaci dokladů.");
            WSHlaseni.showError(errMsg, ex);
        }

    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Supplies the inner controller, which adds the totals button and the payment-state
        // colouring.
        return new SaldoKdatuTableBController(this, tableModel, tableType);
    }

    /**
     * This is a non-static inner class because it calls the enclosing form for the totals dialog,
     * the project privileges and the reference date.
     */
    protected class SaldoKdatuTableBController extends UctoTableBController {

        public SaldoKdatuTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }

        /**
         * Wraps showSumyInfo in an action whose properties are initialised from the actions group
         * under the key sumyDoklad.
         */
        private Action createSumDoklAction() {
            Action sumyAction = new AbstractAction() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    showSumyInfo();
                }
            };
            WSUIUtil.initActionProps(sumyAction, WSBundleConstants.GID_ACTIONS, "sumyDoklad");
            return sumyAction;
        }

        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = super.createUserToolBar();
            // The inherited toolbar may be null. In that case a new rollover toolbar is created so
            // the button still has a place.
            if (toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }

            // The totals button is added only for tables that load automatically, and only when
            // the project grants the Sumace feature for this form's id or does not define it.
            if (getTableType() != WSTableConstants.TableType.WITHOUT_AUTOLOADING && SaldoKdatuB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(SaldoKdatuB.this.getFormInfo().getId(), UctoPristPravaFeatures.Sumace)) {
                toolBar.addLargeButton(createSumDoklAction());
            }
            return toolBar;
        }
        
        
        /**
         * Every cell goes through this renderer. It casts the row object to T without a check and
         * passes it to adjustTableCellRendererComponent.
         */
        protected final WSTableBCellRenderer createDefaultRenderer() {
            return new WSTableBCellRenderer() {
                @Override
                public void adjustTableCellRendererComponent(java.awt.Component comp, JTable table, Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
                    SaldoKdatuTableBController.this.adjustTableCellRendererComponent(comp, table, cellValue, (T)rowValue, isSelected, hasFocus, row, column, propertyName);
                }
            };
        }
        
        

        /**
         * Only the stavUhrK and stavUhrDatK columns are recoloured; all other columns keep the
         * default rendering. stavUhrK is judged against today's date and stavUhrDatK against the
         * form's date.
         */
        protected void adjustTableCellRendererComponent(Component comp, javax.swing.JTable table, Object cellValue, T saldo, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
            if ("stavUhrK".equals(propertyName) || "stavUhrDatK".equals(propertyName)) {
                String stav;
                Calendar kDatu;
                if ("stavUhrK".equals(propertyName)) {
                    stav = saldo.getStavUhrK();
                    kDatu = WSCalendarUtil.getActualCalendar();
                } else {
                    stav = saldo.getStavUhrDatK();
                    kDatu = SaldoKdatuB.this.getDatum();
                }
                Color bg;
                // Rows that are paid or manually paid are light green whatever their due date.
                if ("stavUhr.uhrazeno".equals(stav) || "stavUhr.uhrazenoRucne".equals(stav)) {
                    bg = new Color(190, 255, 190);
                } else {
                    // Unpaid rows are light blue while the reference date is not after the due
                    // date. Otherwise they are light red, including rows with no due date. For
                    // example, a due date equal to the reference date gives blue, and a due date
                    // one day before it gives red.
                    if (saldo.getDatSplat() != null && !kDatu.after(saldo.getDatSplat())) {
                        bg = new Color(150, 190, 255);
                    } else {
                        bg = new Color(255, 190, 190);
                    }
                }

                // The foreground is forced to black so the text stays readable on the light
                // backgrounds, whether or not the row is selected.
                comp.setForeground(Color.BLACK);
                comp.setBackground(bg);
            }
        }
    }
}
