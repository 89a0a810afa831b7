package cz.talretro.api.objectstore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Zapíše obsah do parametrizovaného výstupního streamu
 */
@FunctionalInterface
public interface ContentWriter {

	/**
	 * Writes the content into the given stream; write failures surface as IOException.
	 */
	void writeTo(OutputStream output) throws IOException;

}
