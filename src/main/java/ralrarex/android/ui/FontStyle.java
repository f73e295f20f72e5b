package ralrarex.android.ui;

import ralrarex.android.util.Strings;

/**
 * A text size with the downward shift that keeps smaller text on the baseline of a 12-pixel line.
 */
public final class FontStyle {

    final float size;

    final float shift;

    private FontStyle(float size, float shift) {
        this.size = size;
        this.shift = shift;
    }

    /**
     * Parses "size,,+shift", e.g. "10,,+2": 10-pixel text moved 2 pixels down. The middle field,
     * empty in the game, is not read.
     */
    public static FontStyle parse(String spec) {
        String[] fields = Strings.split(spec, ",");
        return new FontStyle(Integer.parseInt(fields[0].trim()),
                fields.length > 2 ? Integer.parseInt(fields[2].trim()) : 0);
    }
}
