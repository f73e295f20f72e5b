package app.studio;

/**
 * Frame state shared by the sub-screens.
 */
public final class GameCore {

    /** Sub-screen frames, counted by GameEngine.settings.beginFrame(); the page arrows bob with it. */
    public static int frameCount;

    private GameCore() {
    }
}
