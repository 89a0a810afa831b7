package cz.talretro.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads a (temporary) file and can start over from its beginning with {@link #reset()};
 * {@link #destroy()} deletes the file.
 */
public class ResetableFileInputStream extends InputStream
{
  private static final Logger LOG = LoggerFactory.getLogger(ResetableFileInputStream.class);

  private final File file;
  private InputStream in;

  public ResetableFileInputStream(File file) throws IOException
  {
    this.file = file;
    this.in = new FileInputStream(file);
  }

  /**
   * The stream rewound to its start: a ResetableFileInputStream or a stream supporting marks (read
   * from its start, e.g. a ByteArrayInputStream) is reset and returned.
   */
  public static InputStream resetStream(InputStream stream) throws IOException
  {
    if (stream instanceof ResetableFileInputStream || stream.markSupported())
    {
      stream.reset();
      return stream;
    }
    throw new IOException("Stream " + stream.getClass().getName() + " cannot be reset");
  }

  @Override
  public int read() throws IOException
  {
    return in.read();
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException
  {
    return in.read(b, off, len);
  }

  @Override
  public long skip(long n) throws IOException
  {
    return in.skip(n);
  }

  @Override
  public int available() throws IOException
  {
    return in.available();
  }

  @Override
  public boolean markSupported()
  {
    return false;
  }

  /**
   * Starts reading the file again from its beginning (also after close).
   */
  @Override
  public synchronized void reset() throws IOException
  {
    in.close();
    in = new FileInputStream(file);
  }

  @Override
  public void close() throws IOException
  {
    in.close();
  }

  /**
   * Closes the stream and deletes the file.
   */
  public void destroy()
  {
    try
    {
      in.close();
      Files.deleteIfExists(file.toPath());
    } catch (IOException e)
    {
      LOG.warn("Nepodařilo se smazat soubor {}: {}", file, e.getMessage());
    }
  }
}
