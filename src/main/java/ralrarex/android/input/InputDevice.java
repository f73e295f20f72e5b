package ralrarex.android.input;

/**
 * The device an input event comes from.
 */
public final class InputDevice {

    /** The touch screen: kind 17. */
    public static final InputDevice TOUCH = new InputDevice(17, 0);

    public final int kind;

    /** The device's number within its kind. */
    public final int code;

    private InputDevice(int kind, int code) {
        this.kind = kind;
        this.code = code;
    }
}
