package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.GameScreen;
import app.studio.Session;
import app.studio.TitleForm;
import data.GameData;

/** The studio map: its frame (top bar, panel pages, award ceremony) and its input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    /** A new game from the title's empty save row, its form confirmed as it stands: the map. */
    private void openMap() {
        player = new Player().waitFor(TitleForm.class);
        player.tap(314, 741).tap(314, 741).tap(245, 431).waitFor(GameScreen.class);
        player.tap(240, 481).waitFor(Session.class).waitFrames(12);
        assertTrue(player.top() instanceof Session);
    }

    /** Near-white pixels (the text colour; the placeholder art has none) in the rectangle. */
    private static int whitePixels(Bitmap b, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int c = b.getPixel(x, y);
                n += (c >> 16 & 255) > 235 && (c >> 8 & 255) > 235 && (c & 255) > 235 ? 1 : 0;
            }
        }
        return n;
    }

    private static int[] pixels(Bitmap b, int x, int y, int w, int h) {
        int[] p = new int[w * h];
        b.getPixels(p, 0, w, x, y, w, h);
        return p;
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        player.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger put down at (x0, y) and drawn to (x1, y) in six moves, one a frame; still down. */
    private void drag(int x0, int x1, int y) {
        touch(MotionEvent.ACTION_DOWN, x0, y);
        player.waitFrames(2);
        for (int i = 1; i <= 6; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 6, y);
            player.waitFrames(1);
        }
        player.waitFrames(2);
    }

    /** Mouse wheel notches over the map, as the view gets them. */
    private void wheel(int notches) {
        MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();
        pp.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
        pc.x = 240;
        pc.y = 400;
        pc.setAxisValue(MotionEvent.AXIS_VSCROLL, notches);
        long now = SystemClock.uptimeMillis();
        player.view.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1,
                new MotionEvent.PointerProperties[] { pp }, new MotionEvent.PointerCoords[] { pc }, 0, 0, 1f, 1f, 0,
                0, InputDevice.SOURCE_MOUSE, 0));
        player.waitFrames(2);
    }

    private void hold(int code, int frames) {
        player.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        player.waitFrames(frames);
        player.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        player.waitFrames(1);
    }

    @Test
    public void drawsTopBarAndTurnsPanelPages() {
        openMap();
        Bitmap before = player.shot();
        // The money, right-aligned in the top bar: "3,000万日元" in white over its outline.
        assertTrue(whitePixels(before, 300, 2, 470, 22) > 40);
        assertEquals(0, whitePixels(before, 140, 2, 300, 22));
        // The bottom panel: 240 wide, its 45 rows at the bottom; the info soft key turns its page.
        // (Pages: the year's profit, no production, no work on air; the page stays from a game before.)
        assertEquals(3, GameData.itemCount);
        int page = GameData.cursorIndex;
        player.tap(20, 785);
        assertEquals((page + 1) % 3, GameData.cursorIndex);
        assertFalse(Arrays.equals(pixels(before, 124, 757, 232, 40), pixels(player.shot(), 124, 757, 232, 40)));
        player.tap(20, 785).tap(20, 785);
        assertEquals(page, GameData.cursorIndex);
    }

    @Test
    public void wheelZoomsDragAndKeysScroll() {
        openMap();
        // At zoom 100 the 480 x 776 view is bigger than the 430 x 370 map: the map sits at the
        // lower right and nothing scrolls.
        assertEquals(100, Session.scale);
        assertEquals(-75, GameData.scrollX);
        for (int i = 0; i < 16; i++) {
            wheel(1);
        }
        assertEquals(200, Session.scale);
        int x = GameData.scrollX;
        // Dragging 120 pixels to the left moves the 240-wide view 60 to the right; let go, it
        // glides on.
        drag(300, 180, 500);
        assertEquals(x + 60, GameData.scrollX);
        touch(MotionEvent.ACTION_UP, 180, 500);
        player.waitFrames(10);
        assertTrue(GameData.scrollX > x + 60);
        x = GameData.scrollX;
        hold(KeyEvent.KEYCODE_DPAD_RIGHT, 6);
        assertTrue(GameData.scrollX > x);
        // Up and right held together scroll along the diagonal, so the view still goes right.
        x = GameData.scrollX;
        player.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        hold(KeyEvent.KEYCODE_DPAD_RIGHT, 6);
        player.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(GameData.scrollX > x);
        for (int i = 0; i < 30; i++) {
            wheel(-1);
        }
        assertEquals(100, Session.scale);
        assertEquals(-75, GameData.scrollX);
    }

    @Test
    public void tapOnDeskOpensItsStaffScreen() {
        openMap();
        // Desk 15 (bottom right) has nobody at it: a tap opens nothing.
        player.tap(369, 704).waitFrames(4);
        assertSame(Session.class, player.top().getClass());
        assertEquals(0, GameData.mode);
        // Desk 0 has a hired member: a tap opens the staff screen (50) with that member.
        player.tap(153, 560).waitFor(GameScreen.class);
        assertEquals(50, GameData.mode);
        assertEquals(0, GameData.staffDesk[GameData.selectedStaff]);
    }

    @Test
    public void keysOpenThePanelPageAndWhatIsUnderTheCursor() {
        openMap();
        // The action key opens the page shown: page 1, with no production running, the studio info.
        while (GameData.cursorIndex != 1) {
            player.tap(20, 785);
        }
        player.key(KeyEvent.KEYCODE_POUND).waitFor(GameScreen.class);
        assertEquals(21, GameData.mode);
        player.key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
        // The arrows move the map's cursor onto desk 0 (x 54..102, y 96..138); confirm opens it.
        while (GameData.mapWidth > 80) {
            hold(KeyEvent.KEYCODE_DPAD_LEFT, 2);
        }
        while (GameData.mapHeight < 110) {
            hold(KeyEvent.KEYCODE_DPAD_DOWN, 2);
        }
        assertEquals(0, GameData.focusIndex);
        player.key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(GameScreen.class);
        assertEquals(50, GameData.mode);
    }

    @Test
    public void awardCeremonyRunsAtTheYearsEnd() {
        openMap();
        int[] map = pixels(player.shot(), 120, 280, 240, 240);
        // Key 0 opens screen 99, which holds the simulation while the calendar goes to week 46.
        player.setDay(46);
        for (int i = 0; i < 220 && GameData.viewMode != 2; i++) {
            player.waitFrames(1);
        }
        assertEquals(2, GameData.viewMode);
        assertFalse(Arrays.equals(map, pixels(player.shot(), 120, 280, 240, 240)));
        // Three categories, each shown, its roulette and its winner; then the map is back.
        for (int i = 0; i < 9; i++) {
            player.key(KeyEvent.KEYCODE_DPAD_CENTER).waitFrames(8);
        }
        assertEquals(2, GameData.awardCategory);
        assertEquals(2, GameData.viewMode);
        player.key(KeyEvent.KEYCODE_DPAD_CENTER).waitFrames(8);
        assertEquals(0, GameData.viewMode);
        assertEquals(0, GameData.modalState);
    }
}
