/*
 * Edit form for a single tax depreciation record (DanOdpis), optionally embedded in an owning
 * MajetekEB form. initEPanel builds the Swing layout and binds each field to a "master" property.
 * It also registers a listener that, on every VO bind, recomputes editability and stores a clone
 * of the bound VO. preSave compares that clone with the edited VO through the business layer and
 * can refuse the save. postSave then either closes the form and schedules a refresh of the browser
 * form, or rebinds the owner's sub-tables. The bind listener must fire before preSave, because
 * preSave relies on the clone it stores.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.maj.impl.DanOdpisBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.util.MajetekFormUtil;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.maj.DanOdpis;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * Editacni formular pro VO <b>DanOdpis</b><br/>
 * <br/> 
 * <i>Vlastnik:</i> Majetek<br/>
 * </pre><br/>
 */
public class DanOdpisE<T extends DanOdpis> extends UctoFormE<T> {
	/** logovaci trida */
	private static final Logger LOG = LoggerFactory.getLogger(DanOdpisE.class);

	/* vlastni promenne a komponenty */
	private MajetekEB majetekEB;
	/** uchovava info, zdali lze VO upravovat */
	private boolean voEditable;
	/** kopie puvodniho VO - pro porovnání */
	private DanOdpis danOdpisDB;
	
	/** GUI apod. */
	private JPanel bodyPN;
	private WSComboDateField datVystavCDF;
	private WSLabel datVystavLB;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private WSCheckBox jeUcetniCH;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSIntegerField stariMajIF;
	private WSLabel stariMajLB;
	private WSComboVOBox stredCVB;
	private WSLabel stredLB;
	private WSCurrencyField sumZklCF;
	private WSLabel sumZklLB;
	private WSCheckBox uzZmenaCH;
	private WSComboVOField zakazkaCVF;
	private WSLabel zakazkaLB;
	private WSComboVOField zklDalUcetCVF;
	private WSLabel zklDalUcetLB;
	private WSComboVOField zklMdUcetCVF;
	private WSLabel zklMdUcetLB;
	private WSCurrencyField zustpPoOdpCF;
	private WSLabel zustpPoOdpLB;
	
	/** CONSTRUCTORS */
	public DanOdpisE() {
		super(UctoFormConstants.MAJ_DANODPISY_ID);
	}
	public DanOdpisE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}
	
	// ----------------- ABSTRACT METHODS PART ------------------- 
	@Override
	@SuppressWarnings("unchecked")
	protected void initEPanel() {
		// Stays null when the owner is not a MajetekEB; postSave checks for null before rebinding
		// sub-tables through it.
		majetekEB = (getOwnerForm() instanceof MajetekEB) ? (MajetekEB)getOwnerForm() : null;
		/* inicializace komponent a prislusenstvi */				
		enableAccessibilityManager();
		// Components must exist before postInitComponents runs, because it passes these fields; in
		// the reverse order every field would still be null.
		initComponents();
		postInitComponents();
		/* listenery */
        addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener(){
            // Runs on each change of "bindedVoProperty", so editability and the snapshot always
            // belong to the VO that is currently bound, not the first one shown.
            public void propertyChange(PropertyChangeEvent evt) {
            	// Sets voEditable, which isVoEditable later returns, so this must run before the
            	// form asks about editability.
            	initStartingAccessibility();
                // Snapshot taken at bind time; later edits change only getVo(), so preSave can
                // tell which recalculable fields the user changed. If no bind event has fired,
                // danOdpisDB is still null when preSave uses it.
                danOdpisDB = (DanOdpis)((DanOdpis) getVo()).clone();
            }
        });
	}
	
	// ----------------- INITIALIZE AND VALIDATE PART ------------------- 
	/**
	 * Editovatelnost je urcena pri nabindovani VO podle pocatku ucetniho obdobi.
	 * @param danOdpis
	 * @return
	 */
	@Override
	protected boolean isVoEditable(DanOdpis danOdpis) {
		// The parameter is ignored; the answer is the flag that initStartingAccessibility cached
		// for the bound VO.
		return voEditable; 
	}
	
	/*
	 * post init parts
	 */	
	private void postInitComponents() {
		// Each component is paired with its label and bound to a property of the "master" VO;
		// checkboxes pass a null label.
		postInitComponent(datVystavCDF, datVystavLB, "master", "datVyst");
		postInitComponent(jeUcetniCH, null, "master", "ucetni");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(stredCVB, stredLB, "master", "stredisko");
		postInitComponent(sumZklCF, sumZklLB, "master", "sumZkl");
		postInitComponent(uzZmenaCH, null, "master", "zmena");
		postInitComponent(zakazkaCVF, zakazkaLB, "master", "zakazka");
		
		// Binding happens before hiding, so stredisko and zakazka stay bound even when the project
		// does not show them.
		if (!getUctoProject().isStrediskoSupported()) {
			stredCVB.setVisible(false);
			stredLB.setVisible(false);
		}
		if (!getUctoProject().isZakazkaSupported()) {
			zakazkaCVF.setVisible(false);
			zakazkaLB.setVisible(false);
		}
		
		postInitComponent(zklDalUcetCVF, zklDalUcetLB, "master", "zklDalUcet");
		postInitComponent(zklMdUcetCVF, zklMdUcetLB, "master", "zklMdUcet");
		postInitComponent(stariMajIF, stariMajLB, "master", "stariMaj");
		postInitComponent(zustpPoOdpCF, zustpPoOdpLB, "master", "zustPoOdp");
	}

	/*
	 * changed field parts 
	 */
	/** pred ulozenim zkontroluje, zdali user nezmenil prepocitatelne polozky
	 * a pokud ano, overi, zda lze danove odpisy regenerovat */
	@Override
	protected boolean preSave(T vo) {
		// Cast assumes the form's business layer is DanOdpisBLImpl; any other implementation
		// throws ClassCastException here.
		DanOdpisBLImpl danOdpisBL = (DanOdpisBLImpl)getVoBL();
		// Compares the bind-time snapshot with the edited VO. If nothing recalculable changed, the
		// save is allowed. Otherwise it is allowed only when MajetekFormUtil.getCanRegenerate does
		// not return 1. For example, prepocitat true with a return value of 1 makes vysledek
		// false, so the save stops and zmena is not set.
		boolean prepocitat = danOdpisBL.isNeedPrepocitat(danOdpisDB, (DanOdpis)getVo());
		// pri zmene prepocitatelnych polozek je nutne overit moznost regenerace
		boolean vysledek =
			(!prepocitat) ||
			(prepocitat && 
				(MajetekFormUtil.getCanRegenerate(vo.getMajetek().getDanoveOdpisy(), vo.getDatVyst(), true) != 1)
			);
		// muzu ulozit do DB, tedy oznacim zmeny rucne provedene uzivatelem
		if (vysledek && (isVoValueChanged())) {
			((DanOdpis)getVo()).setZmena(true);
		}
		// Returning false stops the save; zmena was set on getVo() only when the save may go on
		// and some value differs.
		return vysledek;
	}
	
	/** po ulozeni VO: pokud neni odpis oznacen jako zmeneny, upozorni uzivatele, zavre formular
	 * a necha pozdeji obnovit majetek; jinak prebinduje podrizene tabulky majetku */
	@Override
	protected void postSave(T vo, boolean bFinalSave) { 
		// When zmena is false the record is treated as missing: the user sees the text for label
		// key "danOdpisNeexistuje", the form closes, and the asset is refreshed.
		if (!vo.isZmena()) { // dany odpis neexistuje
			String danOdpisneexistuje = getLabelText("danOdpisNeexistuje");
			WSHlaseni.showInfo(danOdpisneexistuje);
			
			// Dispose comes first, so the deferred refresh of the browser form runs on a form that
			// no longer shows this record.
			dispose();
			// Checks the browser form, not the owner form held in majetekEB, so the refresh
			// reaches whichever MajetekEB opened this editor.
			if ((Object) getBrowserForm() instanceof MajetekEB) {
				((MajetekEB) (Object) getBrowserForm()).invokeLaterRefreshVo(); // ...provede refreshVo pozdeji (tzn. az po dispose())
			}
		} else if (majetekEB != null) {
			// Rebinding the owner's sub-tables makes the asset form show the record just saved.
			majetekEB.rebindSubTables0();
		}
		
	} 

	/** inicializace propertyChange listeneru */
	@Override
	@SuppressWarnings("unchecked")
	protected void initPropertyValueChangeListeners() {
	}
	
	/** metoda inicializace zpristupneni komponent na formulari */
	private void initStartingAccessibility() { // nastavi prislusne zpristupneni pro dany scoped master form
		// Turns highlighting off for every bound master property except "poznam"; the list must
		// follow any property added in postInitComponents.
		setHighlightForMasterProperty(false,
				new String[]{"ucetni", "datVyst", "stredisko", "sumZkl", "zmena", "zakazka",
				"zklDalUcet", "zklMdUcet", "stariMaj", "zustPoOdp"}
			);
		
		// Editable only when the accounting period does not start after the record's date. A
		// record dated the same day the period begins gives after()=false, so it is editable. A
		// record dated one day earlier gives after()=true, so it is read-only.
		voEditable = !getProject().getUcetniObdobiPlatiOd().after(((DanOdpis) getVo()).getDatVyst());
	}

	/*
	 * tvorba a inicializace komponent na nem, layout...
	 */	
	private void initComponents() {

		// All components are created before any layout code, because later panel sections refer to
		// siblings across panels.
		bodyPN = new JPanel();
		jPanel3 = new JPanel();
		jPanel5 = new JPanel();
		jPanel2 = new JPanel();
		jeUcetniCH = new WSCheckBox();
		datVystavLB = new WSLabel();
		datVystavCDF = new WSComboDateField();
		stariMajLB = new WSLabel();
		stariMajIF = new WSIntegerField();
		sumZklLB = new WSLabel();
		sumZklCF = new WSCurrencyField();
		zustpPoOdpLB = new WSLabel();
		zustpPoOdpCF = new WSCurrencyField();
		jPanel1 = new JPanel();
		uzZmenaCH = new WSCheckBox();
		zklMdUcetLB = new WSLabel();
		zklMdUcetCVF = new WSComboVOField();
		zklDalUcetLB = new WSLabel();
		zklDalUcetCVF = new WSComboVOField();
		stredLB = new WSLabel();
		zakazkaLB = new WSLabel();
		stredCVB = new WSComboVOBox();
		zakazkaCVF = new WSComboVOField();
		jPanel4 = new JPanel();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();

		setName(""); // NOI18N
		// A vertical box holding only bodyPN, which is added at the end of this method.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		bodyPN.setName("ePanel"); // NOI18N
		bodyPN.setLayout(new GridBagLayout());

		jPanel3.setLayout(new GridBagLayout());

		// jPanel5 is an empty filler that can stretch without limit; placed in column 2 of
		// jPanel3, it takes the spare width.
		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout.setHorizontalGroup(
				jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
				.add(0, 0, Short.MAX_VALUE) 
		);
		jPanel5Layout.setVerticalGroup(
				jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
				.add(0, 0, Short.MAX_VALUE)
		);
		// Only jPanel5 in jPanel3 gets weightx, so jPanel2 (column 0) and jPanel1 (column 1) keep
		// their preferred width on the left while the filler takes the rest.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		jPanel3.add(jPanel5, gridBagConstraints);

		// A zero minimum size lets GridBagLayout shrink this panel when the window is narrower
		// than its preferred size, instead of clipping it.
		jPanel2.setMinimumSize(new Dimension(0, 0));
		jPanel2.setLayout(new GridBagLayout());

		jeUcetniCH.setText("Je ucetni"); // NOI18N
		// Disabled so the accounting flag is shown but cannot be toggled here.
		jeUcetniCH.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		jPanel2.add(jeUcetniCH, gridBagConstraints);

		datVystavLB.setText("Datum odpisu: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel2.add(datVystavLB, gridBagConstraints);

		datVystavCDF.setPreferredSize(new Dimension(160, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		jPanel2.add(datVystavCDF, gridBagConstraints);

		stariMajLB.setText("Stari majetku: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel2.add(stariMajLB, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;		gridBagConstraints.gridy = 2;
		jPanel2.add(stariMajIF, gridBagConstraints);

		sumZklLB.setText("Castka odpisu: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel2.add(sumZklLB, gridBagConstraints);

		sumZklCF.setText("wSCurrencyField1"); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		jPanel2.add(sumZklCF, gridBagConstraints);

		zustpPoOdpLB.setText("Zustatek: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel2.add(zustpPoOdpLB, gridBagConstraints);

		zustpPoOdpCF.setText("wSCurrencyField1"); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;		gridBagConstraints.gridy = 4;
		jPanel2.add(zustpPoOdpCF, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 0;
		jPanel3.add(jPanel2, gridBagConstraints);

		jPanel1.setMinimumSize(new Dimension(0, 0));
		jPanel1.setLayout(new GridBagLayout());

		// Placed in row 0 of jPanel1 across both columns, with no label, above the account fields.
		uzZmenaCH.setText("Uzivatelsky zmeneno"); 
		uzZmenaCH.setHorizontalAlignment(SwingConstants.TRAILING);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 0;
		// Spans the label and field columns so the checkbox lines up across the whole panel width.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		jPanel1.add(uzZmenaCH, gridBagConstraints);

		zklMdUcetLB.setText("Ucet MD odpisu: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel1.add(zklMdUcetLB, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		jPanel1.add(zklMdUcetCVF, gridBagConstraints);

		zklDalUcetLB.setText("Ucet DAL odpisu: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel1.add(zklDalUcetLB, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		jPanel1.add(zklDalUcetCVF, gridBagConstraints);

		stredLB.setText("Stredisko: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel1.add(stredLB, gridBagConstraints);

		zakazkaLB.setText("Zakazka: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel1.add(zakazkaLB, gridBagConstraints);

		stredCVB.setPreferredSize(new Dimension(160, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		jPanel1.add(stredCVB, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		jPanel1.add(zakazkaCVF, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;		gridBagConstraints.gridy = 0;
		jPanel3.add(jPanel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		// jPanel3 takes only horizontal weight, so extra height goes to jPanel4 below it.
		bodyPN.add(jPanel3, gridBagConstraints);

		jPanel4.setLayout(new GridBagLayout());

		poznamLB.setText("Poznamka: "); 
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		jPanel4.add(poznamLB, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(10, 0, 10, 10);
		// The note area is the only component here with weighty, so it grows in both directions
		// and takes the leftover space of jPanel4.
		jPanel4.add(poznamTA, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		// Row 1 of bodyPN with both weights set, so the note section, not the field section,
		// absorbs vertical resizing.
		bodyPN.add(jPanel4, gridBagConstraints);
		add(bodyPN);
	}

	// ----------------- MISC PART --------------------
	public static void main(String[] args) {
		// Opens the form alone through createAndShowFormPreview, without an owning form; majetekEB
		// is then null.
		createAndShowFormPreview(DanOdpisE.class);
	}

}
