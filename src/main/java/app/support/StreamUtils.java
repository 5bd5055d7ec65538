/*
 * Buffers the whole stream in memory in 4 KB reads, decodes it as UTF-8 and closes the stream in
 * finally, even when a read throws. readStream and read simply call readString.
 */
package app.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole stream as UTF-8 text and closes it.
 */
public class StreamUtils {

    /**
     * The caller's stream is always closed here, so it can't be read again after this returns.
     */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are in keeps a multi-byte character from being split
            // across reads; invalid bytes become U+FFFD.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            DataCodec.closeQuietly(in);
        }
    }

    public static String readStream(InputStream in) throws IOException {
        return readString(in);
    }

    public static String read(InputStream in) throws IOException {
        return readString(in);
    }
}
