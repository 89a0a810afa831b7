/*
 * Builds a modal two-page wizard that prints payment reminders for issued invoices. The first page
 * holds filter fields (days after due date, amount, company, company group, reminder type) and
 * buttons supplied by UpominkyController. The second page shows a checkable table of matching
 * unpaid invoices. init wires components, layout, listeners and controller data in a fixed order,
 * and showForm hands both pages to the inner UpominkyWizardForm. That form loads the invoices when
 * leaving page one and re-queries only while the shared reloadData flag is set. On accept it
 * passes the checked invoices, grouped by currency, to the controller.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.w.impl.SablonaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.w.RoleNovaWizard;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wizard pro tisk upomínek na vydané faktury.
 */
public class UpominkyWizard extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(RoleNovaWizard.class);

	private static final int BORDER_SIZE = 5;
	/**
	 * The bottom inset is zero, so the border pads only the top, left and right of each wizard
	 * page.
	 */
	private static final Border PANEL_BORDER = BorderFactory
			.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
	 
	// dve stranky wizardu: filtrPN vybiraupominku + nastaveni filtru,
	// vyberFakPN vyberFak k vypsani upominky 
	private JPanel filtrPN;
	private JPanel vyberFakPN;
	
	// controller pro upominky
	private UpominkyController upController;

	// GUI komponenty z pohledu pouzivatele
	private WSLabel nadpisLB;
	private WSLabel popisLB;
	private WSLabel poSplatLB;
	private WSSpinner poSplatSP;
	private WSLabel nadCastkuLB;
	private WSCurrencyField nadCastkuCF;
	private WSLabel skupFirLB;
	private WSComboVOField skupFirCVF;
	private WSLabel firmaLB;
	private WSComboVOField firmaCVF;
	private WSLabel typUpominkyLB;
	private WSLokCiselnikCB typUpominkyKLCB;
	private WSButton vyberUpominkuBN;
	private WSButton upravaUpominkuBN;
	
	//tabulka 2. stranky s vyberem faktur
	private WSTableBController<DoklFak> doklFakTbc;
	
	private SablonaBLImpl sablonaBL;
	private WSBaseService baseService;
	
	/**
	 * Starts true so the first move to page two always queries invoices. The filter listeners set
	 * it, and a successful query clears it.
	 */
	private boolean reloadData = true;

	/**
	 * Konstruktor
	 * 
	 * @param gui
	 * @param ownerForm
	 */
	public UpominkyWizard(WSGUIPanel gui, WSFormPane ownerForm) {
		// Runs init straight away, so every field below is filled before showForm can be called.
		super(gui, ownerForm, false, true);
		init();
	}

	/**
	 * V ramci inicializace formulare se vytvori a nainicializuje vsechny
	 * tridni komponenty a nakonec formular naplni daty.
	 */
	private void init() {
		// The steps run in order because of dependencies. createComponents makes the objects that
		// layout places. postInitComponents needs those same objects to attach listeners and load
		// controller data. Localisation comes last and only sets label texts.
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setTitle(getDialogText("upominkyTitle"));
		//
		createComponents();
		createAndDoLayoutComponents();
		postInitComponents();
		localizeComponents();

	}

	/**
	 * Metoda zodpovedna za vytvorenie vsech tridnych komponent
	 */
	private void createComponents() {
		// The controller is created first because it supplies the reminder-type combo and both
		// buttons assigned below. Those fields stay null if this line moves later.
		upController = new UpominkyController(getOwnerForm());
		// paneli filtrPN, vyberFakPN
		filtrPN = new JPanel();
		vyberFakPN = new JPanel();
		
		// labely s nadpisem a popisem
		nadpisLB = new WSLabel();
		popisLB = new WSLabel();
		
		// labely widgetu pro filtrovani faktur
		poSplatLB = new WSLabel();
		nadCastkuLB = new WSLabel();
		skupFirLB = new WSLabel();
		firmaLB = new WSLabel();
		typUpominkyLB = new WSLabel();

		// widgety pro filtrovani faktur
		poSplatSP = new WSSpinner();
		nadCastkuCF = new WSCurrencyField();
		skupFirCVF = new WSComboVOField();
		firmaCVF = new WSComboVOField();
		
		// widget pro typy upominek
		typUpominkyKLCB =  upController.getTypUpominkyKLCB();
		
		// tlacitka
		vyberUpominkuBN = upController.getVyberUpominkuBN();
		upravaUpominkuBN = upController.getUpravaUpominkuBN();

		// In Swing, a null preferred size makes each label and button use a size computed from its
		// content instead of a fixed one.
		nadpisLB.setPreferredSize(null);
		popisLB.setPreferredSize(null);
		poSplatLB.setPreferredSize(null);
		nadCastkuLB.setPreferredSize(null);
		skupFirLB.setPreferredSize(null);
		firmaLB.setPreferredSize(null);
		typUpominkyLB.setPreferredSize(null);
		vyberUpominkuBN.setPreferredSize(null);
		upravaUpominkuBN.setPreferredSize(null);

		//vytvorime interni BL objekt sablon
		this.sablonaBL = (SablonaBLImpl)WSBLFactory.createBL(8016, getGui().getProject());
		this.baseService = new WSBaseService(sablonaBL);
		
		// The invoice table loads without paging and has a row checker enabled. accept reads the
		// checked rows from that checker, and nastavFiltryDoklFakB pre-checks every loaded row.
		doklFakTbc = new WSTableBController<DoklFak>(this, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
		doklFakTbc.setVoBL(sablonaBL.getVoBL(UctoFormConstants.FAV_AKT_ID));
		doklFakTbc.enableTableChecker();
	}

	private void createAndDoLayoutComponents() {
		createAndDoLayoutFiltrPN();
		createAndDoLayoutVyberFakPN();
	}
	
	private void createAndDoLayoutFiltrPN() {
		filtrPN.setLayout(new BorderLayout());
		filtrPN.setBorder(PANEL_BORDER);
		
		///////////////////////////////// Uvodni informace
		JPanel uvodPN = new JPanel();
		uvodPN.setLayout(new BoxLayout(uvodPN, BoxLayout.PAGE_AXIS));
		
		WSUISwingUtil.setHeader3ForLabel(nadpisLB, true);
		nadpisLB.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		popisLB.setAlignmentX(JPanel.LEFT_ALIGNMENT);

		// The rigid areas add fixed vertical gaps: 20 px above the heading, 5 px between heading
		// and description, and 15 px before the filters.
		uvodPN.add(Box.createRigidArea(new Dimension(0, 20)));
		uvodPN.add(nadpisLB);
		uvodPN.add(Box.createRigidArea(new Dimension(0, 5)));
		uvodPN.add(popisLB);
		uvodPN.add(Box.createRigidArea(new Dimension(0, 15)));
		
		/////////////////////////////// Filtry
		
		JPanel columnOnlyPN = new JPanel();
		
		// GroupLayout arranges the filters as two columns, labels and editors, separated by
		// BORDER_SIZE. The empty columnOnlyPN takes a third column and shares only the first row.
		JPanel fPN = new JPanel();
		GroupLayout gl = new GroupLayout(fPN);
		fPN.setLayout(gl);
		gl.setHorizontalGroup(
			gl.createSequentialGroup()
			.addGroup(
				gl.createParallelGroup()
				.addComponent(poSplatLB)
				.addComponent(nadCastkuLB)
				.addComponent(firmaLB)
				.addComponent(skupFirLB)
				.addComponent(typUpominkyLB)
			)
			.addGap(BORDER_SIZE)
			.addGroup(
				gl.createParallelGroup()
				.addComponent(poSplatSP)
				.addComponent(nadCastkuCF)
				.addComponent(firmaCVF)
				.addComponent(skupFirCVF)
				.addComponent(typUpominkyKLCB)
			)
			.addComponent(columnOnlyPN)
			
		);
		
		// Each filter row centres its label on its editor, and rows are 2 px apart.
		gl.setVerticalGroup(
			gl.createSequentialGroup()
			.addGroup(
				gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(poSplatLB)
				.addComponent(poSplatSP)
				.addComponent(columnOnlyPN)
			)
			.addGap(2)
			.addGroup(
				gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(nadCastkuLB)
				.addComponent(nadCastkuCF)
			)
			.addGap(2)
			.addGroup(
				gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(firmaLB)
				.addComponent(firmaCVF)
			)
			.addGap(2)
			.addGroup(
				gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(skupFirLB)
				.addComponent(skupFirCVF)
			)
			.addGap(2)
			.addGroup(
				gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(typUpominkyLB)
				.addComponent(typUpominkyKLCB)
			)
		);
		
		JPanel btnPN = new JPanel();
		btnPN.add(vyberUpominkuBN);
		btnPN.add(upravaUpominkuBN);
		
		JPanel nPanel = new JPanel();
		nPanel.setLayout(new BoxLayout(nPanel, BoxLayout.PAGE_AXIS));
		
		// BoxLayout uses alignmentX to place children, so all three blocks get LEFT_ALIGNMENT to
		// line up on the left edge.
		uvodPN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		fPN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		btnPN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		
		nPanel.add(uvodPN);
		nPanel.add(fPN);
		nPanel.add(btnPN);
		
		// The stacked panel sits in NORTH, so any extra dialog height goes below the filters
		// instead of stretching them.
		this.filtrPN.add(nPanel, BorderLayout.NORTH);
	}
	
	private void createAndDoLayoutVyberFakPN() {
		vyberFakPN.setLayout(new BorderLayout());
		vyberFakPN.setBorder(PANEL_BORDER);
		// The table pane is placed in CENTER, so it takes all the space on the second page.
		vyberFakPN.add(doklFakTbc.getTableBPane(), BorderLayout.CENTER);
	}

	/**
	 * V ramci metody se provadi inicializace komponent. Pridani listneru,
	 * naplneni controllu daty apod.
	 */
	private void postInitComponents() {
		// The form ids tell each combo which address-book list it offers: company groups for one,
		// companies for the other.
		skupFirCVF.setFormId(UctoFormConstants.ADR_SKU_ID);
		firmaCVF.setFormId(UctoFormConstants.ADR_FIR_ID);
		
		try {
			// If loading fails, the error is logged and shown, and the pane is disposed while
			// still being built.
			upController.loadData();
		} catch (WSDaoLocalizedException exc) {
			LOG.error("Could not load data.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			dispose();
		}
		
		Dimension roleDim = doklFakTbc.getTableBPane().getPreferredSize();
		// Only the table height is fixed, at 320 px. The width stays whatever the pane computed.
		doklFakTbc.getTableBPane().setPreferredSize(new Dimension((int)roleDim.getWidth(), 320));
		
		// Only these three filters flag a reload through listeners. Company and company-group
		// changes are caught by comparing against the last used values in nastavFiltryDoklFakB.
		poSplatSP.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				reloadData = true;
			}
		});
		
		// keyTyped marks a reload for any typed key, even one that leaves the parsed amount
		// unchanged.
		nadCastkuCF.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				reloadData = true;
			}
		});
		
		typUpominkyKLCB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				reloadData = true;
			}
		});
	}

	/**
	 * Nastavenim definicie textov pre labeli textovych poli atd.
	 */
	private void localizeComponents() {
		localizeLabel(nadpisLB, "upominkyNadpis");
	    localizeLabel(popisLB, "upominkyPopis");
	    localizeLabel(poSplatLB, "upominkyPoSplat");
	    localizeLabel(nadCastkuLB, "upominkyNadCastku");
	    localizeLabel(skupFirLB, "upominkySkupFir");
	    localizeLabel(firmaLB, "upominkyFirma");
	    localizeLabel(typUpominkyLB, "upominkyTyp");
	}

	@Override
	public WSFormWindowAPI showForm() {
		UpominkyWizardForm wizard = new UpominkyWizardForm(getGui(), getOwnerForm(), getTitle());
		// The array order sets the page order. Index 0 is the filter page, which next checks by
		// index.
		wizard.putPanels(new JPanel[] { filtrPN, vyberFakPN });
		wizard.showImage();
		wizard.setDefaultButton();

		WSFormWindowAPI formWindow = wizard.showForm();

		// prevezmeme, zda byl wizard potvrzen
		setAccepted(wizard.isAccepted());

		return formWindow;
	}

	/**
	 * Adapter Pro Wizard
	 * 
	 */
	private class UpominkyWizardForm extends WSWizardForm {
		
		/**
		 * These hold the company and group used in the last successful query. The next call
		 * compares against them to decide whether to reload.
		 */
		private Adresar lastFirma;
		private SkupFir lastSkupFir;

		public UpominkyWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
			super(gui, owner, title);
			setResizable(true);
			setUserLocationAndSizeEnabled(true);
		}

		@Override
		protected void accept() {
			// With no row checked, an error is shown and the dialog stays open, because
			// super.accept is not reached.
			int[] keys = doklFakTbc.getTableChecker().getSelectedUnorderedKeys();
			if (keys.length == 0) {
		    	String errMsg = getMessage("upominkyZadejteFaktury", "Pro pokračování musíte vybrat alespoň jednu fakturu.");
		    	WSHlaseni.showError(errMsg);
		    	return;
			} else {
				
				//seskupime faktury dle meny
				Object[] selObjects = doklFakTbc.getTableChecker().getSelectedOrderedObjects();	
				// LinkedHashMap keeps insertion order, and the domestic currency T is inserted
				// first, so its invoices always come first. Example: checked A(E), B(no currency),
				// C(T), D(E) gives T:[B,C], E:[A,D], so the controller gets [B,C,A,D].
				Map<Mena, List<DoklFak>> mapaDokladuDleMeny = new LinkedHashMap<Mena, List<DoklFak>>();
				Mena tuzMena = ((Nastaveni)doklFakTbc.getVoBL().getProject().getNastaveniAPI()).getMena();
				
				mapaDokladuDleMeny.put(tuzMena, new ArrayList<DoklFak>());
				for(Object selObj : selObjects) {
					// Checked objects that are not DoklFak are skipped.
					if(selObj instanceof DoklFak) {
						DoklFak doklFak = (DoklFak)selObj;
						// An invoice with no currency is grouped with the domestic currency.
						Mena menaDokladu = doklFak.getMena() != null ? doklFak.getMena() : tuzMena;
						List<DoklFak> seznamDokladuDleMeny = mapaDokladuDleMeny.get(menaDokladu);
						if(seznamDokladuDleMeny == null) {
							seznamDokladuDleMeny = new ArrayList<DoklFak>();
							mapaDokladuDleMeny.put(menaDokladu, seznamDokladuDleMeny);
						}
						seznamDokladuDleMeny.add((DoklFak)selObj);
					}
				}
				
				//vsechny doklady pridame do jednoho seznamu a ty dame ke zpracovani controlleru
				List<DoklFak> doklady = new ArrayList<DoklFak>();
				for(List<DoklFak> seznam : mapaDokladuDleMeny.values()) {
					doklady.addAll(seznam);
				}
				
				// The flattened, currency-grouped list goes to the controller together with the
				// table's BL. The dialog closes only after this call returns.
				upController.tiskniUpominkyAZapisDatumy((DoklFakBLImpl)doklFakTbc.getVoBL(), doklady);
				
				//uzavreme dialog
				super.accept();
			}
		}
		
		@Override
		public void dispose() {
			// Closing the wizard window also releases the resources owned by the outer pane: the
			// service, then the template BL, then the controller, before the window itself is
			// disposed.
			baseService.close();
			sablonaBL.close();
			upController.dispose();
			super.dispose();
		}

		@Override
		public void next() {
			// Work is done only when leaving page one. If the controller's nactiUpominku returns
			// false, the wizard stays on the filter page.
			if (getAktPanel() == 0) {
				if (!upController.nactiUpominku())
					return;

				try {
					nastavFiltryDoklFakB();
				} catch (WSDaoLocalizedException exc) {
					LOG.error("next() failed, could not set filters.", exc);
					WSHlaseni.showError(exc.getLocalizedMessage(), exc);
					dispose();
				}
			}

			super.next();
		}
		
		/**
		 * Metoda pro naplneni dat pro DoklFakB. Data jsou naplnena na zaklade
		 * nastaveni prislusnych filtru.
		 * 
		 * @throws WSDaoLocalizedException
		 */
		private void nastavFiltryDoklFakB() throws WSDaoLocalizedException {
			// Any selection that is not an Adresar, including none, is passed on as null. The
			// group combo below works the same way with SkupFir.
			Adresar firma = 
				firmaCVF.getSelectedVo() instanceof Adresar
					? (Adresar) firmaCVF.getSelectedVo()
					: null;
				
			SkupFir skupFir = skupFirCVF.getSelectedVo() instanceof SkupFir
				? (SkupFir)skupFirCVF.getSelectedVo()
				: null;
			
			//pri zmene firmy nebo skupiny firem je treba data znovu nacist
			reloadData |= (!WSValidationUtil.equals(firma, lastFirma) || !WSValidationUtil.equals(skupFir, lastSkupFir));
			
			// If nothing changed, the table and its checks from the previous visit are left as
			// they are.
			if(!reloadData) {
				return;
			}
			
			Integer poSplat = 
				poSplatSP.getValue() instanceof Integer
					? ((Integer) poSplatSP.getValue())
					: null;
					
			Double sumCelkem = 
				nadCastkuCF.getValue() instanceof Double
					? (Double)nadCastkuCF.getValue()
					: null;
					
			// The last values are stored only when a query actually runs, so a skipped call never
			// changes the comparison baseline.
			this.lastFirma = firma;
			this.lastSkupFir = skupFir;
			
			// The query uses the reminder the controller loaded in next, plus the days-after-due
			// value, minimum amount, company and group. A non-Integer spinner value or a
			// non-Double amount is passed as null.
			List<DoklFak> neuhrVydFak = ((DoklFakBLImpl)doklFakTbc.getVoBL()).findNeuhrazeneProUpominky(
				upController.getVybranaUpominka(),
				poSplat, sumCelkem,
				firma, skupFir
			);

			doklFakTbc.getTableModel().setData(neuhrVydFak);
			doklFakTbc.getTableModel().fireTableRowsInserted(0, neuhrVydFak.size() - 1);
			// Every loaded invoice starts checked, so accepting without changes prints reminders
			// for all of them.
			doklFakTbc.getTableChecker().selectAll();
			doklFakTbc.getTableBPane().validate();
			// The flag is cleared only after the table is filled. If the query throws, reloadData
			// stays true and the next visit retries.
			reloadData = false;
		}
	}
	
}
