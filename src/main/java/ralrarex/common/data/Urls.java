package ralrarex.common.data;

/**
 * Web addresses the game opens.
 */
public final class Urls {

    /** The game's menu site (the system menu's web link); a placeholder on this machine. */
    public static final String menuLink = "http://localhost/";

    private Urls() {
    }
}
