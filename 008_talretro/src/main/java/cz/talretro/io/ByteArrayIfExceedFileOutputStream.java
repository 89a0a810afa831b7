/*
 * Holds written bytes in memory until the buffer passes the threshold, then moves them to a
 * temporary file and keeps spilling there. Every write appends to the in-memory buffer first, and
 * offloadIfNecessary then decides whether to move it. getData hands back one stream over
 * everything written: the closed temp file if one exists, or else a copy of the buffer. A flag
 * chosen at construction makes close throw away and delete the temp file when getData was never
 * called.
 */
package cz.talretro.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ByteArrayIfExceedFileOutputStream extends OutputStream
{
  private static final Logger LOG = LoggerFactory.getLogger(ByteArrayIfExceedFileOutputStream.class);
  
  /**
   * The check is a strict greater-than, so a buffer of exactly 1048576 bytes stays in memory. One
   * more byte creates the file and moves all 1048577 bytes into it.
   */
  public static final int OFFLOAD_THRESHOLD = 1024 * 1024; // 1MB
  private ByteArrayOutputStream baos;
  private FileOutputStream fos;
  private File tempFile;
  private final boolean mazatNevyzvednutaData;
  /**
   * Set by getData and read by close, which uses it to decide whether spilled data is kept or
   * deleted.
   */
  private boolean dataPredana;

  public ByteArrayIfExceedFileOutputStream()
  {
    this(false);
  }

  public ByteArrayIfExceedFileOutputStream(boolean mazatNevyzvednutaData)
  {
    baos = new ByteArrayOutputStream(1024);
    this.mazatNevyzvednutaData = mazatNevyzvednutaData;
  }

  @Override
  public void write(int b) throws IOException
  {
    baos.write(b);
    offloadIfNecessary();
  }

  @Override
  public void write(byte[] b) throws IOException
  {
    baos.write(b);
    offloadIfNecessary();
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    baos.write(b, off, len);
    offloadIfNecessary();
  }

  @Override
  public void flush() throws IOException
  {
    // Only the file stream is flushed; bytes still in the buffer reach the file only on the next
    // spill or on close.
    if (fos != null)
      fos.flush();
  }

  File getTempFile()
  {
    return tempFile;
  }

  /**
   * Adds the bytes still in the buffer to the bytes already written to the temp file. For example,
   * 1048577 bytes spilled plus 10 buffered gives 1048587.
   */
  public int length()
  {
    int result = baos.size();
    if (fos != null)
      result += tempFile.length();

    return result;
  }

  @Override
  public void close() throws IOException
  {
    // With no temp file everything is still in the buffer, so there is nothing to close and
    // getData can still return it.
    if (fos == null)
      return;

    if (mazatNevyzvednutaData && !dataPredana)
      zahodOdlozenaData();
    else
    {
      // Writes the buffered tail to the file before closing, so the file holds every byte in write
      // order.
      offload();
      fos.flush();
      fos.close();
    }
  }

  public InputStream getData() throws IOException
  {
    // Must be set before close() runs, so close keeps the file instead of deleting it.
    dataPredana = true;
    if (fos != null)
    {
      close();
      return new ResetableFileInputStream(tempFile);
    } else
    {
      return new ByteArrayInputStream(baos.toByteArray());
    }
    
  }

  /**
   * Clears the buffer, closes and deletes the temp file, and nulls both fields. Failures are only
   * logged and never thrown, so close completes.
   */
  private void zahodOdlozenaData()
  {
    baos.reset();
    try { fos.close(); } catch (IOException e) { LOG.warn("Nepodařilo se zavřít odložený soubor {}: {}", tempFile, e.getMessage()); }
    fos = null;
    try { Files.deleteIfExists(tempFile.toPath()); } catch (IOException e) { LOG.warn("Nepodařilo se smazat odložený soubor {}: {}", tempFile, e.getMessage()); }
    tempFile = null;
  }

  private void offloadIfNecessary() throws IOException
  {
    if (baos.size() > OFFLOAD_THRESHOLD)
    {
      if (fos == null)
      {
        // Created once, in the default temporary directory; later spills append through the same
        // stream.
        tempFile = File.createTempFile("response", ".baos");
        fos = new FileOutputStream(tempFile);
      }
      offload();
    }
  }

  /**
   * Requires fos to be open; moves the whole buffer to the file and empties it.
   */
  private void offload() throws IOException
  {
    baos.writeTo(fos);
    baos.reset();
  }
}
