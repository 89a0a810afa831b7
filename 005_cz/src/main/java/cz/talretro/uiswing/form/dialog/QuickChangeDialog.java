/*
 * Modal dialog for picking the project's current accounting period from a combo box. init builds
 * the components and adds the manage panel below them. It then configures and localizes them, and
 * finally loads every period through the period business layer, preselecting the project's current
 * period. The management button opens the period browser form; when a form is returned, the list
 * is reloaded and that form's value is selected. accept passes the selected period to
 * UctoProjectUtil and skips the base accept if that call throws.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.util.UctoProjectUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro rychlou zmenu ucetniho obdobi.
 */
public class QuickChangeDialog extends WSFormPane {

  private static final Logger LOG = LoggerFactory.getLogger(QuickChangeDialog.class);
  /**
   * Host GUI, used for the project in the privilege check and when loading periods.
   */
  private WSGUIPanel gui;
  private JPanel jPanel1;
  private WSButton spravaBT;
  private JPanel titlePN;
  private WSComboVOBox ucetniObdobiCB;
  private WSLabel ucetniObdobiLB;

  /**
   * Konstruktor.
   * 
   * @param formInfo Informace o formulari.
   * @param gui Hostitelske GUI.
   * @param ownerForm Vlastnici formular.
   */
  public QuickChangeDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(gui, ownerForm);
    this.gui = gui;
    setFormInfo(formInfo);
    init();
  }

  private void init() {
    setWindowType(DIALOG_WINDOW);
    setModal(true);
    setResizable(false);
    setTitle(getLabelText("ucetniObdobi"));

    // Measured before initComponents adds anything. The minimum width becomes the empty pane's
    // preferred width, while the height keeps its current minimum.
    Dimension prefSize = getPreferredSize();
    Dimension minSize = getMinimumSize();
    setMinimumSize(new Dimension(prefSize.width, minSize.height));

    initComponents();
    // Added after initComponents, so the Y-axis BoxLayout stacks the manage panel below jPanel1.
    add(createManagePanel());
    postInitComponents();
    lokalizaceLabelu();

    // Runs last, after postInitComponents has disabled auto loading and set the form id, so the
    // list comes only from setData here.
    nacistUcetniObdobi();
  }

  private void postInitComponents() {
    String title = WSFormatUtil.formatToHtmlText(getLabelText("ucetniObdobi"), 130);
    WSUISwingUtil.initHeaderLogoPanel(titlePN, title);
    // When testLoginOff is set the management button is always enabled; otherwise it requires the
    // create privilege for the accounting-period form.
    if (!WSUIUtil.testLoginOff) {
      spravaBT.setEnabled(gui.getProject().hasCreatePrivilege(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID));
    }else{
      spravaBT.setEnabled(true);
    }
    // With auto loading off, the combo is filled only by nacistUcetniObdobi.
    ucetniObdobiCB.setAutoLoadingEnabled(false);
    ucetniObdobiCB.setFormId(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
  }

  private void lokalizaceLabelu() {
    ucetniObdobiLB.setText(getLabelText("ucetniObdobiVolba") + ":");
    spravaBT.setText(getButtonText("spravaUcetnichObdobi"));
  }

  @Override
  protected void accept() {
    // nastavit aktualni obdobi
    UcetniObdobi ucetniObdobi = (UcetniObdobi) ucetniObdobiCB.getVOBox().getSelectedItem();
    UctoProjectUtil projectUtil = new UctoProjectUtil(getGui());
    try {
      projectUtil.nastavUcetniObdobi(ucetniObdobi);
    } catch (WSBusinessException ex) {
      WSHlaseni.showError(getMessage("ucetniObdobiNenalezenoNelzeZmenit", "Nepodařilo se změnit účetní období. Nastavení firmy \n pro účetní období nebylo nalezeno."));
      // Returning here skips super.accept, so the base accept does not run when the period cannot
      // be set.
      return;
    }
    super.accept();
  }

  private void nacistUcetniObdobi() {
    // A new business-layer instance is created per load and closed in the finally block on both
    // success and failure.
    UcetniObdobiBLImpl ucetniObdobiBLImpl = (UcetniObdobiBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, gui.getProject());
    try {
      ucetniObdobiCB.setData(ucetniObdobiBLImpl.readAll());
      // Preselects the period currently stored on the project.
      ucetniObdobiCB.getVOBox().setSelectedItem(((UctoProject) gui.getProject()).getUcetniObdobi());
    } catch (WSBusinessException ex) {
      WSHlaseni.showError(getMessage("ucetniObdobiQuickChangeNepodariloNacist", "Nepodařilo se načíst seznam účetních období."));
      // The finally block still closes the business layer after this return.
      return;
    } finally {
      if (ucetniObdobiBLImpl != null) {
        ucetniObdobiBLImpl.close();
      }
    }
  }
  /** This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
   */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {

    jPanel1 = new JPanel();
    titlePN = new JPanel();
    ucetniObdobiLB = new WSLabel();
    spravaBT = new WSButton();
    ucetniObdobiCB = new WSComboVOBox();

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    jPanel1.setName("ePanel"); // NOI18N

    titlePN.setBackground(new Color(204, 255, 204));

    GroupLayout titlePNLayout = new GroupLayout(titlePN);
    titlePN.setLayout(titlePNLayout);
    // Title panel has a minimum of 0, a preferred size of 324 by 42 and may grow without limit.
    titlePNLayout.setHorizontalGroup(
      titlePNLayout.createParallelGroup(GroupLayout.LEADING).add(0, 324, Short.MAX_VALUE));
    titlePNLayout.setVerticalGroup(
      titlePNLayout.createParallelGroup(GroupLayout.LEADING).add(0, 42, Short.MAX_VALUE));

    ucetniObdobiLB.setText("Zvolte účetní období:");

    spravaBT.setText("Správa účetních období");
    spravaBT.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        spravaBTActionPerformed(evt);
      }
    });

    org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    // Horizontally the title spans the full width; below it, the label-and-combo row and the
    // button are right-aligned (TRAILING) between container gaps.
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(titlePN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(spravaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(jPanel1Layout.createSequentialGroup()
            .add(ucetniObdobiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
            .add(ucetniObdobiCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    // Vertically: title, a fixed 17 px gap, the label and combo row, a related gap, the button,
    // then a bottom gap of at least 10 that may grow.
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jPanel1Layout.createSequentialGroup()
        .add(titlePN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .add(17, 17, 17)
        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(ucetniObdobiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(ucetniObdobiCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(spravaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(10, Short.MAX_VALUE))
    );

    add(jPanel1);
  }// </editor-fold>//GEN-END:initComponents

  private void spravaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_spravaBTActionPerformed
    try {
      WSFormB formB = WSFormFactory.showBrowserForm(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, this, true, true);
      // A null result leaves the list and selection untouched.
      if (formB != null) {
        // Reloading first ensures a newly created period is in the list. The reload reselects the
        // project's current period, which the next line then replaces with the browser form's
        // value.
        nacistUcetniObdobi();
        ucetniObdobiCB.getVOBox().setSelectedItem(formB.getVo());
      }
    } catch (WSBusinessException ex) {
      // The message is logged together with the exception but shown to the user without it.
      String catnOpen = getMessage("ucetniObdobiQuickChangeNelzeOtevritUcetniObdobi", "Nelze otevřít účetní období");
      LOG.error(catnOpen, ex);
      WSHlaseni.showError(catnOpen);
    }
  }//GEN-LAST:event_spravaBTActionPerformed
}
