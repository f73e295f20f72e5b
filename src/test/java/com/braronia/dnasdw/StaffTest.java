package com.braronia.dnasdw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.view.KeyEvent;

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

/**
 * Staff: recruiting and hiring (53, 10 sub-mode 0), a full studio sending the hire to dismissal,
 * dismissing (10 sub-mode 5, 157), the staff list (12) and its reordering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    private Player key(int code) {
        return player.key(code);
    }

    /** Staff, recruiting, its first method; its applicants come the next day: the hire list. */
    private void recruit() {
        player = new Player().newGameMap();
        player.menu(3, 2);
        assertEquals(53, GameData.mode);
        // A key held a few frames moves the methods' cursor one step.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, GameData.cursorY);
        key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2500, GameData.money);
        player.closeMessages();
        for (int i = 0; i < 200 && GameData.mode != 10; i++) {
            player.waitFrames(5);
        }
        player.waitFor(GameScreen.class).waitFrames(2);
        assertEquals(10, GameData.mode);
        assertEquals(0, GameData.subMode);
    }

    /** The yes of a yes/no box (its answer starts at no). */
    private void yes() {
        assertEquals(15, GameData.mode);
        key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    private static boolean onRoster(int id) {
        for (int i = 0; i < GameData.rosterSize; i++) {
            if (GameData.rosterIds[i] == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void hireJoinsTheRosterAndTheMap() {
        recruit();
        int staff = GameData.rosterSize;
        // Short of money: the box says so, and nobody is hired.
        GameData.money = 0;
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(15, GameData.mode);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(10, GameData.mode);
        assertEquals(staff, GameData.rosterSize);
        GameData.money = 2500;
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        int hired = GameData.rosterIds[staff];
        assertEquals(staff + 1, GameData.rosterSize);
        assertEquals(2500 - GameData.staffContractFees[hired], GameData.money);
        // At a desk of the map.
        assertEquals(hired, GameData.deskOccupant[GameData.staffDesk[hired]]);
        assertEquals(2, GameData.staffStatus[hired]);
    }

    /** A tap on the lower half of the card's scroll bar shows its second page, the job history. */
    @Test
    public void cardScrollsToItsJobHistory() {
        recruit();
        player.tap(341, 460);
        assertEquals(1, screenInt("viewIndex"));
    }

    /** A hire keeps the roster and its desk through the interrupt save and its load. */
    @Test
    public void hiresKeepTheirDesksThroughALoad() throws Exception {
        recruit();
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        int[] roster = Arrays.copyOf(GameData.rosterIds, GameData.rosterSize);
        int hired = roster[roster.length - 1], desk = GameData.staffDesk[hired];
        player.closeMessages();
        // The menu's save, then leaving the app: the interrupt save, which the title loads.
        player.waitFor(Session.class).waitFrames(2);
        key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER)
                .key(KeyEvent.KEYCODE_DPAD_CENTER).waitFrames(2).pause();
        player.stop();
        player = new Player().waitFor(TitleForm.class);
        player.tap(314, 741).tap(314, 741).tap(245, 384).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(Session.class);
        assertArrayEquals(roster, Arrays.copyOf(GameData.rosterIds, GameData.rosterSize));
        assertEquals(hired, GameData.deskOccupant[desk]);
        assertEquals(desk, GameData.staffDesk[hired]);
    }

    @Test
    public void fullStudioDismissesFirst() {
        recruit();
        int staff = GameData.rosterSize;
        for (int d = 0; d < GameData.deskCount; d++) {
            if (GameData.deskOccupant[d] < 0) {
                GameData.deskOccupant[d] = 63;
            }
        }
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        player.closeMessages();
        assertEquals(5, GameData.subMode);
        int dismissed = GameData.rosterIds[0];
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        yes();
        // The dismissal's card, then the hire's.
        player.closeMessages();
        assertEquals(staff, GameData.rosterSize);
        assertTrue(!onRoster(dismissed));
        assertEquals(2500 - GameData.staffContractFees[GameData.rosterIds[staff - 1]], GameData.money);
    }

    @Test
    public void dismissLeavesTheRosterAndTheMap() {
        player = new Player().newGameMap();
        int staff = GameData.rosterSize;
        int dismissed = GameData.rosterIds[0];
        int desk = GameData.staffDesk[dismissed];
        // Staff, dismiss (the popup's cursor wraps up to its last item).
        key(KeyEvent.KEYCODE_BACK).waitFor(GameScreen.class);
        for (int i = 0; i < 3; i++) {
            key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(5, GameData.subMode);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        yes();
        player.closeMessages();
        player.waitFor(Session.class).waitFrames(2);
        assertEquals(staff - 1, GameData.rosterSize);
        assertTrue(!onRoster(dismissed));
        assertEquals(-1, GameData.deskOccupant[desk]);
        assertNotEquals(2, GameData.staffStatus[dismissed]);
    }

    @Test
    public void staffListReordersAndOpensAMember() {
        player = new Player().newGameMap();
        int first = GameData.rosterIds[0], second = GameData.rosterIds[1];
        player.menu(4, 1);
        assertEquals(12, GameData.mode);
        // Row 1 (a tap), then the menu key moves it up.
        player.tap(240, 389);
        key(KeyEvent.KEYCODE_MENU);
        assertEquals(second, GameData.rosterIds[0]);
        assertEquals(first, GameData.rosterIds[1]);
        // Row 0, tapped twice: that member's card.
        player.tap(240, 373).tap(240, 373);
        assertEquals(10, GameData.mode);
        assertEquals(second, screenInt("staffIndex"));
        // On the map, the first member's desk: its popup's second item (one step down), level-up,
        // opens that member's card.
        key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
        player.tap(153, 560).waitFor(GameScreen.class);
        assertEquals(first, GameData.selectedStaff);
        key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(7, GameData.subMode);
        assertEquals(first, screenInt("staffIndex"));
    }

    /** A GameScreen field the drawing reads (package-private there). */
    static int screenInt(String name) {
        try {
            java.lang.reflect.Field f = GameScreen.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
