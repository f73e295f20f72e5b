package ralrarex.android.a;

import java.util.ArrayList;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import ralrarex.android.app.Scene;
import ralrarex.android.ui.App;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.KeyInput;
import sprite.SpriteDrawer;

/**
 * The loop base: runs frames on the game thread and keeps the scene stack. The bottom scene is the
 * current screen; modal scenes stack on it. Each frame the top scene takes the input and is
 * updated, then every scene is drawn from the bottom up on an off-screen frame that the view shows.
 */
public class SceneLoop {

    private final ArrayList<Scene> scenes = new ArrayList<Scene>();

    /** A scene that replaces the whole stack at the start of the next frame. */
    private Scene pending;

    private volatile boolean exitRequested;

    /** The frame being drawn and the frame being shown. */
    private Image back;

    private Image front;

    private final Object frameLock = new Object();

    /** Copies pixels as they are, alpha included. */
    private static final Paint COPY = new Paint();

    static {
        COPY.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /** Runs frames until an exit is asked for, then leaves every scene. */
    public void run() {
        while (!exitRequested) {
            beginFrame();
            runFrame();
            endFrame();
        }
        while (!scenes.isEmpty()) {
            remove(getTopScene());
        }
        App.finish();
    }

    /** Frame start: makes sure the off-screen frames match the screen size. */
    protected void beginFrame() {
        int w = Math.max(1, App.getWidth());
        int h = Math.max(1, App.getHeight());
        if (back == null || back.getWidth() != w || back.getHeight() != h) {
            back = Image.createImage(w, h);
            synchronized (frameLock) {
                front = Image.createImage(w, h);
            }
        }
    }

    /** The frame: a pending scene is entered, the top scene takes the input and runs, all draw. */
    protected void runFrame() {
        try {
            if (pending != null) {
                Scene next = pending;
                pending = null;
                while (!scenes.isEmpty()) {
                    remove(getTopScene());
                }
                next.onEnter();
                scenes.add(next);
            }
            Scene top = getTopScene();
            if (top == null) {
                return;
            }
            KeyInput.getInstance().process(top);
            // What update returns is the screen's own affair (the title returns false after
            // starting a game); screens ask for the exit through exit().
            top.update();
            Graphics g = back.getGraphics();
            for (int i = 0; i < scenes.size(); i++) {
                if (i == scenes.size() - 1) {
                    // Only the top scene's touch areas answer touches.
                    SpriteDrawer.getInstance().clear();
                }
                g.reset();
                g.setOrigin(0, 0);
                scenes.get(i).draw(g);
            }
        } catch (Exception ex) {
            throw new IllegalStateException("frame failed", ex);
        }
    }

    /**
     * Frame end: the drawn frame is copied to the shown one. The next frame is drawn over it, as
     * screens repaint some parts only when they change (the map's money in the top bar).
     */
    protected void endFrame() {
        synchronized (frameLock) {
            new Canvas(front.getBitmap()).drawBitmap(back.getBitmap(), 0, 0, COPY);
        }
        App.getInstance().show();
    }

    /** The frame being drawn: after runFrame() it holds the whole frame until endFrame() shows it. */
    protected Image frame() {
        return back;
    }

    /** Gives the newest frame to the view, under the lock that keeps it from being swapped. */
    public void drawFrame(android.graphics.Canvas canvas) {
        synchronized (frameLock) {
            if (front != null) {
                canvas.drawBitmap(front.getBitmap(), 0, 0, null);
            }
        }
    }

    public App getApp() {
        return App.getInstance();
    }

    /** Asks the loop to end (after this frame); returns false, which screens pass on from update. */
    public boolean exit() {
        exitRequested = true;
        return false;
    }

    /** Replaces every scene with this one from the next frame on. */
    public boolean load(Scene scene) {
        pending = scene;
        return true;
    }

    public void startGame(Scene scene) {
        load(scene);
    }

    /** Enters a modal scene on top of the others. */
    public boolean showMessage(Scene scene) {
        try {
            scene.onEnter();
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
        scenes.add(scene);
        return true;
    }

    /** Leaves a scene and takes it off the stack. */
    public void remove(Scene scene) {
        scene.onExit();
        scenes.remove(scene);
    }

    /** The scene at this depth, 0 being the bottom one. */
    public Scene getScene(int index) {
        return index < scenes.size() ? scenes.get(index) : null;
    }

    public Scene getTopScene() {
        return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
    }

    /** Asks the view to show the newest frame at once. */
    public void invalidate() {
        App.requestDraw();
    }

    /** After a text dialog: the keys pressed while it was open are dropped. */
    public void resume() {
        KeyInput.getInstance().reset();
    }

    public void finishEdit() {
        resume();
    }
}
