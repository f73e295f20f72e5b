package ralrarex.android.app;

import java.io.IOException;

import ralrarex.android.input.InputEvent;
import ralrarex.android.ui.Graphics;

/**
 * A screen run by the loop base: entered once, then updated and drawn each frame, left when it is
 * replaced. Modal scenes stack on top of the scene below them.
 */
public abstract class Scene {

    private final int type;

    protected Scene(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Called once when the scene becomes current. */
    public boolean onEnter() throws IOException {
        return true;
    }

    /** Called each frame. The loop ignores the result; an exit goes through the loop's exit(). */
    public boolean update() throws IOException, InterruptedException {
        return true;
    }

    public void draw(Graphics g) {
    }

    /** Called once when the scene is replaced or closed. */
    public boolean onExit() {
        return true;
    }

    public boolean isFinished() {
        return false;
    }

    public boolean isModal() {
        return false;
    }

    /** Touch getter: the scene's value for a touch-area key. */
    public int getValue(int key, int param) {
        return param;
    }

    /** Touch setter: a touch area with this key was hit. */
    public void handleInput(int key, int value) {
    }

    /** One input event; false stops its further handling. */
    public boolean onInput(InputEvent event) {
        return true;
    }
}
