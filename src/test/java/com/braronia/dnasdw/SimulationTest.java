package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import data.GameData;
import game.GameEngine;

/** The simulation tick on the studio map: the day clock, the game speed and the autosave. */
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
        engine.pendingData.values[1] = 1;
        player.waitFrames(320);
        assertEquals(4, GameData.dayCounter);
        assertSame(engine.gameSerializer, player.top());
        assertEquals(10201, engine.systemData.values[8 + GameEngine.saveSlot]);
    }
}
