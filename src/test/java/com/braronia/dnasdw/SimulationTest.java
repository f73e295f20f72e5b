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
     * A day is 45 frames (phasePeriod) at speed 1 and half that at speed 2 (two passes a frame);
     * the fourth day's start writes the interrupt save of the slot, dated year 1, month 2, week 1.
     */
    @Test
    public void daysPassTwiceAsFastAtSpeedTwoAndTheFourthDayIsSaved() {
        player = new Player().startNewGame("Blue Sky");
        GameEngine engine = GameEngine.getInstance();
        assertEquals(-1, engine.systemData.values[8 + GameEngine.saveSlot]);

        // About 110 frames (a few more ran while the map came up): passes 90 to 134 are day 2.
        player.waitFrames(110);
        assertEquals(2, GameData.dayCounter);

        // 90 frames more at speed 2 make 180 passes: about 295 in all, day 6 (passes 270 to 314).
        engine.pendingData.values[1] = 1;
        player.waitFrames(90);
        assertEquals(6, GameData.dayCounter);
        assertSame(engine.gameSerializer, player.top());
        assertEquals(10201, engine.systemData.values[8 + GameEngine.saveSlot]);
    }
}
