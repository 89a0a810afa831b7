/*
 * Browser form for Ucel records, with create and update modes off by default, whose table
 * controller adds toolbar actions built by GdprUtil. openBrowser shows it as a modal dialog
 * restricted to rows where any of the given properties equals a value, and disposes it afterwards.
 * Refreshing the actions shows either the pozastavit or the obnovit button depending on the
 * selected record's isPozastaveno. It also enables the ukoncit action only when the Ucel BL
 * reports the record as isUkoncitelny.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UcelableBL;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.UcelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.GdprUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Ucel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UcelB extends UctoFormB<Ucel> {

  private static final Logger LOG = LoggerFactory.getLogger(UcelB.class);

  public UcelB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
    // Both modes are off for ordinary use; openBrowser turns create mode back on for its dialog.
    setCreateModeEnabled(false);
    setUpdateModeEnabled(false);
  }

  @Override
  protected void preInitComponents() {
    super.preInitComponents();
  }

  /**
   * Otevre browser s filtrem, kde se nektera z vlastnosti propertyNames rovna value.
   */
  public static <T extends WSValueObject> void openBrowser(
      WSValueObject value, String[] propertyNames, WSForm ownerForm) {
    UcelB formB = null;
    try {
      // The owner's BL is cast to WSValueObjectBLImpl and to UcelableBL, which supplies the form
      // id of the Ucel browser to open.
      WSValueObjectBLImpl<?> voBL = (WSValueObjectBLImpl<?>) ownerForm.getVoBL();
      formB = (UcelB) WSFormFactory.createBrowserForm(((UcelableBL<?>) voBL).getUcelFormId(), ownerForm, true, false);
      formB.setWindowType(WSFormPane.DIALOG_WINDOW);
      formB.setModal(true);
      formB.setCreateModeEnabled(true);
      // Example: propertyNames {p1, p2} give the secondary filter or(p1 = value, p2 = value).
      List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
      for (String p : propertyNames) {
        filters.add(WSFilters.eq(p, value));
      }
      formB.getTableBController().getVoBL().putSecondaryFilter(WSFilters.or(filters));
      formB.showForm();
    } catch (WSAccessDeniedException e) {
      LOG.error(e.getMessage(), e);
      WSHlaseni.showError(e.getLocalizedMessage(), e);
    } finally {
      // Dispose runs after the modal dialog has closed, and also when an access error occurs after
      // the form was created.
      if (formB != null) {
        formB.dispose();
      }
    }

  }

  @Override
  protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
      WSTableConstants.TableType tableType) {
    // Supplies UcelTableBController, so the Ucel toolbar and its refresh logic are used.
    return new UcelTableBController(this, tableModel, tableType);
  }

  private class UcelTableBController extends UctoTableBController<Ucel> {

    private JButton pozastavitButton;

    private JButton obnovitButton;

    private Action ukoncitAction;

    private final GdprUtil gdprUtil;

    public UcelTableBController(WSFormPane ownerForm, WSDefaultTableModel tableModel,
        WSTableConstants.TableType tableType) {
      super(ownerForm, tableModel, tableType);
      gdprUtil = new GdprUtil(UcelB.this);
    }

    @Override
    protected WSToolBar createUserToolBar() {
      WSToolBar userToolbar = new WSToolBar();
      pozastavitButton = userToolbar.addLargeButton(gdprUtil.createPozastavitOrObnovitAction(false));
      obnovitButton = userToolbar.addLargeButton(gdprUtil.createPozastavitOrObnovitAction(true));
      // obnovit starts hidden; refreshActions then shows exactly one of the two buttons for the
      // selected record.
      obnovitButton.setVisible(false);
      ukoncitAction = gdprUtil.createUkoncitAction();
      userToolbar.addLargeButton(ukoncitAction);
      return userToolbar;
    }

    @Override
    public void refreshActions() {
      super.refreshActions();
      Ucel ucel = UcelB.this.getVo();
      if (ucel != null) {
        if (pozastavitButton != null) {
          pozastavitButton.setVisible(!ucel.isPozastaveno());
        }

        if (obnovitButton != null) {
          obnovitButton.setVisible(ucel.isPozastaveno());
        }

        if (ukoncitAction != null) {
          UcelBLImpl<? extends Ucel> ucelBL = ((UcelableBL<?>) getVoBL()).getUcelBL();
          ukoncitAction.setEnabled(ucelBL.isUkoncitelny(ucel));
        }
      }
    }
  }

}
