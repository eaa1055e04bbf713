/*
 * Drives the paint screen with Robolectric's native graphics, so strokes really render and pixels
 * can be read back from the view and from saved PNGs. setUp points the public Pictures folder into
 * a temporary folder and builds the screen. Helpers pick a swatch by colour, draw a stroke across
 * the vertical middle, read a pixel, confirm the newest alert and poll until background work
 * finishes. The tests cover brush, eraser, bucket and new page; saving after the permission
 * prompt; a save that spans a rotation; and sharing through the file provider.
 */
package com.app.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;

import com.app.childgame.R;
import com.app.childgame.TestSupport;
import com.app.utils.SessionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {

    /**
     * Opaque ARGB values that must equal a swatch tag as parsed by Color.parseColor, or pick()
     * fails.
     */
    static final int RED = 0xFFE53935;
    static final int BLUE = 0xFF1E88E5;

    ActivityController<PaintActivity> mController;
    PaintActivity mActivity;
    DrawingView mDrawing;

    @Rule
    public TemporaryFolder mStorage = new TemporaryFolder();

    @Before
    public void setUp() {
        // As on a device, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(mStorage.getRoot().toPath());
        // Both storage roots point at the JUnit temporary folder, which is deleted after each
        // test, so saved files never carry over between tests.
        ShadowEnvironment.setExternalStoragePublicDirectory(mStorage.getRoot().toPath());
        // The Pictures folder must exist before the screen saves into it and before
        // picture("").list() reads it; list() gives null for a missing folder.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // setup() takes the screen through create, start and resume. The controller is kept so a
        // test can recreate the screen.
        mController = Robolectric.buildActivity(PaintActivity.class).setup();
        mActivity = mController.get();
        mDrawing = mActivity.findViewById(R.id.drawing);
    }

    void pick(int color) {
        LinearLayout swatches = mActivity.findViewById(R.id.paint_colors);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            // Each swatch's tag holds its colour as a string; the first swatch whose parsed value
            // matches is clicked.
            if (Color.parseColor(swatches.getChildAt(i).getTag().toString()) == color) {
                swatches.getChildAt(i).performClick();
                return;
            }
        }
        // A colour with no swatch fails the test at once, rather than letting it draw in the wrong
        // colour.
        throw new AssertionError("no swatch " + Integer.toHexString(color));
    }

    void stroke() {
        long down = SystemClock.uptimeMillis();
        float y = mDrawing.getHeight() / 2f;
        // Goes down 5 px from the left edge, moves to the centre and lifts 5 px from the right
        // edge, all on the vertical middle. The stroke therefore crosses the point that middle()
        // reads.
        mDrawing.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
        mDrawing.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, mDrawing.getWidth() / 2f, y, 0));
        mDrawing.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, mDrawing.getWidth() - 5, y, 0));
    }

    /**
     * A pixel of the picture that save and share take.
     */
    int pixel(int x, int y) {
        // Renders the view into its drawing cache. The cache is destroyed after each read, so the
        // next read sees later strokes.
        mDrawing.setDrawingCacheEnabled(true);
        mDrawing.buildDrawingCache();
        int pixel = mDrawing.getDrawingCache().getPixel(x, y);
        mDrawing.destroyDrawingCache();
        mDrawing.setDrawingCacheEnabled(false);
        return pixel;
    }

    int middle() {
        return pixel(mDrawing.getWidth() / 2, mDrawing.getHeight() / 2);
    }

    void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Presses the positive button of the newest alert, such as the save or new page question,
        // then lets 100 ms of the resulting work run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
    }

    /**
     * Lets the background task write its picture and hand back to the screen.
     */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times. Each pass sleeps 50 ms of real time for the background thread
        // and runs 50 ms of the main looper for its result, about 5 s in all. It returns without
        // failing, so the caller's asserts report a timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestSupport.idle(50);
        }
    }

    File picture(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }

    int middleOf(File png) throws IOException {
        try (InputStream in = new FileInputStream(png)) {
            // Reads the saved file at the same middle point that middle() uses, so saved and
            // on-screen pixels compare directly at equal sizes.
            return BitmapFactory.decodeStream(in).getPixel(mDrawing.getWidth() / 2, mDrawing.getHeight() / 2);
        }
    }

    @Test
    public void strokesEraserBucketAndNew() {
        // A fresh page is white where the stroke will cross.
        assertEquals(Color.WHITE, middle());
        pick(RED);
        stroke();
        assertEquals(RED, middle());

        // With the eraser, the same stroke paints the middle back to white.
        mActivity.findViewById(R.id.buttonErase).performClick();
        stroke();
        assertEquals(Color.WHITE, middle());

        mActivity.findViewById(R.id.buttonBrush).performClick();
        stroke();
        // The bucket followed by the blue swatch fills the background: the red stroke stays, and a
        // corner pixel turns blue.
        mActivity.findViewById(R.id.image_bucket).performClick();
        pick(BLUE);
        assertEquals(RED, middle());
        assertEquals(BLUE, pixel(2, 2));

        // After confirming a new page, the middle is blue, not white, so the new page keeps the
        // bucket's background colour.
        mActivity.findViewById(R.id.buttonNew).performClick();
        confirm();
        assertEquals(BLUE, middle());
    }

    @Test
    public void saveAsksForThePermissionUntilGrantedThenWritesAPng() throws Exception {
        SessionManager session = new SessionManager(mActivity);
        // The permission prompt is already showing after setUp. Pressing done without the grant
        // leaves the stored permission value empty.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.done_permission).performClick();
        assertEquals("", session.getValue("permission", ""));

        // Save opens a new prompt. Once the grant exists, pressing done stores "yes" under the
        // permission key.
        mActivity.findViewById(R.id.buttonSave).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(ask, again);
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        again.findViewById(R.id.done_permission).performClick();
        assertEquals("yes", session.getValue("permission", ""));

        pick(RED);
        stroke();
        mActivity.findViewById(R.id.buttonSave).performClick();
        confirm();
        // Saving runs in the background and ends with this toast; exactly one file in Pictures
        // must then hold the red stroke.
        waitFor(() -> "Save Successfully".equals(ShadowToast.getTextOfLatestToast()));
        String[] saved = picture("").list();
        assertEquals(1, saved.length);
        assertEquals(RED, middleOf(picture(saved[0])));
    }

    @Test
    public void saveOutlivesARotation() throws Exception {
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.done_permission).performClick();
        mActivity.findViewById(R.id.buttonSave).performClick();
        confirm();
        PaintActivity old = mActivity;
        // recreate() destroys the screen while the save runs and builds a new one. The test passes
        // only if the save still ends with its toast and writes one file.
        mController.recreate();
        // As on a device, the windows of the destroyed screen go with it.
        WindowManagerGlobal.getInstance().closeAll(old.getActivityToken(), null, null);
        waitFor(() -> "Save Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, picture("").list().length);
    }

    @Test
    public void shareAsksForThePermissionFirstThenOffersThePngThroughTheFileProvider() throws Exception {
        // The prompt shown at start-up; sharing without the grant must open a newer prompt, not
        // reuse this one.
        Dialog ask = ShadowDialog.getLatestDialog();
        pick(RED);
        stroke();
        mActivity.findViewById(R.id.buttonShare).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(ask, again);
        assertNotNull(again.findViewById(R.id.done_permission));
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        again.findViewById(R.id.done_permission).performClick();

        // With the grant, share writes the PNG in the background, then starts a chooser that wraps
        // an ACTION_SEND intent.
        mActivity.findViewById(R.id.buttonShare).performClick();
        waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/png", send.getType());
        // The uri's authority and first path segment name the file provider and its pictures path.
        // The last segment is the file name in Pictures, which is reread to check the stroke.
        assertEquals("com.app.childgame.my.package.name.provider", shared.getAuthority());
        assertEquals("pictures", shared.getPathSegments().get(0));
        assertEquals(RED, middleOf(picture(shared.getLastPathSegment())));
    }
}
