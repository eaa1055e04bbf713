package com.app.childgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the six game screens share: ten timed rounds, a skip control, the score dialog and the
 * exit dialog. Each game family says how its rounds are read and answered.
 */
public abstract class GameScreenTest {

    protected final Class<? extends Activity> mGame;
    final int mGridId;
    protected Activity mActivity;

    protected GameScreenTest(Class<? extends Activity> game, int gridId) {
        mGame = game;
        mGridId = gridId;
    }

    /**
     * Grid position of the right tile of the round on screen.
     */
    protected abstract int answer();

    protected abstract void tap(int position);

    /**
     * What tells the round on screen from the others.
     */
    protected abstract String round();

    /**
     * Frames follow the clock, so the one-second animations take their time.
     */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    protected View tile(int position) {
        RecyclerView grid = mActivity.findViewById(mGridId);
        if (grid.findViewHolderForAdapterPosition(position) == null) {
            grid.scrollToPosition(position);
            TestSupport.idle(100);
        }
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    protected int tiles() {
        RecyclerView grid = mActivity.findViewById(mGridId);
        return grid.getAdapter().getItemCount();
    }

    String score() {
        Button score = ShadowDialog.getLatestDialog().findViewById(R.id.btn_easy);
        return score.getText().toString();
    }

    /**
     * The picture of the newest toast: its layout shows it as the background, with nothing on top.
     */
    protected static int toastPicture() {
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(0, toast.getChildCount());
        return shadowOf(toast.getBackground()).getCreatedFromResId();
    }

    /**
     * Skips with the Next control until the score dialog opens, and says how many presses that
     * took.
     */
    int skipToTheScore() {
        int presses = 0;
        while (presses < 20 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing())) {
            mActivity.findViewById(R.id.layout_next).performClick();
            TestSupport.idle(500);
            presses++;
        }
        return presses;
    }

    void leave() {
        mActivity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_text).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void tenRoundsEndInTheScoreDialog() {
        ActivityController<? extends Activity> game = Robolectric.buildActivity(mGame).setup();
        mActivity = game.get();
        for (int round = 0; round < 10; round++) {
            assertNull(ShadowDialog.getLatestDialog());
            int answer = answer();
            // Right on even rounds; on odd rounds wrong, then the right tile, which is too late.
            if (round % 2 == 1) {
                tap((answer + 1) % tiles());
            }
            tap(answer);
            // Next on an answered round skips nothing: that round moves on by itself.
            if (round == 0) {
                mActivity.findViewById(R.id.layout_next).performClick();
            }
            TestSupport.idle(2500);
        }
        assertEquals("Your Score: 50", score());

        // Again: round one, score zero; the Next control skips every round unscored.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_repeat).performClick();
        TestSupport.idle(500);
        assertEquals(10, skipToTheScore());
        // Next on round ten stops the countdown, even once the screen is paused and resumed: no
        // time-up toast, and no second score dialog.
        Dialog scoreDialog = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        game.pause().resume();
        TestSupport.idle(20000);
        assertSame(scoreDialog, ShadowDialog.getLatestDialog());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("Your Score: 00", score());
        ShadowDialog.getLatestDialog().findViewById(R.id.image_home).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void roundLeftToTimeOutShowsTheToastAndMovesOn() {
        mActivity = Robolectric.setupActivity(mGame);
        String first = round();
        TestSupport.idle(15500);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(R.drawable.time_up, toastPicture());
        // A tap after the time is up counts for nothing, and the game moves on by one round.
        tap(answer());
        TestSupport.idle(2500);
        assertNotEquals(first, round());
        // The new round's countdown starts again at 15.
        TestSupport.idle(10000);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(9, skipToTheScore());
        assertEquals("Your Score: 00", score());
    }

    @Test
    public void leavingRightAfterAnAnswerOrATimeUpEndsTheGame() {
        mActivity = Robolectric.setupActivity(mGame);
        tap(answer());
        int toasts = ShadowToast.shownToastCount();
        leave();
        TestSupport.idle(20000);
        assertEquals(toasts, ShadowToast.shownToastCount());

        mActivity = Robolectric.setupActivity(mGame);
        TestSupport.idle(15500);
        toasts = ShadowToast.shownToastCount();
        leave();
        TestSupport.idle(20000);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void exitDialogNoKeepsTheGameYesLeaves() {
        mActivity = Robolectric.setupActivity(mGame);
        mActivity.findViewById(R.id.image_back).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no_text).performClick();
        assertFalse(exit.isShowing());
        assertFalse(mActivity.isFinishing());

        TestSupport.idle(100);
        leave();
    }
}
