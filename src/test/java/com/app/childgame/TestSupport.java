package com.app.childgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the tests: media that plays, the main looper's clock, and finger swipes.
 */
public final class TestSupport {

    static final List<ShadowMediaPlayer> sPlayers = new ArrayList<>();

    private TestSupport() {
    }

    /**
     * Tells the host's media player that every sound lasts a minute, and records each player
     * that the app creates.
     */
    public static void fakeMedia() {
        sPlayers.clear();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sPlayers.add(shadow));
    }

    public static int playerCount() {
        return sPlayers.size();
    }

    public static boolean isStarted() {
        return sPlayers.get(sPlayers.size() - 1).getState() == ShadowMediaPlayer.State.STARTED;
    }

    /**
     * True when the newest player plays the given raw sound.
     */
    public static boolean isPlaying(int rawId) {
        return isStarted() && sPlayers.get(sPlayers.size() - 1).getDataSource()
                .equals(DataSource.toDataSource("android.resource://com.app.childgame/" + rawId));
    }

    /**
     * Lets the main looper's clock run on in steps, so that tasks posted while it runs, such as
     * the next tick of a timer, come in their turn.
     */
    public static void idle(long millis) {
        for (long step = 0; step < millis; step += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, millis - step)));
        }
    }

    /**
     * Drags a finger across the middle of the view by dx pixels, rests, lifts it, and lets the
     * view settle.
     */
    public static void swipe(View view, float dx) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 620, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle(2000);
    }
}
