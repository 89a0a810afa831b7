/*
 * Callback told of each imported value object, then of a successful import.
 */
package cz.talretro.service.importer;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSValueObject;

public interface ImportedObjectsWatcher {

	void objectImported(WSValueObject importedVO);

	void importSuccessful() throws WSBusinessException;
}
