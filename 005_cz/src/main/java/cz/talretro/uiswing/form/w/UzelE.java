/*
 * Edit form for a single Uzel record: a header with code and names, a main tab with an order
 * spinner and an image, an optional internet-shop tab of text areas, and an attachments tab.
 * initEPanel builds and binds the components, then registers a listener that reacts each time a
 * record is bound. That listener loads the node's sibling subtree into a CenikUzelHelper, shows
 * the stored image and resets the order spinner, remembering the original order in recentPoradi.
 * On save, insertVo and updateVo copy the spinner value into the record. When the order is
 * unchanged they take the normal path; otherwise changePoradi saves every node the helper says
 * must shift.
 */
package cz.talretro.uiswing.form.w;

import com.thoughtworks.xstream.core.util.Base64Encoder;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.w.impl.UzelAccessor;
import cz.talretro.service.w.impl.UzelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.UzelHelper;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.w.Uzel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UzelE extends UctoFormE<Uzel> {

	private static final Logger LOG = LoggerFactory.getLogger(UzelE.class);
	

	/**
	 * Rebuilt by WSBindedVoPCHL on every binding; it holds the loaded subtree and computes
	 * reorderings, so it is null until the first record is bound.
	 */
	private CenikUzelHelper uzlyHelper;
	/**
	 * Order value of the record as it was bound. The spinner is compared with it in
	 * isVoValueChanged, insertVo, updateVo and getCloseUzelFormAction to detect a reorder, and
	 * changePoradi passes it to the helper as the old position.
	 */
	private int recentPoradi;

	private JPanel bodyPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    
    private WSTabbedPane tabbedPaneTP;
    
    private JPanel zakladniPN;

    private JPanel interObchPN;

	private WSLabel poradiLB;
	private JSpinner poradiS;
	private JLabel obrazekLB;
	private WSLabel cestaObrazekLB;
	private WSComboFileField cestaObrazekCFF;
	private WSButton smazObrazekBT;


	private WSComboTextArea kratkyPopisCTA;
	private WSComboTextArea klicSlovaCTA;
	private WSComboTextArea popisCTA;
	private WSComboTextArea txtNadCTA;
	private WSComboTextArea txtPodCTA;
	private WSLabel kratkyPopisLB;
	private WSLabel klicSlovaLB;
	private WSLabel popisLB;
	private WSLabel txtNadLB;
	private WSLabel txtPodLB;

	/**
	 * Created in postInitComponents, rebound to each record in WSBindedVoPCHL and released in
	 * dispose.
	 */
	private PrilohyTableBController prilohyTableBController;

	public UzelE() {
		super(UctoFormConstants.UZEL_ID);
	}
	
	public UzelE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The null check covers a form disposed before initEPanel ran, because the controller only
		// exists after postInitComponents.
		if (this.prilohyTableBController != null)
			prilohyTableBController.dispose();
	}

	protected void initEPanel() {
		enableAccessibilityManager();

		// Order matters: listeners and layout need the components to exist, and customizeTabs
		// looks up the attachments tab that postInitComponents adds.
		createComponents();
		initListeners();
		createAndDoLayoutComponents();
		postInitComponents();

		localizeLabelsAndButtons();

		customizeTabs();

	   	// Registered last so every component the binding listener touches is already created and
	   	// laid out.
	   	addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
	}

	@Override
	protected JPanel createManagePanel() {
		JPanel managePanel = new JPanel();
		
		// Must run before saveAndCloseAction is read on the next line.
		initActions();
		
		WSButton acceptCloseBT = new WSButton(this.saveAndCloseAction);
		WSButton cancelBT = new WSButton(createCancelAction());
		
		// In update mode the panel offers save-and-close plus cancel; otherwise it offers only
		// cancel.
		if (isUpdateModeEnabled())
			WSUISwingUtil.addButtonsToManagePanel(managePanel, new Component[]{acceptCloseBT, cancelBT});
		else
			WSUISwingUtil.addButtonsToManagePanel(managePanel, new Component[]{cancelBT});
		
		return managePanel;
	}

    
    private void createComponents() {
        this.bodyPN = new JPanel();
        this.kodLB = new WSLabel();
        this.kodTF = new WSTextField();
        this.nazvyILs = new WSI18nCollapsableLabels();
        this.nazvyTFs = new WSI18nCollapsableTextFields();
        this.nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        this.tabbedPaneTP = new WSTabbedPane();
        this.zakladniPN = new JPanel();

        this.interObchPN = new JPanel();

        this.poradiLB = new WSLabel();
        this.poradiS = new JSpinner();
        this.obrazekLB = new JLabel();
        this.cestaObrazekLB = new WSLabel();
        this.cestaObrazekCFF = new WSComboFileField();
        this.smazObrazekBT = new WSButton();

        this.kratkyPopisLB = new WSLabel();
        this.kratkyPopisCTA = new WSComboTextArea();
        this.klicSlovaLB = new WSLabel();
        this.klicSlovaCTA = new WSComboTextArea();
        this.popisLB = new WSLabel();
        this.popisCTA = new WSComboTextArea();
        this.txtNadLB = new WSLabel();
        this.txtNadCTA = new WSComboTextArea();
        this.txtPodLB = new WSLabel();
        this.txtPodCTA = new WSComboTextArea();
        
        
        // A null preferred size makes these labels fall back to their computed size.
        this.kodLB.setPreferredSize(null);
        this.poradiLB.setPreferredSize(null);
        this.cestaObrazekLB.setPreferredSize(null);
        // Fixes the width at 50 and keeps the spinner's natural height; the same is done for the
        // name labels below.
        Dimension dim = this.poradiS.getPreferredSize();
        dim.setSize(50, dim.getHeight());
        this.poradiS.setPreferredSize(dim);

        dim = this.nazvyILs.getPreferredSize();
        dim.setSize(50, dim.getHeight());
        this.nazvyILs.setPreferredSize(dim);

        // The image label is fixed at 20x20. WSBindedVoPCHL scales stored images to this preferred
        // size, while nactiObrazek scales to the label's actual on-screen size.
        dim = new Dimension(20, 20);
        this.obrazekLB.setPreferredSize(dim);

        // One width of 100 is reused for all five shop-tab labels so their text areas start in the
        // same column.
        dim = this.kratkyPopisLB.getPreferredSize();
        dim.setSize(100, dim.getHeight());
        this.kratkyPopisLB.setPreferredSize(dim);

        this.klicSlovaLB.setPreferredSize(dim);
        this.popisLB.setPreferredSize(dim);
        this.txtNadLB.setPreferredSize(dim);
        this.txtPodLB.setPreferredSize(dim);
    }

    private void createAndDoLayoutComponents() {
    	setLayout(new BorderLayout());
    	
        add(this.bodyPN, BorderLayout.CENTER);
        this.bodyPN.setName("ePanel");
        this.bodyPN.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.bodyPN.setLayout(new BorderLayout());
        this.bodyPN.add(createNorthPanel(), BorderLayout.NORTH);
        
        this.bodyPN.add(createCenterPanel(), BorderLayout.CENTER);
    }
    
    private JPanel createNorthPanel() {
    	JPanel northPanel = new JPanel(new BorderLayout());
    	
    	JPanel panel = new JPanel();
    	GroupLayout gl = new GroupLayout(panel);
    	panel.setLayout(gl);
    	
    	// The horizontal layout has three columns (labels, fields, flags); the vertical layout has
    	// two centred rows (code, names).
    	gl.setHorizontalGroup(gl.createSequentialGroup()
    			.addGroup(gl.createParallelGroup().addComponent(kodLB).addComponent(nazvyILs))
    			.addGap(5)
    			.addGroup(gl.createParallelGroup().addComponent(kodTF).addComponent(nazvyTFs))
    			.addGap(5)
    			.addComponent(nazvyFIs));
    	
    	gl.setVerticalGroup(gl.createSequentialGroup()
    			.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(kodLB).addComponent(kodTF))
    			.addGap(5)
    			.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(nazvyILs).addComponent(nazvyTFs).addComponent(nazvyFIs)));
    	
    	// Placed WEST so the header keeps its preferred width instead of stretching across the
    	// form.
    	northPanel.add(panel, BorderLayout.WEST);
    	return northPanel;
    }
    
    private JPanel createCenterPanel() {
    	JPanel center = new JPanel(new BorderLayout());
    	center.add(this.tabbedPaneTP, BorderLayout.CENTER);
    	
    	this.tabbedPaneTP.add("hlavni", createZakladniPN());
    	
		// The main tab is always present and the shop tab only when the project supports it. The
		// attachments tab is appended later by postInitComponents, so it always comes last.
		if (getUctoProject().isInternetoveObchodySupported()) {
			this.tabbedPaneTP.add("interObchPN", createInterObchPN());
		}
    	
    	return center;
    }
    
    
    private JPanel createZakladniPN() {
        this.zakladniPN.setBorder(new EmptyBorder(5, 5, 0, 5));
        this.zakladniPN.setLayout(new BorderLayout());
        
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.LINE_AXIS));
        
        
        JPanel wPanel = new JPanel();
        wPanel.setLayout(new BoxLayout(wPanel, BoxLayout.LINE_AXIS));
        wPanel.add(this.poradiLB);
        wPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        wPanel.add(this.poradiS);
        
        JPanel nnPanel = new JPanel(new BorderLayout());          // pomocny pro nahrani wPanel na vrch
        nnPanel.add(wPanel, BorderLayout.NORTH);
        
        JPanel centPanel = new JPanel(new BorderLayout());
        JPanel fPanel = new JPanel();
        fPanel.setLayout(new BoxLayout(fPanel, BoxLayout.PAGE_AXIS));
        fPanel.add(this.cestaObrazekLB);
        fPanel.add(this.cestaObrazekCFF);
        fPanel.add(this.smazObrazekBT);
      
        // Wrapping fPanel at NORTH keeps the file field and button at the top of the west side,
        // rather than stretched to the image height.
        JPanel nPanel = new JPanel(new BorderLayout());
        nPanel.add(fPanel, BorderLayout.NORTH);
        
        centPanel.add(nPanel, BorderLayout.WEST);
        centPanel.add(this.obrazekLB, BorderLayout.CENTER);
        // An empty title, so only the frame is drawn around the image controls.
        centPanel.setBorder(new TitledBorder(""));
        
        northPanel.add(nnPanel);
        northPanel.add(Box.createRigidArea(new Dimension(30, 0)));
        northPanel.add(centPanel);        
      
        this.zakladniPN.add(northPanel, BorderLayout.NORTH);
        
        return this.zakladniPN;
    }
    
    private JPanel createInterObchPN() {
        this.interObchPN.setBorder(new EmptyBorder(5, 5, 0, 5));
        this.interObchPN.setLayout(new BorderLayout());
    	JPanel northPanel = new JPanel();
    	// The five label/text-area rows are stacked vertically and placed NORTH, so they keep
    	// their preferred heights.
    	northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.PAGE_AXIS));
    	
        JPanel kratkyPopisPN = new JPanel();
        kratkyPopisPN.setLayout(new BoxLayout(kratkyPopisPN, BoxLayout.LINE_AXIS));
        kratkyPopisPN.add(this.kratkyPopisLB);
        kratkyPopisPN.add(this.kratkyPopisCTA);
    	northPanel.add(kratkyPopisPN);

        JPanel klicSlovaPN = new JPanel();
        klicSlovaPN.setLayout(new BoxLayout(klicSlovaPN, BoxLayout.LINE_AXIS));
        klicSlovaPN.add(this.klicSlovaLB);
        klicSlovaPN.add(this.klicSlovaCTA);
    	northPanel.add(klicSlovaPN);
    	
        JPanel popisPN = new JPanel();
        popisPN.setLayout(new BoxLayout(popisPN, BoxLayout.LINE_AXIS));
        popisPN.add(this.popisLB);
        popisPN.add(this.popisCTA);
    	northPanel.add(popisPN);
    	
        JPanel txtNadPN = new JPanel();
        txtNadPN.setLayout(new BoxLayout(txtNadPN, BoxLayout.LINE_AXIS));
        txtNadPN.add(this.txtNadLB);
        txtNadPN.add(this.txtNadCTA);
    	northPanel.add(txtNadPN);
    	
        JPanel txtPodPN = new JPanel();
        txtPodPN.setLayout(new BoxLayout(txtPodPN, BoxLayout.LINE_AXIS));
        txtPodPN.add(this.txtPodLB);
        txtPodPN.add(this.txtPodCTA);
    	northPanel.add(txtPodPN);
    	
        this.interObchPN.add(northPanel, BorderLayout.NORTH);
    	
    	return this.interObchPN;
    }

    private void initListeners() {
		cestaObrazekCFF.getFileChooser().addChoosableFileFilter(WSUISwingUtil.createImageFilter(getBundle()));
		// Each new field value arrives as a WSPropertyState whose value is the path string.
		// Clearing the field sends an empty path, which ends in FileNotFoundException and is
		// ignored silently in nactiObrazek.
		cestaObrazekCFF.getFileField().addPropertyChangeListener("value", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				nactiObrazek((String) ((WSPropertyState) evt.getNewValue()).getValue());
			}
		});
		
    	this.smazObrazekBT.addActionListener(new AbstractAction() {
    		@Override
			public void actionPerformed(ActionEvent e) {
    			// With no stored image there is nothing to clear, so the record is left untouched.
    			if (getVo().getStrobr() == null)
    				return;
				obrazekLB.setIcon(null);
    			getVo().setStrobr(null);
    			getVo().setDirty(true);									// jinak by se nezavolalo co se zmenilo
			}
    	});
    }
    
  	private void postInitComponents() {
        // Binds the code field to the "kod" property of the "master" source. CiselnikController
        // binds the name labels, fields and flags to "nazev" and its three variant properties.
        postInitComponent(kodTF, kodLB, "master", "kod");
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents("nazev", 
        		"nazevA", 
        		"nazevB", 
        		"nazevC");

        postInitComponent(this.kratkyPopisCTA, this.kratkyPopisLB, "master", "kratkyPopis");
        postInitComponent(this.klicSlovaCTA, this.klicSlovaLB, "master", "klicSlova");
        postInitComponent(this.popisCTA, this.popisLB, "master", "popis");
        postInitComponent(this.txtNadCTA, this.txtNadLB, "master", "txtNad");
        postInitComponent(this.txtPodCTA, this.txtPodLB, "master", "txtPod");

        // The attachments table gets a 400x130 preferred size. The literal tab title is replaced
        // when customizeTabs localizes the tab.
        this.prilohyTableBController = new PrilohyTableBController(this);
        this.prilohyTableBController.getTableBPane().setPreferredSize(new Dimension(400, 130));
        this.tabbedPaneTP.add("Prilohy", prilohyTableBController.getTableBPane());
    }
    

	private void localizeLabelsAndButtons() {
		localizeButton(this.smazObrazekBT, "uzelEsmazatObrazek");
		localizeLabel(this.poradiLB, "uzelEPoradi");
		localizeLabel(this.cestaObrazekLB, "uzelECestaObrazek");
	}
	
	private void customizeTabs() {
		customizeTab(this.tabbedPaneTP, this.zakladniPN, "zakladniListPN");
		// This must match the condition in createCenterPanel, because the shop panel is only in
		// the tabbed pane when that tab was added.
		if (getUctoProject().isInternetoveObchodySupported()) {
			customizeTab(this.tabbedPaneTP, this.interObchPN, "interObchPN");
		}
		customizeTab(this.tabbedPaneTP, this.prilohyTableBController.getTableBPane(), "dokladEBPrilohyPN");
	}

	/**
	 * Nacte obrazek z daneho umisteni.
	 *
	 * @param cesta diskova cesta
	 * @return <code>true</code> v pripade uspechu, jinak <code>false</code>
     */
	private boolean nactiObrazek(final String cesta) {
		// Returns true only when the file was read, decoded, displayed and stored in the record.
		// Every failure returns false and leaves the record unchanged.
		try {
			final File imageFile = new File(cesta);
			final FileInputStream fis = new FileInputStream(imageFile);
			final BufferedImage image;
			try {
				image = ImageIO.read(fis);
			} finally {
				// Closed in finally so the file handle is released even when decoding throws.
				fis.close();
			}
			// ImageIO.read returns null when no installed reader recognizes the data, so this
			// branch handles unsupported formats.
			if (image == null) {
				WSHlaseni.showError(getMessage("nastaveniLogoNeznamyFormat", "Neznámý formát obrázku."));
				return false;
			}
	
			// The scaled copy, not the original file, is both displayed and stored, so the saved
			// image has the size of the label at load time.
			final BufferedImage fingerPrint = WSUIUtil.scaleImageEnlarge(image, this.obrazekLB.getSize());

			this.zobrazObrazek(fingerPrint);
			
			final Base64Encoder encoder = new Base64Encoder();

			// The bytes produced by WSUIUtil.encodeImage are stored as Base64 text; WSBindedVoPCHL
			// reverses this when a record is bound.
			getVo().setStrobr(encoder.encode(WSUIUtil.encodeImage(fingerPrint)));
			// Marks the record changed so the save path sees the new image.
			getVo().setDirty(true);
			return true;
		} catch (FileNotFoundException exc) {
			if (!cesta.trim().isEmpty())												// Prazdna cesta se pouziva pro smazani obrazku
				WSHlaseni.showWarning(getMessage("nastaveniObrazekNeexistuje", "Obrázek na dané pozici neexistuje."));
		} catch (IOException exc) {
			// Any other read error is logged and reported with its exception.
			LOG.error("Could not read image.", exc);
			WSHlaseni.showError(getMessage("nastaveniLogoNelzeNacist", "Logo se nepodařilo načíst z disku."), exc);
		}
		return false;
	}
	
	private void zobrazObrazek(final BufferedImage image) {
		final ImageIcon imageIcon = new ImageIcon(image);
		this.obrazekLB.setIcon(imageIcon);
		// A visible image can now be cleared, so the delete button is enabled.
		this.smazObrazekBT.setEnabled(true);
	}

	public UzelHelper.CLOSE_UZEL_FORM_ACTION getCloseUzelFormAction() {
		// Decides what the caller does on close. Example: bound with order 3, the user sets 5 and
		// accepts, giving CHANGE_PORADI. Accepting with the spinner still at 3 gives SAVE, and not
		// accepting gives CANCEL.
		if (!isAccepted())
			return UzelHelper.CLOSE_UZEL_FORM_ACTION.CANCEL;

		// The spinner value is an Integer, and recentPoradi is boxed for equals, so values are
		// compared and not references.
		if (poradiS.getValue().equals(recentPoradi))
			return UzelHelper.CLOSE_UZEL_FORM_ACTION.SAVE;

		return UzelHelper.CLOSE_UZEL_FORM_ACTION.CHANGE_PORADI;
	}

	public void setChangePoradiAllowed(boolean changePoradi) {
		((UzelAccessor) getAccessor()).setChangePoradiAllowed(changePoradi);
	}

	@Override
	protected boolean isVoValueChanged() {
		if (super.isVoValueChanged()) return true;
		// The spinner is not bound to a record property, so without this check a form whose only
		// change is the order would report no change.
		return !poradiS.getValue().equals(recentPoradi);
	}

	@Override
	protected boolean insertVo(Uzel uzel) throws WSBusinessException {
		// The spinner value is written into the record before the branch, so both paths save the
		// chosen order.
		uzel.setPoradi((Integer) poradiS.getValue());
		if (uzel.getPoradi() == recentPoradi) return super.insertVo(uzel);
		else return changePoradi(uzel);
	}

	@Override
	protected boolean updateVo(Uzel uzel) throws WSBusinessException {
		uzel.setPoradi((Integer) poradiS.getValue());
		if (uzel.getPoradi() == recentPoradi) return super.updateVo(uzel);
		else return changePoradi(uzel);
	}

	@Override
	protected boolean processDeleteVo(Uzel uzel, boolean bAsk) {
		// Objekt uzel nemuze byt smazan, protoze muzou existovat vazebni uzly.
		throw new IllegalStateException("Mazani neni kvuli nutnosti smazani vazebnich uzlu podporovano.");
	}

	private boolean changePoradi(Uzel uzel) throws WSBusinessException {
		// The helper returns the nodes whose order must shift, given the old position
		// recentPoradi. When the list is non-empty the edited node and those nodes are saved in
		// one createOrUpdate call. When it is empty nothing is written, yet true is still
		// returned.
		List<Uzel> toSave = uzlyHelper.changePoradi(uzel, recentPoradi, false);
		if (!toSave.isEmpty()) {
			((UzelBLImpl) getVoBL()).createOrUpdate(uzel, toSave);
		}
		return true;
	}

	/**
	 * Runs on every change of "bindedVoProperty" and prepares the form for the newly bound record.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {
		
		@Override
		public void propertyChange(PropertyChangeEvent evt) {

			final Uzel uzel = getVo();
			
			try {
				// The helper is built first. On a database error the form reports it, calls
				// interrupt and returns, so the image, spinner, recentPoradi and attachments are
				// not updated for this record.
				uzlyHelper = new CenikUzelHelper(uzel);

			} catch (WSDaoException exc) {
				LOG.error("PropertyChange event processig failed. Could not initialize uzlyHelper.", exc);
				String errMsg = getMessage("uzelChybaPraceSDB", "Při databázovém zpracování uzlu nastala chyba.");
				WSHlaseni.showError(errMsg, exc);
		    	interrupt(exc);
		    	return;
			}
			
	    	// The delete button is enabled only when the record carries an image.
	    	smazObrazekBT.setEnabled( uzel.getStrobr() != null );
			try {
				if ( uzel.getStrobr() != null ) {
					final Base64Encoder encoder = new Base64Encoder();
					final BufferedImage image = WSUIUtil.decodeImage(encoder.decode(uzel.getStrobr()));
					if ( image != null ) {
						// The image is scaled to the 20x20 preferred size from createComponents. A
						// null decode result shows nothing and raises no error.
						final BufferedImage fingerPrint = WSUIUtil.scaleImageEnlarge(image, obrazekLB.getPreferredSize());
						zobrazObrazek(fingerPrint);
					}
				}
			} catch (IOException exc) {
				LOG.error("PropertyChange event processig failed. Cannot read logo.", exc);
				WSHlaseni.showError(getMessage("nastaveniLogoNelzeNacist", "Logo se nepodařilo načíst z disku."), exc);
			}


			// Captured before the spinner is replaced, so it is the baseline for every later order
			// comparison.
			recentPoradi = uzel.getPoradi();
			int highestPoradi = uzlyHelper.getLastPoradiFromNeighbour(uzel);
			int initValue = uzel.getPoradi();     // v poradiS.getValue nemusi bejt vzdy platna hodnota
			// The spinner ranges from 1 to the last order among the neighbours, step 1. Example:
			// neighbour maximum 7 and record order 3 give start 3 and range 1–7.
			// SpinnerNumberModel throws IllegalArgumentException if the start value lies outside
			// that range.
			SpinnerModel sModel = new SpinnerNumberModel(initValue, 1, highestPoradi, 1);
			poradiS.setModel(sModel);
			// Whether the order may be edited comes from the accessor's rule for "poradi".
			poradiS.setEnabled(getAccessor().isEditable("poradi"));

			// The attachments table follows the current record.
			prilohyTableBController.bindPrilohySubTable(getVo());
		}
	}
	

	private class CenikUzelHelper extends UzelHelper<Uzel> {

		public CenikUzelHelper(final Uzel chUzel) throws WSDaoException {
			super(getVoBL());
			// Nacte se jen podstrom uzlu
			WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("strom", Integer.valueOf(chUzel.getStrom().getId())), WSFilters.begins("cesta", getParentPath(chUzel))});
			List<Uzel> uzly = getVoBL().readTO(filter);
			setUzly(uzly);
		}
    }

    public static void main(String[] args) {
		// Opens a preview of this form through the superclass helper.
		createAndShowFormPreview(UzelE.class);
    }
}
