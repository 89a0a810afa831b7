/*
 * Describes one report attachment by its name, content type and bytes; reading the bytes may fail.
 */
package cz.cymebex.fixopia;

import java.io.IOException;

/**
 * Priloha hlaseni.
 */
public interface Attachment
{
   String getName();

   String getContentType();

   byte[] getData() throws IOException;
}
