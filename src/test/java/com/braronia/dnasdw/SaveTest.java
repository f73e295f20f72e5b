package com.braronia.dnasdw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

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
import game.GameEngine;
import ralrarex.android.c.RecordStore;

/**
 * Saving and loading: the save screen (GameScreen kind 7) of the system menu, the interrupt save
 * when the app is left, the save rows in the system data, and the load from the title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    /** Menu, up to System, its first entry Save: the save screen comes up and saves. */
    private String saveFromTheMenu() throws Exception {
        player.key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER)
                .key(KeyEvent.KEYCODE_DPAD_CENTER).waitFrames(2);
        assertTrue(player.top().toString().startsWith("SubForm:7 "));
        Field title = GameScreen.class.getDeclaredField("pageTitle");
        title.setAccessible(true);
        return (String) title.get(player.top());
    }

    private static byte[] writeSave() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Session.writeSave(out);
        return out.toByteArray();
    }

    private static byte[] record(int id) throws IOException {
        InputStream in = RecordStore.open(0).openInput(id);
        byte[] b = new byte[in.available()];
        in.read(b);
        return b;
    }

    @Test
    public void theSaveScreenSavesAndALoadBringsTheGameBack() throws Exception {
        player = new Player().startNewGame("Blue Sky").waitFrames(220);
        assertEquals("游戏记录完毕", saveFromTheMenu());
        // While a screen is over the map the game stands still: the save holds this state.
        byte[] saved = writeSave();
        assertArrayEquals(saved, record(2 + GameEngine.saveSlot));
        int day = GameData.dayCounter, money = GameData.money, staff = GameData.animCount;
        assertTrue(day >= 1);
        int[] values = GameEngine.getInstance().systemData.values;
        assertEquals(10000 + (day / 4 + 1) * 100 + day % 4 + 1, values[6 + GameEngine.saveSlot]);
        assertEquals("Blue Sky", GameEngine.getInstance().systemData.texts[2 + GameEngine.saveSlot]);
        // Leaving the app now makes the interrupt save of the same state.
        player.pause();
        assertArrayEquals(saved, record(4 + GameEngine.saveSlot));

        // A new start: the title's rows come from the stored system data; the interrupt row loads.
        player.stop();
        player = new Player().waitFor(TitleForm.class);
        assertEquals(10000 + (day / 4 + 1) * 100 + day % 4 + 1, GameEngine.getInstance().systemData.values[8]);
        assertEquals("Blue Sky", GameEngine.getInstance().systemData.texts[6]);
        player.tap(314, 741).tap(314, 741).tap(245, 384).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(Session.class);
        assertSame(GameEngine.getInstance().mapScreen, player.top());
        // The menu stops the game again, a few frames after the load.
        player.key(KeyEvent.KEYCODE_BACK);
        assertEquals("Blue Sky", GameData.studioName);
        assertEquals(day, GameData.dayCounter);
        assertEquals(money, GameData.money);
        assertEquals(staff, GameData.animCount);
        assertArrayEquals(saved, writeSave());
    }

    /**
     * The settings screen (system menu, second entry) keeps its options in the system data, which
     * is stored (saveSystem) with the next save and read back on the next start.
     */
    @Test
    public void aChangedSettingIsKeptInTheSystemData() throws Exception {
        player = new Player().startNewGame("Blue Sky");
        assertEquals(3, GameEngine.getInstance().systemData.values[2]);
        player.key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER)
                .key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER);
        // Down to the BGM volume, one step up, and back to the map.
        player.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(4, GameEngine.getInstance().systemData.values[2]);
        player.key(KeyEvent.KEYCODE_BACK);
        assertSame(GameEngine.getInstance().mapScreen, player.top());
        assertEquals("游戏记录完毕", saveFromTheMenu());

        player.stop();
        player = new Player().waitFor(TitleForm.class);
        assertEquals(4, GameEngine.getInstance().systemData.values[2]);
    }

    @Test
    public void aFailingSaveShowsSaveFailedAndTheGameGoesOn() throws Exception {
        player = new Player().startNewGame("Blue Sky");
        // The storage cannot be written: its file's new copy is in the way as a directory.
        assertTrue(new File(player.main.getFilesDir(), "store0.tmp").mkdir());
        assertTrue(saveFromTheMenu().startsWith("记录失败了"));
        assertEquals(-1, GameEngine.getInstance().systemData.values[6 + GameEngine.saveSlot]);
        player.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertSame(GameEngine.getInstance().mapScreen, player.top());
    }
}
