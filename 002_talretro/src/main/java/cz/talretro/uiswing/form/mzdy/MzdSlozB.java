/*
 * Lists MzdSloz records behind six filter combos, added in this order: year, month, two person
 * combos, component group and component. The two person combos are filled together by an
 * OsobaComboController. The component combo depends on the group combo: every group change reloads
 * it from CisMzdSlozBLImpl. A table controller blocks editing and deleting of calculated or locked
 * rows and adds a toolbar button that opens a further form.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.mzdy.impl.CisMzdSlozBLImpl;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.CisMzdSlozFiltrable;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.uiswing.table.MzdyTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formul&#225;&#345; prvk&#367; mzdy.
 *
 */
public class MzdSlozB extends MzdyFormB<MzdSloz> {

	private static final Logger LOG = LoggerFactory.getLogger(MzdSlozB.class);

	/**
	 * Its items are the "unrestricted" entry followed by one FilterObject per code-list item; the
	 * group code for an item is looked up in filtersSkupSloz.
	 */
	private WSComboBox skupSlozCB;
	private WSComboBox slozkaCB;
	/**
	 * Maps each group FilterObject to its code; the "unrestricted" item is not a key, so looking
	 * it up yields null.
	 */
	private Map<FilterObject, String> filtersSkupSloz;


	public MzdSlozB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
		initFilters();
	}

	protected void initFilters() {
		createRokFilterCB("rok", "mzdSlozB.rok");
		createMesicCB();
		WSComboBox osobaCisCB = new WSComboBox();
		osobaCisCB.setName("mzdSlozB.osoba");
		WSComboBox osobaPrijmCB = new WSComboBox();
		osobaPrijmCB.setName("mzdSlozB.osobaPrijm");
		OsobaComboController occ = new OsobaComboController(getVoBL(), osobaCisCB, osobaPrijmCB);
		try {
			// A DAO failure is ignored, so the two person combos are still added, possibly empty.
			occ.fillDataAsFilterObject(null, "osoba");
		} catch (WSDaoException e) { /* ignorovat */ }
		addFilterComboBox(osobaCisCB);
		addFilterComboBox(osobaPrijmCB);
		// slozkaCB must exist before createSkupSlozCB runs, because that method fills it at once
		// through skupSlozValueChanged.
		slozkaCB = new WSComboBox();
		slozkaCB.setName("mzdSlozB.slozka");
		slozkaCB.setMaximumRowCount(15);
		createSkupSlozCB();

		addFilterComboBox(slozkaCB);
	}

	/**
	 * Rebuilds the component combo for the selected group: the "unrestricted" entry first, then
	 * one entry per component. A null code, meaning the "unrestricted" group, loads every
	 * component through readAll; otherwise only components whose skupSlozkyK equals the code are
	 * loaded. On a DAO error only the "unrestricted" entry remains.
	 */
	private void skupSlozValueChanged() {
		Object obj = skupSlozCB.getSelectedItem();
		String skupSloz = filtersSkupSloz.get(obj);
		slozkaCB.removeAllItems();
		slozkaCB.addItem(createFilterObject("filterSlozkaMzdyNeomezena", null, WSFilterObject.KeyType.LABEL));
		try {
			CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl) getVoBL().getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
			List<CisMzdSloz> cisSlozky;
			if (skupSloz == null) {
				cisSlozky = cisSlozBL.readAll();
			} else {
				cisSlozky = cisSlozBL.readTO(WSFilters.eq("skupSlozkyK", skupSloz));
			}
			
			for (CisMzdSloz cisSloz : cisSlozky) {
				// The key is the component id as text, and the filter matches rows on the
				// component object itself.
				slozkaCB.addItem(new FilterObject("" + cisSloz.getId(), cisSloz.toString(), WSFilters
						.eq("cisMzdSloz", cisSloz)));
			}

		} catch (WSDaoException e) { /* ignorovat */
		}
	}

	private void createSkupSlozCB() {
		skupSlozCB = new WSComboBox();
		skupSlozCB.setName("mzdSlozB.skupSlozky");
		skupSlozCB.addItem(createFilterObject("filterSkupSlozkyNeomezena", null, WSFilterObject.KeyType.LABEL));
		skupSlozCB.setMaximumRowCount(15);
		try {
			final WSLokCiselnikBLImpl lokCisBL = (WSLokCiselnikBLImpl) getVoBL().getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
			List<WSLokCiselnik> lokCisel = lokCisBL.readCiselnikItems("skupinaSlozky");
			filtersSkupSloz = new HashMap<>();
			for (WSLokCiselnik lokCis : lokCisel) {
				FilterObject filter = new FilterObject(lokCis.getKod(), lokCis.toString(), WSFilters.eq(
						"skupSlozkyK", lokCis.getKod()));
				filtersSkupSloz.put(filter, lokCis.getKod());
				skupSlozCB.addItem(filter);

			}
		} catch (WSDaoException e1) {/* ignorovat */
		}
		// The listener is attached only after all items are added, so filling the combo does not
		// trigger repeated reloads; the explicit call below loads the initial list.
		skupSlozCB.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				skupSlozValueChanged();
			}
		});
		skupSlozValueChanged();
		addFilterComboBox(skupSlozCB);
	}

	private void createMesicCB() {
		String[] mesice = getBundle().getMonthsUpperCase();
		// One slot for "unrestricted" plus twelve months.
		FilterObject[] filters = new FilterObject[13];
		filters[0] = createFilterObject("filterMesicMzdyNeomezen", null, WSFilterObject.KeyType.LABEL);
		for (int i = 0; i < 12; i++) {
			WSFilters.WSFilter filter = WSFilters.eq("mesic", i + 1);
			// The key is zero-based but the filter value is one-based: for i = 0 the key is "0",
			// the label is mesice[0] and the filter is mesic == 1. The bundle must supply at least
			// twelve month names.
			filters[i + 1] = new FilterObject("" + i, mesice[i], filter);
		}

		WSComboBox mesicMzdCB = new WSComboBox();
		mesicMzdCB.setName("mzdSlozB.mesic");
		mesicMzdCB.setMaximumRowCount(13);
		for (FilterObject filterObject : filters) {
			mesicMzdCB.addItem(filterObject);
		}
		addFilterComboBox(mesicMzdCB);
	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
			WSTableConstants.TableType tableType) {
		// The controller is an inner class, so it is bound to this form instance.
		return this.new MzdSlozTableBController(this, tableModel, tableType);
	}

	private class MzdSlozTableBController extends MzdyTableBController implements CisMzdSlozFiltrable {

		public MzdSlozTableBController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
			super(parentForm, tm, tableType);
		}

		/**
		 * A row is unchangeable when typSlozkyK equals "typSlozky.vypocet"; the lock lookup is
		 * then skipped. Otherwise, when both rok and mesic are set, the row is unchangeable if
		 * ZamekBLImpl reports that period locked, and a DAO error also counts as locked. When rok
		 * or mesic is null, the row stays changeable.
		 */
		private boolean isSlozChangeable(WSValueObject vo) {
			boolean changable;
			Integer rok = (Integer) vo.getValue("rok");
			Integer mesic = (Integer) vo.getValue("mesic");
			changable = !"typSlozky.vypocet".equals(vo.getString("typSlozkyK"));
			if (changable && rok != null && mesic != null) {
				try {
					changable = !((ZamekBLImpl) getVoBL().getVoBL(UctoFormConstants.ZAMKY_ID)).isMzdyZamcene(rok, mesic);
				} catch (WSDaoException ex) {
					changable = false;
				}
			}
			return changable;
		}

		@Override
		public boolean isRowEditable(WSValueObject vo) {
			// The base rule is checked first, so the lock query runs only for rows that the base
			// controller would already allow.
			boolean bEditable = super.isRowEditable(vo);
			if (bEditable) {
				bEditable = this.isSlozChangeable(vo);
			}
			return bEditable;
		}

		@Override
		public boolean isRowDeletable(WSValueObject vo) {
			boolean bDeletable = super.isRowDeletable(vo);
			if (bDeletable) {
				bDeletable = this.isSlozChangeable(vo);
			}
			return bDeletable;
		}

		@Override
		public WSComboVOField getCisMzdSlozVOField() {
			return null;
		}

		@Override
		public String[] getSkupSlozK() {
			// A new array with the same 16 group keys is returned on every call.
			return new String[] { "skupinaSlozky.doba", "skupinaSlozky.zakladMzda", "skupinaSlozky.odmeny",
					"skupinaSlozky.priplatky", "skupinaSlozky.ostatNahrad", "skupinaSlozky.hrubaMzda",
					"skupinaSlozky.socPoj", "skupinaSlozky.zdravPoj", "skupinaSlozky.dan", "skupinaSlozky.danSleva",
					"skupinaSlozky.nemocNahrad", "skupinaSlozky.srazky", "skupinaSlozky.zaloha", "skupinaSlozky.vyplata",
					"skupinaSlozky.duchod", "skupinaSlozky.vyneti" };
		}

		@Override
		public String getTypSlozK() {
			return null;
		}

		@Override
		protected WSToolBar createUserToolBar() {
			WSToolBar toolBar = super.createUserToolBar();
			// The base may return no toolbar; a rollover toolbar is then created so that the
			// summary button is always added.
			if (toolBar == null) {
				toolBar = new WSToolBar();
				toolBar.setRollover(true);
			}
			toolBar.addLargeButton(this.createRekapitulaceSlozekAction());
			return toolBar;
		}

		private Action createRekapitulaceSlozekAction() {
			Action rekapAction = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					rekapitulaceSlozek();
				}
			};
			WSUIUtil.initActionProps(rekapAction, WSBundleConstants.GID_ACTIONS, "rekapitulaceSlozek");
			return rekapAction;
		}

		private void rekapitulaceSlozek() {
			try {
				// The form is created with this outer form as its owner; a denied-access exception
				// shows its localized message instead of opening the form.
				WSFormPane form = WSFormFactory.createForm(58908, MzdSlozB.this);
				form.showForm();
			} catch (WSAccessDeniedException ex) {
				WSHlaseni.showError(ex.getLocalizedMessage());
			}
		}

	}

}
