/*
 * Checks that the centred fruit is both named and heard. The first fruit's sound plays on opening.
 * After a swipe to the left, the next fruit's name from the fruits array shows and its sound
 * plays.
 */
package com.app.childgame.fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.childgame.R;
import com.app.childgame.TestSupport;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FruitsActivityTest {

    @Before
    public void setUp() {
        // Done before the activity is created, since the first fruit's sound is checked straight
        // after creation.
        TestSupport.fakeMedia();
    }

    @Test
    public void centredFruitIsNamedAndPlays() {
        FruitsActivity activity = Robolectric.setupActivity(FruitsActivity.class);
        DiscreteScrollView picker = activity.findViewById(R.id.item_picker);
        assertTrue(TestSupport.isPlaying(R.raw.apple_fruit));

        // A drag of 0.7 item widths to the left (negative dx) goes past halfway, so the picker
        // settles on the next item, index 1 of the fruits array.
        TestSupport.swipe(picker, -0.7f * picker.getChildAt(0).getWidth());
        TextView name = picker.findViewHolderForAdapterPosition(picker.getCurrentItem()).itemView.findViewById(R.id.text_fruit);
        assertEquals(activity.getResources().getStringArray(R.array.fruits)[1], name.getText().toString());
        assertTrue(TestSupport.isPlaying(R.raw.bananas_fruit));
    }
}
