/*
 * Shows an OddModel's images as tiles and marks the answer once isShow is set. The tile at
 * ques_pos gets odd_one_out_click when isRight is true, or wrong when it is false. On a wrong
 * answer the tile at right_pos also gets odd_one_out_click. Taps hand the tile's position and its
 * layout to a listener kept in a static field.
 */
package com.app.childgame.odds;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.childgame.R;
import com.app.childgame.home.RecyclerItemClick;

public class OddAdapter extends RecyclerView.Adapter<OddAdapter.ViewHolder> {


    /**
     * Static and only replaced by a non-null argument, so an adapter built with null keeps the
     * listener of the last one given; all OddAdapter instances share it.
     */
    static RecyclerItemClick mClicks;
    OddModel mOddModel;


    public OddAdapter(OddModel oddModel, RecyclerItemClick recyclerItemClick) {
        if (recyclerItemClick != null) {
            mClicks = recyclerItemClick;
        }
        mOddModel = oddModel;
    }


    @Override
    public OddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_odd_, parent, false);
        OddAdapter.ViewHolder vh = new OddAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final OddAdapter.ViewHolder holder, final int position) {

        holder.mImageItem.setImageResource(mOddModel.images[position]);
        // Example: ques_pos 2, right_pos 0, isRight false, isShow true gives wrong on tile 2,
        // odd_one_out_click on tile 0, and a hidden icon on the others.
        if (mOddModel.ques_pos == position) {
            if ((mOddModel.isRight == true)) {
                if (mOddModel.isShow) {

                    holder.mImageClick.setVisibility(View.VISIBLE);
                    holder.mImageClick.setImageResource(R.drawable.odd_one_out_click);
                }
            } else {
                if (mOddModel.isShow) {
                    holder.mImageClick.setVisibility(View.VISIBLE);
                    holder.mImageClick.setImageResource(R.drawable.wrong);
                }

            }

        } else {
            if (mOddModel.isShow && mOddModel.isRight == false && (mOddModel.right_pos == position)) {
                holder.mImageClick.setVisibility(View.VISIBLE);
                holder.mImageClick.setImageResource(R.drawable.odd_one_out_click);

            } else {
                // Every tile other than ques_pos and a wrong answer's right_pos has its icon
                // hidden, which also clears icons left on recycled holders.
                holder.mImageClick.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // images must be set before the list asks for a count.
        return mOddModel.images.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageItem, mImageClick;
        RelativeLayout mLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            mImageItem = itemView.findViewById(R.id.image_quiz_item);
            mLayout = itemView.findViewById(R.id.layout_quiz_image);
            mImageClick = itemView.findViewById(R.id.image_top_icon);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClicks.clicks(getAdapterPosition(), mLayout);
                }
            });
        }

    }
}
