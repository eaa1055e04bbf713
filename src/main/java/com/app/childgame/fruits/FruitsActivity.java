/*
 * Shows a horizontal, endlessly looping picker of fruit pictures and names, speaks the centered
 * fruit's name, and offers a back button, a mute toggle and a banner ad. Each settled item is
 * reported to onCurrentItemChanged, which maps the wrapped position back to a list index. That
 * index goes to onItemChanged, which replaces the media player with the fruit's clip, and tapping
 * the centered item replays it through click. The drawable and sounds arrays are indexed in
 * parallel with the fruits string array. The single MediaPlayer field is released before each
 * replacement and in onDestroy, and the mute state is saved under the "music" key.
 */
package com.app.childgame.fruits;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.childgame.R;
import com.app.childgame.presentor.MyClicks;
import com.app.utils.Config;
import com.app.utils.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FruitsActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener, MyClicks {

    ImageView mImageBack,mImageSound;
    TextView mTextHeader;
    private List<String> fruitList = new ArrayList<>();
    SessionManager mSessionManager;
    private MediaPlayer mediaPlayer;
    AdView adView;
    int[] drawable={
            R.drawable.fruit_apple,
            R.drawable.fruit_bananas,
            R.drawable.fruit_blueberries,
            R.drawable.fruit_cherries,
            R.drawable.fruit_grapes,
            R.drawable.fruit_kiwi,
            R.drawable.fruit_lemon,
            R.drawable.fruit_orange,
            R.drawable.fruit_strawberry,
            R.drawable.fruit_watermelon

    };
    /**
     * Starting at 20, outside the 0–9 range of the ten-entry arrays, makes the first reported item
     * count as a change, so its clip plays.
     */
    int position=20;
    private InfiniteScrollAdapter infiniteAdapter;
    Boolean isMusicOn=true;
    int[] sounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fruits);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.animal_ad);
        adView.loadAd(adRequest);

        mTextHeader = findViewById(R.id.text_header);
        mImageBack = findViewById(R.id.image_back);
        mImageSound = findViewById(R.id.image_sound);
        mTextHeader.setTypeface(Typeface.createFromAsset(getAssets(), Config.font_name));

        mSessionManager = new SessionManager(FruitsActivity.this);
        String sound = mSessionManager.getValue("music", "");
        // Only "2" starts the screen muted; any other stored value, including the empty default,
        // leaves sound on.
        if (sound.equals("2")) {
            mImageSound.setImageResource(R.drawable.cross_volume);
            isMusicOn = false;
        }

        // Listed in the same order as drawable, so one index picks a fruit's picture and its
        // spoken name.
        sounds=new int[]{
                R.raw.apple_fruit,
                R.raw.bananas_fruit,
                R.raw.blueberries_fruit,
                R.raw.cherries_fruit,
                R.raw.grapes_fruit,
                R.raw.kiwi_fruit,
                R.raw.lemon_fruit,
                R.raw.orange_fruit,
                R.raw.strawberry_fruit,
                R.raw.watermelon_fruit,
        };


        // This list sets the item count through FruitAdapter, so it must not be longer than
        // drawable or sounds.
        fruitList.addAll(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.fruits)));
        DiscreteScrollView scrollView = findViewById(R.id.item_picker);
        scrollView.setOrientation(DSVOrientation.HORIZONTAL);
        scrollView.addOnItemChangedListener(this);
        // Wrapped positions run past the list size, so every position from the scroller or a tap
        // goes through getRealPosition before it indexes sounds.
        infiniteAdapter=InfiniteScrollAdapter.wrap(new FruitAdapter(fruitList,drawable,this));
        scrollView.setAdapter(infiniteAdapter);
        scrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        setClicks();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends its clip and frees the player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    void setClicks() {

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        mImageSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips isMusicOn, the icon and the saved "music" value together, so
                // the next screen that reads that key starts in the same state.
                if (isMusicOn) {
                    isMusicOn = false;
                    mImageSound.setImageResource(R.drawable.cross_volume);
                    if (mediaPlayer != null) {
                        // stop leaves the clip in the stopped state, which is why turning sound
                        // back on calls prepare before start.
                        mediaPlayer.stop();
                    }
                    mSessionManager.setValues("music", "2");
                } else {
                    isMusicOn = true;
                    mImageSound.setImageResource(R.drawable.sound);
                    if (mediaPlayer != null) {
                        // Muting, or opening muted, stopped the player: it is prepared again first.
                        try {
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // start runs even when prepare has thrown and only printed its trace.
                        mediaPlayer.start();
                    }
                    mSessionManager.setValues("music", "1");
                }


            }
        });
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        int positionInDataSet = infiniteAdapter.getRealPosition(adapterPosition);
        // Repeat reports for the current item are skipped, so its clip is not restarted.
        if (this.position != positionInDataSet) {
            this.position = positionInDataSet;
            onItemChanged(this.position);
        }
    }

    private void onItemChanged(int position) {
        // Releasing first frees the previous clip's native resources and silences it before the
        // field is overwritten.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer=MediaPlayer.create(getApplicationContext(), sounds[position]);
        // When muted, the clip is still created and then stopped, leaving a player that the sound
        // button can prepare and start.
        if (isMusicOn)
            mediaPlayer.start();
        else
            mediaPlayer.stop();
    }

    @Override
    public void click(int position) {
        // A tap on an item other than the current one is ignored; tapping the centered item
        // replays its clip from the start.
        int positionInDataSet = infiniteAdapter.getRealPosition(position);
        if (positionInDataSet == this.position) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer=MediaPlayer.create(getApplicationContext(), sounds[positionInDataSet]);
            if (isMusicOn)
                mediaPlayer.start();
            else
                mediaPlayer.stop();
        }

    }
}
