/*
 * Builds ShopAdapter with two colours and their names, then creates and binds a new holder for
 * each position, outside any list. For each row it checks the name text, the text colour and the
 * row's background colour.
 */
package com.app.childgame.color_game;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.childgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopAdapterTest {

    @Test
    public void bindsEachNameOnItsColourWithBlackTextOnWhite() {
        ShopAdapter adapter = new ShopAdapter(Arrays.asList(Color.RED, Color.WHITE), Arrays.asList("RED", "WHITE"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        int[] colors = {Color.RED, Color.WHITE};
        // Expected text colours by position: white on the red row and black on the white one.
        int[] textColors = {Color.WHITE, Color.BLACK};
        assertEquals(2, adapter.getItemCount());
        for (int position = 0; position < 2; position++) {
            // The view type is passed as 0; a new holder for each position keeps one bind from
            // affecting the other's checks.
            ShopAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, position);
            TextView name = holder.itemView.findViewById(R.id.alphabet_text);
            assertEquals(position == 0 ? "RED" : "WHITE", name.getText().toString());
            assertEquals(textColors[position], name.getCurrentTextColor());
            ColorDrawable background = (ColorDrawable) holder.itemView.findViewById(R.id.colors_layout).getBackground();
            assertEquals(colors[position], background.getColor());
        }
    }
}
