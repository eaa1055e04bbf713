// Stand-in for DiscreteScrollView's InfiniteScrollAdapter: repeats the wrapped adapter's items
// endlessly and starts on a position whose real position is 0.
package com.yarolegovich.discretescrollview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private RecyclerView.Adapter<T> mWrapped;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> adapter) {
        mWrapped = adapter;
    }

    /**
     * Maps a wrapper position (or one step past it, such as -1) into 0..n-1.
     */
    public int getRealPosition(int position) {
        int n = mWrapped.getItemCount();
        return (position % n + n) % n;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        int n = mWrapped.getItemCount();
        if (n > 0) {
            // Near the middle, so both directions have room; a multiple of n, so it shows item 0.
            recyclerView.scrollToPosition(Integer.MAX_VALUE / 2 / n * n);
        }
    }

    @Override
    public int getItemCount() {
        return mWrapped.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return mWrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return mWrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        mWrapped.onBindViewHolder(holder, getRealPosition(position));
    }
}
