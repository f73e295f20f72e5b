package ralrarex.android.ui;

import android.graphics.Paint;

/**
 * The text font: the default typeface (which also draws CJK) at the 12-pixel size the game's
 * layout assumes.
 */
public final class Font {

    static final float SIZE = 12;

    /** The paint Graphics draws text with, so widths match what is drawn. */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Font() {
        paint.setTextSize(SIZE);
    }

    public int stringWidth(String s) {
        return (int) Math.ceil(paint.measureText(s));
    }
}
