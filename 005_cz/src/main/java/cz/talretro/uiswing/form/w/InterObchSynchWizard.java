/*
 * Builds a modal three-tab wizard that synchronizes price lists, stock, orders and addresses with
 * an internet shop described by a Konektor record. setKonektor must run before showForm: it sets
 * the title, resolves the shop password, checks the shop, and derives which receive and send
 * options may be enabled. showForm hands the tab panels to an inner wizard form whose next() turns
 * the selected options into SynchAttributes and runs an InterObchSynchronizer task under a
 * progress dialog. That task writes the connector back through the KonektorBLImpl given by
 * setKonektorBL, so that setter is also needed before a run. The wizard then shows the results tab
 * or the error tab, depending on the helper's error flag.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.InterObchHelper;
import cz.talretro.service.w.impl.KonektorBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.w.Konektor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterObchSynchWizard extends WSFormPane {
	private static final Logger LOG = LoggerFactory.getLogger(InterObchSynchWizard.class);
    private static final int BORDER_SIZE = 5; 
    /**
     * Empty border around the properties page body: 10 px above and BORDER_SIZE (5 px) on the
     * right.
     */
    private final Border panelBorder = BorderFactory.createEmptyBorder(10, 0, 0, BORDER_SIZE);
    
    private Konektor konektor;
    private KonektorBLImpl konektorBL;
    /**
     * Capability flags filled by setKonektor and read by the refresh methods and
     * getSynchAttributes. The price-list flags come from the connector's price-list sync type. The
     * order and address flags come from what the shop helper reports as supported.
     */
    private boolean enableCenik;
    private boolean enableCenSklOdes;
    private boolean enableCenSklPrij;    
    private boolean enableObj;    
    private boolean enableObjAdrOdes;    
    private boolean enableObjAdrPrij;    
    
    
    //pruvodce
    private WSTabbedPane pruvodceTP = new WSTabbedPane();
    //titulek
    private WSLabel titleLB = new WSLabel();    
    //ceniky a sklady
    private WSCheckBox cenSkladyCH = new WSCheckBox();
    /**
     * Each direction (receive, send) has its own ButtonGroup, so only one of "changes" or "all"
     * can be chosen per column.
     */
    private ButtonGroup cenSkladyOdesBG = new ButtonGroup();
    private WSRadioButton cenSkladyOdesZmenyRB = new WSRadioButton();
    private WSRadioButton cenSkladyOdesVseRB = new WSRadioButton();
    private ButtonGroup cenSkladyPrijBG = new ButtonGroup();
    private WSRadioButton cenSkladyPrijZmenyRB = new WSRadioButton();
    private WSRadioButton cenSkladyPrijVseRB = new WSRadioButton();
    private WSCheckBox cenSkladyOdesObrCH = new WSCheckBox();
    private WSCheckBox cenSkladyPrijObrCH = new WSCheckBox();
    /**
     * Components grouped per column so the refresh methods can enable or disable a whole column in
     * one loop.
     */
    private final JComponent cenSkladyPrijComponents[] = {cenSkladyPrijZmenyRB, cenSkladyPrijVseRB, cenSkladyPrijObrCH};
    private final JComponent cenSkladyOdesComponents[] = {cenSkladyOdesZmenyRB, cenSkladyOdesVseRB, cenSkladyOdesObrCH};
    
    //objednavky a adresy
    private WSCheckBox objAdrCH = new WSCheckBox();
    private ButtonGroup objAdrPrijBG = new ButtonGroup();
    private WSRadioButton objAdrPrijZmenyRB = new WSRadioButton();
    private WSRadioButton objAdrPrijVseRB = new WSRadioButton();
    private ButtonGroup objAdrOdesBG = new ButtonGroup();
    private WSRadioButton objAdrOdesZmenyRB = new WSRadioButton();
    private WSRadioButton objAdrOdesVseRB = new WSRadioButton();
    /**
     * Unlike the price-list columns, the order and address columns have no image checkbox, so each
     * array holds only the two radio buttons.
     */
    private final JComponent objAdrPrijComponents[] = {objAdrPrijZmenyRB, objAdrPrijVseRB};
    private final JComponent objAdrOdesComponents[] = {objAdrOdesZmenyRB, objAdrOdesVseRB};
    
    //vysledky
    private WSLabel resultsTitleLB = new WSLabel();
    private WSTextArea resultsTA = new WSTextArea();
    
    //chyba
    private WSLabel errNadpisLB = new WSLabel();    
    private WSLabel errAdresaLB = new WSLabel();
    private WSTextField errAdresaTF = new WSTextField();
    private WSLabel errChybaLB = new WSLabel();
    private WSTextArea errChybaTA = new WSTextArea();
    
    /**
     * Created in setKonektor for the current project and later shared with the synchronization
     * task. next() reads the sync message and error state from it after the run.
     */
    private InterObchHelper konektorHelper;
    /**
     * Holds the password typed by the user when the connector has none stored. next() passes it to
     * the task only in that case.
     */
    private String hesloKonektoru = null;
    
    /**
     * The formInfo argument is not used. Both constructors share the same init() sequence.
     */
    public InterObchSynchWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, false, true);
        init();
    }
    
    /**
     * No-argument variant with no GUI or owner form, used by main.
     */
    public InterObchSynchWizard() {
        super(null, null, false, false);
        init();
    }
    
    /**
     * Returns false after showing an error dialog when the shop check throws
     * WSServerConfigException, otherwise true. The caller should not open the wizard on false.
     */
    public boolean setKonektor(Konektor konektor) {
    	this.konektor = konektor;
    	
    	// The dialog title and the header label get the localized base text, followed by a space
    	// and the connector name when one is set.
    	String title = getDialogText("interObchSynchTitle");
    	if(konektor.getNazev() != null)
    		title = title.concat(" ").concat(konektor.getNazev());
    	
    	setTitle(title);
    	titleLB.setText(title);
    	WSUISwingUtil.setHeader3ForLabel(titleLB, true);
    	
    	// Example: sync type "typSynchCenik.veW10" gives enableCenik true, enableCenSklOdes true
    	// and enableCenSklPrij false, so only the send column is usable. "typSynchCenik.rucne"
    	// turns every price-list option off.
    	this.enableCenik = !"typSynchCenik.rucne".equals(konektor.getTypSynchCenikK());
    	this.enableCenSklOdes = "typSynchCenik.veW10".equals(konektor.getTypSynchCenikK());
    	this.enableCenSklPrij = "typSynchCenik.naWebu".equals(konektor.getTypSynchCenikK()) ||
			"typSynchCenik.zadna".equals(konektor.getTypSynchCenikK());
    	// Must follow the flag assignments, because the refresh reads them. It clears the radio
    	// selection in any column that is now disabled.
    	refreshCenikAccessibility();
    	
    	cenSkladyCH.setEnabled(enableCenik);
    	// Both image checkboxes are hidden regardless of sync type. Their values still feed
    	// getSynchAttributes.
    	cenSkladyOdesObrCH.setVisible(false);
    	cenSkladyPrijObrCH.setVisible(false);
    	
    	this.konektorHelper = new InterObchHelper(getGui().getProject());
    	// A stored password is decrypted into the connector. Without one, the user is prompted,
    	// and the typed value is kept in hesloKonektoru for the later run.
    	try {
    		if(konektor.getHeslo() != null)
    			KonektorBLImpl.decryptPassword(konektor);
    		else {
    			//heslo neni v zaznamu ulozeno, vyzvu si k nemu uzivatele
	    		String vyzvaKHeslu = getMessage("interObchSynchZadejHeslo", "Zadejte heslo pro připojení k obchodu:");
	    		if(konektor.getNazev() != null)
	    			vyzvaKHeslu = vyzvaKHeslu.concat(" ").concat(konektor.getNazev());
	    		hesloKonektoru = WSOptionPane.showWSPasswordDialog(this, vyzvaKHeslu);
	    		konektor.setDecryptedPassword(hesloKonektoru);
    		}
    		
        	// The shop is checked before its capabilities are queried. If the check throws,
        	// control jumps to the catch, and the order and address flags keep their previous
        	// values.
        	konektorHelper.checkInternetShop(konektor);
        	
        	//zde se protrepou moznosti
        	this.enableObjAdrOdes = konektorHelper.supports(InterObchHelper.ShopFunctionality.ORDER_IMPORT_STATUS);
        	this.enableObjAdrPrij = konektorHelper.supports(InterObchHelper.ShopFunctionality.ORDER_EXPORT);
        	// The order and address section as a whole is usable if either direction is supported.
        	this.enableObj = enableObjAdrOdes || enableObjAdrPrij;
        	
        	refreshObjAdrAccessibility();
        	objAdrCH.setEnabled(enableObj);
        	objAdrCH.setSelected(enableObj);   
    	}
    	catch(InterObchHelper.WSServerConfigException exc) {
    		// getHttpErrorCode is compared with equals(401), which autoboxes to Integer. Only an
    		// Integer code of 401 gets the authorization message; any other failure shows the
    		// exception's own message.
    		if(exc.getHttpErrorCode() != null && exc.getHttpErrorCode().equals(401)) {
    			String errMsg = getMessage("interObchNeautorizovan", "Chyba autorizace. Zadejte prosím správné jméno a heslo.");
        		WSHlaseni.showError(errMsg, exc);
    		}
    		else {
    			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
    		}
    		return false;
    	}
    	
    	return true;
    }
    
    public void setKonektorBL(KonektorBLImpl konektorBL) {
    	this.konektorBL = konektorBL;
    }
    
    /**
     * The order matters: button groups and texts first, then the tabs are built, then
     * postInitComponents sets defaults and adds the already-built tabbed pane to this form.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        localizeComponentsAndConnectBG();
        createAndDoLayoutComponents();
        postInitComponents();
    }
    
    /****************************************************************************
     * localize components
     ***************************************************************************/
    private void localizeComponentsAndConnectBG() {
    	// The radio buttons are registered in their groups before any defaults are selected in
    	// postInitComponents.
    	cenSkladyPrijBG.add(cenSkladyPrijZmenyRB);
    	cenSkladyPrijBG.add(cenSkladyPrijVseRB);
    	cenSkladyOdesBG.add(cenSkladyOdesZmenyRB);
    	cenSkladyOdesBG.add(cenSkladyOdesVseRB);
    	objAdrPrijBG.add(objAdrPrijZmenyRB);
    	objAdrPrijBG.add(objAdrPrijVseRB);
    	objAdrOdesBG.add(objAdrOdesZmenyRB);
    	objAdrOdesBG.add(objAdrOdesVseRB);
    	
    	//ceniky a sklady
    	localizeButton(cenSkladyPrijZmenyRB, "interObchSynchPrZmeny");
    	localizeButton(cenSkladyPrijVseRB, "interObchSynchPrVse");
    	localizeButton(cenSkladyPrijObrCH, "interObchSynchPrObrazky");
    	localizeButton(cenSkladyCH, "interObchSynchCenSkl");
    	WSUISwingUtil.setHighlightForComponent(cenSkladyCH, true);
    	
    	localizeButton(cenSkladyOdesZmenyRB, "interObchSynchOdZmeny");
    	localizeButton(cenSkladyOdesVseRB, "interObchSynchOdVse");
    	localizeButton(cenSkladyOdesObrCH, "interObchSynchOdObrazky");
    	
    	//objednavky / adresy
    	localizeButton(objAdrCH, "interObchSynchObjAdr");
    	WSUISwingUtil.setHighlightForComponent(objAdrCH, true);
    	localizeButton(objAdrPrijZmenyRB, "interObchSynchPrZmeny");
    	localizeButton(objAdrPrijVseRB, "interObchSynchPrVse");
    	localizeButton(objAdrOdesZmenyRB, "interObchSynchOdZmeny");
    	localizeButton(objAdrOdesVseRB, "interObchSynchOdVse");
    	
    	//vysledky    	
    	localizeLabel(resultsTitleLB, "interObchodVysledky");
    	
    	//chyba
    	localizeLabel(errNadpisLB, "interObchodErrNadpis");    
    	localizeLabel(errAdresaLB, "interObchodErrAdresa");
    	localizeLabel(errChybaLB, "interObchodErrChyba");
    }
    
    private void postInitComponents() {
    	// These defaults select everything with "changes only". setKonektor later clears the
    	// selection in any column that turns out to be disabled.
    	cenSkladyCH.setSelected(true);
    	//defaultne budu vybirat moznost "jen zmeny"
    	cenSkladyOdesZmenyRB.setSelected(true);
    	cenSkladyPrijZmenyRB.setSelected(true);
    	
    	//implicitne budu synchronizovat adresy
    	objAdrCH.setSelected(true);
    	objAdrPrijZmenyRB.setSelected(true);
    	objAdrOdesZmenyRB.setSelected(true);
    	
    	// A null preferred size makes each label size itself from its text instead of a fixed
    	// size.
    	titleLB.setPreferredSize(null);
    	
    	resultsTitleLB.setPreferredSize(null);
    	WSUISwingUtil.setHeader3ForLabel(resultsTitleLB, true);
    	resultsTA.setEditable(false);
    	
    	errAdresaLB.setPreferredSize(null);
    	errChybaLB.setPreferredSize(null);
    	errNadpisLB.setPreferredSize(null);
    	errAdresaTF.setEditable(false);
    	errChybaTA.setEditable(false);
    	
        JPanel jPanel = new JPanel();
        // A default GridLayout has a single cell, so the wrapper panel fills the whole form. The
        // tabbed pane sits at its top.
        this.setLayout(new GridLayout());
        jPanel.setLayout(new BorderLayout());
        this.add(jPanel);
        
        jPanel.add(pruvodceTP, BorderLayout.NORTH);
        
    	//actionListener pro checkboxy 'Synchronizovat'
    	cenSkladyCH.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	refreshCenikAccessibility();
            }
        });
    	objAdrCH.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	refreshObjAdrAccessibility();
            }
        });
    }
    
    /**
     * Each column is enabled only when all three conditions hold: the section is allowed, the
     * direction is allowed, and the master checkbox is ticked. A cleared group stays unselected
     * after re-enabling until the user picks an option again.
     */
    private void refreshCenikAccessibility() {
    	boolean acc = enableCenik && enableCenSklPrij && cenSkladyCH.isSelected();
    	for(JComponent comp : cenSkladyPrijComponents)
    		comp.setEnabled(acc);
    	if(!acc) cenSkladyPrijBG.clearSelection();

    	acc = enableCenik && enableCenSklOdes && cenSkladyCH.isSelected();
    	for(JComponent comp : cenSkladyOdesComponents)
    		comp.setEnabled(acc);
    	if(!acc) cenSkladyOdesBG.clearSelection();
    }
    
    /**
     * Same rule as for price lists, applied with the order and address flags and the order master
     * checkbox.
     */
    private void refreshObjAdrAccessibility() {
    	boolean acc = enableObj && enableObjAdrPrij && objAdrCH.isSelected();
    	for(JComponent comp : objAdrPrijComponents)
    		comp.setEnabled(acc);
    	if(!acc) objAdrPrijBG.clearSelection();
    	
    	acc = enableObj && enableObjAdrOdes && objAdrCH.isSelected();
    	for(JComponent comp : objAdrOdesComponents)
    		comp.setEnabled(acc);
    	if(!acc) objAdrOdesBG.clearSelection();
    }
    
    /****************************************************************************
     * TABs
     ***************************************************************************/
    private void createAndDoLayoutComponents() {
    	pruvodceTP.addTab("properties", createPropertiesPanel());
    	pruvodceTP.addTab("results", createResultsPanel());
    	pruvodceTP.addTab("errors", createErrorPanel());
    }
    
    /**
     * Lays out a two-column grid. The left column holds the master checkboxes and the indented
     * receive options; the right column holds the matching send options. Each vertical row pairs a
     * receive option with its send counterpart.
     */
    private JPanel createPropertiesPanel() {
        JPanel propBodyPN = new JPanel();
        propBodyPN.setLayout(new BoxLayout(propBodyPN, BoxLayout.PAGE_AXIS));
        propBodyPN.setBorder(panelBorder);
        
        //JPanel pro hlavicku
        JPanel titlePN = new JPanel();
        titlePN.setLayout(new BoxLayout(titlePN, BoxLayout.LINE_AXIS));
        titlePN.add(titleLB);
        titlePN.setAlignmentX(WSLabel.LEFT_ALIGNMENT);
        propBodyPN.add(titlePN);
        propBodyPN.add(Box.createRigidArea(new Dimension(0, 10)));

        
        //v panelu budu zobrazovat mrizku o dvou sloupcich (prijem / odeslani)
        JPanel propPN = new JPanel();
        GroupLayout propGL = new GroupLayout(propPN);
        propPN.setLayout(propGL);
        propPN.setAlignmentX(WSLabel.LEFT_ALIGNMENT);
        
        JPanel csPrijZmenyPN = createIndentedPanel(cenSkladyPrijZmenyRB);
        JPanel csPrijVsePN = createIndentedPanel(cenSkladyPrijVseRB);
        JPanel csPrijObrPN = createIndentedPanel(cenSkladyPrijObrCH);
        
        JPanel oaPZmenyPN = createIndentedPanel(objAdrPrijZmenyRB);
        JPanel oaPVsePN = createIndentedPanel(objAdrPrijVseRB);
        
        // A 20 px gap separates the receive and send columns, and another 20 px follows the send
        // column.
        propGL.setHorizontalGroup(
        		propGL.createSequentialGroup()
        		.addGroup(
        				propGL.createParallelGroup()
        				.addComponent(cenSkladyCH)
        				.addComponent(csPrijZmenyPN)
        				.addComponent(csPrijVsePN)
        				.addComponent(csPrijObrPN)
        				.addComponent(objAdrCH)
        				.addComponent(oaPZmenyPN)
        				.addComponent(oaPVsePN)
        		)
        		.addGap(20)        		
        		.addGroup(
        				propGL.createParallelGroup()
        				.addComponent(cenSkladyOdesZmenyRB)
        				.addComponent(cenSkladyOdesVseRB)
        				.addComponent(cenSkladyOdesObrCH)
        				.addComponent(objAdrOdesZmenyRB)
        				.addComponent(objAdrOdesVseRB)
        		)
        		.addGap(20)        		
        		);
        // Rows are stacked from top to bottom, with a 5 px gap before the image row and a 10 px
        // gap before the order section.
        propGL.setVerticalGroup(propGL.createSequentialGroup()
        		.addComponent(cenSkladyCH)
        		.addGroup(
        				propGL.createParallelGroup()
        				.addComponent(csPrijZmenyPN)
        				.addComponent(cenSkladyOdesZmenyRB)
        		)
        		.addGroup(
        				propGL.createParallelGroup()
        				.addComponent(csPrijVsePN)
        				.addComponent(cenSkladyOdesVseRB)
        		)
        		.addGap(5)
        		.addGroup(
        				propGL.createParallelGroup()
        				.addComponent(csPrijObrPN)
        				.addComponent(cenSkladyOdesObrCH)
        		)
        		.addGap(10)
        		.addComponent(objAdrCH)
        		.addGroup(
        				propGL.createParallelGroup()
        				.addComponent(oaPZmenyPN)
        				.addComponent(objAdrOdesZmenyRB)
        		)
        		.addGroup(
        				propGL.createParallelGroup()
        				.addComponent(oaPVsePN)
        				.addComponent(objAdrOdesVseRB)
        		)
        		);
        
        propBodyPN.add(propPN);
        
        //JPanel pro obsah
        JPanel northPanel = new JPanel(new BorderLayout());
    	northPanel.add(propBodyPN, BorderLayout.NORTH);
    	
    	return northPanel;
    }
    
    /**
     * Puts a 20 px rigid area in front of the component, so receive options sit indented under
     * their master checkbox.
     */
    private JPanel createIndentedPanel(JComponent comp) {
    	JPanel indPanel = new JPanel();
    	indPanel.setLayout(new BoxLayout(indPanel, BoxLayout.LINE_AXIS));
    	indPanel.add(Box.createRigidArea(new Dimension(20, 0)));
    	indPanel.add(comp);
    	
    	return indPanel;
    }
    
    /**
     * Results tab: the header label at the top, and the read-only sync message in a scrollable
     * area filling the rest.
     */
    private JPanel createResultsPanel() {
    	//JPanel pro nadpis
        JPanel northPanel = new JPanel(); 
    	northPanel.add(resultsTitleLB);
    	
    	JScrollPane sPane = new JScrollPane(resultsTA);
    	
    	JPanel resPanel = new JPanel(new BorderLayout());
    	resPanel.add(northPanel, BorderLayout.NORTH);
    	resPanel.add(sPane, BorderLayout.CENTER);
    	
    	return resPanel;
    }
    
    /**
     * Error tab: the heading, the shop address row and the error label stacked at the top, with
     * the scrollable error text below them.
     */
    private JPanel createErrorPanel() {
    	JPanel errorPanel = new JPanel(new BorderLayout());
    	JPanel northPanel = new JPanel();
    	northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
    	
    	//nadpis
    	errNadpisLB.setAlignmentX(LEFT_ALIGNMENT);
    	northPanel.add(errNadpisLB);
    	northPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    
    	//adresa
    	JPanel adrPanel = new JPanel();
    	adrPanel.setAlignmentX(LEFT_ALIGNMENT);
    	adrPanel.setLayout(new BoxLayout(adrPanel, BoxLayout.X_AXIS));
    	adrPanel.add(errAdresaLB);
    	adrPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    	adrPanel.add(errAdresaTF);
    	
    	northPanel.add(adrPanel);
    	northPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    	
    	//chyba
    	errChybaLB.setAlignmentX(LEFT_ALIGNMENT);    	
    	northPanel.add(errChybaLB);
    	JScrollPane sPane = new JScrollPane(errChybaTA);
    	
    	errorPanel.add(northPanel, BorderLayout.NORTH);
    	errorPanel.add(sPane, BorderLayout.CENTER);
    	
    	return errorPanel;
    }
       
    @Override
    public WSFormWindowAPI showForm() {
        InterObchSynchWizardForm wizard = new InterObchSynchWizardForm(getGui(), getOwnerForm(), this.getTitle());
		wizard.putPanels(pruvodceTP.getComponents());
        wizard.showImage();
        wizard.setDefaultButton();
        WSFormWindowAPI formWindow = wizard.showForm();
        setAccepted(wizard.isAccepted());
        return formWindow;
    }
    
    /**
     * The price-list part is filled only when its master checkbox is ticked and the section is
     * allowed. Each option is also ANDed with its column flag, so a disabled column never requests
     * work. The order part depends only on its master checkbox. Fields of sections that are
     * skipped are left as SynchAttributes initializes them.
     */
    private InterObchHelper.SynchAttributes getSynchAttributes() {
    	InterObchHelper.SynchAttributes attr = new InterObchHelper.SynchAttributes();
    	//cenik a sklady
    	if(cenSkladyCH.isSelected() && enableCenik) {
    		attr.cenSkl = cenSkladyCH.isSelected();
    		attr.cenSklPrijmoutZmeny = cenSkladyPrijZmenyRB.isSelected() && enableCenSklPrij;
    		attr.cenSklPrijmoutVse = cenSkladyPrijVseRB.isSelected() && enableCenSklPrij;
    		attr.cenSklPrijmoutObrazky = cenSkladyPrijObrCH.isSelected() && enableCenSklPrij;
    		attr.cenSklOdeslatZmeny = cenSkladyOdesZmenyRB.isSelected() && enableCenSklOdes;
    		attr.cenSklOdeslatVse = cenSkladyOdesVseRB.isSelected() && enableCenSklOdes;
    		attr.cenSklOdeslatObrazky = cenSkladyOdesObrCH.isSelected() && enableCenSklOdes;
    	}
    	
    	//objednavky a adresy
    	if(objAdrCH.isSelected()) {
    		attr.objAdr = objAdrCH.isSelected();
    		attr.objAdrPrijmoutZmeny = objAdrPrijZmenyRB.isSelected();
    		attr.objAdrPrijmoutVse = objAdrPrijVseRB.isSelected();
    		attr.objAdrOdeslatZmeny = objAdrOdesZmenyRB.isSelected();
    		attr.objAdrOdeslatVse = objAdrOdesVseRB.isSelected();
    	}
    	
    	return attr;
    }
    
    /****************************************************************************
     * FORM 
     ***************************************************************************/
    private class InterObchSynchWizardForm extends WSWizardForm {
        public InterObchSynchWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }
        
        /**
         * Runs the synchronization only from the first page. On the result pages, next() does
         * nothing.
         */
        @Override
        public void next() {
        	if(getAktPanel() == 0) {
        		//1. stranka pruvodce, nastaveni synchronizacniho scenare
        		InterObchHelper.SynchAttributes attr;
        		InterObchSynchronizer rTask = null;
        		try {
        			attr = getSynchAttributes();
        			// At least one module must be chosen. Otherwise the user gets an error and
        			// stays on the options page.
        			if(!attr.cenSkl && !attr.objAdr) {
	        			String errMsg = WSConfig.getMessageTitle("interObchSynchNevybranyObjekty", "Vyberte alespoň jeden modul pro synchronizaci.");
	        			WSHlaseni.showError(errMsg);
	                    return;
        			}
        			
        			// The typed password is passed only when none is stored. With a stored
        			// password the task passes null, and the task decrypts the stored one again.
        			String heslo = konektor.getHeslo() == null ? hesloKonektoru : null;
	                rTask = new InterObchSynchronizer(konektorHelper, heslo, attr);
	                String title = getLabelText("interObchSynchProgressTitle");
	                // The progress dialog is parented to the owner window only when that window is
	                // a Frame; otherwise it gets null.
	                Frame frame = getOwnerWindow() instanceof Frame ? (Frame)getOwnerWindow() : null;
                    WSProgressProcess process = new WSProgressProcess(frame, rTask, title);
	                boolean result = process.process();
                    
                    if(result) {
                    	// A run that finished can still carry a shop-side error. The helper's flag
                    	// picks the error tab, which shows the connector address and message, over
                    	// the results tab.
                    	if(rTask.getKonektorHelper().isSynchError()) {
		                	errAdresaTF.setText(konektor.getAdresa());
		                	errChybaTA.setText(rTask.getKonektorHelper().getSynchMsg());
		                    changePanel(2);
		                    return;
	                    }
                    	else {
                    		resultsTA.setText(rTask.getKonektorHelper().getSynchMsg());
	                        changePanel(1);
	                        return;
                    	}
                    }
                    else
                    	//synchronizace probihala v preruseni, nevykreslujeme vysledky
                    	return;
        		}
	        	catch(InterObchHelper.WSServerConfigException exc) {
	        		if(exc.getHttpErrorCode() != null && exc.getHttpErrorCode().equals(401)) {
	        			String errMsg = getMessage("interObchNeautorizovan", "Chyba autorizace. Zadejte prosím správné jméno a heslo.");
	            		WSHlaseni.showError(errMsg, exc);
	        		}
	        		else if(rTask != null && rTask.getKonektorHelper().getExtendedErrorMsg() != null) {
	        			String errMsg = rTask.getKonektorHelper().getExtendedErrorMsg();
	        			errMsg = splitString(errMsg, exc.getLocalizedMessage().length());
	        			JTextArea tArea = new JTextArea(errMsg);
	        			tArea.setEditable(false);
	        			JScrollPane scPane = new JScrollPane(tArea);
	        			Object[] message = {new JLabel(exc.getLocalizedMessage()), scPane};  
	        			WSOptionPane.showConfirmDialog(getGui().getFrame(), 
        					message, "", WSOptionPane.OK_CANCEL_OPTION); 
	        		}
	        		else {
	        			WSHlaseni.showError(exc.getLocalizedMessage(), exc);	        			
					}
					return;
	            } 
				catch (WSDaoException exc) {
					InterObchSynchWizard.LOG.error("next() failed.", exc);
	    			String errMsg = WSConfig.getMessageTitle("interObchSynchChybaDao", "Nastala chyba při práci s databází.");
	    			WSHlaseni.showError(errMsg, exc);
					return;
				} catch (IOException exc) {
					InterObchSynchWizard.LOG.error("next() failed.", exc);
	    			String errMsg = WSConfig.getMessageTitle("interObchSynchChybaIO", "Nastala vstupně/výstupní chyba při zpracování souborů s daty.");
	    			WSHlaseni.showError(errMsg, exc);
					return;
				} catch (TransformerException exc) {
					InterObchSynchWizard.LOG.error("next() failed.", exc);
	    			String errMsg = WSConfig.getMessageTitle("interObchSynchChybaXml", "Nastala chyba zpracování souborů xml.");
	    			WSHlaseni.showError(errMsg, exc);
					return;
				} catch (Throwable exc) {
					InterObchSynchWizard.LOG.error("next() failed.", exc);
	    			throw new RuntimeException(exc);
				}
        	}
        }
        
        /**
         * pomocna metoda, ktera ze zadaneho retezce udela zalomeny retezec.
         * Kazdych reqLen znaku zavadim novou radku "\n"
         */
        private String splitString(String str, int reqLen) {
        	// Example: a 25-character string with reqLen 10 gives numRows 2 + 1 = 3. The
        	// substrings are 0–10, 10–20 and 20–25, each followed by a newline. reqLen must be
        	// positive, because it is used as a divisor.
        	int strLen = str.length();
        	int numRows = strLen / reqLen;
        	if(strLen % reqLen > 0) numRows++;
        	StringBuilder buff = new StringBuilder();
        	int startPos, endPos;
        	for(int i = 0; i < numRows; i++) {
        		startPos = reqLen * i;
        		endPos = startPos + reqLen;
        		if(endPos > strLen) endPos = strLen;
        		buff.append(str.substring(startPos, endPos));
        		buff.append("\n");
        	}
        	
        	return buff.toString();
        }
        
        @Override
        protected boolean isPrevEnabled(int panel) {
        	return false;
        }
        
        @Override
        protected boolean isLastPanel(int panel) {
            // Both the results page and the error page end the wizard.
            return (panel == 1) || (panel == 2);
        }
    }
    
    /**
     * Unit of work run by WSProgressProcess. It passes itself to synchInternetShop and shares the
     * wizard's konektor and konektorBL.
     */
    private class InterObchSynchronizer extends WSRunnableTask {
    	private String newPass;
    	private InterObchHelper.SynchAttributes attr;
    	private InterObchHelper konektorHelper;
    	
    	public InterObchSynchronizer(InterObchHelper konektorHelper, String newPass, InterObchHelper.SynchAttributes attr) {
    		this.konektorHelper = konektorHelper;
    		this.newPass = newPass;
    		this.attr = attr;
    	}
    	
    	private InterObchHelper getKonektorHelper() {
    		return konektorHelper;
    	}
    	
        /**
         * The last-sync timestamp is set only when synchInternetShop returns normally. The finally
         * block still writes the connector through konektorBL, even when the sync throws.
         */
        public void processRun() throws java.lang.Throwable {
            try {
            	if(konektor.getHeslo() != null)
            		KonektorBLImpl.decryptPassword(konektor);
            	else
            		konektor.setDecryptedPassword(newPass);
	            
            	konektorHelper.synchInternetShop(konektor, attr, this);
	            
	            //aktualizuji posledni datum synchronizace
	            konektor.setPoslSynch(new Timestamp(Calendar.getInstance().getTimeInMillis()));
            } 
        	finally {
        		//do databaze zapisu konektor vcetne data posledni synchronizace
	            konektorBL.update(konektor);
        	}
        }        
    }
    
    /**
     * Standalone launch with the no-argument constructor and a connector that has only a name. Any
     * exception is logged instead of propagated.
     */
    public static void main(String args[]) {
    	try {
    		Konektor konektor = new Konektor();
    		konektor.setNazev("Objednávky TalreTro");
	    	InterObchSynchWizard wizard = new InterObchSynchWizard();
	        wizard.setKonektor(konektor);
	    	wizard.showForm();
    	}
    	catch(Exception exc) {
    		LOG.error("main failed.", exc);
    	}
    }
}
