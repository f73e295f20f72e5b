package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import android.graphics.Bitmap;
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

/** The studio's facilities in their tenant rooms, the move, the info screens and the event popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudioTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    private void shot(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            player.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A new game through the title and the new-game form, on the studio map. */
    private void startOnMap() {
        player = new Player().waitFor(TitleForm.class);
        player.tap(314, 741).tap(314, 741).tap(245, 431).waitFor(GameScreen.class);
        player.tap(240, 481).waitFor(Session.class).waitFrames(5);
    }

    private void hold(int code, int frames) {
        player.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        player.waitFrames(frames);
        player.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        player.waitFrames(1);
    }

    /** The arrows move the map's cursor onto the new office's tenant room (its floor x 0..90, y 30..75). */
    private void toRoom() {
        while (GameData.mapWidth > 55) {
            hold(KeyEvent.KEYCODE_DPAD_LEFT, 2);
        }
        while (GameData.mapHeight < 50) {
            hold(KeyEvent.KEYCODE_DPAD_DOWN, 2);
        }
        assertEquals(2, GameData.cellKind[GameData.focusIndex]);
        assertEquals(0, GameData.cellOwner[GameData.focusIndex]);
    }

    /** The room's facility is built in 280 passes (one or two a frame). */
    private void waitBuilt() {
        for (int i = 0; i < 600 && GameData.cellFlag[0] > 0; i++) {
            player.waitFrames(1);
        }
        assertEquals(0, GameData.cellFlag[0]);
    }

    /** What the main menu's "info" item does: the info menu (9) with its cursor on top. */
    private void openInfoMenu() throws Exception {
        Field f = GameScreen.class.getDeclaredField("subCursor");
        f.setAccessible(true);
        f.set(null, 0);
        GameData.mode = 9;
        player.waitFor(GameScreen.class);
    }

    /** Confirm on the map's room opens the facility screen (16). */
    private void openRoom() {
        player.key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(GameScreen.class);
        assertEquals(16, GameData.mode);
    }

    @Test
    public void importPayForAndRemoveAFacility() throws Exception {
        startOnMap();
        toRoom();
        openRoom();
        assertEquals(0, GameData.subMode);
        shot("studio_import");
        // The first tenant on offer, the stationery shop (1600), goes into the room.
        int money = GameData.money;
        player.tap(240, 494).waitFor(Session.class);
        assertEquals(0, GameData.cellGroup[0]);
        assertEquals(money - 1600, GameData.money);
        assertEquals(1600, GameData.scoreTable[5][1][0]);
        // While it is being built the room shows no buttons: a tap on "remove" does nothing.
        openRoom();
        assertEquals(1, GameData.subMode);
        player.tap(240, 494);
        assertEquals(16, GameData.mode);
        player.key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
        waitBuilt();
        // The room shows the shop's picture (item 23), and its done balloon is over it.
        int room = GameData.cardUnitId[0];
        assertEquals(3, GameData.objType[room]);
        assertEquals(23, GameData.objImageIndex[room]);
        assertEquals(1, GameData.objVisible[room]);
        assertTrue(GameData.effectTimer[room][0] > 0);
        shot("studio_room");
        // Its upkeep, a quarter of its price, is booked at the year's start: the user waits until
        // then (the debug screen, key 0, holds the map while the calendar goes to the year's end).
        player.setDay(47);
        for (int i = 0; i < 220 && GameData.dayCounter < 48; i++) {
            player.waitFrames(1);
        }
        assertEquals(400, GameData.scoreTable[5][1][0]);
        assertTrue(GameData.popupTexts[0].startsWith("\u627f\u79df\u8005\u4f7f\u7528\u8d39\u7528 400"));
        // Then it can be removed.
        openRoom();
        shot("studio_detail");
        player.tap(240, 494);
        assertEquals(15, GameData.mode);
        // The question starts on "no": right, then confirm says yes.
        player.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(Session.class);
        assertEquals(-1, GameData.cellGroup[0]);
        // The empty room shows no picture.
        player.waitFrames(1);
        assertEquals(0, GameData.objVisible[room]);
    }

    @Test
    public void importWithoutTheMoneySaysSo() throws Exception {
        startOnMap();
        toRoom();
        GameData.money = 1000;
        openRoom();
        player.tap(240, 494);
        assertEquals(15, GameData.mode);
        assertEquals(52, field("pendingAction"));
        assertEquals(1000, GameData.money);
        assertEquals(-1, GameData.cellGroup[0]);
    }

    @Test
    public void infoScreensOpenFromTheInfoMenuAndPage() throws Exception {
        startOnMap();
        openInfoMenu();
        player.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(21, GameData.mode);
        player.tap(336, 341);
        assertEquals(1, field("infoPage"));
        shot("studio_info");
        player.tap(336, 341).tap(336, 341);
        assertEquals(0, field("infoPage"));
        // Its second link opens income and expenses (36), paged by its arrows; back returns.
        player.tap(240, 465);
        assertEquals(36, GameData.mode);
        player.tap(336, 334);
        assertEquals(1, field("tabIndex"));
        shot("studio_income");
        player.key(KeyEvent.KEYCODE_BACK);
        assertEquals(21, GameData.mode);
        player.key(KeyEvent.KEYCODE_BACK).waitFor(Session.class);
        // Awards (34): five pages.
        openInfoMenu();
        player.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN)
                .key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(34, GameData.mode);
        player.tap(144, 341);
        assertEquals(4, field("tabIndex"));
        shot("studio_awards");
    }

    @Test
    public void topTenWithoutWorksSaysSo() throws Exception {
        startOnMap();
        openInfoMenu();
        player.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER);
        player.tap(240, 447);
        assertEquals(14, GameData.mode);
        assertEquals("\u5728\u6211\u4eec\u7684\u5de5\u4f5c\u5ba4\u8fd8\u4e0d\u5b58\u5728\u5b8c\u6210\u4e86",
                ((String[]) field("textLines"))[0]);
    }

    @Test
    public void studioInfoStartsOnItsFirstEntry() throws Exception {
        player = new Player().startNewGame("A");
        // A tap on the info popup's third item leaves its cursor on 2; studio info starts on top 10.
        player.key(KeyEvent.KEYCODE_BACK).waitFor(GameScreen.class).tap(58, 147).tap(130, 200);
        assertEquals(21, GameData.mode);
        player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // No work is finished yet: the top 10 says so.
        assertEquals(14, GameData.mode);
    }

    @Test
    public void eventPopupShowsAndCloses() throws Exception {
        startOnMap();
        // The fourth facility on offer, the rest room (2000), goes into the room and is built.
        toRoom();
        openRoom();
        player.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_RIGHT)
                .key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(Session.class);
        assertEquals(4, GameData.cellGroup[0]);
        waitBuilt();
        openRoom();
        assertEquals(1, GameData.subMode);
        // The rest room's "use": the first tap picks the button, the second uses it.
        int money = GameData.money;
        player.tap(282, 494).tap(282, 494);
        assertEquals(29, GameData.mode);
        assertEquals(money - 200, GameData.money);
        assertEquals("\u5168\u5458\u7684\u5fc3\u60c5\u7115\u7136\u4e00\u65b0", ((String[]) field("textLines"))[0]);
        player.waitFrames(40);
        shot("studio_event");
        player.tap(240, 480);
        // The popup closes; a staff member's thanks follow in the conversation window.
        assertEquals(14, GameData.mode);
    }

    @Test
    public void takeACommission() throws Exception {
        startOnMap();
        // The main menu's 委托 lists the contracts on offer; its first visit explains it.
        player.key(KeyEvent.KEYCODE_BACK).tap(40, 70);
        player.waitFrames(40).tap(240, 480).waitFrames(40).tap(240, 480).waitFrames(5);
        assertEquals(43, GameData.mode);
        assertEquals(4, field("listCount"));
        // The key moves to the second row, a tap points at the third, a second tap opens it.
        player.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, GameData.cursorY);
        player.tap(240, 420).tap(240, 420);
        assertEquals(44, GameData.mode);
        assertEquals(2, GameData.cursorX);
        shot("studio_commission");
        // 接受: the contract (TV anime work) is taken and becomes the running work.
        player.tap(240, 484);
        assertEquals(3, GameData.jobStates[2]);
        assertEquals(1, field("workInProgress"));
        assertEquals(5, field("workType"));
        assertEquals(14, GameData.mode);
    }

    @Test
    public void runAnAd() throws Exception {
        startOnMap();
        int money = GameData.money;
        // The main menu's 宣传: the second advert, a tap to point at it and one to run it.
        player.key(KeyEvent.KEYCODE_BACK).tap(40, 96);
        assertEquals(41, GameData.mode);
        player.tap(240, 396);
        assertEquals(1, GameData.cursorY);
        shot("studio_ads");
        player.tap(240, 396);
        assertEquals(money - 800, GameData.money);
        assertEquals(14, GameData.mode);
        // Its supporters come in on the chart (30); the airing's viewers and the save read them as
        // yearlyGains.
        for (int i = 0; i < 6 && GameData.mode != 30; i++) {
            player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(0, GameData.mode);
        assertTrue(Arrays.stream(GameData.yearlyGains).sum() > 0);
    }

    @Test
    public void worksListOpensAWork() throws Exception {
        startOnMap();
        // A new game has made no works.
        openInfoMenu();
        player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(14, GameData.mode);
        assertTrue(((String[]) field("textLines"))[0].startsWith("\u5728\u6211\u4eec\u7684\u5de5\u4f5c\u5ba4"));
        player.key(KeyEvent.KEYCODE_BACK).waitFrames(40).tap(240, 480).waitFrames(40).tap(240, 480)
                .waitFor(Session.class);
        // Two finished works (nothing in the code records one: set as a finished work would).
        Field count = GameScreen.class.getDeclaredField("animCount");
        count.setAccessible(true);
        count.set(null, 2);
        GameData.workTitles[0] = "First";
        GameData.workTitles[1] = "Second";
        openInfoMenu();
        player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(37, GameData.mode);
        // The second row, newest first, is the first work; a tap points, a second opens it.
        player.tap(240, 396).tap(240, 396);
        assertEquals(22, GameData.mode);
        assertEquals(0, field("currentWork"));
        shot("studio_work");
        player.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, field("currentWork"));
    }

    /** The debug menu's 搬家的邀请 (second page, row 5) queues the invitation to move: its question (29), yes. */
    @Test
    public void theInvitationToMoveMovesTheStudio() throws Exception {
        startOnMap();
        player.key(KeyEvent.KEYCODE_0);
        while (DebugMenuTest.field("debugPage") != 1 || DebugMenuTest.field("subCursor") != 5) {
            player.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        // Back on the map, the event comes at once.
        player.key(KeyEvent.KEYCODE_DPAD_CENTER).waitFrames(5);
        assertEquals(29, GameData.mode);
        assertEquals(2, field("popupAction"));
        player.waitFrames(10).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, GameData.currentStage);
        assertEquals(20, GameData.staffLimit);
        // The new office has one more tenant room, empty, beside the first.
        assertEquals(2, GameData.cardCount);
        assertEquals(-1, GameData.cellGroup[1]);
        // The news of the move read (a page at a time), the map.
        for (int i = 0; i < 10 && GameData.mode == 29; i++) {
            player.waitFrames(10).key(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        player.waitFor(Session.class).waitFrames(2);
        assertEquals(2, GameData.cellKind[GameData.cardUnitId[1]]);
        assertEquals(96, GameData.cellX[GameData.cardUnitId[1]]);
        // Back to the title (system menu, 前往标题, yes) and a new game: the first office again.
        player.key(KeyEvent.KEYCODE_BACK).tap(40, 174).tap(130, 174 + 4 * 26).tap(204, 442).tap(204, 442);
        player.waitFor(TitleForm.class).tap(314, 741).tap(314, 741).tap(245, 431).waitFor(GameScreen.class);
        player.tap(240, 481).waitFor(Session.class);
        assertEquals(0, GameData.currentStage);
    }

    private static Object field(String name) throws Exception {
        Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
