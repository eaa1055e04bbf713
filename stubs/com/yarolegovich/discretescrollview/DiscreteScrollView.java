// Stand-in for DiscreteScrollView: a RecyclerView that lays its items out in a row, settles the
// nearest item in the centre and reports the centred item to its listeners.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    private LinearLayoutManager mLayoutManager;
    private LinearSnapHelper mSnapHelper;
    private DiscreteScrollItemTransformer mTransformer;
    private List<OnItemChangedListener<?>> mListeners = new ArrayList<>();
    private int mCurrent = NO_POSITION;
    private int mPendingPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        // The snap helper centres the nearest item after a swipe or fling.
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyIfChanged();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        // The argument is ignored and the row always stays horizontal, whereas the library lays
        // items out in the orientation given.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        mListeners.add(listener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mTransformer = transformer;
        applyTransformer();
    }

    /**
     * The adapter position of the item nearest the centre.
     */
    public int getCurrentItem() {
        View centre = mSnapHelper.findSnapView(mLayoutManager);
        return centre == null ? mCurrent : getChildAdapterPosition(centre);
    }

    /**
     * Jumps so that the item at position is centred once laid out.
     */
    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        super.scrollToPosition(position);
    }

    /**
     * Scrolls until the item at position is centred.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        mLayoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingPosition != NO_POSITION) {
            View view = mLayoutManager.findViewByPosition(mPendingPosition);
            if (view != null) {
                mPendingPosition = NO_POSITION;
                int[] distance = mSnapHelper.calculateDistanceToFinalSnap(mLayoutManager, view);
                scrollBy(distance[0], distance[1]);
            }
        }
        applyTransformer();
        if (mCurrent == NO_POSITION) {
            // Reported after the layout pass, so that views the listeners change are laid out again.
            post(new Runnable() {
                @Override
                public void run() {
                    notifyIfChanged();
                }
            });
        }
    }

    private void applyTransformer() {
        if (mTransformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            mTransformer.transformItem(child, (childCentre - centre) / Math.max(1, child.getWidth()));
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyIfChanged() {
        int current = getCurrentItem();
        if (current == NO_POSITION || current == mCurrent) {
            return;
        }
        mCurrent = current;
        ViewHolder holder = findViewHolderForAdapterPosition(current);
        for (OnItemChangedListener<?> listener : mListeners) {
            ((OnItemChangedListener<ViewHolder>) listener).onCurrentItemChanged(holder, current);
        }
    }

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {

        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
