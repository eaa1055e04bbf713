/*
 * Puts a colour name and its image into each inflated card and passes taps on to a MyClicks
 * callback. The name list and the image array are read with the same index, so the array must be
 * at least as long as the list, and the list size sets the item count. Each ViewHolder sets the
 * label font and its click listener once when it is created, so binding only changes the text and
 * the image.
 */
package com.app.childgame.color_game;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.childgame.R;
import com.app.childgame.presentor.MyClicks;

import java.util.List;

public class ColorsAdapter  extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {

    private List<String> mHomeList;
    MyClicks mClicks;
    int[] Images;

    public ColorsAdapter( List<String> list, int[] images,MyClicks clicks) {
        this.mHomeList = list;
        mClicks = clicks;
        Images = images;
    }

    @Override
    public ColorsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorsAdapter.ViewHolder holder, int position) {
        holder.mTextColor.setText(mHomeList.get(position));
        holder.mImageColor.setImageResource(Images[position]);
    }

    @Override
    public int getItemCount() {
        return mHomeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageColor;
        TextView mTextColor;
        RelativeLayout mLayout;

        public ViewHolder(View view) {
            super(view);

            mLayout = (RelativeLayout)view.findViewById(R.id.layout_frame_home);
            mImageColor = (ImageView) view.findViewById(R.id.image_color);
            mTextColor = (TextView) view.findViewById(R.id.text_color);
            // The font file is loaded from assets for each new holder; recycled holders keep the
            // font they already have.
            mTextColor.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "font/jelly_crazies.ttf"));

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the position in the RecyclerView's own adapter,
                    // which is the infinite wrapper in ColorsActivity, so the receiver maps it
                    // with getRealPosition.
                    mClicks.click(getAdapterPosition());
                }
            });
        }
    }
}
