/*
 * Supplies each fruit's picture and name for the looping picker and reports taps on an item to the
 * MyClicks receiver given at construction. Each position takes its name from the string list and
 * its picture from the image array, so both must list the fruits in the same order.
 */
package com.app.childgame.fruits;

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

public class FruitAdapter extends RecyclerView.Adapter<FruitAdapter.ViewHolder> {
    private List<String> mHomeList;
    MyClicks mClicks;
    int[] Images;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageFruit;
        TextView mTextFruit;
        RelativeLayout mLayout;
        public ViewHolder(View view) {
            super(view);
            mImageFruit=view.findViewById(R.id.image_fruit);
            mTextFruit=view.findViewById(R.id.text_fruit);
            // The font is loaded from assets each time a holder is created, not once per adapter.
            mTextFruit.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(),"font/jelly_crazies.ttf"));
            mLayout = view.findViewById(R.id.layout_frame_home);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position in the adapter the RecyclerView holds. When that adapter
                    // is the looping wrapper, the receiver maps the position back to a list index.
                    mClicks.click(getAdapterPosition());
                }
            });
        }

    }


    public FruitAdapter(List<String> mlist, int [] images, MyClicks mClicks) {
        mHomeList = mlist;
        this.mClicks = mClicks;
        this.Images=images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fruit, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Images must have at least as many entries as the list, because getItemCount follows the
        // list.
        holder.mImageFruit.setImageResource(Images[position]);
        holder.mTextFruit.setText(mHomeList.get(position));


    }

    @Override
    public int getItemCount() {
        return mHomeList.size();
    }

}
