package ralrarex.app.event;

/**
 * Events that KeyInput.dispatch takes besides key numbers.
 */
public final class Events {

    /** Opens the menu site (Urls.menuLink); no key number. */
    public static final int MENU = -1;

    private Events() {
    }
}
