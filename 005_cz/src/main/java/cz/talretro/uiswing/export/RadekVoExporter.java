/*
 * Cell-value hook for spreadsheet exports of report rows. It drops Radek rows that
 * SestavaReportAdapterImpl marks as not printable, passes other objects through unchanged, and
 * reformats the "oznaceni" property through the same adapter.
 */
package cz.talretro.uiswing.export;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.uses.impl.SestavaReportAdapterImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Radek;

public class RadekVoExporter extends VoExporter {

	public RadekVoExporter(String fileName) {
		super(fileName);
	}

	@Override
	protected void setValue(WSValueObject object) throws WSBusinessException {
		// Non-Radek objects skip the check and are always passed to the parent.
		if (object instanceof Radek) {
			Radek radek = (Radek) object;
			if (!SestavaReportAdapterImpl.isPrintableRadek(radek)) {
				return;
			}
		}
		super.setValue(object);
	}

	@Override
	protected Object getValue(WSValueObject object, String propertyName) throws WSBusinessException {
		Object value = super.getValue(object, propertyName);
		if ("oznaceni".equals(propertyName)) { //NON-NLS
			// The raw value is cast to String, so a non-String "oznaceni" value would raise
			// ClassCastException; a null value is passed on as null.
			return SestavaReportAdapterImpl.getOznaceniStatic((String) value);
		}
		return value;
	}

}
