package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import android.media.SoundPool;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import app.studio.BaseScreen;
import app.studio.TitleForm;
import game.GameEngine;
import ralrarex.android.ui.Sound;
import ralrarex.android.ui.SoundPlayer;

/**
 * Sound: the title's music and an effect (the debug menu's effect row) reach Android's SoundPool
 * from the sound bank, each on its channel at the volume kept in the system data (placeholder
 * sounds: what is asked of SoundPool is checked, nothing is heard).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static ShadowSoundPool pool() throws Exception {
        return shadowOf((SoundPool) field(SoundPlayer.getInstance(), "pool"));
    }

    private static String path(Sound s) throws Exception {
        return ((File) field(s, "file")).getPath();
    }

    /** SoundPool has loaded the sound (under Robolectric it never says so by itself). */
    private static void loaded(Sound s) throws Exception {
        pool().notifyPathLoaded(path(s), true);
    }

    private static List<ShadowSoundPool.Playback> played(Sound s) throws Exception {
        return pool().getPathPlaybacks(path(s));
    }

    @Test
    public void musicAndEffectsPlayAtTheSavedVolumes() throws Exception {
        // Saved settings: music at level 5 of 5, effects at 0 (off).
        player = new Player().waitFor(TitleForm.class);
        GameEngine.getInstance().systemData.values[2] = 5;
        GameEngine.getInstance().systemData.values[3] = 0;
        GameEngine.getInstance().saveSystem();
        player.stop();
        player = new Player().waitFor(TitleForm.class).waitFrames(2);
        Sound[] bank = GameEngine.getInstance().soundBank.sounds;

        // The title's music, track 0: looped, full volume.
        Sound music = bank[GameEngine.musicChannelIds[0]];
        loaded(music);
        List<ShadowSoundPool.Playback> played = played(music);
        assertEquals(1, played.size());
        assertEquals(-1, played.get(0).loop);
        assertEquals(1f, played.get(0).leftVolume, 0.01f);

        // Effect 0 from the debug menu's effect row: once, silent since effects are off.
        Sound effect = bank[GameEngine.seChannelIds[0]];
        loaded(effect);
        player.newGameMap().key(KeyEvent.KEYCODE_0);
        DebugMenuTest.toRow(player, 4);
        for (int i = 0; i < 12 && BaseScreen.debugFlags[4] != 1; i++) {
            player.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(0, played(effect).size());
        player.key(KeyEvent.KEYCODE_DPAD_CENTER);
        played = played(effect);
        assertEquals(1, played.size());
        assertEquals(0, played.get(0).loop);
        assertEquals(0f, played.get(0).leftVolume, 0.01f);
    }
}
