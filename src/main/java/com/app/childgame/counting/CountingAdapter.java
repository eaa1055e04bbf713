/*
 * Supplies the counting picture for each position of the looping picker and reports taps on an
 * item back to the MyClicks receiver given at construction. The item count comes from the string
 * list, while the picture comes from the image array at the same position.
 */
package com.app.childgame.counting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.childgame.R;
import com.app.childgame.presentor.MyClicks;

import java.util.List;

public class CountingAdapter extends RecyclerView.Adapter<CountingAdapter.ViewHolder> {
    /**
     * Only its size is used: it fixes how many items exist.
     */
    private List<String> mHomeList;
    MyClicks mClicks;
    int[] mImageList;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageCount;
        RelativeLayout mLayout;
        public ViewHolder(View view) {
            super(view);
            mImageCount=view.findViewById(R.id.image_count);
            mLayout = view.findViewById(R.id.layout_frame_home);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns the position in the adapter the RecyclerView
                    // holds. For the looping picker that is the wrapped adapter, so the receiver
                    // must map the position back itself.
                    mClicks.click(getAdapterPosition());

                }
            });
        }

    }


    public CountingAdapter(List<String> mlist,int[] images, MyClicks mClicks) {
        mHomeList = mlist;
        this.mClicks = mClicks;
        this.mImageList=images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_counting, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mImageList must have at least as many entries as the list, or binding a late position
        // throws.
        holder.mImageCount.setImageResource(mImageList[position]);


    }

    @Override
    public int getItemCount() {
        return mHomeList.size();
    }

}
