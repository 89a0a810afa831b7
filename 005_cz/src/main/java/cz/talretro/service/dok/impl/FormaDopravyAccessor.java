/*
 * Makes the package-number fields of a transport form editable only when the record's isCisBal
 * flag is set. Defaults start with them locked, and propertyChangeCisBal applies the rule again
 * for a given record.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.FormaDopravy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormaDopravyAccessor extends UctoAccessor<FormaDopravy> {
	private static final Logger LOG = LoggerFactory.getLogger(FormaDopravyAccessor.class);
	
	public FormaDopravyAccessor(UctoBLImpl<FormaDopravy> fdBL) {
		super(fdBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		refreshBalikyEditable(null);
	}
	
	public void propertyChangeCisBal(FormaDopravy fd) {
		refreshBalikyEditable(fd);
	}

	/**
	 * A null record counts as false, which initDefaults relies on to lock the fields.
	 */
	private void refreshBalikyEditable(FormaDopravy fd) {
		boolean editable = fd != null? fd.isCisBal() : false;
		setEditable(editable,
				"cisBalOd",
				"cisBalDo",
				"cisBalAkt",
				"cisBalOdBud", 
				"cisBalDoBud",
				"cisBalPrefix",
				"cisBalPostfix",
				"cisBalCislic", 
				"formaDopravyK",
				"cisBalIdZak",
				"specialniSluzby", 
				"poradoveCislo",
				"cisBalKonCis",
				"cisBalKodZak",
				"cisBalDepo");
	}
		
}
