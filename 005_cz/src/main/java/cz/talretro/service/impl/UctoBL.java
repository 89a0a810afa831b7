package cz.talretro.service.impl;

import cz.talretro.WSProject;
import cz.talretro.service.UcelableBL;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

/**
 * Spolecne rozhrani business logiky ucetnich VO (UctoBLImpl, UctoViewBLImpl).
 *
 * @param <T> ucetni value objekt
 */
public interface UctoBL<T extends WSValueObject> extends WSValueObjectBL<T>, UcelableBL<T> {

	/**
	 * Vraci projekt pro ucetnictvi.
	 *
	 * @return projekt jako UctoProject
	 */
	default UctoProject getUctoProject() {
		WSProject project = getProject();
		// Without a project there is none (callers test for null); another kind of project is unsupported.
		if (project == null || project instanceof UctoProject) {
			return (UctoProject) project;
		}
		throw new UnsupportedOperationException("Project is not UctoProject: " + project);
	}

	/**
	 * Obnovi filtr stredisek (stredisko vybrane v projektu) u VO implementujicich Strediskable.
	 */
	void refreshStrediskoFilterPrava();
}
