/*
 * Adds nothing to CiselnikDao beyond handing it the WSGenericDao; every query and update comes
 * from that superclass.
 */
package cz.talretro.dao.maj;

import cz.talretro.dao.CiselnikDao;
import cz.talretro.dao.WSGenericDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeasingDao extends CiselnikDao {

	private static final Logger LOG = LoggerFactory.getLogger(LeasingDao.class);


	public LeasingDao(final WSGenericDao dao){
		super(dao);
	}

}
