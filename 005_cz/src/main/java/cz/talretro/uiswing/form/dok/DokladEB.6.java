package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.rxtx.UserDisplay;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.ZamekException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.DokladAccessor;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.TypDoklHelper;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.cen.CenikViewB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.LicenseSupervisor;
import cz.talretro.uiswing.util.WSValAfterValidationConfirmation;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSOrderable;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladEB<T extends Doklad>
  extends UctoFormEB<T>
  implements WSScannerEventListener
{
  /** Class logger */
  private static final Logger LOG = LoggerFactory.getLogger(DokladEB.class);
    
  /** ========= Vlastnosti parent objektu ============= */	
  protected boolean bHlavni;
  protected boolean bHlavniBa;
  protected boolean bHlavniSkl;
  protected boolean bHlavniOb;
  protected boolean bFirma;
  // ================================================== 
  
  /** Form ID polozek dokladu */
  protected int polDoklFormId;

  /** Okno s ceniky */
  private CenikViewB cenikViewB;
  
  /** Uzivatelsky display */  
  private UserDisplay display;
  
  /** Posledni pridana polozka dokladu */
  private PolDokl posledniPolDokl; 
  
  /** Indikace, zda se ma zobrazovat prompt pro odeslani do EET, 
   * pokud doklad jeste nebyl odeslan. */
  private boolean bAskEet = true;
  	
  /** Controller pro otevirani/zamykani formulare */
  private ZamekController<T> zamekCtrl;
  
  private boolean bindedUcetni = false;
  private Calendar bindedDatDokladu = null;

  /** Prebindovany novy doklad */
  protected boolean bindedNovyDoklad = false;
  
  /** Prebindovany doklad */
  protected T bindedDoklad;
      
  /** Editable ComboBox s typy dokladu pro Banku */
  protected WSComboVOBox typDoklBaCVB;
  /** Editable ComboBox s typy dokladu */
  protected WSComboVOBox typDoklCVB;
  /** Editable ComboBox s typy dokladu (bHlavniOb) */
  private WSComboVOBox typDoklObCVB;
  /** Editable ComboBox s typy dokladu pro Sklad */
  private WSComboVOBox typDoklSklCVB;
  
  /** Editable ComboBox s typem uc. operace */
  public WSComboVOBox    typUcOpSpecCVB;
    
  @Override
  protected JComponent createCenterPane() {
    WSTableBController[] controllers = createSubTableBControllers();
    int tabCount = controllers.length;
    // Only a form with exactly one sub-table embeds that table directly; none or several fall back
    // to the standard center pane.
    if (tabCount == 0 || tabCount > 1) {
      return super.createCenterPane();
    }
    WSTableBController controller = controllers[0];
    int formId = controller.getVoBL().getFormInfo().getId();
    // Without read privilege on the item form the center pane is null rather than an empty table.
    if (!getProject().hasReadPrivilege(formId)) {
      return null;
    }
    WSTableBPane tableBPane = controller.getTableBPane();
    Dimension dim = tableBPane.getPreferredSize();
    // Only the height is overridden; the preferred width of the table pane is kept.
    dim.height = 160; // nizsi vyska

    tableBPane.setPreferredSize(dim);
    tableBPane.setBorder(BorderFactory.createEmptyBorder(0,5,2,5)); // empty border
    return tableBPane;
  }
    
  @Override
  protected WSTableBController createSubTableBController(int formId, String collectionName, String fkPropName,
        WSTableConstants.TableType tableType) {
    // Only the sub-table whose form id matches the item form of this document form gets the item
    // controller; its id is stored first so getPolDoklTableController() can find it.
    if (formId == WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormId())) {
      setPolDoklFormId(formId);
      final WSTableBController polTbc = createPolDoklTableBController();
      // Items are kept in cisRad order; Integer.compare avoids the overflow a subtraction could
      // hit.
      Comparator<WSOrderable> comparatorByCisRad = (o1, o2) -> Integer.compare(o1.getCisRad(), o2.getCisRad());
      initSubTableBController(polTbc, formId, collectionName, fkPropName, polTbc.getTableType(), comparatorByCisRad);
      polTbc.getTableModel().addTableModelListener(new WSPolDoklTableModelListener());
      // Set after initSubTableBController, so the BL ends up with an empty order list.
      polTbc.getVoBL().setOrder(new IOrder[0]);
      return polTbc;
    }
    else {
      return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
    }
  }

  protected PolDoklTableBController createPolDoklTableBController() {
    return new PolDoklTableBController(this);
  }
  
  @SuppressWarnings("unchecked")
  public DokladBL<T> getDokladBL() {
    return (DokladBL<T>)getVoBL();
  }
  
  public PolDoklBL getPolDoklBL() {
    return getDokladBL().getPolDoklBL();
  }
  
  public Modul getModul() {
    return getDokladBL().getModul();
  }
  
  @SuppressWarnings("unchecked")
  public DokladAccessor<T> getDokladAccessor() {
    return (DokladAccessor<T>)getAccessor();
  }
    
  @Override
  public boolean isReadyToScan() {
    boolean readyToScan = super.isReadyToScan(); 
    // Scanning is offered only if the parent allows it and a scan can either add an item or set
    // the firm.
    return readyToScan && (isEanPolEventPossible() || isEanAdrEventPossible());
  }

  protected WSTableBController getPolDoklTableController() {
    return getSubTableController(polDoklFormId);
  }
   
  protected void setPolDoklFormId(int formId) {
    polDoklFormId = formId;
  }

  protected ZamekController getZamekController() {
    // Created lazily, one controller per form.
    if (zamekCtrl == null) { 
      zamekCtrl = new ZamekController<T>(this);
    }
    return zamekCtrl;
  }
  
  public void setCenikViewB(CenikViewB cenikB) {
    cenikViewB = cenikB;
  }

  public CenikViewB getCenikViewB() {
    return cenikViewB;
  }

  public UserDisplay getDisplay() {
    return display;
  }

  public void setDisplay(UserDisplay display) {
    this.display = display;
  }

  public PolDokl getPosledniPolDokl() {
    return posledniPolDokl;
  }

  public void setPosledniPolDokl(PolDokl posledniPolDokl) {
    this.posledniPolDokl = posledniPolDokl;
  }
  
  /**
   * Zobrazi kod a celkovou cenu aktualni polozky dokladu a celkovou cenu dokladu
   * @param polDokl Aktualni polozka dokladu
   */
  public void refreshDisplay(PolDokl polDokl) {
    // Counter is not set
    refreshDisplay(polDokl, -1.0);
  }
  
  /**
   * Zobrazi kod a celkovou cenu aktualni polozky dokladu a celkovou cenu dokladu
   * @param polDokl Aktualni polozka dokladu
   * @param count Pocet polozek naskenovanych stejnym skenem
   */
  public void refreshDisplay(PolDokl polDokl, double count) {
    // Nothing is printed without a display or when the module does not support one.
    if (display != null && getModul().isUserDisplaySupported()) {
      String celkemTxt = getLabelText("userDisplayCelkem");
      Doklad doklad = getVo();
      boolean ciziMena = false;
      if (doklad != null) {
        Mena mena = doklad.getMena();
        // Foreign currency shows the *Men totals for both the item and the document; otherwise
        // home-currency totals.
        ciziMena = getUctoProject().isCiziMena(mena);
        if (mena != null) {
          celkemTxt += (" " + mena.getKod());
        }
      }
      double polDoklSumCelkem = 0;
      String polDoklKod = "";
      // With no item, an empty code and a zero total are shown.
      if (polDokl != null) {
        polDoklSumCelkem = ciziMena ? polDokl.getSumCelkemMen() : polDokl.getSumCelkem();
        polDoklKod = polDokl.getKod();
      }
      double dokladSumCelkem = 0;
      if (doklad != null) {
        dokladSumCelkem = ciziMena ? doklad.getSumCelkemMen() : doklad.getSumCelkem();
      }
      display.print(polDoklKod, polDoklSumCelkem, celkemTxt, dokladSumCelkem);
    }
  }

  protected TypUcOp getTypUcOpCommited() {
    return (TypUcOp)typUcOpSpecCVB.getValComp().getCommitedValue();
  }
  
  public WSComboVOBox getTypUcOpSpecCVB() {
    return typUcOpSpecCVB;
  }

  public void setupTypUcOpAfterValidationConfirm(WSValAfterValidationConfirmation afterValidationConfirm) {
    typUcOpSpecCVB.getVOBox().getCompSupport().setAfterValidationConfirm(afterValidationConfirm);
  }
    
  @Override
  public void setCreateModeEnabled(boolean b) {
    super.setCreateModeEnabled(b);
    refreshPolDoklAccessibity(getVo());
  }
  
  @Override
  public void setUpdateModeEnabled(boolean b) {
    super.setUpdateModeEnabled(b);
    refreshPolDoklAccessibity(getVo());
  }
  
  @Override
  public void setDeleteModeEnabled(boolean b) {
    super.setDeleteModeEnabled(b);
    refreshPolDoklAccessibity(getVo());
  }  
  
  @Override
  protected boolean isVoEditable(T d) {
    // Rules in order: no document is never editable; a cancelled document or one being bound is
    // left to the BL; a new one is always editable; any other only while its period is open and
    // unlocked.
    if (d == null) {
      return false;
    }
    else if (d.isStorno() || isBindingProcessing()) {
      return getDokladBL().isVoEditable(d);
    }
    else if (isNewVo(d)) {
      return true;
    }
    else {
      return getDokladBL().isDokladVObdobiAOdemcen(d, bindedUcetni, bindedDatDokladu);
    }
  }
  
  @Override
  public boolean isNewVo(T d) {
    // A bound new document still counts as new after it has been persisted.
    return super.isNewVo(d) || bindedNovyDoklad;
  }
  
  /**
   * Vraci polozky typu dokladu z CVB podle priznaku bHlavni/bHlavniBa/bHlavniSkl/bHlavniOb
   **/
  public List<TypDokl> getTypDoklListItems() {
    // Flags are tested in this order and the first true one wins; with none set the result is an
    // empty list.
    List<Object> items = null;
    if (bHlavni) {
      items  = typDoklCVB.getVOBox().getAllItems();
    }
    else if (bHlavniBa) {
      items = typDoklBaCVB.getVOBox().getAllItems();
    }
    else if (bHlavniSkl) {
      items = typDoklSklCVB.getVOBox().getAllItems();           
    }
    else if (bHlavniOb) {
      items = typDoklObCVB.getVOBox().getAllItems();
    }
    List<TypDokl> tdItems = new ArrayList<>();
    if (items != null) {
      for (Iterator<Object> it = items.iterator(); it.hasNext();) {
        // Every combo item is cast, so a non-TypDokl item throws ClassCastException.
        TypDokl td = (TypDokl)it.next();
        tdItems.add(td);
      }
    }
    return tdItems;
  }
  
  @Override
  protected void accept() {
    // Taken before super.accept(), so the EET prompt and printing refer to the document being
    // accepted.
    T vo = getVo();
    super.accept();
    if (isAccepted() && vo != null) {
      askOdeslatEetDokladIfNeeded(vo);
    }
    
    // Printing after save happens only for a bound new document.
    if (isAccepted() && vo != null && bindedNovyDoklad) {
      new TiskDokladuController(this).printAfterSave(vo);
    }
  }
  
  @Override
  protected void preSelectPrev() {
    super.preSelectPrev();
    T d = getVo();
    if (d != null) {
      askOdeslatEetDokladIfNeeded(d);
    }
  }

  @Override
  protected void preSelectNext() {
    super.preSelectNext();
    T d = getVo();
    if (d != null) {
      askOdeslatEetDokladIfNeeded(d);
    }
  }
  
  private void askOdeslatEetDokladIfNeeded(T vo) {
    //"Tržba dosud nebyla odeslána do EET. Přejete si tržbu %p odeslat nyní?"
    String question = WSConfig.getMessageTitle("dokladEetNeodeslan",
        "Tržba dosud nebyla odeslána do EET. Přejete si tržbu %p odeslat nyní?", new Object[]{vo.getKod()});
    DokladB.askOdeslatEetDokladIfNeeded(vo, (DokladBLImpl<T>) getDokladBL(), question);
  }
  
  private void askOdeslatStornoEetDokladIfNeeded(T vo) {
    //"Storno tržby dosud nebylo odesláno do EET. Přejete si jej odeslat nyní?"
    String question = WSConfig.getMessageTitle("dokladStornoEetNeodeslan",
        "Storno tržby dosud nebylo odesláno do EET. Přejete si jej odeslat nyní?");
    DokladB.askOdeslatEetDokladIfNeeded(vo, (DokladBLImpl<T>) getDokladBL(), question);
  }

  public void setAskEet(boolean bAskEet) {
    this.bAskEet = bAskEet;
  }

  @Override
  protected boolean saveVoAndNew(T vo, boolean bAskSaving) {
    // If the pre-save actions fail, nothing is saved.
    if (!doActionsBeforeSave()) return false;

    boolean result = super.saveVoAndNew(vo, bAskSaving);
    // setAskEet(false) suppresses the EET prompt here; printing of a bound new document still
    // follows.
    if (result && vo != null && bAskEet) {
      askOdeslatEetDokladIfNeeded(vo);
    }
     
    if (result && bindedNovyDoklad) {
      new TiskDokladuController(this).printAfterSave(vo);
    }
    return result;
  }

  @Override
  protected void cancel() {
    // Cancelling a bound new document that is already persisted and totals zero offers to delete
    // it.
    T d = getVo();
    if (d != null && d.isPersistent() && bindedNovyDoklad 
        && d.getSumCelkem() == 0 && getTbc() != null) {
      String msg = getMessage("dokladSmazatNovyDoklad", "Chcete nově vytvořený doklad smazat?");
      int result = WSHlaseni.showConfirm(msg, 1);
      // 0 deletes it, 1 keeps it and cancels, any other answer leaves the form as it is.
      switch (result) {
        case 0:
          // A failed delete leaves the form open without cancelling.
          if (deleteVo(false, false)) {
            // Disposing only when not disposed yet avoids a second dispose.
            if (!isDisposed()) {
              dispose();
            }
            return; // Smazano, hotovo.
          }
          break;
        case 1:
          // Cancel proceeds only if the pre-save actions succeed.
          if (!doActionsBeforeSave()) break;
          super.cancel();
          break;
        default:
          return;
      }
    }
    else {
      super.cancel();
    }
  }
  
  @Override
  public boolean print() {
    return printOrNahled(true);
  }
  
  /**
   * Metoda pro tisk nebo nahled dokladu.
   * 
   * @param print true pro tisk, false pro nahled
   * @return zda se podarilo dokument vytisknout
   */
  protected boolean printOrNahled(boolean print) {
    TiskDokladuController tdc = new TiskDokladuController(this);
    Boolean bPrinted = tdc.printOrNahled(getVo(), getFormInfo(), this, getGui(), print);
    
    boolean result;
    // Null means the controller did not handle the print, so the default print is used.
    if (bPrinted == null) {
      // tisk neobslouzen, pouzije se vychozi tisk
      result = super.print();
    }
    else {
      result = bPrinted.booleanValue();
    }
    //pro EET se doklad obnovi
    refreshVoIfEetSupported();
    return result;
  }
  
  public void refreshVoIfEetSupported() 
  {
    if(getVo() != null && getDokladBL().isEetSupported()) {
      refreshVo();
    }
  }
  
  protected Action createNahledAction() {
    nahledAction = new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The preview needs the document saved; if saving fails, no preview is shown.
        if (!doActionsBeforeSave()) return;
        if (saveVoIfNeeded()) {
          printOrNahled(false);
          return;
        }
      }
    };
    WSUIUtil.initActionProps(nahledAction, 1, "printNahled");
    return nahledAction;
  }
  
  /**
   * Keeps the too-many-VAT-rates warning to one per form instance.
   */
  private boolean bSazbyDphWarningAlreadyShown = false;

  @Override
  protected void initNewVoDefaults(T d) {
    super.initNewVoDefaults(d);
    
    // The document type is filled first, so the VAT rates are refreshed on a document that already
    // carries it.
    initNewVoTypDokl(d);    
    initNewVoSazbyDph(d);    
  }
  
  /**
   * Do daneho dokladu kopiruje vazbu na typ dokladu.
   * @param d Prislusny doklad.
   */
  public void initNewVoTypDokl(T d) {
    final DokladBLImpl<T> dokladBL = (DokladBLImpl<T>)getDokladBL();
    TypDokl newVoTypDokl = new TypDoklHelper<T>(dokladBL) {
      @Override
      protected TypDokl getDefaultProdejkaTd() {
        // Typ dokladu vybrany ve filtru nadrazeneho prehledu
        if (DokladEB.this.getOwnerForm() instanceof DokladB) {
          DokladB doklB = (DokladB)DokladEB.this.getOwnerForm();
          WSFilterGroups fgroups = doklB.getFilterGroups();
          @SuppressWarnings("unchecked")
          WSFilterGroup<TypDokl> typDoklFg = (WSFilterGroup<TypDokl>)fgroups.get("typDokl");
          
          if (typDoklFg != null && typDoklFg.getSelectedValue() != null) {
            TypDokl tmpTd = (TypDokl) typDoklFg.getSelectedValue();
            if (DokladEB.this.getUctoProject().hasDataWritePrivilege(tmpTd, "PRD")) {
              return tmpTd;
            }
          }
        }
        return null;
      }
      
      @Override
      protected TypDokl chooseTypDokl() {
        return DokladEB.this.chooseTypDokladu();
      }
      
      @Override
      protected List<TypDokl> typDoklListItems() {
        return DokladEB.this.getTypDoklListItems();
      }
    }
    .getNewVoTypDokl(d);
    
    if (newVoTypDokl != null) {
      try {
        // On a business error the message is shown and the document keeps its current type.
        dokladBL.fillDokladTypemDokladu(d, newVoTypDokl, d.getTypDokl());
      } catch (WSBusinessException e) {
        WSHlaseni.showError(e.getMessage());
      }
    }
  }
  
  public void initNewVoSazbyDph(T d) {
    // Pokud je DPH podporovano, obnovi se sazby DPH dokladu
    if (getDokladBL().isDphSupported()) {
      try {
        getDokladBL().refreshSazbyDph(d);
      }
      catch (TooManySazebDphException ex) {
        if (!bSazbyDphWarningAlreadyShown) {
          WSHlaseni.showWarning(ex.getMessage());
          bSazbyDphWarningAlreadyShown = true;
        }
      }
      catch (WSBusinessException ex) {
        WSHlaseni.showError(ex.getMessage());
      }
    }      
  }

  public void scannerEventOccured(WSScannerEvent evt) {
    PolDoklEanController eanContr = new PolDoklEanController(this, (DokladBLImpl<T>)getVoBL());
    // The default store is set on the EAN controller before the document is saved.
    beforeScannerEvent(evt, eanContr);
    // A scan is ignored when the document cannot be saved first.
    if (!saveVoIfNeeded()) return;
    try {
      // While the document has verification errors, the scan only shows them and adds nothing.
      if (existVerificationError(getVo())) {
        verifyVo(getVo());
        return;
      }
    }
    catch (WSDaoException ex) {
      interrupt(ex);
    }
    catch (final WSBusinessException exc) {
      LOG.error("Could not check if there is a verification error.", exc);
      String msg = getMessage("doklPolozkaNepridana", "Nepodařilo se přidat položku dokladu.");
      WSHlaseni.showError(msg, exc);
      return;
    }
    try {
      boolean addPol = isEanPolEventPossible();
      // Item lookup runs only when item creation is enabled.
      boolean foundCenik = addPol && eanContr.eanPolEventAtDoklad(getVo(), evt);
      // The firm is looked up only when no price-list item matched; the document is saved and the
      // display refreshed only for a matched item.
      if (!isEanAdrEventPossible() || foundCenik || !eanContr.eanAdrEventAtDoklad(getVo(), evt, !addPol)) {
        if (foundCenik) {
          saveVo();
          afterScannerEvent(eanContr.getAddedPolozka(), eanContr.getAddedCount());
        }
      }
    }
    catch (WSValidationException ex) {
      // After a failed insert, persisted items are reloaded and the document refreshed, discarding
      // unsaved changes.
      try {
        // obnoveni ulozenych polozek dokladu po chybe
        for (PolDokl pol : getVo().getPolozkyDokladu()) {
          if (pol.isPersistent()) {
            getPolDoklBL().refresh(pol);
          }
        }
      } catch (WSDaoException daoex) {
        interrupt(daoex);
      }
      refreshVo();
      return;
    }
    catch (WSDaoException ex) {
      try {
        // obnoveni ulozenych polozek dokladu po chybe
        for (PolDokl pol : getVo().getPolozkyDokladu()) {
          if (pol.isPersistent()) {
            getPolDoklBL().refresh(pol);
          }
        }
      }
      catch (WSDaoException daoex) {
        interrupt(daoex);
      }
      refreshVo();
      return;
    }
  }
  
  private boolean isEanPolEventPossible() {
    return getPolDoklTableController().isCreationEnabled();
  }

  private boolean isEanAdrEventPossible() {
    return bFirma && isEditableMasterProperty("firma");
  }
  
  Bsp predvybranySklad = null;
  
  /**
   * Metoda volana pred tim, nez se skutecne provede zpracovani eventu ve scanneru.
   * @param evt udalost skeneru
   * @param eanContr tridu vkladajici danou polozku
   */
  protected void beforeScannerEvent(WSScannerEvent evt, PolDoklEanController eanContr) {
    // Outside the stock module the preselected store, null by default, becomes the default store
    // for scanned items.
    if (!getModul().isSkl()) {
      eanContr.setDefaultSklad(predvybranySklad);
    }
  }

  /**
   * Metoda volana po tom, co se skutecne provede zpracovani eventu ve scanneru.
   * @param polDokl Bylo vygenerovana polozka dokladu.
   */
  protected void afterScannerEvent(PolDokl polDokl, double count) {
    // v programu si zapamatuju posledne pridanu polozku dokladu
    posledniPolDokl = polDokl;
    // refresh displeje
    refreshDisplay(polDokl, count);
  }
  
  /** Cislo navazaneho dokladu */
  private String bindedCisDokl = null;
  /** Cislo dokladu pred ulozenim */
  private String preSaveCisDokl = null;
  
  @Override
  protected boolean preSave(T d) {
    // Checks run in this order and the first failure stops saving: errors, verification, validator
    // warnings, then warnings.
    if (!super.preSave(d)) return false;
    if (!preSaveWithErrors(d)) return false;
    
    // Validace dokladu
    if (!verifyVo(d)) return false;

    if (!preSaveByBeforeSaveValidatorsWithWarnings(d)) return false;
    
    if (!preSaveWithWarnings(d)) return false;
    
    // The document number as it was before saving is kept.
    preSaveCisDokl = d.getKod();
    Modul modul = getModul();
    // A stock issue is a sklad document whose movement type is "typPohybu.vydej".
    boolean isVydejka = modul.isSkl() && "typPohybu.vydej".equals(d.getTypPohybuK());
    if (modul.isFav() || modul.isObp() || isVydejka) {
      // Invoicing limit is checked only if the due-payment limit passed.
      if (!checkLimitPoSplat(d) || !checkLimitFakturace(d)) {
        return false;
      }
    }
    return true;
  }

  private boolean preSaveWithErrors(T d) {
    // The license check runs before anything else.
    if (!LicenseSupervisor.checkDokladVsDocumentsTo(this, d)) return false;
    
    DokladBL<T> doklBL = getDokladBL();

    try {
      // A locked period blocks saving; the bound document is passed along.
      doklBL.throwIfLockedPeriod(d, bindedDoklad);
    }
    catch (ZamekException e) {
      WSHlaseni.showError(e.getMessage());
      return false;
    }

    // Otazku na volbu rady je treba zadat, kdyz uzivatel nezadal cislo dokladu.
    if (WSValidationUtil.isBlank(d.getKod()) && d.getDatumDokladu() != null && d.getTypPohybuK() != null) { 
      String msg = getMessage("doklPreSaveVyplnitRadu", 
          "Pro pokračování je nutné nejprve zvolit číselnou řadu,\nze které se má vytvořit číslo dokladu.");
      WSHlaseni.showInfo(msg);
      
      int formId = doklBL.getFkPropertyFormId("rada");
      Rada rada = chooseRadu(formId);
      if (rada == null) {
        String errMsg =
            getMessage("doklPreSaveBezRadyNejdeUlozit", "Doklad bez číselné řady nelze uložit.");
        WSHlaseni.showError(errMsg);
        return false;
      }
      else { // All right
        try {
          // Any error while filling the series blocks saving; DAO errors interrupt, business
          // errors are shown.
          doklBL.refreshRadu(d, rada);
        }
        catch (WSDaoException ex) {
          interrupt(ex);
          return false;
        }
        catch (WSBusinessException ex) {
          WSHlaseni.showError(ex.getMessage(), ex);
          return false;
        }
      }
    }

    if (!checkTypDoklProGenerovaniSkladu(d)) {
      return false;
    }
    if (!checkSkladRaduAndRepairIfNeeded(d)) return false;
    return true;
  }
  

}
