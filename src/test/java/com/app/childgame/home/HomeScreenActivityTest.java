/*
 * Drives the home screen's list. Tapping either of the first two rows opens a level dialog, and
 * its easy, medium and hard buttons must start the matching game screen. Tapping rows 2 and 3 only
 * shows a toast. Each row and level pair gets a fresh activity, so every started intent checked is
 * the one that pair produced.
 */
package com.app.childgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.app.childgame.R;
import com.app.childgame.TestSupport;
import com.app.childgame.colors.ColorEasyActivity;
import com.app.childgame.colors.ColorFirstActivity;
import com.app.childgame.colors.ColorsMediumActivity;
import com.app.childgame.odds.OddHardActivity;
import com.app.childgame.odds.OddOutActivity;
import com.app.childgame.odds.OddOutMediumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    /**
     * Button ids in the order of GAMES' columns: index 0 easy, 1 medium, 2 hard.
     */
    static final int[] LEVELS = {R.id.btn_easy, R.id.btn_medium, R.id.btn_hard};
    /**
     * Row i of the home list maps to GAMES[i], and column j is the screen that the button
     * LEVELS[j] must start.
     */
    static final Class<?>[][] GAMES = {
            {OddOutActivity.class, OddOutMediumActivity.class, OddHardActivity.class},
            {ColorFirstActivity.class, ColorsMediumActivity.class, ColorEasyActivity.class}};

    void tapRow(HomeScreenActivity activity, int row) {
        RecyclerView rows = activity.findViewById(R.id.home_recycler);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_home_item).performClick();
        // Lets 200 ms pass so the row's click can show its dialog or toast before the caller
        // checks.
        TestSupport.idle(200);
    }

    @Test
    public void levelDialogStartsEachGameAtEachLevel() {
        for (int row = 0; row < GAMES.length; row++) {
            for (int level = 0; level < LEVELS.length; level++) {
                // A new activity per pair, so getNextStartedActivity sees only this pair's start;
                // for example, row 1 with level 2 expects ColorEasyActivity.
                HomeScreenActivity activity = Robolectric.setupActivity(HomeScreenActivity.class);
                tapRow(activity, row);
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                dialog.findViewById(LEVELS[level]).performClick();
                TestSupport.idle(1000);
                assertEquals(GAMES[row][level].getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void otherRowsShowComingSoon() {
        HomeScreenActivity activity = Robolectric.setupActivity(HomeScreenActivity.class);
        tapRow(activity, 2);
        tapRow(activity, 3);
        // One toast per tap, and neither tap may open a dialog or start a screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
