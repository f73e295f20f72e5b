package ralrarex.common.data;

/**
 * Key numbers for KeyInput.dispatch: key n is the key bit 1 << n.
 */
public final class Codes {

    /** The select (confirm) key. */
    public static final int SELECT = 20;

    private Codes() {
    }
}
