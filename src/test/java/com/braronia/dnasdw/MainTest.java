/*
 * Two startup tests. The first holds the loader thread at its 15th asset read, which loads the
 * sound bank. While it is held, the loading screen's pixels can be checked. The test then releases
 * the latch, waits for the title, and confirms that all 14 image archives and the sound bank
 * loaded. The second test checks that startActivity launches another package's Main and finishes
 * this activity.
 */
package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.BootForm;
import app.studio.TitleForm;
import game.GameEngine;
import ralrarex.android.ui.Archive;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {

    /** Main whose loader thread is held when it asks for its 15th and last archive, the sound bank. */
    public static class HeldMain extends Main {

        /**
         * Counts getAssets calls made by the loader thread only. The counter is static and shared
         * between tests, so each test must reset it.
         */
        static final AtomicInteger reads = new AtomicInteger();

        /**
         * The loader thread waits on this latch at its 15th read. A new latch is needed for each
         * run because a CountDownLatch cannot be reset.
         */
        static CountDownLatch release;

        @Override
        public AssetManager getAssets() {
            String thread = Thread.currentThread().getName();
            // Calls from the main looper thread and from the thread named "game" are skipped, so
            // only loader reads count toward the 15.
            if (Thread.currentThread() != Looper.getMainLooper().getThread() && !thread.equals("game")
                    && reads.incrementAndGet() == 15) {
                try {
                    // The await has no timeout, so the loader stays blocked until the test or
                    // stop() counts the latch down.
                    release.await();
                } catch (InterruptedException ex) {
                    // getAssets cannot throw checked exceptions, so an interruption is rethrown
                    // unchecked.
                    throw new IllegalStateException(ex);
                }
            }
            return super.getAssets();
        }
    }

    private Player player;

    @After
    public void stop() throws Exception {
        // The latch is released before player.stop even when an assertion failed, so the loader
        // thread is not left blocked.
        if (HeldMain.release != null) {
            HeldMain.release.countDown();
        }
        player.stop();
    }

    @Test
    public void startShowsTheLoadingScreenThenTheTitle() throws InterruptedException {
        HeldMain.reads.set(0);
        HeldMain.release = new CountDownLatch(1);
        player = new Player(HeldMain.class);
        // The test polls every 5 ms for up to 20 seconds until the loader reaches its 15th read;
        // after the deadline, the test goes on anyway.
        long deadline = System.currentTimeMillis() + 20000;
        while (HeldMain.reads.get() < 15 && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        // A whole frame drawn while the loader is held, then the shot.
        Bitmap shot = player.waitFrames(1).shot();
        // BootForm is still on top because the loader is held before the last archive.
        assertTrue(player.top() instanceof BootForm);
        // The loading art on its background, the progress bar (145 of 168 steps: 51 pixels from
        // x 200) and the stage text, in the 240 x 240 area at (120, 280).
        assertEquals(Color.rgb(222, 255, 255), shot.getPixel(5, 5));
        assertNotEquals(Color.rgb(222, 255, 255), shot.getPixel(130, 300));
        // The bar ends at x 251 (200 plus 51). So x 245 lies inside the bar and shows its two
        // colours at y 403 and y 399, while x 255 lies past the bar's end.
        assertEquals(Color.rgb(64, 40, 50), shot.getPixel(245, 403));
        assertEquals(Color.rgb(234, 63, 60), shot.getPixel(245, 399));
        assertNotEquals(Color.rgb(64, 40, 50), shot.getPixel(255, 403));
        // The light text on the bluish loading art: pixels with much red.
        int text = 0;
        // The scan counts pixels with red above 200 in a 90 × 28 box. More than 20 such pixels
        // show the stage text was drawn.
        for (int x = 190; x < 280; x++) {
            for (int y = 370; y < 398; y++) {
                text += Color.red(shot.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        assertTrue("stage text drawn", text > 20);

        // Releasing the latch lets the loader finish the sound bank and hand over to the title.
        HeldMain.release.countDown();
        player.waitFor(TitleForm.class);
        assertTrue(player.top() instanceof TitleForm);
        GameEngine engine = GameEngine.getInstance();
        for (Archive archive : new Archive[] { engine.comArchive, engine.numArchive, engine.comtouchArchive,
                engine.billArchive, engine.butaiArchive, engine.butaiEduArchive, engine.bodyArchive,
                engine.effectArchive, engine.eventArchive, engine.floorArchive, engine.itemArchive,
                engine.interfaceArchive, engine.otherArchive, engine.titleArchive }) {
            // Each of the 14 archives has at least one image.
            assertTrue(archive.images.length > 0);
        }
        // The sound bank must hold at least one sound for each sound-effect channel and each music
        // channel combined.
        assertTrue(engine.soundBank.sounds.length >= GameEngine.seChannelIds.length + GameEngine.musicChannelIds.length);
    }

    @Test
    public void startActivityOpensTheOtherAppAndFinishes() {
        // Waiting one frame makes sure the activity is up before startActivity is called.
        player = new Player().waitFrames(1);
        player.main.startActivity();
        Intent started = shadowOf(player.main).getNextStartedActivity();
        ComponentName c = started.getComponent();
        assertNotNull(c);
        assertNotEquals(player.main.getPackageName(), c.getPackageName());
        // The launched class is named after the target package with ".Main" added.
        assertEquals(c.getPackageName() + ".Main", c.getClassName());
        assertTrue(player.main.isFinishing());
    }
}
