/*
 * Source of imported rows plus any error messages collected while reading.
 */
package cz.talretro.exportimport;

import cz.talretro.service.WSBusinessException;

import java.util.Collection;
import java.util.List;

public interface WSImporter {

    public Collection importDocument() throws WSBusinessException;

    public List<String> getErrorList();
}
