package cz.talretro.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.codec.binary.Hex;

/**
 * Echoes each write to standard output as hex, prefixed by the tag (or "XXX" when the tag is
 * null); the data handed on is unchanged.
 */
public final class LoggingOutputStream extends FilterOutputStream {

  private final String tag;

  public LoggingOutputStream(String tag, OutputStream out) {
    super(out);

    this.tag = tag;
  }

  private void print(byte[] arr) {
    String xxx = (tag != null) ? tag : "XXX";
    System.out.println(xxx + ": write " + new String(Hex.encodeHex(arr)));
  }

  @Override
  public void write(int b) throws IOException {
    print(new byte[]{(byte) b});
    out.write(b);
  }

  @Override
  public void write(byte[] b) throws IOException {
    write(b, 0, b.length);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    print(Arrays.copyOfRange(b, off, off + len));
    out.write(b, off, len);
  }
}
