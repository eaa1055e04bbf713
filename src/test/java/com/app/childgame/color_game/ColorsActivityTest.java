/*
 * Steps through the colours screen with its previous, next and play buttons. After each step it
 * checks the activity's position field and the sound the newest player plays. Each step idles two
 * seconds so the move and its sound are finished before they are read.
 */
package com.app.childgame.color_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.childgame.R;
import com.app.childgame.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorsActivityTest {

    @Before
    public void setUp() {
        TestSupport.fakeMedia();
    }

    @Test
    public void previousAndNextMoveByOneAndPlayReplays() {
        ColorsActivity activity = Robolectric.setupActivity(ColorsActivity.class);
        assertTrue(TestSupport.isPlaying(R.raw.red));

        activity.findViewById(R.id.next_colors).performClick();
        TestSupport.idle(2000);
        assertEquals(1, activity.position);
        assertTrue(TestSupport.isPlaying(R.raw.black));

        activity.findViewById(R.id.previous_colors).performClick();
        TestSupport.idle(2000);
        activity.findViewById(R.id.previous_colors).performClick();
        TestSupport.idle(2000);
        // From position 1, two presses of previous go 1 to 0 to 9, so previous on the first colour
        // wraps round to index 9.
        assertEquals(9, activity.position);
        assertTrue(TestSupport.isPlaying(R.raw.yellow));

        int players = TestSupport.playerCount();
        activity.findViewById(R.id.play_colors).performClick();
        // Play makes a new player for the current colour rather than reusing the last one.
        assertEquals(players + 1, TestSupport.playerCount());
        assertTrue(TestSupport.isPlaying(R.raw.yellow));
    }
}
