/*
 * Supplies the picker's items: each item shows one letter image from the array it was given, and a
 * tap anywhere on the item's frame reports the holder's adapter position to the MyClicks callback.
 */
package com.app.childgame.alphabet;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.childgame.R;
import com.app.childgame.presentor.MyClicks;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.ViewHolder>{

    /**
     * Drawable ids, one item per entry; the caller's array is stored directly, not copied.
     */
    private int[] mImagesList;
    MyClicks mClicks;


    public AlphabetAdapter(int[] imagesList, MyClicks clicks) {
        this.mImagesList = imagesList;
        mClicks = clicks;
    }

    @Override
    public AlphabetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alphabet, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mImageAlphabet.setImageResource(mImagesList[position]);
    }

    @Override
    public int getItemCount() {
        return mImagesList.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageAlphabet;

        RelativeLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The frame layout, not just the image, takes the tap.
            mImageAlphabet = (ImageView) itemView.findViewById(R.id.image_alphabet);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.layout_frame_home);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is the position the RecyclerView knows for this holder,
                    // so the listener has to map it to a letter index itself, as
                    // AlphabetActivity.click does with getRealPosition.
                    mClicks.click(getAdapterPosition());
                }
            });

        }
    }
}
