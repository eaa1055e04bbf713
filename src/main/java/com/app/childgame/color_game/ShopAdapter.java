/*
 * Fills each row with a colour swatch and its name. The background comes from Colors and the label
 * from ColorName at the same index, so the two lists must line up, and Colors must be at least as
 * long as ColorName, whose size is the item count. The label font is loaded when a holder is
 * created and kept in an adapter field, so each bind uses the font loaded most recently.
 */
package com.app.childgame.color_game;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.childgame.R;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {

    /**
     * Colour values as packed ints, passed straight to setBackgroundColor.
     */
    private List<Integer> Colors;
    /**
     * Shared by all holders. Each ViewHolder constructor reloads it and overwrites it, and a
     * holder always exists before onBindViewHolder reads it.
     */
    private Typeface jellyCrazies;
    private List<String> ColorName;

    public ShopAdapter(List<Integer> colors, List<String> colorNames) {
        Colors = colors;
        ColorName = colorNames;
    }

    @Override
    public ShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alphabet_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopAdapter.ViewHolder holder, int position) {

        // Wraps the index into the name list's range; for example, with 12 names, position 14
        // becomes 2.
        position = position % ColorName.size();
        holder.textView.setText(ColorName.get(position));
        // Size is in scaled pixels, the default unit of setTextSize.
        holder.textView.setTextSize(18);
        // white label on a white background would be invisible
        if (ColorName.get(position).equals("WHITE")) {
            // Only an exact, case-sensitive match on "WHITE" gets black text; "White" stays white.
            holder.textView.setTextColor(Color.BLACK);
        }else {
            // A colour is set in both branches because a recycled holder would otherwise keep the
            // black text from a WHITE row.
            holder.textView.setTextColor(Color.WHITE);
        }
        holder.linearLayout.setBackgroundColor(Colors.get(position));

        holder.textView.setTypeface(jellyCrazies);


    }

    @Override
    public int getItemCount() {
        return ColorName.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);

            // Loads the font from assets again for every new holder, replacing the adapter-wide
            // field.
            jellyCrazies = Typeface.createFromAsset(view.getContext().getAssets(), "font/jelly_crazies.ttf");

            textView = (TextView) view.findViewById(R.id.alphabet_text);
            linearLayout = (LinearLayout) view.findViewById(R.id.colors_layout);
        }
    }
}
