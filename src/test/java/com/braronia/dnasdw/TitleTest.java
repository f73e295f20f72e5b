/*
 * Drives the title screen as a user would, with taps and keys sent through Player, and checks the
 * save slots, the high-score boards, continuing, deleting and the interrupt load. Each test writes
 * a known value into GameData, saves it with one of GameEngine's save calls, clears the value in
 * memory, then walks the title's menus. Its assertions pass only if the value is read back from
 * storage. start() is called more than once in a test, so it stops any running Player before it
 * makes the next one.
 */
package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.BaseScreen;
import app.studio.GameScreen;
import app.studio.Session;
import app.studio.TitleForm;
import data.GameData;
import game.GameEngine;
import ralrarex.android.c.RecordStore;

/** The title (job 6), its save slots (job 7) and the high scores (job 8), as a user taps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    /** Starts Main and waits for the title's menu. */
    private void start() throws Exception {
        // Without this stop, the Player from an earlier start() in the same test would keep
        // running, because @After stops only the last one.
        if (player != null) {
            player.stop();
        }
        player = new Player();
        player.waitFor(TitleForm.class).waitFrames(2);
    }

    private void shot(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            player.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A tap that selects, then one that confirms (a tap on what is already selected confirms at
     * once: "Start", the selected slot row, a popup's first row).
     */
    private void choose(int x, int y) {
        // The two taps must hit the same point: the first only moves the selection there, and the
        // second confirms it.
        player.tap(x, y).tap(x, y).waitFrames(2);
    }

    /** The screen's mode as its toString gives it ("TitleForm:2" is the save slots). */
    private String top() {
        return String.valueOf(player.top());
    }

    @Test
    public void menuByTouchOpensSlotsAndHighScoresFromSystemData() throws Exception {
        start();
        GameData.bestNames[0] = "记录工作室";
        GameData.bestScores[0] = 4321;
        // The board is saved and then cleared in memory, and the restart at the next start() means
        // the assertions after the high-score screen opens can only match the stored system data.
        GameEngine.getInstance().saveSystem();
        GameData.bestNames[0] = "";
        GameData.bestScores[0] = 0;
        start();
        shot("title");
        player.tap(314, 741);
        assertEquals("TitleForm:2", top());
        shot("title-slots");
        player.key(KeyEvent.KEYCODE_BACK);
        assertEquals("TitleForm:0", top());
        // Down then up leaves menuIndex back at 0, so this checks cursor movement without changing
        // what choose() then picks.
        player.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, BaseScreen.menuIndex);
        player.key(KeyEvent.KEYCODE_DPAD_UP);
        choose(314, 773);
        assertTrue(top(), player.top() instanceof GameScreen && GameData.mode == 91);
        assertEquals("记录工作室", GameData.bestNames[0]);
        assertEquals(4321, GameData.bestScores[0]);
        shot("title-highscores");
        // Right turns to the second board, the money record.
        player.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        Field page = GameScreen.class.getDeclaredField("rankingPage");
        page.setAccessible(true);
        assertEquals(1, page.getInt(null));
        player.key(KeyEvent.KEYCODE_BACK);
        assertEquals("TitleForm:0", top());
    }

    @Test
    public void usedSlotContinuesAndDeletes() throws Exception {
        start();
        // Reset to a fresh game first, so the slot holds ordinary game data with only money set to
        // a value the test can recognise.
        Session.initGameData();
        GameData.money = 123456;
        GameEngine.saveSlot = 0;
        // Money is zeroed right after saving, so 123456 after the continue proves it came back
        // from the slot.
        GameEngine.getInstance().save();
        GameData.money = 0;
        player.tap(314, 741);
        shot("title-usedslot");
        player.tap(240, 431);
        assertTrue(top(), player.top() instanceof GameScreen && ((GameScreen) player.top()).kind == 12);
        shot("title-popup");
        player.tap(190, 172);
        player.waitFor(Session.class);
        assertTrue(top(), player.top() instanceof Session);
        assertEquals(123456, GameData.money);
        shot("title-continued");

        start();
        player.tap(314, 741).tap(240, 431);
        // The used slot's popup, second row: delete, then (208, 435) answers its question.
        choose(190, 224);
        shot("title-delete");
        player.tap(208, 435).waitFrames(4);
        assertEquals("TitleForm:2", top());
        // The same check follows a fresh start(), so the -1 is shown to be stored and not only
        // held in memory.
        assertEquals(-1, GameEngine.getInstance().systemData.values[6]);
        start();
        assertEquals(-1, GameEngine.getInstance().systemData.values[6]);
    }

    @Test
    public void interruptLoads() throws Exception {
        start();
        Session.initGameData();
        GameData.money = 777;
        GameEngine.saveSlot = 0;
        GameEngine.getInstance().saveInterrupt();
        GameData.money = 0;
        player.tap(314, 741);
        choose(240, 384);
        player.waitFor(Session.class);
        assertTrue(top(), player.top() instanceof Session);
        assertEquals(777, GameData.money);
    }

    @Test
    public void missingSaveShowsLoadFailure() throws Exception {
        start();
        Session.initGameData();
        GameEngine.saveSlot = 0;
        GameEngine.getInstance().saveInterrupt();
        // Record 4 of store 0 is removed after the interrupt save is written, so loading from the
        // slot screen fails and shows the failure page instead of a Session.
        RecordStore.open(0).delete(4);
        player.tap(314, 741);
        choose(240, 384);
        assertTrue(top(), player.top() instanceof GameScreen);
        Field text = GameScreen.class.getDeclaredField("pageTitle");
        text.setAccessible(true);
        assertEquals("读取失败了", text.get(player.top()));
        shot("title-loadfailed");
    }
}
