/*
 * Tests two boot paths. On a first start the app creates system data, and each later start lowers
 * entry 4 of that data by one. When com.dat is cut short, the app shows its load-failure dialog
 * and clears the saved system data; confirming the dialog ends the game thread and finishes the
 * activity. Player drives the app, and each test stops it afterwards.
 */
package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import android.app.AlertDialog;
import android.content.res.AssetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.TitleForm;
import game.GameEngine;
import ralrarex.android.util.DeviceAudio;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BootFormTest {

    /** Main whose assets are a copy of the app's with com.dat cut to half its length. */
    public static class DamagedMain extends Main {

        /**
         * The field is static because the activity instance is created by Player, so the test must
         * fill it before constructing Player with DamagedMain.class.
         */
        static AssetManager assets;

        /**
         * Every asset the app reads comes from the damaged archive instead of the real assets.
         */
        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    @Test
    public void firstStartCreatesSystemDataAndEachStartCountsDown() throws Exception {
        // On a first start no system data exists yet, so the values checked below are freshly
        // created.
        player = new Player().waitFor(TitleForm.class);
        int[] first = GameEngine.getInstance().systemData.values;
        assertEquals(7, first[4]);
        assertTrue(first[0] >= 100);
        // Entry 13 follows the device audio state: 0 when silent, 1 otherwise.
        assertEquals(DeviceAudio.isSilent() ? 0 : 1, first[13]);

        player.stop();
        // A fresh Player reads the data the first start saved, so entry 4 drops from 7 to 6.
        player = new Player().waitFor(TitleForm.class);
        assertTrue(player.top() instanceof TitleForm);
        assertEquals(6, GameEngine.getInstance().systemData.values[4]);
    }

    @Test
    public void aShortArchiveClearsTheSaveShowsTheErrorAndExits() throws Exception {
        // The temporary file is built as a zip whose assets/ entries copy src/main/assets, so
        // AssetManager can open it like an app package.
        File apk = File.createTempFile("damaged", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (File f : new File("src/main/assets").listFiles()) {
                byte[] b = Files.readAllBytes(f.toPath());
                zip.putNextEntry(new ZipEntry("assets/" + f.getName()));
                // Only com.dat is cut; a 1000-byte file, for example, keeps its first 500 bytes.
                zip.write(f.getName().equals("com.dat") ? Arrays.copyOf(b, b.length / 2) : b);
                zip.closeEntry();
            }
        }
        DamagedMain.assets = new AssetManager();
        DamagedMain.assets.addAssetPath(apk.getPath());
        player = new Player(DamagedMain.class);

        AlertDialog dialog = player.waitDialog();
        assertEquals("读取失败了。", shadowOf(dialog).getMessage().toString());
        // The first start saved the system data; the failed load cleared it.
        assertFalse(GameEngine.getInstance().loadSystem());
        player.answer(AlertDialog.BUTTON_POSITIVE);
        // The join is limited to 10 seconds, and the isAlive check then shows the thread really
        // ended rather than the wait timing out.
        player.view.gameThread.join(10000);
        assertFalse(player.view.gameThread.isAlive());
        assertTrue(player.main.isFinishing());
    }
}
