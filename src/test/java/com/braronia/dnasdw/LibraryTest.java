/*
 * Unit checks of two library helpers, with no running game. TsvRecord splits one tab-separated
 * line into id, level, score, name and note. PowerTable.powerOfTwo returns 2 to the n, or 1 when n
 * is zero or below.
 */
package com.braronia.dnasdw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.studio.TsvRecord;
import ralrarex.android.math.PowerTable;

/** The library classes in the build: TsvRecord's parsing and PowerTable.powerOfTwo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    @Test
    public void tsvRecordFillsMissingTextAndReplacesPid() {
        // The note field has every <pid> replaced, not only the first, so "see <pid>/<pid>"
        // becomes "see 73/73".
        TsvRecord full = new TsvRecord("7\t2\t450\tBlue Sky\tsee <pid>/<pid>");
        assertEquals(7, full.id);
        assertEquals(2, full.level);
        assertEquals(450, full.score);
        assertEquals("Blue Sky", full.name);
        assertEquals("see 73/73", full.note);
        // With only three fields, name and note default to empty strings, and a negative score
        // parses as is.
        TsvRecord bare = new TsvRecord("1\t0\t-5");
        assertEquals(-5, bare.score);
        assertEquals("", bare.name);
        assertEquals("", bare.note);
    }

    @Test
    public void powerOfTwoIsOneUpToZero() {
        // Inputs at or below zero give 1; positive n gives 2 to the n, so 10 gives 1024.
        assertEquals(1, PowerTable.powerOfTwo(-3));
        assertEquals(1, PowerTable.powerOfTwo(0));
        assertEquals(2, PowerTable.powerOfTwo(1));
        assertEquals(1024, PowerTable.powerOfTwo(10));
    }
}
