/*
 * Shows an endless horizontal picker of animal cards and plays the matching animal sound whenever
 * the centred card changes or the centred card is tapped. onCreate sets up the views, reads the
 * stored mute setting and loads a banner ad. It then wraps AnimalAdapter in an
 * InfiniteScrollAdapter, so the picker reports virtual positions that must be mapped back with
 * getRealPosition before indexing the clips. The drawable array, the sounds array and the animals
 * string array are matched by index. One MediaPlayer field is shared by the change listener, the
 * tap callback and the sound button; each new clip releases the previous player, and onDestroy
 * releases the last one.
 */
package com.app.childgame.animals;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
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

public class AnimalActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener, MyClicks{
    private List<String> animalList = new ArrayList<>();
    /**
     * Card image for each list index; the adapter reads it with the same index as the animal name,
     * so it needs an entry for every name in the animals string array.
     */
    int[] drawable = new int[]{
            R.drawable.animal_panda,
            R.drawable.animal_elephants,
            R.drawable.animal_bear,
            R.drawable.animal_fish,
            R.drawable.animals_gorilla,
            R.drawable.animal_penguin,
            R.drawable.animal_lion,
            R.drawable.animal_rabbit,
            R.drawable.animal_frog,
            R.drawable.animal_horse,
    };

    DiscreteScrollView itemPicker;
    private InfiniteScrollAdapter infiniteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView below, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_animal);


        mTextHeader = (TextView) findViewById(R.id.text_header);
        mTextHeader.setTypeface(Typeface.createFromAsset(getAssets(), Config.font_name));
        mImageBack = (ImageView) findViewById(R.id.image_back);
        adView = (AdView) findViewById(R.id.animal_ad);

        mSessionManager = new SessionManager(AnimalActivity.this);

        mImageSound = (ImageView) findViewById(R.id.imageView2);

        // A stored "2" means muted; any other value, including the empty default when nothing was
        // saved, leaves sound on.
        if (mSessionManager.getValue("music", "").equals("2")) {
            mImageSound.setImageResource(R.drawable.cross_volume);
            isMusicOn = false;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Clip for each real index, in the same order as drawable, so the sound heard matches the
        // card shown.
        sounds = new int[]{
                R.raw.panda_animal,
                R.raw.elephant_animal,
                R.raw.bear_animal,
                R.raw.fish_animal,
                R.raw.gorilla_animal,
                R.raw.penguin_animal,
                R.raw.lion_animal,
                R.raw.rabbit_animal,
                R.raw.frog_animal,
                R.raw.horse_animal
        };
        String[] stringArray = getApplicationContext().getResources().getStringArray(R.array.animals);
        animalList.addAll(Arrays.asList(stringArray));

        itemPicker = (DiscreteScrollView) findViewById(R.id.item_picker);
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(this);
        // The wrapper makes the list scroll without end, so the listener and click receive virtual
        // positions rather than list indices.
        infiniteAdapter = InfiniteScrollAdapter.wrap(new AnimalAdapter(animalList,drawable,this));
        itemPicker.setAdapter(infiniteAdapter);
        // Cards away from the centre shrink down to 80% of full size.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        setClicks();
    }

    ImageView mImageBack;
    TextView mTextHeader;
    private MediaPlayer mediaPlayer;
    /**
     * Mirrors the stored mute setting; every clip start checks it and the sound button flips it.
     */
    Boolean isMusicOn = true;
    SessionManager mSessionManager;
    ImageView mImageSound; private AdView adView;
    private int[] sounds;

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
      position  = infiniteAdapter.getRealPosition(adapterPosition);
        // Only a change of animal plays a clip, so a repeated report for the same centred card
        // stays silent.
        if (lastPosition != position){
            onItemChanged(position);
        }
        lastPosition = position;
    }

    /**
     * Receives a real index from 0 to 9. Releasing the old player first keeps only one clip alive
     * at a time.
     */
    private void onItemChanged(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getApplicationContext(), sounds[position]);
        // When muted, the player is created and then stopped, which is why unmuting prepares it
        // again before start.
        if (isMusicOn)
            mediaPlayer.start();
        else
            mediaPlayer.stop();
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
    /**
     * position holds the index of the centred card and is 0 until the first change. lastPosition
     * starts at 30, which no index from 0 to 9 can equal, so the first reported item always plays.
     */
    int position,lastPosition = 30;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends its clip and frees the player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Called at the end of onCreate, after mImageBack and mImageSound have been found, since both
     * listeners use them.
     */
    void setClicks() {


        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimalActivity.this.finish();
                // Swaps the default exit animation for a fade; it has to follow finish to apply to
                // this exit.
                AnimalActivity.this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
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


}
