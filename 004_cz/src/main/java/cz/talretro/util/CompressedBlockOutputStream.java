/*
 * Collects written bytes in inBuf and deflates them as one self-contained block, preceded by its
 * two lengths, whenever inBuf fills and on flush or close. For example, with size 4, writing 10
 * bytes sends two full blocks of 4 and keeps 2 bytes pending until the next flush or close.
 */
package cz.talretro.util;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;

/**
 * Writes the data in deflated blocks of at most the given size. Each block is the length of the
 * compressed data, the length of the original data (both 4-byte big-endian) and the compressed
 * data. flush writes the pending block, so every flush reaches the other side.
 */
public class CompressedBlockOutputStream extends FilterOutputStream {

    private final byte[] inBuf;
    private byte[] outBuf;
    private int len;
    private final Deflater deflater = new Deflater(Deflater.BEST_SPEED);
    private final DataOutputStream dataOut;

    public CompressedBlockOutputStream(OutputStream out, int size) {
        super(out);
        this.inBuf = new byte[size];
        // Deflated output can be slightly larger than its input, hence the margin; compressAndSend
        // doubles the buffer if even that is not enough.
        this.outBuf = new byte[size + 64];
        this.dataOut = new DataOutputStream(out);
    }

    private void compressAndSend() throws IOException {
        if (len > 0) {
            deflater.setInput(inBuf, 0, len);
            deflater.finish();
            int size = 0;
            while (!deflater.finished()) {
                if (size == outBuf.length) {
                    outBuf = java.util.Arrays.copyOf(outBuf, outBuf.length * 2);
                }
                size += deflater.deflate(outBuf, size, outBuf.length - size);
            }
            dataOut.writeInt(size);
            dataOut.writeInt(len);
            dataOut.write(outBuf, 0, size);
            dataOut.flush();
            len = 0;
            // Resetting after each block makes every block decodable on its own, which the reading
            // side relies on.
            deflater.reset();
        }
    }

    @Override
    public void write(int b) throws IOException {
        inBuf[len++] = (byte) b;
        if (len == inBuf.length) {
            compressAndSend();
        }
    }

    @Override
    public void write(byte[] b, int off, int blen) throws IOException {
        // Tops inBuf up to capacity and sends it for as long as the remaining data exceeds the
        // free space.
        while (len + blen > inBuf.length) {
            int toCopy = inBuf.length - len;
            System.arraycopy(b, off, inBuf, len, toCopy);
            len += toCopy;
            compressAndSend();
            off += toCopy;
            blen -= toCopy;
        }
        System.arraycopy(b, off, inBuf, len, blen);
        len += blen;
        if (len == inBuf.length) {
            compressAndSend();
        }
    }

    @Override
    public void flush() throws IOException {
        compressAndSend();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        try {
            // The finally frees the deflater's native memory and closes the target even when
            // sending the last block fails.
            compressAndSend();
        } finally {
            deflater.end();
            out.close();
        }
    }
}
