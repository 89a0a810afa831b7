/*
 * Logs each read on the wrapped stream to standard output as a tag plus the bytes in hex, then
 * returns whatever the wrapped stream returned.
 */
package cz.talretro.client;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.codec.binary.Hex;

public final class LoggingInputStream extends FilterInputStream {

  private final String tag;

  public LoggingInputStream(String tag, InputStream in) {
    super(in);

    this.tag = tag;
  }

  private void print(byte[] arr) {
    String xxx = (tag != null) ? tag : "XXX";
    // arr is null once the end of the stream has been reached
    String hex = (arr != null) ? new String(Hex.encodeHex(arr)) : "EOF";
    System.out.println(xxx + ": read " + hex);
  }

  @Override
  public int read() throws IOException {
    int result = super.read();
    // The cast keeps only the low 8 bits of the result, so reading the byte 0x41 logs 41.
    print(new byte[]{(byte)result});
    return result;
  }

  @Override
  public int read(byte[] b) throws IOException {
    int result = super.read(b);
    // Only the bytes actually filled are logged. A return of 3 logs b[0..2], a negative return
    // logs EOF, and a return of 0 logs an empty hex string.
    byte[] part = result < 0 ? null : Arrays.copyOf(b, result);
    print(part);
    return result;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int result = super.read(b, off, len);
    // This works like the method above but counts from off. With off 10 and result 4, bytes 10 to
    // 13 are logged.
    byte[] part = result < 0 ? null : Arrays.copyOfRange(b, off, off + result);
    print(part);
    return result;
  }

}
