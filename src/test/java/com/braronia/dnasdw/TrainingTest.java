/*
 * Runs a new game's staff menu on the first roster member's card and drives training and level-up
 * with the confirm key. Expected money, stamina, stats, data points and salary come from
 * GameData's tables, and the stat gains from GameScreen's private training table, read by
 * reflection.
 */
package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.GameScreen;
import data.GameData;

/** Staff education: a training (18, 19) and a level-up (17), from the staff menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    private Player key(int code) {
        return player.key(code);
    }

    /** A new game's staff menu, its item: the card of the first member of the roster. */
    private int staffMenu(int item) {
        player = new Player().newGameMap();
        player.menu(3, item);
        assertEquals(10, GameData.mode);
        return GameData.rosterIds[0];
    }

    /**
     * Reads a static int[][] field of GameScreen; a wrong name or type fails the test with the
     * reflection exception.
     */
    private static int[][] table(String name) throws ReflectiveOperationException {
        Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return (int[][]) f.get(null);
    }

    @Test
    public void trainingRaisesStatsForMoneyAndStamina() throws Exception {
        int s = staffMenu(0);
        int stamina = GameData.staffStamina[s];
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(18, GameData.mode);
        // The first course: 250, 18 stamina, drawing and script +2.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(19, GameData.mode);
        assertEquals(3000 - GameData.trainingCosts[0], GameData.money);
        // Stamina is kept at ten times the table's cost, so a cost of 18 removes 180.
        assertEquals(stamina - GameData.trainingStaminaCosts[0] * 10, GameData.staffStamina[s]);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(18, GameData.mode);
        // The table equals the gains themselves, not a difference, which holds only because a new
        // game's entries for this member start at 0.
        assertEquals(GameData.trainingGains[0][0], table("training")[s][0]);
        assertEquals(GameData.trainingGains[0][1], table("training")[s][1]);
        // Too tired for it again: a complaint, no charge.
        int money = GameData.money;
        // Stamina is now too low for the same course: the message mode (14) opens and money is
        // unchanged.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(14, GameData.mode);
        assertEquals(money, GameData.money);
    }

    @Test
    public void levelUpSpendsDataPointsAndRaisesSalary() {
        int s = staffMenu(1);
        int job = GameData.staffJobs[s], level = GameData.jobLevels[s][job], salary = GameData.staffSalaries[s];
        int cost = GameData.levelUpCosts[job][level];
        // Exactly one level's cost, so the first level-up leaves 0 and the second attempt has
        // nothing to spend.
        GameData.dataPoints = cost;
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(17, GameData.mode);
        assertEquals(0, GameData.dataPoints);
        assertEquals(level + 1, GameData.jobLevels[s][job]);
        // Integer arithmetic rounds down: a salary of 150 becomes 172, one of 200 becomes 230.
        assertEquals(salary * 115 / 100, GameData.staffSalaries[s]);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The level-up's messages must be closed before the card (10) takes the confirm key again.
        player.closeMessages();
        // No data points left: a message, no level.
        assertEquals(10, GameData.mode);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(14, GameData.mode);
        assertEquals(level + 1, GameData.jobLevels[s][job]);
    }
}
