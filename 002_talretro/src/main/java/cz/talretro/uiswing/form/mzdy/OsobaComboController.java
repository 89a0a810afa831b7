package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the two person filter combos of a browse form together: one lists the persons by number,
 * the other by surname and first name. Both hold the same persons in the same order, led by the
 * unrestricted item, and selecting a person in one selects it in the other.
 */
public class OsobaComboController {

	private final WSValueObjectBL<?> bl;
	private final WSComboBox osobaCisCB;
	private final WSComboBox osobaPrijmCB;

	/**
	 * Set while one combo follows the other, so the follow-up selection is not mirrored back.
	 */
	private boolean synchronizing;

	public OsobaComboController(WSValueObjectBL<?> bl, WSComboBox osobaCisCB, WSComboBox osobaPrijmCB) {
		this.bl = bl;
		this.osobaCisCB = osobaCisCB;
		this.osobaPrijmCB = osobaPrijmCB;
		osobaCisCB.addActionListener(new SyncListener(osobaCisCB, osobaPrijmCB));
		osobaPrijmCB.addActionListener(new SyncListener(osobaPrijmCB, osobaCisCB));
	}

	/**
	 * Fills both combos with the persons matching filterOsob (all persons when null). Each person
	 * item filters the form by propName equal to the person's OsobaHlav; the leading item does not
	 * filter.
	 *
	 * @param filterOsob filter over Osoba records, or null
	 * @param propName the property of the form's records holding the OsobaHlav
	 * @throws WSDaoException when the persons cannot be read
	 */
	public void fillDataAsFilterObject(WSFilters.WSFilter filterOsob, String propName) throws WSDaoException {
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
		List<Osoba> osoby = filterOsob == null ? osobaBL.readAll() : osobaBL.readTO(filterOsob, false);

		// A person has one Osoba per dated setting; each OsobaHlav is listed once, in the order
		// of its first setting.
		Map<OsobaHlav, Osoba> osobyHlav = new LinkedHashMap<OsobaHlav, Osoba>();
		for (Osoba osoba : osoby) {
			if (osoba.getOsobaHlav() != null && !osobyHlav.containsKey(osoba.getOsobaHlav())) {
				osobyHlav.put(osoba.getOsobaHlav(), osoba);
			}
		}

		String neomezenaTitle = bl.getLabelText("filterOsobaMzdyNeomezena");
		List<FilterObject> cisItems = new ArrayList<FilterObject>();
		List<FilterObject> prijmItems = new ArrayList<FilterObject>();
		cisItems.add(FilterObject.createFilterObject("filterOsobaMzdyNeomezena", neomezenaTitle, null));
		prijmItems.add(FilterObject.createFilterObject("filterOsobaMzdyNeomezena", neomezenaTitle, null));
		for (OsobaHlav osobaHlav : osobyHlav.keySet()) {
			WSFilters.WSFilter filter = WSFilters.eq(propName, osobaHlav);
			String key = "osoba" + osobaHlav.getId();
			String cis = osobaHlav.getOsbCis() == null ? "" : osobaHlav.getOsbCis();
			String prijmeni = osobaHlav.getPrijmeni() == null ? "" : osobaHlav.getPrijmeni();
			String jmeno = osobaHlav.getJmeno() == null ? "" : osobaHlav.getJmeno();
			cisItems.add(FilterObject.createFilterObject(key, cis, filter));
			prijmItems.add(FilterObject.createFilterObject(key, (prijmeni + " " + jmeno).trim(), filter));
		}

		synchronizing = true;
		try {
			osobaCisCB.setData(cisItems);
			osobaPrijmCB.setData(prijmItems);
		} finally {
			synchronizing = false;
		}
	}

	/**
	 * Mirrors the selection of one combo into the other by position.
	 */
	private class SyncListener implements ActionListener {
		private final WSComboBox source;
		private final WSComboBox target;

		SyncListener(WSComboBox source, WSComboBox target) {
			this.source = source;
			this.target = target;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (synchronizing) {
				return;
			}
			int index = source.getSelectedIndex();
			if (index != target.getSelectedIndex() && index < target.getItemCount()) {
				synchronizing = true;
				try {
					target.setSelectedIndex(index);
				} finally {
					synchronizing = false;
				}
			}
		}
	}
}
