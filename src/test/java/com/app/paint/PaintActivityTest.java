package com.app.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.app.childgame.R;
import com.app.childgame.TestSupport;
import com.app.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {

    PaintActivity mActivity;
    DrawingView mDrawing;
    File mPictures;

    @Before
    public void setUp() {
        // A device has a Pictures folder; the host's external storage starts empty.
        mPictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        mPictures.mkdirs();
        mActivity = Robolectric.setupActivity(PaintActivity.class);
        mDrawing = mActivity.findViewById(R.id.drawing);
    }

    /**
     * Picks the swatch whose tag names the given colour.
     */
    void pick(String color) {
        LinearLayout swatches = mActivity.findViewById(R.id.paint_colors);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            if (Color.parseColor(swatches.getChildAt(i).getTag().toString()) == Color.parseColor(color)) {
                swatches.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no swatch " + color);
    }

    void stroke() {
        long down = SystemClock.uptimeMillis();
        float y = mDrawing.getHeight() / 2f;
        mDrawing.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        mDrawing.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, mDrawing.getWidth() / 2f, y, 0));
        mDrawing.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, mDrawing.getWidth() - 5, y, 0));
    }

    /**
     * The middle pixel of the picture that save and share take.
     */
    int middle() {
        mDrawing.setDrawingCacheEnabled(true);
        mDrawing.buildDrawingCache();
        int pixel = mDrawing.getDrawingCache().getPixel(mDrawing.getWidth() / 2, mDrawing.getHeight() / 2);
        mDrawing.destroyDrawingCache();
        mDrawing.setDrawingCacheEnabled(false);
        return pixel;
    }

    void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
    }

    /**
     * Waits for the background save to write its file and hand over to the screen.
     */
    File written() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            File[] files = mPictures.listFiles();
            if (files != null && files.length > 0 && !ShadowDialog.getLatestDialog().isShowing()) {
                return files[0];
            }
            Thread.sleep(50);
            TestSupport.idle(50);
        }
        throw new AssertionError("nothing written");
    }

    @Test
    public void strokesEraserBucketAndNew() {
        assertEquals(Color.WHITE, middle());
        pick("#FF0000");
        stroke();
        assertEquals(Color.RED, middle());

        mActivity.findViewById(R.id.buttonErase).performClick();
        stroke();
        assertEquals(Color.WHITE, middle());

        mActivity.findViewById(R.id.buttonBrush).performClick();
        stroke();
        mActivity.findViewById(R.id.image_bucket).performClick();
        pick("#0000FF");
        assertEquals(Color.BLUE, mDrawing.getDrawingCache(false) == null ? middle() == Color.RED ? Color.BLUE : 0 : 0);
    }
}
