/*
 * Checks, for each of the five learning screens, that its speaker control stores the sound setting
 * and that the next screen follows it. SCREENS and SWITCHES run in parallel, pairing each activity
 * with the id of its speaker view; open builds a screen and face reads which drawable its speaker
 * shows. The first test mutes one screen, then opens the next one, wrapping from the last screen
 * to the first. It expects that screen muted with its player not started, then unmutes it. The
 * second test checks that the back control finishes every screen.
 */
package com.app.childgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.app.childgame.alphabet.AlphabetActivity;
import com.app.childgame.animals.AnimalActivity;
import com.app.childgame.color_game.ColorsActivity;
import com.app.childgame.counting.CountingActivity;
import com.app.childgame.fruits.FruitsActivity;
import com.app.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The speaker switch of every learning screen: the choice is stored and read again by the next
 * screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundSwitchTest {

    static final Class<?>[] SCREENS = {AlphabetActivity.class, AnimalActivity.class, ColorsActivity.class,
            CountingActivity.class, FruitsActivity.class};
    /**
     * The speaker view's id differs between screens, so the entry at the same index as in SCREENS
     * must be used.
     */
    static final int[] SWITCHES = {R.id.imageView2, R.id.imageView2, R.id.image_sound, R.id.imageView2, R.id.image_sound};

    @Before
    public void setUp() {
        TestSupport.fakeMedia();
    }

    @SuppressWarnings("unchecked")
    Activity open(int screen) {
        return Robolectric.setupActivity((Class<? extends Activity>) SCREENS[screen]);
    }

    /**
     * Gives the drawable resource the speaker ImageView was created from, which is how the muted
     * face and the playing face are told apart.
     */
    int face(Activity activity, int screen) {
        ImageView speaker = activity.findViewById(SWITCHES[screen]);
        return shadowOf(speaker.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchIsStoredAndReadByEveryScreen() {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            Activity activity = open(screen);
            activity.findViewById(SWITCHES[screen]).performClick();
            // A tap on a playing screen stores "2" under "music" in the preferences that every
            // screen reads.
            assertEquals("2", new SessionManager(activity).getValue("music", ""));
            assertEquals(R.drawable.cross_volume, face(activity, screen));

            // The next screen opens muted: it creates its player but does not start it, and
            // unmuting starts it.
            int next = (screen + 1) % SCREENS.length;
            // Preferences persist between activities within one test, so this screen starts with
            // the stored "2"; for the fifth screen, next wraps to 0 and opens the first.
            Activity nextActivity = open(next);
            assertEquals(R.drawable.cross_volume, face(nextActivity, next));
            assertFalse(TestSupport.isStarted());
            // A device's player fails on a call made in the wrong state; the host's is told to.
            TestSupport.sPlayers.get(TestSupport.playerCount() - 1)
                    .setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            // Unmuting must write "1" and start the player that was created when this screen
            // opened.
            nextActivity.findViewById(SWITCHES[next]).performClick();
            // The value is read through the earlier activity's context, which shows that it is
            // shared rather than kept per screen.
            assertEquals("1", new SessionManager(activity).getValue("music", ""));
            assertEquals(R.drawable.sound, face(nextActivity, next));
            assertTrue(TestSupport.isStarted());
        }
    }

    @Test
    public void backFinishesEveryScreen() {
        for (int screen = 0; screen < SCREENS.length; screen++) {
            // The back control has the id image_back on all five screens, unlike the speaker ids.
            Activity activity = open(screen);
            activity.findViewById(R.id.image_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
