package app.studio;

/**
 * Cursor and frame state shared by the sub-screens.
 */
public final class GameCore {

    /** Row of the cursor on the page shown. */
    public static int cursorRow;

    /** First entry of the page shown. */
    public static int viewIndex;

    /** Sub-screen frames, counted by GameEngine.settings.beginFrame(); the page arrows bob with it. */
    public static int frameCount;

    private GameCore() {
    }
}
