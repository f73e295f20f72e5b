package com.braronia.dnasdw;

import java.io.File;
import java.io.FileOutputStream;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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

    @Test
    public void run() throws Exception {
        Player p = new Player();
        for (String step : System.getProperty("steps", "wait 60;shot start").split(";")) {
            String[] w = step.trim().split(" ", 2);
            String arg = w.length > 1 ? w[1] : "";
            switch (w[0]) {
            case "tap":
                String[] xy = arg.split(" ");
                p.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                break;
            case "key":
                p.key(KeyEvent.keyCodeFromString("KEYCODE_" + arg));
                break;
            case "wait":
                p.waitFrames(Integer.parseInt(arg));
                break;
            case "answer":
                p.answer(arg.equals("cancel") ? AlertDialog.BUTTON_NEGATIVE
                        : arg.equals("details") ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_POSITIVE);
                break;
            case "type":
                p.type(arg);
                break;
            case "shot":
                File file = new File("target", arg + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    p.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("shot " + file);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println(step + " -> " + p.top());
        }
    }
}
