/*
 * Checks that tapping the title screen's bottom-left label starts an ACTION_VIEW intent whose data
 * is Urls.menuLink. The tap goes through the touch areas the title registers while drawing, and
 * Robolectric records the started intent.
 */
package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.TitleForm;
import ralrarex.common.data.Urls;

/** Links: the web link opens through an ACTION_VIEW intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinksTest {

    private Player player;

    @After
    public void stop() throws Exception {
        player.stop();
    }

    @Test
    public void titleMenuLabelOpensTheWebLink() {
        // Two frames are waited so the title has drawn and registered its touch areas, since a tap
        // is tested against the areas of the last frame drawn.
        player = new Player().waitFor(TitleForm.class).waitFrames(2);
        // The left soft-key label "菜单" in the bottom left corner.
        player.tap(14, 786);
        // Robolectric does not launch the intent; it records it, and getNextStartedActivity
        // returns it.
        Intent intent = shadowOf(player.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Urls.menuLink, intent.getDataString());
    }
}
