package ralrarex.android.ui;

/**
 * Text wrapped into a box.
 */
public final class TextBox {

    /** Pixels from one line to the next, as in the game's two-line message boxes. */
    private static final int LINE = 16;

    private TextBox() {
    }

    /**
     * Draws text in the colour (0xRRGGBB), broken at newlines and where a line would pass the box
     * width. Lines start at the box top, each centred across the box; lines below it are left out.
     */
    public static void draw(Graphics g, String text, float x, float y, float w, float h, int color) {
        Font font = g.getFont();
        g.setColorValue(color);
        int start = 0;
        for (int line = 0; start < text.length() && line * LINE < h; line++) {
            int end = start;
            while (end < text.length() && text.charAt(end) != '\n'
                    && (end == start || font.stringWidth(text.substring(start, end + 1)) <= w)) {
                end++;
            }
            g.drawString(text.substring(start, end), x + w / 2, y + line * LINE, Graphics.HCENTER);
            start = end < text.length() && text.charAt(end) == '\n' ? end + 1 : end;
        }
    }
}
