/*
 * Base for import types whose items trigger an operation rather than only storing data. A subclass
 * supplies execute, createAction wraps it for later running, and updateStats counts the item as
 * failed or updated depending on whether errors appeared.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;

import java.util.List;

import org.w3c.dom.Element;

public abstract class MzdyAkceXmlImporter<T extends WSValueObject> extends SluzbaXmlImporter<T> {

	public MzdyAkceXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	protected abstract List<String> execute(T vo) throws WSBusinessException;

	/**
	 * The lambda captures vo, so execute runs only when the action is invoked. Each returned
	 * warning is fired as a warning-severity validation result; a null list adds nothing.
	 */
	protected Action createAction(Element voElem, T vo) {
		return () -> {
			List<String> warnings = execute(vo);
			if (warnings != null) {
				for (String warning : warnings) {
					logika().fireValidationResult(null, WSValidationConstants.WARNING_SEVERITY, warning);
				}
			}
		};
	}

	/**
	 * errorsBefore must be the size of the error list taken before the item was processed. For
	 * example, 3 before and 4 after counts as failed, while 3 and 3 counts as updated.
	 */
	protected void updateStats(ImportSaver.ItemForPersister<T> ifp, int errorsBefore) {
		int errorsAfter = ctx.data().errorList().size();
		if (errorsAfter > errorsBefore) {
			ctx.stats().incFailed();
		} else {
			ctx.stats().incUpdated();
		}
	}
}
