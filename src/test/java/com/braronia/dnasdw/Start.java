package com.braronia.dnasdw;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ralrarex.android.ui.a_2;

/**
 * The start: runs Main under Robolectric at 480 x 800 and acts as a user, step by step, from the
 * property "steps" (separated by ';'): tap X Y, key NAME (a KeyEvent name without KEYCODE_),
 * wait N (frames), answer ok|cancel|details (the open dialog), type TEXT (into the open dialog),
 * shot NAME (target/NAME.png). After each step it prints the top screen. Not a test: it asserts
 * nothing and the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private MainView view;

    @Test
    public void run() throws Exception {
        view = Robolectric.buildActivity(Main.class).setup().get().mView;
        for (String step : System.getProperty("steps", "wait 60;shot start").split(";")) {
            String[] w = step.trim().split(" ", 2);
            String arg = w.length > 1 ? w[1] : "";
            switch (w[0]) {
            case "tap":
                String[] xy = arg.split(" ");
                touch(MotionEvent.ACTION_DOWN, xy);
                waitFrames(2);
                touch(MotionEvent.ACTION_UP, xy);
                waitFrames(4);
                break;
            case "key":
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                waitFrames(2);
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                waitFrames(4);
                break;
            case "wait":
                waitFrames(Integer.parseInt(arg));
                break;
            case "answer":
                int button = arg.equals("cancel") ? AlertDialog.BUTTON_NEGATIVE
                        : arg.equals("details") ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_POSITIVE;
                dialog().getButton(button).performClick();
                waitFrames(4);
                break;
            case "type":
                find(dialog().getWindow().getDecorView()).setText(arg);
                break;
            case "shot":
                waitFrames(1);
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                File file = new File("target", arg + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("shot " + file);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println(step + " -> " + view.loop.getTopScene());
        }
    }

    private void touch(int action, String[] xy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
    }

    /** Waits until the game has shown n more frames, letting the UI thread run meanwhile. */
    private void waitFrames(int n) throws InterruptedException {
        int end = a_2.a().C() + n;
        long deadline = System.currentTimeMillis() + 20000L + n * 200L;
        while (a_2.a().C() < end && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText find(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
