/*
 * Swing edit form for a Kusovnik node, with names in several languages above a single tab holding
 * a price list combo, a read-only unit field, a quantity field and an order spinner. initEPanel
 * builds the components, lays them out, binds them and then registers a listener for the bound VO.
 * Each time a VO is bound, that listener records the node's order, creates a KusovnikUzelHelper
 * and limits the spinner to the range the helper reports. On save, an unchanged order goes through
 * the superclass insert or update, while a changed order goes through changePoradi, which saves
 * the node together with the siblings the helper lists.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.KusovnikUzelHelper;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.UzelHelper;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Kusovnik;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit panel for {@linkplain Kusovnik}
 */
@SuppressWarnings("serial")
public class KusovnikE extends UctoFormE<Kusovnik> {

    private static final Logger LOG = LoggerFactory.getLogger(KusovnikE.class);

    private JPanel bodyPN;
    
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	
	private WSTabbedPane tabbedPaneTP;
	
	private JPanel zakladniPN;
	private WSLabel mnozLB;
	private WSDoubleField mnozDF;
	private WSLabel merJednotkaLB;
	private WSTextField merJednotkaTF;
	private WSLabel cenikLB;
	private WSComboVOField cenikCVF;
	private WSLabel poradiLB;
	private JSpinner poradiS;

    /**
     * Replaced on every successful VO binding; preSave and changePoradi call it, so they rely on a
     * binding having set it.
     */
    private KusovnikUzelHelper uzlyHelper;
    
    /**
     * Order the node had when it was bound; isVoValueChanged, insertVo, updateVo and
     * getCloseUzelFormAction compare the spinner against it to detect a reordering.
     */
    private int recentPoradi;

    public KusovnikE() {
		super(UctoFormConstants.CEN_KUSOVNIK_ID);

	}
    
	public KusovnikE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Components must exist before the layout and postInit steps that reference them; the label
	 * and tab localization steps are meant to follow postInitComponents.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		createComponents();
		createAndDoLayoutComponents();
		postInitComponents();
		
		localizeLabels();
		customizeTabs();
		
        addPropertyChangeListener("bindedVoProperty",
                new WSBindedVoPCHL());
	}

    /**
     * Custom manage panel.
     * 
     * @return manage panel
     */
    @Override
    protected JPanel createManagePanel() {
        JPanel managePanel = new JPanel();

        // Runs before the buttons are built because the accept button is created from
        // saveAndCloseAction.
        initActions();
        
        WSButton acceptCloseBT = new WSButton(saveAndCloseAction);
        WSButton cancelBT = new WSButton(createCancelAction());
        
        // Update mode offers accept-and-close plus cancel.
        if (isUpdateModeEnabled()) {
            WSUISwingUtil.addButtonsToManagePanel(managePanel, new Component[]{acceptCloseBT, cancelBT});
        } else {
            //in view mode only cancel is offered
            WSUISwingUtil.addButtonsToManagePanel(managePanel, new Component[]{cancelBT});
        }
        return managePanel;
    }	

    /**
     * Custom navig toolbar.
     * 
     * @return null, no navig toolbar
     */
    protected WSToolBar createNavigToolBar() {
		return null;
	}

    /**
     * Custom file toolbar.
     * 
     * @return null, no file toolbar
     */
    @Override
    protected WSToolBar createFileToolBar() {
		return null;
	}

    /**
     * Custom extended toolbar.
     * 
     * @return null, no extended toolbar
     */
    @Override
    protected WSToolBar createExtendedToolBar() {
		return null;
	}  
	
	/**
	 * Creates components.
	 */
	private void createComponents() {
		bodyPN = new JPanel();
		
		nazvyILs = new WSI18nCollapsableLabels();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		
		tabbedPaneTP = new WSTabbedPane();
		
		mnozLB = new WSLabel();
		mnozDF = new WSDoubleField();
		merJednotkaLB = new WSLabel();
		merJednotkaTF = new WSTextField();
		cenikLB = new WSLabel();
		cenikCVF = new WSComboVOField();
		poradiLB = new WSLabel();
		poradiS = new JSpinner();
		
		// A null preferred size makes each label size itself from its own text again instead of
		// using a preset size.
		mnozLB.setPreferredSize(null);
		merJednotkaLB.setPreferredSize(null);
		cenikLB.setPreferredSize(null);
		poradiLB.setPreferredSize(null);
		
		//makes the name labels narrower
		Dimension dim = nazvyILs.getPreferredSize();
		// Keeps the current height and sets only the width to 50.
		dim.setSize(50, dim.getHeight());
		nazvyILs.setPreferredSize(dim);
	}
	
	/**
	 * Add components to layout.
	 */
	private void createAndDoLayoutComponents() {
		setLayout(new BorderLayout());
		add(bodyPN, BorderLayout.CENTER);
		
		bodyPN.setName("ePanel");
		bodyPN.setLayout(new BorderLayout());
		bodyPN.setBorder(new EmptyBorder(5, 5, 5, 5));
		bodyPN.add(createNorthPanel(), BorderLayout.NORTH);
		bodyPN.add(createCenterPanel(), BorderLayout.CENTER);
	}
	
	private JPanel createNorthPanel() {
        JPanel northPanel = new JPanel(new BorderLayout());
        JPanel panel = new JPanel();
        GroupLayout gl = new GroupLayout(panel);
        panel.setLayout(gl);
        // One row: labels, gap of 5, text fields, gap of 5, then flags and icon, all centred
        // vertically.
        gl.setHorizontalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup().addComponent(nazvyILs))
                .addGap(5)
                .addGroup(gl.createParallelGroup().addComponent(nazvyTFs))
                .addGap(5)
                .addComponent(nazvyFIs)
                );
        gl.setVerticalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(nazvyILs)
                        .addComponent(nazvyTFs)
                        .addComponent(nazvyFIs))
                );			
        northPanel.add(panel, BorderLayout.WEST);
		
		return northPanel;
	}
	
	private JPanel createCenterPanel() {
		JPanel center = new JPanel(new BorderLayout());
		center.add(tabbedPaneTP, BorderLayout.CENTER);
		
		tabbedPaneTP.add("hlavni", createZakladniPN());
		
		return center;
	}
	
    private JPanel createZakladniPN() {
        zakladniPN = new JPanel();
        zakladniPN.setBorder(new EmptyBorder(5, 5, 0, 5));
        zakladniPN.setLayout(new BorderLayout());

        JPanel northPanel = new JPanel();
        GroupLayout gl = new GroupLayout(northPanel);
        northPanel.setLayout(gl);
        // Two columns (labels, then editors) and four rows, each pairing a label with its editor,
        // centred vertically.
        gl.setHorizontalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup()
                        .addComponent(cenikLB)
                        .addComponent(merJednotkaLB)
                        .addComponent(mnozLB)
                        .addComponent(poradiLB))
                .addGap(5)
                .addGroup(gl.createParallelGroup()
                        .addComponent(cenikCVF)
                        .addComponent(merJednotkaTF)
                        .addComponent(mnozDF)
                        .addComponent(poradiS))
                );
        gl.setVerticalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(cenikLB)
                        .addComponent(cenikCVF))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(merJednotkaLB)
                        .addComponent(merJednotkaTF))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(mnozLB)
                        .addComponent(mnozDF))
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(poradiLB)
                        .addComponent(poradiS))
                );

        // Wrapping in WEST, then NORTH, keeps the grid at its natural size in the top-left corner
        // instead of stretching it across the tab.
        JPanel westPanel = new JPanel(new BorderLayout());
        westPanel.add(northPanel, BorderLayout.WEST);
        zakladniPN.add(westPanel, BorderLayout.NORTH);
        
        return zakladniPN;
    }	
	
	/**
	 * Sets up components after their creation.
	 */
	private void postInitComponents() {
		//label settings taken from cenik.mj1
		WSLangSetting merJednotkaLS = WSConfig.getLangSetting(WSBundleConstants.GID_BEANS, Cenik.class.getName(), "mj1");
		if(merJednotkaLB != null){
			merJednotkaLB.setLocalizationSettings(merJednotkaLS); 
		}
		// Not user-editable; valueChangeCenik fills it whenever the price list changes.
		merJednotkaTF.setEnabled(false);

        // Ties the flags, labels and text fields for names to the properties nazev, nazevA, nazevB
        // and nazevC.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents("nazev", "nazevA",
                "nazevB", "nazevC");
		
		// Quantity and price list are bound to master properties; the order spinner is not bound
		// here, and its value is copied into the VO in insertVo and updateVo.
		postInitComponent(mnozDF, mnozLB, "master", "mnoz");
		postInitComponent(cenikCVF, cenikLB, "master", "cenik");
        
	}
	
	/**
	 * Voláno po {@linkplain #postInitComponents() }
	 */
	private void localizeLabels() {
		localizeLabel(poradiLB, "uzelEPoradi");
	}
	
	/**
     * Voláno po {@linkplain #postInitComponents() }
     */
    private void customizeTabs() {
        customizeTab(tabbedPaneTP, zakladniPN, "zakladniListPN");
    }
    
    /**
     * CANCEL when the form was not accepted, SAVE when accepted with the spinner still equal to
     * recentPoradi, otherwise CHANGE_PORADI; e.g. bound with order 3 and spinner at 5 gives
     * CHANGE_PORADI.
     */
    public UzelHelper.CLOSE_UZEL_FORM_ACTION getCloseUzelFormAction() {
        if (!isAccepted()) {
            return UzelHelper.CLOSE_UZEL_FORM_ACTION.CANCEL;
        } else {
            // The spinner model is a SpinnerNumberModel built from int values, so its value is an
            // Integer.
            if (((Integer) poradiS.getValue()).equals(recentPoradi)) {
                return UzelHelper.CLOSE_UZEL_FORM_ACTION.SAVE;
 
            } else {
                return UzelHelper.CLOSE_UZEL_FORM_ACTION.CHANGE_PORADI;
            }
        }
    }    
    
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean preSave(Kusovnik vo) {
		// Short-circuits: the node check against its parent runs only if verifyVo passes, and the
		// superclass check only if both pass; needs uzlyHelper to have been set by a binding.
		return verifyVo(vo)
		        && uzlyHelper.isValidNode(vo, vo.getOtec())
		        && super.preSave(vo);
	}
	
    @Override
    protected boolean isVoValueChanged() {
        if (super.isVoValueChanged()) {
            return true;
        }
        // A moved spinner counts as a change even when no bound property differs.
        return !((Integer) poradiS.getValue()).equals(recentPoradi);
    }    

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean insertVo(Kusovnik uzel) throws WSStaleStateException,
            WSDaoException, WSBusinessException {
        // The spinner value is written into the node before the comparison, so both branches save
        // the chosen order.
        uzel.setPoradi((Integer) poradiS.getValue());
        
        // Same order as when bound: plain insert; otherwise the siblings must be renumbered too.
        if (uzel.getPoradi() == recentPoradi) {
            return super.insertVo(uzel);
        } else {
            return changePoradi(uzel);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean updateVo(Kusovnik uzel) throws WSStaleStateException,
            WSDaoException, WSBusinessException {
        // Same handling as insertVo: copy the spinner value, then choose plain update or
        // reordering.
        uzel.setPoradi((Integer) poradiS.getValue());
        
        if (uzel.getPoradi() == recentPoradi) {
            return super.updateVo(uzel);
        } else {
            return changePoradi(uzel);
        }
    }
    
    /**
     * {@inheritDoc} <br/>
     * <b>POZOR</b>
     * Operace není implementovaná.
     */
    @Override
    protected boolean processDeleteVo(Kusovnik uzel, boolean bAsk) {
        //operation is not available
        throw new IllegalStateException("Not implemented yet.");
    }
	
    /**
     * The helper derives, from the node and its old order, the list of nodes whose stored order
     * must change; the business layer then saves the node together with that list, so getVoBL must
     * be a KusovnikBLImpl. Returns true whenever no exception is thrown.
     */
    private boolean changePoradi(Kusovnik uzel) throws WSBusinessException {
        List<Kusovnik> toSave = uzlyHelper.changePoradi(uzel, recentPoradi, false);
        ((KusovnikBLImpl) getVoBL()).createOrUpdate(uzel, toSave);

        return true;
    } 
    
	/**
	 * {@inheritDoc}
	 */    
	@Override
	protected void initPropertyValueChangeListeners() {
		// Refreshes the unit field whenever the master property cenik changes.
		addMasterPropertyValueChangeListener("cenik", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeCenik();	
			}
		});
		
		//set initial
		valueChangeCenik();
	}	
	
	/**
	 * Shows the unit of the selected cenik.
	 */
	private void valueChangeCenik(){
		// Both the price list and its mj1 must be non-null; otherwise the field is cleared rather
		// than left with the previous unit.
		if((getVo().getCenik() != null) && (getVo().getCenik().getMj1() != null)){
			String mjText = CiselnikFormatUtil.formatToNazev(getVo().getCenik().getMj1());
			merJednotkaTF.setText(mjText);
		}else{
			merJednotkaTF.setText("");
		}
	}

    /**
     * Binding handler
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Runs on each change of bindedVoProperty, that is, whenever a new node is bound to
            // the form.
            Kusovnik kus = getVo();

            // Taken before the spinner is rebuilt, so later comparisons use the order the node had
            // when it was loaded.
            recentPoradi = kus.getPoradi();
            
            try {
                // If creation fails, the error is logged and shown with a localized message
                // (built-in Czech default text), the form is interrupted and the method returns;
                // uzlyHelper then keeps its previous value and the spinner keeps its old model.
                uzlyHelper = new KusovnikUzelHelper((KusovnikBLImpl) getVoBL(), kus);
            } catch (WSDaoException exc) {
                LOG.error("Could not inizialize uzlyHelper. Event not processed.", exc);
                String errMsg = getMessage("uzelChybaPraceSDB", "P\u0159i datab\u00e1zov\u00e9m zpracov\u00e1n\u00ed uzlu nastala chyba.");
                WSHlaseni.showError(errMsg, exc);
                interrupt(exc);
                return;
            }            
            final int highestPoradi = uzlyHelper.getLastPoradiFromNeighbour(kus);
            int initValue = kus.getPoradi();
            
            // Range 1 to highestPoradi in steps of 1, starting at the node's order; e.g. order 2
            // and highest 4 allow 1 to 4. SpinnerNumberModel throws IllegalArgumentException
            // unless 1 <= order <= highestPoradi.
            SpinnerModel sModel = new SpinnerNumberModel(initValue, 1, highestPoradi, 1);
            poradiS.setModel(sModel);
            
            // Only a node with a parent (otec) may change its order; for a node without one the
            // spinner is disabled.
            boolean editable = kus.getOtec() != null;
            poradiS.setEnabled(editable);
        }
    }    
}
