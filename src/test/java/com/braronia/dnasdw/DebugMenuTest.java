package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;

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
import data.GameData;

/** The debug menu (screen 99): the 0 key on the studio map opens it; its rows act on the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugMenuTest {

    private Player player;

    @After
    public void stop() throws Exception {
        BaseScreen.debugFlags[1] = 0;
        player.stop();
    }

    /** Up (one step a press) to row `row` of the first page. */
    static void toRow(Player player, int row) throws Exception {
        for (int i = 0; i < 30 && (field("subCursor") != row || field("debugPage") != 0); i++) {
            player.key(KeyEvent.KEYCODE_DPAD_UP);
        }
    }

    static int field(String name) throws Exception {
        Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(null);
    }

    @Test
    public void zeroKeyOpensTheDebugMenuWhoseRowsActOnTheGame() throws Exception {
        player = new Player().newGameMap();
        player.key(KeyEvent.KEYCODE_0);
        assertEquals(99, GameData.mode);
        try (FileOutputStream out = new FileOutputStream("target/debug-menu.png")) {
            player.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Row 2 "绘画系测定" on: the drawing measures (debugFlags[1]) over the map.
        toRow(player, 2);
        player.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, BaseScreen.debugFlags[1]);
        // Row 5 "资金增额": 50,000 more money, and back to the map.
        toRow(player, 5);
        player.key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(Session.class);
        assertEquals(53000, GameData.money);
        try (FileOutputStream out = new FileOutputStream("target/debug-overlay.png")) {
            player.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Row 8 "搬家": right picks the middle office, which the studio moves to, a tenant room more.
        player.key(KeyEvent.KEYCODE_0);
        toRow(player, 8);
        player.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, GameData.currentStage);
        assertEquals(2, GameData.cardCount);
    }
}
