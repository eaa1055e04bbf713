/*
 * Fills a four-row menu. Each position gets a fixed game title. The row whose position equals the
 * stored selection gets the highlighted background, and the rest get the unselected one. A tap on
 * a row hands its adapter position to the ClickListener.
 */
package com.app.childgame.home;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.childgame.R;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    ClickListener mClicks;
    /**
     * Static, so each construction overwrites the selection for every HomeAdapter instance; a
     * value outside 0–3 highlights no row.
     */
    static int lastPosition;

    public HomeAdapter(ClickListener clickListener, int i) {
        mClicks = clickListener;
        lastPosition = i;
    }

    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false);
        HomeAdapter.ViewHolder vh = new HomeAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {

        if (position == 0) {
            holder.mTextitem.setText("Odd One Out");
        }
        if (position == 1) {
            holder.mTextitem.setText("Choose Color");
        }
        if (position == 2) {
            holder.mTextitem.setText("Find The Difference");
        }
        if (position == 3) {
            holder.mTextitem.setText("Quiz");
        }
        // Both branches set a background because a recycled holder keeps whatever background it
        // was last bound with.
        if (lastPosition == position) {
            holder.mLayout.setBackgroundResource(R.drawable.bg_home_item);
        } else
            holder.mLayout.setBackgroundResource(R.drawable.bg_home_unselect);
    }

    @Override
    public int getItemCount() {
        // Fixed at four to match the titled positions above.
        return 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout mLayout;
        TextView mTextitem;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.layout_home_item);
            mTextitem = itemView.findViewById(R.id.text_home_item);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reflects the row's current place, not the one it had when
                    // the holder was created.
                    mClicks.click(getAdapterPosition());
                }
            });
        }

    }
}
