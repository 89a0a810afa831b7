/*
 * Edit form for a Konektor record, which describes a connection to an online shop: its name,
 * address, login, password, synchronization settings and read-only times of the last imports and
 * exports. initEPanel creates the components, lays them out in two tabs, binds them to master
 * properties, localizes the labels and registers a listener for each newly bound record. That
 * listener records the loaded address, login and password, checks the shop connection and may
 * prompt for a password kept only in memory, loads the price-list synchronization choices and
 * shows the last-action times. On save, preSave checks the connection again only if the address,
 * login or password changed, then encrypts the password into the record or clears it. The fields
 * byvAdresa, byvLogin, byvHeslo and neDbHeslo carry state from binding to saving.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.KonektorBLImpl;
import cz.talretro.service.w.impl.InterObchHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.w.Konektor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * byvAdresa, byvLogin and byvHeslo hold the values the record had when it was bound, and preSave
 * compares against them. neDbHeslo holds a password typed into the prompt that is not written to
 * the record. Both are set in WSBindedVoPCHL and readNoDbPassword.
 */
public class InterObchE extends UctoFormE<Konektor> {
	private static final Logger LOG = Logger.getLogger(CertInfoE.class);
	//
	private static final int BORDER_SIZE = 5;
	/**
	 * Shared by both tabs: 5 px on the top, left and right, and nothing at the bottom.
	 */
	private static final Border mBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
	//
	private InterObchHelper konektorHelper;
	// puvodni hodnoty
	private String byvAdresa, byvLogin, byvHeslo;
	// heslo, ktere je pouzito pro spojeni, ale neni v DB
	private String neDbHeslo;

	private WSTabbedPane tabPanel;
	private WSLabel titleLB;
	private WSLabel nazevLB;
	private WSTextField nazevTF;
	private WSLabel frekvenceLB;
	private WSLokCiselnikCB frekvenceKLCB;
	private WSLabel adresaLB;
	private WSTextField adresaTF;
	private WSLabel synchCenikLB;
	private WSLokCiselnikCB synchCenikLCB;
	private WSLabel poslSynchLB;
	private WSTextField poslSynchTF;
	private WSLabel poslExportObjLB;
	private WSTextField poslExportObjTF;
	private WSLabel poslImportObjLB;
	private WSTextField poslImportObjTF;
	private WSLabel poslImportCenikLB;
	private WSTextField poslImportCenikTF;
	private WSLabel poslExportCenikLB;
	private WSTextField poslExportCenikTF;
	private JPanel autPN;
	private WSLabel loginLB;
	private WSTextField loginTF;
	private WSLabel hesloLB;
	private WSPasswordField hesloPF;
	private WSCheckBox ulozitHesloCH;
	private WSLabel typDoklObjLB;
	private WSComboVOBox typDoklObjCVB;
	private WSLabel skladPolozekLB;
	private WSComboVOBox skladPolozekCVB;

	public InterObchE() {
		super(UctoFormConstants.KONEKTOR_ID);
	}

	public InterObchE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public InterObchE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	protected void initEPanel() {
		String title = getDialogText("interObchETitle");
		setTitle(title);
		//
		createComponents();
		// Runs after createComponents because layout, binding and localization all read the
		// component fields it assigns.
		createAndDoLayoutComponents();
		postInitComponents();
		// Runs after postInitComponents, so these texts and localization settings are applied
		// after binding. autPN gets its titled border here, not when it is laid out.
		localizeLabels();
        //
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
        //
        konektorHelper = new InterObchHelper(getUctoProject());
	}

	/**
	 * bodyPN goes in NORTH, so it keeps its preferred height instead of stretching to fill the
	 * form. The title row comes first, then the tabs: the general tab, then the settings tab.
	 */
	private void createAndDoLayoutComponents() {
		JPanel bodyPN = new JPanel();
		//
		setLayout(new BorderLayout());
		add(bodyPN, BorderLayout.NORTH);
		bodyPN.setName("ePanel");
		bodyPN.setLayout(new BoxLayout(bodyPN, BoxLayout.PAGE_AXIS));
		//
		tabPanel.removeAll();
		//
		tabPanel.addTab(getLabelText("interObchEobecnyPN"), createObecnyPanel());
		tabPanel.addTab(getLabelText("interObchEnastPN"), createNastPanel());
		
        //add objects to panel       
		bodyPN.add(createTitlePanel());
		bodyPN.add(tabPanel);
	}

	private JPanel createTitlePanel() {
        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.LINE_AXIS));
        titlePanel.add(titleLB);
        return titlePanel;
	}
	
	/**
	 * The general tab stacks the name/address grid above the login block and the sync-date block.
	 * The sync-date block depends on WSUIUtil.TEST: when it is false, only the last-sync row is
	 * shown. The export and import fields are still created and partly bound, but they are not
	 * displayed.
	 */
	private JPanel createObecnyPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.PAGE_AXIS));
		jPanel.setBorder(mBorder);
		//
		JPanel centerPanel = new JPanel();
	    centerPanel.setBorder(new EmptyBorder(10, 0, 10, 0));
        //Setup the layout
        GroupLayout cenGL = new GroupLayout(centerPanel);
		centerPanel.setLayout(cenGL);
        // Horizontalni skupina
		cenGL.setHorizontalGroup(cenGL.createSequentialGroup()
				.addGroup(cenGL.createParallelGroup()
						.addComponent(nazevLB)
						.addComponent(adresaLB))
				.addGap(10)
				.addGroup(cenGL.createParallelGroup()
						.addComponent(nazevTF)
						.addComponent(adresaTF))
				);
		// Vertikalni skupina
		cenGL.setVerticalGroup(cenGL.createSequentialGroup()
				.addGroup(cenGL.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(nazevLB)
						.addComponent(nazevTF))
				.addGroup(cenGL.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(adresaLB)
						.addComponent(adresaTF))
				);
		//
		JPanel datSynchPN = WSUIUtil.TEST ? createDatSynchPanel() : createDatSynchSimplePanel();
		//
		JPanel southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.PAGE_AXIS));
        southPanel.add(createLoginPanel());
        southPanel.add(datSynchPN);
        southPanel.add(Box.createRigidArea(new Dimension(0, 10)));

    	jPanel.add(centerPanel);
        jPanel.add(southPanel);

		return jPanel;
	}
	
	/**
	 * Fills the shared autPN field rather than a new panel, because localizeLabels sets the titled
	 * border on that same instance. Each call adds the rows again, so it is meant to run once per
	 * layout.
	 */
	private JPanel createLoginPanel() {
		autPN.setLayout(new BoxLayout(autPN, BoxLayout.PAGE_AXIS));
		JPanel centerPN = new JPanel();
        GroupLayout autGL = new GroupLayout(centerPN);
        centerPN.setLayout(autGL);
        // Horizontalni skupina
        autGL.setHorizontalGroup(autGL.createSequentialGroup()
				.addGroup(autGL.createParallelGroup()
						.addComponent(loginLB)
						.addComponent(hesloLB))
				.addGap(10)
				.addGroup(autGL.createParallelGroup()
						.addComponent(loginTF)
						.addComponent(hesloPF))
				);
        // Vertikalni skupina
        autGL.setVerticalGroup(autGL.createSequentialGroup()
        		.addGroup(autGL.createParallelGroup(GroupLayout.Alignment.CENTER)
        				.addComponent(loginLB)
        				.addComponent(loginTF))
        		.addGroup(autGL.createParallelGroup(GroupLayout.Alignment.CENTER)
        				.addComponent(hesloLB)
        				.addComponent(hesloPF))
        		);
        autPN.add(centerPN);
        JPanel ulHesloPN = new JPanel();
        ulHesloPN.setLayout(new BoxLayout(ulHesloPN, BoxLayout.LINE_AXIS));
        // The glue pushes the checkbox to the left edge of its row.
        ulHesloPN.add(ulozitHesloCH);
        ulHesloPN.add(Box.createHorizontalGlue());
        autPN.add(ulHesloPN);
        return autPN;
	}
	
	/**
	 * Full variant with five label/field rows: last sync, price-list export and import, order
	 * export and import. Labels share one column and fields another, with a 10 px gap between
	 * them.
	 */
	private JPanel createDatSynchPanel() {
		JPanel datSynchPN = new JPanel();
		GroupLayout gl = new GroupLayout(datSynchPN);
		datSynchPN.setLayout(gl);

		// Horizontalni skupina
		gl.setHorizontalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup()
						.addComponent(poslSynchLB)
						.addComponent(poslExportCenikLB)
						.addComponent(poslImportCenikLB)
						.addComponent(poslExportObjLB)
						.addComponent(poslImportObjLB)
						)
				.addGap(10)
				.addGroup(gl.createParallelGroup()
						.addComponent(poslSynchTF)
						.addComponent(poslExportCenikTF)
						.addComponent(poslImportCenikTF)
						.addComponent(poslExportObjTF)
						.addComponent(poslImportObjTF)
						));
		// Vertikalni skupina
		gl.setVerticalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(poslSynchLB)
						.addComponent(poslSynchTF))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(poslExportCenikLB)
						.addComponent(poslExportCenikTF))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(poslImportCenikLB)
						.addComponent(poslImportCenikTF))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(poslExportObjLB)
						.addComponent(poslExportObjTF))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(poslImportObjLB)
						.addComponent(poslImportObjTF))
				);
		return datSynchPN;
	}
	/**
	 * Zjednoduseny panel, zobrazuje jen datum posledni synchronizace.
	 * @return
	 */
	private JPanel createDatSynchSimplePanel() {
		// Single row with the last-sync label and field and a 10 px gap.
		JPanel datSynchPN = new JPanel();
		GroupLayout gl = new GroupLayout(datSynchPN);
		datSynchPN.setLayout(gl);
		// Horizontalni skupina
		gl.setHorizontalGroup(gl.createSequentialGroup()
				.addComponent(poslSynchLB)
				.addGap(10)
				.addComponent(poslSynchTF));
		// Vertikalni skupina
		gl.setVerticalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(poslSynchLB)
						.addComponent(poslSynchTF))
				);
		return datSynchPN;
	}

	/**
	 * The settings tab stacks the frequency/price-list sync grid, a 10 px spacer, then the
	 * warehouse/document-type grid.
	 */
	private JPanel createNastPanel() {
		JPanel nastPanel = new JPanel();
		nastPanel.setLayout(new BoxLayout(nastPanel, BoxLayout.PAGE_AXIS));
		nastPanel.setBorder(mBorder);
        nastPanel.add(createNastSynchPanel());
        nastPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        nastPanel.add(createNastObjPanel());
		return nastPanel;
	}
	
	/**
	 * Two rows with combo boxes. Their maximum heights are clamped in createComponents, so
	 * GroupLayout does not make these rows taller than the text-field rows.
	 */
	private JPanel createNastObjPanel() {
		JPanel nastObj = new JPanel();
		GroupLayout gl = new GroupLayout(nastObj);
		nastObj.setLayout(gl);
		// Horizontalni skupina
		gl.setHorizontalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup()
						.addComponent(skladPolozekLB)
						.addComponent(typDoklObjLB))
				.addGap(10)
				.addGroup(gl.createParallelGroup()
						.addComponent(skladPolozekCVB)
						.addComponent(typDoklObjCVB))
				);
		// Vertikalni skupina
		gl.setVerticalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(skladPolozekLB)
						.addComponent(skladPolozekCVB))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(typDoklObjLB)
						.addComponent(typDoklObjCVB))
				);
		return nastObj;
	}

	private JPanel createNastSynchPanel() {
		JPanel synchPanel = new JPanel();
		GroupLayout gl = new GroupLayout(synchPanel);
		synchPanel.setLayout(gl);
		// Horizontalni skupina
		gl.setHorizontalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup()
						.addComponent(frekvenceLB)
						.addComponent(synchCenikLB))
				.addGap(10)
				.addGroup(gl.createParallelGroup()
						.addComponent(frekvenceKLCB)
						.addComponent(synchCenikLCB))
				);
		// Vertikalni skupina
		gl.setVerticalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(frekvenceLB)
						.addComponent(frekvenceKLCB))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(synchCenikLB)
						.addComponent(synchCenikLCB))
				);
		return synchPanel;
	}

	/**
	 * The three date labels are not bound in postInitComponents. Their language settings are read
	 * from WSConfig for the Konektor bean properties poslSynch, lastImportOrder and
	 * lastImportStock. Each setting is applied only if found; otherwise the label keeps its
	 * current state.
	 */
	private void localizeLabels() {
		// titulek
		localizeLabel(titleLB, "interObchETitle");
        WSUISwingUtil.setHeader3ForLabel(titleLB, true);
		// Uses localizeBeanLabel, which appends a colon to the title.
		localizeBeanLabel(hesloLB, "heslo");
		localizeButton(ulozitHesloCH, "interObchWizUlozitHeslo");
		autPN.setBorder(BorderFactory.createTitledBorder(getLabelText("interObchEautPN")));
		//
		// lokalizace z nastavení
		WSLangSetting poslSynchLS = WSConfig.getLangSetting(WSBundleConstants.GID_BEANS, Konektor.class.getName(), "poslSynch");
		WSLangSetting lastImportOrderLS = WSConfig.getLangSetting(WSBundleConstants.GID_BEANS, Konektor.class.getName(), "lastImportOrder");
		WSLangSetting lastImportStockLS = WSConfig.getLangSetting(WSBundleConstants.GID_BEANS, Konektor.class.getName(), "lastImportStock");
		if (poslSynchLS != null) {
			poslSynchLB.setLocalizationSettings(poslSynchLS);
		}
		if (lastImportOrderLS != null) {
			poslImportObjLB.setLocalizationSettings(lastImportOrderLS);
		}
		if (lastImportStockLS != null) {
			poslImportCenikLB.setLocalizationSettings(lastImportStockLS);
		}
	}
	
	/**
	 * Reads the language setting of a master property. The title becomes the label text with a
	 * colon appended, for example "Heslo" becomes "Heslo:". The description becomes the tooltip. A
	 * null setting, or an empty title or description, leaves that part of the label unchanged.
	 */
	private void localizeBeanLabel(JLabel label, String propName) {
        WSLangSetting ls = getServise().getLanguageSettings("master", propName);
		if (ls != null) {
			String text = ls.getTitle();
			if(text != null && text.length() != 0){
				label.setText(text + ":");
			}
			String desc = ls.getDescription();
			if(desc != null && desc.length() != 0){
				label.setToolTipText(desc);
			}
		}
	}

	/**
	 * Only creates the components; placement happens in the create*Panel methods. Calling
	 * setPreferredSize(null) makes Swing compute each label's preferred size from its content
	 * again.
	 */
	private void createComponents() {
		tabPanel = new WSTabbedPane();
		titleLB = new WSLabel();
		// Obecný panel
        nazevLB = new WSLabel();
        nazevTF = new WSTextField();
        //
        frekvenceLB = new WSLabel();
        frekvenceKLCB = new WSLokCiselnikCB();
        //
        synchCenikLB = new WSLabel();
        synchCenikLB.setPreferredSize(null);
        synchCenikLCB = new WSLokCiselnikCB();
        
        //
        poslSynchLB = new WSLabel();
        poslSynchLB.setPreferredSize(null);
        poslSynchTF = new WSTextField();
        //
        poslExportObjLB = new WSLabel();
        poslExportObjLB.setPreferredSize(null);
        poslExportObjTF = new WSTextField();
        //
        poslImportCenikLB = new WSLabel();
        poslImportCenikLB.setPreferredSize(null);
        poslImportCenikTF = new WSTextField();
        //
        poslExportCenikLB = new WSLabel();
        poslExportCenikLB.setPreferredSize(null);
        poslExportCenikTF = new WSTextField();
        //
        poslImportObjLB = new WSLabel();
        poslImportObjLB.setPreferredSize(null);
        poslImportObjTF = new WSTextField();
        //
        adresaLB = new WSLabel();
        adresaLB.setPreferredSize(null);
        adresaTF = new WSTextField();
        //
        autPN = new JPanel();
        //
        loginLB = new WSLabel();
        loginTF = new WSTextField();
        //
        hesloLB = new WSLabel();
        hesloPF = new WSPasswordField();
        //
        ulozitHesloCH = new WSCheckBox();
        ulozitHesloCH.setPreferredSize(null);
        //
        typDoklObjLB = new WSLabel();
        typDoklObjLB.setPreferredSize(null);
        typDoklObjCVB = new WSComboVOBox();
        // omezeni maximalni vysky na preferovanou, aby vyska odpovidala ostatnim komponentum
        Dimension prefDim = typDoklObjCVB.getPreferredSize();
        Dimension maxDim = typDoklObjCVB.getMaximumSize();
        // Keeps the maximum width but lowers the maximum height to the preferred height. For
        // example, a preferred height of 24 caps the box at 24 px tall, so it matches the text
        // fields.
        maxDim.setSize(maxDim.getWidth(), prefDim.getHeight());
        typDoklObjCVB.setMaximumSize(maxDim);
        //
        skladPolozekLB = new WSLabel();
        skladPolozekLB.setPreferredSize(null);
        skladPolozekCVB = new WSComboVOBox();
        // omezeni maximalni vysky na preferovanou, aby vyska odpovidala ostatnim komponentum
        prefDim = skladPolozekCVB.getPreferredSize();
        maxDim = skladPolozekCVB.getMaximumSize();
        maxDim.setSize(maxDim.getWidth(), prefDim.getHeight());
        skladPolozekCVB.setMaximumSize(maxDim);
		// po zadani hesla se zatrhne ulozeni hesla
		hesloPF.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				ulozitHesloCH.setSelected(hesloPF.getPassword().length != 0);
			}
		});
	}


	/**
	 * The five date fields are display-only; three of them are filled by updateLastActionsDT
	 * rather than by binding. The two combo boxes also get form ids (OBP_TYP_ID, SKL_TYP_ID).
	 * frekvenceK is always read-only. The editable state of typSynchCenikK is set later by
	 * setSupportedStockSynch.
	 */
	private void postInitComponents() {
		// poslední datumy
		poslSynchTF.setEditable(false);
		poslExportObjTF.setEditable(false);
		poslImportObjTF.setEditable(false);
		poslExportCenikTF.setEditable(false);
		poslImportCenikTF.setEditable(false);
		postInitComponent(nazevTF, nazevLB, "master", "nazev");
		postInitComponent(frekvenceKLCB, frekvenceLB, "master", "frekvenceK");
		postInitComponent(adresaTF, adresaLB, "master", "adresa");
		postInitComponent(loginTF, loginLB, "master", "login");
		postInitComponent(typDoklObjCVB, typDoklObjLB, "master", "typDoklObj", UctoFormConstants.OBP_TYP_ID);
		postInitComponent(synchCenikLCB, synchCenikLB, "master", "typSynchCenikK");
		postInitComponent(poslExportObjTF, poslExportObjLB, "master", "lastExportOrder");
		postInitComponent(poslExportCenikTF, poslExportCenikLB, "master", "lastExportStock");
		postInitComponent(skladPolozekCVB, skladPolozekLB, "master", "typSkladPol", UctoFormConstants.SKL_TYP_ID);
		setEditableMasterProperty(false, "frekvenceK");
	}
	
    /**
     * Pri zmene adresy, loginu nebo hesla overi pripojeni k obchodu a podle volby uzivatele ulozi heslo.
     */
	@Override
	protected boolean preSave(Konektor vo) {
		// Starts false, so a failed or thrown connection check makes preSave return false.
		boolean ok = false;
		String heslo;
		// pokud neni heslo vyplneno, pouziju heslo zadane mimo DB
		if(hesloPF.getPassword().length == 0){
			// May be null if no prompt password was entered. Example: byvHeslo "abc", empty field
			// and null neDbHeslo give heslo null, so zmenaHesla is true and the check runs.
			heslo = neDbHeslo;
		}else{
			heslo = new String(hesloPF.getPassword());
		}
		// pokud se zmenilo heslo
		boolean zmenaHesla = !WSValidationUtil.equals(heslo, byvHeslo);
		// pripojeni k obchodu se overuje jen pri zmene adresy, loginu nebo hesla
		boolean checkInternetShop = (
				(!getVo().getAdresa().equals(byvAdresa))
				||
				(!getVo().getLogin().equals(byvLogin))
				||
				(zmenaHesla)
				);
		//
		if (!checkInternetShop) {
			// Nothing connection-related changed, so the decision is left to the superclass.
			ok = super.preSave(vo);
		} else {
			// zapamatuju si puvodni heslo
			String oldHeslo = vo.getHeslo();
			//nactu si heslo
			vo.setHeslo(heslo);
			// An unchanged password is the value loaded from the record, so decryptPassword is
			// applied before the check. A newly typed password is sent as entered.
			if (!zmenaHesla) {
				KonektorBLImpl.decryptPassword(vo);
			}
			// An HTTP 401 shows a localized authorization message; any other server error shows
			// the exception's own text. In both cases ok stays false and the finally block
			// restores the password.
			try {
				ok = konektorHelper.checkInternetShop(vo);
			} catch (InterObchHelper.WSServerConfigException exc) {
				if(exc.getHttpErrorCode()!=null && exc.getHttpErrorCode()==401){
					String errMsg = getMessage("interObchNeautorizovan", "Chyba autorizace. Zadejte prosím správné jméno a heslo.");
					WSHlaseni.showError(errMsg, exc);
				}else{
					WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				}
			} finally {
				// jestlize se zmenilo heslo a uzivatel si ho chce ulozit, zasifruju ho
				if(ok && zmenaHesla && ulozitHesloCH.isSelected()){
					// Only a successful check with a changed password and the box ticked leaves
					// the typed password on vo, now encrypted. Every other outcome restores
					// oldHeslo.
					KonektorBLImpl.encryptPassword(vo);
				}else{
					// vratim zpet puvodni heslo
					vo.setHeslo(oldHeslo);
				}
			}
		}
		// pokud si uzivatel nepreje ulozit heslo, nastavim heslo na null
		if (!ulozitHesloCH.isSelected()) {
			// Applies on every path, including the no-check path and a successful check.
			vo.setHeslo(null);
		}
		// Keeps an earlier dirty flag. It also marks the record dirty when the final stored
		// password differs from heslo. Example: heslo "x" and a cleared vo password give dirty
		// true.
		vo.setDirty( vo.isDirty() || !WSValidationUtil.equals(heslo, vo.getHeslo()));
		return ok;
	}
	
	/**
	 * Overi pripojeni k obchodu; pri chybe autorizace se opakovane pta na heslo, ktere se neuklada do DB.
	 */
	private void readNoDbPassword(){
		// Cleared first, so a previous record's prompt password cannot leak into this one.
		neDbHeslo = null;
		// poznamenam si puvodni heslo
		String recentPass = getVo().getHeslo();
		// The finally block puts back recentPass, so passwords tried from the prompt never stay on
		// the record.
		try{
			// The loop ends in one of three ways. Either the check returns without an exception
			// (its boolean result is not examined), or a non-401 error occurs, or the user chooses
			// to continue without a password.
			while(true){
				try{
					konektorHelper.checkInternetShop(getVo());
					return;
				}catch(InterObchHelper.WSServerConfigException exc){
					// A missing HTTP code counts as a non-authorization error.
					if(exc.getHttpErrorCode() == null || exc.getHttpErrorCode()!=401){
						// jiná chyba, napriklad nedostupnost serveru, zobrazim chybu a konci
						LOG.error(exc);
						WSHlaseni.showError(exc.getLocalizedMessage());
						return;
					}
					// chyba autorizace, zeptam se na heslo
					String vyzvaKHeslu = WSConfig.getMessageTitle("interObchSynchZadejHeslo", "Zadejte heslo pro připojení k obchodu:");
					vyzvaKHeslu = vyzvaKHeslu.concat(" ").concat(getVo().getNazev());
					// The prompt text is the message followed by a space and the record's name.
					// The password entered stays in neDbHeslo after this method, for
					// setSupportedStockSynch and preSave.
					neDbHeslo = WSOptionPane.showWSPasswordDialog(this, vyzvaKHeslu);
					//
					if(neDbHeslo == null){
						String question = getMessage("interObchPristupBezHesla","Pro změnu položek závislých na internetovém obchodu musíte zadat heslo.");
						String[] options = new String[]{getButtonText("interObchPokrBezHesla"), getButtonText("interObchZadatHeslo")};
						// The default is options[0], continue without a password. Only result 1,
						// enter a password, repeats the loop; any other answer returns with
						// neDbHeslo null.
						int result = WSHlaseni.showChoice(question, WSHlaseni.TITLE_CONFIRM, options, options[0]);
						if(result != 1){
							return;
						}
					}else{
						// zadane heslo zkusim pouzit
						(getVo()).setHeslo(neDbHeslo);
					}
				}
			}
		}finally{
			// obnovim puvodni heslo
			(getVo()).setHeslo(recentPass);
		}
	}
	
	/**
	 * nastavi povolene metody synchronizaci pro dany e-shop
	 */
	private void setSupportedStockSynch(){
		// Because ok starts false, any failure leaves typSynchCenikK non-editable when the finally
		// block runs.
		boolean ok = false;
		try {
			// A record without a stored password borrows the prompt password for this check only.
			if(getVo().getHeslo()==null){
				getVo().setHeslo(neDbHeslo);
			}
			ok = konektorHelper.checkInternetShop(getVo());
			if (ok) {
				// The choices are loaded only after a successful check, so a failed check leaves
				// the combo's previous data in place.
				List<WSLokCiselnik> values = konektorHelper.getSupportedStockSynch();
				synchCenikLCB.setData(values);
			}
		} catch (InterObchHelper.WSServerConfigException exc) {
			// chyba autorizace zabrani, aby se nastavilo enabled, hlaska se nevypisuje
		} catch (WSDaoLocalizedException exc) {
			// Data-layer errors are logged and shown. An authorization error is ignored on
			// purpose: it only keeps the field disabled.
			LOG.error(exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		} finally{
			// vratim zpet heslo co jsem menil
			if(getVo().getHeslo()!=null && getVo().getHeslo().equals(neDbHeslo)){
				// Removes the borrowed prompt password so that it never remains on the record.
				getVo().setHeslo(null);
			}
			// muzu nastavit editable
			setEditableMasterProperty(ok, "typSynchCenikK");
		}
	}
	
	/**
	 * zobrazeni datumu posledni synchronizace.
	 */
	private void updateLastActionsDT(){
		// The order and stock import times are converted to a Calendar through getTime() before
		// formatting, while poslSynch is formatted directly. Each field is cleared when its value
		// is null.
		if(getVo().getLastImportOrder()!=null){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(getVo().getLastImportOrder().getTime());
			poslImportObjTF.setText(WSFormatUtil.formatToShortDateTimeInMinutes(cal));
		}else{
			poslImportObjTF.setText(null);
		}
		if(getVo().getLastImportStock()!=null){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(getVo().getLastImportStock().getTime());
			poslImportCenikTF.setText(WSFormatUtil.formatToShortDateTimeInMinutes(cal));
		}else{
			poslImportCenikTF.setText(null);
		}
		if(getVo().getPoslSynch()!=null){
			poslSynchTF.setText(WSFormatUtil.formatToShortDateTimeInMinutes(getVo().getPoslSynch()));
		}else{
			poslSynchTF.setText(null);
		}
	}
	
    /**
     * Runs on every bindedVoProperty change. It uses konektorHelper, which initEPanel assigns
     * right after registering this listener.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
        	// zobrazeni hesla
        	String heslo = getVo().getHeslo();
    		// pokud je heslo ulozeno, zatrhnu i ulozeni hesla
    		ulozitHesloCH.setSelected(heslo!=null);
    		// The save-password box is ticked exactly when the bound record has a password.
    		hesloPF.setText(heslo);
        	// poznamenam si puvodni login, heslo, adresu
            byvAdresa = getVo().getAdresa();
            byvLogin = getVo().getLogin();
            // This snapshot is taken before the connection steps below. Those steps restore the
            // record's password, so byvHeslo stays the value preSave compares against.
            // readNoDbPassword must run before setSupportedStockSynch, which reads the neDbHeslo
            // it sets.
            byvHeslo = getVo().getHeslo();
            
            // overeni pripojeni, pripadne dotaz na heslo, ktere neni v DB
    		readNoDbPassword();
            // nastaveni metody synchronizace ceniku
            setSupportedStockSynch();
            // nastaveni poslednich akci k zobrazeni
            updateLastActionsDT();
        }
    }

	public static void main(String[] args) {
        // With TEST set, createObecnyPanel builds the full five-row date panel for the preview.
        WSUIUtil.TEST = true;
        createAndShowFormPreview(InterObchE.class);
	}

}
