/*
 * Checks that the animal carousel plays the sound of the centred animal, both at start and after a
 * swipe. It also checks that only a tap on the centred card plays that sound again. The player
 * count before and after each tap tells whether the tap created a new player.
 */
package com.app.childgame.animals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.app.childgame.R;
import com.app.childgame.TestSupport;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimalActivityTest {

    @Before
    public void setUp() {
        TestSupport.fakeMedia();
    }

    @Test
    public void centredAnimalPlaysAndOnlyItsCardReplays() {
        AnimalActivity activity = Robolectric.setupActivity(AnimalActivity.class);
        DiscreteScrollView picker = activity.findViewById(R.id.item_picker);
        assertTrue(TestSupport.isPlaying(R.raw.panda_animal));

        // A negative dx drags left, which brings the next animal to the centre.
        TestSupport.swipe(picker, -0.7f * picker.getChildAt(0).getWidth());
        assertTrue(TestSupport.isPlaying(R.raw.elephant_animal));

        int centre = picker.getCurrentItem();
        int players = TestSupport.playerCount();
        // The card to the right of the centred one; a tap on it must not create a player.
        RecyclerView.ViewHolder side = picker.findViewHolderForAdapterPosition(centre + 1);
        side.itemView.performClick();
        assertEquals(players, TestSupport.playerCount());
        picker.findViewHolderForAdapterPosition(centre).itemView.performClick();
        assertEquals(players + 1, TestSupport.playerCount());
        assertTrue(TestSupport.isPlaying(R.raw.elephant_animal));
    }
}
