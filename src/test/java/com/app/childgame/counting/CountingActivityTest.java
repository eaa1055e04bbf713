/*
 * Checks that the counting screen starts on one, showing the one-hand picture and playing its
 * sound. It then checks that the carousel changes the hand picture and the sound along with the
 * centred number. The hand's picture is identified by the drawable resource it was created from.
 */
package com.app.childgame.counting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.app.childgame.R;
import com.app.childgame.TestSupport;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountingActivityTest {

    @Before
    public void setUp() {
        TestSupport.fakeMedia();
    }

    @Test
    public void centredNumberSwapsTheHandAndPlays() {
        CountingActivity activity = Robolectric.setupActivity(CountingActivity.class);
        ImageView hand = activity.findViewById(R.id.image_hand_count);
        DiscreteScrollView picker = activity.findViewById(R.id.item_picker);
        assertEquals(R.drawable.counting_hand_1l, shadowOf(hand.getDrawable()).getCreatedFromResId());
        assertTrue(TestSupport.isPlaying(R.raw.one_count));

        // Dragging right from one is expected to land on ten, so the carousel goes round from the
        // first number to the last.
        TestSupport.swipe(picker, 0.7f * picker.getChildAt(0).getWidth());
        assertEquals(R.drawable.counting_hand_10, shadowOf(hand.getDrawable()).getCreatedFromResId());
        assertTrue(TestSupport.isPlaying(R.raw.ten_count));
    }
}
