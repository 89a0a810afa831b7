/*
 * Builds the edit panel for a StavCen record: a header with code, a not-for-sale checkbox and
 * multilingual names, above a tab pane with texts, selection keys, a tester tab and validity
 * years. initEPanel fixes the order of work. First the components are created and laid out. Then
 * each input is bound to a property of the "master" object and paired with its label. Last, the
 * tabs are customized. The selection-key tab is kept only when the value class implements
 * Klicable, and main opens the form on its own as a preview.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.cen.StavCen;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * Formulář (editační panel) pro třídu STAV. 
 * 
 */
@SuppressWarnings("serial")
public class StavCenE extends UctoFormE<StavCen> {
    
    private static final Logger LOG = LoggerFactory.getLogger(StavCenE.class);
    
	/**
	 * Konstruktor pro Matisse.
	 *
	 */
	public StavCenE() {
		super("cz.talretro.vo.ucto.Ucet");
	}
	
	
	/**
	 * Plný konstruktor.
	 *
	 */
	public StavCenE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		// Variant for a panel embedded in an owning form pane; the superclass receives the owner
		// instead of a table controller.
		super(formInfo, gui, ownerForm);
	}
	
	/**
	 * Plný konstruktor.
	 *
	 */
	public StavCenE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		// Variant for a panel driven by a table controller rather than an owner form.
		super(formInfo, gui, tableBController);
	}

    /**
     * The order matters. postInitComponents and customizeTabs dereference the fields that
     * initComponents creates, so running either one earlier would throw NullPointerException.
     * customizeTabs also runs after the key tab may already have been removed from the tab pane.
     */
    @Override
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
		postInitComponents();
        customizeTabs();
    }

	/**
	 * Each tab panel is passed with a string key; the selection-key tab uses "klicePN", not its
	 * field name. The tester tab goes through the overload with an extra false argument, and only
	 * when WSUIUtil.testPanels is off.
	 */
	private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, vybKlicePN, "klicePN");
        if (!WSUIUtil.testPanels) {
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
	}
	
	/**
	 * Doplnění komponent.
	 */
	private void postInitComponents() {
		// Each call binds a component to a property path of "master" and attaches its label. The
		// label is null where there is none, as for the read-only id field and for the checkbox,
		// whose own text serves as its caption.
		postInitComponent(idIF, null, "master", "id");
		postInitComponent(kodTF, kodLB, "master", "kod");
		postInitComponent(neprodejneCH, null, "master", "neprodejne");
        // The three name components (flags with icon, labels, text fields) are handed together to
        // one CiselnikController. Its postInitComponents wires them, in place of separate
        // postInitComponent calls.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		// A reflection check on the class reported by getVoBL(). A class implementing Klicable
		// gets the key list bound to "vybKlice" and a controller behind the choose button. For any
		// other class the whole tab is removed, so its list and button stay unbound.
		if (WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class)) {
			postInitComponent(kliceList, kliceLB, "master", "vybKlice");
			createVybKliceController(kliceBT);
		} else {
			tabbedPane.remove(vybKlicePN);
		}

		// pouzitelnost
		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		// Both validity bounds are integer fields bound to platiOd and platiDo; the info label
		// above them explains how to fill them in.
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

		// The label's design text is replaced by the localized text under the key
		// "ciselnikRokPlatnost". Wrapping that text as HTML lets the JLabel break it over several
		// lines inside its fixed 330 by 40 pixel box.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));		
	}
	
	// START_FORM_EDITOR >>>>>>>>>>>>>>>>>>>>>>>>
	// START_FORM_EDITOR Code managed by the FormEditor.


    private void initComponents() {

        // Every component is created before any layout refers to it. The layouts below place
        // textyPN, vybKlicePN, testerPN and spravaPN in tabbedPane, then hlavniPN and tabbedPane
        // in bodyPN, and bodyPN in this panel.
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        vybKlicePN = new JPanel();
        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceScrollPane = new JScrollPane();
        kliceList = new WSList();
        testerPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        hlavniPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        neprodejneCH = new WSCheckBox();

        bodyPN.setName("ePanel");

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Horizontally: a 15 px left margin, then a label column sized 107 px that may stretch, a
        // related gap, and the two text areas (popisTA prefers 428 px) in a non-resizable parallel
        // group, then a 12 px right margin.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                    .add(poznamLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(popisTA, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
                .add(12, 12, 12))
        );
        // Vertically: a 14 px top margin. Each label is top-aligned with its text area, and the
        // areas prefer 55 px in height but may grow to fill the tab.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(14, 14, 14)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisTA, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Tabs are added in the order Texty, keys, TesterPane, Správa. Removing the key tab later
        // shifts the tabs after it one index to the left.
        tabbedPane.addTab("Texty", textyPN);

        kliceLB.setText("Výběrové klíče: ");

        kliceBT.setText("Vyber");

        kliceScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Keys flow left to right and wrap into rows, because the scroll pane never scrolls
        // horizontally.
        kliceList.setLayoutOrientation(WSList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        GroupLayout vybKlicePNLayout = new GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
        // Horizontally, the label and the choose button share one column in a non-resizable group,
        // with the button preferring 179 px. Next comes the scroll pane, fixed at 206 px, then a
        // trailing gap of at least 165 px that absorbs any extra width.
        vybKlicePNLayout.setHorizontalGroup(
            vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(kliceLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(kliceBT, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(kliceScrollPane, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(165, Short.MAX_VALUE))
        );
        // Vertically, the list box is fixed at 103 px, beside the label stacked above the button,
        // with 27 px of space below.
        vybKlicePNLayout.setVerticalGroup(
            vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(kliceScrollPane, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                    .add(vybKlicePNLayout.createSequentialGroup()
                        .add(kliceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(kliceBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(27, 27, 27))
        );

        tabbedPane.addTab("Výběrové klíče", vybKlicePN);

        idLB.setText("ID: ");

        // The id is display-only. It is bound to "master.id" after construction, and it sits on
        // the tab that customizeTabs handles according to WSUIUtil.testPanels.
        idIF.setEditable(false);
        idIF.setText("123546");

        GroupLayout testerPNLayout = new GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
        // A fixed-width row: a 15 px margin, the 40 px label, no gap, then the 45 px field. A
        // trailing gap, preferring 474 px, takes up the rest of the width.
        testerPNLayout.setHorizontalGroup(
            testerPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(idLB, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(idIF, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(474, Short.MAX_VALUE))
        );
        testerPNLayout.setVerticalGroup(
            testerPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(testerPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(idLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(idIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(112, Short.MAX_VALUE))
        );

        tabbedPane.addTab("TesterPane", testerPN);

        // With a null layout, this tab places its children only through the absolute setBounds
        // calls below and does not rearrange them on resize.
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        // The grid in pixels: the info label spans 330x40 at x=10, y=10. Both pairs sit at y=60:
        // the "from" label at x=10 (60 px wide) with its field at x=75 (50 px), and the "to" label
        // at x=150 with its field at x=215.
        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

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

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        // A zero empty border removes the default insets around the checkbox's box and text.
        neprodejneCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        neprodejneCH.setText("Neprodejné");

        GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        // Horizontally: a left column holds the code label and the name labels in a non-resizable
        // group. To its right is either the name text fields row (preferring 424 px) with the 60
        // px flag column and a 26 px margin, or the code field row with a fixed 99 px gap before
        // the 143 px checkbox.
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(kodLB, 0, 0, Short.MAX_VALUE)
                    .add(nazvyILs, GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .add(26, 26, 26))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(99, 99, 99)
                        .add(neprodejneCH, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );
        // The code label and field align on their text baseline, and the checkbox is top-aligned
        // beside them. Below, the flags, labels and text fields each get their own sequential
        // group, so each column keeps its own bottom gap.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniPNLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(neprodejneCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyILs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .add(11, 11, 11))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // The header spans the full width, while the tab pane keeps a 10 px margin on each side.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        // The header stays at its preferred height, followed by a 10 px gap; the tab pane takes
        // all the remaining height.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout stretches bodyPN horizontally but keeps it at its preferred height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

    }// </editor-fold>//GEN-END:initComponents
	
    /**
     * Opens this form on its own through the inherited static preview helper, without the rest of
     * the application.
     */
    public static void main(String args[]) {
        createAndShowFormPreview(StavCenE.class);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel bodyPN;
    private JPanel hlavniPN;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    /**
     * Holds the record's selection keys; it is bound to "vybKlice" only for Klicable value
     * classes.
     */
    private WSList kliceList;
    private JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * Together with nazvyILs and nazvyTFs, forms the multilingual name editor that
     * CiselnikController drives.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSCheckBox neprodejneCH;
    /**
     * Together with platiOdIF, holds the two bounds of the validity period.
     */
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
    private JPanel testerPN;
    private JPanel textyPN;
    private JPanel vybKlicePN;
    // End of variables declaration//GEN-END:variables

}
