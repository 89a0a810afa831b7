/*
 * Builds and binds a Swing editing panel for one StavDoklObchCis record, extending UctoFormEB. The
 * panel has a header with a code field and collapsible per-language name fields, and below it
 * three tabs: status, texts and validity years. initEPanel is the entry point. It lays out the
 * components, hands each editor with its label and property name to the inherited
 * postInitComponent, localizes the tabs, and then registers a listener for "bindedVoProperty". Two
 * buttons set or clear all six module check boxes at once through the record's business layer, and
 * the listener enables them only when the bound record is not standard.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.StavDoklObchCisBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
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
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.StavDoklObchCis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavDoklObchCisEB extends UctoFormEB<StavDoklObchCis> {

	private static final Logger LOG = LoggerFactory
			.getLogger(StavDoklObchCisEB.class);

    private JPanel bodyPN;
    private WSButton checkAllBT;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSCheckBox modulNapCH;
    private WSCheckBox modulNavCH;
    private WSCheckBox modulObpCH;
    private WSCheckBox modulObvCH;
    private WSCheckBox modulPppCH;
    private WSCheckBox modulPpvCH;
    private JPanel modulyPN;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyLBs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poradiLB;
    private WSIntegerField poradiTF;
    private WSLabel poznamkaLB;
    private WSTextArea poznamkaTA;
    private JPanel spravaPN;
    private JPanel stavPN;
    protected WSLokCiselnikCB stavUhrKCB;
    protected WSLabel stavUhrKLB;
    private WSTabbedPane tabbedPane;
    private JPanel textyPN;
    private WSButton uncheckAllBT;

    /**
     * Takes only the form id constant; the superclass decides what that id sets up.
     */
    public StavDoklObchCisEB() {
    	super(UctoFormConstants.CIS_STAV_DOKL_OBCH_ID);
    }

    /**
     * Variant for a panel opened under an owning form pane; every argument goes straight to the
     * superclass.
     */
    public StavDoklObchCisEB(WSFormInfo formInfo, WSGUIPanel gui,
    		WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Variant for a panel driven by a table controller instead of an owning form pane; every
     * argument goes straight to the superclass.
     */
    public StavDoklObchCisEB(WSFormInfo formInfo, WSGUIPanel gui,
            WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }
    
    /**
     * Creates every component and nests the GroupLayouts: the tab panels first, then bodyPN around
     * the header and tabbedPane, and finally this panel around bodyPN. Each panel's layout can
     * reference only components already created above it. The texts set here are initial values,
     * and postInitComponents replaces some of them with localized ones. That is why this method
     * must run before postInitComponents.
     */
    private void initComponents() {

        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyLBs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        tabbedPane = new WSTabbedPane();
        stavPN = new JPanel();
        stavUhrKLB = new WSLabel();
        stavUhrKCB = new WSLokCiselnikCB();
        poradiTF = new WSIntegerField();
        poradiLB = new WSLabel();
        modulyPN = new JPanel();
        modulPppCH = new WSCheckBox();
        modulPpvCH = new WSCheckBox();
        modulNavCH = new WSCheckBox();
        modulNapCH = new WSCheckBox();
        modulObpCH = new WSCheckBox();
        modulObvCH = new WSCheckBox();
        checkAllBT = new WSButton();
        uncheckAllBT = new WSButton();
        textyPN = new JPanel();
        popisTA = new WSTextArea();
        popisLB = new WSLabel();
        poznamkaLB = new WSLabel();
        poznamkaTA = new WSTextArea();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();

        // Gives the body panel the name "ePanel" so that it can be looked up by name.
        bodyPN.setName("ePanel");

        kodLB.setText("K\u00f3d:");

        stavUhrKLB.setText("V\u00fdznam:");

        // Placeholder text shown in the field until a value is bound to it.
        poradiTF.setText("wSIntegerField1");

        poradiLB.setText("Po\u0159ad\u00ed:");

        modulyPN.setBorder(BorderFactory.createTitledBorder("Platnost v modulech"));

        modulPppCH.setText("Popt\u00e1vky p\u0159ijat\u00e9");

        modulPpvCH.setText("Popt\u00e1vky vydan\u00e9");

        modulNavCH.setText("Nab\u00eddky vydan\u00e9");

        modulNapCH.setText("Nab\u00eddky p\u0159ijat\u00e9");

        modulObpCH.setText("Objedn\u00e1vky p\u0159ijat\u00e9");

        modulObvCH.setText("Objedn\u00e1vky vydan\u00e9");

        checkAllBT.setText("Ozna\u010dit v\u0161e");

        uncheckAllBT.setText("Odzna\u010dit v\u0161e");

        // Arranges the six module check boxes as three columns of two, with the bulk buttons in a
        // row underneath. The columns pair Ppp with Ppv, Nav with Nap, and Obv with Obp. The last
        // column has a preferred width of 178 and every column can stretch.
        GroupLayout modulyPNLayout = new GroupLayout(modulyPN);
        modulyPN.setLayout(modulyPNLayout);
        modulyPNLayout.setHorizontalGroup(
            modulyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(modulyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(modulyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(modulyPNLayout.createSequentialGroup()
                        .addGroup(modulyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(modulPpvCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(modulPppCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(modulyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(modulNavCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(modulNapCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(modulyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(modulObvCH, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                            .addComponent(modulObpCH, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)))
                    .addGroup(modulyPNLayout.createSequentialGroup()
                        .addComponent(checkAllBT, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(uncheckAllBT, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The vertical layout makes three rows that align on baselines. The first row is Ppp, Nav
        // and Obp, and the second is Ppv, Nap and Obv, with a zero gap so the two rows sit flush.
        // The bulk buttons follow after a RELATED gap.
        modulyPNLayout.setVerticalGroup(
            modulyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(modulyPNLayout.createSequentialGroup()
                .addGroup(modulyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(modulPppCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modulNavCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modulObpCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addGroup(modulyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(modulPpvCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modulNapCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modulObvCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(modulyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkAllBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(uncheckAllBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        // Lays out the status tab: a trailing-aligned label column beside an editor column, with
        // modulyPN below both.
        GroupLayout stavPNLayout = new GroupLayout(stavPN);
        stavPN.setLayout(stavPNLayout);
        stavPNLayout.setHorizontalGroup(
            stavPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stavPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(stavPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(stavPNLayout.createSequentialGroup()
                        .addGroup(stavPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(stavUhrKLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(poradiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(stavPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(poradiTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(stavUhrKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(modulyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(258, Short.MAX_VALUE))
        );
        stavPNLayout.setVerticalGroup(
            stavPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stavPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(stavPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(stavUhrKLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stavUhrKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stavPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(poradiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poradiTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(modulyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(124, Short.MAX_VALUE))
        );

        // The tab title set here is only an initial one; customizeTabs applies its own setup to
        // this panel later.
        tabbedPane.addTab("Stav dokladu", stavPN);

        popisLB.setText("Popis:");

        poznamkaLB.setText("Pozn\u00e1mka:");

        // Lays out the texts tab as two label and text-area rows, with popis above poznamka. Both
        // text areas can stretch in width.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(textyPNLayout.createSequentialGroup()
                        .addComponent(poznamkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(poznamkaTA, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE))
                    .addGroup(textyPNLayout.createSequentialGroup()
                        .addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(popisTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(popisTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(poznamkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poznamkaTA, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Texty", textyPN);

        // Initial text only; postInitComponents overwrites it with the localized
        // "ciselnikRokPlatnost" text.
        platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v kalend\u00e1\u0159n\u00edch roc\u00edch, pro neomezenou platnost zadejte 0-9999.</html>");

        platiOdLB.setText("Plat\u00ed od: ");

        // Initial text of the two year fields, set before any record is bound to them.
        platiOdIF.setText("2006");

        platiDoLB.setText("Plat\u00ed do: ");

        platiDoIF.setText("9999");

        // Lays out the validity tab with fixed pixel sizes: an info label 330 wide and 40 high,
        // and below it a row of label 60, gap 5, field 50, gap 25, label 60, gap 5, field 50. That
        // row totals 60+5+50+25+60+5+50 = 255 pixels, so it fits under the 330-pixel label.
        GroupLayout spravaPNLayout = new GroupLayout(spravaPN);
        spravaPN.setLayout(spravaPNLayout);
        spravaPNLayout.setHorizontalGroup(
            spravaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(spravaPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(spravaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(platiInfoLB, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE)
                    .addGroup(spravaPNLayout.createSequentialGroup()
                        .addComponent(platiOdLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)
                        .addComponent(platiOdIF, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(25, 25, 25)
                        .addComponent(platiDoLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)
                        .addComponent(platiDoIF, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        spravaPNLayout.setVerticalGroup(
            spravaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(spravaPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(platiInfoLB, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addGroup(spravaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(platiOdIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(platiDoIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Spr\u00e1va", spravaPN);

        // The header puts nazvyLBs and kodLB in one column, kodTF and nazvyTFs in the next, and
        // nazvyFIs on the right. tabbedPane lies outside that sequence, so it spans the full width
        // of the body.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nazvyLBs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(tabbedPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The vertical layout starts 9 pixels from the top. nazvyLBs and nazvyFIs are
        // trailing-aligned against the stack of the code row and nazvyTFs, so all three end on the
        // same bottom line. An 18-pixel gap comes before the tabbed pane, which takes the
        // remaining height.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(nazvyLBs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // This panel holds only bodyPN, at its preferred size and inside container gaps. A
        // trailing vertical gap that can grow absorbs any extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * The order matters here. initComponents creates the fields that postInitComponents binds, and
     * customizeTabs needs the tabs already added to tabbedPane. The listener is registered last,
     * so it cannot fire against buttons that do not exist yet.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();

        addPropertyChangeListener("bindedVoProperty", new StavDoklObchCisEB.BindedVoPCHL());
    }

    /**
     * Passes each editor to the inherited postInitComponent together with its label, the source
     * name "master" and a property name of StavDoklObchCis. A maintainer adding a field must both
     * create it in initComponents and register it here.
     */
    private void postInitComponents() {
    	postInitComponent(kodTF, kodLB, "master", "kod");

        // The name components are handed as a group of three to a CiselnikController, and its
        // postInitComponents is called straight away instead of binding each component separately.
        final CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyLBs, nazvyTFs);
        cisCtrl.postInitComponents();

        // The combo box is registered under the property "stavUzivK", although its own field name
        // is stavUhrKCB.
        postInitComponent(stavUhrKCB, stavUhrKLB, "master", "stavUzivK");
        postInitComponent(poradiTF, poradiLB, "master", "poradi");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamkaTA, poznamkaLB, "master", "poznam");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // The six module check boxes are passed null as their label, so no label is paired with
        // them. The titled border of modulyPN stands in for one.
        postInitComponent(modulNapCH, null, "master", "modulNap");
        postInitComponent(modulNavCH, null, "master", "modulNav");
        postInitComponent(modulPppCH, null, "master", "modulPpp");
        postInitComponent(modulPpvCH, null, "master", "modulPpv");
        postInitComponent(modulObpCH, null, "master", "modulObp");
        postInitComponent(modulObvCH, null, "master", "modulObv");

        // Replaces the initial border title of modulyPN with the text from the
        // "zamekPlatnostVModulech" key.
        localizeTitledBorder(modulyPN, "zamekPlatnostVModulech");
        // Both buttons share one helper. Only the rsKey and the flag differ: true makes the button
        // check all modules and false makes it clear them.
        initCheckAllButton(checkAllBT, "oznacitVseBT", true);
        initCheckAllButton(uncheckAllBT, "odznacitVseBT", false);

        // Fetches the localized validity text and formats it as HTML through WSFormatUtil, which
        // replaces the initial label text set in initComponents.
        final String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    /**
     * Localizes the button from rsKey and adds a listener that captures bCheck. Each click
     * therefore passes the same flag to checkAllModuls on the current record. If no record is
     * bound, the click does nothing.
     */
    private void initCheckAllButton(WSButton button, String rsKey, final boolean bCheck) {
        localizeButton(button, rsKey);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                if (getVo() != null) {
                    ((StavDoklObchCisBLImpl) getVoBL()).checkAllModuls(getVo(), bCheck);
                }
            }
        });
    }

    /**
     * Hands each tab panel to the inherited customizeTab together with a key string equal to the
     * panel's field name.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, stavPN, "stavPN");
    }

    /**
     * Runs on every "bindedVoProperty" change. When a record is bound, both bulk buttons are
     * enabled only if the record is not standard, and the two always get the same state. When the
     * bound record is null, nothing is changed and the buttons keep their previous state.
     */
    private class BindedVoPCHL implements PropertyChangeListener {
        public void propertyChange(final PropertyChangeEvent evt) {
            if (getVo() != null) {
                checkAllBT.setEnabled(!getVo().isStandard() );
                uncheckAllBT.setEnabled(!getVo().isStandard() );
            }
        }
    }
}
