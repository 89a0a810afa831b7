/*
 * Edits one Odberatel record by binding Swing fields to the "master" properties of the bound VO
 * through postInitComponent, after the generated initComponents has built them. The fields sit in
 * three stacked panels: zCenikuPN chooses whether the record applies to all firms, one firm or one
 * price group; zAdresarePN holds the price list field; jPanel1 holds the base price, four quantity
 * tiers with their prices, and validity, currency, centre, code and note fields. Which panels are
 * bound and visible depends on the owner form: an AdresarEB, this form's own id, or another form.
 * A listener on "bindedVoProperty" resyncs the radio buttons with the VO, and each selection
 * enables the matching components and their accessor state.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cen.impl.OdberatelAccessor;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.adr.AdresarEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.cen.Odberatel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detail odberate sluzi pro zobrazeni nebo editaci jednoho zaznamu o odberateli.
 *
 */
public class OdberatelE extends UctoFormEB<Odberatel> {

	/** The Constant logger. */
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(OdberatelE.class);

	/**
	 * Instantiates a new odberatel e.
	 */
	public OdberatelE() {
		// Uses CEN_ODBERATELE_ID as the form id, the same value that postInitComponents compares
		// the owner form's id against.
		super(UctoFormConstants.CEN_ODBERATELE_ID);
	}

	/**
	 * Instantiates a new odberatelE.
	 * 
	 * @param formInfo the form info
	 * @param gui the gui
	 * @param tableBController the tableBController to handle corresponding odberatelB
	 */
	public OdberatelE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		// Passes the form info, GUI panel and table controller unchanged to the base form.
		super(formInfo, gui, tableBController);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initEPanel() {
		this.enableAccessibilityManager();
		// initComponents must run first, because postInitComponents dereferences the component
		// fields it creates.
		this.initComponents();
		this.postInitComponents();
		this.customizeTabs();

		// The listener is registered only after every component exists, so a VO binding never
		// reaches a null radio button.
		this.addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
	}

	/**
	 * Post init components.
	 */
	private void postInitComponents() {
		// The price list field is bound only when the owner is an AdresarEB or is this Odberatel
		// form itself; owned by any other form, cenikCVF stays unbound.
		if (this.getOwnerForm() instanceof AdresarEB || this.getOwnerForm().getFormId() == UctoFormConstants.CEN_ODBERATELE_ID) {
			postInitComponent(cenikCVF, cenikLB, "master", "cenik");
			// When the owner's id differs from this form's id, the all/firm/group radio panel is
			// hidden.
			if ( this.getOwnerForm().getFormId() != UctoFormConstants.CEN_ODBERATELE_ID ) zCenikuPN.setVisible(false);
		}

		// When the owner is this form (not AdresarEB), both panels stay visible. When the owner is
		// an AdresarEB with another id, only the price list panel shows. With any other owner,
		// only the radio panel shows.
		if (!(this.getOwnerForm() instanceof AdresarEB)) { // form of this component is Odberatel
			postInitComponent(firmaCVF, null, "master", "firma");
			postInitComponent(skupFirCVB, null, "master", "skupCen");

			this.localizeButton(proVsechnyRB, "odberatelE.proVsechny");
			this.localizeButton(proFirmuRB, "odberatelE.proFirmu");
			this.localizeButton(proSkupFiremRB, "odberatelE.proCenSkup");

			// A single listener is shared by all three radio buttons, so any choice re-applies the
			// enabled state of the firm and group fields.
			ActionListener al = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					refreshFirmaSkupFiremAccessibility();
				}
			};

			proVsechnyRB.addActionListener(al);
			proFirmuRB.addActionListener(al);
			proSkupFiremRB.addActionListener(al);

			// A second listener, on proVsechnyRB only, also clears the firm and group values, so
			// an "all firms" record carries neither reference.
			proVsechnyRB.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					valueChangeProVsechny();
				}
			});

			// With an owner other than this form, the price list panel is hidden.
			if ( this.getOwnerForm().getFormId() != UctoFormConstants.CEN_ODBERATELE_ID ) zAdresarePN.setVisible(false);
		}

		// The bindings from here on apply for every owner form.
		postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");
		
		postInitComponent(rucneVybratCH, null, "master", "rucneVybrat");

		postInitComponent(platiOdCDF, platiOdLB, "master", "platiOdData");
		postInitComponent(platiDoCDF, platiDoLB, "master", "platiDoData");

		postInitComponent(prodejCenaDF, prodejCenaLB, "master", "prodejCena");
		postInitComponent(menaCVB, menaLB, "master", "mena");
		postInitComponent(kodIndiTF, kodIndiLB, "master", "kodIndi");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		// The tier thresholds limMnoz2..5 pair row by row with prodejCena2..5 below. The null
		// label means no label is tied to the binding; rows are marked by the "2.".."5." labels
		// instead.
		postInitComponent(limMnoz2NF, null, "master", "limMnoz2");
		postInitComponent(limMnoz3NF, null, "master", "limMnoz3");
		postInitComponent(limMnoz4NF, null, "master", "limMnoz4");
		postInitComponent(limMnoz5NF, null, "master", "limMnoz5");

		postInitComponent(prodejCena2DF, null, "master", "prodejCena2");
		postInitComponent(prodejCena3DF, null, "master", "prodejCena3");
		postInitComponent(prodejCena4DF, null, "master", "prodejCena4");
		postInitComponent(prodejCena5DF, null, "master", "prodejCena5");

		// Localization runs last, after all bindings have been set up.
		this.localizeLabels();
	}

	/**
	 * Customize tabs.
	 */
	private void customizeTabs() {
	}

	/**
	 * Localize labels.
	 */
	private void localizeLabels() {
		// Only the shared "from quantity" header label gets a localized text here. The other
		// labels keep their generated texts or were localized through postInitComponent.
		this.localizeLabel(limMnozLB, "cenikELimMnozLB");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
	}

	/**
	 * Clears firma and skupCen values when proVsechnyRB is selected.
	 */
	private void valueChangeProVsechny() {
		// Acts only when "all firms" is selected; choosing the firm or group button leaves the
		// values untouched.
		if (proVsechnyRB.isSelected()) {
			firmaCVF.getVOField().setValue(null, true);
			skupFirCVB.getVOBox().setValue(null, true);
		}
	}

	/**
	 * Refresh firma skup fiem accessibility.
	 */
	private void refreshFirmaSkupFiremAccessibility() {
		// Maps the selection to enabled flags: all gives (false, false), firm gives (true, false),
		// group gives (false, true). With no button selected, nothing changes.
		if (proVsechnyRB.isSelected()) {
			setFirmaASkupCenComponents(false, false);
		} else if (proFirmuRB.isSelected()) {
			setFirmaASkupCenComponents(true, false);
		} else if (proSkupFiremRB.isSelected()) {
			setFirmaASkupCenComponents(false, true);
		}
	}

	/**
	 * Sets the firma a skup cen components.
	 * 
	 * @param firma the firma
	 * @param skupCen the skup cen
	 */
	private void setFirmaASkupCenComponents(boolean firma, boolean skupCen) {
		// Enabling in the UI alone is not enough; the accessor is told too, so both stay in step.
		firmaCVF.setEnabled(firma);
		skupFirCVB.setEnabled(skupCen);

		// Relies on getAccessor returning an OdberatelAccessor; any other accessor type fails the
		// cast with ClassCastException.
		OdberatelAccessor accessor = (OdberatelAccessor) getAccessor();
		accessor.setEnabledFirmaASkupCen(firma, skupCen);
	}

	/**
	 * Bind vo property change listener for Odberatel.
	 * based on existence firma or skupCen within binded VO
	 * mark value of corresponding radioButton
	 */
	private class BindedVoPCHL implements PropertyChangeListener {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Derives the radio selection from which references the newly bound VO holds.
			Odberatel odb = getVo();
			// set proper radio button
			if (odb.getFirma() == null && odb.getSkupCen() == null) {
				proVsechnyRB.setSelected(true);
			} else {
				// If both firma and skupCen are set, firma wins and proFirmuRB is selected.
				if (odb.getFirma() != null) {
					proFirmuRB.setSelected(true);
				} else if (odb.getSkupCen() != null) {
					proSkupFiremRB.setSelected(true);
				}
			}

			// Needed because setSelected does not fire ActionEvents, so the radio listeners would
			// not run and the enabled state would stay stale.
			refreshFirmaSkupFiremAccessibility();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// All components are created before any is configured or added to a panel.
		proKohoRBG = new ButtonGroup();
		bodyPN = new JPanel();
		jPanel1 = new JPanel();
		poznamLB = new WSLabel();
		kodIndiLB = new WSLabel();
		prodejCenaLB = new WSLabel();
		prodejCena2DF = new WSCurrencyField();
		kodIndiTF = new WSTextField();
		menaLB = new WSLabel();
		menaCVB = new WSComboVOBox();
		strediskoCVB = new WSComboVOBox();
		strediskoLB = new WSLabel();
		rucneVybratCH = new WSCheckBox();
		platiDoCDF = new WSComboDateField();
		platiOdCDF = new WSComboDateField();
		platiOdLB = new WSLabel();
		platiDoLB = new WSLabel();
		poznamTA = new WSTextArea();
		limMnoz2LB = new WSLabel();
		limMnoz2NF = new WSDoubleField();
		limMnoz3LB = new WSLabel();
		limMnoz3NF = new WSDoubleField();
		limMnoz4LB = new WSLabel();
		limMnoz4NF = new WSDoubleField();
		limMnoz5LB = new WSLabel();
		limMnoz5NF = new WSDoubleField();
		limMnozLB = new WSLabel();
		prodejCenaDF = new WSCurrencyField();
		prodejCena3DF = new WSCurrencyField();
		prodejCena4DF = new WSCurrencyField();
		prodejCena5DF = new WSCurrencyField();
		zCenikuPN = new JPanel();
		proVsechnyRB = new WSRadioButton();
		proFirmuRB = new WSRadioButton();
		proSkupFiremRB = new WSRadioButton();
		firmaCVF = new WSComboVOField();
		skupFirCVB = new WSComboVOBox();
		zAdresarePN = new JPanel();
		cenikCVF = new WSComboVOField();
		cenikLB = new WSLabel();

		// Minimum size of the body panel is 540 by 280.
		bodyPN.setMinimumSize(new Dimension(540, 280));
		bodyPN.setName("ePanel"); // NOI18N

		// A null layout means every child below is placed by absolute setBounds coordinates.
		jPanel1.setLayout(null);

		poznamLB.setText("Pozn\u00E1mka: "); // NOI18N
		jPanel1.add(poznamLB);
		poznamLB.setBounds(10, 190, 136, 20);

		kodIndiLB.setText("K\u00F3d zbo\u017E\u00ED/materi\u00E1lu"); // NOI18N
		jPanel1.add(kodIndiLB);
		kodIndiLB.setBounds(10, 160, 136, 20);

		prodejCenaLB.setText("Prodejn\u00ED cena:"); // NOI18N
		jPanel1.add(prodejCenaLB);
		prodejCenaLB.setBounds(10, 0, 170, 20);
		jPanel1.add(prodejCena2DF);
		prodejCena2DF.setBounds(180, 22, 150, 20);
		jPanel1.add(kodIndiTF);
		kodIndiTF.setBounds(150, 160, 160, 20);

		menaLB.setText("M\u011Bna:"); // NOI18N
		jPanel1.add(menaLB);
		menaLB.setBounds(340, 0, 60, 20);
		jPanel1.add(menaCVB);
		menaCVB.setBounds(400, 0, 100, 20);
		jPanel1.add(strediskoCVB);
		strediskoCVB.setBounds(400, 22, 100, 20);

		strediskoLB.setText("Stredisko:"); // NOI18N
		jPanel1.add(strediskoLB);
		strediskoLB.setBounds(340, 22, 60, 20);

		rucneVybratCH.setText("Ru\u010Dn\u011B vybrat"); // NOI18N
		jPanel1.add(rucneVybratCH);
		rucneVybratCH.setBounds(250, 132, 220, 20);
		jPanel1.add(platiDoCDF);
		platiDoCDF.setBounds(120, 132, 110, 20);
		jPanel1.add(platiOdCDF);
		platiOdCDF.setBounds(120, 110, 110, 20);

		platiOdLB.setText("Plati od data:"); // NOI18N
		jPanel1.add(platiOdLB);
		platiOdLB.setBounds(10, 110, 110, 20);

		platiDoLB.setText("Plati do data:"); // NOI18N
		jPanel1.add(platiDoLB);
		platiDoLB.setBounds(10, 132, 110, 20);
		jPanel1.add(poznamTA);
		poznamTA.setBounds(150, 190, 350, 60);

		limMnoz2LB.setHorizontalAlignment(SwingConstants.CENTER);
		limMnoz2LB.setText("2."); // NOI18N
		jPanel1.add(limMnoz2LB);
		limMnoz2LB.setBounds(90, 22, 30, 20);

		// Only the second tier gets an initial text; it is set before the binding is applied in
		// postInitComponents.
		limMnoz2NF.setText("1000"); // NOI18N
		jPanel1.add(limMnoz2NF);
		limMnoz2NF.setBounds(120, 22, 45, 20);

		limMnoz3LB.setHorizontalAlignment(SwingConstants.CENTER);
		limMnoz3LB.setText("3."); // NOI18N
		jPanel1.add(limMnoz3LB);
		limMnoz3LB.setBounds(90, 44, 30, 20);
		jPanel1.add(limMnoz3NF);
		limMnoz3NF.setBounds(120, 44, 45, 20);

		limMnoz4LB.setHorizontalAlignment(SwingConstants.CENTER);
		limMnoz4LB.setText("4."); // NOI18N
		jPanel1.add(limMnoz4LB);
		limMnoz4LB.setBounds(90, 66, 30, 20);
		jPanel1.add(limMnoz4NF);
		limMnoz4NF.setBounds(120, 66, 45, 20);

		limMnoz5LB.setHorizontalAlignment(SwingConstants.CENTER);
		limMnoz5LB.setText("5."); // NOI18N
		jPanel1.add(limMnoz5LB);
		limMnoz5LB.setBounds(90, 88, 30, 20);
		jPanel1.add(limMnoz5NF);
		limMnoz5NF.setBounds(120, 88, 45, 20);

		limMnozLB.setHorizontalAlignment(SwingConstants.LEFT);
		limMnozLB.setText("Od mno\u017Estv\u00ED"); // NOI18N
		jPanel1.add(limMnozLB);
		limMnozLB.setBounds(10, 22, 85, 20);
		jPanel1.add(prodejCenaDF);
		prodejCenaDF.setBounds(180, 0, 150, 20);
		jPanel1.add(prodejCena3DF);
		prodejCena3DF.setBounds(180, 44, 150, 20);
		jPanel1.add(prodejCena4DF);
		prodejCena4DF.setBounds(180, 66, 150, 20);
		jPanel1.add(prodejCena5DF);
		prodejCena5DF.setBounds(180, 88, 150, 20);

		zCenikuPN.setLayout(null);

		// The button group keeps at most one of the three scope buttons selected.
		proKohoRBG.add(proVsechnyRB);
		proVsechnyRB.setText("Pro v\u0161echny firmy");
		zCenikuPN.add(proVsechnyRB);
		proVsechnyRB.setBounds(10, 0, 320, 20);

		proKohoRBG.add(proFirmuRB);
		proFirmuRB.setText("Pro firmu:");
		zCenikuPN.add(proFirmuRB);
		proFirmuRB.setBounds(10, 22, 170, 20);

		proKohoRBG.add(proSkupFiremRB);
		proSkupFiremRB.setText("Pro cen\u00EDkovou skupinu:");
		zCenikuPN.add(proSkupFiremRB);
		proSkupFiremRB.setBounds(10, 44, 170, 20);
		zCenikuPN.add(firmaCVF);
		firmaCVF.setBounds(180, 22, 150, 20);
		zCenikuPN.add(skupFirCVB);
		skupFirCVB.setBounds(180, 44, 150, 20);

		zAdresarePN.setLayout(null);
		zAdresarePN.add(cenikCVF);
		cenikCVF.setBounds(180, 0, 150, 20);

		cenikLB.setText("Cen\u00EDk:"); // NOI18N
		zAdresarePN.add(cenikLB);
		cenikLB.setBounds(10, 0, 160, 20);

		// Panels stack vertically at heights 67, a related gap, 26, no gap, then 259, each 500
		// wide.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout
			.createParallelGroup(GroupLayout.LEADING)
			.add(zCenikuPN, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE).add(
				zAdresarePN, GroupLayout.PREFERRED_SIZE, 500,
				GroupLayout.PREFERRED_SIZE).add(
				jPanel1,
				GroupLayout.PREFERRED_SIZE,
				500,
				GroupLayout.PREFERRED_SIZE));
		bodyPNLayout.setVerticalGroup(bodyPNLayout
			.createParallelGroup(GroupLayout.LEADING)
			.add(
				bodyPNLayout.createSequentialGroup().add(
					zCenikuPN,
					GroupLayout.PREFERRED_SIZE,
					67,
					GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
					zAdresarePN,
					GroupLayout.PREFERRED_SIZE,
					26,
					GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(
					jPanel1,
					GroupLayout.PREFERRED_SIZE,
					259,
					GroupLayout.PREFERRED_SIZE).addContainerGap()));

		// The outer layout fixes the body at 511 wide and lets trailing space absorb extra width.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
			layout.createSequentialGroup().add(bodyPN, GroupLayout.PREFERRED_SIZE, 511,
				GroupLayout.PREFERRED_SIZE).addContainerGap(
				GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
			bodyPN,
			GroupLayout.PREFERRED_SIZE,
			GroupLayout.DEFAULT_SIZE,
			GroupLayout.PREFERRED_SIZE));
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * The main method.
	 * 
	 * @param args the arguments
	 */
	public static void main(String[] args) {
		// Opens a standalone preview of this form class.
		createAndShowFormPreview(OdberatelE.class);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JPanel bodyPN;
	/**
	 * Price list selector; bound only in the AdresarEB or own-form cases.
	 */
	private WSComboVOField cenikCVF;
	private WSLabel cenikLB;
	/**
	 * Firm reference; enabled only while proFirmuRB is selected.
	 */
	private WSComboVOField firmaCVF;
	private JPanel jPanel1;
	private WSLabel kodIndiLB;
	private WSTextField kodIndiTF;
	/**
	 * Quantity threshold of tier 2, paired with prodejCena2DF.
	 */
	private WSDoubleField limMnoz2NF;
	private WSDoubleField limMnoz3NF;
	private WSDoubleField limMnoz4NF;
	private WSDoubleField limMnoz5NF;
	private WSLabel limMnozLB;
	private WSComboVOBox menaCVB;
	private WSLabel menaLB;
	private WSComboDateField platiDoCDF;
	private WSLabel platiDoLB;
	private WSComboDateField platiOdCDF;
	private WSLabel platiOdLB;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	/**
	 * Scope buttons: the selection here is derived from the VO and drives which reference fields
	 * are enabled.
	 */
	private WSRadioButton proFirmuRB;
	/**
	 * Groups proVsechnyRB, proFirmuRB and proSkupFiremRB.
	 */
	private ButtonGroup proKohoRBG;
	private WSRadioButton proSkupFiremRB;
	private WSRadioButton proVsechnyRB;
	private WSCurrencyField prodejCena2DF;
	private WSCurrencyField prodejCena3DF;
	private WSCurrencyField prodejCena4DF;
	private WSCurrencyField prodejCena5DF;
	private WSCurrencyField prodejCenaDF;
	private WSLabel prodejCenaLB;
	private WSCheckBox rucneVybratCH;
	/**
	 * Price group reference; enabled only while proSkupFiremRB is selected.
	 */
	private WSComboVOBox skupFirCVB;
	private WSComboVOBox strediskoCVB;
	private WSLabel strediskoLB;
	private WSLabel limMnoz2LB;
	private WSLabel limMnoz3LB;
	private WSLabel limMnoz4LB;
	private WSLabel limMnoz5LB;
	/**
	 * Holds the price list row; hidden unless the owner is this form.
	 */
	private JPanel zAdresarePN;
	/**
	 * Holds the scope radio buttons with the firm and group fields; hidden when the owner's id
	 * differs from this form's.
	 */
	private JPanel zCenikuPN;
	// End of variables declaration//GEN-END:variables

}
