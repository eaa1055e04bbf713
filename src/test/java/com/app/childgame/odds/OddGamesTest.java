/*
 * Runs the shared game-screen checks from GameScreenTest once per Odd One Out level, and adds a
 * test of the marks that taps leave. Each level's answer table is keyed by the drawable resource
 * id on tile 0, which maps to the 0-based tile of the odd one out. answer(), round() and tap()
 * feed the base class; mark() reads the icon shown over a tile.
 */
package com.app.childgame.odds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.app.childgame.GameScreenTest;
import com.app.childgame.R;
import com.app.childgame.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The three Odd One Out levels. A round is known by its first picture; the answers are the ones
 * that each level's rules give.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OddGamesTest extends GameScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> levels() {
        // Each row is a screen class and a flat int array of pairs: a round's first drawable, then
        // its answer's tile position. For example, parrot_1 followed by 1 means tile 1 is the odd
        // one out in that round.
        return Arrays.asList(new Object[][]{
                {OddOutActivity.class, new int[]{R.drawable.parrot_1, 1, R.drawable.banana_2, 3, R.drawable.chair_3, 3,
                        R.drawable.cooler_4, 3, R.drawable.door_5, 2, R.drawable.lily_6, 2, R.drawable.train_7, 3,
                        R.drawable.dear_8, 1, R.drawable.home_9, 3, R.drawable.apple_tree_10, 2}},
                {OddOutMediumActivity.class, new int[]{R.drawable.grapes_1, 2, R.drawable.bike_2, 1, R.drawable.eagle_3, 3,
                        R.drawable.book_4, 0, R.drawable.pizza_5, 2, R.drawable.cooker_6, 3, R.drawable.laptop_7, 2,
                        R.drawable.round_8, 3, R.drawable.t_shirt_9, 1, R.drawable.army_10, 0}},
                {OddHardActivity.class, new int[]{R.drawable.hard_out_1_1, 2, R.drawable.hard_out_2_1, 1,
                        R.drawable.hard_out_3_1, 3, R.drawable.hard_out_4_1, 3, R.drawable.hard_out_5_1, 2,
                        R.drawable.hard_out_6_1, 2, R.drawable.hard_out_7_1, 1, R.drawable.hard_out_8_1, 0,
                        R.drawable.hard_out_9_1, 0, R.drawable.hard_out_10_1, 2}}});
    }

    final Map<Integer, Integer> mAnswers = new HashMap<>();

    public OddGamesTest(Class<? extends Activity> game, int[] answers) {
        // Hands the level's screen class and its tile list id to GameScreenTest.
        super(game, R.id.recycler_odd_images);
        // Steps by two, reading each id and answer pair; an odd-length array would throw at
        // answers[i + 1].
        for (int i = 0; i < answers.length; i += 2) {
            mAnswers.put(answers[i], answers[i + 1]);
        }
    }

    int picture(int position) {
        ImageView image = tile(position).findViewById(R.id.image_quiz_item);
        // Robolectric's shadow records the resource id a drawable was made from, so pictures are
        // compared by id, not by pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Override
    protected int answer() {
        // Unboxing throws NullPointerException when tile 0's picture is not in the table, so an
        // unknown round fails at once.
        return mAnswers.get(picture(0));
    }

    @Override
    protected void tap(int position) {
        tile(position).findViewById(R.id.layout_quiz_image).performClick();
        // Lets 100 ms pass so the tap's mark is shown before it is read.
        TestSupport.idle(100);
    }

    @Override
    protected String round() {
        return String.valueOf(picture(0));
    }

    /**
     * The mark on a tile: a drawable id, or 0 when none shows.
     */
    int mark(int position) {
        ImageView icon = tile(position).findViewById(R.id.image_top_icon);
        // A hidden or gone icon counts as no mark, whatever drawable it still holds.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void tapsMarkTheTilesOncePerRound() {
        // Starts the level's screen fresh; mGame is the class given to the constructor.
        mActivity = Robolectric.setupActivity(mGame);
        int answer = answer();
        tap(answer);
        assertEquals(R.drawable.odd_one_out_click, mark(answer));
        // (answer + 1) % 4 is always another of the four tiles; for example, answer 3 gives 0.
        // After the right answer, this second tap must leave no mark.
        tap((answer + 1) % 4);
        assertEquals(0, mark((answer + 1) % 4));

        // 1.5 s lets the screen move on to the next round, whose answer is read again.
        TestSupport.idle(1500);
        answer = answer();
        // Two positions on is always a wrong tile; for example, answer 1 gives 3. The loop then
        // expects the wrong mark there, the odd-one-out mark on the answer and nothing on the
        // other two tiles.
        int wrong = (answer + 2) % 4;
        tap(wrong);
        for (int position = 0; position < 4; position++) {
            int expected = position == wrong ? R.drawable.wrong : position == answer ? R.drawable.odd_one_out_click : 0;
            assertEquals(expected, mark(position));
        }
    }
}
