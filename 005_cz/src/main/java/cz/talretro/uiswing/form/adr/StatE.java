/*
 * Builds the Swing edit form for a Stat record: its localized names with flags and icon, the
 * EU-member flag, currency, international dial prefix, ISO 3166-1 codes, finance-office settings,
 * VAT identifiers, description and note texts, and validity years. The inherited initEPanel hook
 * drives setup in a fixed order: initComponents creates every component and lays it out with
 * hard-coded Czech texts, postInitComponents binds each input and its label to a property of the
 * record, and customizeTabs adjusts the two tabs. The components live in instance fields, which
 * are the only state the steps share, so the binding and tab steps must run after the fields have
 * been created. A nested listener reacts to changes of the VAT ID by asking the project to refresh
 * its VAT registration data.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Stat;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form for editing a Stat record, built on the generic UctoFormE form typed to Stat. The component
 * fields below are assigned only in initComponents and stay null until initEPanel has run.
 */
public class StatE extends UctoFormE<Stat> {

	private static final Logger LOG = LoggerFactory.getLogger(StatE.class);

	/**
	 * Binding id passed as the third argument to every postInitComponent call in this form, so all
	 * inputs use the same id "master".
	 */
	private static final String STAT_BID = "master";

	private JPanel bodyPN;

	private WSCheckBox clenEuCH;

	private WSLabel fuKrajLB;

	private WSComboVOField fuKrajVOF;

	private WSLabel fuUzPracLB;

	private WSComboVOField fuUzPracVOF;

	private WSLinkLabel icDphLB;

	private WSTextField icDphTF;

	private WSLabel kodAlpha3LB;

	private WSTextField kodAlpha3TF;

	private WSLabel kodDphLB;

	private WSTextField kodDphTF;

	private WSLabel kodLB;

	private WSLabel kodNumLB;

	private WSTextField kodNumTF;

	private WSTextField kodTF;

	private JPanel kodyIsoPN;

	private WSComboVOBox menaCVB;

	private WSLabel menaLB;

	private JPanel nastFinSpravaPN;

	private JPanel nastStatPN;

	private WSLabel nazZemeC25LB;

	private WSTextField nazZemeC25TF;

	private WSI18nCollapsableFlagsAndIcon nazvyFIs;

	private WSI18nCollapsableLabels nazvyILs;

	private WSI18nCollapsableTextFields nazvyTFs;

	private WSIntegerField platiDoIF;

	private WSLabel platiDoLB;

	private WSLabel platiInfoLB;

	private WSIntegerField platiOdIF;

	private WSLabel platiOdLB;

	private WSLabel popisLB;

	private WSTextArea popisTA;

	private WSLabel poznamLB;

	private WSTextArea poznamTA;

	private JPanel spravaPN;

	private WSTabbedPane tabbedPane;

	private WSLabel telPredvolbaLB;

	private WSTextField telPredvolbaTF;

	private JPanel textyPN;

	private WSLabel vatIdMossLB;

	private WSTextField vatIdMossTF;

	/** Vytvari se v initComponents, do formulare se ale nepridava. */
	private WSI18nCollapsableFlagsAndIcon tmpFlagsAndIcon;

	/**
	 * Creates the form from the form id UctoFormConstants.CIS_STATY_ID alone and passes it to the
	 * superclass.
	 */
	public StatE() {
		super(UctoFormConstants.CIS_STATY_ID);
	}

	/**
	 * Creates the form with an explicit form info, GUI panel and table controller, all of which
	 * are forwarded unchanged to the superclass.
	 */
	public StatE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	protected void initEPanel() {
		// The order matters: postInitComponents and customizeTabs dereference fields that only
		// initComponents assigns, so moving either call above initComponents would throw a
		// NullPointerException.
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
		customizeTabs();
	}

	/**
	 * Gives each input its binding by calling the inherited postInitComponent with the component,
	 * its label (or null), the binding id STAT_BID and a property name of the record. It also
	 * replaces the hard-coded panel titles and the validity hint with localized text. Some calls
	 * pass an extra argument, either a change listener or a form id.
	 */
	private void postInitComponents() {
		// name, icon and flag
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();

		// The label argument is null because the checkbox shows its own text, set in
		// initComponents.
		postInitComponent(clenEuCH, null, STAT_BID, "clenEu");

		postInitComponent(menaCVB, menaLB, STAT_BID, "mena");
		// seznam pro menu zobrazi nejvyse 9 polozek
		menaCVB.getVOBox().setMaximumRowCount(9);

		postInitComponent(telPredvolbaTF, telPredvolbaLB, STAT_BID, "telPredvolba");

		// Replaces the hard-coded titled border "Kódy dle ISO 3166-1" with the text looked up
		// under the key "statKodyDleIsoLB". The same pattern is used for the two other titled
		// panels below.
		localizeTitledBorder(kodyIsoPN, "statKodyDleIsoLB");

		postInitComponent(kodTF, kodLB, STAT_BID, "kod");
		postInitComponent(kodAlpha3TF, kodAlpha3LB, STAT_BID, "kodAlpha3");
		postInitComponent(kodNumTF, kodNumLB, STAT_BID, "kodNum");

		localizeTitledBorder(nastFinSpravaPN, "statNastFinSpravaPN");

		postInitComponent(nazZemeC25TF, nazZemeC25LB, STAT_BID, "nazZemeC25");

		postInitComponent(kodDphTF, kodDphLB, STAT_BID, "kodDph");

		localizeTitledBorder(nastStatPN, "statNastProStatPN");
		// The check asks the VO business layer getVoBL whether each property is visible. The two
		// inputs inside the panel are still bound below even when the panel is hidden.
		if (!getVoBL().isVisibleProperty("vatId") && !getVoBL().isVisibleProperty("vatIdMoss")) {
			// není-li viditelné ani vatId ani vatIdMoss, panel se skryje
			nastStatPN.setVisible(false);
		}
		// Only the VAT ID input receives an extra listener, a VatIdPCHL instance, passed as the
		// fifth argument. FirmaInfoUtil.registerDic then receives the link label together with its
		// text field.
		postInitComponent(icDphTF, icDphLB, STAT_BID, "vatId", new VatIdPCHL());
		FirmaInfoUtil.registerDic(icDphLB, icDphTF);

		postInitComponent(vatIdMossTF, vatIdMossLB, STAT_BID, "vatIdMoss");

		// Both finance-office combo fields pass the same form id, UctoFormConstants.ADR_FIR_FU_ID,
		// as the extra argument, unlike the plain text inputs.
		postInitComponent(fuKrajVOF, fuKrajLB, STAT_BID, "fuKraj", UctoFormConstants.ADR_FIR_FU_ID);

		postInitComponent(fuUzPracVOF, fuUzPracLB, STAT_BID, "fuUzPrac", UctoFormConstants.ADR_FIR_FU_ID);

		postInitComponent(popisTA, popisLB, STAT_BID, "popis");

		postInitComponent(poznamTA, poznamLB, STAT_BID, "poznam");

		postInitComponent(platiOdIF, platiOdLB, STAT_BID, "platiOd");
		postInitComponent(platiDoIF, platiDoLB, STAT_BID, "platiDo");

		// The hint fetched under the key "ciselnikRokPlatnost" is passed through
		// WSFormatUtil.formatToHtmlText before it is shown. It overwrites the HTML hint that
		// initComponents set on platiInfoLB.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
	}

	/**
	 * Calls the inherited customizeTab for each tab with the key "textyPN" or "spravaPN". This
	 * runs after initComponents has already added both tabs with hard-coded Czech titles.
	 */
	private void customizeTabs() {
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, spravaPN, "spravaPN");
	}

	/**
	 * Listener that postInitComponent attaches to the vatId binding. The event's new value must be
	 * a WSPropertyState, otherwise the cast throws a ClassCastException; a null new value fails at
	 * stringValue. The local variables are not used further. The effective step is that each
	 * change triggers getUctoProject().needRefreshRegistraceDph().
	 */
	class VatIdPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			Stat stat = getVo();
			WSPropertyState newPS = ((WSPropertyState) evt.getNewValue());
			String newIcDph = newPS.stringValue();
			getUctoProject().needRefreshRegistraceDph();
		}
	}

	/**
	 * Creates every component and lays it out. Most panels use org.jdesktop GroupLayout with fixed
	 * preferred widths; the Správa tab uses absolute bounds. All texts set here are hard-coded
	 * Czech defaults, and postInitComponents later replaces several of them with localized ones.
	 */
	private void initComponents() {
		// tmpFlagsAndIcon is created first but is never added to any layout below.
		tmpFlagsAndIcon = new WSI18nCollapsableFlagsAndIcon();
		bodyPN = new JPanel();
		clenEuCH = new WSCheckBox();
		nazvyILs = new WSI18nCollapsableLabels();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		nastFinSpravaPN = new JPanel();
		nazZemeC25LB = new WSLabel();
		nazZemeC25TF = new WSTextField();
		kodDphLB = new WSLabel();
		kodDphTF = new WSTextField();
		nastStatPN = new JPanel();
		icDphLB = new WSLinkLabel();
		icDphTF = new WSTextField();
		vatIdMossLB = new WSLabel();
		vatIdMossTF = new WSTextField();
		fuKrajLB = new WSLabel();
		fuUzPracLB = new WSLabel();
		fuKrajVOF = new WSComboVOField();
		fuUzPracVOF = new WSComboVOField();
		menaCVB = new WSComboVOBox();
		menaLB = new WSLabel();
		tabbedPane = new WSTabbedPane();
		textyPN = new JPanel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		spravaPN = new JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		kodyIsoPN = new JPanel();
		kodLB = new WSLabel();
		kodTF = new WSTextField();
		kodAlpha3LB = new WSLabel();
		kodAlpha3TF = new WSTextField();
		kodNumLB = new WSLabel();
		kodNumTF = new WSTextField();
		telPredvolbaLB = new WSLabel();
		telPredvolbaTF = new WSTextField();
		bodyPN.setName("ePanel");
		// The preferred size of 760 x 602 pixels is the size of the outer body panel. The form's
		// own layout at the end keeps that panel at its preferred size.
		bodyPN.setPreferredSize(new Dimension(760, 602));
		clenEuCH.setText("člen EU");
		nastFinSpravaPN.setBorder(BorderFactory.createTitledBorder("Nastavení pro Finanční správu"));
		nazZemeC25LB.setText("Název zkrácený:");
		nazZemeC25TF.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				nazZemeC25TFActionPerformed(evt);
			}
		});
		kodDphLB.setText("Kód (DPH): ");
		// Two-column grid for the finance-office panel. The labels column holds the short-name
		// label (145 px) and the VAT-code label (94 px); the fields column holds the VAT-code
		// field (127 px) and the short-name field (436 px). Container gaps on both sides and an
		// unrelated gap sit between the columns.
		GroupLayout nastFinSpravaPNLayout = new GroupLayout(nastFinSpravaPN);
		nastFinSpravaPN.setLayout(nastFinSpravaPNLayout);
		nastFinSpravaPNLayout.setHorizontalGroup(nastFinSpravaPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				nastFinSpravaPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(
								nastFinSpravaPNLayout
										.createParallelGroup(GroupLayout.LEADING)
										.add(nazZemeC25LB, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
										.add(kodDphLB, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(
								nastFinSpravaPNLayout
										.createParallelGroup(GroupLayout.LEADING)
										.add(kodDphTF, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
										.add(nazZemeC25TF, GroupLayout.PREFERRED_SIZE, 436, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertically, each label sits on the same baseline as its field. The short-name row comes
		// first, then the VAT-code row, separated by an unrelated gap; the short-name label is
		// fixed at 20 px high.
		nastFinSpravaPNLayout.setVerticalGroup(nastFinSpravaPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				nastFinSpravaPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(
								nastFinSpravaPNLayout
										.createParallelGroup(GroupLayout.BASELINE)
										.add(nazZemeC25TF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(nazZemeC25LB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(
								nastFinSpravaPNLayout
										.createParallelGroup(GroupLayout.BASELINE)
										.add(kodDphLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(kodDphTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		nastStatPN.setBorder(BorderFactory.createTitledBorder("Nastavení firmy pro stát"));
		icDphLB.setText("IČ DPH:");
		vatIdMossLB.setText("DIČ pro MOSS: ");
		fuKrajLB.setText("Krajský finanční úřad:");
		fuUzPracLB.setText("Územní pracoviště:");
		// Four columns: labels (regional office, VAT ID), fields, labels (local office, MOSS VAT
		// ID), fields. There is a fixed 12 px gap after the first column and a fixed 33 px gap
		// after the second. The non-resizable parallel groups (false) keep each label pair at a
		// common width.
		GroupLayout nastStatPNLayout = new GroupLayout(nastStatPN);
		nastStatPN.setLayout(nastStatPNLayout);
		nastStatPNLayout.setHorizontalGroup(nastStatPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				nastStatPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(
								nastStatPNLayout
										.createParallelGroup(GroupLayout.LEADING, false)
										.add(fuKrajLB, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE).add(
												icDphLB, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).add(12, 12, 12).add(
								nastStatPNLayout.createParallelGroup(GroupLayout.LEADING).add(fuKrajVOF,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(icDphTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)).add(33, 33, 33).add(
								nastStatPNLayout.createParallelGroup(GroupLayout.LEADING, false).add(fuUzPracLB,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(vatIdMossLB,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(
								LayoutStyle.RELATED).add(
								nastStatPNLayout.createParallelGroup(GroupLayout.LEADING, false).add(fuUzPracVOF,
										GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE).add(vatIdMossTF, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Rows run top to bottom: VAT IDs first, then the two finance offices, with a 25 px
		// minimum bottom gap. Leading alignment is used here instead of baseline alignment.
		nastStatPNLayout.setVerticalGroup(nastStatPNLayout
				.createParallelGroup(GroupLayout.LEADING)
				.add(
						nastStatPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(
										nastStatPNLayout
												.createParallelGroup(GroupLayout.LEADING)
												.add(icDphLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(icDphTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(vatIdMossLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(vatIdMossTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(
										nastStatPNLayout
												.createParallelGroup(GroupLayout.LEADING)
												.add(fuKrajLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE).add(fuUzPracLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(fuKrajVOF,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE).add(fuUzPracVOF, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(
												25, Short.MAX_VALUE)));
		menaLB.setText("Měna:");
		popisLB.setText("Popis: ");
		// Both text areas turn off horizontal scrolling, so their width comes only from the layout
		// below.
		popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		poznamLB.setText("Poznámka: ");
		poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// Labels column on the left, at least 80 px wide through popisLB; text areas on the right,
		// with the note area preferring 624 px and both able to grow. Each area is fixed at 55 px
		// high, with a fixed 10 px gap above the first row.
		GroupLayout textyPNLayout = new GroupLayout(textyPN);
		textyPN.setLayout(textyPNLayout);
		textyPNLayout.setHorizontalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				textyPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(
								textyPNLayout
										.createParallelGroup(GroupLayout.LEADING, false)
										.add(poznamLB, 0, 0, Short.MAX_VALUE)
										.add(popisLB, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)).addPreferredGap(
								LayoutStyle.RELATED).add(
								textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(poznamTA, GroupLayout.DEFAULT_SIZE,
										624, Short.MAX_VALUE).add(popisTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)).addContainerGap()));
		textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				textyPNLayout
						.createSequentialGroup()
						.add(10, 10, 10)
						.add(
								textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(popisLB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(popisTA,
										GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED).add(
								textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(poznamTA, GroupLayout.PREFERRED_SIZE,
										55, GroupLayout.PREFERRED_SIZE).add(poznamLB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		// The tab title "Texty" is hard-coded; customizeTabs later processes this tab under the
		// key "textyPN".
		tabbedPane.addTab("Texty", textyPN);
		// The Správa tab uses absolute positioning because its layout is null. The hint is placed
		// at (10,10) with size 330 x 40. The single input row is at y=60: label x 10–70, from-year
		// field x 75–125, label x 150–210, to-year field x 215–265, all 20 px high.
		spravaPN.setLayout(null);
		platiInfoLB
				.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
		spravaPN.add(platiInfoLB);
		platiInfoLB.setBounds(10, 10, 330, 40);
		platiOdLB.setText("Platí od: ");
		spravaPN.add(platiOdLB);
		platiOdLB.setBounds(10, 60, 60, 20);
		// Default years 2006 and 9999. The hint text gives 0–9999 as the range for unlimited
		// validity.
		platiOdIF.setText("2006");
		spravaPN.add(platiOdIF);
		platiOdIF.setBounds(75, 60, 50, 20);
		platiDoLB.setText("Platí do: ");
		spravaPN.add(platiDoLB);
		platiDoLB.setBounds(150, 60, 60, 20);
		platiDoIF.setText("9999");
		spravaPN.add(platiDoIF);
		platiDoIF.setBounds(215, 60, 50, 20);
		tabbedPane.addTab("Správa", spravaPN);
		kodyIsoPN.setBorder(BorderFactory.createTitledBorder("Kódy dle ISO 3166-1"));
		kodLB.setText("Kód (ISO 3166-1): ");
		kodAlpha3LB.setText("Kód (ISO 3166-1 - alpha-3): ");
		// This preferred size of 240 x 20 is overridden by the layout below, which fixes the
		// alpha-3 field at 45 px wide.
		kodAlpha3TF.setPreferredSize(new Dimension(240, 20));
		kodNumLB.setText("Kód (ISO 3166-1 - číselný): ");
		GroupLayout kodyIsoPNLayout = new GroupLayout(kodyIsoPN);
		kodyIsoPN.setLayout(kodyIsoPNLayout);
		// One horizontal row of six components: code label (68 px), two-letter field (30 px),
		// alpha-3 label (80 px), alpha-3 field (45 px), numeric label (69 px), numeric field (45
		// px). The gaps are fixed 18 px or unrelated gaps, and the trailing gap is at least 190
		// px.
		kodyIsoPNLayout.setHorizontalGroup(kodyIsoPNLayout.createParallelGroup(GroupLayout.LEADING).add(
				kodyIsoPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(kodLB, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(kodTF,
								GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(kodAlpha3LB,
								GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED)
						.add(kodAlpha3TF, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED).add(kodNumLB, GroupLayout.PREFERRED_SIZE, 69,
								GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(kodNumTF, GroupLayout.PREFERRED_SIZE, 45,
								GroupLayout.PREFERRED_SIZE).addContainerGap(190, Short.MAX_VALUE)));
		// All six ISO components share one baseline. The code label and the numeric label are
		// fixed at 20 px high.
		kodyIsoPNLayout
				.setVerticalGroup(kodyIsoPNLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								kodyIsoPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												kodyIsoPNLayout
														.createParallelGroup(GroupLayout.BASELINE)
														.add(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
														.add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE).add(kodAlpha3LB,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE).add(kodAlpha3TF,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
																kodNumLB, GroupLayout.PREFERRED_SIZE, 20,
																GroupLayout.PREFERRED_SIZE).add(kodNumTF,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		kodNumLB.getAccessibleContext().setAccessibleDescription("");
		telPredvolbaLB.setText("Mezinárodní tel. předvolba:");
		telPredvolbaTF.setPreferredSize(new Dimension(240, 20));
		// Horizontally, the tabbed pane (preferred 750 px, able to grow) and the company panel
		// span the full width. The ISO panel is pushed left by a trailing spacer. The names row,
		// the EU/currency/dial-prefix row and the finance panel share one left-aligned column.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout
				.createParallelGroup(GroupLayout.LEADING)
				.add(
						bodyPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(
										bodyPNLayout
												.createParallelGroup(GroupLayout.LEADING)
												.add(tabbedPane, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
												.add(
														bodyPNLayout.createSequentialGroup().add(kodyIsoPN, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0,
																Short.MAX_VALUE))
												.add(
														bodyPNLayout
																.createSequentialGroup()
																.add(
																		bodyPNLayout
																				.createParallelGroup(GroupLayout.LEADING)
																				.add(
																						bodyPNLayout
																								.createSequentialGroup()
																								.add(clenEuCH, GroupLayout.PREFERRED_SIZE,
																										80, GroupLayout.PREFERRED_SIZE)
																								.add(46, 46, 46).add(menaLB,
																										GroupLayout.PREFERRED_SIZE, 58,
																										GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(
																										menaCVB,
																										GroupLayout.PREFERRED_SIZE,
																										GroupLayout.DEFAULT_SIZE,
																										GroupLayout.PREFERRED_SIZE)
																								.add(37, 37, 37).add(telPredvolbaLB,
																										GroupLayout.PREFERRED_SIZE,
																										134, GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(LayoutStyle.UNRELATED)
																								.add(telPredvolbaTF,
																										GroupLayout.PREFERRED_SIZE,
																										50, GroupLayout.PREFERRED_SIZE))
																				.add(
																						bodyPNLayout
																								.createSequentialGroup()
																								.add(nazvyILs,
																										GroupLayout.PREFERRED_SIZE,
																										116, GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(LayoutStyle.RELATED)
																								.add(nazvyTFs,
																										GroupLayout.PREFERRED_SIZE,
																										452, GroupLayout.PREFERRED_SIZE)
																								.add(18, 18, 18).add(nazvyFIs,
																										GroupLayout.PREFERRED_SIZE,
																										60, GroupLayout.PREFERRED_SIZE))
																				.add(nastFinSpravaPN,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)).addContainerGap(
																GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(nastStatPN, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
		// Vertical stacking, top to bottom: a 16 px gap, the names row (at least 39 px high via
		// the labels), an 18 px gap, the EU/currency/dial-prefix row, an 18 px gap, the ISO panel,
		// the finance panel, the company panel, and the tabbed pane fixed at 175 px.
		bodyPNLayout
				.setVerticalGroup(bodyPNLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								bodyPNLayout
										.createSequentialGroup()
										.add(16, 16, 16)
										.add(
												bodyPNLayout
														.createParallelGroup(GroupLayout.LEADING)
														.add(nazvyILs, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE).add(nazvyTFs,
																GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(nazvyFIs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)).add(18, 18, 18).add(
												bodyPNLayout.createParallelGroup(GroupLayout.TRAILING).add(clenEuCH,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(menaLB,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(menaCVB,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
														bodyPNLayout.createParallelGroup(GroupLayout.BASELINE).add(telPredvolbaLB,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
																telPredvolbaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))).add(18, 18, 18).add(kodyIsoPN,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(nastFinSpravaPN, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
												LayoutStyle.UNRELATED).add(nastStatPN, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
												LayoutStyle.UNRELATED).add(tabbedPane, GroupLayout.PREFERRED_SIZE, 175,
												GroupLayout.PREFERRED_SIZE).addContainerGap()));
		nastFinSpravaPN.getAccessibleContext().setAccessibleDescription("");
		telPredvolbaLB.getAccessibleContext().setAccessibleName("Mezinárodní tel. předvolba: ");
		// The form itself contains only bodyPN, sized at its preferred size in both directions, so
		// the 760 x 602 preferred size set earlier decides the form's extent.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(bodyPN, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(bodyPN, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
	}

	private void nazZemeC25TFActionPerformed(ActionEvent evt) {
	}

	/**
	 * Opens a standalone preview of this form by passing its class to the inherited
	 * createAndShowFormPreview.
	 */
	public static void main(String args[]) {
		createAndShowFormPreview(StatE.class);
	}

}
