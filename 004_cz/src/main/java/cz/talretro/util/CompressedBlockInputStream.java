/*
 * Reads back a stream of separately deflated blocks, each framed as compressed length, original
 * length and compressed bytes. readAndDecompress inflates one whole block into outBuf; the read
 * methods serve bytes from there until outOffs reaches outLength and only then pull the next
 * block.
 */
package cz.talretro.util;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads the blocks written by {@link CompressedBlockOutputStream}.
 */
public class CompressedBlockInputStream extends FilterInputStream {

    /**
     * Both buffers grow to the largest block seen so far and never shrink.
     */
    private byte[] inBuf = new byte[0];
    private byte[] outBuf = new byte[0];
    private int outOffs;
    private int outLength;
    private final Inflater inflater = new Inflater();
    private final DataInputStream dataIn;

    public CompressedBlockInputStream(InputStream in) {
        super(in);
        this.dataIn = new DataInputStream(in);
    }

    /**
     * Reads and inflates the next block; false at the end of the stream.
     */
    private boolean readAndDecompress() throws IOException {
        int compLength;
        try {
            // Only an end of stream while reading this first length ends the data normally; an end
            // inside the second length or the compressed bytes surfaces as an EOFException.
            compLength = dataIn.readInt();
        } catch (EOFException e) {
            return false;
        }
        int origLength = dataIn.readInt();
        if (compLength < 0 || origLength < 0) {
            throw new IOException("Corrupt compressed block");
        }
        if (inBuf.length < compLength) {
            inBuf = new byte[compLength];
        }
        if (outBuf.length < origLength) {
            outBuf = new byte[origLength];
        }
        dataIn.readFully(inBuf, 0, compLength);
        // Each block is a complete deflate stream of its own, so the inflater must start afresh
        // for it.
        inflater.reset();
        inflater.setInput(inBuf, 0, compLength);
        try {
            int n = 0;
            while (n < origLength && !inflater.finished()) {
                int r = inflater.inflate(outBuf, n, origLength - n);
                // Making no progress while the inflater still wants input or a dictionary means
                // the block's data ended early.
                if (r == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("Corrupt compressed block");
                }
                n += r;
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
        outOffs = 0;
        outLength = origLength;
        return true;
    }

    @Override
    public int read() throws IOException {
        // A loop rather than an if: a block with original length 0 yields no bytes, so the next
        // block is read at once.
        while (outOffs >= outLength) {
            if (!readAndDecompress()) {
                return -1;
            }
        }
        return outBuf[outOffs++] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        while (outOffs >= outLength) {
            if (!readAndDecompress()) {
                return -1;
            }
        }
        int n = Math.min(len, outLength - outOffs);
        System.arraycopy(outBuf, outOffs, b, off, n);
        outOffs += n;
        return n;
    }

    @Override
    public int available() throws IOException {
        // Counts only bytes already inflated from the current block, so it is 0 between blocks
        // even when more data is waiting.
        return outLength - outOffs;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public void close() throws IOException {
        inflater.end();
        super.close();
    }
}
