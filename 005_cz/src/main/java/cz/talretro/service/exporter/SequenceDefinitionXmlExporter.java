/*
 * Reports "nextValue" for a sequence definition from the sequence business logic, but only for
 * objects that are saved and have no unsaved changes. Every other case and property falls back to
 * the parent's value lookup.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.nast.impl.SequenceDefinitionBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.SequenceDefinition;

public class SequenceDefinitionXmlExporter extends UctoXmlExporter {

	public SequenceDefinitionXmlExporter(final int formId, final WSProject p, final RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	protected Object getPropValue(final WSValueObject vo, final String propertyName, final WSValueObjectBL voBl) throws WSBusinessException,
			WSDaoException {
		// New or edited objects skip the live lookup. The cast assumes the passed logic is a
		// SequenceDefinitionBLImpl; the false argument is passed through to the sequence logic.
		if ("nextValue".equals(propertyName) && !vo.isDirty() && vo.isPersistent()) {
			return ((SequenceDefinitionBLImpl) voBl).getSequenceNextValue((SequenceDefinition) vo, false);
		}
		return super.getPropValue(vo, propertyName, voBl);
	}
}
