/*
 * Builds and wires a Swing edit form for a Kontakt record, with name fields in a header, address
 * and contact details, flags, texts and selection keys on four tabs, plus attachment and event
 * sub-tables on two more tabs. initEPanel runs the setup in a fixed order. initComponents creates
 * and places every component, postInitComponents registers each field with its "master" property
 * and creates both sub-table controllers, and customizeTabs styles all six tabs. Several fields
 * are hidden rather than registered, depending on the owner form and on module access. A listener
 * on "bindedVoProperty" rebinds the attachment table whenever a new value object is bound.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.uiswing.util.PscWhispererUtil;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.Stat;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KontaktE extends UctoFormEB<Kontakt> {

	private static final Logger LOG = LoggerFactory.getLogger(KontaktE.class);
	
	/**
	 * Stays null until postInitComponents creates it. It is disposed in dispose and rebound to the
	 * current value object by WSBindedVoPCHL.
	 */
	private PrilohyTableBController prilohyTableBController;
	/**
	 * Created in postInitComponents. Its pane becomes the "Udalosti" tab, and customizeTabs reads
	 * it, so it must exist before that call.
	 */
	private UctoTableBController<AdrUdalost> udalostiTableBController;
	
	/**
	 * Passes only the form id ADR_KON_ID to the superclass; no owner form or table controller is
	 * supplied here.
	 */
	public KontaktE() {
		super(UctoFormConstants.ADR_KON_ID);
	}

	/**
	 * The owner form given here is what postInitComponents tests with getOwnerForm() to decide
	 * whether the company field or the primary-contact checkbox is shown.
	 */
	public KontaktE(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {

		super(formInfo, gui, ownerForm);
	}

	public KontaktE(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {

		super(formInfo, gui, tableBController);
	}
	
	/**
	 * The superclass is disposed first, then the attachment controller. The null check covers a
	 * form disposed before initEPanel created that controller.
	 */
	@Override
	public void dispose() {
		
		super.dispose();
		
		if (prilohyTableBController != null) {
			prilohyTableBController.dispose();
		}
	}

	/**
	 * The order is required: postInitComponents needs the components built by initComponents, and
	 * customizeTabs and the listener both dereference the controllers that postInitComponents
	 * creates.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();

		initComponents();

		postInitComponents();

		customizeTabs();

		// Each time the bound value object changes, the listener passes the new getVo() to the
		// attachment table, so attachments follow the record being edited.
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
	}

	/**
	 * Registers each field and its label with postInitComponent under the "master" group and a
	 * property name. Fields whose feature is unavailable are hidden instead of registered. It then
	 * attaches the city/PSC helper and the map links, and appends the two sub-table tabs.
	 */
	private void postInitComponents() {

		// True unless the owner form is an AdresarEB. With an AdresarEB owner, the company field
		// and its label are hidden and the primary-contact checkbox is registered. With any other
		// owner (or none), it is the reverse.
		boolean editableFirma = !(getOwnerForm() instanceof AdresarEB);

		if (editableFirma) {
			postInitComponent(firmaCVF, firmaLB, "master", "firma");
		} else {
			firmaLB.setVisible(false);
			firmaCVF.setVisible(false);
		}
		postInitComponent(prijmeniTF, prijmeniLB, "master", "prijmeni");
		postInitComponent(jmenoTF, jmenoLB, "master", "jmeno");
		postInitComponent(titulTF, titulLB, "master", "titul");
		postInitComponent(titulZaTF, titulZaLB, "master", "titulZa");
		
		if (editableFirma) {
			primarniCH.setVisible(false);
		} else {
			postInitComponent(primarniCH, null, "master", "primarni");
		}
		postInitComponent(osloveniTF, osloveniLB, "master", "osloveni");
		postInitComponent(funkceTF, funkceLB, "master", "funkce");
		postInitComponent(oddeleniTF, oddeleniLB, "master", "oddeleni");
		postInitComponent(uliceTF, uliceLB, "master", "ulice");
		postInitComponent(mestoTF, mestoLB, "master", "mesto");
		postInitComponent(pscTF, pscLB, "master", "psc");
		postInitComponent(statCVB, statLB, "master", "stat");
		// Lets the state drop-down show up to 15 rows before it scrolls.
		statCVB.getVOBox().setMaximumRowCount(15);
		// Runs after the city, PSC and state fields have all been registered, because it ties all
		// three together with the current project.
		PscWhispererUtil.createCityAndPscWhisperer(mestoTF, pscTF, statCVB, getGui().getProject());
		postInitComponent(telefonTF, telefonLB, "master", "tel");
		postInitComponent(mobilTF, mobilLB, "master", "mobil");
		postInitComponent(emailTF, emailLB, "master", "email");
		postInitComponent(wwwTF, wwwLB, "master", "www");
		postInitComponent(faxTF, faxLB, "master", "fax");
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(odesilatFakCH, null, "master", "odesilatFak");
		// The orders checkbox is registered only if the project has access to module OBP or OBV.
		// Otherwise it stays hidden, but its fixed slot in the absolute layout remains empty.
		if (getUctoProject().hasModulAccess("OBP")
				|| getUctoProject().hasModulAccess("OBV")) {
			postInitComponent(odesilatObjCH, null, "master",
					"odesilatObj");
		} else {
			odesilatObjCH.setVisible(false);
		}
		// Same rule for the offers checkbox, with modules NAP or NAV.
		if (getUctoProject().hasModulAccess("NAP")
				|| getUctoProject().hasModulAccess("NAV")) {
			postInitComponent(odesilatNabCH, null, "master",
					"odesilatNab");
		} else {
			odesilatNabCH.setVisible(false);
		}
		// Unlike its neighbours, this checkbox is registered with no module check.
		postInitComponent(odesilatPokCH, null, "master", "odesilatPok");
		// Same rule for the PPT checkbox, with modules PPP or PPV.
		if (getUctoProject().hasModulAccess("PPP")
				|| getUctoProject().hasModulAccess("PPV")) {
			postInitComponent(odesilatPptCH, null, "master",
					"odesilatPpt");
		} else {
			odesilatPptCH.setVisible(false);
		}
		// The stock-document checkbox needs only module SKL.
		if (getUctoProject().hasModulAccess("SKL")) {
			postInitComponent(odesilatSklCH, null, "master",
					"odesilatSkl");
		} else {
			odesilatSklCH.setVisible(false);
		}
		// The component name rcTF and the property name rodCis differ; the property name passed
		// here is the one that counts.
		postInitComponent(rcTF, rcLB, "master", "rodCis");
		postInitComponent(datNarozCDF, datNarozLB, "master", "datNaroz");
		postInitComponent(kliceList, kliceLB, "master", "vybKlice");
		// The "Vyber" button is handed to createVybKliceController, next to the kliceList
		// registered with vybKlice on the line above.
		createVybKliceController(kliceBT);
		// Only the prijmeni property is marked for highlighting here.
		setHighlightForMasterProperty(true, "prijmeni");
		
		// Read once from the read-only settings and passed to both registerMap calls, so the
		// street and city link labels get the same state.
		Stat statLeg = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
		// Each link label receives the same city, street and state inputs, so clicking either one
		// acts on the same address data.
		FirmaInfoUtil.registerMap(uliceLB, mestoTF, uliceTF, statCVB, statLeg);
		FirmaInfoUtil.registerMap(mestoLB, mestoTF, uliceTF, statCVB, statLeg);
		
		// The attachment controller is built with this form as its owner. It must exist before
		// customizeTabs runs and before the first bindedVoProperty event arrives.
		prilohyTableBController = new PrilohyTableBController(this);
		
		udalostiTableBController = getUdalostiTableBController();
		
		// Added after the four tabs built in initComponents, so these become the fifth and sixth
		// tabs. customizeTabs then restyles them by key.
		tabbedPane.add("Prilohy", prilohyTableBController.getTableBPane());
		tabbedPane.add("Udalosti", udalostiTableBController.getTableBPane());
	}

	/**
	 * Creates an autoloading, non-paged controller for AdrUdalost rows. It then initialises it as
	 * a sub-table of this form under form id ADR_UDA_ID, passing "kontakt" as the property name
	 * and repeating the same table type.
	 */
	private UctoTableBController<AdrUdalost> getUdalostiTableBController() {
		
		UctoTableBController<AdrUdalost> udalostController = new UctoTableBController<>(
				this, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
		
		initSubTableBController(udalostController, UctoFormConstants.ADR_UDA_ID, null,
				"kontakt", WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
		
		return udalostController;
	}

	/**
	 * Each tab is customised with its own key. The last two calls dereference both controllers, so
	 * this method must follow postInitComponents or it throws NullPointerException.
	 */
	private void customizeTabs() {

		customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN");
		customizeTab(tabbedPane, upresneniPN, "upresneniPN");
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, vybKlicePN, "klicePN");

		customizeTab(tabbedPane, prilohyTableBController.getTableBPane(), "dokladEBPrilohyPN");
		
		customizeTab(tabbedPane, udalostiTableBController.getTableBPane(), "kontaktEUdalostiPN");
	}

	/**
	 * Reacts only to the "bindedVoProperty" change it is registered for. It reads getVo() at event
	 * time rather than the event's values.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {

			// Only the attachment table is rebound here; the event table is not touched by this
			// listener.
			prilohyTableBController.bindPrilohySubTable(getVo());
		}

	}

	/**
	 * Opens a standalone preview of this form class.
	 */
	public static void main(String[] args) {
		createAndShowFormPreview(KontaktE.class);
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private WSLabel funkceLB;

	private WSLabel mobilLB;

	private WSLabel telefonLB;

	private WSTextField telefonTF;

	private WSLabel titulLB;

	private WSTextField titulTF;

	/**
	 * Second tab, which holds the "send ..." checkboxes, the birth number and the birth date.
	 */
	private JPanel upresneniPN;

	private JPanel vybKlicePN;

	private WSLabel wwwLB;

	private WSTextField wwwTF;

	/**
	 * First tab, made of the address panel on the left and the local contact panel on the right.
	 */
	private JPanel zaklInfoPN;

	private WSButton kliceBT;

	private WSLabel kliceLB;

	private WSList kliceList;

	private JScrollPane kliceScrollPane;

	private WSLabel jmenoLB;

	private WSTextField jmenoTF;

	private WSLabel prijmeniLB;

	private WSTextField prijmeniTF;

	private JPanel hlavniLevyPN;

	private JPanel adresaPN;

	private JPanel bodyPN;

	private WSComboDateField datNarozCDF;

	private WSLabel datNarozLB;

	private WSTextField emailTF;

	private WSLabel emailLB;

	private WSTextField faxTF;

	private WSLabel faxLB;

	private WSComboVOField firmaCVF;

	private WSLabel firmaLB;

	private WSTextField funkceTF;

	private JPanel hlavniPravyPN;

	private WSTextField mestoTF;

	/**
	 * A link label rather than a plain label, registered with FirmaInfoUtil.registerMap in
	 * postInitComponents. uliceLB below is handled the same way.
	 */
	private WSLinkLabel mestoLB;

	private WSTextField mobilTF;

	private WSTextField oddeleniTF;

	private WSLabel oddeleniLB;

	private WSCheckBox odesilatFakCH;

	private WSCheckBox odesilatNabCH;

	private WSCheckBox odesilatObjCH;

	private WSCheckBox odesilatPokCH;

	private WSCheckBox odesilatPptCH;

	private WSCheckBox odesilatSklCH;

	private WSLabel osloveniLB;

	private WSTextField osloveniTF;

	private WSTextArea popisTA;

	private WSLabel popisLB;

	private WSTextArea poznamTA;

	private WSLabel poznamLB;

	private WSCheckBox primarniCH;

	private WSTextField pscTF;

	private WSLabel pscLB;

	private WSTextField rcTF;

	private WSLabel rcLB;

	private WSComboVOBox statCVB;

	private WSLabel statLB;

	/**
	 * Holds the four tabs built here plus the attachment and event tabs added in
	 * postInitComponents.
	 */
	private WSTabbedPane tabbedPane;

	private JPanel textyPN;

	private WSTextField uliceTF;

	private WSLinkLabel uliceLB;

	private WSTextField titulZaTF;

	private WSLabel titulZaLB;

	/**
	 * Creates every component first, then places them. Most panels use a null layout with fixed
	 * pixel bounds, and only the keys tab and the left header panel use GroupLayout. kontaktPN is
	 * local because nothing else refers to it.
	 */
	private void initComponents() {

		bodyPN = new JPanel();
		tabbedPane = new WSTabbedPane();
		zaklInfoPN = new JPanel();
		adresaPN = new JPanel();
		uliceTF = new WSTextField();
		pscLB = new WSLabel();
		pscTF = new WSTextField();
		mestoTF = new WSTextField();
		statLB = new WSLabel();
		funkceTF = new WSTextField();
		funkceLB = new WSLabel();
		statCVB = new WSComboVOBox();
		uliceLB = new WSLinkLabel();
		mestoLB = new WSLinkLabel();
		oddeleniLB = new WSLabel();
		oddeleniTF = new WSTextField();
		JPanel kontaktPN = new JPanel();
		emailTF = new WSTextField();
		wwwTF = new WSTextField();
		faxTF = new WSTextField();
		mobilTF = new WSTextField();
		telefonTF = new WSTextField();
		telefonLB = new WSLabel();
		mobilLB = new WSLabel();
		faxLB = new WSLabel();
		emailLB = new WSLabel();
		wwwLB = new WSLabel();
		upresneniPN = new JPanel();
		odesilatFakCH = new WSCheckBox();
		odesilatObjCH = new WSCheckBox();
		odesilatNabCH = new WSCheckBox();
		odesilatPptCH = new WSCheckBox();
		odesilatPokCH = new WSCheckBox();
		odesilatSklCH = new WSCheckBox();
		rcLB = new WSLabel();
		rcTF = new WSTextField();
		datNarozCDF = new WSComboDateField();
		datNarozLB = new WSLabel();
		textyPN = new JPanel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		vybKlicePN = new JPanel();
		kliceLB = new WSLabel();
		kliceBT = new WSButton();
		kliceScrollPane = new JScrollPane();
		kliceList = new WSList();
		hlavniLevyPN = new JPanel();
		prijmeniTF = new WSTextField();
		jmenoTF = new WSTextField();
		prijmeniLB = new WSLabel();
		jmenoLB = new WSLabel();
		firmaLB = new WSLabel();
		firmaCVF = new WSComboVOField();
		hlavniPravyPN = new JPanel();
		titulLB = new WSLabel();
		titulTF = new WSTextField();
		primarniCH = new WSCheckBox();
		osloveniTF = new WSTextField();
		osloveniLB = new WSLabel();
		titulZaTF = new WSTextField();
		titulZaLB = new WSLabel();

		// With a null layout, each child is shown only at the bounds set after it is added. A
		// child without bounds would have zero size.
		setLayout(null);

		bodyPN.setName("ePanel"); // NOI18N
		bodyPN.setLayout(null);

		zaklInfoPN.setLayout(null);

		adresaPN.setLayout(null);
		adresaPN.add(uliceTF);
		// The address panel stacks 20-pixel rows at y = 0, 20, 40, 60 and 80: function,
		// department, street, PSC with city, and state. The last row ends at 100, inside the
		// panel's height of 105.
		uliceTF.setBounds(70, 40, 245, 20);

		pscLB.setText("PS\u010c: "); // NOI18N
		adresaPN.add(pscLB);
		pscLB.setBounds(10, 60, 60, 20);
		adresaPN.add(pscTF);
		pscTF.setBounds(70, 60, 60, 20);
		adresaPN.add(mestoTF);
		// The PSC row shares one line: the PSC field spans x 70 to 130, the city label starts at
		// 140, and the city field runs from 195 to 315.
		mestoTF.setBounds(195, 60, 120, 20);

		statLB.setText("St\u00e1t: "); // NOI18N
		adresaPN.add(statLB);
		statLB.setBounds(10, 80, 60, 20);
		adresaPN.add(funkceTF);
		funkceTF.setBounds(70, 0, 245, 20);

		funkceLB.setText("Funkce: "); // NOI18N
		adresaPN.add(funkceLB);
		funkceLB.setBounds(10, 0, 60, 20);
		adresaPN.add(statCVB);
		statCVB.setBounds(70, 80, 245, 20);

		uliceLB.setText("Ulice:"); // NOI18N
		adresaPN.add(uliceLB);
		uliceLB.setBounds(10, 40, 60, 20);

		mestoLB.setText("M\u011bsto:"); // NOI18N
		adresaPN.add(mestoLB);
		mestoLB.setBounds(140, 60, 60, 20);

		oddeleniLB.setText("Odd\u011blen\u00ed:"); // NOI18N
		adresaPN.add(oddeleniLB);
		oddeleniLB.setBounds(10, 20, 60, 20);
		adresaPN.add(oddeleniTF);
		oddeleniTF.setBounds(70, 20, 245, 20);

		zaklInfoPN.add(adresaPN);
		adresaPN.setBounds(0, 10, 320, 105);

		// This preferred height has no effect on placement, because zaklInfoPN has a null layout;
		// the bounds set below give the panel its real 105-pixel height.
		kontaktPN.setPreferredSize(new Dimension(0, 150));
		kontaktPN.setLayout(null);
		kontaktPN.add(emailTF);
		emailTF.setBounds(65, 60, 165, 20);
		kontaktPN.add(wwwTF);
		wwwTF.setBounds(65, 80, 165, 20);
		kontaktPN.add(faxTF);
		faxTF.setBounds(65, 40, 165, 20);
		kontaktPN.add(mobilTF);
		mobilTF.setBounds(65, 20, 165, 20);
		kontaktPN.add(telefonTF);
		telefonTF.setBounds(65, 0, 165, 20);

		telefonLB.setText("Telefon: "); // NOI18N
		kontaktPN.add(telefonLB);
		telefonLB.setBounds(0, 0, 60, 20);

		mobilLB.setText("Mobil: "); // NOI18N
		kontaktPN.add(mobilLB);
		mobilLB.setBounds(0, 20, 60, 20);

		faxLB.setText("Fax: "); // NOI18N
		kontaktPN.add(faxLB);
		faxLB.setBounds(0, 40, 60, 20);

		emailLB.setText("Email: "); // NOI18N
		kontaktPN.add(emailLB);
		emailLB.setBounds(0, 60, 60, 20);

		wwwLB.setText("Www: "); // NOI18N
		kontaktPN.add(wwwLB);
		wwwLB.setBounds(0, 80, 65, 20);

		zaklInfoPN.add(kontaktPN);
		// Sits right of the address panel, which ends at x = 320. It starts at 335 and is 235
		// wide, so it ends at 570.
		kontaktPN.setBounds(335, 10, 235, 105);

		tabbedPane.addTab("Z\u00e1kl. informace", zaklInfoPN); // NOI18N

		upresneniPN.setLayout(null);

		odesilatFakCH.setText("Odes\u00edlat faktury"); // NOI18N
		upresneniPN.add(odesilatFakCH);
		// The six checkboxes are stacked every 20 pixels from y = 0 to 100. One hidden in
		// postInitComponents leaves a blank row, because absolute bounds are not re-flowed.
		odesilatFakCH.setBounds(10, 0, 230, 20);

		odesilatObjCH.setText("Odes\u00edlat objedn\u00e1vky"); // NOI18N
		upresneniPN.add(odesilatObjCH);
		odesilatObjCH.setBounds(10, 20, 230, 20);

		odesilatNabCH.setText("Odes\u00edlat nab\u00eddky"); // NOI18N
		upresneniPN.add(odesilatNabCH);
		odesilatNabCH.setBounds(10, 40, 230, 20);

		odesilatPptCH.setText("Odes\u00edlat popt\u00e1vky"); // NOI18N
		upresneniPN.add(odesilatPptCH);
		odesilatPptCH.setBounds(10, 60, 230, 20);

		odesilatPokCH.setText("Odes\u00edlat pokladn\u00ed doklady"); // NOI18N
		upresneniPN.add(odesilatPokCH);
		odesilatPokCH.setBounds(10, 80, 230, 20);

		odesilatSklCH.setText("Odes\u00edlat skladov\u00e9 doklady"); // NOI18N
		upresneniPN.add(odesilatSklCH);
		odesilatSklCH.setBounds(10, 100, 230, 20);

		rcLB.setText("Rodn\u00e9 \u010d\u00edslo:"); // NOI18N
		upresneniPN.add(rcLB);
		// The right column of this tab starts at x = 270 for labels and x = 420 for fields.
		rcLB.setBounds(270, 0, 150, 20);

		upresneniPN.add(rcTF);
		rcTF.setBounds(420, 0, 160, 20);
		upresneniPN.add(datNarozCDF);
		datNarozCDF.setBounds(420, 20, 90, 20);

		datNarozLB.setText("Datum narozen\u00ed:"); // NOI18N
		upresneniPN.add(datNarozLB);
		datNarozLB.setBounds(270, 20, 150, 20);

		tabbedPane.addTab("Up\u0159esn\u011bn\u00ed", upresneniPN); // NOI18N

		textyPN.setLayout(null);

		popisLB.setText("Popis: "); // NOI18N
		textyPN.add(popisLB);
		popisLB.setBounds(10, 10, 90, 20);

		// Long lines cannot scroll sideways; only vertical scrolling is left.
		popisTA.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		textyPN.add(popisTA);
		popisTA.setBounds(105, 10, 460, 50);

		poznamLB.setText("Pozn\u00e1mka: "); // NOI18N
		textyPN.add(poznamLB);
		poznamLB.setBounds(10, 65, 90, 20);

		poznamTA.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		textyPN.add(poznamTA);
		poznamTA.setBounds(105, 65, 460, 50);

		tabbedPane.addTab("Texty", textyPN); // NOI18N

		kliceLB.setText("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de: "); // NOI18N

		kliceBT.setText("Vyber"); // NOI18N

		kliceScrollPane.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		// Keys flow left to right and wrap into new rows. Since the scroll pane never shows a
		// horizontal bar, extra keys scroll vertically.
		kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		kliceScrollPane.setViewportView(kliceList);

		// Horizontally, the button and label share one column that is as wide as the wider of the
		// two. Then come a fixed 46-pixel gap and a list exactly 243 wide, and finally a trailing
		// gap of at least 176 that absorbs extra width.
		GroupLayout vybKlicePNLayout = new GroupLayout(vybKlicePN);
		vybKlicePN.setLayout(vybKlicePNLayout);
		vybKlicePNLayout
				.setHorizontalGroup(vybKlicePNLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(vybKlicePNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(vybKlicePNLayout
										.createParallelGroup(
												GroupLayout.LEADING,
												false)
										.add(kliceBT, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.add(kliceLB, GroupLayout.PREFERRED_SIZE,
												105, Short.MAX_VALUE))
								.add(46, 46, 46)
								.add(kliceScrollPane,
										GroupLayout.PREFERRED_SIZE, 243,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(176, Short.MAX_VALUE)));
		// Vertically, the list starts under the container gap with a preferred height of 108 and
		// grows. The label and button are stacked beside it, followed by a fixed 62-pixel gap.
		vybKlicePNLayout
				.setVerticalGroup(vybKlicePNLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(vybKlicePNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(vybKlicePNLayout
										.createParallelGroup(
												GroupLayout.LEADING)
										.add(vybKlicePNLayout
												.createSequentialGroup()
												.add(kliceScrollPane,
														GroupLayout.DEFAULT_SIZE,
														108, Short.MAX_VALUE)
												.addContainerGap())
										.add(vybKlicePNLayout
												.createSequentialGroup()
												.add(kliceLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(
														LayoutStyle.RELATED)
												.add(kliceBT,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(62, 62, 62)))));

		tabbedPane.addTab("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de", vybKlicePN); // NOI18N

		bodyPN.add(tabbedPane);
		// Placed below the header panels, which reach y = 100. Its height of 170 ends it at 270,
		// exactly the bottom of bodyPN.
		tabbedPane.setBounds(10, 100, 590, 170);

		prijmeniLB.setText("P\u0159\u00edjmen\u00ed: "); // NOI18N

		jmenoLB.setText("Jm\u00e9no: "); // NOI18N

		firmaLB.setText("Firma:"); // NOI18N

		// The first name row uses a fixed 85-pixel label and a 225-pixel field. The company and
		// surname rows share a label column and a field column, with minimum widths of 85 and 225,
		// and rows are separated by zero-pixel gaps.
		GroupLayout hlavniLevyPNLayout = new GroupLayout(hlavniLevyPN);
		hlavniLevyPN.setLayout(hlavniLevyPNLayout);
		hlavniLevyPNLayout.setHorizontalGroup(hlavniLevyPNLayout
				.createParallelGroup(GroupLayout.LEADING).add(
						hlavniLevyPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(hlavniLevyPNLayout
										.createParallelGroup(
												GroupLayout.LEADING)
										.add(hlavniLevyPNLayout
												.createSequentialGroup()
												.add(jmenoLB,
														GroupLayout.PREFERRED_SIZE,
														85,
														GroupLayout.PREFERRED_SIZE)
												.add(0, 0, 0)
												.add(jmenoTF,
														GroupLayout.PREFERRED_SIZE,
														225,
														GroupLayout.PREFERRED_SIZE))
										.add(hlavniLevyPNLayout
												.createSequentialGroup()
												.add(hlavniLevyPNLayout
														.createParallelGroup(
																GroupLayout.LEADING,
																false)
														.add(firmaLB,
																GroupLayout.DEFAULT_SIZE,
																85,
																Short.MAX_VALUE)
														.add(prijmeniLB,
																0,
																85,
																Short.MAX_VALUE))
												.add(hlavniLevyPNLayout
														.createParallelGroup(
																GroupLayout.LEADING,
																false)
														.add(firmaCVF,
																GroupLayout.DEFAULT_SIZE,
																225,
																Short.MAX_VALUE)
														.add(prijmeniTF,
																GroupLayout.DEFAULT_SIZE,
																225,
																Short.MAX_VALUE))))
								.addContainerGap(GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		// The three rows are stacked with no gaps, in order company, surname, first name; the
		// surname row is baseline-aligned.
		hlavniLevyPNLayout
				.setVerticalGroup(hlavniLevyPNLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING,
								hlavniLevyPNLayout
										.createSequentialGroup()
										.add(hlavniLevyPNLayout
												.createParallelGroup(
														GroupLayout.LEADING)
												.add(firmaLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(firmaCVF,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.add(0, 0, 0)
										.add(hlavniLevyPNLayout
												.createParallelGroup(
														GroupLayout.BASELINE)
												.add(prijmeniLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(prijmeniTF,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.add(0, 0, 0)
										.add(hlavniLevyPNLayout
												.createParallelGroup(
														GroupLayout.LEADING)
												.add(jmenoLB,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(jmenoTF,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))));

		bodyPN.add(hlavniLevyPN);
		// The left header panel occupies x 0 to 330 and y 10 to 70.
		hlavniLevyPN.setBounds(0, 10, 330, 60);

		hlavniPravyPN.setLayout(null);

		titulLB.setText("Titul: "); // NOI18N
		hlavniPravyPN.add(titulLB);
		// The right header panel stacks four 20-pixel rows at y = 0, 20, 40 and 60: the primary
		// checkbox, title, title after name, and salutation. Labels are 80 wide and fields start
		// at x = 90.
		titulLB.setBounds(10, 20, 80, 20);
		hlavniPravyPN.add(titulTF);
		titulTF.setBounds(90, 20, 160, 20);

		primarniCH.setText("Prim\u00e1rn\u00ed kontakt"); // NOI18N
		hlavniPravyPN.add(primarniCH);
		primarniCH.setBounds(90, 0, 160, 20);
		hlavniPravyPN.add(osloveniTF);
		osloveniTF.setBounds(90, 60, 160, 20);

		osloveniLB.setText("Osloveni:"); // NOI18N
		hlavniPravyPN.add(osloveniLB);
		osloveniLB.setBounds(10, 60, 80, 20);
		hlavniPravyPN.add(titulZaTF);
		titulZaTF.setBounds(90, 40, 160, 20);

		titulZaLB.setText("Titul za jmenem: "); // NOI18N
		hlavniPravyPN.add(titulZaLB);
		titulZaLB.setBounds(10, 40, 80, 20);

		bodyPN.add(hlavniPravyPN);
		// Its 90-pixel height (y 10 to 100) is what the tab pane is placed below.
		hlavniPravyPN.setBounds(325, 10, 265, 90);

		add(bodyPN);
		// Fixes the whole form body at 595 by 270 pixels inside this form's own null layout.
		bodyPN.setBounds(0, 0, 595, 270);
	}

	// </editor-fold>

}
