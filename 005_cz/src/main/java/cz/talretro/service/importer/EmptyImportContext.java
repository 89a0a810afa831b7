/*
 * Supplies an import context whose project lookup ignores the date and always returns the
 * inherited default project, and which builds new Ucto projects with the no-argument constructor.
 * It is started with fresh import data and a values holder built from the same business logic.
 */
package cz.talretro.service.importer;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.Calendar;

/**
 * {@link ImportContext} for an empty import context.
 */
public class EmptyImportContext extends ImportContextUctoImpl {

	public EmptyImportContext(WSValueObjectBLImpl voBl) throws WSBusinessException {
		super(voBl, new ImportDataUctoImpl(), new ImportContext.ValuesHolder(voBl));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected WSProject getProjectForDate(Calendar date) {
		// The date is ignored, so every record in this context resolves to the single default
		// project, whatever date it carries.
		return defaultProject;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected UctoProject newUctoProject() throws WSBusinessException {
		return new UctoProject();
	}
}
