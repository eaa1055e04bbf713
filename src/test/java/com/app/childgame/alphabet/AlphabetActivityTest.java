/*
 * Drives the alphabet screen's letter carousel and word card on the host. It checks that the first
 * letter shows its first word and plays its sound, and that tapping the picture card toggles
 * between the letter's two words. It also checks that tapping the centred letter plays it again
 * through a new player, and that swiping to the next letter shows and plays that letter's word.
 * assertShows requires the word to be laid out as well as set.
 */
package com.app.childgame.alphabet;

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
public class AlphabetActivityTest {

    @Before
    public void setUp() {
        TestSupport.fakeMedia();
    }

    /**
     * The word reads as expected and is laid out, so that it is seen.
     */
    static void assertShows(String expected, TextView word) {
        assertEquals(expected, word.getText().toString());
        // A positive width and a non-null Layout mean the TextView has been measured and laid out,
        // not only given its text.
        assertTrue(word.getWidth() > 0 && word.getLayout() != null);
    }

    @Test
    public void centredLetterShowsItsWordsAndPlaysThem() {
        AlphabetActivity activity = Robolectric.setupActivity(AlphabetActivity.class);
        TextView word = activity.findViewById(R.id.text_bottom_alphabet);
        DiscreteScrollView picker = activity.findViewById(R.id.item_picker);
        assertShows("APPLE", word);
        assertTrue(TestSupport.isPlaying(R.raw.a_apple));

        // The bottom card swaps to the second word, and back to the first.
        activity.findViewById(R.id.image_bottom_alphabet).performClick();
        // Idling for 1.5 seconds lets the card's swap finish before the new word is read.
        TestSupport.idle(1500);
        assertShows("AIRPLANE", word);
        assertTrue(TestSupport.isPlaying(R.raw.a_aroplane));
        activity.findViewById(R.id.image_bottom_alphabet).performClick();
        TestSupport.idle(1500);
        assertShows("APPLE", word);

        // A tap on the centred letter plays it again.
        int players = TestSupport.playerCount();
        picker.findViewHolderForAdapterPosition(picker.getCurrentItem()).itemView.performClick();
        // Replaying creates one more player instead of restarting the old one, so the player count
        // is how the test sees the replay.
        assertEquals(players + 1, TestSupport.playerCount());
        assertTrue(TestSupport.isPlaying(R.raw.a_apple));

        // A leftward drag of seven tenths of a card width is enough for the picker to settle on
        // the next letter.
        TestSupport.swipe(picker, -0.7f * picker.getChildAt(0).getWidth());
        assertShows("BALL", word);
        assertTrue(TestSupport.isPlaying(R.raw.b_ball));
    }
}
