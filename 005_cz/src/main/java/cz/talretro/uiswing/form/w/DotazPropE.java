/*
 * Backs a Swing edit panel for DotazProp records: a code, localized names, description and note
 * texts, a type, column visibility and width, plus three combo boxes that pick an opening bean
 * key, a source bean key and a source property. Simple fields are tied to properties of the master
 * record through postInitComponent, while the three combos are synced by hand: their action
 * listeners write the choice into the record and mark it dirty, and refreshData pushes the
 * record's stored strings back into the combos when another record is bound. The source-property
 * list depends on the source bean key, so a master-property listener rebuilds it whenever
 * resourceBeanKey changes. Edit rights are rechecked per bound record and only gate the three
 * combos here.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSLangSetting;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.DotazBLImpl;
import cz.talretro.service.w.impl.DotazPropBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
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
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.w.DotazProp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form specialised to DotazProp; the generic record access (getVo, getVoBL, binding events)
 * comes from UctoFormE.
 */
public class DotazPropE extends UctoFormE<DotazProp> {

    private static final Logger LOG = LoggerFactory.getLogger(DotazPropE.class);

	public DotazPropE(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}
	
	/**
	 * Builds the components before wiring them, and registers the record-binding listeners last,
	 * so that the handlers only ever touch fully created combos.
	 */
	@Override
	protected void initEPanel() {
		initComponents();
		postInitComponents();
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
		addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());
	}
	
	/**
	 * Wires components to record properties and installs the combo listeners; must run after
	 * initComponents, since it dereferences every component field.
	 */
	private void postInitComponents() {
		// Each call passes a component, its label (or null) and a property name under "master";
		// the three combos are instead handled by the listeners below.
		postInitComponent(this.kodTF, this.kodLB, "master", "kod");

		// The localized names use a separate controller that links the flag/icon strip, the
		// per-language labels and the per-language text fields.
		CiselnikController cisCtrl = new CiselnikController(this, this.nazvyFIs, this.nazvyILs, this.nazvyTFs);
		cisCtrl.postInitComponents();
		
		postInitComponent(this.popisTA, this.popisLB, "master", "popis");
		postInitComponent(this.poznamTA, this.poznamLB, "master", "poznam");
		
		postInitComponent(this.typCLB, this.typLB, "master", "typPropK");
		
		postInitComponent(this.hideColumnCH, null, "master", "hideColumn");
		postInitComponent(this.widthIF, this.widthLB, "master", "width");
		// Only the labels of the three combos go through the generic setup; their values are
		// synced manually.
		postInitLabel(this.keyOpenLB, "master", "beanKeyOpen");
		
		postInitLabel(this.resKeyLB, "master", "resourceBeanKey");
		postInitLabel(this.resPropLB, "master", "resourcePropName");
		
		// Both key combos get the same set of bean keys, each from its own fetch, so the items are
		// WSFormInfoBeanKey objects.
		this.keyOpenCB.setData(this.getDotazBL().getBeanKeys(true).toArray());
		this.resKeyCB.setData(this.getDotazBL().getBeanKeys(true).toArray());

		// Converts the selected WSFormInfoBeanKey to its key string and stores it as beanKeyOpen;
		// an empty selection stores null.
		this.keyOpenCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (DotazPropE.this.getVo() == null) {
					return;
				}
				WSFormInfoBeanKey beanKey = (WSFormInfoBeanKey)DotazPropE.this.keyOpenCB.getSelectedItem();
				String newKey = null;
				if (beanKey != null) {
					newKey = beanKey.getBeanKey();
				}
				// Writing and dirtying only on a real change means re-selecting the value already
				// stored, as refreshData does on binding, leaves the record clean.
				if (!WSValidationUtil.equals(DotazPropE.this.getVo().getBeanKeyOpen(), newKey)) {
					DotazPropE.this.getVo().setBeanKeyOpen(newKey);
					DotazPropE.this.getVo().setDirty(true);
				}
			}
		});

		// Choosing a source bean key invalidates the previously chosen source property, so the
		// property name is cleared together with the key.
		this.resKeyCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (DotazPropE.this.getVo() == null) {
					return;
				}
				WSFormInfoBeanKey beanKey = (WSFormInfoBeanKey)DotazPropE.this.resKeyCB.getSelectedItem();
				String newKey = null;
				if (beanKey != null) {
					newKey = beanKey.getBeanKey();
				}
				if (!WSValidationUtil.equals(DotazPropE.this.getVo().getResourceBeanKey(), newKey)) {
					DotazPropE.this.getVo().setResourceBeanKey(newKey);
					DotazPropE.this.getVo().setResourcePropName(null);
					DotazPropE.this.getVo().setDirty(true);

					// The property name read here was just set to null, so the name refresh runs
					// with the new key and no property.
					DotazPropE.this.getDotazPropBL().refreshNazev(DotazPropE.this.getVo(), newKey, DotazPropE.this.getVo().getResourcePropName());
				}
			}
		});

		// Stores the chosen property name and refreshes the name from the current source key plus
		// that property; clearing the selection passes null.
		this.resPropCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (DotazPropE.this.getVo() == null) {
					return;
				}
				BeanProperty beanProp = (BeanProperty)DotazPropE.this.resPropCB.getSelectedItem();
				String newProp = null;
				if (beanProp != null) {
					newProp = beanProp.getPropName();
				}
				if (!WSValidationUtil.equals(DotazPropE.this.getVo().getResourcePropName(), newProp)) {
					DotazPropE.this.getVo().setResourcePropName(newProp);
					DotazPropE.this.getVo().setDirty(true);

					DotazPropE.this.getDotazPropBL().refreshNazev(DotazPropE.this.getVo(), DotazPropE.this.getVo().getResourceBeanKey(), newProp);
				}
			}
		});

		// Evaluated during initialization against whatever record is current then, and again
		// whenever another record is bound.
		refreshEditEnabled();
	}

	/**
	 * The update privilege is checked against the current record, which can be null during
	 * initialization; only the three manually synced combos are toggled here.
	 */
	private void refreshEditEnabled() {
		boolean isEditEnabled = this.getUctoProject().hasUpdatePrivilege(this.getFormId(), this.getVo());
		this.resKeyCB.setEnabled(isEditEnabled);
		this.resPropCB.setEnabled(isEditEnabled);
		this.keyOpenCB.setEnabled(isEditEnabled);
	}
	
	/**
	 * The form's own BL is expected to be a DotazPropBLImpl; the cast throws ClassCastException
	 * otherwise.
	 */
	private DotazPropBLImpl getDotazPropBL() {
		return (DotazPropBLImpl)this.getVoBL();
	}

	/**
	 * Reaches the BL of the DOTAZY_ID form through the own BL, which supplies the bean-key list
	 * and lookups by key string.
	 */
	private DotazBLImpl getDotazBL() {
		return (DotazBLImpl)this.getVoBL().getVoBL(UctoFormConstants.DOTAZY_ID);
	}

	/**
	 * Pushes the record's stored key strings into the combos; does nothing when no record is
	 * bound.
	 */
	private void refreshData() {
		if (DotazPropE.this.getVo() == null) {
			return;
		}
		String openKey = this.getVo().getBeanKeyOpen();
		Object selectedKey = null;
		// A stored key is turned back into the WSFormInfoBeanKey object the combo holds; an empty
		// or null key selects nothing.
		if (!WSValidationUtil.isEmpty(openKey)) {
			selectedKey = DotazPropE.this.getDotazBL().getBeanKey(openKey);
		}
		DotazPropE.this.keyOpenCB.setSelectedItem(selectedKey);

		String resKey = this.getVo().getResourceBeanKey();
		selectedKey = null;
		if (!WSValidationUtil.isEmpty(resKey)) {
			selectedKey = DotazPropE.this.getDotazBL().getBeanKey(resKey);
		}
		DotazPropE.this.resKeyCB.setSelectedItem(selectedKey);

		// BeanProperty does not override equals, so a fresh object would not match any combo item;
		// the loop finds the existing item by property name instead.
		String resProp = this.getVo().getResourcePropName();
		BeanProperty bp = null;
		if (!WSValidationUtil.isEmpty(resProp)) {
			// Relies on resPropCB already holding the properties of the current source key, which
			// valueChangeResourceBeanKey fills.
			for (Object obj : DotazPropE.this.resPropCB.getAllItems()) {
				if (obj instanceof BeanProperty) {
					if (resProp.equals(((BeanProperty)obj).getPropName())) {
						bp = (BeanProperty)obj;
						break;
					}
				}
			}
		}
		DotazPropE.this.resPropCB.setSelectedItem(bp);
	}
	
	/**
	 * Runs when another record is bound: privileges first, then combo values, both for the new
	 * record.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			DotazPropE.this.refreshEditEnabled();
			DotazPropE.this.refreshData();
		}
	}

	/**
	 * On a new record the three combos start empty; with nothing selected the listeners would
	 * store null for each key.
	 */
	private class WSNewVoPCHL implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			DotazPropE.this.keyOpenCB.setSelectedItem(null);
			DotazPropE.this.resKeyCB.setSelectedItem(null);
			DotazPropE.this.resPropCB.setSelectedItem(null);
		}
	}

	/**
	 * Watches the master record's resourceBeanKey so the source-property list follows the source
	 * key, whether the change came from the combo or from binding.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
		this.addMasterPropertyValueChangeListener("resourceBeanKey", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				DotazPropE.this.valueChangeResourceBeanKey();
			}
		});
		// Called once right away so the list matches whatever record is current when the listeners
		// are installed.
		this.valueChangeResourceBeanKey();
	}
	
	/**
	 * Rebuilds the source-property choices from the BL of the form that the source bean key
	 * belongs to; with no record, no key or an unknown key the list is empty.
	 */
	private void valueChangeResourceBeanKey() {
		List<BeanProperty> beanProps = new ArrayList<BeanProperty>();
		if (this.getVo() != null && this.getVo().getResourceBeanKey() != null) {
			WSFormInfoBeanKey beanKey = DotazPropE.this.getDotazBL().getBeanKey(this.getVo().getResourceBeanKey());
			if (beanKey != null) {
				WSValueObjectBL bl = DotazPropE.this.getVoBL().getVoBL(beanKey.getFormInfo().getId());
				// One BeanProperty per active property name, in the order the BL returns them,
				// each with its language settings for display.
				String[] props = bl.getActivePropertiesNames();
				for (String prop : props) {
					beanProps.add(new BeanProperty(prop, bl.getLanguageSettings(prop)));
				}
			}
		}
		this.resPropCB.setData(beanProps);
		// While a record is being bound the selection is kept so refreshData can select the stored
		// property; a user change of the source key clears it instead.
		if (!this.isBindingProcessing()) {
			this.resPropCB.setSelectedItem(null);
		}
	}

	/**
	 * Combo item pairing a raw property name with its optional language settings; the name is what
	 * gets stored in the record.
	 */
	public static class BeanProperty {
		private String propName;
		private WSLangSetting lang;
		
		public BeanProperty(String propName, WSLangSetting lang) {
			this.propName = propName;
			this.lang = lang;
		}
		
		/**
		 * Supplies the text the combo shows: the localized title when language settings exist,
		 * else the raw property name.
		 */
		@Override
		public String toString() {
			if (this.lang != null) {
				return this.lang.getTitle();
			}
			return this.getPropName();
		}

		public String getPropName() {
			return propName;
		}
	}
	
    /**
     * Creates and lays out every component; the detail and body panels use GroupLayout, the texts
     * tab uses absolute positions.
     */
    private void initComponents() {

        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        tabbedPane = new WSTabbedPane();
        detailPN = new JPanel();
        typLB = new WSLabel();
        typCLB = new WSLokCiselnikCB();
        hideColumnCH = new WSCheckBox();
        widthLB = new WSLabel();
        widthIF = new WSIntegerField();
        keyOpenLB = new WSLabel();
        keyOpenCB = new WSComboBox();
        resKeyLB = new WSLabel();
        resKeyCB = new WSComboBox();
        resPropLB = new WSLabel();
        resPropCB = new WSComboBox();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();

        bodyPN.setName("ePanel"); // NOI18N

        kodLB.setText("Kód: ");

        // A text field with no column count takes its preferred width from its text, and the
        // layout below sizes kodTF at its preferred size.
        kodTF.setText("123456789012345");

        typLB.setText("Typ:");

        hideColumnCH.setText("Skrýt sloupec");

        widthLB.setText("Šířka sloupce:");

        widthIF.setText("wSIntegerField1");

        keyOpenLB.setText("Klíč pro tabulku:");

        resKeyLB.setText("Zdrojová tabulka:");

        resPropLB.setText("Zdrojové pole:");

        // Detail tab: labels share one right-aligned column, with typLB at least 123 pixels wide,
        // and the editors sit in a column to their right.
        GroupLayout detailPNLayout = new GroupLayout(detailPN);
        detailPN.setLayout(detailPNLayout);
        // The label group is not resizable and the labels stretch to its width, so all four labels
        // end up as wide as the widest.
        detailPNLayout.setHorizontalGroup(
            detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(resPropLB, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(resKeyLB, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(widthLB, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(typLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addComponent(typCLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(hideColumnCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addComponent(widthIF, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(keyOpenLB, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(keyOpenCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(resKeyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(resPropCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(42, Short.MAX_VALUE))
        );
        // Type and width rows on the left line up beside the type/hide-column and open-key rows,
        // followed by the source key and source property rows.
        detailPNLayout.setVerticalGroup(
            detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(typCLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(hideColumnCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(keyOpenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(keyOpenCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addComponent(typLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(widthLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(widthIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(resKeyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(resKeyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(resPropLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(resPropCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(30, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Nastavení", detailPN);

        // With a null layout the components are only visible through the explicit setBounds calls
        // below; moving one means editing its coordinates.
        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        // Labels sit at x 15 and the text areas at x 95, 465 pixels wide and 55 tall; the second
        // row starts at y 75, 10 pixels under the first area's bottom at 65.
        popisLB.setBounds(15, 10, 76, 20);

        // Disabling the horizontal scroll bar forces long text to wrap or stay hidden within the
        // fixed 465-pixel width.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(95, 10, 465, 55);

        poznamLB.setText("Poznámka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(15, 75, 76, 20);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(95, 75, 465, 55);

        tabbedPane.addTab("Texty", textyPN);

        // Body panel: code and localized names on top, then the 580-pixel-wide tab pane below
        // them.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Code label and name labels share a 66-pixel column; the name fields grow from 419 pixels
        // with the 60-pixel flag strip to their right.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 580, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(nazvyTFs, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 325, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(41, Short.MAX_VALUE))))
        );
        // The tab pane is fixed at 172 pixels tall, which limits the room for the absolutely
        // placed text areas in the texts tab.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // The form itself holds only the body panel at its preferred size, with a flexible gap of
        // at least 70 pixels to the right and below.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(70, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(70, Short.MAX_VALUE))
        );
    }
    // Variables declaration - do not modify
    private JPanel bodyPN;
    private JPanel detailPN;
    private WSCheckBox hideColumnCH;
    /**
     * Holds WSFormInfoBeanKey items; its selection maps to the record's beanKeyOpen string.
     */
    private WSComboBox keyOpenCB;
    private WSLabel keyOpenLB;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    /**
     * Holds WSFormInfoBeanKey items; its selection maps to resourceBeanKey and determines the
     * items of resPropCB.
     */
    private WSComboBox resKeyCB;
    private WSLabel resKeyLB;
    /**
     * Holds BeanProperty items rebuilt whenever the source key changes; its selection maps to
     * resourcePropName.
     */
    private WSComboBox resPropCB;
    private WSLabel resPropLB;
    private WSTabbedPane tabbedPane;
    private JPanel textyPN;
    /**
     * Type selector bound to the record's typPropK property.
     */
    private WSLokCiselnikCB typCLB;
    private WSLabel typLB;
    /**
     * Column width bound to the record's width property.
     */
    private WSIntegerField widthIF;
    private WSLabel widthLB;
    // End of variables declaration

}
