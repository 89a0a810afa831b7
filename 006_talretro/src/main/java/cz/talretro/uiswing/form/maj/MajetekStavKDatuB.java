/*
 * Report form showing assets' state as of a date, built on the generic report form. setDatumTitle
 * replaces the window title with the localised "majetekStavKDatu.title" text, filling in the given
 * date formatted as a short date.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.vyk.VykazB;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.maj.MajetekStavKDatu;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MajetekStavKDatuB<T extends MajetekStavKDatu> extends VykazB<T> {

	private static final Logger LOG = LoggerFactory.getLogger(MajetekStavKDatuB.class);

	public MajetekStavKDatuB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public void setDatumTitle(Calendar datum) {
		String title = getLabelText("majetekStavKDatu.title", new Object[] { WSFormatUtil.formatToShortDate(datum) });
		setTitle(title);
	}
}
