/*
 * Builds and binds the Swing edit panel for a TypZbozi record: a header with the kod field and
 * per-language name components above a tabbed pane with the Skupina, Texty, Výběrové klíče,
 * TesterPane and Správa tabs. initEPanel runs setup in a fixed order: initComponents creates and
 * lays out every widget, postInitComponents binds them to "master" properties and may drop the key
 * tab, customizeTabs adjusts the tabs, and two property-change listeners are attached last. The
 * pouzitiLST list, its Vyber button and both listeners share one WSBeanKeysListChooserForm, which
 * reads and writes the VO's beanKeysA string. One attribute-type sub-table controller is added to
 * the inherited set.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cen.impl.TypZboziBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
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
import cz.talretro.uiswing.form.ManyToManyController;
import cz.talretro.uiswing.form.RokCiselnikE;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSBeanKeysListChooserForm;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.cen.TypZbozi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypZboziEB extends UctoFormEB<TypZbozi> {

	private static final Logger LOG = LoggerFactory.getLogger(TypZboziEB.class);
	
    /**
     * Shared by the pouzitiBT handler, refreshKeyList and WSNewVoPCHL; it stays null until
     * postInitComponents runs, so none of those may run earlier.
     */
    private WSBeanKeysListChooserForm<WSFormInfoBeanKey> beanKeysListChooserForm;
    private JPanel bodyPN;
    private JPanel hlavniPN;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    private WSList kliceList;
    private JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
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
    private WSButton pouzitiBT;
    private WSLabel pouzitiLB;
    private WSList pouzitiLST;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JScrollPane primKeysSP;
    private JPanel skupinaPN;
    private JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    private JPanel testerPN;
    private JPanel textyPN;
    private JPanel vybKlicePN;

    /** Creates new form TypZboziEB */
    public TypZboziEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public TypZboziEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }
    
    /**
     * Order matters: postInitComponents binds fields that initComponents creates, and it would hit
     * null components if run first. customizeTabs runs after the key tab may have been removed.
     * The listeners come last because they dereference beanKeysListChooserForm.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
        // Each time a VO is bound, the usage-key list is rebuilt from that VO's beanKeysA.
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
        // A new VO empties the usage-key list instead of reloading it.
        addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());
    }

    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, vybKlicePN, "klicePN");
        // The test tab gets the extra false argument only when WSUIUtil.testPanels is off;
        // otherwise it is left as built.
        if (!WSUIUtil.testPanels) {
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }       
    }
    
    /**
     * Binds each widget to a "master" property path, paired with its label where one exists. The
     * name components are handled by a CiselnikController. The chooser form for primary usage keys
     * is created last, using the "dotaz.mistaPouziti" dialog text as its prompt.
     */
    private void postInitComponents() {
        // vlastnostni komponenty
        postInitComponent(idIF, null, "master", "id");
        postInitComponent(kodTF, kodLB, "master", "kod");
        // vsechny nazvy
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        // vyberove klice
        if (WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class)) {
            postInitComponent(kliceList, kliceLB, "master", "vybKlice");
            createVybKliceController(kliceBT);
        } else {
            tabbedPane.remove(vybKlicePN);
        }
        // platnost
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // Replaces the hard-coded HTML text set in initComponents with the localized
        // "ciselnikRokPlatnost" label, wrapped as HTML so it can wrap over several lines.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
        // primarni mista pouziti
        beanKeysListChooserForm = new WSBeanKeysListChooserForm<WSFormInfoBeanKey>(pouzitiLST, 
                getGui(), this, getDialogText("dotaz.mistaPouziti"));
    }
    
    @Override
    protected WSTableBController[] createSubTableBControllers() {
        // Keeps every inherited sub-table controller and appends one more. For example, if super
        // returns 2 controllers, the new array has length 3 and index 2 holds the attribute-type
        // controller.
        WSTableBController[] superTbcs = super.createSubTableBControllers();
        WSTableBController[] tbcs = Arrays.copyOf(superTbcs, superTbcs.length + 1);
        // WITHOUT_AUTOLOADING is passed, so this table is not set to load on its own.
        WSTableBController typAtributuTbc = new WSTableBController(this, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
        // The ManyToManyController is created only to link this form, the CEN_TYP_ATRIBUTU_ID form
        // and the "typyAtributu" collection to typAtributuTbc; no reference to it is kept.
        new ManyToManyController(this, UctoFormConstants.CEN_TYP_ATRIBUTU_ID, "typyAtributu", typAtributuTbc);
        // Registration under the form id comes before the array slot is filled, and both refer to
        // the same controller instance.
        registerSubTableController(UctoFormConstants.CEN_TYP_ATRIBUTU_ID, typAtributuTbc);
        tbcs[tbcs.length - 1] = typAtributuTbc;
        return tbcs;
    }

    @Override
    protected WSTableBController createSubTableBController(int formId,
            String collectionName, String fkPropName, WSTableConstants.TableType tableType) {
        return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
    }

    
    /**
     * Listens for "bindedVoProperty" events and ignores the event contents; it only triggers a
     * reload.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshKeyList();
        }
        
    }
    
    /**
     * When no VO is bound, null is passed as the key string, and the chooser gets the current BL
     * either way.
     */
    protected void refreshKeyList() {
        String beanKeys = getVo() != null ? getVo().getBeanKeysA() : null;
        beanKeysListChooserForm.refreshKeysList(beanKeys, getVoBL());
    }
    
    private class WSNewVoPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            beanKeysListChooserForm.clear();
        }
        
    }

    /**
     * Creates the widgets and lays them out with the jdesktop GroupLayout. The Czech texts and
     * sample values set here are design-time values; the bound fields and platiInfoLB get their
     * values later from binding and from postInitComponents.
     */
    private void initComponents() {

        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        skupinaPN = new JPanel();
        pouzitiLB = new WSLabel();
        pouzitiBT = new WSButton();
        primKeysSP = new JScrollPane();
        pouzitiLST = new WSList();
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

        // bodyPN is given the component name "ePanel".
        bodyPN.setName("ePanel"); // NOI18N

        pouzitiLB.setText("Primární místa použití:"); // NOI18N

        pouzitiBT.setText("Vyber"); // NOI18N
        pouzitiBT.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                pouzitiBTActionPerformed(evt);
            }
        });

        // HORIZONTAL_WRAP with 6 visible rows fills the list row by row and wraps into new rows,
        // inside a scroll pane fixed at 304x104.
        pouzitiLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        pouzitiLST.setVisibleRowCount(6);
        primKeysSP.setViewportView(pouzitiLST);

        // skupinaPN puts the label (160 wide) and button (132 wide) on one baseline row, with the
        // scroll pane below. The trailing gap of 262 can grow without limit, so extra width goes
        // to the right margin.
        GroupLayout skupinaPNLayout = new GroupLayout(skupinaPN);
        skupinaPN.setLayout(skupinaPNLayout);
        skupinaPNLayout.setHorizontalGroup(
            skupinaPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(skupinaPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(skupinaPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(skupinaPNLayout.createSequentialGroup()
                        .add(pouzitiLB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pouzitiBT, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE))
                    .add(primKeysSP, GroupLayout.PREFERRED_SIZE, 304, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(262, Short.MAX_VALUE))
        );
        skupinaPNLayout.setVerticalGroup(
            skupinaPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, skupinaPNLayout.createSequentialGroup()
                .add(6, 6, 6)
                .add(skupinaPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(pouzitiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(pouzitiBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(primKeysSP, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Skupina", skupinaPN); // NOI18N

        popisLB.setText("Popis: "); // NOI18N

        // No horizontal scroll bar is shown, so text in this area is expected to wrap rather than
        // scroll sideways.
        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: "); // NOI18N

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Labels take a column of at least 107 and the text areas take the rest. Each area has a
        // minimum height of 61 and can grow.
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
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(14, 14, 14)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisTA, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabbedPane.addTab("Texty", textyPN); // NOI18N

        kliceLB.setText("Výběrové klíče: "); // NOI18N

        kliceBT.setText("Vyber"); // NOI18N

        kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Combined with HORIZONTAL_SCROLLBAR_NEVER on kliceScrollPane, keys wrap into rows inside
        // a 206x103 viewport instead of scrolling sideways.
        kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        GroupLayout vybKlicePNLayout = new GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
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

        tabbedPane.addTab("Výběrové klíče", vybKlicePN); // NOI18N

        idLB.setText("ID: "); // NOI18N

        // The id is shown but cannot be edited in this field.
        idIF.setEditable(false);
        idIF.setText("123546");

        GroupLayout testerPNLayout = new GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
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
                .addContainerGap(124, Short.MAX_VALUE))
        );

        tabbedPane.addTab("TesterPane", testerPN); // NOI18N

        // With a null layout, Správa uses absolute bounds. Any component added here needs its own
        // setBounds call, or it will not be visible.
        spravaPN.setLayout(null);

        // Overwritten in postInitComponents by the localized label text.
        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>"); // NOI18N
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: "); // NOI18N
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        platiOdIF.setText("2006"); // NOI18N
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: "); // NOI18N
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999"); // NOI18N
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN); // NOI18N

        kodLB.setText("Kód: "); // NOI18N

        kodTF.setText("123456789012345");

        // The labels column (kodLB, nazvyILs) sits beside a column holding kodTF and the name text
        // fields. The flags component is fixed at 60 wide with a 26 gap after it.
        GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(kodLB, 0, 1, Short.MAX_VALUE)
                    .add(nazvyILs, GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .add(26, 26, 26))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(11, 11, 11))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // hlavniPN spans the full width, while tabbedPane keeps a 10-pixel margin on both sides.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        // The gap between header and tabs is flexible, but tabbedPane is fixed at 190 high with 49
        // below it. Extra height therefore ends up in that gap.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                .add(49, 49, 49))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // bodyPN is held at a fixed 280 height. A gap of 0 to 92 below it absorbs any extra height
        // of the form.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)
                .add(0, 92, Short.MAX_VALUE))
        );
    }

    /**
     * Requires getVoBL() to be a TypZboziBLImpl, since its bean keys are the choices offered. The
     * list is reloaded only when selectKeys returns true, meaning the chooser reported a change to
     * the VO's beanKeysA.
     */
    private void pouzitiBTActionPerformed(ActionEvent evt) {
        if (beanKeysListChooserForm.selectKeys(getVo(), "beanKeysA", ((TypZboziBLImpl) getVoBL()).getBeanKeys())) {
            refreshKeyList();
        }
    }
    public static void main(String[] args) {
       createAndShowFormPreview(RokCiselnikE.class);
   }
}
