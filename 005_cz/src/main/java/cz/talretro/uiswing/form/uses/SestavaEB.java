/*
 * Swing edit form for a Sestava record and its rows, built on UctoFormEB. postInitComponents binds
 * the widgets to master properties, and a listener on bindedVoProperty re-syncs combos, visible
 * row-table columns and action states whenever a different record is bound. doComputation saves
 * the record and reloads it through a fresh WSBaseService. It then regenerates user rules along
 * the chain of source reports, runs the calculation under a progress dialog and leads the user
 * through rounding corrections. Each value column hod1 to hod6 has a zobrazit check box that
 * toggles it, and edits to its four name properties rewrite its header.
 */
package cz.talretro.uiswing.form.uses;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.uses.impl.RadekBLImpl;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.service.uses.impl.SestavaReportAdapterImpl;
import cz.talretro.service.uses.impl.sestava.ParametryVypoctu;
import cz.talretro.service.uses.impl.sestava.ZacykleniException;
import cz.talretro.service.vyk.impl.UcetniDenikBLImpl;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTable;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.vyk.UcetniDenikB;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.CiselnikDto;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.uses.UzivPredpis;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Editacni formular pro ucetni sestavu
 */
public class SestavaEB extends UctoFormEB<Sestava> {

	/**
	 * Class-wide logger, used for computation failures, cycle detection, failed rule generation
	 * and a failed combined export.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(SestavaEB.class);
	
	/**
	 * Both actions are created in createUserToolBar. They are re-enabled from the bindedVoProperty
	 * listener, from attribute listeners, after save and by setReport. Only the initEPanel
	 * listener checks them for null; addListenerToAttr, postSave and setReport use them directly,
	 * so those paths expect the toolbar to exist already.
	 */
	private javax.swing.AbstractAction generateAction;
	private javax.swing.AbstractAction vypocetAction;
	/**
	 * upAction, downAction and otevriDokladyAction are assigned from the row table's toolbar in
	 * UcSestRadekTableBController.createUserToolBar. refreshAccessability toggles the move actions
	 * by the record's editability, so it relies on that toolbar having been built.
	 */
	private javax.swing.Action upAction;
	private javax.swing.Action downAction;
	private javax.swing.Action otevriDokladyAction;
	/**
	 * The export actions are created only when isSlovenskaLegislativa is set. Up to year 2014 of
	 * the accounting period end, the PDF and XML pair is created; after it, only the combined
	 * export. The actions that are not created stay null.
	 */
	private javax.swing.Action tiskDoPdfAction;
	private javax.swing.Action exportDoXmlAction;
	private javax.swing.Action exportXmlUctovnaZavierkaAction;

	/**
	 * Maps a column code hod1 to hod6 to that column's four name properties, in the order base, A,
	 * B, C. setVisibleColumn hands the array to the accessor, so the names are editable only while
	 * the column is shown. A code outside the six keys gives null.
	 */
	private static final Map<String, String[]> NAZ_SLOUP_PROPERTIES;
	
	static {
		// Each entry holds the same four property names that postInitComponents builds for that
		// column. So the visibility switch and the header-refresh listeners cover the same fields.
		NAZ_SLOUP_PROPERTIES = new HashMap<String, String[]>();
		NAZ_SLOUP_PROPERTIES.put("hod1", new String[] { "nazevSloup1", "nazevSloupA1", "nazevSloupB1", "nazevSloupC1" });
		NAZ_SLOUP_PROPERTIES.put("hod2", new String[] { "nazevSloup2", "nazevSloupA2", "nazevSloupB2", "nazevSloupC2" });
		NAZ_SLOUP_PROPERTIES.put("hod3", new String[] { "nazevSloup3", "nazevSloupA3", "nazevSloupB3", "nazevSloupC3" });
		NAZ_SLOUP_PROPERTIES.put("hod4", new String[] { "nazevSloup4", "nazevSloupA4", "nazevSloupB4", "nazevSloupC4" });
		NAZ_SLOUP_PROPERTIES.put("hod5", new String[] { "nazevSloup5", "nazevSloupA5", "nazevSloupB5", "nazevSloupC5" });
		NAZ_SLOUP_PROPERTIES.put("hod6", new String[] { "nazevSloup6", "nazevSloupA6", "nazevSloupB6", "nazevSloupC6" });
	}
	
    /**
     * The no-argument form uses the form id UC_SEST_UCET_ID. doComputation passes the same id to
     * WSBaseService to get its own SestavaBLImpl.
     */
    public SestavaEB() {
        super(UctoFormConstants.UC_SEST_UCET_ID);
    }

    /**
     * Constructor for a form opened from another form pane; all wiring is left to the superclass.
     */
    public SestavaEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Constructor for a form opened from a table controller; everything goes to the superclass.
     */
    public SestavaEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Builds the panel in a fixed order: widgets are created, then bound to properties, then the
     * tabs are titled. The listener registered last runs each time a different Sestava is bound
     * and re-derives every piece of state that depends on that record.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
		initComponents();
		postInitComponents();
		customizeTabs();
		addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
            	// refreshAccessability first sets create, update and delete on the row table from
            	// editability. The loop at the end of this listener then overrides create mode on
            	// every sub-table. So the final create state follows the standard/test rule, not
            	// editability.
            	refreshAccessability();
	            setVisibleColumns();
	            Sestava sestava = getVo();
	            if (generateAction != null) {
	            	generateAction.setEnabled(getGeneratePermissions());
	            }
	            if (vypocetAction != null) {
	            	vypocetAction.setEnabled(getVypocetPermissions());
	            }
	            // The row-based combos had auto loading switched off in postInitComponents, so
	            // their lists come only from these setData calls with the bound record's rows.
	            cilRadkaCB.setData(sestava.getRadkySestavy());
	            try {
            		// The source-report list is every Sestava from readAll, minus the bound one so
            		// it cannot become its own source, with null at index 0 as the empty choice.
            		// Example: reports A, B, C with B bound give [null, A, C]. Removal relies on
            		// Sestava.equals. If readAll fails, the exception goes to interrupt and the
            		// combo keeps its old data.
            		List<Sestava> data = getVoBL().readAll();
            		data.remove(sestava);
            		data.add(0, null);
					zdrojSestavaCB.setData(data);
				} catch (WSDaoException ex) {
					interrupt(ex);
				}
	            radRoz1CVB.setData(sestava.getRadkySestavy());
	            radRoz2CVB.setData(sestava.getRadkySestavy());
	            radZaokr1CVB.setData(sestava.getRadkySestavy());
	            radZaokr2CVB.setData(sestava.getRadkySestavy());

	            // Sub-table create mode is on for a non-standard report. For a standard report it
	            // is on only when isTestSestav is set. Example: a standard report with the flag
	            // off gives false; the same report with the flag on gives true.
	            ParamProvider pp = getUctoProject().getParamProvider();
				for (WSTableBController contrl : getSubTableControllers()) {
	            	contrl.setCreateModeEnabled(!sestava.isStandard() || pp.isTestSestav());
	            }
            }
       });
    }
    
    @Override
	protected void initActions() {
		// After the superclass builds the common actions, the delete action gets the deleteSestava
		// texts. Its enabled state is the current delete-mode flag.
		super.initActions();
		WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deleteSestava", isDeleteModeEnabled());
	}
    
    private void postInitComponents() {
        // Each postInitComponent call ties a widget and its label to a property of the master
        // record. The combo boxes are bound before their auto loading and form id are changed
        // further down.
        postInitComponent(kodTF, kodLB, "master", "kod");
        // The header name controller links the collapsible label, text-field and flag widgets that
        // edit the record's translated names.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // The validity-range hint is read from the label bundle and passed through
        // formatToHtmlText. It replaces the hard-coded text set in initComponents.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
        
        postInitComponent(typSesKLCB, typSesKLB, "master", "typSesK");

        // This check box has no separate label, so null is passed in the label position; the same
        // holds for zobrazit and the sum flags below.
        postInitComponent(vypMinObdCH, null, "master", "vypMinObd");
        
        // The eight range fields are bound here but were made non-editable in initComponents, so
        // they only display the stored period.
        postInitComponent(mesicOdTF, mesicOdLB, "master", "mesicOd");
        postInitComponent(rokOdTF, rokOdLB, "master", "rokOd");
        postInitComponent(mesicDoTF, mesicDoLB, "master", "mesicDo");
        postInitComponent(rokDoTF, rokDoLB, "master", "rokDo");
        postInitComponent(predMesicOdTF, predMesicOdLB, "master", "predMesicOd");
        postInitComponent(predRokOdTF, predRokOdLB, "master", "predRokOd");
        postInitComponent(predMesicDoTF, predMesicDoLB, "master", "predMesicDo");
        postInitComponent(predRokDoTF, predRokDoLB, "master", "predRokDo");
        // Replaces the hard-coded titled border of the range panel with localized text.
        rozsahPN.setBorder(BorderFactory.createTitledBorder(getLabelText("rozsahSestavyPN")));

		// Column 1 setup, repeated for columns 2 to 6. Each of the four name properties gets its
		// own ShowColumnPCHL, all for hod1, so editing any variant refreshes that header. The
		// CiselnikController takes the properties and listeners as parallel arrays: listener i
		// belongs to property i.
		String[] nazevSloup1Props = { "nazevSloup1", "nazevSloupA1", "nazevSloupB1", "nazevSloupC1" };
		PropertyChangeListener[] nazevSloup1Listeners = {
				new ShowColumnPCHL("hod1"),
				new ShowColumnPCHL("hod1"),
				new ShowColumnPCHL("hod1"),
				new ShowColumnPCHL("hod1") };
		CiselnikController nazevSloup1CisCtrl = new CiselnikController(this, nazvyFIs1, nazvyILs1, nazvyTFs1);
		nazevSloup1CisCtrl.postInitComponents(nazevSloup1Props, nazevSloup1Listeners);
        // The zobrazit box is bound to its boolean property and also gets a VisibleColumnCHL. So
        // ticking it shows or hides hod1 at once, without waiting for the next rebind.
        postInitComponent(zobrazit1, null, "master", "zobrazit1");
        zobrazit1.addActionListener(new VisibleColumnCHL("hod1"));

        // Column 2 follows the column 1 pattern with code hod2 and the widgets suffixed 2; it sits
        // on the first column tab with columns 1 and 3.
        String[] nazevSloup2Props = { "nazevSloup2", "nazevSloupA2", "nazevSloupB2", "nazevSloupC2" };
		PropertyChangeListener[] nazevSloup2Listeners = {
				new ShowColumnPCHL("hod2"),
				new ShowColumnPCHL("hod2"),
				new ShowColumnPCHL("hod2"),
				new ShowColumnPCHL("hod2") };
		CiselnikController nazevSloup2CisCtrl = new CiselnikController(this, nazvyFIs2, nazvyILs2, nazvyTFs2);
		nazevSloup2CisCtrl.postInitComponents(nazevSloup2Props, nazevSloup2Listeners);
        postInitComponent(zobrazit2, null, "master", "zobrazit2");
        zobrazit2.addActionListener(new VisibleColumnCHL("hod2"));

        // Column 3 uses the same wiring with code hod3; its widgets are the last group on the
        // first column tab.
        String[] nazevSloup3Props = { "nazevSloup3", "nazevSloupA3", "nazevSloupB3", "nazevSloupC3" };
		PropertyChangeListener[] nazevSloup3Listeners = {
				new ShowColumnPCHL("hod3"),
				new ShowColumnPCHL("hod3"),
				new ShowColumnPCHL("hod3"),
				new ShowColumnPCHL("hod3") };
		CiselnikController nazevSloup3CisCtrl = new CiselnikController(this, nazvyFIs3, nazvyILs3, nazvyTFs3);
		nazevSloup3CisCtrl.postInitComponents(nazevSloup3Props, nazevSloup3Listeners);
        postInitComponent(zobrazit3, null, "master", "zobrazit3");
        zobrazit3.addActionListener(new VisibleColumnCHL("hod3"));

        // Column 4 opens the second column tab; code hod4, widgets suffixed 4.
        String[] nazevSloup4Props = { "nazevSloup4", "nazevSloupA4", "nazevSloupB4", "nazevSloupC4" };
		PropertyChangeListener[] nazevSloup4Listeners = {
				new ShowColumnPCHL("hod4"),
				new ShowColumnPCHL("hod4"),
				new ShowColumnPCHL("hod4"),
				new ShowColumnPCHL("hod4") };
		CiselnikController nazevSloup4CisCtrl = new CiselnikController(this, nazvyFIs4, nazvyILs4, nazvyTFs4);
		nazevSloup4CisCtrl.postInitComponents(nazevSloup4Props, nazevSloup4Listeners);
        postInitComponent(zobrazit4, null, "master", "zobrazit4");
        zobrazit4.addActionListener(new VisibleColumnCHL("hod4"));

        // Column 5: same listener and visibility wiring with code hod5.
        String[] nazevSloup5Props = { "nazevSloup5", "nazevSloupA5", "nazevSloupB5", "nazevSloupC5" };
		PropertyChangeListener[] nazevSloup5Listeners = {
				new ShowColumnPCHL("hod5"),
				new ShowColumnPCHL("hod5"),
				new ShowColumnPCHL("hod5"),
				new ShowColumnPCHL("hod5") };
		CiselnikController nazevSloup5CisCtrl = new CiselnikController(this, nazvyFIs5, nazvyILs5, nazvyTFs5);
		nazevSloup5CisCtrl.postInitComponents(nazevSloup5Props, nazevSloup5Listeners);
        postInitComponent(zobrazit5, null, "master", "zobrazit5");
        zobrazit5.addActionListener(new VisibleColumnCHL("hod5"));

        // Column 6: same wiring with code hod6; it is the last group on the second column tab.
        String[] nazevSloup6Props = { "nazevSloup6", "nazevSloupA6", "nazevSloupB6", "nazevSloupC6" };
		PropertyChangeListener[] nazevSloup6Listeners = {
				new ShowColumnPCHL("hod6"),
				new ShowColumnPCHL("hod6"),
				new ShowColumnPCHL("hod6"),
				new ShowColumnPCHL("hod6") };
		CiselnikController nazevSloup6CisCtrl = new CiselnikController(this, nazvyFIs6, nazvyILs6, nazvyTFs6);
		nazevSloup6CisCtrl.postInitComponents(nazevSloup6Props, nazevSloup6Listeners);
        postInitComponent(zobrazit6, null, "master", "zobrazit6");
        zobrazit6.addActionListener(new VisibleColumnCHL("hod6"));

        // The two sum flags are plain bound booleans with no listener of their own; only their
        // text tells them apart.
        postInitComponent(sloupec3Sum12CB, null, "master", "sloupec3Sum12");
        postInitComponent(sloupec6Sum45CB, null, "master", "sloupec6Sum45");
        
        // Adding tab: a target row of this record, a source report, and a row of that source
        // report.
        postInitComponent(cilRadkaCB, cilRadkaLB, "master", "radkaCil");
        postInitComponent(zdrojSestavaCB, zdrojSestavaLB, "master", "sestavaZdroj");
        postInitComponent(zdrojRadkaCB, zdrojRadkaLB, "master", "radkaZdroj");
        // Auto loading is off for all three combos because their data is set by hand. Target rows
        // and source reports are filled in the bindedVoProperty listener, source rows in
        // valueChangeSestavaZdroj.
        cilRadkaCB.setAutoLoadingEnabled(false);
        zdrojSestavaCB.setAutoLoadingEnabled(false);
        zdrojRadkaCB.setAutoLoadingEnabled(false);
        
        localizeLabel(infoAddLB, "sestava.infoAdd");
        
        // Every manually fed combo on the Adding and Difference tabs gets form id -1.
        cilRadkaCB.setFormId(-1);
        zdrojSestavaCB.setFormId(-1);
        zdrojRadkaCB.setFormId(-1);

        // rozdil
        postInitComponent(radRoz1CVB, radRoz1LB, "master", "radkaRozdil1");
        postInitComponent(radRoz2CVB, radRoz2LB, "master", "radkaRozdil2");
        radRoz1CVB.setAutoLoadingEnabled(false);
        radRoz2CVB.setAutoLoadingEnabled(false);
        radRoz1CVB.setFormId(-1);
        radRoz2CVB.setFormId(-1);
        postInitComponent(radZaokr1CVB, radZaokr1LB, "master", "radkaZaokr1");
        postInitComponent(radZaokr2CVB, radZaokr2LB, "master", "radkaZaokr2");
        radZaokr1CVB.setAutoLoadingEnabled(false);
        radZaokr2CVB.setAutoLoadingEnabled(false);
        radZaokr1CVB.setFormId(-1);
        radZaokr2CVB.setFormId(-1);
	}

	/**
	 * Titles the six tabs from label keys. Only the difference tab also gets the isTestSestav flag
	 * as a fourth argument, so its treatment depends on that parameter.
	 */
	private void customizeTabs() {
        customizeTab(tabbedPane, zakladniListPN, "sestavaSloupce13");
        customizeTab(tabbedPane, sloupcePN2, "sestavaSloupce46");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, addingPN, "sestava.addPN");
        ParamProvider pp = getUctoProject().getParamProvider();
        customizeTab(tabbedPane, rozdilPN, "sestava.rozdilPN", pp.isTestSestav());
	}

    /**
     * Only the row sub-table (UC_SEST_RADEK_ID) gets the custom controller. It is initialized with
     * that controller's own table type, not the tableType argument. Every other sub-table falls
     * through to the superclass.
     */
    protected WSTableBController createSubTableBController(int formId, String collectionName, String fkPropName, WSTableConstants.TableType tableType) {
        if (formId == UctoFormConstants.UC_SEST_RADEK_ID) {
			WSTableBController radekTbc = new UcSestRadekTableBController(this);
			initSubTableBController(radekTbc, formId, collectionName, fkPropName, radekTbc.getTableType());
        	return radekTbc;
        }
        return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
    }

	/**
	 * After the inherited listeners, changes to kod, nazev, typOrganizace and typSesK re-evaluate
	 * both toolbar actions. The sestavaZdroj listener refreshes the source-row combo. The direct
	 * call at the end fills that combo for the record bound at registration time.
	 */
	protected void initPropertyValueChangeListeners() {
		super.initPropertyValueChangeListeners();
		addListenerToAttr("kod");
		addListenerToAttr("nazev");
		addListenerToAttr("typOrganizace");
		addListenerToAttr("typSesK");
		addMasterPropertyValueChangeListener("sestavaZdroj", new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeSestavaZdroj();
			}
		});
		valueChangeSestavaZdroj();
	}

	/**
	 * Fills the source-row combo from the selected source report's rows. Without a source report
	 * it sets null, which clears the choices. The bound record itself is used without a null
	 * check.
	 */
	private void valueChangeSestavaZdroj() {
		Sestava sestava = (getVo()).getSestavaZdroj();
		if (sestava == null) {
			zdrojRadkaCB.setData((List<?>) null);
		} else {
			zdrojRadkaCB.setData(sestava.getRadkySestavy());
		}
	}
	
	/**
	 * Builds the form-specific toolbar. Computation and generation are always added; export
	 * buttons are added only under isSlovenskaLegislativa. The initial enabled state comes from
	 * privileges alone, while later refreshes also require no verification error.
	 */
	protected WSToolBar createUserToolBar() {

		WSToolBar toolBar = new WSToolBar();
		toolBar.setRollover(true);
        
		vypocetAction = new javax.swing.AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				doComputation();
			}
		};
		// Initial state uses the editable privilege named sestavaVypocet. Later refreshes go
		// through getVypocetPermissions, which checks the privilege named vypocSes plus
		// verification.
		WSUIUtil.initActionProps(vypocetAction, WSBundleConstants.GID_ACTIONS, "sestavaVypocet", getProject().hasEditablePrivilege(getFormInfo().getId(), null, "sestavaVypocet"));

		generateAction = new javax.swing.AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// Generation from the toolbar works on the bound record, not a reloaded copy, and
				// shows the completion message, unlike the silent call inside doComputation.
				doGenerate((SestavaBLImpl) getVoBL(), getVo(), true);
			}
		};
		WSUIUtil.initActionProps(generateAction, WSBundleConstants.GID_ACTIONS, "sestavaGenerovat", getProject().hasCreatePrivilege(getFormInfo().getId()));
				
		toolBar.addLargeButton(this.vypocetAction);
		toolBar.addLargeButton(this.generateAction);

		if(getUctoProject().isSlovenskaLegislativa()) {
			// The year is the end of the project's accounting period. Example: a period ending in
			// 2014 adds the PDF and XML buttons; one ending in 2015 adds only the combined export
			// button.
			int rok = getUctoProject().getUcetniObdobi().getPlatiDoData().get(Calendar.YEAR);
			if(rok <= 2014) {
				tiskDoPdfAction = new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						// Each export is gated by saveVoIfNeeded; a false result skips the export
						// entirely.
						if(saveVoIfNeeded()) {
							SestavaB.tiskDoPdf(getOwnerForm(), (SestavaBLImpl) getVoBL(), getVo());
						}
					}
				};
				WSUIUtil.initActionProps(tiskDoPdfAction, WSBundleConstants.GID_ACTIONS, "sestavaDoPdf");
				toolBar.addLargeButton(tiskDoPdfAction);
				exportDoXmlAction = new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						if(saveVoIfNeeded()) {
							SestavaB.exportDoXml(getOwnerForm(), (SestavaBLImpl) getVoBL(), getVo());
						}
					}
				};
				WSUIUtil.initActionProps(exportDoXmlAction, WSBundleConstants.GID_ACTIONS, "sestavaDoXml");
				toolBar.addLargeButton(exportDoXmlAction);
			}
			else {
				exportXmlUctovnaZavierkaAction = new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent e) {
						if (saveVoIfNeeded()) {
							try {
								// The combined export ignores the bound record. It takes the
								// settings valid at the period end and calls findSestava twice,
								// for typSestavy.rozvaha and typSestavy.vysledov, with the
								// organization type and end year. The mikro flag is true only when
								// the unit type is typUcJednotky.mikro.
								Calendar platiDoData = getUctoProject().getUcetniObdobi().getPlatiDoData();
								Nastaveni nast = getUctoProject().getNastaveni(platiDoData);
								TypOrganizace organizace = nast.getTypOrganizace();
								boolean mikro = getUctoProject().isSlovenskaLegislativa() && "typUcJednotky.mikro".equals(nast.getTypUcJednotkyK());
								Sestava rozvaha = ((SestavaBLImpl) getVoBL()).findSestava(organizace, "typSestavy.rozvaha", platiDoData.get(Calendar.YEAR), true, mikro);
								Sestava vysledovka = ((SestavaBLImpl) getVoBL()).findSestava(organizace, "typSestavy.vysledov", platiDoData.get(Calendar.YEAR), true, mikro);
								SestavaB.exportDoXmlRozvahaVysledovka(getOwnerForm(), (SestavaBLImpl) getVoBL(), rozvaha, vysledovka);
							} catch (WSBusinessException e1) {
								LOG.error("Save failed.", e1);
							}
						}
					}
				};
				WSUIUtil.initActionProps(exportXmlUctovnaZavierkaAction, WSBundleConstants.GID_ACTIONS, "sestavaDoXmlSkUctovnaZavierka");
				toolBar.addLargeButton(exportXmlUctovnaZavierkaAction);
			}
		}
		
		return toolBar;
	}

	/**
	 * Adds a master-property listener that recomputes both toolbar actions on every change of the
	 * named property. Both fields are used without a null check, so createUserToolBar must have
	 * run before the first change fires.
	 */
	private void addListenerToAttr(String propertyName) {
        addMasterPropertyValueChangeListener(propertyName, new PropertyChangeListener() {

	        public void propertyChange(PropertyChangeEvent evt) {
		        vypocetAction.setEnabled(getVypocetPermissions());
		        generateAction.setEnabled(getGeneratePermissions());
	        }
        });
	}
    
	/**
	 * Recomputes both actions after a save, since their enabled state includes the verification
	 * check on the saved record.
	 */
	protected void postSave(Sestava vo) {
		generateAction.setEnabled(getGeneratePermissions());
		vypocetAction.setEnabled(getVypocetPermissions());
	}
    
    /**
     * True only with the editable privilege vypocSes and no verification error on the bound
     * record. Because && short-circuits, verification is skipped when the privilege is absent. A
     * DAO failure goes to interrupt and gives false; a business exception gives false without a
     * message.
     */
    private boolean getVypocetPermissions() {
    	boolean result = getProject().hasEditablePrivilege(getFormInfo().getId(), null, "vypocSes");
    	try {
	    	return result && !existVerificationError(getVo());
    	}
    	catch (WSDaoException ex) {
    		interrupt(ex);
    		return false;
    	}
    	catch (WSBusinessException exc) {
    		return false;
    	}
    }
    
    /**
     * Same pattern as getVypocetPermissions, but with the form's create privilege. Both are
     * evaluated again on each rebind, attribute change and save.
     */
    private boolean getGeneratePermissions() {
    	boolean result = getProject().hasCreatePrivilege(getFormInfo().getId());
    	try {
    		return result && !existVerificationError(getVo());
    	}
    	catch (WSDaoException ex) {
    		interrupt(ex);
    		return false;
    	}
    	catch (WSBusinessException exc) {
    		return false;
    	}
    }
    
    /**
     * Maps hod1 to hod6 onto nazevSloup1 to nazevSloup6 of the bound record. Only the base name is
     * read, never the A, B or C variants. An unknown code or a null record returns null.
     */
    private String getColumnTitle(String code) {
    	Sestava sestava = getVo();
		String columnTitle = null;
		if (sestava != null) {
			if (WSValidationUtil.compareTo(code, "hod1"))
				columnTitle = sestava.getNazevSloup1();
			if (WSValidationUtil.compareTo(code, "hod2"))
				columnTitle = sestava.getNazevSloup2();
			if (WSValidationUtil.compareTo(code, "hod3"))
				columnTitle = sestava.getNazevSloup3();
			if (WSValidationUtil.compareTo(code, "hod4"))
				columnTitle = sestava.getNazevSloup4();
			if (WSValidationUtil.compareTo(code, "hod5"))
				columnTitle = sestava.getNazevSloup5();
			if (WSValidationUtil.compareTo(code, "hod6"))
				columnTitle = sestava.getNazevSloup6();
		}
		return columnTitle;
    }
    
    /**
     * Shows or hides one row-table column and keeps related inputs in step. The controller gets a
     * one-row array {code, "true"/"false"}, and the header title is applied only when showing. The
     * four name properties become editable exactly when visible. Example: ("hod2", false) hides
     * hod2 and locks nazevSloup2 and its A, B, C variants.
     */
    public void setVisibleColumn(String code, boolean isVisible) {
    	WSTableBController tbc = getSubTableController(UctoFormConstants.UC_SEST_RADEK_ID);
    	String[][] columns = new String[1][2];
    	columns[0][0] = code;
    	columns[0][1] = String.valueOf(isVisible);
		tbc.setVisibleColumns(columns);
		String columnTitle = getColumnTitle(code);
		if (isVisible) {
			setColumnTitle(code, columnTitle);
		}
		String[] nazvyProp = NAZ_SLOUP_PROPERTIES.get(code);
		getAccessor().setEditable(isVisible, nazvyProp);
    }
    
	/**
	 * Writes the title onto each visible header whose code matches. The header stores a model
	 * index, and convertColumnIndexToView maps it to the current position, because JTable columns
	 * can be reordered. Example: model column 5 dragged to position 2 gives viewIndex 2. Hidden
	 * columns are not in the list and are skipped.
	 */
	private void setColumnTitle(String code, String columnTitle) {
		WSTableBController tbc = getSubTableController(UctoFormConstants.UC_SEST_RADEK_ID);
		WSLocalizedTableModel.WSColumnHeader[] visibleColumns = tbc.getVisibleColumnsHeaders();
		boolean repaintHeader = false;
		for (WSLocalizedTableModel.WSColumnHeader header : visibleColumns) {
			if (WSValidationUtil.compareTo(header.getCode(), code)) {
				header.setUserTitle(columnTitle);
				JTable table = tbc.getTableBPane().getTable();
				// The TableColumn header value changes only when the table is a WSTable; otherwise
				// only the header object's user title is updated and no repaint follows.
				if ((Object) table instanceof WSTable) {
					int viewIndex = table.convertColumnIndexToView(header.getModelColumnIndex());
					table.getColumnModel().getColumn(viewIndex).setHeaderValue(columnTitle);
					repaintHeader = true;
				}
			}
		}
		// One resize and repaint after the loop covers every matched header.
		if (repaintHeader) {
			JTable table = tbc.getTableBPane().getTable();
			table.getTableHeader().resizeAndRepaint();
		}
	}
	
	/**
	 * Applies the record's six zobrazit flags in column order. Each call also sets titles and name
	 * editability through setVisibleColumn. The bound record must be non-null here.
	 */
	public void setVisibleColumns() {
		Sestava sestava = getVo();
    	setVisibleColumn("hod1", sestava.isZobrazit1());
    	setVisibleColumn("hod2", sestava.isZobrazit2());
    	setVisibleColumn("hod3", sestava.isZobrazit3());
    	setVisibleColumn("hod4", sestava.isZobrazit4());
    	setVisibleColumn("hod5", sestava.isZobrazit5());
    	setVisibleColumn("hod6", sestava.isZobrazit6());
	}

    /**
     * The editability of the bound record drives create, update and delete on the row table and
     * the move-up and move-down actions. Those actions come from the row controller's toolbar and
     * must exist before this runs.
     */
    private void refreshAccessability() {
		boolean bEditable = isEditationEnabled(getVo());
		WSTableBController radkyController= getSubTableController(UctoFormConstants.UC_SEST_RADEK_ID);
		radkyController.setCreateModeEnabled(bEditable);
		radkyController.setUpdateModeEnabled(bEditable);
		radkyController.setDeleteModeEnabled(bEditable);
	    upAction.setEnabled(bEditable);
		downAction.setEnabled(bEditable);
    }

	/**
	 * Entry point for generation: starts the cycle check with an empty list of processed reports.
	 */
	private boolean doGenerate(SestavaBLImpl sestavaBL, Sestava sestava, boolean showMessage) {
		return doGenerate(sestavaBL, sestava, showMessage, new ArrayList<Sestava>());
	}
	
	/**
	 * Generates the user rules for one report, then recurses into its source report, sharing
	 * zpracovaneSestavy so checkRekurzeSestavy can raise ZacykleniException on a loop. If
	 * findKolizeStandartnihoPredpisu returns a non-empty map, VyberPredpisuWiz picks one rule per
	 * account. Cancelling returns false before anything is created for this level. Without
	 * conflicts vysledek stays null. Recursive calls never show the completion message.
	 */
	private boolean doGenerate(SestavaBLImpl sestavaBL, Sestava sestava, boolean showMessage, List<Sestava> zpracovaneSestavy) {
		try {
			sestavaBL.checkRekurzeSestavy(sestava, zpracovaneSestavy);
			Map<Ucet, List<StdPredpis>> moznosti = sestavaBL.findKolizeStandartnihoPredpisu(sestava);
			Map<Ucet, Radek> vysledek = null;
			if (moznosti != null && moznosti.size() > 0) {
				// The wizard is pre-filled with the user rules already stored for the conflicting
				// accounts and with the report's default accounts.
				Map<Ucet, UzivPredpis> vybrane = sestavaBL.findUzivPredpisyProUcty(sestava, moznosti.keySet());
				Map<Ucet, StdPredpis> defaultniUcty = sestavaBL.findDefaultniUcty(sestava);
				String title = getDialogText("sestavaWizTitle") + " " + sestava.getNazev();
				VyberPredpisuWiz vyber = new VyberPredpisuWiz(getGui(), this, title, moznosti, vybrane, defaultniUcty);
				vyber.showForm();
				if (!vyber.isAccepted()) {
					return false;
				}
				vysledek = vyber.getVybranePredpisy();
			}
			// This level's rules are created before its source report is processed. So a cancel in
			// the source's wizard leaves these rules in place while the method returns false.
			sestavaBL.vytvorUzivatelskyPredpis(sestava, vysledek);
			if (sestavaBL.hasSestavaZdroj(sestava)) {
				if (!doGenerate(sestavaBL, sestava.getSestavaZdroj(), false, zpracovaneSestavy)) {
					return false;
				}
			}
			if (showMessage) {
				String sestavaGenerovaniHotovo = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "sestavaGenerovaniHotovo", true);
				WSHlaseni.showInfo(sestavaGenerovaniHotovo);
			}
			return true;
		}
		catch (ZacykleniException ex) {
			showZacykleniMsg(ex);
		}
		catch (WSBusinessException ex) {
			String sestavaUzivPredpisNevygenerovan = WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "sestavaUzivPredpisNevygenerovan", true);
			LOG.error(sestavaUzivPredpisNevygenerovan, ex);
			WSHlaseni.showError(sestavaUzivPredpisNevygenerovan);
		}
		return false;
	}

	/**
	 * Switches into a read-only report view. When true, create, update and delete are turned off
	 * (each only if on), generation is disabled and the tab pane hidden. When false, only
	 * generation and the tabs return; the modes stay off. Row-table states are recomputed only if
	 * a record is bound.
	 */
	public void setReport(boolean report) {
		if (report) {
			if (isCreateModeEnabled()) {
				setCreateModeEnabled(false);
			}
			if (isUpdateModeEnabled()) {
				setUpdateModeEnabled(false);
			}
			if (isDeleteModeEnabled()) {
				setDeleteModeEnabled(false);
			}
		}
		generateAction.setEnabled(!report);
		tabbedPane.setVisible(!report);
		if (getVo() != null) {
			refreshAccessability();
		}
	}
	
	/**
	 * Full computation path; returns true only when the calculation ran and no step was cancelled.
	 * Every return inside the try, including cancellations, passes through finally, which closes
	 * the service and reloads the bound record.
	 */
	public boolean doComputation() {

		// Unsaved edits must be stored first, because the report is re-read from storage by id
		// below.
		if (!saveVoIfNeeded()) {
			return false;
		}
		WSBaseService service = null;
		Sestava ucetniSestava = null;
		try {
			// The separate service supplies its own SestavaBLImpl. findByPk(getVoId()) makes the
			// whole run use the saved state rather than the form's in-memory copy.
			service = new WSBaseService(UctoFormConstants.UC_SEST_UCET_ID, null, getProject());
			SestavaBLImpl ucetniSestavaBL = (SestavaBLImpl) service.getMasterVoBL();
			ucetniSestava = ucetniSestavaBL.findByPk(getVoId());
			// Collects the names of the chained source reports and, if there are any, tells the
			// user they are recomputed too.
			List<String> pripocSestavy = new ArrayList<String>();
			testPripocteniDalsichSestav(ucetniSestava, pripocSestavy);
			if (!pripocSestavy.isEmpty()) {
				WSHlaseni.showInfo(ucetniSestavaBL.getMessage("sestavaVypocet.prepocetDalsichSestav", "V rámci přepočtu sestavy dojde i k přepočtu následujících sestav:") + WSStringUtils.join(pripocSestavy, "\n"));
			}
			// Rules are regenerated silently before every computation; a cancel in any conflict
			// wizard aborts the run.
			if (!doGenerate(ucetniSestavaBL, ucetniSestava, false)) {
				return false;
			}
			SestavaWiz ucetniSestavaWiz = new SestavaWiz(getGui(), this, ucetniSestavaBL, ucetniSestava);
			ucetniSestavaWiz.open();
			if (!ucetniSestavaWiz.isAccepted()) {
				return false;
			}
			// The SestavaWiz parameters drive the balance check, the calculation and both rounding
			// steps.
			ParametryVypoctu params = ucetniSestavaWiz.getData();
			
			// Only typSestavy.rozvaha reports check the period totals. readRozdilMdADalProObdobi
			// returns three values, and a non-zero third value opens showNesouhlasiMdADal, where
			// declining stops the run. Example: {1000.0, 990.0, 10.0} asks; {1000.0, 1000.0, 0.0}
			// continues silently.
			if ("typSestavy.rozvaha".equals(ucetniSestava.getTypSesK())) {
				double[] rozdil = ucetniSestavaBL.readRozdilMdADalProObdobi(params.getUcetniObdobi());
				if (rozdil[2] != 0.0 && !showNesouhlasiMdADal(rozdil)) {
					return false;
				}
			}

			// The calculation runs in SestavaComputationHelper under WSProgressProcess. The owner
			// window is passed as parent only when it is a Frame; otherwise null.
			SestavaComputationHelper compHelper = new SestavaComputationHelper(ucetniSestavaBL, ucetniSestava, params);
	    	Frame frame = (getOwnerWindow() instanceof Frame) ? (Frame) getOwnerWindow() : null;
			String title = getLabelText("sestavaProgressTitle");
	        WSProgressProcess process = new WSProgressProcess(frame, compHelper, title);
	        process.processAndCatchForeignExceptions();
			
			// The first rounding-check row is processed if set. The second runs only when the
			// first succeeded or had nothing to correct, and it gets both rows as the rows to
			// check. The second call's result is not used.
			if (ucetniSestava.getRadkaZaokr1() != null) {
				boolean ok = dorovnejZaokrouhleni(ucetniSestavaBL, ucetniSestava, ucetniSestava.getRadkaZaokr1(), params, ucetniSestava.getRadkaZaokr1());
				if (ok && ucetniSestava.getRadkaZaokr2() != null) {
					dorovnejZaokrouhleni(ucetniSestavaBL, ucetniSestava, ucetniSestava.getRadkaZaokr2(), params, ucetniSestava.getRadkaZaokr1(), ucetniSestava.getRadkaZaokr2());
				}
			}
			
			// For a typSestavy.rozvaha report with rounding on, a remaining report difference in
			// either the current or the min value opens ZaokrouhleniWiz with no preset row.
			// Accepting adds both differences to the chosen row; cancelling leaves them.
			if ("typSestavy.rozvaha".equals(ucetniSestava.getTypSesK()) && params.isZaokrouhleni()) {
				double rozdil = ucetniSestavaBL.getRozdilSestavy(ucetniSestava);
				double rozdilMin = ucetniSestavaBL.getRozdilSestavyMin(ucetniSestava);
				if (rozdil != 0.0 || rozdilMin != 0.0) {
					ZaokrouhleniWiz zaokrlWiz = new ZaokrouhleniWiz(getGui(), this, ucetniSestavaBL, getDialogText("sestavaZaokrWizTitle"));
					zaokrlWiz.setRozdil(rozdil, rozdilMin, params.isZaokrouhleniNaTisice());
					zaokrlWiz.setSestava(ucetniSestava);
					zaokrlWiz.showForm();
					if (zaokrlWiz.isAccepted()) {
						ucetniSestavaBL.prictiRozdil(ucetniSestava, zaokrlWiz.getSelectedRadek(), rozdil, rozdilMin);
					}
				}
			}
			
		} 
        catch (ZacykleniException exp) {
        	// A cycle raised during computation is reported with its own message and ends the run.
        	showZacykleniMsg(exp);
        	return false;
		} 
		catch (WSApplicationException exc) {
			// Any other application exception is logged and shown with a generic bundle message,
			// and the method returns false.
			LOG.error("Detected cycle in accounting report computation.", exc);
			String errMsg = getMessage("sestavaVypocetUcetniSestavy", "Chyba při výpočtu účetní sestavy.");
			WSHlaseni.showError(errMsg);
			return false;
		}
		finally {
			// service stays null if the WSBaseService constructor threw, so close is skipped then.
			// refreshVo runs in every case.
			if (service != null) {
				service.close();
			}
			refreshVo();
		}
		return true;
	}

	/**
	 * Logs the cycle and shows the exception message as the error text.
	 */
	private void showZacykleniMsg(ZacykleniException ex) {
		LOG.error("Detected cycle in accounting report computation.", ex);
		WSHlaseni.showError(ex.getMessage());
	}

	/**
	 * Walks the sestavaZdroj chain and appends each source report's name. It stops at a report
	 * without a source, or whose source name is already listed, which also ends a loop. Example:
	 * A→B→C→B, starting at A, gives [B, C]. Two different reports sharing a name also stop the
	 * walk.
	 */
	private void testPripocteniDalsichSestav(Sestava sestava, List<String> pripocSestavy) {
		if (sestava.getSestavaZdroj() != null && !pripocSestavy.contains(sestava.getSestavaZdroj().getNazev())) {
			pripocSestavy.add(sestava.getSestavaZdroj().getNazev());
			testPripocteniDalsichSestav(sestava.getSestavaZdroj(), pripocSestavy);
		}
	}

	/**
	 * Compares the row with its unrounded values from params, current and min variants. Both
	 * differences zero returns true with no dialog. Otherwise ZaokrouhleniWiz repeats for the row,
	 * and prictiRozdilZaokr applies the difference to the selected row checking the rows in
	 * kontroluj. A null message ends the loop; a non-null one is shown and the wizard reopens.
	 * Cancel returns false. Both differences are computed once, before the loop.
	 */
	private boolean dorovnejZaokrouhleni(SestavaBLImpl sestavaBL, Sestava sestava, Radek radek, ParametryVypoctu params, Radek... kontroluj) throws WSDaoException {
		double rozdil = sestavaBL.getRozdilRadkuZaokr(radek, params.getNezakrHod(radek));
		double rozdilMin = sestavaBL.getRozdilRadkuZaokrMin(radek, params.getNezakrHodMin(radek));
		if (rozdil == 0.0 && rozdilMin == 0.0) {
			return true;
		}
		while(true) {
			ZaokrouhleniWiz zaokrlWiz = new ZaokrouhleniWiz(getGui(), this, sestavaBL, getDialogText("sestavaZaokrWizTitle"), radek);
			zaokrlWiz.setRozdil(rozdil, rozdilMin, params.isZaokrouhleniNaTisice());
			zaokrlWiz.setSestava(sestava);
			zaokrlWiz.showForm();
			if (!zaokrlWiz.isAccepted()) {
				return false;
			}
			String msg = sestavaBL.prictiRozdilZaokr(radek, zaokrlWiz.getSelectedRadek(), rozdil, rozdilMin, params, kontroluj);
			if (msg == null) {
				break;
			}
			WSHlaseni.showInfo(msg);
		}
		return true;
	}
	
	/**
	 * Builds a confirmation panel: an info line, three read-only currency fields for rozdil[0],
	 * rozdil[1] and rozdil[2] under the MD, Dal and Rozdil labels, and a question line. Returns
	 * true only for YES_OPTION. The array must hold at least three values.
	 */
	private boolean showNesouhlasiMdADal(double[] rozdil) {
		JPanel pn = new JPanel();
		pn.setLayout(new BoxLayout(pn, BoxLayout.PAGE_AXIS));
		JPanel topPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		topPN.add(new JLabel(getLabelText("sestava.nesouhlasiMDaDalInfo")));
		pn.add(topPN);
		WSLabel[] labels = new WSLabel[] {
				new WSLabel(getLabelText("sestava.nesouhlasiMDaDalMD")),
				new WSLabel(getLabelText("sestava.nesouhlasiMDaDalDal")),
				new WSLabel(getLabelText("sestava.nesouhlasiMDaDalRozdil"))
		};
		for (int i = 0; i < 3; i++) {
			JPanel castkaPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			// Each label gets width 100 and keeps its own preferred height, so the three amount
			// fields line up.
			labels[i].setPreferredSize(new Dimension(100, labels[i].getPreferredSize().height));
			castkaPN.add(labels[i]);
			WSCurrencyField cf = new WSCurrencyField();
			cf.setDouble(rozdil[i]);
			cf.setEditable(false);
			castkaPN.add(cf);
			pn.add(castkaPN);
		}
		JPanel bottomPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		bottomPN.add(new JLabel(getLabelText("sestava.nesouhlasiMDaDalPokracovat")));
		pn.add(bottomPN);
		return WSHlaseni.showConfirm(pn, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
	
	/**
	 * When getVybranyReport yields a report, prints through UctoReportChooser with the bound
	 * record as the only data row, or an empty list if none. A single available report is shown
	 * directly; several open the chooser form. Returns the chooser's accepted flag. With no chosen
	 * report it uses the inherited print.
	 */
	public boolean print() {
		Sestava vo = getVo();
		SestavaReportAdapterImpl adapter = (SestavaReportAdapterImpl) getVoBL().getReportAdapter();
		Pair<String, String> vybranyReport = SestavaReportAdapterImpl.getVybranyReport(vo, getProject());
		if (vybranyReport != null) {
			List<Sestava> data = new ArrayList<Sestava>();
			if (vo != null) {
				data.add(vo);
			}
			List<WSReportDescriptor> reporty = adapter.getReports(vo);
			WSReportChooser vypis = new UctoReportChooser<Sestava>(getVoBL(), getGui(), this, data, reporty, null);
			if (reporty.size() == 1) {
				vypis.showReport();
			} else {
				vypis.showForm();
			}
			return vypis.isAccepted();
		}
    	return super.print();
	}

	/**
	 * Refreshes one column header whenever one of that column's name properties changes; does
	 * nothing with no bound record. The title always comes from getColumnTitle, so it is the base
	 * name even when an A, B or C variant changed.
	 */
	class ShowColumnPCHL implements PropertyChangeListener {

		private String columnCode = null;

		public ShowColumnPCHL(String columnCode) {
			this.columnCode = columnCode;
		}

		public void propertyChange(PropertyChangeEvent evt) {
			if (getVo() != null) {
				if (columnCode != null) {
					String columnTitle = getColumnTitle(columnCode);
					setColumnTitle(columnCode, columnTitle);
				}
			}
		}
	}

	/**
	 * Listener for a zobrazit check box: reads the box's new selection and shows or hides its
	 * column. The event source is cast to JCheckBox, so it may only be registered on check boxes.
	 */
	class VisibleColumnCHL implements java.awt.event.ActionListener {

		private String code;

		public VisibleColumnCHL(String code) {
			this.code = code;
		}

		public void actionPerformed(java.awt.event.ActionEvent e) {
			javax.swing.JCheckBox s = (javax.swing.JCheckBox) e.getSource();
			setVisibleColumn(code, s.isSelected());
		}
	}

	/**
	 * Task run by WSProgressProcess in doComputation. It holds the reloaded report, its BL and the
	 * wizard parameters, and sets the progress text once in the constructor. processRun only calls
	 * vypoctiSestavu and declares Throwable, leaving failure handling to the progress process.
	 */
	private final class SestavaComputationHelper extends WSRunnableTask {
		private SestavaBLImpl ucetniSestavaBL;
		private Sestava ucetniSestava;
		private ParametryVypoctu params;
		
		private SestavaComputationHelper(SestavaBLImpl ucetniSestavaBL, Sestava ucetniSestava, ParametryVypoctu params) {
			this.ucetniSestavaBL = ucetniSestavaBL;
			this.ucetniSestava = ucetniSestava;
			this.params = params;
			setMessage(SestavaEB.this.getLabelText("sestavaProgressPocitamSestavu"));
		}

		public void processRun() throws Throwable {
			ucetniSestavaBL.vypoctiSestavu(ucetniSestava, params);
		}
	}

	/**
	 * Row-table controller without auto loading. Its extended toolbar adds XLS and XML export, and
	 * its user toolbar creates the outer form's move and open-sources actions.
	 */
	private class UcSestRadekTableBController extends UctoTableBController {
		public UcSestRadekTableBController(WSFormPane parentForm) {
			super(parentForm, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
		}

		@Override
		protected WSToolBar createExtendedToolBar(int toolBarId) {
			// The export flags are OR-ed into the requested id. Example: an id holding only flag F
			// becomes F | EXPORT_XLS_ACTION | EXPORT_XML_ACTION, and flags already set stay set.
			toolBarId = toolBarId | EXPORT_XLS_ACTION | EXPORT_XML_ACTION;
	    	return super.createExtendedToolBar(toolBarId);
		}

		protected WSToolBar createUserToolBar() {
    	    WSToolBar toolBar = new WSToolBar();
    	    // The move actions are stored in the outer form's fields so that refreshAccessability
    	    // can enable them; they remain null until this toolbar is built.
    	    SestavaEB.this.upAction = SestavaEB.this.createMoveUpAction(UctoFormConstants.UC_SEST_RADEK_ID);
    	    SestavaEB.this.downAction = SestavaEB.this.createMoveDownAction(UctoFormConstants.UC_SEST_RADEK_ID);
    	    toolBar.addSmallButton(SestavaEB.this.upAction);
    	    toolBar.addSmallButton(SestavaEB.this.downAction);
    	    
    		SestavaEB.this.otevriDokladyAction = new AbstractAction() {
    			
    			public void actionPerformed(ActionEvent e) {
    				SestavaEB.this.otevriZdroje();
    			}
    		};
    		// The open-sources button calls otevriZdroje on the outer form, which works on the row
    		// selected in this table.
    		WSUIUtil.initActionProps(SestavaEB.this.otevriDokladyAction, WSBundleConstants.GID_ACTIONS, "openDoklady");
    	    toolBar.addLargeButton(SestavaEB.this.otevriDokladyAction);

    	    return toolBar;
		}

		/**
		 * A row may be deleted in test mode, or when the report it belongs to is not standard.
		 */
		public boolean isRowDeletable(WSValueObject vo) {
			Radek radek = (Radek) vo;
			ParamProvider pp = SestavaEB.this.getUctoProject().getParamProvider();
	        return pp.isTestSestav() || !radek.getUcetniSestava().isStandard();
		}

		/**
		 * The renderer rewrites the oznaceni cell text through the report adapter's getOznaceni,
		 * except in test mode. The test flag is read once, when the renderer is created, so a
		 * later change of the parameter does not affect it.
		 */
		protected WSTableBCellRenderer createDefaultRenderer() {
			return new WSTableBCellRenderer() {
				
				final ParamProvider pp = SestavaEB.this.getUctoProject().getParamProvider();

				@Override
				public void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, Object rowValue,
						boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
						// Only JLabel renderer components can take the text; the row value is cast
						// to Radek.
						if ("oznaceni".equals(propertyName) && !pp.isTestSestav() && comp instanceof JLabel) {
							SestavaReportAdapterImpl adapter = (SestavaReportAdapterImpl) SestavaEB.this.getVoBL().getReportAdapter();
							String oznaceni = adapter.getOznaceni(((Radek) rowValue).getOznaceni());
							((JLabel) comp).setText(oznaceni);
						}
						// The base adjustment runs for every cell, after any rewrite of the
						// oznaceni text.
						super.adjustTableCellRendererComponent(comp, table, cellValue, rowValue, isSelected, hasFocus, row, column, propertyName);				
                }
			};
		}
	}

	/**
	 * Opens the journal browser for the selected row: filtered to the accounts in the row's
	 * breakdown, the report's month range and its cost-centre ids. With no selected row it warns;
	 * for a summary row or one without breakdown accounts it only shows an info message.
	 */
	public void otevriZdroje() {
		Sestava sestava = getVo();
		WSTableBController<Radek> tbc = getSubTableController(UctoFormConstants.UC_SEST_RADEK_ID);
		Radek radek = (Radek) tbc.getSelectedRowVo();
		if (radek == null) {
			String msg = getMessage("sestavaNeniVybranRadek", "Není vybrán žádný řádek.");
			WSHlaseni.showWarning(msg);
			return;
		}
		RadekBLImpl radekBL = (RadekBLImpl) tbc.getVoBL();
		
		boolean sumacniRadek = radekBL.jeSumacniRadek(radek); 
		if (sumacniRadek) {
			String msg = getMessage("sestavaSumacniRadek", "Pro sumační řádek není možné otevřít zdrojové doklady.");
			WSHlaseni.showInfo(msg);
		} else {
			Set<RozpadUce> rozpady = radek.getRozpadRadku();
			if (rozpady != null && !rozpady.isEmpty()) {
				List<Ucet> ucty = new ArrayList<Ucet>();
				for (RozpadUce rozpad : rozpady) {
					Ucet ucet = rozpad.getUcet();
					ucty.add(ucet);
				}
				try {
					// The browser opens as a dialog. Its BL's parameters are cleared before the
					// filters are set and rebuilt after all of them, before showForm.
					UcetniDenikB formB = (UcetniDenikB) WSFormFactory.createBrowserForm(UctoFormConstants.VYS_UCETNIDENIK_ID, this); 
					formB.setWindowType(WSFormPane.DIALOG_WINDOW);
					UcetniDenikBLImpl ucetniDenikBL = (UcetniDenikBLImpl) formB.getVoBL();
					ucetniDenikBL.clearParameters();
					ucetniDenikBL.setFiltrUctyForSestava(ucty);
					// Calendar months are zero-based, hence the minus one. The range runs from day
					// 1 of mesicOd/rokOd to the last day of mesicDo/rokDo. Example: mesicOd 1 and
					// mesicDo 3 of one year cover day 1 of month 1 to the end of month 3.
					Calendar datumOd = new GregorianCalendar(sestava.getRokOd(), sestava.getMesicOd() - 1, 1);
					Calendar datumDo = new GregorianCalendar(sestava.getRokDo(), sestava.getMesicDo() - 1, 1);
					datumDo = WSCalendarUtil.getEndOfThisMonth(datumDo);
					ucetniDenikBL.setFiltrDatumUctovani(datumOd, datumDo);
					// Cost centres are stored as semicolon-separated ids. Example: "12;15" gives
					// CiselnikDto(12) and CiselnikDto(15). A null or empty string adds no filter.
					// A non-numeric part throws NumberFormatException, which this method does not
					// catch.
					String idStredisek = sestava.getStrediska();
					if (idStredisek != null && !idStredisek.isEmpty()) {
						List<CiselnikDto> strediska = new ArrayList<CiselnikDto>();
						for (String idStred : idStredisek.split(";")) {
							int id = Integer.parseInt(idStred);
							strediska.add(new CiselnikDto(id));
						}
						CiselnikDto[] select = strediska.toArray(new CiselnikDto[strediska.size()]);
						ucetniDenikBL.setFiltrStrediska(select);
					}
					ucetniDenikBL.rebuildParameters();
					formB.showForm();
				} catch (WSAccessDeniedException ex) {
					String msg = getMessage("formularPristupOdepren", "K tomuto formuláři nemáte povolen přístup.");
					WSHlaseni.showError(msg, ex);
				} catch (WSBusinessException ex) {
					String msg = getMessage("sestavaNepodariloSeNacistZdroje", "Nepodařilo se načíst zdrojové doklady.");
					WSHlaseni.showError(msg, ex);
				}
			} else {
				String msg = getMessage("sestavaNeexistujiAnalitickeUcty", "Pro daný řádek sestavy neexistují žádné analytické účty.");
				WSHlaseni.showInfo(msg);
			}
		}
	}
	
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Designer layout: every widget is created first, then the header, the range panel and the
        // six tabs are assembled. Texts set here are defaults; postInitComponents replaces some of
        // them with localized ones.
        jPanel5 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        tabbedPane = new WSTabbedPane();
        zakladniListPN = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel6 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        nazvyFIs3 = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        nazvyTFs3 = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyILs3 = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        zobrazit3 = new WSCheckBox();
        jPanel2 = new javax.swing.JPanel();
        zobrazit1 = new WSCheckBox();
        nazvyILs1 = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        nazvyTFs1 = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyFIs1 = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        jPanel3 = new javax.swing.JPanel();
        nazvyFIs2 = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        nazvyTFs2 = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        zobrazit2 = new WSCheckBox();
        nazvyILs2 = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        sloupec3Sum12CB = new WSCheckBox();
        sloupcePN2 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel7 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        nazvyILs4 = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        zobrazit4 = new WSCheckBox();
        nazvyFIs4 = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        nazvyTFs4 = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        jPanel9 = new javax.swing.JPanel();
        nazvyFIs5 = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        nazvyTFs5 = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyILs5 = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        zobrazit5 = new WSCheckBox();
        jPanel10 = new javax.swing.JPanel();
        zobrazit6 = new WSCheckBox();
        nazvyILs6 = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        nazvyTFs6 = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyFIs6 = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        sloupec6Sum45CB = new WSCheckBox();
        textyPN = new javax.swing.JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        spravaPN = new javax.swing.JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        addingPN = new javax.swing.JPanel();
        cilRadkaCB = new WSComboVOBox();
        zdrojSestavaCB = new WSComboVOBox();
        zdrojRadkaCB = new WSComboVOBox();
        cilRadkaLB = new WSLabel();
        zdrojSestavaLB = new WSLabel();
        zdrojRadkaLB = new WSLabel();
        infoAddLB = new WSLabel();
        rozdilPN = new javax.swing.JPanel();
        radRoz1LB = new WSLabel();
        radRoz1CVB = new WSComboVOBox();
        radRoz2LB = new WSLabel();
        radRoz2CVB = new WSComboVOBox();
        radZaokr1LB = new WSLabel();
        radZaokr1CVB = new WSComboVOBox();
        radZaokr2LB = new WSLabel();
        radZaokr2CVB = new WSComboVOBox();
        typSesKLB = new WSLabel();
        typSesKLCB = new WSLokCiselnikCB();
        nazvyFIs = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyILs = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        rozsahPN = new javax.swing.JPanel();
        mesicOdLB = new WSLabel();
        mesicDoLB = new WSLabel();
        rokDoLB = new WSLabel();
        rokOdLB = new WSLabel();
        predMesicDoLB = new WSLabel();
        predMesicOdLB = new WSLabel();
        predRokOdLB = new WSLabel();
        predRokDoLB = new WSLabel();
        mesicOdTF = new WSIntegerField();
        rokOdTF = new WSIntegerField();
        rokDoTF = new WSIntegerField();
        mesicDoTF = new WSIntegerField();
        predRokOdTF = new WSIntegerField();
        predMesicOdTF = new WSIntegerField();
        predRokDoTF = new WSIntegerField();
        predMesicDoTF = new WSIntegerField();
        vypMinObdCH = new WSCheckBox();

        org.jdesktop.layout.GroupLayout jPanel5Layout = new org.jdesktop.layout.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 574, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 191, Short.MAX_VALUE)
        );

        jPanel1.setName("ePanel"); // NOI18N

        kodLB.setText("Kód:"); // NOI18N

        // Both column tabs scroll only vertically; the horizontal scroll bar is never shown.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        jPanel6.setPreferredSize(new java.awt.Dimension(646, 160));

        nazvyILs3.setMinimumSize(new java.awt.Dimension(20, 23));
        nazvyILs3.setPreferredSize(new java.awt.Dimension(130, 23));

        zobrazit3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zobrazit3.setText("zobrazit"); // NOI18N
        zobrazit3.setMinimumSize(new java.awt.Dimension(20, 17));
        zobrazit3.setPreferredSize(new java.awt.Dimension(80, 20));

        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(zobrazit3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(5, 5, 5)
                .add(nazvyILs3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyTFs3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 268, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyFIs3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(zobrazit3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazvyTFs3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyFIs3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The zobrazit boxes get an empty border and a fixed preferred size of 80 by 20 so they
        // align in front of the name labels.
        zobrazit1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zobrazit1.setText("zobrazit"); // NOI18N
        zobrazit1.setAutoscrolls(true);
        zobrazit1.setMinimumSize(new java.awt.Dimension(20, 17));
        zobrazit1.setPreferredSize(new java.awt.Dimension(80, 20));

        nazvyILs1.setMinimumSize(new java.awt.Dimension(20, 23));
        nazvyILs1.setPreferredSize(new java.awt.Dimension(130, 23));

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(zobrazit1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyILs1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyTFs1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 268, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyFIs1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(41, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(zobrazit1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazvyTFs1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyFIs1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        zobrazit2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zobrazit2.setText("zobrazit"); // NOI18N
        zobrazit2.setMinimumSize(new java.awt.Dimension(20, 17));
        zobrazit2.setPreferredSize(new java.awt.Dimension(80, 20));

        nazvyILs2.setMinimumSize(new java.awt.Dimension(20, 23));
        nazvyILs2.setPreferredSize(new java.awt.Dimension(130, 23));

        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(zobrazit2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyILs2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyTFs2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 268, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyFIs2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(41, 41, 41))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(zobrazit2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazvyTFs2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyFIs2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The sum flag texts are hard-coded here and are the only visible description of these
        // check boxes.
        sloupec3Sum12CB.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sloupec3Sum12CB.setText("Sloupec 3 je součtem sloupce 1 a 2"); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel6Layout = new org.jdesktop.layout.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(jPanel3, 0, 578, Short.MAX_VALUE)
                    .add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .add(sloupec3Sum12CB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 521, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel2, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(56, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sloupec3Sum12CB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jScrollPane1.setViewportView(jPanel6);

        org.jdesktop.layout.GroupLayout zakladniListPNLayout = new org.jdesktop.layout.GroupLayout(zakladniListPN);
        zakladniListPN.setLayout(zakladniListPNLayout);
        zakladniListPNLayout.setHorizontalGroup(
            zakladniListPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 563, Short.MAX_VALUE)
        );
        zakladniListPNLayout.setVerticalGroup(
            zakladniListPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        // Tabs are added in this order: Sloupce 1-3, Sloupce 4-6, Texty, Správa, Připočet, Rozdíl.
        // customizeTabs addresses them by panel, not by index.
        tabbedPane.addTab("Sloupce 1-3", zakladniListPN);

        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        jPanel7.setPreferredSize(new java.awt.Dimension(569, 160));

        nazvyILs4.setMinimumSize(new java.awt.Dimension(20, 17));
        nazvyILs4.setPreferredSize(new java.awt.Dimension(130, 23));

        zobrazit4.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zobrazit4.setText("zobrazit"); // NOI18N
        zobrazit4.setMinimumSize(new java.awt.Dimension(20, 17));
        zobrazit4.setPreferredSize(new java.awt.Dimension(80, 20));

        org.jdesktop.layout.GroupLayout jPanel8Layout = new org.jdesktop.layout.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(zobrazit4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyILs4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyTFs4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 268, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyFIs4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(zobrazit4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazvyTFs4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyFIs4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        nazvyILs5.setMinimumSize(new java.awt.Dimension(20, 17));
        nazvyILs5.setPreferredSize(new java.awt.Dimension(130, 23));

        zobrazit5.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zobrazit5.setText("zobrazit"); // NOI18N
        zobrazit5.setMinimumSize(new java.awt.Dimension(20, 17));
        zobrazit5.setPreferredSize(new java.awt.Dimension(80, 20));

        org.jdesktop.layout.GroupLayout jPanel9Layout = new org.jdesktop.layout.GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel9Layout.createSequentialGroup()
                .add(zobrazit5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(5, 5, 5)
                .add(nazvyILs5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyTFs5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 268, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyFIs5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel9Layout.createSequentialGroup()
                .add(jPanel9Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(zobrazit5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazvyTFs5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyFIs5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        zobrazit6.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zobrazit6.setText("zobrazit"); // NOI18N
        zobrazit6.setMinimumSize(new java.awt.Dimension(20, 17));
        zobrazit6.setPreferredSize(new java.awt.Dimension(80, 20));

        nazvyILs6.setMinimumSize(new java.awt.Dimension(20, 17));
        nazvyILs6.setPreferredSize(new java.awt.Dimension(130, 23));

        org.jdesktop.layout.GroupLayout jPanel10Layout = new org.jdesktop.layout.GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel10Layout.createSequentialGroup()
                .add(zobrazit6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(5, 5, 5)
                .add(nazvyILs6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyTFs6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 268, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyFIs6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel10Layout.createSequentialGroup()
                .add(jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(zobrazit6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazvyTFs6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyFIs6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        sloupec6Sum45CB.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sloupec6Sum45CB.setText("Sloupec 6 je součtem sloupce 3 a 4"); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel7Layout = new org.jdesktop.layout.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel10, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel9, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, sloupec6Sum45CB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sloupec6Sum45CB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jScrollPane2.setViewportView(jPanel7);

        org.jdesktop.layout.GroupLayout sloupcePN2Layout = new org.jdesktop.layout.GroupLayout(sloupcePN2);
        sloupcePN2.setLayout(sloupcePN2Layout);
        sloupcePN2Layout.setHorizontalGroup(
            sloupcePN2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sloupcePN2Layout.createSequentialGroup()
                .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 567, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        sloupcePN2Layout.setVerticalGroup(
            sloupcePN2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        tabbedPane.addTab("Sloupce 4-6", sloupcePN2);

        popisLB.setText("Popis: "); // NOI18N

        poznamLB.setText("Poznámka: "); // NOI18N

        org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, textyPNLayout.createSequentialGroup()
                        .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 75, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, textyPNLayout.createSequentialGroup()
                        .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 75, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(4, 4, 4)))
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 455, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 455, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(1, 1, 1))
        );
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(textyPNLayout.createSequentialGroup()
                        .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(81, 81, 81))
                    .add(textyPNLayout.createSequentialGroup()
                        .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                        .addContainerGap())))
        );

        tabbedPane.addTab("Texty", textyPN);

        // The Správa tab and the range panel use null layout with absolute bounds, so any widget
        // added there needs its own setBounds.
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: "); // NOI18N
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // The texts 2006 and 9999 are designer values; the fields are bound to platiOd and platiDo
        // in postInitComponents.
        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: "); // NOI18N
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

        // Adding-tab labels; the info label above them is localized again in postInitComponents
        // through the sestava.infoAdd key.
        cilRadkaLB.setText("Cílová řádka:"); // NOI18N

        zdrojSestavaLB.setText("Zdrojová sestava:"); // NOI18N

        zdrojRadkaLB.setText("Zdrojová řádka:"); // NOI18N

        infoAddLB.setText("<html>K jedné řádce aktuální sestavy (cílová řádka), je možno přičíst výsledky řádky sestavy jiné.</html>"); // NOI18N

        org.jdesktop.layout.GroupLayout addingPNLayout = new org.jdesktop.layout.GroupLayout(addingPN);
        addingPN.setLayout(addingPNLayout);
        addingPNLayout.setHorizontalGroup(
            addingPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(addingPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(addingPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(infoAddLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 360, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(addingPNLayout.createSequentialGroup()
                        .add(addingPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(cilRadkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(zdrojSestavaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(zdrojRadkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(addingPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(cilRadkaCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE)
                            .add(zdrojSestavaCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE)
                            .add(zdrojRadkaCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE))))
                .addContainerGap())
        );
        addingPNLayout.setVerticalGroup(
            addingPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(addingPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(infoAddLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(addingPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(cilRadkaCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(cilRadkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(addingPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(zdrojSestavaCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(zdrojSestavaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(addingPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(zdrojRadkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(zdrojRadkaCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(55, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Připočet", addingPN);

        // Difference-tab labels for the two difference rows and the two rounding-check rows.
        radRoz1LB.setText("Rozdíl 1:"); // NOI18N

        radRoz2LB.setText("Rozdíl 2:"); // NOI18N

        radZaokr1LB.setText("Kontrola zaokrouhlení 1:"); // NOI18N

        radZaokr2LB.setText("Kontrola zaokrouhlení 2:"); // NOI18N

        org.jdesktop.layout.GroupLayout rozdilPNLayout = new org.jdesktop.layout.GroupLayout(rozdilPN);
        rozdilPN.setLayout(rozdilPNLayout);
        rozdilPNLayout.setHorizontalGroup(
            rozdilPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rozdilPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(rozdilPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(rozdilPNLayout.createSequentialGroup()
                        .add(radRoz1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radRoz1CVB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(rozdilPNLayout.createSequentialGroup()
                        .add(radRoz2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radRoz2CVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 249, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(rozdilPNLayout.createSequentialGroup()
                        .add(radZaokr1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radZaokr1CVB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(rozdilPNLayout.createSequentialGroup()
                        .add(radZaokr2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radZaokr2CVB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(130, Short.MAX_VALUE))
        );
        rozdilPNLayout.setVerticalGroup(
            rozdilPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rozdilPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(rozdilPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radRoz1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radRoz1CVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rozdilPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radRoz2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radRoz2CVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(rozdilPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radZaokr1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radZaokr1CVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rozdilPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radZaokr2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radZaokr2CVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(63, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Rozdíl", rozdilPN);

        typSesKLB.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        typSesKLB.setText("Typ sestavy:");
        typSesKLB.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        // The model holds four fixed designer strings; the combo is bound to typSesK in
        // postInitComponents.
        typSesKLCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        rozsahPN.setBorder(javax.swing.BorderFactory.createTitledBorder("Rozsah sestavy"));
        rozsahPN.setLayout(null);

        mesicOdLB.setText("Měsíc od:"); // NOI18N
        rozsahPN.add(mesicOdLB);
        mesicOdLB.setBounds(10, 20, 65, 20);

        mesicDoLB.setText("Měsíc do:"); // NOI18N
        rozsahPN.add(mesicDoLB);
        mesicDoLB.setBounds(130, 20, 65, 20);

        rokDoLB.setText("Rok do:"); // NOI18N
        rozsahPN.add(rokDoLB);
        rokDoLB.setBounds(130, 40, 65, 20);

        rokOdLB.setText("Rok od:"); // NOI18N
        rozsahPN.add(rokOdLB);
        rokOdLB.setBounds(10, 40, 65, 20);

        predMesicDoLB.setText("Před. měsíc do:"); // NOI18N
        rozsahPN.add(predMesicDoLB);
        predMesicDoLB.setBounds(430, 20, 100, 20);

        predMesicOdLB.setText("Před. měsíc od:"); // NOI18N
        rozsahPN.add(predMesicOdLB);
        predMesicOdLB.setBounds(270, 20, 100, 20);

        predRokOdLB.setText("Před. rok od:"); // NOI18N
        rozsahPN.add(predRokOdLB);
        predRokOdLB.setBounds(270, 40, 100, 20);

        predRokDoLB.setText("Před. rok do:"); // NOI18N
        rozsahPN.add(predRokDoLB);
        predRokDoLB.setBounds(430, 40, 100, 20);

        // All eight range fields are set non-editable, so the stored period can only be displayed
        // here.
        mesicOdTF.setEditable(false);
        rozsahPN.add(mesicOdTF);
        mesicOdTF.setBounds(75, 20, 50, 20);

        rokOdTF.setEditable(false);
        rozsahPN.add(rokOdTF);
        rokOdTF.setBounds(75, 40, 50, 20);

        rokDoTF.setEditable(false);
        rozsahPN.add(rokDoTF);
        rokDoTF.setBounds(195, 40, 50, 20);

        mesicDoTF.setEditable(false);
        rozsahPN.add(mesicDoTF);
        mesicDoTF.setBounds(195, 20, 50, 20);

        predRokOdTF.setEditable(false);
        rozsahPN.add(predRokOdTF);
        predRokOdTF.setBounds(370, 40, 50, 20);

        predMesicOdTF.setEditable(false);
        rozsahPN.add(predMesicOdTF);
        predMesicOdTF.setBounds(370, 20, 50, 20);

        predRokDoTF.setEditable(false);
        rozsahPN.add(predRokDoTF);
        predRokDoTF.setBounds(530, 40, 50, 20);

        predMesicDoTF.setEditable(false);
        rozsahPN.add(predMesicDoTF);
        predMesicDoTF.setBounds(530, 20, 50, 20);

        // This check box is bound to vypMinObd in postInitComponents.
        vypMinObdCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        vypMinObdCH.setText("Počítat minulé období");

        // Header rows, top to bottom: code with report type, the name widgets, the range panel at
        // height 69, the vypMinObd check box, then the tab pane at a fixed height of 228.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(rozsahPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 625, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                            .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(typSesKLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(typSesKLCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(41, 41, 41))
                            .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE))
                        .add(8, 8, 8)
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(vypMinObdCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 173, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(452, Short.MAX_VALUE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 575, Short.MAX_VALUE)
                        .add(50, 50, 50))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(typSesKLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(typSesKLCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rozsahPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 69, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(vypMinObdCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 228, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        tabbedPane.getAccessibleContext().setAccessibleName("");

        // The form itself holds only the main panel, stretched horizontally with a container gap
        // below it.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents


    // <editor-fold defaultstate="collapsed" desc=" Variables Declaration ">//GEN-BEGIN:variables
    private javax.swing.JPanel addingPN;
    /**
     * Target-row combo of the Adding tab, refilled with the bound record's rows on every rebind.
     */
    private cz.talretro.uiswing.component.WSComboVOBox cilRadkaCB;
    private cz.talretro.uiswing.component.WSLabel cilRadkaLB;
    private cz.talretro.uiswing.component.WSLabel infoAddLB;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    private cz.talretro.uiswing.component.WSLabel mesicDoLB;
    private cz.talretro.uiswing.component.WSIntegerField mesicDoTF;
    private cz.talretro.uiswing.component.WSLabel mesicOdLB;
    private cz.talretro.uiswing.component.WSIntegerField mesicOdTF;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs1;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs2;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs3;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs4;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs5;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs6;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs1;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs2;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs3;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs4;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs5;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs6;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs1;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs2;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs3;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs4;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs5;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs6;
    /**
     * Year fields for validity, bound to platiOd and platiDo.
     */
    private cz.talretro.uiswing.component.WSIntegerField platiDoIF;
    private cz.talretro.uiswing.component.WSLabel platiDoLB;
    private cz.talretro.uiswing.component.WSLabel platiInfoLB;
    private cz.talretro.uiswing.component.WSIntegerField platiOdIF;
    private cz.talretro.uiswing.component.WSLabel platiOdLB;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextArea popisTA;
    private cz.talretro.uiswing.component.WSLabel poznamLB;
    private cz.talretro.uiswing.component.WSTextArea poznamTA;
    private cz.talretro.uiswing.component.WSLabel predMesicDoLB;
    private cz.talretro.uiswing.component.WSIntegerField predMesicDoTF;
    private cz.talretro.uiswing.component.WSLabel predMesicOdLB;
    private cz.talretro.uiswing.component.WSIntegerField predMesicOdTF;
    private cz.talretro.uiswing.component.WSLabel predRokDoLB;
    private cz.talretro.uiswing.component.WSIntegerField predRokDoTF;
    private cz.talretro.uiswing.component.WSLabel predRokOdLB;
    private cz.talretro.uiswing.component.WSIntegerField predRokOdTF;
    /**
     * Difference and rounding-check combos; each is refilled with the bound record's rows on every
     * rebind.
     */
    private cz.talretro.uiswing.component.WSComboVOBox radRoz1CVB;
    private cz.talretro.uiswing.component.WSLabel radRoz1LB;
    private cz.talretro.uiswing.component.WSComboVOBox radRoz2CVB;
    private cz.talretro.uiswing.component.WSLabel radRoz2LB;
    private cz.talretro.uiswing.component.WSComboVOBox radZaokr1CVB;
    private cz.talretro.uiswing.component.WSLabel radZaokr1LB;
    private cz.talretro.uiswing.component.WSComboVOBox radZaokr2CVB;
    private cz.talretro.uiswing.component.WSLabel radZaokr2LB;
    private cz.talretro.uiswing.component.WSLabel rokDoLB;
    private cz.talretro.uiswing.component.WSIntegerField rokDoTF;
    private cz.talretro.uiswing.component.WSLabel rokOdLB;
    private cz.talretro.uiswing.component.WSIntegerField rokOdTF;
    private javax.swing.JPanel rozdilPN;
    private javax.swing.JPanel rozsahPN;
    private javax.swing.JPanel sloupcePN2;
    /**
     * Sum flags bound to sloupec3Sum12 and sloupec6Sum45.
     */
    private cz.talretro.uiswing.component.WSCheckBox sloupec3Sum12CB;
    private cz.talretro.uiswing.component.WSCheckBox sloupec6Sum45CB;
    private javax.swing.JPanel spravaPN;
    private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
    private javax.swing.JPanel textyPN;
    private cz.talretro.uiswing.component.WSLabel typSesKLB;
    private cz.talretro.uiswing.component.WSLokCiselnikCB typSesKLCB;
    private cz.talretro.uiswing.component.WSCheckBox vypMinObdCH;
    private javax.swing.JPanel zakladniListPN;
    /**
     * Rows of the selected source report, refilled by valueChangeSestavaZdroj whenever
     * sestavaZdroj changes.
     */
    private cz.talretro.uiswing.component.WSComboVOBox zdrojRadkaCB;
    private cz.talretro.uiswing.component.WSLabel zdrojRadkaLB;
    /**
     * Source-report combo: all reports except the bound one, with a leading null entry.
     */
    private cz.talretro.uiswing.component.WSComboVOBox zdrojSestavaCB;
    private cz.talretro.uiswing.component.WSLabel zdrojSestavaLB;
    /**
     * Visibility boxes for hod1 to hod6; each carries a VisibleColumnCHL and is bound to its
     * zobrazit property.
     */
    private cz.talretro.uiswing.component.WSCheckBox zobrazit1;
    private cz.talretro.uiswing.component.WSCheckBox zobrazit2;
    private cz.talretro.uiswing.component.WSCheckBox zobrazit3;
    private cz.talretro.uiswing.component.WSCheckBox zobrazit4;
    private cz.talretro.uiswing.component.WSCheckBox zobrazit5;
    private cz.talretro.uiswing.component.WSCheckBox zobrazit6;
    // End of variables declaration//GEN-END:variables
    
    // </editor-fold>
}
