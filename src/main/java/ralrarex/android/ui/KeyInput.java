package ralrarex.android.ui;

import java.util.ArrayList;
import java.util.Arrays;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;

import ralrarex.android.app.Scene;
import ralrarex.android.event.EventTarget;
import ralrarex.android.input.InputDevice;
import ralrarex.android.input.InputEvent;
import ralrarex.app.event.Events;
import ralrarex.common.data.Urls;
import sprite.SpriteDrawer;

/**
 * The game's keys and touches. The view posts Android keys and touches from the UI thread; once
 * per frame, before the top scene's update, the game thread calls process(top). Key n is the bit
 * 1 << n: 0 pause, 11 action, 16-19 left, up, right, down, 20 select, 21 left soft key, 22 right
 * soft key (back). Touches become InputEvents for the top scene and taps on the areas that
 * SpriteDrawer registered in the last frame.
 */
public final class KeyInput {

    private static final KeyInput instance = new KeyInput();

    /** Frames a key is held before it repeats, and frames between repeats. */
    private static final int REPEAT_DELAY = 8, REPEAT_EVERY = 2;

    /** Event types. */
    private static final int DOWN = 0, UP = 1, CLICK = 5, MOVE = 8, WHEEL = 12;

    /** A touch with this many moves is no click. */
    private static final int CLICK_MOVES = 5;

    /** Zoom steps per wheel notch. */
    private static final int WHEEL_STEP = 10;

    /** Queue entries: {KEY, bit, down}, {SCROLL, notches} or {touch action, x, y}. */
    private static final int KEY = -1, SCROLL = -2;

    private final ArrayList<int[]> queue = new ArrayList<int[]>();

    /** Keys down now, keys that went down since the last frame, keys pressed by the game. */
    private int down, fresh, injected;

    /** This frame's keys. */
    private int triggered, repeated, held;

    private final int[] holdFrames = new int[32];

    private boolean touching;

    private int moves, lastX, lastY;

    private KeyInput() {
    }

    public static KeyInput getInstance() {
        return instance;
    }

    /** UI thread: an Android key went down or up; false for keys the game has no use for. */
    public boolean postKey(int androidKeyCode, boolean isDown) {
        int bit = bit(androidKeyCode);
        if (bit != 0) {
            post(new int[] { KEY, bit, isDown ? 1 : 0 });
        }
        return bit != 0;
    }

    /** UI thread: a MotionEvent action (down, move, up, cancel) at screen (x, y). */
    public void postTouch(int action, int x, int y) {
        post(new int[] { action, x, y });
    }

    /** UI thread: wheel notches, positive away from the user (zooms in). */
    public void postWheel(int delta) {
        post(new int[] { SCROLL, delta });
    }

    private void post(int[] entry) {
        synchronized (queue) {
            queue.add(entry);
        }
    }

    private static int bit(int code) {
        switch (code) {
        case KeyEvent.KEYCODE_0:
            return 1;
        case KeyEvent.KEYCODE_POUND:
            return 1 << 11;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            return 1 << 16;
        case KeyEvent.KEYCODE_DPAD_UP:
            return 1 << 17;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            return 1 << 18;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            return 1 << 19;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            return 1 << 20;
        case KeyEvent.KEYCODE_SOFT_LEFT:
        case KeyEvent.KEYCODE_MENU:
            return 1 << 21;
        case KeyEvent.KEYCODE_SOFT_RIGHT:
        case KeyEvent.KEYCODE_BACK:
            return 1 << 22;
        default:
            return 0;
        }
    }

    /**
     * Game thread, once per frame before top.update(): applies what was posted and sets this
     * frame's triggered, repeated and held keys.
     */
    public void process(Scene top) {
        int[][] input;
        synchronized (queue) {
            input = queue.toArray(new int[queue.size()][]);
            queue.clear();
        }
        for (int[] q : input) {
            if (q[0] == KEY && q[2] != 0) {
                fresh |= q[1] & ~down;
                down |= q[1];
            } else if (q[0] == KEY) {
                down &= ~q[1];
            } else if (q[0] == SCROLL) {
                EventTarget t = SpriteDrawer.getInstance().target(lastX, lastY);
                send(top, WHEEL, lastX, lastY, 0, 0, q[1] * WHEEL_STEP, t);
            } else {
                touch(top, q[0], q[1], q[2]);
            }
        }
        int auto = 0, late = 0;
        for (int i = 0; i < holdFrames.length; i++) {
            int n = (down >> i & 1) != 0 ? ++holdFrames[i] : (holdFrames[i] = 0);
            late |= n > REPEAT_DELAY ? 1 << i : 0;
            if (n > REPEAT_DELAY && (n - REPEAT_DELAY) % REPEAT_EVERY == 0) {
                auto |= 1 << i;
            }
        }
        triggered = fresh | injected;
        held = late | triggered;
        repeated = triggered | auto;
        fresh = injected = 0;
    }

    private void touch(Scene top, int action, int x, int y) {
        SpriteDrawer areas = SpriteDrawer.getInstance();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            moves = 0;
            lastX = x;
            lastY = y;
            if (send(top, DOWN, x, y, 0, 0, 0, areas.press(top, x, y))) {
                areas.slide(top, x, y);
            }
        } else if (touching && action == MotionEvent.ACTION_MOVE && (x != lastX || y != lastY)) {
            moves++;
            boolean go = send(top, MOVE, x, y, x - lastX, y - lastY, 0, areas.target(x, y));
            lastX = x;
            lastY = y;
            if (go) {
                areas.slide(top, x, y);
            }
        } else if (touching && (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL)) {
            touching = false;
            boolean up = action == MotionEvent.ACTION_UP;
            EventTarget t = areas.target(x, y);
            // A click comes before its up, while the scene still holds the touch's state (a
            // sub-screen's drag flag, which the up clears).
            boolean go = true;
            if (up && moves < CLICK_MOVES) {
                go = send(top, CLICK, x, y, 0, 0, 0, t);
            }
            go &= send(top, UP, x, y, x - lastX, y - lastY, 0, t);
            lastX = x;
            lastY = y;
            areas.release(top, x, y, go && up);
        }
    }

    /** Hands one touch event to the scene; false when the scene handled it fully. */
    private static boolean send(Scene top, int type, int x, int y, int dx, int dy, int wheel,
            EventTarget t) {
        return top.onInput(new InputEvent(type, x, y, dx, dy, wheel, InputDevice.TOUCH, t));
    }

    /** Whether the keys went down this frame (or were pressed by the game). */
    public boolean isTriggered(int keys) {
        return (triggered & keys) != 0;
    }

    public boolean isPressed(int keys) {
        return isTriggered(keys);
    }

    /** Whether the keys went down this frame or repeat while held. */
    public boolean isRepeated(int keys) {
        return (repeated & keys) != 0;
    }

    /**
     * Whether the keys went down this frame or have been held past the repeat delay: a press moves
     * a cursor one step, and a key kept down then acts on every frame (the map scrolls on).
     */
    public boolean isHeld(int keys) {
        return (held & keys) != 0;
    }

    public boolean isDown(int keys) {
        return isHeld(keys);
    }

    /** Game thread: the keys count as pressed (triggered and held) in this or the next process. */
    public void press(int keys) {
        injected |= keys;
    }

    public void sendKey(int keys) {
        press(keys);
    }

    public void pressKey(int keys) {
        press(keys);
    }

    /** Presses key number code next frame (e.g. Codes.SELECT); Events.MENU opens the menu site. */
    public static void dispatch(int code) {
        if (code == Events.MENU) {
            openUrl(Urls.menuLink);
        } else {
            instance.press(1 << code);
        }
    }

    /** Drops this frame's keys, so nothing after this sees them. */
    public void clear() {
        triggered = repeated = held = 0;
    }

    public void flush() {
        clear();
    }

    /** Called at the end of a frame's input handling: the same as flush. */
    public void update() {
        clear();
    }

    /**
     * Starts afresh for a new screen: this frame's keys, pressed keys not yet seen and the touch in
     * progress are dropped, and held keys repeat only after the delay again.
     */
    public void reset() {
        clear();
        fresh = injected = 0;
        Arrays.fill(holdFrames, 0);
        touching = false;
        SpriteDrawer.resetFocus();
    }

    /** Opens the address with an ACTION_VIEW intent. */
    public static void openUrl(final String url) {
        App.runOnUi(() -> {
            try {
                App.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                System.out.println("no app opens " + url);
            }
        });
    }
}
