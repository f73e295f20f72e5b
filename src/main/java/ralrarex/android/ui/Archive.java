package ralrarex.android.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import ralrarex.android.c.Assets;

/**
 * An archive of images and sounds, read from a .dat file: a big-endian int count, then per entry
 * a kind byte (0 image, 1 sound), an int length and that many bytes (PNG for an image, WAV or OGG
 * for a sound). Images land in {@link #images} and sounds in {@link #sounds}, each in file order.
 */
public final class Archive {

    public Image[] images;

    /** The same array as {@link #images}, under the names other callers use. */
    public Image[] frames, sprites;

    public Sound[] sounds;

    /** The animation frame of the archive's animated images, advanced by {@link #update()}. */
    public int frame;

    private int ticks;

    /** Loads the archive from its bytes. */
    public void load(byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data);
        ArrayList<Image> img = new ArrayList<Image>();
        ArrayList<Sound> snd = new ArrayList<Sound>();
        for (int n = in.getInt(); n > 0; n--) {
            byte kind = in.get();
            int length = in.getInt();
            int off = in.position();
            in.position(off + length);
            if (kind == 0) {
                img.add(Image.createImage(data, off, length));
            } else {
                snd.add(new Sound(Arrays.copyOfRange(data, off, off + length)));
            }
        }
        images = frames = sprites = img.toArray(new Image[img.size()]);
        sounds = snd.toArray(new Sound[snd.size()]);
    }

    /** Loads the archive from the asset with this name. */
    public void load(String name) throws IOException {
        load(Assets.read(name));
    }

    /** Frees the images and sounds. */
    public void release() {
        if (images != null) {
            for (Image i : images) {
                i.release();
            }
            for (Sound s : sounds) {
                s.release();
            }
        }
        images = frames = sprites = null;
        sounds = null;
    }

    /** Draws frame f of image i centred on (x, y). */
    public void drawIcon(Graphics g, int x, int y, int i, int f) {
        images[i].draw(g, x, y, f);
    }

    /** Steps the animation: {@link #frame} advances every fourth call. */
    public void update() {
        frame = ++ticks / 4;
    }
}
