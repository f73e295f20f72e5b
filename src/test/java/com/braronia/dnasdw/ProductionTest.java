package com.braronia.dnasdw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import android.app.AlertDialog;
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
import ralrarex.android.ui.Sound;
import ralrarex.android.ui.SoundPlayer;
import ranking.RankingServer;

/**
 * Production: plan a work (13) with its stage (47) and contents (31), pay for it, choose the
 * director (10) and write the script (scene 25); deliver, rename (20) and review (59) it; buy a
 * station's broadcast rights (49, 158) and broadcast on it, and the notice when the money is
 * short (52).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductionTest {

    /** The sub-screens draw their 240 x 240 layout from this screen point. */
    private static final int X = 120, Y = 288;

    private Player player;

    private RankingServer server;

    @After
    public void stop() throws Exception {
        player.stop();
        if (server != null) {
            server.stop();
            System.clearProperty("studio.server");
        }
    }

    /** A new studio on the map, then the main menu's new work: the plan (13). */
    private void openPlan() {
        player = new Player().newGameMap();
        newWork();
    }

    /** On the map: the main menu's new work, the plan (13). */
    private void newWork() {
        player.waitFrames(10);
        key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(13, GameData.mode);
    }

    /**
     * A new studio whose clock is set, on key 0's screen 99 that holds it, to the day before day;
     * on the map the day tick puts the stations of that date on sale, each with its notice (14)
     * and then "电视局增加了" (29); then the plan (13).
     */
    private void openPlanOnDay(int day, int stations) throws Exception {
        player = new Player().newGameMap();
        player.setDay(day - 1);
        for (int n = 0; n < stations; n++) {
            for (int i = 0; i < 450 && GameData.mode != 14; i++) {
                player.waitFrames(1);
            }
            confirmWhile(14);
            assertEquals(29, GameData.mode);
            assertEquals("\u7535\u89c6\u5c40\u589e\u52a0\u4e86", ((String[]) field("textLines").get(null))[0]);
            confirmWhile(29);
        }
        player.waitFor(Session.class);
        newWork();
    }

    /** Taps the point (x, y) of the sub-screens' layout. */
    private ProductionTest tap(int x, int y) {
        player.tap(X + x, Y + y);
        return this;
    }

    private ProductionTest key(int code) {
        player.key(code);
        return this;
    }

    /** Confirms until the screen is another than mode (a conversation pages on each confirm). */
    private void confirmWhile(int mode) {
        for (int i = 0; i < 20 && GameData.mode == mode; i++) {
            key(KeyEvent.KEYCODE_DPAD_CENTER);
        }
    }

    /**
     * From the plan: the decide button pays, the first member of the list directs, and the
     * director's script (scene 25) runs until it is done, its first line the plan's stage and its
     * contents the plan's; its confirm shows the result (29) and the map comes back.
     */
    private void writeScript() throws Exception {
        tap(120, 211);
        assertEquals(14, GameData.mode);
        confirmWhile(14);
        assertEquals(10, GameData.mode);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        confirmWhile(14);
        assertEquals(25, GameData.mode);
        for (int i = 0; i < 100 && get("ideaCount") == 0; i++) {
            player.waitFrames(5);
        }
        assertEquals(GameData.stageNames[get("selectedGenre")] + "\u4e3a\u821e\u53f0\u5417\u2026",
                field("ideaText").get(null));
        assertContents("genreIds");
        for (int i = 0; i < 60 && get("sceneDone") == 0; i++) {
            player.waitFrames(20);
        }
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(29, GameData.mode);
        confirmWhile(29);
        player.waitFor(Session.class);
        assertSame(GameEngine.getInstance().mapScreen, player.top());
    }

    /** The days go by on the map until a screen opens. */
    private void waitOnTheMap() {
        for (int i = 0; i < 40 && GameData.mode == 0; i++) {
            player.waitFrames(20);
        }
    }

    @Test
    public void planProduceAndPay() throws Exception {
        openPlan();
        // Stage (47): the second stage, a tap to point at it and one to take it.
        tap(178, 121).tap(120, 140).tap(120, 140);
        assertEquals(13, GameData.mode);
        assertEquals(1, get("selectedGenre"));
        // Contents (31): the first content stays, the second row is added, then decide.
        tap(178, 151).tap(120, 111).tap(120, 111).tap(182, 207);
        assertEquals(13, GameData.mode);
        int[] contents = (int[]) field("selectedContent").get(null);
        assertTrue(contents[0] > 0 && contents[1] > 0);
        int cost = cost();
        assertTrue(cost > 0);
        writeScript();
        assertEquals(3000 - cost, GameData.money);
        int[] points = (int[]) field("workPoints").get(null);
        assertTrue(points[0] + points[1] + points[2] + points[3] > 0);
        assertEquals(1, get("workInProgress"));
    }

    /**
     * After the script the staff at their desks carry the work on, day by day on the map, until it
     * is done, its protagonist chosen midway: its notice opens the preview screening (32), and the
     * production screen's broadcast (11) then completes it (20).
     */
    @Test
    public void productionRunsToCompletion() throws Exception {
        openPlan();
        writeScript();
        assertEquals(0, get("workType"));
        waitOnTheMap();
        // Midway the protagonist is asked for (48, sub-mode 3): the first character, taken on its
        // sheet (46), plays in the script scene (25, sub-mode 1), which has lines of its own.
        assertEquals(48, GameData.mode);
        assertEquals(3, GameData.subMode);
        assertContents("selectedGenres");
        key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(25, GameData.mode);
        assertEquals(1, GameData.subMode);
        for (int i = 0; i < 60 && get("sceneDone") == 0; i++) {
            player.waitFrames(20);
        }
        assertTrue(get("ideaCount") > 0);
        // Its confirm levels the character up (60) with 5 to 9 points: the second trait's plus
        // button takes them all, and the decide button, tapped twice, adds them to the trait.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        confirmWhile(14);
        assertEquals(60, GameData.mode);
        int points = GameData.bonusPoints;
        assertTrue(points >= 5);
        int[] traits = ((int[][]) field("traitGrowth").get(null))[get("heroIndex")];
        int trait = traits[1];
        for (int i = 0; i < 10 && GameData.bonusPoints > 0; i++) {
            tap(225, 115);
        }
        assertEquals(0, GameData.bonusPoints);
        tap(168, 204).tap(168, 204);
        assertEquals(trait + points, traits[1]);
        confirmWhile(29);
        waitOnTheMap();
        assertEquals(3, get("workType"));
        assertEquals(GameData.workTotal, GameData.workProgress);
        assertEquals(14, GameData.mode);
        confirmWhile(14);
        assertEquals(32, GameData.mode);
        // Its cue, channel 0's 8, is a jingle: played once over the screening's music, its track 6,
        // which stays on while the screen runs.
        Field current = SoundPlayer.class.getDeclaredField("current");
        current.setAccessible(true);
        Sound[] playing = (Sound[]) current.get(SoundPlayer.getInstance());
        assertSame(GameEngine.getInstance().soundBank.sounds[GameEngine.jingleIds[1]], playing[1]);
        assertSame(GameEngine.getInstance().soundBank.sounds[GameEngine.musicChannelIds[6]], playing[0]);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        player.waitFor(Session.class);
        key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(11, GameData.mode);
        tap(168, 204);
        assertEquals(20, GameData.mode);
        assertEquals(0, get("workInProgress"));
    }

    /**
     * The finished work is named (20), reviewed (59) as the studio's first work with its score (its
     * points), and aired: from the next day on the map its viewers grow, the works list (37) and
     * its details (22) show it; each day's episode is rated, and the airing ends after the eighth.
     * Back at the title, the high scores (91) hold the work's viewers and the money, and the net
     * ranking (100) registers the record with the server stand-in.
     */
    @Test
    public void finishedWorkIsReviewedAiredRatedEndsAndHoldsTheRecords() throws Exception {
        openPlan();
        // Stage and contents as in planProduceAndPay, which give the work points. The stage list
        // may still point at that stage (planProduceAndPay chose it): then one tap takes it.
        tap(178, 121).tap(120, 140);
        if (GameData.mode == 47) {
            tap(120, 140);
        }
        tap(178, 151).tap(120, 111).tap(120, 111).tap(182, 207);
        writeScript();
        // Set finished at once (productionRunsToCompletion waits for it on the map).
        field("workType").setInt(null, 3);
        // The menu's new work shows the production (11); broadcast delivers it (20).
        key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(11, GameData.mode);
        tap(168, 204);
        assertEquals(20, GameData.mode);
        // Rename is the highlighted button, so one tap opens its text input.
        tap(78, 204);
        player.type("Star Road").answer(AlertDialog.BUTTON_POSITIVE);
        int work = get("workIndex");
        assertEquals("Star Road", GameData.workTitles[work]);
        int[] params = (int[]) field("finishedParams").get(null);
        int points = params[0] + params[1] + params[2] + params[3];
        assertTrue(points > 0);
        tap(162, 204).tap(162, 204);
        assertEquals(59, GameData.mode);
        assertEquals(0, get("workInProgress"));
        // The review: the studio's first work has its own text, and the score shown is the points.
        assertTrue(String.join("", (String[]) field("reviewLines").get(null)).contains("\u7684\u521d\u6b21\u4f5c\u54c1"));
        assertEquals(points, ((int[]) field("magazineScores").get(null))[get("currentMagazine")]);
        assertEquals(points, GameData.workScore[work]);
        // The review (59) closes once its text is shown; its score's comment ends on the map.
        for (int i = 0; i < 20 && get("animDone") == 0; i++) {
            player.waitFrames(10);
        }
        // A page key turns the review to its second page (the keys' row is the page drawn).
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, get("currentPage"));
        key(KeyEvent.KEYCODE_BACK);
        confirmWhile(14);
        confirmWhile(29);
        player.waitFor(Session.class);
        assertSame(GameEngine.getInstance().mapScreen, player.top());
        // From here the map runs at speed 2 (two passes a frame).
        GameEngine.getInstance().gameSettings.values[1] = 1;
        int anime = GameData.animeTitleCount - 1;
        assertEquals("Star Road", GameData.animeTitles[anime]);
        for (int i = 0; i < 40 && GameData.animeBudgets[anime] == 0; i++) {
            player.waitFrames(20);
        }
        assertEquals(2, GameData.animeStatus[anime]);
        assertTrue(GameData.animeViewers[anime][0] > 0);
        // The viewers grow with the viewers of the plan's station.
        int station = GameData.stationIndex[anime];
        assertEquals(GameData.stationViewers[station], GameData.stationBaseViewers[station]);
        // The side menu's info (9), its first item: the works list, then the work's details.
        key(KeyEvent.KEYCODE_BACK);
        player.tap(40, 148);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(37, GameData.mode);
        assertEquals(1, get("animCount"));
        assertEquals(work, ((int[]) field("workIds").get(null))[0]);
        assertTrue(((int[]) field("workPeakViewers").get(null))[work] > 0);
        // Its details (22) show the plan's cost.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(22, GameData.mode);
        assertEquals(get("workCost"), ((int[]) field("workCosts").get(null))[work]);
        assertTrue(get("workCost") > 0);
        assertEquals(points, ((int[]) field("workScores").get(null))[work]);

        // On the map: an episode a day, rated near the day's end; after the eighth the airing ends
        // (status 3). Notices on the way are confirmed.
        for (int i = 0; i < 5 && !(player.top() instanceof Session); i++) {
            key(KeyEvent.KEYCODE_BACK);
        }
        for (int i = 0; i < 60 && GameData.animeStatus[anime] != 3; i++) {
            if (GameData.mode != 0) {
                key(KeyEvent.KEYCODE_DPAD_CENTER);
            } else {
                player.waitFrames(20);
            }
        }
        assertEquals(3, GameData.animeStatus[anime]);
        for (int episode = 0; episode < 8; episode++) {
            assertTrue(GameData.episodeRatings[anime][episode] > 0);
        }
        assertEquals(0, GameData.episodeRatings[anime][8]);
        assertTrue(GameData.peakRatings[anime] > 0);

        // The system menu's save (kind 7) keeps the works, as the load at the end shows.
        key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER)
                .key(KeyEvent.KEYCODE_DPAD_CENTER);
        player.waitFrames(2);
        assertTrue(player.top().toString().startsWith("SubForm:7 "));
        key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertSame(GameEngine.getInstance().mapScreen, player.top());

        // The system menu's 前往标题 (message 161, yes), the title's high scores.
        server = RankingServer.start(0);
        System.setProperty("studio.server", server.url());
        key(KeyEvent.KEYCODE_BACK);
        player.tap(40, 174).tap(130, 174 + 4 * 26).tap(204, 442).tap(204, 442).waitFor(TitleForm.class);
        key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER);
        player.waitFor(GameScreen.class);
        assertEquals(91, GameData.mode);
        assertEquals("Star Road", GameData.bestNames[0]);
        assertEquals(GameData.animeBudgets[anime], GameData.bestScores[0]);
        assertEquals(GameData.studioName, GameData.bestNames[1]);
        assertTrue(GameData.bestScores[1] > 0);
        // The left soft key: the net ranking; again: the record is registered.
        key(KeyEvent.KEYCODE_MENU).key(KeyEvent.KEYCODE_MENU);
        assertEquals(100, GameData.mode);
        for (int i = 0; i < 400 && GameScreen.networkState != 0; i++) {
            player.waitFrames(1);
        }
        player.waitFrames(2);
        assertEquals(GameData.bestScores[0], server.score(GameScreen.registeredFlags[0]));
        // The title's first slot continues the saved game: its work is there again.
        for (int i = 0; i < 5 && !(player.top() instanceof TitleForm); i++) {
            key(KeyEvent.KEYCODE_BACK);
        }
        player.tap(314, 741).tap(240, 431).tap(190, 172).waitFor(Session.class);
        assertEquals(anime + 1, GameData.animeTitleCount);
        assertEquals("Star Road", GameData.animeTitles[anime]);
    }

    @Test
    public void buyingRightsOpensTheStation() throws Exception {
        // Station 2 goes on sale on day 81 (year 2, month 9).
        openPlanOnDay(81, 1);
        int money = GameData.money;
        tap(163, 101);
        assertEquals(49, GameData.mode);
        // The third station of the list; its rights cost 1600.
        tap(214, 54).tap(214, 54).tap(120, 206);
        assertEquals(15, GameData.mode);
        assertEquals(158, get("pendingAction"));
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(3, GameData.stationStates[2]);
        confirmWhile(14);
        assertEquals(money - 1600, GameData.money);
        // The notice of the rights (29) closes on the station list; the station now broadcasts
        // the plan.
        confirmWhile(29);
        assertEquals(49, GameData.mode);
        tap(214, 54).tap(214, 54).tap(120, 206);
        assertEquals(13, GameData.mode);
        assertEquals(2, get("evId"));
    }

    @Test
    public void rightsBeyondTheMoneyShowNotice52() throws Exception {
        // On day 173 (year 4, month 8) stations 2 and 3 are on sale.
        openPlanOnDay(173, 2);
        int money = GameData.money;
        tap(163, 101);
        // The fourth station of the list is TV东都, whose rights cost 3500.
        tap(214, 54).tap(214, 54).tap(214, 54).tap(120, 206);
        assertEquals(15, GameData.mode);
        assertEquals(52, get("pendingAction"));
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(49, GameData.mode);
        assertEquals(2, GameData.stationStates[3]);
        assertEquals(money, GameData.money);
    }

    private static Field field(String name) throws Exception {
        Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The contents that this screen's array shows are the plan's. */
    private static void assertContents(String name) throws Exception {
        int[] plan = (int[]) field("selectedContent").get(null);
        assertTrue(plan[0] > 0);
        assertArrayEquals(plan, (int[]) field(name).get(null));
    }

    private static int get(String name) throws Exception {
        return field(name).getInt(null);
    }

    private static int cost() throws Exception {
        Method m = GameScreen.class.getDeclaredMethod("getCost", int.class);
        m.setAccessible(true);
        return (Integer) m.invoke(null, 0);
    }
}
