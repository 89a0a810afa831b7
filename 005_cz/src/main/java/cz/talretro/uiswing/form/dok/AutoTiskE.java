/*
 * Edit form for an AutoTisk record: a count, a print-type code list, a report, and "summed" and
 * "extended" checkboxes. The report combo is filled with report descriptors loaded for the chosen
 * print type, the module and the form id of the owning TypDoklEB. AutoTiskHelper merges
 * descriptors that share a form code, name and sum code into one entry and records whether each
 * checkbox may be edited. The report list is refilled before a VO is bound. After binding, the
 * stored report is selected and default values are applied. On save, the selected descriptor's
 * name is written back to the VO.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.AutoTiskAccessor;
import cz.talretro.service.dok.impl.AutoTiskBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.AutoTisk;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class AutoTiskE extends UctoFormE<AutoTisk> {
	
	/* constants */
	private static final int BORDER_SIZE = 5;
	
	/**
	 * Padding is on the top, left and right only; the bottom is 0.
	 */
	private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
	
	/* instances */
	private String modul;
	/**
	 * This field and modul are set only when the owner form is a TypDoklEB; otherwise they stay 0
	 * and null.
	 */
	private int typDoklFormId;

	// ----- widgets declarations -----
	
	// Panels
	private JPanel bodyPN;
	
	private WSLabel pocetLB;
	private WSIntegerField pocetIF;
	private WSLabel typTiskDoklKLB;
	private WSLokCiselnikCB typTiskDoklKLCB;
	private WSLabel reportLB;
	private WSComboBox reportCB;
	private WSCheckBox sumovanyCH;
	private WSCheckBox rozsirenyCH;

	private AutoTiskHelper autoTiskHelper;

	
	public AutoTiskE() {
		super(UctoFormConstants.AUTOTISK_ID);
	}
	
	public AutoTiskE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public AutoTiskE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * The order matters: components must exist before they are laid out, and must be laid out
	 * before they are bound.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		createComponents();
		createAndDoLayoutComponents();
		postInitComponents();
		
		// Before a VO is bound, the report list is refilled for its print type; after binding, its
		// stored report is selected.
		addPropertyChangeListener("prebindingVoProperty", new WSPrebindingVoPCHL());
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
		
		setUserSizeEnabled(true);
	}
	
	private void createComponents() {
		if (getOwnerForm() instanceof TypDoklEB) {
			TypDoklEB typDoklEB = (TypDoklEB) getOwnerForm();
			TypDoklBLImpl typDoklBL = (TypDoklBLImpl) typDoklEB.getVoBL();
			modul = typDoklBL.getModulKey();
			typDoklFormId = typDoklBL.getFormInfo().getId();
		}
		
		bodyPN = new JPanel();
		bodyPN.setName("ePanel");
		bodyPN.setBorder(PANEL_BORDER);
		
		pocetLB = new WSLabel();
		pocetIF = new WSIntegerField();
		typTiskDoklKLB = new WSLabel();
		typTiskDoklKLCB = new WSLokCiselnikCB();
		reportLB = new WSLabel();
		reportCB = new WSComboBox();
		sumovanyCH = new WSCheckBox();
		rozsirenyCH = new WSCheckBox();
		
		// A null preferred size lets each component compute its own size again.
		pocetLB.setPreferredSize(null);
		typTiskDoklKLB.setPreferredSize(null);
		reportLB.setPreferredSize(null);
		sumovanyCH.setPreferredSize(null);
		rozsirenyCH.setPreferredSize(null);
	}

	private void createAndDoLayoutComponents() {
		setLayout(new BorderLayout());
		add(bodyPN, BorderLayout.CENTER);

		GroupLayout gl = new GroupLayout(bodyPN);
		bodyPN.setLayout(gl);

		// There are two columns, labels and checkboxes first and then the editors, with a
		// BORDER_SIZE gap between them.
		gl.setHorizontalGroup(gl.createSequentialGroup()
			.addGroup(gl.createParallelGroup()
					.addComponent(pocetLB)
					.addComponent(typTiskDoklKLB)
					.addComponent(reportLB)
					.addComponent(sumovanyCH)
					.addComponent(rozsirenyCH))
			.addGap(BORDER_SIZE)
			.addGroup(gl.createParallelGroup()
					.addComponent(pocetIF)
					.addComponent(typTiskDoklKLCB)
					.addComponent(reportCB))
		);

		// Rows are 3 px apart (BORDER_SIZE - 2), with 5 px before the checkboxes, which sit only
		// in the first column.
		gl.setVerticalGroup(gl.createSequentialGroup()
			//1. ¿ádek
			.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(pocetLB)
				.addComponent(pocetIF))
			.addGap(BORDER_SIZE - 2)
			//2. ¿ádek
			.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(typTiskDoklKLB)
				.addComponent(typTiskDoklKLCB))
			.addGap(BORDER_SIZE - 2)
			//3. ¿ádek
			.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(reportLB)
				.addComponent(reportCB))
			.addGap(BORDER_SIZE)
			//4. ¿ádek
			.addComponent(sumovanyCH)
			//5. ¿ádek
			.addComponent(rozsirenyCH)
		);
	}
	
	private void postInitComponents() {
		postInitComponent(pocetIF, pocetLB, "master", "pocet");
		postInitComponent(typTiskDoklKLCB, typTiskDoklKLB, "master", "typTiskDoklK");
		// The report property gets no component, so reportCB is not bound to it; selectReport and
		// preSave move the value by hand.
		postInitComponent((WSComboBox) null, reportLB, "master", "report");
		postInitComponent(sumovanyCH, null, "master","sumovany");
		postInitComponent(rozsirenyCH, null, "master","rozsireny");

		// The code-list name depends on the module. Data is reloaded only when the name is null or
		// differs from the current one.
		String lcName = ((AutoTiskBLImpl) getVoBL()).getLokCiselnikName(modul, typTiskDoklKLCB.getPropertyName());

		if ((lcName == null) || (!lcName.equals(typTiskDoklKLCB.getLokCiselnikName()))) {
			typTiskDoklKLCB.setLokCiselnikName(lcName);
			typTiskDoklKLCB.reloadData();
		}
		
		autoTiskHelper = new AutoTiskHelper((AutoTiskBLImpl) getVoBL());
		
		// A user's choice of report applies that group's default values and updates which
		// checkboxes may be edited. An item that is not a descriptor, such as null, disables both.
		reportCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (reportCB.getSelectedItem() instanceof WSReportDescriptor) {
					autoTiskHelper.preselectDefaultValues(getVo(), (WSReportDescriptor)reportCB.getSelectedItem());
				}
				setAccessibilityReportProps();
			}
		});
	}
	
	@Override
	protected void initPropertyValueChangeListeners() {
		addMasterPropertyValueChangeListener("typTiskDoklK", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypTiskDoklK();
			}
		});

		// initialization
		valueChangeTypTiskDoklK();
	}
	
	private void valueChangeTypTiskDoklK() {
		// During binding, the pre-binding listener refills the list instead.
		if (!isBindingProcessing()) { // pouze v pøípadì na základì akce uživatele
			refillTypTiskDoklK();
		}
	}
	
	/**
	 * With no VO bound, the combo gets an empty list.
	 */
	private void refillTypTiskDoklK() {
		List<WSReportDescriptor> rdObjects = new ArrayList<WSReportDescriptor>();
		if (getVo() != null) {
			String typTiskDoklK = getVo().getTypTiskDoklK();
			
			autoTiskHelper.loadReportDescriptors(typTiskDoklK, modul, typDoklFormId);
			rdObjects = autoTiskHelper.getGroupedReportDescriptors();
		}
		
		reportCB.setData(rdObjects);
	}

	/**
	 * This needs a bound VO. A null or unknown report gives a null selection, and
	 * preselectDefaultValues then changes nothing.
	 */
	private void selectReport() {
		// Pøedvyplnìní hodnot dle ûerstveho výbìru u typu tisku
		String voReport = getVo().getReport();
		WSReportDescriptor rd = autoTiskHelper.getGroupedReport(voReport);
		reportCB.setSelectedItem(rd);
		autoTiskHelper.preselectDefaultValues(getVo(), rd);

		setAccessibilityReportProps();
	}
	
	
	@Override
	protected boolean preSave(AutoTisk vo) {
		boolean suPre = super.preSave(vo);
		if (suPre) {
			if (reportCB.getSelectedItem() instanceof WSReportDescriptor) {
				WSReportDescriptor descriptor = (WSReportDescriptor) reportCB.getSelectedItem();
				if (descriptor == null) {
					return false;
				}
				String newReport = descriptor.getNameForAutoTisk();
				if (!WSValidationUtil.equals(getVo().getReport(), newReport)) {
					getVo().setReport(newReport);
					getVo().setDirty(true);
				}
			}
		}
		return suPre;
	}

	/**
	 * A non-descriptor selection makes both checkboxes read-only; the accessibility manager then
	 * applies the change.
	 */
	private void setAccessibilityReportProps() {
		AutoTiskAccessor accessor = (AutoTiskAccessor) getAccessor();
		if (reportCB.getSelectedItem() instanceof WSReportDescriptor) {
			WSReportDescriptor rd = (WSReportDescriptor) reportCB.getSelectedItem();
			accessor.setEditableSumovanyARozsireny(
					autoTiskHelper.isEnableSumovany(rd),
					autoTiskHelper.isEnableRozsiritelny(rd));
		}
		else {
			accessor.setEditableSumovanyARozsireny(false, false);
		}
		invokeUseAccessibilityManager();
	}

	private class WSPrebindingVoPCHL implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent pce) {
			refillTypTiskDoklK();
		}
	}
	
	private class WSBindedVoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			selectReport();
		}
	}
	
	/**
	 * Holds the report descriptors from the last load, grouped by key, with per-group flags for
	 * whether "summed" and "extended" may be edited.
	 */
	public class AutoTiskHelper {

		private AutoTiskBLImpl autoTiskBL;
		/**
		 * Insertion order is kept, so the grouped list follows the order of the first descriptor
		 * in each group as the BL returned it.
		 */
		private Map<String, RepAndProp> repAndPropMap = new LinkedHashMap<String, RepAndProp>();
		private List<WSReportDescriptor> reportDescriptors;

		public AutoTiskHelper(AutoTiskBLImpl autoTiskBL) {
			this.autoTiskBL = autoTiskBL;
		}

		/**
		 * The descriptor's key must be in the map from the latest load; otherwise get returns null
		 * and the field access throws a NullPointerException.
		 */
		public boolean isEnableRozsiritelny(WSReportDescriptor rd) {
			String key = getRepAndPropKey(rd);
			return repAndPropMap.get(key).enableRozsiritelny;
		}

		public boolean isEnableSumovany(WSReportDescriptor rd) {
			String key = getRepAndPropKey(rd);
			return repAndPropMap.get(key).enableSumovany;
		}
		
		private String getRepAndPropKey(WSReportDescriptor rd) {
			// Example: form code "A", name "B", sum code "1" gives the key "A;B;1".
			return rd.getFormInfoCode() + ";" + rd.getName() + ";" + rd.getSumKod();
		}

		public void loadReportDescriptors(String typTiskDoklK, String modul, int typDoklFormId) {
			// Each load replaces the map, so groups from the previous print type are dropped.
			repAndPropMap = new LinkedHashMap<String, RepAndProp>();

			try {
				reportDescriptors = autoTiskBL.getReportDescriptors(typTiskDoklK, modul, typDoklFormId);
			}
			catch (WSValidationException e) {
				// The checked validation failure is rethrown unchecked, so callers such as
				// refillTypTiskDoklK do not handle it.
				throw new IllegalStateException(e);
			}

			for (WSReportDescriptor rd : reportDescriptors) {
				String key = getRepAndPropKey(rd);

				// The first descriptor with a key stands for its group and gets the localized
				// description; later duplicates only update the group's flags.
				if (!repAndPropMap.containsKey(key)) {
					rd.setDescription(WSReportHelper.getLocalizedName(rd, modul, autoTiskBL.getBundle(), true));
					RepAndProp repAndProp = new RepAndProp(rd, rd.isSumovana(), rd.isRozsiritelna());
					repAndPropMap.put(key, repAndProp);
				}
				else {
					RepAndProp repAndProp = repAndPropMap.get(key);
					// Summed becomes editable when a group mixes summed and non-summed variants.
					// For example, a first variant with sumovana true and a second with false set
					// enableSumovany to true; it starts false.
					if (repAndProp.sumovany != rd.isSumovana()) {
						repAndProp.enableSumovany = true;
					}
					// Extended is editable if any variant in the group is extensible.
					repAndProp.enableRozsiritelny |= rd.isRozsiritelna();
				}
			}
		}

		public List<WSReportDescriptor> getGroupedReportDescriptors() {
			List<WSReportDescriptor> result = new ArrayList<WSReportDescriptor>();

			for (RepAndProp repAndProp : repAndPropMap.values()) {
				result.add(repAndProp.rd);
			}
			return result;
		}

		/**
		 * Matches on getNameForAutoTisk, the value preSave stores; the first match in insertion
		 * order wins.
		 */
		public WSReportDescriptor getGroupedReport(String voReport) {
			if (voReport == null) {
				return null;
			}
			for (RepAndProp repAndProp : repAndPropMap.values()) {
				if (repAndProp.rd.getNameForAutoTisk().equals(voReport)) {
					return repAndProp.rd;
				}
			}
			return null;
		}

		/**
		 * When summed is not editable, the VO takes the descriptor's own value. When extended is
		 * not editable, it is forced to false. A null descriptor changes nothing.
		 */
		public void preselectDefaultValues(AutoTisk autoTisk, WSReportDescriptor rd) {
			if (rd != null) {
				String key = getRepAndPropKey(rd);
				RepAndProp repAndProp = repAndPropMap.get(key);

				if (!repAndProp.enableSumovany) {
					getVo().setSumovany(rd.isSumovana());
				}

				if (!repAndProp.enableRozsiritelny) {
					getVo().setRozsireny(false);
				}
			}
		}

		/**
		 * Per-group state: the first variant's summed value and descriptor, plus the two
		 * editability flags.
		 */
		private final class RepAndProp {
			boolean sumovany;
			boolean enableSumovany;
			boolean enableRozsiritelny;
			WSReportDescriptor rd;

			private RepAndProp(WSReportDescriptor rd, boolean sumovany, boolean rozsiritelny) {
				this.rd = rd;
				this.sumovany = sumovany;
				this.enableRozsiritelny = rozsiritelny;
			}
		}
	}
}
