package ralrarex.android.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * String helpers: plain-text split and replace, padding, and decoding stored text.
 */
public final class Strings {

    private Strings() {
    }

    /** Splits at every sep (plain text, not a pattern), keeping empty pieces. */
    public static String[] split(String s, String sep) {
        return split(s, sep, false);
    }

    /** Splits at every sep (plain text, not a pattern); skipEmpty leaves out empty pieces. */
    public static String[] split(String s, String sep, boolean skipEmpty) {
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        while (true) {
            int end = s.indexOf(sep, start);
            String part = end < 0 ? s.substring(start) : s.substring(start, end);
            if (!skipEmpty || part.length() > 0) {
                parts.add(part);
            }
            if (end < 0) {
                return parts.toArray(new String[parts.size()]);
            }
            start = end + sep.length();
        }
    }

    /** Replaces every occurrence of from (plain text) with to. */
    public static String replace(String s, String from, String to) {
        return s.replace(from, to);
    }

    /** Pads s on the left with c up to width characters. */
    public static String padLeft(String s, int width, char c) {
        StringBuilder b = new StringBuilder(width);
        for (int i = s.length(); i < width; i++) {
            b.append(c);
        }
        return b.append(s).toString();
    }

    /** Text from the UTF-8 bytes that StreamUtil writes. */
    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
