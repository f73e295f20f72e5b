package com.braronia.dnasdw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.GameScreen;
import app.studio.TitleForm;
import data.GameData;
import ranking.RankingServer;

/**
 * Net ranking (screen 100) against the ranking-server stand-in (stubs/) on a free loopback port:
 * register the record, the own rank per period, the list by period; a server that is down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetRankingTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private RankingServer server;

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
        if (server != null) {
            server.stop();
        }
        System.clearProperty("studio.server");
    }

    /** A local record of 12345 viewers; title, high scores (91), left soft key: the ranking. */
    private void openRanking(String url) {
        System.setProperty("studio.server", url);
        GameData.bestScores[0] = 12345;
        GameData.bestNames[0] = "Blue Sky";
        GameScreen.registeredFlags[0] = 0;
        player = new Player().waitFor(TitleForm.class);
        player.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER).waitFor(GameScreen.class);
        assertEquals(91, GameData.mode);
        player.key(KeyEvent.KEYCODE_MENU);
        assertEquals(100, GameData.mode);
    }

    /** Server with a rival today and a better one registered ten days ago. */
    private void startServer() throws Exception {
        server = RankingServer.start(0);
        long now = System.currentTimeMillis();
        server.add(0, 20000, "Red Fox", now);
        server.add(0, 15000, "Old Hand", now - 10 * DAY);
    }

    private void waitForAnswer() {
        for (int i = 0; i < 400 && GameScreen.networkState != 0; i++) {
            player.waitFrames(1);
        }
        player.waitFrames(2);
    }

    private void shot(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            player.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void registeredRecordShowsItsRankPerPeriod() throws Exception {
        startServer();
        openRanking(server.url());
        server.hold();
        player.key(KeyEvent.KEYCODE_MENU);
        // The answer waits: the summary shows "通信中" instead of its choices.
        assertEquals(1, GameScreen.networkState);
        shot("net-waiting");
        server.release();
        waitForAnswer();
        assertEquals(12345, server.score(GameScreen.registeredFlags[0]));
        // Cursor 0: the own rank; Old Hand is ahead only in the month and all time.
        player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitForAnswer();
        assertEquals(3, GameScreen.rankingStep);
        assertArrayEquals(new String[] { "2位", "2位", "3位", "3位" }, GameScreen.rankValues);
        shot("net-own-rank");
    }

    @Test
    public void listShowsThePeriodChosen() throws Exception {
        startServer();
        openRanking(server.url());
        // "表示榜单", then the period: today (0), then back and all time (3).
        player.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitForAnswer();
        assertEquals(2, GameScreen.rankingStep);
        assertArrayEquals(new String[] { "1位 Red Fox" }, GameScreen.rankNames);
        player.key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitForAnswer();
        assertArrayEquals(new String[] { "1位 Red Fox", "2位 Old Hand" }, GameScreen.rankNames);
        assertArrayEquals(new String[] { "20,000", "15,000" }, GameScreen.rankValues);
        shot("net-list");
    }

    @Test
    public void serverDownShowsTheNetworkNotice() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        openRanking("http://127.0.0.1:" + port + "/");
        player.key(KeyEvent.KEYCODE_MENU);
        waitForAnswer();
        // Message box 3: "请允许通信，并确认信号状态"; nothing is registered.
        assertEquals(15, GameData.mode);
        assertEquals(3, pendingAction());
        assertEquals(0, GameScreen.registeredFlags[0]);
        shot("net-down");
        // Closing it comes back to the summary without sending again.
        player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(100, GameData.mode);
        assertEquals(0, GameScreen.networkState);
    }

    private static int pendingAction() throws Exception {
        Field f = GameScreen.class.getDeclaredField("pendingAction");
        f.setAccessible(true);
        return f.getInt(null);
    }
}
