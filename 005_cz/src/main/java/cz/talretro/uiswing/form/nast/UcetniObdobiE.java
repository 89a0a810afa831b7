/*
 * Editing form for an accounting period (UcetniObdobi): it builds a two-tab Swing panel, binds
 * each input to a "master" property, and saves through a progress dialog. initEPanel must run in
 * order: create the components, bind them, localize the tabs, then listen for a newly bound
 * object. On each new binding it hands the business layer a cloned snapshot of the object. Inserts
 * and updates go through one helper that runs a background task calling createWithProgress or
 * updateWithProgress. After a save, postSave marks the asset table data stale, reports an older
 * unclosed period when the closing state changed, and refreshes the project's current period.
 */
package cz.talretro.uiswing.form.nast;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableResultTask;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.apache.commons.lang3.StringUtils;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Editacni formular na Ucetni obdobi.
 */
public class UcetniObdobiE extends UctoFormE<UcetniObdobi> {

	private static final Logger LOG = LoggerFactory.getLogger(UcetniObdobiE.class);

	/**
	 * Swing components and their containers; all are created and laid out in initComponents, and
	 * the inputs are bound to VO properties in postInitComponents.
	 */
	private JPanel hlavniLevyPN;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private WSLabel kodLB;
	private WSTextField kodTF;
	private WSComboDateField platiDoDF;
	private WSLabel platiDoLB;
	private WSComboDateField platiOdDF;
	private WSLabel platiOdLB;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel poznamkaLB;
	private WSTextArea poznamkaTA;
	private WSIntegerField rokProRaduIF;
	private WSLabel rokProRaduLB;
	private WSTabbedPane specTabPane;
	private JPanel textyPN;
	private JPanel zaklInfoPN;

	/**
	 * Creates new form UcetniObdobiE
	 */
	public UcetniObdobiE() {
		// Only the form identifier constant reaches the superclass; no form info, GUI panel or
		// table controller is supplied by this constructor.
		super(UctoFormConstants.CIS_MENY_ID);
	}

	/**
	 * Creates new form UcetniObdobiE
	 */
	public UcetniObdobiE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		// Form info, GUI panel and table controller are all handed unchanged to the superclass,
		// which the inherited getters such as getGui and getVoBL rely on later.
		super(formInfo, gui, tableBController);
	}

	@Override
	protected void initEPanel() {
		// Runs before initComponents, so it takes effect before any of the form's components
		// exist.
		enableAccessibilityManager();
		// vygenerovany kod Netbeans
		initComponents();
		// dalsi a inicializaci
		postInitComponents();
		// Must follow initComponents, because it relabels the panels that initComponents has just
		// put into specTabPane.
		customizeTabs();
		// Each time the bound VO changes, the listener stores a clone of it in the business layer
		// as the old period, so later edits made through the form to the bound object do not alter
		// that snapshot.
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
	}

	/**
	 * Links each input and its label to a property path below "master"; for example kodTF and
	 * kodLB edit "kod", and poznamkaTA edits "poznam".
	 */
	private void postInitComponents() {
		postInitComponent(kodTF, kodLB, "master", "kod");
		postInitComponent(platiOdDF, platiOdLB, "master", "platiOdData");
		postInitComponent(platiDoDF, platiDoLB, "master", "platiDoData");
		postInitComponent(rokProRaduIF, rokProRaduLB, "master", "rokProRadu");
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamkaTA, poznamkaLB, "master", "poznam");
	}

	/**
	 * Sets the visible titles of the two tabs from the message keys "zaklInformacePN" and
	 * "textyPN".
	 */
	private void customizeTabs() {
		localizeTab(specTabPane, zaklInfoPN, "zaklInformacePN");
		localizeTab(specTabPane, textyPN, "textyPN");
	}

	/**
	 * Runs after a save and makes three independent follow-ups; a failure in the closing check is
	 * logged and shown but does not stop the project update below. bFinalSave is not read here.
	 */
	@Override
	protected void postSave(UcetniObdobi ucetniObdobi, boolean bFinalSave) {
		// je nutne promazat zalozku majetek
		WSValueObjectBL majetekVoBL = getVoBL().getVoBL(UctoFormConstants.MAJ_MAJETEK_ID);
		// The asset VO business layer is obtained only to get its VO class; the finally block
		// closes it even if marking the table model out of date throws.
		try {
			WSFormFactory.getTableModelsContainer().setOutOfDate(majetekVoBL.getVoClass(), true);
		} finally {
			majetekVoBL.close();
		}
		// Queries for older unclosed periods only when the saved period reports a change in its
		// closing state.
		if (ucetniObdobi.isZmenaZaver()) {
			// vysledek zda je potrebne zobrazit chybu
			UcetniObdobi neuzavrene;
			try {
				neuzavrene = ((UcetniObdobiBLImpl) getVoBL()).findStareNeuzavrene();
				// A null result means no older period is still open; otherwise the quick pane gets
				// that period's code to display.
				if (neuzavrene != null) {
					getGui().getQuickPane().setChybaUzaverka(neuzavrene.getKod());
				}
			} catch (WSBusinessException exc) {
				LOG.error("Could not load old and unclosed accounting periods.", exc);
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			}
		}
		// pokud se jedna o aktualni obdobi, zmena se projevi i v projektu
		final UctoProject uctoProject = (UctoProject) getProject();
		// The saved period replaces the project's period only when both have the same id, so
		// saving any other period leaves the project untouched.
		if (ucetniObdobi.getId() == uctoProject.getUcetniObdobi().getId()) {
			try {
				uctoProject.setUcetniObdobi(ucetniObdobi);
			} catch (WSBusinessException exc) {
				LOG.error("Could not set accounting period.", exc);
				WSHlaseni.showError(getMessage("ucetniObdobiNenalezenoNelzeZmenit",
						"Nepodařilo se změnit účetní období. Nastavení firmy \n pro účetní období nebylo nalezeno."), exc);
			}
		}
	}
	
	@Override
	protected boolean insertVo(UcetniObdobi transientVo) throws WSStaleStateException, WSDaoException,
			WSBusinessException {
		// Insert and update share one path and differ only in the flag that picks
		// createWithProgress or updateWithProgress inside the task.
		return saveVoWithProgress(transientVo, true);
	}

	@Override
	protected boolean updateVo(UcetniObdobi persistentVo) throws WSStaleStateException, WSDaoException,
			WSBusinessException {
		return saveVoWithProgress(persistentVo, false);
	}
	
	/**
	 * Runs SaveUoTask inside a WSProgressProcess owned by the main frame and then reads the task's
	 * result. A null result (no value was set) is turned into false, so the method returns true
	 * only after the task's doInBackground finished normally.
	 */
	private boolean saveVoWithProgress(UcetniObdobi uo, boolean insert) throws WSStaleStateException, WSDaoException,
			WSBusinessException {
		// provedeme s pomoci progressDialogu
		WSProgressProcess process = new WSProgressProcess(getGui().getFrame());
		// pridame dopredny task pro proces
		SaveUoTask task = new SaveUoTask(uo, insert);
		process.setTask(task);
		process.setPrototypeDisplayValue(StringUtils.repeat("x", 80));
		// spustime a cekame na vysledek
		try {
			// A WSBusinessException is rethrown unchanged; any other WSApplicationException is
			// wrapped in the unchecked WSBusinessRTException, so callers only ever see business
			// exceptions as checked errors.
			process.processAndCatchForeignExceptions();
		} catch (WSApplicationException ex) {
			// jine vyjimky nez business nelze v tomto kontextu zpracovat
			if (ex instanceof WSBusinessException) {
				throw (WSBusinessException) ex;
			} else {
				throw new WSBusinessRTException("V insertVo je pripustna pouze WSBusinessException", ex);
			}
		}
		// ziskame vysledek z tasku
		return task.getResult() != null ? task.getResult() : false;
	}
	
	/**
	 * Background task that holds the VO to save and the insert flag; its Boolean result feeds
	 * saveVoWithProgress.
	 */
	private class SaveUoTask extends WSRunnableResultTask<Boolean> {

		private UcetniObdobi uo;
		private boolean insert;
		
		public SaveUoTask(UcetniObdobi uo, boolean insert) {
			this.uo = uo;
			this.insert = insert;
			// The progress message comes from configuration under "ucetniObdobiSaveInfo", with the
			// Czech text as fallback.
			this.setMessage(WSConfig.getMessageTitle("ucetniObdobiSaveInfo",
					"Probíhá ukládání účetního období..."));
		}
		
		/**
		 * Passes itself to the business layer as the progress target. It returns true whenever the
		 * create or update call returns; a WSBusinessException propagates instead and no result is
		 * produced.
		 */
		@Override
		public Boolean doInBackground() throws WSBusinessException {
			UcetniObdobiBLImpl bl = (UcetniObdobiBLImpl) UcetniObdobiE.this.getVoBL();
			if (insert) {
				bl.createWithProgress(uo, this);
			} else {
				bl.updateWithProgress(uo, this);
			}
			return true;
		}
		
	}

	/**
	 * Registered in initEPanel for "bindedVoProperty"; it ignores the event's values and clones
	 * whatever getVo returns at that moment.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			((UcetniObdobiBLImpl) UcetniObdobiE.this.getVoBL()).setStareUcetniObdobi((UcetniObdobi) UcetniObdobiE.this.getVo().clone());
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Every component is created before any layout is built, because the layouts below refer
		// to them.
		hlavniLevyPN = new JPanel();
		specTabPane = new WSTabbedPane();
		zaklInfoPN = new JPanel();
		jPanel1 = new JPanel();
		platiDoLB = new WSLabel();
		kodTF = new WSTextField();
		platiOdLB = new WSLabel();
		platiOdDF = new WSComboDateField();
		platiDoDF = new WSComboDateField();
		kodLB = new WSLabel();
		jPanel2 = new JPanel();
		rokProRaduLB = new WSLabel();
		rokProRaduIF = new WSIntegerField();
		textyPN = new JPanel();
		popisLB = new WSLabel();
		poznamkaLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamkaTA = new WSTextArea();

		// The form itself uses absolute positioning, so hlavniLevyPN only shows up because it is
		// given explicit bounds at the end.
		setLayout(null);

		hlavniLevyPN.setName("ePanel");

		platiDoLB.setText("Platí do:");

		platiOdLB.setText("Platí od:");

		kodLB.setText("Kód:");

		// jPanel1 places the code field and the two validity dates in rows, each label in the left
		// column and its input on the right.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
			.add(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
					.add(jPanel1Layout.createSequentialGroup()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
							.add(kodLB, 0, 0, Short.MAX_VALUE)
							.add(platiOdLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
							.add(platiOdDF, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
							.add(kodTF, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)))
					.add(jPanel1Layout.createSequentialGroup()
						.add(platiDoLB, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(platiDoDF, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)))
				.addContainerGap())
		);

		// Links the two date labels so they share one width and their date fields line up.
		jPanel1Layout.linkSize(new Component[] {platiDoLB, platiOdLB}, GroupLayout.HORIZONTAL);

		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
			.add(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
					.add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
					.add(platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(platiOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
					.add(platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(platiDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		rokProRaduLB.setText("Kód roku pro řadu:");

		// The year-for-series field starts as "0" until a bound VO fills it.
		rokProRaduIF.setText("0");

		// jPanel2 holds only the year-for-series label and its 64-pixel-wide integer field.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.add(rokProRaduLB, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(rokProRaduIF, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				.add(6, 6, 6))
		);

		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
			.add(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
					.add(rokProRaduIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(rokProRaduLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(69, Short.MAX_VALUE))
		);

		// The basic-info tab shows jPanel1 and jPanel2 side by side, each at its preferred width.
		GroupLayout zaklInfoPNLayout = new GroupLayout(zaklInfoPN);
		zaklInfoPN.setLayout(zaklInfoPNLayout);
		zaklInfoPNLayout.setHorizontalGroup(zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(zaklInfoPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(12, Short.MAX_VALUE))
		);
		zaklInfoPNLayout.setVerticalGroup(zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(zaklInfoPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(jPanel1, GroupLayout.PREFERRED_SIZE, 100, Short.MAX_VALUE)
					.add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		// The Czech titles set here are replaced later by customizeTabs through localizeTab.
		specTabPane.addTab("Zákl. informace", zaklInfoPN);

		popisLB.setText("Popis:");

		poznamkaLB.setText("Poznámka:");

		// Both text areas never show a horizontal scrollbar.
		popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		poznamkaTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		GroupLayout textyPNLayout = new GroupLayout(textyPN);
		textyPN.setLayout(textyPNLayout);
		textyPNLayout.setHorizontalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(textyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
					.add(GroupLayout.TRAILING, poznamkaLB, 0, 0, Short.MAX_VALUE)
					.add(GroupLayout.TRAILING, popisLB, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
					.add(poznamkaTA, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
					.add(popisTA, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(textyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(textyPNLayout.createSequentialGroup()
						.add(popisTA, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(poznamkaTA, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
					.add(textyPNLayout.createSequentialGroup()
						.add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(27, 27, 27)
						.add(poznamkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Links the two text areas vertically, so they end up with the same height even though the
		// vertical group gives them 44 and 27 pixels.
		textyPNLayout.linkSize(new Component[] {popisTA, poznamkaTA}, GroupLayout.VERTICAL);

		specTabPane.addTab("Texty", textyPN);

		GroupLayout hlavniLevyPNLayout = new GroupLayout(hlavniLevyPN);
		hlavniLevyPN.setLayout(hlavniLevyPNLayout);
		// The tab pane has a fixed preferred size of 475 by 148 pixels inside the left main panel.
		hlavniLevyPNLayout.setHorizontalGroup(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(hlavniLevyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(specTabPane, GroupLayout.PREFERRED_SIZE, 475, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(14, Short.MAX_VALUE))
		);
		hlavniLevyPNLayout.setVerticalGroup(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(hlavniLevyPNLayout.createSequentialGroup()
				.add(specTabPane, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		add(hlavniLevyPN);
		// Bounds of 495 by 150 leave 20 pixels across and 2 pixels down around the 475 by 148 tab
		// pane for its container gaps.
		hlavniLevyPN.setBounds(0, 0, 495, 150);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Method pro testovaci ucely - rychle otevre formular.
	 *
	 * @param args
	 */
	public static void main(String args[]) {
		// Opens this form class through createAndShowFormPreview for a quick test.
		createAndShowFormPreview(UcetniObdobiE.class);
	}
}
