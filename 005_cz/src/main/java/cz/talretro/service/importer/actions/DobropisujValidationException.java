/*
 * Validation error for the dobropisuj element whose property path is built by
 * ImportResultWriter.enhancePropertyName with "dobropisuj" as the root; the second constructor
 * also passes an id name and its value.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.service.WSValidationException;
import cz.talretro.stapler.export.ImportResultWriter;

public class DobropisujValidationException extends WSValidationException {

	private static final long serialVersionUID = 1L;

	public DobropisujValidationException(final String field, final String message) {
		super(ImportResultWriter.enhancePropertyName("dobropisuj", field, null, null), message);
	}

	public DobropisujValidationException(final String field, final String id, final String idValue,
																			 final String message) {
		super(ImportResultWriter.enhancePropertyName("dobropisuj", field, id, idValue), message);
	}
}
