package com.braronia.dnasdw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ralrarex.android.ui.a_2;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {

    @Test
    public void startRunsTheLoop() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        long deadline = System.currentTimeMillis() + 20000;
        while (a_2.a().C() < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("frames shown", a_2.a().C() >= 3);
        assertTrue(main.mView.getWidth() == 480 && main.mView.getHeight() > 0);
    }
}
