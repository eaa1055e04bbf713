/*
 * Shows an endless horizontal picker of colour cards and plays the spoken clip for a colour
 * whenever the centred card changes. Previous and next buttons step the picker one card, and a
 * play button or a tap on the centred card replays the current clip. onCreate loads the ad, the
 * header font, the stored mute setting and the clip table, then wraps ColorsAdapter in an
 * InfiniteScrollAdapter. Virtual positions from the picker are therefore mapped with
 * getRealPosition before the sounds array is indexed. One MediaPlayer field is shared by all the
 * playback paths; each new clip releases the previous player, and onDestroy releases the last one.
 */
package com.app.childgame.color_game;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.childgame.R;
import com.app.childgame.presentor.MyClicks;
import com.app.customcontroller.CenterZoomLayoutManager;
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

public class ColorsActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener, MyClicks {
    private int counter = 0;
    private RecyclerView colorRecycler;
    ImageView mImageBack;
    private List<String> colorsList = new ArrayList<>();
    private List<String> colorNames = new ArrayList<>();
    private Button next;
    private Button play;
    private DiscreteScrollView itemPicker;
    private InfiniteScrollAdapter infiniteAdapter;
    private TextView mTextHeader;
    private CenterZoomLayoutManager centerZoomLayoutManager;
    private Button previous;
    SessionManager mSessionManager;
    ImageView mImageSound;
    private int[] sounds;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the centred colour. It starts at 20, which matches no index into the ten clips, so
     * the first reported item always counts as a change and plays.
     */
    int position = 20;
    /**
     * Mirrors the stored mute setting; every clip start checks it and the sound button flips it.
     */
    Boolean isMusicOn = true;
    AdView adView;
    private ColorsAdapter adapter;
    /**
     * Card image for each colour, read with the same index as colorNames and sounds.
     */
    int[] drawable = new int[]{
            R.drawable.color_red_quiz,
            R.drawable.color_black_quiz,
            R.drawable.color_blue_quiz,
            R.drawable.color_brown_quiz,
            R.drawable.color_cyan_quiz,
            R.drawable.color_gray_quiz,
            R.drawable.color_green_quiz,
            R.drawable.color_orange_quiz,
            R.drawable.color_purple_quiz,
            R.drawable.color_yellow_quiz,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before setContentView below, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_colors);

        adView = (AdView) findViewById(R.id.animal_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mImageBack = (ImageView) findViewById(R.id.image_back);
        mImageSound = (ImageView) findViewById(R.id.image_sound);
        mTextHeader = (TextView) findViewById(R.id.text_header);
        mTextHeader.setTypeface(Typeface.createFromAsset(getAssets(), Config.font_name));
        // Clip for each real index, in the same order as drawable, so the spoken colour matches
        // the card shown.
        sounds = new int[]{
                R.raw.red,
                R.raw.black,
                R.raw.blue,
                R.raw.brown,
                R.raw.cyan,
                R.raw.grey,
                R.raw.green,
                R.raw.orange,
                R.raw.purple,
                R.raw.yellow
        };
        String[] stringArray = getApplicationContext().getResources().getStringArray(R.array.colors);
        colorsList.addAll(Arrays.asList(stringArray));
        mSessionManager = new SessionManager(ColorsActivity.this);

        // A stored "2" means muted; any other value, including the empty default when nothing was
        // saved, leaves sound on. This is the same key that AnimalActivity reads and writes.
        if (mSessionManager.getValue("music", "").equals("2")) {
            mImageSound.setImageResource(R.drawable.cross_volume);
            isMusicOn = false;
        }

        // colorNames supplies the card labels, so its order has to match drawable and sounds.
        colorNames = Arrays.asList(getResources().getStringArray(R.array.colorNames));
        itemPicker = (DiscreteScrollView) findViewById(R.id.item_picker);
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(this);
        // The wrapper makes the list scroll without end; the listener, click and the step buttons
        // all work with its virtual positions.
        infiniteAdapter = InfiniteScrollAdapter.wrap(new ColorsAdapter(colorNames, drawable, this));
        itemPicker.setAdapter(infiniteAdapter);
        // Cards away from the centre shrink down to 80% of full size.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        previous = (Button)findViewById(R.id.previous_colors);
        play = (Button)findViewById(R.id.play_colors);
        next = (Button)findViewById(R.id.next_colors);

        counter = 1073741823;

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Scrolls one slot back in the wrapper's virtual positions. When the picker settles
               // on the new card, onCurrentItemChanged plays that colour's clip, so this button
               // starts no sound itself.
               itemPicker.smoothScrollToPosition(itemPicker.getCurrentItem() - 1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls one slot forward; the new clip again comes from onCurrentItemChanged.
                itemPicker.smoothScrollToPosition(itemPicker.getCurrentItem() + 1);
            }
        });


        setClicks();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends its clip and frees the player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Maps the virtual position to a list index. position is updated before onItemChanged, so
        // the play button and card taps see the new index.
        int realPosition = infiniteAdapter.getRealPosition(adapterPosition);
        if (position != realPosition){
            position = realPosition;
            onItemChanged(position);
        }
    }

    private void onItemChanged(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The previous player was released just above. When muted, the new one is stopped straight
        // away, so the sound button prepares it before starting it.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), sounds[position]);
        if (isMusicOn)
            mediaPlayer.start();
        else
            mediaPlayer.stop();
    }

    /**
     * Called at the end of onCreate, once the back, play and sound views have all been found,
     * since the listeners use them.
     */
    void setClicks() {


        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorsActivity.this.finish();
                // Swaps the default exit animation for a fade; it has to follow finish to apply to
                // this exit.
                ColorsActivity.this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });


        // Replays the clip for the stored index by building a new player. No position check is
        // made here, unlike a card tap.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getApplicationContext(), sounds[position]);
                if (isMusicOn)
                    mediaPlayer.start();
                else
                    mediaPlayer.stop();
            }
        });

        mImageSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles mute, keeping the icon, the current player and the stored setting in
                // step: "2" is written when muting, "1" when unmuting.
                if (isMusicOn) {

                    isMusicOn = false;
                    mImageSound.setImageResource(R.drawable.cross_volume);

                    if (mediaPlayer != null) {
                        // stop, unlike pause, leaves the player needing prepare before it can
                        // start again.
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
                        mediaPlayer.start();
                    }

                    mSessionManager.setValues("music", "1");
                }
            }
        });
    }

    @Override
    public void click(int position) {
        int realPosition = infiniteAdapter.getRealPosition(position);
        if (realPosition == this.position) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this.getApplicationContext(), sounds[realPosition]);
            if (isMusicOn)
                mediaPlayer.start();
            else
                mediaPlayer.stop();
        }
    }
}
