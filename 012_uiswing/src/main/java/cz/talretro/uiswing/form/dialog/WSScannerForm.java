/*
 * Modal, non-resizable dialog in which the user enters an EAN code and a quantity, either by
 * typing or from a scanner event. init builds the layout, attaches the manage panel, localizes the
 * labels, hooks both fields to WSUISwingUtil.acceptDialogOnEnter and registers the form as its own
 * scanner listener. A scanner event writes its data into the EAN field and, when the data is not
 * blank, goes through accept. accept validates before delegating to the superclass, and callers
 * then read getEanCode and getCount.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSScannerHelper;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * Implementace dialogu s poli pro manualni zadani:<br/>
 * <ul>
 *  <li> poctu kusu v jednom scanu
 *  <li> eankodu
 * </ul>
 * 
 * Implementuje WSScannerEventListener aby reagovala na stisk tlacitka skeneru.
 * 
 */
public class WSScannerForm extends WSFormPane implements WSScannerEventListener {

  /**
   * Quantity written back when a zero quantity is rejected and when editability is restored.
   */
  private static final double VYCHOZI_MNOZSTVI = 1.0;

  public WSScannerForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(gui, ownerForm, formInfo.getTitle());
    init();
  }

  private void init() {
    setWindowType(DIALOG_WINDOW);
    setModal(true);
    setResizable(false);
    
    // minimalni sirka podle preferovane velikosti, vyska zustava minimalni
    Dimension prefSize = this.getPreferredSize();
    Dimension minSize = this.getMinimumSize();
    this.setMinimumSize(new Dimension(prefSize.width, minSize.height));
    
    // Must run before the next lines, because it creates centerPanel, which then receives the
    // manage panel in its south slot.
    initComponents();
    JPanel managePanel = createManagePanel(true);
    managePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 8, 0));
    centerPanel.add(managePanel, BorderLayout.SOUTH);
    
    // Needs the labels and fields created by initComponents.
    postInitComponents();
    addScannerEventListener(this);
  }

  private void postInitComponents() {
    WSUISwingUtil.acceptDialogOnEnter(pocetKusuDF);
    WSUISwingUtil.acceptDialogOnEnter(eanKodTF);
    
    this.localizeLabel(pocetKusuLB, "eanScanner.mnoz");
    this.localizeLabel(eanKodLB, "eanScanner.ean");

    // Deferred until pending events are processed, so the focus request runs once the dialog can
    // take focus.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        eanKodTF.requestFocusInWindow();
      }
    });
  }


// Odchytava WSScannerEvent
  public void scannerEventOccured(WSScannerEvent evt) {
    // The field is overwritten even by blank data, which clears it, but only non-blank data
    // triggers accept.
    eanKodTF.setText(evt.getData());
    if (!WSValidationUtil.isBlank(evt.getData())) {
      accept();
    }
  }

  
  /**
   * On failed validation the dialog stays open, and super.accept runs only for valid input.
   */
  protected void accept() {
    if (!validateForm()) {
      return;
    }

    super.accept();
  }
  
  private boolean validateForm() {

    // Example: a quantity of 0 is reset to 1.0 and focus moves to the quantity field, so the user
    // must accept again. Non-zero values, negative ones included, pass this check.
    if (pocetKusuDF.getDoubleValue() == 0) {
      pocetKusuDF.requestFocusInWindow();
      pocetKusuDF.setDouble(VYCHOZI_MNOZSTVI);
      return false;
    }
        
    // Focus moves to the EAN field before the blank check, so it lands there whether or not the
    // check fails.
    eanKodTF.requestFocusInWindow();
    if (WSValidationUtil.isBlank(eanKodTF.getText())) {
      return false;
    }

    return true;
  }

  /**
   * Vraci EAN kod zadany uzivatelem v dialogu.
   */
  public String getEanCode() {
    // Returns the field text passed through WSScannerHelper.convertToNumbers rather than the raw
    // text.
    return WSScannerHelper.convertToNumbers(eanKodTF.getText());
  }

  /**
   * Vraci mnozstvi zadane uzivatelem v dialogu.
   */
  public double getCount() {
    return pocetKusuDF.getDoubleValue();
  }
  
  /**
   * Nastavi pevne mnozstvi k zadane (nelze editovat).
   */
  public void setHardPocetKusu(double num) {
    // Zero and negative values throw, while any positive value, fractional ones included, is set
    // and then locked against editing.
    if (num <= 0) {
      throw new IllegalArgumentException("num < 1");
    }
    pocetKusuDF.setDouble(num);
    pocetKusuDF.setEditable(false);
  }
  
  /**
   * Nastavi moznost editace mnozstvi a vrati vychozi hodnotu
   */
  public void restorePocetKusuEditability() {
    // Resets to 1.0 rather than keeping any value set by setHardPocetKusu.
    pocetKusuDF.setDouble(VYCHOZI_MNOZSTVI);
    pocetKusuDF.setEditable(true);
  }

    private JPanel centerPanel, componentsPanel;
    private WSLabel eanKodLB, pocetKusuLB;
    private WSDoubleField pocetKusuDF;
    private WSTextField eanKodTF;

    /**
     * Places both label and field rows in a GroupLayout on componentsPanel, which sits in the
     * centre of centerPanel. init later fills centerPanel's south slot.
     */
    private void initComponents() {
        centerPanel = new JPanel();
        componentsPanel = new JPanel();
        pocetKusuLB = new WSLabel();
        eanKodLB = new WSLabel();
        eanKodTF = new WSTextField();
        pocetKusuDF = new WSDoubleField();

        setLayout(new BorderLayout());

        centerPanel.setLayout(new BorderLayout());

        // Default texts, replaced by localizeLabel in postInitComponents.
        pocetKusuLB.setText("Množství:");

        eanKodLB.setText("EAN kód:");

        GroupLayout componentsPanelLayout = new GroupLayout(componentsPanel);
        componentsPanel.setLayout(componentsPanelLayout);
        // The label column is a non-resizable group: pocetKusuLB is fixed at 76 px, and eanKodLB
        // (minimum 0, preferred 1) stretches to the same width. Fields keep their preferred size,
        // and the trailing gap absorbs any extra width.
        componentsPanelLayout.setHorizontalGroup(
            componentsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(componentsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(componentsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(eanKodLB, GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
                    .addComponent(pocetKusuLB, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(componentsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(eanKodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pocetKusuDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The EAN row sits above the quantity row, and each label is baseline-aligned with its
        // field.
        componentsPanelLayout.setVerticalGroup(
            componentsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(componentsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(componentsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(eanKodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(eanKodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(componentsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pocetKusuLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pocetKusuDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        centerPanel.add(componentsPanel, BorderLayout.CENTER);

        add(centerPanel, BorderLayout.CENTER);
    
  }


}
