/*
 * Supplies fixed error codes to the inherited wrapper: 547 from the referenced-foreign hook and
 * 548 from the not-unique hook.
 */
package cz.talretro.dao;

import org.hibernate.HibernateException;

public class WSSybaseExceptionWrapper extends WSHibernateExceptionWrapper {

    public WSSybaseExceptionWrapper(HibernateException hex) throws WSDaoException, WSDaoRTException {
        super(hex);
    }

    @Override
    protected int getJdbcReferencedForeignCode() {
        return 547;
    }

    @Override
    protected int getJdbcNotUniqueCode() {
        return 548;
    }

}
