package ralrarex.android.input;

/**
 * Options of one touch area: margins that enlarge its hit box, an id sent after the area's own
 * on a tap, a scroll bar or a slider, and flags.
 */
public final class TouchConfig {

    /** Flag of menu items: a tap also confirms. */
    public static final int MENU = 2;

    /** Flag of buttons: a tap also confirms. */
    public static final int BUTTON = 256;

    public final int flags;

    /** Pixels added to the hit box on each side. */
    public int left, right, top, bottom;

    /** An id sent after the area's own on a tap, 0 for none; e.g. 0x10010 presses key 16. */
    public int key;

    /** A scroll bar's {item count, rows shown, ...}: a tap on its upper or lower half scrolls. */
    public final int[] scroll;

    /** Rows a tap on a scroll bar moves. */
    public int step;

    /** A slider's track in screen pixels (x and width, 0 for no slider). */
    public int sliderX, sliderW;

    /** A slider's values run from 0 to mode + 1. */
    public int mode;

    private TouchConfig(int flags, int[] scroll) {
        this.flags = flags;
        this.scroll = scroll;
    }

    public static TouchConfig create() {
        return new TouchConfig(0, null);
    }

    public static TouchConfig create(int flags) {
        return new TouchConfig(flags, null);
    }

    public static TouchConfig create(int[] scroll) {
        return new TouchConfig(0, scroll);
    }

    /** A horizontal slider whose track starts at screen x and is w wide (it lies at screen y). */
    public static TouchConfig slider(int x, int y, int w) {
        TouchConfig c = create();
        c.sliderX = x;
        c.sliderW = w;
        return c;
    }

    public TouchConfig withPadding(int l, int r, int t, int b) {
        left = l;
        right = r;
        top = t;
        bottom = b;
        return this;
    }

    public TouchConfig withKey(int id) {
        key = id;
        return this;
    }

    public TouchConfig linkTo(int id) {
        return withKey(id);
    }

    public TouchConfig withStep(int rows) {
        step = rows;
        return this;
    }

    public TouchConfig withMode(int m) {
        mode = m;
        return this;
    }
}
