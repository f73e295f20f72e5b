/*
 * Drives the game through Player from the title to the new-game form (mode 24), then checks what
 * the form's text dialogs do with a name: a confirmed name reaches GameData and the start button
 * opens the studio map with 3000 money, while a cancelled one changes nothing. Each test builds
 * its own Player in openForm and the @After method stops it.
 */
package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;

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

/** New game: title, an empty save row, the new-game form with its text dialogs, the studio map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    /** Start on the title, then the empty save row of slot 1: the new-game form (screen 24). */
    private void openForm() {
        player = new Player().waitFor(TitleForm.class);
        // The same taps as Player.newGameMap, which later tests reuse for their map.
        player.tap(314, 741).tap(314, 741).tap(245, 431).waitFor(GameScreen.class);
        assertEquals(24, GameData.mode);
    }

    @Test
    public void typedNamesStartTheStudio() {
        openForm();
        // The tap opens the name dialog; type fills its text field, and answer presses the button.
        player.tap(278, 440).type("Blue Sky").answer(AlertDialog.BUTTON_POSITIVE);
        player.tap(278, 458).type("Moon Tale").answer(AlertDialog.BUTTON_POSITIVE);
        player.tap(240, 481).waitFor(Session.class);
        assertSame(GameEngine.getInstance().mapScreen, player.top());
        assertEquals("Blue Sky", GameData.studioName);
        assertEquals("Moon Tale", GameData.favoriteName);
        assertEquals(3000, GameData.money);
        // The studio map keeps drawing.
        player.waitFrames(200);
        // Two hundred frames on, no other scene has replaced the map.
        assertSame(GameEngine.getInstance().mapScreen, player.top());
    }

    @Test
    public void cancelKeepsTheStudioName() {
        openForm();
        // The negative button drops the typed text, leaving the name as before and the form open.
        player.tap(278, 440).type("Blue Sky").answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("\u6668\u661f\u5de5\u4f5c\u5ba4", GameData.studioName);
        assertEquals(24, GameData.mode);
    }
}
