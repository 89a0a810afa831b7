/*
 * Static factory that builds a firm filter combo box for a given property name. Each item pairs a
 * key with a localized label and a WSFilters condition on that property.
 */
package cz.talretro.uiswing.form;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.table.FilterObject;

import org.apache.log4j.Logger;

public class UctoFilterBFactory
{
	private final static Logger LOG = Logger.getLogger(UctoFilterBFactory.class);


	/**
	 * Private so that the class is used only through its static methods.
	 */
	private UctoFilterBFactory()
	{
	}

	/**
	 * Reads the localized text for a key from the labels bundle through WSConfig.getTitle.
	 */
	private static String getLabelText(String key)
	{
		return WSConfig.getTitle(WSBundleConstants.GID_LABELS, key, true);
	}


	public static WSComboBox createFirmaFilter(String firmaPropertyName)
	{
		WSComboBox firmaCB = new WSComboBox();
		// The same key serves as the component name and as the tooltip label key.
		firmaCB.setName("filterFirma");
		firmaCB.setToolTipText(getLabelText("filterFirma"));

		// A null filter marks the entry that places no restriction on the firm.
		firmaCB.addItem(new FilterObject("filterFirmaNeomezena", getLabelText("filterFirmaNeomezena"), null));

		// This entry matches rows whose firm property is null, and the next entry matches the
		// opposite case.
		firmaCB.addItem(new FilterObject("filterFirmaNevyplnena", getLabelText("filterFirmaNevyplnena")
				, WSFilters.isNull(firmaPropertyName)));

		firmaCB.addItem(new FilterObject("filterFirmaVyplnena", getLabelText("filterFirmaVyplnena")
				, WSFilters.isNotNull(firmaPropertyName)));

		return firmaCB;
	}
}
