package cz.talretro.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public final class WSStreamUtil {

    private WSStreamUtil() {
    }

    /**
     * Reads the stream to its end; the stream is not closed.
     */
    public static byte[] readWholeStream(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /**
     * Copies the input to the output and closes either as asked.
     */
    public static long copy(InputStream in, OutputStream out, boolean closeIn, boolean closeOut) throws IOException {
        try {
            return in.transferTo(out);
        } finally {
            try {
                if (closeIn) {
                    in.close();
                }
            } finally {
                if (closeOut) {
                    out.close();
                }
            }
        }
    }
}
