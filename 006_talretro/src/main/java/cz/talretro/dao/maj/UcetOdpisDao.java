/*
 * Points the shared OdpisDao date copy at the mucetodpisy table, so updateDatUcto sets datUcto
 * from datVyst there.
 */
package cz.talretro.dao.maj;

import cz.talretro.dao.WSGenericDao;

public class UcetOdpisDao extends OdpisDao {

	public UcetOdpisDao(final WSGenericDao dao) {
		super(dao);
	}

	@Override
	protected String getTableName() { 
		return "mucetodpisy";
	}

	@Override
	protected String getDatUctoColumn() {
		return "datUcto";
	}

	@Override
	protected String getDatVystColumn() {
		return "datVyst";
	}

}
