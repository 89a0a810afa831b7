/*
 * Report browser for VAT-basis documents whose table shows dial texts in place of raw keys and
 * marks suspect cells in light red. The controller's renderer first translates String values of
 * properties whose names end in K, then hands colouring to the controller's
 * adjustTableCellRendererComponent, which subclasses can override. Documents opened from this
 * report use the FORM_E form mode.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.vyk.PodkladyDph;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class PodkladyDphB<T extends PodkladyDph> extends DoklVykazB<T> {

    /** Creates new form PodkladyDphB */
    public PodkladyDphB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new PodkladyDphTableBController(this, tableModel, tableType);
    }

    /**
     * Kontroler tabulky zvýrazňující rozdíl ve výši DPH.
     */
    protected class PodkladyDphTableBController
            extends DoklVykazTableController {

        public PodkladyDphTableBController(WSFormPane parentForm, WSDefaultTableModel tm,
                WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
        }

        @Override
        protected final WSTableBCellRenderer createDefaultRenderer() {
            return new WSTableBCellRenderer() {

                @Override
                public void adjustTableCellRendererComponent(Component comp, JTable table,
                        Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
                    // The last character is compared after toUpperCase, so property names ending
                    // in either k or K qualify.
                    if (cellValue instanceof String && propertyName.toUpperCase().charAt(propertyName.length()-1)=='K') {
                        String key = (String) cellValue;
                        String dialText = PodkladyDphTableBController.this.getBundle().getTitle(WSBundleConstants.GID_DIALS, key, false);
                        // When the dials bundle has no text for the key, the raw key stays in the
                        // cell.
                        if (dialText != null) {
                            setValue(comp, dialText);
                        }
                    }
                    // Casts the row to PodkladyDph, so every row of this table must be of that
                    // type.
                    PodkladyDphTableBController.this.adjustTableCellRendererComponent(comp, table, cellValue,
                            (PodkladyDph) rowValue, isSelected, hasFocus, row, column, propertyName);
                }
            };
        }

        /**
         * Přenastavení vzhledu komponenty pro danou buňku. Projde kontroly,
         * které mohou vést k přenastavení vzhledu. V této třídě: zvýrazní
         * chybějící vlastnost a rozdíl ve výši DPH větší než 0.1.
         */
        protected void adjustTableCellRendererComponent(Component comp, JTable table,
                Object cellValue, PodkladyDph rowValue, boolean isSelected,
                boolean hasFocus, int row, int column, String propertyName) {
            Color bg = null;
            Color fg = null;

            // A property the row does not contain is shown on a light red background.
            if (!rowValue.containsProperty(propertyName)) {
                bg = new Color(255, 190, 190);
                fg = Color.BLACK;
            }

            if ("vypRozdilSzbDph".equals(propertyName)) {
                double rozdilSzbDph = rowValue.getVypRozdilSzbDph();
                // Highlights when the difference exceeds 0.1 in either direction: 0.15 and -0.2
                // are marked, but exactly 0.1 is not.
                if ((rozdilSzbDph > 0.1) || (rozdilSzbDph < -0.1)) {
                    bg = new Color(255, 190, 190);
                    fg = Color.BLACK;
                }
            }
            // Colours are changed only when a rule matched; otherwise the renderer's own colours
            // remain.
            if (bg!=null && fg!=null) {
                comp.setForeground(fg);
                comp.setBackground(bg);
            }
        }
    }


    @Override
    protected OpenDokladAction createOpenDoklAction() {
        OpenDokladAction action = super.createOpenDoklAction();
        // Reuses the base open-document action and only switches its form mode.
        action.setFormMode(OpenDokladAction.FormMode.FORM_E);
        return action;
    }
}
