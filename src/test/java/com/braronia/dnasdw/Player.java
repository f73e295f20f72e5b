package com.braronia.dnasdw;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.studio.BaseScreen;
import app.studio.GameLoop;
import app.studio.GameScreen;
import app.studio.Session;
import app.studio.TitleForm;
import data.GameData;
import game.GameEngine;
import ralrarex.android.app.Scene;
import ralrarex.android.c.RecordStore;
import ralrarex.android.ui.App;
import ralrarex.android.ui.KeyInput;

/**
 * Runs Main under Robolectric and acts as a user: taps, keys, dialog answers and typed text go in
 * as a person's would, and the game thread runs its frames meanwhile.
 */
final class Player {

    private static volatile Throwable failure;

    final Main main;

    final MainView view;

    private final ActivityController<? extends Main> controller;

    Player() {
        this(Main.class);
    }

    /** Starts this activity: Main, or a test's subclass of it. */
    Player(Class<? extends Main> activity) {
        failure = null;
        // Each start is a new process for the game: the title's cursor begins on its first entry,
        // and no key is held or waiting from an earlier start.
        BaseScreen.menuIndex = 0;
        KeyInput.getInstance().reset();
        set(KeyInput.getInstance(), "down", 0);
        ((java.util.List<?>) get(KeyInput.getInstance(), "queue")).clear();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            failure = e;
            e.printStackTrace();
        });
        controller = Robolectric.buildActivity(activity).setup();
        main = controller.get();
        view = main.mView;
    }

    /**
     * Waits until the game has shown n more frames, letting the UI thread run meanwhile; stops
     * early while a dialog is open, as the game thread waits for its answer.
     */
    Player waitFrames(int n) {
        int end = App.getInstance().getFrameCount() + n;
        long deadline = System.currentTimeMillis() + 20000L + n * 200L;
        while (App.getInstance().getFrameCount() < end && System.currentTimeMillis() < deadline && failure == null
                && view.gameThread.isAlive() && dialog() == null) {
            idle();
            SystemClock.sleep(5);
        }
        idle();
        if (failure != null) {
            throw new AssertionError("the game thread failed", failure);
        }
        return this;
    }

    /** Waits for the top scene to be of this class, at most 400 frames. */
    Player waitFor(Class<?> scene) {
        for (int i = 0; i < 400 && !scene.isInstance(top()); i++) {
            waitFrames(1);
        }
        return this;
    }

    /** From the start: the title, the empty save row of slot 1, the new-game form's start, the studio map. */
    Player newGameMap() {
        waitFor(TitleForm.class).tap(314, 741).tap(314, 741).tap(245, 431)
                .waitFor(GameScreen.class);
        return tap(240, 481).waitFor(Session.class);
    }

    /**
     * From the title to the studio map: Start, the empty save row of slot 1, the new-game form with
     * the studio name typed in, then its start button.
     */
    Player startNewGame(String studio) {
        waitFor(TitleForm.class).tap(314, 741).tap(314, 741).tap(245, 431).waitFor(GameScreen.class);
        tap(278, 440).type(studio).answer(AlertDialog.BUTTON_POSITIVE);
        return tap(240, 481).waitFor(Session.class);
    }

    /** The side menu (BACK on the map), its item, then the popup's item, by keys. */
    Player menu(int item, int popupItem) {
        key(KeyEvent.KEYCODE_BACK).waitFor(GameScreen.class);
        for (int i = 0; i < item; i++) {
            key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        for (int i = 0; i < popupItem; i++) {
            key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        return key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /**
     * A user waiting until day: key 0 opens the debug screen (99), which holds the simulation
     * while the calendar is set, and BACK goes on on the map.
     */
    Player setDay(int day) {
        key(KeyEvent.KEYCODE_0).waitFor(GameScreen.class);
        if (GameData.mode != 99) {
            throw new AssertionError("the debug screen is not open: " + GameData.mode);
        }
        GameData.dayCounter = day;
        return key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
    }

    /** Confirms the open message pages (14) until none is left. */
    Player closeMessages() {
        while (GameData.mode == 14) {
            key(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        return this;
    }

    /** The user leaves the app (home key): Main is paused. */
    Player pause() {
        controller.pause();
        return waitFrames(1);
    }

    Player tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitFrames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        return waitFrames(4);
    }

    Player key(int code) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        waitFrames(2);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        return waitFrames(4);
    }

    /** Presses these keys together: they go down at once and come up at once. */
    Player keys(int... codes) {
        for (int code : codes) {
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        waitFrames(2);
        for (int code : codes) {
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        return waitFrames(4);
    }

    /** The dialog on screen, or null. */
    AlertDialog dialog() {
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Waits up to 20 s (about 400 frames) for a dialog; by time, since a dialog that waits for its
     * answer holds the game thread and no frame comes.
     */
    AlertDialog waitDialog() {
        long deadline = System.currentTimeMillis() + 20000L;
        while (dialog() == null && System.currentTimeMillis() < deadline && failure == null) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
        return waitFrames(0).dialog();
    }

    /** Presses a button of the open dialog: AlertDialog.BUTTON_POSITIVE and the like. */
    Player answer(int button) {
        waitDialog().getButton(button).performClick();
        return waitFrames(4);
    }

    Player type(String text) {
        find(waitDialog().getWindow().getDecorView()).setText(text);
        return this;
    }

    Scene top() {
        return view.loop.getTopScene();
    }

    Bitmap shot() {
        waitFrames(1);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Ends the game loop and its thread, and drops the singletons so the next start is fresh. */
    void stop() throws Exception {
        view.loop.exit();
        long deadline = System.currentTimeMillis() + 10000;
        while (view.gameThread.isAlive() && System.currentTimeMillis() < deadline) {
            idle();
            view.gameThread.join(5);
        }
        if (view.gameThread.isAlive()) {
            throw new AssertionError("the game thread still runs");
        }
        clear(GameLoop.class, "instance");
        clear(GameEngine.class, "instance");
        // The open record store outlives the test's app storage, which each test gets anew.
        clear(RecordStore.class, "open");
    }

    private static Field field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object get(Object o, String name) {
        try {
            return field(o, name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Object o, String name, Object value) {
        try {
            field(o, name).set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
