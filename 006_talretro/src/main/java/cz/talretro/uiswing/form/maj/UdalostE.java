/*
 * A Swing form for editing one Udalost record, which may be opened from a MajetekEB owner form.
 * initEPanel builds the components, binds each one to a "master" property and hides the stredisko
 * and zakazka fields when the project does not support them. When the bound record changes, a
 * listener stores its datVyst and reloads the list of event types. Edits to watched attributes set
 * needReGenerate and switch the amounts panel between its input card and its info card. preSave
 * refuses to save into a locked period; postSave may ask the owner to regenerate, then refreshes
 * the owner's record and its disposal-type events.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.maj.impl.UdalostBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Udalost;

import java.awt.CardLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The type parameter narrows the record type that preSave and postSave receive; getVo() results
 * are still cast to Udalost.
 */
public class UdalostE<T extends Udalost> extends UctoFormE<T> {

	/**
	 * Holds the owner form only when it is a MajetekEB, otherwise null, so every owner call in
	 * postSave is guarded by a null check.
	 */
	private MajetekEB majetekEB;
	/**
	 * Set by any watched attribute change and cleared only after doGenerate has run. If the user
	 * declines generation, the flag stays true and the next save asks again.
	 */
	private boolean needReGenerate = false;

	/**
	 * Creates new form UdalostE
	 */
	public UdalostE() {
		// Creates the form from the form ID alone, with no GUI panel or table controller.
		super(UctoFormConstants.MAJ_UDALOSTI_ID);
	}

	/**
	 * Passes the form info, GUI panel and table controller straight to the superclass.
	 */
	public UdalostE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	protected void initEPanel() {
		// Resolved first so that the owner is known before any component or listener exists.
		this.majetekEB = getOwnerForm() instanceof MajetekEB ? (MajetekEB) getOwnerForm() : null;
		enableAccessibilityManager();
		// Components must exist before postInitComponents binds them and before customizeTabs
		// reads the tabs, so these calls must stay in this order.
		initComponents();
		postInitComponents();
		customizeTabs();
		// Registered last. It fires when a new record is bound, capturing the record's date as
		// loaded for isVoEditable.
		this.addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
	}

	private void postInitComponents() {
		// Each call links a component and its label to a property of the "master" record.
		postInitComponent(datVystCDF, datVystLB, "master", "datVyst");
		postInitComponent(dphDalUcetCVF, dphDalUcetLB, "master", "dphDalUcet");
		postInitComponent(dphMdUcetCVF, dphMdUcetLB, "master", "dphMdUcet");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(stredCVB, stredLB, "master", "stredisko");
		postInitComponent(sumDphCF, sumDphLB, "master", "sumDph");
		postInitComponent(sumDphDanoveCF, sumDphDanoveLB, "master", "sumDphDanove");
		// Checkboxes pass a null label because their own text serves as the caption.
		postInitComponent(zmenaCH, null, "master", "zmena");
		postInitComponent(sumZklCF, sumZklLB, "master", "sumZkl");
		postInitComponent(typUdalostiK, typUdalostiLB, "master", "typUdalostiK");
		postInitComponent(ucetniCH, null, "master", "ucetni");
		postInitComponent(zakazkaCVF, zakazkaLB, "master", "zakazka");
		//Skryti poli neplatnych pro dany aplikacni profil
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
		postInitComponent(zmenaDobyOdpisIF, zmenaDobyOdpisLB, "master", "zmenaDobyOdpis");
		// Lets the event-type combo show up to 15 rows before it scrolls.
		typUdalostiK.setMaximumRowCount(15);
		// Uses a localized message with a Czech fallback and wraps it as HTML, replacing the
		// designer text set in initComponents.
		String castkyInfoMsg = getMessage("hodnotyBudouVypoctenyPoUlozeni", "Hodnoty polí budou vypočteny až po uložení.");
		castkyInfoLB.setText(WSFormatUtil.formatToHtmlText(castkyInfoMsg));
	}

	private void customizeTabs() {
		// Applies customization to both tabs by the name each one is known under.
		customizeTab(specTabPane, udalostPN, "udalostPN");
		customizeTab(specTabPane, textyPN, "textyPN");
	}

	@Override
	protected void initPropertyValueChangeListeners() {
		// Only these attributes mark the form for regeneration. Account, stredisko, zakazka and
		// note edits never set needReGenerate.
		addListenerToAttr("typUdalostiK");
		addListenerToAttr("datVyst");
		addListenerToAttr("zmenaDobyOdpis");
		addListenerToAttr("sumZkl");
		addListenerToAttr("sumDph");
		addListenerToAttr("sumDphDanove");
		addListenerToAttr("zmena");
		addListenerToAttr("ucetni");
	}

	private void addListenerToAttr(final String propertyName) {
		addMasterPropertyValueChangeListener(propertyName, evt -> {
			// Only these four attributes can change which amounts card fits. Example: editing
			// sumDph sets the flag but leaves the card untouched, while toggling zmena
			// re-evaluates it.
			List<String> castkyAttrs = Arrays.asList("datVyst", "typUdalostiK", "sumZkl", "zmena");
			if (castkyAttrs.contains(propertyName)) {
				refreshCardLayoutCastky();
			}
			// Set for every watched attribute, including those that did not change the card.
			UdalostE.this.needReGenerate = true;
		});
	}

	private void refreshTypUdalostiPodleDruhuMaj() {
		// Asks the business layer for the code-list name that fits the current record's majetek,
		// then reloads the combo so it offers only the matching event types.
		Udalost udalost = (Udalost) getVo();
		UdalostBLImpl udaBL = (UdalostBLImpl) getVoBL();
		typUdalostiK.setLokCiselnikName(udaBL.getTypUdalostiLokCiselnikName(udalost.getMajetek()));
		typUdalostiK.reloadData();
	}

	private void refreshCardLayoutCastky() {
		String cardName;
		UdalostBLImpl udaBL = (UdalostBLImpl) getVoBL();
		// The info card is shown only for a disposal-type event whose zmena flag is off. Example:
		// a disposal with zmena unchecked shows "values will be computed after saving"; ticking
		// zmena brings back the amount inputs.
		if (udaBL.isUdalostVyrazeni((Udalost) getVo()) && !((Udalost) getVo()).isZmena()) {
			cardName = "info";
		} else {
			cardName = "castky";
		}
		// castkyPN gets its CardLayout in initComponents with the cards "castky" and "info"; the
		// names chosen here must match those.
		CardLayout cl = (CardLayout) castkyPN.getLayout();
		cl.show(castkyPN, cardName);
	}

	@Override
	protected boolean isVoEditable(Udalost uda) {
		// Editable only when the accounting period start is not after datUcto. Example: with a
		// period starting on 1 January, a record dated 31 December of the previous year is
		// read-only.
		boolean bEnabled = !getProject().getUcetniObdobiPlatiOd().after(uda.getDatUcto());
		UdalostBLImpl udaBL = (UdalostBLImpl) getVoBL();
		// Checks the lock with bindedDatVyst, the date captured at binding, so editing the date
		// field does not change editability. This variant is used so no DAO exception reaches the
		// caller.
		bEnabled &= !udaBL.isZamknutMajetekAObdobiNoExc(uda, bindedDatVyst);
		return bEnabled;
	}

	@Override
	protected boolean preSave(T uda) {
		try {
			// Checks the lock against the record as it will be saved. A locked period or a lookup
			// failure both show an error and cancel the save before the superclass runs.
			if (((UdalostBLImpl) getVoBL()).isZamknutMajetekAObdobi(uda)) {
				String msg = getMessage("zamekUdalostNelzeVlozitDoZamcenehoObdobi", "Do zamčeného období nelze vkládat události.");
				WSHlaseni.showError(msg);
				return false;
			}
		} catch (WSDaoException ex) {
			String errMsg = getMessage("zamekHledaniObdobiChyba", "Chyba během hledání zamčeného období.");
			WSHlaseni.showError(errMsg, ex);
			return false;
		}
		// Reached only when no lock was found, so the superclass checks run only for unlocked
		// periods.
		return super.preSave(uda);
	}

	@Override
	protected void postSave(T udalost, boolean bFinalSave) {
		// Runs the superclass postSave first; all owner updates below follow it.
		super.postSave(udalost, bFinalSave);
		//update majetku
		if (this.needReGenerate && majetekEB != null && majetekEB.askForGeneration()) {
			// Passes the event's datVyst and the event itself to the owner's generator; the flag
			// is reset only after this call.
			majetekEB.doGenerate(udalost.getDatVyst(), false, true, false, false, udalost);
			this.needReGenerate = false;
		}
		if (majetekEB != null) {
			// Reloads the owner's record and marks its sub-tables for refresh, even when no
			// generation happened.
			majetekEB.refreshVo();
			majetekEB.needSubTablesRefresh();
			UdalostBLImpl udalostBL = (UdalostBLImpl) getVoBL();
			try {
				// Walks the owner's freshly reloaded events and refreshes only disposal-type ones.
				// The first DAO failure ends the loop and is handed to interrupt.
				for (Udalost majUdalost : majetekEB.getVo().getUdalosti()) {
					if (udalostBL.isUdalostVyrazeni(majUdalost)) {
						udalostBL.refresh(majUdalost);
					}
				}
			} catch (WSDaoException ex) {
				interrupt(ex);
			}
			// Clears the owner's own regenerate flag after the refresh, also when the user
			// declined generation.
			majetekEB.setNeedRegenerate(false);
		}
	}

	/**
	 * Runs the setup that depends on a bound record, currently just the event-type reload.
	 */
	private void initStartingAccessibility() {
		refreshTypUdalostiPodleDruhuMaj();
	}

	private class BindedVoPCHL implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Reads the newly bound record through getVo, so it runs only after binding has set
			// it.
			Udalost uda = (Udalost) getVo();
			// Stored before the reload so that isVoEditable sees the date as loaded, not as the
			// user later edits it.
			UdalostE.this.bindedDatVyst = uda.getDatVyst();
			initStartingAccessibility();
		}
	}

	/**
	 * Stays null until the first binding event; isVoEditable passes it to the lock check as it is.
	 */
	private Calendar bindedDatVyst = null;

	/**
	 * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Creates every component before the layouts below add them to their panels.
		jPanel1 = new javax.swing.JPanel();
		bodyPN = new javax.swing.JPanel();
		specTabPane = new cz.talretro.uiswing.component.WSTabbedPane();
		udalostPN = new javax.swing.JPanel();
		typUdalostiLB = new cz.talretro.uiswing.component.WSLabel();
		typUdalostiK = new cz.talretro.uiswing.component.WSLokCiselnikCB();
		ucetniCH = new cz.talretro.uiswing.component.WSCheckBox();
		jPanel2 = new javax.swing.JPanel();
		datVystLB = new cz.talretro.uiswing.component.WSLabel();
		datVystCDF = new cz.talretro.uiswing.component.WSComboDateField();
		zmenaDobyOdpisLB = new cz.talretro.uiswing.component.WSLabel();
		zmenaDobyOdpisIF = new cz.talretro.uiswing.component.WSIntegerField();
		sumZklLB = new cz.talretro.uiswing.component.WSLabel();
		sumDphLB = new cz.talretro.uiswing.component.WSLabel();
		sumZklCF = new cz.talretro.uiswing.component.WSCurrencyField();
		zmenaCH = new cz.talretro.uiswing.component.WSCheckBox();
		sumDphDanoveLB = new cz.talretro.uiswing.component.WSLabel();
		castkyPN = new javax.swing.JPanel();
		castkyInputsPN = new javax.swing.JPanel();
		sumDphDanoveCF = new cz.talretro.uiswing.component.WSCurrencyField();
		sumDphCF = new cz.talretro.uiswing.component.WSCurrencyField();
		castkyInfoPN = new javax.swing.JPanel();
		castkyInfoLB = new cz.talretro.uiswing.component.WSLabel();
		jPanel3 = new javax.swing.JPanel();
		zklMdUcetLB = new cz.talretro.uiswing.component.WSLabel();
		zklMdUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
		dphMdUcetLB = new cz.talretro.uiswing.component.WSLabel();
		dphMdUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
		dphDalUcetLB = new cz.talretro.uiswing.component.WSLabel();
		dphDalUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
		stredLB = new cz.talretro.uiswing.component.WSLabel();
		zakazkaLB = new cz.talretro.uiswing.component.WSLabel();
		zakazkaCVF = new cz.talretro.uiswing.component.WSComboVOField();
		zklDalUcetLB = new cz.talretro.uiswing.component.WSLabel();
		zklDalUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
		stredCVB = new cz.talretro.uiswing.component.WSComboVOBox();
		textyPN = new javax.swing.JPanel();
		poznamTA = new cz.talretro.uiswing.component.WSTextArea();
		poznamLB = new cz.talretro.uiswing.component.WSLabel();

		org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(0, 100, Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(0, 100, Short.MAX_VALUE));

		bodyPN.setName("ePanel"); // NOI18N

		// A null layout places each child with the absolute setBounds values that follow.
		udalostPN.setLayout(null);

		typUdalostiLB.setText("Typ udalosti: ");
		udalostPN.add(typUdalostiLB);
		typUdalostiLB.setBounds(10, 10, 120, 20);

		// Placeholder items only; refreshTypUdalostiPodleDruhuMaj replaces them with reloadData
		// once a record is bound.
		typUdalostiK.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
		udalostPN.add(typUdalostiK);
		typUdalostiK.setBounds(140, 10, 220, 20);

		ucetniCH.setText("Je ucetni");
		ucetniCH.setMargin(new java.awt.Insets(0, 0, 0, 0));
		udalostPN.add(ucetniCH);
		ucetniCH.setBounds(370, 10, 160, 20);

		jPanel2.setLayout(null);

		datVystLB.setText("Datum udalosti: ");
		jPanel2.add(datVystLB);
		datVystLB.setBounds(0, 0, 130, 20);
		jPanel2.add(datVystCDF);
		datVystCDF.setBounds(150, 0, 100, 20);

		zmenaDobyOdpisLB.setText("Prodlouž. účet. odpisů o:");
		jPanel2.add(zmenaDobyOdpisLB);
		zmenaDobyOdpisLB.setBounds(0, 20, 140, 20);

		// Starts at zero until binding supplies the record's value.
		zmenaDobyOdpisIF.setText("0");
		jPanel2.add(zmenaDobyOdpisIF);
		zmenaDobyOdpisIF.setBounds(150, 20, 100, 20);

		sumZklLB.setText("Castka: ");
		jPanel2.add(sumZklLB);
		sumZklLB.setBounds(0, 50, 130, 20);

		sumDphLB.setText("Částka účetní:");
		jPanel2.add(sumDphLB);
		sumDphLB.setBounds(0, 70, 130, 20);

		sumZklCF.setText("wSCurrencyField1");
		jPanel2.add(sumZklCF);
		sumZklCF.setBounds(150, 50, 100, 20);

		zmenaCH.setText("Uživatelská změna zůstatku");
		jPanel2.add(zmenaCH);
		zmenaCH.setBounds(0, 120, 230, 20);

		sumDphDanoveLB.setText("Částka daňová:");
		sumDphDanoveLB.setToolTipText("");
		jPanel2.add(sumDphDanoveLB);
		sumDphDanoveLB.setBounds(0, 90, 130, 20);

		// The two panels added below become the cards "castky" and "info". CardLayout shows the
		// first added card until refreshCardLayoutCastky switches it.
		castkyPN.setLayout(new java.awt.CardLayout());

		sumDphDanoveCF.setText("wSCurrencyField1");

		sumDphCF.setText("wSCurrencyField1");

		org.jdesktop.layout.GroupLayout castkyInputsPNLayout = new org.jdesktop.layout.GroupLayout(castkyInputsPN);
		castkyInputsPN.setLayout(castkyInputsPNLayout);
		castkyInputsPNLayout.setHorizontalGroup(
				castkyInputsPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
				.add(sumDphDanoveCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.add(sumDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				);
		castkyInputsPNLayout.setVerticalGroup(
				castkyInputsPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(org.jdesktop.layout.GroupLayout.TRAILING, castkyInputsPNLayout.createSequentialGroup()
					.add(sumDphCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(0, 0, 0)
					.add(sumDphDanoveCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
				);

		// Card name used by refreshCardLayoutCastky for the amount inputs.
		castkyPN.add(castkyInputsPN, "castky");

		// Designer text, overwritten in postInitComponents by the localized HTML message.
		castkyInfoLB.setText("<html>Hodnoty polí budou vypočteny až po uložení.</html>");
		castkyInfoLB.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 10)); // NOI18N

		org.jdesktop.layout.GroupLayout castkyInfoPNLayout = new org.jdesktop.layout.GroupLayout(castkyInfoPN);
		castkyInfoPN.setLayout(castkyInfoPNLayout);
		castkyInfoPNLayout.setHorizontalGroup(
				castkyInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(org.jdesktop.layout.GroupLayout.TRAILING, castkyInfoPNLayout.createSequentialGroup()
					.addContainerGap()
					.add(castkyInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 91, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.add(0, 0, 0))
				);
		castkyInfoPNLayout.setVerticalGroup(
				castkyInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(castkyInfoPNLayout.createSequentialGroup()
					.add(castkyInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
					.add(0, 0, 0))
				);

		// Card name used by refreshCardLayoutCastky when the amounts are computed only on save.
		castkyPN.add(castkyInfoPN, "info");

		jPanel2.add(castkyPN);
		// Spans y 70 to 110, next to the sumDph labels at y 70 and 90, so either card lines up
		// with those labels.
		castkyPN.setBounds(150, 70, 100, 40);

		udalostPN.add(jPanel2);
		// Left column of the event tab; jPanel3 sits at x 279 as the right column of accounts.
		jPanel2.setBounds(10, 40, 250, 160);

		jPanel3.setLayout(null);

		zklMdUcetLB.setText("Ucet MD: ");
		jPanel3.add(zklMdUcetLB);
		zklMdUcetLB.setBounds(0, 0, 150, 20);
		jPanel3.add(zklMdUcetCVF);
		zklMdUcetCVF.setBounds(160, 0, 90, 20);

		dphMdUcetLB.setText("Ucet MD zust. ceny: ");
		jPanel3.add(dphMdUcetLB);
		dphMdUcetLB.setBounds(0, 50, 150, 20);
		jPanel3.add(dphMdUcetCVF);
		dphMdUcetCVF.setBounds(160, 50, 90, 20);

		dphDalUcetLB.setText("Ucet DAL zust. ceny: ");
		jPanel3.add(dphDalUcetLB);
		dphDalUcetLB.setBounds(0, 70, 150, 20);
		jPanel3.add(dphDalUcetCVF);
		dphDalUcetCVF.setBounds(160, 70, 90, 20);

		stredLB.setText("Stredisko: ");
		jPanel3.add(stredLB);
		// The stredisko and zakazka rows sit at the bottom of the column, so hiding them leaves no
		// gap between the account fields.
		stredLB.setBounds(0, 100, 70, 20);

		zakazkaLB.setText("Zakazka: ");
		jPanel3.add(zakazkaLB);
		zakazkaLB.setBounds(0, 120, 70, 20);
		jPanel3.add(zakazkaCVF);
		zakazkaCVF.setBounds(80, 120, 170, 20);

		zklDalUcetLB.setText("Ucet DAL: ");
		jPanel3.add(zklDalUcetLB);
		zklDalUcetLB.setBounds(0, 20, 150, 20);
		jPanel3.add(zklDalUcetCVF);
		zklDalUcetCVF.setBounds(160, 20, 90, 20);
		jPanel3.add(stredCVB);
		stredCVB.setBounds(80, 100, 170, 20);

		udalostPN.add(jPanel3);
		jPanel3.setBounds(279, 40, 250, 150);

		// Tab titles given here are later adjusted by customizeTabs through the names "udalostPN"
		// and "textyPN".
		specTabPane.addTab("Udalost", udalostPN);

		poznamLB.setText("Poznámka: ");

		org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
		textyPN.setLayout(textyPNLayout);
		textyPNLayout.setHorizontalGroup(
				textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(textyPNLayout.createSequentialGroup()
					.addContainerGap()
					.add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 82, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
					.add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
					.addContainerGap())
				);
		textyPNLayout.setVerticalGroup(
				textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(textyPNLayout.createSequentialGroup()
					.addContainerGap()
					.add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
						.add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
				);

		specTabPane.addTab("Texty", textyPN);

		org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(
				bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(bodyPNLayout.createSequentialGroup()
					.add(19, 19, 19)
					.add(specTabPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		bodyPNLayout.setVerticalGroup(
				bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(bodyPNLayout.createSequentialGroup()
					.addContainerGap()
					.add(specTabPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 230, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// The form itself holds only bodyPN, at its preferred size, with trailing gaps that absorb
		// any extra space.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(37, Short.MAX_VALUE))
				);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		/* Create and display the form */
		createAndShowFormPreview(UdalostE.class);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JPanel bodyPN;
	private cz.talretro.uiswing.component.WSLabel castkyInfoLB;
	private javax.swing.JPanel castkyInfoPN;
	private javax.swing.JPanel castkyInputsPN;
	/**
	 * Switches between the amount inputs and the info label; its layout must remain a CardLayout
	 * for the cast in refreshCardLayoutCastky.
	 */
	private javax.swing.JPanel castkyPN;
	private cz.talretro.uiswing.component.WSComboDateField datVystCDF;
	private cz.talretro.uiswing.component.WSLabel datVystLB;
	private cz.talretro.uiswing.component.WSComboVOField dphDalUcetCVF;
	private cz.talretro.uiswing.component.WSLabel dphDalUcetLB;
	private cz.talretro.uiswing.component.WSComboVOField dphMdUcetCVF;
	private cz.talretro.uiswing.component.WSLabel dphMdUcetLB;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private cz.talretro.uiswing.component.WSLabel poznamLB;
	private cz.talretro.uiswing.component.WSTextArea poznamTA;
	private cz.talretro.uiswing.component.WSTabbedPane specTabPane;
	private cz.talretro.uiswing.component.WSComboVOBox stredCVB;
	private cz.talretro.uiswing.component.WSLabel stredLB;
	private cz.talretro.uiswing.component.WSCurrencyField sumDphCF;
	private cz.talretro.uiswing.component.WSCurrencyField sumDphDanoveCF;
	private cz.talretro.uiswing.component.WSLabel sumDphDanoveLB;
	private cz.talretro.uiswing.component.WSLabel sumDphLB;
	private cz.talretro.uiswing.component.WSCurrencyField sumZklCF;
	private cz.talretro.uiswing.component.WSLabel sumZklLB;
	private javax.swing.JPanel textyPN;
	/**
	 * The event-type combo, whose code list depends on the bound record's majetek.
	 */
	private cz.talretro.uiswing.component.WSLokCiselnikCB typUdalostiK;
	private cz.talretro.uiswing.component.WSLabel typUdalostiLB;
	private cz.talretro.uiswing.component.WSCheckBox ucetniCH;
	private javax.swing.JPanel udalostPN;
	private cz.talretro.uiswing.component.WSComboVOField zakazkaCVF;
	private cz.talretro.uiswing.component.WSLabel zakazkaLB;
	private cz.talretro.uiswing.component.WSComboVOField zklDalUcetCVF;
	private cz.talretro.uiswing.component.WSLabel zklDalUcetLB;
	private cz.talretro.uiswing.component.WSComboVOField zklMdUcetCVF;
	private cz.talretro.uiswing.component.WSLabel zklMdUcetLB;
	private cz.talretro.uiswing.component.WSCheckBox zmenaCH;
	private cz.talretro.uiswing.component.WSIntegerField zmenaDobyOdpisIF;
	private cz.talretro.uiswing.component.WSLabel zmenaDobyOdpisLB;
	// End of variables declaration//GEN-END:variables
}
