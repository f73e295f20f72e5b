package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.GameScreen;
import app.studio.Session;
import data.GameData;
import game.GameEngine;

/** The simulation tick on the studio map: the day clock, the game speed, the autosave and the timed events. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimulationTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    /**
     * A day is 200 frames (phasePeriod) at speed 1 and half that at speed 2 (two passes a frame);
     * the fourth day's start writes the interrupt save of the slot, dated year 1, month 2, week 1.
     */
    @Test
    public void daysPassTwiceAsFastAtSpeedTwoAndTheFourthDayIsSaved() {
        player = new Player().startNewGame("Blue Sky");
        GameEngine engine = GameEngine.getInstance();
        assertEquals(-1, engine.systemData.values[8 + GameEngine.saveSlot]);

        // About 220 frames (a few more ran while the map came up): passes 200 to 399 are day 1.
        player.waitFrames(220);
        assertEquals(1, GameData.dayCounter);

        // 320 frames more at speed 2 make 640 passes: about 865 in all, day 4 (passes 800 to 999).
        engine.gameSettings.values[1] = 1;
        player.waitFrames(320);
        assertEquals(4, GameData.dayCounter);
        assertSame(engine.mapScreen, player.top());
        assertEquals(10201, engine.systemData.values[8 + GameEngine.saveSlot]);
    }

    /**
     * A user waiting until the day before: the debug screen (key 0) holds the simulation while the
     * calendar is set; then frames run until screen mode opens (the event comes within two days).
     */
    private void waitFor(int day, int mode) {
        player.setDay(day - 1);
        for (int i = 0; i < 2 * GameData.phasePeriod && GameData.mode != mode; i++) {
            // Other news on the way (a station on sale: its message 14, then popup 29) is read and closed.
            if (GameData.mode == 14 || GameData.mode == 29) {
                player.key(KeyEvent.KEYCODE_DPAD_CENTER);
            }
            player.waitFrames(1);
        }
        assertEquals(mode, GameData.mode);
    }

    /**
     * Day 11 of a year brings the supporters' letters (day 103 the magazine, by the same event): a
     * notice (15), then the pages (51).
     */
    @Test
    public void lettersAndTheMagazineCome() throws Exception {
        player = new Player().newGameMap();
        waitFor(11, 15);
        assertEquals(6, DebugMenuTest.field("pendingAction"));
        player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(51, GameData.mode);
        assertEquals(6, DebugMenuTest.field("pendingAction"));
        player.key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
        // The debug menu's test letter (row 6, 支持者信件到达): its line is on the page, dark on the
        // window's light ground.
        player.key(KeyEvent.KEYCODE_0).waitFor(GameScreen.class);
        DebugMenuTest.toRow(player, 6);
        player.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_RIGHT);
        player.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(51, GameData.mode);
        Bitmap page = player.shot();
        int ink = 0;
        for (int x = 160; x < 330; x++) {
            for (int y = 384; y < 406; y++) {
                ink += Color.red(page.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        assertTrue(ink > 50);
        player.key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
        // From the fourth year the invitation to move comes; yes moves to the next office.
        waitFor(4 * 48 + 3, 29);
        assertEquals(2, DebugMenuTest.field("popupAction"));
        player.waitFrames(10).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, GameData.currentStage);
        player.waitFrames(10).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(Session.class);
    }

    /**
     * After 20 years the ending (61) shows, and the speed setting, locked until then, can be
     * changed.
     */
    @Test
    public void theGameEndsAfterTwentyYears() throws Exception {
        player = new Player().startNewGame("Blue Sky");
        waitFor(20 * 48, 61);
        assertEquals(20, DebugMenuTest.field("endYear"));
        player.waitFrames(40).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(Session.class);
        assertEquals(0, GameData.mode);
        assertEquals(1, GameEngine.getInstance().systemData.values[11]);
        // The system menu's settings: 高速 is on.
        player.key(KeyEvent.KEYCODE_BACK).tap(40, 174).tap(130, 200);
        assertEquals(3, GameData.mode);
        player.tap(242, 377).tap(242, 377);
        assertEquals(1, GameEngine.getInstance().gameSettings.values[1]);
    }
}
