package ralrarex.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * An image held in an android Bitmap: decoded from file bytes, or made blank to draw on.
 */
public final class Image {

    private final Bitmap bitmap;

    private Graphics graphics;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Decodes length bytes of a PNG (or another format android reads) from offset. */
    public static Image createImage(byte[] data, int offset, int length) {
        Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
        if (b == null) {
            throw new IllegalArgumentException("not an image");
        }
        return new Image(b);
    }

    /** A blank w x h image with alpha, to draw on through getGraphics. */
    public static Image createImage(int w, int h) {
        return create(w, h, true, Bitmap.Config.ARGB_8888);
    }

    /** A blank w x h image in the given pixel format; alpha false marks it opaque. */
    public static Image create(int w, int h, boolean alpha, Bitmap.Config config) {
        Bitmap b = Bitmap.createBitmap(w, h, config);
        b.setHasAlpha(alpha);
        return new Image(b);
    }

    /** A new image holding a copy of the w x h region at (x, y). */
    public Image subImage(int x, int y, int w, int h) {
        return new Image(Bitmap.createBitmap(bitmap, x, y, w, h));
    }

    /** The Graphics that draws on this image (one per image). */
    public Graphics getGraphics() {
        if (graphics == null) {
            graphics = new Graphics(new Canvas(bitmap));
        }
        return graphics;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Draws one frame centred on (x, y). The frames are square cells side by side along the
     * image's longer edge; frame numbers wrap around.
     */
    public void draw(Graphics g, int x, int y, int frame) {
        int side = Math.min(getWidth(), getHeight());
        int cell = Math.floorMod(frame, Math.max(getWidth(), getHeight()) / side) * side;
        boolean across = getWidth() >= getHeight();
        g.drawRegion(this, x - side / 2, y - side / 2, across ? cell : 0, across ? 0 : cell, side, side);
    }

    /** Frees the pixels; the image is not drawn after this. */
    public void release() {
        bitmap.recycle();
    }

    public void dispose() {
        release();
    }
}
