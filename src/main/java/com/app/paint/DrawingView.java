/*
 * Collects a finger stroke as a Path and commits it to an off-screen bitmap when the finger lifts.
 * onSizeChanged creates the bitmap and its canvas, and onTouchEvent grows the path. On ACTION_UP,
 * onTouchEvent draws the path into that canvas and resets it, and onDraw paints the bitmap first
 * and the unfinished path on top. The setters all change the one shared paint, so colour, width
 * and eraser mode apply to the stroke in progress and to every later one.
 */
package com.app.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.childgame.R;

/**
 * Finger-paint surface. Strokes are drawn on the view's own bitmap, above the view background,
 * so the eraser clears them and lets the background show through.
 */
public class DrawingView extends View {

    /**
     * Holds only the stroke under the finger; it is emptied each time the stroke is committed to
     * the bitmap.
     */
    Path mDrawPath = new Path();
    Paint mDrawPaint = new Paint();
    Paint mCanvasPaint = new Paint(Paint.DITHER_FLAG);
    /**
     * Created in onSizeChanged, so onTouchEvent's ACTION_UP and startNew rely on the view having
     * been laid out first.
     */
    Canvas mDrawCanvas;
    Bitmap mCanvasBitmap;
    float mLastBrushSize;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawPaint.setColor(Color.BLACK);
        mDrawPaint.setAntiAlias(true);
        mDrawPaint.setStyle(Paint.Style.STROKE);
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND);
        mDrawPaint.setStrokeCap(Paint.Cap.ROUND);
        // A colour picked before any brush or pencil tap restores the medium size.
        mLastBrushSize = getResources().getInteger(R.integer.medium_size);
        mDrawPaint.setStrokeWidth(mLastBrushSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size replaces the bitmap with an empty one, so strokes drawn before the change are
        // not carried over.
        mCanvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mDrawCanvas = new Canvas(mCanvasBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mCanvasBitmap, 0, 0, mCanvasPaint);
        canvas.drawPath(mDrawPath, mDrawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDrawPath.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                mDrawPath.lineTo(touchX, touchY);
                break;
            // Drawing the path into the bitmap makes it permanent; the reset stops onDraw from
            // drawing it a second time, and the next ACTION_DOWN starts a fresh path.
            case MotionEvent.ACTION_UP:
                mDrawPath.lineTo(touchX, touchY);
                mDrawCanvas.drawPath(mDrawPath, mDrawPaint);
                mDrawPath.reset();
                break;
            default:
                // Any other action, such as ACTION_CANCEL, skips the redraw and leaves the path as
                // it is.
                return false;
        }
        invalidate();
        return true;
    }

    public void setColor(String newColor) {
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // on one it cannot read.
        mDrawPaint.setColor(Color.parseColor(newColor));
        invalidate();
    }

    public void setBrushSize(float newSize) {
        // Changes only the paint's width; the size returned by getLastBrushSize stays as it was
        // until setLastBrushSize is called.
        mDrawPaint.setStrokeWidth(newSize);
    }

    public void setLastBrushSize(float lastSize) {
        mLastBrushSize = lastSize;
    }

    public float getLastBrushSize() {
        return mLastBrushSize;
    }

    public void setErase(boolean isErase) {
        // CLEAR turns the stroke's pixels transparent when it is committed into the bitmap, which
        // lets the background show through; false removes the mode so that strokes paint normally
        // again.
        mDrawPaint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void startNew() {
        // Colour 0 with CLEAR wipes every pixel of the bitmap to transparent; the path in progress
        // is left alone.
        mDrawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }
}
