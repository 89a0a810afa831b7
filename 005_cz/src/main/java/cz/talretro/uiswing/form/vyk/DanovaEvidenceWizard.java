/*
 * Builds a three-page Swing wizard that gathers filter criteria for a DanovaEvidenceBLImpl report
 * and, when the user accepts, writes them into that business object. The constructors obtain bl;
 * initComponents then lays out the three pages as tabs of a WSTabbedPane, and postInitComponents
 * loads the accounting periods and the preselected breakdown entries through bl and replaces the
 * built-in Czech texts with bundle texts. The Vyber buttons load their option lists lazily on
 * first use and open a WSListChooserForm through showSelectWindow, keeping each chosen array in
 * its *Sel field. showForm moves the pages into a WSWizardForm. After acceptance it clears the bl
 * parameters, sets one filter per filled-in criterion and finally calls rebuildParameters.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.DanovaEvidenceBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel s průvodcem tvorby výstupů daňové evidence
 * 
 */
public class DanovaEvidenceWizard extends WSFormPane {

	/**
	 * Business object that supplies every option list and receives the filters in showForm. It has
	 * to be non-null before postInitComponents runs, because that method reads periods and
	 * preselected entries through it straight away.
	 */
	private DanovaEvidenceBLImpl bl;

	/**
	 * Cached list of all Stredisko rows. It is null until the first click on strediskoBT loads it
	 * through nactiStrediska, and it stays loaded for the life of the panel, also after setBL.
	 */
	private List<Stredisko> strediska = null;

	/**
	 * Current Stredisko selection. It starts empty, and an empty array means showForm sets no
	 * Stredisko filter.
	 */
	private Stredisko[] strediskaSel = new Stredisko[0];

	/**
	 * All breakdown options from bl.readDanEvid plus one trailing String marker appended by
	 * nactiDanEvidK. It is null until first loaded.
	 */
	private Object[] danEvid = null;

	/**
	 * Current breakdown selection, mixing WSLokCiselnik entries with the String marker.
	 * postInitComponents seeds it from bl.readDanEvidWizard plus the marker, so unless the user
	 * clears it the breakdown filter is set on acceptance.
	 */
	private Object[] danEvidSel = new Object[0];

	/**
	 * Cached Mena rows, loaded once by nactiMeny. They pair with menySel, whose empty default
	 * means no Mena filter.
	 */
	private List<Mena> meny = null;

	private Mena[] menySel = new Mena[0];

	/**
	 * Cached Zakazka rows, loaded once by nactiZakazky. They pair with zakazkySel, whose empty
	 * default means no Zakazka filter.
	 */
	private List<Zakazka> zakazky = null;

	private Zakazka[] zakazkySel = new Zakazka[0];

	/**
	 * Last array accepted in any chooser, shared by all four lists. Each list model copies the
	 * reference into its own field when it is built, so overwriting this field later does not
	 * change a model that is already installed.
	 */
	private Object[] selectedObjects;

	private WSButton danEvidBT;

	private WSLabel danEvidLB;

	private WSList danEvidLST;

	private JScrollPane danEvidSP;

	private WSLabel info1LB;

	private WSLabel info2LB;

	private WSLabel info3LB;

	private WSTextPane infoDokoncit1TP;

	private WSTextPane infoDokoncit2TP;

	private WSTextPane infoDokoncit3TP;

	private WSButton menaBT;

	private WSLabel menaLB;

	private WSList menaLST;

	private JScrollPane menaSP;

	private WSLabel menyInfoLB;

	private WSComboVOBox obdobiCB;

	private WSLabel obdobiLB;

	private JPanel panel1PN;

	private JPanel panel2PN;

	private JPanel panel3PN;

	private WSTabbedPane panels;

	private WSLabel strediskaInfoLB;

	private WSButton strediskoBT;

	private WSLabel strediskoLB;

	private WSList strediskoLST;

	private JScrollPane strediskoSP;

	private WSComboDateField uctovaniDoDF;

	private WSLabel uctovaniDoLB;

	private WSLabel uctovaniLB;

	private WSComboDateField uctovaniOdDF;

	private WSComboDateField vystaveniDoDF;

	private WSLabel vystaveniDoLB;

	private WSLabel vystaveniLB;

	private WSComboDateField vystaveniOdDF;

	private WSLabel welcomeLB;

	private WSButton zakazkaBT;

	private WSLabel zakazkaLB;

	private WSList zakazkaLST;

	private JScrollPane zakazkaSP;

	/**
	 * Vytvori novy formular
	 * 
	 * @param formInfo
	 * @param gui
	 * @param ownerForm
	 */
	public DanovaEvidenceWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);
		this.bl = null;
		// Only a DoklVykazB owner supplies bl here, through getVoBL. The cast requires that
		// owner's business object to be a DanovaEvidenceBLImpl.
		if(ownerForm instanceof DoklVykazB) {
			DoklVykazB danEvidB = (DoklVykazB)ownerForm;
			this.bl = (DanovaEvidenceBLImpl)danEvidB.getVoBL();
		}
		// initComponents must run first, because postInitComponents sets models and texts on the
		// components it creates.
		initComponents();
		postInitComponents();
	}

	/**
	 * Vytvori novy formular
	 * 
	 * @param gui
	 * @param ownerForm
	 * @param title
	 * @param bl
	 */
	public DanovaEvidenceWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
		super(gui, ownerForm, title);
		// The cast requires bl to be a DanovaEvidenceBLImpl; any other WSValueObjectBL type throws
		// ClassCastException here.
		this.bl = (DanovaEvidenceBLImpl) bl;
		initComponents();
		postInitComponents();
	}

	/**
	 * Fills the first page with data and swaps the hard-coded texts for bundle texts. A load
	 * failure inside the try block is shown through WSHlaseni and skips the rest of that block, so
	 * the combo may stay unfilled and danEvidSel may stay empty. The text setup below runs either
	 * way.
	 */
	private void postInitComponents() {
		// vyplnime ucetni obdobi
		this.obdobiCB.getVOBox().addActionListener(new ActionListener() {

			// Each action on the period combo refills the posting date range from the chosen
			// period, overwriting any dates typed in before.
			public void actionPerformed(ActionEvent e) {
				ucetniObdobiSelected();
			}

		});
		try {
			// Reads every period row through the business object of the NASTAV_UCETNIOBDOBI_ID
			// form and hands the list to the combo together with that form id.
			List<UcetniObdobi> obdobiList = this.bl.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID).readAll();

			obdobiCB.setAutoLoadingEnabled(false);
			obdobiCB.setFormId(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			obdobiCB.setData(obdobiList);
			// Preselects the project's current period. This requires getGui().getProject() to be a
			// UctoProject.
			obdobiCB.getVOBox().setSelectedItem(((UctoProject) getGui().getProject()).getUcetniObdobi());
			// Called directly as well, so the posting dates are filled from the preselected period
			// whether or not setSelectedItem fired the listener registered above.
			ucetniObdobiSelected();
			danEvidSel = this.bl.readDanEvidWizard();
			// Copying into an array of runtime type Object[] lets the String marker be stored even
			// if readDanEvidWizard returned a narrower array type, which would otherwise throw
			// ArrayStoreException. Example: two preselected codes give a length-3 array whose last
			// slot holds the marker.
			danEvidSel = Arrays.copyOf(danEvidSel, danEvidSel.length + 1, Object[].class);
			danEvidSel[danEvidSel.length - 1] = WSConfig.getMessageTitle("danEvidWizardDanEvidNevyplneno", "Nevyplněno");
			// The anonymous model keeps its own reference to the array as it is now. Later choices
			// do not alter it; showSelectWindow installs a fresh model instead.
			danEvidLST.setModel(new javax.swing.AbstractListModel() {

				Object[] select = danEvidSel;

				public int getSize() {
					return select.length;
				}

				public Object getElementAt(int i) {
					return select[i];
				}
			});
		} catch (WSBusinessException ex) {
			// Every loader in this class reports failures with this same message key and passes
			// the exception along for display.
			String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
			WSHlaseni.showError(msg, ex);
		}


		// nastavíme texty
		WSUISwingUtil.setHeader1ForLabel(this.welcomeLB, true);
		// welcomeLB gets header styling before its text is replaced. The keys come partly from the
		// danovaEvidence group and partly from the ucetniDenik and stavyUctu groups, so changing
		// those shared keys also changes this wizard.
		localizeLabel(this.welcomeLB, "danovaEvidence.vitejte");

		localizeLabel(this.info1LB, "danovaEvidence.info1");
		localizeLabel(this.info2LB, "ucetniDenik.info2");
		localizeLabel(this.info3LB, "ucetniDenik.info3");

		String dokoncitLabel = getLabelText("danovaEvidence.infoDokoncit");
		// Each page footer joins two bundle texts with a space. Pages one and two use
		// ucetniDenik.infoDalsi, and page three, the last page here, uses
		// ucetniDenik.infoPredchozi, each followed by danovaEvidence.infoDokoncit.
		this.infoDokoncit1TP.setText(getLabelText("ucetniDenik.infoDalsi") + " " + dokoncitLabel);
		this.infoDokoncit2TP.setText(getLabelText("ucetniDenik.infoDalsi") + " " + dokoncitLabel);
		this.infoDokoncit3TP.setText(getLabelText("ucetniDenik.infoPredchozi") + " " + dokoncitLabel);

		localizeLabel(this.strediskaInfoLB, "danovaEvidence.infoStrediska");
		localizeLabel(this.menyInfoLB, "danovaEvidence.infoMeny");

		// All four Vyber buttons share one title from the buttons group, replacing the default
		// text set in initComponents.
		String vyber = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "wizVyber", true);
		this.strediskoBT.setText(vyber);
		this.danEvidBT.setText(vyber);
		this.menaBT.setText(vyber);
		this.zakazkaBT.setText(vyber);

		localizeLabel(this.obdobiLB, "stavyUctu.ucetniObdobi");

		localizeLabel(this.uctovaniLB, "ucetniDenik.datumUctovani");
		localizeLabel(this.vystaveniLB, "ucetniDenik.datumVystaveni");

		localizeLabel(this.strediskoLB, "ucetniDenik.vybranaStrediska");
		localizeLabel(this.danEvidLB, "danovaEvidence.vybranaCleneni");
		localizeLabel(this.menaLB, "stavyUctu.meny");
		localizeLabel(this.zakazkaLB, "ucetniDenik.vybraneZakazky");
	}

	/**
	 * Pokud je vybrane nejake ucetni obdobi, tak vyplnime datumy (od - do)
	 * fitrovani
	 */
	private void ucetniObdobiSelected() {
		// The combo is fed UcetniObdobi rows, so the cast holds. With no selection the date fields
		// keep their current values. Only the posting range is ever filled from a period; the
		// issue date range is never prefilled.
		UcetniObdobi sel = (UcetniObdobi) obdobiCB.getVOBox().getSelectedItem();
		if(sel != null) {
			this.uctovaniOdDF.setDate(sel.getPlatiOdData());
			this.uctovaniDoDF.setDate(sel.getPlatiDoData());
		}
	}

	@Override
	public WSFormWindowAPI showForm() {
		// A new WSWizardForm is built on every call, and the three tab pages are handed to it in
		// the order they were added. isAccepted is read right after the wizard's showForm returns,
		// and setAccepted mirrors it so owners of this pane can query the outcome.
		WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm());
		wizard.putPanels(panels.getComponents());
		wizard.setFinishAlwaysVisible(true);
		wizard.showImage();
		WSFormWindowAPI formWindow = wizard.showForm();
		boolean accept = wizard.isAccepted();
		// On acceptance the order matters: clearParameters removes filters from any earlier run,
		// each setter below runs only for a criterion the user filled in, and rebuildParameters
		// runs last so it sees the complete set. When the wizard is cancelled, bl is not touched
		// at all. A date range is passed on when at least one bound is set, so a missing bound
		// reaches bl as null.
		this.setAccepted(accept);
		// pokud ano, tak nastavime v bl filtrovani
		if(accept) {
			// nejdrive vycistime parametry
			bl.clearParameters();

			// nyni projdeme vsechno jestli filtrujeme nebo ne
			if(uctovaniOdDF.getDate() != null || uctovaniDoDF.getDate() != null) {
				// nastavi datum účtování od - do
				bl.setFiltrDatumUctovani(uctovaniOdDF.getDate(), uctovaniDoDF.getDate());
			}

			// Same rule as for posting dates. Example: with only vystaveniOdDF filled, the call is
			// setFiltrDatumVystaveni(thatDate, null).
			if(vystaveniOdDF.getDate() != null || vystaveniDoDF.getDate() != null) {
				// nastavi datum vystaveni od - do
				bl.setFiltrDatumVystaveni(vystaveniOdDF.getDate(), vystaveniDoDF.getDate());
			}

			// danEvidSel holds the marker by default, so this branch runs unless the user
			// deselected everything in the chooser.
			if(danEvidSel.length > 0) {
				// zpracovani vybraneho clenění evidence
				List<String> danEv = new ArrayList<String>();
				// Example: the selection [code A, code B, marker] gives danEv = [A's kod, B's kod]
				// and bNullAllowed = true. Selecting only the marker gives an empty code list with
				// the flag set to true. Elements that are neither WSLokCiselnik nor String are
				// ignored.
				boolean bNullAllowed = false;
				for (Object object : danEvidSel) {
					if(object instanceof WSLokCiselnik) {
						danEv.add(((WSLokCiselnik) object).getKod());
					}

					if(object instanceof String) {
						bNullAllowed = true;
					}
				}

				bl.setFiltrDanEvidK(danEv, bNullAllowed);
			}

			// The Stredisko, Mena and Zakazka selections are passed on as arrays without
			// conversion. An empty array leaves that criterion unfiltered.
			if(strediskaSel.length > 0) {
				// pridani vybranych stredisek
				bl.setFiltrStrediska(strediskaSel);
			}

			if(menySel.length > 0) {
				// pridani vybranych men
				bl.setFiltrMeny(menySel);
			}

			if(zakazkySel.length > 0) {
				// pridani vybranych zakazek
				bl.setFiltrZakazky(zakazkySel);
			}

			// nyni je všechno hotovo a prenastavime parametry v business logice
			bl.rebuildParameters();
		}
		// The window produced by the wizard is returned to the caller whether the user accepted or
		// cancelled.
		return formWindow;
	}

	/**
	 * Slouzi pro predani business logiky
	 * 
	 * @param bl
	 */
	public void setBL(WSValueObjectBL bl) {
		// Replaces the business object that showForm and the loaders use from now on. Lists
		// already cached in strediska, meny, zakazky and danEvid are not reloaded, and the period
		// combo keeps the periods read at construction.
		this.bl = (DanovaEvidenceBLImpl) bl;
	}

	/**
	 * Pokud nejsou nactena strediska, nactou se
	 * 
	 * @return true, pokud se nactla strediska
	 */
	private boolean nactiStrediska() {
		// Lazy loader: it returns true at once when the list is already cached, and otherwise
		// reads all rows of the CIS_STR_ID form through bl. On WSBusinessException it shows the
		// error and returns false with the field still null, so the next button click tries again.
		// The unchecked cast assumes that form's readAll returns Stredisko rows.
		if(this.strediska == null) {
			try {
				this.strediska = (List<Stredisko>) this.bl.getVoBL(UctoFormConstants.CIS_STR_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Pokud nejsou nacteny meny, nactou se
	 * 
	 * @return true, pokud se nactou meny
	 */
	private boolean nactiMeny() {
		// Same lazy pattern as nactiStrediska, for the CIS_MENY_ID form. A failed load leaves meny
		// null and is retried on the next click.
		if(this.meny == null) {
			try {
				this.meny = (List<Mena>) this.bl.getVoBL(UctoFormConstants.CIS_MENY_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Pokud nejsou nacteny zakazky, nactou se
	 * 
	 * @return true, pokud se nactou zakazky
	 */
	private boolean nactiZakazky() {
		// Same lazy pattern for the CIS_ZAK_ID form. A failed load leaves zakazky null and is
		// retried on the next click.
		if(this.zakazky == null) {
			try {
				this.zakazky = (List<Zakazka>) this.bl.getVoBL(UctoFormConstants.CIS_ZAK_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Nacte se cleneni danove evidence
	 * 
	 * @return true, pokud se nacte cleneni danove evidence
	 */
	private boolean nactiDanEvidK() {
		// Loads once. Unlike the other loaders it also appends the marker, so the chooser offers
		// every code plus one extra entry, which showForm turns into the bNullAllowed flag.
		if(this.danEvid == null) {
			try {
				this.danEvid = this.bl.readDanEvid();
				// Copied into an Object[] for the same reason as in postInitComponents: storing
				// the String must not fail on a narrower array type. Example: three codes from
				// readDanEvid give four options.
				this.danEvid = Arrays.copyOf(this.danEvid, this.danEvid.length + 1, Object[].class);
				this.danEvid[this.danEvid.length - 1] = WSConfig.getMessageTitle("danEvidWizardDanEvidNevyplneno",
						"Nevyplněno");
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Zobrazi okno pro vybrani objektu
	 * 
	 * @param <T>
	 *            je pozadovany dataovy typ
	 * @param formName
	 * @param allObject
	 * @param selectedObject
	 * @param newData
	 * @param showSelect
	 * @return vybrane objekty, pri zruseni puvodni vyber
	 */
	private <T> T[] showSelectWindow(String formName, T[] allObject, T[] selectedObject, T[] newData,
			WSList showSelect) {
		// Builds a fresh chooser on each call, filled with all options and with the current
		// selection preselected.
		WSListChooserForm<T> lcf = new WSListChooserForm<T>(this.getGui(), this, formName);
		lcf.setItems(allObject);
		lcf.setSelectedItems(selectedObject);
		lcf.showForm();
		// On cancel the old selection is returned unchanged, and the visible list is not touched.
		if(lcf.isAccepted()) {
			if(showSelect != null) {
				// The list shows the accepted items through a new anonymous model holding the
				// array captured here. Passing null for showSelect skips this display update.
				selectedObjects = lcf.getSelectedItems();
				showSelect.setModel(new javax.swing.AbstractListModel() {

					Object[] select = selectedObjects;

					public int getSize() {
						return select.length;
					}

					public Object getElementAt(int i) {
						return select[i];
					}
				});
			}
			// Callers pass an empty array of the element type they cast the result to, for example
			// new Stredisko[0] for strediskaSel. Their cast succeeds only when getSelectedItems
			// returns an array with newData's runtime type.
			return lcf.getSelectedItems(newData);
		} else { return selectedObject; }
	}

	/**
	 * Creates every component with a default Czech text that postInitComponents later replaces
	 * from bundles. It lays out each of the three pages with the swing-layout GroupLayout and adds
	 * them as tabs of panels; showForm later hands those tab components to the wizard.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
								   // This method is called from within the
								   // constructor to
		// initialize the form.
		panels = new WSTabbedPane();
		panel1PN = new JPanel();
		obdobiCB = new WSComboVOBox();
		obdobiLB = new WSLabel();
		welcomeLB = new WSLabel();
		info1LB = new WSLabel();
		info2LB = new WSLabel();
		info3LB = new WSLabel();
		infoDokoncit1TP = new WSTextPane();
		uctovaniLB = new WSLabel();
		uctovaniOdDF = new WSComboDateField();
		uctovaniDoLB = new WSLabel();
		uctovaniDoDF = new WSComboDateField();
		vystaveniDoDF = new WSComboDateField();
		vystaveniDoLB = new WSLabel();
		vystaveniOdDF = new WSComboDateField();
		vystaveniLB = new WSLabel();
		panel2PN = new JPanel();
		strediskoBT = new WSButton();
		strediskoLB = new WSLabel();
		strediskoSP = new JScrollPane();
		strediskoLST = new WSList();
		strediskaInfoLB = new WSLabel();
		infoDokoncit2TP = new WSTextPane();
		danEvidSP = new JScrollPane();
		danEvidLST = new WSList();
		danEvidLB = new WSLabel();
		danEvidBT = new WSButton();
		panel3PN = new JPanel();
		infoDokoncit3TP = new WSTextPane();
		menyInfoLB = new WSLabel();
		menaLB = new WSLabel();
		menaBT = new WSButton();
		menaSP = new JScrollPane();
		menaLST = new WSList();
		zakazkaSP = new JScrollPane();
		zakazkaLST = new WSList();
		zakazkaLB = new WSLabel();
		zakazkaBT = new WSButton();

		setLayout(new BorderLayout());

		obdobiLB.setText("Účetní období:");

		welcomeLB.setText("Vítejte v průvodci tvorby výstupu daňové evidence");
		welcomeLB.setFocusable(false);

		info1LB.setText("Můžete specifikovat parametry výkazu daňové evidence.");

		info2LB.setText("Zobrazí se pouze údaje, které vyhovují všem zadaným kritériím.");

		info3LB.setText("Žádný údaj není nutno povinně vyplnit, zpracují se pouze ty, které zadáte.");

		// Footer text panes are made borderless, read-only, non-focusable and transparent, so they
		// read like wrapped labels on the page background.
		infoDokoncit1TP.setBorder(null);
		infoDokoncit1TP.setEditable(false);
		infoDokoncit1TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení výkazu daňové evidence stiskněte tlačítko Dokončit.");
		infoDokoncit1TP.setFocusable(false);
		infoDokoncit1TP.setOpaque(false);

		uctovaniLB.setText("Datum účtování od-do:");

		uctovaniDoLB.setText("-");

		vystaveniDoLB.setText("-");

		vystaveniLB.setText("Datum vystavení dokladu od-do:");



		// Horizontally, page one stretches the info texts to at least 441 wide. The period row and
		// the two date rows share a label column followed by the Od field, a dash and the Do
		// field, and both Do fields line up in one column.
		org.jdesktop.layout.GroupLayout panel1PNLayout = new org.jdesktop.layout.GroupLayout(panel1PN);
		panel1PN.setLayout(panel1PNLayout);
		panel1PNLayout.setHorizontalGroup(
			panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(panel1PNLayout.createSequentialGroup()
				.addContainerGap()
				.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(info1LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
					.add(org.jdesktop.layout.GroupLayout.TRAILING, info2LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
					.add(org.jdesktop.layout.GroupLayout.TRAILING, info3LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
					.add(org.jdesktop.layout.GroupLayout.TRAILING, welcomeLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
					.add(infoDokoncit1TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
					.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
						.add(org.jdesktop.layout.GroupLayout.LEADING, panel1PNLayout.createSequentialGroup()
							.add(obdobiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 124, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(obdobiCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.add(org.jdesktop.layout.GroupLayout.LEADING, panel1PNLayout.createSequentialGroup()
							.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
								.add(org.jdesktop.layout.GroupLayout.LEADING, uctovaniLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(org.jdesktop.layout.GroupLayout.LEADING, vystaveniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
								.add(org.jdesktop.layout.GroupLayout.TRAILING, panel1PNLayout.createSequentialGroup()
									.add(vystaveniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
									.add(vystaveniDoLB, 0, 0, Short.MAX_VALUE))
								.add(panel1PNLayout.createSequentialGroup()
									.add(uctovaniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(uctovaniDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(vystaveniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(uctovaniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
				.addContainerGap())
		);
		// Vertically, page one stacks the welcome line, the info lines, the period row, a 20-pixel
		// gap, the posting row and the issue row. A stretchable gap of at least 65 then pushes the
		// footer to the bottom.
		panel1PNLayout.setVerticalGroup(
			panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(panel1PNLayout.createSequentialGroup()
				.addContainerGap()
				.add(welcomeLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(info1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(info2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(info3LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.add(10, 10, 10)
				.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
					.add(obdobiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(obdobiCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.add(20, 20, 20)
				.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
					.add(uctovaniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(uctovaniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(uctovaniDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(uctovaniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(panel1PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(vystaveniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(vystaveniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(vystaveniDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(vystaveniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 65, Short.MAX_VALUE)
				.add(infoDokoncit1TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		panels.addTab("tab1", panel1PN);

		strediskoBT.setText("Vyber");
		strediskoBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				strediskoBTActionPerformed(evt);
			}
		});

		strediskoLB.setText("Střediska:");

		// With HORIZONTAL_WRAP and a visible row count of 0, JList wraps items into as many rows
		// as its width requires, so the chosen Stredisko entries flow across the fixed-width
		// scroll pane. danEvidLST and zakazkaLST keep the default vertical layout.
		strediskoLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		strediskoLST.setVisibleRowCount(0);
		strediskoSP.setViewportView(strediskoLST);

		strediskaInfoLB.setText("Můžete vybrat střediska, popř. členění, kterých se má výkaz daňové evidence týkat.");

		infoDokoncit2TP.setBorder(null);
		infoDokoncit2TP.setEditable(false);
		infoDokoncit2TP.setText("Pro zadání dalších podmínek, pokračujte stiskem tlačítka Další, pro potvrzení výběru a zobrazení výkazu daňové evidence stiskněte tlačítko Dokončit.");
		infoDokoncit2TP.setFocusable(false);
		infoDokoncit2TP.setOpaque(false);

		danEvidSP.setViewportView(danEvidLST);

		danEvidLB.setText("Členění evidence:");

		danEvidBT.setText("Vyber");
		danEvidBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				danEvidBTActionPerformed(evt);
			}

		});

		// Page two places the Stredisko and breakdown rows each as a label above a button on the
		// left and a scroll list on the right. The Stredisko list has a preferred width of 295 and
		// a height of 61, and the breakdown list a height of 105.
		org.jdesktop.layout.GroupLayout panel2PNLayout = new org.jdesktop.layout.GroupLayout(panel2PN);
		panel2PN.setLayout(panel2PNLayout);
		panel2PNLayout.setHorizontalGroup(
			panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(panel2PNLayout.createSequentialGroup()
				.addContainerGap()
				.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
						.add(strediskaInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)
						.add(org.jdesktop.layout.GroupLayout.TRAILING, panel2PNLayout.createSequentialGroup()
							.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(strediskoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
								.add(org.jdesktop.layout.GroupLayout.TRAILING, strediskoBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
								.add(danEvidLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
								.add(danEvidBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
							.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
							.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(danEvidSP)
								.add(strediskoSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 295, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
					.add(infoDokoncit2TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE))
				.addContainerGap())
		);
		// A stretchable gap of at least 33 above the footer keeps the footer at the bottom of page
		// two.
		panel2PNLayout.setVerticalGroup(
			panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(panel2PNLayout.createSequentialGroup()
				.addContainerGap()
				.add(strediskaInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.add(20, 20, 20)
				.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(strediskoSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(panel2PNLayout.createSequentialGroup()
						.add(strediskoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(strediskoBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
				.add(20, 20, 20)
				.add(panel2PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(panel2PNLayout.createSequentialGroup()
						.add(danEvidLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(danEvidBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.add(danEvidSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 105, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 33, Short.MAX_VALUE)
				.add(infoDokoncit2TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		panels.addTab("tab2", panel2PN);

		infoDokoncit3TP.setBorder(null);
		infoDokoncit3TP.setEditable(false);
		infoDokoncit3TP.setText("Pro zadání předchozích podmínek se můžete vrátit stiskem tlačítka Předchozí, pro potvrzení výběru a zobrazení výkazu daňové evidence stiskněte tlačítko Dokončit.");
		infoDokoncit3TP.setFocusable(false);
		infoDokoncit3TP.setOpaque(false);

		menyInfoLB.setText("Můžete vybrat měny, popř. zakázky, kterých se má výkaz daňové evidence týkat.");

		menaLB.setText("Měny:");

		menaBT.setText("Vyber");
		menaBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				menaBTActionPerformed(evt);
			}
		});

		// The Mena list wraps horizontally the same way as strediskoLST.
		menaLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		menaLST.setVisibleRowCount(0);
		menaSP.setViewportView(menaLST);

		zakazkaSP.setViewportView(zakazkaLST);

		zakazkaLB.setText("Zakázky:");

		zakazkaBT.setText("Vyber");
		zakazkaBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				zakazkaBTActionPerformed(evt);
			}

		});

		// Page three mirrors page two for the Mena and Zakazka rows, with both lists 61 high and a
		// stretchable gap of at least 77 above the footer.
		org.jdesktop.layout.GroupLayout panel3PNLayout = new org.jdesktop.layout.GroupLayout(panel3PN);
		panel3PN.setLayout(panel3PNLayout);
		panel3PNLayout.setHorizontalGroup(
			panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(panel3PNLayout.createSequentialGroup()
				.addContainerGap()
				.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(infoDokoncit3TP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
					.add(menyInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
					.add(panel3PNLayout.createSequentialGroup()
						.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
							.add(org.jdesktop.layout.GroupLayout.LEADING, zakazkaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(org.jdesktop.layout.GroupLayout.LEADING, zakazkaLB, 0, 0, Short.MAX_VALUE)
							.add(org.jdesktop.layout.GroupLayout.LEADING, menaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(org.jdesktop.layout.GroupLayout.LEADING, menaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
							.add(zakazkaSP)
							.add(menaSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE))))
				.addContainerGap())
		);
		panel3PNLayout.setVerticalGroup(
			panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(panel3PNLayout.createSequentialGroup()
				.addContainerGap()
				.add(menyInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.add(20, 20, 20)
				.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(panel3PNLayout.createSequentialGroup()
						.add(menaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(menaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.add(menaSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.add(20, 20, 20)
				.add(panel3PNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
					.add(panel3PNLayout.createSequentialGroup()
						.add(zakazkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(zakazkaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.add(zakazkaSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 77, Short.MAX_VALUE)
				.add(infoDokoncit3TP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		panels.addTab("tab3", panel3PN);

		// The tabbed pane sits at the top of this pane's BorderLayout.
		add(panels, java.awt.BorderLayout.PAGE_START);
	}// GEN-END:initComponents

	/**
	 * Loads the Stredisko list if needed and opens the chooser only when that load succeeded. The
	 * accepted choice replaces strediskaSel and appears in strediskoLST. The options go in as an
	 * Object[] from toArray, and the result is cast back to Stredisko[].
	 */
	private void strediskoBTActionPerformed(ActionEvent evt) {
		if(nactiStrediska()) {
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberStrediska", true);
			this.strediskaSel = (Stredisko[]) showSelectWindow(title, this.strediska.toArray(), this.strediskaSel, new Stredisko[0],
					strediskoLST);
		}
	}

	/**
	 * Same flow for Mena, with the chooser title taken from the stavyUctu label group.
	 */
	private void menaBTActionPerformed(ActionEvent evt) {
		if(nactiMeny()) {
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "stavyUctu.vyberMeny", true);
			this.menySel = (Mena[]) showSelectWindow(title, this.meny.toArray(), this.menySel, new Mena[0], menaLST);
		}
	}

	/**
	 * Same flow for Zakazka, with the chooser title taken from the ucetniDenik label group.
	 */
	private void zakazkaBTActionPerformed(ActionEvent evt) {
		if(nactiZakazky()) {
			String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberZakazky", true);
			this.zakazkySel = (Zakazka[]) showSelectWindow(title, this.zakazky.toArray(), this.zakazkySel, new Zakazka[0], zakazkaLST);
		}
	}

	/**
	 * Unlike the other three buttons, the title comes from the project bundle and the options
	 * already contain the marker, so the user can keep or drop it. No cast is needed, because
	 * danEvidSel is an Object[] holding both WSLokCiselnik entries and the String.
	 */
	private void danEvidBTActionPerformed(ActionEvent evt) {
		if(nactiDanEvidK()) {
			String title = getProject().getBundle().getTitle(WSBundleConstants.GID_LABELS, "danovaEvidence.vyberCleneni");
			this.danEvidSel = showSelectWindow(title, this.danEvid, this.danEvidSel, new Object[0], this.danEvidLST);
		}
	}

}
