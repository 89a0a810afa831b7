/*
 * An attachment backed by a file: the name is the file's own name, and the bytes are read again on
 * every getData call.
 */
package cz.cymebex.fixopia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Priloha nactena ze souboru v okamziku odeslani.
 */
public class FileAttachment implements Attachment
{
   private final File file;

   private final String contentType;

   public FileAttachment(File file, String contentType)
   {
      this.file = file;
      this.contentType = contentType;
   }

   public File getFile()
   {
      return file;
   }

   public String getName()
   {
      return file.getName();
   }

   public String getContentType()
   {
      return contentType;
   }

   public byte[] getData() throws IOException
   {
      // Loads the whole file into memory; an unreadable file throws IOException, which aborts
      // sendReport.
      return Files.readAllBytes(file.toPath());
   }
}
