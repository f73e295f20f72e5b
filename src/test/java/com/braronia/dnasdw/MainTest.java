package com.braronia.dnasdw;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.ui.a_2;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    @Test
    public void startRunsTheLoop() {
        player = new Player();
        int before = a_2.a().C();
        player.waitFrames(3);
        assertTrue("frames shown", a_2.a().C() >= before + 3);
        assertTrue(player.view.getWidth() == 480 && player.view.getHeight() > 0);
    }
}
