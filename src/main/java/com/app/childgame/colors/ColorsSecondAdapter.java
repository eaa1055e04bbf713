/*
 * Shows ColorModel entries as coloured names in a RecyclerView, using the easy item layout, and
 * sends taps to a shared click callback. Each row takes the entry's name and colour code. Its
 * background shows the entry's state: green for a revealed right answer, red for a revealed wrong
 * one, and green on the answer row while ColorsMediumActivity.showGreen is set. The list is held
 * by reference, so changes appear only after the adapter is notified.
 */
package com.app.childgame.colors;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.childgame.R;
import com.app.childgame.home.RecyclerItemClick;

import java.util.List;

public class ColorsSecondAdapter extends RecyclerView.Adapter<ColorsSecondAdapter.ViewHolder> {

    List<ColorModel> mColorList;
    /**
     * This field is static, so every adapter and holder shares the last non-null callback passed
     * to any constructor.
     */
    static RecyclerItemClick mClicks;

    ColorsSecondAdapter(List<ColorModel> mColorList, RecyclerItemClick clicks) {
        this.mColorList = mColorList;
        // A null callback keeps the callback that an earlier adapter set.
        if (clicks != null) {
            ColorsSecondAdapter.mClicks = clicks;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_colors_easy, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.mTextColor.setText(mColorList.get(i).color_name);
        viewHolder.mTextColor.setTextColor(mColorList.get(i).color_code);

        // The revealed state is checked first, so a revealed row stays red or green whatever
        // showGreen is.
        if (mColorList.get(i).isShow && mColorList.get(i).isRight) {
            viewHolder.mTextColor.setBackgroundColor(viewHolder.greenColor);
        } else if (mColorList.get(i).isShow) {
            viewHolder.mTextColor.setBackgroundColor(viewHolder.redColor);
        } else {
            // Example: with showGreen set, an unrevealed entry at position 3 whose answer_pos is 3
            // turns green; every other unrevealed row stays transparent.
            if (mColorList.get(i).answer_pos == i && ColorsMediumActivity.showGreen) {
                viewHolder.mTextColor.setBackgroundColor(viewHolder.greenColor);
            } else {
                viewHolder.mTextColor.setBackgroundColor(viewHolder.colorTrans);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mColorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_color)
        TextView mTextColor;
        @BindColor(R.color.light_green)
        int greenColor;
        @BindColor(R.color.light_red)
        int redColor;
        @BindColor(android.R.color.transparent)
        int colorTrans;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTextColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is
                    // tapped while the adapter's data is being updated.
                    mClicks.clicks(getAdapterPosition(), mTextColor);
                }
            });
        }
    }
}
