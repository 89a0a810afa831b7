/*
 * Builds and wires a Swing edit form for the Ucet value object. initEPanel runs three steps in a
 * fixed order. initComponents creates every widget at fixed pixel positions, postInitComponents
 * binds each widget to a property of the master VO and replaces the designer texts with localized
 * ones, and customizeTabs then sets up the four tabs. The widget fields are the state all of these
 * steps share. A listener keeps the item list of druhUctuKCB in step with the current typUctuK
 * value, both when the form opens and on every later change.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.Ucet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The type argument Ucet is what getVo() returns, which is why valueChangeTypUctuK can call
 * getTypUctuK and getStdUcet on it directly.
 */
public class UcetE extends UctoFormE<Ucet> {

	private static final Logger LOG = LoggerFactory.getLogger(UcetE.class);

	/**
	 * Creates new form UcetE
	 */
	public UcetE() {
		// pro potreby FormPreview
		super(UctoFormConstants.UC_DOKL_UCTY_ID);
	}

	public UcetE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * The order matters: postInitComponents and customizeTabs both read the widget fields, which
	 * stay null until initComponents has created them.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();

		initComponents();
		postInitComponents();

		customizeTabs();
	}

	/**
	 * Each postInitComponent call takes a widget, its label (or null), the "master" source and a
	 * property name. The checkboxes pass null as the label because their own text, or the column
	 * headers, stand in for it.
	 */
	private void postInitComponents() {
		postInitComponent(this.stdUcetCVF, stdUcetLB, "master", "stdUcet");
		postInitComponent(this.kodTF, kodLB, "master", "kod");

		// The controller gets the flag, label and text-field groups for the localized names
		// together, and its own postInitComponents runs right away, before the other bindings
		// below.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();

		// The list name is set before typUctuKCB is bound at the next call, so the binding works
		// against the chosen list. If the project flag is true the list is "typUctu", otherwise
		// "typUctuRucne".
		if (getProject().isDachNotFullySupportedLegislativa()) {
			this.typUctuKCB.setLokCiselnikName("typUctu");
		} else {
			this.typUctuKCB.setLokCiselnikName("typUctuRucne");
		}
		postInitComponent(this.typUctuKCB, typUctuKLB, "master", "typUctuK");
		postInitComponent(this.druhUctuKCB, druhUctuKLB, "master", "druhUctuK");
		postInitComponent(this.danovyCH, null, "master", "danovy");
		postInitComponent(this.saldoCH, null, "master", "saldo");
		postInitComponent(this.menaCCB.getVOBox(), menaLB, "master", "mena");

		// prostrednik
		localizeTitledBorder(prucPN, "ucetEPrucPN");
		// These calls put key-based texts over the fixed Czech texts that initComponents gave the
		// panel border and the row and column labels.
		localizeLabel(prijemLB, "ucetPrijem");
		localizeLabel(vydejLB, "ucetVydej");
		// faktura
		localizeLabel(fakturaLB, "fakturaPN");
		// banka
		localizeLabel(bankaLB, "bankaPN");
		// pokladna
		localizeLabel(pokladnaLB, "pokladnaPN");
		// sklad
		localizeLabel(skladLB, "skladPN");

		postInitComponent(this.prijemFavCH, null, "master", "prijemFav");
		// Clearing the text after binding removes the designer placeholder (here "prijemFav"), so
		// only the box shows under the column header. Whatever text the binding leaves is dropped
		// as well.
		this.prijemFavCH.setText(null);
		postInitComponent(this.vydejFapCH, null, "master", "vydejFap");
		this.vydejFapCH.setText(null);
		postInitComponent(this.prijemSklCH, null, "master", "prijemSkl");
		this.prijemSklCH.setText(null);
		postInitComponent(this.vydejSklCH, null, "master", "vydejSkl");
		this.vydejSklCH.setText(null);
		postInitComponent(this.prijemBanCH, null, "master", "prijemBan");
		this.prijemBanCH.setText(null);
		postInitComponent(this.vydejBanCH, null, "master", "vydejBan");
		this.vydejBanCH.setText(null);
		postInitComponent(this.prijemPokCH, null, "master", "prijemPok");
		this.prijemPokCH.setText(null);
		postInitComponent(this.vydejPokCH, null, "master", "vydejPok");
		this.vydejPokCH.setText(null);

		// texty
		postInitComponent(this.popisTA, popisLB, "master", "popis");
		postInitComponent(this.poznamTA, poznamLB, "master", "poznam");

		// sprava
		postInitComponent(this.platiOdCVB, platiOdLB, "master", "ucetObdobiOd");
		postInitComponent(this.platiDoCVB, platiDoLB, "master", "ucetObdobiDo");
		// The label text comes from a key and is wrapped as HTML. That wrapping lets it break over
		// lines in its 350 x 40 bounds, and it replaces the fixed HTML text set in initComponents.
		String platiInfoText = getLabelText("ciselnikObdPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

		// idIF is bound only when WSUIUtil.testPanels is set. The same flag is passed for the
		// tester tab in customizeTabs.
		if (WSUIUtil.testPanels) {
			postInitComponent(this.idIF, null, "master", "id");
		}

		// The panel is hidden after all eight of its checkboxes have been bound and their texts
		// cleared, so they stay bound but cannot be seen.
		this.prucPN.setVisible(false);

	}

	/**
	 * Each tab gets a localization key. The tester tab also gets the testPanels flag as an extra
	 * argument.
	 */
	private void customizeTabs() {
		customizeTab(this.tabbedPane, this.zaklInfoPN, "zaklInformacePN");
		customizeTab(this.tabbedPane, this.textyPN, "textyPN");
		customizeTab(this.tabbedPane, this.spravaPN, "spravaPN");

		customizeTab(this.tabbedPane, this.testerPN, "testerPane", WSUIUtil.testPanels);
	}

	@Override
	protected void initPropertyValueChangeListeners() {
		// The listener recomputes the druhUctuKCB list each time the master VO reports a new
		// typUctuK value.
		addMasterPropertyValueChangeListener("typUctuK", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypUctuK();
			}
		});

		// This direct call makes the list match the value the VO already holds when the form
		// opens, before any change event has fired.
		valueChangeTypUctuK();
	}

	/**
	 * The list name is chosen from typUctuK. "typUctu.vysledkovy" gives "druhUctuVysledkovy" and
	 * "typUctu.zaverkovy" gives "druhUctuZaverkovy". A null typUctuK, or any value not listed,
	 * leaves the name null, and that null is still passed to setLokCiselnikName.
	 */
	private void valueChangeTypUctuK() {
		String typUctuLokCis = null;
		String typUctuK = getVo().getTypUctuK();

		if (typUctuK != null) {
			if ("typUctu.rozvahovy".equals(typUctuK)) {
				// stdUcet is null-checked before it is dereferenced. For example, with typUctuK
				// "typUctu.rozvahovy" and a stdUcet whose druhUctuK is "druhUctu.aktpasvo", the
				// name becomes "druhUctuRozvahovyAktpas". With no stdUcet it becomes
				// "druhUctuRozvahovyBezVolby".
				if ((getVo().getStdUcet() != null && getVo().getStdUcet().getDruhUctuK() != null) && "druhUctu.aktpasvo".equals(getVo().getStdUcet().getDruhUctuK())) {
					typUctuLokCis = "druhUctuRozvahovyAktpas";
				} else {
					typUctuLokCis = "druhUctuRozvahovyBezVolby";
				}
			} else if ("typUctu.vysledkovy".equals(typUctuK)) {
				typUctuLokCis = "druhUctuVysledkovy";
			} else if ("typUctu.zaverkovy".equals(typUctuK)) {
				typUctuLokCis = "druhUctuZaverkovy";
			}
		}

		// reloadData follows straight after the new list name is set, so the combo refills from
		// that name and not from the previous one.
		this.druhUctuKCB.setLokCiselnikName(typUctuLokCis);
		this.druhUctuKCB.reloadData();
	}

	/**
	 * Generated by the form designer between the GEN markers. The fixed Czech texts, the "Item
	 * 1".."Item 4" models and the sample field values are what the designer shows.
	 * postInitComponents later sets list names and localized texts on these same widgets.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        zaklInfoLevyPN = new JPanel();
        danovyCH = new WSCheckBox();
        saldoCH = new WSCheckBox();
        typUctuKCB = new WSLokCiselnikCB();
        typUctuKLB = new WSLabel();
        druhUctuKLB = new WSLabel();
        druhUctuKCB = new WSLokCiselnikCB();
        menaCCB = new WSComboVOBox();
        menaLB = new WSLabel();
        prucPN = new JPanel();
        fakturaLB = new WSLabel();
        bankaLB = new WSLabel();
        pokladnaLB = new WSLabel();
        skladLB = new WSLabel();
        prijemLB = new WSLabel();
        vydejLB = new WSLabel();
        vydejFapCH = new WSCheckBox();
        prijemSklCH = new WSCheckBox();
        vydejSklCH = new WSCheckBox();
        prijemBanCH = new WSCheckBox();
        prijemPokCH = new WSCheckBox();
        vydejBanCH = new WSCheckBox();
        vydejPokCH = new WSCheckBox();
        prijemFavCH = new WSCheckBox();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        spravaPN = new JPanel();
        spravaLevyPN = new JPanel();
        platiOdLB = new WSLabel();
        platiDoLB = new WSLabel();
        platiOdCVB = new WSComboVOBox();
        platiDoCVB = new WSComboVOBox();
        platiInfoLB = new WSLabel();
        testerPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        stdUcetLB = new WSLabel();
        stdUcetCVF = new WSComboVOField();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();

        bodyPN.setName("ePanel"); // NOI18N

        // With a null layout, each child is placed only by the setBounds call that follows its
        // add, in pixels relative to its parent.
        zaklInfoPN.setLayout(null);

        zaklInfoLevyPN.setLayout(null);

        danovyCH.setText("Daňový");
        zaklInfoLevyPN.add(danovyCH);
        danovyCH.setBounds(105, 40, 105, 20);

        saldoCH.setText("Saldo");
        zaklInfoLevyPN.add(saldoCH);
        saldoCH.setBounds(105, 60, 105, 20);

        // This placeholder model is not the real item list; the list name for this combo is set in
        // postInitComponents.
        typUctuKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zaklInfoLevyPN.add(typUctuKCB);
        typUctuKCB.setBounds(105, 0, 160, 20);

        typUctuKLB.setText("Typ účtu: "); // NOI18N
        zaklInfoLevyPN.add(typUctuKLB);
        typUctuKLB.setBounds(15, 0, 90, 20);

        druhUctuKLB.setText("Druh účtu: "); // NOI18N
        zaklInfoLevyPN.add(druhUctuKLB);
        druhUctuKLB.setBounds(15, 20, 90, 20);

        druhUctuKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zaklInfoLevyPN.add(druhUctuKCB);
        druhUctuKCB.setBounds(105, 20, 160, 20);
        zaklInfoLevyPN.add(menaCCB);
        menaCCB.setBounds(105, 85, 160, 20);

        menaLB.setText("Měna: "); // NOI18N
        zaklInfoLevyPN.add(menaLB);
        menaLB.setBounds(15, 85, 90, 20);

        zaklInfoPN.add(zaklInfoLevyPN);
        // The left block is 280 wide starting at x 0, and prucPN starts at x 285, which leaves a
        // 5-pixel gap between the two blocks.
        zaklInfoLevyPN.setBounds(0, 10, 280, 110);

        // Inside this panel the row labels sit at y 35, 55, 75 and 95, each 20 high. Each checkbox
        // shares its y with the row it belongs to, and the prijem and vydej headers sit above at y
        // 15.
        prucPN.setBorder(BorderFactory.createTitledBorder("Nabídnout jako protiúčet v modulu:")); // NOI18N
        prucPN.setLayout(null);

        fakturaLB.setText("Faktury: "); // NOI18N
        prucPN.add(fakturaLB);
        fakturaLB.setBounds(10, 35, 85, 20);

        bankaLB.setText("Banka: "); // NOI18N
        prucPN.add(bankaLB);
        bankaLB.setBounds(10, 55, 85, 20);

        pokladnaLB.setText("Pokladna: "); // NOI18N
        prucPN.add(pokladnaLB);
        pokladnaLB.setBounds(10, 75, 85, 20);

        skladLB.setText("Sklad: "); // NOI18N
        prucPN.add(skladLB);
        skladLB.setBounds(10, 95, 85, 20);

        prijemLB.setHorizontalAlignment(SwingConstants.CENTER);
        prijemLB.setText("příjem"); // NOI18N
        prucPN.add(prijemLB);
        prijemLB.setBounds(85, 15, 75, 20);

        vydejLB.setHorizontalAlignment(SwingConstants.CENTER);
        vydejLB.setText("výdej"); // NOI18N
        prucPN.add(vydejLB);
        vydejLB.setBounds(160, 15, 75, 20);

        // A zero-width empty border takes the place of the default border, removing its insets
        // inside the 20-pixel-high cell.
        vydejFapCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        vydejFapCH.setText("vydejFap");
        prucPN.add(vydejFapCH);
        vydejFapCH.setBounds(115, 35, 65, 20);

        prijemSklCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        prijemSklCH.setText("prijemSkl");
        prucPN.add(prijemSklCH);
        prijemSklCH.setBounds(115, 95, 65, 20);

        vydejSklCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        vydejSklCH.setText("vydejSkl");
        prucPN.add(vydejSklCH);
        vydejSklCH.setBounds(190, 95, 60, 20);

        prijemBanCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        prijemBanCH.setText("prijemBan");
        prucPN.add(prijemBanCH);
        prijemBanCH.setBounds(115, 55, 65, 20);

        prijemPokCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        prijemPokCH.setText("prijemPok");
        prucPN.add(prijemPokCH);
        prijemPokCH.setBounds(115, 75, 65, 20);

        vydejBanCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        vydejBanCH.setText("vydejBan");
        prucPN.add(vydejBanCH);
        vydejBanCH.setBounds(190, 55, 60, 20);

        vydejPokCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        vydejPokCH.setText("vydejPok");
        prucPN.add(vydejPokCH);
        vydejPokCH.setBounds(190, 75, 60, 20);

        prijemFavCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        prijemFavCH.setText("prijemFav");
        prucPN.add(prijemFavCH);
        prijemFavCH.setBounds(190, 35, 60, 20);

        zaklInfoPN.add(prucPN);
        prucPN.setBounds(285, 0, 270, 125);

        tabbedPane.addTab("Zákl. informace", zaklInfoPN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: "); // NOI18N
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 75, 20);

        // setHorizontalScrollBarPolicy is a JScrollPane call, so a line that is too long gets no
        // horizontal scrollbar in this 460-wide area.
        popisTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(85, 10, 460, 50);

        poznamLB.setText("Poznámka: "); // NOI18N
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 65, 75, 20);

        poznamTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(85, 65, 460, 50);

        tabbedPane.addTab("Texty", textyPN);

        spravaPN.setLayout(null);

        spravaLevyPN.setLayout(null);

        platiOdLB.setText("Platnost od: "); // NOI18N
        spravaLevyPN.add(platiOdLB);
        platiOdLB.setBounds(0, 50, 60, 20);

        platiDoLB.setText("Platnost do: "); // NOI18N
        spravaLevyPN.add(platiDoLB);
        platiDoLB.setBounds(250, 50, 60, 20);
        spravaLevyPN.add(platiOdCVB);
        platiOdCVB.setBounds(70, 50, 150, 20);
        spravaLevyPN.add(platiDoCVB);
        platiDoCVB.setBounds(320, 50, 150, 20);

        // This fixed HTML text is replaced by the localized text in postInitComponents.
        platiInfoLB.setText("<html>Platnost se udává v účetních obdobích, pro neomezenou platnost nechte pole nevyplněné.</html>"); // NOI18N
        spravaLevyPN.add(platiInfoLB);
        platiInfoLB.setBounds(0, 0, 350, 40);

        spravaPN.add(spravaLevyPN);
        spravaLevyPN.setBounds(10, 10, 550, 80);

        tabbedPane.addTab("Správa", spravaPN);

        testerPN.setLayout(null);

        idLB.setText("ID: "); // NOI18N
        testerPN.add(idLB);
        idLB.setBounds(10, 10, 85, 20);

        // The ID is display only, and "123456" is just designer sample text until the binding
        // fills in the real value.
        idIF.setEditable(false);
        idIF.setText("123456"); // NOI18N
        testerPN.add(idIF);
        idIF.setBounds(95, 10, 50, 20);

        tabbedPane.addTab("TesterPane", testerPN);

        stdUcetLB.setText("Rozvrhový účet: "); // NOI18N

        kodLB.setText("Kód: "); // NOI18N

        kodTF.setText("1234567890"); // NOI18N

        // Horizontally, the tabbed pane is fixed at 575 wide. Above it, a label column (kodLB
        // prefers 88) is followed by the editor column, where nazvyTFs prefers 416, and nazvyFIs
        // is fixed at 60 wide after a 6-pixel gap.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 575, GroupLayout.PREFERRED_SIZE)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                            .add(stdUcetLB, 0, 0, Short.MAX_VALUE)
                            .add(kodLB, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE)
                            .add(bodyPNLayout.createSequentialGroup()
                                .add(bodyPNLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, kodTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, stdUcetCVF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED, 256, Short.MAX_VALUE)))
                        .add(6, 6, 6)
                        .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, a 12-pixel top gap is followed by the stdUcet row, the kod row (aligned on
        // baseline), the localized-names row, and the tabbed pane at a fixed 160 high.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(stdUcetLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(stdUcetCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, nazvyFIs, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The outer panel lets bodyPN stretch across the full width but keeps it at its preferred
        // height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }//GEN-END:initComponents

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) {
		// The args are not read. The preview is built from the class alone.
		createAndShowFormPreview(UcetE.class);
	} 


	// Variables declaration - do not modify//GEN-BEGIN:variables
    private WSLabel bankaLB;
    /**
     * The generated layout code names this panel "ePanel". Every field below is null until
     * initComponents runs.
     */
    private JPanel bodyPN;
    private WSCheckBox danovyCH;
    /**
     * The item list of this combo is recomputed by valueChangeTypUctuK, once at start and again on
     * each typUctuK change.
     */
    private WSLokCiselnikCB druhUctuKCB;
    private WSLabel druhUctuKLB;
    private WSLabel fakturaLB;
    /**
     * This field is bound only in test-panel mode, and otherwise keeps its designer text.
     */
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSComboVOBox menaCCB;
    private WSLabel menaLB;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSComboVOBox platiDoCVB;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSComboVOBox platiOdCVB;
    private WSLabel platiOdLB;
    private WSLabel pokladnaLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSCheckBox prijemBanCH;
    private WSCheckBox prijemFavCH;
    private WSLabel prijemLB;
    private WSCheckBox prijemPokCH;
    private WSCheckBox prijemSklCH;
    /**
     * This panel holds the eight checkboxes bound to the prijem and vydej properties. It is set
     * invisible at the end of postInitComponents.
     */
    private JPanel prucPN;
    private WSCheckBox saldoCH;
    private WSLabel skladLB;
    private JPanel spravaLevyPN;
    private JPanel spravaPN;
    private WSComboVOField stdUcetCVF;
    private WSLabel stdUcetLB;
    private WSTabbedPane tabbedPane;
    private JPanel testerPN;
    private JPanel textyPN;
    /**
     * The list name of this combo depends on the project's legislation flag, and it is set once,
     * before this combo is bound.
     */
    private WSLokCiselnikCB typUctuKCB;
    private WSLabel typUctuKLB;
    private WSCheckBox vydejBanCH;
    private WSCheckBox vydejFapCH;
    private WSLabel vydejLB;
    private WSCheckBox vydejPokCH;
    private WSCheckBox vydejSklCH;
    private JPanel zaklInfoLevyPN;
    private JPanel zaklInfoPN;
    // End of variables declaration//GEN-END:variables
}
