/*
 * Declares two business checks on a value object and its BL, each reporting a failed check by
 * throwing WSBusinessException.
 */
package cz.talretro.service.impl;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

public interface ImportLicenseCompliance {

    void checkLicenceItemsCountOnNew(WSValueObject object, WSValueObjectBL voBL) throws WSBusinessException;

    void checkDokladVsDocumentsTo(WSValueObject object, WSValueObjectBL voBl) throws WSBusinessException;
    
}
