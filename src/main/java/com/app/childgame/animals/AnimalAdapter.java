/*
 * Puts an animal name and its image into each inflated card and passes taps on to a MyClicks
 * callback. The name list and the image array are read with the same index, so the array must be
 * at least as long as the list, and the list size sets the item count. Each ViewHolder sets the
 * label font and its click listener once when it is created, so binding only changes the text and
 * the image.
 */
package com.app.childgame.animals;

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

public class AnimalAdapter extends RecyclerView.Adapter<AnimalAdapter.ViewHolder> {

    private List<String> mHomeList;
    MyClicks mClicks;
    int[] Images;

    public AnimalAdapter(List<String> mHomeList,  int[] images,MyClicks clicks) {
        this.mHomeList = mHomeList;
        mClicks = clicks;
        Images = images;
    }
    @Override
    public AnimalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_animal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnimalAdapter.ViewHolder holder, int position) {
        holder.mTextAnimal.setText(mHomeList.get(position));
        holder.mImageAnimal.setImageResource(Images[position]);
    }

    @Override
    public int getItemCount() {
        return mHomeList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageAnimal;
        TextView mTextAnimal;
        RelativeLayout mLayout;

        public ViewHolder(View view) {
            super(view);

            mImageAnimal = (ImageView) view.findViewById(R.id.image_animal);
            mTextAnimal = (TextView) view.findViewById(R.id.text_animal);
            // The font file is loaded from assets for each new holder; recycled holders keep the
            // font they already have.
            mTextAnimal.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "font/jelly_crazies.ttf"));
            mLayout = (RelativeLayout)view.findViewById(R.id.layout_frame_home);

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the position in the RecyclerView's own adapter,
                    // which is the infinite wrapper in AnimalActivity, so the receiver maps it
                    // with getRealPosition.
                    mClicks.click(getAdapterPosition());
                }
            });
        }
    }
}
