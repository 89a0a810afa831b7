/*
 * Drives a two-page wizard that collects filters for account-balance style outputs and hands them
 * to a StavyUctuBLImpl. The constructor picks the output type and the business object, either
 * borrowed from an owning StavyUctuB form or taken from a WSBaseService it creates itself.
 * initComponents builds the two tab panels, and postInitComponents loads the accounting periods
 * and months, sets the default currency and switches texts and visible controls per output type.
 * The Vyber buttons load code lists on first use and keep the chosen items in per-type arrays.
 * showForm runs the wizard, writes the period, the non-empty filters and the grouping flags into
 * the business object and rebuilds its parameters. It then opens a report chooser for every type
 * except plain account balances, and closes the service if the wizard created it.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.StavyUctuBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.StavyUctu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractListModel;
import javax.swing.ButtonGroup;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * 
 *	Pruvodce generovanim stavu uctu
 *	
 */
@SuppressWarnings("serial")
public class StavyUctuWizard extends WSFormPane {
	/**
	 * Output type codes stored in typVystupu; they decide labels, which optional controls are
	 * shown, the month checks and whether a report chooser opens. Code 1 is set when the owner is
	 * a StavyUctuB.
	 */
	private static final int TYP_VYSTUPU_STAVY_UCTU = 1;
	/**
	 * This type keeps both the tax radio panel and the month row hidden, so showForm never applies
	 * a tax filter for it.
	 */
	private static final int TYP_VYSTUPU_ROZVAHA_PO_UCTECH = 2;
	/**
	 * Shows the tax radio panel; together with type 4 it lets the grouping check boxes force the
	 * extended report variant.
	 */
	private static final int TYP_VYSTUPU_VYSLEDOVKA_PO_UCTECH = 3;
	/**
	 * Only this type needs a month: it shows the month row, and both accept and next refuse to go
	 * on while no month is selected.
	 */
	private static final int TYP_VYSTUPU_VYKAZ_HOSPODARENI = 4;
	
	/**
	 * Receives every filter and also serves reads of periods, months and code lists. It comes from
	 * the owner, from baseService, or from the second constructor or setBL.
	 */
	private StavyUctuBLImpl bl;
	
	/**
	 * Full account list, null until the first click on ucetBT loads it. It stays null after a
	 * failed read, so the next click tries again.
	 */
	private List<Ucet> ucty = null;
	/**
	 * Accounts picked in the chooser. An empty array means showForm sets no list-based account
	 * filter, although typed text in ucetTF can still set one.
	 */
	private Ucet[] uctySel = new Ucet[0];
	
	/**
	 * Same lazy-load rule as ucty, for the list used by strediskoBT; strediskaSel below starts
	 * empty, which means no filter.
	 */
	private List<Stredisko> strediska = null;
	private Stredisko[] strediskaSel = new Stredisko[0];
	
	private List<Mena> meny = null;
	/**
	 * Starts empty, but postInitComponents replaces it with the currency from the project
	 * settings, so a currency filter is active by default. Clearing the choice in the chooser
	 * gives an empty array and drops that filter.
	 */
	private Mena[] menySel = new Mena[0];
	
	private List<Cinnost> cinnosti = null;
	/**
	 * Same rule as the other selections: an empty array means showForm calls no setFiltrCinnosti.
	 */
	private Cinnost[] cinnostiSel = new Cinnost[0];
	
	/**
	 * Raw result of the last accepted chooser, read by the list model built in showSelectWindow.
	 * That model keeps its own reference, so later changes to this field do not alter lists
	 * already shown.
	 */
	private Object[] selectedObjects;
	
	/**
	 * One of the TYP_VYSTUPU codes. The second constructor leaves it at 0, which
	 * postInitComponents handles like account balances.
	 */
	protected int typVystupu;
	
	/** service pro master VO */
    protected WSBaseService baseService;
    /** zpusob uzavreni bl */
    protected boolean closeBL;    

	/**
	 * Chooses the business object by owner. A StavyUctuB owner lends its own, which this wizard
	 * leaves open. Any other owner gets a new WSBaseService selected by the form id, and closeBL
	 * marks that service for closing at the end of showForm. Example: formInfo id 24026 builds the
	 * service for VYS_VYSLEDOVKA_PO_UCTECH_ID and sets type 3.
	 */
	public StavyUctuWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);
		bl = null;
		
		if (ownerForm instanceof StavyUctuB) {
			StavyUctuB stavyB = (StavyUctuB)ownerForm;
			this.bl = (StavyUctuBLImpl) stavyB.getVoBL();
			typVystupu = TYP_VYSTUPU_STAVY_UCTU;
			closeBL = false;
		} else {
			if (formInfo.getId() == 24025) { // rozvaha po uctech
			    baseService = new WSBaseService(UctoFormConstants.VYS_ROZVAHA_PO_UCTECH_ID, null, gui.getProject());
			    typVystupu = TYP_VYSTUPU_ROZVAHA_PO_UCTECH;
			} else if (formInfo.getId() == 24026) { // vysledovka po uctech
			    baseService = new WSBaseService(UctoFormConstants.VYS_VYSLEDOVKA_PO_UCTECH_ID, null, gui.getProject());
			    typVystupu = TYP_VYSTUPU_VYSLEDOVKA_PO_UCTECH;
			} else if (formInfo.getId() == 24054) { // vykaz h po uctech
			    baseService = new WSBaseService(24054, null, gui.getProject());
			    typVystupu = TYP_VYSTUPU_VYKAZ_HOSPODARENI;
			}
		    // Takes the master business object of whichever service the id branch created and
		    // casts it to the type this wizard works with.
		    bl = (StavyUctuBLImpl) baseService.getMasterVoBL();
		    closeBL = true;
		}
		// Order matters: postInitComponents fills and relabels the controls created here, and it
		// reads the typVystupu and bl set above.
		initComponents();
		postInitComponents();
	}
	
	/**
	 * Builds the wizard around a business object supplied by the caller, with no service of its
	 * own. typVystupu stays 0 and closeBL stays false, so showForm never closes baseService on
	 * this path.
	 */
	public StavyUctuWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
		super(gui, ownerForm, title);
		this.bl = (StavyUctuBLImpl)bl;
		initComponents();
		postInitComponents();
	}
	
	/**
	 * Loads periods and months first, then sets the default currency, then applies type-specific
	 * texts and visibility. If reading the periods fails, an error is shown but the rest still
	 * runs, leaving the period box without data, listener or months.
	 */
	private void postInitComponents() {
		try {
			List<UcetniObdobi> obdobiList = bl.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID).readAll();
			obdobiCB.setAutoLoadingEnabled(false); //Nenacitat z DB
	        obdobiCB.setFormId(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
	        // The list was read through bl's business object for NASTAV_UCETNIOBDOBI_ID just
	        // above, so the box shows exactly that list.
	        obdobiCB.setData(obdobiList); //Nastavit data
	        UcetniObdobi uo = ((UctoProject)getGui().getProject()).getUcetniObdobi(); //Defaultni ucetni obdobi
	        // Preselects the project's current period and fills its months before the listener is
	        // attached, so this first selection does not cause a second fill.
	        obdobiCB.getVOBox().setSelectedItem(uo);
			fillMesicCB(uo);
	        // Refills the month box on every period change, so the months shown always belong to
	        // the period shown.
	        obdobiCB.getVOBox().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					UcetniObdobi uo = (UcetniObdobi)obdobiCB.getVOBox().getSelectedItem();
					fillMesicCB(uo);
				}
			});
	        
		} catch (WSBusinessException ex) {
			String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
			WSHlaseni.showError(msg, ex);
		}
		
		// The project's default currency becomes the first currency filter, and the list shows it
		// before the user ever opens the chooser.
		Nastaveni nast = ((UctoProject)bl.getProject()).getNastaveni(bl.getSessionManager());
		menySel = new Mena[] {nast.getMena()};
		// The anonymous model captures menySel as it is at this point. A later chooser result
		// installs a new model instead of changing this one.
		menaLST.setModel(new AbstractListModel() {
			Object[] select = menySel;
			@Override
			public int getSize() {
				return select.length;
			}
			public Object getElementAt(int i) {
				return select[i];
			}
		});
		
		WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
		String infoDokoncit = "";
		// All three optional controls start hidden, and each branch below shows only what its type
		// uses: the tax panel for types 1 and 3, the month row for type 4.
		mesicCB.setVisible(false);
		mesicLB.setVisible(false);
		danovePN.setVisible(false);
		if (typVystupu == TYP_VYSTUPU_ROZVAHA_PO_UCTECH) { // rozvaha
			localizeLabel(welcomeLB, "rozvahaPoUctech.vitejte");
			localizeLabel(info1LB, "rozvahaPoUctech.info1");
			infoDokoncit = getLabelText("rozvahaPoUctech.infoDokoncit");
			localizeLabel(strediskaInfoLB, "rozvahaPoUctech.infoStrediska");
		} else if (typVystupu == TYP_VYSTUPU_VYSLEDOVKA_PO_UCTECH) { // vysledovka
			localizeLabel(welcomeLB, "vysledovkaPoUctech.vitejte");
			localizeLabel(info1LB, "vysledovkaPoUctech.info1");
			infoDokoncit = getLabelText("vysledovkaPoUctech.infoDokoncit");
			localizeLabel(strediskaInfoLB, "vysledovkaPoUctech.infoStrediska");
			danovePN.setVisible(true);
		} else if (typVystupu == TYP_VYSTUPU_VYKAZ_HOSPODARENI) {
			localizeLabel(welcomeLB, "vykazHospodareni.vitejte");
			localizeLabel(info1LB, "vykazHospodareni.info1");
			infoDokoncit = getLabelText("vykazHospodareni.infoDokoncit");
			localizeLabel(strediskaInfoLB, "vykazHospodareni.infoStrediska");
			localizeLabel(mesicLB, "vykazHospodareni.mesic");
			mesicCB.setVisible(true);
			mesicLB.setVisible(true);
		} else {// stavy uctu
			localizeLabel(welcomeLB, "stavyUctu.vitejte");
			localizeLabel(info1LB, "stavyUctu.info1");
			infoDokoncit = getLabelText("stavyUctu.infoDokoncit");
			localizeLabel(strediskaInfoLB, "stavyUctu.infoStrediska");
			danovePN.setVisible(true);
		}
		// These two labels and the texts below are the same for every output type.
		localizeLabel(info2LB, "ucetniDenik.info2");
		localizeLabel(info3LB, "ucetniDenik.info3");
		danNedanRB.setText(getLabelText("stavyUctu.danNedan"));
		danoveRB.setText(getLabelText("stavyUctu.danove"));
		nedanoveRB.setText(getLabelText("stavyUctu.nedanove"));
		// Both footer texts end with the same type-specific sentence in infoDokoncit, each
		// prefixed by its own next or previous hint.
		infoDokoncit1TP.setText(getLabelText("ucetniDenik.infoDalsi") + " " + infoDokoncit);
		infoDokoncit2TP.setText(getLabelText("ucetniDenik.infoPredchozi") + " " + infoDokoncit);
		uctyInfoTP.setText(getLabelText("ucetniVystupyPruvodce.infoUcty"));
		// One localized caption shared by all four chooser buttons.
		String vyber = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "wizVyber", true);
		ucetBT.setText(vyber);
		strediskoBT.setText(vyber);
		menaBT.setText(vyber);
		cinnostBT.setText(vyber);
		localizeLabel(obdobiLB, "stavyUctu.ucetniObdobi");
		localizeLabel(ucetLB, "pohybyNaUctech.ucty");
		localizeLabel(strediskoLB, "ucetniDenik.vybranaStrediska");
		localizeLabel(menaLB, "stavyUctu.meny");
		localizeLabel(cinnostLB, "stavyUctu.cinnosti");
	}

	/**
	 * Rebuilds the month box from the month strings bl returns for the given period. Clearing
	 * first keeps months of the previously chosen period out of the box.
	 */
	protected void fillMesicCB(UcetniObdobi uo) {
		mesicCB.clearData();
		List<String> mesice = bl.getMesiceUcetnihoObdobi(uo);
		for (String mesic: mesice) {
			mesicCB.addItem(mesic);
		}
	}

	@Override
	public WSFormWindowAPI showForm() {
		
		// Subclasses the wizard so that accept and next run extra checks before delegating. If a
		// check fails, the method returns early and the wizard stays on its current page.
		WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle()) {
			@Override
			protected void accept() {
				// Finishing without a period is refused with an error message, and super.accept is
				// never reached.
				UcetniObdobi uo = selectedUcObdobi();
				if (uo==null) {
					String msg = getMessage("uctoProjectNeniUcetniObdobiInfo", "Účetní období ještě nebylo zadáno.");
					WSHlaseni.showError(msg);
					return;
				}
				if (typVystupu == TYP_VYSTUPU_VYKAZ_HOSPODARENI && mesicCB.getSelectedItem() == null) {
					String msg = getMessage("stavuUctuJeNutneZadatMesic", "Musíte zadat měsíc.");
					WSHlaseni.showError(msg);
					return;
				}
				super.accept();
			}
			
			@Override
			public void next() {
				// Only leaving the first page is checked, because the month box is on that page.
				// Going on from any later page passes straight through.
				if (getAktPanel() == 0) {
					if (typVystupu == TYP_VYSTUPU_VYKAZ_HOSPODARENI && mesicCB.getSelectedItem() == null) {
						String msg = getMessage("stavuUctuJeNutneZadatMesic", "Musíte zadat měsíc.");
						WSHlaseni.showError(msg);
						return;
					}
				}
				super.next();
			}
			
		};
		// The tabbed pane only serves as a container. Its two panels, in tab order, become the
		// wizard pages, so page 0 is the period and account page.
		wizard.putPanels(panels.getComponents());
		// Every filter except the period is optional, so finishing is offered on every page.
		wizard.setFinishAlwaysVisible(true);		
		wizard.showImage();
		WSFormWindowAPI formWindow = wizard.showForm();
		
		// The wizard's accepted flag is copied onto this form through setAccepted. It may be reset
		// to false below if writing the filters fails.
		boolean accept = wizard.isAccepted();
		setAccepted(accept);
		if (accept) {
			// Clearing first removes filters from an earlier run of the same bl. This matters when
			// the owner's bl is reused.
			bl.clearParameters();
			try {
				bl.setObdobi(selectedUcObdobi());
				// Each filter is set only when something is chosen. An empty selection means no
				// restriction, matching the info text that no field is mandatory.
				if (strediskaSel.length > 0) {
					bl.setFiltrStrediska(strediskaSel);
				}
				if (menySel.length > 0) {
					bl.setFiltrMeny(menySel);
				}
				if (cinnostiSel.length > 0) {
					bl.setFiltrCinnosti(cinnostiSel);
				}
				// Typed text and list picks are passed together. Text such as 311000,32,3-4 with
				// no picks still sets the filter, and so do two picked accounts with empty text.
				// Only empty text with no picks skips it.
				if (ucetTF.getText().length() > 0 || uctySel.length > 0) {
					bl.setFiltrUcty(ucetTF.getText(), uctySel);
				}
				// No tax filter is set when the panel is hidden for this type or when the both
				// option is selected. Otherwise true is passed when danoveRB is selected, and
				// false when nedanoveRB is selected.
				if (danovePN.isVisible() && !danNedanRB.isSelected()) {
					bl.setFiltrUctyDanove(danoveRB.isSelected());
				}
				// The grouping flags are always written, unlike the filters above, so an unchecked
				// box explicitly turns grouping off.
				bl.setGroupByStredisko(groupByStrediskoCHB.isSelected());
				bl.setGroupByCinnost(groupByCinnostCHB.isSelected());
				
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				setAccepted(false);
				accept = false;
			}
			if (accept) {
				// Called only after every setter above succeeded, so bl does not rebuild here from
				// a half-set parameter set.
				bl.rebuildParameters();
			}
			
			// Plain account balances stop here; the other three output types go on to the report
			// chooser.
			if (accept && typVystupu != TYP_VYSTUPU_STAVY_UCTU) {
				zpracujOstatniVystupy();
			}
		}
		
		// uzavreni service, pokud ji pruvodce sam vytvoril
		if (closeBL)
			baseService.close();
		
		// Returned whether the wizard was accepted or not; the outcome is available through the
		// accepted state set above.
		return formWindow;
	}
	
	/**
	 * Reads the value of the period box's value component, not the combo's selected item, and
	 * casts it. accept treats a null result as no period chosen.
	 */
	private UcetniObdobi selectedUcObdobi() {
		Object value = obdobiCB.getValComp().getValue();
		return (UcetniObdobi)value;
	} 
	
	/**
	 * Loads the report list and the computed balances from bl, then opens a UctoReportChooser over
	 * them. A failure in either read shows an error and skips the chooser. It is called only after
	 * rebuildParameters in showForm, so the balances are read with the new filters.
	 */
	private void zpracujOstatniVystupy() {
		List<WSReportDescriptor> reporty;
		try {
			reporty = bl.getReporty();
		} catch (WSBusinessException e1) {
			WSHlaseni.showError(e1.getMessage());
			return;
		}
		
		List<StavyUctu> stavyUctu;
		try {
			stavyUctu = bl.getStavyUctu();
		} catch (WSBusinessException e1) {
			String errMsg = getMessage("obratovaPredvahaChybaNacitaniHlavniKnihy", "Chyba při načítání hlavní knihy.");
	    	WSHlaseni.showError(errMsg, e1);
			return;
		}
		// Fixed report template name, passed to the chooser alongside the list from getReporty.
		String nescita = "rozvahaVysledovkaPoUctechNescita.jasper";
		UctoReportChooser<StavyUctu> vypis = new UctoReportChooser<StavyUctu>(bl, getGui(), getOwnerForm(), stavyUctu, reporty, nescita);

		// Every month string from fillMesicCB, plus the selected one, goes to the chooser's report
		// business object. The raw List cast lets the stream of Object items be collected as a
		// List of String.
		List<String> allItems = (List) mesicCB.getAllItems().stream().map(i -> (String)i).collect(Collectors.toList());
		bl.setReportParams((String)mesicCB.getSelectedItem(), allItems, vypis.getReportBL());

		// For types 3 and 4, any grouping forces the extended report variant, and it is switched
		// off explicitly otherwise. Example: only groupByCinnostCHB checked gives
		// setForceRozsirena(true). Type 2 keeps the chooser's own setting.
		if (typVystupu == TYP_VYSTUPU_VYSLEDOVKA_PO_UCTECH || typVystupu == TYP_VYSTUPU_VYKAZ_HOSPODARENI) {
			if (groupByStrediskoCHB.isSelected() || groupByCinnostCHB.isSelected()) {
				vypis.setForceRozsirena(true);
			} else {
				vypis.setForceRozsirena(false);
			}
		}
		vypis.showForm();
	}

	/**
	 * Replaces the business object after construction and casts it as the fields require. It must
	 * be called before showForm, which uses bl throughout.
	 */
	public void setBL(WSValueObjectBL bl) {
		this.bl = (StavyUctuBLImpl)bl;
	}
	
	/**
	 * Reads all accounts once and caches them. On failure it shows an error and returns false, so
	 * the button handler opens no chooser, and ucty stays null so the next click tries again.
	 */
	private boolean nactiUcty() {
		if (ucty == null) {
			try {
				ucty = bl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Same caching and retry rule as nactiUcty, for the code list of CIS_STR_ID.
	 */
	private boolean nactiStrediska() {
		if (strediska == null) {
			try {
				strediska = bl.getVoBL(UctoFormConstants.CIS_STR_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Same caching and retry rule as nactiUcty, for the code list of CIS_MENY_ID.
	 */
	private boolean nactiMeny() {
		if (meny == null) {
			try {
				meny = bl.getVoBL(UctoFormConstants.CIS_MENY_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Same caching and retry rule as nactiUcty, for the code list of CIS_CINNOST_ID.
	 */
	private boolean nactiCinnosti() {
		if (cinnosti == null) {
			try {
				cinnosti = bl.getVoBL(UctoFormConstants.CIS_CINNOST_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Opens a WSListChooserForm preset with the current selection. On accept it refreshes the
	 * given list display and returns the picks as an array typed like newSel. On cancel it returns
	 * selectedObject unchanged, so the caller's field keeps its old value. Example: picking two of
	 * five items in strediskoBT's chooser returns a Stredisko array of length 2.
	 */
	private <T> T[] showSelectWindow(String title, T[] allObject, T[] selectedObject, T[] newSel, WSList showSelect) {
		WSListChooserForm<T> lcf = new WSListChooserForm<T>(getGui(), this, title);
		lcf.setItems(allObject);
		lcf.setSelectedItems(selectedObject);
		lcf.showForm();
		if (lcf.isAccepted()) {
			if (showSelect != null) {
				// Stored in the field so the anonymous model below can capture it as a snapshot.
				selectedObjects = lcf.getSelectedItems(); 
				showSelect.setModel(new AbstractListModel() {
					Object[] select = selectedObjects;
					@Override
					public int getSize() {
						return select.length;
					}
					public Object getElementAt(int i) {
						return select[i];
					}
				});
			}
			// newSel is an empty typed array that only gives the result its runtime type, so the
			// caller's cast to Ucet[], Stredisko[] and the like succeeds.
			return lcf.getSelectedItems(newSel);
		} else {
			return selectedObject;
		}
	}
	
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // All controls are created before any layout is built, because the GroupLayout builders
        // below refer to all of them.
        danoveBG = new ButtonGroup();
        panels = new WSTabbedPane();
        panel1PN = new JPanel();
        obdobiCB = new WSComboVOBox();
        obdobiLB = new WSLabel();
        ucetLB = new WSLabel();
        ucetTF = new WSTextField();
        ucetBT = new WSButton();
        welcomeLB = new WSLabel();
        info1LB = new WSLabel();
        info2LB = new WSLabel();
        info3LB = new WSLabel();
        ucetSP = new JScrollPane();
        ucetLST = new WSList();
        infoDokoncit1TP = new WSTextPane();
        uctyInfoTP = new WSTextPane();
        danovePN = new JPanel();
        danNedanRB = new WSRadioButton();
        danoveRB = new WSRadioButton();
        nedanoveRB = new WSRadioButton();
        mesicPN = new JPanel();
        mesicLB = new WSLabel();
        mesicCB = new WSComboBox();
        panel2PN = new JPanel();
        strediskoBT = new WSButton();
        menaBT = new WSButton();
        menaLB = new WSLabel();
        menaSP = new JScrollPane();
        menaLST = new WSList();
        strediskoLB = new WSLabel();
        strediskoSP = new JScrollPane();
        strediskoLST = new WSList();
        strediskaInfoLB = new WSLabel();
        infoDokoncit2TP = new WSTextPane();
        cinnostSP = new JScrollPane();
        cinnostLST = new WSList();
        cinnostLB = new WSLabel();
        cinnostBT = new WSButton();
        groupByStrediskoCHB = new WSCheckBox();
        groupByCinnostCHB = new WSCheckBox();

        // The tabbed pane alone is added to this form; showForm passes its two panels on to the
        // wizard.
        setLayout(new BorderLayout());

        // Most captions set here are replaced by localized texts in postInitComponents; the
        // grouping check boxes keep theirs.
        obdobiLB.setText("\u00da\u010detn\u00ed obdob\u00ed:");

        ucetLB.setText("\u00da\u010dty:");

        ucetBT.setText("Vyber");
        // Each Vyber button forwards to its handler, which loads the code list if needed and opens
        // the chooser.
        ucetBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ucetBTActionPerformed(evt);
            }
        });

        welcomeLB.setText("V\u00edtejte v pr\u016fvodci tvorby stav\u016f \u00fa\u010dt\u016f");
        welcomeLB.setFocusable(false);

        info1LB.setText("M\u016f\u017eete specifikovat parametry stav\u016f \u00fa\u010dt\u016f.");

        info2LB.setText("Zobraz\u00ed se pouze \u00fadaje, kter\u00e9 vyhovuj\u00ed v\u0161em zadan\u00fdm krit\u00e9ri\u00edm.");

        info3LB.setText("\u017d\u00e1dn\u00fd \u00fadaj nen\u00ed nutno povinn\u011b vyplnit, zpracuj\u00ed se pouze ty, kter\u00e9 zad\u00e1te.");

        // HORIZONTAL_WRAP with a visible row count of 0 lays the items out in rows as wide as the
        // viewport, so the chosen items read like wrapped text.
        ucetLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        ucetLST.setVisibleRowCount(0);
        ucetSP.setViewportView(ucetLST);

        infoDokoncit1TP.setBorder(null);
        infoDokoncit1TP.setEditable(false);
        infoDokoncit1TP.setText("Pro zad\u00e1n\u00ed dal\u0161\u00edch podm\u00ednek, pokra\u010dujte stiskem tla\u010d\u00edtka Dal\u0161\u00ed, pro potvrzen\u00ed v\u00fdb\u011bru a zobrazen\u00ed stav\u016f \u00fa\u010dt\u016f stiskn\u011bte tla\u010d\u00edtko Dokon\u010dit.");
        infoDokoncit1TP.setFocusable(false);
        infoDokoncit1TP.setOpaque(false);

        uctyInfoTP.setBorder(null);
        uctyInfoTP.setEditable(false);
        uctyInfoTP.setText("M\u016f\u017eete zadat \u00fa\u010dty, p\u0159\u00edpadn\u011b jejich rozsah, odd\u011blen\u00e9 \u010d\u00e1rkou, p\u0159: 311000,32,3-4 nebo vybrat ze seznamu. Budou vybr\u00e1ny \u00fa\u010dty zadan\u00e9 alespo\u0148 jedn\u00edm zp\u016fsobem.");
        uctyInfoTP.setFocusable(false);
        uctyInfoTP.setOpaque(false);

        // The button group makes the three tax options exclusive. danNedanRB starts selected,
        // which showForm treats as no tax filter.
        danoveBG.add(danNedanRB);
        danNedanRB.setSelected(true);
        danNedanRB.setText("Da\u0148ov\u00e9 i neda\u0148ov\u00e9");

        danoveBG.add(danoveRB);
        danoveRB.setText("Jen da\u0148ov\u00e9");

        danoveBG.add(nedanoveRB);
        nedanoveRB.setText("Jen neda\u0148ov\u00e9");

        // One row of radio buttons in which only the last one stretches with the panel width.
        GroupLayout danovePNLayout = new GroupLayout(danovePN);
        danovePN.setLayout(danovePNLayout);
        danovePNLayout.setHorizontalGroup(
            danovePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(danovePNLayout.createSequentialGroup()
                .add(danNedanRB, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(danoveRB, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(nedanoveRB, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                .addContainerGap())
        );
        danovePNLayout.setVerticalGroup(
            danovePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(danovePNLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(danNedanRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(danoveRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(nedanoveRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        mesicLB.setText("Vyberte m\u011bs\u00edc, za kter\u00fd chcete v\u00fdkaz:");

        // Up to twelve month entries open without a scroll bar.
        mesicCB.setMaximumRowCount(12);

        // The label takes the spare width and the month box keeps its preferred size.
        GroupLayout mesicPNLayout = new GroupLayout(mesicPN);
        mesicPN.setLayout(mesicPNLayout);
        mesicPNLayout.setHorizontalGroup(
            mesicPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mesicPNLayout.createSequentialGroup()
                .add(mesicLB, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(mesicCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0))
        );
        mesicPNLayout.setVerticalGroup(
            mesicPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mesicPNLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(mesicPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(mesicLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(mesicCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // Vertical order on page 1 is: texts, period, account help, typed accounts, picked
        // accounts, tax panel, month row, footer. The tax and month panels touch with no gap, so a
        // hidden panel leaves little space, and a flexible gap pushes the footer to the bottom.
        GroupLayout panel1PNLayout = new GroupLayout(panel1PN);
        panel1PN.setLayout(panel1PNLayout);
        panel1PNLayout.setHorizontalGroup(
            panel1PNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panel1PNLayout.createSequentialGroup()
                .addContainerGap()
                .add(panel1PNLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, mesicPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, danovePN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, uctyInfoTP, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, info1LB, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .add(info2LB, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .add(info3LB, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, panel1PNLayout.createSequentialGroup()
                        .add(obdobiLB, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(obdobiCB, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE))
                    .add(welcomeLB, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .add(panel1PNLayout.createSequentialGroup()
                        .add(panel1PNLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, ucetBT, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
                            .add(ucetLB, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel1PNLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(ucetSP)
                            .add(ucetTF, GroupLayout.PREFERRED_SIZE, 289, GroupLayout.PREFERRED_SIZE)))
                    .add(GroupLayout.LEADING, infoDokoncit1TP, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE))
                .addContainerGap())
        );
        panel1PNLayout.setVerticalGroup(
            panel1PNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panel1PNLayout.createSequentialGroup()
                .addContainerGap()
                .add(welcomeLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(info1LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(info2LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(info3LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(panel1PNLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(obdobiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(obdobiCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(uctyInfoTP, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel1PNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(ucetTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ucetLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel1PNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(ucetSP, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                    .add(ucetBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(danovePN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(mesicPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(infoDokoncit1TP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // First wizard page, checked by next when the user leaves it.
        panels.addTab("tab1", panel1PN);

        strediskoBT.setText("Vyber");
        strediskoBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                strediskoBTActionPerformed(evt);
            }
        });

        menaBT.setText("Vyber");
        menaBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menaBTActionPerformed(evt);
            }
        });

        menaLB.setText("M\u011bny:");

        menaLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        menaLST.setVisibleRowCount(0);
        menaSP.setViewportView(menaLST);

        strediskoLB.setText("St\u0159ediska:");

        strediskoLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        strediskoLST.setVisibleRowCount(0);
        strediskoSP.setViewportView(strediskoLST);

        strediskaInfoLB.setText("M\u016f\u017eete vybrat st\u0159ediska, pop\u0159. m\u011bny, kter\u00fdch se maj\u00ed stavy \u00fa\u010dt\u016f t\u00fdkat.");

        infoDokoncit2TP.setBorder(null);
        infoDokoncit2TP.setEditable(false);
        infoDokoncit2TP.setText("Pro zad\u00e1n\u00ed p\u0159edchoz\u00edch podm\u00ednek se m\u016f\u017eete vr\u00e1tit stiskem tla\u010d\u00edtka P\u0159edchoz\u00ed, pro potvrzen\u00ed v\u00fdb\u011bru a zobrazen\u00ed stav\u016f \u00fa\u010dt\u016f stiskn\u011bte tla\u010d\u00edtko Dokon\u010dit.");
        infoDokoncit2TP.setFocusable(false);
        infoDokoncit2TP.setOpaque(false);

        cinnostLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        cinnostLST.setVisibleRowCount(0);
        cinnostSP.setViewportView(cinnostLST);

        cinnostLB.setText("\u010cinnosti:");

        cinnostBT.setText("Vyber");
        cinnostBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cinnostBTActionPerformed(evt);
            }
        });

        groupByStrediskoCHB.setText("\u010clen\u011bn\u00ed dle st\u0159ediska");

        groupByCinnostCHB.setText("\u010clen\u011bn\u00ed dle \u010dinnosti");

        // Page 2 stacks the choosers for strediskoBT, cinnostBT and menaBT with their lists, then
        // the two grouping check boxes read in showForm.
        GroupLayout panel2PNLayout = new GroupLayout(panel2PN);
        panel2PN.setLayout(panel2PNLayout);
        panel2PNLayout.setHorizontalGroup(
            panel2PNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panel2PNLayout.createSequentialGroup()
                .addContainerGap()
                .add(panel2PNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(groupByStrediskoCHB)
                    .add(groupByCinnostCHB)
                    .add(infoDokoncit2TP, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .add(strediskaInfoLB, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, panel2PNLayout.createSequentialGroup()
                        .add(panel2PNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(cinnostBT, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                            .add(strediskoLB, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, strediskoBT, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                            .add(cinnostLB, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panel2PNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(cinnostSP)
                            .add(strediskoSP, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)))
                    .add(panel2PNLayout.createSequentialGroup()
                        .add(panel2PNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(menaLB, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                            .add(menaBT, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(menaSP, GroupLayout.PREFERRED_SIZE, 295, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        panel2PNLayout.setVerticalGroup(
            panel2PNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panel2PNLayout.createSequentialGroup()
                .addContainerGap()
                .add(strediskaInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(panel2PNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(strediskoSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                    .add(panel2PNLayout.createSequentialGroup()
                        .add(strediskoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(strediskoBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel2PNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(cinnostSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                    .add(panel2PNLayout.createSequentialGroup()
                        .add(cinnostLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cinnostBT, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panel2PNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panel2PNLayout.createSequentialGroup()
                        .add(menaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(menaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(menaSP, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(groupByStrediskoCHB)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(groupByCinnostCHB)
                .addPreferredGap(LayoutStyle.UNRELATED, 111, Short.MAX_VALUE)
                .add(infoDokoncit2TP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Second and last tab; panels holds exactly these two, in this order.
        panels.addTab("tab2", panel2PN);

        add(panels, BorderLayout.PAGE_END);
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Loads the accounts if needed, then lets the user replace uctySel. If the load fails, nothing
	 * opens and uctySel is kept.
	 */
	private void ucetBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ucetBTActionPerformed
		if (nactiUcty()) {
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "pohybyNaUctech.vyberUcty", true);
			// ucty.toArray() yields an Object[] for the chooser, while the typed empty array
			// passed as newSel makes the returned array a real Ucet[], so this cast holds.
			uctySel = (Ucet[])showSelectWindow(title, ucty.toArray(), uctySel, new Ucet[0], ucetLST);
		}
	}//GEN-LAST:event_ucetBTActionPerformed

	/**
	 * Same flow as the account button, writing the result to strediskaSel and showing it in
	 * strediskoLST.
	 */
	private void strediskoBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_strediskoBTActionPerformed
		if (nactiStrediska()) {
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberStrediska", true);
			strediskaSel = (Stredisko[])showSelectWindow(title, strediska.toArray(), strediskaSel, new Stredisko[0], strediskoLST);
		}
	}//GEN-LAST:event_strediskoBTActionPerformed

	/**
	 * A new currency choice here replaces the default currency set in postInitComponents,
	 * including with an empty selection.
	 */
	private void menaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menaBTActionPerformed
		if (nactiMeny()) {
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "stavyUctu.vyberMeny", true);
			menySel = (Mena[])showSelectWindow(title, meny.toArray(), menySel, new Mena[0], menaLST);
		}
	}//GEN-LAST:event_menaBTActionPerformed

	/**
	 * Same flow as the account button, writing the result to cinnostiSel and showing it in
	 * cinnostLST.
	 */
	private void cinnostBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cinnostBTActionPerformed
		if (nactiCinnosti()) {
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "stavyUctu.vyberCinnosti", true);
			cinnostiSel = (Cinnost[])showSelectWindow(title, cinnosti.toArray(), cinnostiSel, new Cinnost[0], cinnostLST);
		}
	}//GEN-LAST:event_cinnostBTActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup danoveBG;
    private WSRadioButton danNedanRB;
    /**
     * Whether this panel is visible decides in showForm if the tax filter is considered at all.
     */
    private JPanel danovePN;
    private WSRadioButton danoveRB;
    private WSLabel info1LB;
    private WSLabel info2LB;
    private WSLabel info3LB;
    private WSTextPane infoDokoncit1TP;
    private WSTextPane infoDokoncit2TP;
    private WSButton menaBT;
    private WSLabel menaLB;
    private WSList menaLST;
    private JScrollPane menaSP;
    private WSRadioButton nedanoveRB;
    /**
     * Period box; selectedUcObdobi reads its value component, and its action listener refills
     * mesicCB.
     */
    private WSComboVOBox obdobiCB;
    private WSLabel obdobiLB;
    private JPanel panel1PN;
    private JPanel panel2PN;
    /**
     * Container of the two page panels handed to the wizard.
     */
    private WSTabbedPane panels;
    private WSLabel strediskaInfoLB;
    private WSButton strediskoBT;
    private WSLabel strediskoLB;
    private WSList strediskoLST;
    private JScrollPane strediskoSP;
    private WSButton ucetBT;
    private WSLabel ucetLB;
    private WSList ucetLST;
    private JScrollPane ucetSP;
    /**
     * Free-text list of accounts or ranges, passed unchanged to setFiltrUcty whenever it is not
     * empty.
     */
    private WSTextField ucetTF;
    private WSTextPane uctyInfoTP;
    private WSLabel welcomeLB;
    /**
     * Read in showForm for setGroupByStredisko and, for types 3 and 4, to force the extended
     * report variant.
     */
    private WSCheckBox groupByStrediskoCHB;
    /**
     * Read the same way as groupByStrediskoCHB, for setGroupByCinnost.
     */
    private WSCheckBox groupByCinnostCHB;
    private WSLabel cinnostLB;
    private WSButton cinnostBT;
    private WSList cinnostLST;
    private JScrollPane cinnostSP;
    private JPanel mesicPN;
    private WSLabel mesicLB;
    /**
     * Holds the month strings from fillMesicCB. A selection is required for type 4, and the
     * selected value and all items are passed to the report parameters for types 2 to 4.
     */
    private WSComboBox mesicCB;
    // End of variables declaration//GEN-END:variables
	
}
