/*
 * Points the shared OdpisDao date copy at the mdanodpisy table, so updateDatUcto sets datUcto from
 * datVyst there.
 */
package cz.talretro.dao.maj;

import cz.talretro.dao.WSGenericDao;

public class DanOdpisDao extends OdpisDao {

	public DanOdpisDao(final WSGenericDao dao) {
		super(dao);
	}

	@Override
	protected String getTableName() {
		return "mdanodpisy";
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
