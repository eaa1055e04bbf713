/*
 * Launches MainActivity with the package's launch intent, then presses each of the seven buttons
 * in turn. Two parallel arrays pair each button id with the activity class it must start. For each
 * pair the test reads the started intent and checks its target class. It then builds and sets up
 * that activity from the same intent and checks that it opens without finishing.
 */
package com.app.childgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.childgame.alphabet.AlphabetActivity;
import com.app.childgame.animals.AnimalActivity;
import com.app.childgame.color_game.ColorsActivity;
import com.app.childgame.counting.CountingActivity;
import com.app.childgame.fruits.FruitsActivity;
import com.app.childgame.home.HomeScreenActivity;
import com.app.paint.PaintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does and opens every screen from its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyButtonOpensItsScreen() {
        // The screens opened below create media players, and fakeMedia gives the host's players a
        // length for every sound before any screen is built.
        TestSupport.fakeMedia();
        // The launcher is built with the intent the package manager returns for starting the app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.childgame");
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.button_alphabet, R.id.button_animals, R.id.button_colors, R.id.button_counting,
                R.id.button_fruits, R.id.button_paint, R.id.button_games};
        Class<?>[] screens = {AlphabetActivity.class, AnimalActivity.class, ColorsActivity.class,
                CountingActivity.class, FruitsActivity.class, PaintActivity.class, HomeScreenActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass reads
            // the intent of its own click.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The cast is unchecked because screens holds plain Class<?> values, which is why the
            // method suppresses the warning.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], next).setup().get();
            assertFalse(screen.isFinishing());
        }
    }
}
