package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import data.GameData;

/**
 * Characters: the gallery (48) from the new-work menu, a new character (55, a designer from 10,
 * 62) with a typed name, the character sheet (46) and retiring (155).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharacterTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    private Player key(int code) {
        return player.key(code);
    }

    /** New work, character gallery, past its first hint. */
    private void gallery() {
        player = new Player().newGameMap();
        player.menu(0, 1).closeMessages();
        assertEquals(48, GameData.mode);
    }

    @Test
    public void newCharacterIsRegisteredWithTheTypedName() {
        gallery();
        int slot = GameData.characterCount;
        assertEquals(-1, GameData.characterBodies[slot]);
        // The right arrow steps the cursor, by the key one step a press, then by taps: eight steps
        // are the third page, where the first empty slot (21) is the sixth; a tap on it makes a
        // new character.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, GameData.cursorX);
        for (int i = 1; i < 8; i++) {
            player.tap(335, 341);
        }
        player.tap(214, 454).tap(214, 454);
        player.closeMessages();
        assertEquals(55, GameData.mode);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, GameData.cursorY);
        player.tap(279, 437).type("Momo").answer(AlertDialog.BUTTON_POSITIVE);
        // Start: the designers (character design), the first one makes it.
        player.tap(240, 493);
        player.closeMessages();
        assertEquals(10, GameData.mode);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(62, GameData.mode);
        player.waitFrames(120);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("Momo", GameData.characterNames[slot]);
        assertTrue(GameData.characterBodies[slot] >= 0);
        assertEquals(slot + 1, GameData.characterCount);
        assertEquals(2000, GameData.money);
    }

    @Test
    public void retiringEmptiesTheSlotForHalfItsValue() {
        gallery();
        // The first slot, twice: its sheet; the menu key retires it, after a yes.
        player.tap(164, 400).tap(164, 400);
        assertEquals(46, GameData.mode);
        // Its market value: ten per point of its stats.
        int value = 0;
        for (int stat : GameData.characterStats[0]) {
            value += stat * 10;
        }
        key(KeyEvent.KEYCODE_MENU);
        assertEquals(15, GameData.mode);
        key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(-1, GameData.characterBodies[0]);
        player.closeMessages();
        assertEquals(48, GameData.mode);
        assertEquals(3000 + value / 2, GameData.money);
    }
}
