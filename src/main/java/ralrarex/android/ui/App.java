package ralrarex.android.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;

/**
 * The app wrapper: the running Activity and its view, the UI thread, the screen size that the game
 * draws on, and the frames shown so far.
 */
public final class App {

    private static final App instance = new App();

    private static Activity activity;

    private static View view;

    private static int width;

    private static int height;

    /** Frames shown since the last {@link #resetFrameCount()}. */
    private volatile int frames;

    private App() {
    }

    /** Binds the wrapper to the activity and the view that shows the game. */
    public static void attach(Activity a, View v) {
        activity = a;
        view = v;
    }

    public static void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static Activity getActivity() {
        return activity;
    }

    /** The app's package name. */
    public static String getPackageName() {
        return activity.getPackageName();
    }

    /** Whether the game's screen is wider than high. */
    public static boolean isLandscape() {
        return width > height;
    }

    /** A platform property: "Platform" gives the system's name and version, e.g. "Android 15". */
    public static String getProperty(String key) {
        return key.equals("Platform") ? "Android " + android.os.Build.VERSION.RELEASE : System.getProperty(key, "");
    }

    public static void runOnUi(Runnable r) {
        activity.runOnUiThread(r);
    }

    public static App getInstance() {
        return instance;
    }

    /** Lets the volume keys set the game's (music) volume. */
    public void useMusicVolumeKeys() {
        runOnUi(() -> activity.setVolumeControlStream(AudioManager.STREAM_MUSIC));
    }

    /** Keeps the screen on while the game runs. */
    public void keepScreenOn() {
        runOnUi(() -> activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    /** Starts counting shown frames from zero. */
    public void resetFrameCount() {
        frames = 0;
    }

    /** Frames shown so far. */
    public int getFrameCount() {
        return frames;
    }

    /** Counts a shown frame and asks the view to draw it. */
    public void show() {
        frames++;
        requestDraw();
    }

    /** Opens a web address in the browser. */
    public static void openUrl(String url) {
        KeyInput.openUrl(url);
    }

    /** Asks the view to draw the newest frame. */
    public static void requestDraw() {
        view.postInvalidate();
    }

    /** Closes the app. */
    public static void finish() {
        activity.finish();
    }
}
