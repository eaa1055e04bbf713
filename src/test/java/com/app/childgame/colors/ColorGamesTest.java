/*
 * Runs the shared game-screen tests on each of three colour-game activities and adds one check of
 * how picks are marked. The parameter list supplies the activity class, and the grid id is the
 * same for all three. answer finds the tile whose text colour equals the value COLORS maps its
 * word to. round joins every tile's word and colour into one string so that two rounds can be told
 * apart, and tap clicks a word and idles briefly.
 */
package com.app.childgame.colors;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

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
 * The three Choose Color levels. The right tile is the one word drawn in the colour it names.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ColorGamesTest extends GameScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> levels() {
        return Arrays.asList(new Object[][]{{ColorFirstActivity.class}, {ColorsMediumActivity.class},
                {ColorEasyActivity.class}});
    }

    /**
     * The exact ARGB values each name is expected to be drawn in; a text colour that differs in
     * any bit does not match.
     */
    static final Map<String, Integer> COLORS = new HashMap<>();

    static {
        COLORS.put("BLACK", 0xFF000000);
        COLORS.put("BLUE", 0xFF1E5FD6);
        COLORS.put("GREEN", 0xFF2E9E3A);
        COLORS.put("BROWN", 0xFF795548);
        COLORS.put("GRAY", 0xFF8A8A8A);
        COLORS.put("PURPLE", 0xFF8E24AA);
        COLORS.put("RED", 0xFFE53935);
        COLORS.put("YELLOW", 0xFFE6B000);
        COLORS.put("PINK", 0xFFF0509A);
        COLORS.put("ORANGE", 0xFFF57C00);
    }

    public ColorGamesTest(Class<? extends Activity> game) {
        super(game, R.id.recycler_color_images);
    }

    TextView word(int position) {
        return tile(position).findViewById(R.id.text_color);
    }

    @Override
    protected int answer() {
        for (int position = 0; position < tiles(); position++) {
            TextView word = word(position);
            // Auto-unboxing: a word missing from COLORS gives null here and throws
            // NullPointerException instead of being skipped.
            if (COLORS.get(word.getText().toString()) == word.getCurrentTextColor()) {
                return position;
            }
        }
        throw new AssertionError("no word is drawn in its own colour");
    }

    @Override
    protected void tap(int position) {
        word(position).performClick();
        TestSupport.idle(100);
    }

    @Override
    protected String round() {
        StringBuilder round = new StringBuilder();
        for (int position = 0; position < tiles(); position++) {
            // Both the text and the colour go into the key, so two rounds with the same words in
            // different colours still differ.
            round.append(word(position).getText()).append(word(position).getCurrentTextColor());
        }
        return round.toString();
    }

    int background(int position) {
        return ((ColorDrawable) word(position).getBackground()).getColor();
    }

    @Test
    public void rightPickTurnsGreenWrongPickRedWithTheAnswerGreen() {
        mActivity = Robolectric.setupActivity(mGame);
        // The highlight colours are read from the app's resources, so a change there does not
        // break the test.
        int green = mActivity.getResources().getColor(R.color.light_green);
        int red = mActivity.getResources().getColor(R.color.light_red);
        int answer = answer();
        int other = (answer + 1) % tiles();
        tap(answer);
        // A right pick shows the odd_one_out_click picture; the tap that follows on another tile
        // comes after the round has been answered.
        assertEquals(R.drawable.odd_one_out_click, toastPicture());
        tap(other);
        assertEquals(green, background(answer));
        // After a right pick, tapping another tile leaves it unmarked, which reads as background
        // colour 0.
        assertEquals(0, background(other));

        // 2.5 seconds lets the answered round move on by itself.
        TestSupport.idle(2500);
        answer = answer();
        other = (answer + 1) % tiles();
        tap(other);
        assertEquals(R.drawable.wrong, toastPicture());
        assertEquals(red, background(other));
        assertEquals(green, background(answer));
        // A wrong pick marks the picked tile red and the answer green, while a third tile stays
        // unmarked.
        assertEquals(0, background((answer + 2) % tiles()));
    }
}
