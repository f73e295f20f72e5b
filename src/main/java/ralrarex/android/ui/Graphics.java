package ralrarex.android.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws on an android Canvas: colour and blend, rectangles, lines, image regions and text. Draw
 * calls are offset by the origin and cut by the clip.
 * <p>
 * Text y is the top of the text. Anchor bits: 2 centres and 4 right-aligns on x; 32 centres and
 * 64 bottom-aligns on y. A centre bit wins over the edge bit, so -1 centres on both axes; the
 * other bits (1 left, 16 top) are the default.
 */
public final class Graphics {

    static final int HCENTER = 2;

    static final int RIGHT = 4;

    static final int VCENTER = 32;

    static final int BOTTOM = 64;

    private Canvas canvas;

    /** Canvas save count under the clip and origin now applied. */
    private int base;

    private final Paint paint = new Paint();

    private final Paint imagePaint = new Paint();

    private final Font font = new Font();

    private final Rect src = new Rect();

    private final RectF dst = new RectF();

    private int originX;

    private int originY;

    /** 0xRRGGBB. */
    private int color;

    private int alpha;

    /** The clip in canvas pixels; clipW < 0 means none. */
    private int clipX;

    private int clipY;

    private int clipW;

    private int clipH;

    /** The state kept by saveState: origin, colour, alpha and clip. */
    private int[] saved;

    private final float[] band = new float[4];

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
        base = canvas.save();
        reset();
    }

    public static int rgb(int r, int g, int b) {
        return (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
    }

    /**
     * Back to the start of a draw: black, opaque, no clip, nothing saved. The origin stays: a
     * screen sets it, then its parts reset and draw in its coordinates (the loop sets 0,0).
     */
    public void reset() {
        color = 0;
        alpha = 255;
        clipW = -1;
        saved = null;
        apply();
    }

    /** Back to black, opaque, no clip, nothing saved; the origin stays (screens draw from it). */
    public void resetState() {
        reset();
    }

    /** A screen's drawing starts afresh from the origin it is given (like resetState). */
    public void begin() {
        resetState();
    }

    public void setColor(int r, int g, int b) {
        color = rgb(r, g, b);
    }

    /** Sets the colour from 0xRRGGBB (see rgb). */
    public void setColorValue(int rgb) {
        color = rgb & 0xFFFFFF;
    }

    public void setPaint(int rgb) {
        setColorValue(rgb);
    }

    /** Mode 0 draws opaque; any other mode draws src over dst at alpha src/255 (dst = 255 - src). */
    public void setBlend(int mode, int src, int dst) {
        alpha = mode == 0 ? 255 : Math.max(0, Math.min(255, src));
    }

    public void setBlend(int mode, int alpha) {
        setBlend(mode, alpha, 255 - alpha);
    }

    public void resetBlend() {
        setBlend(0, 255, 0);
    }

    public void fillRect(float x, float y, float w, float h) {
        canvas.drawRect(x, y, x + w, y + h, solid());
    }

    /** Sets the band that fillBand fills. */
    public void setBand(float x, float y, float w, float h) {
        band[0] = x;
        band[1] = y;
        band[2] = w;
        band[3] = h;
    }

    public void fillBand() {
        fillRect(band[0], band[1], band[2], band[3]);
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, solid());
    }

    /** Draws the w x h region of img at (sx, sy) with its top left at (x, y). */
    public void drawRegion(Image img, float x, float y, int sx, int sy, int w, int h) {
        drawScaledImage(img, x, y, w, h, sx, sy, w, h);
    }

    public void drawImage(Image img, float x, float y, int sx, int sy, int w, int h) {
        drawRegion(img, x, y, sx, sy, w, h);
    }

    /** Draws the sw x sh region of img at (sx, sy) stretched to dw x dh at (dx, dy). */
    public void drawScaledImage(Image img, float dx, float dy, float dw, float dh, int sx, int sy, int sw,
            int sh) {
        src.set(sx, sy, sx + sw, sy + sh);
        dst.set(dx, dy, dx + dw, dy + dh);
        imagePaint.setAlpha(alpha);
        imagePaint.setFilterBitmap(RenderOptions.getInstance().isFiltering());
        canvas.drawBitmap(img.getBitmap(), src, dst, imagePaint);
    }

    public void drawImage(Image img, float dx, float dy, float dw, float dh, int sx, int sy, int sw, int sh) {
        drawScaledImage(img, dx, dy, dw, dh, sx, sy, sw, sh);
    }

    public void drawRegionScaled(Image img, float dx, float dy, float dw, float dh, int sx, int sy, int sw,
            int sh) {
        drawScaledImage(img, dx, dy, dw, dh, sx, sy, sw, sh);
    }

    public void drawString(String s, float x, float y) {
        drawString(s, x, y, 0);
    }

    public void drawString(String s, float x, float y, int anchor) {
        Paint p = font.paint;
        p.setColor(0xFF000000 | color);
        p.setAlpha(alpha);
        if ((anchor & HCENTER) != 0) {
            x -= p.measureText(s) / 2;
        } else if ((anchor & RIGHT) != 0) {
            x -= p.measureText(s);
        }
        if ((anchor & VCENTER) != 0) {
            y -= p.getTextSize() / 2;
        } else if ((anchor & BOTTOM) != 0) {
            y -= p.getTextSize();
        }
        canvas.drawText(s, x, y - p.ascent(), p);
    }

    public void drawText(String s, float x, float y) {
        drawString(s, x, y);
    }

    public void drawStringAligned(String s, float x, float y, int anchor) {
        drawString(s, x, y, anchor);
    }

    public void drawAnchoredString(String s, float x, float y, int anchor) {
        drawString(s, x, y, anchor);
    }

    public void drawTextAligned(String s, float x, float y, int anchor) {
        drawString(s, x, y, anchor);
    }

    public void drawTextAnchored(String s, float x, float y, int anchor) {
        drawString(s, x, y, anchor);
    }

    /** Draws the number with its right edge at x. */
    public void drawNumber(long value, float x, float y) {
        drawString(Long.toString(value), x, y, RIGHT);
    }

    /** Draws text in the style's size, moved down by its shift. */
    public void drawStyledText(FontStyle style, String s, float x, float y, int anchor) {
        Paint p = font.paint;
        p.setTextSize(style.size);
        try {
            drawString(s, x, y + style.shift, anchor);
        } finally {
            p.setTextSize(Font.SIZE);
        }
    }

    /** Draws a styled line of text centred across the canvas. */
    public void drawStyledLine(FontStyle style, String s, float y) {
        drawStyledText(style, s, canvas.getWidth() / 2f - originX, y, HCENTER);
    }

    /** The font text is drawn with, for measuring. */
    public Font getFont() {
        return font;
    }

    /** Cuts drawing to the rectangle (at the origin) until the clip is cleared or set again. */
    public void setClip(float x, float y, float w, float h) {
        clipX = originX + (int) x;
        clipY = originY + (int) y;
        clipW = Math.max(0, (int) w);
        clipH = Math.max(0, (int) h);
        apply();
    }

    /** Saves the state, then sets the clip; restore ends it. */
    public void clipRect(float x, float y, float w, float h) {
        saveState();
        setClip(x, y, w, h);
    }

    public void clearClip() {
        clipW = -1;
        apply();
    }

    public void resetClip() {
        clearClip();
    }

    /** Moves the origin that later draw calls are offset by (in canvas pixels). */
    public void setOrigin(int x, int y) {
        originX = x;
        originY = y;
        apply();
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public void setTranslate(int x, int y) {
        setOrigin(x, y);
    }

    public int getTranslateX() {
        return getOriginX();
    }

    public int getTranslateY() {
        return getOriginY();
    }

    /** Keeps origin, colour, blend and clip for restore (one saved state; a new save replaces it). */
    public void saveState() {
        saved = new int[] { originX, originY, color, alpha, clipX, clipY, clipW, clipH };
    }

    /** Goes back to the state kept by saveState, if any; restoring twice gives the same state. */
    public void restore() {
        if (saved != null) {
            originX = saved[0];
            originY = saved[1];
            color = saved[2];
            alpha = saved[3];
            clipX = saved[4];
            clipY = saved[5];
            clipW = saved[6];
            clipH = saved[7];
            apply();
        }
    }

    /** Lets go of the canvas; the Graphics is not used after this. */
    public void dispose() {
        canvas.restoreToCount(base);
        canvas = null;
    }

    private Paint solid() {
        paint.setColor(0xFF000000 | color);
        paint.setAlpha(alpha);
        return paint;
    }

    /** Puts the clip and origin on the canvas. */
    private void apply() {
        canvas.restoreToCount(base);
        base = canvas.save();
        if (clipW >= 0) {
            canvas.clipRect(clipX, clipY, clipX + clipW, clipY + clipH);
        }
        canvas.translate(originX, originY);
    }
}
