/*
 * Provides the edit form for a VazbaTyp value object on top of UctoFormE. initEPanel builds the
 * Swing tree, binds the fields to "master" properties and registers listeners that refresh the
 * view when a VO is bound or a new one is started. The VO's automaticka flag picks one of two
 * cards in typVazPN. The "rucni" card shows beanKeysA and beanKeysB as key lists edited through
 * WSBeanKeysListChooserForm dialogs. The "auto" card shows two bean-key combos and a combo of
 * those properties of the secondary entity whose associated class is the primary entity class.
 * Edits from the combos and radio buttons follow one sequence: compare old and new value, set,
 * call getVoBL().postValidate with "stara" and "nova" WSPropertyState objects, then mark the VO
 * dirty.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.VazbaTypBLImpl;
import cz.talretro.service.w.impl.VazbaTypBLImpl.VazbaBeanKey;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSBeanKeysListChooserForm;
import cz.talretro.uiswing.form.w.DotazPropE.BeanProperty;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.w.VazbaTyp;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stranka editace typu vazby
 * 
 */
public class VazbaTypE extends UctoFormE<VazbaTyp> {
    
    private static final Logger LOG = LoggerFactory.getLogger(VazbaTypE.class);
     
    /**
     * Dialog helpers that fill primKeysLST and secKeysLST from the beanKeysA and beanKeysB
     * strings; they are created only at the end of postInitComponents, so the refresh methods and
     * WSNewVoPCHL rely on that having run first.
     */
    private WSBeanKeysListChooserForm<VazbaTypBLImpl.VazbaBeanKey> primKeysListChooserForm;
    private WSBeanKeysListChooserForm<VazbaTypBLImpl.VazbaBeanKey> secKeysListChooserForm;
    
    /**
     * Card registered under the name "auto" in typVazPN; holds the three combos used when the VO's
     * automaticka flag is true.
     */
    private JPanel autoPN;
    private WSRadioButton autoRB;
    private javax.swing.JPanel bodyPN;
    private JPanel detailPN;
    private JPanel hlavniPN;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    private WSList kliceList;
    private javax.swing.JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    /**
     * Lists the entries of getBeanKeys(); its action listener writes the selected entry's
     * getBeanKey() into the VO's beanKeysA property.
     */
    private WSComboBox primKeyCB;
    private WSLabel primKeyLB;
    private WSButton primKeysBT;
    private WSLabel primKeysLB;
    private WSList primKeysLST;
    private javax.swing.JScrollPane primKeysSP;
    /**
     * Bound to visibleA but hidden in postInitComponents, so the bound value is kept without being
     * shown.
     */
    private WSCheckBox primVsbCH;
    /**
     * Groups rucniRB and autoRB so only one of them is selected at a time.
     */
    private javax.swing.ButtonGroup rucniBT;
    private JPanel rucniPN;
    private WSRadioButton rucniRB;
    /**
     * Filled from the same getBeanKeys() list as primKeyCB; its selection goes to beanKeysB.
     */
    private WSComboBox secKeyCB;
    private WSLabel secKeyLB;
    private WSButton secKeysBT;
    private WSLabel secKeysLB;
    private WSList secKeysLST;
    private javax.swing.JScrollPane secKeysSP;
    /**
     * Holds BeanProperty items rebuilt by valueChangeResourceBeanKey; its selection is written to
     * the VO as fkNameB by the property name.
     */
    private WSComboBox secPropCB;
    private WSLabel secPropLB;
    private WSCheckBox secVsbCH;
    private JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    private JPanel testerPN;
    private JPanel textyPN;
    /**
     * Uses a CardLayout; refreshRucniAutomat switches it between the "rucni" and "auto" cards, and
     * those names must match the ones used when the cards are added in initComponents.
     */
    private JPanel typVazPN;
    private JPanel vybKlicePN;

    /**
     * Konstruktor.
     */
    public VazbaTypE() {
        super("cz.talretro.vo.ucto.Ucet");
    }
    
    /**
     * Both constructors delegate to UctoFormE and differ only in the owner passed: a WSFormPane
     * here, a WSTableBController in the next one.
     */
    public VazbaTypE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }    
    
    public VazbaTypE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }    
    

    /**
     * Order matters: initComponents creates the fields that postInitComponents binds, and
     * customizeTabs runs after postInitComponents, which may already have removed vybKlicePN from
     * the tabbed pane.
     */
    @Override
    protected void initEPanel() {
        enableAccessibilityManager();

        initComponents();

        postInitComponents();

        customizeTabs();

        // A newly bound VO triggers a full refresh through refreshData, while "newVoProperty" only
        // clears the combos and key lists.
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
        addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());
    }
    
    /**
     * Konfiguruje viditelnost a pripadne tituly tabpanelu
     */
    private void customizeTabs() {
        // Each tab panel is passed to customizeTab with its own key; the same panel object must be
        // the one added to tabbedPane in initComponents.
        customizeTab(tabbedPane, detailPN, "vazbaTyp.detailPN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, vybKlicePN, "klicePN");
        
        // testerPN is passed with false unless WSUIUtil.testPanels is set, so the id field stays
        // out of sight in normal runs.
        if (!WSUIUtil.testPanels)
            customizeTab(tabbedPane, testerPN,"testerPane",false);
    }
    
    private void postInitComponents() {
        // The id field is bound with no label; it was made read-only in initComponents.
        postInitComponent(idIF,null,"master","id");
        postInitComponent(kodTF,kodLB,"master","kod");
        
        // The localized name components are handled together by CiselnikController, which gets the
        // form and the three name widgets and does their post-initialization in one call.
        CiselnikController cisCtrl=new CiselnikController(this,nazvyFIs,nazvyILs,nazvyTFs);
        
        cisCtrl.postInitComponents();
        
        postInitComponent(popisTA,popisLB,"master","popis");
        postInitComponent(poznamTA,poznamLB,"master","poznam");
                
        //inicializace komponent k sobe patricich "vybraneho klice"
        //Pokud implementuje Klicable inicializuju vybrane klice
        if (WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class)) {
          // kliceBT gets its handler only here; when the VO class does not implement Klicable, the
          // whole tab is removed instead and the button never receives one.
          postInitComponent(kliceList,kliceLB,"master","vybKlice");
          createVybKliceController(kliceBT);
        } else  { //jinak schovam panel "Vybrane klice"
            tabbedPane.remove(vybKlicePN);
        }
        
        postInitComponent(platiOdIF,platiOdLB,"master","platiOd");
        postInitComponent(platiDoIF,platiDoLB,"master","platiDo");

        // Replaces the fixed info text set in initComponents with the localized
        // "ciselnikRokPlatnost" label, converted to HTML by WSFormatUtil so it can wrap inside the
        // fixed label bounds.
        String platiInfoText=getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
        
        // typ vazby a panely k nemu
        localizeButton(rucniRB, "vazbaTyp.rucni");
        localizeButton(autoRB, "vazbaTyp.automaticka");

        // Both key-list labels and both "Vyber" buttons are localized here, overriding the texts
        // set in initComponents.
        postInitLabel(primKeysLB,"master", "beanKeysA");
        postInitLabel(secKeysLB,"master", "beanKeysB");
        localizeButton(primKeysBT, "vybKliceVyber");
        localizeButton(secKeysBT, "vybKliceVyber");
        
        // The two visibility check boxes are bound to visibleA and visibleB with no label, since
        // their own text serves as one.
        postInitComponent(primVsbCH, null, "master", "visibleA");
        postInitComponent(secVsbCH, null, "master", "visibleB");
        
        primVsbCH.setVisible(false);
        
        localizeLabel(primKeyLB, "vazbaTyp.autoPrimKey");
        localizeLabel(secKeyLB, "vazbaTyp.autoSecKey");
        localizeLabel(secPropLB, "vazbaTyp.autoSecProp");
        
        // Both bean-key combos get the full list from getBeanKeys(); at most 15 rows show before
        // the popup scrolls.
        primKeyCB.setData(getBeanKeys());
        primKeyCB.setMaximumRowCount(15);
        // Changes of primKeyCB go through beanKeyComboChanged for beanKeysA, which writes only
        // when the value actually differs.
        primKeyCB.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            beanKeyComboChanged(primKeyCB,"beanKeysA");
          }
        });

        secKeyCB.setData(getBeanKeys());
        secKeyCB.setMaximumRowCount(15);
        secKeyCB.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            beanKeyComboChanged(secKeyCB,"beanKeysB");
          }
        });

        // Writes the selected secondary property to fkNameB. Example: the combo holds a
        // BeanProperty named "p" and fkNameB is null; selecting it sets fkNameB to "p", calls
        // postValidate with old null and new "p", and marks the VO dirty. Selecting nothing stores
        // null.
        secPropCB.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Without a bound VO there is nowhere to store the choice, so the event is ignored.
            if (getVo()==null) return;
            BeanProperty beanProp=(BeanProperty)secPropCB.getSelectedItem();
            String newProp=null;
            if (beanProp!=null) newProp=beanProp.getPropName();
            
            // If the VO already holds this property name, nothing is written, validated or
            // dirtied; this keeps programmatic selections that match the stored value from marking
            // the record changed.
            if (!WSValidationUtil.equals(getVo().getFkNameB(),newProp)) {
              // The old value is read before the setter runs so postValidate can receive both the
              // previous and the new state.
              String fkNameB=getVo().getFkNameB();
              getVo().setFkNameB(newProp);
              String valProp="fkNameB";
              getVoBL().postValidate(valProp, new WSPropertyState(valProp,"stara",fkNameB),
                  new WSPropertyState(valProp,"nova",newProp),getVo());
              getVo().setDirty(true);
            }
          }
        });

        // pomocne panely pro zadani klicu
        primKeysListChooserForm=new WSBeanKeysListChooserForm(primKeysLST,getGui(),this,getDialogText("dotaz.mistaPouziti"));
        secKeysListChooserForm=new WSBeanKeysListChooserForm(secKeysLST,getGui(),this,getDialogText("dotaz.mistaPouziti"));
    }    
    /**
     * Shared handler for primKeyCB and secKeyCB, which address the VO property by name through
     * getString and setValue. Example: selecting an entry whose getBeanKey() is "K" while
     * beanKeysA is null sets beanKeysA to "K", validates old null against new "K", and sets dirty;
     * an empty selection writes null.
     */
    private void beanKeyComboChanged(WSComboBox cb,String beanKeyProp) {
      if (getVo()==null) return;
      WSFormInfoBeanKey beanKey=(WSFormInfoBeanKey)cb.getSelectedItem();
      String newKey=null;
      if (beanKey!=null) newKey=beanKey.getBeanKey();
      
      // The comparison is done before any write so that re-selecting the stored key leaves the VO
      // untouched and not dirty.
      if (!WSValidationUtil.equals(getVo().getString(beanKeyProp),newKey)) {
        String oldKey=getVo().getString(beanKeyProp);
        getVo().setValue(beanKeyProp,newKey);
        getVoBL().postValidate(beanKeyProp, new WSPropertyState(beanKeyProp,"stara",oldKey),
            new WSPropertyState(beanKeyProp,"nova",newKey),getVo());
        getVo().setDirty(true);
      }
    }
    
    /**
     * Passes the stored beanKeysA string, or null when no VO is bound, together with the BL to the
     * chooser, which rebuilds the visible list from it.
     */
    private void refreshPrimKeysList() {
      String beanKeys=getVo()!=null?getVo().getBeanKeysA():null;
      primKeysListChooserForm.refreshKeysList(beanKeys,getVoBL());
    }
    /**
     * Same as refreshPrimKeysList, but for beanKeysB and secKeysLST.
     */
    private void refreshSecKeysList() {
      String beanKeys=getVo()!=null?getVo().getBeanKeysB():null;
      secKeysListChooserForm.refreshKeysList(beanKeys,getVoBL());
    }
    /**
     * Requires a bound VO; both callers check for null first. It shows the card that matches the
     * automaticka flag, then either synchronizes the three combos from the VO (auto) or reloads
     * both key lists (rucni).
     */
    private void refreshRucniAutomat() {
      String panel=getVo().isAutomaticka()?"auto":"rucni";
      ((CardLayout)typVazPN.getLayout()).show(typVazPN,panel);
      
      if (getVo().isAutomaticka()) {
        // nastavim prvni BeanKey
        String primKey=getVo().getBeanKeysA();
        WSFormInfoBeanKey beanKey=null;
        // An empty or null beanKeysA is not looked up, and the combo is set to no selection.
        if (!WSValidationUtil.isEmpty(primKey)) beanKey=getVazbaTypBL().getBeanKey(primKey);
        primKeyCB.setSelectedItem(beanKey);
        
        // .. i druhej
        String secKey=getVo().getBeanKeysB();
        // beanKey is reset before the second lookup so a missing beanKeysB cannot leave the
        // primary key selected in secKeyCB.
        beanKey=null;
        if (!WSValidationUtil.isEmpty(secKey)) beanKey=getVazbaTypBL().getBeanKey(secKey);
        secKeyCB.setSelectedItem(beanKey);
        
        // zobrazim odpovidajici vlastnost
        String resProp=getVo().getFkNameB();
        // fkNameB is matched against the items already in secPropCB, so the combo must have been
        // rebuilt for the current keys first; when no item has that name, nothing is selected.
        BeanProperty bp=null;
        if (!WSValidationUtil.isEmpty(resProp)) {
          // hledam vlastnost mezi polozkami comba
          for (Object obj : secPropCB.getAllItems()) {
            // Items that are not BeanProperty objects are skipped, and the first name match ends
            // the search.
            if (!(obj instanceof BeanProperty)) continue;
            if (resProp.equals(((BeanProperty)obj).getPropName())) { bp=(BeanProperty)obj; break; }
          }
        } 
        secPropCB.setSelectedItem(bp);
      } else {
        // In rucni mode the combos are left alone and only the two key lists are redrawn from the
        // VO.
        refreshPrimKeysList();
        refreshSecKeysList();
      }
    }
    
    /**
     * Entry point after binding: does nothing without a VO, otherwise sets the radio button that
     * matches the flag and then shows the matching card and data.
     */
    private void refreshData() {
      if (getVo()==null) return;
      
      if (getVo().isAutomaticka()) autoRB.setSelected(true);
      else rucniRB.setSelected(true);
      
      refreshRucniAutomat();
    }
    
    /**
     * Reacts to "bindedVoProperty", which initEPanel registers; the event itself is not read, only
     * the current VO.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            refreshData();
        }
     }
    /**
     * Reacts to "newVoProperty" by emptying the three combos and both key lists; it does not
     * change the radio buttons or the visible card.
     */
    private class WSNewVoPCHL implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
          primKeyCB.setSelectedItem(null);
          secKeyCB.setSelectedItem(null);
          secPropCB.setSelectedItem(null);
          
          primKeysListChooserForm.clear();
          secKeysListChooserForm.clear();
        }
     }
    
    /**
     * Both key properties feed the same rebuild because the secondary-property choices depend on
     * the primary and the secondary key together.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
      addMasterPropertyValueChangeListener("beanKeysA",new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
          valueChangeResourceBeanKey();
        }
      });

      addMasterPropertyValueChangeListener("beanKeysB",new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
          valueChangeResourceBeanKey();
        }
      });
      
      // One initial rebuild, so the combo has data even before either key property changes.
      valueChangeResourceBeanKey();
    }
    
    /**
     * Builds the secPropCB choices. It returns early only when a VO exists in rucni mode; with no
     * VO at all it still runs and leaves the combo with an empty list.
     */
    private void valueChangeResourceBeanKey() {
      if (getVo()!=null && !getVo().isAutomaticka()) return;
      
      List<BeanProperty> beanProps=new ArrayList<BeanProperty>();
      // Only beanKeysB is tested for null here; a missing primary key shows up as a null result
      // from getBeanKey and is caught by the next check.
      if ((getVo()!=null) && (getVo().getBeanKeysB()!=null)) {
        WSFormInfoBeanKey priBeanKey=getVazbaTypBL().getBeanKey(getVo().getBeanKeysA());
        WSFormInfoBeanKey secBeanKey=getVazbaTypBL().getBeanKey(getVo().getBeanKeysB());
        if ((priBeanKey!=null) && (secBeanKey!=null)) {
          // The secondary BL is fetched directly by its form id, while the primary form id is
          // first mapped through getRealFormId before its BL is looked up.
          WSValueObjectBL secBl=getVoBL().getVoBL(secBeanKey.getFormInfo().getId());
          WSValueObjectBL priBl=getVoBL().getVoBL(getVazbaTypBL().getRealFormId(priBeanKey.getFormInfo().getId()));
  
          // vlastnosti sekundarniho zaznamu odkazujici na primarni
          String[] props=secBl.getActivePropertiesNames();
          // Keeps each active secondary property whose associated entity class is exactly the
          // primary VO class (compared by reference). Example: if a secondary entity has
          // properties "a" and "b" and only "b" is associated with the primary class, the combo
          // ends up with one BeanProperty for "b", carrying its language settings.
          for (String prop : props) {
            Class assocClass=secBl.getSessionManager().getAssociatedEntityClass(secBl.getVoClass(), prop);
            if (assocClass==priBl.getVoClass()) 
              beanProps.add(new BeanProperty(prop,secBl.getLanguageSettings(prop)));
          }
        }
      }
      // The combo gets its new list even when that list is empty, so the choices from the previous
      // keys never remain.
      secPropCB.setData(beanProps);
      // Outside binding the selection is cleared after a rebuild; during binding it is left alone
      // so refreshRucniAutomat can still select the stored fkNameB.
      if (!isBindingProcessing()) secPropCB.setSelectedItem(null);           
    }
    
    /**
     * Casts the form's BL, so this form only works when getVoBL() returns a VazbaTypBLImpl;
     * otherwise the cast throws ClassCastException.
     */
    private VazbaTypBLImpl getVazbaTypBL() {
      return (VazbaTypBLImpl) getVoBL();
    }
    
    private List<VazbaBeanKey> getBeanKeys() {
      return getVazbaTypBL().getBeanKeys();
    }
    
    /**
     * Does nothing without a VO or when the flag already has this value, for example when the
     * selected radio button is clicked again.
     */
    private void changeAutomaticka(boolean bValue) {
      if (getVo()==null || getVo().isAutomaticka()==bValue) return;
      getVo().setAutomaticka(bValue);
      // The early return guarantees the previous flag was !bValue, so that expression is passed as
      // the old state.
      getVoBL().postValidate("automaticka", new WSPropertyState("automaticka","stara", !bValue),
                              new WSPropertyState("automaticka","nova", bValue),          getVo());
      getVo().setDirty(true);
      if (bValue) {
        // In manual mode the property choices are not rebuilt, so they are rebuilt here for the
        // current keys; the stored property is kept for refreshRucniAutomat to select.
        String fkNameB=getVo().getFkNameB();
        valueChangeResourceBeanKey();
        getVo().setFkNameB(fkNameB);
      }
      // Switches the card and refreshes either the combos or the key lists according to the new
      // flag.
      refreshRucniAutomat();
    }
    /**
     * Vytvori komponenty a rozlozeni formulare.
     */
    private void initComponents() {
        // Creates every component, sets initial texts and lays out all tabs; postInitComponents
        // later binds and localizes many of these texts, so changing them here has little visible
        // effect.
        rucniBT = new javax.swing.ButtonGroup();
        bodyPN = new javax.swing.JPanel();
        tabbedPane = new WSTabbedPane();
        detailPN = new javax.swing.JPanel();
        rucniRB = new WSRadioButton();
        autoRB = new WSRadioButton();
        typVazPN = new javax.swing.JPanel();
        rucniPN = new javax.swing.JPanel();
        primKeysLB = new WSLabel();
        primKeysBT = new WSButton();
        primKeysSP = new javax.swing.JScrollPane();
        primKeysLST = new WSList();
        secKeysLB = new WSLabel();
        secKeysBT = new WSButton();
        secKeysSP = new javax.swing.JScrollPane();
        secKeysLST = new WSList();
        primVsbCH = new WSCheckBox();
        secVsbCH = new WSCheckBox();
        autoPN = new javax.swing.JPanel();
        primKeyLB = new WSLabel();
        primKeyCB = new WSComboBox();
        secKeyLB = new WSLabel();
        secKeyCB = new WSComboBox();
        secPropLB = new WSLabel();
        secPropCB = new WSComboBox();
        textyPN = new javax.swing.JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        vybKlicePN = new javax.swing.JPanel();
        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceScrollPane = new javax.swing.JScrollPane();
        kliceList = new WSList();
        testerPN = new javax.swing.JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        spravaPN = new javax.swing.JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        hlavniPN = new javax.swing.JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();

        bodyPN.setName("ePanel");

        // Both radio buttons join rucniBT, and each forwards its action to changeAutomaticka.
        rucniBT.add(rucniRB);
        rucniRB.setText("Ručně vytvářená vazba");
        rucniRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rucniRBActionPerformed(evt);
            }
        });

        rucniBT.add(autoRB);
        autoRB.setText("Automaticky vytvářená vazba");
        autoRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                autoRBActionPerformed(evt);
            }
        });

        // A CardLayout shows the first card added, here "rucni", until refreshRucniAutomat picks
        // one.
        typVazPN.setLayout(new java.awt.CardLayout());

        primKeysLB.setText("Primární místa použití:");

        primKeysBT.setText("Vyber");
        primKeysBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                primKeysBTActionPerformed(evt);
            }
        });

        // The key lists wrap horizontally and show six rows before the scroll pane scrolls.
        primKeysLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        primKeysLST.setVisibleRowCount(6);
        primKeysSP.setViewportView(primKeysLST);

        secKeysLB.setText("Sekundární místa použití:");

        secKeysBT.setText("Vyber");
        secKeysBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                secKeysBTActionPerformed(evt);
            }
        });

        secKeysLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        secKeysLST.setVisibleRowCount(6);
        secKeysSP.setViewportView(secKeysLST);

        primVsbCH.setText("Viditelná z primárního záznamu");

        secVsbCH.setText("Viditelná ze sekundárního záznamu");

        // The rucni card places the primary column (label, Vyber button, list, check box) left of
        // the secondary column, with a stretchable gap of at least 10 between them.
        org.jdesktop.layout.GroupLayout rucniPNLayout = new org.jdesktop.layout.GroupLayout(rucniPN);
        rucniPN.setLayout(rucniPNLayout);
        rucniPNLayout.setHorizontalGroup(
            rucniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rucniPNLayout.createSequentialGroup()
                .add(rucniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(rucniPNLayout.createSequentialGroup()
                        .add(primKeysLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 160, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(primKeysBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 132, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(primKeysSP)
                    .add(primVsbCH, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 10, Short.MAX_VALUE)
                .add(rucniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(rucniPNLayout.createSequentialGroup()
                        .add(secKeysLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 160, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(secKeysBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 132, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(secKeysSP)
                    .add(secVsbCH, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                )
        );
        rucniPNLayout.setVerticalGroup(
            rucniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rucniPNLayout.createSequentialGroup()
                .add(rucniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(primKeysLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(primKeysBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(secKeysLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(secKeysBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rucniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(primKeysSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                    .add(secKeysSP))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rucniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(primVsbCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(secVsbCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                )
        );

        // This name must match the string chosen in refreshRucniAutomat.
        typVazPN.add(rucniPN, "rucni");

        primKeyLB.setText("Zobrazovat na formuláři:");

        secKeyLB.setText("Data z formuláře:");

        secPropLB.setText("Kde následující pole odpovídá primárnímu záznamu:");

        // The auto card aligns the three labels in one column and the three combos in a second
        // column, with slack space after the combos.
        org.jdesktop.layout.GroupLayout autoPNLayout = new org.jdesktop.layout.GroupLayout(autoPN);
        autoPN.setLayout(autoPNLayout);
        autoPNLayout.setHorizontalGroup(
            autoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(autoPNLayout.createSequentialGroup()
                .add(autoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(primKeyLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE)
                    .add(secKeyLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(secPropLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(autoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(primKeyCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(secKeyCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(secPropCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(0, 137, Short.MAX_VALUE))
        );
        autoPNLayout.setVerticalGroup(
            autoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(autoPNLayout.createSequentialGroup()
                .add(autoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(primKeyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(primKeyCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(autoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(secKeyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(secKeyCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(autoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(secPropLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(secPropCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(0, 69, Short.MAX_VALUE))
        );

        // This name must match the "auto" string used in refreshRucniAutomat.
        typVazPN.add(autoPN, "auto");

        // The detail tab puts both radio buttons in one row above the card panel, which takes the
        // remaining height.
        org.jdesktop.layout.GroupLayout detailPNLayout = new org.jdesktop.layout.GroupLayout(detailPN);
        detailPN.setLayout(detailPNLayout);
        detailPNLayout.setHorizontalGroup(
            detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(detailPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(typVazPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 602, Short.MAX_VALUE)
                    .add(detailPNLayout.createSequentialGroup()
                        .add(rucniRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 255, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(autoRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 274, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    )
                .addContainerGap())
        );
        detailPNLayout.setVerticalGroup(
            detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(detailPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(rucniRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(autoRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(typVazPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // customizeTabs later passes each of these panels to customizeTab under its own key.
        tabbedPane.addTab("Vazba", detailPN);

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // The texts tab stacks the two text areas beside their labels; both areas have horizontal
        // scrolling turned off.
        org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
                .add(12, 12, 12))
        );
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(14, 14, 14)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabbedPane.addTab("Texty", textyPN);

        kliceLB.setText("Výběrové klíče: ");

        kliceBT.setText("Vyber");

        kliceScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // The Klicable key list wraps horizontally inside a scroll pane that never scrolls
        // sideways.
        kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        org.jdesktop.layout.GroupLayout vybKlicePNLayout = new org.jdesktop.layout.GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
        vybKlicePNLayout.setHorizontalGroup(
            vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kliceLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(kliceBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(221, Short.MAX_VALUE))
        );
        vybKlicePNLayout.setVerticalGroup(
            vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(vybKlicePNLayout.createSequentialGroup()
                        .add(kliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(kliceBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(27, 27, 27))
        );

        tabbedPane.addTab("Výběrové klíče", vybKlicePN);

        idLB.setText("ID: ");

        // The id field is read-only; its value comes only from the binding of the "id" property.
        idIF.setEditable(false);
        idIF.setText("123546");

        org.jdesktop.layout.GroupLayout testerPNLayout = new org.jdesktop.layout.GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
        testerPNLayout.setHorizontalGroup(
            testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 45, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(522, Short.MAX_VALUE))
        );
        testerPNLayout.setVerticalGroup(
            testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(154, Short.MAX_VALUE))
        );

        tabbedPane.addTab("TesterPane", testerPN);

        // spravaPN has no layout manager, so each child needs explicit bounds and will not resize
        // with the tab.
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        // The info label is 330 by 40 pixels, enough for the HTML text to wrap onto several lines.
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        // The header panel shows the code above the three localized name components, and it sits
        // above the tabs, so it stays visible on every tab.
        org.jdesktop.layout.GroupLayout hlavniPNLayout = new org.jdesktop.layout.GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kodLB, 0, 1, Short.MAX_VALUE)
                    .add(nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 473, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(26, 26, 26))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                )
        );
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .add(11, 11, 11))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                )
        );

        // bodyPN stacks the header at its preferred height over the tabbed pane, which stretches
        // and has 10-pixel side margins.
        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The form itself keeps bodyPN at its preferred height and puts a stretchable gap of at
        // least 69 pixels below it.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(2, bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(69, Short.MAX_VALUE))
        );
    }

    /**
     * The primary list is redrawn only when selectKeys returns true for beanKeysA; otherwise the
     * list is left as it was.
     */
    private void primKeysBTActionPerformed(java.awt.event.ActionEvent evt) {
      if (primKeysListChooserForm.selectKeys(getVo(),"beanKeysA", getBeanKeys())) refreshPrimKeysList();
    }

    /**
     * Same as the primary button, but for beanKeysB and the secondary list.
     */
    private void secKeysBTActionPerformed(java.awt.event.ActionEvent evt) {
      if (secKeysListChooserForm.selectKeys(getVo(),"beanKeysB", getBeanKeys())) refreshSecKeysList();
    }

    /**
     * Both radio handlers pass only the target flag value; changeAutomaticka ignores clicks that
     * do not change it.
     */
    private void rucniRBActionPerformed(java.awt.event.ActionEvent evt) {
      changeAutomaticka(false);
    }

    private void autoRBActionPerformed(java.awt.event.ActionEvent evt) {
      changeAutomaticka(true);
    }

}
