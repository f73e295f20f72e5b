package ralrarex.android.util;

import ralrarex.android.ui.Font;

/**
 * How the game's text font lays out characters.
 */
public final class TextLayout {

    private TextLayout() {
    }

    /** Whether characters differ in width (a proportional font), measured on the drawing font. */
    public static boolean usesVariableWidth() {
        Font font = new Font();
        return font.stringWidth("i") != font.stringWidth("W");
    }
}
