package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.content.Intent;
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
import ralrarex.common.data.Urls;

/**
 * The studio map's menus (GameScreen 9): the side menu and its popups, the system menu, settings,
 * how to play, message boxes and the conversation window. Taps are screen pixels: side item i at
 * (40, 44 + 26 i), the popup beside side item k, row r at (130, 44 + 26 k + 26 r).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    private static final int SYSTEM = 174, YES = 204, NO = 276, BOX = 442;

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    /** The map, then the menu by the right soft key (labelled 菜单). */
    private void openMenu() {
        player = new Player().newGameMap();
        player.key(KeyEvent.KEYCODE_BACK);
    }

    private static int screenField(String name) throws Exception {
        Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(null);
    }

    @Test
    public void sideMenuOpensThePopupOfEachItem() {
        openMenu();
        player.waitFrames(10);
        assertTrue(player.top() instanceof GameScreen);
        assertEquals(1, GameData.menuActive);
        // Keys: down three items to staff, select.
        player.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN)
                .key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(7, GameData.mode);
        // A tap where nothing is drawn selects as the select key does.
        player.key(KeyEvent.KEYCODE_BACK).tap(400, 600);
        assertEquals(7, GameData.mode);
        // Taps: the tapped item's popup opens, whatever item the cursor was on.
        player.tap(40, 148);
        assertEquals(9, GameData.mode);
        player.tap(40, SYSTEM);
        assertEquals(2, GameData.mode);
        // Back closes the popup, then the menu.
        player.key(KeyEvent.KEYCODE_BACK);
        assertEquals(0, GameData.mode);
        assertEquals(1, GameData.menuActive);
        player.key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
        assertEquals(0, GameData.menuActive);
        // Up and select together on the first item: the cursor wraps to the last (system) first.
        player.key(KeyEvent.KEYCODE_BACK).waitFor(GameScreen.class);
        player.keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2, GameData.mode);
    }

    @Test
    public void systemMenuSavesOpensTheSiteAndGoesBackToTheTitle() {
        openMenu();
        int slot = GameEngine.saveSlot;
        assertEquals(-1, GameEngine.getInstance().systemData.values[6 + slot]);
        // 记录: the game is saved and the notice shows; any tap closes it.
        player.tap(40, SYSTEM).tap(130, SYSTEM);
        assertEquals(15, GameData.mode);
        assertTrue(GameEngine.getInstance().systemData.values[6 + slot] > 0);
        player.key(KeyEvent.KEYCODE_DPAD_CENTER).tap(240, 700).waitFor(Session.class);
        // The left soft key in the system menu opens the web link.
        player.key(KeyEvent.KEYCODE_BACK).tap(40, SYSTEM).key(KeyEvent.KEYCODE_MENU);
        Intent link = shadowOf(player.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Urls.menuLink, link.getDataString());
        // 前往标题: message 161, yes (a first tap selects it, a second confirms).
        player.tap(130, SYSTEM + 4 * 26);
        assertEquals(15, GameData.mode);
        player.tap(YES, BOX).tap(YES, BOX).waitFor(TitleForm.class);
        assertTrue(player.top() instanceof TitleForm);
    }

    @Test
    public void settingsChangeAVolumeKeepSpeedLockedAndAreSavedOnLeaving() throws Exception {
        openMenu();
        player.tap(40, SYSTEM).tap(130, SYSTEM + 26);
        assertEquals(3, GameData.mode);
        int[] system = GameEngine.getInstance().systemData.values;
        assertEquals(3, system[2]);
        // BGM's plus.
        player.tap(320, 401);
        assertEquals(4, system[2]);
        // 高速 stays locked before the game is cleared.
        player.tap(242, 377).tap(242, 377);
        assertEquals(0, GameEngine.getInstance().gameSettings.values[1]);
        // The right soft key (返回) leaves and saves.
        player.tap(465, 786).waitFor(Session.class);
        player.stop();
        player = new Player().waitFor(TitleForm.class);
        assertEquals(4, GameEngine.getInstance().systemData.values[2]);
    }

    @Test
    public void howToPlayPagesThroughToTheAboutPage() throws Exception {
        openMenu();
        player.tap(40, SYSTEM).tap(130, SYSTEM + 2 * 26);
        assertEquals(4, GameData.mode);
        player.tap(318, 320);
        assertEquals(1, screenField("helpPage"));
        player.key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(25, screenField("helpPage"));
        player.key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
        assertEquals(0, GameData.mode);
    }

    @Test
    public void messageBoxAnswersNoAndTheConversationPagesOn() throws Exception {
        openMenu();
        // Message 161 answered no: back on the map.
        player.tap(40, SYSTEM).tap(130, SYSTEM + 4 * 26).tap(NO, BOX).waitFor(Session.class);
        assertEquals(0, GameData.mode);
        // 新作品, 角色图鉴: its first visit explains it in a two-page conversation (14).
        player.key(KeyEvent.KEYCODE_BACK).tap(40, 44).tap(130, 70);
        assertEquals(14, GameData.mode);
        // Once a page is written out, a tap turns it.
        player.waitFrames(40).tap(240, 400);
        assertEquals(14, GameData.mode);
        assertEquals(1, screenField("textPage"));
        player.waitFrames(40).tap(240, 400);
        assertEquals(48, GameData.mode);
    }
}
