package ralrarex.android.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes save data: big-endian numbers as DataOutput does, strings as an int length and
 * their UTF-8 bytes.
 */
public class StreamUtil {

    protected StreamUtil() {
    }

    /** Reads exactly n bytes. */
    public static byte[] readBytes(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0; off < n;) {
            int got = in.read(b, off, n - off);
            if (got < 0) {
                throw new EOFException();
            }
            off += got;
        }
        return b;
    }

    /** Reads bytes written by {@link #write(OutputStream, byte[])}: an int length, then the bytes. */
    public static byte[] readByteArray(InputStream in) throws IOException {
        return readBytes(in, readInt(in));
    }

    public static byte[] readText(InputStream in) throws IOException {
        return readByteArray(in);
    }

    public static long readLong(InputStream in) throws IOException {
        return ((long) readInt(in) << 32) | (readInt(in) & 0xFFFFFFFFL);
    }

    public static int readInt(InputStream in) throws IOException {
        byte[] b = readBytes(in, 4);
        return (b[0] << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    public static short readShort(InputStream in) throws IOException {
        byte[] b = readBytes(in, 2);
        return (short) ((b[0] << 8) | (b[1] & 0xFF));
    }

    public static boolean readBoolean(InputStream in) throws IOException {
        return readBytes(in, 1)[0] != 0;
    }

    public static void write(OutputStream out, long v) throws IOException {
        write(out, (int) (v >> 32));
        write(out, (int) v);
    }

    public static void write(OutputStream out, int v) throws IOException {
        out.write(new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v });
    }

    public static void write(OutputStream out, short v) throws IOException {
        out.write(new byte[] { (byte) (v >> 8), (byte) v });
    }

    public static void write(OutputStream out, boolean v) throws IOException {
        out.write(v ? 1 : 0);
    }

    /** Writes an int length, then the bytes. */
    public static void write(OutputStream out, byte[] b) throws IOException {
        write(out, b.length);
        out.write(b);
    }

    /** Writes a string as its UTF-8 bytes with their length; null is written as "". */
    public static void write(OutputStream out, String s) throws IOException {
        write(out, (s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }

    public static void writeInt(OutputStream out, int v) throws IOException {
        write(out, v);
    }

    public static void writeText(OutputStream out, String s) throws IOException {
        write(out, s);
    }
}
