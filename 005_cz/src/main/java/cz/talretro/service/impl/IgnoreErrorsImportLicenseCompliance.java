/*
 * License compliance policy whose two checks have empty bodies, so they never inspect their
 * arguments and never throw.
 */
package cz.talretro.service.impl;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

public class IgnoreErrorsImportLicenseCompliance implements ImportLicenseCompliance {

	@Override
	public void checkLicenceItemsCountOnNew(WSValueObject vo, WSValueObjectBL voBl) throws WSBusinessException {
	}

	@Override
	public void checkDokladVsDocumentsTo(WSValueObject doklad, WSValueObjectBL dokladBl) throws WSBusinessException {
	}
}
